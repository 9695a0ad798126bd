package com.lordedor.office.hshow.editor.hshowlib;

final class HShow$ExecuteActionTask$3
  implements Runnable
{
  final HShow.ExecuteActionTask task;
  
  HShow$ExecuteActionTask$3(HShow.ExecuteActionTask paramExecuteActionTask)
  {
    task = paramExecuteActionTask;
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
