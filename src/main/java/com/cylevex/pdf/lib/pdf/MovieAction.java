/*
 * Records which movie a movie action refers to, either by annotation reference or by title.
 */
package com.cylevex.pdf.lib.pdf;

final class MovieAction
        extends Action {
    private PdfObjectRef annotation = null;
    private String title = null;

    MovieAction(Object annotObject, Object titleObject)
            throws SyntaxException {
        // The annotation reference takes precedence; the title is read only when there is no
        // reference, and having neither throws.
        if ((annotObject instanceof PdfObjectRef)) {
            this.annotation = ((PdfObjectRef) annotObject);
        } else if ((titleObject instanceof PdfString)) {
            this.title = ((PdfString) titleObject).value;
        } else {
            throw new SyntaxException("Movie action is missing both the Annot and T keys");
        }
    }

    @Override
    public final int getType() {
        return 6;
    }
}
