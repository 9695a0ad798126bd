/*
 * Plain value object describing one drawing shape: ids, position and size, original extent, crop,
 * rotation and flips, z-order, wrap type, text flow and a set of kind flags. set and the copy
 * constructor copy all 28 fields. Every field is primitive, so a copy shares nothing with its
 * source. checkSameBounds and checkSameRotation compare two snapshots on separate aspects, and
 * isInline reads the wrap type.
 */
package com.tf.thinkdroid.write.ni.ui;

import com.tf.thinkdroid.write.ni.WriteConstants;

public class ShapeInfo {
	public int mType;				//itemType
	/**
	 * SelectionHandler.isVerticalHandler treats -1 and 0 here as no real shape.
	 */
	public int mId;					//Shape id
	public int mParentId;			//Parent shape id
	public int mContainerId;		//Container id
	public float mX;				//x
	public float mY;				//y
	public float mW;				//width
	public float mH;				//height
	public float mExtentW;			//original_width
	public float mExtentH;			//original_height
	public float mCropTop;			//Crop Top
	public float mCropLeft;			//Crop Left
	public float mCropBottom;		//Crop Bottom
	public float mCropRight;		//Crop Right
	public float mDeg;				//Degree
	public boolean mFlipH;			//flip_horiz
	public boolean mFlipV;			//flip_vert
	public int mZOrder;				//Z-Order
	public int mWrapType;			//Text wrapping
	/**
	 * SelectionHandler compares this with WriteConstants.TextFlow.TB_RL_V to decide on vertical
	 * handles.
	 */
	public int mTextFlow;			//Text direction
	public boolean mRotateOK;
	public boolean mLockAspectRatio;
	public boolean mHasTextbox;
	public boolean mIsGrpSp;
	public boolean mIsInTextbox;
	public boolean mIsWaterMark;
	public boolean mIsEmbeddedObject;
	public boolean mIsGifFormat;			// if shape is a gif format

	/**
	 * Leaves every field at its Java default: 0, 0.0 or false.
	 */
	public ShapeInfo() {
		
	}
	
	/**
	 * other must be non-null, because set dereferences it at once.
	 */
	public ShapeInfo(ShapeInfo other) {
		set(other);
	}
	
	/**
	 * Copies field by field; a null argument throws NullPointerException on the first read, before
	 * any field changes.
	 */
	public void set(ShapeInfo other) {
		mType = other.mType;
		mId = other.mId;
		mParentId = other.mParentId;
		mContainerId = other.mContainerId;
		mZOrder = other.mZOrder;
		mWrapType = other.mWrapType;
		mTextFlow = other.mTextFlow;
		
		mX = other.mX;
		mY = other.mY;
		mW = other.mW;
		mH = other.mH;
		mExtentW = other.mExtentW;
		mExtentH = other.mExtentH;
		
		mCropTop = other.mCropTop;
		mCropLeft = other.mCropLeft;
		mCropBottom = other.mCropBottom;
		mCropRight = other.mCropRight;
		
		mDeg = other.mDeg;
		mFlipH = other.mFlipH;
		mFlipV = other.mFlipV;
		
		mLockAspectRatio = other.mLockAspectRatio;
		mRotateOK = other.mRotateOK;
		mHasTextbox = other.mHasTextbox;
		mIsGrpSp = other.mIsGrpSp;
		mIsInTextbox = other.mIsInTextbox;
		mIsWaterMark = other.mIsWaterMark;
		mIsEmbeddedObject = other.mIsEmbeddedObject;
		mIsGifFormat = other.mIsGifFormat;
	}

	public boolean isInline() {
		// True only when mWrapType equals the in-line-with-text wrap constant; any other value
		// returns false.
		return mWrapType == WriteConstants.NativeAction.WrapTypeAction.WRAP_TYPE_IN_LINE_WITH_TEXT;
	}
	
	public boolean checkSameBounds(ShapeInfo shapeInfo) {
		// Uses exact float equality on position, size and extent, so 10.0 against 10.0001 counts
		// as different. Crop, rotation and ids are not compared.
		return mX == shapeInfo.mX && mY == shapeInfo.mY && mW == shapeInfo.mW && mH == shapeInfo.mH &&
				mExtentW == shapeInfo.mExtentW && mExtentH == shapeInfo.mExtentH;
	}
	
	public boolean checkSameRotation(ShapeInfo shapeInfo) {
		// Compares only the degree and both flips, again by exact equality.
		return mDeg == shapeInfo.mDeg && mFlipH == shapeInfo.mFlipH && mFlipV == shapeInfo.mFlipV;
	}
	
	@Override
	public String toString() {
		// Uses the same name=value format joined by ", " as PageInfo.toString, covering all 28
		// fields with no trailing separator.
		StringBuilder builder = new StringBuilder();
		builder.append("mType=").append(mType).append(", ");
		builder.append("mId=").append(mId).append(", ");
		builder.append("mParentId=").append(mParentId).append(", ");
		builder.append("mContainerId=").append(mContainerId).append(", ");
		builder.append("mX=").append(mX).append(", ");
		builder.append("mY=").append(mY).append(", ");
		builder.append("mW=").append(mW).append(", "); 
		builder.append("mH=").append(mH).append(", "); 
		builder.append("mExtentW=").append(mExtentW).append(", ");
		builder.append("mExtentH=").append(mExtentH).append(", ");
		builder.append("mCropTop=").append(mCropTop).append(", ");
		builder.append("mCropLeft=").append(mCropLeft).append(", ");
		builder.append("mCropBottom=").append(mCropBottom).append(", ");
		builder.append("mCropRight=").append(mCropRight).append(", ");
		builder.append("mDeg=").append(mDeg).append(", ");
		builder.append("mFlipH=").append(mFlipH).append(", ");
		builder.append("mFlipV=").append(mFlipV).append(", ");
		builder.append("mZOrder=").append(mZOrder).append(", ");
		builder.append("mWrapType=").append(mWrapType).append(", ");
		builder.append("mTextFlow=").append(mTextFlow).append(", ");
		builder.append("mRotateOK=").append(mRotateOK).append(", ");
		builder.append("mLockAspectRatio=").append(mLockAspectRatio).append(", ");
		builder.append("mHasTextbox=").append(mHasTextbox).append(", ");
		builder.append("mIsGrpSp=").append(mIsGrpSp).append(", ");
		builder.append("mIsInTextbox=").append(mIsInTextbox).append(", ");
		builder.append("mIsWaterMark=").append(mIsWaterMark).append(", ");
		builder.append("mIsEmbeddedObject=").append(mIsEmbeddedObject).append(", ");
		builder.append("mIsGifFormat=").append(mIsGifFormat);
		
		return builder.toString();
	}
}
