package com.lordedor.office.hshow.editor.hshowlib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil;

public class ShapeWSActor {
	static class WS_ListActor {
		public static final int BeginArrowSize = 21;
		public static final int BeginArrowStyle = 20;
		public static final int EndArrowSize = 23;
		public static final int EndArrowStyle = 22;
		public static final int NeonPresetList = 10;
		public static final int OutlineDashStyle = 19;
		public static final int PresetList = 2;
		public static final int RecolorDuotoneOwnerDrawList = 11;
		public static final int StyleList = 0;
		public static final int TextureList = 3;
		public static final int WsGradientPresetList = 8;
		public static final int WsOutlineGradientPresetList = 12;

		private WS_ListActor() {}
	}

	/**
	 * These ids match the spinCommand cases: 3 to 6 are margins, 7 and 12 gradient angles, 10 and
	 * 11 neon, and 16 pen width.
	 */
	static class WS_SpinActor {
		public static final int MarginBottomSpin = 6;
		public static final int MarginLeftSpin = 3;
		public static final int MarginRightSpin = 5;
		public static final int MarginTopSpin = 4;
		public static final int OutlinePenWidth = 16;
		public static final int WsGradientAngle = 7;
		public static final int WsNeonAlphaSpin = 10;
		public static final int WsNeonSize = 11;
		public static final int WsOutlineGradientAngle = 12;

		private WS_SpinActor() {}

		/**
		 * Applies the current value of a workspace spin to the shape through action 45502. Returns
		 * false when the control has no view id or context, or when a required parameter set is
		 * null.
		 */
		public static boolean spinCommand(IControl contorl, int nCommand) {
			boolean bTmpValue = false;
			if (contorl.getViewId() == 0)
				return false;
			Context mContext = contorl.getViewContext();
			if (mContext == null)
				return false;
			// The view context must be an HShow; any other context throws ClassCastException.
			HShow hs = (HShow) mContext;
			float f = (float) ((Spin) contorl).getCur();
			HncParameterSet support = new HncParameterSet(32804);
			HslAction action = hs.createAction(45502);
			HncParameterSet actionParam = new HncParameterSet(action.getSetId());
			// This action only loads the current default parameters. It is released before a new
			// action with the same id executes them.
			action.isDefault(actionParam);
			action.release();

			HncParameterSet hncparameterset3;
			// The margin set is dropped up front so only commands 3 to 6 send margins. Every other
			// command executes without a margin set.
			actionParam.removeItem(40974);
			HncParameterSet hncparameterset4;
			HncParameterSet hncparameterset5;
			HncParameterSet hncparameterset6;
			HncParameterSet hncparameterset7;
			HncParameterSet hncparameterset8;
			switch (nCommand) {
			case 7:
				hncparameterset5 = new HncParameterSet(32788);
				hncparameterset8 = new HncParameterSet(32785);
				if (actionParam.itemExists(40962)) {
					hncparameterset5 = actionParam.getItemSet(40962);
					if (hncparameterset5 == null)
						return false;
					if (hncparameterset5.getUInt(40962) == 2)
						hncparameterset8 = hncparameterset5.getItemSet(40964);
				}
				// The gradient set at 40964 is reused only when the fill type is already 2.
				// Otherwise a fresh set replaces it, and the type is then forced to 2.
				hncparameterset8.setFloat(40962, 10, f);
				hncparameterset5.setUInt(40962, 6, 2);
				hncparameterset5.setItemSet(40964, hncparameterset8);
				actionParam.setItemSet(40962, hncparameterset5);
				break;

			case 3:
				hncparameterset4 = new HncParameterSet(32798);
				// Only the margin cases convert the spin value with MmToLogical.
				f = (float) UpdateUtil.MmToLogical(f);
				hncparameterset4.setFloat(40964, 10, f);
				actionParam.setItemSet(40974, hncparameterset4);
				break;

			case 4:
				hncparameterset4 = new HncParameterSet(32798);
				f = (float) UpdateUtil.MmToLogical(f);
				hncparameterset4.setFloat(40965, 10, f);
				actionParam.setItemSet(40974, hncparameterset4);
				break;

			case 5:
				hncparameterset4 = new HncParameterSet(32798);
				f = (float) UpdateUtil.MmToLogical(f);
				hncparameterset4.setFloat(40966, 10, f);
				actionParam.setItemSet(40974, hncparameterset4);
				break;

			case 6:
				hncparameterset4 = new HncParameterSet(32798);
				f = (float) UpdateUtil.MmToLogical(f);
				hncparameterset4.setFloat(40967, 10, f);
				actionParam.setItemSet(40974, hncparameterset4);
				break;

			case 16:
				hncparameterset3 = new HncParameterSet(32789);
				hncparameterset4 = new HncParameterSet(32788);
				// true when the outline color still has to be taken from the color picker
				try {
					if (actionParam.itemExists(40963)) {
						hncparameterset3 = actionParam.getItemSet(40963);
						if (hncparameterset3 == null)
							return false;

						if (hncparameterset3.itemExists(40971)) {
							hncparameterset4 = hncparameterset3.getItemSet(40971);
							if ((hncparameterset4 != null) && (hncparameterset4.getUInt(40962) != 0))
								bTmpValue = false;
							else
								bTmpValue = true;
						} else
							bTmpValue = true;
					} else
						bTmpValue = true;
				} catch (Exception exception) {
					// Any failure while reading the existing outline falls back to taking the
					// color from the picker.
					bTmpValue = true;
				}
				if (bTmpValue) {
					Frame frame = hs.getMainFrame();
					if (frame == null)
						return false;
					Workspace workspace = frame.getWorkspace();
					if (workspace == null)
						return false;
					TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
					if (tabItem == null)
						return false;
					hncparameterset5 = new HncParameterSet(32783);

					new HncParameterSet(32772);
					String strIDC_WS_OutlineColorPicker = "{IDC_WS_OutlineColorPicker}";
					ColorPickerCtrl colorpickerctr = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance()
							.getStringManager().getIdByString(mContext, strIDC_WS_OutlineColorPicker));

					hncparameterset5.setItemSet(40962, UpdateUtil.getColorSetFromColorPick(colorpickerctr, null));
					// Fill type 1 is set only together with the picker color. An existing nonzero
					// outline fill is kept as it is.
					hncparameterset4.setUInt(40962, 6, 1);
					hncparameterset4.setItemSet(40963, hncparameterset5);
				}
				// Pen width is scaled by 12700 with no mm conversion, so a spin value of 1.5 is
				// stored as 19050.
				hncparameterset3.setFloat(40961, 10, 12700F * f);
				hncparameterset3.setItemSet(40971, hncparameterset4);
				actionParam.setItemSet(40963, hncparameterset3);
				break;

			default:
				// Command ids not matched here leave actionParam as loaded, apart from the removed
				// margin set, and still execute.
				switch (nCommand) {
				case 10:
					hncparameterset3 = new HncParameterSet(32795);
					hncparameterset5 = new HncParameterSet(32791);
					hncparameterset5 = UpdateUtil.defaultGlowSet(hncparameterset5);
					if (actionParam.itemExists(40964)) {
						hncparameterset3 = actionParam.getItemSet(40964);
						if (hncparameterset3.itemExists(40972))
							hncparameterset5 = hncparameterset3
									.getItemSet(40972);
					}
					// The neon alpha spin is a percentage: 50 is stored as 0.5.
					hncparameterset5.setFloat(40962, 10, f / 100F);
					hncparameterset3.setItemSet(40972, hncparameterset5);
					actionParam.setItemSet(40964, hncparameterset3);
					break;

				case 11:
					hncparameterset6 = new HncParameterSet(32795);
					hncparameterset7 = UpdateUtil.defaultGlowSet(new HncParameterSet(32791));
					if (actionParam.itemExists(40964)) {
							hncparameterset6 = actionParam.getItemSet(40964);
							if (hncparameterset6.itemExists(40972))
								hncparameterset7 = hncparameterset6.getItemSet(40972);
					}
					// This uses the same 12700 scale as pen width, so a neon size of 2 is stored
					// as 25400.
					hncparameterset7.setFloat(40963, 10, 12700F * f);
					hncparameterset6.setItemSet(40972,  hncparameterset7);
					actionParam.setItemSet(40964, hncparameterset6);
					break;

				case 12:
					hncparameterset6 = new HncParameterSet(32789);
					hncparameterset7 = new HncParameterSet(32788);
					hncparameterset8 = new HncParameterSet(32785);
					if (actionParam.itemExists(40963)) {
						hncparameterset6 = actionParam.getItemSet(40963);
						if (hncparameterset6 == null)
							return false;
						if (hncparameterset6.itemExists(40971)) {
							hncparameterset7 = hncparameterset6.getItemSet(40971);
							if (hncparameterset7 == null)
								return false;
							if (hncparameterset7.getUInt(40962) == 2)
								hncparameterset8 = hncparameterset7.getItemSet(40964);
						}
					}
					hncparameterset8.setFloat(40962, 10, f);
					hncparameterset7.setUInt(40962, 6, 2);
					hncparameterset7.setItemSet(40964, hncparameterset8);
					hncparameterset6.setItemSet(40971, hncparameterset7);
					actionParam.setItemSet(40963, hncparameterset6);
					break;
				}
				break;
			}

			// Margin commands go through the async task path. All others execute synchronously,
			// refresh the frame tab and return the execute result.
			if ((nCommand != 3) && (nCommand != 4)
					&& (nCommand != 5) && (nCommand != 6)) {
				HslAction executeAction = hs.createAction(45502);
				boolean mFinish = executeAction.execute(actionParam);
				executeAction.release();
				hs.updateFrameTab(true);
				return mFinish;
			}
			return hs.ExecuteActionByAsyncTask(45502, actionParam, 1);
		}

	}
}
