/*
 * Lets the user enter or pick two cell ranges, the data and the position, for a stacked sparkline,
 * then applies them through the same flow as the line version. show copies any values for keys
 * 16387 and 16388 from set into the two edits, so getControls must have run first. OK requires
 * both fields to be non-empty, passes them with an error message and set to
 * doc.processSparkLineData, then executes the actor with that set and closes. The pick buttons use
 * their caption text as a two-state flag that clicks, drag start and end, and the close button
 * switch between idle and picking.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

public class SparkLineDataStackedDlg extends HclRangePickableDialog {
    private DialogButton ok;
    private DialogButton cancel;

    private PickRangeEdit EditData;
    private PickRangeEdit EditPosition;
    private Button pickRangeEditData;
    private Button pickRangeEditPosition;

    private HclDoc doc;

    /**
     * pickImage is the idle bitmap and setImage the picking bitmap, and each is paired with its
     * caption in togglePickRangeButtonImage.
     */
    private Bitmap pickImage, setImage;

    /**
     * initData must come before super.show, so the fields match set each time the dialog opens.
     */
    public void show() {
        initData();

        super.show();
    }

    public void initData() {
        // position range
        if (set.itemExists(16388)) {
            String posstring = set.getString(16388);
            EditPosition.setText(posstring);
        }

        // data range
        if (set.itemExists(16387)) {
            String dataString = set.getString(16387);
            EditData.setText(dataString);
        }

        // The captions are reset to the select-area string even while hidden, because the toggle
        // reads this text to decide which state a button is in.
        pickRangeEditData.setVisibleCaption(false);
        pickRangeEditData.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
        pickRangeEditPosition.setVisibleCaption(false);
        pickRangeEditPosition.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
    }

    @Override
    public void init() {
        super.init();

        // context has to be an HCell, or this cast throws. doc is taken from its layout for use on
        // OK.
        HCell hCell = (HCell) context;
        doc = hCell.mHclViewLayout.doc;

        // The inherited dialog is built from the stacked layout, and getControls resolves its
        // widgets by id from it.
        dialog = Loader.getInstance().loadDialog(
                context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(
                        context,
                        "dlg_hcell___hclactionbase___actionbase___idd_sparkline_data_stacked.xml"));
    }

    public void getControls() {
        super.getControls();

        // The OK and Cancel ids match the line dialog's, and the edit and button ids below carry
        // the stacked prefix.
        ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_IDOK}");
        cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_IDCANCEL}");

        EditData = (PickRangeEdit) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_DATA}");
        EditPosition = (PickRangeEdit) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_POSITION}");

        pickRangeEditData = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_DATA_BTN}");
        pickRangeEditPosition = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_POSITION_BTN}");

        // Both drawables are cast to BitmapDrawable, and the bitmaps are cached for fast swapping
        // in the toggle.
        BitmapDrawable pickDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_pick_range);
        BitmapDrawable setDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_set_range);

        pickImage = pickDrawable.getBitmap();
        setImage = setDrawable.getBitmap();
    }

    public void addListener() {
        super.addListener();

        if (ok != null) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    String strPos = EditPosition.getEditText().toString();
                    String strData = EditData.getEditText().toString();

                    // An empty position or data field opens an error box and keeps the dialog up.
                    // Text made only of spaces is not empty and goes through.
                    if (!strPos.isEmpty() && !strData.isEmpty()) {
                        String errorMessage = context.getResources().getString(R.string.SSERROR_SPARKLINE_RANGE_ERROR);
                        // The same set goes on to actor.execute right after this call.
                        doc.processSparkLineData(strPos, strData, errorMessage, set);

                        // execute runs before release, and dismiss comes last.
                        actor.execute(set);
                        actor.release();
                        dialog.dismiss();
                    } else {
                        new MessageBox.Builder(
                                context,
                                FrameEngine.getInstance().getFrame(),
                                MessageBox.MessageBoxCategory.OkCategory,
                                MessageBox.MessageBoxIconType.ErrorType,
                                context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
                                context.getResources().getString(R.string.SSERROR_SPARKLINE_RANGE_ERROR)).show();
                    }
                }
            });
        }

        if (cancel != null) {
            cancel.setContainerType(Attribute.ContainerType.Dialog);
            cancel.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // Releases the actor without executing it, so closing through Cancel applies
                    // nothing.
                    actor.release();
                    dialog.dismiss();
                }
            });
        }

        pickRangeEditData.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The edit is focused before toggling so isFocused later identifies which button a
                // drag belongs to.
                EditData.requestFocus();
                togglePickRangeButtonImage(pickRangeEditData);
                onPick(pickRangeEditData);
            }
        });

        pickRangeEditPosition.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                EditPosition.requestFocus();
                togglePickRangeButtonImage(pickRangeEditPosition);
                onPick(pickRangeEditPosition);
            }
        });

        if (EditData != null) {
            EditData.setOnFocusChangeListener(this);
        }

        if (EditPosition != null) {
            EditPosition.setOnFocusChangeListener(this);
        }
    }

    /**
     * Caption equality decides the direction: "select area" turns into setImage and the finish
     * caption, and anything else turns into pickImage and "select area".
     */
    private void togglePickRangeButtonImage(Button pickRangeButton) {
        if (pickRangeButton.getCaption().equals(context.getResources().getString(R.string.hcell_tooltip_select_area))) {
            pickRangeButton.setBitmap(setImage);
            pickRangeButton.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
        } else {
            pickRangeButton.setBitmap(pickImage);
            pickRangeButton.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
        }
    }


    @Override
    public void onTouchUp(float x, float y) {
        // This flips only when isMoved is already true, and onTouchMove flips only when it is
        // false, so a drag that starts unmoved and ends moved toggles twice and ends in its
        // starting state.
        if (!isPicked) {
            if (isMoved) {
                if (EditData.isFocused()) {
                    togglePickRangeButtonImage(pickRangeEditData);
                }

                if (EditPosition.isFocused()) {
                    togglePickRangeButtonImage(pickRangeEditPosition);
                }
            }
        }

        // The base class handles the release only after the focused button has been updated.
        super.onTouchUp(x, y);
    }

    @Override
    public void onTouchMove(float x, float y) {
        if (!isPicked) {
            // This runs on the move that still reads isMoved as false. super.onTouchMove is called
            // afterwards.
            if (!isMoved) {
                if (EditData.isFocused()) {
                    togglePickRangeButtonImage(pickRangeEditData);
                }

                if (EditPosition.isFocused()) {
                    togglePickRangeButtonImage(pickRangeEditPosition);
                }
            }
        }

        super.onTouchMove(x, y);
    }

    @Override
    public boolean onClickOwnCloseButton(Dialog dialog) {
        // With no pick in progress, it returns false and the close is handled elsewhere.
        if (!isPicked) {
            return  false;
        }

        Button buttonPickRangeEdit = null;

        // The button is chosen by the last focused edit, and it stays null if that is neither
        // field.
        if (lastFocusPickRangeEdit == EditData) {
            buttonPickRangeEdit = pickRangeEditData;
        }  else if (lastFocusPickRangeEdit == EditPosition) {
            buttonPickRangeEdit = pickRangeEditPosition;
        }

        // The possibly null button is handed to onPick.
        onPick(buttonPickRangeEdit);

        if (buttonPickRangeEdit != null) {
            // The button is forced to its idle image and caption instead of toggled, and true
            // reports that the close click was consumed.
            buttonPickRangeEdit.setBitmap(pickImage);
            buttonPickRangeEdit.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));

            return  true;
        }

        return  false;
    }
}
