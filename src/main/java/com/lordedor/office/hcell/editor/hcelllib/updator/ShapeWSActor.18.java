package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class ShapeWSActor {

	public class WsObjectTextureListComboUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			// An OLE selection, or a failed 45547 test, disables the control. A failed 45502 test
			// returns without touching the enabled state here.
			if (activity.mHclViewLayout.selection.GetSelectedTypeOLE() || !isEnabled(control, 45547)) {
				control.setControlEnabled(false);
				return;
			} else if (!isEnabled(control, 45502)) {
				return;
			}
			
			ListCombo listCombo = (ListCombo) control;

			Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
			if (ws == null) {
				return;
			}

			WorkspaceItem item = ws.getSelectItem();
			if (item == null) {
				return;
			}

			ListContainer listContainer;
			TabItem propertyTab;

			propertyTab = item.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			listContainer = (ListContainer) propertyTab.findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));

			List list = (List)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDC_WS_FillTextureList}"));
			// Recent items are built only once, while the list has no recent list yet; later
			// updates leave them as they are.
			if(list.getRecentList() == null){
				listCombo.setRecentToList(list);
				for(int i = listCombo.getRecentMaxCount(); i > 0 ; i--)
					listCombo.addRecentItem(list, i-1);
			}
		}
	}

	public class WsHatchPresetComboUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			if (activity.mHclViewLayout.selection.GetSelectedTypeOLE() || !isEnabled(control, 45547)) {
				control.setControlEnabled(false);
				return;
			} else if (!isEnabled(control, 45502)) {
				return;
			}

			ListCombo listCombo = (ListCombo) control;

			Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
			if (ws == null) {
				return;
			}

			WorkspaceItem item = ws.getSelectItem();
			if (item == null) {
				return;
			}

			ListContainer listContainer;
			TabItem propertyTab;

			propertyTab = item.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			listContainer = (ListContainer) propertyTab.findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));

			List list = (List)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDC_WS_HatchPresetList}"));

			// The preset list is refreshed first when it is empty or the update type is 6, so the
			// recent items are built from a filled list.
			if(list.getRecentList() == null || list.getCount() == 0 || updateType == 6){
				list.updateView(updateType);

				listCombo.setRecentToList(list);
				// Adds list indices from getRecentMaxCount()-1 down to 0, so index 0 is added
				// last. With a max of 4 the order is 3, 2, 1, 0.
				for(int i = listCombo.getRecentMaxCount(); i > 0 ; i--)
					listCombo.addRecentItem(list, i-1);
			}
		}
	}

	public class WsHatchPresetListUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {
			List list = (List) control;

			if (list != null) {
				// An empty list or update type 6 rebuilds the tiles and returns without choosing a
				// selection.
				if (list.getCount() == 0 || updateType == 6) {
					initList(list);
					return;
				} else {
					HncParameterSet paramSet = getDefaultShapeSet();
					// Each missing level of the 40962 / 40965 path clears the selection with -1
					// rather than keeping a stale one.
					if(paramSet == null || !paramSet.itemExists(40962)) {
						list.setSelectedIndex(-1);
						return;
					}
					paramSet = paramSet.getItemSet(40962);
					if(paramSet == null) {
						list.setSelectedIndex(-1);
						return;
					}
					paramSet = paramSet.getItemSet(40965);
					if(paramSet == null) {
						list.setSelectedIndex(-1);
						return;
					}
					list.setSelectedIndex(paramSet.getInt(40961));
				}
			}
		}

		private void initList(List list) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

			// Cleared first so a rebuild on update type 6 does not add the 48 tiles a second time.
			list.removeItemAll();
			int splitImageSize = list.getSkin().getSize(SizeInfo.Type.ShapeWorkSpaceHatchBitmapSize);

			// Item position i matches the hatch index i handed to the renderer, so a stored index
			// selects the matching tile.
			for (int i = 0; i < 48; i++) {
				Label label = new Label(list.getContext(), list.getSkin());
				label.setContainerType(Attribute.ContainerType.List);

				// Each tile is a square of the skin's hatch bitmap size, rendered into its own
				// bitmap.
				Bitmap bmp = Bitmap.createBitmap(splitImageSize, splitImageSize, Bitmap.Config.ARGB_8888);
				activity.mHclViewLayout.shapeRenderer.getShapeHatchTileImage(bmp, i, splitImageSize, splitImageSize);

				label.setBitmap(bmp);
				list.addItem(label);
			}
		}
	}

	public class InsertWSImageBrushUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			if (activity.mHclViewLayout.selection.GetSelectedTypeOLE() || !isEnabled(control, 45547)) {
				control.setControlEnabled(false);
				return;
			} else if (!isEnabled(control, 45502)) {
				return;
			}
		}
	}

	public class WsHatchForegroundColorButtonUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {
			if (!isEnabled(control, 45502)) {
				return;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			ColorButton colorButton = (ColorButton) control;

			HncParameterSet paramSet = getDefaultShapeSet();
			try {
				// Foreground colour sits three levels deep: 40962, then 40965, then 40962. A null
				// at any level throws inside the try, so it ends in the disabled black button
				// below.
				paramSet = paramSet.getItemSet(40962).getItemSet(40965).getItemSet(40962);
			} catch(Exception e) {
				paramSet = null;
			}
			if(paramSet == null) {
				colorButton.setColor(Color.BLACK);
				colorButton.setControlEnabled(false);
				return;
			} else {
				// Enabled again as soon as the colour set exists, undoing an earlier disable.
				colorButton.setControlEnabled(true);
			}

			colorButton.setColor(UpdateUtil.convertColor(activity.mHclViewLayout.shapeRenderer.getRenderColor(paramSet.handle)));
		}
	}

	public class WsHatchForegroundColorListUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;

			Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
			if (ws == null) {
				return;
			}

			WorkspaceItem item = ws.getSelectItem();
			if (item == null) {
				return;
			}

			ListContainer listContainer;
			TabItem propertyTab;

			propertyTab = item.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(colorPicker.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			listContainer = (ListContainer) propertyTab.findById(FrameEngine.getInstance().getStringManager().getIdByString(colorPicker.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
			ColorButton colorButton = (ColorButton)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(colorPicker.getContext(), "{IDC_WS_HatchForegroundColorButton}"));

			// The picker mirrors the sibling button, so it is only as current as the button's own
			// last update.
			colorPicker.setColor(colorButton.getColor());
		}
	}

	public class WsHatchForegroundAlphaUpdater implements IUpdater {

		private int color = 0;

		class AlphaSliderDraw implements IOwnerDraw {

			private AlphaSliderDraw() {}

			public void paint(IControl control, Canvas canvas) {
				FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider)control, color, canvas);
			}
		}

		public void updateView(IControl control, int updateType) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			// The owner draw is installed once per control and before any early return, so the
			// slider always paints through drawAlphaSlider even when the colour lookup below
			// stops.
			if (control.getOwnerDraw() == null) {
				control.setOwnerDraw(new AlphaSliderDraw());
			}

			Slider slider = (Slider) control;

			Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
			if (ws == null) {
				return;
			}

			WorkspaceItem item = ws.getSelectItem();
			if (item == null) {
				return;
			}

			ListContainer listContainer;
			TabItem propertyTab;

			propertyTab = item.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			listContainer = (ListContainer) propertyTab.findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
			ColorButton colorButton = (ColorButton)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDC_WS_HatchForegroundColorButton}"));
			// Kept in a field because AlphaSliderDraw.paint reads it later. The slider is drawn
			// with the colour the button showed at the last update.
			color = colorButton.getColor();

			HncParameterSet paramSet = getDefaultShapeSet();
			try {
				paramSet = paramSet.getItemSet(40962).getItemSet(40965);
			} catch(Exception e) {
				paramSet = null;
			}

			if(paramSet == null) {
				slider.setCur(0);
				return;
			}

			// The stored value is a fraction scaled to the slider's 0..100 range, for example 0.37
			// becomes 37. The foreground alpha is key 40964 of the same set the background reads
			// 40965 from.
			slider.setCur(Math.round(paramSet.getFloat(40964) * 100.0f));
		}
	}

	public class WsHatchBackgroundColorButtonUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {

			if (!isEnabled(control, 45502)) {
				return;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			ColorButton colorButton = (ColorButton) control;

			HncParameterSet paramSet = getDefaultShapeSet();
			try {
				paramSet = paramSet.getItemSet(40962).getItemSet(40965).getItemSet(40963);
			} catch(Exception e) {
				// Background colour path is the same as the foreground one except the last key,
				// 40963 instead of 40962. The catch turns a null at any level, including a null
				// default set, into the disabled black button.
				paramSet = null;
			}
			if(paramSet == null) {
				colorButton.setColor(Color.BLACK);
				colorButton.setControlEnabled(false);
				return;
			} else {
				colorButton.setControlEnabled(true);
			}

			colorButton.setColor(UpdateUtil.convertColor(activity.mHclViewLayout.shapeRenderer.getRenderColor(paramSet.handle)));
		}
	}

	public class WsHatchBackgroundColorListUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;

			Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
			if (ws == null) {
				return;
			}

			WorkspaceItem item = ws.getSelectItem();
			if (item == null) {
				return;
			}

			ListContainer listContainer;
			TabItem propertyTab;

			propertyTab = item.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(colorPicker.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			listContainer = (ListContainer) propertyTab.findById(FrameEngine.getInstance().getStringManager().getIdByString(colorPicker.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
			ColorButton colorButton = (ColorButton)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(colorPicker.getContext(), "{IDC_WS_HatchBackgroundColorButton}"));

			colorPicker.setColor(colorButton.getColor());
		}
	}

	public class WsHatchBackgroundAlphaUpdater implements IUpdater {

		private int color = 0;

		class AlphaSliderDraw implements IOwnerDraw {

			private AlphaSliderDraw() {}

			public void paint(IControl control, Canvas canvas) {
				FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider)control, color, canvas);
			}
		}

		public void updateView(IControl control, int updateType) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			if (control.getOwnerDraw() == null) {
				control.setOwnerDraw(new AlphaSliderDraw());
			}

			Slider slider = (Slider) control;

			Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
			if (ws == null) {
				return;
			}

			WorkspaceItem item = ws.getSelectItem();
			if (item == null) {
				return;
			}

			ListContainer listContainer;
			TabItem propertyTab;

			propertyTab = item.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			listContainer = (ListContainer) propertyTab.findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
			ColorButton colorButton = (ColorButton)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDC_WS_HatchBackgroundColorButton}"));
			color = colorButton.getColor();

			HncParameterSet paramSet = getDefaultShapeSet();
			try {
				paramSet = paramSet.getItemSet(40962).getItemSet(40965);
			} catch(Exception e) {
				paramSet = null;
			}

			if(paramSet == null) {
				slider.setCur(0);
				return;
			}

			// Same set as the foreground alpha, but key 40965. A value of 0.5 sets the slider to
			// 50.
			slider.setCur(Math.round(paramSet.getFloat(40965) * 100.0f));
		}
	}


	public class WsGradientRotateWithShapeUpdater implements IUpdater {
		public void updateView(IControl control, int updateType) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			if (activity.mHclViewLayout.selection.GetSelectedTypeOLE() || !isEnabled(control, 45547)) {
				control.setControlEnabled(false);
				return;
			}
			else if(activity.mHclViewLayout.selection.GetSelectedType() == 3) {
				control.setControlEnabled(false);
				return;
			}
			else if (!isEnabled(control, 45502)) {
				return;
			}

			HncParameterSet paramSet = getDefaultShapeSet();
			Check check = (Check) control;

			if(paramSet.itemExists(40962)) {
				paramSet = paramSet.getItemSet(40962);
				if(paramSet == null) return;

				// The check state changes only when key 40962 holds 2 and a 40967 value is
				// present. 1 maps to state 1, 0 to state 2, and any other value leaves the check
				// as it was.
				if(paramSet.getUInt(40962) == 2 && paramSet.itemExists(40964)) {
					paramSet = paramSet.getItemSet(40964);
					if(paramSet == null) return;

					if(paramSet.itemExists(40967)) {
						int align = paramSet.getUInt(40967);
						if(align == 1) {
							check.setControlChecked(1);
						} else if(align == 0) {
							check.setControlChecked(2);
						}
						check.invalidateView();
					}
				}
			}
		}
	}

	public class InsertWSCameraUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			if (activity.mHclViewLayout.selection.GetSelectedTypeOLE() || !isEnabled(control, 45547)) {
				control.setControlEnabled(false);
				return;
			} else if (!isEnabled(control, 45502)) {
				return;
			}
		}
	}

	/**
	 * Shared lookup for the add and delete buttons of the gradation slider. The private
	 * constructor is reachable from the subclasses because all are nested in the same outer class.
	 */
	class WsObjectGradationSliderButtonUpdater {

		protected GradationSlider slider = null;

		private WsObjectGradationSliderButtonUpdater() {}

		protected void initControl(Context context) {
			// The slider is looked up once and cached. While the context, workspace, selected item
			// or tab is missing it stays null, and the next update tries again.
			if(slider != null) return;
			if(context == null) return;

			Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
			if (ws == null) {
				return;
			}

			WorkspaceItem item = ws.getSelectItem();
			if (item == null) {
				return;
			}

			TabItem tab = item.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));
			if (tab == null)
				return;

			ListContainer propertyListContainer = (ListContainer) tab.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
			slider = (GradationSlider)propertyListContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ObjectGradationSlider}"));
		}
	}

	public class WsObjectGradationSliderAddUpdater extends WsObjectGradationSliderButtonUpdater implements IUpdater {

		public WsObjectGradationSliderAddUpdater() {
			super();
		}

		public void updateView(IControl control, int updateType) {
			if (!isEnabled(control, 45502)) {
				return;
			}

			initControl(control.getViewContext());

			// Adding is disabled once the slider holds 10 or more end points. If the slider is not
			// found, the button stays enabled.
			if(slider != null
					&& slider.getEndPointList() != null && 10 <= slider.getEndPointList().size())
				control.setControlEnabled(false);
			else
				control.setControlEnabled(true);
		}
	}

	public class WsObjectGradationSliderDeleteUpdater extends WsObjectGradationSliderButtonUpdater implements IUpdater {

		public WsObjectGradationSliderDeleteUpdater() {
			super();
		}

		public void updateView(IControl control, int updateType) {
			if (!isEnabled(control, 45502)) {
				return;
			}

			initControl(control.getViewContext());

			// Deleting is disabled at 2 or fewer end points. If the slider is not found, the
			// button stays enabled.
			if(slider != null
					&& slider.getEndPointList() != null && slider.getEndPointList().size() <= 2)
				control.setControlEnabled(false);
			else
				control.setControlEnabled(true);
		}
	}

}
