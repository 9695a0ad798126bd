/*
 * Searches the media store's external files table for documents whose names contain a keyword. The
 * constructor builds the SQL selection once, from the office type's extensions, the keyword and
 * the storage roots. doInBackground then runs the query and turns each returned path into a
 * LocalFile. Each kept entry is published at once, so results show up before the full list is
 * returned.
 */
package com.lordedor.androidpc.launcher.task;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.launcher.data.FileEntry;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.FileExtensions;
import com.lordedor.androidpc.launcher.util.StoragePaths;

import java.io.File;
import java.util.ArrayList;

public class FileNameSearchTask extends
		AsyncTask<Void, FileEntry, ArrayList<FileEntry>> {

	private static final Uri filesUri = MediaStore.Files.getContentUri("external");

	private static final String[] projection = new String[]{
		MediaStore.Files.FileColumns._ID,
		MediaStore.Files.FileColumns.DATA};
	private Context context;
	private String selection;
	private String sortOrder;
	protected boolean stopped;
	
	public FileNameSearchTask(Context context, OfficeType officeType, String keyword, String sortOrder) {
		this.context = context;

		this.selection = buildSearchSelection(FileExtensions.getExtensions(officeType), keyword);
		stopped = false;
		
		this.sortOrder = sortOrder;
	}

	/**
	 * Builds one clause for each pair of extension and storage root, joins them all with OR, wraps
	 * them in parentheses and then excludes paths that contain the app package. For example,
	 * extensions doc and txt with one root give (clauseDoc OR clauseTxt) AND _data NOT LIKE the
	 * package.
	 */
	private String buildSearchSelection(ArrayList<String> exts, String keywords) {

		// Protect the keyword's quotes; the literals are switched to double quotes at the end
		String escapedKeyword = keywords.replace("&", "&amp;").replace("'", "&qoute;").replace("\"", "\"\"");

		
		String storageCondition = "";
		ArrayList<String> storages = StoragePaths.getStoragePaths(context);
		File[] paths = new File[storages.size()];
		for (int i=0; i<storages.size(); i++) {
			paths[i] = new File(storages.get(i));
		}

		for (int i = 0; i < exts.size(); i++) {
			for (int j = 0; j < paths.length; j++) {
				// The keyword is matched against the last length(title)+5 characters of _data,
				// because SQLite's substr counts from one.
				storageCondition += "(substr(_data, length( _data ) - length(title) - 4) "
						+ "LIKE '%" + escapedKeyword + "%' AND _data LIKE ";
	
				storageCondition += "'%." + exts.get(i) + "' " 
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
		// The order of these replacements matters. The keyword's own single quotes stay hidden
		// behind the placeholder until every literal quote has become a double quote. &amp; is
		// undone last, so a keyword that already holds the placeholder text comes out unchanged.
		// For example, it's becomes it&qoute;s and ends up as LIKE "%it's%".
		storageCondition = storageCondition.replace("'", "\"").replace("&qoute;", "'").replace("&amp;", "&");
	
		return storageCondition;
	}

	@Override
	protected ArrayList<FileEntry> doInBackground(Void... params) {
		ArrayList<FileEntry> fileList = new ArrayList<FileEntry>();
		
		Cursor cursor = context.getContentResolver()
				.query(filesUri, projection, selection, null, sortOrder);
		
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
			// Before each row the loop checks isRunning, cancellation and stopped, so the scan can
			// end early with a partial list.
			while (cursor.moveToNext() && isRunning() && !isCancelled() && !stopped) {
				String fname = cursor.getString(columnIndex);
				LocalFile fileEntry = new LocalFile(fname);
				if (fileEntry.isDirectory() || fileEntry.getPath().contains("/.")) {
					// skip directories and hidden paths
				} else {
					fileList.add(fileEntry);
					publishProgress(fileEntry);
				}
			}
			cursor.close();
		}
		return fileList;
	}

	/**
	 * Hook for subclasses. Here it always returns true, so only cancellation or stopped can end
	 * the loop early.
	 */
	protected boolean isRunning() {
		return true;
	}
}
