package com.lordedor.office.hcell.editor.hcelllib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclViewLayout;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * Actors for the shape workspace controls. Each one builds parameter sets with action 45502 and
 * returns the boolean from execute, or false when a lookup fails first.
 */
public class ShapeWSActor {
	
	/**
	 * Writes the depth color from the picker into item 40977 of the shape set. Other items already
	 * in that set are sent back unchanged.
	 */
	public class DepthColorListActor implements IActor {
		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}
		
		@Override
		public boolean run(IControl pControl) {
			boolean bRet = false;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if ( null == activity ) {
				return bRet;
			}
			ColorPickerCtrl bar = (ColorPickerCtrl) pControl;
			if ( null == bar ) {
				return bRet;
			}
			
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if ( null == action ) {
				return bRet;
			}
			
			// Starting from this set rather than a new one keeps every item the code doesn't
			// touch.
			HncParameterSet shapeSet = getDefaultShapeSet(action);

			HncParameterSet tertiaryDescriptSet = null;
			// When no 40977 item exists, a new 32803 set carries the color, so the color is still
			// applied.
			if ( shapeSet.itemExists(40977) ) {
				tertiaryDescriptSet = shapeSet.getItemSet(40977);
			} else {
				tertiaryDescriptSet = new HncParameterSet(32803);
			}
			
			Context context = bar.getContext();
			new HncParameterSet(40965);
			// The button is looked up by its string id in the selected tab of the current
			// workspace item. The lookup runs again on every call.
			HncParameterSet hcolor = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(bar,(ColorButton) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DepthColorButton}")));
			
			// Store the filled inner set back into its parent only after the color is set, so the
			// parent holds the updated color.
			tertiaryDescriptSet.setItemSet(40965, hcolor);
			shapeSet.setItemSet(40977, tertiaryDescriptSet);
			// The value returned is the one from execute. Running the action afterwards does not
			// change it.
			bRet = action.execute(shapeSet);

			HclViewLayout.runAction(action);

			return bRet;

		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			boolean bRet = false;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if ( null == activity ) {
				return bRet;
			}
			ColorPickerCtrl bar = (ColorPickerCtrl)livePreviewData.getControl();
			if ( null == bar ) {
				return bRet;
			}
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if ( null == action ) {
				return bRet;
			}
			HncParameterSet shapeSet = getDefaultShapeSet(action);

			HncParameterSet tertiaryDescriptSet = null;
			if ( shapeSet.itemExists(40977) ) {
				tertiaryDescriptSet = shapeSet.getItemSet(40977);
			}
			else {
				tertiaryDescriptSet = new HncParameterSet(32803);
			}

			Context context = ((ColorPickerCtrl)livePreviewData.getControl()).getContext();
			new HncParameterSet(40965);
			HncParameterSet hcolor = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(bar, (ColorButton) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DepthColorButton}")));
			
			tertiaryDescriptSet.setItemSet(40965, hcolor);

			shapeSet.setItemSet(40977, tertiaryDescriptSet);

			bRet = action.execute(shapeSet);

			HclViewLayout.runAction(action);

			return bRet;
		}
	}

	/**
	 * Builds the glow color chain from empty sets, shape 32804 > 40964 color > 40972 neon > 40961
	 * color. No current value is read, so only the glow color is sent.
	 */
	public class NeonColorListActor implements IActor {

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}
		
		@Override
		public boolean run(IControl pControl) {
			boolean bRet = false;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if ( null == activity ) {
				return bRet;
			}
			ColorPickerCtrl bar = (ColorPickerCtrl) pControl;
			if ( null == bar ) {
				return bRet;
			}

			HncParameterSet shapeSet = new HncParameterSet(32804);
			HncParameterSet colorSet = new HncParameterSet(32795);
			HncParameterSet neonSet = new HncParameterSet(32791);
			
			Context context = bar.getContext();
			new HncParameterSet(32772);
			HncParameterSet hcolor = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(bar,(ColorButton) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GlowColorButton}")));

			neonSet.setItemSet(40961, hcolor);
			
			colorSet.setItemSet(40972, neonSet);
			shapeSet.setItemSet(40964, colorSet);
			
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			bRet = action.execute(shapeSet);

			HclViewLayout.runAction(action);

			return bRet;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			boolean bRet = false;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if ( null == activity ) {
				return bRet;
			}
			ColorPickerCtrl bar = (ColorPickerCtrl)data.getControl();
			if ( null == bar ) {
				return bRet;
			}

			HncParameterSet shapeSet = new HncParameterSet(32804);
			HncParameterSet colorSet = new HncParameterSet(32795);
			HncParameterSet neonSet = new HncParameterSet(32791);
			
			Context context = ((ColorPickerCtrl)data.getControl()).getContext();
			new HncParameterSet(32772);

			// The preview variant also receives the preview data. The run path calls the plain
			// variant without it.
			HncParameterSet hcolor = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(bar, (ColorButton) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GlowColorButton}")), data);
			neonSet.setItemSet(40961, hcolor);
			
			colorSet.setItemSet(40972, neonSet);
			shapeSet.setItemSet(40964, colorSet);
			
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			bRet = action.execute(shapeSet);

			HclViewLayout.runAction(action);

			return bRet;
		}
	}

	/**
	 * Replaces only the shadow color and keeps the other items of an existing shadow set.
	 */
	public class ShadowColorListActor implements IActor {

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}
		
		@Override
		public boolean run(IControl pControl) {

			boolean bRet = false;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if ( null == activity ) {
				return bRet;
			}
			ColorPickerCtrl bar = (ColorPickerCtrl) pControl;
			if ( null == bar ) {
				return bRet;
			}
			
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if ( null == action ) {
				return bRet;
			}

			// Shadow Add
			HncParameterSet colorSet = new HncParameterSet(32795);
			HncParameterSet shadowSet = new HncParameterSet(32790);
			new HncParameterSet(32772);
			
			HncParameterSet defaultShapeSet = getDefaultShapeSet(action);
			// When 40964 is absent, the fresh 32795 and 32790 sets above are used instead.
			if(defaultShapeSet.itemExists(40964) ) {
				colorSet = defaultShapeSet.getItemSet(40964);
				// An item that is reported as existing but comes back null ends the call with
				// false. Nothing is written in that case.
				if(colorSet == null) {
					return bRet;
				}
				
				if(colorSet.itemExists(40971) ) {
					shadowSet = colorSet.getItemSet(40971);
					if(shadowSet == null) {
						return bRet;
					}
					// The existing shadow color is only checked for null here. The picked color
					// overwrites it below.
					if(shadowSet.itemExists(40963)) {
						HncParameterSet colorPickerSet = shadowSet.getItemSet(40963);
							if(colorPickerSet == null) {
								return bRet;
							}
					}
				}
				
			}
			
			Context context = bar.getContext();
			HncParameterSet hcolor = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(bar,(ColorButton) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ShadowColorButton}")));
			
			// Write innermost first, then each parent in turn, so the executed set holds the whole
			// updated chain.
			shadowSet.setItemSet(40963, hcolor);
			colorSet.setItemSet(40971, shadowSet);
			defaultShapeSet.setItemSet(40964, colorSet);
			
			bRet = action.execute(defaultShapeSet);

			HclViewLayout.runAction(action);

			return bRet;

		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			boolean bRet = false;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if ( null == activity ) {
				return bRet;
			}
			ColorPickerCtrl bar = (ColorPickerCtrl)livePreviewData.getControl();
			if ( null == bar ) {
				return bRet;
			}

			// Shadow Add
			HncParameterSet colorSet = new HncParameterSet(32795);
			HncParameterSet shadowSet = new HncParameterSet(32790);
			new HncParameterSet(32772);

			
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if ( null == action ) {
				return bRet;
			}

			HncParameterSet defaultShapeSet = getDefaultShapeSet(action);
			if( defaultShapeSet.itemExists(40964) ) {
				colorSet = defaultShapeSet.getItemSet(40964);
				if(colorSet == null) {
					return bRet;
				}
				if(colorSet.itemExists(40971) ) {
					shadowSet = colorSet.getItemSet(40971);
					if(shadowSet == null) {
						return bRet;
					}
					if(shadowSet.itemExists(40963)) {
						HncParameterSet colorPickerSet = shadowSet.getItemSet(40963);
						if(colorPickerSet == null) {
							return bRet;
						}
					}
				}
			}
			
			Context context = ((ColorPickerCtrl)livePreviewData.getControl()).getContext();
			HncParameterSet hcolor = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(bar,(ColorButton) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ShadowColorButton}")), livePreviewData);
			shadowSet.setItemSet(40963, hcolor);
			colorSet.setItemSet(40971, shadowSet);
			defaultShapeSet.setItemSet(40964, colorSet);
			bRet = action.execute(defaultShapeSet);

			HclViewLayout.runAction(action);

			return bRet;
		}
	}

	/**
	 * Writes the slider's gradient stops either into the shape fill or into the outline brush.
	 */
	static class WS_GradationSliderActor {
		public static final int ObjectFill = 0;
		public static final int ObjectOutline =	1;

		private WS_GradationSliderActor() {}

		/**
		 * nCommand must be ObjectFill or ObjectOutline. Any other value executes the current
		 * format unchanged.
		 */
		public static boolean gradationSliderCommand(IControl control, int nCommand) {
			boolean result = false;

			// A control with view id 0 is rejected before any action is created.
			if (control.getViewId() == 0) {
				return false;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			GradationSlider slider = (GradationSlider) control;
			slider.getContext();

			new HncParameterSet(32804);
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if (action == null) {
				return false;
			}

			// Read the current shape format into a set of the action's own type
			HncParameterSet fmtset = new HncParameterSet(action.getParameterSetId());
			action.getParameters(fmtset);
			action.release();

			switch (nCommand) {
			case ObjectFill: {
				HncParameterSet backSet = new HncParameterSet(32788);
				HncParameterSet gradientSet = new HncParameterSet(32785);

				if (fmtset.itemExists(40962)) {
					backSet = fmtset.getItemSet(40962);
					if (backSet == null) {
						return false;
					}
					// Type 2 marks an existing gradient, and only then is its set reused. With any
					// other type, a fresh 32785 set replaces it and drops the earlier settings.
					if (backSet.getUInt(40962) == 2) {
						gradientSet = backSet.getItemSet(40964);
					}
				}

				// Only item 40968 of the gradient set is overwritten. Its other settings stay as
				// read.
				gradientSet.setItemSetVector(40968, GradientBrushUtil.getGradientStops(slider));

				// Type 2 is written whatever the previous type was. This matches the check above,
				// so the next call reuses this gradient set.
				backSet.setUInt(40962, 6, 2);
				backSet.setItemSet(40964, gradientSet);

				fmtset.setItemSet(40962, backSet);
				break;
			}
			case ObjectOutline: {
				HncParameterSet lineSet = new HncParameterSet(32789);
				HncParameterSet backSet = new HncParameterSet(32788);
				HncParameterSet gradientSet = new HncParameterSet(32785);

				if (fmtset.itemExists(40963)) {
					lineSet = fmtset.getItemSet(40963);
					if (lineSet == null) {
						return false;
					}
					if (lineSet.itemExists(40971)) {
						backSet = lineSet.getItemSet(40971);
						if (backSet == null) {
							return false;
						}
						if (backSet.getUInt(40962) == 2) {
							gradientSet = backSet.getItemSet(40964);
						}
					}
				}

				gradientSet.setItemSetVector(40968, GradientBrushUtil.getGradientStops(slider));

				backSet.setUInt(40962, 6, 2);
				backSet.setItemSet(40964, gradientSet);

				lineSet.setItemSet(40971, backSet);
				fmtset.setItemSet(40963, lineSet);
				break;
			}
			default:
				break;
			}

			// The first action was released after reading, so a fresh one with the same id
			// executes the edited set.
			HclAppAction action2 = activity.mHclViewLayout.createAction(45502);
			result = action2.execute(fmtset);

			action2.release();

			return result;
		}
	}

	/**
	 * Sets the transparency of a solid fill, texture fill or solid outline from the slider
	 * position.
	 */
	static class WS_SliderActor {
		public static final int ObjectSolidAlpha = 0;
		public static final int ObjectTextureAlpha = 1;
		public static final int OutlineSolidAlpha = 2;

		private WS_SliderActor() {}

		public static boolean sliderCommand(IControl control, int nCommand) {
			if (control.getViewId() == 0) {
				return false;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			Slider slider = (Slider) control;
			Context context = slider.getContext();
			// The value is kept as a float so the division by 100 keeps its fraction. For example,
			// 37 becomes 0.37.
			float curPos = slider.getCur();

			new HncParameterSet(32804);
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if (action == null) {
				return false;
			}

			// Read the current shape format into a set of the action's own type
			HncParameterSet fmtset = new HncParameterSet(action.getParameterSetId());
			action.getParameters(fmtset);
			action.release();

			switch (nCommand) {
			case ObjectSolidAlpha: {
				HncParameterSet backSet = new HncParameterSet(32788);
				HncParameterSet SolidSet = new HncParameterSet(32783);
				new HncParameterSet(32772);
				
				// The picker color is the fallback. It is replaced below only when an existing
				// solid fill already has a color.
				HncParameterSet hcolor = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ShapeColorPicker}")), null);
				if (fmtset.itemExists(40962)) {
					backSet = fmtset.getItemSet(40962);
					// Type 1 marks a solid fill. For other types a fresh 32783 set and the picker
					// color are used.
					if(backSet.getUInt(40962) == 1) {
						SolidSet = backSet.getItemSet(40963);
						if(SolidSet.itemExists(40962)) {
							hcolor = SolidSet.getItemSet(40962);
						}
					}
				}
				
				// The color is written again with the alpha, so switching from another fill type
				// gives a solid fill in the picker's color.
				SolidSet.setFloat(40961, 10, curPos / 100);
				SolidSet.setItemSet(40962, hcolor);
				backSet.setUInt(40962, 6, 1);
				backSet.setItemSet(40963, SolidSet);
				fmtset.setItemSet(40962, backSet);
				break;
			}
			case ObjectTextureAlpha: {
				HncParameterSet backSet = new HncParameterSet(32788);
				HncParameterSet fillSet = new HncParameterSet(32787);
				HncParameterSet PluralityFillSet = new HncParameterSet(32782);
				HncParameterSet realGradientSet = new HncParameterSet(32773);
				
				if (fmtset.itemExists(40962)) {
					backSet = fmtset.getItemSet(40962);
					// Only an existing type 3 fill is reused, down to its 40962 set. Otherwise new
					// empty sets carry the alpha.
					if (backSet.itemExists(40966) && backSet.getUInt(40962) == 3) {
						fillSet = backSet.getItemSet(40966);
						if (fillSet.itemExists(40974)) {
							PluralityFillSet = fillSet.getItemSet(40974);
							if (PluralityFillSet.itemExists(40962)) {
								realGradientSet = PluralityFillSet.getItemSet(40962);
							}
						}
					}
				}
				
				realGradientSet.setFloat(40961, 10, curPos / 100);
				PluralityFillSet.setItemSet(40962, realGradientSet);
				fillSet.setItemSet(40974, PluralityFillSet);
				// Forces type 3 so the fill set written under 40966 is the one that carries the
				// alpha.
				backSet.setUInt(40962, 6, 3);
				backSet.setItemSet(40966, fillSet);
				fmtset.setItemSet(40962, backSet);
				break;
			}
			case OutlineSolidAlpha: {
				HncParameterSet lineSet = new HncParameterSet(32789);
				HncParameterSet SolidSet = new HncParameterSet(32788);
				HncParameterSet realColorSet = new HncParameterSet(32783);
				new HncParameterSet(32772);
				HncParameterSet hcolor = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineColorPicker}")), null);
				if (fmtset.itemExists(40963)) {
					lineSet = fmtset.getItemSet(40963);
					if(lineSet.itemExists(40971)) {
						SolidSet = lineSet.getItemSet(40971); 
						if(SolidSet.getUInt(40962) == 1) {
							realColorSet = SolidSet.getItemSet(40963);
							if(realColorSet.itemExists(40962)) {
								hcolor = realColorSet.getItemSet(40962);
							}
						}
					}
				}
				
				realColorSet.setFloat(40961, 10, curPos / 100);
				realColorSet.setItemSet(40962, hcolor);
				SolidSet.setUInt(40962, 6, 1);
				SolidSet.setItemSet(40963, realColorSet);
				lineSet.setItemSet(40971, SolidSet);
				fmtset.setItemSet(40963, lineSet);
				break;
			}
			default:
				break;
			}

			HclAppAction action2 = activity.mHclViewLayout.createAction(45502);
			boolean result = action2.execute(fmtset);

			action2.release();

			return result;
		}
	}

	/**
	 * The constants are stored unchanged as the fit type, since nCommand is written into item
	 * 40962 as is.
	 */
	static class WS_RadioActor {
		public static final int FitTextTypeNoAutoFit = 0;
		public static final int FitTextTypeOverflow =	1;
		public static final int FitTextTypeAutoFit =	2;

		private WS_RadioActor() {}

		/**
		 * Sends only the fit text item in a new 32804 set. The current format is not read first.
		 */
		public static boolean radioCommand(IControl control, int nCommand) {
			if (control.getViewId() == 0) {
				return false;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			Radio radio = (Radio) control;

			HncParameterSet fmtset = new HncParameterSet(32804);

			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if (action == null) {
				return false;
			}

			boolean result = false;

			switch (nCommand) {
			case FitTextTypeNoAutoFit:
			case FitTextTypeOverflow:
			case FitTextTypeAutoFit: {
				// Only a checked radio writes the fit type. An unchecked one still executes the
				// empty 32804 set.
				if (radio.getControlChecked()) {
					HncParameterSet fitTextSet = new HncParameterSet(32798);
					fitTextSet.setUInt(40962, 6, nCommand);
					fmtset.setItemSet(40974, fitTextSet);
				}
				break;
			}
			default:
				break;
			}

			result = action.execute(fmtset);
			action.release();

			return result;
		}
	}

	/**
	 * Command constants only, with no behavior of its own here.
	 */
	static class WS_ButtonActor {
		public static final int WsAlignmentLeft = 6;
		public static final int WsAlignmentCenter = 7;
		public static final int WsAlignmentRight = 8;
		public static final int WsAlignmentBoth = 9;
		public static final int WsAlignmentDistribution = 10;
		public static final int WsAlignmentTop = 11;
		public static final int WsAlignmentMid = 12;
		public static final int WsAlignmentBottom = 13;
		public static final int ObjectGradientLinearDirection =	33;
		public static final int ObjectGradientRadialDirection =	34;
		public static final int ObjectGradientRectangularDirection = 35;
		public static final int OutlineGradientLinearDirection = 36;
		public static final int OutlineGradientRadialDirection = 37;
		public static final int OutlineGradientRectangularDirection = 38;
		public static final int OutlinePenCap =	39;
		public static final int OutlinePenJoin = 40;

		private WS_ButtonActor() {}
	}

}
