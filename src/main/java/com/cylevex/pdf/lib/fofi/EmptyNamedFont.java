/*
 * Supplies a DeflatedData subclass built from fixed constructor arguments.
 */
package com.cylevex.pdf.lib.fofi;

public final class EmptyNamedFont extends DeflatedData {
	public EmptyNamedFont()
	{
		// Both arguments are constants, so every instance is constructed identically.
		super("",  25224);
	}
}
