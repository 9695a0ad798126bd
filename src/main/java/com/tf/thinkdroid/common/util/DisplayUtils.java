package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.view.Display;
import android.view.WindowManager;

/**
 * A utility class about the display
 */
public final class DisplayUtils {

    /**
     * Gets the Display object of the given activity
     * 
     * @param activity
     *                a activity
     * @return a Display object, or null if the activity is null
     */
    public static Display getDisplay(Activity activity) {
        Display display = null;

        // A null activity yields null instead of throwing, so callers must check the result before
        // using it.
        if (activity != null) {
            WindowManager windowManager = activity.getWindowManager();
            display = windowManager.getDefaultDisplay();
        }

        return display;
    }
}
