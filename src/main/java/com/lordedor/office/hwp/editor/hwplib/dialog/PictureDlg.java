/*
 * Inserts a picture through a file chooser instead of its own layout: init opens the chooser at
 * the last used folder, isSupportExt limits it to png, jpg and bmp files, and clicking a file
 * stores its path in the actor's default set, executes it and remembers the folder.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.content.DialogInterface;

import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpDlgActor;

public class PictureDlg extends HwpDialog implements FileChooserListener {
	private FileChooserDialog mFileDialog;
	private HwpDlgActor mActor;
	private HncParameterSet mSet;

	public PictureDlg() {
		super();
		mFileDialog = new FileChooserDialog(this);	
	}
	
	@Override
	public void addListener() {
	}

	@Override
	public void getControls() {
	}

	@Override
	public void init() {
		mActor = this.actor;
		mSet = this.actor.getDefault();	
		// The static rootDir carries the last folder across instances; while it is null, the
		// chooser keeps its own starting folder.
		if(FileChooserDialog.rootDir != null) {
			mFileDialog.loadDirectory(FileChooserDialog.rootDir);
		}
		
		mFileDialog.dialog.show();
	}

	@Override
	public void onClickNegativeButton(DialogInterface dialog, int which) {
		
	}

	@Override
	public void onClickPositiveButton(DialogInterface dialog, int which) {
		
	}

	@Override
	public void show() {
				
	}

	@Override
	public boolean isSupportExt(String fileName) {
		int i = fileName.lastIndexOf('.');
		String tail = "";
		
		// No dot, or a dot only at index 0, means no extension, so a name like ".png" is rejected;
		// the extension match ignores case.
		if(i <= 0) {
			return false;
		} else {
			tail = fileName.substring(i+1);
		}
		
		if(tail.equalsIgnoreCase("png") || tail.equalsIgnoreCase("jpg") || tail.equalsIgnoreCase("bmp")) {
			return true;
		}
		
		return false;
	}

	@Override
	public void onFileClick(FileItem item) {
		String path = item.path;
		
		mSet.getItemSet(615).setString(16414, path);
		mActor.execute(mSet);
		
		// Saves the current folder so the next PictureDlg opens there.
		FileChooserDialog.rootDir = mFileDialog.currentDir;
		mFileDialog.dialog.dismiss();
	}
}
