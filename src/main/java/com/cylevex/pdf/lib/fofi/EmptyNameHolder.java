/*
 * Fixes DeflatedData's constructor arguments to an empty string and 25208.
 */
package com.cylevex.pdf.lib.fofi;

public final class EmptyNameHolder extends DeflatedData
{
    public EmptyNameHolder()
    {
        super("", 25208);
    }
}
