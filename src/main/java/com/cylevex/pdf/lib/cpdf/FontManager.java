/*
 * Maps a PDF font name to an Android Paint by substring tests on the lowercased name, and keeps,
 * per document, the distinct characters typed. Both members are static; the glyph table is shared
 * and guarded by synchronization.
 */
package com.cylevex.pdf.lib.cpdf;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.cylevex.pdf.lib.pdf.PageRenderer;

import java.util.WeakHashMap;

/**
 * Fonts of the annotations a user types into: a system Typeface picked by the PDF font name
 * (a plain stand-in for a font renderer), and the characters typed per document, which a writer
 * needs to embed.
 */
final class FontManager {
	private static final WeakHashMap<PageRenderer, StringBuilder> glyphs = new WeakHashMap<PageRenderer, StringBuilder>();

	private FontManager() {
	}

	static Paint getFont(String name, float size, int argb, int page, PageRenderer document) {
		String n = name.toLowerCase();
		// For example "/Helvetica-Bold" matches none of the family tests and gets bold sans serif.
		Typeface family = n.contains("cour") ? Typeface.MONOSPACE
				: (n.contains("times") || n.contains("tiro")) ? Typeface.SERIF : Typeface.SANS_SERIF;
		int style = n.contains("bold") ? Typeface.BOLD : Typeface.NORMAL;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(Typeface.create(family, style));
		paint.setTextSize(size);
		paint.setColor(argb);
		return paint;
	}

	static synchronized void recordGlyphs(String text, PageRenderer document) {
		StringBuilder sb = glyphs.get(document);
		if (sb == null) {
			sb = new StringBuilder();
			glyphs.put(document, sb);
		}
		for (int i = 0; i < text.length(); i++) {
			// Only characters not yet recorded are appended, so typing "hello" records "helo".
			if (sb.indexOf(text.substring(i, i + 1)) < 0)
				sb.append(text.charAt(i));
		}
	}
}
