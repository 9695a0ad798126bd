/*
 * Holds screen metrics in static fields shared by the whole process, starting from defaults of 160
 * and a large-screen flag of true. updateDisplayMetrics replaces them from an activity's display.
 * It takes a horizontal scale from the display and a vertical scale from the density or from
 * stored panel sizes, then sets dpi to their mean and tests the display width for a large screen.
 * It finishes by logging every field through reflection.
 */
package com.tf.thinkdroid.common.app;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.tf.base.DebugLog2;
import com.tf.base.measure.MeasureLog;
import com.tf.common.awt.AwtToolkit;
import com.tf.thinkdroid.common.system.DisplayMetricsUtil;
import com.tf.thinkdroid.common.system.DisplaySizeInfo;
import com.tf.thinkdroid.common.util.DisplayUtils;

import java.lang.reflect.Field;

/**
 * Provides the screen metrics data such as actual screen size and resolution.
 * The metrics are stored statically.
 */
public final class ScreenMetrics {
    /** Measured horizontal screen resolution. */
    public static float screenWidth;
    
    /** Measured vertical screen resolution. */
    public static float screenHeight;

    /** Measured screen DPI. */
    public static float dpi;
    
    /** 
     * Whether the display is wider than 240 density-independent units.
     */
    public static boolean largeScreen;

    /** Disable instantiation */
    private ScreenMetrics() {}

    static {
        AwtToolkit.checkToolkit();
        screenWidth = 160;
        
        AwtToolkit.checkToolkit();
        screenHeight = 160;
        
        AwtToolkit.checkToolkit();
        dpi = 160;
        
        largeScreen = true;
    }

    /**
     * Computes the screen metrics of the specified context
     * and updates those properties. 
     * @param activity  The activity to be used for computations.
     */
    public static void updateDisplayMetrics(Activity activity) {
        if (DebugLog2.isDebugEnabled()) {
            MeasureLog.record("INIT_OPEN", ScreenMetrics.class.getName() + ".update-start");
        }
        
        Display display = DisplayUtils.getDisplay(activity);
        // With no display the scale is 0, which the clamp on the next lines raises to 1.
        float hs = display != null ? DisplayMetricsUtil.getScale(display) : 0;
        float scale = Math.min(hs, 914400F);
        screenWidth = Math.max(1, scale);
        
        float vScale = 0;
        Display d = DisplayUtils.getDisplay(activity);
        if (d != null) {
            if (DisplaySizeInfo.hasDensityApi()) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                d.getMetrics(displayMetrics);
                
                // For density 1.5 this gives 240, and density 1.0 gives 160.
                vScale = 160F * displayMetrics.density;
                
            } else {
                float rate = 0;
                if (DisplayMetricsUtil.isLandscape(d)) {
                    // check density/scale when sensor is landscape
                    rate = DisplaySizeInfo.getLandscapeSize() / 1440f;
                } else {
                    rate = DisplaySizeInfo.getPortraitSize() / 1440f;
                }
                DisplayMetrics displayMetrics = new DisplayMetrics();
                d.getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                // heightPixels is divided by the panel size over 1440. For example, a size of 2880
                // gives a rate of 2, so a height of 800 yields 400.
                vScale = height / rate;
            }
        }
        // When no display is found vScale stays 0, so screenHeight becomes 1.
        screenHeight = Math.max(1, Math.min(vScale, 914400F));
        // dpi is the mean of both scales; for example, 240 and 160 give 200.
        dpi = (screenWidth + screenHeight) * 0.5f;
        
        // Width in pixels times dpi over 160: 320 pixels at dpi 160 gives 320, which is above 240,
        // so the flag is true. Without a display the previous value is kept.
        largeScreen = display != null ? display.getWidth() * dpi / 160 > 240 : largeScreen;
        
        logConfiguration();

        if (DebugLog2.isDebugEnabled()) {
            MeasureLog.record("INIT_OPEN", ScreenMetrics.class.getName() + ".update-end");
        }
    }

    private static void logConfiguration() {
        String tag = ScreenMetrics.class.getSimpleName();
        Log.i(tag, "CONFIGURATION:");
        // Reads every declared field with get(null), which works because all of them are static. A
        // failed read logs the exception message in place of the value.
        Field[] fields = ScreenMetrics.class.getDeclaredFields();
        for (Field field : fields) {
            String name = field.getName();
            Object value;
            try {
                value = field.get(null);
            } catch (Exception e) {
                value = "(?) " + e.getMessage();
            }
            Log.i(tag, name + "=" + value.toString());
        }
    }

}
