/*
 * Shows a dialog for choosing one revision mark from twenty toggle buttons, with an optional text
 * field and begin/end position spinners, and passes the choice to the actor as a parameter set.
 * init loads the dialog layout and the actor's default set. getControls looks up every widget by
 * id, and addListener wires the handlers. show then runs initControl, which fills the btns array,
 * sets which buttons are enabled for the current selection and sets the spinner ranges, before the
 * dialog appears centred on the frame. Clicking a mark button keeps only that button checked and
 * enables just the inputs it needs; OK maps the checked button to a revision code, writes the
 * fields into set, executes it and closes.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwp.HwpLayoutInfo;
import com.lordedor.office.hwp.UnitConverter;

public class InsertRevisionDlg extends HwpDialog {
    /**
     * Revision type codes written into set by the OK handler. getCheckValue never returns
     * HYPERLINK or SIMPLEINSERT, and it returns a literal 0 (equal to NONE) when no button is
     * checked.
     */
    private static final int HWPREVISION_NONE = 0;
    private static final int HWPREVISION_SPACE = 1;
    private static final int HWPREVISION_LINESEPARATE = 2;
    private static final int HWPREVISION_LINEINSERT = 3;
    private static final int HWPREVISION_CHANGE = 4;
    private static final int HWPREVISION_DELETE = 5;
    private static final int HWPREVISION_ATTACH = 6;
    private static final int HWPREVISION_CLIPPING = 7;
    private static final int HWPREVISION_LINELINK = 8;
    private static final int HWPREVISION_LINEATTACH = 9;
    private static final int HWPREVISION_SAWTOOTH = 10;
    private static final int HWPREVISION_THINKING = 11;
    private static final int HWPREVISION_PRAISE = 12;
    private static final int HWPREVISION_LINE = 13;
    private static final int HWPREVISION_SYMBOL = 14;
    private static final int HWPREVISION_INSERT = 15;
    private static final int HWPREVISION_SIMPLECHAGNE = 16;
    private static final int HWPREVISION_TRANSFER = 17;
    private static final int HWPREVISION_RIGHTMOVE = 18;
    private static final int HWPREVISION_HYPERLINK = 19;
    private static final int HWPREVISION_LEFTMOVE = 20;
    private static final int HWPREVISION_LINETRANSFER = 21;
    private static final int HWPREVISION_SIMPLEINSERT = 22;

    private static final int HWPREVISION_TRANSFER_SPLIT = 0x00010000;
    private static final int HWPREVISION_LINETRANSFER_SPLIT = 0x00010001;

    /**
     * Filled in a fixed order by initControl; indexes 0, 5, 6 and 18 are special-cased when
     * enabling buttons. Every slot must be non-null before the enable loop or the click listener
     * touches it.
     */
    private Button[] btns = new Button[20];
    private Button okBtn;
    private Button cancelBtn;

    private Button strengthBtn;
    private Button insertBtn;
    private Button insertSymbolBtn;
    private Button linefeedBtn;
    private Button insertLineBtn;
    private Button editMemoBtn;
    private Button editBtn;
    private Button takeOutBtn;
    private Button removeBtn;
    private Button attachBtn;
    private Button attachLineBtn;
    private Button connectLineBtn;
    private Button sawtoothBtn;
    private Button questionBtn;
    private Button praiseBtn;
    private Button lineBtn;
    private Button invertBtn;
    private Button invertLineBtn;

    private Button rightMoveBtn;
    private Button leftMoveBtn;

    private Spin rightStartSpin;
    private Spin rightEndSpin;
    private Spin leftStartSpin;
    private Spin leftEndSpin;

    private Edit subStringEdit;

    @Override
    public void show() {
        // initControl dereferences every widget field, so getControls must already have run; the
        // null check only guards the display step.
        initControl();

        if (dialog != null) {
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    private void initControl() {
        btns[0] = strengthBtn;
        btns[1] = insertBtn;
        btns[2] = insertSymbolBtn;
        btns[3] = linefeedBtn;
        btns[4] = insertLineBtn;
        btns[5] = editMemoBtn;
        btns[6] = editBtn;
        btns[7] = takeOutBtn;
        btns[8] = removeBtn;
        btns[9] = attachBtn;
        btns[10] = attachLineBtn;
        btns[11] = connectLineBtn;
        btns[12] = sawtoothBtn;
        btns[13] = questionBtn;
        btns[14] = praiseBtn;
        btns[15] = lineBtn;
        btns[16] = invertBtn;
        btns[17] = invertLineBtn;
        btns[18] = rightMoveBtn;
        btns[19] = leftMoveBtn;

        // Only selection types 0 and 1 are handled, and 1 is treated as an object selection. For
        // any other value the enable loop is skipped, and buttons keep whatever state they already
        // had.
        int selectionType = actor.mActivity.getHwpView().getSelectionType();
        boolean isObjSelection = (selectionType == 1) ? true : false;

        if (selectionType == 0 || isObjSelection) {
            // isEnabled carries over from one index to the next, so each special index switches
            // the state for a whole run. Without an object selection, index 0 turns it on, index 6
            // off and index 18 on: buttons 0–5 and 18–19 are enabled and 6–17 disabled. With an
            // object selection, index 0 turns it off and index 5 on, so buttons 0–4 are disabled
            // and 5–19 enabled.
            boolean isEnabled = false;
            for (int i = 0; i < btns.length; i++) {
                if (i == 0) {
                    if (isObjSelection == false)
                        isEnabled = true;
                    else if (isObjSelection == true)
                        isEnabled = false;
                }
                if (i == 6) {
                    if (isObjSelection == false)
                        isEnabled = false;
                }
                if (i == 18) {
                    if (isObjSelection == false)
                        isEnabled = true;
                }
                if (i == 5) {
                    if (isObjSelection == true)
                        isEnabled = true;
                }

                btns[i].setControlEnabled(isEnabled);
            }
        }

        // init min, max
        rightStartSpin.setMin(0.0);
        rightEndSpin.setMin(0.0);
        leftStartSpin.setMin(0.0);
        leftEndSpin.setMin(0.0);

        HwpLayoutInfo hwpLayoutInfo = actor.mActivity.getHwpView().getHwpLayoutInfo();
        // The column span minus 1000 is converted from hundredths and becomes the upper bound of
        // all four spinners. For example, cole 20000 and cols 2000 pass 17000 to the converter.
        // The OK handler multiplies spinner values by 100 to return to hundredths.
        colWidth = UnitConverter.hundredthsToUnit(hwpLayoutInfo.cole - hwpLayoutInfo.cols - 1000);
        rightStartSpin.setMax(colWidth.intValue());
        rightEndSpin.setMax(colWidth.intValue());
        leftStartSpin.setMax(colWidth.intValue());
        leftEndSpin.setMax(colWidth.intValue());

        // init cur
        rightStartSpin.setCur(0.0);
        rightEndSpin.setCur(0.0);
        leftStartSpin.setCur(0.0);
        leftEndSpin.setCur(0.0);

        // The spinners and text field start disabled to match the preselected first button. The
        // click listener enables them only for the buttons that use them.
        rightStartSpin.setControlEnabled(false);
        rightEndSpin.setControlEnabled(false);
        leftStartSpin.setControlEnabled(false);
        leftEndSpin.setControlEnabled(false);
        subStringEdit.setControlEnabled(false);
        // This sets the checked state only; it neither clears other buttons nor moves keyboard
        // focus, unlike the click listener.
        strengthBtn.setChecked(true);

    }

    @Override
    public void getControls() {
        // buttons
        okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDOK}");
        okBtn.setContainerType(Attribute.ContainerType.Dialog);
        cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDCANCEL}");
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
        strengthBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_SPACE}");
        insertBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_INSERT}");
        insertSymbolBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_SYMBOL}");
        linefeedBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_LINESEPARATE}");
        insertLineBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_LINEINSERT}");
        editMemoBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_CHAGNE}");
        editBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_SIMPLECHAGNE}");
        takeOutBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_CLIPPING}");
        removeBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_DELETE}");
        attachBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_ATTACH}");
        attachLineBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_LINEATTACH}");
        connectLineBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_LINELINK}");
        sawtoothBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_SAWTOOTH}");
        questionBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_THINKING}");
        praiseBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_PRAISE}");
        lineBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_LINE}");
        invertBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_TRANSFER}");
        invertLineBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_LINETRANSFER}");

        rightMoveBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_RIGHTMOVE}");
        leftMoveBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_REVISION_LEFTMOVE}");

        // spins
        rightStartSpin = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_RIGHT_BEGIN_POS_STATIC}");
        rightEndSpin = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_RIGHT_MOVE_POS_STATIC}");
        leftStartSpin = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_LEFT_BEGIN_POS_STATIC}");
        leftEndSpin = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_LEFT_MOVE_POS_STATIC}");

        // edit
        subStringEdit = (Edit) findById("{Hwp___Group1___ActionGroup1___IDD_REVISION_IDC_STATIC_REVISION_STRING}");
    }

    /**
     * Returns the code of the first checked button in this fixed order, which can differ from btns
     * order. Because the click listener leaves only one button checked, the order matters only
     * when several are checked, for example after initControl checks the first button without
     * clearing the rest.
     */
    private int getCheckValue() {
        if (strengthBtn.getChecked()) {
            return HWPREVISION_SPACE;
        } else if (insertBtn.getChecked()) {
            return HWPREVISION_INSERT;
        } else if (insertSymbolBtn.getChecked()) {
            return HWPREVISION_SYMBOL;
        } else if (linefeedBtn.getChecked()) {
            return HWPREVISION_LINESEPARATE;
        } else if (insertLineBtn.getChecked()) {
            return HWPREVISION_LINEINSERT;
        } else if (editMemoBtn.getChecked()) {
            return HWPREVISION_CHANGE;
        } else if (editBtn.getChecked()) {
            return HWPREVISION_SIMPLECHAGNE;
        } else if (takeOutBtn.getChecked()) {
            return HWPREVISION_CLIPPING;
        } else if (removeBtn.getChecked()) {
            return HWPREVISION_DELETE;
        } else if (attachBtn.getChecked()) {
            return HWPREVISION_ATTACH;
        } else if (attachLineBtn.getChecked()) {
            return HWPREVISION_LINEATTACH;
        } else if (connectLineBtn.getChecked()) {
            return HWPREVISION_LINELINK;
        } else if (sawtoothBtn.getChecked()) {
            return HWPREVISION_SAWTOOTH;
        } else if (questionBtn.getChecked()) {
            return HWPREVISION_THINKING;
        } else if (praiseBtn.getChecked()) {
            return HWPREVISION_PRAISE;
        } else if (lineBtn.getChecked()) {
            return HWPREVISION_LINE;
        } else if (invertBtn.getChecked()) {
            return HWPREVISION_TRANSFER;
        } else if (invertLineBtn.getChecked()) {
            return HWPREVISION_LINETRANSFER;
        } else if (rightMoveBtn.getChecked()) {
            return HWPREVISION_RIGHTMOVE;
        } else if (leftMoveBtn.getChecked()) {
            return HWPREVISION_LEFTMOVE;
        }

        return 0;
    }

    @Override
    public void addListener() {
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The code from getCheckValue picks which extra fields are written below. The
                // literal keys and sizes are passed unchanged to set.
                int checkValue = getCheckValue();

                // revision type set
                set.setUInt(16384, 9, checkValue);
                // The string is written only for the three types whose text field the click
                // listener enables. Other types leave this key as it already was in set.
                if ((checkValue == HWPREVISION_INSERT) || (checkValue == HWPREVISION_SYMBOL) || (checkValue == HWPREVISION_SIMPLECHAGNE))
                    set.setString(16385, subStringEdit.getText().toString());

                // Spinner values are truncated to int and then scaled by 100, for example 12.7
                // becomes 12 and then 1200. Both directions write the same two keys, the begin
                // position to 16387 and the end to 16386, so only the chosen direction's pair is
                // read.
                if (checkValue == HWPREVISION_RIGHTMOVE) {
                    Double beginRight = rightStartSpin.getCur();
                    Double endRight = rightEndSpin.getCur();

                    set.setUInt(16387, 4, beginRight.intValue() * 100);
                    set.setUInt(16386, 4, endRight.intValue() * 100);
                } else if (checkValue == HWPREVISION_LEFTMOVE) {
                    Double beginLeft = leftStartSpin.getCur();
                    Double endLeft = leftEndSpin.getCur();

                    set.setUInt(16387, 4, beginLeft.intValue() * 100);
                    set.setUInt(16386, 4, endLeft.intValue() * 100);
                }

                // The set is executed before the dialog closes, so the actor receives the values
                // written above.
                actor.execute(set);
                dialog.dismiss();
            }

        });

        // Cancel closes without calling execute.
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });

        // All twenty mark buttons share one listener, which enforces single selection and toggles
        // the extra inputs.
        strengthBtn.setOnClickListener(btnClickListener);
        insertBtn.setOnClickListener(btnClickListener);
        insertSymbolBtn.setOnClickListener(btnClickListener);
        linefeedBtn.setOnClickListener(btnClickListener);
        insertLineBtn.setOnClickListener(btnClickListener);
        editMemoBtn.setOnClickListener(btnClickListener);
        editBtn.setOnClickListener(btnClickListener);
        takeOutBtn.setOnClickListener(btnClickListener);
        removeBtn.setOnClickListener(btnClickListener);
        attachBtn.setOnClickListener(btnClickListener);
        attachLineBtn.setOnClickListener(btnClickListener);
        connectLineBtn.setOnClickListener(btnClickListener);
        sawtoothBtn.setOnClickListener(btnClickListener);
        questionBtn.setOnClickListener(btnClickListener);
        praiseBtn.setOnClickListener(btnClickListener);
        lineBtn.setOnClickListener(btnClickListener);
        invertBtn.setOnClickListener(btnClickListener);
        invertLineBtn.setOnClickListener(btnClickListener);
        rightMoveBtn.setOnClickListener(btnClickListener);
        leftMoveBtn.setOnClickListener(btnClickListener);
    }

    /**
     * Set in initControl from the layout column span and used only as the spinner maximum.
     */
    private Integer colWidth;
    /**
     * Buttons are matched by reference against btns, so initControl must fill the array first.
     * Until it does, the slots are null and the else branch would throw.
     */
    private View.OnClickListener btnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // Checks the clicked button and gives it keyboard focus, and unchecks and unfocuses
            // every other button, so afterwards exactly one button is checked.
            for (int i = 0; i < btns.length; i++) {
                if (btns[i] == view) {
                    btns[i].setChecked(true);
                    btns[i].setKeyboardFocus(true);
                } else {
                    btns[i].setChecked(false);
                    btns[i].setKeyboardFocus(false);
                }
            }

            // These three buttons map to INSERT, SYMBOL and SIMPLECHAGNE, the same types for which
            // the OK handler reads this text field.
            if (view == insertBtn || view == insertSymbolBtn || view == editBtn) {
                subStringEdit.setControlEnabled(true);
            } else {
                subStringEdit.setControlEnabled(false);
            }

            // Only the spinner pair for the chosen move direction is enabled. Any other button
            // disables all four, so stale positions cannot be edited for an unrelated mark.
            if (view == rightMoveBtn) {
                rightStartSpin.setControlEnabled(true);
                rightEndSpin.setControlEnabled(true);
                leftStartSpin.setControlEnabled(false);
                leftEndSpin.setControlEnabled(false);
            } else if (view == leftMoveBtn) {
                rightStartSpin.setControlEnabled(false);
                rightEndSpin.setControlEnabled(false);
                leftStartSpin.setControlEnabled(true);
                leftEndSpin.setControlEnabled(true);
            } else {
                rightStartSpin.setControlEnabled(false);
                rightEndSpin.setControlEnabled(false);
                leftStartSpin.setControlEnabled(false);
                leftEndSpin.setControlEnabled(false);
            }
        }

    };

    @Override
    public void init() {
        // The context and the default parameter set come from the actor. The OK handler later
        // fills and executes this same set.
        context = actor.getContext();
        set = actor.getDefault();

        // The layout file path is resolved to a raw resource id through the string manager before
        // the dialog is built from it.
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_insert_revision_dlg.xml"));
    }
}
