/*
 * The raw-data end of the stream chain. Subclasses supply the byte reads, positioning and
 * sub-streams, while this class keeps the stream dictionary and answers getSource with itself,
 * which ends the walk that filter streams make down to their data.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * Base of the raw (unfiltered) streams that read straight from the file or from memory; filter
 * streams reach it through getSource().
 */
public abstract class BufferedStream extends PdfStream {

    private final PDFDict dict;

    BufferedStream(PDFDict dict) {
        this.dict = dict;
    }

    @Override
    public abstract int readBytes(byte[] buffer, int offset, int length);

    /** A stream over the same data from start; when not limited it runs to the end of the data. */
    abstract PdfStream subStream(int start, boolean limited, int length, PDFDict dict);

    abstract void skip(int n);

    abstract int getStart();

    @Override
    abstract int getLength();

    @Override
    final BufferedStream getSource() {
        // A raw stream is its own source.
        return this;
    }

    @Override
    public PDFDict getDict() {
        return dict;
    }
}
