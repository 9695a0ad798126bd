package com.lordedor.office.hshow.editor.hshowlib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class ShapeWSActor {

	static class WS_ButtonActor {

		/**
		 * Handles one button command from the shape workspace. Returns false without executing
		 * when the control has view id 0, has no context, or is not a recognized direction button.
		 * Otherwise it returns the result of executing the edited set.
		 */
		public static boolean btnCommand(IControl control, int nCmd) {
			if (control.getViewId() == 0) {
				return false;
			}

			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			// The cast assumes the control's view context is an HShow; any other context throws
			// ClassCastException here.
			HShow ctx = ((HShow) context);

			HncParameterSet paraSet = new HncParameterSet(32804);
			HslAction act = ctx.createAction(45502);
			// This first action is only used for its isDefault call on paraSet, and it is released
			// before any item is edited. A new action with the same id executes the edited set at
			// the end.
			act.isDefault(paraSet);
			act.release();

			// This is removed for every command, so commands outside 6 to 16 execute without item
			// 40974. Cases 6 to 16 put a freshly built set back under it.
			paraSet.removeItem(40974);

			HncParameterSet paraPathSet = null;

			switch (nCmd) {
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:

				paraPathSet = new HncParameterSet(32798);
				// This maps commands 6 to 10 onto 0 to 4; for example, nCmd 8 stores 2.
				paraPathSet.setUInt(40960, 6, nCmd - 6);

				paraSet.setItemSet(40974, paraPathSet);

				break;

			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:

				paraPathSet = new HncParameterSet(32798);

				// Commands 11 to 13 store 0 to 2 with flag 0, and commands 14 to 16 store 0 to 2
				// with flag 1. For example, nCmd 15 stores 1 with flag 1.
				if (14 <= nCmd) {
					paraPathSet.setUInt(40961, 6, nCmd - 14);
					paraPathSet.setUInt(40971, 6, 1);
				} else {
					paraPathSet.setUInt(40961, 6, nCmd - 11);
					paraPathSet.setUInt(40971, 6, 0);
				}

				paraSet.setItemSet(40974, paraPathSet);

				break;

			/* 그라디언트 */
			case 33:
			{
				float fDegree = 0f;

				// Each branch resolves the id string again and compares it with the control's view
				// id. An unmatched id returns false before any action executes.
				if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientLinearDirection1}")) {
					// 45도
					fDegree = 45;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientLinearDirection2}")) {
					// 135도
					fDegree = 135;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientLinearDirection3}")) {
					// 315도
					fDegree = 315;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientLinearDirection4}")) {
					// 225도
					fDegree = 225;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientLinearDirection5}")) {
					// 90도
					fDegree = 90;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientLinearDirection6}")) {
					// 270도
					fDegree = 270;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientLinearDirection7}")) {
					// 0도
					fDegree = 0;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientLinearDirection8}")) {
					// 180도
					fDegree = 180;
				} else {
					return false;
				}

				// These fresh sets are used unless paraSet already holds item 40962. The existing
				// gradient set is reused only when the stored fill type is 2; any other fill type
				// starts from an empty gradient set.
				HncParameterSet fillpathset = new HncParameterSet(32788);
				HncParameterSet gradPathSet = new HncParameterSet(32785);
				HncParameterSet colorSetParam = new HncParameterSet(32769);

				// 같은 타입의 기존 데이터가 있는지 확인
				if (paraSet.itemExists(40962)) {
					fillpathset = paraSet.getItemSet(40962);

					// The item can exist yet yield null. The method then stops without executing
					// anything.
					if (fillpathset == null) {
						return false;
					}

					if (fillpathset.getUInt(40962) == 2) {
						gradPathSet = fillpathset.getItemSet(40964);
					}
				}

				// The linear case always writes four zeros under 40965, replacing whatever was
				// stored there.
				colorSetParam.setFloat(40961, 10, 0.0f);
				colorSetParam.setFloat(40962, 10, 0.0f);
				colorSetParam.setFloat(40963, 10, 0.0f);
				colorSetParam.setFloat(40964, 10, 0.0f);
				gradPathSet.setItemSet(40965, colorSetParam);

				// Linear gradients use key 0 here. The radial and rectangular cases use keyNum
				// instead.
				if (gradPathSet.getUInt(40961) != 0) {
					gradPathSet.setUInt(40961, 6, 0);
				}

				gradPathSet.setFloat(40962, 10, fDegree);

				// The fill type is forced to 2 whatever it was before. Each nested set is written
				// back up the chain, because any level may be a newly created set.
				fillpathset.setUInt(40962, 6, 2);
				fillpathset.setItemSet(40964, gradPathSet);

				paraSet.setItemSet(40962, fillpathset);
			}
				break;
			case 34:
			case 35:
			{
				int keyNum;
				// Command 34 uses key 1 and command 35 uses key 2. Both commands share the same
				// direction table below.
				if (nCmd == 34) {
					keyNum = 1;
				} else {
					keyNum = 2;
				}

				HncParameterSet fillpathset = new HncParameterSet(32788);
				HncParameterSet gradPathSet = new HncParameterSet(32785);
				HncParameterSet colorSetParam = new HncParameterSet(32769);
				HncParameterSet colorSetParam2 = new HncParameterSet(32769);

				// 같은 타입의 기존 데이터가 있는지 확인
				if (paraSet.itemExists(40962)) {
					fillpathset = paraSet.getItemSet(40962);

					if (fillpathset == null) {
						return false;
					}

					if (fillpathset.getUInt(40962) == 2) {
						gradPathSet = fillpathset.getItemSet(40964);
					}
				}

				// Radial and rectangular buttons with the same number get identical values. For
				// directions 1 to 4, every value in the second set equals the first minus one; for
				// example, 1 gives 0 and 0 gives -1. Direction 5 uses 0.5 throughout with zeros in
				// the second set. If no id matches, both sets are written empty.
				if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientRadialDirection1}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_ObjectGradientRectangularDirection1}")) {
					colorSetParam.setFloat(40961, 10, 1.f);
					colorSetParam.setFloat(40962, 10, 1.f);
					colorSetParam.setFloat(40963, 10, 0.f);
					colorSetParam.setFloat(40964, 10, 0.f);

					colorSetParam2.setFloat(40961, 10, 0.f);
					colorSetParam2.setFloat(40962, 10, 0.f);
					colorSetParam2.setFloat(40963, 10, -1.f);
					colorSetParam2.setFloat(40964, 10, -1.f);
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientRadialDirection2}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_ObjectGradientRectangularDirection2}")) {
					colorSetParam.setFloat(40961, 10, 0.f);
					colorSetParam.setFloat(40962, 10, 1.f);
					colorSetParam.setFloat(40963, 10, 1.f);
					colorSetParam.setFloat(40964, 10, 0.f);

					colorSetParam2.setFloat(40961, 10, -1.f);
					colorSetParam2.setFloat(40962, 10, 0.f);
					colorSetParam2.setFloat(40963, 10, 0.f);
					colorSetParam2.setFloat(40964, 10, -1.f);
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientRadialDirection3}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_ObjectGradientRectangularDirection3}")) {
					colorSetParam.setFloat(40961, 10, 1.f);
					colorSetParam.setFloat(40962, 10, 0.f);
					colorSetParam.setFloat(40963, 10, 0.f);
					colorSetParam.setFloat(40964, 10, 1.f);

					colorSetParam2.setFloat(40961, 10, 0.f);
					colorSetParam2.setFloat(40962, 10, -1.f);
					colorSetParam2.setFloat(40963, 10, -1.f);
					colorSetParam2.setFloat(40964, 10, 0.f);
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientRadialDirection4}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_ObjectGradientRectangularDirection4}")) {
					colorSetParam.setFloat(40961, 10, 0.f);
					colorSetParam.setFloat(40962, 10, 0.f);
					colorSetParam.setFloat(40963, 10, 1.f);
					colorSetParam.setFloat(40964, 10, 1.f);

					colorSetParam2.setFloat(40961, 10, -1.f);
					colorSetParam2.setFloat(40962, 10, -1.f);
					colorSetParam2.setFloat(40963, 10, 0.f);
					colorSetParam2.setFloat(40964, 10, 0.f);
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientRadialDirection5}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_ObjectGradientRectangularDirection5}")) {
					// 중앙으로
					colorSetParam.setFloat(40961, 10, 0.5f);
					colorSetParam.setFloat(40962, 10, 0.5f);
					colorSetParam.setFloat(40963, 10, 0.5f);
					colorSetParam.setFloat(40964, 10, 0.5f);

					colorSetParam2.setFloat(40961, 10, 0.f);
					colorSetParam2.setFloat(40962, 10, 0.f);
					colorSetParam2.setFloat(40963, 10, 0.f);
					colorSetParam2.setFloat(40964, 10, 0.f);
				}

				// keyNum is 1 or 2 depending on nCmd, as chosen above.
				if (gradPathSet.getUInt(40961) != keyNum) {
					gradPathSet.setUInt(40961, 6, keyNum);
				}

				gradPathSet.setItemSet(40964, colorSetParam);
				gradPathSet.setItemSet(40965, colorSetParam2);

				fillpathset.setUInt(40962, 6, 2);
				fillpathset.setItemSet(40964, gradPathSet);

				paraSet.setItemSet(40962, fillpathset);
			}
				break;

			/* 그라디언트 선 */
			case 36:
			{
				float fDegree = 0f;

				if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection1}")) {
					// 45도
					fDegree = 45;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection2}")) {
					// 135도
					fDegree = 135;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection3}")) {
					// 315도
					fDegree = 315;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection4}")) {
					// 225도
					fDegree = 225;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection5}")) {
					// 90도
					fDegree = 90;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection6}")) {
					// 270도
					fDegree = 270;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection7}")) {
					// 0도
					fDegree = 0;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection8}")) {
					// 180도
					fDegree = 180;
				} else {
					return false;
				}

				// The outline variant nests one level deeper: 40963 holds the line set, 40971
				// holds its fill set, and 40964 holds the gradient. Every existing level that
				// yields null aborts the method.
				HncParameterSet linePathSet = new HncParameterSet(32789);
				HncParameterSet lineFillSet = new HncParameterSet(32788);
				HncParameterSet gradPathSet = new HncParameterSet(32785);
				HncParameterSet colorSetParam = new HncParameterSet(32769);

				// 같은 타입의 기존 데이터가 있는지 확인
				if (paraSet.itemExists(40963)) {
					linePathSet = paraSet.getItemSet(40963);

					if (linePathSet == null) {
						return false;
					}

					if (linePathSet.itemExists(40971)) {
						lineFillSet = linePathSet.getItemSet(40971);

						if (lineFillSet == null) {
							return false;
						}

						if (lineFillSet.getUInt(40962) == 2) {
							gradPathSet = lineFillSet.getItemSet(40964);
						}
					}
				}

				colorSetParam.setFloat(40961, 10, 0.0f);
				colorSetParam.setFloat(40962, 10, 0.0f);
				colorSetParam.setFloat(40963, 10, 0.0f);
				colorSetParam.setFloat(40964, 10, 0.0f);
				gradPathSet.setItemSet(40965, colorSetParam);

				// As in the fill case, linear outline gradients use key 0.
				if (gradPathSet.getUInt(40961) != 0) {
					gradPathSet.setUInt(40961, 6, 0);
				}

				gradPathSet.setFloat(40962, 10, fDegree);

				// The line's fill type is forced to 2, and the sets are written back from the
				// innermost level outward.
				lineFillSet.setUInt(40962, 6, 2);
				lineFillSet.setItemSet(40964, gradPathSet);

				linePathSet.setItemSet(40971, lineFillSet);

				paraSet.setItemSet(40963, linePathSet);
			}
				break;
			case 37:
			case 38:
			{
				int keyNum;
				if (nCmd == 37) {
					keyNum = 1;
				} else {
					keyNum = 2;
				}

				HncParameterSet linePathSet = new HncParameterSet(32789);
				HncParameterSet lineFillSet = new HncParameterSet(32788);
				HncParameterSet gradPathSet = new HncParameterSet(32785);
				HncParameterSet colorSetParam = new HncParameterSet(32769);
				HncParameterSet colorSetParam2 = new HncParameterSet(32769);

				// 같은 타입의 기존 데이터가 있는지 확인
				if (paraSet.itemExists(40963)) {
					linePathSet = paraSet.getItemSet(40963);

					if (linePathSet == null) {
						return false;
					}

					if (linePathSet.itemExists(40971)) {
						lineFillSet = linePathSet.getItemSet(40971);

						if (lineFillSet == null) {
							return false;
						}

						if (lineFillSet.getUInt(40962) == 2) {
							gradPathSet = lineFillSet.getItemSet(40964);
						}
					}
				}

				if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientRadialDirection1}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_OutlineGradientRectangularDirection1}")) {
					colorSetParam.setFloat(40961, 10, 1.f);
					colorSetParam.setFloat(40962, 10, 1.f);
					colorSetParam.setFloat(40963, 10, 0.f);
					colorSetParam.setFloat(40964, 10, 0.f);

					colorSetParam2.setFloat(40961, 10, 0.f);
					colorSetParam2.setFloat(40962, 10, 0.f);
					colorSetParam2.setFloat(40963, 10, -1.f);
					colorSetParam2.setFloat(40964, 10, -1.f);
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientRadialDirection2}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_OutlineGradientRectangularDirection2}")) {
					colorSetParam.setFloat(40961, 10, 0.f);
					colorSetParam.setFloat(40962, 10, 1.f);
					colorSetParam.setFloat(40963, 10, 1.f);
					colorSetParam.setFloat(40964, 10, 0.f);

					colorSetParam2.setFloat(40961, 10, -1.f);
					colorSetParam2.setFloat(40962, 10, 0.f);
					colorSetParam2.setFloat(40963, 10, 0.f);
					colorSetParam2.setFloat(40964, 10, -1.f);
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientRadialDirection3}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_OutlineGradientRectangularDirection3}")) {
					colorSetParam.setFloat(40961, 10, 1.f);
					colorSetParam.setFloat(40962, 10, 0.f);
					colorSetParam.setFloat(40963, 10, 0.f);
					colorSetParam.setFloat(40964, 10, 1.f);

					colorSetParam2.setFloat(40961, 10, 0.f);
					colorSetParam2.setFloat(40962, 10, -1.f);
					colorSetParam2.setFloat(40963, 10, -1.f);
					colorSetParam2.setFloat(40964, 10, 0.f);
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientRadialDirection4}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_OutlineGradientRectangularDirection4}")) {
					colorSetParam.setFloat(40961, 10, 0.f);
					colorSetParam.setFloat(40962, 10, 0.f);
					colorSetParam.setFloat(40963, 10, 1.f);
					colorSetParam.setFloat(40964, 10, 1.f);

					colorSetParam2.setFloat(40961, 10, -1.f);
					colorSetParam2.setFloat(40962, 10, -1.f);
					colorSetParam2.setFloat(40963, 10, 0.f);
					colorSetParam2.setFloat(40964, 10, 0.f);
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientRadialDirection5}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_OutlineGradientRectangularDirection5}")) {
					// 중앙으로
					colorSetParam.setFloat(40961, 10, 0.5f);
					colorSetParam.setFloat(40962, 10, 0.5f);
					colorSetParam.setFloat(40963, 10, 0.5f);
					colorSetParam.setFloat(40964, 10, 0.5f);

					colorSetParam2.setFloat(40961, 10, 0.f);
					colorSetParam2.setFloat(40962, 10, 0.f);
					colorSetParam2.setFloat(40963, 10, 0.f);
					colorSetParam2.setFloat(40964, 10, 0.f);
				}

				if (gradPathSet.getUInt(40961) != keyNum) {
					gradPathSet.setUInt(40961, 6, keyNum);
				}

				gradPathSet.setItemSet(40964, colorSetParam);
				gradPathSet.setItemSet(40965, colorSetParam2);

				lineFillSet.setUInt(40962, 6, 2);
				lineFillSet.setItemSet(40964, gradPathSet);

				linePathSet.setItemSet(40971, lineFillSet);

				paraSet.setItemSet(40963, linePathSet);
			}
				break;

			/* 각 선 / 끝 모양 */
			case 39:
			{
				// The mapping is Cap1 to 0, Cap2 to 1, and Cap3 to 2, left from this initial
				// value. Any other view id gives 0.
				int btChk = 2;

				if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlinePenCap1}")) {
					btChk = 0;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlinePenCap2}")) {
					btChk = 1;
				} else if (control.getViewId() != FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlinePenCap3}")) {
					btChk = 0;
				}

				HncParameterSet linePathSet = new HncParameterSet(32789);
				HncParameterSet lineFillSet = new HncParameterSet(32788);

				// 기존 선 채우기 종류가 없으면 색 선택기의 색으로 채운다
				boolean bNeedColor = true;
				// Exceptions while reading the existing line data are swallowed, and bNeedColor
				// stays as it was set before the throw.
				try {
					// 같은 타입의 기존 데이터가 있는지 확인
					if (paraSet.itemExists(40963)) {
						linePathSet = paraSet.getItemSet(40963);

						if (linePathSet == null) {
							return false;
						}

						if (linePathSet.itemExists(40971)) {
							lineFillSet = linePathSet.getItemSet(40971);

							// A stored fill type other than 0 is kept unchanged. A missing fill
							// set or fill type 0 gets the outline color picker's color.
							if (lineFillSet != null && lineFillSet.getUInt(40962) != 0) {
								bNeedColor = false;
							}
						}
					}
				} catch (Exception e) {
				}

				if (bNeedColor) {
					Frame frame = ctx.getMainFrame();
					if (frame == null) {
						return false;
					}

					Workspace workSpace = frame.getWorkspace();
					if (workSpace == null) {
						return false;
					}

					// The picker is looked up in the selected tab of the selected workspace item.
					// If that tab is missing, nothing executes.
					TabItem tabItem = workSpace.getSelectItem().findWorkspaceItemTab()
							.getSelectedTabItem();
					if (tabItem == null) {
						return false;
					}

					HncParameterSet colorSet = new HncParameterSet(32783);
					new HncParameterSet(32772);
					colorSet.setItemSet(40962,
							com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil
									.getColorSetFromColorPick(
											(ColorPickerCtrl) tabItem
													.findById(FrameEngine
															.getInstance()
															.getStringManager()
															.getIdByString(
																	context,
																	"{IDC_WS_OutlineColorPicker}")),
											null));
					// Fill type 1 is paired with the color set stored under 40963.
					lineFillSet.setUInt(40962, 6, 1);
					lineFillSet.setItemSet(40963, colorSet);
				}

				// The cap value goes under 40964. The join value in case 40 goes under 40965 of
				// the same line set.
				linePathSet.setUInt(40964, 6, btChk);
				linePathSet.setItemSet(40971, lineFillSet);

				paraSet.setItemSet(40963, linePathSet);
			}
				break;

			case 40:
			{
				// The mapping is Join1 to 1, Join2 to 2, left from this initial value, and Join3
				// to 0. Any other view id gives 1.
				int btChk2 = 2;

				if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlinePenJoin1}")) {
					btChk2 = 1;
				} else if (control.getViewId() != FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlinePenJoin2}")) {
					if (control.getViewId() == FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context, "{IDC_WS_OutlinePenJoin3}")) {
						btChk2 = 0;
					} else {
						btChk2 = 1;
					}
				}

				HncParameterSet linePathSet = new HncParameterSet(32789);
				HncParameterSet lineFillSet = new HncParameterSet(32788);

				// 기존 선 채우기 종류가 없으면 색 선택기의 색으로 채운다
				boolean bNeedColor = true;
				try {
					// 같은 타입의 기존 데이터가 있는지 확인
					if (paraSet.itemExists(40963)) {
						linePathSet = paraSet.getItemSet(40963);

						if (linePathSet == null) {
							return false;
						}

						if (linePathSet.itemExists(40971)) {
							lineFillSet = linePathSet.getItemSet(40971);

							if (lineFillSet != null && lineFillSet.getUInt(40962) != 0) {
								bNeedColor = false;
							}
						}
					}
				} catch (Exception e) {
				}

				if (bNeedColor) {
					Frame frame = ctx.getMainFrame();
					if (frame == null) {
						return false;
					}

					Workspace workSpace = frame.getWorkspace();
					if (workSpace == null) {
						return false;
					}

					TabItem tabItem = workSpace.getSelectItem().findWorkspaceItemTab()
							.getSelectedTabItem();
					if (tabItem == null) {
						return false;
					}

					HncParameterSet colorSet = new HncParameterSet(32783);
					new HncParameterSet(32772);
					colorSet.setItemSet(40962,
							com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil
									.getColorSetFromColorPick(
											(ColorPickerCtrl) tabItem
													.findById(FrameEngine
															.getInstance()
															.getStringManager()
															.getIdByString(
																	context,
																	"{IDC_WS_OutlineColorPicker}")),
											null));
					lineFillSet.setUInt(40962, 6, 1);
					lineFillSet.setItemSet(40963, colorSet);
				}

				// The join is written alongside whatever line fill was kept or created above.
				linePathSet.setUInt(40965, 6, btChk2);
				linePathSet.setItemSet(40971, lineFillSet);

				paraSet.setItemSet(40963, linePathSet);
			}
				break;

			// Any other command, including 17 to 32, still executes the set read earlier, with
			// item 40974 removed.
			default:
				break;
			}

			boolean bool = false;
			act = ctx.createAction(45502);
			bool = act.execute(paraSet);
			act.release();

			// The frame tab is refreshed whether or not execute succeeded. The caller receives
			// execute's own result.
			ctx.updateFrameTab(true);

			return bool;
		}
	}
}
