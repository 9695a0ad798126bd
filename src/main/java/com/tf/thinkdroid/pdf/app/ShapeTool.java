/*
 * Records a one-finger drag as two page points and draws a preview between them on each frame. On
 * lift it calls the listener, which reads the result through getRect. The kind picks both the
 * preview shape and how getRect reports the bounds. Colours are fixed when the tool is made, and
 * start and end are cleared after every gesture, by a second finger or by invalidateState.
 */
package com.tf.thinkdroid.pdf.app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.cylevex.pdf.lib.render.DeviceRect;

/**
 * Shape drawing tool (mode 2): a drag from one corner to the other draws a rectangle (kind 0), an
 * oval (1) or a line (2, 3) over the page; on lifting the finger the listener makes the annotation
 * from getRect().
 */
public class ShapeTool extends RenderTool {
  /** Told when a shape has been drawn. */
  public interface Listener {
    void onShapeDrawn();
  }

  private final int kind;
  private final Listener listener;
  private final Paint linePaint = new Paint();
  private final Paint fillPaint = new Paint();
  /** Start and end of the drag in page coordinates, null before the first touch. */
  private Point start;
  private Point end;

  ShapeTool(RenderView view, int kind, int lineColor, int fillColor, int textColor, Listener listener) {
    super(view);
    this.kind = kind;
    this.listener = listener;
    linePaint.setAntiAlias(true);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeWidth(2);
    linePaint.setColor(lineColor);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setColor(fillColor);
  }

  @Override
  public int getMode() {
    return 2;
  }

  @Override
  public boolean allowsLongPress() {
    return false;
  }

  @Override
  public boolean isIdle() {
    return start == null;
  }

  /** The drag's bounds in page coordinates (for a line, from its start to its end corner). */
  public DeviceRect getRect() {
    if (start == null || end == null) {
      return null;
    }
    // Lines keep a signed width and height so their direction survives: start (50,80) and end
    // (20,30) give (50,80,-30,-50), while a rectangle or oval gets (20,30,30,50).
    if (kind >= 2) {
      return new DeviceRect(start.x, start.y, end.x - start.x, end.y - start.y);
    }
    return new DeviceRect(Math.min(start.x, end.x), Math.min(start.y, end.y),
        Math.abs(end.x - start.x), Math.abs(end.y - start.y));
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (isMultiTouch(event)) {
      // A second finger drops the shape in progress and lets the view handle the gesture.
      start = end = null;
      return false;
    }
    int page = view.getRenderState().currentPage;
    Point p = view.getPagePoint(page, event.getX(), event.getY());
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        start = p;
        end = p;
        state = 1;
        break;
      case MotionEvent.ACTION_MOVE:
        // A move with no down seen first, such as after a pinch, is not the tool's.
        if (start == null) {
          return false;
        }
        end = p;
        break;
      case MotionEvent.ACTION_UP:
        if (start == null) {
          return false;
        }
        end = p;
        // A tap without a drag draws nothing.
        if (isMoved(start.x, start.y, end.x, end.y)) {
          // The listener runs before start and end are cleared, the only moment getRect returns
          // the finished shape.
          listener.onShapeDrawn();
        }
        start = end = null;
        break;
      default:
        return false;
    }
    view.invalidate();
    return true;
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (start == null || end == null) {
      return;
    }
    int page = view.getRenderState().currentPage;
    // Both corners are mapped to the screen at draw time, so the preview follows zoom and scroll.
    Rect a = view.getScreenRect(page, new DeviceRect(start.x, start.y, 0, 0));
    Rect b = view.getScreenRect(page, new DeviceRect(end.x, end.y, 0, 0));
    // Sorted corners give a box whatever direction the drag took; the line below uses the raw
    // corners instead.
    RectF r = new RectF(Math.min(a.left, b.left), Math.min(a.top, b.top), Math.max(a.left, b.left),
        Math.max(a.top, b.top));
    if (kind == 0) {
      // Fill is painted first so the outline stays on top.
      canvas.drawRect(r, fillPaint);
      canvas.drawRect(r, linePaint);
    } else if (kind == 1) {
      canvas.drawOval(r, fillPaint);
      canvas.drawOval(r, linePaint);
    } else {
      canvas.drawLine(a.left, a.top, b.left, b.top, linePaint);
    }
  }

  @Override
  public void invalidateState(boolean invalidate) {
    start = end = null;
    super.invalidateState(invalidate);
  }
}
