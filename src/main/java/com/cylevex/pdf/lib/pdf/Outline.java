package com.cylevex.pdf.lib.pdf;

import java.util.Vector;

public final class Outline {
    private Action action;
    private Vector<Outline> children;
    private Object first;
    private ObjectCache resolver;
    private Object last;
    private Object next;
    private boolean open;
    private String title;

    private Outline(PDFDict paramPDFDict, ObjectCache paramObjectCache)
            throws SyntaxException {
        this.resolver = paramObjectCache;

        this.title = null;
        this.action = null;
        this.children = null;

        String str = "";
        Object localObject = paramPDFDict.getResolved("/Title");
        if ((localObject instanceof PdfString)) {
            localObject = ((PdfString) localObject).value;
            StringBuffer localStringBuffer = new StringBuffer();
            int i;
            // a leading byte-order mark marks big-endian UTF-16 text
            if (((String) localObject).startsWith("þÿ")) {
                i = (((String) localObject).length() - 2) / 2;
                for (int j = 0; j < i; j++) {
                    int k = j * 2;
                    k = ((String) localObject).charAt(k + 2) & 0xFF;
                    localStringBuffer.append((char) (k << 8 | ((String) localObject).charAt(j * 2 + 3) & 0xFF));
                }
            } else {
                i = ((String) localObject).length();
                for (int j = 0; j < i; j++) {
                    localStringBuffer.append((char) PdfCharMap.table[(((String) localObject).charAt(j) & 0xFF)]);
                }
            }
            str = localStringBuffer.toString();
        }
        this.title = str;
        Object localObject1 = paramPDFDict.getResolved("/Dest");
        if (localObject1 != null) {
            this.action = Action.fromDestination(localObject1);
        } else {
            localObject1 = paramPDFDict.getResolved("/A");
            if (localObject1 != null) {
                this.action = Action.create(localObject1, null);
            }
        }
        this.first = paramPDFDict.get("/First");
        this.last = paramPDFDict.get("/Last");
        this.next = paramPDFDict.get("/Next");

        this.open = false;
        Object localObject2 = paramPDFDict.getResolved("/Count");
        if (((localObject2 instanceof Integer)) && (((Integer) localObject2).intValue() > 0)) {
            this.open = true;
        }
    }

    public final String getTitle() {
        return this.title;
    }

    public final Action getAction() {
        return this.action;
    }

    /** The /First entry; a reference when the entry has children. */
    public final Object getFirst() {
        return this.first;
    }

    /** The entries under this one, read on the first call and kept. */
    public final Vector<Outline> getChildren() {
        if (this.children == null) {
            this.children = readSiblings(this.first, this.last, this.resolver);
        }
        return this.children;
    }

    static Vector<Outline> readSiblings(Object paramObject1, Object paramObject2, ObjectCache paramObjectCache) {
        Vector<Outline> localVector = new Vector<>();
        while ((paramObject1 instanceof PdfObjectRef)) {
            Object localObject = paramObjectCache.resolve((PdfObjectRef) paramObject1);
            if (!(localObject instanceof PDFDict)) {
                break;
            }
            try {
                Outline localOutline = new Outline((PDFDict) localObject, paramObjectCache);
                localVector.add(localOutline);
                if (!((PdfObjectRef) paramObject1).matches((PdfObjectRef) paramObject2)) {
                    paramObject1 = localOutline.next;
                    continue;
                }
            } catch (SyntaxException localSyntaxException) {
                PdfLog.log(-1, localSyntaxException.getMessage());
            }
            break;
        }
        return localVector;
    }
}
