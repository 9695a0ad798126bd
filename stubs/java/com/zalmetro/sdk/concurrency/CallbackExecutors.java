/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.concurrency;

import android.os.Handler;
import android.os.Looper;

/** Executors: runs callbacks on the main thread. */
public class CallbackExecutors {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void runOnMainThread(Runnable runnable) {
        handler.post(runnable);
    }
}
