/*
 * Serves a window of a shared byte array as a PdfStream, reading from start up to end with a
 * cursor kept in position. The constructor clamps the window to the array, and reads and peeks
 * return -1 once the cursor reaches end. subStream and skip make new or narrowed windows over the
 * same array, which is passed on without copying.
 */
package com.cylevex.pdf.lib.pdf;

public final class ByteRangeStream
        extends BufferedStream {
    byte[] data;
    int end;
    int length;
    int position;
    int start;

    public ByteRangeStream(byte[] data, int start, int length, PDFDict dict) {
        super(dict);
        this.data = data;
        this.start = start;
        this.length = length;
        // end is computed from the requested length before clamping, and length keeps the
        // requested value; e.g. a 10-byte array with start 8 and length 5 gives end 10, while
        // getLength still returns 5.
        this.end = (this.start + this.length);
        if (this.start < 0) {
            this.start = 0;
        }
        if (this.start > this.data.length) {
            this.start = this.data.length;
        }
        if (this.end > this.data.length) {
            this.end = this.data.length;
        }
        this.position = this.start;
    }

    @Override
    public final void close() {
    }

    @Override
    final int getLength() {
        return this.length;
    }

    @Override
    final int getPos() {
        return this.position;
    }

    @Override
    final int getStart() {
        return this.start;
    }

    @Override
    final int peekByte() {
        if (this.position >= this.end) {
            return -1;
        }
        return this.data[this.position] & 0xFF;
    }

    @Override
    public final int readBytes(byte[] buffer, int offset, int count) {
        int copied;
        if (this.position < this.end) {
            copied = Math.min(count, this.end - this.position);
            System.arraycopy(this.data, this.position, buffer, offset, copied);
            this.position += copied;
        } else {
            copied = 0;
        }
        if ((copied <= 0) && (count != 0)) {
            return -1;
        }
        return copied;
    }

    @Override
    public final void reset() {
        this.position = this.start;
    }

    @Override
    final int readByte() {
        if (this.position >= this.end) {
            return -1;
        }
        return this.data[(this.position++)] & 0xFF;
    }

    // a negative origin counts the offset back from the end of the range
    @Override
    final void setPos(int pos, int origin) {
        // Positions are absolute indexes into data. With a negative origin, pos 2 in a window
        // starting at 4 with length 10 gives 12; the result is then clamped to
        // start..start+length.
        if (origin >= 0) {
            this.position = pos;
        } else {
            this.position = (this.start + this.length - pos);
        }
        if (this.position < this.start) {
            this.position = this.start;
        } else if (this.position > this.start + this.length) {
            this.position = (this.start + this.length);
        }
    }

    @Override
    final void skip(int n) {
        this.start += n;
        this.length -= n;
        this.position = this.start;
    }

    @Override
    final PdfStream subStream(int offset, boolean limited, int count, PDFDict dict) {
        // offset is an absolute index into data; a limited sub-stream is cut at the end of this
        // window, and an unlimited one always runs to it.
        if (limited) {
            if (offset + count > this.start + this.length) {
                count = this.start + this.length - offset;
            }
        } else {
            count = this.start + this.length - offset;
        }
        return new ByteRangeStream(this.data, offset, count, dict);
    }

    final byte[] toByteArray() {
        // start and length are clamped against the array again here because the constructor does
        // not clamp length.
        int from = Math.max(0, Math.min(this.start, this.data.length));
        int count = Math.max(0, Math.min(this.length, this.data.length - from));
        byte[] bytes = new byte[count];
        System.arraycopy(this.data, from, bytes, 0, count);
        return bytes;
    }
}
