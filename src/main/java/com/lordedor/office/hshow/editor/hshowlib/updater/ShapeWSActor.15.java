package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.widget.AdapterView;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

/**
 * Updaters for the text fill controls in the text property tab of the shape workspace, covering
 * the gradation slider, gradient direction buttons, angle spin and preset combos.
 */
public class ShapeWSActor {

	// 그라데이션 클래스 ///////////////////////////////////////////////////////////////////////////////////////
	class WsTextFillGradationSliderButtonUpdater extends HslIsEnabled {
		/**
		 * The slider is cached after the first successful lookup. Until then, every updateUI
		 * retries the lookup.
		 */
		protected GradationSlider slider = null;
		
		private WsTextFillGradationSliderButtonUpdater() {}
		
		protected void initControl(Context c){
			
			if( slider == null ) {
				if( c == null ) return;
				
				Workspace tWS = getWorkspace(c);
				if( tWS == null ) return;
				
				TabItem tab = tWS.getSelectItem().findWorkspaceItemTab().findTabItemById( FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextPropertyTab}"));
				if( tab == null ) return;
				Panel panel = (Panel) tab.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_Shape_WS_Drawing_Panel}"));
				ListContainer list = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDS_ShapeWS_Drawing_Fill}"));
				slider = (GradationSlider) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradationSlider}"));
			}
		}
		
	}
	
	public class WsTextFillGradationSliderAddUpdater extends WsTextFillGradationSliderButtonUpdater {

		@Override
		public void updateUI(IControl control) {
			Context c = control.getViewContext();
			initControl(c);
			
			// Adding is disabled once the slider holds 10 or more end points. If the slider cannot
			// be found, the button stays enabled.
			if( slider != null && slider.getEndPointList() != null && 10 <= slider.getEndPointList().size() ){
				control.setControlEnabled(false);
				return;
			}
			
			control.setControlEnabled(true);
		}
	}
	
	public class WsTextFillGradationSliderDeleteUpdater extends WsTextFillGradationSliderButtonUpdater {

		@Override
		public void updateUI(IControl control) {
			Context c = control.getViewContext();
			initControl(c);
			
			// Deleting is disabled at 2 or fewer end points, which keeps at least two stops in the
			// gradient.
			if( slider != null && slider.getEndPointList() != null && slider.getEndPointList().size() <= 2 ){
				control.setControlEnabled(false);
				return;
			}
			
			control.setControlEnabled(true);
		}
	}

	public class WsTextFillGradationSliderUpdater extends HslIsEnabled implements AdapterView.OnItemSelectedListener{		
		Context mContext;
		GradationSlider slider;
		boolean isUpdating = false;
		
		private GradationSlider.OnStateChangeListener gradationStateChangeListener = new GradationSlider.OnStateChangeListener(){
			private Button addButton = null;
			private Button deleteButton = null;
			
			@Override
			public void onStateChanged(int state, GradationSlider.EndPoint endPoint, int index) {
				// The buttons are looked up only on the first state change. Once either button has
				// been found, the lookup is not repeated.
				if( addButton == null && deleteButton == null ){
					Workspace tWS = getWorkspace(mContext);
					if( tWS == null ) return;
					
					TabItem tab = tWS.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextPropertyTab}"));
					if( tab == null ) return;
					Panel panel = (Panel) tab.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_Shape_WS_Drawing_Panel}"));
					ListContainer list = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Fill}"));
					addButton = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextFillGradationSliderAdd}"));
					deleteButton = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextFillGradationSliderDelete}"));
				}

				// State 1 is a deletion and state 0 is an addition. Each checks only the bound it
				// could have reached, and re-enables the opposite button because the count moved
				// away from that button's bound.
				switch(state){
					case 1: /// delete
						if( slider != null && deleteButton != null && slider.getEndPointList() != null && slider.getEndPointList().size() <= 2 ){
							deleteButton.setControlEnabled(false);
						}
						if( addButton != null ){
							addButton.setControlEnabled(true);
						}
						break;
					case 0: /// add
						if( slider != null && addButton != null && slider.getEndPointList() != null && 10 <= slider.getEndPointList().size() ){
							addButton.setControlEnabled(false);
						}
						if( deleteButton != null  ){
							deleteButton.setControlEnabled(true);
						}
						break;
				}
			}
		};
		
		@Override
		public void updateUI(IControl control) {
			this.mContext = control.getViewContext();
			if( mContext == null ) return;
			HShow mShow = (HShow)mContext;
			HncParameterSet mParamSet = getDefaultTextSet(mContext);
			
			// Calls that arrive while a rebuild is running are ignored, so a nested updateUI
			// cannot restart the end point list halfway through.
			if( isUpdating ) return;
			isUpdating = true;
			try{
				slider = (GradationSlider)control;
				if( ! slider.IsInitStateChangeListener() ){
					slider.setOnStateChangeListener(this.gradationStateChangeListener);
				}

				// The selection is read before initEndPoint clears the list, so it can be restored
				// against the rebuilt end points afterwards.
				GradationSlider.EndPoint oldEP = slider.getSelectedEndPoint();
				
				
				// A black-to-white two-stop gradient is the default. Every break below leaves it
				// in place, without restoring the selection or calling invalidateView.
				slider.initEndPoint();
				slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
				slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
				
				// The do-while(false) block is a breakable block. Each missing item breaks out to
				// the default gradient.
				do{
					if( ! mParamSet.hasItem(40962) ) break;
					
					HncParameterSet pathGradientFill = mParamSet.getItemSet(40962);
					// Only a fill whose type is 2 is read as a gradient. Any other type keeps the
					// default stops.
					if( pathGradientFill.getItemInt(40962) != 2 ) break;
					
					
					if( ! pathGradientFill.hasItem(40964) ) break;
					HncParameterSet gradientFill = pathGradientFill.getItemSet(40964);

					HncParameterArray list = gradientFill.getItemArray(40968);
					// The list is cleared again so the default stops are not mixed with the stored
					// ones.
					slider.initEndPoint();
					for( int i=0; i<HncParameterArray.nativeGetCount(list.handle); i++ ){
						
						HncParameterSet ppSet = list.getSetAt(i);

						HncParameterSet colorSet = ppSet.getItemSet(40961);
						float transparency = ppSet.getItemFloat(40962);
						float pos = ppSet.getItemFloat(40963);

						// The stored position runs from 0 to 1 and is truncated to a slider
						// position from 0 to 100. For example, 0.257 becomes 25, while the same
						// transparency value is rounded to an alpha of 26.
						GradationSlider.EndPoint ep = slider.addEndPoint((int)(pos*100)); /// from 0 to 100
						ep.setColor(UpdateUtil.convertColor(mShow.getRenderColor(colorSet.handle)));
						ep.setAlpha(Math.round(transparency * 100));
					}
					
					if( oldEP != null ){
						// The previously selected point is matched against the rebuilt list,
						// because the old EndPoint object no longer belongs to it.
						GradationSlider.EndPoint ep = slider.getEqualEndPoint(oldEP);
						slider.setSelectedEndPoint(ep);
					}else{
						// With no earlier selection, the last end point added is selected.
						slider.setSelectedEndPoint(slider.getEndPoint(slider.getEndPointList().size()-1));
					}
					
					slider.invalidateView();
				}while(false);
			}catch (Exception e){
				// On any exception, the slider falls back to the default two-stop gradient and is
				// redrawn.
				slider.initEndPoint();
				slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
				slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
				slider.invalidateView();
				
				isUpdating = false;
			}
			
			isUpdating = false;
		}
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	};
	
	public class WsTextFillGradientRectangularDirectionUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context c = control.getViewContext();
			if( c == null ) return;
			HncParameterSet mParamSet = getDefaultTextSet(c);
			Button button = (Button)control;
			
			Workspace tWS = getWorkspace(c);
			if( tWS == null ) return;
			
			TabItem tab = tWS.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextPropertyTab}"));
			Panel panel = (Panel) tab.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_Shape_WS_Drawing_Panel}"));
			ListContainer list = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDS_ShapeWS_Drawing_Fill}"));
			Button button_Rectangular_Bottom_Right_To_Top_Left = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRectangularDirection1}"));
			// This updater is attached to every direction button, but only the first rectangular
			// button runs the body, so all eighteen buttons are refreshed once per pass.
			if( button_Rectangular_Bottom_Right_To_Top_Left != button ) return;
			
			Button button_Rectangular_Bottom_Left_To_Top_Right = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRectangularDirection2}"));
			Button button_Rectangular_Top_Right_To_Bottom_Left = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRectangularDirection3}"));
			Button button_Rectangular_Top_Left_To_Bottom_Right 	= (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRectangularDirection4}"));
			Button button_Rectangular_Center_To_Four_Corners = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRectangularDirection5}"));
			
			Button button_Radial_Bottom_To_Top = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRadialDirection1}"));
			Button button_Radial_Left_To_Right = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRadialDirection2}"));
			Button button_Radial_Top_To_Bottom = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRadialDirection3}"));
			Button button_Radial_Right_To_Left = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRadialDirection4}"));
			Button button_Radial_Outside_Bottom_And_Right = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRadialDirection5}"));
			
			Button button_Linear_2OClockRightDown_Direction = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientLinearDirection1}"));
			Button button_Linear_8OClockLeftDown_Direction = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientLinearDirection2}"));
			Button button_Linear_10OClockLeftUp_Direction = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientLinearDirection3}"));
			Button button_Linear_4OClockRightUp_Direction = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientLinearDirection4}"));
			Button button_Linear_Top_To_Bottom = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientLinearDirection5}"));
			Button button_Linear_Bottom_To_Top = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientLinearDirection6}"));
			Button button_Linear_Left_To_Right = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientLinearDirection7}"));
			Button button_Linear_Right_To_Left = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientLinearDirection8}"));
			
			// Every direction button is unchecked first, so at most one ends up checked. The same
			// holds when the parameters are missing or an exception is swallowed.
			button_Rectangular_Bottom_Right_To_Top_Left.setChecked(false);
			button_Rectangular_Bottom_Left_To_Top_Right.setChecked(false);
			button_Rectangular_Top_Right_To_Bottom_Left.setChecked(false);
			button_Rectangular_Top_Left_To_Bottom_Right.setChecked(false);
			button_Rectangular_Center_To_Four_Corners.setChecked(false);
			
			button_Radial_Bottom_To_Top.setChecked(false);
			button_Radial_Left_To_Right.setChecked(false);
			button_Radial_Top_To_Bottom.setChecked(false);
			button_Radial_Right_To_Left.setChecked(false);
			button_Radial_Outside_Bottom_And_Right.setChecked(false);
			
			button_Linear_2OClockRightDown_Direction.setChecked(false);
			button_Linear_8OClockLeftDown_Direction.setChecked(false);
			button_Linear_10OClockLeftUp_Direction.setChecked(false);
			button_Linear_4OClockRightUp_Direction.setChecked(false);
			button_Linear_Top_To_Bottom.setChecked(false);
			button_Linear_Bottom_To_Top.setChecked(false);
			button_Linear_Left_To_Right.setChecked(false);
			button_Linear_Right_To_Left.setChecked(false);
			try{
				do{
					if( ! mParamSet.hasItem(40962) ) break;
					
					HncParameterSet pathGradientFill = mParamSet.getItemSet(40962);
					if( pathGradientFill.getItemInt(40962) != 2 ) break;
					
					
					if( ! pathGradientFill.hasItem(40964) ) break;
					HncParameterSet gradientFill = pathGradientFill.getItemSet(40964);
					
					// Direction type 0 is matched by angle, and types 1 and 2 are matched by
					// comparing their rectangles with the presets. Without this item, every button
					// stays unchecked.
					if( gradientFill.hasItem(40961) ){
						int linearDirType = gradientFill.getItemInt(40961);
						
						if( linearDirType == 0 ){
							float angle = gradientFill.getItemFloat(40962);
							// The angle is compared exactly. A value that is none of the eight
							// listed angles leaves all linear buttons unchecked.
							if( angle == 45f ){ /// 2시 방향
								button_Linear_2OClockRightDown_Direction.setChecked(true);
							}else if( angle == 135f ){ /// 8시 방향
								button_Linear_8OClockLeftDown_Direction.setChecked(true);
							}else if( angle == 315f ){ /// 10시 방향
								button_Linear_10OClockLeftUp_Direction.setChecked(true);
							}else if( angle == 225f ){ /// 4시 방향
								button_Linear_4OClockRightUp_Direction.setChecked(true);
							}else if( angle == 90f ){
								button_Linear_Top_To_Bottom.setChecked(true);
							}else if( angle == 270f ){
								button_Linear_Bottom_To_Top.setChecked(true);
							}else if( angle == 0f ){
								button_Linear_Left_To_Right.setChecked(true);
							}else if( angle == 180f ){
								button_Linear_Right_To_Left.setChecked(true);
							}
							break;
						}
						// Types other than 0, 1 and 2 leave every button unchecked.
						if( !(linearDirType == 1 || linearDirType == 2) ) break;
						
						HncParameterSet fillRect = gradientFill.getItemSet(40964);
						HncParameterSet tileRect = gradientFill.getItemSet(40965);
						RectF rect1 = new RectF(0, 0, 0, 0); /// fillRect
						rect1.left = fillRect.getItemFloat(40961);
						rect1.top = fillRect.getItemFloat(40962);
						rect1.right = fillRect.getItemFloat(40963);
						rect1.bottom = fillRect.getItemFloat(40964);
						
						RectF rect2 = new RectF(0, 0, 0, 0); /// tileRect
						rect2.left = tileRect.getItemFloat(40961);
						rect2.top = tileRect.getItemFloat(40962);
						rect2.right = tileRect.getItemFloat(40963);
						rect2.bottom = tileRect.getItemFloat(40964);
						
						// If no preset matches, i ends at 5, the switch has no case for it, and no
						// button is checked.
						int i=0; 
						for( ; i<5; i++ ){
							RectF fillRectValue = UpdateUtil.getPresetFillRect(i);
							RectF tileRectValue = UpdateUtil.getPresetTileRect(i);
							
							// All eight coordinates must equal the preset's float values exactly.
							// A value that differs only by rounding counts as no match.
							if( (fillRectValue.left == rect1.left)
									&& (fillRectValue.top == rect1.top)
									&& (fillRectValue.right == rect1.right)
									&& (fillRectValue.bottom == rect1.bottom)
									&& (tileRectValue.left == rect2.left)
									&& (tileRectValue.top == rect2.top)
									&& (tileRectValue.right == rect2.right)
									&& (tileRectValue.bottom == rect2.bottom) ){
								break;
							}
						}
						
						// The same preset index maps to a radial button for type 1 and a
						// rectangular button for type 2, and the orders differ. For example, index
						// 2 is the outside button for radial and the center button for
						// rectangular.
						switch(i){
						case 0:
							if( linearDirType == 1 ) button_Radial_Bottom_To_Top.setChecked(true);
							else button_Rectangular_Bottom_Right_To_Top_Left.setChecked(true);
							break;
						case 1:
							if( linearDirType == 1 ) button_Radial_Left_To_Right.setChecked(true);
							else button_Rectangular_Bottom_Left_To_Top_Right.setChecked(true);
							break;
						case 2:
							if( linearDirType == 1 ) button_Radial_Outside_Bottom_And_Right.setChecked(true);
							else button_Rectangular_Center_To_Four_Corners.setChecked(true);
							break;
						case 3:
							if( linearDirType == 1 ) button_Radial_Top_To_Bottom.setChecked(true);
							else button_Rectangular_Top_Right_To_Bottom_Left.setChecked(true);
							break;
						case 4:
							if( linearDirType == 1 ) button_Radial_Right_To_Left.setChecked(true);
							else button_Rectangular_Top_Left_To_Bottom_Right.setChecked(true);
							break;
						}
						break;
					}
				}while(false);
			}catch (Exception e){
			}
		}
		
	};
	
	public class WsTextFillGradientRadialDirectionUpdater extends HslIsEnabled {
	};
	
	public class WsTextFillGradientLinearDirectionUpdater extends HslIsEnabled {
	};
	
	public class WsTextFillGradientAngleUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context c = control.getViewContext();
			if( c == null ) return;
			HncParameterSet mParamSet = getDefaultTextSet(c);
			Spin spin = (Spin)control;
			
			do{
				if( ! mParamSet.hasItem(40962) ) break;
				
				HncParameterSet pathGradientFill = mParamSet.getItemSet(40962);
				if( pathGradientFill == null ) break;
				if( pathGradientFill.getItemInt(40962) != 2 ) break;
				
				
				if( ! pathGradientFill.hasItem(40964) ) break;
				HncParameterSet gradientFill = pathGradientFill.getItemSet(40964);
				
				// Without a direction type, the spin's state and value are left as they were and
				// it is not redrawn.
				if( gradientFill.hasItem(40961) ){
					int linearDirType = gradientFill.getItemInt(40961);
					
					// The angle can only be edited for direction type 0. Other types disable the
					// spin and keep its last value.
					if( linearDirType == 0 ){
						float angle = gradientFill.getItemFloat(40962);
						spin.setEnabled(true);
						spin.setCur(angle);
					}else{
						spin.setEnabled(false);
					}
					control.invalidateView();
				}
			}while(false);
		}
	}
	
	public class WsTextFillGradientPresetListUpdater extends HslIsEnabled {
	};
	
	public class WsTextFillGradientPresetComboUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			ListCombo combo = (ListCombo)control;

			Context c = control.getViewContext();
			if( c == null ) return;
			
			Workspace tWS = getWorkspace(c);
			if( tWS == null ) return;
			
			TabItem tab = tWS.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextPropertyTab}"));
			Panel panel = (Panel) tab.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_Shape_WS_Drawing_Panel}"));
			ListContainer list = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDS_ShapeWS_Drawing_Fill}"));
			List menuList = (List) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientPresetList}"));
			
			// Recent items are filled only once, while the menu list has no recent list. The loop
			// adds indexes from the highest down to 0, so a maximum of 3 adds 2, 1 and 0.
			if( menuList.getRecentList() == null ){
				combo.setRecentToList(menuList);
				for(int i=combo.getRecentMaxCount(); i>0 ; i--){
					combo.addRecentItem(menuList, i-1);
				}
			}
		}
	}
	
	public class WsTextHatchPresetComboUpdater implements IUpdater {
		/**
		 * This is the page theme the hatch list was last built for. When the current page theme
		 * differs from it, the list is rebuilt.
		 */
		private String themeName = ""; 
		
		@Override
		public void updateView(IControl control, int index) {
			
			Context mContext = control.getViewContext();
			if( mContext == null ) return;
			HShow mShow = (HShow)mContext;
			
			ListCombo combo = (ListCombo)control;

			Workspace tWS = getWorkspace(mContext);
			if( tWS == null ) return;
			
			TabItem tab = tWS.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextPropertyTab}"));
			Panel panel = (Panel) tab.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_Shape_WS_Drawing_Panel}"));
			ListContainer list = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Fill}"));
			List menuList = (List) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextHatchPresetList}"));
			
			// The list is built from scratch the first time, or when it is empty, and the recent
			// slots are refilled from the highest index down to 0.
			if( menuList.getRecentList() == null || menuList.getCount() == 0 ){
				themeName = mShow.getCurrentPageThemeName();
				
				menuList.updateView(index);
				combo.clearList();
				combo.setRecentToList(menuList);
				for(int i=combo.getRecentMaxCount(); i>0 ; i--){
					combo.addRecentItem(menuList, i-1);
				}
			}else{
				// When the theme changes, the menu list is refreshed and each recent entry is
				// re-added by its index, so it shows the new theme's hatch. Negative indexes are
				// skipped.
				if( themeName.compareTo(mShow.getCurrentPageThemeName()) != 0 ){
					themeName = mShow.getCurrentPageThemeName();
					menuList.updateView(index);
					for( int i=0; i<combo.getCountOfList(); i++){
						int n = combo.popLastRecentItemIndex();

						if( 0 <= n ){
							combo.addRecentItem(menuList, n);
						}
					}
				}
			}
			
		}
	}
    
}
