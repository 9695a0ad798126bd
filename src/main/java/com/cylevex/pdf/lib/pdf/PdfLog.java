/*
 * Writes messages to the Android debug log under tag PDFError, prefixing the thread key when it is
 * non-negative, and stays silent while the current ProgressMonitor is cancelled.
 */
package com.cylevex.pdf.lib.pdf;

import android.util.Log;

public final class PdfLog
{
  public static boolean loggingEnabled;

  public static void log(int threadKey, String s)
  { 
    if (!(ProgressMonitor.current!=null&&ProgressMonitor.current.isCancelled())) {
      	if (threadKey >= 0) Log.d("PDFError", "[" + threadKey + "] Message : "+s);
	else Log.d("PDFError", "Message : "+s);
      }
  }
}
