/*
 * Clears the fragment's download, logout, rename and delete state when the dialog it listens to is
 * dismissed, however it was closed.
 */
package com.lordedor.androidpc.navlauncher.fragment;

import android.content.DialogInterface;

final class CloudFragment$17
  implements DialogInterface.OnDismissListener
{
  final CloudFragment fragment;

  CloudFragment$17(CloudFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    // Each reset gets null, and all four run on every dismissal.
    CloudFragment.resetDownloadState(this.fragment, null);
    CloudFragment.resetLogoutState(this.fragment, null);
    CloudFragment.resetRenameState(this.fragment, null);
    CloudFragment.resetDeleteState(this.fragment, null);
  }
}
