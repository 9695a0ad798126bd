/*
 * Keeps the chart controls of the Write editor in step with the native document state. Each
 * IUpdater's updateView receives a control, takes the document id from the HWrite activity,
 * queries the WriteInterface (the NativeInterface singleton cast down) for chart type, color,
 * style, element or selection state, and sets the control's selection, check, enabled or visible
 * state. Many small updaters hand a fixed element code to ChartElementUpdater.update. The color,
 * style and layout list updaters also fill their List with tile bitmaps drawn by native code,
 * sized from the skin, with tooltips split from newline-separated string resources. The non-static
 * updaters are inner classes, so each needs a ChartActor instance to be created.
 */
package com.lordedor.office.hwrite.editor.hwritelib.updater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo.Type;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.WriteConstants;

import java.util.ArrayList;

public class ChartActor{

	/**
	 * Selects the current chart subtype in whichever of six chart-type lists is being updated,
	 * clearing the selection in the other five.
	 */
	public class ChartListUpdater implements IUpdater {
		private final String HORIZBARID   = "{IDC_HorizBarChart}";
		private final String VERTBARID    = "{IDC_VertBarChart}";
		private final String LINEID       = "{IDC_LineChart}";
		private final String PIEID        = "{IDC_PieChart}";
		private final String SCATTERID    = "{IDC_ScatterChart}";
		private final String ETCID        = "{IDC_EtcChart}";
		/**
		 * Maps each list's view id to its group index 0 to 5. updateView requires the control's id
		 * to be one of these six keys.
		 */
		private SparseArray<Integer>chartMap = new SparseArray<Integer>();
		
		/**
		 * Needs the frame activity to exist, because the view ids are resolved through it when the
		 * updater is built.
		 */
		public ChartListUpdater() {
			
			Activity frame = FrameEngine.getInstance().getFrameActivity();
			StringManager sm = FrameEngine.getInstance().getStringManager();
			
			chartMap.append(sm.getIdByString(frame, HORIZBARID),   0);
			chartMap.append(sm.getIdByString(frame, VERTBARID),    1);
			chartMap.append(sm.getIdByString(frame, LINEID),       2);
			chartMap.append(sm.getIdByString(frame, PIEID),        3);
			chartMap.append(sm.getIdByString(frame, SCATTERID),    4);
			chartMap.append(sm.getIdByString(frame, ETCID),        5);
		}
		
		/**
		 * The native chart type index packs the group and the item as group * 100 + item. For
		 * example, 203 gives typeIndex 2 and selTypeIndex 3, so only the list mapped to 2 selects
		 * its fourth item.
		 */
		@Override
		public void updateView(IControl ctrl, int cmd) {
			List chartList = (List)ctrl;
			int listID = ctrl.getViewId();
			int listIndex = chartMap.get(listID);
			HWrite write = (HWrite)chartList.getContext();
			NativeInterface nativeInterface  = NativeInterface.getInstance();
			WriteInterface   writeInterface  = (WriteInterface)nativeInterface;
			int chartTypeIndex  = writeInterface.getChartTypeIndex(write.getDocId());
			int typeIndex       = chartTypeIndex / 100;
			int selTypeIndex    = chartTypeIndex % 100;
			// The selection is cleared first so that a list whose group does not match the packed
			// group ends up with nothing selected.
			chartList.setSelectedIndex(-1); //reset
			if(listIndex == typeIndex)
				chartList.setSelectedIndex(selTypeIndex);
		}
	}
	
	/**
	 * Shared body of the element updaters: it shows the control as a toggle button, then sets its
	 * checked and enabled states from the native status of one chart element code.
	 */
	public static class ChartElementUpdater {
		public static void update( IControl ctrl, int type ) {
			
			Button button = (Button)ctrl;
			
			// The cast comes before this check, so a non-Button control fails at the cast; only a
			// null control reaches this return.
			if(button == null)
				return;
			
			// Visibility and toggle mode are forced on every call, so callers that want another
			// visibility or a plain button must change it after this call returns.
			ctrl.setControlVisible(View.VISIBLE);
			if(!button.getToggle())
				button.setToggle(true);
			
			HWrite write	 = (HWrite)FrameEngine.getInstance().getFrameActivity();
			NativeInterface nativeInterface  = NativeInterface.getInstance();
			WriteInterface   writeInterface  = (WriteInterface)nativeInterface;
			
			// Both native queries take the same document id and element code; the code is passed
			// through unchanged.
			boolean enable = writeInterface.getChartElementEnableStatus( write.getDocId(), type );
			button.setChecked( writeInterface.getChartElementCheckStatus(write.getDocId(), type) );
			button.setEnabled( enable );
		}
	}

	/**
	 * This updater and the ones after it up to BottomChartLegendUpdater differ only in the fixed
	 * element code they pass to ChartElementUpdater.update.
	 */
	public class HorizChartAxisUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 0 );
		}
	}
	
	public class VertChartAxisUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 1 );
		}
	}
	
	public class HorizChartAxisTitleUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 4 );
		}
	}
	
	public class VertChartAxisTitleUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 5 );
		}
	}

	public class NoneChartTitleUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 6 );
		}
	}
		
	/**
	 * Code 7 is also used by ChartTitleDlgUpdater, so both controls show the same checked and
	 * enabled state.
	 */
	public class TopChartTitleUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 7 );
		}
	}
		
	public class CenterChartTitleUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 8 );
		}
	}
		
	public class NoneChartDataLabelUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 9 );
		}
	}
	
	public class ShowChartDataLabelUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 10 );
		}
	}
	
	public class HorizChartGridUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 18 );
		}
	}
	
	public class VertChartGridUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 19 );
		}
	}
		
	public class HorizChartAssistGridUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 20 );
		}
	}

	public class VertChartAssistGridUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 21 );
		}
	}
	
	public class NoneChartLegendUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 22 );
		}
	}

	public class RightChartLegendUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 23 );
		}
	}

	public class TopChartLegendUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 24 );
		}
	}

	public class LeftChartLegendUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 25 );
		}
	}

	public class BottomChartLegendUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			ChartElementUpdater.update( ctrl, 26 );
		}
	}

	/**
	 * Disables the control when the story type is 5 or 6, or when the active shape is inside a
	 * textbox; otherwise it is enabled.
	 */
	public class ObjectPositionUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			boolean enable = false;
			HWrite write	 = (HWrite)ctrl.getViewContext();
			int	docId = write.getDocId();
			NativeInterface nativeInterface  = NativeInterface.getInstance();
			WriteInterface writeInterface	 = (WriteInterface) nativeInterface;
			int editorType = writeInterface.getStoryType(docId);
			
			ShapeInfo selectedInfo = writeInterface.getActiveShapeInfo(docId);
			boolean isSelectedShapeInTextbox = false;
			if (selectedInfo != null) {
				isSelectedShapeInTextbox = selectedInfo.mIsInTextbox;
			}			
			// The local named enable holds the disabling condition, which is why it is negated
			// when applied.
			enable = (editorType == 5 || editorType == 6);
			enable |= isSelectedShapeInTextbox;
			ctrl.setControlEnabled(!enable);

		}
	}

	/**
	 * Enables the control only when none of four conditions holds: several shapes are selected,
	 * the active shape is in a textbox, the story type is 5 or 6, or a table context is found.
	 */
	public class PlacementUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			boolean enable = false;
			Button layoutButton = (Button) ctrl;
			HWrite write	 = (HWrite)layoutButton.getViewContext();
			int	docId = write.getDocId();
			NativeInterface nativeInterface  = NativeInterface.getInstance();
			WriteInterface writeInterface	 = (WriteInterface) nativeInterface;
			int editorType = writeInterface.getStoryType(docId);	
			boolean isEnabledEditorType = (editorType == 5 || 
					editorType == 6); 
			int selectionType = writeInterface.getSelectionType(docId);
			boolean isTableSelect = (selectionType == WriteConstants.SelectionType.TABLE 
					|| selectionType == WriteConstants.SelectionType.CELLS );
			// A table context also counts when the selection is neither a table, cells nor a shape
			// but canEditTable reports true, for example a caret inside a table.
			boolean isEditableTable = (!isTableSelect && selectionType != WriteConstants.SelectionType.SHAPE && writeInterface.canEditTable(docId));
			isTableSelect = isTableSelect || isEditableTable;
			boolean isMultiSelected = writeInterface.isShapeHandlerMultiSelected(docId);
			ShapeInfo selectedInfo = writeInterface.getActiveShapeInfo(docId);
			boolean isSelectedShapeInTextbox = false;
			if (selectedInfo != null) {
				isSelectedShapeInTextbox = selectedInfo.mIsInTextbox;
			}

			// Every condition must be false for the control to be enabled; any single one disables
			// it.
			enable = (!isMultiSelected && !isSelectedShapeInTextbox && !isEnabledEditorType && !isTableSelect);

			ctrl.setControlEnabled(enable);
		}
	}

	/**
	 * Fills and selects two color lists: group 0 with 4 tiles and group 1 with 12, each tile
	 * rendered by native code.
	 */
	@SuppressLint("UseSparseArrays")
	public class ChartColorListUpdater implements IUpdater {
		private final String MIXCHARTCOLORID   = "{IDC_MixChartColorList}";
		private final String SINGLECHARTCOLORID    = "{IDC_SingleChartColorList}";
		
		private SparseArray<Integer>colorMap = new SparseArray<Integer>();
		/**
		 * Holds one tile bitmap per group and item. The second dimension of 12 fits the larger
		 * group size.
		 */
		Bitmap[][] m_bitmap = new Bitmap[2][12];
		
		/**
		 * Number of tiles built for each group index, read by initList's loop bound.
		 */
		final int[] bitmapGroupSize = { 4, 12 };
		
		public ChartColorListUpdater() {
			
			Activity frame = FrameEngine.getInstance().getFrameActivity();
			StringManager sm = FrameEngine.getInstance().getStringManager();
			
			colorMap.append(sm.getIdByString(frame, MIXCHARTCOLORID),   0);
			colorMap.append(sm.getIdByString(frame, SINGLECHARTCOLORID),    1);
		}
		
		/**
		 * The list is filled before selection so that the selected index refers to items that
		 * already exist.
		 */
		@Override
		public void updateView(IControl ctrl, int cmd) {
			updateUI(ctrl);
			int listID = ctrl.getViewId();
			int listIndex = colorMap.get(listID);
			
			List colorList = (List)ctrl;
			HWrite write = (HWrite)colorList.getContext();
			NativeInterface nativeInterface  = NativeInterface.getInstance();
			WriteInterface   writeInterface  = (WriteInterface)nativeInterface;
			int selIdxColor = writeInterface.getChartColorIndex(write.getDocId());
			int typeIndex = 0;
			// Native color indices above 3 belong to group 1 and are shifted down by 10. For
			// example, 12 selects item 2 of group 1, while 2 selects item 2 of group 0.
			if(selIdxColor > 3) {
				typeIndex  = 1;
				selIdxColor -= 10;
			}
			
			colorList.setSelectedIndex(-1); //reset
			
			if(listIndex == typeIndex)
				colorList.setSelectedIndex(selIdxColor);
		}

		/**
		 * Builds the list only while it is empty, so the tiles are rendered once and kept on later
		 * updates.
		 */
		public void updateUI(IControl ctrl) {
			
	        HWrite write = (HWrite)FrameEngine.getInstance().getFrameActivity();
	        if( write == null )
	            return;

			List list = (List)ctrl;
			
			if( list == null )
				return;
			
			int listID = ctrl.getViewId();
			int listIndex = colorMap.get(listID);
			
			if( list.getCount() == 0 )
				initList( list, listIndex );
		}
		
		/**
		 * Lays the list out as one column. The skin's left border size, held in borderHeight, is
		 * added to each item's width to leave room for the border drawn around each tile.
		 */
		private void initList( List list, int groupIndex ) {
			list.removeItemAll();
			
	        ISkin ISkin = list.getSkin();
	        int itemWidth = ISkin.getSize(Type.ChartColorListItemWidth);
		    int itemHeight = ISkin.getSize(Type.ChartColorListItemHeight);
	        int borderWidth = ISkin.getSize(Type.ChartColorListItemBorderTop);
	        int borderHeight = ISkin.getSize(Type.ChartColorListItemBorderLeft);

	        list.setColNum(1);
	        list.setItemDefaultWidth(itemWidth + borderHeight);
	        list.setItemDefaultHeight(itemHeight);

			HWrite write = (HWrite)FrameEngine.getInstance().getFrameActivity();
			String tooltip = null;
			// Any group index other than 0 or 1 leaves tooltip null, so the items get no tooltips.
			switch (groupIndex) {
			case 0:
				tooltip = write.getResources().getString(R.string.IDS_ChartColor_Colorful);
				break;
			case 1:
				tooltip = write.getResources().getString(R.string.IDS_ChartColor_Mono);
				break;
			}
			
			String[] arrTooltip = null;
			// Each line of the resource string is the tooltip for the item at that position. If
			// there are fewer lines than items, the remaining items get no tooltip.
			if(tooltip != null)
				arrTooltip = tooltip.split("\n");
			
			for( int j=0 ; j<bitmapGroupSize[groupIndex] ; j++ ) {
				
				Label button = new Label( list.getContext(), list.getSkin() );
				button.setContainerType(ContainerType.List);
				button.setControlWidth(itemWidth + borderHeight);
				
				button.setControlHeight(itemHeight);
				m_bitmap[groupIndex][j] = Bitmap.createBitmap(itemWidth, itemHeight, Config.ARGB_8888);
				NativeInterface nativeInterface  = NativeInterface.getInstance();
				WriteInterface   writeInterface  = (WriteInterface)nativeInterface;
				// Native code paints the tile into the freshly allocated bitmap, which is sized to
				// the item without its border.
				writeInterface.getChartSeriesChangeColorTileImage( write.getDocType(), write.getDocId(), m_bitmap[groupIndex][j], groupIndex, j, itemWidth, itemHeight );
				// The array slot is replaced by the bitmap that makeBitmapBorder returns, and that
				// bitmap is the one handed to the drawer.
				m_bitmap[groupIndex][j] = ControlExpandUtil.makeBitmapBorder( m_bitmap[groupIndex][j], Color.TRANSPARENT, borderHeight, borderWidth, 0, 0 );
				ChartColorListItemDraw drawer = new ChartColorListItemDraw();
				drawer.SetBitmap(m_bitmap[groupIndex][j]);
				button.setOwnerDraw(drawer);

				list.addItem(button);
				
				if(arrTooltip != null && j < arrTooltip.length && arrTooltip[j] != null)
					list.getListItem(j).setToolTipText(arrTooltip[j]);
			}
		}
		
		/**
		 * Owner-draw painter for one color tile. It draws the stored bitmap, or a filled rectangle
		 * when no bitmap has been set.
		 */
		public class ChartColorListItemDraw implements IOwnerDraw {
			private boolean checked = false;
			Bitmap m_bitmap = null;

			public ChartColorListItemDraw() {
			}

			public boolean getChecked() {
				return checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}

			/**
			 * The bitmap is centred horizontally and aligned to the top. For example, a
			 * 60-pixel-wide label with a 50-pixel bitmap gives dx = 5.
			 */
			@Override
			public void paint(IControl ctrl, Canvas canvas) {

				Label btn = (Label) ctrl;

				if (btn == null)
					return;

				Paint p = new Paint();
				p.setStyle(Style.FILL);
				p.setAntiAlias(true);

				Rect rtBtn = new Rect(0, 0, btn.getWidth(), btn.getHeight());

				if (m_bitmap != null) {
					int dx = (btn.getWidth() - m_bitmap.getWidth()) / 2;
					canvas.drawBitmap(m_bitmap, dx, 0, null);
				} else {
					// With no bitmap, the whole label is filled using a Paint whose color was
					// never set, so the Paint default is used.
					canvas.drawRect(rtBtn, p);
				}
			}
			
			/**
			 * Private, but still reachable from the enclosing updater's initList. It returns the
			 * same bitmap it stores.
			 */
			private Bitmap SetBitmap(Bitmap m_bitmap) {
				this.m_bitmap = m_bitmap;
				return m_bitmap;
			}
		}

	}
	
	/**
	 * Rebuilds the chart style list on every update and then selects the style index reported by
	 * native code.
	 */
	@SuppressLint("UseSparseArrays")
	public class ChartStyleListUpdater implements IUpdater {
		
		private final int chartStyleCount = 11;
		Bitmap[] m_bitmap = new Bitmap[chartStyleCount];
		
		@Override
		public void updateView(IControl ctrl, int cmd) {
			// Unlike the color list, updateUI here removes and re-renders all tiles on every call.
			updateUI(ctrl);
			
			List styleList = (List)ctrl;
			HWrite write = (HWrite)styleList.getContext();
			
			if(write.getDocId() < 0)
				return;
			
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			int docId = write.getDocId();
			if ( docId < 0 ) return;

			int selIdxStyle = writeInterface.getChartStyleIndex(docId);
			// The native style index is used directly as the list position, with no offset.
			styleList.setSelectedIndex(selIdxStyle);
			
				// On phone and new tablet skins, the panel holding the list is shown only when the
				// first selected shape has type 201. A null shape list returns early; a non-null
				// list is expected to hold at least one shape.
				if (styleList.getSkin().isPhoneUI() || styleList.getSkin().isTabletNewUI()) {
					ArrayList<ShapeInfo> list = writeInterface.getSelectedShapeList(docId);
					if (list == null)
						return;
					ShapeInfo info = list.get(0);
					// 201: chart object shape type
					((LinearPanel)styleList.getParentView()).setControlVisible(info.mType == 201 ? View.VISIBLE : View.GONE);
				}
		}

		public void updateUI(IControl ctrl) {
			
	        HWrite write = (HWrite)FrameEngine.getInstance().getFrameActivity();
	        if( write == null )
	            return;

			List list = (List)ctrl;
			
			if( list == null )
				return;
			
			initList( list );
		}
		
		private void initList( List list ) {
			
			list.removeItemAll();
			
	        ISkin ISkin = list.getSkin();
			// Tiles are rendered at the skin's bitmap size, while items are sized by the skin's
			// scale percentage. For example, 150 percent with a width of 80 gives items 120 pixels
			// wide.
			float bitmapScalePercent = (float) ISkin.getSize(Type.BitmapScalePercent) / 100.0f;
	        int bitmapWidth = ISkin.getSize(Type.ChartStyleListItemWidth);
		    int bitmapHeight = ISkin.getSize(Type.ChartStyleListItemHeight);
			
	        int itemWidth = (int)(bitmapScalePercent * bitmapWidth);
	        int itemHeight = (int)(bitmapScalePercent * bitmapHeight);

	        list.setColNum(3);
	        list.setItemDefaultWidth(itemWidth);
	        list.setItemDefaultHeight(itemHeight);
			
			HWrite write = (HWrite)FrameEngine.getInstance().getFrameActivity();
			
			String tooltip = write.getResources().getString(R.string.IDS_ChartStyle);
			String[] arrTooltip = null;

			if(tooltip != null)
				arrTooltip = tooltip.split("\n");

			for( int j=0 ; j<chartStyleCount ; j++ ) {
				
				Label button = new Label( list.getContext(), list.getSkin() );
				button.setContainerType(ContainerType.List);
				button.setControlWidth(itemWidth);
				button.setControlHeight(itemHeight);
				m_bitmap[j] = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Config.ARGB_8888);
				NativeInterface nativeInterface  = NativeInterface.getInstance();
				WriteInterface   writeInterface  = (WriteInterface)nativeInterface;
				boolean res = writeInterface.getChartStyleTileImage( write.getDocType(), write.getDocId(), m_bitmap[j], j, bitmapWidth, bitmapHeight );
				
				// The loop stops at the first tile native code fails to render, so the list can
				// end up with fewer than chartStyleCount items. The bitmap already allocated for
				// that position stays in the array but is not added to the list.
				if( res == false )
					break;
				
				button.setBitmap(m_bitmap[j]);

				list.addItem(button);
				
				if(arrTooltip != null && j < arrTooltip.length && arrTooltip[j] != null)
					list.getListItem(j).setToolTipText(arrTooltip[j]);
			}
		}
	}
	
	/**
	 * Same flow as the style list, but with ten quick-layout tiles and no selection step; each
	 * update only rebuilds the tiles.
	 */
	public class ChartLayoutListUpdater implements IUpdater {
		
		private final int chartLayoutCount = 10;
		Bitmap[] m_bitmap = new Bitmap[chartLayoutCount];
		
		public ChartLayoutListUpdater() {
		}
		
		public void updateUI(IControl ctrl) {
			
	        HWrite write = (HWrite)FrameEngine.getInstance().getFrameActivity();
	        if( write == null )
	            return;

			List list = (List)ctrl;
			
			if( list == null )
				return;
			
			initList( list );
		}

		private void initList( List list ) {
			
			list.removeItemAll();
			
	        ISkin ISkin = list.getSkin();
			float bitmapScalePercent = (float) ISkin.getSize(Type.BitmapScalePercent) / 100.0f;
	        int bitmapWidth = ISkin.getSize(Type.ChartLayoutListItemWidth);
		    int bitmapHeight = ISkin.getSize(Type.ChartLayoutListItemHeight);
			
	        int itemWidth = (int)(bitmapScalePercent * bitmapWidth);
	        int itemHeight = (int)(bitmapScalePercent * bitmapHeight);

	        list.setColNum(3);
	        list.setItemDefaultWidth(itemWidth);
	        list.setItemDefaultHeight(itemHeight);
			
			HWrite write = (HWrite)FrameEngine.getInstance().getFrameActivity();
			
			String tooltip = write.getResources().getString(R.string.IDS_ChartLayout);
			String[] arrTooltip = null;

			if(tooltip != null)
				arrTooltip = tooltip.split("\n");

			for( int j=0 ; j<chartLayoutCount ; j++ ) {
				
				Label button = new Label( list.getContext(), list.getSkin() );
				button.setContainerType(ContainerType.List);
				button.setControlWidth(itemWidth);
				button.setControlHeight(itemHeight);
				
				m_bitmap[j] = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Config.ARGB_8888);
				NativeInterface nativeInterface  = NativeInterface.getInstance();
				WriteInterface   writeInterface  = (WriteInterface)nativeInterface;
				// A false result ends the loop, so later layouts are not added and their tooltips
				// are not set.
				boolean res = writeInterface.getChartQuickLayoutTileImage( write.getDocType(), write.getDocId(), m_bitmap[j], j, bitmapWidth, bitmapHeight );
				
				if( res == false )
					break;
				
				button.setBitmap(m_bitmap[j]);

				list.addItem(button);
				
				if(arrTooltip != null && j < arrTooltip.length && arrTooltip[j] != null)
					list.getListItem(j).setToolTipText(arrTooltip[j]);
			}
		}
		
		@Override
		public void updateView(IControl ctrl, int cmd) {
			updateUI(ctrl);
		}
	}
	
	/**
	 * Shows the control only on phone or new tablet skins. The next two updaters apply the same
	 * rule.
	 */
	public class HorizChartAxisTitleViewUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			boolean isVisible = (ctrl.getSkin().isPhoneUI() || ctrl.getSkin().isTabletNewUI()); 
			if (!isVisible) {
				ctrl.setControlVisible(View.GONE);
			} else {
				ctrl.setControlVisible(View.VISIBLE);
			}
		}
	}
	
	public class VertChartAxisTitleViewUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			boolean isVisible = (ctrl.getSkin().isPhoneUI() || ctrl.getSkin().isTabletNewUI()); 
			if (!isVisible) {
				ctrl.setControlVisible(View.GONE);
			} else {
				ctrl.setControlVisible(View.VISIBLE);
			}
		}
	}
	
	public class ChartTitleViewUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			boolean isVisible = (ctrl.getSkin().isPhoneUI() || ctrl.getSkin().isTabletNewUI()); 
			if (!isVisible) {
				ctrl.setControlVisible(View.GONE);
			} else {
				ctrl.setControlVisible(View.VISIBLE);
			}
		}
	}
	
	public class ChartTitleDlgUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			
			boolean isVisible = (ctrl.getSkin().isSimpleUI() || ctrl.getSkin().isAPCUI()); 
			
			// This uses element code 7, the same as TopChartTitleUpdater. It runs first, because
			// it shows the control and makes it a toggle, which the lines below then undo.
			ChartElementUpdater.update( ctrl, 7 );
			
			// The visibility chosen here replaces the VISIBLE state that
			// ChartElementUpdater.update has just forced.
			if (!isVisible) {
				ctrl.setControlVisible(View.GONE);
			} else {
				ctrl.setControlVisible(View.VISIBLE);
			}
			if(ctrl instanceof Button)
				((Button)ctrl).setToggle(false);
		}
	}

	/**
	 * Uses element code 4, like HorizChartAxisTitleUpdater, but is visible only on simple or APC
	 * skins. It leaves the button in toggle mode, unlike ChartTitleDlgUpdater.
	 */
	public class HorizChartAxisTitleDlgUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			
			boolean isVisible = (ctrl.getSkin().isSimpleUI() || ctrl.getSkin().isAPCUI()); 
			
			ChartElementUpdater.update( ctrl, 4 );
			if (!isVisible) {
				ctrl.setControlVisible(View.GONE);
				
			} else {
				ctrl.setControlVisible(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Mirrors the horizontal version with element code 5, shared with VertChartAxisTitleUpdater.
	 */
	public class VertChartAxisTitleDlgUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int cmd) {
			
			boolean isVisible = (ctrl.getSkin().isSimpleUI() || ctrl.getSkin().isAPCUI()); 
			
			ChartElementUpdater.update( ctrl, 5 );
			if (!isVisible) {
				ctrl.setControlVisible(View.GONE);
				
			} else {
				ctrl.setControlVisible(View.VISIBLE);
			}
		}
	}

}
