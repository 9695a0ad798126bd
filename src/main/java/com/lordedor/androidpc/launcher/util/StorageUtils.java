/*
 * Locates storage roots and app folders. getRootDirectory lazily creates and caches a LocalFile
 * for the external storage directory, isStorageRoot tests a FileEntry's path against known storage
 * paths, and getThumbnailDirectory names a thumbnail folder under the app's external files
 * directory.
 */
package com.lordedor.androidpc.launcher.util;

import android.content.Context;
import android.os.Environment;

import com.lordedor.androidpc.launcher.data.FileEntry;
import com.lordedor.androidpc.launcher.data.LocalFile;

import java.util.ArrayList;

public final class StorageUtils {
	private static FileEntry rootDirectory;

	// 오피스에서 처리하는 문서 확장자 종류를 정의한다.
	private static String[] documentExtensions = { "docx", "doc", "rtf", "txt",
			"xml", "dot", "dotx", "xls", "xlsm", "xlsx", "xlsb", "csv", "xlt",
			"xltx", "ppt", "pptx", "pps", "pot", "ppsx", "potx", "pdf", "hwp",
			"hwt" };

	public static FileEntry getRootDirectory() {
		if (rootDirectory == null) {
			rootDirectory = new LocalFile(Environment
					.getExternalStorageDirectory().getAbsolutePath());
		}
		return rootDirectory;
	}

	// 주어진 파일이 스토리지의 최상위 디렉토리인지 확인한다.
	public static boolean isStorageRoot(Context context, FileEntry file) {
		// 최상위 디렉토리일 때 true를 리턴한다.
		boolean result = false;

		// Besides the paths from StoragePaths, external storage and its parent and grandparent
		// count as roots; matching is exact string equality, so a path with a trailing slash does
		// not match.
		ArrayList<String> storageList = StoragePaths.getStoragePaths(context);

		// 외부 저장소 경로와 그 상위 경로들도 최상위 디렉토리로 간주한다.
		storageList
				.add(Environment.getExternalStorageDirectory()
						.getPath());
		storageList.add(Environment.getExternalStorageDirectory()
				.getParentFile().getPath());
		storageList.add(Environment.getExternalStorageDirectory()
				.getParentFile().getParentFile().getPath());

		for (String path : storageList) {
			if (file.getPath().equals(path)) {
				result = true;
			}
		}

		return result;
	}

	public static String getThumbnailDirectory(Context context) {
		return context.getExternalFilesDir(null) + "/thumbnail";
	}
}
