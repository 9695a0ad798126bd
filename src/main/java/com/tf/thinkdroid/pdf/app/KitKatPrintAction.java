/*
 * Subclasses supply the page count, a way to write the file out, a page painter and the rewrite
 * decision, and createPrintAdapter wraps these in a PrintDocumentAdapter for the print manager.
 * The framework calls onLayout first, which stores the attributes, then onWrite, which takes one
 * of the two paths, then onFinish, which calls cleanUp. The attributes field is thus shared
 * between callbacks, and onLayout must set it before onWrite draws pages.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prints a PDF through the framework print manager (Android 4.4 and later). The file is handed to
 * the spooler as it is (onFileReady copies it to a cache file), or, when needsRewrite says so (a
 * password-protected file), its pages are drawn one by one into a new PDF by drawPage.
 */
abstract class KitKatPrintAction {
  final Context context;
  final Uri fileUri;
  private File tempFile;
  private PrintAttributes attributes;

  KitKatPrintAction(Context context, Uri fileUri) {
    this.context = context;
    this.fileUri = fileUri;
  }

  /** The number of pages, or PrintDocumentInfo.PAGE_COUNT_UNKNOWN. */
  protected abstract int getPageCount();

  /** Writes the document to be printed, as it is, to path. */
  protected abstract void onFileReady(String path);

  /** Draws page pageIndex (from 0) on a page canvas of the print attributes' media size. */
  protected abstract void drawPage(int pageIndex, Canvas canvas, PrintAttributes printAttributes);

  /** True when the pages must be drawn anew rather than the file sent as it is. */
  protected abstract boolean needsRewrite();

  /** Called when printing ends: deletes the temporary file. */
  protected void cleanUp() {
    if (tempFile != null) {
      tempFile.delete();
      tempFile = null;
    }
  }

  PrintDocumentAdapter createPrintAdapter(final String jobName) {
    return new PrintDocumentAdapter() {
      @Override
      public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
          CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        // A cancelled layout reports the cancellation and leaves the stored attributes as they
        // were.
        if (cancellationSignal.isCanceled()) {
          callback.onLayoutCancelled();
          return;
        }
        attributes = newAttributes;
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(jobName)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(getPageCount())
            .build();
        // Any difference in attributes, such as a new paper size, marks the layout as changed so
        // the spooler asks for a new write.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
      }

      @Override
      public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
          CancellationSignal cancellationSignal, WriteResultCallback callback) {
        try {
          OutputStream out = new FileOutputStream(destination.getFileDescriptor());
          try {
            if (needsRewrite()) {
              PrintedPdfDocument pdf = new PrintedPdfDocument(context, attributes);
              // With PAGE_COUNT_UNKNOWN (-1) the loop below draws no page.
              int count = getPageCount();
              // Cancellation stops drawing between pages; whatever was drawn is still written, and
              // the call afterwards reports cancelled.
              for (int i = 0; i < count && !cancellationSignal.isCanceled(); i++) {
                PdfDocument.Page page = pdf.startPage(i);
                drawPage(i, page.getCanvas(), attributes);
                pdf.finishPage(page);
              }
              pdf.writeTo(out);
              pdf.close();
            } else {
              // A timestamped name in the cache directory keeps successive jobs from sharing one
              // file; cleanUp deletes it when printing finishes.
              tempFile = new File(context.getCacheDir(), "print_" + System.currentTimeMillis() + ".pdf");
              // onFileReady must have finished writing the file when it returns, since the copy
              // starts right after.
              onFileReady(tempFile.getAbsolutePath());
              InputStream in = new FileInputStream(tempFile);
              try {
                // Copies the file to the spooler's descriptor in 16 KB chunks.
                byte[] buffer = new byte[16384];
                int read;
                while ((read = in.read(buffer)) != -1) {
                  out.write(buffer, 0, read);
                }
              } finally {
                in.close();
              }
            }
          } finally {
            out.close();
          }
        } catch (IOException e) {
          // An IO failure on either path reports its message and returns before any finished or
          // cancelled report.
          callback.onWriteFailed(e.getMessage());
          return;
        }
        if (cancellationSignal.isCanceled()) {
          callback.onWriteCancelled();
        } else {
          // Reports every page as written, whatever range pages asked for.
          callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });
        }
      }

      @Override
      public void onFinish() {
        cleanUp();
      }
    };
  }
}
