/*
 * Plain public fields with no logic, filled in and read by other code.
 */
package com.tf.thinkdroid.write.ni.ui;

/**
 * Properties of the selected cells: vertical alignment and own margins (twips), used only when
 * mCellMarginEnabled is set.
 */
public class CellFormatStatus {
	public int mCellAlignment;
	public boolean mCellMarginEnabled;
	public float mTcMarTop;
	public float mTcMarLeft;
	public float mTcMarBottom;
	public float mTcMarRight;
}
