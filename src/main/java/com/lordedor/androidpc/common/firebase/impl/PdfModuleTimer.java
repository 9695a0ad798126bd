/*
 * Provides one shared timer for the pdf module, created lazily. The null check is repeated inside
 * the lock, so concurrent first calls to getInstance create a single instance. Each activity it
 * tracks gets a record that logs start_pdf_module and end_pdf_module events.
 */
package com.lordedor.androidpc.common.firebase.impl;

import com.lordedor.androidpc.common.firebase.ActivityTimer;
import com.lordedor.androidpc.common.firebase.TimingRecord;

public final class PdfModuleTimer extends ActivityTimer {
    private static PdfModuleTimer instance = null;
    private static Object lock = new Object();

    public static PdfModuleTimer getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new PdfModuleTimer();
                }
            }
        }

        return instance;
    }

    private PdfModuleTimer() {}

    @Override
    public final TimingRecord createTiming() {
        return new TimingRecord("start_pdf_module", "end_pdf_module");
    }
}
