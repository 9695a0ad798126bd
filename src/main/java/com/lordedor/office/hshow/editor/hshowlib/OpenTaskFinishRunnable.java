/*
 * Runnable that tells the open task's HShow activity to finish once its dialog has closed, through
 * finishAfterDialogClosed.
 */
package com.lordedor.office.hshow.editor.hshowlib;

final class OpenTaskFinishRunnable
  implements Runnable
{
  final HShow.AsyncFileOpenTask task;
  
  OpenTaskFinishRunnable(HShow.AsyncFileOpenTask owner)
  {
    task = owner;
  }
  
  @Override
  public final void run()
  {
    task.show.finishAfterDialogClosed();
  }
}
