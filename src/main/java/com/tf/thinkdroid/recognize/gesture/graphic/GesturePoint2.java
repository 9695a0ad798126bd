/*
 * Immutable stroke point with a time stamp that PenGestureRecognizer passes on to its engine.
 */
package com.tf.thinkdroid.recognize.gesture.graphic;

public final class GesturePoint2 {
    public final float x;
    public final float y;
    public final double time;

    /**
     * Points built without a time get 0.0.
     */
    public GesturePoint2(float x, float y) {
        this.x = x;
        this.y = y;
        this.time = 0.0;
    }

    public GesturePoint2(float x, float y, double time) {
        this.x = x;
        this.y = y;
        this.time = time;
    }

    @Override
    public final Object clone() {
        // Copies all three fields into a new point.
        return new GesturePoint2(this.x, this.y, this.time);
    }
}
