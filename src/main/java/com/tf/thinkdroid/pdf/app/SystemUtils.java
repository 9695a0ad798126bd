/*
 * Masks Configuration.screenLayout down to its size bits, so the result compares directly with
 * constants such as SCREENLAYOUT_SIZE_LARGE while the other bits are ignored.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device configuration queries of the viewer.
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    /** The screen size class (Configuration.SCREENLAYOUT_SIZE_*) of the context's display. */
    public static int getLayoutKind(Context context) {
        return context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
    }
}
