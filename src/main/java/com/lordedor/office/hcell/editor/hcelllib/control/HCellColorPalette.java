/*
 * Serves the cell editor's color picker grid from the native app layer. It gives the row and
 * column counts, one RGB color per cell and a color parameter set. Every query goes through
 * hcell.mHclViewLayout.app. When that chain is missing, the counts are zero, getColor gives -1 and
 * loadColorParameterSet gives false. No contraction maps and no useless cells are reported.
 */
package com.lordedor.office.hcell.editor.hcelllib.control;

import android.graphics.Color;

import com.lordedor.androidpc.common.control.widget.IColorPalette;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public final class HCellColorPalette
implements IColorPalette {

	private HCell hcell;

	public HCellColorPalette(HCell hcell) {
		this.hcell = hcell;
	}

	@Override
	public final int getRowCount() {
		// A missing editor, layout or app gives a zero count, so the picker has no rows.
		if(hcell == null 
				|| hcell.mHclViewLayout == null
				|| hcell.mHclViewLayout.app == null)
			return 0;
		
		return hcell.mHclViewLayout.app.getColorPickCtrlRowCount();
	}

	@Override
	public final int getColCount() {
		if(hcell == null 
				|| hcell.mHclViewLayout == null
				|| hcell.mHclViewLayout.app == null)
			return 0;
		
		return hcell.mHclViewLayout.app.getColorPickCtrlColCount();
	}

	@Override
	public final int[] getContractionRowMap(int row) {
		// Null means no contraction map for any row.
		return null;
	}


	@Override
	public final int[] getContractionColMap(int col) {
		return null;
	}

	@Override
	public final boolean isUselessColor(int row, int col) {
		return false;
	}

	@Override
	public final int getColor(int row, int col) {
		// Gives -1 when the layout or app is missing.
		if(hcell.mHclViewLayout == null)
			return -1;
		if(hcell.mHclViewLayout.app == null)
			return -1;
		
		long lColor = hcell.mHclViewLayout.app.getColorPickCtrlRenderColor(row, col);
		
		// native color is packed as 0x00BBGGRR
		int rgb	= Color.rgb(
				(int)((lColor >>  0) & 0xFF), 
				(int)((lColor >>  8) & 0xFF), 
				(int)((lColor >> 16) & 0x00FF) 
				);

		// For example, a native value of 0x00336699 gives red 0x99, green 0x66 and blue 0x33, and
		// Color.rgb adds full alpha, giving 0xFF996633.
		return rgb;
	}

	/**
	 * Fills the native parameter set behind hParams.handle for the given color target and
	 * sub-target, and returns the native result.
	 */
	public final boolean loadColorParameterSet(int colorTarget, int subTarget,
			HncParameterSet hParams) {
		
		if(hcell.mHclViewLayout == null)
			return false;
		if(hcell.mHclViewLayout.app == null)
			return false;		
		return hcell.mHclViewLayout.app.getColorParameterSet(colorTarget, subTarget, hParams.handle);
	}

}
