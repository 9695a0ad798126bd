package com.cylevex.pdf.lib.pdf;

/** Thrown for secured documents that are not supported.
*/
public class DRMException extends PDFException {

    private static final long serialVersionUID = 1;

    /**
     * Package-private, so only code in this package can raise it.
     */
    public DRMException(){
      super("This secured document is not supported in Example Suite");
    }

}
