/*
 * Provides one shared timer for the write module, created lazily. The null check is repeated
 * inside the lock, so concurrent first calls to getInstance create a single instance. Each
 * activity it tracks gets a record that logs start_write_module and end_write_module events.
 */
package com.lordedor.androidpc.common.firebase.impl;

import com.lordedor.androidpc.common.firebase.ActivityTimer;
import com.lordedor.androidpc.common.firebase.TimingRecord;

public final class WriteModuleTimer extends ActivityTimer {
    private static WriteModuleTimer instance = null;
    private static Object lock = new Object();

    public static WriteModuleTimer getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new WriteModuleTimer();
                }
            }
        }

        return instance;
    }

    private WriteModuleTimer() {}

    @Override
    public final TimingRecord createTiming() {
        return new TimingRecord("start_write_module", "end_write_module");
    }
}
