/*
 * Maps a /ColorSpace value to one of two device colour spaces, gray or RGB, whose subclasses turn
 * FixedPointColor components into a PaintResult; any other space makes parse return null.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * A colour space of the graphics state: it turns the colour components held in a FixedPointColor
 * into an RGB paint.
 */
abstract class ContentStream
{
  /** The device colour space a /ColorSpace value names, or null for one this engine does not read. */
  static ContentStream parse(Object o)
  {
    if (o instanceof PdfArray && ((PdfArray) o).elements.size() > 0) {
      PdfArray a = (PdfArray) o;
      o = a.getResolved(0);
      // An ICC-based space counts only by its /N component count: 1 reads as gray, 3 as RGB, and
      // any other count, such as 4, gives null.
      if ("/ICCBased".equals(o) && a.getResolved(1) instanceof PdfStream) {
        Object n = ((PdfStream) a.getResolved(1)).getDict().getResolved("/N");
        o = n instanceof Number && ((Number) n).intValue() == 1 ? "/DeviceGray"
            : n instanceof Number && ((Number) n).intValue() == 3 ? "/DeviceRGB" : null;
      }
    }
    // Calibrated spaces are read as the device space with the same component count, so their
    // calibration entries play no part in the paint.
    if ("/DeviceGray".equals(o) || "/G".equals(o) || "/CalGray".equals(o)) {
      return new DefaultPaintSource();
    }
    if ("/DeviceRGB".equals(o) || "/RGB".equals(o) || "/CalRGB".equals(o)) {
      return new DeviceRgbSpace();
    }
    return null;
  }

  /** Number of colour components. */
  abstract int getComponentCount();

  /** The RGB value of the components. */
  abstract PaintResult computePaint(FixedPointColor color);

  final PaintResult getPaint(FixedPointColor color)
  {
    return computePaint(color);
  }

  /** True for spaces that paint with a pattern rather than a plain colour. */
  boolean isActive()
  {
    return false;
  }
}
