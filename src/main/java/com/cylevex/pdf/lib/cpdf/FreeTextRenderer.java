/*
 * Turns a free text annotation into render objects for a given device rect: an optional fill
 * rectangle, the border shape and one TextItem carrying every character. The caller must set font
 * before calling buildObjects; without it, or without contents, no text is produced.
 */
package com.cylevex.pdf.lib.cpdf;

import android.graphics.Paint;
import android.graphics.Path;

import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.PathObject;
import com.cylevex.pdf.lib.render.RenderObject;
import com.cylevex.pdf.lib.render.TextItem;

import java.util.Vector;

/**
 * Builds the shapes of a free text annotation: its fill (when a colour is set), its border and its
 * text, a line of it for each line of the contents from the top left of the box.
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
		String text = annotation.contents;
		if (text != null && font != null) {
			int size = (int) getFontSize();
			TextItem item = new TextItem(null, annotation.getTextColor().toArgb(), true, false, 0, 0f, size,
					100, 0, 0, 100, 0, (char) 0, null, null);
			// Each line first moves down one font size, so text sits on baselines below the top;
			// with rect.y 100 and size 12 the lines fall on 112, 124 and so on, and empty lines
			// still take their step.
			int y = rect.y;
			for (String line : text.split("\r\n|\r|\n")) {
				y += size;
				float x = rect.x;
				for (int i = 0; i < line.length(); i++) {
					item.addChar(line.charAt(i), line.charAt(i), (int) x, y);
					x += font.measureText(line, i, i + 1);
				}
			}
			if (item.codeCount > 0)
				v.addElement(item);
		}
		return v;
	}
}
