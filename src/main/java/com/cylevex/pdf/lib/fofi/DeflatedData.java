/*
 * Holds compressed bytes packed into a Java String and recovers them with java.util.zip.Inflater
 * into a buffer of the declared size.
 */
package com.cylevex.pdf.lib.fofi;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Base class to store deflated data in a String literal, two bytes per
 * char, and inflate it on demand.
 */
public abstract class DeflatedData {
	String encodedData;
	int inflatedSize;

	public DeflatedData(final String encodedData, final int inflatedSize) {
		this.encodedData = encodedData;
		this.inflatedSize = inflatedSize;
	}

	/**
	 * Split the utf-16 chars of encodedData back into bytes and inflate them.
	 * Returns null if the data is not valid deflate data.
	 */
	public final byte[] inflate() {
		char[] chars = encodedData.toCharArray();
		int n = chars.length;
		byte[] encodedData = new byte[2*n];
		// Each char yields its high byte first, then its low byte, so char 0x1234 gives the bytes
		// 0x12, 0x34.
		for (int i=0, k=0; k < n; k++) {
			encodedData[i++] = (byte) (chars[k] >>> 8);
			encodedData[i++] = (byte) (chars[k] & 0xff);
		}

		Inflater inflater = new Inflater();
		inflater.setInput(encodedData, 0, encodedData.length);
		// Output beyond inflatedSize is not read, and a shorter stream leaves trailing zero bytes.
		byte[] data = new byte[inflatedSize];
		try {
			inflater.inflate(data);
		} catch(DataFormatException e) {
			 data = null;
		}
		inflater.end();
		return data;
	}

}
