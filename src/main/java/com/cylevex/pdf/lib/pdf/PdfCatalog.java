/*
 * Reads the document catalog once, at construction, and fails with SyntaxException when the
 * catalog or the page tree root is not a dictionary. It then walks the page tree depth-first into
 * the pages vector, so page n sits at index n-1. Each node's PdfPageBox is inherited from its
 * parent's box, so a page's box carries every attribute set on the path down from the root. An
 * identity map of visited nodes and a depth cap stop cyclic or very deep trees from looping.
 * Destination lookups try the catalog /Dests dictionary first and then a bounded search of the
 * /Dests name tree.
 */
package com.cylevex.pdf.lib.pdf;

import java.util.IdentityHashMap;
import java.util.Vector;

/**
 * The document catalog: the pages in page tree order (with their inherited attributes), the page
 * tree root, the outline and form dictionaries, named destinations and the base URI of links.
 * Pages are numbered from 1.
 */
public final class PdfCatalog
{
  /** Page trees nested deeper than this are treated as damaged. */
  private static final int MAX_DEPTH = 64;

  /**
   * Handed to every PdfPage the walk creates.
   */
  private final ObjectCache document;
  /**
   * Filled only by the constructor, in page tree order; the position plus one is the page number
   * that getPage and findPageIndex use.
   */
  public Vector<PdfPage> pages;
  /** The /Pages dictionary at the root of the page tree. */
  Object pageTreeRoot;
  /**
   * Resolved /Outlines and /AcroForm entries kept as found, with no type check; each is null when
   * the catalog lacks it.
   */
  Object outlines;
  Object acroForm;
  /** /URI /Base of the catalog, against which relative link URIs are resolved; may be null. */
  String xref;
  /**
   * The catalog's own /Dests entry; findDestination reads it only when it is a PDFDict.
   */
  private Object dests;
  /**
   * Root of the /Dests name tree under /Names; it stays null when /Names is missing or is not a
   * dictionary.
   */
  private Object nameDests;

  PdfCatalog(final ObjectCache doc) throws SyntaxException
  {
    document = doc;
    PDFDict catalog = doc.getCatalog();
    if (catalog == null)
      throw new SyntaxException("Catalog object is wrong type");
    pageTreeRoot = catalog.getResolved("/Pages");
    // This check guarantees that the PDFDict casts in the addPages call below cannot fail.
    if (!(pageTreeRoot instanceof PDFDict))
      throw new SyntaxException("Page tree root is wrong type");
    outlines = catalog.getResolved("/Outlines");
    acroForm = catalog.getResolved("/AcroForm");
    dests = catalog.getResolved("/Dests");
    Object names = catalog.getResolved("/Names");
    if (names instanceof PDFDict)
      nameDests = ((PDFDict) names).getResolved("/Dests");
    Object uri = catalog.getResolved("/URI");
    if (uri instanceof PDFDict) {
      Object base = ((PDFDict) uri).getResolved("/Base");
      // /Base is taken only when it is a string, so xref stays null for any other type.
      if (base instanceof PdfString)
        xref = ((PdfString) base).value;
    }
    pages = new Vector<PdfPage>();
    // The root's own attributes are inherited before the walk starts. An IdentityHashMap compares
    // nodes by reference, so two distinct dictionaries with equal contents are both visited.
    addPages((PDFDict) pageTreeRoot, new PdfPageBox().inherit((PDFDict) pageTreeRoot),
             new IdentityHashMap<Object, Object>(), 0);
  }

  /** Appends the pages below node; a node met twice (a cycle) is skipped. */
  private void addPages(final PDFDict node, final PdfPageBox box,
                        final IdentityHashMap<Object, Object> visited, final int depth)
      throws SyntaxException
  {
    // The root is depth 0, so the walk throws once nesting passes 64 levels below it, and the
    // exception aborts the constructor.
    if (depth > MAX_DEPTH)
      throw new SyntaxException("Page tree is too deep");
    // The node is marked before its kids are read, so a kid that points back to this node is
    // skipped.
    visited.put(node, node);
    Object kids = node.getResolved("/Kids");
    // A node without a /Kids array adds no pages and raises no error.
    if (!(kids instanceof PdfArray))
      return;
    PdfArray array = (PdfArray) kids;
    for (int i = 0; i < array.elements.size(); i++) {
      // The raw entry is kept alongside the resolved one so the page can record its object
      // reference.
      Object raw = array.getRaw(i);
      Object kid = array.getResolved(i);
      // Non-dictionary kids and dictionaries already seen are skipped silently, so a page listed
      // twice appears only once.
      if (!(kid instanceof PDFDict) || visited.containsKey(kid))
        continue;
      PDFDict dict = (PDFDict) kid;
      PdfPageBox kidBox = box.inherit(dict);
      // A kid counts as an inner node when it is typed /Pages, or when it is untyped but has
      // /Kids; every other dictionary, an untyped leaf included, becomes a page.
      if (dict.isType("/Pages") || (dict.get("/Type") == null && dict.get("/Kids") != null)) {
        addPages(dict, kidBox, visited, depth + 1);
      } else {
        visited.put(dict, dict);
        // pages.size() here is the zero-based index of the page about to be added.
        kidBox.readPageEntries(dict, pages.size());
        // A kid stored inline rather than by reference gets a null reference, so findPageIndex can
        // never find it.
        PdfObjectRef ref = (raw instanceof PdfObjectRef) ? (PdfObjectRef) raw : null;
        // The page number is the count so far plus one; for example, the third page added gets 3.
        pages.addElement(new PdfPage(document, pages.size() + 1, ref, dict, kidBox));
      }
    }
  }

  /** Page n, counted from 1. */
  public PdfPage getPage(final int n)
  {
    // Both 0 and size()+1 are rejected; valid numbers run from 1 to size().
    if (n < 1 || n > pages.size())
      throw new BadPageNumException();
    return pages.elementAt(n - 1);
  }

  /** The number (from 1) of the page that ref names, or -1 when no page has that reference. */
  int findPageIndex(final PdfObjectRef ref)
  {
    // Linear scan; a null ref, or pages whose pageRef is null, never match.
    if (ref != null) {
      for (int i = 0; i < pages.size(); i++) {
        if (ref.equals(pages.elementAt(i).pageRef))
          return i + 1;
      }
    }
    return -1;
  }

  /**
   * The named destination name, looked up in the catalog's /Dests dictionary and then in the
   * /Dests name tree; null when it is absent or malformed.
   */
  Destination findDestination(final String name)
  {
    if (name == null)
      return null;
    Object d = null;
    // Name keys are stored with their leading slash, so the bare name gets one prepended.
    if (dests instanceof PDFDict)
      d = ((PDFDict) dests).getResolved("/" + name);
    // The name tree is searched only when the dictionary gave nothing.
    if (d == null && nameDests instanceof PDFDict)
      d = lookupName((PDFDict) nameDests, name, 0);
    // A destination given as a dictionary holds its array under /D.
    if (d instanceof PDFDict)
      d = ((PDFDict) d).getResolved("/D");
    if (d instanceof PdfArray) {
      try {
        return new Destination((PdfArray) d);
      } catch (SyntaxException ex) {
        // A malformed destination array is logged and treated as absent.
        PdfLog.log(-1, ex.getMessage());
      }
    }
    return null;
  }

  /** Searches a name tree node and its kids (within their /Limits) for key. */
  private static Object lookupName(final PDFDict node, final String key, final int depth)
  {
    // Past the depth cap the search returns null rather than throwing.
    if (depth > MAX_DEPTH)
      return null;
    Object names = node.getResolved("/Names");
    if (names instanceof PdfArray) {
      PdfArray a = (PdfArray) names;
      // /Names holds key/value pairs; the i + 1 bound ignores an unpaired trailing key, and only
      // string keys are compared.
      for (int i = 0; i + 1 < a.elements.size(); i += 2) {
        Object k = a.getResolved(i);
        if (k instanceof PdfString && key.equals(((PdfString) k).value))
          return a.getResolved(i + 1);
      }
    }
    Object kids = node.getResolved("/Kids");
    if (kids instanceof PdfArray) {
      PdfArray a = (PdfArray) kids;
      for (int i = 0; i < a.elements.size(); i++) {
        Object kid = a.getResolved(i);
        if (!(kid instanceof PDFDict))
          continue;
        Object limits = ((PDFDict) kid).getResolved("/Limits");
        // A kid is skipped when the key lies outside its limits; for example, limits ("b", "d")
        // skip "a" and "e". Kids without two limits are always searched.
        if (limits instanceof PdfArray && ((PdfArray) limits).elements.size() >= 2) {
          Object lo = ((PdfArray) limits).getResolved(0);
          Object hi = ((PdfArray) limits).getResolved(1);
          if (lo instanceof PdfString && key.compareTo(((PdfString) lo).value) < 0)
            continue;
          if (hi instanceof PdfString && key.compareTo(((PdfString) hi).value) > 0)
            continue;
        }
        // The first non-null hit wins; a key mapped to null lets the search go on to later kids.
        Object found = lookupName((PDFDict) kid, key, depth + 1);
        if (found != null)
          return found;
      }
    }
    return null;
  }
}
