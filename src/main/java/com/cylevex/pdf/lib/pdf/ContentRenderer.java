package com.cylevex.pdf.lib.pdf;

import com.cylevex.pdf.lib.render.ImageOp;
import com.cylevex.pdf.lib.render.ViewportListener;

abstract class ContentRenderer {
    public static int largeLimit = 1600;
    public static int smallLimit = 25;
    private int opCount;
    float[] matrix = new float[6];
    private float[] inverseMatrix = new float[6];
    public PageRenderer state;
    public ViewportListener output;

    final void setMode(int mode, int value) {
        if (this.output != null) {
            this.output.postEvent(6, value);
        }
    }

    static boolean isSimpleMatrix(GraphicsState gs) {
        int[] scaled = gs.scaledMatrix;
        return (((scaled[3] <= largeLimit) && (scaled[3] >= -largeLimit)) || (
                (scaled[0] <= largeLimit) && (scaled[0] >= -largeLimit))) && (scaled[1] == 0) &&
                (scaled[2] == 0);
    }

    void applyClip(GraphicsState gs) {
    }

    void applyParams(ContentStream softMask, boolean knockout, boolean fillShape,
                     boolean fillAlpha) {
    }

    void beginDocument() {
    }

    void beginFill(GraphicsState gs, boolean containsPaths) {
    }

    void beginGroup() {
    }

    void beginPage() {
    }

    void beginShading() {
    }

    void beginSoftMask() {
    }

    void beginText(GraphicsState gs) {
    }

    void beginTransparency() {
    }

    void checkCharSpacing(GraphicsState gs) {
    }

    void checkTextMatrix(GraphicsState gs) {
    }

    void closeGroup(GraphicsState gs) {
    }

    void drawLine(GraphicsState gs) {
    }

    // skips the bitmap data when asked to, so the stream stays in step
    ImageOp drawBitmap(GraphicsState gs, Object bitmap, PdfStream data, int width,
                       int height, boolean isGray, boolean hasDecodeArray, boolean visible) {
        if (hasDecodeArray) {
            data.reset();
            width = height * ((width + 7) / 8);
            for (int i = 0; i < width; i++) {
                data.readByte();
            }
            data.close();
        }
        return null;
    }

    void drawRect(GraphicsState gs) {
    }

    void endDocument(GraphicsState gs) {
    }

    void endPage() {
    }

    void endStroke(GraphicsState gs, boolean containsPaths) {
    }

    void endTextObject(GraphicsState gs) {
    }

    void endTransparency(GraphicsState gs) {
    }

    ImageOp drawIndexedImage(GraphicsState gs,
                             Object colorSpace, PdfStream data, int width, int height,
                             ImageFilter decode, int[] colorTable, boolean hasDecodeArray,
                             boolean visible) {
        if (hasDecodeArray) {
            data.reset();
            width = height * ((width * decode.componentCount * decode.bitsPerComponent + 7) / 8);
            for (int i = 0; i < width; i++) {
                data.readByte();
            }
            data.close();
        }
        return null;
    }

    void endGroup(GraphicsState gs) {
    }

    void endPath(GraphicsState gs, boolean fill) {
    }

    void endSoftMask(GraphicsState gs) {
    }

    void flushOutput() {
    }

    void formOp(GraphicsState gs) {
    }

    void fillOp(GraphicsState gs) {
    }

    void imageOp(GraphicsState gs) {
    }

    void markOp(GraphicsState gs) {
    }

    ImageOp drawImageWithMask(GraphicsState gs,
                              Object colorSpace, PdfStream data, int width, int height,
                              ImageFilter decode, PdfStream mask, int maskWidth, int maskHeight,
                              boolean hasDecodeArray, boolean visible) {
        return drawIndexedImage(gs, colorSpace, data, width, height,
                decode, null, false, visible);
    }

    ImageOp drawPattern(ViewportListener target, GraphicsState gs,
                        Object colorSpace, PdfStream data, int width, int height,
                        ImageFilter decode, PdfStream mask, int maskWidth, int maskHeight,
                        ImageFilter maskDecode, boolean visible) {
        return null;
    }

    void resetOpCount(int index, GraphicsState gs) {
        this.opCount = 0;
    }

    void setAnnotation(boolean knockout, PDFFunction function, FixedPointColor color) {
    }

    void setFlag(GraphicsState gs, boolean evenOdd) {
    }

    void setFont(GraphicsState gs, PaintResult paint) {
    }

    // stores the matrix and its inverse
    final void setMatrix(float[] values) {
        for (int i = 0; i < 6; i++) {
            this.matrix[i] = values[i];
        }
        float invDet = 1.0F / (this.matrix[0] * this.matrix[3] - this.matrix[1] * this.matrix[2]);
        this.inverseMatrix[0] = (this.matrix[3] * invDet);
        this.inverseMatrix[1] = (-this.matrix[1] * invDet);
        this.inverseMatrix[2] = (-this.matrix[2] * invDet);
        this.inverseMatrix[3] = (this.matrix[0] * invDet);
        this.inverseMatrix[4] = ((this.matrix[2] * this.matrix[5] - this.matrix[3] * this.matrix[4]) * invDet);
        this.inverseMatrix[5] = ((this.matrix[1] * this.matrix[4] - this.matrix[0] * this.matrix[5]) * invDet);
    }

    void showCharacter(GraphicsState gs, float x0, float y0, float x1,
                       float y1, float xBase, float yBase, char a, char b) {
    }

    void showSpacedText(GraphicsState gs, char[] spaceChars, char[] charCodes,
                        float[] glyphOffsets, float oy, int glyphCount) {
    }

    void showTextSegment(GraphicsState gs, float bx, float by, float ex,
                         float ey, char a, char b, float[] bounds) {
    }

    void shadeOp(GraphicsState gs) {
    }

    void startClip(GraphicsState gs) {
    }

    void strokeOp(GraphicsState gs) {
    }

    final void incrementOpCount() {
        this.opCount += 1;
    }

    final boolean isClipping() {
        if (this.output != null) {
            return this.output.isReady();
        }
        return false;
    }

    boolean isEnabled() {
        return true;
    }

    boolean isPaused() {
        return false;
    }
}
