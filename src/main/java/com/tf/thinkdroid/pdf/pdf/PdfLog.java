/*
 * Writes parser diagnostics to the Android debug log under the "PDFError" tag, unless GlobalParams
 * is set to keep errors quiet.
 */
package com.tf.thinkdroid.pdf.pdf;

import android.util.Log;

public final class PdfLog {
   public static boolean enabled;

   public static void log(int byteOffset, String msg) {
      if(GlobalParams.instance != null && GlobalParams.instance.isErrQuiet()) {
         ;
      } else {
         // A negative offset means no position is known, so the prefix is left out; log(512, "x")
         // writes "[512] Message : x".
         if(byteOffset >= 0) {
            Log.d("PDFError", "[" + byteOffset + "] " + "Message : " + msg);
         } else {
            Log.d("PDFError", "Message : " + msg);
         }

      }
   }
}
