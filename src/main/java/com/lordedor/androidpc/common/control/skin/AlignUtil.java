/*
 * Static geometry helpers for placing and sizing skin elements. align returns a new top-left point
 * for a box of a given size inside a boundary. The inflate, deflate, inset and offset methods
 * change the Size, Rect or Point passed in and return nothing. The horizontal and vertical
 * constants share the values 0 to 2, so the two sets can be swapped without a compile error.
 */
package com.lordedor.androidpc.common.control.skin;

import android.graphics.Rect;

import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;

public class AlignUtil {
	
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;
	
	public static final int TOP = 0;
	public static final int MIDDLE = 1;
	public static final int BOTTOM = 2;
	
	/**
	 * Starts from the boundary's top-left, so LEFT, TOP or any value outside 0 to 2 leaves that
	 * axis unchanged; for example, left 10, width 100 and box width 40 give x 40 for CENTER and 70
	 * for RIGHT.
	 */
	public static Point align(Rect boundary, int width, int height, int hAlign, int vAlign){
		
		Point result = new Point(boundary.left, boundary.top);
		
		switch(hAlign){
		case LEFT:
			break;
		case CENTER:
			// Integer division drops the odd pixel to the right side; a box wider than the
			// boundary gives an x left of boundary.left.
			result.setX(boundary.left + (boundary.width() - width)/2);
			break;
		case RIGHT:
			result.setX(boundary.right - width);
			break;
		}
		
		switch(vAlign){
		case TOP:
			break;
		case MIDDLE:
			result.setY(boundary.top + (boundary.height() - height)/2);
			break;
		case BOTTOM:
			result.setY(boundary.bottom - height);
			break;
		}
		
		return result;
	}
	
	/**
	 * Same centering formula as align, for example total 10 and length 3 give 3.
	 */
	public static int getStartForCenter(int total, int length){
		return (total-length)/2;
	}
	
	public static void inflate(Size source, int left, int top, int right, int bottom){
		source.setWidth(source.getWidth()+left+right);
		source.setHeight(source.getHeight()+top+bottom);
	}
	
	public static void inflate(Size source, int width, int height){
		source.setWidth(source.getWidth()+width);
		source.setHeight(source.getHeight()+height);
	}
	
	public static void deflate(Size source, int left, int top, int right, int bottom){
		source.setWidth(source.getWidth()-left-right);
		source.setHeight(source.getHeight()-top-bottom);
	}
	
	public static void deflate(Size source, int width, int height){
		source.setWidth(source.getWidth()-width);
		source.setHeight(source.getHeight()-height);
	}
	
	/**
	 * Moves each edge inward; nothing keeps left at or below right, so large insets can produce an
	 * inverted rect.
	 */
	public static void inset(Rect source, int left, int top, int right, int bottom){
		source.left += left;
		source.top += top;
		source.right -= right;
		source.bottom -= bottom;
	}
	
	public static void offset(Rect source, int x, int y){
		source.left += x;
		source.top += y;
		
		source.right += x;
		source.bottom += y;
	}
	
	public static void offset(Point source, int x, int y){
		source.setX(source.getX() + x);
		source.setY(source.getY() + y);
	}
	
	/**
	 * Turns width and height into Rect's right and bottom edges, so l 5 and w 10 give right 15.
	 */
	public static void setRectFromLTWH(Rect source, int l, int t, int w, int h){
		source.set(l,t, l+w, t+h);
	}

}
