/*
 * Converts between Android packed colors and parameter sets whose keys 40965, 40966 and 40967 hold
 * red, green and blue.
 */
package com.lordedor.office.hwp;

import android.graphics.Color;

import com.lordedor.office.common.ColorConverter;
import com.lordedor.office.common.HncParameterSet;

public final class HwpColorUtil extends ColorConverter
{
	public static int getColor(HncParameterSet paramSet)
	{
		// Alpha is not read from the set; Color.rgb always gives alpha 255.
		return Color.rgb(paramSet.getUInt(40965), paramSet.getUInt(40966), paramSet.getUInt(40967));
	}

	public static HncParameterSet toParameterSet(int color)
	{
		// For 0xFF336699 this writes r 51, g 102, b 153; the input's alpha is dropped.
		HncParameterSet paramSet = new HncParameterSet(32772);
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);

		paramSet.setUInt(40964, 6, 0);
		paramSet.setUInt(40965, 6, r);
		paramSet.setUInt(40966, 6, g);
		paramSet.setUInt(40967, 6, b);

		return paramSet;
	}
}
