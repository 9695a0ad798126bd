/*
 * Runs a PDF print dialog that either hands the document to the Android print framework or exports
 * selected pages as image files for an external print app. onCreate first copies a content URI
 * into a temporary file, then either starts a framework print job through a KitKatPrintAction
 * subclass and returns, or builds the range dialog. In the dialog, the range radio buttons and
 * text field enable or disable the print button through parsePrintRanges. Pressing print either
 * runs PrintExportTask directly or first launches a print-settings app whose result, received in
 * onActivityResult, starts the same task. The task writes into outputPath, which the activity
 * later deletes.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.softwareimaging.print.service.PrintJob;
import com.softwareimaging.print.service.PrintService;
import com.cylevex.pdf.lib.pdf.BadCatalogException;
import com.cylevex.pdf.lib.pdf.DamagedException;
import com.cylevex.pdf.lib.pdf.EncryptedException;
import com.cylevex.pdf.lib.pdf.OpenFileException;
import com.cylevex.pdf.lib.render.Dimensions;
import com.tf.thinkdroid.print.PrintClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfPrintActivity extends Activity implements View.OnClickListener
{
    /**
     * Screen-size bucket produced by getFrameSize from the physical diagonal in inches. onCreate
     * only checks for Medium, where it may pick the compact layout.
     */
    public enum FrameSize
    {
        Small, Medium, Large, XLarge
    }

    /**
     * Renders the chosen pages to image files under outputPath on a background thread, driving a
     * progress dialog. The constructor does all setup on the calling thread: it resolves the
     * output folder, reads the image options from the intent and opens the document. onPostExecute
     * or onCancelled then closes the document and finishes the activity.
     */
    public final class PrintExportTask extends AsyncTask<Void, Integer, Integer>
    {
        private Activity activity;
        /**
         * Job settings passed to service.createJob. They are only read when
         * printSettingsAppAvailable is true, and onClick passes null when that app is absent.
         */
        private Bundle extras = new Bundle();
        /**
         * Opened at the end of the constructor and closed in onPostExecute or onCancelled,
         * whichever ends the task.
         */
        private RenderDocument document = null;
        private int maxWidth;
        private int maxHeight;
        /**
         * Used together with imageQuality as the arguments to Bitmap.compress for every exported
         * page.
         */
        private Bitmap.CompressFormat imageFormat;
        private int imageQuality;
        private String imagePrefix;
        private ProgressDialog progressDialog;
        /**
         * Both values are 1-based page numbers. pageNumber is used only by the current-page
         * choice, and totalPages bounds every rendered page.
         */
        private int pageNumber;
        private int totalPages;

        /**
         * Throws when no output folder can be created or the document cannot be opened. Both
         * callers catch Throwable and turn the failure into a toast. The output folder is created
         * before the document is opened, so a failed open can leave an empty folder behind.
         */
        public PrintExportTask(Activity activity, Bundle extras) throws Throwable
        {
            Log.d(TAG, "PrintExportToImage()");

            this.activity = activity;

            this.extras = extras;

            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setMessage(activity.getString(R.string.tfp_menu_print));
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            // The dialog ignores ordinary cancel because it is not cancelable, so back is caught
            // here instead. cancel(true) only marks the task. The background loop notices at its
            // next isCancelled check, so the message switches to the cancel text meanwhile.
            // Returning true consumes the key so the dialog stays up.
            this.progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
            {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                {
                    Log.d(TAG, "PrintExportToImage() - onKey() - keyCode is " + keyCode);

                    if (keyCode == KeyEvent.KEYCODE_BACK && progressDialog.isShowing())
                    {
                        String msg = activity.getString(R.string.tfp_misc_cancel);
                        progressDialog.setMessage(msg);

                        Log.d(TAG, "PrintExportToImage() - onKey() - cancel()");

                        cancel(true);
                        return true;
                    }
                    return false;
                }
            });

            // This is the outer activity's launching intent, so all image options come from the
            // caller of this activity, not from extras.
            Intent intent = getIntent();

            // find out output path
            outputPath = intent.getStringExtra("com.lordedor.androidpc.print.image.outpath");
            // A missing or whitespace-only path counts as absent and falls back to a generated
            // folder under the app's external storage.
            boolean outputReady = outputPath != null && !outputPath.trim().equals("");
            if (!outputReady)
            {
                Log.d(PdfPrintActivity.class.getName(), "print out path is missing. use a default path.");

                // The external cache directory is tried only when storage is fully mounted. The
                // external files directory is the fallback unless storage is read-only. If both
                // yield null, the task cannot be built.
                boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                boolean mountedRO = Environment.getExternalStorageState().equals(
                                                           Environment.MEDIA_MOUNTED_READ_ONLY);
                File outputRoot = null;
                if (mounted)
                {
                    outputRoot = activity.getExternalCacheDir();
                }
                if (outputRoot == null && !mountedRO)
                {
                    outputRoot = activity.getExternalFilesDir(null);
                }
                if (outputRoot == null)
                {
                    throw new IOException(
                                    "could not find app's external cache directory for printing images.");
                }
                // Fourteen-digit yyyyMMddHHmmss stamp, shared by the fallback root name and the
                // output folder name so both carry the same value for one run.
                String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                File outputRootDir = new File(outputRoot, "MobilePrint");
                // If a plain file occupies the root name and cannot be removed, a
                // timestamp-suffixed sibling root is used instead of failing.
                if (outputRootDir.exists() && outputRootDir.isFile() && !outputRootDir.delete())
                {
                    outputRootDir = new File(outputRoot, "MobilePrint_" + timestamp);
                }
                outputRootDir.mkdirs();
                // The mkdirs result is ignored and existence is checked instead, so a root that
                // already existed as a directory counts as ready.
                outputReady = outputRootDir.exists();
                if (!outputReady)
                {
                    throw new IOException("could not create a print root(exists) for printing images.");
                }
                if (!outputRootDir.isDirectory())
                {
                    throw new IOException(
                                    "could not create a print root(directory) for printing images.");
                }
                // Writes the outer activity's field, so onCancelled and onActivityResult later
                // delete this same folder.
                outputPath = new File(outputRootDir, "pdf_images_at_" + timestamp).getAbsolutePath();
            }

            // check output exists
            File outputDir = new File(outputPath);
            // Output left from an earlier run is removed first. If that removal does not fully
            // succeed, a nested folder is used instead, e.g. X becomes X/fallback_X.
            if (outputDir.exists())
            {
                // delete the existing output, or fall back to a sub directory
                if (!deleteRecursively(outputDir))
                {
                    outputPath = new File(outputPath, "fallback_" + outputDir.getName())
                                    .getAbsolutePath();
                }
            }

            // create output path
            File outputRoot = new File(outputPath);
            outputRoot.mkdirs();

            // check output path is created
            File cleanedOutputPath = new File(outputPath);
            if (!cleanedOutputPath.exists())
            {
                Log.d(PdfPrintActivity.class.getName(), "Could not created out dir : " + outputPath);
                throw new IOException("Could not create directory of pdf print.");
            }
            Log.d(PdfPrintActivity.class.getName(), "print image path : " + outputPath);

            // find out image prefix
            imagePrefix = intent.getStringExtra("com.lordedor.androidpc.print.image.prefix");
            // Blank prefixes are replaced, so file names always start with a non-empty prefix.
            boolean imagePrefixReady = imagePrefix != null && !imagePrefix.trim().equals("");
            if (!imagePrefixReady)
            {
                imagePrefix = "pdf_export_images";
            }
            Log.d(PdfPrintActivity.class.getName(), "print image prefix : " + imagePrefix);

            // find out image max size
            maxWidth = intent.getIntExtra("com.lordedor.androidpc.print.image.width.max", 3510);
            maxHeight = intent.getIntExtra("com.lordedor.androidpc.print.image.height.max", 3510);
            Log.d(PdfPrintActivity.class.getName(), "image max width : " + maxWidth);
            Log.d(PdfPrintActivity.class.getName(), "image max height : " + maxHeight);

            // find out image format
            imageFormat = Bitmap.CompressFormat.PNG; // default
            // Matching is trimmed and case-insensitive. For example, " JPG" gives JPEG and "webp"
            // gives WEBP. Any other text, such as "gif", keeps PNG. The three assignments each
            // keep the previous value on a mismatch, so at most one changes it.
            String imageFormatName = intent.getStringExtra("com.lordedor.androidpc.print.image.format");
            if (imageFormatName != null && !imageFormatName.trim().equals(""))
            {
                imageFormat = imageFormatName.trim().equalsIgnoreCase("jpg") ? Bitmap.CompressFormat.JPEG
                                : imageFormat;
                imageFormat = imageFormatName.trim().equalsIgnoreCase("jpeg") ? Bitmap.CompressFormat.JPEG
                                : imageFormat;
                imageFormat = imageFormatName.trim().equalsIgnoreCase("webp") ? Bitmap.CompressFormat.WEBP
                                : imageFormat;
            }
            Log.d(PdfPrintActivity.class.getName(), "image format : " + imageFormat.name());

            // find out image quality
            imageQuality = intent.getIntExtra("com.lordedor.androidpc.print.image.quality", 100);
            Log.d(PdfPrintActivity.class.getName(), "print image quality : " + imageQuality);

            // find out current page number
            pageNumber = intent.getIntExtra("page_num", -1);
            if (pageNumber == -1)
            {
                Log.d(PdfPrintActivity.class.getName(),
                                "current page is missing. fallback a first page.");
                pageNumber = 1;
            }
            Log.d(PdfPrintActivity.class.getName(), "current page : " + pageNumber);

            // open pdf
            Uri uri = (Uri) activity.getIntent().getExtras().get(Intent.EXTRA_STREAM);
            if (uri == null)
            {
                finish();
            }
            // The password extra may be null, which is passed to open as is.
            document = new RenderDocument();
            document.open(uri, intent.getStringExtra("password"));

            // find out total pages
            totalPages = intent.getIntExtra("total_pages", -1);
            if (totalPages == -1)
            {
                Log.d(PdfPrintActivity.class.getName(),
                                "total page is missing. loading a pdf libaray and set total page.");
                totalPages = document.getPageCount();
            }
            Log.d(PdfPrintActivity.class.getName(), "total page : " + totalPages);
        }

        /**
         * The dialog is shown only while the activity is still alive. Any exception is swallowed
         * so that a failed show does not stop the task.
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            Log.d(TAG, "onPreExecute()");
            try
            {
                if (!activity.isFinishing() && !activity.isDestroyed())
                {
                    if (!progressDialog.isShowing())
                    {
                        progressDialog.show();
                    }
                }
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }

        /**
         * Produces one of the RESULT_* codes for onPostExecute. When the task was cancelled,
         * AsyncTask calls onCancelled instead, so the cancel codes returned here are never
         * displayed.
         */
        @Override
        protected Integer doInBackground(Void... params)
        {
            Log.d(TAG, "doInBackground()");

            // find pages
            int[] pages;
            // The page list is chosen from whichever range radio button is checked. If neither
            // pages nor current page is checked, every page is printed.
            RadioButton typePages = (RadioButton) findViewById(R.id.range_type_pages);
            RadioButton typeCurrentPage = (RadioButton) findViewById(R.id.range_type_current_page);
            if (typePages.isChecked())
            {
                EditText pdf_print_range_text = (EditText) findViewById(R.id.pdf_print_range_text);
                // For example, "1-3,5" with 10 pages gives [1,2,3,5]. Text that fails validation
                // gives null and ends the task below.
                pages = parsePrintRanges(pdf_print_range_text.getText().toString(), totalPages);
            }
            else if (typeCurrentPage.isChecked())
            {
                pages = new int[] { pageNumber, };
            }
            else
            {
                // For example, totalPages = 3 gives [1, 2, 3].
                pages = new int[totalPages];
                for (int i = 0; i < pages.length; i++)
                {
                    pages[i] = i + 1;
                }
            }
            // Only parsePrintRanges can produce null here, so this result always means the typed
            // range was rejected.
            if (pages == null)
            {
                Log.d(PdfPrintActivity.class.getName(), "print range is null.");
                return RESULT_INCORRECT_PRINT_RANGE;
            }

            // get release storage memory
            StatFs stats = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long availableSize = (long) stats.getBlockSize() * stats.getAvailableBlocks();
            long maxImageSize = 1024 * 700;
            int maxImagePage = (int) (availableSize / maxImageSize);
            // check the limit of page
            if (pages.length > maxImagePage)
            {
                return RESULT_STORAGE_INSUFFICIENT;
            }

            // The maximum matches the counts sent by publishProgress, which runs from 1 to
            // pages.length.
            progressDialog.setMax(pages.length);

            PrintClient client = null;
            FileOutputStream out = null;
            Bitmap bitmap = null;
            PrintService service = null;
            PrintJob job = null;
            BufferedOutputStream bos = null;
            try
            {
                // start print job on mobile print.
                PrintClient.printAction = PRINT_ACTION_PAGE_PRINT;
                // With the settings app, each page is streamed into a remote job as it is written.
                // Without it, the folder is handed to another app in onPostExecute.
                if (printSettingsAppAvailable)
                {
                    client = new PrintClient(PdfPrintActivity.this);
                    service = client.getService(3000L);
                    String docName = "Document";
                    try
                    {
                        Intent intent = getIntent();
                        Uri uri = (Uri) intent.getExtras().get(Intent.EXTRA_STREAM);
                        // The job is named after the last path segment of the original stream URI.
                        // If anything fails, it falls back to "Document".
                        docName = uri.getPathSegments().get(uri.getPathSegments().size() - 1);
                    }
                    catch (Throwable t)
                    {
                        t.printStackTrace();
                    }
                    // The extras returned by the settings app carry its choices into the job.
                    job = service.createJob(extras, docName);
                    job.start();
                }

                // print pages
                for (int i = 0; i < pages.length; i++)
                {
                    // Sends the 1-based position in the list, not the page number. For example,
                    // the second of [4, 9] reports 2.
                    publishProgress(i + 1, pages.length);

                    // find page num
                    int pageNo = pages[i];

                    // check cancel available.
                    if (isCancelled())
                    {
                        Log.d(PdfPrintActivity.class.getName(), "print canceled on exporting images.");
                        return RESULT_CANCELED_DOCUMENT_CLEAN_UP;
                    }

                    // export finished image.
                    if (pageNo > 0 && totalPages >= pageNo)
                    {
                        // The prefix is followed by a four-digit page number. For example, page 7
                        // gives pdf_export_images0007.png. The extension is fixed text that does
                        // not depend on imageFormat.
                        String fileName = String.format(imagePrefix + "%04d.png", pageNo);
                        File file = new File(outputPath, fileName);

                        // The page size queried at 7200 by 7200 serves as the full-page source
                        // rectangle, so the whole page is rendered within maxWidth by maxHeight.
                        Dimensions original = document.document.getPageSizeAt(pageNo, 7200, 7200);
                        bitmap = document.renderBitmap(pageNo, maxWidth, maxHeight,
                                        new Rect(0, 0, original.width, original.height));
                        out = new FileOutputStream(file);
                        bos = new BufferedOutputStream(out);
                        // Streams are closed and the bitmap recycled for each page so memory and
                        // descriptors do not grow with the page count. The finally block covers a
                        // failure in the middle of a page.
                        bitmap.compress(imageFormat, imageQuality, bos);
                        bos.close();
                        out.close();
                        bitmap.recycle();

                        if (printSettingsAppAvailable)
                        {
                            // The file is added to the remote job only after it is fully written
                            // and closed.
                            job.addPage(file.getAbsolutePath(), 0);
                        }

                        // check cancel available.
                        if (isCancelled())
                        {
                            Log.d(PdfPrintActivity.class.getName(),
                                            "print canceled on exporting images.");

                            return RESULT_CANCELED_DOCUMENT_CLEAN_UP;
                        }
                    }
                }

                // return success.
                return RESULT_OK;
            }
            catch (RemoteException re)
            {
                Log.d(PdfPrintActivity.class.getName(), "print fail on exporting images.", re);
                return RESULT_IO_FAIL_DOCUMENT_CLEAN_UP;
            }
            catch (Throwable t)
            {
                Log.d(PdfPrintActivity.class.getName(), "print fail on exporting images.", t);
                return RESULT_INCORRECT_PRINT_RANGE;
            }
            finally
            {
                if (bos != null)
                {
                    try
                    {
                        bos.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                if (out != null)
                {
                    try
                    {
                        out.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                if (bitmap != null)
                {
                    bitmap.recycle();
                }
                if (job != null)
                {
                    try
                    {
                        job.end();
                    }
                    catch (RemoteException e)
                    {
                        e.printStackTrace();
                    }
                }
                if (client != null)
                {
                    client.disconnect();
                }
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);

            // The position sent by publishProgress replaces "%1" in the preparing message. For
            // example, the third page shows the string with "3".
            int pageCount = values[0];
            String msg = String.valueOf(pageCount);
            msg = activity.getString(R.string.tfp_preparing_page).replace("%1", msg);
            progressDialog.setMessage(msg);
            progressDialog.setProgress(values[0]);
        }

        /**
         * Runs on the UI thread after a normal finish. It decides whether to hand the folder to an
         * external print activity or to report an error, then always tears down.
         */
        @Override
        protected void onPostExecute(Integer result)
        {
            super.onPostExecute(result);

            Log.d(TAG, "onPostExecute()");

            // check result
            if (result == RESULT_OK)
            {
                // With the settings app present, success needs no further step, because the pages
                // were already added to the remote job.
                if (!printSettingsAppAvailable)
                {
                    Log.d(TAG, "Intent is com.sec.android.app.mobileprint.PRINT");
                    try
                    {
                        Intent intent = new Intent("com.sec.android.app.mobileprint.PRINT");
                        // Passes the URI of the whole output folder rather than a single image,
                        // along with a large-document flag.
                        Uri uri = Uri.fromFile(new File(outputPath));
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.putExtra("large_document", true);
                        String docName = "Document";
                        try
                        {
                            Intent mainIntent = getIntent();
                            uri = (Uri) mainIntent.getExtras().get(Intent.EXTRA_STREAM);
                            docName = uri.getPathSegments().get(uri.getPathSegments().size() - 1);
                        }
                        catch (Throwable t)
                        {
                            Log.d(PdfPrintActivity.class.getName(), t.getMessage(), t);
                        }
                        intent.putExtra(Intent.EXTRA_TITLE, docName);
                        // When this request returns with a result other than RESULT_CANCELED,
                        // onActivityResult deletes the exported folder.
                        Log.d(TAG, "startActivityForResult() " + PRINT_ACTIVITY);
                        startActivityForResult(intent, PRINT_ACTIVITY);
                    }
                    catch (Exception e)
                    {
                        Log.d(PdfPrintActivity.class.getName(),
                                        "error on send intent to samsung mobile print.", e);
                        Toast.makeText(PdfPrintActivity.this,
                                        R.string.tfp_err_operation_failed, Toast.LENGTH_LONG).show();
                    }
                }
            }
            else
            {
                // Insufficient storage and all other failures show the same toast and differ only
                // in the log.
                if (result == RESULT_STORAGE_INSUFFICIENT)
                {
                    Log.d(PdfPrintActivity.class.getName(),
                                    "fail to print. STORAGE_INSUFFICIENT");
                    Toast.makeText(PdfPrintActivity.this, R.string.tfp_err_operation_failed,
                                    Toast.LENGTH_LONG).show();
                }
                else
                {
                    Log.d(PdfPrintActivity.class.getName(), "fail to print result : " + result);
                    Toast.makeText(PdfPrintActivity.this, R.string.tfp_err_operation_failed,
                                    Toast.LENGTH_LONG).show();
                }
            }

            // The document is closed on every path. Dismissing the dialog and finishing the
            // activity are skipped when the activity is already going away.
            try
            {
                document.close();
                if (activity.isFinishing() || activity.isDestroyed())
                {
                    // nop
                }
                else
                {
                    progressDialog.dismiss();
                    activity.finish();
                }
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }

        /**
         * Called instead of onPostExecute after cancel(true). It removes whatever was exported so
         * far and then mirrors the teardown in onPostExecute.
         */
        @Override
        protected void onCancelled()
        {
            super.onCancelled();

            Log.d(TAG, "onCancelled()");

            try
            {
                Log.d(PdfPrintActivity.class.getName(), "print canceled on exporting images.");

                Toast.makeText(PdfPrintActivity.this, R.string.tfp_misc_cancel, Toast.LENGTH_LONG)
                                .show();

                // cleanup file.
                deleteRecursively(new File(outputPath));

                document.close();

                if (activity.isFinishing() || activity.isDestroyed())
                {
                    // nop
                }
                else
                {
                    progressDialog.dismiss();
                    activity.finish();
                }
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }
    }

    private final static String TAG = "PdfPrintActivity";

    /**
     * Static, so the display density is read once per process and reused by later instances.
     */
    private static float cachedDensity = -1;
    /**
     * Set by the PrintExportTask constructor, then read by the task, onCancelled and
     * onActivityResult, all of which delete or fill this folder.
     */
    private String outputPath;

    /**
     * Request codes that onActivityResult uses to tell the external print result from the
     * settings-app result.
     */
    private final static int PRINT_ACTIVITY = 100;
    private final static int PRINT_SETTINGS = 200;

    /**
     * Task result codes. Declaring RESULT_OK here hides Activity.RESULT_OK (-1) inside this class,
     * so RESULT_OK means 1 throughout.
     */
    private final static int RESULT_INCORRECT_PRINT_RANGE = 11;
    private final static int RESULT_STORAGE_INSUFFICIENT = 12;
    private final static int RESULT_OK = 1;
    private final static int RESULT_CANCELED_DOCUMENT_CLEAN_UP = 31;
    private final static int RESULT_IO_FAIL_DOCUMENT_CLEAN_UP = 51;

    /**
     * Assigned to PrintClient.printAction before each export job.
     */
    private final static String PRINT_ACTION_PAGE_PRINT = "com.softwareimaging.print.service.domp.apc.PAGEPRINT";

    /**
     * Makes the range toast appear once per run of invalid input. It is cleared when the input
     * becomes valid again.
     */
    private boolean rangeWarningShown = false;

    /**
     * Set in onCreate by existsPrintSettingsApp. printSettingsCategoryNeeded records whether the
     * match needed the extra category, so onClick builds the same intent that matched.
     */
    private boolean printSettingsAppAvailable = false;
    private boolean printSettingsCategoryNeeded = false;

    /**
     * A single toast instance is reused so repeated warnings do not stack.
     */
    private Toast rangeToast = null;

    /**
     * The copy made from a content URI in onCreate, deleted in onDestroy.
     */
    private File tempFile = null;
    /**
     * Compared in onConfigurationChanged, where a locale change finishes the activity.
     */
    Locale currentLocale = Locale.getDefault();

    /**
     * {@inheritDoc}
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate()");

        // Get extras
        Intent intent = getIntent();

        // A missing stream makes getScheme throw below. That is caught and reported with the
        // open-file toast.
        Uri uri = (Uri) intent.getExtras().get(Intent.EXTRA_STREAM);
        try
        {
            // Content URIs are copied into a temporary file in 16 KiB chunks, and uri is replaced
            // with its file URI. Later opens, onFileReady and the export all read the copy.
            String scheme = uri.getScheme().toLowerCase(Locale.US);
            if (scheme.equals("content"))
            {
                String name = UriFileResolver.getDisplayName(this, uri);

                InputStream inputStream = getContentResolver().openInputStream(uri);
                File fileTemp = FileUtils.createTempFile(this, name, false, false);

                FileOutputStream fos = new FileOutputStream(fileTemp);
                byte[] buffer = new byte[16384];
                int len;
                while ((len = inputStream.read(buffer)) != -1)
                {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                inputStream.close();

                tempFile = fileTemp;
                Uri dupUri = Uri.fromFile(tempFile);
                uri = dupUri;
            }
        }
        catch (Exception e)
        {
            Log.d(PdfPrintActivity.class.getName(),
                            "android.intent.extra.STREAM is null or failed to convert uri scheme. finish print activity.");
            Toast.makeText(this, R.string.tfp_err_open_file, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // May be null. It is passed to every document open in this activity.
        String password = (String) intent.getExtras().get("password");

        boolean isEnabledAtSettings = DeviceUtils.isMobilePrintInstalled(getApplicationContext());
        boolean isChinaCountryCode = DeviceUtils.isChinaRegion();
        // Export-to-image needs mobile print installed, the region check, and SDK at or below
        // KITKAT. For example, SDK 21 always takes the framework branch, while SDK 19 with both
        // checks true shows the dialog.
        boolean printExportToImage = isEnabledAtSettings && isChinaCountryCode
                        && Build.VERSION_CODES.KITKAT >= Build.VERSION.SDK_INT;
        if (!printExportToImage && Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT)
        {
            try
            {
                final Uri fileUri = uri;

                // The instance initializer opens the document while the object is being built, so
                // open failures reach the catch below before any print job starts.
                KitKatPrintAction action = new KitKatPrintAction(this, fileUri)
                {
                    RenderDocument document = new RenderDocument();

                    {
                        document.open(fileUri, password);
                    }

                    @Override
                    protected final void cleanUp()
                    {
                        if (document != null)
                        {
                            document.close();
                        }
                        super.cleanUp();
                        PdfPrintActivity.this.finish();
                    }

                    // Exactly KITKAT reports an unknown page count. Later releases report the real
                    // count.
                    @Override
                    protected final int getPageCount()
                    {
                        // kitkat 4.4
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        {
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
                            {
                                return PrintDocumentInfo.PAGE_COUNT_UNKNOWN;
                            }
                            return document.getPageCount();
                        }
                        else
                        {
                            return PrintDocumentInfo.PAGE_COUNT_UNKNOWN;
                        }
                    }

                    @Override
                    protected final void onFileReady(String path)
                    {
                        InputStream is = null;
                        BufferedInputStream bis = null;
                        FileOutputStream os = null;
                        BufferedOutputStream bos = null;
                        try
                        {
                            is = PdfPrintActivity.this.getContentResolver().openInputStream(fileUri);
                            bis = new BufferedInputStream(is);

                            os = new FileOutputStream(path);
                            bos = new BufferedOutputStream(os);
                            byte[] buffer = new byte[16384];
                            int len;
                            while ((len = bis.read(buffer)) != -1)
                            {
                                bos.write(buffer, 0, len);
                            }
                            bos.flush();
                        }
                        catch (FileNotFoundException e)
                        {
                            e.printStackTrace();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        finally
                        {
                            if (bos != null)
                            {
                                try
                                {
                                    bos.close();
                                }
                                catch (IOException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            if (os != null)
                            {
                                try
                                {
                                    os.close();
                                }
                                catch (IOException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            if (bis != null)
                            {
                                try
                                {
                                    bis.close();
                                }
                                catch (IOException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    protected final void drawPage(int pageIndex, Canvas canvas,
                                                  PrintAttributes printAttributes)
                    {
                        int width = (int) (printAttributes.getMediaSize().getWidthMils() * 72f / 1000);
                        int height = (int) (printAttributes.getMediaSize().getHeightMils() * 72f / 1000);
                        Dimensions original = document.document.getPageSizeAt(pageIndex + 1, 7200, 7200);
                        Rect origin = new Rect(0, 0, original.width, original.height);
                        document.drawPage(pageIndex + 1, canvas, width, height, origin);
                    }

                    @Override
                    protected final boolean needsRewrite()
                    {
                        return password != null;
                    }
                };
                String jobName = uri.getLastPathSegment();
                PrintDocumentAdapter printAdapter = action.createPrintAdapter(jobName);
                PrintManager printManager = (PrintManager) action.context
                                .getSystemService(Context.PRINT_SERVICE);
                PrintAttributes.Builder printAttrsBuilder = new PrintAttributes.Builder();
                // Locale.equals compares language, country and variant. So only exactly "en" with
                // no country selects Letter and only ko_KR selects A4. Any other locale leaves the
                // media size unset in the attributes.
                if (Locale.getDefault().equals(Locale.ENGLISH))
                {
                    printAttrsBuilder.setMediaSize(PrintAttributes.MediaSize.NA_LETTER);
                }
                else if (Locale.getDefault().equals(Locale.KOREA))
                {
                    printAttrsBuilder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
                }

                printManager.print(jobName, printAdapter, printAttrsBuilder.build());
            }
            catch (Throwable t)
            {
                // Maps the failure type to a message. Any type not listed keeps the open-file
                // message.
                int messageResId = R.string.tfp_err_open_file;

                if (t instanceof BadCatalogException)
                {
                    messageResId = R.string.tfp_err_open_file;
                }
                else if (t instanceof DamagedException)
                {
                    messageResId = R.string.tfp_err_damaged_file;
                }
                else if (t instanceof EncryptedException)
                {
                    messageResId = R.string.tfp_err_non_standard_security_handler;
                }
                else if (t instanceof OutOfMemoryError)
                {
                    messageResId = R.string.tfp_err_out_of_memory;
                }
                else if (t instanceof OpenFileException)
                {
                    messageResId = R.string.tfp_err_open_file;
                }
                Log.d(PdfPrintActivity.class.getName(), "error. finish print activity.", t);
                Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show();
                finish();
            }
            // The dialog is never built on the framework print path.
            return;
        }

        rangeToast = Toast.makeText(PdfPrintActivity.this, R.string.pdf_print_range_incorrect,
                        Toast.LENGTH_SHORT);

        printSettingsAppAvailable = existsPrintSettingsApp();

        setFinishOnTouchOutside(false);

        // A compact layout is used only for Medium screens with density of at least 2.0. For
        // example, a 6-inch screen at density 3.0 gets it, while a 10-inch tablet gets the regular
        // layout.
        final FrameSize frameSize = getFrameSize(this);
        final boolean modeSmallScreen = frameSize == FrameSize.Medium;
        int typeDialog = -1;
        if (modeSmallScreen)
        {
            if (cachedDensity == -1)
            {
                cachedDensity = getResources().getDisplayMetrics().density;
            }
            if (cachedDensity >= 2.0f)
            {
                typeDialog = 1;
            }
        }
        if (typeDialog == 1)
        {
            setContentView(R.layout.layout_dialog_pdf_print_small_screen);
        }
        else
        {
            setContentView(R.layout.layout_dialog_pdf_print);
        }

        ((TextView) findViewById(R.id.tfp_title_text)).setText(R.string.pdf_print);
        findViewById(R.id.tfp_btn_dialog_close).setVisibility(View.VISIBLE);

        // check total pagea
        int totalPages = getIntent().getIntExtra("total_pages", -1);
        if (totalPages == -1)
        {
            Log.d(PdfPrintActivity.class.getName(),
                            "total page is missing. loading a pdf libaray and set total page.");

            final RenderDocument document = new RenderDocument();
            try
            {
                document.open(uri, password);
            }
            catch (Throwable t)
            {
                int messageResId = R.string.tfp_err_open_file;

                if (t instanceof BadCatalogException)
                {
                    messageResId = R.string.tfp_err_open_file;
                }
                else if (t instanceof DamagedException)
                {
                    messageResId = R.string.tfp_err_damaged_file;
                }
                else if (t instanceof EncryptedException)
                {
                    messageResId = R.string.tfp_err_non_standard_security_handler;
                }
                else if (t instanceof OutOfMemoryError)
                {
                    messageResId = R.string.tfp_err_out_of_memory;
                }
                else if (t instanceof OpenFileException)
                {
                    messageResId = R.string.tfp_err_open_file;
                }
                Log.d(PdfPrintActivity.class.getName(), "error. finish print activity.", t);
                Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            totalPages = document.getPageCount();
            getIntent().getExtras().putInt("total_pages", totalPages);

            document.close();
        }

        // Print Button
        final Button printButton = (Button) findViewById(R.id.pdf_btn_print);
        printButton.setOnClickListener(this);

        // pdf image print range
        final EditText rangeText = (EditText) findViewById(R.id.pdf_print_range_text);
        // Copied into a final local so that the anonymous listeners below can use it.
        final int pageTotal = totalPages;
        rangeText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Edits made while another range type is selected neither validate nor change the
                // print button.
                if (!((RadioButton) findViewById(R.id.range_type_pages)).isChecked())
                {
                    return;
                }

                String userSettings = rangeText.getText().toString();
                // Spaces are stripped before matching. For example, "1 - 3, 5" becomes "1-3,5".
                userSettings = userSettings.replaceAll(" ", "");

                // Accepts numbers without leading zeros joined by commas or hyphens. "1-3,5"
                // matches, while "0", "01" and "1,,2" do not. "1-2-3" matches, but
                // parsePrintRanges then returns null for it.
                Pattern p = Pattern.compile("(([1-9]([0-9])*)((,([1-9]([0-9])*))|(-([1-9]([0-9])*)))*)+");
                Matcher m = p.matcher(userSettings);
                boolean checkRangeFormat = m.matches();
                if (!checkRangeFormat)
                {
                    printButton.setEnabled(false);
                    printButton.setClickable(false);
                    printButton.setFocusable(false);

                    // An empty field disables printing without a toast. A non-empty invalid entry
                    // warns only once until the input becomes valid again.
                    if (!userSettings.equals("") && !rangeWarningShown)
                    {
                        rangeToast.show();
                        rangeWarningShown = true;
                    }
                }
                else
                {
                    boolean checkPrintRangeValue;
                    int[] range = parsePrintRanges(userSettings, pageTotal);
                    if (range == null)
                    {
                        checkPrintRangeValue = false;
                    }
                    else
                    {
                        checkPrintRangeValue = true;
                    }
                    if (!checkPrintRangeValue)
                    {
                        printButton.setEnabled(false);
                        printButton.setClickable(false);
                        printButton.setFocusable(false);

                        if (!rangeWarningShown)
                        {
                            rangeToast.show();
                            rangeWarningShown = true;
                        }
                    }
                    else
                    {
                        printButton.setEnabled(true);
                        printButton.setClickable(true);
                        printButton.setFocusable(true);

                        // Valid input re-arms the warning, so the next invalid entry shows the
                        // toast again.
                        rangeWarningShown = false;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
        // The field stays disabled until the pages radio button is checked. The listener below
        // then re-enables it.
        rangeText.setEnabled(false);

        // pdf print range (radionbuttons)
        final RadioButton rangePages = (RadioButton) findViewById(R.id.range_type_pages);
        // Selecting pages re-validates any text already typed, because the watcher skipped it
        // while another type was selected. Selecting any other type always enables printing.
        rangePages.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                rangeText.setEnabled(isChecked);
                if (isChecked)
                {
                    String oldSettings = rangeText.getText().toString();
                    int[] range = parsePrintRanges(oldSettings, pageTotal);
                    boolean isCorrectRange = range != null;
                    printButton.setEnabled(isCorrectRange);
                    printButton.setClickable(isCorrectRange);
                    printButton.setFocusable(isCorrectRange);
                }
                else
                {
                    printButton.setEnabled(true);
                    printButton.setClickable(true);
                    printButton.setFocusable(true);
                }
            }
        });

        // Restores a range choice passed by the caller, defaulting to all pages. Pages is checked
        // before setText, so the text watcher does not return early and validates the restored
        // text.
        final String rangeType = intent.getStringExtra("range_type_key");

        if (rangeType != null)
        {
            if (rangeType.equals("range_type_value_all"))
            {
                ((RadioButton) findViewById(R.id.range_type_all)).setChecked(true);
            }
            else if (rangeType.equals("range_type_value_current_page"))
            {
                ((RadioButton) findViewById(R.id.range_type_current_page)).setChecked(true);
            }
            else if (rangeType.equals("range_type_value_pages"))
            {
                ((RadioButton) findViewById(R.id.range_type_pages)).setChecked(true);

                String pagesValue = intent.getStringExtra("range_pages_key");
                if (pagesValue != null)
                {
                    rangeText.setText(pagesValue);
                }
            }
        }
        else
        {
            ((RadioButton) findViewById(R.id.range_type_all)).setChecked(true);
        }

        // Close Button
        Button closeButton = (Button) findViewById(R.id.pdf_btn_close);
        closeButton.setOnClickListener(this);
        ImageButton btn = (ImageButton) findViewById(R.id.tfp_btn_dialog_close);
        btn.setOnClickListener(this);

        // set onClickListener
        findViewById(R.id.range_type_all).setOnClickListener(this);
        findViewById(R.id.range_type_current_page).setOnClickListener(this);
        findViewById(R.id.range_type_pages).setOnClickListener(this);
        findViewById(R.id.pdf_print_range_text).setOnClickListener(this);
    }

    /**
     * Looks for an activity that handles the print-settings action, first with the extra category,
     * then without it. A match with the category also sets printSettingsCategoryNeeded. Any
     * failure counts as absent.
     */
    private boolean existsPrintSettingsApp()
    {
        Log.d(TAG, "existsAcmePrint()");
        try
        {
            Intent intent = new Intent(
                            "com.directoffice.android.intent.action.CHOOSE_PRINTER_AND_SETTINGS");
            intent.addCategory("com.directoffice.android.intent.action");
            Context context = getApplicationContext();
            PackageManager pm = context.getPackageManager();
            boolean chk = pm.queryIntentActivities(intent, 32).size() > 0;

            if (chk)
            {
                printSettingsCategoryNeeded = true;
                return true;
            }
            else
            {
                intent.removeCategory("com.directoffice.android.intent.action");
                chk = pm.queryIntentActivities(intent, 32).size() > 0;
            }
            if (chk)
            {
                return true;
            }
        }
        catch (Throwable t)
        {
            Log.d(PdfPrintActivity.class.getName(), "Could not check exists acme mobile print.", t);
        }
        return false;
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        Log.d(TAG, "onConfigurationChanged()");

        // A locale change closes the dialog instead of rebuilding it in the new language.
        Locale newLocale = newConfig.locale;
        if (!newLocale.equals(currentLocale))
        {
            currentLocale = newLocale;
            finish();
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy()
    {
        Log.d(TAG, "onDestroy()");

        // Removes the copy made from a content URI. Activities launched with a file URI have no
        // temporary file.
        if (tempFile != null && tempFile.exists())
        {
            tempFile.delete();
        }

        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        Log.d(TAG, "onResume()");

        RadioButton rbTypePages = (RadioButton) findViewById(R.id.range_type_pages);
        if (rbTypePages != null && rbTypePages.isShown() && rbTypePages.isChecked())
        {
            final EditText editText = (EditText) findViewById(R.id.pdf_print_range_text);
            editText.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                }
            }, 1000);
        }
    }

    /**
     * The print button either starts the export directly or asks the settings app first. Both
     * close buttons only finish the activity. The radio buttons and range field are also
     * registered but have no branch here.
     */
    @Override
    public void onClick(View v)
    {
        Log.d(TAG, "onClick()");

        final int pressId = v.getId();

        if (pressId == R.id.pdf_btn_print)
        {
            Log.d(TAG, "onClick() - pdf_btn_print");
            try // try to use the print settings app if installed.
            {
                boolean findPrintSettingsApp = printSettingsAppAvailable;
                if (!findPrintSettingsApp)
                {
                    // PrintExportToImage
                    Log.d(TAG, "onClick() - not findAcmePrint");

                    // Null extras are passed because they are only used when
                    // printSettingsAppAvailable is true.
                    PrintExportTask printExportToImage = new PrintExportTask(this, null);

                    Log.d(TAG, "onClick() - printExportToImage.execute()");

                    printExportToImage.execute((Void) null);

                }
                else
                {
                    Log.d(TAG, "onClick() - findAcmePrint");

                    // print settings app
                    Intent intent = new Intent();
                    intent.setAction("com.directoffice.android.intent.action.CHOOSE_PRINTER_AND_SETTINGS");
                    intent.putExtra("com.directoffice.android.intent.extra.DELETE_FILES", true);
                    if (printSettingsCategoryNeeded)
                    {
                        intent.addCategory("com.directoffice.android.intent.action");
                    }

                    intent.putExtra("quotcaller_module_index", 4);
                    intent.putExtra("quotis_caller_editor", false);

                    // print range

                    boolean rangeAll = ((RadioButton) findViewById(R.id.range_type_all))
                                    .isChecked();
                    boolean rangeCurrent = ((RadioButton) findViewById(R.id.range_type_current_page))
                                    .isChecked();

                    // The current-page choice is sent as a pages range holding one number. For
                    // example, page 4 is sent as pages type with "4".
                    if (rangeAll)
                    {
                        intent.putExtra("range_type_key", "range_type_value_all");
                    }
                    else
                    {
                        intent.putExtra("range_type_key", "range_type_value_pages");

                        String pages;
                        if (rangeCurrent)
                        {
                            // find out current page number
                            int pageNumber = getIntent().getIntExtra("page_num", 1);
                            pages = String.valueOf(pageNumber);
                        }
                        else
                        {
                            EditText rangeText = (EditText) findViewById(R.id.pdf_print_range_text);
                            pages = rangeText.getText().toString();
                        }
                        intent.putExtra("page_num", pages);
                    }

                    // The export starts only after this request returns with a result other than
                    // RESULT_CANCELED.
                    startActivityForResult(intent, PRINT_SETTINGS);
                }
            }
            catch (Throwable t)
            {
                Log.d(PdfPrintActivity.class.getName(),
                                "Could not start DirectOffice Print setting for PrintExportToImage fail.",
                                t);
                Toast.makeText(this, R.string.pdf_print_unavailable, Toast.LENGTH_LONG).show();
            }
        }
        else if (pressId == R.id.pdf_btn_close)
        {
            Log.d(TAG, "onClick() - pdf_btn_close");

            // Finish view
            finish();
        }
        else if (pressId == R.id.tfp_btn_dialog_close)
        {
            Log.d(TAG, "onClick() - tfp_btn_dialog_close");

            finish();
        }
    }

    /**
     * Turns range text into sorted, distinct, 1-based page numbers. It returns null for malformed
     * text or any page above pageTotal. For example, "2,1-3" with 5 pages gives [1,2,3], and "7"
     * with 5 pages gives null.
     */
    private static int[] parsePrintRanges(String oldSettings, int pageTotal)
    {
        Log.d(TAG, "checkPrintRanges()");

        TreeSet<Integer> range = new TreeSet<Integer>();
        try
        {
            // An empty string splits into one empty piece, whose parse fails, so empty input gives
            // null.
            String[] ranges = oldSettings.split(",");
            for (int i = 0; i < ranges.length; i++)
            {
                int hyphen = ranges[i].indexOf("-");
                if (hyphen != -1)
                {
                    int start = Integer.parseInt(ranges[i].substring(0, hyphen));
                    int end = Integer.parseInt(ranges[i].substring(hyphen + 1));
                    // The end is checked before expanding the range. A reversed range such as
                    // "3-1" adds nothing, so on its own it yields an empty array rather than null.
                    if (end > pageTotal)
                    {
                        return null;
                    }
                    for (int j = start; j <= end; j++)
                    {
                        range.add(j);
                    }
                }
                else
                {
                    int num = Integer.parseInt(ranges[i]);
                    range.add(num);
                }
            }
        }
        catch (Exception e)
        {
            return null;
        }

        // Single numbers were added without a bound check, so they are checked here.
        for (Integer i : range)
        {
            if (i > pageTotal)
            {
                return null;
            }
        }

        // TreeSet ordering makes pages print in ascending order with duplicates removed, whatever
        // order they were typed in.
        Integer[] intArray = range.toArray(new Integer[0]);
        int[] ret = new int[intArray.length];
        for (int i = 0; i < ret.length; i++)
        {
            ret[i] = intArray[i].intValue();
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.d(TAG, "onActivityResult()");
        Log.d(TAG, "requestCode = " + requestCode);
        Log.d(TAG, "resultCode = " + resultCode);

        super.onActivityResult(requestCode, resultCode, data);

        // This is Activity's RESULT_CANCELED, not one of the task codes. Cancelling either request
        // does nothing, so exported images are kept after a cancelled print.
        if (resultCode == RESULT_CANCELED)
        {
            return;
        }

        // Print Activity Ended
        if (requestCode == PRINT_ACTIVITY)
        {
            Log.d(TAG, "resultCode is PRINT_ACTIVITY");

            // The external print activity has returned, so the exported images are removed.
            deleteRecursively(new File(outputPath));
        }
        else if (requestCode == PRINT_SETTINGS)
        {
            Log.d(TAG, "resultCode is PRINT_SETTINGS");

            try
            {
                Bundle extras = data.getExtras();

                // The settings app's returned extras become the job settings. Constructor failures
                // are mapped to messages and end the activity.
                PrintExportTask printExportToImage = new PrintExportTask(this, extras);

                Log.d(TAG, "printExportToImage.execute()");

                printExportToImage.execute((Void) null);
            }
            catch (OpenFileException e)
            {
                Log.d(PdfPrintActivity.class.getName(),
                                "android.intent.extra.STREAM is null. finish print activity.");
                Toast.makeText(this, R.string.tfp_err_open_file, Toast.LENGTH_LONG).show();
                finish();
            }
            catch (OutOfMemoryError e)
            {
                Log.d(PdfPrintActivity.class.getName(),
                                "android.intent.extra.STREAM is null. finish print activity.");
                Toast.makeText(this, R.string.tfp_err_open_file, Toast.LENGTH_LONG).show();
                finish();
            }
            catch (Throwable t)
            {
                int messageResId = R.string.tfp_err_open_file;
                if (t instanceof BadCatalogException)
                {
                    messageResId = R.string.tfp_err_open_file;
                }
                else if (t instanceof DamagedException)
                {
                    messageResId = R.string.tfp_err_damaged_file;
                }
                else if (t instanceof EncryptedException)
                {
                    messageResId = R.string.tfp_err_non_standard_security_handler;
                }
                else if (t instanceof OutOfMemoryError)
                {
                    messageResId = R.string.tfp_err_out_of_memory;
                }
                else if (t instanceof OpenFileException)
                {
                    messageResId = R.string.tfp_err_open_file;
                }
                Log.d(PdfPrintActivity.class.getName(), "error on image export. finish print activity.",
                                t);
                Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Returns false for null and true when the path is already absent. Otherwise it returns
     * whether the top path itself was deleted. Any entry that cannot be deleted now is scheduled
     * for deletion on VM exit.
     */
    public final boolean deleteRecursively(File path)
    {
        Log.d(TAG, "rm()");

        if (path == null)
        {
            return false;
        }

        if (!path.exists())
        {
            return true;
        }
        File[] children = path.listFiles();
        for (File element : children)
        {
            if (element.isDirectory())
            {
                deleteRecursively(element);
            }
            else
            {
                if (!element.delete())
                {
                    element.deleteOnExit();
                }
            }
        }
        boolean res = path.delete();
        if (!res)
        {
            path.deleteOnExit();
        }
        return res;
    }

    private static FrameSize getFrameSize(Activity context)
    {
        if (context == null)
            return null;

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        ViewConfiguration vc = ViewConfiguration.get(context);
        // Without a hardware menu key, the navigation bar height is added back, so the diagonal
        // reflects the full panel and not just the app area.
        if (!vc.hasPermanentMenuKey())
        {
            try
            {
                final Resources r = context.getResources();
                int resourceId = r.getIdentifier("navigation_bar_height", "dimen", "android");
                int navigationBarHeight = context.getResources().getDimensionPixelSize(resourceId);

                Log.d("Control", "Frame::getDeviceScreenKind navigation_bar_height : "
                                + navigationBarHeight);

                if (navigationBarHeight > 0)
                {
                    screenHeight += (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                                                                    navigationBarHeight, dm);
                }
            }
            catch (Throwable t)
            {
                Log.d("Control", "cound not extract navigationBarHeightDp.", t);
            }
        }

        // Pixels divided by the physical dpi give inches. For example, 1080×2160 at 400 dpi gives
        // 2.7 by 5.4 inches, a diagonal of about 6.04.
        float widthInches = screenWidth / dm.xdpi;
        float heightInches = screenHeight / dm.ydpi;
        double diagonalInches = Math.sqrt(widthInches * widthInches + heightInches * heightInches);

        Log.d("Control", "Frame::getDeviceScreenKind inch : " + diagonalInches);

        // Above 5 inches is Medium, 9 and up is Large, and 11 and up is XLarge. For example,
        // exactly 5.0 stays Small and exactly 9.0 is Large.
        FrameSize ret = FrameSize.Small;
        if (diagonalInches > 5)
        {
            ret = FrameSize.Medium;
            if (diagonalInches >= 9)
            {
                ret = FrameSize.Large;
                if (diagonalInches >= 11)
                {
                    ret = FrameSize.XLarge;
                }
            }
        }
        return ret;
    }
}
