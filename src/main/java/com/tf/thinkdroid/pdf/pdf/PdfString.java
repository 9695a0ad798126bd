/*
 * Wraps a PDF string value, built from a String, from a StringBuffer, or from the first len chars
 * of an array.
 */
package com.tf.thinkdroid.pdf.pdf;

public final class PdfString {
   public String value;

   public PdfString(String value) {
      this.value = value;
   }

   PdfString(StringBuffer buf) {
      this.value = buf.toString();
   }

   PdfString(char[] chars, int len) {
      this.value = new String(chars, 0, len);
   }

   @Override
   public final String toString() {
      // Prints the value inside PDF literal parentheses without escaping, so "abc" gives "(abc)".
      return '(' + this.value + ')';
   }
}
