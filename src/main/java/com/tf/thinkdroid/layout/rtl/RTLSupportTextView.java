package com.tf.thinkdroid.layout.rtl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.tf.thinkdroid.common.util.RTLUtils;

public class RTLSupportTextView extends TextView {

    public RTLSupportTextView(Context context) {
        super(context);
    }

    public RTLSupportTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTLSupportTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setGravity(int gravity) {
        // Gravity is flipped only when RTLUtils.isRtl is true, checked on each call. LEFT and
        // RIGHT are exchanged, and gravity with no horizontal part gets RIGHT: for example,
        // Gravity.TOP (48) becomes TOP|RIGHT (53).
        int originGravity = gravity;
        Context context = getContext();
        if (RTLUtils.isRtl(context) == true) {
            if ((originGravity & Gravity.LEFT) == Gravity.LEFT) {
                originGravity = originGravity & ~(Gravity.LEFT);
                originGravity = originGravity | Gravity.RIGHT;
            } else if ((originGravity & Gravity.RIGHT) == Gravity.RIGHT) {
                originGravity = originGravity & ~(Gravity.RIGHT);
                originGravity = originGravity | Gravity.LEFT;
            } else if ((originGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
                originGravity = originGravity | Gravity.RIGHT;
            }
        }

        super.setGravity(originGravity);
    }
}
