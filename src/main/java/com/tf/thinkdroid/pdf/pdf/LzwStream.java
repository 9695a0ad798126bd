/*
 * Decompresses an LZW-encoded stream one table entry at a time. readCode pulls variable-width
 * codes MSB-first from the source, decodeNext expands one code into outBuf and adds the next table
 * entry, and read, peek and readRaw hand out outBuf bytes until it is used up. The table is a
 * prefix chain in which each entry stores its length, the code of its prefix and its last byte.
 * When a predictor is active, read and peek go through it, while readRaw always returns the
 * decoded bytes directly.
 */
package com.tf.thinkdroid.pdf.pdf;

final class LzwStream extends FilterStream {
    private boolean eof;
    private int bitBuffer;
    private int bitCount;

    private int entryLength;
    private int readPos;
    private int prevCode;
    private int nextCode;
    private int codeBits;
    private boolean justCleared;
    private byte lastByte;
    private int earlyChange;
    private LzwTable table;
    private Predictor predictor;

     /**
      * Holds the string for the last code. It is not cleared between codes because a code equal to
      * nextCode extends the previous string in place.
      */
     private byte[] outBuf;

    LzwStream(final PdfStream stream, final int predictorType, final int colors,
            final int bits, final int columns, final int earlyChange) {
        super(stream);
        table = new LzwTable();
        outBuf = new byte[4097];

        if (predictorType != 1) {
            this.predictor = new Predictor(this, predictorType, colors, bits,
                    columns);

            // An inactive predictor is dropped so that read takes the direct path.
            if (!predictor.active)
                this.predictor = null;
        } else {
            this.predictor = null;
        }

        this.earlyChange = earlyChange;
        this.eof = false;
        this.bitCount = 0;

        this.resetTable();
    }

    private boolean decodeNext() {
        int curLength;

        while (true) {
            final int code = readCode();

            // -1 (source exhausted) and 257 end the data; 256 clears the table, and the loop then
            // reads the next code.
            if (code == -1 || code == 257) {
                break;
            } else if (code == 256) {
                this.resetTable();
            } else {
                // A full table without a clear code is logged and reset rather than treated as
                // fatal.
                if (nextCode >= 4097) {
                    PdfLog.log(this.getPosition(),
                            "Bad LZW stream - expected clear-table code");
                    this.resetTable();
                }

                // The entry added for this code is the previous string plus one byte, hence one
                // longer than it.
                curLength = entryLength + 1;

                if (code < 256) {
                    outBuf[0] = (byte) code;
                    entryLength = 1;
                } else if (code < nextCode) {
                    // Walks the prefix chain from the end, writing suffix bytes backward; the
                    // chain ends in a literal code, which becomes the first byte.
                    int ch = code;
                    entryLength = table.length[ch];
                    for (int j = entryLength - 1; j > 0; --j) {
                        outBuf[j] = table.suffix[ch];
                        ch = table.prefix[ch];
                    }

                    outBuf[0] = (byte) ch;
                } else if (code == nextCode) {
                    outBuf[entryLength] = lastByte;
                    entryLength++;
                } else {
                    PdfLog.log(this.getPosition(), "Bad LZW stream - unexpected code");
                    eof = true;
                    return false;
                }

                lastByte = outBuf[0];

                // The first code after a reset has no predecessor, so no entry is added.
                if (justCleared) {
                    justCleared = false;
                } else {
                    table.length[nextCode] = curLength;
                    table.prefix[nextCode] = prevCode;
                    table.suffix[nextCode] = lastByte;
                    ++nextCode;

                    // Code width grows at 512, 1024 and 2048 entries. An earlyChange of 1 moves
                    // each switch one code earlier, e.g. from 9 to 10 bits when nextCode reaches
                    // 511.
                    if ((nextCode + earlyChange) == 512) {
                        codeBits = 10;
                    } else if ((nextCode + earlyChange) == 1024) {
                        codeBits = 11;
                    } else if ((nextCode + earlyChange) == 2048) {
                        codeBits = 12;
                    }
                }

                prevCode = code;
                readPos = 0;

                return true;
            }
        }

        this.eof = true;
        return false;
    }

    private void resetTable() {
        nextCode = 258;
        codeBits = 9;
        entryLength = 0;
        readPos = 0;
        justCleared = true;
    }

    private int readCode() {
        // Bytes are appended MSB-first. For example, with codeBits 9 and 16 buffered bits, the top
        // 9 form the code and 7 remain; leftover bits are dropped when the source ends.
        while (bitCount < codeBits) {
            final int ch = source.readByte();

            if (ch == -1)
                return -1;

            bitBuffer = (bitBuffer << 8) | (ch & 255);
            bitCount += 8;
        }

        final int code = bitBuffer >>> (bitCount - codeBits)
                & ((1 << codeBits) - 1);
        bitCount -= codeBits;
        return code;
    }

    @Override
    public final void reset() {
        // Rewinds the source and clears the bit buffer and table, so decoding starts over from the
        // first code.
        source.rewind();
        this.eof = false;
        this.bitCount = 0;
        this.resetTable();
    }

    @Override
    final int read() {
        if (predictor != null)
            return predictor.nextByte();

        if (eof)
            return -1;

        if (this.readPos >= this.entryLength)
            if (!this.decodeNext())
                return -1;

        return (this.outBuf[this.readPos++] & 255);
    }

    @Override
    final int peek() {
        if (predictor != null)
            return predictor.peekByte();
        else if (eof)
            return -1;
        else if (this.readPos >= this.entryLength)
            if (!this.decodeNext())
                return -1;

        return (this.outBuf[this.readPos] & 255);
    }

    @Override
    final int readRaw() {
        if (eof) {
            return -1;
        } else if (readPos >= entryLength) {
            if (!decodeNext())
                return -1;
        }

        return (outBuf[readPos++] & 255);
    }

    /**
     * Parallel arrays indexed by code; their 4097 slots match outBuf's size and the nextCode limit
     * checked in decodeNext.
     */
    static final class LzwTable {
        int[] length;
        int[] prefix;
        byte[] suffix;

        LzwTable() {
            this.length = new int[4097];
            this.prefix = new int[4097];
            this.suffix = new byte[4097];
        }
    }
}
