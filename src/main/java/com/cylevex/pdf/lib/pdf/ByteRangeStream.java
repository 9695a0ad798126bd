package com.cylevex.pdf.lib.pdf;

public final class ByteRangeStream
        extends BufferedStream {
    byte[] data;
    int end;
    int length;
    int position;
    int start;

    public ByteRangeStream(byte[] paramArrayOfByte, int paramInt1, int paramInt2, PDFDict paramPDFDict) {
        super(paramPDFDict);
        this.data = paramArrayOfByte;
        this.start = paramInt1;
        this.length = paramInt2;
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
    public final int readBytes(byte[] paramArrayOfByte, int paramInt1, int paramInt2) {
        int i;
        if (this.position < this.end) {
            i = Math.min(paramInt2, this.end - this.position);
            System.arraycopy(this.data, this.position, paramArrayOfByte, paramInt1, i);
            this.position += i;
        } else {
            i = 0;
        }
        if ((i <= 0) && (paramInt2 != 0)) {
            return -1;
        }
        return i;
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
    final void setPos(int paramInt1, int paramInt2) {
        if (paramInt2 >= 0) {
            this.position = paramInt1;
        } else {
            this.position = (this.start + this.length - paramInt1);
        }
        if (this.position < this.start) {
            this.position = this.start;
        } else if (this.position > this.start + this.length) {
            this.position = (this.start + this.length);
        }
    }

    @Override
    final void skip(int paramInt) {
        this.start += paramInt;
        this.length -= paramInt;
        this.position = this.start;
    }

    @Override
    final PdfStream subStream(int paramInt1, boolean paramBoolean, int paramInt2, PDFDict paramPDFDict) {
        if (paramBoolean) {
            if (paramInt1 + paramInt2 > this.start + this.length) {
                paramInt2 = this.start + this.length - paramInt1;
            }
        } else {
            paramInt2 = this.start + this.length - paramInt1;
        }
        return new ByteRangeStream(this.data, paramInt1, paramInt2, paramPDFDict);
    }

    final byte[] toByteArray() {
        int from = Math.max(0, Math.min(this.start, this.data.length));
        int count = Math.max(0, Math.min(this.length, this.data.length - from));
        byte[] arrayOfByte = new byte[count];
        System.arraycopy(this.data, from, arrayOfByte, 0, count);
        return arrayOfByte;
    }
}
