/*
 * Edits page number placement settings in a dialog: a position chosen from a none radio or ten
 * position buttons, a number format from a combo, a side-character check, and a starting number
 * spin. init loads the dialog and takes the parameter set from the actor, getControls binds the
 * widgets, and show calls initControl, which wires click listeners, sets defaults and copies any
 * stored values from the set into the widgets. The OK button writes each widget back into the set
 * under its item id, runs the actor with that set and closes; Cancel only closes. The selected
 * position is held in the static mPosSelNum, which click handling, loading and saving all share.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwp.editor.hwplib.R;

public class PageNumPosDlg extends HwpDialog {
    private Button mOkBtn;
    private Button mCancelBtn;
    private Button mPgnPosTopLeftBtn;
    private Button mPgnPosTopCenterBtn;
    private Button mPgnPosTopRightBtn;
    private Button mPgnPosInsideTopBtn;
    private Button mPgnPosOutsideTopBtn;
    private Button mPgnPosBottomLeftBtn;
    private Button mPgnPosBottomCenterBtn;
    private Button mPgnPosBottomRightBtn;
    private Radio mPgnPosNoneRadio;
    private Check mPgnPosSideCheck;
    private Edit mPgnPosEdit;
    private Combo mPgnFormatCombo;
    /**
     * Indexed by position code: slot 0 is null because code 0 belongs to the none radio, and slots
     * 1 to 10 hold the buttons in the order set up in initControl.
     */
    private Button[] mPgnPosBtns;
    private Button mPgnPosInsideBottomBtn;
    private Button mPgnPosOutsideBottomBtn;
    private Spin mPgnPosNewNumberSpin;

    /**
     * One slot for the none choice plus ten position buttons; it sizes the button array and bounds
     * every position loop.
     */
    private static final int PGN_POS_SIZE = 11;
    /**
     * Lowest start number allowed when format code 0 is chosen; initControl also uses it as the
     * spin's first minimum and value.
     */
    private final int START_PAGENUM_MIN = 0;
    /**
     * Lowest start number for any format code other than 0, applied in updateNewNumberSpin.
     */
    private final int START_NUMBER_MIN = 1;
    private final int START_NUMBER_MAX = 65535;
    /**
     * Maps combo index to the stored format code, e.g. index 5 saves code 8; loading searches it
     * in reverse, so a stored 13 selects index 6.
     */
    private final int[] format_tbl = { 0, 1, 2, 3, 4, 8, 13, 15, 16 };
    /**
     * Static, so the chosen position code is shared by all instances and survives between
     * openings; 0 means the none radio, 1 to 10 a button.
     */
    private static int mPosSelNum;

    @Override
    public void show() {
        // Widgets are wired and filled before the popup appears; the null check skips showing when
        // init left no dialog.
        initControl();
        if (dialog != null) {
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    private void initControl() {
        // Relies on getControls having already assigned the button fields; called earlier, every
        // slot would be null and the listener calls below would throw.
        mPgnPosBtns = new Button[PGN_POS_SIZE];
        mPgnPosBtns[0] = null;
        mPgnPosBtns[1] = mPgnPosTopLeftBtn;
        mPgnPosBtns[2] = mPgnPosTopCenterBtn;
        mPgnPosBtns[3] = mPgnPosTopRightBtn;
        mPgnPosBtns[4] = mPgnPosBottomLeftBtn;
        mPgnPosBtns[5] = mPgnPosBottomCenterBtn;
        mPgnPosBtns[6] = mPgnPosBottomRightBtn;
        mPgnPosBtns[7] = mPgnPosOutsideTopBtn;
        mPgnPosBtns[8] = mPgnPosOutsideBottomBtn;
        mPgnPosBtns[9] = mPgnPosInsideTopBtn;
        mPgnPosBtns[10] = mPgnPosInsideBottomBtn;

        mPgnPosNoneRadio.setOnClickListener(pgnPosClickListener);
        mPgnPosTopLeftBtn.setOnClickListener(pgnPosClickListener);
        mPgnPosTopLeftBtn.setOnClickListener(pgnPosClickListener);
        mPgnPosTopCenterBtn.setOnClickListener(pgnPosClickListener);
        mPgnPosTopRightBtn.setOnClickListener(pgnPosClickListener);
        mPgnPosBottomLeftBtn.setOnClickListener(pgnPosClickListener);
        mPgnPosBottomCenterBtn.setOnClickListener(pgnPosClickListener);
        mPgnPosBottomRightBtn.setOnClickListener(pgnPosClickListener);
        mPgnPosOutsideTopBtn.setOnClickListener(pgnPosClickListener);
        mPgnPosOutsideBottomBtn.setOnClickListener(pgnPosClickListener);
        mPgnPosInsideTopBtn.setOnClickListener(pgnPosClickListener);
        mPgnPosInsideBottomBtn.setOnClickListener(pgnPosClickListener);
        // Defaults come first; the side-character, position and format loads below replace them
        // only when the set holds their item, while the start number load always reads its item.
        mPgnFormatCombo.setSelectedIndex(0);
        mPgnPosSideCheck.setControlChecked(1);

        // Range 0 to 65535 with value 0 matches format code 0, the combo default chosen above; the
        // format listener raises the minimum to 1 for other codes.
        mPgnPosNewNumberSpin.setMin(START_PAGENUM_MIN);
        mPgnPosNewNumberSpin.setMax(START_NUMBER_MAX);
        mPgnPosNewNumberSpin.setCur(START_PAGENUM_MIN);

        // Each update call with false copies the stored value from the set into its widget; the
        // same methods with true do the reverse when OK is pressed.
        updateSideChar(false);
        updateNumPos(false);
        updateNumFormat(false);
        updateNewNumber(false);

        // Fills the description field from a string resource each time the dialog is shown.
        mPgnPosEdit.setText(context.getResources().getString(R.string.Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDC_STATIC_3));
    }

    private View.OnClickListener pgnPosClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The none radio is matched by comparing its underlying view; choosing it sets code 0,
            // and the loop below then unchecks every button.
            if (ControlUtil.toView(mPgnPosNoneRadio) == v) {
                mPgnPosNoneRadio.setControlChecked(true);
                mPosSelNum = 0;
            } else {
                mPgnPosNoneRadio.setControlChecked(false);
            }

            // Checks only the clicked button and unchecks the rest, so one position stays
            // selected; its slot index becomes the position code, e.g. OutsideTop sets 7.
            for (int i = 1; i < PGN_POS_SIZE; i++) {
                if (mPgnPosBtns[i] == v) {
                    mPgnPosBtns[i].setChecked(true);
                    mPosSelNum = i;
                } else {
                    mPgnPosBtns[i].setChecked(false);
                }
            }
        }
    };

    private void updateNumPos(boolean save) {
        // Identity table: the saved value equals the slot index, so code 7 stores 7.
        final int[] idc_updn_table = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
        if (save) {
            int updn = idc_updn_table[mPosSelNum];
            set.setUInt(16389, 5, updn);
        } else {
            if (set.itemExists(16389)) {
                // A stored code replaces the current selection; without the item the previous
                // static value is kept.
                mPosSelNum = set.getUInt(16389);
            }

            if (mPosSelNum == 0) {
                mPgnPosNoneRadio.setControlChecked(true);
            } else {
                // A stored code of 11 or more matches no slot, so no button gets checked.
                for (int i = 0; i < PGN_POS_SIZE; i++) {
                    if (mPosSelNum == i) {
                        mPgnPosBtns[mPosSelNum].setChecked(true);
                        break;
                    }
                }
            }
        }
    }

    private void updateNumFormat(boolean save) {
        if (save) {
            // The combo index picks the code from format_tbl; index 0 saves code 0.
            int sel = mPgnFormatCombo.getSelectedIndex();
            int dat = format_tbl[sel];
            set.setUInt(16384, 6, dat);
        } else {
            int cur = -1;
            if (set.itemExists(16384)) {
                cur = set.getUInt(16384);
            }
            // If the stored code is missing or not in format_tbl, sel stays -1 and the default
            // selection is kept.
            int sel = -1;
            // The last matching index wins; the table holds no repeated codes, so at most one
            // index matches.
            for (int i = 0; i < format_tbl.length; i++) {
                if (format_tbl[i] == cur) sel = i;
            }
            if (sel >= 0) {
                mPgnFormatCombo.setSelectedIndex(sel);
            }
        }
    }

    //사이드차 표시 관련
    private void updateSideChar(boolean save) {
        if (save) {
            // Checked state 1 stores the character code of '-', any other state stores 0.
            int dat = mPgnPosSideCheck.getControlChecked() == 1 ? '-' : 0;
            set.setUInt(16388, 7, dat);
        } else {
            if (set.itemExists(16388)) {
                int dat = set.getUInt(16388);
                // Only a stored '-' gives state 1; any other value, including 0, gives state 2.
                mPgnPosSideCheck.setControlChecked(dat == '-' ? 1 : 2);
            }
        }
    }

    @Override
    public void getControls() {
        // 확인
        mOkBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDOK}");
        // Each widget found here gets the Dialog container type; the ids must exist in the layout
        // loaded in init, since each result is used right away.
        mOkBtn.setContainerType(Attribute.ContainerType.Dialog);

        // 취소
        mCancelBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDCANCEL}");
        mCancelBtn.setContainerType(Attribute.ContainerType.Dialog);

        // 쪽번호 위치 - TopLeft
        mPgnPosTopLeftBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDC_PGNPOS_TOP_LEFT}");
        mPgnPosTopLeftBtn.setContainerType(Attribute.ContainerType.Dialog);

        // 쪽번호 위치 - TopCenter
        mPgnPosTopCenterBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDC_PGNPOS_TOP_CENTER}");
        mPgnPosTopCenterBtn.setContainerType(Attribute.ContainerType.Dialog);

        // 쪽번호 위치 - TopRight
        mPgnPosTopRightBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDC_PGNPOS_TOP_RIGHT}");
        mPgnPosTopRightBtn.setContainerType(Attribute.ContainerType.Dialog);

        // 쪽번호 위치 - InsideTop
        mPgnPosInsideTopBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDC_PGNPOS_INSIDE_TOP}");
        mPgnPosInsideTopBtn.setContainerType(Attribute.ContainerType.Dialog);

        // 쪽번호 위치 - OutsideTop
        mPgnPosOutsideTopBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDC_PGNPOS_OUTSIDE_TOP}");
        mPgnPosOutsideTopBtn.setContainerType(Attribute.ContainerType.Dialog);

        // 쪽번호 위치 - BottomLeft
        mPgnPosBottomLeftBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDC_PGNPOS_BOTTOM_LEFT}");
        mPgnPosBottomLeftBtn.setContainerType(Attribute.ContainerType.Dialog);

        // 쪽번호 위치 - BottomCenter
        mPgnPosBottomCenterBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDC_PGNPOS_BOTTOM_CENTER}");
        mPgnPosBottomCenterBtn.setContainerType(Attribute.ContainerType.Dialog);

        // 쪽번호 위치 - BottomRight
        mPgnPosBottomRightBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDC_PGNPOS_BOTTOM_RIGHT}");
        mPgnPosBottomRightBtn.setContainerType(Attribute.ContainerType.Dialog);

        // 쪽번호 위치 - InsideBottom
        mPgnPosInsideBottomBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDC_PGNPOS_INSIDE_BOTTOM}");
        mPgnPosInsideBottomBtn.setContainerType(Attribute.ContainerType.Dialog);

        // 쪽번호 위치 - OutsideBottom
        mPgnPosOutsideBottomBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDC_PGNPOS_OUTSIDE_BOTTOM}");
        mPgnPosOutsideBottomBtn.setContainerType(Attribute.ContainerType.Dialog);

        // 쪽번호 위치 - None
        mPgnPosNoneRadio = (Radio) findById("{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDC_PGNPOS_NONE}");
        mPgnPosNoneRadio.setContainerType(Attribute.ContainerType.Dialog);

        // 번호모양
        mPgnFormatCombo = (Combo) findById("{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDC_STATIC_PGN_FORMAT}");
        mPgnFormatCombo.setContainerType(Attribute.ContainerType.Dialog);

        // 사이드차 표시 관련
        mPgnPosSideCheck = (Check) findById("{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDC_PGNPOS_SIDE_CHAR}");
        mPgnPosSideCheck.setContainerType(Attribute.ContainerType.Dialog);

        // 번호 설명 Text
        mPgnPosEdit = (Edit) findById("{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_IDC_STATIC_3}");
        mPgnPosEdit.setContainerType(Attribute.ContainerType.Dialog);

        // 새 번호로 시작
        mPgnPosNewNumberSpin = (Spin) findById("{Hwp___Group2___ActionGroup2___IDD_NEW_NUMBER_IDC_STATIC_NEWNUM_START}");
        mPgnPosNewNumberSpin.setContainerType(Attribute.ContainerType.Dialog);
    }

    @Override
    public void addListener() {
        mPgnFormatCombo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads the combo's selected index instead of the callback position, then passes
                // the mapped format code so the spin minimum follows the format.
                int formatType = format_tbl[mPgnFormatCombo.getSelectedIndex()];
                PageNumPosDlg.this.updateNewNumberSpin(formatType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four values go into the set before execute, so the actor receives the final
                // choices; dismissing comes after execute.
                updateSideChar(true);
                updateNumPos(true);
                updateNumFormat(true);
                updateNewNumber(true);
                actor.execute(set);
                dialog.dismiss(); // 확인버튼은 서비스
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the set untouched, though clicks may already have changed the static
                // mPosSelNum.
                dialog.dismiss(); // 취소버튼은 서비스 X
            }
        });
    }

    @Override
    public void init() {
        // set is the object every update method reads and writes; the frame activity then replaces
        // the actor context and is the one used to load the dialog layout.
        context = actor.getContext();
        set = actor.getDefault();
        context = FrameEngine.getInstance().getFrameActivity();
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_page_num_pos_dlg.xml"));
    }

    public void updateNewNumberSpin(int formatType) {
        // 새 번호로 시작
        int currentNumber = (int) mPgnPosNewNumberSpin.getCur();
        int newMin = 1;

        if (formatType == 0) {
            mPgnPosNewNumberSpin.setMin(START_PAGENUM_MIN);
            newMin = 0;
        } else {
            mPgnPosNewNumberSpin.setMin(START_NUMBER_MIN);
        }

        if (currentNumber < newMin) {
            mPgnPosNewNumberSpin.setCur(newMin);
        }

        // Redraws the spin so the new minimum and any raised value are shown.
        mPgnPosNewNumberSpin.invalidateView();
    }

    public void updateNewNumber(boolean save) {
        if (save) {
            // The spin value, kept within its 0 to 65535 range, is saved unchanged.
            int number = (int) mPgnPosNewNumberSpin.getCur();
            set.setUInt(16390, 7, number);
        } else {
            // Read without an existence check, unlike the other loads, so the stored start number
            // always replaces the default.
            int number = set.getUInt(16390);
            mPgnPosNewNumberSpin.setCur(number);
        }
    }
}
