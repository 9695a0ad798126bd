/*
 * Reads the most recent entries from the recent-files provider and turns each row into a FileInfo
 * with an icon chosen by extension. At the same time it prunes the table. Rows the filter accepts
 * but whose file is gone are deleted in one statement after the cursor closes. In cleanupOnly mode
 * every accepted row is deleted and the returned list stays empty.
 */
package com.lordedor.androidpc.launcher.task;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.androidpc.launcher.data.EntryFilter;
import com.lordedor.androidpc.launcher.data.FileInfo;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.data.OfficeTypeFilter;
import com.lordedor.androidpc.launcher.provider.RecentProvider;
import com.lordedor.androidpc.launcher.util.IconCache;
import com.lordedor.androidpc.launcher.util.Logger;

import java.util.ArrayList;

public class RecentFilesTask extends AsyncTask<Void,Void,ArrayList<FileInfo>> {

	private Context context;
	private EntryFilter fileFilter;
	/**
	 * Set this before execute(). It is read row by row in the background.
	 */
	public boolean cleanupOnly = false;

	@Override
	protected ArrayList<FileInfo> doInBackground(Void... params) {
			return queryRecentFiles();
	}

	public RecentFilesTask(Context context, OfficeType officeType, boolean localOnly) {
		this.context = context;
		fileFilter = new OfficeTypeFilter(officeType, localOnly);
	}

	public RecentFilesTask(Context context, OfficeType officeType) {
		this(context, officeType, false);
	}

	private ArrayList<FileInfo> queryRecentFiles() {
		Uri uri = RecentProvider.getRecentFilesUri(context);

		Cursor cursor = null;

		ArrayList<FileInfo> fileList = new ArrayList<FileInfo>();
		if (context == null || context.getContentResolver() == null) {
			return fileList;
		}
		try {
			// The sort string carries a LIMIT, so at most the fifteen most recently modified rows
			// are read. A failing query is logged and leaves the cursor null, and the method then
			// returns an empty list without deleting anything.
			cursor = context.getContentResolver().query(uri, null, null, null, "modify_date DESC LIMIT 15");
			
		} catch (Exception e) {
			Logger.errorWithThrowable("RecentFileTask", e.getMessage(), e);
		}
		
		if (cursor != null) {
			int _id = cursor.getColumnIndexOrThrow("_id");
			int column_name = cursor.getColumnIndexOrThrow("file_name");
			int column_meta_data = cursor.getColumnIndexOrThrow("meta_data");
			int column_last_modify_date = cursor.getColumnIndexOrThrow("modify_date");
			int column_path = cursor.getColumnIndexOrThrow("file_path");
			int column_thumbnail_path = cursor.getColumnIndexOrThrow("thumbnail_path");
			
			ArrayList<String> deletedIds = new ArrayList<String>();
			while (cursor.moveToNext()) {
				FileInfo fileInfo = new FileInfo();
				// The count field holds the row _id. That id is what gets collected for deletion
				// below.
				fileInfo.count = cursor.getInt(_id);
				fileInfo.title = cursor.getString(column_name);

				IconCache iCache = IconCache.getInstance(context);

				String extension = FileUtils.getExtension(fileInfo.title);
				String mimetype = MimeUtils.getMimeTypeFromExtension2(extension);
				fileInfo.icon = iCache.getIconForExtension(extension, mimetype);
				
				fileInfo.summary = cursor.getString(column_meta_data);
				fileInfo.timestamp = cursor.getLong(column_last_modify_date);
				fileInfo.subtitle = cursor.getString(column_path);
				fileInfo.tag = cursor.getString(column_thumbnail_path);
				
				LocalFile fileEntry = new LocalFile(fileInfo.subtitle);
				
				// Rows rejected by the filter, or with a null path, are never returned or deleted.
				// In cleanup mode every accepted row is marked for deletion. Otherwise an accepted
				// row is returned only while its file still exists, and a stale one is marked.
				if (cleanupOnly) {
					if (fileInfo.subtitle!=null && fileFilter.accept(fileEntry)) {
						deletedIds.add(String.valueOf(fileInfo.count));
					}
				} else {
					if (fileInfo.subtitle!=null && fileFilter.accept(fileEntry)) {
						if (fileEntry.exists()) {
							fileList.add(fileInfo);
						} else {
							deletedIds.add(String.valueOf(fileInfo.count));
						}
					}
				}
			}
			cursor.close();
			
			if (deletedIds.size()>0) {
				Uri deleteUri = RecentProvider.getRecentFilesUri(context);
				// For example, ids 3 and 8 give the where clause "_id in (3, 8) ".
				String where = String.format("_id in (%s) ", TextUtils.join(", ", deletedIds.toArray()));
				context.getContentResolver().delete(deleteUri, where, null);
			}
		}
		return fileList;
	}

}
