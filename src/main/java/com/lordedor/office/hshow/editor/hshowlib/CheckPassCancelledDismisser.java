/*
 * Runnable for an OpenFileByCheckPassTask that dismisses the activity's progress dialog, makes it
 * cancelable again and overwrites its back-press toast message; a missing dialog is skipped.
 */
package com.lordedor.office.hshow.editor.hshowlib;

final class CheckPassCancelledDismisser
  implements Runnable
{
  final HShow.OpenFileByCheckPassTask task;
  
  CheckPassCancelledDismisser(HShow.OpenFileByCheckPassTask owner)
  {
    task = owner;
  }
  
  @Override
  public final void run()
  {
    // Unlike the action-task dismisser, this calls dismiss without an isShowing check.
    if (task.show.mHslProgressDialog != null)
    {
      task.show.mHslProgressDialog.dismiss();
      task.show.mHslProgressDialog.setCancelable(true);
      task.show.mHslProgressDialog.setBackPressToastMessage("");
    }
  }
}
