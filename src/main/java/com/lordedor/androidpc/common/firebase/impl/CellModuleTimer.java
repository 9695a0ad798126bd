/*
 * Provides one shared timer for the cell module, created lazily. The null check is repeated inside
 * the lock, so concurrent first calls to getInstance create a single instance. Each activity it
 * tracks gets a record that logs start_cell_module and end_cell_module events.
 */
package com.lordedor.androidpc.common.firebase.impl;

import com.lordedor.androidpc.common.firebase.ActivityTimer;
import com.lordedor.androidpc.common.firebase.TimingRecord;

public final class CellModuleTimer extends ActivityTimer {
    private static CellModuleTimer instance = null;
    private static Object lock = new Object();

    public static CellModuleTimer getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new CellModuleTimer();
                }
            }
        }

        return instance;
    }

    private CellModuleTimer() {}

    @Override
    public final TimingRecord createTiming() {
        return new TimingRecord("start_cell_module", "end_cell_module");
    }
}
