package com.tf.thinkdroid.write.ni.ui;

import com.tf.ni.Bounds;
import com.tf.ni.Position;

/**
 * Tracker of one selected shape: its bounds and rotation, the handles to draw (type codes and
 * positions), the crop handles and the bounds and rotation of the handle being dragged.
 */
public class ShapeTrackerInfo {

	/**
	 * Handle types. Engine type codes start at -1 (no handle), so code N is values()[N + 1].
	 */
	public enum HandleType {
		HANDLE_NONE,
		HANDLE_CENTER,
		HANDLE_LEFT_TOP,
		HANDLE_TOP,
		HANDLE_RIGHT_TOP,
		HANDLE_RIGHT,
		HANDLE_RIGHT_BOTTOM,
		HANDLE_BOTTOM,
		HANDLE_LEFT_BOTTOM,
		HANDLE_LEFT,
		HANDLE_DELETE,
		HANDLE_ROTATION,
		HANDLE_ADJUST
	}

	public int shapeId;
	public boolean isLineShape;
	public Bounds bounds;
	public float rotation;
	public int[] handleTypeList;
	public Position[] handlePositionList;
	public Bounds cropBounds;
	public int[] cropHandleTypeList;
	public Position[] cropHandlePositionList;
	public Position[] adjustHandlePositionList;
	public Bounds activeBounds;
	public float activatedRotation;
}
