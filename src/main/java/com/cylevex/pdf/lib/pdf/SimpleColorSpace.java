package com.cylevex.pdf.lib.pdf;

/** A font with one-byte codes (Type1, TrueType, Type3) and a /Widths table. */
final class SimpleColorSpace extends ColorSpace
{
  private int firstChar;
  private float[] widths;

  SimpleColorSpace(PdfObjectRef ref, String name)
  {
    super(ref, name);
    missingWidth = 500.0F;
  }

  final void readWidths(PDFDict dict)
  {
    Object fc = dict.getResolved("/FirstChar");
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
    int i = code - firstChar;
    if (widths != null && i >= 0 && i < widths.length) {
      return widths[i] * 1000.0F / designSize;
    }
    return missingWidth;
  }
}
