/*
 * Pass-through filter stage: every read, peek and reset is forwarded unchanged to the source, with
 * no buffering of its own.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * The JPX (JPEG 2000) filter. The data is handed on still encoded, for an image decoder to read.
 */
final class JpxStream extends FilterStream {

    JpxStream(PdfStream source) {
        super(source);
    }

    @Override
    public final void reset() {
        source.reset();
    }

    @Override
    final int readByte() {
        return source.readByte();
    }

    @Override
    final int peekByte() {
        return source.peekByte();
    }
}
