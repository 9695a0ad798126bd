/*
 * Lists one directory in the background and returns its entries that are not hidden and that pass
 * a filter. When no filter was given, one is built from the office type the first time the task
 * runs and is then kept in the field.
 */
package com.lordedor.androidpc.launcher.task;

import android.os.AsyncTask;

import com.lordedor.androidpc.launcher.data.EntryFilter;
import com.lordedor.androidpc.launcher.data.FileEntry;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.data.OfficeTypeFilter;

import java.io.File;
import java.util.ArrayList;

public class DirectoryListTask extends AsyncTask<String, Void, ArrayList<FileEntry>> {
	private EntryFilter fileFilter;
	private OfficeType officeType;

	public DirectoryListTask(EntryFilter filter, OfficeType officeType) {
		fileFilter = filter;
		this.officeType = officeType;
	}

	@Override
	protected ArrayList<FileEntry> doInBackground(String... params) {
		
		// The caller must pass the directory path as the first parameter.
		String dirpath = params[0];
		ArrayList<FileEntry> fileList = new ArrayList<FileEntry>();

		File dir = new File(dirpath);
		if (fileFilter==null) {
			fileFilter = new OfficeTypeFilter(officeType);
		}
		// listFiles returns null when the path is not a readable directory, and the result is then
		// an empty list.
		if (dir.listFiles() != null) {
			File[] files = dir.listFiles();
			for(File file:files) {
				LocalFile fileEntry = new LocalFile(file.getPath());
				if (!file.isHidden() &&(fileFilter.accept(fileEntry))) {
					fileList.add(fileEntry);
				}
			}
			
		}
		return fileList;
	}
}
