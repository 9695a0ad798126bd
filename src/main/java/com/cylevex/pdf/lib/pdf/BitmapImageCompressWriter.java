package com.cylevex.pdf.lib.pdf;

public final class BitmapImageCompressWriter extends ImageWriter {

      // Thrown when an image cannot be compressed
      public class NoneCompressableException extends PDFException {
      /**
       * Passes a null message, so the exception carries no detail text.
       */
      protected NoneCompressableException(){
        super((String)null);
      }

    }
}
