/*
 * Gives DeflatedData the fixed length DEFAULTSTREAMLEN through a no-argument constructor.
 */
package com.cylevex.pdf.lib.fofi;

public final class DefaultStream extends DeflatedData {

	public DefaultStream() {
		super("", DEFAULTSTREAMLEN);
	}

	final static int DEFAULTSTREAMLEN = 26024;
}
