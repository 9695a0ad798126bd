/*
 * Wraps a string built from a String, a StringBuffer or the first len chars of an array, and
 * prints it in parentheses.
 */
package com.cylevex.pdf.lib.pdf;

public final class PdfString
{

  public String value;

  public PdfString(final String s)
  {
    value = s;
  }

  PdfString(final StringBuffer buf)
  {
    value = buf.toString();
  }

  PdfString(final char[] buf, final int len)
  {
    value = new String(buf, 0, len);
  }

  public final String toString()
  {
    return "(" + value + ")";
  }

}
