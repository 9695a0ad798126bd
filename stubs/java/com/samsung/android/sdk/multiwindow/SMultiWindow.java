/*
 * Stand-in for the Samsung Multi Window SDK entry class (SDK not served). No device supports it
 * here: initialize always throws SsdkUnsupportedException.
 */
package com.samsung.android.sdk.multiwindow;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class SMultiWindow {

    public void initialize(Context context) throws SsdkUnsupportedException {
        throw new SsdkUnsupportedException("Samsung Multi Window is not available",
                SsdkUnsupportedException.VENDOR_NOT_SUPPORTED);
    }

    public int getVersionCode() {
        return 0;
    }

    /**
     * Ignores type; the Samsung SDK checks the device for it.
     */
    public boolean isFeatureEnabled(int type) {
        return false;
    }
}
