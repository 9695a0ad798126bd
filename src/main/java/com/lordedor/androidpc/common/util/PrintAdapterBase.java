/*
 * Runs a framework print job. print builds starting attributes from the subclass's media size and
 * colour mode and hands this adapter to the PrintManager. onLayout records the chosen attributes
 * and describes one document. onWrite renders a temporary PDF in the cache directory on a
 * background task, copies it into the spooler's descriptor and deletes it. Requested page ranges
 * are not read, and a successful write reports all pages.
 */
package com.lordedor.androidpc.common.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prints a document through the framework print manager. A subclass writes the document as a
 * PDF file to the path given to writeDocument; the file is then copied to the print spooler.
 */
public abstract class PrintAdapterBase extends PrintDocumentAdapter {

    private final Context context;
    private String jobName;
    /**
     * Set by each onLayout and read by the next onWrite, so writing uses the attributes chosen
     * last.
     */
    private PrintAttributes layoutAttributes;

    public PrintAdapterBase(Context context) {
        this.context = context;
    }

    /**
     * The page size to offer, or null for the printer's default.
     */
    public abstract PrintAttributes.MediaSize getMediaSize();

    /**
     * Writes the document as a PDF file at pdfPath.
     */
    public abstract void writeDocument(String pdfPath, PrintAttributes attributes, CancellationSignal cancellationSignal);

    public int getPrintColorMode() {
        return PrintAttributes.COLOR_MODE_COLOR;
    }

    /**
     * The job name is kept so onLayout can name the output file.
     */
    public void print(String jobName) {
        this.jobName = jobName;
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        PrintAttributes.MediaSize mediaSize = getMediaSize();
        if (mediaSize != null) {
            // Without a media size, the builder leaves the choice to the printer.
            builder.setMediaSize(mediaSize);
        }
        builder.setColorMode(getPrintColorMode());
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        printManager.print(jobName, this, builder.build());
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
            CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        // A cancelled layout reports cancellation and keeps the previous attributes.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        layoutAttributes = newAttributes;
        // Example: job name "Report" gives Report.pdf; if print has not run, the name is
        // print.pdf.
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(jobName == null ? "print.pdf" : jobName + ".pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .build();
        // The content counts as changed only when the attributes differ from the previous layout,
        // which tells the framework whether it must call onWrite again.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, final ParcelFileDescriptor destination,
            final CancellationSignal cancellationSignal, final WriteResultCallback callback) {
        // Default attributes cover a write that arrives before any layout.
        final PrintAttributes attributes = layoutAttributes != null ? layoutAttributes : new PrintAttributes.Builder().build();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // The timestamp gives each write its own file.
                File pdf = new File(context.getCacheDir(), "print_" + System.currentTimeMillis() + ".pdf");
                try {
                    writeDocument(pdf.getAbsolutePath(), attributes, cancellationSignal);
                    // A subclass that produced no file counts as a failure.
                    if (!pdf.exists()) {
                        return false;
                    }
                    copy(pdf, destination);
                    return true;
                } catch (IOException e) {
                    return false;
                } finally {
                    // The temporary PDF is deleted whether or not copying succeeded.
                    pdf.delete();
                }
            }

            @Override
            protected void onPostExecute(Boolean written) {
                // Cancellation takes precedence over the write result and is checked on the main
                // thread after the task.
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                } else if (written) {
                    callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });
                } else {
                    // Failures are reported without a message.
                    callback.onWriteFailed(null);
                }
            }
        }.execute();
    }

    /**
     * Streams the whole file into the spooler's descriptor in 16 KiB chunks; the finally block
     * runs even when a read or write throws.
     */
    private static void copy(File source, ParcelFileDescriptor destination) throws IOException {
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(destination.getFileDescriptor());
        try {
            byte[] buffer = new byte[16384];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
