/*
 * Draws and scrolls a strip of page thumbnails for a document shown in a RenderView, either as one
 * horizontal row or one vertical column, and can collapse to a bare handle. The scroll position
 * lives in scrollOffset and changes through scrollBy and clampScroll; drag events (via
 * GestureHandler), mouse-wheel events and the animated ScrollRunner all go through scrollBy.
 * scrollToPage works out a target delta and passes it to either the animator or scrollBy. Cell
 * geometry is computed in onSizeChanged, and pageRect, the visible-range helpers and onDraw all
 * depend on it. init must bind the render view and orientation before layout, and a tap selects
 * the nearest thumbnail and moves the render view to that page.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.Dimensions;
import com.cylevex.pdf.lib.render.RenderContext;
import com.cylevex.pdf.lib.render.RenderObject;
import com.cylevex.pdf.lib.render.ColorPair;

import java.util.Vector;

public class GalleryView extends View {
    /**
     * Page width-to-height ratio at or below which onDraw fits a thumbnail to the inner height
     * first; wider pages are fitted to the inner width first, and either branch then shrinks the
     * other side if it still overflows.
     */
    private static float aspectThreshold = 0.77272725f;

    /** Extra overscroll for fling mode */
    private static int flingOverscroll = 100;

    /**
     * Handle bitmap drawn in the horizontal collapsed state and also used to size the horizontal
     * touch area; when null, a plain bar of handleSize thickness is drawn and hit-tested instead.
     */
    private Bitmap collapsedSideHandle;
    private Bitmap collapsedTopHandle;
    /**
     * Touch-down location, kept until ACTION_UP so that a release within 10 px on both axes counts
     * as a tap; it is cleared after each release.
     */
    private Point pressPoint;

    /**
     * Release location, used only inside ACTION_UP to measure the distance from pressPoint and
     * then cleared.
     */
    private Point releasePoint;
    private Bitmap expandedSideHandle;

    private Bitmap expandedTopHandle;
    /**
     * Selection highlight image. When present it also fixes the cell size in onSizeChanged: cells
     * become this bitmap's size minus twice the highlight insets.
     */
    private Bitmap hoverBitmap;

    /** If true, the layout is expanded */
    private boolean expanded;

    /** Padding around the whole strip of thumbnails */
    private Rect padding = new Rect();
    /** Margin around each individual thumbnail */
    private Rect thumbMargin = new Rect();
    /** Current scroll offset of the thumbnail strip */
    private Point scrollOffset = new Point();
    /**
     * Loaded in init; only its intrinsic size is read, in onMeasure.
     */
    private BitmapDrawable thumbBackground;

    /** If true, the thumbnails are laid out in a horizontal row */
    private boolean horizontal;

    /**
     * Edge shadows drawn over the strip in onDraw. init loads them only for layout styles 3 and 4,
     * so otherwise they stay null and are skipped.
     */
    private BitmapDrawable leftShadow, rightShadow, bottomShadow;

    /** The currently selected page index or -1 to indicate no selection */
    private int selectedPos = -1;
    /** The width of a thumbnail cell, including its margins */
    private int cellWidth;
    /** The height of a thumbnail cell, including its margins */
    private int cellHeight;

    /**
     * Amount the selection rect is grown outward on each side before the highlight is drawn;
     * onSizeChanged also subtracts twice these from the hover bitmap size to get the cell size.
     */
    private int highlightInsetX;
    private int highlightInsetY;

    /**
     * Space left for the page image inside a cell after margins; onDraw fits each page's aspect
     * ratio inside it, and onSizeChanged passes its area to the renderer as the bitmap pixel
     * limit.
     */
    private int thumbInnerWidth, thumbInnerHeight;

    /**
     * Fill color of the expanded strip; init replaces this initial value, and a value of 0 skips
     * the background fill entirely.
     */
    private int backgroundColor = 0xff273d54;
    private RenderView renderView;
    /**
     * Screen size category from AppUtils, compared with small integer codes to choose shadows and
     * label text styling.
     */
    private int layoutStyle;
    
    /**
     * When true, comment overlays are drawn into a temporary per-thumbnail bitmap and then copied
     * onto the canvas; otherwise they are drawn straight onto the view canvas.
     */
    private boolean offscreenRender = false;

    /**
     * Gets the thumb view bounds in view coordinates, accounting for scrolling
     *
     * @param pos the thumb position
     * @param includeMargins If true, include {@link #thumbMargin} in the computation
     * @return A rect repesenting the requested bounds
     */
    private Rect pageRect(int pos, boolean includeMargins) {
        // Cells sit end to end along the scrolling axis, each cellWidth or cellHeight long,
        // starting after the padding. Example, LTR horizontal with padding.left 20 and cellWidth
        // 200: position 3 starts at 20 + 600 = 620 in content coordinates, before the scroll
        // offset is removed.
        Rect rect = new Rect();

        if (horizontal) {
            // In right-to-left layouts position 0 sits at the right end, so cells run leftward
            // from the right edge of the content, or from the view's right edge when the content
            // is no wider than the view.
            if (AppUtils.isRtl()) {
                if (computeHorizontalScrollRange() <= getWidth()) {
                    rect.left = getWidth() - cellWidth - padding.left - (cellWidth * pos);
                } else {
                    // Example: range 1000, cellWidth 200, padding.left 20 puts position 0 at 1000
                    // - 200 - 20 = 780 and position 1 at 580.
                    rect.left = computeHorizontalScrollRange() - cellWidth - padding.left - (cellWidth * pos);
                }
            } else {
                rect.left = padding.left + (cellWidth * pos);
            }
            rect.top = padding.top;
        } else {
            rect.left = padding.left;
            rect.top = padding.top + (cellHeight * pos);
        }
        rect.right = rect.left + cellWidth;
        rect.bottom = rect.top + cellHeight;

        // Without margins the rect shrinks to the thumbnail's inner area, which onDraw uses for
        // the image and nearestPos uses for centers.
        if (!includeMargins) {
            rect.left += thumbMargin.left;
            rect.top += thumbMargin.top;

            rect.right -= thumbMargin.right;
            rect.bottom -= thumbMargin.bottom;
        }
        // Converts content coordinates to view coordinates: a positive scroll moves cells left or
        // up, so off-screen cells get negative coordinates or ones past the view size.
        rect.offset(-scrollOffset.x, -scrollOffset.y);
        return rect;
    }

    /**
     * Thickness of the handle area; 0 means no handle is drawn or hit-tested. onMeasure uses it as
     * the cross-axis size while collapsed.
     */
    private int handleSize;
    /**
     * Single animator shared by gestures and scrollToPage; onTouchEvent treats a release as a tap
     * only when its scroller has finished.
     */
    private ScrollRunner scrollRunner;
    /**
     * When false, onFling does nothing and scrollToPage jumps at once through scrollBy instead of
     * animating.
     */
    private boolean flingEnabled = true;

    /**
     * Lets drags and flings go past the content edges; while false, every scrollBy clamps the
     * offset back into range.
     */
    private boolean overscrollEnabled = false;
    private GestureDetector gestureDetector;
    /**
     * Modes passed to scrollBy. Default always clamps; drag halves movement past the edges under
     * overscroll; fling moves unchanged and clamps only when overscroll is off.
     */
    private static int MODE_DEFAULT = 0;
    private static int MODE_FLING = 1;
    private static int MODE_DRAG = 2;

    /** Auto-centers thumbnails along the view's non-scrolling axis */
    private boolean centerThumbs;
    /**
     * At 0 the expanded background fills the whole view; any other value draws a black band
     * proportional to it and shifts the canvas past that band.
     */
    private float zoomProgress;
    /**
     * Whether the last ACTION_DOWN landed inside the handle; a release toggles the layout only if
     * both the press and the release hit the handle.
     */
    private boolean pressedOnHandle;

    /**
     * Flips which side the zoomProgress band is measured from in onDraw.
     */
    private boolean reversed;

    /**
     * A helper class that handles the gallery's animated scrolling (both {@link Scroller#startScroll(...) linear} and
     * {@link Scroller#fling(...) flings})
     */
    final class ScrollRunner implements Runnable {
        /**
         * Set from the flush argument; when centerThumbs is on, run passes it as the navigate flag
         * while snapping to the centermost page at the end.
         */
        private boolean flinging;
        private Point startOffset = new Point();

        /**
         * Produces the animated positions: run reads its current and final values each frame, and
         * onFling configures it directly.
         */
        Scroller scroller = new Scroller(getContext());

        /**
         * Stops any current scroll operation and starts a new one, animated over time by our {@link Scroller}.
         *
         * @param dx Delta X
         * @param dy Delta Y
         * @param flush If true, the centered page is navigated to when the scroll ends
         */
        public final void startScroll(int dx, int dy, boolean flush) {
            // A zero delta returns early, so a scroll already in progress is not stopped and flush
            // has no effect.
            if (dx == 0 && dy == 0) {
                return;
            }
            // beginScroll cancels any pending run first, so two animations never post competing
            // deltas.
            beginScroll(flush);
            scroller.startScroll(scrollOffset.x, scrollOffset.y, dx, dy);
            // Posting to the view's queue makes run execute on the UI thread, where it reschedules
            // itself until it is done.
            post(this);
        }

        /**
         * Stops any current scroll operation.
         */
        public final void stopScroll() {
            // Both steps are needed: removing the callback drops a queued frame, and
            // force-finishing makes isFinished true for the tap check in onTouchEvent.
            removeCallbacks(this);
            scroller.forceFinished(true);
        }

        void beginScroll(boolean flush) {
            stopScroll();
            startOffset.x = scrollOffset.x;
            startOffset.y = scrollOffset.y;
            this.flinging = flush;
        }

        /**
         * When this runs, it will update the scroll offset and schedule another run to update it again until the
         * scroller is finished with the animated offset.
         */
        @Override public final void run() {
            // If the scroller has already finished, done stays true and only the end-of-scroll
            // snapping below runs.
            boolean done = true;

            if (scroller.computeScrollOffset()) {
                // Compute our delta from our previous scroll offset
                int dx = scroller.getCurrX() - scrollOffset.x;
                // scrollBy takes deltas rather than positions, so the scroller's position is
                // turned into a difference from the current offset. MODE_FLING clamps only when
                // overscroll is off.
                int dy = scroller.getCurrY() - scrollOffset.y;

                // Done once the offset stops changing and sits at the scroller's final position
                done = !scrollBy(dx, dy, MODE_FLING)
                        && scrollOffset.x == scroller.getFinalX()
                        && scrollOffset.y == scroller.getFinalY();
            }

            // With centerThumbs the strip snaps so the thumbnail nearest the view center is
            // centered, navigating there if the scroll began with flush. Otherwise only an
            // out-of-range offset, which an overscrolling fling or drag can leave, is pulled back
            // to the nearest end.
            if (done) {
                if (centerThumbs) {
                    int pos = getCentermostPos();
                    // If the snap target equals the current offset, startScroll returns at once
                    // without posting, which ends the chain of runs.
                    scrollToPage(pos, false, flinging);
                } else {
                    // If we're out of bounds in any way, then scroll back to edge
                    if ((horizontal && scrollOffset.x < 0) || (!horizontal && scrollOffset.y < 0)) {
                        // Scrolling to the first position brings the offset back to 0, because
                        // scrollToPage clamps its target into the valid range.
                        scrollToPage(0, false, false);
                    } else if ((horizontal && scrollOffset.x > getMaxScrollPosX())
                            || (!horizontal && scrollOffset.y > getMaxScrollPosY())) {
                        // The last position is getNumPages() - 1, and its clamped target lands
                        // exactly on the maximum offset.
                        scrollToPage(renderView.getNumPages() - 1, false, false);
                    }
                }
            } else {
                // Keep animating
                post(this);
            }
        }
    }

    /**
     * A custom gesture handler used for our {@link GalleryView} to support drag and fling scrolling.
     */
    final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        /**
         * Returns true to consume the fling even when flings are disabled.
         */
        @Override public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            if (!flingEnabled) {
                return true;
            }

            // Scroll offsets grow opposite to finger motion, so the velocities are negated: a
            // leftward swipe with negative velocityX scrolls toward higher x offsets.
            int vx = (int) -velocityX;
            int vy = (int) -velocityY;
            ScrollRunner runner = scrollRunner;
            if (vx != 0 || vy != 0) {
                // Passing true lets the end of this fling navigate to the centered page when
                // centerThumbs is set.
                runner.beginScroll(true);

                // Initialize scroller with current offsets and velocities and post the runnable. With overscroll
                // enabled, the fling may go past the edges by up to flingOverscroll.
                int minX = -((overscrollEnabled && horizontal) ? flingOverscroll : 0);
                int minY = -((overscrollEnabled && !horizontal) ? flingOverscroll : 0);
                // Example: a max X of 1500 with horizontal overscroll lets the fling range from
                // -100 to 1600; with overscroll off the range is 0 to 1500.
                int maxX = getMaxScrollPosX() + ((overscrollEnabled && horizontal) ? flingOverscroll : 0);
                int maxY = getMaxScrollPosY() + ((overscrollEnabled && !horizontal) ? flingOverscroll : 0);
                runner.scroller.fling(scrollOffset.x, scrollOffset.y, vx, vy, minX, maxX, minY, maxY);
                post(runner);
            }
            return true;
        }

        @Override public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            // distanceX and distanceY are the finger's movement since the previous scroll event
            // and are already positive toward higher offsets, so they are used without negation;
            // the int cast drops the fractional pixels of each event.
            scrollBy((int) distanceX, (int) distanceY, MODE_DRAG);
            return true;
        }

        /**
         * Touching down stops any running animation so the finger takes over. Returning true lets
         * the detector keep reporting the rest of this gesture.
         */
        @Override public final boolean onDown(MotionEvent e) {
            // Stop any current scroll position
            scrollRunner.stopScroll();
            return true;
        }


        /**
         * Double taps and the other tap callbacks are consumed without action; taps are detected
         * in onTouchEvent instead.
         */
        @Override public final boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override public final void onLongPress(MotionEvent e) {}

        @Override public final void onShowPress(MotionEvent e) {}

        @Override public final boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override public final boolean onDoubleTapEvent(MotionEvent e) {
            return true;
        }

        public final boolean onSingleTapConfirmed(MotionEvent e) { // Single tap
            return true;
        }
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        scrollRunner = new ScrollRunner();
        gestureDetector = new GestureDetector(context, new GestureHandler());
        // With long press disabled, a held finger keeps producing scroll events instead of being
        // diverted to onLongPress.
        gestureDetector.setIsLongpressEnabled(false);
        setFocusableInTouchMode(true);
        // Cached screen size category; init and onDraw compare it with fixed codes.
        layoutStyle = AppUtils.getScreenSizeCategory(context);
    }

    /**
     * Returns the visible position whose inner-rect center is closest to the point along the
     * scrolling axis; the other coordinate is ignored. Ties keep the earlier position, and 0 is
     * returned when no position is visible.
     */
    private int nearestPos(int x, int y) {
        int nearestDx = Integer.MAX_VALUE;
        int nearestIndex = 0;
        for (int i = getFirstVisiblePos(); i <= getLastVisiblePos(); i++) {
            Rect pageRect = pageRect(i, false);
            int dx = horizontal ? Math.abs(x - pageRect.centerX()) : Math.abs(y - pageRect.centerY());
            if (dx < nearestDx) {
                nearestDx = dx;
                nearestIndex = i;
            }
        }
        return nearestIndex;
    }

    /**
     * Scrolls the gallery view to the thumbnail at the specified position
     *
     *
     * @param pos the position of the thumbnail to scroll to
     * @param zoom If true, center the thumbnail in the view
     * @param navigate If true, also go to the page in the render view
     */
    private void scrollToPage(int pos, boolean zoom, boolean navigate) {
        // Find our candidate rect that we're scrolling to, including the margin so that we show that extra
        // space around the thumbnail.
        Rect rToScroll = pageRect(pos, true);

        // Each orientation moves only along its own axis, so the other delta stays 0.
        int dx = 0;
        int dy = 0;
        if (horizontal) {
            if (centerThumbs || zoom) {
                // Centering example: a cell center at 900 in a view 600 px wide gives dx = 900 -
                // 300 = 600.
                dx = rToScroll.centerX() - getWidth() / 2;
            } else {
                // Without centering the smallest move is used: a cell cut off on the left is
                // scrolled until its left edge reaches 0, and one cut off on the right until its
                // right edge reaches the view width.
                if (rToScroll.right <= getWidth()) {
                    if (rToScroll.left < 0) {
                        dx = rToScroll.left;
                    } else {
                        // it's already in view, so don't scroll it.
                    }
                } else {
                    dx = rToScroll.right - getWidth();
                }
            }
        } else {
            if (centerThumbs || zoom) {
                dy = rToScroll.centerY() - getHeight() / 2;
            } else {
                // Pulling up from the bottom
                if (rToScroll.bottom > getHeight() - padding.bottom) {
                    // Vertically the padding stays visible: the cell's bottom is aligned to the
                    // height minus padding.bottom, or its top to padding.top.
                    dy = rToScroll.bottom - getHeight() + padding.bottom;
                } else if (rToScroll.top < padding.top) {
                    dy = rToScroll.top - padding.top;
                } else {
                    // it's already in view, so don't scroll it.
                }
            }
        }
        // Sanitize x and y to make sure that we don't scroll OOB
        int expandedScrollX = scrollOffset.x + dx;
        int expandedScrollY = scrollOffset.y + dy;
        // The target is clamped to the range 0 to max before any scroll starts, so scrollToPage
        // never overscrolls. Example: offset 50 and dx -120 give a target of -70, so dx becomes
        // -50 and the strip stops at 0.
        if (expandedScrollX < 0) {
            dx = -scrollOffset.x;
        } else if (expandedScrollX > getMaxScrollPosX()) {
            dx = getMaxScrollPosX() - scrollOffset.x;
        }
        if (expandedScrollY < 0) {
            dy = -scrollOffset.y;
        } else if (expandedScrollY > getMaxScrollPosY()) {
            dy = getMaxScrollPosY() - scrollOffset.y;
        }

        // Animated when flings are enabled; otherwise applied immediately with clamping.
        if (flingEnabled) {
            scrollRunner.startScroll(dx, dy, navigate);
        } else {
            scrollBy(dx, dy, MODE_DEFAULT);
        }
        // Navigation happens right away, before any animation ends. Thumbnail positions are
        // zero-based while render view pages are one-based, and gotoPage is skipped if the render
        // view is already on that page.
        if (navigate) {
            int page = pos + 1;
            if (renderView.getPageNum() != page) {
                renderView.gotoPage(page, null, true, false);
            }
        }
        // Redraws the selection highlight even when the delta was zero and scrollBy did not
        // invalidate.
        postInvalidate();
    }

    /**
     * Scrolls by the given delta. While dragging with overscroll enabled, movement past the edges is halved.
     *
     * @param cx Delta X
     * @param cy Delta Y
     * @param mode One of MODE_DEFAULT, MODE_FLING or MODE_DRAG
     * @return true if the scroll offset changed
     */
    private boolean scrollBy(int cx, int cy, int mode) {
        // Copy of the starting offset, compared at the end to report whether anything moved.
        Point start = new Point(scrollOffset);

        // Only the scrolling axis moves in this branch; the cross-axis delta is dropped. Example:
        // offset 10 and a horizontal drag of -30 give -20, which is out of range, so the offset
        // becomes 10 + (-15) = -5.
        if (overscrollEnabled && mode == MODE_DRAG) {
            if (horizontal) {
                int expandedScrollX = scrollOffset.x + cx;
                if (expandedScrollX < 0 || expandedScrollX > getMaxScrollPosX()) {
                    scrollOffset.x += cx / 2;
                } else {
                    scrollOffset.x = expandedScrollX;
                }
            } else {
                int expandedScrollY = scrollOffset.y + cy;
                if (expandedScrollY < 0 || expandedScrollY > getMaxScrollPosY()) {
                    scrollOffset.y += cy / 2;
                } else {
                    scrollOffset.y = expandedScrollY;
                }
            }

        } else {
            // Fling and default modes, and drags without overscroll, apply both deltas unchanged
            // before the clamping step below.
            scrollOffset.x += cx;
            scrollOffset.y += cy;
        }

        // Clamping happens whenever overscroll is off, and always in MODE_DEFAULT. Drags and
        // flings under overscroll are left out of range here, and ScrollRunner.run pulls back an
        // out-of-range offset when an animation ends.
        if (!overscrollEnabled || mode == MODE_DEFAULT) {
            clampScroll();
        }
        if (start.x != scrollOffset.x || start.y != scrollOffset.y) {
            // awakenScrollBars reads the compute*Scroll* overrides below to show the scrollbars
            // briefly.
            awakenScrollBars();
            postInvalidate();
            return true;
        }

        return false;
    };

    /**
     * Forces both offsets into the range 0 to max. A max of 0, which occurs when the content fits
     * or the axis is not the scrolling one, pins that axis to 0.
     */
    private void clampScroll() {
        int maxScrollPosX = getMaxScrollPosX();
        if (scrollOffset.x < 0) {
            scrollOffset.x = 0;
        } else if (scrollOffset.x > maxScrollPosX) {
            scrollOffset.x = maxScrollPosX;
        }

        int maxScrollPosY = getMaxScrollPosY();
        if (scrollOffset.y < 0) {
            scrollOffset.y = 0;
        } else if (scrollOffset.y > maxScrollPosY) {
            scrollOffset.y = maxScrollPosY;
        }
    }

    /**
     * Gets the position of the thumbnail nearest the center point of this thumb strip
     *
     * @return the thumnail position
     */
    private int getCentermostPos() {
        // Only the scrolling-axis coordinate of this center point matters to nearestPos.
        return nearestPos(getWidth() / 2, getHeight() / 2);
    }

    /**
     * Gets the position of the first visible thumbnail
     */
    private int getFirstVisiblePos() {
        // Integer division of the scrolled distance past the padding by the cell length gives the
        // first cell touching the viewport. Example: scroll 450, padding 20 and cellWidth 200 give
        // 430 / 200 = 2.
        if (horizontal) {
            // In RTL the distance is measured from the right end of the content: the range minus
            // the view width minus the offset.
            int relScroll = AppUtils.isRtl() ? computeHorizontalScrollRange() - getWidth() - scrollOffset.x : scrollOffset.x;
            relScroll -= padding.left;
            // Negative distances, which occur while the padding is in view or during overscroll,
            // give position 0.
            return Math.max(0, relScroll / cellWidth);
        } else {
            int relScroll = scrollOffset.y - padding.top;
            return Math.max(0, relScroll / cellHeight);
        }
    }

    /**
     * Gets the position of the last visible thumbnail
     */
    private int getLastVisiblePos() {
        // Adds the view length to reach the far edge, then caps the result at the last page.
        // Example: scroll 450, padding 20, width 600 and cellWidth 200 give (450 - 20 + 600) / 200
        // = 5. The RTL form adds one extra cellWidth.
        if (horizontal) {
            int relScroll = AppUtils.isRtl() ? computeHorizontalScrollRange() - getWidth() + cellWidth - scrollOffset.x : scrollOffset.x;
            relScroll -= padding.left;
            relScroll += getWidth(); // right edge of the visible area
            int pos = relScroll / cellWidth;
            return Math.min(renderView.getNumPages() - 1, pos);
        } else {
            int relScroll = scrollOffset.y - padding.top;
            relScroll += getHeight();
            int pos = relScroll / cellHeight;
            return Math.min(renderView.getNumPages() - 1, pos);
        }
    }

    /**
     * Gets the horizontal scroll limit
     * 
     * @return the max amount of pixels that we can scroll horizontally when we're at the right extreme
     */
    private int getMaxScrollPosX() {
        // Zero when the content fits in the view, which keeps the offset at 0.
        return Math.max(0, computeHorizontalScrollRange() - getWidth());
    }

    /**
     * Gets the vertical scroll limit
     * 
     * @return the max amount of pixels that we can scroll vertically when we're at the bottom extreme
     */
    private int getMaxScrollPosY() {
        return Math.max(0, computeVerticalScrollRange() - getHeight());
    }

    @Override protected int computeHorizontalScrollOffset() {
        return scrollOffset.x;
    }

    /**
     * Full content length, used both by the scrollbars and as the scroll limit. It is 0 when
     * collapsed, vertical, not yet initialized, or with one page or fewer, so such strips cannot
     * scroll horizontally.
     */
    @Override protected int computeHorizontalScrollRange() {
        if (!expanded || !this.horizontal) {
            return 0;
        }
        if (renderView == null || renderView.getNumPages() <= 1) {
            return 0;
        }
        // Example: padding 7 on each side, 10 pages and cellWidth 200 give 2014.
        return Math.max(0, padding.left + renderView.getNumPages() * cellWidth + padding.right);
    }

    @Override protected int computeVerticalScrollOffset() {
        return scrollOffset.y;
    }

    @Override protected int computeVerticalScrollRange() {
        if (!expanded || this.horizontal || renderView == null || renderView.getNumPages() <= 1) {
            return 0;
        }
        return Math.max(0, padding.top + renderView.getNumPages() * cellHeight + padding.bottom);
    }

    /**
     * Mouse wheel and trackpad scroll events move the strip by a tenth of the view length per unit
     * of axis value.
     */
    @Override public boolean onGenericMotionEvent(MotionEvent ev) {
        if ((ev.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            if (ev.getAction() == MotionEvent.ACTION_SCROLL) {
                int dx = horizontal ? (int) (ev.getAxisValue(MotionEvent.AXIS_HSCROLL) * getWidth() / 10) : 0;
                // The vertical value is negated so that a positive AXIS_VSCROLL lowers the offset.
                // Example: 1.0 in a view 800 px tall scrolls by -80.
                int dy = horizontal ? 0 : -(int) (ev.getAxisValue(MotionEvent.AXIS_VSCROLL) * getHeight() / 10);
                if (dx != 0 || dy != 0) {
                    // MODE_DEFAULT clamps, so wheel scrolling never overscrolls.
                    scrollBy(dx, dy, MODE_DEFAULT);
                    return true;
                }
            }
        }
        // Unhandled events, including a zero delta on the active axis, get the default handling.
        return super.onGenericMotionEvent(ev);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;

        ViewGroup.LayoutParams params = getLayoutParams();
        // Custom measuring applies only when the layout params give an exact size on at least one
        // side; with MATCH_PARENT or WRAP_CONTENT on both sides, View's default is used.
        if (params.height >= 0 || params.width >= 0) {
            // The cast requires the view to have been created with an Activity context.
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Along the scrolling axis the spec size is used. Across it the spec size is used when
            // expanded and handleSize when collapsed, so a collapsed strip is only as thick as the
            // handle.
            if (horizontal) {
                width = MeasureSpec.getSize(widthMeasureSpec);
                if (expanded) {
                    int maxHeight = metrics.heightPixels
                            - (thumbBackground == null ? 0 : thumbBackground.getIntrinsicHeight());
                    height = MeasureSpec.getSize(heightMeasureSpec);
                } else {
                    height = handleSize;
                }

            } else {
                height = MeasureSpec.getSize(heightMeasureSpec);
                if (expanded) {
                    int maxWidth = metrics.widthPixels - (thumbBackground == null ? 0
                            : thumbBackground.getIntrinsicWidth());
                    width = MeasureSpec.getSize(widthMeasureSpec);
                } else {
                    width = handleSize;
                }
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // If the view hasn't been initialized with a render model yet, then only the superclass is updated
        try {
            // Everything below depends on renderView and its state; if anything throws, the catch
            // only forwards to the superclass and the layout fields keep whatever values they had
            // reached.
            DocumentState state = renderView.getRenderState();

            if (expanded) {
                if (horizontal) {
                    // RTL and LTR swap the left and right margins so the scaled-dimension margin
                    // is on the side where onDraw places the page number.
                    this.highlightInsetX = !AppUtils.isRtl()? AppUtils.spToPx(getContext(), -5) : AppUtils.spToPx(getContext(), 0);
                    this.highlightInsetY = 0;
                    padding.top = padding.bottom = AppUtils.spToPx(getContext(),11);
                    if (AppUtils.isRtl()) {
                        this.thumbMargin.left = AppUtils.spToPx(getContext(), (int)AppUtils.scaleFontSize(13, false));
                        this.thumbMargin.right = AppUtils.spToPx(getContext(), (int)AppUtils.scaleDimension(getContext(), 28));
                    } else {
                        this.thumbMargin.left = AppUtils.spToPx(getContext(), (int)AppUtils.scaleDimension(getContext(), 28));
                        this.thumbMargin.right = AppUtils.spToPx(getContext(), (int)AppUtils.scaleFontSize(13, false));
                    }
                    
                    this.thumbMargin.top = this.thumbMargin.bottom = AppUtils.spToPx(getContext(),5);
                    
                } else {
                    this.highlightInsetY = 0;
                    this.highlightInsetX = 0;
                    padding.left = padding.right = AppUtils.spToPx(getContext(),11);
                    
                    this.thumbMargin.top = this.thumbMargin.bottom = AppUtils.spToPx(getContext(),8);
                    if (AppUtils.isRtl()) {
                        this.thumbMargin.left = AppUtils.spToPx(getContext(), (int)AppUtils.scaleFontSize(5, false));
                        this.thumbMargin.right = AppUtils.spToPx(getContext(), (int)AppUtils.scaleDimension(getContext(), 20));
                    } else {
                        this.thumbMargin.left = AppUtils.spToPx(getContext(), (int)AppUtils.scaleDimension(getContext(), 20));
                        this.thumbMargin.right = AppUtils.spToPx(getContext(), (int)AppUtils.scaleFontSize(5, false));
                    }
                }

                // This starting size only matters without a hover bitmap: the cell is built from
                // it plus the margins, a hover bitmap can override the cell size, and the inner
                // size is then recomputed from the cell.
                this.thumbInnerHeight = this.thumbInnerWidth = AppUtils.spToPx(getContext(), 135);

                // Math.max keeps cell lengths at least 1, because the visible-position helpers
                // divide by them.
                this.cellWidth = Math.max(1, thumbMargin.left + thumbInnerWidth + thumbMargin.right);
                this.cellHeight = Math.max(1, thumbMargin.top + thumbInnerHeight + thumbMargin.bottom);
                
                if (hoverBitmap != null) {
                    // Example: a 300 px hover bitmap with highlightInsetX of -10 gives cellWidth
                    // 300 + 20 = 320, because the negative inset is subtracted twice.
                    this.cellWidth = hoverBitmap.getWidth() - (highlightInsetX * 2);
                    this.cellHeight = hoverBitmap.getHeight() - (highlightInsetY * 2);
                }

                thumbInnerWidth = cellWidth - thumbMargin.left - thumbMargin.right; // internal size of the image, accounting for margins
                thumbInnerHeight = cellHeight - thumbMargin.top - thumbMargin.bottom;
                
                if (horizontal) {
                    // Center the thumbnails along the non-scrolling axis
                    if (centerThumbs) {
                        // Padding of half the view minus half a cell lets the first and last cells
                        // reach the view center. Example: width 1080 and cellWidth 320 give 380 on
                        // each side.
                        padding.left = padding.right = (w / 2) - (cellWidth / 2);
                    }
                    else {
                        padding.left = AppUtils.spToPx(getContext(), 7);
                        padding.right = AppUtils.spToPx(getContext(), 7);
                    }
                } else {
                    if (centerThumbs) {
                        padding.top = padding.bottom = (h / 2) - (cellHeight / 2);
                    }
                    else {
                        // resolveAttribute fills tv with the theme's actionBarSize dimension,
                        // which complexToDimensionPixelSize converts to pixels using the display
                        // metrics.
                        final TypedValue tv = new TypedValue();
                        getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);

                        // The top padding follows the action bar height
                        padding.top = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                        padding.top += AppUtils.spToPx(getContext(), 8);
                        padding.bottom = AppUtils.spToPx(getContext(), 8);
                    }
                }

                // If we have a selection, then scroll to it
                if (selectedPos != -1) {
                    // Uses the new geometry, so it must come after the padding and cell sizes are
                    // set; it clamps its own target.
                    scrollToPage(selectedPos, false, false);
                }

                // Clamp our scroll offsets (as our content size may have just shrunk)
                clampScroll();

                // We know now how much space we have, so we can continue as usual
                PageRenderer renderer2 = state.document;
                // The renderer's bitmap limit is set to the inner thumbnail area in pixels, and a
                // change drops cached bitmaps so pages render again at the new size. Example: a
                // 200 x 200 inner area gives 40000.
                int maxBitmapPixels = thumbInnerWidth * thumbInnerHeight;
                if (renderer2.bitmapSizeLimit != maxBitmapPixels) {
                    renderer2.bitmapSizeLimit = maxBitmapPixels;
                    renderer2.recycleBitmapCache();
                    renderer2.requestRefresh();
                }
            }
            
            PageRenderer renderer2 = state.document;
            // Thumbnail prefetching follows the expanded state and is updated on every size
            // change, collapsed or not.
            renderer2.thumbnailPrefetch = expanded;
            renderer2.requestRefresh();
            super.onSizeChanged(w, h, oldw, oldh);
        } catch (Exception e) {
            // On failure the superclass hook still runs before returning.
            super.onSizeChanged(w, h, oldw, oldh);
            return;
        }
    }

    /**
     * Draws the background, the handle, and for each visible thumbnail its frame, image, optional
     * comment overlay and page number, then the edge shadows, and finally reports the visible page
     * range to the renderer.
     */
    @Override protected void onDraw(Canvas canvas) {
        if (renderView == null) {
            return;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        final int selectionColor = 0xffc5d5ff;
        if (expanded) {
            if (backgroundColor != 0) {
                paint.setStyle(Paint.Style.FILL);
                // At 0 the whole view is filled. Otherwise a black band proportional to
                // zoomProgress is drawn and the canvas is translated past it, so everything drawn
                // afterwards is shifted.
                if (zoomProgress == 0) {
                    canvas.drawColor(backgroundColor);
                } else {
                    if (horizontal) {
                        // Example: height 400 and zoomProgress 0.25 give a 100 px band on top, or
                        // 300 px when reversed.
                        int topHeight = (int) (reversed ? (1 - zoomProgress) * getHeight() : zoomProgress * getHeight());
                        paint.setColor(0xff000000);
                        canvas.drawRect(0, 0, getWidth(), topHeight, paint);
                        paint.setColor(backgroundColor);
                        canvas.drawRect(0, topHeight, getWidth(), getHeight(), paint);
                        canvas.translate(0, topHeight);
                    } else {
                        // Example: width 300 and zoomProgress 0.5 give -150, shifting the content
                        // left by half the width.
                        int leftWidth = (int) (reversed ? (zoomProgress - 1) * getWidth() : (-zoomProgress) * getWidth());
                        paint.setColor(backgroundColor);
                        canvas.drawRect(leftWidth, 0, leftWidth + getWidth(), getHeight(), paint);
                        paint.setColor(0xff000000);
                        canvas.drawRect(leftWidth + getWidth(), 0, getWidth(), getHeight(), paint);
                        canvas.translate(leftWidth, 0);
                    }
                }
            }
        }
        if (expanded) {
            // Without a handle bitmap, a 96 px wide bar of handleSize thickness is drawn centered
            // on the edge.
            if (handleSize > 0) {
                if (horizontal) {
                    if (expandedTopHandle != null) {
                        canvas.drawBitmap(expandedTopHandle, (getWidth() / 2) - (expandedTopHandle.getWidth() / 2), 0, paint);
                    } else {
                        paint.setColor(0xffcccccc);
                        canvas.drawRect((getWidth() / 2) - 48, 0, (getWidth() / 2) + 48, handleSize, paint);
                    }
                } else {
                    if (expandedSideHandle != null) {
                        canvas.drawBitmap(expandedSideHandle, getWidth() - expandedSideHandle.getWidth(),
                                (getHeight() / 2) - (expandedSideHandle.getHeight() / 2), paint);
                    } else {
                        paint.setColor(0xffcccccc);
                        canvas.drawRect(getWidth() - handleSize, (getHeight() / 2) - 48, getWidth(),
                                (getHeight() / 2) + 48, paint);
                    }
                }
            }

            Rect dstRect = new Rect();
            Rect srcRect = new Rect();
            DocumentState state = renderView.getRenderState();
            int numPages = renderView.getNumPages();
            // With no pages nothing more is drawn and the visible range is not reported.
            if (numPages <= 0) {
                return;
            }
            // Computed once so that the range drawn and the range reported to the renderer match.
            final int firstPos = getFirstVisiblePos();
            final int lastPos = getLastVisiblePos();

            for (int i = firstPos; i <= lastPos; i++) {
                Bitmap pageImg = null;
                if (i == selectedPos) {
                    // The highlight covers the full cell with margins, grown outward by the
                    // insets, and is drawn before the image so the image sits on top of it.
                    Rect selectionRect = pageRect(i, true);
                    if (hoverBitmap != null) {
                        selectionRect.inset(-highlightInsetX, -highlightInsetY);
                        srcRect.set(0, 0, hoverBitmap.getWidth(), hoverBitmap.getHeight());
                        canvas.drawBitmap(hoverBitmap, srcRect, selectionRect, paint);
                    }
                    else {
                        // Without a hover bitmap a rounded rectangle in the selection color is
                        // drawn instead.
                        int cornerRadius2 = AppUtils.spToPx(getContext(), 3);
                        paint.setColor(selectionColor);
                        selectionRect.inset(-highlightInsetX, -highlightInsetY);
                        canvas.drawRoundRect(new RectF(selectionRect), cornerRadius2, cornerRadius2, paint);
                    }
                }
                Rect rectToScroll = pageRect(i, false);
                DocumentState layout = renderView.getRenderState();
                float ratio = 0;
                if (layout != null) {
                    // The page size is queried at 72 dpi with a one-based page number; only its
                    // width-to-height ratio is used.
                    Dimensions pageSize = layout.document.getPageSizeAt(i + 1, 72, 72);
                    ratio = (float) pageSize.width / (float) pageSize.height;
                }
                int thumbWidth, thumbHeight;
                // Example with a 200 x 200 inner area: ratio 0.5 gives height 200 and width 100,
                // and ratio 2.0 gives width 200 and height 100. Each branch fits the other side
                // again if the first fit overflows.
                if (ratio <= aspectThreshold) {
                    thumbHeight = thumbInnerHeight;
                    thumbWidth = Math.round(ratio * thumbHeight);
                    if (thumbWidth > thumbInnerWidth) {
                        thumbWidth = thumbInnerWidth;
                        thumbHeight = Math.round(thumbWidth / ratio);
                    }
                } else {
                    thumbWidth = thumbInnerWidth;
                    thumbHeight = Math.round(thumbWidth / ratio);
                    if (thumbHeight > thumbInnerHeight) {
                        thumbHeight = thumbInnerHeight;
                        thumbWidth = Math.round(ratio * thumbHeight);
                    }
                }
                // Centers the fitted image inside the inner rect; integer division puts an odd
                // leftover pixel on the right or bottom.
                int x = (rectToScroll.width() - thumbWidth) / 2;
                int y = (rectToScroll.height() - thumbHeight) / 2;
                dstRect.set(rectToScroll.left + x, rectToScroll.top + y, rectToScroll.left + x + thumbWidth,
                        rectToScroll.top + y + thumbHeight);

                // A 1 sp frame outlines the image area, in one color for the selected page and
                // another otherwise; the paint goes back to FILL before the image is drawn.
                paint.setColor(i == selectedPos ? 0xff4564b1 : 0xffb5b5b5);
                paint.setStrokeWidth(AppUtils.spToPx(getContext(), 1));
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(dstRect, paint);
                paint.setStyle(Paint.Style.FILL);

                // Bitmaps are scaled from their own size into dstRect, so a bitmap of any rendered
                // resolution fills the fitted thumbnail.
                pageImg = state.document.getPageBitmap(i + 1);
                if (pageImg != null) {
                    srcRect.set(0, 0, pageImg.getWidth(), pageImg.getHeight());
                    canvas.drawBitmap(pageImg, srcRect, dstRect, paint);
                    // Overlay objects (comments) are drawn only while comments are shown and
                    // outside read mode.
                    Vector<RenderObject> pageObjects = state.document.contentCache.getPageObjects(i + 1);
                    if (pageObjects.size() > 0 && ColorPreferences.isCommentsShown(getContext()) && !renderView.getReadMode()) {
                        
                        if (offscreenRender) {
                            // The bitmap is the thumbnail's size and its canvas is shifted by
                            // -dstRect.left and -dstRect.top, so drawPageContent keeps working in
                            // view coordinates; the bitmap is recycled right after it is copied.
                            Bitmap offscreen = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
                            Canvas offCanvas = new Canvas(offscreen);
                            offCanvas.translate(-dstRect.left, -dstRect.top);
                            drawPageContent(offCanvas, dstRect, i + 1);
                            
                            canvas.drawBitmap(offscreen, dstRect.left, dstRect.top, paint);
                            
                            offscreen.recycle();
                        }
                        else {
                            drawPageContent(canvas, dstRect, i + 1);
                        }
                    }
                } else {
                    // The page image wasn't available at this moment, so fill the bitmap area with white.
                    paint.setColor(0xffffffff);
                    canvas.drawRect(dstRect, paint);
                }
                // The shadow and text-size steps are all overridden, so the final label is drawn
                // at a scaled 12 sp size with no shadow, in one color for the selected page and
                // another otherwise.
                rectToScroll = pageRect(i, false);
                paint.setColor(0xFFFFFFFF);
                if (layoutStyle == 2 || layoutStyle == 1) {
                    paint.setShadowLayer(AppUtils.spToPx(getContext(), 7), 0, 0, 0xFF000000);
                }
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(AppUtils.toScaledSize(getContext(), 18, "px"));
                if (layoutStyle == 1) {
                    paint.setTextSize(AppUtils.toScaledSize(getContext(), 11, "px"));
                }
                paint.clearShadowLayer();
                paint.setColor(i == selectedPos ? 0xff4564b1 : 0xff929292);
                float tSize = AppUtils.scaleDimension(getContext(), (float) AppUtils.spToPx(getContext(), 12));
                paint.setTextSize(tSize);
                // Both orientations follow the same rule: the number sits in the middle of the
                // leading margin, on the left in LTR and on the right in RTL, centered there by
                // Paint.Align.CENTER.
                int tx = this.horizontal ? 
                        (AppUtils.isRtl() ? rectToScroll.right + (thumbMargin.right / 2) : // RTL
                            rectToScroll.left - (thumbMargin.left / 2)):             // LTR
                        (AppUtils.isRtl() ? rectToScroll.right + (thumbMargin.right / 2) : rectToScroll.left - (thumbMargin.left / 2));
                // ascent is negative, so subtracting half of it moves the baseline down and
                // centers the digits vertically on the cell.
                float ty = rectToScroll.centerY() - paint.ascent() / 2.0F;
                canvas.drawText(Integer.toString(i + 1), tx, ty, paint);
                paint.clearShadowLayer();
            }
            // Shadows are drawn last so they lie over the thumbnails at the view edges.
            if (horizontal) {
                if (leftShadow != null) {
                    int leftWidth = leftShadow.getIntrinsicWidth();
                    leftShadow.setBounds(0, 0, leftWidth, getHeight());
                    leftShadow.draw(canvas);
                }
                if (rightShadow != null) {
                    int rightWidth = rightShadow.getIntrinsicWidth();
                    rightShadow.setBounds(getWidth() - rightWidth, 0, getWidth(), getHeight());
                    rightShadow.draw(canvas);
                }
            } else {
                if (bottomShadow != null) {
                    int bottomHeight = bottomShadow.getIntrinsicHeight();
                    bottomShadow.setBounds(0, getHeight() - bottomHeight, getWidth(), getHeight());
                    bottomShadow.draw(canvas);
                }
            }

            // Notify the render model of our visible pages
            state.document.setVisiblePages(firstPos + 1, lastPos + 1);
        }
        else {
            // Collapsed: only the handle is drawn, with no background or thumbnails.
            if (handleSize > 0) {
                if (horizontal) {
                    if (collapsedTopHandle != null) {
                        canvas.drawBitmap(collapsedTopHandle, (getWidth() / 2) - (collapsedTopHandle.getWidth() / 2), 0, paint);
                    } else {
                        paint.setColor(0xffcccccc);
                        canvas.drawRect((getWidth() / 2) - 48, 0, (getWidth() / 2) + 48, handleSize, paint);
                    }
                } else {
                    if (collapsedSideHandle != null) {
                        canvas.drawBitmap(collapsedSideHandle, getWidth() - collapsedSideHandle.getWidth(),
                                (getHeight() / 2) - (collapsedSideHandle.getHeight() / 2), paint);
                    } else {
                        paint.setColor(0xffcccccc);
                        canvas.drawRect(getWidth() - handleSize, (getHeight() / 2) - 48, getWidth(),
                                (getHeight() / 2) + 48, paint);
                    }
                }
            }
        }
    }

    /**
     * Draws the page's overlay objects from the content cache into dstRect, scaled from the page's
     * width in the render view's layout to the thumbnail width.
     */
    private void drawPageContent(Canvas offCanvas, Rect dstRect, int pageNum) {
        DocumentState state = renderView.getRenderState();
        Vector<RenderObject> renderObjects = state.document.contentCache.getPageObjects(pageNum);
        int renderObjectsCount = renderObjects.size();
        if(renderObjectsCount  == 0) return;
        
        Paint paint = new Paint();
        RenderContext context = new RenderContext(offCanvas, paint, null);
        DeviceRect pageRect = new DeviceRect(0, 0, 10000, 10000);
        DeviceRect renderSz = state.renderer.getPageRect(pageNum, false);
        
        ColorPair renderSettings = new ColorPair();
        // Scaled from the layout's page width to the thumbnail width for this page.
        context.setup(dstRect.width(), renderSz.width, 0, 0, pageRect, renderSettings);
        
        // Translating to the thumbnail origin places object coordinates relative to it; the
        // inverse translate at the end leaves the caller's canvas transform as it was.
        offCanvas.translate(dstRect.left, dstRect.top);
        
        for (int i = 0; i < renderObjectsCount; ++i) {
            RenderObject obj = (RenderObject) renderObjects.elementAt(i);
            obj.draw(context);
        }
        
        offCanvas.translate(-dstRect.left, -dstRect.top);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the gesture detector first, so drags and flings scroll whatever the
        // tap and handle logic below decides.
        gestureDetector.onTouchEvent(event);
        boolean startedOnHandle = false;
        // The handle hit area is worked out again for each event; a toggle needs a hit on both the
        // down and the up event.
        if (handleSize > 0) {
            Rect handleRect = new Rect();

            if (horizontal) {
                if (collapsedTopHandle != null) {
                    int centerX = getWidth() / 2;
                    // The touch area is larger than the drawn bitmap: twice its width, centered,
                    // and 1.5 times its height.
                    handleRect.left = centerX - collapsedTopHandle.getWidth();
                    handleRect.top = 0;
                    handleRect.right = centerX + collapsedTopHandle.getWidth();
                    handleRect.bottom = handleRect.top + collapsedTopHandle.getHeight() * 3 / 2;
                } else {
                    handleRect.left = (getWidth() / 2) - 48;
                    handleRect.top = 0;
                    handleRect.right = handleRect.left + 96;
                    handleRect.bottom = handleRect.top + handleSize;
                }
            } else {
                if (expandedSideHandle == null) {
                    handleRect.left = getWidth() - handleSize;
                    handleRect.top = (getHeight() / 2) - 48;
                    handleRect.right = handleRect.left + handleSize;
                    handleRect.bottom = handleRect.top + 96;
                } else {
                    int centerY = getHeight() / 2;
                    // The vertical hit area spans 1.5 bitmap widths in from the right edge and
                    // twice the bitmap height, centered.
                    handleRect.left = getWidth() - 3 * expandedSideHandle.getWidth() / 2;
                    handleRect.top = centerY - expandedSideHandle.getHeight();
                    handleRect.right = getWidth();
                    handleRect.bottom = centerY + expandedSideHandle.getHeight();
                }
            }
            startedOnHandle = handleRect.contains((int) event.getX(), (int) event.getY());
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Remembered so that ACTION_UP can require the gesture to both start and end on
                // the handle.
                pressedOnHandle = startedOnHandle;
                pressPoint = new Point((int) event.getX(), (int) event.getY());
                break;
            }
            case MotionEvent.ACTION_UP: {
                // User released on the handle
                if (startedOnHandle && pressedOnHandle) {
                    toggleLayout();
                    return true;
                }

                // Check for release inside the same "ballpark" as press
                boolean inBallpark = false;
                if (pressPoint != null) {
                    releasePoint = new Point((int) event.getX(), (int) event.getY());
                    int diffX = Math.abs(pressPoint.x - releasePoint.x);
                    int diffY = Math.abs(pressPoint.y - releasePoint.y);
                    // A release within 10 px of the press on both axes counts as a tap; moves and
                    // other actions fall through and are consumed.
                    inBallpark = (diffX <= 10 && diffY <= 10);
                    releasePoint = null;
                    pressPoint = null;
                }

                // Treat it as a tap: select and go to the nearest page
                if (inBallpark && expanded && scrollRunner.scroller.isFinished()) {
                    // Selects the thumbnail nearest the release point along the scrolling axis,
                    // scrolls it into view and moves the render view to that page.
                    playSoundEffect(SoundEffectConstants.CLICK);
                    selectedPos = nearestPos((int) event.getX(), (int) event.getY());
                    scrollToPage(selectedPos, false, true);
                }
                break;
            }
        }
        // Always consumes the event so the detector keeps receiving the whole gesture.
        return true;
    }

    /**
     * Must be called before the view is laid out: it binds the render view and orientation and
     * loads drawables looked up by name. A missing resource (id 0) leaves its field null, and the
     * drawing and measuring code handles null.
     */
    public void init(RenderView view, boolean horizontal) {
        renderView = view;
        this.horizontal = horizontal;
        if (!horizontal) {
            // Scrollbar on the left in RTL layouts
            setVerticalScrollbarPosition((AppUtils.isRtl()) ? View.SCROLLBAR_POSITION_LEFT : View.SCROLLBAR_POSITION_RIGHT);
        }
        Resources res = getResources();
        if(horizontal){
        	int id = ResourceLookup.getResourceId("drawable", "tfp_port_thumb_hover");
        	if (id != 0) {
        		hoverBitmap = BitmapFactory.decodeResource(res, id);
        	}
        }
        else{
        	int id = ResourceLookup.getResourceId("drawable", "tfp_land_thumb_hover");
        	if (id != 0) {
        		hoverBitmap = BitmapFactory.decodeResource(res, id);
        	}
        }
        if (horizontal) {
            int id = ResourceLookup.getResourceId("drawable", "tfp_port_thumb_background");
            if (id != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(res, id);
                thumbBackground = new BitmapDrawable(getResources(), bitmap);
            }
        } else {
            int id = ResourceLookup.getResourceId("drawable", "tfp_land_thumb_background");
            if (id != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(res, id);
                thumbBackground = new BitmapDrawable(getResources(), bitmap);
            }
        }
        // Shadows are loaded only for screen categories 3 and 4.
        if (layoutStyle == 3 || layoutStyle == 4) {
	        if (horizontal) {
	            int id = ResourceLookup.getResourceId("drawable", "tfp_port_thumb_left_shadow");
	            if (id != 0) {
	                Bitmap bitmap = BitmapFactory.decodeResource(res, id);
	                leftShadow = new BitmapDrawable(getResources(), bitmap);
	            }
	            id = ResourceLookup.getResourceId("drawable", "tfp_port_thumb_right_shadow");
	            if (id != 0) {
	                Bitmap bitmap = BitmapFactory.decodeResource(res, id);
	                rightShadow = new BitmapDrawable(getResources(), bitmap);
	            }
	        } else {
	            int id = ResourceLookup.getResourceId("drawable", "tfp_land_thumb_bottom_shadow");
	            if (id != 0) {
	                Bitmap bitmap = BitmapFactory.decodeResource(res, id);
	                bottomShadow = new BitmapDrawable(getResources(), bitmap);
	            }
	        }
        }
        // Replaces the initial background color for every initialized strip.
        backgroundColor = 0xFFFAFAFA;
        
        if (AppUtils.isNightMode(getContext())) {
        	this.setHorizontalScrollBarEnabled(false);
        	this.setVerticalScrollBarEnabled(false);
        }
    }

    /**
     * Sets whether the pane should be expanded or collapsed and updates the state.
     * 
     * @param expanded True if the pane should be expanded.
     */
    public void setExpanded(boolean expanded) {
        // Only a real change calls requestLayout, which measures again (onMeasure depends on
        // expanded) and, if the size changes, reruns the geometry in onSizeChanged.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            requestLayout();
        }
    }

    /**
     * Sets the selection to the given position
     * 
     * @param pos the position to select
     */
    public void setSelection(int pos) {
        // Updates the highlight and scrolls the thumbnail into view with the smallest move,
        // without moving the render view.
        selectedPos = pos;
        scrollToPage(pos, false, false);
    }

    public int getSelection() {
        // Returns the thumbnail nearest the view center rather than selectedPos, so it can differ
        // from the last value passed to setSelection.
        return getCentermostPos();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggleLayout() {
        // Unlike setExpanded, this always requests layout, and on expanding it centers the
        // selected thumbnail. That scroll runs before the new layout, so it uses the geometry
        // current at the time of the call.
        expanded = !expanded;
        requestLayout();
        if (expanded) {
            scrollToPage(selectedPos, true, false);
        }
    }
}
