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
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;

/**
 * Holds one IUpdater per chart or text option group in the shape workspace. Each updater refreshes
 * a single control from the current attribute set, so one updater can serve several controls and
 * tells them apart by view id. The classes are inner, not static, so each instance needs a
 * ShapeWSActor and uses its parameter set helpers.
 */
public class ShapeWSActor {

    public class WsTextNoFillUpdater implements IUpdater{

        @Override
        public void updateView(IControl control, int data) {
            HncParameterSet paramSet = getDefaultTextSet();
            Button wsTextNoFill = (Button)control;
            // The button ends up checked when item 40962 is absent or its set is null. Only a
            // nonzero value in that set unchecks it.
            if(paramSet.itemExists(40962)) {
                HncParameterSet set = paramSet.getItemSet(40962);
                if(set==null){
                    wsTextNoFill.setChecked(true);
                    return;
                }
                // fill kind 0 means no fill
                if(set.getUInt(40962)!= 0) {
                    wsTextNoFill.setChecked(false);
                }else{
                    wsTextNoFill.setChecked(true);
                }
            }else{
                wsTextNoFill.setChecked(true);
            }
        }
    }

    public class MarkerTypeUpdater implements IUpdater{

        @Override
        public void updateView(IControl control, int data) {
            // Without a context the view ids cannot be resolved from their string keys, so the
            // control is left unchanged.
            Context context = control.getViewContext();
            if(context == null){
                return;
            }

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if(workspace == null){
                return;
            }

            WorkspaceItem wsItem = workspace.getSelectItem();
            if(wsItem == null){
                return;
            }

            // Resolves the series page under the chart tab of the selected workspace item. The
            // chart panels looked up further down live on this page.
            LinearPanel chartInfoPanel = (LinearPanel)wsItem.findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_Page}"));


            // Chart updaters read the series attributes from item 40969 of this set, and every
            // branch below depends on them.
            HncParameterSet chartParamSet = getDefaultChartSet(45744);
            if(!chartParamSet.itemExists(40969)){
                return;
            }

            HncParameterSet attrParamSet = chartParamSet.getItemSet(40969);


            LinearPanel markerLevelContainer = (LinearPanel)chartInfoPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_FormatDataMarker}"));

            if(markerLevelContainer == null) {
                return;
            }
            // The container is hidden as soon as the marker set is missing, before the series type
            // is checked, so a missing marker set hides it for every series type.
            if(!attrParamSet.itemExists(40983)){
                markerLevelContainer.setControlVisible(View.GONE);
                return;
            }

            HncParameterSet markerParamSet = attrParamSet.getItemSet(40983);

            if(markerParamSet == null){
                markerLevelContainer.setControlVisible(View.GONE);
                return;
            }

            // When the series type is absent the method returns without touching the container, so
            // it keeps whatever visibility it had before.
            if(!attrParamSet.itemExists(40979)){
                return;
            }

            // markers are only shown for these series types
            int seriesType = attrParamSet.getUInt(40979);
            // Only series types 5, 7, 8 and 9 show the marker container, and only those go on to
            // fill the marker controls.
            if( seriesType != 5 &&
                seriesType != 8 &&
                seriesType != 7 &&
                seriesType != 9 ) {
                markerLevelContainer.setControlVisible(View.GONE);
                return;
            } else {
                markerLevelContainer.setControlVisible(View.VISIBLE);
            }

            // 11: automatic marker, 10: no marker, anything else is a marker shape
            int markerType;
            // An absent marker type is treated as automatic (11), so the auto combo then shows
            // index 0 and the shape and size controls are disabled.
            if (markerParamSet.itemExists(40961))
                markerType = markerParamSet.getUInt(40961);
            else
                markerType = 11;


            int markerAutoId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Auto}");
            int markerShapeId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_Marker_Format}");
            int markerSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_Marker_Size}");

            // The same updater serves the auto, shape and size controls, so the view id decides
            // which one is filled.
            if(control.getViewId() == markerAutoId){
                Combo markerAutoCombo = (Combo)control;
                if(markerType == 11) {
                    markerAutoCombo.setSelectedIndex(0);
                }else if(markerType == 10) {
                    markerAutoCombo.setSelectedIndex(1);
                }else{
                    markerAutoCombo.setSelectedIndex(2);
                }
            }else if(control.getViewId() == markerShapeId){
                Combo markerShapeCombo = (Combo)control;
                if ( markerShapeCombo != null ) {
                    // Automatic (11) and no marker (10) have no shape of their own, so the combo
                    // falls back to index 0 and is disabled below.
                    if ( markerType==10 || markerType==11 ) {
                        markerShapeCombo.setSelectedIndex(0);
                    } else {
                        // For a real marker shape the raw marker type is used directly as the
                        // combo index, so the combo's item order must follow the marker type
                        // numbering.
                        markerShapeCombo.setSelectedIndex(markerType);
                    }
                }

                if(markerType == 11 || markerType == 10) {
                    control.setControlEnabled(false);
                }else{
                    control.setControlEnabled(true);
                }

            }else if(control.getViewId() == markerSizeId){
                // The stored size is still loaded into the spin while it is disabled, so switching
                // to a marker shape later shows the saved size.
                if(markerType == 11 || markerType == 10) {
                    control.setControlEnabled(false);
                }else{
                    control.setControlEnabled(true);
                }

                Spin markerSizeSpin = (Spin)control;
                if(markerSizeSpin != null){
                    if(markerParamSet.itemExists(40962)){
                        markerSizeSpin.setCur(markerParamSet.getUInt(40962));
                    }
                }
            }
        }
    }

    /**
     * Shows the 3D shape panel only for series type 12 and then selects the stored shape.
     */
    public class SeriesShapeTypeUpdater implements IUpdater{

        @Override
        public void updateView(IControl control, int data) {
            Context context = control.getViewContext();
            if(context == null){
                return;
            }

            Combo shapeCombo = (Combo)control;
            if ( shapeCombo==null ) {
                return;
            }

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if(workspace == null){
                return;
            }

            WorkspaceItem wsItem = workspace.getSelectItem();
            if(wsItem == null){
                return;
            }

            LinearPanel chartInfoPanel = (LinearPanel)wsItem.findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_Page}"));


            HncParameterSet chartParamSet = getDefaultChartSet(45744);
            if(!chartParamSet.itemExists(40969)){
                return;
            }

            HncParameterSet attrParamSet = chartParamSet.getItemSet(40969);

            if ( !attrParamSet.itemExists(40979) ) {
                return;
            }

            int seriesType = attrParamSet.getUInt(40979);

            int shapeId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_FormatData3DShape}");

            LinearPanel formatDataPanel = (LinearPanel)chartInfoPanel.findById(shapeId);

            if ( seriesType==12 ) {
                if ( formatDataPanel!=null )
                    formatDataPanel.setControlVisible(View.VISIBLE);
            } else {
                // A missing panel does not stop the update: only when the panel exists and the
                // type does not match is it hidden and the method left. When the panel is not
                // found, the control is still filled from the attribute set.
                if ( formatDataPanel!=null ) {
                    formatDataPanel.setControlVisible(View.GONE);
                    return;
                }
            }

            if ( !attrParamSet.itemExists(40971) ) {
                return;
            }

            int shape = attrParamSet.getUInt(40971);

            // map the 3D shape kind to its combo index
            if ( shape==0 ) {
                shapeCombo.setSelectedIndex(0);
            } else if ( shape==4 ) {
                shapeCombo.setSelectedIndex(1);
            } else if ( shape==3 ) {
                shapeCombo.setSelectedIndex(2);
            } else if ( shape==1 ) {
                shapeCombo.setSelectedIndex(3);
            }
        }
    }

    /**
     * Shows the bubble options only for series type 2, then fills the scale controls and hides the
     * negative-bubble check.
     */
    public class FormatDataBubbleUpdater implements IUpdater{

        @Override
        public void updateView(IControl control, int data) {
            Context context = control.getViewContext();
            if(context == null){
                return;
            }

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if(workspace == null){
                return;
            }

            WorkspaceItem wsItem = workspace.getSelectItem();
            if(wsItem == null){
                return;
            }

            LinearPanel chartInfoPanel = (LinearPanel)wsItem.findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_Page}"));


            HncParameterSet chartParamSet = getDefaultChartSet(45744);
            if(!chartParamSet.itemExists(40969)){
                return;
            }

            HncParameterSet attrParamSet = chartParamSet.getItemSet(40969);

            if ( !attrParamSet.itemExists(40979) ) {
                return;
            }

            int seriesType = attrParamSet.getUInt(40979);

            int formatDataId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_FormatDataBubble}");
            LinearPanel formatDataPanel = (LinearPanel)chartInfoPanel.findById(formatDataId);
            if ( seriesType==2 ) {
                if ( formatDataPanel!=null )
                    formatDataPanel.setControlVisible(View.VISIBLE);
            } else {
                if ( formatDataPanel!=null ) {
                    formatDataPanel.setControlVisible(View.GONE);
                    return;
                }
            }

            int bubbleScaleId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Bubble_Scale}");
            int bubbleNegId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Bubble_Negative}");

            // The Combo test comes before the view id test, so any Combo that reaches this point
            // takes this branch. The selection is only changed when item 40968 is 0; other values
            // leave the combo as it was.
            if ( control instanceof Combo ) {
                Combo bubbleScaleCombo = (Combo)control;

                if ( attrParamSet.itemExists(40968) ) {
                    int value = attrParamSet.getUInt(40968);
                    if ( value==0 ) {
                        bubbleScaleCombo.setSelectedIndex(0);
                    }
                }
            } else if(control.getViewId() == bubbleScaleId) {
                Spin bubbleScalespin = (Spin)control;

                if ( bubbleScalespin!=null && attrParamSet.itemExists(40969) ) {
                    int value = attrParamSet.getUInt(40969);
                    // Values outside 0 to 300 are replaced by 100 in the spin, for example 450
                    // shows as 100. The stored value itself is left unchanged.
                    if ( value>=0 && value<=300 )
                        bubbleScalespin.setCur(value);
                    else
                        bubbleScalespin.setCur(100.0);
                }
            }

            // When reached, the negative-bubble check box is always hidden, whatever the attribute
            // set holds.
            if(control.getViewId() == bubbleNegId){
                Check bubbleNegCheck = (Check)control;
                if ( bubbleNegCheck!=null ) {
                    bubbleNegCheck.setControlVisible(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the pie-of-pie options only for series type 4 and fills whichever of its controls is
     * being updated.
     */
    public class FormatDataPieOfPieUpdater implements IUpdater{

        @Override
        public void updateView(IControl control, int data) {
            Context context = control.getViewContext();
            if(context == null){
                return;
            }

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if(workspace == null){
                return;
            }

            WorkspaceItem wsItem = workspace.getSelectItem();
            if(wsItem == null){
                return;
            }

            LinearPanel chartInfoPanel = (LinearPanel)wsItem.findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_Page}"));


            HncParameterSet chartParamSet = getDefaultChartSet(45744);
            if(!chartParamSet.itemExists(40969)){
                return;
            }

            HncParameterSet attrParamSet = chartParamSet.getItemSet(40969);

            if ( !attrParamSet.itemExists(40979) ) {
                return;
            }

            int seriesType = attrParamSet.getUInt(40979);

            int formatDataId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_FormatDataPieOfPie}");
            LinearPanel formatDataPanel = (LinearPanel)chartInfoPanel.findById(formatDataId);
            if ( seriesType==4 ) {
                if ( formatDataPanel!=null )
                    formatDataPanel.setControlVisible(View.VISIBLE);
            } else {
                if ( formatDataPanel!=null ) {
                    formatDataPanel.setControlVisible(View.GONE);
                    return;
                }
            }

            int angleId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Angle}");
            int explosionId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Explosion}");
            int secondSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SecondSize}");
            int splitSeriesById = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitSeriesBy}");
            int splitPosId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitPosition}");
            int splitValues = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValues}");
            int splitPercent = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitPercent}");

            float value;

            // map the split type of the second pie to its combo index
            int splitSeriesType = 0;
            if ( attrParamSet.itemExists(40972) ) {
                splitSeriesType = attrParamSet.getUInt(40972);

                // Raw split kinds 0, 1 and 3 all map to combo index 0, 4 maps to 1 and 2 maps to
                // 2; any other value passes through unchanged as the index. When item 40972 is
                // absent the index stays 0, which selects the split-position spin below.
                switch ( splitSeriesType ) {
                    case 0:
                    case 1:    splitSeriesType = 0;   break;
                    case 2:    splitSeriesType = 2;   break;
                    case 3:    splitSeriesType = 0;   break;
                    case 4:    splitSeriesType = 1;   break;
                    default:   break;
                }
            }

            if ( control.getViewId()==angleId ) {
                if ( attrParamSet.itemExists(40964) ) {
                    value = attrParamSet.getFloat(40964);
                    Spin spin = (Spin)control;
                    if ( spin!=null )
                        spin.setCur(value);
                }
            } else if ( control.getViewId()==explosionId ) {
                if ( attrParamSet.itemExists(40963) ) {
                    // Explosion is stored as a fraction and shown as a percentage, for example
                    // 0.25 becomes 25. The angle above is shown as stored.
                    value = attrParamSet.getFloat(40963) * 100.0F;
                    Spin spin = (Spin)control;
                    if ( spin!=null )
                        spin.setCur(value);
                }
            } else if ( control.getViewId()==secondSizeId ) {
                if ( attrParamSet.itemExists(40978) ) {
                    // The second pie size is also a fraction shown as a percentage, for example
                    // 0.75 becomes 75.
                    value = attrParamSet.getFloat(40978) * 100.0F;
                    Spin spin = (Spin)control;
                    if ( spin!=null )
                        spin.setCur(value);
                }
            } else if ( control.getViewId()==splitSeriesById ) {
                Combo combo = (Combo)control;
                if ( combo!=null )    combo.setSelectedIndex(splitSeriesType);
            } else if ( control.getViewId()==splitPosId ) {
                // The labels sit on the series page rather than inside the spin's panel, so they
                // are looked up there.
                Label label = (Label)chartInfoPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValue1}"));
                Spin spin = (Spin)control;
                if ( spin!=null && label!=null ) {
                    // Only the spin that matches the split index is shown: index 0 shows split
                    // position, index 1 shows split values, index 2 shows split percent.
                    // Visibility is only changed when both the spin and its label are found.
                    if ( splitSeriesType==0 ) {
                        spin.setControlVisible(View.VISIBLE);
                        label.setControlVisible(View.VISIBLE);
                    } else {
                        spin.setControlVisible(View.GONE);
                        label.setControlVisible(View.GONE);
                    }

                    if ( attrParamSet.itemExists(40973) ) {
                        float splitValue = attrParamSet.getFloat(40973);
                        spin.setCur(splitValue);
                    }
                }
            } else if ( control.getViewId()==splitValues ) {
                Label label = (Label)chartInfoPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValue2}"));
                Spin spin = (Spin)control;
                if ( spin!=null && label!=null ) {
                    if ( splitSeriesType==1 ) {
                        spin.setControlVisible(View.VISIBLE);
                        label.setControlVisible(View.VISIBLE);
                    } else {
                        spin.setControlVisible(View.GONE);
                        label.setControlVisible(View.GONE);
                    }

                    if ( attrParamSet.itemExists(40974) ) {
                        float splitValues2 = attrParamSet.getFloat(40974);
                        spin.setCur(splitValues2);
                    }
                }
            } else if ( control.getViewId()==splitPercent ) {
                Label label = (Label)chartInfoPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValue3}"));
                Spin spin = (Spin)control;
                if ( spin!=null && label!=null ) {
                    if ( splitSeriesType==2 ) {
                        spin.setControlVisible(View.VISIBLE);
                        label.setControlVisible(View.VISIBLE);
                    } else {
                        spin.setControlVisible(View.GONE);
                        label.setControlVisible(View.GONE);
                    }
                }

                if ( attrParamSet.itemExists(40975) ) {
                    float splitValues2 = attrParamSet.getFloat(40975);
                    spin.setCur(splitValues2);
                }
            }
        }
    }

    /**
     * Shows the pie options for series types 6, 14 and 3 and fills all of its spins at once,
     * rather than only the control passed in.
     */
    public class FormatDataPieUpdater implements IUpdater{

        @Override
        public void updateView(IControl control, int data) {
            Context context = control.getViewContext();
            if(context == null){
                return;
            }

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if(workspace == null){
                return;
            }

            WorkspaceItem wsItem = workspace.getSelectItem();
            if(wsItem == null){
                return;
            }

            LinearPanel chartInfoPanel = (LinearPanel)wsItem.findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_Page}"));


            HncParameterSet chartParamSet = getDefaultChartSet(45744);
            if(!chartParamSet.itemExists(40969)){
                return;
            }

            HncParameterSet attrParamSet = chartParamSet.getItemSet(40969);

            if ( !attrParamSet.itemExists(40979) ) {
                return;
            }

            int seriesType = attrParamSet.getUInt(40979);

            int formatDataId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_FormatDataPie}");
            LinearPanel formatDataPanel = (LinearPanel)chartInfoPanel.findById(formatDataId);
            if ( seriesType==6 ||
                    seriesType==14 ||
                    seriesType==3 ) {
                if ( formatDataPanel!=null )
                    formatDataPanel.setControlVisible(View.VISIBLE);
            } else {
                if ( formatDataPanel!=null ) {
                    formatDataPanel.setControlVisible(View.GONE);
                    return;
                }
            }

            float value;

            if ( attrParamSet.itemExists(40964) ) {
                value = attrParamSet.getFloat(40964);
                Spin spin = (Spin)formatDataPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Angle}"));
                if ( spin!=null )
                    spin.setCur(value);
            }

            if ( attrParamSet.itemExists(40963) ) {
                value = attrParamSet.getFloat(40963) * 100.0F;
                Spin spin = (Spin)formatDataPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Explosion}"));
                if ( spin!=null )
                    spin.setCur(value);
            }

            // The label is looked up on the series page, while the spins are looked up inside the
            // pie panel.
            Label label = (Label)chartInfoPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Series_HoleSize}"));
            Spin spin = (Spin)formatDataPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_HoleSize}"));
            if ( attrParamSet.itemExists(40967) ) {
                // Hole size is a fraction shown as a percentage, for example 0.5 becomes 50. It is
                // loaded even when the spin is hidden below.
                value = attrParamSet.getFloat(40967) * 100.0F;
                if ( spin!=null )
                    spin.setCur(value);
            }
            // the hole size only applies to series type 3
            if ( seriesType==3 ) {
                if ( spin!=null )
                    spin.setControlVisible(View.VISIBLE);
                if ( label!=null )
                    label.setControlVisible(View.VISIBLE);
            } else {
                if ( spin!=null )
                    spin.setControlVisible(View.GONE);
                if ( label!=null )
                    label.setControlVisible(View.GONE);
            }
        }
    }

    /**
     * Shows the 3D bar options for series types 12, 11 and 13 and fills the gap spins found on the
     * series page.
     */
    public class FormatData3DBarUpdater implements IUpdater{

        @Override
        public void updateView(IControl control, int data) {
            Context context = control.getViewContext();
            if(context == null){
                return;
            }

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if(workspace == null){
                return;
            }

            WorkspaceItem wsItem = workspace.getSelectItem();
            if(wsItem == null){
                return;
            }

            LinearPanel chartInfoPanel = (LinearPanel)wsItem.findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_Page}"));


            HncParameterSet chartParamSet = getDefaultChartSet(45744);
            if(!chartParamSet.itemExists(40969)){
                return;
            }

            HncParameterSet attrParamSet = chartParamSet.getItemSet(40969);

            if ( !attrParamSet.itemExists(40979) ) {
                return;
            }

            int seriesType = attrParamSet.getUInt(40979);

            int formatDataId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_FormatData3DBar}");
            LinearPanel formatDataPanel = (LinearPanel)chartInfoPanel.findById(formatDataId);
            if ( seriesType==12 ||
                    seriesType==11 ||
                    seriesType==13 ) {
                if ( formatDataPanel!=null )
                    formatDataPanel.setControlVisible(View.VISIBLE);
            } else {
                if ( formatDataPanel!=null ) {
                    formatDataPanel.setControlVisible(View.GONE);
                    return;
                }
            }

            if ( attrParamSet.itemExists(40961) ) {
                // Gap depth is a fraction shown as a percentage, for example 1.5 becomes 150.
                float value = attrParamSet.getFloat(40961) * 100.0F;
                Spin spin = (Spin)chartInfoPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_GapDepth}"));
                if ( spin!=null )
                    spin.setCur(value);
            }

            // The gap-width spin is found before the value check so its visibility can be set
            // below even when item 40962 is absent. The value is loaded for every 3D bar type, for
            // example 0.8 becomes 80.
            Spin spin = (Spin)chartInfoPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_GapWidth}"));
            if ( attrParamSet.itemExists(40962) ) {
                float value = attrParamSet.getFloat(40962) * 100.0F;
                if ( spin!=null )
                    spin.setCur(value);
            }

            Label label = (Label)chartInfoPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Series_GapWidth}"));
            // the gap width only applies to series type 12
            if ( seriesType==12 ) {
                if ( spin!=null )
                    spin.setControlVisible(View.VISIBLE);
                if ( label!=null )
                    label.setControlVisible(View.VISIBLE);
            } else {
                if ( spin!=null )
                    spin.setControlVisible(View.GONE);
                if ( label!=null )
                    label.setControlVisible(View.GONE);
            }
        }
    }


}
