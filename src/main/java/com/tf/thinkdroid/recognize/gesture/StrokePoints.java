/*
 * Holds its own copy of one stroke's GesturePoint list; pointAt reads by index and throws for an
 * index outside 0 to size-1.
 */
package com.tf.thinkdroid.recognize.gesture;

import android.gesture.GesturePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one finished stroke (a copy, so the source list may be reused).
 */
final class StrokePoints {

    final List<GesturePoint> points;

    StrokePoints(List<GesturePoint> source) {
        this.points = new ArrayList<GesturePoint>(source);
    }

    GesturePoint pointAt(int index) {
        return points.get(index);
    }
}
