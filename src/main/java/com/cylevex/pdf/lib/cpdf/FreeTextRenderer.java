package com.cylevex.pdf.lib.cpdf;

import android.graphics.Paint;
import android.graphics.Path;

import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.PathObject;
import com.cylevex.pdf.lib.render.RenderObject;

import java.util.Vector;

/**
 * Builds the shapes of a free text annotation: its fill (when a colour is set) and its border.
 */
final class FreeTextRenderer {
	final FreeTextAnnotation annotation;
	Paint font;

	FreeTextRenderer(FreeTextAnnotation annotation) {
		this.annotation = annotation;
	}

	/** Font size in device pixels. */
	float getFontSize() {
		return annotation.getFontSizePixels();
	}

	Vector<RenderObject> buildObjects(DeviceRect rect, int sub, boolean flatten) {
		Vector<RenderObject> v = new Vector<RenderObject>();
		Path path = new Path();
		path.addRect(rect.x, rect.y, rect.x + rect.width, rect.y + rect.height, Path.Direction.CW);
		RgbColor fill = annotation.getBackgroundColor();
		if (fill.isSet())
			v.addElement(new PathObject(rect, fill.toArgb(), 0, path, 1, 0, null, null, null));
		Annotation2.OutlineShape.addBorderShape(v, rect);
		return v;
	}
}
