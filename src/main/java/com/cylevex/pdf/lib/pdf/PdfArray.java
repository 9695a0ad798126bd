/*
 * Stores the entries of a PDF array in elements, unresolved, together with the ObjectCache used to
 * resolve references read from it on demand.
 */
package com.cylevex.pdf.lib.pdf;

import java.util.Enumeration;
import java.util.Vector;

public final class PdfArray {
    private ObjectCache resolver;
    public Vector<Object> elements;

    public PdfArray(ObjectCache resolver) {
        this.resolver = resolver;
        this.elements = new Vector(4);
    }

    public final void add(Object value) {
        this.elements.addElement(value);
    }

    final Object getElementAt(int index) {
        // Unlike getRaw and getResolved, this does no bounds check, so an index out of range
        // throws.
        return this.elements.elementAt(index);
    }

    public final Object getRaw(int index) {
        if ((index < 0) || (index >= this.elements.size())) {
            return null;
        }
        return this.elements.elementAt(index);
    }

    public final Object getResolved(int index) {
        // An index out of range gives null, the same as a null entry, so callers cannot tell the
        // two apart.
        if ((index < 0) || (index >= this.elements.size())) {
            return null;
        }
        Object value = this.elements.elementAt(index);
        if ((value instanceof PdfObjectRef)) {
            value = this.resolver.resolve((PdfObjectRef) value);
        }
        return value;
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append('[');
        Enumeration items = this.elements.elements();
        // first is 1 only before the first element; e.g. the elements 1, /Fit and 2 print as
        // [1/Fit 2].
        int first = 1;
        while (items.hasMoreElements()) {
            Object value = items.nextElement();
            String text = value.toString();
            // names and strings carry their own delimiters
            if ((first == 0) && (!text.startsWith("/")) && (!text.startsWith("<"))) {
                buffer.append(' ');
            }
            buffer.append(text);
            first = 0;
        }
        buffer.append(']');
        return buffer.toString();
    }
}
