/*
 * Checked PDFException with a fixed message, raised when neither the xref data nor a full rebuild
 * yields a usable trailer.
 */
package com.cylevex.pdf.lib.pdf;

/** Thrown when the file structure (header, xref, trailer) cannot be read.
*/
public class DamagedException extends PDFException {

    private static final long serialVersionUID = 1;

    public DamagedException(){
      super("The document is damaged");
    }

}
