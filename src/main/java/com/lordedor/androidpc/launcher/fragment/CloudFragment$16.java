/*
 * Handles clicks on the download dialog's cancel button. The button is made unclickable on the
 * first click, so later clicks return early. The progress bar switches to the cancel drawable, and
 * an active download (positive id) is passed to updateDownloadState with state 3; without one, the
 * dialog is dismissed and reset.
 */
package com.lordedor.androidpc.launcher.fragment;

import android.view.View;

import com.lordedor.androidpc.launcher.R;

final class CloudFragment$16 implements View.OnClickListener {
    final CloudFragment fragment;

 CloudFragment$16(CloudFragment jfragment) {
     fragment = jfragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.cancelButton == null || !fragment.cancelButton.isClickable()) {
            return;
        }

        if (fragment.progressBar != null) {
            fragment.progressBar.setIndeterminate(false);
            fragment.progressBar.setProgressDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.download_progress_cancel));
        }
        if (fragment.cancelButton != null) {
            fragment.cancelButton.setText((int) R.string.cloud_canceling);
            fragment.cancelButton.setBackgroundColor(0xffffff);
            fragment.cancelButton.setClickable(false);
        }

        // A positive downloadId means a download has started and must be cancelled through its
        // state, not by closing the dialog.
        if (fragment.downloadId > 0) {
            fragment.updateDownloadState(fragment.downloadId, 3);
        } else {
            fragment.downloadDialog.dismiss();
            fragment.resetDownloadDialog(null);
        }
    }
}
