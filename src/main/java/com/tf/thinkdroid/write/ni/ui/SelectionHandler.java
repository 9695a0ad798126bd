/*
 * Draws the two text-selection handles over the WriteView and answers whether each one is on
 * screen. modelToScreen fills one shared Bounds for the left or right end of the selection. draw
 * turns that into a vertical bar plus the theme's handle drawable. getWidth and getHeight report
 * the drawable's intrinsic size minus a 12.5 dp blank margin.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.tf.ni.Bounds;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.WriteConstants;

public class SelectionHandler {

	protected Activity mContext;
	protected WriteDocument mWriteDocument;
	protected WriteView mWriteView;
	protected WriteInterface mNi;
	
	protected Drawable mLeftImg, mRightImg;
	protected Bounds mNativeBounds;
	protected Paint mSelectionBoundLineP;
	protected int mWidth, mHeight;
	
	protected float mBlankAreaSize;
	
	public SelectionHandler(Activity ctx, WriteView writeView) {
		mContext = ctx;
		mWriteDocument = (WriteDocument) ctx;
		mWriteView = writeView;
		mNi = mWriteView.getWriteInterface();
		
		mNativeBounds = new Bounds();
		// Must run before mWidth and mHeight are read below, because both come from mLeftImg.
		initSelectionHandlerImage();
		
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// Converts 12.5 dp to pixels; at density 1.5 that is 18.75 px.
		mBlankAreaSize = 12.5f * dm.density;
		
		mWidth = mLeftImg.getIntrinsicWidth();
		mHeight = mLeftImg.getIntrinsicHeight();
		
		mSelectionBoundLineP = new Paint();
		mSelectionBoundLineP.setColor(ctx.getResources().getColor(R.color.write_selection_bar));
		mSelectionBoundLineP.setStrokeWidth(3.0f);
	}
	
	public int getWidth() {
		// The cast binds before the multiply: 18.75 becomes 18, times 2 is 36, so a 100 px wide
		// image reports 64.
		return mWidth - (int) mBlankAreaSize * 2;
	}
	
	public int getHeight() {
		// Here the multiply comes first: 18.75 * 1.5 = 28.125, which truncates to 28.
		return mHeight - (int)(mBlankAreaSize * 1.5);
	}
	
	/**
	 * Nothing is drawn unless the native side reports a TEXTS selection type and an active
	 * selection.
	 */
	public void draw(Canvas canvas) {
		// handles are drawn only for a shape selection (type 6)
		if(mNi.getSelectionType(mWriteDocument.getDocId()) != WriteConstants.SelectionType.TEXTS
				|| !mNi.hasSelection(mWriteDocument.getDocId())) {
			return;
		}
		// mNativeBounds is one scratch object that every modelToScreen and setVisible call
		// overwrites, so each block reads coordinates right after its own fill.
		Bounds bound = mNativeBounds;
		
		//Selection Right
		if(mNi.modelToScreen(mWriteDocument.getDocId(), false, bound)) {
			int shapeStartX = bound.getLeft();
			int shapeStartY = bound.getTop();
			int shapeEndY = bound.getBottom();
			
			//Line
			canvas.drawLine(shapeStartX, shapeStartY,
					shapeStartX, shapeEndY, mSelectionBoundLineP);
			
			//Image
			canvas.save();
				// The right handle hangs below the bar's bottom, shifted left by the blank margin.
				canvas.translate(shapeStartX - mBlankAreaSize, shapeEndY);
				mRightImg.draw(canvas);
			canvas.restore();
	
			setVisible(false);
		}

		//Selection Left
		if(mNi.modelToScreen(mWriteDocument.getDocId(), true, bound)) {
			int shapeEndX = bound.getLeft();
			int shapeStartY = bound.getTop();
			int shapeEndY = bound.getBottom();
			
			//Line
			canvas.drawLine(shapeEndX, shapeStartY,
					shapeEndX, shapeEndY, mSelectionBoundLineP);
			
			//Image
			canvas.save();
				// Places the left image so its right edge, minus the blank margin, lands on the
				// bar.
				canvas.translate(shapeEndX - mWidth + mBlankAreaSize, shapeEndY);
				mLeftImg.draw(canvas);
			canvas.restore();
		}
	}
	
	public boolean isVisibleLeft() {
		return setVisible(true);
	}
	
	public boolean isVisibleRight() {
		return setVisible(false);
	}

	/**
	 * Changes nothing on screen. It shifts the handle bounds by the visible rect's top-left and
	 * tests for overlap; e.g. with a visible top of 100, bounds spanning 40 to 80 move to 140 to
	 * 180 and overlap.
	 */
	protected boolean setVisible(boolean isLeft) {
		Bounds bound = mNativeBounds;
		if(!mNi.modelToScreen(mWriteDocument.getDocId(), isLeft, bound)) {
			return false;
		}

		Rect visibleRect = WriteUtils.getVisibleBounds(mWriteView);
		int offsetX = visibleRect.left;
		int offsetY = visibleRect.top;

		bound.moveBy(offsetX, offsetY);
		return visibleRect.intersects(bound.left, bound.top, bound.right, bound.bottom);
	}
	
	protected void initSelectionHandlerImage() {
		TypedArray a = mContext.getTheme().obtainStyledAttributes(new int[] {
                android.R.attr.textSelectHandleLeft,
                android.R.attr.textSelectHandleRight});
		
		// Indexes follow the attribute array order: 0 is the left handle, 1 the right one. Bounds
		// are set to the intrinsic size so draw paints from the translated origin.
		mLeftImg = a.getDrawable(0);
		mLeftImg.setBounds(0, 0, mLeftImg.getIntrinsicWidth(), mLeftImg.getIntrinsicHeight());
		
		mRightImg = a.getDrawable(1);
		mRightImg.setBounds(0, 0, mRightImg.getIntrinsicWidth(), mRightImg.getIntrinsicHeight());
	}
	
	public boolean isVerticalHandler() {
		// True only for an active shape whose id is neither -1 nor 0 and whose text flow is
		// TB_RL_V.
		ShapeInfo curShapeInfo = mNi.getActiveShapeInfo(mWriteDocument.getDocId());

		if(curShapeInfo != null) {
			if(curShapeInfo.mId != -1 && curShapeInfo.mId != 0) {
				if(curShapeInfo.mTextFlow == WriteConstants.TextFlow.TB_RL_V) {
					return true;
				}
			}
		}
		return false;
	}
}
