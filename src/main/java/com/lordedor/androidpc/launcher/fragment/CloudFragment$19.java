/*
 * When the download dialog closes, clears the download, progress and pending dialog state and the
 * selection, each through its reset method with null.
 */
package com.lordedor.androidpc.launcher.fragment;

import android.content.DialogInterface;

final class CloudFragment$19 implements DialogInterface.OnDismissListener {
    final CloudFragment fragment;

 CloudFragment$19(CloudFragment jfragment) {
     fragment=jfragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.resetDownloadDialog(null);
        fragment.resetProgressDialog(null);
        fragment.resetPendingDialog(null);
        fragment.resetSelection(null);
    }
}
