/*
 * Receives broadcasts for the cloud fragment. A connectivity change either refreshes the fragment
 * or shows the disconnected state. A network error shows that state, and an operation error shows
 * a toast and removes the account. Both error broadcasts act only when the "account_id" extra
 * equals the selected account's id, so errors for other accounts are ignored.
 */
package com.lordedor.androidpc.launcher.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.util.CloudDialogHelper;

final class CloudFragment$5 extends BroadcastReceiver {
    final CloudFragment fragment;

 CloudFragment$5 (CloudFragment jfragment) {
      fragment=jfragment;
     }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // The broadcast only reports a change, so the current state is checked again before
            // choosing refresh or disconnect.
            if (CloudDialogHelper.isNetworkConnected(context)) {
                fragment.refreshOnNetworkConnected();
            } else {
                    fragment.showDisconnectState();
            }
        } else if (action.equals(CloudServiceConstants.ACTION_NETWORK_ERROR)) {
            // A missing extra gives 0, which matches no account, assuming account ids are
            // positive.
            int accountId = intent.getIntExtra("account_id", 0);
            // Guards against a selected index past the end of the adapter, for example after an
            // account was removed.
            if (fragment.accountAdapter != null && fragment.accountAdapter.getCount() > fragment.selectedAccount) {
                if (accountId == ((CloudAccount) fragment.accountAdapter.getItem(fragment.selectedAccount)).id) {
                    fragment.showDisconnectState();
                }
            }
        } else if (action.equals(CloudServiceConstants.ACTION_OPERATION_ERROR)) {
            int accountId = intent.getIntExtra("account_id", 0);
            if (fragment.accountAdapter != null && fragment.accountAdapter.getCount() > fragment.selectedAccount) {
                CloudAccount account = fragment.accountAdapter.getItem(fragment.selectedAccount);
                if (accountId == account.id) {

                    Toast.makeText(fragment.getActivity(), R.string.failed_to_work, Toast.LENGTH_SHORT).show();
                    // The account is dropped from the fragment after the failure toast is shown.
                    fragment.removeAccount(account);
                }
            }
        }
    }
}
