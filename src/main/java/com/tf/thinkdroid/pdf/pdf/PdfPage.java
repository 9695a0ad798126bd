/*
 * Holds one page's number, reference, attributes and its raw /Annots and /Contents entries, and
 * resolves the annotations from the document on demand.
 */
package com.tf.thinkdroid.pdf.pdf;

public final class PdfPage {
   DocumentContext reader;
   int pageNumber;
   PdfObjectRef ref;
   public PageAttributes info;
   Object annots;
   Object contents;
   public PdfAnnotationSet annotations;

   /**
    * Throws SyntaxException, naming the page number, when /Annots or /Contents is present but is
    * neither an indirect reference nor an array.
    */
   PdfPage(DocumentContext doc, int pageNum, PdfObjectRef pageRef, PDFDict pageDict, PageAttributes pageInfo) throws SyntaxException {
      this.reader = doc;
      this.pageNumber = pageNum;
      this.ref = pageRef;
      this.info = pageInfo;
      this.annots = pageDict.get("/Annots");
      if(!(this.annots instanceof PdfObjectRef) && !(this.annots instanceof PDFArray) && this.annots != null) {
         throw new SyntaxException("Page annotations object (page " + this.pageNumber + ") is wrong type");
      } else {
         this.contents = pageDict.get("/Contents");
         if(!(this.contents instanceof PdfObjectRef) && !(this.contents instanceof PDFArray) && this.contents != null) {
            throw new SyntaxException("Page contents object (page " + this.pageNumber + ") is wrong type");
         }
      }
   }

   public final boolean hasCropBox() {
      // A cropBoxState of -1 marks a page without a crop box.
      return this.info.cropBoxState != -1;
   }

   public final Object getAnnots() {
      // Resolves one level of indirection only; a direct array is returned as it is, and an absent
      // entry gives null.
      return this.annots instanceof PdfObjectRef?this.reader.fetch((PdfObjectRef)this.annots):this.annots;
   }
}
