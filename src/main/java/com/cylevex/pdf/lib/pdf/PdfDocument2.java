/*
 * Opens a PDF from a path, an open RandomAccessFile or a BufferedStream, and keeps the parsed
 * parts for rendering. Each constructor sets up the byte source and calls openDocument.
 * openDocument reads the first 1024 bytes for the header, builds the ObjectCache, checks
 * encryption, then reads the catalog, outline and interactive form, posting progress to a
 * ViewportListener when one was given. When opening throws one of its checked exceptions, release
 * closes what was opened and the exception is rethrown. renderPage draws a page's content and
 * annotations through a ContentRenderer, and reopen swaps in a longer copy of the file while
 * keeping the object cache.
 */
package com.cylevex.pdf.lib.pdf;

import com.cylevex.pdf.lib.render.ViewportListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class PdfDocument2
{
  /**
   * Number after %PDF- in the header; readHeader resets it to 0.0, and it stays 0.0 when that text
   * does not parse as a double.
   */
  private double pdfVersion;
  /**
   * Version after the DRM marker, set only when that marker is found and its text parses.
   */
  private double drmVersion;
  /**
   * Every constructor fixes scale at 1.0 and versionString at "1.00".
   */
  private final double scale;
  private final String versionString;

  public String filePath;
  /** The /P flags of the encryption dictionary; all set when the file is not encrypted. */
  int permissions = -1;
  /**
   * File handle closed by release and replaced by reopen; in the RandomAccessFile constructor it
   * is the caller's file.
   */
  private RandomAccessFile file;
  /**
   * Stream that every read goes through; parseHeader passes the marker's offset to its skip, and
   * reopen repeats that start offset on the new stream.
   */
  private BufferedStream source;
  /**
   * Built in openDocument; null before then and after release.
   */
  public ObjectCache resolver;
  public PdfCatalog catalog;
  /**
   * Holds the outline's top level, not page objects.
   */
  private OutlineLevel pages;
  private PdfInteractiveForm forms;

  /**
   * Gets progress events only when it is a ViewportListener; any other object is kept but never
   * called here.
   */
  Object renderListener;

//------------------------------------------------------------------------

  PdfDocument2(final String path, final String name, final String password,
	       final Object listener)
    throws 	    OpenFileException,
		    DamagedException,
		    EncryptedException, 
		    BadCatalogException,
		    DRMException
  {
    scale = 1.0;
    versionString = "1.00";
    //
    renderListener = listener;
    filePath = path;
    file = null;
    source = null;
    resolver = null;
    catalog = null;
    pages = null;
    forms = null;
    //
    try { file = new RandomAccessFile(filePath, "r"); } catch (FileNotFoundException ex) {
	throw new OpenFileException("Couldn't open file '" + filePath + "'"); }
    // The stream covers the whole file from offset 0; an IOException here is swallowed and leaves
    // source null.
    try { source = new FileStream(file, 0, false, (int)file.length(), null); } catch (IOException ex) { }
    //
    try {
      // Each checked failure runs release before rethrowing, so the file and stream opened above
      // are closed when the constructor fails.
      openDocument(name, password);
    } catch (DamagedException ex) {
      release();
      throw ex;
    } catch (EncryptedException ex) {
      release();
      throw ex;
    } catch (BadCatalogException ex) {
      release();
      throw ex;
    } catch (DRMException ex) {
      release();
      throw ex;
    }
  }

  /**
   * Reads from a file the caller opened; filePath is never set here and stays null.
   */
  PdfDocument2(final RandomAccessFile f, final String name, final String password,
	       final Object listener)
    throws 	    DamagedException,
		    EncryptedException, 
		    BadCatalogException,
		    DRMException
  {
    scale = 1.0;
    versionString = "1.00";
    file = f;
    renderListener = listener;
    resolver = null;
    catalog = null;
    pages = null;
    forms = null;
    //
    try { source = new FileStream(file, 0, false, (int)file.length(), null); } catch (IOException ex) { }
    //
    try {
      openDocument(name, password);
    } catch (DamagedException ex) {
      // Cleared first so release leaves the caller's file open and closes only the stream and
      // cache.
      file = null;
      release();
      throw ex;
    } catch (EncryptedException ex) {
      file = null;
      release();
      throw ex;
    } catch (BadCatalogException ex) {
      file = null;
      release();
      throw ex;
    } catch (DRMException ex) {
      file = null;
      release();
      throw ex;
    }
  }

  /**
   * Reads from a caller's stream with no file, so getFileLength falls back to the stream's length.
   */
  PdfDocument2(final BufferedStream s, final String name, final String password,
	       final Object listener)
    throws 	    DamagedException,
		    EncryptedException, 
		    BadCatalogException,
		    DRMException
  {
    scale = 1.0;
    versionString = "1.00";
    //
    renderListener = listener;
    filePath = null;
    file = null;
    source = s;
    resolver = null;
    catalog = null;
    pages = null;
    forms = null;
    //
    try {
      openDocument(name, password);
    } catch (DamagedException ex) {
      release();
      throw ex;
    } catch (EncryptedException ex) {
      release();
      throw ex;
    } catch (BadCatalogException ex) {
      release();
      throw ex;
    } catch (DRMException ex) {
      release();
      throw ex;
    }
  }

  /**
   * Returns the file's length when a file exists, else the stream's; 0 when neither exists or the
   * file length can't be read.
   */
  public final long getFileLength()
  {
    try {
      if (file != null) {
        return file.length();
      } else if (source != null) {
        return source.getLength();
      }
    } catch (IOException ex) { }
    return 0;
  }

  /** The outline's top level, read at open; null when opening stopped before it. */
  final OutlineLevel getOutlines()
  {
    return pages;
  }

  /**
   * Opens the file again after an update was appended to it: the object cache keeps its table (a
   * writer enters the appended objects) and reads through the longer file, from the same start.
   */
  final synchronized void reopen(final String path) throws OpenFileException
  {
    RandomAccessFile f;
    FileStream s;
    try {
      f = new RandomAccessFile(path, "r");
    } catch (FileNotFoundException ex) {
      throw new OpenFileException("Couldn't open file '" + path + "'");
    }
    try {
      s = new FileStream(f, 0, false, (int) f.length(), null);
    } catch (IOException ex) {
      try { f.close(); } catch (IOException ex2) { }
      throw new OpenFileException("Couldn't read file '" + path + "'");
    }
    // The new handles open before the old ones close, so a failure above throws with the document
    // still on its old file. The old start offset is applied again so object offsets in the kept
    // table line up with the new stream.
    if (source.getStart() > 0) s.skip(source.getStart());
    source.close();
    if (file != null) { try { file.close(); } catch (IOException ex) { } }
    file = f;
    source = s;
    filePath = path;
    resolver.setSource(s);
  }

  final synchronized void renderPage(ContentRenderer r, int page, int width,
		int height, int dpi, boolean clip, boolean annotations, boolean forms)
  {
    PdfPage p = catalog.getPage(page);
    //
    int rotation = p.pageBox.rotate + 0;
    // Brings /Rotate into 0..359 with one correction, e.g. -90 becomes 270 and 450 becomes 90.
    if (rotation >= 360) rotation -= 360; else if (rotation < 0) rotation += 360;
    //
    PdfRect frame = new PdfRect();
    PdfRect mediabox = p.pageBox.mediaBox;
    PdfRect tmp = p.pageBox.cropBox;
    // Frame copies the crop box coordinates into a new rect instead of sharing the page box's own
    // object.
    frame.x1 = tmp.x1;
    frame.y1 = tmp.y1;
    frame.x2 = tmp.x2;
    frame.y2 = tmp.y2;
    tmp = p.pageBox.cropBox;
    PdfDrawContext c = new PdfDrawContext(p.document, r, p.pageIndex,
	    p.pageBox.resources, width, height, frame, null, rotation);
    //
    if (! r.isClipping()) {
      // Contents may be a reference, resolved here, or an array passed to drawContent as is. The
      // save and restore keep the content's state changes from reaching the annotations drawn
      // after it.
      Object contents = p.contentsObject;
      if (contents instanceof PdfObjectRef) {
        contents = p.document.resolve((PdfObjectRef) contents); }
      if (contents != null) {
        c.saveState();
        c.drawContent(contents, true);
        c.restoreState();
      }
      //
      if (r.state != null && ! r.state.noAnnotations) {
	p.annotations = new PdfAnnotations(p.document, catalog, p.getAnnotsValue());
	  PDFDict fd = null;
	  if (catalog.acroForm instanceof PDFDict) {
	    fd = (PDFDict) catalog.acroForm;
	  }
	  // With /NeedAppearances set, add all form fields so their appearances get drawn
	  if ( fd != null) {
	    Object o = fd.getResolved("/NeedAppearances");
	    if (o instanceof Boolean && ((Boolean) o).booleanValue() == true) {
	      Object fields = fd.getResolved("/Fields");
	      if (fields instanceof PdfArray)
		for (int j = 0; j < ((PdfArray) fields).elements.size(); j++) {
		  PdfObjectRef rfl ;
		  Object fdfe = ((PdfArray) fields).getRaw(j);
		  // A field given by reference is resolved and keeps its reference; a direct field gets
		  // the placeholder reference -1 -1.
		  if(fdfe instanceof PdfObjectRef) {
			rfl = (PdfObjectRef)fdfe;
			fdfe =((PdfArray) fields).getResolved(j);
		  }else{
			rfl =  new PdfObjectRef(-1,-1);
		  }
		  if (fdfe instanceof PDFDict)
		    p.annotations.addField((PDFDict) fdfe, rfl, null, fd);
		}
	    }
	  }
	// Render annotations (see fields above)
	if (p.annotations.entries.size() > 0) {
	  for (int j = 0; j < p.annotations.entries.size(); j++) {
	    p.annotations.getEntry(j).draw(c, false);	// Draw the annotation's normal appearance
	  }
	  // endPage is called only when at least one annotation was drawn.
	  r.endPage();
	}
      }
      // Unwind graphics states left open by the content
      while (c.state.parent != null) c.restoreState();
      if (! c.done) c.output.beginPage();
    }
  }

//------------------------------------------------------------------------

  private void openDocument(String name, String password)
      throws      DamagedException,
	          EncryptedException, 
		  BadCatalogException,
		  DRMException
  {
    // Rewinds so the header is read from the first byte.
    source.reset();
    ViewportListener l = null;
    if (renderListener instanceof ViewportListener) {
      l = (ViewportListener) renderListener;
    }
    //
    readHeader();

    // Progress goes out as kind 2 at 10, 50, 85, 95 and 100 percent. When the listener reports
    // isReady, opening stops early and the parts not yet read stay null.
    if (l != null) l.postEvent(2, 10);
    resolver = new ObjectCache(source, l);
    if (l != null && l.isReady()) return;
    // Check encryption and password
    if (! checkEncryption(name, password)) {
      throw new EncryptedException();
    }
    // Process catalog (after encryption so we can get object start offsets)
    if (l != null) l.postEvent(2, 50);
    try {
      catalog = new PdfCatalog(resolver);
    } catch (SyntaxException ex) {
        // Catalog syntax errors surface as BadCatalogException with the parser's message.
        throw new BadCatalogException(ex.getMessage());
    }
    //
    if (l != null && l.isReady()) return;
    if (l != null) l.postEvent(2, 85);
    pages = new OutlineLevel(catalog.outlines, resolver);
    // Process the interactive form dictionary
    if (l != null) l.postEvent(2, 95);
    forms = new PdfInteractiveForm(catalog);
    if (l != null) l.postEvent(2, 100);
  }

  /**
   * Returns true with no /Encrypt dictionary, when the handler reports the file unprotected, or
   * when name and password authenticate. Returns false when no handler can be created or
   * authentication fails. permissions is set whenever a handler exists, even if authentication
   * then fails, and decryption is switched on in the cache only after a successful authentication.
   */
  private boolean checkEncryption(String name, String password)
  {
    Object mStdEntry = null;
    //
    mStdEntry = resolver.trailer.getResolved("/Encrypt");
    if (mStdEntry instanceof PDFDict) {
      PdfEncryption e = PdfEncryption.create(this, mStdEntry);
      if (e != null) {
        permissions = e.getPermissions();
        if (! e.isUnprotected()) {
	  if (! e.authenticate(name, password)) {
	    return false;
	  }
	  // enable decryption in the object cache
	  resolver.setDecryption(
		e.getKey(),
		e.getKeyBytes(),
		e.getFilter(),
		e.getMethod(),
		e.getBitLength(),
		e.getDefaultParams()
		);
        }
      } else {
        return false;
      }
    }
    return true;
  }

  /**
   * Finds %PDF- anywhere in the header bytes and passes its offset to source.skip. The version
   * runs to the next whitespace or the buffer's end, e.g. "%PDF-1.4\n" gives 1.4. Versions above
   * 1.7 and unparsable text are only logged; a missing marker is the only false result.
   */
  private boolean parseHeader(String buf)
  {
    int index = buf.indexOf("%PDF-");
    if (index < 0) {
      PdfLog.log(-1, "May not be a PDF file (continuing anyway)"); return false; }
    source.skip(index);
    index += 5;
    int indexend = index;
    while (indexend < buf.length() && (! PdfCharUtil.isWhitespace(buf.charAt(indexend)))) indexend++;
    //
    try {
      pdfVersion = Double.parseDouble(buf.substring(index, indexend));
      if (pdfVersion > 1.7001) {
        PdfLog.log(-1, "PDF version " + buf.substring(index, indexend) + " -- supports version 1.7 (continuing anyway)");
      }
    } catch (NumberFormatException ex) {
      PdfLog.log(-1, "Weird PDF version string '" + buf.substring(index, indexend) + " '(continuing anyway)");
    }
    return true;
  }

  private boolean checkDrmHeader(String buf)
  {
    // Looks for the DRM marker the same way; 24 is the marker's length, so the version starts
    // right after "VER". Returns true only when "##>" also appears at or after the version start.
    int index = buf.indexOf("<## NASCA DRM FILE - VER");
    if (index < 0) {
      PdfLog.log(-1, "May not be a NASCA DRM FILE"); return false; }
    source.skip(index);
    index += 24;
    int indexend = index;
    while (indexend < buf.length() && (! PdfCharUtil.isWhitespace(buf.charAt(indexend)))) indexend++;
    //
    try {
      drmVersion = Double.parseDouble(buf.substring(index, indexend));
      if (drmVersion > 1.0001) {
        PdfLog.log(-1, "Naska DRM version " + buf.substring(index, indexend) + " -- supports version 1.00 (continuing anyway)");
      }
    } catch (NumberFormatException ex) {
      PdfLog.log(-1, "Weird naska version string '" + buf.substring(index, indexend) + " '(continuing anyway)");
    }
    int closeIndex = buf.indexOf("##>");
    if (closeIndex >= 0 && closeIndex >= index) {
      return true;
    }
    PdfLog.log(-1, "May not be a NASCA DRM FILE");
    return false;
  }

  /**
   * Reads up to 1024 bytes, fewer at end of stream, casting each byte to one char. The DRM check
   * runs first, so a buffer with both markers throws DRMException; a buffer without %PDF- throws
   * DamagedException.
   */
  private void readHeader() throws DamagedException, DRMException
  {
    pdfVersion = 0.0;
    int i, c;
    StringBuffer buf = new StringBuffer(1024);
    for (i = 0; i < 1024; i++) {
	c = source.readByte();
	if (c == -1) break;
	buf.append((char)c);
    }
    String s = buf.toString();
    if (checkDrmHeader(s)) {
      throw new DRMException();
    }
    if (! parseHeader(s)) {
      throw new DamagedException();
    }
  }

  /**
   * Closes the stream, then the file and the cache when present; only resolver is cleared
   * afterwards.
   */
  final void release()
  {
    source.close();
    if (file != null) { try { file.close(); } catch (IOException ex) { } }
    if (resolver != null) {
      resolver.close();
      resolver = null;
    }
  }

}
