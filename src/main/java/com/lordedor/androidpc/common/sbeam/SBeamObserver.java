/*
 * Turns NFC adapter state broadcasts into ContentObserver change dispatch. register installs a
 * receiver on the application context, each broadcast calls dispatchChange, and onChange asks the
 * listener to set its uris again. The handler given to the constructor decides which thread runs
 * onChange. register and unregister can each be called repeatedly without effect.
 */
package com.lordedor.androidpc.common.sbeam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.nfc.NfcAdapter;
import android.os.Handler;

import com.lordedor.androidpc.common.AppHolder;

/**
 * Tells the listener to set its beam uris again when NFC is switched on or off while it is
 * registered. onChange may also be called directly to force that.
 */
public class SBeamObserver extends ContentObserver {

    private final SBeamListener listener;
    private BroadcastReceiver receiver;

    public SBeamObserver(Handler handler, SBeamListener listener) {
        super(handler);
        this.listener = listener;
    }

    public void register() {
        // A second register is ignored, so the receiver is never registered twice.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Calls dispatchChange rather than onChange so the call goes through the
                // observer's handler.
                dispatchChange(false, null);
            }
        };
        // Registered on the application context, so the registration does not depend on any one
        // activity; unregister must be called to remove it.
        AppHolder.getContext().registerReceiver(receiver, new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED));
    }

    public void unregister() {
        if (receiver == null) {
            return;
        }
        // Clearing the field lets a later register install a fresh receiver.
        AppHolder.getContext().unregisterReceiver(receiver);
        receiver = null;
    }

    @Override
    public void onChange(boolean selfChange) {
        listener.setSBeamUris();
    }
}
