/*
 * A mutable integer rectangle whose methods change it in place, apart from the static intersects
 * and the converters, which return new objects. Right and bottom are x + width and y + height.
 */
package com.cylevex.pdf.lib.render;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A rectangle in device (pixel) coordinates, given by its top-left corner and its size.
 */
public class DeviceRect
{
  public int x;
  public int y;
  public int width;
  public int height;

  public DeviceRect()
  {
  }

  public DeviceRect(int x, int y, int width, int height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public DeviceRect(DeviceRect r)
  {
    this(r.x, r.y, r.width, r.height);
  }

  public final void set(int x, int y, int width, int height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  /** True when r lies wholly inside this rectangle. */
  public final boolean contains(DeviceRect r)
  {
    // Edges may coincide, so a rectangle contains itself.
    return r.x >= x && r.y >= y && r.x + r.width <= x + width && r.y + r.height <= y + height;
  }

  /** Shrinks this rectangle to its overlap with r (empty when they do not overlap). */
  public final void intersect(DeviceRect r)
  {
    // For example, [0,0 10x10] with [5,5 10x10] leaves [5,5 5x5]; for disjoint rectangles the
    // width or height clamps to 0.
    int x1 = Math.max(x, r.x);
    int y1 = Math.max(y, r.y);
    int x2 = Math.min(x + width, r.x + r.width);
    int y2 = Math.min(y + height, r.y + r.height);
    x = x1;
    y = y1;
    width = Math.max(0, x2 - x1);
    height = Math.max(0, y2 - y1);
  }

  /** Grows this rectangle to cover r as well. */
  public final void union(DeviceRect r)
  {
    // A null r leaves the rectangle unchanged.
    if (r == null)
      return;
    int x1 = Math.min(x, r.x);
    int y1 = Math.min(y, r.y);
    int x2 = Math.max(x + width, r.x + r.width);
    int y2 = Math.max(y + height, r.y + r.height);
    x = x1;
    y = y1;
    width = x2 - x1;
    height = y2 - y1;
  }

  /** The rectangle as left/top/right/bottom floats. */
  public final RectF getBounds()
  {
    return new RectF(x, y, x + width, y + height);
  }

  /** Moves the rectangle by dx, dy. */
  /** Same as getBounds(). */
  public final RectF toRectF()
  {
    return getBounds();
  }

  /** The rectangle as an android.graphics.Rect (left, top, right, bottom). */
  public final Rect toRect()
  {
    return new Rect(x, y, x + width, y + height);
  }

  /**
   * Moves the corner only; width and height stay the same.
   */
  public final void offset(int dx, int dy)
  {
    x += dx;
    y += dy;
  }

  /** Grows this rectangle to cover the given one as well. */
  public final void include(int x, int y, int width, int height)
  {
    union(new DeviceRect(x, y, width, height));
  }

  /** True when the two rectangles overlap; a null rectangle counts as unbounded. */
  public static boolean intersects(DeviceRect a, DeviceRect b)
  {
    if (a == null || b == null)
      return true;
    // The comparisons are strict, so rectangles that only share an edge do not overlap.
    return a.x < b.x + b.width && b.x < a.x + a.width && a.y < b.y + b.height && b.y < a.y + a.height;
  }

  public String toString()
  {
    return "[" + x + "," + y + " " + width + "x" + height + "]";
  }
}
