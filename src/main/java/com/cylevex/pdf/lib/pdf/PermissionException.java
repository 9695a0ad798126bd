package com.cylevex.pdf.lib.pdf;

/** Thrown when an operation is not permitted on the document.
*/
public class PermissionException extends PDFException {

    private static final long serialVersionUID = 1;

    /**
     * Carries a null message; the exception type alone identifies the refusal.
     */
    protected PermissionException(){
      super((String)null);
    }

}
