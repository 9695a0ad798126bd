package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.view.View;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.R;

/**
 * Updaters that refresh chart controls in the shape workspace from the sets returned by
 * getDefaultChartSet. Each one returns without changes when the control has no view context.
 */
public class ShapeWSActor {

    /**
     * Shows or hides the series-on panel by chart type, then sets the combo's enabled state and
     * selection from the meta set.
     */
    public class PlotSeriesOnUpdater implements IUpdater {
        @Override
        public void updateView(IControl cSub, int param) {
            Combo pCtrl = (Combo) cSub;

            Context context = cSub.getViewContext();
            if (context == null) {
                return;
            }

            Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
            if (ws == null) {
                return;
            }

            WorkspaceItem wsItem = ws.getSelectItem();
            if (wsItem == null) {
                return;
            }

            Tab tab = wsItem.findWorkspaceItemTab();
            if (tab == null) {
                return;
            }

            TabItem chartTabItem = (TabItem) tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_ShapeWS_Tab_Chart}"));
            int idWSchartPage = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}");
            LinearPanel wsChartPage = (LinearPanel) chartTabItem.findById(idWSchartPage);

            HncParameterSet cParaSet = getDefaultChartSet(45744);
            // Each missing item or control ends the refresh without changes, leaving the panel and
            // combo as the previous refresh set them.
            if (!cParaSet.itemExists(40969)) {
                return;
            }

            HncParameterSet cMetaSet = cParaSet.getItemSet(40969);

            if (!cMetaSet.itemExists(40979)) {
                return;
            }

            int nChartType = cMetaSet.getUInt(40979);

            int idSeriesOn = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SeriesOn}");

            LinearPanel pSeriesPage = (LinearPanel) wsChartPage.findById(idSeriesOn);
            if (pSeriesPage == null) {
                return;
            }

            // Series options are shown only for these chart types
            if (nChartType == 1
                    || nChartType == 5
                    || nChartType == 0
                    || nChartType == 8
                    || nChartType == 2) {
                pSeriesPage.setControlVisible(View.VISIBLE);
            }
            else {
                pSeriesPage.setControlVisible(View.GONE);
                // Returning here leaves the combo's enabled state and selection untouched for
                // chart types without series options.
                return;
            }

            boolean bEnable = false;
            int nValue = 0;
            if (cMetaSet.itemExists(40985)) {
                nValue = cMetaSet.getUInt(40985);
                bEnable = nValue == 1;
            }

            // The combo is enabled only when 40985 exists and equals 1. A missing item leaves it
            // disabled.
            pCtrl.setControlEnabled(bEnable);

            if (!cMetaSet.itemExists(40984)) {
                return;
            }

            nValue = cMetaSet.getUInt(40984);
            // Index order is inverted against the stored value: 1 selects index 0, and 0 or any
            // other value selects index 1. The combo's item order has to match this.
            pCtrl.setSelectedIndex(nValue == 1 ? 0 : 1);
        }
    }

    /**
     * Shows the data-bar format panel and fills its overlap and gap spins from the meta set.
     */
    public class FormatDataBarUpdater implements IUpdater {
        @Override
        public void updateView(IControl cSub, int param) {
            Context context = cSub.getViewContext();
            if (context == null) {
                return;
            }

            Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
            if (ws == null) {
                return;
            }

            WorkspaceItem wsItem = ws.getSelectItem();
            if (wsItem == null) {
                return;
            }

            TabItem chartTabItem = (TabItem) wsItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_ShapeWS_Tab_Chart}"));
            int idWSchartPage = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}");

            LinearPanel wsChartPage = (LinearPanel) chartTabItem.findById(idWSchartPage);

            HncParameterSet cParaSet = getDefaultChartSet(45744);

            if (!cParaSet.itemExists(40969)) {
                return;
            }

            HncParameterSet cMetaSet = cParaSet.getItemSet(40969);

            if (!cMetaSet.itemExists(40979)) {
                return;
            }

            int nChartType = cMetaSet.getUInt(40979);

            int idFormatDataBar = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_FormatDataBar}");

            LinearPanel formatDataBar = (LinearPanel) wsChartPage.findById(idFormatDataBar);

            // The panel is visible only for chart type 1. If it is not found, other types do not
            // return here, so the overlap and gap spins below are still written.
            if (nChartType == 1) {
                if (formatDataBar != null) {
                    formatDataBar.setControlVisible(View.VISIBLE);
                }
            }
            else if (formatDataBar != null) {
                formatDataBar.setControlVisible(View.GONE);
                return;
            }

            float nValue = 0.0f;

            if (cMetaSet.itemExists(40961)) {
                nValue = cMetaSet.getFloat(40961);
                Spin spinOverlap = (Spin) wsChartPage.findById(FrameEngine.getInstance().getStringManager().getIdByString
                        (context, "{IDC_WS_Series_Overlap}"));

                if (spinOverlap != null) {
                    // The stored value is shown scaled by 100; for example, 0.25 appears as 25.
                    // Each spin is set only when its own item exists, and otherwise keeps its
                    // previous value.
                    spinOverlap.setCur(nValue * 100);
                }
            }

            if (cMetaSet.itemExists(40962)) {
                nValue = cMetaSet.getFloat(40962);
                Spin spinGap = (Spin) wsChartPage.findById(FrameEngine.getInstance().getStringManager().getIdByString
                        (context, "{IDC_WS_Series_Gap}"));

                if (spinGap != null) {
                    spinGap.setCur(nValue * 100);
                }
            }
        }
    }

    /**
     * Refills the label-position combo with the positions allowed for the current chart type, then
     * selects the stored one.
     */
    public class DataLabelPositionUpdater implements IUpdater {
        @Override
        public void updateView(IControl cSub, int param) {
            Context context = cSub.getViewContext();
            if (context == null) {
                return;
            }

            HncParameterSet cParaSet;

            cParaSet = getDefaultChartSet(45749);

            HncParameterSet cMetaSet = cParaSet.getItemSet(40973);

            Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
            if (ws == null) {
                return;
            }

            WorkspaceItem wsItem = ws.getSelectItem();
            if (wsItem == null) {
                return;
            }

            TabItem chartTabItem = (TabItem) wsItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_ShapeWS_Tab_Chart}"));
            int idDataLabelPositions = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_DataLabelPositions}");

            LinearPanel pLabelCtrl = (LinearPanel) chartTabItem.findById(idDataLabelPositions);

            if (cMetaSet == null) {
                if (pLabelCtrl != null) {
                    pLabelCtrl.setControlVisible(View.GONE);
                }
                return;
            }
            else {
                // The panel has to be shown again here, because an earlier refresh may have hidden
                // it through the null branch or the default branch below.
                pLabelCtrl.setControlVisible(View.VISIBLE);
            }

            Combo pCombo = (Combo) cSub;
            // Cleared before the chart-type switch, so repeated refreshes do not stack duplicate
            // captions and the default branch leaves the combo empty.
            pCombo.removeAllItems();

            String strBottom = FrameEngine.getInstance().getStringManager().getStringById(context,
                    R.string.IDS_ShapeWS_DataLabel_Bottom);
            String strCenter = FrameEngine.getInstance().getStringManager().getStringById(context,
                    R.string.IDS_ShapeWS_DataLabel_Center);
            String strInsideBase = FrameEngine.getInstance().getStringManager().getStringById(context,
                    R.string.IDS_ShapeWS_DataLabel_InBase);
            String strInsideEnd = FrameEngine.getInstance().getStringManager().getStringById(context,
                    R.string.IDS_ShapeWS_DataLabel_InEnd);
            String strLeft = FrameEngine.getInstance().getStringManager().getStringById(context,
                    R.string.IDS_ShapeWS_DataLabel_Left);
            String strOutEnd = FrameEngine.getInstance().getStringManager().getStringById(context,
                    R.string.IDS_ShapeWS_DataLabel_OutEnd);
            String strRight = FrameEngine.getInstance().getStringManager().getStringById(context,
                    R.string.IDS_ShapeWS_DataLabel_Right);
            String strTop = FrameEngine.getInstance().getStringManager().getStringById(context,
                    R.string.IDS_ShapeWS_DataLabel_Top);

            int nChartType = cMetaSet.getUInt(40979);
            // Types 5, 9, 8 and 2 share the same five positions, and 6, 4 and 14 share three. Any
            // type not listed hides the panel and leaves the combo empty.
            switch (nChartType) {
                case 1:
                    pCombo.addItem(strCenter);
                    pCombo.addItem(strInsideEnd);
                    pCombo.addItem(strInsideBase);
                    pCombo.addItem(strOutEnd);
                    break;
                case 5:
                case 9:
                    pCombo.addItem(strCenter);
                    pCombo.addItem(strLeft);
                    pCombo.addItem(strRight);
                    pCombo.addItem(strTop);
                    pCombo.addItem(strBottom);
                    break;
                case 6:
                case 4:
                case 14:
                    pCombo.addItem(strCenter);
                    pCombo.addItem(strInsideEnd);
                    pCombo.addItem(strOutEnd);
                    break;
                case 8:
                    pCombo.addItem(strCenter);
                    pCombo.addItem(strLeft);
                    pCombo.addItem(strRight);
                    pCombo.addItem(strTop);
                    pCombo.addItem(strBottom);
                    break;
                case 2:
                    pCombo.addItem(strCenter);
                    pCombo.addItem(strLeft);
                    pCombo.addItem(strRight);
                    pCombo.addItem(strTop);
                    pCombo.addItem(strBottom);
                    break;

                default:
                    if (pLabelCtrl != null) {
                        pLabelCtrl.setControlVisible(View.GONE);
                    }
                    return;
            }

            int nPos = cMetaSet.getUInt(40967);
            // Selection matches on caption text, so it works only when the stored position's
            // caption was added above. For example, with chart type 1 a stored 5 looks for the
            // Left caption, which that type never adds. Values 1 and above 8 make no selection
            // call.
            switch (nPos) {
                case 0:
                    pCombo.setSelectedByCaption(strBottom);
                    break;
                case 2:
                    pCombo.setSelectedByCaption(strCenter);
                    break;
                case 3:
                    pCombo.setSelectedByCaption(strInsideBase);
                    break;
                case 4:
                    pCombo.setSelectedByCaption(strInsideEnd);
                    break;
                case 5:
                    pCombo.setSelectedByCaption(strLeft);
                    break;
                case 6:
                    pCombo.setSelectedByCaption(strOutEnd);
                    break;
                case 7:
                    pCombo.setSelectedByCaption(strRight);
                    break;
                case 8:
                    pCombo.setSelectedByCaption(strTop);
                    break;
            }
        }
    }

    /**
     * Shows the data-label content checks that fit the chart type and sets each check's state.
     */
    public class DataLabelContainsUpdater implements IUpdater {
        @Override
        public void updateView(IControl cSub, int param) {
            Context context = cSub.getViewContext();
            if (context == null) {
                return;
            }

            HncParameterSet cParaSet = getDefaultChartSet(45749);

            HncParameterSet cMetaSet = cParaSet.getItemSet(40973);

            if (cMetaSet == null) {
                // Only the control being updated is hidden here. The other data-label checks keep
                // their visibility.
                Check chkCtrl = (Check) cSub;
                chkCtrl.setControlVisible(View.GONE);
                return;
            }

            Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
            if (ws == null) {
                return;
            }

            WorkspaceItem wsItem = ws.getSelectItem();
            if (wsItem == null) {
                return;
            }

            Tab tab = wsItem.findWorkspaceItemTab();
            TabItem chartTabItem = (TabItem) tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context,
                    "{IDC_ShapeWS_Tab_Chart}"));

            int idSeriesName = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_SeriesName}");
            int idCategoryName = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_CategoryName}");
            int idValue = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_Value}");
            int idPercent = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_Percent}");
            int idBubbleSize = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_BubbleSize}");

            Check chkSeriesName = (Check)chartTabItem.findById(idSeriesName);
            Check chkCategory = (Check)chartTabItem.findById(idCategoryName);
            Check chkValue = (Check)chartTabItem.findById(idValue);
            Check chkPercent = (Check)chartTabItem.findById(idPercent);
            Check chkBubbleSize = (Check)chartTabItem.findById(idBubbleSize);

            // All five are hidden first, so a check shown for the previous chart type does not
            // stay visible. The switch then shows only the ones this type uses, and types not
            // listed show none.
            chkSeriesName.setControlVisible(View.GONE);
            chkCategory.setControlVisible(View.GONE);
            chkValue.setControlVisible(View.GONE);
            chkPercent.setControlVisible(View.GONE);
            chkBubbleSize.setControlVisible(View.GONE);

            int nChartType = cMetaSet.getUInt(40979);
            // Every listed type shows series name, category and value. Types 6, 4, 14 and 3 add
            // percent, and type 2 adds bubble size.
            switch (nChartType) {
                case 1:
                case 5:
                case 9:
                case 0:
                case 11:
                case 13:
                case 7:
                case 12:
                case 8:
                    chkSeriesName.setControlVisible(View.VISIBLE);
                    chkCategory.setControlVisible(View.VISIBLE);
                    chkValue.setControlVisible(View.VISIBLE);
                    break;

                case 6:
                case 4:
                case 14:
                case 3:
                    chkSeriesName.setControlVisible(View.VISIBLE);
                    chkCategory.setControlVisible(View.VISIBLE);
                    chkValue.setControlVisible(View.VISIBLE);
                    chkPercent.setControlVisible(View.VISIBLE);
                    break;

                case 2:
                    chkSeriesName.setControlVisible(View.VISIBLE);
                    chkCategory.setControlVisible(View.VISIBLE);
                    chkValue.setControlVisible(View.VISIBLE);
                    chkBubbleSize.setControlVisible(View.VISIBLE);
                    break;

                default:
                    break;
            }

            // States are written even for hidden checks, so they are already right when another
            // chart type shows them. A stored 1 gives state 1, and anything else gives state 2.
            if (cMetaSet.getUInt(40961) == 1) {
                chkSeriesName.setControlChecked(1);
            }
            else {
                chkSeriesName.setControlChecked(2);
            }

            if (cMetaSet.getUInt(40962) == 1) {
                chkCategory.setControlChecked(1);
            }
            else {
                chkCategory.setControlChecked(2);
            }

            if (cMetaSet.getUInt(40963) == 1) {
                chkValue.setControlChecked(1);
            }
            else {
                chkValue.setControlChecked(2);
            }

            if (cMetaSet.getUInt(40964) == 1) {
                chkPercent.setControlChecked(1);
            }
            else {
                chkPercent.setControlChecked(2);
            }

            if (cMetaSet.getUInt(40966) == 1) {
                chkBubbleSize.setControlChecked(1);
            }
            else {
                chkBubbleSize.setControlChecked(2);
            }
        }
    }

    /**
     * Marks the stored legend position among the five position buttons.
     */
    public class LegendPositionUpdater implements IUpdater {
        @Override
        public void updateView(IControl cSub, int param) {
            Context context = cSub.getViewContext();
            if (context == null) {
                return;
            }

            Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
            if (ws == null) {
                return;
            }

            WorkspaceItem wsItem = ws.getSelectItem();
            if (wsItem == null) {
                return;
            }

            Tab tab = wsItem.findWorkspaceItemTab();
            if (tab == null) {
                return;
            }
            TabItem chartTabItem = (TabItem) tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_ShapeWS_Tab_Chart}"));
            if (chartTabItem == null) {
                return;
            }

            Button btnClick = (Button) cSub;
            if (btnClick == null) {
                return;
            }

            HncParameterSet cParaSet = getDefaultChartSet(45745);

            HncParameterSet cMetaSet = cParaSet.getItemSet(40970);
            if (cMetaSet == null) {
                return;
            }

            Button btnLegendPos_Top = (Button) chartTabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_WS_LegendPosition_Top}"));
            Button btnLegendPos_Bottom = (Button) chartTabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_WS_LegendPosition_Bottom}"));
            Button btnLegendPos_Left = (Button) chartTabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_WS_LegendPosition_Left}"));
            Button btnLegendPos_Right = (Button) chartTabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_WS_LegendPosition_Right}"));
            Button btnLegendPos_Corner = (Button) chartTabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_WS_LegendPosition_TopRight}"));

            // The five buttons act as one group. All are cleared, then at most one is checked from
            // 40961. A missing item or a value outside 0 to 4 leaves all five unchecked.
            btnLegendPos_Top.setChecked(false);
            btnLegendPos_Bottom.setChecked(false);
            btnLegendPos_Left.setChecked(false);
            btnLegendPos_Right.setChecked(false);
            btnLegendPos_Corner.setChecked(false);

            if (cMetaSet.itemExists(40961)) {
                int nPosType = cMetaSet.getUInt(40961);
                // 3 maps to Top, 0 to Bottom, 1 to Left, 2 to Right, and 4 to the top-right corner
                // button. Toggle mode is switched on before a button is checked.
                switch (nPosType) {
                    case 3:
                        if (!btnLegendPos_Top.getToggle()) {
                            btnLegendPos_Top.setToggle(true);
                        }
                        btnLegendPos_Top.setChecked(true);
                        break;
                    case 0:
                        if (!btnLegendPos_Bottom.getToggle()) {
                            btnLegendPos_Bottom.setToggle(true);
                        }
                        btnLegendPos_Bottom.setChecked(true);
                        break;
                    case 1:
                        if (!btnLegendPos_Left.getToggle()) {
                            btnLegendPos_Left.setToggle(true);
                        }
                        btnLegendPos_Left.setChecked(true);
                        break;
                    case 2:
                        if (!btnLegendPos_Right.getToggle()) {
                            btnLegendPos_Right.setToggle(true);
                        }
                        btnLegendPos_Right.setChecked(true);
                        break;
                    case 4:
                        if (!btnLegendPos_Corner.getToggle()) {
                            btnLegendPos_Corner.setToggle(true);
                        }
                        btnLegendPos_Corner.setChecked(true);
                        break;
                }
            }
        }
    }

    /**
     * Sets the legend overlay check from the stored value.
     */
    public class LegendOverlayUpdater implements IUpdater {
        @Override
        public void updateView(IControl pCtrl, int param) {
            Check pCheck = (Check) pCtrl;

            Context context = pCheck.getViewContext();
            if (context == null) {
                return;
            }

            HncParameterSet cParaSet = getDefaultChartSet(45745);

            HncParameterSet cMetaSet = cParaSet.getItemSet(40970);
            if (cMetaSet == null) {
                // Without the meta set, the check is put in state 1. With the set but no 40962
                // item, its state is left unchanged.
                pCheck.setControlChecked(1);
                return;
            }

            if (cMetaSet.itemExists(40962)) {
                int nValue = cMetaSet.getUInt(40962);
                if (nValue == 1) {
                    pCheck.setControlChecked(1);
                }
                else {
                    pCheck.setControlChecked(2);
                }
            }
        }
    }

    /**
     * Sets the category-axis crossing combo, the value spin and the reverse check from the axis
     * set.
     */
    public class AxisCategoryCrossesUpdater implements IUpdater {
        @Override
        public void updateView(IControl cSub, int param) {
            Context context = cSub.getViewContext();
            if (context == null) {
                return;
            }

            Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
            if (ws == null) {
                return;
            }

            WorkspaceItem wsItem = ws.getSelectItem();
            if (wsItem == null) {
                return;
            }

            Tab tab = wsItem.findWorkspaceItemTab();
            if (tab == null) {
                return;
            }

            TabItem chartTabItem = (TabItem) tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_ShapeWS_Tab_Chart}"));
            if (chartTabItem == null) {
                return;
            }

            int idPageAxis = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HorizontalAxisPage}");

            LinearPanel pAxisCategoryCrosses = (LinearPanel) chartTabItem.findById(idPageAxis);

            int idAxisCrosses = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_AxisCrosses}");
            int idCrossesValue = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_Value}");
            int idCrossesMax = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_ValueReverse}");

            Combo comboAxisCategoryCrosses = (Combo) pAxisCategoryCrosses.findById(idAxisCrosses);
            if (comboAxisCategoryCrosses == null) {
                return;
            }

            Spin spinValue = (Spin) pAxisCategoryCrosses.findById(idCrossesValue);
            if (spinValue == null) {
                return;
            }

            Check chkCrossesMax = (Check) pAxisCategoryCrosses.findById(idCrossesMax);
            if (chkCrossesMax == null) {
                return;
            }

            HncParameterSet cParaSet = getDefaultChartSet(45748);
            if (!cParaSet.itemExists(40967)) {
                // Only the value spin is disabled here; the combo and the check keep their
                // previous state. When 40961 is missing below, nothing is changed at all.
                spinValue.setControlEnabled(false);
                return;
            }

            HncParameterSet cAxisSet = cParaSet.getItemSet(40967);

            if (!cAxisSet.itemExists(40961)) {
                return;
            }

            HncParameterSet cCrossesAtSet = cAxisSet.getItemSet(40961);

            spinValue.setCur(1.0); //Spin 컨트롤의 디폴트값은 1로 함

            if (cCrossesAtSet.itemExists(40969)) {
                int nAxisCrosses = cCrossesAtSet.getUInt(40969);
                // Stored value and combo index do not match one to one: 0 selects index 0, 3
                // selects index 1, and 1 selects index 2. Any other value leaves the combo as it
                // was. The spin is enabled only with index 1.
                switch (nAxisCrosses) {
                    case 0:
                        comboAxisCategoryCrosses.setSelectedIndex(0);
                        spinValue.setControlEnabled(false);
                        break;
                    case 1:
                        comboAxisCategoryCrosses.setSelectedIndex(2);
                        spinValue.setControlEnabled(false);
                        break;
                    case 3:
                        comboAxisCategoryCrosses.setSelectedIndex(1);
                        spinValue.setControlEnabled(true);
                        break;
                }
            }

            if (cCrossesAtSet.itemExists(40970)) {
                // An explicit crossing value wins over the 40969 choice above. It forces combo
                // index 1 and enables the spin even when the switch picked index 0 or 2, so this
                // block must stay after the switch.
                comboAxisCategoryCrosses.setSelectedIndex(1);
                spinValue.setControlEnabled(true);

                float nValue = cCrossesAtSet.getFloat(40970);
                spinValue.setCur(nValue);
            }

            if (cCrossesAtSet.itemExists(40965)) {
                int nValue = cCrossesAtSet.getUInt(40965);
                // This is inverted against the other checks in this file. A stored 0 gives state
                // 1, and any other value gives state 2.
                if (nValue == 0) {
                    chkCrossesMax.setControlChecked(1);
                }
                else {
                    chkCrossesMax.setControlChecked(2);
                }
            }
        }
    }
}
