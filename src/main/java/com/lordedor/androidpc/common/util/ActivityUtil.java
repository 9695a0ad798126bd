/*
 * Stateless checks that read system services, build constants, the default locale and system
 * properties. Each returns a plain boolean. When a service is missing the answer falls back to
 * false, or to restricted for printing.
 */
package com.lordedor.androidpc.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.UserManager;
import android.view.accessibility.AccessibilityManager;

import java.util.Locale;

/**
 * Device, locale and network facts the editors ask before opening links or printing.
 */
public final class ActivityUtil {

	private ActivityUtil() {
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Connected means an active network exists and reports itself connected, not merely
		// connecting.
		return info != null && info.isConnected();
	}

	/**
	 * A device without telephony can only go online through Wi-Fi.
	 */
	public static boolean isWifiOnlyDevice(Context context) {
		return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	/**
	 * Devices sold for China (sales code CHZ/CHN/CHM/CHC/CHU) warn before going online.
	 */
	public static boolean isChinaTargetDevice() {
		// Read through reflection; when that fails the code is null and matches none of the listed
		// codes.
		String salesCode = getSystemProperty("ro.csc.sales_code");
		return "CHZ".equals(salesCode) || "CHN".equals(salesCode) || "CHM".equals(salesCode)
				|| "CHC".equals(salesCode) || "CHU".equals(salesCode);
	}

	public static boolean isChineseLocale() {
		// Compares only the language, so any Chinese country or script variant counts.
		return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
	}

	public static boolean isSamsungDevice() {
		// The comparison ignores case, so any capitalisation of the manufacturer string matches.
		return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
	}

	public static boolean isAccessibilityEnabled(Context context) {
		AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		return manager != null && manager.isEnabled();
	}

	/**
	 * Printing is restricted without a print service or when the user restriction forbids it.
	 */
	public static boolean isPrintRestricted(Context context) {
		// Without a print service, printing is restricted.
		if (context.getSystemService(Context.PRINT_SERVICE) == null) {
			return true;
		}
		// The printing user restriction is consulted only on Android 9 and later; on older
		// versions a device with a print service is never restricted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
			return userManager != null && userManager.hasUserRestriction(UserManager.DISALLOW_PRINTING);
		}
		return false;
	}

	public static boolean isBusy(Activity activity) {
		// A null activity counts as busy, so callers need no separate null check.
		return activity == null || activity.isFinishing();
	}

	private static String getSystemProperty(String key) {
		try {
			// SystemProperties is not part of the public SDK, so it is reached by reflection; any
			// failure yields null.
			Class<?> systemProperties = Class.forName("android.os.SystemProperties");
			return (String) systemProperties.getMethod("get", String.class).invoke(null, key);
		} catch (Exception e) {
			return null;
		}
	}
}
