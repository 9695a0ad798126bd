/*
 * Converts millimetres to hwp units (283.465 per mm) and back, rounding to one decimal by adding
 * 0.5 and truncating.
 */
package com.lordedor.office.hcell.editor.hcelllib.util;

public final class UnitConverter {
	public static double mmToHwp (double mm) {
		return mm * 283465 / 1000;
	}
	
	public static double hwpToMm (double hwp) {
		// Example: 2834.65 gives 100.5, truncated to 100, so 10.0 mm.
		return (double)((int)((hwp*1000/283465) * 10.0 + 0.5)) / 10.0;
	}
	
	public static double roundToTenth (double value) {
		return (double)((int)((value) * 10 + 0.5)) / 10.0;
	}
}
