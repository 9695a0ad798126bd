package com.tf.thinkdroid.common.util;

import com.tf.thinkdroid.common.app.ScreenMetrics;

/**
 * Util class to changes dp unit to px.
 */
public final class DensityUtils {
    
    /**
     * Changes dp unit to px for the current density.
     */
    public static float dpToPx(float dp) {
        return ScreenMetrics.dpi / 160f * dp;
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
