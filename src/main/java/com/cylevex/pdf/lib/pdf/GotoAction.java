package com.cylevex.pdf.lib.pdf;

public final class GotoAction
        extends Action {
    public Destination destination = null;
    public String namedDestination = null;

    GotoAction(Object paramObject)
            throws SyntaxException {
        if (((paramObject instanceof String)) && (((String) paramObject).startsWith("/"))) {
            this.namedDestination = ((String) paramObject).substring(1);
        } else if ((paramObject instanceof PdfString)) {
            this.namedDestination = ((PdfString) paramObject).value;
        } else if ((paramObject instanceof PdfArray)) {
            this.destination = new Destination((PdfArray) paramObject);
        } else {
            throw new SyntaxException("Illegal annotation destination");
        }
    }

    @Override
    public final int getType() {
        return 1;
    }
}
