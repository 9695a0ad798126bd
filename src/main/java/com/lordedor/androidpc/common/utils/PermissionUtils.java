/*
 * Holds the app's runtime permission lists and the checks made around a permission request:
 * filterRequestedPermissions narrows a list to what the manifest requests, checkPermissions reads
 * the current states, and allGranted and areRequiredPermissionsGranted judge the results a request
 * returns. A preference flag records whether the user went through the confirmation.
 */
package com.lordedor.androidpc.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission lists and checks. Required permissions must be granted for the app to run;
 * extra ones may be refused. The confirmation flag lives in "permission2.pref".
 */
public final class PermissionUtils {

	private static final String PREF_NAME = "permission2.pref";
	private static final String KEY_CONFIRMED = "permissionConfirm";

	private static final String[] REQUIRED_PERMISSIONS = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	private static final String[] EXTRA_PERMISSIONS = {
			Manifest.permission.GET_ACCOUNTS,
			Manifest.permission.READ_PHONE_STATE
	};

	private PermissionUtils() {
	}

	public static String[] getRequiredPermissions() {
		// Copies are returned so callers cannot alter the static lists.
		return REQUIRED_PERMISSIONS.clone();
	}

	public static String[] getExtraPermissions() {
		return EXTRA_PERMISSIONS.clone();
	}

	public static String[] getAllPermissions() {
		// Required permissions come first, then the extra ones, each in declared order.
		String[] all = new String[REQUIRED_PERMISSIONS.length + EXTRA_PERMISSIONS.length];
		System.arraycopy(REQUIRED_PERMISSIONS, 0, all, 0, REQUIRED_PERMISSIONS.length);
		System.arraycopy(EXTRA_PERMISSIONS, 0, all, REQUIRED_PERMISSIONS.length, EXTRA_PERMISSIONS.length);
		return all;
	}

	/**
	 * Keeps, in order, the permissions this package requests in its manifest.
	 */
	public static String[] filterRequestedPermissions(Context context, String[] permissions) {
		if (permissions == null) {
			return null;
		}
		List<String> requested;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_PERMISSIONS);
			// A manifest without requested permissions, or a failed lookup of this package, leaves
			// an empty list, so every permission is filtered out.
			requested = info.requestedPermissions == null ? new ArrayList<String>()
					: Arrays.asList(info.requestedPermissions);
		} catch (PackageManager.NameNotFoundException e) {
			requested = new ArrayList<String>();
		}
		List<String> result = new ArrayList<String>();
		for (String permission : permissions) {
			if (requested.contains(permission)) {
				result.add(permission);
			}
		}
		return result.toArray(new String[result.size()]);
	}

	/**
	 * One PackageManager result per permission, index-aligned with the argument.
	 */
	public static int[] checkPermissions(Context context, String[] permissions) {
		// A null array throws NullPointerException here; each result is PERMISSION_GRANTED or
		// PERMISSION_DENIED.
		int[] results = new int[permissions.length];
		for (int i = 0; i < permissions.length; i++) {
			results[i] = ContextCompat.checkSelfPermission(context, permissions[i]);
		}
		return results;
	}

	public static boolean allGranted(int[] grantResults) {
		if (grantResults == null) {
			return false;
		}
		// An empty array passes as all granted; only null fails.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True when every required permission among the given ones was granted.
	 */
	public static boolean areRequiredPermissionsGranted(String[] permissions, int[] grantResults) {
		if (permissions == null || grantResults == null) {
			return false;
		}
		List<String> required = Arrays.asList(REQUIRED_PERMISSIONS);
		// Walks both arrays up to the shorter length and ignores permissions that are not
		// required. Example: ["WRITE_EXTERNAL_STORAGE", "GET_ACCOUNTS"] with [GRANTED, DENIED]
		// gives true, while a denied WRITE_EXTERNAL_STORAGE gives false; empty arrays give true.
		for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
			if (required.contains(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public static boolean isPermissionConfirmed(Context context) {
		return getPrefs(context).getBoolean(KEY_CONFIRMED, false);
	}

	public static void setPermissionConfirmed(Context context, boolean confirmed) {
		// apply() writes to disk in the background, but a read through these preferences right
		// after already sees the new value.
		getPrefs(context).edit().putBoolean(KEY_CONFIRMED, confirmed).apply();
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
}
