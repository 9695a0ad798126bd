/*
 * Integer rectangle from x1,y1 to x2,y2 whose toString prints each value divided by 100.
 */
package com.cylevex.pdf.lib.pdf;

public final class PdfRect
{
  int x1, y1, x2, y2;

  PdfRect()
  {
    x1 = 0;
    y1 = 0;
    x2 = 0;
    y2 = 0;
  }

  PdfRect(final int a, final int b, final int c, final int d)
  {
    x1 = a;
    y1 = b;
    x2 = c;
    y2 = d;
  }

  final void clipTo(final PdfRect r)
  {
    // Clamps each edge into r on its own axis, so a rectangle wholly outside r collapses onto r's
    // border, e.g. x1=50 and x2=80 clipped to 0..40 both become 40.
    if (x1 < r.x1) x1 = r.x1;
    else if (x1 > r.x2) x1 = r.x2;
    if (x2 < r.x1) x2 = r.x1;
    else if (x2 > r.x2) x2 = r.x2;
    if (y1 < r.y1) y1 = r.y1;
    else if (y1 > r.y2) y1 = r.y2;
    if (y2 < r.y1) y2 = r.y1;
    else if (y2 > r.y2) y2 = r.y2;
  }

  public final boolean equals(Object obj)
  {
    PdfRect r = (PdfRect) obj;
    if (r == null) return false;
    return (x1 == r.x1 && y1 == r.y1 && x2 == r.x2 && y2 == r.y2);
  }

  public final String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append('[');
    // Values that divide by 100 print as integers, e.g. 1200 prints 12; otherwise all four print
    // as floats, e.g. 1250 prints 12.5.
    if (x1 % 100 == 0 && y1 % 100 == 0 && x2 % 100 == 0 && y2 % 100 == 0) {
      buf.append(x1 / 100); buf.append(' ');
      buf.append(y1 / 100); buf.append(' ');
      buf.append(x2 / 100); buf.append(' ');
      buf.append(y2 / 100); }
    else {
      buf.append(x1 / 100.0F); buf.append(' ');
      buf.append(y1 / 100.0F); buf.append(' ');
      buf.append(x2 / 100.0F); buf.append(' ');
      buf.append(y2 / 100.0F); }
    buf.append(']');
    return buf.toString();
  }

}
