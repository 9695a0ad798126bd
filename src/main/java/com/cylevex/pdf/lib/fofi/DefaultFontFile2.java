/*
 * Final subclass whose every instance passes the same constant arguments to DeflatedData.
 */
package com.cylevex.pdf.lib.fofi;

public final class DefaultFontFile2 extends DeflatedData {
    public DefaultFontFile2() {
        super("", 25872);
    }
}
