/*
 * Parses the same three destination forms as the local go-to action. It also stores the target
 * file path that toFilePath derives from the file entry. Either name or destination is set, and an
 * unsupported destination throws SyntaxException.
 */
package com.tf.thinkdroid.pdf.pdf;

import com.cylevex.pdf.lib.pdf.PdfArray;
import com.cylevex.pdf.lib.pdf.PdfString;

import com.cylevex.pdf.lib.pdf.SyntaxException;

final class GoToRemoteAction extends LinkAction {
   private String fileName;
   private ExplicitDestination destination = null;
   private String name = null;

   @Override
   public final int getType() {
      return 2;
   }

   GoToRemoteAction(Object file, Object target) throws SyntaxException {
      // The file is converted before the destination is examined, so toFilePath runs even when the
      // destination later throws.
      this.fileName = toFilePath(file);
      if(target instanceof String) {
         String text = (String)target;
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
}
