package com.cylevex.pdf.lib.cpdf;

import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;

/**
 * A /Text (note) annotation.
 */
public class TextAnnotation extends Annotation2 {
	protected TextAnnotation(int subtype, PDFDict ad, PdfObjectRef adr, int pdfSourceIndex, int pn, AnnotationManager manager) throws Exception {
		super(subtype, ad, adr, pdfSourceIndex, pn, manager);
	}
}
