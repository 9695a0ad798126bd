package com.tf.thinkdroid.scribblepad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tf.thinkdroid.common.widget.track.TrackerDrawable;
import com.tf.thinkdroid.common.widget.track.TrackerView;

import java.util.ArrayList;

/**
 * A scribble pad that is a view of its own and can be attached over an editor view. It keeps the
 * same pen settings and shape list as ScribbleBoard; subclasses add the views that take the
 * strokes in initChildViews. A tracker view on top outlines the last added shape.
 * Nothing is set up by the constructors: startFreeDrawMode builds the pad, end tears it down.
 */
abstract public class AttachableScribblePad extends FrameLayout implements ScribbleApi {

	protected boolean isDrawingMode = true;
	protected boolean isUsingDetectShapeEngine = false;

	protected int lineColor = Color.BLACK;
	protected float lineWidth = 5f;
	protected Paint.Cap lineCap = Paint.Cap.ROUND;

	protected ArrayList<ScribbleShape> shapes;

	/** Outlines the last added shape. Null until initChildViews and after end. */
	protected TrackerDrawable<ScribbleShape> tracker;

	abstract public void updateUndoRedoAfterAddShape(ScribbleShape shape);

	public AttachableScribblePad(Context context) {
		super(context);
	}

	public AttachableScribblePad(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AttachableScribblePad(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void init(Context context) {
		initPreference(context);
		initShapes();
		initChildViews(context);
	}

	/**
	 * Adds the tracker view on top of the views the subclass added before calling this.
	 */
	public void initChildViews(Context context) {
		tracker = new LastShapeTracker();
		TrackerView trackerView = new TrackerView(context);
		trackerView.setTracker(tracker);
		addView(trackerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Line width and cap are left unchanged.
	 */
	public void initPreference(Context context) {
		isDrawingMode = true;
		isUsingDetectShapeEngine = false;
		lineColor = Color.BLACK;
	}

	protected void initShapes() {
		shapes = new ArrayList<ScribbleShape>();
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setLineCap(Paint.Cap lineCap) {
		this.lineCap = lineCap;
	}

	public void startFreeDrawMode() {
		init(getContext());
	}

	public void setDrawingMode(boolean mode) {
		isDrawingMode = mode;
	}

	public boolean isDrawingMode() {
		return isDrawingMode;
	}

	/**
	 * Returns null rather than an empty array when there are no shapes.
	 */
	public ScribbleShape[] getShapes() {
		if (shapes == null || shapes.isEmpty()) {
			return null;
		}
		return shapes.toArray(new ScribbleShape[shapes.size()]);
	}

	public void removeShape(ScribbleShape shape) {
		shapes.remove(shape);
	}

	public void insertShape(ScribbleShape shape) {
		shapes.add(shape);
	}

	public void insertPath(Path path, boolean closed) {
		ScribbleShape shape = new ScribbleShape(null, null, lineColor, lineWidth);
		shape.setPath(path);
		if (closed) {
			shape.closePath();
		}
		insertShape(shape);
	}

	public void insertPath(Path path, Paint paint, int arrowType, float startOffset, RectF bounds) {
		ScribbleShape shape = new ScribbleShape(null, null, lineColor, lineWidth, arrowType, paint);
		shape.setPath(path);
		shape.startOffset = startOffset;
		shape.bounds = bounds;
		insertShape(shape);
	}

	/**
	 * The shape type is stored as arrowType, and the path is always closed.
	 */
	public void insertPoints(ArrayList<PointF> pathData, int iShapeType) {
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
		ScribbleShape shape = new ScribbleShape(null, null, lineColor, lineWidth, 20);
		shape.cap = lineCap;
		shape.addLinePoints(pathData, useArrow);
		insertShape(shape);
	}

	/**
	 * Lets the tracker follow the last shape and reports that shape to the subclass.
	 */
	public void updateTrackerLastShape() {
		int size = shapes.size();
		if (size > 0) {
			ScribbleShape last = shapes.get(size - 1);
			if (tracker != null) {
				tracker.setTarget(last);
			}
			updateUndoRedoAfterAddShape(last);
		}
	}

	public void clearTracker() {
		tracker.resetTracker();
	}

	/**
	 * Line width and cap keep their values. The child views are removed, so the next
	 * startFreeDrawMode builds them again.
	 */
	public void end() {
		isDrawingMode = true;
		isUsingDetectShapeEngine = false;
		lineColor = Color.BLACK;

		tracker = null;
		removeAllViews();

		if (shapes != null) {
			shapes.clear();
			shapes = null;
		}
	}

	public void finishActionMode() {
	}

	/**
	 * Draws a thin outline around the bounds of its target shape.
	 */
	private static final class LastShapeTracker extends TrackerDrawable<ScribbleShape> {

		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final RectF rect = new RectF();

		LastShapeTracker() {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1f);
			paint.setColor(Color.GRAY);
		}

		@Override
		protected void onTargetChanged(ScribbleShape oldTarget, ScribbleShape newTarget) {
			super.onTargetChanged(oldTarget, newTarget);
			invalidateSelf();
		}

		@Override
		public void draw(Canvas canvas) {
			ScribbleShape target = getTarget();
			if (target != null) {
				target.computeBounds(rect, true);
				canvas.drawRect(rect, paint);
			}
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
