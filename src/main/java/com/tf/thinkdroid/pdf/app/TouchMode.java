/*
 * Computes the annotation's screen frame from its device bounds on the current page at every use,
 * so the outline and the hit test follow zoom and scroll without stored state. onTouchEvent claims
 * single-finger touches inside that frame, and onDraw strokes the same frame, so what is outlined
 * is what responds.
 */
package com.tf.thinkdroid.pdf.app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.cylevex.pdf.lib.cpdf.Annotation2;

/**
 * Tool (mode 4) of a selected annotation: it frames the annotation on the page and takes the
 * touches that land on it, while RenderView's action bar edits its properties.
 */
public class TouchMode extends RenderTool {
  /** The selected annotation. */
  final Annotation2 annotation;
  /** True when the annotation was just created rather than picked on the page. */
  private final boolean created;
  private final Paint framePaint = new Paint();

  TouchMode(RenderView view, Annotation2 annotation, boolean created) {
    super(view);
    this.annotation = annotation;
    this.created = created;
    framePaint.setStyle(Paint.Style.STROKE);
    framePaint.setStrokeWidth(2);
    framePaint.setColor(0xff3377ff);
  }

  @Override
  public int getMode() {
    return 4;
  }

  @Override
  public boolean isAnnotActive() {
    return true;
  }

  private Rect getFrame() {
    return view.getScreenRect(view.getRenderState().currentPage, annotation.getDeviceBounds());
  }

  /** Touches on the annotation's frame are the tool's; others go on to the view. */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (isMultiTouch(event)) {
      // Multi-finger gestures always go to the view, even over the annotation.
      return false;
    }
    // Coordinates are truncated to whole pixels for Rect.contains, whose right and bottom edges
    // are exclusive.
    return getFrame().contains((int) event.getX(), (int) event.getY());
  }

  @Override
  public void onDraw(Canvas canvas) {
    canvas.drawRect(getFrame(), framePaint);
  }
}
