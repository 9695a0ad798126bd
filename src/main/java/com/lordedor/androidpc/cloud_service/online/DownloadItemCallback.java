/*
 * Starts a download once downloadFile's metadata request returns. Success builds a DownloadManager
 * request from the item's download url and enqueues it, storing the queued id in
 * provider.downloadId. It then starts DownloadPollRunnable on a new thread to watch that id. The
 * provider's other download paths also use downloadId and downloadManager, so this callback
 * replaces whatever request they tracked before.
 */
package com.lordedor.androidpc.cloud_service.online;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfoFactory;
import com.zalmetro.sdk.core.ClientException;
import com.zalmetro.sdk.extensions.Item;

import java.io.File;

/**
 * Downloads the fetched item into the app's external files directory under cloudDirName/account
 * id/folder id. The folder comes from currentFolderId when checkOpenedFiles has set one, else from the
 * second-to-last path segment.
 */
final class DownloadItemCallback extends ErrorDialogCallback {

	final OneDriveProvider provider;
	final String path;
	final OneDriveProvider.DownloadTask task;
	final int taskId;

	DownloadItemCallback(OneDriveProvider provider, Context context, String path, OneDriveProvider.DownloadTask task, int taskId) {
		super(context);
		this.provider = provider;
		this.path = path;
		this.task = task;
		this.taskId = taskId;
	}

	@Override
	public void failure(ClientException e) {
		// A failed metadata request is only logged. The task stays registered and no loading state
		// is reported.
		Log.i("OneDriveApi", e.getMessage());
	}

	@Override
	public void success(Object result) {
		Item item = (Item) result;
		CloudFileInfo info = CloudFileInfoFactory.fromOneDriveItem(item);
		String folderId;
		if (OneDriveProvider.currentFolderId == null) {
			String paths[] = path.split("/");
			// For /x/5/F1/report.docx, split ends in "5", "F1", "report.docx", so folderId is F1.
			// A path with no slash gives length 1 and index -1, which throws.
			folderId = paths[paths.length - 2];
		} else {
			folderId = OneDriveProvider.currentFolderId;
		}

		File file = new File(path);

		String relativePath = CloudServiceBase.cloudDirName + "/" + provider.account.id + "/" + folderId;
		String url = info.downloadUrl;
		task.downloadUrl = url;

		// The earlier request is removed only while provider.downloadManager is non-null. The
		// polling runnables null it once a download succeeds or fails.
		if (provider.downloadId != -1L) {
			if (provider.downloadManager != null) {
				provider.downloadManager.remove(provider.downloadId);
				provider.downloadManager = null;
			}
		}
		// provider.downloadManager only serves later remove calls on downloadId. The request
		// itself is enqueued through the activity's service below.
		provider.downloadManager = (DownloadManager) provider.context.getSystemService("download");

		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		request.setDestinationInExternalFilesDir(provider.activity, relativePath, file.getName());
		request.allowScanningByMediaScanner();
		DownloadManager downloadManager = (DownloadManager) provider.activity.getSystemService("download");
		// The returned id overwrites provider.downloadId, which DownloadPollRunnable reads again
		// on every pass.
		provider.downloadId = downloadManager.enqueue(request);
		// A task id no longer in downloadTasks is still polled. A registered task is marked
		// started, and if it is already cancelled no polling thread starts.
		final OneDriveProvider.DownloadTask registeredTask = provider.downloadTasks.get(taskId);
		if (registeredTask != null) {

			registeredTask.started = true;
			if (registeredTask.cancelled) {
				return;
			}
		}

		new Thread(new DownloadPollRunnable(this, downloadManager, info)).start();
	}
}
