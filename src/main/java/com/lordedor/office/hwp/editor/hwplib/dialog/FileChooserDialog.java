/*
 * Builds an Android dialog with OK and Cancel buttons around a list that browses folders on
 * external storage, starting in a "My Documents" folder that it creates if missing. loadDirectory
 * fills the list with subfolders first and then the files the listener accepts, each group sorted
 * by name, and puts a ".." entry on top. Tapping a folder or ".." reloads the list for that path,
 * and tapping a file hands it to the listener. The listener also receives both button clicks.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileChooserDialog {
	private Context context;
	public FileChooserListener listener;
	Dialog dialog;
	private ListView listView;
	static File rootDir;
	/**
	 * Folder the list currently shows; it is replaced before each reload that a tap triggers.
	 */
	File currentDir;
	FileListAdapter adapter;

	public FileChooserDialog(FileChooserListener _listener) {
		listener = _listener;

		// 컨텍스트를 얻는다.
		context = FrameEngine.getInstance().getFrameActivity();

		listView = new ListView(context);

		currentDir = new File(Environment.getExternalStorageDirectory()
				.getPath());
		currentDir = new File(Environment.getExternalStorageDirectory(),
				"My Documents");
		if (!currentDir.exists()) {
			currentDir.mkdir();
		}

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(listView);

		dialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The listener runs before the dismiss, so it can still use the dialog it is
				// given.
				listener.onClickPositiveButton(dialog, which);
				dialog.dismiss();
			}
		});

		dialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onClickNegativeButton(dialog, which);
						dialog.dismiss();
					}
				});

		dialogBuilder.setView(layout);
		dialog = dialogBuilder.create();

		loadDirectory(currentDir);
	}

	void loadDirectory(File dir) {
		final File[] files = dir.listFiles();

		List<FileItem> directoryList = new ArrayList<FileItem>();
		List<FileItem> fileList = new ArrayList<FileItem>();
		// If listing fails, for example when listFiles returns null for an unreadable folder, the
		// exception is absorbed and the list shows only the ".." entry.
		try {
			for (File file : files) {
				if (file.isDirectory()) {
					directoryList.add(new FileItem(file.getName(), "Folder",
							file.getAbsolutePath()));
				} else {
					// Files the listener rejects by name are left out, while folders are always
					// listed.
					if (listener.isSupportExt(file.getName())) {
						fileList.add(new FileItem(file.getName(), "File Size: "
								+ file.length(), file.getAbsolutePath()));
					}
				}
			}
		} catch (Exception e) {
		}

		Collections.sort(directoryList);
		Collections.sort(fileList);
		// Folders end up before files, so a folder "b" precedes a file "a.hwp".
		directoryList.addAll(fileList);

		// the filesystem root has no parent to go up to
		if (!dir.getName().equalsIgnoreCase("sdcard") && dir.getParent() != null)
			directoryList.add(0, new FileItem("..", "Parent Directory", dir
					.getParent()));

		adapter = new FileListAdapter(context, R.layout.sample_file_view,
				directoryList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FileItem item = adapter.getFileItem(position);
				// The entry kind is read back from the description text, so the labels "Folder"
				// and "Parent Directory" set above act as type tags and must stay in step with
				// these checks.
				if (item.description.equalsIgnoreCase("folder")
						|| item.description.equalsIgnoreCase("parent directory")) {
					currentDir = new File(item.path);
					loadDirectory(currentDir);
				} else {
					listener.onFileClick(item);
				}
			}
		});
	}
}
