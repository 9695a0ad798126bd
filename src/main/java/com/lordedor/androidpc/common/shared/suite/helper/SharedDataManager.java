/*
 * Resolves and manages the on-disk shared data: the directory tree, the JSON footprint file and
 * the font-info files. It also decides which package's files directory owns that data among
 * packages sharing this app's uid. getInstance creates one lazily-locked instance and calls
 * refreshSharedOwner on every call. That sets mSharedDirData, which every path getter and
 * footprint method reads, so getInstance must run before those are used. SharedPaths builds the
 * fixed directory layout for one context.
 */
package com.lordedor.androidpc.common.shared.suite.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.lordedor.androidpc.common.shared.suite.SharedSuiteUtils;
import com.lordedor.androidpc.common.shared.suite.control.GsonSerializable;
import com.lordedor.androidpc.common.shared.suite.control.SharedFilesSerialzer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class SharedDataManager {
	private static final String TAG = "SharedSuite";
	private static final boolean USE_SANDBOX_SHARED_DATA = true;
	private static final String DIR_HNC = ".Hnc";
	private static final String DIR_HOFFICE9 = "HOffice9";
	private static final String DIR_SHARED = "Shared";
	private static final String DIR_FONTS = "Fonts";
	private static final String DIR_FONTINFO = "FInfo";
	private static final String FILE_FOOTPRINT = "sharedFileInfo";

	public static final String PREF_HAS_SHARED_DATA_KEY = "pref_has_shared_data_key";
	/**
	 * Created once under sLockObj by getInstance; its owner paths are replaced on each getInstance
	 * call.
	 */
	public static SharedDataManager INSTANCE;
	private static Object sLockObj = new Object();

	/**
	 * Null until the first refreshSharedOwner. getInstance always refreshes, so instances obtained
	 * through it have it set.
	 */
	private SharedPaths mSharedDirData;

	public static SharedDataManager getInstance(Context context) {
		if (INSTANCE == null) {
			synchronized (sLockObj) {
				if (INSTANCE == null) {
					INSTANCE = new SharedDataManager(context);
				}
			}
		}
		INSTANCE.refreshSharedOwner(context);
		return INSTANCE;
	}

	/**
	 * The context is ignored here; the owner paths are set by refreshSharedOwner.
	 */
	private SharedDataManager(Context context) {
	}

	public void refreshSharedOwner(Context context) {
		mSharedDirData = getOwnerData(context);
	}

	public String getOwnerPath() {
		return mSharedDirData.filesDir.getAbsolutePath();
	}

	public File getHncDir() {
		return mSharedDirData.hncDir;
	}

	public File getHoffice9Dir() {
		return mSharedDirData.hoffice9Dir;
	}

	public File getSharedDir() {
		return mSharedDirData.sharedDir;
	}

	public File getFontsDir() {
		return mSharedDirData.fontsDir;
	}

	public File getFontInfoDir() {
		return mSharedDirData.fontInfoDir;
	}

	public String getHncPath() {
		return mSharedDirData.hncDir.getAbsolutePath();
	}

	public String getHoffice9Path() {
		return mSharedDirData.hoffice9Dir.getAbsolutePath();
	}

	public String getSharedPath() {
		return mSharedDirData.sharedDir.getAbsolutePath();
	}

	public String getFontsPath() {
		return mSharedDirData.fontsDir.getAbsolutePath();
	}

	public String getFontInfoPath() {
		return mSharedDirData.fontInfoDir.getAbsolutePath();
	}

	public String getOwnerPackagename() {
		return mSharedDirData.ownerContext.getPackageName();
	}

	public String getSharedAuthority() {
		return getOwnerPackagename() + ".shared_data";
	}

	public boolean isVerifySharedFontInfo() {
		return verifySharedFontInfo(getFontInfoDir());
	}

	public boolean isInstalledSharedData() {
		// Unlike isVerifySharedFontInfo, this tolerates a null mSharedDirData and returns false.
		boolean installed = (mSharedDirData != null && verifySharedFontInfo(mSharedDirData.fontInfoDir));
		return installed;
	}

	// The owner is the first package sharing this app's uid that already holds an installed footprint;
	// otherwise the given context itself.
	private SharedPaths getOwnerData(Context context) {
		if (USE_SANDBOX_SHARED_DATA) {
			try {
				// A NameNotFoundException anywhere in the loop abandons the search, and the given
				// context becomes the owner.
				for (String packageName : SharedSuiteUtils.getPackageNamesForUid(context, SharedSuiteUtils.getAppUid(context))) {
					Context packageContext = SharedSuiteUtils.createPackageContextSafe(context, packageName);
					SharedPaths paths = new SharedPaths(packageContext);
					SharedFilesSerialzer serialzer = getInstalledSharedFilesFootprint(paths.footprintFile);
					if (serialzer != null) {
						context = packageContext;
						break;
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return new SharedPaths(context);
	}

	/**
	 * Deletes the Shared directory of every other package sharing this uid, keeping the current
	 * owner's. It therefore relies on mSharedDirData having been set by getInstance.
	 */
	public void clearSharedDataForFriend(Context context) {
		if (USE_SANDBOX_SHARED_DATA) {
			try {
				for (String packageName : SharedSuiteUtils.getPackageNamesForUid(context, SharedSuiteUtils.getAppUid(context))) {
					if (packageName.equals(mSharedDirData.ownerContext.getPackageName()))
						continue;
					Context packageContext = SharedSuiteUtils.createPackageContextSafe(context, packageName);
					SharedPaths paths = new SharedPaths(packageContext);
					deleteSharedFilesForFriend(paths.sharedDir);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	private void deleteSharedFilesForFriend(File sharedDir) {
		if (sharedDir != null && sharedDir.exists()) {
			// File.delete removes only an empty directory, so a non-empty one falls through to the
			// recursive delete.
			if (!sharedDir.delete()) {
				try {
					SharedSuiteUtils.deleteRecursively(sharedDir);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Font info counts as present only when FInfo holds all five files sf, df, fi, Ftable and
	 * Fdata. A missing directory returns false.
	 */
	private boolean verifySharedFontInfo(File sharedFInfoDir) {
		Log.d(TAG, "verifySharedFontInfo : " + sharedFInfoDir.toString());
		if (sharedFInfoDir.exists()) {
			File sfI = new File(sharedFInfoDir, "sf");
			File dfI = new File(sharedFInfoDir, "df");
			File fI = new File(sharedFInfoDir, "fi");
			File fTable = new File(sharedFInfoDir, "Ftable");
			File fData = new File(sharedFInfoDir, "Fdata");
			return dfI.exists() && fI.exists() && sfI.exists() && fTable.exists() && fData.exists();
		}
		return false;
	}

	/**
	 * Reads the sharedFileInfo asset from the given context's assets, so passing another package's
	 * context reads that app's bundled footprint.
	 */
	public SharedFilesSerialzer getAsstsSharedFilesFootprint(Context context) {
		Log.d("Shared", "Installed Shared Files footprint Assets ------------------");
		GsonSerializable sharedFilesSerialzer = SharedSuiteUtils.readAssetJson(context, FILE_FOOTPRINT, new SharedFilesSerialzer());
		Log.d("Shared", "---------------------------------------------------");
		return (SharedFilesSerialzer) sharedFilesSerialzer;
	}

	public SharedFilesSerialzer getInstalledSharedFilesFootprint() {
		Log.d("Shared", "Installed Shared Files footprint ------------------");
		// Reads the footprint file of the current owner resolved by the last refresh; callers
		// treat null as not installed.
		GsonSerializable sharedFilesSerialzer = SharedSuiteUtils.readJsonFile(mSharedDirData.footprintFile, new SharedFilesSerialzer());
		Log.d("Shared", "---------------------------------------------------");
		return (SharedFilesSerialzer) sharedFilesSerialzer;
	}

	public SharedFilesSerialzer getInstalledSharedFilesFootprint(File sharedFile) {
		Log.d("Shared", "Installed Shared Files footprint ------------------");
		GsonSerializable sharedFilesSerialzer = SharedSuiteUtils.readJsonFile(sharedFile, new SharedFilesSerialzer());
		Log.d("Shared", "---------------------------------------------------");
		return (SharedFilesSerialzer) sharedFilesSerialzer;
	}

	public void deleteSharedFilesFootprint() {
		File footprint = mSharedDirData.footprintFile;
		if (footprint.exists()) {
			if (footprint.delete() == false) {
				// If immediate deletion fails, deletion is deferred until the process exits.
				footprint.deleteOnExit();
			}
		}
	}

	public void deleteSharedFiles() {
		// Removes the whole .Hnc tree, which holds HOffice9 and the Shared data below it, not only
		// the Shared directory.
		File sharedDir = mSharedDirData.hncDir;
		if (sharedDir.exists()) {
			if (sharedDir.delete() == false) {
				try {
					SharedSuiteUtils.deleteRecursively(sharedDir);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Overwrites the owner's footprint file with the JSON form of the given object; a null
	 * argument is logged and ignored.
	 */
	public void writeSharedFilesFootprint(SharedFilesSerialzer sharedFilesSerialzer) {
		if (sharedFilesSerialzer == null) {
			Log.e("Shared", "sharedFilesSerialzer is null");
			return;
		}
		try {
			FileWriter fw = new FileWriter(mSharedDirData.footprintFile);
			try {
				fw.write(sharedFilesSerialzer.toJson());
				fw.flush();
				fw.close();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Shared", "shared footprint failed");
			} finally {
				fw.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Layout under the owner's files directory is .Hnc/HOffice9/Shared, holding the Fonts and
	 * FInfo directories and the sharedFileInfo footprint file.
	 */
	public static final class SharedPaths {
		public Context ownerContext;
		public File filesDir;
		public File hncDir;
		public File hoffice9Dir;
		public File sharedDir;
		public File fontsDir;
		public File fontInfoDir;
		public File footprintFile;

		public SharedPaths(Context context) {
			this(context, USE_SANDBOX_SHARED_DATA);
		}

		private SharedPaths(Context context, boolean usingSandbox) {
			ownerContext = context;
			// With a null context every File field stays null.
			if (ownerContext != null && ownerContext != null) {
				filesDir = ownerContext.getFilesDir();
				hncDir = new File(filesDir, DIR_HNC);
				hoffice9Dir = new File(hncDir, DIR_HOFFICE9);
				sharedDir = new File(hoffice9Dir, DIR_SHARED);
				fontsDir = new File(sharedDir, DIR_FONTS);
				fontInfoDir = new File(sharedDir, DIR_FONTINFO);
				footprintFile = new File(sharedDir, FILE_FOOTPRINT);
			}
		}
	}
}
