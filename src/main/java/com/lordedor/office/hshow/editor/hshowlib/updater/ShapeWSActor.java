package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import java.util.List;
import java.util.Locale;

public class ShapeWSActor {

	public HncParameterSet getDefaultTextSet(Context cc) {
		HncParameterSet ps = new HncParameterSet(32804);
		
		// The context must be an HShow; any other Context throws ClassCastException here.
		HShow viewContext = (HShow)cc;
		int actionID = viewContext.isSelectedOneChart()?39208:45653;
		
		HslAction action = viewContext.createAction(actionID);
		// This replaces the placeholder set with one sized for the chosen action's set id. The
		// action id depends on whether exactly one chart is selected.
		ps = new HncParameterSet(action.getSetId());
		action.isDefault(ps);

		// The action is released once isDefault has filled the set; the returned set is kept by
		// the caller.
		action.release();
		return ps;
	}

	public HncParameterSet getDefaultShapeSet(Context cc){
		HncParameterSet ps = new HncParameterSet(32804);
		
		HShow viewContext = (HShow)cc;
		int actionID = viewContext.isSelectedInk()?34720:45502;
		
		HslAction action = viewContext.createAction(actionID);
		// This follows the same pattern as getDefaultTextSet, but the action choice depends on an
		// ink selection.
		ps = new HncParameterSet(action.getSetId());
		action.isDefault(ps);

		action.release();
		return ps;
	}

	/**
	 * This returns null when there is no main frame, so callers must check the result.
	 */
	public Workspace getWorkspace(Context cc) {
		Frame mainFrame = ((HShow)cc).getMainFrame();
		if (mainFrame == null)
			return null;

		return mainFrame.getWorkspace();
	}

	public HncParameterSet getDefaultChartSet(Context cc, int actionID) {
		HShow viewContext = (HShow)cc;
		// Unlike the other default getters, the set id is fixed at 32831 whatever actionID the
		// caller passes.
		HncParameterSet ps = new HncParameterSet(32831);

		HslAction action = viewContext.createAction(actionID);
		action.isDefault(ps);

		action.release();
		return ps;
	}

	public class WsTextDirectionUpdater extends HslIsEnabled	{
		@Override
		public void updateUI(IControl control) {
			Context c = control.getViewContext();
			if (c == null)
				return;

			Combo controlCombo = (Combo) control;
			if (controlCombo == null)
				return;

			HncParameterSet ps;
			int index = 0;
			int lineWrap;
			HShow viewContext = (HShow) c;

			ps = new HncParameterSet(629);
			// Properties are read only while the control is enabled. A disabled control, a failed
			// read or a missing item leaves index 0, the first row.
			if (control.getControlEnabled() && viewContext.getSelectedContentsProperties(ps)) {
				if (ps.itemExists(16392)) {
					lineWrap = ps.getInt(16392);
					// Property value 5 is shown at row 4, the last of the five CJK rows; values 0
					// to 3 map to the row of the same number.
					index = (lineWrap == 5) ? 
							4 : 
							lineWrap;
				}
			}

			// On API 26 and above the display-category default locale is used; older releases fall
			// back to Locale.getDefault(). Matching is on the full toString() form, so only the
			// four exact language_country pairs (ko_KR, ja_JP, zh_CN, zh_TW) get the five-entry
			// list, and a bare "ko" gets four.
			Locale currentLocale = (Build.VERSION.SDK_INT >= 26) ?
					Locale.getDefault(Locale.Category.DISPLAY) :
					Locale.getDefault();
			if ((currentLocale.toString().equals(Locale.KOREA.toString())) ||
				(currentLocale.toString().equals(Locale.JAPAN.toString())) ||
				(currentLocale.toString().equals(Locale.CHINA.toString())) ||
				(currentLocale.toString().equals(Locale.TRADITIONAL_CHINESE.toString()))) {
				// The combo is rebuilt only when its count is the other locale's size (4 here, 5
				// below), so repeated updates in one locale keep the existing items. A combo with
				// any other count is left as it is.
				if (controlCombo.getCount() == 4) {
					controlCombo.removeAllItems();
					controlCombo.addItem(viewContext.getResources().getString(R.string.IDS_TextDirectionHoriz));
					controlCombo.addItem(viewContext.getResources().getString(R.string.IDS_TextDirectionVert));
					controlCombo.addItem(viewContext.getResources().getString(R.string.IDS_TextDirection90));
					controlCombo.addItem(viewContext.getResources().getString(R.string.IDS_TextDirection270));
					controlCombo.addItem(viewContext.getResources().getString(R.string.IDS_TextDirectionSero));
				}
			} else {
				if (controlCombo.getCount() == 5) {
					controlCombo.removeAllItems();
					controlCombo.addItem(viewContext.getResources().getString(R.string.IDS_TextDirectionHoriz));
					controlCombo.addItem(viewContext.getResources().getString(R.string.IDS_TextDirection90));
					controlCombo.addItem(viewContext.getResources().getString(R.string.IDS_TextDirection270));
					controlCombo.addItem(viewContext.getResources().getString(R.string.IDS_TextDirectionSero));
				}
				// The four-entry list has no IDS_TextDirectionVert row, so property index 1 has no
				// row to select (-1) and later rows shift down by one. Example: lineWrap 3 selects
				// row 3 in the CJK list and row 2 here; lineWrap 5 becomes 4 above and then 3
				// here.
				if (index == 1)
					index = -1;
				else if (index > 1)
					index -= 1;
			}

			controlCombo.setSelectedIndex(index);
		}
	}
	
	public class WsTextLineOptionUpdater extends HslIsEnabled	{
		@Override
		public void updateUI(IControl control) {
			Context c = control.getViewContext();
			if (c == null)
				return;

			Combo controlCombo = (Combo) control;
			if (controlCombo == null)
				return;

			HncParameterSet ps;
			int index = 0;
			int lineWrap;
			HShow viewContext = (HShow) c;

			ps = new HncParameterSet(629);
			if (control.getControlEnabled() && viewContext.getSelectedContentsProperties(ps)) {
				if (ps.itemExists(16392)) {
					lineWrap = ps.getInt(16392);
					index = lineWrap;
				}
			}

			// Only property values 4 and 5 map to rows (1 and 0). Any other value, including the
			// default 0 when the property could not be read, clears the selection and disables the
			// combo.
			if (index == 4) {
				controlCombo.setSelectedIndex(1);
			} else if(index == 5) {
				controlCombo.setSelectedIndex(0);
			} else {
				controlCombo.setSelectedIndex(-1);
				controlCombo.setControlEnabled(false);
			}
		}
	}
	
	public class WsTextEffectButtonUpdater implements IUpdater {
		private void setControlChecked(HShow viewContext, Button button, int shapeTextEffectState, int checkingState) {
			boolean checked = false;

			// A negative state leaves the button untouched. Otherwise the button is made a toggle
			// before its checked state is set.
			if (shapeTextEffectState >= 0) {
				checked = (viewContext.getTextEffectUIIndex(shapeTextEffectState) == checkingState) ? true : false;

				button.setToggle(true);
				button.setChecked(checked);
			}
		}

		@Override
		public void updateView(IControl control, int subId) {
			if (!(control instanceof Button))
				return;

			Context c = control.getViewContext();
			if (c == null)
				return;

			HShow viewContext = (HShow) c;
			StringManager manager = FrameEngine.getInstance().getStringManager();
			Button radioButton = (Button) control;

			// Both header buttons check against UI index 0 of their own text effect state.
			if (manager.getIdByString(c, "{IDC_LIST_CONTROL_HEAD_1}") == radioButton.getId()) {
				setControlChecked(viewContext, radioButton, 45684, 0);
			} else if (manager.getIdByString(c, "{IDC_LIST_CONTROL_HEAD_2}") == radioButton.getId()) {
				setControlChecked(viewContext, radioButton, 45688, 0);
			}
		}
	}

	public class WsTextNoneBulletUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context c = control.getViewContext();
			if (c == null)
				return;

			HShow viewContext = (HShow) c;
			boolean checked = false;

			HncParameterSet ps = new HncParameterSet(624);
			if (viewContext.getSelectedContentsProperties(ps)) {
				// The button is checked only when the nested bullet item exists and equals 0. A
				// failed read or a missing item leaves it unchecked.
				if (ps.itemExists(16389)) {
					HncParameterSet bulletSet = ps.getItemSet(16389);
					if (bulletSet.itemExists(16389)) {
						if (bulletSet.getInt(16389) == 0) {
							checked = true;
						} else
							checked = false;
					}
				}
			}

			((Button) control).setChecked(checked);
		}
	}

	public class WsChangeChartTypeUpdater implements IUpdater 	{
		@Override
		public void updateView(IControl control, int subId) {
			Context c = control.getViewContext();
			if (c == null)
				return;

			HShow viewContext = (HShow) c;

			// Visibility values 0 and 8 match View.VISIBLE and View.GONE. This control shows only
			// for a single selected chart; the copy-property updater below does the reverse.
			if (false == viewContext.isSelectedOneChart())
				control.setControlVisible(8);
			else
				control.setControlVisible(0);

		}
	}

	public class WSCopyPropertyUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int subId) {
			Context c = control.getViewContext();
			if (c == null)
				return;

			HShow viewContext = (HShow) c;

			if (viewContext.isSelectedOneChart())
				control.setControlVisible(8);
			else
				control.setControlVisible(0);
		}
	}

	public class ShapeWSPositionUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int subId){
			// The position controls are always shown.
			control.setControlVisible(0);
		}
	}

	public class WsTextPictureBulletListComboUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int subId) {
			ListCombo combo = (ListCombo) control;
			Context c = control.getViewContext();
			if (c == null)
				return;

			Workspace workspace = getWorkspace(c);
			if (workspace == null)
				return;

			WorkspaceItem selectItem = workspace.getSelectItem();
			if (selectItem == null)
				return;

			TabItem textTab = selectItem.findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager()
					.getIdByString(c, "{IDS_ShapeWS_Tab_Text}"));
			if (textTab == null)
				return;

			com.lordedor.androidpc.common.control.widget.List bulletList = (com.lordedor.androidpc.common.control.widget.List) textTab.findById(FrameEngine.getInstance()
					.getStringManager().getIdByString(c, "{IDC_WS_TextPictureBulletList}"));

			// Build the picture bullets the first time the list is shown
			if (bulletList.getItemCount() == 0 && !UpdateUtil.makePictureBulletList(c, bulletList))
				return;

			// The recent list is seeded only once, while the list has none. Items are added from
			// getRecentMaxCount()-1 down to 0; for example a maximum of 3 adds items 2, 1 and 0.
			if (bulletList.getRecentList() == null) {
				combo.setRecentToList(bulletList);
				for (int recentCount = combo.getRecentMaxCount(); recentCount > 0; recentCount--)
					combo.addRecentItem(bulletList, recentCount - 1);
			}
		}
	}

	public class WsTextNumberBulletListComboUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int subId) {
			ListCombo combo = (ListCombo) control;
			Context c = control.getViewContext();
			if (c == null)
				return;

			Workspace workspace = getWorkspace(c);
			if (workspace == null)
				return;

			WorkspaceItem selectItem = workspace.getSelectItem();
			if (selectItem == null)
				return;

			TabItem textTab = selectItem.findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager()
					.getIdByString(c, "{IDS_ShapeWS_Tab_Text}"));
			if (textTab == null)
				return;

			com.lordedor.androidpc.common.control.widget.List bulletList = (com.lordedor.androidpc.common.control.widget.List) textTab.findById(FrameEngine.getInstance()
					.getStringManager().getIdByString(c, "{IDC_WS_TextNumberBulletList}"));

			if (bulletList.getRecentList() == null) {
				combo.setRecentToList(bulletList);
				for (int recentCount = combo.getRecentMaxCount(); recentCount > 0; recentCount--)
					combo.addRecentItem(bulletList, recentCount - 1);
			}
		}
	}

	public class WsTextSymbolBulletListComboUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int subId) {
			ListCombo combo = (ListCombo) control;
			Context c = control.getViewContext();
			if (c == null)
				return;

			Workspace workspace = getWorkspace(c);
			if (workspace == null)
				return;

			WorkspaceItem selectItem = workspace.getSelectItem();
			if (selectItem == null)
				return;

			TabItem textTab = selectItem.findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager()
					.getIdByString(c, "{IDS_ShapeWS_Tab_Text}"));
			if (textTab == null)
				return;

			com.lordedor.androidpc.common.control.widget.List bulletList = (com.lordedor.androidpc.common.control.widget.List) textTab.findById(FrameEngine.getInstance()
					.getStringManager().getIdByString(c, "{IDC_WS_TextSymbolBulletList}"));

			if (bulletList.getRecentList() == null) {
				combo.setRecentToList(bulletList);
				for (int recentCount = combo.getRecentMaxCount(); recentCount > 0; recentCount--)
					combo.addRecentItem(bulletList, recentCount - 1);
			}
		}
	}
	
	public class WsShapeEffectButtonUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			if (!(control instanceof Button))
				return;

			Context c = control.getViewContext();
			if (c == null)
				return;

			HShow viewContext = (HShow) c;
			StringManager manager = FrameEngine.getInstance().getStringManager();
			Button radioButton = (Button) control;

			// The first three header buttons share state 45561 and are checked for UI index 0, 1
			// and 2, so at most one of them is on. The fourth uses state 45565 at index 0.
			if (manager.getIdByString(c, "{IDC_LIST_CONTROL_HEAD_1}") == radioButton.getId()) {
				setControlChecked(viewContext, radioButton, 45561, 0);
			} else if (manager.getIdByString(c, "{IDC_LIST_CONTROL_HEAD_2}") == radioButton.getId()) {
				setControlChecked(viewContext, radioButton, 45561, 1);
			} else if (manager.getIdByString(c, "{IDC_LIST_CONTROL_HEAD_3}") == radioButton.getId()) {
				setControlChecked(viewContext, radioButton, 45561, 2);
			} else if (manager.getIdByString(c, "{IDC_LIST_CONTROL_HEAD_4}") == radioButton.getId()) {
				setControlChecked(viewContext, radioButton, 45565, 0);
			}
		}

		private void setControlChecked(HShow viewContext, Button button, int shapeEffectState, int checkingState) {
			boolean checked = false;

			if (shapeEffectState >= 0) {
				checked = (viewContext.getShapeEffectUIIndex(shapeEffectState) == checkingState);

				button.setToggle(true);
				button.setChecked(checked);
			}
		}
	}

	public class WsPictureContrastComboUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int subId) {
			ListCombo c = (ListCombo) control;
			if (c == null)
				return;
	
			Context viewContext = control.getViewContext();
			if (viewContext == null)
				return;
	
			HShow hShow = (HShow) viewContext;
	
			// A selected chart disables the combo and returns before the picture index or shape
			// type is read.
			if (hShow.isSelectedOneChart()) {
				control.setControlEnabled(false);
				return;
			}
	
			int selectedIndex = hShow.getPictureEffectIndex(45530);
	
			// Only indexes 0 to 6 select a combo row. Indexes 7 to 99 and anything outside 0 to 99
			// clear the selection.
			if ((0 <= selectedIndex) && (selectedIndex < 100)) {
				if (6 < selectedIndex)
					c.setSelectedIndex(-1);
				else
					c.setSelectedIndex(selectedIndex);
			} else {
				c.setSelectedIndex(-1);
			}
			
			
			// getDefaultShapeSet belongs to the enclosing ShapeWSActor, so this updater needs an
			// outer instance.
			HncParameterSet shapeProperties = getDefaultShapeSet(viewContext);
			HncParameterSet shapeTypeSet = shapeProperties.getItemSet(40962);
			int subItem = shapeTypeSet.getUInt(40962);

			// The selection is already updated at this point. The combo is enabled when the
			// selection contains a picture or the shape type sub-item is 3.
			if (!hShow.isContainPicture() && (subItem != 3)) {
				c.setControlEnabled(false);
				return;
			} else {
				c.setControlEnabled(true);
				return;
			}
	
		}
	}

	public class WsPictureBrightnessComboUpdater implements IUpdater	{
		@Override
		public void updateView(IControl control, int subId) {
			ListCombo c = (ListCombo) control;
			if (c == null)
				return;

			Context viewContext = control.getViewContext();
			if (viewContext == null)
				return;

			HShow hShow = (HShow) viewContext;

			if (hShow.isSelectedOneChart()) {
				control.setControlEnabled(false);
				return;
			}

			int selectedIndex = hShow.getPictureEffectIndex(45529);

			// Same 0 to 6 row rule as the contrast combo, applied to the brightness index.
			if ((0 <= selectedIndex) && (selectedIndex < 100)) {
				if(6 < selectedIndex)
					c.setSelectedIndex(-1);
				else
					c.setSelectedIndex(selectedIndex);
			} else {					
				c.setSelectedIndex(-1);
			}

			
			HncParameterSet shapeProperties = getDefaultShapeSet(viewContext);
			HncParameterSet shapeTypeSet = shapeProperties.getItemSet(40962);
			int subItem = shapeTypeSet.getUInt(40962);
			
			// Same enabling rule as the contrast combo: a picture in the selection or shape type
			// sub-item 3.
			if (!hShow.isContainPicture() && (subItem != 3)) {				
				c.setControlEnabled(false);
				return;
			} else {
				c.setControlEnabled(true);
				return;
			}

		}
	}

	public class OLEDisableUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int subId)	{
			Context c = control.getViewContext();
			if (c == null)
				return;
	
			HShow viewContext = (HShow) c;
			// Disabled while ink or OLE objects are selected; the align and order updaters below
			// disable only for ink.
			control.setControlEnabled( !(viewContext.isSelectedInk() || viewContext.isSelectedOLEs()) );
		}
	}	

	public class AlignContainerUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int subId) {
			Context c = control.getViewContext();
			if (c == null)
				return;

			HShow viewContext = (HShow) c;
			boolean bSelectedInk = viewContext.isSelectedInk();
			boolean bEnable = !bSelectedInk;
			
			control.setControlEnabled(bEnable);
		}
	}	

	public class OrderPanelUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int subId) {
			Context c = control.getViewContext();
			if (c == null)
				return;

			HShow viewContext = (HShow) c;
			boolean bSelectedInk = viewContext.isSelectedInk();
			boolean bEnable = !bSelectedInk;

			control.setControlEnabled(bEnable);
		}
	}


	public class WsTextStyleListButtonUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int subId) {
			if (!(control instanceof LinearPanel))
				return;

			LinearPanel panel = (LinearPanel) control;
			HShow viewContext = (HShow)panel.getViewContext();
			List<IControl> itemList = panel.getItems();
			Bitmap bitmap = null;

			ISkin skin = panel.getSkin();
			// Width and height use the same size type, so tiles are square before being scaled to
			// the list combo item size.
			int imageWidth = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
			int imageHeight = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
			int buttonSize = control.getSkin().getListComboItemSize();

			// Language check
			boolean isLanguageCodeKorean = FrameEngine.getInstance().equalConfigLocale(Locale.KOREA) ||
                    FrameEngine.getInstance().equalConfigLocale(Locale.KOREAN);

			// Get index of selected text style
			int selectedIndex = viewContext.getTextStyleIndex();

			for (int index = 0; index < itemList.size(); ++index) {
				Button b = (Button) itemList.get(index);
				// A new bitmap is created for every item on every update.
				bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
				viewContext.getTextStyleTileImage(bitmap, index, imageWidth, imageHeight, isLanguageCodeKorean);
				bitmap = Bitmap.createScaledBitmap(bitmap, buttonSize, buttonSize, true);
				b.setBitmap(bitmap);

				if (index == selectedIndex)
					b.setChecked(true);
				else
					b.setChecked(false);
			}

			panel.invalidateView();
		}
	}

	public class WsPictureStyleButtonUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int subId) {
			if( !(control instanceof LinearPanel))
				return;

			LinearPanel panel = (LinearPanel)control;
			HShow viewContext = (HShow)panel.getViewContext();
			DataSource ds;
			String dsName = "";
			int selectedIndex = -1, tableStyleType = -1;

			// 1. Chart
			if(viewContext.isSelectedOneChart()) {
				selectedIndex = viewContext.getChartIndex(3);
				dsName ="";
				tableStyleType = 1;

				// 2. Table
			} else if(viewContext.isContainTable()) {
				int tableIndex = viewContext.getTableStyleIndex();

				// Only table style indexes below 100 map to a button; for example 42 selects
				// button 42 and 142 selects none. A negative index passes this test unchanged (-5
				// / 100 is 0 in Java), so no button matches it.
				if((tableIndex / 100) ==0 ) {
					selectedIndex = tableIndex % 100;
				} else {
					selectedIndex = -1;
				}
				dsName = "";
				tableStyleType = 2;

				// 3. Shape
			} else if(viewContext.isContainShape()) {
				selectedIndex = viewContext.getShapeStyleIndex();
				dsName = "";
				tableStyleType = 3;

				// 4. Wordshop or picture
			} else if (viewContext.isContainWordshop()) {
				selectedIndex = viewContext.getWordshopStyleIndex();
				dsName =  "{IDD_WordshopStyle}";
				tableStyleType = -1;

			} else {
				dsName = (viewContext.isContainPicture())? "{IDD_PitureStyleList}":"" ;
				tableStyleType = -1;
			}

			// UI Update
			List<IControl> itemList = panel.getItems();
			Bitmap bitmap = null;

			ISkin skin = panel.getSkin();
			int imageWidth = skin.getSize(SizeInfo.Type.ChartStyleListItemWidth);
			int imageHeight = skin.getSize(SizeInfo.Type.ChartStyleListItemHeight);
			int buttonSize = control.getSkin().getListComboItemSize();

			for(int index = 0; index < itemList.size(); ++index) {
				Button b = (Button)itemList.get(index);

				// Wordshop and picture tiles come from a named data source. Chart, table and shape
				// tiles are drawn per index by the view context.
				if (!dsName.isEmpty()) {
					ds = FrameEngine.getInstance().getDataSourceManager().find(dsName);
					if (ds != null) {
						FrameEngine.getInstance().getCommandImageManager().reflectDataSourceImage(ds, true);
						bitmap = ds.get(index).getBitmap();
					}
				} else {
					if (tableStyleType == 1) {
						imageWidth = skin.getSize(SizeInfo.Type.ChartStyleListItemWidth);
						imageHeight = skin.getSize(SizeInfo.Type.ChartStyleListItemHeight);

						bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
						viewContext.getChartStyleTileImage(bitmap, index, imageWidth, imageHeight, imageWidth, imageHeight);

					} else if (tableStyleType == 2) {
						// The table style is drawn at a fixed 64x44 into a square bitmap of the
						// list combo item size, then scaled to the same size below.
						imageWidth = 64;
						imageHeight = 44;
						bitmap = Bitmap.createBitmap(buttonSize, buttonSize, Bitmap.Config.ARGB_8888);
						viewContext.onDrawTableStyleItem(bitmap, 0, index, imageWidth, imageHeight);

					} else if (tableStyleType == 3) {
						// The shape tile ratio is half the display density; for example a density
						// of 3.0 gives 1.5. The tile is square, imageWidth on both sides.
						float ratio = DisplayUtil.getDensity() / 2;
						bitmap = Bitmap.createBitmap(imageWidth, imageWidth, Bitmap.Config.ARGB_8888);
						viewContext.getShapeStyleTileImage(bitmap, index, imageWidth, imageWidth, ratio);
					}

				}

				bitmap = Bitmap.createScaledBitmap(bitmap, buttonSize, buttonSize, true);
				b.setBitmap(bitmap);
				// With selectedIndex -1 every button is unchecked; otherwise only the matching
				// button is checked.
				if(selectedIndex != -1) {
					if(index == selectedIndex) {
						b.setChecked(true);
					} else {
						b.setChecked(false);
					}
				} else {
					b.setChecked(false);
				}
			}
			panel.invalidateView();

		}

	}

	public class ApplyTableObtionGroupUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int subId) {
			Context c = control.getViewContext();

			HShow viewContext = (HShow)c;

			// The option group is shown only when exactly one table is selected.
			if(viewContext.isSelectedOneTable()) {
				control.setControlVisible(0);
			} else {
				control.setControlVisible(8);
			}

		}
	}

	public class WsInsertWordshopListButtonUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int subId) {
			if(!(control instanceof LinearPanel)) {
				return;
			}

			LinearPanel panel = (LinearPanel)control;
			Context c = control.getViewContext();
			if(c == null) {
				return;
			}

			HShow hShow = (HShow)c;

			// UI Update
			List<IControl> itemList = panel.getItems();
			Bitmap bitmap = null;

			ISkin skin = control.getSkin();
			// Wordshop tiles are square at the list combo item size.
			int imageWidth = skin.getListComboItemSize();
			int imageHeight = imageWidth;

			for(int index = 0; index < itemList.size(); ++index) {

				Button b = (Button)itemList.get(index);

				bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
				if (hShow.onDrawWordshopStyle(bitmap, index, imageWidth, imageHeight)) {
					b.setBitmap(bitmap);
				}

				bitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);
				b.setBitmap(bitmap);
			}

			panel.invalidateView();
		}
	}
}
