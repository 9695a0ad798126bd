/*
 * Collects a page's inheritable and page-only attributes while the page tree is walked. The root
 * starts from the default constructor, each node's box comes from inherit called on its parent's
 * box, and for a page readPageEntries then adds the entries that are never inherited. Rectangles
 * are stored as integers in hundredths of a point through readRect.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * The attributes of one page: the boxes (in hundredths of a point), rotation and resources, which
 * a page inherits from its ancestors in the page tree when it does not set them, and the entries
 * that are copied unchanged when the page is written out again.
 */
public final class PdfPageBox
{
  public PdfRect mediaBox;
  public PdfRect cropBox;
  /** /BleedBox, /TrimBox and /ArtBox of the page itself, or null. */
  public PdfRect bleedBox;
  public PdfRect trimBox;
  public PdfRect artBox;
  /** The page dictionary has no /Resources of its own. */
  public boolean resourcesInherited;
  /** /Resources of the page when it is a reference, else null. */
  public PdfObjectRef resourcesRef;
  public int rotate;
  public Object resources;
  /** /Parent of the page, unresolved (a reference to its page tree node). */
  public Object parent;
  /** /LastModified in file syntax, or null. */
  public String lastModified;
  public Object group;
  public Object pieceInfo;
  public Object boxColorInfo;
  /** /StructParents, or -1 when the page has none. */
  public int structParents = -1;
  /** /Tabs as a name ("/R", "/C" or "/S"), or null. */
  public String tabs;
  /** Position of the page in the file's page tree, counted from 0. */
  public int sourceIndex;

  /** The attributes of the page tree root before any node sets them: a US letter page. */
  PdfPageBox()
  {
    // 612 by 792 points, stored as hundredths of a point.
    mediaBox = new PdfRect(0, 0, 61200, 79200);
    cropBox = mediaBox;
  }

  /**
   * Attributes for a child of node (a page tree node or a page): the inheritable entries it sets
   * replace those of this box. The crop box defaults to the media box and is clipped to it.
   */
  PdfPageBox inherit(final PDFDict node)
  {
    // The new box starts as a letter page and then takes this box's inheritable values, so the
    // page-only entries start empty.
    PdfPageBox box = new PdfPageBox();
    box.mediaBox = mediaBox;
    box.cropBox = cropBox;
    box.rotate = rotate;
    box.resources = resources;
    // A media box set on the node also resets the crop box, so an ancestor's crop box does not
    // apply under a new media box.
    PdfRect media = readRect(node.getResolved("/MediaBox"));
    if (media != null) {
      box.mediaBox = media;
      box.cropBox = media;
    }
    // The crop box is read after the media box so that it is clipped to this node's effective
    // media box.
    PdfRect crop = readRect(node.getResolved("/CropBox"));
    if (crop != null) {
      crop.clipTo(box.mediaBox);
      box.cropBox = crop;
    }
    Object r = node.getResolved("/Rotate");
    if (r instanceof Number) {
      // Rotations are multiples of 90; other values are rounded down to one.
      box.rotate = (((Number) r).intValue() / 90 * 90) % 360;
      // Negative results are moved into 0..359: -90 stays -90 after rounding and becomes 270,
      // while 450 becomes 90.
      if (box.rotate < 0) box.rotate += 360;
    }
    Object res = node.getResolved("/Resources");
    // Resources that are not a dictionary after resolving leave the inherited ones in place.
    if (res instanceof PDFDict) box.resources = res;
    return box;
  }

  /** Reads the page-only entries of a page dictionary into this box. */
  void readPageEntries(final PDFDict page, final int index)
  {
    sourceIndex = index;
    // Parent, Group, PieceInfo and BoxColorInfo are kept unresolved so that references can be
    // written back as they are.
    parent = page.get("/Parent");
    Object o = page.getResolved("/LastModified");
    if (o != null) lastModified = o.toString();
    group = page.get("/Group");
    pieceInfo = page.get("/PieceInfo");
    boxColorInfo = page.get("/BoxColorInfo");
    o = page.getResolved("/StructParents");
    if (o instanceof Integer) structParents = ((Integer) o).intValue();
    o = page.getResolved("/Tabs");
    if (o instanceof String) tabs = (String) o;
    bleedBox = readRect(page.getResolved("/BleedBox"));
    trimBox = readRect(page.getResolved("/TrimBox"));
    artBox = readRect(page.getResolved("/ArtBox"));
    // The unresolved entry tells own resources apart from inherited ones; an inline dictionary
    // sets neither resourcesInherited nor resourcesRef.
    o = page.get("/Resources");
    resourcesInherited = o == null;
    if (o instanceof PdfObjectRef) resourcesRef = (PdfObjectRef) o;
  }

  /** A rectangle array as hundredths of a point with x1 <= x2 and y1 <= y2, or null. */
  private static PdfRect readRect(final Object o)
  {
    if (!(o instanceof PdfArray) || ((PdfArray) o).elements.size() < 4) return null;
    PdfArray a = (PdfArray) o;
    int[] v = new int[4];
    for (int i = 0; i < 4; i++) {
      Object n = a.getResolved(i);
      if (!(n instanceof Number)) return null;
      // Example: 595.276 becomes 59528; corners are reordered, so [100 200 0 0] gives 0, 0, 10000,
      // 20000.
      v[i] = Math.round(((Number) n).floatValue() * 100.0F);
    }
    return new PdfRect(Math.min(v[0], v[2]), Math.min(v[1], v[3]),
                       Math.max(v[0], v[2]), Math.max(v[1], v[3]));
  }
}
