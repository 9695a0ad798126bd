/*
 * Holds a shape's fill settings as public int fields with no behaviour, grouped as plain fill,
 * gradient and picture values. The constructor only sets the two gradient colors, and every other
 * field keeps its initializer.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

public class ShapeFillAttr {
	public int mFillType = 0;
	public int mDontCare	= 0;
	
	public int mFillColor  	= 0xFFFFFFFF;	
	public int mPatternColor= 0xFF000000;
	public int mPatternType = 0xFFFFFFFF;
	
	public int mAlpha = 0;
	
	public int mBeginColor;
	public int mEndColor;
	public int mGradationType = 1;
	public int mHCenter = 0;
	public int mVCenter = 0;
	public int mAngle 	= 0;
	public int mBlurLevel = 0xFF;
	public int mBlurCenter= 50;
	public int mGradationAlpha = 0;
	
	public int mPicPattern 	= 5;
	public int mPicEffect 	= 0;
	public int mBrightness 	= 0;
	public int mContrast 	= 0;
	public int mEmbedded 	= 0;
	public int mPictureAlpha= 0;
	public int mCropLeft	= 0;
	public int mCropTop		= 0;
	public int mCropRight	= 0;
	public int mCropBottom	= 0;
	
	public ShapeFillAttr() {
		mBeginColor = 0xDCAF86;
		mEndColor 	= 0x9C622D;
	}
}
