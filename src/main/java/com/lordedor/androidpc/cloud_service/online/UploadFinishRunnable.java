/*
 * Completes an upload off the callback thread. It builds file info from the uploaded item and
 * gives it the pending local path and focus page, then stores it with updateFileInfo2. Finally it
 * deletes the file record for uploadRequestId and reports status 0 with the file name.
 */
package com.lordedor.androidpc.cloud_service.online;

import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfoFactory;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.zalmetro.sdk.extensions.Item;

final class UploadFinishRunnable implements Runnable {
    final UploadCallback callback;
    final Item item;

    UploadFinishRunnable(UploadCallback callback, Item item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void run() {
        // release nulls both fields, so an upload that finishes after release is ignored without
        // any status report.
        if (callback.task.provider.liveClient == null || callback.task.provider.pendingUpload == null)
            return;
        CloudFileInfo info = CloudFileInfoFactory
                .fromOneDriveItem(item);
        info.localPath = callback.task.provider.pendingUpload.localPath;
        info.focusPage = callback.task.provider.getFocusPage(info.id);
        callback.task.provider.updateFileInfo2(info);

        CloudUtils.deleteFileRecord(callback.task.provider.context,
                callback.task.provider.uploadRequestId,
                callback.task.provider.pendingUpload.folderId);
        callback.task.provider.listener.setStatus(0, info
                        .getFileName());
    }
}
