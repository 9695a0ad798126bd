/*
 * Adapts the HShow color picker to IColorPalette: the row and column counts and each cell's color
 * come from the show, no contraction maps are returned, and no cell is marked useless.
 */
package com.lordedor.office.hshow.editor.hshowlib.control;

import android.graphics.Color;

import com.lordedor.androidpc.common.control.widget.IColorPalette;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public final class HShowColorPalette implements IColorPalette {
	
	private HShow show;
	
	public HShowColorPalette(HShow show) {
		this.show = show;
	}
	
	@Override
	public final int getRowCount() {
		return show.getColorPickCtrlRowCount();
	}

	@Override
	public final int getColCount() {
		return show.getColorPickCtrlColCount();
	}
	
	@Override
	public final int[] getContractionRowMap(int groupRowCount) {
		return null;
	}
	
	@Override
	public final int[] getContractionColMap(int groupColCount) {
		return null;
	}
	
	@Override
	public final boolean isUselessColor(int row, int col) {
		
		return false;
	}
	
	@Override
	public final int getColor(int row, int col) {
		// Red sits in the low byte, then green, then blue; for example 0x00336699 gives red 0x99,
		// green 0x66 and blue 0x33, and bits above the third byte are dropped.
		long hslColor = show.getColorPickCtrlRenderColor(row, col);
		
		int redValue = (int)(hslColor & 0x000000FF);
		int greenValue = (int)((hslColor & 0x0000FF00) >> 8);
		int blueValue = (int)((hslColor & 0x00FF0000) >> 16);			
		
		return Color.rgb(redValue, greenValue, blueValue);
	}
	
	/**
	 * Passes the set's handle field, not the object, to the show with the cell position, and
	 * returns the show's result.
	 */
	public final boolean fillColorParameterSet(int row, int col, HncParameterSet hps) {
		return show.getColorParameterSet(row, col, hps.handle);
	}
}
