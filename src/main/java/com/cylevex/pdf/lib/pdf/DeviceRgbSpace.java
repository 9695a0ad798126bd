/*
 * RGB colour space: the first three components pass unchanged into the red, green and blue of the
 * paint.
 */
package com.cylevex.pdf.lib.pdf;

/** The DeviceRGB colour space. */
final class DeviceRgbSpace extends ContentStream
{
  @Override
  int getComponentCount()
  {
    return 3;
  }

  @Override
  PaintResult computePaint(FixedPointColor color)
  {
    return new PaintResult(color.values[0], color.values[1], color.values[2]);
  }
}
