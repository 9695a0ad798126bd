/*
 * Forwards local-file observer events for a cloud-opened document to the HCell activity reached
 * through callback.hcell. A newly created file re-enters the activity as a save-as result, and
 * document-ready stores a copy of the launching intent in reopenIntent before showing dialog 1.
 */
package com.lordedor.office.hcell.editor.hcelllib;

import android.app.Activity;
import android.content.Intent;

import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.utils.FileUtils;

/**
 * Listener for the local copy of a cloud document opened through HCell. Changes to an existing
 * file are ignored here.
 */
final class HCellCloudFileListener implements LocalFileObserver.FileStateListener
{

    /**
     * Only its hcell field is read, by every callback.
     */
    final HCell.CloudOpenCallback callback;

    @Override
    public final void onNewFileCreated(String pFilePath)
    {
        // Hands the new file back through onActivityResult with REQUEST_SAVE_AS and
        // Activity.RESULT_OK, as if a picker had returned it.
        Intent data = new Intent();
        data.putExtra("file_path", pFilePath);
        data.putExtra("extension", FileUtils.getExtension(pFilePath));
        callback.hcell.onActivityResult(HCell.REQUEST_SAVE_AS, Activity.RESULT_OK, data);
    }

    /**
     * Left empty, so edits to the open file trigger nothing here, unlike HCellLocalFileListener,
     * which forwards them.
     */
    @Override
    public final void onLocalFileChanged(String pFilePath)
    {
    }

    HCellCloudFileListener(HCell.CloudOpenCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onDocumentReady(int state)
    {
        // Copies the current intent into reopenIntent before dialog 1 is shown.
        callback.hcell.reopenIntent = new Intent(callback.hcell.getIntent());
        callback.hcell.showDialog(1);
    }
}
