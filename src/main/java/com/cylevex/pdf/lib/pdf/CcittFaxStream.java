/*
 * Decodes fax-coded image data lazily, one row at a time. readByte and peekByte call nextRow when
 * the current row is used up; nextRow finds EOLs and chooses one- or two-dimensional coding;
 * decode1D or decode2D turns the codes into a list of colour-change positions; and fillRow packs
 * that list into the row bytes. The two change lists are swapped after each row, so each decoded
 * line becomes the reference for the next. Bits come from a small buffer filled a byte at a time,
 * and the static block builds the code tables once as direct lookups by code length and value.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * The CCITTFaxDecode filter: ITU-T T.4 one-dimensional (K = 0), mixed one/two-dimensional
 * (K > 0) and T.6 two-dimensional (K < 0) coding. Each decoded row is columns pixels packed eight
 * to a byte, most significant bit first; unless blackIs1, a 0 bit is black. Decoding stops at
 * the end of the data, at an end-of-block code, at the given number of rows, or at a bad code.
 */
final class CcittFaxStream extends FilterStream {

    private final int k;
    private final boolean endOfLine;
    private final boolean byteAlign;
    private final int columns;
    private final int rows;
    private final boolean endOfBlock;
    private final boolean blackIs1;

    /** Code lookup by length: value + 1 at [color][length][code], 0 when no code. */
    private static final short[][][] RUN_CODES = new short[2][14][];
    /** Mode lookup by length for the two-dimensional codes. */
    private static final byte[][] MODE_CODES = new byte[8][];

    /**
     * readMode returns the index of a code in TWO_DIM: 0 is pass, 1 is horizontal, and 2 to 8 are
     * the vertical modes.
     */
    private static final int MODE_PASS = 0, MODE_HORIZONTAL = 1;

    static {
        // Each length gets a table of 2^len slots, so a code string such as "0111" of length 4
        // lands at index 7. Storing the run length plus 1 leaves 0 free to mean "no code".
        for (int color = 0; color < 2; color++) {
            for (int len = 1; len < 14; len++)
                RUN_CODES[color][len] = new short[1 << len];
            // Colour 1 asks for the black code set.
            String[] codes = FaxCodeTables.codes(color == 1);
            for (int i = 0; i < codes.length; i++) {
                String c = codes[i];
                RUN_CODES[color][c.length()][Integer.parseInt(c, 2)] = (short) (FaxCodeTables.runLength(i) + 1);
            }
        }
        for (int len = 1; len < 8; len++)
            MODE_CODES[len] = new byte[1 << len];
        for (int i = 0; i < FaxCodeTables.TWO_DIM.length; i++) {
            String c = FaxCodeTables.TWO_DIM[i];
            MODE_CODES[c.length()][Integer.parseInt(c, 2)] = (byte) (i + 1);
        }
    }

    // bit input
    private int bitBuf;
    /**
     * The number of valid bits in bitBuf, held in its low bits.
     */
    private int bitCount;
    /**
     * Set once the source runs dry; reads past that point see zero bits.
     */
    private boolean inputEnd;

    // line state: changing elements, ending with columns
    private int[] refLine;
    /**
     * Change positions alternate, starting with a change from white, and the list is always closed
     * by columns written twice so that lookahead never runs past it.
     */
    private int[] codingLine;
    private int rowsDone;
    private boolean done;

    // output row
    private final byte[] row;
    /**
     * Read position and length of the bytes ready in row; when they are equal, a new row must be
     * decoded.
     */
    private int rowPos;
    private int rowLen;

    CcittFaxStream(PdfStream source, int k, boolean endOfLine, boolean byteAlign, int columns, int rows,
                   boolean endOfBlock, boolean blackIs1) {
        super(source);
        this.k = k;
        this.endOfLine = endOfLine;
        this.byteAlign = byteAlign;
        // A non-positive width falls back to 1728.
        this.columns = columns > 0 ? columns : 1728;
        this.rows = rows;
        this.endOfBlock = endOfBlock;
        this.blackIs1 = blackIs1;
        // One bit per pixel, rounded up to whole bytes: 1728 columns give 216 bytes and 10 columns
        // give 2.
        row = new byte[(this.columns + 7) / 8];
        // The extra slots hold the two closing entries and the b2 lookahead at refIndex + 1.
        refLine = new int[this.columns + 5];
        codingLine = new int[this.columns + 5];
        init();
    }

    private void init() {
        bitBuf = 0;
        bitCount = 0;
        inputEnd = false;
        rowsDone = 0;
        done = false;
        rowPos = 0;
        rowLen = 0;
        // the line before the first is all white
        refLine[0] = columns;
        refLine[1] = columns;
    }

    @Override
    public final void reset() {
        source.reset();
        init();
    }

    @Override
    final int readByte() {
        if (rowPos >= rowLen && !nextRow())
            return -1;
        return row[rowPos++] & 0xFF;
    }

    @Override
    final int peekByte() {
        if (rowPos >= rowLen && !nextRow())
            return -1;
        return row[rowPos] & 0xFF;
    }

    //------------------------------------------------------------------------
    // bits

    private int peekBits(int n) {
        // Past the end of the source, zero bytes are fed in, so lookups never fail and the end of
        // data shows up as inputEnd with an empty buffer.
        while (bitCount < n) {
            int c = source.readByte();
            if (c == -1) {
                inputEnd = true;
                c = 0;
            }
            bitBuf = (bitBuf << 8) | c;
            bitCount += 8;
        }
        // With bitBuf 0b10110010, bitCount 8 and n 3, this returns 0b101 = 5.
        return (bitBuf >> (bitCount - n)) & ((1 << n) - 1);
    }

    private void skipBits(int n) {
        peekBits(n);
        bitCount -= n;
        // Masking drops the consumed high bits, so bitBuf never grows past bitCount bits.
        bitBuf &= (1 << bitCount) - 1;
    }

    private int readBit() {
        int b = peekBits(1);
        skipBits(1);
        return b;
    }

    private void alignToByte() {
        // Bits arrive a byte at a time, so bitCount modulo 8 is what is left of the current byte.
        bitCount -= bitCount % 8;
        bitBuf &= (1 << bitCount) - 1;
    }

    /** Skips fill bits and an EOL (eleven or more zeros then a one) when one is next. */
    private boolean skipEol() {
        // Nothing is consumed unless the next bits are an EOL (twelve bits equal to 1) or start
        // with eleven zeros.
        if (peekBits(12) != 1 && peekBits(11) != 0)
            return false;
        int zeros = 0;
        while (readBit() == 0) {
            // Gives up on an endless run of zeros, or when only end-of-data padding remains.
            if (++zeros > 4096 || (inputEnd && bitBuf == 0))
                return false;
        }
        return zeros >= 11;
    }

    /** One run length of the given colour (0 white, 1 black), or -1 for a bad code. */
    private int readRun(int color) {
        int total = 0;
        while (true) {
            int value = -1;
            // The codes are prefix-free, so the shortest length with a table hit is the code.
            for (int len = 2; len < 14; len++) {
                int v = RUN_CODES[color][len][peekBits(len)];
                if (v != 0) {
                    skipBits(len);
                    value = v - 1;
                    break;
                }
            }
            if (value < 0)
                return -1;
            total += value;
            // Values of 64 or more are make-up codes, so the loop adds the next code; a make-up
            // 128 followed by a terminating 3 gives 131.
            if (value < 64)
                return total;
        }
    }

    private int readMode() {
        // The same shortest-match lookup, over the mode codes of lengths 1 to 7.
        for (int len = 1; len < 8; len++) {
            int v = MODE_CODES[len][peekBits(len)];
            if (v != 0) {
                skipBits(len);
                return v - 1;
            }
        }
        return -1;
    }

    //------------------------------------------------------------------------
    // lines

    private boolean nextRow() {
        // A non-positive rows value means there is no row limit.
        if (done || (rows > 0 && rowsDone >= rows))
            return false;
        // For pure two-dimensional coding, alignment applies before each row; the other modes
        // align before the EOL search.
        if (byteAlign && k < 0)
            alignToByte();
        boolean twoDim = k < 0;
        if (k >= 0) {
            if (byteAlign)
                alignToByte();
            boolean eol = skipEol();
            // Two EOLs in a row, after at least one row, end the data.
            if (eol && endOfBlock && peekBits(12) == 1 && rowsDone > 0) {
                // return to control: a second EOL right after the first
                done = true;
                return false;
            }
            // The bit after the EOL picks the coding: 1 means one-dimensional and 0 means
            // two-dimensional.
            if (k > 0)
                twoDim = readBit() == 0;
        } else if (peekBits(12) == 1) {
            // end of facsimile block
            done = true;
            return false;
        }
        // The input has ended and only padding is left.
        if (inputEnd && bitBuf == 0) {
            done = true;
            return false;
        }
        boolean ok = twoDim ? decode2D() : decode1D();
        if (!ok) {
            // a bad code (or the end-of-data codes) ends the image; the broken line is dropped
            done = true;
            return false;
        }
        fillRow();
        // The finished line becomes the reference for the next one; swapping the arrays avoids a
        // copy.
        int[] t = refLine;
        refLine = codingLine;
        codingLine = t;
        rowsDone++;
        rowPos = 0;
        rowLen = row.length;
        return true;
    }

    private boolean decode1D() {
        // Every line starts with a white run, which may be zero long.
        int n = 0, pos = 0, color = 0;
        while (pos < columns) {
            int run = readRun(color);
            if (run < 0) {
                // The list is closed even on failure.
                codingLine[n++] = columns;
                codingLine[n] = columns;
                return false;
            }
            pos = Math.min(columns, pos + run);
            codingLine[n++] = pos;
            color ^= 1;
            // Zero-length runs can add changes without moving pos; this check stops the list from
            // outrunning its array.
            if (n > columns && pos < columns) {
                codingLine[n] = columns;
                return false;
            }
        }
        codingLine[n] = columns;
        codingLine[n + 1] = columns;
        return true;
    }

    private boolean decode2D() {
        // a0 starts at -1, an imaginary position left of the first pixel.
        int n = 0, a0 = -1, color = 0, refIndex = 0;
        boolean ok = true;
        while (a0 < columns) {
            // a vertical mode may have moved a0 left of a change skipped for its colour
            refIndex = Math.max(0, refIndex - 2);
            // b1: first change on the reference line right of a0 to the colour opposite of a0's
            while (refLine[refIndex] <= a0 && refLine[refIndex] < columns)
                refIndex++;
            // Even indexes hold changes to black and odd indexes hold changes to white. When a0 is
            // white (color 0), b1 must be at an even index, so an odd hit moves one place on.
            if ((refIndex & 1) != color && refLine[refIndex] < columns)
                refIndex++;
            int b1 = refLine[refIndex];
            int b2 = b1 < columns ? refLine[refIndex + 1] : columns;
            int mode = readMode();
            if (mode < 0) {
                ok = false;
                break;
            }
            if (mode == MODE_PASS) {
                // Pass mode records no change and keeps the colour; a0 jumps to b2.
                a0 = b2;
            } else if (mode == MODE_HORIZONTAL) {
                // The imaginary a0 of -1 is counted from 0.
                int start = Math.max(a0, 0);
                int r1 = readRun(color);
                int r2 = r1 < 0 ? -1 : readRun(color ^ 1);
                if (r2 < 0) {
                    ok = false;
                    break;
                }
                int a1 = Math.min(columns, start + r1);
                int a2 = Math.min(columns, a1 + r2);
                codingLine[n++] = a1;
                codingLine[n++] = a2;
                a0 = a2;
            } else {
                // vertical modes 2..8: V0, VR1, VL1, VR2, VL2, VR3, VL3
                int delta = (mode - 1) / 2;
                if (mode > 2 && (mode & 1) == 0)
                    delta = -delta;
                int a1 = Math.max(0, Math.min(columns, b1 + delta));
                // A change may not land left of a0, except for the first change on the line.
                if (a1 < Math.max(a0, 0) && n > 0)
                    a1 = Math.max(a0, 0);
                codingLine[n++] = a1;
                a0 = a1;
                color ^= 1;
            }
            // The same guard against overflowing the change list as in decode1D.
            if (n > columns) {
                ok = false;
                break;
            }
        }
        codingLine[n] = columns;
        codingLine[n + 1] = columns;
        return ok;
    }

    /** Packs the coding line into the row buffer. */
    private void fillRow() {
        // The bit value used for white pixels.
        int white = blackIs1 ? 0 : 1;
        // The row starts all white, so only black runs need painting.
        java.util.Arrays.fill(row, (byte) (white == 1 ? 0xFF : 0));
        int x = 0, i = 0, color = 0;
        while (x < columns) {
            // Entries alternate between the end of a white run and the end of a black run.
            int end = Math.min(columns, codingLine[i++]);
            if (color == 1) {
                for (int p = x; p < end; p++) {
                    if (white == 1)
                        row[p >> 3] &= (byte) ~(0x80 >> (p & 7));
                    else
                        row[p >> 3] |= (byte) (0x80 >> (p & 7));
                }
            }
            if (end >= columns)
                break;
            // Keeps x from moving back when a change lies left of it.
            x = Math.max(x, end);
            color ^= 1;
        }
        // unused bits of the last byte are white
    }
}
