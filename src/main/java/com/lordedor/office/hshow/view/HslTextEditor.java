/*
 * Holds the caret and selection-handler rectangles in view coordinates and draws them itself,
 * while the native editor reached through mAdaptor holds the text. Every native call except
 * creation runs under HslApp.mLock. Each one is skipped, with a false or null result, while
 * mAdaptor is 0, that is, before initNativeView or after destroy. Input-method calls arrive as
 * plain methods forwarded by the layout. Key, touch, hover and right-button events are passed to
 * the native editor, and each key event updates the global meta state in HspInputEvent.
 */
package com.lordedor.office.hshow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.office.common.HspInputEvent;
import com.lordedor.office.hshow.HslApp;

/**
 * Text input view laid over the slide while a text box is edited. Its bounds are kept in mX, mY,
 * mWidth and mHeight (layout coordinates). IME input reaches it through the owning layout, which
 * is the InputConnection, and goes on to the native text editor whose pointer the layout hands to
 * nativeSetTextEditorAdaptor. The native editor reports caret and selection handlers back through
 * the layout (showCaret, showStartHandler, showEndHandler).
 */
public class HslTextEditor extends View {

    /**
     * Public so the layout can read them; in this class only resize writes them.
     */
    public int mX = 0;
    public int mY = 0;
    public int mWidth = 0;
    public int mHeight = 0;

    private final HslPageEditorViewLayout mLayout;
    private final InputMethodManager mImm;
    private HslApp mHslApp;
    private long mAdaptor = 0;

    /**
     * Records the last request made to showKeyboard, not whether the input method actually showed.
     */
    private boolean mKeyboardShown = false;
    /**
     * Applies to one touch gesture; onTouchEvent clears it on up or cancel.
     */
    private boolean mNotLongPress = false;
    /**
     * While true, onMenuPressed does not open the context menu.
     */
    private boolean mPopupTextContextMenu = false;
    /**
     * Depth of nested batch edits from the input method.
     */
    private int mBatchEditNesting = 0;

    /**
     * Kept while the caret is hidden, so resumeCaret can bring it back.
     */
    private final Rect mCaretRect = new Rect();
    private boolean mCaretVisible = false;
    private final Rect mStartHandlerRect = new Rect();
    private final Rect mEndHandlerRect = new Rect();
    /**
     * Hides both handlers without clearing their rectangles.
     */
    private boolean mHandlerSuspended = false;
    private final Paint mPaint = new Paint();

    public HslTextEditor(Context context, HslPageEditorViewLayout layout) {
        super(context);
        mLayout = layout;
        mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focusable in touch mode so a touch can take focus; the caret is drawn only with focus.
        setFocusable(true);
        setFocusableInTouchMode(true);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
    }

    public void setHslApp(HslApp hslApp) {
        mHslApp = hslApp;
    }

    public void initNativeView() {
        // Requires setHslApp first. The adaptor is created once, until destroy().
        if (mAdaptor == 0 && mHslApp != null) {
            // Called without an HslApp this does nothing, and a later call can still create the
            // adaptor.
            mAdaptor = nativeCreateViewAdaptor(mHslApp.getNativePointer());
        }
    }

    public long getNativePointer() {
        return mAdaptor;
    }

    public void destroy() {
        showKeyboard(false);
        if (mAdaptor != 0 && mHslApp != null) {
            // Holds the same lock as every other native call here, so the adaptor is not released
            // in the middle of one of them.
            synchronized (HslApp.mLock) {
                nativeDestroyViewAdaptor(mHslApp.getNativePointer(), mAdaptor);
            }
        }
        // Cleared even when no native destroy ran, so every later call becomes a no-op.
        mAdaptor = 0;
        mHslApp = null;
    }

    // ---- bounds ----

    /**
     * Stores the new bounds. Returns false when the size changed, true when only the position (or
     * nothing) changed.
     */
    public boolean resize(int x, int y, int width, int height) {
        // Example: (10, 10, 200, 50) followed by (30, 10, 200, 50) returns true; then (30, 10,
        // 200, 60) returns false. The new bounds are stored either way.
        boolean sameSize = (mWidth == width && mHeight == height);
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
        return sameSize;
    }

    /**
     * Asks the native editor to report its bounds again; they come back through the layout's
     * resizeTextEditor.
     */
    public void resetLocation() {
        if (mAdaptor == 0) {
            return;
        }
        synchronized (HslApp.mLock) {
            nativeResetLocation(mAdaptor);
        }
    }

    public void update(boolean updateContent) {
        // The layout redraws the text; invalidate repaints the caret and handlers drawn here.
        mLayout.drawText(updateContent);
        invalidate();
    }

    public void updateThumbnail() {
        // Does nothing after destroy, when mHslApp is null.
        if (mHslApp != null) {
            mHslApp.renderSelectThumbnail();
        }
    }

    // ---- caret and handlers ----

    public void showCaret(boolean display, int x, int y, int width, int height, int lineHeight) {
        if (display) {
            // A zero width still draws one pixel, and the height is at least one line: (100, 40,
            // 0, 12, lineHeight 18) gives (100, 40, 101, 58). Hiding keeps the old rectangle.
            mCaretRect.set(x, y, x + Math.max(width, 1), y + Math.max(height, lineHeight));
        }
        mCaretVisible = display;
        invalidate();
    }

    public void resumeCaret() {
        // A caret that was never shown has an empty rectangle and stays hidden.
        mCaretVisible = !mCaretRect.isEmpty();
        invalidate();
    }

    public Rect getCaretRect() {
        // Returns a copy, so callers cannot move the caret.
        return new Rect(mCaretRect);
    }

    public void showStartHandler(int x, int y, int width, int height, int margin, int lineHeight, boolean isRTL) {
        setHandlerRect(mStartHandlerRect, x, y, width, height, margin, lineHeight);
    }

    public void showEndHandler(int x, int y, int width, int height, int margin, int lineHeight, boolean isRTL) {
        setHandlerRect(mEndHandlerRect, x, y, width, height, margin, lineHeight);
    }

    private void setHandlerRect(Rect rect, int x, int y, int width, int height, int margin, int lineHeight) {
        // The handler hangs below the text line at (x, y + lineHeight + margin).
        int top = y + lineHeight + margin;
        // Centred on x: x 100, width 40, y 50, lineHeight 20, margin 4 and height 30 give (80, 74,
        // 120, 104). Placing a handler also ends any temporary hiding.
        rect.set(x - width / 2, top, x - width / 2 + width, top + height);
        mHandlerSuspended = false;
        invalidate();
    }

    public void showHandler() {
        mHandlerSuspended = false;
        invalidate();
    }

    public void hideHandlerTemporarily() {
        // The rectangles are kept, so showHandler restores both; hideSelectionHandler and
        // hideAllHandler empty them instead.
        mHandlerSuspended = true;
        invalidate();
    }

    public void hideSelectionHandler() {
        mStartHandlerRect.setEmpty();
        mEndHandlerRect.setEmpty();
        invalidate();
    }

    public void hideAllHandler() {
        mStartHandlerRect.setEmpty();
        mEndHandlerRect.setEmpty();
        // The caret rectangle is kept, so resumeCaret can show it again.
        mCaretVisible = false;
        invalidate();
    }

    public void scrollHandler(int dx, int dy) {
        // Moves only handlers that are on screen; the caret rectangle is not scrolled.
        if (!mStartHandlerRect.isEmpty()) {
            mStartHandlerRect.offset(dx, dy);
        }
        if (!mEndHandlerRect.isEmpty()) {
            mEndHandlerRect.offset(dx, dy);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The caret shows only while this view has focus; the handlers ignore focus.
        if (mCaretVisible && hasFocus()) {
            canvas.drawRect(mCaretRect, mPaint);
        }
        if (!mHandlerSuspended) {
            drawHandler(canvas, mStartHandlerRect);
            drawHandler(canvas, mEndHandlerRect);
        }
    }

    private void drawHandler(Canvas canvas, Rect rect) {
        if (rect.isEmpty()) {
            return;
        }
        // Each handler is a circle whose diameter is the rectangle's shorter side, so a 40 by 30
        // rectangle gives radius 15.
        canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(),
                Math.min(rect.width(), rect.height()) / 2f, mPaint);
    }

    // ---- keyboard ----

    public void showKeyboard(boolean show) {
        // Without an input method manager nothing changes, mKeyboardShown included.
        if (mImm == null) {
            return;
        }
        if (show) {
            mImm.showSoftInput(this, 0);
        } else {
            // Hiding goes through the window token, while showing goes through this view.
            mImm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        mKeyboardShown = show;
    }

    public void hideSoftKeyboard() {
        showKeyboard(false);
    }

    public boolean getKeyboardShowState() {
        return mKeyboardShown;
    }

    /**
     * Ends the current composition in the native editor and makes the IME drop its own.
     */
    public void flushInputMethod() {
        // The native editor ends its composition first; restartInput then resets the input
        // method's connection for this view.
        finishComposingText();
        if (mImm != null) {
            mImm.restartInput(this);
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Tells the framework this view takes text input, so the soft keyboard can target it.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The layout is the InputConnection; it forwards to this view while it is visible.
        return mLayout.onCreateInputConnection(outAttrs);
    }

    // ---- input connection calls, forwarded by the layout ----

    public boolean beginBatchEdit() {
        // Example: begin, begin, end returns true (still nested), and the next end returns false.
        // An unmatched end keeps the depth at 0 and returns false.
        mBatchEditNesting++;
        return true;
    }

    public boolean endBatchEdit() {
        if (mBatchEditNesting > 0) {
            mBatchEditNesting--;
        }
        return mBatchEditNesting > 0;
    }

    public boolean clearMetaKeyStates(int states) {
        // Clears all meta state, whatever states are passed.
        HspInputEvent.setMetaState(0);
        return true;
    }

    public boolean commitCompletion(CompletionInfo text) {
        if (text == null || text.getText() == null) {
            return false;
        }
        // Commits the completion text with the cursor placed after it.
        return commitText(text.getText(), 1);
    }

    public boolean commitCorrection(CorrectionInfo correctionInfo) {
        // Corrections are always declined.
        return false;
    }

    public boolean commitText(CharSequence text, int newCursorPosition) {
        // The text is passed on as a String; null text or no adaptor gives false.
        if (mAdaptor == 0 || text == null) {
            return false;
        }
        synchronized (HslApp.mLock) {
            return nativeCommitText(mAdaptor, text.toString(), newCursorPosition);
        }
    }

    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        if (mAdaptor == 0 || text == null) {
            return false;
        }
        synchronized (HslApp.mLock) {
            return nativeSetComposingText(mAdaptor, text.toString(), newCursorPosition);
        }
    }

    public boolean finishComposingText() {
        if (mAdaptor == 0) {
            return false;
        }
        synchronized (HslApp.mLock) {
            return nativeFinishComposingText(mAdaptor);
        }
    }

    public boolean setComposingRegion(int start, int end) {
        if (mAdaptor == 0) {
            return false;
        }
        synchronized (HslApp.mLock) {
            return nativeSetComposingRegion(mAdaptor, start, end);
        }
    }

    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (mAdaptor == 0) {
            return false;
        }
        synchronized (HslApp.mLock) {
            return nativeDeleteSurroundingText(mAdaptor, beforeLength, afterLength);
        }
    }

    public boolean setSelection(int start, int end) {
        if (mAdaptor == 0) {
            return false;
        }
        synchronized (HslApp.mLock) {
            return nativeSetSelection(mAdaptor, start, end);
        }
    }

    public CharSequence getTextBeforeCursor(int n, int flags) {
        if (mAdaptor == 0) {
            return null;
        }
        synchronized (HslApp.mLock) {
            // The flags are ignored; only n is passed on.
            return nativeGetTextBeforeCursor(mAdaptor, n);
        }
    }

    public CharSequence getTextAfterCursor(int n, int flags) {
        if (mAdaptor == 0) {
            return null;
        }
        synchronized (HslApp.mLock) {
            return nativeGetTextAfterCursor(mAdaptor, n);
        }
    }

    public CharSequence getSelectedText(int flags) {
        if (mAdaptor == 0) {
            return null;
        }
        synchronized (HslApp.mLock) {
            return nativeGetSelectedText(mAdaptor);
        }
    }

    public int getCursorCapsMode(int reqModes) {
        // Asks for 256 characters before the cursor and judges the caps mode at the end of what
        // comes back. With no adaptor the result is 0, meaning no caps.
        CharSequence before = getTextBeforeCursor(256, 0);
        if (before == null) {
            return 0;
        }
        return TextUtils.getCapsMode(before, before.length(), reqModes);
    }

    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        // Extracted-text UI is turned off in the editor info.
        return null;
    }

    public boolean performContextMenuAction(int id) {
        return false;
    }

    public boolean performEditorAction(int editorAction) {
        // As a plain editor: the action key types Enter.
        long time = android.os.SystemClock.uptimeMillis();
        // Any editor action becomes an Enter press and release through sendKeyEvent, so it reaches
        // the native editor like a hardware Enter. Both events carry the same timestamp.
        sendKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0));
        sendKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0));
        return true;
    }

    public boolean performPrivateCommand(String action, Bundle data) {
        return false;
    }

    public boolean reportFullscreenMode(boolean enabled) {
        return true;
    }

    public boolean requestCursorUpdates(int cursorUpdateMode) {
        // Cursor-update requests are always declined.
        return false;
    }

    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return onKeyDown(event.getKeyCode(), event);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            return onKeyUp(event.getKeyCode(), event);
        }
        // Only down and up are forwarded; any other action returns false.
        return false;
    }

    // ---- keys ----

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The meta state is recorded before the input method sees the key.
        HspInputEvent.setMetaState(event.getMetaState());
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        HspInputEvent.setMetaState(event.getMetaState());
        if (mAdaptor != 0) {
            boolean handled;
            synchronized (HslApp.mLock) {
                // Keys the native editor declines fall through to the default View handling.
                handled = nativeOnKeyDown(mAdaptor, keyCode, event.getMetaState(), event.getUnicodeChar());
            }
            if (handled) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        HspInputEvent.setMetaState(event.getMetaState());
        if (mAdaptor != 0) {
            boolean handled;
            synchronized (HslApp.mLock) {
                handled = nativeOnKeyUp(mAdaptor, keyCode, event.getMetaState());
            }
            if (handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    // ---- pointer ----

    public void setNotLongPress(boolean notLongPress) {
        mNotLongPress = notLongPress;
    }

    /**
     * The event is in this view's coordinates. A gesture started by the layout
     * (setNotLongPress(true)) is not taken as a long press by the native editor.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The first touch takes focus so that the caret is drawn.
        if (action == MotionEvent.ACTION_DOWN && !hasFocus()) {
            requestFocus();
        }
        boolean handled = false;
        if (mAdaptor != 0) {
            synchronized (HslApp.mLock) {
                // Sends only the primary pointer's position, with the masked action.
                handled = nativeOnTouchEvent(mAdaptor, action, event.getX(), event.getY(), mNotLongPress);
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Cleared at the end of every gesture, so setNotLongPress applies to one gesture only.
            mNotLongPress = false;
        }
        return handled || super.onTouchEvent(event);
    }

    /**
     * posX and posY are screen coordinates.
     */
    public boolean onMouseHoverMove(MotionEvent ev, float posX, float posY) {
        if (mAdaptor == 0) {
            return false;
        }
        int[] location = new int[2];
        // Converts screen coordinates to view coordinates: a view at (200, 300) and a pointer at
        // (250, 340) give (50, 40).
        getLocationOnScreen(location);
        synchronized (HslApp.mLock) {
            return nativeOnHoverEvent(mAdaptor, posX - location[0], posY - location[1], ev.getButtonState());
        }
    }

    /**
     * x and y are window coordinates.
     */
    public boolean onRButtonDown(int pointerIndex, int x, int y) {
        if (mAdaptor == 0) {
            return false;
        }
        int[] location = new int[2];
        // Window coordinates become view coordinates by subtracting the view's position in the
        // window.
        getLocationInWindow(location);
        synchronized (HslApp.mLock) {
            return nativeOnRButtonDown(mAdaptor, pointerIndex, x - location[0], y - location[1]);
        }
    }

    // ---- context menu ----

    public void setPopupTextContextMenu(boolean isPopup) {
        mPopupTextContextMenu = isPopup;
    }

    public void popupTextContextMenu() {
        if (mAdaptor == 0) {
            return;
        }
        synchronized (HslApp.mLock) {
            nativePopupContextMenu(mAdaptor);
        }
    }

    public void onMenuPressed() {
        // The menu key opens the menu only when no text context menu is flagged as open.
        if (!mPopupTextContextMenu) {
            popupTextContextMenu();
        }
    }

    /**
     * Creation and destruction are instance methods; the rest are static and act only through the
     * adaptor handle.
     */
    private native long nativeCreateViewAdaptor(long hslAppPointer);
    private native void nativeDestroyViewAdaptor(long hslAppPointer, long adaptor);
    private static native void nativeResetLocation(long adaptor);
    private static native boolean nativeCommitText(long adaptor, String text, int newCursorPosition);
    private static native boolean nativeSetComposingText(long adaptor, String text, int newCursorPosition);
    private static native boolean nativeFinishComposingText(long adaptor);
    private static native boolean nativeSetComposingRegion(long adaptor, int start, int end);
    private static native boolean nativeDeleteSurroundingText(long adaptor, int beforeLength, int afterLength);
    private static native boolean nativeSetSelection(long adaptor, int start, int end);
    private static native String nativeGetTextBeforeCursor(long adaptor, int n);
    private static native String nativeGetTextAfterCursor(long adaptor, int n);
    private static native String nativeGetSelectedText(long adaptor);
    private static native boolean nativeOnKeyDown(long adaptor, int keyCode, int metaState, int unicodeChar);
    private static native boolean nativeOnKeyUp(long adaptor, int keyCode, int metaState);
    private static native boolean nativeOnTouchEvent(long adaptor, int action, float x, float y, boolean notLongPress);
    private static native boolean nativeOnHoverEvent(long adaptor, float x, float y, int buttonState);
    private static native boolean nativeOnRButtonDown(long adaptor, int pointerIndex, int x, int y);
    private static native void nativePopupContextMenu(long adaptor);
}
