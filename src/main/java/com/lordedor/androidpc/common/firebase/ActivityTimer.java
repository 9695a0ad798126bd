/*
 * Measures how long each Activity spends between resume and pause calls, and logs its start and
 * end as analytics events. Records are kept in a map keyed by the activity's hashCode and are
 * created on demand by the subclass's createTiming. The expected order is trackStart, then pairs
 * of markResume and markPause that each add one span to spentTime, then trackEnd, which logs the
 * total and drops the record.
 */
package com.lordedor.androidpc.common.firebase;

import android.app.Activity;

import java.util.HashMap;

public abstract class ActivityTimer {
    /**
     * The long keys computed below are autoboxed to Long for every map call.
     */
    private HashMap<Long, TimingRecord> timings = new HashMap<>();

    public final void trackStart(Activity activity) {
        TimingRecord timing = getTiming(activity);
        timing.spentTime = 0;
        long key = activity.hashCode();
        new AnalyticsEvent.Builder(timing.startEvent)
                .putParam("activity_hash_code", String.valueOf(key))
                .build()
                .log(activity);
    }

    public final void trackEnd(Activity activity) {
        TimingRecord timing = getTiming(activity);
        long key = activity.hashCode();
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder(timing.endEvent)
                .putParam("activity_hash_code", String.valueOf(key));
        // spent_time goes straight into the Bundle as a long, because putParam only accepts
        // strings.
        builder.params.putLong("spent_time", timing.spentTime);
        builder.build()
                .log(activity);
        timing.spentTime = 0;
        key = activity.hashCode();
        if (timings.containsKey(key) == true) {
            timings.remove(key);
        }
    }

    public final void markResume(Activity activity) {
        TimingRecord timing = getTiming(activity);
        timing.startTime = System.currentTimeMillis();
    }

    public final void markPause(Activity activity) {
        TimingRecord timing = getTiming(activity);
        timing.endTime = System.currentTimeMillis();
        // Example: resume at 1000 ms and pause at 4000, then resume at 6000 and pause at 7000,
        // gives spentTime 3000 + 1000 = 4000.
        timing.spentTime += (timing.endTime - timing.startTime);
    }

    /**
     * Every public method creates a record if none exists. So trackEnd on an activity that was
     * never started still logs the end event with spent time 0.
     */
    private TimingRecord getTiming(Activity activity) {
        long key = activity.hashCode();
        if (timings.containsKey(key) == false) {
            timings.put(key, createTiming());
        }

        return timings.get(key);
    }

    protected abstract TimingRecord createTiming();
}
