/*
 * Adds to the annotation base only a public font field, which the constructor leaves null until a
 * caller links a form font to the annotation.
 */
package com.cylevex.pdf.lib.cpdf;

import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;

/**
 * An annotation drawn with a font of the form, which a save writes along with it.
 */
public abstract class FontAnnotation extends Annotation2 {
	public Font font;

	protected FontAnnotation(int subtype, PDFDict ad, PdfObjectRef adr, int pdfSourceIndex, int pn, AnnotationManager manager) throws Exception {
		super(subtype, ad, adr, pdfSourceIndex, pn, manager);
	}
}
