/*
 * Per-activity state: start and end event names, accumulated spent time, and last resume and pause
 * timestamps in milliseconds.
 */
package com.lordedor.androidpc.common.firebase;

public final class TimingRecord {
    String startEvent = null;
    String endEvent = null;
    long spentTime = 0;
    long startTime = 0;
    long endTime = 0;

    public TimingRecord(String startEvent, String endEvent) {
        this.startEvent = startEvent;
        this.endEvent = endEvent;
    }
}
