package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.ListViewItem;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

import java.util.ArrayList;

public class ShapeWSActor {
	
	
	/**
	 * Rebuilds the gradation slider's end points from the default shape's fill. It also caches the
	 * slider and its context in fields, because the state-change listener uses them later.
	 */
	public class WsObjectGradationSliderUpdater implements IUpdater, ListView.OnItemSelectedListener {

		GradationSlider slider; 
		Context context;
		boolean isUpdating = false; 
		@Override
		public void updateView(IControl ctrl, int id) {
			
			if(!isEnabled(ctrl, 45502))
				return;
			HCell Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(Activity == null) return;
			if(Activity.mHclViewLayout.selection.GetSelectedTypeOLE() || ( !isEnabled(ctrl, 45547) ))
			{
				ctrl.setControlEnabled(false);
				return;
			}
			HncParameterSet shapeset = getDefaultShapeSet();

			// Re-entrance guard, in case rebuilding the slider triggers another update while this
			// one is running. The flag is cleared both in the catch block and after it, so an
			// Exception never leaves it stuck at true.
			if(isUpdating)
			{
				return;
			}
				
			isUpdating = true;
			
			try
			{	
				slider = (GradationSlider)ctrl; 
				context = ((GradationSlider)ctrl).getContext();
				// Register the listener only once, even though updateView runs on every refresh.
				if(!slider.IsInitStateChangeListener())
					slider.setOnStateChangeListener(gradationStateChangeListener);
				// Remember the selection before initEndPoint discards the points, so an equal
				// point can be reselected after the rebuild.
				GradationSlider.EndPoint prevSelectPoint = slider.getSelectedEndPoint();
				
	            // Default black-to-white stops at 0 and 100. These remain when the fill is not
	            // type 2 or has no gradation item.
	            slider.initEndPoint();
	            slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
	            slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
				
				if(shapeset.itemExists(40962)) {
					HncParameterSet nFill = shapeset.getItemSet(40962);
					
					if(nFill.getUInt(40962) == 2) {
						
						if(nFill.itemExists(40964)) {
							HncParameterSet nGradation = nFill.getItemSet(40964);
							HncParameterArray nEndPointArray = nGradation.getItemArray(40968);
							
							// Drop the default stops before loading the stored ones.
							slider.initEndPoint();
							for (int i = 0; i < HncParameterArray.nativeGetCount(nEndPointArray.handle); i++) {
								HncParameterSet nParameterSet = nEndPointArray.getItemSet(i);
								HncParameterSet nColor = nParameterSet.getItemSet(40961);
								Float nAlpha = nParameterSet.getFloat(40962);
								Float nPos = nParameterSet.getFloat(40963);
								
								// The stored position and alpha are fractions scaled to 0 to 100.
								// The position is truncated and the alpha is rounded. For example,
								// a position of 0.25 gives 25, and an alpha of 0.5 gives 50.
								GradationSlider.EndPoint point = slider.addEndPoint((int)(nPos * 100));
				            	point.setColor(UpdateUtil.convertColor(Activity.mHclViewLayout.colorRenderer.getRenderColor(nColor.handle)));
				            	point.setAlpha(Math.round(nAlpha * 100));
							}
							if(prevSelectPoint != null){
								slider.setSelectedEndPoint(slider.getEqualEndPoint(prevSelectPoint));
							}else{
								// With no earlier selection, the last end point is selected.
								slider.setSelectedEndPoint(slider.getEndPoint(slider.getEndPointList().size() - 1));
							}
							slider.invalidateView();
						}	
					}
				}
				
			}
			catch(Exception e)
			{	
				// On failure, fall back to the default two-stop gradient so the slider never shows
				// a half-built list.
				slider.initEndPoint();
	            slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
	            slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
	            slider.invalidateView();
				isUpdating = false;
			}
			isUpdating = false;
		}
		
		private GradationSlider.OnStateChangeListener gradationStateChangeListener = new GradationSlider.OnStateChangeListener() {
			
			private Button addButton = null;
			private Button deleteButton = null; 
			
			@Override
			public void onStateChanged(int stateId, GradationSlider.EndPoint endPoint, int pos) {
				
				// The add and delete buttons are looked up lazily on the first state change and
				// then cached. While both are still null, every call retries the lookup.
				if(null == addButton && null == deleteButton){
					Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace(); 
					if(null == workspace) return; 
					
					WorkspaceItem workspaceItem = workspace.getSelectItem();
					if(null == workspaceItem) return; 
					
					Tab tab = workspaceItem.findWorkspaceItemTab(); 
					if(null == tab) return;
					
					TabItem homeItem = tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));
					if(null == homeItem) return; 
					
					ListContainer fillGroup  = (ListContainer)homeItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
					addButton = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ObjectGradationSliderAdd}"));
					deleteButton = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ObjectGradationSliderDelete}"));
				}
				switch (stateId) {
					// Together with case 0, this keeps the add and delete buttons consistent with
					// the end-point count. Delete is turned off once 2 or fewer points remain, and
					// add is turned off at 10 or more. Whichever button is not at its limit is
					// re-enabled.
					case 1:
						if(null != slider && null != deleteButton && null != slider.getEndPointList() && slider.getEndPointList().size() <= 2){
							deleteButton.setControlEnabled(false);
						}
						if(null != addButton)
						{
							addButton.setControlEnabled(true);
						}
						break;
					case 0:
						if(null != slider && null != addButton && null != slider.getEndPointList() && 10 <= slider.getEndPointList().size()){
							addButton.setControlEnabled(false);
						}
						if(null != deleteButton)
						{
							deleteButton.setControlEnabled(true);
						}
						break;
				}
			}
		};

		/**
		 * Item selection needs no handling here.
		 */
		@Override
		public void onItemSelectedListener(ArrayList<ListViewItem> itemList,
				ArrayList<Integer> posList) {
		}
	}
	
	/**
	 * Only disables the control for an OLE selection or when the 45547 check fails. Its checked
	 * state is set by the rectangular-direction updater.
	 */
	public class WsGradientPresetListUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int id) {
			HCell Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(Activity == null) return;
			if(Activity.mHclViewLayout.selection.GetSelectedTypeOLE() || ( !isEnabled(ctrl, 45547) ))
			{
				ctrl.setControlEnabled(false);
				return;
			}
			if(!isEnabled(ctrl, 45502))
				return;
		}
	}
	/**
	 * Fills the combo's recent items from the preset list, but only the first time, while the list
	 * has no recent list yet.
	 */
	public class WsObjectGradientPresetComboUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int id) {
			if(!isEnabled(ctrl, 45502))
				return;
			ListCombo combo = (ListCombo) ctrl;
			HCell Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(Activity == null) return;
			if(Activity.mHclViewLayout.selection.GetSelectedTypeOLE() || ( !isEnabled(ctrl, 45547) ))
			{
				combo.setControlEnabled(false);
				return;
			}
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace(); 
			if(null == workspace) return; 
			
			WorkspaceItem workspaceItem = workspace.getSelectItem();
			if(null == workspaceItem) return; 
			
			Tab tab = workspaceItem.findWorkspaceItemTab(); 
			TabItem homeItem = tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(combo.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			if(null == homeItem) return; 
			
			List list = (List)homeItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(combo.getContext(), "{IDC_WS_FillGradientPresetList}"));
			if(null == list.getRecentList())
			{
				combo.setRecentToList(list);
				int maxCount = combo.getRecentMaxCount();
				// Items are added from the highest index down. For example, a maximum of 5 adds
				// indexes 4, 3, 2, 1, 0.
				for (; maxCount > 0; maxCount--) {
					combo.addRecentItem(list, maxCount-1);
				}
			}				
		}
	}
	
	/**
	 * Only disables the control. Its checked state is set by the rectangular-direction updater.
	 */
	public class WsObjectGradientLinearDirectionUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int id) {
			HCell Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(Activity == null) return;
			if(Activity.mHclViewLayout.selection.GetSelectedTypeOLE() || ( !isEnabled(ctrl, 45547) ))
			{
				ctrl.setControlEnabled(false);
				return;
			}
			if(!isEnabled(ctrl, 45502))
				return;
		}
	}
	
	/**
	 * Only disables the control. Its checked state is set by the rectangular-direction updater.
	 */
	public class WsObjectGradientRadialDirectionUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int id) {
			HCell Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(Activity == null) return;
			if(Activity.mHclViewLayout.selection.GetSelectedTypeOLE() || ( !isEnabled(ctrl, 45547) ))
			{
				ctrl.setControlEnabled(false);
				return;
			}
			if(!isEnabled(ctrl, 45502))
				return;
		}
	}
	
	public class WsObjectGradientRectangularDirectionUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int id) {
			HCell Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(Activity == null) return;
			if(Activity.mHclViewLayout.selection.GetSelectedTypeOLE() || ( !isEnabled(ctrl, 45547) ))
			{
				ctrl.setControlEnabled(false);
				return;
			}
			if(!isEnabled(ctrl, 45502))
				return;
			HncParameterSet shapeset = getDefaultShapeSet();
			Button btn = (Button) ctrl;
			
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace(); 
			if(null == workspace) return; 
			
			WorkspaceItem workspaceItem = workspace.getSelectItem();
			if(null == workspaceItem) return; 
			
			Tab tab = workspaceItem.findWorkspaceItemTab(); 
			TabItem homeItem = tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			
			ListContainer fillGroup  = (ListContainer)homeItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
			Button direction1Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRectangularDirection1}"));
			// Only the first rectangular-direction button does the refresh; the other buttons
			// return here. That single pass sets the checked state of all eighteen linear, radial
			// and rectangular buttons, so the work is not repeated for each button. The comparison
			// is by reference.
			if (direction1Btn != btn)
				return;
			
			Button direction2Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRectangularDirection2}"));
			Button direction3Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRectangularDirection3}"));
			Button direction4Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRectangularDirection4}"));
			Button direction5Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRectangularDirection5}"));
			Button RadialDirection1Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRadialDirection1}"));
			Button RadialDirection2Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRadialDirection2}"));
			Button RadialDirection3Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRadialDirection3}"));
			Button RadialDirection4Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRadialDirection4}"));
			Button RadialDirection5Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRadialDirection5}"));
			Button LinearDirection1Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientLinearDirection1}"));
			Button LinearDirection2Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientLinearDirection2}"));
			Button LinearDirection3Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientLinearDirection3}"));
			Button LinearDirection4Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientLinearDirection4}"));
			Button LinearDirection5Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientLinearDirection5}"));
			Button LinearDirection6Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientLinearDirection6}"));
			Button LinearDirection7Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientLinearDirection7}"));
			Button LinearDirection8Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientLinearDirection8}"));
			
			// Clear every direction button first so that at most one is checked afterwards. When
			// the fill is not a gradient, or its values match no preset, all of them stay
			// unchecked.
			direction1Btn.setChecked(false);
			direction2Btn.setChecked(false);
			direction3Btn.setChecked(false);
			direction4Btn.setChecked(false);
			direction5Btn.setChecked(false);
			RadialDirection1Btn.setChecked(false);
			RadialDirection2Btn.setChecked(false);
			RadialDirection3Btn.setChecked(false);
			RadialDirection4Btn.setChecked(false);
			RadialDirection5Btn.setChecked(false);
			LinearDirection1Btn.setChecked(false);
			LinearDirection2Btn.setChecked(false);
			LinearDirection3Btn.setChecked(false);
			LinearDirection4Btn.setChecked(false);
			LinearDirection5Btn.setChecked(false);
			LinearDirection6Btn.setChecked(false);
			LinearDirection7Btn.setChecked(false);
			LinearDirection8Btn.setChecked(false);
			
			// Any exception while reading the fill is swallowed, which leaves all direction
			// buttons unchecked.
			try
			{	
				
				if(shapeset.itemExists(40962)) {
					HncParameterSet nFill = shapeset.getItemSet(40962);
					
					if(nFill.getUInt(40962) == 2) {
						
						if(nFill.itemExists(40964)) {
							HncParameterSet nFillSet = nFill.getItemSet(40964);
							

							if(nFillSet.itemExists(40961))
							{
								int nType = nFillSet.getUInt(40961);
								
								switch(nType)
								{
								case 0:
									{
										float nRotation = nFillSet.getFloat(40962);
										// The rotation is compared exactly against eight angles.
										// Any other angle leaves every linear button unchecked.
										if(nRotation == 45) {
											LinearDirection1Btn.setChecked(true);
										}
										else if(nRotation == 135) {
											LinearDirection2Btn.setChecked(true);
										}
										else if(nRotation == 315) {
											LinearDirection3Btn.setChecked(true);
										}
										else if(nRotation == 225) {
											LinearDirection4Btn.setChecked(true);
										}
										else if(nRotation == 90) {
											LinearDirection5Btn.setChecked(true);
										}
										else if(nRotation == 270) {
											LinearDirection6Btn.setChecked(true);
										}
										else if(nRotation == 0) {
											LinearDirection7Btn.setChecked(true);
										}
										else if(nRotation == 180) {
											LinearDirection8Btn.setChecked(true);
										}
									}
									break;
								case 1:
								case 2:
									{
										HncParameterSet NFillRectSet = nFillSet.getItemSet(40964);
										HncParameterSet NTileRectSet = nFillSet.getItemSet(40965);
										RectF tileRect = new RectF(0,0,0,0);
										
										tileRect.left = NTileRectSet.getFloat(40961);
										tileRect.top = NTileRectSet.getFloat(40962);
										tileRect.right = NTileRectSet.getFloat(40963);
										tileRect.bottom = NTileRectSet.getFloat(40964);
										
										RectF fillRect = new RectF(0,0,0,0);
										fillRect.left = NFillRectSet.getFloat(40961);
										fillRect.top = NFillRectSet.getFloat(40962);
										fillRect.right = NFillRectSet.getFloat(40963);
										fillRect.bottom = NFillRectSet.getFloat(40964);
										
										int nMode = 0;
										// Look for the preset index, 0 to 4, whose fill rect and
										// tile rect both match all eight stored floats exactly. If
										// nothing matches, the loop ends with nMode at 5, no case
										// applies, and every button stays unchecked.
										for(nMode = 0 ; nMode < 5 ; nMode++)
										{
											RectF FileRect = UpdateUtil.getPresetFillRect(nMode);
											RectF TileRect = UpdateUtil.getPresetTileRect(nMode);
											
											if (FileRect.left == fillRect.left && FileRect.top == fillRect.top && FileRect.right == fillRect.right && FileRect.bottom == fillRect.bottom
													&& TileRect.left == tileRect.left && TileRect.top == tileRect.top && TileRect.right == tileRect.right && TileRect.bottom == tileRect.bottom)
											{
												break;
											}
										}
										// The preset index does not map to button numbers in
										// order. Index 2 checks button 5, and indexes 3 and 4
										// check buttons 3 and 4. Type 1 uses the radial buttons
										// and type 2 the rectangular ones.
										switch(nMode)
										{
										case 0:
											if(nType == 1)
												RadialDirection1Btn.setChecked(true);
											else
												direction1Btn.setChecked(true);
											break;
										case 1:
											if(nType == 1)
												RadialDirection2Btn.setChecked(true);
											else
												direction2Btn.setChecked(true);
											break;
										case 2:
											if(nType == 1)
												RadialDirection5Btn.setChecked(true);
											else
												direction5Btn.setChecked(true);
											break;
										case 3:
											if(nType == 1)
												RadialDirection3Btn.setChecked(true);
											else
												direction3Btn.setChecked(true);
											break;
										case 4:
											if(nType == 1)
												RadialDirection4Btn.setChecked(true);
											else
												direction4Btn.setChecked(true);
											break;
										}
									}
									break;
								}
							}
							
						}	
					}
				}
				
			}
			catch(Exception e)
			{	
			}
		}
	}
	/**
	 * Keeps the alpha slider in step with the solid fill. The color field is shared with
	 * AlphaSliderDraw, which paints the slider track in that color.
	 */
	public class WsObjectSolidAlphaUpdater implements IUpdater{
		
		private int color = 0;
		@Override
		public void updateView(IControl ctrl, int id) {
			if(!isEnabled(ctrl, 45502))
				return;
			
			
			HCell Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(Activity == null) return;
			
			
			if(Activity.mHclViewLayout.selection.GetSelectedTypeOLE() || ( !isEnabled(ctrl, 45547) ))
			{
				ctrl.setControlEnabled(false);
				return;
			}
			ctrl.setControlEnabled(true);
			// Install the owner draw once, so that later refreshes keep the same painter.
			if(ctrl.getOwnerDraw() == null)
				ctrl.setOwnerDraw(new AlphaSliderDraw());
				
			HncParameterSet shapeset = getDefaultShapeSet();

			if(shapeset.itemExists(40962)) {
				HncParameterSet nFill = shapeset.getItemSet(40962);
				
				if(nFill == null)
					return;
				// For a solid fill (type 1), take the color and alpha from the shape. If the color
				// item is absent, the previously stored color is kept. An alpha of 0.4 shows as
				// 40.
				if(nFill.getUInt(40962) == 1) {
					
					HncParameterSet nSolidFill = nFill.getItemSet(40963);
					if(nSolidFill.itemExists(40962))
					{
						HncParameterSet nColor = nSolidFill.getItemSet(40962);
						color = UpdateUtil.convertColor(Activity.mHclViewLayout.colorRenderer.getRenderColor(nColor.handle));
					}
					
					if(nSolidFill.itemExists(40961)) {
						float nFillAlpha = nSolidFill.getFloat(40961);
						((Slider)ctrl).setCur(Math.round(nFillAlpha * 100));
						ctrl.invalidateView();
					}
					return;
				}
			}
			

			// When the shape has no solid fill, the color comes from the shape color picker and
			// alpha resets to 0.
			StringManager stringManager = FrameEngine.getInstance().getStringManager();
			Slider solidFillAlphaSlider = (Slider)ctrl;

			int colorPickerId = 0;
			Workspace workspace = null;
			WorkspaceItem workspaceItem = null;
			
			colorPickerId = stringManager.getIdByString(solidFillAlphaSlider.getContext(), "{IDC_WS_ShapeColorPicker}");
		
			workspace = FrameEngine.getInstance().getFrame().getWorkspace(); 
			if(null == workspace) return; 
			
			workspaceItem = workspace.getSelectItem();
			if(null == workspaceItem) return; 
		
			
			TabItem homeItem =  workspaceItem.findWorkspaceItemTab().findTabItemById(
							FrameEngine.getInstance().getStringManager().getIdByString(solidFillAlphaSlider.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			
			// If the property tab is not found, the color from the previous update is kept.
			if(null != homeItem)
			{
				ColorPickerCtrl colorpick = (ColorPickerCtrl)homeItem.findById(colorPickerId);
				color = colorpick.getColor();
			}
			solidFillAlphaSlider.setCur(0);
			ctrl.invalidateView();
		}
		
		/**
		 * Paints the slider using the color field of the enclosing updater.
		 */
		class AlphaSliderDraw implements IOwnerDraw{
			private AlphaSliderDraw() {}

			@Override
			public void paint(IControl ctrl, Canvas canvas) {
				
				FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider)ctrl, color, canvas);
				
			}
			
		}
	}

}
