/*
 * Draws shape selection through SelectionHandles. init loads the shared handle resources, takes
 * the native interface singleton as WriteInterface, starts with a fresh ShapeInfo and no
 * selection, and sets mHandleRadius to half the height of the resize-handle bitmap. Line shapes
 * get an unrotated box straight from the target's x, y, width and height. Other shapes get a box
 * widened to at least one handle diameter on each axis, rotated by mDeg about its centre.
 */
package com.tf.thinkdroid.write.ni.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.util.SelectionHandles;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class WriteViewerShapeSelectionHandler extends ViewerShapeSelectionHandler{
	
	private Bitmap mHandlerImg;
	private int mHandleRadius;

	public WriteViewerShapeSelectionHandler(AbstractWriteActivity h) {
		super(h);
	}
		
	@Override
	protected void init(AbstractWriteActivity h) {
		SelectionHandles.initResources(h);
		mWriteInterface = (WriteInterface)NativeInterface.getInstance();
		mWriteActivity = h;
		mTarget = new ShapeInfo();
		mIsVisible = true;
		mIsShapeSelected = false;
		mHandlerImg = BitmapFactory.decodeResource(h.getResources(), R.drawable.btn_handler_resize);
		mHandleRadius = mHandlerImg.getHeight()/2;
	}

	
	@Override
	protected void drawLineShapeSelector(Canvas canvas) {
		if (mIsShapeSelected) {
			SelectionHandles.drawSelection(canvas, (int)mTarget.mX, (int)mTarget.mY, (int)(mTarget.mX+mTarget.mW), (int)(mTarget.mY+mTarget.mH));
		}		
	}


	@Override
	protected void drawShapeSelector(Canvas canvas) {
		if (mIsShapeSelected) {
			float left = mTarget.mX;
			float top = mTarget.mY;
			float right = mTarget.mX + mTarget.mW; 
			float bottom = mTarget.mY + mTarget.mH;
			
			// enlarge the selection so it is never smaller than one handle
			float d = ((right - left) - (mHandleRadius*2.0F));
			// When the box is too small, d is negative and the box grows evenly on both sides. For
			// example, a width of 10 with a radius of 12 gives d = 10 − 24 = −14, so left moves 7
			// out and right moves 7 out, for a width of 24.
			if (d < 0) {
				left += d*0.5F;
				right -= d*0.5F;
			}
			d = ((bottom - top) - (mHandleRadius*2.0F));
			if (d < 0) {
				top += d*0.5F;
				bottom -= d*0.5F;
			}
			float cx = (right - left) * 0.5F + left;
			float cy = (bottom - top) * 0.5F + top;
			// save and restore keep the rotation from affecting anything drawn on the canvas
			// afterwards.
			canvas.save();
			canvas.rotate(mTarget.mDeg, cx, cy);
			SelectionHandles.drawSelection(canvas, (int)left, (int)top, (int)right, (int)bottom);
			canvas.restore();
		}
	}
}
