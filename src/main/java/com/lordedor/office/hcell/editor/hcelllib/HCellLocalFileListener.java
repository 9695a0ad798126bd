/*
 * Passes local-file observer events to the HCell activity reached through handler.hcell. A new
 * file becomes a save-as result, document-ready copies the launching intent into reopenIntent and
 * shows dialog 1, and a change to the file is sent to mCloudLodingObserver together with the
 * focused side-sync page.
 */
package com.lordedor.office.hcell.editor.hcelllib;

import android.app.Activity;
import android.content.Intent;

import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.utils.FileUtils;

/**
 * Handles new files and document-ready the same way as the cloud-open listener, but also forwards
 * changes to the local file.
 */
final class HCellLocalFileListener implements LocalFileObserver.FileStateListener
{

    final HCell.RecalcHandler handler;

    @Override
    public final void onDocumentReady(int state)
    {
        // The state argument is ignored. The intent is copied rather than shared, so later changes
        // to getIntent() leave reopenIntent as it was.
        handler.hcell.reopenIntent = new Intent(handler.hcell.getIntent());
        handler.hcell.showDialog(1);
    }

    @Override
    public final void onNewFileCreated(String pFilePath)
    {
        // Uses the same request code REQUEST_SAVE_AS and Activity.RESULT_OK as the cloud-open listener, so
        // both reach the same onActivityResult path.
        Intent data = new Intent();
        data.putExtra("file_path", pFilePath);
        data.putExtra("extension", FileUtils.getExtension(pFilePath));
        handler.hcell.onActivityResult(HCell.REQUEST_SAVE_AS, Activity.RESULT_OK, data);
    }

    @Override
    public final void onLocalFileChanged(String pFilePath)
    {
        // The page is read from getSideSyncFocusedPage when the change arrives.
        handler.hcell.mCloudLodingObserver.notifyPageChanged(pFilePath, handler.hcell.getSideSyncFocusedPage());
    }

    HCellLocalFileListener(HCell.RecalcHandler handler)
    {
        this.handler = handler;
    }
}
