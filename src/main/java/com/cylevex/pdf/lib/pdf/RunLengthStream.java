/*
 * Decodes run-length data one run at a time into buf, from which readByte and peekByte serve
 * bytes; peekByte leaves the position unchanged. A run holds at most 128 bytes, the size of the
 * buffer. reset also rewinds the source, so reading starts again from the first run.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * The RunLength filter: a length byte 0..127 is followed by that many plus one literal bytes,
 * 129..255 by one byte repeated 257 minus length times, and 128 ends the data.
 */
final class RunLengthStream extends FilterStream {

    private final byte[] buf = new byte[128];
    private int bufPos;
    private int bufLen;
    private boolean eod;

    RunLengthStream(PdfStream source) {
        super(source);
    }

    @Override
    public final void reset() {
        source.reset();
        bufPos = 0;
        bufLen = 0;
        eod = false;
    }

    @Override
    final int readByte() {
        if (bufPos >= bufLen && !fill())
            return -1;
        return buf[bufPos++] & 0xFF;
    }

    @Override
    final int peekByte() {
        if (bufPos >= bufLen && !fill())
            return -1;
        return buf[bufPos] & 0xFF;
    }

    private boolean fill() {
        bufPos = 0;
        bufLen = 0;
        if (eod)
            return false;
        int len = source.readByte();
        // A missing length byte ends the data like 128, and eod stops any further reads of the
        // source.
        if (len == -1 || len == 128) {
            eod = true;
            return false;
        }
        if (len < 128) {
            for (int i = 0; i <= len; i++) {
                int c = source.readByte();
                // A literal run cut short by the end of the data keeps the bytes read so far.
                if (c == -1) {
                    eod = true;
                    break;
                }
                buf[bufLen++] = (byte) c;
            }
        } else {
            int c = source.readByte();
            if (c == -1) {
                eod = true;
                return false;
            }
            // Example: length 254 repeats the byte 3 times.
            bufLen = 257 - len;
            for (int i = 0; i < bufLen; i++)
                buf[i] = (byte) c;
        }
        return bufLen > 0;
    }
}
