/*
 * Declares a final DeflatedData subclass whose no-argument constructor passes fixed arguments
 * upward.
 */
package com.cylevex.pdf.lib.fofi;

public final class DefaultFofiStub extends DeflatedData
{
    public DefaultFofiStub (
	)
    {
	super ("", 23592);
    }
}
