/*
 * Converts the system display metrics to physical sizes. Pixels divided by dots per inch give
 * inches, and inches times 1440 give twips.
 */
package com.tf.thinkdroid.common.system;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Physical height of the screen in twips (1440 per inch), for devices without a density API.
 */
public final class DisplaySizeInfo {

	private DisplaySizeInfo() {
	}

	public static boolean hasDensityApi() {
		// DONUT is API level 4.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT;
	}

	/**
	 * Screen height in twips when held in landscape (the short side).
	 */
	public static float getLandscapeSize() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		// Example: 1080 x 1920 pixels at 480 dpi on both axes gives 2.25 and 4 inches. That is
		// 3240 twips here and 5760 in getPortraitSize.
		return Math.min(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi) * 1440f;
	}

	/**
	 * Screen height in twips when held in portrait (the long side).
	 */
	public static float getPortraitSize() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		return Math.max(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi) * 1440f;
	}
}
