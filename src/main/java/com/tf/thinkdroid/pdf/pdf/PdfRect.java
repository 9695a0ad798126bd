/*
 * Integer rectangle whose coordinates toString treats as hundredths of a unit; clipTo clamps it
 * into another rectangle.
 */
package com.tf.thinkdroid.pdf.pdf;

final class PdfRect {
   int y2 = 0;
   int x2 = 0;
   int y1 = 0;
   int x1 = 0;

   PdfRect() {
   }

   PdfRect(int x1, int y1, int x2, int y2) {
      this.x1 = x1;
      this.y1 = y1;
      this.x2 = x2;
      this.y2 = y2;
   }

   /**
    * Clamps each coordinate separately into the limit's range, so a rectangle lying wholly outside
    * collapses onto the limit's edge. With a limit x range of 0 to 61200, an x1 of -500 becomes 0
    * and an x2 of 70000 becomes 61200. Expects limit.x1 <= limit.x2 and limit.y1 <= limit.y2.
    */
   final void clipTo(PdfRect limit) {
      if(this.x1 < limit.x1) {
         this.x1 = limit.x1;
      } else if(this.x1 > limit.x2) {
         this.x1 = limit.x2;
      }

      if(this.x2 < limit.x1) {
         this.x2 = limit.x1;
      } else if(this.x2 > limit.x2) {
         this.x2 = limit.x2;
      }

      if(this.y1 < limit.y1) {
         this.y1 = limit.y1;
      } else if(this.y1 > limit.y2) {
         this.y1 = limit.y2;
      }

      if(this.y2 < limit.y1) {
         this.y2 = limit.y1;
      } else if(this.y2 > limit.y2) {
         this.y2 = limit.y2;
      }

   }

   @Override
   public final boolean equals(Object o) {
      PdfRect rect = (PdfRect)o;
      if(rect == null) {
         return false;
      }

      return this.x1 == rect.x1 && this.y1 == rect.y1 && this.x2 == rect.x2 && this.y2 == rect.y2;
   }

   @Override
   public final String toString() {
      StringBuffer result = new StringBuffer();
      result.append('[');
      // When all four values are whole hundreds they print as ints, so the fields 0, 0, 61200,
      // 79200 print "[0 0 612 792]". Otherwise all four print as floats, so an x1 of 150 gives
      // output starting "[1.5 0.0".
      if(this.x1 % 100 == 0 && this.y1 % 100 == 0 && this.x2 % 100 == 0 && this.y2 % 100 == 0) {
         result.append(this.x1 / 100);
         result.append(' ');
         result.append(this.y1 / 100);
         result.append(' ');
         result.append(this.x2 / 100);
         result.append(' ');
         result.append(this.y2 / 100);
      } else {
         result.append((float)this.x1 / 100.0F);
         result.append(' ');
         result.append((float)this.y1 / 100.0F);
         result.append(' ');
         result.append((float)this.x2 / 100.0F);
         result.append(' ');
         result.append((float)this.y2 / 100.0F);
      }

      result.append(']');
      return result.toString();
   }
}
