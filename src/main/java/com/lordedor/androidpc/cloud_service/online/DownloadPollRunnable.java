/*
 * Watches one system download until it ends by querying the DownloadManager row for
 * provider.downloadId in a loop, with no pause between queries. Success clears the provider's
 * downloadManager and the task's cancelled flag and manager, then starts DownloadFinishRunnable.
 * Failure runs deleteDocumentFiles on the task's local path and reports a loading state chosen by
 * cancelled. Any other status reports progress scaled to 0 to 1000.
 */
package com.lordedor.androidpc.cloud_service.online;

import android.app.DownloadManager;
import android.database.Cursor;

import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;

import java.io.File;

final class DownloadPollRunnable implements Runnable {
	final DownloadItemCallback callback;
	final DownloadManager manager;
	final CloudFileInfo info;

	DownloadPollRunnable(DownloadItemCallback calldown, DownloadManager manager, CloudFileInfo info) {
		this.callback = calldown;
		this.manager = manager;
		this.info = info;
	}

	@Override
	public void run() {
		do {
			DownloadManager.Query query = new DownloadManager.Query();
			// The id is read from the provider on each pass, so a newer enqueue elsewhere switches
			// this loop to that row.
			query.setFilterById(callback.provider.downloadId);
			Cursor c = manager.query(query);
			c.moveToFirst();
			int sizeIndex = c.getColumnIndex("bytes_so_far");
			int totalIndex = c.getColumnIndex("total_size");
			int statusIndex = c.getColumnIndex("status");
			int size = c.getInt(sizeIndex);
			int total = c.getInt(totalIndex);
			int status = c.getInt(statusIndex);

			// 8 and 16 are DownloadManager.STATUS_SUCCESSFUL and STATUS_FAILED. Pending, running
			// and paused rows fall through to the progress branch.
			if (status == 8) {
				callback.provider.downloadManager = null;

				OneDriveProvider.DownloadTask task = callback.provider.downloadTasks.get(callback.taskId);
				task.cancelled = false;
				task.manager = null;
				new Thread(new DownloadFinishRunnable(this, task)).start();
				return;
			} else if (status == 16) {
				callback.provider.downloadManager = null;

				// If the task was already removed from downloadTasks, a failure reports nothing.
				OneDriveProvider.DownloadTask task = callback.provider.downloadTasks.get(callback.taskId);
				if (task != null) {
					CloudUtils.deleteDocumentFiles(callback.provider.context, new File(task.localPath));
					task.manager = null;
					if (!task.cancelled) {
						CloudUtils.updateLodingState(callback.provider.context, callback.taskId, 7);
					} else {
						CloudUtils.updateLodingState(callback.provider.context, callback.taskId, 4);
					}
				}
				return;
			} else {
				// 300 of 1000 bytes gives 300/1000*1000 = 300.
				if (total > 0) {
					float percent = (float) size / total * 1000.0F;
					CloudUtils.updatePercent(callback.provider.context, callback.taskId, percent);
				}
			}
			c.close();
		} while (true);
	}
}
