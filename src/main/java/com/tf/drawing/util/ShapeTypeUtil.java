/*
 * Classifies shape type numbers, grouping the plain line with the connector range so callers can
 * treat both as line-like shapes.
 */
package com.tf.drawing.util;

/**
 * Checks on drawing shape type numbers.
 */
public final class ShapeTypeUtil {

	private ShapeTypeUtil() {
	}

	/**
	 * True for the line (20) and the connector types (32 to 40).
	 */
	public static boolean isLineType(int shapeType) {
		return shapeType == 20 || (shapeType >= 32 && shapeType <= 40);
	}
}
