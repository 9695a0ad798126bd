/*
 * Provides random-access, big-endian reads over font-file bytes, either held whole in memory or
 * seen through a sliding window over an embedded PDF stream. Loading happens through
 * loadFromStream or the byte-array constructor, which set buffer, bufferStart, bufferEnd,
 * windowSize and fontLength. The read helpers take absolute font offsets, test them against the
 * buffered range, and call refillBuffer to move the window when the bytes are not present. The
 * static readStream and readFile copy a whole stream or file into a new array without touching any
 * instance.
 */
package com.tf.thinkdroid.pdf.fofi;

import com.cylevex.pdf.lib.fofi.FoFiBoundsException;

import android.graphics.Path;

import com.cylevex.pdf.lib.pdf.FileStream;
import com.cylevex.pdf.lib.pdf.FlateStream;
import com.tf.thinkdroid.pdf.pdf.PdfLog;
import com.cylevex.pdf.lib.pdf.PdfStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Abstract base whose public glyph and table fields and overridable setOffset and isEmbedded are
 * left for subclasses; all offsets given to the read helpers are absolute positions in the font,
 * and buffer index 0 corresponds to bufferStart.
 */
public abstract class FontFileBase {
    public boolean[] glyphFlags;

    public int numGlyphs;

    public int[] glyphCodes;

    public Path[] glyphPaths;

    public String[] glyphNames;

    public float scale;

    /**
     * Number of subfonts.
     */
    public int numSubfonts;

    /**
     * Number of tables.
     */
    public int numTables;

    /**
     * File offset of the first buffered byte.
     */
    int bufferStart;

    /**
     * File offset just past the last buffered byte.
     */
    protected int bufferEnd;

    /**
     * The size of the window.
     */
    protected int windowSize;

    /**
     * The actual font-file size.
     */
    protected int fontLength;

    /**
     * The actual buffer used for reading.
     */
    public byte[] buffer;

    /**
     * Stream where font is embedded(embedded fonts only).
     */
    protected PdfStream stream;

    /**
     * Constructor
     * 
     * @param f
     */
    public FontFileBase(PdfStream f) {
        // Only the stream is kept here; buffer stays null until loadFromStream runs, and
        // refillBuffer later picks its seek strategy from this stream's type.
        this.stream = f;
    }

    /**
     * Initialize the buffer from an array.
     * 
     * @param thebuffer -
     *            a buffer
     * @param bufferLength -
     *            buffer length
     */
    FontFileBase(byte[] thebuffer, int bufferLength) {
        this.buffer = thebuffer;
        this.bufferStart = 0;
        // The window spans the whole array, so reads inside [0, bufferLength) never refill;
        // fontLength keeps its default of 0, so a read outside that range makes refillBuffer
        // throw.
        this.bufferEnd = this.bufferStart + bufferLength;
        windowSize = bufferLength;
    }

    public static byte[] readStream(PdfStream s) {
        if (s == null) {
            PdfLog.log(-1, "Embedded font file is not a stream");
            return null;
        }

        // Starting capacity of 30000 bytes; readSize is how many bytes the next call requests,
        // which always equals the free tail of buf.
        int bufferLength = 30000;
        int readSize = bufferLength;

        byte[] buffer = null;
        int length = 0;
        byte[] buf;

        s.reset();
        buf = new byte[bufferLength];

        try {
            int bytesRead = 0;

            do {
                // Growth trace: the first call asks for 30000 bytes into a 30000-byte array; if it
                // is filled, readSize becomes 30000, capacity 60000, and the next call fills
                // exactly the new half. Then readSize is 60000 and capacity 120000, and so on. Any
                // short read, including 0 or -1, ends the loop.
                bytesRead = s.readBytes(buf, length, readSize);
                if (bytesRead > 0) {
                    length += bytesRead;
                }
                if (bytesRead >= readSize) {
                    readSize = bufferLength;
                    bufferLength *= 2;
                    byte[] buf2 = new byte[bufferLength];
                    System.arraycopy(buf, 0, buf2, 0, length);
                    buf = buf2;
                    // on a later read error the grown, partly filled buffer is returned
                    buffer = buf;
                } else {
                    // The result is trimmed to the bytes actually read; if the very first read
                    // returns nothing, a zero-length array is returned.
                    buffer = new byte[length];
                    System.arraycopy(buf, 0, buffer, 0, length);
                    break;
                }
            } while (true);

            // Reached only when the loop ends normally; an IOException skips the close.
            s.close();
        } catch (IOException e) {
        }

        return buffer;
    }

    /**
     * Sizes the array from the file length and reads everything in one readFully call; a missing
     * file or a failed read gives null.
     */
    public static byte[] readFile(String path) {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(path, "r");
        } catch (FileNotFoundException e2) {
            return null;
        }

        try {
            byte[] retBuffer = new byte[(int) file.length()];

            file.readFully(retBuffer);
            file.close();

            return retBuffer;
        } catch (IOException e1) {
            return null;
        }
    }

    /**
     * Refill the buffer so that it covers <length> bytes starting at <offset>.
     * 
     * @param offset
     * @param length -
     *            length to read
     * @throws FoFiBoundsException
     */
    private void refillBuffer(int offset, int length) throws FoFiBoundsException {
        // Bounds are checked against fontLength, the full logical font size, not against the
        // current window.
        if (offset < 0 || offset + length > fontLength) {
            throw new FoFiBoundsException();
        }

        if (stream instanceof FileStream) {
            FileStream fileStream = (FileStream) stream;

            int newEnd, newStart, moveLen;
            // The window ends windowSize bytes past offset, clamped to the font end, and its start
            // is pulled back so it stays windowSize long when possible. Example: fontLength 25000,
            // windowSize 10000, offset 20000 gives newEnd 25000 and newStart 15000.
            newEnd = Math.min(fontLength, offset + windowSize);
            newStart = Math.max(0, newEnd - windowSize);
            // When the new window starts inside the old one, the overlapping bytes are shifted to
            // the front and only the rest is read. Example: old [0,10000), new [5000,15000):
            // moveLen is 5000, bytes 5000..9999 move to index 0, and 5000 bytes are read from
            // offset 10000. A backward move or a jump past the old end rereads the whole window.
            if (newStart > bufferStart && newStart < bufferEnd) {
                moveLen = bufferEnd - newStart;
                System.arraycopy(buffer, newStart - bufferStart, buffer, 0, moveLen);
            } else {
                moveLen = 0;
            }

            // Seeks to the first byte that is not already kept from the old window.
            fileStream.seekTo(newStart + moveLen);
            fileStream.readBytes(buffer, moveLen, newEnd - newStart - moveLen);
            bufferStart = newStart;
            bufferEnd = newEnd;

        } else if (stream instanceof FlateStream && stream.getParent() instanceof FileStream) {
            FlateStream fastFlateStream = (FlateStream) stream;

            int newEnd, newStart, moveLen;
            newEnd = Math.min(fontLength, offset + windowSize);
            newStart = Math.max(0, newEnd - windowSize);
            if (newStart > bufferStart && newStart < bufferEnd) {
                moveLen = bufferEnd - newStart;
                System.arraycopy(buffer, newStart - bufferStart, buffer, 0, moveLen);
            } else {
                moveLen = 0;
            }
            fastFlateStream.seekTo(newStart + moveLen);
            fastFlateStream.readBuffered(buffer, moveLen, newEnd - newStart - moveLen);

            bufferStart = newStart;
            bufferEnd = newEnd;

        } else {
            // Any other stream type cannot be repositioned, so a read outside the window fails
            // with the bounds exception.
            throw new FoFiBoundsException();
        }
    }

    /**
     * Read an unsigned integer, <size> bytes long, at <pos>.
     * 
     * @param offset
     * @param size
     * @return unsigned int
     * @throws FoFiBoundsException
     */
    final int readUnsigned(int offset, int size) throws FoFiBoundsException {
        int x;

        if (offset < bufferStart || offset + size > bufferEnd) {
            refillBuffer(offset, size);
        }

        // Read a big-endian integer
        x = 0;
        for (int i = 0; i < size; ++i) {
            // Bytes combine most-significant first; for example 0x01 0x02 with size 2 gives 258.
            x = (x << 8) + (buffer[(offset - bufferStart) + i] & 0xff);
        }
        return x;
    }

    /**
     * Does nothing here; subclasses may override it.
     * 
     * @param offset
     */
    public void setOffset(int offset) {
    }

    /**
     * Returns false here; subclasses may override it.
     * 
     * @return embedded
     */
    public boolean isEmbedded() {
        return false;
    }

    /**
     * Return the number of bytes currently buffered.
     * 
     * @return The number of buffered bytes.
     */
    public final int getBufferedSize() {
        // Equals windowSize once a window is loaded, except at the start of a file or stream
        // shorter than the window.
        return bufferEnd - bufferStart;
    }

    /**
     * Read a signed 8-bit integer at <pos>.
     * 
     * @param offset
     * @return signed int
     * @throws FoFiBoundsException
     */
    final int readSignedByte(int offset) throws FoFiBoundsException {
        int x;
        if (offset < bufferStart || offset >= bufferEnd) {
            refillBuffer(offset, 1);
        }
        x = buffer[offset - bufferStart] & 0xff;
        // Sign extension: byte 0xFE becomes 0xFFFFFFFE, which is -2.
        if ((x & 0x80) != 0) {
            x |= 0xffffff00;
        }

        return x;
    }

    /**
     * Read <length> bytes, starting at offset, as a string.
     * 
     * @param offset
     * @param length -
     *            read length
     * @throws FoFiBoundsException
     */
    final String readString(int offset, int length) throws FoFiBoundsException {
        if (offset < bufferStart || offset + length > bufferEnd) {
            refillBuffer(offset, length);
        }

        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < length; ++i) {
            // Each byte maps straight to a char in 0..255, with no charset decoding.
            buf.append((char) (buffer[offset - bufferStart + i] & 0xff));
        }
        return buf.toString();
    }

    /**
     * Load the font file from a stream.
     * 
     * @param s -
     *            font stream
     * @return true if the font data was loaded, else false
     * @throws Exception -
     *             if occurred exception while reading stream
     */
    final boolean loadFromStream(PdfStream s) throws Exception {
        if (s == null) {
            PdfLog.log(-1, "Embedded font file is not a stream");
            return false;
        }

        // try to load stream at one time
        Object lengthObject = s.getDict().getResolved("/Length1");
        if (lengthObject instanceof Integer && ((Integer) lengthObject).intValue() > 0) {
            int bufferLength = ((Integer) lengthObject).intValue();

            try {
                if (s instanceof FileStream) {
                    // Fonts under 150000 bytes are buffered whole in one window; larger ones are
                    // read through a 10000-byte sliding window.
                    windowSize = 10000;
                    if (bufferLength < 150000) {
                        windowSize = bufferLength;
                    }
                    buffer = new byte[windowSize];
                    s.reset();
                    if (s.readBytes(buffer, 0, windowSize) == windowSize) {
                        bufferStart = 0;
                        bufferEnd = windowSize;
                        fontLength = bufferLength;
                        // check eof
                        if (windowSize != bufferLength || s.readBytes(new byte[1], 0, 1) <= 0) {
                            return true;
                        }
                    }
                    buffer = null;
                    s.close();
                } else if (s instanceof FlateStream && s.getParent() instanceof FileStream) {
                    // Decoded streams use a higher threshold: up to 500000 bytes are held whole
                    // before falling back to a 10000-byte window.
                    windowSize = 10000;
                    if (bufferLength < 500000) {
                        windowSize = bufferLength;
                    }
                    buffer = new byte[windowSize];
                    FlateStream fastFlateStream = (FlateStream) s;
                    try {
                        // open must accept the declared length and the first read must fill the
                        // window exactly, or the code falls back to the growing read.
                        if ((fastFlateStream.open(bufferLength))
                                && ((fastFlateStream.readBuffered(buffer, 0, windowSize)) == windowSize)) {
                            bufferStart = 0;
                            bufferEnd = buffer.length;
                            fontLength = (bufferLength);
                            // check eof
                            if (windowSize != bufferLength || s.readBytes(new byte[1], 0, 1) <= 0) {
                                return true;
                            }

                        }
                    } catch (Exception e) {
                        // This inner catch takes every exception, including IOException, so for
                        // this branch errors are logged, the stream is closed, and the exception
                        // is rethrown rather than falling back.
                        PdfLog.log(-1, "Occured an error while reading FlateStream");
                        if (s != null) {
                            s.close();
                        }
                        throw e;
                    }
                    buffer = null;
                    if (s != null) {
                        s.close();
                    }
                } else {
                    buffer = new byte[bufferLength];
                    s.reset();
                    // Other stream types are read whole into a /Length1-sized array; success needs
                    // an exact fill followed by end of data, and then the window covers the whole
                    // font.
                    if (s.readBytes(buffer, 0, bufferLength) == bufferLength
                            && s.readBytes(new byte[1], 0, 1) <= 0) {
                        s.close();
                        bufferStart = 0;
                        bufferEnd = buffer.length;
                        windowSize = buffer.length;
                        fontLength = buffer.length;
                        return true;
                    }
                    buffer = null;
                    s.close();
                }
            } catch (IOException e1) {
            }
        }

        // read the whole stream, doubling the buffer as needed
        int bufferLength = 30000;
        // Fallback when /Length1 is absent or the sized load failed, using the same doubling
        // scheme as readStream, so the free tail always equals readSize.
        int readSize = bufferLength;

        byte[] buff = null;
        int length = 0;

        try {
            s.reset();
            byte[] buf = new byte[bufferLength];
            int bytesRead = 0;

            do {
                bytesRead = s.readBytes(buf, length, readSize);
                if (bytesRead > 0) {
                    length += bytesRead;
                }
                if (bytesRead >= readSize) {
                    readSize = bufferLength;
                    bufferLength *= 2;
                    byte[] buf2 = new byte[bufferLength];
                    System.arraycopy(buf, 0, buf2, 0, length);
                    buf = buf2;
                } else {
                    buff = new byte[length];
                    System.arraycopy(buf, 0, buff, 0, length);
                    break;
                }
            } while (true);

            s.close();
        } catch (IOException e) {
            // On a read error the method returns false and leaves the fields as the earlier
            // attempt left them.
            return false;
        }

        // The whole stream is now in memory, so window, buffer and font length all match and
        // in-range reads never refill.
        buffer = buff;
        bufferStart = 0;
        bufferEnd = buffer.length;
        windowSize = buffer.length;
        fontLength = buffer.length;
        return true;
    }

    /**
     * Returns 0..255; refills only when the single byte lies outside the window.
     */
    final int readUnsignedByte(int offset) throws FoFiBoundsException {
        int x;
        if (offset < bufferStart || offset >= bufferEnd) {
            refillBuffer(offset, 1);
        }
        x = buffer[offset - bufferStart] & 0xff;

        return x;
    }

    final void checkRange(int offset, int length) throws FoFiBoundsException {
        // The sum check catches int overflow of offset plus length; only the upper end is compared
        // with bufferEnd here, and refillBuffer throws if the range lies outside the font.
        if (offset < 0 || offset + length < offset || offset + length > bufferEnd) {
            refillBuffer(offset, length);
        }
    }

    final char readChar(int offset) throws FoFiBoundsException {
        if (offset < bufferStart || offset >= bufferEnd) {
            refillBuffer(offset, 1);
        }
        return (char) (buffer[offset - bufferStart] & 0xff);
    }

    final int readSignedShort(int offset) throws FoFiBoundsException {
        int y;

        // offset + 1 >= bufferEnd means the second byte is not buffered, so both bytes are
        // refilled together.
        if (offset < bufferStart || offset + 1 >= bufferEnd) {
            refillBuffer(offset, 2);
        }

        // Read 2 bytes per a shot
        int b1 = buffer[offset - bufferStart] & 0xff;
        int b2 = buffer[(offset - bufferStart) + 1] & 0xff;
        y = (b1 << 8) + (b2);
        // Sign extension of 16 bits: 0xFF 0x38 gives 0xFF38, which becomes -200.
        if ((y & 0x8000) != 0) {
            y |= 0xffff0000;
        }

        return y;
    }

    final int readUnsignedShort(int offset) throws FoFiBoundsException {
        int y;

        if (offset < bufferStart || offset + 1 >= bufferEnd) {
            refillBuffer(offset, 2);
        }

        // Read 2 bytes per a shot
        int b1 = buffer[offset - bufferStart] & 0xff;
        int b2 = buffer[(offset - bufferStart) + 1] & 0xff;
        y = (b1 << 8) + (b2);

        return y;
    }

    final int readInt(int offset) throws FoFiBoundsException {
        int y;

        if (offset < bufferStart || offset + 3 >= bufferEnd) {
            refillBuffer(offset, 4);
        }

        // Read 4 bytes per a shot
        int b1 = buffer[offset - bufferStart] & 0xff;
        int b2 = buffer[(offset - bufferStart) + 1] & 0xff;
        int b3 = buffer[(offset - bufferStart) + 2] & 0xff;
        int b4 = buffer[(offset - bufferStart) + 3] & 0xff;
        // Four bytes are combined big-endian into a Java int; a first byte of 0x80 or more gives a
        // negative value, for example 0x80000000 is Integer.MIN_VALUE.
        y = (((((b1 << 8) + b2) << 8) + b3) << 8) + b4;

        return y;
    }
}
