/*
 * Broadcast receiver that finishes the given OnlineNewFolderDialog whenever a broadcast arrives
 * while CloudDialogHelper.isNetworkConnected reports no connection; the dialog registers it for
 * connectivity changes from onStart to onStop.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordedor.androidpc.launcher.util.CloudDialogHelper;

final class ConnectivityReceiver extends BroadcastReceiver {

    final OnlineNewFolderDialog dialog;

    ConnectivityReceiver(OnlineNewFolderDialog dialog) {
        super();

        this.dialog = dialog;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ( !CloudDialogHelper.isNetworkConnected(dialog) ) {
            dialog.finish();
        }
    }
}
