/*
 * Makes the back key on the download dialog act like its cancel button. Other keys are left to the
 * dialog.
 */
package com.lordedor.androidpc.launcher.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lordedor.androidpc.launcher.R;

final class CloudFragment$18 implements DialogInterface.OnKeyListener {
    final CloudFragment fragment;

 CloudFragment$18(CloudFragment jfragment) {
     fragment=jfragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false here leaves the back key to the dialog's default handling once
            // cancelling has started or the button is missing.
            if (fragment.cancelButton == null || !fragment.cancelButton.isClickable()) {
                return false;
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
            // Consumes the key, so the dialog is not closed by the back press itself while a
            // download is being cancelled.
            return true;
        }
        return false;
    }
}
