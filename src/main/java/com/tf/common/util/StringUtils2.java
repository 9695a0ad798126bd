/*
 * Two static string helpers: isUri checks the text before the first colon for a scheme, and
 * getBackupSuffix maps a document kind to a backup file extension.
 */
package com.tf.common.util;

/**
 * String helpers for file names.
 */
public final class StringUtils2 {

	private StringUtils2() {
	}

	/**
	 * True when the name starts with a URI scheme ("content:", "file:", "http:", ...).
	 */
	public static boolean isUri(String name) {
		if (name == null) {
			return false;
		}
		int colon = name.indexOf(':');
		// A missing colon (-1) or a one-letter prefix such as "C:" is rejected, so drive-letter
		// paths are not taken for URIs.
		if (colon < 2) {
			return false;
		}
		for (int i = 0; i < colon; i++) {
			char c = name.charAt(i);
			// Only the first character must be a letter. Later characters may also be digits, "+",
			// "-" or ".".
			boolean ok = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (i > 0 && ((c >= '0' && c <= '9') || c == '+' || c == '-' || c == '.'));
			if (!ok) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Extension of the backup copy of a document: 0 sheet, 1 presentation, 2 word document;
	 * anything else ".bak".
	 */
	public static String getBackupSuffix(int docKind) {
		switch (docKind) {
		case 0:
			return ".hcbk";
		case 1:
			return ".hsbk";
		case 2:
			return ".wbk";
		default:
			return ".bak";
		}
	}
}
