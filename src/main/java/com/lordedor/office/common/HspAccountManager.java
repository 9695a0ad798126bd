/*
 * Keeps the application context in a static field for native code and reports a display name for
 * the user; init stores the context before nativeInit, and fini clears it after nativeFini.
 */
package com.lordedor.office.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class HspAccountManager {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
        nativeInit();
    }

    public static Context GetContext() {
        return sContext;
    }

    public static void fini() {
        nativeFini();
        sContext = null;
    }

    /**
     * Falls back to Build.MODEL when the device_name setting is missing or empty.
     */
    public static String getUserName() {
        String device_name = "";
        if (sContext != null && Settings.System.getString(sContext.getContentResolver(), "device_name") != null) {
            device_name = Settings.System.getString(sContext.getContentResolver(), "device_name");
        }
        return device_name.isEmpty() ? Build.MODEL : device_name;
    }

    private static native void nativeFini();

    private static native void nativeInit();
}
