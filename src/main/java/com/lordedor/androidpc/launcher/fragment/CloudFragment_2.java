/*
 * Click handler for a logout dialog button; it reaches the dialog through the fragment's
 * package-visible logoutDialog field and only dismisses it.
 */
package com.lordedor.androidpc.launcher.fragment;

import android.view.View;

/**
 * Closes the logout dialog without logging out. The null check covers an already released dialog.
 */
final class CloudFragment_2 implements View.OnClickListener {
    final CloudFragment fragment;

 CloudFragment_2(CloudFragment jfragment) {
     fragment = jfragment;
   }

    @Override
    public void onClick(View v) {
        if (fragment.logoutDialog != null) {
            fragment.logoutDialog.dismiss();
        }
    }
}
