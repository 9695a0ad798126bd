/*
 * Decodes LZW data one dictionary string at a time. readCode pulls codes of the current width from
 * the source, high bit first. nextSequence turns each code into a table entry and extends the
 * table, and readByte and peekByte hand out that entry's bytes. With a predictor above 1, the
 * instance only forwards to a FlatePredictorStream wrapped around a second, predictor-free
 * LzwStream on the same source.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * The LZW filter: 9 to 12 bit codes, 256 clears the table and 257 ends the data. With early
 * change 1 the code width grows one code early. A predictor above 1 is undone after decoding.
 */
final class LzwStream extends FilterStream {

    private final int early;
    private final PdfStream output;
    private final byte[][] table = new byte[4096][];
    private int tableSize;
    private int codeBits;
    private int prevCode;
    private int inputBuf;
    private int inputBits;
    private byte[] seq;
    private int seqPos;
    private boolean eod;

    LzwStream(PdfStream source, int predictor, int columns, int colors, int bits, int early) {
        super(source);
        this.early = early;
        // The inner LzwStream gets predictor 1, so it decodes plainly and the nesting stops there.
        this.output = predictor > 1
                ? FlatePredictorStream.overDecoded(new LzwStream(source, 1, columns, colors, bits, early),
                        predictor, columns, colors, bits)
                : null;
        // Entries 0..255 are the single bytes; slots 256 and 257, the clear and end codes, stay
        // null.
        for (int i = 0; i < 256; i++)
            table[i] = new byte[] { (byte) i };
        clearTable();
    }

    private void clearTable() {
        // New strings start at 258 and the width goes back to 9 bits. Entries above 257 from
        // before the clear are overwritten as the table refills, and the code < tableSize check
        // keeps them from being read first.
        tableSize = 258;
        codeBits = 9;
        prevCode = -1;
    }

    @Override
    public final void reset() {
        // With a predictor, all decoding state lives in the wrapped stream, so resetting that
        // stream is enough.
        if (output != null) {
            output.reset();
            return;
        }
        source.reset();
        clearTable();
        inputBuf = 0;
        inputBits = 0;
        seq = null;
        seqPos = 0;
        eod = false;
    }

    @Override
    final int readByte() {
        if (output != null)
            return output.readByte();
        if ((seq == null || seqPos >= seq.length) && !nextSequence())
            return -1;
        return seq[seqPos++] & 0xFF;
    }

    @Override
    final int peekByte() {
        if (output != null)
            return output.peekByte();
        if ((seq == null || seqPos >= seq.length) && !nextSequence())
            return -1;
        return seq[seqPos] & 0xFF;
    }

    private int readCode() {
        while (inputBits < codeBits) {
            int c = source.readByte();
            if (c == -1)
                return -1;
            // Bytes are shifted in until a full code is buffered; only the low inputBits bits
            // matter, and the mask drops everything above the code.
            inputBuf = (inputBuf << 8) | c;
            inputBits += 8;
        }
        int code = (inputBuf >> (inputBits - codeBits)) & ((1 << codeBits) - 1);
        inputBits -= codeBits;
        return code;
    }

    private boolean nextSequence() {
        while (!eod) {
            int code = readCode();
            if (code == -1 || code == 257) {
                eod = true;
                break;
            }
            if (code == 256) {
                clearTable();
                continue;
            }
            byte[] entry;
            // A known code emits its own entry and adds the previous entry plus this entry's first
            // byte.
            if (code < tableSize && table[code] != null) {
                entry = table[code];
                if (prevCode >= 0)
                    addEntry(table[prevCode], entry[0]);
            } else if (code == tableSize && prevCode >= 0) {
                byte[] p = table[prevCode];
                addEntry(p, p[0]);
                entry = table[code];
            } else {
                PdfLog.log(getPos(), "Bad LZW stream - unexpected code");
                eod = true;
                break;
            }
            prevCode = code;
            seq = entry;
            seqPos = 0;
            return true;
        }
        return false;
    }

    private void addEntry(byte[] prefix, byte last) {
        // A table of 4096 entries takes no more, and the width stays at 12 until a clear code.
        if (tableSize >= 4096)
            return;
        byte[] e = new byte[prefix.length + 1];
        System.arraycopy(prefix, 0, e, 0, prefix.length);
        e[prefix.length] = last;
        table[tableSize++] = e;
        // early moves each width change one entry sooner. With early 1, reaching 511 entries
        // switches to 10 bits; with early 0 the switch comes at 512.
        int limit = tableSize + early;
        if (limit >= 2048)
            codeBits = 12;
        else if (limit >= 1024)
            codeBits = 11;
        else if (limit >= 512)
            codeBits = 10;
    }
}
