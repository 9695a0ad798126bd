/*
 * Collects annotation dictionaries in order into a public vector, each paired with the reference
 * it was read through. The constructor fills the vector from an annotation array. addField then
 * walks form fields recursively and appends only terminal fields that have a rectangle and are not
 * already listed. Entries are never removed, and getEntry reads them by index.
 */
package com.cylevex.pdf.lib.pdf;

import java.util.Vector;

/**
 * The annotations of a page (its /Annots array), plus the form fields added to be drawn when the
 * form asks for appearances.
 */
public final class PdfAnnotations
{
  public final Vector<AnnotationEntry> entries = new Vector<AnnotationEntry>();
  private final ObjectCache document;

  PdfAnnotations(ObjectCache document, PdfCatalog catalog, Object annots)
  {
    this.document = document;
    // Anything other than an array, including null, leaves entries empty. Elements that are not
    // dictionaries are skipped.
    if (annots instanceof PdfArray) {
      PdfArray a = (PdfArray) annots;
      for (int i = 0; i < a.elements.size(); i++) {
        // Both forms of the element are read. The resolved dictionary is stored, and an indirect
        // element keeps its reference while a direct one gets the placeholder (-1, -1).
        Object raw = a.getRaw(i);
        Object o = a.getResolved(i);
        if (o instanceof PDFDict) {
          entries.addElement(new AnnotationEntry((PDFDict) o,
              raw instanceof PdfObjectRef ? (PdfObjectRef) raw : new PdfObjectRef(-1, -1)));
        }
      }
    }
  }

  public final AnnotationEntry getEntry(int i)
  {
    return entries.elementAt(i);
  }

  /**
   * Adds a form field (or, for a field with /Kids, its widgets) that is not already one of the
   * page's annotations.
   */
  final void addField(PDFDict field, PdfObjectRef ref, PDFDict parent, PDFDict form)
  {
    Object kids = field.getResolved("/Kids");
    // A field with a /Kids array is not added itself. Each dictionary kid is added recursively,
    // with this field passed as its parent.
    if (kids instanceof PdfArray) {
      PdfArray a = (PdfArray) kids;
      for (int i = 0; i < a.elements.size(); i++) {
        Object raw = a.getRaw(i);
        Object kid = a.getResolved(i);
        if (kid instanceof PDFDict) {
          addField((PDFDict) kid, raw instanceof PdfObjectRef ? (PdfObjectRef) raw : new PdfObjectRef(-1, -1),
              field, form);
        }
      }
      return;
    }
    // A field without /Rect is not added.
    if (field.get("/Rect") == null) {
      return;
    }
    for (int i = 0; i < entries.size(); i++) {
      AnnotationEntry e = entries.elementAt(i);
      // A field counts as already listed if it is the same dictionary instance, or if its object
      // number is positive and its reference matches an existing one. A placeholder reference can
      // therefore only match by identity.
      if (e.dict == field || (ref.objectNumber > 0 && e.ref.matches(ref))) {
        return;
      }
    }
    entries.addElement(new AnnotationEntry(field, ref));
  }
}
