/*
 * Receives the outcome and progress of an upload put. Success moves a pending "new" document entry
 * to item.a, stores item.a in pendingUpload.folderId, and finishes on a new thread through
 * UploadFinishRunnable. Failure deletes the local file and its record and reports status 1 when
 * the listener is visible; otherwise it reports loading state 11 and status 2.
 */
package com.lordedor.androidpc.cloud_service.online;

import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.lordedor.androidpc.cloud_service.xml.DocumentEntry2;
import com.zalmetro.sdk.concurrency.IProgressCallback;
import com.zalmetro.sdk.core.ClientException;
import com.zalmetro.sdk.extensions.Item;

import java.io.File;

final class UploadCallback implements IProgressCallback {
    final UploadTask task;

    UploadCallback(UploadTask task) {
        this.task = task;
    }

    @Override
    public void success(Object result) {
        Item item = (Item) result;
        // pendingUpload.folderId still holds the documentId that uploadFile stored. "new" is the
        // id updateDocumentPage gives documents missing from the cache.
        if(task.provider.pendingUpload.folderId.equals("new")){
			DocumentEntry2 entry = task.provider.removeNewDocument(task.provider.pendingUpload.localPath);
			if (entry != null) {
				entry.id = item.a;
				task.provider.putPendingDocument(item.a, entry);
			}
		}
        // Set after the "new" check, so UploadFinishRunnable deletes the file record under item.a.
        task.provider.pendingUpload.folderId = item.a;

        (new Thread(new UploadFinishRunnable(this, item))).start();
    }

    @Override
    public void failure(ClientException e) {
        File file = new File(task.provider.pendingUpload.localPath);
        if (task.provider.listener != null && task.provider.listener.isVisible()) {
            CloudUtils.deleteDocumentFiles(task.provider.context, file);
            CloudUtils.deleteFileRecord(task.provider.context, task.provider.uploadRequestId,
                    task.provider.pendingUpload.folderId);
            task.provider.listener.setStatus(1, file.getName());
            return;
        }
        CloudUtils.updateLodingState(task.provider.context, task.provider.uploadRequestId, 11);
        if (task.provider.listener != null)
            task.provider.listener.setStatus(2, file.getName());
    }

    @Override
    public void progress(long current, long max) {
        if (task.provider.listener != null && !task.provider.listener
                .isVisible()) {
            // Reported only when the listener is hidden. current = 300 of max = 1000 gives
            // (1000-300)/1000*1000 = 700.
            float progress = 1000F * ((float) (max - current) / max);
            if (task.provider.listener != null)
                task.provider.listener.setProgress(progress);
        }
    }
}
