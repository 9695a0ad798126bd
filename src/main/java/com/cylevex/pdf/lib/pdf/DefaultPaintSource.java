/*
 * Gray colour space: its single component is copied into all three channels, so a gray of 0.5
 * paints equal red, green and blue.
 */
package com.cylevex.pdf.lib.pdf;

/** The DeviceGray colour space, the initial fill and stroke space of a graphics state. */
final class DefaultPaintSource extends ContentStream
{
  @Override
  int getComponentCount()
  {
    return 1;
  }

  @Override
  PaintResult computePaint(FixedPointColor color)
  {
    int g = color.values[0];
    return new PaintResult(g, g, g);
  }
}
