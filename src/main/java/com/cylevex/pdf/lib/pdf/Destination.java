/*
 * Parses an explicit destination array of the form [page type operands...] into a page reference
 * or number, a fit type, and the coordinates that type uses. XYZ takes up to three optional
 * numbers, each of which may be null; Fit and FitB take none; the other types take one or four
 * numbers. A bad page entry or an unknown type throws SyntaxException. A bad coordinate is only
 * logged, and the destination then falls back to whole-page fit (2).
 */
package com.cylevex.pdf.lib.pdf;

public final class Destination {
    private float bottom = 0.0F;
    // 1 XYZ, 2 Fit, 3 FitH, 4 FitV, 5 FitR, 6 FitB, 7 FitBH, 8 FitBV
    private int fitType;
    /**
     * The has flags are set only for XYZ, to tell an omitted or null coordinate from a real 0.
     */
    private boolean hasLeft;
    public boolean hasTop;
    private boolean hasZoom;
    public float left = 0.0F;
    public PdfObjectRef page = null;
    /**
     * Stays 0 when the page is given by reference in page, because integer pages are stored
     * one-based.
     */
    public int pageNumber = 0;
    private float right = 0.0F;
    public float top = 0.0F;
    private float zoom = 0.0F;

    Destination(PdfArray array)
            throws SyntaxException {
        // The page entry and the type name are the only required entries, so types without
        // operands need no further length check.
        if (array.elements.size() < 2) {
            throw new SyntaxException("Annotation destination array is too short");
        }
        Object value = array.getRaw(0);
        // An integer page is a zero-based index: 3 is stored as pageNumber 4.
        if ((value instanceof Integer)) {
            this.pageNumber = (((Integer) value).intValue() + 1);
        } else if ((value instanceof PdfObjectRef)) {
            this.page = ((PdfObjectRef) value);
        } else {
            throw new SyntaxException("Bad annotation destination");
        }
        value = array.getResolved(1);
        // Each of the three XYZ operands is optional. A missing entry and a null entry both leave
        // its flag false and its value 0, while any non-number throws.
        if (value == "/XYZ") {
            this.fitType = 1;
            if (array.elements.size() >= 3) {
                value = array.getResolved(2);
                if (value != null) {
                    if (!(value instanceof Number)) {
                        throw new SyntaxException("Bad annotation destination position");
                    }
                    this.hasLeft = true;
                    this.left = ((Number) value).floatValue();
                } else {
                    this.hasLeft = false;
                }
            } else {
                this.hasLeft = false;
            }
            if (array.elements.size() >= 4) {
                value = array.getResolved(3);
                if (value != null) {
                    if (!(value instanceof Number)) {
                        throw new SyntaxException("Bad annotation destination position");
                    }
                    this.hasTop = true;
                    this.top = ((Number) value).floatValue();
                } else {
                    this.hasTop = false;
                }
            } else {
                this.hasTop = false;
            }
            if (array.elements.size() >= 5) {
                value = array.getResolved(4);
                if (value != null) {
                    if (!(value instanceof Number)) {
                        throw new SyntaxException("Bad annotation destination position");
                    }
                    this.hasZoom = true;
                    this.zoom = ((Number) value).floatValue();
                } else {
                    this.hasZoom = false;
                }
            } else {
                this.hasZoom = false;
            }
        } else if (value == "/Fit") {
            if (array.elements.size() < 2) {
                throw new SyntaxException("Annotation destination array is too short");
            }
            this.fitType = 2;
        } else if (value == "/FitH") {
            // A missing operand also ends as fit type 2, because getResolved returns null past the
            // end and null fails the Number test below; the single operand is the top coordinate.
            if (array.elements.size() < 3) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            }
            this.fitType = 3;
            value = array.getResolved(2);
            if (!(value instanceof Number)) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            } else {
                this.top = ((Number) value).floatValue();
            }
        } else if (value == "/FitV") {
            // FitV's operand is the left coordinate; if it is missing or not a number, the type
            // falls back to 2 as with FitH.
            if (array.elements.size() < 3) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            }
            this.fitType = 4;
            value = array.getResolved(2);
            if (!(value instanceof Number)) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            } else {
                this.left = ((Number) value).floatValue();
            }
        } else if (value == "/FitR") {
            // FitR reads left, bottom, right and top in that order, each checked on its own. One
            // bad value sets type 2 while the valid ones are still stored; e.g. [ref /FitR 0 0 x
            // 50] keeps left 0, bottom 0 and top 50 but ends with fit type 2.
            if (array.elements.size() < 6) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            }
            this.fitType = 5;
            value = array.getResolved(2);
            if (!(value instanceof Number)) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            } else {
                this.left = ((Number) value).floatValue();
            }
            value = array.getResolved(3);
            if (!(value instanceof Number)) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            } else {
                this.bottom = ((Number) value).floatValue();
            }
            value = array.getResolved(4);
            if (!(value instanceof Number)) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            } else {
                this.right = ((Number) value).floatValue();
            }
            value = array.getResolved(5);
            if (!(value instanceof Number)) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            } else {
                this.top = ((Number) value).floatValue();
            }
        } else if (value == "/FitB") {
            if (array.elements.size() < 2) {
                throw new SyntaxException("Annotation destination array is too short");
            }
            this.fitType = 6;
        } else if (value == "/FitBH") {
            if (array.elements.size() < 3) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            }
            this.fitType = 7;
            value = array.getResolved(2);
            if (!(value instanceof Number)) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            } else {
                this.top = ((Number) value).floatValue();
            }
        } else if (value == "/FitBV") {
            if (array.elements.size() < 3) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            }
            this.fitType = 8;
            value = array.getResolved(2);
            if (!(value instanceof Number)) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            } else {
                this.left = ((Number) value).floatValue();
            }
        } else {
            // Any other type name, including a second entry that is not a name, rejects the whole
            // destination.
            throw new SyntaxException("Unknown annotation destination type");
        }
    }
}
