/*
 * Background task that asks the media scanner to index the given file URIs and returns their media
 * store content URIs. scanUris starts the scan on a separate thread and blocks the task's worker
 * thread on a latch until the scanner reports a finished path. It then looks up each file URI
 * through MediaScanner.getMediaUri.
 */
package com.lordedor.androidpc.launcher.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;

import com.lordedor.androidpc.common.utils.MimeUtils;
import com.tf.thinkdroid.drive.dialog.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class ScanMediaTask extends AsyncTask<Uri, Void, ArrayList<Uri>> {

	private Context context;
	private int mode;
	private String filter;
	protected ProgressDialogFragment progressDialog;

	public ScanMediaTask (final Context context) {
		this(context, 1);
	}

	private ScanMediaTask (final Context context, final int mode) {
		this(context, 1, null);
	}

	private ScanMediaTask (final Context context, final int mode, final String filter) {

		this.context = context;
		this.mode = mode;
		this.filter = null;
	}

	@Override
	protected ArrayList<Uri> doInBackground(Uri... params) {
		return this.scanUris(params);
	}

	private ArrayList<Uri> scanUris (Uri... uris) {

		// The count is one, so the first onFinished releases the wait; with several URIs the
		// lookups can start before the later paths finish, and extra countDown calls have no
		// effect.
		final CountDownLatch latch = new CountDownLatch(1);
		final ArrayList<Uri> updated = new ArrayList<>();
		final ArrayList<Uri> updatedUris = new ArrayList<>();

		for (Uri uri : uris) {
			updated.add(uri);
		}

		Thread scanThread = new Thread(new Runnable() {
			@Override
			public void run() {

				ScanConnection connection = new ScanConnection(context, new ScanConnection.OnScanListener() {
					@Override
					public void onFinished() {
						latch.countDown();
					}
				});

				connection.pendingUris = updated;
				if (connection.pendingUris != null && connection.pendingUris.size() > 0) {
					String[] paths = new String[connection.pendingUris.size()];
					String[] mimeTypes = new String[connection.pendingUris.size()];
					for (int i = 0; i < connection.pendingUris.size(); ++i) {
						paths[i] = connection.pendingUris.get(i).getPath();
						mimeTypes[i] = MimeUtils.getMimeTypeFromPath(paths[i]);
					}
					MediaScannerConnection.scanFile(connection.context, paths, mimeTypes, connection);
				} else if (connection.listener != null) {
					connection.listener.onFinished();
				}
			}
		});

		scanThread.start();

		try {
			latch.await();
			// Only file-scheme URIs are looked up, and a path that is not indexed adds null to the
			// result. An interruption returns what was collected so far.
			for (Uri uri : updated) {
				if (uri != null && uri.getScheme().equals("file")) {
					updatedUris.add(MediaScanner.getMediaUri(context, uri.getPath()));
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return updatedUris;
	}
}
