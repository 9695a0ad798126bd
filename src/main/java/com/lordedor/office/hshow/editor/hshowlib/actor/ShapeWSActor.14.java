package com.lordedor.office.hshow.editor.hshowlib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

/**
 * These are actors for the text outline gradient controls. All are inner classes, so creating one
 * needs a ShapeWSActor instance.
 */
public class ShapeWSActor {
	public class WsTextOutlineGradationSliderActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if(null == context) {
				return false;
			}
			
			// The view context must be an HShow. This cast sits outside the try below, so any
			// other context throws to the caller.
			HShow hs = (HShow) context;
			
			try {
				// Any exception in execute, including a control that is not a GradationSlider, is
				// reported as false.
				return execute(hs, (GradationSlider)control );
			} catch (Exception e) {		
			}
			
			return false;
		}
		
		private boolean execute(HShow show, GradationSlider slider ) {
			// Every execute in this file chooses between the same two action ids based on
			// isSelectedOneChart(). Keep these choices in step.
			HslAction action = show.createAction(show.isSelectedOneChart() ? 39208 : 45653);
			if(null == action) {
				return false;
			}
			
			HncParameterSet set = getDefaultSet(action);
			
			// set Start
			HncParameterSet fillSet = null;
			HncParameterSet gradientBrushSet = null;
			HncParameterSet gradientStopSet = null;
			
			// If any read throws, that level and every deeper one stay null. Each null level is
			// then replaced below by a new empty set, so the action always gets the full nesting.
			// Levels that were read are reused, so values not written here carry over.
			try {
				fillSet = set.getItemSet(40963); 
				gradientBrushSet = fillSet.getItemSet(40971);
				gradientStopSet = gradientBrushSet.getItemSet(40964);
			} catch (Exception e) {}

			if(null == fillSet) {
				fillSet = new HncParameterSet(32789);
			}
			
			if(null == gradientBrushSet) {
				gradientBrushSet = new HncParameterSet(32788);		
			}
			
			if(null == gradientStopSet) {
				gradientStopSet = new HncParameterSet(32785);		
			}
						
			// Only the stop array is replaced. Other values read from the existing stop set are
			// kept.
			gradientStopSet.setItemArray(40968, GradientBrushUtil.getGradientStops(slider));
			
			gradientBrushSet.setUInt(40962, 6, 2);
			gradientBrushSet.setItemSet(40964, gradientStopSet);
			
			fillSet.setItemSet(40971, gradientBrushSet);
			
			// Sets are attached from the innermost out. This links any level created above into
			// its parent, and finally into set.
			set.setItemSet(40963, fillSet);
			
			// set end
			
			return executeSetAction(action, set);
		}
		
		/**
		 * The slider actor has no live preview. Only run(IControl) applies a change.
		 */
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command data) {
			return false;
		}
	}
	
	/**
	 * Shared base for the add and delete buttons. It finds the outline gradation slider in the
	 * text property tab.
	 */
	class WsTextOutlineGradationSliderButtonActor {
		protected GradationSlider slider = null;
		
		/**
		 * Subclasses in this file can call this private constructor because nested classes share
		 * private access within the top-level class.
		 */
		private WsTextOutlineGradationSliderButtonActor() {
		}
		
		protected void initControl(Context context ) {
			// The lookup runs only while slider is null. Once it is found, it is kept for the life
			// of this actor and not looked up again.
			if(null == slider && null != context) {
				Frame mainFrame = ((HShow)context).getMainFrame();
				// Each early return leaves slider null, so the add and delete actors return false.
				if(null == mainFrame) return;

				Workspace workspace = mainFrame.getWorkspace();
				if(workspace == null) return;

				// Tab, container and slider ids are resolved from their string names on every
				// lookup.
				TabItem tab = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"));
				if(null == tab) return;
				
				ListContainer container = (ListContainer)tab.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Outline}"));				
				slider = (GradationSlider)container.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlineGradationSlider}"));
			}
		}
	}

	// 그라디언트 슬라이더 액션 추가
	public class WsTextOutlineGradationSliderAddActor extends WsTextOutlineGradationSliderButtonActor implements IActor {
		public WsTextOutlineGradationSliderAddActor() {
			super();
		}
		
		@Override
		public boolean run(IControl control) {
			initControl( control.getViewContext() );
			if(null != slider) {
				// The result is whatever the slider reports for adding an end point.
				return slider.addEndPointNextPosition();
			}
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command data) {
			return false;
		}
	}
	
	// 그라디언트 슬라이더 액션 삭제
	public class WsTextOutlineGradationSliderDeleteActor extends WsTextOutlineGradationSliderButtonActor implements IActor {
		public WsTextOutlineGradationSliderDeleteActor() {
			super();
		}
		
		@Override
		public boolean run(IControl control) {
			initControl( control.getViewContext() );
			if(null == slider) return false;
				
			// Success is judged by a change in the end point count, so a delete that removes
			// nothing returns false. The view is invalidated either way.
			int count = slider.getEndPointList().size();
    		slider.deleteEndPoint();
    		slider.invalidateView();
    		if(count != slider.getEndPointList().size()) {
    			return true;
    		}

			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command data) {
			return false;
		}
	}	
	
	/**
	 * Applies the gradient preset at the chosen list index, both when run and in live preview.
	 */
	public class WsTextOutlineGradientPresetListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			// This cast comes before the context check, so a control that is not a List throws
			// instead of returning false.
			List list = (List)control;			
			
			Context context = control.getViewContext();
			
			if(null == context) {
				return false;
			}
			
			HShow hs = (HShow) context;
			
			boolean result = execute( hs, (int)list.getSelectedIndex() );
			
			// The index is recorded as recent whatever execute returned. Afterwards the list is
			// left with index -1 selected.
			list.addRecent(list.getSelectedIndex());
			list.setSelectedIndex(-1);
			
			return result;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			
			if(null == context) {
				return false;
			}
			
			HShow hs = (HShow) context;

			// Preview goes through the same execute as run, with the index taken from the LParam
			// of the preview data.
			return execute(hs, (int)data.getLParam());
		}
		
		private boolean execute(HShow show, int index) {
			HslAction action = show.createAction(show.isSelectedOneChart() ? 39208 : 45653); 
			
			if(null == action) {
				return false;
			}

			HncParameterSet set = getDefaultSet(action);
			
			// set Start
			HncParameterSet presetGradientSet = new HncParameterSet(32785);
			HncParameterSet fillSet = null;
			HncParameterSet gradientBrushSet = null;
			HncParameterSet gradientStopSet = null;
			
			try {
				fillSet = set.getItemSet(40963); 
				gradientBrushSet = fillSet.getItemSet(40971);
				gradientStopSet = gradientBrushSet.getItemSet(40964);
			} catch (Exception e) {}

			if(null == fillSet) {
				fillSet = new HncParameterSet(32789);
			}
			
			if(null == gradientBrushSet) {
				gradientBrushSet = new HncParameterSet(32788);		
			}
			
			if(null == gradientStopSet) {
				gradientStopSet = new HncParameterSet(32785);
			}
						
			// The preset is filled through the native handle into a temporary set. Only its 40968
			// array is copied into the stop set, so the stop set's other values are kept.
			show.getPresetGradientSet(index, presetGradientSet.handle);
			gradientStopSet.setItemArray(40968, presetGradientSet.getItemArray(40968));

			gradientBrushSet.setItemSet(40964, gradientStopSet);
			gradientBrushSet.setUInt(40962, 6, 2 );
			
			fillSet.setItemSet(40971, gradientBrushSet);

			set.setItemSet( 40963, fillSet);

			return executeSetAction(action, set);
		}

		@Override
		public boolean run(Context context, Command data) {
			return false;
		}
	}

	public class WsTextOutlineGradientLinearDirectionActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			
			if(null == context) {
				return false;
			}
			
			HShow hs = (HShow) context;
			
			try {
				return execute(hs, (Button)control);
			} catch (Exception e) {			
			}
			
			return false;
		}
		
		private boolean execute(HShow show, Button button) {
			if (null == FrameEngine.getInstance()) return false;
			
			float fAngle = 0.0f;
			
			// Each of the eight buttons maps to one angle, with ids resolved by name on every
			// call. A button matching none of them returns false before any action is created.
			if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection1}"))
				fAngle = 45.0f;
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection2}"))
				fAngle = 135.0f;
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection3}"))
				fAngle = 315.0f;
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection4}"))
				fAngle = 225.0f;
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection5}"))
				fAngle = 90.0f;
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection6}"))
				fAngle = 270.0f;
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection7}"))
				fAngle = 0.0f;
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection8}"))
				fAngle = 180.0f;
			else
				return false;
			
			HslAction action = show.createAction(show.isSelectedOneChart() ? 39208 : 45653); 
			
			if(null == action) {
				return false;
			}

			HncParameterSet set = getDefaultSet(action);
			
			// set Start
			HncParameterSet fillSet = null;
			HncParameterSet gradientBrushSet = null;
			HncParameterSet gradientStopSet = null;
			
			try {
				fillSet = set.getItemSet(40963); 
				gradientBrushSet = fillSet.getItemSet(40971);
				gradientStopSet = gradientBrushSet.getItemSet(40964);
			} catch (Exception e) {}
			
			if(null == fillSet) {
				fillSet = new HncParameterSet(32789);
			}
			
			if(null == gradientBrushSet) {
				gradientBrushSet = new HncParameterSet(32788);		
			}
			
			if(null == gradientStopSet) {
				gradientStopSet = new HncParameterSet(32785);		
			}
			
			// The linear actor writes four zero floats under key 40965 of the stop set. The radial
			// and rectangular actors store outerRadiusSet under that same key.
			HncParameterSet RectSet = new HncParameterSet(32769);
			
			RectSet.setFloat(40961, 10, 0.0f);
			RectSet.setFloat(40962, 10, 0.0f);
			RectSet.setFloat(40963, 10, 0.0f);
			RectSet.setFloat(40964, 10, 0.0f);
			
			gradientStopSet.setItemSet(40965,RectSet);
			
			// Key 40961 is written only when its value is not already 0.
			if(gradientStopSet.getUInt(40961) != 0)
				gradientStopSet.setUInt(40961, 6, 0);
			
			gradientStopSet.setFloat(40962, 10, fAngle);
			
			gradientBrushSet.setUInt(40962, 6, 2);
			gradientBrushSet.setItemSet(40964, gradientStopSet);
			
			fillSet.setItemSet(40971, gradientBrushSet);
			
			set.setItemSet(40963, fillSet);
			
			// set end
			
			return executeSetAction(action, set);
		}
		
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command data) {
			return false;
		}
	}
	
	public class WsTextOutlineGradientRadialDirectionActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			
			if(null == context) {
				return false;
			}
			
			HShow hs = (HShow) context;
			
			try {
				return execute( hs, (Button)control );
			} catch (Exception e) {			
			}
			
			return false;
		}
		
		private boolean execute(HShow show, Button button) {
			if (null == FrameEngine.getInstance()) return false; 
			
			HslAction action = show.createAction(show.isSelectedOneChart() ? 39208 : 45653); 
			if(action == null)
				return false;

			HncParameterSet set = getDefaultSet(action);
			
			// set Start
			HncParameterSet fillSet = null;
			HncParameterSet gradientBrushSet = null;
			HncParameterSet gradientStopSet = null;
			HncParameterSet innerRadiusSet = null;
			HncParameterSet outerRadiusSet = null;
			
			try {
				fillSet = set.getItemSet(40963); 
				gradientBrushSet = fillSet.getItemSet(40971);
				gradientStopSet = gradientBrushSet.getItemSet(40964);
				
				// Existing inner and outer radius sets are reused. Their floats are replaced only
				// when the button matches one of the five ids below.
				innerRadiusSet = gradientStopSet.getItemSet(40964);
				outerRadiusSet = gradientStopSet.getItemSet(40965);
			} catch (Exception e) {}
			
			if(null == fillSet) {
				fillSet = new HncParameterSet(32789);
			}
			
			if(null == gradientBrushSet) {
				gradientBrushSet = new HncParameterSet(32788);		
			}
			
			if(null == gradientStopSet) {
				gradientStopSet = new HncParameterSet(32785);		
			}
			
			if(null == innerRadiusSet) {
				innerRadiusSet = new HncParameterSet(32769);
			}
			
			if(null == outerRadiusSet) {
				outerRadiusSet = new HncParameterSet(32769);
			}
			
			// Buttons 1 to 4 put 1.0 or 0.0 in each of the four inner floats and set each outer
			// float to the inner one minus 1. For example, button 2 gives inner (0, 1, 1, 0) and
			// outer (-1, 0, 0, -1). Button 5 is the exception: inner is all 0.5 and outer is all
			// 0.
			if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection1}")) {
				innerRadiusSet.setFloat(40961, 10, 1.0f);
				innerRadiusSet.setFloat(40962, 10, 1.0f);
				innerRadiusSet.setFloat(40963, 10, 0.0f);
				innerRadiusSet.setFloat(40964, 10, 0.0f);
				
				outerRadiusSet.setFloat(40961, 10, 0.0f);
				outerRadiusSet.setFloat(40962, 10, 0.0f);
				outerRadiusSet.setFloat(40963, 10, -1.0f);
				outerRadiusSet.setFloat(40964, 10, -1.0f);
			}
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection2}")) {
				innerRadiusSet.setFloat(40961, 10, 0.0f);
				innerRadiusSet.setFloat(40962, 10, 1.0f);
				innerRadiusSet.setFloat(40963, 10, 1.0f);
				innerRadiusSet.setFloat(40964, 10, 0.0f);
				
				outerRadiusSet.setFloat(40961, 10, -1.0f);
				outerRadiusSet.setFloat(40962, 10, 0.0f);
				outerRadiusSet.setFloat(40963, 10, 0.0f);
				outerRadiusSet.setFloat(40964, 10, -1.0f);
			}
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection3}")) {
				innerRadiusSet.setFloat(40961, 10, 1.0f);
				innerRadiusSet.setFloat(40962, 10, 0.0f);
				innerRadiusSet.setFloat(40963, 10, 0.0f);
				innerRadiusSet.setFloat(40964, 10, 1.0f);
				
				outerRadiusSet.setFloat(40961, 10, 0.0f);
				outerRadiusSet.setFloat(40962, 10, -1.0f);
				outerRadiusSet.setFloat(40963, 10, -1.0f);
				outerRadiusSet.setFloat(40964, 10, 0.0f);
			}
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection4}")) {
				innerRadiusSet.setFloat(40961, 10, 0.0f);
				innerRadiusSet.setFloat(40962, 10, 0.0f);
				innerRadiusSet.setFloat(40963, 10, 1.0f);
				innerRadiusSet.setFloat(40964, 10, 1.0f);
				
				outerRadiusSet.setFloat(40961, 10, -1.0f);
				outerRadiusSet.setFloat(40962, 10, -1.0f);
				outerRadiusSet.setFloat(40963, 10, 0.0f);
				outerRadiusSet.setFloat(40964, 10, 0.0f);
			}
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection5}")) {
				innerRadiusSet.setFloat(40961, 10, 0.5f);
				innerRadiusSet.setFloat(40962, 10, 0.5f);
				innerRadiusSet.setFloat(40963, 10, 0.5f);
				innerRadiusSet.setFloat(40964, 10, 0.5f);
				
				outerRadiusSet.setFloat(40961, 10, 0.0f);
				outerRadiusSet.setFloat(40962, 10, 0.0f);
				outerRadiusSet.setFloat(40963, 10, 0.0f);
				outerRadiusSet.setFloat(40964, 10, 0.0f);
			}
			
			// Key 40961 of the stop set gets 0 from the linear actor, 1 from this actor and 2 from
			// the rectangular actor. The angle actor never writes it, so it keeps whichever of
			// these was set last.
			if(gradientStopSet.getUInt(40961) != 1)
				gradientStopSet.setUInt(40961, 6, 1);
			
			gradientStopSet.setItemSet(40964,innerRadiusSet);
			gradientStopSet.setItemSet(40965,outerRadiusSet);
			
			gradientBrushSet.setUInt(40962, 6, 2);
			gradientBrushSet.setItemSet(40964, gradientStopSet);
			
			fillSet.setItemSet(40971, gradientBrushSet);
			
			set.setItemSet(40963, fillSet);
			
			// set end
			
			return executeSetAction(action, set);
		}
		
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command data) {
			return false;
		}
	}
	
	/**
	 * Same flow as the radial actor, but key 40961 is set to 2.
	 */
	public class WsTextOutlineGradientRectangularDirectionActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			
			if(null == context) {
				return false;
			}
			
			HShow hs = (HShow) context;
			
			try {
				return execute( hs, (Button)control );
			} catch (Exception e) {			
			}
			
			return false;
		}
		
		private boolean execute(HShow show, Button button) {
			if (null == FrameEngine.getInstance()) return false; 
			
			HslAction action = show.createAction(show.isSelectedOneChart() ? 39208 : 45653); 
			if(action == null)
				return false;

			HncParameterSet set = getDefaultSet(action);
			
			// set Start
			HncParameterSet fillSet = null;
			HncParameterSet gradientBrushSet = null;
			HncParameterSet gradientStopSet = null;
			HncParameterSet innerRadiusSet = null;
			HncParameterSet outerRadiusSet = null;
			
			try {
				fillSet = set.getItemSet(40963); 
				gradientBrushSet = fillSet.getItemSet(40971);
				gradientStopSet = gradientBrushSet.getItemSet(40964);
				
				innerRadiusSet = gradientStopSet.getItemSet(40964);
				outerRadiusSet = gradientStopSet.getItemSet(40965);
			} catch (Exception e) {}
			
			if(null == fillSet) {
				fillSet = new HncParameterSet(32789);
			}
			
			if(null == gradientBrushSet) {
				gradientBrushSet = new HncParameterSet(32788);		
			}
			
			if(null == gradientStopSet) {
				gradientStopSet = new HncParameterSet(32785);
			}
			
			if(null == innerRadiusSet) {
				innerRadiusSet = new HncParameterSet(32769);
			}
			
			if(null == outerRadiusSet) {
				outerRadiusSet = new HncParameterSet(32769);
			}
			
			// These are the same five inner and outer tables as in the radial actor. The two
			// actors differ only in the value written to key 40961 of the stop set.
			if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection1}")) {
				innerRadiusSet.setFloat(40961, 10, 1.0f);
				innerRadiusSet.setFloat(40962, 10, 1.0f);
				innerRadiusSet.setFloat(40963, 10, 0.0f);
				innerRadiusSet.setFloat(40964, 10, 0.0f);
				
				outerRadiusSet.setFloat(40961, 10, 0.0f);
				outerRadiusSet.setFloat(40962, 10, 0.0f);
				outerRadiusSet.setFloat(40963, 10, -1.0f);
				outerRadiusSet.setFloat(40964, 10, -1.0f);
			}
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection2}")) {
				innerRadiusSet.setFloat(40961, 10, 0.0f);
				innerRadiusSet.setFloat(40962, 10, 1.0f);
				innerRadiusSet.setFloat(40963, 10, 1.0f);
				innerRadiusSet.setFloat(40964, 10, 0.0f);
				
				outerRadiusSet.setFloat(40961, 10, -1.0f);
				outerRadiusSet.setFloat(40962, 10, 0.0f);
				outerRadiusSet.setFloat(40963, 10, 0.0f);
				outerRadiusSet.setFloat(40964, 10, -1.0f);
			}
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection3}")) {
				innerRadiusSet.setFloat(40961, 10, 1.0f);
				innerRadiusSet.setFloat(40962, 10, 0.0f);
				innerRadiusSet.setFloat(40963, 10, 0.0f);
				innerRadiusSet.setFloat(40964, 10, 1.0f);
				
				outerRadiusSet.setFloat(40961, 10, 0.0f);
				outerRadiusSet.setFloat(40962, 10, -1.0f);
				outerRadiusSet.setFloat(40963, 10, -1.0f);
				outerRadiusSet.setFloat(40964, 10, 0.0f);
			}
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection4}")) {
				innerRadiusSet.setFloat(40961, 10, 0.0f);
				innerRadiusSet.setFloat(40962, 10, 0.0f);
				innerRadiusSet.setFloat(40963, 10, 1.0f);
				innerRadiusSet.setFloat(40964, 10, 1.0f);
				
				outerRadiusSet.setFloat(40961, 10, -1.0f);
				outerRadiusSet.setFloat(40962, 10, -1.0f);
				outerRadiusSet.setFloat(40963, 10, 0.0f);
				outerRadiusSet.setFloat(40964, 10, 0.0f);
			}
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection5}")) {
				innerRadiusSet.setFloat(40961, 10, 0.5f);
				innerRadiusSet.setFloat(40962, 10, 0.5f);
				innerRadiusSet.setFloat(40963, 10, 0.5f);
				innerRadiusSet.setFloat(40964, 10, 0.5f);
				
				outerRadiusSet.setFloat(40961, 10, 0.0f);
				outerRadiusSet.setFloat(40962, 10, 0.0f);
				outerRadiusSet.setFloat(40963, 10, 0.0f);
				outerRadiusSet.setFloat(40964, 10, 0.0f);
			}
			
			if(gradientStopSet.getUInt(40961) != 2)
				gradientStopSet.setUInt(40961, 6, 2);
			
			gradientStopSet.setItemSet(40964,innerRadiusSet);
			gradientStopSet.setItemSet(40965,outerRadiusSet);
			
			gradientBrushSet.setUInt(40962, 6, 2);
			gradientBrushSet.setItemSet(40964, gradientStopSet);
			
			fillSet.setItemSet(40971, gradientBrushSet);
			
			set.setItemSet(40963, fillSet);
			
			// set end
			
			return executeSetAction(action, set);
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command data) {
			return false;
		}
	}
	
	/**
	 * Applies the Spin's current value, cast to float, as the gradient angle.
	 */
	public class WsTextOutlineGradientAngleActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			
			if(null == context) {
				return false;
			}
			
			// Unlike the other actors, this call has no try, so a failed Spin cast or an exception
			// inside execute reaches the caller.
			return execute((HShow)context, (float)((Spin)control).getCur() );
		}
		
		private boolean execute(HShow show, float fAngle) {
			HslAction action = show.createAction(show.isSelectedOneChart() ? 39208 : 45653); 
			
			if(null == action) {
				return false;
			}

			HncParameterSet set = getDefaultSet(action);
			
			// set Start
			HncParameterSet fillSet = null;
			HncParameterSet gradientBrushSet = null;
			HncParameterSet gradientStopSet = null;
			
			try {
				fillSet = set.getItemSet(40963); 
				gradientBrushSet = fillSet.getItemSet(40971);
				gradientStopSet = gradientBrushSet.getItemSet(40964);
			} catch (Exception e) {}

			if(null == fillSet) {
				fillSet = new HncParameterSet(32789);
			}
			
			if(null == gradientBrushSet) {
				gradientBrushSet = new HncParameterSet(32788);		
			}
			
			if(null == gradientStopSet) {
				gradientStopSet = new HncParameterSet(32785);		
			}
						
			// Only the angle is written here. The 40961 value and any radius sets already in the
			// existing stop set pass through unchanged.
			gradientStopSet.setFloat(40962, 10, fAngle);
			
			gradientBrushSet.setUInt(40962, 6, 2);
			gradientBrushSet.setItemSet(40964, gradientStopSet);
			
			fillSet.setItemSet(40971, gradientBrushSet);
			
			set.setItemSet(40963, fillSet);
			
			// set end
			
			return executeSetAction(action, set);
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command data) {
			return false;
		}
	}	
}
