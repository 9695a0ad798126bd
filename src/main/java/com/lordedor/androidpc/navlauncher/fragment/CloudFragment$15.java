/*
 * Cancels an in-progress download when its cancel view is clicked, using the fragment's
 * cancelButton, downloadProgressBar, downloadTaskId and downloadDialog. The button's clickable
 * flag is the guard: it is switched off during cancelling, so repeated clicks do nothing until
 * other code turns it back on.
 */
package com.lordedor.androidpc.navlauncher.fragment;

import android.view.View;

import com.lordedor.androidpc.navlauncher.R;

final class CloudFragment$15
  implements View.OnClickListener
{
  final CloudFragment fragment;

  CloudFragment$15(CloudFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Returns early when there is no button or a cancel has already begun, since the button was
    // made unclickable then.
    if ((this.fragment.cancelButton == null) || (!this.fragment.cancelButton.isClickable())) {
      return;
    }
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
    // A positive task id passes the task to updateLoadingState with state 3 and keeps the dialog
    // open. Otherwise nothing is running, so the dialog is closed and the state is reset here.
    if (this.fragment.downloadTaskId > 0) {
      this.fragment.updateLoadingState(this.fragment.downloadTaskId, 3);
      return;
    }
    this.fragment.downloadDialog.dismiss();
    CloudFragment.resetDownloadState(this.fragment, null);
  }
}
