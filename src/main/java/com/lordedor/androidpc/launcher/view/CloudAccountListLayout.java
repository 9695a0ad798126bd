/*
 * Vertical list that lets the user drag a row to a new position. startDrag snapshots the row into
 * a bitmap, hides the row and freezes a parent CloudAccountScrollView. While that bitmap exists,
 * onInterceptTouchEvent finds the row under the finger, animates it to twice the row height as a
 * drop gap and auto-scrolls near the edges, and dispatchDraw paints the snapshot at the finger. On
 * release the drop listener gets the dragged and target child indices, and the rows are restored.
 */
package com.lordedor.androidpc.launcher.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lordedor.androidpc.launcher.R;

public class CloudAccountListLayout extends LinearLayout {
    private static final TimeInterpolator EXPAND_INTERPOLATOR;
    private Animator animator;
    private ExpandAnimatorListener expandListener;
    /**
     * Child opened as the drop gap; -1 until one is chosen, and no drop is reported while it is
     * -1.
     */
    private int expandedIndex;

    private int draggedIndex;
    /**
     * Height of the dragged row when the drag began; every row is treated as this tall for hit
     * testing and reset to it afterwards.
     */
    private int itemHeight;
    /**
     * Last touch Y, clamped to 0..getHeight(); also the vertical centre of the drawn snapshot.
     */
    private int touchY;

    private OnDropListener onDropListener;
    /**
     * Non-null exactly while a drag is active; it gates both touch handling and drawing.
     */
    private Bitmap drag;

    static {
        EXPAND_INTERPOLATOR = new DecelerateInterpolator(1.5f);
    }

    /**
     * cancelled is set once a newer expansion or a height reset supersedes this animation.
     */
    final class ExpandAnimatorListener implements Animator.AnimatorListener {
        boolean cancelled;

        public ExpandAnimatorListener() {
        }

        public final void onAnimationCancel(Animator animation) {
        }

        public final void onAnimationEnd(Animator animation) {
            if (!this.cancelled) {
            }
        }

        public final void onAnimationRepeat(Animator animation) {
        }

        public final void onAnimationStart(Animator animation) {
        }
    }

    public interface OnDropListener {
        void onDrop(int fromIndex, int toIndex);
    }

    public void setDropListener(OnDropListener l) {
        this.onDropListener = l;
    }

    public CloudAccountListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CloudAccountListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CloudAccountListLayout(Context context) {
        super(context);
    }

    /**
     * Ends a drag: re-enables scrolling, shows the dragged row again and recycles the snapshot.
     * startDrag calls it too, so a drag in progress is undone first.
     */
    private void resetDrag() {
        ViewParent parent = getParent();
        if (parent instanceof CloudAccountScrollView) {
            ((CloudAccountScrollView) parent).setScrollingEnabled(true);
        }
        getChildAt(this.draggedIndex).setVisibility(0);
        if (this.drag != null) {
            this.drag.recycle();
            this.drag = null;
        }
    }

    /**
     * Stops any running expansion and fixes every child at itemHeight, closing the gap; rows are
     * assumed to share the dragged row's height.
     */
    private void resetChildHeights() {
        if (this.animator != null) {
            this.animator.cancel();
        }
        if (this.expandListener != null) {
            this.expandListener.cancelled = true;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                lp.height = this.itemHeight;
                child.setLayoutParams(lp);
                invalidate();
            }
        }
    }

    /**
     * Driven by the ObjectAnimator through the "Expand" property name, so it must stay public with
     * this name and an int parameter.
     */
    public void setExpand(int height) {
        View child = getChildAt(this.expandedIndex);
        if (child != null) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            lp.height = height;
            child.setLayoutParams(lp);
            invalidate();
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        this.touchY = (int) ev.getY();
        if (this.touchY < 0) {
            this.touchY = 0;
        } else if (this.touchY > getHeight()) {
            this.touchY = getHeight();
        }
        if (this.drag != null) {
            switch (ev.getAction()) {
                // ACTION_UP and ACTION_CANCEL finish the drop.
                case 1:
                case 3:
                    if (this.drag != null) {
                        if (!(this.onDropListener == null || this.expandedIndex < 0 || this.expandedIndex >= getChildCount())) {
                            this.onDropListener.onDrop(this.draggedIndex, this.expandedIndex);
                        }
                        resetChildHeights();
                        resetDrag();
                        break;
                    }
                    break;
                // ACTION_DOWN and ACTION_MOVE choose the target row.
                case 0:
                case 2:
                    if (this.drag != null) {
                        int y = this.touchY;
                        ViewParent parent = getParent();
                        // Stays -1 when the parent is not a ScrollView, so no gap opens and no
                        // drop is reported.
                        int newExpandIndex = -1;
                        if (parent instanceof ScrollView) {
                            ScrollView sv = (ScrollView) parent;
                            // Example: itemHeight 100, no scroll, y 150, row 0 dragged. Row 0 is
                            // GONE and costs no height, row 1 leaves 50, and row 2 leaves -50, so
                            // the index is 2.
                            int remaining = sv.getScrollY() + y;
                            newExpandIndex = -1;
                            // index of the slot under the touch point, skipping hidden children
                            for (int childIndex = 0; childIndex < getChildCount() && remaining >= 0; childIndex++) {
                                newExpandIndex++;
                                if (getChildAt(childIndex).getVisibility() != 8) {
                                    remaining -= this.itemHeight;
                                }
                            }
                            // The walk ignores the gap's doubled height, so on the current gap the
                            // touch is checked against that row's real bounds. With itemHeight 100
                            // and top 200, touchY 190 moves the target up and 210 does not; the
                            // bottom edge works likewise, and the dragged row is stepped over.
                            if (newExpandIndex == this.expandedIndex) {
                                sv.getScrollY();
                                View expandedChild = getChildAt(this.expandedIndex);
                                if (newExpandIndex > 0 && this.touchY - (this.itemHeight / 2) < expandedChild.getTop() && expandedChild.getTop() - (this.touchY - (this.itemHeight / 2)) > this.itemHeight / 2) {
                                    newExpandIndex--;
                                    if (newExpandIndex == this.draggedIndex) {
                                        newExpandIndex--;
                                    }
                                } else if (newExpandIndex < getChildCount() - 1 && this.touchY + (this.itemHeight / 2) > expandedChild.getBottom() && (this.touchY + (this.itemHeight / 2)) - expandedChild.getBottom() > this.itemHeight / 2) {
                                    newExpandIndex++;
                                    if (newExpandIndex == this.draggedIndex) {
                                        newExpandIndex++;
                                    }
                                }
                            }
                            // Scrolls 30 px when within half a row of the viewport bottom with
                            // more content below, or of the top when already scrolled.
                            if (sv.getHeight() - y < this.itemHeight / 2 && getHeight() - sv.getScrollY() > sv.getHeight()) {
                                sv.smoothScrollBy(0, 30);
                            } else if (sv.getScrollY() > 0 && y < this.itemHeight / 2) {
                                sv.smoothScrollBy(0, -30);
                            }
                        }
                        // A new valid target resets all heights first so only one row is expanded,
                        // then grows it to twice itemHeight over 500 ms.
                        if (!(newExpandIndex == this.expandedIndex || newExpandIndex < 0)) {
                            resetChildHeights();
                            this.expandedIndex = newExpandIndex;
                            ExpandAnimatorListener listener = new ExpandAnimatorListener();
                            PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofInt("Expand", getChildAt(this.expandedIndex).getHeight(), this.itemHeight * 2);
                            if (this.animator != null) {
                                this.animator.cancel();
                            }
                            if (this.expandListener != null) {
                                this.expandListener.cancelled = true;
                            }
                            Animator expandAnimator = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{valuesHolder}).setDuration(500);
                            expandAnimator.setInterpolator(EXPAND_INTERPOLATOR);
                            expandAnimator.addListener(listener);
                            this.animator = expandAnimator;
                            this.expandListener = listener;
                            expandAnimator.start();
                        }
                        invalidate();
                        break;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Drawn after the children at alpha 150 of 255, with its top half a row above the touch point
     * so it is centred on the finger.
     */
    protected void dispatchDraw(Canvas c) {
        super.dispatchDraw(c);
        if (this.drag != null) {
            Paint p = new Paint();
            p.setAlpha(150);
            c.drawBitmap(this.drag, 0.0f, (float) (this.touchY - (this.itemHeight / 2)), p);
        }
    }

    /**
     * Precondition: index names a laid-out child, since its size sets the bitmap; hiding it as
     * GONE removes its height from the hit test.
     */
    public final void startDrag(int index) {
        resetDrag();

        ViewParent parent = getParent();
        if (parent instanceof CloudAccountScrollView) {
            ((CloudAccountScrollView) parent).setScrollingEnabled(false);
        }

        this.draggedIndex = index;
        this.expandedIndex = -1;

        View child = getChildAt(this.draggedIndex);
        child.setPressed(false);

        Bitmap drag = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drag);
        // The selected colour is painted first so the snapshot has a filled background behind the
        // row's content.
        canvas.drawColor(getContext().getResources().getColor(R.color.color_file_bg_selected));
        child.draw(canvas);
        this.itemHeight = child.getHeight();

        child.setVisibility(GONE);
        this.drag = drag;
    }
}
