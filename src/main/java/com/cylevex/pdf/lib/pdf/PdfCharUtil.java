/*
 * Holds a static test for PDF white space; it takes an int, so a negative end-of-input value
 * returns false.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * Character classes of the PDF syntax.
 */
final class PdfCharUtil {

    private PdfCharUtil() {
    }

    /** The six PDF white-space characters: NUL, TAB, LF, FF, CR and SPACE. */
    static boolean isWhitespace(int c) {
        return c == 0 || c == 9 || c == 10 || c == 12 || c == 13 || c == 32;
    }
}
