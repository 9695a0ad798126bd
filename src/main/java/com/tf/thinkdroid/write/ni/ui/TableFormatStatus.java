package com.tf.thinkdroid.write.ni.ui;

/**
 * Properties of the selected table: style and look flags, alignment, position, indent, default
 * cell margins (twips), cell spacing and direction.
 */
public class TableFormatStatus {
	public int mId;
	public String mTableStyle;
	public int mTblLook;
	public boolean mTablePosition;
	public int mHAlign;
	public int mAlign;
	public int mIndent;
	public int mCellSpacing;
	public float mTcMarTop;
	public float mTcMarLeft;
	public float mTcMarBottom;
	public float mTcMarRight;
	public boolean mIsBidi;
}
