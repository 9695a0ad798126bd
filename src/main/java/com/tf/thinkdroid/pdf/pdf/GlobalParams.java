/*
 * Holds one process-wide instance, whose errQuiet flag tells whether errors are suppressed.
 */
package com.tf.thinkdroid.pdf.pdf;

/**
 * Settings shared by the whole PDF code. While no instance is set, errors are logged.
 */
public final class GlobalParams {
   public static GlobalParams instance;
   private boolean errQuiet;

   public final boolean isErrQuiet() {
      return this.errQuiet;
   }
}
