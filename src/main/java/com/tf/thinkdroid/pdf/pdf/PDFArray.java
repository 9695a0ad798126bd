/*
 * Holds the elements of a PDF array together with the object cache used to resolve indirect
 * references. getResolved resolves a PdfObjectRef element through that cache, while getRaw returns
 * the element as stored. Both return null for an out-of-range index, whereas getElement uses
 * elementAt directly.
 */
package com.tf.thinkdroid.pdf.pdf;

import com.cylevex.pdf.lib.pdf.ObjectCache;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;

import java.util.Enumeration;
import java.util.Vector;

public final class PDFArray {
   private ObjectCache document;
   public Vector<Object> elements;

   public final Object getResolved(int index) {
      if(index >= 0 && index < this.elements.size()) {
         Object element = this.elements.elementAt(index);
         return element instanceof PdfObjectRef?this.document.resolve((PdfObjectRef)element):element;
      } else {
         return null;
      }
   }

   public final void add(Object element) {
      this.elements.addElement(element);
   }

   public PDFArray(ObjectCache document) {
      this.document = document;
      this.elements = new Vector(4);
   }

   public final Object getRaw(int index) {
      return index >= 0 && index < this.elements.size()?this.elements.elementAt(index):null;
   }

   @Override
   public final String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append('[');
      Enumeration enumeration = this.elements.elements();
      boolean first = true;

      while(enumeration.hasMoreElements()) {
         String text = enumeration.nextElement().toString();
         // No space goes before an element whose text begins with "/" or "<", since such tokens
         // start with their own delimiter. For example, the elements 1, /A and 2 print as [1/A 2].
         if(!first && !text.startsWith("/") && !text.startsWith("<")) {
            buffer.append(' ');
         }

         buffer.append(text);
         first = false;
      }

      buffer.append(']');
      return buffer.toString();
   }

   final Object getElement(int index) {
      return this.elements.elementAt(index);
   }
}
