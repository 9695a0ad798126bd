/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.logger;

import android.util.Log;

/** Logger. */
public class Logger {
    private LoggerLevel level = LoggerLevel.Error;

    public void setLoggingLevel(LoggerLevel level) {
        this.level = level;
    }

    public void logDebug(String message) {
        if (level == LoggerLevel.Debug) Log.d("OneDrive", message);
    }

    public void logError(String message, Throwable t) {
        Log.e("OneDrive", message, t);
    }
}
