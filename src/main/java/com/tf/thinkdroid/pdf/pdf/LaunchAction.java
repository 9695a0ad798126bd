/*
 * Launch link action that takes the file to open from its F entry. When F is absent, it reads the
 * F entry of a Unix sub-dictionary, which may also supply a parameter string in P. With neither an
 * F entry nor a Unix dictionary, the constructor throws SyntaxException.
 */
package com.tf.thinkdroid.pdf.pdf;

import com.cylevex.pdf.lib.pdf.PdfString;

import com.cylevex.pdf.lib.pdf.PDFDict;

import com.cylevex.pdf.lib.pdf.SyntaxException;

final class LaunchAction extends LinkAction {
   private String fileName;
   private String parameters = null;

   @Override
   public final int getType() {
      return 3;
   }

   LaunchAction(PDFDict dict) throws SyntaxException {
      Object file = dict.getResolved("/F");
      if(file != null) {
         this.fileName = toFilePath(file);
      } else {
         Object unix = dict.getResolved("/Unix");
         if(!(unix instanceof PDFDict)) {
            throw new SyntaxException("Bad launch-type link action");
         } else {
            PDFDict unixDict = (PDFDict)unix;
            this.fileName = toFilePath(unixDict.getResolved("/F"));
            Object params = unixDict.getResolved("/P");
            if(params instanceof PdfString) {
               this.parameters = ((PdfString)params).value;
            }

         }
      }
   }
}
