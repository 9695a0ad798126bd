package com.lordedor.office.hcell;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;

import com.lordedor.androidpc.common.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.Locale;

public class HclView extends FrameLayout implements InputConnection {
    private static final String TAG2 = "InputConnection";
    public HclApp mHclApp = null;
    public HclViewLayout mHclLayout = null;
    public Context mContext = null;
    public long mViewAdaptor = 0;
    public boolean mIsFileOpened = false;
    public boolean mIsAbleDrawForOpenning = false;
    public float mMinScale = (float) 0.75;
    public float mMaxScale = (float) 12.0;
    public float mScale = (float) 3.0;
    public int mRowHeaderWidth = 40;
    public int mColHeaderHeight = 30;
    public HclSurfaceView mSurfaceView = null;
    public HclEditorCallback mFrameSite = null;
    public int mRecognizeMode = 0;
    public boolean mDrawingForLoading = false;
    private InputSource mInputSource = null;
    private HclColHeaderView mColHeaderView = null;

    private HclRowHeaderView mRowHeaderView = null;
    private Rect mViewport = new Rect();

    private boolean mIsStartEditByKeyboard = false;
    private boolean mIsRunningPickRangeDialog = false;
    private boolean mShiftOn = false;
    private ProgressListener mOnSetProgressListener = null;
    private KeyboardInputListener mOnKeyboardInputListener = null;
    private boolean mIsAvailableCellEditing = true;

    /**
     * Map of key values that the view can use
     */
    private ActionMap mNativeProcessKeyMap;

    /**
     * Read-and-clear. Only the first call after an edit started from typing returns true, and
     * later calls return false until the flag is set again.
     */
    public boolean isStartEditByKeyboard() {
        boolean result = mIsStartEditByKeyboard;
        mIsStartEditByKeyboard = false;

        return result;
    }

    public interface ProgressListener {
        public void onProgress(int percent);

        public void onComplete();
    }

    public interface KeyboardInputListener {
        public void onKeyboardEvent(int keyCode, KeyEvent event);
    }

    public void setOnSetProgressListener(ProgressListener mOnSetProgressListener) {
        this.mOnSetProgressListener = mOnSetProgressListener;
    }

    public void setOnKeyboardInputListener(KeyboardInputListener mOnKeyboardInputListener) {
        this.mOnKeyboardInputListener = mOnKeyboardInputListener;
    }

    public void onSetProgress(int percent) {
        // Progress is ignored when no listener is set.
        if (mOnSetProgressListener == null)
            return;

        mOnSetProgressListener.onProgress(percent);
    }

    public boolean isRangePickerAvailable() {
        return nativeIsRangePickerAvailable(mViewAdaptor);
    }

    /**
     * Updates the sheet tab information.
     */
    private void onUpdateSheetTab() {
        // Nothing is updated while saving, and composing is not finished either.
        if (mHclLayout.saving) return;

        // The scale is read back from native code only once a file is open.
        if (mIsFileOpened) {
            mScale = nativeGetScale(mViewAdaptor);
        }

        if (mHclLayout.getTabView() != null) {
            HclTabView tabView = mHclLayout.getTabView();
            // While mSkipUpdateCount is positive, each call uses up one skip and only copies the
            // active sheet index, without posting a tab redraw.
            if (tabView.mSkipUpdateCount <= 0) {
                tabView.setHclView(this);
                tabView.setNativePointer(mViewAdaptor);
                // Drops any pending message 3 before posting a new one, so bursts of updates
                // collapse into a single queued tab refresh.
                tabView.mHandler.removeMessages(3);
                Message msg = new Message();
                msg.what = 3;
                msg.obj = Boolean.FALSE;
                tabView.mHandler.sendMessage(msg);
            } else if (tabView.mNativePointer != 0) {
                tabView.mActiveSheetIndex = HclTabView.nativeGetActiveSheetIndex(tabView.mNativePointer);
                tabView.mSkipUpdateCount--;
            }
        }
        // Any IME composition is ended whenever the sheet tab state is refreshed.
        mInputSource.finishComposing();
    }

    private void onEditChangeUpdate() {
        sendMessageEditChangeUpdate();
    }

    private void setShowRolColHeading(boolean bShow) {
        if (bShow) {
            mRowHeaderWidth = AndroidUtils.dpToPx(mContext, 50);
            mColHeaderHeight = AndroidUtils.dpToPx(mContext, 30);
        } else {
            mRowHeaderWidth = 0;
            mColHeaderHeight = 0;
        }
        // The viewport must be recomputed after the header sizes change, because its size is the
        // view size minus the headers. Example: a 1000 px wide view with a 50 px row header gives
        // a viewport 950 px wide.
        mViewport.right = mViewport.left + getWidth() - mRowHeaderWidth;
        mViewport.bottom = mViewport.top + getHeight() - mColHeaderHeight;

        // Header bounds stop one pixel short of the header size. When headings are hidden, a size
        // of 0 gives a far edge of -1.
        mRowHeaderView.updateBounds(0, 0, mRowHeaderWidth - 1, getHeight());
        mColHeaderView.updateBounds(0, 0, getWidth(), mColHeaderHeight - 1);
    }

    private void waitDrawingForLoading() {
        if (mDrawingForLoading == false)
            return;

        // If nothing is drawable yet, a full invalidate is requested first.
        if (isDrawable() == false) {
            onInvalidate(0, 0, 0, 0, true);
        }

        if (mSurfaceView.mHclView.mIsAbleDrawForOpenning == false)
            return;

        // block drawing while waiting for the pending draw commands
        synchronized (mSurfaceView.mDrawLock) {
            mSurfaceView.mBlockDrawing = true;
        }

        // Polls every 100 ms until the command queue is empty and no draw is running, or until
        // mIsAbleDrawForOpenning turns false. An interrupt is only logged and does not end the
        // wait. Drawing is always unblocked afterwards.
        while (mSurfaceView.mHclView.mIsAbleDrawForOpenning) {
            if (mSurfaceView.mCommandQueue.getPendingCount() > 0 || mSurfaceView.mDrawingCount > 0) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else
                break;
        }

        synchronized (mSurfaceView.mDrawLock) {
            mSurfaceView.mBlockDrawing = false;
        }
    }

    private void vibrate() {
        int success = HapticFeedbackConstants.LONG_PRESS;
        this.performHapticFeedback(success);
    }

    private Handler mTimerHandler;
    private ArrayList<Integer> mTimerList;

    private boolean startTimer(int timerID, int iInterval, boolean bRepeat, long lpOwner) {
        // The owner travels in the message object as a Long. The delay counts from uptime, so it
        // does not run while the device is in deep sleep.
        Long l = new Long(lpOwner);
        Message msg = mTimerHandler.obtainMessage(timerID, 0, 0, l);
        mTimerHandler.sendMessageAtTime(msg, SystemClock.uptimeMillis() + iInterval);
        // Each timer ID is recorded once, however often it is restarted.
        if (!mTimerList.contains(timerID))
            mTimerList.add(timerID);
        return true;
    }

    private void stopTimer(int timerID) {
        mTimerHandler.removeMessages(timerID);
        // Removes by value, not by index.
        mTimerList.remove(Integer.valueOf(timerID));
    }

    private void stopAllTimer(long lpOwner) {
        Object o = null;
        // Cancels pending messages for every recorded ID.
        for (int i = 0; i < mTimerList.size(); i++) {
            o = mTimerList.get(i);
            int id = (Integer) o;
            mTimerHandler.removeMessages(id);
        }
    }

    private void runMacro(String strMacro) {
        mFrameSite.removeSheet(strMacro);
    }

    private float clampScaleFactor(float factor) {

        // Returns a factor rather than a scale, so mScale * result stays within [mMinScale,
        // mMaxScale]. Example: mScale 3 and factor 5 give 15, clamped to factor 4 (scale 12).
        // Factor 0.2 gives 0.6, clamped to 0.25 (scale 0.75).
        float newScale = mScale * factor;

        if (newScale < mMinScale)
            factor = mMinScale / mScale;
        else if (newScale > mMaxScale)
            factor = mMaxScale / mScale;

        return factor;
    }

    private float clampScaleFocusX(float focusX, float factor) {
        if (factor < 1.0f &&
                (mViewport.left + focusX) * factor < focusX) {
            // Solves (left + f) * factor == f for f, which gives f = left * factor / (1 - factor).
            // Example: left 100, factor 0.5 gives 100, and (100 + 100) * 0.5 is exactly 100. The
            // rescaled left edge then lands on zero instead of going negative.
            float newFocusX = mViewport.left * factor / (1 - factor);

            return newFocusX;
        }

        return focusX;
    }

    private float clampScaleFocusY(float focusY, float factor) {
        if (factor < 1.0f &&
                (mViewport.top + focusY) * factor < focusY) {
            // Same solve as the horizontal case: top 60, factor 0.25 gives 20, and (60 + 20) *
            // 0.25 is 20, so the new top is zero.
            float newFocusY = mViewport.top * factor / (1 - factor);

            return newFocusY;
        }

        return focusY;
    }

    public boolean isOpened() {
        return mIsFileOpened;
    }

    public void setOpen(boolean flag) {
        mIsFileOpened = flag;
    }

    public boolean isDrawable() {
        return mIsFileOpened || mIsAbleDrawForOpenning;
    }

    public int getFileType() {
        return nativeGetFileType(mViewAdaptor);
    }

    public Rect getViewport() {
        return mViewport;
    }

    public Rect getActivedSelectionRect() {
        int[] iRect;

        // A selected type of 0 or more means an object is selected, so its content rect is used.
        // Otherwise the active cell's rect is used. The array holds left, top, right, bottom.
        if (nativeGetSelectedType(mViewAdaptor) >= 0) {
            iRect = nativeGetSelectionObjContentsRect(mViewAdaptor);
        } else {
            iRect = nativeGetActiveCellRect(mViewAdaptor);
        }

        return new Rect(iRect[0], iRect[1], iRect[2], iRect[3]);
    }

    public String getActivedCellText() {
        String strActiveText = nativeGetActivedCellText(mViewAdaptor);
        return strActiveText;
    }

    public void setActivedCellText(String strText) {
        nativeSetActivedCellText(mViewAdaptor, strText);
    }

    public boolean advanceActiveCell(boolean bForward, boolean bOnlyLimitedArea) {
        // Cell info is refreshed only when the native move succeeded.
        if (nativeAdvanceActiveCell(mViewAdaptor, bForward, bOnlyLimitedArea) == false) {
            return false;
        }

        sendMessageUpdateCellInfo();
        return true;
    }

    public boolean advanceActiveCellWithKey(boolean isPrevious) {
        // Pending input is flushed before the active cell moves.
        flushInput();
        if (nativeAdvanceActiveCellWithKey(mViewAdaptor, isPrevious) == false) {
            return false;
        }
        sendMessageUpdateCellInfo();
        return true;
    }

    public void startEdit(boolean bEmptyMode, boolean bMoveCurrCell, boolean bOnDirectEditMode) {
        // Does nothing in the viewer. The view scrolls to the selection before the handles are
        // hidden and the native edit starts.
        if (mHclApp.IsViewer()) return;

        scrollToSelectedRect(false);
        mSurfaceView.setHandlesVisible(false);
        nativeStartEdit(mViewAdaptor, bEmptyMode, bMoveCurrCell, bOnDirectEditMode);

    }

    public void modifyEdit(int iPos, int iCount, String strText) {
        nativeModifyEdit(mViewAdaptor, iPos, iCount, strText);
    }

    public void endEdit(boolean bCanceled) {
        nativeEndEdit(mViewAdaptor, bCanceled);
    }

    public boolean isEditing() {
        return nativeIsEditing(mViewAdaptor);
    }

    public boolean isEditingInCell() {
        return nativeIsEditingInCell(mViewAdaptor);
    }

    public boolean isEditingFormula() {
        return nativeIsEditingFormula(mViewAdaptor);
    }

    public boolean isActivatedCopy() {
        // A zero adaptor means there is no native view, so this reports false without a native
        // call.
        if (mViewAdaptor == 0)
            return false;

        return nativeIsActivatedCopy(mViewAdaptor);
    }

    public void setEditingInCell(boolean bEditingInCell) {
        nativeSetEditingInCell(mViewAdaptor, bEditingInCell);
    }

    public void fillCell() {
        nativeFillCell(mViewAdaptor);
    }


    public boolean enterDefinedName(String strName, String strArea) {
        boolean result = nativeEnterDefinedName(mViewAdaptor, strName, strArea);
        // Redraws only when the name was entered.
        if (result) {
            mSurfaceView.refresh();
        }
        return result;
    }

    public String findCellName(String strText) {
        return nativeFindCellName(mViewAdaptor, strText);
    }

    public void gotoDefinedName(String strText) {
        nativeGotoDefinedName(mViewAdaptor, strText);
    }

    public String getActiveCellName() {
        return nativeGetActiveCellName(mViewAdaptor);
    }

    public String[] getCellNames() {
        return nativeGetCellNames(mViewAdaptor);
    }

    public String[] getACStringList() {
        return nativeGetACStringList(mViewAdaptor);
    }

    public String[] getObjectInfoPath(String strTarget) {
        return nativeGetObjectPathInfo(mViewAdaptor, strTarget);
    }

    @Override
    public boolean beginBatchEdit() {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());
        return false;
    }

    @Override
    public boolean clearMetaKeyStates(int arg0) {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());
        return false;
    }

    @Override
    public boolean commitCompletion(CompletionInfo arg0) {
        Log.d("tester", "commitCompletion" + arg0.toString());
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());
        return false;
    }

    @Override
    public boolean commitCorrection(CorrectionInfo arg0) {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());
        if (mInputSource == null)
            return true;

        return true;
    }

    @Override
    public boolean commitText(CharSequence strText, int index) {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());

        if (mInputSource != null) {

            // A bare newline committed outside composition becomes an Enter key-down. It is
            // handled as navigation and never reaches the cell text.
            if (!mInputSource.isComposing() && strText.equals("\n")) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
                executeKeyEvent(event);
                return false;
            }

            // The first committed text starts a cell edit only if nothing is composing, editing is
            // allowed, the range picker dialog is not open and mRecognizeMode is 0.
            if (!mInputSource.isComposing() && isAvailableCellEditing() && !mIsRunningPickRangeDialog && mRecognizeMode == 0) {
                mIsStartEditByKeyboard = true;
                startEdit(true, true, true);
                mInputSource.copy();
            }

            return mInputSource.setComposingText2(strText, index);
        }

        // With no input source the text is dropped but still reported as accepted.
        return true;

    }

    public boolean isAvailableCellEditing() {
        // A selected object always allows editing, whatever mIsAvailableCellEditing holds.
        if (isSelectedObject())
            return true;

        return mIsAvailableCellEditing;
    }

    public boolean isSelectedObject() {
        // A zero adaptor means no native view exists, and this reports no selection instead of
        // calling native code.
        if (mViewAdaptor == 0)
            return false;

        return GetSelectedType() >= 0;
    }

    public boolean commitTextWithFlush(CharSequence strText, int index) {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());

        // Pending input is flushed before the commit so that the two do not merge.
        if (mInputSource != null) {
            mInputSource.flush(false);
        }
        return commitText(strText, index);
    }

    @Override
    public boolean deleteSurroundingText(int arg0, int arg1) {
        boolean result = false;

        if (mInputSource != null) {

            result = mInputSource.deleteSurrounding(arg0, arg1);

        }

        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());
        return result;

    }

    @Override
    public boolean endBatchEdit() {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());
        return false;
    }

    @Override
    public boolean finishComposingText() {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());

        // Reports success without touching the input source when cell editing is unavailable.
        if (!isAvailableCellEditing())
            return true;

        if (mInputSource != null) {
            mInputSource.isEditing2();
        }


        return true;
    }

    @Override
    public int getCursorCapsMode(int arg0) {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());
        int result = 0;
        if (mInputSource != null) {
            result = mInputSource.getCursorOffset(arg0);
        }
        return result;
    }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest arg0, int arg1) {
        CharSequence strExt = null;
        if (mInputSource != null) {
            strExt = mInputSource.getAllText();

        }

        // Reports the whole text with the selection spanning all of it. With no input source it
        // reports an empty string with an empty selection.
        ExtractedText extText = new ExtractedText();
        extText.text = (strExt != null) ? strExt : "";

        extText.startOffset = 0;
        extText.selectionStart = 0;
        extText.selectionEnd = (strExt != null) ? strExt.length() : 0;
        extText.partialStartOffset = 0;
        extText.partialEndOffset = 0;

        return extText;
    }

    @Override
    public CharSequence getSelectedText(int arg0) {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());
        CharSequence strSel = null;
        if (mInputSource != null) {
            if (mInputSource.isComposing()) {
                strSel = mInputSource.getSelectedText2();
                Log.d(TAG2, strSel + "");
                if (strSel != null)
                    return mInputSource.getSelectedText2();
                else {
                    // When composing with no selection, a single space is returned instead of null
                    // if the default input method package contains the checked prefix.
                    String strPackageName = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
                    if (strPackageName != null) {
                        if (strPackageName.contains("com.google.android.inputmethod")) {

                            return " ";
                        }
                    }
                    return strSel;
                }

            } else
                strSel = " ";
        }

        return strSel;
    }

    @Override
    public CharSequence getTextAfterCursor(int arg0, int arg1) {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());
        if (mInputSource != null) {
            return mInputSource.getTextAround(arg0, arg1);
        }
        return "";
    }

    @Override
    public CharSequence getTextBeforeCursor(int arg0, int arg1) {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());
        if (mInputSource != null) {
            return mInputSource.getTextRange(arg0, arg1);
        }
        return "";
    }

    @Override
    public boolean performContextMenuAction(int arg0) {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());
        return false;
    }

    @Override
    public boolean performEditorAction(int arg0) {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());
        return true;

    }

    @Override
    public boolean performPrivateCommand(String arg0, Bundle arg1) {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());
        return false;
    }

    @Override
    public boolean reportFullscreenMode(boolean arg0) {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());
        return false;
    }

    @Override
    public boolean requestCursorUpdates(int arg0) {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());
        return false;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent arg0) {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());
        boolean result = false;

        int nKey = arg0.getKeyCode();
        int action = arg0.getAction();

        if ((nKey & KeyEvent.KEYCODE_SHIFT_LEFT) == KeyEvent.KEYCODE_SHIFT_LEFT ||
                (nKey & KeyEvent.KEYCODE_SHIFT_RIGHT) == KeyEvent.KEYCODE_SHIFT_RIGHT) {
            if (action == KeyEvent.ACTION_DOWN) {
                mShiftOn = true;
            } else if (action == KeyEvent.ACTION_UP) {
                mShiftOn = false;
            }
        }

        // Order matters. Frame-site shortcuts go first, then the function popup (key-down only),
        // then the input source, then view key handling.
        if (doShortCutOnFrameSite(arg0.getKeyCode(), arg0))
            return true;

        if (action == KeyEvent.ACTION_DOWN &&
                processKeyOnFunctionPopup(arg0.getKeyCode()))
            return true;

        if (mInputSource != null) {
            startEditOnKeyEvent(arg0);
            result = mInputSource.onKeyEvent(arg0);
        }
        if (result == false) {

            if (executeKeyEvent(arg0))
                return true;

        }
        // Always reports the event as consumed, whether or not anything handled it.
        return true;
    }

    private boolean startEditOnKeyEvent(KeyEvent event) {
        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());

        int[] codes = {event.getUnicodeChar()};

        // Keys with no character (code 0 or below), newline (10) and tab (9) never start an edit.
        // Other characters start one only for payment users and only when nothing is composing.
        if (!((codes[0] <= 0) || (codes[0] == 10) || (codes[0] == 9))) {
            if (mHclApp.isPaymentUser()) {
                if (!mInputSource.isComposing()) {

                    if (isAvailableCellEditing() && mRecognizeMode == 0) {
                        mIsStartEditByKeyboard = true;
                        if (mHclApp.isPaymentUser()) {
                            startEdit(true, true, true);
                        }
                        mInputSource.copy();
                    }
                }
            }
        }

        // Returns false when the key yields a character and true otherwise.
        if (codes[0] > 0) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    private boolean executeKeyEvent(final KeyEvent event) {

        Log.d(TAG2, new Exception().getStackTrace()[1].getClass().getSimpleName() + ":" + ":" + new Exception().getStackTrace()[0].getMethodName());

        final int nKey = event.getKeyCode();
        // Only key-down is acted on. Key-up and repeat actions return false.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // In the viewer, forward delete is refused before any other handling.
        if (isViewer() && (nKey == KeyEvent.KEYCODE_FORWARD_DEL)) {
            return false;
        }

        // While an object is selected, every key goes to the shape handler, so cell navigation
        // keys do not move the active cell.
        if (isSelectedObject()) {
            return executeShapeKeyEvent(event, nKey);
        } else {
            // Mapped keys are checked first, so a mapping for Escape, Enter or Tab overrides the
            // handling below.
            if (mNativeProcessKeyMap.hasAction(nKey)) {
                return executeViewKeyEvent(nKey);
            } else if (nKey == KeyEvent.KEYCODE_ESCAPE) {
                return onEscapePressed();
            } else if (nKey == KeyEvent.KEYCODE_ENTER) {
                // Enter passes false and Tab passes true to advanceActiveCellWithKey.
                return advanceActiveCellWithKey(false);
            } else if (nKey == KeyEvent.KEYCODE_TAB
            ) {
                return advanceActiveCellWithKey(true);
            } else if (nKey == 212) {
                // Hanja conversion is only offered for the Korean locale
                if (Locale.getDefault().equals(Locale.KOREA) ||
                        Locale.getDefault().equals(Locale.KOREAN)) {
                    HclEditorCallback frameSite = getFrameSite();
                    if (frameSite != null) {
                        frameSite.openDocument("ToHanjaDlg");
                    }
                    // In the Korean locales the key counts as handled even if no frame site
                    // exists. In other locales it falls through to false.
                    return true;
                }
            }
        }
        return false;
    }

    private boolean executeViewKeyEvent(final int nKey) {
        // Native code receives the mapped key code, while runAction is looked up by the raw code.
        // The Java-side action runs after the native key-down.
        int processedKey = mNativeProcessKeyMap.getMappedKey(nKey);
        nativeKeyDown(mViewAdaptor, processedKey);

        mNativeProcessKeyMap.runAction(nKey);
        sendMessageUpdateCellInfo();

        return true;
    }
}
