package com.lordedor.office.hshow.editor.hshowlib;

import android.content.Intent;

import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.utils.FileUtils;

final class HShow$FileSaveTask$1
  implements LocalFileObserver.FileStateListener
{
  final HShow.FileSaveTask task;
  
  HShow$FileSaveTask$1(HShow.FileSaveTask paramFileSaveTask)
  {
    task = paramFileSaveTask;
  }
  
  @Override
  public final void onDocumentReady(int paramInt)
  {
    task.show.getIntent().putExtra("document_focused_page", paramInt);
    task.show.reopenIntent = new Intent(task.show.getIntent());
    task.show.showDialog(1);
  }
  
  @Override
  public final void onLocalFileChanged(String paramString)
  {
    task.show.mCloudLodingObserver.notifyPageChanged(paramString, task.show.getSideSyncFocusedPage());
  }
  
  @Override
  public final void onNewFileCreated(String paramString)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("file_path", paramString);
    localIntent.putExtra("extension", FileUtils.getExtension(paramString));
    task.show.onActivityResult(24601, -1, localIntent);
  }
}
