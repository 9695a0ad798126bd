/*
 * Holds a parsed PDF number as either an int (type 1) or a float (type 2) and converts between the
 * two on request.
 */
package com.tf.thinkdroid.pdf.pdf;

public final class PdfNumber {
   public int type;
   public Object value;
   public int intValue = 0;
   public float floatValue = 0.0F;

   final boolean isNumber() {
      return this.type == 1 || this.type == 2;
   }

   final int getInt() {
      // Float values are truncated toward zero: 2.7 gives 2 and -2.7 gives -2.
      return this.type == 1?this.intValue:(int)this.floatValue;
   }

   final float getFloat() {
      return this.type == 1?(float)this.intValue:this.floatValue;
   }

   final double getDouble() {
      return this.type == 1?(double)this.intValue:(double)this.floatValue;
   }
}
