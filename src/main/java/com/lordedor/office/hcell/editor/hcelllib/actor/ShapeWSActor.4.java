package com.lordedor.office.hcell.editor.hcelllib.actor;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil;
import java.util.UUID;

/**
 * Holds the workspace actors for text outline, text fill and text hatch. Each actor switches to a
 * second action id when IsChartTextProperty() is true, so chart text and shape text are driven by
 * the same controls. These are inner, non-static classes, so each one needs an enclosing
 * ShapeWSActor instance to be created.
 */
public class ShapeWSActor {

	// Text Outline
	public class WsTextNoOutlineActor implements IActor {
		@Override
		public boolean run(IControl control) {
			if (FrameEngine.getInstance() != null) {
				HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
				if (context != null) {
					boolean _return = true;
					Button button = (Button) control;
					// Tapping the button while it is already checked only checks it again and
					// returns true. Turning the outline on again has to go through another
					// control.
					if (button.getChecked()) {
						int parameterId = 45674;
						if (context.IsChartTextProperty()) {
							parameterId = 39229;
						}
						_return = context.mHclViewLayout.executeAction(parameterId);
					} else {
						button.setChecked(true);
					}
					return _return;
				}
			}
			return false;
		}

		@Override
		public boolean run(Context context, Command message) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	public class WsTextOutlineColorListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			// Any failure in the cast or in building the color set ends up here and returns false,
			// with nothing applied.
			try {
				ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) control;
				HncParameterSet hncParameterSet = UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null);
				
				// The slider lookup has its own try, so a missing slider or tab does not stop the
				// color from being applied.
				try {
					Slider slider = (Slider) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
							.findWorkspaceItemTab().getSelectedTabItem()
							.findById(FrameEngine.getInstance().getStringManager().getIdByString(colorPickerCtrl.getContext(), "{IDC_WS_TextOutlineTransparentSlider}"));
					slider.setControlEnabled(false);
				} catch (Exception ignore) {
				}
				return execute(hncParameterSet);
			} catch (Exception ignore) {
			}
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			// Preview builds the color from the live preview data and applies it through the same
			// execute() as a final pick. This path does not touch the transparency slider.
			HncParameterSet hncParameterSet = UpdateUtil.getColorSetFromColorPickPreview(null, null, livePreviewData);
			return execute(hncParameterSet);
		}

		private boolean execute(HncParameterSet hncParameterSet) {
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			
			int parameterId = 45653;
			if (context.IsChartTextProperty()) {
				parameterId = 39208;
			}
			HclAppAction appAction = context.mHclViewLayout.getAppAction(parameterId);
			if (appAction == null) {
				return false;
			}
			HncParameterSet rootParameterSet = getDefaultShapeSet(appAction);
			HncParameterSet textBox = null;
			HncParameterSet textBoxLine = null;
			HncParameterSet textBoxLineSolidFill = null;
			// The getItemSet chain stops at the first exception, so every level after the failing
			// one stays null and gets a new set below. Levels that were found are kept and edited
			// in place.
			try {
				textBox = rootParameterSet.getItemSet(40963);
				textBoxLine = textBox.getItemSet(40971);
				textBoxLineSolidFill = textBoxLine.getItemSet(40963);
			} catch (Exception ignore) {
			}
			if (textBox == null) {
				textBox = new HncParameterSet(32789);
			}
			if (textBoxLine == null) {
				textBoxLine = new HncParameterSet(32788);
			}
			if (textBoxLineSolidFill == null) {
				textBoxLineSolidFill = new HncParameterSet(32783);
			}
			// Children are filled in first and then attached to their parents, innermost first.
			// Newly created sets only become part of the tree through these setItemSet calls, so
			// every level is attached even when it already existed.
			textBoxLineSolidFill.setItemSet(40962, hncParameterSet);
			// This writes 1 to item 40962 of the line on every call, so picking a color also sets
			// that line field, not only the color.
			textBoxLine.setUInt(40962, 6, 1);
			textBoxLine.setItemSet(40963, textBoxLineSolidFill);
			textBox.setItemSet(40971, textBoxLine);
			rootParameterSet.setItemSet(40963, textBox);
			return executeSetAction(appAction, rootParameterSet);
		}
	}

	public class WsTextOutlineSolidAlphaActor implements IActor {
		@Override
		public boolean run(IControl control) {
			// This actor has no live preview, so the alpha is applied only when the slider reports
			// a value through run().
			Slider slider = (Slider) control;
			return execute(slider.getCur(), slider);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

		private boolean execute(int alpha, Slider slider) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45653;
			if (context.IsChartTextProperty()) {
				parameterId = 39208;
			}
			HclAppAction appAction = context.mHclViewLayout.getAppAction(parameterId);
			if (appAction == null) {
				return false;
			}
			HncParameterSet rootParameterSet = getDefaultShapeSet(appAction);
			HncParameterSet textBox = null;
			HncParameterSet textBoxLine = null;
			HncParameterSet textBoxLineSolidFill = null;
			HncParameterSet color = null;
			try {
				textBox = rootParameterSet.getItemSet(40963);
				textBoxLine = textBox.getItemSet(40971);
				textBoxLineSolidFill = textBoxLine.getItemSet(40963);
				color = textBoxLineSolidFill.getItemSet(40962);
			} catch (Exception ignore) {
			}
			if (textBox == null) {
				textBox = new HncParameterSet(32789);
			}
			if (textBoxLine == null) {
				textBoxLine = new HncParameterSet(32788);
			}
			if (textBoxLineSolidFill == null) {
				textBoxLineSolidFill = new HncParameterSet(32783);
			}
			// When the current outline has no color set, the color is read from the outline color
			// picker on the selected tab. This lookup is outside the try, so if it throws, the
			// exception leaves run().
			if (color == null) {
				color = UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem()
										.findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(),
												"{IDC_WS_TextOutlineColorPicker}")), null);
			}
			// The cast happens before the division, so integer division does not truncate the
			// value. A slider value of 35 gives 0.35, where 35 / 100 would give 0.
			textBoxLineSolidFill.setFloat(40961, 10, (float) alpha / 100);
			textBoxLineSolidFill.setItemSet(40962, color);
			textBoxLine.setUInt(40962, 6, 1);
			textBoxLine.setItemSet(40963, textBoxLineSolidFill);
			textBox.setItemSet(40971, textBoxLine);
			rootParameterSet.setItemSet(40963, textBox);
			
			return executeSetAction(appAction, rootParameterSet);
		}
	}

	// Text Fill
	public class WsTextFillTextureListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			// The action runs first. After that the index is added to the recent list and the
			// selection is reset to -1, so no item stays highlighted.
			List list = (List) control;
			boolean returnValue = execute(list.getSelectedIndex());
			list.addRecent(list.getSelectedIndex());
			list.setSelectedIndex(-1);
			return returnValue;
		}

		@Override
		public boolean run(Context context, Command command) {
			
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			// In preview, the candidate index comes in the LParam of the live preview data.
			return execute((int) livePreviewData.getLParam());
		}

		private boolean execute(int index) {
			// -1 means no selection. This is also the value run() leaves behind after each pick.
			if (index == -1) {
				return false;
			}
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45665;
			if (context.IsChartTextProperty()) {
				parameterId = 39220;
			}
			return context.mHclViewLayout.executeActionWithArgs(parameterId, 0, index);
		}
	}

	public class WsTextFillTextureListComboActor implements IActor {
		@Override
		public boolean run(IControl control) {
			// Unlike the List actor, the combo does not record the pick as recent. It only clears
			// the selection.
			ListCombo listCombo = (ListCombo) control;
			boolean returnValue = execute(listCombo.getSelectedIndex());
			listCombo.setSelectedIndex(-1);
			return returnValue;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return execute((int) livePreviewData.getLParam());
		}

		private boolean execute(int index) {
			if (index == -1) {
				return false;
			}
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45665;
			if (context.IsChartTextProperty()) {
				parameterId = 39220;
			}
			return context.mHclViewLayout.executeActionWithArgs(parameterId, 0, index);
		}
	}

	public class WsTextFillImageFromGalleryActor implements IActor {
		@Override
		public boolean run(IControl control) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			// The request code 24629 marks this pick when the activity gets its result. The camera
			// path uses 24630 so the two can be told apart.
			Intent intent = new Intent("android.intent.action.PICK");
			intent.setType("vnd.android.cursor.dir/image");
			context.startActivityForResult(intent, 24629);
			return true;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	public class WsTextFillImageFromCameraActor implements IActor {
		@Override
		public boolean run(IControl control) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// A random UUID name keeps each capture from clashing with an earlier entry of the
			// same title.
			String strUUID = UUID.randomUUID().toString();
			String dstImgName = strUUID + ".png";
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, dstImgName);
			values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
			// An empty MediaStore entry is inserted first to get a URI. The camera then writes the
			// full image to it through EXTRA_OUTPUT.
			Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			// The URI is stored on the activity before the camera starts. With EXTRA_OUTPUT set,
			// the returned intent cannot be relied on to carry the image location.
			context.setUUIDImageUri(imageUri);
			context.startActivityForResult(intent, 24630);
			return true;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	public class WsTextFillImageTileModeActor implements IActor {
		@Override
		public boolean run(IControl control) {
			try {
				Check check = (Check) control;
				return execute(check.getControlChecked());
			} catch (Exception ignore) {
			}
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

		/**
		 * Only modes 1 and 2 make a change. Any other value returns false before anything is
		 * written.
		 */
		private boolean execute(int mode) {
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45653;
			if (context.IsChartTextProperty()) {
				parameterId = 39208;
			}
			HclAppAction appAction = context.mHclViewLayout.getAppAction(parameterId);
			if (appAction == null) {
				return false;
			}
			HncParameterSet rootParameterSet = getDefaultShapeSet(appAction);
			HncParameterSet fill = null;
			HncParameterSet imageBrush = null;
			try {
				fill = rootParameterSet.getItemSet(40962);
				imageBrush = fill.getItemSet(40966);
			} catch (Exception ignore) {
			}
			if (fill == null) {
				fill = new HncParameterSet(32788);
			}
			if (imageBrush == null) {
				// Unlike the alpha actor, a missing image brush here is built from the default
				// image brush set, not as an empty set.
				imageBrush = UpdateUtil.defaultImageBrushSet(imageBrush);
			}
			if (mode == 1) {
				imageBrush.setUInt(40966, 6, 0);
			} else if (mode == 2) {
				// Mode 2 writes a source rect with all four values at 0 and sets 40966 to 1. Mode
				// 1 only sets 40966 to 0 and leaves any existing source rect in place.
				HncParameterSet sourceRect = new HncParameterSet(32769);
				sourceRect.setFloat(40961, 10, 0.0f);
				sourceRect.setFloat(40962, 10, 0.0f);
				sourceRect.setFloat(40963, 10, 0.0f);
				sourceRect.setFloat(40964, 10, 0.0f);
				imageBrush.setItemSet(40972, sourceRect);
				imageBrush.setUInt(40966, 6, 1);
			} else {
				return false;
			}
			// The image-brush actors always write 3 here and the hatch actors always write 4. This
			// value must agree with the brush that is attached below.
			fill.setUInt(40962, 6, 3);
			fill.setItemSet(40966, imageBrush);
			rootParameterSet.setItemSet(40962, fill);
			return executeSetAction(appAction, rootParameterSet);
		}
	}

	public class WsTextFillImageAlphaActor implements IActor {
		@Override
		public boolean run(IControl control) {
			try {
				Slider slider = (Slider) control;
				return execute((float) slider.getCur());
			} catch (Exception ignore) {
			}
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

		private boolean execute(float alpha) {
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45653;
			if (context.IsChartTextProperty()) {
				parameterId = 39208;
			}
			HclAppAction appAction = context.mHclViewLayout.getAppAction(parameterId);
			if (appAction == null) {
				return false;
			}
			HncParameterSet rootParameterSet = getDefaultShapeSet(appAction);
			HncParameterSet fill = null;
			HncParameterSet imageBrush = null;
			HncParameterSet alphaPoint = null;
			HncParameterSet color = null;
			try {
				fill = rootParameterSet.getItemSet(40962);
				imageBrush = fill.getItemSet(40966);
				alphaPoint = imageBrush.getItemSet(40974);
				color = alphaPoint.getItemSet(40962);
			} catch (Exception e) {
			}
			if (fill == null) {
				fill = new HncParameterSet(32788);
			}
			// A missing brush, alpha point or color is created empty, so only the alpha value is
			// set on it.
			if (imageBrush == null) {
				imageBrush = new HncParameterSet(32787);
			}
			if (alphaPoint == null) {
				alphaPoint = new HncParameterSet(32782);
			}
			if (color == null) {
				color = new HncParameterSet(32773);
			}
			// A slider value of 80 stores 0.8 as the color's 40961 value. The cast is done before
			// the division, so the fraction is kept.
			color.setFloat(40961, 10, (float) alpha / 100);
			alphaPoint.setItemSet(40962, color);
			imageBrush.setItemSet(40974, alphaPoint);
			fill.setUInt(40962, 6, 3);
			fill.setItemSet(40966, imageBrush);
			rootParameterSet.setItemSet(40962, fill);
			return executeSetAction(appAction, rootParameterSet);
		}
	}

	// Text Hatch
	public class WsTextHatchPresetListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			boolean returnValue = execute(list.getSelectedIndex());
			list.addRecent(list.getSelectedIndex());
			list.setSelectedIndex(-1);
			return returnValue;
		}

		@Override
		public boolean run(Context context, Command command) {
			
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return execute((int) livePreviewData.getLParam());
		}

		/**
		 * The preset index goes to the action as given, with no -1 check like the texture actors
		 * have.
		 */
		private boolean execute(int index) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45664;
			if (context.IsChartTextProperty()) {
				parameterId = 39219;
			}
			return context.mHclViewLayout.executeActionWithArgs(parameterId, 0, index);
		}
	}

	public class WsTextHatchForegroundColorListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			try {
				ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) control;
				HncParameterSet hncParameterSet = UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null);
				return execute(hncParameterSet);
			} catch (Exception ignore) {
			}
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			HncParameterSet hncParameterSet = UpdateUtil.getColorSetFromColorPickPreview(null, null, livePreviewData);
			return execute(hncParameterSet);
		}

		/**
		 * Shared build for the hatch foreground color. It reuses an existing fill and hatch brush
		 * when they exist, so the other hatch fields stay as they were.
		 */
		private boolean execute(HncParameterSet hncParameterSet) {
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45653;
			if (context.IsChartTextProperty()) {
				parameterId = 39208;
			}
			HclAppAction appAction = context.mHclViewLayout.getAppAction(parameterId);
			if (appAction == null) {
				return false;
			}
			HncParameterSet rootParameterSet = getDefaultShapeSet(appAction);
			HncParameterSet fill = null;
			HncParameterSet hatchBrush = null;
			try {
				fill = rootParameterSet.getItemSet(40962);
				hatchBrush = fill.getItemSet(40965);
			} catch (Exception ignore) {
			}
			if (fill == null) {
				fill = new HncParameterSet(32788);
			}
			if (hatchBrush == null) {
				hatchBrush = new HncParameterSet(32786);
			}
			// The foreground color goes to hatch item 40962 and the background color goes to 40963
			// in WsTextHatchBackgroundColorListActor. Their alphas are 40964 and 40965.
			hatchBrush.setItemSet(40962, hncParameterSet);
			fill.setUInt(40962, 6, 4);
			fill.setItemSet(40963, hatchBrush);
			rootParameterSet.setItemSet(40962, fill);
			return executeSetAction(appAction, rootParameterSet);
		}
	}

	public class WsTextHatchForegroundAlphaActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Slider slider = (Slider) control;
			return execute(slider.getCur(), slider);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

		private boolean execute(int alpha, Slider slider) {
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45653;
			if (context.IsChartTextProperty()) {
				parameterId = 39208;
			}
			HclAppAction appAction = context.mHclViewLayout.getAppAction(parameterId);
			if (appAction == null) {
				return false;
			}
			HncParameterSet rootParameterSet = getDefaultShapeSet(appAction);
			HncParameterSet fill = null;
			HncParameterSet hatchBrush = null;
			try {
				fill = rootParameterSet.getItemSet(40962);
				hatchBrush = fill.getItemSet(40965);
			} catch (Exception ignore) {
			}
			if (fill == null) {
				fill = new HncParameterSet(32788);
			}
			if (hatchBrush == null) {
				hatchBrush = new HncParameterSet(32786);
			}
			// A slider value of 50 stores 0.5. Only the foreground alpha field is written, and the
			// hatch color sets are left as found.
			hatchBrush.setFloat(40964, 10, (float) alpha / 100);
			fill.setUInt(40962, 6, 4);
			fill.setItemSet(40963, hatchBrush);
			rootParameterSet.setItemSet(40962, fill);
			return executeSetAction(appAction, rootParameterSet);
		}
	}

	public class WsTextHatchBackgroundColorListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			try {
				ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) control;
				HncParameterSet hncParameterSet = UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null);
				return execute(hncParameterSet);
			} catch (Exception ignore) {
			}
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			HncParameterSet hncParameterSet = UpdateUtil.getColorSetFromColorPickPreview(null, null, livePreviewData);
			return execute(hncParameterSet);
		}

		private boolean execute(HncParameterSet hncParameterSet) {
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45653;
			if (context.IsChartTextProperty()) {
				parameterId = 39208;
			}
			HclAppAction appAction = context.mHclViewLayout.getAppAction(parameterId);
			if (appAction == null) {
				return false;
			}
			HncParameterSet rootParameterSet = getDefaultShapeSet(appAction);
			HncParameterSet fill = null;
			HncParameterSet hatchBrush = null;
			try {
				fill = rootParameterSet.getItemSet(40962);
				hatchBrush = fill.getItemSet(40965);
			} catch (Exception ignore) {
			}
			if (fill == null) {
				fill = new HncParameterSet(32788);
			}
			if (hatchBrush == null) {
				hatchBrush = new HncParameterSet(32786);
			}
			hatchBrush.setItemSet(40963, hncParameterSet);
			fill.setUInt(40962, 6, 4);
			fill.setItemSet(40963, hatchBrush);
			rootParameterSet.setItemSet(40962, fill);
			return executeSetAction(appAction, rootParameterSet);
		}
	}

	public class WsTextHatchBackgroundAlphaActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Slider slider = (Slider) control;
			return execute(slider.getCur(), slider);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

		private boolean execute(int alpha, Slider slider) {
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45653;
			if (context.IsChartTextProperty()) {
				parameterId = 39208;
			}
			HclAppAction appAction = context.mHclViewLayout.getAppAction(parameterId);
			if (appAction == null) {
				return false;
			}
			HncParameterSet rootParameterSet = getDefaultShapeSet(appAction);
			HncParameterSet fill = null;
			HncParameterSet hatchBrush = null;
			try {
				fill = rootParameterSet.getItemSet(40962);
				hatchBrush = fill.getItemSet(40965);
			} catch (Exception ignore) {
			}
			if (fill == null) {
				fill = new HncParameterSet(32788);
			}
			if (hatchBrush == null) {
				hatchBrush = new HncParameterSet(32786);
			}
			// This is the same scaling as the foreground alpha, written to the background alpha
			// field: 50 becomes 0.5.
			hatchBrush.setFloat(40965, 10, (float) alpha / 100);
			fill.setUInt(40962, 6, 4);
			fill.setItemSet(40963, hatchBrush);
			rootParameterSet.setItemSet(40962, fill);
			return executeSetAction(appAction, rootParameterSet);
		}
	}
}
