/*
 * Inflates Flate-compressed data from a source stream with java.util.zip.Inflater. open must be
 * called first: it resets the source, loads the first chunk of up to 10240 compressed bytes and
 * creates the inflater. readBytes, readByte and peekByte read straight from the inflater and share
 * a one-byte pushback. readBuffered and seekTo use a 1024-byte window over the decompressed data,
 * placed at streamPos. They are served by inflateChunk, which restarts inflation to go backwards
 * and inflates and discards data to go forwards. reset replaces the inflater with one fed the
 * whole compressed source at once.
 */
package com.cylevex.pdf.lib.pdf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class FlateStream extends FilterStream {

    FlateStream(PdfStream pdfStream, int predictor, int colors, int bitsPerComponent, int columns) {
        super(pdfStream);
        this.predictor = predictor;
        this.colors = colors;
        this.bitsPerComponent = bitsPerComponent;
        this.columns = columns;
    }

    /**
     * Brings the inflater to streamPos and then inflates up to count bytes into dest. It returns
     * the number inflated, -1 if the source is empty on a restart, or 0 if the stream ends before
     * streamPos is reached.
     */
    private int inflateChunk(byte[] dest, int offset, int count) throws IOException {
        // Seeking backwards: restart inflation from the beginning of the source.
        if (this.inflatedCount > this.streamPos) {
            this.bytesConsumed = 0;
            this.source.reset();
            this.chunkLength = Math.min(this.streamLength - this.bytesConsumed, this.bufferSize);
            int read = this.source.readBytes(this.inputBuffer, 0, this.chunkLength);
            if (read <= 0) {
                return -1;
            }
            this.chunkLength = read;
            this.bytesConsumed += this.chunkLength;
            // Reuses the same Inflater for a fresh pass over the data from the start.
            this.inflater.reset();
            this.inflater.setInput(this.inputBuffer, 0, this.chunkLength);
            this.inflatedCount = 0;
        }
        // Skip decompressed data up to the requested position.
        if (this.inflatedCount < this.streamPos) {
            byte[] skipBuffer = new byte[1024];
            while (this.inflatedCount < this.streamPos) {
                int read;
                int toSkip = Math.min(1024, this.streamPos - this.inflatedCount);
                try {
                    read = this.inflater.inflate(skipBuffer, 0, toSkip);
                }
                catch (DataFormatException e) {
                    throw new IOException("Invalid flate stream.");
                }
                // The data ran out before the target. inflatedCount stays below streamPos, so the
                // method returns 0.
                if (read == 0 && this.inflater.finished()) break;
                this.inflatedCount += read;
                // New compressed input is loaded only when the target is not yet reached, the
                // inflater has run dry and the source still has bytes.
                if (this.inflatedCount >= this.streamPos || !this.inflater.needsInput() || this.bytesConsumed >= this.streamLength) continue;
                this.chunkLength = Math.min(this.streamLength - this.bytesConsumed, this.bufferSize);
                int refilled = this.source.readBytes(this.inputBuffer, 0, this.chunkLength);
                if (refilled <= 0) break;
                this.bytesConsumed += refilled;
                this.inflater.setInput(this.inputBuffer, 0, this.chunkLength);
            }
        }
        // Output is produced only when the inflater stands exactly at the requested position.
        if (this.inflatedCount == this.streamPos) {
            int total = 0;
            while (total < count) {
                int inflated;
                try {
                    inflated = this.inflater.inflate(dest, total, count - total);
                }
                catch (DataFormatException e) {
                    throw new IOException("Invalid flate stream.");
                }
                if (inflated == 0 && this.inflater.finished()) {
                    return total;
                }
                total += inflated;
                this.inflatedCount += inflated;
                // While the inflater still holds input, it keeps inflating without reading more
                // from the source.
                if (total >= count || !this.inflater.needsInput()) continue;
                if (this.bytesConsumed >= this.streamLength) {
                    break;
                }
                this.chunkLength = Math.min(this.streamLength - this.bytesConsumed, this.bufferSize);
                int refilled = this.source.readBytes(this.inputBuffer, 0, this.chunkLength);
                if (refilled <= 0) {
                    return total;
                }
                this.bytesConsumed += refilled;
                this.inflater.setInput(this.inputBuffer, 0, this.chunkLength);
            }
            return total;
        }
        return 0;
    }

    /**
     * Example: with a limit of 3000 and streamPos 2048, 2048 + 1024 reaches 3000, so only 952
     * bytes are requested.
     */
    private boolean fillBuffer() {
        this.streamPos += this.bufLen;
        this.bufPos = 0;
        this.bufLen = 0;
        if (this.hasLimit && this.streamPos >= this.limit) {
            return false;
        }
        int toRead = this.hasLimit && this.streamPos + 1024 >= this.limit ? this.limit - this.streamPos : 1024;
        try {
            int read = this.inflateChunk(this.buffer, 0, toRead);
            if (read == -1) {
                return false;
            }
            this.bufLen += read;
        }
        catch (IOException e) {
            // A corrupt stream or a source I/O error ends buffered reading the same way end of
            // data does.
            return false;
        }
        return this.bufPos < this.bufLen;
    }

    @Override
    public final int readBytes(byte[] dest, int offset, int count) throws IOException {
        int total = 0;
        // A byte held back by peekByte is delivered first.
        if (count > 0 && this.pushedBack) {
            this.pushedBack = false;
            dest[offset] = (byte) this.lastByte;
            total = 1;
        }
        // This loop never calls refillInput. When the inflater needs more input, inflate returns 0
        // and the loop ends with a short count, and at the end of data it returns 0 rather than
        // -1.
        while (total < count && !this.inflater.finished()) {
            int inflated;
            try {
                inflated = this.inflater.inflate(dest, offset + total, count - total);
            }
            catch (DataFormatException e) {
                throw new IOException("Invalid flate stream.");
            }
            if (inflated == 0) break;
            total += inflated;
        }
        return total;
    }

    @Override
    public final void reset() {
        // Collects the whole compressed source into memory and closes the source, so the new
        // inflater never needs a refill.
        byte[] data;
        this.pushedBack = false;
        if (this.source instanceof FileStream) {
            FileStream fileStream = (FileStream) this.source;
            fileStream.reset();
            data = fileStream.readAll();
            fileStream.close();
        } else if (this.source instanceof ByteRangeStream) {
            ByteRangeStream memoryStream = (ByteRangeStream) this.source;
            memoryStream.reset();
            data = memoryStream.toByteArray();
            memoryStream.close();
        } else {
            // Any other source is drained byte by byte until readByte returns -1.
            this.source.reset();
            ByteArrayOutputStream collected = new ByteArrayOutputStream(1024);
            int b;
            while ((b = this.source.readByte()) != -1) {
                collected.write((byte) b);
            }
            this.source.close();
            data = collected.toByteArray();
        }
        this.inflater = new Inflater();
        this.inflater.setInput(data);
    }

    /**
     * A positive maxLength caps how far readBuffered can go. Zero or less leaves no cap. Returns
     * false when the source yields no compressed bytes.
     */
    public final boolean open(int maxLength) throws IOException {
        this.inflatedCount = 0;
        if (maxLength > 0) {
            this.hasLimit = true;
            this.limit = maxLength;
        }
        this.bufferSize = 10240;
        this.inputBuffer = new byte[this.bufferSize];
        this.bytesConsumed = 0;
        this.source.reset();
        // streamLength bounds how many compressed bytes the refills will ever request.
        this.streamLength = this.source.getLength();
        this.chunkLength = Math.min(this.streamLength - this.bytesConsumed, this.bufferSize);
        int read = this.source.readBytes(this.inputBuffer, 0, this.chunkLength);
        if (read <= 0) {
            return false;
        }
        this.chunkLength = read;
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
        int inflated = 0;
        // Keeps inflating until one byte comes out, refilling when needed. It returns -1 at the
        // end of the stream, when the source runs dry, or on corrupt data, since
        // DataFormatException is swallowed.
        while (inflated <= 0 && !this.inflater.finished()) {
            try {
                byte[] one = new byte[1];
                inflated = this.inflater.inflate(one);
                if (inflated != 1) {
                    if (this.inflater.needsInput() && !this.refillInput()) break;
                    continue;
                }
                return one[0] & 0xFF;
            }
            catch (DataFormatException e) {
                break;
            }
        }
        return -1;
    }

    /**
     * Feeds the next chunk of at most bufferSize compressed bytes, limited by what remains of
     * streamLength. Returns false when nothing is left or the read fails.
     */
    private boolean refillInput() {
        if (this.bytesConsumed >= this.streamLength) {
            return false;
        }
        this.chunkLength = Math.min(this.streamLength - this.bytesConsumed, this.bufferSize);
        int read;
        try {
            read = this.source.readBytes(this.inputBuffer, 0, this.chunkLength);
        }
        catch (IOException e) {
            return false;
        }
        if (read <= 0) {
            return false;
        }
        this.bytesConsumed += read;
        this.inflater.setInput(this.inputBuffer, 0, read);
        return true;
    }

    /**
     * Copies from the decompressed window, refilling it through fillBuffer. Returns -1 only when
     * bytes were requested and none could be copied.
     */
    public final int readBuffered(byte[] dest, int offset, int count) {
        int copied = 0;
        boolean eof = false;
        while (copied < count && !eof) {
            if (this.bufPos >= this.bufLen) {
                eof = !this.fillBuffer();
            }
            if (this.bufPos >= this.bufLen) continue;
            int chunk = Math.min(count - copied, this.bufLen - this.bufPos);
            System.arraycopy(this.buffer, this.bufPos, dest, offset, chunk);
            copied += chunk;
            this.bufPos += chunk;
            offset += chunk;
        }
        return copied > 0 || count == 0 ? copied : -1;
    }

    /**
     * A target inside the window only moves bufPos. Otherwise streamPos is set and the window
     * emptied, so the next fillBuffer makes inflateChunk restart or skip to it.
     */
    public final void seekTo(int pos) {
        if (pos >= this.streamPos && pos < this.streamPos + this.bufLen) {
            this.bufPos = pos - this.streamPos;
        } else {
            this.streamPos = pos;
            this.bufLen = 0;
            this.bufPos = 0;
        }
    }

    @Override
    final int peekByte() {
        // A peeked byte is stored as pushback, so repeated peeks return it until a read consumes
        // it.
        if (this.pushedBack) {
            return this.lastByte & 0xFF;
        }
        int inflated = 0;
        while (inflated <= 0 && !this.inflater.finished()) {
            try {
                byte[] one = new byte[1];
                inflated = this.inflater.inflate(one);
                if (inflated != 1) {
                    if (this.inflater.needsInput() && !this.refillInput()) break;
                    continue;
                }
                this.lastByte = one[0];
                this.pushedBack = true;
                return one[0] & 0xFF;
            }
            catch (DataFormatException e) {
                break;
            }
        }
        return -1;
    }

    @Override
    public final void close() {
        super.close();
        // Inflater.end frees the inflater's native memory. Afterwards the field is null, so the
        // direct read methods cannot be used again until open or reset creates a new inflater.
        if (this.inflater != null) {
            this.inflater.end();
        }
        this.inflater = null;
    }

    /**
     * The predictor parameters are only stored here.
     */
    int predictor;
    int colors;
    int bitsPerComponent;
    int columns;
    Inflater inflater;
    int bufferSize;
    byte[] inputBuffer;
    int chunkLength;
    /**
     * Number of compressed bytes fed to the inflater since open or the last restart.
     */
    int bytesConsumed;
    int streamLength;
    int lastByte;
    /**
     * lastByte and pushedBack form the one-byte pushback shared by peekByte, readByte and
     * readBytes.
     */
    boolean pushedBack = false;
    private int bufPos;
    private int bufLen;
    /**
     * Decompressed offset where the buffered window starts.
     */
    private int streamPos;
    /**
     * Decompressed bytes produced by the inflater since open or the last restart, which
     * inflateChunk compares with streamPos.
     */
    private int inflatedCount;
    private boolean hasLimit = false;
    private int limit = 0;
    private byte[] buffer = new byte[1024];
}
