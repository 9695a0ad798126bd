/*
 * Connects a document viewing service to a native Write engine. It loads the native libraries
 * once, sets up process-wide resources in initialize, opens a file, and has the engine filter and
 * lay it out. It then renders pages to bitmaps, with hyperlink rectangles scaled into bitmap
 * pixels. The native side reports progress through the WriteDocument callbacks, which set the
 * document id, loadPhase, filterResult and page count that openDocument, cancel and closeDocument
 * read. Call initialize before openDocument; rendering and link queries need an open document, and
 * link lookups reuse the zoom recorded by the last render of that page. The load, setup, font and
 * thumbnail flags are static, so every instance in the process shares them.
 */
package com.lordedor.office.service.hwrite;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncGlobalSettings;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.common.NativeLibLoader;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.service.common.DocumentEngine;
import com.lordedor.office.service.common.HyperLinkCallback;
import com.lordedor.office.service.common.HyperLinkInfo;
import com.samsung.android.sdk.office.aidl.SofficeHyperlink;
import com.samsung.android.sdk.office.aidl.SofficeResult;
import com.tf.common.ModuleInfo;
import com.tf.common.awt.AwtToolkit;
import com.tf.common.font.DefaultFontManager;
import com.tf.common.font.FontManager;
import com.tf.common.i18n.CharsetDetectionResult;
import com.tf.common.i18n.CharsetDetector;
import com.tf.common.i18n.TFLocale;
import com.tf.common.util.UnitConverter;
import com.tf.ni.Bounds;
import com.tf.ni.NativeInterface;
import com.tf.ni.PageHyperlinkInfo;
import com.tf.ni.Position;
import com.tf.thinkdroid.common.app.AndroidDocumentSession;
import com.tf.thinkdroid.common.system.DisplayMetricsUtil;
import com.tf.thinkdroid.common.util.AndroidResolution;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.ni.AndroidFontExtracter;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.seltatec.io.FileRoBinary;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The JNI interface class of TFOWrite
 */
public class WriteDocumentHost implements DocumentEngine, WriteDocument {
    /* Class fields */
    private static boolean nativeLoaded = false;
    /**
     * Set before the setup runs, so the setup in initialize is attempted at most once per process;
     * later calls return true without repeating it, whatever the first attempt did.
     */
    private static boolean resourcesInitialized = false;
    /**
     * Fonts are registered by the first openDocument in the process and never again, even for new
     * instances.
     */
    private static boolean fontListLoaded = false;
    /**
     * True while getThumbnail runs on any instance; during that time unInitialize and cancel do
     * nothing on every instance.
     */
    private static boolean thumbnailing = false;
    /* Members */
    private Context context;
    /**
     * One WriteInterface shared through the NativeInterface singleton, so every instance drives
     * the same native object.
     */
    private WriteInterface nativeInterface;
    /**
     * -1 when no document is open; onFilterStarted and onDocumentCreated fill it with the engine's
     * id, and closeDocument and cancel reset it.
     */
    private int documentId;
    /**
     * Written only through setTotalPageCount, which onLayoutEnded calls after a successful layout;
     * closeDocument sets it back to 0.
     */
    private int totalPageCount;
    /**
     * Last filter error stored by onFilterEnded; openDocument checks it right after the native
     * open returns, so it keeps an earlier value if no filter-end callback arrives in between.
     */
    private int filterResult;
    /**
     * Non-null while a document session is open; the render, link and page-count methods use it as
     * their open-document test and return null or -1 when it is null.
     */
    private AndroidDocumentSession documentCache;
    /**
     * Created during the one-time setup, released and set to null by unInitialize.
     */
    private HncResManager resManager;
    /**
     * Zoom used for the last render of each page, keyed by page index; getHyperLinkInfo needs it
     * to scale link bounds to that same render.
     */
    private Map<Integer, Float> pageZoomScales;
    /**
     * Requested destination size (not the fitted size) of the last render of each page, held in x
     * and y; it is filled together with pageZoomScales, so a page present in one map is present in
     * the other.
     */
    private Map<Integer, Position> pagePositions;
    /**
     * Set by initialize and overwritten by the six-argument openDocument; when true, opening also
     * asks the engine whether the file is too large.
     */
    private boolean fileSizeLimited;
    // Phase flags
    protected int loadPhase = 0;
    /**
     * Set to true when cancel stops a running layout.
     */
    protected boolean backgroundStopped = false;
    // Layout argument, -1 for the default
    protected int layoutPage = -1;

    /* Class Methods */
    static {
        // The libraries load in this fixed order, with the Write engine library last; any failure
        // is caught and printed, which leaves nativeLoaded false, so initialize skips setup and
        // most methods return their failure value.
        try {
            System.loadLibrary("skia_tf");
            System.loadLibrary("tfmsod3d");
            System.loadLibrary("fontbase");
            System.loadLibrary("tfimage");
            System.loadLibrary("tfbidi");
            System.loadLibrary("tfexternal");
            System.loadLibrary("hncimageEffects");
            System.loadLibrary("belvira");
            System.loadLibrary("belvira.codecs");
            System.loadLibrary("hnccairo");
            System.loadLibrary("hncstl");
            System.loadLibrary("hnccommon");
            System.loadLibrary("TfoWrite");
            ModuleInfo.log_TfoWrite();
            // Reached only when every library above loaded and the module info was logged.
            nativeLoaded = true;
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Constructor
     * 
     * @param ctx
     *            The Context object
     */
    public WriteDocumentHost(Context ctx) {
        context = ctx;
        // -1 marks that no document is open yet.
        documentId = -1;
        // Reuses whatever instance is already registered; if it is not a WriteInterface, the cast
        // throws ClassCastException.
        nativeInterface = (WriteInterface) NativeInterface.getInstance();
        if (nativeInterface == null) {
            // The first host in the process creates the shared interface and registers it for all
            // later hosts.
            nativeInterface = new WriteInterface();
            NativeInterface.setInstance(nativeInterface);
        }
        pageZoomScales = new HashMap<Integer, Float>();
        pagePositions = new HashMap<Integer, Position>();
    }

    /**
     * Intializes Engine
     */
    @Override
    public boolean initialize(boolean isSizeLimited) {
        // Stored on every call, even when the one-time setup below is skipped.
        fileSizeLimited = isSizeLimited;
        // When the libraries did not load, setup is skipped and true is still returned; later
        // methods then report failure through their own return values.
        if (nativeLoaded && !resourcesInitialized) {
            resourcesInitialized = true;
            try {
                AwtToolkit.toolkit = new AndroidResolution();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                float dpi = DisplayMetricsUtil.getDpi(display);
                // The DPI is rounded to the nearest integer before it is stored; for example 159.7
                // becomes 160.
                AwtToolkit.setState((int) (dpi + 0.5f));

                // Apply system properties
                Bundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                // Copies an optional application meta-data entry into a system property of the
                // same name; a missing bundle, missing entry or empty value leaves the property
                // untouched.
                if (metaData != null) {
                    String value = (String) metaData.get("tfo.io.cache.dirname");
                    if (value != null && !value.equals("")) {
                        System.setProperty("tfo.io.cache.dirname", value);
                    }
                }

                // Set file storage path
                String storagePath = getStoragePath();
                // Native file storage goes to the app's internal files directory; the constant
                // storage path is the suite's shared path with a trailing slash added.
                nativeInterface.setFileStoragePath(storagePath);
                nativeInterface.setConstantFileStoragePath(SuitePathResolver.resolvePath("getSharedPath") + "/");
                // Set font extractor for native
                AndroidFontExtracter.setInstance(new AndroidFontExtracter(context.getApplicationContext()));
                FontManager.setFontManager(new DefaultFontManager());
                NativeLibLoader.loadNativeLibraries(context);
                // Initialize global shared preferences
                HspSharedPreferences.initialize(context);
                // Initialize resources
                resManager = new HncResManager(context);
                String lang = Locale.getDefault().getLanguage();
                HncGlobalSettings.setString("LOCALE_LANG", lang);
                String country = Locale.getDefault().getCountry();
                HncGlobalSettings.setString("LOCALE_COUNTRY", country);
                // HNC_DIR is the "hnc" folder under internal storage, while HNC_SHARED_DIR is the
                // shared path without the trailing slash that the native constant path got above.
                HncGlobalSettings.setString("HNC_DIR", new File(getStoragePath(), "hnc").getAbsolutePath());
                HncGlobalSettings.setString("HNC_SHARED_DIR", SuitePathResolver.resolvePath("getSharedPath"));

                // Starts the engine with the stored DPI state and the default, application and UI
                // locale strings, after the fonts, preferences and global settings above are in
                // place.
                nativeInterface.load((int) (AwtToolkit.getState() + 0.5f), 0, 0, TFLocale.getDefaultLocale().toString(), TFLocale.getApplicationLocale().toString(), TFLocale.getUILocale().toString(), true);

                // Prepare string table
                final Context thisContext = context;
                final WriteInterface nativeIf = nativeInterface;
                // Registers 26 localized strings under ids 1000 through 1025, each id paired with
                // the resource of the matching number.
                nativeIf.addStringToStringTable(1000, thisContext.getResources().getString(R.string.write_native_string_field_1));
                nativeIf.addStringToStringTable(1001, thisContext.getResources().getString(R.string.write_native_string_field_2));
                nativeIf.addStringToStringTable(1002, thisContext.getResources().getString(R.string.write_native_string_field_3));
                nativeIf.addStringToStringTable(1003, thisContext.getResources().getString(R.string.write_native_string_field_4));
                nativeIf.addStringToStringTable(1004, thisContext.getResources().getString(R.string.write_native_string_field_5));
                nativeIf.addStringToStringTable(1005, thisContext.getResources().getString(R.string.write_native_string_field_6));
                nativeIf.addStringToStringTable(1006, thisContext.getResources().getString(R.string.write_native_string_field_7));
                nativeIf.addStringToStringTable(1007, thisContext.getResources().getString(R.string.write_native_string_field_8));
                nativeIf.addStringToStringTable(1008, thisContext.getResources().getString(R.string.write_native_string_field_9));
                nativeIf.addStringToStringTable(1009, thisContext.getResources().getString(R.string.write_native_string_field_10));
                nativeIf.addStringToStringTable(1010, thisContext.getResources().getString(R.string.write_native_string_field_11));
                nativeIf.addStringToStringTable(1011, thisContext.getResources().getString(R.string.write_native_string_field_12));
                nativeIf.addStringToStringTable(1012, thisContext.getResources().getString(R.string.write_native_string_field_13));
                nativeIf.addStringToStringTable(1013, thisContext.getResources().getString(R.string.write_native_string_field_14));
                nativeIf.addStringToStringTable(1014, thisContext.getResources().getString(R.string.write_native_string_field_15));
                nativeIf.addStringToStringTable(1015, thisContext.getResources().getString(R.string.write_native_string_field_16));
                nativeIf.addStringToStringTable(1016, thisContext.getResources().getString(R.string.write_native_string_field_17));
                nativeIf.addStringToStringTable(1017, thisContext.getResources().getString(R.string.write_native_string_field_18));
                nativeIf.addStringToStringTable(1018, thisContext.getResources().getString(R.string.write_native_string_field_19));
                nativeIf.addStringToStringTable(1019, thisContext.getResources().getString(R.string.write_native_string_field_20));
                nativeIf.addStringToStringTable(1020, thisContext.getResources().getString(R.string.write_native_string_field_21));
                nativeIf.addStringToStringTable(1021, thisContext.getResources().getString(R.string.write_native_string_field_22));
                nativeIf.addStringToStringTable(1022, thisContext.getResources().getString(R.string.write_native_string_field_23));
                nativeIf.addStringToStringTable(1023, thisContext.getResources().getString(R.string.write_native_string_field_24));
                nativeIf.addStringToStringTable(1024, thisContext.getResources().getString(R.string.write_native_string_field_25));
                nativeIf.addStringToStringTable(1025, thisContext.getResources().getString(R.string.write_native_string_field_26));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (Throwable th) {
                th.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the access path string
     * 
     * @return The access path string
     */
    private String getStoragePath() {
        // Internal files path of the context; HNC_DIR is built beneath it.
        return FileUtils.getInternalFilesPath(context);
    }

    /**
     * Uninitializes engine
     */
    @Override
    public void unInitialize() {
        // Skipped while any instance is making a thumbnail; otherwise it closes the open document
        // and frees the resource manager, whose null check makes a second call harmless.
        if (nativeLoaded && !thumbnailing) {
            closeDocument();
            if (resManager != null) {
                resManager.destroy();
                resManager = null;
            }
        }
    }

    /**
     * Opens a document
     * 
     * @param path
     *            The document path to open
     * @param scale
     *            The viewer's zoom scale
     * @param width
     *            The viewer's width
     * @param height
     *            The viewer's height
     * @return The error code
     */
    @Override
    public int openDocument(String path, float scale, int width, int height) {
        // Delegates with no password, so formats 6 and 7 fail here with -12.
        return openDocument(path, scale, width, height, null);
    }

    /**
     * Opens a document.
     * 
     * @param path
     *            The document path to open
     * @param scale
     *            The viewer's zoom scale
     * @param width
     *            The viewer's width
     * @param height
     *            The viewer's height
     * @param password
     *            The document password
     * @return The error code
     */
    @Override
    public int openDocument(String path, float scale, int width, int height, String password) {
        // Fonts are registered before the first open in the process, even when native loading
        // failed.
        if (!fontListLoaded) {
            initFontList();
            fontListLoaded = true;
        }
        if (nativeLoaded) {
            // Any previous document is closed first, because one host holds only one document at a
            // time.
            closeDocument();
            File file = new File(path);
            // Get file type
            int docFormat = nativeInterface.getFileType(this, path);
            int errorCode;

            String charset = null;
            switch (docFormat) {
            // Auto detect encoding type for text data
            case 0:
                // Only the first 200 bytes are sampled; the detected charset is used only at
                // confidence exactly 100, and otherwise the platform default charset is passed to
                // the engine.
                FileRoBinary binData = FileRoBinary.fromFile(file);
                byte binBuf[] = binData.copyToBytes2(0, 200);
                CharsetDetector det = new CharsetDetector();
                det.setInput(binBuf);
                CharsetDetectionResult detRes = det.detect();
                if (detRes != null && detRes.confidence == 100) {
                    charset = detRes.charset.name();
                } else {
                    charset = Charset.defaultCharset().name();
                }
                binData.close();
                errorCode = 0;
                break;
            // These formats open with a null charset and no other preparation.
            case 1:
            case 2:
            case 3:
            case 26:
                errorCode = 0;
                break;
            // Without a password these formats stop with -12 before any session is created or the
            // engine is asked to open.
            case 6:
            case 7:
                if (password == null) {
                    errorCode = -12;
                } else {
                    errorCode = 0;
                }
                break;
            default:
                errorCode = -10;
                break;
            }

            // The size check passes getDocType, which is always 0 here, and runs only when
            // initialize was given true or the six-argument overload last enabled the limit.
            if (errorCode == 0 && fileSizeLimited) {
                int docType = getDocType();
                if (nativeInterface.isLargeFile(docType, path, docFormat, 0)) {
                    errorCode = -10;
                }
            }

            if (errorCode == 0) {
                // A document session keyed by the file's URI provides the cache directories; its
                // base directory is handed to the engine with a trailing slash.
                String uri = Uri.fromFile(file).toString();
                documentCache = new AndroidDocumentSession(context, uri);
                documentCache.setAttribute("rawFilePath", path);
                documentCache.start();
                File cacheBaseDir = new File(documentCache.getStaticDir());
                // A failure to create the static directory is only logged, and opening continues.
                if (!cacheBaseDir.exists() && !cacheBaseDir.mkdirs()) {
                    Log.w("HwlCore", "Failed to make static base directory.");
                }
                nativeInterface.setClipboardPath(path);
                nativeInterface.setActiveDocument(this);
                nativeInterface.open(this, path, password, docFormat, charset, documentCache.getBaseDir() + "/", false, null);
                // filterResult holds what onFilterEnded stored during open: 4 and 5 map to -12,
                // and any other nonzero value maps to -10. On these returns documentCache stays
                // set, so the next closeDocument, including the one at the start of the next open,
                // releases the session.
                switch (filterResult) {
                case 0:
                    break;
                case 4:
                case 5:
                    return -12;
                default:
                    return -10;
                }
                // Layout starts at page 0 by default; getThumbnail sets layoutPage to 1 for its
                // own open only.
                if (layoutPage == -1) {
                    nativeInterface.layout(this, false, 0);
                } else {
                    nativeInterface.layout(this, false, layoutPage);
                }
            }
            // 0 means the document opened and layout was requested; the page count is set only
            // when onLayoutEnded reports success.
            return errorCode;
        }
        // -1 means the native libraries are not loaded.
        return -1;
    }

    @Override
    public int openDocument(String path, float scale, int width, int height, String password, long maxFileSize) {
        // A maxFileSize of 0 turns the limit off. Any other value enables both the byte-length
        // test and the engine's large-file test, and the flag stays set for later opens through
        // the five-argument overload.
        fileSizeLimited = maxFileSize != 0;
        
        if (!fontListLoaded) {
            initFontList();
            fontListLoaded = true;
        }
        if (nativeLoaded) {
            closeDocument();
            File file = new File(path);
            // Get file type
            int docFormat = nativeInterface.getFileType(this, path);
            int errorCode;

            String charset = null;
            switch (docFormat) {
            // Auto detect encoding type for text data
            case 0:
                FileRoBinary binData = FileRoBinary.fromFile(file);
                byte binBuf[] = binData.copyToBytes2(0, 200);
                CharsetDetector det = new CharsetDetector();
                det.setInput(binBuf);
                CharsetDetectionResult detRes = det.detect();
                if (detRes != null && detRes.confidence == 100) {
                    charset = detRes.charset.name();
                } else {
                    charset = Charset.defaultCharset().name();
                }
                binData.close();
                errorCode = 0;
                break;
            case 1:
            case 2:
            case 3:
            case 26:
                errorCode = 0;
                break;
            case 6:
            case 7:
                if (password == null) {
                    errorCode = -12;
                } else {
                    errorCode = 0;
                }
                break;
            default:
                errorCode = -10;
                break;
            }

            // The byte-length test runs first and short-circuits the engine check. With the 10 MiB
            // limit from getThumbnail (10485760 bytes), a 12,000,000-byte file is rejected with
            // -10 before the engine is asked.
            if (errorCode == 0 && fileSizeLimited && (file.length() > maxFileSize || nativeInterface.isLargeFile(getDocType(), path, docFormat, 0))) {
                errorCode = -10;
            }

            if (errorCode == 0) {
                String uri = Uri.fromFile(file).toString();
                documentCache = new AndroidDocumentSession(context, uri);
                documentCache.setAttribute("rawFilePath", path);
                documentCache.start();
                File cacheBaseDir = new File(documentCache.getStaticDir());
                if (!cacheBaseDir.exists() && !cacheBaseDir.mkdirs()) {
                    Log.w("HwlCore", "Failed to make static base directory.");
                }
                // Unlike the five-argument overload, this one sets the clipboard path to the
                // session's static directory rather than the document path.
                nativeInterface.setClipboardPath(cacheBaseDir.getPath());
                nativeInterface.setActiveDocument(this);
                nativeInterface.open(this, path, password, docFormat, charset, documentCache.getBaseDir() + "/", false, null);
                switch (filterResult) {
                case 0:
                    break;
                case 4:
                case 5:
                    return -12;
                default:
                    return -10;
                }
                if (layoutPage == -1) {
                    nativeInterface.layout(this, false, 0);
                } else {
                    nativeInterface.layout(this, false, layoutPage);
                }
            }
            return errorCode;
        }
        return -1;
    }

    /**
     * Returns the total number of pages
     * 
     * @return The total number of pages
     */
    @Override
    public int getTotalPageNum() {
        // Returns -1 without an open document; with one, the count can still be 0 until a layout
        // succeeds.
        if (!nativeLoaded || documentCache == null) {
            return -1;
        }
        return totalPageCount;
    }

    /**
     * Calculates the fit dimensions
     * 
     * @param dstWidth
     *            The length of the destination width
     * @param dstHeight
     *            The length of the destination height
     * @param boundary
     *            The boundary of the source
     * @return the fit dimensions
     */
    private static Bounds fitBounds(int dstWidth, int dstHeight, Bounds boundary) {
        // Shrinks one side of the destination box so the result keeps the source page's aspect
        // ratio, while the other side stays at the full destination length. Example: a 400x400 box
        // and a 12240x15840 twip page take the outer else branch with a taller source, so width
        // becomes (int)(400*12240/15840)=309 and the result is 309x400.
        boolean isDstWidthLess = dstWidth < dstHeight;
        boolean isSrcWidthLess = boundary.getWidth() < boundary.getHeight();
        if (isDstWidthLess) {
            if (isSrcWidthLess) {
                float dstRatio = (float) dstHeight / (float) dstWidth;
                float uiRatio = (float) boundary.getHeight() / (float) boundary.getWidth();
                // Both are tall: if the source is relatively taller, the height is kept and the
                // width shrinks, otherwise the width is kept. For example, box 300x600 (ratio 2)
                // with source 100x300 (ratio 3) gives width (int)(600/3)=200, so 200x600.
                if (uiRatio > dstRatio) {
                    dstWidth = (int) (dstHeight * ((float) boundary.getWidth() / (float) boundary.getHeight()));
                } else {
                    dstHeight = (int) (dstWidth * ((float) boundary.getHeight() / (float) boundary.getWidth()));
                }
            } else {
                // Tall box with a wide source: the width is kept and the height scaled; box
                // 300x600 with source 600x400 gives 300x200.
                dstHeight = (int) (dstWidth * ((float) boundary.getHeight() / (float) boundary.getWidth()));
            }
        } else {
            if (isSrcWidthLess) {
                // Wide or square box with a tall source: the height is kept and the width scaled
                // down.
                dstWidth = (int) (dstHeight * ((float) boundary.getWidth() / (float) boundary.getHeight()));
            } else {
                float dstRatio = (float) dstWidth / (float) dstHeight;
                float uiRatio = (float) boundary.getWidth() / (float) boundary.getHeight();
                // Both are wide or square: whichever is relatively wider decides which side is
                // kept at full length.
                if (uiRatio > dstRatio) {
                    dstHeight = (int) (dstWidth * ((float) boundary.getHeight() / (float) boundary.getWidth()));
                } else {
                    dstWidth = (int) (dstHeight * ((float) boundary.getWidth() / (float) boundary.getHeight()));
                }
            }
        }
        // The bounds start at the origin; the callers here read only its width and height.
        Bounds fitBounds = new Bounds();
        fitBounds.left = 0;
        fitBounds.top = 0;
        fitBounds.right = dstWidth;
        fitBounds.bottom = dstHeight;
        return fitBounds;
    }

    /**
     * Returns the bitmap for a specified page
     * 
     * @param width
     *            The output bitmap's width
     * @param height
     *            The output bitmap's height
     * @param pageIndex
     *            The page index
     * @param cb
     *            The callback instance that handles the hyperlink info
     * @return The bitmap for a specified page
     */
    @Override
    public Bitmap getPageBitmap(int width, int height, int pageIndex, HyperLinkCallback cb) {
        // Same as getPageBitmapIncOleLink with no external path.
        return getPageBitmapIncOleLink(width, height, pageIndex, null, cb);
    }

    @Override
    public Bitmap getPageBitmapIncOleLink(int dstWidth, int dstHeight, int pageIndex, String externalPath, HyperLinkCallback cb) {
        // Null when the libraries are missing or no document is open.
        if (!nativeLoaded || documentCache == null) {
            return null;
        }
        Bounds docBound = new Bounds();
        // The page bounds are in twips; they are used both to fit the bitmap and to derive the
        // zoom.
        nativeInterface.getPageBounds(documentId, pageIndex, docBound);
        Bounds fitBound = fitBounds(dstWidth, dstHeight, docBound);
        int width = fitBound.getWidth();
        int height = fitBound.getHeight();
        // A fitted size with a side of zero or less yields null rather than a bitmap.
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Zoom is the fitted pixel width over the page width converted from twips to pixels; a
            // page 816 px wide at the converter's resolution drawn 309 px wide gives about 0.379.
            float zoom = (float) width / UnitConverter.twipsToPixels(docBound.getWidth());
            // Recorded per page so getHyperLinkInfo can scale links later; note that the position
            // map gets the requested size, not the fitted one.
            pageZoomScales.put(pageIndex, zoom);
            Position pos = new Position();
            pos.x = dstWidth;
            pos.y = dstHeight;
            pagePositions.put(pageIndex, pos);
            nativeInterface.drawPage(documentId, bitmap, pageIndex, width, height);
            if (cb != null) {
                // Links are measured without padding, matching this unpadded bitmap, and each one
                // gets the fitted size as its image resolution; the callback runs only when at
                // least one link exists.
                HyperLinkInfo[] links = collectHyperLinks(pageIndex, zoom, 0, 0, dstWidth, dstHeight, externalPath);
                if (links != null && links.length > 0) {
                    for (HyperLinkInfo link : links) {
                        link.setImageResolution(width, height);
                    }
                    cb.callback_proc(links);
                }
            }
            return bitmap;
        }
        return null;
    }

    @Override
    public SofficeResult getPageExtract(int pageIndex, int dstWidth, int dstHeight, String externalPath, int padColor, boolean includeLinkInfo) {
        if (!nativeLoaded || documentCache == null) {
            return null;
        }
        Bounds docBound = new Bounds();
        nativeInterface.getPageBounds(documentId, pageIndex, docBound);
        Bounds fitBound = fitBounds(dstWidth, dstHeight, docBound);
        int width = fitBound.getWidth();
        int height = fitBound.getHeight();
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            float zoom = (float) width / UnitConverter.twipsToPixels(docBound.getWidth());
            pageZoomScales.put(pageIndex, zoom);
            Position pos = new Position();
            pos.x = dstWidth;
            pos.y = dstHeight;
            pagePositions.put(pageIndex, pos);
            nativeInterface.drawPage(documentId, bitmap, pageIndex, width, height);
            try {
                HyperLinkInfo[] links;
                List<SofficeHyperlink> linkList = new ArrayList<SofficeHyperlink>();
                // A padColor of 0 means no padding, so a fully transparent pad cannot be requested
                // here. Otherwise the page is centred in a dstWidth x dstHeight bitmap, and the
                // link rectangles shift by the same offsets.
                if (padColor != 0) {
                    bitmap = padBitmap(bitmap, dstWidth, dstHeight, padColor);
                    // The offsets round down: a 309-wide page in a 400-wide box gets padLeft 45,
                    // the same value padBitmap uses.
                    int padLeft = (dstWidth - width) / 2;
                    int padTop = (dstHeight - height) / 2;
                    // Links are always collected; includeLinkInfo only decides whether
                    // externalPath reaches the engine.
                    links = collectHyperLinks(pageIndex, zoom, padLeft, padTop, dstWidth, dstHeight, includeLinkInfo ? externalPath : null);
                    if (links != null && links.length > 0) {
                        for (int i = 0; i < links.length; ++i) {
                            SofficeHyperlink link = new SofficeHyperlink(links[i].callPageNum, links[i].pageNum, links[i].getLinkType(), links[i].getTarget(), links[i].getBounds());
                            // The resolution is the final bitmap size, padded or not.
                            link.setResolution(bitmap.getWidth(), bitmap.getHeight());
                            linkList.add(link);
                        }
                    }
                } else {
                    links = collectHyperLinks(pageIndex, zoom, 0, 0, dstWidth, dstHeight, includeLinkInfo ? externalPath : null);
                    if (links != null && links.length > 0) {
                        for (int i = 0; i < links.length; ++i) {
                            SofficeHyperlink link = new SofficeHyperlink(links[i].callPageNum, links[i].pageNum, links[i].getLinkType(), links[i].getTarget(), links[i].getBounds());
                            link.setResolution(bitmap.getWidth(), bitmap.getHeight());
                            linkList.add(link);
                        }
                    }
                }
                SofficeResult extract = new SofficeResult();
                extract.setBitmap(bitmap);
                // The hyperlink array is set only when links exist, so an extract without links
                // leaves it unset.
                if (linkList.size() > 0) {
                    extract.setHyperLinkArray(linkList.toArray(new SofficeHyperlink[linkList.size()]));
                }
                return extract;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Like getPageBitmap, but always pads to the full destination size, so padColor 0 gives a
     * transparent border. Links are offset by the padding, carry the padded size as image
     * resolution, and are collected with no external path.
     */
    @Override
    public Bitmap getPageBitmap(int dstWidth, int dstHeight, int pageIndex, HyperLinkCallback cb, int padColor) {
        if (!nativeLoaded || documentCache == null) {
            return null;
        }
        Bounds docBound = new Bounds();
        nativeInterface.getPageBounds(documentId, pageIndex, docBound);
        Bounds fitBound = fitBounds(dstWidth, dstHeight, docBound);
        int width = fitBound.getWidth();
        int height = fitBound.getHeight();
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            float zoom = (float) width / UnitConverter.twipsToPixels(docBound.getWidth());
            pageZoomScales.put(pageIndex, zoom);
            Position pos = new Position();
            pos.x = dstWidth;
            pos.y = dstHeight;
            pagePositions.put(pageIndex, pos);
            nativeInterface.drawPage(documentId, bitmap, pageIndex, width, height);
            // padBitmap recycles the drawn bitmap when padding is needed, so only the returned
            // reference may be used afterwards.
            bitmap = padBitmap(bitmap, dstWidth, dstHeight, padColor);
            if (cb != null) {
                int padLeft = (dstWidth - width) / 2;
                int padTop = (dstHeight - height) / 2;
                HyperLinkInfo[] links = collectHyperLinks(pageIndex, zoom, padLeft, padTop, dstWidth, dstHeight, null);
                if (links != null && links.length > 0) {
                    for (HyperLinkInfo link : links) {
                        link.setImageResolution(bitmap.getWidth(), bitmap.getHeight());
                    }
                    cb.callback_proc(links);
                }
            }
            return bitmap;
        }
        return null;
    }

    /**
     * Centres src in a dstWidth x dstHeight bitmap filled with padColor and recycles src; when src
     * already has that size, it is returned unchanged. For example, 309x400 into 400x400 copies
     * the pixels to offset (45, 0).
     */
    private static Bitmap padBitmap(Bitmap src, int dstWidth, int dstHeight, int padColor) {
        int width = src.getWidth();
        int height = src.getHeight();
        if (width != dstWidth || height != dstHeight) {
            // The source pixels go through an int array of width*height ARGB values, which is
            // written at the centred offset after the new bitmap is filled.
            int[] colors = new int[width * height];
            src.getPixels(colors, 0, width, 0, 0, width, height);
            int padLeft = (dstWidth - width) / 2;
            int padTop = (dstHeight - height) / 2;
            final Bitmap canvas = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
            canvas.eraseColor(padColor);
            canvas.setPixels(colors, 0, width, padLeft, padTop, width, height);
            src.recycle();
            src = canvas;
        }
        return src;
    }

    /**
     * Returns all the hyperlinks of the specified page
     * 
     * @param pageIndex
     *            The specified page index
     * @return the hyperlinks or null if there is no Hyper link
     */
    @Override
    public HyperLinkInfo[] getHyperLinkInfo(int pageIndex) {
        if (!nativeLoaded || documentCache == null) {
            return null;
        }

        // Only valid for a page rendered by one of the bitmap methods since the last open, because
        // closeDocument clears both maps; for any other page null is returned. No padding offset
        // is applied, so the rectangles match an unpadded render.
        Float zoomObj = pageZoomScales.get(pageIndex);
        if (zoomObj == null) {
            return null;
        }
        float zoom = zoomObj.floatValue();
        // Never null here, because each render stores the zoom and the position together, and
        // closeDocument clears both maps together.
        Position posibj = pagePositions.get(pageIndex);
        int width = (int) posibj.x;
        int height = (int) posibj.y;

        // The stored requested size is passed on as each link's destination size.
        return collectHyperLinks(pageIndex, zoom, 0, 0, width, height, null);
    }

    /**
     * Converts the engine's links for one page into HyperLinkInfo objects in bitmap pixels. Each
     * bounds rectangle of a link becomes its own entry, so a link spread over two lines yields two
     * entries with the same target. Returns null both when the engine gives no list and when no
     * entry results.
     */
    private HyperLinkInfo[] collectHyperLinks(int pageIndex, float zoom, int padLeft, int padTop, int dstWidth, int dstHeight, String externalPath) {
        ArrayList<PageHyperlinkInfo> links = nativeInterface.makePageHyperlinkInfo(documentId, pageIndex, externalPath);
        if (links == null) {
            return null;
        }
        ArrayList<HyperLinkInfo> buffer = new ArrayList<HyperLinkInfo>();
        for (int i = 0; i < links.size(); i++) {
            PageHyperlinkInfo hyperlink = links.get(i);
            int type = classifyLinkType(hyperlink);
            if (type < 0) {
                continue;
            }
            // The target is the engine's raw data string, not the lower-cased copy used for
            // classification.
            String target = hyperlink.data;
            // Only links classified as 4 carry the engine's page index; all others get -1.
            int callPage = (type == 4) ? hyperlink.getPageIndex() : -1;
            ArrayList<Bounds> bounds = hyperlink.getBounds();
            if (bounds != null) {
                for (int j = 0; j < bounds.size(); j++) {
                    Bounds bounds_twips = bounds.get(j);
                    Rect bounds_pixels = boundsToRect(bounds_twips, zoom, padLeft, padTop);
                    buffer.add(new HyperLinkInfo(pageIndex, callPage, type, target, bounds_pixels, dstWidth, dstHeight));
                }
            }
        }
        if (buffer.size() > 0) {
            HyperLinkInfo[] ret = new HyperLinkInfo[buffer.size()];
            buffer.toArray(ret);
            return ret;
        }
        return null;
    }

    private static int classifyLinkType(PageHyperlinkInfo linkInfo) {
        int linkType = 2;
        switch (linkInfo.type) {
        case 1:
            String url = linkInfo.data;
            if (url != null) {
                url = url.toLowerCase();
                if (url.startsWith("mailto:")) {
                    linkType = 3;
                } else if (url.startsWith("file://")) {
                    linkType = 5;
                }
            }
            break;

        case 3:
            linkType = 4;
            break;

        case 4:
            linkType = 6;
            break;

        default:
            break;
        }
        return linkType;
    }

    /**
     * Each edge is converted from twips to pixels, scaled by zoom, truncated toward zero and then
     * shifted by the padding; an edge of 100 px at zoom 0.5 with padLeft 45 lands at 95.
     */
    private static Rect boundsToRect(Bounds bounds_twips, float zoom, int padLeft, int padTop) {
        int left = (int) (UnitConverter.twipsToPixels(bounds_twips.left) * zoom) + padLeft;
        int top = (int) (UnitConverter.twipsToPixels(bounds_twips.top) * zoom) + padTop;
        int right = (int) (UnitConverter.twipsToPixels(bounds_twips.right) * zoom) + padLeft;
        int bottom = (int) (UnitConverter.twipsToPixels(bounds_twips.bottom) * zoom) + padTop;
        Rect bounds_pixels = new Rect(left, top, right, bottom);
        return bounds_pixels;
    }

    /**
     * Closes the current document
     */
    @Override
    public void closeDocument() {
        // The native close runs only when loadPhase is not 0, that is once the engine has started
        // filtering. The session, both per-page maps, the id and the page count are reset only
        // when a session exists.
        if (documentCache != null) {
            if (loadPhase != 0) {
                nativeInterface.close(this);
            }
            documentCache.close();
            documentCache = null;
            pageZoomScales.clear();
            pagePositions.clear();
            documentId = -1;
            totalPageCount = 0;
        }
        // loadPhase returns to 0 even when nothing was open, so a later cancel does nothing.
        loadPhase = 0;
    }

    /**
     * Returns the current document id.
     * 
     * @return The current document id.
     */
    @Override
    public int getDocId() {
        return documentId;
    }

    /**
     * Creates a new document
     */
    @Override
    public boolean newDocument(int docType, int appletMode) {
        // Returns false whether or not the libraries loaded.
        if (!nativeLoaded) {
            return false;
        }
        return false;
    }

    /**
     * This callback will be called before filtering data.
     */
    @Override
    public void onFilterStarted(int docType, int fileFormat, int docId, int bFilterFromMemory) {
        // The engine's id arrives before filtering; phase 2 lets cancel close the document by this
        // id while filtering is in progress.
        documentId = docId;
        loadPhase = 2;
        setLoadState(1);
    }

    /**
     * This callback will be called after filtering data.
     */
    @Override
    public void onFilterEnded(int errorCode, int docType, int fileFormat, int filterError) {
        // Returns to phase 1 whatever the outcome; the filter error is kept for openDocument's
        // check after open.
        loadPhase = 1;
        filterResult = filterError;
        if (errorCode == 0 && filterError == 0) {
            setLoadState(2);
        }
    }

    /**
     * This callback will be called during page layout happening.
     */
    @Override
    public void onLayouting(int docId, int pageCount, boolean finished) {
    }

    /**
     * This callback will be called when page layout starts.
     */
    @Override
    public void onLayoutStarted(int docId) {
        // Phase 3 marks layout in progress, the state in which cancel stops the background job
        // instead of closing the document.
        loadPhase = 3;
    }

    /**
     * This callback will be called while page layout is over.
     */
    @Override
    public void onLayoutEnded(int errorCode, boolean succeeded, int pageCount) {
        // Layout end normal or error
        loadPhase = 1;
        // The page count changes only on success; a failed layout leaves the previous value, which
        // is 0 after closeDocument.
        if (errorCode == 0 && succeeded == true) {
            setTotalPageCount(pageCount);
        }
    }

    /**
     * This callback will be called while low memory is happened.
     */
    @Override
    public void onLowNativeMemory() {
    }

    @Override
    public void onDocumentModified() {
    }

    @Override
    public void onPageChanged(int pageIndex) {
    }

    @Override
    public void onFiltering(int docType, int fileFormat, int progress, int total) {
    }

    @Override
    public void onActionErrorHappened(int action, int error) {
    }

    @Override
    public void onTextSearchFailed() {
    }

    @Override
    public void onTextSearchSucessed() {
    }

    @Override
    public void onHyperlinkRemoved() {
    }

    @Override
    public void onDrawingCached() {
    }

    @Override
    public void onPasteFailed(int error) {
    }

    @Override
    public void onReadyInternalClip(int docId, int clipType) {
    }

    @Override
    public void onUndoRedo(boolean undo, int action) {
    }

    @Override
    public void onZoomChanged() {
    }

    @Override
    public void onPasted() {
    }

    @Override
    public void onShapeSelected(int docId, int shapeId) {
    }

    @Override
    public void onPositionSelected() {
    }

    @Override
    public void onReplaceFinished(int docId, int count) {
    }

    @Override
    public void onMoved() {
    }

    @Override
    public void onMovedBy(float dx, float dy) {
    }

    @Override
    public void onRendered() {
    }

    @Override
    public void onRelayoutHeaderFooter(int docId) {
    }

    @Override
    public void onPreviousTextSearchItem(boolean found) {
    }

    @Override
    public void onNextTextSearchItem(boolean found) {
    }

    @Override
    public void onFindFinished(int docId, int count) {
    }

    @Override
    public void onFindStarted(int docId) {
    }

    @Override
    public void onShapeInserted(int docId, int shapeId) {
    }

    @Override
    public void onChartInserted(int docId, int shapeId) {
    }

    @Override
    public void onChartCloned(int docId, int shapeId) {
    }

    @Override
    public void onShapeGrouped(int docId, int shapeId) {
    }

    @Override
    public void onShapeUngrouped(int docId, int shapeId) {
    }

    @Override
    public void onShapeChanged(int docId, int shapeId) {
    }

    @Override
    public void onChartLoaded() {
    }

    @Override
    public void onChartLoading() {
    }

    /*****************************************************************************
     * Methods No yet implemented
     ****************************************************************************/

    /**
     * Gets the page position
     */
    @Override
    public Position getPosition() {
        if (!nativeLoaded) {
            return null;
        }

        return null;
    }

    /**
     * Sets the page position
     * 
     * @param pos
     *            The page position
     */
    @Override
    public void setPosition(Position pos) {
    }

    /**
     * Gets the current layout engine's loading state
     */
    @Override
    public int getLoadState() {
        if (!nativeLoaded) {
            return 0;
        }

        return 0;
    }

    /**
     * Sets the current layout engine's loading state
     */
    @Override
    public void setLoadState(int loadState) {
    }

    /**
     * Returns the total number of pages
     * 
     * @return The total number of pages
     */
    @Override
    public int getTotalPageCount() {
        return totalPageCount;
    }

    /**
     * Sets the total number of pages
     * 
     * @param totalPageCount
     *            The total number of pages
     */
    @Override
    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    /**
     * Inserts a bitmap
     * 
     * @param pageIndex
     * @param path
     * @param bitmap
     */
    @Override
    public int insertImage(int pageIndex, String path, Bitmap bitmap) {
        if (!nativeLoaded) {
            return -1;
        }

        return -1;
    }

    /**
     * Inserts a hyperlink to the document
     * 
     * @param pageIndex
     * @param callPage
     * @param linkType
     * @param target
     * @param bounds
     */
    @Override
    public int insertHyperLinkInfo(int pageIndex, int callPage, int linkType, String target, Rect bounds) {
        if (!nativeLoaded) {
            return -1;
        }

        return -1;
    }

    /**
     * Insert a new page
     * 
     * @param pageIndex
     */
    @Override
    public int insertPageAfter(int pageIndex) {
        if (!nativeLoaded) {
            return -1;
        }
        return -1;
    }

    /**
     * Gets the current document type
     */
    @Override
    public int getDocumentType() {
        // Fixed at 1, while getDocType, which openDocument and cancel pass to the engine, returns
        // 0.
        return 1;
    }

    /**
     * Saves the changed document
     * 
     * @param path
     *            The path to which the documented is saved
     */
    @Override
    public int saveDocument(String path) {
        if (!nativeLoaded) {
            return -1;
        }
        return -1;
    }

    /**
     * Gets the document type of the executing DocumentEngine
     */
    @Override
    public int getDocType() {
        return 0;
    }

    @Override
    public boolean isLayouting() {
        return false;
    }

    @Override
    public void setLayouting(boolean flag) {
    }

    /*****************************************************************************
     * Methods No need
     ****************************************************************************/

    /**
     * Gets the slide note string
     * 
     * @param slideIndex
     *            The slide index
     */
    @Override
    public String getSlideNoteString(int slideIndex) {
        return null;
    }

    /**
     * Gets the sheet name
     * 
     * @param sheetIndex
     *            The sheet index
     * @return
     */
    @Override
    public String getSheetName(int sheetIndex) {
        return null;
    }

    /**
     * Gets the number of sheets per page
     */
    @Override
    public int getSheetCount() {
        return -1;
    }

    /**
     * Gets the sheet number based on page number
     * 
     * @param sheetIndex
     *            The sheet index
     */
    @Override
    public int getSheetNumOfPage(int sheetIndex) {
        return -1;
    }

    /**
     * Gets the sheet page based on page number
     * 
     * @param sheetIndex
     *            The sheet index
     */
    @Override
    public int getSheetPageOfPage(int sheetIndex) {
        return -1;
    }

    /**
     * Provides a thumbnail image
     * 
     * @param path
     *            The document path
     */
    @Override
    public Bitmap getThumbnail(String path) {
        // Set before taking the lock, so cancel and unInitialize on every instance stop acting
        // while a thumbnail is waiting or being made.
        thumbnailing = true;
        Bitmap bmp = null;
        // The class-wide lock serialises thumbnails across instances; layoutPage 1 applies to this
        // open only.
        synchronized (WriteDocumentHost.class) {
            layoutPage = 1;
            // Opens with a 10 MiB limit (10485760 bytes), which also leaves fileSizeLimited true
            // for later five-argument opens on this instance.
            int result = openDocument(path, 0, 0, 0, null, 10 * 1024 * 1024);
            if (result == 0) {
                // The page count is read from the engine directly rather than from the field the
                // layout callback fills.
                int totalPage = nativeInterface.getTotalPageCount(documentId);
                if (totalPage > 0) {
                    Bounds docBound = new Bounds();
                    nativeInterface.getPageBounds(documentId, 0, docBound);
                    // Fits the first page into a 400x400 box, such as 309x400 for a tall
                    // letter-size page, and fills it white before drawing, because a new ARGB
                    // bitmap starts transparent.
                    Bounds fitBound = fitBounds(400, 400, docBound);
                    int width = fitBound.getWidth();
                    int height = fitBound.getHeight();
                    bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(bmp);
                    c.drawColor(0xFFFFFFFF);
                    nativeInterface.drawPage(documentId, bmp, 0, width, height);
                }
            }
            // The document is closed and layoutPage restored to -1 whether or not a bitmap was
            // made; a failed open or a document with no pages returns null.
            closeDocument();
            // Restore values
            layoutPage = -1;
        }
        thumbnailing = false;

        return bmp;
    }

    /**
     * Cancels page layout processing
     */
    @Override
    public int cancel() {
        // Acts only when no thumbnail is being made. During filtering (phase 2) it closes the
        // document natively by type and id and returns to phase 0. During layout (phase 3) it
        // stops the background job and returns to phase 1. In other phases nothing happens, and
        // the result is always 0.
        if (!thumbnailing) {
            if (loadPhase == 2) {
                nativeInterface.close(getDocType(), getDocId());
                documentId = -1;
                loadPhase = 0;
                setLoadState(0);
            } else if (loadPhase == 3) {
                nativeInterface.stopBackgroundJob(this);
                backgroundStopped = true;
                loadPhase = 1;
            }
        }
        return 0;
    }

    
    /**
     * This callback will be called after the document object created.
     */
    @Override
    public void onDocumentCreated(int docId) {
        // Stores the engine's id, the same field onFilterStarted fills.
        documentId = docId;
    }

    private void initFontList() {
        // Registers the fonts and sets the default family from resources; openDocument calls this
        // once per process.
        HncFontList.registerFonts(context);
        HncFontList.setDefaultFont(context.getString(R.string.default_font_family));
    }
}
