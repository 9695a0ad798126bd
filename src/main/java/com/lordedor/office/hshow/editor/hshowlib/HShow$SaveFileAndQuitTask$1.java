package com.lordedor.office.hshow.editor.hshowlib;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;

final class HShow$SaveFileAndQuitTask$1
  extends MessageBox.Builder.OnButtonClickListener
{
  final HShow.SaveFileAndQuitTask task;
  final HShow show;
  
  HShow$SaveFileAndQuitTask$1(HShow.SaveFileAndQuitTask paramSaveFileAndQuitTask, HShow paramHShow)
  {
    task = paramSaveFileAndQuitTask;
    show = paramHShow;
  }
  
  @Override
  public final void onButtonClick(MessageBoxButton paramMessageBoxButton, MessageBox.MessageBoxButtonType paramMessageBoxButtonType)
  {
    if (paramMessageBoxButtonType == MessageBox.MessageBoxButtonType.PositiveType) {
      this.show.saveFileAndQuitSub(this.task.savePath, this.task.quitAfterSave, this.task.backgroundSave, this.task.saveAs, true, this.task.notifyResult);
    } else if (paramMessageBoxButtonType == MessageBox.MessageBoxButtonType.NegativeType) {
      this.show.saveFileAndQuitSub(this.task.savePath, this.task.quitAfterSave, this.task.backgroundSave, this.task.saveAs, false, this.task.notifyResult);
    }
  }
}
