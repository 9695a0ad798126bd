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

public final class ImagePdfWriter
  extends ObjWriter
{
  private PdfPage currentPage;
  public Vector<ImageDescription> imageDescriptions;
  private Vector<Integer> imageObjectIds;
  private Vector<Integer> contentObjectIds;
  private Vector<Integer> pageObjectIds;
  private FileOutputStream outputStream = null;
  private int startOffset = 0;
  private int jpegQuality = 100;
  private int startXRefOffset;
  
  public ImagePdfWriter(PageRenderer paramPageRenderer, String paramString)
  {
    super(paramPageRenderer, null);
    this.imageDescriptions = new Vector();
    this.imageObjectIds = new Vector();
    this.contentObjectIds = new Vector();
    this.pageObjectIds = new Vector();
  }
  
  private static boolean imageFileExists(ImageDescription paramImageDescription)
  {
    try
    {
      // Any exception raised while checking the file counts as the file being absent.
      boolean bool = new File(paramImageDescription.directory, paramImageDescription.fileName).exists();
      return bool;
    }
    catch (Exception localException) {}
    return false;
  }
  
  private ImageDescription loadImageInfo(ImageDescription paramImageDescription)
    throws Exception
  {
    if (paramImageDescription == null) {
      throw new NullPointerException("It should not be null for image description");
    }
    if (!imageFileExists(paramImageDescription)) {
      throw new FileNotFoundException("File not found : " + paramImageDescription.getPath());
    }
    // Width and height start at -1. If either is already set, the header is not read again and
    // mimeType stays as it was.
    if ((paramImageDescription.width >= 0) || (paramImageDescription.height >= 0)) {
      return paramImageDescription;
    }
    try
    {
      // Reads only the image header to get its type and dimensions
      BitmapFactory.Options localOptions = new BitmapFactory.Options();
      // With inJustDecodeBounds only the header is read and no pixels are decoded, so large images
      // cost no bitmap memory here.
      localOptions.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(paramImageDescription.getPath(), localOptions);
      paramImageDescription.mimeType = localOptions.outMimeType;
      paramImageDescription.width = localOptions.outWidth;
      paramImageDescription.height = localOptions.outHeight;
      return paramImageDescription;
    }
    catch (Exception localException)
    {
      throw localException;
    }
  }
  
  private void addContentId(int paramInt)
  {
    this.contentObjectIds.add(Integer.valueOf(paramInt));
  }
  
  private void addPageId(int paramInt)
  {
    this.pageObjectIds.add(Integer.valueOf(paramInt));
  }
  
  /**
   * paramInt is a 0-based image index. Pages are 1-based, so callers pass pageIndex - 1.
   */
  private Pair<Integer, Integer> getImageSize(int paramInt)
    throws Exception
  {
    ImageDescription localImageDescription = (ImageDescription)this.imageDescriptions.get(paramInt);
    if (localImageDescription == null) {
      throw new NullPointerException("It should not be null for image description (" + paramInt + ")");
    }
    if ((localImageDescription.width >= 0) || (localImageDescription.height >= 0)) {
      return new Pair(Integer.valueOf(localImageDescription.width), Integer.valueOf(localImageDescription.height));
    }
    try
    {
      BitmapFactory.Options localOptions = new BitmapFactory.Options();
      localOptions.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(localImageDescription.getPath(), localOptions);
      localImageDescription.width = localOptions.outWidth;
      localImageDescription.height = localOptions.outHeight;
      return new Pair(Integer.valueOf(localImageDescription.width), Integer.valueOf(localImageDescription.height));
    }
    catch (Exception localException)
    {
      throw localException;
    }
  }
  
  private int getLastImageId()
  {
    return ((Integer)this.imageObjectIds.get(this.imageObjectIds.size() - 1)).intValue();
  }
  
  @Override
  protected final void endDocument()
    throws Exception
  {
    // Closes the page dictionary opened in startPage.
    this.out.writeString(">>\n");
    this.out.writeString("endobj\n");
  }
  
  @Override
  protected final void startDocument()
    throws Exception
  {
    this.out.writeString("/Type /Page\n");
  }
  
  @Override
  protected final void startPage(PdfPage paramPdfPage)
    throws Exception
  {
    PdfObjectRef localPdfObjectRef = paramPdfPage.pageRef;
    // The page's object number is recorded so writePagesTree can list it in /Kids.
    int i = localPdfObjectRef.objectNumber;
    int j = localPdfObjectRef.generation;
    ObjWriter.XRefEntryList localXRefEntryList = this.xrefEntries;
    int k = (int)getBytesWritten();
    localXRefEntryList.add(new ObjWriter.XRefEntry(2, i, j, k + this.out.position()));
    addPageId(i);
    this.out.writeDecimal(i);
    this.out.writeByte(32);
    this.out.writeDecimal(j);
    this.out.writeString(" obj\n");
    this.out.writeString("<<\n");
  }
  
  @Override
  protected final void writeParent(PdfPage paramPdfPage)
    throws Exception
  {
    this.out.writeString("/Parent ");
    this.out.writeString(paramPdfPage.pageBox.parent.toString());
    this.out.writeString("\n");
  }
  
  // Writes the page tree object listing every page written so far
  private void writePagesTree()
    throws Exception
  {
    // The page tree's xref entry and object header both take their number from the catalog's
    // /Pages reference.
    Object localObject1 = getXRef().getCatalog();
    Object localObject2;
    if ((localObject1 instanceof PDFDict))
    {
      localObject2 = ((PDFDict)localObject1).get("/Pages");
      PdfObjectRef localPdfObjectRef;
      if ((localObject2 instanceof PdfObjectRef)) {
        localPdfObjectRef = (PdfObjectRef)localObject2;
      } else {
        localPdfObjectRef = null;
      }
      if (localPdfObjectRef == null) {
        throw new SyntaxException("Pages object is not exist");
      }
      this.xrefEntries.add(new ObjWriter.XRefEntry(2, localPdfObjectRef.objectNumber, localPdfObjectRef.generation, (int)getBytesWritten() + this.out.position()));
      this.out.writeDecimal(localPdfObjectRef.objectNumber);
      this.out.writeString(" ");
      this.out.writeDecimal(localPdfObjectRef.generation);
      this.out.writeString(" obj << /Kids [\n");
      for (int i = 0; i < this.pageObjectIds.size(); i++)
      {
        this.out.writeDecimal(((Integer)this.pageObjectIds.get(i)).intValue());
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
  protected final void writeHeader()
    throws Exception
  {
    this.out.writeString("/Resources << ");
    this.out.writeString("/XObject << ");
    this.out.writeString("/Im0 ");
    // getLastImageId refers to the image written just before this page. It fails when no image has
    // been written yet.
    this.out.writeString(" " + getLastImageId() + " 0 R");
    this.out.writeString(" >>");
    this.out.writeString(" >>");
  }
  
  @Override
  protected final void writeXObjects(PdfPage paramPdfPage)
    throws Exception
  {}
  
  @Override
  protected final void writePageContents(PdfPage paramPdfPage)
    throws Exception
  {
    Object localObject = paramPdfPage.contentsObject;
    String str;
    if (localObject != null) {
      if ((localObject instanceof PdfObjectRef))
      {
        str = "/Contents ";
        this.out.writeString(str);
        this.out.writeString(((PdfObjectRef)localObject).toString());
        this.out.writeString("\n");
      }
      else if ((localObject instanceof PdfArray))
      {
        str = "/Contents";
        this.out.writeString(str);
        this.out.writeString(((PdfArray)localObject).toString());
        this.out.writeString("\n");
      }
    }
  }
  
  @Override
  protected final void writeAnnotations(PdfPage paramPdfPage)
    throws Exception
  {
    if (paramPdfPage.pageBox.lastModified != null)
    {
      this.out.writeString("/LastModified");
      this.out.writeString(paramPdfPage.pageBox.lastModified);
    }
  }
  
  @Override
  protected final void writeOutlines0(PdfPage paramPdfPage)
    throws Exception
  {
    int i = paramPdfPage.pageBox.rotate;
    // /Rotate is written only when the rotation is nonzero.
    if (i != 0)
    {
      this.out.writeString("/Rotate ");
      this.out.writeDecimal(i);
    }
  }
  
  @Override
  protected final void writeImages(PdfPage paramPdfPage)
    throws Exception
  {
    // The image size sets /MediaBox, one point per pixel. An 800x600 image gives [0 0 800 600].
    Pair localPair = getImageSize(paramPdfPage.pageIndex - 1);
    this.out.writeString("/MediaBox ");
    this.out.writeString("[0 0 " + localPair.first + " " + localPair.second + "]\n");
  }
  
  @Override
  protected final void writeForms(PdfPage paramPdfPage)
    throws Exception
  {
    // /CropBox is given the same full image rectangle as /MediaBox.
    Pair localPair = getImageSize(paramPdfPage.pageIndex - 1);
    this.out.writeString("/CropBox ");
    this.out.writeString("[0 0 " + localPair.first + " " + localPair.second + "]\n");
  }
  
  @Override
  protected final void writeOutlines(PdfPage paramPdfPage)
    throws Exception
  {
    // -1 means no /StructParents entry.
    if (paramPdfPage.pageBox.structParents != -1)
    {
      this.out.writeString("/StructParents ");
      this.out.writeDecimal(paramPdfPage.pageBox.structParents);
    }
  }
  
  @Override
  protected final void writeLinks(PdfPage paramPdfPage)
    throws Exception
  {
    if (paramPdfPage.pageBox.tabs != null)
    {
      this.out.writeString("/Tabs");
      this.out.writeString(paramPdfPage.pageBox.tabs);
    }
  }
  
  @Override
  protected final void writeDestinations(PdfPage paramPdfPage)
    throws Exception
  {
    if (paramPdfPage.pageBox.boxColorInfo != null)
    {
      this.out.writeString("/BoxColorInfo");
      this.out.writeString(paramPdfPage.pageBox.boxColorInfo.toString());
    }
  }
  
  @Override
  protected final void writeNamedObjects(PdfPage paramPdfPage)
    throws Exception
  {
    if (paramPdfPage.pageBox.group != null)
    {
      this.out.writeString("/Group");
      this.out.writeString(paramPdfPage.pageBox.group.toString());
    }
  }
  
  @Override
  protected final void writeMetadata(PdfPage paramPdfPage)
    throws Exception
  {
    if (paramPdfPage.pageBox.pieceInfo != null)
    {
      this.out.writeString("/PieceInfo");
      this.out.writeString(paramPdfPage.pageBox.pieceInfo.toString());
    }
  }
  
  @Override
  protected final void writePage(PdfPage paramPdfPage, ObjWriter.XRefEntryList paramXRefEntryList)
    throws Exception
  {
    Object localObject = paramPdfPage.contentsObject;
    int i;
    short s;
    // The content object is rewritten when it is a reference or an array. The reference, or the
    // array's first entry, gives the object number and generation reused, so the new stream
    // replaces that object.
    if ((localObject instanceof PdfObjectRef) || (localObject instanceof PdfArray))
    {
      // Replaces the page's content stream with one that draws the page image
      PdfObjectRef localContentRef = (localObject instanceof PdfArray) ? (PdfObjectRef)((PdfArray)localObject).getRaw(0) : (PdfObjectRef)localObject;
      i = localContentRef.objectNumber;
      s = localContentRef.generation;
      Pair localPair = getImageSize(paramPdfPage.pageIndex - 1);
      // This draws the image as /Im0, the name writeHeader binds to the latest image object, so
      // the image must be written before its page.
      String str2 = "q\n" + localPair.first + " " + "0" + " " + "0" + " " + localPair.second + " " + "0" + " " + "0" + " " + "cm" + "\n" + "/Im" + "0" + " " + "Do" + "\n" + "Q" + "\n";
      paramXRefEntryList.add(new ObjWriter.XRefEntry(2, i, s, (int)getBytesWritten() + this.out.position()));
      addContentId(i);
      this.out.writeDecimal(i);
      this.out.writeByte(32);
      this.out.writeDecimal(s);
      this.out.writeString(" obj\n");
      this.out.writeString("<< " + "/Length ");
      this.out.writeDecimal(str2.length());
      this.out.writeString(" >>\n");
      this.out.writeString("stream\n");
      this.out.writeString(str2);
      this.out.writeString("endstream\n");
      this.out.writeString("endobj\n");
    }
    super.writePage(paramPdfPage, paramXRefEntryList);
  }
  
  // Appends the buffered output to the file; unless this is the last flush, reopens the file for appending with a fresh buffer
  private void flushToFile(File paramFile, boolean paramBoolean)
    throws Exception
  {
    if ((this.out == null) || (this.outputStream == null)) {
      return;
    }
    this.startOffset = this.out.position();
    ObjWriter.OutputBuffer localOutputBuffer = this.out;
    FileOutputStream localFileOutputStream = this.outputStream;
    
    localOutputBuffer.stream.flush();
    localOutputBuffer.stream.close();
    localOutputBuffer.buffer.flush();
    localOutputBuffer.buffer.close();
    localFileOutputStream.write(localOutputBuffer.buffer.toByteArray());
    
    localFileOutputStream.flush();
    localFileOutputStream.getFD().sync();
    
    this.out = null;
    try
    {
      this.outputStream.close();
      this.outputStream = null;
    }
    catch (Throwable localThrowable1) {}
    if (!paramBoolean)
    {
      // Reopened in append mode so the bytes already written stay in the file. The new buffer is
      // given the position reached before this flush.
      this.outputStream = new FileOutputStream(paramFile, true);
      this.out = new ObjWriter.OutputBuffer(this.startOffset);
    }
  }
  
  @Override
  public final void writeToFile(File paramFile)
    throws Exception
  {
    ObjectCache localPdfDocumentVerifier = getXRef();
    try
    {
      // This first stream truncates any existing file. Every later stream only appends.
      this.outputStream = new FileOutputStream(paramFile);
      this.out = new ObjWriter.OutputBuffer();
      this.xrefEntries = new ObjWriter.XRefEntryList(getRootDict().objectNumber);
      int i = 0;
      int j = 0;
      while (j < this.imageDescriptions.size())
      {
        ObjWriter.XRefEntryList localXRefEntryList1 = this.xrefEntries;
        ImageDescription localImageDescription1;
        if (this.imageDescriptions.size() <= j) {
          throw new IllegalStateException("index is " + j + " and should be < imageFiles.size()");
        }
        localImageDescription1 = (ImageDescription)this.imageDescriptions.get(j);
        if (localImageDescription1 == null) {
          throw new NullPointerException("It should exist image file description for index " + j);
        }
        try
        {
          localImageDescription1 = loadImageInfo(localImageDescription1);
        }
        catch (Exception localException1)
        {
          throw localException1;
        }
        Pair localPair = new Pair(Integer.valueOf(localImageDescription1.width), Integer.valueOf(localImageDescription1.height));
        
        ImageDescription localImageDescription2 = localImageDescription1;
        int m;
        byte[] arrayOfByte1;
        int k;
        // Only PNG and JPEG sources are accepted. PNG is decoded and re-encoded as JPEG at
        // jpegQuality. JPEG bytes are embedded unchanged, since /DCTDecode takes JPEG data as is.
        // Any other mime type, including null, is rejected below.
        if ((localImageDescription2.mimeType == null) || (!localImageDescription2.mimeType.contains("png"))) {
          m = 0;
        } else {
          m = 1;
        }
        if (m != 0)
        {
          // PNG images are re-encoded as JPEG so they can be embedded with DCTDecode
          try
          {
            FileInputStream localFileInputStream = new FileInputStream(localImageDescription2.getPath());
            Bitmap localBitmap = BitmapFactory.decodeStream(new BufferedInputStream(localFileInputStream));
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            if (localBitmap.compress(Bitmap.CompressFormat.JPEG, this.jpegQuality, localByteArrayOutputStream))
            {
              k = localByteArrayOutputStream.size();
              arrayOfByte1 = localByteArrayOutputStream.toByteArray();
            }
            else
            {
              arrayOfByte1 = null;
              k = 0;
            }
          }
          catch (Exception localException2)
          {
            throw new IOException("Failed to read : " + localImageDescription2.getPath());
          }
        }
        else
        {
          if ((localImageDescription2.mimeType == null) || ((!localImageDescription2.mimeType.contains("jpeg")) && (!localImageDescription2.mimeType.contains("jpg")))) {
            i = 0;
          } else {
            i = 1;
          }
          if (i == 0) {
            throw new IllegalStateException("Invalid mime type : " + localImageDescription2.mimeType + "(" + localImageDescription2.getPath() + ")");
          }
          File localFile = new File(localImageDescription2.directory, localImageDescription2.fileName);
          if (!localFile.exists()) {
            throw new FileNotFoundException("File not found : " + localImageDescription2.getPath());
          }
          try
          {
            k = (int)localFile.length();
            arrayOfByte1 = new byte[k];
            FileInputStream localFileInputStream1 = new FileInputStream(localFile);
            localFileInputStream1.read(arrayOfByte1);
            localFileInputStream1.close();
          }
          catch (Exception localException3)
          {
            throw new IOException("Failed to read : " + localImageDescription2.getPath());
          }
        }
        // New objects are numbered after the original document's objects plus those already added
        // here. The content and page numbers below are computed the same way, right after each
        // xref add.
        int n = getRootDict().objectNumber + localXRefEntryList1.numNewObjects;
        // An xref offset is the bytes already flushed to the file plus the current position in the
        // buffer. Every object written here records its offset this way before writing its header.
        localXRefEntryList1.add(new ObjWriter.XRefEntry(2, n, 0, (int)getBytesWritten() + this.out.position()));
        
        this.imageObjectIds.add(Integer.valueOf(n));
        
        this.out.writeDecimal(n);
        this.out.writeByte(32);
        this.out.writeDecimal(0);
        this.out.writeString(" obj\n");
        this.out.writeString("<<");
        this.out.writeString("/Type /XObject /Subtype /Image /Filter /DCTDecode /ColorSpace /DeviceRGB /BitsPerComponent 8 ");
        this.out.writeString("/Width ");
        // Width and height come from the source file's header, not from the re-encoded data.
        // Decoding a PNG to a bitmap keeps its pixel size.
        this.out.writeDecimal(((Integer)localPair.first).intValue());
        this.out.writeString("/Height ");
        this.out.writeDecimal(((Integer)localPair.second).intValue());
        this.out.writeString("/Length ");
        // /Length counts only the image bytes. The newline written after them is outside the
        // stream data.
        this.out.writeDecimal(k);
        this.out.writeString(" >>\n");
        this.out.writeString("stream\n");
        this.out.writeBytes(arrayOfByte1);
        this.out.writeString("\n");
        this.out.writeString("endstream\n");
        this.out.writeString("endobj\n");
        flushToFile(paramFile, false);
        // When the document has fewer pages than there are images, a new content stream and page
        // are created for this image. Otherwise existing page j + 1 (pages are 1-based) is
        // rewritten to show it.
        if (getObjectCount() < j + 1)
        {
          // No existing page for this image: write a new content stream and page object
          ObjWriter.XRefEntryList localXRefEntryList2 = this.xrefEntries;
          
          k = getRootDict().objectNumber + localXRefEntryList2.numNewObjects;
          
          addContentId(k);
          
          localXRefEntryList2.add(new ObjWriter.XRefEntry(2, k, 0, (int)getBytesWritten() + this.out.position()));
          
          Pair localPair1 = getImageSize(j);
          // The cm matrix scales the unit image square to the full image size in points, one point
          // per pixel. For 800x600 this gives "q\n800 0 0 600 0 0 cm\n/Im" + j + " Do\nQ\n".
          String str = "q\n" + localPair1.first + " " + "0" + " " + "0" + " " + localPair1.second + " " + "0" + " " + "0" + " " + "cm" + "\n" + "/Im" + j + " " + "Do" + "\n" + "Q" + "\n";
          
          this.out.writeDecimal(k);
          this.out.writeByte(32);
          this.out.writeDecimal(0);
          this.out.writeString(" obj\n");
          this.out.writeString("<< " + "/Length ");
          // String length equals byte length because the content is plain ASCII. For an 800x600
          // image drawn as /Im0, the 31 characters are 2 + 19 + 8 + 2.
          this.out.writeDecimal(str.length());
          this.out.writeString(" >>\n");
          this.out.writeString("stream\n");
          this.out.writeString(str);
          this.out.writeString("endstream\n");
          this.out.writeString("endobj\n");
          
          ObjWriter.XRefEntryList localXRefEntryList3 = this.xrefEntries;
          
          int i1 = getRootDict().objectNumber + localXRefEntryList3.numNewObjects;
          
          addPageId(i1);
          
          localXRefEntryList3.add(new ObjWriter.XRefEntry(2, i1, 0, (int)getBytesWritten() + this.out.position()));
          
          Pair localPair2 = getImageSize(j);
          
          this.out.writeDecimal(i1);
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
          this.out.writeDecimal(((Integer)this.contentObjectIds.get(this.contentObjectIds.size() - 1)).intValue());
          this.out.writeString(" 0 R\n");
          this.out.writeString("/MediaBox ");
          this.out.writeString("[0 0 " + localPair2.first + " " + localPair2.second + "]\n");
          this.out.writeString("/CropBox ");
          this.out.writeString("[0 0 " + localPair2.first + " " + localPair2.second + "]\n");
          // The resource name /Im + j must match the name drawn in the content stream above. It
          // refers to the image object just written.
          this.out.writeString("/Resources << /XObject << " + "/Im" + j + "  " + getLastImageId() + " 0 R >> >>\n");
          this.out.writeString(">>\n");
          this.out.writeString("endobj\n");
          
          flushToFile(paramFile, false);
        }
        else
        {
          PdfPage localPdfPage = getObject(j + 1);
          this.currentPage = localPdfPage;
          
          writePage(localPdfPage, this.xrefEntries);
          flushToFile(paramFile, false);
        }
        j++;
      }
      // The page tree comes after all pages so that /Kids and /Count list every page in the order
      // written.
      writePagesTree();
      
      Object localObject2 = localPdfDocumentVerifier.trailer.get("/Info");
      PdfObjectRef localPdfObjectRef2;
      if ((localObject2 instanceof PdfObjectRef))
      {
        localPdfObjectRef2 = (PdfObjectRef)localObject2;
        // /Info is written only when the trailer holds it as a reference. Otherwise null is passed
        // on to the cross-reference writers.
        writeInfoDict(localPdfObjectRef2, this.xrefEntries);
      }
      else
      {
        localPdfObjectRef2 = null;
      }
      sortEntries(this.xrefEntries);
      
      int i2 = (int)getBytesWritten();
      // For xrefType 2, a cross-reference stream is written at i3, followed by a classic table.
      // For 1, only the stream is written. Any other value writes only the table.
      if (getXRef().xrefType == 2)
      {
        // Writes both a cross-reference stream and a classic cross-reference table
        int i3 = this.out.position() + i2;
        writeXRefStream(localPdfDocumentVerifier, localPdfObjectRef2, i3, this.xrefEntries);
        this.startXRefOffset = this.out.position() + i2;
        writeXRefTable(localPdfDocumentVerifier, localPdfObjectRef2, this.xrefEntries);
        writeStartXRef(this.startXRefOffset);
        int i4 = i2 + this.out.position();
        writeXRefStmTrailer(localPdfDocumentVerifier, localPdfObjectRef2, i3, this.startXRefOffset);
        this.startXRefOffset = i4;
      }
      else if (getXRef().xrefType == 1)
      {
        this.startXRefOffset = i2 + this.out.position();
        writeXRefStream(localPdfDocumentVerifier, localPdfObjectRef2, this.startXRefOffset, this.xrefEntries);
      }
      else
      {
        this.startXRefOffset = i2 + this.out.position();
        writeXRefTable(localPdfDocumentVerifier, localPdfObjectRef2, this.xrefEntries);
      }
      writeStartXRef(this.startXRefOffset);
      flushToFile(paramFile, true);
    }
    catch (Throwable localThrowable)
    {
      // On any failure the output stream is closed and the partially written file is deleted
      // before the error is rethrown.
      if (this.outputStream != null) {
        try
        {
          this.outputStream.close();
          this.outputStream = null;
        }
        catch (Throwable localThrowable1) {}
      }
      paramFile.delete();
      throw localThrowable;
    }
    if (this.outputStream != null) {
      try
      {
        this.outputStream.close();
        this.outputStream = null;
      }
      catch (Throwable localThrowable2) {}
    }
  }
  
  /**
   * width and height of -1 mean the size has not been read yet.
   */
  public final class ImageDescription
  {
    String directory;
    String fileName;
    String mimeType;
    int width = -1;
    int height = -1;
    
    public ImageDescription(String paramString1, String paramString2)
    {
      this.directory = paramString1;
      this.fileName = paramString2;
    }
    
    public final String getPath()
    {
      // Joins the two parts with "/", so directory should not end with a separator.
      return this.directory + "/" + this.fileName;
    }
  }
}
