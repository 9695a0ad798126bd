/*
 * One stroke of a gesture: a copied list of points and the bounding rectangle computed over them
 * once at construction.
 */
package com.tf.thinkdroid.recognize.gesture.graphic;

import android.graphics.RectF;

import java.util.ArrayList;

public final class GestureStroke2 {
    public final RectF bounds;
    /**
     * Set from the list size at construction and not updated afterwards.
     */
    public int count;
    public final ArrayList<GesturePoint2> points;

    public GestureStroke2(ArrayList<GesturePoint2> points) {
        // Shallow copy, so points added to the caller's list later are not in this stroke or its
        // bounds.
        this.points = (ArrayList) points.clone();
        this.count = this.points.size();
        RectF rectF = null;
        for (int i = 0; i < this.count; i++) {
            GesturePoint2 point = this.points.get(i);
            // The first point starts a zero-size rectangle and later points grow it, so (2, 5)
            // then (8, 1) give left 2, top 1, right 8, bottom 5; with no points bounds stays null.
            if (rectF == null) {
                rectF = new RectF();
                rectF.top = point.y;
                rectF.left = point.x;
                rectF.right = point.x;
                rectF.bottom = point.y;
            } else {
                Math.sqrt(Math.pow((double) (point.x - this.points.get(i - 1).x), 2.0d) + Math.pow((double) (point.y - this.points.get(i - 1).y), 2.0d));
                rectF.union(point.x, point.y);
            }
        }
        this.bounds = rectF;
    }

    @Override
    public final Object clone() {
        return new GestureStroke2(this.points);
    }
}
