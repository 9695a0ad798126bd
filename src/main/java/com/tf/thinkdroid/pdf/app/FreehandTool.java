/*
 * Turns one-finger touches on the current page into strokes of page coordinates and draws them
 * back through the view's page-to-screen mapping, so they follow zoom and scroll. Each touch from
 * down to up becomes one stroke. On lift the stroke joins strokes, and RenderView.onDrawingPath is
 * called with the tool so it can read them. Paint colour and width come from ColorPreferences when
 * the tool is made, and invalidateState drops everything drawn.
 */
package com.tf.thinkdroid.pdf.app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.DevicePoint;

import java.util.Vector;

/**
 * Freehand drawing tool (mode 3): collects finger strokes in page coordinates and paints them
 * over the page until RenderView turns them into an ink annotation.
 */
public class FreehandTool extends RenderTool {
  /** Finished strokes; the stroke being drawn is currentStroke until the finger lifts. */
  Vector<Vector<DevicePoint>> strokes = new Vector<Vector<DevicePoint>>();
  private Vector<DevicePoint> currentStroke;
  private final Path path = new Path();
  private final Paint paint = new Paint();
  private int pointers;

  FreehandTool(RenderView view) {
    super(view);
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setColor(ColorPreferences.getFreehandColor(view.getContext()));
    paint.setStrokeWidth(ColorPreferences.getFreehandWidth(view.getContext()));
  }

  @Override
  public int getMode() {
    return 3;
  }

  @Override
  public int getPointerCount() {
    return pointers;
  }

  @Override
  public boolean allowsLongPress() {
    return false;
  }

  @Override
  public boolean isIdle() {
    return currentStroke == null && strokes.isEmpty();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Stored on every event so getPointerCount reports the live finger count, for example 2 during
    // a pinch.
    pointers = event.getPointerCount();
    // A second finger leaves drawing to the view (pinch zoom); the stroke so far is dropped.
    if (isMultiTouch(event)) {
      currentStroke = null;
      return false;
    }
    int page = view.getRenderState().currentPage;
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      currentStroke = new Vector<DevicePoint>();
      state = 1;
    }
    // Moves, or an up with no down seen first (such as after a pinch), are left to the view.
    if (currentStroke == null) {
      return false;
    }
    Point p = view.getPagePoint(page, event.getX(), event.getY());
    currentStroke.addElement(new DevicePoint(p.x, p.y));
    if (event.getAction() == MotionEvent.ACTION_UP) {
      strokes.addElement(currentStroke);
      currentStroke = null;
      // Reset so getPointerCount reads 0 once the finger has lifted.
      pointers = 0;
      view.onDrawingPath(this);
    }
    view.invalidate();
    return true;
  }

  /** Draws one stroke as quadratic curves through the midpoints of its points. */
  private void drawStroke(Canvas canvas, Vector<DevicePoint> points) {
    if (points.isEmpty()) {
      return;
    }
    int page = view.getRenderState().currentPage;
    Point p0 = toView(page, points.elementAt(0));
    path.moveTo(p0.x, p0.y);
    Point p2 = null;
    for (int i = 1; i < points.size(); i++) {
      p2 = toView(page, points.elementAt(i));
      // Example: points (0,0), (10,0), (20,10) give moveTo(0,0), quadTo(0,0, 5,0), quadTo(10,0,
      // 15,5), then lineTo(20,10) to reach the last point.
      path.quadTo(p0.x, p0.y, (p0.x + p2.x) / 2f, (p0.y + p2.y) / 2f);
      p0 = p2;
    }
    if (p2 != null) {
      path.lineTo(p2.x, p2.y);
    }
    canvas.drawPath(path, paint);
    // The shared Path is rewound after each stroke so the next stroke does not redraw this one.
    path.rewind();
  }

  private Point toView(int page, DevicePoint p) {
    // A zero-size page rectangle maps a single point; its screen top-left is that point on screen.
    Rect r = view.getScreenRect(page, new DeviceRect(p.x, p.y, 0, 0));
    return new Point(r.left, r.top);
  }

  @Override
  public void onDraw(Canvas canvas) {
    for (Vector<DevicePoint> stroke : strokes) {
      drawStroke(canvas, stroke);
    }
    if (currentStroke != null) {
      drawStroke(canvas, currentStroke);
    }
  }

  @Override
  public void invalidateState(boolean invalidate) {
    strokes.clear();
    currentStroke = null;
    super.invalidateState(invalidate);
  }
}
