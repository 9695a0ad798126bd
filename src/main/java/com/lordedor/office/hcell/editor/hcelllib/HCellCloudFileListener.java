package com.lordedor.office.hcell.editor.hcelllib;

import android.content.Intent;

import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.utils.FileUtils;

/**
 * Listener for the local copy of a cloud document opened through HCell. Changes to an existing
 * file are ignored here.
 */
final class HCellCloudFileListener implements LocalFileObserver.FileStateListener
{

    final HCell.CloudOpenCallback this$1;

    @Override
    public final void onNewFileCreated(String pFilePath)
    {
        // Hands the new file back through onActivityResult with request code 24601 and -1, which
        // is Activity.RESULT_OK, as if a picker had returned it.
        Intent data = new Intent();
        data.putExtra("file_path", pFilePath);
        data.putExtra("extension", FileUtils.getExtension(pFilePath));
        this$1.this$0.onActivityResult(24601, -1, data);
    }

    @Override
    public final void onLocalFileChanged(String pFilePath)
    {
    }

    HCellCloudFileListener(HCell.CloudOpenCallback cloudopencallback)
    {
        this$1 = cloudopencallback;
    }

    @Override
    public final void onDocumentReady(int i)
    {
        // Copies the current intent into reopenIntent before dialog 1 is shown.
        this$1.this$0.reopenIntent = new Intent(this$1.this$0.getIntent());
        this$1.this$0.showDialog(1);
    }
}
