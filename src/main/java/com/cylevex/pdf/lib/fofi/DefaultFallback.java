/*
 * Defines a final DeflatedData subclass whose no-argument constructor passes fixed constructor
 * arguments.
 */
package com.cylevex.pdf.lib.fofi;

public final class DefaultFallback extends DeflatedData
{
	public DefaultFallback()
	{
		super("", 36580);
	}
}
