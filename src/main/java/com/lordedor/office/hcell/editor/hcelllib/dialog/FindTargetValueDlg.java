/*
 * Runs a goal-seek dialog in which the user names a cell to set, a target value and a cell to
 * change, either by typing them or by picking a range on the sheet. The set cell starts filled
 * with the document's current selection. Each pick button's caption doubles as its state, and it
 * is flipped between select and finish by button clicks and by sheet drags while a pick edit has
 * focus. OK writes the three strings into the shared parameter set and calls the document's native
 * goal seek. A failure shows a message chosen by the returned code, and a success hands the same
 * set to the result dialog and closes this one.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

public class FindTargetValueDlg extends HclRangePickableDialog implements View.OnClickListener {

    private PickRangeEdit setCell;
    private Edit toValue;
    private PickRangeEdit changeCell;

    private Button setCellBtn;
    private Button changeCellBtn;

    private DialogButton ok;
    private DialogButton cancel;

    /**
     * Button images: pickImage marks the idle state and setImage the state while a range is being
     * picked. Both are loaded in getControls.
     */
    private Bitmap pickImage;
    private Bitmap setImage;

    @Override
    public void show() {
        // Captions stay hidden but are reset to the select-area text, because
        // togglePickRangeButtonImage compares the caption to decide which state a button is in.
        // Every show therefore starts both buttons in the idle state.
        changeCellBtn.setVisibleCaption(false);
        setCellBtn.setVisibleCaption(false);

        changeCellBtn.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
        setCellBtn.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
        super.show();
    }

    @Override
    public void getControls() {
        super.getControls();
        setCell = (PickRangeEdit) findById("{IDC_GOAL_SEEK_SETCELL}");
        toValue = (Edit) findById("{IDC_GOAL_SEEK_TOVALUE}");
        changeCell = (PickRangeEdit) findById("{IDC_GOAL_SEEK_CHANGECELL}");

        setCellBtn = (Button) findById("{IDC_BTN_GOAL_SEEK_SETCELL}");
        changeCellBtn = (Button) findById("{IDC_BTN_GOAL_SEEK_CHANGECELL}");

        ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_GOALSEEK_IDOK}");
        cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_GOALSEEK_IDCANCEL}");

        // The set cell is prefilled with the document's current selection; a null selection leaves
        // the edit as loaded.
        HclDoc doc = ((HCell) context).mHclViewLayout.doc;
        StringBuilder param = new StringBuilder(512);
        String selection = "";
        param.setLength(0);
        selection = doc.getSelection();
        if (selection != null)
            setCell.setEditText(selection);

        // Only the bitmaps are kept, since Button.setBitmap takes a Bitmap rather than a drawable.
        BitmapDrawable pickImage = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_pick_range);
        BitmapDrawable setImage = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_set_range);

        this.pickImage = pickImage.getBitmap();
        this.setImage = setImage.getBitmap();
    }

    @Override
    public void addListener() {
        super.addListener();

        setCell.setOnFocusChangeListener(this);
        changeCell.setOnFocusChangeListener(this);

        setCellBtn.setOnClickListener(this);
        changeCellBtn.setOnClickListener(this);

        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    @Override
    public void init() {
        super.init();
        // getControls looks controls up in the dialog loaded here, so init must run before it.
        dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_goalseek_.xml"));


    }

    /**
     * The caption is used as a two-state flag. A button showing the select-area text switches to
     * the set image and the finish caption, and any other caption switches it back to the pick
     * image and the select-area caption, so two calls restore the starting state.
     */
    private void togglePickRangeButtonImage(Button rangePickButton) {
        if (rangePickButton.getCaption().equals(context.getResources().getString(R.string.hcell_tooltip_select_area))) {
            rangePickButton.setBitmap(setImage);
            rangePickButton.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
        } else {
            rangePickButton.setBitmap(pickImage);
            rangePickButton.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
        }
    }

    @Override
    public void onTouchUp(float x, float y) {
        // This check runs before the base handler, so isPicked and isMoved still hold their values
        // from before this touch-up. A drag that moved flips the focused edit's button back,
        // undoing the flip made on the first move.
        if (!isPicked && isMoved) {
            if (setCell.isFocused()) {
                togglePickRangeButtonImage(setCellBtn);
            } else if (changeCell.isFocused()) {
                togglePickRangeButtonImage(changeCellBtn);
            }
        }
        super.onTouchUp(x, y);
    }

    @Override
    public void onTouchMove(float x, float y) {
        // On the first move of a drag, while isMoved is still false, only the focused edit's
        // button is flipped, and the set cell is checked first.
        if (!isPicked && !isMoved) {
            if (setCell.isFocused()) {
                togglePickRangeButtonImage(setCellBtn);
            } else if (changeCell.isFocused()) {
                togglePickRangeButtonImage(changeCellBtn);
            }
        }
        super.onTouchMove(x, y);
    }

    @Override
    public void onClick(View v) {
        if (v == ok) {
            HclDoc hclDoc = ((HCell) context).mHclViewLayout.doc;
            String setCellRef = setCell.getText().toString();
            String changeCellRef = changeCell.getText().toString();
            // The three inputs go into the shared set as items 16385, 16387 and 16386. An edit
            // with no text object yields an empty target value.
            set.setString(16385, setCellRef);
            set.setString(16387, changeCellRef);
            set.setString(16386, toValue.getEditText() != null ? toValue.getEditText().toString() : "");

            // The native call receives the set through its handle. The result dialog later reads
            // items 16389 and 16390 from this same set.
            boolean ret = hclDoc.nativeOnToolGoalSeek(hclDoc.handle, set.handle, true);
            if (!ret) {
                // Codes 1 to 8 each select a message. Any other code leaves errorMessage null, and
                // the message box is still shown with it.
                int errorVal = set.getUInt(16390);
                String errorMessage = null;
                switch (errorVal) {
                    case 1:
                        errorMessage = HncResManager.getString("HclBook", "IDS_GSEEK_NOT_INVALID");
                        break;
                    case 2:
                        errorMessage = HncResManager.getString("HclBook", "IDS_GSEEK_ONLY_ONECELL");
                        break;
                    case 3:
                        errorMessage = HncResManager.getString("HclBook", "IDS_GSEEK_NEED_FORMULA");
                        break;
                    case 4:
                        errorMessage = HncResManager.getString("HclBook", "IDS_GSEEK_RESULT_ONLYNUMBER");
                        break;
                    case 5:
                        errorMessage = HncResManager.getString("HclBook", "IDS_GSEEK_WRONG_INPUT");
                        break;
                    case 6:
                        errorMessage = HncResManager.getString("HclBook", "IDS_GSEEK_WRONG_IPNPUT_CELL");
                        break;
                    case 7:
                        errorMessage = HncResManager.getString("HclBook", "IDS_GSEEK_ONLY_ONEREFERENCE_CELL");
                        break;
                    case 8:
                        errorMessage = HncResManager.getString("HclBook", "IDS_GSEEK_MUST_HAVEVALUE_CELL");
                        break;
                    default:
                        break;
                }
                new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory,
                        MessageBox.MessageBoxIconType.ErrorType,
                        context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), errorMessage)
                        .show();
            } else {
                // On success this dialog is replaced by the result dialog, which gets the same set
                // so it can show the cell, the target value and the current value.
                FindTargetValueGoodResultDlg targetValueGoodResultDlg =
                        new FindTargetValueGoodResultDlg(set);
                targetValueGoodResultDlg.show(actor);
                dialog.dismiss();
            }
        } else if (v == cancel) {
            dialog.dismiss();
        } else if (v == setCellBtn) {
            // Focus is requested before the toggle and onPick, because the touch handlers and the
            // close handler decide which button belongs to a pick by edit focus.
            setCell.requestFocus();
            togglePickRangeButtonImage(setCellBtn);
            onPick(setCellBtn);
        } else if (v == changeCellBtn) {
            changeCell.requestFocus();
            togglePickRangeButtonImage(changeCellBtn);
            onPick(changeCellBtn);
        }

    }

    @Override
    public boolean onClickOwnCloseButton(Dialog dialog) {
        // Outside pick mode this returns false and does nothing else.
        if (!isPicked)
            return false;

        Button rangePickBtn = null;
        // While picking, a close ends the pick through the button tied to the last focused pick
        // edit and resets that button to the idle image and caption. If neither edit matches,
        // onPick gets null and false is returned.
        if (lastFocusPickRangeEdit == changeCell) {
            rangePickBtn = changeCellBtn;
        } else if (lastFocusPickRangeEdit == setCell) {
            rangePickBtn = setCellBtn;
        }

        onPick(rangePickBtn);


        if (rangePickBtn != null) {
            rangePickBtn.setBitmap(pickImage);
            rangePickBtn.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
            return true;
        }

        return false;
    }
}
