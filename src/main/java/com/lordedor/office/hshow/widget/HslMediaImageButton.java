/*
 * ImageButton that mirrors its image horizontally when the layout direction becomes right to left,
 * and shows a plain centered image otherwise.
 */
package com.lordedor.office.hshow.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class HslMediaImageButton extends ImageButton {
    public HslMediaImageButton(Context context) {
        super(context);
    }

    public HslMediaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HslMediaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        // Flips the image around x = 0 and shifts it right by the drawable's width to bring it
        // back into view. It then centers the image within the layout params size, so a 24 px
        // drawable in a 48 px wide button gets a 12 px offset. This needs a drawable and
        // LinearLayout params.
        if ( layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            int intrinsicWidth = getDrawable().getIntrinsicWidth();
            int intrinsicHeight = getDrawable().getIntrinsicHeight();

            Matrix matrix = new Matrix();
            matrix.postScale(-1f, 1f);
            matrix.postTranslate(intrinsicWidth, 0f);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            matrix.postTranslate((params.width - intrinsicWidth) / 2, (params.height - intrinsicHeight) / 2);
            setScaleType(ImageView.ScaleType.MATRIX);
            setImageMatrix(matrix);

        } else {
            // Clears the matrix so an earlier right-to-left flip doesn't linger.
            setScaleType(ImageView.ScaleType.CENTER);
            setImageMatrix(null);
        }

        super.onRtlPropertiesChanged(layoutDirection);
    }
}
