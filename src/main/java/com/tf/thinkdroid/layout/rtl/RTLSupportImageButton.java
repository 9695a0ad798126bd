/*
 * ImageButton that mirrors its image horizontally whenever RTLUtils.isMirrorImage reports true for
 * the context. The check runs on every call.
 */
package com.tf.thinkdroid.layout.rtl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.tf.thinkdroid.common.util.RTLUtils;

public class RTLSupportImageButton extends ImageButton {

    public RTLSupportImageButton(Context context) {
        super(context);
    }

    public RTLSupportImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTLSupportImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageResource(int resId) {
        Context context = getContext();
        if (RTLUtils.isMirrorImage(context) == true) {
            // Calling super.setImageBitmap instead of this class's override keeps the already
            // mirrored bitmap from being flipped a second time.
            super.setImageBitmap(RTLUtils.getMirroredBitmap(this.getResources(), resId));
        } else {
            super.setImageResource(resId);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        Bitmap resultBmp = bm;
        Context context = getContext();
        if (RTLUtils.isMirrorImage(context) == true) {
            // Only the bitmap passed to the superclass is mirrored; the bm argument is replaced in
            // resultBmp.
            resultBmp = RTLUtils.mirrorBitmap(bm);
        }

        super.setImageBitmap(resultBmp);
    }

}
