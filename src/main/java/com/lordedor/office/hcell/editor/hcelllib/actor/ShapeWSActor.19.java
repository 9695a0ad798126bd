package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import java.util.UUID;

// Workspace actors for shape alignment, camera and image insertion,
// and the list, slider, check and color commands.
public class ShapeWSActor {

	/**
	 * Handles the no-fill button. When the button reads as checked, the fill is cleared. Otherwise
	 * the button is set back to checked, so pressing it again never turns fill back on.
	 */
	public class WsObjectNoFillActor implements IActor {
		@Override
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null) {
				return false;
			}

			boolean isNowBind = true;
			Button button = (Button) control;

			if (button.getChecked() == true) {
				// Clear the fill color, then apply it
				activity.mHclViewLayout.propertyManager.setEnginePropertyColor(45442, 0x00000000);
				// The color property must be set before executeCommand runs. The command's result
				// becomes the return value.
				isNowBind = activity.mHclViewLayout.executeCommand(45442);
			} else {
				// In this branch the shape is left untouched, and isNowBind keeps its initial
				// true.
				button.setChecked(true);
			}
			return isNowBind;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}

	public class WsObjectSolidAlphaActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_SliderActor.sliderCommand(control, 0);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}

	/**
	 * The index passed to WS_ListActor selects the list. run and preview must use the same index
	 * so the preview matches what the commit applies.
	 */
	public class StyleListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 0);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return WS_ListActor.listCommandPreview(0, preview);
		}
	}

	/**
	 * Color lists go through WS_ColorListActor, with index 0 here and 1 for the outline list.
	 * Those indices are separate from the WS_ListActor ones.
	 */
	public class ShapeColorListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_ColorListActor.listCommand(control, 0);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return WS_ColorListActor.listCommandPreview(0, preview);
		}
	}

	public class OutlineColorListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_ColorListActor.listCommand(control, 1);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return WS_ColorListActor.listCommandPreview(1, preview);
		}
	}

	public class PresetListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 2);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return WS_ListActor.listCommandPreview(2, preview);
		}
	}

	public class TextureListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 3);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return WS_ListActor.listCommandPreview(3, preview);
		}
	}

	public class NeonPresetListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 10);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return WS_ListActor.listCommandPreview(10, preview);
		}
	}

	/**
	 * WS_CheckActor index 0 here and 1 for rotate-with-shape. Neither check command has a preview.
	 */
	public class ImageTileModeActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_CheckActor.checkCommand(control, 0);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}

	public class ImageRotateWithShapeActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_CheckActor.checkCommand(control, 1);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}

	public class InsertWSImageBrushActor implements IActor {
		private String intentType;

		@Override
		public boolean run(IControl control) {
			intentType = "vnd.android.cursor.dir/image";

			// The user picks an existing picture. The choice comes back to the hosting activity's
			// onActivityResult under request code 24615.
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType(intentType);

			// The cast requires the button's context to be an Activity.
			Button button = (Button) control;
			((Activity) button.getContext()).startActivityForResult(intent,
					24615);
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}

	public class InsertWSCameraActor implements IActor {

		@Override
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null) {
				return false;
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// A random UUID title keeps repeated captures from sharing a name.
			String filename = UUID.randomUUID().toString() + ".png";
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, filename);
			values.put(MediaStore.Images.Media.DESCRIPTION,
					"Image capture by camera");
			// The MediaStore row is created before the camera starts. Passing its uri as
			// EXTRA_OUTPUT makes the capture land at a location known in advance.
			Uri uri = activity.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			// The uri is kept on the activity because the result for request 24616 is delivered to
			// the activity, not to this actor.
			activity.setUUIDImageUri(uri);
			activity.startActivityForResult(intent, 24616);
			// Unlike the picker actor, this actor returns true once the camera is launched.
			return true;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}

	/**
	 * Keeps the alignment buttons exclusive by hand. The other alignment buttons on the selected
	 * tab are unchecked before the action runs.
	 */
	public class WsAlignmentLeftActor implements IActor {

		@Override
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null) {
				return false;
			}

			HclAppAction pAppAction;

			pAppAction = activity.mHclViewLayout.getAppAction(53968);
			// With no app action for this id, no button is unchecked and nothing runs.
			if (null == pAppAction) {
				return false;
			}

			HncParameterSet input = new HncParameterSet(
					23043);

			Button button = (Button) control;
			TabItem selectTab = FrameEngine.getInstance().getFrame()
					.getWorkspace().getSelectItem().findWorkspaceItemTab()
					.getSelectedTabItem();

			// Uncheck the other alignment buttons
			StringManager sm = FrameEngine.getInstance().getStringManager();
			int otherItem1 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentCenter}");
			int otherItem2 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentRight}");
			int otherItem3 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentBoth}");
			int otherItem4 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentDistribution}");

			Button button1 = (Button) selectTab.findById(otherItem1);
			Button button2 = (Button) selectTab.findById(otherItem2);
			Button button3 = (Button) selectTab.findById(otherItem3);
			Button button4 = (Button) selectTab.findById(otherItem4);

			button1.setChecked(false);
			button2.setChecked(false);

			// Both and Distribution are null-checked, so they may be absent from the selected tab.
			// Center and Right are used without a check, so they must be found.
			if (null != button3) {
				button3.setChecked(false);
			}

			if (null != button4) {
				button4.setChecked(false);
			}

			// All three alignment actors pass the same parameter set id, 23043. Only the action id
			// given to getAppAction differs.
			pAppAction.execute(input);

			// The view is redrawn after the engine change so the sheet shows the new alignment.
			activity.updateViewAll();

			// Returns false even after the alignment has run.
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}

	/**
	 * Center unchecks only Left and Right. The Both and Distribution buttons keep their state.
	 */
	public class WsAlignmentCenterActor implements IActor {

		@Override
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null) {
				return false;
			}

			HclAppAction pAppAction;

			pAppAction = activity.mHclViewLayout.getAppAction(53969);
			if (null == pAppAction) {
				return false;
			}

			HncParameterSet input = new HncParameterSet(
					23043);

			Button button = (Button) control;
			TabItem selectTab = FrameEngine.getInstance().getFrame()
					.getWorkspace().getSelectItem().findWorkspaceItemTab()
					.getSelectedTabItem();

			// Uncheck the other alignment buttons
			StringManager sm = FrameEngine.getInstance().getStringManager();
			int otherItem1 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentLeft}");
			int otherItem2 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentRight}");

			Button button1 = (Button) selectTab.findById(otherItem1);
			Button button2 = (Button) selectTab.findById(otherItem2);

			button1.setChecked(false);
			button2.setChecked(false);

			pAppAction.execute(input);

			activity.updateViewAll();

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}

	/**
	 * Follows the same steps as left alignment with action 53970, unchecking Left, Center, Both
	 * and Distribution.
	 */
	public class WsAlignmentRightActor implements IActor {

		@Override
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null) {
				return false;
			}

			HclAppAction pAppAction;

			pAppAction = activity.mHclViewLayout.getAppAction(53970);
			if (null == pAppAction) {
				return false;
			}

			HncParameterSet input = new HncParameterSet(
					23043);

			Button button = (Button) control;
			TabItem selectTab = FrameEngine.getInstance().getFrame()
					.getWorkspace().getSelectItem().findWorkspaceItemTab()
					.getSelectedTabItem();

			// Uncheck the other alignment buttons
			StringManager sm = FrameEngine.getInstance().getStringManager();
			int otherItem1 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentLeft}");
			int otherItem2 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentCenter}");
			int otherItem3 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentBoth}");
			int otherItem4 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentDistribution}");

			Button button1 = (Button) selectTab.findById(otherItem1);
			Button button2 = (Button) selectTab.findById(otherItem2);
			Button button3 = (Button) selectTab.findById(otherItem3);
			Button button4 = (Button) selectTab.findById(otherItem4);

			button1.setChecked(false);
			button2.setChecked(false);

			if (null != button3) {
				button3.setChecked(false);
			}

			if (null != button4) {
				button4.setChecked(false);
			}

			pAppAction.execute(input);

			activity.updateViewAll();

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}
}
