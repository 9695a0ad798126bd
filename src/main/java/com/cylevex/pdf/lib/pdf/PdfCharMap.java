/*
 * Builds a 256-entry table, once at class load, that maps each byte of a text string to a char.
 * Every entry starts as its own byte value, then fixed runs are overwritten.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * PDFDocEncoding (PDF 1.7, annex D): the Unicode value of each byte of a text string that has no
 * UTF-16 byte order mark. Bytes the encoding leaves undefined keep their own value.
 */
public final class PdfCharMap
{
  private PdfCharMap()
  {
  }

  public static final char[] table = new char[256];

  static
  {
    // The identity fill is why bytes outside the overwritten runs map to themselves.
    for (int i = 0; i < 256; i++)
      table[i] = (char) i;
    char[] low = { '\u02d8', '\u02c7', '\u02c6', '\u02d9', '\u02dd', '\u02db', '\u02da', '\u02dc' };
    // Overwrites the eight entries 0x18 through 0x1F.
    System.arraycopy(low, 0, table, 0x18, low.length);
    char[] high = {
      '\u2022', '\u2020', '\u2021', '\u2026', '\u2014', '\u2013', '\u0192', '\u2044',
      '\u2039', '\u203a', '\u2212', '\u2030', '\u201e', '\u201c', '\u201d', '\u2018',
      '\u2019', '\u201a', '\u2122', '\ufb01', '\ufb02', '\u0141', '\u0152', '\u0160',
      '\u0178', '\u017d', '\u0131', '\u0142', '\u0153', '\u0161', '\u017e' };
    // Overwrites the 31 entries 0x80 through 0x9E.
    System.arraycopy(high, 0, table, 0x80, high.length);
    table[0xa0] = '\u20ac';
  }
}
