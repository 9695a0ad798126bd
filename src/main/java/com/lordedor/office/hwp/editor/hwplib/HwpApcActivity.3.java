package com.lordedor.office.hwp.editor.hwplib;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.CommonHncLib;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.util.AutoTest;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.Splash;
import com.lordedor.androidpc.common.firebase.impl.HwpModuleTimer;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.IUpdateManager;
import com.lordedor.androidpc.common.branonia.BranoniaIntentUtil;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.sbeam.SBeamObserver;
import com.lordedor.androidpc.common.sbeam.SbeamHelper;
import com.lordedor.androidpc.sidesync.SideSyncBroadCastReceiver;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.androidpc.sidesync.SideSyncStateSender;
import com.lordedor.office.common.HncActionManager;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspBitmapLoader;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.HspInputEvent;
import com.lordedor.office.common.ViewCleaner;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpFontFace;
import com.lordedor.office.hwp.HwpRuler;
import com.lordedor.office.hwp.HwpView;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpAsyncTask;
import com.lordedor.office.hwp.editor.hwplib.command.CommandRegistry;
import com.lordedor.office.hwp.editor.hwplib.dialog.ConfigDlg;
import com.lordedor.office.hwp.editor.hwplib.dialog.InsertFileDlg;
import com.lordedor.office.hwp.editor.hwplib.dialog.OpenDlg;
import com.lordedor.office.hwp.editor.hwplib.dialog.RecentOpenDlg;
import com.lordedor.office.hwp.editor.hwplib.dialog.TemplateDlg;
import com.branonia.clientlib.AuthCallback;
import com.branonia.clientlib.IntentUtils;
import com.tf.thinkdroid.drive.util.SeltaTecOnlineUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class HwpApcActivity extends LordedorActivity implements ComponentCallbacks2,
        IActivityListener, HspClipboardManager.TransactionListener, SBeamListener, SideSyncDocumentSource, HspCursor.CursorInitListener,
        AuthCallback {
    /**
     * 25 * 60 * 1000 = 1,500,000 ms, i.e. 25 minutes between lock refreshes.
     */
    private static final long AUTOLOCK_TIME = 25 * 60 * 1000;
    private boolean initFrameLoad = false;
    private boolean initEngineLoad = false;
    private HwpView mHwpView;
    public ArrayList<HwpFontFace> mTempFontFaceItems;
    private Intent mReopenIntent = null;
    private LivePreviewSite mPreviewSite;
    public InsertFileDlg insertFileDlg;
    public ConfigDlg configDlg = null;
    private HwpContext mPreviewHandler;
    private String mDistributeRollback;
    private String mPasswordDistribute;
    private Handler mHandler;
    private ShapeWorkspaceTabs mWorkspaceHandler;
    private ArrayList<Integer> mRecentShape = null;
    private EquationEditor mEquationHandler;
    private TextToSpeechController mTextToSpeechHandler;
    private RecognizeController mFreeDrawHandler;

    private GalleryHandler mGalleryHandler;
    private Uri mCameraImageFileUri;

    private SideSyncBroadCastReceiver mSideSyncReceiver = null;
    private boolean mUpdateEnable = true;
    private AutoSaveTask mAutoSaveTask;
    private boolean mIsAutosaveRun = false;
    private LocalFileObserver mCloudLodingObserver;

    private HwpAppListener mHwpAppListener;

    /**
     * Shared by every instance in the process. A value of 2 or more means several instances are
     * live and must share the engine.
     */
    private static long mStaticRef = 0;

    private File mHncDir, mTempDir;
    private String mFileType;
    private String mFilePath;
    private String mPassword;
    private String mPasswordReadOnly;
    private String mPasswordWritable;
    private String mFileOpenArgs;
    private String mFileSaveArgs;
    private HwpApp mHwpApp;
    private HspBitmapLoader mBitmapLoader;
    private HncResManager mHncResManager;

    public Set<String> mFontNameList;
    public ArrayList<HwpFontFace> mFontFaceItems;
    private Rect mSelectionBound;

    private HspClipboardManager mClipboardManager;

    SharedPreferences.OnSharedPreferenceChangeListener mPreferenceChangeListener;
    Preference.OnPreferenceClickListener mPreferenceClickListener;

    private FileOpenTask mFileOpenTask;
    private FileSaveTask mFileSaveTask;
    private FileExportTask mFileExportTask;

    private Toast mToast;
    private Toast mAlertToast;

    public HncActionManager mActionManager;

    private IUpdateManager updateManager;

    private Splash mSplash;
    private Frame mMainFrame;
    private HwpRuler mHwpHorzRuler;
    private HwpRuler mHwpVertRuler;

    private SBeamObserver sbeamObserver;
    private SbeamHelper sbeamHelper;

    @Override
    protected void onPause() {
        super.onPause();

        HwpModuleTimer.getInstance().onActivityPaused(this);

        // Until both the frame and the engine have loaded, none of the objects below exist; only
        // the superclass call and the timer notice run.
        if (initFrameLoad == false || initEngineLoad == false) {
            return;
        }

        if (mHwpView != null && mHwpView.sessionMonitor != null) {
            mHwpView.sessionMonitor.onPause();
        }

        if (mClipboardManager != null) {
            mClipboardManager.onPause(this);
        }

        pause();

        if (sbeamObserver != null) {
            sbeamObserver.b();
        }

        if (mSideSyncReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The field is nulled only when unregistering succeeds.
            try {
                unregisterReceiver(mSideSyncReceiver);
                mSideSyncReceiver = null;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // State 0 is sent on every pause after loading, whether or not a receiver was registered.
        SideSyncStateSender.sendState(this, 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (initFrameLoad == false || initEngineLoad == false) {
            super.onWindowFocusChanged(hasFocus);
            return;
        }

        if (getResources().getBoolean(R.bool.hwp_build_config_multiwindow)) {
            // With more than one live instance, the focused window takes over the native engine.
            if (mStaticRef >= 2) {
                // Locking on HwpApp.class serializes the engine handoff between instances sharing
                // this process, so one instance's resume cannot interleave with another's pause.
                synchronized (HwpApp.class) {
                    if (hasFocus) {
                        if (FrameEngine.getInstance() != null) {
                            FrameEngine.getInstance().setFrameInfo(mMainFrame, this, HwpApcActivity.this);
                        }
                        resume();

                        if (mFilePath != null) {
                            // A view refresh is scheduled only when a file path is set.
                            delayedUpdateView(0, 10L);
                        }
                    } else {
                        // Whether message 8 is queued is read before pause(). Afterwards the
                        // update flag is set back and message 8 is posted again, so the queued
                        // update is not lost across the handoff.
                        boolean needToRunMessage = false;
                        if (mHwpView.uiUpdater != null) {
                            if (mHandler.hasMessages(8)) {
                                needToRunMessage = true;
                            }
                        }

                        pause();

                        mUpdateEnable = true;
                        if (needToRunMessage == true) {
                            mHandler.sendEmptyMessage(8);
                        }
                    }
                }
            }
        }

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onStop() {
        if (initFrameLoad == false || initEngineLoad == false) {
            super.onStop();
            return;
        }

        super.onStop();

        if (mHwpView != null && mHwpView.sessionMonitor != null) {
            // The session monitor's stop is skipped while an autosave or a progress operation is
            // running.
            if (!mIsAutosaveRun && !isProgressing()) {
                mHwpView.sessionMonitor.onStop();
            }
        }
    }

    @Override
    public void onDestroy() {
        HwpModuleTimer.getInstance().onActivityDestroyed(this);

        // Runs before the mStaticRef check below, so that check sees the count after this call.
        unrefStatic();

        // Captured before activate() so it can be restored just before mHwpApp is destroyed; 0
        // means there is nothing to restore.
        long activeApp = getActiveApp();

        activate();

        // With a task still running and no instances left, the process is killed outright and
        // nothing after this point runs.
        if (HwpAsyncTask.isRunning()) {
            if (mStaticRef == 0) {
                DebugLog.d("Hwp", "Force kill process");
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }

        if (FrameEngine.getInstance() != null) {
            FrameEngine.getInstance().closeDialog(mMainFrame);
        }

        // The online lock is released and its refresh timer stopped before the document is closed.
        // The timer is nulled so startTimer builds a new one.
        if (mLockId != null) {
            SeltaTecOnlineUtils.unLockFile(mFileId, mLockId, mSessionId, HwpApcActivity.this);
            mLockTimer.cancel();
            mLockTimer.purge();
            mLockTimer = null;
        }

        // The document is closed and all tasks are awaited before the view and engine objects they
        // may use are torn down.
        close(false);

        waitAllTasks();

        stopMessageNotifierManager();

        if (mCloudLodingObserver != null) {
            getContentResolver().unregisterContentObserver(mCloudLodingObserver);
            mCloudLodingObserver = null;
        }

        // Hwp View
        if (mHwpView != null) {
            // Listeners are detached first so closing the document cannot call back into this
            // activity. The view's app is unlinked from the native side before the reference is
            // dropped.
            mHwpView.setListener(null);
            mHwpView.setFrameListener(null);
            mHwpView.closeDocument();
            if (mHwpView.app != null) {
                mHwpView.app.setCurrentViewNative(null);
                mHwpView.app = null;
            }
            if (mHwpView.renderer != null) {
                mHwpView.renderer.release();
                mHwpView.renderer = null;
            }
            mHwpView.activity = null;
            mHwpView.frame = null;
            mHwpView.horzRuler = null;
            mHwpView.vertRuler = null;
            mHwpView.bitmapLoader = null;
            mHwpView.zoomListener = null;
            mHwpView.scroller = null;
            mHwpView.gestureDetector = null;
            mHwpView.scaleGestureDetector = null;
            mHwpView.selection = null;
            mHwpView.caret = null;
            mHwpView.contextMenu = null;
            mHwpView.clipboardManager = null;
            mHwpView.inputConnection = null;
            mHwpView.inputMethodManager = null;
            mHwpView.sessionMonitor = null;
            // Buffers shared with another view are left in place; only buffers owned by this view
            // are dropped.
            if (!mHwpView.sharedBuffers) {
                mHwpView.backBuffer = null;
                mHwpView.frontBuffer = null;
            }
            mHwpView.touchListener = null;
            mHwpView = null;

            mHwpHorzRuler = null;
            mHwpVertRuler = null;
        }

        //----------------------------------------------------------------------
        // Clear activities' member instances
        //----------------------------------------------------------------------

        if (mFreeDrawHandler != null) {
            mFreeDrawHandler.releaseRecognizer();
            mFreeDrawHandler = null;
        }

        if (mTextToSpeechHandler != null) {
            mTextToSpeechHandler.release();
            mTextToSpeechHandler = null;
        }

        if (mPreviewHandler != null) {
            mPreviewHandler = null;
        }

        if (mEquationHandler != null) {
            mEquationHandler = null;
        }

        if (mGalleryHandler != null) {
            mGalleryHandler.activity = null;
            mGalleryHandler = null;
        }

        if (mWorkspaceHandler != null) {
            mWorkspaceHandler.activity = null;
            mWorkspaceHandler.frame = null;
            mWorkspaceHandler = null;
        }

        if (mPreviewSite != null) {
            mPreviewSite = null;
        }

        //---------------- for Branonia ----
        if (branoniaConnectMgr != null) {
            branoniaConnectMgr.disconnect();
        }

        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(
                mPreferenceChangeListener);

        if (mHwpView != null && mHwpView.sessionMonitor != null) {
            mHwpView.sessionMonitor.onExit();
        }

        if (mHwpApp != null) {
            // Restores the app captured at the top of this method before destroying this
            // instance's app.
            if (activeApp != 0)
                setActiveApp(activeApp);
            mHwpApp.destroy();
            mHwpApp = null;
        }

        // Bitmap
        if (mBitmapLoader != null) {
            mBitmapLoader.destroy();
            mBitmapLoader = null;
        }

        // Resource
        if (mHncResManager != null) {
            mHncResManager.destroy();
            mHncResManager = null;
        }

        // Callback Handler
        mHwpAppListener = null;

        mHncDir = null;
        mTempDir = null;
        mFilePath = null;
        mFileType = null;
        mPassword = null;
        mPasswordReadOnly = null;
        mPasswordWritable = null;
        mFileOpenArgs = null;
        mFileSaveArgs = null;
        mDistributeRollback = null;
        mPasswordDistribute = null;
        mFontNameList = null;

        mFontFaceItems = null;
        mTempFontFaceItems = null;

        mSelectionBound = null;
        mPreferenceChangeListener = null;
        mPreferenceClickListener = null;
        mFileOpenTask = null;
        mFileSaveTask = null;
        mFileExportTask = null;
        mAutoSaveTask = null;

        mToast = null;
        mAlertToast = null;
        mRecentShape = null;
        mReopenIntent = null;

        mActionManager = null;

        ViewCleaner.clearViewTree(getWindow().getDecorView());

        updateManager = null;

        mSplash = null;
        mFrameLoadHandler = null;

        // Needs mMainFrame, so it runs before the field is nulled.
        FrameEngine.destroy(mMainFrame);
        mMainFrame = null;

        CommandRegistry.release();

        CommonHncLib.fini(this);

        sbeamHelper = null;
        sbeamObserver = null;

        System.gc();

        AutoTest.testEnd();

        // The superclass is destroyed last, after every engine and library teardown above.
        super.onDestroy();
    }

    @Override
    public void startTimer() {
        // A cancelled Timer cannot take new tasks, so onDestroy nulls it and this creates a fresh
        // one. Each call adds another repeating task to the same timer.
        if (mLockTimer == null) {
            mLockTimer = new Timer();
        }
        // Keeps the online file lock alive while the document is open.
        mLockTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                SeltaTecOnlineUtils.refreshLock(mFileId, mLockId, mSessionId, HwpApcActivity.this);
            }
        }, 0, AUTOLOCK_TIME);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {

        // Only the frame load is checked here. The checks below run in priority order, and each
        // back press closes just one active mode before the document itself is exited.
        if (initFrameLoad == false) {
            return;
        }

        if (isProgressing()) {
            return;
        }

        if (FrameEngine.getInstance().onBackPressed()) {
            return;
        }

        if (mFreeDrawHandler.editMode != 0) {
            setFreeDrawFrameTab(false);

            return;
        }

        if (mTextToSpeechHandler.mode != 0) {
            setTextToSpeechFrameTab(false);
            return;
        }

        if (mPreviewHandler.activated) {
            setPreviewFrameTab(false);
            return;
        }

        if (mEquationHandler.activated) {
            setEquationFrameTab(false);
            return;
        }

        exitDocument();
    }

    private void startLauncher() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.lordedor.office.hwp.HwpLauncher");
        // CLEAR_TOP finishes any activities above an existing launcher instance; NEW_TASK allows
        // starting it outside this task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void exitDocument() {

        // A true result ends the exit here; the session monitor is not notified.
        if (askDoesThisSave())
            return;

        if (mHwpView != null && mHwpView.sessionMonitor != null) {
            mHwpView.sessionMonitor.onExit();
        }

        hideSoftInput();
        onAppExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The meta state is recorded before anything else so that later handlers see Ctrl and
        // Shift.
        HspInputEvent.setMetaState(event.getMetaState());

        // A mouse's back button is not treated as the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getSource() == InputDevice.SOURCE_MOUSE) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Menu key-ups go to the FrameEngine, whose return value decides consumption; the meta
        // state is not updated on this path.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && FrameEngine.getInstance() != null) {
            return FrameEngine.getInstance().onMenuPressed();
        }

        HspInputEvent.setMetaState(event.getMetaState());
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onUserInteraction() {
        if (mHwpView != null && mHwpView.sessionMonitor != null) {
            mHwpView.sessionMonitor.onUserInteraction();
        }

        super.onUserInteraction();
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        if (FrameEngine.getInstance() != null) {
            FrameEngine.getInstance().setFrameInfo(mMainFrame, this, HwpApcActivity.this);
        }

        // Equality means the context menu opens only when the secondary button alone is pressed.
        if (ev.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
            int action = ev.getActionMasked();
            int actionIndex = getActionIndex(ev);
            popupContextMenu(ev.getX(actionIndex), ev.getY(actionIndex));
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    private int getActionIndex(MotionEvent event) {
        // Extracts the pointer index bits from the action; for an action of 0x0105 the index is 1.
        return (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent
                .ACTION_POINTER_INDEX_SHIFT;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Every generic motion event reactivates this instance before it is routed.
        activate();

        // Only pointer-class sources are considered; other sources go straight to the superclass.
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            if (event.getAction() == MotionEvent.ACTION_SCROLL) {
                int actionIndex = getActionIndex(event);
                if (onMouseScroll(event, event.getX(actionIndex), event.getY(actionIndex))) {
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                int actionIndex = getActionIndex(event);
                if (onMouseHoverMove(event, event.getX(actionIndex), event.getY(actionIndex))) {
                    return true;
                }
            }
        }

        return super.onGenericMotionEvent(event);
    }

    public boolean onMouseScroll(MotionEvent ev, float downX, float downY) {
        // Every scroll consumes the event and first dismisses any open context menu.
        clearContextMenu();
        HwpView view = mHwpView;
        float scroll = ev.getAxisValue(MotionEvent.AXIS_VSCROLL);
        int pointerIndex = HwpView.getPointerIndex(ev);
        float x = ev.getX(pointerIndex);
        float y = ev.getY(pointerIndex);
        int metaState = ev.getMetaState();

        // Ctrl + wheel zooms to the next or previous multiple of 10 percent.
        if ((metaState & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON) {
            // Rounds to a whole percent first; the +0.005 keeps 1.1999 from truncating to 119. At
            // ratio 1.234 the percent is 123, so wheel up goes to 130 and wheel down to 120. At
            // exactly 120, wheel down uses the default step of 10 and goes to 110.
            int zoomPercent = (int) ((view.zoomRatio + 0.005) * 100.0);
            int step = 10;
            if (scroll > 0.0F) {
                zoomPercent += 10 - zoomPercent % 10;
                step = zoomPercent % 10;
            } else if (zoomPercent % 10 != 0) {
                step = zoomPercent % 10;
            }
            // zoomBy receives the target over the current percent, so at 123.4% heading to 130%
            // the factor is about 1.053.
            view.zoomBy((zoomPercent - step) / (view.zoomRatio * 100.0F), x, y);
            if (view.zoomListener != null) {
                view.zoomListener.onZoomChanged();
            }
            return true;
        }

        // Shift + wheel scrolls horizontally.
        if ((metaState & KeyEvent.META_SHIFT_ON) == KeyEvent.META_SHIFT_ON) {
            // The cast binds to scroll before the multiply, so each whole wheel unit moves 50
            // pixels and a fractional value below 1 moves nothing. Positive scroll moves toward
            // the start.
            view.scrollByPixels((int) scroll * -50, 0);
        } else {
            view.scrollByPixels(0, (int) scroll * -50);
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The engine is claimed only on ACTION_DOWN, so a gesture that starts in this window
        // routes the engine here for its whole duration.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            activate();

            if (FrameEngine.getInstance() != null) {
                FrameEngine.getInstance().setFrameInfo(mMainFrame, this, HwpApcActivity.this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent recvData) {
        super.onActivityResult(reqCode, resultCode, recvData);

        // The request code is split into its value and a flag. The unsplit reqCode is what gets
        // passed on to the storage check and the delayed tasks.
        int requestCode = GET_REQUEST_VALUE(reqCode);
        int requestFlag = GET_REQUEST_FLAG(reqCode);

        // On cancel, only the listed codes act; any other cancelled request is ignored. Codes
        // 16411 and 16412 finish the activity.
        if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 16404:
                    openFileWithSetOpenIntent();
                    break;
                case 16392:
                case 16405:
                case 16407: {
                    // The camera was cancelled: drop the file reserved for its picture.
                    if (getCameraImageFileUri() != null) {
                        getContentResolver().delete(getCameraImageFileUri(), null, null);
                        return;
                    }
                }
                break;
                case 16411:
                case 16412:
                    finish();
                    break;
            }
            return;
        }

        String returnFilePath = null;
        String extType = null;

        switch (requestCode) {
            case 16385:
            case 16400:
            case 16401:
            case 16402:
            case 16403:
            case 16404: {
                // With flag 65536 the path comes from the Branonia intent and the extension is
                // derived from the path; otherwise both are read from extras.
                if (requestFlag == 65536) {
                    returnFilePath = BranoniaIntentUtil.getReturnPath(recvData);
                    extType = getFileExt(returnFilePath);
                } else {
                    returnFilePath = recvData.getStringExtra("file_path");
                    extType = recvData.getStringExtra("extension");
                }

                // A false result stops here, so nothing is saved or exported.
                if (checkStorageWritable(returnFilePath, reqCode) == false) {
                    return;
                }

                switch (requestCode) {
                    case 16400:
                        AutoTest.startSavePdfTime();
                        startExportDelayed(returnFilePath, "pdf", reqCode);
                        break;
                    case 16401:
                        startSaveFileDelayed(Boolean.FALSE, returnFilePath, extType, mFileSaveArgs, reqCode);
                        // The dialog is shown right after startSaveFileDelayed returns.
                        TemplateDlg.showTemplateDialog();
                        break;
                    case 16402:
                        startSaveFileDelayed(Boolean.FALSE, returnFilePath, extType, mFileSaveArgs, reqCode);
                        OpenDlg.showOpenDialog();
                        break;
                    case 16403:
                        startSaveFileDelayed(Boolean.FALSE, returnFilePath, extType, mFileSaveArgs, reqCode);
                        RecentOpenDlg.showRecentDialog();
                        break;
                    default:
                        startSaveFileDelayed(Boolean.FALSE, returnFilePath, extType, mFileSaveArgs, reqCode);
                        break;
                }
            }
            break;

            case 16386:
            case 16387:
            case 16388: {
                if (requestFlag == 65536) {
                    returnFilePath = IntentUtils.getPathFromIntent(recvData);
                    extType = getFileExt(returnFilePath);
                } else {
                    returnFilePath = recvData.getStringExtra("file_path");
                    extType = recvData.getStringExtra("extension");
                }

                // Keeps getIntent() in step with the chosen file. A null path clears the data, yet
                // the open is still started with that null path.
                if (returnFilePath != null) {
                    File openFile = new File(returnFilePath);
                    getIntent().setDataAndType(Uri.fromFile(openFile), extType);
                } else {
                    getIntent().setData(null);
                }
                startOpenFileDelayed(returnFilePath, reqCode);
            }
            break;

            case 16409: {
                String retFolder = recvData.getStringExtra("file_path");
                if (configDlg != null) {
                    // The chosen folder is stored as an absolute path and is ignored if no config
                    // dialog exists.
                    configDlg.setFontFolderPath(new File(retFolder).getAbsolutePath());
                }
            }
            break;

            case 16411:
            case 16412:
                startHwpActivity();
                break;

            case 16390: {
                Print(recvData.getExtras());
            }
            break;

            case 16391: {
                mGalleryHandler.insertImageFromUri(this, recvData.getData());
                break;
            }

            case 16392: {
                // A media scan is broadcast before the picture is inserted, for this code and
                // 16407 but not for 16405.
                broadcastMediaScan();
                Uri uri = getCameraImageFileUri();
                if (uri != null) {
                    mGalleryHandler.insertImageFromUri(this, uri);
                    // The reserved camera URI is cleared once its picture has been inserted.
                    mCameraImageFileUri = null;
                }
                break;
            }

            case 16393: {
                mGalleryHandler.insertWatermarkFromUri(this, recvData.getData());
                break;
            }

            case 16394: {
                returnFilePath = recvData.getStringExtra("file_path");
                insertFileDlg.updateFilePath(returnFilePath);
            }
            break;

            case 16405: {
                Uri uri = getCameraImageFileUri();
                if (uri != null) {
                    mGalleryHandler.insertFileFromUri(this, uri);
                    mCameraImageFileUri = null;
                }
                break;
            }

            case 16406: {
                mGalleryHandler.insertFileFromUri(this, recvData.getData());
                break;
            }

            case 16407: {
                broadcastMediaScan();
                Uri uri = getCameraImageFileUri();
                if (uri != null) {
                    mGalleryHandler.insertWatermarkFromUri(this, uri);
                    mCameraImageFileUri = null;
                }
            }
            break;
        }
    }
}
