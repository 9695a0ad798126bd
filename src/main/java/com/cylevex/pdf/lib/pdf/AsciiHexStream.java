/*
 * Decodes hex text from the source one byte at a time with a one-byte lookahead. peekByte decodes
 * and caches the next byte, readByte returns it and clears the cache, and reset rewinds the source
 * and clears both the cache and the end flag. Once the end flag is set, no further source bytes
 * are read.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * The ASCIIHex filter: pairs of hex digits give one byte each, white space is skipped and '>'
 * ends the data (a lone last digit is followed by an implied 0).
 */
final class AsciiHexStream extends FilterStream {

    /**
     * -2 means nothing has been decoded yet; -1 is a cached end of data.
     */
    private int next = -2;
    private boolean eod;

    AsciiHexStream(PdfStream source) {
        super(source);
    }

    @Override
    public final void reset() {
        source.reset();
        next = -2;
        eod = false;
    }

    @Override
    final int readByte() {
        int b = peekByte();
        // Clearing the cache makes the next peek decode a fresh pair of digits.
        next = -2;
        return b;
    }

    @Override
    final int peekByte() {
        if (next != -2)
            return next;
        int hi = nextDigit();
        if (hi < 0) {
            next = -1;
            return next;
        }
        int lo = nextDigit();
        // "4>" gives 0x40 and "A1" gives 0xA1; a missing low digit reads as 0.
        next = (hi << 4) | (lo < 0 ? 0 : lo);
        return next;
    }

    private int nextDigit() {
        while (!eod) {
            int c = source.readByte();
            // Data after '>' is never read, even by later calls.
            if (c == -1 || c == '>') {
                eod = true;
                break;
            }
            if (c >= '0' && c <= '9')
                return c - '0';
            if (c >= 'A' && c <= 'F')
                return c - 'A' + 10;
            if (c >= 'a' && c <= 'f')
                return c - 'a' + 10;
            // white space and stray characters are skipped
        }
        return -1;
    }
}
