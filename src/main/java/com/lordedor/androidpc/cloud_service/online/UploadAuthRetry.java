/*
 * Retries an upload after UploadTask found no drive client. When authentication succeeds it sends
 * the same content put, the provider's uploadData under the task's folder with the file's name, to
 * the original progress callback. A failed authentication is only logged, so the upload then
 * reports nothing.
 */
package com.lordedor.androidpc.cloud_service.online;

import android.content.Context;
import android.util.Log;

import com.zalmetro.sdk.concurrency.IProgressCallback;
import com.zalmetro.sdk.core.ClientException;

final class UploadAuthRetry extends ErrorDialogCallback {
    final IProgressCallback callback;
    final UploadTask task;

    UploadAuthRetry(UploadTask task, Context context, IProgressCallback callback) {
        super(context);
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void failure(ClientException e) {
        Log.i("OneDriveApi", e.getMessage());
    }

    @Override
    public final void success(Object result) {
        OneDriveProvider.authManager.getClient().getDrive().getItems(task.folderId)
                .getChildren().byId(task.file.getName()).getContent().buildRequest().put(task.provider.uploadData, callback);
    }
}
