/*
 * Groups the enumerations used by recognition code: shape kinds, recognition modes and gesture
 * kinds.
 */
package com.tf.thinkdroid.recognize;

public final class Constants
{
	/**
	 * Passed as the shapeType argument of RecognizeListener.onShapePerformed.
	 */
	public static enum _ShapeType
	{
		S_UNKNOWN,
		S_UNKNOWN_MEM,
		S_UNKNOWN_RECT,
		S_UNKNOWN_GRID,
		S_UNKNOWN_NOTC,
		S_UNKNOWN_NOTR,
		S_TRIANGLE,
		S_RECTANGLE,
		S_CIRCLE,
		S_ELLIPSE,
		S_LINE,
		S_ARROW,
		S_POLYGON,
		S_ARC,
		S_POLYLINE,
		S_DIAMOND;
	}

	public static enum RecognizeType
	{
		RECOG_NONE,
		RECOG_LANGUAGE,
		RECOG_GESTURE,
		RECOG_SHAPE;
	}

	/**
	 * Passed as the gestureType argument of onGesturePerformed.
	 */
	public static enum GestureType
	{
		GESTURE_UNKNOWN,
		GESTURE_SPACE,
		GESTURE_LINEFEED,
		GESTURE_LINESPACE_LEFT,
		GESTURE_LINESPACE_RIGHT,
		GESTURE_DELETE,
		GESTURE_CHARS_DELETE,
		GESTURE_MERGE,
		GESTURE_LINEMERGE_LEFT,
		GESTURE_LINEMERGE_RIGHT,
		GESTURE_SAM_CHARS_DELETE,
		GESTURE_SAM_SPACE_H,
		GESTURE_SAM_SPACE_V,
		GESTURE_SAM_LINEFEED;
	}


}
