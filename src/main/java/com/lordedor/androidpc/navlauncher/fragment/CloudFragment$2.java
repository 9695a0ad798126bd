/*
 * Resets the fragment's login state to null whenever the login dialog it is attached to is
 * dismissed.
 */
package com.lordedor.androidpc.navlauncher.fragment;

import android.content.DialogInterface;

final class CloudFragment$2
  implements DialogInterface.OnDismissListener
{
  final CloudFragment fragment;

  CloudFragment$2(CloudFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    CloudFragment.resetLoginState(this.fragment, null);
  }
}
