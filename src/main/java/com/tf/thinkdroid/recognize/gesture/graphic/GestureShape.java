/*
 * Holds a gesture as its strokes plus the width and height it was drawn in; both recognizers read
 * the strokes list directly.
 */
package com.tf.thinkdroid.recognize.gesture.graphic;

import android.graphics.Paint;

import java.util.ArrayList;

public final class GestureShape {
    private int boundsHeight;
    private int boundsWidth;
    private Paint paint = new Paint();
    public final ArrayList<GestureStroke2> strokes;
    private final int strokeCount;

    public GestureShape(ArrayList<GestureStroke2> strokes, int boundsWidth, int boundsHeight) {
        // Shallow copy of the list: later changes to the caller's list don't reach strokes, but
        // the stroke objects themselves are shared.
        this.strokes = (ArrayList) strokes.clone();
        this.strokeCount = this.strokes.size();
        this.boundsWidth = boundsWidth;
        this.boundsHeight = boundsHeight;
    }

    @Override
    public final Object clone() {
        // The new shape copies the list again but shares the same stroke objects.
        return new GestureShape(this.strokes, this.boundsWidth, this.boundsHeight);
    }
}
