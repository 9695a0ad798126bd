/*
 * Finds every file in the media store's external files table that has one of the office type's
 * extensions and sits under a known storage root. The selection is built once in the constructor.
 * doInBackground queries with it and keeps only real, visible, non-empty files. Each match is
 * published as it is found, and the full list is returned at the end.
 */
package com.lordedor.androidpc.launcher.task;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.launcher.data.FileEntry;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.FileExtensions;
import com.lordedor.androidpc.launcher.util.StoragePaths;

import java.io.File;
import java.util.ArrayList;

public class MediaFileSearchTask extends
		AsyncTask<Void, FileEntry, ArrayList<FileEntry>> {
	private static final Uri filesUri = MediaStore.Files.getContentUri("external");

	private static final String[] projection = new String[]{
		MediaStore.Files.FileColumns._ID,
		MediaStore.Files.FileColumns.DATA};
	
	private Context context;
	private String sortOrder;
	private String selection;
	protected boolean stopped;

	@Override
	protected ArrayList<FileEntry> doInBackground(Void... params) {
		return queryMediaFiles();
	}

	public MediaFileSearchTask(Context context, OfficeType type, String sortOrder) {
		super();
		
		this.context = context;
		this.sortOrder = sortOrder;
		
		ArrayList<String> exts = FileExtensions.getExtensions(type);
		this.selection = buildSelection(exts);
		
		stopped = false;
	}

	/**
	 * A SecurityException thrown anywhere in the try is logged and ends the scan. The method then
	 * returns the entries collected so far, which is usually none.
	 */
	private ArrayList<FileEntry> queryMediaFiles() {
		ArrayList<FileEntry> fileList = new ArrayList<FileEntry>();
		
		try {
		Cursor cursor = context.getContentResolver().query(filesUri, projection, selection, null, sortOrder);
		
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
			while (cursor.moveToNext() && isRunning() && !isCancelled() && !stopped) {
				String fname = cursor.getString(columnIndex);
				LocalFile fileEntry = new LocalFile(fname);
				
				// Skip directories, hidden paths and empty files
				if (!fileEntry.isDirectory() && !fileEntry.getPath().contains("/.") && fileEntry.getSize() > 0) {
					fileList.add(fileEntry);
					publishProgress(fileEntry);
				}
			}
			cursor.close();
		}
		} catch (SecurityException e) {
			Log.d("PERM", "permission denied", e);
		}
		
		return fileList;
	}
	
		
	/**
	 * Builds one clause for each pair of extension and storage root, with the roots joined by OR
	 * inside each extension and the extensions joined by OR. Paths containing the app package are
	 * excluded. For example, extension pdf with roots A and B gives ((_data LIKE '%.pdf' AND _data
	 * LIKE 'A%') OR (… 'B%')) AND _data NOT LIKE the package.
	 */
	private String buildSelection(ArrayList<String> exts) {
		String storageCondition = "";
		ArrayList<String> storages = StoragePaths.getStoragePaths(context);
		File[] paths = new File[storages.size()];
		for (int i=0; i<storages.size(); i++) {
			paths[i] = new File(storages.get(i));
		}
		
		for (int i = 0; i < exts.size(); i++) {
			for (int j = 0; j < paths.length; j++) {
				storageCondition += "( " + MediaStore.Files.FileColumns.DATA + " LIKE '%." + exts.get(i) + "' " 
								 + "AND " + MediaStore.Files.FileColumns.DATA + " LIKE '" + paths[j].getPath() + "%' )";
				if (j != paths.length - 1) {
					storageCondition += " OR ";
				}
			}

			if (i!=exts.size()-1) {
				storageCondition += " OR ";
			}
		}
		storageCondition = "(" + storageCondition + ")";

		String installPath = CloudServiceConstants.APP_PACKAGE;
		storageCondition += " AND " + MediaStore.Files.FileColumns.DATA + " NOT LIKE '%" + installPath + "%'";
		
		return storageCondition;
	}

	/**
	 * Hook for subclasses that is checked before each row. Here it always returns true.
	 */
	protected boolean isRunning() {
		return true;
	}
}
