/*
 * Base for streams that decode another stream. The dictionary, close and position calls are passed
 * on to the wrapped source. getSource walks down to the underlying BufferedStream. Arbitrary
 * repositioning through setPos throws.
 */
package com.cylevex.pdf.lib.pdf;

abstract class FilterStream extends PdfStream {

    FilterStream(PdfStream source) {
        this.source = source;
    }

    @Override
    void setPos(int pos, int origin) {
        throw new InternalException("called setPos() on FilterStream");
    }

    @Override
    final BufferedStream getSource() {
        return this.source.getSource();
    }

    @Override
	public PDFDict getDict() {
        return this.source.getDict();
    }

    @Override
	public void close() {
        this.source.close();
    }

    @Override
    int getPos() {
        return this.source.getPos();
    }

    @Override
	public PdfStream getParent() {
        return this.source;
    }

    protected PdfStream source;
}
