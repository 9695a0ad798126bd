package com.cylevex.pdf.lib.pdf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class FlateStream extends FilterStream {

    FlateStream(PdfStream pdfStream, int n, int n2, int n3, int n4) {
        super(pdfStream);
        this.predictor = n;
        this.colors = n2;
        this.bitsPerComponent = n3;
        this.columns = n4;
    }

    private int inflateChunk(byte[] byArray, int n, int n2) throws IOException {
        // Seeking backwards: restart inflation from the beginning of the source.
        if (this.inflatedCount > this.streamPos) {
            this.bytesConsumed = 0;
            this.source.reset();
            this.chunkLength = Math.min(this.streamLength - this.bytesConsumed, this.bufferSize);
            int n3 = this.source.readBytes(this.inputBuffer, 0, this.chunkLength);
            if (n3 <= 0) {
                return -1;
            }
            this.chunkLength = n3;
            this.bytesConsumed += this.chunkLength;
            this.inflater.reset();
            this.inflater.setInput(this.inputBuffer, 0, this.chunkLength);
            this.inflatedCount = 0;
        }
        // Skip decompressed data up to the requested position.
        if (this.inflatedCount < this.streamPos) {
            byte[] byArray2 = new byte[1024];
            while (this.inflatedCount < this.streamPos) {
                int n3;
                int n4 = Math.min(1024, this.streamPos - this.inflatedCount);
                try {
                    n3 = this.inflater.inflate(byArray2, 0, n4);
                }
                catch (DataFormatException dataFormatException) {
                    throw new IOException("Invalid flate stream.");
                }
                if (n3 == 0 && this.inflater.finished()) break;
                this.inflatedCount += n3;
                if (this.inflatedCount >= this.streamPos || !this.inflater.needsInput() || this.bytesConsumed >= this.streamLength) continue;
                this.chunkLength = Math.min(this.streamLength - this.bytesConsumed, this.bufferSize);
                int n5 = this.source.readBytes(this.inputBuffer, 0, this.chunkLength);
                if (n5 <= 0) break;
                this.bytesConsumed += n5;
                this.inflater.setInput(this.inputBuffer, 0, this.chunkLength);
            }
        }
        if (this.inflatedCount == this.streamPos) {
            int n6 = 0;
            while (n6 < n2) {
                int n7;
                try {
                    n7 = this.inflater.inflate(byArray, n6, n2 - n6);
                }
                catch (DataFormatException dataFormatException) {
                    throw new IOException("Invalid flate stream.");
                }
                if (n7 == 0 && this.inflater.finished()) {
                    return n6;
                }
                n6 += n7;
                this.inflatedCount += n7;
                if (n6 >= n2 || !this.inflater.needsInput()) continue;
                if (this.bytesConsumed >= this.streamLength) {
                    break;
                }
                this.chunkLength = Math.min(this.streamLength - this.bytesConsumed, this.bufferSize);
                int n8 = this.source.readBytes(this.inputBuffer, 0, this.chunkLength);
                if (n8 <= 0) {
                    return n6;
                }
                this.bytesConsumed += n8;
                this.inflater.setInput(this.inputBuffer, 0, this.chunkLength);
            }
            return n6;
        }
        return 0;
    }

    private boolean fillBuffer() {
        this.streamPos += this.bufLen;
        this.bufPos = 0;
        this.bufLen = 0;
        if (this.hasLimit && this.streamPos >= this.limit) {
            return false;
        }
        int n = this.hasLimit && this.streamPos + 1024 >= this.limit ? this.limit - this.streamPos : 1024;
        try {
            int n2 = this.inflateChunk(this.buffer, 0, n);
            if (n2 == -1) {
                return false;
            }
            this.bufLen += n2;
        }
        catch (IOException iOException) {
            return false;
        }
        return this.bufPos < this.bufLen;
    }

    @Override
    public final int readBytes(byte[] byArray, int n, int n2) throws IOException {
        int n3 = 0;
        if (n2 > 0 && this.pushedBack) {
            this.pushedBack = false;
            byArray[n] = (byte) this.lastByte;
            n3 = 1;
        }
        while (n3 < n2 && !this.inflater.finished()) {
            int n4;
            try {
                n4 = this.inflater.inflate(byArray, n + n3, n2 - n3);
            }
            catch (DataFormatException dataFormatException) {
                throw new IOException("Invalid flate stream.");
            }
            if (n4 == 0) break;
            n3 += n4;
        }
        return n3;
    }

    @Override
    public final void reset() {
        byte[] byArray;
        this.pushedBack = false;
        if (this.source instanceof FileStream) {
            FileStream fileStream = (FileStream) this.source;
            fileStream.reset();
            byArray = fileStream.readAll();
            fileStream.close();
        } else if (this.source instanceof ByteRangeStream) {
            ByteRangeStream memoryStream = (ByteRangeStream) this.source;
            memoryStream.reset();
            byArray = memoryStream.toByteArray();
            memoryStream.close();
        } else {
            this.source.reset();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
            int n;
            while ((n = this.source.readByte()) != -1) {
                byteArrayOutputStream.write((byte) n);
            }
            this.source.close();
            byArray = byteArrayOutputStream.toByteArray();
        }
        this.inflater = new Inflater();
        this.inflater.setInput(byArray);
    }

    public final boolean open(int n) throws IOException {
        this.inflatedCount = 0;
        if (n > 0) {
            this.hasLimit = true;
            this.limit = n;
        }
        this.bufferSize = 10240;
        this.inputBuffer = new byte[this.bufferSize];
        this.bytesConsumed = 0;
        this.source.reset();
        this.streamLength = this.source.getLength();
        this.chunkLength = Math.min(this.streamLength - this.bytesConsumed, this.bufferSize);
        int n2 = this.source.readBytes(this.inputBuffer, 0, this.chunkLength);
        if (n2 <= 0) {
            return false;
        }
        this.chunkLength = n2;
        this.bytesConsumed += this.chunkLength;
        this.inflater = new Inflater();
        this.inflater.setInput(this.inputBuffer, 0, this.chunkLength);
        return true;
    }

    @Override
    final int readByte() {
        if (this.pushedBack) {
            this.pushedBack = false;
            return this.lastByte & 0xFF;
        }
        int n = 0;
        while (n <= 0 && !this.inflater.finished()) {
            try {
                byte[] byArray = new byte[1];
                n = this.inflater.inflate(byArray);
                if (n != 1) {
                    if (this.inflater.needsInput() && !this.refillInput()) break;
                    continue;
                }
                return byArray[0] & 0xFF;
            }
            catch (DataFormatException dataFormatException) {
                break;
            }
        }
        return -1;
    }

    private boolean refillInput() {
        if (this.bytesConsumed >= this.streamLength) {
            return false;
        }
        this.chunkLength = Math.min(this.streamLength - this.bytesConsumed, this.bufferSize);
        int n;
        try {
            n = this.source.readBytes(this.inputBuffer, 0, this.chunkLength);
        }
        catch (IOException iOException) {
            return false;
        }
        if (n <= 0) {
            return false;
        }
        this.bytesConsumed += n;
        this.inflater.setInput(this.inputBuffer, 0, n);
        return true;
    }

    public final int readBuffered(byte[] byArray, int n, int n2) {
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

    public final void seekTo(int n) {
        if (n >= this.streamPos && n < this.streamPos + this.bufLen) {
            this.bufPos = n - this.streamPos;
        } else {
            this.streamPos = n;
            this.bufLen = 0;
            this.bufPos = 0;
        }
    }

    @Override
    final int peekByte() {
        if (this.pushedBack) {
            return this.lastByte & 0xFF;
        }
        int n = 0;
        while (n <= 0 && !this.inflater.finished()) {
            try {
                byte[] byArray = new byte[1];
                n = this.inflater.inflate(byArray);
                if (n != 1) {
                    if (this.inflater.needsInput() && !this.refillInput()) break;
                    continue;
                }
                this.lastByte = byArray[0];
                this.pushedBack = true;
                return byArray[0] & 0xFF;
            }
            catch (DataFormatException dataFormatException) {
                break;
            }
        }
        return -1;
    }

    @Override
    public final void close() {
        super.close();
        if (this.inflater != null) {
            this.inflater.end();
        }
        this.inflater = null;
    }

    int predictor;
    int colors;
    int bitsPerComponent;
    int columns;
    Inflater inflater;
    int bufferSize;
    byte[] inputBuffer;
    int chunkLength;
    int bytesConsumed;
    int streamLength;
    int lastByte;
    boolean pushedBack = false;
    private int bufPos;
    private int bufLen;
    private int streamPos;
    private int inflatedCount;
    private boolean hasLimit = false;
    private int limit = 0;
    private byte[] buffer = new byte[1024];
}
