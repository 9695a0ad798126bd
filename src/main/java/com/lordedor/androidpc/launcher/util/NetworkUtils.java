/*
 * Static helpers that read the active connection from ConnectivityManager and answer fixed build
 * switches; the cloud check relies only on a package name prefix test.
 */
package com.lordedor.androidpc.launcher.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state and the network-related switches of the launcher.
 */
public final class NetworkUtils {

	private NetworkUtils() {
	}

	/**
	 * Whether the user is asked before the launcher goes online (web pages, updates), unless
	 * "always use the network" was chosen.
	 */
	public static boolean isNetworkCheckRequired() {
		return true;
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing system service counts as no network, so both type checks below return false.
		return cm != null ? cm.getActiveNetworkInfo() : null;
	}

	/** True when the active connection is a connected mobile (cellular) network. */
	public static boolean isMobileDataEnabled(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// A connection that is still connecting fails isConnected and does not count as mobile
		// data.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/** True when the active connection is a connected Wi-Fi or Ethernet network. */
	public static boolean isWifiOrEthernetConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected()
				&& (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET);
	}

	/** Cloud storage switched off for the whole build. */
	public static boolean isCloudDisabledByConfig() {
		return false;
	}

	/** Cloud storage switched off for the viewer only. */
	public static boolean isViewerCloudDisabled() {
		return false;
	}

	/** Cloud storage is not offered inside a managed work container. */
	public static boolean isCloudDisabled(Context context) {
		// The cloud is switched off exactly when the package prefix check below succeeds.
		return isKnoxActive(context);
	}

	/** True when the app runs inside a device work container, whose packages carry this prefix. */
	public static boolean isKnoxActive(Context context) {
		// Only the prefix of the app's package name is tested; no system service is queried.
		return context.getPackageName().startsWith("sec_container_");
	}
}
