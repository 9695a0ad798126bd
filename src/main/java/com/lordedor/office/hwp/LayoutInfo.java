/*
 * Plain mutable holder for start and end offsets, size, position, flags and total length.
 */
package com.lordedor.office.hwp;

public final class LayoutInfo {
  public long startOffset;
  public long endOffset;
  public int width;
  public int height;
  public int left;
  public int top;
  public short  flags;
  public long   totalLength;

}
