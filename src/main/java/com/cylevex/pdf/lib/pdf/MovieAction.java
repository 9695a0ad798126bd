package com.cylevex.pdf.lib.pdf;

final class MovieAction
        extends Action {
    private PdfObjectRef annotation = null;
    private String title = null;

    MovieAction(Object paramObject1, Object paramObject2)
            throws SyntaxException {
        if ((paramObject1 instanceof PdfObjectRef)) {
            this.annotation = ((PdfObjectRef) paramObject1);
        } else if ((paramObject2 instanceof PdfString)) {
            this.title = ((PdfString) paramObject2).value;
        } else {
            throw new SyntaxException("Movie action is missing both the Annot and T keys");
        }
    }

    @Override
    public final int getType() {
        return 6;
    }
}
