/*
 * Prepares a document's interactive form for saving. The constructor copies /AcroForm into a
 * writable dictionary, remembers where the catalog stored it, and gathers the form's
 * default-resource fonts. A caller picks fonts with findFonts, gets a reference from
 * createObjectRef, then passes both to buildObject, which writes a new /DR object and points the
 * copied form at it; needsAcroFormUpdate and isAcroFormRemoved then report what the save must
 * write.
 */
package com.cylevex.pdf.lib.cpdf;

import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;
import com.tf.thinkdroid.pdf.pdf.AnnotObjWriter;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The document's interactive form as a save rewrites it: the /AcroForm dictionary (a copy to
 * change) with its reference, and the fonts of its default resources (/DR /Font).
 */
public final class CpdfInfo {
	public static final class Settings {
		/** Write the /AcroForm again even without XFA. */
		public boolean rewriteAcroForm;
	}

	public final Settings settings = new Settings();
	/** The catalog the form was read from. */
	public final PDFDict source;
	public final PDFDict acroForm;
	/** The /AcroForm reference of the catalog, or null when the form is a direct dictionary. */
	public final PdfObjectRef acroFormRef;
	public final IndirectObject acroFormXref;
	private final List<Font> fonts = new ArrayList<Font>();
	/** The /DR /Font key each font was read under. */
	private final Map<Font, String> fontKeys = new IdentityHashMap<Font, String>();
	private boolean resourcesChanged;
	private boolean fieldsRemoved;

	public CpdfInfo(PDFDict catalog, PDFDict form) {
		source = catalog;
		acroForm = (PDFDict) PdfWriterUtil.toWritable(form);
		Object r = catalog.get("/AcroForm");
		// A direct dictionary has no object number, so acroFormXref stays null too.
		acroFormRef = (r instanceof PdfObjectRef) ? (PdfObjectRef) r : null;
		acroFormXref = (acroFormRef != null)
				? new IndirectObject(catalog.xref, acroFormRef.objectNumber, acroFormRef.generation) : null;
		Object dr = form.getResolved("/DR");
		if (dr instanceof PDFDict) {
			Object fd = ((PDFDict) dr).getResolved("/Font");
			if (fd instanceof PDFDict) {
				PDFDict fontDict = (PDFDict) fd;
				// Only entries stored as references to font dictionaries are kept, since
				// buildObject writes each font back by its reference; direct entries are skipped.
				for (Object key : fontDict.keySet()) {
					Object ref = fontDict.get(key);
					Object f = fontDict.getResolved((String) key);
					if (ref instanceof PdfObjectRef && f instanceof PDFDict) {
						Font font = new Font((PdfObjectRef) ref, (PDFDict) f);
						fonts.add(font);
						fontKeys.put(font, (String) key);
					}
				}
			}
		}
	}

	public List<Font> findFonts(Font.Filters.Predicate filter) {
		List<Font> found = new ArrayList<Font>();
		for (Font f : fonts) {
			if (filter.accept(f)) {
				found.add(f);
			}
		}
		return found;
	}

	/** The reference the new default resources are written under. */
	public PdfObjectRef createObjectRef(AnnotObjWriter.ObjectSupplier supplier) {
		return supplier.create();
	}

	/**
	 * The form's new default resources, naming the given fonts, as an object under ref; the form
	 * then points at it.
	 */
	public byte[] buildObject(PdfObjectRef ref, List<Font> used) {
		PDFDict fontDict = new PDFDict(source.xref);
		for (int i = 0; i < used.size(); i++) {
			// A font keeps the key it was read under; one not found there gets /F plus its list
			// position, so the third used font becomes /F2.
			String key = fontKeys.get(used.get(i));
			fontDict.put(key != null ? key : "/F" + i, used.get(i).ref);
		}
		PDFDict dr = new PDFDict(source.xref);
		dr.put("/Font", fontDict);
		// The copied form now points at the new object, and the flag makes needsAcroFormUpdate
		// report the change.
		acroForm.put("/DR", ref);
		resourcesChanged = true;
		String s = PdfWriterUtil.serialize(source.xref, ref, dr);
		// Each char of the serialized text becomes one byte by keeping its low eight bits.
		byte[] b = new byte[s.length()];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) s.charAt(i);
		}
		return b;
	}

	public boolean hasXfa() {
		return acroForm.get("/XFA") != null;
	}

	/** The form changed and must be written again. */
	public boolean needsAcroFormUpdate() {
		return resourcesChanged;
	}

	public boolean isAcroFormRemoved() {
		return fieldsRemoved;
	}

	public boolean hasAcroFormRef() {
		return acroFormRef != null;
	}

	/** Drops the fields from the form that is written. */
	public void removeFormFields() {
		acroForm.remove("/Fields");
		acroForm.remove("/NeedAppearances");
		fieldsRemoved = true;
	}
}
