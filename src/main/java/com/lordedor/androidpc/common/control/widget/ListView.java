/*
 * Builds a table-style list: a header row of caption labels plus a trailing filler header, above
 * rows shown by an item control, all inside a vertical scroll panel nested in a horizontal one.
 * The main panel watches touches: pressing near a column's trailing edge starts a drag, moving
 * draws a resize line, and releasing sets the new width. On measure, column widths are first
 * derived from caption text widths. Each header's measured width is copied into colWidth and
 * pushed to the item control. Row clicks set ListViewItem selection flags, then a scan caches the
 * selected rows and notifies the listener.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.panel.CompositeControl;
import com.lordedor.androidpc.common.control.panel.HorizScrollPanel;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;

import java.util.ArrayList;

/** List view control with a resizable column header. */
public class ListView extends CompositeControl {		
	////////////////////////////////////////////////////////////////////////
	// private Variable
	////////////////////////////////////////////////////////////////////////
	private ListViewHeaderPanel headerPanel;
	private ListViewItemCtrl itemCtrl;
	private VertScrollPanel vertScrollPanel;
	private LinearPanel itemCtrlLinearPanel;
	private LinearPanel contentsPanel;
	private HorizScrollPanel horizScrollPanel;

	private ListView mListView = null;
	private int selectMode = SELECT_MODE_SINGLE;

    private ArrayList<ListViewItem> mSelectedItems = null;
    private ArrayList<Integer> mSelectedItemIndexes  = null;
    private OnItemSelectedListener itemSelectedListener;
    
    private ArrayList<Integer> colWidth;
    private Context context;
    private ISkin skin;
    
    private boolean destroying = false;
	private boolean visibleDivider;

    /**
     * The main panel must be built by a static helper because no instance state exists before
     * super() returns; initListView then links the panel back to this list.
     */
    public ListView(Context context, ISkin skin) {
        super(context, skin, createMainPanel(context, skin));
        ((ListViewPanel)getMainPanel()).initListView(this);

    	this.skin = skin;
    	this.context = context;
    	// This flag belongs to this list and starts cleared, so the next measure pass with header
    	// data computes the default column widths.
    	isInitDefaultHeaderSize = false;
    	
    	colWidth = new ArrayList<Integer>();

    	headerPanel = new ListViewHeaderPanel(context, skin);
    	headerPanel.setVert(false);
		headerPanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		headerPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// trailing filler header that fills the remaining width
		headerPanel.addItem("", -1);
	
    	// Rows are created after the header because the item control is given this list and later
    	// reads column widths from it.
    	itemCtrl = new ListViewItemCtrl(context, skin, this);
    	itemCtrl.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    	itemCtrl.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    	itemCtrl.initLayoutParams();
    	// The selector drawable uses the skin's item background color.
    	itemCtrl.setSelector(new ColorDrawable(skin.getColorInfo().getListItemBackgroundColor()));
    	
    	// remove the default list divider entirely
    	itemCtrl.setDivider(null);
    	itemCtrl.setDividerHeight(0);
    	
		// Must run after itemCtrl is created, since it installs the click listener on it.
		initOnItemClickListener();

    	vertScrollPanel = new VertScrollPanel(context, skin);
        vertScrollPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        vertScrollPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        
        ((ScrollView)vertScrollPanel.getNativeWidget()).setFillViewport(true);
        vertScrollPanel.add(itemCtrl);

        itemCtrlLinearPanel = new LinearPanel(context, skin);
        itemCtrlLinearPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        itemCtrlLinearPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        itemCtrlLinearPanel.add(vertScrollPanel);
        
        contentsPanel = new LinearPanel(context, skin);
        contentsPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        contentsPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        contentsPanel.setVert(true);
        
        horizScrollPanel = new HorizScrollPanel(context, skin);
        horizScrollPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        horizScrollPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        
        // Header and rows share one vertical panel inside the horizontal scroller, so the columns
        // scroll sideways together while only the rows scroll vertically.
        contentsPanel.add(headerPanel);
        contentsPanel.add(itemCtrlLinearPanel);
        horizScrollPanel.add(contentsPanel);
        
        this.setContainerType(Attribute.ContainerType.ListView);
		((LinearPanel)getMainPanel()).setVisibleBorder(true);

		getMainPanel().add(horizScrollPanel);
		
		mListView = this;
		
		visibleDivider = true;
		// resizeLinePoint is static, so this resets it for every instance.
		resizeLinePoint = null;
    }
    
    private static LinearPanel createMainPanel(Context context, ISkin skin) {
    	LinearPanel panel = new ListViewPanel(context, skin); 
    	panel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    	panel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    	panel.setWillNotDraw(false);
		
    	return panel;
	}

	/** Main panel that draws the border and the header resizing line. */
	static class ListViewPanel extends LinearPanel {
		
		ListView listView = null;

    	public ListViewPanel(Context context, ISkin skin) {
    		super(context, skin);
    		setWillNotDraw(false);
    	}
		
    	public void initListView(ListView listView) {
    		this.listView =listView;
    	}
		
    	@Override
    	public ViewGroup getNativeWidget() {
    		if (nativeWidget == null) {
    			nativeWidget = new ListViewPanelImpl(this.getViewContext(), this);
    		}
    		return nativeWidget;
    	}
    	
    	@Override
		public void draw(Canvas canvas) {
			ISkin skin = getSkin();
			if (skin == null)
				return;
			
			if (canvas == null)
				return;
			
			if (isVisibleBorder()) {
				skin.drawListViewPanel(this, canvas);
			}
			
			ListViewPanelImpl panelImpl = (ListViewPanelImpl) getNativeWidget();
			if (panelImpl.isResizingHeader()) {
				skin.drawListViewResizingLine(listView, resizeLinePoint, canvas);
			}
		}
    	
		@Override
		public void destroy() {
			super.destroy();
			
			if (listView != null) {
				listView.destroy();
				listView = null;
			}
		}
		
	    /**
	     * Holds the drag state for a header resize. allHeaderWidth stays 0 until the first resize
	     * stores a total column width in it.
	     */
	    class ListViewPanelImpl extends LinearPanel.LinearPanelImpl {
	    	private int allHeaderWidth;
	    	private LinearPanel owner;
	    	
	    	private ListViewHeaderItem resizeHeader;
	        private Point startTouchPoint;
	        private boolean isResizingHeader = false;

	    	public ListViewPanelImpl(Context context, LinearPanel owner) {
	    		super(context, owner);
	    		this.allHeaderWidth = 0;
	    		this.owner = owner;
	    	}
	    	
	    	@Override
	    	public boolean dispatchTouchEvent(MotionEvent event) {
	    		ListViewPanel owner = (ListViewPanel)getOwner();
	    		if (owner == null)
	    			return false;
	    		
	    		if (owner.listView == null)
	    			return false;
	    		
	    		switch (event.getAction()) {
    	       	case MotionEvent.ACTION_DOWN:
    	       		startTouchPoint = new Point((int)event.getX(), (int)event.getY());
        			
        			// Example with TOUCH_MARGIN 15, no scroll, and a column whose right edge is at
        			// 200: a press at x=190 lies within 185..215, so that column is chosen.
        			resizeHeader = owner.listView.getHeaderBeResized(startTouchPoint);
        			if (resizeHeader != null) {
        				isResizingHeader = true;
        				return true;
        			}
        			break;
        			
    	        case MotionEvent.ACTION_UP:
    	        	if (isResizingHeader && resizeHeader != null) {
    		        	this.resizeHeader(event);
    		    		return true;
    	        	}
    	            break;

    	        case MotionEvent.ACTION_CANCEL:
    	        	isResizingHeader = false;
    	        	resizeHeader = null;
    	        	ListViewPanel.this.invalidateView();
    	        	break;
    	            
    	        case MotionEvent.ACTION_MOVE:
    	        	if (isResizingHeader && resizeHeader != null) {
    	        		// moveX keeps the line at the same offset from the finger that the edge
    	        		// had at touch-down. For example, an edge at 200 and a press at 190 give
    	        		// moveX 10, so with no scroll a finger at 250 draws the line at 260.
    	        		int resizeLineOffset = ListView.isRTL() ? resizeHeader.getLeft() : resizeHeader.getRight();
    		        	int moveX = resizeLineOffset - startTouchPoint.getX();
		    			resizeLinePoint = new Point((int)(event.getX() - owner.listView.horizScrollPanel.getScrollX() + moveX), (int)event.getY());
		    			ListViewPanel.this.invalidateView();
    	        	}
    	        	break;
    		}
	    	
	    	return super.dispatchTouchEvent(event);
	    	}
	    	
	    	@Override
	        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    		ListViewPanel owner = (ListViewPanel)getOwner();
	    		if ((owner == null) || (owner.listView == null)) {
		    		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		    		return;
	    		}
	    		
	    		ListViewPanel.this.setContainerType(Attribute.ContainerType.ListView);
	
				int listViewWidth = View.MeasureSpec.getSize(widthMeasureSpec) 
						- (getOwner().getControlPaddingLeft() + getOwner().getControlPaddingRight());
	            if (listViewWidth > 0) {
		    		owner.listView.initTopHeaderWidth(listViewWidth);
		    		updateVisibleLastHeader();	    			
	            }
	    		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    	}
	    	
	    	private boolean isResizingHeader() {
				return isResizingHeader;
			}

	    	/**
	    	 * The new width is the distance from the column's starting edge to the release point
	    	 * in content coordinates, with a floor at the caption width. For example, with
	    	 * left=100, release x=260 and no scroll, the width becomes 160.
	    	 */
	    	protected void resizeHeader(MotionEvent event) {
	    		ListViewPanel owner = (ListViewPanel)getOwner();
	    		if (owner == null)
	    			return;
	    		
	    		if (owner.listView == null)
	    			return;
	    		
	    		int scrollX = owner.listView.horizScrollPanel.getScrollX();
	    		int beforeResize = resizeHeader.getMeasuredWidth();
	    		int afterResize = ListView.isRTL() 
	    							? (int)(resizeHeader.getRight() - event.getX() - scrollX) 
	    							: (int)(event.getX() + scrollX - resizeHeader.getLeft());
	    		if (afterResize < resizeHeader.getMinimumWidth()) {
	    			afterResize = resizeHeader.getMinimumWidth();
	    		}

	    		// The total is the old widths of all real columns plus the change. With old width
	    		// 100, new width 160 and old columns summing to 300, the total is 360. In a
	    		// 400-wide scroller the filler then gets 40; at 400 or more the filler is hidden.
	    		this.allHeaderWidth = afterResize - beforeResize;
				for (int i = 0; i < owner.listView.headerPanel.getCount()-1; i++)
					this.allHeaderWidth += ((ListViewHeaderItem)(owner.listView.headerPanel.getAt(i))).getWidth();
	
				ListViewHeaderItem lastHeader = (ListViewHeaderItem)(owner.listView.headerPanel.getAt(owner.listView.headerPanel.getCount()-1));
				int listViewWidth = owner.listView.horizScrollPanel.getWidth();
				resizeHeader.setWidth(afterResize);
				if (this.allHeaderWidth < listViewWidth) {
					lastHeader.setWidth(listViewWidth - this.allHeaderWidth);
					lastHeader.setControlVisible(View.VISIBLE);
				} else {
					lastHeader.setWidth(0);
					lastHeader.setControlVisible(View.GONE);
				}
	    		
	    		owner.listView.itemCtrl.invalidateViews();
	    		owner.listView.headerPanel.updateHeaderItemView();
	
	    		// Ends the drag, so draw stops showing the line and updateVisibleLastHeader works
	    		// again.
	    		isResizingHeader = false;
	    		resizeHeader = null;
	    	}
	    	
	    	/**
	    	 * Skipped during a drag so the filler does not change mid-gesture. Once a resize has
	    	 * stored a total, that stored total is used instead of summing the headers again.
	    	 */
	    	protected void updateVisibleLastHeader() {
	    		ListViewPanel owner = (ListViewPanel)getOwner();
	    		if (owner == null)
	    			return;
	    		
	    		if (owner.listView == null)
	    			return;
	    		
	    		if (isResizingHeader)
	    			return;
	    			
	    		int allHeaderWidth = 0;
	    		if (this.allHeaderWidth > 0)
	    		{
	    			allHeaderWidth = this.allHeaderWidth;
	    		} else {
					for (int i = 0; i < owner.listView.headerPanel.getCount()-1; i++)
						allHeaderWidth += ((ListViewHeaderItem)(owner.listView.headerPanel.getAt(i))).getWidth();
	    		}
	
	    		ListViewHeaderItem lastHeader = (ListViewHeaderItem)(owner.listView.headerPanel.getAt(owner.listView.headerPanel.getCount()-1));
				// Uses the horizontal scroller's width from its last layout pass.
				int listViewWidth = owner.listView.horizScrollPanel.getWidth();
				if (allHeaderWidth < listViewWidth) {
					lastHeader.setWidth(listViewWidth - allHeaderWidth);
					lastHeader.setControlVisible(View.VISIBLE);
				} else {
					lastHeader.setWidth(0);
					lastHeader.setControlVisible(View.GONE);
				}
	    		
	    		owner.listView.itemCtrl.invalidateViews();
	    		owner.listView.headerPanel.updateHeaderItemView();
	    	}

	    }
	}
	
	/** headerPanel */
	class ListViewHeaderPanel extends LinearPanel {			
		public ListViewHeaderPanel(Context context, ISkin skin) {
			super(context, skin);
			setWillNotDraw(false);
		}
		
		@Override
		public ViewGroup getNativeWidget() {
			if (nativeWidget == null) {
				nativeWidget = new ListViewHeaderPanelImpl(this.getViewContext(), this);
			}
			return nativeWidget;
		}
		
		/**
		 * Columns are inserted at colIndex, and the filler (index -1) is inserted with width 0.
		 * Because columns 0..n-1 are added after the filler, each insert lands before it, which
		 * keeps the filler at position getCount()-1. The resize and measure code depends on that
		 * position.
		 */
		private void addItem(String caption, int colIndex) {
			ListViewHeaderItem headerItem = new ListViewHeaderItem(getViewContext(), getSkin());
			headerItem.setCaption(caption);
			headerItem.setIndex(colIndex);
			headerItem.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			headerItem.setControlHeight(ListView.this.skin.getSize(SizeInfo.Type.ListViewHeaderHeight));
			
			if (colIndex != -1) {
				insert(colIndex, headerItem, headerItem.getControlWidth(), headerItem.getControlHeight());
			} else {
				insert(-1, headerItem, 0, headerItem.getControlHeight());
			}
		}
		
	    /**
	     * Invalidates every header so draw recomputes which header is drawn as the last one.
	     */
	    private void updateHeaderItemView() {
			int itemCount = this.getCount();
			for(int i = 0; i < itemCount; i++) {
				this.getAt(i).invalidateView();
			}
		}

	    public class ListViewHeaderPanelImpl  extends LinearPanel.LinearPanelImpl {
	    	
	    	public ListViewHeaderPanelImpl(Context context, LinearPanel owner) {
	    		super(context, owner);
	    	}
	    }	
	}
	
	/** header item */
	protected class ListViewHeaderItem extends Label implements android.view.View.OnTouchListener {
		private boolean mIsTouch;
		int index = -1;
		private Context context;
		private ISkin skin;

		public ListViewHeaderItem(Context context, ISkin skin) {
			super(context, skin);
			setWillNotDraw(false);
			setOnTouchListener(this);
			this.context = context;
			this.skin = skin;
		}
		
		public void setIndex(int index) {
			this.index = index;
		}
		
		@Override
		public View getNativeWidget() {
			if (nativeWidget == null) {
				nativeWidget = new ListViewHeaderImpl(this.getViewContext(), this);
			}
			return (View)nativeWidget;
		}

		@Override
		public void destroy() {
			context = null;
			skin = null;
		}

		@Override
		public void setCaption(String caption) {
			super.setCaption(caption);
			int captionWidth = skin.getTextBoundSize(caption, skin.getSize(SizeInfo.Type.LabelFontSize), false).getWidth();
			setMinimumWidth(captionWidth);
		}

		public class ListViewHeaderImpl  extends Label.LabelImpl {
			private ListViewHeaderItem owner;
			
			public ListViewHeaderImpl(Context context, ListViewHeaderItem owner) {
				super(context, owner);
				owner.setUseLongClick(false);
				this.owner = owner;
			}
			
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				int width = View.MeasureSpec.getSize(widthMeasureSpec);
				int height = View.MeasureSpec.getSize(heightMeasureSpec);

				if (width != 0 && height != 0) {
					if (index != -1) {
						if ( colWidth.size() <= index) {
							while (colWidth.size() < index) {
								colWidth.add(0);
							}
							colWidth.add(index, width);
						} else {
							colWidth.set(index, width);
						}
						itemCtrl.updateColWidth(colWidth);
						itemCtrl.measure(widthMeasureSpec, heightMeasureSpec);
					}
				}

				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
			
		}

		@Override
		public void draw(Canvas canvas) {
			boolean isLastHeader = index == -1 && this.getControlVisible() == View.VISIBLE;
			if (!isLastHeader) {
				if (index == headerPanel.getCount() - 2) {
					isLastHeader = headerPanel.getAt(headerPanel.getCount() - 1).getControlVisible() == View.GONE;
				}
			}
			skin.drawListViewHeader(this, canvas, mIsTouch, isLastHeader);
		}
		
		/* Tracks the pressed state for drawing. */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
	    	case MotionEvent.ACTION_DOWN:
	    		mIsTouch= true;
				invalidateView();
				break;
				
		    case MotionEvent.ACTION_UP:
		    case MotionEvent.ACTION_CANCEL:
		    	if (mIsTouch == true) {
					mIsTouch = false;
					invalidateView();
				}
				break;	            
			}
			return true;
		}
	}

	////////////////////////////////////////////////////////////////////////
	// public method
	////////////////////////////////////////////////////////////////////////
	
    private ListViewHeaderItem getHeaderBeResized(Point ptOrg) {
    	if ((headerPanel == null) || (headerPanel.getCount() <= 0))
    		return null;
    	
    	int itemCount = headerPanel.getCount() - 1;
    	for (int i = 0; i < itemCount; i++) {
    		ListViewHeaderItem headerItem = (ListViewHeaderItem)headerPanel.getAt(i);
       		if ((ptOrg.getY() < headerItem.getTop()) || (ptOrg.getY() > headerItem.getBottom()))
       			return null;
       			
    		int scrollX = horizScrollPanel.getScrollX();
    		int curPosX = ptOrg.getX() + scrollX;
    		int curTouchPosX = ListView.isRTL() ? headerItem.getLeft() : headerItem.getRight();
    		if ((curPosX < (curTouchPosX - TOUCH_MARGIN)) || 
    			(curPosX > (curTouchPosX + TOUCH_MARGIN)))
   				continue;
    			
    		return headerItem;
    	}
            	
    	return null;
    	
    }
    
	/**
	 * Each ListView instance keeps its own header captions and "widths done" flag.
	 */
	private boolean isInitDefaultHeaderSize;
	private String[] mTopHeaderData;

	/**
	 * If columns exist, the header row is reset to just the filler before the new captions are
	 * added. Clearing the flag makes the next measure pass recompute default widths. topHeaderData
	 * must be non-null.
	 */
	public void setTopHeaderData(String[] topHeaderData) {
		if((headerPanel != null) && (headerPanel.getCount() > 1)){
			headerPanel.clear();
			// trailing filler header that fills the remaining width
			headerPanel.addItem("", -1);
			mTopHeaderData = null; 
		}
		
		mTopHeaderData = topHeaderData;
		isInitDefaultHeaderSize = false;
		int topHeaderSize = topHeaderData.length;
		for (int i = 0; i < topHeaderSize; i++) {
			headerPanel.addItem(topHeaderData[i], i);
		}
	}
	
	public void addItem(String[] data) {
		itemCtrl.addItem(data);
	}
	
	/**
	 * Appends each row in order after any existing rows.
	 */
	public void setItemList(ArrayList<String[]> itemlistData) {
		int size = itemlistData.size();
		for (int i = 0; i < size; i++) {
			addItem(itemlistData.get(i));
		}
	}
	
	public int getHeaderCount() {
		return headerPanel.getCount();
	}
	
	public int getItemCount() {
		return itemCtrl.getCount();
	}
	
	public ListViewHeaderItem getHeaderItem(int kIndex) {
		return (ListViewHeaderItem)headerPanel.getAt(kIndex);
	}
	
	/**
	 * Each mode is also mirrored onto the item control's AbsListView choice mode; any other value
	 * leaves both unchanged.
	 */
	public void setSelectMode(int mode) {
		switch (mode) {
		case SELECT_MODE_NONE:
			selectMode = SELECT_MODE_NONE;
			itemCtrl.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
			break;
			
		case SELECT_MODE_SINGLE:
			selectMode = SELECT_MODE_SINGLE;
			itemCtrl.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
			break;
			
		case SELECT_MODE_MULTI:
			selectMode = SELECT_MODE_MULTI;
			itemCtrl.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
			break;
		}
	}
	
	public int getSelectMode() {
		return selectMode;
	}
	
	public String[] getItemData(int kIndex) {
		return itemCtrl.getItemData(kIndex).getData();
	}
	
	public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
		this.itemSelectedListener = onItemSelectedListener;
	}
	
	/**
	 * Rebuilds the selection from every row's flag, in ascending row order, and replaces the
	 * cached lists. The listener receives those same list objects, even when they are empty.
	 */
	public void requestItemSelectedListener() {
		int itemCount = getItemCount();
		
		ArrayList<ListViewItem> selectedItems = new ArrayList<ListViewItem>();
		ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();
		
		for (int i = 0; i < itemCount; i++) {
			ListViewItem itemAt = (ListViewItem)itemCtrl.getItemAtPosition(i);
			
			if (itemAt.getSelection() == true) {
				selectedItems.add(itemAt);
				selectedIndexes.add(i);
			}
		}

		mSelectedItems = selectedItems;
		mSelectedItemIndexes = selectedIndexes;

		if (itemSelectedListener != null) {
			itemSelectedListener.onItemSelectedListener(selectedItems, selectedIndexes);
		}
	}
	
	/**
	 * Returns null rather than an empty list; otherwise it returns the cached list itself.
	 */
	public ArrayList<ListViewItem> getSelectedItems() {
		if ((mSelectedItems == null) || (mSelectedItems.size() == 0))
			return null;
		return mSelectedItems;
	}
	
	/**
	 * Once a scan has cached a list, that same list is refilled in place and handed to the item
	 * control. Before any scan, only single mode with exactly one index selects anything; every
	 * other call is ignored.
	 */
	public void setSelectedItemIndexes(int[] indexes) {
		if (mSelectedItemIndexes != null) {
			mSelectedItemIndexes.clear();
			for (int index : indexes) {
				mSelectedItemIndexes.add(index);
			}
			itemCtrl.setSelectedItems(mSelectedItemIndexes);
		} else {
			if (getSelectMode() == SELECT_MODE_SINGLE) {
				if (indexes.length != 1) {
					return;
				}
				itemCtrl.setSelectedItem(indexes[0]);
			}
		}
	}		
	
	/**
	 * Copies the cached indexes into a new array, or returns null when there are none.
	 */
	public int[] getSelectedItemIndexes() {
		if ((mSelectedItemIndexes == null) || (mSelectedItemIndexes.size() == 0))
			return null;
		
		int[] ret = new int[mSelectedItemIndexes.size()];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = mSelectedItemIndexes.get(i);
		}
		return ret;
	}

	public void requestLayout() {
		this.getNativeWidget().requestLayout();
	}
	
	/** Sets whether the list view dividers are visible.
	 *  @param visible : true - visible (default), false - hidden.
	 */
	public void setVisibleDivider(boolean visible) {
		visibleDivider = visible;
	}
	
	public boolean getVisibleDivider() {
		return visibleDivider;
	}
	// delete
	public void deleteItem(int[] checkedItemPositions) {
		if (checkedItemPositions != null) {
			itemCtrl.deleteItem(checkedItemPositions);
			itemCtrl.clearChoices();
		}
	}
	
	public void deleteAllItems() {
		itemCtrl.clearChoices();
		itemCtrl.deleteAllItems();
	}
	
	/** listView headersize set  */
	 private void initTopHeaderWidth (int listViewWidth) {
		if(isInitDefaultHeaderSize)
			return;
		else {
			if (mTopHeaderData != null) {
				int size = mTopHeaderData.length;
				
				//1 st : set header default with text size all header.
				int[] textWidthArr = new int[size];
				int allHeaderWidth = 0;
				for(int i = 0; i < size; i++) {
					ListViewHeaderItem tempHeader = (ListViewHeaderItem)headerPanel.getAt(i);
					textWidthArr[i] = skin.getTextBoundSize(tempHeader.getCaption(), skin.getSize(SizeInfo.Type.LabelFontSize), false).getWidth();
					allHeaderWidth += textWidthArr[i];
				}
				
				int defaultHeaderWidth = 0;
				if(allHeaderWidth < listViewWidth) {
					defaultHeaderWidth = (listViewWidth - allHeaderWidth)/size;
				}
				for(int i = 0; i < size; i++){
					ListViewHeaderItem tempHeader = (ListViewHeaderItem)headerPanel.getAt(i);
					tempHeader.setWidth(textWidthArr[i]+defaultHeaderWidth);
				}
				
				//2 nd : hide the trailing filler header.
				ListViewHeaderItem tempHeader = (ListViewHeaderItem)headerPanel.getAt(size);
				tempHeader.setWidth(0);
				tempHeader.setControlVisible(View.GONE);
				
				isInitDefaultHeaderSize = true;	
			}
			
		}
	}

	////////////////////////////////////////////////////////////////////////
	// about event 
	////////////////////////////////////////////////////////////////////////
	 /** item event */
    private void initOnItemClickListener() {
		// Mode NONE ignores clicks. Otherwise the clicked row is flagged as selected, and in
		// SINGLE mode every other row is cleared. In MULTI mode a click only sets the flag and
		// never clears it. The handler then redraws and rescans.
		AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				if(selectMode == SELECT_MODE_NONE) return;
				
				ListViewItem item = (ListViewItem)parent.getItemAtPosition(position);
				item.setSelection(true);
				if(selectMode == SELECT_MODE_SINGLE){
					for (int i=0; i < itemCtrl.getCount(); i++) {
						if(i!=position){
							ListViewItem notitem = (ListViewItem)parent.getItemAtPosition(i);
							notitem.setSelection(false);
						}
					}
				}
				
				itemCtrl.invalidate();
				requestItemSelectedListener();
			}
		};
    	itemCtrl.setOnItemClickListener(itemListener);
	}

	/**
	 * Reads the system layout direction on every call, so a change in direction applies to the
	 * next touch or resize.
	 */
	private static boolean isRTL() {
		return LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL == LayoutDirectionUtil.getCurrentSystemLayoutDirection();
	}


	////////////////////////////////////////////////////////////////////////
	// about CompositeControl
	////////////////////////////////////////////////////////////////////////
	@Override
	public void setContainerType(Attribute.ContainerType type) {
		getMainPanel().setContainerType(type);
	}

	@Override
	public Attribute.ContainerType getContainerType() {
		return getMainPanel().getContainerType();
	}
	
	/**
	 * The destroying flag returns early from nested calls. The main panel is unlinked before
	 * super.destroy so that panel cannot call back into this list. Child panels are then destroyed
	 * and references dropped, and the flag is reset last.
	 */
	@Override
	public void destroy() {
		// guard against re-entrant calls
		if(destroying) return;
		
		destroying = true;
		
		if (getMainPanel() instanceof ListViewPanel) {
			ListViewPanel listViewPanel = (ListViewPanel)getMainPanel();
			if ( (listViewPanel.listView != null) && (listViewPanel.listView.equals(this)))
				listViewPanel.initListView(null);
		}
		
		super.destroy();
		
		if (headerPanel != null) {			
			headerPanel.destroy();
			headerPanel = null;
		}
		if (itemCtrl != null) {	
			itemCtrl.destroy();
			itemCtrl = null;
		}
		if (itemCtrlLinearPanel != null) {	
			itemCtrlLinearPanel.destroy();
			itemCtrlLinearPanel = null;
		}
		if (contentsPanel != null) {	
			contentsPanel.destroy();
			contentsPanel = null;
		}
		if (horizScrollPanel != null) {	
			horizScrollPanel.destroy();
			horizScrollPanel = null;
		}
		if (vertScrollPanel != null) {	
			vertScrollPanel.destroy();
			vertScrollPanel = null;
		}
		
		skin = null;
		context = null;
		mListView = null;
		colWidth = null;
		mSelectedItems = null;
		itemSelectedListener = null;
		mSelectedItemIndexes = null;

		destroying = false;
	}
	
	/**
	 * Shared by all ListView instances; it is written by a drag's MOVE events and read by the
	 * panel's draw.
	 */
	private static Point resizeLinePoint = null;
	/**
	 * Touch tolerance on each side of a column edge, in the same units as MotionEvent coordinates;
	 * 15 gives a 31-unit zone.
	 */
	static final int TOUCH_MARGIN = 15;

	static final int SELECT_MODE_NONE	= 0;
	static final int SELECT_MODE_SINGLE	= 1;
	static final int SELECT_MODE_MULTI	= 2;

	public interface OnItemSelectedListener {
		public void onItemSelectedListener(ArrayList<ListViewItem> selItems, ArrayList<Integer> selIndexes);
	}
}
