/*
 * Shows a property dialog for a table, and also for a table cell when the current selection
 * carries cell data, bound to an HncParameterSet obtained from the actor. init picks the mode and
 * records a sheet type in that set, getControls and addListener look up and wire the widgets of
 * the loaded layout, and show fills them through initControl, which runs initTableTab and, in cell
 * mode, initCellTab. The anonymous listeners keep button groups mutually exclusive and enable or
 * disable dependent controls. OK writes the widget values back into the same set through
 * saveTableProperty and saveCellProperty, mirroring the keys that were read, and hands the set to
 * actor.execute; Cancel only dismisses.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpColorUtil;
import com.lordedor.office.hwp.editor.hwplib.R;
import com.lordedor.office.hwp.UnitConverter;

/**
 * Relies on the inherited set, actor, dialog and context fields; set is both the source read by
 * the init methods and the target written when OK is pressed.
 */
public class TableCellPropertyDlg extends HwpDialog {
private Tab mTab;
private Button okBtn;
private Button cancelBtn;

private Button pageBreakCellBtn;
private Button pageBreakTableBtn;
private Button pageBreakNoneBtn;

private Check chkRepeatHeader;
private Check chkCellSeparateLine;
private Label lineTypeBtnLabel;
private Button lineTypeBtn;
private List lineType;
private Label lineWidthBtnLabel;
private Button lineWidthBtn;
private List lineWidth;
private Label lineColorBtnLabel;
private ColorButton lineColorBtn;
private ColorPickerCtrl lineColor;

/**
 * True when init finds item set 532 holding at least one item; it decides whether the cell tab is
 * kept, whether initCellTab and saveCellProperty run, and which sheet type init stores.
 */
private boolean isCellTab;

/**
 * Read back from item 28927 in initTableTab; init stores 3 in cell mode and 6 otherwise, and the
 * value picks which parameter set holds the separator line settings.
 */
private int sheetType;

private Spin leftMarginAll;
private Spin rightMarginAll;
private Spin topMarginAll;
private Spin bottomMarginAll;

private Check chkApplyCellSize;
private Spin cellWidth;
private Spin cellHeight;
private Label cellWidthLabel;
private Label cellHeightLabel;

private Check chkInnerCellMargin;

private Spin leftMargin;
private Spin rightMargin;
private Spin topMargin;
private Spin bottomMargin;

private Label leftMarginLabel;
private Label rightMarginLabel;
private Label topMarginLabel;
private Label bottomMarginLabel;

private Button cellTopAlign;
private Button cellCenterAlign;
private Button cellBottomAlign;

private Check chkCellSqueeze;
private Check chkCellProtect;
private Check chkCellHeader;

private Check chkVerticalText;
private Button latinLieDown;
private Button latinStand;

/**
 * Page-break codes as stored in item 16896; their numeric values matter because initTableTab adds
 * the stored value to HWPTABLE_BREAK_NONE and switches on the sum.
 */
private final int HWPTABLE_BREAK_NONE = 0;
private final int HWPTABLE_BREAK_TABLE = 1;
private final int HWPTABLE_BREAK_CELL = 2;

private final int HWPSO_SIDE_LEFT = 0;
private final int HWPSO_SIDE_RIGHT = 1;

/**
 * Text-direction codes written to and read from item 16384 of the cell set.
 */
private final int HWPTDIR_NORMAL = 0;
private final int HWPTDIR_VERTICAL = 1;
private final int HWPTDIR_VERTICAL_ALL = 2;

/**
 * Sheet-type codes compared against sheetType; init writes only TABLE and TABLE_TABLE_BORDER.
 */
private final int HWP_PROPSHEET_TYPE_TABLE = 3;
private final int HWP_PROPSHEET_TYPE_CELL_BORDER = 4;
private final int HWP_PROPSHEET_TYPE_TABLE_BORDER = 5;
private final int HWP_PROPSHEET_TYPE_TABLE_TABLE_BORDER = 6;

/**
 * Makes the three page-break buttons act as one radio group and updates what depends on them:
 * repeat header is enabled for cell and table breaks, the separator line settings only for a break
 * by cell.
 */
private View.OnClickListener pageBreakOnClickListener = new View.OnClickListener() {
    @Override
    public   void onClick(View v) {
        // Clears all three first, so a click arriving from any other view leaves none of them
        // checked.
        pageBreakCellBtn.setChecked(false);
        pageBreakTableBtn.setChecked(false);
        pageBreakNoneBtn.setChecked(false);
        if (v == pageBreakCellBtn) {
            pageBreakCellBtn.setChecked(true);
            pageBreakTableBtn.setChecked(false);
            pageBreakNoneBtn.setChecked(false);
            chkRepeatHeader.setControlEnabled(true);
            enableBreakCellSeparate(true);
        } else if (v == pageBreakTableBtn) {
            pageBreakCellBtn.setChecked(false);
            pageBreakTableBtn.setChecked(true);
            pageBreakNoneBtn.setChecked(false);
            chkRepeatHeader.setControlEnabled(true);
            enableBreakCellSeparate(false);
        } else if (v == pageBreakNoneBtn) {
            pageBreakCellBtn.setChecked(false);
            pageBreakTableBtn.setChecked(false);
            pageBreakNoneBtn.setChecked(true);
            chkRepeatHeader.setControlEnabled(false);
            enableBreakCellSeparate(false);
        }
    }
};

/**
 * Enables the three separator line labels and buttons only when the box reaches state 1; any other
 * state, such as the 2 used for unchecked, disables them.
 */
private Check.OnCheckedListener cellSeparateOnCheckedListener = new Check.OnCheckedListener() {
    @Override
    public boolean onCheckedChanged(Check check, int checked) {
        if(checked == 1){
            lineTypeBtnLabel.setControlEnabled(true);
            lineTypeBtn.setEnabled(true);
            lineWidthBtnLabel.setControlEnabled(true);
            lineWidthBtn.setEnabled(true);
            lineColorBtnLabel.setControlEnabled(true);
            lineColorBtn.setEnabled(true);
        }else{
            lineTypeBtnLabel.setControlEnabled(false);
            lineTypeBtn.setEnabled(false);
            lineWidthBtnLabel.setControlEnabled(false);
            lineWidthBtn.setEnabled(false);
            lineColorBtnLabel.setControlEnabled(false);
            lineColorBtn.setEnabled(false);
        }
        return false;
    }
};

/**
 * Picks a matching default line width whenever the user changes the separator line type.
 */
private List.OnSelectionChangedListener lineTypeSelectedListener = new List.OnSelectionChangedListener() {
    @Override
    public void onRightClick(List control, int index) {

    }

    @Override
    public boolean onSelectionChanged(List control, int Index, boolean redraw) {
        // Acts only on a redrawn, real selection and only when the width list has more than 12
        // entries, so index 12 used below exists.
        if (redraw && (Index != -1) && (lineWidth.getItemCount() > 12)) {
            // Type indices map to width indices: 1 to 6 give 0, 7 gives 3, 8 gives 7, 9 and 10
            // give 9, 11 gives 12; type 0 and types above 11 leave the width alone. For example,
            // selecting type 10 selects width 9.
            if ((Index > 0) && (Index < 7)) {
                lineWidth.setSelectedIndex(0);
            } else if (Index == 7) {
                lineWidth.setSelectedIndex(3);
            } else if (Index == 8) {
                lineWidth.setSelectedIndex(7);
            } else if ((Index > 8) && (Index < 11)) {
                lineWidth.setSelectedIndex(9);
            } else if (Index == 11) {
                lineWidth.setSelectedIndex(12);
            }
        }

        return false;
    }
};

/**
 * Called by the color picker; copies its color to the separator color button, which is what
 * saveTableProperty reads, then redraws the button and closes the popup.
 */
private IControlListener colorControlListener = new IControlListener() {
    @Override
    public void doActor(String objectId, IControl control) {
        int color = ((ColorPickerCtrl)control).getColor();

        // The listener is registered only on lineColor, and this test keeps any other picker from
        // changing the button.
        if (control == lineColor) {
            lineColorBtn.setColor(color);
            lineColorBtn.invalidateView();
            FrameEngine.getInstance().closePopup();
        }
    }
};

/**
 * Width and height spins and their labels follow the apply-size box; initCellTab starts them
 * disabled and does not set the box's state, so only this listener turns them on.
 */
private Check.OnCheckedListener applyCellSizeOnCheckedListener = new Check.OnCheckedListener() {
    @Override
    public
    boolean onCheckedChanged(Check check, int checked) {
            if (checked == 1) {
                cellWidthLabel.setControlEnabled(true);
                cellHeightLabel.setControlEnabled(true);
                cellWidth.setEnabled(true);
                cellHeight.setEnabled(true);
            } else {
                cellWidthLabel.setControlEnabled(false);
                cellHeightLabel.setControlEnabled(false);
                cellWidth.setEnabled(false);
                cellHeight.setEnabled(false);
            }
        return false;
    }
};

/**
 * Mirrors the inner margin box onto the four cell margin spins and their labels; initCellTab
 * applies the same rule when it loads the stored value.
 */
private Check.OnCheckedListener innerCellMarginOnCheckedListener = new Check.OnCheckedListener() {
    @Override
    public
    boolean onCheckedChanged(Check check, int checked) {
        if (checked == 1) {
            leftMarginLabel.setControlEnabled(true);
            rightMarginLabel.setControlEnabled(true);
            topMarginLabel.setControlEnabled(true);
            bottomMarginLabel.setControlEnabled(true);
            leftMargin.setEnabled(true);
            rightMargin.setEnabled(true);
            topMargin.setEnabled(true);
            bottomMargin.setEnabled(true);
        } else {
            leftMarginLabel.setControlEnabled(false);
            rightMarginLabel.setControlEnabled(false);
            topMarginLabel.setControlEnabled(false);
            bottomMarginLabel.setControlEnabled(false);
            leftMargin.setEnabled(false);
            rightMargin.setEnabled(false);
            topMargin.setEnabled(false);
            bottomMargin.setEnabled(false);
        }
        return false;
    }
};

/**
 * Radio behaviour for the three vertical alignment buttons; saveCellProperty turns whichever one
 * is checked into 0, 1 or 2.
 */
private View.OnClickListener cellAlignOnClickListener = new View.OnClickListener() {
    @Override
    public   void onClick(View v) {
        cellTopAlign.setChecked(false);
        cellBottomAlign.setChecked(false);
        cellCenterAlign.setChecked(false);
        if (v == cellTopAlign) {
            cellTopAlign.setChecked(true);
            cellCenterAlign.setChecked(false);
            cellBottomAlign.setChecked(false);
        } else if (v == cellCenterAlign) {
            cellTopAlign.setChecked(false);
            cellCenterAlign.setChecked(true);
            cellBottomAlign.setChecked(false);
        } else if (v == cellBottomAlign) {
            cellTopAlign.setChecked(false);
            cellCenterAlign.setChecked(false);
            cellBottomAlign.setChecked(true);
        }
    }
};

/**
 * The two Latin orientation buttons are enabled only while the vertical text box is in state 1;
 * their checked state is kept while they are disabled, so it still decides the saved direction
 * once the box is checked again.
 */
private Check.OnCheckedListener verticalTextOnCheckedListener = new Check.OnCheckedListener() {
    @Override
    public
    boolean onCheckedChanged(Check check, int checked) {
        if (checked == 1) {
            latinLieDown.setEnabled(true);
            latinStand.setEnabled(true);
        }else{
            latinLieDown.setEnabled(false);
            latinStand.setEnabled(false);
        }
        return false;
    }
};

/**
 * Unchecks both Latin orientation buttons, then checks the one that was clicked, so one of the two
 * stays selected.
 */
private View.OnClickListener latinOnClickListener = new View.OnClickListener() {
    @Override
    public   void onClick(View v) {
        latinLieDown.setChecked(false);
        latinStand.setChecked(false);
        if (v == latinLieDown) {
            latinLieDown.setChecked(true);
        } else if (v == latinStand) {
            latinStand.setChecked(true);
        }
    }
};

@Override
public void show(){
    // initControl must run before the popup appears because it fills every widget from set;
    // nothing is displayed when no dialog was loaded.
    initControl();
    if(dialog!= null)
        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
}

/**
 * Decides whether the page-break buttons may be used: a nonzero value in item 16384 or in item
 * 16398 rules it out, as does a handling type of 0 or 1 in nested set 24578. With handling type 2,
 * or with no nested set, the result stays true.
 */
private boolean canBreakOnPage() {
    boolean ret = true;

    if (set.getUInt(16384) > 0)
        ret = false;

    // Each later test runs only while ret is still true, so the first failing test decides the
    // result.
    if (ret) {
        if (set.getUInt(16398) > 0)
            ret = false;
    }

    if (ret) {
        HncParameterSet shapeSet = set.getItemSet(24578);
        if (shapeSet != null) {
            int nHandlingType = shapeSet.getUInt(16896);
            if ((nHandlingType == 0)
                || (nHandlingType == 1)) {
                ret = false;
            }
        }
    }

    return ret;
}

/**
 * Asks the host application through the actor's activity; when this returns false, initTableTab
 * disables the whole page-break group.
 */
private boolean isSupportPageBreak() {
    return super.actor.mActivity.getHwpApp().isSupportPageBreak();
}

/**
 * Enables the separator check box as asked, but the line type, width and color controls only when
 * enable is true and the box is in state 1, so turning the group off greys out the line settings
 * while keeping the box's own state.
 */
private void enableBreakCellSeparate(boolean enable) {
    chkCellSeparateLine.setControlEnabled(enable);

    boolean line_setting_enable = false;

    line_setting_enable = (enable && chkCellSeparateLine.getControlChecked() == 1);

    lineTypeBtn.setEnabled(line_setting_enable);
    lineWidthBtn.setEnabled(line_setting_enable);
    lineColorBtn.setEnabled(line_setting_enable);

    lineTypeBtnLabel.setControlEnabled(line_setting_enable);
    lineWidthBtnLabel.setControlEnabled(line_setting_enable);
    lineColorBtnLabel.setControlEnabled(line_setting_enable);
}

/**
 * Sheet-type tests against the value that initTableTab read from item 28927.
 */
private boolean IS_TABLE_SHEET() {
    return (sheetType == HWP_PROPSHEET_TYPE_TABLE);
}

private boolean IS_TABLEBORDER_SHEET() {
    return (sheetType == HWP_PROPSHEET_TYPE_TABLE_BORDER);
}

private boolean IS_TABLETABLEBORDER_SHEET() {
    return (sheetType == HWP_PROPSHEET_TYPE_TABLE_TABLE_BORDER);
}

/**
 * Loads the table tab from set: outer margins, page-break mode, repeat header and the separator
 * line settings.
 */
private    void initTableTab() {

    HncParameterSet pSet = null;

    // Reads back the sheet type that init wrote, so init has to run before this method.
    sheetType = set.getUInt(28927);

    // Margin spins accept 0 to 50 millimetres with two decimals; stored values are in HWP units
    // and are converted on the way in and on the way out.
    leftMarginAll.setMin(0.0);
    leftMarginAll.setMax(50.0);
    leftMarginAll.setDecimal(2);

    rightMarginAll.setMin(0.0);
    rightMarginAll.setMax(50.0);
    rightMarginAll.setDecimal(2);

    topMarginAll.setMin(0.0);
    topMarginAll.setMax(50.0);
    topMarginAll.setDecimal(2);

    bottomMarginAll.setMin(0.0);
    bottomMarginAll.setMax(50.0);
    bottomMarginAll.setDecimal(2);

    int curLeft = set.getInt(16899);
    leftMarginAll.setCur(UnitConverter.hwpUnitToMmFloat(curLeft));

    int curRight = set.getInt(16900);
    rightMarginAll.setCur(UnitConverter.hwpUnitToMmFloat(curRight));

    int curTop = set.getInt(16901);
    topMarginAll.setCur(UnitConverter.hwpUnitToMmFloat(curTop));

    int curBottom = set.getInt(16902);
    bottomMarginAll.setCur(UnitConverter.hwpUnitToMmFloat(curBottom));

    // All three page-break buttons share one enabled state; saveTableProperty tests only the cell
    // button to decide whether to write the break type.
    boolean mNextPage = canBreakOnPage();
    pageBreakTableBtn.setEnabled(mNextPage);
    pageBreakCellBtn.setEnabled(mNextPage);
    pageBreakNoneBtn.setEnabled(mNextPage);

    // Starting state before stored values are applied: the repeat header box gets state 3, which
    // differs from the 1 and 2 used elsewhere, and both dependent groups are enabled.
    chkRepeatHeader.setControlChecked(3);
    chkRepeatHeader.setControlEnabled(true);
    enableBreakCellSeparate(true);

    // Without item 16896 the mode counts as break by cell, but no button is checked. With it, the
    // stored value becomes the mode; for example a stored 1 checks the table button, and a value
    // above 2 checks none of them.
    int nPageBreakType = HWPTABLE_BREAK_CELL;
    if (set.itemExists(16896)) {
        nPageBreakType = HWPTABLE_BREAK_NONE;
        nPageBreakType += (int) set.getUInt(16896);

        switch (nPageBreakType) {
        case HWPTABLE_BREAK_NONE:
            pageBreakNoneBtn.setChecked(true);
            break;
        case HWPTABLE_BREAK_TABLE:
            pageBreakTableBtn.setChecked(true);
            break;
        case HWPTABLE_BREAK_CELL:
            pageBreakCellBtn.setChecked(true);
            break;
        default:
            break;
        }
    }

    // A stored repeat-header value of 1 checks the box and anything else unchecks it. Afterwards
    // repeat header and the separator are turned off when the break buttons are disabled or the
    // mode is none.
    if (isSupportPageBreak()) {
        if (set.itemExists(16897)) {
            int selectedValue = (int) (set.getUInt(16897));
            chkRepeatHeader.setControlChecked((selectedValue == 1) ? 1
                : 2);
        }

        if (pageBreakCellBtn.isEnabled() == false || nPageBreakType == HWPTABLE_BREAK_NONE) {
            chkRepeatHeader.setControlEnabled(false);
            enableBreakCellSeparate(false);
        }
    } else {
        pageBreakCellBtn.setEnabled(false);
        pageBreakTableBtn.setEnabled(false);
        pageBreakNoneBtn.setEnabled(false);
        chkRepeatHeader.setControlEnabled(false);
        enableBreakCellSeparate(false);
    }

    // Separator line settings live in set itself for a table border sheet and in nested set 24582
    // for table and table-table-border sheets; for any other sheet type pSet stays null and the
    // line controls are not loaded.
    if (IS_TABLEBORDER_SHEET())
        pSet = set;
    else if (IS_TABLETABLEBORDER_SHEET() || IS_TABLE_SHEET())
        pSet = set.getItemSet(24582);

    if (pSet != null) {
        // Values used when an item is missing: unchecked, index -1 for both type and width, and
        // the packed color 0xFF000000.
        int checked = 0;
        int lt = -1;
        int lw = -1;
        int lc = 0xFF000000;
        if (pSet.itemExists(16505))
            checked = (int) pSet.getUInt(16505);

        if (pSet.itemExists(16498))
            lt = (int) pSet.getUInt(16498);
        if (pSet.itemExists(16499))
            lw = (int) pSet.getUInt(16499);
        if (pSet.itemExists(16500))
            lc = (int) pSet.getUInt(16500);

        chkCellSeparateLine.setControlChecked((checked == 1) ? 1 : 2);
        // Recomputes the line controls now that the box state is known: they are enabled only when
        // break by cell is both enabled and checked.
        enableBreakCellSeparate(!pageBreakCellBtn.isEnabled() ? false : pageBreakCellBtn
            .getChecked() == true);

        lineType.setSelectedIndex(lt);
        lineWidth.setSelectedIndex(lw);
        // The same color goes to the button and to the picker, so the picker opens on the current
        // color; stored colors are packed and converted through HwpColorUtil.
        lineColorBtn.setColor(HwpColorUtil.fromPackedColor(lc));
        lineColor.setColor(HwpColorUtil.fromPackedColor(lc));
    }
}

/**
 * Loads the cell tab from nested set 532, which init has already found to exist with items, since
 * this method runs only in cell mode.
 */
private    void initCellTab() {
    
    // Cell size spins take 0 to 300 millimetres and cell margins 0 to 50 millimetres, all with two
    // decimals.
    cellWidth.setMin(0.0);
    cellWidth.setMax(300.0);
    cellWidth.setDecimal(2);

    cellHeight.setMin(0.0);
    cellHeight.setMax(300.0);
    cellHeight.setDecimal(2);

    leftMargin.setMin(0.0);
    leftMargin.setMax(50.0);
    leftMargin.setDecimal(2);
    rightMargin.setMin(0.0);
    rightMargin.setMax(50.0);
    rightMargin.setDecimal(2);

    topMargin.setMin(0.0);
    topMargin.setMax(50.0);
    topMargin.setDecimal(2);
    bottomMargin.setMin(0.0);
    bottomMargin.setMax(50.0);
    bottomMargin.setDecimal(2);

    HncParameterSet m_pCurSheetInfo = set.getItemSet(532);

    // The apply-size box is usable when item 16398 is absent or 0; a nonzero value there also
    // blocks page breaks in canBreakOnPage.
    boolean enabled = !set.itemExists(16398)
        || set.getUInt(16398) == 0;
    chkApplyCellSize.setControlEnabled(enabled);

    int dWidth = m_pCurSheetInfo.getInt(16899);
    cellWidth.setCur(UnitConverter.hwpUnitToMmFloat(dWidth));

    int dHeight = m_pCurSheetInfo.getInt(16900);
    cellHeight.setCur(UnitConverter.hwpUnitToMmFloat(dHeight));

    // Size spins start disabled; the apply-size listener enables them once the box is checked.
    cellWidthLabel.setControlEnabled(false);
    cellHeightLabel.setControlEnabled(false);
    cellWidth.setEnabled(false);
    cellHeight.setEnabled(false);

    // A stored 1 checks the inner margin box and leaves the margin spins enabled; any other value
    // unchecks it and disables them, matching innerCellMarginOnCheckedListener.
    if (m_pCurSheetInfo.getUInt(16896) == 1) {
        chkInnerCellMargin.setControlChecked(1);
    } else {
        chkInnerCellMargin.setControlChecked(2);
        leftMarginLabel.setControlEnabled(false);
        rightMarginLabel.setControlEnabled(false);
        topMarginLabel.setControlEnabled(false);
        bottomMarginLabel.setControlEnabled(false);
        leftMargin.setEnabled(false);
        rightMargin.setEnabled(false);
        topMargin.setEnabled(false);
        bottomMargin.setEnabled(false);
    }

    int mtop = m_pCurSheetInfo
        .getInt(16389);
    topMargin.setCur(UnitConverter.hwpUnitToMmFloat(mtop));

    int mbottom = m_pCurSheetInfo
        .getInt(16390);
    bottomMargin.setCur(UnitConverter.hwpUnitToMmFloat(mbottom));

    int mleft = m_pCurSheetInfo
        .getInt(16387);
    leftMargin.setCur(UnitConverter.hwpUnitToMmFloat(mleft));

    int mright = m_pCurSheetInfo
        .getInt(16388);
    rightMargin.setCur(UnitConverter.hwpUnitToMmFloat(mright));

    // Alignment 0, 1 and 2 check top, center and bottom; any other value leaves all three
    // unchecked, which saveCellProperty writes back as 0.
    int align = m_pCurSheetInfo.getUInt(16386);
    if (align == 0) {
        cellTopAlign.setChecked(true);
    } else if (align == 1) {
        cellCenterAlign.setChecked(true);
    } else if (align == 2) {
        cellBottomAlign.setChecked(true);
    }

    // The header box can be changed only when item 28688 of the outer set exists and equals 1; its
    // checked state is still loaded below either way.
    enabled = 
        (set.itemExists(28688) && set.getUInt(28688) == 1) ? true
            : false;
    chkCellHeader.setControlEnabled(enabled);

    int iProtect = m_pCurSheetInfo
        .getUInt(16897);
    chkCellProtect.setControlChecked((iProtect == 1) ? 1
        : 2);

    int iHeader = m_pCurSheetInfo.getUInt(16898);
    chkCellHeader.setControlChecked((iHeader == 1) ? 1
        : 2);

    int iSqueeze = m_pCurSheetInfo.getUInt(16385);
    chkCellSqueeze.setControlChecked((iSqueeze == 1) ? 1
        : 2);

    // Direction 1 checks vertical text with Latin lying down, 2 checks it with Latin standing, and
    // 0 unchecks it and disables both Latin buttons with lie-down preselected. A missing item is
    // treated like 0 except that the box's state is not set; any other value changes nothing.
    if (m_pCurSheetInfo.itemExists(16384) == true) {
        int nDirection = m_pCurSheetInfo
            .getUInt(16384);
        if (nDirection == HWPTDIR_VERTICAL) {
            chkVerticalText.setControlChecked(1);
            latinLieDown.setChecked(true);
        } else if (nDirection == HWPTDIR_VERTICAL_ALL) {
            chkVerticalText.setControlChecked(1);
            latinStand.setChecked(true);
        } else if (nDirection == HWPTDIR_NORMAL) {
            chkVerticalText.setControlChecked(2);
            latinLieDown.setChecked(true);
            latinLieDown.setEnabled(false);
            latinStand.setEnabled(false);
        }
    } else {
        latinLieDown.setChecked(true);
        latinLieDown.setEnabled(false);
        latinStand.setEnabled(false);
    }
}

/**
 * Prepares the tab control for the mode before loading values: in cell mode tab 1 is shown and
 * selected, otherwise the dialog gets the table caption and tab 1 is hidden and detached.
 */
private    void initControl() {
    if (isCellTab) {
        mTab.setVisibleTabItem(1, true);
        mTab.setSelectTabIndex(1);
    } else {
        String title = actor.mActivity
            .getResources()
            .getString(
            R.string.Hwp___Group3___ActionGroup3___IDD_SHEET_TABLE_PROPERTY_CAPTION);

        if (title != null && title.length() > 0) {
            dialog.setTitle(title);
        }

        mTab.setVisibleTabItem(1, false);
        mTab.detachTabItemByIndex(1);
    }

    // The table tab is loaded in both modes; the cell tab only when it was kept.
    initTableTab();

    if (isCellTab) {
        initCellTab();
    }
}

/**
 * Writes the table tab back into set under the same keys initTableTab read, converting each margin
 * from millimetres to HWP units.
 */
private    void saveTableProperty() {
    double curLeftAll = 0;
    double curRightAll = 0;
    double curTopAll = 0;
    double curBottomAll = 0;

    curLeftAll = leftMarginAll.getCur();
    set.setFloat(16899, 4,
        UnitConverter.mmToHwpUnit((float) curLeftAll));

    curRightAll = rightMarginAll.getCur();
    set.setFloat(16900, 4,
        UnitConverter.mmToHwpUnit((float) curRightAll));

    curTopAll = topMarginAll.getCur();
    set.setFloat(16901, 4,
        UnitConverter.mmToHwpUnit((float) curTopAll));

    curBottomAll = bottomMarginAll.getCur();
    set.setFloat(16902, 4,
        UnitConverter.mmToHwpUnit((float) curBottomAll));

    // The break type is written only when the buttons were enabled, so a table that cannot break
    // keeps its stored value; if no button is checked, 0 is written.
    if (pageBreakCellBtn.isEnabled() == true) {

        int breakType = 0;
        if (pageBreakCellBtn.getChecked())
            breakType = HWPTABLE_BREAK_CELL;
        else if (pageBreakTableBtn.getChecked())
            breakType = HWPTABLE_BREAK_TABLE;
        else if (pageBreakNoneBtn.getChecked())
            breakType = HWPTABLE_BREAK_NONE;
        set.setUInt(16896, 6, breakType);
    }

    // Repeat header is written as 1 or 0 only while the box is enabled; otherwise the stored value
    // is left unchanged.
    if (chkRepeatHeader.getControlEnabled() == true)
        set.setUInt(16897, 6,
            (int) ((chkRepeatHeader.getControlChecked() == 1) ? 1 : 0));

    HncParameterSet pSet = null;

    // Same choice of parameter set as in initTableTab, so the line settings go back to where they
    // were read from.
    if (IS_TABLEBORDER_SHEET())
        pSet = set;
    else if (IS_TABLETABLEBORDER_SHEET() || IS_TABLE_SHEET())
        pSet = set.getItemSet(24582);

    int checked = 0;

    if (pSet != null) {
        // Type and width are written as the lists' selected indices, which the type listener keeps
        // in step, and the color comes from the button that the picker updates.
        checked = (chkCellSeparateLine.getControlChecked() == 1) ? 1 : 0;
        pSet.setUInt(16505, 6, checked);
        pSet.setUInt(16498, 7, lineType.getSelectedIndex());
        pSet.setUInt(16499, 7, lineWidth.getSelectedIndex());
        pSet.setUInt(16500, 8,
            HwpColorUtil.toPackedColor(lineColorBtn.getColor()));

    }

}

/**
 * Writes the cell tab back into nested set 532; it runs only in cell mode, where init found that
 * set with items.
 */
private void saveCellProperty()
{
    HncParameterSet pSet = set.getItemSet(532);
    pSet.setFloat(16899, 4, UnitConverter.mmToHwpUnit((float) cellWidth.getCur()));
    pSet.setFloat(16900,    4, UnitConverter.mmToHwpUnit((float) cellHeight.getCur()));

    // The apply-size flag is written only if set already holds item 28684.
    if (set.itemExists(28684) == true)
        set.setUInt(28684, 6,
            (int) ((chkApplyCellSize.getControlChecked() == 1) ? 1 : 0));

    pSet.setUInt(16896, 6,
        (int) ((chkInnerCellMargin.getControlChecked() == 1) ? 1 : 0));

    pSet.setFloat(16389, 4, UnitConverter.mmToHwpUnit((float) topMargin.getCur()));
    pSet.setFloat(16390, 4, UnitConverter.mmToHwpUnit((float) bottomMargin.getCur()));
    pSet.setFloat(16387, 4, UnitConverter.mmToHwpUnit((float) leftMargin.getCur()));
    pSet.setFloat(16388, 4, UnitConverter.mmToHwpUnit((float) rightMargin.getCur()));
    
    // Top wins when it is checked; otherwise center gives 1 and bottom gives 2, and with nothing
    // checked 0 is written.
    int align = 0;
    if (!cellTopAlign.getChecked()) {
        if (cellCenterAlign.getChecked())
            align = 1;
        else if (cellBottomAlign.getChecked())
            align = 2;
        else
            align = 0;
    }

    pSet.setUInt(16386, 6, (int) align);
    pSet.setUInt(16897, 6,(int)  ((chkCellProtect.getControlChecked() == 1) ? 1 : 0));
    pSet.setUInt(16898, 6, (int) ((chkCellHeader.getControlChecked() == 1) ? 1 : 0));
    pSet.setUInt(16385, 6, (int) ((chkCellSqueeze.getControlChecked() == 1) ? 1 : 0));
    
    // Vertical text with Latin lying down writes 1 and with Latin standing writes 2; an unchecked
    // box writes 0 whatever the Latin buttons show.
    if (chkVerticalText.getControlChecked() == 1) {
        if (latinLieDown.getChecked())
            pSet.setUInt(16384, 9, HWPTDIR_VERTICAL);
        else
            pSet.setUInt(16384, 9, HWPTDIR_VERTICAL_ALL);
    } else {
        pSet.setUInt(16384, 9, HWPTDIR_NORMAL);
    }
}

@Override
public    void getControls() {
    // Looks up each widget of the loaded layout by its string id and casts it to its widget class;
    // OK and cancel are also marked as dialog controls.
    mTab = (Tab) findById("{Hwp___Group3___ActionGroup3___IDD_SHEET_TABLE_CELL_PROPERTY_CAPTION}");
    okBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_SHEET_TABLE_CELL_PROPERTY_IDOK}");
    okBtn.setContainerType(Attribute.ContainerType.Dialog);    
    cancelBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_SHEET_TABLE_CELL_PROPERTY_IDCANCEL}");
    cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

    pageBreakCellBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDC_BUTTON_PAGE_BREAK_CELL}");
    pageBreakTableBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDC_BUTTON_PAGE_BREAK_TABLE}");
    pageBreakNoneBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDC_BUTTON_PAGE_BREAK_NONE}");

    chkRepeatHeader = (Check) findById("{Hwp___Group3___ActionGroup3___IDC_CHECK_REPEAT_HEADER}");
    chkCellSeparateLine = (Check) findById("{Hwp___Group3___ActionGroup3___IDC_CHECK_BREAK_CELL_SEPARATE_LINE}");
    lineTypeBtnLabel = (Label) findById("{Hwp___Group3___ActionGroup3___IDC_STATIC_BREAK_CELL_SEPARATE_LINE_TYPE}");
    lineTypeBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDC_BREAK_CELL_SEPARATE_LINE_TYPE}");
    lineType = (List) findById("{IDC_LIST_LineType}");
    lineWidthBtnLabel = (Label) findById("{Hwp___Group3___ActionGroup3___IDC_STATIC_BREAK_CELL_SEPARATE_LINE_WIDTH}");
    lineWidthBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDC_BREAK_CELL_SEPARATE_LINE_WIDTH}");
    lineWidth = (List) findById("{IDC_LIST_LineWeight}");
    lineColorBtnLabel = (Label) findById("{Hwp___Group3___ActionGroup3___IDC_STATIC_BREAK_CELL_SEPARATE_LINE_COLOR}");
    lineColorBtn = (ColorButton) findById("{Hwp___Group3___ActionGroup3___IDC_BREAK_CELL_SEPARATE_LINE_COLOR}");
    lineColor = (ColorPickerCtrl) findById("{Hwp___Group3___ActionGroup3___IDC_BREAK_CELL_COLORPICKCTRL_LineColor}");

    leftMarginAll = (Spin) findById("{Hwp___Group3___ActionGroup3___IDC_SPIN_MARGIN_LEFT}");
    rightMarginAll = (Spin) findById("{Hwp___Group3___ActionGroup3___IDC_SPIN_MARGIN_RIGHT}");
    topMarginAll = (Spin) findById("{Hwp___Group3___ActionGroup3___IDC_SPIN_MARGIN_TOP}");
    bottomMarginAll = (Spin) findById("{Hwp___Group3___ActionGroup3___IDC_SPIN_MARGIN_BOTTOM}");
    
    chkApplyCellSize = (Check) findById("{Hwp___Group3___ActionGroup3___IDC_CHECK_APPLY_SIZE}");
    cellWidth =     (Spin) findById("{Hwp___Group3___ActionGroup3___IDC_SPIN_WIDTH}");
    cellHeight =     (Spin) findById("{Hwp___Group3___ActionGroup3___IDC_SPIN_HEIGHT}");
    cellWidthLabel = (Label) findById("{Hwp___Group3___ActionGroup3___IDC_STATIC_WIDTH}");
    cellHeightLabel =     (Label) findById("{Hwp___Group3___ActionGroup3___IDC_STATIC_HEIGHT}");
    
    chkInnerCellMargin = (Check) findById("{Hwp___Group3___ActionGroup3___IDC_CHECK_HAS_MARGIN}");
    leftMargin =     (Spin) findById("{Hwp___Group3___ActionGroup3___IDC_SPIN_CELL_MARGIN_LEFT}");
    rightMargin =     (Spin) findById("{Hwp___Group3___ActionGroup3___IDC_SPIN_CELL_MARGIN_RIGHT}");
    topMargin =     (Spin) findById("{Hwp___Group3___ActionGroup3___IDC_SPIN_CELL_MARGIN_TOP}");
    bottomMargin =     (Spin) findById("{Hwp___Group3___ActionGroup3___IDC_SPIN_CELL_MARGIN_BOTTOM}");
    leftMarginLabel =     (Label) findById("{Hwp___Group3___ActionGroup3___IDC_STATIC_CELL_MARGIN_LEFT}");
    rightMarginLabel =     (Label) findById("{Hwp___Group3___ActionGroup3___IDC_STATIC_CELL_MARGIN_RIGHT}");
    topMarginLabel =     (Label) findById("{Hwp___Group3___ActionGroup3___IDC_STATIC_CELL_MARGIN_TOP}");
    bottomMarginLabel =     (Label) findById("{Hwp___Group3___ActionGroup3___IDC_STATIC_CELL_MARGIN_BOTTOM}");

    cellTopAlign = (Button) findById("{Hwp___Group3___ActionGroup3___IDC_BUTTON_CELL_ALIGN_TOP}");
    cellCenterAlign = (Button) findById("{Hwp___Group3___ActionGroup3___IDC_BUTTON_CELL_ALIGN_CENTER}");
    cellBottomAlign = (Button) findById("{Hwp___Group3___ActionGroup3___IDC_BUTTON_CELL_ALIGN_BOTTOM}");
    
    chkCellSqueeze = (Check) findById("{Hwp___Group3___ActionGroup3___IDC_CHECK_SQUEEZE}");
    chkCellProtect = (Check) findById("{Hwp___Group3___ActionGroup3___IDC_CHECK_PROTECTED}");
    chkCellHeader = (Check) findById("{Hwp___Group3___ActionGroup3___IDC_CHECK_HEADER}");

    chkVerticalText = (Check) findById("{Hwp___Group3___ActionGroup3___IDC_CHECK_TEXT_DIRECTION}");
    latinLieDown = (Button) findById("{Hwp___Group3___ActionGroup3___IDC_BUTTON_LATIN_LIE_DOWN}");
    latinStand = (Button) findById("{Hwp___Group3___ActionGroup3___IDC_BUTTON_LATIN_STAND}");
}

/**
 * Attaches the listeners; the cell tab widgets are wired in both modes, even when their tab has
 * been detached.
 */
@Override
    public    void addListener() {

    // Ok
okBtn.setOnClickListener(new View.OnClickListener()
    {
        @Override
        public     void onClick(View v)
        {
            // The set is filled before actor.execute so the action receives the edited values; the
            // cell part is saved only in cell mode.
            saveTableProperty();
            if (isCellTab) {
                saveCellProperty();
            }
        
            actor.execute(set);
            dialog.dismiss();
        }
    });
        
    // Cancel
cancelBtn.setOnClickListener(new View.OnClickListener()
    {
        @Override
        public     void onClick(View v)
        {
            // Cancel skips both save methods and execute, so widget edits never reach set.
            dialog.dismiss();
        }
    });

    // page break buttons listener
    pageBreakCellBtn.setOnClickListener(pageBreakOnClickListener);
    pageBreakTableBtn.setOnClickListener(pageBreakOnClickListener);
    pageBreakNoneBtn.setOnClickListener(pageBreakOnClickListener);
    
    // cell separate line check box listener
    chkCellSeparateLine.setOnCheckedListener(cellSeparateOnCheckedListener);

    // cell separate line type ComboBox listener
    lineType.setSelectListener(lineTypeSelectedListener);
    lineColor.setControlListener(colorControlListener);

    chkApplyCellSize.setOnCheckedListener(applyCellSizeOnCheckedListener);
    chkInnerCellMargin.setOnCheckedListener(innerCellMarginOnCheckedListener);

    cellTopAlign.setOnClickListener(cellAlignOnClickListener);
    cellCenterAlign.setOnClickListener(cellAlignOnClickListener);
    cellBottomAlign.setOnClickListener(cellAlignOnClickListener);
    
    chkVerticalText.setOnCheckedListener(verticalTextOnCheckedListener);
    latinLieDown.setOnClickListener(latinOnClickListener);
    latinStand.setOnClickListener(latinOnClickListener);
    

}

@Override
public    void init() {

    // Picks the mode, records the matching sheet type and loads the layout.
    context = actor.getContext();
    set = actor.getDefault();
    
    HncParameterSet pSet = set.getItemSet(532);
    // Cell mode needs nested set 532 to exist and hold at least one item, counted through its
    // native handle.
    isCellTab = pSet != null && HncParameterSet.nativeGetItemCount(pSet.handle) > 0;

    // Stores the sheet type that initTableTab reads back: table (3) in cell mode,
    // table-table-border (6) otherwise; both select nested set 24582 for the separator line.
    if (isCellTab) {
        set.setUInt(28927, 6,
            HWP_PROPSHEET_TYPE_TABLE);
    } else {
        set.setUInt(28927, 6,
            HWP_PROPSHEET_TYPE_TABLE_TABLE_BORDER);
    }

    // Resolves the layout resource id from its file name and loads the dialog that show later
    // displays.
    int id = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_table_cell_property_dlg.xml");
    this.dialog = Loader.getInstance().loadDialog(context, id);
}

}
