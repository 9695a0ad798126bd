package com.tf.common.font;

import java.util.Locale;

/**
 * FontProvider of the editors: the built-in name table of DefaultFontManager.
 */
public class FontManagerImpl implements FontProvider {

	private final DefaultFontManager table = new DefaultFontManager();

	@Override
	public String[] getAvailableFontFamilyNames() {
		return table.getAvailableFontFamilyNames();
	}

	@Override
	public String getDefaultFontNameForWrite() {
		return table.getDefaultFontNameForWrite();
	}

	@Override
	public String getDefaultFontNameForShow() {
		return table.getDefaultFontNameForShow();
	}

	@Override
	public String getDefaultFontNameForShow(Locale locale) {
		return table.getDefaultFontNameForShow(locale);
	}

	@Override
	public String getDefaultFontNameForCalc() {
		return table.getDefaultFontNameForCalc();
	}

	@Override
	public String getFamilyName(String name) {
		return table.getFamilyName(name);
	}

	@Override
	public FontInfo getFontInfo(String name) {
		return table.getFontInfo(name);
	}

	@Override
	public void addFontInfo(String name, int unitsPerEm, int type) {
		table.addFontInfo(name, unitsPerEm, type);
	}
}
