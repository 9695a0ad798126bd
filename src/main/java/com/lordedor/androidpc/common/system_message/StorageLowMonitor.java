/*
 * Forwards each ACTION_DEVICE_STORAGE_LOW broadcast to registered listeners: register adds one
 * receiver per accepted listener on the activity, and clear unregisters every stored receiver
 * before delegating to the base clear.
 */
package com.lordedor.androidpc.common.system_message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.SparseArray;

public final class StorageLowMonitor extends MessageNotifier {
    private SparseArray<BroadcastReceiver> receivers = new SparseArray<BroadcastReceiver>();

    public StorageLowMonitor(Activity activity) {
        super(activity);
    }

    @Override
    public final boolean register(final MessageListener listener) {
        if (!super.register(listener))
            return false;

        // The listener's index in the inherited list keys its receiver; a listener the base class
        // rejects returns false with nothing registered.
        final int index = listeners.indexOf(listener);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Early exit if there is no listener
                if (listener == null)
                    return;
                
                // Passes the intent unchanged and null as the second argument.
                listener.deliver(intent, null);
            }
        };
        receivers.put(index, receiver);

        activity.registerReceiver(receiver, new IntentFilter(
                Intent.ACTION_DEVICE_STORAGE_LOW));

        return true;
    }


    @Override
    public final void clear() {
        for (int i = 0; i < receivers.size(); ++i) {
            BroadcastReceiver receiver = receivers.valueAt(i);
            if (receiver != null)
                activity.unregisterReceiver(receiver);
        }
        // Emptying the array stops a later clear from unregistering these receivers twice.
        receivers.clear();

        super.clear();
    }
}
