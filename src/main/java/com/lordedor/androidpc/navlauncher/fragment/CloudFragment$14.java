/*
 * Cancels an in-progress download when the cancel button is clicked. It reads and changes the
 * fragment's cancelButton, downloadProgressBar, downloadTaskId and downloadDialog. The button's
 * clickable flag acts as a guard: the cancel steps turn it off, so later clicks are ignored until
 * other code makes it clickable again.
 */
package com.lordedor.androidpc.navlauncher.fragment;

import android.view.View;

import com.lordedor.androidpc.navlauncher.R;

final class CloudFragment$14
  implements View.OnClickListener
{
  final CloudFragment fragment;

  CloudFragment$14(CloudFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    // A missing button, or one already made unclickable by an earlier cancel, ends the click here.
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
    // With a positive task id, the fragment gets that id with state 3 and the dialog stays open.
    // With zero or a negative id there is no task to stop, so the dialog is dismissed and the
    // download state is reset at once.
    if (this.fragment.downloadTaskId > 0) {
      this.fragment.updateLoadingState(this.fragment.downloadTaskId, 3);
      return;
    }
    this.fragment.downloadDialog.dismiss();
    CloudFragment.resetDownloadState(this.fragment, null);
  }
}
