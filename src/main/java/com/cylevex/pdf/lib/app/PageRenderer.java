/*
 * Renders PDF pages to bitmaps synchronously, without a view. open creates the engine document.
 * renderBitmap and renderPageWithLinks suspend the engine's normal requests, call renderAndWait,
 * draw the returned render objects onto a new canvas, then resume requests. renderAndWait blocks
 * on this object's monitor until the engine, with this object as its listener, calls postEvent
 * with a completion type; postEvent then clears waiting or sets ready and notifies. The
 * package-private fields hold view settings that other classes read.
 */
package com.cylevex.pdf.lib.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.cylevex.pdf.lib.blocker.TextMatch;
import com.cylevex.pdf.lib.pdf.BadCatalogException;
import com.cylevex.pdf.lib.pdf.DamagedException;
import com.cylevex.pdf.lib.pdf.EncryptedException;
import com.cylevex.pdf.lib.pdf.GotoAction;
import com.cylevex.pdf.lib.pdf.NamedAction;
import com.cylevex.pdf.lib.pdf.OpenFileException;
import com.cylevex.pdf.lib.pdf.ProgressMonitor;
import com.cylevex.pdf.lib.render.ColorPair;
import com.cylevex.pdf.lib.render.Dimensions;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.RenderContext;
import com.cylevex.pdf.lib.render.RenderObject;
import com.cylevex.pdf.lib.render.ViewportListener;

import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * Offscreen page renderer. It opens a document, asks the engine to render, and blocks until the
 * engine answers through postEvent.
 */
public final class PageRenderer implements ViewportListener
{
    Drawable background;
    boolean rendering = false;
    boolean smoothing = false;
    int zoom = 100;
    int scale = 1;
    int quality = 1;
    int renderMode = 1;
    int dpi = 400;
    int rotation;
    int backgroundColor;
    int pageWidth;
    int pageHeight;
    int pageNum;
    int[] hitOffsets;
    /*
     * View settings RenderView reads. Zoom codes: 1 fit page, 2 actual size, 3 fit width, 4 fit
     * height, any other value that many hundred.
     */
    boolean snapPages;
    boolean flipAnimation;
    int portraitZoom;
    int landscapeZoom;
    int minZoom = 1;
    int maxZoom = 8;
    int doubleTapZoom = 3;
    int colorFilter;
    int freehandColor = 0xff000000;
    /** In 7200ths of an inch. */
    int freehandWidth = 7200 / 72;
    /** 1 keeps a selection from being changed. */
    int selectionMode;
    /** Labels of the menu shown over a selection or link, or null for none. */
    String[] selectionMenu;
    /**
     * Cleared by postEvent for types 15, 5 and 14; renderAndWait waits while it is set.
     */
    private boolean waiting;
    /**
     * Set by postEvent for type 17. renderAndWait also waits for it when asked to wait for the
     * full render.
     */
    private boolean ready;
    private com.cylevex.pdf.lib.pdf.PageRenderer document;
    private RenderView view;

    /**
     * Renders page 1 into an ARGB bitmap whose larger side is about 400 pixels. Returns null
     * without a document or when the page size is zero. The engine's bitmap config is switched to
     * ARGB_8888 for the call and set to RGB_565 afterwards.
     */
    public final Bitmap renderBitmap(int pageNumber, int backColor, int dpin)
    {
        if (document != null) {
            if (ProgressMonitor.instance != null) {
                ProgressMonitor.instance.setConfig(Bitmap.Config.ARGB_8888);
            }
            // Page size in 7200ths of an inch.
            Dimensions dim = document.getPageSizeAt(1, 7200, 7200);
            Rect rect = new Rect(0, 0, dim.width, dim.height);
            if (rect.width() > 0 && rect.height() > 0) {
                document.suspendRequests(this);
                Vector<RenderObject> renderObjects = renderAndWait(1, 400, 400, false);
                // multiplier is pixels per inch, with 2880000 being 400 times 7200. Example: a
                // 57600 by 79200 page gives min(50, 36) = 36, so the bitmap is 288 by 396 pixels.
                int multiplier = Math.min(2880000 / rect.width(), 2880000 / rect.height());
                int pageBorder = 0;
                // rect starts at 0,0, so both offsets come out as 0.
                int border = rect.left * multiplier / 7200 - pageBorder;
                pageBorder = rect.top * multiplier / 7200 - pageBorder;
                int viewWidth = rect.width() * multiplier / 7200;
                int viewHeight = rect.height() * multiplier / 7200;
                Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                RenderContext context = new RenderContext(canvas, paint, bitmap);
                ColorPair colorPair = document.renderOptions;
                canvas.drawColor(colorPair.key);
                try {
                    canvas.translate((float) (-border), (float) (-pageBorder));
                    context.setup(multiplier, 300, 0, 0, new DeviceRect(border, pageBorder, viewWidth, viewHeight), colorPair);
                    int size = renderObjects.size();
                    for (int i = 0; i < size; ++i) {
                        renderObjects.elementAt(i).draw(context);
                    }
                } catch (Error e) {
                } catch (Exception ex) {
                }
                // A nonzero backgroundColor is painted over the whole canvas after the page
                // content.
                if (backgroundColor != 0) {
                    canvas.drawColor(backgroundColor);
                }
                // Requests are resumed only on this path, which is also the only path that
                // suspended them.
                document.resumeRequests();
                if (ProgressMonitor.instance != null) {
                    ProgressMonitor.instance.setConfig(Bitmap.Config.RGB_565);
                }
                return bitmap;
            }
        }
        return null;
    }

    /**
     * Renders a page into an RGB_565 bitmap that fits within newWidth by newHeight. It appends the
     * page's links to linkAreas, each with rectangles in bitmap pixels. Returns null without a
     * document.
     */
    public final Bitmap renderPageWithLinks(int pageNumber, int newWidth, int newHeight, Vector<LinkArea> linkAreas)
    {
        if (document != null) {
            Dimensions dim = document.getPageSizeAt(pageNumber, 7200, 7200);

            document.suspendRequests(this);
            com.cylevex.pdf.lib.pdf.PageRenderer.setBlockerEnabled(true);
            Vector<RenderObject> objs;
            // Waits for the full render (type 17) as well as for the request to end.
            objs = renderAndWait(pageNumber, newWidth, newHeight, true);
            
            // The largest scale at which both sides fit. Example: a 57600 by 79200 page into 600
            // by 600 gives min(75, 54) = 54 and a 432 by 594 bitmap.
            int multiplier = Math.min(newWidth * 7200 / dim.width, newHeight * 7200 / dim.height);
            int viewWidth = dim.width * multiplier / 7200;
            int viewHeight = dim.height * multiplier / 7200;
            Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            RenderContext context = new RenderContext(canvas, paint, bitmap);
            ColorPair colorPair = document.renderOptions;
            canvas.drawColor(colorPair.key);
            try {
                DeviceRect viewport = new DeviceRect(0, 0, viewWidth, viewHeight);
                RenderContext ctx;
                ctx = context;
                ctx.setup(multiplier, 300, 0, 0, viewport, colorPair );
                int size = objs.size();
                for (int i = 0; i < size; ++i) {
                    objs.elementAt(i).draw(ctx);
                }
            } catch( Error e_ ) {} catch( Exception e_ ) {}
            if( backgroundColor != 0 )
                canvas.drawColor( backgroundColor );

            Vector<TextMatch> textRuns = document.findTextRuns(false, pageNumber);
            if (textRuns != null) {
                for (TextMatch run : textRuns) {
                    // Only kinds 3 and 4 are kept. Kind 3 uses the run's action, and kind 4 uses
                    // its text, which holds the URL.
                    if (run.kind != 3) {
                        if (run.kind != 4) {
                            continue;
                        }
                    }
                    Vector<Rect> rects = new Vector<Rect>();
                    for (DeviceRect devicr : run.rects) {
                        Rect r = devicr.toRect();
                        // Run rectangles are multiplied by multiplier and divided by 300: with
                        // multiplier 54, a left edge of 300 becomes 54.
                        r.left = r.left * multiplier / 300;
                        r.top = r.top * multiplier / 300;
                        r.right = r.right * multiplier / 300;
                        r.bottom = r.bottom * multiplier / 300;
                        rects.add(r);
                    }
                    LinkArea link;
                    if (run.kind == 3) {
                        if ((run.action instanceof GotoAction)) {
                            LinkDestination destination = new LinkDestination((GotoAction)run.action, document);
                            // A go-to whose destination cannot be resolved adds no link at all.
                            if (destination.hasTarget()) {
                                linkAreas.add(new LinkArea("goto:" +destination.getPageIndex(), rects));
                            }
                            continue;
                        }
                        if (!(run.action instanceof NamedAction)) {
                            continue;
                        }
                        String namedAction = ((NamedAction)run.action).name;
                        // Named page actions map to page numbers clamped to the document, and any
                        // other name links to the current page. Example: PrevPage on page 1 stays
                        // 1.
                        int page = pageNumber;
                        if (namedAction.equals("FirstPage")) {
                            page = 1;
                        } else if (namedAction.equals("PrevPage")) {
                            page = Math.max(1, pageNumber-1);
                        } else if (namedAction.equals("NextPage")) {
                            page = Math.min(getPageCount(), pageNumber+1);
                        } else
                        if (namedAction.equals("LastPage")) {
                            page = getPageCount();
                        }
                        link = new LinkArea("goto:" + page, rects);
                    }
                    else {
                        // Kind 4 runs keep their text as the target.
                        link = new LinkArea(run.text, rects);
                    }
                    linkAreas.add(link);
                }
            }
            document.resumeRequests();
            return bitmap;
        }
        return null;
    }

    public interface Searchable2 {

        Vector<SearchHit> getHits();

        boolean hasNextHit();

        boolean isCaseSensitive();

        boolean isSearching();

        boolean isHidden();

        boolean isSuspended();

        boolean isEditing();
    }

    public final class SearchHit
    {
        int start;
        int length;
        int line;
        int index;
        Vector<int[]> quads;
        Vector<Rect> rects;
        /** 1 text region, 2 area region, 3 ink strokes. */
        int type;
        /** ARGB; a zero alpha is not drawn. */
        int color;
        /** 3 draws an underline instead of a fill. */
        int style;
        /** Stroke width in 7200ths of an inch, for type 3. */
        int width;
        /** Point lists x0, y0, x1, y1... in 7200ths of an inch, for type 3. */
        Vector<int[]> strokes;
    }

    /**
     * A link found on a rendered page. target is "goto:" plus a page number for internal links, or
     * the run's text for kind 4 runs, and rects are in bitmap pixels.
     */
    public final class LinkArea
    {
        public String target;
        public Vector<Rect> rects;

        private LinkArea(String target_, Vector<Rect> rects_)
        {
            target = target_;
            rects = rects_;
        }
    }

    // Requests the page and blocks until the renderer reports back through postEvent
    private Vector<RenderObject> renderAndWait(int pgNum_, int backColor_, int dpi_, boolean waitForRender_)
    {
        // wait and notify on this object pair with postEvent, which is called from the engine.
        synchronized (PageRenderer.this){
            // InterruptedException or any other exception ends the wait early without being
            // reported.
            try {
                waiting = true;
                ready = false;
                document.requestRender(pgNum_, 300, 300, 300, 300, backColor_, dpi_, false, waitForRender_);
                // Waits until postEvent clears waiting, and also until ready when waitForRender_ is
                // set. An exception ends the wait silently.
                while (waiting || (waitForRender_ && !waiting && !ready)) {
                    wait();
                }
            } catch (Exception ex) {}
        }
        // Returns the page's objects even if the wait ended early.
        return document.getPageObjects(pgNum_);
    }

    public final void close()
    {
        // With a view attached, the view does the closing; otherwise the document is closed
        // directly. References are cleared either way, so later render calls return null.
        if (view != null) {
            this.view.close(false);
        } else if (document != null) {
            document.close();
        }

        this.document = null;
        this.view = null;
        this.background = null;
    }

    public final int getPageCount()
    {
        return document != null ? document.pageCount : 0;
    }

    @Override
    public final boolean isReady()
    {
        // Always false for this listener.
        return false;
    }

    public final void open(RandomAccessFile pdf, String password) throws BadCatalogException, DamagedException, EncryptedException, OpenFileException, Exception, OutOfMemoryError
    {
        document = new com.cylevex.pdf.lib.pdf.PageRenderer(0, 0, 0, 0, false, new ColorPair());
        document.openFile(pdf, password, null);
    }

    @Override
    public final void postEvent(int type, int param)
    {
        // Types 15, 5 and 14 end a request and release the waiting thread, and type 17 marks the
        // render ready. Other types are ignored. Each notify happens under the monitor that
        // renderAndWait waits on.
        if (type == 15 || type == 5 || type == 14) {
            synchronized (PageRenderer.this) {
                waiting = false;
                notify();
            }
        } else if (type == 17) {
            synchronized (PageRenderer.this) {
                ready = true;
                notify();
            }
        }

    }
}
