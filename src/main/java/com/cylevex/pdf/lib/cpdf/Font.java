/*
 * Wraps one form font's dictionary and reference, resolving its /FontDescriptor once at
 * construction; descriptor stays null when that entry is missing or not a dictionary, which makes
 * isEmbedded false. serialize writes the dictionary under the same reference it was read from, so
 * a save replaces the font's object in place.
 */
package com.cylevex.pdf.lib.cpdf;

import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;

/**
 * A font of the document's form (an entry of /DR /Font): its dictionary and reference, and
 * whether a system font stood in for its program when fields were drawn, in which case a save
 * writes it again.
 */
public final class Font {
	public static final class Filters {
		private Filters() {
		}

		public interface Predicate {
			boolean accept(Font f);
		}
	}

	public static final class Descriptor {
		public final PDFDict dict;
		/** A system font stood in for the font's program. */
		public boolean substituted;

		Descriptor(PDFDict dict) {
			this.dict = dict;
		}
	}

	public final PdfObjectRef ref;
	public final PDFDict dict;
	public final Descriptor descriptor;

	Font(PdfObjectRef ref, PDFDict dict) {
		this.ref = ref;
		this.dict = dict;
		Object d = dict.getResolved("/FontDescriptor");
		descriptor = (d instanceof PDFDict) ? new Descriptor((PDFDict) d) : null;
	}

	/** The font program is in the file. */
	public boolean isEmbedded() {
		// Any one of /FontFile, /FontFile2 or /FontFile3 in the descriptor is enough.
		return descriptor != null && (descriptor.dict.get("/FontFile") != null
				|| descriptor.dict.get("/FontFile2") != null || descriptor.dict.get("/FontFile3") != null);
	}

	/** The font's object in file syntax. */
	public String serialize() {
		return PdfWriterUtil.serialize(dict.xref, ref, dict);
	}
}
