package com.tf.common.font;

import com.tf.base.Fragile;

/**
 * Metrics-related information of a font family, as registered in a FontProvider.
 */
public class FontInfo implements Fragile {

	public static final int ANY = 0;
	public static final int SERIF = 1;
	public static final int SANS_SERIF = 2;
	public static final int MONOSPACE = 3;
	/** A font installed by the user. */
	public static final int CUSTOM = 4;
	public static final int SYMBOL = 5;

	public final String name;
	public final int unitsPerEm;
	public final int fontType;
	public final int ascent;
	public final int descent;
	public final int lineGap;
	public final float fontRatio;

	public FontInfo(String name, int unitsPerEm, int fontType, int ascent, int descent,
			int lineGap, float fontRatio) {
		this.name = name;
		this.unitsPerEm = unitsPerEm;
		this.fontType = fontType;
		this.ascent = ascent;
		this.descent = descent;
		this.lineGap = lineGap;
		this.fontRatio = fontRatio;
	}
}
