/*
 * ScrollView whose touch interception can be switched off; CloudAccountListLayout disables it
 * during a drag so move events reach the list, while smoothScrollBy calls still scroll.
 */
package com.lordedor.androidpc.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CloudAccountScrollView extends ScrollView {
    private boolean scrollingEnabled = true;

    public CloudAccountScrollView(Context context) {
        super(context);
    }

    public CloudAccountScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CloudAccountScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only interception is blocked; onTouchEvent is unchanged.
        return !scrollingEnabled ? false : super.onInterceptTouchEvent(ev);
    }

}
