package com.tf.thinkdroid.pdf.render;

import com.cylevex.pdf.lib.render.DevicePoint;

/**
 * A point in view pixel coordinates; the viewer's name for the engine's DevicePoint.
 */
public class ScreenPoint extends DevicePoint
{
  public ScreenPoint()
  {
  }

  public ScreenPoint(int x, int y)
  {
    super(x, y);
  }

  public ScreenPoint(DevicePoint p)
  {
    super(p);
  }
}
