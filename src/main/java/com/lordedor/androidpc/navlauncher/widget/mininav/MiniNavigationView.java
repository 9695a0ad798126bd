/*
 * Navigation view that gives items of type 3 a height-shrinking animation and hands every other
 * type to the parent class's holder factory. Each HeightTransform records the view's height when
 * it is created. On every apply it rescales that height by the interpolated progress and writes
 * the result back through the view's layout params.
 */
package com.lordedor.androidpc.navlauncher.widget.mininav;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MiniNavigationView
        extends CustomNavigationView {

    public MiniNavigationView(Context context) {
        super(context);
    }

    public MiniNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final ItemTransform createItemHolder(final int type, final View view) {
        // Type 3 items get HeightTransform; any other type, including unknown ones, falls through
        // to the parent's choice.
        switch (type) {
            case 3: {
                return new HeightTransform(view);
            }
            default: {
                return super.createItemHolder(type, view);
            }
        }
    }


    static final class HeightTransform extends DefaultTransform {
        final private int initialHeight;
        private int fullHeight = -1;

        private ViewGroup.LayoutParams layoutParams;

        public HeightTransform(View view) {
            super(view);
            this.initialHeight = view.getHeight();

            // fullHeight is always -1 at this point because of its initializer, so this test
            // always passes and fullHeight equals the height read here.
            if (0 > fullHeight)
                fullHeight = this.initialHeight;
        }

        @Override
        protected final void apply(float percent) {
            super.apply(percent);

            // In right-to-left layouts progress runs 1.3 times faster, so 0.5 becomes 0.65, and
            // anything beyond 1.0 is held at 1.0.
            if (ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                percent = percent * 1.3f;
                if (Math.abs(percent) > 1.0f)
                    percent = 1.0f;
            }
            percent = Interpolators.interpolator.getInterpolation(percent);

            // The layout params object is fetched on the first apply and reused on every later
            // call.
            if (layoutParams == null)
                layoutParams = view.getLayoutParams();
            // Calculate the new height
            layoutParams.height = fullHeight - (int) (fullHeight * (1.0f - percent));

            // With fullHeight 100 and interpolated progress 0.25, height is 100 - (int)75 = 25.
            // Anything at or below 19 pixels is raised to 19, so the item never fully collapses.
            final int MIN_HEIGHT = 19;
            if (layoutParams.height <= MIN_HEIGHT)
                layoutParams.height = MIN_HEIGHT;

            // Update the actual view layout
            view.setLayoutParams(layoutParams);
        }
    }
}
