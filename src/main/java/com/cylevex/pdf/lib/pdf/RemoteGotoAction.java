package com.cylevex.pdf.lib.pdf;

final class RemoteGotoAction
        extends Action {
    private Destination destination = null;
    private String fileName;
    private String namedDestination = null;

    RemoteGotoAction(Object paramObject1, Object paramObject2)
            throws SyntaxException {
        this.fileName = asName(paramObject1);
        if (((paramObject2 instanceof String)) && (((String) paramObject2).startsWith("/"))) {
            this.namedDestination = ((String) paramObject2).substring(1);
        } else if ((paramObject2 instanceof PdfString)) {
            this.namedDestination = ((PdfString) paramObject2).value;
        } else if ((paramObject2 instanceof PdfArray)) {
            this.destination = new Destination((PdfArray) paramObject2);
        } else {
            throw new SyntaxException("Illegal annotation destination");
        }
    }

    @Override
    public final int getType() {
        return 2;
    }
}
