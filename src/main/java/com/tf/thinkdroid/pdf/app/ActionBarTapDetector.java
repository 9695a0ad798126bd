/*
 * The caller sets touchDown, touchUp and the last position as events arrive. isInActionBarTap
 * combines these with the current action bar, and reset clears everything for the next press.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.app.ActionBar;

/**
 * Tracks one press of a mouse's secondary button and tells whether it was released over the
 * action bar at the top of the activity's window.
 */
final class ActionBarTapDetector {

    private final Activity activity;
    boolean touchDown;
    boolean touchUp;
    boolean touchMoved;
    private int x;
    private int y;

    ActionBarTapDetector(Activity activity) {
        this.activity = activity;
    }

    void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** True when a press went down and came up inside the height of a showing action bar. */
    boolean isInActionBarTap() {
        if (!touchDown || !touchUp)
            return false;
        ActionBar actionBar = activity.getActionBar();
        if (actionBar == null || !actionBar.isShowing())
            return false;
        // Only the y range is bounded by the bar's height. Any x from 0 up counts.
        return x >= 0 && y >= 0 && y < actionBar.getHeight();
    }

    void reset() {
        touchDown = false;
        touchUp = false;
        touchMoved = false;
        // -1 marks the position invalid, so no tap can match until setPosition is called.
        x = -1;
        y = -1;
    }
}
