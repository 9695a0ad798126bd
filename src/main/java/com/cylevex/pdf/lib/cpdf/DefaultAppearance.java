/*
 * Scans the /DA string token by token and, on each recognised operator, reads its operands from
 * the tokens just before it, so a later operator replaces an earlier one's value.
 */
package com.cylevex.pdf.lib.cpdf;

/**
 * The parts of a default appearance string (/DA) an annotation reads: font name and size from
 * "Tf", colour from "g", "rg" or "k", line width from "w". A part not in the string stays null.
 */
final class DefaultAppearance {
	String fontName;
	RgbColor color;
	Float fontSize;
	Integer lineWidth;

	void parse(String da) {
		String[] tokens = da.trim().split("\\s+");
		for (int i = 0; i < tokens.length; i++) {
			String op = tokens[i];
			try {
				// For example "/Helv 12 Tf 0 0 1 rg" gives font /Helv, size 12 and colour 0 0 1; a
				// NumberFormatException ends only the current operator and the scan goes on.
				if (op.equals("Tf") && i >= 2) {
					fontName = tokens[i - 2];
					fontSize = Float.valueOf(tokens[i - 1]);
				} else if (op.equals("g") && i >= 1) {
					double v = Double.parseDouble(tokens[i - 1]);
					color = new RgbColor(v, v, v);
				} else if (op.equals("rg") && i >= 3) {
					color = new RgbColor(Double.parseDouble(tokens[i - 3]),
							Double.parseDouble(tokens[i - 2]), Double.parseDouble(tokens[i - 1]));
				} else if (op.equals("k") && i >= 4) {
					// CMYK becomes RGB as (1 - c)(1 - k) per channel, so "0 1 0 0 k" gives 1 0 1.
					double k = Double.parseDouble(tokens[i - 1]);
					color = new RgbColor((1 - Double.parseDouble(tokens[i - 4])) * (1 - k),
							(1 - Double.parseDouble(tokens[i - 3])) * (1 - k),
							(1 - Double.parseDouble(tokens[i - 2])) * (1 - k));
				} else if (op.equals("w") && i >= 1) {
					lineWidth = Integer.valueOf((int) Double.parseDouble(tokens[i - 1]));
				}
			} catch (NumberFormatException ex) {
			}
		}
	}
}
