/*
 * Pass-through filter stage: reads, peeks and resets go straight to the source, so the JPEG bytes
 * reach the consumer still encoded, and colorTransform is only carried along for the decoder.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * The DCT (JPEG) filter. The data is handed on still encoded, for a JPEG decoder (BitmapFactory)
 * to read; colorTransform is the /ColorTransform entry (-1 when absent).
 */
final class DctStream extends FilterStream {

    final int colorTransform;

    DctStream(PdfStream source, int colorTransform) {
        super(source);
        this.colorTransform = colorTransform;
    }

    @Override
    public final void reset() {
        source.reset();
    }

    @Override
    final int readByte() {
        return source.readByte();
    }

    @Override
    final int peekByte() {
        return source.peekByte();
    }
}
