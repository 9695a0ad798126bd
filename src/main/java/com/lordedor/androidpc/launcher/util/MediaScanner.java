/*
 * Keeps the Android media store in step with local files. deleteMediaEntry finds and deletes a
 * path's row in the table that fits its type, and the scan methods ask the system scanner to index
 * files. updateMediaPath pairs the two for a rename or move: it deletes the old path's entry and
 * scans the new one, child by child for a directory. Each scanned file gets its own instance with
 * its own scanner connection; startScan records the file and connects, and the connection
 * callbacks do the work and then disconnect.
 */
package com.lordedor.androidpc.launcher.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * Removes and rescans media store entries for local files.
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

	public static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
	private static final String TAG = MediaScanner.class.getSimpleName();
	private static final String[] PLAYLIST_MIME_TYPES = { "application/ogg",
		"application/vnd.ms-wpl" };
	private MediaScannerConnection connection;
	private Context context;
	/**
	 * Set by startScan before connecting and read in onMediaScannerConnected, so each instance
	 * serves exactly one file.
	 */
	private File pendingFile;

	private MediaScanner(Context context) {
		this.context = context;
		this.connection = new MediaScannerConnection(context.getApplicationContext(), this);
	}

	/**
	 * Table choice, in order: an mp4 or 3gpp extension tries audio, then video; image MIME types
	 * use images; audio types or the playlist types use audio; video types use video. Anything
	 * else, including directories (null MIME type), uses the generic files table when SDK_INT is
	 * above 10. Example: clip.3GPP matches case-insensitively and is looked up in audio first. If
	 * no row is found, nothing is deleted; delete failures are printed and swallowed.
	 */
	public static void deleteMediaEntry(Context context, File pfile) {

		String path = pfile.getPath();
		Uri uri = null;
		String mimeType;
		if (pfile.isDirectory()) {
			mimeType = null;
		} else {
			mimeType = MimeUtils.getMimeTypeFromExtension2(FileUtils.getExtension(pfile.getName()).toLowerCase(Locale.US));
		}

		if (path != null) {
			String extension = FileUtils.getExtension(path);
			if (extension != null && (extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("3gpp"))) {
				uri = queryMediaUri(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, path);
				if (uri == null) {
					uri = queryMediaUri(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
				}
			} else {
				boolean noMatch = false;
				boolean matches = noMatch;
				if (mimeType != null) {
					matches = noMatch;
					if (!mimeType.equalsIgnoreCase("")) {
						matches = noMatch;
						if (mimeType.startsWith("image/")) {
							matches = true;
						}
					}
				}

				if (matches) {
					uri = queryMediaUri(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
				} else {
					if (mimeType != null && !mimeType.equalsIgnoreCase("")) {
						if (!mimeType.startsWith("audio/")) {
							int i = 0;

							// The loop leaves matches true only if mimeType equals one of the
							// playlist types, ignoring case.
							while (true) {
								matches = noMatch;
								if (i >= PLAYLIST_MIME_TYPES.length) {
									break;
								}

								if (mimeType.equalsIgnoreCase(PLAYLIST_MIME_TYPES[i])) {
									matches = true;
									break;
								}

								++i;
							}
						} else {
							matches = true;
						}
					} else {
						matches = false;
					}

					if (matches) {
						uri = queryMediaUri(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, path);
					} else {
						if (mimeType != null && !mimeType.equalsIgnoreCase("") && mimeType.startsWith("video/")) {
							matches = true;
						}

						if (matches) {
							uri = queryMediaUri(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
						} else if (Build.VERSION.SDK_INT > 10) {
							uri = queryMediaUri(context, FILES_URI, path);
						}
					}
				}
			}
		}

		if (uri != null) {
			try {
				context.getContentResolver().delete(uri, null, null);
				context.getContentResolver().notifyChange(uri, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Must run after the move, because children are listed from npath. Each child's old path is
	 * its new path with the npath prefix replaced by opath: opath /a/old, npath /a/new and child
	 * /a/new/x.jpg give /a/old/x.jpg.
	 */
	public static void updateMediaPath(Context context, String opath, String npath) {
		new ArrayList();

		File oldFile = new File(opath);
		File newFile = new File(npath);
		updateMediaEntry(context, oldFile, newFile);
		if (newFile.isDirectory()) {
			Iterator iterator = listFilesRecursive(context, newFile).iterator();

			while(iterator.hasNext()) {
				File child = (File)iterator.next();
				String relativePath = child.getPath().substring(npath.length());
				String oldChildPath = opath + relativePath;
				oldFile = new File(oldChildPath);
				updateMediaEntry(context, oldFile, child);
			}
		}
	}

	/**
	 * The old entry is deleted before the new one is scanned; the scan only starts if newFile
	 * exists.
	 */
	private static void updateMediaEntry(Context context, File oldFile, File newFile) {
		deleteMediaEntry(context, oldFile);
		scanExisting(context, newFile);
	}

	/**
	 * Scans the given local path if it exists.
	 */
	public static void scanPath(Context context, String path) {
		File file = new File(path);
		if (file.exists()) {
			scanFile(context, file, false);
		}

	}

	private static void scanExisting(Context context, File file) {
		if (file.exists()) {
			scanFile(context, file, false);
		}

	}

	/**
	 * A null context does nothing. With recursive set on a directory, only the descendants are
	 * scanned, not the directory itself; otherwise just the given file or directory is scanned.
	 */
	public static void scanFile(Context context, File file, boolean recursive) {
		if (context != null) {
			if (recursive && file.isDirectory()) {

				for (File child : listFilesRecursive(context, file)) {
					new MediaScanner(context).startScan(child);
				}
			} else {
				new MediaScanner(context).startScan(file);
			}

		} else {
			return;
		}
	}

	/**
	 * Pre-order, depth-first: each child is added before its own descendants. The directory must
	 * be listable.
	 */
	private static ArrayList<File> listFilesRecursive(Context context, File directory) {
		ArrayList files = new ArrayList();

		for (File child : directory.listFiles()) {
			files.add(child);

			if (child.isDirectory()) {
				files.addAll(listFilesRecursive(context, child));
			}
		}

		return files;
	}

	/**
	 * Queries the media store for a path and returns its content URI,
	 * or null if there is no entry.
	 */
	public static Uri getMediaUri(Context context, String path) {
		return queryMediaUri(context, FILES_URI, path);
	}

	/**
	 * Finds the row whose _data column equals ppath exactly and returns the table URI with that
	 * row's _id appended; for example, id 42 in FILES_URI gives FILES_URI plus /42. A failed
	 * query, a null cursor or no rows give null. Only the first row is used, and the cursor is
	 * closed on every path once it is open.
	 */
	private static Uri queryMediaUri(Context pctx, Uri puri, String ppath) {
		String[] projection = new String[]{"_id", "_data"};
		String selection = "_data=?";
		String[] selectionArgs = new String[]{ppath};

		Cursor cursor;
		try {
			cursor = pctx.getContentResolver().query(puri, projection, selection, selectionArgs, (String)null);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		if (cursor == null) {
			return null;
		} else if (cursor.getCount() == 0) {
			cursor.close();
			return null;
		} else {
			Uri result;
			try {
				cursor.moveToFirst();
				result = Uri.withAppendedPath(puri, String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_id"))));
			} finally {
				if (cursor != null) {
					cursor.close();
				}

			}

			return result;
		}
	}

	private void startScan(File file) {
		this.pendingFile = file;
		this.connection.connect();
	}

	@Override
	public void onMediaScannerConnected() {
		File file = this.pendingFile;
		if (this.connection != null && this.connection.isConnected()) {
			// A directory not yet in the files table gets a row inserted first, holding its path
			// and a fixed format value, before the scan is requested; insert failures are only
			// logged.
			if (file.isDirectory() && queryMediaUri(this.context, FILES_URI, file.getPath()) == null) {
				ContentValues values = new ContentValues();
				values.put("_data", file.getPath());
				values.put("format", Integer.valueOf(12289));

				try {
					this.context.getContentResolver().insert(FILES_URI, values);
				} catch (Exception ex) {
					Log.d("scanFile", ex.getMessage());
				}
			}
			this.connection.scanFile(file.getPath(), null);
		}
	}

	/**
	 * Runs when the scanner finishes the path; disconnecting here releases the connection opened
	 * in startScan.
	 */
	@Override
	public void onScanCompleted(String path, Uri uri) {
		if (this.connection != null && this.connection.isConnected()) {
			this.connection.disconnect();
		}

	}
}
