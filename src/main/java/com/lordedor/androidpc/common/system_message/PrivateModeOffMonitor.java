/*
 * Relays the private-mode-off broadcast named in the filter to each registered listener: register
 * registers a dedicated receiver per accepted listener on the activity, and clear unregisters them
 * all before the base clear runs.
 */
package com.lordedor.androidpc.common.system_message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.SparseArray;

public final class PrivateModeOffMonitor extends MessageNotifier {
    private SparseArray<BroadcastReceiver> receivers = new SparseArray<BroadcastReceiver>();

    public PrivateModeOffMonitor(Activity activity) {
        super(activity);
    }

    @Override
    public final boolean register(final MessageListener listener) {
        if (!super.register(listener))
            return false;

        // Keys the new receiver by the listener's position in the inherited list; when the base
        // register refuses the listener, nothing is registered.
        final int index = listeners.indexOf(listener);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Early exit if there is no listener
                if (listener == null)
                    return;
                
                // The intent passes through as is, with null as the second argument.
                listener.deliver(intent, null);
            }
        };
        receivers.put(index, receiver);

        activity.registerReceiver(receiver, new IntentFilter(
                "com.samsung.android.intent.action.PRIVATE_MODE_OFF"));

        return true;
    }


    @Override
    public final void clear() {
        for (int i = 0; i < receivers.size(); ++i) {
            BroadcastReceiver receiver = receivers.valueAt(i);
            if (receiver != null)
                activity.unregisterReceiver(receiver);
        }
        // Emptying the array stops a second clear from unregistering the same receivers.
        receivers.clear();

        super.clear();
    }
}
