/*
 * Lets the back key cancel a download while the download dialog has focus. It applies the same
 * button, progress bar and task-id steps as a cancel click. It also reports whether the key was
 * consumed, so the dialog knows whether to run its own handling.
 */
package com.lordedor.androidpc.navlauncher.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lordedor.androidpc.navlauncher.R;

final class CloudFragment$16
  implements DialogInterface.OnKeyListener
{
  final CloudFragment fragment;

  CloudFragment$16(CloudFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    // Only the back key acts, and only while the cancel button is still clickable. The event's
    // action is not checked, so the first back event does the cancel. A following event, such as
    // the key release, then finds the button unclickable and returns false.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.fragment.cancelButton != null) && (this.fragment.cancelButton.isClickable()))
    {
      if (this.fragment.downloadProgressBar != null)
      {
        this.fragment.downloadProgressBar.setIndeterminate(false);
        this.fragment.downloadProgressBar.setProgressDrawable(this.fragment.getActivity().getResources().getDrawable(R.drawable.download_progress_cancel));
      }
      if (this.fragment.cancelButton != null)
      {
        this.fragment.cancelButton.setText(R.string.cloud_canceling);
        this.fragment.cancelButton.setBackgroundColor(16777215);
        this.fragment.cancelButton.setClickable(false);
      }
      // A running task (id above zero) is handed to the fragment with state 3. Without one, the
      // dialog is dismissed and the download state is reset directly.
      if (this.fragment.downloadTaskId > 0) {
        this.fragment.updateLoadingState(this.fragment.downloadTaskId, 3);
      }
      else
      {
        this.fragment.downloadDialog.dismiss();
        CloudFragment.resetDownloadState(this.fragment, null);
      }
      // Consuming the key stops the dialog from also treating back as its own cancel.
      return true;
    }
    return false;
  }
}
