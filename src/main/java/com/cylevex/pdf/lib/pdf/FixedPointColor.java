/*
 * Holds fixed-point colour components and converts doubles to fixed point and fixed point to
 * 0..255 bytes.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * Colour components in 16.16 fixed point (1.0 is 65536), up to the 32 components a colour space
 * may have.
 */
public final class FixedPointColor implements Cloneable
{
  public int[] values = new int[32];

  /** A component value 0.0 .. 1.0 in fixed point. */
  public static int toComponent(double v)
  {
    // Truncates toward zero: 0.5 gives 32768.
    return (int) (v * 65536.0);
  }

  /** A fixed-point component as 0 .. 255, rounded and clamped. */
  public static int toByte(int c)
  {
    // Adding 32768 rounds half up: 32768 (0.5) gives 128 and 65536 gives 255. Values below 0 or
    // above 1.0 are clamped to the byte range.
    int b = (c * 255 + 32768) >> 16;
    return b < 0 ? 0 : (b > 255 ? 255 : b);
  }

  /** Takes the components of c. */
  public final void set(FixedPointColor c)
  {
    System.arraycopy(c.values, 0, values, 0, values.length);
  }

  @Override
  public Object clone()
  {
    FixedPointColor c = new FixedPointColor();
    System.arraycopy(values, 0, c.values, 0, values.length);
    return c;
  }
}
