/*
 * Static instrumentation for automated performance runs: once testStart(true) turns the mode on,
 * paired start/end calls time document loading, PDF saving and ordinary saving in milliseconds,
 * and trackFPS counts frames over short windows to estimate a frame rate. Each measurement leaves
 * the process as a system broadcast whose action names the metric and whose single long extra
 * carries the value. All state lives in static fields with no locking, and every start, end and
 * tracking call does nothing unless testing is on. startLoadingTime also resets the frame counter,
 * so a new load starts a fresh FPS window.
 */
package com.lordedor.androidpc.common.control.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AutoTest {
    private static final String ACTION_AUTO_TEST_SCROLL_FPS = "android.action.auto.test.scroll.fps";
    private static final String ACTION_AUTO_TEST_LOADING_TIME = "android.action.auto.test.loading.time";
    private static final String ACTION_AUTO_TEST_SAVE_PDF_TIME = "android.action.auto.test.save.pdf.time";
    private static final String ACTION_AUTO_TEST_SAVE_TIME = "android.action.auto.test.save.time";
    private static final String EXTRA_FPS = "fps";
    private static final String EXTRA_LOADING_TIME = "loading";
    private static final String EXTRA_SAVE_PDF_TIME = "savePdf";
    private static final String EXTRA_SAVE_TIME = "save";
    /**
     * Preset selectors for trackFPS(Context, int); several of the same numbers also appear there
     * as millisecond window bounds, e.g. TFM_PDF doubles as a 400 ms lower bound.
     */
    public static final int TFM_CALC = 100;
    public static final int TFM_SHOW_FLOW = 200;
    public static final int TFM_SHOW_VIEW = 210;
    public static final int TFM_WRITE = 300;
    public static final int TFM_PDF = 400;
    public static final int APC_CELL = 500;
    public static final int APC_SHOW = 600;
    public static final int APC_HWP = 700;
    public static final int APC_HWORD = 800;

    private static boolean mAutoTesting = false;
    private static boolean mLoading = false;
    /**
     * Shared by the PDF-save and plain-save pairs, so one flag marks whichever save started last,
     * and the first end call of either kind clears it.
     */
    private static boolean mSaving = false;
    private static boolean mExtra = false;
    /**
     * An mFpsLastTime of -1 means no FPS window is open; the next trackFPS call only opens one.
     */
    private static long mLoadingTime, mFpsLastTime = -1, mFpsFrameNum, mSavePdfTime, mSaveTime;

    public static void testStart(boolean autoTest) {
        if (autoTest == true)
            Log.w( "AutoTest", "testStart autoTest=" + autoTest);
        mAutoTesting = autoTest;
    }

    public static void testEnd() {
        mAutoTesting = false;
    }

    public static boolean isTesting() {
        return mAutoTesting;
    }

    public static boolean getExtra() {
        return mExtra;
    }

    public static void setExtra(boolean extra) {
        mExtra = extra;
    }

    public static void startLoadingTime() {
        if (mAutoTesting == true) {
            Log.w("AutoTest", "startLoadingTime");

            // Setting mLoading lets endLoadingTime report exactly once; the FPS reset discards
            // frames counted before this load.
            mLoading = true;
            mFpsLastTime = -1;
            mFpsFrameNum = 0;
            mLoadingTime = System.currentTimeMillis();
        }
    }

    public static void endLoadingTime(Context context) {
        if (mLoading == true && mAutoTesting == true) {
            Log.w( "AutoTest", "endLoadingTime");

            // Clearing the flag before sending means a repeated end call sends no second
            // broadcast.
            mLoading = false;

            long time = System.currentTimeMillis() - mLoadingTime;
            sendBroadcastLoading(context, time);
        }
    }

    public static boolean isLoading() {
        return mLoading;
    }

    /**
     * Type values outside the listed cases do nothing. For TFM_CALC, for instance, a rate is
     * reported only from windows longer than 400 ms and shorter than 500 ms, and only above 25 fps
     * with no upper limit.
     */
    public static void trackFPS(Context context, int type) {
        switch (type) {
            case TFM_CALC:
                trackFPS(context, TFM_PDF, APC_CELL, 25, -1);
                break;
            case TFM_SHOW_FLOW:
                trackFPS(context, TFM_PDF, APC_CELL, 15, -1);
                break;
            case TFM_SHOW_VIEW:
                trackFPS(context, 80, 160, 10, -1);
                break;
            case TFM_WRITE:
                trackFPS(context, APC_CELL, APC_SHOW, 15, -1);
                break;
            case TFM_PDF:
                trackFPS(context, TFM_SHOW_FLOW, TFM_WRITE, 15, 35);
                break;
            case APC_CELL:
                trackFPS(context, APC_CELL, APC_SHOW, 30, -1);
                break;
            case APC_SHOW:
                trackFPS(context, APC_CELL, APC_SHOW, 10, -1);
                break;
            case APC_HWP:
                trackFPS(context, APC_CELL, APC_SHOW, 30, -1);
                break;
            case APC_HWORD:
                trackFPS(context, APC_CELL, APC_SHOW, 15, -1);
                break;
        }
    }

    /**
     * minTime and maxTime bound the window length in ms, both exclusive; minFPS is an exclusive
     * floor and a negative maxFPS disables the ceiling, while a maxFPS of exactly 0 matches
     * neither branch, so nothing is sent.
     */
    public static void trackFPS(Context context, int minTime, int maxTime, int minFPS, int maxFPS) {
        if (mAutoTesting == false)
            return;

        long now = System.currentTimeMillis();

        // The first call after a reset only stamps the window start, so that frame is not counted.
        if (mFpsLastTime < 0) {
            mFpsLastTime = now;
            mFpsFrameNum = 0;
            return;
        }
        mFpsFrameNum ++;
        long time = now - mFpsLastTime;

        Log.w("AutoTest", "trackFPS totalTime=" + time + ", validTime=" + minTime + ", resetTime=" + maxTime);
        // Windows at or below minTime keep accumulating; with a non-negative minTime, time is
        // positive here so the division cannot be by zero. Example for TFM_PDF (200..300 ms,
        // 15..35 fps): 6 frames over 250 ms gives 6000/250 = 24 fps, which is sent.
        if (time > minTime && time < maxTime) {
            long fps = mFpsFrameNum * 1000 / time;

            Log.w("AutoTest", "trackFPS fps=" + fps + ", minFps=" + minFPS + ", maxFPS=" + maxFPS);
            if (fps > minFPS && (maxFPS < 0 || (maxFPS > 0 && fps < maxFPS)))
                sendBroadcastFPS(context, fps);

            mFpsLastTime = now;
            mFpsFrameNum = 0;
        } else if (time >= maxTime) {
            mFpsLastTime = now;
            mFpsFrameNum = 0;
        }
    }

    public static void startSavePdfTime() {
        if (mAutoTesting == true) {
            Log.w("AutoTest", "startSavePdfTime");

            mSaving = true;
            mSavePdfTime = System.currentTimeMillis();
        }
    }

    public static void endSavePdfTime(Context context) {
        if (mSaving == true && mAutoTesting == true) {
            Log.w( "AutoTest", "endSavePdfTime");

            mSaving = false;

            long time = System.currentTimeMillis() - mSavePdfTime;
            sendBroadcastSavePDF(context, time);
        }
    }

    public static void startSaveTime() {
        if (mAutoTesting == true) {
            mSaving = true;

            Log.w("AutoTest", "startSaveTime");

            mSaveTime = System.currentTimeMillis();
        }
    }

    public static void endSaveTime(Context context) {
        if (mSaving == true && mAutoTesting == true) {
            Log.w( "AutoTest", "endSaveTime");

            mSaving = false;

            long time = System.currentTimeMillis() - mSaveTime;
            sendBroadcastSave(context, time);
        }
    }

    /**
     * Each broadcast carries its value as a long extra under the metric's key, so receivers read
     * it with getLongExtra.
     */
    private static void sendBroadcastLoading(Context context, long loadingTime) {
        Intent intent = new Intent(ACTION_AUTO_TEST_LOADING_TIME);
        intent.putExtra(EXTRA_LOADING_TIME, loadingTime);
        context.sendBroadcast(intent);
    }

    private static void sendBroadcastFPS(Context context, long fps) {
        Intent intent = new Intent(ACTION_AUTO_TEST_SCROLL_FPS);
        intent.putExtra(EXTRA_FPS, fps);
        context.sendBroadcast(intent);
    }

    private static void sendBroadcastSavePDF(Context context, long savePdfTime) {
        Intent intent = new Intent(ACTION_AUTO_TEST_SAVE_PDF_TIME);
        intent.putExtra(EXTRA_SAVE_PDF_TIME, savePdfTime);
        context.sendBroadcast(intent);
    }

    private static void sendBroadcastSave(Context context, long saveTime) {
        Intent intent = new Intent(ACTION_AUTO_TEST_SAVE_TIME);
        intent.putExtra(EXTRA_SAVE_TIME, saveTime);
        context.sendBroadcast(intent);
    }
}
