/*
 * Hashtable of PDF dictionary entries keyed by name strings, holding the ObjectCache that
 * getResolved uses to follow indirect references.
 */
package com.cylevex.pdf.lib.pdf;

import java.util.Enumeration;
import java.util.Hashtable;

public class PDFDict extends Hashtable {

    private static final long serialVersionUID = 1;

    /**
     * Resolver for indirect references; getResolved needs it to be non-null.
     */
    public ObjectCache xref;

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<<");
        String key;
        // Hashtable key order is unspecified, and keys are cast to String, so every key must be a
        // String.
        Enumeration ee = keys();
        while (ee.hasMoreElements()) {
            key = (String) ee.nextElement();
            sb.append(key);
            sb.append(' ');
            sb.append(get(key));
        }
        sb.append(">>");
        return sb.toString();
    }

    public PDFDict(ObjectCache xref) {
        super(8);
        this.xref = xref;
    }

    public final void putNumber(String key, PdfNumeric number) {
        // A null key or kind 14 stores nothing; kind 2 stores floatValue, kind 1 stores intValue,
        // and any other kind stores objectValue.
        if (key == null || number.kind == 14)
            return;
        Number number2Put;
        if (number.kind == 2) {
            number2Put = number.floatValue;
        }
        else if (number.kind == 1) {
            number2Put = number.intValue;
        }
        else {
            put(key, number.objectValue);
            return;
        }
        put(key, number2Put);
    }
    /**
     * Hashtable rejects null keys and values, so nulls are dropped here instead.
     */
    public final void putIfNotNull(String key, Object obj) {
        if (key != null && obj != null)
            put(key, obj);
    }
    final boolean isType(String type2Check) {
        Object val = get("/Type");
        // Compares by reference, so it matches only the very same String instance.
        return val == type2Check;
    }

    public final Object getResolved(String name) {
        Object obj = get(name);
        // Resolves one level of reference; other values are returned unchanged.
        if (obj instanceof PdfObjectRef) {
            obj = xref.resolve((PdfObjectRef) obj);
        }
        return obj;
    }
}
