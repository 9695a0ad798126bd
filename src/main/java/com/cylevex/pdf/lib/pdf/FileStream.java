/*
 * Reads bytes from a region of a RandomAccessFile through a 1024-byte window. filePos is the
 * absolute file offset where the window starts, bufPos is the read index inside it, and bufLen is
 * the number of valid bytes. When limited is true, reads stop at start + length. Several streams,
 * including those made by subStream, can share one file. Each read seeks under a lock on the file,
 * so every stream keeps its own position.
 */
package com.cylevex.pdf.lib.pdf;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileStream extends BufferedStream {

    FileStream(RandomAccessFile file, int start, boolean limited, int length, PDFDict dict) {
        super(dict);
        this.file = file;
        this.start = start;
        this.limited = limited;
        this.length = length;
        this.bufLen = 0;
        this.bufPos = 0;
        this.filePos = this.start;
    }

    private int readFile(byte[] bytes, int offset, int count) {
        int read;
        // seek and read share the file pointer with every other stream over this file, so the pair
        // must run under one lock.
        synchronized (this.file) {
            try {
                this.file.seek(this.filePos);
                read = this.file.read(bytes, 0, count);
            }
            catch (IOException e) {
                // Turns the checked IOException into PDFIOException for callers.
                throw new PDFIOException(e.getMessage());
            }
        }
        return read;
    }

    private boolean fillBuffer() {
        // Moves filePos past the window just used, so the next read continues right after it.
        this.filePos += this.bufLen;
        this.bufPos = 0;
        this.bufLen = 0;
        if (this.limited && this.filePos >= this.start + this.length) {
            return false;
        }
        // Example: with start 100, length 50 and filePos 120, 120 + 1024 reaches 150, so only 30
        // bytes are requested.
        int toRead = this.limited && this.filePos + 1024 >= this.start + this.length ? this.start + this.length - this.filePos : 1024;
        int read = this.readFile(this.buffer, 0, toRead);
        if (read == -1) {
            return false;
        }
        this.bufLen += read;
        // A read that returns 0 bytes also reports end of data.
        return this.bufPos < this.bufLen;
    }

    @Override
    public final int readBytes(byte[] dest, int offset, int count) {
        int copied = 0;
        boolean eof = false;
        while (copied < count && !eof) {
            if (this.bufPos >= this.bufLen) {
                // Once fillBuffer fails, eof ends the loop after anything already buffered has
                // been copied.
                eof = !this.fillBuffer();
            }
            if (this.bufPos >= this.bufLen) continue;
            int chunk = Math.min(count - copied, this.bufLen - this.bufPos);
            System.arraycopy(this.buffer, this.bufPos, dest, offset, chunk);
            copied += chunk;
            this.bufPos += chunk;
            offset += chunk;
        }
        // Returns -1 only when bytes were requested and none could be copied.
        return copied > 0 || count == 0 ? copied : -1;
    }

    @Override
    final int readLine(char[] line) {
        if (this.bufPos >= this.bufLen && !this.fillBuffer()) {
            return -1;
        }
        int count = 0;
        int end = -1;
        int c = -1;
        while (end == -1 && (this.bufPos < this.bufLen || this.fillBuffer())) {
            c = this.buffer[this.bufPos++] & 0xFF;
            if (c == 10) {
                end = 0;
                continue;
            }
            if (c == 13) {
                // Swallow the LF of a CR LF pair.
                end = this.bufPos < this.bufLen || this.fillBuffer() ? this.buffer[this.bufPos] & 0xFF : -1;
                if (end == 10) {
                    ++this.bufPos;
                }
                end = 0;
                continue;
            }
            if (count < 1024) {
                line[count] = (char) c;
            }
            ++count;
        }
        return count < 1024 ? count : 1024;
    }

    @Override
    final PdfStream subStream(int offset, boolean limited, int count, PDFDict dict) {
        return new FileStream(this.file, offset, limited, count, dict);
    }

    @Override
    public final void reset() {
        this.bufLen = 0;
        this.bufPos = 0;
        this.filePos = this.start;
    }

    @Override
    final void skip(int n) {
        // Moves the start of the region forward and drops the window, so the next read begins at
        // the new start.
        this.start += n;
        if (!this.limited) {
            this.length -= this.start;
        }
        this.bufLen = 0;
        this.bufPos = 0;
        this.filePos = this.start;
    }

    @Override
    final void setPos(int pos, int origin) {
        // A negative origin counts pos back from the end of the region, clamped at 0. Example:
        // with start 0 and length 100, pos 10 becomes 90.
        if (origin < 0) {
            if ((pos = this.start + this.length - pos) < 0) {
                pos = 0;
            }
        }
        // If the target already lies in the window, only bufPos moves. Otherwise the window is
        // emptied so the next read refills from pos.
        if (pos >= this.filePos && pos < this.filePos + this.bufLen) {
            this.bufPos = pos - this.filePos;
        } else {
            this.filePos = pos;
            this.bufLen = 0;
            this.bufPos = 0;
        }
    }

    @Override
    final int readByte() {
        if (this.bufPos >= this.bufLen && !this.fillBuffer()) {
            return -1;
        }
        return this.buffer[this.bufPos++] & 0xFF;
    }

    /**
     * Unlike setPos, offset is relative to start rather than an absolute file offset.
     */
    public final void seekTo(int offset) {
        if (this.start + offset >= this.filePos && this.start + offset < this.filePos + this.bufLen) {
            this.bufPos = offset + this.start - this.filePos;
        } else {
            this.filePos = offset + this.start;
            this.bufLen = 0;
            this.bufPos = 0;
        }
    }

    @Override
    final int getStart() {
        return this.start;
    }

    @Override
    final int peekByte() {
        if (this.bufPos >= this.bufLen && !this.fillBuffer()) {
            return -1;
        }
        return this.buffer[this.bufPos] & 0xFF;
    }

    final byte[] readAll() {
        // Reads length bytes from the current filePos with one read call, so callers reset first
        // to read from start, as FlateStream.reset does.
        byte[] bytes = new byte[this.length];
        this.readFile(bytes, 0, this.length);
        return bytes;
    }

    @Override
    public final void close() {
    }

    @Override
    final int getPos() {
        // Absolute file offset of the next byte to be read.
        return this.filePos + this.bufPos;
    }

    @Override
    final int getLength() {
        return this.length;
    }

    private RandomAccessFile file;
    private int start;
    private boolean limited;
    private int length;
    private int bufPos;
    private int bufLen;
    private int filePos;
    /**
     * The window that fillBuffer refills and that bufPos, bufLen and filePos describe.
     */
    private byte[] buffer = new byte[1024];
}
