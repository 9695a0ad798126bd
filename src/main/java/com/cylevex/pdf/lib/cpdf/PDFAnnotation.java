/*
 * Draws squares and circles from the annotation's device bounds: an optional fill in the /IC
 * colour, an outline in the annotation colour and the shared border shape. Other subtypes return
 * null from createPieces and get style code 0.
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
 * A shape annotation: /Square, /Circle, /Polygon, /PolyLine, and the base of /Ink.
 */
public class PDFAnnotation extends Annotation2 {
	protected PDFAnnotation(int subtype, PDFDict ad, PdfObjectRef adr, int pdfSourceIndex, int pn, AnnotationManager manager) throws Exception {
		super(subtype, ad, adr, pdfSourceIndex, pn, manager);
	}

	@Override
	public Vector<DeviceRect> getHotRegions() {
		return boundsRegion();
	}

	/** A square or circle: its outline in the annotation colour, filled with /IC when set. */
	@Override
	public Vector<RenderObject> createPieces(DeviceRect bounds, int info, boolean readOnly) {
		if (subtype != AS_SUBTYPE_SQUARE && subtype != AS_SUBTYPE_CIRCLE) {
			return null;
		}
		Vector<RenderObject> v = new Vector<RenderObject>();
		// the border lies inside the box
		float w = getDeviceBorderWidth();
		// Insetting by half the width keeps a stroke centred on the path within bounds; with x 10,
		// width 100 and w 4 the path runs from 12 to 108.
		RectF r = new RectF(bounds.x + w / 2, bounds.y + w / 2, bounds.x + bounds.width - w / 2,
				bounds.y + bounds.height - w / 2);
		Path path = new Path();
		if (subtype == AS_SUBTYPE_SQUARE) {
			path.addRect(r, Path.Direction.CW);
		} else {
			path.addOval(r, Path.Direction.CW);
		}
		// The fill is added before the outline so the outline is drawn over it; a zero width adds
		// no outline.
		if (fillColor.isSet()) {
			v.addElement(new PathObject(bounds, fillColor.toArgb(), 0, path, 1, 0, null, null, null));
		}
		if (w > 0) {
			v.addElement(new PathObject(bounds, color.toArgb(), w, path, 2, 0, null, null, null));
		}
		OutlineShape.addBorderShape(v, bounds);
		return v;
	}

	// 12 square, 13 circle; polygons and polylines have no group
	@Override
	protected int getStyleCode(int sub) {
		return (subtype == AS_SUBTYPE_SQUARE) ? 12 : (subtype == AS_SUBTYPE_CIRCLE) ? 13 : 0;
	}
}
