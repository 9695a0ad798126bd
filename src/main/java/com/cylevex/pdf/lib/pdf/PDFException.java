/*
 * A checked exception whose single constructor hands its message to Exception. OpenFileException
 * extends it.
 */
package com.cylevex.pdf.lib.pdf;

/** Base of the checked errors raised while opening or reading a document.
*/
public class PDFException extends Exception {

    private static final long serialVersionUID = 1;

    public PDFException(String message){
      super(message);
    }

}
