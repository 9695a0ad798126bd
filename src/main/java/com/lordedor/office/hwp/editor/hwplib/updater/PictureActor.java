/*
 * Keeps the picture controls of the editor in step with the current selection. Most nested
 * updaters enable their control only when ShapeWSUtil reports a picture. The preset toggle buttons
 * read the picture attributes into a ShapeFillAttr and check themselves when the effect,
 * brightness and contrast match a preset. The spin updaters run action 35746 and read a value from
 * the nested set 615. The list updaters ask the app for a group UI index and split it into a list
 * part and an item part. Each parameter set is emptied with removeAll once it has been read.
 */
package com.lordedor.office.hwp.editor.hwplib.updater;

import android.app.Activity;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncAction;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.actor.ShapeFillAttr;
import com.lordedor.office.hwp.editor.hwplib.actor.ShapeWSUtil;

public class PictureActor implements IUpdater {

	/**
	 * Does nothing here, because the refreshing is done by each nested updater's updateUi. These
	 * are inner classes, so creating one needs an enclosing PictureActor.
	 */
	@Override
	public void updateView(IControl control, int index) {
	}
	
	/**
	 * Toggle button that is checked only when the selected picture has effect, brightness and
	 * contrast all equal to zero.
	 */
	public class PictureNoEffectUpdater extends HwpUpdater {
		@Override
		protected void updateUi(IControl control, int index) {
			boolean isPicture = ShapeWSUtil.isPicture();
			control.setControlEnabled(isPicture);

			ShapeFillAttr pictureAttr = new ShapeFillAttr();
			ShapeWSUtil.ShapeObject.getPictureAttr(pictureAttr);
			
			boolean isNoEffect = ((pictureAttr.mPicEffect == 0)
					&& (pictureAttr.mBrightness == 0) 
					&& (pictureAttr.mContrast == 0));
			
			((Button)control).setToggle(true);
			((Button)control).setChecked(isNoEffect);
		}
	}

	/**
	 * Only follows whether a picture is selected; no checked state is computed for this button.
	 */
	public class PictureGrayscaleUpdater extends HwpUpdater {
		@Override
		protected void updateUi(IControl control, int index) {
			boolean isPicture = ShapeWSUtil.isPicture();
			control.setControlEnabled(isPicture);
		}
	}

	/**
	 * Same as grayscale: the button is enabled or disabled, and its checked state is left
	 * untouched.
	 */
	public class PictureBlackAndWhiteUpdater extends HwpUpdater {
		@Override
		protected void updateUi(IControl control, int index) {
			boolean isPicture = ShapeWSUtil.isPicture();
			control.setControlEnabled(isPicture);
		}
	}

	/**
	 * Selects the current border style in a list, using the group UI index computed for action
	 * 35746 and this control's command.
	 */
	public class PictureBorderStyleListUpdater extends HwpUpdater {

		@Override
		protected void updateUi(IControl control, int index) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			activity.getHwpView().getSelectionType();

			boolean isPicture = ShapeWSUtil.isPicture();
			control.setControlEnabled(isPicture);

			List viewList = (List) control;
			if (viewList == null)
				return;
			
			HncAction action = activity.getHwpApp().createAction(35746);
			HncParameterSet parameterSet = new HncParameterSet(action.getSetId());
			action.isDefault(parameterSet);
			
			String command = control.getCommand();
			// The command string picks the actor index that getFrameGroupUIIndex needs, so the
			// control's command must be present in the actor map.
			int actorIndex = getCmdActorMap().get(command);
			int groupUiIndex = activity.getHwpApp().getFrameGroupUIIndex(actorIndex, parameterSet);
			parameterSet.removeAll(0);
			
			// Only the remainder after dividing by 100 is used. A group index of 203 selects item
			// 3, and the hundreds part is ignored, unlike in the brightness and contrast lists.
			int selectItemIndex = groupUiIndex % 100;

			viewList.setSelectedIndex(selectItemIndex);
		}
	}
	
	/**
	 * Shows or hides the control, instead of enabling it, depending on whether the activity
	 * reports a selected picture.
	 */
	public class EffectPictureUpdater extends HwpUpdater {
		@Override
		protected void updateUi(IControl control, int index) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			
			boolean isPictureSelection = activity.isSelectedPicture();
			// 0 shows the control, 8 hides it
			int visible =  isPictureSelection ? 0 : 8;
			control.setControlVisible(visible);
		}
	}

	/**
	 * Spin that shows the brightness value of the selected picture.
	 */
	public class BrightnessComboUpdater extends HwpUpdater {
		@Override
		protected void updateUi(IControl control, int index) {
			Spin itemSpin = (Spin) control;
			if (itemSpin == null)
				return;

			// Enabling happens before the early returns below, so the enabled state is updated
			// even when the activity, the action or the query is unavailable.
			boolean isPicture = ShapeWSUtil.isPicture();
			control.setControlEnabled(isPicture);
			
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return;

			HwpAction action = activity.createAction(35746);
			if(action == null)
				return;
			
			HncParameterSet paramSet = new HncParameterSet(518);
			// If executing with the parameter set fails, the spin keeps the value it showed
			// before.
			if (!action.executeWithParams(paramSet))
				return;
			
			// The value is read as item 16417 of the nested set. The nested set is emptied before
			// the outer one, and the spin changes only if that set exists.
			if (paramSet.itemExists(615)) {
				HncParameterSet pictureParamSet = paramSet.getItemSet(615);
				int currentIndex = pictureParamSet.getInt(16417);
				pictureParamSet.removeAll(0);
							
				itemSpin.setCur(currentIndex);
			}
			paramSet.removeAll(0);
		}
	}

	/**
	 * Works like the brightness spin, but reads item 16418 from the nested set.
	 */
	public class ContrastComboUpdater extends HwpUpdater {
		@Override
		protected void updateUi(IControl control, int index) {
			Spin itemSpin = (Spin) control;
			if (itemSpin == null)
				return;

			boolean isPicture = ShapeWSUtil.isPicture();
			control.setControlEnabled(isPicture);
			
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return;

			HwpAction action = activity.createAction(35746);
			if(action == null)
				return;
			
			HncParameterSet paramSet = new HncParameterSet(518);
			if (!action.executeWithParams(paramSet))
				return;
			
			if (paramSet.itemExists(615)) {
				HncParameterSet pictureParamSet = paramSet.getItemSet(615);
				int currentIndex = pictureParamSet.getInt(16418);
				pictureParamSet.removeAll(0);
							
				itemSpin.setCur(currentIndex);
			}
			paramSet.removeAll(0);
		}
	}

	/**
	 * Toggle that is checked only for the watermark preset: no effect, brightness 70 and contrast
	 * -50. For example, brightness 70 with contrast 0 leaves it unchecked.
	 */
	public class PictureWatermarkUpdater extends HwpUpdater {
		@Override
		protected void updateUi(IControl control, int index) {
			boolean isPicture = ShapeWSUtil.isPicture();
			control.setControlEnabled(isPicture);

			ShapeFillAttr pictureAttr = new ShapeFillAttr();
			ShapeWSUtil.ShapeObject.getPictureAttr(pictureAttr);
			
			boolean isWatermark = ((pictureAttr.mPicEffect == 0)
					&& (pictureAttr.mBrightness == 70) 
					&& (pictureAttr.mContrast == -50));
			
			((Button)control).setToggle(true);
			((Button)control).setChecked(isWatermark);
		}
	}

	/**
	 * One updater class serves two lists, told apart by view id; each list only shows a selection
	 * when the hundreds part of the group index names it.
	 */
	public class BrightnessListUpdater extends HwpUpdater {
		private final String BRIGHTNESS = "{IDC_Bright}";
		private final String DARKNESS = "{IDC_Dark}";

		/**
		 * Maps the view id found for each string key to list number 0 or 1, which is compared with
		 * the hundreds part of the group UI index.
		 */
		private SparseArray<Integer> brightnessMap;

		/**
		 * Needs FrameEngine to already have a frame activity and a string manager, because both
		 * are used here to look up the two view ids.
		 */
		public BrightnessListUpdater() {
			brightnessMap = new SparseArray<Integer>();
			Activity activity = FrameEngine.getInstance()
					.getFrameActivity();
			StringManager stringManager = FrameEngine.getInstance()
					.getStringManager();
			brightnessMap.append(stringManager.getIdByString(activity, BRIGHTNESS), 0);
			brightnessMap.append(stringManager.getIdByString(activity, DARKNESS), 1);
		}

		@Override
		protected void updateUi(IControl control, int index) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance()
					.getFrameActivity();

			List viewList = (List) control;
			if (viewList == null || activity == null)
				return;
			
			// The selection is cleared first, so a list whose number does not match, or a control
			// with view id 0, ends up with nothing selected.
			viewList.setSelectedIndex(-1);
			
			if (control.getViewId() == 0) 
				return;
			
			HncAction action = activity.getHwpApp().createAction(35746);
			HncParameterSet paramSet = new HncParameterSet(action.getSetId());
			action.isDefault(paramSet);
			// The action is released right after isDefault; only the parameter set is used from
			// here on.
			action.release();
			
			String command = control.getCommand();
			int actorIndex = getCmdActorMap().get(command);
			
			int groupUIIndex = activity.getHwpApp().getFrameGroupUIIndex(actorIndex, paramSet);
			paramSet.removeAll(0);
			
			// The index packs list and item as list times 100 plus item. For 103 this gives list 1
			// and item 3, so item 3 is selected only in the list mapped to 1. For -1 it gives list
			// 0 and item -1, so nothing is selected.
			int selectListIndex = groupUIIndex / 100;
			int selectItemIndex = groupUIIndex % 100;

			if (selectListIndex != -1 && selectItemIndex != -1) {
				if (selectListIndex == brightnessMap.get(control.getViewId())) 
					viewList.setSelectedIndex(selectItemIndex);
			}
		}
	}

	/**
	 * Works like the brightness list, with the high and low contrast lists mapped to 0 and 1.
	 */
	public class ContrastListUpdater extends HwpUpdater {
		private final String HIGHCONTRAST = "{IDC_HightContrast}";
		private final String LOWCONTRAST = "{IDC_LowContrast}";

		private SparseArray<Integer> contrastMap;

		public ContrastListUpdater() {
			contrastMap = new SparseArray<Integer>();
			Activity activity = FrameEngine.getInstance()
					.getFrameActivity();
			StringManager stringManager = FrameEngine.getInstance()
					.getStringManager();
			contrastMap.append(
					stringManager.getIdByString(activity, HIGHCONTRAST), 0);
			contrastMap.append(
					stringManager.getIdByString(activity, LOWCONTRAST), 1);
		}

		@Override
		protected void updateUi(IControl control, int index) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance()
					.getFrameActivity();

			List viewList = (List) control;
			if (viewList == null || activity == null)
				return;
			
			viewList.setSelectedIndex(-1);
			
			if (control.getViewId() == 0) 
				return;
			
			HncAction action = activity.getHwpApp().createAction(35746);
			HncParameterSet paramSet = new HncParameterSet(action.getSetId());
			action.isDefault(paramSet);
			action.release();

			String command = control.getCommand();
			int actorIndex = getCmdActorMap().get(command);
			
			int groupUIIndex = activity.getHwpApp().getFrameGroupUIIndex(actorIndex, paramSet);
			paramSet.removeAll(0);
			
			int selectListIndex = groupUIIndex / 100;
			int selectItemIndex = groupUIIndex % 100;

			if (selectListIndex != -1 && selectItemIndex != -1) {
				if (selectListIndex == contrastMap.get(control.getViewId())) 
					viewList.setSelectedIndex(selectItemIndex);
			}
		}
	}
}
