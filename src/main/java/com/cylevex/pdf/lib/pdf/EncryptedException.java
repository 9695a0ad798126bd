/*
 * Checked PDFException with a fixed message; its constructor takes no arguments, so callers cannot
 * add detail.
 */
package com.cylevex.pdf.lib.pdf;

/** Thrown when the document is encrypted and the given password does not open it.
*/
public class EncryptedException extends PDFException {

    private static final long serialVersionUID = 1;

    public EncryptedException(){
      super("The document is encrypted");
    }

}
