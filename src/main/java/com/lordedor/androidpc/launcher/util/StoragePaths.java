/*
 * Lists root paths of storage volumes by one of three routes. When the network check reports wifi
 * or ethernet, only the primary external directory is returned. Otherwise SDK versions above
 * JELLY_BEAN_MR2 use the storage manager's volume list, and older ones parse /proc/mounts.
 * isExternalStoragePath separately tests whether a path is an ancestor of the primary external
 * directory.
 */
package com.lordedor.androidpc.launcher.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Helper class that finds the available storage locations.
 */
public final class StoragePaths {

	/**
	 * Returns a list of directory paths to external storage devices.
	 */
	public static ArrayList<String> getStoragePaths (Context ctx) {

		if (NetworkUtils.isWifiOrEthernetConnected(ctx)) {
			return getExternalStoragePaths();
		}

		ArrayList<String> storagePaths;
		// JELLY_BEAN_MR2 is API 18, so the volume list is used from API 19 on.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			storagePaths = getVolumePaths(ctx);
		} else {
			storagePaths = getMountPaths();
		}

		return storagePaths;
	}

	private static ArrayList<String> getExternalStoragePaths () {

		ArrayList<String> storagePaths = new ArrayList<String>();
		storagePaths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
		return storagePaths;
	}

	/**
	 * Primary external storage is always first. Each line starting with /dev/block/vold/ adds the
	 * last segment of its mount point under /storage; for example, mount point
	 * /mnt/media_rw/sdcard1 gives /storage/sdcard1, which is added only if that directory exists.
	 * Read errors are printed, and the paths found so far are returned.
	 */
	private static ArrayList<String> getMountPaths () {

		ArrayList<String> storagePaths = getExternalStoragePaths();
		File mountPoints = new File("/proc/mounts");
		BufferedReader reader = null;
		try {
			if (mountPoints.exists()) {
				reader = new BufferedReader(new FileReader(mountPoints));
				String line = null;
				while ((line = reader.readLine()) != null) {
					if (line.startsWith("/dev/block/vold/")) {
						line = line.split("\\s+")[1];
						String name = line.substring(line.lastIndexOf("/"));
						line = "/storage" + name;
						File storage = new File(line);
						if (storage.exists()) {
							storagePaths.add(line);
						}
					}
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return storagePaths;
	}

	/**
	 * Calls the storage manager's getVolumeList, getState and getPathFile by reflection and keeps
	 * the path of each volume whose state is "mounted". A caught reflection failure is logged and
	 * ends the loop early. An empty result falls back to primary external storage, and a null ctx
	 * returns an empty list.
	 */
	private static ArrayList<String> getVolumePaths (Context ctx)  {

		ArrayList<String> storagePaths = new ArrayList<String>();

		if (ctx != null) {
			StorageManager mStorageManager = (StorageManager) ctx.getSystemService(Context.STORAGE_SERVICE);
			Object volumeList;
			try {
				Method mMethodGetVolumeList = mStorageManager.getClass().getMethod("getVolumeList");
				volumeList = mMethodGetVolumeList.invoke(mStorageManager);
				for (int i = 0; i < Array.getLength(volumeList); i++) {
					Object storageVolumeElement = Array.get(volumeList, i);
					Method getPath = storageVolumeElement.getClass().getMethod("getState");
					Object sdPath = getPath.invoke(storageVolumeElement);
					if (sdPath != null && sdPath instanceof String && "mounted".equals((String) sdPath)) {
						Method usbPath = storageVolumeElement.getClass().getMethod("getPathFile");
						File file = (File) usbPath.invoke(storageVolumeElement);
						storagePaths.add(file.getPath());
					}
				}
			} catch (NoSuchMethodException e) {
				Logger.error("STOREAGE", e.getMessage());
			} catch (IllegalArgumentException e) {
				Logger.error("STOREAGE", e.getMessage());
			} catch (IllegalAccessException e) {
				Logger.error("STOREAGE", e.getMessage());
			} catch (InvocationTargetException e) {
				Logger.error("STOREAGE", e.getMessage());
			}

			if (storagePaths.size() == 0) {
				storagePaths = getExternalStoragePaths();
			}
		}

		return storagePaths;
	}

	/**
	 * True only for a strict ancestor of the primary external directory, compared ignoring case.
	 * With /storage/emulated/0 as that directory, /storage/emulated, /storage and / match, but
	 * /storage/emulated/0 itself does not.
	 */
	public static boolean isExternalStoragePath (final String path) {

		boolean isExternal = false;
		File storagePath = Environment.getExternalStorageDirectory();
		while (storagePath.getParentFile() != null) {

			storagePath = storagePath.getParentFile();
			if (path.equalsIgnoreCase(storagePath.getAbsolutePath())) {
				isExternal = true;
				break;
			}
		}

		return isExternal;
	}
}
