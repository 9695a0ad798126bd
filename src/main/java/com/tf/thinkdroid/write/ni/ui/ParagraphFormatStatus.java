package com.tf.thinkdroid.write.ni.ui;

/**
 * Plain holder for paragraph formatting values, where isUndefined reports whether every field
 * still holds its "unknown" sentinel.
 */
public class ParagraphFormatStatus {
	public int bidi;
	public int textFlow;		//horizontal or vertical
	public int align;
	public int outlineLevel;
	
	public int left;
	public int right;
	public int firstLine;
	public int spacingBefore;
	public int spacingAfter;
	
	public int spacingLine;
	public int spacingRule;

	public int tplc;
	
	public int styleIndex;
	public int dropCap;	
	
	public int textAlign;
	public int widowControl;
	public int keepNext;
	public int keepLines;
	public int pageBreakBefore;
	public int supressLineNumbers;	
	
	/**
	 * True only when all twenty fields hold their sentinels: -1 for most, Integer.MIN_VALUE for
	 * left and right, and Short.MIN_VALUE for firstLine. A new instance has zeros everywhere, so
	 * it reports false until those sentinels are assigned.
	 */
	public boolean isUndefined() {
		return (bidi == -1 &&
				align == -1 &&
				outlineLevel == -1 &&
				
				left == Integer.MIN_VALUE &&
				right == Integer.MIN_VALUE &&
				firstLine == Short.MIN_VALUE &&
				spacingBefore == -1 &&
				spacingAfter == -1 &&
				
				spacingLine == -1 &&
				spacingRule == -1 &&

				tplc == -1 &&
				
				styleIndex == -1 &&
				dropCap == -1 &&	
				textAlign == -1 &&
				widowControl == -1 &&
				keepNext == -1 &&
				keepLines == -1 &&
				pageBreakBefore == -1 &&
				supressLineNumbers == -1	&&
				textFlow == -1);
	}
}
