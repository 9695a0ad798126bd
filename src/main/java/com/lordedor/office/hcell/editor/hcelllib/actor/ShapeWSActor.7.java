package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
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
import com.lordedor.office.hcell.editor.hcelllib.R;

// Inner actors that apply chart series, data label, legend and axis settings
// chosen in the workspace.
public class ShapeWSActor {

    /**
     * Serves both the series overlap spin and the series gap spin. The spin's view id decides
     * which field is written. The values go through action 45744, which the other series actors
     * below also use.
     */
    public class FormatDataBarActor implements IActor {
        @Override
        public boolean run(IControl control) {
            // The id lookups below need the view context, so without one the actor reports failure
            // instead of acting.
            Context context;
            if ((context = control.getViewContext()) == null)
                return false;
            HCell activity = (HCell) (FrameEngine.getInstance().getFrameActivity());
            Spin ctl = (Spin) control;
            if (ctl == null) {
                return false;
            }

            // The ids are resolved by name on each call and compared with the spin's view id, so
            // one actor can be bound to both spins.
            int overlap, gap;
            overlap = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Overlap}");
            gap = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Gap}");
            HncParameterSet ParaSet = new HncParameterSet(32831);
            HncParameterSet FormatSet = new HncParameterSet(40969);
            // The spin holds hundredths, so a reading of 150 is sent as 1.5f and 25 as 0.25f.
            float value = (float) (ctl.getCur() / 100.0);

            // A spin that matches neither id leaves FormatSet empty, but the set is still wrapped
            // and executed.
            if (ctl.getViewId() == overlap) {
                FormatSet.setFloat(40961, 10, value);
            } else if (ctl.getViewId() == gap) {
                FormatSet.setFloat(40962, 10, value);
            }

            // The inner set is stored under the same number it was created with (40969). Every
            // actor here keeps the key and the set id in step.
            ParaSet.setItemSet(40969, FormatSet);
            // Each run takes a fresh action and releases it right after execute. The value
            // returned by execute is what the caller sees.
            HclAppAction action = activity.mHclViewLayout.getAction(45744);
            boolean result = action.execute(ParaSet);
            action.release();

            return result;
        }

        /**
         * Only run(IControl) applies settings here. The command and preview paths always return
         * false.
         */
        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }
    ;

    /**
     * Same layout as FormatDataBarActor, but for the gap depth and gap width spins. Depth goes to
     * 40961 and width to 40962, the same keys used there for overlap and gap.
     */
    public class FormatData3DBarActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;
            if ((context = control.getViewContext()) == null)
                return false;
            HCell activity = (HCell) (FrameEngine.getInstance().getFrameActivity());
            Spin ctl = (Spin) control;
            if (ctl == null) {
                return false;
            }

            int gapDepth, gapWidth;
            gapDepth = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_GapDepth}");
            gapWidth = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_GapWidth}");
            HncParameterSet ParaSet = new HncParameterSet(32831);
            HncParameterSet FormatSet = new HncParameterSet(40969);
            // This value is also scaled by 1/100, so 300 becomes 3.0f.
            float value = (float) (ctl.getCur() / 100.0);

            if (ctl.getViewId() == gapDepth) {
                FormatSet.setFloat(40961, 10, value);
            } else if (ctl.getViewId() == gapWidth) {
                FormatSet.setFloat(40962, 10, value);
            }

            ParaSet.setItemSet(40969, FormatSet);
            HclAppAction action = activity.mHclViewLayout.getAction(45744);
            boolean result = action.execute(ParaSet);
            action.release();

            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }
    ;

    public class SeriesShapeTypeActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;
            if ((context=control.getViewContext()) == null) {
                return false;
            }

            HCell frameActivity=(HCell)FrameEngine.getInstance().getFrameActivity();
            Combo ctl=(Combo)control;

            if(ctl==null)
                return false;

            HncParameterSet headSet=new HncParameterSet(32831);
            HncParameterSet ptnSet=new HncParameterSet(40969);
            int type;
            // The type codes do not follow the list order: index 0 gives 0, 1 gives 4, 2 gives 3
            // and 3 gives 1. Any other index, including -1 for no selection, also falls back to 0.
            switch (ctl.getSelectedIndex()){
                case 1:
                    type=4;
                    break;
                case 2:
                    type=3;
                    break;
                case 3:
                    type=1;
                    break;
                case 0:
                default:
                    type=0;
            }
            ptnSet.setUInt(40971, 6, type);
            headSet.setItemSet(40969,ptnSet);
            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.getAction(45744);
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    };

    public class PlotSeriesOnActor implements IActor {
        @Override
        public boolean run(IControl control) {
            if (control.getViewContext() == null) {
                return false;
            }

            HCell frameActivity=(HCell)FrameEngine.getInstance().getFrameActivity();
            Combo ctl=(Combo)control;
            HncParameterSet headSet=new HncParameterSet(32831);
            HncParameterSet ptnSet=new HncParameterSet(40969);
            // The mapping is the reverse of the index: the first entry writes 1 and the second
            // writes 0. Any other index writes no field, and the empty set is still executed.
            if (ctl.getSelectedIndex()==0) {
                ptnSet.setUInt(40984, 6, 1);
            } else if (ctl.getSelectedIndex()==1) {
                ptnSet.setUInt(40984, 6, 0);
            }
            headSet.setItemSet(40969,ptnSet);
            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.getAction(45744);
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    };

    /**
     * The selected item is matched by its displayed text, not by its index. A field is written
     * only when the combo's entries equal these resource strings exactly.
     */
    public class DataLabelPositionActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;
            if ((context=control.getViewContext()) == null) {
                return false;
            }

            HCell frameActivity=(HCell)FrameEngine.getInstance().getFrameActivity();

            Combo ctl=(Combo)control;

            String strBottom= FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Bottom);
            String strCenter= FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Center);
            String strInBase= FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_InBase);
            String strInEnd= FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_InEnd);
            String strLeft= FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Left);
            String strOutEnd= FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_OutEnd);
            String strRight= FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Right);
            String strTop= FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Top);

            // Codes: Bottom 0, Center 2, InBase 3, InEnd 4, Left 5, OutEnd 6, Right 7, Top 8. The
            // value 1 is never written here. Text that matches none of these sends an empty set.
            HncParameterSet headSet=new HncParameterSet(32831);
            HncParameterSet ptnSet=new HncParameterSet(40973);
            if(ctl.getSelectedItem().equals(strBottom)){
                ptnSet.setUInt(40967, 6, 0);
            }else if(ctl.getSelectedItem().equals(strCenter)){
                ptnSet.setUInt(40967, 6, 2);
            }else if(ctl.getSelectedItem().equals(strInBase)){
                ptnSet.setUInt(40967, 6, 3);
            }else if(ctl.getSelectedItem().equals(strInEnd)){
                ptnSet.setUInt(40967, 6, 4);
            }else if(ctl.getSelectedItem().equals(strLeft)){
                ptnSet.setUInt(40967, 6, 5);
            }else if(ctl.getSelectedItem().equals(strOutEnd)){
                ptnSet.setUInt(40967, 6, 6);
            }else if(ctl.getSelectedItem().equals(strRight)){
                ptnSet.setUInt(40967, 6, 7);
            }else if(ctl.getSelectedItem().equals(strTop)){
                ptnSet.setUInt(40967, 6, 8);
            }
            headSet.setItemSet(40973,ptnSet);
            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.getAction(45749);
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    };

    /**
     * Each of the five checks toggles its own key: 40961 to 40964, and 40966. Key 40965 is not
     * used. Only a checked state of exactly 1 writes 1; any other state writes 0.
     */
    public class DataLabelContainsActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;
            if ((context=control.getViewContext()) == null) {
                return false;
            }

            HCell frameActivity=(HCell)FrameEngine.getInstance().getFrameActivity();

            Check ctl=(Check)control;

            // The data label actors use set 40973 and action 45749, unlike the series actors
            // above.
            HncParameterSet headSet=new HncParameterSet(32831);
            HncParameterSet ptnSet=new HncParameterSet(40973);
            int idSeries=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_SeriesName}");
            int idCategory=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_CategoryName}");
            int idValue=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_Value}");
            int idRate=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_Percent}");
            int idBubble=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_BubbleSize}");


            // A control that matches none of the five ids sends an empty set.
            if(idSeries==ctl.getViewId())
            {
                if(ctl.getControlChecked()==1){
                    ptnSet.setUInt(40961, 6, 1);
                }else{
                    ptnSet.setUInt(40961, 6, 0);
                }
            }
            else if(idCategory==ctl.getViewId())
            {
                if(ctl.getControlChecked()==1){
                    ptnSet.setUInt(40962, 6, 1);
                }else{
                    ptnSet.setUInt(40962, 6, 0);
                }
            }
            else if(idValue==ctl.getViewId())
            {
                if(ctl.getControlChecked()==1){
                    ptnSet.setUInt(40963, 6, 1);
                }else{
                    ptnSet.setUInt(40963, 6, 0);
                }
            }
            else if(idRate==ctl.getViewId())
            {
                if(ctl.getControlChecked()==1){
                    ptnSet.setUInt(40964, 6, 1);
                }else{
                    ptnSet.setUInt(40964, 6, 0);
                }
            }
            else if(idBubble==ctl.getViewId())
            {
                if(ctl.getControlChecked()==1){
                    ptnSet.setUInt(40966, 6, 1);
                }else{
                    ptnSet.setUInt(40966, 6, 0);
                }
            }
            headSet.setItemSet(40973,ptnSet);
            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.getAction(45749);
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    };

    /**
     * Only the overlay check writes a value. Any other control bound here still executes action
     * 45745, with an empty set.
     */
    public class LegendOverlayActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;

            if ((context=control.getViewContext()) == null) {
                return false;
            }

            Check ctl=(Check)control;

            HCell frameActivity = (HCell)FrameEngine.getInstance().getFrameActivity();

            HncParameterSet headSet=new HncParameterSet(32831);
            HncParameterSet fmtSet=new HncParameterSet(40970);
            if(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Overlay}")==ctl.getViewId())
            {
                if(ctl.getControlChecked()==1)
                    fmtSet.setUInt(40962, 6, 1);
                else
                    fmtSet.setUInt(40962, 6, 0);
            }
            headSet.setItemSet(40970,fmtSet);
            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.getAction(45745);
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    };

    public class LegendPositionActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;

            if ((context=control.getViewContext()) == null) {
                return false;
            }

            HCell frameActivity = (HCell)FrameEngine.getInstance().getFrameActivity();

            Button ctl=(Button)control;
            HncParameterSet headSet=new HncParameterSet(32831);
            HncParameterSet fmtSet=new HncParameterSet(40970);
            int top=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Top}");
            int bottom=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Bottom}");
            int left=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Left}");
            int right=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Right}");
            int topright=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_TopRight}");

            // Legend codes: Bottom 0, Left 1, Right 2, Top 3, TopRight 4. This differs from the
            // order in which the ids are looked up.
            if(ctl.getViewId()==top){
                fmtSet.setUInt(40961, 6, 3);
            }else if(ctl.getViewId()==bottom){
                fmtSet.setUInt(40961, 6, 0);
            }else if(ctl.getViewId()==left){
                fmtSet.setUInt(40961, 6, 1);
            }else if(ctl.getViewId()==right){
                fmtSet.setUInt(40961, 6, 2);
            }else if(ctl.getViewId()==topright){
                fmtSet.setUInt(40961, 6, 4);
            }

            headSet.setItemSet(40970,fmtSet);
            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.getAction(45745);
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    };

    /**
     * Whichever control fires, the state is rebuilt from all three controls on the horizontal axis
     * page of the selected tab. The combo, the spin and the check must all be on that page.
     */
    public class AxisCategoryCrossesActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;

            if ((context=control.getViewContext()) == null) {
                return false;
            }

            HCell frameActivity = (HCell)FrameEngine.getInstance().getFrameActivity();

            HncParameterSet headSet=new HncParameterSet(32831);
            HncParameterSet fmtSet=new HncParameterSet(40967);
            HncParameterSet transSet=new HncParameterSet(40961);

            // If the frame, workspace, tab or page is missing, the actor returns false before
            // anything is sent.
            Frame frame=frameActivity.getMainFrame();
            if(frame==null)
                return false;
            Workspace workspace=frame.getWorkspace();
            if(workspace==null) return false;

            TabItem currentItem=workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            if(currentItem==null)
                return false;
            LinearPanel panel=(LinearPanel)currentItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HorizontalAxisPage}"));
            if(panel==null) return false;

            int position_Cross=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_AxisCrosses}");
            int until_Value=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_Value}");
            int position_ValueReverse=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_ValueReverse}");

            // These ids must be present on the page, because the results are used without a null
            // check.
            Combo cboCrossed= (Combo) panel.findById(position_Cross);
            Spin spinValue= (Spin) panel.findById(until_Value);
            Check chkReverse=(Check) panel.findById(position_ValueReverse);
            // 0: automatic, 3: user value, 1: maximum, -1: nothing selected
            int index=-1;

            // Enabling or disabling the spin is a change to the UI, made before anything is sent.
            // The user-value entry (index 1) writes no 40969 entry; only the value below is set.
            if(cboCrossed.getSelectedIndex()==0){
                spinValue.setControlEnabled(false);
                transSet.setUInt(40969, 6, 0);
                index=0;

            }else if(cboCrossed.getSelectedIndex()==1){
                spinValue.setControlEnabled(true);
                index=3;
            }else if(cboCrossed.getSelectedIndex()==2){
                spinValue.setControlEnabled(false);
                transSet.setUInt(40969, 6, 1);
                index=1;
            }

            // The value is sent when the user-value entry is chosen, or when the spin itself fired
            // even while disabled. It is not scaled like the series spins, so 12 goes out as
            // 12.0f.
            if(index==3||control.getViewId()==until_Value){
                transSet.setFloat(40970, 10, (float) spinValue.getCur());
            }

            // The mapping is inverted: a checked box writes 0 and any other state writes 1.
            if(chkReverse.getControlChecked()==1)
                transSet.setUInt(40965, 6, 0);
            else
                transSet.setUInt(40965, 6, 1);

            // Nesting order: transSet goes under 40961 in fmtSet, and fmtSet goes under 40967 in
            // headSet.
            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.getAction(45748);
            fmtSet.setItemSet(40961, transSet);
            headSet.setItemSet(40967,fmtSet);
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    };

    public class AxisPositionTickMarksActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;
            if ((context=control.getViewContext()) == null) {
                return false;
            }
            HCell frameActivity = (HCell)FrameEngine.getInstance().getFrameActivity();

            HncParameterSet headSet=new HncParameterSet(32831);
            HncParameterSet fmtSet=new HncParameterSet(40967);
            Frame frame=frameActivity.getMainFrame();
            if(frame==null)
                return false;
            Workspace workspace=frame.getWorkspace();
            if(workspace==null) return false;

            TabItem currentItem=workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            if(currentItem==null)
                return false;
            LinearPanel panel=(LinearPanel)currentItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HorizontalAxisPage}"));
            if(panel==null) return false;

            // The name must match the registered id exactly, or the lookup finds nothing.
            Combo cboPosition= (Combo) panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShpaeWS_AxisPosition}"));

            // Index 1 writes 1 and index 0 writes 0. Any other index sends an empty set through
            // action 45748.
            if(cboPosition.getSelectedIndex()==1)
                fmtSet.setUInt(40967, 6, 1);
            else if(cboPosition.getSelectedIndex()==0)
                fmtSet.setUInt(40967, 6, 0);

            headSet.setItemSet(40967,fmtSet);
            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.getAction(45748);
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    };

    public class AxisLabelsActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;
            if ((context=control.getViewContext()) == null) {
                return false;
            }

            HCell frameActivity = (HCell)FrameEngine.getInstance().getFrameActivity();
            HncParameterSet headSet=new HncParameterSet(32831);
            Frame frame=frameActivity.getMainFrame();
            if(frame==null)
                return false;
            Workspace workspace=frame.getWorkspace();
            if(workspace==null) return false;

            TabItem currentItem=workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            if(currentItem==null)
                return false;
            // Both axis pages must exist, even though only the visible one is used. The vertical
            // page wins when both are visible. When neither is visible, headSet goes out empty.
            LinearPanel verticalPanel=(LinearPanel)currentItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}"));
            if(verticalPanel==null) return false;
            LinearPanel horizontalPanel=(LinearPanel)currentItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HorizontalAxisPage}"));
            if(horizontalPanel==null) return false;
            int idLabelPosition= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelPosition}");

            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.getAction(45748);
            if(verticalPanel.getControlVisible()==View.VISIBLE)
            {
                HncParameterSet fmtSet=new HncParameterSet(40966);
                HncParameterSet transSet=new HncParameterSet(40961);
                Combo CombolabelPosition=(Combo) verticalPanel.findById(idLabelPosition);
                // The combo index is passed through unchanged as the label position code.
                transSet.setUInt(40968, 6, CombolabelPosition.getSelectedIndex());
                fmtSet.setItemSet(40961, transSet);
                headSet.setItemSet(40966,fmtSet);
            }
            else if(horizontalPanel.getControlVisible()==View.VISIBLE)
            {
                HncParameterSet fmtSet=new HncParameterSet(40967);
                HncParameterSet transSet=new HncParameterSet(40961);
                Spin spinIntehorizontalValue= (Spin)horizontalPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelIntervalValue}"));
                Check chklabelInterval=(Check) horizontalPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelInterval}"));

                // Inverted like the reverse check: checked enables the spin and writes 0,
                // unchecked disables it and writes 1.
                if(chklabelInterval.getControlChecked()==1)
                {
                    spinIntehorizontalValue.setControlEnabled(true);
                    fmtSet.setUInt(40965, 6, 0);
                }else{
                    spinIntehorizontalValue.setControlEnabled(false);
                    fmtSet.setUInt(40965, 6, 1);
                }
                // This reads the enabled state set just above, so the interval value is sent only
                // when the check is on.
                if(spinIntehorizontalValue.getControlEnabled())
                {
                    fmtSet.setUInt(40964, 6, (int)spinIntehorizontalValue.getCur());
                }
                Spin spinintervalDistance=(Spin) horizontalPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelDistance}"));
                // The distance is always sent, and the int cast drops any fraction.
                fmtSet.setUInt(40966, 6, (int)spinintervalDistance.getCur());
                Combo CombolabelPosition=(Combo) horizontalPanel.findById(idLabelPosition);
                transSet.setUInt(40968, 6, CombolabelPosition.getSelectedIndex());
                fmtSet.setItemSet(40961, transSet);
                headSet.setItemSet(40967,fmtSet);
            }
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    };


}
