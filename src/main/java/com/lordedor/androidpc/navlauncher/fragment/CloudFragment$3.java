/*
 * Receives broadcasts about connectivity and cloud service errors, and updates the fragment's view
 * of the selected account. A connectivity change triggers a refresh or an offline display. Network
 * errors show offline, and operation errors show a toast and a failure handling step. Errors count
 * only for the account at selectedAccountIndex in the fragment's accountAdapter.
 */
package com.lordedor.androidpc.navlauncher.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.launcher.util.CloudDialogHelper;
import com.lordedor.androidpc.navlauncher.R;

final class CloudFragment$3
  extends BroadcastReceiver
{
  final CloudFragment fragment;

  CloudFragment$3(CloudFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    // When connected, a refresh is scheduled. Otherwise the offline state is shown.
    if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
    {
      if (CloudDialogHelper.isNetworkConnected(context)) {
        this.fragment.scheduleRefresh();
        return;
      }
      this.fragment.showOfflineState();
      return;
    }
    if (intent.getAction().equals(CloudServiceConstants.ACTION_NETWORK_ERROR))
    {
      // A missing extra gives 0, which matches only an account whose id is 0.
      int accountId = intent.getIntExtra("account_id", 0);
      // An error for any account other than the selected one is ignored. The index is checked only
      // against the count, so it must not be negative.
      if ((this.fragment.accountAdapter != null) && (this.fragment.accountAdapter.getCount() > this.fragment.selectedAccountIndex) && (accountId == this.fragment.accountAdapter.getItem(this.fragment.selectedAccountIndex).accountId)) {
        this.fragment.showOfflineState();
      }
      return;
    }
    if (intent.getAction().equals(CloudServiceConstants.ACTION_OPERATION_ERROR))
    {
      int accountId = intent.getIntExtra("account_id", 0);
      if ((this.fragment.accountAdapter != null) && (this.fragment.accountAdapter.getCount() > this.fragment.selectedAccountIndex))
      {
        CloudAccount account = this.fragment.accountAdapter.getItem(this.fragment.selectedAccountIndex);
        if (accountId == account.accountId)
        {
          // Duration 0 is Toast.LENGTH_SHORT.
          Toast.makeText(this.fragment.getActivity(), R.string.failed_to_work, 0).show();
          // The selected account's transfer is treated as failed after the user is told.
          CloudFragment.handleTransferFailure(this.fragment, account);
        }
      }
    }
  }
}
