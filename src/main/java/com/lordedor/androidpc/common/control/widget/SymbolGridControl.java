/*
 * Shows a scrollable grid of symbol cells, one caption per cell, and keeps one selected cell,
 * shows a preview tooltip over the touched or hovered cell, and reports single and double taps to
 * listeners. Captions go into the inner adapter through SetData, and the adapter builds or
 * recycles a cell view for each visible position. Touch events go first to GridView, then to a
 * gesture detector that catches double taps, and then to hit testing that maps coordinates to a
 * visible child. Selecting an off-screen cell stores a target and a fit direction, and the scroll
 * listener and requestLayout keep scrolling until that target is visible. The skin supplies sizes
 * and does all focus and preview drawing.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.RectObjectPool;

import java.util.ArrayList;

/**
 * Implements both gesture listener interfaces so its own GestureDetector can deliver double taps
 * to onDoubleTap; the other callbacks return false or do nothing.
 */
public class SymbolGridControl extends GridView implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener
{
    /**
     * Direction of a pending scroll toward the selection: FitBottom when the target lies below the
     * last visible position, FitTop when above, None when no scroll is pending, which also stops
     * requestLayout from restarting it.
     */
    enum ScrollFit{None, FitTop, FitBottom};
    /**
     * Duration in milliseconds given to smoothScrollBy when a selected cell that is visible but
     * clipped is nudged fully into view.
     */
    private static final int SCROLL_DURATION = 30;
    /**
     * Column count for phone layouts; COLUMNS is used otherwise, chosen from skin.isPhoneUI() in
     * the constructor.
     */
    private static final int P_COLUMNS = 8;
    private static final int COLUMNS = 16;
    /**
     * Marks no selection; setSelectedItem accepts it to clear the focus mark without scrolling.
     */
    private static final int NON_INDEX = -1;
    /**
     * Initial layout size, set to WRAP_CONTENT in setDefaultValues before initLayoutParams reads
     * it.
     */
    private int controlWidth;
    private int controlHeight;
    
    private Context context = null;
    private IView parent = null;
    private ISkin skin = null;
    private GestureDetector mDetector;
    private SymbolAdapter adapter = null;
    private SymbolGridControl selfObject = null;
    /**
     * Absolute adapter position that a pending smooth scroll must reach, or -1 when none; checked
     * each time scrolling goes idle.
     */
    private int reserveScrollToIndexOnSmoothScroll = -1;
    /**
     * True while a stored scroll target is pending; cleared when the target becomes visible, when
     * an on-screen cell is selected, or when the target is past the data.
     */
    private boolean activeScrollToPosition = false;
  
    private OnSymbolCtrlClickListener onOutPutListener = null;
    private OnSymbolCtrlDoubleClickListener onOutPutDoubleClickListener = null;
    private OnFocusedCompleteListener mOnFocusedCompleteListener = null;

    /**
     * Absolute adapter position of the selected cell, or NON_INDEX; starts on the first cell.
     */
    private int mSelectedItemIndex = 0;
    private ToolTip tooltip = null;
    private ToolTipView tooltipView = null;

    /**
     * First visible position recorded on ACTION_DOWN; if it differs during a move, the grid has
     * scrolled and the gesture no longer counts as a tap.
     */
    int beginTouchDownIndex =  NON_INDEX;
    boolean cancelTouchEvent = false;
    /**
     * Set by onDoubleTap after a double tap is reported, so the same event skips the press
     * handling; reset at the start of the next touch event.
     */
    boolean isDoubleTab = false;
    
    private ScrollFit scrollFit = ScrollFit.None;

    /**
     * Receives the tapped cell view; performSingleTap passes 1 as captionIndex, and cells built in
     * getView are given the listener current at their creation.
     */
    public interface OnSymbolCtrlClickListener
    { 
        void onOutPut(int captionIndex, View view);
    }
    
    public interface OnSymbolCtrlDoubleClickListener
    {
        void onOutPut(View view);
    }

    public interface OnFocusedCompleteListener
    {
        void onFocusedComplete(View view);
    }
    
    public SymbolGridControl(IView parent, Context context, ISkin skin)
    {
        super(context);
        this.parent = parent;
        this.context = context;
        this.skin = skin;
        this.selfObject = this;
        this.adapter = new SymbolAdapter();
        
        this.setBackgroundColor(Color.WHITE);
        
        this.initGridControl();
        this.tooltipView = new ToolTipView(context, skin);
        this.tooltip = new ToolTip(this, false);
        this.tooltip.setEnableCustomPosition(true);
        this.tooltip.setIgnoreRTL(true);
        // Column width comes from the skin's minimum cell size, asked for with no cell view.
        Size symbolCtrlTextViewMinSize  = selfObject.skin.getSymbolCtrlTextViewMinSize(null);
        this.setAdapter(adapter);
        this.setColumnWidth(symbolCtrlTextViewMinSize.getWidth());
        this.setNumColumns(skin.isPhoneUI() ? P_COLUMNS : COLUMNS);
        this.setStretchMode(GridView.NO_STRETCH);
        this.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Field initializers run before this body, so scrollListener is already set when it is
        // registered here.
        setOnScrollListener(scrollListener);
    }
    
    
    public int getColNum()
    {
        return this.getNumColumns(); 
    }
    
    /**
     * Rounds up so a partial last row counts: 20 cells in 8 columns gives ceil(2.5) = 3 rows; a
     * non-positive column count gives 0 and avoids a division by zero.
     */
    public int getRowNum()
    {
        int result = 0;
        
        int colCount = getNumColumns();
        
        if(colCount <= 0)
        {
            result = 0;
        }
        else
        {
            int totalCount = adapter.getCount();
            result = (int)Math.ceil(totalCount / (float)colCount);
        }
        
        return result;
    }
    
    public void setOnFocusedCompleteListener(OnFocusedCompleteListener listener)
    {
        mOnFocusedCompleteListener = listener;
    }
    
    /**
     * 컨트롤을 초기화 합니다.
     */
    private void initGridControl()
    {
        mDetector = new GestureDetector(context, this);
        mDetector.setOnDoubleTapListener(this);
    
        this.setDefaultValues();//기본값 설정하기
        
        this.initLayoutParams();//레이아웃 파라미터 설정하기
        
        this.setOnHoverListener(mOnHoverListener);
    }

    /**
     * 레이아웃 파라미터 설정하기
     */
    private void initLayoutParams() 
    {
        // 레이아웃 파라미터 설정
        this.setLayoutParams(new ViewGroup.LayoutParams(controlWidth, controlHeight));
    }
    
    /**
     * 기본 변수를 설정한다.
     */
    private void setDefaultValues()
    {   
        controlWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        controlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    
    /**
     * Resolves one dimension from its spec: AT_MOST caps the skin size at the limit, EXACTLY takes
     * the limit, UNSPECIFIED takes the skin size; for example AT_MOST 500 with a skin size of 640
     * gives 500.
     */
    private int getMeasureSize(int measureSpec, int defaultSize) 
    {
        int mode = MeasureSpec.getMode(measureSpec);
        int spacSize = MeasureSpec.getSize(measureSpec);

        int result = 0;
        switch (mode) 
        {
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultSize, spacSize);
                break;
            case MeasureSpec.EXACTLY:
                result = spacSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Rebuilds both specs from the resolved sizes but keeps the parent's modes, so GridView
     * measures at the skin's minimum size unless the parent forces a size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
    {
        // (1) Skin 객체를 이용해서 가로, 세로 길이를 가져온다.
        Size realSize = skin.getSymbolGridControlMinSize(this);
        int actualWidth = realSize.getWidth();
        int actualHeight = realSize.getHeight();

        // (2) 셋팅된 레이아웃 크기에 따라서 크기를 계산한다.
        int realWidth = getMeasureSize(widthMeasureSpec, actualWidth);
        int realHeight = getMeasureSize(heightMeasureSpec, actualHeight);

        
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(realWidth, 
                        MeasureSpec.getMode(widthMeasureSpec)), 
                MeasureSpec.makeMeasureSpec(realHeight,
                        MeasureSpec.getMode(heightMeasureSpec)));
    } 

    /**
     * Paints the focus mark behind the cells, before super.onDraw, only when the selection is on
     * screen; the child index is the absolute position minus the first visible one, e.g. selection
     * 37 with first visible 32 gives child 5.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        if(getFirstVisiblePosition() <=mSelectedItemIndex && mSelectedItemIndex <= getLastVisiblePosition())
        {
            int selectedItemIndex = mSelectedItemIndex - getFirstVisiblePosition();
            Rect rect = RectObjectPool.getRect();
         
            SymbolTextView item = (SymbolTextView)getChildAt(selectedItemIndex);
            if(item != null)
            {
                item.getHitRect(rect);
                skin.drawSymbolCtrlTextViewFocused(rect, item, canvas);  
            }
            // The pooled Rect goes back to the pool whether or not the child was found.
            RectObjectPool.releaseRect(rect);
        }
       
        super.onDraw(canvas);
    }
    
    /**
     * Yields the selected caption, or an empty string when the selection is NON_INDEX or out of
     * range, because getItem returns null for those positions.
     */
    @Override
    public String getSelectedItem()
    {
        String selectedItem = "";
        SymbolTextData itemData = adapter.getData(mSelectedItemIndex);
        if(itemData != null)
        {
            selectedItem = itemData.getCaption();
        }
        
        return selectedItem;
    }
    
    public int getSelectedItemIndex()
    {
        return mSelectedItemIndex;
    }
    
    /**
     * Appends the first size captions after the existing data; call clearData first to replace
     * them, and size must not exceed the array length.
     */
    public void SetData(int size, char [] captions)
    {
        adapter.addData(size, captions);
    }
    
    public void SetData(int size, String [] captions)
    {
        adapter.addData(size, captions);
    }
    
    public void clearData()
    {
        adapter.clear();
    }
    
    /**
     * Keeps cell data in insertion order and creates or recycles SymbolTextView cells; positions
     * in this list are the absolute indices used for selection.
     */
    class SymbolAdapter extends BaseAdapter
    {
        private ArrayList<SymbolTextData> adapterDatas = null;
        
        public SymbolAdapter()
        {
            adapterDatas = new ArrayList<SymbolTextData>();
        }

        /**
         * Once destroyed the list is null, so getCount reports 0 and getItem and getView return
         * null.
         */
        public void destroy()
        {
            if(adapterDatas != null)
            {
                clear();
                adapterDatas = null;
            }
        }
        
        @Override
        public int getCount()
        {
            return adapterDatas == null ? 0 : adapterDatas.size();
        }

        @Override
        public Object getItem(int position)
        {
            if(adapterDatas == null)
            {
                return null;
            }
            
            if(position < 0 || position >= adapterDatas.size())
            {
                return null;
            }
            
            return adapterDatas.get(position);
        }

        /**
         * Gives an id only for items that are List.AdapterData; any other item gives 0.
         */
        @Override
        public long getItemId(int position)
        {
            Object obj = getItem(position);
            
            if(obj instanceof List.AdapterData)
            {
                return ((List.AdapterData)obj).getId();
            }
            
            return 0;
        }

        /**
         * Returns null for a missing position; a recycled convertView keeps its listeners, size
         * and hover state, and only caption and index are rewritten.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if(adapterDatas == null)
            {
                return null;
            }
            
            SymbolTextData itemData = position < 0 || position >= adapterDatas.size() ? null : adapterDatas.get(position);
            if(itemData == null)
            {
                return null;
            }
            
            SymbolTextView item = null;
            
            // A new cell gets the focus and hover listeners and the current click listener once,
            // at creation, plus a fixed size from the skin.
            if(convertView == null)
            {
                item = new SymbolTextView(selfObject.context, selfObject.skin);
                item.setOnFocusedCompleteListener(mOnFocusedComplete);
                item.setOnHoverListener(mOnItemHoverListener);
                item.setOnOutPutListener(onOutPutListener);
                
                Size symbolCtrlTextViewMinSize  = selfObject.skin.getSymbolCtrlTextViewMinSize(item);
                item.setLayoutParams(new GridView.LayoutParams(symbolCtrlTextViewMinSize.getWidth(),symbolCtrlTextViewMinSize.getHeight()));
            }
            else
            {
                item = (SymbolTextView)convertView;
            }
            
            
            item.setCaption(itemData.getCaption());
            item.setIndex(itemData.getIndex());
            
            return item;
        }
         
        public SymbolTextData getData(int position)
        {
            return (SymbolTextData)getItem(position);
        }
        
        /**
         * Each char becomes a one-character caption; notifyDataSetChanged runs once after the loop
         * so the grid rebuilds its cells a single time.
         */
        public void addData(int size, char [] captions)
        {
            SymbolTextData itemData = null;
            
            for(int i = 0; i < size; i++)
            {
                itemData = new SymbolTextData(String.valueOf(captions[i]));
                adapterDatas.add(itemData);
            }
            
            notifyDataSetChanged();
        }
        
        public void addData(int size, String [] caption)
        {
            SymbolTextData itemData = null;
            
            for(int i = 0; i < size; i++)
            {
                // String.valueOf on a null entry yields the text "null" as the caption.
                itemData = new SymbolTextData(String.valueOf(caption[i]));
                adapterDatas.add(itemData);
            }
            
            notifyDataSetChanged();
        }
        
        /**
         * Calls destroy on each item before emptying the list, then notifies so the grid drops its
         * cells.
         */
        public void clear()
        {
            for(SymbolTextData data : adapterDatas)
            {
                data.destroy();
            }
            
            adapterDatas.clear();
            notifyDataSetChanged();
        }
        
        /**
         * Finds the first caption equal to the argument, or -1; indexOf compares by identity
         * because SymbolTextData does not override equals, so it yields that element's own
         * position.
         */
        public int findData(String caption)
        {
            for(SymbolTextData data : adapterDatas)
            {
                if(data.getCaption().equals(caption))
                {
                    return adapterDatas.indexOf(data);
                }
            }
            
            return -1;
        }
    }//SymbolAdapter
    
    /************** Listener 영역 *********************/
    /**
     * SymbolCtrlTextView 아이템에 Focus가 발상했을때 리스너
     */
    private SymbolTextView.OnItemFocusedCompleteListener mOnFocusedComplete = new SymbolTextView.OnItemFocusedCompleteListener()
    {
        @Override
        public void onFocusedComplete(View view)
        {
            if(mOnFocusedCompleteListener != null)
            {
                mOnFocusedCompleteListener.onFocusedComplete(view);
            }
        }
    };
    
    /**
     * While a target is pending with a fit direction, each layout request restarts
     * smoothScrollToPosition toward the selection; onTouchEvent sets scrollFit to None, which
     * stops these restarts.
     */
    @Override
    public void requestLayout()
    {
        super.requestLayout();
        if(activeScrollToPosition && scrollFit!= ScrollFit.None)
        {
            this.smoothScrollToPosition(mSelectedItemIndex); 
        }
    }
    
    /**
     * SymbolCtrl이 호버링 이벤트가 발생할 때 호출되는 리스너.
     */
    View.OnHoverListener mOnHoverListener = new View.OnHoverListener()
    {
        @Override
        public boolean onHover(View v, MotionEvent event)
        {
            switch(event.getAction())
            {
                case MotionEvent.ACTION_HOVER_EXIT:
                {
                    hideToolTip();
                }
                break;
            }

            return false;
        }
    };
    
    
    /**
     * SymbolCtrlTextView Item이 호버링 이벤트가 발생할 때 호출되는 리스너.
     */
    View.OnHoverListener mOnItemHoverListener = new View.OnHoverListener()
    {
        @Override
        public boolean onHover(View v, MotionEvent event)
        {
            boolean result = false;
            
            switch(event.getAction())
            {
                case MotionEvent.ACTION_HOVER_ENTER:
                {
                    SymbolTextView item = (SymbolTextView)v;
                    item.setHoverFocused(true);
                    item.invalidate();
                    showToolTip(item);
                }
                break;
                case MotionEvent.ACTION_HOVER_EXIT:
                {
                    SymbolTextView item = (SymbolTextView)v;
                    item.setHoverFocused(false);
                    item.invalidate();
                }
                break;
                default:
                    break;
            }

            return result;
        }
    };

    /**
     * 스크롤이 멈추면 예약된 위치가 보일 때까지 스크롤을 이어간다.
     */
    private OnScrollListener scrollListener = new OnScrollListener()
    {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            // When scrolling stops with a target pending: if the target is within the data but
            // still off screen, scroll again and return, keeping the target; otherwise clear all
            // three target fields.
            if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
            {
                if (reserveScrollToIndexOnSmoothScroll >= 0 && activeScrollToPosition)
                {
                    if (reserveScrollToIndexOnSmoothScroll < getCount())
                    {
                        int first = view.getFirstVisiblePosition();
                        int last = view.getLastVisiblePosition();

                        if(reserveScrollToIndexOnSmoothScroll < first || last < reserveScrollToIndexOnSmoothScroll)
                        {
                            // For a far target prepareSmoothScrollToPosition jumps with
                            // setSelection and returns false, so no smooth scroll starts from here
                            // in that case.
                            if (prepareSmoothScrollToPosition(reserveScrollToIndexOnSmoothScroll))
                            {
                                smoothScrollToPosition(reserveScrollToIndexOnSmoothScroll);
                            }
                            return;
                        }
                    }

                    activeScrollToPosition = false;
                    scrollFit = ScrollFit.None;
                    reserveScrollToIndexOnSmoothScroll = -1;
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
        }
    };
    
    
    /**
     * 캡션 출력, 클릭 됐을때 이벤트 리스너
     * @param listener
     */
    public void setOnSymbolCtrlClickListener(OnSymbolCtrlClickListener listener)
    {
        this.onOutPutListener = listener;
    }
    
    public void setOnSymbolCtrlDoubleClickListener(OnSymbolCtrlDoubleClickListener listener)
    {
        this.onOutPutDoubleClickListener = listener;
    }
    
    public OnSymbolCtrlDoubleClickListener getOnSymbolCtrlDoubleClickListener()
    {
        return this.onOutPutDoubleClickListener;
    }

    /**
     * 캡션 출력, 클릭 됐을때 이벤트 리스너
     * @param listener
     */
    public void setOnOutPutListener(OnSymbolCtrlClickListener listener)
    {
        this.onOutPutListener = listener;
    }
    
    /**
     * Returns false only for an index outside 0..count-1 other than NON_INDEX; NON_INDEX clears
     * the selection without scrolling.
     */
    public boolean setSelectedItem(int index)
    {
        if(index == NON_INDEX)
        {
            mSelectedItemIndex = NON_INDEX;
            invalidate();
            return true;
        }
        else if(index < 0 || adapter.getCount() <= index)
        {
            return false;
        }
        else
        {
            mSelectedItemIndex = index;
    
            // Selection already on screen: cancel any pending target and scroll by the clipped
            // amount, e.g. a cell whose bottom is at 540 in a grid 500 high scrolls by 40.
            if(mSelectedItemIndex>= getFirstVisiblePosition() && getLastVisiblePosition() >= mSelectedItemIndex)
            {
                scrollFit = ScrollFit.None;
                activeScrollToPosition = false;
                reserveScrollToIndexOnSmoothScroll = -1;
                View view = getChildAt(index - getFirstVisiblePosition());
                if(view != null)
                {
                    // A negative top means the cell is cut off above, so a negative distance
                    // scrolls it down into view.
                    if (view.getTop() < 0)
                    {
                        smoothScrollBy(view.getTop(), SCROLL_DURATION);
                    }
                    else if(getHeight() < view.getBottom())
                    {                
                        smoothScrollBy(view.getBottom() - getHeight(), SCROLL_DURATION);
                    }
                }
            }
            else
            {
                // Off screen: store the direction and target so the scroll listener and
                // requestLayout keep going until it is visible.
                if (getLastVisiblePosition() < mSelectedItemIndex)
                {
                    scrollFit = ScrollFit.FitBottom;
                }
                else
                {
                    scrollFit = ScrollFit.FitTop;
                }
                
                reserveScrollToIndexOnSmoothScroll = mSelectedItemIndex;
                activeScrollToPosition = true;

                if (prepareSmoothScrollToPosition(reserveScrollToIndexOnSmoothScroll))
                {
                    smoothScrollToPosition(mSelectedItemIndex);
                }
            }
            invalidate();
        }
        
        return true;
    }
    
    /**
     * Selects the first cell whose caption equals the string and returns true; the scroll that
     * selection starts may finish later.
     */
    public boolean selectItem(String string)
    {
        int findIndex = adapter.findData(string);
        
        if(findIndex != -1)
        {
            setSelectedItem(findIndex);
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * 컨트롤을 삭제한다.
     */ 
    public void destroy()
    {
        if(adapter != null)
        {
            adapter.destroy();
            adapter = null;
        }
        
        parent = null;
        context = null;
        skin = null;
        mDetector = null;
        
        onOutPutListener = null;
        onOutPutDoubleClickListener = null;
        
        mOnFocusedCompleteListener = null;
        mOnFocusedComplete = null;
        mOnHoverListener = null;
        mOnItemHoverListener = null;
    }
    
    /**
     * 터치 이벤트 처리.
     * 미리보기창 표시 여부 및 CaptionTextView의 포커스 설정.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    { 
        // Any touch cancels the pending fit direction, so requestLayout stops restarting the
        // scroll.
        scrollFit = ScrollFit.None;
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            beginTouchDownIndex =  getFirstVisiblePosition();
            cancelTouchEvent = false;
        }
        else if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            // A move that changes the first visible position counts as a scroll: hover marks and
            // preview are cleared, and the rest of the gesture returns only GridView's result.
            if(getFirstVisiblePosition() != beginTouchDownIndex)
            {
                hoverUnfocusedAll();
                hideToolTip();
                cancelTouchEvent = true;
            }
        }
            
        // GridView handles the event first so list scrolling keeps working; tap and preview
        // handling follow.
        boolean superResult = super.onTouchEvent(event);

        if(cancelTouchEvent)
        {
            return superResult;
        }
        
        int x = (int)event.getX();
        int y = (int)event.getY();
        
        if(isDoubleTab)
        {
            isDoubleTab = false;
        }
        
        // The detector runs before the press handling so onDoubleTap can set isDoubleTab for this
        // same event, which skips the switch below.
        mDetector.onTouchEvent(event);  // 더블탭을 위해서
        
        // getVisiblePosition returns a child index, not an adapter position.
        int index = getVisiblePosition(x, y);
        
        if(index != -1 && isDoubleTab == false)
        {
            SymbolTextView item = null;
            
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    item = (SymbolTextView)getChildAt(index);
                    if (item != null)
                    {
                        item.setHoverFocused(true);
                        item.invalidate();
                        showToolTip(item);
                    }
                break;
        
                case MotionEvent.ACTION_MOVE:
                    hoverUnfocusedAll();
        
                    item = (SymbolTextView)getChildAt(index);
                    if (item != null)
                    {
                        item.setHoverFocused(true);
                        item.invalidate();
                        showToolTip(item);
                    }
                break;
        
                // ACTION_UP falls through to ACTION_CANCEL, so a tap reports the cell and then
                // clears hover and preview.
                case MotionEvent.ACTION_UP:
                    performSingleTap(event);
                case MotionEvent.ACTION_CANCEL:
                    hoverUnfocusedAll();
                    hideToolTip();
                break;
            }
        }
        else
        {
            hoverUnfocusedAll();
            hideToolTip();
        }
        
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }
    
    /**
     * 툴팁 미리보기를 보여준다.
     * @param item
     */
    private void showToolTip(SymbolTextView item)
    {
        tooltipView.setCaption(item.getCaption());
        tooltipView.invalidateView();

        // The preview view is attached to the tooltip once and reused on later calls.
        if(tooltip.getContent() == null)
        {
            tooltip.setContent(tooltipView);
        }
        
        ViewParent viewParent = this.getParent();
        
        tooltip.setGravity(Gravity.TOP|Gravity.LEFT);
        tooltip.setOffsetX((int)item.getX()+item.getWidth()/2 - skin.getSymbolCtrlToolTipPreviewWidth()/2);
        // Needs the parent to be a SymbolCtrl; its vertical scroll offset is taken off the cell's
        // y.
        tooltip.setOffsetY((int)item.getY()-((SymbolCtrl)viewParent).getScrollY()-skin.getSymbolCtrlToolTipPreviewHeight()-skin.getSymbolCtrlToolTipPreviewCustomOffsetY());
        tooltip.onShow();
    }
    
    /**
     * 툴팁 미리보기를 감춘다.
     */
    private void hideToolTip()
    {
        tooltip.onHide();
    }
    
    /**
     * 싱글 터치 이벤트 처리 (값 전송)
     * @param event
     */
    private void performSingleTap(MotionEvent event)
    {   
        int index = getVisiblePosition((int)event.getX(), (int)event.getY());
        
        if(index != -1)
        {

              SymbolTextView item = (SymbolTextView)getChildAt(index);
              if(item != null)
              {
                  setSelectedItem(index + getFirstVisiblePosition());
                  if(onOutPutListener != null)
                  {   
                      this.playSoundEffect(SoundEffectConstants.CLICK);
                      parent.touchedKeyboardFocus(parent, true);
                      
                      onOutPutListener.onOutPut(1, item);
                  }
              }
        }
    }
    
    /**
     * 전체 Caption Text View를 Hover포커스를 해제한다.
     */
    private void hoverUnfocusedAll()
    {
        int count = getChildCount();
        SymbolTextView item = null;
        
        for(int i = 0; i < count; i++)
        {
            item = (SymbolTextView)getChildAt(i);
            if(item != null)
            {
                if(item.isHoverFocused())
                {
                    item.setHoverFocused(false);
                    item.invalidate();
                }
            }
        }
    }

    /**
     * The remaining gesture callbacks return false or do nothing; only onDoubleTap acts.
     */
    @Override
    public boolean onDown(MotionEvent e)
    {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {   
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {   
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }
    
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {   
        return false;
    }

    /**
     * Selects the cell under the tap and, if a double-click listener is set, reports it and sets
     * isDoubleTab; returns false in every case.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        boolean superEvent = false;
        
        int x = (int)e.getX();
        int y = (int)e.getY();
        
        int index = getVisiblePosition(x, y);
        
        if(index != -1)
        {
            
            SymbolTextView item = (SymbolTextView)getChildAt(index);
            if(item != null)
            {
                setSelectedItem(index + getFirstVisiblePosition());
                if(onOutPutDoubleClickListener != null)
                {   
                    this.playSoundEffect(SoundEffectConstants.CLICK);
                    parent.touchedKeyboardFocus(parent, true);
                    
                    onOutPutDoubleClickListener.onOutPut(item);
                    isDoubleTab = true;
                }
            }
        }
        
        return superEvent;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e)
    {
        return false;
    }
    
    /**
     * Finds the column by x from the first row's children, then steps down that column by the
     * column count testing each child's full rect; e.g. with 8 columns and x in the third cell it
     * tests children 2, 10, 18 and so on.
     */
    private int getVisiblePosition(int x, int y)
    {
        Rect rect = new Rect();
        int fontIndex = -1;
        
        int count = getNumColumns();
        
        // 첫 번째 행만 검사
        for (int i = 0; i < count; i++)
        {
            SymbolTextView fontView = (SymbolTextView)getChildAt(i);
            if(fontView != null)
            {
                fontView.getHitRect(rect);
                if (rect.left <= x && x < rect.right)
                {
                    fontIndex = i;
                    break;
                }
            }
        }

        if (fontIndex != -1)
        {
            // View 영역 검사
            int last = getLastVisiblePosition();

            for (int index = fontIndex; index <= last; index += count)
            {
                SymbolTextView fontView = (SymbolTextView)getChildAt(index);
                if(fontView != null)
                {
                    fontView.getHitRect(rect);
                    if (rect.contains(x, y))
                    {
                        fontIndex = index;
                        return fontIndex;
                    }
                }
            }
        }
        
        return -1;
    }
    
    /**
     * A target more than ten rows (10 × columns positions) from the visible range counts as far:
     * it jumps with setSelection to ten rows before or after it and returns false; otherwise true.
     * E.g. 16 columns, target 400, last visible 200: 200 < 240, so it jumps to 240.
     */
    private boolean prepareSmoothScrollToPosition(int position)
    { 
        int topPosition = position - getColNum()*10;
        int bottomPosition = position + getColNum()*10;
        
        if( getLastVisiblePosition() < topPosition || 
            bottomPosition < getFirstVisiblePosition())
        {
            if(getLastVisiblePosition() < position)
            {
                setSelection(topPosition);
            }
            else
            {
                setSelection(bottomPosition);
            }
            return false;
        }
        else
        {
            return true;
        }
    }
    
    /**
     * 심볼 아이템 데이터
     */
    class SymbolTextData
    {
        private String caption = null;
        private int index = 0;

        public SymbolTextData(String caption)
        {
            this.caption = caption;
        }

        public String getCaption()
        {
            return this.caption;
        }

        public int getIndex()
        {
            return this.index;
        }

        public void destroy()
        {
        }
    }//SymbolTextData
    
    
    /**
     * Preview cell placed inside the tooltip, at least the skin's preview size; onDraw draws only
     * through the skin and does not call SymbolTextView's drawing.
     */
    class ToolTipView extends SymbolTextView
    {
        public ToolTipView(Context context, ISkin skin)
        {
            super(context, skin);
            setContainerType(Attribute.ContainerType.SymbolGridToolTip);
            setGravity(Gravity.CENTER);
            setMinimumWidth(skin.getSymbolCtrlToolTipPreviewWidth());
            setMinimumHeight(skin.getSymbolCtrlToolTipPreviewHeight());
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            SymbolGridControl.this.skin.drawSymbolCtrlToolTipPreview(this, canvas);
        }
        
        
    }//ToolTipView
}
