/*
 * Updaters for a chart editing UI, each nested class setting a control's enabled, checked,
 * selected or visible state. Those that read chart state take the control's view context, return
 * early when it is null, and cast it to HShow, so such controls must live in an HShow context.
 * Toggle-button updaters make the button a toggle, then check it from HShow.getChartElementStatus
 * with a fixed numeric code. List updaters rebuild items from bitmaps that HShow paints, then
 * select the item matching an HShow.getChartIndex value. The outer class's own updateView does
 * nothing.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo.Type;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

/**
 * Outer IUpdater whose behavior lives entirely in the nested HslIsEnabled subclasses; the
 * enclosing instance carries no state of its own.
 */
public class ChartActor implements IUpdater {

	/**
	 * Intentionally empty: updating a control through the outer class changes nothing.
	 */
	@Override
	public void updateView(IControl control, int updateType) {
	}	
	
	/**
	 * Only ever disables. Outside read-only mode it leaves the enabled state as it already was, so
	 * it cannot re-enable a control.
	 */
	public class ChartGroupUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl control, int updateType) {
			// A control without a view context is left untouched rather than guessed at.
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			// The cast assumes the context is an HShow; any other Context type would throw
			// ClassCastException here.
			boolean isRead = ((HShow)context).isReadOnlyMode();
			if (isRead) {
				control.setControlEnabled(false);
			}
		}
	}

	/**
	 * Read-only mode wins; otherwise the enabled state follows isEnableChartAxis, so unlike
	 * ChartGroupUpdater this one can re-enable the control.
	 */
	public class ChartAxisGroupUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl control, int updateType) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			if (((HShow) context).isReadOnlyMode()) {
				control.setControlEnabled(false);
			} else {
				control.setControlEnabled(((HShow) context).isEnableChartAxis());
			}
		}
	}

	/**
	 * Same rule as ChartAxisGroupUpdater, but the enabled state follows isEnableChartDataLabel.
	 */
	public class ChartDataLabelUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl control, int updateType) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			if (((HShow) context).isReadOnlyMode()) {
				control.setControlEnabled(false);
			} else {
				control.setControlEnabled(((HShow) context).isEnableChartDataLabel());
			}
		}
	}

	/**
	 * Declares no members, so its behavior is exactly what HslIsEnabled provides; the same holds
	 * for the two classes below.
	 */
	public class ChangeChartRowColUpdater extends HslIsEnabled {
		
	}
	
	public class ChartDataDlgUpdater extends HslIsEnabled {
		
	}

	public class ChartTitleDlgUpdater extends HslIsEnabled {
		
	}
	
	/**
	 * The toggle flag is set before the context check, so the button becomes a toggle even when
	 * there is no context to read a status from.
	 */
	public class HorizChartAxisUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			// A null control passes the cast and is caught by the check below; a control that is
			// not a Button would throw ClassCastException.
			Button button = (Button)control;
			if (button == null)
				return;
			if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
				button.setToggle(true);
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			// Disabling does not skip the next step, so a disabled button can still show as
			// checked.
			if (! ((HShow)context).isEnableChartAxis()) {
				button.setEnabled(false);
			}
			
			// The checked state is re-read from HShow on every update, so it always mirrors the
			// current chart element status for this code.
			button.setChecked( ((HShow)context).getChartElementStatus(39152) );		
		}
	}

	/**
	 * Same pattern as HorizChartAxisUpdater, reading a different element status code.
	 */
	public class VertChartAxisUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
				button.setToggle(true);
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			if (! ((HShow)context).isEnableChartAxis()) {
				button.setEnabled(false);
			}
			
			button.setChecked( ((HShow)context).getChartElementStatus(39153) );		
		}
	}

	/**
	 * Only disables when axes are unavailable; it never makes the button a toggle, never sets a
	 * checked state and never re-enables.
	 */
	public class HorizChartAxisTitleDlgUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			if (! ((HShow)context).isEnableChartAxis()) {
				button.setEnabled(false);
			}
		}
	}

	public class VertChartAxisTitleDlgUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			if (! ((HShow)context).isEnableChartAxis()) {
				button.setEnabled(false);
			}
		}
	}

	/**
	 * Unlike the axis updaters, the toggle flag and checked state are set only in the enabled
	 * branch, so while axes are unavailable the button keeps whatever checked state it had.
	 */
	public class HorizChartAxisTitleUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			if (! ((HShow)context).isEnableChartAxis()) {
				button.setEnabled(false);
			} else {
				if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
					button.setToggle(true);
				
				button.setChecked( ((HShow)context).getChartElementStatus(39157) );
			}
		}
	}

	/**
	 * Mirror of HorizChartAxisTitleUpdater with its own status code.
	 */
	public class VertChartAxisTitleUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			if (! ((HShow)context).isEnableChartAxis()) {
				button.setEnabled(false);
			} else {
				if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
					button.setToggle(true);
				
				button.setChecked( ((HShow)context).getChartElementStatus(39158) );
			}
		}
	}

	/**
	 * The title-position updaters below have no enable logic; each only makes its button a toggle
	 * and checks it from its own status code.
	 */
	public class NoneChartTitleUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
				button.setToggle(true);
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			button.setChecked( ((HShow)context).getChartElementStatus(39160) );		
		}
	}

	public class TopChartTitleUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
				button.setToggle(true);
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			button.setChecked( ((HShow)context).getChartElementStatus(39161) );		
		}
	}

	public class CenterChartTitleUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
				button.setToggle(true);
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			button.setChecked( ((HShow)context).getChartElementStatus(39162) );		
		}
	}

	/**
	 * Reads the same status code that ShowChartDataLabelUpdater negates, so these two buttons are
	 * driven by one value.
	 */
	public class NoneChartDataLabelUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
				button.setToggle(true);
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			button.setChecked( ((HShow)context).getChartElementStatus(39164) ); 
		}
	}

	/**
	 * The checked state is the negation of the status code NoneChartDataLabelUpdater uses: status
	 * true checks the None button and unchecks this one, status false does the reverse.
	 */
	public class ShowChartDataLabelUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
				button.setToggle(true);
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			
			// When data labels are unavailable the button is disabled and its checked state is
			// left unchanged.
			if (! ((HShow)context).isEnableChartDataLabel()) {
				button.setEnabled(false);
			} else {
				button.setChecked (! ((HShow)context).getChartElementStatus(39164) ); // show data label 일 경우는 none chart data label 이 없다.
			}
		}
	}

	/**
	 * The grid updaters below follow the axis-button pattern: disabled when axes are unavailable,
	 * yet still checked from their own status code.
	 */
	public class HorizChartGridUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
				button.setToggle(true);
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			if (! ((HShow)context).isEnableChartAxis()) {
				button.setEnabled(false);
			}
			
			button.setChecked( ((HShow)context).getChartElementStatus(39180) ); 
		}
	}

	public class VertChartGridUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
				button.setToggle(true);
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			if (! ((HShow)context).isEnableChartAxis()) {
				button.setEnabled(false);
			}
			
			button.setChecked( ((HShow)context).getChartElementStatus(39181) ); 
		}
	}

	public class HorizChartAssistGridUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
				button.setToggle(true);
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			if (! ((HShow)context).isEnableChartAxis()) {
				button.setEnabled(false);
			}
			
			button.setChecked( ((HShow)context).getChartElementStatus(39182) ); 
		}
	}

	public class VertChartAssistGridUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
				button.setToggle(true);
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			if (! ((HShow)context).isEnableChartAxis()) {
				button.setEnabled(false);
			}
			
			button.setChecked( ((HShow)context).getChartElementStatus(39183) ); 
		}
	}

	/**
	 * The five legend updaters share one shape and differ only in the status code they read.
	 */
	public class NoneChartLegendUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
				button.setToggle(true);
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			button.setChecked( ((HShow)context).getChartElementStatus(39185) ); 
		}
	}

	public class RightChartLegendUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
				button.setToggle(true);
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			button.setChecked( ((HShow)context).getChartElementStatus(39186) ); 
		}
	}

	public class TopChartLegendUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
				button.setToggle(true);
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			button.setChecked( ((HShow)context).getChartElementStatus(39187) ); 
		}
	}

	public class LeftChartLegendUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
				button.setToggle(true);
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			button.setChecked( ((HShow)context).getChartElementStatus(39188) );
		}
	}

	public class BottomChartLegendUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Button button = (Button)control;
			if (button == null)
				return;
			if (!button.getToggle()) // 토글 버튼으로 설정되지 않았다면
				button.setToggle(true);
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			button.setChecked( ((HShow)context).getChartElementStatus(39189) );
		}
	}

	/**
	 * One updater serves six chart-type lists and tells them apart by comparing the list's view id
	 * with ids resolved from string keys.
	 */
	public class ChartListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			List list = (List) control;
			// Clearing first means every list except the one matching the current index ends with
			// nothing selected.
			list.setUnselectAll();
			
			Context context = list.getViewContext();
			if (context == null) {
				return;
			}

			HShow hshowView = (HShow) context;
			StringManager stringManager = FrameEngine.getInstance().getStringManager();
			// Ids are looked up through StringManager on each update rather than cached.
			int horizBarChartID = stringManager.getIdByString(context, "{IDC_HorizBarChart}");
			int vertBarChartID = stringManager.getIdByString(context, "{IDC_VertBarChart}");
			int lineChartID = stringManager.getIdByString(context, "{IDC_LineChart}");
			int pieChartID = stringManager.getIdByString(context, "{IDC_PieChart}");
			int scatterChartID = stringManager.getIdByString(context, "{IDC_ScatterChart}");
			int etcChartID = stringManager.getIdByString(context, "{IDC_EtcChart}");
			
			// The value packs two numbers: the hundreds part picks which list owns the selection
			// and the remainder is the item index. For example 203 gives firstIndex 2 and
			// secondIndex 3, so only the line chart list selects item 3.
			int chartIndex = hshowView.getChartIndex(0);
			int firstIndex = chartIndex / 100;
			int secondIndex = chartIndex % 100;

			// A list whose view id matches none of the six ids gets no selection.
			if (list.getViewId() == horizBarChartID) {
				if (firstIndex == 0) 
					list.setSelectedIndex(secondIndex);

			} else if (list.getViewId() == vertBarChartID) {
				if (firstIndex == 1)
					list.setSelectedIndex(secondIndex);
				
			} else if (list.getViewId() == lineChartID) {
				if (firstIndex == 2) 
					list.setSelectedIndex(secondIndex);
				
			} else if (list.getViewId() == pieChartID) {
				if (firstIndex == 3) 
					list.setSelectedIndex(secondIndex);
				
			} else if (list.getViewId() == scatterChartID) {
				if (firstIndex == 4) 
					list.setSelectedIndex(secondIndex);
				
			} else if (list.getViewId() == etcChartID) {
				if (firstIndex == 5) 
					list.setSelectedIndex(secondIndex);
			}
		}
	}
	
	/**
	 * Rebuilds the layout thumbnail list from scratch on every update, at most chartLayoutCount
	 * items laid out in three columns.
	 */
	public class ChartLayoutListUpdater extends HslIsEnabled {
		
		/**
		 * Owner-draw item that paints its stored bitmap at its own size from the label's top-left
		 * corner, or fills the whole label using Paint's default color when no bitmap is set.
		 */
		public class ChartLayoutListItemDraw implements IOwnerDraw {
			Bitmap m_bitmap = null;

			@Override
			public void paint(IControl control, Canvas canvas) {
				Label ownerListItem = (Label) control;
				
				if (ownerListItem== null)
					return;
				
				// A fresh Paint is built on each paint call; only the fill branch uses it.
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);

				int l = 0;
				int t = 0;
				int r = ownerListItem.getWidth();
				int b = ownerListItem.getHeight();

				Rect rect = new Rect(l, t, r, b);

				if (m_bitmap != null) {
					canvas.drawBitmap(m_bitmap, 0, 0, null);

				} else {
					canvas.drawRect(rect, paint);
				}
			}

			private Bitmap getBitmap() {
				return m_bitmap;
			}
			
			private Bitmap SetBitmap(Bitmap bitmap) {
				m_bitmap = bitmap;
				return m_bitmap;
			}

			private int getColor() {
				return 0xFF00FF00;
			}
			
			/**
			 * Stored and returned only; paint ignores it.
			 */
			private boolean checked;

			public boolean getChecked() {
				return checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}	
		}
		
		/**
		 * Caps the item count; m_bitmap holds the bitmaps from the latest build and is overwritten
		 * on each rebuild.
		 */
		private final int chartLayoutCount = 10;
		Bitmap m_bitmap[] = new Bitmap[chartLayoutCount];

		@Override
		public void updateUI(IControl control) {
			
			List list = (List) control;
			if (list == null) {
				return;
			}
			
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			// initList checks the context again itself, so it is also safe to call without this
			// guard.
			initList(list);
		}	
		
		private void initList(List list) {
			
			Context context = list.getViewContext();
			if (context == null) {
				return;
			}
						
			HShow hshowView = (HShow) context;

			// Clearing selection and items first keeps repeated updates from appending duplicate
			// thumbnails.
			list.setUnselectAll();
			list.removeItemAll();
				
			ISkin skin = list.getSkin();

			// The skin gives a percentage. For example 150 percent turns a skin width of 60 into
			// 90 before padding is added.
			float scale = (float) skin.getSize(Type.BitmapScalePercent) / 100.0f;
			int chartLayoutListItemWidth = skin.getSize(Type.ChartLayoutListItemWidth);
			int chartLayoutListItemHeight = skin.getSize(Type.ChartLayoutListItemHeight);
			
			// The pooled Rect is released right after its four edges are read, and no reference to
			// it is kept.
			Rect rectPaddingSize = RectObjectPool.getRect(FrameEngine
					.getInstance().getSkin().getListItemPaddingRect());
			int left_right_padding = rectPaddingSize.left + rectPaddingSize.right;
			int top_bottom_padding = rectPaddingSize.top + rectPaddingSize.bottom;
			RectObjectPool.releaseRect(rectPaddingSize);

			// Item size is padding plus the scaled thumbnail size, while the bitmaps below are
			// created at the unscaled skin size.
			int chartLayoutListItemDefaultWidth = left_right_padding
					+ (int) (chartLayoutListItemWidth * scale);
			int chartLayoutListItemDefaultHeight = top_bottom_padding
					+ (int) (chartLayoutListItemHeight * scale);

			list.setColNum(3);
			list.setItemDefaultWidth(chartLayoutListItemDefaultWidth);
			list.setItemDefaultHeight(chartLayoutListItemDefaultHeight);
			
			String[] tooltips = null;
			// Tooltips come one per line from a string resource, so line i belongs to item i.
			String tasksStr = hshowView.getResources().getString(R.string.IDS_ChartLayout);
			if(tasksStr != null)
				tooltips = tasksStr.split("\n");
			
			// The loop stops at the first index for which HShow reports no tile image, so the list
			// can hold fewer than ten items. The bitmap for that failing index is still created
			// and stored.
			for (int i = 0; i < chartLayoutCount; i++) {
				Label imageLabel = new Label(list.getContext(), list.getSkin());
				imageLabel.setContainerType(ContainerType.List);
				
				m_bitmap[i] = Bitmap.createBitmap(chartLayoutListItemWidth, chartLayoutListItemHeight, Bitmap.Config.ARGB_8888);
				if (!hshowView.getChartLayoutTileImage(m_bitmap[i], i, chartLayoutListItemWidth, chartLayoutListItemHeight, chartLayoutListItemWidth, chartLayoutListItemHeight))
					break;

				imageLabel.setBitmap(m_bitmap[i]);
					
				list.addItem(imageLabel);
				
				// Because the list was emptied first, list item i is the label just added; an
				// index past the tooltip lines gets no tooltip.
				if(i < tooltips.length && tooltips[i] != null)
					list.getListItem(i).setToolTipText(tooltips[i]);
			}
			
		}
	}

	/**
	 * Serves two lists, mixed and single colors, mapping each to group 0 or 1. The group decides
	 * the swatch count (4 or 12), the tooltip resource and the bitmaps HShow paints.
	 */
	@SuppressLint("UseSparseArrays") 
	public class ChartColorListUpdater extends HslIsEnabled {
		
		private final String MIXCHARTCOLORID  = "{IDC_MixChartColorList}";
		private final String SINGLECHARTCOLORID  = "{IDC_SingleChartColorList}";
		/**
		 * Maps a list's resolved view id to its group number.
		 */
		private SparseArray<Integer> colorMap = new SparseArray<Integer>();

		/**
		 * Same as the layout item drawer except that the bitmap is centered horizontally.
		 */
		public class ChartColorListItemDraw implements IOwnerDraw {
			Bitmap m_bitmap = null;

			@Override
			public void paint(IControl control, Canvas canvas) {
				Label ownerListItem = (Label) control;
				
				if (ownerListItem== null)
					return;
				
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);

				int l = 0;
				int t = 0;
				int r = ownerListItem.getWidth();
				int b = ownerListItem.getHeight();

				Rect rect = new Rect(l, t, r, b);

				if (m_bitmap != null) {
					// Example: a 100-pixel-wide label with an 80-pixel bitmap draws it at x = 10.
					int x = (ownerListItem.getWidth() - m_bitmap.getWidth()) / 2;
					canvas.drawBitmap(m_bitmap, x, 0, null);

				} else {
					canvas.drawRect(rect, paint);
				}
			}

			private Bitmap getBitmap() {
				return m_bitmap;
			}
			
			private Bitmap SetBitmap(Bitmap bitmap) {
				m_bitmap = bitmap;
				return m_bitmap;
			}

			private int getColor() {
				return 0xFF00FF00;
			}
			
			private boolean checked;

			public boolean getChecked() {
				return checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}	
		}
		
		/**
		 * Item counts per group; the second dimension of m_bitmap is 12 to fit the larger group.
		 */
		final int bitmapGroupSize[] = {4, 12} ;
		Bitmap m_bitmap[][] = new Bitmap[2][12];

		@Override
		public void updateUI(IControl control) {
			
			List list = (List) control;
			if (list == null) {
				return;
			}
			
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			HShow hshowView = (HShow) context;
			
			// SparseArray.append acts as put when the key already exists, so rebuilding the map on
			// each update overwrites the same two entries.
			createColorMap(context);
			list.setUnselectAll();
			// The list's own view id picks its group, so the mixed list is always built with group
			// 0 and the single list with group 1.
			initList(list, colorMap.get(control.getViewId()));
			
			StringManager stringManager = FrameEngine.getInstance().getStringManager();
			int mixChartColorList = stringManager.getIdByString(context, MIXCHARTCOLORID);
			int singleChartColorList = stringManager.getIdByString(context, SINGLECHARTCOLORID);
			
			// Values up to 3 are mixed-list indexes used as is; larger values go to the single
			// list with 10 subtracted. For example 13 selects item 3 in the single list, while 2
			// selects item 2 in the mixed list.
			int chartIndex = hshowView.getChartIndex(2);
			
			int groupIndex = 0;
			int colorIndex = 0;
			
			if (chartIndex > 3) {
				groupIndex = 1;
				colorIndex = chartIndex - 10;
				
			} else {
				groupIndex = 0;
				colorIndex = 0;
			}

			// Each list selects only when the index belongs to its group; the other list stays
			// cleared from the earlier setUnselectAll.
			if (list.getViewId() == mixChartColorList) {
				if (groupIndex == 0) {
					list.setSelectedIndex(chartIndex);
				}

			} else if (list.getViewId() == singleChartColorList) {
				if (groupIndex == 1) {
					list.setSelectedIndex(colorIndex);
				}
			}
		}	
		
		/**
		 * Builds the swatch items for one group; group is 0 or 1 as given by colorMap.
		 */
		private void initList(List list, int group) {
			
			Context context = list.getViewContext();
			if (context == null) {
				return;
			}
						
			HShow hshowView = (HShow) context;
			
			list.removeItemAll();
				
			ISkin skin = list.getSkin();
			int chartColorListItemWidth = skin.getSize(Type.ChartColorListItemWidth);
			int chartColorListItemHeight = skin.getSize(Type.ChartColorListItemHeight);
			int spaceTop = skin.getSize(Type.ChartColorListItemBorderTop);
			int spaceLeft = skin.getSize(Type.ChartColorListItemBorderLeft);
			
			list.setItemDefaultWidth(chartColorListItemWidth);
			list.setItemDefaultHeight(chartColorListItemHeight);

			String[] tooltips = null;
			String tasksStr = null;
			// The group picks which tooltip resource is read.
			switch (group) {
			case 0:
				tasksStr = hshowView.getResources().getString(R.string.IDS_ChartColor_Colorful);
				break;
			case 1:
				tasksStr = hshowView.getResources().getString(R.string.IDS_ChartColor_Mono);
				break;
			}
			if(tasksStr != null)
				tooltips = tasksStr.split("\n");
			
			for (int i = 0; i < bitmapGroupSize[group]; i++) {
				Label imageLabel = new Label(list.getContext(), list.getSkin());
				imageLabel.setContainerType(ContainerType.List);
				// Unlike the layout and style lists, each label gets an explicit size equal to the
				// skin item size.
				imageLabel.setControlWidth(chartColorListItemWidth);
				imageLabel.setControlHeight(chartColorListItemHeight);

				// HShow paints the swatch into the new bitmap, which is then replaced by the
				// bordered copy from makeBitmapBorder built with the skin's left and top spacing;
				// the bordered copy is what gets stored and drawn.
				m_bitmap[group][i] = Bitmap.createBitmap(chartColorListItemWidth, chartColorListItemHeight, Bitmap.Config.ARGB_8888);
				hshowView.getChartSeriesChangeColorTileImage(m_bitmap[group][i], 
															group, i, 
															chartColorListItemWidth, chartColorListItemHeight);
				m_bitmap[group][i] = ControlExpandUtil.makeBitmapBorder(m_bitmap[group][i], 
													0, spaceLeft, spaceTop, 0, 0);

				// Each label gets its own drawer holding the bordered bitmap, so the swatch is
				// drawn centered rather than through setBitmap.
				ChartColorListItemDraw chartColorListItemDraw = new ChartColorListItemDraw();
				chartColorListItemDraw.SetBitmap(m_bitmap[group][i]); 
				imageLabel.setOwnerDraw(chartColorListItemDraw);
					
				list.addItem(imageLabel);
				
				if(i < tooltips.length && tooltips[i] != null)
					list.getListItem(i).setToolTipText(tooltips[i]);
				
				
			}
		}
		
		/**
		 * Resolves both list keys to view ids and records group 0 for the mixed list and group 1
		 * for the single list.
		 */
		private void createColorMap(Context context) {
			StringManager stringManager = FrameEngine.getInstance().getStringManager();
			colorMap.append(stringManager.getIdByString(context, MIXCHARTCOLORID), 0);
			colorMap.append(stringManager.getIdByString(context, SINGLECHARTCOLORID), 1);
		}
	}
	
	/**
	 * Rebuilds a list of up to chartStyleCount style thumbnails, selects the current style and
	 * then attaches tooltips.
	 */
	@SuppressLint("UseSparseArrays") 
	public class ChartStyleListUpdater extends HslIsEnabled {

		/**
		 * Same drawing rule as ChartLayoutListItemDraw: bitmap at its own size from the top-left
		 * corner, else a full fill.
		 */
		public class ChartStyleListItemDraw implements IOwnerDraw {
			Bitmap m_bitmap = null;

			@Override
			public void paint(IControl control, Canvas canvas) {
				Label ownerListItem = (Label) control;
				
				if (ownerListItem== null)
					return;

				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);

				int l = 0;
				int t = 0;
				int r = ownerListItem.getWidth();
				int b = ownerListItem.getHeight();

				Rect rect = new Rect(l, t, r, b);

				if (m_bitmap != null) {
					canvas.drawBitmap(m_bitmap, 0, 0, null);

				} else {
					canvas.drawRect(rect, paint);
				}
			}

			private Bitmap getBitmap() {
				return m_bitmap;
			}
			
			private Bitmap SetBitmap(Bitmap bitmap) {
				m_bitmap = bitmap;
				return m_bitmap;
			}

			private int getColor() {
				return 0xFF00FF00;
			}
			
			private boolean checked;

			public boolean getChecked() {
				return checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}	
		}
		
		private final int chartStyleCount = 11;
		Bitmap m_bitmap[] = new Bitmap[chartStyleCount];

		@Override
		public void updateUI(IControl control) {
			
			List list = (List) control;
			if (list == null) {
				return;
			}
			
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			
			HShow hShow = (HShow) context;

			initList(list);
			// The selection must come after initList, which unselects and removes every item; in
			// the opposite order the selection would be lost.
			list.setSelectedIndex(hShow.getChartIndex(3));
			
			String[] tooltips = null;
			String tasksStr = hShow.getResources().getString(R.string.IDS_ChartStyle);
			if(tasksStr != null)
				tooltips = tasksStr.split("\n");
			
			 // Bounded by the actual item count, which is below eleven when a style tile failed to
			 // render.
			 for (int i = 0; i < list.getItemCount(); i++) {
				 if(i < tooltips.length && tooltips[i] != null)
					list.getListItem(i).setToolTipText(tooltips[i]);
			 }
		}	
		
		private void initList(List list) {
			
			Context context = list.getViewContext();
			if (context == null) {
				return;
			}
						
			HShow hshowView = (HShow) context;

			list.setUnselectAll();
			list.removeItemAll();
				ISkin skin = list.getSkin();

				float scale = (float) skin.getSize(Type.BitmapScalePercent) / 100.0f;
				int chartStyleListItemWidth = skin.getSize(Type.ChartStyleListItemWidth);
				int chartStyleListItemHeight = skin.getSize(Type.ChartStyleListItemHeight);
				
				// Same padding and scale arithmetic as the layout list: padding plus the scaled
				// skin size, with the pooled Rect released immediately.
				Rect rectPaddingSize = RectObjectPool.getRect(FrameEngine
						.getInstance().getSkin().getListItemPaddingRect());
				int left_right_padding = rectPaddingSize.left + rectPaddingSize.right;
				int top_bottom_padding = rectPaddingSize.top + rectPaddingSize.bottom;
				RectObjectPool.releaseRect(rectPaddingSize);

				int chartStyleListItemDefaultWidth = left_right_padding
						+ (int) (chartStyleListItemWidth * scale);
				int chartStyleListItemDefaultHeight = top_bottom_padding
						+ (int) (chartStyleListItemHeight * scale);

				list.setColNum(3);
				list.setItemDefaultWidth(chartStyleListItemDefaultWidth);
				list.setItemDefaultHeight(chartStyleListItemDefaultHeight);
				
				// Stops at the first index HShow cannot render, leaving the list shorter than
				// chartStyleCount.
				for (int i = 0; i < chartStyleCount; i++) {
					Label imageLabel = new Label(list.getContext(), list.getSkin());
					imageLabel.setContainerType(ContainerType.List);
					
					m_bitmap[i] = Bitmap.createBitmap(chartStyleListItemWidth, chartStyleListItemHeight, Bitmap.Config.ARGB_8888);
					if (!hshowView.getChartStyleTileImage(m_bitmap[i], i, chartStyleListItemWidth, chartStyleListItemHeight, chartStyleListItemWidth, chartStyleListItemHeight))
						break;

					imageLabel.setBitmap(m_bitmap[i]);
						
					list.addItem(imageLabel);
				}
			}
	}
	
	/**
	 * Passes 0 to setControlVisible when the skin is the simple or APC UI and 8 otherwise;
	 * TabletPhoneUIVisibleUpdater uses the opposite mapping, so two controls using these updaters
	 * never get the same value.
	 */
	public class SimpleAPCUIVisibleUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl control, int updateType) {

			if (control.getSkin().isSimpleUI()
					|| control.getSkin().isAPCUI()) {
				control.setControlVisible(0);
			} else {
				control.setControlVisible(8);
			}
		}
	}
	
	/**
	 * Exact inverse of SimpleAPCUIVisibleUpdater for the same skin checks.
	 */
	public class TabletPhoneUIVisibleUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl control, int updateType) {

			if (control.getSkin().isSimpleUI()
					|| control.getSkin().isAPCUI()) {
				control.setControlVisible(8);
			} else {
				control.setControlVisible(0);
			}
		}
	}
	
}
