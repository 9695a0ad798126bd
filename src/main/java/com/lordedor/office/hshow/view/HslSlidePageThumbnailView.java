/*
 * Displays page thumbnails for a native presentation view and keeps them in sync with a native
 * view adaptor, using two list views that share one adapter: a vertical list shown in landscape
 * and a horizontal one in portrait. updateResetPage asks the native side for each page's key and
 * rebuilds mPageArray, which maps a list position to a key. It adds or prunes the thumb items held
 * by HslApp, then either resets the adapter or queues the visible items for rendering. A
 * background RenderThread pulls items from its queue and reads each rendered thumbnail file
 * through drawOnThread. It posts the decoded bitmap to the main-thread handler, which stores the
 * bitmap in the item and refreshes that row. Native queries and item updates take HslApp.mLock
 * first and then the item's own monitor. setHslApp and initNativeView must run before the methods
 * that use mHslApp or mAdaptor, and destroy stops the thread, drops pending messages and releases
 * the adaptor.
 */
package com.lordedor.office.hshow.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.renderscript.Int2;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.EdgeEffect;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspInputEvent;
import com.lordedor.office.hshow.ColorPalette2;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.ViewDefaults;
import com.lordedor.office.hshow.utils.LayoutCompat;
import com.lordedor.office.hshow.widget.HslListView;
import com.lordedor.office.hshow.widget.HslListViewAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

/**
 * Acts as the drag and drop listener for its own adapter; drop() at the end turns a drop position
 * into a native action.
 */
public class HslSlidePageThumbnailView extends LinearLayout
        implements HslListViewAdapter.DragListener, HslListViewAdapter.DropListener {
    /**
     * Null until setHslApp and again after destroy; most methods read it without a null check.
     */
    private HslApp mHslApp = null;
    private Context mContext = null;

    /**
     * Created in the constructor on the constructing thread's looper; the render thread posts
     * finished bitmaps through it so that item and adapter updates run on that thread.
     */
    private Handler mHandler = null;
    private static final int MESSAGE_UPDATE_THUMBNAIL_VIEW = 1;  // 썸네일 변경 목적
    private static final int MESSAGE_RESUME_RENDER_THREAD = 2;
    private static final int MESSAGE_SUSPEND_RENDER_THREAD = 3;
    private static final int MESSAGE_CLEAR_RENDER_THREAD = 4;
    private static final int MESSAGE_RESET_THUMBNAIL_VIEW = 5;   // Thumbnail View 전체 리셋하는 목적

    private static final int MESSAGE_SET_FOCUS_VIEW = 6; // Thumbnail Vew 로 포커스 돌려놓는 목적
    private static final int MESSAGE_POPUP_CONTEXTMENU = 7; // ContextMenu 팝업
    /**
     * Delay in milliseconds used by postResumeRenderThread, so quick repeated resume requests
     * collapse into one.
     */
    private static final int SUSPEND_RESUME_THREAD_TIMEOUT = 500;
    /**
     * Delay in milliseconds before a context menu is shown, and also the retry interval while the
     * native render flag is set.
     */
    private static final int POPUP_CONTEXTMENU_DELAY = 200;
    /**
     * Native adaptor handle; 0 means none. initNativeView creates it once and destroy releases it
     * and sets it back to 0.
     */
    private long mAdaptor = 0;
    private HslListView mVListView = null;
    private HslListView mHListView = null;
    private HslListViewAdapter mListViewAdapter = null;
    /**
     * Maps each list position to the page key that indexes HslApp's thumb items; updateResetPage
     * replaces it, and drawOnThread may rewrite one entry when a key changes.
     */
    private ArrayList<String> mPageArray = new ArrayList<String>();
    /**
     * Working page as last reported by native code or changed by key navigation; key handling
     * clamps it to 0..mPageCount-1.
     */
    private int mWorkingPageIndex = 0;
    private int mPageCount = 0;
    /**
     * Last first-slide number seen; a change forces a full adapter reset in updateResetPage.
     */
    private int mThumbStartNum = 0;
    /**
     * Style passed to the native adaptor; 10 and 11 select the context menu types and drop
     * actions, and 11 (master view) also turns on layout-page checks.
     */
    private int mViewStyle = 0;
    /**
     * Set in the constructor and cleared by destroy after the thread has been joined.
     */
    private RenderThread mRenderThread = null;

    /**
     * Fixed distance handed to setScrollBy for each wheel event, whatever the size of the axis
     * value.
     */
    private static final float MOUSE_SCROLL_OFFSET = 30;
    /**
     * Pulled and released by callers through the onPull and onRelease methods below, and drawn
     * over the children in draw().
     */
    private EdgeEffect mEdgeGlowBegin;
    private EdgeEffect mEdgeGlowEnd;

    public interface ThumbnailListener {
        Rect getEditorViewRect2();

        void onPageChanged(int curPageIndex, boolean force);
    }

    public interface ThumbnailContextMenuListener {

        void onClearContextMenu();

        void onContextMenu(int eviewType, float posX, float posY, int pageIndex,
                boolean shiftDown, boolean ctrlDown);
    }

    enum Paper {
        ORIENTATION_LANDSCAPE,
        ORIENTATION_PORTRAIT
    }

    LayoutAnimationController controller;
    private ThumbnailListener mListener;
    private ThumbnailContextMenuListener mContextMenuListener;
    private Paper mPaper = Paper.ORIENTATION_LANDSCAPE;
    private Paper mOldPaper = Paper.ORIENTATION_LANDSCAPE;

    private GestureDetector mGesture;
    /**
     * A nonzero value makes changePage also request updateView(6) after notifying the listener.
     */
    private int mFreeDrawMode = 0;

    /**
     * Set through setNoSelection; updateChangePage reads it to skip one scroll-and-refresh and
     * then clears it.
     */
    private boolean mIsNoSelection = false;
    /**
     * Set by onLayout when the bounds change, so that the next updateResetPage posts a full
     * adapter reset; cleared when that reset is posted.
     */
    private boolean mIsLayoutChanged = false;
    /**
     * True from drop() until setEndDrop(); while true, updateResetPage, updateVisibleItems and
     * invalidateRect leave the visible rows alone.
     */
    private boolean mIsDrop = false;

    /**
     * Work requested while HslApp is progressing, replayed by endProgressing: a pending full
     * reset, one page to re-render (-1 for none) and a pending focus change.
     */
    private boolean mIsProgressingEndUpdateResetPage = false;
    private int mIsProgressingEndUpdateThumbnailPage = -1;
    private boolean mIsProgressingSetFocusView = false;
    /**
     * Action recorded by startProgressing; endProgressing compares it with three IDs to decide
     * whether the replay waits for updateDraw.
     */
    private int mProgressingActionID = -1;
    /**
     * Hand-off from endProgressing to updateDraw: a page to re-render (-1 for none) and whether a
     * full reset is due.
     */
    private int mUpdateThumbnailPage = -1;
    private boolean mIsUpdateResetPage = false;
    /**
     * Layout direction at the last check; onConfigurationChanged compares it with the current
     * direction to decide on a reset.
     */
    private boolean mIsRTL = false;

    public void setListener(ThumbnailListener listener) {
        mListener = listener;
    }

    public void setOnThumbnailContextMenuListener(ThumbnailContextMenuListener listener) {
        mContextMenuListener = listener;
    }

    /**
     * Runs on the handler's looper thread and carries out work that other threads or delayed calls
     * request; returning false lets unknown messages fall through.
     */
    final class ThumbnailMessageHandler implements Handler.Callback {

        @Override
        public final boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by the render thread with the page position in arg1 and the decoded bitmap
                // in obj.
                case MESSAGE_UPDATE_THUMBNAIL_VIEW: {
                    final Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null) {
                        updateItemBitmap(msg.arg1, bitmap);
                    }
                    return true;
                }
                case MESSAGE_RESUME_RENDER_THREAD: {
                    if (mRenderThread != null) {
                        mRenderThread.resumeRendering();
                    }
                    return true;
                }
                case MESSAGE_SUSPEND_RENDER_THREAD: {
                    if (mRenderThread != null) {
                        mRenderThread.pause();
                    }
                    return true;
                }
                case MESSAGE_CLEAR_RENDER_THREAD: {
                    if (mRenderThread != null) {
                        mRenderThread.clearQueue();
                    }
                    return true;
                }
                // Rebuilds every row; updateResetPage and onConfigurationChanged post this instead
                // of calling the adapter directly.
                case MESSAGE_RESET_THUMBNAIL_VIEW: {
                    mListViewAdapter.notifyDataSetChanged();
                    return true;
                }
                // While the native render flag is set, the focus change is retried every 50 ms;
                // removing any queued copy first keeps at most one retry pending.
                case MESSAGE_SET_FOCUS_VIEW: {
                    if (mHslApp != null) {
                        if (mHslApp.isRunRenderThread()) {
                            mHandler.removeMessages(MESSAGE_SET_FOCUS_VIEW);
                            mHandler.sendEmptyMessageDelayed(MESSAGE_SET_FOCUS_VIEW, 50);
                            return true;
                        }
                        mHslApp.setFocusView(mViewStyle);
                    }
                    return true;
                }
                // popupContextMenu may queue this message again if the native render flag is still
                // set.
                case MESSAGE_POPUP_CONTEXTMENU: {
                    final ThumbContextMenuInfo info = (ThumbContextMenuInfo) msg.obj;
                    popupContextMenu(info);
                    return true;
                }
                default:
                    return false;
            }
        }

    }

    /**
     * The linear layout follows the screen: landscape stacks children vertically and portrait lays
     * them out horizontally, matching the list view that initListView and onConfigurationChanged
     * show. The render thread is started here but its paused flag starts true, so it waits until
     * the first resumeRendering call.
     */
    public HslSlidePageThumbnailView(Context context) {
        super(context, null, android.R.attr.scrollViewStyle);
        setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setDefaultFocusHighlightEnabled(false);
        }
        setFocusableInTouchMode(true);
        setHorizontalScrollBarEnabled(true);
        setVerticalScrollBarEnabled(true);

        mContext = context;

        setBackgroundColor(ViewDefaults.LIGHT_GRAY_FA);

        int mNewOrientation = getResources().getConfiguration().orientation;
        int mLayOutOrientation = HORIZONTAL;
        if (mNewOrientation == Configuration.ORIENTATION_LANDSCAPE)
            mLayOutOrientation = VERTICAL;
        // Field initializers run before this body, so this assignment is the value reArrangeLayout
        // compares against later.
        mOrientation = mNewOrientation;
        setOrientation(mLayOutOrientation);

        setGravity(Gravity.CENTER);
        mHandler = new Handler(new ThumbnailMessageHandler());

        mRenderThread = new RenderThread(this);
        // Minimum priority keeps thumbnail decoding behind UI work.
        mRenderThread.setPriority(Thread.MIN_PRIORITY);
        mRenderThread.start();

        mEdgeGlowBegin = new EdgeEffect(context);
        mEdgeGlowEnd = new EdgeEffect(context);

        mIsRTL = LayoutCompat.isRtl(getResources());

    }

    /**
     * Only items flagged highlighted are queued. Removing before adding keeps one queue entry per
     * item and moves it to the tail: with the queue [A, B], adding A gives [B, A]. notify wakes a
     * render thread that is waiting on an empty queue.
     */
    public void addToRenderThread(HslThumbItems.ItemInfo itemInfo) {
        if (!itemInfo.highlighted || mRenderThread == null) {
            return;
        }
        // Marks a bitmap as outstanding; updateItemBitmap clears it once the new bitmap is stored.
        itemInfo.dirty = true;
        RenderThread renderThread = mRenderThread;
        synchronized (renderThread.renderQueue) {
            try {
                // move the item to the end of the queue and wake up the render thread
                renderThread.renderQueue.remove(itemInfo);
                renderThread.renderQueue.add(itemInfo);
                renderThread.renderQueue.notify();
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * The delta is forwarded unchanged to the begin-edge glow; draw() then renders it while it is
     * still animating.
     */
    public void onPullBeginEdgeEffect(int delt) {
        mEdgeGlowBegin.onPull(delt);
    }

    public void onPullEndEdgeEffect(int delt) {
        mEdgeGlowEnd.onPull(delt);
    }

    public void onReleaseBeginEdgeEffect() {
        mEdgeGlowBegin.onRelease();
    }

    public void onReleaseEndEdgeEffect() {
        mEdgeGlowEnd.onRelease();
    }

    public boolean isFinishedBeginEdgeEffect() {
        return mEdgeGlowBegin.isFinished();
    }

    public boolean isFinishedEndEdgeEffect() {
        return mEdgeGlowEnd.isFinished();
    }

    /**
     * Both effects are created in the constructor, so these return false after construction.
     */
    public boolean isNullBeginEdgeEffect() {
        return mEdgeGlowBegin == null;
    }

    public boolean isNullEndEdgeEffect() {
        return mEdgeGlowEnd == null;
    }

    /**
     * Children are drawn first and the glows on top of them. Each glow is drawn along the top edge
     * of its own canvas space, so the canvas is moved and turned to place it on the right edge of
     * the view, and save/restoreToCount undo those transforms afterward.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mEdgeGlowBegin != null && !mEdgeGlowBegin.isFinished()) {
            final int restoreCount = canvas.save();
            // In landscape the begin glow sits unrotated on the top edge. In portrait, translating
            // down by the height and rotating by -90 maps an effect point (x, y) to (y, height -
            // x), which puts its top edge on the view's left edge.
            if (isLandscape()) {
                int width = getWidth();
                int height = getHeight();
                mEdgeGlowBegin.setSize(width, height);
            }
            else {
                canvas.translate(0.0f, getHeight());
                canvas.rotate(-90.0f, 0.0f, 0.0f);
                mEdgeGlowBegin.setSize(getHeight(), getHeight());
            }
            // EdgeEffect.draw returns true while the animation is still running, so the view
            // invalidates itself to get the next frame.
            if (mEdgeGlowBegin.draw(canvas)) {
                invalidate();
            }
            canvas.restoreToCount(restoreCount);
        }

        if (mEdgeGlowEnd != null && !mEdgeGlowEnd.isFinished()) {
            final int restoreCount = canvas.save();
            // Translating by (-width, height) and rotating by 180 about (width, 0) maps (x, y) to
            // (width - x, height - y); for example, (0, 0) lands at (width, height), so the end
            // glow sits on the bottom edge facing up.
            if (isLandscape()) {
                int width = getWidth();
                int height = getHeight();
                canvas.translate(-width, height);
                canvas.rotate(180.0f, (float) width, 0.0f);
                mEdgeGlowEnd.setSize(width, height);
            }
            else {
                // In portrait, translating by the width and rotating by 90 maps (x, y) to (width -
                // y, x), which puts the glow on the right edge.
                canvas.translate(getWidth(), 0.0f);
                canvas.rotate(90.0f, 0.0f, 0.0f);
                mEdgeGlowEnd.setSize(getHeight(), getHeight());
            }

            if (mEdgeGlowEnd.draw(canvas)) {
                invalidate();
            }
            canvas.restoreToCount(restoreCount);
        }
    }

    /**
     * Called on the handler thread for each rendered bitmap. The item is found through the key
     * stored at that position at the time of delivery, and nothing changes if the position no
     * longer has an item.
     */
    public void updateItemBitmap(int position, Bitmap bmp) {
        if (bmp == null) {
            return;
        }
        String key = getPageGUID(position);
        HslThumbItems.ItemInfo itemInfo = mHslApp.getThumbItem(key);
        if (itemInfo == null) {
            return;
        }
        synchronized (itemInfo) {
            itemInfo.setBitmap(bmp);
            itemInfo.dirty = false;
            // Refreshing under the item lock keeps the render thread from rewriting this item
            // while the row reads it.
            mListViewAdapter.refreshItem(position);
        }
    }

    /**
     * Called on the render thread. It reads the thumbnail file that the native side reports for
     * the item's page, copies four native page states into the item's flags, and returns the
     * decoded bitmap, or null when there is no path or decoding fails. It takes HslApp.mLock first
     * and then the item, the same order as updateThumbnailViewSync.
     */
    public Bitmap drawOnThread(HslThumbItems.ItemInfo itemInfo, int width, int height) {
        if (itemInfo == null)
            return null;
        if (!itemInfo.highlighted)
            return null;

        Bitmap bitmap = null;
        synchronized (HslApp.mLock) {
            synchronized (itemInfo) {
                // While this flag is set, focus changes and context menu popups are retried later
                // from the handler.
                mHslApp.setRunRenderThread(true);
                // The third argument is false here; updateThumbnailViewSync passes true for its
                // synchronous read.
                String fileName = nativeGetThumbnailPath(mAdaptor, itemInfo.index, false);
                if (fileName != null && !fileName.isEmpty()) {
                    itemInfo.setTag(fileName);
                    bitmap = BitmapFactory.decodeFile(fileName);
                }

                // The item's generic flags carry page states: selected holds the transition state,
                // focused the hidden-in-show state, visible the preserve-master state and enabled
                // the layout-page state. RenderThread.run shrinks enabled items.
                itemInfo.selected = nativeIsAnimationTransition(mAdaptor, itemInfo.index);

                itemInfo.focused = nativeIsSlideShowHide(mAdaptor, itemInfo.index);

                itemInfo.visible = nativeIsPreserveSlideMaster(mAdaptor, itemInfo.index);

                itemInfo.enabled = nativeIsLayoutPage(mAdaptor, itemInfo.index);

                // highlighted is cleared only on success, so RenderThread.run puts a failed item
                // back in the queue.
                if (bitmap != null) {
                    itemInfo.highlighted = false;
                }
                // A checked item needs a new key: it is moved from the old key to the one native
                // code reports now, in both HslApp's map and mPageArray.
                if (itemInfo.checked) {
                    String oldkey = getPageGUID(itemInfo.index);
                    String newkey = nativeGetPageGUIDString(mAdaptor, itemInfo.index);
                    itemInfo.checked = false;

                    mHslApp.removeThumb(oldkey);
                    mHslApp.putThumb(newkey, itemInfo);
                    mPageArray.set(itemInfo.index, newkey);
                }

                mHslApp.setRunRenderThread(false);
            }
        }
        return bitmap;
    }

    /**
     * Uses two monitors: the thread object guards the paused and stop flags, and renderQueue
     * guards the queue and its empty-queue wait. requestStop and clearQueue take them in that
     * order.
     */
    final class RenderThread extends Thread {
        private boolean stopRequested = false;
        /**
         * Items waiting for a render, oldest first; filled by addToRenderThread and by requeues in
         * run(), and read under its own lock.
         */
        LinkedList<HslThumbItems.ItemInfo> renderQueue = new LinkedList<HslThumbItems.ItemInfo>();

        private boolean paused = true;
        private HslSlidePageThumbnailView owner;

        RenderThread(HslSlidePageThumbnailView slidePageThumbnailView) {
            super("HslPageThumbnailView Render Thread");
            owner = slidePageThumbnailView;
        }

        /**
         * Also wakes a thread that is paused or blocked on the empty queue, so it can see the stop
         * request.
         */
        public final synchronized void requestStop() {
            stopRequested = true;
            paused = false;
            notify();
            synchronized (renderQueue) {
                renderQueue.notify();
            }
        }

        /**
         * Dropping queued items does not touch their highlighted flag, so a later updateResetPage
         * or updateThumbnailPage can queue them again.
         */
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

        /**
         * Does nothing while media is unmounted or while the visible list is in drag mode, so the
         * thread stays paused in those cases.
         */
        public final void resumeRendering() {
            if (mHslApp != null && mHslApp.isUnMountedMedia()) {
                return;
            }

            if (getListView() != null) {
                if (getListView().dragMode) {
                    return;
                }
            }

            synchronized (this) {
                paused = false;
                notify();
            }
        }

        /**
         * Each pass waits until the thread is unpaused, takes one item, waits again if it was
         * paused meanwhile, renders the item, puts it back on failure and posts the bitmap to the
         * handler. Stop is checked after every wait, so requestStop ends the loop without another
         * render.
         */
        @Override
        public final void run() {
            try {
                while (!isStopRequested()) {
                    synchronized (this) {
                        while (paused)
                            wait();
                    }
                    if (isStopRequested())
                        break;

                    HslThumbItems.ItemInfo itemInfo;
                    synchronized (renderQueue) {
                        // A single wait rather than a loop: after a clearQueue or requestStop
                        // wake-up, pollFirst returns null and the pass ends without rendering.
                        if (renderQueue.isEmpty())
                            renderQueue.wait();
                        itemInfo = renderQueue.pollFirst();
                    }

                    synchronized (this) {
                        while (paused)
                            wait();
                    }
                    if (isStopRequested())
                        break;

                    if (itemInfo != null) {
                        // margin 2dp
                        int margin = 2 * AndroidUtils.dpToPx(mContext, 1);

                        // Layout-page items (enabled) are rendered at 80% of the thumb size and
                        // then lose the margin. For example, a 135x101 size becomes 108x80 after
                        // float scaling and int truncation, and then 104x76 where 1 dp is 2 px.
                        Int2 thumbSize = mHslApp.getThumbSize();
                        int width = thumbSize.x;
                        int height = thumbSize.y;
                        if (itemInfo.enabled) {
                            width *= 0.8f;
                            height *= 0.8f;
                        }
                        width -= margin;
                        height -= margin;

                        // While HslApp reports draw-edit, the item goes back to the tail of the
                        // queue unrendered; leaving the synchronized block through continue
                        // releases the queue lock.
                        if (mHslApp.isDrawEdit()) {
                            synchronized (renderQueue) {
                                itemInfo.highlighted = true;
                                renderQueue.remove(itemInfo);
                                renderQueue.add(itemInfo);
                                continue;
                            }

                        }
                        Bitmap bitmap = owner.drawOnThread(itemInfo, width, height);
                        // Bitmap 이 보내지지 않는 경우 highlighted false 가 설정되지 않도록
                        // renderQueue 에  추가한다.
                        if (bitmap == null || itemInfo.highlighted) {
                            synchronized (renderQueue) {
                                itemInfo.highlighted = true;
                                renderQueue.remove(itemInfo);
                                renderQueue.add(itemInfo);
                            }
                        }

                        if (isStopRequested())
                            break;

                        int index = itemInfo.index;
                        if (bitmap != null) {
                            // arg1 carries the page index that MESSAGE_UPDATE_THUMBNAIL_VIEW uses
                            // as a position; the 50 ms delay spaces row refreshes apart.
                            Message m = mHandler.obtainMessage(MESSAGE_UPDATE_THUMBNAIL_VIEW, index, -1, bitmap);
                            mHandler.sendMessageDelayed(m, 50);
                        }
                    }
                }
            } catch (InterruptedException e) {
                // easy to ignore
            }
        }
    }

    /**
     * Pauses at once and cancels any posted suspend or resume, so a delayed resume cannot undo
     * this call.
     */
    public void suspendRenderThread() {
        mHandler.removeMessages(MESSAGE_RESUME_RENDER_THREAD);
        mHandler.removeMessages(MESSAGE_SUSPEND_RENDER_THREAD);
        mRenderThread.pause();
    }

    /**
     * Resumes at once and cancels posted suspend or resume messages; resumeRendering may still
     * decline during a drag or while media is unmounted.
     */
    public void resumeRenderThread() {
        mHandler.removeMessages(MESSAGE_RESUME_RENDER_THREAD);
        mHandler.removeMessages(MESSAGE_SUSPEND_RENDER_THREAD);
        mRenderThread.resumeRendering();
    }

    /**
     * Queues the pause behind the messages already waiting, after cancelling pending suspend and
     * resume requests.
     */
    public void postSuspendRenderThread() {
        mHandler.removeMessages(MESSAGE_RESUME_RENDER_THREAD);
        mHandler.removeMessages(MESSAGE_SUSPEND_RENDER_THREAD);
        Message m = mHandler.obtainMessage(MESSAGE_SUSPEND_RENDER_THREAD, null);
        mHandler.sendMessage(m);
    }

    /**
     * Each call restarts the 500 ms timer: calls at 0 and 300 ms give a single resume at about 800
     * ms. A pending suspend is not removed.
     */
    public void postResumeRenderThread() {
        mHandler.removeMessages(MESSAGE_RESUME_RENDER_THREAD);
        mHandler.sendEmptyMessageDelayed(MESSAGE_RESUME_RENDER_THREAD, SUSPEND_RESUME_THREAD_TIMEOUT);
    }

    /**
     * Clears the queue on the handler thread after messages already waiting, so bitmaps already
     * posted are still delivered.
     */
    public void clearRenderThread() {
        Message m = mHandler.obtainMessage(MESSAGE_CLEAR_RENDER_THREAD, null);
        mHandler.sendMessage(m);
    }

    public int getViewStyle() {
        return mViewStyle;
    }

    /**
     * Runs its body only once: it returns false when the adapter already exists, and setHslApp
     * adds the list views only on a true result. Both lists share one adapter; the orientation
     * argument decides which one starts hidden.
     */
    public boolean initListView(Context context, int orientation) {
        if (mListViewAdapter != null) {
            return false;
        }
        if (isSimpleUIType()) {
            setBackgroundColor(ColorPalette2.GRAY_B2);
        } else {
            setBackgroundColor(ViewDefaults.LIGHT_GRAY_FA);
        }

        mListViewAdapter = new HslListViewAdapter(context, mHslApp.getThumbItems(), this);
        mListViewAdapter.mDragListener = this;
        mListViewAdapter.mDropListener = this;

        mVListView = new HslListView(context, true);

        if (isSimpleUIType()) {
            mVListView.setBackgroundColor(ColorPalette2.GRAY_F5);
        } else {
            mVListView.setBackgroundColor(Color.TRANSPARENT);
        }

        mVListView.setAdapter(mListViewAdapter);
        mVListView.setClickable(false);

        mHListView = new HslListView(context, false);
        if (isSimpleUIType()) {
            mHListView.setBackgroundColor(ColorPalette2.GRAY_F5);
        } else {
            mHListView.setBackgroundColor(Color.TRANSPARENT);
        }

        mHListView.setAdapter(mListViewAdapter);
        mHListView.setClickable(false);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mHListView.setVisibility(GONE);
        } else {
            mVListView.setVisibility(GONE);
        }

        return true;
    }

    /**
     * Screen orientation last applied to the layout; onConfigurationChanged and reArrangeLayout
     * update it.
     */
    private int mOrientation = 0;

    /**
     * Swaps the visible list to match the new orientation. A change of layout direction posts a
     * full adapter reset so that rows are rebuilt for the new direction.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setOrientation(VERTICAL);
            mHListView.setVisibility(GONE);
            mVListView.setVisibility(VISIBLE);
        } else {
            setOrientation(HORIZONTAL);
            mHListView.setVisibility(VISIBLE);
            mVListView.setVisibility(GONE);
        }

        if (mIsRTL != isRtl()) {
            mIsRTL = isRtl();
            mHandler.sendEmptyMessage(MESSAGE_RESET_THUMBNAIL_VIEW);
        }
        mOrientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
    }

    public HslListView getVListView() {
        return mVListView;
    }

    public HslListView getHListView() {
        return mHListView;
    }

    /**
     * Must be called before most other methods, because it creates the adapter and both lists;
     * repeated calls swap the app and register the existing adapter without adding the views
     * again.
     */
    public void setHslApp(HslApp hslApp) {
        mHslApp = hslApp;
        boolean isFirstInit = initListView(mContext, getOrientation());
        mHslApp.setThumbnailAdapter(mListViewAdapter);
        if (isFirstInit) {
            addView(mVListView,
                    new LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mHListView,
                    new LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Creates the native adaptor only when none exists; later calls, including ones with a
     * different style, are ignored until destroy resets mAdaptor.
     */
    public void initNativeView(int viewStyle) {
        if (mAdaptor == 0) {
            mAdaptor = nativeCreateViewAdaptor(mHslApp.getNativePointer(), viewStyle);
            mViewStyle = viewStyle;
        }
    }

    public void updateLayout() {
        updateResetPage(false, false);
    }

    /**
     * Drops the position-to-key mapping and every thumb item held by HslApp.
     */
    public void resetItems() {
        mPageArray.clear();
        mHslApp.clearThumbItems();
    }

    /**
     * The steps run in a fixed order. The thread is stopped and joined before the adaptor is
     * destroyed, because the thread calls native code with mAdaptor, and pending handler messages
     * are dropped so no bitmap arrives later. mHslApp is cleared last, since destroying the
     * adaptor and resetItems both use it.
     */
    public void destroy() {
        mRenderThread.requestStop();
        // requestStop has already cleared paused and notified both monitors, so the join returns
        // even when resumeRendering declines because of a drag or unmounted media.
        mRenderThread.resumeRendering();
        try {
            mRenderThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mRenderThread = null;

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mAdaptor != 0) {
            nativeDestroyViewAdaptor(mHslApp.getNativePointer(), mAdaptor);
            mAdaptor = 0;
        }

        resetItems();

        if (mHslApp != null) {
            mHslApp = null;
        }
    }

    public Int2 getThumbnailSize() {
        return mHslApp.getThumbSize();
    }

    /**
     * On a bounds change the list orientation is brought up to date, and a full reset is forced so
     * thumbs are resized for the new bounds before children are laid out.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            reArrangeLayout();
            mIsLayoutChanged = true;
            updateResetPage(false, false);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * On key down the frame listener gets the event before the input method and may consume it,
     * through either of its two handlers.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        HspInputEvent.setMetaState(keyEvent.getMetaState());
        int action = keyEvent.getAction();
        int keyID = keyEvent.getKeyCode();

        if (action == KeyEvent.ACTION_DOWN) {
            HslApp.FrameListener listener = mHslApp.getFrameListener();
            if (listener.onKeyEvent(keyID, keyEvent) == true)
                return true;
            if (listener.onKeyDownWithModifiers(1, keyCode, keyEvent) == true)
                return true;
        }
        return super.onKeyPreIme(keyCode, keyEvent);
    }

    /**
     * Navigation and editing keys are mapped to numeric codes. Without shift, navigation keys move
     * the working page here through changePage and clamp at both ends: with 5 pages, Down on page
     * 4 and Up on page 0 are consumed without a change. Other mapped keys, and every mapped key
     * with shift held, go to the native adaptor; any mapped key is consumed even if native code
     * declines it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        HspInputEvent.setMetaState(keyEvent.getMetaState());

        int keyID = keyEvent.getKeyCode();

        int metaState = keyEvent.getMetaState();
        boolean ctrlKey = (metaState & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON;
        boolean shiftKey = (metaState & KeyEvent.META_SHIFT_ON) == KeyEvent.META_SHIFT_ON;

        // key code passed to the native view
        int nativeKey = 0;

        switch (keyID) {
            case KeyEvent.KEYCODE_DEL:
            case KeyEvent.KEYCODE_FORWARD_DEL:
                nativeKey = 8;
                break;
            case KeyEvent.KEYCODE_ENTER:
                nativeKey = 13;
                break;
            case KeyEvent.KEYCODE_ESCAPE:
                nativeKey = 27;
                break;

            case KeyEvent.KEYCODE_NUMPAD_ADD:
                nativeKey = 107;
                break;
            case KeyEvent.KEYCODE_NUMPAD_SUBTRACT:
                nativeKey = 109;
                break;
            case KeyEvent.KEYCODE_PAGE_UP:
                nativeKey = 33;
                break;
            case KeyEvent.KEYCODE_PAGE_DOWN:
                nativeKey = 34;
                break;
            case KeyEvent.KEYCODE_MOVE_HOME:
                nativeKey = 36;
                break;
            case KeyEvent.KEYCODE_MOVE_END:
                nativeKey = 35;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                nativeKey = 38;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                nativeKey = 40;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                nativeKey = 39;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                nativeKey = 37;
                break;
        }

        // With shift held these cases are skipped, so the key reaches the native adaptor with its
        // shift flag instead.
        if (!shiftKey) {
            switch (nativeKey) {
                case 33: // page up
                case 38: // up
                case 37: // left
                    if (mWorkingPageIndex == 0) {
                        return true;
                    }
                    mWorkingPageIndex--;
                    changePage(mWorkingPageIndex, true);
                    return true;
                case 34: // page down
                case 40: // down
                case 39: // right
                    if ((mPageCount - 1) == mWorkingPageIndex) {
                        return true;
                    }
                    mWorkingPageIndex++;
                    changePage(mWorkingPageIndex, true);
                    return true;
                case 35: // end
                    mWorkingPageIndex = (mPageCount - 1);
                    changePage(mWorkingPageIndex, true);
                    return true;
                case 36: // home
                    mWorkingPageIndex = 0;
                    changePage(mWorkingPageIndex, true);
                    return true;
            }
        }

        // Native key handling runs under the shared native lock, like the other native calls that
        // change state.
        if (nativeKey != 0) {
            synchronized (HslApp.mLock) {
                if (nativeOnKeyEvent(mAdaptor, nativeKey, shiftKey, ctrlKey)) {
                    return true;
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        HspInputEvent.setMetaState(keyEvent.getMetaState());
        return super.onKeyUp(keyCode, keyEvent);
    }

    /**
     * A negative vertical axis value (wheel moved down) scrolls by +30 and any other value by -30,
     * on whichever list is visible; the event is always reported as handled.
     */
    public boolean onMouseScroll(MotionEvent e) {
        float distance;
        float axisValue = e.getAxisValue(MotionEvent.AXIS_VSCROLL);
        if (axisValue < 0) {
            distance = MOUSE_SCROLL_OFFSET;
        } else {
            distance = -MOUSE_SCROLL_OFFSET;
        }

        if (isLandscape()) {
            mVListView.setScrollBy(distance);
            mVListView.flashScrollBars();
        } else {
            mHListView.setScrollBy(distance);
            mHListView.flashScrollBars();
        }

        return true;
    }

    /**
     * Removes only the key; the keys that follow move down one position, and the thumb item stays
     * in HslApp.
     */
    public void removePage(int index) {
        mPageArray.remove(index);
    }

    /**
     * Replays work that endProgressing stored for the three deferred action IDs, and clears each
     * request once it has run.
     */
    public void updateDraw() {
        if (mUpdateThumbnailPage >= 0) {
            updateThumbnailPage(mUpdateThumbnailPage);
            mUpdateThumbnailPage = -1;
        }

        if (mIsUpdateResetPage) {
            updateResetPage(false, false);
            mIsUpdateResetPage = false;
        }
    }

    /**
     * Renders one page on the calling thread instead of the render thread, reading the native path
     * with its last flag true. It stops early without an app, while progressing, with no open file
     * or during a show. If no bitmap decodes, the old one is kept, and the row is still refreshed
     * and scrolled into view.
     */
    public void updateThumbnailViewSync(int position) {
        if (mHslApp == null) {
            return;
        }
        if (mHslApp.isProgressing()) {
            return;
        }
        if (!mHslApp.isFileOpen()) {
            return;
        }
        if (mHslApp.isRunShow()) {
            return;
        }

        String key = getPageGUID(position);
        HslThumbItems.ItemInfo itemInfo = mHslApp.getThumbItem(key);
        if (itemInfo == null) {
            return;
        }

        Bitmap bitmap = null;
        synchronized (HslApp.mLock) {
            synchronized (itemInfo) {
                String fileName = nativeGetThumbnailPath(mAdaptor, itemInfo.index, true);
                if (fileName != null && !fileName.isEmpty()) {
                    itemInfo.setTag(fileName);
                    bitmap = BitmapFactory.decodeFile(fileName);
                }

                itemInfo.selected = nativeIsAnimationTransition(mAdaptor, itemInfo.index);

                itemInfo.focused = nativeIsSlideShowHide(mAdaptor, itemInfo.index);

                itemInfo.visible = nativeIsPreserveSlideMaster(mAdaptor, itemInfo.index);

                itemInfo.enabled = nativeIsLayoutPage(mAdaptor, itemInfo.index);

                if (bitmap != null) {
                    itemInfo.setBitmap(bitmap);
                }
                mListViewAdapter.refreshItem(position);
            }
        }
        scrollToVisiblePos(position);
    }

    /**
     * Rebuilds the thumbnail state from native data: page index and count, thumb size, keys,
     * selection, and then either a full adapter reset or a render of the visible rows. A call
     * during progressing is only recorded, and a zero in either page-size value stops it before
     * the queue is touched.
     */
    public void updateResetPage() {
        if (mHslApp == null) {
            return;
        }
        if (mHslApp.isProgressing()) {
            mIsProgressingEndUpdateResetPage = true;
            return;
        }
        if (!mHslApp.isFileOpen()) {
            return;
        }
        if (mHslApp.isRunShow()) {
            return;
        }
        int page_size[] = getPageSize();
        if (page_size[0] == 0 || page_size[1] == 0)
            return;

        if (mRenderThread != null) {
            // Queued items may belong to positions that are about to change, so the queue is
            // cleared before the rebuild.
            mRenderThread.clearQueue();
        }

        int oldPageIndex = mWorkingPageIndex;
        mWorkingPageIndex = nativeGetWorkingPageIndex(mAdaptor);
        mPageCount = nativeGetPageCount(mAdaptor);

        boolean sizeChanged = resetThumbnailSize();
        // An empty adapter counts as first fill; it and a thumb size change both make every item
        // be rebuilt.
        boolean init = (mListViewAdapter.getCount() == 0);
        boolean indexChanged = (oldPageIndex != mWorkingPageIndex);

        boolean startSlideNumChanged = false;
        if (mThumbStartNum != mHslApp.getFirstSlideNum()) {
            mThumbStartNum = mHslApp.getFirstSlideNum();
            startSlideNumChanged = true;
        }

        if (init || sizeChanged) {
            mHslApp.clearThumbItems();
        }
        // A negative difference means pages were removed: with 10 rows and 8 pages, diff is -2 and
        // the pruning pass below runs.
        int diff = mPageCount - mListViewAdapter.getCount();
        boolean layoutPage = false;
        boolean added = false;
        ArrayList<String> newArray = new ArrayList<String>();

        for (int i = 0; i < mPageCount; i++) {
            String key = nativeGetPageGUIDString(mAdaptor, i);

            // Outside master view, layoutPage stays false for every page.
            if (isMasterThumbnail()) {
                layoutPage = isLayoutPage(i);
            }

            if (init || sizeChanged) {  // 썸네일 전부 새로 만들기
                boolean empty = false;
                if (key == null || key.isEmpty()) {
                    // 키가 없는 페이지에는 고유한 임시 키를 만든다.
                    empty = true;
                    key = UUID.randomUUID().toString();
                }
                // New items are created highlighted (the fourth argument), so they are eligible
                // for the render queue.
                mHslApp.addThumbItem(key, i, layoutPage, true, empty);
                newArray.add(key);

                continue;
            }

            if (key == null || key.isEmpty()) {
                // 키가 없으면 이전 키를 그대로 사용한다.
                key = mPageArray.get(i);
                newArray.add(key);
                continue;
            }
            // A key not yet in the map gets a new item and triggers pruning; a known key only gets
            // its new index, and outside master view, page info is refreshed for an item that
            // already has a bitmap.
            if (!mHslApp.containsKeyInThumbItems(key)) {
                mHslApp.addThumbItem(key, i, layoutPage, true, false);
                added = true;
            } else {
                mHslApp.setThumbPageIndex(i, key);
                if (mHslApp.isThumbBitmap(key) && !isMasterThumbnail()) {
                    mHslApp.setThumbPageInfo(i, key);
                }

            }
            newArray.add(key);
        }
        mPageArray = (ArrayList<String>) newArray.clone();

        // After a full rebuild the render thread is paused and stays paused until a resume call.
        if (init || sizeChanged) {
            if (mRenderThread != null) {
                mRenderThread.pause();
            }
        }

        if (diff < 0 || added) {// 페이지 목록에 없는 썸네일 제거
            Iterator<Map.Entry<String, HslThumbItems.ItemInfo>> iter = mHslApp.getThumbIterator();
            // Keys are collected first and removed after the loop, so removeThumb is not called
            // while the map is being iterated.
            ArrayList<String> keyList = new ArrayList<String>();

            while (iter.hasNext()) {
                Map.Entry<String, HslThumbItems.ItemInfo> entry = iter.next();
                String key = entry.getKey();
                if (!mPageArray.contains(key)) {
                    keyList.add(key);
                }
            }

            for (int i = 0; i < keyList.size(); ++i) {
                mHslApp.removeThumb(keyList.get(i));
            }
        }

        setThumbSelect();

        // With more than one page selected, a working page change alone does not force a full
        // reset.
        if (getSelectPageCount() > 1) {
            indexChanged = false;
        }

        // When nothing structural changed, only the visible rows are handled: rows still waiting
        // for a render are queued and the rest are refreshed. With visible positions 3 through 7,
        // five rows are checked.
        if (!init && !sizeChanged && diff == 0
                && !mIsLayoutChanged
                && !indexChanged && !startSlideNumChanged) {
            if (!mIsDrop) {
                int firstVisiblePos = getListView().getEdgeVisiblePosition(true);
                int lastVisiblePos = getListView().getEdgeVisiblePosition(false);
                for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
                    HslThumbItems.ItemInfo itemInfo = (HslThumbItems.ItemInfo) mListViewAdapter.getItem(i);
                    if (itemInfo != null) {
                        if (itemInfo.highlighted) {
                            addToRenderThread(itemInfo);
                        }
                        else {
                            mListViewAdapter.refreshItem(i);
                        }
                    }
                }
            }
        }
        else {
            // Any structural change posts a full adapter reset through the handler instead of
            // touching rows one by one.
            mHandler.sendEmptyMessage(MESSAGE_RESET_THUMBNAIL_VIEW);
            if (mIsLayoutChanged) {
                mIsLayoutChanged = false;
            }
        }
    }

    /**
     * Both arguments are ignored, and the full reset is followed by updateView(3) when an app is
     * set.
     */
    private void updateResetPage(boolean animate, boolean force) {
        updateResetPage();
        if (mHslApp != null) {
            mHslApp.updateView(3);
        }
    }

    /**
     * Ends the drop window opened by drop(), so row refreshes resume.
     */
    public void setEndDrop() {
        mIsDrop = false;
    }

    @SuppressWarnings("unused")
    private void updateChangePage(boolean animate) {
        if (mHslApp == null) {
            return;
        }
        if (!mHslApp.isFileOpen()) {
            return;
        }
        if (mHslApp.isRunShow()) {
            return;
        }

        if (mRenderThread != null) {
            mRenderThread.clearQueue();
        }

        mWorkingPageIndex = nativeGetWorkingPageIndex(mAdaptor);

        setThumbSelect();
        if (!mIsNoSelection) {
            scrollToVisiblePos(mWorkingPageIndex);
            mListViewAdapter.refreshVisibleItems();
        } else {
            mIsNoSelection = false;
        }

        int firstVisiblePos = getListView().getEdgeVisiblePosition(true);
        int lastVisiblePos = getListView().getEdgeVisiblePosition(false);
        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
            String key = getPageGUID(i);
            HslThumbItems.ItemInfo itemInfo = mHslApp.getThumbItem(key);
            if (itemInfo != null) {
                addToRenderThread(itemInfo);
            }
        }
    }

    public int getSelectPageCount() {
        return mHslApp.getThumbSelectedCount();
    }

    public boolean isSelectPage(int position) {
        return mHslApp.isThumbSelected(getPageGUID(position));
    }

    public void setNoSelection(boolean val) {
        mIsNoSelection = val;
    }

    public boolean isNoSelection() {
        return mIsNoSelection;
    }

    /**
     * The bounds are strict, so a page at the first or last visible index is still scrolled to.
     * With 2..6 visible, pages 3 to 5 return early while 2 and 6 scroll.
     */
    public void scrollToVisiblePos(int position) {
        if (isLandscape()) {
            if (position > mVListView.getFirstVisiblePosition() &&
                position < mVListView.getLastVisiblePosition()) {
                return;
            }
            mVListView.scrollToPosition(position);
        } else {
            if (position > mHListView.getFirstVisiblePosition() &&
                position < mHListView.getLastVisiblePosition()) {
                return;
            }
            mHListView.scrollToPosition(position);
        }

    }

    /**
     * Holds one popup request while it waits in the handler queue; popupContextMenu reads the
     * position, page and modifier flags from it.
     */
    final class ThumbContextMenuInfo {
        private int reserved = 0;
        int posX;
        int posY;
        int pageIndex;
        boolean shiftDown;
        boolean ctrlDown;

        public ThumbContextMenuInfo(int reserved, int posX, int posY, int pageIndex,
                boolean shiftDown, boolean ctrlDown) {
            this.posX = posX;
            this.posY = posY;
            this.pageIndex = pageIndex;
            this.shiftDown = shiftDown;
            this.ctrlDown = ctrlDown;
        }
    }

    public boolean isRtl()
    {
        return LayoutCompat.isRtl(getResources());
    }

    /**
     * Only master view (style 11) has layout pages; the native query runs under the shared lock.
     */
    public boolean isLayoutPage(int position) {
        if (mViewStyle != 11)
            return false;
        
        boolean layoutPage = false;

        synchronized (HslApp.mLock) {
            layoutPage = nativeIsLayoutPage(mAdaptor, position);
        }
        return layoutPage;
    }

    public boolean isPhoneUIType() {
        if (mHslApp == null) {
            return false;
        }
        return mHslApp.isPhoneUIType();
    }

    public boolean isSimpleUIType() {
        if (mHslApp == null) {
            return false;
        }
        return mHslApp.isSimpleUIType();
    }

    /**
     * Base thumb sizes in dp by UI type: simple 140x78, phone 80x60, otherwise 135x101.
     * resetThumbnailSize keeps one of the two and derives the other from the page ratio.
     */
    private int getThumbnailWidth() {
        if (isSimpleUIType()) {
            return AndroidUtils.dpToPx(mContext, 140);
        } else if (isPhoneUIType()) {
            return AndroidUtils.dpToPx(mContext, 80);
        }
        return AndroidUtils.dpToPx(mContext, 135);
    }

    private int getThumbnailHeight() {
        if (isSimpleUIType()) {
            return AndroidUtils.dpToPx(mContext, 78);
        } else if (isPhoneUIType()) {
            return AndroidUtils.dpToPx(mContext, 60);
        }
        return AndroidUtils.dpToPx(mContext, 101);
    }

    /**
     * In master view it counts the non-layout pages from 0 through index inclusive: for index 3
     * where pages 1 and 2 are layout pages, the result is 2. Other styles return the index
     * unchanged. Each counted page makes one native call under the lock.
     */
    public int getRealPageIndex(int index) {
        if (mViewStyle != 11)
            return index;

        int page = 0;
        for (int idx = 0; idx <= index; idx++) {
            if (!isLayoutPage(idx)) {
                page++;
            }
        }
        return page;
    }

    /**
     * Callers read indices 0 and 1 and give up when either is zero.
     */
    public int[] getPageSize() {
        return nativeGetPageSize(mAdaptor);
    }

    /**
     * Positions outside mPageArray give an empty key instead of throwing.
     */
    public String getPageGUID(int pageIndex) {
        if (pageIndex > mPageArray.size() - 1 || pageIndex < 0) {
            return "";
        }
        return mPageArray.get(pageIndex);
    }

    /**
     * In landscape the base width is kept and the height follows the page ratio; in portrait the
     * base height is kept and the width follows. For example, at 1 px per dp with a 960x540 page,
     * landscape gives 135 by 75 after truncation, and portrait gives 179 by 101. It returns true
     * only when the stored size changes, which makes updateResetPage rebuild every item.
     */
    public boolean resetThumbnailSize()
    {
        int page_size[] = getPageSize();
        if (page_size[0] == 0 || page_size[1] == 0)
            return false;

        int tvWidth = getThumbnailWidth();
        int tvHeight = getThumbnailHeight();

        if (isLandscape()) {
            float p = ((float) page_size[0] / page_size[1]);
            tvHeight = (int) ((tvWidth / p));
        } else {
            float p = ((float) page_size[1] / page_size[0]);
            tvWidth = (int) ((tvHeight / p));
        }
        Int2 thumbSize = mHslApp.getThumbSize();

        if (thumbSize.x == tvWidth &&
                thumbSize.y == tvHeight) {
            return false;
        }

        mHslApp.setThumbSize(tvWidth, tvHeight);
        return true;
    }

    public int getCurrentPage() {
        return mWorkingPageIndex;
    }

    public void setWorkPageIndex(int index) {
        mWorkingPageIndex = index;
    }

    /**
     * The working index is updated even when no listener is set; the free draw update is sent only
     * after a listener has been told.
     */
    public void changePage(int position, boolean smoothScroll) {
        if (mHslApp == null) {
            return;
        }

        mWorkingPageIndex = position;
      
        if (mListener != null) {
            mListener.onPageChanged(position, smoothScroll);
            if (mFreeDrawMode != 0) {
                mHslApp.updateView(6);
            }
        }
    }

    /**
     * Replaces the whole selection with the single page at index.
     */
    public void setThumbSelectByIndex(int index) {
        mHslApp.deleteAllThumbSelected();
        mHslApp.setThumbSelect(getPageGUID(index));
    }

    /**
     * Selection comes from native code: every row in the adapter's boundary range is first drawn
     * unselected, and then each page index native code reports is marked in HslApp and on its row.
     */
    private void setThumbSelect() {
        mHslApp.deleteAllThumbSelected();
        HslListViewAdapter adapter = mListViewAdapter;
        for (int i = adapter.getBoundaryPosition(true); i <= adapter
                .getBoundaryPosition(false);
                i++) {
            adapter.refreshItemState(i, false);
        }

        int[] indexArray = nativeGetSelectPageIndex(mAdaptor);
        for (int i = 0; i < indexArray.length; i++) {
            mHslApp.setThumbSelect(getPageGUID(indexArray[i]));
            mListViewAdapter.refreshItemState(indexArray[i], true);
        }
    }

    /**
     * The native change and the selection mirror run under one lock hold, so no other native call
     * lands between them.
     */
    public void addSelectPageIndex(int newIndex, int mode) {
        synchronized (HslApp.mLock) {
            nativeAddSelectPage(mAdaptor, newIndex, mode);
            setThumbSelect();
        }
    }

    /**
     * Only flags the item; it is rendered when updateResetPage or updateThumbnailPage queues it
     * next.
     */
    public void onDirtyThumbnail(String key) {
        HslThumbItems.ItemInfo itemInfo = mHslApp.getThumbItem(key);
        if (itemInfo != null) {
            itemInfo.highlighted = true;
        }
    }

    /**
     * Chooses the menu type by view style and page. Style 10 gives type 10 for page 0 or below
     * (sent as page 1) and type 9 otherwise. Style 11 gives type 17 for page 0 or below, and
     * otherwise 15 or 16 depending on whether the working page, not the clicked page, is a master
     * or layout page. Any other case shows no menu.
     */
    private void popupContextMenu(ThumbContextMenuInfo info) {
        if (info == null) {
            return;
        }
        // While native rendering is in progress, the request is retried after 200 ms. The handler
        // removes a message before dispatching it, so a retry can be queued from inside the
        // handler, which repeats until the flag clears.
        if (mHslApp != null && mHslApp.isRunRenderThread() && !mHandler.hasMessages(MESSAGE_POPUP_CONTEXTMENU)) {
            Message m = mHandler.obtainMessage(MESSAGE_POPUP_CONTEXTMENU, info);
            mHandler.sendMessageDelayed(m, POPUP_CONTEXTMENU_DELAY);
            return;
        }

        if (mContextMenuListener != null) {
            if (mViewStyle == 10) {
                if (info.pageIndex <= 0) {
                    mContextMenuListener.onContextMenu(10, info.posX, info.posY,
                            1, info.shiftDown, info.ctrlDown);
                } else {
                    mContextMenuListener.onContextMenu(9, info.posX, info.posY,
                            info.pageIndex, info.shiftDown, info.ctrlDown);
                }
            } else if (mViewStyle == 11) {
                if (info.pageIndex <= 0) {
                    mContextMenuListener.onContextMenu(17, info.posX, info.posY,
                            1, info.shiftDown, info.ctrlDown);
                } else if (mHslApp.isMasterPage(mWorkingPageIndex)) {
                    mContextMenuListener.onContextMenu(15, info.posX, info.posY,
                            info.pageIndex, info.shiftDown, info.ctrlDown);
                } else if (mHslApp.isLayoutPage(mWorkingPageIndex)) {
                    mContextMenuListener.onContextMenu(16, info.posX, info.posY,
                            info.pageIndex, info.shiftDown, info.ctrlDown);
                }
            }
        }

    }

    /**
     * Each new request replaces one still pending, so only the last request within 200 ms is
     * shown; the position is truncated to whole pixels.
     */
    public void onThumbnailContextMenu(float posX, float posY, int pageIndex, boolean shiftDown,
            boolean ctrlDown) {
        mHandler.removeMessages(MESSAGE_POPUP_CONTEXTMENU);
        ThumbContextMenuInfo info = new ThumbContextMenuInfo(0, (int) posX, (int) posY, pageIndex,
                shiftDown, ctrlDown);
        Message m = mHandler.obtainMessage(MESSAGE_POPUP_CONTEXTMENU, info);
        mHandler.sendMessageDelayed(m, POPUP_CONTEXTMENU_DELAY);

    }

    /**
     * Cancels a popup that has not been shown yet before telling the listener to clear its menu.
     */
    public void onClearThumnailContextMenu() {
        mHandler.removeMessages(MESSAGE_POPUP_CONTEXTMENU);
        if (mContextMenuListener != null) {
            mContextMenuListener.onClearContextMenu();
        }
    }

    public boolean isReadOnlyMode() {
        if (mHslApp == null) {
            return false;
        }
        return mHslApp.isReadOnlyMode();
    }

    /**
     * View focus is taken at once. The app-level focus change waits until native rendering is idle
     * and is then checked every 50 ms by the handler.
     */
    public void setFocusView() {
        if (mHslApp == null) {
            return;
        }
        requestFocus();
        if (mHslApp.isRunRenderThread()) {
            mHandler.removeMessages(MESSAGE_SET_FOCUS_VIEW);
            mHandler.sendEmptyMessageDelayed(MESSAGE_SET_FOCUS_VIEW, 50);
        } else {
            mHslApp.setFocusView(mViewStyle);
        }
    }

    public void exitTextEdit() {
        if (mHslApp == null) {
            return;
        }
        mHslApp.exitTextEdit();
    }

    /**
     * Does nothing when the screen orientation has not changed since the last check. Otherwise it
     * shows the matching list and resets item sizes in both lists.
     */
    public void reArrangeLayout(){
        if (mOrientation == getResources().getConfiguration().orientation) {
            return;
        }
        int mNewOrientation = getResources().getConfiguration().orientation;
        if (mNewOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            setOrientation(HORIZONTAL);
            mHListView.setVisibility(VISIBLE);
            mVListView.setVisibility(GONE);
            mHListView.resetItemSizes();
            mVListView.resetItemSizes();

        } else {
            setOrientation(VERTICAL);
            mHListView.setVisibility(GONE);
            mVListView.setVisibility(VISIBLE);
            mHListView.resetItemSizes();
            mVListView.resetItemSizes();
        }

        mOrientation = mNewOrientation;
    }

    /**
     * Refreshes selection and visible rows without rebuilding keys; with bReset, queued renders
     * are dropped first.
     */
    public void updateVisibleItems(boolean bReset) {
        if (bReset && mRenderThread != null) {
            mRenderThread.clearQueue();
        }
        setThumbSelect();

            if (mListViewAdapter != null && !mIsDrop) {
                mListViewAdapter.refreshVisibleItems();
            }

    }

    public Bitmap getBitmap(int position) {
        return mHslApp.getThumbBitmap(getPageGUID(position));
    }

    private int getScrollSize(boolean horizontal) {
        return 0;
    }

    private int getScrollPos(boolean horizontal) {
        return 0;
    }

    /**
     * While progressing, only the position is stored, so when several calls arrive only the last
     * one is replayed by endProgressing. Otherwise the page is flagged and queued. When a
     * transition is being applied, no scrolling happens and the flag is cleared once the last page
     * is reached.
     */
    private void updateThumbnailPage(int position) {
        if (mHslApp == null) {
            return;
        }
        if (!mHslApp.isFileOpen()) {
            return;
        }
        if (mHslApp.isProgressing()) {
            mIsProgressingEndUpdateThumbnailPage = position;
            return;
        }
        if (mHslApp.isRunShow()) {
            return;
        }

        String key = getPageGUID(position);
        HslThumbItems.ItemInfo itemInfo = mHslApp.getThumbItem(key);
        if (itemInfo != null) {
            synchronized (itemInfo) {
                itemInfo.highlighted = true;
            }
            addToRenderThread(itemInfo);
        }
        if (!mHslApp.isApplyTransition()) {
            scrollToVisiblePos(position);
        } else {
            if (position == mPageCount - 1) {
                mHslApp.setApplyTransition(false);
            }
        }
    }

    public void setFreeDrawMode(int mode) {
        mFreeDrawMode = mode;
    }

    public int getFreeDrawMode() {
        return mFreeDrawMode;
    }

    public void drag() {
    }

    public int getBackColor() {
        if (isSimpleUIType()) {
            return ColorPalette2.GRAY_F5;
        }
        return ViewDefaults.LIGHT_GRAY_FA;
    }

    private boolean isLandscape() {
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Returns the list that matches the current screen orientation, which is the visible one.
     */
    public HslListView getListView() {
        if (isLandscape()) {
            return mVListView;
        } else {
            return mHListView;
        }
    }

    /**
     * Reloads page index, count and selection from native code and refreshes visible rows without
     * touching keys or thumb sizes; nothing happens while progressing.
     */
    private void invalidateRect(int top, int left, int right, int bottom, boolean requestLayout) {
        if (mHslApp.isProgressing()) {
            return;
        }

        mWorkingPageIndex = nativeGetWorkingPageIndex(mAdaptor);
        mPageCount = nativeGetPageCount(mAdaptor);
        setThumbSelect();
        if (mListViewAdapter != null && !mIsDrop) {
            mListViewAdapter.refreshVisibleItems();
        }
    }

    private void popupMenu(int type, int x, int y, int width, int height) {
        Toast.makeText(getContext(), "popupMenu", Toast.LENGTH_SHORT).show();
    }

    private void popupContextMenu(int type, int x, int y, int pageIndex, boolean shiftDown,
            boolean ctrlDown) {
    }

    private void closeCommentView() {
    }

    private void showCaret(boolean visible, int docx, int docy, int docw, int doch, int orient) {
    }

    private void flushInputMethod() {
    }

    private Rect getTextEditorViewRect() {
        return null;
    }

    private void updateRuler(int idDocument, int viewScrollX, int viewScrollY, int viewScrollW,
            int viewScrollH, int yIndentPos) {
    }

    private Rect getCaretRect() {
        return null;
    }

    private void setTextDirection(boolean rightTextDir) {
    }

    private void resetDevicePageSize(int documentWidth, int documentHeight, int pageMarginWidth,
            int pageMarginHeight) {
    }

    public boolean onMouseHoverMove(MotionEvent ev, float nx, float ny) {
        return true;
    }

    private void trackingToolTip(int idDocument, int idVisual, int idQuery, int idParam1,
            int idParam2, int idParam3, int ownerID, float centerx, float centery, float width, float height,
            float top) {
    }

    private void hoveringToolTip(int idDocument, int idVisual, int idQuery, int idParam1,
            int idParam2, int idParam3, float centerx, float centery, float width, float height,
            float top) {
    }

    private void setUserTabType(int moveType) {
    }

    private void createCommentView(int docx, int docy, String module, String form,
            String menu, int ownerID, int bkcolor, int fontcolor, int width, int height,
            int linespacing, int fontsize, int indenttindent, int indentleft, int alignment,
            int framewidth) {
    }

    private void documentChanged(int left, int top, int right, int bottom) {
    }

    private void selectChanged(int status, int start, int end, int element) {
    }

    private boolean isShowCommentView() {
        return false;
    }

    private boolean isShowContentCommentView() {
        return false;
    }

    private boolean isEditContentCommentView() {
        return false;
    }

    private void hideHandler() {
    }

    private void cellSelectChanged(int beginIndex, int beginCaretPosition ,int endIndex, int endCaretPosition) {
    }

    private void hideSelectionHandler() {
    }

    private void showStartHandler(int type, int drawIndex, int handlerX, int handlerY,
            int selectionY, int selectionHeight, boolean hoveringModeOn) {
    }

    private void showEndHandler(int type, int drawIndex, int handlerX, int handlerY,
            int selectionY, int selectionHeight, boolean hoveringModeOn) {
    }

    private void textChanged() {
    }

    private void textSelectionChanged() {
    }

    private void trackingChanged(int idDocument, int idVisual, int idQuery, int idStatus) {
    }

    private void setScrollPos(int scrollType, int pos, boolean isSmooth, boolean updateView) {
    }

    private void resetScrollSize(int totalx, int viewx, int totaly, int viewy) {
    }

    private int getScrollLimit(boolean horScroll) {

        return 0;
    }

    private int getViewSize(boolean horSrcoll) {

        return 0;
    }

    private Rect getViewPortRect() {

        return null;
    }

    private void updateBoundFormsRect(int rectx, int recty, int width, int height) {
    }

    private boolean showTextEditorView(boolean update, boolean show) {
        return false;
    }

    private boolean resizeTextEditor(int left, int top, int width, int height) {
        return false;
    }

    private void invalidateTextEditor(int left, int top, int right, int bottom) {
    }

    private void invalidateRuler(int type) {
    }

    private void updateRulerPos(int type, int pos) {
    }

    private void setIndentPos(int type, int pos, boolean endMove) {
    }

    private void updateSnapperInfo() {
    }

    public boolean isMasterThumbnail() {
        return mViewStyle == 11;
    }

    /**
     * Master view numbers its pages from 1; other styles start from the app's first slide number.
     */
    public int getSlideStartPageNumber() {
        if (mViewStyle == 11)
            return 1;
        else
            return mHslApp.getFirstSlideNum();
    }

    private void updateViewUI(int type) {
    }

    /**
     * During progressing the focus change is recorded and replayed by endProgressing.
     */
    private void updateSetFocusView() {
        if (mHslApp.isProgressing()) {
            mIsProgressingSetFocusView = true;
            return;
        }
        requestFocus();
        if (mHslApp != null) {
            mHslApp.updateView(6);
        }
    }

    private void resetTransformTrackerInfo() {
    }

    private void addTransformTrackerInfo(int idx, int type, int flip, int transfrom, float angle) {
    }

    private Rect getRulerViewRect(int type) {
        Rect rc = null;

        return rc;
    }

    private void updateLivePreview() {
    }

    /**
     * Starts a new progressing window: the action ID is recorded and every deferred request left
     * from an earlier window is dropped.
     */
    public void startProgressing(int actionID) {
        mProgressingActionID = actionID;
        mIsProgressingEndUpdateResetPage = false;
        mIsProgressingEndUpdateThumbnailPage = -1;
        mIsProgressingSetFocusView = false;
    }

    /**
     * For the three listed action IDs, a pending page render and reset are handed to updateDraw
     * instead of running here; mIsProgressingSetFocusView is neither replayed nor cleared in that
     * branch. For other actions, the pending work runs in a fixed order: focus first, then the
     * single page, then the full reset.
     */
    public void endProgressing() {
        if (mProgressingActionID == 32931 ||
                mProgressingActionID == 32932 ||
                mProgressingActionID == 32933) {
            // defer the updates until the next updateDraw()
            if (mIsProgressingEndUpdateThumbnailPage >= 0) {
                mUpdateThumbnailPage = mIsProgressingEndUpdateThumbnailPage;
            }

            if (mIsProgressingEndUpdateResetPage) {
                mIsUpdateResetPage = true;
            }

            mIsProgressingEndUpdateResetPage = false;
            mIsProgressingEndUpdateThumbnailPage = -1;
            mProgressingActionID = -1;
            return;
        }

        if (mIsProgressingSetFocusView) {
            updateSetFocusView();
            mIsProgressingSetFocusView = false;
        }

        if (mIsProgressingEndUpdateThumbnailPage >= 0) {
            updateThumbnailPage(mIsProgressingEndUpdateThumbnailPage);
        }

        if (mIsProgressingEndUpdateResetPage) {
            updateResetPage(false, false);
        }

        mIsProgressingEndUpdateResetPage = false;
        mIsProgressingEndUpdateThumbnailPage = -1;
        mProgressingActionID = -1;
    }

    /**
     * Thumb bitmaps are released by dropping every key and item; the next updateResetPage then
     * rebuilds them from scratch.
     */
    public void onRecycleBitmap() {
        resetItems();
    }

    public Rect getEditorViewRect() {
        return mListener != null ? mListener.getEditorViewRect2() : null;
    }

    /* JNI Native */


    private native long nativeCreateViewAdaptor(long doc, int viewType);

    /**
     * Being a synchronized instance method, this call holds the view's own monitor.
     */
    private synchronized native void nativeDestroyViewAdaptor(long doc, long adaptor);

    private static native int[] nativeGetPageSize(long adaptor);

    private static native int nativeGetPageCount(long adaptor);

    private static native int nativeGetWorkingPageIndex(long adaptor);

    private static native String nativeGetPageGUIDString(long adaptor, int pageIndex);

    /**
     * As a static synchronized method it locks the class object, so path lookups from the render
     * thread and from updateThumbnailViewSync run one at a time.
     */
    private static synchronized native String nativeGetThumbnailPath(long adaptor, int pageIndex,
            boolean last);

    private static synchronized native void nativeAddSelectPage(long adaptor, int pageIndex, int mode);

    private static native boolean nativeIsAnimationTransition(long adaptor, int pageIndex);

    private static native boolean nativeIsSlideShowHide(long adaptor, int pageIndex);

    private static native boolean nativeIsPreserveSlideMaster(long adaptor, int pageIndex);

    private static native boolean nativeIsLayoutPage(long adaptor, int pageIndex);

    private static native boolean nativeOnKeyEvent(long adaptor, int nativeKey, boolean shiftDown,
            boolean ctrlDown);

    private static native int[] nativeGetSelectPageIndex(long adaptor);

    private static native int nativeGetSelectPageCount(long adaptor);

    /**
     * Any pending context menu is cancelled first. The action depends on the view style, and in
     * master view on whether the working page is a layout page; other styles reject the drop.
     * mIsDrop is set before the action runs, so visible rows are not refreshed until setEndDrop.
     * The action is released after its check and run, and updateView(9) follows only on success.
     */
    @Override
    public boolean drop(int index) {
        onClearThumnailContextMenu();
        HslAction action;

        switch (mViewStyle) {
            case 10:
                action = mHslApp.createAction(34170);
                break;
            case 11: // master view
                if (isLayoutPage(mWorkingPageIndex)) {
                    action = mHslApp.createAction(34085);
                } else {
                    action = mHslApp.createAction(34084);
                }
                break;
            default:
                return false;
        }

        if (action == null) {
            return false;
        }
        mIsDrop = true;

        HncParameterSet params = new HncParameterSet(586);
        // The target index is the only parameter given to the action.
        params.setUInt(16384, 8, index);
        boolean result = action.isDefault(params);
        if (result) {
            result = action.runWithUpdatesPaused(params);
        }
        action.release();

        if (result) {
            mHslApp.updateView(9);
        }
        return result;
    }
}
