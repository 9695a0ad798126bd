/*
 * Flattens a GestureShape into one static short array in the x/y layout the native recognizer
 * reads, adding a marker after each stroke and one after the whole gesture, and records how many
 * coordinate pairs it wrote. The array and the count are shared static state that
 * FreeGestureEngine fills and then reads.
 */
package com.tf.thinkdroid.recognize.gesture;

import com.tf.thinkdroid.recognize.gesture.graphic.GesturePoint2;
import com.tf.thinkdroid.recognize.gesture.graphic.GestureShape;
import com.tf.thinkdroid.recognize.gesture.graphic.GestureStroke2;

import java.util.ArrayList;
import java.util.Iterator;

public final class GesturePointBuffer {
    /**
     * 1022 shorts hold 511 pairs; with the 1016 limit below, the largest index after a point pair
     * is 1018, a stroke marker brings it to 1020 and the final marker to exactly 1022.
     */
    public static short[] points = new short[1022];
    public static int pointCount = 0;

    public static boolean fillFrom(GestureShape gestureShape) {
        // A null shape returns false and leaves the buffer untouched.
        if (gestureShape == null) {
            return false;
        }
        int i;
        ArrayList<GestureStroke2> arrayList = gestureShape.strokes;
        if (arrayList.size() > 0) {
            Iterator<GestureStroke2> it = arrayList.iterator();
            int index = 0;
            while (it.hasNext()) {
                // x/y pairs, then (-1, 0) to end each stroke
                for (GesturePoint2 point : it.next().points) {
                    points[index++] = (short) ((int) point.x);
                    points[index++] = (short) ((int) point.y);
                    if (index > 1016) {
                        break;
                    }
                }
                points[index++] = (short) -1;
                points[index++] = (short) 0;
                if (index > 1016) {
                    break;
                }
            }
            // (-1, -1) ends the whole gesture
            points[index++] = (short) -1;
            points[index++] = (short) -1;
            i = index;
        } else {
            i = 0;
        }
        // Counts pairs including markers: one stroke of 3 points writes 6 + 2 + 2 = 10 shorts, so
        // pointCount is 5.
        pointCount = i / 2;
        return true;
    }

    /**
     * Puts the end-of-gesture marker at the front so the engine sees an empty gesture.
     */
    public static void reset() {
        points[0] = (short) -1;
        points[1] = (short) -1;
        pointCount = 0;
    }
}
