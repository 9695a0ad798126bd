/*
 * Declares the painting operations that skin code calls to measure and draw text, lines, shapes,
 * gradients and bitmaps onto an Android Canvas. The measuring methods return a boolean, a String,
 * a Size or an int index instead of drawing, so a caller can size or cut text before passing it to
 * a draw call. Most drawing methods take the target Canvas as their last argument, so an
 * implementation receives the canvas anew on each call. The overloads come in families that differ
 * only in optional values such as a Typeface, a multi-line flag or an ellipsis flag. Two
 * argument-free hooks, onTrimMemoryUiHidden and destroy, close the interface.
 */
package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.lordedor.androidpc.common.control.data.Size;

public interface IPainter {
	/**
	 * Answers with a boolean from text, font name, multi-line flag, target length and size; it
	 * takes no Typeface, while the companion substringAndEllipsis below takes the same values plus
	 * a Typeface and returns a String.
	 */
	public boolean isEllipsisLength(String text, String fontName, boolean isMultiLine, float targetStringLength, float textSize);
	public String substringAndEllipsis(String text, String fontName, Typeface style, boolean isMultiLine,
			float targetStringLength, float textSize);
	/**
	 * Both bound-size methods return the project's Size type; the symbol variant takes no font
	 * name and no anti-alias flag, only a Typeface.
	 */
	public Size getTextBoundSize(String text, String fontName, Typeface style, float textSize, boolean isAntiAlias);
	public Size getSymbolTextBoundSize(String symbol, Typeface style, float textSize);
	/**
	 * Both break methods take identical parameters and return an int position within text for a
	 * maximum length; they differ only in name.
	 */
	public int getBreakTextEndIndex(String text, String fontName, Typeface style, float maxStringLength, float textSize);
	public int getBreakTextEndIndexBySpace(String text, String fontName, Typeface style, float maxStringLength, float textSize);
	/**
	 * The drawText overloads place text either inside Rect bounds or at an x,y point, and each
	 * shape of call has a twin that adds a Typeface; color is an int as Android Canvas and Paint
	 * use.
	 */
	public void drawText(String text, String fontName, Rect bounds, int color, float textSize, Canvas canvas);
	public void drawText(String text, String fontName, Rect bounds, int color, float textSize, Typeface style, Canvas canvas);
	public void drawText(String text, String fontName, boolean isMultiLine, Rect bounds, int color, float textSize, Canvas canvas);
	public void drawText(String text, String fontName, boolean isMultiLine, Rect bounds, int color, float textSize,
			Typeface style, Canvas canvas);
	/**
	 * Only the x,y forms take isEllipsis; the Rect forms take isMultiLine instead.
	 */
	public void drawText(String text, String fontName, boolean isEllipsis, int x, int y, int color, float textSize, Canvas canvas);
	public void drawText(String text, String fontName, boolean isEllipsis, int x, int y, int color, float textSize, Typeface style,
			Canvas canvas);
	public void drawText(String text, String fontName, int x, int y, int color, float textSize, Canvas canvas);
	public void drawText(String text, String fontName, int x, int y, int color, float textSize, Typeface style, Canvas canvas);
	/**
	 * Like getSymbolTextBoundSize, this takes a Typeface but no font name.
	 */
	public void drawSymbolText(String symbol, Typeface style, Rect bounds, int color, float textSize, Canvas canvas);
	/**
	 * drawTextToCenter, drawTextToHCenter, drawTextToVCenter and drawTextToVBottom each have four
	 * overloads covering both isMultiLine and Typeface present or absent; drawTextToRight below
	 * has two, neither taking a Typeface.
	 */
	public void drawTextToCenter(String text, String fontName, Rect bounds, int color, float textSize, Canvas canvas);
	public void drawTextToCenter(String text, String fontName, Rect bounds, int color, float textSize, Typeface style, Canvas canvas);
	public void drawTextToCenter(String text, String fontName, boolean isMultiLine, Rect bounds, int color,
			float textSize, Canvas canvas);
	public void drawTextToCenter(String text, String fontName, boolean isMultiLine, Rect bounds, int color,
			float textSize, Typeface style, Canvas canvas);
	public void drawTextToHCenter(String text, String fontName, Rect bounds, int color, float textSize, Canvas canvas);
	public void drawTextToHCenter(String text, String fontName, Rect bounds, int color, float textSize, Typeface style, Canvas canvas);
	public void drawTextToHCenter(String text, String fontName, boolean isMultiLine, Rect bounds, int color,
			float textSize, Canvas canvas);
	public void drawTextToHCenter(String text, String fontName, boolean isMultiLine, Rect bounds, int color,
			float textSize, Typeface style, Canvas canvas);
	public void drawTextToVCenter(String text, String fontName, Rect bounds, int color, float textSize, Canvas canvas);
	public void drawTextToVCenter(String text, String fontName, Rect bounds, int color, float textSize, Typeface style, Canvas canvas);
	public void drawTextToVCenter(String text, String fontName, boolean isMultiLine, Rect bounds, int color,
			float textSize, Canvas canvas);
	public void drawTextToVCenter(String text, String fontName, boolean isMultiLine, Rect bounds, int color,
			float textSize, Typeface style, Canvas canvas);
	public void drawTextToRight(String text, String fontName, Rect bounds, int color, float textSize, Canvas canvas);
	public void drawTextToRight(String text, String fontName, boolean isMultiLine, Rect bounds, int color,
			float textSize, Canvas canvas);
	public void drawTextToVBottom(String text, String fontName, Rect bounds, int color, float textSize, Canvas canvas);
	public void drawTextToVBottom(String text, String fontName, Rect bounds, int color, float textSize, Typeface style, Canvas canvas);
	public void drawTextToVBottom(String text, String fontName, boolean isMultiLine, Rect bounds, int color,
			float textSize, Canvas canvas);
	public void drawTextToVBottom(String text, String fontName, boolean isMultiLine, Rect bounds, int color,
			float textSize, Typeface style, Canvas canvas);
	/**
	 * The first form has no stroke width parameter; the second adds it as an int.
	 */
	public void drawLine(float startX, float startY, float endX, float endY, int color, Canvas canvas);
	public void drawLine(float startX, float startY, float endX, float endY, int color, int strokleWidth, Canvas canvas);
	public void drawBottomLine(Rect bounds, int color, int strokleWidth, Canvas canvas);
	public void drawLine2(Rect bounds, int color, Canvas canvas);
	public void outlineRect(Rect bounds, int color, int strokleWidth, Canvas canvas);
	public void dashOutlineRect(Rect bounds, int color, int strokleWidth, Canvas canvas);
	public void outlineRoundRect(Rect bounds, int x, int y, int color, int strokleWidth, Canvas canvas);
	public void outlineCircle(int xpos, int ypos, int radius, int color, int strokleWidth, Canvas canvas);
	/**
	 * This outlineCircle, fillCircle and one drawImage form take alpha as an int apart from color.
	 */
	public void outlineCircle(Rect bounds, int color, int strokleWidth, int alpha, Canvas canvas);
	/**
	 * outlinePath and fillPath take no arguments, so unlike drawPath they receive neither a Path
	 * nor a Canvas through their parameters.
	 */
	public void outlinePath();
	public void fillRect(Rect bounds, int color, Canvas canvas);
	public void fillCircle(Rect bounds, int color, int alpha, Canvas canvas);
	public void fillRoundRect(Rect bounds, int x, int y, int color, Canvas canvas);
	/**
	 * The four booleans name the four corners, top left through bottom right, in that order.
	 */
	public void fillRoundRect(Rect bounds, int x, int y, boolean fillTopLeft, boolean fillTopRight, boolean fillBottomLeft, boolean fillBottomRight, int color, Canvas canvas);
	/**
	 * The gradient methods take a start and end color int plus a vertical flag; the round-rect
	 * form adds x and y after bounds as fillRoundRect does.
	 */
	public void fillLinearGradientRect(Rect bounds, boolean vertical, int startColor, int endColor, Canvas canvas);
	public void fillLinearGradientRoundRect(Rect bounds, int x, int y, boolean vertical, int startColor, int endColor, Canvas canvas);
	public void fillCircle(int xpos, int ypos, int radius, int color, Canvas canvas);
	public void fillEllipse(Rect bounds, int color, Canvas canvas);
	public void outlineEllipse(Rect bounds, int color, int strokleWidth, Canvas canvas);
	public void drawPath(Path path, int color, int strokleWidth, Canvas canvas);
	public void fillPath(); 
	public void drawImage(Bitmap bitmap, Rect srcBounds, Rect distBounds, Canvas canvas);
	public void drawImage(Bitmap bitmap, int x, int y, Canvas canvas);
	public void drawImage(Bitmap bitmap, int x, int y, int alpha, Canvas canvas);
	/**
	 * anchorX and anchorY are ints passed beside the bounds the tiles fill.
	 */
	public void fillTiledImage(Bitmap bitmap, Rect bounds, int anchorX, int anchorY, Canvas canvas);
	public void drawImageToCenter(Bitmap bitmap, Rect bounds, Canvas canvas);
	/**
	 * Four booleans name the top, bottom, left and right lines in that order.
	 */
	public void drawLineToCenter(Rect bounds, int color, int strokeWidth,
			boolean drawTopLine, boolean drawBottomLine, boolean drawLeftLine, boolean drawRightLine, Canvas canvas);
	
	/**
	 * Takes a colors int array and a stops float array together with bounds and a float x,y point.
	 */
	public void drawGradation(Rect bounds, float x, float y, int[] colors, float[] stops, Canvas canvas);
	/**
	 * These two hooks take no arguments and return nothing; with outlinePath and fillPath they are
	 * the only members with no parameters.
	 */
	public void onTrimMemoryUiHidden();
	public void destroy();
}
