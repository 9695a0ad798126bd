/*
 * A PDFException subtype whose only constructor passes its message to the base.
 */
package com.cylevex.pdf.lib.pdf;

/** Thrown when the document file cannot be opened.
*/
public class OpenFileException extends PDFException {

    private static final long serialVersionUID = 1;

    public OpenFileException(String message){
      super(message);
    }

}
