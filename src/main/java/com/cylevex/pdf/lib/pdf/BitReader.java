/*
 * Hands out bit fields from a PdfStream. It keeps the current byte and the count of its unread
 * bits between calls, so fields can span byte boundaries.
 */
package com.cylevex.pdf.lib.pdf;

/** Reads values of any bit width, most significant bit first, from a stream. */
final class BitReader
{
  final PdfStream stream;
  private int buffer;
  /**
   * The bits of buffer not yet returned, counted from its low end.
   */
  private int bitsLeft;

  BitReader(PdfStream stream)
  {
    this.stream = stream;
  }

  /** The next n bits (n up to 32), or null when the stream ends first. */
  final Long readBits(int n)
  {
    long v = 0;
    // Bytes 0xB4 0x?? read as 3 bits and then 5 bits give 0b101 = 5 and then 0b10100 = 20.
    for (int i = 0; i < n; i++) {
      if (bitsLeft == 0) {
        int b = stream.readByte();
        if (b < 0) {
          // Bits already taken for this value are lost.
          return null;
        }
        buffer = b;
        bitsLeft = 8;
      }
      bitsLeft--;
      v = (v << 1) | ((buffer >> bitsLeft) & 1);
    }
    return Long.valueOf(v);
  }

  /** Drops the rest of the current byte. */
  final void alignToByte()
  {
    bitsLeft = 0;
  }
}
