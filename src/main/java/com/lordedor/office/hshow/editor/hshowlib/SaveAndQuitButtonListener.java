/*
 * Message-box listener that turns the user's answer into a saveFileAndQuitSub call, passing the
 * task's save path and flags through unchanged.
 */
package com.lordedor.office.hshow.editor.hshowlib;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;

final class SaveAndQuitButtonListener
  extends MessageBox.Builder.OnButtonClickListener
{
  final HShow.SaveFileAndQuitTask task;
  final HShow show;
  
  SaveAndQuitButtonListener(HShow.SaveFileAndQuitTask owner, HShow hshow)
  {
    task = owner;
    show = hshow;
  }
  
  @Override
  public final void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType buttonType)
  {
    // The positive and negative answers differ only in the fifth argument, true or false. Any
    // other button type does nothing.
    if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {
      this.show.saveFileAndQuitSub(this.task.savePath, this.task.quitAfterSave, this.task.backgroundSave, this.task.saveAs, true, this.task.notifyResult);
    } else if (buttonType == MessageBox.MessageBoxButtonType.NegativeType) {
      this.show.saveFileAndQuitSub(this.task.savePath, this.task.quitAfterSave, this.task.backgroundSave, this.task.saveAs, false, this.task.notifyResult);
    }
  }
}
