package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.view.View;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.UpdaterFlag;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

/**
 * Updaters for the shape workspace controls. Each reads the current selection from the HShow
 * context and sets the bound control's visibility, enabled state or shown value. The classes are
 * inner (non-static), so they need a ShapeWSActor instance to be created.
 */
public class ShapeWSActor {
	/**
	 * Shows the control only while the document contains a wordshop object; otherwise it is GONE,
	 * so it takes no layout space.
	 */
	public class WsWordshopShapeUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			Context context = source.getViewContext();
			if (context == null) return;
			// The view context must be the HShow activity; any other Context makes this cast
			// throw.
			HShow hShow = (HShow) context;
			if (hShow.isContainWordshop()) {
				source.setControlVisible(View.VISIBLE);
			} else {
				source.setControlVisible(View.GONE);
			}
		}
	}
	
	/**
	 * Shows the control only while the document contains a shape.
	 */
	public class WsChangeShapeUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			Context context = source.getViewContext();
			if (context == null) return;
			HShow hShow = (HShow) context;
			if (hShow.isContainShape()) {
				source.setControlVisible(View.VISIBLE);
			} else {
				source.setControlVisible(View.GONE);
			}
		}
	}
	
	/**
	 * Shows the control only while the document contains a picture.
	 */
	public class WsCropShapePictureUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			Context context = source.getViewContext();
			if (context == null) return;
			HShow hShow = (HShow) context;
			if (hShow.isContainPicture()) {
				source.setControlVisible(View.VISIBLE);
			} else {
				source.setControlVisible(View.GONE);
			}
		}
	}
	
	public class WsCropChangePictureUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			// The source is cast before the context check, so a non-LinearPanel source throws even
			// when there is no context.
			LinearPanel linearPanel = (LinearPanel) source; 
			Context context = source.getViewContext();
			if (context == null) return;			
			HShow hShow = (HShow) context;				
			if (hShow.isContainPicture()) {
				linearPanel.setControlVisible(View.VISIBLE);
			} else {
				linearPanel.setControlVisible(View.GONE);
			}
		}
	}
	
	public class EditObjectTableUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			LinearPanel linearPanel = (LinearPanel) source; 
			Context context = source.getViewContext();
			if (context == null) return;			
			HShow hShow = (HShow) context;				
			if (hShow.isSelectedOneTable()) {
				linearPanel.setControlVisible(View.VISIBLE);
			} else {
				linearPanel.setControlVisible(View.GONE);
			}
		}
	}
	
	public class EditObjectChartUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			LinearPanel linearPanel = (LinearPanel) source; 
			Context context = source.getViewContext();
			if (context == null) return;			
			HShow hShow = (HShow) context;				
			if (hShow.isSelectedOneChart()) {
				linearPanel.setControlVisible(View.VISIBLE);
			} else {
				linearPanel.setControlVisible(View.GONE);
			}
		}
	}
	
	public class EditObjectWordshopUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			LinearPanel linearPanel = (LinearPanel) source; 
			Context context = source.getViewContext();
			if (context == null) return;			
			HShow hShow = (HShow) context;				
			if (hShow.isContainWordshop()) {
				linearPanel.setControlVisible(View.VISIBLE);
			} else {
				linearPanel.setControlVisible(View.GONE);
			}
		}
	}
	
	/**
	 * Fills the recolor combo's recent list the first time, then enables the combo for pictures.
	 */
	public class EffectPictureRecolorComboUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			ListCombo listCombo = (ListCombo) source;
			Context context = source.getViewContext();
			if(context == null) return;
			HShow hshow = (HShow) context;
			Workspace workspace = getWorkspace(context);
			if (workspace == null) {
				return;
			}
			
			// A selected chart disables the combo and returns before the recent list is filled or
			// the picture test runs.
			if (hshow.isSelectedOneChart()) {
				source.setControlEnabled(false);
				return;
			}

			WorkspaceItem wsItem = workspace.getSelectItem();
			if (wsItem == null) {
				return;
			}
			
			TabItem tabItem = wsItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));		
			if (tabItem == null) {
				return;
			}
			
			ListContainer listContainer = (ListContainer)tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Picture_Effect}"));
			
			List list = (List)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_EffectPictureRecolorList}"));

			// The recent list is filled only once. Later calls skip to the enable test.
			if (list.getRecentList() == null) {
				// An empty source list is filled first, so the copy below has items to read.
				if (list.getItemCount() == 0) {
					list.updateView(UpdaterFlag.All.ordinal());
				}
				
				listCombo.setRecentToList(list);
				// Adds indices from the highest down to 0. For example, a max count of 4 adds
				// items 3, 2, 1, 0.
				int count = listCombo.getRecentMaxCount();
				while (count > 0) {
					listCombo.addRecentItem(list, count - 1);
					count--;
				}
			}			

			HncParameterSet shapeParameterSet = getDefaultShapeSet(context);
			
			HncParameterSet pictureParameterSet = shapeParameterSet.getItemSet(40962);
			// Besides a contained picture, the combo is also enabled when the shape set's item
			// 40962 holds 3.
			if (hshow.isContainPicture() || pictureParameterSet.getUInt(40962) == 3) {  // 그림일 때 정의
				listCombo.setControlEnabled(true);
			} else {
				listCombo.setControlEnabled(false);
			}
			
		}
	}
	
	/**
	 * Drives the marker controls of the series page. The marker panel is shown only for series
	 * types 5, 7, 8 and 9.
	 */
	public class MarkerTypeUpdater implements IUpdater {
		
		@Override
		public void updateView(IControl source, int flag) {
			Context context = source.getViewContext();
			if(context == null) return;
			
			Workspace workspace = getWorkspace(context);
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			TabItem tabItem = wsItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"));
			LinearPanel mainPanel = (LinearPanel)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}"));

			HncParameterSet chartSet = getDefaultChartSet(context, 45744);
			if (!chartSet.itemExists(40969)) {
				return;				
			}
			HncParameterSet dataSeriesParameterSet = chartSet.getItemSet(40969);
			LinearPanel formatDataMarkerPanel = (LinearPanel)mainPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_FormatDataMarker}"));
			if (formatDataMarkerPanel == null) {
				return;				
			}
			// No marker set means there is nothing to edit, so the panel is hidden instead of left
			// in its last state.
			if (!dataSeriesParameterSet.itemExists(40983)){
				formatDataMarkerPanel.setControlVisible(View.GONE);				
				return;				
			}
			HncParameterSet markerParameterSet = dataSeriesParameterSet.getItemSet(40983);
			
			if (markerParameterSet == null) {
				formatDataMarkerPanel.setControlVisible(View.GONE);	
				return;
			}
			
			// Marker를 사용할 수 있는 Type
			if (!dataSeriesParameterSet.itemExists(40979)) {
				// Returning here leaves the panel's visibility as it was.
				return;
			}
			
			int chartShapeType = dataSeriesParameterSet.getUInt(40979);
			if (chartShapeType != 5 && 
			    chartShapeType != 8 && 
			    chartShapeType != 7 &&
			    chartShapeType != 9) {
				formatDataMarkerPanel.setControlVisible(View.GONE);
				return;
			}
			formatDataMarkerPanel.setControlVisible(View.VISIBLE);
				
			int markerMarkerAuto		  = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Auto}");
			int markerMarkerFormat		  = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Format}");
			int markerMarkerSize		  = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Size}");
			
			// marker type, 11 when the set holds none
			int chartShapeTypeMaeker = 11;
			if (markerParameterSet.itemExists(40961))  {
				chartShapeTypeMaeker = markerParameterSet.getUInt(40961);
			}
			
			// Marker type 11 maps to index 0 and 10 to index 1. Every other type maps to index 2.
			if (source.getViewId() == markerMarkerAuto) {
				Combo comboMarker = (Combo)source;
				if (chartShapeTypeMaeker == 11)		comboMarker.setSelectedIndex(0); // 없음
				else if (chartShapeTypeMaeker == 10)		comboMarker.setSelectedIndex(1); // 자동
				else
					comboMarker.setSelectedIndex(2);			// 사용자 지정
			} else if (source.getViewId() == markerMarkerFormat) {
				Combo comboMarker = (Combo)source;
				if (comboMarker != null) {			
					// For types 10 and 11 the format combo shows index 0. Otherwise the marker
					// type itself is the combo index, so type 3 selects index 3.
					if (chartShapeTypeMaeker == 10 || chartShapeTypeMaeker == 11) { // auto : 하위의 모든 Marker에 영향 받음
						comboMarker.setSelectedIndex(0);
					} else {
						comboMarker.setSelectedIndex(chartShapeTypeMaeker);			// Marker Combobox				
					}				
				}
				
				if (chartShapeTypeMaeker == 10 ||		// 자동 Marker의 모양 선택을 
					chartShapeTypeMaeker == 11) {	// 설정할 수 없다 : 하위의 모든 Marker에 영향 받음
					source.setControlEnabled(false);
				} else {
					source.setControlEnabled(true);
				}
			} else if (source.getViewId() == markerMarkerSize) {
				// The size spin is disabled for types 10 and 11 but still shows the stored size
				// below.
				if (chartShapeTypeMaeker == 10 ||		// 자동 Marker의 모양 선택을 
					chartShapeTypeMaeker == 11) {	// 설정할 수 없다 : 하위의 모든 Marker에 영향 받음
					source.setControlEnabled(false);
				} else {
					source.setControlEnabled(true);
				}
				Spin spin = (Spin)source;		
				
				if (spin != null) {					
					if (markerParameterSet.itemExists(40962)){
						spin.setCur(markerParameterSet.getUInt(40962));
					}
				}	
			} 
		}
	}
	
	/**
	 * Shows the 3D shape panel only for series type 12 and selects the bar shape in the combo.
	 */
	public class SeriesShapeTypeUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			Context context = source.getViewContext();
			if(context == null) return;
			
			Combo comboBox = (Combo)source;
			if (comboBox == null) {
				return;
			}
			
			Workspace workspace = getWorkspace(context);
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			TabItem tabItem = wsItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"));
			LinearPanel mainPanel = (LinearPanel)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}"));

			HncParameterSet chartSet = getDefaultChartSet(context, 45744);
			if (!chartSet.itemExists(40969)) {
				return;				
			}
			HncParameterSet dataSeriesParameterSet = chartSet.getItemSet(40969);
			if (!dataSeriesParameterSet.itemExists(40979)) {
				return;
			}
			int chartShapeType = dataSeriesParameterSet.getUInt(40979);
			
			LinearPanel formatData3DShapePanel = (LinearPanel)mainPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_FormatData3DShape}"));
			// If the panel is not found, a non-12 type does not return, and the combo is still
			// updated.
			if (chartShapeType != 12) {
				if (formatData3DShapePanel != null) {
					formatData3DShapePanel.setControlVisible(View.GONE);
					return;
				}
			} else {
				if (formatData3DShapePanel != null) {
					formatData3DShapePanel.setControlVisible(View.VISIBLE);
				}
			}
			if (!dataSeriesParameterSet.itemExists(40971)) {
				return;
			}
			int barShapeType = dataSeriesParameterSet.getUInt(40971);
			
			// Bar shapes map 0→0, 4→1, 3→2, 1→3. Any other value leaves the current selection
			// unchanged.
			if (barShapeType == 0) {
				comboBox.setSelectedIndex(0);
			} else if (barShapeType == 4) {
				comboBox.setSelectedIndex(1);
			} else if (barShapeType == 3) {
				comboBox.setSelectedIndex(2);
			} else if (barShapeType == 1) {
				comboBox.setSelectedIndex(3);
			} 
		}
	}
	
	/**
	 * Shows the bubble panel only for series type 2 and fills its controls.
	 */
	public class FormatDataBubbleUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			Context context = source.getViewContext();
			if(context == null) return;
			
			Workspace workspace = getWorkspace(context);
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			TabItem tabItem = wsItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"));
			LinearPanel mainPanel = (LinearPanel)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}"));

			HncParameterSet chartSet = getDefaultChartSet(context, 45744);
			if (!chartSet.itemExists(40969)) {
				return;				
			}
			HncParameterSet dataSeriesParameterSet = chartSet.getItemSet(40969);
			if (!dataSeriesParameterSet.itemExists(40979)) {
				return;			
			}
			int chartShapeType = dataSeriesParameterSet.getUInt(40979);
			
			LinearPanel formatDataBubblePanel = (LinearPanel)mainPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_FormatDataBubble}"));
			// With no bubble panel found, the controls below are still updated.
			if (formatDataBubblePanel != null) {
				if (chartShapeType != 2) {
					if (formatDataBubblePanel != null) {
						formatDataBubblePanel.setControlVisible(View.GONE);
						return;
					}
				} else {
					if (formatDataBubblePanel != null) {
						formatDataBubblePanel.setControlVisible(View.VISIBLE);
					}
				}
			}
			
			int idcScale			= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Bubble_Scale}");			
			int idcNegative		= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Bubble_Negative}");
			

			// Any Combo source takes this branch whatever its id. Zero selects index 0; every
			// nonzero value selects index 1.
			if (source instanceof Combo) {
				Combo comboBox = (Combo)source;
				if (dataSeriesParameterSet.itemExists(40968)) {
					int iItem = dataSeriesParameterSet.getUInt(40968);
					comboBox.setSelectedIndex(iItem == 0 ? iItem : 1);
				}
			} else if (source.getViewId() == idcScale) {
				Spin spin = (Spin)source;
				if (spin != null) {
					// This 40969 is read from the series set, one level below the chart set's
					// 40969.
					if (dataSeriesParameterSet.itemExists(40969)){
						int iParamOffset = dataSeriesParameterSet.getUInt(40969);
						// Values outside 0..300 fall back to 100. For example, 450 shows 100, and
						// 300 shows 300.
						if (iParamOffset < 0 || iParamOffset > 300) {
							spin.setCur(100.0);
						} else {
							spin.setCur(iParamOffset);
						}
					}					
				}					
			}
			// This check is always hidden when it is the source.
			if (source.getViewId() == idcNegative) {
				Check check = (Check)source;
				if (check != null) {		
					check.setControlVisible(View.GONE);
				}
			}
		}
	}
	
	/**
	 * Shows the pie-of-pie panel only for series type 4 and fills its controls.
	 */
	public class FormatDataPieOfPieUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			Context context = source.getViewContext();
			if(context == null) return;
			
			Workspace workspace = getWorkspace(context);
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			TabItem tabItem = wsItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"));
			LinearPanel mainPanel = (LinearPanel)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}"));

			HncParameterSet chartSet = getDefaultChartSet(context, 45744);
			if (!chartSet.itemExists(40969)) {
				return;				
			}
			HncParameterSet dataSeriesParameterSet = chartSet.getItemSet(40969);
			if (!dataSeriesParameterSet.itemExists(40979)) {
				return;
			}
			int chartShapeType = dataSeriesParameterSet.getUInt(40979);
			
			LinearPanel formatDataPieOfPiePanel = (LinearPanel)mainPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_FormatDataPieOfPie}"));
			if (chartShapeType != 4) {
				if (formatDataPieOfPiePanel != null) {
					formatDataPieOfPiePanel.setControlVisible(View.GONE);
					return;
				}
			} else {
				if (formatDataPieOfPiePanel != null) {
					formatDataPieOfPiePanel.setControlVisible(View.VISIBLE);
				}
			}
			
			// Format Data Series Pie of Pie
			int idcAngle			= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Angle}");
			int idcExplosion		= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Explosion}");
			int idcGap				= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SecondSize}");
			int idcSplitBy			= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitSeriesBy}");
			int idcPosition			= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitPosition}");
			int idcPositionValues	= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValues}");
			int idcPositionPercent	= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitPercent}");
			
			// Without item 40972, the split index stays 0, so the first position spin is shown.
			int iSplitBy = 0;
			int iPosition = 0;
			
			// map the split kind to the combo index; unknown kinds pass through unchanged
			if (dataSeriesParameterSet.itemExists(40972)) {
				iSplitBy = dataSeriesParameterSet.getUInt(40972);
				switch (iSplitBy)
				{
					case 0:
					case 1:		iPosition = 0;	break;
					case 2:		iPosition = 2;	break;
					case 3:		iPosition = 0;	break;
					case 4:		iPosition = 1;	break;
					default:	iPosition = iSplitBy;	break;
				}
			}
			
			// The angle is shown unscaled, unlike explosion and gap.
			if (source.getViewId() == idcAngle) {
				if (dataSeriesParameterSet.itemExists(40964)){
					float fItem = dataSeriesParameterSet.getFloat(40964);
					Spin spin = (Spin)source;
					if (spin != null) {
						spin.setCur(fItem);
					}
				}
			} else if (source.getViewId() == idcExplosion) {
				if (dataSeriesParameterSet.itemExists(40963)){
					// Stored as a fraction and shown as a percent. For example, 0.25 shows 25.
					float fItem = dataSeriesParameterSet.getFloat(40963) * 100;
					Spin spin = (Spin)source;
					if (spin != null) {
						spin.setCur(fItem);
					}
				}
			} else if (source.getViewId() == idcGap) {
				if (dataSeriesParameterSet.itemExists(40978)){
					// Also scaled by 100. For example, 0.75 shows 75.
					float fItem = dataSeriesParameterSet.getFloat(40978) * 100;
					Spin spin = (Spin)source;
					if (spin != null) {
						spin.setCur(fItem);
					}
				}
			} else if (source.getViewId() == idcSplitBy) {
				Combo comboBox = (Combo)source;
				if (comboBox != null) {
					comboBox.setSelectedIndex(iPosition);
				}
			} else if (source.getViewId() == idcPosition) {
				Label label = (Label)mainPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValue1}"));
				Spin spin = (Spin)source;
				if (spin != null && label != null) {
					if (iPosition == 0) {
						spin.setControlVisible(View.VISIBLE);
						label.setControlVisible(View.VISIBLE);
					} else {
						spin.setControlVisible(View.GONE);
						label.setControlVisible(View.GONE);
					}
					// The stored value is loaded even when the spin is hidden, so it is current if
					// the split kind changes.
					if (dataSeriesParameterSet.itemExists(40973)) {
						spin.setCur(dataSeriesParameterSet.getFloat(40973));
					}
				}
			} else if (source.getViewId() == idcPositionValues) {
				Label label = (Label)mainPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValue2}"));
				Spin spin = (Spin)source;
				if (spin != null && label != null) {
					if (iPosition == 1) {
						spin.setControlVisible(View.VISIBLE);
						label.setControlVisible(View.VISIBLE);
					} else {
						spin.setControlVisible(View.GONE);
						label.setControlVisible(View.GONE);
					}
					// Loaded whether or not the spin is visible.
					if (dataSeriesParameterSet.itemExists(40974)) {
						spin.setCur(dataSeriesParameterSet.getFloat(40974));
					}
				}
			} else if (source.getViewId() == idcPositionPercent) {
				Label label = (Label)mainPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValue3}"));
				Spin spin = (Spin)source;
				if (spin != null && label != null) {
					if (iPosition == 2) {
						spin.setControlVisible(View.VISIBLE);
						label.setControlVisible(View.VISIBLE);
					} else {
						spin.setControlVisible(View.GONE);
						label.setControlVisible(View.GONE);
					}
				}
				// Loaded whether or not the spin is visible.
				if (dataSeriesParameterSet.itemExists(40975)) {
					spin.setCur(dataSeriesParameterSet.getFloat(40975));
				}
			}
			
		}
	}
}
