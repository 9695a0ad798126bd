package com.lordedor.office.hcell;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Scroller;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.TouchOverlay;
import com.lordedor.office.hcell.widget.HclPopupWindow;
import com.lordedor.office.hcell.widget.HclTooltipView;

import java.util.ArrayList;

public class HclView extends FrameLayout implements InputConnection {
    private ProgressListener mOnSetProgressListener;

    public HclEditorCallback mFrameSite;
    public long mViewAdaptor;
    public HclSurfaceView mSurfaceView;
    private Rect mViewport = new Rect();
    private String []mComboItems;
    private ArrayAdapter<String> mAdapter;
    private ArrayAdapter<String> mFunctionAdapter;
    public HclPopupWindow mPopupList;
    private HclTouchPopup mComboBoxPopup;

    private HoveringToolTipListener mHoveringToolTipListner;
    private ToolTipListener mToolTipListner;
    private ArrayList<ToolboxUpdateListener> mUpdateListener;
    public HclApp mHclApp = null;
    public HclDoc mHclDoc = null;
    public HclView mHclView = null;
    public HclViewLayout mHclLayout = null;
    public Context mContext = null;
    public boolean mIsFileOpened = false;
    public boolean mIsAbleDrawForOpenning = false;
    public boolean mIsOpenning = false;
    public boolean mIsMeatLowMemory = false;
    /**
     * These starting values only hold until setDefaultScale runs from setHclApp, which replaces
     * all three.
     */
    public float mMinScale = 0.75F;
    public float mMaxScale = 12.0F;
    public float mDefScale = 3.0F;
    public Scroller mScroller = null;
    public int mRowHeaderWidth = 40;
    public int mColHeaderHeight = 30;
    public int mRecognizeMode = 0;
    private HclColHeaderView mColHeaderView = null;
    private HclRowHeaderView mRowHeaderView = null;
    private Handler mHandler = null;
    private Object mOpenInvalidate = null;
    private GestureDetector mGestureScrollDetector = null;
    private GestureDetector mGestureTapDetector = null;
    private ScaleGestureDetector mScaleDetector = null;
    private ScaleListener mScaleListener = null;
    private int mUpdateDelayTime = 0;
    private Rect mInvalidateSelRect = new Rect();
    private Thread mScaleThread = null;
    private boolean mIsRunningPickRangeDialog = false;
    private boolean mIsPreviewingPrint = false;
    private KeyboardInputListener mOnKeyboardInputListener = null;
    private UpdateControlListener mUpdateControlListener = null;
    private Bitmap mDragDropBitmap = null;
    private String mPrivateImeOptions = "disableEmoticonInput=true";
    private InputMethodManager mImm = null;
    private HclPopupWindow mParamTooltip = null;
    private HclTooltipView mParamTooltipView = null;
    private boolean mPickRangeMode = false;
    private NativeProcessKeyMap mNativeProcessKeyMap;
    private Runnable mFlingChecker;
    private ArrayList<Integer> mTimerList;
    private Handler mTimerHandler;

    public TouchOverlay getRecognizeHandler() {
        return mRecognizeHandler;
    }

    private TouchOverlay mRecognizeHandler;
    //if it is false, cell is unable to edit
    private boolean mIsAvailableCellEditing = true;

    public static interface RecognizeHandlerFactory{
        public TouchOverlay createRecognizeHandler();
    }
    /**
     * This factory is static, so every HclView shares it, and it must be set before
     * setRecognizeView runs.
     */
    public static RecognizeHandlerFactory mRecognizeHandlerConstructor;
    public static void setRecognizeHandlerConstructor(RecognizeHandlerFactory constructor){
        mRecognizeHandlerConstructor = constructor;
    }

    public interface UpdateControlListener {
        public void onUpdateControl(String value);
    }

    public interface HoveringToolTipListener {
        public void onShowHoveringToolTip(Point start, Point end, Rect rect, RectF bounds, float scale);
    }

    public interface ToolTipListener {
        public void onHideToolTip();

        public void onShowToolTip(int type, Point start, Point end, Rect rect, RectF bounds, float scale);

        public void onShowTextToolTip(int type, String text, int x, int y);

        public void onShowViewToolTip(View anchor, String text, int type, int x, int y);
    }

    public interface ToolboxUpdateListener {
        public void onPreviousSelected();

        public void onUpdateToolbox(int value);

        public void onResetToolbox(int value);

        public void onNewFrameUpdate(int value);
    }

    public void sendOnPreviousSelectedToolbox() {
        // Toolbox listeners are notified only while a file is open. The listener count is read
        // once before the loop.
        if(!mIsFileOpened) return;
        if(mUpdateListener == null) return;
        ArrayList<ToolboxUpdateListener> listeners = mUpdateListener;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onPreviousSelected();
        }
    }

    public void sendOnNewFrameUpdateToolbox(int value) {
        if(!mIsFileOpened) return;
        if(mUpdateListener == null) return;
        ArrayList<ToolboxUpdateListener> listeners = mUpdateListener;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onNewFrameUpdate(value);
        }
    }

    public void setOnToolTipListner(ToolTipListener listener) {
        mToolTipListner = listener;
    }

    public void setOnHoveringToolTipListner(HoveringToolTipListener listener) {
        mHoveringToolTipListner = listener;
    }

    public void addUpdateControlListener(UpdateControlListener listener) {
        mUpdateControlListener = listener;
    }

    public boolean isRunningPickRangeDialog() {
        return mIsRunningPickRangeDialog;
    }

    public void setRunningPickRangeDialog(boolean running) {
        // The app is told about the pick-range dialog before this view's own flag changes.
        mHclApp.setRunnginPickRangeDialog(running);
        mIsRunningPickRangeDialog = running;
    }

    public void setDelayInvalidate() {
        // Each call removes pending messages 16 and 18 and reposts 18 one second later. Repeated
        // calls keep pushing the redraw back until calls stop for a full second.
        mUpdateDelayTime = 100;
        mHandler.removeMessages(16);
        mHandler.removeMessages(18);
        mHandler.sendEmptyMessageDelayed(18, 1000L);
    }

    /**
     * mHclApp must be set before setDefaultScale, because that method reads the DeX mode from the
     * app and pushes the scale back to it. nativeInit creates the adaptor handle that every later
     * native call here receives.
     */
    public void setHclApp(HclApp hclApp)
    {
        mHclApp = hclApp;
        setDefaultScale();
        mViewAdaptor = nativeInit(hclApp.getNativePoint());
        mHclApp.setCurrentView(this);
    }

    public void setDoc(HclDoc hd)
    {
        mHclDoc = hd;
    }

    public void setHclLayout(HclViewLayout layout)
    {
        mHclLayout = layout;
    }

    /**
     * The context argument is not used. If no factory is registered, the existing handler is left
     * as it is.
     */
    public void setRecognizeView(Context context) {
        if(mRecognizeHandlerConstructor != null) {
            mRecognizeHandler = mRecognizeHandlerConstructor.createRecognizeHandler();
        }
    }

    public void setCursor(int type) {
        //커스텀 마우스 커서
        HspCursor.setCursor(type);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawPathForRecognizeMode(canvas);
    }

    private void drawPathForRecognizeMode(Canvas canvas) {
        if(mRecognizeMode == 0) return;
        if(mRecognizeHandler == null) return;
        if(mRecognizeHandler.getPath() == null) return;
        if(mRecognizeHandler.getPath().isEmpty()) return;
        // The path is copied so that offsetting it leaves the handler's own path untouched. The
        // offset shifts it past the row and column headers into sheet coordinates on screen. It is
        // drawn after super.draw so it lies on top of the child views.
        Path offsetPath = new Path(mRecognizeHandler.getPath());
        offsetPath.offset(mRowHeaderWidth, mColHeaderHeight);
        canvas.drawPath(offsetPath, mRecognizeHandler.getPaint());
    }

    public void setPickRangeMode(boolean pickRangeMode) {
        mPickRangeMode = pickRangeMode;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if(hasFocus) {
            nativeSetActivityView(mViewAdaptor, true);
            mIsAvailableCellEditing = getIsAvailableCellEditing();
            setupSheetTabVisibility();
            // Focus moves to the sheet only when the formula combo box's edit field is not
            // focused, so regaining window focus does not pull input away from the formula bar.
            if(mHclLayout != null && mHclLayout.getEqView() != null
                    && mHclLayout.getEqView().getFormulaComboBox()!= null &&
                (!mHclLayout.getEqView().getFormulaComboBox().mEditView.isFocused()))
                setFocusAvailableView();

            setCursor(-1);
        }

    }

    private void setupSheetTabVisibility() {
        // With no sheet-tab setting, meaning mHclDoc is null, the layout falls through to
        // fixEditorLayout.
        if(!mIsFileOpened || mIsPreviewingPrint) { //파일이 열리지 않았거나 인쇄 미리보기 중이면 처리하지 않음
            return;
        }
        if(mHclDoc != null && !mHclDoc.isShowSheetTabs())
            mHclLayout.resetEditorLayout();
        else
            mHclLayout.fixEditorLayout();
    }

    /**
     * When no file is open or print preview is running, the last known state is kept, because the
     * protection query is skipped. Editing counts as available only when the value read back is 1.
     * The action is released before the result set is read; the parameter set keeps the output.
     */
    private boolean getIsAvailableCellEditing() {
        if(!mIsFileOpened || mIsPreviewingPrint)
            return mIsAvailableCellEditing; //returns last state

        HclAppAction act = mHclLayout.createAction(54108);
        HncParameterSet in = new HncParameterSet(act.getParamSetId());
        act.execute(in);
        act.release();
        int protection = in.getItemSet(1176).getInt(0x4001);
        return protection == 1;
    }

    public void setFrameSite(HclEditorCallback pFrameSite)
    {
        mFrameSite = pFrameSite;
    }

    public HclEditorCallback getFrameSite()
    {
        return mFrameSite;
    }

    public void setDefaultScale() {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        float density  = dm.density;

        // Screen diagonal in inches is the pixel diagonal divided by dots per inch. For example,
        // 1600x2560 at 320 dpi gives about 3019 / 320 ≈ 9.4 inches, which selects 2.7.
        double screenInches = Math.sqrt(Math.pow(dm.widthPixels,2)+Math.pow(dm.heightPixels,2))/dm.densityDpi;

        //스크린 사이즈에따라 배율을 다르게 적용
        if(mHclApp.getDexMode()) {
            mDefScale = 1.35f;
        } else if (screenInches >= 13.0f) {
            mDefScale = 3.0f;
        } else if (screenInches >= 9.0f) {
            mDefScale = 2.7f;
        } else {
            mDefScale = 2.4f;
        }

        //최소, 최대값은 비율로 구한다
        mMinScale = mDefScale / 4f;
        mMaxScale = mDefScale * 4f;
        mHclApp.SetMagnifyScaleFactor(mDefScale);
    }

    public int openDocument(String strPath, int encode)
    {
        return nativeOpenDocument(mViewAdaptor, strPath, encode);
    }

    public void preOpenDocument() {
        mIsFileOpened = false;
        mIsAbleDrawForOpenning = false;
        mIsOpenning = true;
        mIsMeatLowMemory = false;

        /* Surface 생성/삭제 상태 초기화 */
        synchronized (mSurfaceView.mSurfaceLock) {
            mSurfaceView.mSurfaceState = 0;
        }
    }

    public void postOpenDocument(boolean opened) {

        mRowHeaderView.setView(this);
        mColHeaderView.setView(this);
        mIsFileOpened = opened;
        // Drawing during opening is allowed only when the open failed. mIsOpenning stays true
        // after a failed open and is cleared only on success.
        mIsAbleDrawForOpenning = !opened;
        if(opened) {
            mIsOpenning = false;
        }
    }

    public int getReadProtType(String strPath)
    {
        return nativeGetReadProtType(mViewAdaptor, strPath);
    }

    public int getWriteProtType(String strPath)
    {
        return nativeGetWriteProtType(mViewAdaptor, strPath);
    }

    public boolean checkReadPwd(String pwd)
    {
        return nativeCheckReadPassword(mViewAdaptor, pwd);
    }

    public boolean checkRc4EncPwd(String pwd, String path)
    {
        return nativeCheckRc4EncPassword(mViewAdaptor, pwd, path);
    }

    public boolean checkMagicWord()
    {
        return nativeCheckMagicWord(mViewAdaptor);
    }

    public boolean checkWritePwd(String pwd)
    {
        return nativeCheckWritePassword(mViewAdaptor, pwd);
    }

    public String getReadPwd()
    {
        return nativeGetReadPwd(mViewAdaptor);
    }

    public void setReadPwd(String pwd)
    {
        nativeSetReadPwd(mViewAdaptor, pwd);
    }

    public String getWritePwd()
    {
        return nativeGetWritePwd(mViewAdaptor);
    }

    public void setWritePwd(String pwd)
    {
        nativeSetWritePwd(mViewAdaptor, pwd);
    }

    public void setReadOnly()
    {
        nativeSetReadOnly(mViewAdaptor);
    }

    public String IsUsedMessageBoxAtSave(String strPath, int type )
    {
        return nativeIsUsedMessageBoxAtSave( mViewAdaptor, strPath, type );
    }

    public boolean saveDocument(String strPath, int type )
    {
        return nativeSaveDocument( mViewAdaptor, strPath, type );
    }

    public int closeDocument()
    {
        // Headers are detached first so they stop reading this view while the document closes. The
        // method returns -1 in every case.
        mColHeaderView.setView((HclView) null);
        mRowHeaderView.setView((HclView) null);

        // The render worker is polled every 100 ms until no task is active. An interrupt is only
        // logged, and polling goes on. The draw thread gets a single fixed 100 ms wait, not a
        // join. The surface is cleared only after both waits.
        if (mSurfaceView.mRenderWorker != null) {
            mSurfaceView.mRenderWorker.stop();
            // 작업이 모두 끝날 때까지 대기
            while (mSurfaceView.mRenderWorker.getActiveCount() > 0) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (mSurfaceView.mDrawThread != null) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        mSurfaceView.clearSurface();

        mIsFileOpened = false;
        mIsAbleDrawForOpenning = false;
        mIsMeatLowMemory = false;
        return -1;
    }



    public void onPause() {
        if (mHandler != null) {
            // This cancels pending messages with codes 0 to 22 on the view handler, and 0 and 1 on
            // the surface handler. The handlers themselves stay usable for resume.
            for (int i = 0; i < 23; i++)
                mHandler.removeMessages(i);
        }
        if (mSurfaceView != null) {
            if (mSurfaceView.mSurfaceHandler != null) {
                for (int i = 0; i < 2; i++)
                    mSurfaceView.mSurfaceHandler.removeMessages(i);
            }
        }
    }

    public void destroy() {
        if (mHandler != null) {
            for (int i = 0; i < 23; i++)
                mHandler.removeMessages(i);
            mHandler = null;
        }
        // All timers are stopped before the list and handler are cleared, so no queued timer
        // callback finds a null list.
        if (mTimerHandler != null) {
            stopAllTimer(0); //모든 Timer 를 한번에 정리
            mTimerList = null;
            mTimerHandler = null;
        }

        mFlingChecker = null;
        mInvalidateSelRect = null;


        mScaleThread = null;

        if (mColHeaderView != null) {
            mColHeaderView.release();
            mColHeaderView = null;
        }

        if (mRowHeaderView != null) {
            mRowHeaderView.release();
            mRowHeaderView = null;
        }

        // The render worker is stopped and drained before any draw object is released, so no task
        // runs against objects that are being freed.
        if(mSurfaceView != null) {
            if (mSurfaceView.mRenderWorker != null) {
                mSurfaceView.mRenderWorker.stop();
                while (mSurfaceView.mRenderWorker.getActiveCount() > 0) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mSurfaceView.mRenderWorker = null;
            }
            if (mSurfaceView.mDrawThread != null) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (mSurfaceView.mSurfaceHandler != null) {
                for (int i = 0; i < 2; i++)
                    mSurfaceView.mSurfaceHandler.removeMessages(i);
                mSurfaceView.mSurfaceHandler = null;
            }
            mSurfaceView.releaseSurface();
            mSurfaceView.mDrawCallback = null;
            mSurfaceView.mDrawQueue = null;
            mSurfaceView.mBackBuffer = null;
            if (mSurfaceView.mFrontObject != null) {
                mSurfaceView.mFrontObject.release();
                mSurfaceView.mFrontObject = null;
            }
            if (mSurfaceView.mBackObject != null) {
                mSurfaceView.mBackObject.release();
                mSurfaceView.mBackObject = null;
            }
            for (HclSurfaceView.DrawObject obj : mSurfaceView.mDrawObjects) {
                obj.release();
            }
            mSurfaceView.mDrawObjects.clear();
            mSurfaceView.mDrawObjects = null;
            for (HclSurfaceView.DrawObject obj : mSurfaceView.mFloatingObjects) {
                obj.release();
            }
            mSurfaceView.mFloatingObjects.clear();
            mSurfaceView.mFloatingObjects = null;
            for (HclSurfaceView.DrawObject obj : mSurfaceView.mOverlayObjects) {
                obj.release();
            }
            mSurfaceView.mOverlayObjects.clear();
            mSurfaceView.mOverlayObjects = null;
            for (HclSurfaceView.DrawObject obj : mSurfaceView.mCachedDrawObjects) {
                obj.release();
            }
            mSurfaceView.mCachedDrawObjects.clear();
            mSurfaceView.mCachedDrawObjects = null;
            for (HclSurfaceView.DrawObject obj : mSurfaceView.mCachedFloatingObjects) {
                obj.release();
            }
            mSurfaceView.mCachedFloatingObjects.clear();
            mSurfaceView.mCachedFloatingObjects = null;
            for (HclSurfaceView.DrawObject obj : mSurfaceView.mCachedOverlayObjects) {
                obj.release();
            }
            mSurfaceView.mCachedOverlayObjects.clear();
            mSurfaceView.mCachedOverlayObjects = null;
            mSurfaceView.mTaskRunnable = null;
            mSurfaceView.mSrcRect = null;
            mSurfaceView.mDstRect = null;
            mSurfaceView.mDrawThread = null;
            // The surface lock is dropped here, so preOpenDocument must not be called on this view
            // after destroy.
            mSurfaceView.mSurfaceLock = null;
            mSurfaceView.mSelf = mSurfaceView;
            mSurfaceView.mSurfaceHolder = null;
            mSurfaceView.mApp = null;
            mSurfaceView.mOwnerView = null;
            mSurfaceView.mSelf = null;
            mSurfaceView = null;
        }

        try {
            if(mAdapter != null) {
                mAdapter.clear();
                mAdapter = null;
            }
        } catch(RuntimeException e) {
            Log.e("HclView", "mAdapter error");
        }

        if(mComboBoxPopup !=null){
            mComboBoxPopup.dismiss();
            mComboBoxPopup =null;
        }

        if(mPopupList !=null){
            mPopupList.dismiss();
            mPopupList = null;
        }

        if(mFunctionAdapter != null){
            mFunctionAdapter.clear();
            mFunctionAdapter = null;
        }

        removeAllListeners();
        mToolTipListner = null;
        mHoveringToolTipListner = null;
        mNativeProcessKeyMap = null;

        mOnSetProgressListener = null;
        mOnKeyboardInputListener = null;
        mUpdateControlListener = null;

        mScroller = null;
        mOpenInvalidate = null;
        mListener = null;
        mInputSource = null;
        mContextListener = null;

        mViewport = null;

        mGestureScrollDetector = null;
        mGestureTapDetector = null;
        mScaleDetector = null;
        mScaleListener = null;

        mImm = null;

        mComboItems = null;


        mPrivateImeOptions = null;

        // The adaptor is closed and finalized under the app's native lock so no other native call
        // can use the handle mid-teardown. Setting it to 0 makes later guarded calls, such as
        // showMenu, do nothing. This block must stay before mHclApp is cleared below.
        synchronized (mHclApp.mLockNative) { //mViewAdaptor를 사용하거나 초기화 하는 native 함수 들을 동기화 처리
            if (mViewAdaptor != 0) {
                nativeCloseDocument(mViewAdaptor);
                nativeFini( mViewAdaptor );
                mViewAdaptor = 0;
            }
        }

        // The drag bitmap is recycled, not only dereferenced, which frees its pixel memory at
        // once.
        if(mDragDropBitmap != null) {
            mDragDropBitmap.recycle();
            mDragDropBitmap = null;
        }

        mParamTooltip =null;
        mParamTooltipView=null;

        mHclApp = null;
        mHclDoc = null;
        mHclView= null;
        mHclLayout = null;
        mContext = null;
        mFrameSite = null;
    }

    //<editor-fold desc="Listener, inlineSrc">
    private ViewEventListener mListener = null;
    private InputSource mInputSource = null;

    public ViewEventListener getListener() {
        return mListener;
    }

    public void setListener(ViewEventListener listener) {
        mListener = listener;
    }

    public void removeListener() {
        mListener = null;
    }

    public interface ViewEventListener {
        public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect);

        public void onLayout(boolean changed, int left, int top, int right, int bottom);

        public void onTouchDown(float x, float y);

        public void onTouchMove(float x, float y);

        public void onTouchUp(float x, float y);

        public void onFlingStart();

        public void onFlingEnd();

        public void onScroll();

        public Rect getEditorViewRect();

        public void onScaleChanged(float scale, float focusX, float focusY);

        public void onUpdateCellInfo();
    }

    public interface InputSource {
        public CharSequence getSelectedText2();

        public CharSequence getAllText();

        public void moveCursor(int leftRight);

        public int getCursorOffset(int leftRight);

        public void flush(boolean all);

        public void closeInput();

        public boolean isEditing2();

        public void setEditing2(boolean isEditing);

        public boolean isComposing();

        public void finishComposing();

        public boolean dispatchKeyAt(int downAt, KeyEvent key);

        public boolean commitText2(CharSequence text);

        public boolean setComposingText2(CharSequence text, int upDowmBy);

        public CharSequence getTextAround(int before, int after);

        public boolean deleteSurrounding(int before, int after);

        public void clearSelection();

        public void setSelection2(int start, int end);

        public boolean onKeyEvent(KeyEvent key);

        public boolean canUndo();

        public boolean canDeleteRange(int before, int after);

        public CharSequence getTextRange(int start, int end);

        public boolean canPaste();

        public void copy();

        public void beginBatchEdit2();

        public void endBatchEdit2();

        public void drawContent(Canvas canvas);
    }

    public void setInputSource(InputSource src) {
        mInputSource = src;
    }

    //</editor-fold>
    private ContextMenuListener mContextListener = null;

    public void setContextListener(ContextMenuListener l) {
        mContextListener = l;
    }

    /**
     * The before argument is not forwarded to the listener.
     */
    public void showContextMenu(int x, int y, int left, int before, int after, boolean p, boolean shiftDowm) {
        if(mContextListener == null) return;
        mContextListener.onContextMenu(x, y, left, after, p, shiftDowm);
    }

    public void showMenu() {
        // An adaptor of 0 means the native side was never initialized or has already been
        // finalized by destroy.
        if(mViewAdaptor == 0)
            return;

        nativeShowMenu(mViewAdaptor);
    }

    public void resetContextMenu() {
        if(mContextListener == null) return;
        mContextListener.onContextClosed();
    }

    public void drawImage(Drawable d, float p_1, float p_2) {
        // Coordinates are truncated toward zero when cast to int.
        mSurfaceView.mImageX = (int) p_1;
        mSurfaceView.mImageY = (int) p_2;
        mSurfaceView.mImageDrawable = d;
    }

    public void drawEditor(Canvas c) {
        if(mInputSource == null) return;
        // The inline editor content is drawn only while a formula is being edited.
        if (!isEditingFormula()) return;
        mInputSource.drawContent(c);
    }

    public interface ContextMenuListener {
        public void onContextMenu(int cancel, int p, int px, int py, boolean fromKeyBoard, boolean width);
        public void onContextClosed();
    }

}
