/*
 * Every call fills a fresh DisplayMetrics from the Display, so the results follow the current
 * rotation.
 */
package com.tf.thinkdroid.common.system;

import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Resolution figures of a Display.
 */
public final class DisplayMetricsUtil {

	private DisplayMetricsUtil() {
	}

	private static DisplayMetrics metrics(Display display) {
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		return dm;
	}

	/**
	 * Horizontal resolution in dots per inch.
	 */
	public static float getScale(Display display) {
		// Returns xdpi, the physical horizontal density, not a scale factor.
		return metrics(display).xdpi;
	}

	/**
	 * The display's density in dots per inch (160 times the density factor).
	 */
	public static float getDpi(Display display) {
		// densityDpi is an integer bucket, widened to float here.
		return metrics(display).densityDpi;
	}

	/**
	 * Same as getDpi.
	 */
	public static float getDisplayDpi(Display display) {
		return getDpi(display);
	}

	public static boolean isLandscape(Display display) {
		DisplayMetrics dm = metrics(display);
		// A square screen reports false.
		return dm.widthPixels > dm.heightPixels;
	}
}
