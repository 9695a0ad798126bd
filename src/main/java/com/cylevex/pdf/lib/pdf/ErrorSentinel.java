package com.cylevex.pdf.lib.pdf;

/** Marker object whose string form is {@code <error>}.
*/
final class ErrorSentinel {

    @Override
    public final String toString () {
        return "<error>";
    }

    /**
     * One shared instance, whose toString always gives <error>.
     */
    static final ErrorSentinel INSTANCE = new ErrorSentinel();
}
