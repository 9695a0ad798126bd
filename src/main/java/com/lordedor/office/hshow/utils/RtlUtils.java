/*
 * Reports whether a resource configuration lays out right to left.
 */
package com.lordedor.office.hshow.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

public final class RtlUtils {

    /**
     * True when the resources' current configuration lays out right to left.
     */
    public static boolean isRTL(Resources resources) {
        return isRTLConfiguration(resources.getConfiguration());
    }

    public static boolean isRTLConfiguration(Configuration configuration) {
        // The version check runs first, so getLayoutDirection is called only when it passes;
        // otherwise the result is always false.
        return LayoutCompat.isJellyBeanMr1OrLater()
                && configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
