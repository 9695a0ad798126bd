package com.lordedor.office.hshow.editor.hshowlib;

final class HShow$FileSaveTask$2
  implements Runnable
{
  final HShow.FileSaveTask task;
  
  HShow$FileSaveTask$2(HShow.FileSaveTask paramFileSaveTask)
  {
    task = paramFileSaveTask;
  }
  
  @Override
  public final void run()
  {
    task.show.onAppExit();
  }
}
