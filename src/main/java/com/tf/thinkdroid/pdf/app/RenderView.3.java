package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.DecelerateInterpolator;
import com.tf.thinkdroid.pdf.pdf.BadCatalogException;
import com.tf.thinkdroid.pdf.pdf.DRMException;
import com.tf.thinkdroid.pdf.pdf.DamagedException;
import com.tf.thinkdroid.pdf.pdf.EncryptedException;
import com.tf.thinkdroid.pdf.pdf.OpenFileException;
import com.tf.thinkdroid.pdf.pdf.PdfPageRenderer2;
import com.tf.thinkdroid.pdf.render.PageRect;
import com.tf.thinkdroid.pdf.render.RenderContext;
import com.tf.thinkdroid.pdf.render.RenderObject;
import com.tf.thinkdroid.pdf.render.RenderSettings;
import com.tf.thinkdroid.pdf.render.ScreenPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

public class RenderView extends SurfaceView implements TextToSpeech.OnInitListener, SurfaceHolder.Callback,
        TextToSpeech.OnUtteranceCompletedListener {
    /**
     * Snapshot pushed onto viewHistory by gotoLocation. readMode holds the continuous flag and
     * position is the offset from the page origin.
     */
    final class ViewState {
        public ScreenPoint position;
        public int page;
        public boolean readMode;
        public int zoomLevel;
        public int rotation;

        ViewState(int page, boolean readMode, int zoomLevel, ScreenPoint position, int rotation) {
            this.position = new ScreenPoint();
            this.page = page;
            this.readMode = readMode;
            this.zoomLevel = zoomLevel;
            this.position = position;
            this.rotation = rotation;
        }
    }

    private ScrollAnimator touchHandler = new ScrollAnimator(this);

    Context context;
    private LayoutCache layoutCache;
    private TextFinder documentListener;
    DocumentState documentState;
    public RenderTool annotController;
    private boolean editable;
    private boolean initialized;
    private boolean zooming;
    private boolean clickPending;
    private boolean userScrolled;
    private Stack<ViewState> viewHistory;
    private int selectedIndex;
    private Resources resources;
    private SurfaceHolder surfaceHolder;
    private Thread renderThread;
    // Time before which further page turns are ignored.
    private long lastEventTime;

    public void gotoPage(int page, ScreenPoint position, boolean top, boolean doSibling) {

        // Navigation is ignored while freehand drawing is active.
        if(annotController instanceof FreehandTool) {
            return;
        }

        try {
            // Per-page state is cleared only on a real page change; a call for the same page just
            // repositions.
            if(documentState.page != page) {
                cancelSelection(false);
                closeController(false);
                if(documentListener != null && documentListener.searching == true) {
                    documentListener.updateProgress(null, false);
                    documentListener.searching = false;
                    documentListener.cancelled = false;
                    documentListener.resetPending = true;
                }
                selectedIndex = -1;
                clickPending = false;
                if(layoutCache != null)
                    layoutCache.reset(null);
                // Tests the page being left: with fit width and selectable text, pageZoom goes
                // back to 0.
                if(hasSelectableText() && documentState.page != 0 && documentState.layout.isFitWidth())
                    documentState.pageZoom = 0;
                documentState.pageRendered = false;
                documentState.linkRendered = false;
                documentState.searchDone = false;
                documentState.selectionDone = false;
                documentState.annotationsDone = false;
                documentState.page = page;
                updatePageToast(page);
                RenderScreen rs = ((RenderScreen)context);
                rs.invalidateOptionsMenu();
            }

            // top starts at the page origin by negating the layout offset.
            if (top)
                position = new ScreenPoint(-documentState.layout.offsetX, -documentState.layout.offsetY);
            calcView(documentState.continuous, documentState.continuous ? documentState.continuousZoom : documentState.pageZoom, position, 2);

            if (!documentState.pageRendered) {
                updateProgress(0);
            }
            int navMode = documentState.navigation.mode;
            boolean prefetch = (documentState.continuous || navMode == 2 ||
                    navMode == 3 || navMode == 4);
            // The render request is sized to the full display, not to this view.
            DisplayMetrics metrics = new DisplayMetrics();
            Activity activity = (Activity)context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
            documentState.pdfDocument.queueRenderRequest(page, documentState.layout.originX,
                    documentState.layout.originY, documentState.layout.pageWidth,
                    documentState.layout.pageHeight, metrics.widthPixels,
                    metrics.heightPixels, documentState.continuous, prefetch);
            postInvalidate();


            if(doSibling)
                updateSiblingViews(false);

            RenderScreen renderScreen = (RenderScreen) context;
            renderScreen.startSearchWithSearchKey();

        }
        catch(NullPointerException e) {
            return;
        }
    }

    public void gotoLocation(int page, int mode, Object obj, int action, boolean checkHistory) {
        // Only editable views with checkHistory push the current page, mode, zoom and offset
        // relative to the page origin.
        if (checkHistory && editable) {
            PageRect location = documentState.layout.pageRect(documentState.page, false);
            ScreenPoint pos = new ScreenPoint(documentState.scroll.x - location.x, documentState.scroll.y - location.y);
            ViewState state = new ViewState(documentState.page, documentState.continuous, documentState.continuous ?
                    documentState.continuousZoom : documentState.pageZoom, pos, selectedIndex);
            viewHistory.push(state);
        }

        // The target is set before the jump, and userScrolled is cleared after it.
        documentState.navigation.setTarget(mode, obj, action);
        gotoPage(page, null, false, true);
        userScrolled = false;
    }

    public PdfPageRenderer2 openDocument(Object obj, Object ctx, RandomAccessFile file, Uri uri,
                                         String docPassword, int page, int continuous, int encoding, Drawable thumb) throws
            BadCatalogException, DamagedException, DRMException, EncryptedException, OpenFileException, Exception, OutOfMemoryError {

        // A URI opens by its path; otherwise the open RandomAccessFile is used.
        if (uri != null) {
            initView(uri, uri.getLastPathSegment(), uri.getPath(), docPassword, null, continuous,
                    65538, false, false, false, false, false, false);
            // The start page is set before the document opens.
            documentState.page = page;
            documentState.pdfDocument.openDocument(documentState.documentPath, docPassword, null);
        } else {
            initView(null, null, null, docPassword, null, continuous, 65538, false, false, false, false,
                    false, false);
            documentState.page = page;
            documentState.pdfDocument.openDocument(file, docPassword, null);
        }
        // The listener is attached only after openDocument returns.
        documentState.pdfDocument.listener = documentState.listener;
        documentState.loaded = true;
        // The preview is dropped and state 3 reported only if the view is already shown.
        if (isShown()) {
            documentState.showPreview = false;
            documentState.listener.onStateChanged(3, 0);
        }

        return documentState.pdfDocument;
    }


    public void performZoom(PageRect area) {
        // Ignored in continuous mode.
        if (documentState.continuous) {
            return;
        }
        int maxZoom = documentState.layout.zoomFor(area.width, area.height);
        // Capped at the last entry of zoomSteps. The pivot is the area centre, so x 100 with width
        // 200 gives pivot x 200.
        maxZoom = Math.min(maxZoom, documentState.zoomSteps[documentState.zoomSteps.length - 1]);
        performZoom(maxZoom, new Point(area.x + area.width / 2, area.y + area.height / 2));
    }

    public void performZoom(int maxZoom, Point pivot) {
        int zoom = getZoomLevel();
        long startTime = System.currentTimeMillis();
        if(!((RenderScreen)context).areSupportsFastScroll())
            awakenScrollBars();
        zooming = true;
        // The animating thread runs at top priority while the document's render thread is dropped
        // to 1. Both saved priorities are put back after the loop.
        int originalPriority = Thread.currentThread().getPriority();
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        int threadPriority = documentState.pdfDocument.setThreadPriority(1);

        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        // Runs on the calling thread without sleeping. It ends when scale reaches 1, or at once if
        // documentState or its document is null.
        for( ; documentState != null && documentState.pdfDocument != null; ) {
            long now = System.currentTimeMillis();
            // The animation spans 375 ms, so 150 ms elapsed gives step 0.4. With the cache off,
            // step is 1 at once: the loop runs a single time and jumps straight to maxZoom.
            float step = documentState.pdfDocument.cacheEnabled ? Math.min(1f, (now - startTime)/375f) : 1f;

            float scale = interpolator.getInterpolation(step);
            // Blends linearly from zoom toward maxZoom by the eased scale, truncating toward the
            // start value. For example, zoom 100 to 200 at scale 0.5 gives 150, and 200 to 100 at
            // 0.5 also gives 150.
            int steppedZoom = maxZoom > zoom ? ((int)((maxZoom - zoom) * scale)) + zoom : zoom - ((int)((zoom - maxZoom) * scale));
            // The pivot is mapped to page coordinates again on every step, because each calcView
            // changes the view-to-page mapping.
            Point anchor = mapViewToPage(documentState.page, pivot.x, pivot.y);
            calcView(documentState.continuous, steppedZoom, new ScreenPoint(anchor.x, anchor.y), 1);
            if(scale < 1f)
                invalidate();
            else
                break;
        }
        zooming = false;
        invalidate();
        scheduleMenuRefresh();
        Thread.currentThread().setPriority(originalPriority);
        documentState.pdfDocument.setThreadPriority(threadPriority);
        showZoomToast();
    }

    public void saveRecent() {
        // Documents from sourceFile, or without a path, are never recorded.
        if(documentState == null ||documentState.recentEnabled == false || documentState.loaded == false || documentState.layout == null || documentState.documentPath == null || documentState.sourceFile != null)
            return;

        RecentDocument.Entry info = new RecentDocument.Entry();
        info.path = documentState.documentPath;
        info.page = documentState.layout.pageAt(documentState.scroll);
        info.continuous = documentState.continuous;

        // In page mode a fit-width layout is recorded as zoom 1 rather than its computed zoom.
        if(documentState.continuous)
            info.zoom = documentState.continuousZoom;
        else if(documentState.layout != null && hasSelectableText() && isFitWidthZoom() == true)
            info.zoom = 1;
        else
            info.zoom = documentState.pageZoom;

        info.mode = -1;
        PageRect location = documentState.layout.pageRect(info.page, false);
        // The offset is stored relative to the page origin, matching how gotoLocation records
        // history.
        info.offsetX = documentState.scroll.x - location.x;
        info.offsetY = documentState.scroll.y - location.y;
        info.rotation = documentState.rotation;

        Context serviceContext = context;
        Vector<RecentDocument.Entry> recents = RecentDocument.load(serviceContext);
        // Each path is kept once, with the newest at index 0.
        RecentDocument.Entry oldInfo = RecentDocument.find(recents, info.path);
        if (oldInfo != null)
            recents.remove(oldInfo);
        recents.insertElementAt(info, 0);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(serviceContext);
        int size = prefs.getInt("tfp_num_recent_docs", 5);
        // Removes at most one entry, the oldest.
        if (recents.size() > size)
            recents.removeElementAt(recents.size() - 1);

        prefs = PreferenceManager.getDefaultSharedPreferences(serviceContext);
        SharedPreferences.Editor editor = prefs.edit();
        // Keys are numbered from 1 in recency order.
        int count = 1;
        for (Enumeration<RecentDocument.Entry> infos = recents.elements();infos.hasMoreElements();) {
            RecentDocument.Entry r = infos.nextElement();
            editor.putString("tfp_recent_doc_info_" + count, r.toString());
            count++;
        }
        editor.commit();
    }

    public Bitmap getFirstLoadedPageThumbnailBitmap() {
        Bitmap thumbnail = null;
        Bitmap bitmap = documentState.pdfDocument.getPreviewBitmap(documentState.page);

        if(bitmap == null)
            return null;

        // The recycled check and the scaling both happen under the bitmap's own lock.
        synchronized (bitmap) {
            if(bitmap.isRecycled())
                return null;

            Activity activity = (Activity)context;
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
            // The rounded sizes are not used; the thumbnail fits a fixed 480 x 522 box.
            Math.round(metrics.density * 202.0F);
            Math.round(metrics.density * 202.0F);

            int pageWidth = bitmap.getWidth();
            int pageHeight = bitmap.getHeight();
            float widthFactor = 480.0F / pageWidth;
            float heightFactor = 522.0F / pageHeight;
            int scaledWidth = 480;
            int scaledHeight = 522;

            // Fits a 480 x 522 box keeping the aspect ratio, using integer division. For example,
            // a 1000 x 2000 bitmap gives factors 0.48 and 0.261, so width = 1000*522/2000 = 261
            // and height stays 522.
            if(widthFactor <= heightFactor) {
                scaledHeight = (pageHeight * 480) / pageWidth;
            }
            else {
                scaledWidth = (pageWidth * 522) / pageHeight;
            }

            thumbnail = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            if(thumbnail != null && documentState.thumbnailEnabled) {
                Vector<RenderObject> objects = documentState.pdfDocument.cpdfCache.getPageObjects(documentState.page);
                int count = objects.size();
                if(count > 0) {
                    // Canvas needs a mutable bitmap; the immutable scaled one is recycled once it
                    // has been copied.
                    if(!thumbnail.isMutable()) {
                        Bitmap temp = thumbnail;
                        thumbnail = temp.copy(temp.getConfig(), true);
                        temp.recycle();
                    }
                    Canvas canvas = new Canvas(thumbnail);
                    Paint paint = new Paint();
                    // This local context shadows the view's context field.
                    RenderContext context = new RenderContext(canvas, paint, null);
                    PageRect body = new PageRect(0, 0, 10000, 10000);
                    PageRect pageRect = documentState.layout.pageBounds(documentState.page, false);

                    context.drawPage(thumbnail.getWidth(), pageRect.width, 0, 0, body, new RenderSettings());

                    for (int i = 0; i < count; i++) {
                        RenderObject object = objects.elementAt(i);
                        object.draw(context);
                    }
                }
            }
        }
        return thumbnail;
    }

    private void saveThumbnail() {
        // Only loaded documents with a file URI get a thumbnail, and never when the sandbox
        // property is enabled.
        if(documentState.loaded == false || documentState.pdfDocument == null ||
                System.getProperty("com.seltatec.sandboxpolicy", "disabled").equalsIgnoreCase("enabled") ||
                documentState.uri.getScheme().equalsIgnoreCase("file") == false) {
            return;
        }

        // The folder under the hidden .Hnc directory is named from the URI scheme and the full
        // document path, so each document gets its own thumbnail.png.
        final String internalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".Hnc" +
                File.separator +documentState.uri.getScheme()+ documentState.uri.getPath() + File.separator;

        File dirs = new File(internalPath);
        File thumb = new File(internalPath+"thumbnail.png");

        Bitmap thumbnail = null;
        Bitmap bitmap = documentState.pdfDocument.getPreviewBitmap(documentState.page);

        if(bitmap == null)
            return;

        synchronized (bitmap) {
            if(bitmap.isRecycled())
                return;

            Activity activity = (Activity)context;
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
            // The rounded sizes are not used; the thumbnail fits a fixed 480 x 522 box.
            Math.round(metrics.density * 202.0F);
            Math.round(metrics.density * 202.0F);

            int pageWidth = bitmap.getWidth();
            int pageHeight = bitmap.getHeight();
            float widthFactor = 480.0F / pageWidth;
            float heightFactor = 522.0F / pageHeight;
            int scaledWidth = 480;
            int scaledHeight = 522;

            if(widthFactor <= heightFactor) {
                scaledHeight = (pageHeight * 480) / pageWidth;
            }
            else {
                scaledWidth = (pageWidth * 522) / pageHeight;
            }

            thumbnail = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            if(thumbnail != null && documentState.thumbnailEnabled) {
                Vector<RenderObject> objects = documentState.pdfDocument.cpdfCache.getPageObjects(documentState.page);
                int count = objects.size();
                if(count > 0) {
                    if(!thumbnail.isMutable()) {
                        Bitmap temp = thumbnail;
                        thumbnail = temp.copy(temp.getConfig(), true);
                        temp.recycle();
                    }
                    Canvas canvas = new Canvas(thumbnail);
                    Paint paint = new Paint();
                    RenderContext context = new RenderContext(canvas, paint, null);
                    PageRect body = new PageRect(0, 0, 10000, 10000);
                    PageRect pageRect = documentState.layout.pageBounds(documentState.page, false);

                    context.drawPage(thumbnail.getWidth(), pageRect.width, 0, 0, body, new RenderSettings());

                    for (int i = 0; i < count; i++) {
                        RenderObject object = objects.elementAt(i);
                        object.draw(context);
                    }
                }
            }

            if(thumbnail != null) {
                try {
                    dirs.mkdirs();
                    dirs.mkdir();
                    thumb.createNewFile();
                    OutputStream fos = new FileOutputStream(thumb);
                    thumbnail.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
                thumbnail.recycle();

                Intent intent = new Intent();
                intent.setAction("com.tf.intent.action.SAVE_THUMBNAIL");
                intent.addCategory("com.tf.intent.category.DEFAULT");
                activity.sendBroadcast(intent);
            }
        }
    }

    public boolean scrollDelta(int xDelta, int yDelta, int eventType) {
        if(documentState == null || documentState.layout == null)
            return false;

        hidePopupBar();

        // Events 4 and 5 are dropped while the scroll animator is running.
        if ((eventType == 4 || eventType == 5) && touchHandler.running)
            return false;

        // Event 7 is also dropped during the 500 ms lockout that follows a page turn.
        if (eventType == 7) {
            if (touchHandler.running || (System.currentTimeMillis() < lastEventTime)) {
                return false;
            }
        }
        boolean base = eventType == 1 || eventType == 2 || eventType == 3;
        if (!base && eventType != 6 && hasSelectableTextPercent()) {
            boolean nextPage = false;
            boolean prevPage = false;
            // In reversed layout only the vertical axis turns pages, and the horizontal branches
            // below are skipped.
            if(isReversedLayout()) {
                if(Math.abs(yDelta) > Math.abs(xDelta))
                    if (yDelta > 0 )
                        nextPage = scrollScreenful(true, true);
                    else
                        prevPage = scrollScreenful(false, true);
            } else if (Math.abs(xDelta) > Math.abs(yDelta)) {
                if (xDelta > 0)
                    nextPage = scrollScreenful(true, true);
                else
                    prevPage = scrollScreenful(false, true);
            } else if(Math.abs(yDelta) > Math.abs(xDelta)) {
                if (yDelta > 0)
                    nextPage = scrollScreenful(true, true);
                else
                    prevPage = scrollScreenful(false, true);
            }
            if (nextPage || prevPage) {
                // The turn happens only when accumulateScroll returns false. Either way the event
                // is consumed and reported as no scroll.
                if(!accumulateScroll(eventType, xDelta, yDelta)) {
                    touchHandler.stop();
                    scrollScreenful(nextPage, false);
                    // Ignore further page turns for 500 ms.
                    lastEventTime = System.currentTimeMillis() + 500;
                }
                return false;
            }
        }

        boolean changed = false;
        ScreenPoint focusPos = new ScreenPoint(documentState.scroll);
        documentState.scroll.x += xDelta;
        documentState.scroll.y += yDelta;
        // focusPos keeps the position before the delta, so comparing it with the clamped scroll
        // shows whether the move hit an edge.
        clampScrollPosition(focusPos, base || eventType == 6);

        if (hasSelectableText() && (eventType == 4 || eventType == 5 ||  eventType == 7)) {
            int delta = -1;
            // An unchanged x on a mostly horizontal move means the edge was reached, so the
            // adjacent page is targeted. Pages run from 1 to getNumPages(), and a tie between the
            // axes turns nothing.
            if (focusPos.x == documentState.scroll.x && Math.abs(xDelta) > Math.abs(yDelta)) {
                if (xDelta > 0 && documentState.page < getNumPages())
                    delta = documentState.page + 1;
                else if (xDelta < 0 && documentState.page > 1)
                    delta = documentState.page - 1;
            }
            if (focusPos.y == documentState.scroll.y && Math.abs(yDelta) > Math.abs(xDelta)) {
                if (yDelta > 0 && documentState.page < getNumPages())
                    delta = documentState.page + 1;
                else if (yDelta < 0 && documentState.page > 1)
                    delta = documentState.page - 1;
            }

            if(delta != -1) {
                if(!accumulateScroll(eventType, xDelta, yDelta)) {
                    touchHandler.stop();
                    scrollPageIntoView(delta, true);
                    // Ignore further page turns for 500 ms.
                    lastEventTime = System.currentTimeMillis() + 500;
                }
                return false;
            }
        }

        if (focusPos.x != documentState.scroll.x || focusPos.y != documentState.scroll.y) {
            changed = true;
            postInvalidate();

            if(!((RenderScreen)context).areSupportsFastScroll())
                awakenScrollBars();
            if (eventType == 2) {
                // The page toast and menu refresh happen only when the page under the scroll
                // position changes.
                int origin = documentState.layout.pageAt(focusPos);
                int location = documentState.layout.pageAt(documentState.scroll);
                if (location != origin) {
                    updatePageToast(location);
                    ((RenderScreen)context).invalidateOptionsMenu();
                }
            }
        }


        if (eventType == 0 || eventType == 3 || eventType == 4 ||
                eventType == 5 || eventType == 7) {
            scheduleMenuRefresh();
            // userScrolled is set only outside page-flip mode.
            if(eventType != 0 && !hasSelectableTextPercent()) {
                userScrolled = true;
                syncVisiblePage();
            }
        }
        return changed;
    }

    public void scrollSmoothly(int dx, int dy, int mode) {
        if(documentState == null || documentState.layout == null)
            return;

        int height = getClientHeight();
        int width = getClientWidth();
        int pageIndex = documentState.layout.pageAt(documentState.scroll);
        PageRect pageRect = documentState.layout.pageRect(documentState.page, false);
        ScreenPoint max = documentState.layout.maxScroll();
        if(isHorizontalScrolling()) {
            // Without selectable text the whole screen is turned, and a negative dx moves forward.
            if(!hasSelectableText()) {
                scrollScreenful(dx < 0, false);
                return;
            }

            int adjX = 0;
            // Limits the move to the room left before the page edge plus a 5 px margin. For
            // example, scroll.x 1000 and pageRect.x 800 cap a positive dx at 205.
            if (dx > 0)
                adjX = Math.min(dx, documentState.scroll.x - pageRect.x + 5);
            else
                adjX = Math.max(dx, documentState.scroll.x + width - pageRect.x - pageRect.width - 5);

            int adjY = 0;
            // Vertical moves stay within 0 to max.y.
            if (dy > 0)
                adjY =  Math.min(dy, documentState.scroll.y);
            else
                adjY = Math.max(dy, documentState.scroll.y - max.y);

            // With nothing left to scroll on either axis, it moves to the neighbouring page
            // instead. A positive dx goes back one page.
            if(adjX == 0 && adjY == 0) {
                if(dx > 0 && pageIndex > 1)
                    scrollPageIntoView(pageIndex - 1, true);
                else if(dx < 0 && pageIndex < getNumPages())
                    scrollPageIntoView(pageIndex + 1, true);
            } else
                touchHandler.startScroll(adjX, adjY, 300);
        } else {
            if(!hasSelectableText()) {
                scrollScreenful(dy < 0, false);
                return;
            }

            int adjX = 0;
            if (dx > 0)
                adjX =  Math.min(dx, documentState.scroll.x);
            else
                adjX = Math.max(dx, documentState.scroll.x - max.x);

            int adjY = 0;
            if (dy > 0)
                adjY = Math.min(dy, documentState.scroll.y - pageRect.y - 5);
            else
                adjY = Math.max(dy, documentState.scroll.y + height - pageRect.y - pageRect.height - 5);

            if(adjX == 0 && adjY == 0) {
                if(dy > 0 && pageIndex > 1)
                    scrollPageIntoView(pageIndex - 1, true);
                else if(dy < 0 && pageIndex < getNumPages())
                    scrollPageIntoView(pageIndex + 1, true);
            } else
                touchHandler.startScroll(adjX, adjY, 300);
        }
    }

}
