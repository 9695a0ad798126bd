/*
 * When the logout dialog closes, its reference is cleared through resetLogoutDialog(null).
 */
package com.lordedor.androidpc.launcher.fragment;

import android.content.DialogInterface;

final class CloudFragment$4 implements DialogInterface.OnDismissListener {
    final CloudFragment fragment;

 CloudFragment$4(CloudFragment jfragment) {
     fragment=jfragment;
   }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.resetLogoutDialog(null);
    }
}
