/*
 * Runnable that closes an action task's progress dialog if it is showing and then makes the dialog
 * cancelable again; when the activity has no dialog it does nothing.
 */
package com.lordedor.office.hshow.editor.hshowlib;

final class ActionTaskProgressDismisser
  implements Runnable
{
  final HShow.ExecuteActionTask task;
  
  ActionTaskProgressDismisser(HShow.ExecuteActionTask owner)
  {
    task = owner;
  }
  
  @Override
  public final void run()
  {
    if (task.show.mHslProgressDialog != null)
    {
      if (task.show.mHslProgressDialog.isShowing()) {
        task.show.mHslProgressDialog.dismiss();
      }
      task.show.mHslProgressDialog.setCancelable(true);
    }
  }
}
