/*
 * Reads a link annotation dictionary into a normalized rectangle and an action. The four /Rect
 * numbers are ordered so that left ≤ right and bottom ≤ top, and the action comes from /Dest when
 * present, otherwise from the /A dictionary. A missing or non-numeric part throws SyntaxException.
 */
package com.tf.thinkdroid.pdf.pdf;

import com.cylevex.pdf.lib.pdf.PdfArray;

import com.cylevex.pdf.lib.pdf.PDFDict;

import com.cylevex.pdf.lib.pdf.SyntaxException;

public final class LinkAnnotation {
    public LinkAction action;
    public float left;
    public float bottom;
    public float right;
    public float top;

    LinkAnnotation(final PDFDict annotDict, final String docBaseName)
            throws SyntaxException {
        Object r;

        r = annotDict.getResolved("/Rect");

        if (!(r instanceof PdfArray))
            throw new SyntaxException("Annotation rectangle is wrong type");

        final PdfArray rectArr = (PdfArray) r;

        r = rectArr.getResolved(0);
        if (!(r instanceof Number))
            throw new SyntaxException("Bad annotation rectangle");
        left = ((Number) r).floatValue();

        r = rectArr.getResolved(1);
        if (!(r instanceof Number))
            throw new SyntaxException("Bad annotation rectangle");
        bottom = ((Number) r).floatValue();

        r = rectArr.getResolved(2);
        if (!(r instanceof Number))
            throw new SyntaxException("Bad annotation rectangle");
        right = ((Number) r).floatValue();

        r = rectArr.getResolved(3);
        if (!(r instanceof Number))
            throw new SyntaxException("Bad annotation rectangle");
        top = ((Number) r).floatValue();

        // Corners may arrive in either order; swapping keeps left ≤ right and bottom ≤ top.
        if (left > right) {
            final float t = left;
            left = right;
            right = t;
        }

        if (bottom > top) {
            final float t = bottom;
            bottom = top;
            top = t;
        }

        // /Dest takes precedence over /A, and an annotation with neither is rejected.
        r = annotDict.getResolved("/Dest");
        if (r != null) {
            action = LinkAction.fromDestination(r);
        } else {
            r = annotDict.getResolved("/A");
            if (r == null)
                throw new SyntaxException("Missing link action");
            action = LinkAction.fromActionDict(r, docBaseName);
        }
    }
}
