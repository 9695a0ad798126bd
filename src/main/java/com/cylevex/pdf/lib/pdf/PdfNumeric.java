/*
 * Holds a parsed number as an int (kind 1) or a float (kind 2); the getters convert between them.
 */
package com.cylevex.pdf.lib.pdf;

public final class PdfNumeric
{
  public int intValue;		/* valid if kind is 1 */
  public float floatValue;	/* valid if kind is 2 */
  /**
   * Any kind other than 1 makes the getters read floatValue; getInt truncates it toward zero, e.g.
   * 2.7 gives 2.
   */
  public int kind;
  public Object objectValue;

  public PdfNumeric()
  {
    intValue = 0;
    floatValue = 0f;
  }

  final boolean isNumeric()
  {
    return ((kind == 1) || (kind == 2));
  }

  final int getInt()
  {
    return ((kind == 1) ? intValue: (int) floatValue);
  }

  final float getFloat()
  {
    return (float) ((kind == 1) ? intValue: floatValue);
  }

  final double getDouble()
  {
    return ((kind == 1) ? intValue: floatValue);
  }

}
