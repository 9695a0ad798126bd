/*
 * Re-checks each permission with checkSelfPermission rather than reading a result from the intent,
 * then reports one combined boolean to the listener.
 */
package com.lordedor.office.service.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Receives the end of a permission request and tells its listener whether the permissions named
 * in the "requirePermissions" extra (storage by default) are now granted.
 */
public final class PermissionBroadCastReceiver extends BroadcastReceiver {
    private final BooleanListener listener;

    public PermissionBroadCastReceiver(BooleanListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String[] permissions = intent.getStringArrayExtra("requirePermissions");
        if (permissions == null) {
            permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        // granted only ever flips from true to false, so an empty array reports true. The loop
        // checks every entry rather than stopping at the first denial.
        boolean granted = true;
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (listener != null) {
            listener.onStateChanged(granted);
        }
    }
}
