/*
 * Unchecked exception carrying a message; only this package can construct it.
 */
package com.cylevex.pdf.lib.pdf;

public class PDFIOException extends RuntimeException {

    private static final long serialVersionUID = 1;

    PDFIOException(String msg){
      super(msg);
    }

}
