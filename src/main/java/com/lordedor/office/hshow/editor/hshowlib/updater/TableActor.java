/*
 * Keeps the table-editing controls in step with the HShow editor that serves as each control's
 * view context. The inner updaters read table state from the editor (style options, style index,
 * border style, pen thickness, dash style, cell margin and whether actions are enabled) and push
 * it into buttons, lists and a colour picker. The style gallery rebuilds its items on each update,
 * rendering every thumbnail through the editor and selecting the current style from a value
 * encoded as group*100+index. Group updaters enable their control when at least one of several
 * editor actions is enabled, and the classes with empty bodies rely wholly on HslIsEnabled.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Pair;
import android.util.SparseIntArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.ImageList;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;

public class TableActor implements IUpdater {

	/**
	 * Default updater; does nothing.
	 */
	@Override
	public void updateView(IControl control, int updateType) {
	}

	public class DrawTableUpdater extends HslIsEnabled {
		/**
		 * Only toggle buttons get a checked state; a non-toggle button or a control that is not a
		 * Button is left unchanged. The checked state mirrors a table style option queried by id,
		 * the same call that the option checkboxes further down use.
		 */
		@Override
		public void updateUI(IControl control) {
			if (control instanceof Button) {
				Button button = (Button) control;
				if (!button.getToggle())
					return;
				
				Context viewContext = control.getViewContext();
				if (viewContext == null)
					return;
				
				HShow editor = (HShow) viewContext;
				
				button.setChecked(editor.isTableSytleOptionChecked(33123));
			}
		}
	}

	public class EraseTableUpdater extends HslIsEnabled {
		/**
		 * Works like DrawTableUpdater but queries a different option id.
		 */
		@Override
		public void updateUI(IControl control) {
			if (control instanceof Button) {
				Button button = (Button) control;
				if (!button.getToggle())
					return;
				
				Context viewContext = control.getViewContext();
				if (viewContext == null)
					return;
				
				HShow editor = (HShow) viewContext;
				
				button.setChecked(editor.isTableSytleOptionChecked(33124));
			}
		}
	}

	public class NoTableStyleUpdater extends HslIsEnabled {
	}

	public class TableStyleGroupUpdater extends HslIsEnabled {
	}

	/**
	 * Serves four gallery lists, one for each style group. Each list's view id is resolved to a
	 * group from 0 to 3 through tableStyleListMap, so a single instance can update all four lists.
	 */
	public class TableStyleListUpdater extends HslIsEnabled {

		private final String GROUP1 = "{IDC_TableStyleListGroup1}";

		private final String GROUP2 = "{IDC_TableStyleListGroup2}";

		private final String GROUP3 = "{IDC_TableStyleListGroup3}";

		private final String GROUP4 = "{IDC_TableStyleListGroup4}";

		/**
		 * Maps a resource view id to a group number. It is filled once by createListMap and kept
		 * for the life of this updater instance.
		 */
		private SparseIntArray tableStyleListMap = new SparseIntArray();

		@Override
		public void updateUI(IControl control) {
			List list = (List) control;
			if (list == null)
				return;
			// A control without a view id cannot be looked up in the group map.
			if (control.getViewId() == 0)
				return;

			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow hshow = (HShow) context;
		
			createListMap(context);
		
			int viewId = control.getViewId();

			// SparseIntArray.get returns 0 for a missing key, so any view id other than the four
			// group ids is treated as group 0.
			int groupType = tableStyleListMap.get(viewId);

			// Sets the item count per group: 14 for groups 0 and 3, 21 for group 1 and 28 for
			// group 2. With the 7 columns set below, this gives 2, 3 and 4 rows.
			int nTotalNum = 14;
			
			String strTempTable = null;
			switch(groupType)
			{
			case 0:
				strTempTable = hshow.getResources().getString(R.string.IDS_TableStyles_General);
				break;
			case 1:
				strTempTable = hshow.getResources().getString(R.string.IDS_TableStyles_Light);
				nTotalNum = 21;
				break;
			case 2:
				strTempTable = hshow.getResources().getString(R.string.IDS_TableStyles_Normal);
				nTotalNum = 28;
				break;
			case 3:
				strTempTable = hshow.getResources().getString(R.string.IDS_TableStyles_Dark);
				break;
			default:
				return;
			}
			
			// The tooltips come as one newline-separated resource string and are matched to items
			// by the loop index i.
			String[] toolTips = null; 
			if(strTempTable != null)
				toolTips = strTempTable.split("\n");
			
			Rect itemPadding = list.getSkin().getListItemPaddingRect();
			int scalePercent = list.getSkin().getSize(SizeInfo.Type.BitmapScalePercent);
			float fWidthRatio = scalePercent / 100f;
			int nOrgItemWidth = DisplayUtil.pixelFromDP(list.getSkin().getSize(SizeInfo.Type.TableStyleItemWidth));
			int nOrgItemHeight = DisplayUtil.pixelFromDP(list.getSkin().getSize(SizeInfo.Type.TableStyleItemHeight));

			// The label size is the DP-derived size scaled by the skin's bitmap percent, plus
			// padding. For example, a 60 px width at 150% with 4 px padding on each side gives 90
			// + 8 = 98 px. The thumbnail bitmap itself is scaled only to the unscaled 60 px.
			int nItemWidth = ((int) (nOrgItemWidth * fWidthRatio)) + itemPadding.left + itemPadding.right;
			int nItemHeight = ((int) (nOrgItemHeight * fWidthRatio)) + itemPadding.top + itemPadding.bottom;

			// The list is rebuilt from scratch on every update, so earlier items and the earlier
			// selection are discarded.
			list.removeItemAll();

			list.setItemDefaultWidth(nItemWidth);
			list.setItemDefaultHeight(nItemHeight);

			for (int i = 0; i < nTotalNum; i++) 
			{
				Label item = new Label(list.getContext(), list.getSkin());
				item.setContainerType(Attribute.ContainerType.List);

				item.setControlWidth(nItemWidth);
				item.setControlHeight(nItemHeight);

				final int defWidth = 64;
				final int defHeight = 44;
				// The editor first draws each thumbnail into a fixed 64x44 ARGB bitmap, which is
				// then scaled to the DP-derived item size without filtering.
				Bitmap orgSrc = Bitmap.createBitmap(defWidth, defHeight, Bitmap.Config.ARGB_8888);

				// An item is added only when the editor reports that the style was drawn. A failed
				// draw skips that item, and each tooltip goes to the last added item using the
				// current i.
				if (hshow.onDrawTableStyleItem(orgSrc, groupType, i, defWidth, defHeight)) {
					Bitmap itemSrc = Bitmap.createScaledBitmap(orgSrc, nOrgItemWidth, nOrgItemHeight, false);
					item.setBitmap(itemSrc);
					list.addItem(item);

					if(toolTips.length > i)
					{
						if(toolTips[i] != null)
							list.getListItem(list.getCount() - 1).setToolTipText(toolTips[i]);
					}
				}
			}

			list.setColNum(7);

			// The selection is cleared before the current style is matched, so a list whose group
			// does not hold the current style ends up with nothing selected.
			list.setUnselectAll();

			// style index is encoded as group * 100 + index within group
			int styleIndex = hshow.getTableStyleIndex();
			if (styleIndex < 0)
				return;
			// For example, style index 205 gives group 2 and item 5, so only the group 2 list
			// selects its sixth item. A negative index leaves every list unselected.
			int typeFind = styleIndex / 100;
			int styleFind = styleIndex % 100;
			if (groupType == typeFind) {
				list.setSelectedIndex(styleFind);
			}
		}

		/**
		 * Fills the map on the first call only. The four view ids come from resolving the group
		 * name strings through the frame's StringManager.
		 */
		private void createListMap(Context context) {
			if (tableStyleListMap.size() != 0) {
				return;
			}
			StringManager mgr = FrameEngine.getInstance().getStringManager();

			tableStyleListMap.append(mgr.getIdByString(context, GROUP1), 0);
			tableStyleListMap.append(mgr.getIdByString(context, GROUP2), 1);
			tableStyleListMap.append(mgr.getIdByString(context, GROUP3), 2);
			tableStyleListMap.append(mgr.getIdByString(context, GROUP4), 3);
		}

	}

	/**
	 * This checkbox updater and the five after it differ only in the option id passed to
	 * isTableSytleOptionChecked. The result is shown on the control through the inherited
	 * setCheck.
	 */
	public class TableOptionHeaderRowUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow hshow = (HShow) context;
			setCheck(control, hshow.isTableSytleOptionChecked(33186));
		}
	}

	public class TableOptionHeaderColUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow hshow = (HShow) context;
			setCheck(control, hshow.isTableSytleOptionChecked(33187));
		}
	}

	public class TableOptionLastRowUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow hshow = (HShow) context;
			setCheck(control, hshow.isTableSytleOptionChecked(33188));
		}
	}

	public class TableOptionLastColUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow hshow = (HShow) context;
			setCheck(control, hshow.isTableSytleOptionChecked(33189));
		}
	}

	public class TableOptionLineRowUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow hshow = (HShow) context;
			setCheck(control, hshow.isTableSytleOptionChecked(33190));
		}
	}

	public class TableOptionLineColUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow hshow = (HShow) context;
			setCheck(control, hshow.isTableSytleOptionChecked(33191));

		}
	}

	public class SelectAllCellUpdater extends HslIsEnabled {
	}

	public class TableBorderUpdater extends HslIsEnabled {
		/**
		 * Sets the border button's icon to match the current border style, whose index must lie
		 * between 0 and 11. A negative or out-of-range value leaves the icon unchanged.
		 */
		@Override
		public void updateUI(IControl control) {

			Button button = (Button) control;
			if (button == null)
				return;

			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow hshow = (HShow) context;

			int value = hshow.getTableBorderStyleIndex();
			if (value < 0 || value >= 12)
				return;

			// The data source must exist and carry an image source even when the simple-UI branch
			// is taken, because the method returns before that branch otherwise.
			DataSource src = FrameEngine.getInstance().getDataSourceManager().find("{IDD_TableBorder}");
			if (src == null)
				return;
			if (src.getImageSource() == null)
				return;

			ImageList imageList = new ImageList(hshow, src.getImageSource(), src.getItemWidth(), src.getItemHeight());
			Bitmap bitmap = null;

			// In simple UI each style index has its own drawable. Otherwise the icon is taken from
			// the data source's image list at the same index.
			if (button.getSkin().isSimpleUI()) {
				int resId = R.drawable.sm_border_none;
				switch (value) {
				case 0: resId = R.drawable.sm_tableborder; break;		
				case 1: resId = R.drawable.sm_border_all; break;
				case 2: resId = R.drawable.sm_border_cross; break;
				case 3: resId = R.drawable.sm_border_none; break;
				case 4: resId = R.drawable.sm_border_top; break;
				case 5: resId = R.drawable.sm_border_bottom; break;
				case 6: resId = R.drawable.sm_border_left; break;
				case 7: resId = R.drawable.sm_border_right; break;
				case 8: resId = R.drawable.sm_border_horz_inside; break;
				case 9: resId = R.drawable.sm_border_vert_inside; break;
				case 10: resId = R.drawable.sm_border_diagdown; break;
				case 11: resId = R.drawable.sm_border_diagup; break;
				}
				BitmapDrawable bmpDraw = (BitmapDrawable) hshow.getResources().getDrawable(resId);
				bitmap = bmpDraw.getBitmap();
			} else {
				bitmap = imageList.get(hshow, value);
			}
			
			if (bitmap != null) {
				button.setBitmap(bitmap);
			}

		}
	}

	public class SelectAllColCellUpdater extends HslIsEnabled {
	}

	public class SelectAllRowCellUpdater extends HslIsEnabled {
	}

	public class SelectCellUpdater extends HslIsEnabled {
	}
	
	public class SelectTableUpdater extends HslIsEnabled {
	}

	public class TableBorderListUpdater extends HslIsEnabled {
		/**
		 * Looks up the update flags registered for the control's command in HslIsEnabledMap; a
		 * command with no entry means no update happens at all. After the flag check, each item's
		 * enabled state is taken from the editor by position. Then the two-argument updateUI may
		 * handle the update itself, and only if it returns false is the selection refreshed
		 * through updateUI(control).
		 */
		@Override
		public void updateView(IControl control, int updateType) {
			String command = control.getCommand();

			Pair pair = HslIsEnabledMap.Map.get(command);
			if (pair == null)
				return;
			int updateFlags = (Integer) pair.second;

			if (!isUpdateViewRun(updateType, updateFlags)) {
				return;
			}

			List list = (List) control;
			if (list == null)
				return;
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow hshow = (HShow) context;

			for (int i = 0; i < list.getCount(); i++) {
				List.IListItem item = list.getListItem(i);
				// Stops at the first missing item, so any later positions keep their previous
				// enabled state.
				if (item == null)
					break;
				boolean enabled = hshow.getTableBorderListEanbled(i);
				item.setEnabled(enabled);
			}

			if (updateUI(control, updateType)) {
				return;
			}
			updateUI(control);

		}

		@Override
		public void updateUI(IControl control) {

			List list = (List) control;
			if (list == null)
				return;
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow hshow = (HShow) context;

			// Multi-select is switched on so that every border the editor reports as checked can
			// be selected at the same time.
			list.setUnselectAll();
			list.setSingleSelect(false);

			boolean exist = false;
			for (int i = 0; i < list.getCount(); i++) {
				List.IListItem item = list.getListItem(i);
				if (item == null)
					break;

				if (hshow.getTableBorderListChecked(i)) {
					exist = true;
					list.setSelectedIndex(i);
				}
			}

			// Falls back only when the editor reported no checked border and the list has at least
			// four items.
			if (!exist && list.getCount() > 3) {
				// '테두리 없음'으로 수동 설정
				list.setSelectedIndex(3);
			}

		}
	}

	public class ApplyTableOptionUpdater extends HslIsEnabled {
	}

	public class SplitCellUpdater extends HslIsEnabled {
	}

	public class MergeCellUpdater extends HslIsEnabled {
	}

	public class AlignCellHorizSpaceEqualUpdater extends HslIsEnabled {
	}

	public class AlignCellVertSpaceEqualUpdater extends HslIsEnabled {
	}

	public class AlignCellGroupUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl control, int updateType) {

			// The work is gated by update type using the fixed flags 4099, unlike
			// TableBorderListUpdater, which looks its flags up per command.
			if (!isUpdateViewRun(updateType, 4099)) {
				return;
			}

			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow hshow = (HShow) context;

			// The count serves only as an any-of test: the control is enabled when either of the
			// two actions is enabled.
			int count = 0;
			if (hshow.isActionEnabledByHslActionId(33150))
				count++;
			if (hshow.isActionEnabledByHslActionId(33149))
				count++;

			control.setControlEnabled(count != 0);
		}
	}

	public class RemoveRowColGroupUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl control, int updateType) {

			if (!isUpdateViewRun(updateType, 4099)) {
				return;
			}

			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow hshow = (HShow) context;

			int count = 0;
			if (hshow.isActionEnabledByHslActionId(33147))
				count++;
			if (hshow.isActionEnabledByHslActionId(33148))
				count++;

			control.setControlEnabled(count != 0);
		}
	}

	public class RemoveColUpdater extends HslIsEnabled {
	}

	public class RemoveRowUpdater extends HslIsEnabled {
	}

	public class InsertRowColGroupUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl control, int updateType) {

			if (!isUpdateViewRun(updateType, 4099)) {
				return;
			}

			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow hshow = (HShow) context;

			// Checks four actions here, and the control is enabled if at least one of them is
			// enabled.
			int count = 0;
			if (hshow.isActionEnabledByHslActionId(33145))
				count++;
			if (hshow.isActionEnabledByHslActionId(33146))
				count++;
			if (hshow.isActionEnabledByHslActionId(33143))
				count++;
			if (hshow.isActionEnabledByHslActionId(33144))
				count++;

			control.setControlEnabled(count != 0);
		}
	}

	public class InsertRowPrevUpdater extends HslIsEnabled {
	}

	public class InsertRowNextUpdater extends HslIsEnabled {
	}

	public class InsertColPrevUpdater extends HslIsEnabled {
	}

	public class InsertColNextUpdater extends HslIsEnabled {
	}

	public class TablePenWidthStyleGroupUpdater extends HslIsEnabled {
		/**
		 * The pen-width group is enabled exactly when the editor reports a pen thickness index of
		 * zero or more.
		 */
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow editor = (HShow) context;
			control.setControlEnabled(editor.getTablePenThicknessIndex() >= 0);
			return;
		}

	}

	public class TablePenWidthStyleListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow editor = (HShow) context;
			int val = editor.getTablePenThicknessIndex();
			// A negative thickness index disables the list. Otherwise the index is used directly
			// as the list position.
			if (val < 0) {
				control.setControlEnabled(false);
				return;
			}
			List list = (List) control;
			if (list != null) {
				list.setSelectedIndex(val);
			}
		}
	}

	public class TableSolidPenGroupUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow editor = (HShow) context;
			control.setControlEnabled(editor.getTablePenThicknessIndex() >= 0);
			return;
		}
	}

	public class TableSolidPenListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;

			HShow hshow = (HShow) context;
			if (hshow.getTablePenThicknessIndex() < 0) {
				control.setControlEnabled(false);
				return;
			}

			// A new palette bound to the editor is set on every update. With no recent outline
			// colour, the picker falls back to setColorIndex(0, 1). Otherwise the editor's render
			// colour for the set's handle is converted by ShapeWSActor.UpdateUtil before it is
			// shown.
			ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;
			colorPicker.setColorPalette(new HShowColorPalette(hshow));

			HncParameterSet color = hshow.getRecentlyTableOutlineColorSet();
			if (color == null) {
				colorPicker.setColorIndex(0, 1);
			} else {
				colorPicker.setColor(ShapeWSActor.UpdateUtil.convertColor(hshow.getRenderColor(color.handle)));
			}
		}
	}

	public class TableDashStyleListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow editor = (HShow) context;
			// Follows the same pattern as the pen-width list but is driven by the dash style
			// index.
			int val = editor.getTableDashStyleIndex();
			if (val < 0) {
				control.setControlEnabled(false);
				return;
			}
			List list = (List) control;
			if (list != null) {
				list.setSelectedIndex(val);
			}
		}
	}

	public class TableLineGroupUpdater extends HslIsEnabled {
	}

	public class TableCellMarginGroupUpdater extends HslIsEnabled {
	}

	public class TableCellMarginNormalUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow editor = (HShow) context;
			// Each of the four margin updaters checks its control when the editor's cell margin
			// index equals its own value: 0 here, then 1, 2 and 3 in the classes below. Any other
			// index leaves all four unchecked.
			setCheck(control, editor.getTableCellMarginIndex() == 0);
		}
	}

	public class TableCellMarginWideUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow editor = (HShow) context;
			setCheck(control, editor.getTableCellMarginIndex() == 1);
		}
	}

	public class TableCellMarginNarrowUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow editor = (HShow) context;
			setCheck(control, editor.getTableCellMarginIndex() == 2);
		}
	}

	public class TableCellMarginNotUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow editor = (HShow) context;
			setCheck(control, editor.getTableCellMarginIndex() == 3);
		}
	}
	
	public class TableGuideLineUpdater extends HslIsEnabled {
		
			@Override
			public void updateUI(IControl control) {
				Context context = control.getViewContext();
				if (context == null)
					return;
				HShow hshow = (HShow) context;
				// Uses the same style-option query as the table option checkboxes, with its own
				// id.
				setCheck(control, hshow.isTableSytleOptionChecked(33199));
			}
		}
}
