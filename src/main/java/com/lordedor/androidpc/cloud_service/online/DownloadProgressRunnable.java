/*
 * Downloads for requestDownload: enqueues the item's url with the system DownloadManager into the
 * app's external files dir, then polls the row until success or failure. The percentage comes from
 * the static OneDriveProvider.downloadProgress, not from later byte counts. That value is seeded
 * from the first bytes-so-far reading and then grown by 30% per poll while it stays below the
 * total. On success the loop waits 1.5 seconds and finishes on another thread by updating the
 * document entry and state. On failure it runs deleteDocumentFiles and reports a loading state.
 */
package com.lordedor.androidpc.cloud_service.online;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;

import java.io.File;

final class DownloadProgressRunnable implements Runnable {
	final String url;
	final String relativePath;
	final File file;
	final OneDriveProvider.DownloadTask task;
	final CloudFileInfo info;
	final OneDriveProvider provider;
	final int taskId;

	DownloadProgressRunnable(OneDriveProvider provider, String url,
			String relativePath, File file, OneDriveProvider.DownloadTask task,
			int taskId, CloudFileInfo info) {
		this.provider = provider;
		this.url = url;
		this.relativePath = relativePath;
		this.file = file;
		this.task = task;
		this.taskId = taskId;
		this.info = info;
	}

	@Override
	public final void run() {
		DownloadManager downloadManager = (DownloadManager) provider.context
				.getSystemService("download");
		android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(
				Uri.parse(url));
		// 3 is DownloadManager.Request.NETWORK_MOBILE | NETWORK_WIFI, the same mask
		// DownloadItemCallback builds from the named constants.
		request.setAllowedNetworkTypes(3);
		request.setDestinationInExternalFilesDir(provider.activity,
				relativePath, file.getName());
		request.allowScanningByMediaScanner();
		provider.downloadId = downloadManager.enqueue(request);
		// started is set before the cancel check, so a task cancelled during enqueue counts as
		// started even though no polling follows.
		task.started = true;
		if (task.cancelled)
			return;
		android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
		query.setFilterById(new long[] { provider.downloadId });
		// 31 is the OR of all five DownloadManager status bits (1, 2, 4, 8, 16), so the filter
		// matches the row in every state.
		query.setFilterByStatus(31);
		// downloadProgress is static, so two of these runnables at once reset and grow the same
		// value.
		OneDriveProvider.downloadProgress = 0.0F;
		do {
			Cursor cursor = downloadManager.query(query);
			if (cursor.moveToFirst()) {
				float bytesSoFar = cursor.getInt(cursor
						.getColumnIndex("bytes_so_far"));
				float totalSize = cursor.getInt(cursor
						.getColumnIndex("total_size"));
				float status = cursor.getInt(cursor
						.getColumnIndex("status"));
				// the shown progress grows by 30% per poll while it stays below the total size
				if (OneDriveProvider.downloadProgress < totalSize) {
					if (OneDriveProvider.downloadProgress == 0.0F)
						OneDriveProvider.downloadProgress = bytesSoFar;
					// Example with totalSize 5000: the first poll seeds 1000 from bytes so far,
					// and 1000 * 0.3 + 1000 = 1300 is below 5000, so it is kept. From 4000 the
					// estimate is 5200, which is not below 5000, so the value stays 4000.
					float estimate = OneDriveProvider.downloadProgress * 0.3F;
					estimate += OneDriveProvider.downloadProgress;
					if (estimate < totalSize)
						OneDriveProvider.downloadProgress = estimate;
				}
				if (status == DownloadManager.STATUS_SUCCESSFUL) {
					OneDriveProvider.downloadProgress = 0.0F;
					try {
						// The finish step starts 1.5 seconds after success is seen, on a new
						// thread, and this loop then ends.
						Thread.sleep(1500L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					(new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								OneDriveProvider.DownloadTask downloadTask = provider.downloadTasks
										.get(taskId);
								// A task cancelled after the file arrived only has its flags
								// cleared. The document entry and loading state are left as they
								// are.
								if (downloadTask.cancelled) {
									provider.downloadManager = null;
									downloadTask.cancelled = false;
									downloadTask.manager = null;
									return;
								}
								downloadTask.cancelled = false;
								downloadTask.manager = null;
								if (provider.liveClient != null
										&& downloadTask != null) {
									info.localPath = downloadTask.localPath;
									provider.removeDocument(info.id);
									info.focusPage = provider
											.getFocusPage(info.id);
									provider.updateFileInfo2(info);
									CloudUtils.updateStateAndPage(provider.context,
											taskId, info.focusPage, 9);
								}
								return;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					})).start();
					break;
				}
				if (status == DownloadManager.STATUS_FAILED) {
					OneDriveProvider.downloadProgress = 0.0F;
					provider.downloadManager = null;
					OneDriveProvider.DownloadTask downloadTask = provider.downloadTasks
							.get(taskId);
					if (downloadTask != null) {
						CloudUtils.deleteDocumentFiles(provider.context, new File(
								downloadTask.localPath));
						downloadTask.manager = null;
						if (!downloadTask.cancelled)
							CloudUtils.updateLodingState(provider.context, taskId, 7);
						else
							CloudUtils.updateLodingState(provider.context, taskId, 4);
					}
					break;
				}
				// total_size is -1 while the size is unknown. Example: totalSize 5000 and
				// downloadProgress 1300 give 100 - (3700 / 5000) * 100 = 26 percent.
				if (totalSize != -1F) {
					float percent = 100F - (totalSize - OneDriveProvider.downloadProgress)
							/ totalSize * 100F;
					CloudUtils.updatePercent(provider.context, taskId, percent);
				}
			}
			cursor.close();

		} while (true);
	}
}
