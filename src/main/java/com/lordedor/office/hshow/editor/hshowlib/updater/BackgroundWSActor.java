/*
 * Keeps the controls of the background workspace tab in step with the default values that HShow
 * action 34073 reports. Nearly every updater gets a fresh HncParameterSet from getDefaultShapeSet,
 * walks nested items by numeric key, and then sets a check, a selection, a color, a spin or slider
 * value, or the enabled state. Controls are reached by casting the view context to HShow, turning
 * string IDs such as {IDS_BackgroundWs} into view ids through FrameEngine's string manager, and
 * searching the selected workspace item. The updaters are non-static inner classes, so they can
 * call getDefaultShapeSet and getWorkspace on the enclosing instance. Some of them keep state
 * between calls, such as cached companion controls, a theme name, or a color that an owner-draw
 * slider paints with.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.UpdaterFlag;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;

/**
 * Has no fields of its own. Its two helper methods serve the inner updater classes, which are
 * non-static and so must be created through an instance of this class.
 */
public class BackgroundWSActor {

	/**
	 * Returns a new parameter set holding the defaults of action 34073. The action is created, its
	 * set id gives the type of the set, isDefault fills the set, and the action is released before
	 * the set is returned. The context must be an HShow; any other Context fails the cast with
	 * ClassCastException.
	 */
	public HncParameterSet getDefaultShapeSet(Context context) {
		
		HShow hShow = (HShow)context;
		
		HncParameterSet defSet = new HncParameterSet(32804);
		
		// default set
		HslAction action = hShow.createAction(34073);
		defSet = new HncParameterSet(action.getSetId());
		// The action is needed only to fill defSet, so it is released right after. The set
		// outlives the action and is what every caller reads.
		action.isDefault(defSet);
		action.release();
		
		return defSet;
	}
	
	/**
	 * Returns the workspace of the HShow main frame, or null when there is no main frame. Several
	 * updaters start their control searches here and stop when it returns null.
	 */
	public Workspace getWorkspace(Context mContext)
	{
		HShow hShow = (HShow)mContext;
		
		Frame frame = hShow.getMainFrame();
		if (frame == null) return null;
		
		return frame.getWorkspace();
	}
	

	/**
	 * Enables the control unless HShow is in read-only mode. A null view context returns early and
	 * leaves the enabled state as it was.
	 */
	public class InsertWS_BG_ImageBrushUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl control, int updateFlag) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			control.setControlEnabled(!((HShow)mContext).isReadOnlyMode());
		}
	}
	
	/**
	 * Uses the same read-only gate as the image-brush updater and does not depend on any parameter
	 * set.
	 */
	public class InsertWS_BG_CameraUpdater  extends HslIsEnabled{
		@Override
		public void updateView(IControl control, int updateFlag) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			control.setControlEnabled(!((HShow)mContext).isReadOnlyMode());
		}
	}
	
	
	/**
	 * Reflects whether item 40968 of the default set equals 1. A Check receives
	 * setControlChecked(1) when the value is 1 and setControlChecked(2) otherwise. Any other
	 * control is treated as a Button, so a control that is neither a Check nor a Button fails the
	 * cast.
	 */
	public class BG_HideGraphicsUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			
			Context mContext = control.getViewContext();

			if(mContext == null) return;

			HncParameterSet defSet = getDefaultShapeSet(mContext);
			// Only the exact value 1 counts as hidden; every other unsigned value leaves the
			// control unchecked.
			boolean isHidden = defSet.getUInt(40968) == 1 ? true : false;
			
			if(control instanceof Check){
			((Check)control).setControlChecked(isHidden ? 1 : 2);
			}
			else {
				((Button)control).setChecked(isHidden);
			}
		}
	}
	
	
	/**
	 * Declares no members, so this control gets HslIsEnabled's behaviour unchanged.
	 */
	public class BG_ApplyAllUpdater extends HslIsEnabled {
	
	}
 
	/**
	 * Decides whether this brush-type button matches the fill type stored in the default set, and
	 * if it does, passes the button to ShapeWSActor.UpdateUtil.fillBG_SubPageChage. Fill types 1,
	 * 2 and 3 are compared against the buttons found from {IDC_WS_BG_SolidBrush},
	 * {IDC_WS_BG_GradientBrush} and {IDC_WS_BG_ImageBrush}. Any other type, or a set without item
	 * 40962, leaves isCheck false. This method does not call setChecked on the button.
	 */
	public class BG_BrushTypeCommandUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

    		// The string-ID lookups below go through FrameEngine's singleton, so the method stops
    		// before touching anything if that instance is not available.
    		if(FrameEngine.getInstance() == null) return;

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			Frame frame = ((HShow)mContext).getMainFrame();
			if (frame == null) return;
			
			Workspace workspace = frame.getWorkspace();
			if( workspace == null) return;
			
			HncParameterSet set = getDefaultShapeSet(mContext);
			
			Button button = (Button)control;
			boolean isCheck = false;
			
			if( set.itemExists(40962) )
			{
				HncParameterSet fillParam = set.getItemSet(40962);
				switch( fillParam.getUInt(40962) )
				{
				case 1:
					// Three steps: the string resource becomes an id, that id is found in the
					// selected workspace item, and the found view's id is compared with this
					// button's id. For example, fill type 1 makes isCheck true on the solid-brush
					// button and false on the gradient button.
					isCheck = button.getViewId() == workspace.getSelectItem().findById( FrameEngine.getInstance().getStringManager().getIdByString( button.getContext(), "{IDC_WS_BG_SolidBrush}")).getViewId();
					break;
				case 2:		
					isCheck = button.getViewId() == workspace.getSelectItem().findById( FrameEngine.getInstance().getStringManager().getIdByString( button.getContext(), "{IDC_WS_BG_GradientBrush}")).getViewId();
					break;
				case 3:		
					isCheck = button.getViewId() == workspace.getSelectItem().findById( FrameEngine.getInstance().getStringManager().getIdByString( button.getContext(), "{IDC_WS_BG_ImageBrush}")).getViewId();
					break;
				}
			} 

			if( isCheck ) ShapeWSActor.UpdateUtil.fillBG_SubPageChage(button);
		}
	}
	/**
	 * Checks the empty-brush button when the default set lacks item 40962, or when the nested type
	 * value is 0. In that case it also switches the sub page. It unchecks the button for every
	 * other fill type.
	 */
	public class BG_EmptyBrushCommandUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			
			Context mContext = control.getViewContext();
			
			if(mContext == null) return;
			
			HncParameterSet set = getDefaultShapeSet(mContext);
			
			Button button = (Button)control;
			boolean isCheck = false;
			
			if( set.itemExists(40962) )
			{
				HncParameterSet fillParam = set.getItemSet(40962);
				isCheck = fillParam.getUInt(40962) == 0;
			} 
			else 
			{
				// A default set with no item 40962 is handled exactly like fill type 0.
				isCheck = true;
			}
			
			if( isCheck )
			{
				ShapeWSActor.UpdateUtil.fillBG_SubPageChage(button);
			}
			
			button.setChecked(isCheck);
		}
	}
	
	
	
	/**
	 * Enables the texture list unless HShow is in read-only mode. This gate does not read any
	 * parameter set.
	 */
	public class BG_TextureListUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl control, int updateFlag) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			control.setControlEnabled(!((HShow)mContext).isReadOnlyMode());
		}
	}
	

	/**
	 * Rebuilds the end points of the gradation slider from the default gradient, and copies the
	 * selected end point into three companion controls through a state listener. The slider, the
	 * context and the companion controls are kept in fields across calls. The AdapterView listener
	 * methods at the end of the class are empty.
	 */
	public class Ws_BG_GradientSliderUpdater extends HslIsEnabled implements AdapterView.OnItemSelectedListener {
		GradationSlider slider;
		Context mContext;

		/**
		 * Guards against re-entry. While the end points are being rebuilt, a nested updateUI call
		 * on this same instance returns at once instead of rebuilding a second time.
		 */
		boolean isUpdating = false;
		boolean isStateChangeListener = false;

		//그라디션 슬라드 컨트롤들
		private Spin endPointPosition = null;
		/**
		 * Each of these three fields stays null until setEndPointControl finds the control. The
		 * state listener skips any field that is still null.
		 */
		private ColorButton endPointColor = null;
		private Spin endPointAlpha = null;

		@Override
		public void updateUI(IControl control) {

			mContext = control.getViewContext();
			if(mContext == null) return;
			
			// Listener setup and the companion lookup run before the isUpdating guard, so they
			// also happen on a re-entrant call.
			initControlListener(control);
			setEndPointControl(mContext);
			
			HncParameterSet set = getDefaultShapeSet(mContext);
			
			HShow hShow = (HShow)mContext;
			
			// The flag is set only after the default set has been read. Whatever happens inside
			// the try, it is cleared on the way out.
			if(isUpdating) return;
			isUpdating = true;
			
			try{
				slider = (GradationSlider)control;

				// The previously selected point is saved, so that a point equal to it can be
				// selected again after the list has been rebuilt.
				GradationSlider.EndPoint backEndPoint = slider.getSelectedEndPoint();
				// The slider starts as a two-point default, black at 0 and white at 100. This
				// default remains when the fill type is not 2 or there is no item 40964.
				slider.initEndPoint();
				slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
				slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
				
				if( set.itemExists(40962) )
				{
					HncParameterSet fillParam = set.getItemSet(40962);
					int fillType = fillParam.getUInt(40962);
					
					// Only fill type 2 is read for stops. Every other type keeps the
					// black-to-white default built above.
					if( fillType == 2 )
					{
						if( fillParam.itemExists(40964) )
						{
							HncParameterSet gradationSet = fillParam.getItemSet(40964);
							HncParameterArray endPointArray = gradationSet.getItemArray(40968);
							
							// The default points are cleared again, so only the stored stops
							// remain. An empty stored array leaves the slider with no points at
							// all.
							slider.initEndPoint();
							// The loop bound is a native count taken from the array's handle, and
							// it is read again on each pass.
							for(int i = 0; i < HncParameterArray.nativeGetCount(endPointArray.handle); ++i)
							{
								HncParameterSet endPointSet = endPointArray.getItemSet(i); 
								HncParameterSet colorSet = endPointSet.getItemSet(40961);
								Float alpha = endPointSet.getFloat(40962);
								Float position = endPointSet.getFloat(40963);
								
								// The stored position is scaled by 100 and truncated, and the
								// alpha is scaled by 100 and rounded. For example, position 0.255
								// becomes 25, and alpha 0.505 becomes about 50.5, which rounds to
								// 51 (or to 50 if the float is stored just below .505).
								GradationSlider.EndPoint ep = slider.addEndPoint((int)(position * 100));
								// The stored color passes through HShow.getRenderColor and then
								// UpdateUtil.convertColor before it is applied to the point.
								ep.setColor(ShapeWSActor.UpdateUtil.convertColor(hShow.getRenderColor(colorSet.handle)));
								ep.setAlpha((int)Math.round(alpha * 100));
							}
							// Selects the point equal to the one saved before the rebuild. If no
							// point is equal, the last point in the list is selected instead.
							GradationSlider.EndPoint ep = slider.getEqualEndPoint(backEndPoint);
							if(ep != null)
								slider.setSelectedEndPoint(ep);
							else
								slider.setSelectedEndPoint(slider.getEndPoint(slider.getEndPointList().size() - 1));
							slider.invalidateView();
						}
					}
				} 
			} catch (Exception e) {
				// Any exception while reading the set resets the slider to the black-to-white
				// default and clears isUpdating, so a bad set leaves a usable two-point slider
				// instead of a half-built list.
				isUpdating = false;
				slider.initEndPoint();
				slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
				slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
				slider.invalidateView();
			}
			
			isUpdating = false;
		}
		
		
		/**
		 * Finds the position spin, the color button and the alpha spin. The search goes through
		 * the selected item's tab, the {IDS_BackgroundWs} tab item, its {IDS_ShapeWS_Tab_Fill}
		 * child and the {IDS_GradationBrushList} view, and returns at the first null. The whole
		 * search is skipped once all three are cached. Fields that are already set are not
		 * searched again, so a partial result is completed on later calls.
		 */
		private void setEndPointControl(Context context) {
			
			if(	endPointPosition != null &&
					endPointColor != null &&
					endPointAlpha != null)
				return;
				
			Workspace workspace = getWorkspace(context);
			if( workspace == null) return;
			
			WorkspaceItem item = workspace.getSelectItem();
			if( item == null) return;

			Tab tab = item.findWorkspaceItemTab();
			if( tab == null) return;

			TabItem tabItem = tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_BackgroundWs}"));
			if( tabItem == null) return;
			
			IView group = tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Fill}"));
			if( group == null) return;

			IView item2 = group.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_GradationBrushList}"));
			if( item2 == null) return;
			
			if(endPointPosition == null) 
				endPointPosition = (Spin)item2.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationPosition}"));
			if(endPointColor == null) 
				endPointColor = (ColorButton)item2.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradientColorButton}"));
			if(endPointAlpha == null) 
				endPointAlpha = (Spin)item2.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationAlpha}"));
		}
		
		/**
		 * Installs a listener that copies the selected end point's position, color and alpha into
		 * the companion controls. A control that is not a GradationSlider is ignored, and the
		 * slider field is left as it was.
		 */
		private void initControlListener(IControl control) {
			if ( isStateChangeListener )
				return;
			
			if ( !(control instanceof GradationSlider) ) 
				return;
			
			slider = (GradationSlider)control;
			
			// The listener reads the companion fields when an event fires, not when it is
			// installed, so controls found after installation are still updated.
			slider.setOnStateChangeListener( new GradationSlider.OnStateChangeListener() {
				@Override
				public void onStateChanged(int state, GradationSlider.EndPoint endPoint, int position) {
					// only a change of the end point is reflected in the controls
					if(state != 3)
						return;
					
					// The listener acts only on state 3 with a non-null point. The slider reports
					// the position separately from the point, and that reported position is the
					// value shown in the spin.
					if ( endPoint != null )
					{
						if(endPointPosition != null)
							endPointPosition.setCur(position);
						if(endPointColor != null) 
							endPointColor.setColor(endPoint.getColor());
						if(endPointAlpha != null) 
							endPointAlpha.setCur(endPoint.getAlpha());
					}
				}
			});  
		}
		/**
		 * Required by AdapterView.OnItemSelectedListener. Selections from an adapter view have no
		 * effect here.
		 */
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	/**
	 * Selects the direction-list entry that matches the current gradient. For type 0, angles 45,
	 * 135, 90, 315, 225, 270, 0 and 180 map to indexes 0 through 7 in that order, and any other
	 * angle falls back to index 0. For types 1 and 2, the fill and tile rectangles are compared
	 * with the five presets from UpdateUtil, and the first full match gives the index.
	 */
	public class Ws_BG_GradientDirectionListUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HncParameterSet set = getDefaultShapeSet(mContext);
			
			float angle = 0;
			
			List list = (List)control;
			
			if(set.itemExists(40962))
			{
				HncParameterSet fillType = set.getItemSet(40962);
				if(fillType == null) return;
				
				if(fillType.getUInt(40962) == 2 &&
						fillType.itemExists(40964))
				{
					HncParameterSet gradationSet = fillType.getItemSet(40964);
					if(gradationSet.itemExists(40961))
					{
						int gradient_type = gradationSet.getUInt(40961);
						// The angle is compared with exact float equality. A stored 44.9, for
						// example, matches no case and selects index 0.
						angle = gradationSet.getFloat(40962);
						
						if(gradient_type == 0)
						{	
							if(angle ==  45)list.setSelectedIndex(0);
							else if(angle ==  135)list.setSelectedIndex(1);
							else if(angle ==  90)list.setSelectedIndex(2);
							else if(angle ==  315)list.setSelectedIndex(3);
							else if(angle ==  225)list.setSelectedIndex(4);
							else if(angle ==  270)list.setSelectedIndex(5);
							else if(angle ==  0)list.setSelectedIndex(6);
							else if(angle ==  180)list.setSelectedIndex(7);
							else {
									list.setSelectedIndex(0);
							}
						}
						else if(gradient_type == 1 || gradient_type == 2)
						{
							// Both rectangles are needed for the preset comparison. Without them,
							// the method returns and the current selection is left as it is.
							if(!gradationSet.itemExists(40964) ||
									!gradationSet.itemExists(40965)){
								return;
							}
							
							HncParameterSet fillRectSet = gradationSet.getItemSet(40964);
							HncParameterSet tileRectSet = gradationSet.getItemSet(40965);
							RectF tileRect = new RectF(0,0,0,0);
							tileRect.left = tileRectSet.getFloat(40961);
							tileRect.top = tileRectSet.getFloat(40962);
							tileRect.right = tileRectSet.getFloat(40963);						
							tileRect.bottom = tileRectSet.getFloat(40964);
							
							RectF fillRect = new RectF(0,0,0,0);
							fillRect.left = fillRectSet.getFloat(40961);
							fillRect.top = fillRectSet.getFloat(40962);
							fillRect.right = fillRectSet.getFloat(40963);							
							fillRect.bottom = fillRectSet.getFloat(40964);
							
							// RectF.equals compares all four edges exactly, so a preset counts
							// only when every coordinate of both rectangles is equal. When none of
							// the five match, the loop ends and the selection is unchanged.
							for(int i = 0; i < 5; ++i) {
								if(fillRect.equals(ShapeWSActor.UpdateUtil.getPresetFillRect(i)) 
										&& tileRect.equals(ShapeWSActor.UpdateUtil.getPresetTileRect(i))) {
									list.setSelectedIndex(i);
									return;
								}
							}
						}
						
						// Reached after the linear case, when no preset matched, or when the type
						// is not 0, 1 or 2. In the last two cases it repaints without changing the
						// selection.
						control.invalidateView();
					}
				}
			}

			return;
		}
	}

	/**
	 * In read-only mode, disables the list and returns without changing the selection. Otherwise
	 * it selects the index that HShow.getPresetGradientIndex gives for the gradient set, or -1
	 * when the fill is not type 2 or has no item 40964.
	 */
	public class Ws_BG_GradientPresetListUpdater extends HslIsEnabled {
		
		@Override
		public void updateView(IControl control, int updateFlag) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			
			if( hShow.isReadOnlyMode() ) 
			{
				control.setControlEnabled(false);
				return;
			}

			List list = (List)control;
			
			// -1 is what setSelectedIndex receives when no preset can be looked up.
			int presetIdx = -1;
			
			HncParameterSet set = getDefaultShapeSet(mContext);
			
			if(set.itemExists(40962))
			{
				HncParameterSet fillType = set.getItemSet(40962);
				if(fillType != null)
				{
					if(fillType.getUInt(40962) == 2)
					{
						if(fillType.itemExists(40964) && 
								fillType.itemExists(40964) )
						{
							HncParameterSet gradationSet = fillType.getItemSet(40964);
							if(gradationSet != null)
							{
								presetIdx= hShow.getPresetGradientIndex(gradationSet.handle); 
							}
						}
					}
				}
			}
			
			list.setSelectedIndex(presetIdx);
		}
	}
	
	/**
	 * Copies the position of the gradation slider's selected end point into this spin. It walks
	 * from the main frame through the workspace, the selected item, its tab, the background tab
	 * item and the fill view to find {IDC_WS_BG_GradationControl}. A missing step, or a found view
	 * that is not a GradationSlider, leaves the spin unchanged.
	 */
	public class Ws_BG_GradientPosSpinUpdater extends HslIsEnabled {
		
		@Override
		public void updateUI(IControl control) {

			Context mContext = control.getViewContext();
			
			HShow hShow = (HShow)mContext;
			if(hShow == null) return;
			
			final Frame frame = hShow.getMainFrame();
			if( frame == null ) return;
			
			final Workspace workspace = frame.getWorkspace();
			if( workspace == null ) return; 

			final WorkspaceItem item = workspace.getSelectItem();
			if( item == null ) return; 
			
			final Tab tab = item.findWorkspaceItemTab();
			if( tab == null ) return; 
			
			final TabItem tabItem = tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_BackgroundWs}"));
			if( tabItem == null ) return; 
			
			final IView view = tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Tab_Fill}"));
			if( view == null ) return; 
			
			final IView findView = view.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_GradationControl}"));
			
			// instanceof is false for null, so this one test also covers a search that found
			// nothing.
			if( !(findView instanceof GradationSlider) ) return;
		
			GradationSlider slider = (GradationSlider)findView;
			GradationSlider.EndPoint ep = slider.getSelectedEndPoint();
			
			((Spin)control).setCur(ep.getPosition());
		}
	}
	
	

	/**
	 * Enables the radial direction control unless HShow is in read-only mode.
	 */
	public class Ws_BG_GradientRadialDirectionUpdater  extends HslIsEnabled{
		@Override
		public void updateView(IControl control, int updateFlag) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			control.setControlEnabled(!((HShow)mContext).isReadOnlyMode());
		}
	}
	
	/**
	 * Enables the linear direction control unless HShow is in read-only mode.
	 */
	public class Ws_BG_GradientLinearDirectionUpdater  extends HslIsEnabled{
		@Override
		public void updateView(IControl control, int updateFlag) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			control.setControlEnabled(!((HShow)mContext).isReadOnlyMode());
		}
	}
	
	/**
	 * Drives all eighteen direction buttons (five rectangular, five radial and eight linear) from
	 * a single one of them. Only the call for the first rectangular button goes on, so the whole
	 * group is refreshed once per update pass. It clears every check, sets the enabled state of
	 * each button from read-only mode, and then checks the one button that matches the current
	 * gradient.
	 */
	public class Ws_BG_GradientRectangularDirectionUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int updateFlag) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			
			Button currentButton = (Button)control;
			
			Workspace workspace = getWorkspace(mContext);
			if( workspace == null ) return;
			
			// Every link in this chain must exist: the selected item, its tab and the background
			// tab item. The result must also be a ListContainer, or the cast fails.
			ListContainer group = (ListContainer)workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_BackgroundWs}"))
					.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Tab_Fill}"));
			
			Button buttonFirst = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientRectangularDirection1}"));
			// This is a reference comparison. Only the control object that is the first
			// rectangular button continues; the updaters of the other seventeen buttons return
			// here.
			if ( buttonFirst != currentButton ) 
				return;
			
			Button buttonSecond = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientRectangularDirection2}"));
			Button buttonThird = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientRectangularDirection3}"));
			Button buttonForth = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientRectangularDirection4}"));
			Button buttonFifth = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientRectangularDirection5}"));
			
			Button buttonRadialFirst = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientRadialDirection1}"));
			Button buttonRadialSecond = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientRadialDirection2}"));
			Button buttonRadialThird = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientRadialDirection3}"));
			Button buttonRadialForth = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientRadialDirection4}"));
			Button buttonRadialFifth = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientRadialDirection5}"));
			
			Button buttonLinearFirst = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientLinearDirection1}"));
			Button buttonLinearSecond = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientLinearDirection2}"));
			Button buttonLinearThird = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientLinearDirection3}"));
			Button buttonLinearForth = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientLinearDirection4}"));
			Button buttonLinearFifth = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientLinearDirection5}"));
			Button buttonLinearSix = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientLinearDirection6}"));
			Button buttonLinearSeven = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientLinearDirection7}"));
			Button buttonLinearEght = (Button)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BackgroundGradientLinearDirection8}"));
			
			// All checks are cleared first, so that when nothing matches below, no button keeps a
			// check from an earlier state.
			buttonFirst.setChecked(false);
			buttonSecond.setChecked(false);
			buttonThird.setChecked(false);
			buttonForth.setChecked(false);
			buttonFifth.setChecked(false);
			
			buttonRadialFirst.setChecked(false);
			buttonRadialSecond.setChecked(false);
			buttonRadialThird.setChecked(false);
			buttonRadialForth.setChecked(false);
			buttonRadialFifth.setChecked(false);
			
			buttonLinearFirst.setChecked(false);
			buttonLinearSecond.setChecked(false);
			buttonLinearThird.setChecked(false);
			buttonLinearForth.setChecked(false);
			buttonLinearFifth.setChecked(false);
			buttonLinearSix.setChecked(false);
			buttonLinearSeven.setChecked(false);
			buttonLinearEght.setChecked(false);			
			
			// Enabled state is applied to all eighteen buttons before any check is set, so in
			// read-only mode every button ends up disabled and unchecked.
			boolean enableButton = !hShow.isReadOnlyMode();
			buttonFirst.setEnabled(enableButton);
			buttonSecond.setEnabled(enableButton);
			buttonThird.setEnabled(enableButton);
			buttonForth.setEnabled(enableButton);
			buttonFifth.setEnabled(enableButton);
			buttonRadialFirst.setEnabled(enableButton);
			buttonRadialSecond.setEnabled(enableButton);
			buttonRadialThird.setEnabled(enableButton);
			buttonRadialForth.setEnabled(enableButton);
			buttonRadialFifth.setEnabled(enableButton);
			buttonLinearFirst.setEnabled(enableButton);
			buttonLinearSecond.setEnabled(enableButton);
			buttonLinearThird.setEnabled(enableButton);
			buttonLinearForth.setEnabled(enableButton);
			buttonLinearFifth.setEnabled(enableButton);
			buttonLinearSix.setEnabled(enableButton);
			buttonLinearSeven.setEnabled(enableButton);
			buttonLinearEght.setEnabled(enableButton);
			
			
			if(hShow.isReadOnlyMode()) return;
			
			HncParameterSet defSet;
			
			defSet = getDefaultShapeSet(mContext);
			
			try
			{
				if( defSet == null) return;
				
				if( !defSet.itemExists(40962) ) return;
				
				HncParameterSet fillProp = defSet.getItemSet(40962);
				
				if( fillProp.getUInt(40962) ==  2 )
				{
					if(!fillProp.itemExists(40964)) return;
					
					HncParameterSet fillGradientParams = fillProp.getItemSet(40964);
					
					if(!fillGradientParams.itemExists(40961)) return;
					int gradientType = fillGradientParams.getUInt(40961);
					
					if(gradientType == 0) {
						
						float angle = fillGradientParams.getFloat(40962);
						
						// The linear button order differs from the direction list's index order.
						// For example, 90 checks the fifth linear button here but selects list
						// index 2 in Ws_BG_GradientDirectionListUpdater. An angle outside the
						// eight values leaves every button unchecked.
						if(angle==45)buttonLinearFirst.setChecked(true);
						else if (angle==135)buttonLinearSecond.setChecked(true);
						else if (angle==315)buttonLinearThird.setChecked(true);
						else if (angle==225)buttonLinearForth.setChecked(true);
						else if (angle==90)buttonLinearFifth.setChecked(true);
						else if (angle==270)buttonLinearSix.setChecked(true);
						else if (angle==0)buttonLinearSeven.setChecked(true);
						else if (angle==180)buttonLinearEght.setChecked(true);
						else
							return;
					}
					else if(gradientType == 1 || gradientType == 2)
					{
						HncParameterSet fillRectParam = fillGradientParams.getItemSet(40964);
						HncParameterSet tileRectParam = fillGradientParams.getItemSet(40965);
						
						RectF tileRect = new RectF(0, 0, 0, 0);
						tileRect.left = tileRectParam.getFloat(40961);
						tileRect.top = tileRectParam.getFloat(40962);
						tileRect.right = tileRectParam.getFloat(40963);
						tileRect.bottom = tileRectParam.getFloat(40964);
						
						RectF fillRect = new RectF(0,0,0,0);
						fillRect.left = fillRectParam.getFloat(40961);
						fillRect.top = fillRectParam.getFloat(40962);
						fillRect.right = fillRectParam.getFloat(40963);
						fillRect.bottom = fillRectParam.getFloat(40964);
						
						// The loop leaves idx at the first preset whose fill and tile rectangles
						// both match on all eight coordinates, or at 5 when none matches. The
						// default branch below treats 5 as no selection.
						int idx = 0;
						while(idx < 5) {
							RectF presetFillRect = ShapeWSActor.UpdateUtil.getPresetFillRect(idx);
							RectF presetTileRect = ShapeWSActor.UpdateUtil.getPresetTileRect(idx);
							if(	presetFillRect.left == fillRect.left &&
									presetFillRect.top == fillRect.top &&
									presetFillRect.right == fillRect.right &&
									presetFillRect.bottom == fillRect.bottom &&
									presetTileRect.left == tileRect.left &&
									presetTileRect.top == tileRect.top &&
									presetTileRect.right == tileRect.right &&
									presetTileRect.bottom == tileRect.bottom) {
								break;
							}
							++idx;
						}
						
						// Presets 0 and 1 map to the first and second buttons, while 2, 3 and 4
						// map to the fifth, third and fourth. Type 1 uses the radial row and type
						// 2 uses the rectangular row.
						switch(idx){
						case 0:
							if(gradientType == 1)
								buttonRadialFirst.setChecked(true);
							else
								buttonFirst.setChecked(true);
							break;
						case 1:
							if(gradientType == 1)
								buttonRadialSecond.setChecked(true);
							else
								buttonSecond.setChecked(true);
							break;
						case 2:
							if(gradientType == 1)
								buttonRadialFifth.setChecked(true);
							else
								buttonFifth.setChecked(true);
							break;
						case 3:
							if(gradientType == 1)
								buttonRadialThird.setChecked(true);
							else
								buttonThird.setChecked(true);
							break;
						case 4:
							if(gradientType == 1)
								buttonRadialForth.setChecked(true);
							else
								buttonForth.setChecked(true);
							break;
						default:
							return;
						}
					}
				}
				else return;
			}
			catch ( Exception e)
			{
				// Any exception during the lookup leaves the buttons cleared and with the enabled
				// state set above.
				return;
			}
		}
	}
	
	/**
	 * Marks the control when the fill type is 3 and item 40966 of the nested 40966 set equals 0. A
	 * Check receives 1 or 2, while any other control is cast to Button and gets setSelected rather
	 * than setChecked.
	 */
	public class BG_ImageTileModeUpdater  extends HslIsEnabled{

		@Override
		public void updateUI(IControl control) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HncParameterSet currentSet = getDefaultShapeSet(mContext);
			boolean isChecked  = false;
			
			if(currentSet.itemExists(40962)){
				HncParameterSet fillParamSet = currentSet.getItemSet(40962);
				if(fillParamSet == null) return;
				
				// The && short-circuits, so the nested 40966 set is read only when the fill type
				// is 3.
				isChecked = fillParamSet.getUInt(40962) == 3 &&
						fillParamSet.getItemSet(40966).getUInt(40966) == 0;
			}
			
			if(control instanceof Check){
				 ((Check)control).setControlChecked(isChecked ? 1 : 2);
			}
			else {
				 ((Button)control).setSelected(isChecked);
			}
			
		}
	}
	
	/**
	 * Declares no members, so the gradient color button gets HslIsEnabled's behaviour unchanged.
	 */
	public class Ws_BG_GrdientBrushColorButtonUpdater extends HslIsEnabled {
		
	}
	
	/**
	 * Enables the add-end-point control unless HShow is in read-only mode.
	 */
	public class Ws_BG_GradientAddEndPointUpdater  extends HslIsEnabled{
		@Override
		public void updateView(IControl control, int updateFlag) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			control.setControlEnabled(!((HShow)mContext).isReadOnlyMode());
		}
	}
	
	/**
	 * Enables the delete-end-point control unless HShow is in read-only mode.
	 */
	public class Ws_BG_GradientDeleteEndPointUpdater  extends HslIsEnabled{
		@Override
		public void updateView(IControl control, int updateFlag) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			control.setControlEnabled(!((HShow)mContext).isReadOnlyMode());
		}
	}
	
	/**
	 * Enables the gradient alpha spin unless HShow is in read-only mode. Its value is set through
	 * the slider's state listener above, not here.
	 */
	public class Ws_BG_GradientAlphaSpinUpdater  extends HslIsEnabled{
		@Override
		public void updateView(IControl control, int updateFlag) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			control.setControlEnabled(!((HShow)mContext).isReadOnlyMode());
		}
	}
	
	/**
	 * Copies recent items from the texture list into the combo only once. If the list already has
	 * a recent list, nothing is done. The fill group must be found and must be a ListContainer for
	 * the texture list lookup to work.
	 */
	public class Ws_BG_TextureListComboUpdater  implements IUpdater {
		@Override
		public void updateView(IControl control, int updateFlag) {

			ListCombo listCombo = (ListCombo)control;

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			Workspace workspace = getWorkspace(mContext);
			if( workspace == null ) return;
			
			ListContainer group = (ListContainer)workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_BackgroundWs}"))
					.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Tab_Fill}"));
			
			List textureList = (List)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_FillTextureList}"));
			
			if(textureList.getRecentList() != null)
				return;
			
			listCombo.setRecentToList(textureList);
			// Items are added from index getRecentMaxCount()-1 down to 0. With a maximum of 3, for
			// example, indexes 2, 1 and 0 are added in that order.
			for(int i=listCombo.getRecentMaxCount();i > 0;--i)
				listCombo.addRecentItem(textureList, i - 1 );
		}
	}
	
	/**
	 * Same one-time copy as the texture combo, but the preset list {IDC_WS_FillGradientPresetList}
	 * is searched directly in the background tab item rather than in the fill group.
	 */
	public class Ws_BG_GradientPresetComboUpdater  implements IUpdater {
		@Override
		public void updateView(IControl control, int updateFlag) {

			ListCombo listCombo = (ListCombo)control;

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			Workspace workspace = getWorkspace(mContext);
			if( workspace == null ) return;
			
			TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_BackgroundWs}"));
			if( tabItem == null ) return;
			
			// The cast assumes the id resolves to a List inside the tab item.
			List gradientList = (List)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_FillGradientPresetList}"));
			
			if(gradientList.getRecentList() != null)
				return;
			
			listCombo.setRecentToList(gradientList);
			for(int i=listCombo.getRecentMaxCount();i > 0;--i)
				listCombo.addRecentItem(gradientList, i - 1 );
		}
	}
	
	/**
	 * Enables the button only when HShow reports action 34073 as enabled, and only in that case
	 * refreshes its color. The color is read through nested items 40962, 40965 and 40963. A
	 * missing level shows the button as having no color.
	 */
	public class Ws_BG_HatchBackColorButtonUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int updateFlag) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			
			// A disabled action leaves the button's color untouched and only disables the button.
			if( !hShow.isActionEnabledByHslActionId(34073) )
			{
				control.setControlEnabled(false);
			} else {
				control.setControlEnabled(true);
				updateUI(control);
			}
		}
		
		/**
		 * Builds the default set again on every call. It is called from updateView after the
		 * enable check.
		 */
		public void updateUI(IControl control) {
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;

			ColorButton colorButton = (ColorButton)control;
			if(colorButton == null) return;
			
			HncParameterSet  defaultSet = getDefaultShapeSet(mContext);
			
			HncParameterSet fillParamSet = defaultSet.getItemSet(40962);
			if(fillParamSet == null) {
				colorButton.setNoneColor(true);
				return;
			}
			
			HncParameterSet bitmapParamSet = fillParamSet.getItemSet(40965);
			if(bitmapParamSet == null) {
				colorButton.setNoneColor(true);
				return;
			}
			
			HncParameterSet colorSet = bitmapParamSet.getItemSet(40963);
			if(colorSet == null){
				colorButton.setNoneColor(true);
				return;
			}
			
			// The result of getRenderColor is narrowed to int before UpdateUtil.convertColor turns
			// it into the button's color.
			int renderColor = (int) hShow.getRenderColor(colorSet.handle);
			int color = ShapeWSActor.UpdateUtil.convertColor(renderColor);
			colorButton.setColor(color);
		}
	}
	
	/**
	 * Works like the back-color updater, except that the color comes from item 40962 of the 40965
	 * set instead of 40963.
	 */
	public class Ws_BG_HatchForeColorButtonUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int updateFlag) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			
			if( !hShow.isActionEnabledByHslActionId(34073) )
			{
				control.setControlEnabled(false);
			} else {
				control.setControlEnabled(true);
				updateUI(control);
			}
		}
		
		public void updateUI(IControl control) {
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;

			ColorButton colorButton = (ColorButton)control;
			if(colorButton == null) return;
			
			HncParameterSet  defaultSet = getDefaultShapeSet(mContext);
			
			HncParameterSet fillParamSet = defaultSet.getItemSet(40962);
			if(fillParamSet == null){
				colorButton.setNoneColor(true);
				return;
			}
			
			HncParameterSet bitmapParamSet = fillParamSet.getItemSet(40965);
			if(bitmapParamSet == null){
				colorButton.setNoneColor(true);
				return;
			}
			
			// This key, 40962, is what sets this updater apart from the back-color one, which
			// reads 40963 at the same level.
			HncParameterSet colorSet = bitmapParamSet.getItemSet(40962);
			if(colorSet == null){
				colorButton.setNoneColor(true);
				return;
			}
			
			int renderColor = (int) hShow.getRenderColor(colorSet.handle);
			int color = ShapeWSActor.UpdateUtil.convertColor(renderColor);
			
			colorButton.setColor( color );
		}
	}
	
	/**
	 * Sets a new HShowColorPalette on every refresh, then selects the color found at 40962, 40965
	 * and 40963. When any level is missing, it selects index (-1, -1) instead.
	 */
	public class Ws_BG_HatchBackgroundColorListUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int updateFlag) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			
			if( !hShow.isActionEnabledByHslActionId(34073) )
			{
				control.setControlEnabled(false);
			} else {
				control.setControlEnabled(true);
				updateUI(control);
			}
		}
		
		public void updateUI(IControl control) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;

			ColorPickerCtrl colorList = (ColorPickerCtrl)control;
			if(colorList == null) return;
			
			// The palette is replaced before the color is set, so the selection is matched against
			// the current palette.
			colorList.setColorPalette(new HShowColorPalette(hShow));
			
			HncParameterSet currentSet = getDefaultShapeSet(mContext);
			
			HncParameterSet fillParamSet = currentSet.getItemSet(40962);
			if(fillParamSet == null) {
				colorList.setColorIndex(-1, -1);
				return;
			}
			
			HncParameterSet bitmapParamSet = fillParamSet.getItemSet(40965);
			if(bitmapParamSet == null) {
				colorList.setColorIndex(-1, -1);
				return;
			}
			
			HncParameterSet colorParamSet = bitmapParamSet.getItemSet(40963);
			if(colorParamSet == null) {
				colorList.setColorIndex(-1, -1); //None을 표시
				return;
			}
			
			int renderColor = (int) hShow.getRenderColor(colorParamSet.handle);
			int color = ShapeWSActor.UpdateUtil.convertColor(renderColor);
			
			colorList.setColor(color);
		}
		
	}
	
	/**
	 * Works like the background color list, except that the color comes from item 40962 of the
	 * 40965 set.
	 */
	public class Ws_BG_HatchForegroundColorListUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int updateFlag) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			
			if( !hShow.isActionEnabledByHslActionId(34073) )
			{
				control.setControlEnabled(false);
				return;
			}
			
			control.setControlEnabled(true);
			updateUI(control);
		}
		
		public void updateUI(IControl control) {
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;

			ColorPickerCtrl colorList = (ColorPickerCtrl)control;
			if(colorList == null) return;
			
			colorList.setColorPalette(new HShowColorPalette(hShow));
			
			HncParameterSet currentSet = getDefaultShapeSet(mContext);
			
			HncParameterSet fillParamSet = currentSet.getItemSet(40962);
			if(fillParamSet == null) {
				colorList.setColorIndex(-1, -1); //None을 표시
				return;
			}
			
			HncParameterSet bitmapParamSet = fillParamSet.getItemSet(40965);
			if(bitmapParamSet == null){
				colorList.setColorIndex(-1, -1); //None을 표시
				return;
			}
			
			HncParameterSet colorParamSet = bitmapParamSet.getItemSet(40962);
			if(colorParamSet == null){
				colorList.setColorIndex(-1, -1); //None을 표시
				return;
			}
			
			int renderColor = (int) hShow.getRenderColor(colorParamSet.handle);
			int color = ShapeWSActor.UpdateUtil.convertColor(renderColor);
			
			colorList.setColor(color);
		}
			
	}
	
	/**
	 * Keeps a 48-entry hatch preview list and selects the stored pattern index. The list is
	 * rebuilt when it is empty, or when HShow's current page theme name differs from the one it
	 * was last drawn for.
	 */
	public class Ws_BG_HatchPresetListUpdater implements IUpdater {
		
		/**
		 * The theme name the current list items were drawn for. It is compared with compareTo on
		 * each refresh.
		 */
		private String themeName = "";
		
		@Override
		public void updateView(IControl control, int updateFlag) {
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;

			HShow hShow = (HShow)mContext;
			
			if( !hShow.isActionEnabledByHslActionId(34073) )
			{
				control.setControlEnabled(false);
				return;
			}
			
			control.setControlEnabled(true);
			updateUI(control);
		}
		
		/**
		 * Clears the list and adds 48 labels. Each label gets a square ARGB_8888 bitmap of the
		 * skin's hatch size that HShow draws for pattern i, so a label's position in the list is
		 * the pattern index that updateUI selects. With a skin size of 32, for example, that is 48
		 * bitmaps of 32 by 32 pixels.
		 */
		private void initList(List hatchList)
		{
			Context mContext = hatchList.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			hatchList.removeItemAll();
			
			// The same size is used for width and height and for the drawing call, so each tile
			// fills its bitmap.
			int imgSize = hatchList.getSkin().getSize(SizeInfo.Type.ShapeWorkSpaceHatchBitmapSize);
			Bitmap bitmap;
			for(int i = 0; i < 48; ++i){
				{
					Label item = new Label(mContext, hatchList.getSkin());
					item.setContainerType( Attribute.ContainerType.List );
					bitmap = Bitmap.createBitmap(imgSize, imgSize, Bitmap.Config.ARGB_8888);
					hShow.getShapeHatchTileImage(bitmap, i, imgSize, imgSize);
					item.setBitmap(bitmap);
					hatchList.addItem(item);
				}
			}
		}
		
		public void updateUI(IControl control) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;

			List list = (List)control;
			
			// 맨처음 시작시 테마가 변경되면 리스트 다시 초기화...
			if(list != null && 
				(list.getCount() == 0 || themeName.compareTo(hShow.getCurrentPageThemeName()) != 0) )
			{
				// The name is stored before the rebuild, so a refresh with an unchanged theme and
				// a non-empty list skips initList.
				themeName = hShow.getCurrentPageThemeName();
				initList(list);
			}
			
			HncParameterSet currentSet = getDefaultShapeSet(mContext);
			
			HncParameterSet fillParamSet = currentSet.getItemSet(40962);
			if(fillParamSet == null) {
				list.setSelectedIndex(-1);
				return;
			}
			
			HncParameterSet bitmapParamSet = fillParamSet.getItemSet(40965);
			if(bitmapParamSet == null) {
				list.setSelectedIndex(-1);
				return;
			}
			
			// The stored 40961 value is used directly as the list index; a value of 5, for
			// example, selects the sixth tile.
			list.setSelectedIndex(bitmapParamSet.getUInt(40961));
		}
	}
	
	/**
	 * Sets the slider from item 40965 of the 40965 set and remembers the back color, so the
	 * owner-draw painter draws the slider in that color. The painter is installed on the first
	 * refresh that finds no owner draw set.
	 */
	public class Ws_BG_HatchBackgroundAlphaUpdater implements IUpdater {
		
		/**
		 * Read by AlphaSliderDraw when painting. It stays white until a color set is found, and
		 * keeps the last color found when later lookups fail.
		 */
		private int color = Color.WHITE;
		
		@Override
		public void updateView(IControl control, int updateFlag) {
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			
			if( !hShow.isActionEnabledByHslActionId(34073) )
			{
				control.setControlEnabled(false);
				return;
			}
			
			control.setControlEnabled(true);
			
			updateUI(control);
		}
		
		public void updateUI(IControl control) {


			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			
			// Installed before the set is read, so the slider gets the custom painter even when a
			// nested item is missing.
			if (control.getOwnerDraw() == null) {
				control.setOwnerDraw(new AlphaSliderDraw());
			}

			Slider slider = (Slider)control;
			if(slider == null) return;
			
			HncParameterSet currentSet = getDefaultShapeSet(mContext);
			
			HncParameterSet fillParamSet = currentSet.getItemSet(40962);
			if(fillParamSet == null) {
				slider.setCur(0);
				return;
			}
			
			HncParameterSet bitmapParamSet = fillParamSet.getItemSet(40965);
			if(bitmapParamSet == null) {
				slider.setCur(0);
				return;
			}
			
			HncParameterSet colorSet = bitmapParamSet.getItemSet(40963);
			if(colorSet == null){
				slider.setCur(0);
				return;
			}
			
			color = ShapeWSActor.UpdateUtil.convertColor(hShow.getRenderColor(colorSet.handle));
			// The stored value is scaled by 100; a stored 0.3, for example, gives slider value 30.
			// The color field has already been updated when setCur runs.
			slider.setCur( bitmapParamSet.getFloat( 40965 ) * 100 );
		}

		/**
		 * Non-static inner class, so paint reads the enclosing updater's current color at draw
		 * time rather than a copy taken when it was created.
		 */
		class AlphaSliderDraw implements IOwnerDraw {
			@Override
			public void paint(IControl control, Canvas canvas) {
				FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider)control, color, canvas);
			}
		}
	}

	/**
	 * Works like the background alpha updater, except that the color comes from item 40962 and the
	 * slider value from item 40964 of the 40965 set.
	 */
	public class Ws_BG_HatchForegroundAlphaUpdater implements IUpdater {
		
		private int color = Color.WHITE;

		@Override
		public void updateView(IControl control, int updateFlag) {
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			
			if( !hShow.isActionEnabledByHslActionId(34073) )
			{
				control.setControlEnabled(false);
				return;
			}
			
			control.setControlEnabled(true);
			
			updateUI(control);
		}
		
		public void updateUI(IControl control) {


			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			
			if (control.getOwnerDraw() == null) {
				control.setOwnerDraw(new AlphaSliderDraw());
			}

			Slider slider = (Slider)control;
			if(slider == null) return;
			
			HncParameterSet currentSet = getDefaultShapeSet(mContext);
			
			HncParameterSet fillParamSet = currentSet.getItemSet(40962);
			if(fillParamSet == null) {
				slider.setCur(0);
				return;
			}
			
			HncParameterSet bitmapParamSet = fillParamSet.getItemSet(40965);
			if(bitmapParamSet == null) {
				slider.setCur(0);
				return;
			}
			
			HncParameterSet colorSet = bitmapParamSet.getItemSet(40962);
			if(colorSet == null){
				slider.setCur(0);
				return;
			}
			
			color = ShapeWSActor.UpdateUtil.convertColor(hShow.getRenderColor(colorSet.handle));
			// A stored 0.75, for example, gives slider value 75.
			slider.setCur( bitmapParamSet.getFloat( 40964 ) * 100 );
		}

		class AlphaSliderDraw implements IOwnerDraw {
			@Override
			public void paint(IControl control, Canvas canvas) {
				FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider)control, color, canvas);
			}
		}
	}
	
	/**
	 * Shows the transparency stored at 40962, 40966, 40974, 40962, 40961, rounded to a whole
	 * percent; 0.456, for example, becomes 46. The control is disabled when the fill type is not
	 * 3. Other missing levels return without changing the enabled state.
	 */
	public class Ws_BG_TextureAlphaUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int updateFlag) {
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			// The painter is installed before any lookup, so it is in place even when the method
			// returns early.
			if (control.getOwnerDraw() == null) {
				control.setOwnerDraw(new AlphaSliderDraw());
			}
			
			HncParameterSet currentSet = getDefaultShapeSet(mContext);
			
			if(!currentSet.itemExists(40962)) {
				return;
			}
			
			HncParameterSet fillParamSet = currentSet.getItemSet(40962);
			if(fillParamSet == null) {
				return;
			}
			
			// Only this branch disables the control. Every early return below leaves the enabled
			// state from the previous refresh.
			if(fillParamSet.getUInt(40962) != 3){
				control.setControlEnabled(false);
				return;
			}
			
			HncParameterSet bitmapParamSet = fillParamSet.getItemSet(40966);
			if(bitmapParamSet == null) {
				return;
			}
			
			if(!bitmapParamSet.itemExists(40974)){
				return;
			}
			
			HncParameterSet textureParamSet = bitmapParamSet.getItemSet(40974);
			if(textureParamSet == null){
				return;
			}
			
			if(!textureParamSet.itemExists(40962)){
				return;
			}
			
			HncParameterSet transparencyParamSet = textureParamSet.getItemSet(40962);
			if(transparencyParamSet == null){
				return;
			}
			
			// Math.round on a float returns an int; 0.5, for example, becomes 50.
			float transparency = transparencyParamSet.getFloat(40961);
			((Slider)control).setCur(Math.round(transparency * 100));
			control.setControlEnabled(true);
			control.invalidateView();
		}
		
		/**
		 * Uses the skin's drawAlphaSlider overload without a color, unlike the hatch and solid
		 * painters, so it keeps no color state.
		 */
		class AlphaSliderDraw implements IOwnerDraw {
			@Override
			public void paint(IControl control, Canvas canvas) {
				FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider)control, canvas);
			}
		}
	}
	
	/**
	 * For a solid fill (type 1), reads the color and transparency from the 40963 set. For any
	 * other fill, or when item 40962 is missing, it takes the color from the background tab's
	 * {IDC_WS_BG_ShapeColorPicker} and sets the slider to 0.
	 */
	public class BG_SolidAlphaSliderUpdater implements IUpdater {
		/**
		 * Read by AlphaSliderDraw. It starts as 0 and keeps its last value whenever a branch below
		 * does not assign it.
		 */
		private int color = 0;
		
		@Override
		public void updateView(IControl control, int updateFlag) {
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			
			// Enabled before anything else, so the slider stays usable for every fill type.
			control.setControlEnabled(true);
			
			if (control.getOwnerDraw() == null) {
				control.setOwnerDraw(new AlphaSliderDraw());
			}
			
			HncParameterSet currentSet = getDefaultShapeSet(mContext);
			if( currentSet.itemExists(40962) )
			{
				HncParameterSet fillParamSet = currentSet.getItemSet(40962);
				if(fillParamSet == null) {
					return;
				}
				
				if(fillParamSet.getUInt(40962) == 1)
				{
					HncParameterSet colorParamSet = fillParamSet.getItemSet(40963);
					if(colorParamSet.itemExists(40962)){
						color = ShapeWSActor.UpdateUtil.convertColor(hShow.getRenderColor(colorParamSet.getItemSet(40962).handle));
					}
					
					if(colorParamSet.itemExists(40961)) {
						float transparency = colorParamSet.getFloat(40961);
						((Slider)control).setCur(Math.round(transparency * 100));
						control.invalidateView();
					}
					
					// Returns here, so the color-picker fallback below runs only when the fill is
					// not solid. A solid fill without item 40961 keeps the current slider value.
					return;
				}
			}
			
			// The fallback assumes the workspace has a selected item with a tab. It reads the
			// color only when the background tab item is found.
			int id = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_ShapeColorPicker}");
			Workspace workspace = getWorkspace(mContext);
			if( workspace == null ) return;
			WorkspaceItem item = workspace.getSelectItem();
			Tab tab = item.findWorkspaceItemTab();
			
			TabItem tabItem = tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_BackgroundWs}"));
			if (tabItem != null) {
				ColorPickerCtrl colorCtrl = (ColorPickerCtrl)tabItem.findById(id);
				color = colorCtrl.getColor();
			}

			((Slider)control).setCur(0);
			control.invalidateView();
		}

		class AlphaSliderDraw implements IOwnerDraw {
			@Override
			public void paint(IControl control, Canvas canvas) {
				
				FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider)control, color, canvas);
			}
		}
	}
	
	/**
	 * Sets the spin from the solid fill's transparency (40961 of 40963), scaled and rounded. When
	 * item 40962 is missing, it shows 0. A present but non-solid fill leaves the spin unchanged.
	 */
	public class BG_SolidAlphSpinUpdater  extends HslIsEnabled{
		
		@Override
		public void updateUI(IControl control) {

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HncParameterSet currentSet = getDefaultShapeSet(mContext);
			Spin spin = (Spin)control;
			if( currentSet.itemExists(40962) )
			{
				HncParameterSet fillParamSet = currentSet.getItemSet(40962);
				if(fillParamSet == null) {
					return;
				}
				
				if(fillParamSet.getUInt(40962) == 1)
				{
					HncParameterSet colorParamSet = fillParamSet.getItemSet(40963);
					if(colorParamSet.itemExists(40961)) {
						float transparency = colorParamSet.getFloat(40961);
						spin.setCur(Math.round(transparency * 100));
						control.invalidateView();
					}	
				}
			}
			else
			{
				// The else belongs to the itemExists test, so only a default set with no item
				// 40962 resets the spin to zero.
				spin.setCur(0.0);
				control.invalidateView();
			}
		}
	}
	
	/**
	 * The first time (no recent list yet), fills the recolor list if it is empty and copies its
	 * recent items into the combo. After that, the combo is enabled only when
	 * UpdateUtil.IsImageBrush accepts the default set.
	 */
	public class BG_EffectPictureRecolorComboUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int updateFlag) {

			ListCombo listCombo = (ListCombo)control;

			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			Workspace workspace = getWorkspace(mContext);
			if( workspace == null ) return;
			
			TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_BackgroundWs}"));
			if( tabItem == null ) return;
			
			ListContainer group = (ListContainer)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Picture_Effect}"));
			List recolorList = (List)group.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_EffectPictureRecolorList}"));
			
			if(recolorList.getRecentList() == null)
			{
				// The recolor list may not have been populated yet. Forcing its update first gives
				// the recent copy some items to work with.
				if(recolorList.getItemCount() == 0)
					recolorList.updateView(UpdaterFlag.All.ordinal());
				
				listCombo.setRecentToList(recolorList);
				for(int i=listCombo.getRecentMaxCount();i > 0;--i)
					listCombo.addRecentItem(recolorList, i - 1 );
			}
			
			// The enable check runs on every refresh, even when the recent items were copied on an
			// earlier one.
			if(ShapeWSActor.UpdateUtil.IsImageBrush(getDefaultShapeSet(mContext))) {
				listCombo.setControlEnabled(true);
				return;
			}
			listCombo.setControlEnabled(false);
		}
	}
	
	/**
	 * Shows the control for an image brush and removes it from the layout (View.GONE) otherwise.
	 * Unlike most updaters here, it passes the view context on without a null check.
	 */
	public class BG_PictureEffect implements IUpdater {
		@Override
		public void updateView(IControl control, int updateFlag) {
			
			Context mContext = control.getViewContext();
			
			// Unlike the other updaters, this one sets visibility rather than the enabled state.
			if(ShapeWSActor.UpdateUtil.IsImageBrush(getDefaultShapeSet(mContext))) {
				control.setControlVisible(View.VISIBLE);
				return;
			}
			control.setControlVisible(View.GONE);
		}
	}
	
	/**
	 * Sets a new palette, then copies the gradient color button's color into the color picker, so
	 * the picker shows whatever color the end-point listener last put on that button.
	 */
	public class BG_GradientColorListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			
			ColorPickerCtrl colorList = (ColorPickerCtrl)control;
			colorList.setColorPalette(new HShowColorPalette(hShow));
			
			// instanceof also rejects null, so the picker keeps its color when the button cannot
			// be found.
			IView colorButton = getColorButton(mContext);
			if(colorButton instanceof ColorButton) {
				colorList.setColor(((ColorButton)colorButton).getColor());
			}
			
			control.invalidateView();
		}
		
		/**
		 * Follows the same path as setEndPointControl, from the workspace to the
		 * {IDS_GradationBrushList} view, and returns null at the first missing step.
		 */
		private IView getColorButton(Context context) {
			
			Workspace workspace = getWorkspace(context);
			if( workspace == null) return null;
			
			WorkspaceItem item = workspace.getSelectItem();
			if( item == null) return null;

			Tab tab = item.findWorkspaceItemTab();
			if( tab == null) return null;

			TabItem tabItem = tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_BackgroundWs}"));
			if( tabItem == null) return null;
			
			IView group = tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Fill}"));
			if( group == null) return null;

			IView item2 = group.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_GradationBrushList}"));
			if( item2 == null) return null;
			
			IView colorButton = item2.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradientColorButton}"));
			if( colorButton == null) return null;
			
			return colorButton;
		}
	}
	
	/**
	 * Shows the solid fill's color (40962 of 40963) in the picker, or an empty color when the fill
	 * is not type 1 or has no color set.
	 */
	public class BG_ShapeColorListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			
			ColorPickerCtrl colorList = (ColorPickerCtrl)control;
			colorList.setColorPalette(new HShowColorPalette(hShow));
			
			// Builds the default set the same way getDefaultShapeSet does: create the action, fill
			// a set of its type, then release it.
			HslAction action = hShow.createAction(34073);
			HncParameterSet set = new HncParameterSet(action.getSetId());
			action.isDefault(set);
			action.release();
			
			HncParameterSet colorSet = null;
			if(set.itemExists(40962))
			{
				HncParameterSet fillParamSet = set.getItemSet(40962);
				if(fillParamSet.getUInt(40962) == 1)
				{
					HncParameterSet colorParamSet = fillParamSet.getItemSet(40963);
					if(colorParamSet.itemExists(40962))
						colorSet = colorParamSet.getItemSet(40962);
				}
			}
			
			if(colorSet != null)
				colorList.setColor(ShapeWSActor.UpdateUtil.convertColor(hShow.getRenderColor(colorSet.handle)));
			else
				colorList.setEmptyColor();
			
			control.invalidateView();
		}
	}
	
	/**
	 * Does nothing while HShow.isProgressing() is true. Otherwise it enables the list only for an
	 * image brush, rebuilds the 14 duotone previews when needed, and selects the index that
	 * HShow.getDuotoneIndex gives for the stored duotone set.
	 */
	public class BG_RecolorDuotoneOwnerDrawListUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int updateFlag) {
			
			List list = (List)control;
			if(list == null) return;
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			// updateUI checks the same flag, because it can also be called on its own.
			if(((HShow)mContext).isProgressing()) return;
			
			control.setControlEnabled(ShapeWSActor.UpdateUtil.IsImageBrush(getDefaultShapeSet(mContext)));
			
			// Taken together, the conditions rebuild the list when it is empty or when updateFlag
			// equals 6.
			if(list.getCount() == 0 || updateFlag == 6 || (updateFlag == 0 && list.getCount() == 0))
				initList(list);
			
			for(int i = 0; i < list.getCount(); ++i)
			{
				List.IListItem listItem = list.getListItem(i);
				if(listItem != null)
					listItem.getOwnerDraw();
			}
			
			updateUI(control);
		}
		
		public void updateUI(IControl control) {
			
			List list = (List)control;
			if(list == null) return;
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			if(hShow.isProgressing()) return;
			
			HncParameterSet currentSet = getDefaultShapeSet(mContext);
			if(currentSet == null) {
				list.setSelectedIndex(-1);
				return;
			}
			
			HncParameterSet fillParamSet = currentSet.getItemSet(40962);
			if(fillParamSet == null) {
				list.setSelectedIndex(-1);
				return;
			}
			
			HncParameterSet bitmapParamSet = fillParamSet.getItemSet(40966);
			if(bitmapParamSet == null) {
				list.setSelectedIndex(-1);
				return;
			}
			
			HncParameterSet effectParamSet = bitmapParamSet.getItemSet(40974);
			if(effectParamSet == null) {
				list.setSelectedIndex(-1);
				return;
			}
			
			// Only effect type 3 has a duotone set to match. Any other effect type clears the
			// selection.
			if(effectParamSet.getUInt(40961) != 3) {
				list.setSelectedIndex(-1);
				return;
			}
			
			HncParameterSet duotoneParamSet = effectParamSet.getItemSet(40965);
			if(duotoneParamSet == null) {
				list.setSelectedIndex(-1);
				return;
			}
			
			// Both items 40961 and 40962 must be present before HShow is asked for the index. If
			// either is missing, the selection is -1.
			if(duotoneParamSet.itemExists(40961) && duotoneParamSet.itemExists(40962)) {
				list.setSelectedIndex(hShow.getDuotoneIndex(duotoneParamSet.handle));
				return;
			}
			
			list.setSelectedIndex(-1);
		}
		
		/**
		 * Clears the list and builds 14 duotone previews laid out seven per row, so two rows.
		 */
		private void initList(List list)
		{
			Context mContext = list.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			list.removeItemAll();
			
			ISkin skin = list.getSkin();
			// Each item's size is the recolor bitmap size times BitmapScalePercent/100, plus the
			// list padding. For example, size 40 at 150 percent with padding 4 on every side gives
			// 60 plus 8, so 68-pixel square items.
			float scale = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100.0f;
			int imgWidth = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceRecolorBitmapSize) * scale);
			int imgHeight = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceRecolorBitmapSize) * scale);
			
			Rect padding = list.getSkin().getListItemPaddingRect();
			int itemWidth = imgWidth + padding.left + padding.right;
			int itemHeight = imgHeight + padding.top + padding.bottom;
			
			// Seven columns for 14 items gives exactly two full rows.
			list.setColNum(7);
			list.setItemDefaultWidth(itemWidth);
			list.setItemDefaultHeight(itemHeight);
			
			for(int i = 0; i < 14; ++i)
			{
				Label item = new Label(list.getContext(), list.getSkin());
				item.setContainerType( Attribute.ContainerType.List );
				item.setControlWidth(itemWidth);
				item.setControlHeight(itemHeight);
				// The bitmap covers the whole item including its padding, and HShow draws duotone
				// preset i into it at that size.
				Bitmap bitmap = Bitmap.createBitmap(itemWidth, itemHeight, Bitmap.Config.ARGB_8888);
				hShow.getShapeDuotoneImage(bitmap, i, itemWidth, itemHeight);
				item.setBitmap(bitmap);
				list.addItem(item);
			}
		}
		
		/**
		 * Paints its bitmap at the top-left when one is set. Otherwise it fills the label's bounds
		 * with a new Paint, whose default color is opaque black. The checked flag is stored
		 * through its accessors.
		 */
		public class StyleListItemDraw implements IOwnerDraw {
			private boolean checked;
			Bitmap m_bitmap = null;
			
			public boolean getChecked() {
				return checked;
			}
			
			public void setChecked(boolean checked) {
				this.checked = checked;
			}
			
			@Override
			public void paint(IControl control, Canvas canvas) {
				Label label = (Label)control;
				if(label == null) return;
				
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);
				
				Rect rect = new Rect(0, 0, label.getWidth(), label.getHeight());
				
				// When a bitmap is present, it is drawn unscaled and the rectangle fill is
				// skipped.
				if(m_bitmap != null) {
					canvas.drawBitmap(m_bitmap, 0.0f, 0.0f, null);
					return;
				}
				
				canvas.drawRect(rect, paint);
			}
			
			/**
			 * Stores the bitmap for paint and returns the same reference.
			 */
			private Bitmap SetBitmap(Bitmap m_bitmap) {
				this.m_bitmap = m_bitmap;
				return m_bitmap;
			}
		}
	}
	
	/**
	 * One updater serves many image-effect controls. It resolves every control id first, then
	 * branches on which id equals this control's view id. The sub-sets read into
	 * brightnessContrastSet, softenSet, saturationSet and temperatureSet are taken only when items
	 * 40962, 40966 and 40974 all exist; otherwise all of them are null.
	 */
	public class BG_ImageEffectUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HShow hShow = (HShow)mContext;
			
			Frame frame = hShow.getMainFrame();
			if(frame == null) return;
			
			Workspace workspace = frame.getWorkspace();
			if(workspace == null) return;
			
			HncParameterSet currentSet = getDefaultShapeSet(mContext);
			
			int brightnessId = workspace.getSelectItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_Brightness}")).getViewId();
			int contrastId = workspace.getSelectItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_Contrast}")).getViewId();
			// These three are searched in the whole workspace rather than in the selected item.
			// Each search must find a view, because getViewId is called on the result.
			int softenId = workspace.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_SOFTEN}")).getViewId();
			int saturationId = workspace.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_SATURATION}")).getViewId();
			int colorTemperatureId = workspace.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_COLOR_TEMPERATUR}")).getViewId();
			
			// These ids come straight from the string manager with no view search, so they are
			// compared with the control's view id as they are.
			int brightnessSliderId = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_BrightnessSlider}");
			int contrastSliderId = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_ContrastSlider}");
			int brightnessListId = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_BrightnessList}");
			int highContrastListId = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_HighContrastList}");
			int darknessListId = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_DarknessList}");
			int lowContrastListId = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_LowContrastList}");
			int brightnessComboId = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_BrightnessListCombo}");
			int contrastComboId = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_ContrastListCombo}");
			int grayscaleId = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_Grayscale}");
			int blackWhiteId = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_BlackWhite}");
			int sepiaId = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_Sepia}");
			workspace.getSelectItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BG_No_ImageEffects}")).getViewId();
			
			HncParameterSet fillParamSet;
			HncParameterSet bitmapParamSet;
			HncParameterSet effectParamSet;
			HncParameterSet brightnessContrastSet;
			HncParameterSet softenSet;
			HncParameterSet saturationSet;
			HncParameterSet temperatureSet;
			
			// The assignments inside the condition fill fillParamSet and bitmapParamSet as each
			// itemExists test passes. Short-circuiting stops at the first missing level, and the
			// else branch sets everything to null.
			if(currentSet.itemExists(40962) && (fillParamSet = currentSet.getItemSet(40962)).itemExists(40966)
					&& (bitmapParamSet = fillParamSet.getItemSet(40966)).itemExists(40974))
			{
				effectParamSet = bitmapParamSet.getItemSet(40974);
				
				if(effectParamSet.itemExists(40967))
					brightnessContrastSet = effectParamSet.getItemSet(40967);
				else
					brightnessContrastSet = null;
				
				if(effectParamSet.itemExists(40970))
					softenSet = effectParamSet.getItemSet(40970);
				else
					softenSet = null;
				
				if(effectParamSet.itemExists(40971))
					saturationSet = effectParamSet.getItemSet(40971);
				else
					saturationSet = null;
				
				if(effectParamSet.itemExists(40972))
					temperatureSet = effectParamSet.getItemSet(40972);
				else
					temperatureSet = null;
			}
			else
			{
				saturationSet = null;
				effectParamSet = null;
				temperatureSet = null;
				softenSet = null;
				brightnessContrastSet = null;
			}
			
			// Every control handled here is enabled or disabled according to
			// UpdateUtil.IsImageBrush, before its value is set.
			if(ShapeWSActor.UpdateUtil.IsImageBrush(currentSet))
				control.setControlEnabled(true);
			else
				control.setControlEnabled(false);
			
			Button button;
			if(control instanceof Button)
				button = (Button)control;
			else
				button = null;
			
			// The grayscale, black-and-white and sepia branches return right away. The spin,
			// slider, list and combo branches below do not return, but each one acts only when its
			// own id equals the control's.
			if(grayscaleId == control.getViewId() && button != null) {
				button.setChecked(effectParamSet != null && effectParamSet.getUInt(40961) == 2 && effectParamSet.getUInt(40966) == 1);
				return;
			}
			
			if(blackWhiteId == control.getViewId() && button != null) {
				// Checked only when the effect type is 4 and item 40961 of the 40963 set is
				// exactly 0.5f.
				button.setChecked(effectParamSet != null && effectParamSet.getUInt(40961) == 4 && effectParamSet.getItemSet(40963).getFloat(40961) == 0.5f);
				return;
			}
			
			if(sepiaId == control.getViewId() && button != null) {
				HncParameterSet duotoneParamSet;
				boolean isSepia;
				// Sepia requires effect type 3 and both duotone items, and the final decision is
				// left to HShow.isSepiaParameterSet.
				if(effectParamSet != null && effectParamSet.getUInt(40961) == 3 && (duotoneParamSet = effectParamSet.getItemSet(40965)) != null
						&& duotoneParamSet.itemExists(40961) && duotoneParamSet.itemExists(40962))
					isSepia = hShow.isSepiaParameterSet(duotoneParamSet.handle);
				else
					isSepia = false;
				button.setChecked(isSepia);
				return;
			}
			
			// Spins show the stored value times 100; a stored 0.2, for example, shows 20. The
			// temperature spin below takes its unsigned value without scaling.
			if(brightnessId == control.getViewId() && brightnessContrastSet != null && brightnessContrastSet.itemExists(40961)) {
				float brightness = brightnessContrastSet.getFloat(40961);
				((Spin)control).setCur(brightness * 100);
			}
			
			if(contrastId == control.getViewId() && brightnessContrastSet != null && brightnessContrastSet.itemExists(40961)) {
				float contrast = brightnessContrastSet.getFloat(40962);
				((Spin)control).setCur(contrast * 100);
			}
			
			if(softenId == control.getViewId() && softenSet != null && softenSet.itemExists(40961)) {
				float soften = softenSet.getFloat(40961);
				((Spin)control).setCur(soften * 100);
			}
			
			if(saturationId == control.getViewId() && saturationSet != null && saturationSet.itemExists(40961)) {
				float saturation = saturationSet.getFloat(40961);
				((Spin)control).setCur(saturation * 100);
			}
			
			if(colorTemperatureId == control.getViewId() && temperatureSet != null && temperatureSet.itemExists(40961)) {
				int temperature = temperatureSet.getUInt(40961);
				((Spin)control).setCur(temperature);
			}
			
			// Sliders show the stored value times 100, plus 100. For example, -0.3 gives 70, 0
			// gives 100 and 0.5 gives 200.
			if(brightnessSliderId == control.getViewId() && brightnessContrastSet != null && brightnessContrastSet.itemExists(40961)) {
				float brightness = brightnessContrastSet.getFloat(40961);
				((Slider)control).setCur(brightness * 100 + 100);
			}
			
			if(contrastSliderId == control.getViewId() && brightnessContrastSet != null && brightnessContrastSet.itemExists(40961)) {
				float contrast = brightnessContrastSet.getFloat(40962);
				((Slider)control).setCur(contrast * 100 + 100);
			}
			
			if(brightnessListId == control.getViewId() && brightnessContrastSet != null && brightnessContrastSet.itemExists(40961)) {
				// The value is scaled to hundredths of a percent, truncated to an int and scaled
				// back, which drops float noise below 0.01. A stored 0.2 becomes 2000 and then 20,
				// which selects index 2. A value that matches none of the six cases clears the
				// selection.
				float percent = (int)(brightnessContrastSet.getFloat(40961) * 100 * 100) * 0.01f;
				List list = (List)control;
				if(percent == 5) list.setSelectedIndex(0);
				else if(percent == 10) list.setSelectedIndex(1);
				else if(percent == 20) list.setSelectedIndex(2);
				else if(percent == 30) list.setSelectedIndex(3);
				else if(percent == 40) list.setSelectedIndex(4);
				else if(percent == 50) list.setSelectedIndex(5);
				else list.setSelectedIndex(-1);
			}
			
			// The darkness list uses the same scaling on negative values. A stored -0.1 becomes
			// -1000 and then -10, which selects index 1.
			if(darknessListId == control.getViewId() && brightnessContrastSet != null && brightnessContrastSet.itemExists(40961)) {
				float percent = (int)(brightnessContrastSet.getFloat(40961) * 100 * 100) * 0.01f;
				List list = (List)control;
				if(percent == -5) list.setSelectedIndex(0);
				else if(percent == -10) list.setSelectedIndex(1);
				else if(percent == -20) list.setSelectedIndex(2);
				else if(percent == -30) list.setSelectedIndex(3);
				else if(percent == -40) list.setSelectedIndex(4);
				else if(percent == -50) list.setSelectedIndex(5);
				else list.setSelectedIndex(-1);
			}
			
			// The high-contrast list uses item 40962 with the positive steps 5 through 50.
			if(highContrastListId == control.getViewId() && brightnessContrastSet != null && brightnessContrastSet.itemExists(40962)) {
				float percent = (int)(brightnessContrastSet.getFloat(40962) * 100 * 100) * 0.01f;
				List list = (List)control;
				if(percent == 5) list.setSelectedIndex(0);
				else if(percent == 10) list.setSelectedIndex(1);
				else if(percent == 20) list.setSelectedIndex(2);
				else if(percent == 30) list.setSelectedIndex(3);
				else if(percent == 40) list.setSelectedIndex(4);
				else if(percent == 50) list.setSelectedIndex(5);
				else list.setSelectedIndex(-1);
			}
			
			if(lowContrastListId == control.getViewId() && brightnessContrastSet != null && brightnessContrastSet.itemExists(40962)) {
				float percent = (int)(brightnessContrastSet.getFloat(40962) * 100 * 100) * 0.01f;
				List list = (List)control;
				if(percent == -5) list.setSelectedIndex(0);
				else if(percent == -10) list.setSelectedIndex(1);
				else if(percent == -20) list.setSelectedIndex(2);
				else if(percent == -30) list.setSelectedIndex(3);
				else if(percent == -40) list.setSelectedIndex(4);
				else if(percent == -50) list.setSelectedIndex(5);
				else list.setSelectedIndex(-1);
			}
			
			// The combos use the same six steps and index mapping as the brightness and
			// high-contrast lists.
			if(brightnessComboId == control.getViewId() && brightnessContrastSet != null && brightnessContrastSet.itemExists(40961)) {
				float percent = (int)(brightnessContrastSet.getFloat(40961) * 100 * 100) * 0.01f;
				ListCombo combo = (ListCombo)control;
				if(percent == 5) combo.setSelectedIndex(0);
				else if(percent == 10) combo.setSelectedIndex(1);
				else if(percent == 20) combo.setSelectedIndex(2);
				else if(percent == 30) combo.setSelectedIndex(3);
				else if(percent == 40) combo.setSelectedIndex(4);
				else if(percent == 50) combo.setSelectedIndex(5);
				else combo.setSelectedIndex(-1);
			}
			
			if(contrastComboId == control.getViewId() && brightnessContrastSet != null && brightnessContrastSet.itemExists(40961)) {
				float percent = (int)(brightnessContrastSet.getFloat(40962) * 100 * 100) * 0.01f;
				ListCombo combo = (ListCombo)control;
				if(percent == 5) combo.setSelectedIndex(0);
				else if(percent == 10) combo.setSelectedIndex(1);
				else if(percent == 20) combo.setSelectedIndex(2);
				else if(percent == 30) combo.setSelectedIndex(3);
				else if(percent == 40) combo.setSelectedIndex(4);
				else if(percent == 50) combo.setSelectedIndex(5);
				else combo.setSelectedIndex(-1);
			}
		}
	}
	
	/**
	 * Tells UpdateUtil.drawGradientOwnerDraw whether a gradient is present. isEmpty stays true
	 * unless the fill type is 2 and item 40964 exists. The control is used only for its context,
	 * and the last argument is always 2.
	 */
	public class Ws_BG_GradientOwnerDrawUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int updateFlag) {
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			if(((HShow)mContext).isProgressing()) return;
			
			HncParameterSet currentSet = getDefaultShapeSet(mContext);
			Button button = (Button)control;
			boolean isEmpty = true;
			
			if(currentSet.itemExists(40962))
			{
				HncParameterSet fillParamSet = currentSet.getItemSet(40962);
				if(fillParamSet == null) {
					// A null fill set is handled as empty as well, but through an early return.
					ShapeWSActor.UpdateUtil.drawGradientOwnerDraw(button.getContext(), true, 2);
					return;
				}
				
				if(fillParamSet.getUInt(40962) == 2 && fillParamSet.itemExists(40964))
					isEmpty = false;
			}
			
			ShapeWSActor.UpdateUtil.drawGradientOwnerDraw(button.getContext(), isEmpty, 2);
		}
	}
	
	/**
	 * For linear gradient type 0, enables the angle spin and shows the stored angle. Any other
	 * type disables the spin. Missing items leave the spin unchanged.
	 */
	public class Ws_BG_GradientAngleUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			HncParameterSet currentSet = getDefaultShapeSet(mContext);
			Spin spin = (Spin)control;
			
			if(currentSet.itemExists(40962))
			{
				HncParameterSet fillParamSet = currentSet.getItemSet(40962);
				if(fillParamSet == null) return;
				
				if(fillParamSet.getUInt(40962) == 2 && fillParamSet.itemExists(40964))
				{
					HncParameterSet gradationSet = fillParamSet.getItemSet(40964);
					if(gradationSet.itemExists(40961))
					{
						// The angle goes into the spin unconverted, e.g. 45 shows as 45.
						if(gradationSet.getUInt(40961) == 0)
						{
							float angle = gradationSet.getFloat(40962);
							spin.setEnabled(true);
							spin.setCur(angle);
						}
						else
						{
							spin.setEnabled(false);
						}
						control.invalidateView();
					}
				}
			}
		}
	}
	
	/**
	 * Syncs the three style buttons and the angle spin with the gradient type, then calls
	 * UpdateUtil.changeGradientList with that type. A type other than 0, 1 or 2 leaves the buttons
	 * as they were, but still disables the angle spin and changes the list.
	 */
	public class Ws_BG_GradationStyleLinearUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			Frame frame = ((HShow)mContext).getMainFrame();
			if(frame == null) return;
			
			Workspace workspace = frame.getWorkspace();
			if(workspace == null) return;
			
			HncParameterSet currentSet = getDefaultShapeSet(mContext);
			Button button = (Button)control;
			
			if(currentSet.itemExists(40962))
			{
				HncParameterSet fillParamSet = currentSet.getItemSet(40962);
				if(fillParamSet == null) return;
				
				if(fillParamSet.getUInt(40962) == 2 && fillParamSet.itemExists(40964))
				{
					HncParameterSet gradationSet = fillParamSet.getItemSet(40964);
					if(gradationSet.itemExists(40961))
					{
						int gradientType = gradationSet.getUInt(40961);
						
						// Each control is found twice: first to turn the string id into a view id,
						// and then by that view id.
						int linearId = workspace.getSelectItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_BG_GradationStyleLinear}")).getViewId();
						Button linearButton = (Button)workspace.getSelectItem().findById(linearId);
						int radialId = workspace.getSelectItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_BG_GradationStyleRadial}")).getViewId();
						Button radialButton = (Button)workspace.getSelectItem().findById(radialId);
						int rectangularId = workspace.getSelectItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_BG_GradationStyleRectangular}")).getViewId();
						Button rectangularButton = (Button)workspace.getSelectItem().findById(rectangularId);
						int angleId = workspace.getSelectItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_BG_GradientAngle}")).getViewId();
						Spin angleSpin = (Spin)workspace.getSelectItem().findById(angleId);
						
						if(gradientType == 0) {
							linearButton.setChecked(true);
							radialButton.setChecked(false);
							rectangularButton.setChecked(false);
						}
						else if(gradientType == 1) {
							linearButton.setChecked(false);
							radialButton.setChecked(true);
							rectangularButton.setChecked(false);
						}
						else if(gradientType == 2) {
							linearButton.setChecked(false);
							radialButton.setChecked(false);
							rectangularButton.setChecked(true);
						}
						
						// The angle spin is enabled only for type 0, which matches
						// Ws_BG_GradientAngleUpdater.
						if(gradientType == 0)
							angleSpin.setEnabled(true);
						else
							angleSpin.setEnabled(false);
						
						// This runs on every refresh that reaches this point, whichever style
						// button's updater calls it.
						ShapeWSActor.UpdateUtil.changeGradientList(gradientType, button.getContext(), 2);
					}
				}
			}
		}
	}
	
	/**
	 * Returns when UpdateUtil.isEnabled reports that action 34073 is not enabled for this control.
	 * Otherwise it sets the button's color from the solid fill's color set and repaints.
	 */
	public class Ws_BG_SolidBrushColorButtonUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int updateFlag) {
			
			Context mContext = control.getViewContext();
			if(mContext == null) return;
			
			// The enable check comes before the set is built, so a disabled control never triggers
			// the default-set lookup.
			if(!ShapeWSActor.UpdateUtil.isEnabled(control, 34073)) return;
			
			HShow hShow = (HShow)mContext;
			HncParameterSet currentSet = getDefaultShapeSet(mContext);
			ColorButton colorButton = (ColorButton)control;
			
			if(currentSet.itemExists(40962))
			{
				HncParameterSet fillParamSet = currentSet.getItemSet(40962);
				if(fillParamSet == null) return;
				
				// For a fill that is not solid, the button keeps its previous color and is only
				// repainted.
				if(fillParamSet.getUInt(40962) == 1)
				{
					HncParameterSet colorParamSet = fillParamSet.getItemSet(40963);
					if(colorParamSet.itemExists(40962))
						colorButton.setColor(ShapeWSActor.UpdateUtil.convertColor(hShow.getRenderColor(colorParamSet.getItemSet(40962).handle)));
				}
			}
			
			control.invalidateView();
		}
	}

}
