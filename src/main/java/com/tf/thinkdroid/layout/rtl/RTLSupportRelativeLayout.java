/*
 * RelativeLayout that mirrors added children for right-to-left display. The constructors pick a
 * delegate from RTLUtils.isMirrorImage, and only the three-argument addView is overridden. The
 * mirrored delegate rewrites each child's horizontal rules and margins before the superclass adds
 * it.
 */
package com.tf.thinkdroid.layout.rtl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tf.thinkdroid.common.util.RTLUtils;

public class RTLSupportRelativeLayout extends RelativeLayout {

    interface RelativeLayoutDelegate {
        void addChildView(View child, int index, ViewGroup.LayoutParams params);
    }

    final class DirectDelegate implements RelativeLayoutDelegate {
        private DirectDelegate() {
        }

        @Override
        public final void addChildView(View child, int index, ViewGroup.LayoutParams params) {
            RTLSupportRelativeLayout.super.addView(child, index, params);
        }
    }

    final class MirroredDelegate implements RelativeLayoutDelegate {
        private MirroredDelegate() {
        }

        @Override
        public final void addChildView(View child, int index, ViewGroup.LayoutParams params) {
            ViewGroup.LayoutParams layoutParams = null;
            if (params == null) {
                // A null params argument is replaced by the layout's defaults, so the mirroring
                // below still runs on a params object.
                layoutParams = generateDefaultLayoutParams();
            } else {
                layoutParams = params;
            }

            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) layoutParams;
                // Rules are changed in the array returned by getRules, which belongs to the params
                // passed on to the superclass add.
                int[] rules = relParams.getRules();
                if (rules[RelativeLayout.ALIGN_PARENT_LEFT] != 0) {
                    // Parent alignment is flipped only when exactly one side is set; a child
                    // aligned to both parent edges keeps both. The value -1 written here is
                    // RelativeLayout.TRUE.
                    if (rules[RelativeLayout.ALIGN_PARENT_RIGHT] == 0) {
                        rules[RelativeLayout.ALIGN_PARENT_LEFT] = 0;
                        rules[RelativeLayout.ALIGN_PARENT_RIGHT] = -1;
                    }
                } else {
                    if ((rules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0)
                            && (rules[RelativeLayout.ALIGN_PARENT_LEFT] == 0)) {
                        rules[RelativeLayout.ALIGN_PARENT_RIGHT] = 0;
                        rules[RelativeLayout.ALIGN_PARENT_LEFT] = -1;
                    }

                }
                // Either branch swaps the LEFT_OF and RIGHT_OF anchor ids, including when both are
                // set. For example, LEFT_OF=A with RIGHT_OF=0 becomes RIGHT_OF=A with LEFT_OF=0.
                if (rules[RelativeLayout.LEFT_OF] != 0) {
                    int tmp = rules[RelativeLayout.RIGHT_OF];
                    rules[RelativeLayout.RIGHT_OF] = rules[RelativeLayout.LEFT_OF];
                    rules[RelativeLayout.LEFT_OF] = tmp;
                } else {
                    if (rules[RelativeLayout.RIGHT_OF] != 0) {
                        int tmp = rules[RelativeLayout.LEFT_OF];
                        rules[RelativeLayout.LEFT_OF] = rules[RelativeLayout.RIGHT_OF];
                        rules[RelativeLayout.RIGHT_OF] = tmp;
                    }
                }

                // Margins are swapped in the same params object as the rules, so the caller's
                // params are changed too.
                int leftMargin = relParams.leftMargin;
                relParams.leftMargin = relParams.rightMargin;
                relParams.rightMargin = leftMargin;
            }
            // The possibly replaced params object is passed on, not the original argument.
            RTLSupportRelativeLayout.super.addView(child, index, layoutParams);
        }
    }

    private RelativeLayoutDelegate delegate = null;

    public RTLSupportRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The choice uses isMirrorImage, not isRtl as in the linear layout, and is made once per
        // instance.
        if (RTLUtils.isMirrorImage(context) == true) {
            delegate = new MirroredDelegate();
        } else {
            delegate = new DirectDelegate();
        }
    }

    public RTLSupportRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTLSupportRelativeLayout(Context context) {
        super(context);

        if (RTLUtils.isMirrorImage(context) == true) {
            delegate = new MirroredDelegate();
        } else {
            delegate = new DirectDelegate();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's shorter addView overloads funnel into this one, so every add goes through
        // the delegate.
        delegate.addChildView(child, index, params);
    }

}
