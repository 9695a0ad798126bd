/*
 * Collects the link annotations from an annotation array, resolving each entry and keeping only
 * dictionaries whose Subtype is Link. An annotation that fails to parse is logged and skipped, so
 * one bad link does not drop the rest. A non-array input leaves the list empty.
 */
package com.tf.thinkdroid.pdf.pdf;

import com.cylevex.pdf.lib.pdf.PdfArray;

import com.cylevex.pdf.lib.pdf.PDFDict;

import com.cylevex.pdf.lib.pdf.SyntaxException;

import java.util.Vector;

public final class LinkList {
   public Vector<LinkAnnotation> links = new Vector();

   LinkList(Object annots, String baseUri) {
      if(annots instanceof PdfArray) {
         PdfArray array = (PdfArray)annots;

         for(int i = 0; i < array.elements.size(); ++i) {
            annots = array.getResolved(i);
            if(annots instanceof PDFDict) {
               PDFDict dict = (PDFDict)annots;
               if(dict.getResolved("/Subtype") == "/Link") {
                  try {
                     this.links.addElement(new LinkAnnotation(dict, baseUri));
                  } catch (SyntaxException e) {
                     PdfLog.log(-1, e.getMessage());
                  }
               }
            }
         }

      }
   }
}
