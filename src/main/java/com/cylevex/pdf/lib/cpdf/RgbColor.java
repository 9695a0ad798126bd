package com.cylevex.pdf.lib.cpdf;

/**
 * internal implementation of RGB colors
 */
public final class RgbColor {

	private int red = 0;
	private int green = 0;
	private int blue = 0;
	private int alpha = 255;
	
	/**
	 * Components are expected in 0..1 and are rounded to 0..255; for example, 0.5 gives
	 * (int)(127.5+0.5)=128.
	 */
	RgbColor(double r, double g, double b) {
		// initialize to opaque color
		alpha = 255;

		// fill in color elements
		red = (int) (255 * r + 0.5);
		green = (int) (255 * g + 0.5);
		blue = (int) (255 * b + 0.5);
	}

	RgbColor(int argb) {
		if (argb == 0) {
			// Since alpha can never reach this value from unpacking, it marks the color as unset;
			// toArgb then returns 0 and isSet false.
			alpha = Integer.MAX_VALUE; // store in the alpha channel!  can't do in rest since 0 has valid values for each
		} else {
			// unpack the ARGB components
			alpha = (argb >> 24) & 0xFF;
			red = (argb >> 16) & 0xFF;
			green = (argb >> 8) & 0xFF;
			blue = argb & 0xFF;
		}
	}

	public final int toArgb() {
		//unset color return transparent
		if (alpha == Integer.MAX_VALUE)
			return 0;
		else
			return (this.alpha << 24) | (this.red << 16) | (this.green << 8) | this.blue;
	}
	
	final boolean isSet() {
		//using alpha channel for unset color
		if (this.alpha == Integer.MAX_VALUE) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public final String toString() {
		return new StringBuffer().append(PdfUtil.formatNumber(this.red, 10, 255))
		.append(' ').append(PdfUtil.formatNumber(this.green, 10, 255))
		.append(' ').append(PdfUtil.formatNumber(this.blue, 10, 255))
		.toString();
	}
}
