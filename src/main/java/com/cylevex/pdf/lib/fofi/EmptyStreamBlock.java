/*
 * Builds a DeflatedData whose arguments are an empty string and a fixed number.
 */
package com.cylevex.pdf.lib.fofi;

public final class EmptyStreamBlock extends DeflatedData {
	public EmptyStreamBlock() {
		super("", 23884);
	}
}
