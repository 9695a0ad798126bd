/*
 * Deletes the files behind a batch of list items off the UI thread while a progress dialog is
 * shown. onPreExecute shows the dialog before doInBackground hands every item to deleteFiles, and
 * dismissProgress is what closes it again.
 */
package com.lordedor.androidpc.launcher.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.ListItem;
import com.tf.thinkdroid.drive.dialog.ProgressDialogFragment;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

import java.io.File;

public class DeleteFilesTask extends AsyncTask<ListItem, Void, Void> {

	private ProgressDialogFragment progressDialog;
	private Activity activity;
	private ListItem[] files;

	@Override
	protected Void doInBackground(ListItem... params) {
		return deleteFiles(params);
	}

	public DeleteFilesTask(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		String message = activity.getString(R.string.msg_processing);
		progressDialog = new ProgressDialogFragment();
		Bundle args = new Bundle();
		args.putString("message", message);
		progressDialog.setArguments(args);
		progressDialog.show(activity.getFragmentManager(), "progress_dlg");
	}

	/**
	 * Each item's entry must be a File, because the cast sits outside the try. A failure inside
	 * deleteRecursively is only printed, and the loop goes on to the next item. The method always
	 * returns null.
	 */
	private Void deleteFiles(ListItem... files) {
		this.files = files;
		
		for (int i = 0; i < this.files.length; i++) {
			File f = (File) this.files[i].entry;
			try {
				LauncherUtils.deleteRecursively(activity, f);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}

	/**
	 * Clearing the field after dismissing makes any later call do nothing.
	 */
	protected final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
