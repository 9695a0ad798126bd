package com.lordedor.office.hcell;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.TouchOverlay;
import com.lordedor.office.hcell.utils.DebugLog2;
import java.util.Locale;
import java.util.TreeMap;

/**
 * View for a spreadsheet sheet that also serves as its own InputConnection. Touch, pinch, fling
 * and edge auto-scroll all feed one Handler, and the cases in HandlerCallback do the deferred work
 * on its thread.
 */
public class HclView extends FrameLayout implements InputConnection {

    public HclView mHclView = null;

    public Context mContext = null;

    public float mMinScale = 0.75f;

    public float mMaxScale = 12.00f;

    public float mDefScale = 3.f;

    /**
     * This must stay declared after mDefScale, because field initializers run in textual order.
     */
    public float mScale = mDefScale;

    /**
     * This holds the scale in progress during a pinch. It equals mScale times the current factor
     * and is committed by doScale.
     */
    public float mScaleScale = mScale;

    public boolean mIsScaling = false;

    public boolean mIsScrolling = false;
    public boolean mAutoScroll = false;

    /**
     * Bits 1 and 2 scroll left and right, and bits 4 and 8 scroll up and down. Zero stops
     * auto-scroll.
     */
    public int mScrollFlag = 0;

    public int mScrollSizeX = 0;

    public int mScrollSizeY = 0;

    public HclSurfaceView mSurfaceView = null;

    public boolean mLayoutRTL = false;

    public boolean mLockInvalidate = false;

    private ViewEventListener mListener = null;

    private InputSource mInputSource = null;

    private HclColHeaderView mColHeaderView = null;

    private HclRowHeaderView mRowHeaderView = null;

    private Rect mViewport = new Rect();

    private Handler mHandler = null;

    private boolean mIsTouchUp = true;
    private boolean mTouchDown = false;
    private boolean mIsMouse = false;

    private float mVelocityX = 0;
    private float mVelocityY = 0;

    /**
     * 2 is the column header and 1 is the row header. Any other value is the sheet body.
     */
    private int mTouchArea = 0;
    private float mMoveX;
    private float mMoveY;
    private long mEventTime = 0;
    /**
     * Message 18 resets this to 0.
     */
    private int mUpdateDelayTime = 0;
    /**
     * This collects the area that message 4 invalidates and then empties.
     */
    private Rect mInvalidateSelRect = new Rect();
    private int mHitTest;
    /**
     * This is non-null only while a scale render started by message 22 is in progress.
     */
    private Thread mScaleThread = null;

    private ControlUpdateListener mUpdateControlListener = null;
    private Bitmap mDragDropBitmap= null;

    final class HandlerCallback implements Handler.Callback {

        private HandlerCallback() {
        }

        @Override
        public final boolean handleMessage(final Message message) {
            DebugLog2.debug("HclView", "Handle Event" + message.what);

            switch (message.what) {

                case 4: {
                    // This consumes the dirty rectangle collected in mInvalidateSelRect and
                    // empties it so the next round starts fresh.
                    invalidatePresentationCache(mInvalidateSelRect.left, mInvalidateSelRect.top,
                            mInvalidateSelRect.right, mInvalidateSelRect.bottom);
                    mInvalidateSelRect.setEmpty();
                }
                break;
                case 11: {
                    doChangeSelection();
                }
                break;
                case 7: {

                    int sx = 0, sy = 0;

                    // bits 1/2: scroll left/right, bits 4/8: scroll up/down
                    if ((mScrollFlag & 1) == 1) {
                        sx = (int) (-mScrollSizeX * mScale);
                    } else if ((mScrollFlag & 2) == 2) {
                        sx = (int) (mScrollSizeX * mScale);
                    }
                    if ((mScrollFlag & 4) == 4) {
                        sy = (int) (-mScrollSizeY * mScale);
                    } else if ((mScrollFlag & 8) == 8) {
                        sy = (int) (mScrollSizeY * mScale);
                    }

                    if (mScrollFlag != 0) {
                        doScroll(sx, sy);
                        int lastFlag = mScrollFlag;

                        if (mTouchArea == 2) {
                            mColHeaderView.onMove(mMoveX, mMoveY, 1);
                        } else if (mTouchArea == 1) {
                            mRowHeaderView.onMove(mMoveX, mMoveY, 1);
                        } else {

                            // A point past the fixed header is offset by the scrolled viewport
                            // origin. A point inside the fixed area is offset by the layout origin
                            // instead.
                            float ax = mMoveX > mSurfaceView.getFixedHdrCX() ? mMoveX
                                    + mViewport.left : mMoveX + mSurfaceView.getLayoutOrgX();
                            float ay = mMoveY > mSurfaceView.getFixedHdrCY() ? mMoveY
                                    + mViewport.top : mMoveY + mSurfaceView.getLayoutOrgY();

                            if (mIsMouse) {
                                onMouseMove(ax, ay, 1);
                            } else {
                                onTouchMove(0, ax, ay);
                            }
                        }

                        // Auto-scroll repeats every 90 ms only while the move handlers above leave
                        // mScrollFlag unchanged. Clearing or changing the flag ends this loop.
                        if (lastFlag == mScrollFlag) {
                            mHandler.sendEmptyMessageDelayed(7, 90);
                        }
                    }
                }
                break;
                case 0: {
                    mVelocityX = mVelocityY = 0;
                    abortFling();
                }
                break;
                case 6: {
                    scrollToSelectedRect(false);
                }
                break;
                case 10: {
                    // This applies the pending pinch as a ratio. With mScale 3 and mScaleScale
                    // 4.5, the factor is 1.5.
                    doScale(mScaleScale / mScale, 0, 0);
                    sendMessageUpdateViewAll();
                }
                break;
                case 22: {
                    // Only one scale render runs at a time. The reference is cleared on the UI
                    // thread after setViewScale, so a message 22 that arrives meanwhile is
                    // dropped. mContext must be an Activity here or the cast throws.
                    if (mScaleThread == null) {
                        mScaleThread = new Thread(new Runnable() {

                            @Override
                            public void run() {
                                mSurfaceView.beginRender();
                                ((Activity) mContext).runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        setViewScale(true);
                                        mSurfaceView.endRender();
                                        mScaleThread = null;
                                    }
                                });
                            }
                        });
                        mScaleThread.start();
                    }
                }
                break;
                case 1: {
                    invalidateAll();
                }
                break;
                case 9: {
                    hideKeyboard();
                }
                break;
                case 8: {
                    showKeyboard();
                }
                break;
                case 5: {
                    onTouchLongPress();
                }
                break;
                case 20: {
                    mIsScrolling = false;
                    invalidatePresentationCache(0, 0, 0, 0);
                }
                break;
                case 3: {
                    invalidateView(0, 0, 0, 0);
                }
                break;
                case 21: {
                    // message.obj must be a View. The input restarts on that view only if it holds
                    // focus, and otherwise on this view.
                    View v = (View) message.obj;
                    if (v.isFocused()) {
                        getImm().restartInput(v);
                    } else {
                        getImm().restartInput(HclView.this);
                    }
                }
                break;
                case 14: {
                    // arg1 and arg2 carry the edge-scroll deltas.
                    int sx = message.arg1;
                    int sy = message.arg2;
                    doEdgeScroll(sx, sy);
                }
                break;
                case 15: {
                    doEditChangeUpdate();
                }
                break;
                case 12: {
                    doOnChangeSelection();
                }
                break;
                case 17: {
                    if (mListener != null) {
                        mListener.onUpdateCellInfo();
                    }
                }
                break;
                case 19: {
                    // A drag starts only if the hit test is still 3 and auto-scroll is still on
                    // when this delayed message arrives.
                    if (mHitTest == 3 && mAutoScroll) {
                        startDrag();
                    }
                }
                break;
                case 18: {
                    mUpdateDelayTime = 0;
                }
                break;
                case 16: {
                    if (mLockInvalidate) {
                        // While invalidation is locked, the full update is retried every 500 ms
                        // until the lock is released.
                        mHandler.sendEmptyMessageDelayed(16, 500);
                    } else {
                        sendOnUpdateViewAll(0);
                    }
                }
                break;
                case 13: {
                    mHclView.awakenScrollBars();
                    mHclView.invalidate();
                }
                default:
                    break;
            }

            // Every message is reported as handled, including unknown ones.
            return true;
        }

    }

    final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

        private HclView hcellView;

        private float slopSquared;

        private float downX, downY;

        DoubleTapListener(final HclView editView) {
            this.hcellView = editView;

            int slop = ViewConfiguration.get(mContext).getScaledDoubleTapSlop();

            this.slopSquared = slop * slop;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // This records the tap position that onDoubleTapEvent measures the second tap against.
            downX = e.getX();
            downY = e.getY();
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        /**
         * Returning true keeps the detector tracking the gesture so the double-tap callbacks can
         * fire.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * A double tap is forwarded only if its down event lies within the double-tap slop of the
         * last recorded single tap. Squared distances avoid a square root. For example, a slop of
         * 10 px gives a limit of 100.
         */
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {

            float dx = downX - e.getX();
            float dy = downY - e.getY();

            if (dx * dx + dy * dy < slopSquared) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    return hcellView.onDoubleTap(e);
                }
            }

            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }
    }

    final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        public float initialSpan = 1.f;
        public float scaleFactor = 1.f;
        public float focusX = 0;
        public float focusY = 0;

        private ScaleListener() {
        }

        @Override
        public boolean onScaleBegin(final ScaleGestureDetector detector) {

            mIsScaling = true;

            abortFling();

            int x, y;
            Canvas canvas = null;

            mScaleScale = mScale;
            float spanX = detector.getCurrentSpanX();
            float spanY = detector.getCurrentSpanY();

            // This span is the square root of (spanX cubed / 2 + spanY cubed / 2). For spanX =
            // spanY = 2 it is sqrt(4 + 4), about 2.83. onScale must use the same formula, because
            // only the ratio of the two spans is used as the zoom factor.
            initialSpan = (float) Math.sqrt((float) Math.pow(spanX, 2) * spanX / 2
                    + (float) Math.pow(spanY, 2) * spanY / 2);
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();

            HclSurfaceView sfv = mSurfaceView;

            float fixedW = sfv.fixedWidth;
            float fixedH = sfv.fixedHeight;
            int contentW = Math.max(sfv.contentWidth, sfv.getWidth());
            int contentH = Math.max(sfv.contentHeight, sfv.getHeight());

            Rect rc = sfv.hclView.getViewport();
            // The viewport rectangle is treated as inclusive here, hence the +1.
            int screenW = rc.right - rc.left + 1;

            /* 
             * drawing fix cells
             */
            float startX = 0;

            if (fixedW > 0 && fixedH > 0) {
                Bitmap image = sfv.layers[1];
                canvas = new Canvas(image);
                canvas.save();

                if (sfv.hclView.mLayoutRTL) {
                    startX = screenW - (int) fixedW;
                } else {
                    startX = 0;
                }

                canvas.clipRect(startX, 0, startX + fixedW, 0 + fixedH);
                canvas.translate(startX, 0);

                if (sfv.cornerTask.alpha == 1.0f) {
                    sfv.cornerTask.draw(canvas, 0, 0);
                }

                canvas.restore();
            }

            if (fixedH > 0 && contentW > fixedW) {
                // -- Draw Column Header //
                Bitmap image = sfv.layers[0];

                canvas = new Canvas(image);
                canvas.save();
                int column = 0;

                if (sfv.hclView.mLayoutRTL) {
                    startX = screenW - contentW;
                } else {
                    startX = 0;
                }
                
                canvas.clipRect(startX, 0, startX + contentW, fixedH + 0);
                canvas.translate(startX, 0);
                for (HclSurfaceView.RenderTask task : sfv.columnTasks) {
                    int left = 0;
                    if (sfv.hclView.mLayoutRTL) {
                        left = rc.right - task.width - (int) startX;
                    } else {
                        left = task.left - rc.left;
                    }

                    if (task.alpha == 1.0f) {
                        task.draw(canvas, left, column);
                    }
                }
                canvas.restore();
            }

            if (fixedW > 0 && contentH > fixedH) {
                // --Draw Row Header
                Bitmap image = sfv.layers[2];

                canvas = new Canvas(image);
                canvas.save();
                if (sfv.hclView.mLayoutRTL) {
                    startX = screenW - (int) fixedW;
                } else {
                    startX = 0;
                }
                int row = 0;
                canvas.clipRect(startX, 0, startX + fixedW, contentH + 0);
                canvas.translate(startX, 0);

                for (HclSurfaceView.RenderTask task : sfv.rowTasks) {
                    int top = task.top - rc.top;

                    if (task.alpha == 1.0f) {
                        task.draw(canvas, row, top);
                    }
                }

                canvas.restore();
            }

            // Layer 3 may be absent, and then the body is not drawn.
            if (contentW > fixedW && contentH > fixedH
                    && sfv.layers[3] != null) {
                // Draw Body
                Bitmap image = sfv.layers[3];
                canvas = new Canvas(image);
                canvas.save();

                if (sfv.hclView.mLayoutRTL) {
                    startX = screenW - contentW;
                } else {
                    startX = 0;
                }

                canvas.clipRect(startX, 0, startX + contentW, 0 + contentH);
                canvas.translate(startX, 0);

                for (HclSurfaceView.RenderTask task : sfv.bodyTasks) {

                    if (sfv.hclView.mLayoutRTL) {
                        x = (int) (rc.right - task.width - startX);
                    } else {
                        x = (int) (task.left - rc.left);
                    }
                    y = task.top - rc.top;

                    if (task.alpha == 1.0f) {
                        task.draw(canvas, x, y);
                    }
                }
                canvas.restore();
            }

            // A pinch cancels the pending touch so it is not later treated as a tap.
            if (mTouchDown) {
                mTouchDown = false;
                mIsTouchUp = true;
            }

            if (mListener != null) {
                // The pan values are 10 dp and five times that.
                int pan = AndroidUtils.dpToPx(mContext, 10);
                mListener.onScaleChanged(mScale, pan, pan * 5);
            }

            return true;
        }

        @Override
        public void onScaleEnd(final ScaleGestureDetector detector) {

            // This commits the final factor, then resets the per-gesture state to neutral so the
            // next pinch starts from 1.0 and a zero focus.
            doScale(scaleFactor, focusX, focusY);

            if (mListener != null) {
                mListener.onScaleChanged(0, 0, 0);
            }

            sendMessageUpdateViewAll();

            scaleFactor = 1.0f;
            initialSpan = 1.0f;
            focusX = 0;
            focusY = 0.0f;

        }

        @Override
        public boolean onScale(final ScaleGestureDetector detector) {
            float spanX = detector.getCurrentSpanX();
            float spanY = detector.getCurrentSpanY();

            float newSpan = (float) Math.sqrt((float) Math.pow(spanX, 2) * spanX / 2
                    + (float) Math.pow(spanY, 2) * spanY / 2);
            float factor = clampScaleFactor(newSpan / initialSpan);
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();

            // The factor is relative to mScale at gesture start, so the limits are divided by
            // mScale. With mScale 3, the range 0.75..12 becomes a factor of 0.25..4.
            final float minScale = mMinScale / mScale;
            final float maxScale = mMaxScale / mScale;

            // An unchanged factor, or one already pinned at a limit, returns early so setScale and
            // the listeners are not called again for the same value.
            if (factor == scaleFactor) {
                return true;
            }

            if (factor <= minScale) {
                if (scaleFactor == minScale) {
                    return true;
                }
                factor = minScale;
            }

            if (factor >= maxScale) {
                if (scaleFactor == maxScale) {
                    return true;
                }
                factor = maxScale;
            }

            scaleFactor = factor;

            // When a fixed header exists, the focus is pinned to 0 so the frozen panes stay
            // anchored at the origin.
            this.focusX = mSurfaceView.getFixedHdrCX() > 0 ? 0 : clampScaleFocusX(focusX, factor);
            this.focusY = mSurfaceView.getFixedHdrCY() > 0 ? 0 : clampScaleFocusY(focusY, factor);

            mSurfaceView.setScale(scaleFactor, this.focusX, this.focusY);

            mScaleScale = mScale * scaleFactor;

            if (mListener != null) {
                int pan = AndroidUtils.dpToPx(mContext, 10);
                mListener.onScaleChanged(mScaleScale, pan, pan * 5);
            }

            if (mUpdateControlListener != null) {
                String format = isRTL() ? "%%%d" : "%d%%";
                // The percentage is relative to mDefScale, so a scale of 3 shows 100 and 4.5 shows
                // 150. The +0.001 keeps a value like 2.99999 from truncating to 99. Locale.US
                // keeps the digits ASCII, and RTL puts the percent sign first.
                String controlValue = String.format(Locale.US, format,
                        (int) ((mScaleScale * 100.f + 0.001f) / mDefScale));

                mUpdateControlListener.onControlUpdated(controlValue);
            }

            mEventTime = SystemClock.uptimeMillis();
            return true;
        }

    }

    final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private HclView view;

        GestureListener(final HclView editView) {
            this.view = editView;
        }

        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
                final float distanceX, final float distanceY) {

            view.onScroll(e1, e2, distanceX, distanceY);

            return false;
        }

        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
                final float velocityY) {

            view.doFling(velocityX, velocityY);

            return false;
        }

        @Override
        public boolean onDown(final MotionEvent e1) {
            return view.onDown(e1);
        }

    }

    final class CellDragShadowBuilder extends View.DragShadowBuilder {

        public CellDragShadowBuilder(final View view) {
            super(view);
        }

        @Override
        public void onDrawShadow(Canvas canvas) {
            Paint paint = new Paint();
            paint.setColor(0x5000FF00);

            // The bitmap depends on the hit test. For other hit-test values the bitmap from an
            // earlier drag stays in use.
            if (mHitTest == 0 || mHitTest == 1) {
                mDragDropBitmap = BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.cell_drag_cell);
            } else if (mHitTest == 3) {
                mDragDropBitmap = BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.cell_drag_individual);
            }

            if (mDragDropBitmap != null) {
                // The bitmap is drawn offset by its own width and height.
                canvas.drawBitmap(mDragDropBitmap, mDragDropBitmap.getWidth(),
                        mDragDropBitmap.getHeight(), paint);
            }
        }

        @Override
        public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
            outShadowSize.x = 500;
            outShadowSize.y = 500;
            // For a 500 x 500 shadow, the touch point is (333, 500), since 500 / 1.5 = 333.33 is
            // truncated.
            outShadowTouchPoint.x = (int) (outShadowSize.x / 1.5);
            outShadowTouchPoint.y = outShadowSize.y;
        }
    }

    public interface ViewEventListener {

        void onLayout(final boolean changed, final int left, final int top, final int right,
                final int bottom);

        void onFlingStart();

        void onFlingEnd();

        void onFocusChanged(final boolean gainFocus, final int direction, final Rect previouslyFocusedRect);

        void onScaleChanged(float x, float y, float z);

        Rect getEditorViewRect();

        void onTouchDown(float x, float y);

        void onTouchUp(float x, float y);

        void onTouchMove(float x, float y);

        void onScroll();

        void onUpdateCellInfo();
    }

    public interface InputSource {
        CharSequence getTextBeforeCursor(int length, int flags);

        void performAction(int action);

        void draw(Canvas canvas);

        void flush(boolean force);

        boolean isActive();

        boolean onKeyDown(int keyCode, KeyEvent event);

        boolean sendKeyEvent(KeyEvent event);

        boolean insertText(CharSequence text);

        boolean commitText(CharSequence text, int newCursorPosition);

        int getCursorCapsMode(int reqModes);

        CharSequence getTextAfterCursor(int length, int flags);

        void setActive(boolean active);

        boolean beginBatchEdit();

        void clear();

        boolean deleteSurroundingText(int beforeLength, int afterLength);

        void reset();

        void select(int start, int end);

        boolean finishComposingText();

        boolean setComposingRegion(int start, int end);

        void cancel();

        void endBatchEdit2();

        void copy();

        boolean hasSelection();

        void update();

        CharSequence getSelectedText();

        CharSequence getText();
    }

    public interface ControlUpdateListener {
        void onControlUpdated(String value);
    }

    public static interface KeyboardInputListener {
        void onKeyboardEvent(final int direction, final KeyEvent event);
    }

    public static interface ContextMenuListener {
        void onContextMenu(int x, int y, int height, int type, boolean showByLongPress,
                boolean isImageSelect);

        void onContextClosed();
    }

    public static interface ToolTipListener {
        void onEditView(View v, String type, int param1, int param2, int curAction);

        void onEditText(int type, String text, int len, int action);

        void onEditUpdate(int type, Point pt, Point pt2, Rect r, RectF rf, float scale);

        void hideToolTip2();
    }

    public interface SheetActionListener {
        void onActionRequested();
        void onSelectSheet(int type);
        void onInsertSheet(int show);
        void onNewFrameUpdate(int flag);
    }

    public interface HoveringToolTipListener {
        void onDraw(Point point, Point pt2, Rect rect, RectF rectf, float scale);
    }

    public final class KeyActionMap {
        protected TreeMap<Integer, KeyAction> actions = new TreeMap<Integer, KeyAction>();

        public KeyActionMap() {
            // Left and right flush pending input before the mapped key is handled.
            actions.put(KeyEvent.KEYCODE_DPAD_LEFT, new KeyAction(37,
                    new Runnable() {

                        @Override
                        public void run() {
                            if (mInputSource != null) {
                                mInputSource.flush(false);
                            }
                        }
                    }));

            actions.put(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyAction(39,
                    new Runnable() {

                        @Override
                        public void run() {
                            if (mInputSource != null) {
                                mInputSource.flush(false);
                            }
                        }
                    }));

            actions.put(KeyEvent.KEYCODE_DPAD_UP, new KeyAction(38, null));
            actions.put(KeyEvent.KEYCODE_DPAD_DOWN, new KeyAction(40, null));

            actions.put(KeyEvent.KEYCODE_MOVE_HOME, new KeyAction(36, null));
            actions.put(KeyEvent.KEYCODE_MOVE_END, new KeyAction(35, null));

            actions.put(KeyEvent.KEYCODE_PAGE_DOWN, new KeyAction(34, null));
            actions.put(KeyEvent.KEYCODE_PAGE_UP, new KeyAction(33, null));

            // F2 copies and then ends the batch edit, in that order.
            actions.put(KeyEvent.KEYCODE_F2, new KeyAction(113,
                    new Runnable() {

                        @Override
                        public void run() {
                            if (mInputSource != null) {
                                mInputSource.copy();
                                mInputSource.endBatchEdit2();
                            }
                        }
                    }));

            actions.put(KeyEvent.KEYCODE_F10, new KeyAction(121, null));
            actions.put(KeyEvent.KEYCODE_FORWARD_DEL, new KeyAction(46,
                    null));

            actions.put(KeyEvent.KEYCODE_DEL, new KeyAction(8, null));
        }

        /**
         * runAction and getMappedKey throw NullPointerException for an unmapped key, so callers
         * must check hasAction first.
         */
        public final void runAction(final int key) {
            Runnable runnable = actions.get(key).action;
            if (runnable != null) {
                runnable.run();
            }
        }

        public final int getMappedKey(final int key) {
            return actions.get(key).mappedKey;
        }

        public final boolean hasAction(final int key) {
            return actions.containsKey(key);
        }

        final class KeyAction {
            int mappedKey;
            Runnable action;

            public KeyAction(final int map, final Runnable runnable) {
                mappedKey = map;
                action = runnable;
            }

        }

    }

    final class TimerHandlerCallback implements Handler.Callback {

        private TimerHandlerCallback() {
        }

        @Override
        public boolean handleMessage(Message m) {
            Log.d("App", "runTimer " + m.what);
            // m.obj must be a Long or null. A null delay ignores the message, and any other type
            // throws ClassCastException.
            Long delay = (Long) m.obj;
            if (delay != null) {
                runTimerListener(m.what, delay.longValue());
            }
            return true;
        }
    };

    public interface ProgressListener {
        void onProgress(final int progress);

        void onComplete();
    }

    public interface RecognizeHandlerFactory {
        TouchOverlay createRecognizeHandler();
    }
}
