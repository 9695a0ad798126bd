/*
 * Lets the user enter or pick two cell ranges, the data and the position, for a line sparkline,
 * then applies them. show fills both fields from the shared item set (keys 16387 and 16388) before
 * the dialog appears, so getControls must already have resolved the widgets. On OK, both strings
 * and a localized error message go to doc.processSparkLineData together with set, and that same
 * set is then passed to actor.execute. Each pick button keeps its state in its own caption, and
 * the touch and close-button overrides flip or reset that state while a range is being dragged or
 * picked.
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

public class SparkLineDataLineDlg extends HclRangePickableDialog {
    private DialogButton ok;
    private DialogButton cancel;

    private PickRangeEdit EditData;
    private PickRangeEdit EditPosition;
    private Button pickRangeEditData;
    private Button pickRangeEditPosition;

    private HclDoc doc;

    /**
     * pickImage goes with the idle caption (select area) and setImage with the picking caption
     * (finish select area), as togglePickRangeButtonImage swaps them.
     */
    private Bitmap pickImage, setImage;

    /**
     * initData runs before super.show so that reopening the dialog shows the values currently held
     * in set, not text left over from an earlier opening.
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

        // The caption is hidden but still holds state: togglePickRangeButtonImage compares it with
        // the select-area string, so it is reset here and the first click always moves a button
        // into its picking state.
        pickRangeEditData.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
        pickRangeEditData.setVisibleCaption(false);
        pickRangeEditPosition.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
        pickRangeEditPosition.setVisibleCaption(false);
    }

    @Override
    public void init() {
        super.init();

        // The cast requires context to be an HCell; any other context throws ClassCastException
        // before the layout is loaded.
        HCell hCell = (HCell) context;
        doc = hCell.mHclViewLayout.doc;

        // Fills the inherited dialog field from a UX XML layout resolved to a raw resource id, and
        // findById in getControls looks its widgets up from that layout.
        dialog = Loader.getInstance().loadDialog(
                context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(
                        context,
                        "dlg_hcell___hclactionbase___actionbase___idd_sparkline_data_line.xml"));


    }

    public void getControls() {
        super.getControls();

        // These OK and Cancel ids are the same strings the stacked sparkline dialog uses, while
        // the edit and button ids below are specific to the line layout.
        ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_IDOK}");
        cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_IDCANCEL}");

        EditData = (PickRangeEdit) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_DATA}");
        EditPosition = (PickRangeEdit) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_POSITION}");

        pickRangeEditData = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_DATA_BTN}");
        pickRangeEditPosition = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_POSITION_BTN}");

        // The casts assume both drawables are bitmaps, and the two bitmaps are kept so toggling
        // only swaps references.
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

                    // Both fields must be non-empty. A string of only spaces passes this check,
                    // and an empty field shows an error box and leaves the dialog open.
                    if (!strPos.isEmpty() && !strData.isEmpty()) {
                        String errorMessage = context.getResources().getString(R.string.SSERROR_SPARKLINE_RANGE_ERROR);

                        // set is passed in here and then handed to actor.execute, so the action
                        // runs with whatever the document call leaves in it.
                        doc.processSparkLineData(strPos, strData, errorMessage, set);

                        // The order is execute, then release, then dismiss, so the actor is used
                        // before it is let go.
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
                    // Cancel releases the actor without executing it, so nothing is applied.
                    actor.release();
                    dialog.dismiss();
                }
            });
        }

        pickRangeEditData.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Focus moves to the paired edit first, so the focused edit during picking is this
                // button's, which the touch overrides test with isFocused.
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
     * Example: with the caption "select area" the button gets setImage and the finish caption, and
     * with any other caption it returns to pickImage and "select area".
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
        // The move override flips only while isMoved is false and this one only while it is true,
        // so a drag seen as unmoved on its first move and moved on release flips the focused
        // button twice and ends where it began.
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

        // super runs after the checks, so they see isMoved and isPicked as they were before the
        // base class handles the release.
        super.onTouchUp(x, y);
    }

    @Override
    public void onTouchMove(float x, float y) {
        if (!isPicked) {
            if (!isMoved) {
                if (EditData.isFocused()) {
                    togglePickRangeButtonImage(pickRangeEditData);
                }

                if (EditPosition.isFocused()) {
                    togglePickRangeButtonImage(pickRangeEditPosition);
                }
            }
        }

        // The toggle above reads isMoved before super handles the move.
        super.onTouchMove(x, y);
    }

    @Override
    public boolean onClickOwnCloseButton(Dialog dialog) {
        // false leaves the close action to the caller when no pick is in progress.
        if (!isPicked) {
            return  false;
        }

        Button buttonPickRangeEdit = null;

        // Maps the last focused edit to its button. If it is neither edit, the button stays null.
        if (lastFocusPickRangeEdit == EditData) {
            buttonPickRangeEdit = pickRangeEditData;
        }  else if (lastFocusPickRangeEdit == EditPosition) {
            buttonPickRangeEdit = pickRangeEditPosition;
        }

        // onPick is called with the chosen button, which may be null.
        onPick(buttonPickRangeEdit);

        // The button is set straight to its idle image and caption rather than toggled, so it ends
        // idle whatever state it was in, and true reports the close as handled.
        if (buttonPickRangeEdit != null) {
            buttonPickRangeEdit.setBitmap(pickImage);
            buttonPickRangeEdit.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));

            return  true;
        }

        return  false;
    }
}
