/*
 * Shows one slide page on a SurfaceView and keeps redraws quick by compositing from a bitmap cache
 * while two worker threads prepare page content. A PagePanel tracks the working page and queues
 * itself to PrefetchThread, which calls renderPage to draw live content through pageLayout, and to
 * RenderThread, which calls loadPage to fill the JPEG disk cache. Both threads report back through
 * messageHandler (what 2 and 3), which clears flags and invalidates the view. PageCache holds the
 * decoded page image and a scaled variant, and pageOffsets records, per page GUID, the offset and
 * zoom each image was cached at so onDraw can place it at the current scale. surfaceCreated starts
 * the threads and surfaceDestroyed stops and joins them; renderPage, loadPage and the cache
 * renderers wrap their layout drawing in HslApp.mLock.
 */
package com.lordedor.office.hshow.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.renderscript.Int2;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EdgeEffect;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hshow.HslApp;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class HslSlideContentView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;
    private int backgroundColor;

    /**
     * Picks how the overscroll edge effects are rotated in drawScrollEdgeEffects; it is copied
     * from the layout in the constructor and again in surfaceChanged.
     */
    private boolean horizontalScroll = false;
    /**
     * Holds the last clamped surface width (x) and height (y) accepted by surfaceChanged, so a
     * resize within 5 pixels of it is skipped; surfaceDestroyed zeroes it so the next
     * surfaceChanged always rebuilds.
     */
    Point scrollOffset = new Point(0, 0);

    /**
     * Handler(Callback) binds to the looper of the thread constructing the view, so the worker
     * threads use it to hand results back to that thread.
     */
    Handler messageHandler = new Handler(new MessageHandler());
    HslApp slideApp;
    HslPageEditorViewLayout pageLayout;
    PagePanel workPagePanel;
    PrefetchThread prefetchThread;
    RenderThread renderThread;

    /**
     * When true, onDraw skips all cache logic and shows only the layout's live preview drawn into
     * screenBitmap.
     */
    private boolean livePreview = false;

    /**
     * scale and scalePivot feed getScaleMatrix in onDraw's pinch-scaling branch, together with the
     * viewport captured by updateViewport.
     */
    float scale;
    Point scalePivot;
    Rect viewport;

    /**
     * Off-screen composite sized in surfaceChanged to at least the even-rounded surface size;
     * onDraw paints into it and then blits it at (0,0).
     */
    Bitmap screenBitmap = null;
    /**
     * Reused render target of renderPageToCache, reallocated only when the requested page size
     * changes; updatePage later hands it to pageCache.setCachedBitmap.
     */
    Bitmap pageCacheBitmap = null;
    /**
     * Viewport at the last successful full layout draw. onDraw repaints the cached page when the
     * current viewport differs; page changes set it to an empty rect so the next onDraw treats the
     * viewport as changed.
     */
    private Rect lastViewport = null;
    PageCache pageCache = new PageCache();
    /**
     * Keyed by page GUID; filled when a page image is written to disk and read by every PageCache
     * draw method to position that image.
     */
    HashMap<String, PageOffsetZoom> pageOffsets = new HashMap<>();

    /**
     * While true the worker threads are paused, renderPage refuses to draw, and onDraw and
     * drawOnSurface draw nothing.
     */
    private boolean movingPage = false;
    /**
     * Stores the latched argument of the last setMovePage call that changed the moving state.
     */
    boolean movePageLatched = false;
    /**
     * Set when a page move ends; renderPage then resets the shape cache on each render, and the
     * what-2 handler resets editor state once and clears it.
     */
    private boolean changingPage = false;
    /**
     * One-shot flag: the next completed render makes the what-2 handler send updateViewUI(10) and
     * clear it.
     */
    private boolean scalingPage = false;
    
    /**
     * One-shot request for renderPage to reset the layout's shape cache before its next draw.
     */
    boolean shapeCacheDirty = false;

    /**
     * Paint used by onDraw to stroke the layout's recognizer path; setRecognizePaint and
     * setRecognizeProperty change it.
     */
    Paint recognizePaint = new Paint();
    RotatedRectPainter rotatedRectPainter = new RotatedRectPainter();

    /**
     * While true onDraw shows the page plus the layout's tracking shape instead of the normal
     * composite.
     */
    private boolean dragShaping = false;

    /**
     * Draws each rect rotated about its own centre by the angle at the same index in angles, so
     * the two lists must stay the same length; angles are in degrees, as Canvas.rotate expects.
     */
    final class RotatedRectPainter {
        ArrayList<Rect> rects = new ArrayList<>();
        ArrayList<Float> angles = new ArrayList<>();

        public RotatedRectPainter() {}

        public final void drawRotatedRects(Canvas canvas) {
            Paint paint = new Paint();
            Paint paint2 = new Paint();
            // Each rect is filled with half-transparent white (alpha 128) and then outlined with
            // opaque black by the stroke paint.
            paint.setARGB(128, 255, 255, 255);
            paint2.setARGB(255, 0, 0, 0);

            paint2.setStyle(Paint.Style.STROKE);

            for (int i = 0; i < rects.size(); i++) {
                // Saving and restoring per rect keeps one rect's rotation from carrying into the
                // next.
                canvas.save();

                Float angle = angles.get(i);
                Rect r = rects.get(i);

                canvas.rotate(angle, (float) r.centerX(), (float) r.centerY());

                // Normalising the corners lets an inverted rect still draw; left 50, right 10
                // becomes 10..50.
                int left = Math.min(r.left, r.right);
                int right = Math.max(r.left, r.right);

                int top = Math.min(r.top, r.bottom);
                int bottom = Math.max(r.top, r.bottom);

                canvas.drawRect((float) left, (float) top, (float) right, (float) bottom, paint);
                canvas.drawRect((float) left, (float) top, (float) right, (float) bottom, paint2);
                canvas.restore();
            }
        }
    }

    /**
     * State of the working page: pageIndex -1 means no page, and the rendering, busy and loading
     * flags are plain fields read by the worker threads and by messageHandler to decide whether to
     * act on a result.
     */
    final class PagePanel {
        int pageIndex = -1;
        String pageGuid;
        boolean rendering = false;
        boolean busy = false;
        boolean loading = false;

        public PagePanel() {
            pageIndex = -1;
            pageGuid = null;
            rendering = false;
            busy = false;
            loading = false;
        }

        /**
         * Returns 0 with no page, 1 while renderPage is drawing and 2 otherwise; drawOnSurface and
         * onDraw pass the value on to the layout's draw calls.
         */
        public final int getState() {
            if (pageIndex == -1) {
                return 0;
            } else {
                return rendering ? 1 : 2;
            }
        }

        /**
         * Only a real page change resets the layout's cache surface and lastViewport, so the next
         * onDraw recomposes; the GUID refresh and the forced disk reload run on every call,
         * dropping any cached bitmap even for the same page.
         */
        public final void setPage(int i) {
            if (pageIndex != i) {
                pageLayout.resetCacheSurface();
                lastViewport = new Rect(0, 0, 0, 0);
            }
            pageIndex = i;
            pageGuid = pageLayout.getPageGUIDString(pageIndex);
            loadFromDiskCache(true);
        }

        /**
         * Builds "<cache dir>/<guid>Preview.jpg" when the view style is 8 and "<guid>1.jpg"
         * otherwise; returns null with no app or an empty cache path, which callers treat as no
         * disk cache.
         */
        private String getPreviewPath() {
            if (slideApp != null) {
                String slideCachePath = slideApp.getSlideCachePath();
                if (slideCachePath != null && !slideCachePath.isEmpty()) {
                    return pageLayout.getViewStyle() == 8 ? new String(slideCachePath + "/" + pageGuid + "Preview.jpg") : new String(slideCachePath + "/" + pageGuid + "1.jpg");
                }
            }
            return null;
        }

        /**
         * Unlike setPage, leaves pageGuid and pageCache untouched and only marks the panel as
         * having no page.
         */
        public final void clearPage() {
            pageLayout.resetCacheSurface();
            lastViewport = new Rect(0, 0, 0, 0);
            pageIndex = -1;
        }

        /**
         * Moves this panel to the tail of prefetchQueue; remove-then-add keeps at most one entry
         * for it, and notify wakes PrefetchThread, which will call renderPage.
         */
        void enqueueForCache() {
            if (prefetchThread != null) {
                PrefetchThread t = prefetchThread;
                synchronized (t.prefetchQueue) {
                    t.prefetchQueue.remove(this);
                    t.prefetchQueue.add(this);
                    t.prefetchQueue.notify();
                }
            }
        }

        /**
         * Same queueing as enqueueForCache but on renderQueue, whose thread calls loadPage to fill
         * the disk cache.
         */
        void enqueueForRender() {
            if (renderThread != null) {
                RenderThread t = renderThread;
                synchronized (t.renderQueue) {
                    t.renderQueue.remove(this);
                    t.renderQueue.add(this);
                    t.renderQueue.notify();
                }
            }
        }

        /**
         * Draws the live page through onDrawContent under HslApp.mLock. It refuses when the
         * panel's page is no longer the layout's working page or a move is in progress. A zero
         * result records the viewport and returns true; any other result queues the panel to
         * RenderThread so the disk cache is prepared, and returns false.
         */
        public final boolean renderPage() {
            if (slideApp == null) {
                return false;
            } else if (pageIndex >= 0) {
                // busy is raised before taking the lock so a what-2 message arriving meanwhile is
                // ignored by messageHandler.
                busy = true;
                int result;

                synchronized (HslApp.mLock) {
                    if (pageIndex != pageLayout.getWorkPageIndex()) {
                        return false;
                    } else if (movingPage) {
                        return false;
                    } else {
                        rendering = true;
                        slideApp.setRunRenderThread(true);
                        
                        // shapeCacheDirty is consumed here, while changingPage is left set so
                        // every render until the what-2 handler clears it also resets the shape
                        // cache.
                        if (shapeCacheDirty) {
                        	pageLayout.resetShapeCache();
                        	shapeCacheDirty = false;
						}
                        
                        if(changingPage) {
                        	pageLayout.resetShapeCache();
                        }
                        

                        result = pageLayout.onDrawContent(null);
                        if (result == 0) {
                            // Copying the rect keeps lastViewport fixed even if the layout later
                            // changes the rect it returned.
                            lastViewport = new Rect(pageLayout.getViewport());
                        }

                        slideApp.setRunRenderThread(false);
                    }
                }

                busy = false;
                rendering = false;
                if (result != 0) {
                    enqueueForRender();
                }

                return result == 0;
            } else {
                return false;
            }
        }

		/**
		 * Tries the disk cache first; if no file can be decoded it renders the page to the cache
		 * on this thread with cachePage(true), which saves the JPEG and records offsets
		 * synchronously. It returns true after that attempt whatever cachePage reports, so
		 * RenderThread then posts what 3 to decode the new file.
		 */
		public final boolean loadPage() {
			if (slideApp == null) {
				return false;
			} else if (pageIndex < 0) {
				return false;
			} else {
				if (loadFromDiskCache(false)) {
					return true;
				} else {
					loading = true;
					synchronized (HslApp.mLock) {
						slideApp.setRunRenderThread(true);
						this.cachePage(true);
						slideApp.setRunRenderThread(false);
					}

					loading = false;
					return true;
				}
			}
		}

		/**
		 * Redraws the page synchronously on the caller's thread; it does nothing without an open
		 * file or while the app shows progress, and brackets the draw between onSuspendLoadPage
		 * and onInitIdleTimerThread.
		 */
		public final void refreshPageContent() {
			if (slideApp == null) {
				return;
			}

			if (!slideApp.isFileOpen()) {
				return;
			}

			if (slideApp.isProgressing()) {
				return;
			}

			slideApp.onSuspendLoadPage();

			synchronized (HslApp.mLock) {
				pageLayout.onDrawContent(null);
				lastViewport = new Rect(pageLayout.getViewport());
			}

			slideApp.onInitIdleTimerThread();
		}

		/**
		 * Keeps the current bitmap and returns true when it is valid, reload is false and its key
		 * equals pageGuid, so no file is read. Otherwise it drops the old bitmap without recycling
		 * it and decodes the file at the preview path, returning whether that decode worked.
		 */
		public final boolean loadFromDiskCache(boolean reload) {
			String previewPath = this.getPreviewPath();
			if (previewPath == null) {
				return false;
			}
			String prevCacheKey = pageCache.cacheKey;
			if (pageCache.valid) {
				if (reload || prevCacheKey == null || prevCacheKey.compareTo(pageGuid) != 0) {
					pageCache.recyclePageBitmap(false);
				} else {
					return true;
				}
			}

			return pageCache.loadCachedBitmap(previewPath, pageIndex, pageGuid);
		}

		/**
		 * force is passed on as syn: true saves the JPEG and records offsets on this thread, false
		 * defers both to a Handler on the caller's looper.
		 */
		public final boolean cachePage(boolean force) {
			if (pageIndex < 0) {
				return false;
			}
			String previewPath = this.getPreviewPath();
			return pageCache.renderPageToCache(previewPath, pageIndex, pageGuid, force);
		}
    }


    /**
     * Holds cacheBitmap, the decoded or handed-over image of the page identified by
     * cachedPageIndex and cacheKey, with valid true only while they match. scaledBitmap is derived
     * from it with text drawn at scale, or, when fallback is true, is a snapshot of a placeholder
     * screen. Methods lock on this object; renderPageToCache and cacheRenderedPage write
     * pageCacheBitmap and pageOffsets outside that lock.
     */
    final class PageCache {
        private int cachedPageIndex;
        String cacheKey;
        boolean valid;
        boolean fallback;
        private Bitmap cacheBitmap;
        private Bitmap scaledBitmap;

        public PageCache() {
            fallback = false;
            cacheBitmap = null;
            scaledBitmap = null;
            cachedPageIndex = -1;
            valid = false;
        }

        /**
         * With recyclePage false cacheBitmap stays referenced, but valid false and cachedPageIndex
         * -1 make drawCachedPage and drawScaledCache return false until a reload.
         */
        public final void resetCache(boolean recyclePage, boolean recycleBmp) {
            synchronized (this) {
                if (recyclePage) {
                    recyclePageBitmap(recycleBmp);
                }

                recycleScaledBitmap(recycleBmp);
                fallback = false;
                cachedPageIndex = -1;
                valid = false;
                cacheKey = null;
            }
        }

        /**
         * recycle true frees the pixel memory at once; every call in this class passes false and
         * only drops the reference.
         */
        public final void recyclePageBitmap(boolean recycle) {
            synchronized (this) {
                if (cacheBitmap != null) {
                    if (recycle) {
                        cacheBitmap.recycle();
                    }

                    cacheBitmap = null;
                }

            }
        }

        public final void recycleScaledBitmap(boolean recycle) {
            synchronized (this) {
                if (scaledBitmap != null) {
                    if (recycle) {
                        scaledBitmap.recycle();
                    }

                    scaledBitmap = null;
                }

            }
        }

        /**
         * Draws cacheBitmap so that its recorded offset lands at the current scale. zoom = current
         * scale / cached zoom, and the offset is multiplied by zoom and then by cached zoom / 100.
         * Example: scale 150, cached zoom 100, offset (20,10) gives zoom 1.5 and offset (30,15);
         * with pos (200,100) the canvas is translated by (170,85) and scaled 1.5. checkBounds
         * false skips the working-page check.
         */
        public final boolean drawCachedPage(Canvas canvas, Point pos, boolean checkBounds) {
            if (!valid) {
                return false;
            } else {
                synchronized (this) {
                    boolean drawn = false;

                    PageOffsetZoom offsetZoom;
                    if (cacheBitmap == null) {
                        return false;
                    }

                    if (!checkBounds || cachedPageIndex == pageLayout.getWorkPageIndex()) {
                        offsetZoom = pageOffsets.get(cacheKey);
                        if (offsetZoom == null) {
                            return false;
                        }

                        PointF offset = offsetZoom.offset;
                        if (offset == null) {
                            return false;
                        }

                        float zoom = pageLayout.getScale() / offsetZoom.zoom;
                        // Each step casts to int, so the offset is truncated twice and can differ
                        // by a pixel from exact arithmetic.
                        Point cachedOffset = new Point((int) (offset.x * zoom), (int) (offset.y * zoom));
                        float scaleFactor = offsetZoom.zoom / 100.0F;
                        cachedOffset.x = (int) (cachedOffset.x * scaleFactor);
                        cachedOffset.y = (int) (cachedOffset.y * scaleFactor);

                        int dx = pos.x - cachedOffset.x;
                        int dy = pos.y - cachedOffset.y;
                        canvas.save();
                        canvas.translate(dx, dy);
                        canvas.scale(zoom, zoom);
                        if (cacheBitmap != null) {
                            canvas.drawBitmap(cacheBitmap, 0.0F, 0.0F, null);
                            drawn = true;
                        }

                        canvas.restore();
                        return drawn;
                    } else {
                        return false;
                    }
                }
            }
        }

        /**
         * Same placement as drawCachedPage, but with a caller-supplied zoom and drawing
         * scaledBitmap; it needs both bitmaps, a valid cache, the working page and a recorded
         * offset.
         */
        public final boolean drawScaledCache(Canvas canvas, float zoom, Point pos) {
            if (!valid) {
                return false;
            } else {
                synchronized (this) {
                    boolean drawn = false;

                    PageOffsetZoom offsetZoom;
                    if (cacheBitmap == null) {
                        return false;
                    }

                    if (scaledBitmap == null) {
                        return false;
                    }

                    if (cachedPageIndex != pageLayout.getWorkPageIndex()) {
                        return false;
                    }

                    offsetZoom = pageOffsets.get(cacheKey);
                    if (offsetZoom == null) {
                        return false;
                    }

                    PointF offset = offsetZoom.offset;
                    if (offset == null) {
                        return false;
                    }

                    float scale = zoom / offsetZoom.zoom;
                    Point cachedOffset = new Point((int) (offset.x * scale), (int) (offset.y * scale));
                    float scaleFactor = offsetZoom.zoom / 100.0F;
                    cachedOffset.x = (int) (cachedOffset.x * scaleFactor);
                    cachedOffset.y = (int) (cachedOffset.y * scaleFactor);

                    int dx = pos.x - cachedOffset.x;
                    int dy = pos.y - cachedOffset.y;
                    canvas.save();
                    canvas.translate(dx, dy);
                    canvas.scale(scale, scale);
                    if (scaledBitmap != null) {
                        canvas.drawBitmap(scaledBitmap, 0.0F, 0.0F, null);
                        drawn = true;
                    }

                    canvas.restore();
                    return drawn;
                }
            }
        }

        /**
         * Placement as in drawCachedPage using the layout scale, drawing scaledBitmap; it skips
         * the valid check but still requires the cached page to be the working page. onDraw's
         * scroll branch falls through to a full draw when this returns false.
         */
        public final boolean drawCachedPageAt(Canvas canvas, Point pos) {
            synchronized (this) {
                boolean drawn = false;
                PageOffsetZoom offsetZoom;
                if (cacheBitmap == null) {
                    return false;
                }

                if (scaledBitmap == null) {
                    return false;
                }

                if (cachedPageIndex != pageLayout.getWorkPageIndex()) {
                    return false;
                }

                offsetZoom = pageOffsets.get(cacheKey);
                if (offsetZoom == null) {
                    return false;
                }

                PointF offset = offsetZoom.offset;
                if (offset == null) {
                    return false;
                }
                float zoom = pageLayout.getScale() / offsetZoom.zoom;
                Point cachedOffset = new Point((int) (offset.x * zoom), (int) (offset.y * zoom));
                float scaleFactor = offsetZoom.zoom / 100.0F;
                cachedOffset.x = (int) (cachedOffset.x * scaleFactor);
                cachedOffset.y = (int) (cachedOffset.y * scaleFactor);

                int dx = pos.x - cachedOffset.x;
                int dy = pos.y - cachedOffset.y;
                canvas.save();
                canvas.translate(dx, dy);
                canvas.scale(zoom, zoom);
                if (scaledBitmap != null) {
                    canvas.drawBitmap(scaledBitmap, 0.0F, 0.0F, null);
                    drawn = true;
                }

                canvas.restore();
                return drawn;
            }
        }

        /**
         * Draws scaledBitmap through the gesture matrix while pinch-scaling. In fallback mode
         * scaledBitmap is a whole-screen placeholder snapshot, so zoom stays 1 and no offset
         * applies. Without a recorded offset, pos is the offset and the current scale the base
         * zoom, so zoom is 1 and dx = pos.x - pos.x * scale / 100; at scale 100 that is 0.
         */
        public final boolean drawCachedPage(Canvas canvas, Point pos, Matrix matrix) {
            synchronized (this) {
                boolean drawn = false;

                PointF offset;
                if (scaledBitmap == null) {
                    return false;
                }

                if (!fallback && cacheBitmap == null) {
                    return false;
                }

                if (!fallback && cachedPageIndex != pageLayout.getWorkPageIndex()) {
                    return false;
                }

                float zoom = 1.0F;
                int dx = 0;
                int dy = 0;

                if (!fallback) {
                    offset = new PointF((float) pos.x, (float) pos.y);
                    PageOffsetZoom offsetZoom;
                    float baseZoom = pageLayout.getScale();
                    offsetZoom = pageOffsets.get(cacheKey);
                    if (offsetZoom != null) {
                        offset = offsetZoom.offset;
                        if (offset == null) {
                            return false;
                        }
                        baseZoom = offsetZoom.zoom;
                    }
                    zoom = pageLayout.getScale() / baseZoom;

                    Point cachedOffset = new Point((int) (offset.x * zoom), (int) (offset.y * zoom));
                    float scaleFactor = baseZoom / 100.0F;
                    cachedOffset.x = (int) (cachedOffset.x * scaleFactor);
                    cachedOffset.y = (int) (cachedOffset.y * scaleFactor);
                    dx = pos.x - cachedOffset.x;
                    dy = pos.y - cachedOffset.y;
                }

                canvas.save();

                // Scale first, then translate, then the layout's matrix is post-concatenated so
                // the gesture transform acts last, in screen space.
                Matrix transform = new Matrix();
                transform.postScale(zoom, zoom);
                transform.postTranslate(dx, dy);
                transform.postConcat(matrix);

                if (scaledBitmap != null) {
                    canvas.drawBitmap(scaledBitmap, transform, null);
                    drawn = true;
                }
                canvas.restore();
                return drawn;
            }
        }

        /**
         * Fills scaledBitmap from cacheBitmap and draws text onto it at the recorded offset and
         * zoom, or with the layout's defaults when none is recorded. Without cacheBitmap and with
         * no earlier scaledBitmap, it paints a placeholder into screenBitmap, snapshots that and
         * sets fallback. An earlier scaledBitmap left in place when cacheBitmap is null gets text
         * drawn onto it again.
         */
        public final boolean refreshScaledBitmap() {
            synchronized (this) {
                fallback = false;
                if (cacheBitmap != null) {
                    scaledBitmap = Bitmap.createBitmap(cacheBitmap);
                }

                if (scaledBitmap == null) {
                    if (screenBitmap != null) {
                        Canvas canvas = new Canvas(screenBitmap);
                        canvas.drawColor(backgroundColor);
                        drawLoadingPlaceholder(canvas, pageLayout.getSlideOffset(true), pageLayout.getSlideSize(), true);
                        scaledBitmap = Bitmap.createBitmap(screenBitmap);
                        fallback = true;
                    }

                    if (scaledBitmap == null) {
                        return false;
                    }
                    return true;
                } else {
                    PageOffsetZoom offsetZoom = pageOffsets.get(cacheKey);
                    if (offsetZoom == null) {
                        pageLayout.drawTextToScaleOnBitmap(scaledBitmap);
                        return true;
                    } else {
                        float scale = offsetZoom.zoom;
                        PointF offset = offsetZoom.offset;
                        pageLayout.drawTextToScaleOnBitmap(scaledBitmap, new Point((int) offset.x, (int) offset.y), scale);
                        return true;
                    }
                }
            }
        }

        /**
         * Runs exactly the same steps as refreshScaledBitmap, including the placeholder fallback.
         */
        public final boolean refreshScaledBitmapOnly() {
            synchronized (this) {
                fallback = false;
                if (cacheBitmap != null) {
                    scaledBitmap = Bitmap.createBitmap(cacheBitmap);
                }

                if (scaledBitmap == null) {
                    if (screenBitmap != null) {
                        Canvas canvas = new Canvas(screenBitmap);
                        canvas.drawColor(backgroundColor);
                        drawLoadingPlaceholder(canvas, pageLayout.getSlideOffset(true), pageLayout.getSlideSize(), true);
                        scaledBitmap = Bitmap.createBitmap(screenBitmap);
                        fallback = true;
                    }

                    if (scaledBitmap == null) {
                        return false;
                    }
                    return true;
                } else {
                    PageOffsetZoom offsetZoom = pageOffsets.get(cacheKey);
                    if (offsetZoom == null) {
                        pageLayout.drawTextToScaleOnBitmap(scaledBitmap);
                        return true;
                    } else {
                        float scale = offsetZoom.zoom;
                        PointF offset = offsetZoom.offset;
                        pageLayout.drawTextToScaleOnBitmap(scaledBitmap, new Point((int) offset.x, (int) offset.y), scale);
                        return true;
                    }
                }
            }
        }

        /**
         * Unlike the refresh methods, never falls back to a placeholder and leaves the fallback
         * flag untouched; it fails when no page image is loaded. updateViewport calls it.
         */
        public final boolean createScaledBitmap() {
            synchronized (this) {
                if (cacheBitmap == null) {
                    return false;
                }

                scaledBitmap = Bitmap.createBitmap(cacheBitmap);
                if (scaledBitmap == null) {
                    return false;
                }

                PageOffsetZoom offsetZoom = pageOffsets.get(cacheKey);
                if (offsetZoom == null) {
                    pageLayout.drawTextToScaleOnBitmap(scaledBitmap);
                    return true;
                } else {
                    float scale = offsetZoom.zoom;
                    PointF offset = offsetZoom.offset;
                    pageLayout.drawTextToScaleOnBitmap(scaledBitmap, new Point((int) offset.x, (int) offset.y), scale);
                    return true;
                }
            }
        }

        /**
         * With force false, a valid cache suppresses the placeholder. The white rect is the slide
         * size times scale / 100; e.g. 960x540 at scale 50 gives 480x270, with the label centred
         * at pos + (240,135), which is its text baseline. The label comes from the app, or
         * "Loading..." when it supplies none.
         */
        public final boolean drawLoadingPlaceholder(Canvas canvas, Point pos, Int2 size, boolean force) {
            if (!force && valid) {
                return false;
            } else {
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                float scaleFactor = pageLayout.getScale() / 100.0F;
                Int2 scaledSize = new Int2((int) (size.x * scaleFactor), (int) (size.y * scaleFactor));
                canvas.drawRect(new Rect(pos.x, pos.y, pos.x + scaledSize.x, pos.y + scaledSize.y), paint);
                float centerX = pos.x + scaledSize.x / 2.0F;
                float centerY = pos.y + scaledSize.y / 2.0F;
                paint.setColor(Color.BLACK);
                paint.setTextSize(40.0F);
                paint.setTextAlign(Paint.Align.CENTER);
                String loadingText = slideApp.getStringLoading();
                if (loadingText == null) {
                    loadingText = new String("Loading...");
                }
                canvas.drawText(loadingText, centerX, centerY, paint);
                return true;
            }
        }

        /**
         * Asks the layout for the page cache size under the lock and fails on null or non-positive
         * sizes. Odd sides are rounded up, so 1023x767 becomes 1024x768. pageCacheBitmap is reused
         * when its size matches, cleared to the background, and drawn by the layout, where -1
         * means failure. syn true saves the JPEG and records the offset and zoom at once; false
         * posts both to a Handler on the caller's looper, as updatePage does from its thread.
         */
        public final boolean renderPageToCache(final String cachePath, final int pageIndex, final String pageGuid, boolean syn) {
            Int2 pageSize = new Int2(0, 0);
            synchronized (HslApp.mLock) {
                pageSize = pageLayout.getPageCacheSize(pageIndex);
            }

            if (pageSize == null) {
                return false;
            } else if (pageSize.x > 0 && pageSize.y > 0) {
                if (pageSize.x % 2 == 1) {
                    pageSize.x++;
                }

                if (pageSize.y % 2 == 1) {
                    pageSize.y++;
                }

                boolean newBitmap = true;

                if (pageCacheBitmap != null) {
                    if (pageCacheBitmap.getWidth() != pageSize.x || pageCacheBitmap.getHeight() != pageSize.y) {
                        pageCacheBitmap = null;
                    } else {
                        newBitmap = false;
                    }
                }

                if (newBitmap) {
                    pageCacheBitmap = Bitmap.createBitmap(pageSize.x, pageSize.y, Bitmap.Config.ARGB_8888);
                }

                Canvas canvas = new Canvas(pageCacheBitmap);
                canvas.drawColor(backgroundColor);

                int result;
                synchronized (HslApp.mLock) {
                    result = pageLayout.drawPageAtCache(pageCacheBitmap, pageIndex, pageSize, cachePath, syn);
                }

                if (result != -1) {
                    if (syn) {
                        saveBitmapToFile(pageCacheBitmap, cachePath);
                        PageOffsetZoom offsetZoom = new PageOffsetZoom(pageLayout.getPageCacheOffset(pageIndex), pageLayout.getPageCacheZoom(pageIndex));
                        // The offset record is what lets the draw methods place this image later;
                        // without it they return false, or in the matrix variant use pos.
                        pageOffsets.put(new String(pageGuid), offsetZoom);
                    } else {
                        Handler handler = new Handler();
                        handler.post(new Runnable() {
                            public final void run() {
                                saveBitmapToFile(pageCacheBitmap, cachePath);
                                PageOffsetZoom offsetZoom = new PageOffsetZoom(pageLayout.getPageCacheOffset(pageIndex), pageLayout.getPageCacheZoom(pageIndex));
                                pageOffsets.put(new String(pageGuid), offsetZoom);
                            }
                        });
                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }

        }

        /**
         * Renders into a fresh even-sized bitmap, saves it as JPEG and records the offset and zoom
         * synchronously; it refuses when pageCacheBitmap has never been allocated.
         */
        public final boolean cacheRenderedPage(final String cachePath, final int pageIndex, final String pageGuid) {
            Int2 pageSize = new Int2(0, 0);
            synchronized (HslApp.mLock) {
                pageSize = pageLayout.getPageCacheSize(pageIndex);
            }

            if (pageSize == null) {
                return false;
            } else if (pageSize.x > 0 && pageSize.y > 0) {
                if (pageCacheBitmap == null) {
                    return false;
                } else {
                    if (pageSize.x % 2 == 1) {
                        pageSize.x++;
                    }

                    if (pageSize.y % 2 == 1) {
                        pageSize.y++;
                    }

                    Bitmap newBitmap = Bitmap.createBitmap(pageSize.x, pageSize.y, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(pageCacheBitmap);
                    canvas.drawColor(backgroundColor);

                    int result;
                    synchronized (HslApp.mLock) {
                        result = pageLayout.drawPageAtCache(newBitmap, pageIndex, pageSize, cachePath, true);
                    }

                    if (result != -1) {
                        saveBitmapToFile(newBitmap, cachePath);
                        PageOffsetZoom offsetZoom = new PageOffsetZoom(pageLayout.getPageCacheOffset(pageIndex), pageLayout.getPageCacheZoom(pageIndex));
                        pageOffsets.put(new String(pageGuid), offsetZoom);
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        }

        /**
         * Identity is cleared before the copy, so a null result or an OutOfMemoryError leaves the
         * cache invalid rather than pointing at the old page.
         */
        public final boolean setCachedBitmap(Bitmap bmp, int pageIndex, String pageGuid) {
            synchronized (this) {
                cachedPageIndex = -1;
                cacheKey = null;
                valid = false;

                try {
                    cacheBitmap = Bitmap.createBitmap(bmp);
                    if (cacheBitmap == null) {
                        return false;
                    } else {
                        cachedPageIndex = pageIndex;
                        cacheKey = new String(pageGuid);
                        valid = true;
                        return true;
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }

        /**
         * BitmapFactory.decodeFile returns null for a missing or undecodable file, which leaves
         * the cache invalid with cacheBitmap null.
         */
        public final boolean loadCachedBitmap(String cachePath, int pageIndex, String pageGuid) {
            synchronized (this) {
                cachedPageIndex = -1;
                cacheKey = null;
                valid = false;
                cacheBitmap = BitmapFactory.decodeFile(cachePath);
                if (cacheBitmap != null) {
                    cachedPageIndex = pageIndex;
                    cacheKey = new String(pageGuid);
                    valid = true;
                    return true;
                }
                return false;
            }
        }

        /**
         * Overwrites the file at cachePath with JPEG quality 70 while holding the PageCache lock;
         * an unopenable path is only logged, and the stream is closed in finally.
         */
        void saveBitmapToFile(Bitmap bmp, String cachePath) {
            if (bmp == null) {
                return;
            }

            synchronized (this) {
                try {
                    FileOutputStream out = new FileOutputStream(cachePath);
                    try {
                        bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
                    } finally {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e) {
                    Log.d("HslSlideContentView", "Fail to Save Page Cache");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Offset and zoom the layout reported when a page image was cached; the draw code treats zoom
     * as a percentage, dividing it by 100 to get a scale factor.
     */
    final class PageOffsetZoom {
        PointF offset;
        float zoom;

        public PageOffsetZoom(PointF pointF, float zoom) {
            offset = pointF;
            this.zoom = zoom;
        }
    }

    /**
     * Takes panels from renderQueue and calls loadPage. After success, if the panel still shows
     * the same page, it posts what 3 so the UI thread decodes the disk cache. A pause is honoured
     * both before and after taking an item, and an interrupt ends the thread.
     */
    final class RenderThread extends Thread {
        private boolean stopRequested = false;
        LinkedList<PagePanel> renderQueue = new LinkedList<>();
        private boolean paused = false;

        RenderThread() {
            paused = false;
        }

        public final void removeFromQueue(PagePanel panel) {
            synchronized (renderQueue) {
                renderQueue.remove(panel);
            }
        }

        /**
         * Sets the flag under the thread's monitor and notifies the queue to wake a waiting run
         * loop; a paused thread also needs resumeWork, which surfaceDestroyed sends.
         */
        public final synchronized void requestStop() {
            stopRequested = true;
            synchronized (renderQueue) {
                renderQueue.notify();
            }
        }

        public final synchronized void clearQueue() {
            synchronized (renderQueue) {
                renderQueue.clear();
            }
        }

        private synchronized boolean isStopRequested() {
            return stopRequested;
        }

        public final void pause() {
            synchronized (this) {
                paused = true;
            }
        }

        public final void resumeWork() {
            synchronized (this) {
                paused = false;
                notify();
            }
        }

        public final void run() {
            try {
    			while (!isStopRequested()) {
    				PagePanel workPanel = null;

    				synchronized (this) {
    					while (paused) {
    						wait();
    					}
    				}

    				if (isStopRequested()) {
    					return;
    				}

    				synchronized (renderQueue) {
    					if (renderQueue.isEmpty()) {
    						// The wait happens once, not in a loop, so after a spurious or stop
    						// wake-up pollFirst can return null, which the null check below
    						// absorbs.
    						renderQueue.wait();
    					}

    					workPanel = renderQueue.pollFirst();
    				}

    				synchronized (this) {
    					while (paused) {
    						wait();
    					}
    				}

    				if (isStopRequested()) {
    					return;
    				}

    				if (workPanel != null) {
    					int pageIndex = workPanel.pageIndex;
    					if (workPanel.loadPage()) {
    						// Discards the result when the panel moved to another page while
    						// loading.
    						if (pageIndex == workPanel.pageIndex) {
    							if (!isStopRequested()) {
    								Message msg = messageHandler.obtainMessage(3, workPanel);
    								messageHandler.sendMessage(msg);
    							} else {
    								return;
    							}
    						}
    					}
    				}
    			}
    			return;

    		} catch (InterruptedException e) {
    			return;
    		}
        }
    }

    /**
     * Takes panels from prefetchQueue and calls renderPage. A what-2 message is posted only when
     * the queue is empty after a successful render of an unchanged page, so a burst of requests
     * triggers one redraw.
     */
    final class PrefetchThread extends Thread {
        private boolean stopRequested = false;
        LinkedList<PagePanel> prefetchQueue = new LinkedList<>();
        private boolean paused = false;

        PrefetchThread() {
            paused = false;
        }

        public final void removeFromQueue(PagePanel panel) {
            synchronized (prefetchQueue) {
                prefetchQueue.remove(panel);
            }
        }

        /**
         * onDraw uses this to skip its own live draw while render work is still queued.
         */
        public final boolean isQueueEmpty() {
            synchronized (prefetchQueue) {
                return prefetchQueue.isEmpty();
            }
        }

        public final synchronized void requestStop() {
            stopRequested = true;
            synchronized (prefetchQueue) {
                prefetchQueue.notify();
            }
        }

        public final synchronized void clearQueue() {
            synchronized (prefetchQueue) {
                prefetchQueue.clear();
            }
        }

        private synchronized boolean isStopRequested() {
            return stopRequested;
        }

        public final void pause() {
            synchronized (this) {
                paused = true;
            }
        }

        public final void resumeWork() {
            synchronized (this) {
                paused = false;
                notify();
            }
        }

        public final void run() {
        	try {
    			while (!isStopRequested()) {
    				PagePanel workPanel = null;

    				synchronized (this) {
    					while (paused) {
    						wait();
    					}
    				}

    				if (isStopRequested()) {
    					return;
    				}

    				synchronized (prefetchQueue) {
    					if (prefetchQueue.isEmpty()) {
    						prefetchQueue.wait();
    					}

    					workPanel = prefetchQueue.pollFirst();
    				}

    				synchronized (this) {
    					while (paused) {
    						wait();
    					}
    				}

    				if (isStopRequested()) {
    					return;
    				}

    				if (workPanel != null) {
    					int pageIndex = workPanel.pageIndex;
    					if (workPanel.renderPage()) {
    						if (pageIndex == workPanel.pageIndex) {
    							if (!isStopRequested()) {
    								synchronized (prefetchQueue) {
    									if (prefetchQueue.isEmpty()) {
    										Message msg = messageHandler.obtainMessage(2, workPanel);
    										messageHandler.sendMessage(msg);
    									}
    								}
    							} else {
    								return;
    							}
    						}
    					}
    				}
    			}
    			return;
    		} catch (InterruptedException e) {
    			return;
    		}
        }
    }

    /**
     * Runs on the view's looper: 1 calls updatePage(arg1 != 0, arg2 != 0), 2 ends a render, 3
     * reloads the disk cache, 4 resumes the thumbnail thread, 5 and 6 resume and suspend the
     * workers, 7 empties both queues and 8 asks the layout to reset the page.
     */
    final class MessageHandler implements Handler.Callback {
        private MessageHandler() {}

        public final boolean handleMessage(Message msg) {
        	switch (msg.what) {
        	case 1:
        		boolean render = msg.arg1 != 0 ? true : false;
        		boolean force = msg.arg2 != 0 ? true : false;
        		updatePage(render, force);
        		break;
        	case 3:
        		PagePanel panel = (PagePanel) msg.obj;
        		// A panel still loading, or a page move in progress, makes the disk reload wait
        		// for a later message.
        		if (panel != null && !panel.loading) {
        			if (!movingPage) {
        				panel.loadFromDiskCache(false);
        			}
        		}
        		break;
        	case 2:
        		PagePanel wPanel = (PagePanel) msg.obj;
        		// busy means another render began after this message was sent, so its completion
        		// is left to that render.
        		if (wPanel != null && !wPanel.busy) {
        			wPanel.rendering = false;

        			if (!movingPage) {
        				// The page-change cleanup runs once per change; changingPage is cleared
        				// here even when it was already false.
        				if (changingPage) {
        					pageLayout.resetStateEditor();
        					pageLayout.endMultiSelectionMode();
        					pageLayout.notifyResetPage();
        					pageLayout.updateViewUI(6); 
        				}
        				changingPage = false;

        				if (scalingPage) {
        					pageLayout.updateViewUI(10); 
        					scalingPage = false;
        				}

        				invalidate();
        			}
        		}
        		break;
        	case 8:
        		pageLayout.notifyResetPage();
        		break;
        	case 6:
        		suspendThreads();
        		break;
        	case 5:
        		resumeThreads();
        		break;
        	case 4:
        		pageLayout.resumeThreadThumbnailView();
        		break;
        	case 7:
        		if (prefetchThread != null) {
        			prefetchThread.clearQueue();
        		}

        		if (renderThread != null) {
        			renderThread.clearQueue();
        		}
        		break;
        	}

			return true;
        }

    }

    public HslSlideContentView(Context context, HslPageEditorViewLayout pageLayout) {
        super(context);

        // SurfaceView skips onDraw by default; clearing willNotDraw makes invalidate reach onDraw,
        // and it also routes drawOnSurface to invalidate.
        this.setWillNotDraw(false);

        this.pageLayout = pageLayout;
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.RGBA_8888);

        backgroundColor = this.pageLayout.getBackgroundColor();

        horizontalScroll = this.pageLayout.isHorizontalScrollMode();

        //init overscroll
        startEdgeEffect = new EdgeEffect(context);
        endEdgeEffect = new EdgeEffect(context);

        shapeCacheDirty = false;
    }

    /**
     * Starts each worker only if absent, resets every mode flag, creates the panel once and loads
     * the layout's working page, which forces a disk-cache reload.
     */
    public void surfaceCreated(SurfaceHolder holder) {

        if ( prefetchThread == null ) {
            prefetchThread = new PrefetchThread();
            prefetchThread.start();
        }

        if ( renderThread == null ) {
            renderThread = new RenderThread();
            renderThread.start();
        }

        movingPage = false;
        movePageLatched = false;
        changingPage = false;
        scalingPage = false;
        dragShaping = false;
        
        shapeCacheDirty = false;

        if ( workPagePanel == null ) {
            workPagePanel = new PagePanel();
        }

        getWorkPagepanel().setPage(pageLayout.getWorkPageIndex());

    }

    /**
     * Each thread is stopped, woken from any pause and joined before the references are cleared.
     * The page cache is dropped without recycling unless the layout is starting an animation.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        if ( prefetchThread != null ) {
            prefetchThread.requestStop();
            prefetchThread.resumeWork();

            try {
                prefetchThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        if (renderThread != null) {
            renderThread.requestStop();
            renderThread.resumeWork();

            try {
                renderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        prefetchThread = null;
        renderThread = null;

        if ( !pageLayout.isStartAnimation() ) {
            if (pageCache != null) {
                pageCache.resetCache(true, false);
            }
        }

        scrollOffset.x = scrollOffset.y = 0;

    }

    /**
     * Clamps the size to the screen and skips near-repeats, within 5 pixels, unless the show is
     * quitting. It rounds odd sides up and only ever grows screenBitmap. Example: an 800x1200
     * bitmap and a 1001x900 surface give 1002x900, so the bitmap is replaced by a 1002x1200 one
     * and the layout cache surface is sized to match. Finally it updates the page, rendering after
     * a configuration change or a start animation.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (slideApp == null) {
            return;
        }

        boolean pHorizontalScroll = pageLayout.isHorizontalScrollMode();
        if (horizontalScroll != pHorizontalScroll) {
            horizontalScroll = pHorizontalScroll;
        }

        float dimension[] = AndroidUtils.getScreenSize(getContext(), false);

        if (width < 0) {
            width = 0;
        } else if (width > dimension[0]) {
            width = (int) dimension[0];
        }

        if (height < 0) {
            height = 0;
        } else if (height > dimension[1]) {
            height = (int) dimension[1];
        }

        // The comparison uses the clamped size before odd sides are rounded, the same values that
        // are stored below.
        if (Math.abs(scrollOffset.x - width) < 6 && Math.abs(scrollOffset.y - height) < 6 && !slideApp.isQuitRunShow()) {
            invalidate();
            return;
        }

        scrollOffset.x = width;
        scrollOffset.y = height;

        if (width % 2 == 1) {
            width++;
        }

        if (height % 2 == 1) {
            height++;
        }

        int bitmapWidth = screenBitmap != null ? screenBitmap.getWidth() : 0;
        int bitmapHeight = screenBitmap != null ? screenBitmap.getHeight() : 0;
        if (bitmapWidth < width || bitmapHeight < height) 
        	recycleScreenBitmap(false);

        if (screenBitmap == null) {
        	int screenWidth = Math.max(width, bitmapWidth);
        	int screenHeight = Math.max(height, bitmapHeight);

            if (screenWidth != 0 && screenHeight != 0) {
                screenBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);

                pageLayout.createCacheSurface(screenWidth, screenHeight);
            }
        } else {
            pageLayout.createCacheSurface(bitmapWidth, bitmapHeight);
        }
        if (slideApp.isProgressing()) {
            invalidate();
            return;
        }

        if (slideApp.isDisplayView(pageLayout.getViewStyle())) {
            if (pageLayout.isConfigurationChanged() || pageLayout.isStartAnimation()) {
                updatePage(true, false);
                return;
            }

            updatePage(false, false);

        }
    }

    public void setHslApp(HslApp hslApp) {
        slideApp = hslApp;
    }

    public void setPageIndex(int i) {
        if ( workPagePanel == null ) {
            return;
        }

        workPagePanel.setPage(i);
    }

    public int getPageIndex() {
        return workPagePanel == null ? -1 : workPagePanel.pageIndex;
    }

    /**
     * Starting a move pauses the workers and thumbnails and invalidates the page cache but keeps
     * its bitmaps. Ending one redraws, resumes the threads, marks a page change and posts a what-1
     * update; a call repeating the current state does nothing.
     */
    public void setMovePage(boolean switchable, boolean latched) {
        if (movingPage == switchable) {
            return;
        }

        movingPage = switchable;
        movePageLatched = latched;
        if (movingPage) {
            suspendThreads();
            pageLayout.suspendThreadThumbnailView();
            pageCache.resetCache(false, false);
            return;
        }

        invalidate();
        resumeThreads();
        changingPage = true;

        requestUpdate(1, 0);
    }

    public void setChangePage(boolean switchable) {
        changingPage = switchable;
    }

    public void setScalePage(boolean switchable) {
        scalingPage = switchable;
    }

    public final boolean isWorkPageRendering() {
        return workPagePanel == null ? false : workPagePanel.rendering;
    }

    /**
     * Pending what-1 messages are dropped so repeated requests coalesce; the message always
     * carries arg1 1 and arg2 0, so it ends in updatePage(true, false).
     */
    public final void requestUpdate(int arg1, int arg2) {
        messageHandler.removeMessages(1);
        Message msg = messageHandler.obtainMessage(1, 1, 0);
        messageHandler.sendMessage(msg);
    }

    /**
     * Takes the panel off the prefetch queue first; a preview run forces the non-render path. The
     * render path queues a live render and, when forced or when no disk cache loads, a disk-cache
     * load. The other path redraws synchronously, then queues a disk load, reuses the disk cache,
     * or renders the page into pageCacheBitmap and posts it into pageCache.
     */
    public final void updatePage(boolean render, boolean force) {
       
        final PagePanel panel = getWorkPagepanel();
        if ( panel == null ) {
            return;
        }

        if ( prefetchThread != null ) {
            prefetchThread.removeFromQueue(panel);
        }
        
        if (slideApp.isPreviewRun()) {
            render = false;
        }
               
        if (render) {
            panel.enqueueForCache();
            
            // With force true the disk check is skipped by short-circuit, so a forced update
            // always queues the loader.
            if ( force || !panel.loadFromDiskCache(force)) {
                panel.enqueueForRender();
            }
        } else {
            panel.refreshPageContent();

            if(slideApp.getStartLoadViewProperty()) {
                panel.enqueueForRender();
            } else if(!slideApp.isPreviewRun()) {
                if (!force && panel.loadFromDiskCache(force)) {
                    invalidate();
                    return;
                }
                // cachePage(false) posts its save to the same looper first, so by the time this
                // runnable runs the offsets for the GUID are already recorded.
                if (panel.cachePage(false)) 
                    new Handler().post(new Runnable() {
                        public final void run() {
                            PagePanel p = panel;
                            Bitmap bmp = pageCacheBitmap;
                            if ( pageCache != null ) {
                                if (bmp != null) 
                                    pageCache.setCachedBitmap(bmp, p.pageIndex, p.pageGuid);
                            } 
                        }
                    }); 
            }
            invalidate();            
        }
    }


    /**
     * checkBounds false lets any cached page be drawn, even one that is not the working page;
     * otherwise a placeholder is drawn.
     */
    public final void drawSlideToBitmap(Bitmap bmp) {
        if ( bmp == null ) {
            return;
        }

        Canvas canvas = new Canvas(bmp);
        Point pagePos = pageLayout.getSlideOffset(true);
        if (!pageCache.drawCachedPage(canvas, pagePos, false)) {
            Int2 size = pageLayout.getSlideSize();
            pageCache.drawLoadingPlaceholder(canvas, pagePos, size, true);
        }
    }

    /**
     * With willNotDraw false, as the constructor sets it, this only invalidates; drawing straight
     * to the Surface through the layout happens only when the view will not draw.
     */
    public final void drawOnSurface(boolean dirty) {
        if ( !slideApp.isFileOpen() || prefetchThread == null || slideApp.isProgressing() ) {
            return;
        } else if ( pageLayout.isScaling() ) {
            return;
        } else if ( !slideApp.isInitFrame() ) {
            return;
        } else if ( !willNotDraw() ) {
        	invalidate();
        	return;
		}

        if ( movingPage ) {
        	return;
        }

        int state = workPagePanel.getState();
        Surface surface = surfaceHolder.getSurface();
        Rect lRect = pageLayout.getViewport();
        PagePanel panel = getWorkPagepanel();
        Point viewport = new Point(lRect.left, lRect.top);
        pageLayout.drawOnSurface(surface, state, viewport, panel.pageIndex);
        
        requestThumbnailResume();
    }

    /**
     * Captures the layout viewport used by onDraw's scaling branch and rebuilds scaledBitmap from
     * the current page image before redrawing.
     */
    public final void updateViewport() {
        if ( !slideApp.isFileOpen() || !slideApp.isInitFrame() || slideApp.isProgressing() ) {
            return;
        } else if ( getWorkPagepanel() == null ) {
            return;
        }

        viewport = pageLayout.getViewport();

        pageCache.createScaledBitmap();
        invalidate();
    }

    /**
     * Forces a reload from disk and drops the scaled variant, so the next scaled draw needs a new
     * refresh.
     */
    public final void resetCurrentPage() {
        PagePanel panel = getWorkPagepanel();
        if ( panel != null ) {
            panel.loadFromDiskCache(true);
        }

        pageCache.recycleScaledBitmap(false);
        pageCache.fallback = false;
    }

    /**
     * Despite scheduling an "update", the delayed message is what 5, which resumes the workers 500
     * ms later; a newer call replaces a pending one.
     */
    public final void scheduleDelayedUpdate() {
        messageHandler.removeMessages(5);
        Message msg = messageHandler.obtainMessage(5, null);
        messageHandler.sendMessageDelayed(msg, 500);
    }

    public void setLivePreview(boolean livePreview) {
    	this.livePreview = livePreview;
    	invalidate();
    }

    void recycleScreenBitmap(boolean recycle) {
        if ( screenBitmap != null ) {
            if (recycle) {
                screenBitmap.recycle();
            }

            screenBitmap = null;
        }
    }

    /**
     * Pausing takes effect at the next check in each run loop, so an item already being processed
     * finishes first.
     */
    public final void suspendThreads() {
        if (prefetchThread != null) {
            prefetchThread.pause();
        }

        if (renderThread != null) {
            renderThread.pause();
        }

    }

    public final void resumeThreads() {
        if (prefetchThread != null) {
            prefetchThread.resumeWork();
        }

        if (renderThread != null) {
            renderThread.resumeWork();
        }

    }

    public void setRecognizePaint(Paint paint) {
        recognizePaint = new Paint(paint);
    }

    /**
     * A non-positive width keeps the previous stroke width; the colour is always replaced.
     */
    public void setRecognizeProperty(int color, float width) {
        if(recognizePaint != null) {
            recognizePaint.setColor(color);

            if(width > 0) {
                recognizePaint.setStrokeWidth(width);
            }
        }
    }

    /**
     * Entering the mode asks the layout to prepare the tracking shape for the current viewport and
     * page; repeating the current mode does nothing.
     */
    public void setDragShapeProperty(boolean mode) {
        if(dragShaping == mode) {
            return;
        }
        if(mode) {
            Rect lTracking = pageLayout.getViewport();
            Point viewport = new Point(lTracking.left, lTracking.top);
            pageLayout.onDrawPrepareTrackingShape(viewport, workPagePanel.pageIndex);
        }
        dragShaping = mode;
    }

    /**
     * Branch order matters: moving draws nothing, drag shaping draws the tracking shape, and after
     * the background clear the no-bitmap, no-app, action, pending-invalidate, closed-file and
     * uninitialised cases each show what screenBitmap holds. Live preview, pinch scaling and
     * scrolling then use cheap cached paths, and only the last path composes the page, overscroll
     * and recognizer path.
     */
    protected void onDraw(Canvas canvas) {
        if (movingPage) {
            return;
        } else if (dragShaping) {
            Rect rect = pageLayout.getViewport();
            Point viewport = new Point(rect.left, rect.top);

            // lastViewport is not updated here, so while dragging, each frame whose viewport
            // differs from it repaints the cached page first.
            if (!rect.equals(lastViewport)) {
                Canvas cacheCanvas = new Canvas(screenBitmap);
                cacheCanvas.drawColor(backgroundColor);

                Point slideOffset = pageLayout.getSlideOffset(false);
                pageCache.drawCachedPage(cacheCanvas, slideOffset, true);
            }

            if (pageLayout.drawTrackingOnBitmap(screenBitmap, viewport, workPagePanel.pageIndex) == 0) {
                canvas.drawBitmap(screenBitmap, 0, 0, null);
                rotatedRectPainter.drawRotatedRects(canvas);
            }
            return;
        } else {
            canvas.drawColor(backgroundColor);
        }

        if ( screenBitmap == null ) {
            Log.d("HslSlideContentView", "mBitmap is null");
            return;
        } else if ( slideApp == null ) {
            canvas.drawBitmap(screenBitmap, 0, 0, null);
            return;
        } else if ( slideApp.isExecuteAction() ) {
            canvas.drawBitmap(screenBitmap, 0, 0, null);
            // While the app runs an action, the view re-invalidates every 50 ms and shows the last
            // composite.
            postInvalidateDelayed(50);
            return;
        } else if (pageLayout.hasInvalidateRectMessage()) {
            canvas.drawBitmap(screenBitmap, 0, 0, null);
            return;
        } else if ( !slideApp.isFileOpen() || prefetchThread == null ) {
            if ( screenBitmap != null ) {
                // For a new file, a white slide rect is drawn at the layout's default scale and
                // offset for the current viewport size.
                if (slideApp.isNewFile()) {
                    Canvas lDrawCanvas = new Canvas(screenBitmap);
                    lDrawCanvas.drawColor( backgroundColor );

                    Rect rect = pageLayout.getViewport() ;
                    Int2 viewport = new Int2(rect.width(), rect.height());
                    Int2 size = pageLayout.getSlideSize();
                    float defaultScale = pageLayout.getDefaultScale( viewport  );
                    Point defaultOffset = pageLayout.getDefaultOffset( viewport, defaultScale );
                    int width = (int)(size.x * defaultScale);
                    int height = (int)(size.y * defaultScale);

                    Paint rectPaint = new Paint();
                    rectPaint.setColor(Color.WHITE);
                    Rect rectSlide = new Rect( defaultOffset.x
                                    , defaultOffset.y
                                    , defaultOffset.x + width
                                    , defaultOffset.y + height);
                    lDrawCanvas.drawRect(rectSlide, rectPaint);
                }
                canvas.drawBitmap(screenBitmap, 0, 0, null);
            }
            return;
        } else if ( !slideApp.isInitFrame() ) {
            if ( screenBitmap != null ){
                canvas.drawBitmap(screenBitmap, 0, 0, null);
            }
            return;
        }

        if ( workPagePanel == null ) {
            return;
        }

  
      if ( livePreview ) {
            pageLayout.drawLivePreview(screenBitmap);
            canvas.drawBitmap(screenBitmap, 0, 0, null);

            if ( slideApp != null ) {
                slideApp.executeUpdateView();
            }

            if ( pageLayout != null ) {
                pageLayout.setCompleteOnDraw(true);
            }
            return;
        } else if ( pageLayout.isScaling() ) {
            Matrix matrix = pageLayout.getScaleMatrix(scale, viewport.width(), viewport.height(), scalePivot.x, scalePivot.y);
            Point offset = pageLayout.getSlideOffset(false);
            if ( !pageCache.drawCachedPage(canvas, offset, matrix) ) {
                Int2 size = pageLayout.getSlideSize();
                pageCache.drawLoadingPlaceholder(canvas, offset, size, false);
            }

            if ( slideApp != null ) {
                slideApp.executeUpdateView();
            }

            if ( pageLayout != null ) {
                pageLayout.setCompleteOnDraw(true);
            }
            return;
        } else if ( pageLayout.isScrollPage() ) {
            Point offset = pageLayout.getSlideOffset(false);
            if ( pageCache.drawCachedPageAt(canvas, offset) ) {
                drawOverscroll(canvas);

                if ( slideApp != null ) {
                    slideApp.executeUpdateView();
                }

                if ( pageLayout != null ) {
                    pageLayout.setCompleteOnDraw(true);
                }
                return;
            }
        }

        boolean isDrawPage = false;
        Rect rect = pageLayout.getViewport();
        // A changed viewport makes the composite stale, so the cached page is repainted at the
        // unclamped slide offset as a base under any live draw.
        if (!rect.equals(lastViewport)) {
            Canvas cacheCanvas = new Canvas(screenBitmap);
            cacheCanvas.drawColor(backgroundColor);
            Point slideOffset = pageLayout.getSlideOffset(false);
            isDrawPage = pageCache.drawCachedPage(cacheCanvas, slideOffset, true);
        }

        Point viewport = new Point(rect.left, rect.top);
        int state = workPagePanel.getState();
        PagePanel panel = workPagePanel;
        // The live draw runs only when no work is queued for PrefetchThread and renderPage is not
        // drawing; a zero result counts as drawn.
        boolean queueEmpty = (prefetchThread != null ) ? prefetchThread.isQueueEmpty() : false;
        if ( queueEmpty && !panel.rendering ) {
            if ( pageLayout.drawPageOnBitmap(screenBitmap, viewport, workPagePanel.pageIndex, state, false, false) == 0) {
                isDrawPage = true;
                requestThumbnailResume();
            }
        }

        // With an unchanged viewport and no live draw, the cached page is drawn at the offset from
        // getSlideOffset(true) instead.
        if (!isDrawPage && rect.equals(lastViewport)) {
            Canvas cacheCanvas = new Canvas(screenBitmap);
            cacheCanvas.drawColor(backgroundColor);
            Point slideOffset = pageLayout.getSlideOffset(true);
            isDrawPage = pageCache.drawCachedPage(cacheCanvas, slideOffset, true);
        }

        // When neither the live draw nor the cache produced the page, a forced placeholder fills
        // the slide area.
        if (!isDrawPage) {
            Canvas cacheCanvas = new Canvas(screenBitmap);
            cacheCanvas.drawColor(backgroundColor);

            Point slideOffset = pageLayout.getSlideOffset(true);
            Int2 size = pageLayout.getSlideSize();
            pageCache.drawLoadingPlaceholder(cacheCanvas, slideOffset, size, true);
        }

        canvas.drawBitmap(screenBitmap, 0, 0, null);

        drawOverscroll(canvas);

        if(pageLayout.getRecognize() != null) {
            // An empty recognizer path also asks for the thumbnail thread to resume.
            if(pageLayout.getRecognize().getPath().isEmpty()) {
                requestThumbnailResume();
            }
            if(canvas != null) {
                canvas.drawPath(pageLayout.getRecognize().getPath(), recognizePaint);
            }
        }

        if ( slideApp != null ) {
            slideApp.executeUpdateView();
        }

        if ( pageLayout != null ) {
            pageLayout.notifyUpdateDraw();
            pageLayout.setCompleteOnDraw(true);
        }
    }


    PagePanel getWorkPagepanel() {
        return workPagePanel;
    }

    public boolean getMovePage() {
        return movingPage;
    }

    private void requestThumbnailResume() {
        messageHandler.sendEmptyMessage(4);
    }

    /**
     * When the view covers the whole working page, both edges glow along the scroll orientation;
     * otherwise only the edge the layout reports is drawn.
     */
    private void drawOverscroll(Canvas canvas) {

        Int2 workPageSize = pageLayout.getWorkPageSize();

        if (pageLayout.getViewSize(true) >= workPageSize.x
            && pageLayout.getViewSize(false) >= workPageSize.y) {
            drawScrollEdgeEffects(canvas);
        } else {
            drawDirectionalEdgeEffect(canvas);
        }
    }

    EdgeEffect startEdgeEffect;
    EdgeEffect endEdgeEffect;

    /**
     * Horizontal mode rotates the start glow -90 degrees onto the left edge and the end glow 90
     * degrees onto the right; vertical mode keeps the start at the top and turns the end 180
     * degrees onto the bottom. EdgeEffect.draw returning true means more frames are needed, hence
     * invalidate.
     */
    private void drawScrollEdgeEffects(Canvas canvas) {
        // draw start edge effects
        if (startEdgeEffect != null && !startEdgeEffect.isFinished()) {
            final int restoreCount = canvas.save();

            if (horizontalScroll) {
                canvas.translate(0, getHeight());
                canvas.rotate(-90, 0, 0);
                startEdgeEffect.setSize(getHeight(), getHeight());
            } else {
                startEdgeEffect.setSize(getWidth(), getHeight());
            }

            if (startEdgeEffect.draw(canvas)) {
                invalidate();
            }

            canvas.restoreToCount(restoreCount);
        }

        // draw end edge effects
        if (endEdgeEffect != null && !endEdgeEffect.isFinished()) {
            final int restoreCount = canvas.save();

            if (horizontalScroll) {
                canvas.translate(getWidth(), 0);
                canvas.rotate(90, 0, 0);
                endEdgeEffect.setSize(getHeight(), getHeight());
            } else {
                canvas.translate(-getWidth(), getHeight());
                canvas.rotate(180, getWidth(), 0);
                endEdgeEffect.setSize(getWidth(), getHeight());
            }

            if (endEdgeEffect.draw(canvas)) {
                invalidate();
            }

            canvas.restoreToCount(restoreCount);
        }
    }

    /**
     * Direction 1 is the left edge and 2 the top for the start glow, 3 the right and 4 the bottom
     * for the end glow; 0 draws nothing.
     */
    private void drawDirectionalEdgeEffect(Canvas canvas) {
        int direction = pageLayout.getEdgeEffectDirection();

        if (direction == 0) {
            return;
        }

        // draw start edge effects
        if (startEdgeEffect != null && !startEdgeEffect.isFinished()) {
            final int restoreCount = canvas.save();

            if (direction == 1) {
                canvas.translate(0, getHeight());
                canvas.rotate(-90, 0, 0);
                startEdgeEffect.setSize(getHeight(), getHeight());

                if (startEdgeEffect.draw(canvas)) {
                    invalidate();
                }
            } else if (direction == 2) {
                startEdgeEffect.setSize(getWidth(), getHeight());
                if (startEdgeEffect.draw(canvas)) {
                    invalidate();
                }
            }

            canvas.restoreToCount(restoreCount);
        }

        // draw end edge effects
        if (endEdgeEffect != null && !endEdgeEffect.isFinished()) {
            final int restoreCount = canvas.save();

            if (direction == 3) {
                canvas.translate(getWidth(), 0);
                canvas.rotate(90, 0, 0);
                endEdgeEffect.setSize(getHeight(), getHeight());

                if (endEdgeEffect.draw(canvas)) {
                    invalidate();
                }
            } else if (direction == 4) {
                canvas.translate(-getWidth(), getHeight());
                canvas.rotate(180, getWidth(), 0);
                endEdgeEffect.setSize(getWidth(), getHeight());

                if (endEdgeEffect.draw(canvas)) {
                    invalidate();
                }
            }

            canvas.restoreToCount(restoreCount);
        }
    }
}
