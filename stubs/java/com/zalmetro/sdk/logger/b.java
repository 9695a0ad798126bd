/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.logger;

import android.util.Log;

/** Logger. */
public class b {
    private LoggerLevel level = LoggerLevel.Error;

    public void a(LoggerLevel level) {
        this.level = level;
    }

    public void a(String message) {
        if (level == LoggerLevel.Debug) Log.d("OneDrive", message);
    }

    public void a(String message, Throwable t) {
        Log.e("OneDrive", message, t);
    }
}
