/*
 * Callbacks that receive recognition results: a gesture with its start and end points, or a shape
 * with center, size, bounds, angle and path. Both also receive text, candidates, a value and the
 * points.
 */
package com.tf.thinkdroid.recognize;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public interface RecognizeListener
{
	public abstract void onGesturePerformed(String text, List<String> candidates, Constants.GestureType gestureType, PointF startPoint, PointF endPoint, int value, ArrayList<PointF> points);

	public abstract void onShapePerformed(String text, List<String> candidates, Constants._ShapeType shapeType, PointF center, float width, float height, RectF bounds, float angle, Path path, int value, ArrayList<PointF> points);
}
