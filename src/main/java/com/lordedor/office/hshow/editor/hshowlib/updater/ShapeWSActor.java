package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.UpdaterFlag;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.skin.AlignUtil;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.skin.Skin;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPaletteCtrl;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.GradationSlider.EndPoint;
import com.lordedor.androidpc.common.control.widget.GradationSlider.OnStateChangeListener;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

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
			java.util.List<IControl> itemList = panel.getItems();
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
			java.util.List<IControl> itemList = panel.getItems();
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

				if (bitmap != null)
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
			java.util.List<IControl> itemList = panel.getItems();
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
	/**
	 * Shows the control only while the document contains a wordshop object; otherwise it is GONE,
	 * so it takes no layout space.
	 */
	public class WsWordshopShapeUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			Context context = source.getViewContext();
			if (context == null) return;
			// The view context must be the HShow activity; any other Context makes this cast
			// throw.
			HShow hShow = (HShow) context;
			if (hShow.isContainWordshop()) {
				source.setControlVisible(View.VISIBLE);
			} else {
				source.setControlVisible(View.GONE);
			}
		}
	}
	
	/**
	 * Shows the control only while the document contains a shape.
	 */
	public class WsChangeShapeUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			Context context = source.getViewContext();
			if (context == null) return;
			HShow hShow = (HShow) context;
			if (hShow.isContainShape()) {
				source.setControlVisible(View.VISIBLE);
			} else {
				source.setControlVisible(View.GONE);
			}
		}
	}
	
	/**
	 * Shows the control only while the document contains a picture.
	 */
	public class WsCropShapePictureUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			Context context = source.getViewContext();
			if (context == null) return;
			HShow hShow = (HShow) context;
			if (hShow.isContainPicture()) {
				source.setControlVisible(View.VISIBLE);
			} else {
				source.setControlVisible(View.GONE);
			}
		}
	}
	
	public class WsCropChangePictureUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			// The source is cast before the context check, so a non-LinearPanel source throws even
			// when there is no context.
			LinearPanel linearPanel = (LinearPanel) source; 
			Context context = source.getViewContext();
			if (context == null) return;			
			HShow hShow = (HShow) context;				
			if (hShow.isContainPicture()) {
				linearPanel.setControlVisible(View.VISIBLE);
			} else {
				linearPanel.setControlVisible(View.GONE);
			}
		}
	}
	
	public class EditObjectTableUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			LinearPanel linearPanel = (LinearPanel) source; 
			Context context = source.getViewContext();
			if (context == null) return;			
			HShow hShow = (HShow) context;				
			if (hShow.isSelectedOneTable()) {
				linearPanel.setControlVisible(View.VISIBLE);
			} else {
				linearPanel.setControlVisible(View.GONE);
			}
		}
	}
	
	public class EditObjectChartUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			LinearPanel linearPanel = (LinearPanel) source; 
			Context context = source.getViewContext();
			if (context == null) return;			
			HShow hShow = (HShow) context;				
			if (hShow.isSelectedOneChart()) {
				linearPanel.setControlVisible(View.VISIBLE);
			} else {
				linearPanel.setControlVisible(View.GONE);
			}
		}
	}
	
	public class EditObjectWordshopUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			LinearPanel linearPanel = (LinearPanel) source; 
			Context context = source.getViewContext();
			if (context == null) return;			
			HShow hShow = (HShow) context;				
			if (hShow.isContainWordshop()) {
				linearPanel.setControlVisible(View.VISIBLE);
			} else {
				linearPanel.setControlVisible(View.GONE);
			}
		}
	}
	
	/**
	 * Fills the recolor combo's recent list the first time, then enables the combo for pictures.
	 */
	public class EffectPictureRecolorComboUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			ListCombo listCombo = (ListCombo) source;
			Context context = source.getViewContext();
			if(context == null) return;
			HShow hshow = (HShow) context;
			Workspace workspace = getWorkspace(context);
			if (workspace == null) {
				return;
			}
			
			// A selected chart disables the combo and returns before the recent list is filled or
			// the picture test runs.
			if (hshow.isSelectedOneChart()) {
				source.setControlEnabled(false);
				return;
			}

			WorkspaceItem wsItem = workspace.getSelectItem();
			if (wsItem == null) {
				return;
			}
			
			TabItem tabItem = wsItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));		
			if (tabItem == null) {
				return;
			}
			
			ListContainer listContainer = (ListContainer)tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Picture_Effect}"));
			
			List list = (List)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_EffectPictureRecolorList}"));

			// The recent list is filled only once. Later calls skip to the enable test.
			if (list.getRecentList() == null) {
				// An empty source list is filled first, so the copy below has items to read.
				if (list.getItemCount() == 0) {
					list.updateView(UpdaterFlag.All.ordinal());
				}
				
				listCombo.setRecentToList(list);
				// Adds indices from the highest down to 0. For example, a max count of 4 adds
				// items 3, 2, 1, 0.
				int count = listCombo.getRecentMaxCount();
				while (count > 0) {
					listCombo.addRecentItem(list, count - 1);
					count--;
				}
			}			

			HncParameterSet shapeParameterSet = getDefaultShapeSet(context);
			
			HncParameterSet pictureParameterSet = shapeParameterSet.getItemSet(40962);
			// Besides a contained picture, the combo is also enabled when the shape set's item
			// 40962 holds 3.
			if (hshow.isContainPicture() || pictureParameterSet.getUInt(40962) == 3) {  // 그림일 때 정의
				listCombo.setControlEnabled(true);
			} else {
				listCombo.setControlEnabled(false);
			}
			
		}
	}
	
	/**
	 * Drives the marker controls of the series page. The marker panel is shown only for series
	 * types 5, 7, 8 and 9.
	 */
	public class MarkerTypeUpdater implements IUpdater {
		
		@Override
		public void updateView(IControl source, int flag) {
			Context context = source.getViewContext();
			if(context == null) return;
			
			Workspace workspace = getWorkspace(context);
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			TabItem tabItem = wsItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"));
			LinearPanel mainPanel = (LinearPanel)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}"));

			HncParameterSet chartSet = getDefaultChartSet(context, 45744);
			if (!chartSet.itemExists(40969)) {
				return;				
			}
			HncParameterSet dataSeriesParameterSet = chartSet.getItemSet(40969);
			LinearPanel formatDataMarkerPanel = (LinearPanel)mainPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_FormatDataMarker}"));
			if (formatDataMarkerPanel == null) {
				return;				
			}
			// No marker set means there is nothing to edit, so the panel is hidden instead of left
			// in its last state.
			if (!dataSeriesParameterSet.itemExists(40983)){
				formatDataMarkerPanel.setControlVisible(View.GONE);				
				return;				
			}
			HncParameterSet markerParameterSet = dataSeriesParameterSet.getItemSet(40983);
			
			if (markerParameterSet == null) {
				formatDataMarkerPanel.setControlVisible(View.GONE);	
				return;
			}
			
			// Marker를 사용할 수 있는 Type
			if (!dataSeriesParameterSet.itemExists(40979)) {
				// Returning here leaves the panel's visibility as it was.
				return;
			}
			
			int chartShapeType = dataSeriesParameterSet.getUInt(40979);
			if (chartShapeType != 5 && 
			    chartShapeType != 8 && 
			    chartShapeType != 7 &&
			    chartShapeType != 9) {
				formatDataMarkerPanel.setControlVisible(View.GONE);
				return;
			}
			formatDataMarkerPanel.setControlVisible(View.VISIBLE);
				
			int markerMarkerAuto		  = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Auto}");
			int markerMarkerFormat		  = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Format}");
			int markerMarkerSize		  = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Size}");
			
			// marker type, 11 when the set holds none
			int chartShapeTypeMaeker = 11;
			if (markerParameterSet.itemExists(40961))  {
				chartShapeTypeMaeker = markerParameterSet.getUInt(40961);
			}
			
			// Marker type 11 maps to index 0 and 10 to index 1. Every other type maps to index 2.
			if (source.getViewId() == markerMarkerAuto) {
				Combo comboMarker = (Combo)source;
				if (chartShapeTypeMaeker == 11)		comboMarker.setSelectedIndex(0); // 없음
				else if (chartShapeTypeMaeker == 10)		comboMarker.setSelectedIndex(1); // 자동
				else
					comboMarker.setSelectedIndex(2);			// 사용자 지정
			} else if (source.getViewId() == markerMarkerFormat) {
				Combo comboMarker = (Combo)source;
				if (comboMarker != null) {			
					// For types 10 and 11 the format combo shows index 0. Otherwise the marker
					// type itself is the combo index, so type 3 selects index 3.
					if (chartShapeTypeMaeker == 10 || chartShapeTypeMaeker == 11) { // auto : 하위의 모든 Marker에 영향 받음
						comboMarker.setSelectedIndex(0);
					} else {
						comboMarker.setSelectedIndex(chartShapeTypeMaeker);			// Marker Combobox				
					}				
				}
				
				if (chartShapeTypeMaeker == 10 ||		// 자동 Marker의 모양 선택을 
					chartShapeTypeMaeker == 11) {	// 설정할 수 없다 : 하위의 모든 Marker에 영향 받음
					source.setControlEnabled(false);
				} else {
					source.setControlEnabled(true);
				}
			} else if (source.getViewId() == markerMarkerSize) {
				// The size spin is disabled for types 10 and 11 but still shows the stored size
				// below.
				if (chartShapeTypeMaeker == 10 ||		// 자동 Marker의 모양 선택을 
					chartShapeTypeMaeker == 11) {	// 설정할 수 없다 : 하위의 모든 Marker에 영향 받음
					source.setControlEnabled(false);
				} else {
					source.setControlEnabled(true);
				}
				Spin spin = (Spin)source;		
				
				if (spin != null) {					
					if (markerParameterSet.itemExists(40962)){
						spin.setCur(markerParameterSet.getUInt(40962));
					}
				}	
			} 
		}
	}
	
	/**
	 * Shows the 3D shape panel only for series type 12 and selects the bar shape in the combo.
	 */
	public class SeriesShapeTypeUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			Context context = source.getViewContext();
			if(context == null) return;
			
			Combo comboBox = (Combo)source;
			if (comboBox == null) {
				return;
			}
			
			Workspace workspace = getWorkspace(context);
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			TabItem tabItem = wsItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"));
			LinearPanel mainPanel = (LinearPanel)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}"));

			HncParameterSet chartSet = getDefaultChartSet(context, 45744);
			if (!chartSet.itemExists(40969)) {
				return;				
			}
			HncParameterSet dataSeriesParameterSet = chartSet.getItemSet(40969);
			if (!dataSeriesParameterSet.itemExists(40979)) {
				return;
			}
			int chartShapeType = dataSeriesParameterSet.getUInt(40979);
			
			LinearPanel formatData3DShapePanel = (LinearPanel)mainPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_FormatData3DShape}"));
			// If the panel is not found, a non-12 type does not return, and the combo is still
			// updated.
			if (chartShapeType != 12) {
				if (formatData3DShapePanel != null) {
					formatData3DShapePanel.setControlVisible(View.GONE);
					return;
				}
			} else {
				if (formatData3DShapePanel != null) {
					formatData3DShapePanel.setControlVisible(View.VISIBLE);
				}
			}
			if (!dataSeriesParameterSet.itemExists(40971)) {
				return;
			}
			int barShapeType = dataSeriesParameterSet.getUInt(40971);
			
			// Bar shapes map 0→0, 4→1, 3→2, 1→3. Any other value leaves the current selection
			// unchanged.
			if (barShapeType == 0) {
				comboBox.setSelectedIndex(0);
			} else if (barShapeType == 4) {
				comboBox.setSelectedIndex(1);
			} else if (barShapeType == 3) {
				comboBox.setSelectedIndex(2);
			} else if (barShapeType == 1) {
				comboBox.setSelectedIndex(3);
			} 
		}
	}
	
	/**
	 * Shows the bubble panel only for series type 2 and fills its controls.
	 */
	public class FormatDataBubbleUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			Context context = source.getViewContext();
			if(context == null) return;
			
			Workspace workspace = getWorkspace(context);
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			TabItem tabItem = wsItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"));
			LinearPanel mainPanel = (LinearPanel)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}"));

			HncParameterSet chartSet = getDefaultChartSet(context, 45744);
			if (!chartSet.itemExists(40969)) {
				return;				
			}
			HncParameterSet dataSeriesParameterSet = chartSet.getItemSet(40969);
			if (!dataSeriesParameterSet.itemExists(40979)) {
				return;			
			}
			int chartShapeType = dataSeriesParameterSet.getUInt(40979);
			
			LinearPanel formatDataBubblePanel = (LinearPanel)mainPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_FormatDataBubble}"));
			// With no bubble panel found, the controls below are still updated.
			if (formatDataBubblePanel != null) {
				if (chartShapeType != 2) {
					if (formatDataBubblePanel != null) {
						formatDataBubblePanel.setControlVisible(View.GONE);
						return;
					}
				} else {
					if (formatDataBubblePanel != null) {
						formatDataBubblePanel.setControlVisible(View.VISIBLE);
					}
				}
			}
			
			int idcScale			= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Bubble_Scale}");			
			int idcNegative		= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Bubble_Negative}");
			

			// Any Combo source takes this branch whatever its id. Zero selects index 0; every
			// nonzero value selects index 1.
			if (source instanceof Combo) {
				Combo comboBox = (Combo)source;
				if (dataSeriesParameterSet.itemExists(40968)) {
					int iItem = dataSeriesParameterSet.getUInt(40968);
					comboBox.setSelectedIndex(iItem == 0 ? iItem : 1);
				}
			} else if (source.getViewId() == idcScale) {
				Spin spin = (Spin)source;
				if (spin != null) {
					// This 40969 is read from the series set, one level below the chart set's
					// 40969.
					if (dataSeriesParameterSet.itemExists(40969)){
						int iParamOffset = dataSeriesParameterSet.getUInt(40969);
						// Values outside 0..300 fall back to 100. For example, 450 shows 100, and
						// 300 shows 300.
						if (iParamOffset < 0 || iParamOffset > 300) {
							spin.setCur(100.0);
						} else {
							spin.setCur(iParamOffset);
						}
					}					
				}					
			}
			// This check is always hidden when it is the source.
			if (source.getViewId() == idcNegative) {
				Check check = (Check)source;
				if (check != null) {		
					check.setControlVisible(View.GONE);
				}
			}
		}
	}
	
	/**
	 * Shows the pie-of-pie panel only for series type 4 and fills its controls.
	 */
	public class FormatDataPieOfPieUpdater implements IUpdater {
		@Override
		public void updateView(IControl source, int flag) {
			Context context = source.getViewContext();
			if(context == null) return;
			
			Workspace workspace = getWorkspace(context);
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			TabItem tabItem = wsItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"));
			LinearPanel mainPanel = (LinearPanel)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}"));

			HncParameterSet chartSet = getDefaultChartSet(context, 45744);
			if (!chartSet.itemExists(40969)) {
				return;				
			}
			HncParameterSet dataSeriesParameterSet = chartSet.getItemSet(40969);
			if (!dataSeriesParameterSet.itemExists(40979)) {
				return;
			}
			int chartShapeType = dataSeriesParameterSet.getUInt(40979);
			
			LinearPanel formatDataPieOfPiePanel = (LinearPanel)mainPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_FormatDataPieOfPie}"));
			if (chartShapeType != 4) {
				if (formatDataPieOfPiePanel != null) {
					formatDataPieOfPiePanel.setControlVisible(View.GONE);
					return;
				}
			} else {
				if (formatDataPieOfPiePanel != null) {
					formatDataPieOfPiePanel.setControlVisible(View.VISIBLE);
				}
			}
			
			// Format Data Series Pie of Pie
			int idcAngle			= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Angle}");
			int idcExplosion		= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Explosion}");
			int idcGap				= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SecondSize}");
			int idcSplitBy			= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitSeriesBy}");
			int idcPosition			= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitPosition}");
			int idcPositionValues	= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValues}");
			int idcPositionPercent	= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitPercent}");
			
			// Without item 40972, the split index stays 0, so the first position spin is shown.
			int iSplitBy = 0;
			int iPosition = 0;
			
			// map the split kind to the combo index; unknown kinds pass through unchanged
			if (dataSeriesParameterSet.itemExists(40972)) {
				iSplitBy = dataSeriesParameterSet.getUInt(40972);
				switch (iSplitBy)
				{
					case 0:
					case 1:		iPosition = 0;	break;
					case 2:		iPosition = 2;	break;
					case 3:		iPosition = 0;	break;
					case 4:		iPosition = 1;	break;
					default:	iPosition = iSplitBy;	break;
				}
			}
			
			// The angle is shown unscaled, unlike explosion and gap.
			if (source.getViewId() == idcAngle) {
				if (dataSeriesParameterSet.itemExists(40964)){
					float fItem = dataSeriesParameterSet.getFloat(40964);
					Spin spin = (Spin)source;
					if (spin != null) {
						spin.setCur(fItem);
					}
				}
			} else if (source.getViewId() == idcExplosion) {
				if (dataSeriesParameterSet.itemExists(40963)){
					// Stored as a fraction and shown as a percent. For example, 0.25 shows 25.
					float fItem = dataSeriesParameterSet.getFloat(40963) * 100;
					Spin spin = (Spin)source;
					if (spin != null) {
						spin.setCur(fItem);
					}
				}
			} else if (source.getViewId() == idcGap) {
				if (dataSeriesParameterSet.itemExists(40978)){
					// Also scaled by 100. For example, 0.75 shows 75.
					float fItem = dataSeriesParameterSet.getFloat(40978) * 100;
					Spin spin = (Spin)source;
					if (spin != null) {
						spin.setCur(fItem);
					}
				}
			} else if (source.getViewId() == idcSplitBy) {
				Combo comboBox = (Combo)source;
				if (comboBox != null) {
					comboBox.setSelectedIndex(iPosition);
				}
			} else if (source.getViewId() == idcPosition) {
				Label label = (Label)mainPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValue1}"));
				Spin spin = (Spin)source;
				if (spin != null && label != null) {
					if (iPosition == 0) {
						spin.setControlVisible(View.VISIBLE);
						label.setControlVisible(View.VISIBLE);
					} else {
						spin.setControlVisible(View.GONE);
						label.setControlVisible(View.GONE);
					}
					// The stored value is loaded even when the spin is hidden, so it is current if
					// the split kind changes.
					if (dataSeriesParameterSet.itemExists(40973)) {
						spin.setCur(dataSeriesParameterSet.getFloat(40973));
					}
				}
			} else if (source.getViewId() == idcPositionValues) {
				Label label = (Label)mainPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValue2}"));
				Spin spin = (Spin)source;
				if (spin != null && label != null) {
					if (iPosition == 1) {
						spin.setControlVisible(View.VISIBLE);
						label.setControlVisible(View.VISIBLE);
					} else {
						spin.setControlVisible(View.GONE);
						label.setControlVisible(View.GONE);
					}
					// Loaded whether or not the spin is visible.
					if (dataSeriesParameterSet.itemExists(40974)) {
						spin.setCur(dataSeriesParameterSet.getFloat(40974));
					}
				}
			} else if (source.getViewId() == idcPositionPercent) {
				Label label = (Label)mainPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValue3}"));
				Spin spin = (Spin)source;
				if (spin != null && label != null) {
					if (iPosition == 2) {
						spin.setControlVisible(View.VISIBLE);
						label.setControlVisible(View.VISIBLE);
					} else {
						spin.setControlVisible(View.GONE);
						label.setControlVisible(View.GONE);
					}
				}
				// Loaded whether or not the spin is visible.
				if (dataSeriesParameterSet.itemExists(40975)) {
					spin.setCur(dataSeriesParameterSet.getFloat(40975));
				}
			}
			
		}
	}

    /**
     * Shows the bar-series page for chart type 1 and fills its overlap and gap-width spins. All
     * values come from sub-set 40969 of chart set 45744.
     */
    public class FormatDataBarUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int nCommandID) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            
            Workspace workspace = getWorkspace(context);
            if (workspace == null) {
                return;
            }
            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) {
                return;
            }
            
            // The page panel is found by string id through the chart tab of the selected workspace
            // item, and both spins are looked up inside it.
            LinearPanel panel = (LinearPanel)workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}"));

            final HncParameterSet chartParaSet = getDefaultChartSet(context, 45744);
            HncParameterSet subChartParaSet;
            // Without the sub-set or the chart-type key nothing is updated, so the page keeps
            // whatever it showed last.
            if (chartParaSet.itemExists(40969)) {
                subChartParaSet = chartParaSet.getItemSet(40969);
            } else {
                return;
            }

            int nChartType;
            if (subChartParaSet.itemExists(40979)) {
                nChartType = subChartParaSet.getUInt(40979);
            } else {
                return;
            }

            LinearPanel subPanel = (LinearPanel)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_FormatDataBar}"));
            if (nChartType == 1) {
                if (subPanel != null) {
                    subPanel.setControlVisible(View.VISIBLE);
                }
            } else {
                // Only an existing sub-panel triggers the early return. When the lookup finds
                // nothing, the overlap and gap values below are still written.
                if (subPanel != null) {
                    subPanel.setControlVisible(View.GONE);
                    return;
                }
            }
            // Series Overlap
            if (subChartParaSet.itemExists(40961)) {
                float fOverlap = subChartParaSet.getFloat(40961);
                // The stored value is a fraction and the spin shows a percentage, for example 0.75
                // becomes 75. Scaling twice or not at all would put the spin off by a factor of
                // 100.
                fOverlap *= 100.0F;
                Spin overlap = (Spin)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Overlap}"));
                if (overlap != null) {
                    overlap.setCur(fOverlap);
                }
            }
            // Gap Width
            if (subChartParaSet.itemExists(40962)) {
                float fGapWidth = subChartParaSet.getFloat(40962);
                fGapWidth *= 100.0F;
                Spin gapWidth = (Spin)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Gap}"));
                if (gapWidth != null) {
                    gapWidth.setCur(fGapWidth);
                }
            }
        }
    }

    /**
     * Shows the 3D-bar page for chart types 11, 12 and 13, fills the gap-depth and gap-width
     * spins, and shows gap width only for type 12.
     */
    public class FormatData3DBarUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int nCommandID) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            
            Workspace workspace = getWorkspace(context);
            if (workspace == null) {
                return;
            }
            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) {
                return;
            }
            
            LinearPanel panel = (LinearPanel)workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}"));

            final HncParameterSet chartParaSet = getDefaultChartSet(context, 45744);

            HncParameterSet subChartParaSet;
            if (chartParaSet.itemExists(40969)) {
                subChartParaSet = chartParaSet.getItemSet(40969);
            } else {
                return;
            }

            int nChartType;
            if (!subChartParaSet.itemExists(40979))
                return;
            nChartType = subChartParaSet.getUInt(40979);

            LinearPanel subPanel = (LinearPanel)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_FormatData3DBar}"));
            if (nChartType == 12 ||
                nChartType == 11 ||
                nChartType == 13) {
                if (subPanel != null) {
                    subPanel.setControlVisible(View.VISIBLE);
                }                    
            } else {
                if (subPanel != null) {
                    subPanel.setControlVisible(View.GONE);
                    return;
                }                    
            }

            // Gap Depth
            if (subChartParaSet.itemExists(40961)) {
                // Gap depth is read from key 40961, the same key the 2D bar updater reads as
                // series overlap. Which meaning applies depends only on which updater runs.
                float fGapDepth = subChartParaSet.getFloat(40961);
                fGapDepth *= 100.0F;
                Spin overlap = (Spin)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_GapDepth}"));
                if (overlap != null) {
                    overlap.setCur(fGapDepth);
                }
            }
            // Gap
            Spin gap = (Spin)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_GapWidth}"));
            // The value is written before the visibility decision below, so a hidden spin still
            // holds the current gap.
            if (subChartParaSet.itemExists(40962)) {
                float fGap = subChartParaSet.getFloat(40962);
                fGap *= 100.0F;
                if (gap != null) {
                    gap.setCur(fGap);
                }
            }
            Label label = (Label)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Series_GapWidth}"));
            // Only chart type 12 shows the gap spin and its label. Types 11 and 13 reach this
            // point with both hidden.
            if (nChartType == 12) {
                if (gap != null) {
                    gap.setControlVisible(View.VISIBLE);
                }
                
                if (label != null) {
                    label.setControlVisible(View.VISIBLE);
                }                
            } else {
                if (gap != null) {
                    gap.setControlVisible(View.GONE);
                }
                
                if (label != null) {
                    label.setControlVisible(View.GONE);
                }                
            }

        }
    }

    /**
     * Shows the pie page for chart types 6, 14 and 3 and fills angle, explosion and hole size.
     * Hole size is visible only for type 3.
     */
    public class FormatDataPieUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int nCommandID) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            
            Workspace workspace = getWorkspace(context);
            if (workspace == null) {
                return;
            }
            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) {
                return;
            }
            
            LinearPanel panel = (LinearPanel)workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}"));

            final HncParameterSet chartParaSet = getDefaultChartSet(context, 45744);
            HncParameterSet subChartParaSet;
            if (chartParaSet.itemExists(40969)) {
                subChartParaSet = chartParaSet.getItemSet(40969);
            } else {
                return;
            }

            int nChartType;
            if (!subChartParaSet.itemExists(40979))
                return;
            nChartType = subChartParaSet.getUInt(40979);

            LinearPanel subPanel = (LinearPanel)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_FormatDataPie}"));
            if (nChartType == 6 ||
               nChartType == 14 ||
               nChartType == 3) {
                if (subPanel != null) {
                    subPanel.setControlVisible(View.VISIBLE);
                }                    
            } else {
                if (subPanel != null) {
                    subPanel.setControlVisible(View.GONE);
                    return;
                }                    
            }

            //Angle
            if (subChartParaSet.itemExists(40964)) {
                // Angle is copied unscaled, unlike explosion and hole size, which are stored as
                // fractions and multiplied by 100.
                float fAngle = subChartParaSet.getFloat(40964);
                // The pie spins are looked up inside the sub-panel, while the hole-size label is
                // looked up in the whole series page.
                Spin angle = (Spin)subPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Angle}"));
                if (angle != null) {
                    angle.setCur(fAngle);
                }
            }
            //Explosion
            if (subChartParaSet.itemExists(40963)) {
                float fExplosion = subChartParaSet.getFloat(40963);
                fExplosion *= 100.0F;
                Spin explosion = (Spin)subPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Explosion}"));
                if (explosion != null) {
                    explosion.setCur(fExplosion);
                }
            }

            // Hole Size
            Label label = (Label)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Series_HoleSize}"));
            Spin holeSize = (Spin)subPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_HoleSize}"));
            if (subChartParaSet.itemExists(40967)) {
                float hole = subChartParaSet.getFloat(40967);
                hole *= 100.0F;

                if (holeSize != null) {
                    holeSize.setCur(hole);
                }
            }
            // Only chart type 3 shows hole size. Types 6 and 14 keep the pie page but hide the
            // spin and its label.
            if (nChartType == 3) {
                if (holeSize != null) {
                    holeSize.setControlVisible(View.VISIBLE);
                }
                
                if (label != null) {
                    label.setControlVisible(View.VISIBLE);
                }                
            } else {
                if (holeSize != null) {
                    holeSize.setControlVisible(View.GONE);
                }
                
                if (label != null) {
                    label.setControlVisible(View.GONE);
                }
            }

        }
    }

    /**
     * Rebuilds the data-label position combo for the current chart type from sub-set 40973 of
     * chart set 45749. It then selects the stored position by caption.
     */
    public class DataLabelPositionUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int nCommandID) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            
            final HncParameterSet chartParaSet = getDefaultChartSet(context, 45749);

            HncParameterSet subChartParaSet;
            // The sub-set is read without an existence check. A null result hides the panel
            // further down.
            subChartParaSet = chartParaSet.getItemSet(40973);

            Workspace workspace = getWorkspace(context);
            if (workspace == null) {
                return;
            }
            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) {
                return;
            }

            LinearPanel panel = (LinearPanel)workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_DataLabelPositions}"));

            
            // A missing label sub-set hides the whole position panel, and the combo keeps its old
            // items.
            if (subChartParaSet == null) {
                if (panel != null) {
                    panel.setControlVisible(View.GONE);
                }
                return;
            }
            panel.setControlVisible(View.VISIBLE);

            // The control passed in is assumed to be a Combo, so this updater must only be
            // attached to one.
            Combo combo = (Combo)control;
            
            // The combo is cleared on every refresh so that positions from a previous chart type
            // do not pile up or linger.
            combo.removeAllItems();


            String strName_Bottom = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Bottom);
            String strName_Center = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Center);
            String strName_InBase = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_InBase);
            String strName_InEnd = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_InEnd);
            String strName_Left = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Left);
            String strName_OutEnd = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_OutEnd);
            String strName_Right = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Right);
            String strName_Top = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Top);

            int nChartType = subChartParaSet.getUInt(40979);
            // Each group of chart types gets its own list of positions, and the insertion order is
            // the order the user sees. Types 5, 9, 8 and 2 share one list, and types 6, 4 and 14
            // share another.
            if (nChartType == 1) {
                combo.addItem(strName_Center);
                combo.addItem(strName_InEnd);
                combo.addItem(strName_InBase);
                combo.addItem(strName_OutEnd);
            } else if (nChartType == 5 ||
            		nChartType == 9) {
                combo.addItem(strName_Center);
                combo.addItem(strName_Left);
                combo.addItem(strName_Right);
                combo.addItem(strName_Top);
                combo.addItem(strName_Bottom);
            } else if (nChartType == 6 || 
            		nChartType == 4 || 
            		nChartType == 14) {
                combo.addItem(strName_Center);
                combo.addItem(strName_InEnd);
                combo.addItem(strName_OutEnd);
            } else if (nChartType == 8) {
                combo.addItem(strName_Center);
                combo.addItem(strName_Left);
                combo.addItem(strName_Right);
                combo.addItem(strName_Top);
                combo.addItem(strName_Bottom);
            } else if (nChartType == 2) {
                combo.addItem(strName_Center);
                combo.addItem(strName_Left);
                combo.addItem(strName_Right);
                combo.addItem(strName_Top);
                combo.addItem(strName_Bottom);
            } else {
                // Any chart type not listed above hides the panel and leaves the combo empty.
                if (panel != null) {
                    panel.setControlVisible(View.GONE);
                }
                return;
            }

            // Zone codes map to captions. A code with no case, such as 1 or anything above 8,
            // selects nothing in the freshly filled combo.
            int nSelZone = subChartParaSet.getUInt(40967);
            switch (nSelZone) {
                case 2:
                    combo.setSelectedByCaption(strName_Center);
                    break;
                case 4:
                    combo.setSelectedByCaption(strName_InEnd);
                    break;
                case 3:
                    combo.setSelectedByCaption(strName_InBase);
                    break;
                case 6:
                    combo.setSelectedByCaption(strName_OutEnd);
                    break;
                case 5:
                    combo.setSelectedByCaption(strName_Left);
                    break;
                case 7:
                    combo.setSelectedByCaption(strName_Right);
                    break;
                case 8:
                    combo.setSelectedByCaption(strName_Top);
                    break;
                case 0:
                    combo.setSelectedByCaption(strName_Bottom);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Shows the data-label content checks that apply to the chart type and mirrors their stored
     * on/off values. All five checks are found in the chart tab, not only the control passed in.
     */
    public class DataLabelContainsUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int nCommandID) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            Check check = (Check)control;
            
            final HncParameterSet chartParaSet = getDefaultChartSet(context, 45749);
            HncParameterSet subChartParaSet;

            subChartParaSet = chartParaSet.getItemSet(40973);
            
            // When the label sub-set is missing, only the control passed in is hidden. The other
            // four checks are left as they were.
            if (subChartParaSet == null) {
                check.setControlVisible(View.GONE);
                return;
            }

            Workspace workspace = getWorkspace(context);
            if (workspace == null) {
                return;
            }
            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) {
                return;
            }
            // The checks are looked up in the chart tab as a whole rather than in a page panel.
            TabItem tabItem = workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"));

            int     intSeries_CheckBox = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_SeriesName}");
            int     intCategory_CheckBox = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_CategoryName}");
            int     intValue_CheckBox = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_Value}");
            int     intPercentage_CheckBox = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_Percent}");
            int     intBubbleSize_CheckBox = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_BubbleSize}");

            Check chkSeriesName = (Check)tabItem.findById(intSeries_CheckBox);
            Check chkCategoryName = (Check)tabItem.findById(intCategory_CheckBox);
            Check chkValue = (Check)tabItem.findById(intValue_CheckBox);
            Check chkPercent = (Check)tabItem.findById(intPercentage_CheckBox);
            Check chkBubbleSize = (Check)tabItem.findById(intBubbleSize_CheckBox);

            // Init Hide
            chkSeriesName.setControlVisible(View.GONE);
            chkCategoryName.setControlVisible(View.GONE);
            chkValue.setControlVisible(View.GONE);
            chkPercent.setControlVisible(View.GONE);
            chkBubbleSize.setControlVisible(View.GONE);

            int nChartType = subChartParaSet.getUInt(40979);
            if (nChartType == 1) {
                chkSeriesName.setControlVisible(View.VISIBLE);
                chkCategoryName.setControlVisible(View.VISIBLE);
                chkValue.setControlVisible(View.VISIBLE);
                
                
            } else if (nChartType == 5 ||
            		nChartType == 9) {
                chkSeriesName.setControlVisible(View.VISIBLE);
                chkCategoryName.setControlVisible(View.VISIBLE);
                chkValue.setControlVisible(View.VISIBLE);
            
            } else if (nChartType == 6 ||
                nChartType == 4 ||
                nChartType == 14) {
                chkSeriesName.setControlVisible(View.VISIBLE);
                chkCategoryName.setControlVisible(View.VISIBLE);
                chkValue.setControlVisible(View.VISIBLE);
                // Percentage is offered only for types 6, 4, 14 and 3, and bubble size only for
                // type 2.
                chkPercent.setControlVisible(View.VISIBLE);
            } else if (nChartType == 0 ||
                nChartType == 11 ||
                nChartType == 13 ||
                nChartType == 7 ||
                nChartType == 12) {
                chkSeriesName.setControlVisible(View.VISIBLE);
                chkCategoryName.setControlVisible(View.VISIBLE);
                chkValue.setControlVisible(View.VISIBLE);
            
            } else if (nChartType == 8) {
                chkSeriesName.setControlVisible(View.VISIBLE);
                chkCategoryName.setControlVisible(View.VISIBLE);
                chkValue.setControlVisible(View.VISIBLE);
                
            } else if (nChartType == 3) {
                chkSeriesName.setControlVisible(View.VISIBLE);
                chkCategoryName.setControlVisible(View.VISIBLE);
                chkValue.setControlVisible(View.VISIBLE);
                chkPercent.setControlVisible(View.VISIBLE);
            
            } else if (nChartType == 2) {
                chkSeriesName.setControlVisible(View.VISIBLE);
                chkCategoryName.setControlVisible(View.VISIBLE);
                chkValue.setControlVisible(View.VISIBLE);
                chkBubbleSize.setControlVisible(View.VISIBLE);
            }
        
        
        // Checked states are set for all five checks, whether or not they are visible. A stored 1
        // maps to state 1, and every other value, including 0, maps to state 2.
        if ( subChartParaSet.getUInt(40961) == 1 ) {
            chkSeriesName.setControlChecked(1);
        } else {
            chkSeriesName.setControlChecked(2);
        }

        if ( subChartParaSet.getUInt(40962) == 1 ) {
            chkCategoryName.setControlChecked(1);
        } else {
            chkCategoryName.setControlChecked(2);
        }

        if ( subChartParaSet.getUInt(40963) == 1 ) {
            chkValue.setControlChecked(1);
        } else {
            chkValue.setControlChecked(2);
        }

        if ( subChartParaSet.getUInt(40964) == 1 ) {
            chkPercent.setControlChecked(1);
        } else {
            chkPercent.setControlChecked(2);
        }

        if ( subChartParaSet.getUInt(40966) == 1 ) {
            chkBubbleSize.setControlChecked(1);
        } else {
            chkBubbleSize.setControlChecked(2);
        }

        }
    }

    /**
     * Enables the plot-series-on-axis combo according to the stored state and selects primary or
     * secondary from sub-set 40969.
     */
    public class PlotSeriesOnUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int nCommandID) {
            // The cast runs before the context check, so a non-Combo control fails even when there
            // is no context.
            Combo combo = (Combo)control;
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            
            Workspace workspace = getWorkspace(context);
            if (workspace == null) {
                return;
            }
            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) {
                return;
            }
            
            LinearPanel panel = (LinearPanel)workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}"));

            final HncParameterSet chartParaSet = getDefaultChartSet(context, 45744);
            HncParameterSet subChartParaSet;
            if (chartParaSet.itemExists(40969)) {
                subChartParaSet = chartParaSet.getItemSet(40969);
            } else {
                return;
            }

            int nChartType;
            if (!subChartParaSet.itemExists(40979))
                return;
            nChartType = subChartParaSet.getUInt(40979);

            LinearPanel subPanel = (LinearPanel)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SeriesOn}"));
            // Types 1, 5, 0, 8 and 2 show the series-axis panel. Other types hide it and return
            // before the combo state is touched, provided the panel exists.
            if (nChartType == 1  ||
               nChartType == 5 ||
               nChartType == 0 ||
               nChartType == 8 ||
               nChartType == 2) {
                if (subPanel != null) {
                    subPanel.setControlVisible(View.VISIBLE);
                }
            } else {
                if (subPanel != null) {
                    subPanel.setControlVisible(View.GONE);
                    return;
                }
            }

            // State
            int nState = ( subChartParaSet.itemExists(40985) ? subChartParaSet.getUInt(40985) : 0 );
            // The axis panels are looked up without using the result
            panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_PrimaryAxis}"));
            panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SecondaryAxis}"));
            combo.setControlEnabled(nState == 1);

            // Plot on Axis
            if (subChartParaSet.itemExists(40984)) {
                // A stored 1 selects the first entry, and any other value selects the second. This
                // relies on the combo's entries being in that fixed order.
                int nSelectIndex = subChartParaSet.getUInt(40984);
                if (nSelectIndex == 1) {
                    combo.setSelectedIndex(0);
                } else {
                    combo.setSelectedIndex(1);
                }
            }
        }
    }

    /**
     * Mirrors legend setting 40962 of sub-set 40970 from chart set 45745 onto the overlay check.
     */
    public class LegendOverlayUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int nCommandID) {
            Check check = (Check)control;
            
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            final HncParameterSet chartParaSet = getDefaultChartSet(context, 45745);
            HncParameterSet subChartParaSet;

            subChartParaSet = chartParaSet.getItemSet(40970);
                
            // A missing legend sub-set forces the checked state to 1.
            if (subChartParaSet == null) {
                check.setControlChecked(1);
                return;
            }
            
            // When the key is absent the check is left unchanged. A stored 1 gives state 1, and
            // any other value gives state 2.
            if (subChartParaSet.itemExists(40962)) {
                int nLegend = subChartParaSet.getUInt(40962);

                if (nLegend == 1)
                    check.setControlChecked(1);
                else
                    check.setControlChecked(2);
            }
        }
    }
	/**
	 * Fills the horizontal page's axis position combo from the 40967 set of the default chart set.
	 */
	public class AxisPositionTickMarksUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;
			
			HncParameterSet	pChartParam = null;
			
			Workspace aWorkspace = getWorkspace(aContext);
			if( aWorkspace == null ) return;
			
			pChartParam = getDefaultChartSet(aContext, 45748);
			
			// Returns early when the chart set has no 40967 set.
			if( pChartParam.itemExists(40967) == false ) return;
			
			pChartParam = pChartParam.getItemSet(40967);
			
			WorkspaceItem aItem = aWorkspace.getSelectItem();
			Tab aTab = aItem.findWorkspaceItemTab();
			if( aTab == null ) return;
			
			int aChartTabItemId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_ShapeWS_Tab_Chart}");
			TabItem aTabItem = aTab.findTabItemById(aChartTabItemId);
	 		if( aTabItem == null ) return;
	 		int nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_HorizontalAxisPage}");
			LinearPanel pHPanel = (LinearPanel)aTabItem.findById(nResId1);
			if( pHPanel == null ) return;
			
	 		int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDS_ShpaeWS_AxisPosition}");
			Combo pAxisCombo = (Combo)pHPanel.findById(nResId);
			
			// The position is key 40967 within that nested set. When it is absent, the combo is
			// disabled rather than left as it was.
			if( pChartParam.itemExists(40967) )
			{
				// The stored value is used directly as the combo index.
				int nAxisPosition = (int)pChartParam.getUInt(40967);
				pAxisCombo.setControlEnabled(true);
				pAxisCombo.setSelectedIndex(nAxisPosition);
			}
			else
			{
				pAxisCombo.setControlEnabled(false); 
			}		
		}	
	}	
	
	/**
	 * Selects the display unit on the chart tab from the adornment set under 40966.
	 */
	public class AxisDisplayUnitUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;
			
			Workspace aWorkspace = getWorkspace(aContext);
			if( aWorkspace == null ) return;
			
			WorkspaceItem aItem = aWorkspace.getSelectItem();
			if( aItem == null ) return;
			
			Tab aTab = aItem.findWorkspaceItemTab();
			if( aTab == null ) return;
			
			int aChartTabItemId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_ShapeWS_Tab_Chart}");
			TabItem aTabItem = aTab.findTabItemById(aChartTabItemId);
	 		if( aTabItem == null ) return;
	 		
	 		int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisDisplayUnit}");
			Combo pAxisDisplayUnitCombo = (Combo)aTabItem.findById(nResId);
			if( pAxisDisplayUnitCombo == null ) return;
			
			HncParameterSet	pChartParam = null;
			pChartParam = getDefaultChartSet(aContext, 45748);
			
			// 기본 Adornment 셋팅값..
			if( pChartParam.itemExists(40966) == false ) return;
			
			HncParameterSet pAdornmentSet = pChartParam.getItemSet(40966);
			
			// Index 0 is shown when the adornment set has no 40962.
			int nAxisDisplayValue = 0;
			if( pAdornmentSet.itemExists(40962) )
				nAxisDisplayValue = (int)pAdornmentSet.getUInt(40962);
			
			pAxisDisplayUnitCombo.setSelectedIndex(nAxisDisplayValue);
			
		}	
	}
	
	/**
	 * Sets the log scale check and the log base spin from the scale set under 40966 and then
	 * 40961.
	 */
	public class AxisLogUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;
			
			Workspace aWorkspace = getWorkspace(aContext);
			if( aWorkspace == null ) return;
			
			WorkspaceItem aItem = aWorkspace.getSelectItem();
			if( aItem == null ) return;

			Tab aTab = aItem.findWorkspaceItemTab();
			
			int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_ShapeWS_Tab_Chart}");
			TabItem aTabItem = aTab.findTabItemById(nResId);
			if( aTabItem == null ) return;
			
	 		int nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisLogScale}");
	 		int nResId2 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisLogBase}");

	 		Check pCheck = (Check)aTabItem.findById(nResId1);
			if( pCheck == null ) return;
			
			Spin pSpin = (Spin)aTabItem.findById(nResId2);
			if( pSpin == null ) return;
			
			HncParameterSet	pChartParam = null;
			pChartParam = getDefaultChartSet(aContext, 45748);
			
			// 기본 Adornment 셋팅값..
			if( pChartParam.itemExists(40966) == false ) return;
			
			HncParameterSet pAdornmentSet = pChartParam.getItemSet(40966);
			if( pAdornmentSet.itemExists(40961) == false ) return;
			
			HncParameterSet pScaleValue = pAdornmentSet.getItemSet(40961);
			
			float LogBaseValue = 0.0f;
			if( pScaleValue.itemExists(40973) )
				LogBaseValue = (float)pScaleValue.getFloat(40973);
				
			// Both bounds are inclusive, so 2 and 1000 count as a log base. A missing key leaves
			// 0, which, like 1.5, lands in the last branch: the check stays usable in state 2, and
			// the spin is disabled and shows 10.
			if( LogBaseValue >= 2.0f && LogBaseValue <= 1000f )
			{
				pCheck.setControlEnabled(true);
				pSpin.setEnabled(true);
				pCheck.setControlChecked(1);
				pSpin.setCur(LogBaseValue);
			}
			else if( LogBaseValue == -1 )
			{
				// -1 disables the check as well as the spin, unlike any other out-of-range base.
				pCheck.setControlEnabled(false);
				pSpin.setEnabled(false);
				pCheck.setControlChecked(2);
				pSpin.setCur(10);
			}
			else
			{
				pCheck.setControlEnabled(true);
				pSpin.setEnabled(false);
				pCheck.setControlChecked(2);
				pSpin.setCur(10);
			}			
		}	
	}	
	
	/**
	 * Fills the vertical page's crossing combo, crossing value spin and reverse check from the
	 * scale set under 40966 and then 40961.
	 */
	public class AxisValueCrossesUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;
			
			Workspace aWorkspace = getWorkspace(aContext);
			if( aWorkspace == null ) return;
			
			WorkspaceItem aItem = aWorkspace.getSelectItem();
			if( aItem == null ) return;

			Tab aTab = aItem.findWorkspaceItemTab();
			if( aTab == null ) return;
			
			
	 		int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_ShapeWS_Tab_Chart}");
			TabItem aTabItem = aTab.findTabItemById(nResId);
	 		if( aTabItem == null ) return;
	 		
	 		nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_VerticalAxisPage}");
			LinearPanel pVPanel = (LinearPanel)aTabItem.findById(nResId);
			if( pVPanel == null ) return;
			
			HncParameterSet	pChartParam = null;
			pChartParam = getDefaultChartSet(aContext, 45748);
			
			// 기본 Adornment 셋팅값..
			if( pChartParam.itemExists(40966) == false ) return;
			
			HncParameterSet pAdornmentSet = pChartParam.getItemSet(40966);
			if( pAdornmentSet.itemExists(40961) == false ) return;
			
			HncParameterSet pRangeValue = pAdornmentSet.getItemSet(40961);
			
			nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDS_ShapeWS_AxisCrosses}");
			Combo pCombo = (Combo)pVPanel.findById(nResId);
			if( pCombo == null ) return;
			
			nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisCrosses_Value}");
			Spin pSpin = (Spin)pVPanel.findById(nResId);
			if( pSpin == null ) return;
			
			nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisCrosses_ValueReverse}");
			Check pCheck = (Check)pVPanel.findById(nResId);
			if( pCheck == null ) return;
			
			float nAxisValueCrossValue = 0;
			int nAxesValueCrossingType = 0;
			int nReverseCross = 0;
			
			// Reset before reading, so the spin shows 0 when 40970 is absent.
			pSpin.setCur(0);
			if( pRangeValue.itemExists(40969) )
			{
				// Type to combo index is not one to one: 0 maps to 0, 1 to 2 and 3 to 1. Any other
				// type leaves the combo and the spin's enabled state as they were.
				nAxesValueCrossingType = (int)pRangeValue.getUInt(40969);
		
				if( nAxesValueCrossingType == 0 )
				{
					pCombo.setSelectedIndex(0);
									 
					pSpin.setControlEnabled(false);
				}
				else if( nAxesValueCrossingType == 1 )
				{
					pCombo.setSelectedIndex(2);
				
					pSpin.setControlEnabled(false);
				}
				else if( nAxesValueCrossingType == 3 )
				{
					pCombo.setSelectedIndex(1);
							 
					pSpin.setControlEnabled(true);				
				}			
			}
			
			// Runs after the crossing-type mapping, so a stored crossing value always wins: the
			// combo is forced to index 1 and the spin is enabled and set, whatever type 40969
			// held.
			if( pRangeValue.itemExists(40970) )
			{
				nAxisValueCrossValue = pRangeValue.getFloat(40970);
				
				pCombo.setSelectedIndex(1);
				pSpin.setControlEnabled(true);
				pSpin.setCur(nAxisValueCrossValue);					
			}

			if( pRangeValue.itemExists(40965) )
			{
				nReverseCross = (int)pRangeValue.getUInt(40965);
						
				// 0 gives check state 1, any other value gives state 2.
				if( nReverseCross == 0 )
				{
					pCheck.setControlChecked(1);
				}
				else
				{
					pCheck.setControlChecked(2);
				}
			}		
		}	
	}	
	
	/**
	 * Shared by the minimum, maximum, major and minor unit spins; it sets each spin's value and
	 * disables the spin when its auto flag is 1.
	 */
	public class AxisAdornmentUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;
			
			// This updater is only meant for Spin controls; the cast throws on any other control
			// type.
			Spin pSpin = (Spin)aIObj;
			if( pSpin == null ) return;
			
			// 무조건 "사용"
			pSpin.setEnabled(true);
			
			// The spin was enabled above, before any early return, so a spin disabled earlier by
			// an auto flag becomes usable again once the flag is off or the keys are gone.
			HncParameterSet	pChartParam = null;
			pChartParam = getDefaultChartSet(aContext, 45748);
			
			// 기본 Adornment 셋팅값..
			if( pChartParam.itemExists(40966) == false ) return;
			
			HncParameterSet pAdornmentSet = pChartParam.getItemSet(40966);
			if( pAdornmentSet.itemExists(40961) == false ) return;
			
			// Keys repeat across levels. 40961 names this nested scale set inside the adornment
			// set, but it is the minimum auto flag inside the scale set. 40966 is the adornment
			// set in the chart set, but the minor auto flag inside the adornment set. Min and max
			// come from the scale set, major and minor from the adornment set itself.
			HncParameterSet pScaleValue = pAdornmentSet.getItemSet(40961);
			
			int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisMinumum}");
			int nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisMaximum}");
			int nResId2 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisMajor}");
			int nResId3 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisMinor}");
			
			// The four spins share this updater and are told apart by view id. A spin matching
			// none of them stays enabled and unchanged.
			if( pSpin.getViewId() == nResId )
			{
				// 자동 체크 여부
				if( pScaleValue.itemExists(40961) )
				{
					int nAutoMinScrollingReverse = (int)pScaleValue.getUInt(40961);
					// Only the value 1 disables the spin; the stored minimum is shown either way.
					if( nAutoMinScrollingReverse == 1 )
					{
						pSpin.setEnabled(false);
					}
				} 
				
				if( pScaleValue.itemExists(40962) )
					pSpin.setCur(pScaleValue.getFloat(40962));
			}
			else if( pSpin.getViewId() == nResId1 )
			{
				// 자동 체크 여부
				if( pScaleValue.itemExists(40963) )
				{
					int nAutoMaxScrollingReverse = (int)pScaleValue.getUInt(40963);
					if( nAutoMaxScrollingReverse == 1 )
					{
						pSpin.setEnabled(false);
					}
				} 
				
				if( pScaleValue.itemExists(40964) )
					pSpin.setCur(pScaleValue.getFloat(40964));
			}
			else if( pSpin.getViewId() == nResId2 )
			{
				// Major 자동 체크 여부
				if( pAdornmentSet.itemExists(40964) )
				{
					int nAutoMajorUnitReverse = (int)pAdornmentSet.getUInt(40964);
					if( nAutoMajorUnitReverse == 1 )
					{
						pSpin.setEnabled(false);
					}
				} 
				
				if( pAdornmentSet.itemExists(40965) )
					pSpin.setCur(pAdornmentSet.getFloat(40965));
			}
			else if( pSpin.getViewId() == nResId3 )
			{
				// Minor 자동 체크 여부
				if( pAdornmentSet.itemExists(40966) )
				{
					int nAutoMinorUnitReverse = (int)pAdornmentSet.getUInt(40966);
					if( nAutoMinorUnitReverse == 1 )
					{
						pSpin.setEnabled(false);
					}
				} 
				
				if( pAdornmentSet.itemExists(40967) )
					pSpin.setCur(pAdornmentSet.getFloat(40967));
			}
			
		}
		
		private void DisableControl(Spin pSpin)
		{
			if( pSpin.isEnabled() )
			{
				pSpin.setEnabled(false);
			}
		}
	}	
	
	/**
	 * Sets the major and minor tick mark combos of whichever axis page returns 0 from
	 * getControlVisible().
	 */
	public class AxisTickMarksUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;			
			
			Workspace aWorkspace = getWorkspace(aContext);
			if( aWorkspace == null ) return;
			
			WorkspaceItem aItem = aWorkspace.getSelectItem();
			if( aItem == null ) return;

			Tab aTab = aItem.findWorkspaceItemTab();
			
			int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_ShapeWS_Tab_Chart}");
			TabItem aTabItem = aTab.findTabItemById(nResId);
	 		
			int nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_VerticalAxisPage}");
			LinearPanel pVPanel = (LinearPanel)aTabItem.findById(nResId1);
			
			int nResId2 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_HorizontalAxisPage}");
			LinearPanel pHPanel = (LinearPanel)aTabItem.findById(nResId2);
			
			nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisTickMajor}");
			nResId2 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisTickMinor}");
			Combo pMajorCombo = (Combo)pVPanel.findById(nResId1);
			Combo pMinorCombo = (Combo)pVPanel.findById(nResId2);
			
			// A panel whose getControlVisible() returns 0 is the one being filled. The combos
			// start out as the vertical panel's and switch to the horizontal panel's here.
			if( pHPanel.getControlVisible() == 0 )
			{
				pMajorCombo = (Combo)pHPanel.findById(nResId1);
				pMinorCombo = (Combo)pHPanel.findById(nResId2);
			}		
			
			HncParameterSet	pChartParam = getDefaultChartSet(aContext, 45748);
			// Kept as the adornment set when neither panel returns 0.
			HncParameterSet	pAdornmentSet = new HncParameterSet(32804);
			
			// 기본 Adornment 셋팅값..
			if( pVPanel.getControlVisible() == 0 )
			{
				if( pChartParam.itemExists(40966) == false ) return;
				
				pChartParam = pChartParam.getItemSet(40966);
				if( pChartParam.itemExists(40961) == false ) return;
				
				pAdornmentSet = pChartParam.getItemSet(40961);
			}
			else if( pHPanel.getControlVisible() == 0 )
			{
				if( pChartParam.itemExists(40967) == false ) return;
				
				pChartParam = pChartParam.getItemSet(40967);
				if( pChartParam.itemExists(40961) == false ) return;
				
				// The tick interval sits in the horizontal axis set itself, not in its nested
				// 40961 set.
				if( pChartParam.itemExists(40963) )
				{
					int nTickInterval = (int)pChartParam.getUInt(40963);
					int nResId3 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisTickIntervalValue}");
					Spin pInterSpin = (Spin)pHPanel.findById(nResId3);
					pInterSpin.setCur(nTickInterval);
				}
				
				pAdornmentSet = pChartParam.getItemSet(40961);		
			}
			
			if( pAdornmentSet.itemExists(40966) )
			{
				// The stored type is used directly as the combo index, so the combo's item order
				// must match the stored values.
				int nMajorType = (int)pAdornmentSet.getUInt(40966);		
				pMajorCombo.setSelectedIndex(nMajorType);
			}
					
			if( pAdornmentSet.itemExists(40967) )
			{
				int nMinorType = (int)pAdornmentSet.getUInt(40967);	
				pMinorCombo.setSelectedIndex(nMinorType);
			}
		}
	}	
	
	/**
	 * Sets the label position combo of the visible axis page; the horizontal page also gets its
	 * label interval and level distance.
	 */
	public class AxisLabelsUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;
			
			Workspace aWorkspace = getWorkspace(aContext);
			if( aWorkspace == null ) return;
			
			WorkspaceItem aItem = aWorkspace.getSelectItem();
			if( aItem == null ) return;

			Tab aTab = aItem.findWorkspaceItemTab();
			
			int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_ShapeWS_Tab_Chart}");
			TabItem aTabItem = aTab.findTabItemById(nResId);
	 		
			int nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_VerticalAxisPage}");
			LinearPanel pVPanel = (LinearPanel)aTabItem.findById(nResId1);
			
			int nResId2 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_HorizontalAxisPage}");
			LinearPanel pHPanel = (LinearPanel)aTabItem.findById(nResId2);
			
			nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisLabelPosition}");
			Combo pLabelCombo = (Combo)pVPanel.findById(nResId1);
			
			if( pHPanel.getControlVisible() == 0 )
			{
				pLabelCombo = (Combo)pHPanel.findById(nResId1);
			}		
			
			HncParameterSet	pChartParam = getDefaultChartSet(aContext, 45748);
			HncParameterSet	pAdornmentSet = new HncParameterSet(32804);
			
			// 기본 Adornment 셋팅값..
			if( pVPanel.getControlVisible() == 0 )
			{
				if( pChartParam.itemExists(40966) == false ) return;
				
				HncParameterSet pAxisParam = pChartParam.getItemSet(40966);
				if( pAxisParam.itemExists(40961) == false ) return;
				
				pAdornmentSet = pAxisParam.getItemSet(40961);
			}
			// A plain if, not else if. When both panels return 0, this block runs last and its
			// nested set replaces the vertical one.
			if( pHPanel.getControlVisible() == 0 )
			{
				if( pChartParam.itemExists(40967) == false ) return;
					
				pChartParam = pChartParam.getItemSet(40967);
				if( pChartParam.itemExists(40961) == false ) return;
				
				int nResId3 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisLabelIntervalValue}");
				Spin pInterSpin = (Spin)pHPanel.findById(nResId3);
				if( pChartParam.itemExists(40965) )
				{
					int nShowInterval = (int)pChartParam.getUInt(40965);
					
					int nResId4 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisLabelInterval}");
					Check pCheck = (Check)pHPanel.findById(nResId4);
					
					// 0 gives check state 1 with the interval spin enabled; any other value gives
					// state 2 with it disabled.
					if( nShowInterval == 0 )
					{
						pCheck.setControlChecked(1);
						pInterSpin.setControlEnabled(true);
					}
					else 
					{
						pCheck.setControlChecked(2);
						pInterSpin.setControlEnabled(false);
					}
				}
				
				// Defaults to 1 when the key is absent, as the level distance below defaults to
				// 100, so both spins are always set in this branch.
				int nInterval = 1;
				if( pChartParam.itemExists(40964) )
					nInterval = (int)pChartParam.getUInt(40964);
				
				pInterSpin.setCur(nInterval);
				
				
				// 레벨간 거리
				nResId3 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisLabelDistance}");
				Spin pAxisLevelDistanceSpin = (Spin)pHPanel.findById(nResId3);
				int nAxisLevelDistance = 100;
				if( pChartParam.itemExists(40966) )
				{
					nAxisLevelDistance = (int)pChartParam.getUInt(40966);
				}
				
				pAxisLevelDistanceSpin.setCur(nAxisLevelDistance);
				
				pAdornmentSet = pChartParam.getItemSet(40961);
			}
			
			if( pAdornmentSet.itemExists(40968) )
			{
				int nLabelPos = (int)pAdornmentSet.getUInt(40968);		
				pLabelCombo.setSelectedIndex(nLabelPos);
			}
		}
	}	
	
	/**
	 * Horizontal axis counterpart of the value crossing updater, reading the set under 40967 and
	 * then 40961.
	 */
	public class AxisCategoryCrossesUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;
			
			Workspace aWorkspace = getWorkspace(aContext);
			if( aWorkspace == null ) return;
			
			WorkspaceItem aItem = aWorkspace.getSelectItem();
			if( aItem == null ) return;

			Tab aTab = aItem.findWorkspaceItemTab();
			
			int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_ShapeWS_Tab_Chart}");
			TabItem aTabItem = aTab.findTabItemById(nResId);
			
			int nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_HorizontalAxisPage}");
			LinearPanel pHPanel = (LinearPanel)aTabItem.findById(nResId1);
			
			nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDS_ShapeWS_AxisCrosses}");
			Combo pCombo = (Combo)pHPanel.findById(nResId1);
			if( pCombo == null ) return;
			
			nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisCrosses_Value}");
			Spin pSpin = (Spin)pHPanel.findById(nResId1);
			if( pSpin == null ) return;
			
			nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisCrosses_ValueReverse}");
			Check pCheck = (Check)pHPanel.findById(nResId1);
			if( pCheck == null ) return;
			
			
			HncParameterSet	pChartParam = getDefaultChartSet(aContext, 45748);
			
			// 기본 Adornment 셋팅값..
			if( pChartParam.itemExists(40967) == false )
			{
				pSpin.setControlEnabled(false);
				return;
			}
			
			HncParameterSet pAdornmentSet = pChartParam.getItemSet(40967);
			if( pAdornmentSet.itemExists(40961) == false ) return;
			
			HncParameterSet pRangeValue = pAdornmentSet.getItemSet(40961);
			
			float nAxisValueCrossValue = 0;
			int nAxesValueCrossingType = 0;
			int nReverseCross = 0;
			
			// Starts at 1 here, where the vertical axis version starts at 0.
			pSpin.setCur(1);
			// Same mapping as the vertical axis: type 0 goes to index 0, 1 to 2 and 3 to 1. A
			// stored value in 40970 overrides it afterwards.
			if( pRangeValue.itemExists(40969) )
			{
				nAxesValueCrossingType = (int)pRangeValue.getUInt(40969);
		
				if( nAxesValueCrossingType == 0 )
				{
					pCombo.setSelectedIndex(0);
									 
					pSpin.setControlEnabled(false);
				}
				else if( nAxesValueCrossingType == 1 )
				{
					pCombo.setSelectedIndex(2);
				
					pSpin.setControlEnabled(false);
				}
				else if( nAxesValueCrossingType == 3 )
				{
					pCombo.setSelectedIndex(1);
							 
					pSpin.setControlEnabled(true);				
				}			
			}
			
			if( pRangeValue.itemExists(40970) )
			{
				nAxisValueCrossValue = pRangeValue.getFloat(40970);
				
				pCombo.setSelectedIndex(1);
				pSpin.setControlEnabled(true);
				pSpin.setCur(nAxisValueCrossValue);					
			}

			if( pRangeValue.itemExists(40965) )
			{
				nReverseCross = (int)pRangeValue.getUInt(40965);
						
				if( nReverseCross == 0 )
				{
					pCheck.setControlChecked(1);
				}
				else
				{
					pCheck.setControlChecked(2);
				}
			}		
		}	
	}	
	
	/**
	 * Checks the legend position button that matches the stored legend position.
	 */
	public class LegendPositionUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;		
			
			Workspace aWorkspace = getWorkspace(aContext);
			if( aWorkspace == null ) return;
			
			WorkspaceItem aItem = aWorkspace.getSelectItem();
			if( aItem == null ) return;

			Tab aTab = aItem.findWorkspaceItemTab();
			int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_ShapeWS_Tab_Chart}");
			TabItem aTabItem = aTab.findTabItemById(nResId);
			
			// Legend settings come from the chart set fetched with 45745, not 45748 as in the axis
			// updaters.
			HncParameterSet	pChartParam = getDefaultChartSet(aContext, 45745);
			HncParameterSet	pLegendSet = pChartParam.getItemSet(40970);
			if( pLegendSet == null ) return;
			
			int nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_LegendPosition_Top}");
			int nResId2 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_LegendPosition_Bottom}");
			int nResId3 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_LegendPosition_Left}");
			int nResId4 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_LegendPosition_Right}");
			int nResId5 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_LegendPosition_TopRight}");
	 		Button pTopButton = (Button)aTabItem.findById(nResId1);
			Button pBottomButton = (Button)aTabItem.findById(nResId2);
			Button pLeftButton = (Button)aTabItem.findById(nResId3);
			Button pRightButton = (Button)aTabItem.findById(nResId4);
			Button pWrapButton = (Button)aTabItem.findById(nResId5);
			
			// All five are cleared first so at most one stays checked. None stays checked when the
			// position key is missing or holds any other value.
			pTopButton.setChecked(false);
			pBottomButton.setChecked(false);
			pLeftButton.setChecked(false);
			pRightButton.setChecked(false);
			pWrapButton.setChecked(false);
			
			if( pLegendSet.itemExists(40961) )
			{
				// 3 selects top, 0 bottom, 1 left, 2 right and 4 the TopRight button.
				int nLegendPos = (int)pLegendSet.getUInt(40961);				
				
				if( nLegendPos == 3 )
				{
					// The chosen button is switched to toggle mode before being checked; the other
					// buttons keep whatever mode they had.
					if( ! pTopButton.getToggle() )
						pTopButton.setToggle(true);
					pTopButton.setChecked(true);
				}
				else if( nLegendPos == 0 )
				{
					if( ! pBottomButton.getToggle() )
						pBottomButton.setToggle(true);
					pBottomButton.setChecked(true);
				}
				else if( nLegendPos == 1 )
				{
					if( ! pLeftButton.getToggle() )
						pLeftButton.setToggle(true);
					pLeftButton.setChecked(true);
				}
				else if( nLegendPos == 2 )
				{
					if( ! pRightButton.getToggle() )
						pRightButton.setToggle(true);
					pRightButton.setChecked(true);
				}
				else if( nLegendPos == 4 )
				{
					if( ! pWrapButton.getToggle() )
						pWrapButton.setToggle(true);
					pWrapButton.setChecked(true);
				}
			}
		}	
	}

	/**
	 * Sets one axis "auto" check from the default chart set. The control's view id chooses which
	 * flag is read.
	 */
	public class AxisAutoAdornmentUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int iStringID) {
			Check pCheck = (Check) control;
			Context context = pCheck.getViewContext();
			
			if ( null == context ) {
				return;
			}
			
			// The check is disabled before any lookup, so every return below leaves it disabled,
			// and only a present flag enables it. A null context returns earlier and leaves the
			// control as it was.
			pCheck.setControlEnabled( false );
			
			HncParameterSet pChartSet = getDefaultChartSet(context, 45748);

			// The sets are nested: key 40966 in the chart set, then key 40961 inside that. A key
			// missing at either level ends the update with the check disabled.
			if ( !pChartSet.itemExists(40966) ) {
				return;
			}

			HncParameterSet pAxisSet  =  pChartSet.getItemSet(40966) ;

			if( !pAxisSet.itemExists(40961) ) {
				return;
			}

			// The minimum and maximum flags are read from this inner set. The major and minor
			// flags are read from pAxisSet, one level up.
			HncParameterSet pValueAxisSet = pAxisSet.getItemSet(40961);
			

			// The ids are resolved from their string names on every call. A view id that matches
			// none of the four leaves the check disabled.
			int idAxisMinumumAuto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinumumAuto}");
			int idAxisMaximumAuto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMaximumAuto}");
			int idAxisMajorAuto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMajorAuto}");
			int idAxisMinorAuto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinorAuto}");
			if ( pCheck.getViewId() == idAxisMinumumAuto ) {
				if ( pValueAxisSet.itemExists(40961) ) {
					pCheck.setControlEnabled( true );
					// A stored 1 maps to check state 2, and any other value maps to state 1. The
					// same mapping is repeated in each branch below.
					if ( 1 == pValueAxisSet.getUInt(40961) ) {
						pCheck.setControlChecked(2);
					}
					else {
						pCheck.setControlChecked(1);
					}
				}
			}
			else if ( pCheck.getViewId() == idAxisMaximumAuto ) {
				if ( pValueAxisSet.itemExists(40963) ) {
					pCheck.setControlEnabled( true );
					if ( 1 == pValueAxisSet.getUInt(40963) ) {
						pCheck.setControlChecked(2);
					}
					else {
						pCheck.setControlChecked(1);
					}
				}
			}
			else if ( pCheck.getViewId() == idAxisMajorAuto ) {
				if ( pAxisSet.itemExists(40964) ) {
					pCheck.setControlEnabled( true );
					if ( 1 == pAxisSet.getUInt(40964) ) {
						pCheck.setControlChecked(2);
					}
					else {
						pCheck.setControlChecked(1);
					}
				}
			}			
			else if ( pCheck.getViewId() == idAxisMinorAuto ) {
				// This 40966 is looked up in pAxisSet, not in the chart set where the same key
				// number was read above.
				if ( pAxisSet.itemExists(40966) ) {
					pCheck.setControlEnabled( true );
					if ( 1 == pAxisSet.getUInt(40966) ) {
						pCheck.setControlChecked(2);
					}
					else {
						pCheck.setControlChecked(1);
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds the combo that lists the chart forms reported by the activity. It selects the entry
	 * for the current form and shows only the property page that belongs to it.
	 */
	public class ChartIndexUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int iStringID) {

			// Check validate context, available for update, workspace
			Context context = control.getViewContext();
			if (null == context) {
				return;
			}

			Combo combotIndex = (Combo) control;
			if (null == combotIndex) {
				return;
			}

			Workspace pWS = getWorkspace(context);
			if (null == pWS) {
				return;
			}

			WorkspaceItem parent = pWS.getSelectItem();
			if (null == parent) {
				return;
			}

			// Everything below comes from the chart tab of the selected workspace item. The page
			// lookups cast each result to LinearPanel and use it without a null check.
			TabItem pChartTab = parent.findWorkspaceItemTab().findTabItemById(
					FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"));

			if (null == pChartTab) {
				return;
			}

			LinearPanel pageVerticalAxis = (LinearPanel) pChartTab
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_VerticalAxisPage}"));
			LinearPanel pageHorizontalAxis = (LinearPanel) pChartTab
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context,
									"{IDC_WS_HorizontalAxisPage}"));

			LinearPanel pageLegend = (LinearPanel) pChartTab
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_LegendAxisPage}"));

			LinearPanel pageDataLabel = (LinearPanel) pChartTab
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context, "{IDC_WS_DataLabelAxisPage}"));

			LinearPanel pageChart = (LinearPanel) pChartTab
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_ChartPage}"));
			
			LinearPanel pageSeries = (LinearPanel) pChartTab
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_Series_Page}"));

			String strLabelSeries = FrameEngine
					.getInstance()
					.getStringManager()
					.getStringById(
							context,
							FrameEngine.getInstance().getStringManager()
									.getIdByString(context, "{IDS_ShapeWS_DataLabelSeries}"));
			String strLabelCombo = FrameEngine
					.getInstance()
					.getStringManager()
					.getStringById(
							context,
							FrameEngine.getInstance().getStringManager()
									.getIdByString(context, "{IDS_ShapeWS_DataLabelCombo}"));

			// 8: gone, 0: visible
			pageVerticalAxis.setControlVisible(8);
			// All six pages are hidden first, so at most the selected form's page is shown
			// afterwards. Forms with no page of their own leave every page hidden, and pageChart
			// is never made visible by this updater.
			pageHorizontalAxis.setControlVisible(8);
			pageLegend.setControlVisible(8);
			pageDataLabel.setControlVisible(8);
			pageChart.setControlVisible(8);
			pageSeries.setControlVisible(8);

			// The combo and the shared map are cleared together. Map keys are taken from the
			// combo's item count, so stale entries would pair forms with the wrong positions.
			combotIndex.removeAllItems();
			ChartUtil.ChartIndexUtil.chartIndexMap.clear();

			// Get Chart Form
			HShow activity = (HShow) context;
			int chartForms[] = activity.getChartFormIndexes();

			// Items are added in array order, not in numeric order of the forms.
			for (int i = 0; i < chartForms.length; i++) {
				switch (chartForms[i]) {
					case 0:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_ChartTitle}")));
						// The key is the count after the add, so keys are 1-based. After the first
						// add the count is 1, so the map key is 1 while the selected index (count
						// - 1) is 0. In general, map key = combo position + 1.
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						// If no array entry matches the selected form, no index is set after
						// removeAllItems.
						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 1:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_Legend}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						// The legend page is the only page this branch can show.
						if (activity.getSelectedChartForm() == 1) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
							pageLegend.setControlVisible(0);
						}
						break;
					case 2:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_ChartArea}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						// the chart area is also selected when no chart form is selected
						if (activity.getSelectedChartForm() == 2 ||
								activity.getSelectedChartForm() == -1) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 3:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_PlotArea}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 4:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_DataTable}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 5:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_Floor}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 6:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_SideWall}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 7:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_BackWall}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 8:
					// Forms 8 and 17 share one label and the horizontal axis page. If both appear
					// in the array and either is selected, both entries pass the test and the
					// later one ends up selected.
					case 17:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_CategoryAxis}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == 8
								|| activity.getSelectedChartForm() == 17) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
							pageHorizontalAxis.setControlVisible(0);
						}
						break;
					case 9:
						combotIndex
								.addItem(FrameEngine
										.getInstance()
										.getStringManager()
										.getStringById(
												context,
												FrameEngine
														.getInstance()
														.getStringManager()
														.getIdByString(context, "{IDS_ShapeWS_Index_CategoryAxisTitle}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 10:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_CategoryAxisMajorGridline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 11:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_CategoryAxisMinorGridline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 12:
					// Forms 12 and 21 share one label and the vertical axis page. If both appear
					// and either is selected, the later entry ends up selected.
					case 21:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_ValueAxis}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == 12
								|| activity.getSelectedChartForm() == 21) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
							pageVerticalAxis.setControlVisible(0);
						}
						break;
					case 13:
						combotIndex
								.addItem(FrameEngine
										.getInstance()
										.getStringManager()
										.getStringById(
												context,
												FrameEngine
														.getInstance()
														.getStringManager()
														.getIdByString(context, "{IDS_ShapeWS_Index_ValueAxisTitle}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 14:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_ValueAxisMajorGridline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 15:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(
														context,
														"{IDS_ShapeWS_Index_ValueAxisMinorGirdline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 18:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(
														context,
														"{IDS_ShapeWS_Index_2ndCategoryAxisTitle}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 19:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(
														context,
														"{IDS_ShapeWS_Index_2ndCategoryAxisMajorGridline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 20:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(
														context,
														"{IDS_ShapeWS_Index_2ndCategoryAxisMinorGridline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 22:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(
														context,
														"{IDS_ShapeWS_Index_2ndValueAxisTitle}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 23:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(
														context,
														"{IDS_ShapeWS_Index_2ndValueAxisMajorGridline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 24:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(
														context,
														"{IDS_ShapeWS_Index_2ndValueAxisMinorGirdline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 26:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_SeriesAxis}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 27:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_SeriesAxisMajorGridline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 28:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_SeriesAxisMinorGridline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					// Unlisted values below 100, such as 16, 25 or negatives, add no item and no
					// map entry.
					default: // Label, Series
						// Values 100 to 999 are series entries numbered from 1. For example, 100
						// shows as number 1 and 105 as number 6. Selecting one shows the series
						// page.
						if (chartForms[i] >= 100
								&& chartForms[i] < 1000) {
							// The format wraps the label in literal double quotes, so the item
							// text contains the quote marks.
							combotIndex.addItem(String.format("\"%s %d\"",
									strLabelSeries, chartForms[i]
											- 100 + 1));
							ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
									chartForms[i]);

							if (activity.getSelectedChartForm() == chartForms[i]) {
								combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
								pageSeries.setControlVisible(0);
							}
						} else if (chartForms[i] >= 1000) {
							combotIndex.addItem(String.format("\"%s %d\" %s",
									strLabelSeries, chartForms[i]
											- 1000 + 1, strLabelCombo));
							ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
									chartForms[i]);

							if (activity.getSelectedChartForm() == chartForms[i]) {
								combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
								pageDataLabel.setControlVisible(0);
							}
						}
						break;
				}
			}
		}
	}

    /**
     * Chart helpers and the integer codes for chart elements, panel types, label positions and
     * legend positions. The nested classes are not static, but their static final constants are
     * reached through the class name without an instance.
     */
    public static class ChartUtil {

        public static boolean isEnableFillProperty(HShow show) {
            return show.isEnableChartBrush();
        }

        @SuppressLint("UseSparseArrays")
        public static class ChartIndexUtil {
            /**
             * Both fields are static, so one copy is shared by every caller in the process. A
             * value left here carries into the next use until it is overwritten. The lint
             * suppression covers using HashMap with Integer keys instead of SparseArray.
             */
            public static final HashMap<Integer, Integer> chartIndexMap = new HashMap<>();
            public static int prevSelectedIndex = 0;
        }

        /**
         * Fixed elements run 0–28 without gaps, while eSeries and eSeriesDataLabel sit at 100 and
         * 1000. New fixed elements must stay below 100 to keep every code distinct.
         */
        public class ChartFormIndex {
            public static final int eTitle = 0;
            public static final int eLegend = 1;
            public static final int eArea = 2;
            public static final int ePanel = 3;
            public static final int eTable = 4;
            public static final int eFloor = 5;
            public static final int eSideWall = 6;
            public static final int eBackWall = 7;
            public static final int ePrimaryCategoryAxis = 8;
            public static final int ePrimaryCategoryAxisTitle = 9;
            public static final int ePrimaryCategoryAxisMajorGridLine = 10;
            public static final int ePrimaryCategoryAxisMinorGridLine = 11;
            public static final int ePrimaryValueAxis = 12;
            public static final int ePrimaryValueAxisTitle = 13;
            public static final int ePrimaryValueAxisMajorGridLine = 14;
            public static final int ePrimaryValueAxisMinorGridLine = 15;
            public static final int ePrimaryValueAxisDisplayUnit = 16;
            public static final int eSecondaryCategoryAxis = 17;
            public static final int eSecondaryCategoryAxisTitle = 18;
            public static final int eSecondaryCategoryAxisMajorGridLine = 19;
            public static final int eSecondaryCategoryAxisMinorGridLine = 20;
            public static final int eSecondaryValueAxis = 21;
            public static final int eSecondaryValueAxisTitle = 22;
            public static final int eSecondaryValueAxisMajorGridLine = 23;
            public static final int eSecondaryValueAxisMinorGridLine = 24;
            public static final int eSecondaryValueAxisDisplayUnit = 25;
            public static final int eSeriesAxis = 26;
            public static final int eSeriesAxisMajorGridLine = 27;
            public static final int eSeriesAxisMinorGridLine = 28;
            public static final int eSeries = 100;
            public static final int eSeriesDataLabel = 1000;
        }

        public class PanelType {
            public static final int AreaPanelType = 0;
            public static final int BarPanelType = 1;
            public static final int BubblePanelType = 2;
            public static final int DoughnutPanelType = 3;
            public static final int OfPiePanelType = 4;
            public static final int LinePanelType = 5;
            public static final int PiePanelType = 6;
            public static final int RadarPanelType = 7;
            public static final int ScatterPanelType = 8;
            public static final int StockPanelType = 9;
            public static final int SurfacePanelType = 10;
            public static final int Area3DPanelType = 11;
            public static final int Bar3DPanelType = 12;
            public static final int Line3DPanelType = 13;
            public static final int Pie3DPanelType = 14;
            public static final int Surface3DPanelType = 15;
        }

        public class DataLabelPos {
            public static final int Bottom = 0;
            public static final int BestFit = 1;
            public static final int Center = 2;
            public static final int InBase = 3;
            public static final int InEnd = 4;
            public static final int Left = 5;
            public static final int OutEnd = 6;
            public static final int Right = 7;
            public static final int Top = 8;
            /**
             * DefaultPos is the last code, after the eight explicit placements and BestFit.
             */
            public static final int DefaultPos = 9;
        }

        public class LegendPos {
            public static final int LegendBottom = 0;
            public static final int LegendLeft = 1;
            public static final int LegendRight = 2;
            public static final int LegendTop = 3;
            public static final int LegendTopRight = 4;
        }

    }

    /**
     * Shows the selected shape's original width and height as centimetre captions. This is an
     * inner, non-static class, so an enclosing ShapeWSActor instance is needed to create it.
     */
    public class ShapeWsOriginalSizeUpdater implements IUpdater {

        @Override
        public void updateView(IControl control, int msg) {
            double cm;

            if(control == null){
                return;
            }
            Context context = control.getViewContext();
            if(context == null) {
                return;
            }

            // show the original size only while the action is enabled
            if( ((HShow)context).isActionEnabledByHslActionId(45521)){
                // Visibility is decided before any lookup. The early returns that follow leave the
                // control shown with whatever captions it already had.
                control.setControlVisible(0);
            } else {
                control.setControlVisible(8);
                return;
            }

            Workspace workspace = getWorkspace(context);
            if(workspace == null) {
                return;
            }
            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if(workspaceItem == null){
                return;
            }
            TabItem item = workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_AlignAndSize}"));
            Label labelWidth = (Label) item.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OriginalWidth}"));
            Label labelHeight = (Label) item.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OriginalHeight}"));

            HncParameterSet defaultItemSet = getDefaultShapeSet(context);
            HncParameterSet sizeSet = null;
            // Any failure reading item set 40961 is treated like a missing set and leaves the
            // captions untouched.
            try{
                sizeSet = defaultItemSet.getItemSet(40961);
            }catch (Exception e){
            }
            if(sizeSet == null){
                return;
            }

            float frameWidth = sizeSet.getFloat(40970);
            float frameHeight = sizeSet.getFloat(40971);

            // Two decimals with the default locale's separator, so 2.5 cm becomes "2.50 cm", or
            // "2,50 cm" where the comma is the separator.
            cm = UpdateUtil.LogicalToCm(frameWidth);
            String valueWidth = String.format("%.2f", cm)+ " cm";
            labelWidth.setCaption(valueWidth);

            cm = UpdateUtil.LogicalToCm(frameHeight);
            String valueHeight = String.format("%.2f", cm)+ " cm";
            labelHeight.setCaption(valueHeight);
        }    
    }
	@SuppressWarnings("since-requires:17")
	public static class UpdateUtil {
        static Float HWPUNIT_DPI = 7200.0f;
		
		/**
		 * This single mutable value scales all four unit conversions below, so changing it changes
		 * every result.
		 */
		static Float m_dUserDPI = 914400f;

        public static int convertColor(long col) {
            // Only bits 16–23 (red), 8–15 (green) and 0–7 (blue) are read. Higher bits are
            // dropped, and Color.rgb makes the result opaque. Example: 0x12FF8000 gives red 255,
            // green 128, blue 0.
            long r = (col >> 16) & 0xFF;
            long g = (col >> 8) & 0xFF;
            long b = (col >> 0) & 0xFF;

            return Color.rgb((int) r, (int) g, (int) b);
        }

        /**
         * Shows only the page for the clicked button and checks only that button. An id matching
         * none of solid, gradient or image falls back to the empty brush page.
         */
        public static void fillBG_SubPageChage(Button button) {

            Context context = button.getViewContext();
            if(context == null) {
                return;
            }

            Frame frame = ((HShow)context).getMainFrame();
            if(frame == null) {
                return;
            }
            Workspace workspace = frame.getWorkspace();
            if(workspace == null) {
                return;
            }

            int emptyId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_EmptyBrush}");
            int solidId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_SolidBrush}");
            int gradientId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradientBrush}");
            int imageId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_ImageBrush}");

            Button emptyBrushButton = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(emptyId);
            Button solidBrushButton = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(solidId);
            Button gradientBrushButton = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(gradientId);
            Button imageBrushButton = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(imageId);

            LinearPanel emptyBrushPage = (LinearPanel)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_EmptyBrushPage}"));
            LinearPanel solidPage = (LinearPanel)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_SolidBrushPage}"));
            LinearPanel gradientPage = (LinearPanel)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradientBrushPage}"));
            LinearPanel imagePage = (LinearPanel)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_ImageBrushPage}"));

            LinearPanel selection = null;

            if (button.getViewId() == solidId) {
                selection = solidPage;
            } else if (button.getViewId() == gradientId) {
                selection = gradientPage;
            } else if (button.getViewId() == imageId) {
                selection = imagePage;
            } else {
                selection = emptyBrushPage;
            }

            // Everything is hidden and unchecked first, and the chosen button and page are set
            // last. The clicked button is one of the four, so reversing this order would leave it
            // unchecked. This file uses 0 to show a control and 8 to hide it.
            emptyBrushPage.setControlVisible(8);
            solidPage.setControlVisible(8);
            gradientPage.setControlVisible(8);
            imagePage.setControlVisible(8);

            emptyBrushButton.setChecked(false);
            solidBrushButton.setChecked(false);
            gradientBrushButton.setChecked(false);
            imageBrushButton.setChecked(false);

            button.setChecked(true);
            selection.setControlVisible(0);

        }

        /**
         * Returns per-side fill offsets between 0 and 1 for presets 0–4. Preset 2 puts all four
         * sides at 0.5; each other preset sets one horizontal and one vertical side to 1. Any
         * other index returns all zeros.
         */
        public static RectF getPresetFillRect(int idx) {
            RectF ptOffset = new RectF(0.0f, 0.0f, 0.0f, 0.0f);

            // 좌 상 우 하
            switch (idx) {
                case 0:
                    ptOffset.left = 1.0f;
                    ptOffset.top = 1.0f;
                    ptOffset.right = 0.0f;
                    ptOffset.bottom = 0.0f;
                    break;
                case 1:
                    ptOffset.left = 0.0f;
                    ptOffset.top = 1.0f;
                    ptOffset.right = 1.0f;
                    ptOffset.bottom = 0.0f;
                    break;
                case 2:
                    ptOffset.left = 0.5f;
                    ptOffset.top = 0.5f;
                    ptOffset.right = 0.5f;
                    ptOffset.bottom = 0.5f;
                    break;
                case 3:
                    ptOffset.left = 1.0f;
                    ptOffset.top = 0.0f;
                    ptOffset.right = 0.0f;
                    ptOffset.bottom = 1.0f;
                    break;
                case 4:
                    ptOffset.left = 0.0f;
                    ptOffset.top = 0.0f;
                    ptOffset.right = 1.0f;
                    ptOffset.bottom = 1.0f;
                    break;
                default:
                    break;
            }
            return ptOffset;
        }

        /**
         * Returns per-side tile offsets of 0 or -1 for presets 0–4. Preset 2 and any index outside
         * 0–4 both return all zeros, so a caller cannot tell them apart.
         */
        public static RectF getPresetTileRect(int idx) {
            RectF ptOffset = new RectF(0.0f, 0.0f, 0.0f, 0.0f);

            // 좌 상 우 하
            switch (idx) {
                case 0:
                    ptOffset.left = 0.0f;
                    ptOffset.top = 0.0f;
                    ptOffset.right = -1.0f;
                    ptOffset.bottom = -1.0f;
                    break;
                case 1:
                    ptOffset.left = -1;
                    ptOffset.top = 0.0f;
                    ptOffset.right = 0.0f;
                    ptOffset.bottom = -1;
                    break;
                case 2:
                    ptOffset.left = 0.0f;
                    ptOffset.top = 0.0f;
                    ptOffset.right = 0.0f;
                    ptOffset.bottom = 0.0f;
                    break;
                case 3:
                    ptOffset.left = 0.0f;
                    ptOffset.top = -1;
                    ptOffset.right = -1;
                    ptOffset.bottom = 0.0f;
                    break;
                case 4:
                    ptOffset.left = -1;
                    ptOffset.top = -1;
                    ptOffset.right = 0.0f;
                    ptOffset.bottom = 0.0f;
                    break;
            }
            return ptOffset;
        }

        /**
         * Rebuilds the gradient direction list on the selected tab, with one bitmap entry per
         * preset for the given type. Only a missing frame or workspace ends it early; the selected
         * item, its tab and the list are expected to exist.
         */
        public static void changeGradientList(int type, Context context, int changeId) {
            HShow show = (HShow)context;
            Frame frame = show.getMainFrame();
            if(frame == null) {
                return;
            }
            Workspace workspace = frame.getWorkspace();
            if(workspace == null) {
                return;
            }

            List gradientDirectionList = null;
            int directionId = 0;
            int end = 0;
            boolean isBackground = false;
            // changeId 0 picks the shape fill direction list and 1 the outline list. Any other
            // value picks the background list, and only that case draws with isBackground true.
            switch (changeId) {
                case 0:
                    directionId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationDirection}");
                    isBackground = false;
                    break;
                case 1:
                    directionId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradationDirection}");
                    isBackground = false;
                    break;
                default:
                    directionId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationDirection}");
                    isBackground = true;
                    break;
            }

            gradientDirectionList = (List)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(directionId);


            int start = 0;
            switch (type) {
                case 1:
                    start = 8;
                    end = 5;
                    break;
                case 2:
                    start = 13;
                    end = 5;
                    break;
                default:
                    start = 0;
                    end = 8;
                    break;
            }

            ISkin skin = gradientDirectionList.getSkin();
            // Width and height read the same skin size, so each entry is a square bitmap of that
            // many pixels.
            int parent_width = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
            int parent_height = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);

            // Clearing first stops repeated calls from stacking entries of the previous type onto
            // the list.
            gradientDirectionList.removeItemAll();

            // end is a count, not a bound. Type 1 fills positions 8–12, type 2 positions 13–17,
            // and any other type positions 0–7.
            for (int i = start; i < start + end; i++) {

                Label label = new Label(context, gradientDirectionList.getSkin());

                label.setContainerType(Attribute.ContainerType.List);
                label.setControlWidth(parent_width);
                label.setControlHeight(parent_height);

                Bitmap bitmap = Bitmap.createBitmap(parent_width, parent_height, Bitmap.Config.ARGB_8888);

                // some list positions draw a different gradient preset
                if (i == 3) {
                    // List position and drawn preset differ for these entries. Position 3 draws
                    // preset 4, 6 draws 3, 10 draws 16 and 13 draws 10. Positions not listed draw
                    // the preset of their own number, so 7 draws 7. Changing a case changes which
                    // gradient that list entry shows.
                    show.onDrawWsGradientItem(bitmap, 0, 4, parent_width, parent_height, isBackground);
                } else if (i == 4) {
                    show.onDrawWsGradientItem(bitmap, 0, 5, parent_width, parent_height, isBackground);
                } else if (i == 5) {
                    show.onDrawWsGradientItem(bitmap, 0, 6, parent_width, parent_height, isBackground);
                } else if (i == 6) {
                    show.onDrawWsGradientItem(bitmap, 0, 3, parent_width, parent_height, isBackground);
                } else if (i == 10) {
                    show.onDrawWsGradientItem(bitmap, 0, 16, parent_width, parent_height, isBackground);
                } else if (i == 11) {
                    show.onDrawWsGradientItem(bitmap, 0, 12, parent_width, parent_height, isBackground);
                } else if (i == 12) {
                    show.onDrawWsGradientItem(bitmap, 0, 13, parent_width, parent_height, isBackground);
                } else if (i == 13) {
                    show.onDrawWsGradientItem(bitmap, 0, 10, parent_width, parent_height, isBackground);
                } else if (i == 14) {
                    show.onDrawWsGradientItem(bitmap, 0, 11, parent_width, parent_height, isBackground);
                } else if (i == 15) {
                    show.onDrawWsGradientItem(bitmap, 0, 17, parent_width, parent_height, isBackground);
                } else if (i == 16) {
                    show.onDrawWsGradientItem(bitmap, 0, 14, parent_width, parent_height, isBackground);
                } else if (i == 17) {
                    show.onDrawWsGradientItem(bitmap, 0, 15, parent_width, parent_height, isBackground);
                } else {
                    show.onDrawWsGradientItem(bitmap, 0, i, parent_width, parent_height, isBackground);
                }

                label.setBitmap(bitmap, 1.0f);

                gradientDirectionList.addItem(label);
            }
        }

        /******************************************************************************
         * 기능 : 쉐이프워크스페이스의 컬러팔레트를 초기화한다.
         * 인자 :
         * 	1. colorPickerCtrl - 초기화할 컬러픽커
         ******************************************************************************/
        public static boolean colorPalleteInit(ColorPickerCtrl colorPickerCtrl) {
            // Returns false and leaves the picker unchanged when it has no context. Otherwise it
            // installs a new palette bound to the context, so that context must be an HShow.
            Context context= colorPickerCtrl.getViewContext();
            if(context == null){
                return false;
            }
            HShow show = (HShow)context;
            colorPickerCtrl.setColorPalette(new HShowColorPalette(show));
            return true;
        }

        /******************************************************************************
         * 기능 : 그림자 효과의 디폴트 세트
         ******************************************************************************/
        public static HncParameterSet defaultShadowSet(HncParameterSet shadowInitset) {
            // Writes the defaults into the passed set and returns that same set. Keys not written
            // here keep their previous values.
            HncParameterSet color = new HncParameterSet (32772);

            // black solid color
            color.setUInt(40964, 6, 0);
            color.setUInt(40965, 6, 0);
            color.setUInt(40966, 6, 0);
            color.setUInt(40967, 6, 0);

            // The colour goes under key 40963 here but under 40961 in defaultGlowSet. The two
            // layouts differ, so the keys are not interchangeable.
            shadowInitset.setItemSet(40963, color);
            shadowInitset.setFloat(40962, 10, 0.50f);//50%
            shadowInitset.setFloat(40964, 10, 76200.0f);
            shadowInitset.setFloat(40971, 10, 1.00f);
            shadowInitset.setFloat(40968, 10, 0.00f);
            // 25 * 12700.0f = 317500.0f.
            shadowInitset.setFloat(40966, 10, 25 * 12700.0f);
            shadowInitset.setFloat(40965, 10, 90.0f);
            shadowInitset.setUInt(40961, 6, 0);
            return shadowInitset;
        }

        /**
         * Same pattern as defaultShadowSet: fills the caller's set and returns it.
         */
        public static HncParameterSet defaultGlowSet(HncParameterSet glowInitset) {
            HncParameterSet color = new HncParameterSet (32772);

            // black solid color
            color.setUInt(40964, 6, 0);
            color.setUInt(40965, 6, 0);
            color.setUInt(40966, 6, 0);
            color.setUInt(40967, 6, 0);

            glowInitset.setItemSet(40961, color);
            glowInitset.setFloat(40962, 10, 0.50f);//50%
            // 5 * 12700.0f = 63500.0f.
            glowInitset.setFloat(40963, 10, 5 * 12700.0f);
            return glowInitset;
        }

        //메뉴 펜색의 디폴트 세트
        public static HncParameterSet defaultPenSet(HncParameterSet initset) {
            // The sets nest as color inside fill (40962), fill inside pen (40963) and pen inside
            // initset (40971). Each inner set is filled before it is attached, which holds whether
            // setItemSet copies it or keeps a reference.
            HncParameterSet pen = new HncParameterSet (32788);
            HncParameterSet color = new HncParameterSet (32772);
            HncParameterSet fill = new HncParameterSet (32783);

            color.setUInt(40964, 6,	0);
            color.setUInt(40965, 6,		255);
            color.setUInt(40966, 6,		0);
            color.setUInt(40967, 6, 	0);
            fill.setItemSet(40962, color);			//	메뉴 펜색

            pen.setItemSet(40963, fill);			//fill set
            pen.setUInt(40962, 6, 1);				//펜

            initset.setFloat(40961, 10, 9525.0f);					//	라인 굵기
            initset.setItemSet(40971, pen);			//	라인 pen index
            return initset;
        }

        //버튼의 색상에 따라서 펜색의 디폴트 세트
        public static HncParameterSet defaultPenSolidSet(Context context, HncParameterSet solidset, int Id) {
            // Returns solidset unchanged unless it holds a pen set under 40971 whose 40962 value
            // is not 1. In that case the pen is rebuilt with the colour of picker Id on the
            // selected tab. Returns null rather than solidset when the frame or workspace is
            // missing, so callers must check for null.
            HncParameterSet pen = new HncParameterSet(32788);
            HncParameterSet color = new HncParameterSet(32772);
            HncParameterSet fill = new HncParameterSet(32783);

            if (solidset.itemExists(40971)){
                // The fresh pen created above is dropped here. The existing pen is modified and
                // then stored back under 40971.
                pen = solidset.getItemSet(40971);

                if (pen.getUInt(40962) != 1) {
                    Frame frame = ((HShow)context).getMainFrame();
                    if(frame == null) {
                        return null;
                    }
                    Workspace workspace = frame.getWorkspace();
                    if(workspace == null) {
                        return null;
                    }

                    ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(Id);

                    color = getColorSetFromColorPick(colorPickerCtrl, null);

                    fill.setItemSet(40962, color);			//	메뉴 펜색

                    pen.setUInt(40962, 6, 1);			//	펜
                    pen.setItemSet(40963, fill);			//	fill set
                    solidset.setItemSet(40971, pen);			//	라인 pen index
                }
            }
            return solidset;
        }

        /******************************************************************************
         * 기능 : 배경 및 도형면 - 이미지 브러시 디폴트세트
         * 인자 : 적용시킬 도형이 가지고 있는 파라미터셋
         ******************************************************************************/
        public static HncParameterSet defaultImageBrushSet(HncParameterSet initset){
            // The image path is the shared suite path plus a fixed preset file. Nothing here
            // checks that the file exists.
            String imagePath = SuitePathResolver.resolvePath("getSharedPath") + "/ShapeEngine/Preset/image1.jpeg";
            initset.setUInt(40961, 6,		1);
            initset.setString(40963, imagePath);
            initset.setUInt(40965, 6, 1);
            initset.setUInt(40966, 6, 0);
            return initset;
        }

        /******************************************************************************
         * 기능 : 그림 메뉴의 이미지 효과 활성 or 비활성
         * 인자 :
         * 	1. context			 		- 메인 컨텍스트
         * 	2. visible			 		- 활성 or 비활성 판단시 사용할 인자
         * 리턴값 : 성공여부
         ******************************************************************************/
        public static boolean OnOffImageEffectsPage(Context context, boolean visible){
            // Returns false only when the frame, workspace, selected item or selected tab is
            // missing; otherwise all five spins are set. visible enables or disables them and does
            // not change their visibility. Each spin must exist on the selected tab, or the cast
            // and call fail.
            Frame frame = ((HShow)context).getMainFrame();
            if(frame == null)
                return false;
            Workspace workspace = frame.getWorkspace();
            if(workspace == null)
                return false;

            WorkspaceItem wsItem = workspace.getSelectItem();
            if(wsItem == null)
                return false;
            TabItem selectItem = wsItem.findWorkspaceItemTab().getSelectedTabItem();
            if(selectItem == null)
                return false;

            int idBrightSpinCtrl = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Brightness}" );
            int idContrastSpinCtrl = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Contrast}" );
            // These three ids are taken from the control found on the selected tab, unlike
            // brightness and contrast. A control missing from that tab therefore fails here rather
            // than at the setEnabled calls.
            int idSharpenSoftenSpinCtrl = selectItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SharpenSoften}")).getViewId();
            int idSaturationSpinCtrl = selectItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Saturation}")).getViewId();
            int idColorTempSpinCtrl = selectItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ColorTemperature}")).getViewId();

            ((Spin)selectItem.findById(idBrightSpinCtrl)).setEnabled(visible);
            ((Spin)selectItem.findById(idContrastSpinCtrl)).setEnabled(visible);
            ((Spin)selectItem.findById(idSharpenSoftenSpinCtrl)).setEnabled(visible);
            ((Spin)selectItem.findById(idSaturationSpinCtrl)).setEnabled(visible);
            ((Spin)selectItem.findById(idColorTempSpinCtrl)).setEnabled(visible);
            return true;
        }

        /******************************************************************************
         * 기능 : 배경 이미지 효과 활성 or 비활성
         * 인자 :
         * 	1. context			 		- 메인 컨텍스트
         * 	2. visible			 		- 활성 or 비활성 판단시 사용할 인자
         * 리턴값 : 성공여부
         ******************************************************************************/
        public static boolean BG_OnOffImageEffectsPage(Context context, boolean visible){
            // Looks the spins up on the selected workspace item itself, not on its selected tab as
            // OnOffImageEffectsPage does. Only brightness and contrast are touched.
            Frame frame = ((HShow)context).getMainFrame();
            if(frame == null)
                return false;
            Workspace workspace = frame.getWorkspace();
            if(workspace == null)
                return false;

            int idBrightSpinCtrl = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_Brightness}" );
            int idContrastSpinCtrl = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_Contrast}" );

            ((Spin)workspace.getSelectItem().findById(idBrightSpinCtrl)).setEnabled(visible);
            ((Spin)workspace.getSelectItem().findById(idContrastSpinCtrl)).setEnabled(visible);

            return true;
        }
		
		public class BRUSH_TYPE
		{			
			public static final int Empty = 0;
			public static final int Solid = 1;
			public static final int Gradient = 2;
			public static final int Image = 3;
			public static final int Hatch = 4;		
			public static final int Group = 5;
			public static final int Background = 6;
		}
		
		public class GRADIENT_STYLE
		{
			public static final int Linear = 0;
			public static final int Radial = 1;
			public static final int Rectangular = 2;
		}
		
		public class PEN_TYPE
		{
			public static final int Empty = 0;
			public static final int Solid = 1;
			public static final int Gradient = 2;			
		}
		
		public class HAlign
		{
			public static final int AlignmentLeft = 0;
			public static final int AlignmentCenter = 1;
			public static final int AlignmentRight = 2;
			public static final int AlignmentBoth = 3;	
			public static final int AlignmentDistribution = 4;	
		}
		
		public class VAlign
		{
			public static final int AlignmentTop = 0;	
			public static final int AlignmentMid = 1;	
			public static final int AlignmentBottom = 2;	
		}

		public class FitTextType
		{
			public static final int FitTextTypeNoAutoFit = 0;
			public static final int FitTextTypeOverflow = 1;
			public static final int FitTextTypeAutoFit = 2;	
		}
		public class GradientTarget
		{
			public static final int ShapeSurface = 0;
			public static final int ShapeLine = 1;
			public static final int SlideBackground = 2;
		};
		
		/**
		 * The context must be an HShow. The method returns false only when the frame or workspace
		 * is missing. The four arrow buttons are looked up in the currently selected tab and
		 * enabled or disabled together.
		 */
		public static boolean OnOffArrow(Context context, boolean bOn)
		{
			HShow hShow = (HShow)context;			
			Frame mainFrame = hShow.getMainFrame();
			if(mainFrame == null)
				return false;
			Workspace workspace = mainFrame.getWorkspace();
			if(workspace == null)
				return false;
			int stringID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ARROW_START_TYPE}");
			int sizeStringID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ARROW_START_SIZE}");
			int edArrowTypeID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ARROW_END_TYPE}");
			int edArrowSizeID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ARROW_END_SIZE}");
			
			Button st = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(stringID);
			Button sz = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(sizeStringID);
			Button et = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(edArrowTypeID);
			Button es = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(edArrowSizeID);
			
			st.setEnabled( bOn );
			sz.setEnabled( bOn );
			et.setEnabled( bOn );
			es.setEnabled( bOn );
			return true;
		}
		
		/**
		 * Same as OnOffArrow, but it targets the arrow buttons of the gradient-pen layout.
		 */
		public static boolean OnOffGradientPenArrow(Context context, boolean bOn)
		{
			HShow hShow = (HShow) context;
			Frame mainFrame = hShow.getMainFrame();
			if (mainFrame == null)
				return false;
			Workspace workspace = mainFrame.getWorkspace();
			if (workspace == null)
				return false;
			int stringID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_ARROW_START_TYPE}");
			int sizeStringID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_ARROW_START_SIZE}");
			int edArrowTypeID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_ARROW_END_TYPE}");
			int edArrowSizeID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_ARROW_END_SIZE}");

			Button st = (Button) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(stringID);
			Button sz = (Button) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(sizeStringID);
			Button et = (Button) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(edArrowTypeID);
			Button es = (Button) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(edArrowSizeID);

			st.setEnabled(bOn);
			sz.setEnabled(bOn);
			et.setEnabled(bOn);
			es.setEnabled(bOn);
			return true;
		}
		
		/**
		 * The enabled state comes from the action id's current state in HShow, not from a caller
		 * flag.
		 */
		public static boolean EnableControlFromName(Context context, String controlStr, int actionId)
		{
			HShow hShow = (HShow)context;			
			Frame mainFrame = hShow.getMainFrame();
			if(mainFrame == null)
				return false;
			Workspace workspace = mainFrame.getWorkspace();
			if(workspace == null)
				return false;
			
			int controlStringID = FrameEngine.getInstance().getStringManager().getIdByString(context, controlStr);
			IControl control = (IControl)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(controlStringID);		
			
			control.setControlEnabled( hShow.isActionEnabledByHslActionId(actionId) );
			
			return true;
		}
		
		/**
		 * Unlike the arrow toggles, the buttons are found in the effect container of the
		 * drawing-property tab, whichever tab is selected. A missing selected item also returns
		 * false.
		 */
		public static boolean OnOffEffectList(Context context, boolean bOn)
		{
			HShow hShow = (HShow)context;			
			Frame mainFrame = hShow.getMainFrame();
			if(mainFrame == null)
				return false;
			Workspace workspace = mainFrame.getWorkspace();
			if(workspace == null)
				return false;

			WorkspaceItem item = workspace.getSelectItem(); 
			if(item == null)
				return false;
			ListContainer effectListContainer = (ListContainer)item.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));

			int ReflectionBtnID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ReflectionList}");
			int GlowBtnID = FrameEngine.getInstance().getStringManager().getIdByString(context,  "{IDC_WS_GlowList}");
			int SoftBtnID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SoftEdgeList}");
			
			Button reflection = (Button)effectListContainer.findById(ReflectionBtnID); 
			Button glow = (Button)effectListContainer.findById(GlowBtnID); 
			Button SoftEdge  = (Button)effectListContainer.findById(SoftBtnID); 

			reflection.setEnabled( bOn );
			glow.setEnabled( bOn );
			SoftEdge.setEnabled( bOn );
			return true;
		}

		/**
		 * Returns true only when the brush has the image sub-set and that sub-set holds the item
		 * checked below.
		 */
		public static boolean IsImageBrush(HncParameterSet brush)
		{
			if(brush.itemExists(40973))
			{
				brush.getItemSet(40973);
			}
			if(brush.itemExists(40962))
			{
				HncParameterSet brushImage = brush.getItemSet(40962);
				if(brushImage.itemExists(40966))
				{
					return true;
				}
			}
			return false;
		}

		public static boolean drawGradientOwnerDraw(Context context, boolean bSurface, int target)
		{
			HShow hShow = (HShow)context;			
			Frame mainFrame = hShow.getMainFrame();
			if(mainFrame == null)
				return false;
			Workspace workspace = mainFrame.getWorkspace();
			if(workspace == null)
				return false;
			int gradientBtnId;

			boolean changeEndPosInfo = false; 
			switch(target) {
			
			case GRADIENT_STYLE.Linear:
				gradientBtnId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationDirectionOwnerDraw}");
				break;
			case GRADIENT_STYLE.Radial:
				gradientBtnId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradationDirectionOwnerDraw}");
				break;

			// Only 0 and 1 pick a dedicated button. Any other target, including 2, falls through
			// to the background owner-draw button and is the only path that sets changeEndPosInfo.
			default:
			case GRADIENT_STYLE.Rectangular:
				changeEndPosInfo = true; 
				gradientBtnId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationDirectionOwnerDraw}");
				break;
			}

			TabItem item = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			Button gradientBtn = (Button)item.findById(gradientBtnId);
			ISkin skin = gradientBtn.getSkin();
			
			int wsList_ICONSIZE = skin.getSize(SizeInfo.Type.ShapeWorkSpaceButtonBitmapSize);
			int wsList_ICONSIZE_Y = skin.getSize(SizeInfo.Type.ShapeWorkSpaceButtonBitmapSize);

			int border_size = skin.getSize(SizeInfo.Type.ShapeWorkSpaceButtonBitmapBorderThicknessX2);			
				
			// The drawn bitmap is the icon size minus border_size on each axis. For example, a 40
			// px icon with a border_size of 4 gives a 36x36 bitmap, and makeBitmapBorder then
			// frames it with border_size.
			Bitmap bitmap = Bitmap.createBitmap((wsList_ICONSIZE-border_size), (wsList_ICONSIZE_Y-border_size), Bitmap.Config.ARGB_8888);
			// A surface preview passes 0 and a line preview passes -1 as the third argument.
			hShow.onDrawWsGradientItem(bitmap, 0, bSurface == true ? 0 : -1, wsList_ICONSIZE-border_size, wsList_ICONSIZE_Y-border_size, changeEndPosInfo);
			
			gradientBtn.setBitmap(ControlExpandUtil.makeBitmapBorder(bitmap, 0, border_size));				
			gradientBtn.invalidateView();
			
			return true;
		}
		
		/**
		 * Converts logical units to centimetres. With the default value, 914400 logical units give
		 * about 2.5397 cm.
		 */
		public static double LogicalToCm(double logical)
		{
			return logical * 2.539682388305664 / m_dUserDPI ;
		}
		/**
		 * Inverse of LogicalToCm. With the default value, 1 cm gives about 360045 logical units.
		 */
		public static double CmToLogical(double cm)
		{
			return cm * m_dUserDPI / 2.539682388305664 ;
		}
		/**
		 * Takes a logical value and returns millimetres. The divisor constant is about ten times
		 * the centimetre one.
		 */
		public static double LogicalToMm(double mm)
		{
			return mm * 25.396825790405273 / m_dUserDPI ;
		}
		public static double MmToLogical(double mm)
		{
			return mm * m_dUserDPI / 25.396825790405273 ;
		}

		public static HncParameterSet getColorSetFromColorPick(ColorPickerCtrl colorPickerCtrl, ColorButton colorBtn)
		{
			HncParameterSet colorParamSet = new HncParameterSet(32772);

			ColorPaletteCtrl.PalettePosition position = colorPickerCtrl.getColorIndex();
			// A null position or (-1, -1) means the color was not taken from a palette cell, so
			// the raw ARGB value is split into channels. For example, 0xFF3366CC gives r=51,
			// g=102, b=204; alpha is dropped.
			if(position == null || ( position.getColumn() == -1 && position.getRow() == -1 ))
			{
				int  color = colorPickerCtrl.getColor() ;
				int r = (int) ((color >> 16) & 0xFF);
				int g = (int) ((color >> 8)  & 0xFF);
				int b = (int) ((color >> 0)  & 0xFF);

				if(colorBtn != null) {
					colorBtn.setColor(color);
				}

				colorParamSet.setUInt(40964, 6, 0);
				colorParamSet.setUInt(40965, 6, r);
				colorParamSet.setUInt(40966, 6, g);
				colorParamSet.setUInt(40967, 6, b);
			} else {
				if(colorPickerCtrl.getColorPalette() != null) {
					// If filling from the palette throws, the palette is re-initialised and the
					// fill is retried once. A second failure propagates to the caller.
					try {
						((HShowColorPalette)colorPickerCtrl.getColorPalette()).fillColorParameterSet(position.getRow(), position.getColumn(), colorParamSet);
					}catch (Exception e) {
						colorPalleteInit(colorPickerCtrl);
						((HShowColorPalette)colorPickerCtrl.getColorPalette()).fillColorParameterSet(position.getRow(), position.getColumn(), colorParamSet);
					}
				}
				if(colorBtn != null) {
					colorBtn.setColorIndex(position.getRow(), position.getColumn());
				}
			}

			return colorParamSet;
		}

		public static HncParameterSet getColorSetFromColorPickPreview(ColorPickerCtrl colorPickerCtrl, ColorButton colorBtn, LivePreviewData data)
		{
			HncParameterSet colorParamSet = new HncParameterSet(32772);

			// The cast binds before the shift, and Java masks an int shift count to its low five
			// bits, so shifting by 32 shifts by 0 and color is simply the low 32 bits of the
			// lParam.
			int color = (int) (data.getLParam() & ~0L) >> 32;
			
			int r = (int) ((color >> 16) & 0xFF);
			int g = (int) ((color >> 8)  & 0xFF);
			int b = (int) ((color >> 0)  & 0xFF);

			colorParamSet.setUInt(40964, 6, 0);
			colorParamSet.setUInt(40965, 6, r);
			colorParamSet.setUInt(40966, 6, g);
			colorParamSet.setUInt(40967, 6, b);

			return colorParamSet;
		}
		
		public static HncParameterSet getColorSetFromColorButton(ColorButton colorBtn)
		{
			HncParameterSet colorParamSet = new HncParameterSet(32772);

			int  color = colorBtn.getColor() ;
			int r = (int) ((color >> 16) & 0xFF);
			int g = (int) ((color >> 8)  & 0xFF);
			int b = (int) ((color >> 0)  & 0xFF);

			if(colorBtn != null) {
				colorBtn.setColor(color);
			}

			colorParamSet.setUInt(40964, 6, 0);
			colorParamSet.setUInt(40965, 6, r);
			colorParamSet.setUInt(40966, 6, g);
			colorParamSet.setUInt(40967, 6, b);
			return colorParamSet;
		}

		/**
		 * Returns false without touching any view when there is no context or no view. Only when a
		 * view exists is its enabled state also updated to match the action.
		 */
		public static boolean isEnabled(IControl control, int actionId)
		{
			boolean enabled = false;

			// 시나리오 상 HShow 이 셋팅되지 않은 상태에서 오는 경우 대처
			if(control.getViewContext() == null) {
				enabled = false;
			} else {
				HShow hShow = (HShow)control.getViewContext();
				View view = ControlUtil.toView(control);
				if(view == null)
				{
					enabled = false;
				}
				else
				{
					enabled = hShow.isActionEnabledByHslActionId(actionId);
					view.setEnabled(enabled);
				}
			}
			return enabled;
		}

		// Fills the list with bullet previews built from the images named in imagebulletlist.ini.
		public static boolean makePictureBulletList(Context context, com.lordedor.androidpc.common.control.widget.List list) {
			// A list that already has items is left alone and reported as false, so the list is
			// filled only once.
			if (list.getItemCount() > 0)
				return false;

			InputStreamReader is = null;
			BufferedReader br = null;
			FileInputStream fis = null;
			String line = null;
			File file = null;
			ArrayList<String> iniList = new ArrayList<String>();

			StringBuilder iniBase = new StringBuilder();
			iniBase.append(context.getApplicationInfo().dataDir).append("/files");
			iniBase.append("/hnc/Shared/Clipart/ImageBullet/");
			String iniBaseString = iniBase.toString();
			StringBuilder iniPath = new StringBuilder(iniBaseString);
			iniPath.append("imagebulletlist.ini");
			file = new File(iniPath.toString());
			// A missing ini file returns false with the list unchanged.
			if (!file.exists()) {
				return false;
			}
			try {
				fis = new FileInputStream(file);
				is = new InputStreamReader(fis);
				br = new BufferedReader(is);
				while ((line = br.readLine()) != null) {					
					iniPath.setLength(0);
					iniPath.append(iniBaseString);
					// Only the last '='-separated token of each line is kept as the file name, so
					// "key=a.png" and "a.png" both yield "a.png". An empty line has no tokens and
					// adds the bare directory path.
					StringTokenizer st = new StringTokenizer(line, "=");
					while (st.hasMoreElements()) {
						line = st.nextToken();
					}					
					iniPath.append(line);
					iniList.add(iniPath.toString());
				}
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} finally {
				try {
					if (fis != null)
						fis.close();
					if (is != null)
						is.close();
					if (br != null)
						br.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			
			Bitmap originBitmap = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.dlg_symbol_bullet_empty)).getBitmap();
			int ListHeight = DialogUtil.dpToPixel(context, 50);
			int ListWidth = DialogUtil.dpToPixel(context, 50);
			// This crops the top-left 50dp square of the empty-bullet drawable, which becomes the
			// background of every row. Bitmap.createBitmap throws if the drawable is smaller than
			// that in pixels.
			Bitmap bmAll = Bitmap.createBitmap(originBitmap,0,0,ListWidth,ListHeight); 
			for (int i = 0; i < iniList.size(); i++) {		
				iniPath.setLength(0);
				iniPath.append(iniList.get(i));
				try {
					File f = new File(iniPath.toString());
					fis = new FileInputStream(f);
					Bitmap bm = BitmapFactory.decodeStream(fis);
					Canvas canvas = new Canvas();					
					ListHeight = DialogUtil.dpToPixel(context, 50);
					ListWidth = DialogUtil.dpToPixel(context, 50);
					Bitmap bmList = Bitmap.createBitmap(ListWidth, ListHeight, Bitmap.Config.ARGB_8888);
					canvas.setBitmap(bmList);    
					canvas.save();									
					// Each 50dp row shows the bullet image scaled to 15dp, drawn twice at x=0, at
					// y=5dp and y=28dp.
					ListHeight = DialogUtil.dpToPixel(context, 15);
					ListWidth = DialogUtil.dpToPixel(context, 15);					
					Bitmap bm2 = Bitmap.createScaledBitmap(bm, ListWidth, ListHeight, true);
					
					canvas.drawBitmap(bmAll, 0,0,null);
					canvas.drawBitmap(bm2, 0, DialogUtil.dpToPixel(context, 5), null);
					canvas.drawBitmap(bm2, 0, DialogUtil.dpToPixel(context, 28), null);
					
					Label item = new Label(context, FrameEngine.getInstance().getSkin());
					item.setBitmap(bmList);
					list.addItem(item);						
					canvas.restore();
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				} finally {
					try {
						fis.close();
						
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}				
			} 
			
			return true;
		}

    }
	/**
	 * This selects the list item that matches the gradient currently stored in the default shape
	 * set. Style 0 is matched by angle, and styles 1 and 2 by preset rectangles.
	 */
	public class WsOutlineGradientDirectionListUpdater extends HslIsEnabled {

	 		@Override
	 		public void updateUI(IControl control) {
	 			Context context = control.getViewContext();
	 			if (context == null)
	 				return;
	 			
	 			// The view context must be an HShow, or this cast throws.
	 			HShow hshowCtrl = (HShow) context;
	 			// While ink is selected the control is disabled and nothing is read from the
	 			// shape.
	 			if (hshowCtrl.isSelectedInk()) {
	 				control.setControlEnabled(false);
	 				return;
	 			}
	 						
	 			HncParameterSet defaultShape = getDefaultShapeSet(context);
	 			List list = (List)control;
	 			// The selection is cleared first, so every early return below leaves the list with
	 			// nothing selected.
	 			list.setSelectedIndex(-1);
	 					
	 			if( defaultShape.itemExists(40963) == true)
	 			{
	 				HncParameterSet paraInfo = defaultShape.getItemSet(40963);
	 				if( paraInfo == null ) return;
	 				if( paraInfo.itemExists(40971) == true )
	 				{
	 					HncParameterSet colorInfo = paraInfo.getItemSet(40971);
	 					if( colorInfo == null ) return;
	 					if( colorInfo.getUInt(40962) == 2 && colorInfo.itemExists(40964) )
	 					{
	 						HncParameterSet gradientInfo = colorInfo.getItemSet(40964);
	 						
	 						if( gradientInfo.itemExists(40961) == true )
	 						{
	 							int nGradientStyle = gradientInfo.getUInt(40961);
	 							float nAngle = gradientInfo.getFloat(40962);
	 				
	 							if( nGradientStyle == 0 )
	 							{
				 					// 45 degrees and any angle not listed here select the first item
				 					int selectedIndex = 0;
				 					if( nAngle == 135.0f )
				 						selectedIndex = 1;
				 					else if( nAngle == 90.0f )
				 						selectedIndex = 2;
				 					else if( nAngle == 315.0f )
				 						selectedIndex = 3;
				 					else if( nAngle == 225.0f )
				 						selectedIndex = 4;
				 					else if( nAngle == 270.0f )
				 						selectedIndex = 5;
				 					else if( nAngle == 0.0f )
				 						selectedIndex = 6;
				 					else if( nAngle == 180.0f )
				 						selectedIndex = 7;
				 					list.setSelectedIndex(selectedIndex);
				 					
	 							}
							 	else if( nGradientStyle == 1 || nGradientStyle == 2 )
							 	{
							 		// Styles 1 and 2 need both item sets. If either is absent, the
							 		// update returns with nothing selected and no redraw.
							 		if( !gradientInfo.itemExists(40964) || !gradientInfo.itemExists(40965) )
	 									return;

	 								HncParameterSet colorStopList = gradientInfo.getItemSet(40964);
	 								HncParameterSet linearTransMatrix = gradientInfo.getItemSet(40965);

	 								RectF fillRect = new RectF(0, 0, 0, 0);
	 								fillRect.left = linearTransMatrix.getFloat(40961);
	 								fillRect.top = linearTransMatrix.getFloat(40962);
	 								fillRect.right = linearTransMatrix.getFloat(40963);
	 								fillRect.bottom = linearTransMatrix.getFloat(40964);
									
	 								RectF tileRect = new RectF(0, 0, 0, 0);
	 								tileRect.left = colorStopList.getFloat(40961);
	 								tileRect.top = colorStopList.getFloat(40962);
	 								tileRect.right = colorStopList.getFloat(40963);
	 								tileRect.bottom = colorStopList.getFloat(40964);

							 		for (int i = 0; i < 5; i++) {

							 			RectF tempFillRect = UpdateUtil.getPresetFillRect(i);
							 			RectF tempTileRect = UpdateUtil.getPresetTileRect(i);
							 			// Only the first five presets are tried, and the first
							 			// exact float match wins. If none match, the list keeps
							 			// the -1 set at the top.
							 			if (tempFillRect.left == tileRect.left &&
							 				tempFillRect.top == tileRect.top &&
							 				tempFillRect.right == tileRect.right &&
							 				tempFillRect.bottom == tileRect.bottom &&
							 				tempTileRect.left == fillRect.left &&
							 				tempTileRect.top == fillRect.top &&
							 				tempTileRect.right == fillRect.right &&
							 				tempTileRect.bottom == fillRect.bottom) {
							 				list.setSelectedIndex(i);
							 				break;
							 			}
							 		}
							 	}
	 							// A redraw is requested only when the gradient style item exists.
	 							control.invalidateView();
	 						}
	 					}
	 				}
	 			}
	 		}
	 	}	
	 		
	public class WsOutlineGradientAngleUpdater extends HslIsEnabled {

		@Override
	 		public void updateUI(IControl control) {
	 			Context context = control.getViewContext();
	 			if (context == null)
	 				return;
		 		
	 			HShow hshowCtrl = (HShow) context;
	 			if (hshowCtrl.isSelectedInk()) {
	 				control.setControlEnabled(false);
	 				return;
	 			}
	 			
	 			// Unlike the direction list, the angle spin is also disabled when a single table
	 			// is selected.
	 			if (hshowCtrl.isSelectedOneTable()) {
	 				control.setControlEnabled(false);
	 				return;
	 			}
		 				
	 			HncParameterSet defaultShape = getDefaultShapeSet(context);
	 			Spin spin = (Spin)control;
		 					
	 			if( defaultShape.itemExists(40963) )
	 			{
	 				HncParameterSet paraInfo = defaultShape.getItemSet(40963);
	 				if( paraInfo == null ) return;
	 				if( paraInfo.itemExists(40971) == true )
	 				{
	 					HncParameterSet ColorInfo = paraInfo.getItemSet(40971);
	 					if( ColorInfo == null ) return;
	 					if( ColorInfo.getUInt(40962) == 2 && ColorInfo.itemExists(40964) )
	 					{
	 						HncParameterSet gradientInfo = ColorInfo.getItemSet(40964);
					 		
							if( gradientInfo.itemExists(40961) )
							{
								int nGradientStyle = gradientInfo.getUInt(40961);
								// The angle can be edited only for style 0. For other styles the
								// spin is disabled but keeps its last value.
								if( nGradientStyle == 0 )
								{
									float nAngle = gradientInfo.getFloat(40962);
									spin.setEnabled(true);
									spin.setCur(nAngle);
									
								}else{
									spin.setEnabled(false);
								}
								control.invalidateView();
							}
	 					}
	 				}
	 			}
	 		}
	 	}
	
	public class ShadowColorListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int childId) {
			Context context = control.getViewContext();
			if (context == null)
				return;

			HShow hshowCtrl = (HShow) context;
			
			ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;
			HncParameterSet defaultShape = getDefaultShapeSet(context);
			// Any exception from the chained lookups or the color conversion is ignored, and the
			// picker then keeps its previous color.
			try {
				long color = hshowCtrl.getRenderColor(defaultShape.getItemSet(40964)
						.getItemSet(40971).getItemSet(40963).handle);
				colorPicker.setColor(UpdateUtil.convertColor(color));
			} catch (Exception e) {
			}
		}
	}
	
	public class WsDepthSizeUpdater extends HslIsEnabled{

		@Override
	 		public void updateUI(IControl control) {
	 			Spin spin = (Spin)control;
	 			Context context = control.getViewContext();
	 			if (context == null)
	 				return;
	 			
	 			HShow hshowCtrl = (HShow) context;
	 			HncParameterSet defaultShape = getDefaultShapeSet(context);
	 			
	 			// Depth is editable only when the 3D rotate type is below 3. Otherwise the control
	 			// is disabled and keeps its old value.
	 			boolean isEnabled = hshowCtrl.getShape3dRotateType()< 3? true : false;
	 			control.setControlEnabled(isEnabled);
	 			if(isEnabled==false) return;
	 			
	 			
	 			HncParameterSet shape3DProperty = null;
	 			
	 			if( defaultShape.itemExists(40977) )
	 				shape3DProperty = defaultShape.getItemSet(40977);
	 			
	 			if(shape3DProperty == null)
	 			{
	 				// When the shape has no 3D item set, the spin shows 0.
	 				spin.setCur(0.0);
	 				return;
	 			}
	 			
	 			float cdDepthSize = shape3DProperty.getFloat(40964);
	 			// The stored depth is divided by 12700 for display, so a stored 25400 shows as
	 			// 2.0.
	 			spin.setCur(cdDepthSize/12700);
	 			spin.invalidateView();

	 		}
	 }
	 
	 public class DepthColorListUpdater implements IUpdater
		{

			@Override
			public void updateView(IControl control, int childId) {
				
				// The palette is rebuilt only for childId 4, 6 and 0. Every other id leaves the
				// picker as it is.
				if(childId == 4 || childId == 6 || childId == 0){
					
					Context context = control.getViewContext();
					if (context == null)
						return;
					
					HShow hshowCtrl = (HShow) context;
					
					ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;
				    colorPicker.setColorPalette( new HShowColorPalette(hshowCtrl) );
					control.invalidateView();
				}
			}

		}
	 
	 public class WsDepthColorButtonUpdater implements IUpdater
		{

			@Override
			public void updateView(IControl control, int childId) {
				Context context = control.getViewContext();
				if (context == null)
					return;
				
				HShow hshowCtrl = (HShow) context;
				ColorButton btnColor = (ColorButton) control;
				HncParameterSet defaultShape = getDefaultShapeSet(context);
				
				// This uses the same rotate-type limit as the depth spin, so both controls are
				// enabled and disabled together.
				boolean isEnabled = hshowCtrl.getShape3dRotateType()< 3 ? true : false;
				control.setControlEnabled(isEnabled);
				if(isEnabled == false) return;
					
				
				if( defaultShape.itemExists(40977) )
				{
					HncParameterSet shape3DProperty = defaultShape.getItemSet(40977);
					// A flag value of 1 shows the button as "no color" and skips reading the color
					// item.
					if(shape3DProperty.getInt(40966) == 1){
						btnColor.setNoneColor(true);					
					}
					else{
						if(shape3DProperty.itemExists(40965)){
							long color = hshowCtrl.getRenderColor(  shape3DProperty.getItemSet(40965).handle ) ;
							btnColor.setColor( UpdateUtil.convertColor(color) );
						}
					}
				}
				
				control.invalidateView();
			}

		}
	 
	 public class NeonColorListUpdater implements IUpdater {

			@Override
			public void updateView(IControl control, int childId) {
				Context context = control.getViewContext();
				if (context == null)
					return;

				HShow hshowCtrl = (HShow) context;
				
				ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;

				HncParameterSet defaultShape = getDefaultShapeSet(context);
				try {
					long color = hshowCtrl.getRenderColor(defaultShape.getItemSet(40964)
							.getItemSet(40972).getItemSet(40961).handle);
					colorPicker.setColor(UpdateUtil.convertColor(color));
				} catch (Exception e) {
				}
			}
		}
	 public class WsNeonColorButtonUpdater implements IUpdater {

			@Override
			public void updateView(IControl control, int childId) {
				// If the command is disabled, the update stops before touching the button.
				boolean isEnable = UpdateUtil.isEnabled(control, 45459);
				if (isEnable == false)
					return;

				Context context = control.getViewContext();
				if (context == null)
					return;

				HShow hshowCtrl = (HShow) context;
				ColorButton btnColor = (ColorButton) control;

				Workspace workspace = getWorkspace(context);
				if (workspace == null)
					return;
				ListContainer listContainer = (ListContainer)workspace.getSelectItem().findWorkspaceItemTab()
				.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"))
				.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));

				ListCombo combo = (ListCombo)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_EffectNeonCombo}"));

				
				int nPresetShapeGlow = combo.getSelectedIndex();
				// Index 0 of the combo disables the button and skips reading the color. This
				// return also skips invalidateView.
				if (nPresetShapeGlow == 0)
				{
					btnColor.setEnabled(false);
					return;
				}

				HncParameterSet defaultShape = getDefaultShapeSet(context);
				if (defaultShape.itemExists(40964)) {
					HncParameterSet paraInfo = defaultShape.getItemSet(40964);
					if (paraInfo == null)
						return;
					if (paraInfo.itemExists(40972)) {
						HncParameterSet glowEffectInfo = paraInfo.getItemSet(40972);
						if (glowEffectInfo.itemExists(40961)) {
							long color = hshowCtrl.getRenderColor(glowEffectInfo.getItemSet(40961).handle);
							btnColor.setColor(UpdateUtil.convertColor(color));
						}
					}
				}
				control.invalidateView();
			}

		}
	 
	  public class WsShadowColorButtonUpdater implements IUpdater {

			@Override
			public void updateView(IControl control, int childId) {
				// If the command is disabled, the update stops before touching the button.
				boolean isEnable = UpdateUtil.isEnabled(control, 45456);
				if (isEnable == false)
					return;

				Context context = control.getViewContext();
				if (context == null)
					return;

				HShow hshowCtrl = (HShow) context;
				ColorButton btnColor = (ColorButton) control;

				Workspace workspace = getWorkspace(context);
				if (workspace == null)
					return;
				ListContainer listContainer = (ListContainer)workspace.getSelectItem().findWorkspaceItemTab()
				.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"))
				.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));

				if( listContainer == null )
					return;

				
				ListCombo combo  = (ListCombo)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_EffectShadowCombo}"));

				int nPresetShapeShadow = combo.getSelectedIndex();
				
				// Index 0 of the shadow combo disables the button and returns before any color is
				// read.
				if (nPresetShapeShadow == 0)
				{
					btnColor.setEnabled(false);
					return;
				}

				HncParameterSet defaultShape = getDefaultShapeSet(context);
				if (defaultShape.itemExists(40964)) {
					HncParameterSet paraInfo = defaultShape.getItemSet(40964);
					if (paraInfo == null)
						return;
					if (paraInfo.itemExists(40971)) {
						HncParameterSet shapeEffect = paraInfo.getItemSet(40971);
						if (shapeEffect.itemExists(40963)) {
							long color = hshowCtrl.getRenderColor(shapeEffect.getItemSet(40963).handle);
							btnColor.setColor(UpdateUtil.convertColor(color));
						}
					}
				}
				control.invalidateView();
			}

		}
	 
	public class Ws3DRotationUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int childId) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			
			HShow hshowCtrl = (HShow) context;
			
			HncParameterSet defaultShape = getDefaultShapeSet(context);
			if (defaultShape.itemExists(40976) == false)
				return;

			HncParameterSet paraInfo = defaultShape.getItemSet(40976);

			Spin spinControl = (Spin) control;
			int uiIdRotationX = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_3DRotationX}");
			int uiIdRotationY = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_3DRotationY}");
			int uiIdRotationZ = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_3DRotationZ}");
			int uiIdFieldOfView = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_3DFieldOfView}");
			// One updater serves four spins and picks the field by view id. A spin with any other
			// id is left unchanged.
			if (spinControl.getViewId() == uiIdRotationX )
			{
				float fdwEffectType = paraInfo.getFloat(40964);
				spinControl.setCur(fdwEffectType);
			}
			else if (spinControl.getViewId() == uiIdRotationY )
			{
				float fPerspective = paraInfo.getFloat(40963);
				spinControl.setCur(fPerspective);
			}
			else if (spinControl.getViewId() == uiIdRotationZ )
			{
				float fHorzAngle = paraInfo.getFloat(40965);
				spinControl.setCur(fHorzAngle);
			}
			else if (spinControl.getViewId() == uiIdFieldOfView)
			{
				float fFieldOfView = paraInfo.getFloat(40962);
				spinControl.setCur(fFieldOfView);

				// The field-of-view spin is editable only when the 3D rotate type is 1, although
				// its value is always refreshed.
				if(hshowCtrl.getShape3dRotateType() == 1){
					spinControl.setControlEnabled(true);
				}else{
					spinControl.setControlEnabled(false);
				}
			}
		}

	}
	
	public class RecolorDuotoneOwnerDrawListUpdater extends HslIsEnabled {
		
		@Override
 		public void updateUI(IControl control) {
			
			List list = (List)control;
 			if( list == null ) return;

			Context context = control.getViewContext();
			if (context == null)
				return;
 				
			HShow hshowCtrl = (HShow) context;
 						
			// The list is built only once, on the first update that finds it empty. Later updates
			// only change the selection.
			if( list.getCount() == 0 )
				initList(list);

 			int shapeEffectIndex = hshowCtrl.getPictureEffectIndex(45528);
 			// Values of 100 or more carry a duotone item index in their last two digits, so 105
 			// selects item 5. Results of 14 or more, and any value under 100, leave nothing
 			// selected.
 			if( shapeEffectIndex >= 100)
 			{
 				shapeEffectIndex = shapeEffectIndex % 100;
 				if(shapeEffectIndex >= 14){	
 		 			list.setSelectedIndex(-1);
 				    return;
 				}
 				list.setSelectedIndex(shapeEffectIndex);
 			}
 			else
 			{
 				list.setSelectedIndex(-1);
 			}
 		}
		
		public void initList(List list)
		{
			Context context = list.getViewContext();
			if (context == null)
				return;
			
			HShow hshowCtrl = (HShow) context;
			list.removeItemAll();
			
			ISkin skin = list.getSkin();
			// Scale comes from a percentage, so a value of 150 gives 1.5. Width and height use the
			// same size, so each bitmap is square.
			float fScale = skin.getSize(SizeInfo.Type.BitmapScalePercent)/100f;
			int controlWidth = (int) (skin.getSize(SizeInfo.Type.ShapeWorkSpaceRecolorBitmapSize)*fScale);
			int controlHeight = (int) (skin.getSize(SizeInfo.Type.ShapeWorkSpaceRecolorBitmapSize)*fScale);
			
			Rect paddingRect = list.getSkin().getListItemPaddingRect();
			// Each item's size is the bitmap size plus the skin's list padding on both sides.
			int itemWidth = paddingRect.left+controlWidth+paddingRect.right;
			int itemHeight = paddingRect.top+controlHeight+paddingRect.bottom;
			
			list.setItemDefaultWidth(itemWidth);
			list.setItemDefaultHeight(itemHeight);
			
			Resources resources = hshowCtrl.getResources();
			String rawTooltip = resources.getString(R.string.IDS_ImageEffectDuotone);
			
			String[] tooltips = null;
			if (rawTooltip != null) {
				// Line i of the resource becomes the tooltip of item i. Items beyond the number of
				// lines get no tooltip.
				tooltips = rawTooltip.split("\n");
			}	
			
			// Fourteen items are built, which matches the index limit of 14 checked in updateUI.
			for (int i = 0; i < 14; i++)
			{
				Label recolorItem = new Label(context, list.getSkin());
				recolorItem.setContainerType(Attribute.ContainerType.List);	
				recolorItem.setControlWidth(itemWidth);
				recolorItem.setControlHeight(itemHeight);
				 				
				// A new bitmap is created for every item on each rebuild, and HShow draws the
				// preview into it.
				Bitmap itemBitmap = Bitmap.createBitmap(controlWidth, controlHeight,
						Bitmap.Config.ARGB_8888);
 				hshowCtrl.getShapeDuotoneImage(itemBitmap, i, controlWidth, controlHeight);
				recolorItem.setBitmap(itemBitmap);
				
				list.addItem(recolorItem);
				
				if(i < tooltips.length){
					if(tooltips[i] != null)
						list.getListItem(i).setToolTipText(tooltips[i]);
				}
				
			}
		}
	}
	
	public class NeonPresetListUpdater implements IUpdater {

			@Override
			public void updateView(IControl control, int childId) {
 			List list = (List)control;
 			if( list == null ) return;

			Context context = control.getViewContext();
			if (context == null)
				return;
			
	 		HShow hshowCtrl = (HShow) context;
	 		
 			int count = list.getCount();
	 		
	 		// The list is rebuilt when it is empty or when childId is 6. Otherwise the existing
	 		// items are kept.
	 		if(count == 0 ||  childId == 6 || (childId == 0 && list.getCount() == 0) ) {
	 			initList(list);
	 		}

	 		list.setSelectedIndex( hshowCtrl.getShapeEffectUIIndex(45565) );
	 		
	 		for (int i = 0; i < list.getCount(); i++) { 
	 			List.IListItem listItem = list.getListItem(i);
	 			if(listItem != null){
	 				listItem.getOwnerDraw();
	 			}
	 		}
	 	}
	 		

		private void initList(List list)
		{
			Context context = list.getViewContext();
			if (context == null)
				return;
			
			HShow hshowCtrl = (HShow) context;
			list.removeItemAll();

			ISkin skin = list.getSkin();
			float fScale = skin.getSize(SizeInfo.Type.BitmapScalePercent)/100f;
			int controlWidth = (int) (skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize)*fScale);
			int controlHeight = (int) (skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize)*fScale);
			
			Resources resources = hshowCtrl.getResources();
			String rawTooltip = resources.getString(R.string.IDS_EffectNeons);
			
			String[] tooltips = null;
			if (rawTooltip != null) {
				tooltips = rawTooltip.split("\n");
			}	
			
			// Six columns with 18 items give three rows.
			list.setColNum(6);
			list.setItemDefaultWidth(controlWidth);
			list.setItemDefaultHeight(controlHeight);
			// With a display density of 2.0, each tile is drawn at 1.0.
			float tileWidth = DisplayUtil.getDensity()/2f;

			for (int i = 0; i < 18; i++)
			{
				Label neonItem = new Label(context, list.getSkin());
				neonItem.setContainerType(Attribute.ContainerType.List);	
				neonItem.setControlWidth(controlWidth);
				neonItem.setControlHeight(controlHeight);
				 				
				Bitmap itemBitmap = Bitmap.createBitmap(controlWidth, controlHeight,
						Bitmap.Config.ARGB_8888);
				hshowCtrl.getShapeGlowTileImage(itemBitmap, i, controlWidth, controlHeight, tileWidth);
				NeonPresetListItemDraw draw = new NeonPresetListItemDraw();
				draw.SetBitmap(itemBitmap);
				neonItem.setOwnerDraw(draw);

				list.addItem(neonItem);
				if(i < tooltips.length){
					if(tooltips[i] != null)
						list.getListItem(i).setToolTipText(tooltips[i]);
				}
				
			}
		}
		
		/**
		 * This draws the item bitmap centered in the label, or fills the label with the default
		 * paint when no bitmap is set.
		 */
		public class NeonPresetListItemDraw implements IOwnerDraw {
			
			private boolean checked;

			public boolean getChecked() {
				return checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}

			Bitmap m_bitmap = null;

			@Override
			public void paint(IControl control, Canvas canvas) {

				Label label = (Label) control;
				if (label == null)
					return;

				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);

				// A rectangle taken from the pool must be handed back with releaseRect, so any new
				// early return after this line has to release it too.
				Rect rcControl = RectObjectPool.getRect(0, 0,
						label.getWidth(), label.getHeight());

				if (m_bitmap != null) {
					// center the bitmap in the item
					Point point = AlignUtil.align(rcControl,
							m_bitmap.getWidth(), m_bitmap.getHeight(),
							1,
							1);
					canvas.drawBitmap(m_bitmap, point.getX(),
							point.getY(), null);
				} else {
					canvas.drawRect(rcControl, paint);
				}

				RectObjectPool.releaseRect(rcControl);
			}
			
			/**
			 * This setter is private, yet the enclosing updater can still call it, because Java
			 * lets a top-level class reach the private members of its nested classes.
			 */
			private Bitmap SetBitmap(Bitmap m_bitmap) {
				return this.m_bitmap = m_bitmap;
			}
		}
	}
	
	public class FitTextTypeAutoFitUpdater extends HslIsEnabled {

		@Override
 		public void updateUI(IControl control) {
 			Context context = control.getViewContext();
 			if (context == null)
 				return;
 			
 			HncParameterSet defaultShape = getDefaultShapeSet(context);
 			
 			if(defaultShape.itemExists(40974)){
 				HncParameterSet textInfo = defaultShape.getItemSet(40974);
 				Radio radioControl = (Radio)control;
 				
 				if( textInfo.itemExists(40969) == true )
 				{
 					// A value of 1 disables the radio. Nothing here enables it again or clears its
 					// check.
 					if( textInfo.getUInt(40969) == 1)
 					{
 						radioControl.setControlEnabled(false);
 					}
 				}
 				if( textInfo.itemExists(40962) == true )
 				{
 					// This radio is checked when the value is 2, and the overflow radio is checked
 					// when it is 1, so at most one of them is set here.
 					if( textInfo.getUInt(40962) == 2)
 					{
 						radioControl.setControlChecked(true);
 					}
 				}
 			}

 		}
 	}
	 
	 public class FitTextTypeOverflowUpdater extends HslIsEnabled {
	 
	 	@Override
 		public void updateUI(IControl control) {
 			Context context = control.getViewContext();
 			if (context == null)
 				return;
 			
 			HncParameterSet defaultShape = getDefaultShapeSet(context);
 			
 			if(defaultShape.itemExists(40974)){
 				HncParameterSet textInfo = defaultShape.getItemSet(40974);
 				Radio radioControl = (Radio)control;
 				
 				if( textInfo.itemExists(40969) == true )
 				{
 					if( textInfo.getUInt(40969) == 1)
 					{
 						radioControl.setControlEnabled(false);
 					}
 				}
 				
 				if( textInfo.itemExists(40962) == true )
 				{
 					// This radio is checked when the value is 1. Neither radio is ever unchecked
 					// here.
 					if( textInfo.getUInt(40962) == 1)
 					{
 						radioControl.setControlChecked(true);
 					}
 				}
 			}

 		}
	 }

	/**
	 * Mirrors item 40968 of the default shape set onto a Check or a Button, and disables the
	 * control when item 40969 is 1.
	 */
	public class WrapTextInShapeUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;		

			HncParameterSet defaultParaSet = getDefaultShapeSet(context);
			
            boolean inSetChecked = false;
            
            // Without item 40974, the enabled state is untouched and the control is shown cleared.
            if ( defaultParaSet.itemExists(40974) ){
            	HncParameterSet objSet = defaultParaSet.getItemSet(40974);
    			if ( objSet.itemExists(40969) ){
    				int protect = objSet.getUInt(40969);
    				
    				// Protection only ever disables the control here; nothing in this method
    				// enables it again.
    				if ( protect == 1 )
    					control.setControlEnabled(false);
    			}
    			if ( objSet.itemExists(40968) ){
    				int wrapTextInShape = objSet.getUInt(40968);
    				if ( wrapTextInShape == 1 )
    					inSetChecked = true;
    			}
            }
        	
            // check state: 1 = checked, 2 = cleared
            if(control instanceof Check) {
                Check check = (Check)control;
                check.setControlChecked( inSetChecked ? 1 : 2 );	
            } else {
            	// Any control that is not a Check must be a Button, or the cast throws
            	// ClassCastException.
            	Button button = (Button)control;
            	button.setChecked(inSetChecked);
            }
		}
	}
	
	
	/**
	 * Checks this radio when item 40962 of the default shape set is 0, and disables it when item
	 * 40969 is 1.
	 */
	public class FitTextTypeNoAutoFitUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {
			
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);
			if ( defaultParaSet.itemExists(40974) ){
				Radio radio = (Radio)control;
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				
				if ( objSet.itemExists(40969) ){
    				if ( objSet.getUInt(40969)==1 )
    					radio.setControlEnabled(false);
				}
				if ( objSet.itemExists(40962) ){
					// Only a value of 0 checks the radio. Other values and a missing item leave
					// its checked state unchanged.
					if( objSet.getUInt(40962)==0)
						radio.setControlChecked(true);
				}
			}
		}
		
	}
	
	/**
	 * The four margin updaters differ only in the item they read: 40967 bottom, 40966 right, 40965
	 * top, 40964 left.
	 */
	public class MarginBottomSpinUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				// A missing item leaves the spin showing its previous value.
				if( objSet.itemExists(40967) ){
					float bottom = objSet.getFloat(40967);

					Spin spin = (Spin)control;
					// The stored value is in logical units and is converted to millimetres for
					// display. The view is then invalidated so the new value is redrawn.
					spin.setCur(UpdateUtil.LogicalToMm(bottom));
					spin.invalidateView();
				}
				
			}
		}
	}

	
	public class MarginRightSpinUpdater extends HslIsEnabled {
	
		@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40966) ){
					float right = objSet.getFloat(40966);

					Spin spin = (Spin)control;
					spin.setCur(UpdateUtil.LogicalToMm(right));
					spin.invalidateView();
				}
			}
		}
	}
	
	public class MarginTopSpinUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40965) ){
					float top = objSet.getFloat(40965);

					Spin spin = (Spin)control;
					spin.setCur(UpdateUtil.LogicalToMm(top));
					spin.invalidateView();
				}
			}
		}
	}

	public class MarginLeftSpinUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40964) ){
					float left = objSet.getFloat(40964);

					Spin spin = (Spin)control;
					spin.setCur(UpdateUtil.LogicalToMm(left));
					spin.invalidateView();
				}
			}
		}
	}

	/**
	 * Checks the box only when item 40963 is 1.
	 */
	public class VerticalDirectionUpdater extends HslIsEnabled {

    	@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40963) ){
					int vertical = objSet.getUInt(40963);

					Check check = (Check) control;
					// Any other value, including 0, shows the box as cleared.
					if( vertical == 1 ){
						check.setControlChecked(1);
					}else{
						check.setControlChecked(2);
					}
				}
			}
		}
	}
   	
	

	/**
	 * Relabels, reorders and checks the six vertical alignment buttons of a panel from the
	 * selection's items 16392, 16385 and 16401.
	 */
	public class WsValignmentGroupUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if(context == null) return;

			// The view context must be an HShow; it supplies both the selection properties and the
			// resources.
			HShow show = (HShow)context;

			LinearPanel panel = (LinearPanel) control;
			if(panel == null) return;

			// Exactly six children are required because the panel is rebuilt below at fixed slots
			// 0 to 5; any other count leaves the panel and its check states untouched.
			if(panel.getCount() != 6) return;

			IControl rBtnTop = panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_AlignmentTop}" ));
			IControl rBtnMid = panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_AlignmentMid}" ));
			IControl rBtnBottom = panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_AlignmentBottom}" ));

			IControl rBtnTopCenterd = panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_AlignmentTopCentered}" ));
			IControl rBtnMidCenterd = panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_AlignmentMidCentered}" ));
			IControl rBtnBottomCenterd = panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_AlignmentBottomCenterd}" ));
			
			// All six ids must resolve, since every one of them is re-inserted into the panel
			// below.
			if(rBtnTop == null || rBtnMid == null || rBtnBottom == null || rBtnTopCenterd == null || rBtnMidCenterd == null || rBtnBottomCenterd == null) return;

			HncParameterSet contentsParaSet = new HncParameterSet(629);

			int verticalAlign = 0;
			// Properties are read only while the group is enabled and the query succeeds;
			// otherwise verticalAlign stays 0, and the first branch's captions and order are used.
			if( control.getControlEnabled() && show.getSelectedContentsProperties(contentsParaSet) )
			{
				if(contentsParaSet.itemExists(16392))
					verticalAlign = contentsParaSet.getInt(16392);
			}

			// captions, icons and order of the buttons follow the text direction
			if(verticalAlign == 0) 
			{

				Button btn_top = (Button)rBtnTop;
				if(btn_top != null)
				{
					btn_top.setCaption(show.getResources().getString(R.string.IDS_AlignTop));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyletop);
					// If decoding fails, the button keeps its previous icon, but the caption is
					// still replaced.
					if (bitmap != null)
						btn_top.setBitmap(bitmap);
				}

				Button btn_middle = (Button)rBtnMid;
				if(btn_middle != null)
				{
					btn_middle.setCaption(show.getResources().getString(R.string.IDS_AlignMiddle));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstylemiddle);
					if (bitmap != null)
						btn_middle.setBitmap(bitmap);
				}

				Button btn_bottom = (Button)rBtnBottom;
				if(btn_bottom != null)
				{
					btn_bottom.setCaption(show.getResources().getString(R.string.IDS_AlignBottom));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstylebottom);
					if (bitmap != null)
						btn_bottom.setBitmap(bitmap);
				}

				Button btn_txttop = (Button)rBtnTopCenterd;
				if(btn_txttop != null)
				{
					btn_txttop.setCaption(show.getResources().getString(R.string.IDS_AlignTopCenterd));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_wsalignmenttopcentered);
					if (bitmap != null)
						btn_txttop.setBitmap(bitmap);
				}

				Button btn_txtmiddle = (Button)rBtnMidCenterd;
				if(btn_txtmiddle != null)
				{
					btn_txtmiddle.setCaption(show.getResources().getString(R.string.IDS_AlignMiddleCenterd));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_wsalignmentmidcentered);
					if (bitmap != null)
						btn_txtmiddle.setBitmap(bitmap);
				}

				Button btn_txtbottom = (Button)rBtnBottomCenterd;
				if(btn_txtbottom != null)
				{
					btn_txtbottom.setCaption(show.getResources().getString(R.string.IDS_AlignBottomCenterd));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_wsalignmentbottomcentered);
					if (bitmap != null)
						btn_txtbottom.setBitmap(bitmap);
				}

				// Each control is re-inserted at its slot with its own current size. Here slot
				// order matches control order, top buttons first.
				panel.detachAll();
				panel.insert(0, rBtnTop, rBtnTop.getControlWidth(), rBtnTop.getControlHeight());
				panel.insert(1, rBtnMid, rBtnMid.getControlWidth(), rBtnMid.getControlHeight());
				panel.insert(2, rBtnBottom, rBtnBottom.getControlWidth(), rBtnBottom.getControlHeight());
				panel.insert(3, rBtnTopCenterd, rBtnTopCenterd.getControlWidth(), rBtnTopCenterd.getControlHeight());
				panel.insert(4, rBtnMidCenterd, rBtnMidCenterd.getControlWidth(), rBtnMidCenterd.getControlHeight());
				panel.insert(5, rBtnBottomCenterd, rBtnBottomCenterd.getControlWidth(), rBtnBottomCenterd.getControlHeight());
			} 
			else if(verticalAlign != 3 && verticalAlign != 4)
			{
				Button btn_top = (Button)rBtnTop;
				if(btn_top != null)
				{
					btn_top.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Top));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_top);
					if (bitmap != null)
						btn_top.setBitmap(bitmap);
				}

				Button btn_middle = (Button)rBtnMid;
				if(btn_middle != null)
				{
					btn_middle.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Center));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_center);
					if (bitmap != null)
						btn_middle.setBitmap(bitmap);
				}

				Button btn_bottom = (Button)rBtnBottom;
				if(btn_bottom != null)
				{
					btn_bottom.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Bottom));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_bottom);
					if (bitmap != null)
						btn_bottom.setBitmap(bitmap);
				}

				Button btn_txttop = (Button)rBtnTopCenterd;
				if(btn_txttop != null)
				{
					btn_txttop.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Top_Center));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_top_center);
					if (bitmap != null)
						btn_txttop.setBitmap(bitmap);
				}

				Button btn_txtmiddle = (Button)rBtnMidCenterd;
				if(btn_txtmiddle != null)
				{
					btn_txtmiddle.setCaption(show.getResources().getString(R.string.IDS_AlignMiddleCenterd));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_center_center);
					if (bitmap != null)
						btn_txtmiddle.setBitmap(bitmap);
				}

				Button btn_txtbottom = (Button)rBtnBottomCenterd;
				if(btn_txtbottom != null)
				{
					btn_txtbottom.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Bottom_Center));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_bottom_center);
					if (bitmap != null)
						btn_txtbottom.setBitmap(bitmap);
				}

				// Clearing first lets the six controls be re-inserted at fixed slots. This branch
				// puts the bottom buttons first, so slot 0 shows the bottom caption, while each
				// control keeps its own check rule below.
				panel.detachAll();
				panel.insert(0, rBtnBottom, rBtnBottom.getControlWidth(), rBtnBottom.getControlHeight());
				panel.insert(1, rBtnMid, rBtnMid.getControlWidth(), rBtnMid.getControlHeight());
				panel.insert(2, rBtnTop, rBtnTop.getControlWidth(), rBtnTop.getControlHeight());
				panel.insert(3, rBtnBottomCenterd, rBtnBottomCenterd.getControlWidth(), rBtnBottomCenterd.getControlHeight());
				panel.insert(4, rBtnMidCenterd, rBtnMidCenterd.getControlWidth(), rBtnMidCenterd.getControlHeight());
				panel.insert(5, rBtnTopCenterd, rBtnTopCenterd.getControlWidth(), rBtnTopCenterd.getControlHeight());
			} 
			else
			{
				// For values 3 and 4 the slot order is kept, and the captions and icons are
				// swapped instead. rBtnTop shows the bottom caption but is still the button
				// checked when vertical is 8.
				Button btn_top = (Button)rBtnTop;
				if(btn_top != null)
				{
					btn_top.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Bottom));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_bottom);
					if (bitmap != null)
						btn_top.setBitmap(bitmap);
				}

				Button btn_middle = (Button)rBtnMid;
				if(btn_middle != null)
				{
					btn_middle.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Center));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_center);
					if (bitmap != null)
						btn_middle.setBitmap(bitmap);
				}

				Button btn_bottom = (Button)rBtnBottom;
				if(btn_bottom != null)
				{
					btn_bottom.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Top));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_top);
					if (bitmap != null)
						btn_bottom.setBitmap(bitmap);
				}

				Button btn_txttop = (Button)rBtnTopCenterd;
				if(btn_txttop != null)
				{
					btn_txttop.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Bottom_Center));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_bottom_center);
					if (bitmap != null)
						btn_txttop.setBitmap(bitmap);
				}

				Button btn_txtmiddle = (Button)rBtnMidCenterd;
				if(btn_txtmiddle != null)
				{
					btn_txtmiddle.setCaption(show.getResources().getString(R.string.IDS_AlignMiddleCenterd));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_center_center);
					if (bitmap != null)
						btn_txtmiddle.setBitmap(bitmap);
				}

				Button btn_txtbottom = (Button)rBtnBottomCenterd;
				if(btn_txtbottom != null)
				{
					btn_txtbottom.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Top_Center));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_top_center);
					if (bitmap != null)
						btn_txtbottom.setBitmap(bitmap);
				}

				panel.detachAll();
				panel.insert(0, rBtnTop, rBtnTop.getControlWidth(), rBtnTop.getControlHeight());
				panel.insert(1, rBtnMid, rBtnMid.getControlWidth(), rBtnMid.getControlHeight());
				panel.insert(2, rBtnBottom, rBtnBottom.getControlWidth(), rBtnBottom.getControlHeight());
				panel.insert(3, rBtnTopCenterd, rBtnTopCenterd.getControlWidth(), rBtnTopCenterd.getControlHeight());
				panel.insert(4, rBtnMidCenterd, rBtnMidCenterd.getControlWidth(), rBtnMidCenterd.getControlHeight());
				panel.insert(5, rBtnBottomCenterd, rBtnBottomCenterd.getControlWidth(), rBtnBottomCenterd.getControlHeight());
			}

			// vertical position: 8 = top, 32 = middle, 16 = bottom
			int vertical = 32;
			if (contentsParaSet.itemExists(16385)) {
				vertical 	= contentsParaSet.getInt(16385);
			}

			// 1 selects the centered variants
			int centered = 0;
			if (contentsParaSet.itemExists(16401)) {
				centered 	= contentsParaSet.getInt(16401);
			}

			// At most one button ends up checked. If vertical is not 8, 32 or 16, or centered is
			// not 0 or 1, all six are cleared.
			setCheck(rBtnTop, vertical == 8 && centered == 0);
			setCheck(rBtnMid, vertical == 32 && centered == 0);
			setCheck(rBtnBottom, vertical == 16 && centered == 0);
			setCheck(rBtnTopCenterd, vertical == 8 && centered == 1);
			setCheck(rBtnMidCenterd, vertical == 32 && centered == 1);
			setCheck(rBtnBottomCenterd, vertical == 16 && centered == 1);
		}
	}
	

	/**
	 * The control is forced visible on every update, before the inherited handling runs. The
	 * control must be a Button.
	 */
	public class WsAlignmentBottomCenteredUpdater extends HslIsEnabled {
	    @Override
	    public void updateView(IControl control, int option) {
			((Button)control).setVisibility(View.VISIBLE);
			super.updateView(control, option);
		}
	}

	public class WsAlignmentMidCenteredUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl control, int option) {
			((Button)control).setVisibility(View.VISIBLE);
			super.updateView(control, option);
		}
	}

	public class WsAlignmentTopCenteredUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl control, int option) {
			((Button)control).setVisibility(View.VISIBLE);
			super.updateView(control, option);
		}
	}

	/**
	 * Inherits all behaviour unchanged.
	 */
	public class WsAlignmentTopUpdater extends HslIsEnabled {
	}
	
	
	
	public class WsAlignmentBottomUpdater extends HslIsEnabled {
	}
	
	
	public class WsAlignmentMidUpdater extends HslIsEnabled {
	}
	
	/**
	 * Checks this button when item 40960 holds the value for the left edge in the current layout
	 * direction.
	 */
	public class WsAlignmentLeftUpdater extends HslIsEnabled {
    	@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40960) ){
					int aligment = objSet.getUInt(40960);

					Button button = (Button) control;
					HShow show = (HShow)context;
					
					// left and right swap in right-to-left layouts
					if( aligment == (show.isRtlLayout() ? 2 : 0) ){
						button.setChecked(true);
					}else{
						button.setChecked(false);
						
					}
				}
			}
		}
	}
	
	public class WsAlignmentCenterUpdater extends HslIsEnabled {
    	@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40960) ){
					int aligment = objSet.getUInt(40960);

					Button button = (Button) control;
					// Center matches 1 regardless of layout direction; only left and right are
					// mirrored.
					if( aligment == 1 ){
						button.setChecked(true);
					}else{
						button.setChecked(false);
					}
				}
			}
		}
	}
	public class WsAlignmentRightUpdater extends HslIsEnabled {
    	@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40960) ){
					int aligment = objSet.getUInt(40960);

					Button button = (Button) control;
					HShow show = (HShow)context;
					// This is the mirror of the left button: 0 matches in right-to-left layouts,
					// and 2 matches otherwise.
					if( aligment == (show.isRtlLayout() ? 0 : 2) ){
						button.setChecked(true);
					}else{
						button.setChecked(false);
					}
				}
			}
		}
	}
	public class WsAlignmentBothUpdater extends HslIsEnabled {
    	@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40960) ){
					int aligment = objSet.getUInt(40960);

					Button button = (Button) control;
					// 3 and 4 are never mirrored, so the both and distribution buttons check the
					// same way in either direction.
					if( aligment == 3 ){
						button.setChecked(true);
					}else{
						button.setChecked(false);
					}
				}
			}
		}
	}
	public class WsAlignmentDistributionUpdater extends HslIsEnabled {
    	@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40960) ){
					int aligment = objSet.getUInt(40960);

					Button button = (Button) control;
					if( aligment == 4){
						button.setChecked(true);
					}else{
						button.setChecked(false);
					}
				}
			}
		}
	}
	/**
	 * Implements IUpdater directly, so the enable check is done here through UpdateUtil.isEnabled
	 * before any other work.
	 */
	public class WsAlignUpdater implements IUpdater {

	    com.lordedor.androidpc.common.control.widget.Button button1 = null;
	    com.lordedor.androidpc.common.control.widget.Button button2 = null;

        @Override
        public void updateView(IControl control, int updateOption) {
        
            if(!UpdateUtil.isEnabled(control, 45489))
                return;

            Context context = control.getViewContext();
            if(context == null)
                return;

            Button viewgroup = (Button)control;
            
            // Returns before showing the buttons when no workspace is available.
            Workspace workspace = getWorkspace(context);
            if(workspace == null)
                return;

            // The two child buttons are looked up once and cached on this instance, so one
            // instance must serve only a single control.
            if( button1 == null){
                button1 = (com.lordedor.androidpc.common.control.widget.Button)viewgroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_ShowAlignButton1}" )); 
            }
            if( button2 == null)
                button2 = (com.lordedor.androidpc.common.control.widget.Button)viewgroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_ShowAlignButton2}" )); 
            
            // Only GONE is switched to VISIBLE; a button that is INVISIBLE stays hidden.
            if( button1.getControlVisible() == View.GONE )
                button1.setControlVisible(View.VISIBLE);
            
            if( button2.getControlVisible() == View.GONE )
                button2.setControlVisible(View.VISIBLE);
        }
    }

    /**
     * Fills the width, height, rotation and position spins and the lock aspect ratio check from
     * the default shape set. Sizes and positions are shown in millimetres.
     */
    public class TransformationUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {

            Context context = control.getViewContext();
            if (null == context) return;
            // The view context must be an HShow; any other context fails this cast.
            HShow hShow = (HShow) context;
            HncParameterSet shapeSet = getDefaultShapeSet(context);


            // These ids are resolved by name on every call. A control whose id matches none of
            // them is left untouched.
            int widthID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Width}");
            int heightID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Height}");
            int rotationID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Rotation}");
            int hPositionID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Horizontal_Position}");
            int vPositionID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Vertical_Position}");
            int arID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Lock_Aspect_Ratio}");


            // All size, rotation and position spins read from this set. If it is absent, those
            // spins keep whatever they showed before.
            if (shapeSet.itemExists(40961)) {
                HncParameterSet basicSet = shapeSet.getItemSet(40961);

                if (control.getViewId() == widthID) {
                    // A missing item shows as 0 after conversion instead of leaving the previous
                    // value.
                    Float width = 0.0f;
                    if (true == basicSet.itemExists(40965)) {
                        width = basicSet.getFloat(40965);
                    }
                    ((Spin) control).setCur(UpdateUtil.LogicalToMm(width));
                    control.invalidateView();
                }


                if (control.getViewId() == heightID) {
                    Float height = 0.0f;
                    if (true == basicSet.itemExists(40966)) {
                        height = basicSet.getFloat(40966);
                    }
                    ((Spin) control).setCur(UpdateUtil.LogicalToMm(height));
                    control.invalidateView();
                }

                // Rotation is shown only while HSL action 45575 is enabled. Otherwise the spin is
                // disabled and shows 0.
                if (control.getViewId() == rotationID) {
                    Float rotation = 0.0f;
                    boolean bEnable = true;
                    if (null != hShow && true == hShow.isActionEnabledByHslActionId(45575)) {
                        if (true == basicSet.itemExists(40967)) {
                            rotation = basicSet.getFloat(40967);
                        }
                    } else {
                        bEnable = false;
                    }

                    ((Spin) control).setControlEnabled(bEnable);
                    ((Spin) control).setCur(rotation);
                    control.invalidateView();
                }

                if (control.getViewId() == hPositionID) {
                    Float hPosition = 0.0f;
                    // This 40961 is an item inside the basic set. It is a different level from the
                    // 40961 set looked up in the shape set.
                    if (true == basicSet.itemExists(40961)) {
                        hPosition = basicSet.getFloat(40961);
                    }
                    ((Spin) control).setCur(UpdateUtil.LogicalToMm(hPosition));
                    control.invalidateView();
                }


                if (control.getViewId() == vPositionID) {
                    Float vPosition = 0.0f;
                    if (true == basicSet.itemExists(40962)) {
                        vPosition = basicSet.getFloat(40962);
                    }
                    ((Spin) control).setCur(UpdateUtil.LogicalToMm(vPosition));
                    control.invalidateView();
                }


            }

            // Lock aspect ratio check box
            if (control.getViewId() == arID) {
                // The aspect ratio is read from 40965 of the shape set itself, not from the basic
                // set. If that set is absent, the check box is left unchanged.
                if (false == shapeSet.itemExists(40965)) return;
                HncParameterSet imagePairSet = shapeSet.getItemSet(40965);
                int arValue = 0;
                if (true == imagePairSet.itemExists(40963)) {
                    arValue = imagePairSet.getUInt(40963);
                }
                // Only a stored 1 gives check state 1. Any other value, or a missing item, gives
                // state 2.
                if (1 == arValue) {
                    ((Check) control).setControlChecked(1);
                } else {
                    ((Check) control).setControlChecked(2);
                }
                control.invalidateView();
            }


        }
    }

    /**
     * Adds nothing to HslIsEnabled.
     */
    public class PictureChangeUpdater extends HslIsEnabled {
    }

    /**
     * Adds nothing to HslIsEnabled.
     */
    public class PictureCameraUpdater extends HslIsEnabled {
    }

    /**
     * Shows each crop edge in millimetres, then caps that edge's spin so it cannot pass the crop
     * of the opposite edge.
     */
    public class PictureCropUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {

            Context context = control.getViewContext();
            if (null == context) return;
            HncParameterSet shapeSet = getDefaultShapeSet(context);


            int cropLeftID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Crop_Left}");
            int cropTopID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Crop_Top}");
            int cropRightID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Crop_Right}");
            int cropBottomID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Crop_Bottom}");


            if (shapeSet.itemExists(40961)) {
                HncParameterSet basicSet = shapeSet.getItemSet(40961);

                // A crop spin is only touched when its own item exists. A missing item leaves its
                // value and range as they were.
                if (basicSet.itemExists(40972) &&
                        control.getViewId() == cropLeftID) {
                    Float cropLeft = basicSet.getFloat(40972);
                    Spin s = (Spin) control;
                    double newCur = UpdateUtil.LogicalToMm(cropLeft);

                    // The crop value is clamped into the bounds the spin already has before its
                    // maximum is recomputed below, so the clamp uses the range set on the previous
                    // update. For example, with min 0 and max 50, a converted value of 60 shows as
                    // 50.
                    if (newCur < s.getMin()) {
                        s.setCur(s.getMin());
                    } else if (s.getMax() < newCur) {
                        s.setCur(s.getMax());
                    } else {
                        s.setCur(newCur);
                    }

                    if (basicSet.itemExists(40974)) {
                        Float cropRight = basicSet.getFloat(40974);
                        if (basicSet.itemExists(40970)) {
                            // The left crop may extend only to the total in 40970 minus the right
                            // crop. For example, 1000 and 300 give a maximum of LogicalToMm(700).
                            double delta = basicSet.getFloat(40970) - cropRight;
                            s.setMax(UpdateUtil.LogicalToMm(delta));
                        }
                    }
                    control.invalidateView();
                }
                if (basicSet.itemExists(40973) &&
                        control.getViewId() == cropTopID) {

                    Float cropTop = basicSet.getFloat(40973);
                    Spin s = (Spin) control;
                    double newCur = UpdateUtil.LogicalToMm(cropTop);
                    if (newCur < s.getMin()) {
                        s.setCur(s.getMin());
                    } else if (s.getMax() < newCur) {
                        s.setCur(s.getMax());
                    } else {
                        s.setCur(newCur);
                    }


                    if (basicSet.itemExists(40975)) {
                        Float cropBottom = basicSet.getFloat(40975);
                        if (basicSet.itemExists(40971)) {
                            // Top and bottom are limited against 40971, just as left and right are
                            // limited against 40970.
                            double delta = basicSet.getFloat(40971) - cropBottom;
                            s.setMax(UpdateUtil.LogicalToMm(delta));
                        }
                    }
                    control.invalidateView();
                }
                if (basicSet.itemExists(40974) &&
                        control.getViewId() == cropRightID) {

                    Float cropRight = basicSet.getFloat(40974);
                    Spin s = (Spin) control;
                    double newCur = UpdateUtil.LogicalToMm(cropRight);
                    if (newCur < s.getMin()) {
                        s.setCur(s.getMin());
                    } else if (s.getMax() < newCur) {
                        s.setCur(s.getMax());
                    } else {
                        s.setCur(newCur);
                    }

                    if (basicSet.itemExists(40972)) {
                        Float cropLeft = basicSet.getFloat(40972);
                        if (basicSet.itemExists(40970)) {
                            // This mirrors the left crop: the right crop's maximum is 40970 less
                            // the current left crop.
                            double delta = basicSet.getFloat(40970) - cropLeft;
                            s.setMax(UpdateUtil.LogicalToMm(delta));
                        }
                    }
                    control.invalidateView();
                }
                if (basicSet.itemExists(40975) &&
                        control.getViewId() == cropBottomID) {

                    Float cropBottom = basicSet.getFloat(40975);
                    Spin s = (Spin) control;
                    double newCur = UpdateUtil.LogicalToMm(cropBottom);
                    if (newCur < s.getMin()) {
                        s.setCur(s.getMin());
                    } else if (s.getMax() < newCur) {
                        s.setCur(s.getMax());
                    } else {
                        s.setCur(newCur);
                    }

                    if (basicSet.itemExists(40973)) {
                        Float cropTop = basicSet.getFloat(40973);
                        if (basicSet.itemExists(40971)) {
                            double delta = basicSet.getFloat(40971) - cropTop;
                            // The bottom crop's maximum is 40971 less the current top crop. It is
                            // only recomputed when both items exist; otherwise the old maximum
                            // stays.
                            s.setMax(UpdateUtil.LogicalToMm(delta));
                        }
                    }
                    control.invalidateView();
                }

            }

        }
    }


    /**
     * Shows one numeric art effect setting in the spin whose view id matches it.
     */
    public class ArtEffectUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {

            Context context = control.getViewContext();
            if (null == context) return;
            Workspace workspace = getWorkspace(context);
            if (null == workspace) return;
            // Each of these lookups returns early on null, so an update outside the art effect tab
            // does nothing.
            Tab tab = workspace.getSelectItem().findWorkspaceItemTab();
            if (null == tab) return;
            TabItem tabItem = tab.getSelectedTabItem();
            if (null == tabItem) return;
            Object attr = tabItem.findById(
                    FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Art_Effect}"));
            if (attr == null) {
                return;
            }
            ListContainer artEffectListContainer = (ListContainer) attr;

            int artTransparencyID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_ArtTransparency}");
            int blueRadiusID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_BlurRadius}");
            int patchworkSizeID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_PatchworkSize}");
            int patchworkRadiusID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_PatchworkRadius}");
            int glowEdgesSmoothnessID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_GlowEdgesSmoothness}");
            int sketchSketchID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_SketchSize}");
            int softPortraitSoftnessID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_SoftPortraitSoftness}");
            int softPortraitWarmthID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_SoftPortraitWarmth}");

            HncParameterSet shapeSet = getDefaultShapeSet(context);
            HncParameterSet artItemSet = null;
            // The art effect settings sit four sets deep: 40962, 40966, 40974, then 40969. A
            // missing level at any depth means no art effect.
            if (shapeSet.itemExists(40962)) {

                HncParameterSet basicSet = shapeSet.getItemSet(40962);

                if (basicSet.itemExists(40966)) {
                    HncParameterSet shapeSetEffectSet = basicSet.getItemSet(40966);

                    if (shapeSetEffectSet.itemExists(40974)) {
                        HncParameterSet setShapeEffectItemSet = shapeSetEffectSet.getItemSet(40974);

                        if (setShapeEffectItemSet.itemExists(40969)) {
                            artItemSet = setShapeEffectItemSet.getItemSet(40969);
                        }
                    }
                }

            }

            // Without an art effect set, the spin keeps its previous value.
            if (null == artItemSet) return;



            // Item id of the art effect value shown by this spin
            int jArtEffectRelativeID;
            // The view id picks which item of the art set this spin shows. Controls outside the
            // list use 0.
            if (control.getViewId() == artTransparencyID) {
                jArtEffectRelativeID = 40962;
            } else if (control.getViewId() == blueRadiusID) {
                jArtEffectRelativeID = 40967;
            } else if (control.getViewId() == patchworkSizeID) {
                jArtEffectRelativeID = 40968;
            } else if (control.getViewId() == patchworkRadiusID) {
                jArtEffectRelativeID = 40969;
            } else if (control.getViewId() == glowEdgesSmoothnessID) {
                jArtEffectRelativeID = 40973;
            } else if (control.getViewId() == sketchSketchID) {
                jArtEffectRelativeID = 40981;
            } else if (control.getViewId() == softPortraitSoftnessID) {
                jArtEffectRelativeID = 40982;
            } else if (control.getViewId() == softPortraitWarmthID) {
                jArtEffectRelativeID = 40983;
            } else {
                jArtEffectRelativeID = 0;
            }


            // Only Spin controls are updated. Any other control type passes through without a
            // change.
            if (null != control && control instanceof Spin) {
                Spin artSpin = (Spin) control;
                if (null != artSpin && true == artItemSet.itemExists(jArtEffectRelativeID)) {
                    if (control.getViewId() == artTransparencyID) {
                        // Transparency is stored as a float and shown as an int after scaling by
                        // 100 with truncation, so 0.255 displays as 25. The other art values are
                        // read as plain ints.
                        artSpin.setCur((int) (artItemSet.getFloat(jArtEffectRelativeID) * 100));
                    } else {
                        artSpin.setCur(artItemSet.getInt(jArtEffectRelativeID));
                    }

                }
            }


        }
    }

    /**
     * Selects the list row for the current art effect and reveals only the parameter pairs that
     * effect uses.
     */
    public class ArtEffectListUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {

            Context context = control.getViewContext();
            if (null == context) return;
            Workspace workspace = getWorkspace(context);
            if (null == workspace) return;
            Tab tab = workspace.getSelectItem().findWorkspaceItemTab();
            if (null == tab) return;
            TabItem tabItem = tab.getSelectedTabItem();
            if (null == tabItem) return;
            Object attr = tabItem.findById(
                    FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Art_Effect}"));
            if (attr == null) {
                return;
            }
            ListContainer artEffectListContainer = (ListContainer) attr;


            // Every parameter pair is first set to 8, and only the pairs of the current effect are
            // later set to 0. This way the pairs of a previous effect do not remain.
            IControl artTransparency = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_ArtTransparencyPair}"));
            if (null != artTransparency) artTransparency.setControlVisible(8);
            IControl blueRadius = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_BlurRadiusPair}"));
            if (null != blueRadius) blueRadius.setControlVisible(8);
            IControl patchworkSize = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_PatchworkSizePair}"));
            if (null != patchworkSize) patchworkSize.setControlVisible(8);
            IControl patchworkRadius = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_PatchworkRadiusPair}"));
            if (null != patchworkRadius) patchworkRadius.setControlVisible(8);
            IControl glowEdgesSmoothness = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_GlowEdgesSmoothnessPair}"));
            if (null != glowEdgesSmoothness)
                glowEdgesSmoothness.setControlVisible(8);
            IControl sketchSketch = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_SketchSizePair}"));
            if (null != sketchSketch) sketchSketch.setControlVisible(8);
            IControl softPortraitSoftness = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_SoftPortraitSoftnessPair}"));
            if (null != softPortraitSoftness)
                softPortraitSoftness.setControlVisible(8);
            IControl softPortraitWarmth = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_SoftPortraitWarmthPair}"));
            if (null != softPortraitWarmth)
                softPortraitWarmth.setControlVisible(8);


            // This uses the same path to the art effect set as ArtEffectUpdater. The pairs are
            // reset before this lookup, so they are reset even when the set is absent.
            HncParameterSet shapeSet = getDefaultShapeSet(context);
            HncParameterSet artItemSet = null;
            if (shapeSet.itemExists(40962)) {

                HncParameterSet basicSet = shapeSet.getItemSet(40962);

                if (basicSet.itemExists(40966)) {
                    HncParameterSet shapeSetEffectSet = basicSet.getItemSet(40966);

                    if (shapeSetEffectSet.itemExists(40974)) {
                        HncParameterSet setShapeEffectItemSet = shapeSetEffectSet.getItemSet(40974);

                        if (setShapeEffectItemSet.itemExists(40969)) {
                            artItemSet = setShapeEffectItemSet.getItemSet(40969);
                        }
                    }
                }

            }

            if (null != control && control instanceof com.lordedor.androidpc.common.control.widget.List) {
                com.lordedor.androidpc.common.control.widget.List artEffectList = (com.lordedor.androidpc.common.control.widget.List) control;
                ListContainer parentListContainer = ListContainer.getParentListContainer(artEffectList);
                // The selection is cleared first, so the early return on a missing effect type
                // leaves nothing selected instead of a stale index.
                artEffectList.setSelectedIndex(-1);
                // A shape with no art effect set selects row 0 and returns before the parent list
                // is touched.
                if (null == artItemSet) {
                    artEffectList.setSelectedIndex(0);
                    return;
                }
                if (false == artItemSet.itemExists(40961)) return;
                int index = -1;
                switch (artItemSet.getInt(40961)) {
                    case 3:
                        index = 0;
                        if (null != blueRadius) blueRadius.setControlVisible(0);
                        break;
                    case 12:
                        index = 1;
                        if (null != artTransparency)
                            artTransparency.setControlVisible(0);
                        if (null != sketchSketch) sketchSketch.setControlVisible(0);
                        break;
                    case 13:
                        index = 2;
                        if (null != artTransparency)
                            artTransparency.setControlVisible(0);
                        if (null != softPortraitSoftness)
                            softPortraitSoftness.setControlVisible(0);
                        if (null != softPortraitWarmth)
                            softPortraitWarmth.setControlVisible(0);
                        break;
                    default:
                        break;
                }
                // The switch index is shifted by one. Effects 3, 12 and 13 select rows 1 to 3, and
                // any other effect value lands on row 0, the same row used when there is no art
                // effect.
                artEffectList.setSelectedIndex(index + 1);
                // This is only reached when an effect type is present. The no-effect path returns
                // before it.
                parentListContainer.setEnableExpand(true);
            }

        }
    }

    /**
     * Serves two controls: the list header button, which is checked when there is no art effect,
     * and the art effect combo, which selects the current effect. Both reveal the pairs of that
     * effect.
     */
    public class ArtEffectComboUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {

            Context context = control.getViewContext();
            if (null == context) return;
            Workspace workspace = getWorkspace(context);
            if (null == workspace) return;
            Tab tab = workspace.getSelectItem().findWorkspaceItemTab();
            if (null == tab) return;
            TabItem tabItem = tab.getSelectedTabItem();
            if (null == tabItem) return;
            Object attr = tabItem.findById(
                    FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Art_Effect}"));
            if (attr == null) {
                return;
            }
            ListContainer artEffectListContainer = (ListContainer) attr;



            // Every pair is reset to 8 before any early return, so a shape without an art effect
            // shows none of them.
            IControl artTransparency = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_ArtTransparencyPair}"));
            if (null != artTransparency) artTransparency.setControlVisible(8);
            IControl blueRadius = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_BlurRadiusPair}"));
            if (null != blueRadius) blueRadius.setControlVisible(8);
            IControl patchworkSize = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_PatchworkSizePair}"));
            if (null != patchworkSize) patchworkSize.setControlVisible(8);
            IControl patchworkRadius = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_PatchworkRadiusPair}"));
            if (null != patchworkRadius) patchworkRadius.setControlVisible(8);
            IControl glowEdgesSmoothness = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_GlowEdgesSmoothnessPair}"));
            if (null != glowEdgesSmoothness)
                glowEdgesSmoothness.setControlVisible(8);
            IControl sketchSketch = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_SketchSizePair}"));
            if (null != sketchSketch) sketchSketch.setControlVisible(8);
            IControl softPortraitSoftness = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_SoftPortraitSoftnessPair}"));
            if (null != softPortraitSoftness)
                softPortraitSoftness.setControlVisible(8);
            IControl softPortraitWarmth = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_SoftPortraitWarmthPair}"));
            if (null != softPortraitWarmth) softPortraitWarmth.setControlVisible(8);


            HncParameterSet shapeSet = getDefaultShapeSet(context);
            HncParameterSet artItemSet = null;
            if (shapeSet.itemExists(40962)) {

                HncParameterSet basicSet = shapeSet.getItemSet(40962);

                if (basicSet.itemExists(40966)) {
                    HncParameterSet shapeSetEffectSet = basicSet.getItemSet(40966);

                    if (shapeSetEffectSet.itemExists(40974)) {
                        HncParameterSet setShapeEffectItemSet = shapeSetEffectSet.getItemSet(40974);

                        if (setShapeEffectItemSet.itemExists(40969)) {
                            artItemSet = setShapeEffectItemSet.getItemSet(40969);
                        }
                    }
                }

            }

            int chkNoID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_LIST_CONTROL_HEAD_1}");
            if (chkNoID == control.getViewId()) {
                Button noSet = (Button) control;
                // The button is made a toggle before its checked state is set. It is checked
                // exactly when no art effect set exists.
                if (false == noSet.getToggle()) {
                    noSet.setToggle(true);
                }
                // The parameter pairs were already reset above, so when this returns on a missing
                // effect, every pair stays at 8.
                noSet.setChecked(null == artItemSet);
                if (null == artItemSet) return;
                if (false == artItemSet.itemExists(40961)) return;
                // Each effect switches on only its own pairs: 3 blur radius, 12 transparency and
                // sketch size, and 13 transparency and both soft portrait values.
                switch (artItemSet.getInt(40961)) {
                    case 3:
                        if (null != blueRadius) blueRadius.setControlVisible(0);
                        break;
                    case 12:
                        if (null != artTransparency)
                            artTransparency.setControlVisible(0);
                        if (null != sketchSketch) sketchSketch.setControlVisible(0);
                        break;
                    case 13:
                        if (null != artTransparency)
                            artTransparency.setControlVisible(0);
                        if (null != softPortraitSoftness)
                            softPortraitSoftness.setControlVisible(0);
                        if (null != softPortraitWarmth)
                            softPortraitWarmth.setControlVisible(0);
                        break;
                    default:
                        break;
                }
            }

            int chkID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_ArtEffectCombo}");
            if (chkID == control.getViewId()) {
                ListCombo artEffectListCombo = (ListCombo) control;
                // Row 0 is set before the early returns, so a missing art set or effect type
                // leaves the combo on row 0.
                artEffectListCombo.setSelectedIndex(0);

                if (null == artItemSet) return;
                if (false == artItemSet.itemExists(40961)) return;
                int index = -1;
                switch (artItemSet.getInt(40961)) {
                    // Effects without an entry in the combo leave no selection
                    case 0:
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        break;
                    case 3:
                        index = 1;
                        if (null != blueRadius) blueRadius.setControlVisible(0);
                        break;
                    case 12:
                        index = 2;
                        if (null != artTransparency)
                            artTransparency.setControlVisible(0);
                        if (null != sketchSketch) sketchSketch.setControlVisible(0);
                        break;
                    case 13:
                        index = 3;
                        if (null != artTransparency)
                            artTransparency.setControlVisible(0);
                        if (null != softPortraitSoftness)
                            softPortraitSoftness.setControlVisible(0);
                        if (null != softPortraitWarmth)
                            softPortraitWarmth.setControlVisible(0);
                        break;
                    // Values outside 0 to 13 fall back to row 0, the same row as no art effect.
                    // Values 0 to 11, other than 3, stay at -1.
                    default:
                        index = 0;
                        break;
                }
                // Combo rows 1 to 3 match list rows 1 to 3 in ArtEffectListUpdater for effects 3,
                // 12 and 13.
                artEffectListCombo.setSelectedIndex(index);
            }

        }
    }

	/**
	 * The picture updaters all walk the same chain of sets and differ only in the last key: 40972
	 * here, 40971 for saturation, 40970 for sharpen/soften and 40967 for brightness/contrast.
	 */
	public class ColorTemperatureUpdater extends HslIsEnabled {
		
		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			
			if (mContext == null) {
				return;
			}
			HncParameterSet defaultSet = getDefaultShapeSet(mContext);
			int cid = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_ColorTemperature}");
			
			HncParameterSet pGroupEffect = null;
			HncParameterSet item = null;
			HncParameterSet pictureSet = null;
			HncParameterSet colorPage = null;
			
			// walk down the nested property sets to the picture effect item
			if (defaultSet.itemExists(40962)) {
				pGroupEffect = defaultSet.getItemSet(40962);
				if (pGroupEffect.itemExists(40966)) {
					pictureSet = pGroupEffect.getItemSet(40966);
					if (pictureSet.itemExists(40974)) {
						item = pictureSet.getItemSet(40974);
						if (item.itemExists(40972)) {
							colorPage = item.getItemSet(40972);
						}
					}
				}
			}
			// Only the control with this id is updated; other controls are left as they are.
			if (cid == ctrl.getViewId()) {
				Spin spinCtrl = ((Spin) ctrl);
				
				// If any level of the chain is missing, colorPage stays null and the spin keeps
				// its value.
				if (colorPage == null) {
					return;
				}
				if (colorPage.itemExists(40961)) {
					// Unlike the other spins, this value is read as an int and shown without
					// scaling.
					spinCtrl.setCur(colorPage.getInt(40961));
				}
				return;
			}
		}
	}
	
	public class SaturationUpdater extends HslIsEnabled {
		
		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet defaultSet = getDefaultShapeSet(mContext);
			int cid = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_Saturation}");
			
			HncParameterSet pGroupEffect = null;
			HncParameterSet item = null;
			HncParameterSet pictureSet = null;
			HncParameterSet colorPage = null;
			
			if (defaultSet.itemExists(40962)) {
				pGroupEffect = defaultSet.getItemSet(40962);
				if (pGroupEffect.itemExists(40966)) {
					pictureSet = pGroupEffect.getItemSet(40966);
					if (pictureSet.itemExists(40974)) {
						item = pictureSet.getItemSet(40974);
						if (item.itemExists(40971)) {
							colorPage = item.getItemSet(40971);
						}
					}
				}
			}
			
			if (cid == ctrl.getViewId()) {
				Spin spinCtrl = ((Spin) ctrl);
				
				if (colorPage == null) {
					return;
				}
				if (colorPage.itemExists(40961)) {
					// The stored fraction is shown scaled by 100, so 0.5 shows as 50.
					float sat = colorPage.getFloat(40961) * 100;
					
					spinCtrl.setCur(sat);
				}
				return;
			}
		}
	}

	public class SharpenSoftenUpdater extends HslIsEnabled {
		
		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet defaultSet = getDefaultShapeSet(mContext);
			int cid = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_SharpenSoften}");
			
			HncParameterSet pGroupEffect = null;
			HncParameterSet item = null;
			HncParameterSet pictureSet = null;
			HncParameterSet colorPage = null;
			
			if (defaultSet.itemExists(40962)) {
				pGroupEffect = defaultSet.getItemSet(40962);
				if (pGroupEffect.itemExists(40966)) {
					pictureSet = pGroupEffect.getItemSet(40966);
					if (pictureSet.itemExists(40974)) {
						item = pictureSet.getItemSet(40974);
						if (item.itemExists(40970)) {
							colorPage = item.getItemSet(40970);
						}
					}
				}
			}
			
			if (cid == ctrl.getViewId()) {
				Spin spinCtrl = ((Spin) ctrl);
				
				if (colorPage == null) {
					return;
				}
				if (colorPage.itemExists(40961)) {
					float sharp = colorPage.getFloat(40961) * 100;
					
					spinCtrl.setCur(sharp);
				}
				return;
			}
		}
	}
	
	public class ImageEffectUpdater extends HslIsEnabled {
		
		@Override
		public void updateUI(IControl ctrl) {			
			Context mContext = ctrl.getViewContext();
			if (mContext == null) {
				return;
			}
			// The control's context must be an HShow; any other context makes this cast throw
			// ClassCastException.
			HShow hwp = (HShow) mContext;
			HncParameterSet defaultSet = getDefaultShapeSet(mContext);

			int slider_brightness_id = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BrightnessSlider}");
			int slider_contrast_id = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_ContrastSlider}");
			int spin_brightness_id = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_Brightness}");
			int spin_contrast_id = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_Contrast}");
			
			HncParameterSet pGroupEffect = null;
			HncParameterSet item = null;
			HncParameterSet pictureSet = null;
			HncParameterSet colorPage = null;
			
			if (defaultSet.itemExists(40962)) {
				pGroupEffect = defaultSet.getItemSet(40962);
				if (pGroupEffect.itemExists(40966)) {
					pictureSet = pGroupEffect.getItemSet(40966);
					if (pictureSet.itemExists(40974)) {
						item = pictureSet.getItemSet(40974);
						if (item.itemExists(40967)) {
							colorPage = item.getItemSet(40967);
						}
					}
				}
			}

			// Returning here also skips the Grayscale, BlackWhite and Sepia buttons further down,
			// so those keep their old checked state whenever the effect set is missing.
			if (colorPage == null) {
				return;
			}
			if (slider_brightness_id == ctrl.getViewId()) {	//Brightness Slider control
				Slider spinCtrl = ((Slider) ctrl);
				if (colorPage.itemExists(40961)) {
					// The slider shows the stored value times 100 plus 100, while the spin below
					// shows it without the offset. A stored 0.25 gives slider 125 and spin 25, and
					// a stored -1.0 gives slider 0.
					float vBright = colorPage.getFloat(40961) * 100 + 100;
					spinCtrl.setCur(Math.round(vBright));
				}
				return;
			}

			else if (slider_contrast_id == ctrl.getViewId()) {	//Contrast Slider control
				Slider spinCtrl = ((Slider) ctrl);

				if (colorPage.itemExists(40962)) {
					float vCont = colorPage.getFloat(40962) * 100 + 100;
					spinCtrl.setCur(Math.round(vCont));
				}
				return;
			}
			else if (spin_brightness_id == ctrl.getViewId()) {	//Brightness Spin control
				Spin spinCtrl = ((Spin) ctrl);
				
				if (colorPage.itemExists(40961)) {
					float vBright = colorPage.getFloat(40961) * 100;
					spinCtrl.setCur(Math.round(vBright));
				}
				return;
			}
			else if (spin_contrast_id == ctrl.getViewId()) {	//Contrast Spin control
				Spin spinCtrl = ((Spin) ctrl);

				if (colorPage.itemExists(40962)) {
					float vCont = colorPage.getFloat(40962) * 100;
					spinCtrl.setCur(Math.round(vCont));
				}
				return;
			}

			// These three buttons each compare the same picture effect index with 0, 1 and 2, so
			// at most one of them is ever checked.
			int iGrayscale = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_Grayscale}");
			int iBlackWhite = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BlackWhite}");
			int iSepia = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_Sepia}");
			
			if (iGrayscale == ctrl.getViewId()) {
				Button btnCtrl = (Button) ctrl;

				if (hwp.getPictureEffectIndex(45528) == 0) {
					btnCtrl.setChecked(true);
				}
				else {
					btnCtrl.setChecked(false);
				}
			}
			if (iBlackWhite == ctrl.getViewId()) {
				Button btnCtrl = (Button) ctrl;

				if (hwp.getPictureEffectIndex(45528) == 1) {
					btnCtrl.setChecked(true);
				}
				else {
					btnCtrl.setChecked(false);
				}
			}
			if (iSepia == ctrl.getViewId()) {
				Button btnCtrl = (Button) ctrl;

				if (hwp.getPictureEffectIndex(45528) == 2) {
					btnCtrl.setChecked(true);
				}
				else {
					btnCtrl.setChecked(false);
				}
			}
		}
	}

	public class WsNoImageEffectUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			boolean bEnable = true;

			HncParameterSet defaultSet = getDefaultShapeSet(mContext);

			HncParameterSet pGroupFill = null;
			HncParameterSet pFillRaw = null;
			HncParameterSet pGroupEffect = null;

			if (defaultSet.itemExists(40962)) {
				pGroupFill = defaultSet.getItemSet(40962);
				if (pGroupFill.itemExists(40966)) {
					pFillRaw = pGroupFill.getItemSet(40966);
					// Returns without touching the control when the innermost set is missing, so
					// the control keeps whatever state it had.
					if (!pFillRaw.itemExists(40974)) {
						return;
					}
					pGroupEffect = pFillRaw.getItemSet(40974);
					// Any stored value above 1 forces the Check to state 2 or the Button to
					// unchecked.
					if (pGroupEffect.getUInt(40961) > 1) {
						bEnable = false;
					}
				}
			}

			// The control state is forced first and then read back, so the image effects page
			// follows the forced state rather than a stale one.
			if (ctrl instanceof Check) {
				
				Check ck = (Check) ctrl;
				if(bEnable == false) {
					ck.setControlChecked(2);
				}

				// The page is turned on for every Check state except 1.
				if(ck.getControlChecked() != 1) {
					UpdateUtil.OnOffImageEffectsPage(ck.getViewContext(), true);
				}
				else { 
					UpdateUtil.OnOffImageEffectsPage(ck.getViewContext(), false);
				}
			}
			else if (ctrl instanceof Button) {
				Button bt = (Button) ctrl;
				if(bEnable == false) {
					bt.setChecked(false);
				}
				else {
					bt.setChecked(true);
				}

				// For a Button the mapping is the reverse of the Check above: a checked button
				// turns the page off.
				if(bt.getChecked() == true)  {
					UpdateUtil.OnOffImageEffectsPage(bt.getViewContext(), false);
				}
				else {
					UpdateUtil.OnOffImageEffectsPage(bt.getViewContext(), true);
				}
			}
		}
	}
	public class TableBorderListContainerUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int arg) {
			Context mContext = ctrl.getViewContext();
			
			if (mContext == null) {
				return;
			}
			
			HShow hwp = (HShow) mContext;
			
			// Visible only when exactly one table is selected, and removed from layout (GONE)
			// otherwise.
			if (hwp.isSelectedOneTable()) {
				ctrl.setControlVisible(View.VISIBLE);
			}
			else {
				ctrl.setControlVisible(View.GONE);
			}
		}
	}
	
	public class OutlinePropertyListContainerUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int arg) {
			Context mContext = ctrl.getViewContext();
			
			if (mContext == null) {
				return;
			}
			
			HShow hwp = (HShow) mContext;
			
			// OLE selection disables the container but does not hide it. Visibility depends only
			// on the table check below.
			if (hwp.isSelectedOLEs()) {
				ctrl.setControlEnabled(false);
			}
			else {
				ctrl.setControlEnabled(true);
			}
			// This container is shown exactly when the table border container is hidden, so the
			// two swap places.
			if (hwp.isSelectedOneTable()) {
				ctrl.setControlVisible(View.GONE);
			}
			else {
				ctrl.setControlVisible(View.VISIBLE);
			}
		}
	}
	
	public class OutlineColorListUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			
			if (mContext == null) {
				return;
			}
			
			HncParameterSet pObject, pDefaultShape, pLine;
			HShow hwp = (HShow) mContext;
			
			// A single selected table disables the picker and returns before the palette is
			// assigned.
			if (hwp.isSelectedOneTable()) {
				ctrl.setControlEnabled(false);
				return;
			}
			
			ColorPickerCtrl colorCtrl = (ColorPickerCtrl) ctrl;
			colorCtrl.setColorPalette(new HShowColorPalette(hwp));
			pDefaultShape = getDefaultShapeSet(mContext);
			
			if (pDefaultShape.itemExists(40963)) {
				pObject = pDefaultShape.getItemSet(40963);
				
				if (pObject == null) {
					colorCtrl.setEmptyColor();
					return;
				}
				
				if (pObject.itemExists(40971)) {
					pLine = pObject.getItemSet(40971);
					
					if (pLine == null) {
						colorCtrl.setEmptyColor();
						return;
					}
					
					// Type 1 shows the line color and type 0 shows empty. Any other type leaves
					// the picker's current color unchanged.
					if (pLine.getUInt(40962) == 1) {
						pObject = pLine.getItemSet(40963);
						
						if (pObject.itemExists(40962)) {
							// The engine's render color for the handle is converted before it
							// reaches the picker.
							long uiColor = hwp.getRenderColor(pObject.getItemSet(40962).handle);
							int coloR = UpdateUtil.convertColor(uiColor);
							colorCtrl.setColor(coloR);
						}
					}
					else if (pLine.getUInt(40962) == 0) {
						colorCtrl.setEmptyColor();
					}
				}
			}
			else {
				colorCtrl.setEmptyColor();
			}
		}
	}
	
	public class ImageRotateWithShapeUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
		
			if (mContext == null) {
				return;
			}
			
			HncParameterSet defaultSet = getDefaultShapeSet(mContext);
			HncParameterSet item = null;
			HncParameterSet pictureSet = null;
			Check cCtrl = (Check) ctrl;
			
			try {
				item = defaultSet.getItemSet(40962);
				// Any value other than 3 unchecks and disables the box. Nothing in this method
				// re-enables it.
				if (item.getUInt(40962) != 3) {
					cCtrl.setControlChecked(2);
					cCtrl.setControlEnabled(false);
					return;
				}
				
				pictureSet = item.getItemSet(40966);
				
				long valueRotateWithShape = pictureSet.getUInt(40973);
				// State 1 is shown only for a stored value of exactly 1; every other value gives
				// 2.
				if(valueRotateWithShape == 1) {
					cCtrl.setControlChecked(1);
				}
				else {
					cCtrl.setControlChecked(2);
				}
			}
			catch (Exception e) {
				cCtrl.setControlChecked(2);
				cCtrl.setControlEnabled(false);
			}
		}
	}
	
	public class ImageTileModeUpdater extends HslIsEnabled{
		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
		
			if (mContext == null) {
				return;
			}
			
			HncParameterSet defaultSet = getDefaultShapeSet(mContext);
			HncParameterSet item = null;
			HncParameterSet pictureSet = null;
			Check cCtrl = (Check) ctrl;
			
			try {
				item = defaultSet.getItemSet(40962);
				
				if (item.getUInt(40962) != 3) {
					cCtrl.setControlChecked(2);
					cCtrl.setControlEnabled(false);
					return;
				}
				
				pictureSet = item.getItemSet(40966);
				
				long valueRotateWithShape = pictureSet.getUInt(40966);
				// The mapping here is inverted: a stored 0 gives state 1, and any other value
				// gives 2.
				if(valueRotateWithShape == 0) {
					cCtrl.setControlChecked(1);
				}
				else {
					cCtrl.setControlChecked(2);
				}
			}
			catch (Exception e) {
				cCtrl.setControlChecked(2);
				cCtrl.setControlEnabled(false);
			}
		}
	}
	
	public class GradientColorListUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			
			if (mContext == null) {
				return;
			}
			
			HShow hwp = (HShow) mContext;
			ColorPickerCtrl colorCtrl = (ColorPickerCtrl) ctrl;
			colorCtrl.setColorPalette(new HShowColorPalette(hwp));
			
			// Only the palette is set here; the selected color is not changed.
			ctrl.invalidateView();
		}
	}
	
	public class WsGradientAngleUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			
			if (mContext == null) {
				return;
			}
			
			HncParameterSet pDefaultShape = getDefaultShapeSet(mContext);
			Spin spinCtrl = (Spin) ctrl;
			
			if (pDefaultShape.itemExists(40962)) {
				HncParameterSet pFillObject = pDefaultShape.getItemSet(40962);
				if (pFillObject == null) {
					return;
				}
				
				// The angle is shown only when the outer value is 2 and the nested set exists.
				// Otherwise the spin is left as it was.
				if (pFillObject.getUInt(40962) == 2 && pFillObject.itemExists(40964)) {
					
					HncParameterSet pFillGradient = pFillObject.getItemSet(40964);
					
					if (pFillGradient.itemExists(40961)) {
						
						// The angle can be edited only when this value is 0. Otherwise the spin is
						// disabled but keeps its last angle.
						if (pFillGradient.getUInt(40961) == 0) {
							float fAngle = pFillGradient.getFloat(40962);
							spinCtrl.setEnabled(true);
							spinCtrl.setCur(fAngle);
						}
						else {
							spinCtrl.setEnabled(false);
						}
						// This redraw runs only when the inner value exists.
						ctrl.invalidateView();
					}
				}
			}
		}
	}
	
	public class WsTextEffectNeonSizeUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet pTextObj = null, pGlowObject = null;

			Spin spinSize = (Spin) ctrl;
			// The spin is reset to 0 before any lookup, so every early return below leaves it at
			// 0.
			spinSize.setCur(0.0);

			Workspace workspace = getWorkspace(mContext);
			// This guards only the first step. The rest of the chain is looked up by string ids at
			// every call.
			if (workspace == null) {
				return;
			}
			
			Panel panel = (Panel) workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_Shape_WS_Drawing_Panel}"));
			ListContainer container = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Effect}"));

			ListCombo NeonCombo = (ListCombo) container.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextEffectNeonCombo}"));

			// Index 0 of the neon combo disables the spin and leaves it at the 0 set above.
			if (NeonCombo.getSelectedIndex() == 0) {
				spinSize.setControlEnabled(false);
			} else {
				spinSize.setControlEnabled(true);

				HncParameterSet pDefaultText = getDefaultTextSet(mContext);
				try {
					pTextObj = (HncParameterSet) pDefaultText.getItemSet(40964);
					pGlowObject = (HncParameterSet) pTextObj.getItemSet(40972);
				}
				catch (Exception e) {
					return;
				}
				if (pGlowObject == null) {
					return;
				}
				float glowRadius = pGlowObject.getFloat(40963);
				// EMU to points
				spinSize.setCur(glowRadius / 12700.0F);
			}
		}
	}
	
	public class WsTextEffectNeonCommandUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet pTextObj = null, pGlowObject = null;

			Spin spinCtrl = (Spin) ctrl;
			spinCtrl.setCur(0.0);

			Workspace workspace = getWorkspace(mContext);
			if (workspace == null) {
				return;
			}
			
			Panel panel = (Panel) workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_Shape_WS_Drawing_Panel}"));
			ListContainer container = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Effect}"));

			ListCombo NeonCombo = (ListCombo) container.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextEffectNeonCombo}"));

			if (NeonCombo.getSelectedIndex() == 0) {
				spinCtrl.setControlEnabled(false);
			} 
			else {
				spinCtrl.setControlEnabled(true);
				HncParameterSet pDefaultText = getDefaultTextSet(mContext);
				try {
					pTextObj = (HncParameterSet) pDefaultText.getItemSet(40964);
					pGlowObject = (HncParameterSet) pTextObj.getItemSet(40972);
				}
				catch (Exception e) {
				}
				// pGlowObject is still null here if the lookup above threw, because the catch
				// block swallows the exception.
				if (pGlowObject == null) {
					return;
				}
	
				int nAlphaCid = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextEffectNeonAlpha}");
				int nSizeCid = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextEffectNeonSize}");
	
				// One updater serves both the alpha and the size spin, told apart by view id.
				// Spins matching neither id keep the 0 set above.
				if (spinCtrl.getViewId() == nAlphaCid) {	//alpha
					// The stored fraction is shown as a rounded percentage, so 0.6 shows as 60.
					int nAlpha = Math.round(pGlowObject.getFloat(40962) * 100);
					spinCtrl.setCur(nAlpha);
				}
				else if (spinCtrl.getViewId() == nSizeCid) {	//Size
					float glowRadius = pGlowObject.getFloat(40963);
					// EMU to points
					spinCtrl.setCur(glowRadius / 12700.0F);
				}
			}
		}
	}
	
	
	public class WsTextEffectNeonColorListUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			if (mContext == null) {
				return;
			}
			
			HShow hwp = (HShow) mContext;
			ColorPickerCtrl colorCtrl = (ColorPickerCtrl) ctrl;

			HncParameterSet pDefaultText = getDefaultTextSet(mContext);

			HncParameterSet pTextObj, pGlowObject, pGlowColor;
			// Any exception on the way to the glow color leaves the picker's color unchanged.
			try {
				pTextObj = (HncParameterSet) pDefaultText.getItemSet(40964);
				pGlowObject = (HncParameterSet) pTextObj.getItemSet(40972);
				pGlowColor = (HncParameterSet) pGlowObject.getItemSet(40961);
			
				long uiColor = hwp.getRenderColor(pGlowColor.handle);
				int coloR = UpdateUtil.convertColor(uiColor);
				colorCtrl.setColor(coloR);
			}
			catch (Exception e) {
				return;
			}
		}
	}
	
	public class WsTextEffectNeonColorButtonUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			
			Context mContext = ctrl.getViewContext();
			if (mContext == null) {
				return;
			}
			HShow hwp = (HShow) mContext;
			ColorButton colorCtrl = (ColorButton) ctrl;
			Workspace workspace = getWorkspace(mContext);
			if (workspace == null) {
				return;
			}
			
			Panel panel = (Panel) workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_Shape_WS_Drawing_Panel}"));
			ListContainer container = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Effect}"));

			ListCombo NeonCombo = (ListCombo) container.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextEffectNeonCombo}"));

			// With index 0 the button is disabled and its color is not read, so it keeps its
			// previous color.
			if (NeonCombo.getSelectedIndex() == 0) {
				colorCtrl.setControlEnabled(false);
				return;
			}
			else {
				colorCtrl.setControlEnabled(true);
			}
			
			HncParameterSet pDefaultText = getDefaultTextSet(mContext);
			HncParameterSet pTextObj, pGlowObject, pGlowColor;
			try {
				pTextObj = (HncParameterSet) pDefaultText.getItemSet(40964);
				pGlowObject = (HncParameterSet) pTextObj.getItemSet(40972);
				pGlowColor = (HncParameterSet) pGlowObject.getItemSet(40961);
			
				long uiColor = hwp.getRenderColor(pGlowColor.handle);
				int coloR = UpdateUtil.convertColor(uiColor);
				colorCtrl.setColor(coloR);
			}
			catch (Exception e) {
				return;
			}
		}
	}

	public class WsTextEffectNeonListUpdater implements IUpdater {
		@Override
		public void updateView(final IControl control, int nParam) {
			com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List) control;
			if (list == null) {
				return;
			}
			Context context = control.getViewContext();
			if (context == null) return;
			HShow activity = (HShow) context;

			// The list is rebuilt only when it is empty or when nParam is 6. Otherwise the
			// existing tiles are kept and only the selection is refreshed.
			if ((list.getCount() == 0) || (nParam == 6) || (nParam == 0 && list.getCount() == 0)) {
				initList(list);
			}

			int index = activity.getTextEffectUIIndex(45689);
			list.setSelectedIndex(index);

			for (int i = 0; i < list.getCount(); i++) {
				com.lordedor.androidpc.common.control.widget.List.IListItem item = list.getListItem(i);
				if (item == null) {
					continue;
				}

				item.getOwnerDraw();
			}
		}

		private void initList(com.lordedor.androidpc.common.control.widget.List list) {
			Context context = list.getViewContext();
			if (context == null) return;
			HShow activity = (HShow) context;

			// Old tiles are removed before the 18 new ones are added, so a rebuild never
			// duplicates entries.
			list.removeItemAll();

			ISkin skin = list.getSkin();
			// Item size is scaled by the skin's bitmap percentage. For example, 150 percent and a
			// base size of 40 give 60-pixel tiles.
			float fRatio = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100.0f;
			int width = (int) (fRatio * skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize));
			int height = (int) (fRatio * skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize));
			String neonCaptions = activity.getResources().getString(R.string.IDS_EffectNeons);
			String[] token = null;

			if (neonCaptions != null) {
				token = neonCaptions.split("\n");
			}

			// Six columns for 18 tiles give three rows.
			list.setColNum(6);
			list.setItemDefaultWidth(width);				//아이템 Width 설정
			list.setItemDefaultHeight(height);			//아이템 Height 설정


			// The render density passed to the tile drawing is half the display density.
			float dpi = DisplayUtil.getDensity() / 2;
			for (int i = 0; i < 18; i++) {
				Label item = new Label(context, list.getSkin());
				item.setContainerType(Attribute.ContainerType.List);
				item.setControlWidth(width);
				item.setControlHeight(height);
				// 배경에 이미지를 넣을 경우
				int index = i;
				// Each tile gets its own ARGB_8888 bitmap, which is filled by the activity and
				// kept by its owner draw for painting.
				Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				activity.getShapeGlowTileImage(bitmap, index, width, height, dpi);
				WsTextEffectNeonListItemDraw ownerdraw = new WsTextEffectNeonListItemDraw();
				ownerdraw.SetBitmap(bitmap);
				item.setOwnerDraw(ownerdraw);
				list.addItem(item);
				// Tooltips come from the newline-separated resource string in tile order. Tiles
				// beyond the last token get no tooltip.
				if (i < token.length && token[i] != null) {
					list.getListItem(i).setToolTipText(token[i]);
				}
			}


		}

		/**
		 * Paints one neon tile from the bitmap handed over in SetBitmap.
		 */
		public class WsTextEffectNeonListItemDraw implements IOwnerDraw {
			private boolean checked = false;
			Bitmap m_bitmap = null;

			public boolean getChecked() {
				return this.checked;
			}

			public void setChecked(boolean input) {
				this.checked = input;
			}

			@Override
			public void paint(final IControl control, Canvas canvas) {
				Label sender = (Label) control;
				if (sender == null) return;

				Paint paint = new Paint();

				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);

				// The rectangle comes from a shared pool and must be released after drawing, or
				// the pool is not given it back.
				Rect bounds = RectObjectPool.getRect(0, 0, sender.getWidth(), sender.getHeight());

				if (m_bitmap != null) {
					Point loc = AlignUtil.align(bounds, m_bitmap.getWidth(), m_bitmap.getHeight(), 1, 1);
					canvas.drawBitmap(m_bitmap, loc.getX(), loc.getY(), null);
				} else {
					// Without a bitmap, the whole item is filled using the default Paint color.
					canvas.drawRect(bounds, paint);
				}

				RectObjectPool.releaseRect(bounds);
			}

			/**
			 * This is private, but the enclosing updater can still call it because Java allows
			 * access to private members across nested classes of one top-level class.
			 */
			private Bitmap SetBitmap(Bitmap bitmap) {
				m_bitmap = bitmap;

				return bitmap;
			}
		}
	}

	public class WsTextEffectNeonComboUpdater extends HslIsEnabled {
		@Override
		public void updateUI(final IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HShow activity = (HShow) context;

			ListCombo item = (ListCombo) control;
			item.setUnselectAll();

			// A flag value of zero or below means the effect is off, so row 0 is shown whatever
			// type is stored.
			if (activity.getTextEffectUIIndex(45698) <= 0) {
				item.setSelectedIndex(0);
				return;
			}
			int nType = activity.getTextEffectUIIndex(45689);
			// An out-of-range type returns with nothing selected, because the selection was
			// already cleared above.
			if (nType < 0 || nType >= item.getCountOfList())
				return;
			// Combo entry 0 is the "off" entry, so stored type n shows at row n + 1. For example,
			// type 2 selects row 3.
			item.setSelectedIndex(nType + 1);
		}
	}

	public class WsTextEffectReflectionCommandUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			Spin item = (Spin) control;
			// Reset to 0 first, so every early return below leaves the spin at zero rather than
			// showing the previous selection's value.
			item.setCur(0);

			Workspace workspace = ShapeWSActor.this.getWorkspace(context);
			if(null == workspace){
				return;
			}
			ListCombo selectCombo = (ListCombo) ((ListContainer)((Panel) workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}")))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}")))
					.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectReflectionCombo}"));
			// With the effect combo on its first entry, the effect is off and the value spins are
			// disabled.
			if ( selectCombo.getSelectedIndex() == 0) {
				item.setControlEnabled(false);
				return;
			} else
				item.setControlEnabled(true);
			HncParameterSet tsLatestUserProps = ShapeWSActor.this.getDefaultTextSet(context);
			HncParameterSet textPropRef;
			// A missing set anywhere along this chain ends the update through the catch. The spin
			// is left at 0 in that case.
			try {
				textPropRef = tsLatestUserProps.getItemSet(40964).getItemSet(40974);
				if (textPropRef == null) {
					return;
				}
			} catch (Exception e) {
				return;
			}

			int id1 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectReflectionSize}");
			int id2 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectReflectionDistance}");

			if (item.getViewId() == id1) {	//크기
				// The fraction is shown as a rounded percentage. For example, 0.456 shows as 46.
				item.setCur(Math.round(textPropRef.getFloat(40973) * 100));
				// The size spin stays disabled while item 40972 is below 0.9, but its value is
				// still shown.
				if(textPropRef.getFloat(40972) < 0.9f) {
					item.setControlEnabled(false);
					return;
				}
				else
					item.setControlEnabled(true);
			} else if (item.getViewId() == id2) {	//거리
				// The stored distance is divided by 12700 for display. For example, 254000 shows
				// as 20.
				item.setCur(textPropRef.getFloat(40964) / 12700);
            }
		}
	}

	public class WsTextEffectReflectionListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List) control;
			if (list == null) {
				return;
			}
			Context context = control.getViewContext();
			if (context == null) return;
			HShow activity = (HShow) context;

			int index = activity.getTextEffectUIIndex(45688);
			// Unlike the reflection combo, the list has no off entry, so the stored index is used
			// without the +1 shift.
			list.setSelectedIndex(index);
		}
	}

	public class WsTextEffectReflectionComboUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HShow activity = (HShow) context;

			ListCombo item = (ListCombo) control;
			item.setUnselectAll();

			if (activity.getTextEffectUIIndex(45697) <= 0) {
				item.setSelectedIndex(0);
				return;
			}
			int nType = activity.getTextEffectUIIndex(45688);
			if (nType < 0 || nType >= item.getCountOfList())
				return;
			item.setSelectedIndex(nType + 1);
		}
	}

	public class WsTextEffectShadowCommandUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			Spin item = (Spin) control;
			item.setCur(0);

			Workspace workspace = ShapeWSActor.this.getWorkspace(context);
			if(null == workspace){
				return;
			}
			ListCombo selectCombo = (ListCombo) ((ListContainer)((Panel) workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}")))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}")))
					.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowCombo}"));
			if ( selectCombo.getSelectedIndex() == 0) {
				item.setControlEnabled(false);
				return;
			}

			HncParameterSet tsLatestUserProps = ShapeWSActor.this.getDefaultTextSet(context);
			HncParameterSet textPropRef;
			try {
				textPropRef = tsLatestUserProps.getItemSet(40964).getItemSet(40971);
				if (textPropRef == null) {
					return;
				}
			} catch (Exception e) {
				return;
			}

			int id1 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowTransparency}");
			int id2 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowBlur}");
			int id3 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowSize}");
			int id4 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowSkew}");
			int id5 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowDistance}");
			int id6 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowAngle}");

			if (item.getViewId() == id1) {	//투명성
				// The transparency fraction is shown as a rounded percentage. For example, 0.3
				// shows as 30.
				item.setCur(Math.round(textPropRef.getFloat(40962) * 100));
			} else if (item.getViewId() == id2) {	//흐림 정도
				// Blur and distance share the divide by 12700. For example, 63500 shows as 5.
				item.setCur(textPropRef.getFloat(40964) / 12700);
			} else if (item.getViewId() == id3) {	//크기
				// Size and skew are disabled when item 40961 equals 1. Their values are still
				// written in either case.
				if (textPropRef.getUInt(40961) == 1)
					item.setControlEnabled(false);
				else
					item.setControlEnabled(true);
				
				// Unlike transparency, this product is passed without rounding. For example, 0.85
				// becomes 85.0.
				item.setCur(textPropRef.getFloat(40971) * 100);
			} else if (item.getViewId() == id4) {	//원근감
				if (textPropRef.getUInt(40961) == 1)
					item.setControlEnabled(false);
				else
					item.setControlEnabled(true);
				
				item.setCur(textPropRef.getFloat(40968));
			} else if (item.getViewId() == id5) {	//거리
				item.setCur(textPropRef.getFloat(40966) / 12700);
			} else if (item.getViewId() == id6) {	//각도
				item.setCur(textPropRef.getFloat(40965));

			}
		}
	}

	public class WsTextEffectShadowColorListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HShow activity = (HShow) context;

			ColorPickerCtrl item = (ColorPickerCtrl) control;
			HncParameterSet tsLatestUserProps = ShapeWSActor.this.getDefaultTextSet(context);
			HncParameterSet textPropShadow;
			try {
				textPropShadow = tsLatestUserProps.getItemSet(40964).getItemSet(40971);
				// Any missing set or failed color lookup is swallowed, and the picker keeps its
				// previous color.
				long r = activity.getRenderColor(textPropShadow.getItemSet(40963).handle);
				item.setColor(UpdateUtil.convertColor(r));
			} catch (Exception e) {
			}
		}
	}

	public class WsTextEffectShadowColorButtonUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HShow activity = (HShow) context;

			ColorButton item = (ColorButton) control;
			Workspace workspace = ShapeWSActor.this.getWorkspace(context);
			if(null == workspace){
				return;
			}
			ListCombo selectCombo = (ListCombo) ((ListContainer)((Panel) workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}")))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}")))
					.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowCombo}"));
			
			// The color button follows the shadow combo. It is disabled while the shadow is off
			// and re-enabled otherwise, before the color is read.
			if ( selectCombo.getSelectedIndex() == 0) {
				item.setControlEnabled(false);
				return;
			} else item.setControlEnabled(true);
			HncParameterSet tsLatestUserProps = ShapeWSActor.this.getDefaultTextSet(context);
			HncParameterSet textPropShadow;
			try {
				textPropShadow = tsLatestUserProps.getItemSet(40964).getItemSet(40971);
				long r = activity.getRenderColor(textPropShadow.getItemSet(40963).handle);
				item.setColor(UpdateUtil.convertColor(r));
			} catch (Exception e) {
			}
		}
	}

	public class WsTextEffectShadowListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List) control;
			if (list == null) {
				return;
			}
			// A control without a view id cannot match any of the three shadow lists, so the
			// update is skipped.
			if(-1 == control.getViewId()){
				return;
			}
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			HShow activity = (HShow) context;

			// The selection is cleared first, so a control matching none of the three ids ends
			// with nothing selected.
			list.setUnselectAll();
			int id1 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectOuterShadow}");
			int id2 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectInnerShadow}");
			int id3 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectPerspectiveShadow}");

			if (control.getViewId() == id1) {
				// Outer and inner shadow lists take the stored index as-is, with no off entry to
				// skip.
				list.setSelectedIndex(activity.getTextEffectUIIndex(45684));
			} else if (control.getViewId() == id2) {
				list.setSelectedIndex(activity.getTextEffectUIIndex(45685));
			} else if (control.getViewId() == id3) {

				int index = activity.getTextEffectUIIndex(45686);	//원근감 변형

				// the perspective list shows these entries in a different order
				switch (index) {
					case(4):
						index = 2;
						break;
					case(2):
						index = 3;
						break;
					case(3):
						index = 4;
						break;
				}

				list.setSelectedIndex(index);
			}
		}
	}

	public class WsTextEffectShadowComboUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null) return;

			HShow activity = (HShow) context;

			ListCombo item = (ListCombo) control;
			item.setUnselectAll();

			if (activity.getTextEffectUIIndex(45696) <= 0) {
				item.setSelectedIndex(0);
				return;
			}
			int nType = activity.getTextEffectUIIndex(45684);
			if (nType < 0 || nType >= item.getCountOfList())
				return;
			item.setSelectedIndex(nType + 1);
		}
	}

	public class WsTextOutlinePenJoinUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null) return;

			HncParameterSet tsLatestUserProps = ShapeWSActor.this.getDefaultTextSet(context);
			Button windowIns = (Button) control;

			Workspace workspace = ShapeWSActor.this.getWorkspace(context);
			if(null == workspace){
				return;
			}
			ListContainer selectLayer = (ListContainer) ((Panel) workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}")))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Outline}"));

			Button join1 = (Button) selectLayer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenJoin1}"));
			// All three join buttons share this updater, but only the first one does the work. The
			// others return here, so the group is cleared and re-checked once per refresh rather
			// than three times.
			if (join1 != windowIns) {
				return;
			}

			Button join2 = (Button) selectLayer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenJoin2}"));
			Button join3 = (Button) selectLayer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenJoin3}"));

			join1.setChecked(false);
			join2.setChecked(false);
			join3.setChecked(false);

			HncParameterSet textPropPenBorderFmt;
			try {
				// A text set with no pen border or no join item leaves all three buttons
				// unchecked, because they were cleared just above.
				if (!tsLatestUserProps.itemExists(40963)) return;
				textPropPenBorderFmt = tsLatestUserProps.getItemSet(40963);
				if (!textPropPenBorderFmt.itemExists(40965)) return;
				int iPenStyle = textPropPenBorderFmt.getUInt(40965);

				// Stored join styles map to buttons out of order: 0 checks the third button, 1 the
				// first and 2 the second. Any other value leaves all three unchecked.
				switch (iPenStyle) {
					case 0:
						join3.setChecked(true);
						break;
					case 1:
						join1.setChecked(true);
						break;
					case 2:
						join2.setChecked(true);
						break;
					default:
						break;
				}
				// The view is redrawn only after a join value was actually read.
				windowIns.invalidateView();
			} catch (Exception e) {

			}
		}
	}

	public class WsTextOutlinePenCapUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null) return;

			HncParameterSet tsLatestUserProps = ShapeWSActor.this.getDefaultTextSet(context);
			Button windowIns = (Button) control;

			Workspace workspace = ShapeWSActor.this.getWorkspace(context);
			if(null == workspace){
				return;
			}
			ListContainer selectLayer = (ListContainer) ((Panel) workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}")))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Outline}"));

			Button cap1 = (Button) selectLayer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenCap1}"));
			// Only the first cap button refreshes the whole cap group; the second and third return
			// here.
			if (cap1 != windowIns) {
				return;
			}

			Button cap2 = (Button) selectLayer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenCap2}"));
			Button cap3 = (Button) selectLayer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenCap3}"));

			cap1.setChecked(false);
			cap2.setChecked(false);
			cap3.setChecked(false);

			HncParameterSet textPropPenBorderFmt;
			try {
				if (!tsLatestUserProps.itemExists(40963)) return;
				textPropPenBorderFmt = tsLatestUserProps.getItemSet(40963);
				if (!textPropPenBorderFmt.itemExists(40964)) return;
				int penCap = textPropPenBorderFmt.getUInt(40964);

				// Cap styles map in order: 0, 1 and 2 check the first, second and third buttons.
				// Any other value leaves all three cleared.
				switch (penCap) {
					case 0:
						cap1.setChecked(true);
						break;
					case 1:
						cap2.setChecked(true);
						break;
					case 2:
						cap3.setChecked(true);
						break;
				}
			} catch (Exception e) {

			}
		}
	}

	public class WsTextOutlineDashTypeListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context mContext = control.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet pHParaset = getDefaultTextSet(mContext);
			List list = (List) control;
			try {
				// The stored dash type is used directly as the list index. Any failure while
				// reading or selecting falls through to clearing the selection.
				if (pHParaset.itemExists(40963)) {
					HncParameterSet hline = pHParaset.getItemSet(40963);
					if (hline.itemExists(40963)) {
						list.setSelectedIndex(hline.getUInt(40963));
						list.invalidateView();
						return;
					}
				}
			} catch (Exception e) {
			}
			list.setUnselectAll();
			list.invalidateView();
		}
	}

	public class WsTextOutlineDashStyleUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context mContext = control.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet pHParaset = getDefaultTextSet(mContext);
			com.lordedor.androidpc.common.control.widget.Button button = (com.lordedor.androidpc.common.control.widget.Button) control;
			int buttonID = FrameEngine.getInstance().getStringManager().getIdByString(mContext,
					"{IDC_WS_TextOutlineDashTypeList}");
			Workspace workspace = getWorkspace(mContext);
			if (workspace == null) {
				return;
			}

			ListContainer viewTabListContainer = (ListContainer) ((Panel) workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext,
							"{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager()
					.getIdByString(mContext, "{IDC_Shape_WS_Drawing_Panel}"))).findChildViewById(
					FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Outline}"));
			// The dash type list is found so its item bitmaps can be shown on this button.
			List list = (List) viewTabListContainer.findById(buttonID);

			try {
				if (pHParaset.itemExists(40963)) {
					HncParameterSet hline = pHParaset.getItemSet(40963);
					if (hline.itemExists(40963)) {
						// The stored dash type is used as an index into the list items. If it is
						// missing, or the lookup throws, the bitmap of item 0 is shown instead.
						button.setBitmap(list.getListItem(hline.getUInt(40963)).getBitmap());
						button.invalidateView();
						return;
					}
				}
			} catch (Exception e) {
			}
			button.setBitmap(list.getListItem(0).getBitmap());
			button.invalidateView();
		}
	}

	public class WsTextOutlinePenWidthUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context mContext = control.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet pHParaset = getDefaultTextSet(mContext);
			Spin spinPenWidth = (Spin) control;
			try {
				if (pHParaset.itemExists(40963)) {
					HncParameterSet hLineSet = pHParaset.getItemSet(40963);
					if (hLineSet.itemExists(40961)) {
						// The stored width is divided by 12700 before it is shown. For example,
						// 25400 shows as 2.0 and 6350 shows as 0.5.
						spinPenWidth.setCur(hLineSet.getFloat(40961) / 12700);
						spinPenWidth.invalidateView();
						return;
					}
				}
			} catch (Exception e) {
			}
			// Zero is shown when no width is stored or reading it fails.
			spinPenWidth.setCur(0.0);
			spinPenWidth.invalidateView();
		}
	}

	/**
	 * This is the shared base for the add and delete updaters. It finds the outline gradation
	 * slider whose stop count decides their enabled state.
	 */
	class WsTextOutlineGradationSliderButtonUpdater extends HslIsEnabled {
		protected GradationSlider slider = null;

		private WsTextOutlineGradationSliderButtonUpdater() {
		}

		protected void initControl(Context mContext) {
			// The slider is looked up once and cached, so later calls reuse it. If there is no
			// workspace or text property tab, the slider stays null and the lookup is tried again
			// on the next call.
			if (slider == null && mContext != null) {
				Workspace workspace = getWorkspace(mContext);
				if (workspace == null) {
					return;
				}
				TabItem item = workspace.getSelectItem().findWorkspaceItemTab()
						.findTabItemById(
								FrameEngine.getInstance().getStringManager()
										.getIdByString(mContext, "{IDC_WS_TextPropertyTab}"));
				if (item == null) {
					return;
				}
				Panel viewPanel = (Panel) item.findChildViewById(FrameEngine
						.getInstance().getStringManager()
						.getIdByString(mContext, "{IDC_Shape_WS_Drawing_Panel}"));

				ListContainer viewTabListContainer = (ListContainer) viewPanel
						.findChildViewById(FrameEngine
								.getInstance()
								.getStringManager()
								.getIdByString(mContext, "{IDS_ShapeWS_Drawing_Outline}"));
				slider = (GradationSlider) viewTabListContainer
						.findById(FrameEngine
								.getInstance()
								.getStringManager()
								.getIdByString(mContext,
										"{IDC_WS_TextOutlineGradationSlider}"));
			}
		}
	}

	public class WsTextOutlineGradationSliderAddUpdater extends
			WsTextOutlineGradationSliderButtonUpdater {
		@Override
		public void updateUI(IControl control) {
			initControl(control.getViewContext());

			// Adding is blocked at 10 or more stops. If the slider was not found, the button stays
			// enabled.
			if (slider != null && slider.getEndPointList() != null
					&& 10 <= slider.getEndPointList().size()) {
				control.setControlEnabled(false);
			} else {
				control.setControlEnabled(true);
			}
		}
	}

	public class WsTextOutlineGradationSliderDeleteUpdater extends
			WsTextOutlineGradationSliderButtonUpdater {
		@Override
		public void updateUI(IControl control) {
			initControl(control.getViewContext());

			// Deleting is blocked at 2 or fewer stops, so a gradient always keeps its two ends. If
			// the slider was not found, the button stays enabled.
			if (slider != null && slider.getEndPointList() != null
					&& slider.getEndPointList().size() <= 2) {
				control.setControlEnabled(false);
			} else {
				control.setControlEnabled(true);
			}
		}
	}

	/**
	 * Rebuilds the gradation slider stops from the stored outline fill. It also wires the listener
	 * that keeps the add and delete buttons enabled within the stop limits.
	 */
	public class WsTextOutlineGradationSliderUpdater extends HslIsEnabled implements OnItemSelectedListener {
		GradationSlider slider;
		Context mContext;
		boolean isUpdating = false;

		private OnStateChangeListener gradationStateChangeListener = new OnStateChangeListener() {
			private Button addButton = null;
			private Button deleteButton = null;

			@Override
			public void onStateChanged(int state, EndPoint point, int nData) {
				// The add and delete buttons are looked up on the first state change and then
				// kept. The lookup runs again only while both are still null.
				if ((addButton == null) && (deleteButton == null)) {
					Workspace workspace = getWorkspace(mContext);
					if (workspace == null) {
						return;
					}
					TabItem item = workspace.getSelectItem().findWorkspaceItemTab()
							.findTabItemById(
									FrameEngine.getInstance().getStringManager()
											.getIdByString(mContext, "{IDC_WS_TextPropertyTab}"));
					if (item == null) {
						return;
					}
					Panel viewPanel = (Panel) item.findChildViewById(FrameEngine
							.getInstance().getStringManager()
							.getIdByString(mContext, "{IDC_Shape_WS_Drawing_Panel}"));

					ListContainer viewTabListContainer = (ListContainer) viewPanel
							.findChildViewById(FrameEngine
									.getInstance()
									.getStringManager()
									.getIdByString(mContext, "{IDS_ShapeWS_Drawing_Outline}"));
					addButton = (Button) viewTabListContainer
							.findById(FrameEngine
									.getInstance()
									.getStringManager()
									.getIdByString(mContext,
											"{IDC_WS_TextOutlineGradationSliderAdd}"));
					deleteButton = (Button) viewTabListContainer
							.findById(FrameEngine
									.getInstance()
									.getStringManager()
									.getIdByString(mContext,
											"{IDC_WS_TextOutlineGradationSliderDelete}"));

				}

				switch (state) {

					// State 0 re-enables delete, and it disables add once 10 or more stops exist.
					// State 1 does the reverse, disabling delete at 2 or fewer stops. Other states
					// change nothing. These limits must match the add and delete updaters.
					case 0:

						if (slider != null && addButton != null
								&& slider.getEndPointList() != null
								&& 10 <= slider.getEndPointList().size()) {
							addButton.setControlEnabled(false);
						}

						if (deleteButton != null) {
							deleteButton.setControlEnabled(true);
						}
						break;

					case 1:

						if (slider != null && deleteButton != null
								&& slider.getEndPointList() != null
								&& slider.getEndPointList().size() <= 2) {
							deleteButton.setControlEnabled(false);
						}

						if (addButton != null) {
							addButton.setControlEnabled(true);
						}
						break;

					default:
						break;
				}
			}
		};

		@Override
		public void updateUI(IControl control) {
			mContext = control.getViewContext();
			if (mContext == null) {
				return;
			}
			// The context must be an HShow, because the stop colours are resolved through its
			// getRenderColor.
			HShow hShow = (HShow) mContext;
			HncParameterSet pHParaset = getDefaultTextSet(mContext);
			// Nested calls are dropped while the slider is being rebuilt, because the end-point
			// edits below could otherwise start a second refresh partway through. Both exits from
			// the try clear this flag again. The context is stored before this check so the state
			// listener always uses the latest one.
			if (isUpdating) {
				return;
			}
			isUpdating = true;

			try {
				slider = (GradationSlider) control;
				if (slider.IsInitStateChangeListener() == false) {
					slider.setOnStateChangeListener(gradationStateChangeListener);
				}
				// The selection is saved before initEndPoint discards the current points. It is
				// then matched against the rebuilt list so the user's chosen stop stays selected.
				EndPoint orgEndPoint = slider.getSelectedEndPoint();
				// The default is a black-to-white gradient from 0 to 100. It stays in place
				// whenever the line set holds no gradation fill.
				slider.initEndPoint();
				slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
				slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
				if (pHParaset.itemExists(40963)) {
					HncParameterSet hLineSet = pHParaset.getItemSet(40963);
					if (hLineSet.itemExists(40971)) {
						HncParameterSet gradationFill = hLineSet.getItemSet(40971);
						if (gradationFill.getUInt(40962) == 2) { // Gradation
							if (gradationFill.itemExists(40964)) {
								HncParameterSet gsFill = gradationFill.getItemSet(40964);
								HncParameterArray hArray = gsFill.getItemArray(40968);

								// This clears the defaults again so that only the stored stops
								// remain.
								slider.initEndPoint();
								for (int i = 0; i < HncParameterArray
										.nativeGetCount(hArray.handle); i++) {
									HncParameterSet point = hArray.getItemSet(i);
									HncParameterSet color = point.getItemSet(40961);
									Float alpha = point.getFloat(40962);
									Float position = point.getFloat(40963);
									// Position and alpha are scaled to 0..100. A position of 0.255
									// truncates to 25, while an alpha of 0.505 rounds to 51.
									EndPoint endPoint = slider.addEndPoint((int) (position
											* 100));

									endPoint.setColor(UpdateUtil.convertColor(hShow
											.getRenderColor(color.handle)));
									endPoint.setAlpha(Math.round(alpha * 100));
								}
								if (orgEndPoint != null) {
									slider.setSelectedEndPoint(slider
											.getEqualEndPoint(orgEndPoint));
								} else {
									// If nothing was selected before the rebuild, the last stop in
									// the list becomes selected.
									slider.setSelectedEndPoint(slider
											.getEndPoint(slider
													.getEndPointList().size() - 1));
								}
								slider.invalidateView();
							}
						}
					}
				}
			} catch (Exception e) {
				// If reading the stored fill fails, the slider falls back to the same two-stop
				// default.
				slider.initEndPoint();
				slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
				slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
				slider.invalidateView();
				isUpdating = false;
			}
			isUpdating = false;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	public class WsTextOutlineGradientAngleUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context mContext = control.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet pHParaset = getDefaultTextSet(mContext);
			Spin spinGradientAngle = (Spin) control;

			// This method has no catch block. If no gradation fill is stored, the spin keeps its
			// previous value and enabled state.
			if (pHParaset.itemExists(40963)) {
				HncParameterSet hLineSet = pHParaset.getItemSet(40963);
				if (hLineSet == null) {
					return;
				}
				if (hLineSet.itemExists(40971)) {
					HncParameterSet gradationFill = hLineSet.getItemSet(40971);
					if (gradationFill == null) {
						return;
					}

					if (gradationFill.getUInt(40962) == 2) { // Gradation
						if (gradationFill.itemExists(40964)) {
							HncParameterSet gsFill = gradationFill.getItemSet(40964);
							if (gsFill.itemExists(40961)) {
								// Only a linear gradation (type 0) has an editable angle. Every
								// other type disables the spin.
								if (gsFill.getUInt(40961) == 0) { // Linear
									float angle = gsFill.getFloat(40962);
									spinGradientAngle.setEnabled(true);
									spinGradientAngle.setCur(angle);
								} else {
									spinGradientAngle.setEnabled(false);
								}
								control.invalidateView();
							}
						}
					}
				}
			}
		}
	}

	public class WsTextOutlineGradientLinearDirectionUpdater extends HslIsEnabled {
	}

	public class WsTextOutlineGradientRadialDirectionUpdater extends HslIsEnabled {
	}

	/**
	 * Checks the one direction button that matches the stored gradation type and its angle or fill
	 * rectangles.
	 */
	public class WsTextOutlineGradientRectangularDirectionUpdater extends
			HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context mContext = control.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet pHParaset = getDefaultTextSet(mContext);
			Button button = (Button) control;
			Workspace workspace = getWorkspace(mContext);
			if (workspace == null) {
				return;
			}
			ListContainer viewTabListContainer = (ListContainer) ((Panel) workspace
					.getSelectItem()
					.findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(mContext, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(
							FrameEngine
									.getInstance()
									.getStringManager()
									.getIdByString(mContext,
											"{IDC_Shape_WS_Drawing_Panel}")))
					.findChildViewById(
							FrameEngine.getInstance()
									.getStringManager()
									.getIdByString(mContext,
											"{IDS_ShapeWS_Drawing_Outline}"));

			Button rectangularDirection1 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRectangularDirection1}"));

			// Only the first rectangular button drives the refresh, and calls for any other
			// control return here. That way the whole group of eighteen buttons is cleared and
			// checked once per pass instead of once per button.
			if (rectangularDirection1 != button) {
				return;
			}

			Button rectangularDirection2 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRectangularDirection2}"));
			Button rectangularDirection3 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRectangularDirection3}"));
			Button rectangularDirection4 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRectangularDirection4}"));
			Button rectangularDirection5 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRectangularDirection5}"));

			Button radialDirection1 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRadialDirection1}"));

			Button radialDirection2 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRadialDirection2}"));

			Button radialDirection3 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRadialDirection3}"));

			Button radialDirection4 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRadialDirection4}"));

			Button radialDirection5 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRadialDirection5}"));

			Button linearDirection1 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientLinearDirection1}"));

			Button linearDirection2 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientLinearDirection2}"));

			Button linearDirection3 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientLinearDirection3}"));

			Button linearDirection4 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientLinearDirection4}"));

			Button linearDirection5 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientLinearDirection5}"));

			Button linearDirection6 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientLinearDirection6}"));

			Button linearDirection7 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientLinearDirection7}"));

			Button linearDirection8 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientLinearDirection8}"));


			// Everything is cleared first so that at most one direction button ends up checked. If
			// no rule below matches, or the read fails, the buttons stay cleared.
			rectangularDirection1.setChecked(false);
			rectangularDirection2.setChecked(false);
			rectangularDirection3.setChecked(false);
			rectangularDirection4.setChecked(false);
			rectangularDirection5.setChecked(false);
			radialDirection1.setChecked(false);
			radialDirection2.setChecked(false);
			radialDirection3.setChecked(false);
			radialDirection4.setChecked(false);
			radialDirection5.setChecked(false);
			linearDirection1.setChecked(false);
			linearDirection2.setChecked(false);
			linearDirection3.setChecked(false);
			linearDirection4.setChecked(false);
			linearDirection5.setChecked(false);
			linearDirection6.setChecked(false);
			linearDirection7.setChecked(false);
			linearDirection8.setChecked(false);

			try {
				if (pHParaset.itemExists(40963)) {
					HncParameterSet hLineSet = pHParaset.getItemSet(40963);
					if (hLineSet.itemExists(40971)) {
						HncParameterSet gradationFill = hLineSet
								.getItemSet(40971);
						if (gradationFill.getUInt(40962) == 2) { // Gradation
							if (gradationFill.itemExists(40964)) {
								HncParameterSet gsFill = gradationFill
										.getItemSet(40964);
								if (gsFill.itemExists(40961)) {
									int nId = gsFill.getUInt(40961);
									if(nId == 0) {
										float angle = gsFill.getFloat(40962);

										// Angles are compared exactly, so only these eight values
										// check a button. For example, 44.9 leaves every linear
										// button unchecked.
										if (angle == 45) {
											linearDirection1.setChecked(true);
										} else if (angle == 135) {
											linearDirection2.setChecked(true);
										} else if (angle == 315) {
											linearDirection3.setChecked(true);
										} else if (angle == 225) {
											linearDirection4.setChecked(true);
										} else if (angle == 90) {
											linearDirection5.setChecked(true);
										} else if (angle == 270) {
											linearDirection6.setChecked(true);
										} else if (angle == 0) {
											linearDirection7.setChecked(true);
										} else if (angle == 180) {
											linearDirection8.setChecked(true);
										}
									}
									else if (nId == 1 || nId == 2) {
										HncParameterSet fillRect = gsFill
														.getItemSet(40964);
										HncParameterSet tileRect = gsFill
												.getItemSet(40965);
										RectF currentTileRect = new RectF(0, 0,
												0, 0);
										currentTileRect.left = tileRect
												.getFloat(40961);
										currentTileRect.top = tileRect
												.getFloat(40962);
										currentTileRect.right = tileRect
												.getFloat(40963);
										currentTileRect.bottom = tileRect
												.getFloat(40964);
										RectF currentFillRect = new RectF(0, 0,
												0, 0);
										currentFillRect.left = fillRect
												.getFloat(40961);
										currentFillRect.top = fillRect
												.getFloat(40962);
										currentFillRect.right = fillRect
												.getFloat(40963);
										currentFillRect.bottom = fillRect
												.getFloat(40964);
										int i = 0;
										// A match needs all eight edges of both rectangles to be
										// exactly equal to a preset. If none of the five presets
										// matches, i ends at 5, falls to the default case, and no
										// button is checked.
										for (i = 0; i < 5; ++i) {
											RectF fillRectPreset = UpdateUtil
													.getPresetFillRect(i);
											RectF tileRectPreset = UpdateUtil
													.getPresetTileRect(i);
											if (fillRectPreset.left == currentFillRect.left
													&& fillRectPreset.top == currentFillRect.top
													&& fillRectPreset.right == currentFillRect.right
													&& fillRectPreset.bottom == currentFillRect.bottom
													&& tileRectPreset.left == currentTileRect.left
													&& tileRectPreset.top == currentTileRect.top
													&& tileRectPreset.right == currentTileRect.right
													&& tileRectPreset.bottom == currentTileRect.bottom) {
												break;
											}
										}

										// Preset indices do not map to buttons in order: 0 maps to
										// 1, 1 to 2, 2 to 5, 3 to 3 and 4 to 4. Type 1 checks a
										// radial button and type 2 checks the matching rectangular
										// one.
										switch (i) {
										case 0:
											if (nId == 1)
												radialDirection1
														.setChecked(true);
											else
												rectangularDirection1
														.setChecked(true);
											break;
										case 1:
											if (nId == 1)
												radialDirection2
														.setChecked(true);
											else
												rectangularDirection2
														.setChecked(true);
											break;
										case 2:
											if (nId == 1)
												radialDirection5
														.setChecked(true);
											else
												rectangularDirection5
														.setChecked(true);
											break;
										case 3:
											if (nId == 1)
												radialDirection3
														.setChecked(true);
											else
												rectangularDirection3
														.setChecked(true);
											break;
										case 4:
											if (nId == 1)
												radialDirection4
														.setChecked(true);
											else
												rectangularDirection4
														.setChecked(true);
											break;
										default:
											break;
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	public class WsTextOutlineGradientPresetListUpdater extends HslIsEnabled {
	}

    /**********************************************************
     * TextOutlineNoOutline, Text Outline Solidfill
     **********************************************************/
    public class WsTextNoOutlineUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl _ctrl) {
            Context context = _ctrl.getViewContext();
            if (context == null) return;

            HncParameterSet textSet = getDefaultTextSet(context);
            Button noOutline = (Button) _ctrl;

            // The button is checked unless a stored undoApply set holds a nonzero type. A missing
            // set at any level counts as no outline.
            if(textSet.itemExists(40963)) {
                HncParameterSet charattrSet = textSet.getItemSet(40963);
                if(charattrSet == null) {
                    noOutline.setChecked(true);
                    return;
                }
                if(charattrSet.itemExists(40971)) {
                    HncParameterSet undoApply = charattrSet.getItemSet(40971);
                    if ( undoApply == null ) {
                        noOutline.setChecked(true);
                        return;
                    }
                    // Type 0 checks the button, and any other value unchecks it.
                    int radio = undoApply.getUInt(40962);
                    if(radio == 0) noOutline.setChecked(true);
                    else noOutline.setChecked(false);

                    return;
                }
            }
            noOutline.setChecked(true);
        }
    }


    //Text Outline Solidfill Alpha
    public class WsTextOutlineSolidAlphaUpdater extends HslIsEnabled {
        private int color = 0x00000000;

        class AlphaSliderDraw implements IOwnerDraw {
            private AlphaSliderDraw() {}

            @Override
            public void paint(IControl _ctrl, final Canvas g) {
                Slider alphaSlider = (Slider)_ctrl;
                // Reads the outer field color at paint time, so the sample shows the color
                // updateUI last stored, not the one present when this drawer was installed.
                FrameEngine.getInstance().getSkin().drawAlphaSlider(alphaSlider, color, g);
            }
        }

        @Override
        public void updateUI(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null) return;

            HShow viewContext = (HShow) context;
            ctrl.setControlEnabled(true);
            // Installs the drawer once. Later updates only change color and the slider position,
            // and the existing drawer picks them up on the next paint.
            if ( ctrl.getOwnerDraw() == null) {
                ctrl.setOwnerDraw(new AlphaSliderDraw());
            }

            long[] rgba = new long[1];
            HncParameterSet textSet = getDefaultTextSet(context);
            if(textSet.itemExists(40963)) {
                HncParameterSet charattrSet = textSet.getItemSet(40963);
                // A missing attribute set returns without touching the slider or color, so both
                // keep the values from the previous update.
                if(charattrSet == null) return;
                if(charattrSet.itemExists(40971)) {
                    HncParameterSet undoapply = charattrSet.getItemSet(40971);
                    if(undoapply == null) return;
                    int type = undoapply.getUInt(40962);
                    // Only a solid outline (type 1) carries a color and an alpha. If the color
                    // item is absent, color keeps its previous value.
                    if(type == 1) {
                        HncParameterSet solidSet = undoapply.getItemSet(40963);
                        if(solidSet.itemExists(40962)) {
                            HncParameterSet colorSet = solidSet.getItemSet(40962);
                            rgba[0] = viewContext.getRenderColor(colorSet.handle);
                            // convertColor turns the render color into the int form the controls
                            // and the skin take.
                            color = UpdateUtil.convertColor(rgba[0]);
                        }
                        if(solidSet.itemExists(40961)) {
                            float alpha = solidSet.getFloat(40961);
                            // The stored alpha is a fraction and the slider works in hundredths:
                            // 0.42 gives 42 and 1.0 gives 100.
                            int cur = Math.round(alpha * 100);
                            Slider slider = (Slider) ctrl;
                            slider.setCur(cur);
                            ctrl.invalidateView();
                        }
                        return;
                    }
                }
            }

            // Reached when no solid outline is stored. The sample color comes from the outline
            // color picker in the text property tab, and the slider is reset to 0.
            int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlineColorPicker}");
            Workspace mContext = getWorkspace(context);
            if(mContext == null) return;

            ColorPickerCtrl colorPicker = (ColorPickerCtrl)((ListContainer)((Panel)mContext.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}"))).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Outline}"))).findById(id);
            color = colorPicker.getColor();
            Slider alphaslider = (Slider) ctrl;
            alphaslider.setCur(0);
            ctrl.invalidateView();
        }

    }

    public class WsTextOutlineGradientPresetComboUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl _ctrl) {
            ListCombo lc = (ListCombo) _ctrl;
            Context context = _ctrl.getViewContext();
            if (context == null) return;

            Workspace mContext = getWorkspace(context);
            if(mContext == null) return;

            Panel panel = (Panel)(mContext.getSelectItem()).findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}"));
            ListContainer lContainer = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Outline}"));
            List l = (List) lContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlineGradientPresetList}"));

            // Runs only while the list has no recent list attached. Once setRecentToList has
            // linked it, later updates leave the recent entries alone.
            if(l.getRecentList() == null) {
                lc.setRecentToList(l);
                int recentCount = lc.getRecentMaxCount();
                // Adds indices recentCount-1 down to 0, so index 0 is added last. A recent max
                // count of 0 adds nothing.
                for(int i = recentCount; i > 0; i--) {
                    lc.addRecentItem(l, i -1);
                }
            }
        }
    }

    public class WsTextOutlineColorListUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null) return;

            HShow viewContext = (HShow) context;
            ColorPickerCtrl cp = (ColorPickerCtrl) ctrl;
            // A new palette is set on every update.
            cp.setColorPalette(new HShowColorPalette(viewContext));

            // A missing text attribute, a null undoApply, or a type other than solid all show an
            // empty color.
            HncParameterSet textSet = getDefaultTextSet(context);
            if(textSet.itemExists(40963)) {
                HncParameterSet charattrSet = textSet.getItemSet(40963);
                if(charattrSet == null) {
                    cp.setEmptyColor();
                    return;
                }
                if(charattrSet.itemExists(40971)) {
                    HncParameterSet undoApply = charattrSet.getItemSet(40971);
                    if ( undoApply == null ) {
                        cp.setEmptyColor();
                        return;
                    }
                    int type = undoApply.getUInt(40962);
                    if(type == 1) {
                        HncParameterSet solidSet = undoApply.getItemSet(40963);
                        // Without the color item the picker keeps its previous color.
                        if(solidSet.itemExists(40962)) {
                            HncParameterSet colorSet = solidSet.getItemSet(40962);
                            long[] rgba = new long[1];
                            rgba[0] = viewContext.getRenderColor(colorSet.handle);
                            cp.setColor(UpdateUtil.convertColor(rgba[0]));
                        }
                        return;
                    }
                    cp.setEmptyColor();
                    return;
                }
                // A charattrSet without the undoApply item returns and leaves the picker's current
                // color as it is.
                return;
            }
            cp.setEmptyColor();

        }

    }

    /**********************************************************
     * TextFillImage....
     **********************************************************/

    // Image Tile Mode Updater
    public class WsTextFillImageTileModeUpdater extends HslIsEnabled{

        @Override
        public void updateUI(IControl _ctrl) {
            Context context = _ctrl.getViewContext();
            if (context == null) return;

            HncParameterSet imageSet = getDefaultTextSet(context);
            Check check = (Check) _ctrl;

            // A null at any level of the chain throws. The catch then shows state 2 and disables
            // the check.
            try {
                int result = imageSet.getItemSet(40962).getItemSet(40966).getUInt(40966);
                // A stored value of 0 maps to check state 1, and any other value maps to state 2.
                if( result == 0 ) {
                    check.setControlChecked(1);
                } else {
                    check.setControlChecked(2);
                }
            } catch(Exception e) {
                check.setControlChecked(2);
                check.setControlEnabled(false);
            }
        }

    }

    /**
     * Adds nothing to HslIsEnabled.
     */
    public class WsTextFillImageFromCameraUpdater extends HslIsEnabled{
    }

    public class WsTextFillImageFromGalleryUpdater extends HslIsEnabled{
    }

    public class WsTextFillImageAlphaUpdater extends HslIsEnabled {

        class AlphaSliderDraw implements IOwnerDraw {
            private AlphaSliderDraw() {}

            @Override
            public void paint(IControl _ctrl, final Canvas g) {
                Slider alphaSlider = (Slider)_ctrl;
                // Draws without a color argument, unlike the outline and hatch alpha sliders.
                FrameEngine.getInstance().getSkin().drawAlphaSlider(alphaSlider, g);
            }
        }

        @Override
        public void updateUI(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null) return;

            if (ctrl.getOwnerDraw() == null) {
                ctrl.setOwnerDraw(new AlphaSliderDraw());
            }

            HncParameterSet imageSet = getDefaultTextSet(context);
            if(imageSet.itemExists(40962)) {
                HncParameterSet textFillSet = imageSet.getItemSet(40962);
                if(textFillSet == null) return;
                // Only type 3 carries the effect alpha read below. Any other type leaves the
                // slider as it is.
                int type = textFillSet.getUInt(40962);
                if(type == 3) {
                    HncParameterSet fillSet = textFillSet.getItemSet(40966);
                    if(fillSet == null) return;
                    if(fillSet.itemExists(40974)) {
                        HncParameterSet effectSet = fillSet.getItemSet(40974);
                        if(effectSet == null) return;

                        if(effectSet.itemExists(40962)) {
                            HncParameterSet alphaSet = effectSet.getItemSet(40962);
                            if(alphaSet == null) return;
                            float alpha = alphaSet.getFloat(40961);
                            // For example, 0.25 gives slider position 25.
                            int cur = Math.round(alpha * 100);
                            Slider slider = (Slider) ctrl;
                            slider.setCur(cur);
                            ctrl.invalidateView();
                        }
                    }
                }
            }
        }
    }

    public class WsTextFillTextureListComboUpdater extends HslIsEnabled{

        @Override
        public void updateUI(IControl _ctrl) {
            ListCombo lc = (ListCombo) _ctrl;

            Context context = _ctrl.getViewContext();
            if (context == null) return;

            Workspace mContext = getWorkspace(context);
            if(mContext == null) return;

            Panel panel = (Panel)(mContext.getSelectItem()).findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}"));
            ListContainer lContainer = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
            List l = (List) lContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextFillTextureList}"));

            if(l.getRecentList() == null) {
                lc.setRecentToList(l);
                int recentCount = lc.getRecentMaxCount();
                for(int i = recentCount; i > 0; i--) {
                    lc.addRecentItem(l, i -1);
                }
            }
        }
    }

    public class WsTextHatchPresetListUpdater implements IUpdater {
        /**
         * Holds the theme name the list was last built for.
         */
        private String themeName = "";

        @Override
        public void updateView(IControl _ctrl, int _type) {
            Context context = _ctrl.getViewContext();
            if (context == null) return;
            HShow hwpView = (HShow) context;

            List l = (List) _ctrl;

            // Rebuild when the list is still empty or the page theme has changed
            if (l != null && (l.getCount() == 0 || themeName.compareTo( hwpView.getCurrentPageThemeName( )) != 0 ) ) {
                // The name is saved before rebuilding, so the next update compares against the
                // theme whose tiles are now in the list.
                themeName = hwpView.getCurrentPageThemeName();
                initList(l);
            }
        }


        /**
         * Needs the HShow context. Without one the list is left as it was.
         */
        private void initList(List _list) {
            Context context = _list.getViewContext();
            if (context == null) return;

            HShow hwpView = (HShow) context;
            // Clears first, so a theme change replaces the tiles instead of appending a second
            // set.
            _list.removeItemAll();

            int bitmapSize = _list.getSkin().getSize(SizeInfo.Type.ShapeWorkSpaceHatchBitmapSize);
            // Builds 48 hatch tiles, with tile i drawn from hatch index i, so each list position
            // matches its hatch index.
            for (int i = 0; i < 48; i++) {
                Label label = new Label(context, _list.getSkin());
                label.setContainerType(Attribute.ContainerType.List);
                // Each tile is a new square ARGB_8888 bitmap at 4 bytes per pixel. At a size of 64
                // that is 16 KB per tile and 768 KB for all 48, allocated again on every rebuild.
                Bitmap bmp = Bitmap.createBitmap(bitmapSize, bitmapSize , Bitmap.Config.ARGB_8888);
                hwpView.getShapeHatchTileImage(bmp, i, bitmapSize, bitmapSize);
                label.setBitmap(bmp);
                _list.addItem(label);
            }
        }
    }

    public class WsTextHatchBackgroundColorButtonUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl _ctrl) {
            HncParameterSet hatchSet  = null;

            Context context  = _ctrl.getViewContext();
            if (context == null) return;

            HShow viewContext = (HShow) context;
            ColorButton cb = (ColorButton) _ctrl;

            HncParameterSet textSet = getDefaultTextSet(context);
            // A null at any level throws and leaves hatchSet null, which the next branch treats as
            // no hatch fill.
            try {
                hatchSet = textSet.getItemSet(40962).getItemSet(40965).getItemSet(40963);
            } catch(Exception e) {

            }

            // Without a hatch fill the button shows opaque black and is disabled. The path below
            // re-enables it.
            if(hatchSet == null) {
                cb.setColor(0xff000000);
                cb.setControlEnabled(false);
                return;
            }
            cb.setControlEnabled(true);
            int color = 0xff000000;
            long[] rgba = new long[1];
            rgba[0] = viewContext.getRenderColor(hatchSet.handle);
            color = UpdateUtil.convertColor(rgba[0]);
            cb.setColor(color);
        }
    }

    public class WsTextHatchBackgroundColorListUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl _ctrl) {
            Context context = _ctrl.getViewContext();
            if (context == null) return;

            HShow viewContext = (HShow) context;
            ColorPickerCtrl cp = (ColorPickerCtrl) _ctrl;
            cp.setColorPalette(new HShowColorPalette(viewContext));

            Workspace mContext = getWorkspace(context);
            if(mContext == null) return;

            Panel panel = (Panel)(mContext.getSelectItem()).findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}"));
            ListContainer lContainer = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
            ColorButton btn = (ColorButton) lContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextHatchBackgroundColorButton}"));

            // Copies the background button's color into the picker, so the picker matches the
            // button rather than reading the document.
            cp.setColor(btn.getColor());
        }
    }

    public class WsTextHatchBackgroundAlphaUpdater extends HslIsEnabled {
        private int color = 0x00000000;

        class AlphaSliderDraw implements IOwnerDraw {
            private AlphaSliderDraw() {}

            @Override
            public void paint(IControl _ctrl, final Canvas g) {
                Slider alphaSlider = (Slider)_ctrl;
                FrameEngine.getInstance().getSkin().drawAlphaSlider(alphaSlider, color, g);
            }
        }

        @Override
        public void updateUI(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null) return;

            if (ctrl.getOwnerDraw() == null) {
                ctrl.setOwnerDraw(new AlphaSliderDraw());
            }

            Slider slider = (Slider) ctrl;

            Workspace mContext = getWorkspace(context);
            if(mContext == null) return;

            Panel panel = (Panel)(mContext.getSelectItem()).findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}"));
            ListContainer lContainer = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
            ColorButton cBtn = (ColorButton) lContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextHatchBackgroundColorButton}"));
            // The slider sample uses the color the background button currently shows, read from
            // the fill panel rather than from the document.
            color = cBtn.getColor();


            HncParameterSet backset = null;
            HncParameterSet textSet = getDefaultTextSet(context);
            try {
                backset =  textSet.getItemSet(40962).getItemSet(40965);
            }catch(Exception e) {

            }
            // With no hatch set the slider goes to 0, but the owner drawer and the color just read
            // stay in place.
            if(backset == null) {
                slider.setCur(0);
                return;
            }
            // Background alpha is item 40965 of the same set whose item 40964 holds the foreground
            // alpha. For example, 0.3 gives slider position 30.
            float alpha = backset.getFloat(40965);
            int cur = Math.round(alpha * 100);
            slider.setCur(cur);
        }
    }

    public class WsTextHatchForegroundColorButtonUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl _ctrl) {
            HncParameterSet foreSolid = null;

            Context context = _ctrl.getViewContext();
            if (context  == null) return;

            HShow viewContext = (HShow) context;
            ColorButton cb = (ColorButton) _ctrl;

            HncParameterSet textSet = getDefaultTextSet(context);

            try {
                foreSolid  = textSet.getItemSet(40962).getItemSet(40965).getItemSet(40962);
            } catch(Exception e) {

            }
            if(foreSolid == null) {
                cb.setColor(0xff000000);
                cb.setControlEnabled(false);
                return;
            }
            cb.setControlEnabled(true);

            long[] rgba = new long[1];
            rgba[0] = viewContext.getRenderColor(foreSolid.handle);
            int color = UpdateUtil.convertColor(rgba[0]);
            cb.setColor(color);
        }
    }


    public class WsTextHatchForegroundColorListUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl _ctrl) {
            Context context = _ctrl.getViewContext();
            if (context == null) return;

            HShow viewContext = (HShow) context;
            Workspace mContext = getWorkspace(context);
            if(mContext == null) return;

            ColorPickerCtrl cp = (ColorPickerCtrl)_ctrl;
            cp.setColorPalette(new HShowColorPalette(viewContext));

            // Finds the foreground button through the selected tab item, whereas the background
            // list walks the text property panel by id.
            ColorButton cb = ((ColorButton)(mContext.getSelectItem()).findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextHatchForegroundColorButton}")));
            int color = cb.getColor();
            cp.setColor(color);
        }
    }

    public class WsTextHatchForegroundAlphaUpdater extends HslIsEnabled {
        private int color = 0x00000000;

        class AlphaSliderDraw implements IOwnerDraw {
            private AlphaSliderDraw() {}

            @Override
            public void paint(IControl _ctrl, final Canvas g) {
                Slider alphaSlider = (Slider)_ctrl;
                FrameEngine.getInstance().getSkin().drawAlphaSlider(alphaSlider, color, g);
            }
        }



        @Override
        public void updateUI(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null) return;

            if (ctrl.getOwnerDraw() == null) {
                ctrl.setOwnerDraw(new AlphaSliderDraw());
            }

            Slider slider = (Slider) ctrl;

            Workspace mContext  = getWorkspace(context);
            if(mContext == null) return;

            Panel panel = (Panel)(mContext.getSelectItem()).findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}"));
            ListContainer lContainer = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
            ColorButton cb = (ColorButton) lContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextHatchForegroundColorButton}"));
            // As with the background slider, the sample color comes from the foreground button and
            // not from the document.
            color = cb.getColor();

            HncParameterSet foreSet = null;

            HncParameterSet textSet = getDefaultTextSet(context);
            try {
                foreSet  = textSet.getItemSet(40962).getItemSet(40965);
            } catch(Exception e) {

            }
            if(foreSet == null) {
                slider.setCur(0);
                return;
            }
            // Foreground alpha in hundredths: 0.75 gives 75.
            float alpha = foreSet.getFloat(40964);
            int cur = Math.round(alpha * 100);

            slider.setCur(cur);
        }
    }

	// 그라데이션 클래스 ///////////////////////////////////////////////////////////////////////////////////////
	class WsTextFillGradationSliderButtonUpdater extends HslIsEnabled {
		/**
		 * The slider is cached after the first successful lookup. Until then, every updateUI
		 * retries the lookup.
		 */
		protected GradationSlider slider = null;
		
		private WsTextFillGradationSliderButtonUpdater() {}
		
		protected void initControl(Context c){
			
			if( slider == null ) {
				if( c == null ) return;
				
				Workspace tWS = getWorkspace(c);
				if( tWS == null ) return;
				
				TabItem tab = tWS.getSelectItem().findWorkspaceItemTab().findTabItemById( FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextPropertyTab}"));
				if( tab == null ) return;
				Panel panel = (Panel) tab.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_Shape_WS_Drawing_Panel}"));
				ListContainer list = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDS_ShapeWS_Drawing_Fill}"));
				slider = (GradationSlider) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradationSlider}"));
			}
		}
		
	}
	
	public class WsTextFillGradationSliderAddUpdater extends WsTextFillGradationSliderButtonUpdater {

		@Override
		public void updateUI(IControl control) {
			Context c = control.getViewContext();
			initControl(c);
			
			// Adding is disabled once the slider holds 10 or more end points. If the slider cannot
			// be found, the button stays enabled.
			if( slider != null && slider.getEndPointList() != null && 10 <= slider.getEndPointList().size() ){
				control.setControlEnabled(false);
				return;
			}
			
			control.setControlEnabled(true);
		}
	}
	
	public class WsTextFillGradationSliderDeleteUpdater extends WsTextFillGradationSliderButtonUpdater {

		@Override
		public void updateUI(IControl control) {
			Context c = control.getViewContext();
			initControl(c);
			
			// Deleting is disabled at 2 or fewer end points, which keeps at least two stops in the
			// gradient.
			if( slider != null && slider.getEndPointList() != null && slider.getEndPointList().size() <= 2 ){
				control.setControlEnabled(false);
				return;
			}
			
			control.setControlEnabled(true);
		}
	}

	public class WsTextFillGradationSliderUpdater extends HslIsEnabled implements AdapterView.OnItemSelectedListener{		
		Context mContext;
		GradationSlider slider;
		boolean isUpdating = false;
		
		private GradationSlider.OnStateChangeListener gradationStateChangeListener = new GradationSlider.OnStateChangeListener(){
			private Button addButton = null;
			private Button deleteButton = null;
			
			@Override
			public void onStateChanged(int state, GradationSlider.EndPoint endPoint, int index) {
				// The buttons are looked up only on the first state change. Once either button has
				// been found, the lookup is not repeated.
				if( addButton == null && deleteButton == null ){
					Workspace tWS = getWorkspace(mContext);
					if( tWS == null ) return;
					
					TabItem tab = tWS.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextPropertyTab}"));
					if( tab == null ) return;
					Panel panel = (Panel) tab.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_Shape_WS_Drawing_Panel}"));
					ListContainer list = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Fill}"));
					addButton = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextFillGradationSliderAdd}"));
					deleteButton = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextFillGradationSliderDelete}"));
				}

				// State 1 is a deletion and state 0 is an addition. Each checks only the bound it
				// could have reached, and re-enables the opposite button because the count moved
				// away from that button's bound.
				switch(state){
					case 1: /// delete
						if( slider != null && deleteButton != null && slider.getEndPointList() != null && slider.getEndPointList().size() <= 2 ){
							deleteButton.setControlEnabled(false);
						}
						if( addButton != null ){
							addButton.setControlEnabled(true);
						}
						break;
					case 0: /// add
						if( slider != null && addButton != null && slider.getEndPointList() != null && 10 <= slider.getEndPointList().size() ){
							addButton.setControlEnabled(false);
						}
						if( deleteButton != null  ){
							deleteButton.setControlEnabled(true);
						}
						break;
				}
			}
		};
		
		@Override
		public void updateUI(IControl control) {
			this.mContext = control.getViewContext();
			if( mContext == null ) return;
			HShow mShow = (HShow)mContext;
			HncParameterSet mParamSet = getDefaultTextSet(mContext);
			
			// Calls that arrive while a rebuild is running are ignored, so a nested updateUI
			// cannot restart the end point list halfway through.
			if( isUpdating ) return;
			isUpdating = true;
			try{
				slider = (GradationSlider)control;
				if( ! slider.IsInitStateChangeListener() ){
					slider.setOnStateChangeListener(this.gradationStateChangeListener);
				}

				// The selection is read before initEndPoint clears the list, so it can be restored
				// against the rebuilt end points afterwards.
				GradationSlider.EndPoint oldEP = slider.getSelectedEndPoint();
				
				
				// A black-to-white two-stop gradient is the default. Every break below leaves it
				// in place, without restoring the selection or calling invalidateView.
				slider.initEndPoint();
				slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
				slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
				
				// The do-while(false) block is a breakable block. Each missing item breaks out to
				// the default gradient.
				do{
					if( ! mParamSet.itemExists(40962) ) break;
					
					HncParameterSet pathGradientFill = mParamSet.getItemSet(40962);
					// Only a fill whose type is 2 is read as a gradient. Any other type keeps the
					// default stops.
					if( pathGradientFill.getInt(40962) != 2 ) break;
					
					
					if( ! pathGradientFill.itemExists(40964) ) break;
					HncParameterSet gradientFill = pathGradientFill.getItemSet(40964);

					HncParameterArray list = gradientFill.getItemArray(40968);
					// The list is cleared again so the default stops are not mixed with the stored
					// ones.
					slider.initEndPoint();
					for( int i=0; i<HncParameterArray.nativeGetCount(list.handle); i++ ){
						
						HncParameterSet ppSet = list.getItemSet(i);

						HncParameterSet colorSet = ppSet.getItemSet(40961);
						float transparency = ppSet.getFloat(40962);
						float pos = ppSet.getFloat(40963);

						// The stored position runs from 0 to 1 and is truncated to a slider
						// position from 0 to 100. For example, 0.257 becomes 25, while the same
						// transparency value is rounded to an alpha of 26.
						GradationSlider.EndPoint ep = slider.addEndPoint((int)(pos*100)); /// from 0 to 100
						ep.setColor(UpdateUtil.convertColor(mShow.getRenderColor(colorSet.handle)));
						ep.setAlpha(Math.round(transparency * 100));
					}
					
					if( oldEP != null ){
						// The previously selected point is matched against the rebuilt list,
						// because the old EndPoint object no longer belongs to it.
						GradationSlider.EndPoint ep = slider.getEqualEndPoint(oldEP);
						slider.setSelectedEndPoint(ep);
					}else{
						// With no earlier selection, the last end point added is selected.
						slider.setSelectedEndPoint(slider.getEndPoint(slider.getEndPointList().size()-1));
					}
					
					slider.invalidateView();
				}while(false);
			}catch (Exception e){
				// On any exception, the slider falls back to the default two-stop gradient and is
				// redrawn.
				slider.initEndPoint();
				slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
				slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
				slider.invalidateView();
				
				isUpdating = false;
			}
			
			isUpdating = false;
		}
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	}
	
	public class WsTextFillGradientRectangularDirectionUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context c = control.getViewContext();
			if( c == null ) return;
			HncParameterSet mParamSet = getDefaultTextSet(c);
			Button button = (Button)control;
			
			Workspace tWS = getWorkspace(c);
			if( tWS == null ) return;
			
			TabItem tab = tWS.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextPropertyTab}"));
			Panel panel = (Panel) tab.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_Shape_WS_Drawing_Panel}"));
			ListContainer list = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDS_ShapeWS_Drawing_Fill}"));
			Button button_Rectangular_Bottom_Right_To_Top_Left = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRectangularDirection1}"));
			// This updater is attached to every direction button, but only the first rectangular
			// button runs the body, so all eighteen buttons are refreshed once per pass.
			if( button_Rectangular_Bottom_Right_To_Top_Left != button ) return;
			
			Button button_Rectangular_Bottom_Left_To_Top_Right = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRectangularDirection2}"));
			Button button_Rectangular_Top_Right_To_Bottom_Left = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRectangularDirection3}"));
			Button button_Rectangular_Top_Left_To_Bottom_Right 	= (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRectangularDirection4}"));
			Button button_Rectangular_Center_To_Four_Corners = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRectangularDirection5}"));
			
			Button button_Radial_Bottom_To_Top = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRadialDirection1}"));
			Button button_Radial_Left_To_Right = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRadialDirection2}"));
			Button button_Radial_Top_To_Bottom = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRadialDirection3}"));
			Button button_Radial_Right_To_Left = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRadialDirection4}"));
			Button button_Radial_Outside_Bottom_And_Right = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientRadialDirection5}"));
			
			Button button_Linear_2OClockRightDown_Direction = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientLinearDirection1}"));
			Button button_Linear_8OClockLeftDown_Direction = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientLinearDirection2}"));
			Button button_Linear_10OClockLeftUp_Direction = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientLinearDirection3}"));
			Button button_Linear_4OClockRightUp_Direction = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientLinearDirection4}"));
			Button button_Linear_Top_To_Bottom = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientLinearDirection5}"));
			Button button_Linear_Bottom_To_Top = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientLinearDirection6}"));
			Button button_Linear_Left_To_Right = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientLinearDirection7}"));
			Button button_Linear_Right_To_Left = (Button) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientLinearDirection8}"));
			
			// Every direction button is unchecked first, so at most one ends up checked. The same
			// holds when the parameters are missing or an exception is swallowed.
			button_Rectangular_Bottom_Right_To_Top_Left.setChecked(false);
			button_Rectangular_Bottom_Left_To_Top_Right.setChecked(false);
			button_Rectangular_Top_Right_To_Bottom_Left.setChecked(false);
			button_Rectangular_Top_Left_To_Bottom_Right.setChecked(false);
			button_Rectangular_Center_To_Four_Corners.setChecked(false);
			
			button_Radial_Bottom_To_Top.setChecked(false);
			button_Radial_Left_To_Right.setChecked(false);
			button_Radial_Top_To_Bottom.setChecked(false);
			button_Radial_Right_To_Left.setChecked(false);
			button_Radial_Outside_Bottom_And_Right.setChecked(false);
			
			button_Linear_2OClockRightDown_Direction.setChecked(false);
			button_Linear_8OClockLeftDown_Direction.setChecked(false);
			button_Linear_10OClockLeftUp_Direction.setChecked(false);
			button_Linear_4OClockRightUp_Direction.setChecked(false);
			button_Linear_Top_To_Bottom.setChecked(false);
			button_Linear_Bottom_To_Top.setChecked(false);
			button_Linear_Left_To_Right.setChecked(false);
			button_Linear_Right_To_Left.setChecked(false);
			try{
				do{
					if( ! mParamSet.itemExists(40962) ) break;
					
					HncParameterSet pathGradientFill = mParamSet.getItemSet(40962);
					if( pathGradientFill.getInt(40962) != 2 ) break;
					
					
					if( ! pathGradientFill.itemExists(40964) ) break;
					HncParameterSet gradientFill = pathGradientFill.getItemSet(40964);
					
					// Direction type 0 is matched by angle, and types 1 and 2 are matched by
					// comparing their rectangles with the presets. Without this item, every button
					// stays unchecked.
					if( gradientFill.itemExists(40961) ){
						int linearDirType = gradientFill.getInt(40961);
						
						if( linearDirType == 0 ){
							float angle = gradientFill.getFloat(40962);
							// The angle is compared exactly. A value that is none of the eight
							// listed angles leaves all linear buttons unchecked.
							if( angle == 45f ){ /// 2시 방향
								button_Linear_2OClockRightDown_Direction.setChecked(true);
							}else if( angle == 135f ){ /// 8시 방향
								button_Linear_8OClockLeftDown_Direction.setChecked(true);
							}else if( angle == 315f ){ /// 10시 방향
								button_Linear_10OClockLeftUp_Direction.setChecked(true);
							}else if( angle == 225f ){ /// 4시 방향
								button_Linear_4OClockRightUp_Direction.setChecked(true);
							}else if( angle == 90f ){
								button_Linear_Top_To_Bottom.setChecked(true);
							}else if( angle == 270f ){
								button_Linear_Bottom_To_Top.setChecked(true);
							}else if( angle == 0f ){
								button_Linear_Left_To_Right.setChecked(true);
							}else if( angle == 180f ){
								button_Linear_Right_To_Left.setChecked(true);
							}
							break;
						}
						// Types other than 0, 1 and 2 leave every button unchecked.
						if( !(linearDirType == 1 || linearDirType == 2) ) break;
						
						HncParameterSet fillRect = gradientFill.getItemSet(40964);
						HncParameterSet tileRect = gradientFill.getItemSet(40965);
						RectF rect1 = new RectF(0, 0, 0, 0); /// fillRect
						rect1.left = fillRect.getFloat(40961);
						rect1.top = fillRect.getFloat(40962);
						rect1.right = fillRect.getFloat(40963);
						rect1.bottom = fillRect.getFloat(40964);
						
						RectF rect2 = new RectF(0, 0, 0, 0); /// tileRect
						rect2.left = tileRect.getFloat(40961);
						rect2.top = tileRect.getFloat(40962);
						rect2.right = tileRect.getFloat(40963);
						rect2.bottom = tileRect.getFloat(40964);
						
						// If no preset matches, i ends at 5, the switch has no case for it, and no
						// button is checked.
						int i=0; 
						for( ; i<5; i++ ){
							RectF fillRectValue = UpdateUtil.getPresetFillRect(i);
							RectF tileRectValue = UpdateUtil.getPresetTileRect(i);
							
							// All eight coordinates must equal the preset's float values exactly.
							// A value that differs only by rounding counts as no match.
							if( (fillRectValue.left == rect1.left)
									&& (fillRectValue.top == rect1.top)
									&& (fillRectValue.right == rect1.right)
									&& (fillRectValue.bottom == rect1.bottom)
									&& (tileRectValue.left == rect2.left)
									&& (tileRectValue.top == rect2.top)
									&& (tileRectValue.right == rect2.right)
									&& (tileRectValue.bottom == rect2.bottom) ){
								break;
							}
						}
						
						// The same preset index maps to a radial button for type 1 and a
						// rectangular button for type 2, and the orders differ. For example, index
						// 2 is the outside button for radial and the center button for
						// rectangular.
						switch(i){
						case 0:
							if( linearDirType == 1 ) button_Radial_Bottom_To_Top.setChecked(true);
							else button_Rectangular_Bottom_Right_To_Top_Left.setChecked(true);
							break;
						case 1:
							if( linearDirType == 1 ) button_Radial_Left_To_Right.setChecked(true);
							else button_Rectangular_Bottom_Left_To_Top_Right.setChecked(true);
							break;
						case 2:
							if( linearDirType == 1 ) button_Radial_Outside_Bottom_And_Right.setChecked(true);
							else button_Rectangular_Center_To_Four_Corners.setChecked(true);
							break;
						case 3:
							if( linearDirType == 1 ) button_Radial_Top_To_Bottom.setChecked(true);
							else button_Rectangular_Top_Right_To_Bottom_Left.setChecked(true);
							break;
						case 4:
							if( linearDirType == 1 ) button_Radial_Right_To_Left.setChecked(true);
							else button_Rectangular_Top_Left_To_Bottom_Right.setChecked(true);
							break;
						}
						break;
					}
				}while(false);
			}catch (Exception e){
			}
		}
		
	}
	
	public class WsTextFillGradientRadialDirectionUpdater extends HslIsEnabled {
	}
	
	public class WsTextFillGradientLinearDirectionUpdater extends HslIsEnabled {
	}
	
	public class WsTextFillGradientAngleUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context c = control.getViewContext();
			if( c == null ) return;
			HncParameterSet mParamSet = getDefaultTextSet(c);
			Spin spin = (Spin)control;
			
			do{
				if( ! mParamSet.itemExists(40962) ) break;
				
				HncParameterSet pathGradientFill = mParamSet.getItemSet(40962);
				if( pathGradientFill == null ) break;
				if( pathGradientFill.getInt(40962) != 2 ) break;
				
				
				if( ! pathGradientFill.itemExists(40964) ) break;
				HncParameterSet gradientFill = pathGradientFill.getItemSet(40964);
				
				// Without a direction type, the spin's state and value are left as they were and
				// it is not redrawn.
				if( gradientFill.itemExists(40961) ){
					int linearDirType = gradientFill.getInt(40961);
					
					// The angle can only be edited for direction type 0. Other types disable the
					// spin and keep its last value.
					if( linearDirType == 0 ){
						float angle = gradientFill.getFloat(40962);
						spin.setEnabled(true);
						spin.setCur(angle);
					}else{
						spin.setEnabled(false);
					}
					control.invalidateView();
				}
			}while(false);
		}
	}
	
	public class WsTextFillGradientPresetListUpdater extends HslIsEnabled {
	}

   /**
    * Rebuilds the outline gradation slider from the gradient stops of the default shape set. It
    * also keeps the add and delete buttons in step with the end-point count.
    */
   public class WsOutlineGradationSliderUpdater extends HslIsEnabled implements AdapterView.OnItemSelectedListener {
        Context mContext;
        GradationSlider slider;
        boolean isUpdating = false;
        
        private GradationSlider.OnStateChangeListener gradationStateChangeListener = new GradationSlider.OnStateChangeListener() {
        	private Button addButton = null;
        	private Button deleteButton = null;
        	
        	@Override
        	public void onStateChanged(int prop, GradationSlider.EndPoint endPoint, int gradationTab) {
        		// The add and delete buttons are looked up on the first callback only. If the
        		// workspace or the tab is missing, the method returns and the lookup is tried
        		// again on the next callback.
        		if(addButton == null && deleteButton == null) {
        			Workspace ws = ShapeWSActor.this.getWorkspace(mContext);
        			if(ws == null)
        	    		return;
        			
            		int groupID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Tab_Drawing_Property}");
            		TabItem groupItem = ws.getSelectItem().findWorkspaceItemTab().findTabItemById(groupID);
            		if(groupItem == null)
            			return;
            		
            		groupID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Outline}");
            		ListContainer lc = (ListContainer) groupItem.findChildViewById(groupID);
            		
            		int addButtonID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradationSliderAdd}");
                    addButton = (Button) lc.findById(addButtonID);
                    int deleteButtonID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradationSliderDelete}");
                    deleteButton = (Button) lc.findById(deleteButtonID);
        		}        		
        		
        		// the slider holds between 2 and 10 end points
        		switch(prop) {
        		// For value 0, the add button is turned off once the list holds 10 or more points.
        		// Delete is turned back on.
        		case 0:
        			if(slider != null && addButton != null && slider.getEndPointList() != null && 10 <= slider.getEndPointList().size())
        				addButton.setControlEnabled(false);
        			if(deleteButton != null)
        				deleteButton.setControlEnabled(true);
        			break;
        		// For value 1, the delete button is turned off at 2 points or fewer. Add is turned
        		// back on.
        		case 1:
        			if(slider != null && deleteButton != null && slider.getEndPointList() != null && slider.getEndPointList().size() <= 2)
        				deleteButton.setControlEnabled(false);
        			if(addButton != null)
        				addButton.setControlEnabled(true);
        			break;
        		default:
        			break;
        		}
        	}
        };
        	
        @Override
        public void updateUI(IControl control) {
        	// Kept in a field because the state-change listener reads mContext later, outside this
        	// call.
        	mContext = control.getViewContext();
        	if ( mContext == null) {
        		return;
        	}
        	
            // The view context must be an HShow, or this cast throws ClassCastException.
            HShow mView = (HShow)mContext;
            // An ink selection or a single selected table disables the control and leaves the
            // slider contents as they were.
            if ( mView.isSelectedInk() ) {
            	control.setControlEnabled(false);
                return;
            }
    		
            if ( mView.isSelectedOneTable() ) {
            	control.setControlEnabled(false);
                return;
            }
    
            HncParameterSet defaultSet = getDefaultShapeSet(mContext);
            // Re-entrancy guard. A nested updateUI call that arrives while the end points are
            // being rebuilt returns at once, so the slider is not rebuilt twice. The flag is
            // cleared on both the normal path and the exception path.
            if(isUpdating) return;
            isUpdating = true;
            
            GradationSlider.EndPoint prevSelected = null;
            
            try {
            	slider = (GradationSlider) control;
            	// The listener is attached only once, so repeated updates keep the same listener
            	// and its cached buttons.
            	if(slider.IsInitStateChangeListener() == false) {
            		slider.setOnStateChangeListener(gradationStateChangeListener);
            	}
            	
            	// The selection is read before initEndPoint clears the list. It is later mapped
            	// onto the rebuilt list with getEqualEndPoint.
            	prevSelected = slider.getSelectedEndPoint();
            	slider.initEndPoint();
            	// Default of two stops, black at 0 and white at 100. It meets the two-point
            	// minimum and stays in place whenever the default set holds no gradation.
            	slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
            	slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
            				
				if(defaultSet.itemExists(40963)) {
					HncParameterSet planePropSet = defaultSet.getItemSet(40963);
					if(planePropSet.itemExists(40971)) {
						HncParameterSet fillInfoSet = planePropSet.getItemSet(40971);
						if(fillInfoSet.getUInt(40962) == 2 && fillInfoSet.itemExists(40964)) {
							HncParameterSet gradationInfoSet = fillInfoSet.getItemSet(40964);
							HncParameterArray endPointSet = gradationInfoSet.getItemArray(40968);
							
							// The defaults are cleared again, so that only the stored stops
							// remain.
							slider.initEndPoint();
							for(int i=0; i<HncParameterArray.nativeGetCount(endPointSet.handle); i++) {
								HncParameterSet stop = endPointSet.getItemSet(i);
								HncParameterSet colorRef = stop.getItemSet(40961);
								Float alpha = stop.getFloat(40962);
								Float position = stop.getFloat(40963);

								// Stop positions and alphas are fractions that are scaled to the
								// slider's 0 to 100 range. Position 0.25 becomes 25, and the cast
								// truncates, so 0.999 becomes 99. Alpha 0.504 is rounded to 50.
								GradationSlider.EndPoint ep = slider.addEndPoint((int) (position*100));
								ep.setColor(UpdateUtil.convertColor(mView.getRenderColor(colorRef.handle)));
								ep.setAlpha(Math.round(alpha*100));
								
							}
							if(prevSelected != null) {
								slider.setSelectedEndPoint(slider.getEqualEndPoint(prevSelected));
							} else {
								// With no earlier selection, the last end point added is selected.
								slider.setSelectedEndPoint(slider.getEndPoint(slider.getEndPointList().size()-1));
							}
							slider.invalidateView();
						}
					}
				}
            	
            } catch (Exception e) {
            	// Any failure while reading the stored stops throws away the partly built list.
            	// The slider goes back to the two-stop black-to-white default.
            	slider.initEndPoint();
        		slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
        		slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
            	slider.invalidateView();
            	isUpdating = false;
            }
            isUpdating = false;
        }

		/**
		 * Item selection is not used by this updater.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}        
    };
	
	public class WsTextFillGradientPresetComboUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			ListCombo combo = (ListCombo)control;

			Context c = control.getViewContext();
			if( c == null ) return;
			
			Workspace tWS = getWorkspace(c);
			if( tWS == null ) return;
			
			TabItem tab = tWS.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextPropertyTab}"));
			Panel panel = (Panel) tab.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_Shape_WS_Drawing_Panel}"));
			ListContainer list = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDS_ShapeWS_Drawing_Fill}"));
			List menuList = (List) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_TextFillGradientPresetList}"));
			
			// Recent items are filled only once, while the menu list has no recent list. The loop
			// adds indexes from the highest down to 0, so a maximum of 3 adds 2, 1 and 0.
			if( menuList.getRecentList() == null ){
				combo.setRecentToList(menuList);
				for(int i=combo.getRecentMaxCount(); i>0 ; i--){
					combo.addRecentItem(menuList, i-1);
				}
			}
		}
	}
	
	public class WsTextHatchPresetComboUpdater implements IUpdater {
		/**
		 * This is the page theme the hatch list was last built for. When the current page theme
		 * differs from it, the list is rebuilt.
		 */
		private String themeName = ""; 
		
		@Override
		public void updateView(IControl control, int index) {
			
			Context mContext = control.getViewContext();
			if( mContext == null ) return;
			HShow mShow = (HShow)mContext;
			
			ListCombo combo = (ListCombo)control;

			Workspace tWS = getWorkspace(mContext);
			if( tWS == null ) return;
			
			TabItem tab = tWS.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextPropertyTab}"));
			Panel panel = (Panel) tab.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_Shape_WS_Drawing_Panel}"));
			ListContainer list = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Fill}"));
			List menuList = (List) list.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextHatchPresetList}"));
			
			// The list is built from scratch the first time, or when it is empty, and the recent
			// slots are refilled from the highest index down to 0.
			if( menuList.getRecentList() == null || menuList.getCount() == 0 ){
				themeName = mShow.getCurrentPageThemeName();
				
				menuList.updateView(index);
				combo.clearList();
				combo.setRecentToList(menuList);
				for(int i=combo.getRecentMaxCount(); i>0 ; i--){
					combo.addRecentItem(menuList, i-1);
				}
			}else{
				// When the theme changes, the menu list is refreshed and each recent entry is
				// re-added by its index, so it shows the new theme's hatch. Negative indexes are
				// skipped.
				if( themeName.compareTo(mShow.getCurrentPageThemeName()) != 0 ){
					themeName = mShow.getCurrentPageThemeName();
					menuList.updateView(index);
					for( int i=0; i<combo.getCountOfList(); i++){
						int n = combo.popLastRecentItemIndex();

						if( 0 <= n ){
							combo.addRecentItem(menuList, n);
						}
					}
				}
			}
			
		}
	}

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
				String neonCaptions = shapeView.getResources().getString(
						R.string.IDS_EffectNeons);
				if (neonCaptions != null) {
					temp = neonCaptions.split("\n");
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


	public class WsEffectShadowCommandUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			Spin spin = (Spin) control;

			// The spin is reset before any early return, so it never keeps a value from an earlier
			// shape.
			spin.setCur(0.0);

			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;

			TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(
				FrameEngine.getInstance().getStringManager().getIdByString(context,
				"{IDS_ShapeWS_Tab_Drawing_Property}"));

			ListContainer contain = (ListContainer) tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,
					"{IDS_ShapeWS_Drawing_Effect}"));

			ListCombo listCombo = (ListCombo) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_EffectShadowCombo}"));

			// Index 0 of the shadow combo means no shadow, so every shadow spin is disabled and
			// left at 0.
			if (listCombo.getSelectedIndex() == 0) {
				spin.setControlEnabled(false);
				return;
			}
			spin.setControlEnabled(true);

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			HncParameterSet oShadowEffect = null;
			try {
				// A missing effect or shadow set counts as nothing to show, and the spin stays at
				// 0.
				oShadowEffect = oShapeParam.getItemSet(40964).getItemSet(40971);
			} catch (Exception e) {

				return;
			}

			if (oShadowEffect == null)
				return;

			int iShadowTransparency = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Shadow_Transparency}");
			int iShadowBlur = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Shadow_Blur}");
			int iShadowSize = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Shadow_Size}");
			int iShadowSkew = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Shadow_Skew}");
			int iShadowDistance = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Shadow_Distance}");
			int iShadowAngle = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Shadow_Angle}");

			if (spin.getViewId() == iShadowTransparency) {
				// A stored fraction is shown as a whole percent, e.g. 0.354 becomes 35.
				spin.setCur(Math.round(oShadowEffect.getFloat(40962) * 100));

			} else if (spin.getViewId() == iShadowBlur) {
				// Dividing by 12700 turns the stored value into the spin's unit, e.g. 25400 shows
				// as 2.0.
				spin.setCur(oShadowEffect.getFloat(40964) / 12700f);
			} else if (spin.getViewId() == iShadowSize) {
				// When item 40961 equals 1, size and skew stay visible but cannot be edited.
				if (oShadowEffect.getUInt(40961) == 1) {
					spin.setControlEnabled(false);
				} else {
					spin.setControlEnabled(true);
				}

				// Scaled by 100 but not rounded, so 1.05 shows as 105.0.
				spin.setCur(oShadowEffect.getFloat(40971) * 100);
			} else if (spin.getViewId() == iShadowSkew) {
				if (oShadowEffect.getUInt(40961) == 1) {
					spin.setControlEnabled(false);
				} else {
					spin.setControlEnabled(true);
				}
				spin.setCur(oShadowEffect.getFloat(40968));
			} else if (spin.getViewId() == iShadowDistance) {
				spin.setCur(oShadowEffect.getFloat(40966) / 12700f);

			} else if (spin.getViewId() == iShadowAngle) {
				spin.setCur(oShadowEffect.getFloat(40965));
			} else {
				// A spin with an id not listed here is left unchanged and is not redrawn.
				return;
			}

			spin.invalidateView();
		}

	}

	public class WsEffectShadowComboUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			HShow oEditor = (HShow) context;

			ListCombo listCombo = (ListCombo) control;

			listCombo.setUnselectAll();

			// A value of zero or less for 45461 means no shadow effect, shown as the first combo
			// entry.
			if (oEditor.getShapeEffectUIIndex(45461) <= 0) {

				listCombo.setSelectedIndex(0);
				return;
			}

			int iIndex = oEditor.getShapeEffectUIIndex(45561);

			// Out-of-range indices leave the combo with nothing selected, because of the earlier
			// setUnselectAll.
			if (iIndex < 0 || iIndex >= listCombo.getCountOfList())
				return;

			// Entry 0 of the combo is taken by the "no shadow" item, so effect indices are shifted by one
			listCombo.setSelectedIndex(iIndex + 1);
		}
	}


	/**
	 * Has no override, so it uses the inherited HslIsEnabled behaviour.
	 */
	public class WsEffectShadowButtonUpdater extends HslIsEnabled {

	}


	public class WsOutlineEndArrowSizeListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (null == context) return;

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			List list = (List) control;

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam.getItemSet(40963);

					if (oLineParam.itemExists(40970)) {
						// The stored value is used directly as the list position.
						list.setSelectedIndex(oLineParam.getUInt(40970));
						list.invalidateView();
						return;
					}
				}
			} catch (Exception e) {

			}
			// Reached when the line set or the item is missing or a lookup throws; the list then
			// shows no selection.
			list.setUnselectAll();
			list.invalidateView();

		}
	}

	public class WsOutlineEndArrowStyleListUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			List list = (List) control;

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam.getItemSet(40963);

					if (oLineParam.itemExists(40969)) {
						list.setSelectedIndex(oLineParam.getUInt(40969));
						list.invalidateView();
						return;
					}
				}
			} catch (Exception e) {

			}
			list.setUnselectAll();
			list.invalidateView();

		}


	}

	public class WsOutlineBeginArrowSizeListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			List list = (List) control;

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam.getItemSet(40963);

					if (oLineParam.itemExists(40968)) {
						list.setSelectedIndex(oLineParam.getUInt(40968));
						list.invalidateView();
						return;
					}
				}
			} catch (Exception e) {

			}
			list.setUnselectAll();
			list.invalidateView();

		}
	}

	public class WsOutlineBeginArrowStyleListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			List list = (List) control;

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam.getItemSet(40963);

					if (oLineParam.itemExists(40967)) {
						list.setSelectedIndex(oLineParam.getUInt(40967));
						list.invalidateView();
						return;
					}
				}
			} catch (Exception e) {

			}
			list.setUnselectAll();
			list.invalidateView();

		}
	}

	public class WsOutlineArrowButtonsUpdater extends HslIsEnabled {

	}

	public class WsOutlinePenJoinUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			Button button = (Button) control;

			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;

			TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(
				FrameEngine.getInstance().getStringManager().getIdByString(context,
				"{IDS_ShapeWS_Tab_Drawing_Property}"));

			ListContainer contain = (ListContainer) tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,
					"{IDS_ShapeWS_Drawing_Outline}"));

			Button button1 = (Button) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlinePenJoin1}"));

			// One pass sets all three join buttons, so only the first button's update does the
			// work and the other two return here. Every button must still be bound to this updater
			// for its own redraw.
			if (button1 != button)
				return;

			Button button2 = (Button) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlinePenJoin2}"));
			Button button3 = (Button) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlinePenJoin3}"));

			// Clearing all three first means a missing item, an unknown value or an exception
			// leaves no button checked.
			button1.setChecked(false);
			button2.setChecked(false);
			button3.setChecked(false);

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam
							.getItemSet(40963);
					if (oLineParam.itemExists(40965)) {

						// Both stored values 1 and 2 check the first two buttons, and 0 checks the
						// third, so the stored order differs from the button order.
						switch (oLineParam.getUInt(40965)) {
						case 0:
							button3.setChecked(true);
							break;

						case 1:
							button1.setChecked(true);
							break;

						case 2:
							button2.setChecked(true);
							break;
						default:
							break;
						}

						button.invalidateView();

					}
				}
			} catch (Exception e) {

			}

		}
	}

	public class WsOutlinePenCapUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			Button button = (Button) control;

			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;

			TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(
				FrameEngine.getInstance().getStringManager().getIdByString(context,
				"{IDS_ShapeWS_Tab_Drawing_Property}"));

			ListContainer contain = (ListContainer) tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,
					"{IDS_ShapeWS_Drawing_Outline}"));

			Button button1 = (Button) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlinePenCap1}"));

			// Same single-pass rule as the join buttons: only the first cap button runs the update
			// and sets all three.
			if (button1 != button)
				return;

			Button button2 = (Button) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlinePenCap2}"));
			Button button3 = (Button) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlinePenCap3}"));

			button1.setChecked(false);
			button2.setChecked(false);
			button3.setChecked(false);

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam
							.getItemSet(40963);
					if (oLineParam.itemExists(40964)) {

						// Here the stored values follow the button order: 0, 1 and 2 check the
						// first, second and third button.
						switch (oLineParam.getUInt(40964)) {
						case 0:
							button1.setChecked(true);
							break;

						case 1:
							button2.setChecked(true);
							break;

						case 2:
							button3.setChecked(true);
							break;
						default:
							return;
						}

					}
				}
			} catch (Exception e) {

			}

		}
	}

	public class WsOutlineDashTypeListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			List list = (List) control;

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam.getItemSet(40963);

					if (oLineParam.itemExists(40963)) {
						list.setSelectedIndex(oLineParam.getUInt(40963));
						list.invalidateView();
						return;
					}
				}
			} catch (Exception e) {

			}
			list.setUnselectAll();
			list.invalidateView();

		}
	}

	public class WsOutlineDashStyleUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control)
		{

			Context context = control.getViewContext();
			if (null == context) return;

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			Button button = (Button) control;

			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;

			TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(
				FrameEngine.getInstance().getStringManager().getIdByString(context,
				"{IDS_ShapeWS_Tab_Drawing_Property}"));

			ListContainer contain = (ListContainer) tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,
					"{IDS_ShapeWS_Drawing_Outline}"));

			List oList = (List) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineDashTypeList}"));

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam
							.getItemSet(40963);

					if (oLineParam.itemExists(40963)) {
						// The button shows the bitmap of the dash-list entry at the stored dash
						// type. Entry 0 is the fallback at the end.
						button.setBitmap(oList.getListItem(oLineParam.getUInt(40963)).getBitmap());
						button.invalidateView();
						return;
					}
				}
			} catch (Exception e) {

			}

			button.setBitmap(oList.getListItem(0).getBitmap());
			button.invalidateView();

		}
	}

	public class WsOutlinePenWidthUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			// Returns before reading the line set, so the spin keeps its old value and stays
			// disabled while one table is selected.
			if (((HShow) context).isSelectedOneTable()) {
				control.setControlEnabled(false);
				return;
			}

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			Spin spin = (Spin) control;

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam.getItemSet(40963);

					if (oLineParam.itemExists(40961)) {
						// Same scaling as the shadow spins, e.g. 12700 shows as 1.0.
						spin.setCur(oLineParam.getFloat(40961) / 12700f);
						spin.invalidateView();
						return;
					}

				}
			} catch (Exception e) {

			}

			// With no stored width the spin shows 0.
			spin.setCur(0.0);
			spin.invalidateView();

		}
	}


	/**
	 * Base class for the gradation-slider buttons. It finds the outline gradation slider once and
	 * keeps it on the instance.
	 */
	class WsOutlineGradationSliderButtonUpdater extends HslIsEnabled {

		protected GradationSlider slider = null;

		/**
		 * Private, yet callable by the subclasses below because they are nested in the same outer
		 * class.
		 */
		private WsOutlineGradationSliderButtonUpdater() {
		}

		protected void initControl(Context context)

		{
			// The lookup repeats on each update until it succeeds. After that the cached slider is
			// reused.
			if (slider == null && null != context) {

				Workspace workspace = getWorkspace(context);
				if (workspace == null)
					return;

				TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(
						FrameEngine.getInstance().getStringManager().getIdByString(context,
						"{IDS_ShapeWS_Tab_Drawing_Property}"));

				if (null == tabItem)
					return;

				ListContainer contain = (ListContainer) tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,
						"{IDS_ShapeWS_Drawing_Outline}"));

				slider = (GradationSlider) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradationSlider}"));
			}

		}
	}

	public class WsOutlineGradationSliderDeleteUpdater extends WsOutlineGradationSliderButtonUpdater {
		public WsOutlineGradationSliderDeleteUpdater() {
			super();
		}

		@Override
		public void updateUI(IControl control) {

			initControl(control.getViewContext());

			// At two end points or fewer, delete is disabled. If no slider is found, the button
			// stays enabled.
			if (slider != null && slider.getEndPointList() != null && slider.getEndPointList().size() <= 2) {
				control.setControlEnabled(false);
				return;
			}

			control.setControlEnabled(true);

		}
	}

	public class WsOutlineGradationSliderAddUpdater extends WsOutlineGradationSliderButtonUpdater {
		public WsOutlineGradationSliderAddUpdater() {
			super();
		}

		@Override
		public void updateUI(IControl control) {

			initControl(control.getViewContext());

			// At 10 end points or more, add is disabled.
			if (slider != null && slider.getEndPointList() != null && 10 <= slider.getEndPointList().size()) {
				control.setControlEnabled(false);
				return;
			}

			control.setControlEnabled(true);

		}
	}     
    
    /**
     * Runs its body only for the first rectangular direction button. It then sets the checked
     * state of all rectangular, radial and linear direction buttons from the stored gradient.
     */
    public class WsOutlineGradientRectangularDirectionUpdater extends HslIsEnabled {
        @Override
        public void updateUI( IControl control ) {
        	Context mContext = control.getViewContext();
        	if ( mContext == null)
        		return;
        	
            HShow mView = (HShow)mContext;
            if ( mView.isSelectedInk() ) {
            	control.setControlEnabled(false);
                return;
            }
    		
            if ( mView.isSelectedOneTable() ) {
            	control.setControlEnabled(false);
                return;
            }
    
            HncParameterSet defaultSet = getDefaultShapeSet(mContext);
            
            Button btn = (Button) control;
    		Workspace ws = ShapeWSActor.this.getWorkspace(mContext);
    		if(ws == null)
        		return;
    		
    		int groupID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Tab_Drawing_Property}");
    		TabItem groupItem = ws.getSelectItem().findWorkspaceItemTab().findTabItemById(groupID);
    		groupID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Outline}");
    		ListContainer lc = (ListContainer) groupItem.findChildViewById(groupID);
    		
    		// only the first direction button refreshes the whole group
    		int rectangular1ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRectangularDirection1}");
    		Button rectangular1 = (Button) lc.findById(rectangular1ID);
    		if ( rectangular1 != btn ) {
    			return;
    		}
    		int rectangular2ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRectangularDirection2}");
    		Button rectangular2 = (Button) lc.findById(rectangular2ID);
    		
    		int rectangular3ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRectangularDirection3}");
    		Button rectangular3 = (Button) lc.findById(rectangular3ID);
    		
    		int rectangular4ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRectangularDirection4}");
    		Button rectangular4 = (Button) lc.findById(rectangular4ID);
    		
    		int rectangular5ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRectangularDirection5}");
    		Button rectangular5 = (Button) lc.findById(rectangular5ID);
    		
    		int radial1ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRadialDirection1}");
    		Button radial1 = (Button) lc.findById(radial1ID);
    		
    		int radial2ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRadialDirection2}");
    		Button radial2 = (Button) lc.findById(radial2ID);
    		
    		int radial3ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRadialDirection3}");
    		Button radial3 = (Button) lc.findById(radial3ID);
    		
    		int radial4ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRadialDirection4}");
    		Button radial4 = (Button) lc.findById(radial4ID);
    		
    		int radial5ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRadialDirection5}");
    		Button radial5 = (Button) lc.findById(radial5ID);
    		
    		int linearID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection1}");
    		Button linear1 = (Button) lc.findById(linearID);
    		
    		int linearID2 = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection2}");
    		Button linear2 = (Button) lc.findById(linearID2);
    		
    		int linearID3 = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection3}");
    		Button linear3 = (Button) lc.findById(linearID3);

    		int linearID4 = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection4}");
    		Button linear4 = (Button) lc.findById(linearID4);
    		
    		int linearID5 = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection5}");
    		Button linear5 = (Button) lc.findById(linearID5);
    		
    		int linearID6 = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection6}");
    		Button linear6 = (Button) lc.findById(linearID6);
    		
    		int linearID7 = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection7}");
    		Button linear7 = (Button) lc.findById(linearID7);
    		
    		int linearID8 = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection8}");
    		Button linear8 = (Button) lc.findById(linearID8);
    		
    		// All eighteen direction buttons are unchecked before anything is read. At most one
    		// can end up checked. Every early return and caught exception below leaves the whole
    		// group unchecked.
    		rectangular1.setChecked(false);
	    	rectangular2.setChecked(false);
	    	rectangular3.setChecked(false);
	    	rectangular4.setChecked(false);
	    	rectangular5.setChecked(false);

	    	radial1.setChecked(false);
	    	radial2.setChecked(false);
	    	radial3.setChecked(false);
	    	radial4.setChecked(false);
	    	radial5.setChecked(false);

	    	linear1.setChecked(false);
	    	linear2.setChecked(false);
	    	linear3.setChecked(false);
	    	linear4.setChecked(false);
	    	linear5.setChecked(false);
	    	linear6.setChecked(false);
	    	linear7.setChecked(false);
	    	linear8.setChecked(false);

    		
    		try {
				if(defaultSet.itemExists(40963)) {
					HncParameterSet planePropSet = defaultSet.getItemSet(40963);
					if(planePropSet.itemExists(40971)) {
						HncParameterSet fillInfoSet = planePropSet.getItemSet(40971);
						if(fillInfoSet.getUInt(40962) == 2) {
							// A gradient without this item, or without the shape type below,
							// returns with every button still unchecked.
							if(fillInfoSet.itemExists(40964) == false)
								return;
							HncParameterSet gradationInfoSet = fillInfoSet.getItemSet(40964);
							
							if(gradationInfoSet.itemExists(40961) == false)
								return;
							// 0: linear, 1: radial, 2: rectangular
							int shapeType = (int)gradationInfoSet.getUInt(40961);
							if(shapeType == 0) {
								float direction = gradationInfoSet.getFloat(40962);
								// These are exact float comparisons. Only the eight multiples of
								// 45 select a button, so a direction such as 44.9 leaves every
								// linear button unchecked.
								if(direction == 45.0f){
									linear1.setChecked(true);
								} else if(direction == 135.0f){
									linear2.setChecked(true);
								} else if(direction == 315.0f){
									linear3.setChecked(true);
								} else if(direction == 225.0f){
									linear4.setChecked(true);
								} else if(direction == 90.0f){
									linear5.setChecked(true);
								} else if(direction == 270.0f){
									linear6.setChecked(true);
								} else if(direction == 0.0f){
									linear7.setChecked(true);
								} else if(direction == 180.0f){
									linear8.setChecked(true);
								}
							} else if(shapeType == 1 
									|| shapeType == 2) {
								
								HncParameterSet tileRect = gradationInfoSet.getItemSet(40965);
								HncParameterSet fillRect = gradationInfoSet.getItemSet(40964);
								
								RectF curTile = new RectF(0,0,0,0);
								curTile.left = tileRect.getFloat(40961);
								curTile.top = tileRect.getFloat(40962);
								curTile.right = tileRect.getFloat(40963);
								curTile.bottom = tileRect.getFloat(40964);
								
								RectF curFill = new RectF(0,0,0,0);
								curFill.left = fillRect.getFloat(40961);
								curFill.top = fillRect.getFloat(40962);
								curFill.right = fillRect.getFloat(40963);
								curFill.bottom = fillRect.getFloat(40964);
								
	    						// i is declared outside the loop so that it keeps the index of the
	    						// matching preset after the break. When no preset matches, the
	    						// loop ends with i at 5, the default branch runs and no button is
	    						// checked.
	    						int i = 0;
	    						for(i=0; i<5; i++) {
	    							RectF rightTile = UpdateUtil.getPresetTileRect(i);
	    							RectF rightFill = UpdateUtil.getPresetFillRect(i);
	    							// A preset matches only if all eight edges are exactly equal
	    							// as floats. A tile or fill rectangle that is off by any
	    							// rounding leaves every button unchecked.
	    							if(rightTile.left == curTile.left
	    									&& rightTile.top == curTile.top
	    									&& rightTile.right ==curTile.right
	    									&& rightTile.bottom == curTile.bottom
	    									&& rightFill.left == curFill.left
	    									&& rightFill.top == curFill.top
	    									&& rightFill.right ==curFill.right
	    									&& rightFill.bottom == curFill.bottom ) {
	    								break;
	    							}
	    						}
	    						
								// The preset index does not follow the button numbers. Index 0
								// checks button 1, 1 checks button 2, 2 checks button 5, 3 checks
								// button 3 and 4 checks button 4. The value read at 40961 picks
								// the radial or the rectangular button.
								switch (i) {
								case 0:
									if(shapeType == 1) 
										radial1.setChecked(true);
									else 
										rectangular1.setChecked(true);
									break;
								case 1:
									if(shapeType == 1) 
										radial2.setChecked(true);
									else 
										rectangular2.setChecked(true);
									break;
								case 2:
									if(shapeType == 1) 
										radial5.setChecked(true);
									else 
										rectangular5.setChecked(true);
									break;
								case 3:
									if(shapeType == 1) 
										radial3.setChecked(true);
									else 
										rectangular3.setChecked(true);
									break;
								case 4:
									if(shapeType == 1) 
										radial4.setChecked(true);
									else 
										rectangular4.setChecked(true);
									break;
	
								default:
								}
							}
						}
					}
				}
				
    		} catch (Exception e) {
    		}
        }
    }
    
    public class WsOutlineGradientRadialDirectionUpdater extends HslIsEnabled {
        @Override
        public void updateUI( IControl control ) {
        	Context mContext = control.getViewContext();
        	if ( mContext == null)
        		return;
        	
            HShow mView = (HShow)mContext;
            if ( mView.isSelectedInk() ) {
            	control.setControlEnabled(false);
                return;
            }
    		
            if ( mView.isSelectedOneTable() ) {
            	control.setControlEnabled(false);
                return;
            }
    
            // Outside the ink and single-table cases, the base updater handles the control.
            super.updateUI(control);
        }
    }
    
    public class WsOutlineGradientLinearDirectionUpdater extends HslIsEnabled {
        @Override
        public void updateUI( IControl control ) {
        	Context mContext = control.getViewContext();
        	if ( mContext == null)
        		return;
        	
            HShow mView = (HShow)mContext;
            if ( mView.isSelectedInk() ) {
            	control.setControlEnabled(false);
                return;
            }
    		
            if ( mView.isSelectedOneTable() ) {
            	control.setControlEnabled(false);
                return;
            }
    
            super.updateUI(control);
        }
    }
    
    public class WsOutlineGradientPresetListUpdater extends HslIsEnabled {
        @Override
        public void updateUI( IControl control ) {
        	Context mContext = control.getViewContext();
        	if ( mContext == null)
        		return;
        	
            HShow mView = (HShow)mContext;
            if ( mView.isSelectedInk() ) {
            	control.setControlEnabled(false);
                return;
            }
    		
            if ( mView.isSelectedOneTable() ) {
            	control.setControlEnabled(false);
                return;
            }
    
            super.updateUI(control);
        }
    }
    
    public class WsOutlineGradientPresetComboUpdater extends HslIsEnabled {
        @Override
        public void updateUI( IControl control ) {
        	Context mContext = control.getViewContext();
        	if ( mContext == null)
        		return;
        	
            HShow mView = (HShow)mContext;
            if ( mView.isSelectedInk() ) {
            	control.setControlEnabled(false);
                return;
            }
    		
            if ( mView.isSelectedOneTable() ) {
            	control.setControlEnabled(false);
                return;
            }
    
    		ListCombo combo = (ListCombo) control;
    		Workspace ws = ShapeWSActor.this.getWorkspace(mContext);
    		if(ws == null)
        		return;
    		
    		int groupID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Tab_Drawing_Property}");
    		TabItem groupItem = ws.getSelectItem().findWorkspaceItemTab().findTabItemById(groupID);
    		groupID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Outline}");
    		ListContainer lc = (ListContainer) groupItem.findChildViewById(groupID);
    		
    		int listID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientPresetList}");
    		com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List) lc.findById(listID);
    		
    		// fill the recent items once
    		if(list.getRecentList() == null) {
	    		// Recent items are added from the highest index down to 0. A max count of 3 adds
	    		// indices 2, 1 and 0 in that order.
	    		combo.setRecentToList(list);
	    		int recentCount = combo.getRecentMaxCount();
	    		while(recentCount>0) {
	    			combo.addRecentItem(list, recentCount-1);
	    			recentCount--;
	    		}
    		}
        }
    }
    
    /**
     * Drives the outline alpha slider. The slider is painted with the color field, so that field
     * must be set before the slider is invalidated.
     */
    public class WsOutlineSolidAlphaUpdater extends HslIsEnabled {
    	private int color = 0;
    	
    	class AlphaSliderDraw implements IOwnerDraw {

    		private AlphaSliderDraw() {}

    		@Override
    		public void paint(IControl control, Canvas canvas) {
    			// The color is read at paint time, so it always reflects the most recent updateUI
    			// call.
    			FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider) control, color, canvas);
    		}
    	}
    	
        @Override
        public void updateUI( IControl control ) {
        	Context mContext = control.getViewContext();
        	if ( mContext == null)
        		return;

            HShow mView = (HShow)mContext;
    		
            if ( mView.isSelectedOneTable()) {
            	control.setControlEnabled(false);
            	return;
            }
            
            // Only a single selected table disables this control. An ink selection does not.
            control.setControlEnabled(true);
            
            // The owner draw is installed once and reused by later updates.
            if(control.getOwnerDraw() == null)
            	control.setOwnerDraw(new AlphaSliderDraw());
                		
    		HncParameterSet defaultSet = getDefaultShapeSet(mContext);
    		
			if(defaultSet.itemExists(40963)) {
				HncParameterSet planePropSet = defaultSet.getItemSet(40963);
				// A missing set here returns without touching the color or the slider, so both
				// keep their previous values.
				if(planePropSet == null) { return; }
				
				if(planePropSet.itemExists(40971)) {
					HncParameterSet fillInfoSet = planePropSet.getItemSet(40971);
					if(fillInfoSet == null) { return; }
					
					if(fillInfoSet.getUInt(40962) == 1) {
						HncParameterSet solidInfoSet = fillInfoSet.getItemSet(40963);
						if(solidInfoSet.itemExists(40962)) {
							HncParameterSet effectColor = solidInfoSet.getItemSet(40962);
							// If the solid set has no color item, the color from the previous
							// update is kept.
							color = UpdateUtil.convertColor(mView.getRenderColor(effectColor.handle));
						}
						
						if(solidInfoSet.itemExists(40961)) {
							float a = solidInfoSet.getFloat(40961);
							Slider slider = (Slider) control;
							// The stored alpha fraction is scaled to 0 to 100, so 0.3 sets the
							// slider to 30.
							slider.setCur(Math.round(a*100));
							control.invalidateView();
						}
						// This return stops the color picker path below from overwriting the solid
						// color and alpha.
						return;
					}
				}
			}
			
			// no solid fill: take the color from the outline color picker
			int colorPickerID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineColorPicker}");
    		Workspace ws = ShapeWSActor.this.getWorkspace(mContext);
    		if(ws == null)
        		return;
    		
    		int groupID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Tab_Drawing_Property}");
    		TabItem groupItem = ws.getSelectItem().findWorkspaceItemTab().findTabItemById(groupID);
    		groupID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Outline}");
    		ListContainer lc = (ListContainer) groupItem.findChildViewById(groupID);
    		
    		ColorPickerCtrl colorPicker = (ColorPickerCtrl)lc.findById(colorPickerID);
    		color = colorPicker.getColor();
    		
    		Slider slider = (Slider) control;
    		// Without a solid fill the slider is reset to 0.
    		slider.setCur(0);
    		
    		control.invalidateView();
        }
    }
     
    /**
     * Checks the no-outline button unless a fill set is found with a non-zero value at 40962.
     */
    public class WsObjectNoOutlineUpdater extends HslIsEnabled {
        @Override
        public void updateUI( IControl control ) {
        	Context mContext = control.getViewContext();
        	if ( mContext == null)
        		return;
        	
            HShow mView = (HShow)mContext;
            if ( mView.isSelectedInk() ) {
            	control.setControlEnabled(false);
                return;
            }
    		
            if ( mView.isSelectedOneTable() ) {
            	control.setControlEnabled(false);
                return;
            }
    
    		HncParameterSet defaultSet = getDefaultShapeSet(mContext);
    		Button btn = (Button) control;
    		
			if(defaultSet.itemExists(40963)) {
				HncParameterSet planePropSet = defaultSet.getItemSet(40963);
				if(planePropSet == null) { 
					btn.setChecked(true); 
					return; }
				
				if(planePropSet.itemExists(40971)) {
					HncParameterSet fillInfoSet = planePropSet.getItemSet(40971);
					if(fillInfoSet == null) { 
						btn.setChecked(true); 
						return; }
					
					// A value of 0 checks the button. Any other value unchecks it.
					if(fillInfoSet.getUInt(40962) == 0) {
						btn.setChecked(true);
						return;
					}
					btn.setChecked(false);
					return;
				}
			}
			// Reached when either outer item is absent, and the button is then checked.
			btn.setChecked(true);
        }
    }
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
