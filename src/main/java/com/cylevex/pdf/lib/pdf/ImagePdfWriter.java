/*
 * Builds a PDF in which each page shows one image from imageDescriptions, and writes it to a file
 * piece by piece. writeToFile takes the images in order and writes each one as a DCTDecode image
 * object. It then either rewrites the matching existing page of the PageRenderer document through
 * the inherited writePage hooks, or appends a new content stream and page object. Output collects
 * in an ObjWriter.OutputBuffer, which flushToFile appends to the file after each group of objects.
 * Object ids kept in imageObjectIds, contentObjectIds and pageObjectIds feed the page resources,
 * the page tree and the cross-reference section written at the end.
 */
package com.cylevex.pdf.lib.pdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Image i (0-based) is shown on page i + 1, reusing the source page's object when it exists.
 */
public final class ImagePdfWriter
  extends ObjWriter
{
  /**
   * Last existing page rewritten by writeToFile; new pages take their /Parent from it.
   */
  private PdfPage currentPage;
  /**
   * Filled by callers before writeToFile; the list order is the page order in the output.
   */
  public Vector<ImageDescription> imageDescriptions;
  /**
   * Image object numbers in write order; getLastImageId reads the last one, which belongs to the
   * page being written.
   */
  private Vector<Integer> imageObjectIds;
  /**
   * Content stream object numbers in write order; a new page's /Contents uses the last entry.
   */
  private Vector<Integer> contentObjectIds;
  /**
   * Page object numbers in write order; writePagesTree lists them as /Kids.
   */
  private Vector<Integer> pageObjectIds;
  private FileOutputStream outputStream = null;
  /**
   * Buffer position saved at each flush; the next OutputBuffer is constructed with it so its
   * position count carries on.
   */
  private int startOffset = 0;
  /**
   * Quality passed to Bitmap.compress when a PNG is re-encoded as JPEG.
   */
  private int jpegQuality = 100;
  private int startXRefOffset;
  
  public ImagePdfWriter(PageRenderer document, String readerInfo)
  {
    super(document, null);
    this.imageDescriptions = new Vector();
    this.imageObjectIds = new Vector();
    this.contentObjectIds = new Vector();
    this.pageObjectIds = new Vector();
  }
  
  /**
   * Any exception from building or checking the File gives false rather than propagating.
   */
  private static boolean imageFileExists(ImageDescription description)
  {
    try
    {
      return new File(description.directory, description.fileName).exists();
    }
    catch (Exception e) {}
    return false;
  }
  
  /**
   * Checks that the file exists and fills in the type and size when they are not yet known; the
   * same object is returned.
   */
  private ImageDescription loadImageInfo(ImageDescription description)
    throws Exception
  {
    if (description == null) {
      throw new NullPointerException("It should not be null for image description");
    }
    if (!imageFileExists(description)) {
      throw new FileNotFoundException("File not found : " + description.getPath());
    }
    // Width and height start at -1, so if either is already set, the description is returned
    // unchanged and mimeType is not read from the file.
    if ((description.width >= 0) || (description.height >= 0)) {
      return description;
    }
    try
    {
      // Reads only the image header to get its type and dimensions
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      // With inJustDecodeBounds set, decodeFile loads no pixels. For a file it cannot decode,
      // outMimeType stays null and the size is -1, so writeToFile later rejects it as an invalid
      // mime type.
      BitmapFactory.decodeFile(description.getPath(), options);
      description.mimeType = options.outMimeType;
      description.width = options.outWidth;
      description.height = options.outHeight;
      return description;
    }
    catch (Exception e)
    {
      throw e;
    }
  }
  
  private void addContentId(int objectNumber)
  {
    this.contentObjectIds.add(Integer.valueOf(objectNumber));
  }
  
  private void addPageId(int objectNumber)
  {
    this.pageObjectIds.add(Integer.valueOf(objectNumber));
  }
  
  /**
   * imageIndex is a 0-based image index. Pages are 1-based, so callers pass pageIndex - 1.
   */
  private Pair<Integer, Integer> getImageSize(int imageIndex)
    throws Exception
  {
    // Vector.get throws ArrayIndexOutOfBoundsException when a page has no matching image.
    ImageDescription description = this.imageDescriptions.get(imageIndex);
    if (description == null) {
      throw new NullPointerException("It should not be null for image description (" + imageIndex + ")");
    }
    // Returns the size cached by loadImageInfo; only a description that was never loaded reads the
    // file header here.
    if ((description.width >= 0) || (description.height >= 0)) {
      return new Pair(Integer.valueOf(description.width), Integer.valueOf(description.height));
    }
    try
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(description.getPath(), options);
      description.width = options.outWidth;
      description.height = options.outHeight;
      return new Pair(Integer.valueOf(description.width), Integer.valueOf(description.height));
    }
    catch (Exception e)
    {
      throw e;
    }
  }
  
  /**
   * Throws when no image has been written yet, so resources can only be written after their image
   * object.
   */
  private int getLastImageId()
  {
    return this.imageObjectIds.get(this.imageObjectIds.size() - 1).intValue();
  }
  
  @Override
  protected final void endPage()
    throws Exception
  {
    // Closes the dictionary that startPage opened.
    this.out.writeString(">>\n");
    this.out.writeString("endobj\n");
  }
  
  @Override
  protected final void writePageType()
    throws Exception
  {
    this.out.writeString("/Type /Page\n");
  }
  
  @Override
  protected final void startPage(PdfPage page)
    throws Exception
  {
    PdfObjectRef pageRef = page.pageRef;
    int objectNumber = pageRef.objectNumber;
    int generation = pageRef.generation;
    // Records the object's offset, the flushed byte count plus the current buffer position, before
    // its header is written.
    this.xrefEntries.add(new ObjWriter.XRefEntry(2, objectNumber, generation, (int)getBytesWritten() + this.out.position()));
    // Makes the rewritten page appear in the /Kids array of the page tree.
    addPageId(objectNumber);
    this.out.writeDecimal(objectNumber);
    this.out.writeByte(32);
    this.out.writeDecimal(generation);
    this.out.writeString(" obj\n");
    this.out.writeString("<<\n");
  }
  
  @Override
  protected final void writeParent(PdfPage page)
    throws Exception
  {
    this.out.writeString("/Parent ");
    this.out.writeString(page.pageBox.parent.toString());
    this.out.writeString("\n");
  }
  
  // Writes the page tree object listing every page written so far
  private void writePagesTree()
    throws Exception
  {
    // The page tree's xref entry and object header both take their number from the catalog's
    // /Pages reference.
    Object catalog = getXRef().getCatalog();
    Object pagesObject;
    if ((catalog instanceof PDFDict))
    {
      // A missing or non-reference /Pages entry ends the write with a SyntaxException.
      pagesObject = ((PDFDict)catalog).get("/Pages");
      PdfObjectRef pagesRef;
      if ((pagesObject instanceof PdfObjectRef)) {
        pagesRef = (PdfObjectRef)pagesObject;
      } else {
        pagesRef = null;
      }
      if (pagesRef == null) {
        throw new SyntaxException("Pages object is not exist");
      }
      this.xrefEntries.add(new ObjWriter.XRefEntry(2, pagesRef.objectNumber, pagesRef.generation, (int)getBytesWritten() + this.out.position()));
      this.out.writeDecimal(pagesRef.objectNumber);
      this.out.writeString(" ");
      this.out.writeDecimal(pagesRef.generation);
      this.out.writeString(" obj << /Kids [\n");
      // Kids follow image order. With 3 images and a 2-page source, the two rewritten pages are
      // followed by one new page, and /Count is 3.
      for (int i = 0; i < this.pageObjectIds.size(); i++)
      {
        this.out.writeDecimal(this.pageObjectIds.get(i).intValue());
        this.out.writeString(" 0 R\n");
      }
      this.out.writeString("] /Type /Pages /Count ");
      this.out.writeDecimal(this.pageObjectIds.size());
      this.out.writeString(" >> endobj\n");
      return;
    }
    throw new SyntaxException("Catalog object is wrong type");
  }
  
  @Override
  protected final void writeImageResources()
    throws Exception
  {
    // Binds /Im0 to the most recent image object; the page's content stream draws /Im0.
    this.out.writeString("/Resources << ");
    this.out.writeString("/XObject << ");
    this.out.writeString("/Im0 ");
    this.out.writeString(" " + getLastImageId() + " 0 R");
    this.out.writeString(" >>");
    this.out.writeString(" >>");
  }
  
  /**
   * Writes nothing for the page's own XObjects.
   */
  @Override
  protected final void writeXObjects(PdfPage page)
    throws Exception
  {}
  
  @Override
  protected final void writePageContents(PdfPage page)
    throws Exception
  {
    // Only a reference or an array produces a /Contents entry; a null or any other value leaves it
    // out.
    Object contents = page.contentsObject;
    if (contents != null) {
      if ((contents instanceof PdfObjectRef))
      {
        this.out.writeString("/Contents ");
        this.out.writeString(((PdfObjectRef)contents).toString());
        this.out.writeString("\n");
      }
      else if ((contents instanceof PdfArray))
      {
        this.out.writeString("/Contents");
        this.out.writeString(((PdfArray)contents).toString());
        this.out.writeString("\n");
      }
    }
  }
  
  @Override
  protected final void writeLastModified(PdfPage page)
    throws Exception
  {
    // Each optional page-box entry is copied through only when present.
    if (page.pageBox.lastModified != null)
    {
      this.out.writeString("/LastModified");
      this.out.writeString(page.pageBox.lastModified);
    }
  }
  
  @Override
  protected final void writeRotate(PdfPage page)
    throws Exception
  {
    // A rotation of 0 is the default and is not written.
    int rotate = page.pageBox.rotate;
    if (rotate != 0)
    {
      this.out.writeString("/Rotate ");
      this.out.writeDecimal(rotate);
    }
  }
  
  @Override
  protected final void writeMediaBox(PdfPage page)
    throws Exception
  {
    // The page box follows the image, not the source page. An 800x600 image gives [0 0 800 600].
    // pageIndex is 1-based.
    Pair size = getImageSize(page.pageIndex - 1);
    this.out.writeString("/MediaBox ");
    this.out.writeString("[0 0 " + size.first + " " + size.second + "]\n");
  }
  
  @Override
  protected final void writeCropBox(PdfPage page)
    throws Exception
  {
    // Uses the same size as the MediaBox, so nothing is cropped.
    Pair size = getImageSize(page.pageIndex - 1);
    this.out.writeString("/CropBox ");
    this.out.writeString("[0 0 " + size.first + " " + size.second + "]\n");
  }
  
  @Override
  protected final void writeStructParents(PdfPage page)
    throws Exception
  {
    // -1 marks a page without /StructParents.
    if (page.pageBox.structParents != -1)
    {
      this.out.writeString("/StructParents ");
      this.out.writeDecimal(page.pageBox.structParents);
    }
  }
  
  @Override
  protected final void writeTabs(PdfPage page)
    throws Exception
  {
    if (page.pageBox.tabs != null)
    {
      this.out.writeString("/Tabs");
      this.out.writeString(page.pageBox.tabs);
    }
  }
  
  @Override
  protected final void writeBoxColorInfo(PdfPage page)
    throws Exception
  {
    if (page.pageBox.boxColorInfo != null)
    {
      this.out.writeString("/BoxColorInfo");
      this.out.writeString(page.pageBox.boxColorInfo.toString());
    }
  }
  
  @Override
  protected final void writeGroup(PdfPage page)
    throws Exception
  {
    if (page.pageBox.group != null)
    {
      this.out.writeString("/Group");
      this.out.writeString(page.pageBox.group.toString());
    }
  }
  
  @Override
  protected final void writePieceInfo(PdfPage page)
    throws Exception
  {
    if (page.pageBox.pieceInfo != null)
    {
      this.out.writeString("/PieceInfo");
      this.out.writeString(page.pageBox.pieceInfo.toString());
    }
  }
  
  @Override
  protected final void writePage(PdfPage page, ObjWriter.XRefEntryList xrefEntries)
    throws Exception
  {
    Object contents = page.contentsObject;
    int objectNumber;
    short generation;
    // The content object is rewritten when it is a reference or an array. The reference, or the
    // array's first entry, gives the object number and generation reused, so the new stream
    // replaces that object.
    if ((contents instanceof PdfObjectRef) || (contents instanceof PdfArray))
    {
      // Replaces the page's content stream with one that draws the page image
      PdfObjectRef contentRef = (contents instanceof PdfArray) ? (PdfObjectRef)((PdfArray)contents).getRaw(0) : (PdfObjectRef)contents;
      // Reusing the existing object number makes the new stream take the place of the old content
      // in the xref.
      objectNumber = contentRef.objectNumber;
      generation = contentRef.generation;
      Pair size = getImageSize(page.pageIndex - 1);
      // This draws the image as /Im0, the name writeImageResources binds to the latest image object, so
      // the image must be written before its page.
      String content = "q\n" + size.first + " " + "0" + " " + "0" + " " + size.second + " " + "0" + " " + "0" + " " + "cm" + "\n" + "/Im" + "0" + " " + "Do" + "\n" + "Q" + "\n";
      // Offset taken before the object header, as for every object.
      xrefEntries.add(new ObjWriter.XRefEntry(2, objectNumber, generation, (int)getBytesWritten() + this.out.position()));
      // Keeps contentObjectIds in step with pages that were rewritten.
      addContentId(objectNumber);
      this.out.writeDecimal(objectNumber);
      this.out.writeByte(32);
      this.out.writeDecimal(generation);
      this.out.writeString(" obj\n");
      this.out.writeString("<< " + "/Length ");
      // /Length counts characters; content holds only ASCII digits, letters, spaces and newlines.
      this.out.writeDecimal(content.length());
      this.out.writeString(" >>\n");
      this.out.writeString("stream\n");
      this.out.writeString(content);
      this.out.writeString("endstream\n");
      this.out.writeString("endobj\n");
    }
    // The page object itself is written by the inherited writePage, after its content stream.
    super.writePage(page, xrefEntries);
  }
  
  // Appends the buffered output to the file; unless this is the last flush, reopens the file for appending with a fresh buffer
  private void flushToFile(File file, boolean lastFlush)
    throws Exception
  {
    // Does nothing once the last flush has closed the stream.
    if ((this.out == null) || (this.outputStream == null)) {
      return;
    }
    this.startOffset = this.out.position();
    ObjWriter.OutputBuffer buffer = this.out;
    FileOutputStream fileStream = this.outputStream;
    
    // Closing the wrapping stream first pushes its buffered bytes into the ByteArrayOutputStream
    // before toByteArray copies them.
    buffer.stream.flush();
    buffer.stream.close();
    buffer.buffer.flush();
    buffer.buffer.close();
    fileStream.write(buffer.buffer.toByteArray());
    
    fileStream.flush();
    // Forces the appended bytes to storage before the stream is closed.
    fileStream.getFD().sync();
    
    this.out = null;
    try
    {
      this.outputStream.close();
      this.outputStream = null;
    }
    catch (Throwable ignored) {}
    if (!lastFlush)
    {
      // Opens in append mode so later objects follow the bytes already written.
      this.outputStream = new FileOutputStream(file, true);
      this.out = new ObjWriter.OutputBuffer(this.startOffset);
    }
  }
  
  @Override
  public final void writeToFile(File file)
    throws Exception
  {
    ObjectCache xref = getXRef();
    try
    {
      // Truncates any existing file at this path.
      this.outputStream = new FileOutputStream(file);
      this.out = new ObjWriter.OutputBuffer();
      // Numbering for new objects starts at the document's next free object number.
      this.xrefEntries = new ObjWriter.XRefEntryList(getNextObjectRef().objectNumber);
      int isJpeg = 0;
      int imageIndex = 0;
      while (imageIndex < this.imageDescriptions.size())
      {
        ImageDescription description;
        if (this.imageDescriptions.size() <= imageIndex) {
          throw new IllegalStateException("index is " + imageIndex + " and should be < imageFiles.size()");
        }
        description = this.imageDescriptions.get(imageIndex);
        if (description == null) {
          throw new NullPointerException("It should exist image file description for index " + imageIndex);
        }
        try
        {
          // A missing or unreadable file throws here, and the outer catch deletes the partial
          // output.
          description = loadImageInfo(description);
        }
        catch (Exception e)
        {
          throw e;
        }
        Pair size = new Pair(Integer.valueOf(description.width), Integer.valueOf(description.height));
        
        int isPng;
        byte[] imageBytes;
        int imageLength;
        // A type such as "image/png" takes the re-encode path.
        if ((description.mimeType == null) || (!description.mimeType.contains("png"))) {
          isPng = 0;
        } else {
          isPng = 1;
        }
        if (isPng != 0)
        {
          // PNG images are re-encoded as JPEG so they can be embedded with DCTDecode
          try
          {
            FileInputStream in = new FileInputStream(description.getPath());
            // The whole bitmap is decoded to memory; a decode failure reaches the catch and is
            // rethrown as an IOException naming the path.
            Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(in));
            ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, this.jpegQuality, jpegStream))
            {
              imageLength = jpegStream.size();
              imageBytes = jpegStream.toByteArray();
            }
            else
            {
              imageBytes = null;
              imageLength = 0;
            }
          }
          catch (Exception e)
          {
            throw new IOException("Failed to read : " + description.getPath());
          }
        }
        else
        {
          // Only types containing "jpeg" or "jpg" are embedded as-is; any other type, or null,
          // stops the write.
          if ((description.mimeType == null) || ((!description.mimeType.contains("jpeg")) && (!description.mimeType.contains("jpg")))) {
            isJpeg = 0;
          } else {
            isJpeg = 1;
          }
          if (isJpeg == 0) {
            throw new IllegalStateException("Invalid mime type : " + description.mimeType + "(" + description.getPath() + ")");
          }
          File imageFile = new File(description.directory, description.fileName);
          if (!imageFile.exists()) {
            throw new FileNotFoundException("File not found : " + description.getPath());
          }
          try
          {
            // The JPEG file's bytes become the stream data unchanged.
            imageLength = (int)imageFile.length();
            imageBytes = new byte[imageLength];
            FileInputStream in = new FileInputStream(imageFile);
            in.read(imageBytes);
            in.close();
          }
          catch (Exception e)
          {
            throw new IOException("Failed to read : " + description.getPath());
          }
        }
        // Each new object takes the next free number plus the count of new objects so far. With
        // next free 40 and two new objects already added, the image gets 42.
        int imageId = getNextObjectRef().objectNumber + this.xrefEntries.numNewObjects;
        this.xrefEntries.add(new ObjWriter.XRefEntry(2, imageId, 0, (int)getBytesWritten() + this.out.position()));
        
        this.imageObjectIds.add(Integer.valueOf(imageId));
        
        this.out.writeDecimal(imageId);
        this.out.writeByte(32);
        this.out.writeDecimal(0);
        this.out.writeString(" obj\n");
        this.out.writeString("<<");
        // Every image is written as JPEG data, since PNGs were re-encoded above.
        this.out.writeString("/Type /XObject /Subtype /Image /Filter /DCTDecode /ColorSpace /DeviceRGB /BitsPerComponent 8 ");
        this.out.writeString("/Width ");
        this.out.writeDecimal(((Integer)size.first).intValue());
        this.out.writeString("/Height ");
        this.out.writeDecimal(((Integer)size.second).intValue());
        this.out.writeString("/Length ");
        this.out.writeDecimal(imageLength);
        this.out.writeString(" >>\n");
        this.out.writeString("stream\n");
        this.out.writeBytes(imageBytes);
        // This newline before endstream is not counted in /Length.
        this.out.writeString("\n");
        this.out.writeString("endstream\n");
        this.out.writeString("endobj\n");
        // Flushing after each object keeps only the current object's bytes in memory.
        flushToFile(file, false);
        // When the document has fewer pages than there are images, a new content stream and page
        // are created for this image. Otherwise existing page imageIndex + 1 (pages are 1-based) is
        // rewritten to show it.
        if (getPageCount() < imageIndex + 1)
        {
          // No existing page for this image: write a new content stream and page object
          
          int contentId = getNextObjectRef().objectNumber + this.xrefEntries.numNewObjects;
          
          // Added before writing so that /Contents below can read it as the last entry.
          addContentId(contentId);
          
          this.xrefEntries.add(new ObjWriter.XRefEntry(2, contentId, 0, (int)getBytesWritten() + this.out.position()));
          
          // Uses the size cached by loadImageInfo for this image.
          Pair contentSize = getImageSize(imageIndex);
          // The cm matrix scales the unit image square to the full image size in points, one point
          // per pixel. For 800x600 this gives "q\n800 0 0 600 0 0 cm\n/Im" + imageIndex + " Do\nQ\n".
          String content = "q\n" + contentSize.first + " " + "0" + " " + "0" + " " + contentSize.second + " " + "0" + " " + "0" + " " + "cm" + "\n" + "/Im" + imageIndex + " " + "Do" + "\n" + "Q" + "\n";
          
          this.out.writeDecimal(contentId);
          this.out.writeByte(32);
          this.out.writeDecimal(0);
          this.out.writeString(" obj\n");
          this.out.writeString("<< " + "/Length ");
          this.out.writeDecimal(content.length());
          this.out.writeString(" >>\n");
          this.out.writeString("stream\n");
          this.out.writeString(content);
          this.out.writeString("endstream\n");
          this.out.writeString("endobj\n");
          
          
          // Computed after the content stream's xref entry is added, so it does not collide with
          // contentId.
          int pageId = getNextObjectRef().objectNumber + this.xrefEntries.numNewObjects;
          
          addPageId(pageId);
          
          this.xrefEntries.add(new ObjWriter.XRefEntry(2, pageId, 0, (int)getBytesWritten() + this.out.position()));
          
          Pair pageSize = getImageSize(imageIndex);
          
          this.out.writeDecimal(pageId);
          this.out.writeByte(32);
          this.out.writeDecimal(0);
          this.out.writeString(" obj\n");
          this.out.writeString("<<\n");
          this.out.writeString("/Type /Page");
          this.out.writeString("/Parent ");
          // /Parent is taken from the most recently rewritten existing page, or from the catalog's
          // /Pages reference when no page has been rewritten.
          this.out.writeString(this.currentPage != null ? this.currentPage.pageBox.parent.toString() : ((PDFDict)getXRef().getCatalog()).get("/Pages").toString());
          this.out.writeString("\n/Contents ");
          // Refers to the content stream written just above.
          this.out.writeDecimal(this.contentObjectIds.get(this.contentObjectIds.size() - 1).intValue());
          this.out.writeString(" 0 R\n");
          this.out.writeString("/MediaBox ");
          this.out.writeString("[0 0 " + pageSize.first + " " + pageSize.second + "]\n");
          this.out.writeString("/CropBox ");
          this.out.writeString("[0 0 " + pageSize.first + " " + pageSize.second + "]\n");
          // The resource name /Im + imageIndex must match the name drawn in the content stream above. It
          // refers to the image object just written.
          this.out.writeString("/Resources << /XObject << " + "/Im" + imageIndex + "  " + getLastImageId() + " 0 R >> >>\n");
          this.out.writeString(">>\n");
          this.out.writeString("endobj\n");
          
          flushToFile(file, false);
        }
        else
        {
          // Pages are 1-based, so image 0 is shown on page 1.
          PdfPage page = getPage(imageIndex + 1);
          // Kept so that later new pages share this page's parent.
          this.currentPage = page;
          
          writePage(page, this.xrefEntries);
          flushToFile(file, false);
        }
        imageIndex++;
      }
      // Written after all images, so /Kids holds every page from this run.
      writePagesTree();
      
      // The info dictionary is written only when the trailer holds it as a reference.
      Object info = xref.trailer.get("/Info");
      PdfObjectRef infoRef;
      if ((info instanceof PdfObjectRef))
      {
        infoRef = (PdfObjectRef)info;
        writeInfoDict(infoRef, this.xrefEntries);
      }
      else
      {
        infoRef = null;
      }
      // Entries are sorted before any cross-reference section is written.
      sortEntries(this.xrefEntries);
      
      // Taken once; each offset below adds the current buffer position to it.
      int bytesWritten = (int)getBytesWritten();
      // For xrefType 2, a cross-reference stream is written at xrefStreamOffset, followed by a classic table.
      // For 1, only the stream is written. Any other value writes only the table.
      if (getXRef().xrefType == 2)
      {
        // Writes both a cross-reference stream and a classic cross-reference table
        int xrefStreamOffset = this.out.position() + bytesWritten;
        writeXRefStream(xref, infoRef, xrefStreamOffset, this.xrefEntries);
        this.startXRefOffset = this.out.position() + bytesWritten;
        writeXRefTable(xref, infoRef, this.xrefEntries);
        writeStartXRef(this.startXRefOffset);
        int trailerOffset = bytesWritten + this.out.position();
        writeXRefStmTrailer(xref, infoRef, xrefStreamOffset, this.startXRefOffset);
        this.startXRefOffset = trailerOffset;
      }
      else if (getXRef().xrefType == 1)
      {
        this.startXRefOffset = bytesWritten + this.out.position();
        writeXRefStream(xref, infoRef, this.startXRefOffset, this.xrefEntries);
      }
      else
      {
        this.startXRefOffset = bytesWritten + this.out.position();
        writeXRefTable(xref, infoRef, this.xrefEntries);
      }
      writeStartXRef(this.startXRefOffset);
      // The final flush closes the stream without reopening it.
      flushToFile(file, true);
    }
    catch (Throwable t)
    {
      // On any failure the stream is closed, the partial file is deleted and the error is
      // rethrown.
      if (this.outputStream != null) {
        try
        {
          this.outputStream.close();
          this.outputStream = null;
        }
        catch (Throwable ignored) {}
      }
      file.delete();
      throw t;
    }
    // After the final flush the stream is normally already null.
    if (this.outputStream != null) {
      try
      {
        this.outputStream.close();
        this.outputStream = null;
      }
      catch (Throwable ignored) {}
    }
  }
  
  /**
   * An inner class, so instances are created through a writer instance. A width or height of -1
   * means the size has not been read yet.
   */
  public final class ImageDescription
  {
    String directory;
    String fileName;
    String mimeType;
    int width = -1;
    int height = -1;
    
    public ImageDescription(String directory, String fileName)
    {
      this.directory = directory;
      this.fileName = fileName;
    }
    
    public final String getPath()
    {
      // Joins directory and file name with "/", the same file that File(directory, fileName)
      // checks.
      return this.directory + "/" + this.fileName;
    }
  }
}
