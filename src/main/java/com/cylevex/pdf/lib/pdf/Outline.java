package com.cylevex.pdf.lib.pdf;

import java.util.Vector;

/**
 * A node in a document outline tree, built only through readSiblings, which follows a chain of
 * references and resolves each one to a dictionary. Child entries are read lazily from the kept
 * /First and /Last references when getChildren is first called.
 */
public final class Outline {
    private Action action;
    private Vector<Outline> children;
    /**
     * The raw /First, /Last and /Next entries are stored unresolved, so that child chains are not
     * read until asked for.
     */
    private Object first;
    private ObjectCache resolver;
    private Object last;
    private Object next;
    private boolean open;
    private String title;

    private Outline(PDFDict dict, ObjectCache resolver)
            throws SyntaxException {
        this.resolver = resolver;

        this.title = null;
        this.action = null;
        this.children = null;

        String titleText = "";
        Object titleObject = dict.getResolved("/Title");
        if ((titleObject instanceof PdfString)) {
            titleObject = ((PdfString) titleObject).value;
            StringBuffer buffer = new StringBuffer();
            int length;
            // a leading byte-order mark marks big-endian UTF-16 text
            if (((String) titleObject).startsWith("þÿ")) {
                // Two bytes make one character after the two-byte mark; for an 8-char string that
                // is (8 - 2) / 2 = 3, and an odd trailing byte is dropped.
                length = (((String) titleObject).length() - 2) / 2;
                for (int j = 0; j < length; j++) {
                    int k = j * 2;
                    k = ((String) titleObject).charAt(k + 2) & 0xFF;
                    // The high byte at j*2+2 is shifted left 8 and joined with the low byte at
                    // j*2+3; masking with 0xFF keeps each to one byte.
                    buffer.append((char) (k << 8 | ((String) titleObject).charAt(j * 2 + 3) & 0xFF));
                }
            } else {
                length = ((String) titleObject).length();
                for (int j = 0; j < length; j++) {
                    // Without the mark, each byte maps through PdfCharMap.table to one char.
                    buffer.append((char) PdfCharMap.table[(((String) titleObject).charAt(j) & 0xFF)]);
                }
            }
            titleText = buffer.toString();
        }
        this.title = titleText;
        // /Dest wins over /A; with neither, action stays null.
        Object actionObject = dict.getResolved("/Dest");
        if (actionObject != null) {
            this.action = Action.fromDestination(actionObject);
        } else {
            actionObject = dict.getResolved("/A");
            if (actionObject != null) {
                this.action = Action.create(actionObject, null);
            }
        }
        this.first = dict.get("/First");
        this.last = dict.get("/Last");
        this.next = dict.get("/Next");

        this.open = false;
        Object count = dict.getResolved("/Count");
        // Open only for a positive Integer /Count; zero, negative, missing or non-Integer values
        // leave the entry closed.
        if (((count instanceof Integer)) && (((Integer) count).intValue() > 0)) {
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
            // Read once; later calls return this same Vector, even when empty.
            this.children = readSiblings(this.first, this.last, this.resolver);
        }
        return this.children;
    }

    /**
     * Walks /Next from current until it reaches the entry matching last, meets a non-reference or
     * non-dictionary, repeats an entry, or fails to parse. It returns whatever entries were read,
     * possibly none.
     */
    static Vector<Outline> readSiblings(Object current, Object last, ObjectCache resolver) {
        Vector<Outline> siblings = new Vector<>();
        // an entry met again (a chain that loops) ends the chain
        Vector<PdfObjectRef> visited = new Vector<>();
        while ((current instanceof PdfObjectRef) && !visited.contains(current)) {
            visited.add((PdfObjectRef) current);
            Object item = resolver.resolve((PdfObjectRef) current);
            if (!(item instanceof PDFDict)) {
                break;
            }
            try {
                Outline outline = new Outline((PDFDict) item, resolver);
                siblings.add(outline);
                // Stopping at last means any /Next past it is ignored.
                if (!((PdfObjectRef) current).matches((PdfObjectRef) last)) {
                    current = outline.next;
                    continue;
                }
            } catch (SyntaxException e) {
                // A malformed entry is logged and ends the chain; siblings read before it are
                // kept.
                PdfLog.log(-1, e.getMessage());
            }
            break;
        }
        return siblings;
    }
}
