/*
 * Supplies a fixed DeflatedData instance built from constant arguments passed to its constructor.
 */
package com.cylevex.pdf.lib.fofi;

public final class EmptyFontFile2 extends DeflatedData {
    public EmptyFontFile2() {
        super("",
              27072);
        
    }

}
