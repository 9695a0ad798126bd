/*
 * Shows an ordered list of animation entries, where each row has a number, a start-type icon, an
 * effect name, a timing bar and an optional check box, and an overlay line marks a preview time.
 * AnimationList wraps an AnimationListView whose ListAdapter holds AnimationData, and each row is
 * an ItemView that getView rebinds. Adding, swapping or removing entries clears the preview-time
 * cache. makePreviewTimeList rebuilds it on demand and writes each entry's previousTime and
 * onTabIndex, which rows and tooltips then display. Selection lives in each entry's select flag
 * plus the view's selectedIndex and is reported through OnSelectionChangedListener, while the
 * ISkin draws rows, timing bars and the preview line.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.R;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;

import java.util.ArrayList;

public class AnimationList extends FrameLayout {
	/**
	 * Returned by the selection and preview queries when there is no index, and used as the
	 * onTabIndex of entries that get no number.
	 */
	public static final int SELECT_NON_INDEX = -1;
	/**
	 * Passed to the skin as the repeat value when an entry's repeat type is not Normal;
	 * DRAW_TIMEBARTYPE_MULTIMEDIA takes precedence for multimedia entries.
	 */
	public static final int DRAW_TIMEBARTYPE_REPEAT = -1;
	public static final int DRAW_TIMEBARTYPE_MULTIMEDIA = -2;
	public static final int NO_EFFECT_ID = -1;
	
	/**
	 * Row layouts: a full animation row, a single caption row for link shapes, and a right-aligned
	 * fold toggle for expanding a text animation group.
	 */
	public enum ItemViewType {
		AnimationView,
		LinkShapeView,
		TextAnimationExpandView,
	}
	
	/**
	 * Called with the owning list, the affected position and the new state; clearSelect reports
	 * position 0 with false for a bulk clear.
	 */
	public interface OnSelectionChangedListener {
		void onSelectionChanged(AnimationList parent, int position, boolean selected);
	}

	private Context context;
	private ISkin skin;
	/**
	 * Reference to the outer instance, used by the inner classes to reach shared state; destroy
	 * sets it to null.
	 */
	private AnimationList selfObject;
	private AnimationListView list;
	private PreviewLinePanel previewLinePanel;
	/**
	 * Timer state shared with the skin when it draws both the timing bars and the preview line.
	 */
	private AnimationTimer.Stamp stamp = null;
	private int timerScroll = 0;
	private int timeBarPosition = 0;
	/**
	 * timeBarPosition is the horizontal offset where every row's timing bar starts, and
	 * timeBarWidth is the drawable width of that bar; both are set together through setTimeBar.
	 */
	private int timeBarWidth = 0;
	/**
	 * Preview position passed to the skin for the timing bars and the preview line.
	 */
	private int previewTime;
	/**
	 * Lazily built groups of list indices that play together in a preview, each with its total
	 * time; an empty list means it must be rebuilt.
	 */
	private ArrayList<PreviewTimeCache> previewTimeList;
	private OnSelectionChangedListener selectionChangedListener = null;
	private boolean singleSelect = true;
	/**
	 * Captions used by the object tooltip for each start type; they default to the enum names
	 * until setStartTypeName replaces them.
	 */
	private String onTabName = AnimationCtrl.AnimationStart.OnTab.toString();
	private String withPreviousName = AnimationCtrl.AnimationStart.WithPrevious.toString();
	private String afterPreviousName = AnimationCtrl.AnimationStart.AfterPrevious.toString();
	
	public void setTimerStamp(AnimationTimer.Stamp stamp) {
		this.stamp = stamp;
	}

	public void setTimerScroll(int timerScroll) {
		this.timerScroll = timerScroll;
	}

	/**
	 * Aligns the preview line with the timing-bar column: the offset becomes leading padding,
	 * placed on the left for LTR and on the right otherwise, and the line view's width is set to
	 * the bar width.
	 */
	public void setTimeBar(int timeBarPosition, int timeBarWidth) {
		this.timeBarPosition = timeBarPosition;
		this.timeBarWidth = timeBarWidth;

		if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_LTR)
			previewLinePanel.setPadding(timeBarPosition, 0, 0, 0);
		else
			previewLinePanel.setPadding(0, 0, timeBarPosition, 0);
		previewLinePanel.setViewWidth(timeBarWidth);
	}
	
	public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
		selectionChangedListener = listener;
	}

	public AnimationList(Context context, ISkin skin) {
		super(context);
		this.context = context;
		this.skin = skin;
		this.selfObject = this;
		previewTimeList = new ArrayList<PreviewTimeCache>();
		list = new AnimationListView(context);
		previewLinePanel = new PreviewLinePanel(context);
		// In RTL the panel's content is right-aligned so that the right padding from setTimeBar
		// offsets the line from the right edge.
		if(LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
			previewLinePanel.setGravity(Gravity.RIGHT);
		}
		// The preview panel is added after the list, so the FrameLayout draws it on top of the
		// rows, filling the whole area.
		addView(list);
		addView(previewLinePanel, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Starts with the preview hidden, which also puts the list in its normal, selectable mode.
		showPreviewLine(false);
	}
	
	private IFrameListener frameListener;

	public IFrameListener getFrameListener() {
		return frameListener;
	}

	/**
	 * Only the first listener is kept; later calls are ignored, including calls passing null.
	 */
	public void setFrameListener(IFrameListener frameListener) {
		if (this.frameListener != null)
			return;
		this.frameListener = frameListener;
	}
	
	/**
	 * Releases the adapter data and drops references; after this, methods that use list or
	 * previewTimeList cannot be called.
	 */
	public void destroy() {			
		if (list != null) {
			list.destroy();
			list = null;
		}
		if(previewLinePanel != null) {
			previewLinePanel = null;
		}
		if(previewTimeList != null) {
			previewTimeList = null;
		}
		context = null;
		skin = null;
		selfObject = null;
		this.selectionChangedListener = null;
	}
	
	/**
	 * invalidateViews rebinds every visible row through getView, so changes to entry data or
	 * selection mode show up, not just a redraw.
	 */
	@Override
	public void invalidate() {
		list.invalidateViews();
		super.invalidate();
	}
	
	
	/**
	 * A click requested through accessibility is reported as not handled here and in the inner
	 * views; all other actions go to the default handling.
	 */
	public boolean performAccessibilityAction(int action, Bundle arguments) {
		if (action == AccessibilityNodeInfo.ACTION_CLICK) {
			return false;	
		}
		return super.performAccessibilityAction(action, arguments);
	}	
	
	/**
	 * Sets the caption the object tooltip shows for one start type.
	 */
	public void setStartTypeName(AnimationCtrl.AnimationStart startType, String name) {
		switch (startType) {
		case OnTab:
			onTabName = name;
			break;
		case WithPrevious:
			withPreviousName = name;
			break;
		case AfterPrevious:
			afterPreviousName = name;
			break;
		}
	}
	
	/**
	 * Clears the selection without notifying and then marks every entry in the chosen preview
	 * group as selected. It then scrolls to the top for the first group, and to the last index of
	 * the group otherwise. An index outside the cache returns after the clear, leaving nothing
	 * selected.
	 */
	public void setPreviewSelection(int previewIndex) {
		list.clearSelect(false);
		if (previewIndex < 0 || previewTimeList.size() <= previewIndex)
			return;
		
		PreviewTimeCache cache = previewTimeList.get(previewIndex);
		int listIndex = 0;
		for (int i = 0; i < cache.getIndexCount(); i++) {
			 listIndex = cache.getIndex(i);
			 list.setPreviewSelection(listIndex);
		}
		if(previewIndex==0)
			list.smoothScrollToPosition(0);
		else
			list.smoothScrollToPosition(listIndex);
	}

	public void setPreviewTime(int previewTime) {
		this.previewTime = previewTime;
		list.invalidateViews();
		previewLinePanel.invalidate();
	}

	/**
	 * Showing the preview only switches the row mode and shows the overlay. Hiding it also clears
	 * all selections without notifying, so rows leave preview mode unselected.
	 */
	public void showPreviewLine(boolean isShow) {
		if (isShow == true) {
			list.showPreview(isShow);
			previewLinePanel.setVisibility(View.VISIBLE);
		}
		else {
			list.clearSelect(false);
			list.showPreview(isShow);
			previewLinePanel.setVisibility(View.GONE);
		}
	}

	public AnimationData createData() {
		return new AnimationData();
	}
	
	public void add(AnimationData data) {
		list.add(data);
	}
	
	public int getSelectedIndex() {		
		return list.getSelectedIndex();
	}
	
	public int getNextSelectedIndex() {		
		return list.getNextSelectedIndex();	
	}

	public int getSelectedCount() {
		return list.getSelectedCount();
	}

	/**
	 * Replaces the selection with the given indices without notifying the listener. Out-of-range
	 * indices give null from getItem and are skipped. In single-select mode each call replaces the
	 * previous one, so only the last valid index stays selected.
	 */
	public void setSelectedIndex(int[] selectedIndexList) {
		clearSelected();
		for (int i : selectedIndexList) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof AnimationData)
				list.setSelect((AnimationData)item, true, false);
		}
	}
	
	public void clearSelected() {
		list.clearSelect(false);
	}
	
	/**
	 * Returns null for an index outside the adapter's range.
	 */
	public AnimationData getData(int index) {
		Object item = list.getAdapter().getItem(index);
		if (item instanceof AnimationData) {
			return (AnimationData)item;
		}
		return null;
	}

	public void moveToUp(int index) {
		list.moveToUp(index);
	}

	public void moveToDown(int index) {
		list.moveToDown(index);
	}

	public void remove(int index) {
		list.remove(index);
	}

	public void removeAll() {
		list.removeAll();
	}

	public int getCount() {
		return list.getAdapter().getCount();
	}

	public ListView getList() {
		return list;
	}
		
	public void clearPreviewTimeList() {
		previewTimeList.clear();
	}

	/**
	 * Rebuilds the cache first when it is empty. A list with no previewable entries therefore
	 * rebuilds on every call and returns 0.
	 */
	public int getPreviewCount() {
		if (previewTimeList.size() == 0) {
			makePreviewTimeList();
		}
		return previewTimeList.size();
	}
	
	/**
	 * Returns -1 for an index outside the preview groups, for example index 3 when only 2 groups
	 * exist.
	 */
	public int getPreviewTime(int index) {
		if (previewTimeList.size() == 0) {
			makePreviewTimeList();
		}
		if (index < 0 || index >= previewTimeList.size()) {
			return -1;
		}
		return previewTimeList.get(index).getPreviewTime();
	}
	
	/**
	 * Refreshes only when the index is currently on screen, but then rebinds all visible rows.
	 */
	public void invalidateView(int index) {
		if (list.getFirstVisiblePosition() <= index && index <= list.getLastVisiblePosition()) {
			list.invalidateViews();
		}
	}
		
	public boolean isSingleSelect() {
		return singleSelect;
	}

	/**
	 * Switching to single-select while more than one entry is selected clears every selection and
	 * notifies. Switching to multi-select keeps the current one. The rows are rebound so the check
	 * boxes appear or disappear.
	 */
	public void setSingleSelect(boolean singleSelect) {
		if (this.singleSelect == singleSelect)
			return;
		this.singleSelect = singleSelect;		
		if (this.singleSelect) {
			if (1 < list.getSelectedCount()) {
				list.clearSelect(true);
			}
		}
		list.invalidateViews();
	}

	public boolean isHoldItemSelection() {
		return list.isHoldItemSelection();
	}
	
	/**
	 * Walks the entries in order, keeping a running group end time (groupPreviewTime) and the
	 * start of the current chain (previousTime). OnTab starts a new group at its duration.
	 * WithPrevious extends the group to the latest end. AfterPrevious starts where the group
	 * ended. Example: A OnTab with duration 1000; B WithPrevious with delay 500 and duration 1000
	 * gives max(1000, 0+500+1000)=1500; C AfterPrevious with duration 2000 gets previousTime 1500
	 * and ends at 3500. This produces one cache holding indices 0,1,2 and time 3500.
	 */
	private void makePreviewTimeList() {
		int count = list.adapter.getCount();
		int groupPreviewTime = 0;
		int previousTime = 0;
		// Set by a link shape item; items after it stay out of the preview list until a multimedia effect item
		boolean skipPreview = false;
		int onTabStartTypeCount = 0;
		
		for (int i = 0; i < count; i++) {
			AnimationData data = (AnimationData)list.adapter.getItem(i);
			// The multimedia check comes before the link-shape test, so a multimedia entry that is
			// also a link shape still ends up skipping.
			if (data.isMultimediaEffect()) {
				skipPreview = false;
			}
			// A link shape resets the timing and is left out entirely, and its previousTime and
			// onTabIndex are not updated.
			if (data.getShapeID() < 0)
			{
				groupPreviewTime = 0;
				previousTime = 0;
				skipPreview = true;
				continue;
			}
			switch (data.getStartType()) {
			case OnTab:
				groupPreviewTime = data.getDurationTime();
				previousTime = 0;
				break;
			case WithPrevious:
				groupPreviewTime = Math.max(groupPreviewTime, previousTime + data.getDelayTime() + data.getDurationTime());
				break;
			case AfterPrevious:
				previousTime = groupPreviewTime;
				groupPreviewTime = groupPreviewTime + data.getDelayTime() + data.getDurationTime();
				break;
			}
			data.setPreviousTime(previousTime);
			// Entries are reset to no number first; only entries that start or open a preview
			// group get a value below.
			data.setOnTabIndex(SELECT_NON_INDEX);

			if (skipPreview)
				continue;

			// End time of this entry measured from the start of its group; for B above it is
			// 1000+500+0=1500.
			int groupTime = data.getDurationTime() + data.getDelayTime() + data.getPreviousTime();
			// A non-OnTab entry joins the latest group and stretches that group's time to its own
			// end, keeping the larger value.
			if (data.getStartType() != AnimationCtrl.AnimationStart.OnTab && previewTimeList.size() != 0) {
				PreviewTimeCache cache = previewTimeList.get(previewTimeList.size() - 1);
				cache.setPreviewTime(Math.max(cache.getPreviewTime(), groupTime));
				cache.addIndex(i);
				if (i == 0) {
					data.setOnTabIndex(0);
				}
			} else {
				// An OnTab entry, or a non-OnTab entry when no group exists yet, opens a new
				// group. OnTab entries are numbered 1, 2, 3 and so on in order, and an opening
				// non-OnTab entry gets 0.
				PreviewTimeCache cache = new PreviewTimeCache();
				cache.setPreviewTime(groupTime);
				cache.addIndex(i);
				previewTimeList.add(cache);
				if (data.getStartType() == AnimationCtrl.AnimationStart.OnTab) {
					onTabStartTypeCount++;
					data.setOnTabIndex(onTabStartTypeCount);
				} else {
					data.setOnTabIndex(0);
				}
			}
		}
	}
		
	class AnimationListView extends ListView {
		/**
		 * multiSelectedIndex is the cursor for the getSelectedIndex/getNextSelectedIndex
		 * iteration. selectedIndex is the last entry changed by setSelect (the only selected entry
		 * in single-select mode). holdSelectAction is true while a selection change is being
		 * applied.
		 */
		private ListAdapter adapter;
		private int multiSelectedIndex = -1;
		private int selectedIndex = -1;
		private boolean holdSelectAction = false;
		private boolean showPreview = false;

		public AnimationListView(Context context) {
			super(context);
			adapter = new ListAdapter();
			this.setAdapter(adapter);
			// A transparent selector and no dividers leave the highlight and separators to the
			// skin's item drawing.
			this.setSelector(new ColorDrawable(Color.TRANSPARENT));
			this.setDividerHeight(0);
		}

		public boolean isShowPreview() {
			return showPreview;
		}

		public void showPreview(boolean showPreview) {
			this.showPreview = showPreview;
		}

		public void destroy() {
			if(adapter != null) {
				adapter.destroy();
				adapter = null;
				this.setAdapter(null);
			}
		}

		public void add(AnimationData data) {
			adapter.add(data);
		}
		
		/**
		 * Resets the iteration cursor, so a loop calling getNextSelectedIndex afterwards starts
		 * from the first selected entry.
		 */
		public int getSelectedIndex() {
			multiSelectedIndex = -1;
			return this.getNextSelectedIndex();
		}
		
		/**
		 * In single-select mode, the first call returns selectedIndex and each later call returns
		 * -1. In multi-select mode it scans forward from the cursor for the next entry whose
		 * select flag is set. Example: entries 1 and 3 of 5 selected give 1, then 3, then -1 once
		 * the cursor reaches 5.
		 */
		public int getNextSelectedIndex() {
			if (selfObject.isSingleSelect()) {
				if (multiSelectedIndex == -1) {
					multiSelectedIndex = selectedIndex;
					return selectedIndex;
				} else {
					return -1;
				}
			} else {
				multiSelectedIndex++;
				while(multiSelectedIndex < adapter.getCount()) {
					AnimationData d = (AnimationData)adapter.getItem(multiSelectedIndex);
					if (d.isSelect()) {
						return multiSelectedIndex;
					} else {
						multiSelectedIndex++;
					}
				}
			}
			return -1;
		}

		public int getSelectedCount() {
			int result = 0;
			for (AnimationData d: adapter.getData()) {
				if (d.isSelect()) {
					result++;
				}
			}
			return result;
		}
		
		/**
		 * swap rejects out-of-range pairs, so moving index 0 up does nothing. selectedIndex
		 * follows the entry when the moved entry is the selected one.
		 */
		public void moveToUp(int index) {
			if (adapter.swap(index, index - 1)) {
				if (index == selectedIndex)
					selectedIndex--;
				invalidateViews();
			}
		}
		
		public void moveToDown(int index) {
			if (adapter.swap(index, index + 1)) {
				if (selectedIndex == index)
					selectedIndex++;
				invalidateViews();
			}
		}

		public void remove(int index) {
			if (adapter.remove(index)) {
				if (selectedIndex == index)
					selectedIndex = -1;
				invalidateViews();
			}
		}

		public void removeAll() {
			selectedIndex = -1;
			multiSelectedIndex = -1;
			holdSelectAction = false;
			showPreview = false;
			adapter.removeAll();
			invalidateViews();
		}

		/**
		 * Marks the entry selected directly, without touching selectedIndex or notifying.
		 */
		public void setPreviewSelection(int listIndex) {
			AnimationData data = (AnimationData)adapter.getItem(listIndex);
			data.setSelect(true);
		}

		/**
		 * Clears every entry's flag and redraws the visible rows. With doNotify a single (0,
		 * false) callback stands for the whole clear.
		 */
		public void clearSelect(boolean doNotify) {
			selectedIndex = -1;
			for (int i = 0, size = adapter.getCount(); i < size; i++)
				((AnimationData)adapter.getItem(i)).setSelect(false);
			for (int i = 0, size = this.getChildCount(); i < size; i++) {
				View v = this.getChildAt(i);
				if (v != null)
					v.invalidate();
			}
			if (doNotify) {
				if (selectionChangedListener != null && doNotify) {
					selectionChangedListener.onSelectionChanged(selfObject, 0, false);
				}
			}
		}

		public boolean isHoldItemSelection() {
			return holdSelectAction;
		}

		public boolean performAccessibilityAction(int action, Bundle arguments) {
			if (action == AccessibilityNodeInfo.ACTION_CLICK) {
				return false;	
			}
			return super.performAccessibilityAction(action, arguments);
		}

		/**
		 * Dispatches on the outer list's mode; a null entry is ignored.
		 */
		private void setSelect(AnimationData data, boolean value, boolean doNotify) {
			if (data == null)
				return;

			if (selfObject.singleSelect) {
				setSingleSelect(data, value, doNotify);
			} else {
				setMultiSelect(data, value, doNotify);
			}
		}

		/**
		 * The previously selected entry is reported deselected before the new one is applied, so
		 * the listener sees the (old, false) callback first. Only the visible rows showing the old
		 * and new entry are invalidated. Deselecting (value false) leaves selectedIndex at -1 and
		 * sends no true callback.
		 */
		private void setSingleSelect(AnimationData data, boolean value, boolean doNotify) {
			holdSelectAction = true;
			View v;
			int size = this.getChildCount();
			if (selectedIndex >= 0 && selectedIndex < adapter.getCount()) {
				if (selectionChangedListener != null && doNotify) {
					selectionChangedListener.onSelectionChanged(selfObject, selectedIndex, false);
				}
				AnimationData oldSelectData = (AnimationData)adapter.getItem(selectedIndex);
				oldSelectData.setSelect(false);
				selectedIndex = -1;
				for (int i = 0; i < size; i++) {
					v = this.getChildAt(i);
					ItemView itemView = (ItemView)v;
					if (itemView.getData() == oldSelectData) {
						itemView.invalidate();
						break;
					}
				}
			}
			selectedIndex = value ? adapter.getIndex(data) : -1;
			data.setSelect(value);
			for (int i = 0; i < size; i++) {
				v = this.getChildAt(i);
				ItemView itemView = (ItemView)v;
				if (itemView.getData() == data) {
					itemView.invalidate();
					break;
				}
			}
			// A true callback is sent only when an entry became selected.
			if (selfObject.selectionChangedListener != null && doNotify && value) {
				selfObject.selectionChangedListener.onSelectionChanged(selfObject, selectedIndex, true);
			}
			holdSelectAction = false;
		}

		/**
		 * Toggles just this entry, points selectedIndex at it (found by equals), and updates its
		 * row's check box. The listener gets the entry's resulting state, either true or false.
		 */
		private void setMultiSelect(AnimationData data, boolean value, boolean doNotify) {
			holdSelectAction = true;
			View v;
			int size;
			data.setSelect(value);
			size = adapter.getCount();
			selectedIndex = -1;
			for (int i = 0; i < size; i++) {
				AnimationData nextData = (AnimationData)adapter.getItem(i);
				if (nextData.equals(data)) {
					selectedIndex = i;
					break;
				}
			}
			size = this.getChildCount();
			for (int i = 0; i < size; i++) {
				v = this.getChildAt(i);
				ItemView itemView = (ItemView)v;
				if (itemView.getData() == data) {
					itemView.updateSelect();
					itemView.invalidate();
					break;
				}
			}
			if (selfObject.selectionChangedListener != null && doNotify) {
				selfObject.selectionChangedListener.onSelectionChanged(selfObject, selectedIndex, data.isSelect());
			}
			holdSelectAction = false;
		}
	}
	
	/**
	 * One list row. setData picks one of three layouts, and the row handles taps and long presses
	 * for selection, hover tooltips, and the press and hover state the skin uses when drawing.
	 */
	public class ItemView extends LinearLayout implements IControlListener, GestureDetector.OnGestureListener {		
		private GestureDetector gestureScanner;
		private Linear animationPanel = null;
		private Label indexLabel = null;
		private Label startType = null;
		private EffectLabel effectLabel = null;
		private TimeBar timebar = null;
		private Button selectCheck = null;
		private Label linkShapeLabel = null;
		private ItemViewType viewType = ItemViewType.AnimationView;
		private AnimationData data = null;
		private boolean onLongPress = false;
		private boolean skipTouchEvent = false;
		private ToolTip tooltip = null;
		private Label normalToolTipView = null;
		private ObjectToolTipView objectToolTipView = null;
		private TimeBarToolTipView timebarToolTipView = null;
		// 1: normal, 0: pressed, 9: hovered
		private int state = 1;

		/**
		 * The skin argument is not stored; the row uses the outer list's skin.
		 */
		public ItemView(Context context, ISkin skin) {
			super(context);
			gestureScanner = new GestureDetector(context, this);
		}

		public int getState() {
			return state;
		}

		public void setState(int value) {
			state = value;
		}

		protected void finalize() throws Throwable {
			destroy();
			super.finalize();
		}

		/**
		 * Releases the child controls and tooltip views and drops the bound entry; the row can
		 * then no longer handle input or bind.
		 */
		public void destroy() {
			if (indexLabel != null) {
				indexLabel.destroy();
				indexLabel = null;
			}
			if (startType != null) {
				startType.destroy();
				startType = null;
			}
			if (effectLabel != null) {
				effectLabel.destroy();
				effectLabel = null;
			}
			if (selectCheck != null) {
				selectCheck.destroy();
				selectCheck = null;
			}
			if (animationPanel != null) {
				animationPanel.destroy();
				animationPanel = null;
			}
			if (linkShapeLabel != null) {
				linkShapeLabel.destroy();
				linkShapeLabel = null;
			}
			if (objectToolTipView != null) {
				objectToolTipView.destroy();
				objectToolTipView = null;
			}
			if (timebarToolTipView != null) {
				timebarToolTipView.destroy();
				timebarToolTipView = null;
			}
			if (tooltip != null) {
				tooltip.destroy();
				tooltip = null;
			}
			if (timebar != null) {
				timebar = null;
			}
			data = null;
			gestureScanner = null;
		}

		/**
		 * Selection comes from the bound entry, not from the View's own selected state.
		 */
		@Override
		public boolean isSelected() {
			if (data == null)
				return false;
			return data.isSelect();
		}

		/**
		 * Animation rows get a fixed height and a column layout that lines the timing bar up with
		 * timeBarPosition. Link and expand rows use the default measuring.
		 */
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			if (animationPanel == null || viewType == ItemViewType.LinkShapeView || viewType == ItemViewType.TextAnimationExpandView) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}
			
			// Forces the row height to the effect label's height plus its top and bottom margins
			// once the label has one.
			if (effectLabel.getHeight() > 0) {
				super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(effectLabel.getHeight() + effectLabel.getControlMarginTop() + effectLabel.getControlMarginBottom(), MeasureSpec.EXACTLY));
			}
			else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}

			// Shrinks the effect label so the timing bar starts exactly at timeBarPosition.
			// Margins and measured widths of the columns before it are subtracted, plus the
			// label's own margins. Example: position 300, two 40-wide columns and label margins of
			// 4 and 4 give 300-40-40-8=212.
			if (selfObject.timeBarPosition != 0) {
				int fixWidth = selfObject.timeBarPosition;
				
				View lastView = null;
				for (int i = 0; i < animationPanel.getChildCount(); i++) {
					View view = animationPanel.getChildAt(i);
					LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)view.getLayoutParams();
					fixWidth = fixWidth - param.leftMargin - param.rightMargin;
					if (view == ControlUtil.toView(effectLabel)) {
						lastView = view;
						break;
					}					
					fixWidth = fixWidth - view.getMeasuredWidth();
				}
				
				if (lastView == ControlUtil.toView(effectLabel)) {
					LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)lastView.getLayoutParams();
					param.width = fixWidth;
					lastView.setLayoutParams(param);
					lastView.measure(MeasureSpec.makeMeasureSpec(param.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lastView.getMeasuredHeight(), MeasureSpec.AT_MOST));
					param = (LinearLayout.LayoutParams)timebar.getLayoutParams();
					// The bar takes the rest of the row. For example, a row 800 wide with position
					// 300 gives 500, which is reduced further by the check box width and margins
					// when the box is shown.
					param.width = getMeasuredWidth() - selfObject.timeBarPosition;
					// The check box is shown only in multi-select mode outside preview, so only
					// then does it take width from the bar.
					if (!selfObject.singleSelect && !list.isShowPreview()) {
						Bitmap selectedBitmap = selectCheck.getSelectedBitmap();
						if (selectedBitmap != null) {
							// center the check box vertically
							int verticalSpace = getMeasuredHeight() - selectedBitmap.getHeight();
							LinearLayout.LayoutParams checkParam = (LinearLayout.LayoutParams)selectCheck.getLayoutParams();
							checkParam.topMargin = verticalSpace / 2;
							// Any odd pixel goes to the bottom margin; a 51-high row with a
							// 24-high bitmap gives a top margin of 13 and a bottom margin of 14.
							checkParam.bottomMargin = verticalSpace - checkParam.topMargin;
							selectCheck.setLayoutParams(checkParam);
							selectCheck.measure(MeasureSpec.makeMeasureSpec(selectedBitmap.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(selectedBitmap.getHeight(), MeasureSpec.EXACTLY));
						}
						else {
							selectCheck.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
						}
						param.width = param.width - selectCheck.getMeasuredWidth() - selectCheck.getControlMarginLeft() - selectCheck.getControlMarginRight();
					}
					timebar.setLayoutParams(param);
					timebar.measure(MeasureSpec.makeMeasureSpec(param.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
				}
			}
		}

		/**
		 * Expand rows report a tap as a selection callback for their position. Animation rows
		 * toggle selection on tap and switch to multi-select on long press. In preview mode taps
		 * fall through to the default handling and change nothing.
		 */
		public boolean onTouchEvent(MotionEvent event) {
			
			if (viewType == ItemViewType.TextAnimationExpandView) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					state = 0;
					invalidate();
					break;
				case MotionEvent.ACTION_UP:
					state = 1;
					skipTouchEvent = false;				
					playSoundEffect(SoundEffectConstants.CLICK);
					invalidate();
					if (selectionChangedListener != null) {
						int position = list.adapter.getIndex(data);
						selectionChangedListener.onSelectionChanged(selfObject, position, true);
					}
					break;
				default:
					state = 1;
					skipTouchEvent = false;
					invalidate();
					return super.onTouchEvent(event);
				}

				return true;
			} else {
				if (animationPanel == null || viewType == ItemViewType.LinkShapeView)
					return super.onTouchEvent(event);
				
				if (list.showPreview)
					return super.onTouchEvent(event);
				else {					
					// skipTouchEvent is set after a long press and cleared at the next
					// ACTION_DOWN, so the remaining events of that gesture do not also toggle the
					// entry.
					if (event.getAction() == MotionEvent.ACTION_DOWN)
						skipTouchEvent = false;
					if (skipTouchEvent) {
						return super.onTouchEvent(event);
					}
				}
				
				// GestureDetector reports a long press from a delayed callback, so onLongPress
				// only sets a flag and this method acts on it at the next event of the gesture.
				gestureScanner.onTouchEvent(event);
				if (onLongPress) {
					// A long press turns on multi-select, which clears any multiple selection and
					// rebinds the rows, before it selects this entry with notification.
					if (selfObject.isSingleSelect()) {
						selfObject.setSingleSelect(false);
					}
					list.setSelect(data, true, true);
					playSoundEffect(SoundEffectConstants.CLICK);
					onLongPress = false;
					state = 1;
					skipTouchEvent = true;

					invalidate();
					return super.onTouchEvent(event);
				}
				
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					state = 0;
					invalidate();
					break;
				case MotionEvent.ACTION_UP:
					state = 1;
					skipTouchEvent = false;				
					playSoundEffect(SoundEffectConstants.CLICK);
					// A tap flips the entry's selection through the list so selectedIndex, redraws
					// and the listener are updated.
					list.setSelect(data, !data.isSelect(), true);

					break;
				default:
					state = 1;
					skipTouchEvent = false;
					invalidate();
					return super.onTouchEvent(event);
				}
				return true;
			}
		}
		
		/**
		 * Updates the hover state and chooses tooltip content by where the pointer is. Pointer
		 * events go to the tooltip only for a stylus or mouse with TalkBack off, and the event is
		 * always consumed.
		 */
		public boolean onHoverEvent(MotionEvent event) {
			if (viewType == ItemViewType.LinkShapeView || (animationPanel == null && viewType == ItemViewType.AnimationView))
				return super.onHoverEvent(event);

			int xIn = 0;
			switch(event.getAction()){
			case MotionEvent.ACTION_HOVER_ENTER:
				state = 9;
				invalidate();
				break;
			case MotionEvent.ACTION_HOVER_MOVE:
				if (state != 9) {
					state = 9;
					invalidate();
				}
				break;
			case MotionEvent.ACTION_HOVER_EXIT:
				state = 1;
				invalidate();
				break;
			default:
				if (state != 1) {
					state = 1;
					invalidate();
				}
			}

			IControl content = null;
			if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
				if (viewType == ItemViewType.AnimationView){
					Rect rect = new Rect();
					timebar.getHitRect(rect);
					// Over the timing bar the tooltip shows start and end times and is offset to
					// the bar's left edge; anywhere else it shows the start type, effect and
					// object.
					if (rect.contains((int)event.getX(), (int)event.getY())) {
						if (timebarToolTipView == null)
							timebarToolTipView = new TimeBarToolTipView(selfObject.context, selfObject.skin);
						timebarToolTipView.setCaption(data);
						content = timebarToolTipView;
						xIn = rect.left;
					}
					else {
						if (objectToolTipView == null)
							objectToolTipView = new ObjectToolTipView(selfObject.context, selfObject.skin);
						objectToolTipView.setCaption(data);
						content = objectToolTipView;						
					}
				}
				else if (viewType == ItemViewType.TextAnimationExpandView){
					if (normalToolTipView == null) {
						normalToolTipView = new Label(context, skin);
						normalToolTipView.setFrameListener(getFrameListener());
					}
					
					// The hint offers Show when the group is collapsed and Hide when it is
					// expanded.
					if (!data.isPanelExpand()) {
						normalToolTipView.setCaptionById(R.string.IDS_AnimationControl_List_GroupList_Show);
					}
					else {
						normalToolTipView.setCaptionById(R.string.IDS_AnimationControl_List_GroupList_Hide);}
					content = normalToolTipView;
				}
			}
			if (content != null) {
				if (tooltip == null) {
					tooltip = new ToolTip(this, false);
					tooltip.setEnableCustomPosition(true);
					tooltip.setGravity(Gravity.BOTTOM | Gravity.LEFT);
				}
				boolean isShowTooltip = false;
				// When a tooltip is already showing different content, it is hidden and shown
				// again on the next hover move so the new content appears.
				if (tooltip.isShow() && tooltip.getContent() != content) {
					tooltip.onHide();
					isShowTooltip = true;
				}
				tooltip.setContent(content);
				tooltip.setOffsetX(xIn);
				if (isShowTooltip && event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
					tooltip.onShow(5000);
				}
			}

			boolean tooltipProcess = false;
			boolean isTalkBackEnabled = false;
			if (getFrameListener() != null) {
				isTalkBackEnabled = getFrameListener().isTalkBackEnabled();
			}
			if (tooltip != null) {
				if(isTalkBackEnabled == false) {
					if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
						tooltip.onHover(this, event);
						tooltipProcess = true;
					}else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE) {
						tooltip.onHover(this, event);
						tooltipProcess = true;
					}
				}
				// A hover exit reaches the tooltip even when the input above was not forwarded.
				if (!tooltipProcess && event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
					tooltip.onHover(this, event);
				}
			}				
			return true;
		}
		
		protected void onDraw(Canvas canvas) {
			
			super.onDraw(canvas);
			
			ItemViewType viewType = this.viewType;
			// An animation row whose panel was never built is drawn in the link-shape style.
			if (this.viewType == ItemViewType.AnimationView && animationPanel == null) {
				viewType = ItemViewType.LinkShapeView;
			}
			
			boolean isExpand = false;
			if (data != null) {
				isExpand = data.isPanelExpand();
			}
			skin.drawAnimationCustomItemEffect(ItemView.this, viewType, isExpand, canvas);
		}
		
		public boolean performAccessibilityAction(int action, Bundle arguments) {
			if (action == AccessibilityNodeInfo.ACTION_CLICK) {
				return false;
			}
			return super.performAccessibilityAction(action, arguments);
		}
		
		/**
		 * Called when the row's check box is used. It flips this entry's selection, refreshes the
		 * check box and notifies with the entry's position and new state. Unlike setSelect, it
		 * leaves selectedIndex unchanged.
		 */
		@Override
		public void doActor(String command, IControl control) {
			if (animationPanel == null || viewType == ItemViewType.LinkShapeView)
				return;			
				
			if (control instanceof Button)
				((Button)control).touchedKeyboardFocus(control, false);
			data.setSelect(!data.isSelect());
			updateSelect();
			invalidate();
			if (selfObject.selectionChangedListener != null) {
				int position = list.adapter.getIndex(data);
				selfObject.selectionChangedListener.onSelectionChanged(selfObject, position, data.isSelect());
			}
		}
		
		/**
		 * Only records the long press; onTouchEvent applies it. Link and expand rows ignore long
		 * presses.
		 */
		@Override
		public void onLongPress(MotionEvent e) {
			if (animationPanel == null || viewType == ItemViewType.LinkShapeView || viewType == ItemViewType.TextAnimationExpandView)
				return;
			onLongPress = true;
		}	

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}
		
		@Override
		public void onShowPress(MotionEvent e) {
		}
		
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
		
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}
		
		/**
		 * Binds an entry to this possibly recycled row. An entry with a negative shape ID always
		 * gets the link layout, whatever its view type.
		 */
		public void setData(int index, AnimationData data, boolean singleSelect) {
			this.data = data;
			if (data.getShapeID() < 0 || data.getViewType() == ItemViewType.LinkShapeView) {
				viewType = ItemViewType.LinkShapeView;
				setPanelLinkShape(getContext(), data);
			} else if (data.getViewType() == ItemViewType.TextAnimationExpandView) {
				viewType = ItemViewType.TextAnimationExpandView;
				setPanelTextAnimationExpand(getContext(), data);
			} else {
				viewType = ItemViewType.AnimationView;
				setPanelAnimation(getContext(), singleSelect);
				// OnTab entries show their number from makePreviewTimeList, a group opener shows
				// 0, and entries with -1 show an empty caption.
				if(data.getOnTabIndex() >= 0) indexLabel.setCaption(Integer.toString(data.getOnTabIndex()));
				else indexLabel.setCaption("");
				effectLabel.setBitmapById(data.getEffectBitmapID());
				effectLabel.setCaption(data.getName());
				// The effect bitmap's height becomes the label height, which onMeasure then uses
				// as the row height.
				if (effectLabel.getBitmap() != null) {
					int h = effectLabel.getBitmap().getHeight(); 
					effectLabel.setHeight(h);
				}
				timebar.setDrawData(data);
				switch (data.getStartType()) {
				case OnTab:
					startType.setBitmapById(R.drawable.animation_ontap);
					startType.setControlVisible(View.VISIBLE);
					break;
				case WithPrevious:
					// INVISIBLE keeps the icon's width, so the effect column stays aligned with
					// rows that show an icon.
					startType.setControlVisible(View.INVISIBLE);
					break;
				case AfterPrevious:
					startType.setBitmapById(R.drawable.animation_afterprevious);
					startType.setControlVisible(View.VISIBLE);
					break;
				}
				if (selectCheck != null) {
					// The check bitmaps are assigned only the first time this row is bound.
					if (selectCheck.getBitmap() == null) {
						selectCheck.setFrameListener(getFrameListener());
						selectCheck.setBitmapById(R.drawable.animation_unselect);
						selectCheck.setSelectedBitmapById(R.drawable.animation_select);
					}
					selectCheck.setSelected(data.isSelect());
				}
			}
		}
		
		public AnimationData getData() {
			return data;
		}
		
		public int getAnimationID() {		
			return data.getAnimationID();
		}
		
		/**
		 * In single-select mode the check box is hidden, so its state is not refreshed.
		 */
		public void updateSelect() {
			if (selfObject.isSingleSelect()) {
				return;
			}
			if (data != null && selectCheck != null) {
				selectCheck.setSelected(data.isSelect());
			}
		}

		/**
		 * Builds the animation columns once per row and reuses them when the row is recycled. The
		 * order is number, start type, effect, timing bar and check box, which onMeasure depends
		 * on. Each bind then hides the link label and sets the check box visibility for the mode.
		 */
		private void setPanelAnimation(Context context, boolean isSingleSelect) {			
			if (animationPanel == null) {
				animationPanel = new Linear(context, skin);
				indexLabel = new Label(context, skin);
				startType = new Label(context, skin);
				effectLabel = new EffectLabel(context, skin);
				timebar = new TimeBar(context, skin);
				selectCheck = new Button(context, skin, null);
				
				indexLabel.setContainerType(Attribute.ContainerType.Control);
				indexLabel.setParentView(animationPanel);
				
				startType.setContainerType(Attribute.ContainerType.List);
				startType.setFrameListener(selfObject.getFrameListener());
				startType.setParentView(animationPanel);
			
				effectLabel.setFrameListener(selfObject.getFrameListener());
				effectLabel.setContainerType(Attribute.ContainerType.Combo);
				effectLabel.setParentView(animationPanel);
				
				selectCheck.setFrameListener(selfObject.getFrameListener());
				selectCheck.setContainerType(Attribute.ContainerType.DialogButton);
				selectCheck.setControlListener(this);
				selectCheck.setVisibility(View.GONE);
				selectCheck.setSelected(false);
				selectCheck.setParentView(animationPanel);
				
				animationPanel.addView(ControlUtil.toView(indexLabel), skin.getSize(SizeInfo.Type.AnimationCustromViewIndexWidth), LayoutParams.MATCH_PARENT);
				animationPanel.addView(ControlUtil.toView(startType), skin.getSize(SizeInfo.Type.AnimationCustomViewStartTypeWidth), LayoutParams.MATCH_PARENT);
				animationPanel.addView(ControlUtil.toView(effectLabel),LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				animationPanel.addView(timebar, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				animationPanel.addView(ControlUtil.toView(selectCheck),LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

				animationPanel.setOrientation(LinearLayout.HORIZONTAL);
				animationPanel.setControlMargin(0, 0, 0, 0);
				animationPanel.setPadding(0, 0, 0, 0);
				addView(ControlUtil.toView(animationPanel), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}
			if (linkShapeLabel != null) {
				linkShapeLabel.setControlVisible(View.GONE);
			}
			if (selectCheck != null) {
				if (isSingleSelect)
					selectCheck.setVisibility(View.GONE);
				else
					selectCheck.setVisibility(View.VISIBLE);
			}
			if (animationPanel != null)
				animationPanel.setVisibility(View.VISIBLE);
		}
		
		/**
		 * The caption label is shared with the expand layout, so width, height, container type and
		 * bitmap are reset on every bind.
		 */
		private void setPanelLinkShape(Context context, AnimationData data) {
			if (linkShapeLabel == null) {
				linkShapeLabel = new Label(context, skin);
				linkShapeLabel.setFrameListener(getFrameListener());
				addView(ControlUtil.toView(linkShapeLabel), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			if(animationPanel != null) animationPanel.setVisibility(View.GONE);
			if (linkShapeLabel != null) {
				linkShapeLabel.setContainerType(Attribute.ContainerType.None);
				linkShapeLabel.setWidth(LayoutParams.MATCH_PARENT);
				linkShapeLabel.setHeight(LayoutParams.WRAP_CONTENT);
				linkShapeLabel.setControlVisible(View.VISIBLE);
				linkShapeLabel.setBitmap(null);
				linkShapeLabel.setCaption(data.getName());
			}
			setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		}
		
		/**
		 * Reuses the same label as the link layout, showing only a fold icon that points down when
		 * collapsed and up when expanded, aligned right.
		 */
		private void setPanelTextAnimationExpand(Context context, AnimationData data) {
			if (animationPanel != null)
				animationPanel.setVisibility(View.GONE);
			if (linkShapeLabel == null) {
				linkShapeLabel = new Label(context, skin);
				linkShapeLabel.setFrameListener(getFrameListener());
				addView(ControlUtil.toView(linkShapeLabel), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			}
			if (linkShapeLabel != null) {
				linkShapeLabel.setContainerType(Attribute.ContainerType.List);
				linkShapeLabel.setWidth(LayoutParams.WRAP_CONTENT);
				linkShapeLabel.setHeight(skin.getSize(SizeInfo.Type.AnimationControlListGroupBarMinHeight));
				linkShapeLabel.setControlVisible(View.VISIBLE);
				if (!data.isPanelExpand()) {
					linkShapeLabel.setBitmapById(R.drawable.list_fold_down);
				}
				else {
					linkShapeLabel.setBitmapById(R.drawable.list_fold_up);
				}
				linkShapeLabel.setCaption(null);
			}
			setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		}
	}
	
	/**
	 * Holds the entries in display order. Every structural change clears the preview-time cache
	 * and notifies the list, so the next getView rebuilds timings.
	 */
	class ListAdapter extends BaseAdapter {
		private ArrayList<AnimationData> arrayData = null;

		public ListAdapter() {
			arrayData = new ArrayList<AnimationData>();
		}

		public void destroy() {
			arrayData.clear();
		}

		public int getCount() {
			return arrayData.size();
		}

		/**
		 * Returns null outside 0..count-1 instead of throwing; callers rely on this for range
		 * checks.
		 */
		@Override
		public Object getItem(int position) {
			if (position < 0 || position >= arrayData.size())
				return null;

			return arrayData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Returns null when there is no entry for the position. The preview cache is rebuilt
		 * before binding because the row displays previousTime and onTabIndex, which only
		 * makePreviewTimeList writes.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (arrayData == null) {
				return null;
			}
			AnimationData data = (AnimationData)getItem(position);
			if (data == null) 
				return null;
			
			ItemView itemView;
			if (convertView == null) {
				itemView = new ItemView(selfObject.context, selfObject.skin);
				itemView.setWillNotDraw(false);
			}
			else {
				itemView = (ItemView)convertView;
			}			
			if (previewTimeList.size() == 0) {
				makePreviewTimeList();
			}
			itemView.setData(position, data,selfObject.isSingleSelect());
			itemView.requestLayout();
			return itemView;
		}

		/**
		 * Null and entries already in the list (by indexOf) are ignored.
		 */
		public void add(AnimationData data) {
			if (data == null)
				return;
			if (arrayData.indexOf(data) >= 0)
				return;

			clearPreviewTimeList();
			arrayData.add(data);
			notifyDataSetChanged();
		}

		public int getIndex(AnimationData data) {
			return arrayData.indexOf(data);
		}
		
		/**
		 * Both indices must be in range or nothing changes and false is returned.
		 */
		public boolean swap(int index1, int index2) {
			if (index1 < 0 || arrayData.size() <= index1)
				return false;
			if (index2 < 0 || arrayData.size() <= index2)
				return false;
			AnimationData temp = arrayData.get(index1);
			arrayData.set(index1, arrayData.get(index2));
			arrayData.set(index2, temp);

			clearPreviewTimeList();
			notifyDataSetChanged();
			return true;
		}

		public boolean remove(int index) {
			if (index < 0 || arrayData.size() <= index)
				return false;
			arrayData.remove(index);

			clearPreviewTimeList();
			notifyDataSetChanged();
			return true;
		}

		public boolean removeAll() {
			arrayData.clear();

			clearPreviewTimeList();
			notifyDataSetChanged();
			return true;
		}

		protected ArrayList<AnimationData> getData() {
			return arrayData;
		}
	}
	
	/**
	 * Data for one list row. previousTime and onTabIndex are computed by makePreviewTimeList; the
	 * other fields are set by the caller.
	 */
	public class AnimationData {
		private ItemViewType viewType = ItemViewType.AnimationView;
		private int shapeID = 0;
		private int classType = 0;
		private AnimationCtrl.AnimationStart startType = AnimationCtrl.AnimationStart.OnTab;
		private int animationID = -1;
		private int presetID = -1;
		private int effectBitmapID = -1;
		private int delayTime = 0;
		private int durationTime = 0;
		private String name = null;
		private boolean select = false;
		private String effectName = null;
		/**
		 * Start time of the entry's chain within its preview group, in the same unit as delay and
		 * duration.
		 */
		private int previousTime = 0;
		private int repeat = 1;
		private AnimationCtrl.RepeatType repeatType = AnimationCtrl.RepeatType.Normal;
		private boolean panelExpand = false;
		private boolean multimediaEffect = false;
		/**
		 * -1 means no number is shown; 0 marks a group opened by a non-OnTab entry; 1 and above
		 * number the OnTab entries.
		 */
		private int onTabIndex = -1;
		
		public ItemViewType getViewType() {
			return viewType;
		}
		public void setViewType(ItemViewType viewType) {
			this.viewType = viewType;
		}
		public int getShapeID() {
			return shapeID;
		}
		public void setShapeID(int shapeID) {
			this.shapeID = shapeID;
		}
		public int getClassType() {
			return classType;
		}
		public void setClassType(int classType) {
			this.classType = classType;
		}
		public AnimationCtrl.AnimationStart getStartType() {
			return startType;
		}
		public void setStartType(AnimationCtrl.AnimationStart startType) {
			this.startType = startType;
		}
		public int getAnimationID() {
			return animationID;
		}
		public void setAnimationID(int animationID) {
			this.animationID = animationID;
		}
		public int getPresetID() {
			return presetID;
		}
		public void setPresetID(int presetID) {
			this.presetID = presetID;
		}
		public int getEffectBitmapID() {
			return effectBitmapID;
		}
		public void setEffectBitmapID(int effectBitmapID) {
			this.effectBitmapID = effectBitmapID;
		}
		public int getDelayTime() {
			return delayTime;
		}
		public void setDelayTime(int delayTime) {
			this.delayTime = delayTime;
		}
		public int getDurationTime() {
			return durationTime;
		}
		public void setDurationTime(int durationTime) {
			this.durationTime = durationTime;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public boolean isSelect() {
			return select;
		}
		public void setSelect(boolean select) {
			this.select = select;
		}
		public String getEffectName() {
			return effectName;
		}
		public void setEffectName(String effectName) {
			this.effectName = effectName;
		}
		protected int getPreviousTime() {
			return previousTime;
		}
		protected void setPreviousTime(int previousTime) {
			this.previousTime = previousTime;
		}		
		public int getRepeat() {
			return repeat;
		}		

		public void setRepeat(int repeat) {
			this.repeat = repeat;			
		}
		public AnimationCtrl.RepeatType getRepeatType() {
			return repeatType;
		}
		public void setRepeatType(AnimationCtrl.RepeatType type) {
			this.repeatType = type;
		}
		public boolean isPanelExpand() {
			return panelExpand;
		}
		public void setPanelExpand(boolean panelExpand) {
			this.panelExpand = panelExpand;
		}	
		public boolean isMultimediaEffect() {
			return multimediaEffect;
		}
		public void setMultimediaEffect(boolean mediaStart) {
			this.multimediaEffect = mediaStart;
		}
		public int getOnTabIndex() {
			return onTabIndex;
		}
		public void setOnTabIndex(int index) {
			this.onTabIndex = index;
		}
	}

	
	/**
	 * Effect name label that crops its caption to fit. The cropped text is recomputed only after
	 * the caption, the font size or a measure pass has changed, and only when updateCroppedCaption
	 * is next called.
	 */
	public class EffectLabel extends Label {
		public EffectLabel(Context context, ISkin skin) {
			super(context, skin);
			setCropped(true);
		}
		
		public View getNativeWidget() {
			if (nativeWidget == null) {
				nativeWidget = new EffectLabelImpl(getViewContext(), this);
			}
			return nativeWidget;
		}

		private boolean updateCroppedCaption = false;
		@Override
		public void setCaption(String caption) {
			super.setCaption(caption);
			updateCroppedCaption = true;
		}
		@Override
		public void setFontSizePixcel(int fontSize) {
			super.setFontSizePixcel(fontSize);
			updateCroppedCaption = true;
		}
		@Override
		public void setFontSizeDp(int fontSize) {
			super.setFontSizeDp(fontSize);
			updateCroppedCaption = true;
		}
		@Override
		public void updateCroppedCaption(int lineCount, Rect rect) {
			if (!updateCroppedCaption) {
				return;
			}
			// Crops to the given rect width and line count using the label's current typeface.
			String newCaption = ControlExpandUtil.getCroppedCaption(rect.width(), lineCount, getCaption(), getTypeface());
			setCroppedCaption(newCaption);
			updateCroppedCaption = false;
		}
		@Override
		public ToolTip getTooltip() {
			ToolTip tooltip = super.getTooltip();
			if (tooltip != null) {
				tooltip.setEnableCustomPosition(true);
				tooltip.setGravity(Gravity.BOTTOM | Gravity.LEFT);
			}
			return tooltip;
		}

		class EffectLabelImpl extends LabelImpl {
			public EffectLabelImpl(Context context, Label label) {
				super(context, label);
			}
			
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				EffectLabel.this.updateCroppedCaption = true;
			}
		}
	}
	
	/**
	 * Timing bar for one row. setDrawData copies the entry's timing, and onDraw hands it with the
	 * shared timer state to the skin.
	 */
	class TimeBar extends TextView {
		
		private int durationTime = 0;
		private int delayTime = 0;
		private int previousTime = 0;
		private int repeat = 0;
		
		public TimeBar(Context context, ISkin skin) {
			super(context);				
		}
		public void setDrawData(AnimationData data) {
			if (data == null) {
				return;
			}
			
			durationTime = data.getDurationTime();
			delayTime = data.getDelayTime();
			previousTime = data.getPreviousTime();
			
			// repeat holds the count for Normal repeats, DRAW_TIMEBARTYPE_REPEAT for other repeat
			// types, and DRAW_TIMEBARTYPE_MULTIMEDIA for multimedia entries, which overrides both.
			if (data.getRepeatType() == AnimationCtrl.RepeatType.Normal) {
				repeat = data.getRepeat();
			}
			else {
				repeat = DRAW_TIMEBARTYPE_REPEAT;
			}
			if (data.isMultimediaEffect()) {
				repeat = DRAW_TIMEBARTYPE_MULTIMEDIA;
			}
			
		}
		protected void onDraw(Canvas canvas) {
			// The bar starts at delay plus previousTime; for example a delay of 500 after a
			// previousTime of 1500 starts it at 2000.
			skin.drawAnimationCustomTimeBar(this, selfObject.timerScroll, selfObject.timeBarWidth, selfObject.previewTime, delayTime + previousTime, durationTime, repeat, selfObject.stamp, canvas);
		}
		
		public boolean performAccessibilityAction(int action, Bundle arguments) {
			if (action == AccessibilityNodeInfo.ACTION_CLICK) {
				return false;
			}
			return super.performAccessibilityAction(action, arguments);
		}
	}

	/**
	 * One preview group: the list indices that play together and the time the group ends.
	 */
	class PreviewTimeCache {
		private int time;
		private ArrayList<Integer> listIndex = new ArrayList<Integer>();
		
		public PreviewTimeCache() {
		}
		
		public void addIndex(int index) {
			listIndex.add(index);
		}
		
		public int getIndexCount() {
			return listIndex.size();
		}
		
		/**
		 * Returns -1 for a position outside the stored indices.
		 */
		public int getIndex(int index) {
			if (index < 0 || index >= listIndex.size()) {
				return -1;
			}
			return listIndex.get(index);
		}
		
		public int getPreviewTime() {
			return time;
		}
		
		public void setPreviewTime(int time) {
			this.time = time;
		}
	}

	class PreviewLinePanel extends LinearLayout {
		private PreviewLineView preview;
		
		public PreviewLinePanel(Context context) {
			super(context);
			preview = new PreviewLineView(context);
			this.addView(preview);			
		}

		/**
		 * Leaves the width unchanged when the line view has no layout params.
		 */
		public void setViewWidth(int width) {
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)preview.getLayoutParams();
			if (param != null) {
				param.width = width;			
				preview.setLayoutParams(param);
			}
		}
		
		public boolean performAccessibilityAction(int action, Bundle arguments) {
			if (action == AccessibilityNodeInfo.ACTION_CLICK) {
				return false;
			}
			return super.performAccessibilityAction(action, arguments);
		}
		
		class PreviewLineView extends View {
			public PreviewLineView(Context context) {
				super(context);					
			}
	
			@Override
			protected void onDraw(Canvas canvas) {	
				super.onDraw(canvas);		
				// Drawn by the skin from the shared previewTime and timer stamp.
				skin.drawAnimationCustomListPreviewLine(this, previewTime, stamp, canvas);
			}
		}	
	}		
	class TimeBarToolTipView extends Linear {
		private Label startTime;
		private Label endTime;
		private Label comma;
		
		public TimeBarToolTipView(Context context, ISkin skin) {
			super(context, skin);
			startTime = new Label(context, skin);
			endTime = new Label(context, skin);
			comma = new Label(context, skin);
			startTime.setContainerType(Attribute.ContainerType.ToolTip);
			endTime.setContainerType(Attribute.ContainerType.ToolTip);
			comma.setContainerType(Attribute.ContainerType.ToolTip);
			comma.setCaption(",");
			setVert(false);
			
			attachControl(startTime);
			attachControl(comma);
			attachControl(endTime);
		}
		/**
		 * Shows the start and end in seconds, using resource format strings. For example, delay
		 * 500, previousTime 1500 and duration 1000 give 2.0 and 3.0.
		 */
		public void setCaption(AnimationData data) {
			if (data == null) 
				return;
			int start = data.getDelayTime() + data.getPreviousTime();
			int end = start + data.getDurationTime();
			String format = getViewContext().getResources().getString(R.string.IDS_COMMON_AnimationControl_ToolTip_Start);
			startTime.setCaption(String.format(format, start / 1000.0f));
			format = getViewContext().getResources().getString(R.string.IDS_COMMON_AnimationControl_ToolTip_End);
			endTime.setCaption(String.format(format, end / 1000.0f));
		}
	}
	class ObjectToolTipView extends Linear {
		private Label startType;
		private Label effectName;
		private Label objectName;
		private Label colon;
		private Linear secondLine;
		
		/**
		 * Two lines: the start type on top and "effect : object" below. Padding is the smaller of
		 * the start label's left and top padding, to keep spacing even.
		 */
		public ObjectToolTipView(Context context, ISkin skin) {
			super(context, skin);
			startType = new Label(context, skin);
			effectName = new Label(context, skin);
			objectName = new Label(context, skin);
			colon = new Label(context, skin);
			secondLine = new Linear(context, skin);

			int padding = Math.min(startType.getControlPaddingLeft(), startType.getControlPaddingTop());
			startType.setControlPadding(padding, startType.getControlPaddingTop(), padding, padding);
			
			startType.setContainerType(Attribute.ContainerType.ToolTip);
			startType.setParentView(this);
			
			effectName.setControlPadding(padding, padding, padding, effectName.getControlPaddingBottom());
			effectName.setContainerType(Attribute.ContainerType.ToolTip);
			effectName.setParentView(secondLine);
			objectName.setControlPadding(padding, padding, padding, effectName.getControlPaddingBottom());
			objectName.setContainerType(Attribute.ContainerType.ToolTip);
			objectName.setParentView(secondLine);
			colon.setControlPadding(padding, padding, padding, effectName.getControlPaddingBottom());
			colon.setContainerType(Attribute.ContainerType.ToolTip);
			colon.setCaption(":");
			colon.setParentView(secondLine);

			secondLine.setVert(false);
			secondLine.attachControl(effectName);
			secondLine.attachControl(colon);
			secondLine.attachControl(objectName);
			secondLine.setParentView(this);
			
			setVert(true);
			attachControl(startType);
			attachControl(secondLine);
		}
		/**
		 * The start type captions come from setStartTypeName, so they follow any names the caller
		 * set.
		 */
		public void setCaption(AnimationData data) {
			if (data == null) 
				return;
			switch (data.getStartType()) {
			case OnTab:
				startType.setCaption(onTabName);
				break;
			case WithPrevious:
				startType.setCaption(withPreviousName);
				break;
			case AfterPrevious:
				startType.setCaption(afterPreviousName);
				break;
			}
			effectName.setCaption(data.getEffectName());
			objectName.setCaption(data.getName());
		}
	}
}
