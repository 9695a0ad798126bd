package com.lordedor.office.hshow.editor.hshowlib;

final class HShow$AsyncFileOpenTask$1
  implements Runnable
{
  final HShow.AsyncFileOpenTask task;
  
  HShow$AsyncFileOpenTask$1(HShow.AsyncFileOpenTask paramAsyncFileOpenTask)
  {
    task = paramAsyncFileOpenTask;
  }
  
  @Override
  public final void run()
  {
    task.show.finishAfterDialogClosed();
  }
}
