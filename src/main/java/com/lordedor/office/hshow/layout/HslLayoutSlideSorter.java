/*
 * Full-size LinearLayout that holds one HslSlidePageSorterView and forwards rendering and data
 * calls to it. The constructor lays children out horizontally in landscape and vertically
 * otherwise; applyOrientation then creates and attaches the sorter on first use, loads its data,
 * applies the given orientation and resumes its render thread. destroySorterView removes and drops
 * the sorter, after which the forwarding methods do nothing and the next attach builds a new one.
 */
package com.lordedor.office.hshow.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.renderscript.Int2;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.view.HslSlidePageSorterView;

public class HslLayoutSlideSorter extends LinearLayout {
	private HslApp app;
    /**
     * Null until attachSorterView runs and again after destroySorterView.
     */
    public HslSlidePageSorterView sorterView;

    public HslLayoutSlideSorter(Context context, HslApp application) {
        super(context);
        this.app = application;
        // -1 is MATCH_PARENT for both width and height.
        final LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-1, -1);
        int orientation;
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = LinearLayout.HORIZONTAL;
        }
        else {
            orientation = LinearLayout.VERTICAL;
        }
        this.setOrientation(orientation);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(linearLayoutParams);
    }

    public final void attachSorterView(final int orientation) {
        // Creates the sorter only while the layout is empty, so repeated calls reuse the existing
        // view.
        if (this.getChildCount() == 0) {
            this.createSorterView();
            this.addView(this.sorterView);
        }
    }

    public final void applyOrientation(final int orientation) {
        this.attachSorterView(orientation);
        this.initData();
        // orientation goes straight to LinearLayout.setOrientation, so callers pass HORIZONTAL or
        // VERTICAL here.
        this.setOrientation(orientation);
        // The sorter is given fresh MATCH_PARENT params so it fills the layout in the new
        // direction.
        this.sorterView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        if (this.sorterView != null) {
            this.sorterView.requestFocus();
            this.sorterView.resumeRenderThread();
        }
        this.refreshLayout();
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
            }
        });
    }

    /**
     * The sorter has no resize animation; it is laid out again for the new size.
     */
    public final void startAnimation(int alpha, Int2 fromSize, Int2 toSize) {
        this.refreshLayout();
    }

    public final void destroySorterView() {
        if (this.sorterView != null) {
            this.sorterView.destroy();
            // Removing it empties the layout, which lets attachSorterView create a new sorter.
            this.removeView(this.sorterView);
            this.sorterView = null;
        }
    }

    public final void refreshLayout() {
        if (this.sorterView != null) {
            this.sorterView.updateLayout();
        }
    }

    public final void suspendRendering() {
        if (this.sorterView != null) {
            this.sorterView.suspendRenderThread();
        }
    }

    public final void resumeRendering() {
        if (this.sorterView != null) {
            this.sorterView.resumeRenderThread();
        }
    }

    /**
     * Suspends the render thread, exactly as suspendRendering does.
     */
    public final void pauseRendering() {
        if (this.sorterView != null) {
            this.sorterView.suspendRenderThread();
        }
    }

    public final void clearRendering() {
        if (this.sorterView != null) {
            this.sorterView.clearRenderThread();
        }
    }

    public final void initData() {
        if (this.sorterView != null) {
            this.sorterView.initDatas();
        }
    }

    /**
     * The sorter has no live preview; the call is ignored.
     */
    public void setLivePreview(boolean enabled) {
    }

    private void createSorterView() {
        this.sorterView = new HslSlidePageSorterView(this.getContext());
        this.sorterView.setHslApp(app);
        this.sorterView.initNativeView(2);
    }

    /**
     * The sorter has no separate edit view; the call is ignored.
     */
    public void setEditViewVisibilty(int visibility) {
    }

    public void setOnSorterViewContextMenuListener(HslSlidePageSorterView.OnContextMenuListener contextMenuListener) {
        if (this.sorterView != null) {
            this.sorterView.setOnContextMenuListener(contextMenuListener);
        }
    }

    public final void invalidateSorter(final boolean immediate) {
        if (this.sorterView != null) {
            this.sorterView.invalidateRect(0, 0, 0, 0, immediate);
        }
    }
}
