/*
 * Reads the top-level outline entries from an outlines dictionary by walking its /First to /Last
 * chain; a value that is not a dictionary leaves items null rather than empty.
 */
package com.cylevex.pdf.lib.pdf;

import java.util.Vector;

final class OutlineLevel {
    private Vector<Outline> items = null;

    OutlineLevel(Object outlines, ObjectCache resolver) {
        if (!(outlines instanceof PDFDict)) {
            return;
        }
        this.items = Outline.readSiblings(((PDFDict) outlines).get("/First"),
                ((PDFDict) outlines).get("/Last"), resolver);
    }

    /** The top-level entries; null when the document has no outline dictionary. */
    Vector<Outline> getItems() {
        return this.items;
    }
}
