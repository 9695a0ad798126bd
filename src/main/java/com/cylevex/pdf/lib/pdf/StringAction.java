/*
 * Wraps an action given only as text, reported with type code 7.
 */
package com.cylevex.pdf.lib.pdf;

final class StringAction
        extends Action {
    private String text;

    StringAction(String text) {
        this.text = text;
    }

    @Override
    public final int getType() {
        return 7;
    }
}
