/*
 * Finds the removable volume that holds a path and the persisted document-tree grant for it.
 * getSdCardRoot derives volume roots from the app's external files directories, getTreeUri looks
 * for a grant whose tree document id is that root's name plus ":", and getDocumentUri joins the
 * tree uri with the path relative to the root. isOnSdCard and hasWritePermission are the yes/no
 * forms of these lookups.
 */
package com.lordedor.androidpc.common.utils;

import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.widget.Toast;

import com.lordedor.androidpc.common.R;

import java.io.File;

/**
 * Removable SD card access. From Lollipop on, files there are written through a document tree
 * the user granted with ACTION_OPEN_DOCUMENT_TREE (persisted uri permission).
 */
public final class ExternalStorageUtils {

	/**
	 * Authority of the system external storage documents provider; only grants from it are
	 * considered.
	 */
	private static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";

	private ExternalStorageUtils() {
	}

	/**
	 * The root directory of the removable volume that holds the path, or null when the path lies
	 * on the primary storage or nowhere known.
	 */
	private static File getSdCardRoot(Context context, String path) {
		if (path == null) {
			return null;
		}
		File[] dirs = context.getExternalFilesDirs(null);
		// Index 0 is the primary storage; later entries are removable volumes.
		for (int i = 1; i < dirs.length; i++) {
			if (dirs[i] == null) {
				continue;
			}
			// Example: "/storage/1A2B-3C4D/Android/data/<package>/files" gives root
			// "/storage/1A2B-3C4D"; null entries and entries with no "/Android/data/" after their
			// first character are skipped.
			String appDir = dirs[i].getAbsolutePath();
			int index = appDir.indexOf("/Android/data/");
			if (index <= 0) {
				continue;
			}
			String root = appDir.substring(0, index);
			// Case-insensitive match on the root itself or anything below it; the "/" suffix keeps
			// "/storage/1A2B-3C4D0" from matching root "/storage/1A2B-3C4D".
			if (path.equalsIgnoreCase(root) || path.toLowerCase().startsWith(root.toLowerCase() + "/")) {
				return new File(root);
			}
		}
		return null;
	}

	public static boolean isOnSdCard(Context context, String path) {
		return getSdCardRoot(context, path) != null;
	}

	public static boolean requiresDocumentAccess(Context context) {
		// Depends only on the OS level, true from Lollipop on; the context is not read.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean hasDocumentTreePermission(Context context) {
		for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
			// Any writable grant from this provider counts here, for any volume or folder;
			// hasWritePermission checks the path's own volume.
			if (permission.isWritePermission() && EXTERNAL_STORAGE_AUTHORITY.equals(permission.getUri().getAuthority())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The persisted tree uri granted for the volume of the path, or null.
	 */
	private static Uri getTreeUri(Context context, String path) {
		File root = getSdCardRoot(context, path);
		if (root == null) {
			return null;
		}
		String volumeId = root.getName();
		for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
			Uri uri = permission.getUri();
			if (!permission.isWritePermission() || !EXTERNAL_STORAGE_AUTHORITY.equals(uri.getAuthority())) {
				continue;
			}
			String treeId = DocumentsContract.getTreeDocumentId(uri);
			// Only a grant of a whole volume matches, such as tree id "1A2B-3C4D:" for root
			// "/storage/1A2B-3C4D"; a grant of a subfolder such as "1A2B-3C4D:Docs" is passed
			// over.
			if (treeId.equals(volumeId + ":")) {
				return uri;
			}
		}
		return null;
	}

	public static boolean hasWritePermission(Context context, String path) {
		return getTreeUri(context, path) != null;
	}

	/**
	 * The document uri of the path inside the granted tree of its volume, or null without a grant.
	 */
	public static Uri getDocumentUri(Context context, String path) {
		Uri treeUri = getTreeUri(context, path);
		if (treeUri == null) {
			return null;
		}
		// root is non-null here, because getTreeUri returns a uri only after finding the same
		// root.
		File root = getSdCardRoot(context, path);
		// Example: path "/storage/1A2B-3C4D/Docs/a.txt" gives relative "Docs/a.txt" and document
		// id "1A2B-3C4D:Docs/a.txt"; the root itself gives "1A2B-3C4D:". The cut is by length, so
		// it also holds when the path's case differs from the root's.
		String relative = path.length() > root.getAbsolutePath().length()
				? path.substring(root.getAbsolutePath().length() + 1) : "";
		return DocumentsContract.buildDocumentUriUsingTree(treeUri, root.getName() + ":" + relative);
	}

	/**
	 * Tells the user that SD card access has to be granted; the caller finishes right after, so
	 * a toast is used.
	 */
	public static void showWritePermissionDialog(Context context, String path) {
		Toast.makeText(context.getApplicationContext(), R.string.confirm_storage_access_text, Toast.LENGTH_LONG).show();
	}
}
