/*
 * Converts one pixel's raw samples into an opaque ARGB int. Each sample is scaled to 0..1 and
 * mapped through its /Decode pair if there is one. The result goes into a caller-supplied
 * FixedPointColor, which is then passed to the colour space, or read as gray when there is none.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * Maps the samples of an image to colours: bits per component, the /Decode ranges (null for the
 * default 0..1 of each component) and the colour space.
 */
final class ImageFilter
{
  int bitsPerComponent;
  int componentCount;
  float[] decode;
  ContentStream colorSpace;

  /** Bits per component other than 1, 2, 4, 8 or 16 are refused. */
  ImageFilter(int bitsPerComponent, float[] decode, ContentStream colorSpace) throws SyntaxException
  {
    if (bitsPerComponent != 1 && bitsPerComponent != 2 && bitsPerComponent != 4 && bitsPerComponent != 8
        && bitsPerComponent != 16)
      throw new SyntaxException("Bad image bits per component " + bitsPerComponent);
    this.bitsPerComponent = bitsPerComponent;
    this.decode = decode;
    this.colorSpace = colorSpace;
    this.componentCount = colorSpace != null ? colorSpace.getComponentCount() : 1;
  }

  /** The ARGB colour of the samples at samples[pos..pos+componentCount). */
  final int toArgb(int[] samples, int pos, FixedPointColor work)
  {
    int max = (1 << bitsPerComponent) - 1;
    for (int i = 0; i < componentCount; i++) {
      // With 8 bits, sample 51 gives 0.2. A decode pair of 1, 0 turns it into 0.8, which is 52428
      // in fixed point and 204 as a byte.
      float v = (float) samples[pos + i] / max;
      if (decode != null && decode.length >= 2 * i + 2) {
        v = decode[2 * i] + v * (decode[2 * i + 1] - decode[2 * i]);
      }
      work.values[i] = FixedPointColor.toComponent(v);
    }
    PaintResult p = colorSpace != null ? colorSpace.computePaint(work)
        : new PaintResult(work.values[0], work.values[0], work.values[0]);
    return 0xff000000 | FixedPointColor.toByte(p.red) << 16 | FixedPointColor.toByte(p.green) << 8
        | FixedPointColor.toByte(p.blue);
  }
}
