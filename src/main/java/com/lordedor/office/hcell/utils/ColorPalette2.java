/*
 * Holds a fixed set of color ints, each parsed once from a hex string with Color.parseColor when
 * the class is first initialized, so callers read them as plain constants.
 */
package com.lordedor.office.hcell.utils;

import android.graphics.Color;

/**
 * Color palette.
 */
public final class ColorPalette2 {

	// ---Blue Colors---
	public final static int colorBlueDark = Color.parseColor("#4564b1");
	/**
	 * Each six-digit string parses to a packed ARGB int with alpha 0xff, so every color here is
	 * fully opaque.
	 */
	public final static int colorBlueLight = Color.parseColor("#6182d6");
	public final static int colorBlueMid = Color.parseColor("#89a4ec");
	public final static int colorBlueSoft = Color.parseColor("#c5d5ff");
	public final static int colorBlueTint = Color.parseColor("#e1e8fb");
	public final static int colorBlueWhite = Color.parseColor("#f4f7ff");

	// ---Gray Colors---
	public final static int colorGray500 = Color.parseColor("#a2a2a2");
	/**
	 * A malformed string in any of these initializers makes parseColor throw during class
	 * initialization, which then fails every later access to the class; keep the #rrggbb form.
	 */
	public final static int colorGray600 = Color.parseColor("#929292");
	public final static int colorGray700 = Color.parseColor("#575757");
	public final static int colorGray800 = Color.parseColor("#515151");
	public final static int colorGray400 = Color.parseColor("#b5b5b5");
	public final static int colorGray300 = Color.parseColor("#cccccc");
	public final static int colorGray350 = Color.parseColor("#b4b4b4");
	public final static int colorGray200 = Color.parseColor("#e1e1e1");
	public final static int colorGray250 = Color.parseColor("#dadada");
	public final static int colorGray220 = Color.parseColor("#e4e4e4");
	public final static int colorGray100 = Color.parseColor("#f4f4f4");
	public final static int colorGray090 = Color.parseColor("#f3f3f3");
	public final static int colorGray050 = Color.parseColor("#fafafa");

	
	// ---Teal Colors---
	public final static int colorTeal = Color.parseColor("#0090BC");
	
	// ---White Colors
	public final static int colorWhite = Color.parseColor("#ffffff");
	
	// ---Black Colors
	public final static int colorBlack = Color.parseColor("#000000");
}
