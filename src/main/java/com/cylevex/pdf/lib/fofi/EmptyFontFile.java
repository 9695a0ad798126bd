/*
 * Subclass that builds a DeflatedData from fixed constructor arguments, needing no input.
 */
package com.cylevex.pdf.lib.fofi;

public final class EmptyFontFile extends DeflatedData {
    public EmptyFontFile() {
        super("", 45088);
    }

}
