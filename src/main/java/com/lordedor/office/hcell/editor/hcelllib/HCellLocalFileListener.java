package com.lordedor.office.hcell.editor.hcelllib;

import android.content.Intent;

import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.utils.FileUtils;

/**
 * Handles new files and document-ready the same way as the cloud-open listener, but also forwards
 * changes to the local file.
 */
final class HCellLocalFileListener implements LocalFileObserver.FileStateListener
{

    final HCell.RecalcHandler this$1;

    @Override
    public final void onDocumentReady(int state)
    {
        this$1.this$0.reopenIntent = new Intent(this$1.this$0.getIntent());
        this$1.this$0.showDialog(1);
    }

    @Override
    public final void onNewFileCreated(String pFilePath)
    {
        // Uses the same request code 24601 and Activity.RESULT_OK as the cloud-open listener, so
        // both reach the same onActivityResult path.
        Intent data = new Intent();
        data.putExtra("file_path", pFilePath);
        data.putExtra("extension", FileUtils.getExtension(pFilePath));
        this$1.this$0.onActivityResult(24601, -1, data);
    }

    @Override
    public final void onLocalFileChanged(String pFilePath)
    {
        // The page is read from getSideSyncFocusedPage when the change arrives.
        this$1.this$0.mCloudLodingObserver.notifyPageChanged(pFilePath, this$1.this$0.getSideSyncFocusedPage());
    }

    HCellLocalFileListener(HCell.RecalcHandler recalchandler)
    {
        this$1 = recalchandler;
    }
}
