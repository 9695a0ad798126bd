/*
 * A mutable pair of pixel coordinates; the copy constructor gives an independent point for callers
 * that change points in place.
 */
package com.cylevex.pdf.lib.render;

/**
 * A point in device (pixel) coordinates.
 */
public class DevicePoint
{
  public int x;
  public int y;

  public DevicePoint()
  {
  }

  public DevicePoint(int x, int y)
  {
    this.x = x;
    this.y = y;
  }

  public DevicePoint(DevicePoint p)
  {
    this.x = p.x;
    this.y = p.y;
  }

  public String toString()
  {
    return "(" + x + "," + y + ")";
  }
}
