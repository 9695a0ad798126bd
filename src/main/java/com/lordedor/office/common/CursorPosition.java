/*
 * Mutable cursor location holding page, row, column, sheet index and flags, which can be reset in
 * place and compared field by field.
 */
package com.lordedor.office.common;

public final class CursorPosition {
	public int pageIndex = 0;
	public int row;
	public int column;
	public int sheetIndex;
	public int flags;

	/**
	 * The page argument is not stored, so pageIndex keeps its initial 0, and row, column, sheet
	 * and flags all start at 0.
	 */
	public CursorPosition(int page) {
		this.row = 0;
		this.column = 0;
		this.sheetIndex = 0;
		this.flags = 0;
	}

	public CursorPosition(int row, int column, int sheet) {
		this.row = row;
		this.column = column;
		this.sheetIndex = sheet;
		this.flags = 0;
	}

	public final void reset(int page, int row, int column, int sheet) {
		this.pageIndex = page;
		this.row = row;
		this.column = column;
		this.sheetIndex = sheet;
		this.flags = 0;
	}

	/**
	 * Compares row, column, sheetIndex and flags only, so two positions on different pages can
	 * still match. A null argument gives false.
	 */
	public final boolean isSamePosition(CursorPosition other) {
		if (other == null)
			return false;
		if (row != other.row)
			return false;
		if (column != other.column)
			return false;
		if (sheetIndex != other.sheetIndex)
			return false;
		if (flags != other.flags)
			return false;

		return true;
	}
}
