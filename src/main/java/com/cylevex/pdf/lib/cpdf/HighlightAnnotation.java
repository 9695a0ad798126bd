/*
 * Narrows the text markup base to highlights, whose style code is always 2 whatever sub is passed
 * in. Construction is left entirely to TextMarkupAnnotation.
 */
package com.cylevex.pdf.lib.cpdf;

import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;

/**
 * A /Highlight annotation: a text markup over its quad points.
 */
public class HighlightAnnotation extends TextMarkupAnnotation {
	protected HighlightAnnotation(int subtype, PDFDict ad, PdfObjectRef adr, int pdfSourceIndex, int pn, AnnotationManager manager) throws Exception {
		super(subtype, ad, adr, pdfSourceIndex, pn, manager);
	}

	@Override
	protected int getStyleCode(int sub) {
		return 2;
	}
}
