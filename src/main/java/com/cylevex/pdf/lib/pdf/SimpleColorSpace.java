/*
 * Gives widths for one-byte codes in one of three ways: from the Widths table loaded by
 * readWidths, else from missingWidth, else by measuring the code's Unicode text with Android's
 * Paint.
 */
package com.cylevex.pdf.lib.pdf;

import com.cylevex.pdf.lib.render.TextItem;

/** A font with one-byte codes (Type1, TrueType, Type3) and a /Widths table. */
final class SimpleColorSpace extends ColorSpace
{
  private int firstChar;
  private float[] widths;
  /** Measures the glyphs the file gives no width for, in the typeface they are drawn with. */
  private android.graphics.Paint paint;

  SimpleColorSpace(PdfObjectRef ref, String name)
  {
    super(ref, name);
    // none until the font descriptor gives /MissingWidth
    missingWidth = -1.0F;
  }

  final void readWidths(PDFDict dict)
  {
    Object fc = dict.getResolved("/FirstChar");
    // A missing FirstChar means the table starts at code 0.
    firstChar = fc instanceof Number ? ((Number) fc).intValue() : 0;
    Object w = dict.getResolved("/Widths");
    if (w instanceof PdfArray) {
      PdfArray a = (PdfArray) w;
      widths = new float[a.elements.size()];
      for (int i = 0; i < widths.length; i++) {
        Object n = a.getResolved(i);
        widths[i] = n instanceof Number ? ((Number) n).floatValue() : 0.0F;
      }
    }
  }

  @Override
  public final float getWidth(int code)
  {
    // For example, FirstChar 32 puts code 65 at index 33.
    int i = code - firstChar;
    if (widths != null && i >= 0 && i < widths.length) {
      return widths[i] * 1000.0F / designSize;
    }
    if (missingWidth >= 0.0F) return missingWidth;
    if (paint == null) {
      // The Paint is created once and reused; text size 1000 makes the measured width come out in
      // thousandths of the size.
      paint = new android.graphics.Paint();
      paint.setTypeface(TextItem.typefaceOf(this));
      paint.setTextSize(1000.0F);
    }
    return paint.measureText(String.valueOf(toUnicode(code)));
  }
}
