package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;

// Inner updaters that keep the shape workspace controls in step with the
// default shape settings.
public class ShapeWSActor {
	public class WsObjectBackgroundFillUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			if (!UpdateUtil.isEnabled(control, 45440)) {
				return;
			}
			Context context = control.getViewContext();
			if (context == null)
				return;

			HShow editor = (HShow) context;
			Button backFillButton = (Button) control;

			// While action 45521 is enabled or the editor contains wordshop, the button is forced
			// unchecked and disabled, and the default shape settings are not read.
			if (editor.isActionEnabledByHslActionId(45521) || editor.isContainWordshop()) {
				backFillButton.setChecked(false);
				backFillButton.setControlEnabled(false);
				return;
			}

			HncParameterSet parameterSet = getDefaultShapeSet(context);
			if (parameterSet.itemExists(40962)) {
				HncParameterSet hpsDrawingFillStyle = parameterSet.getItemSet(40962);
				if (hpsDrawingFillStyle == null) {
					backFillButton.setChecked(false);
					return;
				}

				int backgroundFill = hpsDrawingFillStyle.getUInt(40962);
				// The button is checked only when the fill value under 40962 is exactly 6. Any
				// other value, a missing item or a missing set leaves it unchecked.
				if (backgroundFill == 6) {
					backFillButton.setChecked(true);
				} else
					backFillButton.setChecked(false);
			} else {
				backFillButton.setChecked(false);
			}
		}

		@Override
		public void updateView(IControl pCntl, int nPos) {
			// A button left GONE is shown again before the base update runs, so this updater
			// always makes the control visible.
			Button pButton = (Button) pCntl;
			if (pButton.getVisibility() == View.GONE)
				pButton.setVisibility(View.VISIBLE);
			super.updateView(pCntl, nPos);
		}
	}

	public class WsObjectTextureAlphaUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			// The owner draw is installed only on the first call. Later calls keep whatever
			// painter the control already has.
			if (control.getOwnerDraw() == null) {
				IOwnerDraw draw = new AlphaSliderDraw();
				control.setOwnerDraw(draw);
			}

			HncParameterSet parameterSet = getDefaultShapeSet(context);

			if (parameterSet.itemExists(40962)) {
				HncParameterSet hpsDrawingFillStyle = parameterSet.getItemSet(40962);
				if (hpsDrawingFillStyle == null)
					return;
				int backgroundFill = hpsDrawingFillStyle.getUInt(40962);
				// Only fill value 3 carries an alpha. Any other value disables the slider, and
				// nothing in this method enables it again.
				if (backgroundFill == 3) {
					HncParameterSet backGround = hpsDrawingFillStyle.getItemSet(40966);
					if (backGround == null)
						return;

					if (backGround.itemExists(40974)) {
						HncParameterSet hpsDrawingFill = backGround.getItemSet(40974);
						if (hpsDrawingFill == null)
							return;

						if (hpsDrawingFill.itemExists(40962)) {
							HncParameterSet drawingColor = hpsDrawingFill.getItemSet(40962);
							if (drawingColor == null)
								return;

							float alpha = drawingColor.getFloat(40961);

							// The stored alpha is a fraction, and the slider works in whole
							// percent. For example, 0.37 becomes 37, and 0.375 rounds up to 38.
							int alpha2 = Math.round(alpha * 100);

							Slider backAlphaSlider = (Slider) control;
							backAlphaSlider.setCur(alpha2);
							backAlphaSlider.invalidateView();

						}
					}
				} else {
					control.setControlEnabled(false);
				}
			}
		}

		class AlphaSliderDraw implements IOwnerDraw {

			private AlphaSliderDraw() {
			}

			@Override
			public void paint(IControl cntl, Canvas canvas) {
				FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider) cntl, canvas);

			}
		}
	}

	public class WsObjectTextureListComboUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			ListCombo listCombo = (ListCombo) control;

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			Workspace workspace = getWorkspace(context);

			if (workspace == null) {
				return;
			}

			TabItem holeItem2 = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));
			ListContainer ll = (ListContainer) holeItem2.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));

			com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List) ll.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_FillTextureList}"));
			// Recent items are seeded only once, while the texture list has no recent list
			// attached. With a maximum of 5, indices 4, 3, 2, 1, 0 are added in that order.
			if (list.getRecentList() == null) {
				listCombo.setRecentToList(list);
				for (int i = listCombo.getRecentMaxCount(); i > 0; i--) {
					listCombo.addRecentItem(list, i - 1);
				}

			}
		}
	}

	public class InsertWSImageBrushUpdater extends HslIsEnabled {

	}

	public class InsertWSCameraUpdater extends HslIsEnabled {

	}

	public class WsHatchBackgroundAlphaUpdater extends HslIsEnabled {
		private int color = 0;

		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			if (control.getOwnerDraw() == null) {
				IOwnerDraw draw = new AlphaSliderDraw();
				control.setOwnerDraw(draw);
			}

			Slider backAlphaSlider = (Slider) control;

			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;
			TabItem item2 = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));
			ListContainer ll = (ListContainer) item2.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));

			ColorButton foreColorButton = (ColorButton) ll.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HatchBackgroundColorButton}"));
			// The button colour is captured before the settings are read. The slider painter draws
			// with this field, so the colour stays current even when the alpha falls back to 0.
			color = foreColorButton.getColor();

			HncParameterSet parameterSet = getDefaultShapeSet(context);

			HncParameterSet hpsDrawingFillStyle = null;
			HncParameterSet backGround = null;
			// Any exception along the lookup chain leaves backGround null, and the slider then
			// shows 0.
			try {
				hpsDrawingFillStyle = parameterSet.getItemSet(40962);
				backGround = hpsDrawingFillStyle.getItemSet(40965);
			} catch (Exception e) {
			}
			if (backGround == null) {
				backAlphaSlider.setCur(0);
				return;
			}

			// Background alpha is read from key 40965. The foreground updater reads key 40964 from
			// the same set.
			float alpha = backGround.getFloat(40965);

			int alpha2 = Math.round(alpha * 100);

			backAlphaSlider.setCur(alpha2);

		}

		/**
		 * This painter reads the outer color field, so it draws with the colour taken on the most
		 * recent updateUI call.
		 */
		class AlphaSliderDraw implements IOwnerDraw {

			private AlphaSliderDraw() {
			}

			@Override
			public void paint(IControl cntl, Canvas canvas) {
				FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider) cntl, color, canvas);

			}
		}
	}

	public class WsHatchBackgroundColorListUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HShow editor = (HShow) context;
			ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;
			// A new palette is attached on every update, before the workspace lookup, so it is set
			// even when that lookup returns early.
			HShowColorPalette colorPalette = new HShowColorPalette(editor);

			colorPicker.setColorPalette(colorPalette);

			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;
			TabItem item2 = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));
			ListContainer ll = (ListContainer) item2.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));

			ColorButton foreColorButton = (ColorButton) ll.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HatchBackgroundColorButton}"));

			colorPicker.setColor(foreColorButton.getColor());
		}
	}

	public class WsHatchBackgroundColorButtonUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HShow editor = (HShow) context;

			ColorButton colorButton = (ColorButton) control;
			HncParameterSet parameterSet = getDefaultShapeSet(context);

			HncParameterSet hpsDrawingFillStyle = null;
			HncParameterSet backGround = null;
			HncParameterSet backGroundColor = null;
			try {
				hpsDrawingFillStyle = parameterSet.getItemSet(40962);
				backGround = hpsDrawingFillStyle.getItemSet(40965);
				// The background colour comes from key 40963, and the foreground colour from key
				// 40962.
				backGroundColor = backGround.getItemSet(40963);
			} catch (Exception e) {
			}

			if (backGroundColor == null) {
				colorButton.setColor(Color.BLACK);
				colorButton.setControlEnabled(false);
				return;
			}

			colorButton.setControlEnabled(true);
			colorButton.setColor(UpdateUtil.convertColor(editor.getRenderColor(backGroundColor.handle)));
		}

	}

	public class WsHatchForegroundAlphaUpdater extends HslIsEnabled {
		private int color = 0;

		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			if (control.getOwnerDraw() == null) {
				IOwnerDraw draw = new AlphaSliderDraw();
				control.setOwnerDraw(draw);
			}

			Slider backAlphaSlider = (Slider) control;

			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;
			TabItem item2 = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));
			ListContainer ll = (ListContainer) item2.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));

			ColorButton foreColorButton = (ColorButton) ll.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HatchForegroundColorButton}"));
			// The foreground colour is captured here for the painter, in the same way as the
			// background alpha slider.
			color = foreColorButton.getColor();

			HncParameterSet parameterSet = getDefaultShapeSet(context);

			HncParameterSet hpsDrawingFillStyle = null;
			HncParameterSet backGround = null;
			try {
				hpsDrawingFillStyle = parameterSet.getItemSet(40962);
				backGround = hpsDrawingFillStyle.getItemSet(40965);
			} catch (Exception e) {
			}
			if (backGround == null) {
				backAlphaSlider.setCur(0);
				return;
			}

			float alpha = backGround.getFloat(40964);

			int alpha2 = Math.round(alpha * 100);

			backAlphaSlider.setCur(alpha2);

		}

		class AlphaSliderDraw implements IOwnerDraw {

			private AlphaSliderDraw() {
			}

			@Override
			public void paint(IControl cntl, Canvas canvas) {
				FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider) cntl, color, canvas);

			}
		}
	}

	public class WsHatchForegroundColorListUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HShow editor = (HShow) context;
			ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;
			HShowColorPalette colorPalette = new HShowColorPalette(editor);

			colorPicker.setColorPalette(colorPalette);

			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;
			TabItem item2 = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));
			ListContainer ll = (ListContainer) item2.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));

			ColorButton foreColorButton = (ColorButton) ll.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HatchForegroundColorButton}"));

			colorPicker.setColor(foreColorButton.getColor());
		}
	}

	public class WsHatchForegroundColorButtonUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HShow editor = (HShow) context;

			ColorButton colorButton = (ColorButton) control;
			HncParameterSet parameterSet = getDefaultShapeSet(context);

			HncParameterSet hpsDrawingFillStyle = null;
			HncParameterSet backGround = null;
			HncParameterSet backGroundColor = null;
			try {
				hpsDrawingFillStyle = parameterSet.getItemSet(40962);
				backGround = hpsDrawingFillStyle.getItemSet(40965);
				backGroundColor = backGround.getItemSet(40962);
			} catch (Exception e) {
			}

			if (backGroundColor == null) {
				colorButton.setColor(Color.BLACK);
				colorButton.setControlEnabled(false);
				return;
			}

			colorButton.setControlEnabled(true);
			colorButton.setColor(UpdateUtil.convertColor(editor.getRenderColor(backGroundColor.handle)));
		}

	}

	public class WsHatchPresetListUpdater implements IUpdater {
		private String themeName = "";

		@Override
		public void updateView(IControl control, int nPos) {

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HShow editor = (HShow) context;

			com.lordedor.androidpc.common.control.widget.List fillList = (com.lordedor.androidpc.common.control.widget.List) control;

			if (fillList != null) {
				// The list is rebuilt when it is empty or the page theme name has changed. A
				// rebuild call returns without setting a selection, and the selection is applied
				// on the next call.
				if (fillList.getCount() == 0 || themeName.compareTo(editor.getCurrentPageThemeName()) != 0) {
					themeName = editor.getCurrentPageThemeName();
					initList(fillList);
				} else {

					HncParameterSet parameterSet = getDefaultShapeSet(context);
					if (parameterSet != null && parameterSet.itemExists(40962)) {
						HncParameterSet hpsDrawingFillStyle = parameterSet.getItemSet(40962);
						if (hpsDrawingFillStyle == null) {
							// An index of -1 clears the selection whenever the fill style or hatch
							// set is missing.
							fillList.setSelectedIndex(-1);
							return;
						}
						HncParameterSet hpsDrawingFill = hpsDrawingFillStyle.getItemSet(40965);
						if (hpsDrawingFill == null) {
							fillList.setSelectedIndex(-1);
							return;
						}
						// The stored hatch index is used directly as the list position. The list
						// holds one item per hatch index, from 0 to 47.
						int hatchIndex = hpsDrawingFill.getInt(40961);
						fillList.setSelectedIndex(hatchIndex);
					} else
						fillList.setSelectedIndex(-1);
				}

			}

		}

		private void initList(com.lordedor.androidpc.common.control.widget.List fillList) {
			Context context = fillList.getViewContext();
			if (context == null) {
				return;
			}

			HShow editor = (HShow) context;
			Label tempLabel = null;
			// All items are removed first, so a rebuild never appends a second set of tiles.
			fillList.removeItemAll();
			int size = fillList.getSkin().getSize(SizeInfo.Type.ShapeWorkSpaceHatchBitmapSize);
			// Exactly 48 tiles are built. Each is a square bitmap of the skin's hatch size, filled
			// by the editor for hatch index i.
			for (int i = 0; i < 48; i++) {
				tempLabel = new Label(context, fillList.getSkin());

				tempLabel.setContainerType(Attribute.ContainerType.List);
				Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
				editor.getShapeHatchTileImage(bitmap, i, size, size);
				tempLabel.setBitmap(bitmap);
				fillList.addItem(tempLabel);
			}
		}

	}

	public class WsHatchPresetComboUpdater implements IUpdater {
		private String themeName = "";

		@Override
		public void updateView(IControl control, int nPos) {
			if (!UpdateUtil.isEnabled(control, 45445)) {
				return;
			}

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HShow editor = (HShow) context;

			ListCombo listCombo = (ListCombo) control;

			Workspace workspace = getWorkspace(context);

			if (workspace == null) {
				return;
			}

			TabItem holeItem2 = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));
			ListContainer ll = (ListContainer) holeItem2.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));

			com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List) ll.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HatchPresetList}"));
			// Once the list is filled and has a recent list, later calls only act on a theme
			// change. They refresh the list and re-add each recent index popped from the combo.
			if (list.getRecentList() != null && list.getCount() != 0) {
				if (themeName.compareTo(editor.getCurrentPageThemeName()) != 0) {
					themeName = editor.getCurrentPageThemeName();
					list.updateView(nPos);
					for (int i = 0; i < listCombo.getCountOfList(); i++) {
						int recentPop = listCombo.popLastRecentItemIndex();
						// A negative index means no recent item was popped, so nothing is added.
						if (recentPop >= 0)
							listCombo.addRecentItem(list, recentPop);

					}
				}
				return;
			}
			// This is the first fill. The theme is recorded, the list is refreshed and the combo
			// is cleared before the list is attached and seeded with recent indices from the
			// maximum minus 1 down to 0.
			themeName = editor.getCurrentPageThemeName();
			list.updateView(nPos);
			listCombo.clearList();
			listCombo.setRecentToList(list);
			for (int i = listCombo.getRecentMaxCount(); i > 0; i--) {
				listCombo.addRecentItem(list, i - 1);
			}

		}

	}

	public class WsGradientRotateWithShapeUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HncParameterSet parameterSet = getDefaultShapeSet(context);

			Check check = (Check) control;

			try {
				int value = parameterSet.getItemSet(40962).getItemSet(40964).getUInt(40967);
				// Value 1 maps to check state 1 and value 0 to state 2. Any other value leaves the
				// check unchanged.
				if (value == 1) {
					check.setControlChecked(1);
				} else if (value == 0) {
					check.setControlChecked(2);
				}
			} catch (Exception e) {
				// If any set in the chain is missing, the check is shown in state 2 and disabled.
				check.setControlChecked(2);
				check.setControlEnabled(false);
			}

		}

	}

	class WsObjectGradationSliderButtonUpdater extends HslIsEnabled {

		/**
		 * The slider is cached after the first successful lookup and shared by the subclass
		 * instance for its later calls.
		 */
		protected GradationSlider slider = null;

		private WsObjectGradationSliderButtonUpdater() {
		}

		protected void initControl(Context context) {
			// A cached slider skips the lookup. An early return leaves it null, so the lookup is
			// tried again on the next update.
			if (slider != null) {
				return;
			}
			if (context == null) {
				return;
			}
			Workspace workspace = getWorkspace(context);
			if (workspace == null) {
				return;
			}

			TabItem item2 = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));

			if (item2 == null) {
				return;
			}

			ListContainer listContainer = (ListContainer) item2.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
			slider = (GradationSlider) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ObjectGradationSlider}"));
		}

	}

	/**
	 * Updater for the delete button, which stays enabled when the slider cannot be found.
	 */
	public class WsObjectGradationSliderDeleteUpdater extends WsObjectGradationSliderButtonUpdater {

		@Override
		public void updateUI(IControl control) {
			initControl(control.getViewContext());

			// Deleting is disabled at 2 or fewer end points, so the gradient always keeps at least
			// 2 stops.
			if (slider != null && slider.getEndPointList() != null && slider.getEndPointList().size() <= 2) {
				control.setControlEnabled(false);
			} else {
				control.setControlEnabled(true);
			}

		}

	}

	public class WsObjectGradationSliderAddUpdater extends WsObjectGradationSliderButtonUpdater {

		@Override
		public void updateUI(IControl control) {
			initControl(control.getViewContext());

			// Adding is disabled at 10 or more end points, which caps the gradient at 10 stops.
			if (slider != null && slider.getEndPointList() != null && 10 <= slider.getEndPointList().size()) {
				control.setControlEnabled(false);
			} else {
				control.setControlEnabled(true);
			}

		}

	}

}
