/*
 * Decides whether the shared font data on the device is installed and current, and starts the
 * activity that installs or downloads it when it is not. isSharedDataInstalled first checks the
 * build's manifest meta-data via checkBuildConfig, then the installed footprint and font-info
 * files, then compares the installed footprint with a reference footprint picked by the configured
 * sharedType. compareSharedFootprints walks the footprint sections in a fixed order with
 * isFileInfoChanged. When font sections differ, it calls invalidateFontData, which deletes font
 * directories and rewrites the footprint with "invalid" md5 values. All shared state goes through
 * SharedDataManager's singleton.
 */
package com.lordedor.androidpc.common.shared.suite.helper;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lordedor.androidpc.common.shared.suite.DownloadSharedActivity;
import com.lordedor.androidpc.common.shared.suite.R;
import com.lordedor.androidpc.common.shared.suite.SharedSuiteActivity;
import com.lordedor.androidpc.common.shared.suite.SharedSuiteUtils;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.androidpc.common.shared.suite.control.SharedFileInfo;
import com.lordedor.androidpc.common.shared.suite.control.SharedFilesSerialzer;

import java.io.File;
import java.io.IOException;

public final class SharedDataChecker {
	/**
	 * Returns true only when the build config is valid, an installed footprint and all five
	 * font-info files exist, and the type-specific comparison finds nothing to update. A
	 * sharedType matching none of the four branches skips comparison and counts as installed.
	 */
	public static boolean isSharedDataInstalled(Context context) {
		if (!checkBuildConfig(context)) {
			Log.e("SharedSuite", "product build error, sharedType check");
			return false;
		}

		// getInstance re-resolves the owner package on every call, so the footprint read below
		// comes from the owner found now.
		SharedDataManager manager = SharedDataManager.getInstance(context);
		SharedFilesSerialzer installedSerialzer = manager.getInstalledSharedFilesFootprint();
		if (installedSerialzer == null) {
			Log.d("SharedSuite", "not install shared data");
			return false;
		} else {
			Log.d("SharedSuite", "installed shared data footprint check [OK]");
		}
		if (manager.isVerifySharedFontInfo() == false) {
			Log.d("SharedSuite", "not found ftable data");
			return false;
		}

		Log.d("SharedSuite", "product build type check [OK]");
		String sharedType = SharedSuiteUtils.getMetaDataString(context, "com.lordedor.androidpc.sharedtype");
		String matchAppString = SharedSuiteUtils.getMetaDataString(context, "com.lordedor.androidpc.shared.match.app");
		boolean needUpdateData = false;

		if (sharedType != null) {
			// Same read as at the top of the method; it is non-null here because a null footprint
			// already returned false.
			SharedFilesSerialzer installedFilesSerialzer = manager.getInstalledSharedFilesFootprint();
			if ("include_shared_all".equals(sharedType)) {
				SharedFilesSerialzer assetSharedFilesSerialzer = manager.getAsstsSharedFilesFootprint(context);
				if (assetSharedFilesSerialzer == null) {
					Log.w("SharedSuite", "sharedType : " + sharedType + " / have not shared footprint in app (doinstall is null)");
					needUpdateData = true;
				} else {
					Log.d("SharedSuite", "sharedType : " + sharedType + " / compare in app to installed");
					needUpdateData = compareSharedFootprints(context, assetSharedFilesSerialzer, installedFilesSerialzer, false);
				}
			} else if ("include_shared_default".equals(sharedType)) {
				// The reference defaults to this app's bundled assets and is replaced by the match
				// app's assets when that app's context can be created.
				SharedFilesSerialzer compareSerialzer = manager.getAsstsSharedFilesFootprint(context);
				String compareMsg = "compare in app to installed";
				boolean otherAppNotInstalled = false;
				if (SharedSuiteUtils.isPackageInstalled(context, matchAppString)) {
					Context compareContext = SharedSuiteUtils.createPackageContextSafe(context, matchAppString);
					if (compareContext != null) {
						compareSerialzer = manager.getAsstsSharedFilesFootprint(compareContext);
						compareMsg = "compare other app to installed (" + matchAppString + ")";
					} else {
						// When the match app cannot be used, otherAppNotInstalled makes the
						// comparison skip the expansion sections. For example, own assets and
						// installed data with equal default sections count as current even if
						// their expansion sections differ.
						otherAppNotInstalled = true;
					}
				} else {
					otherAppNotInstalled = true;
				}
				Log.d("SharedSuite", "sharedType : " + sharedType + " / " + compareMsg);
				needUpdateData = compareSharedFootprints(context, compareSerialzer, installedFilesSerialzer, otherAppNotInstalled);
			} else if ("not_include_shared_google_expansion".equals(sharedType)) {
				Log.d("SharedSuite", "sharedType : " + sharedType + " / google expansion version check");
				SharedFilesSerialzer compareSerialzer = manager.getAsstsSharedFilesFootprint(context);
				needUpdateData = compareSharedFootprints(context, compareSerialzer, installedFilesSerialzer, false);
			} else if ("not_include_shared_other_app".equals(sharedType)) {
				SharedFilesSerialzer compareSerialzer = null;
				if (SharedSuiteUtils.isPackageInstalled(context, matchAppString)) {
					Context compareContext = SharedSuiteUtils.createPackageContextSafe(context, matchAppString);
					if (compareContext != null) {
						compareSerialzer = manager.getAsstsSharedFilesFootprint(compareContext);
					}
				}
				// A missing match app is not treated as outdated data, so an existing install is
				// kept as is.
				if (compareSerialzer == null) {
					Log.d("SharedSuite", "sharedType : " + sharedType + " / other app not installed (" + matchAppString + ")");
					needUpdateData = false;
				} else {
					Log.d("SharedSuite", "sharedType : " + sharedType + " / compare other app to installed (" + matchAppString + ")");
					needUpdateData = compareSharedFootprints(context, compareSerialzer, installedFilesSerialzer, false);
				}
			}
		}

		if (needUpdateData) {
			Log.d("SharedSuite", "need update shared data");
			return false;
		} else {
			Log.d("SharedSuite", "need update check [OK]");
		}
		Log.d("SharedSuite", "already install shared data");
		return true;
	}

	/**
	 * Returns true only on the branch that calls startSharedInstall. The expansion-download branch
	 * returns false whether it starts DownloadSharedActivity or shows the no-network toast, and so
	 * do config errors and a missing match app.
	 */
	public static boolean handleSharedInstallRequest(Context context, Intent deliveryIntent) {
		if (checkBuildConfig(context) == false) {
			Log.d("SharedSuite", "product build error, sharedType check");
			return false;
		}
		String sharedType = SharedSuiteUtils.getMetaDataString(context, "com.lordedor.androidpc.sharedtype");
		boolean shouldStartInstallActivity;

		if ("not_include_shared_other_app".equals(sharedType)) {
			String matchAppString = SharedSuiteUtils.getMetaDataString(context, "com.lordedor.androidpc.shared.match.app");
			// With not_include_shared_other_app, a configured match app that is not installed
			// stops the request with a toast, before any activity is started.
			if (TextUtils.isEmpty(matchAppString) == false && !SharedSuiteUtils.isPackageInstalled(context, matchAppString)) {
				Toast.makeText(context.getApplicationContext(), "새로운 Shared apk 설치 해주세요", Toast.LENGTH_LONG).show();
				return false;
			}
		}

		if ("not_include_shared_google_expansion".equals(sharedType)) {
			boolean haveConnectedWifi = false;
			boolean haveConnectedMobile = false;
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo etherInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
				NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				// Mobile is checked before Wi-Fi and Ethernet. A connected Ethernet link also sets
				// haveConnectedWifi, so any one of the three allows the download.
				if (mobileInfo != null && mobileInfo.isConnected()) {
					haveConnectedMobile = true;
				} else if (wifiInfo != null && wifiInfo.isConnected()) {
					haveConnectedWifi = true;
				} else if (etherInfo != null && etherInfo.isConnected()) {
					haveConnectedWifi = true;
				}
			}
			if (haveConnectedWifi || haveConnectedMobile) {
				shouldStartInstallActivity = false;
				// The delivery intent is copied and also stored whole under
				// "shared_delivery_intent_key", so the download activity can pass it on later.
				Intent downloadIntent = deliveryIntent != null ? new Intent(deliveryIntent) : new Intent();
				downloadIntent.setClass(context, DownloadSharedActivity.class);
				downloadIntent.setPackage(context.getPackageName());
				Bundle bundle = new Bundle();
				if (deliveryIntent != null) {
					bundle.putParcelable("shared_delivery_intent_key", deliveryIntent);
				} else {
					// NEW_TASK is added only when there is no delivery intent. This lets the start
					// succeed from a context that is not an Activity.
					downloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				downloadIntent.putExtras(bundle);
				SharedSuiteUtils.startIntentSafely(context, downloadIntent);
			} else {
				shouldStartInstallActivity = false;
				String noNetworkStr = context.getResources().getString(R.string.shared_download_network_check_error);
				Toast.makeText(context.getApplicationContext(), noNetworkStr, Toast.LENGTH_SHORT).show();
			}
		} else {
			startSharedInstall(context, deliveryIntent);
			shouldStartInstallActivity = true;
		}
		return shouldStartInstallActivity;
	}

	/**
	 * Validates the manifest meta-data before any install logic runs. An empty sharedType fails.
	 * include_shared_default and not_include_shared_other_app also need a match-app package. The
	 * three types that bundle data in the app need a readable footprint asset.
	 */
	private static boolean checkBuildConfig(Context context) {
		String sharedType = SharedSuiteUtils.getMetaDataString(context, "com.lordedor.androidpc.sharedtype");
		String matchAppString = SharedSuiteUtils.getMetaDataString(context, "com.lordedor.androidpc.shared.match.app");

		if (TextUtils.isEmpty(sharedType)) {
			Log.e("SharedSuite", "product build error, sharedType is empty");
			return false;
		}
		if ("include_shared_default".equals(sharedType) && TextUtils.isEmpty(matchAppString)) {
			Log.e("SharedSuite", "product build error, other app package name is empty");
			return false;
		}
		if ("not_include_shared_other_app".equals(sharedType) && TextUtils.isEmpty(matchAppString)) {
			Log.e("SharedSuite", "product build error, other app package name is empty");
			return false;
		}
		if ("include_shared_default".equals(sharedType)
				|| "include_shared_all".equals(sharedType)
				|| "not_include_shared_google_expansion".equals(sharedType)) {
			Log.d("SharedSuite", "product build, must be has shared data in app");
			SharedDataManager manager = SharedDataManager.getInstance(context);
			SharedFilesSerialzer assetSerialzer = manager.getAsstsSharedFilesFootprint(context);
			if (assetSerialzer == null) {
				Log.e("SharedSuite", "product build error");
				Log.e("SharedSuite", "sharedType : " + sharedType + " / have not shared footprint in app (doinstall is null)");
				return false;
			}
		}
		return true;
	}

	/**
	 * The copied delivery intent keeps its own extras. putExtras merges the sharedType, the match
	 * app and the original delivery intent into them before the intent is sent to
	 * SharedSuiteActivity inside this package.
	 */
	public static void startSharedInstall(Context context, Intent deliveryIntent) {
		Intent activityIntent = deliveryIntent != null ? new Intent(deliveryIntent) : new Intent();
		activityIntent.setClass(context, SharedSuiteActivity.class);
		activityIntent.setAction("com.lordedor.androidpc.common.shared.ACTION_ALL_IN_ONE_SHARED_INSTALL");
		activityIntent.setPackage(context.getPackageName());

		String sharedType = SharedSuiteUtils.getMetaDataString(context, "com.lordedor.androidpc.sharedtype");
		String matchAppString = SharedSuiteUtils.getMetaDataString(context, "com.lordedor.androidpc.shared.match.app");
		Bundle extras = new Bundle();
		extras.putString("com.lordedor.androidpc.sharedtype", sharedType);
		extras.putString("com.lordedor.androidpc.shared.match.app", matchAppString);
		if (deliveryIntent != null) {
			extras.putParcelable("shared_delivery_intent_key", deliveryIntent);
		} else {
			activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		activityIntent.putExtras(extras);
		SharedSuiteUtils.startIntentSafely(context, activityIntent);
	}

	// Returns true when the installed footprint is missing or differs from the reference footprint.
	private static boolean compareSharedFootprints(Context context, SharedFilesSerialzer installedSerialzer1,
			SharedFilesSerialzer installedSerialzer2, boolean expansionCompareSkip) {
		// As the callers use it, the first footprint is the reference and the second is the
		// installed one. Either being null forces an update.
		if (installedSerialzer1 == null || installedSerialzer2 == null) {
			return true;
		}
		// fontInfo is compared with checkVersion on, so a changed md5 alone does not count while
		// the version matches. A change here also deletes the font-info directory.
		if (isFileInfoChanged(installedSerialzer1.fontInfo, installedSerialzer2.fontInfo, true)) {
			invalidateFontData(context, installedSerialzer2, true);
			return true;
		} else {
			if (isFileInfoChanged(installedSerialzer1.defaultFonts, installedSerialzer2.defaultFonts, false)) {
				invalidateFontData(context, installedSerialzer2, false);
				return true;
			} else if (isFileInfoChanged(installedSerialzer1.defaultOther, installedSerialzer2.defaultOther, false)) {
				return true;
			}
		}
		// Reached only when font info and both default sections match; the expansion sections are
		// then compared unless skipped.
		if (expansionCompareSkip) {
			return false;
		}
		if (isFileInfoChanged(installedSerialzer1.expansionFonts, installedSerialzer2.expansionFonts, false)) {
			invalidateFontData(context, installedSerialzer2, false);
			return true;
		} else if (isFileInfoChanged(installedSerialzer1.expansionOther, installedSerialzer2.expansionOther, false)) {
			return true;
		}
		return false;
	}

	/**
	 * Deletes the fonts directory, and the font-info directory when asked, then marks both font
	 * md5 values in the given installed footprint as "invalid" and saves it through the manager.
	 * The next comparison then sees a mismatch even if the directories still exist. Delete
	 * failures are only printed, and the footprint is rewritten anyway.
	 */
	private static void invalidateFontData(Context context, SharedFilesSerialzer footprint, boolean invalidateFontInfo) {
		if (invalidateFontInfo) {
			File fontInfo = new File(SuitePathResolver.resolvePath("getFontInfoPath"));
			if (fontInfo.exists()) {
				try {
					SharedSuiteUtils.deleteRecursively(fontInfo);
				} catch (IOException e) {
					e.printStackTrace();
				}
				Log.d("SharedSuite", "remove finfo");
			}
		}
		File fonts = new File(SuitePathResolver.resolvePath("getFontsPath"));
		if (fonts.exists()) {
			try {
				SharedSuiteUtils.deleteRecursively(fonts);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Log.d("SharedSuite", "remove fonts");
		}

		SharedDataManager manager = SharedDataManager.getInstance(context);
		// Only non-null md5 values are overwritten, so a section absent from the footprint stays
		// absent.
		if (footprint.defaultFonts != null && footprint.defaultFonts.md5 != null) {
			footprint.defaultFonts.md5 = "invalid";
		}
		if (footprint.expansionFonts != null && footprint.expansionFonts.md5 != null) {
			footprint.expansionFonts.md5 = "invalid";
		}
		manager.writeSharedFilesFootprint(footprint);
		Log.d("SharedSuite", "change fonts data invalid");
	}

	// With checkVersion, a differing md5 counts as a change only if the version differs too.
	public static boolean isFileInfoChanged(SharedFileInfo compareInfo, SharedFileInfo installedInfo, boolean checkVersion) {
		// A missing installed section, or one without an installdate, counts as changed before any
		// md5 is read. For example, md5 "a" vs "b" with version "2" on both sides returns false
		// when checkVersion is set and true when it is not.
		if (installedInfo == null) {
			return true;
		} else if (installedInfo.installdate == null) {
			return true;
		} else {
			if (compareInfo.md5.equals(installedInfo.md5)) {
				return false;
			} else if (checkVersion && compareInfo.version.equals(installedInfo.version)) {
				return false;
			}
		}
		return true;
	}
}
