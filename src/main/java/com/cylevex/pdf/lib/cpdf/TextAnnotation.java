/*
 * Draws a note annotation as a rounded sheet icon that fills its bounds, and makes those bounds
 * its only hot region. createPieces builds two PathObjects over the same path, a fill and then a
 * dark stroke, so the stroke is painted on top. It then lets OutlineShape add its border pieces to
 * the same vector.
 */
package com.cylevex.pdf.lib.cpdf;

import android.graphics.Path;
import android.graphics.RectF;

import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.PathObject;
import com.cylevex.pdf.lib.render.RenderObject;

import java.util.Vector;

/**
 * A /Text (note) annotation.
 */
public class TextAnnotation extends Annotation2 {
	protected TextAnnotation(int subtype, PDFDict ad, PdfObjectRef adr, int pdfSourceIndex, int pn, AnnotationManager manager) throws Exception {
		super(subtype, ad, adr, pdfSourceIndex, pn, manager);
	}

	// a note
	@Override
	protected int getStyleCode(int sub) {
		// The subtype argument is ignored, so every note gets style code 1.
		return 1;
	}

	@Override
	public Vector<DeviceRect> getHotRegions() {
		// The whole annotation rectangle is the touch target, taken from Annotation2's
		// boundsRegion.
		return boundsRegion();
	}

	/** The note's icon: a sheet in the annotation colour with a dark edge. */
	@Override
	public Vector<RenderObject> createPieces(DeviceRect bounds, int info, boolean readOnly) {
		Vector<RenderObject> v = new Vector<RenderObject>();
		Path path = new Path();
		// The stroke width scales with the icon but never drops below one unit; for a box 48 wide
		// the edge is 4.
		float edge = Math.max(1, bounds.width / 12f);
		// The rectangle is inset by half the edge so that a stroke of that width, centred on the
		// path, stays inside bounds; for edge 4 the inset is 2 on each side and the corner radius
		// is 8.
		path.addRoundRect(new RectF(bounds.x + edge / 2, bounds.y + edge / 2, bounds.x + bounds.width - edge / 2,
				bounds.y + bounds.height - edge / 2), edge * 2, edge * 2, Path.Direction.CW);
		// Without a set annotation colour the sheet is opaque yellow (ARGB 0xffffff00).
		int fill = color.isSet() ? color.toArgb() : 0xffffff00;
		v.addElement(new PathObject(bounds, fill, 0, path, 1, 0, null, null, null));
		// Added after the fill so that the edge is drawn over it.
		v.addElement(new PathObject(bounds, 0xff404040, edge, path, 2, 1, null, null, null));
		OutlineShape.addBorderShape(v, bounds);
		return v;
	}
}
