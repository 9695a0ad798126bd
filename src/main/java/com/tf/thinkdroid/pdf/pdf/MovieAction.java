/*
 * Movie link action that identifies its movie annotation by object reference, or failing that by a
 * title string. The reference wins when both are present, leaving title null. With neither a
 * reference nor a string title, construction throws SyntaxException.
 */
package com.tf.thinkdroid.pdf.pdf;

import com.cylevex.pdf.lib.pdf.PdfObjectRef;
import com.cylevex.pdf.lib.pdf.PdfString;

import com.cylevex.pdf.lib.pdf.SyntaxException;

final class MovieAction extends LinkAction {
   private PdfObjectRef annotation;
   private String title;

   MovieAction(Object annot, Object titleValue) throws SyntaxException {
      this.annotation = null;
      this.title = null;
      if(annot instanceof PdfObjectRef) {
         this.annotation = (PdfObjectRef)annot;
      } else {
         if(!(titleValue instanceof PdfString)) {
            throw new SyntaxException("Movie action is missing both the Annot and T keys");
         }

         this.title = ((PdfString)titleValue).value;
      }

   }

   @Override
   public final int getType() {
      return 6;
   }
}
