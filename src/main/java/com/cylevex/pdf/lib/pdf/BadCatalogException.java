/*
 * Signals a broken document catalog or page tree as a PDFException that carries a description.
 */
package com.cylevex.pdf.lib.pdf;

/** Thrown when the document catalog or page tree is missing or invalid.
*/
public class BadCatalogException extends PDFException {

    private static final long serialVersionUID = 1;

    public BadCatalogException(String message){
      super(message);
    }

}
