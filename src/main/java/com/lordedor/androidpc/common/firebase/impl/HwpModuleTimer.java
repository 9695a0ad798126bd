/*
 * Provides one shared timer for the hwp module, created lazily. The null check is repeated inside
 * the lock, so concurrent first calls to getInstance create a single instance. Each activity it
 * tracks gets a record that logs start_hwp_module and end_hwp_module events.
 */
package com.lordedor.androidpc.common.firebase.impl;

import com.lordedor.androidpc.common.firebase.ActivityTimer;
import com.lordedor.androidpc.common.firebase.TimingRecord;

public final class HwpModuleTimer extends ActivityTimer {
    private static HwpModuleTimer instance = null;
    private static Object lock = new Object();

    public static HwpModuleTimer getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new HwpModuleTimer();
                }
            }
        }

        return instance;
    }

    private HwpModuleTimer() {}

    @Override
    public final TimingRecord createTiming() {
        return new TimingRecord("start_hwp_module", "end_hwp_module");
    }
}
