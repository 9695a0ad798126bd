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

    final void setMode(int paramInt1, int paramInt2) {
        if (this.output != null) {
            this.output.setSize(6, paramInt2);
        }
    }

    static boolean isSimpleMatrix(GraphicsState paramGraphicsState) {
        int[] arrayOfInt = paramGraphicsState.scaledMatrix;
        return (((arrayOfInt[3] <= largeLimit) && (arrayOfInt[3] >= -largeLimit)) || (
                (arrayOfInt[0] <= largeLimit) && (arrayOfInt[0] >= -largeLimit))) && (arrayOfInt[1] == 0) &&
                (arrayOfInt[2] == 0);
    }

    void applyClip(GraphicsState paramGraphicsState) {
    }

    void applyParams(ContentStream paramContentStream, boolean paramBoolean1, boolean paramBoolean2,
                     boolean paramBoolean3) {
    }

    void beginDocument() {
    }

    void beginFill(GraphicsState paramGraphicsState, boolean paramBoolean) {
    }

    void beginGroup() {
    }

    void beginPage() {
    }

    void beginShading() {
    }

    void beginSoftMask() {
    }

    void beginText(GraphicsState paramGraphicsState) {
    }

    void beginTransparency() {
    }

    void checkCharSpacing(GraphicsState paramGraphicsState) {
    }

    void checkTextMatrix(GraphicsState paramGraphicsState) {
    }

    void closeGroup(GraphicsState paramGraphicsState) {
    }

    void drawLine(GraphicsState paramGraphicsState) {
    }

    // skips the bitmap data when asked to, so the stream stays in step
    ImageOp drawBitmap(GraphicsState paramGraphicsState, Object paramObject, PdfStream paramPdfStream, int paramInt1,
                       int paramInt2, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3) {
        if (paramBoolean2) {
            paramPdfStream.reset();
            paramInt1 = paramInt2 * ((paramInt1 + 7) / 8);
            for (int i = 0; i < paramInt1; i++) {
                paramPdfStream.readByte();
            }
            paramPdfStream.close();
        }
        return null;
    }

    void drawRect(GraphicsState paramGraphicsState) {
    }

    void endDocument(GraphicsState paramGraphicsState) {
    }

    void endPage() {
    }

    void endStroke(GraphicsState paramGraphicsState, boolean paramBoolean) {
    }

    void endTextObject(GraphicsState paramGraphicsState) {
    }

    void endTransparency(GraphicsState paramGraphicsState) {
    }

    ImageOp drawIndexedImage(GraphicsState paramGraphicsState,
                             Object paramObject, PdfStream paramPdfStream, int paramInt1, int paramInt2,
                             ImageFilter paramImageFilter, int[] paramArrayOfInt, boolean paramBoolean1,
                             boolean paramBoolean2) {
        if (paramBoolean1) {
            paramPdfStream.reset();
            paramInt1 = paramInt2 * ((paramInt1 * paramImageFilter.componentCount * paramImageFilter.bitsPerComponent + 7) / 8);
            for (int i = 0; i < paramInt1; i++) {
                paramPdfStream.readByte();
            }
            paramPdfStream.close();
        }
        return null;
    }

    void endGroup(GraphicsState paramGraphicsState) {
    }

    void endPath(GraphicsState paramGraphicsState, boolean paramBoolean) {
    }

    void endSoftMask(GraphicsState paramGraphicsState) {
    }

    void flushOutput() {
    }

    void formOp(GraphicsState paramGraphicsState) {
    }

    void fillOp(GraphicsState paramGraphicsState) {
    }

    void imageOp(GraphicsState paramGraphicsState) {
    }

    void markOp(GraphicsState paramGraphicsState) {
    }

    ImageOp drawImageWithMask(GraphicsState paramGraphicsState,
                              Object paramObject, PdfStream paramPdfStream, int paramInt1, int paramInt2,
                              ImageFilter paramImageFilter, PdfStream paramPdfStream1, int paramInt3, int paramInt4,
                              boolean paramBoolean1, boolean paramBoolean2) {
        return drawIndexedImage(paramGraphicsState, paramObject, paramPdfStream, paramInt1, paramInt2,
                paramImageFilter, null, false, paramBoolean2);
    }

    ImageOp drawPattern(ViewportListener paramViewportListener, GraphicsState paramGraphicsState,
                        Object paramObject, PdfStream paramPdfStream, int paramInt1, int paramInt2,
                        ImageFilter paramImageFilter1, PdfStream paramPdfStream1, int paramInt3, int paramInt4,
                        ImageFilter paramImageFilter2, boolean paramBoolean) {
        return null;
    }

    void resetOpCount(int paramInt, GraphicsState paramGraphicsState) {
        this.opCount = 0;
    }

    void setAnnotation(boolean paramBoolean, PDFFunction paramPDFFunction, FixedPointColor paramFixedPointColor) {
    }

    void setFlag(GraphicsState paramGraphicsState, boolean paramBoolean) {
    }

    void setFont(GraphicsState paramGraphicsState, PaintResult paramPaintResult) {
    }

    // stores the matrix and its inverse
    final void setMatrix(float[] paramArrayOfFloat) {
        for (int i = 0; i < 6; i++) {
            this.matrix[i] = paramArrayOfFloat[i];
        }
        float f = 1.0F / (this.matrix[0] * this.matrix[3] - this.matrix[1] * this.matrix[2]);
        this.inverseMatrix[0] = (this.matrix[3] * f);
        this.inverseMatrix[1] = (-this.matrix[1] * f);
        this.inverseMatrix[2] = (-this.matrix[2] * f);
        this.inverseMatrix[3] = (this.matrix[0] * f);
        this.inverseMatrix[4] = ((this.matrix[2] * this.matrix[5] - this.matrix[3] * this.matrix[4]) * f);
        this.inverseMatrix[5] = ((this.matrix[1] * this.matrix[4] - this.matrix[0] * this.matrix[5]) * f);
    }

    void showCharacter(GraphicsState paramGraphicsState, float paramFloat1, float paramFloat2, float paramFloat3,
                       float paramFloat4, float paramFloat5, float paramFloat6, char paramChar1, char paramChar2) {
    }

    void showSpacedText(GraphicsState paramGraphicsState, char[] paramArrayOfChar1, char[] paramArrayOfChar2,
                        float[] paramArrayOfFloat, float paramFloat, int paramInt) {
    }

    void showTextSegment(GraphicsState paramGraphicsState, float paramFloat1, float paramFloat2, float paramFloat3,
                         float paramFloat4, char paramChar1, char paramChar2, float[] paramArrayOfFloat) {
    }

    void shadeOp(GraphicsState paramGraphicsState) {
    }

    void startClip(GraphicsState paramGraphicsState) {
    }

    void strokeOp(GraphicsState paramGraphicsState) {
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
