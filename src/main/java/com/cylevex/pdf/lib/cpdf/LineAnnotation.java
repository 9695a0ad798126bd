/*
 * Draws a /Line annotation from its /L end points, turning them into device points and stroking
 * the segment in the annotation colour. The constructor reads the ends and, when any /LE entry
 * names an arrow, sets popupGroup to 11, which createPieces checks to add an open arrow head at
 * the second end point.
 */
package com.cylevex.pdf.lib.cpdf;

import android.graphics.Path;

import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PdfArray;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;
import com.cylevex.pdf.lib.render.DevicePoint;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.PathObject;
import com.cylevex.pdf.lib.render.RenderObject;

import java.util.Vector;

/**
 * A /Line annotation.
 */
public class LineAnnotation extends Annotation2 {
	protected LineAnnotation(int subtype, PDFDict ad, PdfObjectRef adr, int pdfSourceIndex, int pn, AnnotationManager manager) throws Exception {
		super(subtype, ad, adr, pdfSourceIndex, pn, manager);
		// the end points (/L, in points)
		Object l = ad.getResolved("/L");
		// The ends array is filled by its field initializer once super returns and before this
		// body runs; a missing or wrong-sized /L leaves all four at zero.
		if (l instanceof PdfArray && ((PdfArray) l).elements.size() == 4) {
			for (int i = 0; i < 4; i++) {
				Object n = ((PdfArray) l).getResolved(i);
				ends[i] = (n instanceof Number) ? ((Number) n).floatValue() : 0;
			}
		}
		// a line with an arrow at an end is its own kind
		Object le = ad.getResolved("/LE");
		if (le instanceof PdfArray) {
			PdfArray a = (PdfArray) le;
			for (int i = 0; i < a.elements.size(); i++) {
				Object end = a.getResolved(i);
				if (end instanceof String && ((String) end).endsWith("Arrow")) {
					popupGroup = 11;
				}
			}
		}
	}

	/** x1 y1 x2 y2 of /L in points. */
	private final float[] ends = new float[4];

	@Override
	protected int getStyleCode(int sub) {
		return 10;
	}

	@Override
	public Vector<DeviceRect> getHotRegions() {
		return boundsRegion();
	}

	/** The line from /L in the annotation colour, with an open arrow head at the end for kind 11. */
	@Override
	public Vector<RenderObject> createPieces(DeviceRect bounds, int info, boolean readOnly) {
		DevicePoint a = manager.document.toDevicePoint((int) (ends[0] * BASE_SCALE), (int) (ends[1] * BASE_SCALE), pageNumber);
		DevicePoint b = manager.document.toDevicePoint((int) (ends[2] * BASE_SCALE), (int) (ends[3] * BASE_SCALE), pageNumber);
		// At least one pixel wide, so a zero border still shows the line.
		float w = Math.max(1, getDeviceBorderWidth());
		Path path = new Path();
		path.moveTo(a.x, a.y);
		path.lineTo(b.x, b.y);
		double len = Math.hypot(b.x - a.x, b.y - a.y);
		// A zero-length line has no direction, so it gets no head; len is also the divisor just
		// below.
		if (popupGroup == 11 && len > 0) {
			// two strokes back from the end, 30 degrees off the line
			double ux = (a.x - b.x) / len, uy = (a.y - b.y) / len;
			float head = 4 * w + 10;
			for (int s = -1; s <= 1; s += 2) {
				double c = Math.cos(s * Math.PI / 6), sn = Math.sin(s * Math.PI / 6);
				path.moveTo(b.x, b.y);
				path.lineTo((float) (b.x + head * (ux * c - uy * sn)), (float) (b.y + head * (ux * sn + uy * c)));
			}
		}
		Vector<RenderObject> v = new Vector<RenderObject>();
		v.addElement(new PathObject(bounds, color.toArgb(), w, path, 2, 1, null, null, null));
		OutlineShape.addBorderShape(v, bounds);
		return v;
	}
}
