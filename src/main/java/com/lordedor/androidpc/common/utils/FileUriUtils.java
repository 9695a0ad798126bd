/*
 * Converts between file paths and MediaStore files-table content URIs by querying the DATA column
 * one way and reading it back the other. Both lookups close their cursor and turn any exception
 * into null, so callers only have to test for null.
 */
package com.lordedor.androidpc.common.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Maps local file paths to MediaStore content URIs and back.
 */
public final class FileUriUtils {

	private static final String FILE_SCHEME_PREFIX = "file://";

	private FileUriUtils() {
	}

	/**
	 * The MediaStore "external" files URI of the path (a leading "file://" is dropped), or null
	 * when the media store does not know the path.
	 */
	public static Uri getMediaUri(Context context, String path) {
		if (path == null) {
			return null;
		}
		if (path.startsWith(FILE_SCHEME_PREFIX)) {
			path = Uri.parse(path).getPath();
		}
		Uri filesUri = MediaStore.Files.getContentUri("external");
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(filesUri, new String[] { MediaStore.MediaColumns._ID },
					MediaStore.MediaColumns.DATA + " = ?", new String[] { path }, null);
			if (cursor != null && cursor.moveToFirst()) {
				// The first matching row's _ID is appended to the files URI, so id 42 gives that
				// URI with "/42" added.
				return ContentUris.withAppendedId(filesUri, cursor.getLong(0));
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	public static Uri getMediaUri(Context context, Uri fileUri) {
		// Only the URI's path is used; its scheme is not checked.
		return fileUri == null ? null : getMediaUri(context, fileUri.getPath());
	}

	/**
	 * The local path of a file or content URI, or null when the provider gives none.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// A URI without a scheme is treated as a plain path.
		if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			// Other schemes are asked for their DATA column; no row, a provider that rejects the
			// query, or a null value all end in null.
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
