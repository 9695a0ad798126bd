/*
 * Holds an ordered list of name and path pairs built from File objects, logging each add and
 * clear, and lets adapters read the list by index.
 */
package com.lordedor.office.common;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public final class FileEntryList {
	protected ArrayList<FileEntry> entries = new ArrayList<FileEntry>();

	public final class FileEntry {
		String name;
		String path;

		public FileEntry(String name, String path) {
			this.name = name;
			this.path = path;
		}
	}

	public final synchronized void clear() {
		Log.d("MyLog", "file list clear!!");
		entries.clear();
	}

	public final void add(File file) {
		Log.d("MyLog", "file list add: " + file.getPath());
		entries.add(new FileEntry(file.getName(), file.getPath()));
	}

	public final int size() {
		return entries.size();
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to size minus one, as ArrayList
	 * does.
	 */
	public final FileEntry get(int idx) {
		return entries.get(idx);
	}
}
