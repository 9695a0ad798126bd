/*
 * An EditText that edits the speaker note of the current slide and keeps it in step with a native
 * document adaptor. setHslApp must run before initNativeView, which builds the adaptor from the
 * app's native pointer, and destroy releases it. Writes reach native through a Handler: text edits
 * and focus loss queue a set-note message carrying mWorkingPageIndex. updateResetPage queues a
 * get-note message that reads the working page index from native and reloads the text. Each queue
 * call first removes a pending message of the same kind, so a burst of edits collapses into one
 * native call, and native reads and writes run under HslApp.mLock.
 */
package com.lordedor.office.hshow.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.ArrowKeyMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HspInputEvent;
import com.lordedor.office.common.KeyboardDetector;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.ViewDefaults;
import com.lordedor.office.hshow.utils.LayoutCompat;

public class HslSlidePageNoteTextView extends EditText {

    private int mViewStyle = 0;
    private HslApp mHslApp;
    /**
     * Native adaptor handle; 0 means not yet created or already destroyed, and getSlideNote
     * returns null while it is 0.
     */
    private long mAdaptor = 0;
    private OnNoteFocusListener mListener;
    private Handler mHandler;
    /**
     * Page the note belongs to; only the get-note message updates it, and every set-note message
     * sent from here carries it as the page number.
     */
    private int mWorkingPageIndex = 0;
    /**
     * The get-note message reloads the note text only while this is true.
     */
    private boolean mIsShow = false;
    private Paint mPaint = new Paint();
    private static final int FONT_OUTLINE_HEIGHT = 1;
    /**
     * What codes handled by NoteMessageCallback.
     */
    private static final int MESSAGE_SET_NOTE_TEXT = 1;
    private static final int MESSAGE_GET_NOTE_TEXT = 2;
    private static final int MESSAGE_SET_METASTATE = 3;
    private int mOutline;

    public HslSlidePageNoteTextView(Context context) {
        this(context, null);
    }

    public HslSlidePageNoteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public HslSlidePageNoteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutCompat.applyTextDirection(this, LayoutCompat.isRtl(getResources()));
        init(context);
        // 상태별 텍스트 색상
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // 비활성화
                new int[]{-android.R.attr.state_window_focused},
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{android.R.attr.state_focused}, // focused
                new int[]{android.R.attr.state_activated}, // activated
                new int[]{0} // 초기상태
        };

        int[] colors = new int[]{
                Color.parseColor("#FF999999"),
                Color.parseColor("#FF999999"),
                Color.parseColor("#FF000000"),
                Color.parseColor("#FF000000"),
                Color.parseColor("#FF000000"),
                Color.parseColor("#FF000000"),
                Color.parseColor("#FF000000")
        };

        // ColorStateList takes the first row whose states match, so a disabled view or an
        // unfocused window shows gray before the pressed, focused and activated rows can give
        // black.
        ColorStateList colorStateList = new ColorStateList(states, colors);
        setTextColor(colorStateList);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        return;
    }

    private void init(Context context) {
        mPaint.setColor(Color.parseColor("#e1e8fb"));
        mOutline = AndroidUtils.dpToPx(context, FONT_OUTLINE_HEIGHT);
        // Stroke width of the ruled lines drawn in onDraw.
        mPaint.setStrokeWidth(mOutline);

        // Without a background, the ruled lines from onDraw are the only thing drawn behind the
        // text.
        setBackgroundDrawable(null);

        int defaultPaddingLeft = AndroidUtils.dpToPx(getContext(), 21);
        int defaultPaddingTop = AndroidUtils.dpToPx(getContext(), 3);

        int lineSpace = AndroidUtils.dpToPx(context, 7);
        setIncludeFontPadding(false);
        // Adds 7 dp to every line; onDraw spaces its lines by getLineHeight, so the ruling follows
        // this spacing.
        setLineSpacing(lineSpace, 1);
        LayoutCompat.setPaddingCompat(this, defaultPaddingLeft, defaultPaddingTop, 0, 0);

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        setPrivateImeOptions("disableEmoticonInput=true");
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_ENTER_ACTION
                | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NONE);
        setVerticalScrollBarEnabled(true);
        setHorizontallyScrolling(false);
        setSingleLine(false);
        setGravity(Gravity.TOP);

        // The Handler binds to the looper of the constructing thread, so queued note messages run
        // on that thread after the current event finishes.
        mHandler = new Handler(new NoteMessageCallback());

        // The id comes from the identity hash, and every directional next-focus id points back to
        // this view, so arrow-key focus search stays inside the note.
        setId(System.identityHashCode(this));

        setNextFocusUpId(System.identityHashCode(this));
        setNextFocusDownId(System.identityHashCode(this));
        setNextFocusLeftId(System.identityHashCode(this));
        setNextFocusRightId(System.identityHashCode(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One line per full line height inside the view, e.g. height 100 and line height 30 give
        // count 4 and lines at y = 30, 60 and 90.
        int count = (int) (getHeight() / getLineHeight()) + 1;
        for (int i = 1; i < count; i++) {
            canvas.drawLine(0, getLineHeight() * i, getWidth(), getLineHeight() * i, mPaint);
        }
        // The lines are drawn first so that the text paints over them.
        super.onDraw(canvas);
    }

    public void setTextViewDirection(boolean isRtl) {
        // 필요시 Rtl 적용
        LayoutCompat.applyTextDirection(this, isRtl);

        // Reapplies the same 21 dp left and 3 dp top padding that init sets, after the direction
        // has changed.
        int defaultPaddingLeft = AndroidUtils.dpToPx(getContext(), 21);
        int defaultPaddingTop = AndroidUtils.dpToPx(getContext(), 3);

        LayoutCompat.setPaddingCompat(this, defaultPaddingLeft, defaultPaddingTop, 0, 0);
    }

    private native long nativeCreateViewAdaptor(long hslAppPointer, int mViewStyle);
    private native void nativeDestroyViewAdaptor(long hslAppPointer, long adaptor);
    /**
     * static synchronized adds a class-wide lock on top of HslApp.mLock, which the callers already
     * hold.
     */
    private static synchronized native void nativeSetSlideNoteText(long adaptor, String text, int page_number);
    private static synchronized native String nativeGetSlideNoteText(long adaptor);
    private static native int nativeGetWorkingPageIndex(long adaptor);

    private void addTransformTrackerInfo(int left, int top, int right, int bottom, float rotateAngle) {}
    private boolean showTextEditorView(boolean shown, boolean focused) {return false;}
    private void textSelectionChanged() {}

    public void setIsShow(boolean IsShow) {
        mIsShow = IsShow;
        // Also writes the shared static ViewDefaults.sDisplayEnabled, so other code reading it
        // sees this note's visibility.
        ViewDefaults.sDisplayEnabled = mIsShow;
    }

    public boolean isShow() {
        return mIsShow;
    }

    private Rect getViewPortRect() {
        return null;
    }

    private int getViewSize(boolean isVertical) {
        return 0;
    }

    private int getScrollLimit(boolean isVertical) {
        return 0;
    }

    private int getScrollSize(boolean isVertical) {
        return 0;
    }

    private int getScrollPos(boolean isVertical) {
        return 0;
    }

    private Rect getRulerViewRect(int type) {
        return null;
    }

    private Rect getTextEditorViewRect() {
        return null;
    }

    private boolean resizeTextEditor(int left, int top, int right, int bottom) {
        return false;
    }

    private boolean isEditContentCommentView() {
        return false;
    }

    private boolean isShowCommentView() {
        return false;
    }

    private boolean isShowContentCommentView() {
        return false;
    }

    private Rect getCaretRect() {
        return null;
    }

    private void setTextDirection(boolean onRTL) {}

    private void resetDevicePageSize(int horizontal, int vertical, int scrollBottomMargin, int rightMargin) {}

    private void createCommentView(int type, int index, String id, String user, String date, int OdaAuthor, int left, int top, int right, int bottom, int objLeft, int objTop, int objRight, int objBottom, int arcType, int objType) {}

    private void closeCommentView() {}

    private void setUserTabType(int type) {}

    private void textChanged() {}

    private void selectChanged(int originX,int originY, int fixedX, int fixedY) {}

    private void cellSelectChanged(int originX,int originY, int fixedX, int fixedY) {}

    private void setIndentPos(int lIndentPos, int fIndentPos, boolean isRP) {}

    private void updateRulerPos(int lIndentPos, int rIndentPos) {}

    private void updateRuler(int getX, int getY, int maxX, int maxY, int curX, int curY) {}

    private void invalidateTextEditor(int getX, int getY, int maxX, int maxY) {}

    private void invalidateRuler(int isRP) {}

    private void updateBoundFormsRect(int left, int top, int right, int bottom) {}

    private void hoveringToolTip(int objectIndex, int currentRowCol, int xLP, int xRP, int xDP, int yLL, float canLeft, float canTop, float canWidth, float canHeight, float rotate) {}

    private void trackingChanged(int trackingType, int changeX, int changeY,int isFlip) {}

    private void trackingToolTip(int objectIndex, int currentRowCol, int xLP, int xRP, int xDP, int yLL, int yTP, float canLeft, float canTop, float canWidth, float canHeight, float rotate) {}

    private void resetTransformTrackerInfo() {}

    private void popupMenu(int type, int left, int top, int right, int bottom) {}
    private void popupContextMenu(int isEqual, int old_x, int old_y, int width, boolean directEdit, boolean containSelectedObject) {}

    private void showStartHandler(int type, int left, int top, int width, int height, int direction, boolean isVisible) {}

    private void showEndHandler(int type, int left, int top, int width, int height, int direction, boolean isVisible) {}

    private void hideHandler() {}

    private void hideSelectionHandler() {}

    private void showCaret(boolean isVisible, int type, int left, int top, int right, int bottom) {}

    private void updateViewUI(int WorkMode) {}

    private void updateLivePreview() {}

    private void updateThumbnailPage(int pageNumber) {}

    private void documentChanged(int workMode, int relatedShapeCount, int totalPageCount, int cellIndex) {}

    private void resetScrollSize(int curPageNumber, int totalPageNumber, int accumulatedCurLineCount, int totalLine) {}

    private void updateSnapperInfo() {}

    private void updateSetFocusView() {}

    private void setScrollPos(int isH_V, int scrollPos, boolean isRuler, boolean isRedraw) {}

    private void invalidateRect(int x, int y, int width, int height, boolean isInvalidate) {}

    private void updateChangePage(boolean pageBreak) {}

    private void flushInputMethod() {}


    public int close() {

        return -1;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In edit mode, without a hardware keyboard the text is made selectable for touch
        // selection. With one attached, the view is made focusable and clickable and gets
        // arrow-key caret movement. In read-only mode only long-click is turned off.
        if(mHslApp != null && !mHslApp.isReadOnlyMode()) {
            if(!KeyboardDetector.isHardwareKeyboardAttached(getContext())) {
                setTextIsSelectable(true);
            } else {
                setTextIsSelectable(false);
                setFocusableInTouchMode(true);
                setFocusable(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setDefaultFocusHighlightEnabled(false);
                }
                setClickable(true);
                setLongClickable(true);
                setMovementMethod(ArrowKeyMovementMethod.getInstance());
            }
        } else {
            setLongClickable(false);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Publishes the event's modifier keys globally while the event is dispatched.
        HspInputEvent.setMetaState(event.getMetaState());
        boolean result = super.dispatchKeyEvent(event);
        if (mHandler != null) {
            // The reset to 0 runs as a queued message, so the meta state stays set until this key
            // event's handling has finished.
            mHandler.sendEmptyMessage(MESSAGE_SET_METASTATE);
        }
        return result;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        // The super constructor can set text before init creates mHandler, so this callback may
        // run while mHandler is still null.
        if (mHandler != null) {
            // Replaces any pending write. The handler reads the text only when the message runs,
            // so the last queued message stores the latest text.
            mHandler.removeMessages(MESSAGE_SET_NOTE_TEXT);
            Message message = mHandler.obtainMessage(MESSAGE_SET_NOTE_TEXT,
                    mWorkingPageIndex);
            mHandler.sendMessage(message);
        }

        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    public void showSoftInput() {
        InputMethodManager inputMgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The soft keyboard is shown only when a hardware keyboard is detected; otherwise this
        // hides it.
        if(!KeyboardDetector.isHardwareKeyboardAttached(getContext())) {

            hideSoftInput();

        } else {
            inputMgr.showSoftInput(this, 0);
        }
    }

    public void hideSoftInput() {

        InputMethodManager inputMgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when an input method is active; HIDE_NOT_ALWAYS leaves a keyboard the user
        // opened explicitly.
        if (inputMgr != null && inputMgr.isActive()) {
            inputMgr.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showNoteText() {

        String text = getSlideNote();
        // A null or empty native note clears the field.
        if (text == null || text.isEmpty()) {
            setText(null);
            return;
        }
        // Identical text is left untouched, so the caret and scroll position survive a refresh.
        if (getText().toString().equals(text)) {
            return;
        }

        // A non-empty selection blocks the reload, so the user's selection is not wiped. The
        // get-note message collapses the selection first when the page has changed.
        if (getSelectionStart() != getSelectionEnd()) {
            return;
        }

        setText(text);
        // The caret goes to the end of the loaded note.
        setSelection(length());
    }

    public void hideNoteText(boolean isHide) {

        String text = getText().toString();

        // Writes the current text to native at once instead of through the Handler.
        setSlideNoteText(text, mWorkingPageIndex);

        if(isHide)
            hideSoftInput();
    }

    public int getSlideNoteHeight() {

        int defaultSize = AndroidUtils.dpToPx(getContext(), 109);
        // Sets the view's minimum height to 109 dp and returns that same pixel value.
        setMinHeight(defaultSize);

        return defaultSize;
    }

    private void setSlideNoteText(String text, int pageNumber) {

        // Unlike getSlideNote, this write does not check mAdaptor for 0.
        synchronized (HslApp.mLock) {
            nativeSetSlideNoteText(mAdaptor, text, pageNumber);
        }
    }

    private String getSlideNote() {

        synchronized (HslApp.mLock) {
            if (mAdaptor != 0) {
                return nativeGetSlideNoteText(mAdaptor);
            }
        }

        return null;
    }


    public void setListener(OnNoteFocusListener listener) {
        this.mListener = listener;
    }

    public void setHslApp(HslApp HslApp) {
        mHslApp = HslApp;

        // The hint comes from the app's localized strings; phone UI also swaps the IME action to
        // Done.
        String noteHint = mHslApp.getFrameListener().getLocalizedString("IDS_NoteText_Hint");
        setHint(noteHint);
        if(mHslApp.isPhoneUIType()) {
            setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    public void initNativeView(int viewStyle) {
        // The adaptor is created once; later calls with another style are ignored, so mViewStyle
        // keeps the first style.
        if (mAdaptor == 0) {
            mAdaptor = nativeCreateViewAdaptor(mHslApp.getNativePointer(), viewStyle);
            mViewStyle = viewStyle;
        }
    }

    public void destroy() {

        if (mHandler != null) {
            // Pending messages are dropped first, so no queued note read or write reaches native
            // after the adaptor is freed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mAdaptor != 0) {
            // The adaptor is released with mHslApp's pointer, so this has to happen before mHslApp
            // is cleared below.
            nativeDestroyViewAdaptor(mHslApp.getNativePointer(), mAdaptor);
            mAdaptor = 0;
        }

        if (mHslApp != null) {
            mHslApp = null;
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {

            // When the note gains focus, any slide text edit is ended and the slide selection is
            // cleared before the listener is told.
            if (mHslApp != null && mHslApp.isTextEditing()) {
                mHslApp.exitTextEdit();
            }

            if( mHslApp != null ) {
                mHslApp.unselectAll();
            }

            if (mListener != null) {
                mListener.onFocusAcquired();
            }
        } else {
            // Losing focus queues a final write of the note for mWorkingPageIndex and hides the
            // keyboard.
            if (mHandler != null) {
                mHandler.removeMessages(MESSAGE_SET_NOTE_TEXT);
                Message message = mHandler.obtainMessage(MESSAGE_SET_NOTE_TEXT,
                        mWorkingPageIndex);
                mHandler.sendMessage(message);
            }
            hideSoftInput();
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    public interface OnNoteFocusListener {
        void onFocusAcquired();
    }

    final class NoteMessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SET_NOTE_TEXT:
                    if( mHslApp != null ) {
                        // No write in read-only mode; the false return means the message was not
                        // handled.
                        if( mHslApp.isReadOnlyMode() ) {
                            return false;
                        }

                        // msg.obj is the Integer boxed by obtainMessage, which is unboxed here;
                        // the text is read now, not when the message was sent.
                        int pageNumber = (int) msg.obj;
                        String text = getText().toString();
                        setSlideNoteText(text, pageNumber);
                    }
                    break;
                case MESSAGE_GET_NOTE_TEXT:
                    if( mHslApp != null ) {
                        int pageIndex = nativeGetWorkingPageIndex(mAdaptor);
                        boolean pageChanged = pageIndex != mWorkingPageIndex;
                        mWorkingPageIndex = pageIndex;
                        if( isShow() ) {
                            // After a page change, a range selection is collapsed to its end,
                            // because showNoteText skips the reload while a selection exists.
                            if (pageChanged && getSelectionStart() != getSelectionEnd()) {
                                setSelection(getSelectionEnd());
                            }
                            showNoteText();
                        }
                    }
                    break;
                case MESSAGE_SET_METASTATE:
                    // Clears the meta state set in dispatchKeyEvent.
                    HspInputEvent.setMetaState(0);
                    break;
            }
            return true;
        }
    }

    @Override
    public int getSelectionStart() {
        // In read-only mode, any call made from inside a method named canPaste gets -1, so that
        // check sees no selection; it walks the whole stack on every call in that mode.
        if(mHslApp != null && mHslApp.isReadOnlyMode()) {
            StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
            for (StackTraceElement stack : stacks) {
                String methodName = stack.getMethodName();
                if (methodName.equals("canPaste")) {
                    return -1;
                }
            }
        }
        return super.getSelectionStart();
    }

    public void updateResetPage(boolean bResetPage, boolean updateTransfrom) {
        if (mHslApp != null) {
            // No file open or an operation in progress: neither editability nor text is touched.
            if (!mHslApp.isFileOpen() || mHslApp.isProgressing()) {
                return;
            }

            if (mHslApp.isReadOnlyMode()) {
                setHint(null);

                setFocusable(false);
                setFocusableInTouchMode(false);
                // Input type 0 gives the field no editable input, and focus is removed, so
                // read-only notes cannot be typed into.
                setInputType(0);
                setSingleLine(false);
            }
            else {
                String noteHint = mHslApp.getFrameListener().getLocalizedString("IDS_NoteText_Hint");
                setHint(noteHint);

                setFocusable(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setDefaultFocusHighlightEnabled(false);
                }
                setFocusableInTouchMode(true);
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            }

            // Until the frame is initialised, only the editability changes; the note is not
            // reloaded.
            if( !mHslApp.isInitFrame() ) {
                return;
            }
        }

        if (mHandler != null) {
            // Drops a pending reload so that repeated calls cause a single native read.
            mHandler.removeMessages(MESSAGE_GET_NOTE_TEXT);
            mHandler.sendEmptyMessage(MESSAGE_GET_NOTE_TEXT);
        }
    }
}
