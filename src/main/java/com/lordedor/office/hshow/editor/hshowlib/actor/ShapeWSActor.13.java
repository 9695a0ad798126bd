package com.lordedor.office.hshow.editor.hshowlib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil;

// Actors that change text effect shadows and text outline pens.
public class ShapeWSActor {
	/**
	 * Applies the shadow color picker's color to the text effect shadow, both on commit and during
	 * live preview.
	 */
	public class WsTextEffectShadowColorListActor implements IActor {

		/**
		 * Command-based runs always return false; only control events and previews are handled.
		 */
		@Override
		public boolean run(Context pContext, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl pCtrl) {
			Context viewContext = pCtrl.getViewContext();
			if (viewContext == null) {
				return false;
			}
			HShow editor = (HShow) viewContext;
			try {
				ColorPickerCtrl ctrl = (ColorPickerCtrl) pCtrl;
				HncParameterSet colorParam = UpdateUtil
						.getColorSetFromColorPick(ctrl, null);
				return execute(editor, colorParam);

			} catch (Exception e) {

			}

			return false;
		}

		@Override
		public boolean preview(LivePreviewData pLivePreviewData) {
			Context viewContext = pLivePreviewData.getControl().getViewContext();
			if (viewContext == null) {
				return false;
			}

			HncParameterSet colorParam = UpdateUtil
					.getColorSetFromColorPickPreview(null, null, pLivePreviewData);
			return execute((HShow) viewContext, colorParam);
		}

		/**
		 * Returns false without running anything when the picker gives no color, no action can be
		 * created, or the action has no default set.
		 */
		private boolean execute(HShow editor, HncParameterSet colorParam) {
			if (colorParam == null) {
				return false;
			}
			// When exactly one chart is selected, a different command number is used; every actor
			// here makes the same choice.
			int command = (editor.isSelectedOneChart()) ? 39208
					: 45653;
			HslAction action = editor.createAction(command);
			if (action == null) {
				return false;
			}
			HncParameterSet defaultSet = getDefaultSet(action);
			if (defaultSet == null) {
				return false;
			}
			HncParameterSet effectParamSet = null;
			HncParameterSet textParamSet = null;
			try {
				// If getItemSet throws, a missing text set is replaced by an empty one of type
				// 32795, and the effect set is created below.
				textParamSet = defaultSet.getItemSet(40964);
				effectParamSet = textParamSet.getItemSet(40971);
			} catch (Exception e) {
				if (textParamSet == null) {
					textParamSet = new HncParameterSet(32795);
				}
			}

			if (effectParamSet == null) {
				effectParamSet = new HncParameterSet(32790);
			}

			// The color goes into the effect set, and then each level is stored back into its
			// parent, innermost first, so the change reaches defaultSet whether or not getItemSet
			// returned a shared set.
			effectParamSet.setItemSet(40963, colorParam);
			textParamSet.setItemSet(40971, effectParamSet);
			defaultSet.setItemSet(40964, textParamSet);

			boolean result = (action.runWithUpdatesPaused(defaultSet)) ? true : false;

			editor.releaseAction(action);

			return result;
		}
	}

	/**
	 * Applies a preset chosen from the outer, inner or perspective shadow lists.
	 */
	public class WsTextEffectShadowListActor implements IActor {
		@Override
		public boolean run(Context pContext, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl pCtrl) {
			Context viewContext = pCtrl.getViewContext();
			if (viewContext == null) {
				return false;
			}
			HShow editor = (HShow) viewContext;
			try {
				List ctrl = (List) pCtrl;
				int left_wsOuterShadowListID = FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getContext(),
						"{IDC_WS_TextEffectOuterShadow}");
				int left_wsInnerShadowListID = FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getContext(),
						"{IDC_WS_TextEffectInnerShadow}");
				int left_wsPerspectiveListID = FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getContext(),
						"{IDC_WS_TextEffectPerspectiveShadow}");

				int presetShadowMode = -1;
				// The shadow family comes from whichever of the three preset lists fired, and any
				// other list is rejected before execute.
				if (ctrl.getViewId() == left_wsOuterShadowListID) {
					presetShadowMode = 0;
				} else if (ctrl.getViewId() == left_wsInnerShadowListID) {
					presetShadowMode = 1;
				} else if (ctrl.getViewId() == left_wsPerspectiveListID) {
					presetShadowMode = 2;
				} else {
					return false;
				}

				// run takes the selected index, while preview takes the index from getLParam and
				// passes it through the same path.
				int presetIndex = ctrl.getSelectedIndex();

				return execute(editor, presetShadowMode, presetIndex);
			} catch (Exception e) {

			}

			return false;
		}

		@Override
		public boolean preview(LivePreviewData pLivePreviewData) {
			Context viewContext = pLivePreviewData.getControl().getViewContext();
			if (viewContext == null) {
				return false;
			}

			HShow editor = (HShow) viewContext;
			try {
				List ctrl = (List) pLivePreviewData.getControl();
				int left_wsOuterShadowListID = FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getContext(),
						"{IDC_WS_TextEffectOuterShadow}");
				int left_wsInnerShadowListID = FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getContext(),
						"{IDC_WS_TextEffectInnerShadow}");
				int left_wsPerspectiveListID = FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getContext(),
						"{IDC_WS_TextEffectPerspectiveShadow}");

				int shadowMode = -1;
				// The list-to-family mapping is the same as in run: outer 0, inner 1, perspective
				// 2.
				if (ctrl.getViewId() == left_wsOuterShadowListID) {
					shadowMode = 0;
				} else if (ctrl.getViewId() == left_wsInnerShadowListID) {
					shadowMode = 1;
				} else if (ctrl.getViewId() == left_wsPerspectiveListID) {
					shadowMode = 2;
				} else {
					return false;
				}

				int pointIndex = (int) pLivePreviewData.getLParam();

				return execute(editor, shadowMode, pointIndex);

			} catch (Exception e) {

			}

			return false;
		}

		/**
		 * Sends the preset to the command for its family (outer, inner or perspective) and then
		 * refreshes the main frame.
		 */
		private boolean execute(HShow editor, int shadowMode, int pointIndex) {
			boolean result = false;
			// A -1 for the family or the preset index means there is nothing to apply.
			if (shadowMode == -1 || pointIndex == -1) {
				return false;
			}
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			if (shadowMode == 0) { // outer
				int commandId = (editor.isSelectedOneChart()) ? 39239
						: 45684;
				result = editor.ExecuteFrameGroupUIAction(commandId, shadowMode, pointIndex);
			} else if (shadowMode == 1) { // inner

				int commandId = (editor.isSelectedOneChart()) ? 39240
						: 45685;
				result = editor.ExecuteFrameGroupUIAction(commandId, shadowMode, pointIndex);
			} else if (shadowMode == 2) { // perspective
				// The perspective list shows its presets in a different order than the action
				// numbers them. List entries 2, 3 and 4 are sent as 4, 2 and 3, and entries 0, 1
				// and anything above 4 pass through unchanged.
				if (pointIndex == 2) {
					pointIndex = 4;
				} else if (pointIndex == 3) {
					pointIndex = 2;
				} else if (pointIndex == 4) {
					pointIndex = 3;
				}
				int commandId = (editor.isSelectedOneChart()) ? 39241
						: 45686;
				result = editor.ExecuteFrameGroupUIAction(commandId, shadowMode, pointIndex);
			}

			// The refresh with flag 1024 runs even when the action returned false.
			Frame pFrame = editor.getMainFrame();
			if (pFrame != null) {
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(pFrame, 1024);
			}
			return result;
		}
	}

	/**
	 * Applies an outer shadow preset from a combo whose first entry clears the shadow.
	 */
	public class WsTextEffectShadowComboActor implements IActor {
		@Override
		public boolean run(Context pContext, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl pCtrl) {
			Context viewContext = pCtrl.getViewContext();
			if (viewContext == null) {
				return false;
			}
			HShow editor = (HShow) viewContext;
			try {
				ListCombo ctrl = (ListCombo) pCtrl;
				int shadowMode = 0;
				int pointIndex = ctrl.getSelectedIndex();

				return execute(editor, shadowMode, pointIndex);
			} catch (Exception e) {

			}

			return false;
		}

		@Override
		public boolean preview(LivePreviewData pLivePreviewData) {
			Context viewContext = pLivePreviewData.getControl().getViewContext();
			if (viewContext == null) {
				return false;
			}
			HShow editor = (HShow) viewContext;
			int shadowMode = 0;
			int pointIndex = (int) pLivePreviewData.getLParam();

			return execute(editor, shadowMode, pointIndex);
		}

		/**
		 * The combo only carries outer presets, plus one leading entry that removes the shadow.
		 */
		private boolean execute(HShow editor, int shadowMode, int pointIndex) {
			boolean result = false;
			if (shadowMode == -1 || pointIndex == -1) {
				return false;
			}
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			// the first combo entry removes the shadow
			pointIndex -= 1;
			// After the shift, combo entry 0 becomes -1 and runs the remove-shadow command, and
			// entry 3 becomes outer preset 2. An empty selection (-1) is stopped by the check
			// above before the shift, so it never triggers removal.
			if (pointIndex < 0) {
				int commandId = (editor.isSelectedOneChart()) ? 39251
						: 45696;
				result = editor.executeAction(commandId);
			} else {
				if (shadowMode == 0) { // outer
					int commandId = (editor.isSelectedOneChart()) ? 39239
							: 45684;
					result = editor.ExecuteFrameGroupUIAction(commandId, shadowMode, pointIndex);
				} else if (shadowMode == 1) { // inner

					int commandId = (editor.isSelectedOneChart()) ? 39240
							: 45685;
					result = editor.ExecuteFrameGroupUIAction(commandId, shadowMode, pointIndex);
				} else if (shadowMode == 2) { // perspective
					// This uses the same remapping as the perspective list (2 to 4, 3 to 2, 4 to
					// 3), but both callers in this class pass shadowMode 0, so this branch is not
					// reached from them.
					if (pointIndex == 2) {
						pointIndex = 4;
					} else if (pointIndex == 3) {
						pointIndex = 2;
					} else if (pointIndex == 4) {
						pointIndex = 3;
					}
					int commandId = (editor.isSelectedOneChart()) ? 39241
							: 45686;
					result = editor.ExecuteFrameGroupUIAction(commandId, shadowMode, pointIndex);
				}

				// The view is refreshed only after a preset is applied, not after the
				// remove-shadow command.
				Frame pFrame = editor.getMainFrame();
				if (pFrame != null) {
					FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(pFrame, 1024);
				}
			}

			return result;
		}
	}

	// Applies the values of the text effect shadow spin controls
	public class WsTextEffectShadowCommandActor implements IActor {
		@Override
		public boolean run(Context pContext, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl pCtrl) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			Spin ctrl = (Spin) pCtrl;
			if (ctrl == null) {
				return false;
			}
			Context viewContext = pCtrl.getViewContext();
			if (viewContext == null) {
				return false;
			}
			HShow editor = (HShow) viewContext;

			int commandId = editor.isSelectedOneChart() ? 39208
					: 45653;
			HslAction action = editor.createAction(commandId);
			if (action == null)
				return false;
			HncParameterSet defaultSet = getDefaultSet(action);
			if (defaultSet == null) {
				return false;
			}
			HncParameterSet effectParamSet = null;
			HncParameterSet textParamSet = null;
			try {
				// Same recovery as the color actor: a missing text set becomes an empty 32795 set,
				// and a missing effect set is filled in below.
				textParamSet = defaultSet.getItemSet(40964);
				effectParamSet = textParamSet.getItemSet(40971);
			} catch (Exception e) {
				if (textParamSet == null) {
					textParamSet = new HncParameterSet(32795);
				}
			}

			// When there is no effect set, this starts from UpdateUtil's default shadow set rather
			// than an empty set, so the one edited field goes out together with the other shadow
			// values.
			if (effectParamSet == null) {
				effectParamSet = UpdateUtil
						.defaultShadowSet(new HncParameterSet(40971));
			}

			// Each matching branch writes one field, nests the effect set back into the text set
			// and then into defaultSet, and runs the action. The result is that of the last run,
			// and it stays false when the control matches none of the six IDs.
			boolean result = false;
			int left_wsOuterShadowTransparencyEditID = FrameEngine.getInstance().getStringManager().getIdByString(viewContext,
					"{IDC_WS_TextEffectShadowTransparency}");
			int left_wsOuterShadowBlurEditID = FrameEngine.getInstance().getStringManager().getIdByString(viewContext, "{IDC_WS_TextEffectShadowBlur}");
			int left_wsOuterShadowSizeEditID = FrameEngine.getInstance().getStringManager().getIdByString(viewContext, "{IDC_WS_TextEffectShadowSize}");
			int left_wsOuterShadowSkewEditID = FrameEngine.getInstance().getStringManager().getIdByString(viewContext, "{IDC_WS_TextEffectShadowSkew}");
			int left_wsOuterShadowDistanceEditID = FrameEngine.getInstance().getStringManager().getIdByString(viewContext,
					"{IDC_WS_TextEffectShadowDistance}");
			int left_wsOuterShadowAngleEditID = FrameEngine.getInstance().getStringManager().getIdByString(viewContext, "{IDC_WS_TextEffectShadowAngle}");

			// The spin gives a percent, which is stored as a fraction: 35 becomes 0.35.
			if (ctrl.getViewId() == left_wsOuterShadowTransparencyEditID) {
				// 투명도 입력창을 입력했때
				effectParamSet.setFloat(40962,
						10, (float) ctrl.getCur() / 100f);
				textParamSet.setItemSet(40971, effectParamSet);
				defaultSet.setItemSet(40964, textParamSet);
				result = action.runWithUpdatesPaused(defaultSet);
			}
			// The blur spin value is multiplied by 12700, so 4 is stored as 50800.
			if (ctrl.getViewId() == left_wsOuterShadowBlurEditID) {
				// 번지기 입력창을 입력했때
				effectParamSet.setFloat(40964,
						10, (float) (ctrl.getCur() * 12700.0));
				textParamSet.setItemSet(40971, effectParamSet);
				defaultSet.setItemSet(40964, textParamSet);
				result = action.runWithUpdatesPaused(defaultSet);
			}
			// The size percent is stored as a fraction: 120 becomes 1.2.
			if (ctrl.getViewId() == left_wsOuterShadowSizeEditID) {
				// 크기 입력창을 입력했때
				effectParamSet.setFloat(40971, 10,
						(float) (ctrl.getCur() / 100.0));
				textParamSet.setItemSet(40971, effectParamSet);
				defaultSet.setItemSet(40964, textParamSet);
				result = action.runWithUpdatesPaused(defaultSet);
			}
			// Skew is passed on unscaled.
			if (ctrl.getViewId() == left_wsOuterShadowSkewEditID) {
				// 기울기 입력창을 입력했때
				effectParamSet.setFloat(40968, 10,
						(float) ctrl.getCur());
				textParamSet.setItemSet(40971, effectParamSet);
				defaultSet.setItemSet(40964, textParamSet);
				result = action.runWithUpdatesPaused(defaultSet);
			}
			// The distance spin value is multiplied by 12700, so 3 is stored as 38100.
			if (ctrl.getViewId() == left_wsOuterShadowDistanceEditID) {
				// 거리 입력창을 입력했때
				effectParamSet.setFloat(40966, 10,
						(float) (ctrl.getCur() * 12700.0));
				textParamSet.setItemSet(40971, effectParamSet);
				defaultSet.setItemSet(40964, textParamSet);
				result = action.runWithUpdatesPaused(defaultSet);
			}
			// Angle is passed on unscaled.
			if (ctrl.getViewId() == left_wsOuterShadowAngleEditID) {
				// 각도 입력창을 입력했때
				effectParamSet.setFloat(40965, 10,
						(float) ctrl.getCur());
				textParamSet.setItemSet(40971, effectParamSet);
				defaultSet.setItemSet(40964, textParamSet);
				result = action.runWithUpdatesPaused(defaultSet);
			}

			editor.releaseAction(action);

			return result;
		}

		/**
		 * The spin values take effect only on commit, because preview always returns false.
		 */
		@Override
		public boolean preview(LivePreviewData pLivePreviewData) {
			return false;
		}
	}

	// 외곽선 대시 타입
	public class WsTextOutlineDashTypeListActor implements IActor {

		@Override
		public boolean run(Context pContext, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl pCtrl) {
			Context viewContext = pCtrl.getViewContext();
			if (viewContext == null) {
				return false;
			}
			HShow editor = (HShow) viewContext;
			try {
				List list = (List) pCtrl;
				int selected = list.getSelectedIndex();
				return execute(selected, editor);
			} catch (Exception e) {

			}

			return false;
		}

		@Override
		public boolean preview(LivePreviewData pLivePreviewData) {
			Context viewContext = pLivePreviewData.getControl().getViewContext();
			if (viewContext == null) {
				return false;
			}
			HShow editor = (HShow) viewContext;
			try {
				// The preview index comes from getLParam and goes through the same path as a
				// committed selection.
				return execute((int) pLivePreviewData.getLParam(), editor);
			} catch (Exception e) {

			}
			return false;
		}

		/**
		 * Writes the dash index into the pen set, adding a fill color from the outline color
		 * picker if no fill exists yet.
		 */
		private boolean execute(int index, Context pContext) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}

			HShow editor = (HShow) pContext;
			if (editor == null) {
				return false;
			}

			int commandId = editor.isSelectedOneChart() ? 39208
					: 45653;
			HslAction action = editor.createAction(commandId);
			if (action == null)
				return false;
			HncParameterSet defaultSet = getDefaultSet(action);
			HncParameterSet penParamSet = null;
			HncParameterSet fillParamSet = null;
			try {
				penParamSet = defaultSet.getItemSet(40963);
				fillParamSet = penParamSet.getItemSet(40971);
			} catch (Exception e) {
			}

			// A missing pen set (32789) or fill set (32788) is created empty, so the code below
			// always has both.
			if (penParamSet == null) {
				penParamSet = new HncParameterSet(32789);
			}
			if (fillParamSet == null) {
				fillParamSet = new HncParameterSet(32788);
			}

			// without a fill yet, take the color from the outline color picker
			if (fillParamSet.getUInt(40962) == 0) {
				Frame popFrame = editor.getMainFrame();
				if (popFrame == null) {
					return false;
				}
				Workspace workspace = popFrame.getWorkspace();
				if (workspace == null) {
					return false;
				}
				// The outline color picker is looked up in the selected tab of the selected
				// workspace item. A null before the tab throws, and the caller's catch turns that
				// into false.
				TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if (tabItem == null) {
					return false;
				}

				HncParameterSet param = new HncParameterSet(32783);
				HncParameterSet colorSet = new HncParameterSet(32772);
				int colorId = FrameEngine.getInstance().getStringManager().getIdByString(pContext,
						"{IDC_WS_TextOutlineColorPicker}");
				ColorPickerCtrl ctrl = (ColorPickerCtrl) tabItem.findById(colorId);
				colorSet = UpdateUtil.getColorSetFromColorPick(ctrl, null);
				param.setItemSet(40962, colorSet);
				// Fill type 40962 is set to 1 together with the picked color, and a nonzero type
				// is what makes this block skip.
				fillParamSet.setUInt(40962, 6, 1);
				fillParamSet.setItemSet(40963, param);
			}

			// The dash style is the list index as is, so entry 0 sends 0.
			penParamSet.setUInt(40963, 6,
					index);
			penParamSet.setItemSet(40971, fillParamSet);
			defaultSet.setItemSet(40963, penParamSet);
			return executeSetAction(action, defaultSet);
		}
	}

	/**
	 * Sets the outline pen cap from three cap controls, with no live preview.
	 */
	public class WsTextOutlinePenCapActor implements IActor {

		@Override
		public boolean run(Context pContext, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl pCtrl) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			Context viewContext = pCtrl.getViewContext();
			if (viewContext == null) {
				return false;
			}

			try {
				int capMode = 0;
				// Cap1 maps to 0, Cap2 to 1 and Cap3 to 2, and a control matching none of them
				// also gives 0.
				if (pCtrl.getViewId() == FrameEngine.getInstance().getStringManager()
						.getIdByString(viewContext, "{IDC_WS_TextOutlinePenCap1}")) {
					capMode = 0;
				} else if (pCtrl.getViewId() == FrameEngine.getInstance().getStringManager()
						.getIdByString(viewContext, "{IDC_WS_TextOutlinePenCap2}")) {
					capMode = 1;
				} else if (pCtrl.getViewId() == FrameEngine.getInstance().getStringManager()
						.getIdByString(viewContext, "{IDC_WS_TextOutlinePenCap3}")) {
					capMode = 2;
				}
				return execute(capMode, viewContext);

			} catch (Exception e) {

			}

			return false;
		}

		@Override
		public boolean preview(LivePreviewData pLivePreviewData) {
			return false;
		}

		private boolean execute(int capMode, Context pContext) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}

			HShow editor = (HShow) pContext;
			if (editor == null) {
				return false;
			}

			int commandId = editor.isSelectedOneChart() ? 39208
					: 45653;
			HslAction action = editor.createAction(commandId);
			if (action == null)
				return false;
			HncParameterSet defaultSet = getDefaultSet(action);
			HncParameterSet penParamSet = null;
			HncParameterSet fillParamSet = null;
			try {
				penParamSet = defaultSet.getItemSet(40963);
				fillParamSet = penParamSet.getItemSet(40971);
			} catch (Exception e) {
			}

			if (penParamSet == null) {
				penParamSet = new HncParameterSet(32789);
			}
			if (fillParamSet == null) {
				fillParamSet = new HncParameterSet(32788);
			}

			// without a fill yet, take the color from the outline color picker
			if (fillParamSet.getUInt(40962) == 0) {
				Frame popFrame = editor.getMainFrame();
				if (popFrame == null) {
					return false;
				}
				Workspace workspace = popFrame.getWorkspace();
				// Same lookup as the dash actor: if the frame, workspace or tab is missing, no cap
				// is applied.
				if (workspace == null) {
					return false;
				}
				TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if (tabItem == null) {
					return false;
				}

				HncParameterSet param = new HncParameterSet(32783);
				HncParameterSet colorSet = new HncParameterSet(32772);
				int colorId = FrameEngine.getInstance().getStringManager().getIdByString(pContext,
						"{IDC_WS_TextOutlineColorPicker}");
				ColorPickerCtrl ctrl = (ColorPickerCtrl) tabItem.findById(colorId);
				colorSet = UpdateUtil.getColorSetFromColorPick(ctrl, null);
				param.setItemSet(40962, colorSet);
				fillParamSet.setUInt(40962, 6, 1);
				fillParamSet.setItemSet(40963, param);
			}
			penParamSet.setUInt(40964, 6, capMode);
			penParamSet.setItemSet(40971, fillParamSet);
			defaultSet.setItemSet(40963, penParamSet);

			return executeSetAction(action, defaultSet);
		}
	}

	/**
	 * Sets the outline pen join from three join controls, with no live preview.
	 */
	public class WsTextOutlinePenJoinActor implements IActor {

		@Override
		public boolean run(Context pContext, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl pCtrl) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			Context viewContext = pCtrl.getViewContext();
			if (viewContext == null) {
				return false;
			}
			try {
				int joinMode = 0;
				// Join1 maps to 1, Join2 to 2 and Join3 to 0, and a control matching none of them
				// also gives 0, the same as Join3.
				if (pCtrl.getViewId() == FrameEngine.getInstance().getStringManager()
						.getIdByString(viewContext, "{IDC_WS_TextOutlinePenJoin1}")) {
					joinMode = 1;
				} else if (pCtrl.getViewId() == FrameEngine.getInstance().getStringManager()
						.getIdByString(viewContext, "{IDC_WS_TextOutlinePenJoin2}")) {
					joinMode = 2;
				} else if (pCtrl.getViewId() == FrameEngine.getInstance().getStringManager()
						.getIdByString(viewContext, "{IDC_WS_TextOutlinePenJoin3}")) {
					joinMode = 0;
				}
				return execute(joinMode, viewContext);

			} catch (Exception e) {

			}

			return false;
		}

		@Override
		public boolean preview(LivePreviewData pLivePreviewData) {
			return false;
		}

		private boolean execute(int joinMode, Context pContext) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}

			HShow editor = (HShow) pContext;
			if (editor == null) {
				return false;
			}

			int commandId = editor.isSelectedOneChart() ? 39208
					: 45653;
			HslAction action = editor.createAction(commandId);
			if (action == null)
				return false;
			HncParameterSet defaultSet = getDefaultSet(action);
			HncParameterSet penParamSet = null;
			HncParameterSet fillParamSet = null;
			try {
				penParamSet = defaultSet.getItemSet(40963);
				fillParamSet = penParamSet.getItemSet(40971);
			} catch (Exception e) {
			}

			if (penParamSet == null) {
				penParamSet = new HncParameterSet(32789);
			}
			if (fillParamSet == null) {
				fillParamSet = new HncParameterSet(32788);
			}

			// without a fill yet, take the color from the outline color picker
			if (fillParamSet.getUInt(40962) == 0) {
				Frame popFrame = editor.getMainFrame();
				if (popFrame == null) {
					return false;
				}
				Workspace workspace = popFrame.getWorkspace();
				// Same lookup as the dash actor: if the frame, workspace or tab is missing, no
				// join is applied.
				if (workspace == null) {
					return false;
				}
				TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if (tabItem == null) {
					return false;
				}

				HncParameterSet param = new HncParameterSet(32783);
				HncParameterSet colorSet = new HncParameterSet(32772);
				int colorId = FrameEngine.getInstance().getStringManager().getIdByString(pContext,
						"{IDC_WS_TextOutlineColorPicker}");
				ColorPickerCtrl ctrl = (ColorPickerCtrl) tabItem.findById(colorId);
				colorSet = UpdateUtil.getColorSetFromColorPick(ctrl, null);
				param.setItemSet(40962, colorSet);
				fillParamSet.setUInt(40962, 6, 1);
				fillParamSet.setItemSet(40963, param);
			}
			penParamSet.setUInt(40965, 6,
					joinMode);
			penParamSet.setItemSet(40971, fillParamSet);
			defaultSet.setItemSet(40963, penParamSet);

			return executeSetAction(action, defaultSet);
		}
	}

	// 외곽선 두께
	public class WsTextOutlinePenWidthActor implements IActor {

		@Override
		public boolean run(Context pContext, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl pCtrl) {
			Context viewContext = pCtrl.getViewContext();
			if (viewContext == null) {
				return false;
			}
			HShow editor = (HShow) viewContext;
			try {
				Spin ctrl = (Spin) pCtrl;
				return execute((float) ctrl.getCur(), editor);
			} catch (Exception e) {

			}

			return false;
		}

		/**
		 * Writes the pen width, adding a fill color from the outline color picker if no fill
		 * exists yet.
		 */
		private boolean execute(float width, Context pContext) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}

			HShow editor = (HShow) pContext;

			int commandId = editor.isSelectedOneChart() ? 39208
					: 45653;
			HslAction action = editor.createAction(commandId);
			if (action == null)
				return false;
			HncParameterSet defaultSet = getDefaultSet(action);
			HncParameterSet penParamSet = null;
			HncParameterSet fillParamSet = null;
			try {
				penParamSet = defaultSet.getItemSet(40963);
				fillParamSet = penParamSet.getItemSet(40971);
			} catch (Exception e) {
			}

			if (penParamSet == null) {
				penParamSet = new HncParameterSet(32789);
			}
			if (fillParamSet == null) {
				fillParamSet = new HncParameterSet(32788);
			}

			// without a fill yet, take the color from the outline color picker
			if (fillParamSet.getUInt(40962) == 0) {
				Frame popFrame = editor.getMainFrame();
				if (popFrame == null) {
					return false;
				}
				Workspace workspace = popFrame.getWorkspace();
				// Same lookup as the dash actor: if the frame, workspace or tab is missing, no
				// width is applied.
				if (workspace == null) {
					return false;
				}
				TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if (tabItem == null) {
					return false;
				}

				HncParameterSet param = new HncParameterSet(32783);
				HncParameterSet colorSet = new HncParameterSet(32772);
				int colorId = FrameEngine.getInstance().getStringManager().getIdByString(pContext,
						"{IDC_WS_TextOutlineColorPicker}");
				ColorPickerCtrl ctrl = (ColorPickerCtrl) tabItem.findById(colorId);
				colorSet = UpdateUtil.getColorSetFromColorPick(ctrl, null);
				param.setItemSet(40962, colorSet);
				fillParamSet.setUInt(40962, 6, 1);
				fillParamSet.setItemSet(40963, param);
			}

			// The spin width is multiplied by 12700, so 2 is stored as 25400.
			penParamSet.setFloat(40961, 10,
					width * 12700f);
			penParamSet.setItemSet(40971, fillParamSet);
			defaultSet.setItemSet(40963, penParamSet);
			if (executeSetAction(action, defaultSet)) {
				return true;
			}
			return false;
		}

		@Override
		public boolean preview(LivePreviewData pLivePreviewData) {
			return false;
		}
	}
}
