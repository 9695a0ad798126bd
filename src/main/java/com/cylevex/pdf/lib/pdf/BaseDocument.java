/*
 * Keeps the open PdfDocument2 and answers per-page questions by looking the page up in
 * document.catalog and reading its pageBox. Every geometry call needs document to be set, so after
 * close they all fail with a NullPointerException until a new document is assigned. Subclasses
 * inherit the progress monitor lookup, which falls back to the shared instance.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * Base of a document renderer: holds the open document and answers page geometry from its
 * catalog. Pages are numbered from 1; sizes are in hundredths of a point.
 */
public abstract class BaseDocument
{
  /**
   * Public and set by the caller or a subclass; close clears it.
   */
  public PdfDocument2 document;
  private final ProgressMonitor monitor;

  /** monitor may be null, in which case the viewer-wide ProgressMonitor.instance is used. */
  protected BaseDocument(final ProgressMonitor monitor)
  {
    this.monitor = monitor;
  }

  public ProgressMonitor getProgressMonitor()
  {
    return monitor != null ? monitor : ProgressMonitor.instance;
  }

  /** Width of the page's crop box in hundredths of a point, before rotation. */
  public final int getPageWidth(final int page)
  {
    PdfRect box = document.catalog.getPage(page).pageBox.cropBox;
    // A crop box running from x1 0 to x2 61200 gives 61200, that is, 612 points.
    return box.x2 - box.x1;
  }

  /** Height of the page's crop box in hundredths of a point, before rotation. */
  public final int getPageHeight(final int page)
  {
    PdfRect box = document.catalog.getPage(page).pageBox.cropBox;
    return box.y2 - box.y1;
  }

  /** The page's /Rotate: 0, 90, 180 or 270. */
  public final int getRotation(final int page)
  {
    // Read directly from the page box; it is not applied to the width and height above.
    return document.catalog.getPage(page).pageBox.rotate;
  }

  /**
   * The top of the page's crop box in page space, in hundredths of a point: where a link without
   * its own position lands on that page.
   */
  public final int getPageOffset(final int page)
  {
    return document.catalog.getPage(page).pageBox.cropBox.y2;
  }

  /** Releases the document and its file. */
  public void close()
  {
    if (document != null) {
      document.release();
      // Nulling the field makes a second close do nothing.
      document = null;
    }
  }
}
