/*
 * Connects the soft keyboard to a document held by a native editing interface, so the input method
 * reads and edits text that lives outside Java. The inner Editable keeps no characters of its own.
 * Length, charAt and getChars query the native story of the view's current document. Replace sends
 * each insert, delete or replace to the native replaceText and only then moves the locally kept
 * spans. The connection tracks composing state and modifier-key bits and passes both to every
 * native edit. An optional interceptor may rewrite or cancel an edit before native code sees it,
 * and is told the resulting native range afterwards. Several IME callbacks behave differently
 * depending on which input method is the system default.
 */
package com.tf.thinkdroid.write.ni.edit;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.NoCopySpan;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.tf.ni.Range;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Vector;

public class WriteInputConnection extends BaseInputConnection {

    /**
     * Output buffer reused by delete for the native adjustDeleteRange call, so no Range is
     * allocated for each multi-character delete.
     */
    private Range mAdjustDeleteRange = new Range();
    /**
     * Output buffer reused whenever the native selection is read: in getExtractedText and after
     * each replace.
     */
    private Range mNativeRange = new Range();
    private static final boolean DEBUG = false;
    private static final String TAG = "WriteInputConnection";
    /**
     * The constructor casts the view's context to this type, so the connection only works for a
     * view hosted in such an activity. It is used for action dispatch, the event controller,
     * system services and the finishing check.
     */
    private AbstractWriteActivity mActivity;
    private WriteEditorView mTargetView;
    /**
     * Native document interface taken from the view. All text reads and edits go through it
     * together with the current document id.
     */
    private WriteInterface mNi;
    /**
     * Last language handed to native code. It is compared with equals, so a repeated value does
     * not reach native code again.
     */
    private String mInputLanguage;
    /**
     * Optional hook consulted by replace. When it is null, edits go straight to native code.
     */
    private TextInterceptor mTextInterceptor;
    // Key state bits: 1 = shift, 2 = ctrl, 4 = back, 8 = del
    private int modifier;

    /**
     * Passing true as the full-editor flag makes the base class work on a real editable, which it
     * obtains from getEditable. mTargetView must be assigned before updateInputLanguage runs,
     * because that method reads the view's context.
     */
    public WriteInputConnection(WriteEditorView targetView) {
        super(targetView, true);
        mActivity = (AbstractWriteActivity) targetView.getContext();
        mTargetView = targetView;
        mNi = targetView.getWriteInterface();
        mEditable = new WriteSpannableStringBuilder();
        updateInputLanguage();
    }

    /**
     * Each down/up pair sets or clears one bit of modifier and leaves the other bits alone. For
     * example, shift down then ctrl down gives 3, and a following shift up leaves 2. The whole
     * value is passed to native replaceText on every edit.
     */
    public void onShiftKeyDown() {
        modifier |= 1;
    }

    public void onShiftKeyUp() {
        modifier &= ~1;
    }

    public void onCtrlKeyDown() {
        modifier |= 2;
    }

    public void onCtrlKeyUp() {
        modifier &= ~2;
    }

    public void onBackPressKeyDown() {
        modifier |= 4;
    }

    public void onBackPressKeyUp() {
        modifier &= ~4;
    }

    public void onDelKeyDown() {
        modifier |= 8;
    }

    public void onDelPressKeyUp() {
        modifier &= ~8;
    }

    public boolean isShiftPressed() {
        return (modifier & 1) != 0;
    }

    public boolean isCtrlPressed() {
        return (modifier & 2) != 0;
    }

    public boolean isBackPressPressed() {
        return (modifier & 4) != 0;
    }

    public boolean isDelPressPressed() {
        return (modifier & 8) != 0;
    }

    public void setTextInterceptor(TextInterceptor textInterceptor) {
        mTextInterceptor = textInterceptor;
    }

    /**
     * Set true by setComposingText, and false by commitText and clearComposingText. Replace passes
     * it to native code, followed by its negation as the next argument.
     */
    private boolean mIsComposing;

    public boolean isComposing() {
        return mIsComposing;
    }

    public void setComposing(boolean comp) {
        mIsComposing = comp;
    }

    /**
     * Always the inner builder created in the constructor. Its text queries are answered by native
     * code.
     */
    private Editable mEditable;

    /**
     * The base class performs its composing and commit edits on this object, so those edits end up
     * in WriteSpannableStringBuilder.replace.
     */
    @Override
    public Editable getEditable() {
        return mEditable;
    }

    /**
     * Sets the user's input language.
     *
     * @param inputLanguage A Java Locale String Ex: "ko_KR"
     */
    public void setInputLanguage(String inputLanguage) {
        // Forces the native update, which still happens only when the value differs from the
        // stored one.
        setInputLanguage(inputLanguage, true);
    }

    /**
     * 입력 언어를 셋팅한다.
     *
     * @param inputLanguage
     * @param force true이고 입력 언어가 바뀐 경우에만 ni로 호출된다.
     */
    private void setInputLanguage(String inputLanguage, boolean force) {
        // If the string is equal to the stored one, or force is false, nothing is stored and
        // native code is not called.
        if (force == true && inputLanguage.equals(mInputLanguage) == false) {
            mInputLanguage = new String(inputLanguage);
            mNi.setInputLanguage(inputLanguage);
        }
    }

    /**
     * Re-reads the input language from the current input method subtype.
     */
    public void clearInputLanguage() {
        updateInputLanguage();
    }

    /**
     * Reads the locale of the input method's current subtype. If no subtype is reported, nothing
     * is done.
     */
    private void updateInputLanguage() {

        InputMethodManager imm = (InputMethodManager)mTargetView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodSubtype subtype = imm.getCurrentInputMethodSubtype();
        if (subtype != null) {
            setInputLanguage(subtype.getLocale(), false);
        }
    }

    /**
     * Select all, cut, copy and paste from the text context menu are first dispatched as numeric
     * action codes to the activity's action manager. Any other id goes only to the base handling,
     * which also runs for these four.
     */
    @Override
    public boolean performContextMenuAction(int id) {
        if (id == android.R.id.selectAll) {
            mActivity.getWriteActionManager().performAction(9999063, null);
        } else if (id == android.R.id.cut) {
            mActivity.getWriteActionManager().performAction(8888023, null);
        } else if (id == android.R.id.copy) {
            mActivity.getWriteActionManager().performAction(8888022, null);
        } else if (id == android.R.id.paste) {
            mActivity.getWriteActionManager().performAction(8888024, null);
        }
        return super.performContextMenuAction(id);
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        // The flag is set before delegating because the base class then calls replace, which reads
        // it for the native edit.
        mIsComposing = true;
        return super.setComposingText(text, newCursorPosition);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // Cleared first so that the base class's resulting replace sends the text to native code
        // as committed rather than composing.
        mIsComposing = false;

        Context context = mActivity.getApplicationContext();
        ContentResolver contentResolver = context.getContentResolver();
        String defaultIme = Settings.Secure.getString(contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD);
        boolean isSamsungKeypad = false;
        if (defaultIme != null && "com.sec.android.inputmethod/.SamsungKeypad".equals(defaultIme)) {
            isSamsungKeypad = true;
        }

        InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A lone committed space restarts input on the write view, unless the default input method
        // is the one keypad compared above.
        if (text.equals(" ") && !isSamsungKeypad) {
            imm.restartInput(mActivity.getWriteView());
        }

        // Queries the accessory keyboard state; the result is not used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                Method method = imm.getClass().getMethod("isAccessoryKeyboardState");
                ((Integer)method.invoke(imm)).intValue();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // Do nothing
            }
        }
        // The base commit replaces the composing region, or the selection, by way of replace.
        return super.commitText(text, newCursorPosition);
    }

    public void clearComposingText() {
        // Nothing is done while the activity is finishing. Otherwise, for the one keypad compared
        // below, a broadcast with the action initComposing is sent. Then every local span, the
        // composing span included, is removed, each with a removal event.
        if (mActivity.isFinishing()) {
            return;
        }
        mIsComposing = false;
        Context context = mActivity.getApplicationContext();

        ContentResolver contentResolver = context.getContentResolver();

        String defaultIme = Settings.Secure.getString(contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD);
        if (defaultIme != null && "com.sec.android.inputmethod/.SamsungKeypad".equals(defaultIme)) {
            Intent intent = new Intent();
            intent.setAction("imeAction:initComposing");
            context.sendBroadcast(intent);
        }
        if (mEditable != null) {
            mEditable.clearSpans();
        }
    }

    @Override
    public CharSequence getTextAfterCursor(int n, int flags) {
        // Surrounding text is given only when the default input method is the single component
        // compared below. Any other input method gets null, so it sees no text after the cursor.
        boolean isShowConnected = false;

        Context context = mActivity.getApplicationContext();
        ContentResolver contentResolver = context.getContentResolver();
        String defaultIme = Settings.Secure.getString(contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD);
        // Only when the default input method is the Samsung voice IME
        if (defaultIme != null && "com.samsung.android.svoiceime/.SamsungVoiceReco".equals(defaultIme)) {
            isShowConnected = true;
        }

        if(isShowConnected){
            return super.getTextAfterCursor(n, flags);
        }
        return null;
    }

    @Override
    public CharSequence getTextBeforeCursor(int n, int flags) {
        // Same rule as getTextAfterCursor: only the one compared component receives text before
        // the cursor, and any other input method gets null.
        boolean isShowConnected = false;

        Context context = mActivity.getApplicationContext();
        ContentResolver contentResolver = context.getContentResolver();
        String defaultIme = Settings.Secure.getString(contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD);
        // Only when the default input method is the Samsung voice IME
        if (defaultIme != null && "com.samsung.android.svoiceime/.SamsungVoiceReco".equals(defaultIme)) {
            isShowConnected = true;
        }

        if(isShowConnected){
            return super.getTextBeforeCursor(n, flags);
        }
        return null;
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        return super.setComposingRegion(start, end);
    }

    /**
     * The snapshot takes the composing span from the local span list and the cursor from native
     * code.
     */
    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {

        // BaseInputConnection 을 사용하지 않고 구현하였다.
        int composingStart = getComposingSpanStart(mEditable);
        int composingEnd = getComposingSpanEnd(mEditable);

        // 에디터의 현재 커서 위치는 ni에게 직접 요청한다.
        int docID = mTargetView.getDocument().getDocId();
        mNi.getRange(docID, mNativeRange);

        ExtractedText extractedText = new ExtractedText();

        // Example: a composing span 3..6 and a native range 10..10 give a length of 3. Selection
        // start and end become 0 + 3 = 3, and startOffset becomes 10 - 3 = 7. The IME thus
        // receives only the three composing characters, with the cursor after them, placed just
        // before the native cursor.
        if (composingStart != -1 && composingEnd != -1) {

            int composingTextLength = composingEnd - composingStart;
            int selection = (mNativeRange.mEnd - mNativeRange.mStart) + composingTextLength;
            int startOffset = mNativeRange.mStart - composingTextLength;

            extractedText.text = mEditable.subSequence(composingStart, composingEnd);
            extractedText.startOffset = startOffset;
            extractedText.selectionStart = selection;
            extractedText.selectionEnd = selection;
            // Partial offsets of -1 tell the IME the reported text is a full replacement, not a
            // partial change.
            extractedText.partialStartOffset = -1;
            extractedText.partialEndOffset = -1;
        } else {
            // 조합 중이 아닌경우에는 Story 전체 텍스트 전달
            extractedText.text = mEditable.subSequence(0, mEditable.length());
            extractedText.startOffset = 0;
            extractedText.selectionStart = mNativeRange.mEnd;
            extractedText.selectionEnd = mNativeRange.mEnd;
            extractedText.partialStartOffset = 0;
            extractedText.partialEndOffset = 0;
        }
        return extractedText;
    }

    /**
     * Editable whose characters live in native code and whose spans live in mSpans, a list of Span
     * records matched by object identity. Reads call native code each time, with no caching.
     * Writes go through replace, which edits natively first and then shifts span boundaries to
     * match. TextWatcher and SpanWatcher objects set as spans receive the change callbacks.
     */
    class WriteSpannableStringBuilder implements Editable {

        private final InputFilter[] NO_FILTERS = new InputFilter[0];
        private InputFilter[] mFilters;
        private Vector<Span> mSpans;

        private WriteSpannableStringBuilder() {
            mFilters = NO_FILTERS;
            mSpans = new Vector<Span>();
        }

        /**
         * Boundary behaviours stored in each half of the span flags, using the Spanned encoding: 1
         * for MARK, 2 for POINT, 3 for PARAGRAPH.
         */
        private static final int MARK = 1;

        private static final int POINT = 2;

        private static final int PARAGRAPH = 3;

        /**
         * The second hex digit of the flags holds the start behaviour and the lowest digit holds
         * the end behaviour. For example, SPAN_EXCLUSIVE_EXCLUSIVE (0x21) gives a start of (0x21 &
         * 0xF0) >> 4 = 2, which is POINT, and an end of 0x21 & 0x0F = 1, which is MARK.
         */
        private static final int START_MASK = 0x000000F0;

        private static final int START_SHIFT = 4;

        private static final int END_MASK = 0x0000000F;

        /**
         * Searches from the end of the list and compares by identity (==), so an equal but
         * distinct object is not found. Returns -1 when the object is absent. getSpanEnd and
         * getSpanFlags search the same way, with flags defaulting to 0.
         */
        @Override
        public int getSpanStart(Object tag) {
            for (int i = mSpans.size() - 1; i >= 0; i--) {
                Span span = mSpans.get(i);
                if (span.span == tag) {
                    return span.start;
                }
            }
            return -1;
        }

        /**
         * Narrows limit to the nearest start or end of a matching span that lies strictly between
         * start and limit. With a null type, every span counts. Example: start 0, limit 10 and
         * spans 2..5 and 4..8 give 2. If no boundary qualifies, limit is returned unchanged.
         */
        @Override
        public int nextSpanTransition(int start, int limit, Class type) {

            int count = mSpans.size();

            if (type == null) {
                type = Object.class;
            }

            for (int i = 0; i < count; i++) {
                Span span = mSpans.get(i);
                int spanStart = span.start;
                int spanEnd = span.end;

                if (spanStart > start && spanStart < limit && type.isInstance(span.span)) {
                    limit = spanStart;
                }

                if (spanEnd > start && spanEnd < limit && type.isInstance(span.span)) {
                    limit = spanEnd;
                }
            }
            return limit;
        }

        /**
         * Collects the TextWatcher spans touching the old range and calls beforeTextChanged on
         * each. The same array is reused for onTextChanged and afterTextChanged, so a watcher
         * added during the change is not called for it.
         */
        private TextWatcher[] sendTextWillChange(int start, int before, int after) {

            TextWatcher[] result = ((Spanned)this).getSpans(start, start + before, TextWatcher.class);

            for (TextWatcher watcher : result) {
                watcher.beforeTextChanged(this, start, before, after);
            }

            return result;
        }

        private void sendTextChange(TextWatcher[] list, int start, int before, int after) {

            for (TextWatcher watcher : list) {
                watcher.onTextChanged(this, start, before, after);
            }
        }

        private void sendTextHasChanged(TextWatcher[] list) {

            for (TextWatcher watcher : list) {
                watcher.afterTextChanged(this);
            }
        }

        /**
         * Notifies the SpanWatcher spans that overlap the new span's range.
         */
        private void sendSpanAdded(Object what, int start, int end) {

            SpanWatcher[] watchers = ((Spanned)this).getSpans(start, end, SpanWatcher.class);
            int count = watchers.length;

            for (int i = 0; i < count; i++) {
                watchers[i].onSpanAdded(this, what, start, end);
            }
        }

        private void sendSpanRemoved(Object what, int start, int end) {

            SpanWatcher[] watchers = ((Spanned)this).getSpans(start, end, SpanWatcher.class);
            int count = watchers.length;

            for (int i = 0; i < count; i++) {
                watchers[i].onSpanRemoved(this, what, start, end);
            }
        }

        /**
         * Watchers are looked up over the union of the old and new ranges, so one touching either
         * position is told. For example, a move from 2..4 to 8..9 queries 2..9.
         */
        private void sendSpanChanged(Object what, int oldStart, int oldEnd, int start, int end) {

            SpanWatcher[] watchers = ((Spanned)this).getSpans(Math.min(oldStart, start), Math.max(oldEnd, end), SpanWatcher.class);
            int count = watchers.length;

            for (int i = 0; i < count; i++) {
                watchers[i].onSpanChanged(this, what, oldStart, oldEnd, start, end);
            }
        }

        /**
         * Adjusts local spans after native code has inserted end - start characters at where, then
         * adopts spans carried by a Spanned source. Only a boundary exactly at where whose side is
         * POINT moves forward; MARK and PARAGRAPH boundaries there stay, so the new text lands
         * after them. Example: a POINT start at 4 with three characters inserted at 4 moves to 7.
         * NoCopySpan.Concrete spans are skipped.
         */
        protected void innerInsert(int where, CharSequence text, int start, int end) {

            int inserted = end - start;
            int changedDoc, changedChar;

            if (inserted <= 0) {
                return;
            }

            for (int i = mSpans.size() - 1; i >= 0; i--) {
                Span span = mSpans.get(i);
                boolean adjust = false;

                if (span.span instanceof NoCopySpan.Concrete) {
                    continue;
                }

                changedDoc = (span.flags & START_MASK) >> START_SHIFT;
                if (span.start == where && changedDoc == POINT) {
                    span.start += inserted;
                    adjust = true;
                }

                changedChar = span.flags & END_MASK;
                if (span.end == where && changedChar == POINT) {
                    span.end += inserted;
                    adjust = true;
                }

                updateSpan(span, adjust);
            }

            // Each source span not already present is copied without SpanWatcher events, its range
            // moved from source to buffer coordinates. For example, a source span 1..3 with start
            // 0 and where 10 becomes 11..13.
            if (text instanceof Spanned) {
                Spanned sp = (Spanned)text;

                Object[] spans = sp.getSpans(start, end, Object.class);

                for (int i = 0; i < spans.length; i++) {
                    int st = getSpanStart(spans[i]);

                    if (st < 0) {
                        st = sp.getSpanStart(spans[i]);
                        int en = sp.getSpanEnd(spans[i]);

                        setSpan(false, spans[i], st - start + where, en - start + where, sp.getSpanFlags(spans[i]));
                    }
                }
            }
        }

        /**
         * Moves span boundaries after native code has removed len characters starting at where. A
         * boundary inside the deleted range collapses to where, and one beyond it moves back by
         * len. Example: deleting 3 characters at 2 (range 2..5) turns a start of 4 into 2 and a
         * start of 8 into 5. Boundaries at 2 or before are unchanged.
         */
        protected void innerDelete(int where, int len) {

            int end = where + len;
            boolean adjust;

            if (len <= 0) {
                return;
            }

            for (int i = mSpans.size() - 1; i >= 0; i--) {
                Span span = mSpans.get(i);

                if (span.span instanceof NoCopySpan.Concrete) {
                    continue;
                }

                adjust = false;
                if (span.start > where && span.start <= end) {
                    span.start = where;
                    adjust = true;
                } else if (span.start > where) {
                    span.start -= len;
                    adjust = true;
                }

                if (span.end > where && span.end <= end) {
                    span.end = where;
                    adjust = true;
                } else if (span.end > where) {
                    span.end -= len;
                    adjust = true;
                }

                updateSpan(span, adjust);
            }
        }

        /**
         * One span record: the attached object, its boundaries in buffer coordinates and its
         * Spanned flags. The insert, delete and setSpan paths change these fields in place.
         */
        class Span {

            Object span;
            int start;
            int end;
            int flags;

            Span(Object span, int start, int end, int flags) {

                this.span = span;
                this.start = start;
                this.end = end;
                this.flags = flags;
            }

            public String toString() {

                return String.format("%s (start %d end %d flags %s)", span.toString(), start, end, Integer.toHexString(flags));
            }
        }

        // inner functions
        private void updateSpan(Span span, boolean adjust) {

            // A span whose end has fallen before its start is removed. A zero-length span is
            // removed only when its flags mask to exclusive-exclusive. A surviving span that moved
            // is set again, so SpanWatcher spans hear of the change.
            int flag = span.flags;
            int len = span.end - span.start;
            boolean remove = false;

            if (len < 0) {
                remove = true;
            } else if (len == 0) {
                // empty POINT_MARK (exclusive-exclusive) spans are dropped
                if ((flag & 0x33) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                    remove = true;
                }
            }

            if (remove) {
                removeSpan(span.span);
            } else if (adjust) {
                setSpan(true, span.span, span.start, span.end, span.flags);
            }
        }

        /**
         * For a reversed, overlong or negative range, logs an IndexOutOfBoundsException with its
         * stack trace instead of throwing, so setSpan goes on with the range as given. length()
         * here is a native call.
         */
        private void checkRange(final String operation, int start, int end) {

            if (end < start) {
                Exception e = new IndexOutOfBoundsException(operation + " " + region(start, end) + " has end before start");
                Log.e(TAG, e.getMessage(), e);
            }

            int len = length();

            if (start > len || end > len) {
                Exception e = new IndexOutOfBoundsException(operation + " " + region(start, end) + " ends beyond length " + len);
                Log.e(TAG, e.getMessage(), e);
            }

            if (start < 0 || end < 0) {
                Exception e = new IndexOutOfBoundsException(operation + " " + region(start, end) + " starts before 0");
                Log.e(TAG, e.getMessage(), e);
            }
        }

        private String region(int start, int end) {

            return "(" + start + " ... " + end + ")";
        }

        /**
         * Copies characters start to end - 1 from the native story into dest, beginning at
         * destoff, with one native call per character. Nothing is copied when end <= start.
         */
        @Override
        public void getChars(int start, int end, char[] dest, int destoff) {
            int doc = mTargetView.getDocument().getDocId();
            int d = destoff;
            for (int s = start; s < end; s++, d++)
                dest[d] = mNi.getChar(doc, s);

        }

        @Override
        public void removeSpan(Object what) {
            removeSpan(true, what);
        }

        /**
         * Removes the first match found from the end of the list and stops, since setSpan keeps
         * one record per object. With isAddEvent false, the SpanWatcher notice is suppressed. An
         * absent object is ignored.
         */
        protected void removeSpan(boolean isAddEvent, Object what) {

            for (int i = mSpans.size() - 1; i >= 0; i--) {
                Span span = mSpans.get(i);

                if (span.span == what) {
                    mSpans.remove(i);
                    if (isAddEvent) {
                        sendSpanRemoved(what, span.start, span.end);
                    }
                    return;
                }
            }
        }

        @Override
        public void setSpan(Object what, int start, int end, int flags) {
            setSpan(true, what, start, end, flags);
        }

        /**
         * A PARAGRAPH boundary must lie at 0, at the story length, or just after a newline;
         * otherwise a RuntimeException is thrown. For example, with "ab", newline, "cd", a
         * paragraph start of 3 passes and 2 fails. An object already listed has its record updated
         * in place and reports a change. A new object is appended and reports an addition.
         * isAddEvent false keeps both silent.
         */
        protected void setSpan(boolean isAddEvent, Object what, int start, int end, int flags) {

            checkRange("setSpan", start, end);
            int flagsStart = (flags & START_MASK) >> START_SHIFT;
            if (flagsStart == PARAGRAPH && start != 0 && start != length() && charAt(start - 1) != '\n') {
                throw new RuntimeException("PARAGRAPH span must start at paragraph boundary");
            }

            int flagsEnd = flags & END_MASK;
            if (flagsEnd == PARAGRAPH && end != 0 && end != length() && charAt(end - 1) != '\n') {
                throw new RuntimeException("PARAGRAPH span must end at paragraph boundary");
            }

            for (int i = mSpans.size() - 1; i >= 0; i--) {
                Span span = mSpans.get(i);

                if (span.span == what) {
                    // replace
                    int o_start = span.start;
                    int o_end = span.end;

                    span.span = what;
                    span.start = start;
                    span.end = end;
                    span.flags = flags;
                    if (isAddEvent) {
                        sendSpanChanged(what, o_start, o_end, start, end);
                    }
                    return;
                }
            }

            Span dspan = new Span(what, start, end, flags);
            mSpans.add(dspan);
            if (isAddEvent) {
                sendSpanAdded(what, start, end);
            }

        }

        @Override
        public int getSpanEnd(Object tag) {

            for (int i = mSpans.size() - 1; i >= 0; i--) {
                Span span = mSpans.get(i);
                if (span.span == tag) {
                    return span.end;
                }
            }
            return -1;
        }

        @Override
        public int getSpanFlags(Object tag) {

            for (int i = mSpans.size() - 1; i >= 0; i--) {
                Span span = mSpans.get(i);
                if (span.span == tag) {
                    return span.flags;
                }
            }
            return 0;
        }

        /**
         * Returns the spans of type clz that overlap start..end, in list order. The exception is
         * that spans with a priority in bits 16-23 of the flags move ahead of lower-priority ones.
         * A span that only touches the query at one boundary is skipped unless the span or the
         * query is empty: span 2..5 is not returned for 5..8, but is returned for 5..5.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <T> T[] getSpans(int start, int end, Class<T> clz) {
            T ret[] = null;
            Object resColor = null;
            int res = 0;

            int count = mSpans.size();

            for (int i = 0; i < count; i++) {
                Span span = mSpans.get(i);
                int spanStart = span.start;
                int spanEnd = span.end;
                if (spanStart > end || spanEnd < start)
                    continue;
                if (spanStart != spanEnd && start != end) {
                    if (spanStart == end || spanEnd == start)
                        continue;
                }
                if (clz != null && !clz.isInstance(span.span))
                    continue;

                // The first match is held in resColor, so a single result needs no sized array.
                // From the second match on, an array of count - i + 1 slots is made, enough for
                // the held match plus every span still to be checked.
                if (res == 0) {
                    resColor = span.span;
                    res++;
                } else {
                    if (res == 1) {
                        ret = (T[])Array.newInstance(clz, count - i + 1);
                        ret[0] = (T)resColor;
                    }
                    // spans with a priority are kept sorted by descending priority
                    int p = span.flags & 0xff0000;
                    // A span with a priority is inserted before the first held entry of lower
                    // priority, or at the end if there is none. For example, with priorities 5 and
                    // 1 held, a 3 goes between them.
                    if (p != 0) {
                        int j;
                        for (j = 0; j < res; j++) {

                            int spanPriority = getSpanFlags(ret[j]) & 0xff0000;
                            if (p > spanPriority) {
                                break;

                            }
                        }
                        System.arraycopy(ret, j, ret, j + 1, res - j);
                        ret[j] = (T)span.span;
                        res++;
                    } else {
                        ret[res++] = (T)span.span;
                    }
                }
            }

            if (res == 0) {
                // Need to return non-null
                ret = (T[])Array.newInstance(clz, 0);
            } else if (res == 1) {
                // The result is trimmed to exactly res entries. An array already that size is
                // returned as is.
                ret = (T[])Array.newInstance(clz, 1);
                ret[0] = (T)resColor;
            } else if (res == ret.length) {
                return ret;
            } else {
                T[] nret;

                nret = (T[])Array.newInstance(clz, res);
                System.arraycopy(ret, 0, nret, 0, res);
                ret = nret;
            }

            return ret;
        }

        /**
         * Length and charAt both query native code for the view's current document on every call.
         */
        @Override
        public int length() {
            return mNi.getStoryLength(mTargetView.getDocument().getDocId());
        }

        @Override
        public char charAt(int index) {
            return mNi.getChar(mTargetView.getDocument().getDocId(), index);
        }

        /**
         * Returns a plain String with no spans, filled through getChars.
         */
        @Override
        public CharSequence subSequence(int start, int end) {
            char[] chars = new char[end - start];
            getChars( start, end, chars, 0 );
            return new String(chars);
        }

        /**
         * Appending is an insert at the current native length, through the full replace path.
         */
        @Override
        public Editable append(CharSequence text) {
            final int len = length();
            return replace( len, len, text, 0, text.length() );
        }

        @Override
        public Editable append(char c) {
            return append( String.valueOf(c) );
        }

        @Override
        public Editable append(CharSequence text, int start, int end) {
            final int len = length();
            return replace( len, len, text, start, end );
        }

        /**
         * Clears through replace directly, so the native range adjustment done in delete is not
         * applied.
         */
        @Override
        public void clear() {
            replace( 0, length(), "", 0, 0 );
        }

        /**
         * Removes records from the end of the list and notifies watchers for each one. SpanWatcher
         * lookups run on the shrinking list, so a watcher removed earlier is not told of later
         * removals.
         */
        @Override
        public void clearSpans() {
            for (int i = mSpans.size() - 1; i >= 0; i--) {
                Span span = mSpans.remove(i);
                sendSpanRemoved(span.span, span.start, span.end);
            }
        }

        @Override
        public Editable delete(int st, int en) {
            // Only deletes of two or more characters ask native code to adjust the range. The
            // range it writes into mAdjustDeleteRange is used only when the call returns true.
            // Single-character deletes pass through unchanged.
            if ((en - st) > 1) {
                // 여러 글자를 지우는 경우 ni가 삭제 범위를 보정한다.
                WriteInterface ni = WriteInputConnection.this.mNi;
                WriteEditorView targetView = WriteInputConnection.this.mTargetView;
                int docId = targetView.getDocument().getDocId();
                boolean result = ni.adjustDeleteRange(docId, st, en, mAdjustDeleteRange);
                if (result) {
                    st = mAdjustDeleteRange.mStart;
                    en = mAdjustDeleteRange.mEnd;
                }
            }
            return replace( st, en, "", 0, 0 );
        }

        @Override
        public Editable insert(int where, CharSequence tb) {

            return replace( where, where, tb, 0, tb.length() );
        }

        @Override
        public Editable insert(int where, CharSequence tb, int start, int end) {

            return replace( where, where, tb, start, end );
        }

        @Override
        public Editable replace(int st, int en, CharSequence source) {

            return replace( st, en, source, 0, source.length() );
        }

        @Override
        public Editable replace(int st, int en, CharSequence source, int start, int end) {

            return replace( true, st, en, source, start, end );
        }

        /**
         * @param isAddEvent true 일 경우 TextWatcher에 변경을 통지한다.
         */
        public Editable replace(boolean isAddEvent, int st, int en, CharSequence source, int start, int end) {

            // Returns with no effect when nothing would be deleted or inserted, when the view is
            // not editable or not enabled, or when the activity's event controller is not in mode
            // 1.
            if (en == st && end == start) {
            	return this;
            }

            if(mTargetView.isEnabledEdit() == false || mTargetView.isEnabled() == false){
                return this;
            }

            WriteEventController wec = (WriteEventController)mActivity.getEventHandler();
            if (wec.getMode() != 1) {
                return this;
            }

            // delSize counts the characters removed from st..en, and insSize counts those taken
            // from source start..end. For example, replacing 2..5 with "ab" gives 3 and 2.
            int delSize = en - st;
            int insSize = end - start;
            int doc = mTargetView.getDocument().getDocId();

            TextInterceptor.Result result = null;
            // UI로 부터 요청된 텍스트 교체를 인터셉터를 통해 가로채기 한다.
            if (mTextInterceptor != null) {
                // The interceptor is given the editable, the requested text and the range. It may
                // cancel the edit by setting done, or move start and end; the deletion size then
                // follows the new range.
                result = new TextInterceptor.Result();
                result.text = mEditable;
                result.newText = source;
                result.start = st;
                result.end = en;
                mTextInterceptor.interceptText(result);
                if (result.done) {
                    return this;
                }
                st = result.start;
                en = result.end;
                delSize = result.end - st;
            }

            // Watchers are told before the native call, using the possibly intercepted range.
            TextWatcher[] watchers = sendTextWillChange(st, delSize, insSize);

            // Read once, so whichever branch runs sends the same composing state to native code.
            final boolean isComposingText = isComposing();

            // The branch is chosen by the sizes: delete only, insert only, or both. In each
            // branch, local spans are moved only when native replaceText returns true.
            if (insSize == 0 && delSize > 0) {
                // delete.
                if (mNi.replaceText(doc, st, en, "", 0, modifier, isComposingText, !isComposingText, false, false, false, false, false, false)) {
                    innerDelete(st, delSize);
                }
            }else if (insSize > 0 && delSize == 0) {
                // insert.
                if (mNi.replaceText(doc, st, st, source.toString(), insSize, modifier, isComposingText, !isComposingText, false, false, false, false, false, false)) {
                    innerInsert(st, source, start, end);
                }
            }else {
                // replace.
                if (mNi.replaceText(doc, st, en, source.toString(), insSize, modifier, isComposingText, !isComposingText, false, false, false, false, false, false)) {
                    // A replacement is mirrored locally as a delete at st followed by an insert at
                    // the same position.
                    innerDelete(st, delSize);
                    innerInsert(st, source, start, end);
                }
            }

            // insert/delete 등이 완료된 후
            if (mTextInterceptor != null) {
                // 인터셉터에 ni로 인해 변경된 범위를 통지한다.
                mNi.getRange(doc, mNativeRange);
                // The interceptor receives the native selection after the edit, not the requested
                // range.
                result.start = mNativeRange.mStart;
                result.end = mNativeRange.mEnd;
                mTextInterceptor.afterTextIntercepted(result);
            }

            if (isAddEvent) {
                // TextWatcher들에게 변경을 통지한다.
                sendTextChange(watchers, st, en - st, insSize);
                // These callbacks run whether or not native code applied the edit, and they report
                // en - st as the old length.
                sendTextHasChanged(watchers);
            }

            return this;
        }

        /**
         * Null is rejected with IllegalArgumentException. The default is the empty NO_FILTERS
         * array.
         */
        @Override
        public void setFilters(InputFilter[] filters) {

            if (filters == null) {
                throw new IllegalArgumentException();
            }

            mFilters = filters;
        }

        @Override
        public InputFilter[] getFilters() {

            return mFilters;
        }
    }
}
