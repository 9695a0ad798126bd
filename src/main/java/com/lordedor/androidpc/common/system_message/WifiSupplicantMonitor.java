/*
 * Forwards each supplicant connection-change broadcast named in the filter to registered
 * listeners: register gives every accepted listener its own receiver on the activity, and clear
 * unregisters all stored receivers and then calls the base clear.
 */
package com.lordedor.androidpc.common.system_message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.SparseArray;

public final class WifiSupplicantMonitor extends MessageNotifier {
    private SparseArray<BroadcastReceiver> receivers = new SparseArray<BroadcastReceiver>();

    public WifiSupplicantMonitor(Activity activity) {
        super(activity);
    }

    @Override
    public final boolean register(final MessageListener listener) {
        if (!super.register(listener))
            return false;

        // The listener's position in the inherited list becomes its receiver's key; a rejected
        // listener returns false before any receiver exists.
        final int index = listeners.indexOf(listener);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Early exit if there is no listener
                if (listener == null)
                    return;
                
                // Listeners receive the intent unchanged and null as the second argument.
                listener.deliver(intent, null);
            }
        };
        receivers.put(index, receiver);

        activity.registerReceiver(receiver, new IntentFilter(
                "android.net.wifi.supplicant.CONNECTION_CHANGE"));

        return true;
    }


    @Override
    public final void clear() {
        for (int i = 0; i < receivers.size(); ++i) {
            BroadcastReceiver receiver = receivers.valueAt(i);
            if (receiver != null)
                activity.unregisterReceiver(receiver);
        }
        // Cleared so a repeat clear does not unregister the same receivers twice.
        receivers.clear();

        super.clear();
    }
}
