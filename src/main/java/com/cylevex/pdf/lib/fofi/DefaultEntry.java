/*
 * Subclasses DeflatedData, passing fixed constructor arguments, and adds no state of its own.
 */
package com.cylevex.pdf.lib.fofi;

public final class DefaultEntry extends DeflatedData {

    public DefaultEntry()
    {
        super("", 42988);
    }
}
