/*
 * Pairs an annotation dictionary with its reference and draws the annotation's normal appearance
 * stream. draw reads /F, /AP, /AS and /Rect from the dictionary and passes the chosen stream and
 * the four rectangle numbers to PdfDrawContext.drawAppearance. Any missing or mistyped entry makes
 * it draw nothing.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * One annotation of a page: its dictionary and the reference it was read from (-1 -1 when it was
 * stored directly in the array).
 */
public final class AnnotationEntry
{
  public final PDFDict dict;
  public final PdfObjectRef ref;

  AnnotationEntry(PDFDict dict, PdfObjectRef ref)
  {
    this.dict = dict;
    this.ref = ref;
  }

  /**
   * Draws the normal appearance (/AP /N, the /AS state of it when it holds several) into its
   * /Rect. Hidden (flag 2) and no-view (flag 32) annotations are not drawn.
   */
  final void draw(PdfDrawContext c, boolean forPrint)
  {
    Object f = dict.getResolved("/F");
    // A missing or non-numeric /F counts as no flags set.
    int flags = f instanceof Number ? ((Number) f).intValue() : 0;
    // Flag 32 is skipped only on screen, so when forPrint is true such an annotation is still
    // drawn; flag 2 is skipped in both cases.
    if ((flags & 2) != 0 || (!forPrint && (flags & 32) != 0)) {
      return;
    }
    Object ap = dict.getResolved("/AP");
    if (!(ap instanceof PDFDict)) {
      return;
    }
    Object normal = ((PDFDict) ap).getResolved("/N");
    // A plain dictionary here holds one stream per appearance state, so without /AS nothing is
    // drawn.
    if (normal instanceof PDFDict && !(normal instanceof PdfStream)) {
      Object state = dict.getResolved("/AS");
      normal = state != null ? ((PDFDict) normal).getResolved((String) state) : null;
    }
    Object rect = dict.getResolved("/Rect");
    // The rectangle must have exactly four entries; non-numeric entries are read as 0.
    if (normal instanceof PdfStream && rect instanceof PdfArray && ((PdfArray) rect).elements.size() == 4) {
      float[] r = new float[4];
      for (int i = 0; i < 4; i++) {
        Object v = ((PdfArray) rect).getResolved(i);
        r[i] = v instanceof Number ? ((Number) v).floatValue() : 0.0F;
      }
      c.drawAppearance((PdfStream) normal, r);
    }
  }
}
