/*
 * Reports each ACTION_SCREEN_OFF broadcast to registered listeners: every accepted listener gets
 * its own receiver on the activity, and clear unregisters all stored receivers before calling the
 * base clear.
 */
package com.lordedor.androidpc.common.system_message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.SparseArray;

public final class ScreenOffMonitor extends MessageNotifier {
    private SparseArray<BroadcastReceiver> receivers = new SparseArray<BroadcastReceiver>();

    public ScreenOffMonitor(Activity activity) {
        super(activity);
    }

    @Override
    public final boolean register(final MessageListener listener) {
        if (!super.register(listener))
            return false;

        // Position of the listener in the inherited list, used as the receiver's key; a repeated
        // key overwrites the stored receiver.
        final int index = listeners.indexOf(listener);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Early exit if there is no listener
                if (listener == null)
                    return;

                // Delivers the broadcast intent unchanged, with null as the second argument.
                listener.deliver(intent, null);
            }
        };
        receivers.put(index, receiver);

        activity.registerReceiver(receiver, new IntentFilter(
                Intent.ACTION_SCREEN_OFF));

        return true;
    }

    @Override
    public final void clear() {
        for (int i = 0; i < receivers.size(); ++i) {
            BroadcastReceiver receiver = receivers.valueAt(i);
            if (receiver != null)
                activity.unregisterReceiver(receiver);
        }
        // Cleared so a repeat clear skips receivers already unregistered.
        receivers.clear();

        super.clear();
    }
}
