/*
 * A mutable holder for three colour components. The constructor sets them and package code reads
 * them directly.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * An RGB colour worked out by a colour space, each component in 16.16 fixed point (see
 * FixedPointColor).
 */
final class PaintResult
{
  int red;
  int green;
  int blue;

  PaintResult(int red, int green, int blue)
  {
    this.red = red;
    this.green = green;
    this.blue = blue;
  }
}
