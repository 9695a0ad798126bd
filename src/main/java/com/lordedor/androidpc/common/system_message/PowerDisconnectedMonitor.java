/*
 * Forwards each ACTION_POWER_DISCONNECTED broadcast to listeners: register creates one receiver
 * per accepted listener and registers it on the activity, while clear unregisters every stored
 * receiver and then calls the base clear.
 */
package com.lordedor.androidpc.common.system_message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.SparseArray;

public final class PowerDisconnectedMonitor extends MessageNotifier {
    private SparseArray<BroadcastReceiver> receivers = new SparseArray<BroadcastReceiver>();

    public PowerDisconnectedMonitor(Activity activity) {
        super(activity);
    }

    @Override
    public final boolean register(final MessageListener listener) {
        if (!super.register(listener))
            return false;

        // Index of the listener in the inherited listeners list, used as its receiver's key; put
        // on an existing key replaces the old receiver.
        final int index = listeners.indexOf(listener);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Early exit if there is no listener
                if (listener == null)
                    return;
                
                // Listeners get the intent itself and a null second argument.
                listener.deliver(intent, null);
            }
        };
        receivers.put(index, receiver);

        activity.registerReceiver(receiver, new IntentFilter(
                Intent.ACTION_POWER_DISCONNECTED));

        return true;
    }

    @Override
    public final void clear() {
        for (int i = 0; i < receivers.size(); ++i) {
            BroadcastReceiver receiver = receivers.valueAt(i);
            if (receiver != null)
                activity.unregisterReceiver(receiver);
        }
        // Cleared so a later clear does not unregister these receivers again.
        receivers.clear();

        super.clear();
    }
}
