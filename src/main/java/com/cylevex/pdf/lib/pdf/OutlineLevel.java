package com.cylevex.pdf.lib.pdf;

import java.util.Vector;

final class OutlineLevel {
    private Vector<Outline> items = null;

    OutlineLevel(Object paramObject, ObjectCache paramObjectCache) {
        if (!(paramObject instanceof PDFDict)) {
            return;
        }
        paramObject = (PDFDict) paramObject;
        this.items = Outline.readSiblings(((PDFDict) paramObject).get("/First"),
                ((PDFDict) paramObject).get("/Last"), paramObjectCache);
    }

    /** The top-level entries; null when the document has no outline dictionary. */
    Vector<Outline> getItems() {
        return this.items;
    }
}
