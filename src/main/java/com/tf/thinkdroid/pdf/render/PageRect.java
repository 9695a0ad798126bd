/*
 * Adds no state: it only forwards an empty, a position-and-size and a DeviceRect-based constructor
 * to DeviceRect.
 */
package com.tf.thinkdroid.pdf.render;

import com.cylevex.pdf.lib.render.DeviceRect;

/**
 * A rectangle in page pixel coordinates; the viewer's name for the engine's DeviceRect.
 */
public class PageRect extends DeviceRect
{
  public PageRect()
  {
  }

  public PageRect(int x, int y, int width, int height)
  {
    super(x, y, width, height);
  }

  public PageRect(DeviceRect r)
  {
    super(r);
  }
}
