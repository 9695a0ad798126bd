package com.tf.thinkdroid.pdf.pdf;

import com.tf.thinkdroid.pdf.render.ImageObject;
import com.tf.thinkdroid.pdf.render.RenderCallback;

/**
 * Base renderer whose drawing hooks do nothing, for subclasses to override. The image hooks return
 * null here.
 */
abstract class GraphicsRenderer {
   public PdfPageRenderer2 resources;
   private int counter;
   public static int smallLimit = 25;
   public static int largeLimit = 1600;
   public RenderCallback renderer;
   private float[] inverseCtm = new float[6];
   float[] ctm = new float[6];

   final boolean isRenderable() {
      // False when no RenderCallback is attached.
      return this.renderer != null?this.renderer.isReady():false;
   }

   void lineTo(GraphicsState state) {
   }

   boolean isEnabled() {
      return true;
   }

   void endText(GraphicsState state) {
   }

   /**
    * counter is reset here and advanced by bumpCounter.
    */
   void resetState(int mode, GraphicsState state) {
      this.counter = 0;
   }

   void setLineCap(GraphicsState state) {
   }

   void endTextObject() {
   }

   void setFlatness(GraphicsState state) {
   }

   void setDashPattern(GraphicsState state) {
   }

   void curveTo(GraphicsState state) {
   }

   void fillPath(GraphicsState state, boolean clip) {
   }

   void fillPathEvenOdd(GraphicsState state, boolean clip) {
   }

   void showKerned(GraphicsState state, char[] chars, char[] codes, float[] widths, float size, int count) {
   }

   boolean isTransparent() {
      return false;
   }

   void setFontState(GraphicsState state, Color2 color) {
   }

   void closeFillStrokePath(GraphicsState state) {
   }

   void beginPathObject() {
   }

   void endGroup() {
   }

   void beginText() {
   }

   /**
    * The mask is ignored here and the image is drawn as if unmasked, with no color key.
    */
   ImageObject drawMaskedImage(GraphicsState state, Object resource, PdfStream stream, int width, int height, DecodeMapper decode, PdfStream maskStream, int maskWidth, int maskHeight, boolean invertMask, boolean interpolate) {
      return this.drawImageData(state, resource, stream, width, height, decode, (int[])null, false, interpolate);
   }

   ImageObject drawImageData(GraphicsState state, Object resource, PdfStream stream, int width, int height, DecodeMapper decode, int[] colorKey, boolean skipData, boolean interpolate) {
      if(skipData) {
         // consume the image data without drawing it
         stream.reset();
         // Row size rounds up to whole bytes: width 10 with 3 components of 8 bits gives 30 bytes
         // per row, times height.
         int count = ((width * decode.components * decode.bitsPerComponent + 7) / 8) * height;

         for(int i = 0; i < count; ++i) {
            stream.readByte();
         }

         stream.close();
      }

      return null;
   }

   void showText(CachedPdfStream stream, boolean fill, boolean stroke, boolean clip) {
   }

   void restoreState(GraphicsState state) {
   }

   void endMarkedContent() {
   }

   void showGlyphSpaced(GraphicsState state, float x, float y, float dx, float dy, float originX, float originY, char code, char unicode) {
   }

   void beginGroup() {
   }

   ImageObject drawInlineImage(GraphicsState state, Object resource, PdfStream stream, int width, int height, boolean invert, boolean skipData, boolean interpolate) {
      if(skipData) {
         // consume the one-bit-per-pixel data without drawing it
         stream.reset();
         // One bit per pixel, rounded up per row: width 10 gives 2 bytes per row.
         int count = ((width + 7) / 8) * height;

         for(int i = 0; i < count; ++i) {
            stream.readByte();
         }

         stream.close();
      }

      return null;
   }

   void setMiterLimit(GraphicsState state) {
   }

   void moveTo(GraphicsState state) {
   }

   static boolean isScaleOnly(GraphicsState state) {
      // True when the skew terms [1] and [2] are 0 and at least one of [0] and [3] lies within
      // ±largeLimit, ±1600 by default.
      return (state.matrixHundredths[3] <= largeLimit && state.matrixHundredths[3] >= -largeLimit || state.matrixHundredths[0] <= largeLimit && state.matrixHundredths[0] >= -largeLimit) && state.matrixHundredths[1] == 0 && state.matrixHundredths[2] == 0;
   }

   void setRenderingIntent(GraphicsState state) {
   }

   ImageObject drawImageWithSmask(RenderCallback callback, GraphicsState state, Object resource, PdfStream stream, int width, int height, DecodeMapper decode, PdfStream maskStream, int maskWidth, int maskHeight, DecodeMapper maskDecode, boolean interpolate) {
      return null;
   }

   final void setMatrix(float[] matrix) {
      for(int i = 0; i < 6; ++i) {
         this.ctm[i] = matrix[i];
      }

      // Inverse of the affine matrix [a b c d e f]: [2 0 0 2 10 20] gives [0.5 0 0 0.5 -5 -10]. A
      // zero determinant makes invDet infinite, so the inverse holds Infinity or NaN.
      float invDet = 1.0F / (this.ctm[0] * this.ctm[3] - this.ctm[1] * this.ctm[2]);
      this.inverseCtm[0] = this.ctm[3] * invDet;
      this.inverseCtm[1] = -this.ctm[1] * invDet;
      this.inverseCtm[2] = -this.ctm[2] * invDet;
      this.inverseCtm[3] = this.ctm[0] * invDet;
      this.inverseCtm[4] = (this.ctm[2] * this.ctm[5] - this.ctm[3] * this.ctm[4]) * invDet;
      this.inverseCtm[5] = (this.ctm[1] * this.ctm[4] - this.ctm[0] * this.ctm[5]) * invDet;
   }

   final void bumpCounter() {
      ++this.counter;
   }

   final void setRenderState(int type, int state) {
      // Does nothing when no renderer is attached.
      if(this.renderer != null) {
         this.renderer.setState(6, state);
      }

   }

   void beginForm(boolean isolated, PDFFunction function, ColorUtil colors) {
   }

   void endPath() {
   }

   void strokePath(GraphicsState state, boolean clip) {
   }

   void setLineJoin(GraphicsState state) {
   }

   void beginMarkedContent() {
   }

   void showGlyph(GraphicsState state, float x, float y, float dx, float dy, char code, char unicode, float[] matrix) {
   }

   void setExtGState(GraphicsState state) {
   }

   void setLineWidth(GraphicsState state) {
   }

   void setStrokeFlag(GraphicsState state, boolean flag) {
   }

   void setFillColor(GraphicsState state) {
   }

   void setStrokeColor(GraphicsState state) {
   }
}
