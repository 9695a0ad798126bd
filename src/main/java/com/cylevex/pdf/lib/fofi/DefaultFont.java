package com.cylevex.pdf.lib.fofi;

public final class DefaultFont extends DeflatedData
{

	/** Passes an empty string and the fixed size 27104 to the base class. */
	public DefaultFont()
	{
		super("", 27104);
	}

}
