/*
 * Routes file-observer events for an AsyncFileOpenTask to its HShow activity. When the document is
 * ready, the focused page goes into the intent, a copy of that intent becomes reopenIntent, and
 * dialog 1 is shown. A changed file is passed on with the current side-sync page. A new file is
 * handed to onActivityResult as a successful save-as.
 */
package com.lordedor.office.hshow.editor.hshowlib;

import android.app.Activity;
import android.content.Intent;

import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.utils.FileUtils;

final class OpenTaskFileStateListener
  implements LocalFileObserver.FileStateListener
{
  final HShow.AsyncFileOpenTask task;
  
  OpenTaskFileStateListener(HShow.AsyncFileOpenTask owner)
  {
    task = owner;
  }
  
  @Override
  public final void onDocumentReady(int focusedPage)
  {
    // Written before the copy so that reopenIntent carries the focused page.
    task.show.getIntent().putExtra("document_focused_page", focusedPage);
    task.show.reopenIntent = new Intent(task.show.getIntent());
    task.show.showDialog(1);
  }
  
  @Override
  public final void onLocalFileChanged(String changedFilePath)
  {
    task.show.mCloudLodingObserver.notifyPageChanged(changedFilePath, task.show.getSideSyncFocusedPage());
  }
  
  @Override
  public final void onNewFileCreated(String newFilePath)
  {
    // Builds the same extras a save-as result carries, so a newly created file follows the save-as
    // path.
    Intent intent = new Intent();
    intent.putExtra("file_path", newFilePath);
    intent.putExtra("extension", FileUtils.getExtension(newFilePath));
    task.show.onActivityResult(HShow.REQUEST_SAVE_AS, Activity.RESULT_OK, intent);
  }
}
