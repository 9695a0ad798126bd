/*
 * A RenderTool that reports mode 1 and carries only data: the page point and optional annotation
 * given to its constructor, which stay fixed. Touch handling and drawing keep RenderTool's
 * behaviour.
 */
package com.tf.thinkdroid.pdf.app;

import android.graphics.Point;

import com.cylevex.pdf.lib.cpdf.Annotation2;

/**
 * Tool (mode 1) holding the page point of a long press on an empty area, or of the view's centre
 * for a sticky note, until RenderView places a note or shows the text menu there.
 */
public class LongPressMode extends RenderTool {
  /** The pressed point in page coordinates. */
  final Point point;
  /** The annotation being edited there, or null for a new one. */
  final Annotation2 annotation;

  LongPressMode(RenderView view, Point point, Annotation2 annotation) {
    super(view);
    this.point = point;
    this.annotation = annotation;
  }

  @Override
  public int getMode() {
    return 1;
  }
}
