/*
 * Parses a PDF explicit destination array into a page target, a fit type and that fit's
 * coordinates. The first element is a page reference or an integer page number, and the second is
 * a fit name. fitType codes 1 to 8 follow XYZ, Fit, FitH, FitV, FitR, FitB, FitBH and FitBV in
 * that order. Code 2 is also the fallback, set after logging, when a FitH, FitV, FitR, FitBH or
 * FitBV coordinate is not a number. An array shorter than two entries, a bad page element or an
 * unknown fit name throws SyntaxException.
 */
package com.tf.thinkdroid.pdf.pdf;

import com.cylevex.pdf.lib.pdf.PdfArray;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;

import com.cylevex.pdf.lib.pdf.SyntaxException;

public final class ExplicitDestination {
   /**
    * Set only when the first element is an object reference. Otherwise it stays null and pageIndex
    * carries the page number.
    */
   public PdfObjectRef page = null;
   /**
    * Holds one more than the integer in the array, so 0 means no integer page was given: an array
    * starting with 0 gives pageIndex 1.
    */
   public int pageIndex = 0;
   private int fitType;
   private float zoom = 0.0F;
   public float top = 0.0F;
   private float right = 0.0F;
   private float bottom = 0.0F;
   public float left = 0.0F;
   public boolean hasTop;
   private boolean hasZoom;
   private boolean hasLeft;

   public final boolean hasPage() {
      return this.page != null;
   }

   ExplicitDestination(PdfArray array) throws SyntaxException {
      if(array.elements.size() < 2) {
         throw new SyntaxException("Annotation destination array is too short");
      } else {
         // Read with getRaw rather than getResolved so that a PdfObjectRef can be seen and stored
         // as the page.
         Object target = array.getRaw(0);
         if(target instanceof Integer) {
            this.pageIndex = ((Integer)target).intValue() + 1;
         } else if(target instanceof PdfObjectRef) {
            this.page = (PdfObjectRef)target;
         } else {
            throw new SyntaxException("Bad annotation destination");
         }

         Object type = array.getResolved(1);
         if(type == "/XYZ") {
            this.fitType = 1;
            Object value;
            // The left, top and zoom entries are each optional. A missing or null entry leaves the
            // matching has flag false, while a non-numeric entry throws.
            if(array.elements.size() >= 3) {
               value = array.getResolved(2);
               if(value != null) {
                  if(!(value instanceof Number)) {
                     throw new SyntaxException("Bad annotation destination position");
                  }

                  this.hasLeft = true;
                  this.left = ((Number)value).floatValue();
               } else {
                  this.hasLeft = false;
               }
            } else {
               this.hasLeft = false;
            }

            if(array.elements.size() >= 4) {
               value = array.getResolved(3);
               if(value != null) {
                  if(!(value instanceof Number)) {
                     throw new SyntaxException("Bad annotation destination position");
                  }

                  this.hasTop = true;
                  this.top = ((Number)value).floatValue();
               } else {
                  this.hasTop = false;
               }
            } else {
               this.hasTop = false;
            }

            // Returning here ends parsing with zoom left at 0 and hasZoom false whenever the fifth
            // entry is absent or null.
            if(array.elements.size() < 5) {
               this.hasZoom = false;
               return;
            }

            value = array.getResolved(4);
            if(value == null) {
               this.hasZoom = false;
               return;
            }

            if(!(value instanceof Number)) {
               throw new SyntaxException("Bad annotation destination position");
            }

            this.hasZoom = true;
            this.zoom = ((Number)value).floatValue();
         } else if(type == "/Fit") {
            if(array.elements.size() < 2) {
               throw new SyntaxException("Annotation destination array is too short");
            }

            this.fitType = 2;
         } else {
            Object value;
            if(type == "/FitH") {
               if(array.elements.size() < 3) {
                  PdfLog.log(-1, "Bad annotation destination position");
                  this.fitType = 2;
               }

               // The final fit type is decided by the coordinate check below, which resets it to 2
               // if the entry is not a number.
               this.fitType = 3;
               value = array.getResolved(2);
               if(!(value instanceof Number)) {
                  PdfLog.log(-1, "Bad annotation destination position");
                  this.fitType = 2;
                  return;
               }

               this.top = ((Number)value).floatValue();
            } else if(type == "/FitV") {
               if(array.elements.size() < 3) {
                  PdfLog.log(-1, "Bad annotation destination position");
                  this.fitType = 2;
               }

               this.fitType = 4;
               value = array.getResolved(2);
               if(!(value instanceof Number)) {
                  PdfLog.log(-1, "Bad annotation destination position");
                  this.fitType = 2;
                  return;
               }

               this.left = ((Number)value).floatValue();
            } else if(type == "/FitR") {
               if(array.elements.size() < 6) {
                  PdfLog.log(-1, "Bad annotation destination position");
                  this.fitType = 2;
               }

               // FitR reads left, bottom, right and top in that order. A bad entry logs and sets
               // fitType 2, but parsing goes on, so the valid coordinates are still stored.
               this.fitType = 5;
               value = array.getResolved(2);
               if(!(value instanceof Number)) {
                  PdfLog.log(-1, "Bad annotation destination position");
                  this.fitType = 2;
               } else {
                  this.left = ((Number)value).floatValue();
               }

               value = array.getResolved(3);
               if(!(value instanceof Number)) {
                  PdfLog.log(-1, "Bad annotation destination position");
                  this.fitType = 2;
               } else {
                  this.bottom = ((Number)value).floatValue();
               }

               value = array.getResolved(4);
               if(!(value instanceof Number)) {
                  PdfLog.log(-1, "Bad annotation destination position");
                  this.fitType = 2;
               } else {
                  this.right = ((Number)value).floatValue();
               }

               value = array.getResolved(5);
               if(!(value instanceof Number)) {
                  PdfLog.log(-1, "Bad annotation destination position");
                  this.fitType = 2;
                  return;
               }

               this.top = ((Number)value).floatValue();
            } else if(type == "/FitB") {
               if(array.elements.size() < 2) {
                  throw new SyntaxException("Annotation destination array is too short");
               }

               this.fitType = 6;
            } else if(type == "/FitBH") {
               if(array.elements.size() < 3) {
                  PdfLog.log(-1, "Bad annotation destination position");
                  this.fitType = 2;
               }

               this.fitType = 7;
               value = array.getResolved(2);
               if(!(value instanceof Number)) {
                  PdfLog.log(-1, "Bad annotation destination position");
                  this.fitType = 2;
                  return;
               }

               this.top = ((Number)value).floatValue();
            } else {
               // Any fit name other than those tested above throws.
               if(type != "/FitBV") {
                  throw new SyntaxException("Unknown annotation destination type");
               }

               if(array.elements.size() < 3) {
                  PdfLog.log(-1, "Bad annotation destination position");
                  this.fitType = 2;
               }

               this.fitType = 8;
               value = array.getResolved(2);
               if(!(value instanceof Number)) {
                  PdfLog.log(-1, "Bad annotation destination position");
                  this.fitType = 2;
                  return;
               }

               this.left = ((Number)value).floatValue();
            }

         }
      }
   }
}
