/*
 * Undoes a TIFF or PNG predictor over an already-decoded byte stream, one row at a time. The inner
 * stream is either a FlateStream with its own predictor set to 1 or a decoded stream the caller
 * passes in. It feeds fillRow, which keeps the current and previous rows in two swapped buffers.
 * readByte and peekByte serve bytes from the current row and refill it when it is spent. Predictor
 * values other than 2 or 10 and above pass rows through unchanged.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * The Flate filter followed by a TIFF (2) or PNG (10..15) predictor, undone row by row.
 */
final class FlatePredictorStream extends FilterStream {

    private final int predictor;
    private final int colors;
    private final int bits;
    private final int columns;
    private final int bpp;
    private final int rowLen;
    private byte[] row;
    private byte[] prev;
    private int rowPos;
    private int rowEnd;

    FlatePredictorStream(PdfStream source, int predictor, int columns, int colors, int bits) {
        this(new FlateStream(source, 1, colors, bits, columns), predictor, columns, colors, bits, true);
    }

    /** Undoes the predictor on data that an earlier filter (e.g. LZW) has already decoded. */
    static FlatePredictorStream overDecoded(PdfStream decoded, int predictor, int columns, int colors, int bits) {
        return new FlatePredictorStream(decoded, predictor, columns, colors, bits, true);
    }

    private FlatePredictorStream(PdfStream decoded, int predictor, int columns, int colors, int bits, boolean unused) {
        super(decoded);
        this.predictor = predictor;
        // Counts below 1 are raised to 1, so the row sizes never come out as zero.
        this.colors = Math.max(1, colors);
        this.bits = Math.max(1, bits);
        this.columns = Math.max(1, columns);
        // bpp is the byte distance back to the same component of the previous pixel, at least 1:
        // three 8-bit colours give 3, and one 1-bit colour still gives 1.
        this.bpp = Math.max(1, (this.colors * this.bits + 7) / 8);
        // Bits are rounded up to whole bytes: 10 columns of one 1-bit colour give 2 bytes, and 10
        // columns of three 8-bit colours give 30.
        this.rowLen = (this.columns * this.colors * this.bits + 7) / 8;
        this.row = new byte[rowLen];
        this.prev = new byte[rowLen];
    }

    @Override
    public final void reset() {
        source.reset();
        java.util.Arrays.fill(prev, (byte) 0);
        // Zero positions make the next read call fillRow.
        rowPos = 0;
        rowEnd = 0;
    }

    @Override
    final int readByte() {
        if (rowPos >= rowEnd && !fillRow())
            return -1;
        return row[rowPos++] & 0xFF;
    }

    @Override
    final int peekByte() {
        if (rowPos >= rowEnd && !fillRow())
            return -1;
        return row[rowPos] & 0xFF;
    }

    private boolean fillRow() {
        // Swapping the buffers keeps the last decoded row as prev for Up, Average and Paeth
        // without copying it.
        byte[] t = prev;
        prev = row;
        row = t;
        rowPos = 0;
        rowEnd = 0;
        int type = 0;
        // PNG predictors prefix each row with a one-byte filter type, which picks the undo for
        // that row alone; end of data before that byte ends the stream.
        if (predictor >= 10) {
            type = source.readByte();
            if (type == -1)
                return false;
        }
        int n = 0;
        for (int c; n < rowLen && (c = source.readByte()) != -1; n++)
            row[n] = (byte) c;
        if (n == 0)
            return false;
        // A short final row is zero-padded so the undo loops can run over rowLen, but rowEnd stops
        // reads at the n bytes actually received.
        for (int i = n; i < rowLen; i++)
            row[i] = 0;
        if (predictor >= 10)
            undoPng(type);
        else if (predictor == 2)
            undoTiff();
        rowEnd = n;
        return true;
    }

    /**
     * All sums are byte additions, so they wrap modulo 256 as the predictors require; an unknown
     * type leaves the row as it is.
     */
    private void undoPng(int type) {
        switch (type) {
            case 1: // Sub
                for (int i = bpp; i < rowLen; i++)
                    row[i] += row[i - bpp];
                break;
            case 2: // Up
                for (int i = 0; i < rowLen; i++)
                    row[i] += prev[i];
                break;
            case 3: // Average
                // Average adds the floored unsigned mean of left and up: a left of 200 and an up
                // of 101 add 150.
                for (int i = 0; i < rowLen; i++) {
                    int left = i >= bpp ? row[i - bpp] & 0xFF : 0;
                    row[i] += (byte) ((left + (prev[i] & 0xFF)) / 2);
                }
                break;
            case 4: // Paeth
                // Paeth adds whichever of left a, up b and upper-left c is nearest to a + b - c,
                // preferring a and then b on ties. With a 10, b 20 and c 15, p is 15 and c is
                // chosen.
                for (int i = 0; i < rowLen; i++) {
                    int a = i >= bpp ? row[i - bpp] & 0xFF : 0;
                    int b = prev[i] & 0xFF;
                    int c = i >= bpp ? prev[i - bpp] & 0xFF : 0;
                    int p = a + b - c;
                    int pa = Math.abs(p - a), pb = Math.abs(p - b), pc = Math.abs(p - c);
                    row[i] += (byte) ((pa <= pb && pa <= pc) ? a : (pb <= pc ? b : c));
                }
                break;
            default: // None
                break;
        }
    }

    private void undoTiff() {
        // The TIFF predictor adds the same component of the previous pixel, colors samples to the
        // left, and never looks at the previous row.
        if (bits == 8) {
            for (int i = colors; i < rowLen; i++)
                row[i] += row[i - colors];
        } else if (bits == 16) {
            // 16-bit samples are big-endian pairs; the two byte casts cut the sum back to 16 bits.
            for (int i = 2 * colors; i + 1 < rowLen; i += 2) {
                int v = (((row[i] & 0xFF) << 8) | (row[i + 1] & 0xFF))
                        + (((row[i - 2 * colors] & 0xFF) << 8) | (row[i - 2 * colors + 1] & 0xFF));
                row[i] = (byte) (v >> 8);
                row[i + 1] = (byte) v;
            }
        } else if (bits < 8) {
            int mask = (1 << bits) - 1;
            int samples = columns * colors;
            // Sub-byte samples are rewritten in place from left to right, so sample s - colors is
            // already restored when s is computed; the mask keeps the sum within the sample width.
            for (int s = colors; s < samples; s++) {
                int v = (sample(s) + sample(s - colors)) & mask;
                int bit = s * bits;
                // Samples are packed from the high bit: with 2-bit samples, sample 5 starts at bit
                // 10, which is in byte 1 at shift 8 - 2 - 2 = 4.
                int shift = 8 - bits - (bit & 7);
                row[bit >> 3] = (byte) ((row[bit >> 3] & ~(mask << shift)) | (v << shift));
            }
        }
    }

    private int sample(int s) {
        int bit = s * bits;
        return ((row[bit >> 3] & 0xFF) >> (8 - bits - (bit & 7))) & ((1 << bits) - 1);
    }
}
