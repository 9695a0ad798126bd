/*
 * It keeps the fragment and reads its logoutDialog field at click time, when the dialog may
 * already have been released.
 */
package com.lordedor.androidpc.launcher.fragment;

import android.view.View;

/**
 * Second button that only closes the logout dialog.
 */
final class CloudFragment_3 implements View.OnClickListener {
    final CloudFragment fragment;

 CloudFragment_3(CloudFragment jfragment) {
      fragment=jfragment;
     }

    @Override
    public void onClick(View v) {
        if (fragment.logoutDialog != null) {
            fragment.logoutDialog.dismiss();
        }
    }
}
