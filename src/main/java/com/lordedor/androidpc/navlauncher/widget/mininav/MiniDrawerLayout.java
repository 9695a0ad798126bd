/*
 * Keeps the drawer's state in its own LayoutParams: onScreen is the animated fraction and
 * knownOpen the settled result. onFinishInflate picks the drawer child once. openDrawer and
 * closeDrawer run a ValueAnimator that updates onScreen and invalidates, and dispatchDraw turns
 * onScreen into a horizontal translation before the children draw. A DrawerLayout.DrawerListener
 * receives slide, state, opened and closed calls.
 */
package com.lordedor.androidpc.navlauncher.widget.mininav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A drawer layout whose start drawer never leaves the screen completely: closed, it shows a
 * strip as wide as its minimum width (the mini navigation), open, its full width over the content.
 */
public class MiniDrawerLayout extends FrameLayout {

    private static final int ANIMATION_DURATION = 250;

    /** The child laid out at the start edge. */
    public View drawerView;

    private DrawerLayout.DrawerListener drawerListener;
    private ValueAnimator animator;
    private int drawerState = DrawerLayout.STATE_IDLE;

    public MiniDrawerLayout(Context context) {
        super(context);
    }

    public MiniDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static boolean isDrawerViewOpen(View drawerView) {
        // The cast relies on the view being a child of this layout, whose params checkLayoutParams
        // forces to this LayoutParams class.
        return drawerView != null && ((LayoutParams) drawerView.getLayoutParams()).knownOpen;
    }

    public void setDrawerListener(DrawerLayout.DrawerListener listener) {
        drawerListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gravity -1 means none was set, and such children are content, not the drawer.
            if (((LayoutParams) child.getLayoutParams()).gravity == -1) {
                continue;
            }
            int gravity = GravityCompat.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity,
                    ViewCompat.getLayoutDirection(this));
            // Start and end are resolved for the layout direction first, and then any left or
            // right gravity marks the drawer; if several children qualify, the last one wins.
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
                    || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                drawerView = child;
            }
        }
        if (drawerView != null) {
            // The drawer is drawn over the content.
            drawerView.bringToFront();
        }
    }

    public void openDrawer() {
        animateTo(1.0f);
    }

    public void closeDrawer() {
        animateTo(0.0f);
    }

    private void animateTo(final float target) {
        if (drawerView == null) {
            // Opening or closing before inflation has found a drawer is an error, not a silent
            // no-op.
            throw new IllegalArgumentException("Drawer not found");
        }
        if (animator != null) {
            // The running animation is cancelled first so only the newest target finishes; the
            // cancel flag below keeps the old animator's end callback from overwriting state.
            animator.cancel();
        }
        final LayoutParams lp = (LayoutParams) drawerView.getLayoutParams();
        // Starting from the current onScreen lets a reversal continue from midway: closing at 0.6
        // animates from 0.6 to 0 over the full 250 ms.
        animator = ValueAnimator.ofFloat(lp.onScreen, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.onScreen = (Float) animation.getAnimatedValue();
                if (drawerListener != null) {
                    drawerListener.onDrawerSlide(drawerView, lp.onScreen);
                }
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // ValueAnimator calls onAnimationEnd after onAnimationCancel, so this flag is what
                // tells the two apart.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Snapping to the exact target removes any float rounding from the last frame
                // before knownOpen is derived from it.
                lp.onScreen = target;
                lp.knownOpen = target == 1.0f;
                updateChildrenImportantForAccessibility(drawerView, lp.knownOpen);
                setDrawerState(DrawerLayout.STATE_IDLE);
                if (drawerListener != null) {
                    if (lp.knownOpen) {
                        drawerListener.onDrawerOpened(drawerView);
                    } else {
                        drawerListener.onDrawerClosed(drawerView);
                    }
                }
                invalidate();
            }
        });
        // SETTLING is reported before start, so listeners see the state change before the first
        // slide.
        setDrawerState(DrawerLayout.STATE_SETTLING);
        animator.start();
    }

    private void setDrawerState(int state) {
        // Repeated states are dropped, so two quick toggles report SETTLING only once.
        if (drawerState != state) {
            drawerState = state;
            if (drawerListener != null) {
                drawerListener.onDrawerStateChanged(state);
            }
        }
    }

    /**
     * While the drawer is open only it is read by accessibility services; closed, the content is.
     */
    public void updateChildrenImportantForAccessibility(View drawerView, boolean isDrawerOpen) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: with the drawer open, only the drawer is YES and the content children hide
            // their descendants; with it closed, it is the reverse.
            if ((!isDrawerOpen && child != drawerView) || (isDrawerOpen && child == drawerView)) {
                ViewCompat.setImportantForAccessibility(child, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                ViewCompat.setImportantForAccessibility(child, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (drawerView != null) {
            // Closed, only the drawer's minimum width stays on screen.
            LayoutParams lp = (LayoutParams) drawerView.getLayoutParams();
            // Example: a 300 px drawer with a 72 px minimum width hides 228 px; at onScreen 0.5 a
            // left drawer moves by -114, and at 1 it sits at 0. A minimum wider than the drawer
            // gives 0, so the drawer never shifts.
            int hidden = Math.max(0, drawerView.getWidth() - ViewCompat.getMinimumWidth(drawerView));
            int gravity = GravityCompat.getAbsoluteGravity(lp.gravity, ViewCompat.getLayoutDirection(this));
            // A right drawer slides off to the right, so its offset is positive.
            float sign = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? 1f : -1f;
            float translation = sign * hidden * (1.0f - lp.onScreen);
            // Skipping an unchanged value avoids invalidating from inside the draw pass on every
            // frame.
            if (drawerView.getTranslationX() != translation) {
                drawerView.setTranslationX(translation);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // The most specific copy constructor is chosen so gravity and margins survive the
        // conversion.
        if (p instanceof FrameLayout.LayoutParams) {
            return new LayoutParams((FrameLayout.LayoutParams) p);
        }
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this LayoutParams passes, so other params are converted by the generateLayoutParams
        // overloads and the casts above hold.
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        /** How far the drawer is open, 0 (mini) to 1 (full). */
        public float onScreen;
        /** Whether the drawer is settled open. */
        public boolean knownOpen;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(FrameLayout.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
