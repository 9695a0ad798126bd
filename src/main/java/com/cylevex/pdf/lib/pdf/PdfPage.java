/*
 * Holds one page's index, reference and box settings, plus the raw /Annots and /Contents entries
 * of its dictionary. The constructor accepts only a reference, an array or absence for each entry
 * and otherwise throws SyntaxException naming the page index. getAnnotsValue resolves a reference
 * through the object cache on every call, and the renderer fills annotations.
 */
package com.cylevex.pdf.lib.pdf;

public final class PdfPage
{
  ObjectCache document;
  int pageIndex;
  public PdfObjectRef pageRef;
  public PdfPageBox pageBox;
  public PdfAnnotations annotations;
  public Object annotsObject;		// PdfArray or PdfObjectRef
  public Object contentsObject;		// PdfArray or PdfObjectRef

  PdfPage(final ObjectCache doc, final int index,
	  final PdfObjectRef pageRef, final PDFDict dict, final PdfPageBox pageBox)
      throws SyntaxException
  {
    super();
    document = doc;
    pageIndex = index;
    this.pageRef = pageRef;
    this.pageBox = pageBox;
    annotsObject = dict.get("/Annots");
    if (! (annotsObject instanceof PdfObjectRef || annotsObject instanceof PdfArray || annotsObject == null)) {
      throw new SyntaxException("Page annotations object (page " + pageIndex + ") is wrong type"); }
    contentsObject = dict.get("/Contents");
    if (! (contentsObject instanceof PdfObjectRef || contentsObject instanceof PdfArray || contentsObject == null)) {
      throw new SyntaxException("Page contents object (page " + pageIndex + ") is wrong type"); }
  }

  /** The page dictionary has /StructParents. */
  public final boolean hasStructParents()
  {
    return pageBox.structParents >= 0;
  }

  public final Object getAnnotsValue()
  {
    if (annotsObject instanceof PdfObjectRef) {
      return document.resolve((PdfObjectRef) annotsObject); }
    else {
      return annotsObject;
    }
  }
}
