package com.lordedor.office.hcell.editor.hcelllib.util;

import android.graphics.Color;

public final class ColorConverter
{
	public static int toOpaqueColor(int argbColor)
	{
		// the lowest byte holds red, the next green, then blue
		int shiftToRight = 0;
		
		int redValue = (argbColor >> shiftToRight) & 0xFF;
		shiftToRight += 8;
		int greenValue = (argbColor >> shiftToRight) & 0xFF;
		shiftToRight += 8;
		int blueValue = (argbColor >> shiftToRight) & 0xFF;
		
		// Alpha is always 0xFF and the top input byte is ignored. For example, 0x00332211 gives
		// red 0x11, green 0x22 and blue 0x33.
		return Color.argb(0xFF, redValue, greenValue, blueValue);
	}
}
