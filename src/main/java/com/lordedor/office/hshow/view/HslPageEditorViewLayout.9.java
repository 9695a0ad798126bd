package com.lordedor.office.hshow.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Int2;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;
import android.widget.AbsoluteLayout;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.slideshow.HslSlidePreviewTransitionView;
import com.lordedor.office.hshow.widget.HslMediaScreen;

/**
 * Lint's WrongCall check flags direct calls to view callbacks. This class calls onKeyPreIme and
 * onKeyDown itself.
 */
@SuppressLint("WrongCall")
public class HslPageEditorViewLayout extends AbsoluteLayout implements
        InputConnection {
    private HslApp mHslApp;

    /**
     * Stays 0 until assigned. It is the handle passed as the first argument to almost every native
     * call in this class.
     */
    private long mAdaptor = 0;

    /**
     * getVisibleBounds hands out a copy of this rect, so listeners cannot change the viewport
     * through it.
     */
    private Rect mViewport = new Rect();

    protected HslTextEditor mTextEditor;

    private HslSlidePreviewTransitionView mHslSlidePreviewTransitionView;

    private Handler mHandler;

    /**
     * Set to true only for the length of nativeSetSelectStateEditor in MediaListener.playShape,
     * and always inside HslApp.mLock.
     */
    private boolean mMediaClick = false;

    /**
     * Raised before nativeEditText runs. It drops back to false only when that call reports it did
     * nothing, so it stays true after a successful start.
     */
    private boolean mIsLastActionByEditText = false;

    private native long nativeCreateViewAdaptor(long adaptor, int threadCount);

    /**
     * This is an instance-level synchronized method, so it locks on this view. The static
     * synchronized natives lock on the class object instead. Neither is HslApp.mLock.
     */
    private synchronized native void nativeDestroyViewAdaptor(long adaptor,
                                                              long viewAdaptor);

    @Override
    public void closeConnection() {
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // Rich content such as images from the keyboard is always refused.
        return false;
    }

    @Override
    public boolean commitCorrection(CorrectionInfo correctionInfo) {
        // The same null check followed by a visibility check guards every forwarding method below.
        // Keep them in step when adding new InputConnection methods.
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.commitCorrection(correctionInfo);
        }
        return false;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.commitText(text, newCursorPosition);
        } else {
            // a single character typed while the editor is hidden starts native text editing
            if (text.length() == 1 && ((int) text.charAt(0)) > 0)
            {
                // Reached only for a one-character commit whose char value is above zero. Longer
                // commits, and a NUL char, are dropped while the editor is hidden.
                HslApp.FrameListener fl = mHslApp.getFrameListener();
                if (fl != null) {
                    fl.closePopup2();
                }
                boolean acted = false;
                // The flag is set inside the same lock as the native call, so it is already true
                // for the whole time nativeEditText runs.
                synchronized (HslApp.mLock) {
                    mIsLastActionByEditText = true;
                    acted = nativeEditText(mAdaptor);
                }
                if(!acted){
                    mIsLastActionByEditText = false;
                }
                // Visibility is checked again after nativeEditText. The character reaches the
                // editor only if the editor is visible now; otherwise it is lost and false is
                // returned.
                if (mTextEditor.getVisibility() == View.VISIBLE) {
                    return mTextEditor.commitText(text, newCursorPosition);
                }
            }
            return false;
        }
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.deleteSurroundingText(beforeLength, afterLength);
        }
        return false;
    }

    /**
     * Code-point deletion is never forwarded, even while the editor is visible.
     */
    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength,
                                                     int afterLength) {
        return false;
    }

    @Override
    public boolean endBatchEdit() {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.endBatchEdit();
        }
        return false;
    }

    @Override
    public boolean finishComposingText() {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.finishComposingText();
        }
        return false;
    }

    @Override
    public int getCursorCapsMode(int reqModes) {
        if (mTextEditor == null) {
            return 0;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.getCursorCapsMode(reqModes);
        }
        return 0;
    }

    @Override
    public ExtractedText getExtractedText(
            ExtractedTextRequest extractedTextRequest, int flags) {
        if (mTextEditor == null) {
            return null;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.getExtractedText(extractedTextRequest, flags);
        }
        return null;
    }

    @Override
    public CharSequence getSelectedText(int flags) {
        if (mTextEditor == null) {
            return null;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.getSelectedText(flags);
        }
        return null;
    }

    @Override
    public CharSequence getTextAfterCursor(int n, int flags) {
        if (mTextEditor == null) {
            return null;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.getTextAfterCursor(n, flags);
        }
        return null;
    }

    @Override
    public CharSequence getTextBeforeCursor(int n, int flags) {
        if (mTextEditor == null) {
            return null;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.getTextBeforeCursor(n, flags);
        }
        return null;
    }

    @Override
    public boolean performContextMenuAction(int id) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.performContextMenuAction(id);
        }
        return false;
    }

    @Override
    public boolean performEditorAction(int editorAction) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.performEditorAction(editorAction);
        }
        return false;
    }

    @Override
    public boolean performPrivateCommand(String action, Bundle data) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.performPrivateCommand(action, data);
        }
        return false;
    }

    @Override
    public boolean reportFullscreenMode(boolean enabled) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.reportFullscreenMode(enabled);
        }
        return false;
    }

    @Override
    public boolean requestCursorUpdates(int cursorUpdateMode) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.requestCursorUpdates(cursorUpdateMode);
        }
        return false;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.sendKeyEvent(event);
        }
        // With the editor hidden, key events are not dropped. They go through this view's own
        // onKeyPreIme using the event's key code.
        return onKeyPreIme(event.getKeyCode(), event);
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.setComposingRegion(start, end);
        }
        return false;
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.setComposingText(text, newCursorPosition);
        } else {
            // a single character typed while the editor is hidden starts native text editing
            if (text.length() == 1 && ((int) text.charAt(0)) > 0)
            {
                // This mirrors the hidden-editor path in commitText and must change together with
                // it.
                HslApp.FrameListener fl = mHslApp.getFrameListener();
                if (fl != null) {
                    fl.closePopup2();
                }
                boolean acted = false;
                synchronized (HslApp.mLock) {
                    mIsLastActionByEditText = true;
                    acted = nativeEditText(mAdaptor);
                }
                if(!acted){
                    mIsLastActionByEditText = false;
                }
                // As in commitText, the composing text is delivered only if the native call left
                // the editor visible.
                if (mTextEditor.getVisibility() == View.VISIBLE) {
                    return mTextEditor.setComposingText(text, newCursorPosition);
                }
            }
            return false;
        }
    }

    @Override
    public boolean setSelection(int start, int end) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.setSelection(start, end);
        }
        return false;
    }

    /**
     * The menu key reaches the editor only while it is visible.
     */
    public void onMenuPressed() {
        if (mTextEditor == null) {
            return;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            mTextEditor.onMenuPressed();
        }
    }

    public void setPopupTextContextMenu(boolean isPopup) {
        if (mTextEditor == null) {
            return;
        }
        // Unlike the forwarders above, this is passed on whether or not the editor is visible.
        mTextEditor.setPopupTextContextMenu(isPopup);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The keyboard is asked for plain multi-line text regardless of whether the editor is
        // currently shown.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;

        //no fullscreen or extracted-text UI, disable emoticon input
        outAttrs.imeOptions = EditorInfo.IME_ACTION_NONE
                | EditorInfo.IME_FLAG_NO_FULLSCREEN
                | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        // privateImeOptions is a free-form hint. A keyboard that does not know this key ignores
        // it.
        outAttrs.privateImeOptions = "disableEmoticonInput=true";

        // Returning this makes every IME call go through the forwarding methods above, never
        // straight to mTextEditor.
        return this;
    }

    /**
     * The private constructor means only the enclosing layout creates this listener.
     */
    final class MediaListener implements HslMediaScreen.ScreenListener {
        private MediaListener() {
        }

        @Override
        public final void playShape(int shapeID) {
            // mMediaClick is raised and lowered within one hold of HslApp.mLock. Code that takes
            // the lock itself never sees it true; it is true only for the length of this native
            // call, on this thread.
            synchronized (HslApp.mLock) {
                mMediaClick = true;
                nativeSetSelectStateEditor(mAdaptor);
                mMediaClick = false;
            }
        }

        @Override
        public final void onPlaybackStart() {
            if (mHslApp != null) {
                mHslApp.requestAudioFocus();
            }
        }

        @Override
        public final void onPlaybackEnd() {
            if (mHslApp != null) {
                // The end of playback is handled exactly like a back press.
                mHslApp.onBackPressed();
            }
        }

        @Override
        public final void onMediaCompleted() {
        }

        @Override
        public final boolean onKeyEvent(int keyCode, KeyEvent event) {
            // Key events from the media screen are routed into this layout's own onKeyDown.
            return onKeyDown(keyCode, event);
        }

        @Override
        public final Rect getVisibleBounds() {
            // A fresh copy each call, so the caller may modify the returned rect freely.
            return new Rect(mViewport);
        }

        @Override
        public final void onPageLoaded() {
            // After a page load, focus returns to this layout, which is also the view that
            // supplies the input connection.
            HslPageEditorViewLayout.this.requestFocus();
        }

        @Override
        public final boolean canPlay() {
            // Always false, whatever the media or state.
            return false;
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        switch (action) {
            // A click requested through accessibility is reported as not handled. All other
            // actions get the default View behaviour.
            case AccessibilityNodeInfo.ACTION_CLICK:
                return false;
            default:
                return super.performAccessibilityAction(action, arguments);
        }
    }

    public interface EditorListener {

        public void onPageChanged(int page_num);

        public void onPageSelected(int page_num);

        public void onScrollTo(int x, int y);

        boolean isEditingEnabled();

        public void onZoomChanged(float ratio);

        public void onOffsetChanged(int x, int y);

        public Rect getPageRect(int pno);

        public void onCaretPositioned(int flag, int left, boolean focus);

        public void onDragStart();

        public void onAnimationStart2();

        public void onCaretUpdated();

        public void hideSelection();

        public void onScaleChanged(float scale);

        public void onClear();

        public void onEnabledChanged(boolean enabled);

        public void onFocusChanged2(boolean focus);

        public void onConfigurationDone();

        public void onLayoutChanged(boolean focus, int left, int top,
                                    int right, int bottom);

        public void onEditModeChanged(boolean isEdit);

        public void clearSelection();

        Rect getVisibleRect();

        public void onDrawRequested();

        public void onDetach();

        public void onRectChanged(int left, int top, int right, int bottom);

        public void onMatrixChanged(Matrix offset, Matrix scale);

        public void notifyPageChanged();
    }

    public interface ContextMenuListener {

        public void onContextMenuCancel();

        public void onGestureUpdate(int mode, float rotation, float scale, int x, boolean fl,
                                    boolean bl);

        public void hideContextMenu();
    }

    public interface HoveringToolTipListener {

        public void onHoverToolTip(Point mDevPt, Point mPoint, Rect mRect,
                                   RectF mPageRect, float f);
    }

    public interface TrackingToolTipListener {

        public void onDrawToScale(int mTrackingShapeId, Point mDevPt,
                                  Point mPoint, Rect mRect, RectF mPageRect, float mWorkingScale);

    }

    /**
     * Bridges HslApp transition requests to the preview transition view held by this layout.
     */
    final class PreviewTransitionListener implements HslApp.PreviewTransitionListener {
        private PreviewTransitionListener() {
        }

        @Override
        public final void startTransition(final int src, final int dst,
                                          final int effectID) {
            addHslSlidePreviewTransitionView(src, dst, effectID);
        }

        @Override
        public final boolean isTransitionRunning() {
            // A missing preview view counts as no transition running.
            return mHslSlidePreviewTransitionView != null
                    && mHslSlidePreviewTransitionView.isTransitionPlaying();
        }

        @Override
        public final void onTransitionEnd() {
            removeHslSlidePreviewTransitionView();
        }
    }

    /**
     * A plain value holder. Note that the constructor takes left, top, right, bottom, which is not
     * the order the fields are declared in.
     */
    final class ContextMenuInfo {

        boolean changed;
        int top;
        int bottom;
        int left;
        int right;
        boolean enabled;

        public ContextMenuInfo(int left, int top, int right, int bottom,
                               boolean changed, boolean enabled) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.changed = changed;
            this.enabled = enabled;
        }
    }

    final class CommentViewListener implements
            HslCommentView.CommentFocusListener {
        private CommentViewListener() {
        }

        @Override
        public final void onFocusChanged3(boolean isFollowCaret) {
            // The comment view is hidden only when a handler exists and focus is not following the
            // caret. Both conditions are required.
            if (mHandler != null && !isFollowCaret) {
                hideCommentView();
            }
        }
    }

    private void updateRulerPos(int x, int y) {
    }

    private void updateThumbnailPage(int pageNum) {
    }

    /**
     * These static natives are not synchronized. Any ordering against the touch and draw natives
     * must come from HslApp.mLock held by the caller.
     */
    private static native float nativeGetFitScale(long adaptor);

    private static native int nativeGetPageCount(long adaptor);

    private static native float nativeGetScale(long adaptor);

    private static native Point nativeGetOffset(long adaptor, boolean isDevice);

    private static native void nativeSetScale(long adaptor, float scale,
                                              boolean absolute, boolean runAni);

    private static native boolean nativeIsVideo(long adaptor);

    private static native void nativeSetTextEditorAdaptor(long adaptor,
                                                          long newTextEditorAdaptor);

    private static native void nativeUnSelectAll(long adaptor);

    private static native boolean nativeIsSelectShapes(long adaptor);

    private static native boolean nativeIsTableSelected(long adaptor);

    private static native boolean nativeIsOverOneCellSelected(long adaptor);

    private static native float nativeGetFitScaleAtSize(long adaptor, Object rect);

    private static native int[] nativeGetPageSize(long adaptor);

    private static native float nativeCmToRender(long adaptor, float value);

    private static native int nativeLogicalToDevice(long adaptor, float value);

    private static native Point nativeGetDefaultOffset(long adaptor, Object pageRect,
                                                       float scale);

    private static native float nativeLogicalToDeviceFloat(long adaptor, float value);

    private static native Point nativeGetPageOffset(long adaptor, Object pageRect,
                                                    float scale);

    private static native int nativeDrawPageOnBitmap(long adaptor, Object bitmap,
                                                     Object rect, int pageNum, int flags, boolean clip,
                                                     boolean isExport, Rect clipRect, boolean type, boolean isHidden);

    private static native void nativeDrawToScaleOnBitmap(long adaptor, Object bitmap,
                                                         float ratio, Object rect, Point rect2, boolean clip, Rect rect5);

    private static native void nativeDrawToScaleOnSurface(long adaptor, Object surface,
                                                          float ratio, Object pt, Point rect, boolean clip, Rect rect5);

    private static native void nativeDrawOnSurface(long adaptor, Object surface,
                                                   int type, Point size, int x, boolean y, Rect pt, boolean scale,
                                                   boolean clip);

    private static native void nativeDrawTextToScaleOnBitmap(long adaptor, Object bitmap,
                                                             float ratio, Rect rect);

    private static native boolean nativeIsRepeatOptionMedia(long adaptor);

    private static native Object nativeGetScrollPos(long adaptor, Object rect, float scale);

    private static native int nativeDrawPageOnBitmapSize(long adaptor, Object bitmap,
                                                         Object rect, Object rect2, boolean switchBB, Rect pt, boolean scale);

    private static native int nativeDrawTrackingOnBitmap(long adaptor, Object bitmap,
                                                         Object rect, int shapeID);

    private static native int nativeDrawPrepareTrackingShape(long adaptor, Object bitmap,
                                                             int shapeID);

    private static native boolean nativeIsSelectMediaShape(long adaptor);

    private static native int nativeGetSelectShapeID(long adaptor);

    private static native boolean nativeIsExistSlideNote(long adaptor, int shapeID);

    private static native String nativeGetSelectMediaPath(long adaptor);

    private static native Rect nativeGetSelectMediaShapeDeviceRect(long adaptor);

    private static native void nativeDrawTextAtCache(long adaptor, int counter, int count2,
                                                     int count3, int count4);

    private static synchronized native Rect nativeGetActiveCommentRect(long adaptor);

    private static native int nativeGetWorkingPageIndex(long adaptor);

    private static native boolean nativeStartTextEditor(long adaptor, float moveX,
                                                        float moveY);

    private static native float[] nativeGetMatrixTransformPoint(long adaptor, int left,
                                                                int top, float scale, Object matrix);

    private static native String nativeGetPageGUIDString(long adaptor, int slideIndex);

    private static native boolean nativeIsFitScale(long adaptor);

    private static native Point nativeGetOffsetToScrollPos(long adaptor, Point pos);

    private static native boolean nativeEditText(long adaptor);

    private static native boolean nativeRunTextEditor(long adaptor);

    /**
     * The static synchronized natives from here on all serialize on the class object. This means
     * touch, drag, draw and cache calls never overlap each other, across every instance of this
     * layout.
     */
    private static synchronized native boolean nativeOnTouchCancel(long adaptor,
                                                                   int flag, float x, float y);

    private static synchronized native boolean nativeOnTouchUp(long adaptor, int flag,
                                                               float x, float y);

    private static synchronized native boolean nativeOnTouchMove(long adaptor,
                                                                 int flag, float x, float y);

    private static synchronized native boolean nativeOnTouchDown(long adaptor,
                                                                 int flag, float x, float y, int state);

    private static native int nativeOnTouchHitTest(long adaptor, int x, int y,
                                                   int[] hitResult, int flag, int state);

    private static synchronized native boolean nativeOnDoubleTap(long adaptor,
                                                                 int flag, float x, float y, int state);

    private static synchronized native boolean nativeOnSingleTap(long adaptor,
                                                                 int flag, float x, float y, boolean isDevice, int state);

    private static synchronized native boolean nativeOnSingleTapUp(long adaptor,
                                                                   int flag, float x, float y, boolean isDevice, int state);

    private static synchronized native int nativeResetShapeCache(long adaptor);

    private static synchronized native int nativeResetStateEditor(long adaptor);

    private static native boolean nativeOnMouseWheel(long adaptor,
                                                     Point pt, int type, float ratio);

    private static synchronized native boolean nativeOnDrag(long adaptor, float x,
                                                            float y, int flag, int state);

    private static native float nativeGetDefaultScale(long adaptor, Object rect);

    private static native boolean nativeOnKeyEvent(long adaptor, int keycode,
                                                   boolean contentPage, boolean type);

    private static native void nativeSetSelectStateEditor(long adaptor);

    private static synchronized native void nativeShowView(long adaptor);

    private static synchronized native void nativeSaveScale(long adaptor);

    private static synchronized native void nativeRestoreScale(long adaptor);

    private static synchronized native void nativeResetViewSize(long adaptor);

    private static synchronized native int nativeUpdate(long adaptor);

    private static synchronized native PointF nativeGetPageCacheOffset(long adaptor,
                                                                       int pageNum);

    private static synchronized native float nativeGetPageCacheZoom(long adaptor,
                                                                    int pageNum);

    private static synchronized native Int2 nativeGetPageCacheSize(long adaptor,
                                                                   int pageNum);

    private static native void nativeClearCacheSurface(long adaptor, boolean hideViews);

    /**
     * Locks the same class monitor as nativeOnDraw, so a cached page draw and a regular draw never
     * run at the same time.
     */
    private static synchronized native int nativeDrawPageAtCache(long adaptor,
                                                                 Bitmap bitmap, int index, Int2 size, String guid, boolean persist);

    private static synchronized native boolean nativeOnHoverEvent(long adaptor,
                                                                  float x, float y, int type);

    private static synchronized native boolean nativeIsIntersectSelection(long adaptor);

    private static synchronized native void nativeCancelDragging(long adaptor);

    private static synchronized native boolean nativeIsDragging(long adaptor);

    private static synchronized native int nativeOnDraw(long adaptor,
                                                        int index, Rect rect, boolean isExport);

    private static synchronized native boolean nativeOnRButtonDown(long adaptor,
                                                                   Point pt);

    private static synchronized native boolean nativeOnRButtonUp(long adaptor,
                                                                 Point pt);

    private static synchronized native int nativeDrawLivePreview(long adaptor,
                                                                 Object canvas);

    private static synchronized native boolean nativeIsContainSelectBounds(long adaptor,
                                                                           Point pt);

    /**
     * Unlike nativeClearCacheSurface and nativeDrawPageAtCache, creating and resetting the cache
     * surface take no class-level lock.
     */
    private static native void nativeResetCacheSurface(long adaptor);

    private static native void nativeCreateCacheSurface(long adaptor,
                                                        int width, int height);

    private static synchronized native void nativeSetCommentString(long adaptor,
                                                                   String str, int page_num, int parent_shape);

    /**
     * Takes the class-level lock, so changing the scroll type waits for any running touch or draw
     * native to finish.
     */
    private static synchronized native void nativeSetPageScrollType(long adaptor, int scrollType);
}
