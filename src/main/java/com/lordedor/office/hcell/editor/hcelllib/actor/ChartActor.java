/*
 * Groups the chart actors of the spreadsheet editor as inner classes of ChartActor, so each one is
 * created through an enclosing ChartActor instance. Each actor gets the current frame activity as
 * HCell and forwards work to its view layout. The list actors turn a control's view id and
 * selected item into the arguments of executeFrameGroupAction. The title view actors open a
 * ChartTitleInputTextView when one chart is selected, and ShowChartDataLabelActor picks an on or
 * off action from a checkbox state. The remaining classes add nothing to HclDlgActor or
 * HclCmdActor.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.view.ChartTitleInputTextView;

public class ChartActor {
    public ChartActor() {
    }

    /**
     * Handles the chart-type lists: the list's view id picks a group index from chartMap, and the
     * selected item becomes the last argument, both passed with action code 45724.
     */
    @SuppressLint("UseSparseArrays")
    public class ChartListActor implements IActor {
        /**
         * Maps resource ids, resolved from the six IDC names at construction, to group indices 0
         * to 5 in declaration order.
         */
        private SparseArray<Integer> chartMap;

        private final String HORIZBARID = "{IDC_HorizBarChart}";
        private final String VERTBARID = "{IDC_VertBarChart}";
        private final String LINEID = "{IDC_LineChart}";
        private final String PIEID = "{IDC_PieChart}";
        private final String SCATTERID = "{IDC_ScatterChart}";
        private final String ETCID = "{IDC_EtcChart}";

        /**
         * Resolves the ids through FrameEngine's StringManager against the frame activity, so the
         * engine and its activity must be available when the actor is built. append still keeps
         * SparseArray keys in sorted order when the resolved ids are not ascending.
         */
        public ChartListActor() {
            chartMap = new SparseArray<Integer>();

            Activity activity = FrameEngine.getInstance().getFrameActivity();
            StringManager stringManager = FrameEngine.getInstance().getStringManager();

            chartMap.append(stringManager.getIdByString(activity, HORIZBARID), 0);
            chartMap.append(stringManager.getIdByString(activity, VERTBARID), 1);
            chartMap.append(stringManager.getIdByString(activity, LINEID), 2);
            chartMap.append(stringManager.getIdByString(activity, PIEID), 3);
            chartMap.append(stringManager.getIdByString(activity, SCATTERID), 4);
            chartMap.append(stringManager.getIdByString(activity, ETCID), 5);
        }

        @Override
        public boolean run(IControl ctrl) {
            // Every path through run returns false unless the layout's executeFrameGroupAction
            // reports success.
            HCell hclActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hclActivity == null) {
                return false;
            }
            List list = (List) ctrl;
            if (list == null) {
                return false;
            }
            // A view id of 0 is rejected before the map lookup.
            if (ctrl.getViewId() == 0) {
                return false;
            }

            // Example: a control whose id was resolved from "{IDC_LineChart}", with its fourth
            // item selected, gives executeFrameGroupAction(45724, 2, 3).
            int bookMarkId = chartMap.get(ctrl.getViewId());
            // A value of -1 from getSelectedIndex is treated as no selection and stops the call.
            int param = list.getSelectedIndex();
            if (bookMarkId == -1 || param == -1) {
                return false;
            }

            if (hclActivity.mHclViewLayout.executeFrameGroupAction(45724, bookMarkId, param)) {
                return true;
            }
            return false;
        }

        /**
         * Command-based runs and live previews are not supported: both overloads return false, and
         * the same holds in the other IActor classes here.
         */
        public boolean run(Context context, Command cmd) {
            return false;
        }

        public boolean preview(LivePreviewData parm) {
            return false;
        }
    }

    /**
     * Runs action 45725 on the view layout with no parameters and returns whether executeAction
     * succeeded.
     */
    public class ChangeChartRowColActor implements IActor {
        public ChangeChartRowColActor() {
        }

        @Override
        public boolean run(IControl ctrl) {
            HCell hclActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hclActivity == null) {
                return false;
            }

            if (hclActivity.mHclViewLayout.executeAction(45725) == false) {
                return false;
            }
            return true;
        }

        public boolean run(Context context, Command cmd) {
            return false;
        }

        public boolean preview(LivePreviewData parm) {
            return false;
        }
    }

    /**
     * Adds no members, so its behavior comes entirely from HclDlgActor, as with the other empty
     * dialog subclasses below.
     */
    public class ChartDataDlgActor extends HclDlgActor {
        public ChartDataDlgActor() {
        }
    }

    public class HorizChartAxisTitleDlgActor extends HclDlgActor {
        public HorizChartAxisTitleDlgActor() {
        }
    }

    public class VertChartAxisTitleDlgActor extends HclDlgActor {
        public VertChartAxisTitleDlgActor() {
        }
    }

    public class ChartTitleDlgActor extends HclDlgActor {
        public ChartTitleDlgActor() {
        }
    }

    /**
     * Passes the selected list item with group index 0 and action code 45718. Unlike the
     * chart-type list, the view id is only checked to be non-zero and is not mapped.
     */
    public class ChartLayoutListActor implements IActor {
        public ChartLayoutListActor() {
        }

        @Override
        public boolean run(IControl ctrl) {
            HCell hclActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hclActivity == null) {
                return false;
            }
            List list = (List) ctrl;
            if (list == null) {
                return false;
            }
            if (ctrl.getViewId() == 0) {
                return false;
            }
            int param = list.getSelectedIndex();
            if (param == -1) {
                return false;
            }

            if (hclActivity.mHclViewLayout.executeFrameGroupAction(45718, 0, param)) {
                return true;
            }
            return false;
        }

        public boolean run(Context context, Command cmd) {
            return false;
        }

        public boolean preview(LivePreviewData parm) {
            return false;
        }
    }

    /**
     * Uses the same scheme as ChartListActor with action code 45730, where colorMap turns the two
     * color-list ids into indices 0 and 1.
     */
    @SuppressLint("UseSparseArrays")
    public class ChartColorListActor implements IActor {
        private SparseArray<Integer> colorMap;

        private final String MIXCHARTCOLORID = "{IDC_MixChartColorList}";
        private final String SINGLECHARTCOLORID = "{IDC_SingleChartColorList}";

        public ChartColorListActor() {
            colorMap = new SparseArray<Integer>();
            Activity activity = FrameEngine.getInstance().getFrameActivity();
            StringManager stringManager = FrameEngine.getInstance().getStringManager();

            colorMap.append(stringManager.getIdByString(activity, MIXCHARTCOLORID), 0);
            colorMap.append(stringManager.getIdByString(activity, SINGLECHARTCOLORID), 1);
        }

        @Override
        public boolean run(IControl ctrl) {
            HCell hclActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hclActivity == null) {
                return false;
            }
            List list = (List) ctrl;
            if (list == null) {
                return false;
            }
            if (ctrl.getViewId() == 0) {
                return false;
            }

            // Example: a control resolved from "{IDC_SingleChartColorList}", with its third item
            // selected, gives executeFrameGroupAction(45730, 1, 2).
            int actionId = colorMap.get(ctrl.getViewId());
            int param = list.getSelectedIndex();
            if (actionId == -1 || param == -1) {
                return false;
            }

            if (hclActivity.mHclViewLayout.executeFrameGroupAction(45730, actionId, param)) {
                return true;
            }
            return false;
        }

        public boolean run(Context context, Command cmd) {
            return false;
        }

        public boolean preview(LivePreviewData parm) {
            return false;
        }
    }

    /**
     * Passes the selected item with index 0 and action code 45732, after the same checks as
     * ChartLayoutListActor.
     */
    public class ChartStyleListActor implements IActor {

        public ChartStyleListActor() {
        }

        @Override
        public boolean run(IControl ctrl) {
            HCell hclActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hclActivity == null) {
                return false;
            }
            List list = (List) ctrl;
            if (list == null) {
                return false;
            }
            if (ctrl.getViewId() == 0) {
                return false;
            }

            int param = list.getSelectedIndex();
            if (param == -1) {
                return false;
            }

            if (hclActivity.mHclViewLayout.executeFrameGroupAction(45732, 0, param)) {
                return true;
            }
            return false;
        }

        public boolean run(Context context, Command cmd) {
            return false;
        }

        public boolean preview(LivePreviewData parm) {
            return false;
        }
    }

    /**
     * Opens ChartTitleInputTextView with argument 0, but only when the app reports a single
     * selected chart. The two actors below differ only by passing 1 and 2.
     */
    public class HorizChartAxisTitleViewActor implements IActor {
        public HorizChartAxisTitleViewActor() {
        }

        @Override
        public boolean run(IControl ctrl) {
            // run returns true on every path, including a missing activity or no single chart
            // selected, so callers see the control as handled even when nothing is shown.
            HCell hclActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hclActivity == null) {
                return true;
            }

            if (hclActivity.mHclViewLayout.app.isSelectedSingleChart()) {
                new ChartTitleInputTextView(hclActivity, 0).show();
            }

            return true;
        }

        public boolean run(Context context, Command cmd) {
            return false;
        }

        public boolean preview(LivePreviewData parm) {
            return false;
        }
    }

    public class VertChartAxisTitleViewActor implements IActor {
        public VertChartAxisTitleViewActor() {
        }

        @Override
        public boolean run(IControl ctrl) {
            HCell hclActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hclActivity == null) {
                return true;
            }

            if (hclActivity.mHclViewLayout.app.isSelectedSingleChart()) {
                new ChartTitleInputTextView(hclActivity, 1).show();
            }

            return true;
        }

        public boolean run(Context context, Command cmd) {
            return false;
        }

        public boolean preview(LivePreviewData parm) {
            return false;
        }
    }

    public class ChartTitleViewActor implements IActor {
        public ChartTitleViewActor() {
        }

        @Override
        public boolean run(IControl ctrl) {
            HCell hclActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hclActivity == null) {
                return true;
            }

            if (hclActivity.mHclViewLayout.app.isSelectedSingleChart()) {
                new ChartTitleInputTextView(hclActivity, 2).show();
            }

            return true;
        }

        public boolean run(Context context, Command cmd) {
            return false;
        }

        public boolean preview(LivePreviewData parm) {
            return false;
        }
    }

    /**
     * The command actors from here on add no members and take all their behavior from HclCmdActor,
     * except ShowChartDataLabelActor.
     */
    public class HorizChartAxisActor extends HclCmdActor {
        public HorizChartAxisActor() {
        }
    }

    public class VertChartAxisActor extends HclCmdActor {
        public VertChartAxisActor() {
        }
    }

    public class HorizChartAxisTitleActor extends HclCmdActor {
        public HorizChartAxisTitleActor() {
        }
    }

    public class VertChartAxisTitleActor extends HclCmdActor {
        public VertChartAxisTitleActor() {
        }
    }

    public class NoneChartTitleActor extends HclCmdActor {
        public NoneChartTitleActor() {
        }
    }

    public class TopChartTitleActor extends HclCmdActor {
        public TopChartTitleActor() {
        }
    }

    public class CenterChartTitleActor extends HclCmdActor {
        public CenterChartTitleActor() {
        }
    }

    public class NoneChartDataLabelActor extends HclCmdActor {
        public NoneChartDataLabelActor() {
        }
    }

    /**
     * Overrides run only for the data-label checkbox; any other control falls through to
     * HclCmdActor.run.
     */
    public class ShowChartDataLabelActor extends HclCmdActor {
        public ShowChartDataLabelActor() {
        }

        @Override
        public boolean run(IControl ctrl) {
            // The checkbox id is resolved from its name on every call, using the frame's view
            // context.
            int dataLabelCheckBtnId = FrameEngine.getInstance().getStringManager().getIdByString(FrameEngine.getInstance().getFrame().getViewContext(), "IDC_ShapeWS_Chart_DataLabel");
            if(ctrl.getViewId() == dataLabelCheckBtnId) {
                HCell hclActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
                // Starts from action 39165 and switches to 39164 when the button is unchecked, so
                // a checked box gives 39165 and an unchecked one gives 39164.
                int actionId = 39165;
                // Only 39165 is checked for enablement, even when 39164 is the action that runs.
                // If 39165 is disabled, the method returns false without reading the button.
                if(hclActivity.mHclViewLayout.isActionEnabled(39165)) {	//Action Enabled 되었는지 확인
                    Button btn = (Button)ctrl;
                    if(btn.getChecked() == false) {	//CheckBox Unchecked 면 off로
                        actionId = 39164;
                    }
                }else { //Button Status Flag가 False 인 경우
                    return false;
                }
                HclAppAction action = hclActivity.mHclViewLayout.createAction(actionId);
                if(action == null)
                    return false;

                // The parameter set is built from the action's set id and filled by isDefault
                // before the action is released. Only the parameter set then reaches
                // executeAction, with true as its last argument.
                HncParameterSet parm = new HncParameterSet(action.getSetId());
                action.isDefault(parm);
                action.release();

                return hclActivity.executeAction(actionId, parm, null, true);
            }else {
                return super.run(ctrl);
            }
        }
    }

    public class HorizChartGridActor extends HclCmdActor {
        public HorizChartGridActor() {
        }
    }

    public class VertChartGridActor extends HclCmdActor {
        public VertChartGridActor() {
        }
    }

    public class HorizChartAssistGridActor extends HclCmdActor {
        public HorizChartAssistGridActor() {
        }
    }

    public class VertChartAssistGridActor extends HclCmdActor {
        public VertChartAssistGridActor() {
        }
    }

    public class NoneChartLegendActor extends HclCmdActor {
        public NoneChartLegendActor() {
        }
    }

    public class RightChartLegendActor extends HclCmdActor {
        public RightChartLegendActor() {
        }
    }

    public class TopChartLegendActor extends HclCmdActor {
        public TopChartLegendActor() {
        }
    }

    public class LeftChartLegendActor extends HclCmdActor {
        public LeftChartLegendActor() {
        }
    }

    public class BottomChartLegendActor extends HclCmdActor {
        public BottomChartLegendActor() {
        }
    }
}
