/*
 * Measures frame rate from repeated trackFps calls. The window start and frame count live in
 * static fields shared by every caller, and the rate goes out as a system broadcast.
 */
package com.lordedor.office.common;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class FpsTracker {
    private static final String TAG = "AutoTest";
    private static boolean debugEnabled = false;
    private static boolean fpsEnabled;
    private static boolean logEnabled;
    private static boolean traceEnabled;
    private static long curScrollTime;
    /**
     * A value of -1 means no window has started yet, so the first call only records the time and
     * returns.
     */
    private static long lastFPSTime = -1L;
    private static long curFPSCount;
    private static long lastReportTime;
    private static long reportCount;

    // Counts frames over a 500-600 ms window and broadcasts the rate when it exceeds 30 fps.
    public static void trackFps(Context context, int fpsOff) {
        long now = System.currentTimeMillis();
        if (lastFPSTime < 0L) {
            lastFPSTime = now;
            curFPSCount = 0L;
            return;
        }
        curFPSCount++;
        long range = now - lastFPSTime;
        Log.w(TAG, "trackFPS totalTime=" + range + ", validTime=500, resetTime=600");
        if (range > 500 && range < 600) {
            // Example: 16 calls in 530 ms gives 16*1000/530 = 30 with integer division, which is
            // not above 30, so nothing is sent.
            long fps = (curFPSCount * 1000) / range;
            Log.w(TAG, "trackFPS fps=" + fps + ", minFps=30, maxFPS=-1");
            if (fps > 30) {
                Intent intent = new Intent("android.action.auto.test.scroll.fps");
                intent.putExtra("fps", fps);
                context.sendBroadcast(intent);
            }
            lastFPSTime = now;
            curFPSCount = 0L;
            return;
        }
        // A gap of 600 ms or more resets the window without reporting, while a gap of 500 ms or
        // less keeps counting.
        if (range >= 600) {
            lastFPSTime = now;
            curFPSCount = 0L;
        }
    }
}
