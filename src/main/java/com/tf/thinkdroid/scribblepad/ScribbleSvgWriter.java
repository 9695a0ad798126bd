/*
 * Writes the SVG text straight into an Appendable: the root element with width, height and a
 * matching viewBox, then one path per usable shape, then the closing tag. Each path's data comes
 * from walking the shape's PathGeometry with no transform and mapping segment types to the SVG
 * commands M, L, Q, C and Z. Colors and numbers are formatted with Locale.US, so decimals always
 * use a dot.
 */
package com.tf.thinkdroid.scribblepad;

import java.awt.geom.PathIterator;
import java.io.IOException;
import java.util.Locale;

/**
 * Writes scribble shapes as one SVG document of the given size: one path element per shape, with
 * its stroke color, stroke width, cap and fill (none when the color is null).
 */
public final class ScribbleSvgWriter {

	private ScribbleSvgWriter() {
	}

	/**
	 * @param extra extra attributes for the svg element (written as is), or null
	 */
	public static void write(Appendable out, ScribbleShape[] shapes, int width, int height,
			String extra) throws IOException {
		out.append("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"").append(String.valueOf(width))
				.append("\" height=\"").append(String.valueOf(height))
				.append("\" viewBox=\"0 0 ").append(String.valueOf(width)).append(' ')
				.append(String.valueOf(height)).append('"');
		if (extra != null) {
			out.append(' ').append(extra);
		}
		out.append('>');
		if (shapes != null) {
			for (ScribbleShape shape : shapes) {
				// Null shapes and shapes without a path or geometry are skipped without output.
				if (shape != null && shape.path != null && shape.path.geometry != null) {
					writeShape(out, shape);
				}
			}
		}
		out.append("</svg>");
	}

	private static void writeShape(Appendable out, ScribbleShape shape) throws IOException {
		out.append("<path d=\"");
		PathIterator pi = shape.path.geometry.getPathIterator(null);
		// Six floats hold the largest segment, a cubic with three points.
		float[] c = new float[6];
		while (!pi.isDone()) {
			switch (pi.currentSegment(c)) {
			case PathIterator.SEG_MOVETO:
				out.append('M').append(num(c[0])).append(' ').append(num(c[1]));
				break;
			case PathIterator.SEG_LINETO:
				out.append('L').append(num(c[0])).append(' ').append(num(c[1]));
				break;
			case PathIterator.SEG_QUADTO:
				out.append('Q').append(num(c[0])).append(' ').append(num(c[1])).append(' ')
						.append(num(c[2])).append(' ').append(num(c[3]));
				break;
			case PathIterator.SEG_CUBICTO:
				out.append('C').append(num(c[0])).append(' ').append(num(c[1])).append(' ')
						.append(num(c[2])).append(' ').append(num(c[3])).append(' ')
						.append(num(c[4])).append(' ').append(num(c[5]));
				break;
			case PathIterator.SEG_CLOSE:
				out.append('Z');
				break;
			}
			pi.next();
		}
		// fill and stroke are always written, as "none" when the color is null.
		out.append("\" fill=\"").append(color(shape.fillColor)).append('"');
		out.append(" stroke=\"").append(color(shape.strokeColor)).append('"');
		if (shape.strokeColor != null) {
			// The top byte of an ARGB value is the alpha, and opacity is written only when the
			// color is not fully opaque; alpha 0x80 gives 128/255, written as 0.50.
			int alpha = (shape.strokeColor >>> 24) & 0xff;
			if (alpha != 0xff) {
				out.append(" stroke-opacity=\"").append(num(alpha / 255f)).append('"');
			}
		}
		if (shape.fillColor != null) {
			int alpha = (shape.fillColor >>> 24) & 0xff;
			if (alpha != 0xff) {
				out.append(" fill-opacity=\"").append(num(alpha / 255f)).append('"');
			}
		}
		out.append(" stroke-width=\"").append(num(shape.strokeWidth)).append('"');
		if (shape.cap != null) {
			// Any cap other than ROUND or SQUARE is written as butt; with no cap the attribute is
			// left out.
			String cap = shape.cap == android.graphics.Paint.Cap.ROUND ? "round"
					: shape.cap == android.graphics.Paint.Cap.SQUARE ? "square" : "butt";
			out.append(" stroke-linecap=\"").append(cap).append('"');
		}
		out.append("/>");
	}

	private static String color(Integer argb) {
		if (argb == null) {
			return "none";
		}
		// Drops the alpha and writes RGB as six hex digits, so 0x80FF0000 becomes #ff0000.
		return String.format(Locale.US, "#%06x", argb & 0xffffff);
	}

	private static String num(float v) {
		// Whole numbers are written without decimals and others with two, so 3.0 gives 3 and 2.5
		// gives 2.50.
		if (v == Math.rint(v)) {
			return String.valueOf((int) v);
		}
		return String.format(Locale.US, "%.2f", v);
	}
}
