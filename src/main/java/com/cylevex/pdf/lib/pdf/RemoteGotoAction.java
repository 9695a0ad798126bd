/*
 * Holds a go-to action into another file: the file name from the file specification, plus either a
 * named destination or an explicit Destination. A name loses its slash, a string is kept as is, an
 * array is parsed, and anything else throws SyntaxException.
 */
package com.cylevex.pdf.lib.pdf;

final class RemoteGotoAction
        extends Action {
    private Destination destination = null;
    private String fileName;
    private String namedDestination = null;

    RemoteGotoAction(Object fileSpec, Object dest)
            throws SyntaxException {
        this.fileName = asName(fileSpec);
        if (((dest instanceof String)) && (((String) dest).startsWith("/"))) {
            this.namedDestination = ((String) dest).substring(1);
        } else if ((dest instanceof PdfString)) {
            this.namedDestination = ((PdfString) dest).value;
        } else if ((dest instanceof PdfArray)) {
            this.destination = new Destination((PdfArray) dest);
        } else {
            throw new SyntaxException("Illegal annotation destination");
        }
    }

    @Override
    public final int getType() {
        return 2;
    }
}
