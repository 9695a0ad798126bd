package com.tf.thinkdroid.recognize.gesture;

import android.util.Log;

import com.sinovoice.GestureRecog.GestureRecog;
import com.tf.thinkdroid.recognize.gesture.graphic.GestureShape;

/**
 * Holds one shared engine. Strokes reach it through the static GesturePointBuffer, not through
 * this object.
 */
public final class FreeGestureEngine {
    static boolean active = false;
    private static FreeGestureEngine instance = null;
    byte[] buffer;
    GestureRecog engine;
    int resultCode = -1;

    public static FreeGestureEngine getInstance() {
        if (instance == null) {
            instance = new FreeGestureEngine();
        }
        return instance;
    }

    /**
     * Reset comes first, so a null shape still leaves an empty (-1, -1) buffer rather than the
     * previous gesture.
     */
    public static void loadStrokes(GestureShape gestureShape) {
        GesturePointBuffer.reset();
        GesturePointBuffer.fillFrom(gestureShape);
    }

    /**
     * Returns false, and leaves resultCode unchanged, when the engine reports no candidates.
     */
    public final boolean recognize() {
        // The engine writes up to 51 candidate codes here, best first.
        short[] results = new short[51];
        int count = this.engine.HZCharacterRecognize(GesturePointBuffer.points, results);
        if (count > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < count; i++) {
                stringBuilder.append("\n[ " + i + "] = " + results[i]);
            }
            Log.e("jFreeGestureEngine", stringBuilder.toString());
            // Only the top candidate is mapped, by comparing its decimal text.
            String str = results[0] + "";
            int code;
            // Most engine codes come in pairs that share one result code. For example, 1 and 2
            // both give 0, and 15–18 all give 1.
            if (str.equals("1") || str.equals("2")) {
                code = 0;
            } else if (str.equals("3") || str.equals("4")) {
                code = 2;
            } else if (str.equals("5") || str.equals("6")) {
                code = 5;
            } else if (str.equals("7") || str.equals("8")) {
                code = 4;
            } else if (str.equals("9") || str.equals("10")) {
                code = 8;
            } else if (str.equals("11")) {
                code = 19;
            } else if (str.equals("12") || str.equals("13")) {
                code = 24;
            } else if (str.equals("14")) {
                code = 21;
            } else if (str.equals("15") || str.equals("16") || str.equals("17") || str.equals("18")) {
                code = 1;
            } else if (str.equals("19") || str.equals("20")) {
                code = 3;
            } else if (str.equals("21") || str.equals("22")) {
                code = 6;
            } else if (str.equals("23") || str.equals("24")) {
                code = 7;
            } else if (str.equals("25") || str.equals("26") || str.equals("27") || str.equals("28")) {
                code = 9;
            } else if (str.equals("29") || str.equals("30")) {
                code = 10;
            } else if (str.equals("31") || str.equals("32")) {
                code = 11;
            } else if (str.equals("33") || str.equals("34")) {
                code = 12;
            } else if (str.equals("35")) {
                code = 13;
            } else if (str.equals("36")) {
                code = 13;
            } else if (str.equals("37")) {
                code = 15;
            } else if (str.equals("38")) {
                code = 15;
            } else if (str.equals("39")) {
                code = 14;
            } else if (str.equals("40")) {
                code = 14;
            } else if (str.equals("41")) {
                code = 16;
            } else if (str.equals("42")) {
                code = 16;
            } else if (str.equals("43")) {
                code = 17;
            } else if (str.equals("44")) {
                code = 17;
            } else if (str.equals("45")) {
                code = 18;
            } else if (str.equals("46")) {
                code = 18;
            } else if (str.equals("47")) {
                code = 20;
            } else if (str.equals("48")) {
                code = 20;
            } else if (str.equals("49")) {
                code = 22;
            } else if (str.equals("50")) {
                // Code 50 and any code not listed produce -1 (no gesture).
                code = -1;
            } else {
                code = -1;
            }
            this.resultCode = code;
            return true;
        }
        return false;
    }

    /**
     * Clears the active flag before shutting the engine down. The return value is always false.
     */
    public final boolean release() {
        active = false;
        this.engine.HZExitCharacterRecognition();
        return false;
    }
}
