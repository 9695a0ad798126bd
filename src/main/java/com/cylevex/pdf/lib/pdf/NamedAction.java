package com.cylevex.pdf.lib.pdf;

public final class NamedAction
        extends Action {
    public String name;

    NamedAction(Object paramObject)
            throws SyntaxException {
        if (((paramObject instanceof String)) && (((String) paramObject).startsWith("/"))) {
            this.name = ((String) paramObject).substring(1);
        } else {
            throw new SyntaxException("Illegal named-type link");
        }
    }

    @Override
    public final int getType() {
        return 5;
    }
}
