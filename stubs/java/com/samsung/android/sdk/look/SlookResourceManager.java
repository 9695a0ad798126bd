/*
 * Stand-in for the Samsung Look SDK resource lookup (device SDK, not available). Has no device
 * resources: every integer reads as 0.
 */
package com.samsung.android.sdk.look;

public final class SlookResourceManager {

    private SlookResourceManager() {
    }

    public static int getInt(int id) {
        return 0;
    }
}
