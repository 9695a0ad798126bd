/*
 * Uploads on an AsyncTask's background thread. It reads the whole file into provider.uploadData,
 * then puts it as the content of a child named after the file under folderId, reporting to an
 * UploadCallback. If authManager has no drive client yet, it authenticates with UploadAuthRetry,
 * which sends the same put afterwards. A file that cannot be opened or read ends the task with no
 * callback.
 */
package com.lordedor.androidpc.cloud_service.online;

import android.os.AsyncTask;

import com.lordedor.androidpc.cloud_service.data.DummyFragment;
import com.zalmetro.sdk.extensions.OneDriveClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

final class UploadTask extends AsyncTask {

    final File file;
    final String folderId;
    final OneDriveProvider provider;

    UploadTask(OneDriveProvider provider, File file, String folderId) {
       this.file = file;
       this.folderId = folderId;
       this.provider = provider;
    }

    @Override
    protected Object doInBackground(Object params[]) {
        return readAndUpload();
    }
    
    private Void readAndUpload() {
        try {
            RandomAccessFile accessFile = new RandomAccessFile(file, "r");
            // The file length is narrowed to int, and the whole file is held in memory as one
            // array.
            provider.uploadData = new byte[(int) accessFile.length()];
            accessFile.readFully(provider.uploadData);
        } catch (FileNotFoundException fex) {
            fex.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        UploadCallback callback = new UploadCallback(this);

        // activity is refreshed from DummyFragment before authenticate may need it.
        provider.activity = DummyFragment.activity;
        OneDriveClient client = OneDriveProvider.authManager.getClient();
        if (client == null) {
            OneDriveProvider.authManager.authenticate(provider.activity,
                    new UploadAuthRetry(this, provider
                            .activity, callback));

        } else {
            client.getDrive().getItems(folderId).getChildren().byId(file.getName())
                    .getContent().buildRequest().put(provider.uploadData, callback);
        }
        return null;
    }
}
