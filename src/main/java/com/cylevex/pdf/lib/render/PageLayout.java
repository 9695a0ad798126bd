/*
 * Computes a rectangle for every page from the page sizes the engine reports, turns fit modes into
 * zooms, and keeps the view's drawn pixels in a bitmap that is reused while nothing changes. Calls
 * must come in order: recalcPageSizes (at baseDpi, after rotation changes), then recalcLayout
 * (after dpi, margins or flags change), then resetScreens (after the content or view size
 * changes). Any change that moves what the view shows clears cacheValid, so the next draw repaints
 * the bitmap. Missing pages are asked for through requestPage, and the bitmap stays invalid until
 * they arrive.
 */
package com.cylevex.pdf.lib.render;

import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.cylevex.pdf.lib.pdf.PageRenderer;

import java.util.Vector;

/**
 * Where the pages of a document sit in the view: pages stacked along the scroll axis with margins,
 * in layout pixels at dpiX by dpiY, the page objects drawn at baseDpiX by baseDpiY being scaled to
 * it. Zooms are in hundredths of a percent of the actual size (baseDpi, the screen's resolution):
 * 10000 is 100 %. It also draws the visible part into its bitmap and asks the engine for pages it
 * has not rendered yet.
 */
public final class PageLayout
{
    /** Resolution the engine renders pages at. */
    public int baseDpiX;
    public int baseDpiY;
    /** Resolution of the layout at the current zoom. */
    public int dpiX;
    public int dpiY;
    /**
     * The gap in pixels around and between pages, which the fit zooms also keep free.
     */
    public int marginX = 5;
    public int marginY = 5;
    /**
     * The layout mode: bit 1 continuous (each page has its own fit zoom, touching another page
     * makes it current), bit 2 page by page at a fixed fit zoom; 0x10000 pages side by side
     * (horizontal scrolling), 0x20000 stacked (vertical). The viewer's modes are 0x20001, 0x10002
     * and 0x20002.
     */
    public int flags;
    public int orientation;
    /**
     * Only 90 and 270 matter: they swap each page's sides, and only when recalcPageSizes runs
     * again.
     */
    public int rotation;
    public int viewWidth;
    public int viewHeight;
    /** Object count above which a finished page is requested again rather than kept. */
    public int maxPagesInView = 500;
    /** The view as last drawn, the size of the view. */
    public Bitmap bitmap;
    /** The page the layout was last laid out for. */
    public int currentPage;
    /** Whether drawColorLayer inverts the colours of the pages. */
    public boolean invertColors;
    /** Areas of the view to draw again at the next draw. */
    public Vector<DeviceRect> dirtyRects = new Vector<DeviceRect>();
    /** Scroll of the view in layout pixels, the top left corner of the visible area. */
    public DevicePoint scroll;

    /**
     * Set to null by release; after that draw does nothing and the page count reads 0.
     */
    private PageRenderer document;
    private int backgroundColor;
    private Drawable background;
    /**
     * Taken from bit 0x10000 of flags by recalcLayout, so a change to flags needs that call.
     */
    private boolean vertical = true;
    /**
     * True only while bitmap shows every visible page finished at cachedScroll; draw repaints
     * whenever it is false.
     */
    private boolean cacheValid;
    /** The scroll the cached view bitmap was drawn at. */
    private final DevicePoint cachedScroll = new DevicePoint();
    /** Page sizes at baseDpi, rotation applied; index 0 unused. */
    private Dimensions[] pageSizes;
    /** Page rects at dpi; index 0 unused. */
    private DeviceRect[] pageRects;
    /**
     * The size of all the laid-out pages with their margins, at dpi.
     */
    private DevicePoint contentSize = new DevicePoint();
    /**
     * The largest scroll that still fills the view, set by resetScreens.
     */
    private DevicePoint lastScreen;

    public PageLayout(ViewportListener listener, PageRenderer document, int screenWidth, int screenHeight, int screenDpi,
            int scrollbarSize, DevicePoint scroll, int tileScaleX, int tileScaleY, int backgroundColor, Drawable background,
            int colorFilter)
    {
        this.document = document;
        this.viewWidth = screenWidth;
        this.viewHeight = screenHeight;
        this.baseDpiX = screenDpi;
        this.baseDpiY = screenDpi;
        this.dpiX = baseDpiX;
        this.dpiY = baseDpiY;
        this.scroll = scroll != null ? scroll : new DevicePoint();
        this.backgroundColor = backgroundColor;
        this.background = background;
        // Sizes come first, then the layout, then the screens, because each step reads what the
        // one before fills.
        recalcPageSizes();
        recalcLayout();
        resetScreens();
    }

    /** The viewer's form: the layout mode (see flags) in place of a saved scroll and tile scales. */
    public PageLayout(ViewportListener listener, PageRenderer document, int screenWidth, int screenHeight, int screenDpi,
            int scrollbarSize, int layoutMode, int renderMode, int renderFlags, int backgroundColor, Drawable background,
            int colorFilter)
    {
        this(listener, document, screenWidth, screenHeight, screenDpi, scrollbarSize, (DevicePoint) null, 1, 1,
                backgroundColor, background, colorFilter);
        // flags is only known after the delegated constructor has laid out with flags 0, so the
        // layout and screens are worked out again.
        this.flags = layoutMode;
        recalcLayout();
        resetScreens();
    }

    private int getPageCount()
    {
        return document != null ? document.pageCount : 0;
    }

    private int clampPage(int page)
    {
        return Math.max(1, Math.min(page, getPageCount()));
    }

    public final void recalcPageSizes()
    {
        int count = getPageCount();
        pageSizes = new Dimensions[count + 1];
        for (int page = 1; page <= count; page++) {
            // Sizes are taken at baseDpi, so a change of zoom needs only recalcLayout, not new
            // sizes.
            Dimensions size = document.getPageSizeAt(page, baseDpiX, baseDpiY);
            if (rotation == 90 || rotation == 270) {
                size = new Dimensions(size.height, size.width);
            }
            pageSizes[page] = size;
        }
    }

    /** Stacks the pages at the current dpi, each centred across the scroll axis. */
    public final void recalcLayout()
    {
        vertical = (flags & 0x10000) == 0;
        int count = getPageCount();
        pageRects = new DeviceRect[count + 1];
        int across = 0;
        for (int page = 1; page <= count; page++) {
            // across is the largest page extent across the scroll axis, so the narrower pages can
            // be centred against it.
            across = Math.max(across, vertical ? scaleX(pageSizes[page].width) : scaleY(pageSizes[page].height));
        }
        int along = vertical ? marginY : marginX;
        for (int page = 1; page <= count; page++) {
            int width = scaleX(pageSizes[page].width);
            int height = scaleY(pageSizes[page].height);
            if (vertical) {
                // For example, across 800 and a page 600 wide give x = 5 + 100 = 105.
                pageRects[page] = new DeviceRect(marginX + (across - width) / 2, along, width, height);
                // along ends past the last page's trailing margin: two pages 1000 high give tops 5
                // and 1010 and an along of 2015.
                along += height + marginY;
            } else {
                pageRects[page] = new DeviceRect(along, marginY + (across - height) / 2, width, height);
                along += width + marginX;
            }
        }
        if (vertical) {
            // Across the axis both margins are added here; along it they are already counted in
            // along.
            contentSize = new DevicePoint(across + 2 * marginX, along);
        } else {
            contentSize = new DevicePoint(along, across + 2 * marginY);
        }
        cacheValid = false;
    }

    private int scaleX(int base)
    {
        // The long product keeps large pages at high zoom from overflowing int; e.g. 612 at
        // baseDpi 160 and dpi 320 gives 1224.
        return (int) ((long) base * dpiX / baseDpiX);
    }

    private int scaleY(int base)
    {
        return (int) ((long) base * dpiY / baseDpiY);
    }

    public final void resetScreens()
    {
        // For example, content 2015 high in a view 800 high gives a last scroll of 1215; content
        // smaller than the view gives 0.
        lastScreen = new DevicePoint(Math.max(0, contentSize.x - viewWidth), Math.max(0, contentSize.y - viewHeight));
    }

    /** Zooms 0 to 3 stand for fit width, fit height, fit page and actual size; others are zooms. */
    private int resolveZoom(int zoom)
    {
        // Because 0 to 3 are taken, a zoom of that many hundredths of a percent cannot be asked
        // for.
        return zoom == 0 ? getZoomFitWidth() : zoom == 1 ? getZoomFitHeight() : zoom == 2 ? getZoomFitPage()
                : zoom == 3 ? getZoomActualSize() : zoom;
    }

    /** The resolution the pages are laid out at for zoom (see resolveZoom). */
    public final int scaleForZoom(int zoom)
    {
        // For example, baseDpiX 160 at zoom 15000 (150 %) gives 240; the result is never below 1.
        return Math.max(1, (int) ((long) baseDpiX * resolveZoom(zoom) / 10000));
    }

    public final void layoutZoom(int zoom, int page)
    {
        currentPage = page;
        dpiX = scaleForZoom(zoom);
        // dpiY is worked out from baseDpiY the same way, so unequal screen resolutions keep their
        // ratio.
        dpiY = Math.max(1, (int) ((long) baseDpiY * resolveZoom(zoom) / 10000));
        // The scroll is left as it is.
        recalcLayout();
        resetScreens();
    }

    /** Read mode shows the pages at zoom in a view of width by height. */
    public final void layoutReadMode(int zoom, int page, int width, int height, boolean pageLoaded, boolean keepScroll)
    {
        viewWidth = width;
        viewHeight = height;
        layoutZoom(zoom, page);
    }

    public final void setViewSize(int width, int height)
    {
        viewWidth = width;
        viewHeight = height;
        // lastScreen depends on the view size but the page rects do not, so no new layout is
        // needed.
        resetScreens();
        cacheValid = false;
    }

    public final void setScroll(DevicePoint scroll)
    {
        // The point is kept, not copied, so later changes the caller makes to it also move the
        // layout's scroll.
        this.scroll = scroll;
        cacheValid = false;
    }

    public final void setBackground(Drawable background)
    {
        this.background = background;
        cacheValid = false;
    }

    public final DevicePoint getContentSize()
    {
        // Returns a copy, so callers cannot change the layout's size.
        return new DevicePoint(contentSize.x, contentSize.y);
    }

    /** withMargins widens the rect by the margins on every side. */
    public final DeviceRect getPageRect(int page, boolean withMargins)
    {
        if (getPageCount() == 0) {
            return new DeviceRect();
        }
        // Out-of-range pages are clamped to 1 or the last page, and a copy is returned.
        DeviceRect rect = new DeviceRect(pageRects[clampPage(page)]);
        if (withMargins) {
            rect.set(rect.x - marginX, rect.y - marginY, rect.width + 2 * marginX, rect.height + 2 * marginY);
        }
        return rect;
    }

    /** The page under the middle of the view scrolled to point (the layout's scroll when null). */
    public final int pageAt(DevicePoint point)
    {
        DevicePoint p = point != null ? point : scroll;
        // The centre of the view decides the page, not its top edge.
        return pageAtLayoutPoint(p.x + viewWidth / 2, p.y + viewHeight / 2);
    }

    /** The page under a point of the view. */
    public final int pageAtViewPoint(DevicePoint point)
    {
        return pageAtLayoutPoint(scroll.x + point.x, scroll.y + point.y);
    }

    /** The page containing the point along the scroll axis, else the nearest one. */
    private int pageAtLayoutPoint(int x, int y)
    {
        int count = getPageCount();
        int along = vertical ? y : x;
        for (int page = 1; page <= count; page++) {
            DeviceRect rect = pageRects[page];
            // A page's extent runs to the end of its trailing margin, so the gap after a page
            // counts as that page; only the scroll-axis coordinate is compared.
            int end = vertical ? rect.y + rect.height + marginY : rect.x + rect.width + marginX;
            if (along < end) {
                return page;
            }
        }
        // Points past every page give the last page, and with no pages the result is 1.
        return Math.max(1, count);
    }

    public final int getZoomActualSize()
    {
        return 10000;
    }

    /** The zoom of the view's orientation, which a document opens at: the pages fit its width. */
    public final int getZoomLevel()
    {
        return getZoomFitWidth();
    }

    public final int getZoomFitWidth()
    {
        // Starting at 1 avoids dividing by zero when there are no pages or the pages have zero
        // width.
        int widest = 1;
        for (int page = 1; page < pageSizes.length; page++) {
            widest = Math.max(widest, pageSizes[page].width);
        }
        // Page sizes are at baseDpi, where zoom 10000 applies; e.g. a usable width of 800 and a
        // widest page of 1000 give 8000 (80 %).
        return Math.max(1, (int) ((long) (viewWidth - 2 * marginX) * 10000 / widest));
    }

    public final int getZoomFitHeight()
    {
        int tallest = 1;
        for (int page = 1; page < pageSizes.length; page++) {
            tallest = Math.max(tallest, pageSizes[page].height);
        }
        return Math.max(1, (int) ((long) (viewHeight - 2 * marginY) * 10000 / tallest));
    }

    public final int getZoomFitPage()
    {
        // Takes the smaller zoom, so the largest page fits both ways.
        return Math.min(getZoomFitWidth(), getZoomFitHeight());
    }

    /** The zoom that fits that one page into the view. */
    public final int getPageFitZoom(int page)
    {
        if (getPageCount() == 0) {
            return 10000;
        }
        Dimensions size = pageSizes[clampPage(page)];
        // Works as getZoomFitPage does, but for this one page's own size.
        return Math.max(1, (int) Math.min((long) (viewWidth - 2 * marginX) * 10000 / Math.max(1, size.width),
                (long) (viewHeight - 2 * marginY) * 10000 / Math.max(1, size.height)));
    }

    /** The zoom at which a width by height area of the current layout fills the view. */
    public final int getZoomForSize(int width, int height)
    {
        // Starts from the current zoom, because width and height are in current layout pixels. For
        // example, at zoom 10000 an area 400 wide in a usable width of 800 gives 20000, unless the
        // height term is smaller.
        long zoom = (long) dpiX * 10000 / baseDpiX;
        return Math.max(1, (int) Math.min(zoom * (viewWidth - 2 * marginX) / Math.max(1, width),
                zoom * (viewHeight - 2 * marginY) / Math.max(1, height)));
    }

    public final boolean isContinuous()
    {
        // The two bits are tested separately, so a mode may set both or neither.
        return (flags & 1) == 1;
    }

    public final boolean isFixedZoom()
    {
        return (flags & 2) == 2;
    }

    public final boolean isVerticalScroll()
    {
        return vertical;
    }

    public final boolean isHorizontalScroll()
    {
        return !vertical;
    }

    public final DevicePoint getFirstScreen()
    {
        return new DevicePoint(0, 0);
    }

    public final DevicePoint getLastScreen()
    {
        return new DevicePoint(lastScreen.x, lastScreen.y);
    }

    /** The scroll one view further along the scroll axis, the last screen at most; null past it. */
    public final DevicePoint nextScreen(DevicePoint from)
    {
        if (vertical) {
            if (from.y >= lastScreen.y) {
                return null;
            }
            // Steps a whole view and stops at lastScreen; e.g. view 800 and last 1215 give 0, 800,
            // 1215, then null. The cross-axis coordinate is kept.
            return new DevicePoint(from.x, Math.min(from.y + viewHeight, lastScreen.y));
        }
        if (from.x >= lastScreen.x) {
            return null;
        }
        return new DevicePoint(Math.min(from.x + viewWidth, lastScreen.x), from.y);
    }

    /** The scroll one view back along the scroll axis, the first screen at least; null before it. */
    public final DevicePoint previousScreen(DevicePoint from)
    {
        if (vertical) {
            if (from.y <= 0) {
                return null;
            }
            // From 1215 with a view of 800 this gives 415, then 0, then null.
            return new DevicePoint(from.x, Math.max(from.y - viewHeight, 0));
        }
        if (from.x <= 0) {
            return null;
        }
        return new DevicePoint(Math.max(from.x - viewWidth, 0), from.y);
    }

    /** Marks the drawn view stale; all also drops the pages' render objects so they are rendered again. */
    public final void invalidateCache(boolean all)
    {
        cacheValid = false;
        if (all && document != null) {
            document.clearCachedObjects();
        }
    }

    /**
     * Draws the pages visible at scroll into the view's bitmap and that onto canvas; with a null
     * canvas it only asks the engine for the current page if visible. A page not rendered yet shows
     * message.
     */
    public final void draw(Canvas canvas, DevicePoint scroll, String message, boolean drawPages, boolean forceRequest)
    {
        // The public form always draws with effects on.
        draw(canvas, scroll, message, drawPages, forceRequest, true);
    }

    /** Draws the pages as draw does; without effects the bitmaps are drawn unfiltered (while scrolling). */
    public final void drawPages(Canvas canvas, DevicePoint scroll, String message, boolean effects, boolean scrollbar)
    {
        drawPages(canvas, scroll, message, effects, scrollbar, false);
    }

    /** As drawPages, forceRequest asking the engine again for the visible pages. A scrollbar marks the visible part. */
    public final void drawPages(Canvas canvas, DevicePoint scroll, String message, boolean effects, boolean scrollbar,
            boolean forceRequest)
    {
        draw(canvas, scroll, message, true, forceRequest, effects);
        if (canvas == null || !scrollbar || document == null) {
            return;
        }
        // The bar measures the scroll axis only, and it is shown only when the content is longer
        // than the view.
        int content = vertical ? contentSize.y : contentSize.x;
        int view = vertical ? viewHeight : viewWidth;
        if (content <= view) {
            return;
        }
        // The bar length is view²/content, at least 24 pixels; e.g. view 800 and content 3200 give
        // 200, and scroll 1200 puts the bar at 1200*600/2400 = 300.
        int length = Math.max(24, (int) ((long) view * view / content));
        int start = (int) ((long) (vertical ? this.scroll.y : this.scroll.x) * (view - length) / Math.max(1, content - view));
        start = Math.max(0, Math.min(start, view - length));
        Paint paint = new Paint();
        paint.setColor(0x80808080);
        if (vertical) {
            // Draws a strip 6 pixels wide at the far edge, in half-transparent gray.
            canvas.drawRect(viewWidth - 6, start, viewWidth, start + length, paint);
        } else {
            canvas.drawRect(start, viewHeight - 6, start + length, viewHeight, paint);
        }
    }

    /**
     * With invertColors, inverts the colours of the visible pages on canvas, over what is drawn
     * there; before Android 10 (no difference blending) the pages' bitmap is drawn again inverted.
     */
    public final void drawColorLayer(Canvas canvas)
    {
        if (!invertColors || document == null || bitmap == null) {
            return;
        }
        Paint paint = new Paint();
        // Difference with white turns each colour channel c into 255 - c; the matrix below does
        // the same per channel and keeps alpha.
        if (Build.VERSION.SDK_INT >= 29) {
            paint.setColor(0xffffffff);
            paint.setBlendMode(BlendMode.DIFFERENCE);
        } else {
            paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[] {
                    -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0 })));
        }
        // Only the visible pages' rects are inverted, so the margins and background keep their
        // colours.
        DeviceRect view = new DeviceRect(scroll.x, scroll.y, viewWidth, viewHeight);
        for (int page = 1; page <= getPageCount(); page++) {
            DeviceRect rect = pageRects[page];
            if (!DeviceRect.intersects(rect, view)) {
                continue;
            }
            Rect onView = new DeviceRect(rect.x - view.x, rect.y - view.y, rect.width, rect.height).toRect();
            if (Build.VERSION.SDK_INT >= 29) {
                canvas.drawRect(onView, paint);
            } else {
                // The bitmap is view-sized, so the same rect serves as source and destination; it
                // shows what the last draw left there.
                canvas.drawBitmap(bitmap, onView, onView, paint);
            }
        }
    }

    private void draw(Canvas canvas, DevicePoint scroll, String message, boolean drawPages, boolean forceRequest,
            boolean effects)
    {
        // There is nothing to draw without a document or with an empty view, and the canvas is
        // left untouched.
        if (document == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        if (scroll != null) {
            // The caller's point is kept by reference, as in setScroll.
            this.scroll = scroll;
        }
        DeviceRect view = new DeviceRect(this.scroll.x, this.scroll.y, viewWidth, viewHeight);
        int count = getPageCount();
        if (canvas == null) {
            for (int page = 1; page <= count; page++) {
                // Without a canvas only requests are made: for visible pages not loaded yet, or
                // for all visible pages when forceRequest is set. requestPage then lets only the
                // current page through.
                if (DeviceRect.intersects(pageRects[page], view) && (forceRequest || document.getPageObjects(page) == null)) {
                    requestPage(page);
                }
            }
            return;
        }
        // A change of view size needs a new bitmap, and a new bitmap holds nothing yet.
        if (bitmap == null || bitmap.getWidth() != viewWidth || bitmap.getHeight() != viewHeight) {
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            cacheValid = false;
        }
        if (!dirtyRects.isEmpty()) {
            // Dirty areas are not drawn one by one: any of them makes the whole view repaint.
            dirtyRects.removeAllElements();
            cacheValid = false;
        }
        // the callers move their scroll point in place, so the position the bitmap shows is kept apart
        if (view.x != cachedScroll.x || view.y != cachedScroll.y) {
            cachedScroll.x = view.x;
            cachedScroll.y = view.y;
            cacheValid = false;
        }
        if (!cacheValid) {
            Canvas target = new Canvas(bitmap);
            if (background != null) {
                background.setBounds(0, 0, viewWidth, viewHeight);
                background.draw(target);
            } else {
                target.drawColor(backgroundColor);
            }
            // If the document has no render options, a default ColorPair supplies the page colour.
            ColorPair colors = document.renderOptions != null ? document.renderOptions : new ColorPair();
            Paint paint = new Paint();
            paint.setAntiAlias(effects);
            paint.setFilterBitmap(effects);
            boolean complete = true;
            for (int page = 1; page <= count; page++) {
                DeviceRect rect = pageRects[page];
                if (!DeviceRect.intersects(rect, view)) {
                    continue;
                }
                DeviceRect onView = new DeviceRect(rect.x - view.x, rect.y - view.y, rect.width, rect.height);
                // Each visible page is first filled opaque with the key colour, so a page not
                // loaded yet still shows as a blank sheet.
                paint.setColor(colors.key | 0xff000000);
                paint.setStyle(Paint.Style.FILL);
                target.drawRect(onView.toRect(), paint);
                // A finished page only (the render thread still fills its own list); drawn from a copy, as
                // an evicted page's list is cleared, and complete only if the page still holds it after.
                Vector<RenderObject> objects = drawPages ? document.pageStore.getSlotObjectList(page) : null;
                if (objects == null) {
                    complete = false;
                    if (message != null) {
                        drawMessage(target, onView.toRect(), message);
                    }
                    requestPage(page);
                    continue;
                }
                RenderContext context = new RenderContext(target, paint, bitmap);
                // dpiX over baseDpiX scales objects made at the engine's resolution to the
                // layout's, placed at the page's corner in the view.
                context.setup(dpiX, baseDpiX, onView.x, onView.y, new DeviceRect(0, 0, viewWidth, viewHeight), colors);
                target.save();
                // Clipping to the page keeps objects from painting into the margins; save and
                // restore undo the clip before the next page.
                target.clipRect(onView.toRect());
                for (Object object : objects.toArray()) {
                    ((RenderObject) object).draw(context);
                }
                target.restore();
                complete &= objects == document.pageStore.getSlotObjectList(page);
            }
            // If a page was missing or replaced in the meantime, the cache stays invalid, so the
            // next draw repaints and asks again.
            cacheValid = complete;
        }
        // The bitmap is copied to the canvas on every call, including when nothing was repainted.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /** Only the current page is asked for: the engine keeps one page, so asking for another drops it. */
    private void requestPage(int page)
    {
        if (page == currentPage) {
            document.requestRender(page, baseDpiX, baseDpiY, dpiX, dpiY, viewWidth, viewHeight, false, true);
        }
    }

    /** Draws text centred in rect. */
    public static void drawMessage(Canvas canvas, Rect rect, String text)
    {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xff808080);
        paint.setTextSize(24);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Align CENTER centres the text horizontally on x, and adding half the text height to the
        // baseline centres it vertically.
        canvas.drawText(text, rect.exactCenterX(), rect.exactCenterY() + bounds.height() / 2f, paint);
    }

    public final void release()
    {
        if (bitmap != null) {
            // Recycling frees the pixels now; the next draw would make a new bitmap, but with
            // document null it returns first.
            bitmap.recycle();
            bitmap = null;
        }
        document = null;
        if (background != null) {
            // Clears the drawable's callback before the reference is dropped.
            background.setCallback(null);
            background = null;
        }
    }
}
