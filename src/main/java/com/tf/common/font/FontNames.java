package com.tf.common.font;

import com.tf.common.i18n.TFLocale;

/**
 * Font name lookups over the FontManager.
 */
public final class FontNames {

	private FontNames() {
	}

	/**
	 * Returns the family name that the FontManager knows the given name by.
	 */
	public static String resolve(String fontName) {
		if (fontName == null) {
			return null;
		}
		String family = FontManager.getFamilyName(TFLocale.getApplicationLocale(), fontName);
		return family != null ? family : fontName;
	}

	/**
	 * True when the font is neither a system font nor a user font, so another font has to be
	 * used in its place.
	 */
	public static boolean needsSubstitute(String fontName) {
		return !FontManager.isSystemFont(fontName) && !FontManager.isUserFont(fontName);
	}
}
