/*
 * Refreshes the table-related toolbar, ribbon and menu controls of the HWrite editor from the
 * state of the open document. Each inner class is an IUpdater whose updateView casts the given
 * control to the widget type it expects, then either queries the native WriteInterface for the
 * current document (selection type, table format, border status, edit and insert permissions) or
 * reads border and fill choices from the default SharedPreferences. It then sets the control's
 * enabled, checked, selected or bitmap state. The inner classes are non-static, so they need an
 * enclosing TableActor instance, and the nine cell-alignment updaters share its
 * updateCellAlignmentMenu helper. The table style gallery builds owner-drawn preview items
 * rendered by native code and marks the current style by drawing a coloured frame.
 */
package com.lordedor.office.hwrite.editor.hwritelib.updater;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.ImageList;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.WriteUiStatusUpdater;
import com.tf.common.util.algo.SparseArray;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.TableBorderStatus;
import com.tf.thinkdroid.write.ni.ui.TableFormatStatus;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.WriteConstants;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the updater classes; its one method is the alignment helper used by the CellAlignment
 * updaters further down.
 */
public class TableActor {
	/**
	 * Marks the button checked only when the current cell alignment equals type; the button's
	 * context must be an HWrite whose status manager is a WriteUiStatusUpdater, or the casts throw
	 * ClassCastException.
	 */
	private void updateCellAlignmentMenu(Button button, int type) {
		WriteUiStatusUpdater uiUpdater = (WriteUiStatusUpdater) ((HWrite)button.getContext()).getWriteStatusManager();
		
		// The button is switched to toggle mode before setChecked so that the checked state has a
		// visible effect.
		if( !button.getToggle() ) {
			button.setToggle(true);
		}
		// Refills the cellFormatStatus object held by the status updater instead of allocating a
		// new one, so every alignment button reads the same shared, freshly updated instance.
		uiUpdater.writeInterface.getCellFormatStatus(uiUpdater.hwrite.getDocId(), uiUpdater.cellFormatStatus);
		if( uiUpdater.cellFormatStatus.mCellAlignment == type ) {
			button.setChecked(true);
		} else {
			button.setChecked(false);
		}
	}
	
	public class BandedColumnUpdater extends TableStylesOptionUpdater {
		@Override
		protected boolean getChecked(TableFormatStatus status) {
			// Unlike the bit tests in most sibling updaters, this one reports checked when bit
			// 0x400 is clear.
			return (status.mTblLook & 0x400) == 0 ? true : false;
		}
	}
	
	public class TotalColumnUpdater extends TableStylesOptionUpdater {
		@Override
		protected boolean getChecked(TableFormatStatus status) {
			return (status.mTblLook & 0x100) != 0 ? true : false;
		}
	}
	
	public class FirstColumnUpdater extends TableStylesOptionUpdater {
		@Override
		protected boolean getChecked(TableFormatStatus status) {
			return (status.mTblLook & 0x80) != 0 ? true : false;
		}
	}
	
	public class BandedRowsUpdater extends TableStylesOptionUpdater {
		@Override
		protected boolean getChecked(TableFormatStatus status) {
			// As with banded columns, checked here means bit 0x200 of mTblLook is clear.
			return (status.mTblLook & 0x200) == 0 ? true : false;
		}
	}
	
	public class TotalsRowUpdater extends TableStylesOptionUpdater {
		@Override
		protected boolean getChecked(TableFormatStatus status) {
			return (status.mTblLook & 0x40) != 0 ? true : false;
		}
	}
	
	public class HeaderRowUpdater extends TableStylesOptionUpdater {
		@Override
		protected boolean getChecked(TableFormatStatus status) {
			// Worked example: with mTblLook = 0xA0 (0x80 | 0x20), HeaderRow and FirstColumn are
			// checked, TotalsRow and TotalColumn are not, and BandedRows and BandedColumn are
			// checked because 0x200 and 0x400 are clear.
			return (status.mTblLook & 0x20) != 0 ? true : false;
		}
	}
	
	/**
	 * Shared logic for the table style option buttons: each refresh reads a fresh
	 * TableFormatStatus and lets a subclass decide the checked state from its mTblLook bits.
	 */
	protected class TableStylesOptionUpdater implements IUpdater {
		protected int mLook;
		
		/**
		 * The control must be a Button whose context is an HWrite; other types fail at the casts.
		 */
		public void updateView(IControl control, int tag) {
			Button btn = (Button)control;
			if(btn.getToggle() == false) {
				btn.setToggle(true);
			}
			HWrite write = (HWrite)btn.getContext();
			// A new status object per call means no state carries over between refreshes.
			TableFormatStatus status = new TableFormatStatus();
			write.getWriteInterface().getTableFormatStatus(write.getDocId(), status);
			btn.setChecked(getChecked(status));
		}
		
		/**
		 * Default for subclasses that do not override: never checked.
		 */
		protected boolean getChecked(TableFormatStatus status) {
			return false;
		}
	}
	
	/**
	 * Drives the two table style galleries: group 0 shows list entries 0..1 and group 1 shows
	 * entries 2..37 of the style name list, with a frame drawn around the style of the current
	 * table.
	 */
	public class WriteTableStyleListUpdater implements IUpdater {
		private final String GROUP1 = "{IDC_TableStyleListGroup1}";
		private final String GROUP2 = "{IDC_TableStyleListGroup2}";
		/**
		 * Maps each gallery's resource id to its group index, 0 or 1.
		 */
		private SparseIntArray tableStyleListMap = new SparseIntArray();
		/**
		 * Pixel inset of each preview bitmap inside its item; the gap left around it is where the
		 * selection frame shows.
		 */
		private final int SELECTION_BORDER_THICKNESS = 4;
		/**
		 * Needs FrameEngine to already have a frame activity and string manager, since the group
		 * ids are resolved from their string keys here.
		 */
		public WriteTableStyleListUpdater() {
			Activity activity = FrameEngine.getInstance().getFrameActivity();
			StringManager strMgr = FrameEngine.getInstance().getStringManager();
	        tableStyleListMap.append(strMgr.getIdByString(activity, GROUP1), 0);
	        tableStyleListMap.append(strMgr.getIdByString(activity, GROUP2), 1);
		}
		
		public void updateView(IControl control, int tag) {
			List list = (List)control;
			Context context = list.getContext();
			// Clearing the list's own selection first leaves the owner-draw frame as the only
			// selection marker.
			int selectedIndex = -1;
			list.setSelectedIndex(selectedIndex);
			int viewTag = control.getViewId();
			// SparseIntArray.get returns 0 for an id it does not hold, so an unknown view is
			// treated as group 0.
			int listIndex = tableStyleListMap.get(viewTag);
			if(context instanceof HWrite) {
				HWrite hwrite = (HWrite)context;
				WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
				// Editing permission decides both the enabled state and whether the previews and
				// frame are rebuilt below.
				boolean enabled = wi.canEditTable(hwrite.getDocId());

				list.setEnabled(enabled);
				
				// Only phone and new tablet skins show or hide the style page in the workspace
				// tab; the lookup chain assumes each tab and page exists.
				if(list.getSkin().isPhoneUI() || list.getSkin().isTabletNewUI()) {
                    LinearPanel tableStyleSubItem = (LinearPanel)FrameEngine.getInstance().getFrame().getWorkspace()
                            .getSelectItem().findWorkspaceItemTab()
                            .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"))
                            .findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TableStylePage}"));
					int type = wi.getSelectionType(hwrite.getDocId());
					// selection types 2 and 5 always show the page, type 1 never does
					boolean bVisible = (WriteConstants.SelectionType.TABLE == type || WriteConstants.SelectionType.CELLS == type || (WriteConstants.SelectionType.SHAPE != type && wi.canEditTable(hwrite.getDocId()))) ? true : false;
					// GONE rather than INVISIBLE, so the hidden page takes no layout space.
					tableStyleSubItem.setControlVisible(bVisible ? View.VISIBLE : View.GONE);
				}
				if(enabled) {
					TableFormatStatus status = new TableFormatStatus();
					wi.getTableFormatStatus(hwrite.getDocId(), status);
					int groupIndex = 0;
					// mStyleNameList is only set by initList, which runs after this search; on the
					// first refresh it is null, selectedIndex stays -1 and no item gets a frame.
					if(status.mId != -1 && mStyleNameList != null) {
						// With a style id but no matching name, selectedIndex stays 0 and
						// groupIndex 0, so the first item of group 0 gets the frame.
						selectedIndex = 0;
						int cnt = mStyleNameList.size();
						for(int j = 0; j < cnt; j++) {
							String name = mStyleNameList.get(j);
							if(name.equals(status.mTableStyle)) {
							    // Turns the global index j into a position inside this gallery;
							    // for group 1 the gallery starts at global index 2, so "Light Grid
							    // Accent 3" (j = 11) becomes position 9.
							    if(listIndex == 0)
							        selectedIndex = j;
							    else
							        selectedIndex = j-2;
								groupIndex = getGroupIndex(j);
								break;
							}
						}
					}
				    // Rebuilds every item each refresh, so the checked flags below are set on the
				    // new drawers.
				    initList(list, listIndex);
				    for(int k = 0; k < list.getCount(); k++) {
				        List.IListItem listItem = list.getListItem(k);
						if(listItem!=null){
					        DynamicListItemDraw drawer = (DynamicListItemDraw)listItem.getOwnerDraw();
					        if(drawer != null) {
	                            // Both the position and the group must match, otherwise the same
	                            // position in the other gallery would also be framed.
	                            if(k == selectedIndex && listIndex == groupIndex) {
	                                drawer.setChecked(true);
	                            } else {
	                                drawer.setChecked(false);
	                            }
							}
					    }
				    }
				    
				}
			}
		}
		
		/**
		 * Item size in pixels, set by initList and also read by the drawer when painting the
		 * frame.
		 */
		private int mItemWidth;
		private int mItemHeight;
		private ArrayList<String> mStyleNameList;
		/**
		 * Previews keyed by global style index; weak references let the bitmaps be reclaimed once
		 * no drawer holds them.
		 */
		private SparseArray<WeakReference<Bitmap>> mImgs;
		
		/**
		 * Fills the list with one owner-drawn Label per style in the group's global index range,
		 * rendering each preview through the native drawPreviewTable call.
		 */
		private void initList(List list, int groupIndex) {
		    int startIdx = 0, endIdx = 0;
		    switch(groupIndex) {
		        case 0 : startIdx = 0; endIdx = 1; break;
		        // Any groupIndex other than 0 or 1 leaves both bounds at 0, giving a single item
		        // for style 0.
		        case 1 : startIdx = 2; endIdx = 37; break;
		    }
			
			HWrite write = (HWrite)list.getContext();
			WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
			
			// Both sides are 40 dp converted to pixels; the list is laid out 6 items per row.
			mItemWidth = DisplayUtil.pixelFromDP(40);
			mItemHeight = DisplayUtil.pixelFromDP(40);
			list.removeItemAll();
			list.setColNum(6);
			list.setItemDefaultWidth(mItemWidth);
			list.setItemDefaultHeight(mItemHeight);
			
			// Rebuilt on every call, so the name indices used here and in updateView always match
			// the same 38-entry order.
			mStyleNameList = getsStyleNameList();

			mImgs = new SparseArray<WeakReference<Bitmap>>();
			for(int i = startIdx; i <= endIdx ; i++) {
				Label label = new Label(list.getContext(), list.getSkin());
				label.setContainerType(Attribute.ContainerType.List);

				label.setControlWidth(mItemWidth);
				label.setControlHeight(mItemHeight);

				Bitmap img = null;
				// The map is created empty just above, so on this path the lookup returns null and
				// a new preview is rendered.
				WeakReference<Bitmap> imgRef = mImgs.getValue(i, null);
				if (imgRef != null && imgRef.get() != null) {
					img = imgRef.get();
					Drawable drawable = new BitmapDrawable(write.getResources(), imgRef.get());
					label.setOwnerDraw(new DynamicListItemDraw(img));
				} else {
					// Example: if pixelFromDP(40) returns 80, the preview is 72 x 72, leaving a
					// 4-pixel border on each side for the frame.
					img = Bitmap.createBitmap(mItemWidth-SELECTION_BORDER_THICKNESS*2, mItemHeight-SELECTION_BORDER_THICKNESS*2, Bitmap.Config.ARGB_8888);
					// The native side paints the named style into img for the given document.
					wi.drawPreviewTable(write.getDocId(), mStyleNameList.get(i), 5, 5, img);
					imgRef = new WeakReference<Bitmap>(img);

					Resources res = write.getResources();
					Drawable drawable = new BitmapDrawable(res, img);
					if(mImgs.indexOfKey(i) < 0) {
						Drawable colorReplacement = new ColorDrawable(res.getColor(android.R.color.transparent));
						TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{colorReplacement, drawable});
						transitionDrawable.startTransition(300);
					}
					// Records the preview under its global index so a later lookup in the same map
					// can reuse it while it is still reachable.
					mImgs.put(i, imgRef);
					label.setOwnerDraw(new DynamicListItemDraw(img));
				}
				// Items are added in index order, so list position k corresponds to global index
				// startIdx + k.
				list.addItem(label);
			}
		}
		
		/**
		 * Paints one gallery item: an optional full-size filled rectangle as the selection frame,
		 * then the preview bitmap inset on top of it.
		 */
		public class DynamicListItemDraw implements IOwnerDraw {
			private Bitmap mBitmap;
			private Paint mPaint;
			private boolean mChecked;
			public DynamicListItemDraw(Bitmap bmp) {
				mBitmap = bmp;
				mPaint = new Paint();
				mPaint.setStyle(Paint.Style.FILL);
				mPaint.setAntiAlias(true);
				// The same paint is used for the frame fill and the bitmap draw; the colour only
				// shows in the filled rectangle.
				mPaint.setColor(Color.GREEN);
			}
			
			public void setChecked(boolean checked) {
				mChecked = checked;
			}

			/**
			 * Fills the whole item first and then covers its middle with the bitmap, so only a
			 * SELECTION_BORDER_THICKNESS-wide ring of the fill remains visible.
			 */
			public void paint(IControl control, Canvas canvas) {
				if(mChecked) {//need to draw selection border
					canvas.drawRect(0, 0, mItemWidth, mItemHeight, mPaint);
				}
				canvas.drawBitmap(mBitmap, SELECTION_BORDER_THICKNESS, SELECTION_BORDER_THICKNESS, mPaint);
			}
		}
		
		/**
		 * Builds 38 names in a fixed order: 0 Table Grid, 1 Box Title, 2 Light Shading, 3..7 its
		 * Accent 1..5, then base/accent blocks of six starting at 8, 14, 20, 26 and 32, ending at
		 * index 37; the ranges in initList and getGroupIndex depend on this order.
		 */
		private ArrayList<String> getsStyleNameList() {
			ArrayList<String> arrayList = new ArrayList<String>();
	    	arrayList.add("Table Grid");
			arrayList.add("Box Title");
	        arrayList.add("Light Shading");
	        addStyle("Light Shading Accent", arrayList);
	        arrayList.add("Light Grid");
	        addStyle("Light Grid Accent", arrayList);
	        arrayList.add("Light List");
	        addStyle("Light List Accent", arrayList);
	        arrayList.add("Medium Shading 1");
	        addStyle("Medium Shading 1 Accent", arrayList);
	        arrayList.add("Medium Grid 2");
	        addStyle("Medium Grid 2 Accent", arrayList);
	        arrayList.add("Medium Grid 3");
	        addStyle("Medium Grid 3 Accent", arrayList);
	    
		    return arrayList;
		}
		
		/**
		 * Appends the five numbered variants, for example "Light Grid Accent 1" through "Light
		 * Grid Accent 5".
		 */
		private void addStyle(String style, ArrayList<String> list) {
			for(int i = 1; i <= 5; i++) {
				list.add(style+" "+i);
			}
		}
		
		/**
		 * Indices 2..37 belong to the second gallery; everything else, including out-of-range
		 * values, counts as group 0.
		 */
		private int getGroupIndex(int nIndex)
		{
		    if(nIndex >=2 && nIndex <=37)
		        return 1;

		    return 0;
		}
	}
	
	/**
	 * Selects the dash style item that matches the border style stored in preferences.
	 */
	public class CellDashStyleListUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			List list = (List)control;
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(control.getViewContext());
			// A missing preference falls back to style 1, the same default read by the width and
			// border list updaters.
			int value = preferences.getInt("TableBorderStyle", 1);
			list.setSelectedIndex(getIndexByStyle(value));
		}
		
		/**
		 * Maps stored style codes to list positions in the order 1, 4, 5, 6, 7, 3, 18, 19; for
		 * example style 3 gives position 5.
		 */
		private int getIndexByStyle(int style) {
			int index = 0;
			switch (style) {
			case 1:
				index = 0;
				break;
			case 4:
				index = 1;
				break;
			case 5:
				index = 2;
				break;
			case 6:
				index = 3;
				break;
			case 7:
				index = 4;
				break;
			case 3:
				index = 5;
				break;
			case 18:
				index = 6;
				break;
			case 19:
				index = 7;
				break;
			}
			// Codes not listed in the switch fall through to position 0, the same as style 1.
			return index;
		}
	}
	
	/**
	 * Selects the stored border width and enables only the widths allowed for the stored border
	 * style; assumes the list has at least 9 items.
	 */
	public class CellPenWidthStyleListUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			List list = (List)control;
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(control.getViewContext());
			// With no stored width the default 0.5 selects position 1.
			int index = getIndexByWidth(prefs.getFloat("TableBorderWidth", 0.5f));
			list.setSelectedIndex(index);
			
			int style = prefs.getInt("TableBorderStyle", 1);
			
			// All nine items start disabled so that each branch below only has to enable its
			// allowed subset.
			for (int i = 0; i < 9; i++) {
				List.IListItem item = (List.IListItem) list.getItemAtPosition(i);
				item.setEnabled(false);
			}
		
			// enable only the widths the current border style supports
			if( style == 18 ) {
				((List.IListItem) list.getItemAtPosition(2)).setEnabled(true);
				((List.IListItem) list.getItemAtPosition(4)).setEnabled(true);
			} else if( style == 19 ) {
				((List.IListItem) list.getItemAtPosition(2)).setEnabled(true);
			} else if( style == 3 ) {
				((List.IListItem) list.getItemAtPosition(0)).setEnabled(true);
				((List.IListItem) list.getItemAtPosition(1)).setEnabled(true);
				((List.IListItem) list.getItemAtPosition(2)).setEnabled(true);
				((List.IListItem) list.getItemAtPosition(4)).setEnabled(true);
				((List.IListItem) list.getItemAtPosition(5)).setEnabled(true);
				((List.IListItem) list.getItemAtPosition(6)).setEnabled(true);
			} else {
				// Any style other than 18, 19 or 3 allows all nine widths.
				for (int i = 0; i < 9; i++) {
					List.IListItem item = (List.IListItem) list.getItemAtPosition(i);
					item.setEnabled(true);
				}
			}
		}
		
		/**
		 * Exact float comparison works here because every listed width is exactly representable in
		 * binary; any other value maps to position 0.
		 */
		private int getIndexByWidth(float width) {
			int index = 0;
			if (width == 0.25f) {
				index = 0;
			} else if (width == 0.5f) {
				index = 1;
			} else if (width == 0.75f) {
				index = 2;
			} else if (width == 1f) {
				index = 3;
			} else if (width == 1.5f) {
				index = 4;
			} else if (width == 2.25f) {
				index = 5;
			} else if (width == 3f) {
				index = 6;
			} else if (width == 4.5f) {
				index = 7;
			} else if (width == 6f) {
				index = 8;
			}
			return index;
		}
	}
	
	/**
	 * Shows the stored cell fill colour in the colour picker; with no stored value it shows opaque
	 * white (0xffffffff).
	 */
	public class CellSolidBrushListUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			ColorPickerCtrl ctrl = (ColorPickerCtrl)control;
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctrl.getViewContext());
			int color = preferences.getInt("CellSolidColor", 0xffffffff);
			ctrl.setColor(color);
		}
	}
	
	/**
	 * Checks the "no fill" button when the stored fill colour is 0; the default white never counts
	 * as empty, and controls that are not Buttons are ignored.
	 */
	public class CellEmptyBrushUpdater implements IUpdater {

		public void updateView(IControl control, int tag) {
			if(control instanceof Button) {
				Button btn = (Button)control;
				btn.setToggle(true);
				HWrite hwrite = (HWrite)btn.getContext();
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(hwrite);
				int color = preferences.getInt("CellSolidColor", 0xffffffff);
				if(color == 0) {
					btn.setChecked(true);
				} else {
					btn.setChecked(false);
				}
			}
		}
	}
	
	/**
	 * Enables or disables the two diagonal border items for the stored border style, then selects
	 * items from the native border status of the current selection.
	 */
	public class TableBorderListUpdater extends TableUpdater implements IUpdater {

		public void updateView(IControl control, int tag) {
			List list = (List)control;
			HWrite hwrite = (HWrite)list.getContext();
			WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(control.getViewContext());
			// Default style 1 keeps the diagonal items enabled.
			int style = preferences.getInt("TableBorderStyle", 1);
			
			// diagonal borders are not available for these border styles
			if( style == 18 || style == 19 || style == 5 || style == 4 ) {
				((List.IListItem) list.getItemAtPosition(10)).setEnabled(false);
				((List.IListItem) list.getItemAtPosition(11)).setEnabled(false);
			} else {
				((List.IListItem) list.getItemAtPosition(10)).setEnabled(true);
				((List.IListItem) list.getItemAtPosition(11)).setEnabled(true);
			}
			
			// Clears earlier selections so that only flags from the current status are shown.
			list.setUnselectAll();
			// Flags are tested in a fixed order mapping outside, all, inside, none, top, bottom,
			// left, right, inner horizontal, inner vertical and the two diagonals to positions
			// 0..11.
			TableBorderStatus tableborderStatus = wi.getTableBorderStatus(hwrite.getDocId());
			
			if( tableborderStatus.outside ) list.setSelectedIndex(0);
			if( tableborderStatus.all ) list.setSelectedIndex(1);
			if( tableborderStatus.inside ) list.setSelectedIndex(2);
			if( tableborderStatus.none ) list.setSelectedIndex(3);
			if( tableborderStatus.top ) list.setSelectedIndex(4);
			if( tableborderStatus.bottom ) list.setSelectedIndex(5);
			if( tableborderStatus.left ) list.setSelectedIndex(6);
			if( tableborderStatus.right ) list.setSelectedIndex(7);
			if( tableborderStatus.inside_h ) list.setSelectedIndex(8);
			if( tableborderStatus.inside_v ) list.setSelectedIndex(9);
			if( tableborderStatus.tl2br ) list.setSelectedIndex(10);
			if( tableborderStatus.tr2bl ) list.setSelectedIndex(11);
		}
	}
	
	/**
	 * Sets the border button's image to the last chosen border kind, held in
	 * TABLEBORDER_LIST_INDEX of the actor-package TableActor.
	 */
	public class TableBorderUpdater implements IUpdater {

		public void updateView(IControl control, int tag) {
			Button button = (Button)control;
			HWrite hwrite = (HWrite)button.getContext();
			// Without the border data source or its image strip the button keeps its current
			// bitmap.
			DataSource dataSource = FrameEngine.getInstance().getDataSourceManager().find("{IDD_TableBorder}");
			if(dataSource == null)
				return;
			
			if(dataSource.getImageSource() == null)
				return;
			ImageList borderImgList = new ImageList(hwrite, dataSource.getImageSource(), dataSource.getItemWidth(), dataSource.getItemHeight());
			Bitmap bitmap = null;
			// The simple skin takes a separate drawable per border kind; other skins cut the image
			// out of the data source's strip.
			if(button.getSkin().isSimpleUI()){
				int drawableId = R.drawable.sm_border_none;
				// Positions 0..11 follow the same order as the border list; any other index keeps
				// sm_border_none.
				switch (com.lordedor.office.hwrite.editor.hwritelib.actor.TableActor.TABLEBORDER_LIST_INDEX) {
				case 0:
					drawableId = R.drawable.sm_tableborder;
					break;
				case 1:
					drawableId = R.drawable.sm_border_all;
					break;
				case 2:
					drawableId = R.drawable.sm_border_cross;
					break;
				case 3:
					drawableId = R.drawable.sm_border_none;
					break;
				case 4:
					drawableId = R.drawable.sm_border_top;
					break;
				case 5:
					drawableId = R.drawable.sm_border_bottom;
					break;
				case 6:
					drawableId = R.drawable.sm_border_left;
					break;
				case 7:
					drawableId = R.drawable.sm_border_right;
					break;
				case 8:
					drawableId = R.drawable.sm_border_horz_inside;
					break;
				case 9:
					drawableId = R.drawable.sm_border_vert_inside;
					break;
				case 10:
					drawableId = R.drawable.sm_border_diagdown;
					break;
				case 11:
					drawableId = R.drawable.sm_border_diagup;
					break;
				}
				// The cast assumes each of these drawables is a BitmapDrawable.
				bitmap = ((BitmapDrawable)hwrite.getResources().getDrawable(drawableId)).getBitmap();
			}else{
				bitmap = borderImgList.get(hwrite, com.lordedor.office.hwrite.editor.hwritelib.actor.TableActor.TABLEBORDER_LIST_INDEX);
			}
			// A null bitmap leaves the button image unchanged.
			if(bitmap != null){
				button.setBitmap(bitmap);
			}
		}
	}
	
	/**
	 * Base for table updaters; isEnableTable requires the control to be a Button.
	 */
	class TableUpdater { 
		protected boolean isEnableTable(IControl control) {
			boolean enabled = false;
			Button button = (Button) control;
			Context context = button.getContext();
			// Any other context leaves the result false.
			if (context instanceof AbstractWriteActivity) {
				AbstractWriteActivity activity = (AbstractWriteActivity) context;
				boolean table = activity.getWriteInterface().canEditTable((activity).getDocId());
				boolean freeDraw = ((WriteEditorView)activity.getWriteView()).isFreedrawMode();
				// Table commands are enabled only when the native side allows table editing and
				// free drawing mode is off.
				enabled = table && (!freeDraw);
			}
			return enabled;
		}
	}  
	
	/**
	 * Enables table selection when text is selected inside an editable table, or when cells are
	 * already selected.
	 */
	public class SelectTableUpdater extends TableUpdater implements IUpdater {
		
		@Override
		public void updateView(IControl control, int tag) {
			Button button = (Button) control;
			HWrite activity = (HWrite) button.getContext();
			WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
			int type = wi.getSelectionType((activity).getDocId());
			boolean enable = (WriteConstants.SelectionType.TEXTS == type && wi.canEditTable(activity.getDocId())) || (WriteConstants.SelectionType.CELLS == type);
			button.setEnabled(enable);
		}
	}

	/**
	 * Enables cell selection only for a text selection inside an editable table.
	 */
	public class SelectCellUpdater extends TableUpdater implements IUpdater {
		
		@Override
		public void updateView(IControl control, int tag) {
			Button button = (Button) control;
			HWrite activity = (HWrite) button.getContext();
			WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
			int type = wi.getSelectionType(activity.getDocId());
			boolean enable = (WriteConstants.SelectionType.TEXTS == type) && wi.canEditTable(activity.getDocId());
			button.setEnabled(enable);
		}
	}

	/**
	 * Enables the button when the native side allows column insertion for mask 0x3F; the "next"
	 * updater below makes the identical check.
	 */
	public class InsertColPrevUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			Button button = (Button) control;
			HWrite activity = (HWrite) button.getContext();
			WriteInterface wi = activity.getWriteInterface();
			boolean enabled = wi.canInsertCols(activity.getDocId(), 0x3F);
			button.setEnabled(enabled);
		}
	}

	public class InsertColNextUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			Button button = (Button) control;
			HWrite activity = (HWrite) button.getContext();
			WriteInterface wi = activity.getWriteInterface();
			boolean enabled = wi.canInsertCols(activity.getDocId(), 0x3F);
			button.setEnabled(enabled);
		}
	}

	/**
	 * Same pattern as the column buttons, asking about row insertion with mask 0x3F; the "next"
	 * variant repeats it.
	 */
	public class InsertRowPrevUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			Button button = (Button) control;
			HWrite activity = (HWrite) button.getContext();
			WriteInterface wi = activity.getWriteInterface();
			boolean enabled = wi.canInsertRows(activity.getDocId(), 0x3F);
			button.setEnabled(enabled);
		}
	}

	public class InsertRowNextUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			Button button = (Button) control;
			HWrite activity = (HWrite) button.getContext();
			WriteInterface wi = activity.getWriteInterface();
			boolean enabled = wi.canInsertRows(activity.getDocId(), 0x3F);
			button.setEnabled(enabled);
		}
	}
	
	/**
	 * Splitting needs both the native split check and the general table-edit condition from
	 * isEnableTable.
	 */
	public class SplitCellUpdater extends TableUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			Button button = (Button) control;
			AbstractWriteActivity activity = (AbstractWriteActivity)button.getContext();
			WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
			boolean splitEnabled = wi.canCellsBeSplitted(activity.getDocId());
			boolean tableEnabled = isEnableTable(control);
			
			// Example: a splittable cell while free drawing mode is on still leaves the button
			// disabled.
			boolean enabled = tableEnabled && splitEnabled;
			button.setEnabled(enabled);
		}
	}
	
	/**
	 * Merging follows the same rule as splitting, using the native merge check.
	 */
	public class MergeCellUpdater extends TableUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			Button button = (Button) control;
			AbstractWriteActivity activity = (AbstractWriteActivity)button.getContext();
			WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
			boolean mergeEnabled = wi.canCellsBeMerged(activity.getDocId());
			boolean tableEnabled = isEnableTable(control);
			
			boolean enabled = tableEnabled && mergeEnabled;
			button.setEnabled(enabled);
		}
	}

	/**
	 * The horizontal and vertical equal-spacing buttons depend only on the general table-edit
	 * condition.
	 */
	public class AlignCellHorizSpaceEqualUpdater extends TableUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			boolean enabled = isEnableTable(control);
			((Button)control).setEnabled(enabled);
		}	
	}
	
	public class AlignCellVertSpaceEqualUpdater extends TableUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			boolean enabled = isEnableTable(control);
			((Button)control).setEnabled(enabled);
		}	
	}

	/**
	 * Each of the nine alignment updaters passes its own alignment constant to the shared helper,
	 * which checks only the button whose constant equals the cell's current alignment.
	 */
	public class CellAlignmentTopLeftUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			updateCellAlignmentMenu((Button) control, WriteConstants.NativeAction.CellAlignmentAction.TOP_LEFT);
		}
	}

	public class CellAlignmentTopCenterUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			updateCellAlignmentMenu(((Button) control), WriteConstants.NativeAction.CellAlignmentAction.TOP_CENTER);
		}
	}

	public class CellAlignmentTopRightUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			updateCellAlignmentMenu((Button) control, WriteConstants.NativeAction.CellAlignmentAction.TOP_RIGHT);
		}
	}

	public class CellAlignmentCenterLeftUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			updateCellAlignmentMenu((Button) control, WriteConstants.NativeAction.CellAlignmentAction.CENTER_LEFT);
		}
	}

	public class CellAlignmentCenterUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			updateCellAlignmentMenu(((Button) control), WriteConstants.NativeAction.CellAlignmentAction.CENTER);
		}
	}

	public class CellAlignmentCenterRightUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			updateCellAlignmentMenu((Button) control, WriteConstants.NativeAction.CellAlignmentAction.CENTER_RIGHT);
		}
	}

	public class CellAlignmentBottomLeftUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			updateCellAlignmentMenu((Button) control, WriteConstants.NativeAction.CellAlignmentAction.BOTTOM_LEFT);
		}
	}

	public class CellAlignmentBottomCenterUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			updateCellAlignmentMenu((Button) control, WriteConstants.NativeAction.CellAlignmentAction.BOTTOM_CENTER);
		}
	}

	public class CellAlignmentBottomRightUpdater implements IUpdater {
		public void updateView(IControl control, int tag) {
			updateCellAlignmentMenu((Button) control, WriteConstants.NativeAction.CellAlignmentAction.BOTTOM_RIGHT);
		}
	}
}
