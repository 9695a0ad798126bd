/*
 * Plain holder whose public fields the native engine sets directly. The three getters only read
 * the flags back for Java callers.
 */
package com.tf.ni;

/**
 * Hyperlink at the caret or in the selected shape, filled by the native engine. type 0 means no
 * link, 1 an address, 2 a bookmark.
 */
public class HyperlinkInfo {

	public int type;
	public String data;
	public String text;
	public String tooltip;
	public boolean single;
	public boolean valid;
	public boolean resultComplex;

	public boolean isSingle() {
		return single;
	}

	public boolean isValid() {
		return valid;
	}

	public boolean isResultComplex() {
		return resultComplex;
	}
}
