/*
 * Renders a native equation engine into an offscreen bitmap and acts as its own InputConnection,
 * so the soft keyboard talks to the view directly. Touches first send a point to the engine, then
 * go to a pinch detector for multi-touch or a gesture detector otherwise: pinches change the zoom
 * and pan, drags pan, and a tap shows the keyboard. The viewport Rect holds the scroll position in
 * content pixels, bounded by contentWidth and contentHeight, which refresh() reloads from the
 * engine. Typed and composed text goes to the engine's commit and composing calls, with
 * composingText mirroring the pending composition. Direct native calls lock on HwpApp.class, the
 * same lock the engine wrapper uses.
 */
package com.lordedor.office.hwp;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.RangeUtil;

import java.util.ArrayList;
import java.util.Collections;

public class HwpEqView extends View implements InputConnection {
    /**
     * Offscreen bitmap the engine paints into. onLayout creates it and replaces it only when the
     * view grows, so it can be larger than the view.
     */
    private Bitmap buffer;
    /**
     * Content size in pixels at the current zoom, reloaded in refresh(). It bounds every scroll
     * and serves as the scrollbar range.
     */
    private int contentHeight;
    private int contentWidth;
    /**
     * Mirrors focus from onFocusChanged. onTouchEvent requests focus only while this is false.
     */
    private boolean hasFocus;
    /**
     * Zoom multiplier. setScale sends scale*100 to the engine, so the default 10 becomes 1000, and
     * pinching keeps it within 5 to 30.
     */
    public float scale;
    /**
     * True from onScaleBegin to onScaleEnd. While it is set, scrollToClamped refuses to move the
     * viewport.
     */
    private boolean scaling;
    private Scroller scroller;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * Engine wrapper holding the native handle, created once per view in the constructor.
     */
    public HwpEqViewNative engine;
    /**
     * Visible window in content pixels: left and top are the scroll offset, and width and height
     * follow the view size from onLayout. onDraw shifts painting by -left and -top.
     */
    public Rect viewport;
    /**
     * Pending IME composition, set by setComposingText and reset to null when it is committed.
     */
    String composingText;
    /**
     * Last recorded configuration orientation. Zero means none has been recorded, so the first
     * onConfigurationChanged always records one.
     */
    private int orientation;

    /**
     * Host callbacks: onKeyPre consumes a key by returning true, onEdited follows text changes,
     * and onCaretMoved is called here only from onFocusChanged.
     */
    public interface EqViewListener
    {
        boolean onKeyPre(int keyCode, KeyEvent keyEvent);
        void onEdited();
        void onCaretMoved();

    }

    /**
     * Optional listener. Every callback site checks it for null first.
     */
    private EqViewListener listener;

    public void setListener(EqViewListener listener) {
        this.listener = listener;
    }

    public HwpEqView(final Context context) {
        this(context, null);
    }

    public HwpEqView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.scrollViewStyle);
    }

    /**
     * Sets up focus, gesture detectors and scrollbars. It ends with setScale(10), which also loads
     * the first content size from the engine.
     */
    public HwpEqView(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.scale = 10.0f;
        this.contentWidth = 0;
        this.contentHeight = 0;
        this.viewport = new Rect();
        this.composingText = null;
        this.orientation = 0;
        this.hasFocus = false;
        this.scaling = false;
        this.engine = new HwpEqViewNative();
        // Making the view focusable in touch mode lets a touch give it focus, which the soft
        // keyboard needs.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // The default focus highlight API exists only from API 26 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.setDefaultFocusHighlightEnabled(false);
        }

        listener = null;

        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.gestureDetector = new GestureDetector(context, new GestureListener(this));
        this.scroller = new Scroller(context, new AccelerateInterpolator(1.0f));
        this.setHorizontalScrollBarEnabled(true);
        this.setVerticalScrollBarEnabled(true);
        this.setScrollbarFadingEnabled(true);
        this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.setScale(this.scale);
    }

    /**
     * Accessibility click actions are reported as not handled instead of reaching the default View
     * handling.
     */
    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        if (action == android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK) {
            return false;
        }

        return super.performAccessibilityAction(action, arguments);
    }

    /**
     * Shows the caret, reloads the content size and schedules a redraw. Scroll bounds stay correct
     * only if this runs after engine changes.
     */
    public final void refresh() {
        this.engine.showCursor(true);
        this.contentWidth = this.engine.getContentWidth();
        this.contentHeight = this.engine.getContentHeight();
        this.invalidate();
    }

    /**
     * Replaces the whole script under the shared native lock. The refresh then picks up the new
     * content size.
     */
    public void setEquationScript(final String script) {
        synchronized (HwpApp.class) {
            HwpEqViewNative.nativeSetScript(this.engine.handle, script);
        }
        this.refresh();
    }

    public String getEquationScript() {
        return this.engine.getScript();
    }

    /**
     * The engine takes an integer percentage, so fractions are truncated: scale 1.5 gives 150 and
     * 1.234 gives 123. The field changes only after the engine has the new zoom, and refresh then
     * reads the rescaled size.
     */
    public void setScale(final float scale) {
        final int zoom = (int)(scale * 100.0f);
        synchronized (HwpApp.class) {
            HwpEqViewNative.nativeSetZoom(this.engine.handle, zoom);
        }
        this.scale = scale;
        this.refresh();
    }

    public Rect getViewport() {
        return this.viewport;
    }

    /**
     * Sends a code and a view-relative point to the engine. onTouchEvent passes code 0, and
     * GestureListener.onDown passes the pointer index.
     */
    public final boolean handleKeyEvent(final int n, final float x, final float y) {
        return this.engine.onKeyEvent(n, x, y);
    }

    /**
     * Clears the buffer to white, lets the engine paint at the negated viewport offset so the
     * content appears scrolled, then copies the buffer at the view origin. onLayout must have
     * created the buffer first.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        new Canvas(this.buffer).drawColor(Color.WHITE);
        synchronized (HwpApp.class) {
            HwpEqViewNative.nativeDraw(this.engine.handle, this.buffer, -this.viewport.left, -this.viewport.top);
        }
        canvas.drawBitmap(this.buffer, 0.0f, 0.0f, null);
    }

    /**
     * Keeps the buffer at least as large as the view, and never shrinks it. For example, a 400x300
     * buffer and a changed 500x200 view give a new 500x200 buffer. Zero-size layouts return early
     * and leave the viewport untouched.
     */
    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        final int viewWidth = right - left;
        final int viewHeight = bottom - top;
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        if (this.buffer == null) {
            this.buffer = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        }
        else if (changed) {
            final int width = this.buffer.getWidth();
            final int height = this.buffer.getHeight();
            if ((width < viewWidth || height < viewHeight) && viewHeight > 0 && viewWidth > 0) {
                this.buffer.recycle();
                this.buffer = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            }
        }
        // The viewport keeps its scroll offset and takes on the new view size.
        this.viewport.right = this.viewport.left + viewWidth;
        this.viewport.bottom = this.viewport.top + viewHeight;
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * These four overrides report the viewport offset against the content size, so the system
     * scrollbars track the engine content rather than View's own scroll fields.
     */
    @Override
    protected int computeHorizontalScrollOffset() {
        return this.viewport.left;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return this.contentWidth;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return this.viewport.top;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return this.contentHeight;
    }

    /**
     * Here x and y are already deltas, so they pass straight through.
     */
    @Override
    public void scrollBy(final int x, final int y) {
        this.scrollToClamped(x, y);
    }

    /**
     * Turns the absolute target into a delta, because scrollToClamped works in deltas. For
     * example, viewport left 50 and x 120 give dx 70.
     */
    @Override
    public void scrollTo(final int x, final int y) {
        this.scrollToClamped(x - this.viewport.left, y - this.viewport.top);
    }

    /**
     * Moves the viewport by a delta, clamped per axis to 0 through content size minus viewport
     * size. It returns false while pinching or when clamping leaves the offset unchanged. For
     * example, content 1000 wide, viewport 400 wide, left 550 and dx 100 give 600, the maximum.
     */
    private boolean scrollToClamped(final int dx, final int dy) {
        if (this.scaling) {
            return false;
        }
        final int left = this.viewport.left;
        final int top = this.viewport.top;
        final int maxLeft = Math.max(this.contentWidth - this.viewport.width(), 0);
        final int maxTop = Math.max(this.contentHeight - this.viewport.height(), 0);
        final int newLeft = RangeUtil.clamp(left + dx, 0, maxLeft);
        final int newTop = RangeUtil.clamp(top + dy, 0, maxTop);
        if (newLeft == left && newTop == top) {
            return false;
        }
        synchronized (this) {
            this.viewport.offsetTo(newLeft, newTop);
        }
        // awakenScrollBars returns true when it has already scheduled a redraw. Otherwise the view
        // is invalidated here.
        if (!this.awakenScrollBars()) {
            super.invalidate();
        }
        super.postInvalidate();
        return true;
    }

    /**
     * Each down or pointer-down first commits any composition and restarts the input method, and
     * only then hands the point to the engine. Multi-touch events go only to the scale detector,
     * single-touch events only to the gesture detector, and every event ends with a refresh.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        final int actionMasked = motionEvent.getActionMasked();
        // The index bits are set only for pointer-down and pointer-up, so other actions read the
        // first pointer.
        final int pointerIndex = getPointerIndex(motionEvent);
        final float x = motionEvent.getX(pointerIndex);
        final float y = motionEvent.getY(pointerIndex);
        if (actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            this.resetInputMethod();
            this.handleKeyEvent(0, x, y);
        }
        if (!this.hasFocus) {
            this.requestFocus();
        }

        boolean evt;
        if (motionEvent.getPointerCount() > 1) {
            evt = this.scaleDetector.onTouchEvent(motionEvent);
        }
        else {
            evt = this.gestureDetector.onTouchEvent(motionEvent);
        }
        this.refresh();
        return evt;
    }

    /**
     * Extracts the pointer index packed into the action. For example, action 0x0105, a
     * pointer-down for index 1, gives 1.
     */
    static int getPointerIndex(final MotionEvent motionEvent) {
        return (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    /**
     * Pans by a gesture delta with the fractions dropped. An axis whose content is smaller than
     * the view is pinned to 0, and each axis stays within 0 through content size minus viewport
     * size. For example, content 300 high in a 500-high view always gives top 0. Unlike
     * scrollToClamped, it ignores the scaling flag.
     */
    public final void scrollByDelta(final float dx, final float dy) {
        final int width = this.viewport.width();
        final int height = this.viewport.height();
        int left = this.viewport.left + (int)dx;
        int top = this.viewport.top + (int)dy;
        if (this.contentWidth < this.getWidth()) {
            left = 0;
        }
        if (this.contentHeight < this.getHeight()) {
            top = 0;
        }
        if (left < 0) {
            left = 0;
        }
        if (top < 0) {
            top = 0;
        }
        final int maxLeft = Math.max(this.contentWidth - width, 0);
        final int maxTop = Math.max(this.contentHeight - height, 0);
        final int clampedLeft = (left > maxLeft) ? maxLeft : left;
        final int clampedTop = (top > maxTop) ? maxTop : top;
        this.viewport.offsetTo(clampedLeft, clampedTop);
        // When no scrollbar animation redraws, refresh also reloads the content size. The
        // invalidate follows in either case.
        if (!this.awakenScrollBars()) {
            this.refresh();
        }
        super.invalidate();
    }

    /**
     * Returns the view itself as the connection, with fixed input-type and IME-option flags and a
     * private option string asking to disable emoticon input.
     */
    @Override
    public InputConnection onCreateInputConnection(final EditorInfo editorInfo) {
        editorInfo.inputType = 131073;
        editorInfo.imeOptions = 301989889;
        editorInfo.privateImeOptions = "disableEmoticonInput=true";
        return this;
    }

    /**
     * The caret is shown only while the view has focus, and onCaretMoved fires on both gaining and
     * losing focus.
     */
    @Override
    protected void onFocusChanged(final boolean hasFocus, final int direction, final Rect previouslyFocusedRect) {
        this.hasFocus = hasFocus;
        this.engine.showCursor(this.hasFocus);
        if( this.listener != null) this.listener.onCaretMoved();
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
    }

    /**
     * A hardware key that carries a Unicode character is committed as one code point, and other
     * keys go to default handling. An open composition is committed first, so the typed character
     * lands after it.
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        final int[] codePoints = { keyEvent.getUnicodeChar() };
        if (codePoints[0] <= 0) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        if (this.composingText != null && !this.composingText.isEmpty()) {
            this.resetInputMethod();
        }
        // Building the String from a code point turns characters above U+FFFF into a surrogate
        // pair, so text.length() is 2 for them.
        final String text = new String(codePoints, 0, 1);
        final boolean committed = this.commitText(text, text.length());
        if( this.listener != null) this.listener.onEdited();
        return committed;
    }

    /**
     * Gives the listener the first look at key-down events before the IME sees them. Returning
     * true consumes the key.
     */
    public boolean onKeyPreIme(final int keyCode, final KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // While composing, KEYCODE_DEL with no meta state bypasses the listener, so it goes
            // back to the default handling.
            if (this.composingText != null && !this.composingText.isEmpty() && keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getMetaState() == 0) {
                return super.onKeyPreIme(keyCode, keyEvent);
            }
            if (this.listener != null && this.listener.onKeyPre(keyCode, keyEvent)) return true;
        }
        return super.onKeyPreIme(keyCode, keyEvent);
    }

    public InputMethodManager getImm() {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        return (InputMethodManager)this.getContext().getSystemService("input_method");
    }

    /**
     * Commits any composition to the engine, then restarts the IME so it drops its own composing
     * state. It reports an empty selection at 0 with no composing span (-1, -1).
     */
    public final void resetInputMethod() {
        this.finishComposingText();
        final InputMethodManager imm = this.getImm();
        imm.restartInput(this);
        imm.updateSelection(this, 0, 0, -1, -1);
    }

    /**
     * Clears the composition mirror, so later checks see no composition. Every call commits,
     * refreshes and notifies the listener, and the method always returns true.
     */
    public boolean commitText(final CharSequence text, final int newCursorPosition) {
        if (this.composingText != null && !this.composingText.isEmpty()) {
            this.composingText = null;
        }
        this.engine.commitText(text.toString(), newCursorPosition);
        this.refresh();
        if( this.listener != null) this.listener.onEdited();
        return true;
    }

    /**
     * Keeps the whole composition and passes its length as the engine cursor position, so
     * newCursorPosition is not used. It then refreshes and scrolls the caret into view.
     */
    public boolean setComposingText(final CharSequence charSequence, final int newCursorPosition) {
        this.composingText = charSequence.toString();
        int positionForKeyInput = this.composingText.length();
        if (positionForKeyInput < 0) {
            positionForKeyInput = 0;
        }
        this.engine.setComposingText(this.composingText, positionForKeyInput);
        this.refresh();
        this.scrollCaretIntoView();
        if( this.listener != null) this.listener.onEdited();
        return true;
    }

    /**
     * Any action code only refreshes and reports the action as handled.
     */
    public boolean performEditorAction(final int actionCode) {
        this.refresh();
        return true;
    }

    /**
     * Returns true for every event. Only the clipboard key code, when a clipboard manager exists,
     * opens the clipboard, and only key-down events edit.
     */
    public boolean sendKeyEvent(final KeyEvent keyEvent) {
        final HspClipboardManager clipboardManager = HspClipboardManager.getInstance();
        if (clipboardManager == null || keyEvent.getKeyCode() != clipboardManager.getClipboardKeyCode()) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                final int keyCode = keyEvent.getKeyCode();
                keyEvent.getMetaState();
                // While composing, KEYCODE_DEL removes the last composed character locally and
                // updates the engine. Emptying the composition leaves "", which later checks treat
                // as no composition.
                if (this.composingText != null && this.composingText.length() > 0 && keyCode == KeyEvent.KEYCODE_DEL) {
                    this.composingText = this.composingText.substring(0, this.composingText.length() - 1);
                    this.engine.setComposingText(this.composingText, this.composingText.length());
                    this.refresh();
                    if (this.listener != null) this.listener.onEdited();
                }
                else {
                    if (this.composingText != null && !this.composingText.isEmpty()) {
                        // The two shift keys are swallowed while composing, so the composition is
                        // kept.
                        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) return true;
                        // Any other key ends the composition by committing it, so the key acts
                        // after the composed text.
                        this.resetInputMethod();
                    }

                    if (this.listener != null && this.listener.onKeyPre(keyEvent.getKeyCode(), keyEvent)) {
                        return true;
                    }

                    final int unicodeChar;
                    // Keys without a character, such as arrows, reach only the listener and are
                    // otherwise consumed.
                    if ((unicodeChar = keyEvent.getUnicodeChar()) > 0) {
                        final int[] codePoints = {unicodeChar};
                        final String text = new String(codePoints, 0, 1);
                        return this.commitText(text, text.length());
                    }
                }
            }
            return true;
        }
        clipboardManager.showClipboardEx(this, this);
        return true;
    }

    public boolean setSelection(final int start, final int end) {
        return false;
    }

    public boolean commitContent(final InputContentInfo inputContentInfo, final int flags, final Bundle opts) {
        return false;
    }

    public CharSequence getTextAfterCursor(final int length, final int flags) {
        return null;
    }

    /**
     * Reports only the composing text, at most its last maxLength characters. For example,
     * "abcde" with maxLength=2 gives "de". Returns null when nothing is composing.
     */
    public CharSequence getTextBeforeCursor(final int maxLength, final int flags) {
        if (this.composingText != null && !this.composingText.isEmpty()) {
            final int length = this.composingText.length();
            if (length < maxLength) {
                return this.composingText;
            }
            return this.composingText.substring(length - maxLength, length);
        }
        return null;
    }

    /**
     * Returning 0 reports that no capitalization mode applies at the cursor.
     */
    public int getCursorCapsMode(final int reqModes) {
        return 0;
    }

    public boolean reportFullscreenMode(final boolean enabled) {
        return false;
    }

    public void closeConnection() {
    }

    public boolean endBatchEdit() {
        return false;
    }

    public CharSequence getSelectedText(final int flags) {
        return null;
    }

    public boolean commitCompletion(final CompletionInfo completionInfo) {
        return false;
    }

    public boolean commitCorrection(final CorrectionInfo correctionInfo) {
        return false;
    }

    public boolean deleteSurroundingText(final int beforeLength, final int afterLength) {
        this.refresh();
        if( this.listener != null) this.listener.onEdited();
        return true;
    }

    public boolean deleteSurroundingTextInCodePoints(final int beforeLength, final int afterLength) {
        return false;
    }

    /**
     * Commits the pending composition with cursor position 0 and clears the mirror. It returns
     * false when there is nothing to commit, and unlike commitText it neither refreshes nor
     * notifies the listener.
     */
    public boolean finishComposingText() {
        if (this.composingText != null && !this.composingText.isEmpty()) {
            this.engine.commitText(this.composingText, 0);
            this.composingText = null;
            return true;
        }
        return false;
    }

    /**
     * Tells the framework the view accepts text input, which lets the soft keyboard attach.
     */
    public boolean onCheckIsTextEditor() {
        return true;
    }

    public boolean setComposingRegion(final int start, final int end) {
        return false;
    }

    public boolean clearMetaKeyStates(final int states) {
        return false;
    }

    public boolean performContextMenuAction(final int id) {
        return false;
    }

    public boolean performPrivateCommand(final String action, final Bundle data) {
        return false;
    }

    public boolean requestCursorUpdates(final int cursorUpdateMode) {
        return false;
    }

    public boolean beginBatchEdit() {
        return false;
    }

    public ExtractedText getExtractedText(final ExtractedTextRequest request, final int flags) {
        return null;
    }

    /**
     * Acts only when no orientation has been recorded or the orientation differs. The parent is
     * cast to RelativeLayout, so the view must sit in one.
     */
    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        if (this.orientation == 0 || this.orientation != configuration.orientation) {
            this.orientation = configuration.orientation;
            final RelativeLayout relativeLayout = (RelativeLayout)this.getParent();
            // Refreshes only when the parent is present and its visibility is not GONE.
            if (relativeLayout != null && relativeLayout.getVisibility() != View.GONE) {
                this.refresh();
            }
        }
    }

    /**
     * The caret rect is offset by the viewport to put it in content coordinates before the
     * containment test. For example, a caret at (10,380)-(12,400) with a 300x300 viewport at the
     * origin is not contained. With non-negative starts it scrolls to x = 12-300 = -288, which is
     * clamped to 0, and y = 400-300 = 100.
     */
    public final void scrollCaretIntoView() {
        final Rect caretRect = this.engine.getCaretRect();
        final boolean alignBottom = caretRect.top >= 0;
        final boolean alignRight = caretRect.left >= 0;
        caretRect.offset(this.viewport.left, this.viewport.top);
        if (this.viewport.contains(caretRect)) {
            return;
        }
        // Scrolls to an absolute point. For each axis, a non-negative start aligns the far edge
        // with the viewport's far edge, and a negative start picks the near edge.
        this.scrollTo(alignRight ? caretRect.right - this.viewport.width() : caretRect.left,
                alignBottom ? caretRect.bottom - this.viewport.height() : caretRect.top);
    }

    public void setLayoutRightSideViewForBugWorkaround() {
    }

    /**
     * Returns the engine's operation scripts sorted in natural String order.
     */
    public ArrayList<String> getOperationList() {
        final ArrayList<String> arrayList = this.engine.getOperationScripts();
        Collections.sort(arrayList);
        return arrayList;
    }

    /**
     * Passes the value to the engine under the native lock. No refresh or invalidate follows, here
     * or in setColor.
     */
    public void setBaseUnit(final int unit) {
        synchronized (HwpApp.class) {
            HwpEqViewNative.nativeSetBaseUnit(this.engine.handle, unit);
        }
    }

    public void setColor(final int color) {
        synchronized (HwpApp.class) {
            HwpEqViewNative.nativeSetColor(this.engine.handle, color);
        }
    }

    /**
     * Pinch handling: multiplies the scale by the gesture factor within 5 to 30, shifts the
     * viewport so the content point under the fingers stays put, then applies the zoom through
     * setScale.
     */
    final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        @Override
        public final boolean onScale(final ScaleGestureDetector scaleGestureDetector) {
            final float scaleFactor = scaleGestureDetector.getScaleFactor();
            final float oldScale = HwpEqView.this.scale;
            HwpEqView.this.scale *= scaleFactor;
            // At scale 30, a further factor of 1.2 still gives 30, so the ratio is 1 and the
            // viewport does not move.
            HwpEqView.this.scale = Math.max(5.0f, Math.min(HwpEqView.this.scale, 30.0f));
            final float focusX = scaleGestureDetector.getFocusX();
            final float focusY = scaleGestureDetector.getFocusY();
            // shift the viewport so the focus point stays in place, clamped to the content
            final HwpEqView view = HwpEqView.this;
            // Ratio of the new scale to the old one. For example, 10 to 20 gives 2.
            final float ratio = view.scale / oldScale;
            final int width = view.viewport.width();
            final int height = view.viewport.height();
            final int focusLeft = (int)(view.viewport.left + focusX);
            final int focusTop = (int)(view.viewport.top + focusY);
            // For example, viewport left 100, focusX 50 and ratio 2 give focusLeft 150 and
            // scaledFocusLeft 300. The viewport moves right by 150, to 250.
            final int scaledFocusLeft = (int)((view.viewport.left + focusX) * ratio);
            final int scaledFocusTop = (int)((view.viewport.top + focusY) * ratio);
            int newLeft = view.viewport.left + (scaledFocusLeft - focusLeft);
            int newTop = view.viewport.top + (scaledFocusTop - focusTop);
            if (view.contentWidth < view.getWidth()) {
                newLeft = 0;
            }
            if (view.contentHeight < view.getHeight()) {
                newTop = 0;
            }
            if (newLeft < 0) {
                newLeft = 0;
            }
            if (newTop < 0) {
                newTop = 0;
            }
            // The clamp uses the content size from before the zoom, because setScale refreshes
            // only afterward.
            final int maxLeft = Math.max(view.contentWidth - width, 0);
            final int maxTop = Math.max(view.contentHeight - height, 0);
            final int clampedLeft = (newLeft > maxLeft) ? maxLeft : newLeft;
            final int clampedTop = (newTop > maxTop) ? maxTop : newTop;
            view.viewport.offsetTo(clampedLeft, clampedTop);
            HwpEqView.this.setScale(HwpEqView.this.scale);
            return true;
        }

        @Override
        public final boolean onScaleBegin(final ScaleGestureDetector scaleGestureDetector) {
            // Set before any onScale, so scrollToClamped is blocked for the whole pinch.
            HwpEqView.this.scaling = true;
            return super.onScaleBegin(scaleGestureDetector);
        }

        @Override
        public final void onScaleEnd(final ScaleGestureDetector scaleGestureDetector) {
            HwpEqView.this.scaling = false;
            super.onScaleEnd(scaleGestureDetector);
        }
    }

    /**
     * Single-touch gestures: down sends the pointer position to the engine and ends any
     * composition, a scroll pans the viewport, and a tap shows the soft keyboard.
     */
    final class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        private HwpEqView view;

        GestureListener(final HwpEqView view) {
            this.view = view;
        }

        @Override
        public final boolean onDown(final MotionEvent motionEvent) {
            final HwpEqView view = this.view;
            final int pointerIndex = getPointerIndex(motionEvent);
            view.handleKeyEvent(pointerIndex, motionEvent.getX(pointerIndex), motionEvent.getY(pointerIndex));
            if (this.view.composingText != null && !this.view.composingText.isEmpty()) {
                this.view.resetInputMethod();
            }
            return true;
        }

        public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
            this.view.scrollByDelta(distanceX, distanceY);
            // Returns false even though scrollByDelta has already moved and invalidated the view.
            return false;
        }

        public final boolean onSingleTapUp(final MotionEvent motionEvent) {
            final HwpEqView view = this.view;
            // Flag 0 requests the keyboard with no extra options.
            view.getImm().showSoftInput(view, 0);
            return true;
        }
    }
}
