/*
 * Keeps the text of the cell being edited in a buffer with an anchor and a caret, and routes every
 * change through a few private helpers: typed keys, input method compose and commit calls,
 * deletes, undo, redo and the absolute/relative reference toggle. Those helpers take an undo
 * snapshot, edit the buffer and then push the whole text and selection to the sheet view.
 * setHclView registers this view as the sheet view's input source, init must run at the start of
 * each edit, and destroy releases the native peer. The activated state decides whether keys are
 * taken and whether changes reach the engine, and leaving it tells the listeners that editing
 * finished.
 */
package com.lordedor.office.hcell;

import android.content.Context;
import android.graphics.Canvas;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * In-cell text editor. It keeps the text and selection being edited, hands every change to the
 * engine through the sheet view, and tells its listeners when editing ends. It is the sheet
 * view's input source: the keys and the input method text the sheet view gets come here.
 */
public class HclTextEditView extends View implements HclView.InputSource {

    public interface TextEditCallbacks {
        void onEditingFinished();

        void onExecuteAction(int actionId);
    }

    /**
     * Snapshot of the whole text and both selection ends, kept on the undo and redo stacks; the
     * ends are clamped again when restored.
     */
    private static final class EditState {
        final String text;
        final int start;
        final int end;

        EditState(String text, int start, int end) {
            this.text = text;
            this.start = start;
            this.end = end;
        }
    }

    private final ArrayList<TextEditCallbacks> listeners = new ArrayList<TextEditCallbacks>();
    /**
     * Most recent state first: push and pop both work at the head, so each list acts as a stack.
     */
    private final LinkedList<EditState> undoStack = new LinkedList<EditState>();
    private final LinkedList<EditState> redoStack = new LinkedList<EditState>();
    private final StringBuilder text = new StringBuilder();
    /**
     * Anchor of the selection; it may be greater than selEnd, so readers go through getSelection,
     * which orders the two ends.
     */
    private int selStart;
    /**
     * The caret: every caret-relative query and the Korean consonant check read this end, never
     * selStart.
     */
    private int selEnd;
    private HclView hclView;
    private HclDoc doc;
    /**
     * Engine peer made by nativeCreate; zero means none, so init creates it once and reuses it for
     * later edits until destroy frees it.
     */
    private long nativeHandle;
    private boolean editingFunctionDlg;
    /**
     * One-shot flag: the next init puts the caret at the end of the loaded text instead of at 0,
     * then clears the flag.
     */
    private boolean endSelectionWhenStartEdit;
    /**
     * Set only through setEditing2(true); hideCaretBall clears it and also redraws.
     */
    private boolean showingCaretBall;
    /** The input method's composing region, -1 when nothing is composed. */
    private int composeStart = -1;
    /**
     * Exclusive end of the composing region, paired with composeStart and reset to -1 with it.
     */
    private int composeEnd = -1;

    public HclTextEditView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setHclView(HclView view) {
        this.hclView = view;
        // Registers this view so the sheet view sends its keys and input method calls here.
        view.setInputSource(this);
    }

    public void setDoc(HclDoc doc) {
        this.doc = doc;
    }

    public void addListener(TextEditCallbacks callbacks) {
        // Null and an already registered listener are ignored, so each listener is called at most
        // once per event.
        if (callbacks != null && !listeners.contains(callbacks))
            listeners.add(callbacks);
    }

    /** Starts an editing session for the active cell; returns the engine's editor peer. */
    public long init() {
        // A new session starts with empty history, so undo can't reach the previous cell's text.
        undoStack.clear();
        redoStack.clear();
        text.setLength(0);
        if (hclView != null) {
            String cellText = hclView.getActivedCellText();
            if (cellText != null)
                text.append(cellText);
        }
        // Example: a cell holding "abc" with the flag set gives selStart = selEnd = 3; without the
        // flag the caret sits at 0.
        selStart = selEnd = endSelectionWhenStartEdit ? text.length() : 0;
        endSelectionWhenStartEdit = false;
        // Activation is posted, so it happens after the current call returns; until then
        // isActivated stays false and sendToEngine sends nothing.
        post(new Runnable() {
            @Override
            public void run() {
                setActivated(true);
            }
        });
        if (nativeHandle == 0)
            nativeHandle = nativeCreate(this);
        return nativeHandle;
    }

    public void destroy() {
        listeners.clear();
        undoStack.clear();
        redoStack.clear();
        // The handle is zeroed after nativeDestroy, so a second destroy or a later init doesn't
        // reuse a freed peer.
        if (nativeHandle != 0) {
            nativeDestroy(nativeHandle);
            nativeHandle = 0;
        }
        hclView = null;
        doc = null;
    }

    // --- text and selection -------------------------------------------------------------------

    public String getText() {
        return text.toString();
    }

    public int[] getSelection() {
        // Orders the ends, so callers always get {low, high}. Example: selStart 5, selEnd 2 gives
        // {2, 5}.
        return new int[] { Math.min(selStart, selEnd), Math.max(selStart, selEnd) };
    }

    public boolean isSelection() {
        return selStart != selEnd;
    }

    public String getSelectionText() {
        int[] sel = getSelection();
        return text.substring(sel[0], sel[1]);
    }

    public int getCaretPos() {
        return selEnd;
    }

    /**
     * Out-of-range positions are clamped rather than rejected. Example: with 4 characters, (-3, 9)
     * becomes (0, 4).
     */
    public void setSelection(int start, int end) {
        selStart = clamp(start);
        selEnd = clamp(end);
        sendToEngine();
    }

    public void setEndSelectionWhenStartEdit() {
        endSelectionWhenStartEdit = true;
        // While a session is active the caret moves to the end at once; the flag also stays set
        // for the next init.
        if (isActivated())
            setSelection(text.length(), text.length());
    }

    public void selectAllText() {
        setSelection(0, text.length());
    }

    public void setEditingFunctionDlg(boolean editing) {
        editingFunctionDlg = editing;
    }

    private int clamp(int pos) {
        return Math.max(0, Math.min(pos, text.length()));
    }

    /** Replaces the selection with the given text and puts the caret after it. */
    private void replaceSelection(String replacement) {
        // The snapshot is taken before the buffer changes, so undo returns to the text as it was;
        // any redo history is dropped.
        pushUndo();
        int[] sel = getSelection();
        text.replace(sel[0], sel[1], replacement);
        // Example: "hello" with selection 1..4 and replacement "ey" gives "heyo" and the caret at
        // 1 + 2 = 3.
        selStart = selEnd = sel[0] + replacement.length();
        sendToEngine();
    }

    public void deleteBack() {
        if (isSelection()) {
            replaceSelection("");
        } else if (selEnd > 0) {
            // Widening the selection one character to the left lets replaceSelection do the delete
            // and record undo. Example: "abc" with the caret at 2 becomes "ac" with the caret at
            // 1.
            selStart = selEnd - 1;
            replaceSelection("");
        }
    }

    public void deleteForward() {
        if (isSelection()) {
            replaceSelection("");
        } else if (selEnd < text.length()) {
            // The anchor lands past the caret, and getSelection reorders the ends, so the
            // character at the caret is removed and the caret stays put.
            selStart = selEnd + 1;
            replaceSelection("");
        }
    }

    public void insertParaBreak() {
        replaceSelection("\n");
    }

    public void changeEditorAbsRel() {
        if (hclView == null)
            return;
        int[] sel = getSelection();
        // The sheet view computes the toggled text from the current text and selection; a null
        // result or null text leaves the buffer alone and records no undo.
        HclAbsRelStringInfo info = hclView.changeAbsRel(getText(), sel[0], sel[1]);
        if (info == null || info.mText == null)
            return;
        pushUndo();
        text.setLength(0);
        text.append(info.mText);
        selEnd = clamp(info.mNewSelEnd);
        // The selection is rebuilt from the returned end and length. Example: end 7 and length 4
        // select 3..7; clamp keeps both ends inside the new text.
        selStart = clamp(info.mNewSelEnd - info.mNewSelLen);
        sendToEngine();
    }

    public void undo() {
        if (undoStack.isEmpty())
            return;
        // The current state goes on the opposite stack before restoring, so undo and redo can
        // alternate without losing a state.
        redoStack.push(new EditState(getText(), selStart, selEnd));
        restore(undoStack.pop());
    }

    public void redo() {
        if (redoStack.isEmpty())
            return;
        undoStack.push(new EditState(getText(), selStart, selEnd));
        restore(redoStack.pop());
    }

    private void pushUndo() {
        undoStack.push(new EditState(getText(), selStart, selEnd));
        redoStack.clear();
    }

    private void restore(EditState state) {
        text.setLength(0);
        text.append(state.text);
        selStart = clamp(state.start);
        selEnd = clamp(state.end);
        sendToEngine();
    }

    private void sendToEngine() {
        // Text still changes locally when any check fails: with no engine adaptor, while inactive,
        // or while the function dialog edits, the engine isn't told.
        if (hclView != null && hclView.mViewAdaptor != 0 && isActivated() && !editingFunctionDlg)
            hclView.modifyEdit(selStart, selEnd, getText());
    }

    /** True when the character just before the caret is a lone Korean consonant (ㄱ..ㅎ). */
    public boolean isInsertingSymbolByKoreanConsonant() {
        return getSelectedKoreanConsonantText().length() > 0;
    }

    public String getSelectedKoreanConsonantText() {
        // Reads the character just before the caret. Example: "aㄱ" with the caret at 2 gives "ㄱ";
        // the caret at 0 gives "".
        int pos = selEnd;
        if (pos <= 0 || pos > text.length())
            return "";
        char c = text.charAt(pos - 1);
        return (c >= '\u3131' && c <= '\u314E') ? String.valueOf(c) : "";
    }

    // --- caret ball, focus and input method ---------------------------------------------------

    public boolean isShowingCaretBall() {
        return showingCaretBall;
    }

    public void updateCaretBall() {
        invalidate();
    }

    public void hideCaretBall() {
        showingCaretBall = false;
        invalidate();
    }

    public void setInputMode() {
        if (!isActivated())
            setActivated(true);
        requestFocus();
    }

    public void disableFocus() {
        clearFocus();
        if (isActivated()) {
            setActivated(false);
            // Listeners are called only when activation actually ends. Iterating over a copy lets
            // a listener register another one during the callback without breaking the loop.
            for (TextEditCallbacks l : new ArrayList<TextEditCallbacks>(listeners))
                l.onEditingFinished();
        }
    }

    public void flushInputMethod(boolean hide) {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        // Restarting input makes the input method drop its cached state for this view; hiding the
        // keyboard is optional.
        imm.restartInput(this);
        if (hide)
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void onTrimMemory(int level) {
        // Only the history is dropped under memory pressure; the current text and selection stay.
        undoStack.clear();
        redoStack.clear();
    }

    public void updateLayoutOnEditingFormula() {
        requestLayout();
    }

    public void doScrollOfParentView() {
        ViewParent parent = getParent();
        if (parent instanceof View)
            ((View) parent).invalidate();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Key input goes through the sheet view, which owns the input connection.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        // Editor attributes are filled in here before the sheet view creates the connection; with
        // no sheet view, no connection is offered.
        return hclView != null ? hclView.onCreateInputConnection(outAttrs) : null;
    }

    // --- input source of the sheet view -------------------------------------------------------

    /** An edit is running in the engine and this view holds it. */
    @Override
    public boolean isComposing() {
        return isActivated() && hclView != null && hclView.isEditing();
    }

    /** The sheet view has just started an edit for a key or input text: this view takes it now. */
    @Override
    public void copy() {
        if (!isActivated())
            setActivated(true);
    }

    /** Types the key's character, or deletes with Del and Forward Del; other keys are the view's. */
    @Override
    public boolean dispatchKeyAt(int keyCode, KeyEvent evt) {
        // Keys reach the buffer only while this view is active and the engine is editing;
        // otherwise false hands them back to the caller.
        if (!isComposing())
            return false;
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            deleteForward();
            return true;
        }
        int c = evt.getUnicodeChar();
        // Non-printing keys (getUnicodeChar gives 0), Enter and Tab return false and are left to
        // the caller.
        if (c <= 0 || c == '\n' || c == '\t')
            return false;
        replaceSelection(String.valueOf((char) c));
        return true;
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        // Only key-down events act, so one press edits once and the key-up is ignored.
        return keyEvent.getAction() == KeyEvent.ACTION_DOWN && dispatchKeyAt(keyEvent.getKeyCode(), keyEvent);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return onKeyEvent(event);
    }

    /** Puts the text in place of the composing region (or the selection) and keeps it composing. */
    @Override
    public boolean setComposingText2(CharSequence text) {
        // An active composing region replaces the selection, so each new composing string
        // overwrites the last one instead of adding to it.
        if (composeStart >= 0)
            setSelection(composeStart, composeEnd);
        int start = getSelection()[0];
        // Each composing step goes through replaceSelection, so every step is also an undo entry.
        replaceSelection(text.toString());
        composeStart = start;
        // Example: "ab" with the caret at 2, composing "ㅎ" gives "abㅎ" with region 2..3; composing
        // "하" next replaces 2..3.
        composeEnd = start + text.length();
        return true;
    }

    /** Puts the text in place of the composing region (or the selection) and ends composing. */
    @Override
    public boolean setComposingText2(CharSequence text, int newCursorPos) {
        setComposingText2(text);
        // newCursorPos isn't used: the caret always ends just after the inserted text.
        finishComposing();
        return true;
    }

    @Override
    public boolean commitText2(CharSequence text, int newCursorPos) {
        return setComposingText2(text, newCursorPos);
    }

    @Override
    public boolean commitText2(CharSequence text) {
        return setComposingText2(text, 1);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        return setComposingText2(text, newCursorPosition);
    }

    @Override
    public boolean insertText(CharSequence text) {
        return setComposingText2(text, 1);
    }

    @Override
    public void finishComposing() {
        composeStart = composeEnd = -1;
    }

    @Override
    public boolean finishComposingText() {
        finishComposing();
        return true;
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        // The region is ordered and clamped but not applied to the text until the next composing
        // call.
        composeStart = clamp(Math.min(start, end));
        composeEnd = clamp(Math.max(start, end));
        return true;
    }

    /** Ends composing; with all, the editing session and the input method's state too. */
    @Override
    public void flush(boolean all) {
        finishComposing();
        if (all) {
            // disableFocus runs before the input method is restarted, so listeners hear that
            // editing finished first.
            disableFocus();
            flushInputMethod(false);
        }
    }

    @Override
    public void closeInput() {
        flush(true);
    }

    @Override
    public void cancel() {
        // The engine edit ends before flushing; flush then deactivates this view and notifies the
        // listeners.
        if (hclView != null && hclView.isEditing())
            hclView.endEdit(false);
        flush(true);
    }

    @Override
    public boolean deleteSurrounding(int beforeLength, int afterLength) {
        int[] sel = getSelection();
        // Example: "hello" with the caret at 3, before 1 and after 1 selects 2..4 and deletes
        // "ll". Lengths past either end are clamped.
        int end = clamp(sel[1] + afterLength);
        // setSelection already reports the widened selection to the engine, and replaceSelection
        // then reports the result.
        setSelection(clamp(sel[0] - beforeLength), end);
        replaceSelection("");
        return true;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return deleteSurrounding(beforeLength, afterLength);
    }

    @Override
    public boolean canDeleteRange(int beforeLength, int afterLength) {
        return beforeLength >= 0 && afterLength <= text.length();
    }

    @Override
    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    @Override
    public boolean canPaste() {
        return false;
    }

    @Override
    public void beginBatchEdit2() {
    }

    @Override
    public boolean beginBatchEdit() {
        return true;
    }

    /** An edit of a cell with text goes on at its end. */
    @Override
    public void endBatchEdit2() {
        setEndSelectionWhenStartEdit();
    }

    @Override
    public CharSequence getSelectedText2() {
        return isSelection() ? getSelectionText() : null;
    }

    @Override
    public CharSequence getSelectedText() {
        // Unlike getSelectedText2, which gives null, a collapsed selection gives an empty string
        // here.
        return getSelectionText();
    }

    @Override
    public boolean hasSelection() {
        return isSelection();
    }

    @Override
    public CharSequence getAllText() {
        return getText();
    }

    @Override
    public CharSequence getTextRange(int start, int end) {
        // Ends are ordered and clamped, so out-of-range requests shrink instead of throwing.
        // Example: "abc" with (-2, 10) gives "abc".
        return text.substring(clamp(Math.min(start, end)), clamp(Math.max(start, end)));
    }

    @Override
    public CharSequence getTextAround(int before, int after) {
        return getTextRange(selEnd - before, selEnd + after);
    }

    @Override
    public CharSequence getTextBeforeCursor(int length, int flags) {
        // Example: caret 2 and length 5 give the range 0..2, the two characters before the caret.
        return getTextRange(selEnd - length, selEnd);
    }

    @Override
    public CharSequence getTextAfterCursor(int length, int flags) {
        return getTextRange(selEnd, selEnd + length);
    }

    @Override
    public int getCursorOffset(int type) {
        return selEnd;
    }

    @Override
    public int getCursorCapsMode(int reqModes) {
        // The caps mode is worked out from the buffer at the caret, the same way TextUtils does it
        // for any text.
        return TextUtils.getCapsMode(text, selEnd, reqModes);
    }

    @Override
    public void clearSelection() {
        // Collapses the selection to the caret end, not the anchor.
        setSelection(selEnd, selEnd);
    }

    @Override
    public void setSelection2(int start, int end) {
        setSelection(start, end);
    }

    @Override
    public void select(int start, int end) {
        setSelection(start, end);
    }

    /** The caret follows the sheet when it scrolls or is touched. */
    @Override
    public void moveCursor(int type) {
        updateCaretBall();
    }

    @Override
    public boolean isEditing2() {
        return isShowingCaretBall();
    }

    @Override
    public void setEditing2(boolean editing) {
        // Showing only sets the flag, with no redraw; hiding goes through hideCaretBall, which
        // also redraws.
        if (editing)
            showingCaretBall = true;
        else
            hideCaretBall();
    }

    @Override
    public boolean isActive() {
        return isActivated();
    }

    @Override
    public void setActive(boolean active) {
        setActivated(active);
    }

    @Override
    public void performAction(int action) {
        // Every listener gets the action id; a copy of the list is used, as in disableFocus.
        for (TextEditCallbacks l : new ArrayList<TextEditCallbacks>(listeners))
            l.onExecuteAction(action);
    }

    @Override
    public void drawContent(Canvas canvas) {
        draw(canvas);
    }

    @Override
    public void update() {
        invalidate();
    }

    @Override
    public void clear() {
        selectAllText();
        // Going through replaceSelection records an undo entry, so undo brings back the cleared
        // text.
        replaceSelection("");
    }

    @Override
    public void reset() {
        // Unlike clear, no undo entry is kept and nothing is sent to the engine; the composing
        // region is also dropped.
        undoStack.clear();
        redoStack.clear();
        text.setLength(0);
        selStart = selEnd = 0;
        finishComposing();
    }

    /**
     * Gets this view and gives back the handle that init keeps in nativeHandle.
     */
    private static native long nativeCreate(Object editView);

    private static native void nativeDestroy(long handle);
}
