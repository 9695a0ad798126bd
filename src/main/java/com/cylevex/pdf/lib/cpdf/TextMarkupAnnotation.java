package com.cylevex.pdf.lib.cpdf;

import android.graphics.Path;

import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PdfArray;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.PathObject;
import com.cylevex.pdf.lib.render.RenderObject;

import java.util.Vector;

/**
 * Text markup annotation placed by quadpoints and drawn as a line.
 */
public class TextMarkupAnnotation extends Annotation2 {
  /**
   * Rectangles read from the quadpoints.
   */
  public Vector<DeviceRect> quadRects;

  /**
   * Quadpoint rectangles in device coordinates.
   */
  public Vector<DeviceRect> displayRects;

  /**
   * Direction per rectangle; nonzero draws a vertical line.
   */
  public Vector<Integer> directions;

  /**
   * Reads the annotation from its dictionary.
   *
   * @param dict         PDF dictionary for annotation object
   * @param annotManager annotation manager
   * @throws Exception on bad quadpoints
   */
  protected TextMarkupAnnotation(int subtypeCode, PDFDict dict, PdfObjectRef annotRef,
                                 int pdfSourceIndex, int pageNum, AnnotationManager annotManager)
      throws Exception {
    super(subtypeCode, dict, annotRef, pdfSourceIndex, pageNum, annotManager);

    Vector<DeviceRect> quads = new Vector<>();

    Object quadpoints = dict.getResolved("/QuadPoints");
    if (quadpoints instanceof PdfArray) {
      final PdfArray array = (PdfArray) quadpoints;
      // Each quad is four x,y pairs, so the length must be a multiple of 8, or the constructor
      // fails. An empty array yields no rects.
      if (array.elements.size() % 8 != 0)
        throw new Exception("Bad quadpoints for annotation");
      final int count = array.elements.size();

      int i = 0;
      while (i < count) {
        int x = Integer.MAX_VALUE;
        int y = Integer.MAX_VALUE;
        // maxX tracks the largest x and maxY the largest y of the quad.
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;

        int xval = 0;
        int yval = 0;
        for (int j = 0; j < 4; j++) {
          // A non-numeric entry keeps the previous point's value, or 0 for the first point. Values
          // are scaled by 100 and truncated, so 72.5 becomes 7250.
          Object val = array.getResolved(i++);
          if (val instanceof Number) {
            xval = (int) (((Number) val).doubleValue() * 100.0);
          }

          val = array.getResolved(i++);
          if (val instanceof Number) {
            yval = (int) (((Number) val).doubleValue() * 100.0);
          }

          if (xval < x) x = xval;
          if (xval > maxX) maxX = xval;

          if (yval < y) y = yval;
          if (yval > maxY) maxY = yval;
        }

        // This is the axis-aligned box around the four points, so a rotated quad gets a larger
        // rect.
        final DeviceRect rect =
            new DeviceRect(x, y, maxX - x, maxY - y);
        quads.addElement(rect);
      }
    }

    quadRects = quads;
  }

  /**
   * Returns rectangles used for display.
   *
   * @return rectangles with device coordinates
   */
  @Override
  public final Vector<DeviceRect> getHotRegions() {
    if (displayRects == null) {
      // With no page, an empty vector is returned but not cached, so a later call retries.
      if (!manager.document.hasTransform(pageNumber))
        return new Vector<>();

      // While quadRects and displayRects are both null, getQuadRects caches an empty vector, and
      // no display rects result.
      final Vector<DeviceRect> quads = getQuadRects();
      final int i = quads.size();
      displayRects = new Vector<>(i);
      for (int j = 0; j < i; j++) {
        final DeviceRect rect =
            toDeviceRect(quads.elementAt(j));
        displayRects.addElement(rect);
      }
    }

    return displayRects;
  }

  /**
   * Returns rectangles used for export.
   */
  public final Vector<DeviceRect> getQuadRects() {
    // quadRects is assigned before the checks, so an empty result is cached even when displayRects
    // is later set.
    if (quadRects == null) {
      quadRects = new Vector<>();
      if (displayRects == null)
        return quadRects;

      if (!manager.document.hasTransform(pageNumber))
        return quadRects;

      for (int i = 0, count = displayRects.size(); i < count; i++) {
        final DeviceRect rect =
            super.toPdfRect(displayRects.elementAt(i));
        quadRects.addElement(rect);
      }
    }
    return quadRects;
  }

  /**
   * Returns coded type for the annotation kind.
   *
   * @param sub unused
   */
  @Override
  protected int getStyleCode(int sub) {
    // Kinds 10 and 11 share code 3 and kind 12 maps to 4. The argument is ignored.
    if (subtype == 10)
      return 3;
    if (subtype == 11)
      return 3;
    if (subtype == 12)
      return 4;

    return 0;
  }

  @Override
  public Vector<RenderObject> createPieces(DeviceRect r, int code, boolean key) {
    final Vector<RenderObject> shapes = new Vector<>();

    // Inclusive corners of the rect.
    float x0 = r.x;
    float y0 = r.y;
    // Inclusive corners: a 10-wide rect at x = 0 has x1 = 9.
    float x1 = r.x + r.width - 1;
    float y1 = r.y + r.height - 1;
    Path path = new Path();

    int effect = 0;
    // code indexes directions and must be below its size. When key is set, directions are ignored
    // and the line is always horizontal.
    if (!key && directions != null)
      effect = directions.elementAt(code).intValue();

    // Outline rectangle.
    final DeviceRect outline = makeRect(r.x, r.y, r.x + r.width,
                                        r.y + r.height, 2.0833333f);
    // Line offset from the far edge, in percent of the rect.
    int pct = 13;
    // Kind 12 puts the line at 43 percent, near the middle; other kinds put it 13 percent in from
    // the far edge.
    if (subtype == 12)
      pct = 43;

    if (effect == 0 || key) {
      // Integer math truncates. For example, a height of 30 at 13 percent moves y1 up by 3.
      y1 -= (r.height * pct / 100);
      path.moveTo(x0, y1);
    } else {
      x1 -= (r.width * pct / 100);
      path.moveTo(x1, y0);
    }
    path.lineTo(x1, y1);
    path.close();

    PathObject item = new PathObject
        (outline,
         color.toArgb(),
         100f / 24f, path,
         2, 1,
         null, null, null);
    // Scaling and mode are changed only when the scale differs from 100 percent.
    if (scalePercent != 100) {
      item.setLineScaleX(scalePercent / 100.0);
      item.setLineScaleY(scalePercent / 100.0);
      item.setMode(0);
    }

    shapes.addElement(item);

    Annotation2.OutlineShape.addBorderShape(shapes, outline);

    return shapes;
  }

  /**
   * Returns true.
   */
  public final boolean isPlain() {
    return true;
  }

  /**
   * Returns annotation bounds in PDF space.
   *
   * @return content bounds
   */
  @Override
  public final DeviceRect getBounds() {
    // The stored PDF rect wins. Otherwise the bounds are derived from the device bounds.
    if (rect != null)
      return rect;

    return toPdfRect(getDeviceBounds());
  }
}
