/*
 * ImageView whose images are flipped horizontally on each set call where RTLUtils.isMirrorImage is
 * true for the context.
 */
package com.tf.thinkdroid.layout.rtl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tf.thinkdroid.common.util.RTLUtils;

public class RTLSupportImageView extends ImageView {

    public RTLSupportImageView(Context context) {
        super(context);
    }

    public RTLSupportImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTLSupportImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageResource(int resId) {
        Context context = getContext();
        if (RTLUtils.isMirrorImage(context) == true) {
            // In mirror mode a resource is decoded to a mirrored bitmap; passing it to the
            // superclass's setImageBitmap stops the override below from flipping it back.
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
            // When mirroring is off, the original bitmap goes through unchanged.
            resultBmp = RTLUtils.mirrorBitmap(bm);
        }

        super.setImageBitmap(resultBmp);
    }

}
