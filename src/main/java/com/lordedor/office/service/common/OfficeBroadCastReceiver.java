/*
 * Ignores the intent's action and extras entirely: any broadcast delivered to it triggers
 * onComplete once, and a null listener turns receipt into a no-op.
 */
package com.lordedor.office.service.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells its listener that the shared data install has finished.
 */
public final class OfficeBroadCastReceiver extends BroadcastReceiver {
    private final CompletionListener listener;

    public OfficeBroadCastReceiver(CompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onComplete();
        }
    }
}
