/*
 * LinearLayout that mirrors itself for right-to-left use. The constructors pick a delegate from
 * RTLUtils.isRtl, and addView, setPadding and setGravity all route through it. The direct delegate
 * calls the superclass unchanged. The mirrored delegate reverses insertion order in horizontal
 * layouts, swaps left and right margins and padding, and flips horizontal gravity. The choice is
 * fixed when the view is built, apart from setGravity's lazy creation.
 */
package com.tf.thinkdroid.layout.rtl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tf.thinkdroid.common.util.RTLUtils;

public class RTLSupportLinearLayout extends LinearLayout {

    /**
     * Each method stands in for one superclass call; the implementations reach LinearLayout
     * through RTLSupportLinearLayout.super, so they do not loop back into the overrides.
     */
    interface LinearLayoutDelegate {
        void addChildView(View child, int index, ViewGroup.LayoutParams params);

        void applyPadding(int left, int top, int right, int bottom);

        void applyGravity(int gravity);
    }

    final class DirectDelegate implements LinearLayoutDelegate {
        private DirectDelegate() {
        }

        @Override
        public final void addChildView(View child, int index, ViewGroup.LayoutParams params) {
            RTLSupportLinearLayout.super.addView(child, index, params);
        }

        @Override
        public final void applyPadding(int left, int top, int right, int bottom) {
            RTLSupportLinearLayout.super.setPadding(left, top, right, bottom);
        }

        @Override
        public final void applyGravity(int gravity) {
            RTLSupportLinearLayout.super.setGravity(gravity);
        }

    }

    final class MirroredDelegate implements LinearLayoutDelegate {
        private MirroredDelegate() {
        }

        @Override
        public final void addChildView(View child, int index, ViewGroup.LayoutParams params) {
            // In horizontal layouts the index is reflected. Append (-1) becomes prepend (0), and
            // index i becomes childCount − i. With 3 children, index 0 becomes 3 (the end) and
            // index 1 becomes 2. Vertical layouts keep the index, as do horizontal layouts whose
            // orientation is set after children are added.
            int originIdx = index;
            int curOrientation = getOrientation();
            if (curOrientation == LinearLayout.HORIZONTAL) {
                if (originIdx == -1) {
                    originIdx = 0;
                } else {
                    originIdx = getChildCount() - originIdx;
                }
            }
            // The swap changes the caller's LayoutParams object itself, so reusing one params
            // instance for two children swaps its margins twice.
            if (params instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linParams = (LinearLayout.LayoutParams) params;
                int leftMargin = linParams.leftMargin;
                linParams.leftMargin = linParams.rightMargin;
                linParams.rightMargin = leftMargin;
            }
            // The mirrored params are set on the child before the add.
            child.setLayoutParams(params);
            RTLSupportLinearLayout.super.addView(child, originIdx, params);
        }

        @Override
        public final void applyPadding(int left, int top, int right, int bottom) {
            // Left and right are exchanged, so a left padding request appears on the right.
            RTLSupportLinearLayout.super.setPadding(right, top, left, bottom);
        }

        @Override
        public final void applyGravity(int gravity) {
            // LEFT becomes RIGHT and RIGHT becomes LEFT; with no horizontal gravity, RIGHT is
            // added, and centring stays. For example, TOP|LEFT (48|3 = 51) becomes TOP|RIGHT (53).
            int originGravity = gravity;
            if ((originGravity & Gravity.LEFT) == Gravity.LEFT) {
                originGravity = originGravity & ~(Gravity.LEFT);
                originGravity = originGravity | Gravity.RIGHT;

            } else if ((originGravity & Gravity.RIGHT) == Gravity.RIGHT) {
                originGravity = originGravity & ~(Gravity.RIGHT);
                originGravity = originGravity | Gravity.LEFT;
            } else if ((originGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
                originGravity = originGravity | Gravity.RIGHT;
            }

            RTLSupportLinearLayout.super.setGravity(originGravity);
        }
    }

    /**
     * Set by each constructor; the field is null only while the superclass constructor runs, which
     * is why setGravity checks for it.
     */
    private LinearLayoutDelegate delegate = null;

    public RTLSupportLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (RTLUtils.isRtl(context) == true) {
            delegate = new MirroredDelegate();
        } else {
            delegate = new DirectDelegate();
        }
    }

    public RTLSupportLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTLSupportLinearLayout(Context context) {
        super(context);

        if (RTLUtils.isRtl(context) == true) {
            delegate = new MirroredDelegate();
        } else {
            delegate = new DirectDelegate();
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // The two-argument add passes -1, which the mirrored delegate turns into a prepend.
        delegate.addChildView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        delegate.addChildView(child, index, params);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        delegate.applyPadding(left, top, right, bottom);
    }

    @Override
    public void setGravity(int gravity) {
        // The LinearLayout constructor can call setGravity before this class's constructor has
        // assigned delegate. The delegate is created here in that case, and the field initializer
        // then resets it before the constructor assigns it again.
        if (delegate == null) {
            if (RTLUtils.isRtl(getContext()) == true) {
                delegate = new MirroredDelegate();
            } else {
                delegate = new DirectDelegate();
            }
        }
        delegate.applyGravity(gravity);
    }
}
