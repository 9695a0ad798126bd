/*
 * A DeflatedData subclass that passes only fixed constructor arguments.
 */
package com.cylevex.pdf.lib.fofi;

public final class DefaultFontEntry extends DeflatedData
{
    // Constructor
    public DefaultFontEntry()
    {
        // Constant arguments give every instance identical superclass input.
        super("", 21344);
    }
}
