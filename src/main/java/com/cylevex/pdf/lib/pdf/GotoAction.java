/*
 * Holds the target of a go-to action as either a named destination or an explicit Destination;
 * exactly one of the two is set. A name loses its leading slash, a string is used as is, an array
 * is parsed, and anything else throws.
 */
package com.cylevex.pdf.lib.pdf;

public final class GotoAction
        extends Action {
    public Destination destination = null;
    public String namedDestination = null;

    GotoAction(Object dest)
            throws SyntaxException {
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
        return 1;
    }
}
