/*
 * Provides one shared timer for the show module, created lazily. The null check is repeated inside
 * the lock, so concurrent first calls to getInstance create a single instance. Each activity it
 * tracks gets a record that logs start_show_module and end_show_module events.
 */
package com.lordedor.androidpc.common.firebase.impl;

import com.lordedor.androidpc.common.firebase.ActivityTimer;
import com.lordedor.androidpc.common.firebase.TimingRecord;

public final class ShowModuleTimer extends ActivityTimer {
    private static ShowModuleTimer instance = null;
    private static Object lock = new Object();

    public static ShowModuleTimer getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new ShowModuleTimer();
                }
            }
        }

        return instance;
    }

    private ShowModuleTimer() {}

    @Override
    public final TimingRecord createTiming() {
        return new TimingRecord("start_show_module", "end_show_module");
    }
}
