package com.lordedor.office.hshow.editor.hshowlib.updater;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.AlignUtil;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.skin.Skin;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

// Updaters that keep the shape style list, the style pages and the workspace tabs
// in step with the current selection.
public class ShapeWSActor {
	/**
	 * Builds the 42 style tiles on the first update only, then resyncs the selection and the
	 * enabled state of the items on every later update.
	 */
	public class StyleListUpdater implements IUpdater {
		private com.lordedor.androidpc.common.control.widget.List list;

		@Override
		public void updateView(IControl control, int code) {
			list = (com.lordedor.androidpc.common.control.widget.List)control;
			if (list == null)
				return;

			HShow	hslContext = (HShow)control.getViewContext();
			boolean isShapeStyleEnabled = hslContext.isActionEnabledByHslActionId(45440);
			int shapeStyleIndex = hslContext.getShapeStyleIndex();
			// The selected index is set on every update, whether or not the list has items yet.
			list.setSelectedIndex(shapeStyleIndex);
			// An empty list is the only trigger for building items, so later updates reuse the
			// existing labels and bitmaps.
			if (list.getCount() == 0)
				initList(list);

			// When this check fails, the items keep whatever enabled state they had before.
			if (!HslUpdater.UpdateEnabledActor(control, 45439))
				return;

			for (int index = 0; index < list.getCount(); index++) {
				com.lordedor.androidpc.common.control.widget.List.IListItem listItem = list.getListItem(index);
				if (listItem != null) {
					if (isShapeStyleEnabled) {
						listItem.setEnabled(true);
					}
					else {
						listItem.setEnabled(false);
					}
					listItem.getOwnerDraw();
				}
			}
		}

		private void initList(com.lordedor.androidpc.common.control.widget.List list) {
			Context viewContext = list.getViewContext();
			if (viewContext == null)
				return;

			HShow	hslContext = (HShow)viewContext;
			list.removeItemAll();
			ISkin skin = list.getSkin();
			// Device density is halved, so a density of 3.0 gives 1.5 and a density of 2.0 gives
			// 1.0.
			float densityScale = DisplayUtil.getDensity() / 2.0F;
			float bitmapScale = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100.0F;
			// The skin size is a percentage, so 150 gives 1.5 and a 40 px tile becomes 60 px.
			int itemWidth = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * bitmapScale);
			int itemHeight = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * bitmapScale);
			// In a list container head, the skin's fixed button size replaces the scaled tile size
			// and ignores bitmapScale.
			if (list.isInListContainerHead()) {
				itemWidth = skin.getSize(SizeInfo.Type.ListInListContainerHeadButtonSize);
				itemHeight = skin.getSize(SizeInfo.Type.ListInListContainerHeadButtonSize);
			}
			// tool tips of the styles, one per line
			String styleNames = hslContext.getResources().getString(R.string.IDS_ShapeStyles);
			// Line i of the resource is the tooltip of tile i. If there are fewer lines than
			// tiles, the remaining tiles get no tooltip because of the length check below.
			String[] toolTips = styleNames != null ? styleNames.split("\n") : null;
			// Six columns of 42 tiles give seven rows.
			list.setColNum(6);
			list.setItemDefaultWidth(itemWidth);
			list.setItemDefaultHeight(itemHeight);
			for (int index = 0; index < 42; index++) {
				Label label = new Label(viewContext, list.getSkin());
				label.setContainerType(Attribute.ContainerType.List);
				label.setControlWidth(itemWidth);
				label.setControlHeight(itemHeight);
				// Each tile holds its own ARGB_8888 bitmap at 4 bytes per pixel, so a 60×60 tile
				// is 14,400 bytes and 42 tiles are about 605 KB.
				Bitmap bitmap = Bitmap.createBitmap(itemWidth, itemHeight, Bitmap.Config.ARGB_8888);
				hslContext.getShapeStyleTileImage(bitmap, index, itemWidth, itemWidth, densityScale);
				StyleListItemDraw draw = new StyleListItemDraw();
				draw.SetBitmap(bitmap);
				draw.setIndex(index);
				label.setOwnerDraw(draw);
				// Labels start disabled, so paint draws the disabled variant until the label
				// reports enabled.
				label.setControlEnabled(false);
				list.addItem(label);
				if (index < toolTips.length && toolTips[index] != null)
					list.getListItem(index).setToolTipText(toolTips[index]);
			}
		}

		/**
		 * Paints one style tile bitmap inside its label.
		 */
		public class StyleListItemDraw implements IOwnerDraw {
			private boolean checked;
			Bitmap m_bitmap = null;
			int index = -1;

			public boolean getChecked() {
				return checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}

			@Override
			public void paint(IControl control, Canvas canvas) {
				Label label = (Label)control;
				if (label == null)
					return;
				if (control.getViewContext() == null)
					return;

				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);
				Rect rect = new Rect(0, 0, label.getWidth(), label.getHeight());
				if (m_bitmap != null) {
					// The point is the top-left corner at which the bitmap is drawn inside the
					// label's rectangle.
					Point point = AlignUtil.align(rect, m_bitmap.getWidth(), m_bitmap.getHeight(), 1, 1);
					if (label.getControlEnabled()) {
						canvas.drawBitmap(m_bitmap, point.getX(), point.getY(), null);
						return;
					}
					// A disabled label draws the skin's disabled variant instead of the tile
					// itself.
					canvas.drawBitmap(Skin.BitmapUtil.getDisableBitmap(m_bitmap), point.getX(), point.getY(), null);
				}
			}

			private Bitmap SetBitmap(Bitmap m_bitmap) {
				this.m_bitmap = m_bitmap;
				return m_bitmap;
			}

			private void setIndex(int index) {
				this.index = index;
			}
		}
	}

	/**
	 * Shows at most one style page for the current selection. The priority order is picture,
	 * chart, wordshop, shape, then table.
	 */
	public class ShapeWSStyleListUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int code) {
			Context viewContext = control.getViewContext();
			if (viewContext == null)
				return;

			HShow	hslContext = (HShow)viewContext;
			boolean isPictureSelected = hslContext.isActionEnabledByHslActionId(45521);
			boolean isShapeSelected = hslContext.isActionEnabledByHslActionId(45440);
			boolean isChartSelected = hslContext.isActionEnabledByHslActionId(45721);
			boolean containTable = hslContext.isContainTable();
			boolean containWordshop = hslContext.isContainWordshop();
			int shapePageId = FrameEngine.getInstance().getStringManager()
					.getIdByString(viewContext, "{IDC_WS_StyleShpaePage}");
			int picturePageId = FrameEngine.getInstance().getStringManager()
					.getIdByString(viewContext, "{IDC_WS_StylePicturePage}");
			int chartPageId = FrameEngine.getInstance().getStringManager()
					.getIdByString(viewContext, "{IDC_WS_StyleChartPage}");
			int tablePageId = FrameEngine.getInstance().getStringManager()
					.getIdByString(viewContext, "{IDC_WS_TableStylePage}");
			int wordshopPageId = FrameEngine.getInstance().getStringManager()
					.getIdByString(viewContext, "{IDC_WS_WordshopStylePage}");
			Workspace		workspace = ShapeWSActor.this.getWorkspace(viewContext);
			if (workspace == null)
				return;

			WorkspaceItem selectItem = workspace.getSelectItem();
			if (selectItem == null)
				return;

			TabItem drawPropTabItem = selectItem.findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager()
					.getIdByString(viewContext, "{IDS_ShapeWS_Tab_Drawing_Property}"));
			LinearPanel shapePanel = null;
			ListContainer container;
			LinearPanel picturePanel;
			LinearPanel chartPanel;
			LinearPanel tablePanel;
			LinearPanel wordshopPanel;
			// Pages are looked up only when the selected workspace item has the drawing property
			// tab. Otherwise every panel stays null and nothing changes.
			if (drawPropTabItem != null && (container = (ListContainer)control) != null) {
				shapePanel = (LinearPanel)container.getBodyPanel().findById(shapePageId);
				picturePanel = (LinearPanel)container.getBodyPanel().findById(picturePageId);
				chartPanel = (LinearPanel)container.getBodyPanel().findById(chartPageId);
				tablePanel = (LinearPanel)container.getBodyPanel().findById(tablePageId);
				wordshopPanel = (LinearPanel)container.getBodyPanel().findById(wordshopPageId);
			}
			else {
				wordshopPanel = null;
				picturePanel = null;
				chartPanel = null;
				tablePanel = null;
			}

			// The shape, picture and chart pages must all exist before any page is hidden. Showing
			// a page also needs the table and wordshop pages.
			if (shapePanel != null && picturePanel != null && chartPanel != null) {
				// hide all style pages, then show the one matching the selection
				shapePanel.setControlVisible(8);
				picturePanel.setControlVisible(8);
				chartPanel.setControlVisible(8);
				if (tablePanel != null && wordshopPanel != null) {
					tablePanel.setControlVisible(8);
					wordshopPanel.setControlVisible(8);
					if (isPictureSelected) {
						picturePanel.setControlVisible(0);
						return;
					}
					if (isChartSelected) {
						chartPanel.setControlVisible(0);
						return;
					}
					if (containWordshop) {
						wordshopPanel.setControlVisible(0);
						return;
					}
					// The enabling and redraw below run only when no branch returned. That happens
					// for a shape selection, or when nothing matched and every page stays hidden.
					if (isShapeSelected) {
						shapePanel.setControlVisible(0);
					}
					else if (containTable) {
						tablePanel.setControlVisible(0);
						return;
					}
					// The list is disabled while ink or OLE objects are selected.
					control.setControlEnabled(!hslContext.isSelectedInk() && !hslContext.isSelectedOLEs());
					control.invalidateView();
				}
			}
		}
	}

	/**
	 * Toggles workspace tab items to match the selection. Each block has its own try, so a failure
	 * in one block still lets the later tabs update.
	 */
	public class WsShapeTabUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int code) {
			Context viewContext = control.getViewContext();
			if (viewContext == null)
				return;

			HShow	hslContext = (HShow)viewContext;
			Workspace		workspace = ShapeWSActor.this.getWorkspace(viewContext);
			Tab tab = (Tab)control;
			boolean hasChartTab = true;
			boolean hasWordshopTab = false;

			try {
				// The checks below run in order and each later one can override bVisible. The
				// chart check comes last and can turn it back on.
				boolean bVisible = hslContext.isActionEnabledByHslActionId(45653);
				if (!hslContext.isActionEnabledByHslActionId(45443))
					bVisible = false;

				// a selected wordshop hides the text property tab and shows the wordshop tab
				if (hslContext.isActionEnabledByHslActionId(33285)) {
					bVisible = false;
					hasWordshopTab = true;
				}
				else {
					hasWordshopTab = false;
				}

				if (hslContext.isActionEnabledByHslActionId(45521))
					bVisible = false;

				boolean isChartSelected;
				// For a chart, only the two chart checks decide visibility, and they override
				// everything above.
				if (hslContext.isActionEnabledByHslActionId(45721)) {
					if (hslContext.isActionEnabledByHslActionId(39257) && hslContext.isActionEnabledByHslActionId(45763)) {
						bVisible = true;
					}
					else {
						bVisible = false;
					}
					isChartSelected = true;
				}
				else {
					isChartSelected = false;
				}

				TabItem drawPropTabItem = workspace.getSelectItem().findWorkspaceItemTab()
						.findTabItemById(FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(viewContext, "{IDC_WS_TextPropertyTab}"));
				TabItem platePropTabItem = workspace.getSelectItem().findWorkspaceItemTab()
						.findTabItemById(FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(viewContext, "{IDS_ShapeWS_Tab_Text}"));
				tab.setVisibleTabItem(drawPropTabItem, bVisible);
				// The text tab stays hidden for charts even when the property tab is shown.
				tab.setVisibleTabItem(platePropTabItem, bVisible && !isChartSelected);
			} catch (Exception e) {

			}

			boolean isSelectedOneTable = false;
			try {
				isSelectedOneTable = hslContext.isSelectedOneTable();
				TabItem tableLayoutItem = workspace.getSelectItem().findWorkspaceItemTab()
						.findTabItemById(FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(viewContext, "{IDS_ShapeWS_Tab_Table_Layout}"));
				try {
					tab.setVisibleTabItem(tableLayoutItem, isSelectedOneTable);
				} catch (Exception e) {

				}
			} catch (Exception e) {
				// On failure, the table insert tab below is hidden.
				isSelectedOneTable = false;
			}

			try {
				// a form index of -1 means no chart is selected
				if (hslContext.getChartFormIndexes()[0] == -1)
					hasChartTab = false;

				// The first form index alone decides both chart tabs.
				tab.setVisibleTabItem(workspace.getSelectItem().findWorkspaceItemTab()
						.findTabItemById(FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(viewContext, "{IDS_ShapeWS_Tab_Chart_Layout}")), hasChartTab);
				tab.setVisibleTabItem(workspace.getSelectItem().findWorkspaceItemTab()
						.findTabItemById(FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(viewContext, "{IDC_ShapeWS_Tab_Chart}")), hasChartTab);
			} catch (Exception e) {

			}

			// These last two calls are outside any try block, so an exception here reaches the
			// caller.
			tab.setVisibleTabItem(workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(viewContext, "{IDS_InsertWordshopDlg}")), hasWordshopTab);
			tab.setVisibleTabItem(workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(viewContext, "{IDS_InsertTableDlg}")), isSelectedOneTable);
		}
	}
}
