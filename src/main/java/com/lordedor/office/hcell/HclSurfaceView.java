/*
 * Rendering runs on one worker thread. requestRender queues a merged request in CommandQueue and
 * wakes RenderWorker, which calls renderFrame to have the engine draw the corner, column strip,
 * row strip and body into reusable bitmaps under the app's native lock. postFrame then locks the
 * surface canvas and draws those bitmaps, mirrored for right-to-left sheets and scaled during a
 * pinch, plus the optional image and the editor handles. mSurfaceState, guarded by mSurfaceLock,
 * gates both steps, and the object's own monitor keeps the pane tasks from being released while
 * they are drawn.
 */
package com.lordedor.office.hcell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Surface that shows the sheet. The native engine draws the four panes (corner, column strip,
 * row strip and body) of the current viewport into bitmaps, which are then put on the surface.
 */
public class HclSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /** One pane of the sheet drawn into its own bitmap. */
    public static class RenderTask {
        public int left;
        public int top;
        public int width;
        public int height;
        public float alpha = 1.0f;
        /**
         * Reused while the pane keeps its size; renderPane replaces it when the width or height
         * changes.
         */
        Bitmap bitmap;

        RenderTask(int left, int top, int width, int height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }

        public void draw(Canvas canvas, int x, int y) {
            // A released or recycled bitmap is skipped, so drawing after releaseBuffers leaves the
            // white background.
            if (bitmap != null && !bitmap.isRecycled())
                canvas.drawBitmap(bitmap, x, y, null);
        }

        void release() {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    /** A drawn object (bitmap) kept by the surface. */
    public static class DrawObject {
        public Bitmap bitmap;

        public void release() {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    /** Runs the render requests on one background thread. */
    public final class RenderWorker implements Runnable {
        private volatile boolean stopped;
        /**
         * Counts renders in progress for getRenderTileCount; it is raised and lowered under this
         * worker's monitor.
         */
        private int active;

        public synchronized void stop() {
            stopped = true;
            // The queue belongs to the enclosing view, so stopping also drops its pending
            // requests.
            mCommandQueue.clear();
            notifyAll();
        }

        public synchronized int getActiveCount() {
            return active;
        }

        @Override
        public void run() {
            while (true) {
                synchronized (this) {
                    // The wait sits in a loop so a spurious wakeup with an empty queue goes back
                    // to sleep; stop and wake both notify this monitor.
                    while (!stopped && mCommandQueue.getPendingCount() == 0) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    if (stopped)
                        return;
                    // The request is taken while the monitor is held, but the render itself runs
                    // outside it, so stop and wake never block on a long draw.
                    mCommandQueue.poll();
                    active++;
                }
                try {
                    renderFrame();
                } finally {
                    // The finally block keeps the count right even when rendering throws.
                    synchronized (this) {
                        active--;
                    }
                }
            }
        }

        synchronized void wake() {
            notifyAll();
        }
    }

    /** Pending render requests. */
    public static final class CommandQueue {
        private final LinkedList<Boolean> queue = new LinkedList<Boolean>();

        public synchronized int getPendingCount() {
            return queue.size();
        }

        /**
         * Example: three requestRender calls before the worker polls leave one entry holding the
         * first call's flag, and one render covers them all.
         */
        synchronized void add(boolean full) {
            // Requests are merged: one pending render covers all.
            if (queue.isEmpty())
                queue.add(full);
        }

        synchronized Boolean poll() {
            return queue.poll();
        }

        synchronized void clear() {
            queue.clear();
        }
    }

    public HclView hclView;
    public HclView mHclView;
    public HclView mOwnerView;
    public HclSurfaceView mSelf;
    public HclApp mApp;
    public Context context;

    public SurfaceHolder mSurfaceHolder;
    public Object mSurfaceLock = new Object();
    /**
     * 0 means no surface, 1 created, 2 created and sized; requestRender and postFrame do nothing
     * at 0.
     */
    public int mSurfaceState = 0;
    /**
     * Together with mBlockDrawing, lets other threads stop new renders and see through
     * mDrawingCount how many are running.
     */
    public Object mDrawLock = new Object();
    public boolean mBlockDrawing = false;
    public volatile int mDrawingCount = 0;
    public volatile boolean mIsRendering = false;
    public volatile boolean isUpdating = false;

    public int mImageX;
    public int mImageY;
    public Drawable mImageDrawable;

    public RenderWorker mRenderWorker;
    public Thread mDrawThread;
    public Handler mSurfaceHandler;
    public Handler.Callback mDrawCallback;
    /**
     * Holds dirty rectangles from invalidateCache; each full render clears them, since it redraws
     * every pane.
     */
    public LinkedList<Rect> mDrawQueue = new LinkedList<Rect>();
    public CommandQueue mCommandQueue = new CommandQueue();
    public Bitmap mBackBuffer;
    public DrawObject mFrontObject;
    public DrawObject mBackObject;
    public ArrayList<DrawObject> mDrawObjects = new ArrayList<DrawObject>();
    public ArrayList<DrawObject> mFloatingObjects = new ArrayList<DrawObject>();
    public ArrayList<DrawObject> mOverlayObjects = new ArrayList<DrawObject>();
    public ArrayList<DrawObject> mCachedDrawObjects = new ArrayList<DrawObject>();
    public ArrayList<DrawObject> mCachedFloatingObjects = new ArrayList<DrawObject>();
    public ArrayList<DrawObject> mCachedOverlayObjects = new ArrayList<DrawObject>();
    public Runnable mTaskRunnable;
    public Rect mSrcRect = new Rect();
    public Rect mDstRect = new Rect();

    /** Pane bitmaps used while pinching: 0 column strip, 1 corner, 2 row strip, 3 body. */
    public Bitmap[] layers = new Bitmap[4];
    public RenderTask cornerTask = new RenderTask(0, 0, 0, 0);
    public ArrayList<RenderTask> columnTasks = new ArrayList<RenderTask>();
    public ArrayList<RenderTask> rowTasks = new ArrayList<RenderTask>();
    public ArrayList<RenderTask> bodyTasks = new ArrayList<RenderTask>();
    public float fixedWidth;
    public float fixedHeight;
    public int contentWidth;
    public int contentHeight;

    private final boolean mIsRTL;
    private int mOrientation;
    private int mLayoutOrgX;
    private int mLayoutOrgY;
    private int mScrollX;
    private int mScrollY;
    private float mPreviewScale = 1.0f;
    private float mFocusX;
    private float mFocusY;
    private boolean mHandlesVisible = true;

    public HclSurfaceView(Context context, HclView view, int id, boolean isRTL) {
        super(context);
        this.context = context;
        this.hclView = view;
        this.mHclView = view;
        this.mOwnerView = view;
        this.mSelf = this;
        this.mApp = view.mHclApp;
        this.mIsRTL = isRTL;
        // -1 leaves the id as it is.
        if (id != -1)
            setId(id);
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        // The handler runs on the main thread, so messages posted from any thread render or repost
        // there.
        mSurfaceHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // 0: render request, 1: show the last frame again
                if (msg.what == 0)
                    requestRender(true);
                else if (msg.what == 1)
                    postFrame();
                return true;
            }
        });
    }

    // --- geometry -----------------------------------------------------------------------------

    public int getFixedHdrCX() {
        return (int) fixedWidth;
    }

    public int getFixedHdrCY() {
        return (int) fixedHeight;
    }

    public int getLayoutOrgX() {
        return mLayoutOrgX;
    }

    public int getLayoutOrgY() {
        return mLayoutOrgY;
    }

    public int getRenderTileCount() {
        // Each list holds at most one task, so count is between 0 and 3.
        int count = bodyTasks.size() + columnTasks.size() + rowTasks.size();
        // Example: one render running, one queued and three tiles while mIsRendering is set gives
        // 5; without the flag the tiles add 0, giving 2.
        return (mRenderWorker != null ? mRenderWorker.getActiveCount() : 0)
                + mCommandQueue.getPendingCount() + (count > 0 && mIsRendering ? count : 0);
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    /** Reads the frozen pane size and the layout origin from the engine. */
    public void updateLayout(boolean force) {
        HclView view = hclView;
        // A zero adaptor means no engine view yet; nothing is read and the old sizes stay.
        if (view == null || view.mViewAdaptor == 0)
            return;
        synchronized (view.mHclApp.mLockNative) {
            int[] fixed = nativeGetFixedPaneSize(view.mViewAdaptor);
            // A short or null answer keeps the previous frozen pane size.
            if (fixed != null && fixed.length >= 2) {
                fixedWidth = fixed[0];
                fixedHeight = fixed[1];
            }
            Point org = view.getCurrSheetOffset();
            mLayoutOrgX = org.x;
            mLayoutOrgY = org.y;
        }
        contentWidth = getWidth();
        contentHeight = getHeight();
        // Forcing only clears the queued dirty rectangles; the pane bitmaps are kept and
        // overwritten by the next render.
        if (force)
            releaseCache();
    }

    public void refreshLayout() {
        updateLayout(true);
        requestRender(true);
    }

    @Override
    public void scrollTo(int x, int y) {
        // View.scrollTo is not called, so the view itself never scrolls; the offsets are stored
        // and a render is queued with the flag false.
        mScrollX = x;
        mScrollY = y;
        requestRender(false);
    }

    // --- scaling ------------------------------------------------------------------------------

    public void prepareScale() {
        isUpdating = true;
    }

    public void setScale(float scale, float focusX, float focusY) {
        setPreviewScale(scale, focusX, focusY);
    }

    public void setPreviewScale(float scale, float focusX, float focusY) {
        // A preview only rescales the bitmaps already drawn, around the focus point; the engine is
        // not asked to render.
        mPreviewScale = scale;
        mFocusX = focusX;
        mFocusY = focusY;
        postFrame();
    }

    public void endScale(boolean changed) {
        // The scale goes back to 1 first, so both branches draw unscaled; only a changed zoom
        // rereads the layout and renders anew.
        mPreviewScale = 1.0f;
        isUpdating = false;
        if (changed) {
            updateLayout(true);
            requestRender(true);
        } else {
            postFrame();
        }
    }

    // --- rendering ----------------------------------------------------------------------------

    public void beginRender() {
        mIsRendering = true;
    }

    public void endRender() {
        mIsRendering = false;
    }

    public void setHandlesVisible(boolean visible) {
        mHandlesVisible = visible;
    }

    public void refresh() {
        requestRender(true);
    }

    public void onContentLoaded() {
        updateLayout(true);
    }

    public void invalidateCache(int left, int top, int right, int bottom) {
        synchronized (mDrawQueue) {
            mDrawQueue.add(new Rect(left, top, right, bottom));
        }
        requestRender(true);
    }

    public void requestRender(boolean full) {
        if (mCommandQueue == null)
            return;
        // Requests without a surface are dropped, and no worker is started for them.
        synchronized (mSurfaceLock == null ? this : mSurfaceLock) {
            if (mSurfaceState == 0)
                return;
        }
        // The worker starts lazily on the first request; releaseSurface clears it, so the next
        // request starts a new thread.
        if (mRenderWorker == null) {
            mRenderWorker = new RenderWorker();
            mDrawThread = new Thread(mRenderWorker, "HclSurfaceView");
            mDrawThread.start();
        }
        mCommandQueue.add(full);
        mRenderWorker.wake();
    }

    /** Draws the four panes of the viewport with the engine and puts them on the surface. */
    private void renderFrame() {
        HclView view = hclView;
        if (view == null || view.mViewAdaptor == 0 || !view.isDrawable())
            return;
        synchronized (mDrawLock) {
            // A blocked view skips the frame entirely, without queuing it again.
            if (mBlockDrawing)
                return;
            mDrawingCount++;
        }
        try {
            int w = getWidth();
            int h = getHeight();
            // Before the first layout the size is 0 and nothing is drawn; the finally block still
            // lowers mDrawingCount.
            if (w <= 0 || h <= 0)
                return;
            Rect rc = view.getViewport();
            // Capping the frozen size by the view size keeps every pane width and height at 0 or
            // more.
            int fw = Math.min((int) fixedWidth, w);
            int fh = Math.min((int) fixedHeight, h);
            // Lock order is mLockNative, then this, then mDrawQueue; postFrame takes mSurfaceLock,
            // then this, so no path may take them the other way round.
            synchronized (view.mHclApp.mLockNative) {
                synchronized (this) {
                    // Example: a 1080x1920 view with 120x60 frozen panes and the viewport at
                    // 500,200 draws the corner at 120x60 from the layout origin, the column strip
                    // at 960x60 from sheet x 620, the row strip at 120x1860 from sheet y 260, and
                    // the body at 960x1860 from 620,260.
                    cornerTask = renderPane(layers, 1, cornerTask, mLayoutOrgX, mLayoutOrgY, fw, fh);
                    columnTasks = single(renderPane(layers, 0, first(columnTasks), rc.left + fw, mLayoutOrgY, w - fw, fh));
                    rowTasks = single(renderPane(layers, 2, first(rowTasks), mLayoutOrgX, rc.top + fh, fw, h - fh));
                    bodyTasks = single(renderPane(layers, 3, first(bodyTasks), rc.left + fw, rc.top + fh, w - fw, h - fh));
                    contentWidth = w;
                    contentHeight = h;
                    synchronized (mDrawQueue) {
                        mDrawQueue.clear();
                    }
                }
            }
            // The frame is posted from the worker thread right after rendering, outside the native
            // lock.
            postFrame();
        } finally {
            synchronized (mDrawLock) {
                mDrawingCount--;
            }
        }
    }

    private static RenderTask first(ArrayList<RenderTask> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static ArrayList<RenderTask> single(RenderTask task) {
        ArrayList<RenderTask> list = new ArrayList<RenderTask>();
        if (task != null)
            list.add(task);
        return list;
    }

    private RenderTask renderPane(Bitmap[] layerSet, int index, RenderTask task, int left, int top,
                                  int width, int height) {
        if (width <= 0 || height <= 0) {
            if (task != null)
                task.release();
            layerSet[index] = null;
            // An empty pane clears its layer slot; the corner gets an empty task instead of null
            // because postFrame draws cornerTask without a null check.
            return index == 1 ? new RenderTask(0, 0, 0, 0) : null;
        }
        // A new bitmap is made only when there is none or the size has changed; a scroll just
        // moves left and top and redraws into the same bitmap.
        if (task == null || task.bitmap == null || task.width != width || task.height != height) {
            if (task != null)
                task.release();
            task = new RenderTask(left, top, width, height);
            task.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        task.left = left;
        task.top = top;
        // Erasing to white first keeps old content from showing where the engine draws nothing.
        task.bitmap.eraseColor(Color.WHITE);
        nativeDrawTile(hclView.mViewAdaptor, task.bitmap, left, top, width, height);
        layerSet[index] = task.bitmap;
        return task;
    }

    /** Puts the current panes on the surface, scaled while a pinch is going on. */
    private void postFrame() {
        SurfaceHolder holder = mSurfaceHolder;
        if (holder == null || mSurfaceLock == null)
            return;
        // Holding mSurfaceLock from lock to post makes surfaceDestroyed wait until this frame is
        // out.
        synchronized (mSurfaceLock) {
            if (mSurfaceState == 0)
                return;
            // lockCanvas can return null when the surface is not ready, and the frame is then
            // skipped.
            Canvas canvas = holder.lockCanvas();
            if (canvas == null)
                return;
            try {
                canvas.drawColor(Color.WHITE);
                canvas.save();
                if (mPreviewScale != 1.0f)
                    canvas.scale(mPreviewScale, mPreviewScale, mFocusX, mFocusY);
                synchronized (this) {
                    int fw = (int) fixedWidth;
                    int fh = (int) fixedHeight;
                    int w = getWidth();
                    RenderTask column = first(columnTasks);
                    RenderTask row = first(rowTasks);
                    RenderTask body = first(bodyTasks);
                    // Right-to-left sheets put the frozen panes at the right edge: with width
                    // 1080, frozen width 120 and body width 960, the body starts at x 0 and the
                    // corner at 960.
                    if (mIsRTL) {
                        if (body != null) body.draw(canvas, w - fw - body.width, fh);
                        if (column != null) column.draw(canvas, w - fw - column.width, 0);
                        if (row != null) row.draw(canvas, w - fw, fh);
                        cornerTask.draw(canvas, w - fw, 0);
                    } else {
                        // The scrolling panes are drawn before the frozen ones, so the headers end
                        // up on top.
                        if (body != null) body.draw(canvas, fw, fh);
                        if (column != null) column.draw(canvas, fw, 0);
                        if (row != null) row.draw(canvas, 0, fh);
                        cornerTask.draw(canvas, 0, 0);
                    }
                }
                if (mImageDrawable != null) {
                    canvas.translate(mImageX, mImageY);
                    mImageDrawable.draw(canvas);
                }
                // Restoring before the editor keeps its handles out of the pinch scale and the
                // image translation.
                canvas.restore();
                if (mHandlesVisible)
                    hclView.drawEditor(canvas);
            } finally {
                // Posting in finally releases the canvas lock even if drawing throws.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    // --- surface and buffers ------------------------------------------------------------------

    public void releaseCache() {
        synchronized (mDrawQueue == null ? this : mDrawQueue) {
            if (mDrawQueue != null)
                mDrawQueue.clear();
        }
    }

    /**
     * Synchronized on this, like renderFrame's pane updates and postFrame's drawing, so no bitmap
     * is recycled while it is in use.
     */
    public synchronized void releaseBuffers() {
        cornerTask.release();
        for (RenderTask t : columnTasks) t.release();
        for (RenderTask t : rowTasks) t.release();
        for (RenderTask t : bodyTasks) t.release();
        columnTasks.clear();
        rowTasks.clear();
        bodyTasks.clear();
        for (int i = 0; i < layers.length; i++)
            layers[i] = null;
        if (mBackBuffer != null) {
            mBackBuffer.recycle();
            mBackBuffer = null;
        }
    }

    public void clearSurface() {
        releaseBuffers();
        // With the buffers gone, the posted frame is white apart from the image and the editor
        // handles.
        postFrame();
    }

    public void resetSurface() {
        releaseBuffers();
        updateLayout(true);
        requestRender(true);
    }

    public void releaseSurface() {
        if (mCommandQueue != null)
            mCommandQueue.clear();
        if (mRenderWorker != null) {
            // The worker is stopped before the state drops, so a render still running finds state
            // 0 when it tries to post, and releaseBuffers waits for its pane updates to finish.
            mRenderWorker.stop();
            mRenderWorker = null;
            mDrawThread = null;
        }
        if (mSurfaceLock != null) {
            synchronized (mSurfaceLock) {
                mSurfaceState = 0;
            }
        }
        releaseBuffers();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (mSurfaceLock) {
            mSurfaceHolder = holder;
            mSurfaceState = 1;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        synchronized (mSurfaceLock) {
            mSurfaceHolder = holder;
            // State 2 marks a sized surface; a relayout and a full render follow because the view
            // size may have changed.
            mSurfaceState = 2;
        }
        updateLayout(true);
        requestRender(true);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mSurfaceLock == null)
            return;
        synchronized (mSurfaceLock) {
            // Only the state drops here; the worker and the bitmaps stay until releaseSurface.
            mSurfaceState = 0;
        }
    }

    /** Draws the sheet area (left, top, width, height) in layout pixels into the bitmap. */
    private static native boolean nativeDrawTile(long viewAdaptor, Object bmp, int left, int top,
                                                 int width, int height);

    /** Width and height of the frozen panes (headers included) in pixels. */
    private static native int[] nativeGetFixedPaneSize(long viewAdaptor);
}
