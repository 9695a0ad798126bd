package com.tf.thinkdroid.write.ni.ui;

/**
 * Plain holder for character run formatting: fonts and sizes, emphasis, colors, underline, shading
 * and East Asian layout options. isUndefined tells whether the fields it checks still hold their
 * "unknown" sentinels.
 */
public class RunFormatStatus{
	public int runStyleIndex;
	public int eaFontIndex;
	public int hansiFontIndex;
	public int csFontIndex;
	public int runFontsValue;
	public boolean bEaFontIndex;
	public boolean bHansiFontIndex;
	public boolean bCsFontIndex;
	
	
	public int bold;
	public int boldCs;
	public int italic;
	public int italicCs;
	public int allCaps;
	public int smallCaps;
	public int shadow;
	public int emboss;
	public int shadeStyle;
	public int shadeColorValue;
	public int shadeFillColorValue;
	public int shadeStyleId;
	public String fontName;
	public float fontSize;
	public float fontSizeCs;
	public int fontSizeDecidable;
	public int colorValue;
	public int strike;	//singlestrike
	public int spacing;
	public int position;
	public int shadeColorFlag;
	public int shadeFillColorFlag;
	public int colorFlag;
	
	public int highlightIndex;
	public int underline;
	public int underlineType;		//underline
	public int vertAlign;			//superscript ,subscript, normal
	public int underlineColorValue;
	public int underlineColorFlag;
	public int snapToGrid;				// 0 : false, 1: true
	public int snapToGridId;
	public int outline;
	
	public int textEffectIndex;
	public int doubleStrike;
	public int rtl;
	public int asianVertical;
	public int asianVerticalCompress;
	
	public int kern;		//kerning
	public int width;
	public int imprint;
	public int emphasis;
	public int asianCombine;
	public int asianCombineBrackets;
	
	/**
	 * Consults only some of the fields. fontName must be null, spacing, kern, position and
	 * highlightIndex must be Short.MIN_VALUE, and the others listed must be -1. Fields such as
	 * colorValue, boldCs, italicCs, fontSizeCs, rtl and the b*FontIndex flags are ignored.
	 * fontSize is a float compared exactly with -1. A new instance has bold == 0, so it reports
	 * false until the sentinels are set.
	 */
	public boolean isUndefined() {
		return (fontName == null &&
				bold == -1 && italic == -1 && strike == -1 &&
				doubleStrike == -1 && outline == -1 && shadow == -1 &&
				emboss == -1 && emphasis == -1 && imprint == -1 && vertAlign == -1 &&
				allCaps == -1 && smallCaps == -1 && snapToGrid == -1 && fontSizeDecidable == -1 && fontSize == -1 &&
				colorFlag == -1 && underlineType == -1 && underlineColorFlag == -1 &&
				width == -1 && spacing == Short.MIN_VALUE && kern == Short.MIN_VALUE && position == Short.MIN_VALUE &&
				highlightIndex == Short.MIN_VALUE && asianVertical == -1 && asianVerticalCompress == -1 &&
				asianCombine == -1 && asianCombineBrackets == -1 && shadeStyleId == -1 &&
				shadeColorFlag == -1 && shadeFillColorFlag == -1 && 
				
				eaFontIndex == -1 && hansiFontIndex == -1 && csFontIndex == -1 && runFontsValue == -1);
	}

}
