/*
 * Holds a line's default settings as public fields: style 1, black packed by ColorConverter, a
 * 0.12 mm width converted by UnitConverter, and 0 for alpha, cap and both ends.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.graphics.Color;

import com.lordedor.office.common.ColorConverter;
import com.lordedor.office.hwp.UnitConverter;

public class ShapeLineAttr {
	public int mLineStyle = 1;
	public int mColor = ColorConverter.toPackedColor(
			Color.rgb(0x00, 0x00, 0x00));
	public int mAlpha = 0;
	public int mWidth = UnitConverter.mmToHwpUnit(0.12f);
	
	public int mEndCap = 0;		
	public int mHeadStyle = 0;	
	public int mHeadSize = 0;		
	public int mTailStyle = 0;	
	public int mTailSize = 0;			
}
