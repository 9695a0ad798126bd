package com.lordedor.office.hshow.editor.hshowlib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

/**
 * Actors for the shape workspace's picture controls. Each one takes the HShow editor from the
 * control's view context and runs an HslAction on the current selection. The inner classes are not
 * static, so creating one needs a ShapeWSActor instance.
 */
public class ShapeWSActor {

	// >> Shape > No ImageEffect
	public class WsNoImageEffectActor implements IActor {
		/**
		 * The view context is cast to HShow. Any other non-null context throws ClassCastException
		 * here, and only a null context returns false.
		 */
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;
			HslAction action;
			viewer = (HShow) context;

			action = viewer.createAction(45528);

			if (action == null) {
				return false;
			}

			HncParameterSet pSet = new HncParameterSet(551);

			boolean bResult = true;
			bResult = action.runWithUpdatesPaused(pSet);

			// The first action is released before the art-effect removal runs. The removal runs
			// whatever bResult was, and its own result is not returned.
			viewer.releaseAction(action);

			// Also remove the art effect
			viewer.executeAction(45602);

			return bResult;
		}

		/**
		 * Command-based invocation is not handled by this actor and always reports false.
		 */
		public boolean run(Context context, Command command) {
			return false;
		}

		/**
		 * This actor has no live preview, so preview always reports false.
		 */
		public boolean preview(LivePreviewData data) {
			return false;
		}
	};

	// >> Shape > Image Effect
	public class ImageEffectActor implements IActor {
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			viewer = (HShow) context;

			// The match is on the exact simple class name. A subclass of Button, Spin or Slider
			// has its own simple name and falls through to false.
			if (control.getClass().getSimpleName().compareTo("Button") == 0) {
				HslAction action;
				Button button = (Button) control;
				if (button != null) {
					int id, id1, id2;
					id = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_Grayscale}"); // 그레이스케일
					id1 = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_BlackWhite}"); // 흑백
					id2 = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_Sepia}");
					// Control ids are looked up by string name on every call. Grayscale,
					// black-and-white and sepia each map to their own action, and all three are
					// run with an empty 551 set.
					if (button.getViewId() == id) {
						action = viewer.createAction(45523);

						if (action == null) {
							return false;
						}

						HncParameterSet pSet = new HncParameterSet(551);

						boolean bResult = true;

						bResult = action.runWithUpdatesPaused(pSet);

						viewer.releaseAction(action);

						return bResult;
					} else if (button.getViewId() == id1) {
						action = viewer.createAction(45525);

						if (action == null) {
							return false;
						}

						HncParameterSet pSet = new HncParameterSet(551);

						boolean bResult = true;

						bResult = action.runWithUpdatesPaused(pSet);

						viewer.releaseAction(action);

						return bResult;

					} else if (button.getViewId() == id2) {
						action = viewer.createAction(45524);

						if (action == null) {
							return false;
						}

						HncParameterSet pSet = new HncParameterSet(551);

						boolean bResult = true;

						bResult = action.runWithUpdatesPaused(pSet);

						viewer.releaseAction(action);

						return bResult;
					}
				}
			}

			if (control.getClass().getSimpleName().compareTo("Spin") == 0) {
				Spin spin = (Spin) control;
				if (spin != null) {
					int id, id1;
					id = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_Brightness}"); // 밝기
					id1 = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_Contrast}"); // 대비
					if (spin.getViewId() == id) {
						double brightness = spin.getCur();

						HncParameterSet pActionSet = new HncParameterSet(32804);

						HncParameterSet pOleItemSet = new HncParameterSet(32788);

						HncParameterSet pPictureItemSet = new HncParameterSet(32787);

						HncParameterSet pImageSet = new HncParameterSet(32782);

						HncParameterSet pBrightnessContrastSet = new HncParameterSet(32777);
						// The spin value is a percentage and is stored as a fraction: 25 becomes
						// 0.25. Brightness uses key 40961 and contrast uses 40962 in the same set,
						// and each call sends only one of them.
						pBrightnessContrastSet.setFloat(40961, 10,
								(float) (brightness / 100));

						// Nesting order, from innermost to top: effect set, then image set, then
						// picture (40974), then OLE item (40966), then action set (40962). The key
						// in the image set picks the adjustment: 40967 for brightness/contrast,
						// 40971 for saturation, 40972 for colour temperature, 40970 for
						// sharpen/soften and 40969 for art effect.
						pImageSet.setItemSet(40967, pBrightnessContrastSet);
						pPictureItemSet.setItemSet(40974, pImageSet);
						pOleItemSet.setItemSet(40966, pPictureItemSet);
						pActionSet.setItemSet(40962, pOleItemSet);

						HslAction action = viewer.createAction(45502);
						if (action == null)
							return false;

						boolean result = action
								.runWithUpdatesPaused(pActionSet);
						// Here the action is released through its own release() rather than
						// viewer.releaseAction.
						action.release();

						return result;
					} else if (spin.getViewId() == id1) {
						double contrast = spin.getCur();

						HncParameterSet pActionSet = new HncParameterSet(32804);

						HncParameterSet pOleItemSet = new HncParameterSet(32788);

						HncParameterSet pPictureItemSet = new HncParameterSet(32787);

						HncParameterSet pImageSet = new HncParameterSet(32782);

						HncParameterSet pBrightnessContrastSet = new HncParameterSet(32777);
						pBrightnessContrastSet.setFloat(40962, 10,
								(float) (contrast / 100));

						pImageSet.setItemSet(40967, pBrightnessContrastSet);
						pPictureItemSet.setItemSet(40974, pImageSet);
						pOleItemSet.setItemSet(40966, pPictureItemSet);
						pActionSet.setItemSet(40962, pOleItemSet);

						HslAction action = viewer.createAction(45502);
						if (action == null)
							return false;

						boolean result = action
								.runWithUpdatesPaused(pActionSet);
						action.release();

						return result;
					}

				}
			}

			if (control.getClass().getSimpleName().compareTo("Slider") == 0) {
				Slider slider = (Slider) control;
				if (slider != null) {
					int id, id1;
					id = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_BrightnessSlider}"); // 밝기
					id1 = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_ContrastSlider}"); // 대비

					if (slider.getViewId() == id) {
						double cur = slider.getCur();

						// The slider is centred on 100 and converted to a signed percentage. For
						// example, cur 150 gives 50, which is stored as 0.5, and cur 0 gives -1.0.
						double brightness = cur - 100.0;

						HncParameterSet pActionSet = new HncParameterSet(32804);

						HncParameterSet pOleItemSet = new HncParameterSet(32788);

						HncParameterSet pPictureItemSet = new HncParameterSet(32787);

						HncParameterSet pImageSet = new HncParameterSet(32782);

						HncParameterSet pBrightnessContrastSet = new HncParameterSet(32777);
						pBrightnessContrastSet.setFloat(40961, 10,
								(float) (brightness / 100));

						pImageSet.setItemSet(40967, pBrightnessContrastSet);
						pPictureItemSet.setItemSet(40974, pImageSet);
						pOleItemSet.setItemSet(40966, pPictureItemSet);
						pActionSet.setItemSet(40962, pOleItemSet);

						HslAction action = viewer.createAction(45502);
						if (action == null)
							return false;

						boolean result = action
								.runWithUpdatesPaused(pActionSet);
						action.release();

						return result;
					} else if (slider.getViewId() == id1) {
						double cur = slider.getCur();

						double contrast = cur - 100.0;

						HncParameterSet pActionSet = new HncParameterSet(32804);

						HncParameterSet pOleItemSet = new HncParameterSet(32788);

						HncParameterSet pPictureItemSet = new HncParameterSet(32787);

						HncParameterSet pImageSet = new HncParameterSet(32782);

						HncParameterSet pBrightnessContrastSet = new HncParameterSet(32777);
						pBrightnessContrastSet.setFloat(40962, 10,
								(float) (contrast / 100));

						pImageSet.setItemSet(40967, pBrightnessContrastSet);
						pPictureItemSet.setItemSet(40974, pImageSet);
						pOleItemSet.setItemSet(40966, pPictureItemSet);
						pActionSet.setItemSet(40962, pOleItemSet);

						HslAction action = viewer.createAction(45502);
						if (action == null)
							return false;

						boolean result = action
								.runWithUpdatesPaused(pActionSet);
						action.release();

						return result;
					}

				}
			}

			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData data) {
			return false;
		}
	};

	// >> Shape > Saturation
	public class SaturationActor implements IActor {
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			viewer = (HShow) context;

			if (control.getClass().getSimpleName().compareTo("Spin") == 0) {
				Spin spin = (Spin) control;
				if (spin != null) {
					int id;
					id = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_Saturation}"); // 채도
					if (spin.getViewId() == id) {
						double saturation = spin.getCur();

						HncParameterSet pActionSet = new HncParameterSet(32804);

						HncParameterSet pOleItemSet = new HncParameterSet(32788);

						HncParameterSet pPictureItemSet = new HncParameterSet(32787);

						HncParameterSet pImageSet = new HncParameterSet(32782);

						HncParameterSet pSaturationSet = new HncParameterSet(32780);
						pSaturationSet.setFloat(40961, 10,
								(float) (saturation / 100));

						pImageSet.setItemSet(40971, pSaturationSet);
						pPictureItemSet.setItemSet(40974, pImageSet);
						pOleItemSet.setItemSet(40966, pPictureItemSet);
						pActionSet.setItemSet(40962, pOleItemSet);

						HslAction action = viewer.createAction(45502);
						if (action == null)
							return false;

						boolean result = action
								.runWithUpdatesPaused(pActionSet);
						action.release();

						return result;
					}

				}
			}

			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData data) {
			return false;
		}
	};

	// >> Shape > ColorTemperature
	public class ColorTemperatureActor implements IActor {
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			viewer = (HShow) context;

			if (control.getClass().getSimpleName().compareTo("Spin") == 0) {
				Spin spin = (Spin) control;
				if (spin != null) {
					int id;
					id = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_ColorTemperature}"); // 색온도
					if (spin.getViewId() == id) {
						double colorTemperature = spin.getCur();

						HncParameterSet pActionSet = new HncParameterSet(32804);

						HncParameterSet pOleItemSet = new HncParameterSet(32788);

						HncParameterSet pPictureItemSet = new HncParameterSet(32787);

						HncParameterSet pImageSet = new HncParameterSet(32782);

						HncParameterSet pColorTemperatureSet = new HncParameterSet(32781);
						// Colour temperature is sent as an integer without scaling. The spin value
						// is truncated, not divided by 100.
						pColorTemperatureSet.setInt(40961,
								6, (int) colorTemperature);

						pImageSet.setItemSet(40972, pColorTemperatureSet);
						pPictureItemSet.setItemSet(40974, pImageSet);
						pOleItemSet.setItemSet(40966, pPictureItemSet);
						pActionSet.setItemSet(40962, pOleItemSet);

						HslAction action = viewer.createAction(45502);
						if (action == null)
							return false;

						boolean result = action
								.runWithUpdatesPaused(pActionSet);
						action.release();

						return result;
					}

				}
			}

			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData data) {
			return false;
		}
	};

	// >> Shape > SharpenSoften
	public class SharpenSoftenActor implements IActor {
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			viewer = (HShow) context;

			if (control.getClass().getSimpleName().compareTo("Spin") == 0) {
				Spin spin = (Spin) control;
				if (spin != null) {
					int id;
					id = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_SharpenSoften}"); // 선명도
					if (spin.getViewId() == id) {
						double sharpenSoften = spin.getCur();

						HncParameterSet pActionSet = new HncParameterSet(32804);

						HncParameterSet pOleItemSet = new HncParameterSet(32788);

						HncParameterSet pPictureItemSet = new HncParameterSet(32787);

						HncParameterSet pImageSet = new HncParameterSet(32782);

						HncParameterSet pSharpenSoftenSet = new HncParameterSet(32779);
						pSharpenSoftenSet.setFloat(40961, 10,
								(float) (sharpenSoften / 100));

						pImageSet.setItemSet(40970, pSharpenSoftenSet);
						pPictureItemSet.setItemSet(40974, pImageSet);
						pOleItemSet.setItemSet(40966, pPictureItemSet);
						pActionSet.setItemSet(40962, pOleItemSet);

						HslAction action = viewer.createAction(45502);
						if (action == null)
							return false;

						boolean result = action
								.runWithUpdatesPaused(pActionSet);
						action.release();

						return result;
					}

				}
			}

			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData data) {
			return false;
		}
	};

	// >> Shape > ShapeWsResetSize
	public class ShapeWsResetSizeActor implements IActor {
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			viewer = (HShow) context;

			return execute(viewer);
		}

		public boolean execute(HShow viewer) {
			HslAction action;
			boolean bSel = viewer.isSelectedInk();
			// When ink is selected, action 34720 is used instead of 45502, and the same parameter
			// layout is filled.
			action = viewer.createAction(bSel ? 34720 : 45502);
			if (action == null) {
				return false;
			}

			HncParameterSet ps = getDefaultSet(action);
			HncParameterSet psOriSize = null;

			// A failure to read the existing item is treated the same as a missing item. In both
			// cases a fresh 32797 set is created below.
			try {
				psOriSize = ps.getItemSet(40961);

			} catch (Exception e) {
			}
			if (psOriSize == null)
				psOriSize = new HncParameterSet(32797);

			// The flag is set to 1 on either the existing set or the new one. It is then written
			// back so the action receives it.
			psOriSize.setUInt(40976, 6, 1);

			ps.setItemSet(40961, psOriSize);

			boolean ret = executeSetAction(action, ps);

			return ret;
		}

		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData data) {
			return false;
		}
	};

	// >> Shape > ArtEffect List
	public class ArtEffectListActor implements IActor {
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			int index = -1;

			// Unlike the other actors, this one matches with instanceof, so subclasses of Button
			// and List are accepted too. The button is compared by getId(), not getViewId().
			if (control instanceof Button) {
				Button button = (Button) control;
				int id;
				id = FrameEngine.getInstance().getStringManager()
						.getIdByString(context, "{IDS_ShapeWS_No_Art_Effect}");

				if (button.getId() == id) {
					index = -1;
				} else {
					return false;
				}
			} else if (control instanceof List) {
				List list = (List) control;
				// List position 0 is the "no art effect" entry, so positions are shifted down by
				// one. Position 0 gives -1, which removes the effect. Position 1 gives effect[0] =
				// 3 (blur), and position 3 gives effect[2] = 13.
				index = list.getSelectedIndex() - 1;
			} else {
				return false;
			}

			viewer = (HShow) context;

			if (index == -1) {
				return viewer.executeAction(45602);
			} else {
				int[] effect = { 3, 12, 13, };

				HncParameterSet pActionSet = new HncParameterSet(32804);

				HncParameterSet pOleItemSet = new HncParameterSet(32788);

				HncParameterSet pPictureItemSet = new HncParameterSet(32787);

				HncParameterSet pImageSet = new HncParameterSet(32782);

				HncParameterSet pImageEffectSet = new HncParameterSet(32778);

				pImageEffectSet.setUInt(40961, 6, effect[index]);

				switch (effect[index]) {
				case 3: // Blur
					// Blur always applies a fixed radius of 10 when it is chosen from the list.
					pImageEffectSet.setUInt(40967, 6, 10);
					break;
				case 4: // Patchwork
					pImageEffectSet.setFloat(40962, 10, 0.0f);
					pImageEffectSet.setUInt(40968, 9, 4);
					pImageEffectSet.setUInt(40969, 9, 2);
					break;
				case 8: // Glow edges
					pImageEffectSet.setFloat(40962, 10, 0.15f);
					pImageEffectSet.setUInt(40973, 9, 3);
					break;
				case 12: // Sketch
					pImageEffectSet.setFloat(40962, 10, 0.f);
					pImageEffectSet.setUInt(40981, 9, 2);
					break;
				case 13: // Soft portrait
					pImageEffectSet.setFloat(40962, 10, 0.f);
					pImageEffectSet.setUInt(40982, 9, 5);
					pImageEffectSet.setUInt(40983, 9, 10);
					break;
				default:
					break;
				}
				pImageSet.setItemSet(40969, pImageEffectSet);
				pPictureItemSet.setItemSet(40974, pImageSet);
				pOleItemSet.setItemSet(40966, pPictureItemSet);
				pActionSet.setItemSet(40962, pOleItemSet);

				HslAction action = viewer.createAction(45502);
				if (action == null)
					return false;

				boolean result = action.runWithUpdatesPaused(pActionSet);
				action.release();

				return result;
			}

		}

		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData data) {
			return false;
		}
	};

	// >> Shape > ArtEffect Combo
	public class ArtEffectComboActor implements IActor {
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			viewer = (HShow) context;

			try {
				if (control instanceof ListCombo) {
					return execute(viewer, 0,
							((ListCombo) control).getSelectedIndex());
				} else {
					// Controls that are not a ListCombo pass position 0, which becomes index -1
					// and removes the art effect.
					return execute(viewer, 0, 0);
				}
			} catch (Exception e) {
				return false;
			}
		}

		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			viewer = (HShow) context;

			// Live preview sends the hovered combo position in LParam. It goes through the same
			// shift by one and the same actions as run(), so previewing changes the picture
			// itself.
			return execute(viewer, 0, (int) data.getLParam());
		}

		private boolean execute(HShow viewer, int cmdId, int index) {
			// -1 means there is no command or no selection. Nothing is sent to the document in
			// that case.
			if ((cmdId == -1) || (index == -1))
				return false;

			if (FrameEngine.getInstance() == null)
				return false;

			// Combo position 0 stands for "no art effect", so it becomes -1 and takes the removal
			// branch. Position 2 gives index 1, which is effect 12. A position of -1 never gets
			// here because of the check above.
			index -= 1;

			boolean result;
			if (index < 0) {
				result = viewer.executeAction(45602);
			} else {
				int[] effect = { 3, 12, 13, };

				HncParameterSet pActionSet = new HncParameterSet(32804);

				HncParameterSet pOleItemSet = new HncParameterSet(32788);

				HncParameterSet pPictureItemSet = new HncParameterSet(32787);

				HncParameterSet pImageSet = new HncParameterSet(32782);

				HncParameterSet pImageEffectSet = new HncParameterSet(32778);

				pImageEffectSet.setUInt(40961, 6, effect[index]);

				switch (effect[index]) {
				case 3: // Blur
					pImageEffectSet.setUInt(40967, 6, 10);
					break;
				case 4: // Patchwork
					pImageEffectSet.setFloat(40962, 10, 0.0f);
					pImageEffectSet.setUInt(40968, 9, 4);
					pImageEffectSet.setUInt(40969, 9, 2);
					break;
				case 8: // Glow edges
					pImageEffectSet.setFloat(40962, 10, 0.15f);
					pImageEffectSet.setUInt(40973, 9, 3);
					break;
				case 12: // Sketch
					pImageEffectSet.setFloat(40962, 10, 0.f);
					pImageEffectSet.setUInt(40981, 9, 2);
					break;
				case 13: // Soft portrait
					pImageEffectSet.setFloat(40962, 10, 0.f);
					pImageEffectSet.setUInt(40982, 9, 5);
					pImageEffectSet.setUInt(40983, 9, 10);
					break;
				default:
					break;
				}
				pImageSet.setItemSet(40969, pImageEffectSet);
				pPictureItemSet.setItemSet(40974, pImageSet);
				pOleItemSet.setItemSet(40966, pPictureItemSet);
				pActionSet.setItemSet(40962, pOleItemSet);

				HslAction action = viewer.createAction(45502);
				if (action == null)
					return false;

				result = action.runWithUpdatesPaused(pActionSet);
				action.release();

				// Only the apply branch refreshes the main frame's view with flag 1024. The
				// removal branch relies on executeAction alone.
				Frame frame = viewer.getMainFrame();
				if (frame != null) {
					FrameEngine
							.getInstance()
							.getCommandManager()
							.getUpdateManager()
							.updateView(
									frame,
									1024);
				}
			}

			return result;
		}
	};

	// >> Shape > ArtEffect
	public class ArtEffectActor implements IActor {
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			viewer = (HShow) context;
			int id, id1, id2, id3, id4, id5, id6, id7;
			id = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ArtTransparency}");
			id1 = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_BlurRadius}");
			id2 = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_PatchworkSize}");
			id3 = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_PatchworkRadius}");
			id4 = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GlowEdgesSmoothness}");
			id5 = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_SketchSize}");
			id6 = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_SoftPortraitSoftness}");
			id7 = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_SoftPortraitWarmth}");

			HslAction action = viewer
					.createAction(viewer.isSelectedInk() ? 34720
							: 45502);
			if (action == null)
				return false;

			HncParameterSet ps = getDefaultSet(action);

			HncParameterSet psOleObjInfo = null, psPicture = null, psImg = null, psImgEft = null;
			// The current art-effect item is read from the action's default set, so parameters
			// this control does not change keep their present values. If any level of the path is
			// missing, psImgEft stays null.
			if (ps.itemExists(40962)) {
				psOleObjInfo = ps.getItemSet(40962);
				if (psOleObjInfo.itemExists(40966)) {
					psPicture = psOleObjInfo
							.getItemSet(40966);
					if (psPicture.itemExists(40974)) {
						psImg = psPicture
								.getItemSet(40974);
						if (psImg.itemExists(40969)) {
							psImgEft = psImg
									.getItemSet(40969);
						}
					}
				}
			}

			// The outgoing set carries only the image-effect branch. Other parts of the default
			// set are not sent.
			HncParameterSet psNew = new HncParameterSet(32804);
			HncParameterSet psOleObjInfoNew = new HncParameterSet(32788);
			HncParameterSet psPictureNew = new HncParameterSet(32787);
			HncParameterSet psImageNew = new HncParameterSet(32782);

			// Effect item that the spin with this view id changes
			int id_0 = 0;
			if (control.getViewId() == id) {
				id_0 = 40962;
			} else if (control.getViewId() == id1) {
				id_0 = 40967;
			} else if (control.getViewId() == id2) {
				id_0 = 40968;
			} else if (control.getViewId() == id3) {
				id_0 = 40969;
			} else if (control.getViewId() == id4) {
				id_0 = 40973;
			} else if (control.getViewId() == id5) {
				id_0 = 40981;
			} else if (control.getViewId() == id6) {
				id_0 = 40982;
			} else if (control.getViewId() == id7) {
				id_0 = 40983;
			}

			Spin spin;
			// Only Spin controls write a value. Any other control sends the effect item unchanged.
			if (control != null && control instanceof Spin) {
				spin = (Spin) control;
				if (spin != null) {
					// Transparency is a percentage stored as a fraction (40 becomes 0.4). Every
					// other effect parameter is sent as a whole number, truncated from the spin
					// value.
					if (control.getViewId() == id) {
						psImgEft.setFloat(id_0, 10,
								(float) (spin.getCur() / 100));
					} else {
						psImgEft.setInt(id_0, 9, (int) spin.getCur());
					}
				}
			}

			psImageNew.setItemSet(40969, psImgEft);
			psPictureNew.setItemSet(40974, psImageNew);
			psOleObjInfoNew.setItemSet(40966,
					psPictureNew);
			psNew.setItemSet(40962,
					psOleObjInfoNew);

			boolean result = action.runWithUpdatesPaused(psNew);

			action.release();

			return result;
		}

		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData data) {
			return false;
		}
	};
}
