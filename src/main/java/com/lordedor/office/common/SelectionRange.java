/*
 * Pairs start and end cursor positions with offsets, which the constructor leaves at 0.
 */
package com.lordedor.office.common;

public final class SelectionRange {
	public CursorPosition start;
	
	public int startOffset;
	
	public CursorPosition end;
	
	public int endOffset;
	
	public SelectionRange(CursorPosition start, CursorPosition end) {
		this.start = start;
		this.end = end;
	}
	
	/**
	 * Checks column and sheetIndex only, and both positions must be non-null.
	 */
	public final boolean hasOffsetChanged() {
		return (this.start.column != this.end.column || this.start.sheetIndex != this.end.sheetIndex);
	}
}
