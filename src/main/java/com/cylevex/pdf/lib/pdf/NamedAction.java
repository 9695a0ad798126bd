/*
 * Holds a named action's name without its leading slash, so /NextPage is stored as NextPage; any
 * other value throws SyntaxException.
 */
package com.cylevex.pdf.lib.pdf;

public final class NamedAction
        extends Action {
    public String name;

    NamedAction(Object nameObject)
            throws SyntaxException {
        if (((nameObject instanceof String)) && (((String) nameObject).startsWith("/"))) {
            this.name = ((String) nameObject).substring(1);
        } else {
            throw new SyntaxException("Illegal named-type link");
        }
    }

    @Override
    public final int getType() {
        return 5;
    }
}
