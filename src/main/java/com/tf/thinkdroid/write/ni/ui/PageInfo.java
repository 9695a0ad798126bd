/*
 * Plain holder for page size, orientation, margins, gutter, text flow and page border settings.
 * All fields are public with no checks, and toString dumps every one of them.
 */
package com.tf.thinkdroid.write.ni.ui;

public class PageInfo {
	public float width;
	public float height;
	public boolean portrait;
	
	public float marginTop;
	public float marginLeft;
	public float marginBottom;
	public float marginRight;
	public float marginHeader;
	public float marginFooter;
	public float marginGutter;
	
	public boolean gutterAtTop;
	public int textFlow;		//horizontal or vertical

	public int borderStyle;
	public float borderSize;
	public int borderColor;
	public int borderDisplay;			// whole document or first page
	public int borderOffsetFrom;		// from page or text
	public int borderZOrder;
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("width=").append(width).append(", ");
		builder.append("height=").append(height).append(", ");
		builder.append("portrait=").append(portrait).append(", ");
		builder.append("marginTop=").append(marginTop).append(", ");
		builder.append("marginLeft=").append(marginLeft).append(", ");
		builder.append("marginBottom=").append(marginBottom).append(", ");
		builder.append("marginRight=").append(marginRight).append(", ");
		builder.append("marginHeader=").append(marginHeader).append(", ");
		builder.append("marginFooter=").append(marginFooter).append(", ");
		builder.append("marginGutter=").append(marginGutter).append(", ");
		builder.append("gutterAtTop=").append(gutterAtTop).append(", ");
		builder.append("textFlow=").append(textFlow).append(", ");
		builder.append("borderStyle=").append(borderStyle).append(", ");
		builder.append("borderSize=").append(borderSize).append(", ");
		builder.append("borderColor=").append(borderColor).append(", ");
		builder.append("borderDisplay=").append(borderDisplay).append(", ");
		builder.append("borderOffsetFrom=").append(borderOffsetFrom).append(", ");
		// The last field is appended without a separator so the text doesn't end in a comma.
		builder.append("borderZOrder=").append(borderZOrder);
		return builder.toString();
	}
}
