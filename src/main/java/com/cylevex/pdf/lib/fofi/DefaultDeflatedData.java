/*
 * Gives DeflatedData a no-argument form by passing fixed values to its constructor.
 */
package com.cylevex.pdf.lib.fofi;

public final class DefaultDeflatedData extends DeflatedData {

    public DefaultDeflatedData() {
        super("", 41080);
    }
}
