/*
 * Runs a single shared native handwriting engine over gestures and turns its top answer into a
 * gesture code. loadStrokes copies a GestureShape into the static GesturePointBuffer, recognize
 * passes that buffer to the engine and stores the mapped code in resultCode, and release ends the
 * native session. The buffer is shared static state, so loadStrokes must run before recognize, and
 * a second load replaces the first gesture's points.
 */
package com.tf.thinkdroid.recognize.gesture;

import android.util.Log;

import com.sinovoice.GestureRecog.GestureRecog;
import com.tf.thinkdroid.recognize.gesture.graphic.GestureShape;

public final class FreeGestureEngine {
    /**
     * Static flag shared by every instance; release sets it to false.
     */
    static boolean active = false;
    private static FreeGestureEngine instance = null;
    byte[] buffer;
    GestureRecog engine;
    /**
     * Stays -1 until a recognize call succeeds, and keeps its last value when recognize returns
     * false.
     */
    int resultCode = -1;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static FreeGestureEngine getInstance() {
        if (instance == null) {
            instance = new FreeGestureEngine();
        }
        return instance;
    }

    /**
     * Resets before filling, so an empty stroke list leaves a (-1, -1) terminator at the start
     * with pointCount 0, and a null shape leaves exactly that reset state.
     */
    public static void loadStrokes(GestureShape gestureShape) {
        GesturePointBuffer.reset();
        GesturePointBuffer.fillFrom(gestureShape);
    }

    public final boolean recognize() {
        // Room for 51 candidate codes; count is how many of them the engine filled.
        short[] results = new short[51];
        int count = this.engine.HZCharacterRecognize(GesturePointBuffer.points, results);
        if (count > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < count; i++) {
                stringBuilder.append("\n[ " + i + "] = " + results[i]);
            }
            Log.e("jFreeGestureEngine", stringBuilder.toString());
            // Only the top candidate decides the result, and it is compared as text, so a
            // results[0] of 12 is matched as "12".
            String topCode = results[0] + "";
            int code;
            // Pairs of engine candidates collapse onto one gesture code: a top candidate of 3 or 4
            // gives 2, 15 through 18 give 1, and 50 or any value outside 1 to 50 gives -1.
            if (topCode.equals("1") || topCode.equals("2")) {
                code = 0;
            } else if (topCode.equals("3") || topCode.equals("4")) {
                code = 2;
            } else if (topCode.equals("5") || topCode.equals("6")) {
                code = 5;
            } else if (topCode.equals("7") || topCode.equals("8")) {
                code = 4;
            } else if (topCode.equals("9") || topCode.equals("10")) {
                code = 8;
            } else if (topCode.equals("11")) {
                code = 19;
            } else if (topCode.equals("12") || topCode.equals("13")) {
                code = 24;
            } else if (topCode.equals("14")) {
                code = 21;
            } else if (topCode.equals("15") || topCode.equals("16") || topCode.equals("17") || topCode.equals("18")) {
                code = 1;
            } else if (topCode.equals("19") || topCode.equals("20")) {
                code = 3;
            } else if (topCode.equals("21") || topCode.equals("22")) {
                code = 6;
            } else if (topCode.equals("23") || topCode.equals("24")) {
                code = 7;
            } else if (topCode.equals("25") || topCode.equals("26") || topCode.equals("27") || topCode.equals("28")) {
                code = 9;
            } else if (topCode.equals("29") || topCode.equals("30")) {
                code = 10;
            } else if (topCode.equals("31") || topCode.equals("32")) {
                code = 11;
            } else if (topCode.equals("33") || topCode.equals("34")) {
                code = 12;
            } else if (topCode.equals("35")) {
                code = 13;
            } else if (topCode.equals("36")) {
                code = 13;
            } else if (topCode.equals("37")) {
                code = 15;
            } else if (topCode.equals("38")) {
                code = 15;
            } else if (topCode.equals("39")) {
                code = 14;
            } else if (topCode.equals("40")) {
                code = 14;
            } else if (topCode.equals("41")) {
                code = 16;
            } else if (topCode.equals("42")) {
                code = 16;
            } else if (topCode.equals("43")) {
                code = 17;
            } else if (topCode.equals("44")) {
                code = 17;
            } else if (topCode.equals("45")) {
                code = 18;
            } else if (topCode.equals("46")) {
                code = 18;
            } else if (topCode.equals("47")) {
                code = 20;
            } else if (topCode.equals("48")) {
                code = 20;
            } else if (topCode.equals("49")) {
                code = 22;
            } else if (topCode.equals("50")) {
                code = -1;
            } else {
                code = -1;
            }
            this.resultCode = code;
            // Returns true whenever the engine reported at least one candidate, even when the
            // mapped code is -1, so callers must also check resultCode.
            return true;
        }
        return false;
    }

    /**
     * Clears the active flag and ends the native recognition session; it always returns false.
     */
    public final boolean release() {
        active = false;
        this.engine.HZExitCharacterRecognition();
        return false;
    }
}
