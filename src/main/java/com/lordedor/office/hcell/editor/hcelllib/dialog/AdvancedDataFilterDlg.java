/*
 * Runs an advanced data filter dialog for a spreadsheet. init loads a phone or tablet layout,
 * getControls binds the widgets and fills the three range fields from the parameter set, and
 * addListener wires them, so those three must run in that order before show. On wider screens,
 * picking a range on the sheet goes through onPick; on phones it goes through the host activity.
 * Each pick button's caption doubles as its on/off state. Pressing OK validates the ranges, runs
 * the native filter and keeps the dialog open on any error.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

public class AdvancedDataFilterDlg extends HclRangePickableDialog implements View.OnClickListener {

    /**
     * Set once in init from the skin. It chooses the layout file, whether the range fields react
     * to focus or to clicks, and whether touch moves toggle the pick buttons.
     */
    private boolean isPhone;

    private PickRangeEdit dataRange;
    private PickRangeEdit findCondition;
    private PickRangeEdit copyPosition;

    private Button dataRangeBtn;
    private Button findConditionBtn;
    private Button copyPositionBtn;

    /**
     * Button bitmaps for the idle pick state and the active, finish-selecting state. They are
     * loaded in getControls and swapped by togglePickRangeButtonImage.
     */
    private Bitmap pickImage, setImage;

    private Radio currentFilter;
    private Radio copyOther;
    private Check oneRecord;
    private Radio include;
    private Radio exclude;

    private DialogButton ok;
    private DialogButton cancel;

    @Override
    public void show() {
        // Any locale whose language code contains "tr" gets a different OK caption. This runs on
        // every show, so ok must already be bound by getControls.
        if (context.getResources().getConfiguration().locale.getLanguage().toLowerCase().contains("tr")) {
            ok.setCaption(context.getResources().getString(R.string.hcell_turkish_set));
        }
        super.show();
    }

    @Override
    public void getControls() {
        super.getControls();

        // Radio
        currentFilter = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_ADVANCED_FILTER_IDC_CURRENT_FILTER}");
        currentFilter.setFocusable(true);
        copyOther = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_ADVANCED_FILTER_IDC_COPY_OTHER}");
        copyOther.setFocusable(true);

        dataRange = (PickRangeEdit) findById("{IDC_EDIT_DATARANGE}");
        findCondition = (PickRangeEdit) findById("{IDC_EDIT_FINDCONDITION}");
        copyPosition = (PickRangeEdit) findById("{IDC_EDIT_COPYPOSITION}");

        dataRangeBtn = (Button) findById("{IDC_BTN_DATARANGE}");
        findConditionBtn = (Button) findById("{IDC_BTN_FINDCONDITION}");
        copyPositionBtn = (Button) findById("{IDC_BTN_COPYPOSITION}");

        // The output-range field and its button start disabled to match filtering in place; only a
        // click on the copy-elsewhere radio enables them.
        copyPosition.setControlEnabled(false);
        copyPositionBtn.setControlEnabled(false);

        // Radio
        include = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_ADVANCED_FILTER_IDC_INCLUDE}");
        include.setFocusable(true);
        exclude = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_ADVANCED_FILTER_IDC_EXCLUDE}");
        exclude.setFocusable(true);

        oneRecord = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_ADVANCED_FILTER_IDC_CHECK_ONERECORD}");
        oneRecord.setFocusable(true);

        ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_ADVANCED_FILTER_IDOK}");
        cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_ADVANCED_FILTER_IDCANCEL}");

        // All three range edits share option value 4. Their texts are filled from parameter keys
        // 16388, 16389 and 16390, in the order data, criteria, output.
        dataRange.setmOption(4);
        findCondition.setmOption(4);
        copyPosition.setmOption(4);

        dataRange.setText(set.getString(16388));
        findCondition.setText(set.getString(16389));
        copyPosition.setText(set.getString(16390));

        // The two drawables are reduced to bitmaps and kept, so the toggle can swap them without
        // loading them again.
        BitmapDrawable pick = (BitmapDrawable) context.getResources().getDrawable(com.lordedor.office.hcell.editor.hcelllib.R.drawable.sm_pick_range);
        BitmapDrawable set = (BitmapDrawable) context.getResources().getDrawable(com.lordedor.office.hcell.editor.hcelllib.R.drawable.sm_set_range);
        pickImage = pick.getBitmap();
        setImage = set.getBitmap();

        String strTooltip = context.getResources().getString(R.string.hcell_tooltip_select_area);
        // Captions are hidden, so the caption text serves only as the tooltip and as the state
        // flag that togglePickRangeButtonImage compares against the select-area string.
        dataRangeBtn.setVisibleCaption(false);
        copyPositionBtn.setVisibleCaption(false);
        findConditionBtn.setVisibleCaption(false);

        dataRangeBtn.setCaption(strTooltip);
        copyPositionBtn.setCaption(strTooltip);
        findConditionBtn.setCaption(strTooltip);

    }

    @Override
    public void addListener() {
        super.addListener();

        currentFilter.setOnClickListener(this);
        copyOther.setOnClickListener(this);
        // On non-phone layouts the range fields report focus changes to this dialog. On phones a
        // tap on a field is handled in onClick, which opens the host's range picker instead.
        if (!isPhone) {
            dataRange.setOnFocusChangeListener(this);
            findCondition.setOnFocusChangeListener(this);
            copyPosition.setOnFocusChangeListener(this);
        } else {
            dataRange.setOnClickListener(this);
            findCondition.setOnClickListener(this);
            copyPosition.setOnClickListener(this);
        }

        dataRangeBtn.setOnClickListener(this);
        findConditionBtn.setOnClickListener(this);
        copyPositionBtn.setOnClickListener(this);

        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();

        // Read here because the layout choice just below depends on it.
        isPhone = FrameEngine.getInstance().getSkin().isPhoneUI();

        dialog = Loader
                .getInstance()
                .loadDialog(
                        context,
                        FrameEngine
                                .getInstance()
                                .getStringManager()
                                .getRawIdByUxXmlPath(
                                        context,
                                        (isPhone ?
                                                "p_dlg_hcell___hclactionbase___actionbase___idd_advanced_filter_.xml"
                                                : "dlg_hcell___hclactionbase___actionbase___idd_advanced_filter_.xml")));
    }

    /**
     * Flips a pick button between its two states by comparing the caption. If it reads the
     * select-area text, the button switches to the set image and the finish text; otherwise it
     * goes back to the pick image and the select-area text. Since the caption is the only state,
     * any caption other than the select-area text counts as active.
     */
    private void togglePickRangeButtonImage(Button button) {
        if (button.getCaption().equals(context.getResources().getString(R.string.hcell_tooltip_select_area))) {
            button.setBitmap(setImage);
            button.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
        } else {
            button.setBitmap(pickImage);
            button.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
        }
    }

    @Override
    public void onTouchUp(float fposx, float fposy) {
        // On release after a drag, while no pick is running, the focused field's button is toggled
        // again, which undoes the toggle made on the first move.
        if (!isPhone && !isPicked && isMoved) {
            if (dataRange.isFocused()) {
                togglePickRangeButtonImage(dataRangeBtn);
            } else if (findCondition.isFocused()) {
                togglePickRangeButtonImage(findConditionBtn);
            } else if (copyPosition.isFocused()) {
                togglePickRangeButtonImage(copyPositionBtn);
            }
        }
        super.onTouchUp(fposx, fposy);
    }

    @Override
    public void onTouchMove(float fposx, float fposy) {
        // Only the first move of a drag (isMoved still false) toggles the focused field's button;
        // onTouchUp reverses it. Only one field is handled, checked in the order data, criteria,
        // output.
        if (!isPhone && !isPicked && !isMoved) {
            if (dataRange.isFocused()) {
                togglePickRangeButtonImage(dataRangeBtn);
            } else if (findCondition.isFocused()) {
                togglePickRangeButtonImage(findConditionBtn);
            } else if (copyPosition.isFocused()) {
                togglePickRangeButtonImage(copyPositionBtn);
            }
        }
        super.onTouchMove(fposx, fposy);
    }

    @Override
    public void onClick(View v) {

        // Filtering in place needs no output range, so this radio disables the output field and
        // its button; the copy radio enables them again.
        if (v == ControlUtil.toView(currentFilter)) {
            copyPosition.setControlEnabled(false);
            copyPositionBtn.setControlEnabled(false);
        } else if (v == ControlUtil.toView(copyOther)) {
            copyPosition.setControlEnabled(true);
            copyPositionBtn.setControlEnabled(true);
        } else if (v == ok) {
            HclDoc m_pDoc = ((HCell) context).mHclViewLayout.doc;

            // The document's undo history is cleared before the filter runs.
            m_pDoc.nativeRemoveAllUndoStack(m_pDoc.handle);

            // The data range is always checked, the criteria range only when it is non-empty, and
            // the output range only while it is enabled. Any failing check clears this flag.
            boolean bValidRange = true;

            if (!m_pDoc.isValidRanges(dataRange.getEditText(), true, false, true, false,
                    false, false)
                    || (findCondition.length() != 0 && !m_pDoc.isValidRanges(
                            findCondition.getEditText(), true, false, true, false, false,
                            false))
                    || (copyPosition.isEnabled() && !m_pDoc.isValidRanges(
                            copyPosition.getEditText(), true, false, true, false, false,
                    false))) {
                bValidRange = false;
            }


            String strWhere = dataRange.getEditText();
            String strCriteria = findCondition.getEditText();
            String strOut = copyPosition.getEditText();
            boolean bFilterInPlace = currentFilter.getControlChecked();
            // The check's state counts as unique only when it equals 1.
            boolean bUnique = (oneRecord.getControlChecked() == 1);
            boolean bExcept = exclude.getControlChecked();

            int nSVError = 0;
            // The native filter runs whatever bValidRange holds. A nonzero result is handled
            // first, so its message takes precedence over the invalid-range message.
            nSVError = m_pDoc.nativeCreateAdvancedFilter(m_pDoc.handle, strWhere, strCriteria, strOut,
                            bFilterInPlace, bUnique, bExcept);
            if (nSVError != 0) {
                Resources res = context.getResources();
                String msg = null;

                // Only codes 74 and 123 have messages. Any other nonzero code leaves msg null, so
                // nothing is shown and the dialog stays open.
                switch (nSVError) {
                case 74:
                    msg = res.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_SSERROR_REFERENCE_NOT_VALID);
                    break;
                case 123:
                    msg = HncResManager.getString("HclBook",
                            "SSERROR_INVALID_COPY_RANGE_ADFILTER");
                    break;
                }
                if (msg != null) {
                    String caption = res.getString(R.string.IDS_HCellMessageBoxTitle);

                    new MessageBox.Builder(context,
                            FrameEngine.getInstance().getFrame(),
                            MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType,
                            caption, msg).show();
                }

            } else if (!bValidRange) {

                Resources res = context.getResources();
                String msg = res.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_INVALID_REF);

                String caption = res.getString(R.string.IDS_HCellMessageBoxTitle);

                new MessageBox.Builder(context,
                        FrameEngine.getInstance().getFrame(),
                        MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType,
                        caption, msg).show();
            } else {
                // Dismissed only when the native call returned 0 and every checked range was
                // valid.
                dialog.dismiss();
            }

        } else if (v == cancel) {
            dialog.dismiss();
        } else if (v == dataRangeBtn) {
            // On wider screens the field is focused, its button toggled and pick mode entered with
            // that button. On phones the field, this dialog and the popup are handed to the host
            // activity, which picks the range.
            if (!isPhone) {
                dataRange.requestFocus();  // It must be 1st that before setImage
                togglePickRangeButtonImage(dataRangeBtn);
                onPick(dataRangeBtn);
            } else {
                ((HCell) context).setPickRangeEditView(dataRange, this, dialog);
            }
        } else if ((v == dataRange) && (isPhone)) {
            ((HCell) context).setPickRangeEditView(dataRange, this, dialog);
        } else if (v == findConditionBtn) {
            if (!isPhone) {
                findCondition.requestFocus(); // It must be 1st that before setImage
                togglePickRangeButtonImage(findConditionBtn);
                onPick(findConditionBtn);
            } else {
                ((HCell) context).setPickRangeEditView(findCondition, this, dialog);
            }
        } else if (v == findCondition && isPhone) {
            ((HCell) context).setPickRangeEditView(findCondition, this, dialog);
        } else if (v == copyPositionBtn) {
            if (!isPhone) {
                copyPosition.requestFocus(); // It must be 1st that before setImage
                togglePickRangeButtonImage(copyPositionBtn);
                onPick(copyPositionBtn);
            } else {
                ((HCell) context).setPickRangeEditView(copyPosition, this, dialog);
            }
        } else if (v == copyPosition && isPhone) {
            ((HCell) context).setPickRangeEditView(copyPosition, this, dialog);
        }
    }

    @Override
    public boolean onClickOwnCloseButton(Dialog currentDialog) {
        // With no pick in progress this returns false and touches no button.
        if (!isPicked) {
            return false;
        }

        // Maps the last focused range edit to its pick button; focused records whether a match was
        // found.
        Button pickImgBtn = null;
        int focused = 0;

        if (lastFocusPickRangeEdit == dataRange) {
            pickImgBtn = dataRangeBtn;
            focused = 1;
        } else if (lastFocusPickRangeEdit == findCondition) {
            pickImgBtn = findConditionBtn;
            focused = 1;
        } else if (lastFocusPickRangeEdit == copyPosition) {
            pickImgBtn = copyPositionBtn;
            focused = 1;
        }

        // onPick is called even when no edit matched, in which case it receives null. With a
        // match, the button is reset to its idle image and caption and true is returned.
        onPick(pickImgBtn);
        if (focused == 1) {
            pickImgBtn.setBitmap(pickImage);
            pickImgBtn.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
            return true;
        }

        return false;
    }
}
