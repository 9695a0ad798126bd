/*
 * Holds actors for picture commands. The two list actors map each list's view id to a group
 * position when they are constructed. On run they clear the list selection and pass that position,
 * the selected row and the getCmdActorMap entry for the command name to the frame activity. The
 * two combo actors read a Spin value and write it into nested item set 615, but only when that
 * item exists. The remaining actors declare no members and keep HwpCmdActor's behavior.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

public class PictureActor {
	
	/**
	 * 기능 : 자르기
	 */
	public class CropActor extends HwpCmdActor {
	}

	/**
	 * 기능 : contrast option, Low, High
	 */
	public class ContrastListActor extends HwpCmdActor {

		/**
		 * Keys are view ids resolved from resource names. Values are the position passed to
		 * executeFrameGroupUIAction: 0 for the high-contrast list and 1 for the low-contrast list.
		 */
		private SparseArray<Integer> contrastMap = new SparseArray<Integer>();

		private final String HIGHCONTRAST = "{IDC_HightContrast}";
		private final String LOWCONTRAST = "{IDC_LowContrast}";

		/**
		 * FrameEngine's frame activity and string manager must be available at construction,
		 * because the ids are resolved here once and not on each run.
		 */
		public ContrastListActor() {
			Activity hwpActivity = FrameEngine.getInstance()
					.getFrameActivity();
			StringManager strMgr = FrameEngine.getInstance().getStringManager();

			contrastMap.append(strMgr.getIdByString(hwpActivity, HIGHCONTRAST),
					0);
			contrastMap.append(strMgr.getIdByString(hwpActivity, LOWCONTRAST),
					1);
		}

		@Override
		public boolean run(Context context, Command cmd, IControl control) {
			HwpApcActivity frameActivity = (HwpApcActivity) FrameEngine
					.getInstance().getFrameActivity();
			// Casting null gives null, so the check below still catches a missing control. A
			// control that is not a List throws ClassCastException here.
			List list = (List) control;

			if (list == null || frameActivity == null) {
				return false;
			}

			// A view id of 0 is rejected before the map lookup.
			if (control.getViewId() == 0) {
				return false;
			}

			// Unknown view ids fall back to -1. For example, the list resolved from
			// "{IDC_LowContrast}" gives pos 1, and with row 2 selected the dispatch receives
			// (actor, 1, 2).
			int pos = contrastMap.get(control.getViewId(), -1);
			int index = list.getSelectedIndex();

			if (pos == -1 || index == -1) {
				return false;
			}

			// The selection is cleared only after index has been read, so the row passed below is
			// the one that was picked.
			list.setSelectedIndex(-1);

			// The result of executeFrameGroupUIAction is ignored, and run reports true once pos
			// and index are valid.
			frameActivity.executeFrameGroupUIAction(getCmdActorMap().get(cmd.getName()), pos, index);

			return true;
		}
	}

	/**
	 * 기능 : ContrastCombo어댑터 이미지의 contrast 지정
	 */
	public class ContrastComboActor extends HwpCmdActor {
		@Override
		public void modifySet(
				Context context,
				Command command,
				IControl control, HncParameterSet paramSet) {
			// A null control returns without writing. A control that is not a Spin throws
			// ClassCastException at the cast.
			Spin contrastSpin = (Spin) control;
			if (contrastSpin == null) {
				return;
			}
			int value = 0;
			value = (int) contrastSpin.getCur();

			// Without item 615 nothing is stored, so the contrast value is written only when the
			// caller's set already holds that nested set.
			if (paramSet.itemExists(615)) {
				paramSet.getItemSet(615).setInt(16418, 2, value);
			}
		}
	}

	/**
	 * 기능 : ContrastNone
	 */
	public class NoContrastActor extends HwpCmdActor {
	}

	/**
	 * 기능 : BrightnessCombo어댑터 이미지의 brightness 지정
	 */
	public class BrightnessComboActor extends HwpCmdActor {
		@Override
		public void modifySet(
				Context context,
				Command command,
				IControl control, HncParameterSet paramSet) {
			Spin brightnessSpin = (Spin) control;
			if (brightnessSpin == null) {
				return;
			}
			int value = 0;
			value = (int) brightnessSpin.getCur();

			if (paramSet.itemExists(615)) {
				// Same rule as the contrast combo, except the value goes to item 16417 instead of
				// 16418.
				paramSet.getItemSet(615).setInt(16417, 2, value);
			}
		}
	}

	/**
	 * 기능 : BrightnessList 이미지 brightness값 기존 컨트롤의 값을 변경
	 */
	public class BrightnessListActor extends HwpCmdActor {

		/**
		 * Shaped like contrastMap: the bright list maps to 0 and the dark list to 1.
		 */
		private SparseArray<Integer> brightnessMap = new SparseArray<Integer>();

		private final String BRIGHTNESS = "{IDC_Bright}";
		private final String DARKNESS = "{IDC_Dark}";

		public BrightnessListActor() {
			Activity hwpActivity = FrameEngine.getInstance()
					.getFrameActivity();
			StringManager strMgr = FrameEngine.getInstance().getStringManager();

			brightnessMap.append(strMgr.getIdByString(hwpActivity, BRIGHTNESS),
					0);
			brightnessMap
					.append(strMgr.getIdByString(hwpActivity, DARKNESS), 1);
		}

		@Override
		public boolean run(Context context, Command cmd, IControl control) {
			HwpApcActivity frameActivity = (HwpApcActivity) FrameEngine
					.getInstance().getFrameActivity();
			List list = (List) control;

			if (list == null || frameActivity == null) {
				return false;
			}

			if (control.getViewId() == 0) {
				return false;
			}

			// For example, the dark list with row 0 selected dispatches (actor, 1, 0). An unmapped
			// id or no selection returns false and leaves the list untouched.
			int pos = brightnessMap.get(control.getViewId(), -1);
			int index = list.getSelectedIndex();

			if (pos == -1 || index == -1) {
				return false;
			}

			list.setSelectedIndex(-1);

			frameActivity.executeFrameGroupUIAction(getCmdActorMap().get(cmd.getName()), pos, index);

			return true;
		}
	}

	/**
	 * 기능 : 원래그림
	 */
	public class OriginPictureActor extends HwpCmdActor {

	}

	/**
	 * 기능 : 이미지의 brightness 없음
	 */
	public class NoBrightnessActor extends HwpCmdActor {
	}

	/**
	 * 기능 : Grayscale 지정
	 */
	public class PictureGrayscaleActor extends HwpCmdActor {

	}

	/**
	 * 기능 :Black and white 지정
	 */
	public class PictureBlackAndWhiteActor extends HwpCmdActor {

	}

	/**
	 * 기능 : watermark 지정
	 */
	public class PictureWatermarkActor extends HwpCmdActor {

	}

	/**
	 * 기능 : 원본 지정
	 */
	public class PictureNoEffectActor extends HwpCmdActor {

	}

	/**
	 * 기능 : 테두리선 없음 적용
	 */
	public class PictureBorderStyleNoneActor extends HwpCmdActor {
	}

	/**
	 * 기능 : 테두리선 스타일 적용
	 */
	public class PictureBorderStyleListActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command cmd, IControl control) {
			HwpApcActivity frameActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			List list = (List) control;

			if (list == null || frameActivity == null) {
				return false;
			}

			if (control.getViewId() == 0) {
				return false;
			}

			// There is no id map here. The position is always 0 and only the selected row varies.
			int index = list.getSelectedIndex();

			if (index == -1) {
				return false;
			}
			list.setSelectedIndex(-1);

			// Returns what executeFrameGroupUIAction reports, whereas the contrast and brightness
			// list actors always return true after dispatching.
			return frameActivity.executeFrameGroupUIAction(getCmdActorMap().get(cmd.getName()), 0, index);
		}
	}
}
