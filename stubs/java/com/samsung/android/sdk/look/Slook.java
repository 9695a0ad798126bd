/*
 * Stand-in for the Samsung Look SDK entry class (device SDK, not available). Reports version
 * code 0: the Look features are not supported on this device.
 */
package com.samsung.android.sdk.look;

public final class Slook {

    public int getVersionCode() {
        return 0;
    }
}
