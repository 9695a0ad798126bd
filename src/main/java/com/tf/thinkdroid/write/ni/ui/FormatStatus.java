/*
 * Public fields grouped by the section comments, holding numbers as the engine reports them. The
 * class adds no checks and no defaults beyond Java's zero, false and null.
 */
package com.tf.thinkdroid.write.ni.ui;

/**
 * Format of the current selection as the engine reports it through
 * WriteInterface.updateFormatStatus: character, paragraph, section column and shape properties.
 */
public class FormatStatus {
	// character
	public String fontName;
	/**
	 * Character flags are ints, not booleans, so values other than 0 and 1 pass through unchanged.
	 */
	public int bold;
	public int italic;
	public int underline;
	public int underlineType;
	public int underlineColorFlag;
	public int underlineColorValue;
	public int strike;
	public int doubleStrike;
	public int smallCaps;
	public int allCaps;
	public int outline;
	public int shadow;
	public int emboss;
	public int imprint;
	public int vertAlign;
	public int highlightIndex;
	public int width;
	public int spacing;
	public int emphasis;

	// paragraph
	public int align;
	public int bidi;
	public int tplc;

	// section columns
	public int cols;
	public int sep;

	// shape
	public int shapeType;
	public int anchorType;
	/**
	 * hasImageData is the only boolean among the shape fields.
	 */
	public boolean hasImageData;
	public int isShapeFill;
	public int shapeFillType;
	public int shapeFillColor;
	public int shapeGradientType;
	public int isShapeLineFill;
	public int shapeLineColor;
	public int shapeLineWidth;
	public int shapeLineStyle;
	public int shapeLineCap;
	public int shapeLineJoin;
	public int shapeLineHeadEnd;
	public int shapeLineTailEnd;
	public int shapeLineStartArrowWidth;
	public int shapeLineStartArrowLength;
	public int shapeLineEndArrowWidth;
	public int shapeLineEndArrowLength;

	// shape effects
	public int bShadow;
	public int shadowColor;
	/**
	 * Effect sizes, distances and the direction are floats, while flags and colors are ints.
	 */
	public float shadowBlurRadius;
	public float shadowDistance;
	public float shadowDirection;
	public int shadowXSkew;
	public int shadowYScale;
	public int shadowAlignment;
	public int shadowRotateWithShape;
	/**
	 * As with bShadow, each effect begins with an int flag followed by its own parameters.
	 */
	public int bReflection;
	public int reflectionEndAlpha;
	public int reflectionEndPosition;
	public float reflectionDistance;
	public int bGlow;
	public int glowColor;
	public float glowRadius;
	public int bSoftEdge;
	public float softEdgeRadius;
}
