/*
 * Broadcasts a state code under a fixed update action, with the value in the state extra; callers
 * choose the codes.
 */
package com.lordedor.androidpc.sidesync;

import android.content.Context;
import android.content.Intent;

public final class SideSyncStateSender {

    public static void sendState(Context context, int state) {
        Intent intent = new Intent("com.lordedor.office.sidesync.UPDATE_LORDEDOR_STATE");
        intent.putExtra("state", state);
        context.sendBroadcast(intent);
    }
}
