/*
 * Fades a TextView's text and shrinks its height together as progress changes. The layout height
 * at construction is the reference, and each apply scales both the colour alpha and the height by
 * the interpolated progress.
 */
package com.lordedor.androidpc.navlauncher.widget.mininav;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final public class TextHeightTransform
        extends ItemTransform {

    final private TextView textView;
    final private int initialHeight;

    public TextHeightTransform(View view) {
        super(view);
        // The cast throws ClassCastException for a view that is not a TextView.
        this.textView = (TextView) view;

        this.initialHeight = view.getLayoutParams().height;
    }

    @Override
    final protected void apply(float percent) {
        percent = Interpolators.interpolator.getInterpolation(percent);

        // Text color alpha transition
        if (textView != null)
            textView.setTextColor(
                    textView.getTextColors().withAlpha((int) (255 * percent))
            );

        // Height transition
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With initialHeight 48 and interpolated progress 0.5, height becomes 24 and alpha 127.
        layoutParams.height = (int) ((float) initialHeight * percent);
        view.setLayoutParams(layoutParams);

    }
}
