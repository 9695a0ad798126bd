package com.tf.common.font;

import java.util.Locale;

/**
 * Source of font names and font infos behind FontManager.
 */
public interface FontProvider {

	String[] getAvailableFontFamilyNames();

	String getDefaultFontNameForWrite();

	String getDefaultFontNameForShow();

	String getDefaultFontNameForShow(Locale locale);

	String getDefaultFontNameForCalc();

	String getFamilyName(String name);

	FontInfo getFontInfo(String name);

	void addFontInfo(String name, int unitsPerEm, int type);
}
