/*
 * Carries the parameters of a shading fill as a Pattern2. The full constructor copies the
 * coordinates and matrix into arrays this object owns. clone first moves the base-class fields
 * with copyTo and then deep-copies those two arrays, while the shading dictionary and function
 * stream stay shared between copies.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * Pattern holding shading parameters: shading type, coordinates, domain,
 * shading dictionary, matrix and function stream.
 */
final class ShadingPattern extends Pattern2 {

    @Override
    public final Object clone() {
        ShadingPattern pattern = new ShadingPattern();
        super.copyTo(pattern);
        pattern.shadingType = shadingType;
        pattern.extend = extend;
        pattern.coords = (float[])coords.clone();
        pattern.domainStart = domainStart;
        pattern.domainEnd = domainEnd;
        pattern.shadingDict = shadingDict;
        pattern.matrix = (float[])matrix.clone();
        pattern.function = function;
        return pattern;
    }

    /**
     * Leaves coords and matrix zero-filled; clone then copies values into them.
     */
    ShadingPattern() {
    }

    /**
     * Copies exactly four coordinates and six matrix values. Extra entries are ignored, and
     * shorter arrays throw ArrayIndexOutOfBoundsException.
     */
    ShadingPattern(int shadingType, int extend, float coords[], float domainStart, float domainEnd, PDFDict shd, float matrix[], PdfStream function) {
        super(1);
        this.shadingType = shadingType;
        this.extend = extend;
        for(int k = 0; k < 4; k++) {
            this.coords[k] = coords[k];
        }

        this.domainStart = domainStart;
        this.domainEnd = domainEnd;
        shadingDict = shd;
        for(int k = 0; k < 6; k++) {
            this.matrix[k] = matrix[k];
        }

        this.function = function;
    }

    int shadingType;
    private int extend;
    float coords[] = new float[4];
    float domainStart;
    float domainEnd;
    PDFDict shadingDict;
    float matrix[] = new float[6];
    PdfStream function;
}
