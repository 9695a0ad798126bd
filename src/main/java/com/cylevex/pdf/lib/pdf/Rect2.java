/*
 * Holds a floating point rectangle as two corners; clone returns a new Rect2 with the same four
 * coordinates.
 */
package com.cylevex.pdf.lib.pdf;

/** A rectangle given by two corners in floating point. */
final class Rect2 implements Cloneable
{
  float x1;
  float y1;
  float x2;
  float y2;

  Rect2(float x1, float y1, float x2, float y2)
  {
    this.x1 = x1;
    this.y1 = y1;
    this.x2 = x2;
    this.y2 = y2;
  }

  @Override
  public Object clone()
  {
    return new Rect2(x1, y1, x2, y2);
  }
}
