package com.lordedor.office.hshow.editor.hshowlib;

final class HShow$OpenFileByCheckPassTask$1
  implements Runnable
{
  final HShow.OpenFileByCheckPassTask task;
  
  HShow$OpenFileByCheckPassTask$1(HShow.OpenFileByCheckPassTask paramOpenFileByCheckPassTask)
  {
    task = paramOpenFileByCheckPassTask;
  }
  
  @Override
  public final void run()
  {
    if (task.show.mHslProgressDialog != null)
    {
      task.show.mHslProgressDialog.dismiss();
      task.show.mHslProgressDialog.setCancelable(true);
      task.show.mHslProgressDialog.setBackPressToastMessage("");
    }
  }
}
