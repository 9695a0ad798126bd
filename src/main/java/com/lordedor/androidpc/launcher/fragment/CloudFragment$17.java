/*
 * Cancels a download from a second cancel button. The first click marks the button unclickable and
 * shows the cancelling text. A positive downloadId goes to updateDownloadState with state 3;
 * otherwise the download dialog is dismissed and reset.
 */
package com.lordedor.androidpc.launcher.fragment;

import android.view.View;

import com.lordedor.androidpc.launcher.R;

final class CloudFragment$17 implements View.OnClickListener {
    final CloudFragment fragment;

 CloudFragment$17(CloudFragment jfragment) {
     fragment=jfragment;
    }

    @Override
    public void onClick(View v) {
        // A null or unclickable button means cancellation is already under way.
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

        if (fragment.downloadId > 0) {
            fragment.updateDownloadState(fragment.downloadId, 3);
        } else {
            fragment.downloadDialog.dismiss();
            fragment.resetDownloadDialog(null);
        }
    }
}
