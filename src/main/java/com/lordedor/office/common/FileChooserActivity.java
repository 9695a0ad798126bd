/*
 * Builds a bare ListView in code, fills it through showDirectory and reacts to clicks: a folder is
 * listed in place, and a file ends the activity with its path. The extension filter is read once
 * in onCreate, and accepts applies it to files only, never to folders.
 */
package com.lordedor.office.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * Screen that browses folders from /sdcard/ and returns the picked file. The caller may pass the
 * allowed extensions under "file-filter-key"; the pick comes back with result code 3 and the
 * file's absolute path under "selected-file-key".
 */
public class FileChooserActivity extends Activity
{
	public static final int RESULT_FILE_SELECTED = 3;

	protected ListView listView;

	private FileListAdapter adapter;
	private String[] filter;
	private File currentDir;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		filter = getIntent().getStringArrayExtra("file-filter-key");

		adapter = new FileListAdapter(this);
		listView = new ListView(this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows come from adapter.files, which showDirectory fills with File objects only.
				File f = (File) adapter.getItem(position);

				if (f.isDirectory()) {
					showDirectory(f);
					return;
				}

				Intent resultData = new Intent();
				resultData.putExtra("selected-file-key", f.getAbsolutePath());
				// The result code is 3, not RESULT_OK, so callers must test for
				// RESULT_FILE_SELECTED; leaving with back gives the default canceled result.
				setResult(RESULT_FILE_SELECTED, resultData);

				finish();
			}
		});

		setContentView(listView);

		showDirectory(new File("/sdcard/"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back goes up one folder; at the start folder it closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && currentDir != null) {
			File parent = currentDir.getParentFile();
			// The new File drops the trailing slash, so the start folder compares as /sdcard;
			// there, or at the file system root, back falls through to the default handling.
			if (parent != null && !currentDir.getAbsolutePath().equals(new File("/sdcard/").getAbsolutePath())) {
				showDirectory(parent);
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Lists the folders and the files whose extension is in the filter, folders first, each group
	 * sorted by name.
	 */
	private void showDirectory(File dir) {
		currentDir = dir;
		setTitle(dir.getAbsolutePath());

		adapter.files.clear();

		// listFiles returns null for an unreadable folder, which then shows empty.
		File[] entries = dir.listFiles();
		if (entries != null) {
			// File ordering compares path strings, so names sort by character codes, and both
			// loops keep that order.
			Arrays.sort(entries);
			for (File f : entries) {
				if (f.isDirectory()) {
					adapter.files.add(f);
				}
			}
			for (File f : entries) {
				if (f.isFile() && accepts(f.getName())) {
					adapter.files.add(f);
				}
			}
		}

		adapter.notifyDataSetChanged();
	}

	private boolean accepts(String name) {
		if (filter == null || filter.length == 0) {
			return true;
		}

		// Only the last dot counts, so archive.tar.gz gives gz; a name without a dot is refused
		// when a filter is set.
		int dot = name.lastIndexOf('.');
		if (dot < 0) {
			return false;
		}

		String extension = name.substring(dot + 1);
		for (String allowed : filter) {
			if (extension.equalsIgnoreCase(allowed)) {
				return true;
			}
		}
		return false;
	}
}
