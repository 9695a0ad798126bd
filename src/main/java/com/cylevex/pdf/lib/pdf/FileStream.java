package com.cylevex.pdf.lib.pdf;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileStream extends BufferedStream {

    FileStream(RandomAccessFile randomAccessFile, int n, boolean bl, int n2, PDFDict pDFDict) {
        super(pDFDict);
        this.file = randomAccessFile;
        this.start = n;
        this.limited = bl;
        this.length = n2;
        this.bufLen = 0;
        this.bufPos = 0;
        this.filePos = this.start;
    }

    private int readFile(byte[] byArray, int n, int n2) {
        int n3;
        RandomAccessFile randomAccessFile = this.file;
        synchronized (randomAccessFile) {
            try {
                this.file.seek(this.filePos);
                n3 = this.file.read(byArray, 0, n2);
            }
            catch (IOException iOException) {
                throw new PDFIOException(iOException.getMessage());
            }
        }
        return n3;
    }

    private boolean fillBuffer() {
        this.filePos += this.bufLen;
        this.bufPos = 0;
        this.bufLen = 0;
        if (this.limited && this.filePos >= this.start + this.length) {
            return false;
        }
        int n = this.limited && this.filePos + 1024 >= this.start + this.length ? this.start + this.length - this.filePos : 1024;
        int n2 = this.readFile(this.buffer, 0, n);
        if (n2 == -1) {
            return false;
        }
        this.bufLen += n2;
        return this.bufPos < this.bufLen;
    }

    @Override
    public final int readBytes(byte[] byArray, int n, int n2) {
        int n3 = 0;
        boolean bl = false;
        while (n3 < n2 && !bl) {
            if (this.bufPos >= this.bufLen) {
                bl = !this.fillBuffer();
            }
            if (this.bufPos >= this.bufLen) continue;
            int n4 = Math.min(n2 - n3, this.bufLen - this.bufPos);
            System.arraycopy(this.buffer, this.bufPos, byArray, n, n4);
            n3 += n4;
            this.bufPos += n4;
            n += n4;
        }
        return n3 > 0 || n2 == 0 ? n3 : -1;
    }

    @Override
    final int readLine(char[] cArray) {
        if (this.bufPos >= this.bufLen && !this.fillBuffer()) {
            return -1;
        }
        int n = 0;
        int n2 = -1;
        int n3 = -1;
        while (n2 == -1 && (this.bufPos < this.bufLen || this.fillBuffer())) {
            n3 = this.buffer[this.bufPos++] & 0xFF;
            if (n3 == 10) {
                n2 = 0;
                continue;
            }
            if (n3 == 13) {
                // Swallow the LF of a CR LF pair.
                n2 = this.bufPos < this.bufLen || this.fillBuffer() ? this.buffer[this.bufPos] & 0xFF : -1;
                if (n2 == 10) {
                    ++this.bufPos;
                }
                n2 = 0;
                continue;
            }
            if (n < 1024) {
                cArray[n] = (char) n3;
            }
            ++n;
        }
        return n < 1024 ? n : 1024;
    }

    @Override
    final PdfStream subStream(int n, boolean bl, int n2, PDFDict pDFDict) {
        return new FileStream(this.file, n, bl, n2, pDFDict);
    }

    @Override
    public final void reset() {
        this.bufLen = 0;
        this.bufPos = 0;
        this.filePos = this.start;
    }

    @Override
    final void skip(int n) {
        this.start += n;
        if (!this.limited) {
            this.length -= this.start;
        }
        this.bufLen = 0;
        this.bufPos = 0;
        this.filePos = this.start;
    }

    @Override
    final void setPos(int n, int n2) {
        if (n2 < 0) {
            if ((n = this.start + this.length - n) < 0) {
                n = 0;
            }
        }
        if (n >= this.filePos && n < this.filePos + this.bufLen) {
            this.bufPos = n - this.filePos;
        } else {
            this.filePos = n;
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

    public final void seekTo(int n) {
        if (this.start + n >= this.filePos && this.start + n < this.filePos + this.bufLen) {
            this.bufPos = n + this.start - this.filePos;
        } else {
            this.filePos = n + this.start;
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
        byte[] byArray = new byte[this.length];
        this.readFile(byArray, 0, this.length);
        return byArray;
    }

    @Override
    public final void close() {
    }

    @Override
    final int getPos() {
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
    private byte[] buffer = new byte[1024];
}
