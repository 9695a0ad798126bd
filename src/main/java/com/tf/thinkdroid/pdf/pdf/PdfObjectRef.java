/*
 * Identifies an indirect PDF object by its number and generation; equals and hashCode both use the
 * two values, so refs work as map keys.
 */
package com.tf.thinkdroid.pdf.pdf;

public final class PdfObjectRef {
   public int num;
   /**
    * Stored as a short; the constructor narrows the int it receives.
    */
   public short gen;

   PdfObjectRef(int num, int gen) {
      this.num = num;
      this.gen = (short)gen;
   }

   final boolean matches(PdfObjectRef ref) {
      return ref.num == this.num && ref.gen == this.gen;
   }

   @Override
   public final boolean equals(Object o) {
      if(o instanceof PdfObjectRef) {
         PdfObjectRef ref = (PdfObjectRef)o;
         if(ref.num == this.num && ref.gen == this.gen) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // For the reference 12 0 R, the hash is 12*31+0 = 372.
      return this.num * 31 + this.gen;
   }

   @Override
   public final String toString() {
      return this.num + " " + this.gen + " " + 'R';
   }
}
