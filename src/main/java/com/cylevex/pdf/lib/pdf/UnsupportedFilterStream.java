/*
 * Wraps a source stream but yields no data: both reads report end of data as -1, while reset still
 * resets the source.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * Stands for a filter this engine cannot decode: the stream reads as empty.
 */
final class UnsupportedFilterStream extends FilterStream {

    UnsupportedFilterStream(PdfStream source) {
        super(source);
    }

    @Override
    public final void reset() {
        source.reset();
    }

    @Override
    final int readByte() {
        return -1;
    }

    @Override
    final int peekByte() {
        return -1;
    }
}
