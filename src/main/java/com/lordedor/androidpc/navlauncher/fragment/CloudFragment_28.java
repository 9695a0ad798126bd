/*
 * Another dismiss-only listener of the same shape; because it reads logoutDialog on every click, a
 * dialog later replaced on the fragment is the one dismissed.
 */
package com.lordedor.androidpc.navlauncher.fragment;

import android.view.View;

final class CloudFragment_28
  implements View.OnClickListener
{
  final CloudFragment fragment;

  CloudFragment_28(CloudFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Closes the dialog without any logout. Does nothing when the dialog was never created.
    if (this.fragment.logoutDialog != null) {
      this.fragment.logoutDialog.dismiss();
    }
  }
}
