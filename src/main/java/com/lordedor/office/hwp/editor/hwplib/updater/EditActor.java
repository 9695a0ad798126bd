/*
 * Groups the inner updaters that refresh editor controls, while the outer updateView does nothing.
 * The character-shape updaters each load a fresh HncParameterSet(515) through
 * FontTable.loadCharShape and map its underline or strike-out items onto a combo, list, color
 * control or button. The others read the frame activity's HwpView for selection type, editability
 * and header/footer state, or read the device orientation. As inner classes they can only be
 * created through an EditActor instance.
 */
package com.lordedor.office.hwp.editor.hwplib.updater;

import android.content.res.Configuration;
import android.graphics.Color;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.control.widget.UndoRedoCtrl;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.ColorConverter;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.editor.hwplib.FontTable;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

public class EditActor implements IUpdater {

	@Override
	public void updateView(IControl ctrl, int type) {

	}
	
	public class UnderlineTypeUpdater extends HwpUpdater {
		/**
		 * Maps underline type values to combo indices: 0 to 0, 1 to 1 and 3 to 2; no other type
		 * has an entry.
		 */
		private SparseArray<Integer> type_tbl = new SparseArray<Integer>();
		
		public UnderlineTypeUpdater(){
			type_tbl.append(0, 0);
			type_tbl.append(1, 1);
			type_tbl.append(3, 2);
		}		
		
		@Override
		protected void updateUi(IControl ctrl, int type) {
			Combo combo = (Combo) ctrl;
			if(combo == null)	return;
			
			HncParameterSet params = new HncParameterSet(515);
			FontTable.loadCharShape(params);
			int underlineType = params.getUInt(16433);
			combo.setSelectedIndex(type_tbl.get(underlineType));
		}
	}
	
	public class UnderlineColorUpdater extends HwpUpdater {		
		@Override
		protected void updateUi(IControl ctrl, int type) {
			HncParameterSet params = new HncParameterSet(515);
			FontTable.loadCharShape(params);
			
			int underlineType = params.getUInt(16433);
			
			// Black is used when there is no underline or no color item; otherwise the stored
			// value goes through ColorConverter.fromPackedColor.
			int packedColor = Color.BLACK;
			if(underlineType != 0 && params.itemExists(16439)) {
				packedColor = ColorConverter.fromPackedColor(params.getUInt(16439));
			}
			
			// Only a ColorButton or a ColorPickerCtrl receives the color; any other control is
			// left as is.
			if(ctrl instanceof ColorButton)
				((ColorButton) ctrl).setColor(packedColor);
			else if(ctrl instanceof ColorPickerCtrl)
				((ColorPickerCtrl) ctrl).setColor(packedColor);
		}
	}	
	
	public class StrikeOutColorUpdater extends HwpUpdater {				
		@Override
		protected void updateUi(IControl ctrl, int type) {
			HncParameterSet params = new HncParameterSet(515);
			FontTable.loadCharShape(params);
			
			// Same rule as the underline color, keyed on strike-out type 16443 and color item
			// 16453.
			int packedColor = Color.BLACK;
			int strikeOutType = params.getUInt(16443);
			if(strikeOutType != 0 && params.itemExists(16453)) {
				packedColor = ColorConverter.fromPackedColor(params.getUInt(16453));
			}
			
			if(ctrl instanceof ColorButton)
				((ColorButton) ctrl).setColor(packedColor);
			else if(ctrl instanceof ColorPickerCtrl)
				((ColorPickerCtrl) ctrl).setColor(packedColor);	
		}
	}	

	public class UnderlineListUpdater extends HwpUpdater {

		@Override
		protected void updateUi(IControl ctrl, int type) {
			List div = (List) ctrl;
			if (div == null) return;
			
			HncParameterSet params = new HncParameterSet(515);
			FontTable.loadCharShape(params);
			int underlineType = params.getUInt(16433);
			// With no underline the list keeps its previous selection; otherwise the shape item is
			// the index, or 0 when it is absent.
			if(underlineType == 0) return;
			
			int underlineShape = (params.itemExists(16438)) ?
					                            params.getUInt(16438) : 0;
			
			div.setSelectedIndex(underlineShape);
		}
		
	}
	
	public class StrikeOutListUpdater extends HwpUpdater {

		@Override
		protected void updateUi(IControl ctrl, int type) {
			List div = (List) ctrl;
			if(div == null)	return;
			
			HncParameterSet params = new HncParameterSet(515);
			FontTable.loadCharShape(params);
			// Like the underline list: no change when the strike-out type is 0, otherwise shape
			// item 16452 is the index.
			if(params.getUInt(16443) == 0)	return;
			
			int strikeOutShape = (params.itemExists(16452)) ? 
														 params.getUInt(16452) : 0;
			
			div.setSelectedIndex(strikeOutShape);
		}
		
	}

	public class PastePropertyUpdater extends HwpUpdater {

		@Override
		protected void updateUi(IControl view, int type) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();

			// Enabled when the selection type has bit 0x01 or 0x10 set and the view is editable;
			// for example type 0x10 in an editable view enables it, and type 0x02 disables it.
			if (((activity.getHwpView().getSelectionType() & 0x11) != 0)
					&& activity.getHwpView().isEditable()) {
				view.setControlEnabled(true);
			} else {
				view.setControlEnabled(false);
			}
		}
	}

	public class CopyPropertyUpdater extends HwpUpdater {

		@Override
		protected void updateUi(IControl view, int type) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			// Enabled only when the selection type is exactly 0, whatever the editability.
			if (activity.getHwpView().getSelectionType() == 0) {
				view.setControlEnabled(true);
			} else {
				view.setControlEnabled(false);
			}
		}
	}

	public class BlockCalculationUpdater extends HwpUpdater {

		@Override
		protected void updateUi(IControl ctrl, int type) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine
					.getInstance().getFrameActivity();
			// Enabled exactly when the view is editable; the lock updater below uses the same
			// rule.
			ctrl.setControlEnabled(activity.getHwpView().isEditable());
		}

	}

	public class LockShapeObjectMenuUpdater extends HwpUpdater {

		@Override
		protected void updateUi(IControl ctrl, int type) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine
					.getInstance().getFrameActivity();
			ctrl.setControlEnabled(activity.getHwpView().isEditable());
		}
		
	}

	public class UndoListUpdater extends HwpUpdater {

		@Override
		protected void updateUi(IControl ctrl, int type) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(null == activity)	return;
			
			UndoRedoCtrl div = (UndoRedoCtrl) ctrl;
			if(null == div)	return;
			// The list is cleared first, so an empty undo history leaves it empty after the early
			// return below.
			div.removeItemAll();
				
			DataSource ds = new DataSource("UserStr", null, 0, 0);
			Object[] objs = activity.getHwpApp().getUndoItemStrings();
			if((null == objs) || (0 == objs.length))	return;
			
			for(int i=0; i < objs.length; i++)
			{
				Data data = new Data();
				String itemText = (String) objs[i];
				// Captions over 20 characters become the first 16 plus "...", so a 25-character
				// entry shows as 19 characters, while one of exactly 20 stays whole.
				if(itemText.length() > 20)
					data.setCaption(itemText.substring(0,16) + "...");
				else
					data.setCaption(itemText);
				ds.add(data);
			}
				
			div.setSelected(false);
			div.setDataSource(ds);
			// The new items are installed with no selected index.
			div.setSelectedIndex(-1);
			div.setScrollPosition(true);
		}
		
	}

	public class RedoListUpdater extends HwpUpdater {

		@Override
		protected void updateUi(IControl ctrl, int type) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(null == activity)	return;
			
			UndoRedoCtrl div = (UndoRedoCtrl) ctrl;
			if(null == div)	return;
			// Mirrors UndoListUpdater with the redo strings, using the same truncation and
			// empty-list handling.
			div.removeItemAll();
				
			DataSource ds = new DataSource("UserStr", null, 0, 0);
			Object[] objs = activity.getHwpApp().getRedoItemStrings();
			if((null == objs) || (0 == objs.length))	return;
			
			for(int i=0; i < objs.length; i++)
			{
				Data data = new Data();
				String itemText = (String) objs[i];
				if(itemText.length() > 20)
					data.setCaption(itemText.substring(0,16) + "...");
				else
					data.setCaption(itemText);
				ds.add(data);
			}
				
			div.setSelected(false);
			div.setDataSource(ds);
			div.setSelectedIndex(-1);
			div.setScrollPosition(true);
		}
		
	}

	/**
	 * Implements IUpdater directly, so its logic lives in updateView rather than updateUi.
	 */
	public class EditTabItemUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int type) {
			Tab tab = (Tab) ctrl;
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) return;
			
			// A read-only document hides every tab, shows only index 5, and returns before the
			// header/footer handling.
			if(! activity.getHwpView().isEditable()) {
				for(int i = 0; i < tab.getTabItemCount(); i++) {
					tab.setVisibleTabItem(i, false);
				}
				tab.setVisibleTabItem(5, true);
				return;
			} else {
				for(int i = 0; i < tab.getTabItemCount(); i++) {
					// Index 3 keeps whatever visibility it had; the header/footer step below shows
					// or hides a tab found by its id.
					if (i!=3) {
						tab.setVisibleTabItem(i, true);
					}
				}
				tab.setVisibleTabItem(5, true);
			}
			
			TabItem tabItem = tab.findTabItemById(FrameEngine.getInstance().
													getStringManager().getIdByString(activity, "{IDS_HeaderFooter}"));
			IControl colorBtn = tab.getSelectPanel().getAt(3);
			// When item 3 of the selected panel reports visibility 8 and a header/footer is
			// selected, tab 3 becomes the selected tab.
			int colorBtnVisible = (ctrl != null) ? colorBtn.getControlVisible() : 8;
			tab.setVisibleTabItem(tabItem, activity.isSelectedHeaderFooter());
			if (colorBtnVisible == 8) {
				if (activity.isSelectedHeaderFooter()) {

					tab.setSelectTabIndex(3);
				}
			}
		}

	}
	
	public class StrikeOutNoneUpdater extends HwpUpdater {

		@Override
		protected void updateUi(IControl ctrl, int type) {
			Button btn = (Button) ctrl;
			if(null == btn)	return;
			
			// The button is unchecked first, so a disabled button always ends unchecked; an
			// enabled one is checked only when strike-out item 16443 exists and is 0.
			btn.setContainerType(Attribute.ContainerType.Dialog);
			btn.setChecked(false);
			if(btn.getControlEnabled()) {
				HncParameterSet params = new HncParameterSet(515);
				FontTable.loadCharShape(params);
				
				if (params.itemExists(16443) 
						&& params.getUInt(16443) == 0) {
					btn.setChecked(true);
				}
			}
		}
		
	}
	
	public class FontComboLandscapeVisibleUpdater extends HwpUpdater {

		@Override
		protected void updateUi(IControl ctrl, int type) {
			int orientation = ctrl.getViewContext().getResources().getConfiguration().orientation;
			// Passes 0 in landscape and 8 otherwise; the portrait updater below does the reverse,
			// so an orientation that is neither gets 8 from both.
			if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
				ctrl.setControlVisible(0);
			}else {
				ctrl.setControlVisible(8);
			}
		}

		
	}
	
	public class FontComboPortraitVisibleUpdater extends HwpUpdater {

		@Override
		protected void updateUi(IControl ctrl, int type) {
			int orientation = ctrl.getViewContext().getResources().getConfiguration().orientation;
			if(orientation == Configuration.ORIENTATION_PORTRAIT) {
				ctrl.setControlVisible(0);
			}else {
				ctrl.setControlVisible(8);
			}
		}

		
	}
}
