package com.lordedor.office.hshow.editor.hshowlib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class ShapeWSActor {

	/**
	 * Applies the slider's gradient stops to the text fill as a gradient fill.
	 */
	public class WsTextFillGradationSliderActor implements IActor {
		
		@Override
		public boolean run(IControl ctrl) {
			// The cast to HShow below is outside the try, so a context of another type throws from
			// run() instead of returning false.
			Context context = ctrl.getViewContext();
			if(context == null) {
				return false;
			}
			HShow viewContext = (HShow) context;
			boolean result = false;
			try {
				// Any exception here, including a control that is not a GradationSlider, turns
				// into a false result.
				GradationSlider slider = (GradationSlider) ctrl;
				result = execute(viewContext, slider);
			} catch (Exception e) {
				return false;
			}
			return result;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
		
		private boolean execute(HShow ctrl, GradationSlider slider){
			// The action id depends on isSelectedOneChart(); every gradient and hatch-colour actor
			// in this file uses the same pair, so they must change together.
			final HslAction action = ctrl.createAction(ctrl.isSelectedOneChart()?39208:45653);
			if(action == null){
				return false;
			}
			
			HncParameterSet set = getDefaultSet(action);
			
			HncParameterSet fillPs = null;
			HncParameterSet brushPs = null;
			
			// When fillPs comes back null, the next call throws and is swallowed here, leaving
			// brushPs null as well. Either way the null checks below then build fresh sets.
			try {
				fillPs = set.getItemSet(40962);
				brushPs = fillPs.getItemSet(40964);
			} catch (Exception e) {
			}
			
			if(fillPs == null){
				fillPs = new HncParameterSet(32788);
			}
			if(brushPs == null){
				brushPs = new HncParameterSet(32785);
			}
			
	
			// The stops always come from the slider, replacing whatever stops the brush already
			// held.
			brushPs.setItemSet(40968, GradientBrushUtil.getGradientStops(slider));
			// Each level is written back into its parent even when it was read from it, so freshly
			// created sets also end up attached to the root set.
			fillPs.setUInt(40962, 6, 2);
			fillPs.setItemSet(40964, brushPs);
			
			set.setItemSet(40962, fillPs);
	
			return executeSetAction(action, set);
		}
	}
	
	/**
	 * Writes the spin value into the text fill's gradient brush.
	 */
	public class WsTextFillGradientAngleActor implements IActor {
		
		@Override
		public boolean run(IControl ctrl) {
			// The cast happens before the null check, so a control that is not a Spin throws even
			// when the context is null.
			Spin spinCtrl = (Spin) ctrl;
			Context context = ctrl.getViewContext();
			if(context == null){
				return false;
			}
			HShow viewContext = (HShow) context;
			// The spin value is stored as a float under brush key 40962.
			float curValue =  (float) spinCtrl.getCur();
			return execute(curValue, viewContext);
		}

		@Override
		public boolean run(Context paramContext, Command paramCommand) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
		
		private boolean execute(float curValue, Context context){
			HShow show = (HShow)context;
			if(show == null){
				return false;
			}
			final HslAction action = show.createAction(show.isSelectedOneChart()?39208:45653);
	
			if (action == null) {
				return false;
			}
			HncParameterSet dset = getDefaultSet(action);
			HncParameterSet fillattr =null;
			HncParameterSet brush =null;
			try{
				fillattr = dset.getItemSet(40962);
				brush = fillattr.getItemSet(40964);
			}catch(Exception e){}
			
			if(fillattr == null){
				fillattr = new HncParameterSet(32788);
			}
			// Stops are pulled from the workspace slider only when no brush existed, so an
			// existing brush keeps its stops and only the angle changes. If the frame or workspace
			// is null, the new brush carries just the angle.
			if(brush == null){
				brush = new HncParameterSet(32785);
				Frame frame = show.getMainFrame();
				if(frame != null)
				{
					Workspace workspace = frame.getWorkspace();
					if(workspace != null){
						// Every link in this lookup chain must be non-null; a null anywhere
						// throws, and no try in this actor catches it, so it leaves run().
						GradationSlider slider = (GradationSlider) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextFillGradationSlider}"));
						brush.setItemSet(40968, GradientBrushUtil.getGradientStops(slider));
					}
				}
			}
			brush.setFloat(40962, 10, curValue);
			fillattr.setUInt(40962, 6, 2);
			fillattr.setItemSet(40964, brush);
			dset.setItemSet(40962, fillattr);
			return executeSetAction(action, dset);
		}
	}
	
	/**
	 * Shared base for the add and delete buttons; only the nested subclasses in this file can
	 * construct it.
	 */
	class WsTextFillGradationSliderButtonActor {
		protected GradationSlider slider = null;

		private WsTextFillGradationSliderButtonActor() {}

		protected void initControl(Context viewContext){
			// Once found, the slider is cached and never looked up again, even if the selected tab
			// later changes. While context, frame or workspace is null it stays null, and the
			// lookup is retried on the next call.
			if( slider != null) {
				return;
			}
			
			HShow viewCtrl = null;
			if(viewContext != null)
			{
				viewCtrl = (HShow) viewContext;
				Frame frame = viewCtrl.getMainFrame();
				if( null == frame) {
					return;
				}
	
				Workspace workspace = frame.getWorkspace();
				if(workspace == null){
					return;
				}
				
				slider = (GradationSlider) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(viewContext, "{IDC_WS_TextFillGradationSlider}"));
			}
		}
	}
	
	public class WsTextFillGradationSliderAddActor extends WsTextFillGradationSliderButtonActor implements IActor {
		
		public WsTextFillGradationSliderAddActor(){
			super();
		}
		
		@Override
		public boolean run(IControl ctrl) {
			Context viewContext = ctrl.getViewContext();
			initControl(viewContext);
			
			if(slider != null){
				// Whatever the slider reports is passed straight back as this actor's result.
				boolean result = slider.addEndPointNextPosition();
				return result;
			}
			return false;
		}

		@Override
		public boolean run(Context paramContext, Command paramCommand) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

	}
	
	public class WsTextFillGradationSliderDeleteActor extends WsTextFillGradationSliderButtonActor implements IActor {
		
		public WsTextFillGradationSliderDeleteActor(){
			super();
		}
		
		@Override
		public boolean run(IControl ctrl) {
			Context viewContext = ctrl.getViewContext();
			initControl(viewContext);
			if(slider != null){
				// deleteEndPoint reports nothing back, so the point count is taken before and
				// after; run returns true only when a point was really removed.
				int size = slider.getEndPointList().size();
				slider.deleteEndPoint();
				// The view is redrawn whether or not a point was deleted.
				slider.invalidateView();
				if(size != slider.getEndPointList().size())
					return true;
			}
			return false;
		}

		@Override
		public boolean run(Context paramContext, Command paramCommand) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	/**
	 * Sets start and end values for a rectangular gradient chosen by which of five buttons was
	 * pressed.
	 */
	public class WsTextFillGradientRectangularDirectionActor implements IActor {
		
		@Override
		public boolean run(IControl ctrl) {
			boolean result = false;
			Context context = ctrl.getViewContext();
			if(context == null) {
				return false;
			}
			HShow viewContext = (HShow) context;
			try {
				Button buttonCtrl = (Button) ctrl;
				result = execute(viewContext, buttonCtrl);
			} catch (Exception e) {
				return false;
			}
			return result;
		}

		@Override
		public boolean run(Context paramContext, Command paramCommand) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		private boolean execute(HShow ctrl, Button buttonCtrl) {
			// Every branch below resolves button ids through the string manager, so a missing
			// engine instance makes the whole step impossible.
			if( FrameEngine.getInstance() == null ) {
				return false;
			}
			
			final HslAction action = ctrl.createAction(ctrl.isSelectedOneChart()?39208:45653);
			if( action == null ) {
				return false;
			}
			
			HncParameterSet	set = getDefaultSet(action);
			HncParameterSet	fillPs = null;
			HncParameterSet brushPs = null;
			HncParameterSet startPs = null;
			HncParameterSet endPs = null;
			
			try {
				fillPs = set.getItemSet(40962);
				brushPs = fillPs.getItemSet(40964);
				startPs = brushPs.getItemSet(40964);
				endPs = brushPs.getItemSet(40965);
			} catch (Exception e) {
			}
		
			if( fillPs == null){
				fillPs = new HncParameterSet(32788);
			}
			
			if( brushPs == null) {
				brushPs = new HncParameterSet(32785);
				Frame frame = ctrl.getMainFrame();
				if(frame != null)
				{
					Workspace workspace = frame.getWorkspace();
					if(workspace != null){
						GradationSlider slider = (GradationSlider) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradationSlider}"));
						brushPs.setItemSet(40968, GradientBrushUtil.getGradientStops(slider));
					}
				}
			}
				
			// Start and end are created empty if absent; the matching direction branch below fills
			// all their keys.
			if(startPs == null ) {
				startPs = new HncParameterSet(32769);
			}
			
			if( endPs == null ) {
				endPs = new HncParameterSet(32769);
			}
			
			
			// Each branch sets all four keys of both start and end. For directions 1 to 4 every
			// end value is its start value minus 1, e.g. direction 1: start (1, 1, 0, 0), end (0,
			// 0, -1, -1). If the button id matches no branch, start and end keep what they were
			// read with, or stay empty when newly created.
			if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRectangularDirection1}") ) {		
				startPs.setFloat(40961, 10, 1.0f);
				startPs.setFloat(40962, 10, 1.0f);
				startPs.setFloat(40963, 10, 0.0f);
				startPs.setFloat(40964, 10, 0.0f);
				
				endPs.setFloat(40961, 10, 0.0f);
				endPs.setFloat(40962, 10, 0.0f);
				endPs.setFloat(40963, 10, -1.0f);
				endPs.setFloat(40964, 10, -1.0f);
			}
			else if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRectangularDirection2}") ) {
				startPs.setFloat(40961, 10, 0.0f);
				startPs.setFloat(40962, 10, 1.0f);
				startPs.setFloat(40963, 10, 1.0f);
				startPs.setFloat(40964, 10, 0.0f);
				
				endPs.setFloat(40961, 10, -1.0f);
				endPs.setFloat(40962, 10, 0.0f);
				endPs.setFloat(40963, 10, 0.0f);
				endPs.setFloat(40964, 10, -1.0f);
			}
			else if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRectangularDirection3}") ) {
				startPs.setFloat(40961, 10, 1.0f);
				startPs.setFloat(40962, 10, 0.0f);
				startPs.setFloat(40963, 10, 0.0f);
				startPs.setFloat(40964, 10, 1.0f);
				
				endPs.setFloat(40961, 10, 0.0f);
				endPs.setFloat(40962, 10, -1.0f);
				endPs.setFloat(40963, 10, -1.0f);
				endPs.setFloat(40964, 10, 0.0f);
			}
			else if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRectangularDirection4}") ) {
				startPs.setFloat(40961, 10, 0.0f);
				startPs.setFloat(40962, 10, 0.0f);
				startPs.setFloat(40963, 10, 1.0f);
				startPs.setFloat(40964, 10, 1.0f);
				
				endPs.setFloat(40961, 10, -1.0f);
				endPs.setFloat(40962, 10, -1.0f);
				endPs.setFloat(40963, 10, 0.0f);
				endPs.setFloat(40964, 10, 0.0f);
			}
			//middle	
			else if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRectangularDirection5}") ) {
				// The middle choice breaks that pattern: start is 0.5 on all four keys and end is
				// 0 on all four.
				startPs.setFloat(40961, 10, 0.5f);
				startPs.setFloat(40962, 10, 0.5f);
				startPs.setFloat(40963, 10, 0.5f);
				startPs.setFloat(40964, 10, 0.5f);
				
				endPs.setFloat(40961, 10, 0.0f);
				endPs.setFloat(40962, 10, 0.0f);
				endPs.setFloat(40963, 10, 0.0f);
				endPs.setFloat(40964, 10, 0.0f);
			}
				
			// Brush key 40961 is forced to 2 here, while the radial actor forces 1, so switching
			// between the two button groups flips this value.
			if( 2 != brushPs.getUInt(40961) ) {
				brushPs.setUInt(40961, 6, 2);
			}
			brushPs.setItemSet(40964, startPs);
			brushPs.setItemSet(40965, endPs);
			
			fillPs.setUInt(40962, 6, 2);
			fillPs.setItemSet(40964, brushPs);
			
			set.setItemSet(40962, fillPs);
			
			return executeSetAction(action, set);
		}
	}
	
	/**
	 * Same five-button scheme as the rectangular actor, but sets the radial brush type.
	 */
	public class WsTextFillGradientRadialDirectionActor implements IActor {
		
		@Override
		public boolean run(IControl ctrl) {
			boolean result = false;
			Context context = ctrl.getViewContext();
			if(context == null) {
				return false;
			}
			HShow viewContext = (HShow) context;
			try {
				Button buttonCtrl = (Button) ctrl;
				result = execute(viewContext, buttonCtrl);
			} catch (Exception e) {
				return false;
			}
			return result;
		}

		@Override
		public boolean run(Context paramContext, Command paramCommand) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		private boolean execute(HShow ctrl, Button buttonCtrl) {
			if( FrameEngine.getInstance() == null ) {
				return false;
			}
			
			final HslAction action = ctrl.createAction(ctrl.isSelectedOneChart()?39208:45653);
			if( action == null ) {
				return false;
			}
			
			HncParameterSet	set = getDefaultSet(action);
			HncParameterSet	fillPs = null;
			HncParameterSet brushPs = null;
			HncParameterSet startPs = null;
			HncParameterSet endPs = null;
			
			try {
				fillPs = set.getItemSet(40962);
				brushPs = fillPs.getItemSet(40964);
				startPs = brushPs.getItemSet(40964);
				endPs = brushPs.getItemSet(40965);
			} catch (Exception e) {
			}
		
			if( fillPs == null){
				fillPs = new HncParameterSet(32788);
			}
			
			if( brushPs == null) {
				brushPs = new HncParameterSet(32785);
				Frame frame = ctrl.getMainFrame();
				if(frame != null)
				{
					Workspace workspace = frame.getWorkspace();
					if(workspace != null){
						GradationSlider slider = (GradationSlider) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradationSlider}"));
						brushPs.setItemSet(40968, GradientBrushUtil.getGradientStops(slider));
					}
				}
			}
				
			if(startPs == null ) {
				startPs = new HncParameterSet(32769);
			}
			
			if( endPs == null ) {
				endPs = new HncParameterSet(32769);
			}
			
			
			// These values are identical to the rectangular actor's, branch for branch; only the
			// brush type written below differs (1 here, 2 there).
			if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRadialDirection1}") ) {		
				startPs.setFloat(40961, 10, 1.0f);
				startPs.setFloat(40962, 10, 1.0f);
				startPs.setFloat(40963, 10, 0.0f);
				startPs.setFloat(40964, 10, 0.0f);
				
				endPs.setFloat(40961, 10, 0.0f);
				endPs.setFloat(40962, 10, 0.0f);
				endPs.setFloat(40963, 10, -1.0f);
				endPs.setFloat(40964, 10, -1.0f);
			}
			else if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRadialDirection2}") ) {
				startPs.setFloat(40961, 10, 0.0f);
				startPs.setFloat(40962, 10, 1.0f);
				startPs.setFloat(40963, 10, 1.0f);
				startPs.setFloat(40964, 10, 0.0f);
				
				endPs.setFloat(40961, 10, -1.0f);
				endPs.setFloat(40962, 10, 0.0f);
				endPs.setFloat(40963, 10, 0.0f);
				endPs.setFloat(40964, 10, -1.0f);
			}
			else if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRadialDirection3}") ) {
				startPs.setFloat(40961, 10, 1.0f);
				startPs.setFloat(40962, 10, 0.0f);
				startPs.setFloat(40963, 10, 0.0f);
				startPs.setFloat(40964, 10, 1.0f);
				
				endPs.setFloat(40961, 10, 0.0f);
				endPs.setFloat(40962, 10, -1.0f);
				endPs.setFloat(40963, 10, -1.0f);
				endPs.setFloat(40964, 10, 0.0f);
			}
			else if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRadialDirection4}") ) {
				startPs.setFloat(40961, 10, 0.0f);
				startPs.setFloat(40962, 10, 0.0f);
				startPs.setFloat(40963, 10, 1.0f);
				startPs.setFloat(40964, 10, 1.0f);
				
				endPs.setFloat(40961, 10, -1.0f);
				endPs.setFloat(40962, 10, -1.0f);
				endPs.setFloat(40963, 10, 0.0f);
				endPs.setFloat(40964, 10, 0.0f);
			}
			//middle	
			else if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRadialDirection5}") ) {
				startPs.setFloat(40961, 10, 0.5f);
				startPs.setFloat(40962, 10, 0.5f);
				startPs.setFloat(40963, 10, 0.5f);
				startPs.setFloat(40964, 10, 0.5f);
				
				endPs.setFloat(40961, 10, 0.0f);
				endPs.setFloat(40962, 10, 0.0f);
				endPs.setFloat(40963, 10, 0.0f);
				endPs.setFloat(40964, 10, 0.0f);
			}
				
			// Radial brush type; set only when the current value differs.
			if( 1 != brushPs.getUInt(40961) ) {
				brushPs.setUInt(40961, 6, 1);
			}
			brushPs.setItemSet(40964, startPs);
			brushPs.setItemSet(40965, endPs);
			
			fillPs.setUInt(40962, 6, 2);
			fillPs.setItemSet(40964, brushPs);
			
			set.setItemSet(40962, fillPs);
			
			return executeSetAction(action, set);
		}
	}
	
	public class WsTextHatchPresetComboActor implements IActor {
	
		@Override
		public boolean run(IControl ctrl) {
			ListCombo listCombo = (ListCombo)ctrl;
			boolean result = false;
			Context context = ctrl.getViewContext();
			if(context == null){
				return false;
			}
			HShow viewContext = (HShow) context;
			result = execute(viewContext, listCombo.getSelectedIndex());
			// The selected index is read before it is reset to -1, so the combo is left with no
			// selection.
			listCombo.setSelectedIndex(-1);
			return result;
		}
		
		@Override
		public boolean run(Context paramContext, Command paramCommand) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			boolean result = false;
			Context context = previewData.getControl().getViewContext();
			if(context == null) {
				return false;
			}
			HShow viewContext = (HShow) context;
			// Preview runs the very same action as run(), with the hovered entry's index taken
			// from lParam.
			result = execute(viewContext, (int)previewData.getLParam());
			return result;
		}

		private boolean execute(HShow ctrl, int idx) {
			// The chosen preset index goes in as the third argument, with 0 in the middle.
			return ctrl.ExecuteFrameGroupUIAction(ctrl.isSelectedOneChart()?39219:45664, 0, idx);
		}
	}
	
	public class WsTextHatchPresetListActor implements IActor {
		
		@Override
		public boolean run(IControl ctrl) {
			List ctl = (List) ctrl;
			boolean result = false;
			Context context = ctrl.getViewContext();
			if(context == null){
				return false;
			}
			HShow viewContext = (HShow) context;
			result = execute(viewContext, ctl.getSelectedIndex());
			// addRecent gets the index before it is cleared on the next line; swapping the two
			// would record -1.
			ctl.addRecent(ctl.getSelectedIndex());
			ctl.setSelectedIndex(-1);
			return result;
		}
		
		@Override
		public boolean run(Context paramContext, Command paramCommand) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			boolean result = false;
			Context context = previewData.getControl().getViewContext();
			if(context == null) {
				return false;
			}
			HShow viewContext = (HShow) context;
			result = execute(viewContext, (int)previewData.getLParam());
			return result;
		}

		private boolean execute(HShow ctrl, int idx) {
			return ctrl.ExecuteFrameGroupUIAction(ctrl.isSelectedOneChart()?39219:45664, 0, idx);
		}
	}
	
	/**
	 * Applies a picked colour to the text fill's hatch brush, both on commit and in live preview.
	 */
	public class WsTextHatchForegroundColorListActor implements IActor {
		
		@Override
		public boolean run(IControl ctrl) {
			boolean result = false;
			Context context = ctrl.getViewContext();
			if(context == null) {
				return false;
			}
			HShow viewContext = (HShow) context;
			try {
				ColorPickerCtrl colorPicker = (ColorPickerCtrl) ctrl;
				// The picker's colour is turned into a parameter set; an exception while doing so
				// yields false.
				HncParameterSet colorPs = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPicker, null);
				result = execute(viewContext, colorPs);
			} catch (Exception e) {
				return false;
			}
			return result;
		}

		@Override
		public boolean run(Context paramContext, Command paramCommand) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			boolean result = false;
			Context context = previewData.getControl().getViewContext();
			if(context == null) {
				return false;
			}
			HShow viewContext = (HShow) context;
			// Preview builds the colour from the preview data alone, with no picker control.
			result = execute(viewContext, com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(null, null, previewData));
			return result;
		}

		private boolean execute(HShow ctrl, HncParameterSet colorPs) {
			final HslAction action = ctrl.createAction(ctrl.isSelectedOneChart()?39208:45653);
			if (action == null) {
				return false;
			}
						
			HncParameterSet set = getDefaultSet(action);
			HncParameterSet fillPs = null;
			HncParameterSet brushPs = null;
			
			try {
				fillPs = set.getItemSet(40962);
				// Hatch colour goes into a brush of type 32786 attached under fill key 40963 with
				// fill type 4, not the gradient's 40964 and type 2.
				brushPs = fillPs.getItemSet(40965);
			} catch (Exception e) {
			}
			
			if(fillPs == null){
				fillPs = new HncParameterSet(32788);
			}
			
			if(brushPs == null){
				brushPs = new HncParameterSet(32786);
			}
			
			// The picker's colour set replaces the brush colour under key 40962.
			brushPs.setItemSet(40962, colorPs);
			
			fillPs.setUInt(40962, 6, 4);
			fillPs.setItemSet(40963, brushPs);
			
			set.setItemSet(40962, fillPs);
			
			return executeSetAction(action, set);
		}
	}
}
