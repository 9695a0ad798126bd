/*
 * Keeps an ordered list of ScribbleShape objects together with the current line color, width and
 * cap, and builds new shapes from points or paths in that style. Each insert method creates a
 * shape with no fill and the current color as its stroke, then appends it, so the newest shape is
 * at the end of the list and findShapeByCoordination finds it first. init, reached through
 * startFreeDrawMode, or setShapes must run before anything touches the list, since clearShapes and
 * end set it back to null. Subclasses supply updateUndoRedoAfterAddShape, which
 * updateTrackerLastShape calls with the newest shape.
 */
package com.tf.thinkdroid.scribblepad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;

import com.tf.thinkdroid.common.app.ScreenMetrics;

import java.util.ArrayList;

abstract public class ScribbleBoard implements ScribbleApi, LineStyleSettable {

	/**
	 * Points per screen pixel: 72 points per inch divided by the screen's dots per inch, so a 160
	 * dpi screen gives 0.45.
	 */
	protected final float RATIO_PX2PT = 72.0f / ScreenMetrics.dpi;

	protected GestureDetector gesture;

	protected boolean isDrawingMode = true;
	protected boolean isUsingDetectShapeEngine = false;

	protected int lineColor = Color.BLACK;
	protected float lineWidth = 5f;
	protected Paint.Cap lineCap = Paint.Cap.ROUND;
	
	protected ArrayList<ScribbleShape> shapes;
	protected ScribbleShape pen;

	private Context context;

	abstract public void updateUndoRedoAfterAddShape(ScribbleShape shape);

	public ScribbleBoard(Context context) {
		super();
		this.context = context;
	}

	public Context getContext() {
    	return context;
    }

	/**
	 * Resets the drawing preferences, then swaps in a fresh empty list, so any shapes held before
	 * are dropped.
	 */
	protected void init(Context context) {
		initPreference(context);
		initShapes();
	}

	public int getLineColor() {
		return lineColor;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public Paint.Cap getCap() {
		return lineCap;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setLineCap(Paint.Cap lineCap) {
		this.lineCap = lineCap;
	}

	/**
	 * Only the modes and the color are reset here; the line width and cap keep whatever was set
	 * last.
	 */
	protected void initPreference(Context context) {
		isDrawingMode = true;
		isUsingDetectShapeEngine = false;
		lineColor = Color.BLACK;
	}

	protected void initShapes() {
		shapes = new ArrayList<ScribbleShape>();
	}

	public void startFreeDrawMode() {
		init(context);
	}

	public void setDrawingMode(boolean mode) {
		isDrawingMode = mode;
	}

	public boolean isDrawingMode() {
		return isDrawingMode;
	}

	/**
	 * Returns null rather than an empty array when there are no shapes, so callers must check for
	 * null; otherwise the array holds the shapes in insertion order.
	 */
	@SuppressWarnings("null")
	public ScribbleShape[] getShapes() {
		ScribbleShape[] ret = null;
		int shapeSize = shapes.size();
		if (shapeSize > 0) {
			ret = new ScribbleShape[shapeSize];
			shapes.toArray(ret);
		}
		return ret;
	}

    /**
     * search shape by coordination
     * 
     * @param x
     *            of point
     * @param y
     *            of point
     * @return found shape or null
     */
	public ScribbleShape findShapeByCoordination(float x, float y) {
		// The list is null after clearShapes or end, and an empty list has nothing to hit.
		if (shapes == null || shapes.size() == 0) return null;
		
		ScribbleShape shape = null;
		int length = shapes.size();

		if (length > 0) {
			RectF rect = new RectF();

			// Walks from the newest shape to the oldest and tests each shape's bounding box, not
			// its stroke: a point inside the box of a diagonal line counts as a hit even when it
			// is far from the line itself.
			for (int shapeIndex = length - 1; shapeIndex >= 0; shapeIndex--) {
				shape = shapes.get(shapeIndex);

				shape.computeBounds(rect, true);

				if (rect.contains(x, y)) {
					return shape;
				}
			}
		}

		return null;
	}

	public void removeShape(ScribbleShape shape) {
        shapes.remove(shape);
    }

	public void insertShape(ScribbleShape shape) {
        shapes.add(shape);        
    }

	/**
	 * After this the field is null, so init or setShapes must supply a list before any insert or
	 * getShapes call.
	 */
	public void clearShapes() {
		shapes.clear();
		shapes = null;
	}

	public void setShapes(ArrayList<ScribbleShape> shapes) {
		this.shapes = shapes;
	}

	public void insertPoints(ArrayList<PointF> pathData) {
		// The shape keeps its default round cap here; only the Paint variant of insertPath and
		// insertLinePoints copy lineCap.
		ScribbleShape shape = new ScribbleShape(null, null, lineColor, lineWidth);
		shape.addPoints(pathData);
        insertShape(shape);
	}

	/**
	 * A TraceablePath is copied together with its geometry; any other Path changes only what is
	 * drawn, leaving the new shape's geometry empty for bounds, arrows and text output.
	 */
	public void insertPath(Path path) {
		ScribbleShape shape = new ScribbleShape(null, null, lineColor, lineWidth);
        shape.setPath(path);
        insertShape(shape);
	}

	public void insertPath(Path path, boolean closed) {
		ScribbleShape shape = new ScribbleShape(null, null, lineColor, lineWidth);
        shape.setPath(path);
		if (closed) {
    		shape.closePath();
    	}
        insertShape(shape);
	}

	public void insertPath(Path path, Paint paint) {
		// The caller's paint becomes the shape's own paint: the constructor turns on
		// anti-aliasing, and each draw changes its style, color and width.
		ScribbleShape shape = new ScribbleShape(null, null, lineColor, lineWidth, 0, paint);
		shape.cap = lineCap;
        shape.setPath(path);
        insertShape(shape);
    }
    
	public void insertPath(Path path, Paint paint, int arrowType,
            float startOffset, RectF bounds) {
        ScribbleShape shape = new ScribbleShape(null, null, lineColor, lineWidth, arrowType, paint);
        shape.setPath(path);

        // Stored bounds replace the path's own bounds when appendTo writes the shape out.
        shape.startOffset = startOffset;
        shape.bounds = bounds;
        insertShape(shape); 
    }

	public void insertPoints(ArrayList<PointF> pathData, int iShapeType) {
        // iShapeType goes in as the arrow type, and the outline is always closed.
        ScribbleShape shape = new ScribbleShape(null, null, lineColor, lineWidth, iShapeType);
        shape.addPoints(pathData);
		shape.closePath();
        insertShape(shape);
	}
    
	public void insertPoints(ArrayList<PointF> pathData, boolean close) {
        ScribbleShape shape = new ScribbleShape(null, null, lineColor, lineWidth);
        shape.addPoints(pathData);
		if (close) {
    		shape.closePath();
    	}
        insertShape(shape);
	}

	public void insertLinePoints(ArrayList<PointF> pathData, boolean useArrow) {
        // The arrow type starts at 20; addLinePoints replaces it with 1 or 5 only when useArrow is
        // true, and it uses just the first two points.
        ScribbleShape shape = new ScribbleShape(null, null, lineColor, lineWidth, 20);
		shape.cap = lineCap;
        shape.addLinePoints(pathData, useArrow);
        insertShape(shape);
	}

	public void updateTrackerLastShape() {
		// Does nothing on an empty list; otherwise it hands the last, most recently inserted shape
		// to the subclass.
		int size = shapes.size();
		if (size > 0) {
			updateUndoRedoAfterAddShape(shapes.get(size - 1));
		}
	}

	/**
	 * Performs the same preference reset as initPreference, then drops the gesture detector, the
	 * pen and the shape list; the null check lets end run more than once.
	 */
	public void end() {
		isDrawingMode = true;
		isUsingDetectShapeEngine = false;
		lineColor = Color.BLACK;

		gesture = null;
		pen = null;

		if (shapes != null) {
			shapes.clear();
			shapes = null;
		}
	}

    public void finishActionMode() {
    }
}
