/*
 * Inner actor classes that turn the shape workspace's controls (spins, checks, sliders, color
 * pickers, lists, combos and buttons) into edits of a shape command. Most override modifySet,
 * which receives the command's HncParameterSet and writes one or more items into it, usually
 * inside nested item sets that are changed only when they already exist. The others override run:
 * they dispatch an action id through executeFrameGroupUIAction, run named commands, crop the
 * picture directly, or launch Android image-pick and camera intents whose request codes tell the
 * activity how to use the result. Spin lengths are millimetres, converted with
 * UnitConverter.mmToHwpUnit before they are stored.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.lordedor.androidpc.common.control.IControl;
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
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.HwpColorUtil;
import com.lordedor.office.hwp.UnitConverter;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

/**
 * Every actor here is a non-static inner class, so an enclosing ShapeWSActor instance is needed to
 * construct one.
 */
public class ShapeWSActor {
	/**
	 * One actor serves several commands, chosen by command name: width, height, rotation and the
	 * horizontal and vertical position of the selected shape.
	 */
	public class TransformationActor extends HwpCmdActor {

		@Override
		public void modifySet(Context context, Command command, IControl control, HncParameterSet pCommandSet) {
			// cur stays 0 when the control is not a Spin, so a non-spin control writes a zero
			// size, angle or offset.
			double cur = 0;
			if (control instanceof Spin) {
				cur = ((Spin) control).getCur();
			}
			StringManager stringManager = FrameEngine.getInstance().getStringManager();
			// The lock-aspect-ratio check is looked up on the align-and-size tab of the selected
			// workspace item on every call, even for the rotate and position commands that ignore
			// it.
			TabItem tabItem = (TabItem) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findById(stringManager.getIdByString(context, "{IDS_ShapeWS_Tab_AlignAndSize}"));
			Check check = (Check) tabItem.findById(stringManager.getIdByString(context, "{IDC_WS_Lock_Aspect_Ratio}"));
			// Only the checked value 1 counts as locked; every other check state leaves the ratio
			// free.
			boolean isLockRatio = (check.getControlChecked() == 1) ? true : false;
			// The original width and height are read before either item is overwritten, so the
			// ratio below uses the values the set held on entry.
			int orgOriWidth = pCommandSet.getInt(16395);
			int orgOriHeight = pCommandSet.getInt(16397);
			if (command.getName().equals("TransformationWidth")) {
				// The width and height branches do the same steps with the roles swapped: drop
				// item 16448, write flag 4 and the new size, then recompute the other side when
				// the ratio is locked.
				int newWidth = UnitConverter.mmToHwpUnit((float) cur);
				pCommandSet.removeItem(16448);
				pCommandSet.setUInt(16394, 6, 4);
				pCommandSet.setInt(16395, 4, newWidth);
				if (isLockRatio) {
					// With the ratio locked, height = newWidth * origHeight / origWidth; e.g.
					// 20000 x 10000 resized to width 30000 gives 30000 * 10000 / 20000 = 15000. A
					// zero original side is replaced by newWidth, so a 0 x 0 shape comes out
					// square.
					int newWidth2 = ((orgOriWidth == 0) ? newWidth : orgOriWidth);
					int newHeight = ((orgOriHeight == 0) ? newWidth : orgOriHeight);
					pCommandSet.setUInt(16396, 6, 4);
					pCommandSet.setInt(16397, 4,
							((newWidth2 != 0) ? (int) ((long) newWidth * newHeight / newWidth2) : 0));
				}
			} else if (command.getName().equals("TransformationHeight")) {
				int newHeight = UnitConverter.mmToHwpUnit((float) cur);
				pCommandSet.removeItem(16448);
				pCommandSet.setUInt(16396, 6, 4);
				pCommandSet.setInt(16397, 4, newHeight);
				if (isLockRatio) {
					// Mirror of the width case: width = newHeight * origWidth / origHeight; e.g.
					// 20000 x 10000 resized to height 5000 gives 5000 * 20000 / 10000 = 10000.
					int newWidth = ((orgOriWidth == 0) ? newHeight : orgOriWidth);
					int oriHeight = ((orgOriHeight == 0) ? newHeight : orgOriHeight);
					pCommandSet.setUInt(16394, 6, 4);
					pCommandSet.setInt(16395, 4,
							((oriHeight != 0) ? (int) ((long) newHeight * newWidth / oriHeight) : 0));
				}
			} else if (command.getName().equals("TransformationRotate")) {
				// Rotation lives in nested set 619, which is created empty when missing so the
				// write below always has a target.
				if (!pCommandSet.itemExists(619)) {
					pCommandSet.setItemSet(619,
							new HncParameterSet(619));
				}
				HncParameterSet rotateSet = pCommandSet
						.getItemSet(619);
				// The spin value is truncated toward zero by the int cast, e.g. 45.7 is stored as
				// 45.
				rotateSet.setUInt(16390, 6, (int) cur);
			} else if (command.getName().equals("TransformationHoriz")) {
				int newHoriz = UnitConverter.mmToHwpUnit((float) cur);
				// Position values are written with setUInt, while width and height use setInt.
				pCommandSet.setUInt(16389, 6, 4);
				pCommandSet.setUInt(16391, 6, newHoriz);
			} else if (command.getName().equals("TransformationVert")) {
				int newVert = UnitConverter.mmToHwpUnit((float) cur);
				pCommandSet.setUInt(16386, 6, 4);
				pCommandSet.setUInt(16388, 6, newVert);
			} else if (command.getName().equals("TransformationLockRation")) {
			}
		}

	}

	/**
	 * Switches to action 35520 when the list type is 1 or the selection type has either bit 0x08
	 * or 0x10 set; otherwise the action id is left as it was. setAid is called before
	 * super.init().
	 */
	public class WsAlignmentTopActor extends HwpCmdActor {
		@Override
		public boolean init() {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine
					.getInstance().getFrameActivity();
			int selType = activity.getHwpView().getSelectionType();
			int listType = activity.getHwpView().getListType();
			if (listType == 1
					|| (selType & 0x18) != 0) {
				setAid(35520);
			}
			return super.init();
		}
	}

	/**
	 * Same selection test as the top-alignment actor, with action 35521.
	 */
	public class WsAlignmentMidActor extends HwpCmdActor {
		@Override
		public boolean init() {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine
					.getInstance().getFrameActivity();
			int selType = activity.getHwpView().getSelectionType();
			int listType = activity.getHwpView().getListType();
			if (listType == 1
					|| (selType & 0x18) != 0) {
				setAid(35521);
			}

			return super.init();
		}
	}

	/**
	 * Same selection test as the top-alignment actor, with action 35522.
	 */
	public class WsAlignmentBottomActor extends HwpCmdActor {
		@Override
		public boolean init() {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine
					.getInstance().getFrameActivity();
			int selType = activity.getHwpView().getSelectionType();
			int listType = activity.getHwpView().getListType();
			if (listType == 1
					|| (selType & 0x18) != 0) {
				setAid(35522);
			}
			return super.init();
		}
	}

	/**
	 * Chooses the text direction from three toggle buttons that act as a radio group.
	 */
	public class VerticalDirectionActor extends HwpCmdActor {
		/**
		 * Makes the three direction buttons toggles, checks only the pressed one, and returns 0, 1
		 * or 2 for the horizontal, Korean-vertical and all-vertical buttons. If btn matches none
		 * of them, the checked states are left unchanged and 0 is returned.
		 */
		private int setButtonType(Button btn) {
			int ret = 0;
			// The buttons are looked up on the currently selected tab of the workspace item, so
			// they must sit on that tab.
			TabItem vertical = FrameEngine.getInstance().getFrame()
					.getWorkspace().getSelectItem().findWorkspaceItemTab()
					.getSelectedTabItem();
			StringManager stringManager = FrameEngine.getInstance()
					.getStringManager();
			int straightId = stringManager.getIdByString(mActivity,
					"{IDC_WS_TextboxHorz}");
			int rotateId = stringManager.getIdByString(mActivity,
					"{IDC_WS_TextboxVertKor}");
			int rotateEngId = stringManager.getIdByString(mActivity,
					"{IDC_WS_TextboxVertAll}");

			Button straight = (Button) vertical.findById(straightId);
			Button rotate = (Button) vertical.findById(rotateId);
			Button rotateEng = (Button) vertical.findById(rotateEngId);

			straight.setToggle(true);
			rotate.setToggle(true);
			rotateEng.setToggle(true);

			if (btn.getViewId() == straightId) {
				straight.setChecked(true);
				rotate.setChecked(false);
				rotateEng.setChecked(false);
				ret = 0;
			} else if (btn.getViewId() == rotateId) {
				straight.setChecked(false);
				rotate.setChecked(true);
				rotateEng.setChecked(false);
				ret = 1;
			} else if (btn.getViewId() == rotateEngId) {
				straight.setChecked(false);
				rotate.setChecked(false);
				rotateEng.setChecked(true);
				ret = 2;
			}
			return ret;
		}

		@Override
		public boolean init() {
			// The direct path below runs only when the base init fails and a table is selected;
			// otherwise the base result is returned unchanged.
			boolean result = super.init();
			if (result == false) {
				if (mActivity != null && mActivity.isSelectedTable()) {
					if (mControl == null) {
						return result;
					}

					// The pressed control is cast to Button, and its index selects the action id.
					int vertDir = setButtonType((Button) mControl);
					// Index 0 maps to 35711, 1 to 35709 and 2 to 35710; the initial 35709 only
					// stays for an index outside 0..2.
					int aid = 35709;
					switch (vertDir) {
					case 0:
						aid = 35711;
						break;
					case 1:
						aid = 35709;
						break;
					case 2:
						aid = 35710;
						break;
					}

					HwpAction action = mActivity.createAction(aid);
					// A fresh set 518 is filled with defaults by isDefault and executed. The
					// action is released only after it has run, and the set is cleared last.
					HncParameterSet pset = new HncParameterSet(518);
					action.isDefault(pset);
					action.executeWithParams(pset);
					action.release();
					pset.removeAll(0);

					// true reports the command as handled even though the base init failed.
					result = true;
				}
			}
			return result;
		}

		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			// Writes the direction index into key 16384 of nested set 24577. The button states are
			// updated only when that set exists, because setButtonType is called inside the check.
			Button btn = (Button) control;
			if (btn == null) {
				return;
			}

			if (pCommandSet.itemExists(24577)) {
				pCommandSet
						.getItemSet(24577)
						.setUInt(16384, 6, setButtonType(btn));
			}
		}
	}

	/**
	 * Maps the check state onto 16385 of nested set 24577: state 1 writes 1, state 3 writes
	 * nothing, and any other state writes 0.
	 */
	public class WrapTextInShapeActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			Check check = (Check) control;
			if (check == null) {
				return;
			}
			if (pCommandSet.itemExists(24577)) {
				HncParameterSet pShapeSet = pCommandSet
						.getItemSet(24577);
				if (check.getControlChecked() != 3) {
					pShapeSet
							.setUInt(16385, 6, (check
									.getControlChecked() == 1) ? 1
									: 0);
				}
			}
		}
	}

	/**
	 * The four margin actors share one pattern: the spin's millimetres are converted and written
	 * into nested set 24577, if present, under left 16387, top 16389, right 16388 and bottom
	 * 16390.
	 */
	public class MarginLeftSpinActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			Spin spin = (Spin) control;
			if (spin == null) {
				return;
			}
			if (pCommandSet.itemExists(24577)) {
				HncParameterSet pShapeSet = pCommandSet
						.getItemSet(24577);
				pShapeSet.setInt(16387, 4,
						UnitConverter.mmToHwpUnit((float) spin.getCur()));
			}
		}
	}

	public class MarginTopSpinActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			Spin spin = (Spin) control;
			if (spin == null) {
				return;
			}
			if (pCommandSet.itemExists(24577)) {
				HncParameterSet pShapeSet = pCommandSet
						.getItemSet(24577);
				pShapeSet.setInt(16389, 4,
						UnitConverter.mmToHwpUnit((float) spin.getCur()));
			}
		}
	}

	public class MarginRightSpinActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			Spin spin = (Spin) control;
			if (spin == null) {
				return;
			}
			if (pCommandSet.itemExists(24577)) {
				HncParameterSet pShapeSet = pCommandSet
						.getItemSet(24577);
				pShapeSet.setInt(16388, 4,
						UnitConverter.mmToHwpUnit((float) spin.getCur()));
			}
		}
	}

	public class MarginBottomSpinActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			Spin spin = (Spin) control;
			if (spin == null) {
				return;
			}
			if (pCommandSet.itemExists(24577)) {
				HncParameterSet pShapeSet = pCommandSet
						.getItemSet(24577);
				pShapeSet.setInt(16390,
						4,
						UnitConverter.mmToHwpUnit((float) spin.getCur()));
			}
		}
	}

	/**
	 * The color is stored as a nested parameter set built by HwpColorUtil.toParameterSet under
	 * 40963 of set 40971 inside 40964; nothing is written if either outer level is missing.
	 */
	public class ShadowColorListActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			ColorPickerCtrl color = (ColorPickerCtrl) control;
			if (color == null) {
				return;
			}
			int nColor = color.getColor();
			if (pCommandSet.itemExists(40964)) {
				HncParameterSet shapeSet = pCommandSet
						.getItemSet(40964);
				if (shapeSet.itemExists(40971)) {
					shapeSet.getItemSet(40971).setItemSet(
							40963,
							HwpColorUtil.toParameterSet(nColor));
				}
			}
		}
	}

	/**
	 * One actor for the six shadow spins. Their view ids are resolved on each call and matched
	 * against the spin that fired.
	 */
	public class WsEffectShadowCommandActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			StringManager stringManager = FrameEngine.getInstance()
					.getStringManager();
			int nTransparentId = stringManager.getIdByString(context,
					"{IDC_WS_Shadow_Transparency}");
			int nBlurId = stringManager.getIdByString(context,
					"{IDC_WS_Shadow_Blur}");
			int nSizeId = stringManager.getIdByString(context,
					"{IDC_WS_Shadow_Size}");
			int nSkewId = stringManager.getIdByString(context,
					"{IDC_WS_Shadow_Skew}");
			int nDistanceId = stringManager.getIdByString(context,
					"{IDC_WS_Shadow_Distance}");
			int nAngleId = stringManager.getIdByString(context,
					"{IDC_WS_Shadow_Angle}");

			Spin spin = (Spin) control;
			if (spin == null) {
				return;
			}
			if (pCommandSet.itemExists(40964)) {
				HncParameterSet shapeSet = pCommandSet
						.getItemSet(40964);
				if (shapeSet.itemExists(40971)) {
					HncParameterSet set = shapeSet
							.getItemSet(40971);
					// Scaling by field: transparency and size are divided by 100, blur and
					// distance are multiplied by 100 and truncated, and skew and angle are stored
					// unscaled.
					int ctrlId = spin.getViewId();
					double dVal = spin.getCur();
					if (ctrlId == nTransparentId) {
						// The float cast applies to dVal before the division, so 35 becomes 0.35.
						set.setFloat(40962,
								10, (float) dVal / 100);
					} else if (ctrlId == nBlurId) {
						// The value is scaled then truncated: 1.237 becomes 123.7, then 123,
						// stored as 123.0.
						set.setFloat(40964,
								10,
								(float) (int) ((float) dVal * 100));
					} else if (ctrlId == nSizeId) {
						set.setFloat(40971,
								10, (float) dVal / 100);
					} else if (ctrlId == nSkewId) {
						set.setFloat(40968,
								10, (float) dVal);
					} else if (ctrlId == nDistanceId) {
						set.setFloat(40966,
								10,
								(float) (int) ((float) dVal * 100));
					} else if (ctrlId == nAngleId) {
						set.setFloat(40965,
								10, (float) dVal);
					}
				}
			}
		}
	}

	/**
	 * The combo's first entry means no shadow, so the list index is shifted down by one; e.g.
	 * index 0 runs NoShapeShadow, and index 3 passes preset 2 to the action mapped from the
	 * command name.
	 */
	public class WsEffectShadowComboActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();

			ListCombo list = (ListCombo) control;
			if (list == null || activity == null) {
				return false;
			}

			// A control with view id 0 is rejected before the selection is read.
			if (control.getViewId() == 0) {
				return false;
			}

			int index = list.getSelectedIndex();
			int command_index = index - 1;
			// The selection is cleared before acting, so the combo shows no selection afterwards.
			list.setSelectedIndex(-1);
			if (command_index == -1) {
				activity.runCommand("NoShapeShadow");
			} else {
				int aid = getCmdActorMap().get(command.getName());
				return activity.executeFrameGroupUIAction(aid, 0, command_index);
			}
			return true;
		}
	}

	/**
	 * Reflection size is divided by 100 (e.g. 50 gives 0.5), and distance is multiplied by 100 and
	 * truncated, both inside set 40974 of 40964.
	 */
	public class WsEffectReflectionCommandActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			Spin spin = (Spin) control;
			if (spin == null) {
				return;
			}
			if (pCommandSet.itemExists(40964)) {
				HncParameterSet shapeSet = pCommandSet
						.getItemSet(40964);
				if (shapeSet.itemExists(40974)) {
					HncParameterSet set = shapeSet
							.getItemSet(40974);
					int nSizeId = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_Reflection_Size}");
					int nDistanceId = FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context,
									"{IDC_WS_Reflection_Distance}");
					int ctrlId = spin.getViewId();
					double dVal = spin.getCur();
					if (ctrlId == nSizeId) {
						set.setFloat(40973,
								10, (float) dVal / 100);
					} else if (ctrlId == nDistanceId) {
						set.setFloat(40964,
								10,
								(float) (int) ((float) dVal * 100));
					}
				}
			}
		}
	}

	public class WsEffectReflectionComboActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();

			ListCombo list = (ListCombo) control;
			if (list == null || activity == null) {
				return false;
			}

			if (control.getViewId() == 0) {
				return false;
			}

			int index = list.getSelectedIndex();
			int command_index = index - 1;
			list.setSelectedIndex(-1);
			if (command_index == -1) {
				activity.runCommand("NoShapeReflection");
			} else {
				int aid = getCmdActorMap().get(command.getName());
				return activity.executeFrameGroupUIAction(aid, 0, command_index);
			}
			return true;
		}
	}

	/**
	 * Neon size uses the same times-100-and-truncate scaling as shadow blur, e.g. 2.5 gives 250.0.
	 */
	public class WsEffectNeonSizeActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			Spin spin = (Spin) control;
			if (spin == null) {
				return;
			}
			if (pCommandSet.itemExists(40964)) {
				HncParameterSet shapeSet = pCommandSet
						.getItemSet(40964);
				if (shapeSet.itemExists(40972)) {
					shapeSet.getItemSet(40972).setFloat(
							40963, 10,
							(float) (int) ((float) spin.getCur() * 100));
				}
			}
		}
	}

	/**
	 * Neon transparency is divided by 100, so 40 becomes 0.4.
	 */
	public class WsEffectNeonAlphaSpinActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			Spin spin = (Spin) control;
			if (spin == null) {
				return;
			}
			if (pCommandSet.itemExists(40964)) {
				HncParameterSet shapeSet = pCommandSet
						.getItemSet(40964);
				if (shapeSet.itemExists(40972)) {
					shapeSet.getItemSet(40972).setFloat(
							40962, 10,
							(float) spin.getCur() / 100);
				}
			}
		}
	}

	/**
	 * Neon color goes under 40961 of set 40972, where the shadow color uses key 40963.
	 */
	public class NeonColorListActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			ColorPickerCtrl color = (ColorPickerCtrl) control;
			if (color == null) {
				return;
			}

			int nColor = color.getColor();
			if (pCommandSet.itemExists(40964)) {
				HncParameterSet shapeSet = pCommandSet
						.getItemSet(40964);
				if (shapeSet.itemExists(40972)) {
					shapeSet.getItemSet(40972).setItemSet(
							40961,
							HwpColorUtil.toParameterSet(nColor));
				}
			}
		}
	}

	/**
	 * Same shifted-index scheme as the shadow combo; the first entry runs NoShapeGlow.
	 */
	public class WsEffectNeonComboActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			ListCombo list = (ListCombo) control;
			if (list == null || activity == null) {
				return false;
			}

			if (control.getViewId() == 0) {
				return false;
			}

			int index = list.getSelectedIndex();
			int command_index = index - 1;
			list.setSelectedIndex(-1);
			if (command_index == -1) {
				activity.runCommand("NoShapeGlow");
			} else {
				int aid = getCmdActorMap().get(command.getName());
				return activity.executeFrameGroupUIAction(aid, 0, command_index);
			}
			return true;
		}
	}

	/**
	 * Soft-edge size is multiplied by 100 and truncated into 40961 of set 40973.
	 */
	public class WsEffectSoftEdgeCommandActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			Spin spin = (Spin) control;
			if (spin == null) {
				return;
			}
			if (pCommandSet.itemExists(40964)) {
				HncParameterSet shapeSet = pCommandSet
						.getItemSet(40964);
				if (shapeSet.itemExists(40973)) {
					HncParameterSet set = shapeSet
							.getItemSet(40973);
					set.setFloat(40961,
							10,
							(float) (int) ((float) spin.getCur() * 100));
				}
			}

		}
	}

	/**
	 * Same shifted-index scheme as the shadow combo; the first entry runs NoShapeSoftEdge.
	 */
	public class WsEffectSoftEdgeComboActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			ListCombo list = (ListCombo) control;
			if (list == null || activity == null) {
				return false;
			}

			if (control.getViewId() == 0) {
				return false;
			}

			int index = list.getSelectedIndex();
			int command_index = index - 1;
			list.setSelectedIndex(-1);
			if (command_index == -1) {
				activity.runCommand("NoShapeSoftEdge");
			} else {
				int aid = getCmdActorMap().get(command.getName());
				return activity.executeFrameGroupUIAction(aid, 0, command_index);
			}
			return true;
		}
	}

	/**
	 * Handles the effect head buttons by their getId() value rather than their view id.
	 */
	public class WsShapeEffectButtonActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine
					.getInstance().getFrameActivity();
			Button button = (Button) control;
			StringManager stringManager = FrameEngine.getInstance()
					.getStringManager();
			if (activity == null) {
				return false;
			}
			// The first head button clears all four effects with separate commands and stays
			// checked.
			if (button.getId() == stringManager.getIdByString(activity,
					"{IDC_LIST_CONTROL_HEAD_0}")) {
				activity.runCommand("NoShapeShadow");
				activity.runCommand("NoShapeGlow");
				activity.runCommand("NoShapeReflection");
				activity.runCommand("NoShapeSoftEdge");
				button.setChecked(true);
				return true;
			}
			// Heads 1 to 3 run action 53854 with targets 0 to 2, and head 4 runs 53831 with target
			// 0; any other button passes aid -1 and target -1.
			int aid = -1;
			int targetIndex = -1;
			if (button.getId() == stringManager.getIdByString(activity,
					"{IDC_LIST_CONTROL_HEAD_1}")) {
				aid = 53854;
				targetIndex = 0;
			} else if (button.getId() == stringManager.getIdByString(activity,
					"{IDC_LIST_CONTROL_HEAD_2}")) {
				aid = 53854;
				targetIndex = 1;
			} else if (button.getId() == stringManager.getIdByString(activity,
					"{IDC_LIST_CONTROL_HEAD_3}")) {
				aid = 53854;
				targetIndex = 2;
			} else if (button.getId() == stringManager.getIdByString(activity,
					"{IDC_LIST_CONTROL_HEAD_4}")) {
				aid = 53831;
				targetIndex = 0;
			}
			return activity.executeFrameGroupUIAction(aid, 0, targetIndex);
		}
	}

	/**
	 * Opens the image picker; the chosen picture comes back to the activity under request code
	 * 16393.
	 */
	public class PictureChangeActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity activity = (HwpApcActivity) context;
			if (activity == null) {
				return false;
			}
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("vnd.android.cursor.dir/image");
			activity.startActivityForResult(intent,
					16393);
			return true;
		}
	}

	public class PictureCameraActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity activity = (HwpApcActivity) context;
			if (activity == null) {
				return false;
			}
			// The capture intent is launched only when a target file URI could be made, but run
			// reports true either way; code 16392 marks the result as a new camera picture.
			Uri mImageUri = activity.makeCameraImageFileUri();
			if (mImageUri != null) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						mImageUri);
				activity.startActivityForResult(intent,
						16392);

			}
			return true;
		}
	}

	public class PictureCameraChangeActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity activity = (HwpApcActivity) context;
			if (activity == null) {
				return false;
			}
			// Same camera flow as PictureCameraActor, but request code 16407 routes the result to
			// the picture-change handling.
			Uri mImageUri = activity.makeCameraImageFileUri();
			if (mImageUri != null) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						mImageUri);
				activity.startActivityForResult(intent,
						16407);
			}
			return true;
		}
	}

	/**
	 * Applies one crop edge from the spin that fired to the current picture.
	 */
	public class PictureCropActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			int leftId;
			int topId;
			int rightId;
			int bottomId;
			Spin spin = (Spin) control;

			// Each edge's view id is found through the workspace control registered for that
			// edge's string id, and is compared with the firing spin's view id below.
			leftId = FrameEngine
					.getInstance()
					.getFrame()
					.getWorkspace()
					.findById(
							FrameEngine.getInstance().getStringManager()
									.getIdByString(context, "{IDC_WS_Crop_Left}"))
					.getViewId();
			topId = FrameEngine
					.getInstance()
					.getFrame()
					.getWorkspace()
					.findById(
							FrameEngine.getInstance().getStringManager()
									.getIdByString(context, "{IDC_WS_Crop_Top}"))
					.getViewId();
			rightId = FrameEngine
					.getInstance()
					.getFrame()
					.getWorkspace()
					.findById(
							FrameEngine.getInstance().getStringManager()
									.getIdByString(context,
											"{IDC_WS_Crop_Right}")).getViewId();
			bottomId = FrameEngine
					.getInstance()
					.getFrame()
					.getWorkspace()
					.findById(
							FrameEngine.getInstance().getStringManager()
									.getIdByString(context,
											"{IDC_WS_Crop_Bottom}")).getViewId();

			ShapeFillAttr fillAttr = new ShapeFillAttr();
			// The current crop values are read first, so the three edges not matched below are
			// written back unchanged.
			ShapeWSUtil.ShapeObject.getPictureAttr(fillAttr);
			if (spin.getViewId() == leftId) {
				fillAttr.mCropLeft = UnitConverter.mmToHwpUnit((float) spin
						.getCur());
			} else if (spin.getViewId() == topId) {
				fillAttr.mCropTop = UnitConverter.mmToHwpUnit((float) spin
						.getCur());
			} else if (spin.getViewId() == rightId) {
				fillAttr.mCropRight = UnitConverter.mmToHwpUnit((float) spin
						.getCur());
			} else if (spin.getViewId() == bottomId) {
				fillAttr.mCropBottom = UnitConverter.mmToHwpUnit((float) spin
						.getCur());
			}

			ShapeWSUtil.ShapeObject.setPictureCrop(fillAttr);

			HwpApcActivity activity = (HwpApcActivity) FrameEngine
					.getInstance().getFrameActivity();
			// Schedules a view refresh with a zero delay after the crop is applied.
			activity.delayedUpdateView(0);
			return true;
		}
	}

	/**
	 * Unlike the effect combos, the list index is passed through unshifted, no selection (-1)
	 * returns false, and the action id comes from the fixed name "BrightnessList".
	 */
	public class WsPictureBrightnessComboActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine
					.getInstance().getFrameActivity();

			ListCombo list = (ListCombo) control;
			if (list == null || activity == null) {
				return false;
			}

			if (control.getViewId() == 0) {
				return false;
			}

			int index = list.getSelectedIndex();
			if (index == -1) {
				return false;
			}

			// 선택 상태 초기화
			list.setSelectedIndex(-1);

			int aid = getCmdActorMap().get("BrightnessList");
			return activity.executeFrameGroupUIAction(aid, 0, index);
		}
	}

	/**
	 * Same as the brightness combo, with the action id looked up under "ContrastList".
	 */
	public class WsPictureContrastComboActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine
					.getInstance().getFrameActivity();

			ListCombo list = (ListCombo) control;
			if (list == null || activity == null) {
				return false;
			}

			if (control.getViewId() == 0) {
				return false;
			}

			int index = list.getSelectedIndex();
			if (index == -1) {
				return false;
			}

			// 선택 상태 초기화
			list.setSelectedIndex(-1);

			int aid = getCmdActorMap().get("ContrastList");
			return activity.executeFrameGroupUIAction(aid, 0, index);
		}
	}

	/**
	 * Writes the converted pen width under 16387 of the line set returned by getLineSet.
	 */
	public class WsOutlinePenWidthActor extends ShapeWSUtil.WS_ShapeLineActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			Spin spin = (Spin) control;
			HncParameterSet lineSet = getLineSet(pCommandSet);
			lineSet.setInt(16387, 5,
					UnitConverter.mmToHwpUnit((float) spin.getCur()));
		}
	}

	/**
	 * run checks cap button 1 for the first cap control and button 0 for any other, before
	 * delegating to super.run.
	 */
	public class WsOutlinePenCapActor extends ShapeWSUtil.WS_ShapeLineActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			if (control.getViewId() == ShapeWSUtil
					.getIdByString("{IDC_WS_OutlinePenCap1}")) {
				ShapeWSUtil.checkButton(arrPenCap, 1);
			} else {
				ShapeWSUtil.checkButton(arrPenCap, 0);
			}
			return super.run(context, command, control);
		}

		/**
		 * The cap is read back as the checked index of arrPenCap, not from the control passed in.
		 */
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			HncParameterSet lineSet = getLineSet(pCommandSet);
			lineSet.setInt(16388, 5,
					ShapeWSUtil.getCheckedButtonIndex(arrPenCap));
		}
	}

	/**
	 * The list's selected index is stored directly as the begin-arrow style.
	 */
	public class WsOutlineBeginArrowStyleListActor extends ShapeWSUtil.WS_ShapeLineActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			HncParameterSet lineSet = getLineSet(pCommandSet);
			List list = (List) control;
			lineSet.setInt(16389,
					5, list.getSelectedIndex());
		}
	}

	/**
	 * The index is split into row index / 3 and column index % 3, then recombined as row + column
	 * * 3: index 5 gives 1 + 2 * 3 = 7, and index 1 gives 3.
	 */
	public class WsOutlineBeginArrowSizeListActor extends ShapeWSUtil.WS_ShapeLineActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			HncParameterSet lineSet = getLineSet(pCommandSet);
			List list = (List) control;
			int nSize = list.getSelectedIndex();
			// 3x3 list index is transposed into the size value
			nSize = (nSize / 3) + (nSize % 3) * 3;
			lineSet.setInt(16391,
					5, nSize);
		}
	}

	/**
	 * The list's selected index is stored directly as the end-arrow style.
	 */
	public class WsOutlineEndArrowStyleListActor extends ShapeWSUtil.WS_ShapeLineActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			HncParameterSet lineSet = getLineSet(pCommandSet);
			List list = (List) control;
			lineSet.setInt(16390,
					5, list.getSelectedIndex());
		}
	}

	/**
	 * Same transposition as the begin-arrow size, e.g. index 7 gives 2 + 1 * 3 = 5.
	 */
	public class WsOutlineEndArrowSizeListActor extends ShapeWSUtil.WS_ShapeLineActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			HncParameterSet lineSet = getLineSet(pCommandSet);
			List list = (List) control;
			int nSize = list.getSelectedIndex();
			// 3x3 list index is transposed into the size value
			nSize = (nSize / 3) + (nSize % 3) * 3;
			lineSet.setInt(16392, 5,
					nSize);
		}
	}

	/**
	 * The slider value is multiplied by 255 before dividing by 100, so 100 maps to 255 and, in
	 * integer arithmetic, 50 maps to 127.
	 */
	public class WsObjectSolidAlphaActor extends ShapeWSUtil.WS_ShapeSolidBrushActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			Slider slider = (Slider) control;
			HncParameterSet fillSet = getFillSet(pCommandSet);
			fillSet.setUInt(16408, 6,
					slider.getCur() * 255 / 100);
		}
	}

	/**
	 * Same 255/100 scaling as the fill alpha, written to 16396 of the line set.
	 */
	public class WsOutlineSolidAlphaActor extends ShapeWSUtil.WS_ShapeLineActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			Slider slider = (Slider) control;
			HncParameterSet lineSet = getLineSet(pCommandSet);
			lineSet.setUInt(16396, 6,
					slider.getCur() * 255 / 100);
		}
	}

	/**
	 * The picker color is packed with HwpColorUtil.toPackedColor and stored under 16405 of the
	 * fill set.
	 */
	public class HatchColorListActor extends ShapeWSUtil.WS_ShapeSolidBrushActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			ColorPickerCtrl color = (ColorPickerCtrl) control;
			HncParameterSet fillSet = getFillSet(pCommandSet);
			fillSet.setUInt(16405,
					9,
					HwpColorUtil.toPackedColor(color.getColor()));
		}
	}

	/**
	 * The first list entry is shifted to -1 before being stored as the hatch style, and items
	 * 16385 and 16431 are set to 1.
	 */
	public class HatchStyleListActor extends ShapeWSUtil.WS_ShapeSolidBrushActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet pCommandSet) {
			HncParameterSet fillSet = getFillSet(pCommandSet);
			List list = (List) control;
			int nIndex = list.getSelectedIndex() - 1;
			fillSet.setInt(16385,
					9, 1);
			fillSet.setUInt(16431,
					9, 1);
			fillSet.setInt(16406,
					5, nIndex);

			// Default colors are filled in only when missing, so existing colors survive a style
			// change; -16777216 is Android's opaque black and -1 opaque white.
			if (!fillSet.itemExists(16405)) {
				fillSet.setUInt(16405,
						9, HwpColorUtil
								.toPackedColor(-16777216));
			}
			if (!fillSet.itemExists(16404)) {
				fillSet.setUInt(16404,
						9, HwpColorUtil
								.toPackedColor(-1));
			}
		}
	}

	/**
	 * Camera flow for the image brush fill, using request code 16405.
	 */
	public class InsertWSCameraActor extends ShapeWSUtil.WS_ShapeImageBrushActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity activity = (HwpApcActivity) context;
			if (activity == null) {
				return false;
			}
			Uri mImageUri = activity.makeCameraImageFileUri();
			if (mImageUri != null) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						mImageUri);
				activity.startActivityForResult(intent,
						16405);

			}
			return true;
		}
	}

	/**
	 * Gallery pick for the image brush fill, using request code 16406.
	 */
	public class InsertWSImageBrushActor extends ShapeWSUtil.WS_ShapeImageBrushActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity activity = (HwpApcActivity) context;
			if (activity == null) {
				return false;
			}
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("vnd.android.cursor.dir/image");
			activity.startActivityForResult(intent,
					16406);
			return true;
		}
	}
}
