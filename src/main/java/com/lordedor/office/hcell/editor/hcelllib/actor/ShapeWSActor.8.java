package com.lordedor.office.hcell.editor.hcelllib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

// Chart-axis actors of the shape worksheet editor. Each actor reads the state of its
// controls and sends the matching axis settings to the engine.
public class ShapeWSActor {

    // 축 서식 - 눈금 눈금표시
    public class AxisTickMarksActor implements IActor {
        /**
         * Live preview and command dispatch are not used by these axis actors. Both return false,
         * and only run(IControl) sends settings.
         */
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl widget) {
            Context context = widget.getViewContext();
            if (context == null) return false;
            // The frame activity must be an HCell; the cast throws for any other type.
            HCell act = (HCell)FrameEngine.getInstance().getFrameActivity();

            // Each axis actor builds the same nesting: this outer request holds an axis display
            // set, which may hold an inner set under 40961. Nothing reaches the engine until
            // execute is called.
            HncParameterSet hRequestActive = new HncParameterSet(32831);

            Frame mainFrame = act.getMainFrame();
            if (mainFrame == null) return false;
            Workspace workspace = mainFrame.getWorkspace();
            if (workspace == null) return false;
            TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            if (tabItem == null) return false;

            LinearPanel verticalAxisPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}"));
            if (verticalAxisPanel == null) return false;

            LinearPanel horizontalAxisPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HorizontalAxisPage}"));
            if (horizontalAxisPanel == null) return false;

            int id_majorCombo = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisTickMajor}");
            int id_minorCombo = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisTickMinor}");

            // Obtained after the last early return, so this action always reaches execute and
            // release below.
            HclAppAction hclViewAction = act.mHclViewLayout.getAppAction(45748);

            // The vertical panel is tested first, so if both panels report 0 only the vertical
            // settings are sent. If neither reports 0, the request is still executed, with no axis
            // item in it.
            if (verticalAxisPanel.getControlVisible() == 0) {

                HncParameterSet hAxisDispDat = new HncParameterSet(40966);
                HncParameterSet hAxisDatDepDat = new HncParameterSet(40961);

                Combo majorCombo = (Combo)verticalAxisPanel.findById(id_majorCombo);
                Combo minorCombo = (Combo)verticalAxisPanel.findById(id_minorCombo);

                hAxisDatDepDat.setUInt(40966, 6, majorCombo.getSelectedIndex());
                hAxisDatDepDat.setUInt(40967, 6, minorCombo.getSelectedIndex());

                hAxisDispDat.setItemSet(40961, hAxisDatDepDat);
                hRequestActive.setItemSet(40966, hAxisDispDat);
            } else if (horizontalAxisPanel.getControlVisible() == 0) {

                // Same layout as the vertical branch, but the display set and the key it is stored
                // under in the request are both 40967 instead of 40966.
                HncParameterSet hAxisDispDat = new HncParameterSet(40967);
                HncParameterSet hAxisDatDepDat = new HncParameterSet(40961);

                Combo majorCombo = (Combo)horizontalAxisPanel.findById(id_majorCombo);
                Combo minorCombo = (Combo)horizontalAxisPanel.findById(id_minorCombo);

                Spin spinCtrl = (Spin)horizontalAxisPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisTickIntervalValue}"));

                hAxisDatDepDat.setUInt(40966, 6, majorCombo.getSelectedIndex());
                hAxisDatDepDat.setUInt(40967, 6, minorCombo.getSelectedIndex());

                // The tick interval exists only on the horizontal page and goes into the display
                // set, not the inner set that holds the tick marks. Any fractional part is dropped
                // by the int cast, so 2.9 is sent as 2.
                hAxisDispDat.setUInt(40963, 6, (int)spinCtrl.getCur());

                hAxisDispDat.setItemSet(40961, hAxisDatDepDat);
                hRequestActive.setItemSet(40967, hAxisDispDat);
            }

            // Keep the result before release. Every early return in this method comes before
            // getAppAction, so each action obtained here is executed and then released once.
            boolean result = hclViewAction.execute(hRequestActive);

            hclViewAction.release();
            return result;
        }
    }

    // 축 서식 - 축 가로 키축 값 눈금자리 ( 축 서식 - 축 가로 세로 값 축교차 공통사용함)
    public class AxisValueCrossesActor implements IActor {
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl widget) {
            Context context = widget.getViewContext();
            if (context == null) return false;
            HCell act = (HCell)FrameEngine.getInstance().getFrameActivity();

            HncParameterSet hRequestActive = new HncParameterSet(32831);
            HncParameterSet hAxisDisp = new HncParameterSet(40966);
            HncParameterSet hAxisDat = new HncParameterSet(40961);

            Frame mainFrame = act.getMainFrame();
            if (mainFrame == null) return false;
            Workspace workspace = mainFrame.getWorkspace();
            if (workspace == null) return false;
            TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            if (tabItem == null) return false;
            LinearPanel verticalAxisPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}"));
            if (verticalAxisPanel == null) return false;

            int id_axisCrosssCombo = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_AxisCrosses}");
            int id_axisCrossValue = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_Value}");
            int id_axisCrossReverse = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_ValueReverse}");

            Combo crossesCombo = (Combo)verticalAxisPanel.findById(id_axisCrosssCombo);
            Spin crossValue = (Spin)verticalAxisPanel.findById(id_axisCrossValue);
            Check crossReverse= (Check)verticalAxisPanel.findById(id_axisCrossReverse);

            // Stays -1 when the combo index is none of 0, 1 or 2. In that case 40969 is not
            // written and the cross value is sent only if the spin raised the event.
            int val = -1;
            // Only index 1 enables the cross-value spin; indexes 0 and 2 disable it before the
            // request is built.
            if (crossesCombo.getSelectedIndex() == 0) {
                // 자동
                crossValue.setControlEnabled(false);
                hAxisDat.setUInt(40969, 6, 0);
                val = 0;
            } else if (crossesCombo.getSelectedIndex() == 1) {
                // 축 눈금 교차값
                crossValue.setControlEnabled(true);
                val = 3;
            } else if (crossesCombo.getSelectedIndex() == 2) {
                // 최대값
                crossValue.setControlEnabled(false);
                hAxisDat.setUInt(40969, 6, 1);
                val = 1;
            }

            // 축 눈금 교차값
            if (val == 3 || widget.getViewId() == id_axisCrossValue) {
                hAxisDat.setFloat(40970, 10, (float) crossValue.getCur());
            }

            // 축눈금 순서
            if (crossReverse.getControlChecked() == 1) {
                hAxisDat.setUInt(40965, 6, 0);
            } else
                hAxisDat.setUInt(40965, 6, 1);

            HclAppAction hclViewAction = act.mHclViewLayout.getAppAction(45748);
            hAxisDisp.setItemSet(40961, hAxisDat);
            hRequestActive.setItemSet(40966, hAxisDisp);

            boolean result = hclViewAction.execute(hRequestActive);
            hclViewAction.release();
            return result;
        }
    }

    // 축 서식 - 축 가로 키축 로그눈금 사용
    public class AxisLogActor implements IActor {
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl widget) {
            Context context = widget.getViewContext();
            if (context == null) return false;
            HncParameterSet hRequestActive = new HncParameterSet(32831);
            HncParameterSet hAxisDisp = new HncParameterSet(40966);
            HncParameterSet hAxisDatDepDat = new HncParameterSet(40961);

            HCell act = (HCell)FrameEngine.getInstance().getFrameActivity();
            Frame mainFrame = act.getMainFrame();
            if (mainFrame == null) return false;
            Workspace workspace = mainFrame.getWorkspace();
            if (workspace == null) return false;
            TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            if (tabItem == null) return false;
            LinearPanel verticalAxisPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}"));
            if (verticalAxisPanel == null) return false;

            int id_logscale = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLogScale}");
            int id_logbase = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLogBase}");
            // Both controls are looked up in the vertical panel only.
            Check logScaleCheck = (Check)verticalAxisPanel.findById(id_logscale);
            Spin logbaseSpin = (Spin)verticalAxisPanel.findById(id_logbase);

            // Both states write the same field. Checked enables the base spin and sends its value;
            // unchecked disables it and sends 0.0 in place of the spin value.
            if (logScaleCheck.getControlChecked() == 1) {
                logbaseSpin.setEnabled(true);
                hAxisDatDepDat.setFloat(40973, 10, (float) logbaseSpin.getCur());
            } else {
                logbaseSpin.setEnabled(false);
                hAxisDatDepDat.setFloat(40973, 10, 0.0F);
            }

            HclAppAction hclViewAction = act.mHclViewLayout.getAppAction(45748);
            hAxisDisp.setItemSet(40961, hAxisDatDepDat);
            hRequestActive.setItemSet(40966, hAxisDisp);

            boolean result = hclViewAction.execute(hRequestActive);
            hclViewAction.release();
            return result;
        }
    }

    // 축 서식 -  축 가로 세로 값 화면 표시
    public class AxisDisplayUnitActor implements IActor {

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl widget) {
            Context context = widget.getViewContext();
            if (context == null) return false;
            HncParameterSet hRequestActive = new HncParameterSet(32831);
            HncParameterSet hAxisDatDepDat = new HncParameterSet(40966);

            HCell act = (HCell)FrameEngine.getInstance().getFrameActivity();
            Frame mainFrame = act.getMainFrame();
            if (mainFrame == null) return false;
            Workspace workspace = mainFrame.getWorkspace();
            if (workspace == null) return false;
            TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            if (tabItem == null) return false;

            int id_displayUnitCombo = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisDisplayUnit}");
            // Searched in the whole tab rather than inside an axis panel.
            Combo combo = (Combo)tabItem.findById(id_displayUnitCombo);

            // The flag in 40963 is 1 exactly when the index is nonzero. For example, index 3 sends
            // 40963 = 1 and 40962 = 3, and index 0 sends 0 for both.
            int index = combo.getSelectedIndex();
            if (index != 0)
                hAxisDatDepDat.setUInt(40963, 6, 1);
            else
                hAxisDatDepDat.setUInt(40963, 6, 0);
            hAxisDatDepDat.setUInt(40962, 6, index);

            // This request has one level less than the other axis actors: the unit values sit
            // directly in the set stored under 40966, with no inner 40961 set.
            hRequestActive.setItemSet(40966, hAxisDatDepDat);

            HclAppAction hclViewAction = act.mHclViewLayout.getAppAction(45748);
            boolean result = hclViewAction.execute(hRequestActive);
            hclViewAction.release();
            return result;
        }
    }

    // 축 서식 - 축 값 축 눈금 항목 추가 ==> 눈금 최소값 최대값 추가 element 값 설정
    public class AxisAdornmentActor implements IActor {
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl widget) {
            Context context = widget.getViewContext();
            if (context == null) return false;
            // The event source must be a Spin; its view id decides which field receives its value.
            Spin spinCon = (Spin)widget;

            int id_spinMinumum = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinumum}");
            int id_spinMaximum = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMaximum}");
            int id_spinMajor = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMajor}");
            int id_spinMinor = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinor}");

            HncParameterSet hRequestActive = new HncParameterSet(32831);
            HncParameterSet hAxisDisp = new HncParameterSet(40966);
            HncParameterSet hAxisDat = new HncParameterSet(40961);

            // Minimum and maximum go into the inner set, while major and minor units go into the
            // display set. An id that matches none of the four still sends the request, with both
            // sets empty.
            if (spinCon.getViewId() == id_spinMinumum) {
                // 축 값 및 눈금 서식  최소값
                hAxisDat.setFloat(40962, 10, (float) spinCon.getCur());
            } else if (spinCon.getViewId() == id_spinMaximum) {
                // 축 값 및 눈금 서식  최대값
                hAxisDat.setFloat(40964, 10, (float) spinCon.getCur());
            } else if (spinCon.getViewId() == id_spinMajor) {
                // 축 값 및 눈금 서식  기본눈금
                hAxisDisp.setFloat(40965, 10, (float) spinCon.getCur());
            } else if (spinCon.getViewId() == id_spinMinor) {
                // 축 값 및 눈금 서식  보조눈금
                hAxisDisp.setFloat(40967, 10, (float) spinCon.getCur());
            }
            HCell act = (HCell)FrameEngine.getInstance().getFrameActivity();
            HclAppAction hclViewAction = act.mHclViewLayout.getAppAction(45748);
            hAxisDisp.setItemSet(40961, hAxisDat);
            hRequestActive.setItemSet(40966, hAxisDisp);
            boolean result = hclViewAction.execute(hRequestActive);
            hclViewAction.release();
            return result;
        }
    }

    // 자동 ==>element 값 설정
    public class AxisAutoAdornmentActor implements IActor {
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl widget) {
            // The event source must be a Check; its view id decides which flag is written.
            Check autoCon = (Check)widget;
            Context context = widget.getViewContext();
            if (context == null) return false;
            HCell act = (HCell)FrameEngine.getInstance().getFrameActivity();
            int id_MinumumAuto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinumumAuto}");
            int id_MaximumAuto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMaximumAuto}");
            int id_MajorAuto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMajorAuto}");
            int id_MinorAuto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinorAuto}");

            HncParameterSet hRequestActive = new HncParameterSet(32831);
            HncParameterSet hAxisDisp = new HncParameterSet(40966);
            HncParameterSet hAxisDatDepDat = new HncParameterSet(40961);

            // The values are inverted: checked sends 0 and unchecked sends 1. The minimum and
            // maximum flags go into the inner set, and the major and minor flags go into the
            // display set.
            if (autoCon.getViewId() == id_MinumumAuto) {
                // 축 값 및 눈금 서식  최소값
                if (autoCon.getControlChecked() == 1)
                    hAxisDatDepDat.setUInt(40961, 6, 0);
                else
                    hAxisDatDepDat.setUInt(40961, 6, 1);
            } else if (autoCon.getViewId() == id_MaximumAuto) {
                // 축 값 및 눈금 서식  최대값
                if (autoCon.getControlChecked() == 1)
                    hAxisDatDepDat.setUInt(40963, 6, 0);
                else
                    hAxisDatDepDat.setUInt(40963, 6, 1);
            } else if (autoCon.getViewId() == id_MajorAuto) {
                if (autoCon.getControlChecked() == 1)
                    hAxisDisp.setUInt(40964, 6, 0);
                else
                    hAxisDisp.setUInt(40964, 6, 1);
            } else if (autoCon.getViewId() == id_MinorAuto) {
                if (autoCon.getControlChecked() == 1)
                    hAxisDisp.setUInt(40966, 6, 0);
                else
                    hAxisDisp.setUInt(40966, 6, 1);
            }

            HclAppAction hclViewAction = act.mHclViewLayout.getAppAction(45748);
            hAxisDisp.setItemSet(40961, hAxisDatDepDat);
            hRequestActive.setItemSet(40966, hAxisDisp);

            boolean result = hclViewAction.execute(hRequestActive);
            hclViewAction.release();
            return result;
        }
    }

    /**
     * Handler for the chart kind combo. It switches the chart form and shows only the axis panels
     * that fit the selected kind.
     */
    public class ChartIndexActor implements IActor {

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl widget) {
            boolean retVal = false;
            Context context = widget.getViewContext();
            if (context == null) return false;
            HCell hCellAct = (HCell) FrameEngine.getInstance().getFrameActivity();
            Combo chartKindCombo = (Combo)widget;

            TabItem tabItem;
            tabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            if (tabItem == null) return false;

            LinearPanel verticalAxisPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}"));
            // Hide all five panels before the switch so a panel shown for the previous chart kind
            // does not stay visible after the kind changes.
            verticalAxisPanel.setControlVisible(8);
            LinearPanel horizontalAxisPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HorizontalAxisPage}"));
            horizontalAxisPanel.setControlVisible(8);
            LinearPanel legendAxisPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendAxisPage}"));
            legendAxisPanel.setControlVisible(8);
            LinearPanel dataLabelAxisPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelAxisPage}"));
            dataLabelAxisPanel.setControlVisible(8);
            LinearPanel chartPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ChartPage}"));
            chartPanel.setControlVisible(8);

            // Stored before the form is selected, so it holds the new position even when
            // selectChartForm returns false.
            com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.ChartUtil.ChartIndexUtil.prevSelectedIndex = chartKindCombo.getSelectedIndex();

            // The map is keyed from 1, so combo position 0 looks up key 1 and position 4 looks up
            // key 5. Every position the combo can hold needs an entry; a missing key gives null
            // and intValue throws.
            int chartIndexKey = chartKindCombo.getSelectedIndex() + 1;
            int chartIdx = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.ChartUtil.ChartIndexUtil.chartIndexMap.get(chartIndexKey).intValue();
            {
                // All five panels were hidden above, and each case shows at most one of them
                // again. A kind that shows none leaves every axis panel hidden. Cases 16 and 25
                // are not listed, so they fall to default, where neither range matches; nothing is
                // selected and false is returned.
                switch (chartIdx) {
                    case 0:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 1:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        legendAxisPanel.setControlVisible(0);
                        break;

                    case 2:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        chartPanel.setControlVisible(0);
                        break;

                    case 3:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 4:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 5:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 6:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 7:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 8:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        horizontalAxisPanel.setControlVisible(0);
                        break;

                    case 9:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 10:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 11:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 12:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        verticalAxisPanel.setControlVisible(0);
                        break;

                    case 13:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 14:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 15:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 17:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 18:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 19:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 20:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 21:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 22:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 23:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 24:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    case 26:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;
                    case 27:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;
                    case 28:
                        retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        break;

                    default:

                        // Values from 100 to 999 only select the form; 1000 and up also show the
                        // data label panel. Any other value not listed above, such as 16, 25, 29
                        // to 99 or a negative number, selects nothing and returns false.
                        if (chartIdx >= 100 && chartIdx < 1000) {
                            retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                        } else if (chartIdx >= 1000) {
                            retVal = hCellAct.mHclViewLayout.chartEditor.selectChartForm(chartIdx);
                            dataLabelAxisPanel.setControlVisible(0);
                        }
                }
            }
            return retVal;
        }
    }

}
