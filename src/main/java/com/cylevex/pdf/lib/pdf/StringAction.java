package com.cylevex.pdf.lib.pdf;

final class StringAction
        extends Action {
    private String text;

    StringAction(String paramString) {
        this.text = paramString;
    }

    @Override
    public final int getType() {
        return 7;
    }
}
