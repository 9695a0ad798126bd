/*
 * Sets up and tears down the shared native support layer for a Context. initialize starts the
 * preference, clipboard, account and cursor helpers, sets the locale and passes display metrics to
 * native code. It then picks an image-loading size limit from the device's total memory. release
 * undoes these steps, with native teardown last.
 */
package com.lordedor.office.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

public class HspLib {

	public static void initialize(Context context) {
		HspSharedPreferences.initialize(context);
		HspClipboardManager.getInstance(context);
		HspAccountManager.init(context);
		HspCursor.init(context);

		HspLocale.setLocale(Locale.getDefault());

		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		nativeInit(displayMetrics.xdpi,
				displayMetrics.ydpi,
				displayMetrics.widthPixels,
				displayMetrics.heightPixels,
				displayMetrics.density,
				displayMetrics.densityDpi,
				displayMetrics.scaledDensity);

		long memoryLimit;
		// totalMem exists in MemoryInfo only from API 16. Older devices are treated as having 2
		// GiB, which selects the smallest limit.
		if (Build.VERSION.SDK_INT >= 16) {
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager ams = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			ams.getMemoryInfo(mi);
			memoryLimit  = mi.totalMem;
		} else {
			memoryLimit = 2048L * 1024L * 1024L;
		}
		// Limits step with total memory: up to 2 GiB gives 4 MiB, up to 4 GiB gives 8 MiB,
		// anything larger gives 16 MiB. For example, a device with 3 GiB gets 8 MiB.
		if (memoryLimit <=  2048L * 1024L * 1024L) {
			nativeSetSizeLimitForLoadingImage(4 * 1024 * 1024);
		} else if (memoryLimit <= 4096L * 1024L * 1024L) {
			nativeSetSizeLimitForLoadingImage(8 * 1024 * 1024);
		} else {
			nativeSetSizeLimitForLoadingImage(16 * 1024 * 1024);
		}
	}

	public static void release(Context context) {
		HspCursor.fini(context);
		HspAccountManager.fini();
		HspSharedPreferences.destroy();
		HspClipboardManager cbm = HspClipboardManager.getInstance();
		// getInstance() without a Context may return null here, for example if initialize never
		// ran, so the unref is guarded.
		if (cbm != null) cbm.unref();
		nativeFini();
	}

	private static native void nativeInit(float xdpi, float ydpi,
			int widthPixels, int heightPixels,
			float density, int densityDpi, float scaledDensity);

	private static native void nativeFini();

	private static native void nativeSetSizeLimitForLoadingImage(int sizeLimit);
}
