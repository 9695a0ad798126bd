package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;

/**
 * Updaters that copy the selected shape's effect and text fill state into the shape workspace
 * controls.
 */
public class ShapeWSActor {

	public class WsEffectRotationComboUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {

			Context context = ctrl.getViewContext();
			if (context == null)
				return;
			// The view context must be an HShow; any other context fails this cast.
			HShow shapeView = (HShow) context;
			ListCombo listCombo = (ListCombo) ctrl;

			listCombo.setUnselectAll();

			// Rotate type 3 selects the first item. Otherwise only category 0 is mapped, with its
			// item n selecting combo item n + 1.
			if (shapeView.getShape3dRotateType() == 3)
				listCombo.setSelectedIndex(0);
			else {
				int[] category_item = shapeView.getShape3dRotateIndex();
				if (category_item != null && category_item[0] == 0 &&
					category_item[1] >= 0 && category_item[1] < listCombo.getCountOfList())
					listCombo.setSelectedIndex(category_item[1] + 1);
			}
		}
	}

	public class WsEffectBevelComboUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {

			Context context = ctrl.getViewContext();
			if (context == null)
				return;
			HShow shapeView = (HShow) context;
			ListCombo listCombo = (ListCombo) ctrl;

			listCombo.setUnselectAll();

			// -1 selects item 0 and skips the mapping below.
			if (shapeView.getShapeEffectUIIndex(45626) == -1) {
				listCombo.setSelectedIndex(0);
				return;
			}

			int index = shapeView.getShapeEffectUIIndex(45626);
			// Map the engine's bevel index to the order of the combo's items
			switch (index) {
			case 0:
				index = 0;
				break;
			case 5:
				index = 1;
				break;
			case 1:
				index = 2;
				break;
			case 2:
				index = 3;
				break;
			case 4:
				index = 4;
				break;
			}

			// Engine values without a case, such as 3 or anything above 5, pass through unchanged.
			// Item 0 is reserved, so engine value 5 maps to 1 and selects combo item 2.
			if (index >= 0 && index < listCombo.getCountOfList())
				listCombo.setSelectedIndex(index + 1);
		}

	}

	public class WsEffectBevelButtonUpdater extends HslIsEnabled {
	}

	public class WsEffectNeonComboUpdater extends HslIsEnabled {
		boolean init = false;

		@Override
		public void updateUI(IControl ctrl) {

			Context context = ctrl.getViewContext();
			if (context == null)
				return;
			HShow shapeView = (HShow) context;
			ListCombo listCombo = (ListCombo) ctrl;

			listCombo.setUnselectAll();

			// The preset items are built only on the first update of this instance. Later updates
			// change only the selection.
			if (init == false) {
				initListCombo(listCombo);
				init = true;
			}

			// Whether a glow is present is read from 45463, but the preset shown is read from
			// 45565. A preset index of 2 selects item 3, because item 0 stands apart from the
			// presets.
			if (shapeView.getShapeEffectUIIndex(45463) <= 0)
				listCombo.setSelectedIndex(0);
			else {
				int index = shapeView.getShapeEffectUIIndex(45565);
				if (index >= 0 && index < listCombo.getCountOfList())
					listCombo.setSelectedIndex(index + 1);
			}
		}

		private void initListCombo(ListCombo listCombo) {

			Context context = listCombo.getViewContext();
			if (context == null)
				return;
			HShow shapeView = (HShow) context;
			String[] temp = null;

			// Removes every item but the first, walking from the end so each removal leaves the
			// indices still to be removed in place.
			for (int i = listCombo.getCountOfList() - 1; i > 0; i--)
				listCombo.removeItemOfList(i);

			if (shapeView != null) {
				String str = shapeView.getResources().getString(
						R.string.IDS_EffectNeons);
				if (str != null) {
					temp = str.split("\n");
				}
			}

			// Always adds five presets. Captions come from the newline-separated resource string,
			// and items beyond its line count get no caption.
			for (int i = 0; i < 5; i++) {
				Label item = new Label(context, FrameEngine.getInstance()
						.getSkin());
				item.setContainerType(Attribute.ContainerType.List);

				NeonPresetComboItemDraw itemDrawer = new NeonPresetComboItemDraw();
				itemDrawer.setIndex(item, i);
				item.setOwnerDraw(itemDrawer);
				if (temp != null && i < temp.length)
					item.setCaption(temp[i]);
				listCombo.addItemToList(item);
			}
		}

		public class NeonPresetComboItemDraw implements
				IOwnerDraw {

			private int index = -1;

			public int getIndex() {
				return index;
			}

			public void setIndex(Label item, int index) {
				this.index = index;
				getNativeBitmap(item);
			}

			@Override
			public void paint(IControl ctrl, Canvas c) {
				Label item = (Label) ctrl;
				// The preview bitmap is rebuilt on every paint, so it follows the current shape
				// but allocates a new ARGB_8888 bitmap each time.
				getNativeBitmap(item);
				FrameEngine.getInstance().getSkin().Label_draw(item, c);
			}

			private void getNativeBitmap(Label item) {
				// No preview is built until setIndex has given a preset.
				if (index < 0)
					return;
				Context context = item.getViewContext();
				if (context == null)
					return;
				HShow shapeView = (HShow) context;

				int bitmapWidth = FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
				int bitmapHeight = bitmapWidth;
				// Half the display density; for example, density 3.0 gives 1.5.
				float tilePixels = DisplayUtil.getDensity() / 2.0f;
				Bitmap tileImage = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
				shapeView.getShapeGlowTileImage(tileImage, getIndex(),
						bitmapWidth, bitmapHeight, tilePixels);
				item.setBitmap(tileImage);
			}
		}

	}

	public class WsEffectNeonButtonUpdater extends HslIsEnabled {
	}

	public class WsEffectNeonSizeUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {

			Context context = ctrl.getViewContext();
			if (context == null)
				return;

			Spin spin = (Spin) ctrl;
			// Reset before any early return, so a missing workspace leaves 0 rather than the
			// previous shape's value.
			spin.setCur(0.0);

			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;

			ListCombo listCombo = (ListCombo) ((ListContainer) (workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"))))
					.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_EffectNeonCombo}"));
			// Combo item 0 leaves nothing to show, so the spin is disabled.
			if (listCombo.getSelectedIndex() == 0) {
				spin.setControlEnabled(false);
				return;
			}
			spin.setControlEnabled(true);

			HncParameterSet shapeParam = getDefaultShapeSet(context);

			HncParameterSet bevelParam;
			// An exception anywhere while walking to the nested set leaves the spin enabled at 0.
			try {
				bevelParam = shapeParam.getItemSet(40964).getItemSet(40972);
			} catch (Exception e) {
				return;
			}
			if (bevelParam == null)
				return;

			float bevel_value = bevelParam.getFloat(40963);
			// The stored value is divided by 12700 for display; for example, 25400 shows as 2.0.
			spin.setCur(bevel_value / 12700.0F);
			spin.invalidateView();
		}
	}

	public class WsEffectNeonAlphaSpinUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {

			Context context = ctrl.getViewContext();
			if (context == null)
				return;

			Spin spin = (Spin) ctrl;
			spin.setCur(0.0);

			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;

			ListCombo listCombo = (ListCombo) ((ListContainer) (workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"))))
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_EffectNeonCombo}"));
			if (listCombo.getSelectedIndex() == 0) {
				spin.setControlEnabled(false);
				return;
			}
			spin.setControlEnabled(true);

			HncParameterSet shapeParam = getDefaultShapeSet(context);

			HncParameterSet alphaParam;
			try {
				alphaParam = shapeParam.getItemSet(40964).getItemSet(
						40972);
			} catch (Exception e) {
				return;
			}
			if (alphaParam == null)
				return;

			float value = alphaParam.getFloat(40962);
			// The stored fraction is shown as a rounded percent; for example, 0.456 shows as 46.
			spin.setCur(Math.round(value * 100.0F));
			spin.invalidateView();
		}
	}

	public class WsEffectSoftEdgeComboUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {

			Context context = ctrl.getViewContext();
			if (context == null)
				return;
			HShow shapeView = (HShow) context;
			// When action 33285 reports enabled, the combo is disabled and its selection is left
			// untouched.
			if (shapeView.isActionEnabledByHslActionId(33285)) {
				ctrl.setControlEnabled(false);
				return;
			}
			ctrl.setControlEnabled(true);
			ListCombo listCombo = (ListCombo) ctrl;

			listCombo.setUnselectAll();

			if (shapeView.getShapeEffectUIIndex(45464) <= 0)
				listCombo.setSelectedIndex(0);
			else {
				int index = shapeView
						.getShapeEffectUIIndex(45566);
				if (index >= 0 && index < listCombo.getCountOfList())
					listCombo.setSelectedIndex(index + 1);
			}
		}
	}

	public class WsEffectSoftEdgeButtonUpdater extends HslIsEnabled {
	}

	public class WsEffectSoftEdgeCommandUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			Context context = ctrl.getViewContext();
			if (context == null)
				return;

			Spin spin = (Spin) ctrl;
			spin.setCur(0.0);

			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;

			ListCombo listCombo = (ListCombo) ((ListContainer) (workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"))))
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_EffectSoftEdgeCombo}"));
			if (listCombo.getSelectedIndex() == 0) {
				spin.setControlEnabled(false);
				return;
			}

			HncParameterSet shapeParam = getDefaultShapeSet(context);

			if (shapeParam.itemExists(40964)) {
				HncParameterSet effectParam = shapeParam.getItemSet(40964);
				if (effectParam == null)
					return;

				if (effectParam.itemExists(40973)) {
					HncParameterSet softedgeParam = effectParam.getItemSet(40973);

					int resId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SoftEdge_Size}");
					// Only the size spin gets a value. Any other spin using this updater stays at
					// 0.
					if (spin.getViewId() == resId) {
						float value = softedgeParam.getFloat(40961);
						spin.setCur(value
								/ 12700.0F);
						spin.invalidateView();
					}
				}
			}
		}

	}

	public class WsEffectReflectionComboUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			Context context = ctrl.getViewContext();
			if (context == null)
				return;
			HShow shapeView = (HShow) context;
			ListCombo listCombo = (ListCombo) ctrl;

			listCombo.setUnselectAll();

			if (shapeView
					.getShapeEffectUIIndex(45462) <= 0)
				listCombo.setSelectedIndex(0);
			else {
				int index = shapeView
						.getShapeEffectUIIndex(45564);
				if (index >= 0 && index < listCombo.getCountOfList())
					listCombo.setSelectedIndex(index + 1);
			}
		}
	}

	public class WsEffectReflectionButtonUpdater extends HslIsEnabled {
	}

	public class WsEffectReflectionCommandUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {

			Context context = ctrl.getViewContext();
			if (context == null)
				return;

			Spin spin = (Spin) ctrl;
			spin.setCur(0.0);

			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;

			ListCombo listCombo = (ListCombo) ((ListContainer) (workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"))))
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_EffectReflectionCombo}"));
			if (listCombo.getSelectedIndex() == 0) {
				spin.setControlEnabled(false);
				return;
			} else
				spin.setControlEnabled(true);

			HncParameterSet shapeParam = getDefaultShapeSet(context);

			HncParameterSet advancedParam;
			try {
				advancedParam = shapeParam.getItemSet(40964).getItemSet(40974);
			} catch (Exception e) {
				return;
			}
			if (advancedParam == null)
				return;

			int sizeId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Reflection_Size}");
			int AlphaId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Reflection_Alpha}");
			int DistanceId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Reflection_Distance}");
			int BlurId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Reflection_Blur}");

			// One updater serves four spins, told apart by view id. An unknown id returns without
			// redrawing.
			if (spin.getViewId() == sizeId) {
				float offset_y = advancedParam.getFloat(40973);
				spin.setCur(Math.round(offset_y * 100.0F));

				// The size spin is usable only when the start alpha is at least 0.9; for example,
				// 0.85 disables it.
				float alpha = advancedParam.getFloat(40972);
				if (alpha < 0.9f)
					spin.setControlEnabled(false);
				else
					spin.setControlEnabled(true);
			} else if (spin.getViewId() == DistanceId) {
				float distance = advancedParam.getFloat(40964);
				// For example, a stored 63500 shows as 5.0.
				spin.setCur(distance / 12700.0F);
			} else if (spin.getViewId() == AlphaId) {
				float EndAlpha = advancedParam.getFloat(40970);
				spin.setCur(Math.round(EndAlpha * 100.0F));
			} else if (spin.getViewId() == BlurId) {
				float blur = advancedParam.getFloat(40962);
				spin.setCur(blur / 12700.0F);
			} else
				return;

			spin.invalidateView();
		}
	}

	public class WsTextFillColorListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl ctrl) {
			Context context = ctrl.getViewContext();
			if (context == null)
				return;
			HShow shapeView = (HShow) context;
			ColorPickerCtrl colorCombo = (ColorPickerCtrl) ctrl;

			colorCombo.setColorPalette(new HShowColorPalette(shapeView));

			HncParameterSet shapeParam = getDefaultTextSet(context);

			// Fill type 1 is read as solid. Any other type, a missing fill item or a null set
			// shows no color.
			if (shapeParam.itemExists(40962) == true) {
				HncParameterSet fill_param = shapeParam
						.getItemSet(40962);
				if (fill_param == null)
					colorCombo.setEmptyColor();
				else if (fill_param.getUInt(40962) == 1) {
					HncParameterSet solid_param = fill_param
							.getItemSet(40963);

					// If the solid set has no color item, the picker keeps whatever color it
					// already had.
					if (solid_param.itemExists(40962))
						colorCombo
								.setColor(UpdateUtil
										.convertColor(shapeView
												.getRenderColor(solid_param
														.getItemSet(40962).handle)));
				} else
					colorCombo.setEmptyColor();
			} else
				colorCombo.setEmptyColor();
		}
	}

	public class WsTextFillSolidAlphaUpdater extends HslIsEnabled {
		/**
		 * Cached for AlphaSliderDraw, which reads it at paint time, so it keeps the last value
		 * between updates.
		 */
		private int color = 0;

		@Override
		public void updateUI(IControl ctrl) {
			Context context = ctrl.getViewContext();
			if (context == null)
				return;
			HShow shapeView = (HShow) context;

			ctrl.setControlEnabled(true);
			final AlphaSliderDraw drawer;
			// The owner draw is installed once and then kept on the control.
			if (ctrl.getOwnerDraw() == null) {
				drawer = new AlphaSliderDraw();
				ctrl.setOwnerDraw(drawer);
			}

			HncParameterSet shapeParam = getDefaultTextSet(context);

			if (shapeParam.itemExists(40962) == true) {
				HncParameterSet fill_param = shapeParam.getItemSet(40962);
				if (fill_param == null)
					return;
				if (fill_param.getUInt(40962) == 1) {
					HncParameterSet solid_param = fill_param.getItemSet(40963);
					if (solid_param.itemExists(40962))
						color = UpdateUtil.convertColor(shapeView.getRenderColor(solid_param.getItemSet(40962).handle));

					if (solid_param.itemExists(40961)) {
						// An opacity of 0.735 shows as 74 after rounding.
						float opacity = solid_param.getFloat(40961);
						((Slider) ctrl).setCur(Math.round(opacity * 100));
						ctrl.invalidateView();
					}
					// Returns for any solid fill, even when no opacity is stored, which leaves the
					// slider value where it was.
					return;
				}
			}

			// For non-solid fills the slider tint comes from the fill color picker, and its value
			// drops to 0.
			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;

			Panel propertyItem = (Panel) workspace
					.getSelectItem()
					.findWorkspaceItemTab()
					.findTabItemById(
							FrameEngine.getInstance()
									.getStringManager()
									.getIdByString(context,
											"{IDC_WS_TextPropertyTab}"))
					.findChildViewById(
							FrameEngine.getInstance()
									.getStringManager()
									.getIdByString(context,
											"{IDC_Shape_WS_Drawing_Panel}"));

			ListContainer listContainerFill = (ListContainer) propertyItem
					.findChildViewById(FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));

			ColorPickerCtrl colorCombo = (ColorPickerCtrl) listContainerFill
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,
									"{IDC_WS_TextFillColorPicker}"));
			color = colorCombo.getColor();

			((Slider) ctrl).setCur(0);
			ctrl.invalidateView();
		}

		class AlphaSliderDraw implements IOwnerDraw {
			private AlphaSliderDraw() {
			}

			@Override
			public void paint(IControl ctrl, Canvas c) {
				FrameEngine.getInstance().getSkin()
						.drawAlphaSlider((Slider) ctrl, color, c);
			}
		}

	}

	public class WsTextNoFillUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl ctrl) {
			Context context = ctrl.getViewContext();
			if (context == null)
				return;

			HncParameterSet shapeParam = getDefaultTextSet(context);

			Button emptyBtn = (Button) ctrl;

			if (shapeParam.itemExists(40962) == true) {
				HncParameterSet fill_param = shapeParam.getItemSet(40962);

				if (fill_param == null)
					emptyBtn.setChecked(true);
				else if (fill_param.getUInt(40962) != 0) {
					emptyBtn.setChecked(false);
				} else
					emptyBtn.setChecked(true);
			} else
				emptyBtn.setChecked(true);
		}
	}

}
