/*
 * Finishes a successful download on its own thread once DownloadPollRunnable hands over the task.
 * It copies the task's local path into the polled file info, runs removeDocument and getFocusPage
 * for that document id, stores the info through updateFileInfo2, and reports the task id and focus
 * page with state 9.
 */
package com.lordedor.androidpc.cloud_service.online;

import com.lordedor.androidpc.cloud_service.util.CloudUtils;

final class DownloadFinishRunnable implements Runnable {

	final OneDriveProvider.DownloadTask task;
	final DownloadPollRunnable poll;

	DownloadFinishRunnable(DownloadPollRunnable poll, OneDriveProvider.DownloadTask task) {
		this.poll = poll;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			// Does nothing once release or deleteAccountData has nulled the provider's liveClient,
			// or when no task was found for the id. Exceptions are only printed.
			if (poll.callback.provider.liveClient == null || task == null) {
				return;
			}
			poll.info.localPath = task.localPath;

			poll.callback.provider.removeDocument(poll.info.id);
			poll.info.focusPage = poll.callback.provider.getFocusPage(poll.info.id);
			poll.callback.provider.updateFileInfo2(poll.info);
			CloudUtils
					.updateStateAndPage(poll.callback.provider.context, poll.callback.taskId, poll.info.focusPage, 9);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
