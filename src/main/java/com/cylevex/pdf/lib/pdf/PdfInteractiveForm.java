/*
 * Keeps the catalog's acroForm entry only when it is a PDFDict, so form is null otherwise.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * The document's interactive form: the catalog's /AcroForm dictionary, if any.
 */
final class PdfInteractiveForm
{
  /** The /AcroForm dictionary, or null when the document has no form. */
  final PDFDict form;

  PdfInteractiveForm(final PdfCatalog catalog)
  {
    form = (catalog.acroForm instanceof PDFDict) ? (PDFDict) catalog.acroForm : null;
  }
}
