/*
 * Builds a go-to link action from one of three destination forms: a name object (a string starting
 * with "/"), a string naming a destination, or an explicit destination array. Exactly one of name
 * or destination ends up set, and any other value throws SyntaxException.
 */
package com.tf.thinkdroid.pdf.pdf;

import com.cylevex.pdf.lib.pdf.PdfArray;
import com.cylevex.pdf.lib.pdf.PdfString;

import com.cylevex.pdf.lib.pdf.SyntaxException;

public final class GoToAction extends LinkAction {
   public ExplicitDestination destination = null;
   public String name = null;

   GoToAction(Object target) throws SyntaxException {
      if(target instanceof String) {
         String text = (String)target;
         // The leading slash is removed, so both name forms store the bare name.
         if(text.startsWith("/")) {
            this.name = text.substring(1);
            return;
         }
      }

      if(target instanceof PdfString) {
         this.name = ((PdfString)target).value;
      } else {
         if(!(target instanceof PdfArray)) {
            throw new SyntaxException("Illegal annotation destination");
         }

         this.destination = new ExplicitDestination((PdfArray)target);
      }
   }

   @Override
   public final int getType() {
      return 1;
   }
}
