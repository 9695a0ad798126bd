package com.lordedor.office.hshow.editor.hshowlib.updater;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;

public class ShapeWSActor {

	public class WsObjectNoFillUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context actionContext = control.getViewContext();
			if (null == actionContext)
				return;

			// The button is checked when the fill item is absent, its set is null, or the fill
			// type is 0. Any other type unchecks it.
			HncParameterSet parameter = getDefaultShapeSet(actionContext);
			Button button = (Button) control;

			// 기본 도형 세팅을 얻어 속성에 맞춰 UI 셋팅
			if (parameter.itemExists(40962)) {
				HncParameterSet fillParam = parameter.getItemSet(40962);
				if (null == fillParam) {
					button.setChecked(true);
				} else {
					int fillType = fillParam.getUInt(40962);
					switch (fillType) {
					case 0:
						button.setChecked(true);
						break;
					default:
						button.setChecked(false);
						break;
					}
				}
			} else {
				button.setChecked(true);
			}
		}
	}

	public class WsObjectSolidAlphaUpdater extends HslIsEnabled {
		/**
		 * The color is read by AlphaSliderDraw when painting. It stays transparent until a default
		 * solid fill or the color picker supplies one.
		 */
		private int color = Color.TRANSPARENT;

		class AlphaSliderDraw implements IOwnerDraw {
			private AlphaSliderDraw() {}

			@Override
			public void paint(IControl control, Canvas canvas) {
				FrameEngine fe = FrameEngine.getInstance();
				fe.getSkin().drawAlphaSlider((Slider) control, color, canvas);
			}
		}

		@Override
		public void updateUI(IControl control) {
			Context actionContext = control.getViewContext();
			if (null == actionContext)
				return;

			boolean bEnable = true;
			HShow mContext = (HShow)actionContext;
			
			
			control.setControlEnabled(bEnable);
			// The owner draw is installed only once. It reads the outer color field at paint time,
			// so changing color and then calling invalidateView repaints with the new color.
			if (null == control.getOwnerDraw()) {
				control.setOwnerDraw(new AlphaSliderDraw());
			}

			HncParameterSet param = getDefaultShapeSet(actionContext);
			if (param.itemExists(40962)) {
				HncParameterSet fillParam = param.getItemSet(40962);
				// A fill item without a set returns here, leaving both the slider value and the
				// color unchanged.
				if (null == fillParam)
					return;

				int fillType = fillParam.getUInt(40962);
				if (fillType == 1) {
					HncParameterSet solidFillParam = fillParam.getItemSet(40963);
					if (solidFillParam.itemExists(40962)) {
						long colorref = mContext.getRenderColor(solidFillParam.getItemSet(40962).handle);
						color = UpdateUtil.convertColor(colorref);
					}
					if (solidFillParam.itemExists(40961)) {
						float val = solidFillParam.getFloat(40961);
						((Slider) control).setCur(Math.round(val * 100.0F));
						control.invalidateView();
					}
					// A solid default fill ends here. Every other case falls through, takes the
					// color picker's current color and resets the slider to 0.
					return;
				}
			}

			int colorresid = FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ShapeColorPicker}");
			Workspace workspace = getWorkspace(actionContext);
			if (null == workspace)
				return;

			TabItem mainTabItem = workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDS_ShapeWS_Tab_Drawing_Property}"));

			int fillresid = FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDS_ShapeWS_Drawing_Fill}");
			ColorPickerCtrl colorPicker = null;
			if (null != mainTabItem) {
				ListContainer listContainer = null;
				if (fillresid > 0) {
					// The picker is looked for inside the fill container when that id resolves,
					// and otherwise directly in the tab.
					listContainer = (ListContainer) mainTabItem.findChildViewById(fillresid);
				}

				if (null != listContainer) {
					colorPicker = (ColorPickerCtrl) listContainer.findById(colorresid);
				} else {
					colorPicker = (ColorPickerCtrl) mainTabItem.findById(colorresid);
				}
				if (null != colorPicker) {
					color = colorPicker.getColor();
				}
			}
			((Slider) control).setCur(0);
			control.invalidateView();
		}
	}

	public class WsObjectGradientPresetComboUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			ListCombo combo = (ListCombo) control;

			Context actionContext = control.getViewContext();
			if (null == actionContext)
				return;

			Workspace workspace = getWorkspace(actionContext);
			if (null == workspace)
				return;

			TabItem mainTabItem = workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDS_ShapeWS_Tab_Drawing_Property}"));

			if (null == mainTabItem)
				return;

			com.lordedor.androidpc.common.control.widget.List list = 
					(com.lordedor.androidpc.common.control.widget.List) mainTabItem.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(actionContext, "{IDC_WS_FillGradientPresetList}"));

			// The recent list is seeded only when the list has none. The loop adds indexes from
			// maxRecentCnt - 1 down to 0, so a count of 3 adds 2, 1, 0.
			if (null == list.getRecentList()) {
				combo.setRecentToList(list);

				int maxRecentCnt = combo.getRecentMaxCount();
				while (0 < maxRecentCnt)
					combo.addRecentItem(list, --maxRecentCnt);
			}
		}
	}

	public class ShapeColorListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(final IControl control) {
			ColorPickerCtrl ctrl = (ColorPickerCtrl) control;
			if (null == ctrl)
				return;

			
			Context actionContext = control.getViewContext();
			if (null == actionContext)
				return;
		
			HShow mContext = (HShow)actionContext;
			boolean bEnable = true;
			// A single selected chart can disable fill. The method then returns before the palette
			// and color are set.
			if (mContext.isSelectedOneChart()) {
				bEnable = ChartUtil.isEnableFillProperty(mContext);
			}

			control.setControlEnabled(bEnable);
			if (!bEnable)
				return;
			ctrl.setColorPalette(new HShowColorPalette(mContext));

			HncParameterSet color = null;

			// The free-draw brush list shows the free-draw fill color. Every other picker reads
			// the frame action color set, and a missing color shows as empty.
			if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_FreeDrawSolidBrushList}")) {
				color = mContext.getFreeDrawFillColor();
				if (null == color) {
					ctrl.setEmptyColor();
					return;
				}
				long colorref = mContext.getRenderColor(color.handle);
				ctrl.setColor(UpdateUtil.convertColor(colorref));
			} else {
				color = new HncParameterSet(32772);
				if (mContext.GetFrameActionColorSet(45547, color)) {
					// A color set without this item returns without calling setColor, so the
					// picker keeps its previous color.
					if (!color.itemExists(40964))
						return;
					long drawColor = mContext.getRenderColor(color.handle);
					ctrl.setColor(UpdateUtil.convertColor(drawColor));
				} else {
					ctrl.setEmptyColor();
					return;
				}
			}
		}
	}

	public class ShapeColorListContainerUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int code) {
			String listKey = "ShapeColorList";
			// The container is first enabled through the shared "ShapeColorList" entry. A missing
			// entry or a disabled result stops the update before the chart check.
			Pair enableNode = HslIsEnabledMap.Map.get(listKey);
			if (null == enableNode)
				return;

			if (!HslUpdater.UpdateEnabledActor(control, (Integer) enableNode.first))
				return;

			Context actionContext = control.getViewContext();
			if (null == actionContext)
				return;

			HShow mContext = (HShow)actionContext;
			boolean bEnable = true;
			if (mContext.isSelectedOneChart()) {
				bEnable = ChartUtil.isEnableFillProperty(mContext);
			}

			control.setControlEnabled(bEnable);
		}
	}

	public class WsGradientPresetListUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl control, int code) {
			Context actionContext = control.getViewContext();
			if (null == actionContext)
				return;

			HShow mContext = (HShow)actionContext;

			com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List) control;

			// Stays -1 unless the default fill is type 2 with a gradient set.
			int gradIndex = -1;
			
			HncParameterSet defaultParam = new HncParameterSet(32804);
			
			HslAction action = mContext.createAction(45502);
			// The action is used only to fill defaultParam and is released right after.
			action.isDefault(defaultParam);
			action.release();

			if (defaultParam.itemExists(40962)) {
				HncParameterSet fillProp = defaultParam.getItemSet(40962);
				if (null != fillProp && fillProp.getUInt(40962) == 2
						&& fillProp.itemExists(40964) && fillProp.itemExists(40964)) {
					HncParameterSet gradFillProp = fillProp.getItemSet(40964);
					if (null != gradFillProp)
						gradIndex = mContext.getPresetGradientIndex(gradFillProp.handle);
				}
			}
			list.setSelectedIndex(gradIndex);
		}
	}

	public class WsObjectGradientLinearDirectionUpdater extends HslIsEnabled {}

	public class WsObjectGradientRadialDirectionUpdater extends HslIsEnabled {}

	public class WsObjectGradientRectangularDirectionUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			// 설정값(기본도형값)에서 세팅...
			Context actionContext = control.getViewContext();
			if (null == actionContext)
				return;

			HncParameterSet defaultParam = getDefaultShapeSet(actionContext);

			Button currButton = (Button) control;

			Workspace workspace = getWorkspace(actionContext);
			if (null == workspace)
				return;

			TabItem mainTabItem = workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDS_ShapeWS_Tab_Drawing_Property}"));
			ListContainer listContainer = (ListContainer) mainTabItem
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDS_ShapeWS_Drawing_Fill}"));

			Button btnRect1 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientRectangularDirection1}"));
			// Only the updater bound to the first rectangular button goes on. It clears and sets
			// all eighteen direction buttons, so the other buttons return here and the group is
			// handled once per refresh.
			if (btnRect1 != currButton)
				return;

			Button btnRect2 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientRectangularDirection2}"));
			Button btnRect3 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientRectangularDirection3}"));
			Button btnRect4 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientRectangularDirection4}"));
			Button btnRect5 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientRectangularDirection5}"));
			Button btnRad1 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientRadialDirection1}"));
			Button btnRad2 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientRadialDirection2}"));
			Button btnRad3 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientRadialDirection3}"));
			Button btnRad4 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientRadialDirection4}"));
			Button btnRad5 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientRadialDirection5}"));
			Button btnLin1 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientLinearDirection1}"));
			Button btnLin2 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientLinearDirection2}"));
			Button btnLin3 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientLinearDirection3}"));
			Button btnLin4 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientLinearDirection4}"));
			Button btnLin5 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientLinearDirection5}"));
			Button btnLin6 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientLinearDirection6}"));
			Button btnLin7 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientLinearDirection7}"));
			Button btnLin8 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(actionContext, "{IDC_WS_ObjectGradientLinearDirection8}"));

			// Every button is cleared first, so a default that is not a gradient, or has an
			// unmatched angle or rectangle, leaves none checked.
			btnRect1.setChecked(false);
			btnRect2.setChecked(false);
			btnRect3.setChecked(false);
			btnRect4.setChecked(false);
			btnRect5.setChecked(false);
			btnRad1.setChecked(false);
			btnRad2.setChecked(false);
			btnRad3.setChecked(false);
			btnRad4.setChecked(false);
			btnRad5.setChecked(false);
			btnLin1.setChecked(false);
			btnLin2.setChecked(false);
			btnLin3.setChecked(false);
			btnLin4.setChecked(false);
			btnLin5.setChecked(false);
			btnLin6.setChecked(false);
			btnLin7.setChecked(false);
			btnLin8.setChecked(false);

			try {

				if (defaultParam.itemExists(40962)) {
					HncParameterSet fillProp = defaultParam.getItemSet(40962);
					if (fillProp.getUInt(40962) != 2)
						return;
					if (!fillProp.itemExists(40964)) {
						return;
					}

					HncParameterSet gradFillProp = fillProp.getItemSet(40964);
					if (!gradFillProp.itemExists(40961))
						return;
					int grad = gradFillProp.getUInt(40961);
					if (0 == grad) // linear
					{
						// The angle is compared by exact float equality against eight values. Any
						// other angle, such as 44.9, checks no linear button.
						float f = gradFillProp.getFloat(40962);
						if (45.0f == f) {
							btnLin1.setChecked(true);
						} else if (135.0f == f) {
							btnLin2.setChecked(true);
						} else if (315.0f == f) {
							btnLin3.setChecked(true);
						} else if (225.0f == f) {
							btnLin4.setChecked(true);
						} else if (90.0f == f) {
							btnLin5.setChecked(true);
						} else if (270.0f == f) {
							btnLin6.setChecked(true);
						} else if (0.0f == f) {
							btnLin7.setChecked(true);
						} else if (180.0f == f) {
							btnLin8.setChecked(true);
						}

					} else if (1 == grad || 2 == grad) {
						RectF tileRect = new RectF(0, 0, 0, 0);
						HncParameterSet rectProp = gradFillProp.getItemSet(40965);
						tileRect.left = rectProp.getFloat(40961);
						tileRect.top = rectProp.getFloat(40962);
						tileRect.right = rectProp.getFloat(40963);
						tileRect.bottom = rectProp.getFloat(40964);
						
						RectF fillRect = new RectF( 0 , 0 , 0 ,0 );
						HncParameterSet fillRectProp = gradFillProp.getItemSet(40964);
						fillRect.left 	= fillRectProp.getFloat(40961);
						fillRect.top	= fillRectProp.getFloat(40962);
						fillRect.right 	= fillRectProp.getFloat(40963);
						fillRect.bottom	= fillRectProp.getFloat(40964);

						// Finds the first preset index, 0 to 4, whose fill and tile rectangles
						// both match exactly. If none match, index ends at 5, the switch below has
						// no case for it, and no button is checked.
						int index = 0;
						for (; index < 5; index++) {
							RectF presetFill = UpdateUtil.getPresetFillRect(index);
							RectF presetTile = UpdateUtil.getPresetTileRect(index);

							if (presetFill.left == fillRect.left && presetFill.top == fillRect.top && presetFill.right == fillRect.right && presetFill.bottom == fillRect.bottom) 
							{
								if (presetTile.left == tileRect.left && presetTile.top == tileRect.top && presetTile.right == tileRect.right && presetTile.bottom == tileRect.bottom) 
								{
									break;
								}
							}
						}

						// The preset index does not map to buttons in order. Index 2 selects
						// button 5, index 3 selects button 3 and index 4 selects button 4. grad 1
						// picks the radial button and grad 2 picks the rectangular one.
						switch (index) {
						case 0:
							if (1 == grad) {
								btnRad1.setChecked(true);
							} else {
								btnRect1.setChecked(true);
							}
							break;
						case 1:
							if (1 == grad) {
								btnRad2.setChecked(true);
							} else {
								btnRect2.setChecked(true);
							}
							break;
						case 2:
							if (1 == grad) {
								btnRad5.setChecked(true);
							} else {
								btnRect5.setChecked(true);
							}
							break;
						case 3:
							if (1 == grad) {
								btnRad3.setChecked(true);
							} else {
								btnRect3.setChecked(true);
							}
							break;
						case 4:
							if (1 == grad) {
								btnRad4.setChecked(true);
							} else {
								btnRect4.setChecked(true);
							}
							break;
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Rebuilds the gradient endpoints from the default shape fill. The AdapterView callbacks do
	 * nothing.
	 */
	public class WsObjectGradationSliderUpdater extends HslIsEnabled implements AdapterView.OnItemSelectedListener {
		Context mContext;
		GradationSlider slider;
		boolean isUpdating = false;

		@Override
		public void updateUI(IControl control) {
			
			
			mContext = control.getViewContext();
			if (null == mContext)
				return;
			
			HShow context = (HShow)mContext;
			
			HncParameterSet param = getDefaultShapeSet(mContext);

			// Guards against re-entering while the endpoints are rebuilt. The flag is cleared on
			// both the normal path and the exception path.
			if (isUpdating == true) {
				return;
			}
			isUpdating = true;
			try {
				slider = (GradationSlider) control;
				if (!slider.IsInitStateChangeListener())
					slider.setOnStateChangeListener(gradationStateChangeListener);

				// The selection is read before initEndPoint discards the points. It is restored
				// later through getEqualEndPoint on the rebuilt list.
				GradationSlider.EndPoint selPoint = slider.getSelectedEndPoint();
				slider.initEndPoint();

				// Black at 0 and white at 100 are the fallback stops. They stay when the default
				// fill is not type 2 or has no gradient set.
				slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
				slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));

				if (param.itemExists(40962)) {

					HncParameterSet fillParam = param.getItemSet(40962);

					int fillType = fillParam.getUInt(40962);
					if (fillType == 2 && fillParam.itemExists(40964)) {

						HncParameterArray colorListParam = fillParam.getItemSet(40964).getItemArray(40968);

						slider.initEndPoint();
						for (int i = 0; i < HncParameterArray.nativeGetCount(colorListParam.handle); i++) {
							HncParameterSet itemParam = colorListParam.getItemSet(i);
							HncParameterSet colorParam = itemParam.getItemSet(40961);
							Float alpha = itemParam.getFloat(40962);
							Float pos = itemParam.getFloat(40963);
							// Stored position and alpha are fractions scaled to 0..100. The
							// position is truncated and the alpha is rounded, so pos 0.257 gives
							// 25 and alpha 0.257 gives 26.
							GradationSlider.EndPoint point = slider.addEndPoint((int) (pos * 100));
							point.setColor(UpdateUtil.convertColor(context.getRenderColor(colorParam.handle)));
							point.setAlpha(Math.round(100 * alpha));
						}

						if (selPoint != null) {
							slider.setSelectedEndPoint(slider.getEqualEndPoint(selPoint));
						} else {
							// With no earlier selection, the last endpoint in the list is
							// selected.
							slider.setSelectedEndPoint(slider.getEndPoint(slider.getEndPointList().size() - 1));
						}
						slider.invalidateView();
					}
				}
			} catch (Exception e) {
				// Any failure while reading the default resets the slider to the black-to-white
				// pair.
				slider.initEndPoint();
				slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
				slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));

				slider.invalidateView();
				isUpdating = false;
			}
			isUpdating = false;
		}

		/**
		 * Enables or disables the add and delete buttons as endpoints change. It uses the context
		 * and slider stored by the last updateUI.
		 */
		private GradationSlider.OnStateChangeListener gradationStateChangeListener = new GradationSlider.OnStateChangeListener() {
			private Button addButton = null;
			private Button deleteButton = null;

			@Override
			public void onStateChanged(int state, GradationSlider.EndPoint point, int aim) {
				// The add and delete buttons are looked up once and then cached. If the workspace
				// or tab is missing, the lookup is retried on the next state change.
				if (addButton == null && deleteButton == null) {
					Workspace workspace = getWorkspace(mContext);
					if (null == workspace)
						return;

					TabItem mainTabItem = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Tab_Drawing_Property}"));
					if (null == mainTabItem)
						return;

					ListContainer listContainer = (ListContainer) mainTabItem
							.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Fill}"));

					addButton = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_ObjectGradationSliderAdd}"));
					deleteButton = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_ObjectGradationSliderDelete}"));
				}

				switch (state) {
				// State 0 disables add once there are 10 or more endpoints and enables delete.
				// State 1 disables delete at 2 or fewer and enables add. Together the buttons keep
				// the count between 2 and 10.
				case 0:

					if (slider != null && addButton != null)
					{
						if (slider.getEndPointList() != null && slider.getEndPointList().size() >= 10)
							addButton.setControlEnabled(false);
					}
					if (deleteButton != null)
						deleteButton.setControlEnabled(true);
					break;
				case 1:
				
					if (slider != null && deleteButton != null)
					{
						if (slider.getEndPointList() != null && slider.getEndPointList().size() <= 2)
							deleteButton.setControlEnabled(false);
					}
					if (addButton != null)
						addButton.setControlEnabled(true);

					break;

				default:
					break;
				}

			}
		};

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}
}
