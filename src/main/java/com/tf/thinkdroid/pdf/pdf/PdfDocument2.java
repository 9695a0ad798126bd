/*
 * Opens a PDF from a path or from an already open RandomAccessFile, checks its header, unlocks
 * encryption, and builds the structures that page drawing relies on. Both constructors wrap the
 * file in a PdfFileStream and call load. load runs readHeader, then creates the DocumentContext,
 * then runs authenticate, then builds PageTree, OutlineRoot and CatalogIndex in that order,
 * because each step uses the result of the one before it. drawPage then reads the shared catalog
 * and reader to render one page with its annotations. If load fails, the constructor calls close
 * and rethrows, so the caller never receives a half-built document.
 */
package com.tf.thinkdroid.pdf.pdf;

import com.tf.thinkdroid.pdf.render.RenderCallback;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

final class PdfDocument2 {
   /**
    * Byte source over the whole file; the header checks may move its start to the offset where a
    * header tag was found.
    */
   BaseStream source;
   RandomAccessFile file = null;
   DocumentContext reader;
   PageTree catalog;
   OutlineRoot pageTree;
   String filePath;
   private CatalogIndex pageRenderer;
   Object progressListener;
   private final double fileVersionScale = 1.0D;
   /**
    * Version parsed from the "%PDF-" header; reset to 0.0 at the start of each readHeader call.
    */
   private double pdfVersion;
   private final String versionString = "1.00";
   private double drmVersion;

   /**
    * Progress is reported as stage 2 with the values 10, 50, 85, 95 and 100 as each step finishes.
    * A cancel stops the load quietly rather than throwing, so later fields can stay null.
    */
   private void load(String password, String password2) throws DamagedException, EncryptedException, BadCatalogException, DRMException {
      this.source.reset();
      // Only a RenderCallback listener gets progress reports and cancel checks; any other listener
      // object is ignored.
      RenderCallback progress = this.progressListener instanceof RenderCallback?(RenderCallback)this.progressListener:null;
      this.readHeader();
      if(progress != null) {
         progress.reportProgress(2, 10);
      }

      this.reader = new DocumentContext(this.source, progress);
      // If the load is cancelled here, reader is set but catalog, pageTree and pageRenderer stay
      // null.
      if(progress == null || !progress.isCancelled()) {
         // A false result covers both a rejected password and a security handler that could not be
         // created; both surface as EncryptedException.
         if(!this.authenticate(password, password2)) {
            throw new EncryptedException();
         } else {
            if(progress != null) {
               progress.reportProgress(2, 50);
            }

            try {
               this.catalog = new PageTree(this.reader);
            } catch (SyntaxException e) {
               // A syntax error in the catalog is rethrown as BadCatalogException and keeps the
               // original message.
               throw new BadCatalogException(e.getMessage());
            }

            if(progress == null || !progress.isCancelled()) {
               if(progress != null) {
                  progress.reportProgress(2, 85);
               }

               this.pageTree = new OutlineRoot(this.catalog.outlines, this.reader);
               if(progress != null) {
                  progress.reportProgress(2, 95);
               }

               this.pageRenderer = new CatalogIndex(this.catalog);
               if(progress != null) {
                  progress.reportProgress(2, 100);
               }

            }
         }
      }
   }

   /**
    * Returns true when the trailer has no /Encrypt dictionary, or when the handler reports the
    * file as unencrypted, or when it accepts the passwords. Only in the last case are the
    * permission flags, key and algorithm values passed to reader.
    */
   private boolean authenticate(String password, String password2) {
      Object enc = this.reader.trailer.lookup("/Encrypt");
      if(enc instanceof PDFDict) {
         SecurityHandler s = SecurityHandler.create(this, enc);
         if(s == null) {
            return false;
         }

         if(!s.isUnencrypted()) {
            if(!s.checkEncryption(password, password2)) {
               return false;
            }

            this.reader.setEncryption(s.getPermissionFlags(), s.getOwnerPasswordOk(), s.getFileKey(), s.getFileKeyLength(), s.getEncVersion(), s.getEncAlgorithm());
         }
      }

      return true;
   }

   /**
    * Renders one page through a PageRenderer bound to graphics, draws annotations unless the
    * resources hide them, unwinds any leftover graphics states and ends the page output.
    * Synchronized so that concurrent drawPage calls on the same document do not interleave their
    * use of catalog and reader.
    */
   final synchronized void drawPage(GraphicsRenderer graphics, int page, int viewScale, int windowWidth, int windowHeight, boolean isAnnotationsViewEnabled, boolean isAnnotationsPrintEnabled, boolean isPrinting) {
      PdfPage pdfPage = this.catalog.getPage(page);
      PageTree catalog = this.catalog;
      byte rotation = 0;
      // The page rotation is brought into the range 0 to 359 with a single adjustment: 450 becomes
      // 90 and -90 becomes 270.
      int finalRotation = rotation + pdfPage.info.rotate;
      if(finalRotation >= 360) {
         finalRotation -= 360;
      } else if(finalRotation < 0) {
         finalRotation += 360;
      }

      // bbox is a copy of the crop box, so the renderer gets its own rectangle and changes to it
      // do not touch the page's stored crop box.
      PdfRect bbox = new PdfRect();
      PdfRect mediaBox = pdfPage.info.mediaBox;
      PdfRect cropBox = pdfPage.info.cropBox;
      bbox.x1 = cropBox.x1;
      bbox.y1 = cropBox.y1;
      bbox.x2 = cropBox.x2;
      bbox.y2 = cropBox.y2;
      PdfRect clipBox = pdfPage.info.cropBox;
      PageRenderer pdfGraphics = new PageRenderer(pdfPage.reader, graphics, pdfPage.pageNumber, pdfPage.info.resources, viewScale, windowWidth, bbox, null, finalRotation);
      // The page content and annotations are drawn only when isRenderable() reports false.
      if(!graphics.isRenderable()) {
         Object e2 = pdfPage.contents;
         // An indirect /Contents entry is fetched once; an array or an already resolved object is
         // passed on unchanged.
         if(e2 instanceof PdfObjectRef) {
            e2 = pdfPage.reader.fetch((PdfObjectRef)e2);
         }

         if(e2 != null) {
            // Saving the state before the content and restoring it after keeps the page's own
            // state changes from carrying over into annotation drawing.
            pdfGraphics.saveGraphicsState();
            pdfGraphics.processPage(e2, true);
            pdfGraphics.restoreGraphicsState();
         }

         if(graphics.resources != null && !graphics.resources.annotationsHidden) {
            // The annotation set is rebuilt from the page's /Annots on every draw.
            pdfPage.annotations = new PdfAnnotationSet(pdfPage.reader, catalog, pdfPage.getAnnots());
            PDFDict acroForm = null;
            if(catalog.acroForm instanceof PDFDict) {
               acroForm = (PDFDict)catalog.acroForm;
            }

            if(acroForm != null) {
               Object annots = acroForm.lookup("/NeedAppearances");
               // When the AcroForm sets /NeedAppearances to true, every field in /Fields is
               // scanned to build appearances before any annotation is drawn.
               if(annots instanceof Boolean && ((Boolean)annots).booleanValue()) {
                  PdfAnnotationSet annotations = pdfPage.annotations;
                  Object fields = acroForm.lookup("/Fields");
                  if(fields instanceof PDFArray) {
                     for(int i = 0; i < ((PDFArray)fields).elements.size(); ++i) {
                        Object ref = ((PDFArray)fields).getRaw(i);
                        Object widget;
                        if(ref instanceof PdfObjectRef) {
                           widget = (PdfObjectRef)ref;
                           ref = ((PDFArray)fields).getResolved(i);
                        } else {
                           // A field stored directly in the array has no object reference, so the
                           // placeholder reference -1 -1 stands in as its widget reference.
                           widget = new PdfObjectRef(-1, -1);
                        }

                        if(ref instanceof PDFDict) {
                           annotations.scanFieldAppearances((PDFDict)ref, (PdfObjectRef)widget, (PDFDict)null, acroForm);
                        }
                     }
                  }
               }
            }

            if(pdfPage.annotations.annots.size() > 0) {
               for(int i = 0; i < pdfPage.annotations.annots.size(); ++i) {
                  pdfPage.annotations.getAnnot(i).draw(pdfGraphics, false);
               }

               // endPath is called only when at least one annotation was drawn.
               graphics.endPath();
            }
         }

         // unwind any graphics states still left on the stack
         for(boolean hasSavedState = pdfGraphics.gstate.saved != null; hasSavedState; hasSavedState = pdfGraphics.gstate.saved != null) {
            pdfGraphics.restoreGraphicsState();
         }

         // The page output is ended only when the renderer is not inside a pattern.
         if(!pdfGraphics.inPattern) {
            pdfGraphics.output.endPage();
         }

      }
   }

   /**
    * The caller keeps ownership of originalFile. On a load failure, file is cleared before close
    * is called, so close finishes the source and reader but leaves the caller's file open.
    */
   PdfDocument2(RandomAccessFile originalFile, String password, String password2, Object progressListener) throws DamagedException, EncryptedException, BadCatalogException, DRMException {
      this.file = originalFile;
      this.progressListener = progressListener;
      this.reader = null;
      this.catalog = null;
      this.pageTree = null;
      this.pageRenderer = null;

      try {
         this.source = new PdfFileStream(this.file, 0, false, (int)this.file.length(), null);
      } catch (IOException e) {
         ;
      }

      try {
         this.load(password, password2);
      } catch (DamagedException e) {
         this.file = null;
         this.close();
         throw e;
      } catch (EncryptedException e) {
         this.file = null;
         this.close();
         throw e;
      } catch (BadCatalogException e) {
         this.file = null;
         this.close();
         throw e;
      } catch (DRMException e) {
         this.file = null;
         this.close();
         throw e;
      }
   }

   /**
    * Opens the path read-only, and this object owns the resulting file, so close also closes it on
    * a load failure. A missing file becomes an OpenFileException that names the path.
    */
   PdfDocument2(String path, String password, String password2, Object progressListener) throws OpenFileException, DamagedException, EncryptedException, BadCatalogException, DRMException {
      this.progressListener = progressListener;
      this.filePath = path;
      this.file = null;
      this.source = null;
      this.reader = null;
      this.catalog = null;
      this.pageTree = null;
      this.pageRenderer = null;

      try {
         this.file = new RandomAccessFile(this.filePath, "r");
      } catch (FileNotFoundException e) {
         throw new OpenFileException("Couldn't open file '" + this.filePath + "'");
      }

      try {
         this.source = new PdfFileStream(this.file, 0, false, (int)this.file.length(), null);
      } catch (IOException e) {
         ;
      }

      try {
         this.load(password, password2);
      } catch (DamagedException e) {
         this.close();
         throw e;
      } catch (EncryptedException e) {
         this.close();
         throw e;
      } catch (BadCatalogException e) {
         this.close();
         throw e;
      } catch (DRMException e) {
         this.close();
         throw e;
      }
   }

   /**
    * Looks for "%PDF-" anywhere in the header text and moves the source start to that offset. The
    * version runs from just after the tag to the next whitespace, so "%PDF-1.4\n" parses as 1.4. A
    * version above 1.7, or one that cannot be parsed, is only logged. The method returns true
    * whenever the tag is present.
    */
   private boolean checkHeader(String line) {
      String pdfHeaderTag = "%PDF-";
      int i = line.indexOf(pdfHeaderTag);
      if(i < 0) {
         PdfLog.log(-1, "May not be a PDF file (continuing anyway)");
         return false;
      } else {
         this.source.moveStart(i);
         i += 5;
         int j = i;

         for(; i < line.length() && !TokenLexer.isWhitespace(line.charAt(i)); ++i) {
            ;
         }

         try {
            this.pdfVersion = Double.parseDouble(line.substring(j, i));
            // A header version of 1.8 logs a warning; 1.7 does not.
            if(this.pdfVersion > 1.7001D) {
               PdfLog.log(-1, "PDF version " + line.substring(j, i) + " -- supports version 1.7 (continuing anyway)");
            }
         } catch (NumberFormatException e) {
            PdfLog.log(-1, "Weird PDF version string '" + line.substring(j, i) + " '(continuing anyway)");
         }

         return true;
      }
   }

   /**
    * Returns true only when the DRM tag is present and a closing "##>" appears at or after the
    * start of the version text. Like checkHeader, it moves the source start to the tag and parses
    * the version up to the next whitespace. A newer or unparsable version is only logged.
    */
   private boolean checkDrmHeader(String line) {
      String pdfHeaderTag = "<## NASCA DRM FILE - VER";
      int i = line.indexOf(pdfHeaderTag);
      if(i >= 0) {
         this.source.moveStart(i);
         // 24 is the length of the tag, so i now points at the start of the version text.
         i += 24;
         int j = i;

         for(; i < line.length() && !TokenLexer.isWhitespace(line.charAt(i)); ++i) {
            ;
         }

         try {
            this.drmVersion = Double.parseDouble(line.substring(j, i));
            if(this.drmVersion > 1.0001D) {
               PdfLog.log(-1, "Naska DRM version " + line.substring(j, i) + " -- supports version 1.00 (continuing anyway)");
            }
         } catch (NumberFormatException e) {
            PdfLog.log(-1, "Weird naska version string '" + line.substring(j, i) + " '(continuing anyway)");
         }

         i = line.indexOf("##>");
         if(i >= 0 && i >= j) {
            return true;
         }
      }

      PdfLog.log(-1, "May not be a NASCA DRM FILE");
      return false;
   }

   /**
    * Reads up to the first 1024 bytes, fewer if the file ends sooner, as one char per byte, and
    * classifies the result. A DRM header takes precedence and raises DRMException; otherwise a
    * missing PDF tag raises DamagedException.
    */
   private void readHeader() throws DamagedException, DRMException {
      this.pdfVersion = 0.0D;
      StringBuffer buf = new StringBuffer(1024);

      for(int i = 0; i < 1024; ++i) {
         int ch = this.source.readByte();
         if(ch == -1) {
            break;
         }

         buf.append((char)ch);
      }

      String header = buf.toString();
      if(this.checkDrmHeader(header)) {
         throw new DRMException();
      } else if(!this.checkHeader(header)) {
         throw new DamagedException();
      }
   }

   /**
    * Finishes the source, closes file only if this document still holds it, and closes reader.
    * Setting reader to null keeps a second close from closing it again.
    */
   final void close() {
      this.source.finish();
      if(this.file != null) {
         try {
            this.file.close();
         } catch (IOException e) {
            ;
         }
      }

      if(this.reader != null) {
         this.reader.close();
         this.reader = null;
      }

   }

   /**
    * Prefers the file's length, falls back to what the source reports as available, and returns 0
    * when neither exists or when reading the length throws.
    */
   final long getLength() {
      try {
         return this.file != null?this.file.length():(this.source != null?this.source.available():0L);
      } catch (IOException e) {
         return 0L;
      }
   }
}
