/*
 * A final DeflatedData subclass whose only code passes fixed constructor arguments.
 */
package com.cylevex.pdf.lib.fofi;

public final class DefaultFontFile extends DeflatedData {
    public DefaultFontFile() { super("",47112); }
}
