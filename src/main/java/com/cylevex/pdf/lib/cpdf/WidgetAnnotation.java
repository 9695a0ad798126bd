/*
 * Marks /Widget annotations as form fields: every subtype gets style code 21 and isFormField
 * always returns true, while construction is left entirely to Annotation2.
 */
package com.cylevex.pdf.lib.cpdf;

import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;

/**
 * A /Widget annotation: the on-page part of a form field (popup group 21, which
 * AnnotationManager's iterator yields).
 */
public class WidgetAnnotation extends Annotation2 {
	protected WidgetAnnotation(int subtype, PDFDict ad, PdfObjectRef adr, int pdfSourceIndex, int pn, AnnotationManager manager) throws Exception {
		super(subtype, ad, adr, pdfSourceIndex, pn, manager);
	}

	@Override
	protected int getStyleCode(int sub) {
		// sub is ignored, so every widget falls in the same group whatever subtype it was built
		// with.
		return 21;
	}

	@Override
	public boolean isFormField() {
		return true;
	}
}
