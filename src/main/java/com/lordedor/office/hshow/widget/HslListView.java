/*
 * A scrolling adapter view that lays out page-thumbnail items end to end in a single column or
 * row, with the horizontal row mirrored under a right-to-left layout. The scroll position is one
 * integer, scrollOffset. Each source of movement changes scrollOffset and then calls
 * layoutChildren: finger scrolls, flings driven by a Scroller, stylus hover, timed auto-scroll
 * messages and scrollToPosition. layoutChildren clamps the offset, recycles children that left the
 * viewport into a queue, fills the gaps from the adapter, and positions what remains. Touch input
 * goes through dispatchTouchEvent, which posts a delayed handler message that starts a long-press
 * drag of a thumbnail; while dragging, moves go to the adapter instead of the gesture detector.
 * Most paths cast the adapter to HslListViewAdapter.
 */
package com.lordedor.office.hshow.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.PointerIconHelper;
import com.lordedor.office.hshow.utils.LayoutCompat;

import java.util.LinkedList;
import java.util.Queue;

public class HslListView extends AdapterView<ListAdapter> {
	
    /**
     * Adapter position just before the first attached child. With -1, child 0 is item 0, so
     * getFirstVisiblePosition returns firstIndex + 1.
     */
    private int firstIndex = -1;
    /**
     * One past the adapter position of the last attached child, so the attached children cover
     * firstIndex + 1 through endIndex - 1.
     */
    private int endIndex = 0;
    /**
     * Bounds saved by the last layout pass that was not a data change. The pair (-1, 0) means
     * nothing is saved, and getPrv*VisiblePosition then fall back to the current bounds.
     */
    private int prevFirstIndex = -1;
    private int prevEndIndex = 0;
    /**
     * Requested scroll distance in pixels along the scroll axis. It grows toward the end in normal
     * layout and goes negative in reversed layout. Layout clamps it to the valid range.
     */
    protected int scrollOffset;
    /**
     * Offset applied by the previous layout pass. Its difference from scrollOffset is how far the
     * children move in the next pass.
     */
    protected int lastScrollOffset;
    /**
     * Content length minus viewport length, recomputed by getMaxVal when data changes. Until then
     * it is Integer.MAX_VALUE, so clamping at the end has no effect.
     */
    private int maxScroll = Integer.MAX_VALUE;
    /**
     * Scroll-axis coordinate of the first attached child's leading edge. Recycling a leading child
     * adds that child's size; prepending one subtracts it. This keeps the remaining children in
     * place.
     */
    private int layoutOffset = 0;
    private GestureDetector gestureDetector;
    protected Scroller scroller;
    /**
     * Views removed by recycling, handed back to adapter.getView as convertView. poll returns null
     * when the queue is empty, so the adapter then inflates a new view.
     */
    private Queue<View> recycledViews = new LinkedList<View>();
    protected ListAdapter adapter;
    /**
     * Set by the data observer. It makes the next layout pass drop all children and recompute
     * maxScroll, and that pass clears it when it completes.
     */
    private boolean dataChanged = false;
    /**
     * True while a thumbnail drag is active. dispatchTouchEvent then sends moves to
     * adapter.onDragTouch and bypasses the gesture detector.
     */
    public boolean dragMode = false;
    public boolean touchEnabled = true;
    private boolean vertical = true;
    /**
     * Set when a second pointer goes down outside multi-select. It makes the next ACTION_UP return
     * true early, so that up reaches neither the children nor the gesture detector.
     */
    boolean pointerDownHandled = false;
    /**
     * True when the active drag started with more than one page selected. It disables the
     * second-pointer selection handling in dispatchTouchEvent.
     */
    boolean multiSelect = false;
    /**
     * Cached scroll-axis sizes of a normal item and of a hidden-page item. -1 means not yet
     * measured. getMaxVal fills them and scrollToPosition sums them.
     */
    private int itemSize = -1;
    private int groupItemSize = -1;
    
    /**
     * Position of the last ACTION_DOWN in view coordinates. It is the reference point for slop
     * checks and for the drag start.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * Screen coordinates of the last ACTION_DOWN. Subtracting the view coordinates gives the
     * view-to-screen offset that places the floating drag image.
     */
    private float rawDownX = 0;
    private float rawDownY = 0;
    
    private Handler handler;
    /**
     * Scaled platform touch slop. A move below it still counts as a tap, and a move at or beyond
     * it cancels the pending drag check.
     */
    private int touchSlop = 0;
    /**
     * Button state captured at ACTION_DOWN or ACTION_POINTER_DOWN. On ACTION_UP it decides whether
     * a context menu opens and whether it is multi-select.
     */
    private int buttonState = 0;

    /**
     * Stylus hover state. hoverMode is 0 when the pointer is away from the edges, or 1 to 4 for
     * the left, right, top or bottom scroll band. The pointer icon changes only when this region
     * changes.
     */
    private boolean hovering = false;
    private int hoverMode = 0;

    /**
     * Relays adapter changes into layout. Only the list whose axis matches the screen orientation
     * consumes the change; the other one clears the flag.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public final void onChanged() {
            // Locked on the view, matching the other synchronized writers of the shared scroll
            // state.
            synchronized (HslListView.this) {
                dataChanged = true;
            }

            boolean backGroundOrientationCheck1 = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    && vertical;
            boolean backGroundOrientationCheck2 = !(getContext().getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    && !vertical;
            
            // Only the list that matches the current orientation is relaid out
            if (!(backGroundOrientationCheck1 || backGroundOrientationCheck2)) {
                // Clearing the flag here keeps the list that does not match the orientation from
                // discarding its children on its next layout pass.
                dataChanged = false;
            } else {
                // When the list was scrolled to the start, the cached item sizes and the saved
                // bounds are cleared. getMaxVal then measures again, and getPrv*VisiblePosition
                // fall back to the current bounds.
                if (lastScrollOffset == 0) {
                    itemSize = -1;
                    groupItemSize = -1;
                    prevFirstIndex = -1;
                    prevEndIndex = 0;
                }
                if (dragMode) {
                    layoutChildren();
                } else {
                    // mUpdateLock stays true for the whole relayout. It is released below, just
                    // before refreshVisibleItems redraws the visible items once.
                    HslListViewAdapter adapter = (HslListViewAdapter) getAdapter();
                    adapter.mUpdateLock = true;
                    layoutChildren();
                    // A completed layout pass clears dataChanged. So this branch runs only when
                    // layoutChildren returned early, for an empty adapter or a zero-size view.
                    if (dataChanged) {
                        recycleViews(-lastScrollOffset);
                    }
                    // The comparison is inclusive. The current page is brought into view when it
                    // sits on or beyond either edge of the previously visible range, not only when
                    // it is outside it.
                    int cur_page = adapter.mPageThumbView.getCurrentPage();
                    if (cur_page <= getPrvFirstVisiblePosition()
                            || cur_page >= getPrvLastVisiblePosition())
                        scrollToPosition(cur_page);
                    // scrollToPosition and the earlier layout leave lastScrollOffset equal to the
                    // applied offset. Zeroing scrollOffset and adding lastScrollOffset back gives
                    // one more pass with a zero delta. For example, if the applied offset is 300,
                    // scrollOffset becomes 0 and then 300 again.
                    scrollOffset = 0;
                    setSelectionFromFirst(lastScrollOffset);
                    adapter.mUpdateLock = false;
                    adapter.refreshVisibleItems();
                }
            }
        }

        @Override
        public final void onInvalidated() {
            // An invalidated data set discards all state and children and lays out again from the
            // start.
            rebuild();
        }
    };
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public final boolean onDown(MotionEvent e) {
            // A new touch stops timed auto-scroll and any running fling. flush=true only removes
            // queued messages. Returning true keeps the detector tracking the gesture.
            scheduleMessage(MSG_SCROLL_UP, true);
            scheduleMessage(MSG_SCROLL_DOWN, true);
            return stopScrolling();
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            return fling(velocityX, velocityY);
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            // Zero-distance scroll callbacks are consumed without moving or relaying out.
            if (distanceX == 0 && distanceY == 0) {
                return true;
            }

            HslListViewAdapter adapter = (HslListViewAdapter) getAdapter();
            synchronized (HslListView.this) {
                // GestureDetector reports distance as the previous position minus the current one.
                // So moving a finger up or left gives a positive distance and scrolls toward the
                // end.
                scrollOffset += vertical ? (int) distanceY : (int) distanceX;
            }

            // In reversed layout the valid range is [-maxScroll, 0]. When the offset passes either
            // end, the adapter's pull-edge method receives a value built from the overshoot, and
            // the opposite edge effect is released before redrawing.
            if (isReversed()) {
                if (scrollOffset < -maxScroll) {
                    adapter.onPullBeginEdge(maxScroll - scrollOffset);
                    if (!adapter.mPageThumbView.isFinishedEndEdgeEffect()) {
                        adapter.mPageThumbView.onReleaseEndEdgeEffect();
                    }
                    adapter.mPageThumbView.invalidate();
                }
                if (scrollOffset >= 0) {
                    adapter.onPullEndEdge(-scrollOffset);
                    if (!adapter.mPageThumbView.isFinishedBeginEdgeEffect()) {
                        adapter.mPageThumbView.onReleaseBeginEdgeEffect();
                    }
                    adapter.mPageThumbView.invalidate();
                }
            } else {
                // Normal range is [0, maxScroll]. For example, with maxScroll 500, an offset of
                // -20 calls onPullBeginEdge(20), and an offset of 520 calls onPullEndEdge(-20).
                if (scrollOffset < 0) {
                    adapter.onPullBeginEdge(-scrollOffset);
                    if (!adapter.mPageThumbView.isFinishedEndEdgeEffect()) {
                        adapter.mPageThumbView.onReleaseEndEdgeEffect();
                    }
                    adapter.mPageThumbView.invalidate();
                }
                if (scrollOffset > maxScroll) {
                    adapter.onPullEndEdge(maxScroll - scrollOffset);
                    if (!adapter.mPageThumbView.isFinishedBeginEdgeEffect()) {
                        adapter.mPageThumbView.onReleaseBeginEdgeEffect();
                    }
                    adapter.mPageThumbView.invalidate();
                }
            }
            // Any scroll drops the touched thumbnail index and closes the thumbnail context menu.
            adapter.mThumbnailTouchIndex = -1;
            adapter.mPageThumbView.onClearThumnailContextMenu();

            // layoutChildren clamps the offset afterward. The overshoot only drives the edge
            // effects and never moves items past either end.
            layoutChildren();
            awakenScrollBars();
            return true;
        }
    };

    /**
     * Runs on the handler created in the constructor. It serves the repeating auto-scroll steps,
     * the long-press drag start, deferred page changes and page-number updates, and stylus hover
     * scrolling.
     */
    final class MessageCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCROLL_UP:
                    // Each auto-scroll step moves 8 px and reposts itself after 30 ms. This gives
                    // about 266 px per second until scheduleMessage(..., true) removes the
                    // message.
                    setSelectionFromFirst(-8);
                    handler.sendEmptyMessageDelayed(MSG_SCROLL_UP, 30);
                    return true;
                case MSG_SCROLL_DOWN:
                    setSelectionFromFirst(8);
                    handler.sendEmptyMessageDelayed(MSG_SCROLL_DOWN, 30);
                    return true;

                // MSG_DRAG_CHECK is posted 1000 ms after ACTION_DOWN and removed by a move past
                // slop, an up or a cancel. It therefore fires only on a still long press, and it
                // does nothing while a fling is running.
                case MSG_DRAG_CHECK: {
                    if (!scroller.isFinished()) {
                        return false;
                    }
                    HslListViewAdapter listViewAdapter = (HslListViewAdapter) getAdapter();
                    int selectedPos = listViewAdapter.mThumbnailTouchIndex;
                    int mode = listViewAdapter.mPageThumbView.getFreeDrawMode();
                    // No drag starts in free-draw mode, with one page or none, when no thumbnail
                    // was touched, or in read-only mode.
                    if (mode != 0
                            || listViewAdapter.getCount() <= 1 || selectedPos == -1
                            || listViewAdapter.mPageThumbView.isReadOnlyMode()) {
                        return false;
                    }
                    boolean started = false;
                    dragMode = true;
                    multiSelect = listViewAdapter.mPageThumbView.getSelectPageCount() > 1;
                    // These locals shadow the fields with the touch-down point truncated to int
                    // pixels.
                    int downX = (int) HslListView.this.downX;
                    int downY = (int) HslListView.this.downY;
                    // A drag starts only when a drag or drop listener exists and the touched
                    // position has a page bitmap. Otherwise started stays false and the message
                    // returns false.
                    if ((listViewAdapter.mDragListener != null || listViewAdapter.mDropListener != null)) {
                        int pos = listViewAdapter.pointToPosition(downX, downY);
                        if (pos != INVALID_POSITION) {
                            Bitmap bitmap = listViewAdapter.getPageBitmap(pos);
                            if (bitmap != null) {
                                started = true;
                                listViewAdapter.mStartDrag = true;
                                View item = listViewAdapter.getItemView(pos);
                                View dragView = listViewAdapter.getThumbViewFromTag(item);
                                if (dragView == null) {
                                    dragView = item;
                                }
                                // For a multi-page drag, every other selected item in the boundary
                                // range slides toward the touched one over 250 ms. The distance
                                // sign flips in RTL. For example, with touched position 5 and
                                // selected item 3, the distance is 2 in LTR and -2 in RTL.
                                if (listViewAdapter.isListDragging()) {
                                    if (!listViewAdapter.isRtlLayout()) {
                                        for (int scope1 = listViewAdapter.getBoundaryPosition(true); scope1 <= listViewAdapter
                                                .getBoundaryPosition(false); scope1++) {
                                            if (listViewAdapter.isItemSelected(scope1)) {
                                                int distance = pos - scope1;
                                                if (distance != 0) {
                                                    listViewAdapter.animateSlide(
                                                            listViewAdapter.getItemView(scope1),
                                                            0, distance, 250, false);
                                                    listViewAdapter.markItemAnimating(scope1,
                                                            true);
                                                }
                                            }
                                        }
                                    } else {
                                        for (int scope = listViewAdapter.getBoundaryPosition(true); scope <= listViewAdapter
                                                .getBoundaryPosition(false); scope++) {
                                            if (listViewAdapter.isItemSelected(scope)) {
                                                int distance = scope - pos;
                                                if (distance != 0) {
                                                    listViewAdapter.animateSlide(
                                                            listViewAdapter.getItemView(scope),
                                                            0, distance, 250, false);
                                                    listViewAdapter.markItemAnimating(scope,
                                                            true);
                                                }
                                            }
                                        }
                                    }
                                }

                                listViewAdapter.mFirstDragPos = pos;
                                listViewAdapter.markItemAnimating(pos, true);
                                listViewAdapter.mTempRect.set(dragView.getLeft(),
                                        dragView.getTop(),
                                        dragView.getRight(), dragView.getBottom());
                                // The main axis is Y in landscape and X otherwise. mDragPoint is
                                // where the finger sits inside the thumbnail along that axis.
                                // mCoordOffset is raw minus view coordinate; for example, rawDownY
                                // 400 and downY 150 give 250.
                                if (listViewAdapter.isLandscape()) {
                                    listViewAdapter.mDragPoint = downY
                                            - item.getTop()
                                            - dragView.getTop();
                                    listViewAdapter.mCoordOffset = (int) rawDownY
                                            - downY;
                                    
                                    listViewAdapter.mDragPointX = downX
                                            - item.getLeft()
                                            - dragView.getLeft();
                                    listViewAdapter.mCoordOffsetX = (int) rawDownX
                                            - downX;
                                } else {
                                    listViewAdapter.mDragPoint = downX
                                            - item.getLeft()
                                            - dragView.getLeft();
                                    listViewAdapter.mCoordOffset = (int) rawDownX
                                            - downX;
                                    
                                    listViewAdapter.mDragPointY = downY
                                            - item.getTop()
                                            - dragView.getTop();
                                    listViewAdapter.mCoordOffsetY = (int) rawDownY
                                            - downY;
                                }

                                // Removes any earlier floating image before a new one is added to
                                // the window manager.
                                listViewAdapter.clearDragView();

                                // TOP | LEFT gravity makes the x and y below absolute window
                                // coordinates.
                                listViewAdapter.mWindowParams = new WindowManager.LayoutParams();
                                listViewAdapter.mWindowParams.gravity = Gravity.TOP
                                        | Gravity.LEFT;
                                Rect listViewRect = new Rect(0, 0, 0, 0);
                                View itemView = listViewAdapter.getItemView(pos);
                                if (itemView != null) {
                                    listViewRect.set(itemView.getLeft(),
                                            itemView.getTop(),
                                            itemView.getRight(),
                                            itemView.getBottom());

                                }
                                View child = listViewAdapter.getThumbViewFromTag(listViewAdapter
                                        .getItemView(pos));
                                if (child == null) {
                                    child = item;
                                }
                                // The thumbnail's rectangle is relative to its item, so it is
                                // offset by the item's position into list coordinates.
                                Rect childRect = new Rect(child.getLeft(), child.getTop(),
                                        child.getRight(), child.getBottom());
                                childRect.offset(listViewRect.left, listViewRect.top);
                                if (listViewAdapter.isLandscape()) {
                                    listViewAdapter.mWindowParams.x = childRect.left
                                            + listViewAdapter.mCoordOffsetX;
                                    listViewAdapter.mWindowParams.y = childRect.top
                                            + listViewAdapter.mCoordOffset;
                                } else {
                                    // In portrait, the vertical position comes from the thumbnail
                                    // panel's location in the window rather than from the
                                    // raw-touch offset.
                                    int[] pos1 = {0, 0};
                                    listViewAdapter.mPageThumbView.getLocationInWindow(pos1);
                                    listViewAdapter.mWindowParams.x = childRect.left
                                            + listViewAdapter.mCoordOffset;
                                    listViewAdapter.mWindowParams.y = pos1[1] + childRect.top;
                                }
                                listViewAdapter.mWindowParams.height = childRect.height();
                                listViewAdapter.mWindowParams.width = childRect.width();
                                // Not focusable and not touchable, so all touches keep reaching
                                // this list while the image floats above it.
                                listViewAdapter.mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                                listViewAdapter.mWindowParams.format = PixelFormat.TRANSLUCENT;
                                listViewAdapter.mWindowParams.windowAnimations = 0;

                                // The drag image is the page bitmap on a half-transparent black
                                // background. The 1 px padding lets that background show as a
                                // border.
                                ImageView v = new ImageView(listViewAdapter.mContext);
                                int backGroundColor = Color.argb(128, 0, 0, 0);
                                v.setBackgroundColor(backGroundColor);
                                v.setPadding(1, 1, 1, 1);
                                v.setImageBitmap(bitmap);
                                listViewAdapter.mWindowManager = (WindowManager) listViewAdapter.mContext
                                        .getSystemService(Context.WINDOW_SERVICE);
                                listViewAdapter.mWindowManager.addView(v,
                                        listViewAdapter.mWindowParams);
                                listViewAdapter.mDragView = v;

                                listViewAdapter.mDragPos = pos;
                                // Length of the list along its scroll axis: the vertical list's
                                // height in landscape, the horizontal list's width otherwise.
                                int tempInt = listViewAdapter.isLandscape() ? listViewAdapter.mPageThumbView
                                        .getVListView().getHeight() : listViewAdapter.mPageThumbView
                                        .getHListView().getWidth();

                                listViewAdapter.mListViewSize = tempInt;
                                int touchSlop = listViewAdapter.mTouchSlop;
                                // The first bound is the smaller of touch minus slop and one fifth
                                // of the length; the second is the larger of touch plus slop and
                                // four fifths. For example, with length 1000, touch 100 and slop
                                // 16, the bounds are min(84, 200) = 84 and max(116, 800) = 800.
                                if (listViewAdapter.isLandscape()) {
                                    listViewAdapter.mFirstBound = Math.min(downY - touchSlop,
                                            tempInt / 5);
                                    listViewAdapter.mSecondBound = Math.max(downY + touchSlop,
                                            tempInt * 4 / 5);
                                } else {
                                    listViewAdapter.mFirstBound = Math.min(downX - touchSlop,
                                            tempInt / 5);
                                    listViewAdapter.mSecondBound = Math.max(downX + touchSlop,
                                            tempInt * 4 / 5);
                                }
                                listViewAdapter.refreshVisibleItems();
                            }
                        }
                    }

                    if (!started) {
                        return false;
                    }
                    // For a single-page drag, the touched page is selected if it is not already
                    // the current page.
                    if (multiSelect != true) {
                        int currentPage = listViewAdapter.mPageThumbView.getCurrentPage();
                        if (currentPage != selectedPos) {
                            listViewAdapter.selectPage(
                                    listViewAdapter.mThumbnailTouchIndex, true);
                        }
                    }
                    return true;
                }

                case MSG_DELAY_CHANGE_PAGE:
                    HslListViewAdapter listViewAdapter = (HslListViewAdapter) getAdapter();
                    // arg1 is the page, and a non-zero arg2 becomes the boolean argument.
                    listViewAdapter.mPageThumbView.changePage(msg.arg1, msg.arg2 != 0);
                    return true;

                case MSG_UPDATE_PAGENUMBER: {
                    ((HslListViewAdapter) getAdapter())
                            .updatePageNumber((View) msg.obj, msg.arg1);
                    return true;
                }
                case MSG_HOVERING_SCROLL: {
                    // A hover scroll replays a scroll through the gesture listener, with arg1 and
                    // arg2 as distances. It follows the same overscroll and layout path as a
                    // finger scroll.
                    MotionEvent event = (MotionEvent) msg.obj;
                    gestureListener.onScroll(event, event, msg.arg1, msg.arg2);
                    return true;
                }
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Message codes shared by MessageCallback and scheduleMessage. scheduleMessage assigns each
     * code its delay.
     */
    private static final int MSG_SCROLL_UP = 1;
    private static final int MSG_SCROLL_DOWN = 2;
    private static final int MSG_DRAG_CHECK = 3;
    private static final int MSG_DELAY_CHANGE_PAGE = 4;
    private static final int MSG_UPDATE_PAGENUMBER = 5;
    private static final int MSG_HOVERING_SCROLL = 6;

    
    /**
     * The scroll axis is fixed at construction. The Handler binds to the Looper of the
     * constructing thread, so the messages above run on that thread.
     */
    public HslListView(final Context context, final boolean vertical) {
        super(context, null, android.R.attr.scrollViewStyle);
        this.vertical = vertical;
        reset();

        scroller = new Scroller(getContext(), new AccelerateInterpolator(1.0f));
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        handler = new Handler(new MessageCallback());

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop(); 

        // Only the scrollbar on the scroll axis is enabled. The compute*Scroll methods below feed
        // it from scrollOffset.
        if (vertical) {
            setHorizontalScrollBarEnabled(false);
            setVerticalScrollBarEnabled(true);
        } else {
            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(true);
        }
    }

    /**
     * Only stylus hover is handled. The pointer is converted to parent coordinates by adding
     * getLeft and getTop, then compared with this view's bounds inset by 15 px. The method returns
     * false, so hover events are never consumed.
     */
    @Override
    public boolean onHoverEvent(MotionEvent evnet) {
        int action = evnet.getAction();
        int toolType = evnet.getToolType(getPointerIndex(evnet));
        if (toolType != MotionEvent.TOOL_TYPE_STYLUS) {
            return false;
        }

        // Each hover-scroll message moves the offset by 10 dp.
        int vibrate = AndroidUtils.dpToPx(getContext(), 10);
        float x = getLeft() + evnet.getX();
        float y = getTop() + evnet.getY();
        switch (action) {
            case MotionEvent.ACTION_HOVER_ENTER:
                hovering = true;
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                // Views 30 px or smaller in either dimension never hover-scroll, because a 15 px
                // band on each side would cover them.
                if (getHeight() > 30 && getWidth() > 30 && hovering) {
                    int mode = 0;
                    int scrollx = 0;
                    int scrolly = 0;
                    boolean doScroll = false;
                    int leftScrollBorder = getLeft();
                    int topScrollBorder = getTop();
                    int rightScrollBorder = getRight();
                    int bottomScrollBorder = getBottom();
                    // For a horizontal list at left 0 with width 400, x below 15 selects mode 1
                    // and scrolls back, and x above 385 selects mode 2 and scrolls forward.
                    // Vertical lists use the top and bottom bands instead.
                    if (!vertical) {
                        leftScrollBorder += 15;
                        if (x < leftScrollBorder) {
                            mode = 1;
                            scrollx = -vibrate;
                            doScroll = true;
                        }

                        rightScrollBorder -= 15;
                        if (x > rightScrollBorder) {
                            mode = 2;
                            scrollx = vibrate;
                            doScroll = true;
                        }
                    } else {
                        topScrollBorder += 15;
                        if (y < topScrollBorder) {
                            mode = 3;
                            scrolly = -vibrate;
                            doScroll = true;
                        }

                        bottomScrollBorder -= 15;
                        if (y > bottomScrollBorder) {
                            mode = 4;
                            scrolly = vibrate;
                            doScroll = true;
                        }
                    }

                    // The pointer icon is set only when the region changes. Region 0 restores the
                    // default stylus icon.
                    if (mode != hoverMode) {
                        if (mode == 1) {
                            PointerIconHelper.setPointerIconByName(2,
                                    "HOVERING_SCROLLICON_POINTER_07");
                        } else if (mode == 2) {
                            PointerIconHelper.setPointerIconByName(2,
                                    "HOVERING_SCROLLICON_POINTER_03");
                        } else if (mode == 3) {
                            PointerIconHelper.setPointerIconByName(2,
                                    "HOVERING_SCROLLICON_POINTER_01");
                        } else if (mode == 4) {
                            PointerIconHelper.setPointerIconByName(2,
                                    "HOVERING_SCROLLICON_POINTER_05");
                        } else {
                            PointerIconHelper.setPointerIconByName(2,
                                    "HOVERING_SPENICON_DEFAULT");
                        }
                    }
                    hoverMode = mode;
                    // With a delay of 0, every hover move inside a band queues one scroll step.
                    // Leaving the bands removes any queued step.
                    if (!doScroll) {
                        handler.removeMessages(MSG_HOVERING_SCROLL);
                    } else {
                        long delayTime = 0l;
                        Message msg = handler.obtainMessage(MSG_HOVERING_SCROLL, scrollx, scrolly,
                                evnet);
                        handler.sendMessageDelayed(msg, delayTime);
                    }
                }
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
            case MotionEvent.ACTION_CANCEL:
                // Leaving or cancelling the hover resets the icon and region and stops queued
                // hover scrolling.
                hoverMode = 0;
                PointerIconHelper.setPointerIconByName(2,
                        "HOVERING_SPENICON_DEFAULT");
                handler.removeMessages(MSG_HOVERING_SCROLL);
                hovering = false;
                break;
        }
        return false;
    }

    
    /**
     * Returns the scroll bounds and offsets to the start. It leaves the cached item sizes and the
     * saved previous bounds untouched.
     */
    private synchronized void reset() {
        firstIndex = -1;
        endIndex = 0;
        layoutOffset = 0;
        lastScrollOffset = 0;
        scrollOffset = 0;
        maxScroll = Integer.MAX_VALUE;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * The old adapter's observer is removed before the new adapter is registered. The new adapter
     * must be non-null, since registerDataSetObserver is called on it directly.
     */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataObserver);
        rebuild();
    }

    @Override
    public int getFirstVisiblePosition() {
        return firstIndex + 1;
    }

    @Override
    public int getLastVisiblePosition() {
        return endIndex - 1;
    }

    /**
     * Previous-pass first position, falling back to the current one while no snapshot is saved.
     */
    private int getPrvFirstVisiblePosition() {
        if (prevFirstIndex == -1 && prevEndIndex == 0)
            return getFirstVisiblePosition();
        return prevFirstIndex + 1;
    }

    private int getPrvLastVisiblePosition() {
        if (prevFirstIndex == -1 && prevEndIndex == 0)
            return getLastVisiblePosition();
        return prevEndIndex - 1;
    }

    /**
     * Full rebuild: reset the offsets, drop every child without requesting a layout, and fill
     * again from position 0.
     */
    private synchronized void rebuild() {
        reset();
        removeAllViewsInLayout();
        layoutChildren();
    }

    /**
     * Only a horizontal list mirrors under RTL. A vertical list stays top to bottom.
     */
    private boolean isReversed() {
        return LayoutCompat.isRtl(getResources()) && !vertical;
    }

    /**
     * Builds the offset by summing the cached sizes of all items before the target. A target at or
     * past the last visible position is first moved back by the visible span. For example, with
     * positions 0 to 4 visible and target 10, the span is 4, so the sum covers items 0 through 6:
     * 700 px at 100 px each.
     */
    public final void scrollToPosition(int position) {
        if (position < 0) {
            return;
        }

        HslListViewAdapter adapter = (HslListViewAdapter) getAdapter();
        if (adapter == null) {
            return;
        }
        int firstVisiblePosition = getFirstVisiblePosition();
        int lastVisiblePosition = getLastVisiblePosition();
        boolean bottomAlign = false;
        if (position >= lastVisiblePosition) {
            bottomAlign = true;
        }
        final int top = 0;
        scrollOffset = top;
        if (bottomAlign) {
            int maxPage = lastVisiblePosition - firstVisiblePosition;

            if (maxPage > 0) {
                position = position - maxPage + 1;
                if (position < 0) {
                    position = 0;
                }
            }
        }
        for (int i = 0; i < position; i++) {
            scrollOffset += adapter.isPageHidden(i) ? groupItemSize : itemSize;
        }

        // Reversed layout uses negative offsets, so the same distance is negated.
        if (isReversed()) {
            scrollOffset = scrollOffset * -1;
        }
        layoutChildren();
    }

    /**
     * true selects the first visible position and false the last.
     */
    public final int getEdgeVisiblePosition(boolean PosType) {
        return PosType ? getFirstVisiblePosition() : getLastVisiblePosition();
    }

    /**
     * A view without layout params is not attached. Attached views are measured at most the list's
     * size on each axis, and the following fill loops read that measured size.
     */
    private void attachView(final View view, final int index) {
        LayoutParams params = view.getLayoutParams();
        if (params == null)
            return;

        addViewInLayout(view, index, params, true);
        view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    /**
     * Always measures a fresh view for item 0, and for any later item whose kind has no cached
     * size; every other item adds the cached size. The total minus the viewport, floored at 0, is
     * the scroll limit. For example, 10 items of 100 px in a 400 px viewport give 600.
     */
    private int getMaxVal() {
        HslListViewAdapter adapter = (HslListViewAdapter) getAdapter();
        int totalSize = 0;
        int visibleSize = vertical ? getHeight() : getWidth();

        for (int i = 0; i < adapter.getCount(); i++) {
            if (i == 0 || ((adapter.isPageHidden(i) && groupItemSize == -1) || (adapter
                    .isPageHidden(i) == false && itemSize == -1))) {
                View child = adapter.getView(i, null, this);
                if (child != null) {
                    // makeMeasureSpec(0, 0) is UNSPECIFIED, so each item reports its natural size.
                    child.measure(MeasureSpec.makeMeasureSpec(0, 0),
                            MeasureSpec.makeMeasureSpec(0, 0));
                    if (adapter.isPageHidden(i)) {
                        groupItemSize = vertical ? child.getMeasuredHeight() : child
                                .getMeasuredWidth();
                        totalSize += groupItemSize;
                        // A hidden item directly after a normal one clears groupItemSize again, so
                        // the next hidden item in that run is measured too.
                        if (i > 0 && !adapter.isPageHidden(i - 1))
                            groupItemSize = -1;
                    } else {
                        itemSize = vertical ? child.getMeasuredHeight() : child
                                .getMeasuredWidth();
                        totalSize += itemSize;
                        groupItemSize = -1;
                    }
                }
            } else {
                totalSize += adapter.isPageHidden(i) ? groupItemSize : itemSize;
            }
        }
        totalSize -= visibleSize;
        return totalSize < 0 ? 0 : totalSize;
    }

    /**
     * Right-to-left version of layoutChildren for the horizontal list. The offset lives in
     * [-maxScroll, 0] and children are placed from the right edge leftward.
     */
    private void layoutReversed() {
        int visibleSize = vertical ? getHeight() : getWidth();
        if (adapter == null || adapter.getCount() == 0 || visibleSize == 0) {
            return;
        }

        // On a data change, all children are dropped and the previous offset is restored.
        // maxScroll is then recomputed before clamping.
        if (dataChanged) {
            int oldScrollOffset = lastScrollOffset;
            reset();
            removeAllViewsInLayout();
            scrollOffset = oldScrollOffset;
            maxScroll = getMaxVal();
        }

        // While a fling runs, the Scroller's current position replaces the offset.
        if (scroller.computeScrollOffset()) {
            scrollOffset = vertical ? scroller.getCurrY() : scroller.getCurrX();
        }

        // The offset is clamped to [-maxScroll, 0]. Hitting either end finishes the fling at once.
        if (scrollOffset <= -maxScroll) {
            scrollOffset = -maxScroll;
            scroller.forceFinished(true);
        }
        if (scrollOffset >= 0) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        }

        // The delta here is the new offset minus the old one, the opposite of the normal layout,
        // because positions are measured from the right.
        int dx = scrollOffset - lastScrollOffset;
        recycleViews(dx);
        fillViews(dx);

        if (getChildCount() > 0 && !vertical) {
            layoutOffset += dx;
            int left = layoutOffset;
            int visibleSize1 = getWidth();
            int startPosition = getEdgeVisiblePosition(true);
            HslListViewAdapter listViewAdapter = (HslListViewAdapter) getAdapter();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Children are placed right to left. For example, with width 800, layoutOffset 0
                // and children 200 px wide, the first spans 600 to 800 and the next 400 to 600.
                child.layout(visibleSize1 - left - child.getMeasuredWidth(), 0, visibleSize1 - left,
                        child.getMeasuredHeight());
                left += child.getMeasuredWidth();
                listViewAdapter.updatePageNumber(child, i + startPosition);
            }
        }

        if (dataChanged) {
            recycleViews(scrollOffset);
        }

        // The saved bounds are updated only on ordinary passes, so after a data change they still
        // describe what was visible before it.
        lastScrollOffset = scrollOffset;
        if (!dataChanged) {
            prevFirstIndex = firstIndex;
            prevEndIndex = endIndex;
        } else {
            dataChanged = false;
        }
        // While the Scroller is unfinished, each pass posts the next one. This chain produces the
        // fling's animation frames.
        if (!scroller.isFinished()) {
            post(new Runnable() {
                @Override
                public final void run() {
                    layoutChildren();
                }
            });
        }
    }

    /**
     * Main layout pass for normal direction; reversed horizontal lists go through layoutReversed.
     * The order is: handle data change, advance the fling, clamp, recycle, fill, position, then
     * save the state for the next delta.
     */
    private void layoutChildren() {
        if (isReversed()) {
            layoutReversed();
            return;
        }

        int visibleSize = vertical ? getHeight() : getWidth();
        if (adapter == null || adapter.getCount() == 0 || visibleSize == 0) {
            return;
        }

        if (dataChanged) {
            int oldScrollOffset = lastScrollOffset;
            reset();
            removeAllViewsInLayout();
            scrollOffset = oldScrollOffset;
            maxScroll = getMaxVal();
        }

        // When the fling ends in this pass, the adapter is asked to update, once scrolling has
        // settled.
        if (scroller.computeScrollOffset()) {
            scrollOffset = vertical ? scroller.getCurrY() : scroller.getCurrX();
            if (scroller.isFinished()) {
                HslListViewAdapter listViewAdapter = (HslListViewAdapter) adapter;
                if (listViewAdapter != null)
                    listViewAdapter.requestUpdate(true);
            }
        }

        // The offset is clamped to [0, maxScroll]. Reaching either end stops any fling.
        if (scrollOffset <= 0) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        }
        if (scrollOffset >= maxScroll) {
            scrollOffset = maxScroll;
            scroller.forceFinished(true);
        }

        // Content moves opposite to the offset. For example, going from offset 100 to 150 gives dx
        // = -50, which shifts the children 50 px toward the start.
        int dx = lastScrollOffset - scrollOffset;
        // Recycling runs first so that freed views can be reused by the fill. relayoutChildren
        // then moves every remaining child by dx.
        recycleViews(dx);
        fillViews(dx);
        relayoutChildren(dx);

        // After a data change the pass began at item 0 with no children, so children are recycled
        // again against the full offset.
        if (dataChanged) {
            recycleViews(-scrollOffset);
        }

        lastScrollOffset = scrollOffset;

        if (!dataChanged) {
            prevFirstIndex = firstIndex;
            prevEndIndex = endIndex;
        } else {
            dataChanged = false;
        }
        if (!scroller.isFinished()) {
            post(new Runnable() {
                @Override
                public final void run() {
                    layoutChildren();
                }
            });
        }
    }

    /**
     * Computes the trailing edge of the last child and the leading edge of the first, or 0 when
     * there are no children, then fills both sides. Reversed layout measures these edges from the
     * right side of the view.
     */
    private void fillViews(final int dy) {
        View topView = getChildAt(getChildCount() - 1);
        int begin = topView != null ?
                isReversed() ? -(topView.getLeft() - getWidth())
                        : vertical ? topView.getBottom() : topView.getRight()
                : 0;
        appendViews(begin, dy);

        View bottomView = getChildAt(0);
        int end = bottomView != null ?
                isReversed() ? -(bottomView.getRight() - getWidth())
                        : vertical ? bottomView.getTop() : bottomView.getLeft()
                : 0;
        prependViews(end, dy);
    }

    /**
     * Adds items from endIndex onward while the trailing edge, shifted by dy, stays inside the
     * viewport. Each new view's measured size advances the edge.
     */
    private void appendViews(int begin, final int dy) {
        if (vertical) {
            while (begin + dy < getHeight() && endIndex < adapter.getCount()) {
                View child = adapter.getView(endIndex, recycledViews.poll(), this);
                attachView(child, -1);
                begin += child.getMeasuredHeight();
                endIndex++;
            }
        } else {
            while (begin + dy < getWidth() && endIndex < adapter.getCount()) {
                View child = adapter.getView(endIndex, recycledViews.poll(), this);
                attachView(child, -1);
                begin += child.getMeasuredWidth();
                endIndex++;
            }
        }
    }

    /**
     * Adds items before the first child while its leading edge, shifted by dy, is still past 0.
     * Each one moves layoutOffset back by its size, so relayout puts it in front of the old first
     * child. Prepending stops at position 0.
     */
    private void prependViews(int end, final int dy) {
        while (end + dy > 0 && firstIndex >= 0) {
            View child = adapter.getView(firstIndex, recycledViews.poll(), this);
            attachView(child, 0);
            end -= vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
            firstIndex--;
            layoutOffset -= vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
        }
    }

    /**
     * Removes leading children whose bottom, after the shift, is at or above 0. It works only
     * while layoutOffset is not positive and adds each removed height to layoutOffset. It then
     * removes trailing children whose shifted top reaches the height. For example, with dy -50, a
     * child with bottom 40 ends at -10 and is recycled.
     */
    private void recycleTopViews(final int dy, View child) {
        while (child != null && child.getBottom() + dy <= 0 && layoutOffset <= 0) {
            layoutOffset += child.getMeasuredHeight();
            recycledViews.offer(child);
            removeViewInLayout(child);
            firstIndex++;

            child = getChildAt(0);
        }

        while (true) {
            child = getChildAt(getChildCount() - 1);
            if (child != null && child.getTop() + dy >= getHeight()) {
                recycledViews.offer(child);
                removeViewInLayout(child);
                endIndex--;
            } else {
                break;
            }
        }
    }

    /**
     * Mirror of recycleTopViews for the reversed row. dy - (left - width) is the shift plus the
     * child's distance from the right edge. For example, with width 800, left 600 and dy -250, the
     * value is -50, so the child is recycled.
     */
    private void recycleRightViews(final int dy, View child) {
        while (child != null && (dy - (child.getLeft() - getWidth())) <= 0 && layoutOffset <= 0) {
            layoutOffset += child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            firstIndex++;

            child = getChildAt(0);
        }

        while (true) {
            child = getChildAt(getChildCount() - 1);
            if (child != null && (dy - (child.getRight() - getWidth())) >= getWidth()) {
                recycledViews.offer(child);
                removeViewInLayout(child);
                endIndex--;
            } else {
                break;
            }
        }
    }

    /**
     * Horizontal counterpart of recycleTopViews. Children fully left of 0 after the shift are
     * removed from the front, and children at or past the width are removed from the back.
     */
    private void recycleLeftViews(final int dx, View child) {
        while (child != null && child.getRight() + dx <= 0 && layoutOffset <= 0) {
            layoutOffset += child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            firstIndex++;

            child = getChildAt(0);
        }

        while (true) {
            child = getChildAt(getChildCount() - 1);
            if (child != null && child.getLeft() + dx >= getWidth()) {
                recycledViews.offer(child);
                removeViewInLayout(child);
                endIndex--;
            } else {
                break;
            }
        }
    }

    /**
     * Passes the current first child to the recycler for this layout direction.
     */
    private void recycleViews(final int dScroll) {
        View child = getChildAt(0);
        if (isReversed()) {
            recycleRightViews(dScroll, child);
        } else if (vertical) {
            recycleTopViews(dScroll, child);
        } else {
            recycleLeftViews(dScroll, child);
        }
    }

    /**
     * Stacks the children end to end from layoutOffset after moving it by dScroll, and gives the
     * adapter each child's position for its page number. For example, with layoutOffset -30 and
     * 100 px items, the children start at -30, 70 and 170.
     */
    private void relayoutChildren(final int dScroll) {
        if (getChildCount() > 0) {
            layoutOffset += dScroll;
            int top = layoutOffset;
            int startPosition = getEdgeVisiblePosition(true);
            HslListViewAdapter listViewAdapter = (HslListViewAdapter) getAdapter();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (vertical) {
                    child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
                    top += child.getMeasuredHeight();
                } else {
                    child.layout(top, 0, top + child.getMeasuredWidth(), child.getMeasuredHeight());
                    top += child.getMeasuredWidth();
                }
                listViewAdapter.updatePageNumber(child, i + startPosition);
            }
        }
    }

    /**
     * Index of the pointer that went down or up in a POINTER_DOWN or POINTER_UP event. For other
     * actions those bits are zero, so it returns 0.
     */
    private static int getPointerIndex(MotionEvent event) {
        return (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    /**
     * A secondary-button event opens the adapter's multi-select context menu for the item under
     * the cursor. Unless the list is reversed, the menu anchor moves to the list's side edge, or
     * to the editor's bottom for a horizontal list. The event always continues to super.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        int buttonState = event.getButtonState();
        if (buttonState == MotionEvent.BUTTON_SECONDARY) {
            HslListViewAdapter adapter = (HslListViewAdapter) getAdapter();
            float x = event.getX();
            float y = event.getY();

            if (!isReversed()) {
                if (vertical) {
                    x = LayoutCompat.isRtl(getResources()) ? adapter.mPageThumbView.getLeft() :
                            getRight();
                } else {
                    Rect editorViewRect = adapter.mPageThumbView.getEditorViewRect();
                    if (editorViewRect != null) {
                        y = editorViewRect.bottom;
                    }
                }
            }

            int toolType = event.getToolType(0);
            if (toolType != MotionEvent.TOOL_TYPE_STYLUS) {
                // Positions are passed 1-based. INVALID_POSITION (-1) stays -1.
                adapter.mThumbnailTouchIndex = getPositionAt((int) event.getX(),
                        (int) event.getY());
                int mThumbnailTouchIndex = adapter.mThumbnailTouchIndex;
                if (mThumbnailTouchIndex >= 0) {
                    mThumbnailTouchIndex++;
                }
                boolean multiselect = true;
                adapter.showContextMenu(x, y, mThumbnailTouchIndex, multiselect, true);
            }
        }

        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Runs the long-press drag, the second-finger selection and the tap context menu, then passes
     * the event on. With no items nothing is handled and false is returned.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        boolean result = false;
        int maction = event.getAction() & MotionEvent.ACTION_MASK;
        
        HslListViewAdapter adapter = (HslListViewAdapter) getAdapter();
        int itemCount = getAdapter().getCount();

        if(itemCount == 0) return false;

        // A second finger cancels a single-page drag without dropping. It then records the item
        // under that finger for selection when the finger lifts.
        if (maction == MotionEvent.ACTION_POINTER_DOWN) {
            buttonState = event.getButtonState();
            if (multiSelect != true) {
                if (dragMode) {
                    dragMode = false;
                    adapter.endDrag(false);
                    adapter.refreshItem(adapter.mThumbnailTouchIndex);
                }

                int pointerIndex = getPointerIndex(event);
                int downX = (int) event.getX(pointerIndex);
                int downY = (int) event.getY(pointerIndex);
                adapter.mThumbnailTouchIndex = getPositionAt(downX, downY);
                pointerDownHandled = true;
            }
        } else if (maction == MotionEvent.ACTION_POINTER_UP) {
            // Lifting a second finger cancels the pending drag check. Outside multi-select it also
            // stops auto-scroll, resumes rendering and adds the recorded item to the selection.
            scheduleMessage(MSG_DRAG_CHECK, true);

            if (multiSelect != true) {
                scheduleMessage(MSG_SCROLL_UP, true);
                scheduleMessage(MSG_SCROLL_DOWN, true);
                adapter.mPageThumbView.postResumeRenderThread();

                int index = adapter.mThumbnailTouchIndex;
                if (index >= 0) {
                    adapter.mAddSelectPos = index;
                    adapter.addSelection(2, index);
                    adapter.refreshItem(index);
                }
            }
        } else if (maction == MotionEvent.ACTION_UP) {
            scheduleMessage(MSG_DRAG_CHECK, true);
            adapter.mPageThumbView.postResumeRenderThread();

            // A tap opens the context menu unless the primary button is pressed. It must have one
            // pointer and move less than slop on both axes. The anchor moves to the list's side
            // edge or the editor's bottom, and a secondary button forces multi-select.
            if (buttonState != MotionEvent.BUTTON_PRIMARY) {
                float x = event.getX();
                float y = event.getY();
                int dx = Math.abs((int) (downX - x));
                int dy = Math.abs((int) (downY - y));
                if (vertical) {
                    if (LayoutCompat.isRtl(getResources())) {
                        Rect editorViewRect = adapter.mPageThumbView.getEditorViewRect();
                        if (editorViewRect != null) {
                            x = editorViewRect.right + getLeft();
                        }
                    } else {
                        x = getRight();
                    }
                } else {
                    Rect editorViewRect = adapter.mPageThumbView.getEditorViewRect();
                    if (editorViewRect != null) {
                        y = editorViewRect.bottom;
                    }
                }

                if (event.getPointerCount() == 1 && dx < touchSlop && dy < touchSlop) {

                    boolean multiselect = adapter.mPageThumbView.getSelectPageCount() > 1;

                    if (buttonState == MotionEvent.BUTTON_SECONDARY) {
                        multiselect = true;
                    }
                    int mThumbnailTouchIndex = adapter.mThumbnailTouchIndex;
                    if (mThumbnailTouchIndex >= 0) {
                        mThumbnailTouchIndex++;
                    }
                    adapter.showContextMenu(x, y, mThumbnailTouchIndex, multiselect,
                            buttonState == MotionEvent.BUTTON_SECONDARY);
                }
            }

            if (adapter.mPageThumbView.isNullBeginEdgeEffect()) {
                adapter.mPageThumbView.onReleaseBeginEdgeEffect();
                adapter.mPageThumbView.onReleaseEndEdgeEffect();
            }
            // The up that follows a second-finger press returns here, skipping the children and
            // the gesture detector.
            if (pointerDownHandled) {
                pointerDownHandled = false;
                return true;
            }
        } else if (maction == MotionEvent.ACTION_CANCEL) {
            scheduleMessage(MSG_DRAG_CHECK, true);
            adapter.mPageThumbView.postResumeRenderThread();
            if (adapter.mPageThumbView.isNullBeginEdgeEffect()) {
                adapter.mPageThumbView.onReleaseBeginEdgeEffect();
                adapter.mPageThumbView.onReleaseEndEdgeEffect();
            }
        } else if (maction == MotionEvent.ACTION_DOWN) {
            // Records the down point and starts the 1000 ms long-press timer for dragging.
            buttonState = event.getButtonState();
            downX = event.getX();
            downY = event.getY();
            rawDownX = event.getRawX();
            rawDownY = event.getRawY();
            scheduleMessage(MSG_DRAG_CHECK, false);
        } else if (maction == MotionEvent.ACTION_MOVE && !dragMode) {
            float x = event.getX();
            float y = event.getY();
            int dx = Math.abs((int) (downX - x));
            int dy = Math.abs((int) (downY - y));
            // Moving slop or more on either axis cancels the pending long-press drag.
            if (dx >= touchSlop || dy >= touchSlop) {
                scheduleMessage(MSG_DRAG_CHECK, true);
            }
        }

        if (!dragMode) {
            // Outside a drag, a leftover floating drag image is cleared. The event then goes to
            // the children and to the gesture detector, and the results are combined with OR.
            boolean markerExists = adapter.mDragView != null;
            if (markerExists) {
                adapter.clearDragView();
            }

            result |= super.dispatchTouchEvent(event);
            result |= gestureDetector.onTouchEvent(event);
        } else {
            // During a drag every event is consumed. Up or cancel stops auto-scroll, ends the drag
            // with a drop and clears multi-select; moves go to the adapter.
            switch (maction) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scheduleMessage(MSG_SCROLL_UP, true);
                    scheduleMessage(MSG_SCROLL_DOWN, true);
                    scheduleMessage(MSG_DRAG_CHECK, true);
                    dragMode = false;
                    adapter.endDrag(true);
                    multiSelect = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    adapter.onDragTouch(event);
                    break;
            }

            result = true;
        }
        return result;
    }

    /**
     * Bounds match the clamping in layout: [0, maxScroll], or [-maxScroll, 0] when reversed.
     * Velocity is negated to match onScroll's sign, and the first layout pass starts the posted
     * frame chain.
     */
    protected final boolean fling(final float velocityX, final float velocityY) {
        synchronized (this) {
            if (vertical) {
                scroller.fling(0, scrollOffset, 0, (int) -velocityY, 0, 0, 0, maxScroll);
            } else if (isReversed()) {
                scroller.fling(scrollOffset, 0, (int) -velocityX, 0, -maxScroll, 0, 0, 0);
            } else {
                scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxScroll, 0, 0);
            }
        }
        layoutChildren();
        return true;
    }

    protected final boolean stopScrolling() {
        // Stops any fling and suspends the thumbnail render thread until touch handling resumes
        // it.
        scroller.forceFinished(true);
        ((HslListViewAdapter) getAdapter()).mPageThumbView.postSuspendRenderThread();
        return true;
    }

    public final void flashScrollBars() {
        awakenScrollBars();
    }

    @Override
    public void computeScroll() {
        // Only advances the Scroller. Positions are read and applied in the layout passes.
        scroller.computeScrollOffset();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        // Maps the reversed offset range [-max, 0] onto [0, max] for the scrollbar. For example,
        // with maxScroll 600, an offset of -600 reports 0 and an offset of 0 reports 600.
        return isReversed() ? getScrollMaxValue() + scrollOffset : scrollOffset;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        // The range is the scroll limit plus the viewport, so the viewport itself is the thumb's
        // share of the range.
        return getScrollMaxValue() + getWidth();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return scrollOffset;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return getScrollMaxValue() + getHeight();
    }

    @Override
    public void scrollBy (int x, int y) {
        // Moves only along the scroll axis, through scrollOffset. The other coordinate is ignored,
        // and the view's own scroll position never changes.
        int delta = vertical ? y : x;
        this.setScrollBy((float)delta);
    }

    public void setScrollBy (float delta) {
        synchronized (HslListView.this) {
            // The float delta is added and then truncated. For example, 10 + 2.7 gives 12.
            this.scrollOffset = (int)((float)this.scrollOffset + delta);
        }

        HslListViewAdapter adapter = (HslListViewAdapter) getAdapter();
        adapter.mThumbnailTouchIndex = -1;
        adapter.mPageThumbView.onClearThumnailContextMenu();
        layoutChildren();
    }

    @Override
    public View getSelectedView () {
        // No item is ever reported as selected.
        return null;
    }

    @Override
    public void setSelection (int pos) {
    }

    /**
     * Adds the argument to the offset as a pixel delta and lays out. Layout clamps the result, so
     * auto-scroll steps stop at the ends.
     */
    public void setSelectionFromFirst(int lastPosition) {
        synchronized (this) {
            scrollOffset += lastPosition;
        }

        layoutChildren();
    }

    public final int getPositionAt(int x, int y) {
        Rect rect = new Rect();
        // Searches from the last child backward, so a later child wins where children overlap. The
        // hit rectangles are in this view's coordinates.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains(x, y)) {
                return getFirstVisiblePosition() + i;
            }
        }

        return INVALID_POSITION;
    }

    public void setDragMode(final boolean dragMode) {
        this.dragMode = dragMode;
    }

    public int getScrollMaxValue() {
        return maxScroll;
    }

    /**
     * Sends the message with no delay.
     */
    public final void postMessage(int what, int arg1, int arg2) {
        Message msg = handler.obtainMessage(what, arg1, arg2);
        handler.sendMessage(msg);
    }

    public final void cancelMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * With flush set, removes every queued message of that kind and posts nothing. Otherwise posts
     * one after that kind's delay: 30 ms for auto-scroll, 1000 ms for the drag check, 0 for the
     * rest.
     */
    public final void scheduleMessage(int what, boolean flush) {
        int delayTime = 0;
        switch (what) {
            case MSG_SCROLL_UP:
            case MSG_SCROLL_DOWN:
                delayTime = 30;
                break;
            case MSG_DRAG_CHECK:
                delayTime = 1000;
                break;
        }
        if (flush) {
            handler.removeMessages(what);
        } else {
            handler.sendEmptyMessageDelayed(what, delayTime);
        }
    }

    /**
     * Clears the cached sizes so that the next getMaxVal measures items again.
     */
    public final void resetItemSizes() {
        itemSize = -1;
        groupItemSize = -1;
    }

}
