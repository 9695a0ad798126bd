package com.cylevex.pdf.lib.cpdf;

import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;

/**
 * A shape annotation: /Square, /Circle, /Polygon, /PolyLine, and the base of /Ink.
 */
public class PDFAnnotation extends Annotation2 {
	protected PDFAnnotation(int subtype, PDFDict ad, PdfObjectRef adr, int pdfSourceIndex, int pn, AnnotationManager manager) throws Exception {
		super(subtype, ad, adr, pdfSourceIndex, pn, manager);
	}
}
