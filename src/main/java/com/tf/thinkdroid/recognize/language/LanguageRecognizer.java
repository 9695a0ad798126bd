/*
 * Collects pen points and turns them into text with one of two engines, chosen by inputMode. Mode
 * 0 builds a point list with stroke and pen-up markers for the FreeWrite native library, which
 * reports back through resultCallback; any other mode hands each stroke to the PhatPad SDK and
 * reads the text back directly. Both paths report to the ResultCallback listener. The static
 * licensed and initialized flags make engine setup happen once per process until release clears
 * them.
 */
package com.tf.thinkdroid.recognize.language;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.PointF;

import com.alvovan.phatpad.sdk.PhatPadSDKManager;
import com.sinovoice.FreeWriteJNI;
import com.sinovoice.jtFWResultCB;

import java.util.ArrayList;
import java.util.List;

public final class LanguageRecognizer {
    private static boolean initialized = false;
    private static boolean licensed = false;

    public interface ResultCallback {
        void onResult(String result, List<String> candidates);
    }

    private int strokeCount = 0;
    private Context context;
    private List<String> candidates;
    private List<PointF> points;
    private jtFWResultCB resultCallback;
    public int languageId = 1;
    public ResultCallback listener;
    /**
     * 0 selects FreeWrite, any other value PhatPad; endStroke shapes points for the current
     * engine, so change it only between gestures.
     */
    public int inputMode = 0;

    public LanguageRecognizer(Context context) {
        this.points = new ArrayList();
        // The native engine returns candidates in one space-separated string; the text before each
        // space becomes a candidate, and the first one goes to the listener with the full list,
        // while with no listener or no candidate the collected points are cleared instead.
        this.resultCallback = new jtFWResultCB() {
            @Override
            public final void callBackProc(int code, int extra, String text) {
                int index;
                for (index = 0; index < text.length(); index++) {
                }
                LanguageRecognizer.this.candidates.clear();
                int start = 0;
                for (index = 0; index < text.length(); index++) {
                    if (text.charAt(index) == ' ') {
                        LanguageRecognizer.this.candidates.add(text.substring(start, index));
                        index++;
                        start = index + 1;
                    }
                }
                boolean found = LanguageRecognizer.this.candidates.size() > 0;
                for (index = 0; index < LanguageRecognizer.this.candidates.size(); index++) {
                }
                if (text == null || LanguageRecognizer.this.listener == null || !found) {
                    LanguageRecognizer.this.clear();
                } else {
                    LanguageRecognizer.this.listener.onResult(LanguageRecognizer.this.candidates.get(0), LanguageRecognizer.this.candidates);
                }
            }
        };
        this.candidates = new ArrayList();
        this.context = context;
        // When initEngine returns 0, the engine parameters are set and licensed is recorded, so
        // later instances skip FreeWrite setup.
        if (!licensed) {
            if (initEngine(this.context) == 0) {
                FreeWriteJNI.jtFW_SetParam(10, 2);
                FreeWriteJNI.jtFW_SetParam(3, 261903);
                licensed = true;
            }
        }
        if (!initialized) {
            initPhatPad();
            initialized = true;
        }
        this.points.clear();
    }

    /**
     * Logs any exception from the native uninit and always returns 0; licensed is cleared only if
     * uninit did not throw.
     */
    private static int uninit() {
        try {
            FreeWriteJNI.jtFW_Uninit();
            licensed = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Clears both flags, so the next instance constructed sets up FreeWrite and PhatPad again.
     */
    public final int release() {
        uninit();
        initialized = false;
        return 0;
    }

    /**
     * Only acts in PhatPad mode, and initPhatPad does nothing while strokes are pending.
     */
    public final void reload() {
        if (this.inputMode == 1) {
            initPhatPad();
        }
    }

    public final void addPoint(PointF pointF) {
        this.points.add(pointF);
    }

    /**
     * Mode 0 appends a (-1, 0) stroke marker; otherwise the stroke goes to PhatPad and the list
     * empties. strokeCount grows in both modes and recognizePhatPad passes it on.
     */
    public final void endStroke() {
        if (this.inputMode == 0) {
            this.points.add(new PointF(-1.0f, 0.0f));
        } else {
            PhatPadSDKManager.addStroke(this.points.toArray(), 5, 15, 0);
            this.points.clear();
        }
        this.strokeCount++;
    }

    /**
     * The (-1, -1) pair marks the end of the whole gesture for FreeWrite.
     */
    private void addPenUp() {
        if (this.inputMode == 0) {
            this.points.add(new PointF(-1.0f, -1.0f));
        }
    }

    public final void recognize() {
        if (this.inputMode == 0) {
            recognizeFreeWrite();
        } else {
            recognizePhatPad();
        }
    }

    /**
     * Each point becomes two shorts with the fraction dropped, markers included, so (12.7, 3.2)
     * gives 12 and 3.
     */
    private short[] toShortArray() {
        short[] coordinates = new short[(this.points.size() * 2)];
        int i = 0;
        for (int index = 0; index < this.points.size(); index++) {
            coordinates[i++] = (short) ((int) this.points.get(index).x);
            coordinates[i++] = (short) ((int) this.points.get(index).y);
        }
        return coordinates;
    }

    /**
     * Passes the number of points, not shorts; the text comes back through resultCallback, not
     * through the return value.
     */
    private int recognizeFreeWrite() {
        if (licensed) {
            addPenUp();
            FreeWriteJNI.jtFW_Recognize(toShortArray(), this.points.size());
        }
        return 0;
    }

    /**
     * Recognizes every stroke sent since the last clear, reports non-null text to the listener,
     * then clears so the next gesture starts at stroke count 0.
     */
    private int recognizePhatPad() {
        if (initialized) {
            String recognizeInkData = PhatPadSDKManager.recognizeInkData(this.strokeCount, true, false, false);
            if (!(recognizeInkData == null || this.listener == null)) {
                this.listener.onResult(recognizeInkData, null);
            }
            clear();
        }
        return 0;
    }

    public final void clear() {
        this.points.clear();
        this.strokeCount = 0;
    }

    /**
     * Opens the license and data assets as file descriptors and passes each with its offset and
     * length so the native code reads them in place; any exception returns 0, and a failure to
     * close is only logged.
     */
    private int initEngine(Context context) {
        AssetFileDescriptor licenseDescriptor;
        AssetFileDescriptor dataDescriptor;
        int result;
        try {
            licenseDescriptor = context.getAssets().openFd("License.mp3");
            dataDescriptor = context.getAssets().openFd("fw.mp3");
            result = FreeWriteJNI.jtFW_Init(licenseDescriptor.getFileDescriptor(), (int) licenseDescriptor.getStartOffset(), (int) licenseDescriptor.getLength(), dataDescriptor.getFileDescriptor(), (int) dataDescriptor.getStartOffset(), (int) dataDescriptor.getLength(), null, 0L, 0L, 32, this.resultCallback);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        try {
            licenseDescriptor.close();
            dataDescriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Resets PhatPad data and ink only when no strokes are pending, so a reload mid-gesture keeps
     * the strokes already added.
     */
    private void initPhatPad() {
        if (this.strokeCount == 0) {
            PhatPadSDKManager.initializeData(this.context);
            PhatPadSDKManager.inkErase();
        }
    }
}
