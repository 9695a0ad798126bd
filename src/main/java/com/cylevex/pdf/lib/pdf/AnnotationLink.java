/*
 * Builds a link from its annotation dictionary in one step. The constructor reads and normalises
 * /Rect, then takes the action from /Dest when present, or else from /A through Action.create. A
 * bad rectangle entry, or the absence of both /Dest and /A, throws SyntaxException, so every
 * constructed link has a rectangle.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * A /Link annotation: its rectangle in page space (normalised so left <= right and
 * bottom <= top) and the action from /Dest or /A.
 */
public final class AnnotationLink {
    public Action action;
    public float left;
    public float bottom;
    public float right;
    public float top;

    AnnotationLink(final PDFDict annotDict, final String docBaseName) throws SyntaxException {
        Object r = annotDict.getResolved("/Rect");
        if (!(r instanceof PdfArray))
            throw new SyntaxException("Annotation rectangle is wrong type");
        final PdfArray rect = (PdfArray) r;
        final float[] v = new float[4];
        for (int i = 0; i < 4; i++) {
            r = rect.getResolved(i);
            if (!(r instanceof Number))
                throw new SyntaxException("Bad annotation rectangle");
            v[i] = ((Number) r).floatValue();
        }
        // Corners may come in any order; [100 80 20 50] gives left 20, right 100, bottom 50 and
        // top 80.
        left = Math.min(v[0], v[2]);
        right = Math.max(v[0], v[2]);
        bottom = Math.min(v[1], v[3]);
        top = Math.max(v[1], v[3]);

        // /Dest wins over /A when both are given.
        r = annotDict.getResolved("/Dest");
        if (r != null) {
            action = Action.fromDestination(r);
        } else {
            r = annotDict.getResolved("/A");
            if (r == null)
                throw new SyntaxException("Missing link action");
            // This can set action to null when a /GoTo has a bad destination.
            action = Action.create(r, docBaseName);
        }
    }
}
