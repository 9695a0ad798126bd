/*
 * Holds the current Locale and passes its language and country codes to native code whenever it is
 * set.
 */
package com.lordedor.office.common;

import java.util.Locale;

public class HspLocale {

	private static Locale locale = Locale.getDefault();

	public static void setLocale(Locale l) {
		// A null argument falls back to the current system default, so native code always gets a
		// real language and country.
		if (l == null) l = Locale.getDefault();
		locale = l;
		nativeSetLocale(locale.getLanguage(), locale.getCountry());
	}

	private static native void nativeSetLocale(String language, String country);

}
