/*
 * Opens a PDF document and turns its pages into drawing objects, text layouts, link lists and
 * bitmaps, using up to three worker threads that each wait on a one-slot request object. A view
 * call such as requestRender overwrites the render, block and layout requests. It raises a stop
 * flag when the new page differs from the work in progress, and isReady tells whichever thread
 * asks whether it must stop. The render thread draws the requested page and its neighbours through
 * the shared renderContext under renderLock. It keeps each page's objects, matrix, images, layout
 * and bitmap in a PageStore slot, and evicts the slots farthest from the viewed page to stay
 * inside memoryBudget. The block thread resamples a rendered page's images for a new view size,
 * the layout thread builds text blocks and links, and all three report through postEvent, which
 * drops most events about pages other than the viewed one; close stops the threads before it frees
 * the stores.
 */
package com.cylevex.pdf.lib.pdf;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import com.cylevex.pdf.lib.blocker.BlockBox;
import com.cylevex.pdf.lib.blocker.BlockHit;
import com.cylevex.pdf.lib.blocker.BlockItem;
import com.cylevex.pdf.lib.blocker.BlockLayout;
import com.cylevex.pdf.lib.blocker.CharNode;
import com.cylevex.pdf.lib.blocker.SelectionRange;
import com.cylevex.pdf.lib.blocker.TextLine;
import com.cylevex.pdf.lib.blocker.TextMatch;
import com.cylevex.pdf.lib.cpdf.Annotation2;
import com.cylevex.pdf.lib.cpdf.AnnotationManager;
import com.cylevex.pdf.lib.cpdf.CpdfInfo;
import com.cylevex.pdf.lib.cpdf.PageTree;
import com.cylevex.pdf.lib.fofi.FontFileParser;
import com.cylevex.pdf.lib.render.BitmapRenderer;
import com.cylevex.pdf.lib.render.ColorPair;
import com.cylevex.pdf.lib.render.DevicePoint;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.Dimensions;
import com.cylevex.pdf.lib.render.GroupObject;
import com.cylevex.pdf.lib.render.ImageOp;
import com.cylevex.pdf.lib.render.PathObject;
import com.cylevex.pdf.lib.render.PlaceholderOp;
import com.cylevex.pdf.lib.render.RasterImage;
import com.cylevex.pdf.lib.render.RenderKey;
import com.cylevex.pdf.lib.render.RenderObject;
import com.cylevex.pdf.lib.render.TextItem;
import com.cylevex.pdf.lib.render.ViewportListener;

import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Adds the per-page caches and worker threads to BaseDocument. It is also a ViewportListener: the
 * document, the render context and image decoding are handed this object, so their progress
 * reports and stop questions go through postEvent and isReady here, which forward to the view's
 * listener.
 */
public final class PageRenderer extends BaseDocument implements ViewportListener {
    /**
     * Upper bound on how many pages one render request queues (the requested page plus
     * neighbours). It is static, so the constructor's heap-based value is shared by every
     * instance, and before Lollipop the value left by an earlier instance stays.
     */
    private static int defaultCacheLevel = 7;

    // -- Thread coordination --
    private final int timeoutMs = 1500;
    /**
     * Serialises use of the shared renderContext: renderPage and the thumbnail path on the render
     * thread hold it around document.renderPage, and getPageText can reach renderPage from a
     * caller's thread.
     */
    private ReentrantLock renderLock = new ReentrantLock();
    /**
     * Pages whose thumbnails are prefetched, in prefetch order; setVisiblePages fills it in
     * ascending order, which the binary search in skipPage depends on.
     */
    private int[] pageOrder = new int[0];
    /**
     * Thumbnails by page number, filled by the render thread through storeBitmap; a page with an
     * entry here is not picked again by nextPendingPage.
     */
    private Hashtable<Integer, Bitmap> bitmapCache = new Hashtable<>();
    /**
     * Pages that skipPage asked to leave out of thumbnail prefetching; nextPendingPage passes over
     * them.
     */
    private Vector<Integer> skippedPages = new Vector<>();

    // -- Renderer fields --
    private int memoryBudget = 0;
    /**
     * Copied from defaultCacheLevel; with a nonzero memoryBudget the render thread queues
     * min(maxTiles, pageCount) pages per request. Example: maxTiles 5 in a 3-page file queues 3
     * pages.
     */
    private int maxTiles;
    /**
     * Pixel limit handed to previewBuffer.renderPage when the render loop draws a page preview.
     */
    int lowMemLimit;
    int highMemLimit;
    /**
     * Pixel limit for each thumbnail drawn into thumbBuffer.
     */
    public int bitmapSizeLimit;
    /**
     * Read by isStopped, and gates the render loop's preview drawing: page bitmaps are built from
     * previewBuffer only while it is true.
     */
    public boolean cancelled;
    /** Set to render pages without their annotations. */
    public boolean noAnnotations;
    /**
     * Colours pages are drawn with; a stored page bitmap or preview whose colours differ from
     * these is ignored by getPageBitmap and redrawn by the render loop.
     */
    public ColorPair renderOptions;
    /**
     * Page views by page number, held weakly so this map does not keep a closed view alive;
     * stopListeners stops each one still reachable.
     */
    public Hashtable<Integer, WeakReference<RenderKey>> pageListeners;
    /**
     * Full-page drawing of a page at lowMemLimit pixels; its bitmap becomes the page's JPEG-backed
     * slot bitmap and, in renderPage, the whole content of a slot marked ready.
     */
    BitmapRenderer previewBuffer;
    /**
     * Counts getPageBitmap calls that found the preview matching the viewed page and colours; the
     * preview is returned only from the fourth such call on.
     */
    private int previewHits;
    /**
     * Reused drawing surface for thumbnails; each result is copied before it is cached, since the
     * next thumbnail draws over it.
     */
    private BitmapRenderer thumbBuffer;
    /**
     * Built on open from the catalog's page tree root; renderPage passes it to loadAnnotations
     * only when AnnotationManager.isEnabled().
     */
    private PageTree pageTree;
    /**
     * Receives the drawing operations of document.renderPage. After a render, its ops,
     * deviceWidth, deviceHeight and matrix are copied into the page's slot and ops is reset to
     * null. Every thread that renders shares it, hence renderLock.
     */
    public CachedRenderer renderContext;

    public PageStore pageStore;
    /**
     * Per-page annotations, loaded by renderPage after each page is drawn and cleared by close.
     */
    public AnnotationManager contentCache;
    /** The form a save rewrites; null, since no form is filled in here. */
    public CpdfInfo cpdfInfo;

    // -- Thread state --
    public boolean stopRequested;
    /**
     * Stop flags for the block and layout threads, next to the render thread's stopRequested. Each
     * worker reads only its own flag, through isReady, so layout, decoding and drawing code only
     * has to call isReady. The queue methods raise them, and a thread clears its flag before it
     * starts on a page.
     */
    public boolean stopBlocks;
    public boolean stopLayout;

    /**
     * Worker threads, each started by the first request of its kind and set to null by close after
     * it ends.
     */
    Thread renderThread;
    Thread blockThread;
    Thread layoutThread;
    /**
     * The view's listener: postEvent forwards to it, and isReady asks it on threads that are not
     * one of the three workers. suspendRequests swaps it and resumeRequests restores it.
     */
    public ViewportListener listener;
    /**
     * postEvent and isReady use this instead of listener when they are called on listenerThread.
     */
    private ViewportListener auxListener;
    private Thread listenerThread;

    /**
     * When set, nextPendingPage hands thumbnail pages from pageOrder to the render loop.
     */
    public boolean thumbnailPrefetch;
    /**
     * One-slot mailboxes for the three workers. A producer overwrites every field, sets pending
     * and notifies under the object's lock; the thread copies the fields and clears pending under
     * the same lock. A request not yet taken is replaced, not queued.
     */
    private RenderRequest renderRequest;
    private BlockRequest blockRequest;
    private LayoutRequest layoutRequest;
    /**
     * Copies taken by suspendRequests and posted again by resumeRequests; while savedRenderRequest
     * is set, its page is kept out of eviction by isSavedRequestPage.
     */
    private RenderRequest savedRenderRequest;
    private BlockRequest savedBlockRequest;
    private LayoutRequest savedLayoutRequest;
    private ViewportListener savedListener;

    /**
     * Pages are numbered 1 to pageCount, so the store has pageCount + 1 slots and page 0 stands
     * for none.
     */
    public int pageCount;
    /**
     * The view size of the latest render request, copied by the render thread; addImageObject
     * sizes decodes from it, and a slot whose recorded scale differs has its images resampled.
     */
    private int tileScaleX;
    private int tileScaleY;
    /**
     * Page each of the block and layout threads is on; a new request for another page raises that
     * thread's stop flag. They go back to 0 only after a failure.
     */
    private int blockPageIndex;
    private int layoutPageIndex;
    /**
     * 0 between pages, which isRendering reports; postEvent compares it with currentPage to drop
     * events about background pages.
     */
    int activePage; // page the render thread is working on
    private int currentPage; // page currently being viewed

    // -- Page store (per-page state) --
    public static final class PageSlot {
        /**
         * Per-page state, created on first use by PageStore.getSlotState. objects holds the page's
         * drawing objects from renderContext.ops, null until the page is rendered and again after
         * eviction.
         */
        public Vector<RenderObject> objects;
        /**
         * Cost charged to PageStore.memoryUsed; evictSlots only considers slots where it is above
         * 0.
         */
        public int memoryCost;
        /**
         * Device size taken from renderContext in units a hundred times finer than the sizes
         * callers use; they divide by 100.
         */
        public int width;
        public int height;
        public BlockLayout layout;
        /**
         * Set by setSlot when a non-null object list arrives with a cost of 0; isPageLoaded
         * reports it.
         */
        boolean dirty;
        /**
         * Set by markReleased after a page failed; the render loop then skips the page,
         * nextPendingPage skips its thumbnail, and isPageCached reports it.
         */
        boolean released;
        /**
         * When set, renderPage stores the page as one image built from the preview bitmap instead
         * of its drawing objects, and queueRenderObject stops collecting image ops for it.
         */
        boolean ready;
        /**
         * View width and height the page's images were last sized for; the render loop resamples
         * them when these differ from the current view.
         */
        int scaleX;
        int scaleY;
        /**
         * Page bitmap, tagged through its colors field with the colours it was drawn with.
         */
        RasterImage bitmap;
        /**
         * Image ops met while the page was rendered, kept so renderTiles can decode them again at
         * another subsample.
         */
        Vector<ImageOp> images = new Vector<>();
        /**
         * Page-to-device affine matrix as six floats a, b, c, d, e, f, read as device x = a*x +
         * c*y + e and device y = b*x + d*y + f. It holds zeros until renderPage sets it.
         */
        float[] matrix = new float[6];

        PageSlot() {
        }
    }

    /**
     * Owns the slots for all pages and a running memory estimate. The render thread fills and
     * evicts slots, while views and the other threads read them. firstPage..lastPage bounds the
     * slots that may hold content, so loops over that range skip the rest.
     */
    public static final class PageStore {
        PageRenderer owner;
        public PageSlot[] slots;
        /**
         * Running byte estimate: the constructor's base cost plus slot costs and bitmap and image
         * sizes, added and taken off as they come and go.
         */
        private int memoryUsed;
        /**
         * Range of pages that may hold content. It starts inverted (firstPage = pageCount,
         * lastPage = 0), so loops over it do nothing until setSlot widens it.
         */
        int firstPage;
        int lastPage;
        /**
         * Page whose text layout releaseSlotLayout keeps, so the viewed page keeps its text; 0
         * keeps none. Set by requestPage and by type 3 layout requests.
         */
        public int currentSlot;

        /**
         * The base estimate charges 7 bytes per resolver entry and 1200 per page. Example: 500
         * resolver entries and 10 pages start memoryUsed at 3500 + 12000 = 15500.
         */
        PageStore(PageRenderer renderer) {
            this.owner = renderer;
            this.slots = new PageSlot[owner.pageCount + 1];
            memoryUsed = 0;
            memoryUsed += owner.document.resolver.getSize() * 7;
            memoryUsed += owner.pageCount * 1200;
            firstPage = owner.pageCount;
            lastPage = 0;
            currentSlot = 0;
        }

        /**
         * Adds to memoryUsed the objects still alive in the resolver's weak cache: 10240 bytes for
         * each colour space and each font parser's buffered bytes; collected entries count
         * nothing. Example: memoryUsed 15500, two colour spaces and a font holding 40000 bytes
         * give 15500 + 20480 + 40000 = 75980.
         */
        final int estimateMemory() {
            ObjectCache cs = owner.document.resolver;
            int used = memoryUsed;

            Enumeration<WeakReference<Object>> e = cs.cache.elements();
            while (e.hasMoreElements()) {
                Object obj = e.nextElement().get();
                if (obj != null) {
                    if (obj instanceof ColorSpace) {
                        used += 10240;
                    } else if (obj instanceof FontFileParser) {
                        used += ((FontFileParser) obj).getBufferedBytes();
                    }
                }
            }
            return used;
        }

        /**
         * Stores a page's rendered objects and size, adds cost to memoryUsed and widens
         * firstPage..lastPage to include the page.
         */
        final void setSlot(Vector<RenderObject> objectList, int cost, int w, int h, int pageIdx) {
            PageSlot slot = getSlotState(pageIdx);
            slot.objects = objectList;
            slot.memoryCost = cost;
            // A page counts as dirty when it has an object list but a cost of 0.
            if (!(objectList == null || cost != 0)) {
                slot.dirty = true;
            }
            slot.width = w;
            slot.height = h;
            memoryUsed += cost;
            if (pageIdx < firstPage) {
                firstPage = pageIdx;
            }
            if (pageIdx > lastPage) {
                lastPage = pageIdx;
            }
        }

        /**
         * Returns the objects to the render context, takes their cost off memoryUsed and forgets
         * the slot's image ops; bitmap, layout and matrix stay.
         */
        private void releaseSlot(int pageIdx) {
            PageSlot slot = getSlotState(pageIdx);
            owner.renderContext.clearOps(slot.objects);
            memoryUsed -= slot.memoryCost;
            slot.objects = null;
            slot.memoryCost = 0;
            slot.images.removeAllElements();
        }

        final boolean isSlotDirty(int pageIdx) {
            return getSlotState(pageIdx).dirty;
        }

        final boolean isSlotReleased(int pageIdx) {
            return getSlotState(pageIdx).released;
        }

        /**
         * Used after a failure: frees the page's objects and flags the slot so the page is not
         * rendered or prefetched again.
         */
        final void markReleased(int pageIdx) {
            releaseSlot(pageIdx);
            getSlotState(pageIdx).released = true;
        }

        public final boolean isSlotReady(int pageIdx) {
            return getSlotState(pageIdx).ready;
        }

        public final Vector<ImageOp> getSlotObjects(int pageIdx) {
            return getSlotState(pageIdx).images;
        }

        public final RasterImage getSlotBitmap(int pageIdx) {
            return getSlotState(pageIdx).bitmap;
        }

        /**
         * Releases the slot's previous bitmap, stores the new one tagged with options and adds its
         * size to memoryUsed. The old bitmap's size is not taken off here; clearSlotBitmap takes
         * it off before calling this with null.
         */
        public final void setSlotBitmap(RasterImage bitmap, ColorPair options, int pageIdx) {
            PageSlot slot = getSlotState(pageIdx);
            if (slot.bitmap != null) {
                slot.bitmap.release();
            }
            slot.bitmap = bitmap;
            if (bitmap != null) {
                bitmap.colors = options;
                memoryUsed += bitmap.getSize();
            }
        }

        public final float[] getSlotMatrix(int pageIdx) {
            return getSlotState(pageIdx).matrix;
        }

        /**
         * Copies into the slot's own array, so arrays returned earlier by getSlotMatrix see the
         * new values; matrix needs at least six entries.
         */
        final void setSlotMatrix(float[] matrix, int pageIdx) {
            float[] dst = getSlotState(pageIdx).matrix;
            for (int i = 0; i < 6; i++) {
                dst[i] = matrix[i];
            }
        }

        /**
         * Records an image op met while rendering a page and, if its image has no raster yet,
         * decodes it at a subsample between 1 and 8 chosen from the view, raised to at least
         * minScale. A decode that returns nothing or throws leaves the image without a raster.
         */
        final void addImageObject(ImageOp io, int pageIdx, ViewportListener listener) {
            getSlotState(pageIdx).images.addElement(io);
            PdfImage img = io.source;
            if (img != null && img.raster == null) {
                int scale;
                // Fit-to-view takes the smaller of the long-side and short-side ratios. Example: a
                // 4000 x 3000 image in a 1200 x 800 view gives min(4000 / 1200, 3000 / 800) =
                // min(3, 3) = 3.
                if (owner.renderRequest.fitToView) {
                    int maxView = Math.max(owner.tileScaleX, owner.tileScaleY);
                    int minView = Math.min(owner.tileScaleX, owner.tileScaleY);
                    int maxImg = Math.max(img.width, img.height);
                    int minImg = Math.min(img.width, img.height);
                    scale = Math.min(maxImg / maxView, minImg / minView);
                } else {
                    int pageWidth = Math.max(owner.renderContext.deviceWidth / 100, 100);
                    // Example: renderContext.deviceWidth 60000 gives pageWidth 600. tileScaleX 1200
                    // gives ratio 2, so a 300-wide rect shows 600 wide and a 2400-pixel image gets
                    // scale 4.
                    float ratio = (float) owner.tileScaleX / pageWidth;
                    int shownWidth = Math.max((int) (io.bounds.width * ratio), 1);
                    scale = img.width / shownWidth;
                }

                // Integer division gives 0 for an image smaller than its view, which becomes 1;
                // anything above 8 is capped at 8.
                if (scale > 8) {
                    scale = 8;
                } else if (scale <= 0) {
                    scale = 1;
                }
                // Subsampling needed to keep the decoded image under 2.5 million pixels
                int minScale = (int) Math.ceil(Math.sqrt(1.0F / (2.5E06F / (img.width * img.height))));
                // Example: a 4000 x 3000 image has 12 million pixels, so minScale =
                // ceil(sqrt(4.8)) = 3, and a chosen scale of 2 is raised to 3.
                int wanted = scale < minScale ? minScale : scale;
                try {
                    RasterImage rasterImg = img.decode(listener, io.bounds.width, io.bounds.height, minScale, wanted,
                            0, 0);
                    if (rasterImg != null) {
                        io.source.setRaster(rasterImg);
                    } else if (!listener.isReady()) {
                        io.flags |= 1;
                    }
                } catch (Exception e) {
                }
            }
        }

        /**
         * Decodes an image op again when the view now needs more detail than its raster holds,
         * returning true when the raster changed. Only finer results come out: nothing happens
         * unless the current subsample is above the wanted one. progressFrom and progressTo go to
         * the decoder as the percent range of this image.
         */
        boolean downscaleImage(ImageOp io, ViewportListener listener, int baseDpi, int zoomDpi, int viewWidth,
                int viewHeight, int progressFrom, int progressTo) {
            PdfImage img = io.source;
            if (img != null) {
                int imgW = img.width;
                int rasterW = img.getRasterWidth();
                int rasterScale = 100;
                int currentScale;
                // currentScale is image width over raster width, or 100 when there is no raster,
                // which exceeds any wanted value and so forces a decode. Example: 2400 wide with a
                // 600-wide raster gives 4.
                if (rasterW > 0) {
                    currentScale = Math.round((float) imgW / rasterW);
                } else {
                    currentScale = 100;
                }

                // Outside fit-to-view the subsample is image width over the width shown at this
                // zoom. Example: zoomDpi 144 over baseDpi 72 is 2, a 300-wide op shows 600 wide,
                // so a 2400-wide image wants 4; at zoom 4 it wants 2 and is decoded again.
                float zoom = (float) zoomDpi / baseDpi;
                int scale;
                // Fit-to-view uses the same long-side and short-side ratios as addImageObject,
                // with the view size passed in.
                if (owner.blockRequest.fitToView) {
                    int maxView = Math.max(viewWidth, viewHeight);
                    int minView = Math.min(viewWidth, viewHeight);
                    int maxImg = Math.max(img.width, img.height);
                    int minImg = Math.min(img.width, img.height);
                    scale = Math.min(maxImg / maxView, minImg / minView);
                } else {
                    scale = (int) Math.floor(imgW / Math.max(zoom * io.bounds.width, 1.0F));
                }

                scale = scale <= 8 ? (scale <= 0 ? 1 : scale) : 8;
                int minScale = (int) Math.ceil(Math.sqrt(1.0F / (2.5E06F / (img.width * img.height))));
                int wanted = Math.max(minScale, scale);
                if (currentScale > wanted) {
                    int oldCost = img.getMemorySize();
                    int decodedW = img.raster == null ? 0 : img.raster.width;
                    if (decodedW > 0) {
                        rasterScale = Math.round((float) imgW / decodedW);
                    }
                    // A new decode runs only when the decoded raster is coarser than wanted and
                    // than the image's bestSubsample; memoryUsed then changes by the new raster's
                    // size minus the old image size.
                    if (rasterScale > wanted && rasterScale > img.bestSubsample) {
                        try {
                            if (img.source != null) {
                                RasterImage rasterImg = img.decode(listener, io.bounds.width, io.bounds.height, minScale,
                                        wanted, progressFrom, progressTo);
                                if (rasterImg != null) {
                                    io.source.setRaster(rasterImg);
                                    int newCost = rasterImg.getSize();
                                    memoryUsed += newCost - oldCost;
                                    return true;
                                }
                                if (!listener.isReady()) {
                                    io.flags |= 1;
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else if (currentScale > rasterScale) {
                        // Otherwise the raster already decoded is rescaled in place by wanted /
                        // rasterScale on both axes, without decoding again.
                        int factor = wanted / rasterScale;
                        img.raster.rescale(factor, factor);
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Releases every image op of the page and empties the list.
         */
        private void clearObjects(int pageIdx) {
            Vector<ImageOp> v = getSlotObjects(pageIdx);
            Enumeration<ImageOp> e = v.elements();
            while (e.hasMoreElements()) {
                e.nextElement().release();
            }
            v.removeAllElements();
        }

        /**
         * Returns the slot's stored width; callers divide it by 100 and use it as the page width.
         */
        final int getSlotCost(int pageIdx) {
            return getSlotState(pageIdx).width;
        }

        // Evicts the pages farthest from the given page (pages behind it count triple) until the budget fits.
        final boolean evictSlots(int activePage, int budget) {
            int used = estimateMemory();
            while (used > budget) {
                int victim = 0;
                int bestDist = 0;
                int lo = activePage;
                int hi = activePage;
                // Trace with active page 10 and content on pages 8, 9 and 12: page 8, two behind,
                // scores 6; page 9, one behind, scores 1; page 12 scores 2. bestDist stays 6 and
                // page 8 is evicted.
                for (int page = firstPage; page <= lastPage; page++) {
                    if (!owner.isSavedRequestPage(page) && slots[page] != null && slots[page].memoryCost > 0) {
                        int dist = page - activePage;
                        if (dist < 0) {
                            int back = activePage - page;
                            if (back == 1) {
                                dist = 1;
                            } else {
                                dist = back * 3;
                            }
                        }
                        if (dist > bestDist) {
                            victim = page;
                        } else {
                            dist = bestDist;
                        }
                        bestDist = dist;
                        if (page < lo) {
                            lo = page;
                        }
                        hi = page;
                    }
                }
                // firstPage becomes the lowest counted page or activePage if lower, and lastPage
                // the last counted page, or activePage when none was counted.
                firstPage = lo;
                lastPage = hi;
                if (victim == 0) {
                    break;
                }
                evictSlot(victim);
                used = estimateMemory();
            }
            return used <= budget;
        }

        final int getSlotHeight(int pageIdx) {
            return getSlotState(pageIdx).height;
        }

        /**
         * Frees everything the page holds: objects, image ops, text layout (unless it is
         * currentSlot) and bitmap. Flags, size and matrix stay.
         */
        final void evictSlot(int pageIdx) {
            if (getSlotState(pageIdx) != null) {
                releaseSlot(pageIdx);
                clearObjects(pageIdx);
                releaseSlotLayout(pageIdx);
                clearSlotBitmap(pageIdx);
            }
        }

        public final Vector<RenderObject> getSlotObjectList(int pageIdx) {
            return getSlotState(pageIdx).objects;
        }

        /**
         * Takes the bitmap's size off memoryUsed, releases it and empties the slot.
         */
        public final void clearSlotBitmap(int pageIdx) {
            RasterImage bm = getSlotBitmap(pageIdx);
            if (bm != null) {
                memoryUsed -= bm.getSize();
                bm.release();
            }
            setSlotBitmap(null, null, pageIdx);
        }

        public final BlockLayout getSlotLayout(int pageIdx) {
            PageSlot slot = getSlotState(pageIdx);
            return slot == null ? null : slot.layout;
        }

        /**
         * Frees a page's text layout unless it is currentSlot, so the viewed page keeps the text
         * that hitTest, selectRange and findTextRun read.
         */
        final void releaseSlotLayout(int pageIdx) {
            if (currentSlot == pageIdx && currentSlot != 0) {
                return;
            }
            PageSlot slot = getSlotState(pageIdx);
            BlockLayout layout = slot.layout;
            if (layout != null) {
                layout.release();
                slot.layout = null;
            }
        }

        /**
         * Creates the slot on first access, so any page from 0 to pageCount gets one; a larger
         * number throws ArrayIndexOutOfBoundsException.
         */
        PageSlot getSlotState(int pageIdx) {
            if (slots[pageIdx] == null) {
                slots[pageIdx] = new PageSlot();
            }
            return slots[pageIdx];
        }
    }

    /**
     * Render thread mailbox. Type 1 ends the thread, type 3 also drops all page bitmaps and
     * thumbnails before rendering, and other types only render.
     */
    final class RenderRequest {
        int type;
        int page;
        int resX;
        int resY;
        int zoomX;
        int zoomY;
        int viewWidth;
        int viewHeight;
        boolean fitToView;
        boolean withText;
        boolean pending = false;

        private RenderRequest() {
        }
    }

    /**
     * Block thread mailbox; type 1 ends the thread and type 3 resamples a rendered page's images.
     * downscaleImage reads fitToView from it directly.
     */
    final class BlockRequest {
        int type;
        int page;
        int resX;
        int resY;
        int zoomX;
        int zoomY;
        int viewWidth;
        int viewHeight;
        boolean fitToView;
        boolean pending = false;

        private BlockRequest() {
        }
    }

    /**
     * Layout thread mailbox; type 1 ends the thread and type 3 builds a rendered page's text
     * blocks.
     */
    final class LayoutRequest {
        int type;
        int page;
        boolean withText;
        boolean pending = false;

        private LayoutRequest() {
        }
    }

    // -- Renderer implementation --
    public PageRenderer(int budget, int height, int bitsPerSample, int colorComponents, boolean antiAlias,
            ColorPair options) {
        // No document exists yet; open, openFile or openBytes creates it and the page stores that
        // depend on it.
        super(null);
        // Heap tiers for defaultCacheLevel: at least 512 MB gives 7, over 256 MB gives 5, over 128
        // MB gives 3, else 1. Example: a 384 MB heap gives 5.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            long heapMB = Runtime.getRuntime().maxMemory() / (1024 * 1024);
            if (heapMB >= 512) {
                defaultCacheLevel = 7;
            } else if (heapMB > 256) {
                defaultCacheLevel = 5;
            } else if (heapMB > 128) {
                defaultCacheLevel = 3;
            } else {
                defaultCacheLevel = 1;
            }
        }
        maxTiles = defaultCacheLevel;
        // The cache budget in bytes. With 0 only the requested page is rendered, with no thumbnails or
        // page bitmaps.
        memoryBudget = budget;
        lowMemLimit = 500000;
        highMemLimit = 2000000;
        bitmapSizeLimit = 50000;
        cancelled = false;
        renderOptions = options;
        pageListeners = new Hashtable<>();
        previewBuffer = new BitmapRenderer();
        previewHits = 0;
        thumbBuffer = new BitmapRenderer();
        this.renderContext = new CachedRenderer(this);
        this.renderContext.output = this;
        currentPage = 0;
    }

    /**
     * Shuts down in dependency order. Each worker gets a type 1 request and is joined, so none
     * touches the stores being freed; the layout thread gets at most 1500 ms while it is running
     * and an unbounded join otherwise. Then the base document closes, page views stop, every slot
     * in range is evicted, annotations are cleared and the fields are set to null.
     */
    @Override
    public final void close() {
        if (this.renderThread != null) {
            queueRenderRequest(1, 0, 0, 0, 0, 0, 0, 0, false, false);
            try {
                this.renderThread.join();
            } catch (InterruptedException e) {
            }
            this.renderThread = null;
        }

        if (this.blockThread != null) {
            queueBlockRequest(1, 0, 0, 0, 0, 0, 0, 0, false);
            try {
                this.blockThread.join();
            } catch (InterruptedException e) {
            }
            this.blockThread = null;
        }

        if (this.layoutThread != null) {
            requestBlockLayout(1, 0, false);
            if (this.layoutThread.getState() != Thread.State.RUNNABLE) {
                try {
                    this.layoutThread.join();
                } catch (InterruptedException e) {
                }
            } else {
                try {
                    this.layoutThread.join(1500L);
                } catch (InterruptedException e) {
                }
            }
            this.layoutThread = null;
        }

        super.close();

        if (pageListeners != null) {
            stopListeners();
            pageListeners.clear();
            pageListeners = null;
        }

        if (this.pageStore != null) {
            PageStore pages = this.pageStore;
            for (int i = pages.firstPage; i <= pages.lastPage; i++) {
                if (pages.getSlotState(i) != null) {
                    pages.evictSlot(i);
                }
            }
        }
        if (contentCache != null) {
            this.contentCache.annotationsByPage.clear();
        }
        if (this.renderContext != null) {
            this.renderContext.state = null;
            this.renderContext.output = null;
            this.renderContext = null;
        }
        this.contentCache = null;
        this.renderOptions = null;
        this.pageStore = null;
        this.renderRequest = null;
        this.layoutRequest = null;
        this.blockRequest = null;
        this.previewBuffer = null;
    }

    /**
     * Stops every page view whose renderer is still reachable.
     */
    private void stopListeners() {
        if (this.pageListeners != null) {
            Enumeration<WeakReference<RenderKey>> enumeration = this.pageListeners.elements();
            while (enumeration.hasMoreElements()) {
                RenderKey renderer = enumeration.nextElement().get();
                if (renderer != null) {
                    renderer.view.stop();
                }
            }
        }
    }

    /**
     * With a progress monitor, cancelled counts only while the monitor is active; without one,
     * cancelled is returned as it is.
     */
    public final boolean isStopped() {
        ProgressMonitor monitor = getProgressMonitor();
        if (monitor == null) {
            return cancelled;
        } else {
            return monitor.isActive() ? cancelled : false;
        }
    }

    /**
     * Returns the page's stored bitmap when its colours match renderOptions. Otherwise it returns
     * the preview of the viewed page once more than three lookups have hit it, or else null, which
     * is also the result before a document is open.
     */
    public final Bitmap getPageBitmap(int pageNum) {
        if (this.pageStore != null) {
            RasterImage bm = pageStore.getSlotBitmap(pageNum);
            if (bm != null && !this.renderOptions.equals(bm.colors)) {
                bm = null;
            }
            if (bm != null) {
                Bitmap bitmap = bm.bitmap;
                if (bitmap != null) {
                    return bitmap;
                }
            }
            BitmapRenderer preview;
            if (currentPage == pageNum && previewBuffer.pageNumber == pageNum
                    && renderOptions.equals(previewBuffer.options)) {
                ++previewHits;
                if (previewHits > 3) {
                    preview = previewBuffer;
                } else {
                    preview = null;
                }
            } else {
                preview = null;
            }
            if (preview != null) {
                return preview.getBitmap();
            }
        }
        return null;
    }

    public final Destination findNamedDest(String name) {
        return document.catalog.findDestination(name);
    }

    /**
     * Page index of a page object reference, looked up through the catalog.
     */
    public final int getObjectNumber(PdfObjectRef ref) {
        return document.catalog.findPageIndex(ref);
    }

    public final PdfPage getXRefEntry(int objNum) {
        return document.catalog.getPage(objNum);
    }

    /**
     * The page's drawing objects, or null when they are neither stored nor still being drawn.
     */
    public final Vector<RenderObject> getPageObjects(int pageNum) {
        Vector<RenderObject> objects = pageStore.getSlotObjectList(pageNum);

        // While the render thread works on the page, its objects are still held by the render context
        if (objects == null && pageNum == activePage) {
            objects = renderContext.ops;
        }

        return objects;
    }

    /**
     * Drops cached streams and content streams still alive, plus the stream cache, so they are
     * read again. Removal goes through the iterator, so the walk over the Hashtable's entries can
     * continue.
     */
    public final void clearCachedObjects() {
        Iterator<Map.Entry<Integer, WeakReference<Object>>> iter = document.resolver.cache.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, WeakReference<Object>> entry = iter.next();
            Object obj = entry.getValue().get();
            if (obj != null && (obj instanceof PdfStream || obj instanceof ContentStream)) {
                iter.remove();
            }
        }
        ObjectCache cache = this.document.resolver;
        if (cache.streamCache != null) {
            cache.streamCache.clear();
        }
    }

    /**
     * Annotation links of the viewed page, built from its annotation array and the catalog's
     * cross-reference table.
     */
    public final AnnotationLinks getPageBox() {
        PdfDocument2 doc = document;
        int page = this.currentPage;
        PdfPage pdfPage = doc.catalog.getPage(page);
        PdfCatalog catalog = doc.catalog;
        return new AnnotationLinks(pdfPage.getAnnotsValue(), catalog.xref);
    }

    /**
     * Reads a document info entry: strings are decoded to Java text, references are returned as
     * they are, and anything else gives null. With no open document it throws
     * NullPointerException.
     */
    public final Object getDocumentInfo(String key) {
        if (this.document == null) {
            throw new NullPointerException();
        }

        Object info = document.resolver.getInfoDict();
        if (!(info instanceof PDFDict)) {
            return null;
        }
        Object value = ((PDFDict) info).get("/" + key);
        if (value instanceof PdfString) {
            String raw = ((PdfString) value).value;
            StringBuffer buffer = new StringBuffer();
            // UTF-16BE text starts with a byte order mark, otherwise PDFDocEncoding is used
            if (raw.startsWith("\u00fe\u00ff")) {
                // Each pair of bytes after the two-byte mark forms one UTF-16 unit, high byte
                // first; a lone last byte is dropped. Example: the mark then 0x00 0x41 0x00 0x42
                // gives AB.
                for (int j = 2; j < raw.length() - 1; j += 2) {
                    buffer.append((char) ((raw.charAt(j) & 255) << 8 | raw.charAt(j + 1) & 255));
                }
            } else {
                // Each byte maps through PdfCharMap.table to one character.
                for (int j = 0; j < raw.length(); ++j) {
                    buffer.append((char) PdfCharMap.table[raw.charAt(j) & 255]);
                }
            }
            return buffer.toString();
        }
        if (value instanceof PdfObjectRef) {
            return value;
        }
        return null;
    }

    /**
     * Null when the page has no text layout.
     */
    public final Vector<BlockItem> getTextBlocks(int pageNum) {
        BlockLayout layout = this.pageStore.getSlotLayout(pageNum);
        return layout != null ? layout.blockItems : null;
    }

    /**
     * Text runs from the page's layout, or null when it has none.
     */
    public final Vector<TextMatch> findTextRuns(boolean wordStart, int pageNum) {
        BlockLayout layout = pageStore.getSlotLayout(pageNum);
        return layout != null ? layout.findTextRuns(pageNum, wordStart) : null;
    }

    public final void open(String path, String password, ViewportListener listener)
            throws OpenFileException, DamagedException, EncryptedException, BadCatalogException, DRMException {
        // The listener is set before the document is built, since the document is given this
        // object and may post events or ask isReady while it loads.
        this.listener = listener;
        this.document = null;
        this.document = new PdfDocument2(path, password, password, this);

        // If a stop was asked for while loading, the page stores, page count and page tree are
        // left as they were and no event is posted.
        if (!isReady()) {
            pageCount = this.document.catalog.pages.size();
            this.pageStore = new PageStore(this);
            this.contentCache = new AnnotationManager(this);
            this.pageTree = PageTree.create(this.document.catalog.pageTreeRoot);

            postEvent(3, 0);
        }
    }

    public final void openFile(RandomAccessFile fileAccess, String name, ViewportListener listener)
            throws OpenFileException, DamagedException, EncryptedException, BadCatalogException, DRMException {
        this.listener = listener;
        this.document = null;
        this.document = new PdfDocument2(fileAccess, name, name, this);

        if (!isReady()) {
            pageCount = this.document.catalog.pages.size();
            this.pageStore = new PageStore(this);
            this.contentCache = new AnnotationManager(this);
            this.pageTree = PageTree.create(this.document.catalog.pageTreeRoot);

            postEvent(3, 0);
        }
    }

    /**
     * Reads the whole PDF from memory; unlike open and openFile, it sets up the page stores even
     * if a stop was asked for while loading.
     */
    public final void openBytes(byte[] data, String name, ViewportListener listener)
            throws OpenFileException, DamagedException, EncryptedException, BadCatalogException, DRMException {
        this.listener = listener;
        this.document = null;
        ByteRangeStream stream = new ByteRangeStream(data, 0, data.length, null);
        this.document = new PdfDocument2(stream, null, null, this);

        this.pageCount = this.document.catalog.pages.size();
        this.pageStore = new PageStore(this);
        this.contentCache = new AnnotationManager(this);
        this.pageTree = PageTree.create(this.document.catalog.pageTreeRoot);

        postEvent(3, 0);
    }

    /**
     * Runs downscaleImage over every image op of a rendered page, posting event 8 with a running
     * percent and giving each image its share of that range. Example: four images report 25, 50,
     * 75 and 100, the third decoding over 50 to 75. It returns whether any raster changed and
     * stops early once this thread's stop flag is up.
     */
    private boolean renderTiles(int pageNum, int baseDpi, int zoomDpi, int viewWidth, int viewHeight) {
        Vector<ImageOp> slotObjects = this.pageStore.getSlotObjects(pageNum);
        int nObjects = slotObjects.size();
        int processed = 0;
        if (nObjects > 0) {
            Enumeration<ImageOp> e = slotObjects.elements();
            int lastPercent = 0;
            boolean rendered = false;
            while (e.hasMoreElements()) {
                ImageOp obj = e.nextElement();
                processed++;
                int percent = processed * 100 / nObjects;
                if (this.pageStore.downscaleImage(obj, this, baseDpi, zoomDpi, viewWidth, viewHeight, lastPercent,
                        percent)) {
                    rendered = true;
                }
                postEvent(8, percent);
                if (isReady()) {
                    return rendered;
                }
                lastPercent = percent;
            }
            return rendered;
        }
        return false;
    }

    /**
     * Builds and stores the page's text layout when the page has drawing objects but no layout
     * yet. It returns false when the page is not rendered or the build was stopped, and true once
     * a layout attempt is stored or one was already there.
     */
    public final boolean ensureTextBlocks(int pageIdx) {
        Vector<RenderObject> objects = pageStore.getSlotObjectList(pageIdx);
        if (objects != null) {
            int pageW = pageStore.getSlotCost(pageIdx) / 100;
            int pageH = pageStore.getSlotHeight(pageIdx) / 100;

            if (pageStore.getSlotLayout(pageIdx) == null) {
                BlockLayout layout = layoutBlocks(objects, pageW, pageH, false);
                // layoutBlocks returns a partial layout when stopped. One built while the
                // calling thread is asked to stop is not stored.
                if (isReady()) {
                    return false;
                }
                pageStore.getSlotState(pageIdx).layout = layout;
            }
            return true;
        }
        return false;
    }

    /**
     * Turns drawing objects into a BlockLayout. Text, paths and images are added with their group;
     * text boxes are then joined along lines, their lines ordered, and each box linked to its
     * nearest box above and below. Those links are cut at bullets, dot leaders and ragged edges
     * before BlockLayout builds columns, paragraphs, order, hyphen joins, items, images and text.
     * Each stage checks isReady and returns the partial layout when stopped; any exception returns
     * null.
     */
    private BlockLayout layoutBlocks(Vector<RenderObject> v, int pageW, int pageH, boolean screenshotMode) {
        BlockLayout layout = new BlockLayout(this, pageW, pageH);
        try {
            int nLineArt = 0;
            int stackDepth = 0;
            int currentGroup = 0; // elements outside any group get group 0
            int nextGroupId = 0;

            int size = v.size();
            for (int i = 0; i < size; i++) {
                RenderObject obj = v.elementAt(i);

                if (obj instanceof TextItem) {
                    layout.addText((TextItem) obj, currentGroup);
                } else if (obj instanceof PathObject) {
                    // nLineArt counts every path seen, kept or not; adding stops once 500 paths
                    // have been seen and the layout already holds 500 or more.
                    if (nLineArt < 500 || layout.paths.size() < 500) {
                        layout.addPath((PathObject) obj, currentGroup);
                    }
                    ++nLineArt;
                } else if (obj instanceof ImageOp) {
                    layout.addImage((ImageOp) obj, currentGroup);
                } else if (obj instanceof GroupObject) {
                    Enumeration<RenderObject> e = ((GroupObject) obj).children.elements();
                    while (e.hasMoreElements()) {
                        RenderObject gobj = e.nextElement();
                        if (gobj instanceof TextItem) {
                            layout.addText((TextItem) gobj, currentGroup);
                        } else if (gobj instanceof PathObject) {
                            if (nLineArt < 500 || layout.paths.size() < 500) {
                                PathObject pobj = (PathObject) gobj;
                                if (pobj.getClipLevel() == 0 && !pobj.isHidden()) {
                                    layout.addPath(pobj, currentGroup);
                                }
                            }
                            ++nLineArt;
                        } else if (gobj instanceof ImageOp) {
                            ImageOp iop = (ImageOp) gobj;
                            if (iop.getClipLevel() == 0 && !iop.isHidden()) {
                                layout.addImage(iop, currentGroup);
                            }
                        }
                    }
                } else if (obj instanceof PlaceholderOp) {
                    // Placeholder ops bracket nested content: an enabled one opens a level, a
                    // disabled one closes it, and only the outermost level gets a new group id.
                    // Example: open, open, close, close puts everything between them in group 1,
                    // and the next outermost pair uses group 2.
                    if (((PlaceholderOp) obj).enabled) {
                        if (++stackDepth == 1) {
                            ++nextGroupId;
                            currentGroup = nextGroupId;
                        }
                    } else {
                        if (stackDepth == 1) {
                            currentGroup = 0; // back to top level when the outermost group ends
                        }
                        stackDepth--;
                    }
                }
            }

            // Join horizontal boxes with the nearest box to their right on the same line
            BlockBox box = layout.firstBox;
            int steps = 0;
            while (box != null) {
                // Only horizontal boxes (orientation 0) are joined; vertical ones are passed over.
                if (box.orientation != 0) {
                    box = box.next;
                    continue;
                }
                // The first candidate is taken whatever its gap; each later one must have a
                // strictly smaller gap than the best so far.
                int maxGap = box.maxGap;
                BlockBox bestNeighbor = null;
                int minGap = maxGap + 1;
                for (BlockBox neighbor = layout.firstBox; neighbor != null; neighbor = neighbor.next) {
                    // A candidate must overlap the box vertically. If it starts more than 20 units
                    // inside the box's right edge, it must share the font size and start at or
                    // right of the box's left edge, and the box's first character must lie in
                    // U+0900 to U+0D7F. Otherwise the gap from the box's right edge to its left
                    // edge must be at most maxGap.
                    if (neighbor != box && neighbor.top <= box.bottom && neighbor.bottom >= box.top
                            && (neighbor.left < box.right - 20
                                    ? box.fontSize == neighbor.fontSize && neighbor.left >= box.left
                                            && (box.firstLine.firstChar.ch >= '\u0900'
                                                    && box.firstLine.firstChar.ch <= '\u0d7f'
                                                    || box.firstLine.firstChar.ch >= '\u0900'
                                                            && box.firstLine.firstChar.ch <= '\u0d7f')
                                    : neighbor.left - box.right <= maxGap)
                            && (bestNeighbor == null || neighbor.left - box.right < minGap)) {
                        minGap = neighbor.left - box.right;
                        bestNeighbor = neighbor;
                    }
                }

                // The join goes ahead when the candidate is horizontal too and the gap is under
                // 30, or the box is last, or the candidate is the next box, or the next box's
                // baseline is no closer than the candidate's. Example: baseline 500, next box at
                // 520 and candidate at 500 with gap 40: 20 >= 0, so they join.
                if (bestNeighbor != null
                        && (minGap < 30 || box.next == null || box.next == bestNeighbor
                                || Math.abs(box.next.baseline - box.baseline) >= Math
                                        .abs(bestNeighbor.baseline - box.baseline))
                        && bestNeighbor.orientation == 0) {
                    // Joining widens the box to cover both, appends the candidate's lines after
                    // its own, unlinks the candidate from the box list and zeroes its bounds. The
                    // box is not advanced, so it can take further neighbours to its right.
                    box.left = Math.min(box.left, bestNeighbor.left);
                    box.top = Math.min(box.top, bestNeighbor.top);
                    box.right = Math.max(box.right, bestNeighbor.right);
                    box.bottom = Math.max(box.bottom, bestNeighbor.bottom);
                    box.lastLine.next = bestNeighbor.firstLine;
                    bestNeighbor.firstLine.prev = box.lastLine;
                    box.lastLine = bestNeighbor.lastLine;
                    if (bestNeighbor.prev != null) {
                        bestNeighbor.prev.next = bestNeighbor.next;
                        if (bestNeighbor.next != null) {
                            bestNeighbor.next.prev = bestNeighbor.prev;
                        }
                    } else {
                        layout.firstBox = bestNeighbor.next;
                        bestNeighbor.next.prev = null;
                    }
                    bestNeighbor.left = 0;
                    bestNeighbor.top = 0;
                    bestNeighbor.right = 0;
                    bestNeighbor.bottom = 0;
                } else {
                    box = box.next;
                }
                // Check for cancellation every 20 steps
                if (++steps == 20) {
                    if (isReady()) {
                        break;
                    }
                    steps = 0;
                }
            }

            // Join or reorder adjacent lines of a box that sit on the same baseline
            for (box = layout.firstBox; box != null; box = box.next) {
                boolean sorted = false;
                // Up to 20 passes per box. Adjacent lines whose gap, baseline difference and font
                // size difference all stay within a seventh of the first line's font size are
                // merged when the second starts at or right of the first, or swapped otherwise,
                // and a swap asks for another pass. Example: font size 700 gives a threshold of
                // 100.
                for (int tries = 20; !sorted && tries > 0; tries--) {
                    TextLine line = box.firstLine;
                    sorted = true;
                    while (line.next != null) {
                        TextLine next = line.next;
                        int threshold = line.fontSize / 7;
                        if (next.left - line.right <= threshold) {
                            int baseDiff = Math.abs(line.baseline - next.baseline);
                            int sizeDiff = Math.abs(line.fontSize - next.fontSize);
                            if (baseDiff <= threshold && sizeDiff <= threshold) {
                                if (next.left >= line.left) {
                                    line.right = next.right;
                                    line.top = Math.min(line.top, next.top);
                                    line.bottom = Math.max(line.bottom, next.bottom);
                                    line.lastChar.next = next.firstChar;
                                    next.firstChar.previous = line.lastChar;
                                    line.lastChar = next.lastChar;
                                    line.next = next.next;
                                    if (line.next != null) {
                                        line.next.prev = line;
                                        // After a merge the same line is tested against its new
                                        // successor, so a row split into several pieces is joined
                                        // in one pass.
                                        continue;
                                    }
                                    box.lastLine = line;
                                    continue;
                                }
                                // Here the second line starts left of the first, so the two change
                                // places in the chain, and box.firstLine or box.lastLine follow
                                // when an end moves.
                                if (line.prev != null) {
                                    line.prev.next = next;
                                } else {
                                    box.firstLine = next;
                                }
                                next.prev = line.prev;
                                line.next = next.next;
                                if (line.next != null) {
                                    line.next.prev = line;
                                } else {
                                    box.lastLine = line;
                                }
                                next.next = line;
                                line.prev = next;
                                sorted = false;
                                continue;
                            }
                        }
                        line = next;
                    }
                }
            }

            // A layout stopped here has its boxes but no neighbour links and no blocks.
            if (isReady()) {
                return layout;
            }

            // Find the nearest box above and below each box
            for (box = layout.firstBox; box != null; box = box.next) {
                BlockBox aboveN = null;
                BlockBox belowN = null;
                // Only boxes closer than 101 units count, measured top to top for horizontal boxes
                // and left to left for vertical ones. Horizontal boxes must overlap in x; vertical
                // ones (orientation 1) must overlap in y, and the box to the right counts as
                // above. Example: a box with top 400 and overlapping boxes with tops 350 and 470
                // gets above 350 (distance 50) and below 470 (distance 70).
                int aboveDist = 101;
                int belowDist = 101;
                if (box.orientation == 0) {
                    for (BlockBox neighbor = layout.firstBox; neighbor != null; neighbor = neighbor.next) {
                        if (box != neighbor && neighbor.left < box.right && neighbor.right > box.left) {
                            if (neighbor.top < box.top) {
                                int dist = box.top - neighbor.top;
                                if (dist < aboveDist && neighbor.orientation == 0) {
                                    aboveN = neighbor;
                                    aboveDist = dist;
                                }
                            } else {
                                int dist = neighbor.top - box.top;
                                if (dist < belowDist && neighbor.orientation == 0) {
                                    belowN = neighbor;
                                    belowDist = dist;
                                }
                            }
                        }
                    }
                } else {
                    for (BlockBox neighbor = layout.firstBox; neighbor != null; neighbor = neighbor.next) {
                        if (box != neighbor && neighbor.top < box.bottom && neighbor.bottom > box.top) {
                            if (neighbor.left > box.left) {
                                int dist = neighbor.left - box.left;
                                if (dist < aboveDist && neighbor.orientation == 1) {
                                    aboveN = neighbor;
                                    aboveDist = dist;
                                }
                            } else {
                                int dist = box.left - neighbor.left;
                                if (dist < belowDist && neighbor.orientation == 1) {
                                    belowN = neighbor;
                                    belowDist = dist;
                                }
                            }
                        }
                    }
                }
                box.above = aboveN;
                box.below = belowN;
            }

            // Keep only mutual links
            for (box = layout.firstBox; box != null; box = box.next) {
                BlockBox aboveN = box.above;
                if (aboveN != null && aboveN.below != box) {
                    box.above = null;
                }
                BlockBox belowN = box.below;
                if (belowN != null && belowN.above != box) {
                    box.below = null;
                }
            }

            // Drop the link to a neighbour that is clearly farther than the other one
            for (box = layout.firstBox; box != null; box = box.next) {
                BlockBox aboveN = box.above;
                BlockBox belowN = box.below;
                if (aboveN != null && belowN != null) {
                    int aboveGap;
                    int belowGap;
                    if (box.orientation == 0) {
                        aboveGap = box.top - aboveN.top;
                        belowGap = belowN.top - box.top;
                    } else {
                        aboveGap = aboveN.left - box.left;
                        belowGap = box.left - belowN.left;
                    }
                    // When both links remain, one more than a quarter longer than the other is
                    // dropped on both boxes. Example: gaps above 50 and below 30 give 50 > 30 + 7,
                    // so the link above goes; gaps 36 and 30 keep both, since 36 <= 37.
                    if (aboveGap > belowGap / 4 + belowGap) {
                        aboveN.below = null;
                        box.above = null;
                    }
                    if (belowGap > aboveGap + aboveGap / 4) {
                        belowN.above = null;
                        box.below = null;
                    }
                }
            }

            // A box starting with a bullet or list number starts a new block
            for (box = layout.firstBox; box != null; box = box.next) {
                // Only boxes still linked above are tested; a box whose first line is a list
                // marker loses that link, so it starts its own block.
                BlockBox aboveN = box.above;
                if (aboveN != null) {
                    TextLine line = box.firstLine;
                    CharNode cn = line.firstChar;
                    char firstCh = cn.ch;
                    int nChar = 0;
                    // nChar counts the characters of the box's first line; the next loop finds the
                    // positions of its first ']' and its first ')'.
                    for (; cn.next != null; cn = cn.next) {
                        nChar++;
                    }
                    nChar++;

                    int parenPos = -1;
                    int bracketPos = -1;
                    int pos = 0;
                    for (cn = line.firstChar; cn != null; cn = cn.next) {
                        char ch = cn.ch;
                        if (ch == ']' && bracketPos == -1) {
                            bracketPos = pos;
                        } else if (ch == ')' && parenPos == -1) {
                            parenPos = pos;
                        }
                        pos++;
                    }

                    // Bullet glyphs settle the test at once; a first line holding only 'o' counts
                    // too.
                    boolean bullet = firstCh == '\u2022' || firstCh == '-' || firstCh == '>' || firstCh == '*'
                            || firstCh == '\u0096' || firstCh == '\u0097' || (nChar == 1 && firstCh == 'o');
                    if (!bullet) {
                        int last = nChar - 1;
                        int begin = 0;
                        boolean inBrackets = false;
                        boolean inParens = false;
                        // A marker opened with '[' or '(' is read from index 1 up to just before
                        // its first closing mark; a ')' elsewhere ends the marker just before it.
                        // With neither, the whole first line must be the marker.
                        if (nChar > 2) {
                            if (firstCh == '[' && bracketPos >= 2) {
                                last = bracketPos - 1;
                                begin = 1;
                                inBrackets = true;
                            } else if (firstCh == '(' && parenPos >= 2) {
                                last = parenPos - 1;
                                begin = 1;
                                inParens = true;
                            }
                        }
                        boolean closingParen = false;
                        if (nChar >= 2 && parenPos != -1 && !inParens) {
                            last = parenPos - 1;
                            closingParen = true;
                        }

                        boolean foundNumber = false;
                        boolean foundRomanLower = false;
                        boolean foundRomanUpper = false;
                        boolean foundDot = false;
                        boolean foundAlphaLower = false;
                        boolean foundAlphaUpper = false;
                        int index = 0;
                        // First pass: a flag for each character class present in the marker range,
                        // and foundDot only for a '.' at the range's last index.
                        for (cn = line.firstChar; cn != null; cn = cn.next) {
                            if (index >= begin && index <= last) {
                                char ch = cn.ch;
                                if (ch >= '0' && ch <= '9') {
                                    foundNumber = true;
                                } else if (ch >= 'a' && ch <= 'z') {
                                    if (ch == 'i' || ch == 'v' || ch == 'x') {
                                        foundRomanLower = true;
                                    }
                                    foundAlphaLower = true;
                                } else if (ch >= 'A' && ch <= 'Z') {
                                    if (ch == 'I' || ch == 'V' || ch == 'X') {
                                        foundRomanUpper = true;
                                    }
                                    foundAlphaUpper = true;
                                } else if (ch == '.' && index == last) {
                                    foundDot = true;
                                }
                            }
                            index++;
                        }

                        // Second pass: any character other than '.' outside a class clears that
                        // class, so a flag survives only when every non-dot character in the range
                        // belongs to it.
                        index = 0;
                        for (cn = line.firstChar; cn != null; cn = cn.next) {
                            if (index >= begin && index <= last) {
                                char ch = cn.ch;
                                if (ch != '.') {
                                    if (ch < '0' || ch > '9') {
                                        foundNumber = false;
                                    }
                                    if (ch < 'a' || ch > 'z') {
                                        foundAlphaLower = false;
                                    }
                                    if (ch < 'A' || ch > 'Z') {
                                        foundAlphaUpper = false;
                                    }
                                    if (ch != 'i' && ch != 'v' && ch != 'x') {
                                        foundRomanLower = false;
                                    }
                                    if (ch != 'I' && ch != 'V' && ch != 'X') {
                                        foundRomanUpper = false;
                                    }
                                }
                            }
                            index++;
                        }

                        // Plain markers need a closing dot: up to two digits as in 12., one letter
                        // as in b., or i, v and x letters as in iv. Bracketed or closed markers
                        // need no dot: digits as in (3), i, v and x letters, one letter as in b),
                        // or a letter and a dot as in [a.].
                        if (!inBrackets && !inParens && !closingParen
                                ? foundNumber && foundDot && last <= begin + 2
                                        || (foundAlphaLower || foundAlphaUpper) && foundDot && last == begin + 1
                                        || (foundRomanLower || foundRomanUpper) && foundDot
                                : foundNumber || foundRomanLower || foundRomanUpper
                                        || (foundAlphaLower || foundAlphaUpper)
                                                && (begin == last || last == begin + 1 && foundDot)) {
                            bullet = true;
                        }
                    }
                    if (bullet) {
                        aboveN.below = null;
                        box.above = null;
                    }
                }
            }

            // Boxes with dot leaders (table of contents lines) stand alone
            for (box = layout.firstBox; box != null; box = box.next) {
                BlockBox aboveN = box.above;
                BlockBox belowN = box.below;
                if (aboveN != null || belowN != null) {
                    boolean leader = false;
                    for (TextLine line = box.firstLine; line != null; line = line.next) {
                        int periodCount = 0;
                        for (CharNode cn = line.firstChar; cn != null; cn = cn.next) {
                            if (cn.ch == '.') {
                                periodCount++;
                            }
                        }
                        // Five or more periods on any line of the box cut both of its links.
                        if (periodCount >= 5) {
                            leader = true;
                            break;
                        }
                    }
                    if (leader) {
                        if (aboveN != null) {
                            aboveN.below = null;
                            box.above = null;
                        }
                        if (belowN != null) {
                            belowN.above = null;
                            box.below = null;
                        }
                    }
                }
            }

            // Split chains of boxes whose left/right edges do not line up
            for (box = layout.firstBox; box != null; box = box.next) {
                // Each chain head (linked below, not above) is checked, and the same head is
                // checked again after any cut until a pass makes none. Cuts only remove links, so
                // the loop ends.
                boolean split = true;
                while (split) {
                    if (box.above == null && box.below != null) {
                        Vector<BlockLayout.Edge> edges = new Vector<>(30, 20);
                        int count = 0;
                        if (box.orientation == 0) {
                            int minLeft = layout.pageWidth;
                            int maxRight = 0;
                            for (BlockBox member = box; member != null; member = member.below) {
                                BlockLayout.Edge edge = new BlockLayout.Edge();
                                edge.box = member;
                                if (member.left < minLeft) {
                                    minLeft = member.left;
                                }
                                if (member.right > maxRight) {
                                    maxRight = member.right;
                                }
                                // Each horizontal member records its first line's length and how
                                // its edges shift against the boxes above and below; a positive
                                // right shift means that neighbour reaches further right.
                                edge.lineSize = member.firstLine.right - member.firstLine.left;
                                BlockBox aboveN = member.above;
                                if (aboveN != null) {
                                    edge.leftShiftAbove = member.left - aboveN.left;
                                    edge.rightShiftAbove = aboveN.right - member.right;
                                }
                                BlockBox belowN = member.below;
                                if (belowN != null) {
                                    edge.leftShiftBelow = member.left - belowN.left;
                                    edge.rightShiftBelow = belowN.right - member.right;
                                }
                                edges.addElement(edge);
                                count++;
                            }
                            for (int j = 0; j < count; j++) {
                                BlockLayout.Edge edge = edges.elementAt(j);
                                edge.leftIndent = edge.box.left - minLeft;
                                edge.rightIndent = maxRight - edge.box.right;
                            }
                        } else {
                            // Vertical chains follow the same rules, with top and bottom in place
                            // of left and right and the first character's height as the line size.
                            int minTop = layout.pageHeight;
                            int maxBottom = 0;
                            for (BlockBox member = box; member != null; member = member.below) {
                                BlockLayout.Edge edge = new BlockLayout.Edge();
                                edge.box = member;
                                if (member.top < minTop) {
                                    minTop = member.top;
                                }
                                if (member.bottom > maxBottom) {
                                    maxBottom = member.bottom;
                                }
                                edge.lineSize = member.firstLine.firstChar.bottom - member.firstLine.firstChar.top;
                                BlockBox aboveN = member.above;
                                if (aboveN != null) {
                                    edge.leftShiftAbove = member.top - aboveN.top;
                                    edge.rightShiftAbove = aboveN.bottom - member.bottom;
                                }
                                BlockBox belowN = member.below;
                                if (belowN != null) {
                                    edge.leftShiftBelow = member.top - belowN.top;
                                    edge.rightShiftBelow = belowN.bottom - member.bottom;
                                }
                                edges.addElement(edge);
                                count++;
                            }
                            for (int j = 0; j < count; j++) {
                                BlockLayout.Edge edge = edges.elementAt(j);
                                edge.leftIndent = edge.box.top - minTop;
                                edge.rightIndent = maxBottom - edge.box.bottom;
                            }
                        }
                        split = false;
                        for (int j = 1; j < count; j++) {
                            BlockLayout.Edge edge1 = edges.elementAt(j - 1);
                            BlockLayout.Edge edge2 = edges.elementAt(j);
                            int minShift = Math.min(edge1.rightShiftAbove, edge1.rightShiftBelow);
                            // A cut falls between two members in three cases: in the first pair,
                            // the head falls short of the next member's right edge by more than
                            // that member's first line plus 20; in a later pair, the smaller of
                            // the upper member's right shifts does; or the lower member is
                            // indented more than 30 against both its neighbours. Example: a head
                            // ending at 900 above a member ending at 1000 whose first line is 50
                            // long: 100 > 70, so they part.
                            if (j == 1 && edge1.rightShiftBelow > edge2.lineSize + 20
                                    || j > 1 && minShift > edge2.lineSize + 20
                                    || edge2.leftShiftAbove > 30 && edge2.leftShiftBelow > 30) {
                                edge2.box.above = null;
                                edge1.box.below = null;
                                split = true;
                            }
                        }
                        // Go round again on the same head with its now shorter chain.
                        continue;
                    }
                    split = false;
                }
            }

            // BlockLayout's own stages follow in order, each using the previous one's result; a
            // stop between them returns what is built so far.
            if (isReady()) {
                return layout;
            }
            layout.buildColumns();
            if (isReady()) {
                return layout;
            }
            layout.buildParagraphs();
            if (isReady()) {
                return layout;
            }
            layout.sortBlocks();
            if (isReady()) {
                return layout;
            }
            layout.mergeHyphens();
            if (isReady()) {
                return layout;
            }
            layout.buildItems();
            if (isReady()) {
                return layout;
            }
            layout.attachImages(this);
            if (isReady()) {
                return layout;
            }
            // Only a layout that ran every stage gets its text filled in.
            layout.text = layout.buildText();
            return layout;
        } catch (Exception e) {
            // Any exception discards the layout, so callers receive null.
            layout = null;
        }
        return layout;
    }

    /**
     * Recycles every cached thumbnail and empties the cache; the render thread does this for a
     * type 3 request. A recycled bitmap can no longer be drawn.
     */
    public final void recycleBitmapCache() {
        synchronized (bitmapCache) {
            Enumeration<Bitmap> enumeration = bitmapCache.elements();
            while (enumeration.hasMoreElements()) {
                Bitmap bitmap = enumeration.nextElement();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            bitmapCache.clear();
        }
    }

    /**
     * Renders one page into its slot under renderLock. Unless a stop came meanwhile, the slot gets
     * the objects (or, when it is marked ready, one image from the preview), the page matrix and
     * the page's annotations. renderContext.ops is then cleared, so getPageObjects stops falling
     * back to it. A stopped render discards the ops and pending text.
     */
    private void renderPage(int pageNum, int resX, int resY) {
        renderLock.lock();
        try {
            document.renderPage(renderContext, pageNum, resX, resY, 0, false, true, false);
            if (!stopRequested) {
                if (!pageStore.isSlotReady(pageNum)) {
                    pageStore.setSlot(renderContext.ops, renderContext.countOps(), renderContext.deviceWidth,
                            renderContext.deviceHeight, pageNum);
                } else {
                    // Show the page as a single image built from the preview bitmap
                    RasterImage raster = new RasterImage(previewBuffer.getBitmap(), Bitmap.CompressFormat.JPEG, 95,
                            previewBuffer.bitmapWidth, previewBuffer.bitmapHeight, 1, 1, false);
                    // The preview becomes a one-image page: an RGB image the preview's size,
                    // placed by a matrix that maps the unit square onto the whole device page with
                    // y flipped. Example: device size 60000 x 80000 maps (0, 0) to (0, 80000) and
                    // (1, 1) to (60000, 0).
                    DeviceRgbSpace colorSpace = new DeviceRgbSpace();
                    try {
                        ImageFilter colorMap = new ImageFilter(8, null, colorSpace);
                        PdfImage image = new PdfImage(null, previewBuffer.bitmapWidth, previewBuffer.bitmapHeight, colorMap, null,
                                false, false, 0, null, 0, 0);
                        image.setRaster(raster);
                        int[] matrix = new int[6];
                        matrix[0] = renderContext.deviceWidth;
                        matrix[3] = -renderContext.deviceHeight;
                        matrix[5] = renderContext.deviceHeight;
                        DeviceRect rect = new DeviceRect(0, 0, renderContext.deviceWidth / 100, renderContext.deviceHeight / 100);
                        ImageOp op = new ImageOp(rect, 0.0F, 0.0F, image, matrix, null, null, null);
                        Vector<RenderObject> objects = new Vector<>();
                        objects.add(op);
                        pageStore.addImageObject(op, pageNum, null);
                        // This slot is charged a fixed cost of 100, whatever the preview's size.
                        pageStore.setSlot(objects, 100, renderContext.deviceWidth, renderContext.deviceHeight, pageNum);
                    } catch (SyntaxException e) {
                        e.printStackTrace();
                    }
                }
                pageStore.setSlotMatrix(renderContext.matrix, pageNum);
                if (AnnotationManager.isEnabled()) {
                    contentCache.loadAnnotations(pageNum, pageTree);
                } else {
                    contentCache.loadAnnotations(pageNum, null);
                }
                renderContext.ops = null;
            } else {
                renderContext.ops = null;
                renderContext.pendingText = null;
            }
        } finally {
            renderLock.unlock();
        }
    }

    private void storeBitmap(int pageNum, Bitmap bitmap) {
        synchronized (bitmapCache) {
            bitmapCache.put(pageNum, bitmap);
        }
    }

    /**
     * Fills the page layout's links: first through collectLinks, then with URLs, e-mail addresses
     * and phone numbers that Android's Linkify finds in the layout's text, each mapped back to the
     * rectangles of its characters. Every step checks isReady. Event 17 is posted whenever the
     * page has a layout, even with links off, and any Throwable is swallowed, leaving the page
     * with what it had.
     */
    private void findLinks(int pageNum) {
        try {
            BlockLayout layout = pageStore.getSlotLayout(pageNum);
            if (layout != null) {
                if (BlockLayout.linksEnabled && !isReady()) {
                    layout.links = new Vector<>();
                    layout.collectLinks(pageNum, this);
                    if (!isReady()) {
                        String text = layout.buildText();
                        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
                        Linkify.addLinks(spannable,
                                Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
                        if (!isReady()) {
                            URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
                            int length = spans.length;
                            if (length > 0) {
                                Vector<TextMatch> found = new Vector<>();
                                for (int i = 0; i < length; i++) {
                                    int spanStart = spannable.getSpanStart(spans[i]);
                                    int spanEnd = spannable.getSpanEnd(spans[i]);
                                    Vector<DeviceRect> rects = BlockLayout.getCharRects(layout.getChars(), spanStart,
                                            spanEnd, false);
                                    // A span whose URL starts with tel is kept only when
                                    // isPhoneNumber accepts its rectangles; all other spans are
                                    // kept.
                                    if (!spans[i].getURL().startsWith("tel")
                                            || layout.isPhoneNumber(rects, spanStart, spanEnd)) {
                                        found.add(new TextMatch(rects, spans[i].getURL(), 4, spanStart, spanEnd));
                                    }
                                }
                                // The new matches are passed to removeDuplicates together with the
                                // links found so far before they are appended.
                                BlockLayout.removeDuplicates(layout.links, found);
                                layout.links.addAll(found);
                            }
                        }
                    }
                }
                postEvent(17, pageNum);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * The page of a suspended render request is protected from eviction in evictSlots and in the
     * render loop until resumeRequests clears it.
     */
    private boolean isSavedRequestPage(int pageNum) {
        return savedRenderRequest != null && savedRenderRequest.page == pageNum;
    }

    /**
     * Looks up the selection range in the page's layout; null when the page has none.
     */
    private TextMatch findTextRunInternal(SelectionRange range, boolean show, boolean zoomForward, int pageNum,
            boolean unused) {
        BlockLayout layout = pageStore.getSlotLayout(pageNum);
        if (layout != null) {
            return layout.getMatch(range, show, zoomForward, false);
        }
        return null;
    }

    /**
     * Starts the block thread on first use and raises stopBlocks when the thread must drop its
     * current page (type 1, or type 2 or 3 for another page). It then overwrites the mailbox and
     * wakes the thread. Example: with the block thread on page 4, a request for page 4 lets it go
     * on and one for page 5 stops it.
     */
    private void queueBlockRequest(int reqType, int pageNum, int resX, int resY, int zoomX, int zoomY, int viewWidth,
            int viewHeight, boolean fitToView) {
        if (this.blockThread == null && reqType != 1) {
            startTileThread();
        }

        if (reqType == 1
                || reqType == 2 && pageNum != this.blockPageIndex
                || reqType == 3 && pageNum != this.blockPageIndex) {
            this.stopBlocks = true;
        }

        synchronized (this.blockRequest) {
            this.blockRequest.pending = true;
            this.blockRequest.type = reqType;
            this.blockRequest.page = pageNum;
            this.blockRequest.resX = resX;
            this.blockRequest.resY = resY;
            this.blockRequest.zoomX = zoomX;
            this.blockRequest.zoomY = zoomY;
            this.blockRequest.viewWidth = viewWidth;
            this.blockRequest.viewHeight = viewHeight;
            this.blockRequest.fitToView = fitToView;
            this.blockRequest.notify();
        }
    }

    /**
     * Starts the render thread on first use, decides whether the work in progress must stop,
     * records the page as viewed and overwrites the mailbox.
     */
    private void queueRenderRequest(int reqType, int pageNum, int resX, int resY, int zoomX, int zoomY,
            int viewWidth, int viewHeight, boolean fitToView, boolean withText) {
        if (renderThread == null && reqType != 1) {
            startRenderThread();
        }

        // A different page interrupts the current work unless that page's content is already complete
        if (reqType == 2
                ? pageNum != activePage && (pageStore.getSlotObjectList(pageNum) == null
                        || pageStore.getSlotLayout(pageNum) == null && withText
                        || pageStore.isSlotReady(activePage))
                : reqType == 1 || reqType == 3) {
            // Type 2 stops only for a different page that is unrendered, or lacks a layout while
            // text is wanted, or when the active page's slot is ready; types 1 and 3 always stop.
            // Example: with page 6 in progress, a request for page 7, already rendered with its
            // layout, leaves page 6 running.
            stopRequested = true;
        }

        // currentPage changes before the request is posted, so postEvent and the running loop see
        // the new viewed page at once.
        this.currentPage = pageNum;

        synchronized (this.renderRequest) {
            this.renderRequest.pending = true;
            this.renderRequest.type = reqType;
            this.renderRequest.page = pageNum;
            this.renderRequest.resX = resX;
            this.renderRequest.resY = resY;
            this.renderRequest.zoomX = zoomX;
            this.renderRequest.zoomY = zoomY;
            this.renderRequest.viewWidth = viewWidth;
            this.renderRequest.viewHeight = viewHeight;
            this.renderRequest.fitToView = fitToView;
            this.renderRequest.withText = withText;
            this.renderRequest.notify();
        }
    }

    /**
     * Turns link detection in findLinks on or off for every instance.
     */
    public static void setBlockerEnabled(boolean flag) {
        BlockLayout.setLinksEnabled(flag);
    }

    /**
     * Next thumbnail to draw: the first page in pageOrder with no cached thumbnail that is neither
     * released nor skipped. It is 0 when there is none, prefetching is off or renderMode is 1.
     * Each thumbnail drawn is cached, so the next call moves further along.
     */
    private int nextPendingPage() {
        int result = 0;
        if (this.thumbnailPrefetch && this.renderMode != 1) {
            synchronized (this.pageOrder) {
                for (int i = 0; i < this.pageOrder.length; i++) {
                    int p = this.pageOrder[i];
                    if (!this.bitmapCache.containsKey(p) && !this.pageStore.isSlotReleased(p)
                            && !this.skippedPages.contains(p)) {
                        result = p;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Creates the render mailbox, then a thread that takes requests one at a time. For each, it
     * renders the requested page and its neighbours, draws thumbnails and page bitmaps in between,
     * and evicts what lies outside its window.
     */
    private void startRenderThread() {
        this.renderRequest = new RenderRequest();

        this.renderThread = new Thread() {
            @Override
            public final void run() {
                try {
                    // Last requested page; a request at or after it counts as moving forward.
                    int previousPage = 0;

                    while (true) {
                        int requestPage;
                        int resX;
                        int resY;
                        int zoomX;
                        boolean withText;
                        synchronized (renderRequest) {
                            while (!renderRequest.pending) {
                                renderRequest.wait();
                            }

                            // Taking the request clears pending, so a request that arrives during
                            // the work sets it again and ends the page loop below.
                            renderRequest.pending = false;
                            if (renderRequest.type == 1) {
                                return;
                            }
                            // Type 3 drops every page bitmap and thumbnail and stops all page
                            // views before rendering again.
                            if (renderRequest.type == 3) {
                                PageStore pages = pageStore;
                                for (int i = pages.firstPage; i <= pages.lastPage; i++) {
                                    if (pages.getSlotState(i) != null) {
                                        pages.clearSlotBitmap(i);
                                    }
                                }
                                recycleBitmapCache();
                                stopListeners();
                            }

                            // The fields are copied inside the lock, since queueRenderRequest may
                            // overwrite them as soon as it is released.
                            requestPage = renderRequest.page;
                            resX = renderRequest.resX;
                            resY = renderRequest.resY;
                            zoomX = renderRequest.zoomX;
                            withText = renderRequest.withText;
                            tileScaleX = renderRequest.viewWidth;
                            tileScaleY = renderRequest.viewHeight;
                        }

                        // The page marked released if the work throws.
                        int failedPage = requestPage;
                        try {
                            // Until it is drawn again, the preview does not count as ready when
                            // the slot bitmap is taken from it.
                            if (requestPage == currentPage) {
                                previewBuffer.ready = false;
                            }

                            // With no budget only the requested page is queued. Example: maxTiles
                            // 5 in a 100-page file queues five pages.
                            int[] taskQueue = memoryBudget > 0 ? new int[Math.min(maxTiles, pageCount)] : new int[1];
                            taskQueue[0] = requestPage;
                            boolean forward = requestPage >= previousPage;
                            previousPage = requestPage;
                            int minQueuedPage = requestPage;
                            int maxQueuedPage = requestPage;
                            int before = requestPage - 1;
                            int after = requestPage + 1;
                            int nLookBehind = 0;
                            int nLookAhead = 0;
                            // Queue neighbouring pages, favouring the direction of travel
                            for (int i = 1; i < taskQueue.length; i++) {
                                // Forward from page 10 with five slots gives 10, 11, 9, 12, 13:
                                // the second neighbour is always behind, and the others go ahead
                                // while those ahead stay under twice those behind plus 2. Backward
                                // gives 10, 9, 11, 8, 12. Past the last page the queue takes pages
                                // behind, and below page 1 pages ahead.
                                if (forward ? i != 2 && nLookAhead < nLookBehind * 2 + 2 : nLookBehind > nLookAhead) {
                                    nLookAhead++;
                                    if (after <= pageCount) {
                                        taskQueue[i] = after++;
                                    } else {
                                        taskQueue[i] = before--;
                                    }
                                } else {
                                    nLookBehind++;
                                    if (before <= 0) {
                                        taskQueue[i] = after++;
                                    } else {
                                        taskQueue[i] = before--;
                                    }
                                }
                                if (taskQueue[i] < minQueuedPage) {
                                    minQueuedPage = taskQueue[i];
                                }
                                if (taskQueue[i] > maxQueuedPage) {
                                    maxQueuedPage = taskQueue[i];
                                }
                            }

                            // Pages outside the queued window are evicted; inside it, pages away
                            // from the view lose only their text layout. With a single-page
                            // monitor or none, only the viewed page keeps it; otherwise pages
                            // within one of it do. Example: viewing page 10 in a multi-page view,
                            // pages 9 to 11 keep theirs. A suspended request's page is left alone.
                            PageStore pages = pageStore;
                            int viewedPage = currentPage;
                            for (int page = pages.firstPage; page <= pages.lastPage; page++) {
                                if (!isSavedRequestPage(page)) {
                                    if (page >= minQueuedPage && page <= maxQueuedPage) {
                                        ProgressMonitor monitor = ProgressMonitor.instance;
                                        if (monitor != null && !monitor.isSinglePage()
                                                ? viewedPage - 2 >= page || page >= viewedPage + 2
                                                : page != viewedPage) {
                                            pages.releaseSlotLayout(page);
                                        }
                                    } else if (pages.getSlotState(page) != null) {
                                        pages.evictSlot(page);
                                    }
                                }
                            }
                            // The store's range becomes the queued window; thumbnails of pages
                            // outside it are drawn without being stored.
                            pages.firstPage = minQueuedPage;
                            pages.lastPage = maxQueuedPage;

                            int thumbnailPage = 0;
                            int iTask = 0;
                            while (true) {
                                // The loop ends when every queued page is done and no thumbnail is
                                // pending, or as soon as a new request has been posted.
                                if (iTask >= taskQueue.length && thumbnailPage <= 0 || renderRequest.pending) {
                                    break;
                                }

                                // A pending thumbnail goes first whenever eviction can bring
                                // memory within memoryBudget less 200000. A page outside the
                                // queued window is drawn straight from renderContext without
                                // filling its slot; one inside it is rendered into its slot if it
                                // has no objects yet.
                                if (thumbnailPage > 0) {
                                    setPriority(thumbnailPage == currentPage ? 5 : 1);
                                    stopRequested = false;
                                    activePage = thumbnailPage;
                                    if (pageStore.evictSlots(currentPage, memoryBudget - 200000)) {
                                        Vector<RenderObject> content = pageStore.getSlotObjectList(thumbnailPage);
                                        int width;
                                        int height;
                                        if (content == null
                                                && (thumbnailPage < minQueuedPage || thumbnailPage > maxQueuedPage)) {
                                            renderLock.lock();
                                            try {
                                                document.renderPage(renderContext, thumbnailPage, resX, resY, 0,
                                                        false, true, false);
                                                content = renderContext.ops;
                                                width = renderContext.deviceWidth;
                                                height = renderContext.deviceHeight;
                                            } finally {
                                                renderLock.unlock();
                                            }
                                        } else {
                                            if (content == null) {
                                                renderPage(thumbnailPage, resX, resY);
                                                content = pageStore.getSlotObjectList(thumbnailPage);
                                            }
                                            width = pageStore.getSlotCost(thumbnailPage);
                                            height = pageStore.getSlotHeight(thumbnailPage);
                                        }

                                        // The thumbnail is copied out of thumbBuffer, which the
                                        // next thumbnail reuses, then cached; on Lollipop and
                                        // later the page's slot is evicted once its thumbnail is
                                        // taken. Event 19 reports it.
                                        if (!stopRequested) {
                                            thumbBuffer.renderPage(thumbnailPage, bitmapSizeLimit, width, height,
                                                    renderOptions);
                                            thumbBuffer.drawPage(content);
                                            Bitmap bm = thumbBuffer.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
                                            storeBitmap(thumbnailPage, bm);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                                    && pageStore != null) {
                                                pageStore.evictSlot(thumbnailPage);
                                            }
                                            postEvent(19, thumbnailPage);
                                        }
                                        // Thumbnails follow one another ahead of the remaining
                                        // queued pages until none is pending or eviction falls
                                        // short.
                                        thumbnailPage = nextPendingPage();
                                        continue;
                                    }
                                }

                                if (iTask >= taskQueue.length) {
                                    break;
                                }

                                int pageToDo = taskQueue[iTask];
                                failedPage = pageToDo;
                                setPriority(pageToDo == currentPage ? 5 : 1);
                                activePage = pageToDo;

                                // Pages that failed before are skipped; for the viewed page event
                                // 5 is posted instead.
                                if (!pageStore.isSlotReleased(pageToDo)) {
                                    stopRequested = false;
                                    // Room left under the budget. Below 500000, a background page
                                    // is rendered only if it has no objects yet and at least iTask
                                    // + 1 slots in the store's range already hold content.
                                    // Example: as the third task (iTask 2) it needs three such
                                    // slots. The viewed page always goes ahead.
                                    int budget = memoryBudget - pageStore.estimateMemory();
                                    boolean shouldRender;
                                    if (pageToDo != currentPage && budget <= 500000) {
                                        if (pageStore.getSlotObjectList(pageToDo) == null) {
                                            PageStore store = pageStore;
                                            int renderedCount = 0;
                                            for (int page = store.firstPage; page <= store.lastPage; page++) {
                                                PageSlot slot = store.getSlotState(page);
                                                if (slot != null && slot.memoryCost != 0) {
                                                    renderedCount++;
                                                }
                                            }
                                            shouldRender = renderedCount >= iTask + 1;
                                        } else {
                                            shouldRender = false;
                                        }
                                    } else {
                                        shouldRender = true;
                                    }

                                    // The viewed page is rendered even when eviction cannot reach
                                    // the budget; other pages need eviction to succeed.
                                    if (shouldRender) {
                                        if (pageStore.evictSlots(currentPage, memoryBudget - 200000)
                                                || pageToDo == currentPage) {
                                            // A page already rendered is not drawn again; if the
                                            // view size changed since its images were sized, they
                                            // are resampled through renderTiles instead.
                                            if (pageStore.getSlotObjectList(pageToDo) == null) {
                                                renderPage(pageToDo, resX, resY);
                                            } else if (pageStore.getSlotState(pageToDo).scaleX != tileScaleX
                                                    || pageStore.getSlotState(pageToDo).scaleY != tileScaleY) {
                                                renderTiles(pageToDo, resX, zoomX, tileScaleX, tileScaleY);
                                            }
                                            pageStore.getSlotState(pageToDo).scaleX = tileScaleX;
                                            pageStore.getSlotState(pageToDo).scaleY = tileScaleY;
                                            postEvent(7, pageToDo);

                                            // A text layout is built only for pages near the view
                                            // and only when the request asked for text; event 10
                                            // reports it, and links are found for the viewed page.
                                            if (!stopRequested && isNearCurrent(pageToDo) && withText
                                                    && ensureTextBlocks(pageToDo)) {
                                                postEvent(10, pageToDo);
                                                if (!stopRequested && pageToDo == currentPage) {
                                                    findLinks(pageToDo);
                                                }
                                            }
                                        }

                                        // For the viewed page, event 15 is posted. While cancelled
                                        // is set, the preview is drawn unless the slot is ready or
                                        // isStopped holds, and with a budget it becomes the slot's
                                        // JPEG bitmap when none exists or its colours are stale.
                                        if (!stopRequested && pageToDo == currentPage) {
                                            postEvent(15, pageToDo);
                                            if (cancelled) {
                                                if (!isPageReady(pageToDo) && !isStopped()) {
                                                    previewBuffer.renderPage(pageToDo, lowMemLimit,
                                                            pageStore.getSlotCost(pageToDo),
                                                            pageStore.getSlotHeight(pageToDo), renderOptions);
                                                    previewBuffer.drawPage(pageStore.getSlotObjectList(pageToDo));
                                                    previewBuffer.ready = true;
                                                }
                                                if (previewBuffer.ready && pageToDo == previewBuffer.pageNumber
                                                        && memoryBudget > 0) {
                                                    RasterImage oldBitmap = pageStore.getSlotBitmap(pageToDo);
                                                    if (oldBitmap == null || !oldBitmap.colors.equals(renderOptions)) {
                                                        RasterImage bitmap = new RasterImage(
                                                                previewBuffer.getBitmap(), Bitmap.CompressFormat.JPEG,
                                                                95, previewBuffer.bitmapWidth, previewBuffer.bitmapHeight, 1, 1,
                                                                false);
                                                        pageStore.setSlotBitmap(bitmap, previewBuffer.options,
                                                                pageToDo);
                                                    }
                                                }
                                            }
                                        }

                                        // Any other page in the queue gets the same bitmap from a
                                        // fresh preview drawing, and event 16 reports it.
                                        if (!stopRequested && cancelled && memoryBudget > 0) {
                                            RasterImage oldBitmap = pageStore.getSlotBitmap(pageToDo);
                                            if (oldBitmap == null || !oldBitmap.colors.equals(renderOptions)) {
                                                previewBuffer.renderPage(pageToDo, lowMemLimit,
                                                        pageStore.getSlotCost(pageToDo),
                                                        pageStore.getSlotHeight(pageToDo), renderOptions);
                                                previewBuffer.drawPage(pageStore.getSlotObjectList(pageToDo));
                                                RasterImage bitmap = new RasterImage(previewBuffer.getBitmap(),
                                                        Bitmap.CompressFormat.JPEG, 95, previewBuffer.bitmapWidth,
                                                        previewBuffer.bitmapHeight, 1, 1, false);
                                                pageStore.setSlotBitmap(bitmap, previewBuffer.options, pageToDo);
                                                if (pageToDo != currentPage) {
                                                    postEvent(16, pageToDo);
                                                }
                                            }
                                        }
                                    }
                                } else if (pageToDo == currentPage) {
                                    postEvent(5, 0);
                                }

                                // activePage is 0 between pages, so postEvent drops background
                                // events meanwhile and isRendering reports false.
                                activePage = 0;
                                // Thumbnails start after the second queued page, or after the only
                                // one when a single page is queued.
                                if (++iTask > 1 || iTask == taskQueue.length) {
                                    thumbnailPage = nextPendingPage();
                                }
                            }
                        } catch (OutOfMemoryError e) {
                            // A failure marks the page released so later requests skip it, posts
                            // 14 for running out of memory or 5 otherwise, and the thread waits
                            // for the next request.
                            postEvent(14, 0);
                            pageStore.markReleased(failedPage);
                            activePage = 0;
                        } catch (Exception e) {
                            postEvent(5, 0);
                            pageStore.markReleased(failedPage);
                            activePage = 0;
                        } catch (Error e) {
                            postEvent(5, 0);
                            pageStore.markReleased(failedPage);
                            activePage = 0;
                        }
                    }
                } catch (Exception e) {
                    // An exception outside the per-request block, such as an interrupt while
                    // waiting, ends the thread.
                    return;
                }
            }

            // Text is only extracted for the viewed page, or also the next one in two-page views
            private boolean isNearCurrent(int page) {
                // When the progress monitor cannot be asked, only the viewed page counts.
                try {
                    if (getProgressMonitor().isSinglePage() ? page != currentPage
                            : page != currentPage && page != currentPage + 1) {
                        return false;
                    }
                } catch (Exception e) {
                    if (page != currentPage) {
                        return false;
                    }
                }
                return true;
            }
        };

        // Priority 5 is Thread.NORM_PRIORITY; inside the loop the thread moves between 5 for the
        // viewed page and 1 for other pages.
        this.renderThread.setPriority(5);
        this.renderThread.start();
    }

    /**
     * Starts the block thread. It acts only on type 3 requests for pages that already have
     * objects: it clears stopBlocks, resamples the page's images for the new view and posts event
     * 9 when any raster changed. Type 2 requests only record the page and interrupt earlier work;
     * type 1 ends the thread.
     */
    private void startTileThread() {
        this.blockRequest = new BlockRequest();

        this.blockThread = new Thread() {
            @Override
            public final void run() {
                try {
                    while (true) {
                        int reqType;
                        int pageNum;
                        int resX;
                        int zoomX;
                        int viewWidth;
                        int viewHeight;
                        synchronized (blockRequest) {
                            while (!blockRequest.pending) {
                                blockRequest.wait();
                            }

                            blockRequest.pending = false;
                            if (blockRequest.type == 1) {
                                return;
                            }
                            reqType = blockRequest.type;
                            pageNum = blockRequest.page;
                            resX = blockRequest.resX;
                            zoomX = blockRequest.zoomX;
                            viewWidth = blockRequest.viewWidth;
                            viewHeight = blockRequest.viewHeight;
                        }

                        try {
                            blockPageIndex = pageNum;
                            if (reqType == 3 && pageStore.getSlotObjectList(blockPageIndex) != null) {
                                stopBlocks = false;
                                if (renderTiles(pageNum, resX, zoomX, viewWidth, viewHeight)) {
                                    postEvent(9, pageNum);
                                }
                            }
                            // blockPageIndex keeps the page after normal work and goes back to 0
                            // only after a failure.
                            continue;
                        } catch (OutOfMemoryError e) {
                            postEvent(14, 0);
                            pageStore.markReleased(pageNum);
                        } catch (Exception e) {
                            postEvent(5, 0);
                            pageStore.markReleased(pageNum);
                        } catch (Error e) {
                            postEvent(5, 0);
                            pageStore.markReleased(pageNum);
                        }
                        blockPageIndex = 0;
                    }
                } catch (Exception e) {
                    return;
                }
            }
        };

        this.blockThread.setPriority(5);
        this.blockThread.start();
    }

    /**
     * Starts the layout thread. For type 3 requests on rendered pages, it builds the text layout,
     * posts event 10 and, unless stopped, finds links for the viewed page. Other types only record
     * the page.
     */
    private void startLayoutThread() {
        this.layoutRequest = new LayoutRequest();

        this.layoutThread = new Thread() {
            @Override
            public final void run() {
                try {
                    while (true) {
                        int reqType;
                        int pageNum;
                        synchronized (layoutRequest) {
                            while (!layoutRequest.pending) {
                                layoutRequest.wait();
                            }

                            layoutRequest.pending = false;
                            if (layoutRequest.type == 1) {
                                return;
                            }
                            reqType = layoutRequest.type;
                            pageNum = layoutRequest.page;
                        }
                        try {
                            layoutPageIndex = pageNum;
                            if (reqType == 3 && pageStore.getSlotObjectList(layoutPageIndex) != null) {
                                stopLayout = false;
                                if (ensureTextBlocks(pageNum)) {
                                    postEvent(10, pageNum);
                                }
                                if (!stopLayout && pageNum == currentPage) {
                                    findLinks(pageNum);
                                }
                            }
                            continue;
                        } catch (OutOfMemoryError e) {
                            postEvent(14, 0);
                            pageStore.markReleased(pageNum);
                        } catch (Exception e) {
                            postEvent(5, 0);
                            pageStore.markReleased(pageNum);
                        } catch (Error e) {
                            postEvent(5, 0);
                            pageStore.markReleased(pageNum);
                        }
                        layoutPageIndex = 0;
                    }
                } catch (Exception e) {
                    return;
                }
            }
        };

        this.layoutThread.setPriority(5);
        this.layoutThread.start();
    }

    /**
     * Inverts the slot's affine matrix for mapping device points to the page. Example: [2, 0, 0,
     * -2, 0, 1584] has determinant -4 and inverts to [0.5, 0, 0, -0.5, 0, 792]. A matrix still
     * holding zeros has a zero determinant, and the float division then yields infinite or NaN
     * values.
     */
    private float[] invertMatrix(int page) {
        float[] coords = pageStore.getSlotMatrix(page);

        float[] newCoords = new float[6];
        float det = 1.0f / (coords[0] * coords[3] - coords[1] * coords[2]);
        newCoords[0] = coords[3] * det;
        newCoords[1] = -coords[1] * det;
        newCoords[2] = -coords[2] * det;
        newCoords[3] = coords[0] * det;
        newCoords[4] = (coords[2] * coords[5] - coords[3] * coords[4]) * det;
        newCoords[5] = (coords[1] * coords[4] - coords[0] * coords[5]) * det;
        return newCoords;
    }

    /**
     * Null when the page has no layout; otherwise the layout decides what lies under the point.
     */
    public final BlockHit hitTest(Point devicePoint, boolean zoomForward, int pageNum) {
        BlockLayout layout = pageStore.getSlotLayout(pageNum);
        if (layout == null) {
            return null;
        }
        return layout.hitTest(devicePoint, zoomForward);
    }

    /**
     * Selection needs the page's text layout; null when it has none.
     */
    public final SelectionRange selectRange(Point startPoint, Point endPoint, boolean words, boolean block,
            boolean flag3, boolean flag4, int pageNum) {
        BlockLayout layout = pageStore.getSlotLayout(pageNum);
        if (layout == null) {
            return null;
        }
        return layout.select(startPoint, endPoint, words, block, flag3, flag4);
    }

    public final TextMatch findTextRun(SelectionRange range, boolean show, boolean zoomForward, int pageNum) {
        return findTextRunInternal(range, show, zoomForward, pageNum, false);
    }

    /**
     * Matches device rectangles against the page's layout; null without one.
     */
    public final TextMatch findBlocksInRegion(Vector<DeviceRect> regions, boolean render, int pageNum) {
        BlockLayout layout = pageStore.getSlotLayout(pageNum);
        if (layout == null) {
            return null;
        }
        return layout.matchRegions(regions, render);
    }

    /**
     * Like findBlocksInRegion, but matchRegions gets false for rendering plus flag.
     */
    public final TextMatch findBlocksInRegionWithFlag(Vector<DeviceRect> regions, boolean unused, boolean flag,
            int pageNum) {
        BlockLayout layout = pageStore.getSlotLayout(pageNum);
        if (layout == null) {
            return null;
        }
        return layout.matchRegions(regions, false, flag);
    }

    /**
     * Size is hundredths of a point × scale / 72 / 100 (pixels at scale dpi), with long arithmetic
     * so large scales cannot overflow int.
     * Example: a 612 x 792 point page at scale 300 gives 2550 x 3300, the same as the fallback
     * used on a bad page.
     */
    public final Dimensions getPageSizeAt(int page, int scaleX, int scaleY) {
        Dimensions dim = new Dimensions(2550, 3300);

        try {
            dim.width = (int) ((long) getPageWidth(page) * scaleX / 72L / 100L);
            dim.height = (int) ((long) getPageHeight(page) * scaleY / 72L / 100L);

            // Rotation is applied after scaling, so a page turned by 90 or 270 degrees swaps the
            // scaled width and height.
            int rotation = getRotation(page);
            if (rotation == 90 || rotation == 270) {
                int tmp = dim.width;
                dim.width = dim.height;
                dim.height = tmp;
            }
        } catch (BadPageNumException e) {
            System.err.println("BadPageNumException");
        } catch (NullPointerException e) {
            System.err.println("NullPointerException");
        }

        return dim;
    }

    /**
     * Maps a point in page units through the slot matrix, adding 0.5 before the cast to round.
     * Example: matrix [2, 0, 0, -2, 0, 1584] maps (100, 100) to (200, 1384).
     */
    public final DevicePoint toDeviceCoords(float x, float y, int pageNum) {
        float[] coords = pageStore.getSlotMatrix(pageNum);

        int deviceX = (int) (coords[0] * x + coords[2] * y + coords[4] + 0.5);
        int deviceY = (int) (coords[1] * x + coords[3] * y + coords[5] + 0.5);
        return new DevicePoint(deviceX, deviceY);
    }

    /**
     * Forwards progress events: on listenerThread to auxListener, elsewhere to listener, and
     * nowhere when that target is null. Events posted while the render thread is not on the viewed
     * page are dropped unless the status is 9, 10, 15, 16, 17 or 19.
     */
    @Override
    public final void postEvent(int status, int pageNum) {
        ViewportListener target;
        if (Thread.currentThread() == this.listenerThread) {
            if (this.auxListener != null) {
                target = this.auxListener;
            } else {
                return;
            }
        } else {
            if (this.listener == null) {
                return;
            } else if (this.activePage != this.currentPage
                    && status != 16 && status != 9 && status != 15
                    && status != 10 && status != 17 && status != 19) {
                return;
            }
            target = this.listener;
        }

        target.postEvent(status, pageNum);
    }

    /**
     * The view asks for the page it shows: that page keeps its text layout (the store's current
     * slot) while other pages are released or evicted for thumbnails.
     */
    public final void requestPage(int pageNum, int resX, int resY, int zoomX, int zoomY, int viewWidth,
            int viewHeight, boolean fitToView) {
        if (pageStore != null) {
            pageStore.currentSlot = pageNum;
        }
        // Only the block thread is asked: a page already rendered has its images resampled for the
        // view, and the render and layout threads are not woken.
        queueBlockRequest(3, pageNum, resX, resY, zoomX, zoomY, viewWidth, viewHeight, fitToView);
    }

    /**
     * Sends the same page to all three threads: the render thread draws it and its neighbours,
     * while the block and layout threads only record it as type 2, dropping work on other pages.
     */
    public final void requestRender(int pageNum, int resX, int resY, int zoomX, int zoomY, int viewWidth,
            int viewHeight, boolean fitToView, boolean withText) {
        queueRenderRequest(2, pageNum, resX, resY, zoomX, zoomY, viewWidth, viewHeight, fitToView, withText);
        queueBlockRequest(2, pageNum, resX, resY, zoomX, zoomY, viewWidth, viewHeight, fitToView);
        requestBlockLayout(2, pageNum, fitToView);
    }

    /**
     * Starts the layout thread on first use and raises stopLayout when it must drop its current
     * page (type 1, or type 2 or 3 for another page). It then overwrites the mailbox and wakes the
     * thread.
     */
    public void requestBlockLayout(int reqType, int pageNum, boolean withText) {
        if (layoutThread == null && reqType != 1) {
            startLayoutThread();
        }
        // type 3 comes from the view for the page it shows (see requestPage)
        if (reqType == 3 && pageStore != null) {
            pageStore.currentSlot = pageNum;
        }

        if (reqType == 1
                || reqType == 2 && pageNum != layoutPageIndex
                || reqType == 3 && pageNum != layoutPageIndex) {
            stopLayout = true;
        }

        synchronized (layoutRequest) {
            layoutRequest.pending = true;
            layoutRequest.type = reqType;
            layoutRequest.page = pageNum;
            layoutRequest.withText = withText;
            layoutRequest.notify();
        }
    }

    /**
     * Held weakly; a later call for the same page replaces the entry.
     */
    public final void registerPageRenderer(int pageNum, RenderKey renderer) {
        WeakReference<RenderKey> weakRef = new WeakReference<>(renderer);
        pageListeners.put(pageNum, weakRef);
    }

    /**
     * Collects an image op for the page being rendered; nothing is collected for a slot marked
     * ready, whose content comes from the preview.
     */
    public final void queueRenderObject(ImageOp io, ViewportListener listener) {
        if (!pageStore.isSlotReady(activePage)) {
            pageStore.addImageObject(io, activePage, listener);
        }
    }

    /**
     * Snapshots the type and parameters of each existing request, but not its pending state, and
     * switches to the given listener. The saved render request's page then stays out of eviction
     * until resumeRequests.
     */
    public final void suspendRequests(ViewportListener listener) {
        if (layoutRequest != null) {
            savedLayoutRequest = new LayoutRequest();
            savedLayoutRequest.type = layoutRequest.type;
            savedLayoutRequest.page = layoutRequest.page;
            savedLayoutRequest.withText = layoutRequest.withText;
        }

        if (blockRequest != null) {
            savedBlockRequest = new BlockRequest();
            savedBlockRequest.type = blockRequest.type;
            savedBlockRequest.page = blockRequest.page;
            savedBlockRequest.resX = blockRequest.resX;
            savedBlockRequest.resY = blockRequest.resY;
            savedBlockRequest.zoomX = blockRequest.zoomX;
            savedBlockRequest.zoomY = blockRequest.zoomY;
            savedBlockRequest.viewWidth = blockRequest.viewWidth;
            savedBlockRequest.viewHeight = blockRequest.viewHeight;
            savedBlockRequest.fitToView = blockRequest.fitToView;
        }

        if (renderRequest != null) {
            savedRenderRequest = new RenderRequest();
            savedRenderRequest.type = renderRequest.type;
            savedRenderRequest.page = renderRequest.page;
            savedRenderRequest.resX = renderRequest.resX;
            savedRenderRequest.resY = renderRequest.resY;
            savedRenderRequest.zoomX = renderRequest.zoomX;
            savedRenderRequest.zoomY = renderRequest.zoomY;
            savedRenderRequest.viewWidth = renderRequest.viewWidth;
            savedRenderRequest.viewHeight = renderRequest.viewHeight;
            savedRenderRequest.fitToView = renderRequest.fitToView;
            savedRenderRequest.withText = renderRequest.withText;
        }

        this.savedListener = this.listener;
        this.listener = listener;
    }

    /**
     * Finds a live page view with the given name; null when none matches.
     */
    public final RenderKey findRendererByName(String pageId) {
        for (WeakReference<RenderKey> weakRef : pageListeners.values()) {
            RenderKey renderer = weakRef.get();
            if (renderer != null && renderer.view != null && renderer.view.name.equals(pageId)) {
                return renderer;
            }
        }
        return null;
    }

    /**
     * Maps a device point back through the inverted matrix and returns page units in hundredths,
     * truncated. Example: with [2, 0, 0, -2, 0, 1584], (200, 1384) gives (100, 100) and returns
     * (10000, 10000).
     */
    public final DevicePoint toPagePoint(int deviceX, int deviceY, int pageNum) {
        float[] invCoords = invertMatrix(pageNum);
        float x = invCoords[0] * deviceX + invCoords[2] * deviceY + invCoords[4];
        float y = invCoords[1] * deviceX + invCoords[3] * deviceY + invCoords[5];

        int pageX = (int) (x * 100.0f);
        int pageY = (int) (y * 100.0f);
        return new DevicePoint(pageX, pageY);
    }

    /**
     * Answers whether the calling thread should stop: each worker reads its own flag,
     * listenerThread asks auxListener, other threads ask listener, and the answer is false when
     * there is no target.
     */
    @Override
    public final boolean isReady() {
        Thread currentThread = Thread.currentThread();
        boolean isReady = false;
        ViewportListener target;
        if (currentThread == this.renderThread) {
            isReady = this.stopRequested;
        } else if (currentThread == this.blockThread) {
            isReady = this.stopBlocks;
        } else if (currentThread == this.layoutThread) {
            isReady = this.stopLayout;
        } else {
            if (currentThread == this.listenerThread) {
                if (this.auxListener != null) {
                    target = this.auxListener;
                } else {
                    return isReady;
                }
            } else {
                if (this.listener == null) {
                    return isReady;
                }
                target = this.listener;
            }

            isReady = target.isReady();
        }
        return isReady;
    }

    /**
     * Takes page coordinates in hundredths. Example: (10000, 10000) with matrix [2, 0, 0, -2, 0,
     * 1584] gives (200, 1384).
     */
    public final DevicePoint toDevicePoint(int pageX, int pageY, int pageNum) {
        float[] coords = this.pageStore.getSlotMatrix(pageNum);
        float x = pageX / 100.0f;
        float y = pageY / 100.0f;

        int deviceX = (int) (coords[0] * x + coords[2] * y + coords[4] + 0.5f);
        int deviceY = (int) (coords[1] * x + coords[3] * y + coords[5] + 0.5f);
        return new DevicePoint(deviceX, deviceY);
    }

    /**
     * Applies the priority to every started worker and returns the render thread's earlier
     * priority, or 5 when that thread has not started.
     */
    public final int setThreadPriority(int priority) {
        int originalPriority = 5;

        if (renderThread != null) {
            originalPriority = renderThread.getPriority();
            renderThread.setPriority(priority);
        }

        if (layoutThread != null) {
            layoutThread.setPriority(priority);
        }

        if (blockThread != null) {
            blockThread.setPriority(priority);
        }

        return originalPriority;
    }

    public final RenderKey getPageRenderer(int pageNum) {
        WeakReference<RenderKey> weakRef = pageListeners.get(pageNum);
        return weakRef != null ? weakRef.get() : null;
    }

    /**
     * Restores the listener, then posts the saved render, block and layout requests again in that
     * order; clearing savedRenderRequest lets its page be evicted again.
     */
    public final void resumeRequests() {
        listener = savedListener;

        if (savedRenderRequest != null) {
            queueRenderRequest(savedRenderRequest.type, savedRenderRequest.page, savedRenderRequest.resX,
                    savedRenderRequest.resY, savedRenderRequest.zoomX, savedRenderRequest.zoomY,
                    savedRenderRequest.viewWidth, savedRenderRequest.viewHeight, savedRenderRequest.fitToView,
                    savedRenderRequest.withText);
            savedRenderRequest = null;
        }

        if (savedBlockRequest != null) {
            queueBlockRequest(savedBlockRequest.type, savedBlockRequest.page, savedBlockRequest.resX,
                    savedBlockRequest.resY, savedBlockRequest.zoomX, savedBlockRequest.zoomY,
                    savedBlockRequest.viewWidth, savedBlockRequest.viewHeight, savedBlockRequest.fitToView);
            savedBlockRequest = null;
        }

        if (savedLayoutRequest != null) {
            requestBlockLayout(savedLayoutRequest.type, savedLayoutRequest.page, savedLayoutRequest.withText);
            savedLayoutRequest = null;
        }
    }

    public final boolean isCurrentPage(int pageNum) {
        return pageNum == currentPage;
    }

    public final boolean isPageReady(int pageNum) {
        return pageStore.isSlotReady(pageNum);
    }

    /**
     * Adds a page above 0 that is in pageOrder to the skip list once; the binary search relies on
     * pageOrder being ascending. stopRequested is raised in every case, so the render thread drops
     * what it is drawing.
     */
    public final void skipPage(int pageNum) {
        if (pageNum > 0 && Arrays.binarySearch(pageOrder, pageNum) >= 0 && !skippedPages.contains(pageNum)) {
            skippedPages.add(Integer.valueOf(pageNum));
        }
        stopRequested = true;
    }

    /**
     * True on listenerThread, the thread whose events go to auxListener.
     */
    public final boolean isOnRenderThread() {
        return listenerThread != null && listenerThread == Thread.currentThread();
    }

    /**
     * When the render thread is on the viewed page, everything evictable is evicted (budget 0) and
     * the result is true. Otherwise eviction aims at memoryBudget less the argument less 500000,
     * and false means the estimate stays above that. Example: a budget of 20000000 and an argument
     * of 1000000 aim at 18500000.
     */
    final boolean hasMemoryFor(int pageNum) {
        if (activePage == currentPage) {
            pageStore.evictSlots(currentPage, 0);
        } else {
            pageStore.evictSlots(currentPage, memoryBudget - pageNum - 500000);
            if (pageStore.estimateMemory() > memoryBudget - pageNum - 500000) {
                return false;
            }
        }

        return true;
    }

    /**
     * True when the slot is marked dirty and the page's annotations have no changes.
     */
    public final boolean isPageLoaded(int pageNum) {
        return pageStore.isSlotDirty(pageNum) && !contentCache.hasChanges(pageNum);
    }

    /** Whether the viewer animates zoom changes. */
    public boolean animate = true;

    /** True while the render thread works on a page. */
    public final boolean isRendering() {
        return activePage != 0;
    }

    /** A page rendered with nothing on it. */
    public final boolean isBlankPage(int pageNum) {
        Vector<RenderObject> objects = pageStore.getSlotObjectList(pageNum);
        return objects != null && objects.isEmpty();
    }

    /** The page's text layout holds characters to select. */
    public final boolean canSelectText(int pageNum) {
        BlockLayout layout = pageStore.getSlotLayout(pageNum);
        return layout != null && !layout.getChars().isEmpty();
    }

    /** Read mode needs text: the page's layout is done and has none. */
    public final boolean isReadModeUnavailable(int pageNum) {
        BlockLayout layout = pageStore.getSlotLayout(pageNum);
        return layout != null && layout.getChars().isEmpty();
    }

    /** The text block under a device point of the page, or null. */
    public final BlockBox findBlock(Point devicePoint, boolean zoomForward, int pageNum) {
        BlockHit hit = hitTest(devicePoint, zoomForward, pageNum);
        if (hit != null) {
            for (Object item : hit.items) {
                if (item instanceof BlockItem && ((BlockItem) item).box != null) {
                    return ((BlockItem) item).box;
                }
            }
        }
        return null;
    }

    /**
     * Reports the slot's released flag.
     */
    public final boolean isPageCached(int pageNum) {
        return pageStore.isSlotReleased(pageNum);
    }

    /**
     * False while the slot matrix still holds only zeros, that is, before renderPage has stored
     * one.
     */
    public final boolean hasTransform(int pageNum) {
        float[] coords = pageStore.getSlotMatrix(pageNum);
        return coords[0] != 0.0f
                || coords[1] != 0.0f
                || coords[2] != 0.0f
                || coords[3] != 0.0f
                || coords[4] != 0.0f
                || coords[5] != 0.0f;
    }

    /**
     * Can run on any thread: rendering goes through renderLock, and on a thread other than the
     * workers, isReady asks the listener, which can stop the layout. Null when no layout results.
     */
    public final String getPageText(int pageNum) {
        // a page with no text layout yet gets its objects (at the viewer's resolution), then its layout
        if (pageStore.getSlotLayout(pageNum) == null) {
            if (pageStore.getSlotObjectList(pageNum) == null && renderRequest != null) {
                renderPage(pageNum, renderRequest.resX, renderRequest.resY);
            }
            ensureTextBlocks(pageNum);
        }
        BlockLayout layout = this.pageStore.getSlotLayout(pageNum);
        return layout != null ? layout.getPlainText() : null;
    }

    /**
     * Empties the page's list of image ops; the layout and drawing objects stay.
     */
    public final void clearTextBlocks(int pageNum) {
        pageStore.getSlotObjects(pageNum).removeAllElements();
    }

    /** 1 while the viewer animates a page turn: no thumbnails are started meanwhile. */
    private int renderMode;

    /**
     * Takes the progress reports while the file is appended to and opened again: it drops them and
     * never asks a caller to stop.
     */
    public final ViewportListener fileSource = new ViewportListener() {
        @Override
        public void postEvent(int status, int pageNum) {
        }

        @Override
        public boolean isReady() {
            return false;
        }
    };

    // -- What the document's /P flags allow (all when it is not encrypted) --
    public final boolean allowsPrint() {
        // Bits 3, 5 and 6 of the /P value (masks 4, 16 and 32) allow printing, copying and
        // changing annotations.
        return (document.permissions & 4) != 0;
    }

    public final boolean isCopyAllowed() {
        return (document.permissions & 16) != 0;
    }

    public final boolean isCommentAllowed() {
        return (document.permissions & 32) != 0;
    }

    /** Comments may not be added or changed. */
    public final boolean isReadOnly() {
        return !isCommentAllowed();
    }

    /** The top level of the document outline, or null when it has none (or none is open yet). */
    public final Vector<Outline> getOutlines() {
        OutlineLevel outlines = document == null ? null : document.getOutlines();
        Vector<Outline> items = outlines == null ? null : outlines.getItems();
        return items == null || items.isEmpty() ? null : items;
    }

    /** An info dictionary entry as text, or null. */
    public final String getMetadataString(String key) {
        Object value = getDocumentInfo(key);
        return value instanceof String ? (String) value : null;
    }

    /** An info dictionary date (D:YYYYMMDDHHmmSS), or null when it is absent or malformed. */
    public final GregorianCalendar getMetadataDate(String key) {
        // A value without the D: prefix gets one before parsing; a RuntimeException from the
        // parser gives null.
        String value = getMetadataString(key);
        if (value == null) {
            return null;
        }
        try {
            GregorianCalendar cal = new GregorianCalendar();
            cal.setTimeInMillis(Annotation2.parseDate(value.startsWith("D:") ? value : "D:" + value));
            return cal;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public final String getFilePath() {
        return document.filePath;
    }

    /** Size of the open file in bytes. */
    public final long getMemoryUsage() {
        return document.getFileLength();
    }

    /** Comments were changed and not saved. */
    public final boolean isDirty() {
        return contentCache != null && contentCache.isModified();
    }

    /** The page's annotations are loaded. */
    public final boolean hasCachedPage(int pageNum) {
        return contentCache != null && contentCache.isLoaded(pageNum);
    }

    /**
     * Opens the file again after an update was appended to it; the writer's commitXRef then enters
     * the appended objects. Pages already rendered are kept.
     */
    public final void reloadFile(String path) throws OpenFileException {
        this.document.reopen(path);
        // streams read through the old file handle
        clearCachedObjects();
    }

    /** The pages shown as thumbnails, first to last: the order thumbnails are prefetched in. */
    public final void setVisiblePages(int first, int last) {
        // Ascending page numbers, which skipPage's binary search needs; last before first gives an
        // empty order.
        int[] order = new int[Math.max(0, last - first + 1)];
        for (int i = 0; i < order.length; i++) {
            order[i] = first + i;
        }
        this.pageOrder = order;
    }

    /** Posts the last render request again, so the render thread takes up pending thumbnails. */
    public final void requestRefresh() {
        // The mailbox keeps the last type, so if that was type 3, bitmaps and thumbnails are
        // dropped again; nothing happens before the first request.
        if (this.renderThread != null && this.renderRequest != null) {
            synchronized (this.renderRequest) {
                this.renderRequest.pending = true;
                this.renderRequest.notify();
            }
        }
    }

    /** Returns the previous mode. */
    public final int setRenderMode(int mode) {
        int previous = this.renderMode;
        this.renderMode = mode;
        return previous;
    }

    /** Whether a page's annotations stay cached once loaded. */
    public static void setCpdfCacheFlag(boolean flag) {
        AnnotationManager.pageCacheEnabled = flag;
    }

    /** The page's annotation dictionaries; read from its /Annots when the page was not drawn yet. */
    public final PdfAnnotations readAnnotations(int pageNum) {
        // The annotations are stored on the page object, so later calls return the same instance.
        PdfPage page = document.catalog.getPage(pageNum);
        if (page.annotations == null) {
            page.annotations = new PdfAnnotations(page.document, document.catalog, page.getAnnotsValue());
        }
        return page.annotations;
    }

    /** The cross-reference table and object cache of the open document. */
    public final ObjectCache getObjectCache() {
        return document.resolver;
    }

    /**
     * Renders the page again (after an annotation was added), at the resolution of the last view
     * request, which already holds the zoom and rotation.
     */
    public final void updatePage(int pageNum, int zoom, int rotation) {
        // Type 3 stops the current work and drops all page bitmaps and thumbnails before the page
        // is drawn again; nothing happens before the first render request.
        RenderRequest r = this.renderRequest;
        if (r != null) {
            queueRenderRequest(3, pageNum, r.resX, r.resY, r.zoomX, r.zoomY, r.viewWidth, r.viewHeight, r.fitToView,
                    r.withText);
        }
    }

    /**
     * Read mode: has the layout thread lay out the page's text blocks (and find its links); the
     * view fits them to its size.
     */
    public final void reflowPage(int pageNum, int viewWidth, int viewHeight) {
        // A type 3 layout request also makes the page the store's current slot, so its layout is
        // kept when other pages give theirs up.
        requestBlockLayout(3, pageNum, true);
    }
}
