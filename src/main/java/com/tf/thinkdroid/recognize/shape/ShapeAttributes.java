/*
 * Stores a shape's type as a plain number together with its geometry and turns it into
 * Constants._ShapeType only when read. The outline is built one point at a time through setPoints.
 * pointCount is kept apart from the list, so it can differ from getPoints().size().
 */
package com.tf.thinkdroid.recognize.shape;

import android.graphics.PointF;

import com.tf.thinkdroid.recognize.Constants;

import java.util.ArrayList;

/**
 * A recognized shape: its type (index of Constants._ShapeType), center, axes, rotation and
 * outline points. Built by the shape engine or by ShapeWrapper for raw strokes.
 */
public class ShapeAttributes {

    private final int shapeType;
    private final PointF middlePoint;
    private final float axisA_Y;
    private final float axisB_X;
    private final float angle;
    private int pointCount;
    /**
     * getPoints hands out this list itself, so changes made through it alter the shape.
     */
    private final ArrayList<PointF> points = new ArrayList<PointF>();

    public ShapeAttributes(int shapeType, float middleX, float middleY, float axisA_Y,
            float axisB_X, float angle, int pointCount) {
        this.shapeType = shapeType;
        this.middlePoint = new PointF(middleX, middleY);
        this.axisA_Y = axisA_Y;
        this.axisB_X = axisB_X;
        this.angle = angle;
        this.pointCount = pointCount;
    }

    /**
     * An out-of-range type number reads as S_UNKNOWN.
     */
    public Constants._ShapeType getShapeType() {
        Constants._ShapeType[] types = Constants._ShapeType.values();
        // An out-of-range number such as -1, or one equal to values().length, maps to S_UNKNOWN
        // instead of throwing.
        return (shapeType >= 0 && shapeType < types.length) ? types[shapeType]
                : Constants._ShapeType.S_UNKNOWN;
    }

    public PointF getMiddlePoint() {
        return middlePoint;
    }

    public float getAxisA_Y() {
        return axisA_Y;
    }

    public float getAxisB_X() {
        return axisB_X;
    }

    public float getAngle() {
        return angle;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    /**
     * Appends one outline point.
     */
    public void setPoints(float x, float y) {
        points.add(new PointF(x, y));
    }

    public ArrayList<PointF> getPoints() {
        return points;
    }
}
