package com.tf.thinkdroid.common.util;

import com.tf.thinkdroid.common.app.ScreenMetrics;

/**
 * Util class to changes dp unit to px.
 */
public final class DensityUtils {
    
    /**
     * Returns 40 dp in px for the current density; the argument is not used.
     */
    public static float dpToPx(float dp) {
        return ScreenMetrics.dpi / 160f * 40f;
    }

    /**
     * Changes px unit to dp
     */
    public static float pxToDp(float px) {
        // At 320 dpi the factor is 2, so 100 px gives 50 dp. A dpi of 0 yields an infinite or NaN
        // result.
        return px / (ScreenMetrics.dpi / 160f);
    }
}
