/*
 * Draws a horizontal row of circle images, one per page of a bound ViewPager, and keeps the
 * current page's image selected and scrolled to the center. setViewPager makes this view the
 * pager's page change listener, so page selections flow into setCurrentItem. Every event is then
 * forwarded to the optional listener set through setOnPageChangeListener. Centering runs through
 * the pendingScroll runnable, which is posted, then re-posted or removed as the view attaches to
 * or detaches from a window.
 */
package com.lordedor.androidpc.launcher.phone;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordedor.androidpc.launcher.R;

public class IconPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout indicatorContainer;

    private int currentPage;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    
    private int indicatorPadding;
    
    /**
     * Holds a centering scroll that has not run yet. It sets itself to null after running, so
     * attaching re-posts only an unfinished scroll.
     */
    Runnable pendingScroll;

    public IconPageIndicator(final Context context) {
        this(context, null);
    }

    public IconPageIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);

        indicatorContainer = new LinearLayout(context);

        // The container wraps its content width, so the scroll view can scroll once the indicators
        // are wider than the visible area.
        addView(indicatorContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        indicatorPadding = context.getResources().getDimensionPixelSize(R.dimen.indicator_padding);
    }

    /**
     * Attach, Detach 시 자신이 가진 runnable만 추가/삭제한다.
     */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (pendingScroll != null) {
			post(pendingScroll);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (pendingScroll != null) {
			removeCallbacks(pendingScroll);
		}
	}

	@Override
    public void onPageScrollStateChanged(final int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    public void setViewPager(final ViewPager viewPager) {
        // Rebinding the same pager does nothing. A different pager first removes this listener
        // from the old pager, and a new pager without an adapter throws before it is bound.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.setOnPageChangeListener(null);
        }

        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        updateIndicators();
    }

    public final void updateIndicators() {
        // Rebuilds every indicator from the adapter count. It needs a bound pager, so call it
        // after setViewPager or whenever the adapter count changes.
        indicatorContainer.removeAllViews();
        final int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final ImageView indicator = new ImageView(getContext());
            indicator.setImageResource(R.drawable.indicator_circle);
            indicator.setPadding(indicatorPadding, 0, indicatorPadding, 0);
            indicatorContainer.addView(indicator);
        }
        // Clamps a stale page index. With currentPage 5 and 3 pages it becomes 2, and with no
        // pages max(-1, 0) gives 0.
        if (currentPage >= count) {
            currentPage = Math.max(count - 1, 0);
        }
        setCurrentItem(currentPage);
        requestLayout();
    }

    public void setViewPager(final ViewPager viewPager, final int initialPosition) {
        setViewPager(viewPager);
        setCurrentItem(initialPosition);
    }

    public void setCurrentItem(final int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        currentPage = item;
        // The pager is moved as well, so a direct call keeps the pager and the indicators in step.
        viewPager.setCurrentItem(item);

        final int tabCount = indicatorContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final ImageView child = (ImageView) indicatorContainer.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                final View selectedChild = indicatorContainer.getChildAt(item);
                // Only the latest scroll request stays queued, because any older one is removed
                // before its replacement is posted.
                if (pendingScroll != null) {
                    removeCallbacks(pendingScroll);
                }
                pendingScroll = new Runnable() {
                    public void run() {
                        // Centers the selected indicator. With a left edge of 300, a width of 40
                        // and a 200 pixel view, 300 - (200 - 40) / 2 = 220, which leaves 80 pixels
                        // on each side. The scroll is posted instead of run inline, so it reads
                        // the child's position on a later pass of the message loop.
                        final int scrollPos = selectedChild.getLeft() - (getWidth() - selectedChild.getWidth()) / 2;
                        smoothScrollTo(scrollPos, 0);
                        pendingScroll = null;
                    }
                };
                post(pendingScroll);
            }
        }
    }

    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }
}
