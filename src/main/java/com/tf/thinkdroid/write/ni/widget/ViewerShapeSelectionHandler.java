/*
 * Tracks whether the native document has a shape selected and draws a selector for it.
 * updateShapeSelection asks for the selection type of the activity's document id and fills
 * mTarget. draw then picks the line or box selector, but only while both the visible and enabled
 * flags are set. Subclasses supply init, which runs from the constructor and must set
 * mWriteInterface, mWriteActivity and mTarget, because the methods here dereference them;
 * subclasses also supply the two drawing methods.
 */
package com.tf.thinkdroid.write.ni.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.tf.drawing.util.KeyCodeUtil;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.WriteConstants;

public abstract class ViewerShapeSelectionHandler {

	protected WriteInterface mWriteInterface;
	protected AbstractWriteActivity mWriteActivity;

	protected boolean mIsEnabled;
	protected boolean mIsVisible;
	protected boolean mIsShapeSelected;
	protected ShapeInfo mTarget;

	public ViewerShapeSelectionHandler(AbstractWriteActivity h) {
		init(h);
	}

	public void draw(Canvas canvas) {
		if (mIsVisible && mIsEnabled) {
			if (isLineShape()) {
				drawLineShapeSelector(canvas);
			} else {
				drawShapeSelector(canvas);
			}
		}
	}

	public void setEnabled(boolean enabled) {
		mIsEnabled = enabled;
	}

	public boolean onSingleTapConfirmed(MotionEvent e) {
		updateShapeSelection();
		return mIsShapeSelected;
	}

	public void setVisibleShapeSelection(boolean visible) {
		mIsVisible = visible;
	}

	/**
	 * This always makes the selector visible again. When the selection is not a shape, mTarget
	 * keeps its other fields, and only its id is set to -1 to mark that there is no target.
	 */
	public void updateShapeSelection() {
		mIsVisible = true;
		int docId = mWriteActivity.getDocId();

		// selection type 1: a shape is selected
		if (mWriteInterface.getSelectionType(docId) == WriteConstants.SelectionType.SHAPE) {
			mWriteInterface.getSelectedShapeInfo(docId, mTarget);
			mIsShapeSelected = true;
		} else {
			mTarget.mId = -1;
			mIsShapeSelected = false;
		}
	}

	public ShapeInfo getTarget() {
		return mTarget;
	}

	protected abstract void init(AbstractWriteActivity h);

	protected abstract void drawLineShapeSelector(Canvas canvas);

	protected abstract void drawShapeSelector(Canvas canvas);

	public boolean isLineShape() {
		return KeyCodeUtil.isNavigationKey(mTarget.mType);
	}
}
