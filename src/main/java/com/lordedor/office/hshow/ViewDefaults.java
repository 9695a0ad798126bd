/*
 * Shared view defaults: two fixed light grays, two touch timeouts read from ViewConfiguration at
 * class load, and two mutable static settings.
 */
package com.lordedor.office.hshow;

import android.graphics.Color;
import android.view.ViewConfiguration;

public final class ViewDefaults {

    /**
     * Color.rgb(204, 204, 204) equals #cccccc.
     */
    public static final int DEFAULT_GRAY = Color.rgb(204, 204, 204);
    public static boolean sDisplayEnabled = false;
    public static final int LIGHT_GRAY_FA = Color.rgb(250, 250, 250);
    public static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    public static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    
    public static int sPageZoomDefault = 131;
}
