/*
 * setAdapter and setCurrentItem change currentIndex and call populate. populate destroys adapter
 * pages outside a one-step window around that index, instantiates the missing ones inside a single
 * startUpdate/finishUpdate batch, then requests layout. onLayout places each child by its page
 * distance from currentIndex. Touch handling arms a swipe in onInterceptTouchEvent and turns the
 * page on the later ACTION_UP in onTouchEvent.
 */
package com.lordedor.office.hcell.widget.directionalviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Plain pager: keeps the current page and its two neighbours instantiated through the adapter's
 * View-based callbacks and lays them out side by side, horizontally or vertically. A swipe along
 * the paging axis moves to the next or previous page.
 */
public class OldViewPager extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Pairs an adapter position with the object instantiateItem returned. The object is given back
     * to destroyItem and matched to child views through isViewFromObject.
     */
    public static class PageItem {
        public int index;
        public Object view;

        PageItem(int index, Object view) {
            this.index = index;
            this.view = view;
        }
    }

    /**
     * Unordered, because populate appends new pages at the end, so lookups scan the whole list. It
     * holds at most three entries.
     */
    private final ArrayList<PageItem> items = new ArrayList<PageItem>();
    /**
     * Scaled paging slop, used as the lower bound for a swipe's distance.
     */
    private final int touchSlop;
    private PagerAdapter adapter;
    private int currentIndex;
    /**
     * Defaults to VERTICAL, so pages stack top to bottom unless HORIZONTAL is set.
     */
    private int orientation = VERTICAL;
    private float downX;
    private float downY;
    /**
     * True once a move qualifies, which makes onInterceptTouchEvent claim the gesture. It is
     * cleared on ACTION_DOWN and on the ACTION_UP that turns the page.
     */
    private boolean swiping;

    public OldViewPager(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setOrientation(int orientation) {
        // Any int is accepted. A value other than HORIZONTAL or VERTICAL lays every child at
        // offset 0 on both axes.
        this.orientation = orientation;
        requestLayout();
    }

    public void setAdapter(PagerAdapter adapter) {
        // The old adapter's pages are all destroyed in one batch before the new adapter is
        // installed, so no page crosses between adapters.
        if (this.adapter != null) {
            this.adapter.startUpdate((View) this);
            for (PageItem item : items)
                this.adapter.destroyItem((View) this, item.index, item.view);
            this.adapter.finishUpdate((View) this);
            items.clear();
        }
        this.adapter = adapter;
        // Resets to page 0. If the new adapter is null, populate then returns at once.
        currentIndex = 0;
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public ArrayList<PageItem> getItems() {
        // Returns the live list, not a copy, so changes to it alter what populate and onLayout
        // see.
        return items;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getCount() == 0)
            return;
        // Example: with 5 pages, 7 becomes 4 and -2 becomes 0.
        index = Math.max(0, Math.min(index, adapter.getCount() - 1));
        // The same index skips populate, so reselecting the current page rebuilds nothing.
        if (index == currentIndex)
            return;
        currentIndex = index;
        populate();
    }

    void populate() {
        if (adapter == null)
            return;
        int count = adapter.getCount();
        // Example: with 5 pages, currentIndex 0 gives the window 0..1, 2 gives 1..3, and 4 gives
        // 3..4. With count 0, last is -1, so every page is destroyed and none is created.
        int first = Math.max(0, currentIndex - 1);
        int last = Math.min(count - 1, currentIndex + 1);
        adapter.startUpdate((View) this);
        // Walks backwards so that items.remove(i) does not shift entries that are still to be
        // visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            PageItem item = items.get(i);
            if (item.index < first || item.index > last) {
                adapter.destroyItem((View) this, item.index, item.view);
                items.remove(i);
            }
        }
        // Only missing positions are instantiated. A one-page move, say from 2 to 3, destroys page
        // 1 and creates only page 4.
        for (int p = first; p <= last; p++) {
            if (find(p) == null)
                items.add(new PageItem(p, adapter.instantiateItem((View) this, p)));
        }
        adapter.finishUpdate((View) this);
        requestLayout();
    }

    private PageItem find(int index) {
        for (PageItem item : items)
            if (item.index == index)
                return item;
        // null means that position has no page yet.
        return null;
    }

    /**
     * Gives null for children the adapter does not claim as one of the held pages.
     */
    private PageItem itemForChild(View child) {
        for (PageItem item : items)
            if (adapter.isViewFromObject(child, item.view))
                return item;
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes both sizes from the specs with 0 as the suggested minimum, then measures every
        // child to exactly that size, so each page fills the pager.
        int w = getDefaultSize(0, widthMeasureSpec);
        int h = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(w, h);
        int ws = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int hs = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(ws, hs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            PageItem item = adapter != null ? itemForChild(child) : null;
            // Example: horizontal, width 1080, currentIndex 5 puts page 4 at x -1080, page 5 at 0
            // and page 6 at 1080. Children with no matching item get offset 0 and sit over the
            // current page.
            int offset = item != null ? item.index - currentIndex : 0;
            int x = orientation == HORIZONTAL ? offset * w : 0;
            int y = orientation == VERTICAL ? offset * h : 0;
            child.layout(x, y, x + w, y + h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Start point of the gesture. Distances in both touch methods are measured from here.
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            break;
        case MotionEvent.ACTION_MOVE:
            // Moves with more than one pointer are ignored, so a pinch never arms a swipe.
            if (ev.getPointerCount() == 1) {
                // d runs along the paging axis and o across it.
                float d = orientation == HORIZONTAL ? ev.getX() - downX : ev.getY() - downY;
                float o = orientation == HORIZONTAL ? ev.getY() - downY : ev.getX() - downX;
                // A long swipe along the paging axis (a third of the page) turns the page.
                float page = orientation == HORIZONTAL ? getWidth() : getHeight();
                // Example: vertical, height 1500, needs |d| above 500 (or above touchSlop if
                // larger) and above twice |o|. So a 600 px drag with 200 px sideways qualifies,
                // but one with 350 px does not.
                if (Math.abs(d) > Math.max(touchSlop, page / 3) && Math.abs(d) > Math.abs(o) * 2)
                    swiping = true;
            }
            break;
        }
        // Returning true takes the gesture from the children, and the following events go to
        // onTouchEvent.
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the ACTION_UP of an armed swipe turns the page. Other events are consumed with no
        // effect.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && swiping) {
            float d = orientation == HORIZONTAL ? ev.getX() - downX : ev.getY() - downY;
            swiping = false;
            // A negative d (dragging up or left) goes to the next page and a positive one goes
            // back. setCurrentItem clamps the result, so swiping past either end does nothing.
            setCurrentItem(currentIndex + (d < 0 ? 1 : -1));
        }
        // Always true, so the pager keeps receiving the rest of any gesture that reaches it.
        return true;
    }
}
