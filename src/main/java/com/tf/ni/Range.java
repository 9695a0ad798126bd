/*
 * Start and end pair. Only the two-argument constructor marks it valid; the empty one leaves
 * mValid false.
 */
package com.tf.ni;

/**
 * A text range of a document, as reported by the native engine.
 */
public class Range {

	public int mStart;
	public int mEnd;
	public boolean mValid;

	public Range() {
	}

	public Range(int start, int end) {
		mStart = start;
		mEnd = end;
		mValid = true;
	}
}
