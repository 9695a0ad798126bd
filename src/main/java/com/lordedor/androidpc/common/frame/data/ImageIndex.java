/*
 * Immutable pair of a row and a column that locates a named image within an image map.
 */
package com.lordedor.androidpc.common.frame.data;

/**
 * Position of a named image in an ImageMap: its row and its column in that row.
 */
public class ImageIndex {
	private final int rowIndex;
	private final int colIndex;

	public ImageIndex(int rowIndex, int colIndex) {
		this.rowIndex = rowIndex;
		this.colIndex = colIndex;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public int getColIndex() {
		return colIndex;
	}
}
