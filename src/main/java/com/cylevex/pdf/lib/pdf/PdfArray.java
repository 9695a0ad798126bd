package com.cylevex.pdf.lib.pdf;

import java.util.Enumeration;
import java.util.Vector;

public final class PdfArray {
    private ObjectCache resolver;
    public Vector<Object> elements;

    public PdfArray(ObjectCache paramObjectCache) {
        this.resolver = paramObjectCache;
        this.elements = new Vector(4);
    }

    public final void add(Object paramObject) {
        this.elements.addElement(paramObject);
    }

    final Object getElementAt(int paramInt) {
        return this.elements.elementAt(paramInt);
    }

    public final Object getRaw(int paramInt) {
        if ((paramInt < 0) || (paramInt >= this.elements.size())) {
            return null;
        }
        return this.elements.elementAt(paramInt);
    }

    public final Object getResolved(int paramInt) {
        if ((paramInt < 0) || (paramInt >= this.elements.size())) {
            return null;
        }
        Object localObject = this.elements.elementAt(paramInt);
        if ((localObject instanceof PdfObjectRef)) {
            localObject = this.resolver.resolve((PdfObjectRef) localObject);
        }
        return localObject;
    }

    @Override
    public final String toString() {
        StringBuffer localStringBuffer = new StringBuffer();
        localStringBuffer.append('[');
        Enumeration localEnumeration = this.elements.elements();
        int i = 1;
        while (localEnumeration.hasMoreElements()) {
            Object localObject = localEnumeration.nextElement();
            String str = localObject.toString();
            // names and strings carry their own delimiters
            if ((i == 0) && (!str.startsWith("/")) && (!str.startsWith("<"))) {
                localStringBuffer.append(' ');
            }
            localStringBuffer.append(str);
            i = 0;
        }
        localStringBuffer.append(']');
        return localStringBuffer.toString();
    }
}
