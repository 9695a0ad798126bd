/*
 * Runnable that calls onAppExit on the save task's HShow activity.
 */
package com.lordedor.office.hshow.editor.hshowlib;

final class SaveTaskExitRunnable
  implements Runnable
{
  final HShow.FileSaveTask task;
  
  SaveTaskExitRunnable(HShow.FileSaveTask owner)
  {
    task = owner;
  }
  
  @Override
  public final void run()
  {
    task.show.onAppExit();
  }
}
