package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.view.View;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.R;

// Chart-format view updaters of the shape workspace, each one refreshing the controls
// of a series or data-label page from the chart parameter set.
public class ShapeWSActor {

    /**
     * Shows the bar-series page for chart type 1 and fills its overlap and gap-width spins. All
     * values come from sub-set 40969 of chart set 45744.
     */
    public class FormatDataBarUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int nCommandID) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            
            Workspace workspace = getWorkspace(context);
            if (workspace == null) {
                return;
            }
            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) {
                return;
            }
            
            // The page panel is found by string id through the chart tab of the selected workspace
            // item, and both spins are looked up inside it.
            LinearPanel panel = (LinearPanel)workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}"));

            final HncParameterSet chartParaSet = getDefaultChartSet(context, 45744);
            HncParameterSet subChartParaSet;
            // Without the sub-set or the chart-type key nothing is updated, so the page keeps
            // whatever it showed last.
            if (chartParaSet.itemExists(40969)) {
                subChartParaSet = chartParaSet.getItemSet(40969);
            } else {
                return;
            }

            int nChartType;
            if (subChartParaSet.itemExists(40979)) {
                nChartType = subChartParaSet.getUInt(40979);
            } else {
                return;
            }

            LinearPanel subPanel = (LinearPanel)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_FormatDataBar}"));
            if (nChartType == 1) {
                if (subPanel != null) {
                    subPanel.setControlVisible(View.VISIBLE);
                }
            } else {
                // Only an existing sub-panel triggers the early return. When the lookup finds
                // nothing, the overlap and gap values below are still written.
                if (subPanel != null) {
                    subPanel.setControlVisible(View.GONE);
                    return;
                }
            }
            // Series Overlap
            if (subChartParaSet.itemExists(40961)) {
                float fOverlap = subChartParaSet.getFloat(40961);
                // The stored value is a fraction and the spin shows a percentage, for example 0.75
                // becomes 75. Scaling twice or not at all would put the spin off by a factor of
                // 100.
                fOverlap *= 100.0F;
                Spin overlap = (Spin)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Overlap}"));
                if (overlap != null) {
                    overlap.setCur(fOverlap);
                }
            }
            // Gap Width
            if (subChartParaSet.itemExists(40962)) {
                float fGapWidth = subChartParaSet.getFloat(40962);
                fGapWidth *= 100.0F;
                Spin gapWidth = (Spin)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Gap}"));
                if (gapWidth != null) {
                    gapWidth.setCur(fGapWidth);
                }
            }
        }
    }

    /**
     * Shows the 3D-bar page for chart types 11, 12 and 13, fills the gap-depth and gap-width
     * spins, and shows gap width only for type 12.
     */
    public class FormatData3DBarUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int nCommandID) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            
            Workspace workspace = getWorkspace(context);
            if (workspace == null) {
                return;
            }
            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) {
                return;
            }
            
            LinearPanel panel = (LinearPanel)workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}"));

            final HncParameterSet chartParaSet = getDefaultChartSet(context, 45744);

            HncParameterSet subChartParaSet;
            if (chartParaSet.itemExists(40969)) {
                subChartParaSet = chartParaSet.getItemSet(40969);
            } else {
                return;
            }

            int nChartType;
            if (!subChartParaSet.itemExists(40979))
                return;
            nChartType = subChartParaSet.getUInt(40979);

            LinearPanel subPanel = (LinearPanel)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_FormatData3DBar}"));
            if (nChartType == 12 ||
                nChartType == 11 ||
                nChartType == 13) {
                if (subPanel != null) {
                    subPanel.setControlVisible(View.VISIBLE);
                }                    
            } else {
                if (subPanel != null) {
                    subPanel.setControlVisible(View.GONE);
                    return;
                }                    
            }

            // Gap Depth
            if (subChartParaSet.itemExists(40961)) {
                // Gap depth is read from key 40961, the same key the 2D bar updater reads as
                // series overlap. Which meaning applies depends only on which updater runs.
                float fGapDepth = subChartParaSet.getFloat(40961);
                fGapDepth *= 100.0F;
                Spin overlap = (Spin)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_GapDepth}"));
                if (overlap != null) {
                    overlap.setCur(fGapDepth);
                }
            }
            // Gap
            Spin gap = (Spin)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_GapWidth}"));
            // The value is written before the visibility decision below, so a hidden spin still
            // holds the current gap.
            if (subChartParaSet.itemExists(40962)) {
                float fGap = subChartParaSet.getFloat(40962);
                fGap *= 100.0F;
                if (gap != null) {
                    gap.setCur(fGap);
                }
            }
            Label label = (Label)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Series_GapWidth}"));
            // Only chart type 12 shows the gap spin and its label. Types 11 and 13 reach this
            // point with both hidden.
            if (nChartType == 12) {
                if (gap != null) {
                    gap.setControlVisible(View.VISIBLE);
                }
                
                if (label != null) {
                    label.setControlVisible(View.VISIBLE);
                }                
            } else {
                if (gap != null) {
                    gap.setControlVisible(View.GONE);
                }
                
                if (label != null) {
                    label.setControlVisible(View.GONE);
                }                
            }

        }
    }

    /**
     * Shows the pie page for chart types 6, 14 and 3 and fills angle, explosion and hole size.
     * Hole size is visible only for type 3.
     */
    public class FormatDataPieUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int nCommandID) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            
            Workspace workspace = getWorkspace(context);
            if (workspace == null) {
                return;
            }
            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) {
                return;
            }
            
            LinearPanel panel = (LinearPanel)workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}"));

            final HncParameterSet chartParaSet = getDefaultChartSet(context, 45744);
            HncParameterSet subChartParaSet;
            if (chartParaSet.itemExists(40969)) {
                subChartParaSet = chartParaSet.getItemSet(40969);
            } else {
                return;
            }

            int nChartType;
            if (!subChartParaSet.itemExists(40979))
                return;
            nChartType = subChartParaSet.getUInt(40979);

            LinearPanel subPanel = (LinearPanel)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_FormatDataPie}"));
            if (nChartType == 6 ||
               nChartType == 14 ||
               nChartType == 3) {
                if (subPanel != null) {
                    subPanel.setControlVisible(View.VISIBLE);
                }                    
            } else {
                if (subPanel != null) {
                    subPanel.setControlVisible(View.GONE);
                    return;
                }                    
            }

            //Angle
            if (subChartParaSet.itemExists(40964)) {
                // Angle is copied unscaled, unlike explosion and hole size, which are stored as
                // fractions and multiplied by 100.
                float fAngle = subChartParaSet.getFloat(40964);
                // The pie spins are looked up inside the sub-panel, while the hole-size label is
                // looked up in the whole series page.
                Spin angle = (Spin)subPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Angle}"));
                if (angle != null) {
                    angle.setCur(fAngle);
                }
            }
            //Explosion
            if (subChartParaSet.itemExists(40963)) {
                float fExplosion = subChartParaSet.getFloat(40963);
                fExplosion *= 100.0F;
                Spin explosion = (Spin)subPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Explosion}"));
                if (explosion != null) {
                    explosion.setCur(fExplosion);
                }
            }

            // Hole Size
            Label label = (Label)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Series_HoleSize}"));
            Spin holeSize = (Spin)subPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_HoleSize}"));
            if (subChartParaSet.itemExists(40967)) {
                float hole = subChartParaSet.getFloat(40967);
                hole *= 100.0F;

                if (holeSize != null) {
                    holeSize.setCur(hole);
                }
            }
            // Only chart type 3 shows hole size. Types 6 and 14 keep the pie page but hide the
            // spin and its label.
            if (nChartType == 3) {
                if (holeSize != null) {
                    holeSize.setControlVisible(View.VISIBLE);
                }
                
                if (label != null) {
                    label.setControlVisible(View.VISIBLE);
                }                
            } else {
                if (holeSize != null) {
                    holeSize.setControlVisible(View.GONE);
                }
                
                if (label != null) {
                    label.setControlVisible(View.GONE);
                }
            }

        }
    }

    /**
     * Rebuilds the data-label position combo for the current chart type from sub-set 40973 of
     * chart set 45749. It then selects the stored position by caption.
     */
    public class DataLabelPositionUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int nCommandID) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            
            final HncParameterSet chartParaSet = getDefaultChartSet(context, 45749);

            HncParameterSet subChartParaSet;
            // The sub-set is read without an existence check. A null result hides the panel
            // further down.
            subChartParaSet = chartParaSet.getItemSet(40973);

            Workspace workspace = getWorkspace(context);
            if (workspace == null) {
                return;
            }
            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) {
                return;
            }

            LinearPanel panel = (LinearPanel)workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_DataLabelPositions}"));

            
            // A missing label sub-set hides the whole position panel, and the combo keeps its old
            // items.
            if (subChartParaSet == null) {
                if (panel != null) {
                    panel.setControlVisible(View.GONE);
                }
                return;
            }
            panel.setControlVisible(View.VISIBLE);

            // The control passed in is assumed to be a Combo, so this updater must only be
            // attached to one.
            Combo combo = (Combo)control;
            
            // The combo is cleared on every refresh so that positions from a previous chart type
            // do not pile up or linger.
            combo.removeAllItems();


            String strName_Bottom = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Bottom);
            String strName_Center = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Center);
            String strName_InBase = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_InBase);
            String strName_InEnd = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_InEnd);
            String strName_Left = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Left);
            String strName_OutEnd = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_OutEnd);
            String strName_Right = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Right);
            String strName_Top = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Top);

            int nChartType = subChartParaSet.getUInt(40979);
            // Each group of chart types gets its own list of positions, and the insertion order is
            // the order the user sees. Types 5, 9, 8 and 2 share one list, and types 6, 4 and 14
            // share another.
            if (nChartType == 1) {
                combo.addItem(strName_Center);
                combo.addItem(strName_InEnd);
                combo.addItem(strName_InBase);
                combo.addItem(strName_OutEnd);
            } else if (nChartType == 5 ||
            		nChartType == 9) {
                combo.addItem(strName_Center);
                combo.addItem(strName_Left);
                combo.addItem(strName_Right);
                combo.addItem(strName_Top);
                combo.addItem(strName_Bottom);
            } else if (nChartType == 6 || 
            		nChartType == 4 || 
            		nChartType == 14) {
                combo.addItem(strName_Center);
                combo.addItem(strName_InEnd);
                combo.addItem(strName_OutEnd);
            } else if (nChartType == 8) {
                combo.addItem(strName_Center);
                combo.addItem(strName_Left);
                combo.addItem(strName_Right);
                combo.addItem(strName_Top);
                combo.addItem(strName_Bottom);
            } else if (nChartType == 2) {
                combo.addItem(strName_Center);
                combo.addItem(strName_Left);
                combo.addItem(strName_Right);
                combo.addItem(strName_Top);
                combo.addItem(strName_Bottom);
            } else {
                // Any chart type not listed above hides the panel and leaves the combo empty.
                if (panel != null) {
                    panel.setControlVisible(View.GONE);
                }
                return;
            }

            // Zone codes map to captions. A code with no case, such as 1 or anything above 8,
            // selects nothing in the freshly filled combo.
            int nSelZone = subChartParaSet.getUInt(40967);
            switch (nSelZone) {
                case 2:
                    combo.setSelectedByCaption(strName_Center);
                    break;
                case 4:
                    combo.setSelectedByCaption(strName_InEnd);
                    break;
                case 3:
                    combo.setSelectedByCaption(strName_InBase);
                    break;
                case 6:
                    combo.setSelectedByCaption(strName_OutEnd);
                    break;
                case 5:
                    combo.setSelectedByCaption(strName_Left);
                    break;
                case 7:
                    combo.setSelectedByCaption(strName_Right);
                    break;
                case 8:
                    combo.setSelectedByCaption(strName_Top);
                    break;
                case 0:
                    combo.setSelectedByCaption(strName_Bottom);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Shows the data-label content checks that apply to the chart type and mirrors their stored
     * on/off values. All five checks are found in the chart tab, not only the control passed in.
     */
    public class DataLabelContainsUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int nCommandID) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            Check check = (Check)control;
            
            final HncParameterSet chartParaSet = getDefaultChartSet(context, 45749);
            HncParameterSet subChartParaSet;

            subChartParaSet = chartParaSet.getItemSet(40973);
            
            // When the label sub-set is missing, only the control passed in is hidden. The other
            // four checks are left as they were.
            if (subChartParaSet == null) {
                check.setControlVisible(View.GONE);
                return;
            }

            Workspace workspace = getWorkspace(context);
            if (workspace == null) {
                return;
            }
            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) {
                return;
            }
            // The checks are looked up in the chart tab as a whole rather than in a page panel.
            TabItem tabItem = workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"));

            int     intSeries_CheckBox = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_SeriesName}");
            int     intCategory_CheckBox = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_CategoryName}");
            int     intValue_CheckBox = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_Value}");
            int     intPercentage_CheckBox = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_Percent}");
            int     intBubbleSize_CheckBox = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_BubbleSize}");

            Check chkSeriesName = (Check)tabItem.findById(intSeries_CheckBox);
            Check chkCategoryName = (Check)tabItem.findById(intCategory_CheckBox);
            Check chkValue = (Check)tabItem.findById(intValue_CheckBox);
            Check chkPercent = (Check)tabItem.findById(intPercentage_CheckBox);
            Check chkBubbleSize = (Check)tabItem.findById(intBubbleSize_CheckBox);

            // Init Hide
            chkSeriesName.setControlVisible(View.GONE);
            chkCategoryName.setControlVisible(View.GONE);
            chkValue.setControlVisible(View.GONE);
            chkPercent.setControlVisible(View.GONE);
            chkBubbleSize.setControlVisible(View.GONE);

            int nChartType = subChartParaSet.getUInt(40979);
            if (nChartType == 1) {
                chkSeriesName.setControlVisible(View.VISIBLE);
                chkCategoryName.setControlVisible(View.VISIBLE);
                chkValue.setControlVisible(View.VISIBLE);
                
                
            } else if (nChartType == 5 ||
            		nChartType == 9) {
                chkSeriesName.setControlVisible(View.VISIBLE);
                chkCategoryName.setControlVisible(View.VISIBLE);
                chkValue.setControlVisible(View.VISIBLE);
            
            } else if (nChartType == 6 ||
                nChartType == 4 ||
                nChartType == 14) {
                chkSeriesName.setControlVisible(View.VISIBLE);
                chkCategoryName.setControlVisible(View.VISIBLE);
                chkValue.setControlVisible(View.VISIBLE);
                // Percentage is offered only for types 6, 4, 14 and 3, and bubble size only for
                // type 2.
                chkPercent.setControlVisible(View.VISIBLE);
            } else if (nChartType == 0 ||
                nChartType == 11 ||
                nChartType == 13 ||
                nChartType == 7 ||
                nChartType == 12) {
                chkSeriesName.setControlVisible(View.VISIBLE);
                chkCategoryName.setControlVisible(View.VISIBLE);
                chkValue.setControlVisible(View.VISIBLE);
            
            } else if (nChartType == 8) {
                chkSeriesName.setControlVisible(View.VISIBLE);
                chkCategoryName.setControlVisible(View.VISIBLE);
                chkValue.setControlVisible(View.VISIBLE);
                
            } else if (nChartType == 3) {
                chkSeriesName.setControlVisible(View.VISIBLE);
                chkCategoryName.setControlVisible(View.VISIBLE);
                chkValue.setControlVisible(View.VISIBLE);
                chkPercent.setControlVisible(View.VISIBLE);
            
            } else if (nChartType == 2) {
                chkSeriesName.setControlVisible(View.VISIBLE);
                chkCategoryName.setControlVisible(View.VISIBLE);
                chkValue.setControlVisible(View.VISIBLE);
                chkBubbleSize.setControlVisible(View.VISIBLE);
            }
        
        
        // Checked states are set for all five checks, whether or not they are visible. A stored 1
        // maps to state 1, and every other value, including 0, maps to state 2.
        if ( subChartParaSet.getUInt(40961) == 1 ) {
            chkSeriesName.setControlChecked(1);
        } else {
            chkSeriesName.setControlChecked(2);
        }

        if ( subChartParaSet.getUInt(40962) == 1 ) {
            chkCategoryName.setControlChecked(1);
        } else {
            chkCategoryName.setControlChecked(2);
        }

        if ( subChartParaSet.getUInt(40963) == 1 ) {
            chkValue.setControlChecked(1);
        } else {
            chkValue.setControlChecked(2);
        }

        if ( subChartParaSet.getUInt(40964) == 1 ) {
            chkPercent.setControlChecked(1);
        } else {
            chkPercent.setControlChecked(2);
        }

        if ( subChartParaSet.getUInt(40966) == 1 ) {
            chkBubbleSize.setControlChecked(1);
        } else {
            chkBubbleSize.setControlChecked(2);
        }

        }
    }

    /**
     * Enables the plot-series-on-axis combo according to the stored state and selects primary or
     * secondary from sub-set 40969.
     */
    public class PlotSeriesOnUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int nCommandID) {
            // The cast runs before the context check, so a non-Combo control fails even when there
            // is no context.
            Combo combo = (Combo)control;
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            
            Workspace workspace = getWorkspace(context);
            if (workspace == null) {
                return;
            }
            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) {
                return;
            }
            
            LinearPanel panel = (LinearPanel)workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}"));

            final HncParameterSet chartParaSet = getDefaultChartSet(context, 45744);
            HncParameterSet subChartParaSet;
            if (chartParaSet.itemExists(40969)) {
                subChartParaSet = chartParaSet.getItemSet(40969);
            } else {
                return;
            }

            int nChartType;
            if (!subChartParaSet.itemExists(40979))
                return;
            nChartType = subChartParaSet.getUInt(40979);

            LinearPanel subPanel = (LinearPanel)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SeriesOn}"));
            // Types 1, 5, 0, 8 and 2 show the series-axis panel. Other types hide it and return
            // before the combo state is touched, provided the panel exists.
            if (nChartType == 1  ||
               nChartType == 5 ||
               nChartType == 0 ||
               nChartType == 8 ||
               nChartType == 2) {
                if (subPanel != null) {
                    subPanel.setControlVisible(View.VISIBLE);
                }
            } else {
                if (subPanel != null) {
                    subPanel.setControlVisible(View.GONE);
                    return;
                }
            }

            // State
            int nState = ( subChartParaSet.itemExists(40985) ? subChartParaSet.getUInt(40985) : 0 );
            // The axis panels are looked up without using the result
            panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_PrimaryAxis}"));
            panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SecondaryAxis}"));
            combo.setControlEnabled(nState == 1);

            // Plot on Axis
            if (subChartParaSet.itemExists(40984)) {
                // A stored 1 selects the first entry, and any other value selects the second. This
                // relies on the combo's entries being in that fixed order.
                int nSelectIndex = subChartParaSet.getUInt(40984);
                if (nSelectIndex == 1) {
                    combo.setSelectedIndex(0);
                } else {
                    combo.setSelectedIndex(1);
                }
            }
        }
    }

    /**
     * Mirrors legend setting 40962 of sub-set 40970 from chart set 45745 onto the overlay check.
     */
    public class LegendOverlayUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int nCommandID) {
            Check check = (Check)control;
            
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            final HncParameterSet chartParaSet = getDefaultChartSet(context, 45745);
            HncParameterSet subChartParaSet;

            subChartParaSet = chartParaSet.getItemSet(40970);
                
            // A missing legend sub-set forces the checked state to 1.
            if (subChartParaSet == null) {
                check.setControlChecked(1);
                return;
            }
            
            // When the key is absent the check is left unchanged. A stored 1 gives state 1, and
            // any other value gives state 2.
            if (subChartParaSet.itemExists(40962)) {
                int nLegend = subChartParaSet.getUInt(40962);

                if (nLegend == 1)
                    check.setControlChecked(1);
                else
                    check.setControlChecked(2);
            }
        }
    }

}
