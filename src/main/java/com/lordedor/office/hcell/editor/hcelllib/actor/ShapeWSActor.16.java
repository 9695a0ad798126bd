package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.util.ControlUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclViewLayout;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil;

// Nested and inner command actors that read and write the shape settings (fill, outline,
// effects) from the workspace controls.
public class ShapeWSActor {
	
	/**
	 * Check state handlers keyed by the index constants below; the constructor is private because
	 * only the static method is used.
	 */
	static class WS_CheckActor {

		public final static int ImageTileMode = 0;
		public final static int ImageRotateWithShape = 1;
		public final static int VerticalDirection = 2;
		public final static int WrapTextInShape = 3;
		public final static int GradientRotateWithShape = 5;

		private WS_CheckActor() {
		}

		/**
		 * Reads the current shape defaults, changes one item chosen by index from the check state,
		 * and applies the whole set back. Returns false when there is no activity, the control has
		 * view id 0, or the read action cannot be created.
		 */
		public static boolean checkCommand(IControl control, int index) {

			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null) {
				return false;
			}

			if (control.getViewId() == 0) {
				return false;
			}

			HncParameterSet originalSet = new HncParameterSet(32804);
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if(action == null) return false;
			// Load the current shape properties into the set
			originalSet = new HncParameterSet(action.getSetId());
			action.isDefault(originalSet);
			action.release();
			// Index 4 has no case, so it falls to default and reapplies the set exactly as it was
			// read.
			switch (index) {
			case ImageTileMode: {
				HncParameterSet imageBrush = new HncParameterSet(32788);
				HncParameterSet backgroundBrush = UpdateUtil
						.defaultImageBrushSet(new HncParameterSet(32787));

				// The stored nested sets are reused when present so their other items survive;
				// only when absent does the command start from UpdateUtil's default image brush
				// set.
				if (originalSet.itemExists(40962)) {
					imageBrush = originalSet
							.getItemSet(40962);
					if (imageBrush.itemExists(40966))
						backgroundBrush = imageBrush
								.getItemSet(40966);
				}

				if (ControlUtil.isChecked(control))
					backgroundBrush.setUInt(40966, 6, 0);
				else {
					HncParameterSet colorSet = new HncParameterSet(32769);
					colorSet.setFloat(40961, 10, 0.0F);
					colorSet.setFloat(40962, 10, 0.0F);
					colorSet.setFloat(40963, 10, 0.0F);
					colorSet.setFloat(40964, 10, 0.0F);
					backgroundBrush.setItemSet(40972, colorSet);
					backgroundBrush.setUInt(40966, 6, 1);
				}

				// The outer brush's 40962 is always written as 3, so checking this box replaces
				// whatever kind was stored there before.
				imageBrush.setUInt(40962, 6, 3);
				imageBrush.setItemSet(40966, backgroundBrush);

				originalSet.setItemSet(40962, imageBrush);

				break;
			}

			case ImageRotateWithShape: {
				HncParameterSet imageBrush = new HncParameterSet(32788);
				HncParameterSet backgroundBrush = UpdateUtil
						.defaultImageBrushSet(new HncParameterSet(32787));
				if (originalSet.itemExists(40962)) {
					imageBrush = originalSet
							.getItemSet(40962);
					if (imageBrush.itemExists(40966))
						backgroundBrush = imageBrush
								.getItemSet(40966);
				}

				if (ControlUtil.isChecked(control))
					backgroundBrush.setUInt(40973, 6, 1);
				else
					backgroundBrush.setUInt(40973, 6, 0);

				imageBrush.setUInt(40962, 6, 3);
				imageBrush.setItemSet(40966, backgroundBrush);

				originalSet.setItemSet(40962, imageBrush);
				break;
			}

			case VerticalDirection: {
				// A fresh set holding only this one item is written under 40974; nothing from the
				// currently stored 40974 set is copied in.
				HncParameterSet shapeAlignSet = new HncParameterSet(32798);
				if (ControlUtil.isChecked(control))
					shapeAlignSet.setUInt(40963, 6, 1);
				else
					shapeAlignSet.setUInt(40963, 6, 0);
				originalSet.setItemSet(40974, shapeAlignSet);
				break;
			}

			case WrapTextInShape: {

				HncParameterSet shapeAlignSet = new HncParameterSet(32798);
				if (ControlUtil.isChecked(control))
					shapeAlignSet.setUInt(40968, 6, 1);
				else
					shapeAlignSet.setUInt(40968, 6, 0);
				originalSet.setItemSet(40974, shapeAlignSet);
				break;
			}

			
			case GradientRotateWithShape: {
				HncParameterSet lineBrush = new HncParameterSet(32788);
				HncParameterSet gradientBrush = new HncParameterSet(32785);
				if (originalSet.itemExists(40962)) {
					lineBrush = originalSet
							.getItemSet(40962);
					// This null check exists only in this case, and it ends the command with false
					// before any apply.
					if (lineBrush == null)
						return false;
					// The stored gradient set is reused only when 40962 already holds 2 and 40964
					// exists; otherwise a fresh 32785 set is used, and 40962 is then forced to 2
					// below.
					if (lineBrush.getUInt(40962) == 2 && lineBrush.itemExists(40964))
						gradientBrush = lineBrush.getItemSet(40964);
				}

				if (ControlUtil.isChecked(control))
					gradientBrush.setUInt(40967, 6, 1);
				else
					gradientBrush.setUInt(40967, 6, 0);

				lineBrush.setUInt(40962, 6, 2);
				lineBrush.setItemSet(40964, gradientBrush);
				originalSet.setItemSet(40962, lineBrush);
				break;
			}
			default:
				break;

			}
			// The action used for reading was released above, so a second action with the same id
			// is created to apply the edited set.
			HclAppAction setDefaultAction = activity.mHclViewLayout.createAction(45502);
			boolean result = setDefaultAction.apply(originalSet);
			setDefaultAction.release();
			return result;
		}
	}
	
	static class WS_ColorListActor {
		public static final int ShapeColorList = 0;
		public static final int OutlineColorList = 1;

		private WS_ColorListActor() {
		}

		/**
		 * Applies the picked color as the shape fill through action 45443 or as the outline
		 * through action 45450, after disabling the matching transparency slider.
		 */
		public static boolean listCommand(IControl control, int index) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null)
				return false;

			ColorPickerCtrl cPicker = (ColorPickerCtrl) control;

			Context cxt = cPicker.getContext();

			HncParameterSet set = new HncParameterSet(32772);
			HclAppAction action = null;
			switch (index) {

			case ShapeColorList:
				// The slider lookup walks the selected workspace tab; if any step fails the empty
				// catch skips disabling it and the color is still applied.
				try {
					Slider slide = (Slider) FrameEngine.getInstance()
							.getFrame().getWorkspace().getSelectItem()
							.findWorkspaceItemTab().getSelectedTabItem()
							.findById(FrameEngine.getInstance().getStringManager().getIdByString(cxt, "{IDC_WS_ShapeTransparentSlider}"));

					slide.setControlEnabled(false);
				} catch (Exception e) {
				}

				set = UpdateUtil.getColorSetFromColorPick(
						cPicker, null);

				action = activity.mHclViewLayout
						.createAction(45443);

				// In these skins the chosen color is also pushed to the engine property and the
				// toolbox color button is redrawn.
				if (cPicker.getSkin().isAPCUI() || cPicker.getSkin().isSimpleUI()) {
					int IDC_ShapeColorButton = FrameEngine.getInstance()
							.getStringManager().getIdByString(cxt, "{IDC_ShapeColorButton}");
					ColorButton tb = (ColorButton) FrameEngine.getInstance()
							.getFrame().getCurrentToolBox()
							.findById(IDC_ShapeColorButton);
					activity.mHclViewLayout.app
							.setEnginePropertyColor(
									45443,
									cPicker.getColor());
					// This break leaves only the switch, so the action below still applies the
					// color when the button is missing.
					if (tb == null)
						break;
					tb.invalidate();
				}
				break;
			case OutlineColorList:
				
				try {
					Slider lineSlide = (Slider) FrameEngine
							.getInstance()
							.getFrame()
							.getWorkspace()
							.getSelectItem()
							.findWorkspaceItemTab()
							.getSelectedTabItem()
							.findById(FrameEngine.getInstance().getStringManager().getIdByString(cxt, "{IDC_WS_OutlineTransparentSlider}"));
					lineSlide.setControlEnabled(false);
				} catch (Exception e) {
				}

				set = UpdateUtil.getColorSetFromColorPick(
						cPicker, null);
				action = activity.mHclViewLayout
						.createAction(45450);

				if (cPicker.getSkin().isAPCUI() || cPicker.getSkin().isSimpleUI()) {
					int IDC_ShapeColorButton = FrameEngine.getInstance()
							.getStringManager().getIdByString(cxt, "{IDC_ShapeColorButton}");
					ColorButton tb = (ColorButton) FrameEngine.getInstance()
							.getFrame().getCurrentToolBox()
							.findById(IDC_ShapeColorButton);
					activity.mHclViewLayout.app
							.setEnginePropertyColor(
									45450,
									cPicker.getColor());
					if (tb == null)
						break;
					tb.invalidate();
				}
				break;
			default:
				break;
			}
			boolean result = action.apply(set);
			action.release();
			return result;

		}

		/**
		 * Uses the same action ids as listCommand, but the color comes from the live preview data
		 * and no slider or toolbox button is touched.
		 */
		public static boolean listCommandPreview(int index, LivePreviewData preview) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null)
				return false;

			ColorPickerCtrl cPicker = (ColorPickerCtrl) preview.getControl();

			((ColorPickerCtrl) preview.getControl()).getContext();

			HncParameterSet set = new HncParameterSet(32772);
			HclAppAction action = null;
			switch (index) {

			case ShapeColorList:
				set = UpdateUtil.getColorSetFromColorPickPreview(cPicker, null, preview);
				action = activity.mHclViewLayout
						.createAction(45443);
				break;
			case OutlineColorList:
				set = UpdateUtil.getColorSetFromColorPickPreview(cPicker,null,preview);
				action = activity.mHclViewLayout
						.createAction(45450);
				break;
			default:
				break;
			}
			boolean result = action.apply(set);
			action.release();
			return result;

		}
	}

	static class WS_ColorButtonActor {
		public static final int WsSolidBrushColorButton = 0;
		public static final int WsGrdientBrushColorButton = 1;
		public static final int WsShadowColorButton = 3;
		public static final int WsNeonColorButton = 4;
		public static final int WsDepthColorButton = 5;

		private WS_ColorButtonActor() {
		}

		/**
		 * Every path returns false, so the color button actors below report no change.
		 */
		public static boolean btnCommand(IControl control, int index) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null)
				return false;
			return false;
		}
	}


	public class WsSolidBrushColorButtonActor implements IActor {
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control,
					WS_ColorButtonActor.WsSolidBrushColorButton);
		}

		public boolean preview(LivePreviewData preview) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	};

	public class WsGrdientBrushColorButtonActor implements IActor {
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control,
					WS_ColorButtonActor.WsGrdientBrushColorButton);
		}

		public boolean preview(LivePreviewData preview) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	};

	public class WsShadowColorButtonActor implements IActor {
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control,
					WS_ColorButtonActor.WsShadowColorButton);
		}

		public boolean preview(LivePreviewData preview) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	};

	public class WsNeonColorButtonActor implements IActor {
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control,
					WS_ColorButtonActor.WsNeonColorButton);
		}

		public boolean preview(LivePreviewData preview) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	};

	public class WsDepthColorButtonActor implements IActor {
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control,
					WS_ColorButtonActor.WsDepthColorButton);
		}

		public boolean preview(LivePreviewData preview) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	};

	public class RecolorDuotoneOwnerDrawListActor implements IActor {
		public boolean run(IControl control) {
			// List index 11 is passed to both run and preview.
			return WS_ListActor.listCommand(control, 11);
		}

		public boolean preview(LivePreviewData preview) {
			return WS_ListActor.listCommandPreview(11, preview);
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	};

	public class WsOutlineGradientPresetListActor implements IActor {
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control,
					12);
		}

		public boolean preview(LivePreviewData preview) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();

			// While the document is busy the preview is not applied, but the call still reports
			// true.
			if (activity.mHclViewLayout.doc
					.isBusy(1,
							false)) {
				return true;
			}
			return WS_ListActor.listCommandPreview(
					12, preview);
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	};

	public class WsOutlineGradientAngleActor implements IActor {
		public boolean run(IControl control) {
			return WS_SpinActor.spinCommand(control,
					12);
		}

		public boolean preview(LivePreviewData preview) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	};
	
	public class WsEffectSoftEdgeCommandActor implements IActor {
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null)
				return false;
			Spin spinBox = (Spin) control;
			if (spinBox == null)
				return false;

			Context cxt = spinBox.getContext();

			HclAppAction action = activity.mHclViewLayout
					.createAction(45502);
			if(action == null) return false;
			boolean result = false;
			// Fresh sets are built here rather than read from the current defaults, so only the
			// soft edge item is sent.
			HncParameterSet originalSet = new HncParameterSet(32804);
			HncParameterSet effectSet = new HncParameterSet(32795);
			HncParameterSet softEdge = new HncParameterSet(
					32792);
			int id = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_SoftEdge_Size}");

			// Any other view id applies nothing and returns false.
			if (spinBox.getViewId() == id) {
				// Points to EMU
				softEdge.setFloat(40961,
						10,
						(float) (spinBox.getCur() * 12700.0));
				effectSet.setItemSet(40973, softEdge);
				originalSet.setItemSet(40964, effectSet);
				result = action.apply(originalSet);
			}
			
			HclViewLayout.runAction(action);
			return result;
		}

		public boolean preview(LivePreviewData preview) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	};

	public class WsEffectShadowCommandActor implements IActor {
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null)
				return false;

			Spin spinBox = (Spin) control;
			if (spinBox == null)
				return false;

			Context cxt = spinBox.getContext();

			HclAppAction action = activity.mHclViewLayout
					.createAction(45502);

			if (action == null)
				return false;
			HncParameterSet originalSet = new HncParameterSet(32804);
			// The set is filled with the current values, so each spin edits one field and every
			// other shadow setting is kept.
			originalSet = new HncParameterSet(action.getSetId());
			action.isDefault(originalSet);
			// This action is released after reading, so a new one is created below for applying.
			action.release();
			HncParameterSet effectSet = new HncParameterSet(32795);
			HncParameterSet shadowSet = UpdateUtil.defaultShadowSet(new HncParameterSet(
					32790));

			if (originalSet.itemExists(40964)) {
				effectSet = originalSet.getItemSet(40964);
				if (effectSet.itemExists(40971))
					shadowSet = effectSet.getItemSet(40971);
			}

			int transItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Shadow_Transparency}");
			int blurItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Shadow_Blur}");
			int sizeItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Shadow_Size}");
			int skewItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Shadow_Skew}");
			int disanceItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Shadow_Distance}");
			int angleItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Shadow_Angle}");
			
			action = activity.mHclViewLayout
					.createAction(45502);

			boolean result = false;
			if (spinBox.getViewId() == transItem) {
				// A spin value of 50 becomes 0.5.
				shadowSet.setFloat(40962,
						10, (float) spinBox.getCur()
								/ 100.f);
				effectSet.setItemSet(40971, shadowSet);
				originalSet.setItemSet(40964, effectSet);

				result = action.apply(originalSet);
			}
			if (spinBox.getViewId() == blurItem) {
				// Points to EMU: a value of 4 becomes 50800.
				shadowSet.setFloat(40964,
						10,
						(float) (spinBox.getCur() * 12700.0));

				effectSet.setItemSet(40971, shadowSet);
				originalSet.setItemSet(40964, effectSet);

				result = action.apply(originalSet);
			}
			if (spinBox.getViewId() == sizeItem) {
				// A spin value of 100 becomes 1.0.
				shadowSet.setFloat(40971,
						10,
						(float) (spinBox.getCur() / 100.0));

				effectSet.setItemSet(40971, shadowSet);
				originalSet.setItemSet(40964, effectSet);

				result = action.apply(originalSet);
			}

			if (spinBox.getViewId() == skewItem) {
				// Skew and angle are passed through unchanged.
				shadowSet.setFloat(40968,
						10, (float) (spinBox.getCur()));
				effectSet.setItemSet(40971, shadowSet);
				originalSet.setItemSet(40964, effectSet);

				result = action.apply(originalSet);
			}

			if (spinBox.getViewId() == disanceItem) {
				shadowSet.setFloat(40966, 10, (float) (spinBox
								.getCur() * 12700.0));
				effectSet.setItemSet(40971, shadowSet);
				originalSet.setItemSet(40964, effectSet);

				result = action.apply(originalSet);
			}

			if (spinBox.getViewId() == angleItem) {
				shadowSet.setFloat(40965,
						10, (float) (spinBox.getCur()));
				effectSet.setItemSet(40971, shadowSet);
				originalSet.setItemSet(40964, effectSet);

				result = action.apply(originalSet);
			}
			
			// runAction is reached even when no branch matched, in which case the result stays
			// false.
			HclViewLayout.runAction(action);
			return result;
		}

		public boolean preview(LivePreviewData preview) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	};

	public class WsEffectReflectionCommandActor extends HclCmdActor{
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null)
				return false;
			Spin spinBox = (Spin) control;
			if (spinBox == null)
				return false;

			Context cxt = spinBox.getContext();

			HclAppAction action = activity.mHclViewLayout
					.createAction(45502);

			if(action == null) return false;
			HncParameterSet originalset = ShapeWSActor.this.getDefaultShapeSet(action);
			HncParameterSet effectSet;
			HncParameterSet reflectionSet;

			// Any exception while reaching the nested effect and reflection sets, or a null
			// reflection set, ends the command with false before anything is applied.
			try {
				effectSet = originalset
						.getItemSet(40964);
				reflectionSet = effectSet
						.getItemSet(40974);
			} catch (Exception e) {
				return false;
			}

			if (reflectionSet == null)
				return false;

			boolean result = false;
			int sizeItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Reflection_Size}");
			int disantceItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Reflection_Distance}");
			int alphaItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Reflection_Alpha}");
			int blurItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Reflection_Blur}");

			if (spinBox.getViewId() == sizeItem) {
				// Size and alpha are percentages scaled to fractions, so 75 becomes 0.75; distance
				// and blur use the points-to-EMU factor of 12700.
				reflectionSet.setFloat(40973,
						10,
						(float) (spinBox.getCur() / 100.0));
				
				effectSet.setItemSet(40974, reflectionSet);
				originalset.setItemSet(40964, effectSet);
				
				result = action.apply(originalset);
			}
			
			if (spinBox.getViewId() == disantceItem) {
				reflectionSet.setFloat(40964, 10,
						(float) (spinBox.getCur() * 12700.0));

				effectSet.setItemSet(40974, reflectionSet);
				originalset.setItemSet(40964, effectSet);
				
				result = action.apply(originalset);
			}
			
			if (spinBox.getViewId() == alphaItem) {
				reflectionSet.setFloat(40970, 10,
						(float) (spinBox.getCur() / 100.0));

				effectSet.setItemSet(40974, reflectionSet);
				originalset.setItemSet(40964, effectSet);
				
				result = action.apply(originalset);
			}
			
			if (spinBox.getViewId() == blurItem) {
				reflectionSet.setFloat(40962, 10,
						(float) (spinBox.getCur() * 12700.0));

				effectSet.setItemSet(40974, reflectionSet);
				originalset.setItemSet(40964, effectSet);
				
				result = action.apply(originalset);
			}
			
			HclViewLayout.runAction(action);
			return result;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	};
	
	public class WsEffectNeonAlphaSpinActor implements IActor {
		public boolean run(IControl control) {
			return WS_SpinActor.spinCommand(
					control, 10);
		}

		public boolean preview(LivePreviewData preview) {

			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	public class WsEffectNeonSizeActor implements IActor {
		public boolean run(IControl control) {
			return WS_SpinActor.spinCommand(
					control, 11);
		}

		public boolean preview(LivePreviewData preview) {

			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	public class WsEffectRotationComboActor implements IActor
	{
		public boolean run(IControl control)
		{
			try{
				ListCombo combo = (ListCombo)control;
				// An exception from the cast or lookup returns false instead of propagating.
				int id = combo.getSelectedIndex();
				
				return execute(0, id);
			}
			catch(Exception e)
			{
				return false;
			}
		}
		
		public boolean preview(LivePreviewData preview){
			// The preview's lParam is cast to int and follows the same rules as a combo selection.
			return execute(0,(int) preview.getLParam());
		}
		
		private boolean execute(int position, int lParam)
		{
			// -1 means no selection, so nothing is run.
			if(position == -1 || lParam == -1)
				return false;
			
			HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			
			// The first list entry resets the rotation; the others select a preset
			if(lParam - 1 < 0)
				return activity.mHclViewLayout.executeAction(45468);
			else
				return activity.mHclViewLayout.executeFrameGroupAction(45628, position, lParam - 1);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	

}
