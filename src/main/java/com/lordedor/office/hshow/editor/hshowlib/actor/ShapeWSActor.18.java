package com.lordedor.office.hshow.editor.hshowlib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class ShapeWSActor {
	
	

	// 효과 Bevel 3D
	public class WsEffectBevelComboActor implements IActor {

		@Override
		public boolean run(IControl control) {

			boolean result = false;

			// The context is cast to HShow, so the control must be hosted by an HShow. A null
			// context returns false before any action.
			Context context = control.getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			try {
				// A control that is not a ListCombo throws ClassCastException here, and the catch
				// turns it into false.
				int frameValue = ((ListCombo)control).getSelectedIndex();
				return execute(hShowLib, frameGroup, frameValue);
			} catch (Exception e) {
			}

			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			boolean result = false;
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			// lParam is passed to execute just like a selected index, so it must use the same
			// numbering as getSelectedIndex.
			int frameValue = (int)data.getLParam();
			result = execute(hShowLib, frameGroup, frameValue);

			return result;
		}

		private boolean execute(HShow hShowLib, int group, int value) {
			boolean result = false;

			// -1 is the no-selection value. frameGroup is always 0 here, so in practice only value
			// decides whether anything runs.
			if (group != -1 && value != -1) {
				// Combo entries are shifted down by one. Index 0 becomes negative and runs a
				// separate parameterless action instead of applying an entry.
				value = value -1;
				if (value < 0) {
					result = hShowLib.executeAction(0xB19D);
				} else {
					HncParameterSet paramSet = new HncParameterSet(0x8022);
					// Maps combo position to the value sent with the action: selected index 1
					// gives value 0 and effect 2, and index 3 gives value 2 and effect 4. Only
					// indices 1 to 5 fit this table. Index 6 or more throws
					// ArrayIndexOutOfBoundsException, which run catches as false and preview lets
					// propagate.
					int[] effect = new int[] { 2, 8, 4, 0, 11 };
					paramSet.setUInt(0xA001, 6, effect[value]);

					HslAction hsLibAction = hShowLib.createAction(0xB19B);
					// The result of runWithUpdatesPaused becomes the return value. release is
					// called once it returns, whatever the result.
					result = hsLibAction.runWithUpdatesPaused(paramSet);
					hsLibAction.release();

					// The view is refreshed only after an entry is applied. The negative-index
					// path does not call updateView.
					Frame frame = hShowLib.getMainFrame();
					if (frame != null) {
						FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
					}
				}
			}
			return result;
		}

		@Override
		public boolean run(Context context, Command arg1) {
			// Command-based runs are not handled by this actor and always return false.
			return false;
		}
	}

	// 효과 부드러운 가장자리
	public class WsEffectSoftEdgeComboActor implements IActor {

		@Override
		public boolean run(IControl control) {

			boolean result = false;

			Context context = control.getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			try {
				int frameValue = ((ListCombo)control).getSelectedIndex();
				return execute(hShowLib, frameGroup, frameValue);
			} catch (Exception e) {
			}

			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			boolean result = false;
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			int frameValue = (int)data.getLParam();
			result = execute(hShowLib, frameGroup, frameValue);
			return result;
		}

		private boolean execute(HShow hShowLib, int group, int value) {
			boolean result = false;
			if (group != -1 && value != -1) {
				value = value -1;
				if (value < 0) {
					result = hShowLib.executeAction(0xB198);
				} else {
					// The shifted index is passed straight through with group 0. Unlike the bevel
					// combo, no lookup table is used.
					result = hShowLib.ExecuteFrameGroupUIAction(0xB1FE, group, value);

					Frame frame = hShowLib.getMainFrame();
					if (frame != null) {
						FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
					}
				}
			}
			return result;
		}

		@Override
		public boolean run(Context context, Command arg1) {
			return false;
		}
	}

	// 효과 네온
	public class WsEffectNeonComboActor implements IActor {

		@Override
		public boolean run(IControl control) {

			boolean result = false;

			Context context = control.getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			try {
				int frameValue = ((ListCombo)control).getSelectedIndex();
				return execute(hShowLib, frameGroup, frameValue);
			} catch (Exception e) {
			}

			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			boolean result = false;
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			int frameValue = (int)data.getLParam();
			result = execute(hShowLib, frameGroup, frameValue);
			return result;
		}

		private boolean execute(HShow hShowLib, int group, int value) {
			boolean result = false;

			if (group != -1 && value != -1) {
				value = value -1;
				if (value < 0) {
					result = hShowLib.executeAction(0xB197);
				} else {
					result = hShowLib.ExecuteFrameGroupUIAction(0xB1FD, group, value);

					Frame frame = hShowLib.getMainFrame();
					if (frame != null) {
						FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
					}
				}
			}
			return result;
		}

		@Override
		public boolean run(Context context, Command arg1) {
			return false;
		}
	}

	// 효과 반사
	public class WsEffectReflectionComboActor implements IActor {

		@Override
		public boolean run(IControl control) {

			boolean result = false;

			Context context = control.getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			try {
				int frameValue = ((ListCombo)control).getSelectedIndex();
				return execute(hShowLib, frameGroup, frameValue);
			} catch (Exception e) {
			}

			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			boolean result = false;
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			int frameValue = (int)data.getLParam();
			result = execute(hShowLib, frameGroup, frameValue);
			return result;
		}

		private boolean execute(HShow hShowLib, int group, int value) {
			boolean result = false;

			if (group != -1 && value != -1) {
				value = value -1;
				if (value < 0) {
					result = hShowLib.executeAction(0xB196);
				} else {
					result = hShowLib.ExecuteFrameGroupUIAction(0xB1FC, group, value);

					Frame frame = hShowLib.getMainFrame();
					if (frame != null) {
						FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
					}
				}
			}
			return result;
		}

		@Override
		public boolean run(Context context, Command arg1) {
			return false;
		}
	}

	// 효과 그림자
	public class WsEffectShadowComboActor implements IActor {

		@Override
		public boolean run(IControl control) {

			boolean result = false;

			Context context = control.getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			try {
				int frameValue = ((ListCombo)control).getSelectedIndex();
				return execute(hShowLib, frameGroup, frameValue);
			} catch (Exception e) {
			}

			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			boolean result = false;
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			int frameValue = (int)data.getLParam();
			result = execute(hShowLib, frameGroup, frameValue);
			return result;
		}

		private boolean execute(HShow hShowLib, int group, int value) {
			boolean result = false;

			if (group != -1 && value != -1) {
				value = value -1;
				if (value < 0) {
					result = hShowLib.executeAction(0xB195);
				} else {
					// run and preview always pass group 0, so only the first branch is reached
					// from this actor.
					if (group == 0) {
						result = hShowLib.ExecuteFrameGroupUIAction(0xB1F9, group, value);
					} else if (group == 1) {
						result = hShowLib.ExecuteFrameGroupUIAction(0xB1FA, group, value);
					} else if (group == 2) {
						// Group 2 reorders entries 2, 3 and 4 before the call: 2 becomes 4, 3
						// becomes 2 and 4 becomes 3. Other values pass through unchanged.
						if (value == 2) {
							value = 4;
						} else if (value == 3) {
							value = 2;
						} else if (value == 4) {
							value = 3;
						}
						result = hShowLib.ExecuteFrameGroupUIAction(0xB1FB, group, value);
					}
					Frame frame = hShowLib.getMainFrame();
					if (frame != null) {
						FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
					}
				}
			}
			return result;
		}

		@Override
		public boolean run(Context context, Command arg1) {
			return false;
		}
	}

	// 개체 - 선 끝 화살표 크기
	public class WsOutlineEndArrowSizeListActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 0x0017);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(0x0017, data);
		}
		
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 - 선 끝 화살표 모양
	public class WsOutlineEndArrowStyleListActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 0x0016);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(0x0016, data);
		}
		
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 - 선 시작 화살표 크기
	public class WsOutlineBeginArrowSizeListActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 0x0015);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(0x0015, data);
		}
		
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 - 선 시작 화살표 모양
	public class WsOutlineBeginArrowStyleListActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 0x0014);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(0x0014, data);
		}
		
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 - 선 연결 모양
	public class WsOutlinePenJoinActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ButtonActor.btnCommand(control, 0x0028);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			// No live preview is given for this actor; only a committed change is applied.
			return false;
		}
		
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 - 선 끝 모양
	public class WsOutlinePenCapActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ButtonActor.btnCommand(control, 0x0027);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 - 선 대시 종류
	public class WsOutlineDashTypeListActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 0x0013);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(0x0013, data);
		}
		
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 - 선 두께
	public class WsOutlinePenWidthActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_SpinActor.spinCommand(control, 0x0010);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 - 선 (그라데이션 - 목록) 삭제 단추
	public class WsOutlineGradationSliderDeleteActor extends WsOutlineGradationSliderButtonActor implements IActor {

		public WsOutlineGradationSliderDeleteActor() {
			super();
		}

		@Override
		public boolean run(IControl control) {
			initControl(control.getViewContext());
			int count = 0;
			if (slider != null) {
				count = slider.getEndPointList().size();
				slider.deleteEndPoint();
				slider.invalidateView();

				// Success is judged by the endpoint count changing. A delete that leaves the list
				// size unchanged reports false even though the view was invalidated.
				if (count != slider.getEndPointList().size()) {
					return true;
				}
			}
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 - 선 (그라데이션 - 목록) 추가 단추
	public class WsOutlineGradationSliderAddActor extends WsOutlineGradationSliderButtonActor implements IActor {

		public WsOutlineGradationSliderAddActor() {
			super();
		}

		@Override
		public boolean run(IControl control) {
			initControl(control.getViewContext());
			if (slider != null) {
				// The return value of addEndPointNextPosition is the result, with no extra check.
				return slider.addEndPointNextPosition();
			}
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 - 선 (그라데이션 - 목록)
	class WsOutlineGradationSliderButtonActor {
		protected GradationSlider slider = null;

		/**
		 * Private, so only classes nested in ShapeWSActor can extend it.
		 */
		private WsOutlineGradationSliderButtonActor() {}

		protected void initControl(Context context) {
			// The slider is looked up once and cached in this actor. While the lookup fails it
			// stays null, and the search is repeated on the next run.
			if (slider == null) {
				if (context != null) {
					Frame frame = ((HShow) context).getMainFrame();
					if (frame == null) {
						return;
					}
					Workspace workspace = frame.getWorkspace();
					if (workspace == null) {
						return;
					}
					// Every id on this path is resolved at run time from string keys through the
					// string manager. Renaming any of these keys makes the lookup return early or
					// find nothing.
					TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab()
							.findTabItemById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));
					if (tabItem == null) {
						return;
					}

					int ids = FrameEngine.getInstance().getStringManager().getIdByString(context,
							"{IDS_ShapeWS_Drawing_Outline}");
					ListContainer listContainer = (ListContainer) tabItem.findChildViewById(ids);

					int idc = FrameEngine.getInstance().getStringManager().getIdByString(context,
							"{IDC_WS_OutlineGradationSlider}");
					slider = (GradationSlider) listContainer.findById(idc);
				}
			}
		}
	}
	
	// 개체 - 선 (그라데이션 - 목록)
	public class WsOutlineGradationSliderActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_GradationSliderActor.gradationSliderCommand(control, 1);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 - 선 (그라데이션 - 사각형)
	public class WsOutlineGradientRectangularDirectionActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ButtonActor.btnCommand(control, 0x0026);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 - 선 (그라데이션 - 원형)
	public class WsOutlineGradientRadialDirectionActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ButtonActor.btnCommand(control, 0x0025);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 - 선 (그라데이션 - 선형)
	public class WsOutlineGradientLinearDirectionActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ButtonActor.btnCommand(control, 0x0024);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 - 선 (그라데이션 - 미리 설정 콤보)
	public class WsOutlineGradientPresetComboActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ListComboActor.listComboCommand(control, 0x0002);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListComboActor.listComboCommandPreview(0x0002, data);
		}
		
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 - 선 (단색 - 투명도)
	public class WsOutlineSolidAlphaActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_SliderActor.sliderCommand(control, 0x0002);
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}

	// 개체 - 색 채우기.(선 없음)
	public class WsObjectNoOutlineActor implements IActor {
		@Override
		public boolean run(IControl control) {
			boolean result = true;
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow hShowLib = (HShow) context;
			Button noOutlineButton = (Button) control;
			boolean noOutlineButtonChecked = noOutlineButton.getChecked();
			// run is a one-way switch. When it sees the button checked, it applies the empty
			// colour. When it sees it unchecked, it checks it again and returns true without
			// running an action, so the button cannot be turned off from here.
			if (noOutlineButtonChecked) {
				result = hShowLib.SetFrameActionColorEmpty(0xB189);
			} else {
				noOutlineButton.setChecked(true);
			}
			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}

	// 개체 - 색 채우기 (배경) - 텍스처
	public class WsObjectBackgroundFillActor implements IActor {

		@Override
		public boolean run(IControl control) {
			boolean result = true;
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow hShowLib = (HShow) context;
			Button backgroundButton = (Button) control;
			boolean backgroundButtonChecked = backgroundButton.getChecked();

			// Same one-way switch as the no-outline button. An unchecked state is reverted to
			// checked and returns true without an action.
			if (backgroundButtonChecked) {
				// Ink selections use a different action id. The parameter handling that follows is
				// the same for both.
				int actionId = hShowLib.isSelectedInk() ? 0x87A0 : 0xB1BE;
				HslAction hsLibAction = hShowLib.createAction(actionId);
				if (hsLibAction == null) {
					return false;
				}

				HncParameterSet paramSet = getDefaultSet(hsLibAction);
				HncParameterSet fillParamSet = null;
				// An existing fill set under 0xA002 is reused so that its other items are kept. A
				// new set is created only when none exists.
				if (paramSet.itemExists(0xA002)) {
					fillParamSet = paramSet.getItemSet(0xA002);
				}
				if (fillParamSet == null) {
					fillParamSet = new HncParameterSet(0x8014);
				}

				int fillValue = 6;
				fillParamSet.setUInt(0xA002, 6, fillValue);
				paramSet.setItemSet(0xA002, fillParamSet);
				// The frame tab is updated before the action runs, and regardless of its result.
				hShowLib.updateFrameTab(true);
				result = executeSetAction(hsLibAction, paramSet);
			} else {
				backgroundButton.setChecked(true);
			}
			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}

	// 개체 -텍스쳐 투명도
	public class WsObjectTextureAlphaActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_SliderActor.sliderCommand(control, 0x0001);
		}
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 -텍스쳐 미리설정 콤보 
	public class WsObjectTextureListComboActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ListComboActor.listComboCommand(control, 0x0000);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListComboActor.listComboCommandPreview(0x0000, data);
		}
		
		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
	
	// 개체 - 배경 색상 - 투명도 (Hatch)
	public class WsHatchBackgroundAlphaActor implements IActor {
		@Override
		public boolean run(IControl control) {
			// The cast runs before the context check, so this actor must be bound to a Slider.
			Slider alphaSlider = (Slider) control;
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}

			HShow hShowLib = (HShow) context;
			int alphaValue = alphaSlider.getCur();
			
			return execute(hShowLib, alphaValue, alphaSlider);
		}

		private boolean execute(HShow hShowLib, int alphaValue, Slider alphaSlider) {
			int actionId = hShowLib.isSelectedInk() ? 0x87A0 : 0xB1BE;
			HslAction hsLibAction = hShowLib.createAction(actionId);
			if (hsLibAction == null) {
				return false;
			}

			HncParameterSet paramSet = getDefaultSet(hsLibAction);
			HncParameterSet bgColorParamSet = null;
			HncParameterSet fillParamSet = null;
			// If paramSet has no usable 0xA002 set, or either read throws, the missing sets stay
			// null and fresh ones are built below. A set read before the exception is kept.
			try {
				bgColorParamSet = paramSet.getItemSet(0xA002);
				fillParamSet = bgColorParamSet.getItemSet(0xA005);
			} catch (Exception e) {
			}

			if (bgColorParamSet == null) {
				bgColorParamSet = new HncParameterSet(0x8014);
			}
			if (fillParamSet == null) {
				fillParamSet = new HncParameterSet(0x8012);
			}
			// The slider position is treated as a percentage, so 35 becomes 0.35f. No clamping is
			// done, so values outside 0 to 100 pass through as they are.
			float alphaRate = (float)alphaValue / (float)100;
			// Background alpha is stored under 0xA005. The foreground actor stores its alpha under
			// 0xA004 in the same kind of set.
			fillParamSet.setFloat(0xA005, 10, alphaRate);

			int fillValue = 4;
			// Fill value 4 is written on every hatch change, so the same value is set whatever the
			// shape had before.
			bgColorParamSet.setUInt(0xA002, 6, fillValue);
			bgColorParamSet.setItemSet(0xA003, fillParamSet);
			paramSet.setItemSet(0xA002, bgColorParamSet);

			return executeSetAction(hsLibAction, paramSet);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}

	// 개체 - 배경 색상 (Hatch)
	public class WsHatchBackgroundColorListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}

			HShow hShowLib = (HShow) context;
			try {
				// Any exception, including a control that is not a ColorPickerCtrl, makes run
				// return false.
				HncParameterSet colorDataProp = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil
						.getColorSetFromColorPick((ColorPickerCtrl) control, null);
				return execute(hShowLib, colorDataProp);
			} catch (Exception e) {
			}
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			HShow hShowLib = (HShow) context;
			HncParameterSet colorDataProp = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil
					.getColorSetFromColorPickPreview(null, null, data);
			return execute(hShowLib, colorDataProp);
		}

		private boolean execute(HShow hShowLib, HncParameterSet colorDataProp) {
			int actionId = hShowLib.isSelectedInk() ? 0x87A0 : 0xB1BE;
			HslAction hsLibAction = hShowLib.createAction(actionId);
			if (hsLibAction == null) {
				return false;
			}

			HncParameterSet paramSet = getDefaultSet(hsLibAction);
			HncParameterSet bgColorParamSet = null;
			HncParameterSet fillParamSet = null;
			try {
				bgColorParamSet = paramSet.getItemSet(0xA002);
				fillParamSet = bgColorParamSet.getItemSet(0xA005);
			} catch (Exception e) {
			}

			if (bgColorParamSet == null) {
				bgColorParamSet = new HncParameterSet(0x8014);
			}
			if (fillParamSet == null) {
				fillParamSet = new HncParameterSet(0x8012);
			}

			// The picked colour set goes under 0xA003 of the fill set, which is then stored under
			// 0xA003 of the background set.
			fillParamSet.setItemSet(0xA003, colorDataProp);

			int fillValue = 4;
			bgColorParamSet.setUInt(0xA002, 6, fillValue);
			bgColorParamSet.setItemSet(0xA003, fillParamSet);
			paramSet.setItemSet(0xA002, bgColorParamSet);

			return executeSetAction(hsLibAction, paramSet);
		}

		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}


	// 개체 - 무늬 색상 - 투명도 (Hatch)
	public class WsHatchForegroundAlphaActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Slider alphaSlider = (Slider) control;
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}

			HShow hShowLib = (HShow) context;
			int alphaValue = alphaSlider.getCur();

			return execute(hShowLib, alphaValue, alphaSlider);
		}

		private boolean execute(HShow hShowLib, int alphaValue, Slider alphaSlider) {
			int actionId = hShowLib.isSelectedInk() ? 0x87A0 : 0xB1BE;
			HslAction hsLibAction = hShowLib.createAction(actionId);
			if (hsLibAction == null) {
				return false;
			}

			HncParameterSet paramSet = getDefaultSet(hsLibAction);
			HncParameterSet bgColorParamSet = null;
			HncParameterSet fillParamSet = null;
			try {
				bgColorParamSet = paramSet.getItemSet(0xA002);
				fillParamSet = bgColorParamSet.getItemSet(0xA005);
			} catch (Exception e) {
			}

			if (bgColorParamSet == null) {
				bgColorParamSet = new HncParameterSet(0x8014);
			}
			if (fillParamSet == null) {
				fillParamSet = new HncParameterSet(0x8012);
			}

			float alphaRate = (float)alphaValue / (float)100;
			// Foreground counterpart of the background alpha, stored under 0xA004 instead of
			// 0xA005.
			fillParamSet.setFloat(0xA004, 10, alphaRate);

			int fillValue = 4;
			bgColorParamSet.setUInt(0xA002, 6, fillValue);
			bgColorParamSet.setItemSet(0xA003, fillParamSet);
			paramSet.setItemSet(0xA002, bgColorParamSet);

			return executeSetAction(hsLibAction, paramSet);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}
	}
}
