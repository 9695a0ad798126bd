package com.tf.thinkdroid.pdf.app;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.speech.tts.TextToSpeech;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.tf.thinkdroid.pdf.blocker.BlockList;
import com.tf.thinkdroid.pdf.blocker.CharNode;
import com.tf.thinkdroid.pdf.blocker.HighlightArea;
import com.tf.thinkdroid.pdf.blocker.PageBlockList;
import com.tf.thinkdroid.pdf.blocker.SelectionQuery;
import com.tf.thinkdroid.pdf.blocker.TextLine;
import com.tf.thinkdroid.pdf.blocker.TextWord;
import com.tf.thinkdroid.pdf.cpdf.Annotation2;
import com.tf.thinkdroid.pdf.cpdf.AnnotationManager;
import com.tf.thinkdroid.pdf.cpdf.PdfCache;
import com.tf.thinkdroid.pdf.cpdf.PdfGlobals;
import com.tf.thinkdroid.pdf.pdf.AnnotObjWriter;
import com.tf.thinkdroid.pdf.pdf.PdfLog;
import com.tf.thinkdroid.pdf.pdf.PdfPageRenderer2;
import com.tf.thinkdroid.pdf.render.RenderSettings;
import com.tf.thinkdroid.pdf.render.ScreenPoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Stack;

public class RenderView
        extends SurfaceView
        implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener,
        SurfaceHolder.Callback {

    /** Saved view state kept on the history stack. */
    final class ViewState {
        public ScreenPoint position = new ScreenPoint();
        public int page;
        public boolean readMode;
        public int zoomLevel;
        public int rotation;

        /**
         * The given position replaces the default ScreenPoint, so callers must not reuse that
         * object for later changes.
         */
        ViewState(int page, boolean readMode, int zoomLevel, ScreenPoint position, int rotation) {
            super();
            this.page = page;
            this.readMode = readMode;
            this.zoomLevel = zoomLevel;
            this.position = position;
            this.rotation = rotation;
        }
    };

    private long lastEventTime;
    private long lastMoveTime;
    private boolean blankPageShown;
    private int firstVisiblePage;
    private int lastVisiblePage;
    private PopupBar popupBar;
    private PopupBar editBar;
    private int drawMode;
    private Toast ttsToast;
    int currentZoom;
    private int memoryClass;
    private int pageCountHint;
    private int savedPageIndex;
    private int selectedIndex;
    private boolean orientationChanged;
    private Bitmap curlFrontBitmap;
    private boolean awaitingLongPress;
    private boolean awaitingDoubleTap;
    private Bitmap curlBackBitmap;
    private RectF tempRect;
    private BlockList annotHit;
    private SelectionQuery dragBlocker;
    private HighlightArea annotSelection;

    // TextToSpeech instance for screen reader
    private TextToSpeech tts;
    private int ttsState;
    private boolean speechLocked;

    private Toast drawingToast;
    private boolean surfaceReady;
    private Toast hintToast;
    private long lastInvalidateTime;
    private long lastFlipTime;

    DocumentState documentState;

    private boolean initialized;
    private boolean dirty;
    private boolean zooming;
    private Toast pageToast;
    private FindBar findBar;
    private SelectionQuery findRange;
    private ToolBar toolBar;
    private boolean pendingFlag;
    private boolean editable;
    private Thread renderThread;
    private Thread linkThread;

    private RenderWorker renderWorker = new RenderWorker(this);

    private boolean firstDraw = true;
    private boolean firstLayout = true;
    private int bufferLimit = 49152;
    private int touchMode = 0;
    private int lastDrawnPage = -1;
    private RenderInfo renderInfo = new RenderInfo();
    private Stack<ViewState> viewHistory = new Stack<>();
    private ScreenPoint screenPoint = new ScreenPoint();
    private int dragHandle = 0;
    private Point focusPagePoint = new Point();
    private boolean fitWidth = false;
    private boolean endHandleDrag = false;
    private Point dragPoint = new Point();
    private Point anchorPoint = new Point();
    private int scrollState = 0;
    private Point anchorPoint2 = new Point();
    private Point cursorPoint = new Point();
    private Point selectionEnd = new Point();
    private Point handleOffset = new Point();
    private boolean hasScrolled = false;
    private boolean scaleAnimating = false;
    private int pendingCommand = 0;

    private Handler invalidateHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            // Lets other threads request a redraw by message. A failure is logged rather than
            // thrown out of the handler.
            try {
                RenderView.this.invalidate();
            } catch (NullPointerException npe) {
                PdfLog.log(2, "invalidateHandler : " + npe.getMessage());

            }

        }
    };

    private boolean clickPending = false;

    private Handler longPressHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            try {
                if (!documentState.ready)
                    return;

                // The flag is true while cancelSelection runs, then replaced by the controller's
                // own answer.
                awaitingLongPress = true;
                cancelSelection(true);

                awaitingLongPress = annotController.allowsLongPress();
                if (annotController.isEditing() && awaitingLongPress)
                    closeController(true);

                MotionEvent event = (MotionEvent) msg.obj;
                Point pt = getPagePoint(documentState.currentPage, (int) event.getX(), (int) event.getY());
                Annotation2 annot = findAnnotationAt(event);
                // If annotation is present on the long pressed area
                if (documentState.annotationEnabled && annot != null && annot.isSelectable()) {
                    if (!annot.isWidget()) {
                        annotController.invalidateState(true);
                        annotController = new TouchMode(RenderView.this, annot, false);
                        annotController.onTouchEvent(event);
                    }
                    awaitingLongPress = false;
                    invalidate();
                    return;
                }

                if (awaitingLongPress) {
                    PdfPageRenderer2 renderer = documentState.renderer;
                    boolean doNotScale = documentState.doNotScale;
                    int pageIndex = documentState.currentPage;
                    PageBlockList pageBlocks;
                    if (renderer.blockCache != null) {
                        pageBlocks = renderer.blockCache.getPageBlocks(pageIndex);
                    } else {
                        pageBlocks = null;
                    }

                    // Hit-test the characters of the page's text lines.
                    boolean hasText = false;
                    if (pageBlocks != null) {
                        Enumeration<BlockList> blocks = pageBlocks.blocks.elements();
                        search:
                        while (blocks.hasMoreElements()) {
                            Enumeration<Object> items = blocks.nextElement().items.elements();
                            while (items.hasMoreElements()) {
                                Object item = items.nextElement();
                                if (!(item instanceof TextLine))
                                    continue;
                                for (TextWord word = ((TextLine) item).firstWord; word != null; word = word.next) {
                                    for (CharNode ch = word.firstChar; ch != null; ch = ch.next) {
                                        boolean hidden;
                                        int left;
                                        int top;
                                        int right;
                                        int bottom;
                                        // Unscaled pages use the alternate coordinates, and
                                        // characters with flag bit 0x40 set are skipped. Scaled
                                        // pages test every character.
                                        if (doNotScale) {
                                            hidden = (ch.flags & 0x40) != 0;
                                            left = ch.altLeft;
                                            top = ch.altTop;
                                            right = ch.altRight;
                                            bottom = ch.altBottom;
                                        } else {
                                            left = ch.left;
                                            top = ch.top;
                                            right = ch.right;
                                            bottom = ch.bottom;
                                            hidden = false;
                                        }
                                        if (!hidden && pt.x >= left && pt.y >= top
                                                && pt.x <= right && pt.y <= bottom) {
                                            hasText = true;
                                            break search;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The press point is both start and end, so selection begins as a zero-length
                    // range at the touched text.
                    if (hasText) {
                        dragBlocker = documentState.renderer.selectText(pt, pt, false,
                                documentState.doNotScale, isAnnotationMode(), true, documentState.currentPage);
                        handleOffset.set(0, 0);
                        handleCommand(5);
                        awaitingLongPress = false;
                        invalidate();
                        return;
                    }
                }

                // With no text hit, a long press on an empty area enters LongPressMode, but only
                // from the default mode.
                if (documentState.annotationEnabled) {
                    if (awaitingLongPress && annotController.isDefaultMode()) {
                        annotController = new LongPressMode(RenderView.this, pt, null);
                    }
                    handleTouchUp();
                }
            } catch (NullPointerException npe) {
                PdfLog.log(3, "longPressHandler : " + npe.getMessage());

            }
        }
    };

    private long lastTapTime = -1L;
    private long lastRenderTime = 0L;

    Context context;
    private Resources resources;
    private ActionBarTapDetector rightClickState;
    private SurfaceHolder surfaceHolder;
    private TextFinder documentListener;
    public RenderTool annotController;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private Bitmap leftHandleBitmap;
    private Bitmap rightHandleBitmap;

    public RenderView(Context context, AttributeSet set) {
        super(context, set);

        // set layout direction to apply system's direction
        AppUtils.updateLayoutDirection(getContext());

        this.context = context;
        resources = context.getApplicationContext().getResources();
        // The hosting Context must be a RenderScreen, or this cast throws ClassCastException.
        rightClickState = new ActionBarTapDetector((RenderScreen) context);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);

        setScrollbarFadingEnabled(true);

        setFocusableInTouchMode(true);

        this.documentListener = new TextFinder(this);

        annotController = new RenderTool(this);

        gestureDetector = new GestureDetector(context, new GestureListener());
        // The GestureDetector's own long-press detection is turned off.
        gestureDetector.setIsLongpressEnabled(false);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        leftHandleBitmap = BitmapFactory.decodeResource(resources,
                ResourceLookup.getId("drawable", "tfp_text_select_handle_left"));
        rightHandleBitmap = BitmapFactory.decodeResource(resources,
                ResourceLookup.getId("drawable", "tfp_text_select_handle_right"));

        // The scrollbar goes on the left for right-to-left layouts.
        int scrollbarPosition = View.SCROLLBAR_POSITION_RIGHT;
        if (AppUtils.isRtl())
            scrollbarPosition = View.SCROLLBAR_POSITION_LEFT;
        setVerticalScrollbarPosition(scrollbarPosition);
    }

    /**
     * An existing path that can't be written always blocks saving. With onlyIfModified, a temp
     * copy that has a uri counts as savable even without annotation changes.
     */
    public boolean canSave(boolean onlyIfModified) {
        if (documentState != null && documentState.saveAllowed) {
            if (documentState.filePath != null) {
                File file = new File(documentState.filePath);
                if (!file.canWrite()) {
                    return false;
                }
            }

            if (onlyIfModified && documentState.tempFile != null && documentState.uri != null)
                return true;

            return documentState.annotationEnabled && AnnotationManager.isEnabled()
                    && documentState.renderer != null
                    && documentState.renderer.annotationManager.isModified();
        }
        return false;
    }

    public void doSave() {
        RenderScreen screen = (RenderScreen) context;

        Intent intent = screen.getIntent();

        // Online files are saved in place and then handed to the upload service in this package.
        // The Messenger carries progress messages back to this handler.
        if (intent.getBooleanExtra("isOnlineFile", false)) {
            // Save the file, then hand it to the upload service.
            try {
                saveModifiedAnnots(documentState.filePath, true, true);

                intent.putExtra("savedFilePath", documentState.filePath);
                intent.putExtra("destFileDirForUpload", intent.getStringExtra("selected_dir"));

                Intent uploaderIntent = new Intent("com.tf.thinkdroid.manager.ACTION_UPLOAD");
                uploaderIntent.putExtras(intent);
                uploaderIntent.setPackage(screen.getPackageName());
                uploaderIntent.putExtra("extra_messenger", new Messenger(
                        new Handler() {
                            private ProgressDialog dialog;

                            @Override
                            public final void handleMessage(Message msg) {
                                super.handleMessage(msg);

                                Resources r = context.getResources();

                                // Message codes: 1 opens the dialog, 2 switches it to determinate
                                // 0..100, 3 updates progress, 4 reports an error string id in
                                // arg2, 5 reports completion, 6 reports cancellation. For 4 and 5
                                // the dialog is dismissed only when arg1 is 1.
                                if (msg.what == 1) {
                                    dialog = ProgressDialog
                                            .show(
                                                    context,
                                                    r.getString(ResourceLookup.getId("string",
                                                            "tfp_app_name")),
                                                    r.getString(ResourceLookup.getId("string",
                                                            "tfp_msg_uploader_prepared")),
                                                    true, false);
                                } else if (msg.what == 2) {
                                    dialog.setIndeterminate(false);
                                    dialog.setMax(100);
                                    dialog.setMessage(r.getString(ResourceLookup.getId("string",
                                            "tfp_msg_uploader_uploading")));
                                    dialog.setProgress(0);
                                } else if (msg.what == 3) {
                                    // arg1 is a percentage; 45 becomes 0.45 and is shown as "45%".
                                    dialog.setMessage(r.getString(ResourceLookup.getId("string",
                                            "tfp_msg_uploader_uploading"))
                                            + NumberFormat.getPercentInstance().format(
                                                    msg.arg1 / 100f));
                                    dialog.setProgress(msg.arg1);
                                } else if (msg.what == 4) {
                                    if (msg.arg1 == 1)
                                        dialog.dismiss();

                                    Toast.makeText(context, r.getString(msg.arg2), Toast.LENGTH_SHORT)
                                            .show();
                                } else if (msg.what == 5) {
                                    if (msg.arg1 == 1)
                                        dialog.dismiss();

                                    Toast.makeText(
                                            context,
                                            r.getString(ResourceLookup.getId("string",
                                                    "tfp_msg_uploader_finish")),
                                            Toast.LENGTH_SHORT).show();
                                } else if (msg.what == 6) {
                                    dialog.dismiss();

                                    Toast.makeText(
                                            context,
                                            r.getString(ResourceLookup.getId("string",
                                                    "tfp_msg_uploader_cancelled")),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }));
                screen.startService(uploaderIntent);
            } catch (Exception e) {
                AppUtils.showAlertDialogById(
                        context,
                        ResourceLookup.getId("string", "tfp_err_operation_failed"), false);
            }
        } else {
            // The policy defaults to "enabled" when the system property is not set.
            String saveAsPolicy = System.getProperty("com.seltatec.saveaspolicy", "enabled");
            if (saveAsPolicy.equalsIgnoreCase("enabled")) {
                if (documentState.tempFile != null) {
                    // Document is a temporary copy.
                    ((RenderScreen) context).showSaveAs(false, false);
                } else {
                    File documentFile = new File(documentState.filePath);
                    // A read-only path offers Save As only if the file exists. A missing file gets
                    // no dialog and no save.
                    if (!documentFile.canWrite()) { // Document is read-only.
                        // Offer SaveAs if the read-only file exists.
                        if (documentFile.exists()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(ResourceLookup.getId("string", "tfp_app_name"));
                            builder.setMessage(ResourceLookup.getId("string", "tfp_err_read_only_file"));
                            builder.setPositiveButton(
                                    ResourceLookup.getId("string", "tfp_misc_ok"),
                                    new AlertDialog.OnClickListener() {
                                        public final void onClick(DialogInterface dialog, int id) {
                                            ((RenderScreen) context).showSaveAs(false, false);
                                        }
                                    });
                            builder.setNegativeButton(ResourceLookup.getId("string", "tfp_misc_cancel"), null);
                            builder.show();
                        }
                    } else {
                        doSaveAs(documentFile, documentFile);
                    }
                }
            } else {
                // With Save As disabled, a temp copy can only be saved under its own name at the
                // external storage root.
                if (documentState.tempFile != null) {
                    // Copy the temporary file to external storage.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(ResourceLookup.getId("string", "tfp_app_name"));
                    builder.setMessage(AppUtils.getFormattedResource(context,
                            "tfp_confirm_save", "%1", documentState.fileName));

                    builder.setPositiveButton(
                            ResourceLookup.getId("string", "tfp_misc_yes"),
                            new AlertDialog.OnClickListener() {
                                public final void onClick(DialogInterface dialog, int id) {
                                    String rootPath = Environment.getExternalStorageDirectory()
                                            .getAbsolutePath();
                                    // Makes sure a separator is present, so the name isn't glued
                                    // to the directory name.
                                    if (!rootPath.endsWith(File.separator)) {
                                        rootPath += File.separator;
                                    }
                                    File targetFile = new File(rootPath + documentState.fileName);
                                    doSaveAs(documentState.tempFile, targetFile);
                                }
                            });
                    builder.setNegativeButton(ResourceLookup.getId("string", "tfp_misc_no"), null);
                    builder.show();
                } else {
                    File documentFile = new File(documentState.filePath);
                    doSaveAs(documentFile, documentFile);
                }
            }
        }
    }

    /**
     * Saving onto the same file only writes annotations in place. Otherwise source is copied byte
     * for byte to target, and the annotations are saved into the copy.
     */
    public void doSaveAs(File source, final File target) {
        if (source.equals(target)) {
            try {
                saveModifiedAnnots(source.getPath(), true, true);
                Toast.makeText(
                        context,
                        ResourceLookup.getId("string", "tfp_save_complete"),
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                AppUtils.showAlertDialogById(
                        context,
                        ResourceLookup.getId("string", "tfp_err_operation_failed"), false);
            }
            return;
        }

        // The recent-files entry is saved for the old file here and again for the new one after
        // the copy.
        saveRecent();

        final Context ctx = context;
        final FileUtils.FileCallback doAfterCopy = new FileUtils.FileCallback() {
            public final void onFile(File targetFile) {
                String filePath = targetFile.getPath();
                try {
                    saveModifiedAnnots(filePath, true, true);

                    Uri fileUri = Uri.fromFile(targetFile);
                    String name = targetFile.getName();
                    String path = filePath;
                    // From here on the document refers to the new file, and the title follows it.
                    documentState.uri = fileUri;
                    documentState.fileName = name;
                    documentState.filePath = path;
                    ((RenderScreen) context).setTitle(name);
                    // The temp copy is no longer needed once the document points at target. If
                    // deletion throws SecurityException, tempFile stays set.
                    if (documentState.tempFile != null) {
                        try {
                            documentState.tempFile.delete();
                            documentState.tempFile = null;
                        } catch (SecurityException se) {
                        }
                    }

                    saveRecent();

                    // Notify other apps that a new PDF file has been added.
                    context.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));

                    Toast.makeText(
                            context,
                            ResourceLookup.getId("string", "tfp_save_complete"),
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    AppUtils.showAlertDialogById(
                            context,
                            ResourceLookup.getId("string", "tfp_err_operation_failed"), false);
                    // The copy succeeded but its annotations did not, so the partial target is
                    // removed.
                    try {
                        targetFile.delete();
                    } catch (SecurityException se) {
                    }
                }
            }
        };

        try {
            InputStream in = new FileInputStream(source);
            OutputStream out = new FileOutputStream(target);

            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop; an empty source gives an empty
            // target.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

            in.close();
            out.close();

            doAfterCopy.onFile(target);
        } catch (Exception e) {
            // A failed copy removes whatever part of target was written.
            if (target.exists()) {
                try {
                    target.delete();
                } catch (SecurityException se) {
                }
            }
            AppUtils.showAlertDialogById(ctx, ResourceLookup.getId("string",
                    "tfp_err_operation_failed"), false);
        }
    }

    /**
     * Writes changed annotations to a temp file and, when overwrite is set, appends it to
     * originalFile. Returns without touching any file when there is no manager or nothing is
     * modified. Any failure resets the manager's state and is rethrown.
     */
    public void saveModifiedAnnots(String originalFile, boolean overwrite, boolean streaming)
            throws Exception {
        AnnotationManager mgr = documentState.renderer.annotationManager;
        if (mgr == null || !mgr.isModified())
            return;

        String[] names = AppUtils.splitFileName(originalFile);
        // The temporary file goes next to the original as a hidden file: for "/sdcard/a.pdf" this
        // is "/sdcard/.a.pdf.pdf.tmp" if splitFileName returns the directory and the base name
        // without extension.
        File tmpFile = new File(names[0] + File.separator + "." + names[1] + ".pdf.tmp");
        try {
            try {
                AnnotObjWriter writer = new AnnotObjWriter(documentState.renderer, null);
                writer.write(tmpFile, streaming);

                if (overwrite) {
                    PdfPageRenderer2 renderer = documentState.renderer;
                    // The renderer's listener is swapped before the file it reads from is appended
                    // to.
                    renderer.swapListener(renderer.fileSource);

                    FileUtils.appendFile(context, new File(originalFile), tmpFile, true);

                    // Only a streaming save reloads the file and marks the annotations saved; the
                    // cross-reference commit comes after reloadFile and markSaved.
                    if (streaming) {
                        documentState.renderer.reloadFile(originalFile);
                        mgr.markSaved();
                        writer.commitXRef();
                    }

                    documentState.renderer.restoreRequests();
                }
            } catch (Exception e) {
                mgr.resetState();
                throw e;
            }
        } finally {
            // The temp file is kept when overwrite is false, because then it is the only output.
            if (overwrite && tmpFile.exists()) {
                try {
                    tmpFile.delete();
                } catch (Exception e) {
                }
            }
            // Unless the file was both overwritten and reloaded, the manager state is reset,
            // whether or not the save succeeded.
            if (!overwrite || !streaming) {
                mgr.resetState();
            }
        }
    }

    public void initView(Uri documentUri, String documentName, String documentPath,
            String cacheFileId, File cacheFile, int renderMode, int streamMode, boolean saveable,
            boolean revisable, boolean offlineAnnots, boolean longPressHl, boolean allowInput,
            boolean passwordProtected) {

        documentState = new DocumentState(streamMode, saveable, revisable, offlineAnnots,
                longPressHl, allowInput, passwordProtected);
        documentState.uri = documentUri;
        documentState.fileName = documentName;
        documentState.filePath = documentPath;
        documentState.cacheFileId = cacheFileId;
        documentState.tempFile = cacheFile;
        documentState.active = true;
        documentState.renderHandler = new RenderHandler(this, documentState);

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        memoryClass = manager.getMemoryClass();
        // Budget at most 48 MB for rendering caches.
        int usableMemory = 48;
        if (memoryClass <= 48)
            usableMemory = memoryClass;

        // Devices whose budget is under 24 MB, such as memoryClass 16, get hwSupport false.
        boolean hwSupport = usableMemory >= 24;

        int memoryBytes = usableMemory * 1000000;
        int memFactor = memoryBytes / 3;
        int tileFactor = memoryBytes / 6;
        RenderSettings settings = new RenderSettings();

        documentState.renderer = new PdfPageRenderer2(memFactor, renderMode, 1500000, tileFactor,
                hwSupport, settings);

        PdfPageRenderer2.setCpdfFlag(true);
        PdfPageRenderer2.setCpdfCacheFlag(false);

        this.initialized = true;
        // initialized was just set to true, so text blocks are always enabled here.
        PdfPageRenderer2.setTextBlockFlag(this.initialized);

        editable = this.initialized;

        // The shared SearchManager is pointed at this view and renderer, and results from any
        // earlier document are cleared. Weak references let both be collected even though the
        // singleton outlives them.
        SearchManager searchManager = SearchManager.getInstance();
        PdfPageRenderer2 renderer = documentState.renderer;
        searchManager.viewRef = new WeakReference<>(this);
        searchManager.rendererRef = new WeakReference<>(renderer);
        searchManager.results.clear();
        searchManager.currentResult = null;
        searchManager.resultIndex = 0;
        searchManager.keyword = "";
        searchManager.resultPage = -1;
        searchManager.searching = false;

        FavoritesScreen.init(documentState.renderer, this);

        // Global PDF state and the page cache are reset for each newly opened document.
        PdfGlobals.resetState();
        PdfCache.clear();
    }

}
