package com.lordedor.androidpc.cloud_service.online;

import android.content.Context;
import android.util.Log;

import com.zalmetro.sdk.core.ClientException;

/**
 * After authentication, sends the same uploadData buffer with the original callback. An
 * authentication failure is only logged.
 */
final class UploadAuthRetry extends ErrorDialogCallback {
    final com.zalmetro.sdk.concurrency.e callback;
    final UploadTask task;

    UploadAuthRetry(UploadTask task, Context context, com.zalmetro.sdk.concurrency.e callback) {
        super(context);
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void a(ClientException e) {
        Log.i("OneDriveApi", e.getMessage());
    }

    @Override
    public final void a(Object o) {
        OneDriveProvider.authManager.getClient().c().a(task.folderId)
                .b().a(task.file.getName()).c().a().a(task.provider.uploadData, callback);
    }
}
