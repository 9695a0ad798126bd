package com.lordedor.office.hshow.editor.hshowlib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class ShapeWSActor {
	
	/******************************************************
	*  Shape Check
	*******************************************************/
	static class WS_CheckActor {
		
		public static final int ImageTileMode = 0;
		public static final int ImageRotateWithShape = 1;
		public static final int VerticalDirection = 2;
		public static final int WrapTextInShape = 3;
		public static final int GradientRotateWithShape = 5;

		private WS_CheckActor() {
		}
		
		public static boolean checkCommand(IControl control, int cmd) {
			boolean result = false;
		
			if (control instanceof Check) {
				Check check = (Check) control;
				// Only a check state of exactly 1 counts as on, and any other value is taken as
				// off. A control that is neither a Check nor a Button leaves result false.
				result = check.getControlChecked() == 1;
			} else if (control instanceof Button) {
				result = ((Button)control).getChecked();
			}
			
			// The control state is read before these guards. A missing context or a view id of 0
			// still ends with false, and no action runs.
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			// The context is assumed to be an HShow. Any other Context type throws
			// ClassCastException.
			HShow imageView = (HShow) context;
			if(control.getViewId() == 0){
				return false;
			}
			
			new HncParameterSet(32804);
			HslAction action = imageView.createAction(45502);
			HncParameterSet set = new HncParameterSet(action.getParamSetID());
			action.getDefault(set);
			action.release();
			// The defaults are read from a throwaway action, and the text item 40974 is erased
			// from them. So 40974 reaches the run only when the WrapTextInShape or
			// VerticalDirection case puts a fresh set there. That fresh set carries just one flag.
			set.erase(40974);
			switch(cmd) {
			case ImageTileMode: {
				HncParameterSet ps1 = new HncParameterSet(32788);
				HncParameterSet ps2 = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.defaultImageBrushSet(new HncParameterSet(32787));
				
				if(set.itemExists(40962)) {
					ps1 = set.getItemSet(40962);
					if(ps1.itemExists(40966))
						ps2 = ps1.getItemSet(40966);
				}
				if(result){
					ps2.setUInt(40966, 6, 0);
				}else{
					// When the check is off, four float items are zeroed in a new set stored at
					// 40972, and 40966 becomes 1. When it is on, only 40966 changes, to 0.
					HncParameterSet ps3 = new HncParameterSet(32769);
					ps3.setFloat(40961, 10, 0.0F);
					ps3.setFloat(40962, 10, 0.0F);
					ps3.setFloat(40963, 10, 0.0F);
					ps3.setFloat(40964, 10, 0.0F);
					ps2.setItemSet(40972, ps3);
					ps2.setUInt(40966, 6, 1);
				}
				// In both image cases the type item is written as 3, and the nested brush is
				// stored back. This happens whether or not either existed before, so a shape with
				// no fill item ends up with one built from defaultImageBrushSet.
				ps1.setUInt(40962, 6, 3);
				ps1.setItemSet(40966, ps2);
				set.setItemSet(40962, ps1);
				break;
			}
			case ImageRotateWithShape: {
				HncParameterSet ps1 = new HncParameterSet(32788);
				HncParameterSet ps2 = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.defaultImageBrushSet(new HncParameterSet(32787));
			
				if(set.itemExists(40962)) {
					ps1 = set.getItemSet(40962);
					// The existing brush set is reused only if the fill set already holds item
					// 40966. Otherwise the default image brush from defaultImageBrushSet is
					// edited.
					if(ps1.itemExists(40966))
						ps2 = ps1.getItemSet(40966);
				}
				if(result){
					ps2.setUInt(40973, 6, 1);
				}else{
					ps2.setUInt(40973, 6, 0);
				}
				ps1.setUInt(40962, 6, 3);
				ps1.setItemSet(40966, ps2);
				set.setItemSet(40962, ps1);
				break;
			}
			case GradientRotateWithShape: {
				HncParameterSet ps1 = new HncParameterSet(32788);
				HncParameterSet ps2 = new HncParameterSet(32785);
				
				if(set.itemExists(40962)) {
					ps1 = set.getItemSet(40962);
					// The item was reported present but no set came back, so the gradient case
					// gives up before any action is created.
					if(ps1 == null)
						return false;
					// reuse the existing gradient brush only when the brush type is gradient
					if(ps1.getUInt(40962) == 2 && ps1.itemExists(40964))
						ps2 = ps1.getItemSet(40964);
				}

				if(result){
					ps2.setUInt(40967, 6, 1);
				}else{
					ps2.setUInt(40967, 6, 0);
				}
				// Type 2 is written even when the shape had another brush type. In that case ps2
				// is a fresh set holding only the rotate flag.
				ps1.setUInt(40962, 6, 2);
				ps1.setItemSet(40964, ps2);
				set.setItemSet(40962, ps1);
				break;
			}
			case WrapTextInShape: {
				HncParameterSet ps_text = new HncParameterSet(32798); 
				
				if(result){
					ps_text.setUInt(40968, 6, 1);
				}
				else
					ps_text.setUInt(40968, 6, 0);
				
				set.setItemSet(40974, ps_text);
				break;
			}
			case VerticalDirection: {
				HncParameterSet ps2 = new HncParameterSet(32798);
				if(result){
					ps2.setUInt(40963, 6, 1);
				}else{
					ps2.setUInt(40963, 6, 0);
				}
				set.setItemSet(40974, ps2);
				break;
			}
			default:
				break;
			}
			// The action used for the defaults was already released, so a new one is created to
			// apply the edited set.
			action = imageView.createAction(45502);
			result = action.runWithUpdatesPaused(set);
			action.release();
			
			return result;
		}
	}
	

	/******************************************************
	 *  Shape Color list
	 *******************************************************/
	static class WS_ColorListActor {

		public static final int ShapeColorList = 0;
		public static final int OutlineColorList = 1;
		
		private WS_ColorListActor() {
		}
		
		public static boolean listCommand(IControl control, int cmd) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			// The context is assumed to be an HShow, and the frame, workspace and selected tab
			// must all exist before anything is changed.
			HShow imageView = (HShow) context;
			Frame frame = imageView.getMainFrame();
			if (frame == null) {
				return false;
			}
			Workspace workspace = frame.getWorkspace();
			if (workspace == null) {
				return false;
			}
			TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if (tabItem == null) {
				return false;
			}
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)control;
			HncParameterSet set = new HncParameterSet(32772);
			HslAction action = null;
			switch(cmd) {
			case ShapeColorList:
				// A missing or differently typed slider throws here. The exception is swallowed so
				// that the color change below still runs.
				try {
					int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ShapeTransparentSlider}");
					Slider slider = (Slider)tabItem.findById(id);
					slider.setControlEnabled(false);
				} catch(Exception e) {
				}
				// This replaces the set of type 32772 made above with one built from the picker.
				set = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null);
				action = imageView.createAction(45443);
				break;
			case OutlineColorList:
				try {
					int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineTransparentSlider}");
					Slider slider = (Slider) tabItem.findById(id);
					slider.setControlEnabled(false);
				} catch(Exception e) {
				}
				set = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null);
				action = imageView.createAction(45450);
				break;
			default:
				break;
			}
			boolean result = action.runWithUpdatesPaused(set);
			action.release();
			// Only the committed change refreshes the frame tab. The preview path leaves it alone.
			imageView.updateFrameTab(true);
			return result;
		}
		public static boolean listCommandPreview(int cmd, LivePreviewData param) {
			Context context = param.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			HShow imageView = (HShow) context;
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)param.getControl();
			HncParameterSet set = new HncParameterSet(32772);
			HslAction action = null;
			switch(cmd) {
			case ShapeColorList:
				// The preview set is built with the live preview data as well as the picker, and
				// runs the same action id as the committed change.
				set = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(colorPickerCtrl, null, param);
				action = imageView.createAction(45443);
				break;
			case OutlineColorList:
				set = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(colorPickerCtrl, null, param);
				action = imageView.createAction(45450);
				break;
			default:
				break;
			}
			boolean result = action.runWithUpdatesPaused(set);
			action.release();
			return result;
		}
		
	}
	
	/******************************************************
	 *  Shape Color Button
	 *******************************************************/
	static class WS_ColorButtonActor {

		public static final int WsSolidBrushColorButton = 0;
		public static final int WsGrdientBrushColorButton = 1;
		public static final int WsShadowColorButton = 3;
		public static final int WsNeonColorButton = 4;
		public static final int WsDepthColorButton = 5;
		
		private WS_ColorButtonActor() {
		}
		
		public static boolean btnCommand(IControl control, int cmd) {
			final Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			return false;
		}
	}
	
	/**
	 * This is a non-static inner class, so an instance needs an enclosing ShapeWSActor.
	 */
	public class WsTextEffectNeonListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			boolean result = true;
			
			try {
				int preset = ((List)control).getSelectedIndex();
				
				result = execute(view, 0, preset);
			} catch(Exception e) {
				result = false;
			}
			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			// The long lParam is cast to int and used as the preset index unchanged.
			return execute(view, 0, (int) data.getLParam());
		}
		
		private boolean execute(HShow view, int config, int preset) {
			// All callers pass config 0. A preset of -1 is rejected before any action runs.
			if (config == -1 || preset == -1) {
				return false;
			}
			
			// A single selected chart is sent to a separate action id. Every other selection uses
			// the second id.
			boolean result = view.ExecuteFrameGroupUIAction(view.isSelectedOneChart() ? 39244 : 45689, config, preset);
			Frame mainFrame = view.getMainFrame();
			if(mainFrame!=null)
			{
				// The view refresh also runs on previews, so hovering a preset redraws the frame
				// each time.
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(mainFrame, 1024);	
			}
			return result;	
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	public class WsTextEffectNeonComboActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			boolean result = true;
			
			try {
				// A control that is not a ListCombo throws here, and the catch turns that into
				// false.
				ListCombo combo = (ListCombo)control;
				int preset = combo.getSelectedIndex();
				
				result = execute(view, 0, preset);
			} catch(Exception e) {
				result = false;
			}
			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			// The preview index goes through the same shift as a selection, so it must follow the
			// combo's entry order, "none" first.
			return execute(view, 0, (int) data.getLParam());
		}
		
		private boolean execute(HShow view, int config, int preset) {
			if (config == -1 || preset == -1) {
				return false;
			}
			
			// A preview lParam of 0 also takes this branch. It returns straight away, without the
			// updateView refresh that follows a preset.
			if( preset <= 0) // none
			{
				return view.executeAction(view.isSelectedOneChart() ? 39253 : 45698);
			}

			// the combo's first entry is "none", so presets are shifted by one
			boolean result = view.ExecuteFrameGroupUIAction(view.isSelectedOneChart() ? 39244 : 45689, config, preset-1);
			Frame mainFrame = view.getMainFrame();
			if(mainFrame!=null)
			{
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(mainFrame, 1024);	
			}
			return result;	
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	public class WsTextEffectNeonColorListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			
			try {
				ColorPickerCtrl cpCtrl = (ColorPickerCtrl)control;
				HncParameterSet set = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(cpCtrl, null);
				return execute(view, set);
			} catch(Exception e) {
				return false;
			}
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			// No picker is passed here, so the preview color comes only from the live preview
			// data.
			HncParameterSet set = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(null, null, data);
			return execute(view, set);
		}
		
		private boolean execute(HShow view, HncParameterSet set) {
			if (set == null) {
				return false;
			}
			
			// One selected chart uses its own action id, and otherwise 45653 is used. The neon
			// command and reflection command actors pick between the same two.
			HslAction action = view.createAction(view.isSelectedOneChart() ? 39208 : 45653);
			if (action == null) {
				return false;
			}
			
			HncParameterSet restore = getDefaultSet(action);
			if (restore == null) {
				return false;
			}
			
			HncParameterSet format = null;
			HncParameterSet textnormal = null;
			
			// A missing outer set, whether it throws or returns null, is replaced with a new set
			// of type 32795. A missing format set is replaced just below. Either way the color can
			// always be attached.
			try {
				textnormal = restore.getItemSet(40964);
				format = textnormal.getItemSet(40972);
			} catch(Exception e) {
				if(textnormal == null) {
					textnormal = new HncParameterSet(32795);
				}
			}
			if(format == null) {
				format = new HncParameterSet(32791);
			}
			
			// The whole chain is written back from the innermost set outward, so the nested color
			// change is part of the set that runs.
			format.setItemSet(40961, set);
			textnormal.setItemSet(40972, format);
			restore.setItemSet(40964, textnormal);
			boolean result = action.runWithUpdatesPaused(restore);
			view.releaseAction(action);
			return result;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	
	public class WsTextEffectNeonCommandActor implements IActor {

		@Override
		public boolean run(IControl control) {
			boolean result = false;
			
			// A control that is not a Spin throws ClassCastException at this cast rather than
			// reaching the null check.
			Spin spin = (Spin)control;
			if (spin == null) {
				return false;
			}
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			HslAction action = view.createAction(view.isSelectedOneChart() ? 39208 : 45653);
			if (action == null) {
				return false;
			}
			HncParameterSet restore = getDefaultSet(action);
			HncParameterSet color = null;
			HncParameterSet textnormal = null;
			try {
				textnormal = restore.getItemSet(40964);
				color = textnormal.getItemSet(40972);
			} catch(Exception e) {
			}
			// A spin change only edits a neon set that already exists. When there is none, nothing
			// runs and the result is false.
			if (color == null) {
				return false;
			}
			
			int preSpyder = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectNeonAlpha}");
			int preSpyderSize = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectNeonSize}");
			
			// A spin whose id matches neither string id runs nothing and returns false.
			if (spin.getViewId() == preSpyder) {
				// The spin holds a percentage, so 40 becomes 0.4.
				color.setFloat(40962, 10, (float)(spin.getCur() / 100.0));
				textnormal.setItemSet(40972, color);
				restore.setItemSet(40964, textnormal);
				result = action.runWithUpdatesPaused(restore);
			}
			if (spin.getViewId() == preSpyderSize) {
				// points to EMU
				color.setFloat(40963, 10, (float)(spin.getCur() * 12700.0));
				textnormal.setItemSet(40972, color);
				restore.setItemSet(40964, textnormal);
				result = action.runWithUpdatesPaused(restore);
			}
			view.releaseAction(action);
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
	
	
	public class WsTextEffectReflectionListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			boolean result = true;
			
			try {
				int preset = ((List)control).getSelectedIndex();
				
				result = execute(view, 0, preset);
			} catch(Exception e) {
				result = false;
			}
			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			return execute(view, 0, (int) data.getLParam());
		}
		
		private boolean execute(HShow view, int config, int preset) {
			if (config == -1 || preset == -1) {
				return false;
			}
			
			boolean result = view.ExecuteFrameGroupUIAction(view.isSelectedOneChart() ? 39243 : 45688, config, preset);
			Frame mainFrame = view.getMainFrame();
			if(mainFrame!=null)
			{
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(mainFrame, 1024);	
			}
			return result;	
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	public class WsTextEffectReflectionComboActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			boolean result = true;
			
			try {
				ListCombo combo = (ListCombo)control;
				int preset = combo.getSelectedIndex();
				
				result = execute(view, 0, preset);
			} catch(Exception e) {
				result = false;
			}
			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			return execute(view, 0, (int) data.getLParam());
		}
		
		private boolean execute(HShow view, int config, int preset) {
			if (config == -1 || preset == -1) {
				return false;
			}
			
			if( preset <= 0 ) // none
			{
				return view.executeAction(view.isSelectedOneChart() ? 39252 : 45697);
			}

			// the combo's first entry is "none", so presets are shifted by one
			boolean result = view.ExecuteFrameGroupUIAction(view.isSelectedOneChart() ? 39243 : 45688, config, preset-1);
			Frame mainFrame = view.getMainFrame();
			if(mainFrame!=null)
			{
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(mainFrame, 1024);	
			}
			return result;	
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	public class WsTextEffectReflectionCommandActor implements IActor {

		@Override
		public boolean run(IControl control) {
			boolean result = false;
			
			Spin spin = (Spin)control;
			if (spin == null) {
				return false;
			}
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			HslAction action = view.createAction(view.isSelectedOneChart() ? 39208 : 45653);
			if (action == null) {
				return false;
			}
			HncParameterSet restore = getDefaultSet(action);
			HncParameterSet color = null;
			HncParameterSet textnormal = null;
			try {
				textnormal = restore.getItemSet(40964);
				color = textnormal.getItemSet(40974);
			} catch(Exception e) {
			}
			if (color == null) {
				return false;
			}
			
			int preSpyder = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectReflectionSize}");
			int preSpyderSize = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectReflectionDistance}");
			
			if (spin.getViewId() == preSpyder) {
				// The spin holds a percentage, so 75 becomes 0.75.
				color.setFloat(40973, 10, (float)(spin.getCur() / 100.0));
				textnormal.setItemSet(40974, color);
				restore.setItemSet(40964, textnormal);
				result = action.runWithUpdatesPaused(restore);
			}
			if (spin.getViewId() == preSpyderSize) {
				// points to EMU
				color.setFloat(40964, 10, (float)(spin.getCur() * 12700.0));
				textnormal.setItemSet(40974, color);
				restore.setItemSet(40964, textnormal);
				result = action.runWithUpdatesPaused(restore);
			}
			view.releaseAction(action);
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
	
	/**
	 * The run and preview paths must pass the same command number, 11, or a preview would differ
	 * from the applied change.
	 */
	public class RecolorDuotoneOwnerDrawListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 11);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(11, data);
		}
	}
	
	/**
	 * Only the committed spin value is applied, because preview always returns false.
	 */
	public class WsOutlineGradientAngleActor implements IActor {
		@Override
		public boolean run(IControl control) {
			return WS_SpinActor.spinCommand(control, 12);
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
	
	/**
	 * The run and preview paths both use command 12 and must stay in step.
	 */
	public class WsOutlineGradientPresetListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 12);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(12, data);
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	// IActor Class
	//////////////////////////////////////////////////////////////////////////////////
	public class WsSolidBrushColorButtonActor implements IActor {
		@Override
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control, WS_ColorButtonActor.WsSolidBrushColorButton);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}
	
	public class WsGrdientBrushColorButtonActor implements IActor {
		@Override
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control, WS_ColorButtonActor.WsGrdientBrushColorButton);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	public class WsShadowColorButtonActor implements IActor {
		@Override
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control, WS_ColorButtonActor.WsShadowColorButton);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}
	
	public class WsNeonColorButtonActor implements IActor {
		@Override
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control, WS_ColorButtonActor.WsNeonColorButton);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}
	
	public class WsDepthColorButtonActor implements IActor {
		@Override
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control, WS_ColorButtonActor.WsDepthColorButton);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}
	
}
