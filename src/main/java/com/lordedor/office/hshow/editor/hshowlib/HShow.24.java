package com.lordedor.office.hshow.editor.hshowlib;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;
import com.lordedor.androidpc.common.CommonUtils;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.util.AutoTest;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HspBitmapLoader;
import com.lordedor.office.common.HspClipboardManager.TransactionListener;
import com.lordedor.office.common.HspCursor.CursorInitListener;
import com.lordedor.office.frame.editor.utils.FileLockManager;
import com.lordedor.office.hshow.AutoSaveManager;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.HslApp.AutoSaveListener;
import com.lordedor.office.hshow.IdleTimer;
import com.lordedor.office.hshow.ThumbnailLoader;
import com.lordedor.office.hshow.editor.hshowlib.dlg.FindDlg;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.slideshow.DualDisplayManager;
import com.lordedor.office.hshow.slideshow.HslSlideShowEditManager;
import com.lordedor.office.hshow.slideshow.HslSlideShowEditManager.SlideShowEditListener;
import com.lordedor.office.hshow.utils.PathUtils;
import com.branonia.clientlib.AuthCallback;
import java.io.File;
import java.io.IOException;

public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener, IActivityListener, SBeamListener,
                                                     SideSyncDocumentSource, SlideShowHost, TransactionListener, CursorInitListener,
                                                     AuthCallback {
    private static final String LOG_TAG = "HShow";

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes of external storage. Below this, saving asks the user
     * first and goes ahead only on the positive button.
     */
    private static final long MINIMUM_FREE_MEMORY_SIZE = 100 * 1024 * 1024;// 100 M

    protected int sideSyncFocusedPage = 0;
    private boolean mSideSyncFocused = false;

    private InitEngineThread mInitEngineThread = null;

    private HslApp mHslApp;
    private HslAppListener mHslAppListener;

    private boolean mIsCheckDual = false;
    private DualDisplayManager mShowPresentation = null;
    private HslSlideShowEditManager mHslSlideShowEditMgr;
    private EditCallback mHslEditMgrListener;

    private HspBitmapLoader mBitmapLoader;

    private UpdateScheduler mUpdateViewMgr = null;

    ProgressBarDialog mHslProgressDialog;

    private AutoSaveManager mHslAutoSaveManager;
    private ThumbnailLoader mLoadPageManager = null;
    private IdleTimer mIdleManager = null;
    private BackupManager mBackupFileManager = null;
    private int mLastSlideMasterLayoutObjectAID;
    private int mContextMenuShape;
    private long mFrame;

    private HslLayoutManager mLayoutManager;
    private Frame mMainFrame;

    private boolean mIsDestroy = false;

    private AsyncTask<?, ?, ?> mCheckCleanMasterTask;
    private AsyncTask<?, ?, ?> mFileOpenTask;
    private AsyncTask<?, ?, ?> mFileSaveTask;
    private AsyncTask<?, ?, ?> mPrintTask;
    private AsyncTask<?, ?, ?> mThemeApplyTask;
    private AsyncTask<?, ?, ?> mSetupPageTask;
    private AsyncTask<?, ?, ?> mHeaderfooterTask;
    private AsyncTask<?, ?, ?> mFindReplaceTask;
    private AsyncTask<?, ?, ?> mImageActionTask;
    private AsyncTask<?, ?, ?> mSetBackgroundTask;
    private AsyncTask<?, ?, ?> mRunActionTask;
    private AsyncTask<?, ?, ?> mFreeDrawTask;

    private String mDocumentPath = null;
    private String mOpenDocumentPath = null;
    private boolean mIsTemplateFile = false;
    private boolean mIsContentFile = false;
    private String findKey = "";

    /**
     * Forwards slide-show edit events to the matching methods of this activity.
     */
    final class EditCallback implements SlideShowEditListener {
        @Override
        public final void onSelectInfoUpdate() {
            updateSelectInfo();
        }

        @Override
        public final void onWindowUpdate() {
            updateWindow();
        }

        @Override
        public final void onCtrlReset() {
            resetCtrl();
        }

        @Override
        public final void onProgressChanged(int nCurrent) {
            setProgressCurrent(nCurrent);
        }

        @Override
        public final boolean isMotionPathVisible() {
            return isVisibleMotionPath();
        }
    }

    /**
     * Auto-save bookkeeping for the current document path. Saving locks the path, completion
     * unlocks it, and a save is required only while it is locked.
     */
    final class DocumentCallback implements AutoSaveListener {
        @Override
        public final String getAutoSavePath() {
            return getDocumentPath();
        }

        @Override
        public final String getAutoSaveName() {
            return getString(R.string.IDS_NewDocumentName);
        }

        @Override
        public final void setAutoSavePath(String strPath) {
            FileLockManager.lock(strPath);
        }

        @Override
        public final boolean isAutoSaveRequired(String strPath) {
            return FileLockManager.isLocked(strPath);
        }

        @Override
        public final void onAutoSaveDone(String strPath) {
            FileLockManager.unlock(strPath);
        }
    }

    /**
     * Cancels every tracked task except mFileOpenTask and mCheckCleanMasterTask, interrupting
     * running ones. The fields are not cleared here, so the result is true whenever any field is
     * set, even if that task has already finished.
     */
    private boolean cancelAsyncTask() {
        boolean bRet = false;

        if (mFileSaveTask != null) {
            mFileSaveTask.cancel(true);
            bRet = true;
        }
        if (mPrintTask != null) {
            mPrintTask.cancel(true);
            bRet = true;
        }
        if (mThemeApplyTask != null) {
            mThemeApplyTask.cancel(true);
            bRet = true;
        }
        if (mSetupPageTask != null) {
            mSetupPageTask.cancel(true);
            bRet = true;
        }
        if (mHeaderfooterTask != null) {
            mHeaderfooterTask.cancel(true);
            bRet = true;
        }

        if (mFindReplaceTask != null) {
            mFindReplaceTask.cancel(true);
            bRet = true;
        }


        if (mImageActionTask != null) {
            mImageActionTask.cancel(true);
            bRet = true;
        }


        if (mSetBackgroundTask != null) {
            mSetBackgroundTask.cancel(true);
            bRet = true;
        }


        if (mRunActionTask != null) {
            mRunActionTask.cancel(true);
            bRet = true;
        }


        if (mFreeDrawTask != null) {
            mFreeDrawTask.cancel(true);
            bRet = true;
        }

        return bRet;
    }

    /**
     * Second half of engine setup, used after the threaded path of initHslEngine. It keeps the
     * same step order as the synchronous branch there, so changes to one belong in the other. It
     * does nothing if the engine is absent or the activity is already destroyed.
     */
    private void postInitHslEngine() {
        if (mHslApp == null) {
            return;
        }
        if (mIsDestroy) {
            return;
        }

        mHslApp.setFrameListener(new FrameListener());
        mHslApp.setAutoSaveListener(new DocumentCallback());

        mLastSlideMasterLayoutObjectAID = 34058;
        mContextMenuShape = 0;
        mFrame = 0;

        createLayoutUI();

        String strUserName = initUser();
        mHslApp.setUserName(strUserName);

        mHslEditMgrListener = new EditCallback();

        mHslSlideShowEditMgr = new HslSlideShowEditManager(this, mHslApp);
        mHslSlideShowEditMgr.setListener(mHslEditMgrListener);

        mShowPresentation = DualDisplayManager.getInstance(this, mHslApp);
        mIsCheckDual = false;

        attachView();

        // When a recoverable auto-save file is found, a new document is started instead of opening
        // the requested file.
        if (!mHslAutoSaveManager.findRecoverableFile()) {
            startOpenFile();
        }
        else {
            startNewFile();
        }

        mLoadPageManager = new ThumbnailLoader(this, mHslApp);
        mIdleManager = new IdleTimer(mHslApp);
        mBackupFileManager = new BackupManager(mHslApp, this);

        // Sent only after the thumbnail, idle and backup managers exist, so whatever the handler
        // does can use them.
        Message msg = new Message();

        msg.what = 102;
        msg.obj = null;
        mFrameLoadHandler.sendMessage(msg);

        if (FrameEngine.getInstance() != null) FrameEngine.getInstance().getLivePreviewManager().setPreviewSite(new LivePreviewSite(mHslApp));

        startMessageNotifierManager();
        registerAccelerometerRotationContentObserver();
    }

    private void initHslEngine(boolean isThreadEnable) {
        // This only starts a non-daemon thread. None of the setup in the other branch runs here.
        if (isThreadEnable == true) {
            mInitEngineThread = new InitEngineThread(this);
            mInitEngineThread.setDaemon(false);
            mInitEngineThread.start();
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Scale relative to 320 dpi, e.g. 480 dpi gives 1.5 and 160 dpi gives 0.5.
            float densityScale = ((float) displayMetrics.densityDpi) / 320f;

            mHslApp = new HslApp();
            mHslAppListener = new HslAppListener();

            initResManager();

            mHslAutoSaveManager = new AutoSaveManager(this, mHslApp);
            if (mHslAutoSaveManager != null) {
                mHslAutoSaveManager.startTimers();
            }

            mBitmapLoader = new HspBitmapLoader(null);

            mHslApp.setListener(mHslAppListener);
            int ret = mHslApp.initialize(densityScale, false); // init engine

            mHslApp.setFrameListener(new FrameListener());
            mHslApp.setAutoSaveListener(new DocumentCallback());
            if (isSinbad()) {
                mHslApp.SetBasicThemeName("Seltatec Office");
            }

            // Backup files are cleared only when the engine initialises with 0.
            if (ret == 0) {
                BackupManager.clearBackupFiles(this);
            }

            mLastSlideMasterLayoutObjectAID = 34058;
            mContextMenuShape = 0;
            mFrame = 0;

            createLayoutUI();

            String strUserName = initUser();
            mHslApp.setUserName(strUserName);

            mHslEditMgrListener = new EditCallback();

            mHslSlideShowEditMgr = new HslSlideShowEditManager(this, mHslApp);
            mHslSlideShowEditMgr.setListener(mHslEditMgrListener);

            mShowPresentation = DualDisplayManager.getInstance(this, mHslApp);
            mIsCheckDual = false;

            attachView();

            // The same recover-or-open rule as in postInitHslEngine.
            if (!mHslAutoSaveManager.findRecoverableFile()) {
                startOpenFile();
            }
            else {
                startNewFile();
            }

            mLoadPageManager = new ThumbnailLoader(this, mHslApp);
            mIdleManager = new IdleTimer(mHslApp);
            mBackupFileManager = new BackupManager(mHslApp, this);

            Message msg = new Message();
            msg.what = 102;
            msg.obj = null;
            mFrameLoadHandler.sendMessage(msg);

            if (FrameEngine.getInstance() != null) FrameEngine.getInstance().getLivePreviewManager().setPreviewSite(new LivePreviewSite(mHslApp));

            startMessageNotifierManager();
            registerAccelerometerRotationContentObserver();
        }

    }

    public void newDocument(boolean isBackground) {
        if (mHslApp == null) {
            Log.d(LOG_TAG, "newDocument() mHslApp is null");
            return;
        }

        // Sends a release for the currently open document, with its lock not kept, before the
        // paths are reset.
        preventDuplicatedOpen(getDocumentPath(), false);

        mDocumentPath = "";
        mOpenDocumentPath = null;
        mIsContentFile = false;
        mIsTemplateFile = false;

        // The background path hands all work to AsyncFileOpenTask. The synchronous path below
        // keeps file-open switched off while the old document closes and the pages reset.
        if (isBackground) {
            mHslApp.setRunningFileAction(true);
            mFileOpenTask = new AsyncFileOpenTask(null).execute(true);
        } else {
            mHslApp.setFileOpen(false);
            closeDocument();
            initShapeEditSelection();
            if (mLayoutManager != null) {
                mLayoutManager.refreshCurrent();
            }
            initResetPage();
            mHslApp.setFileOpen(true);

            // fileLoadComplete runs only when the engine creates the document, but the path and
            // view properties are refreshed either way.
            if (mHslApp.newDocument()) {
                fileLoadComplete();
            }
            
            mDocumentPath = mHslApp.getDocumentPath();
            mIsTemplateFile = false;
            // The start flag brackets loadViewProperty so the engine knows a view-property load is
            // in progress.
            mHslApp.setStartLoadViewProperty(true);
            mHslApp.loadViewProperty(true);
            mHslApp.setStartLoadViewProperty(false);

            setFrameCaption();

            setFrameTabAllShow(true);
            updateFrameTab(false);

            // mUpdateViewMgr must already exist here, or this call throws.
            mUpdateViewMgr.addUpdateFlags(16);
            try {
                addToRecentWithThumbnail();
            } catch (IOException e) {
                e.printStackTrace();
            }

            resumeThreadLayout();
        }
    }


    /**
     * Open file.
     *
     * @param strPath  path
     * @param isRO   whether read-only
     * @param isTemplate   whether template
     * @param isBackground   whether to open in a background task
     */
    public void openDocument(final String strPath, final String strRP, final String strIP, boolean isRO, boolean isTemplate, boolean isBackground) {
        if (mHslApp == null) {
            Log.d(LOG_TAG, "openDocument() mHslApp is null");
            return;
        }

        preventDuplicatedOpen(getDocumentPath(), false);

        mDocumentPath = strPath;
        // A separate copy of the requested path. It is cleared once the open completes, and stays
        // set if a synchronous open fails.
        mOpenDocumentPath = new String(strPath);
        mIsTemplateFile = isTemplate;

        // Non-paid Branonia users always get a read-only open, whatever the caller asked.
        if (isBranoniaNonPaidUser()) {
            isRO = true;
        }

        if (isBackground) {
            mHslApp.setRunningFileAction(true);

            final String fileName;
            // Theme and template files show the shared default theme name instead of their own
            // file name.
            if (PathUtils.isThemeFile(strPath) == true || isTemplate == true) {
                fileName = getSharedThemeDefaultName();
            } else {
                File targetFile = new File(strPath);
                fileName = targetFile.getName();
            }

            // Progress text is set only if no progress is already running. It starts at 0 percent,
            // with the file name on a second line.
            if (isProgressing() == false) {
                String strMessage = getString(R.string.IDS_Task_Progress_Message_FileOpen);
                if (mHslProgressDialog != null) {
                    mHslProgressDialog.setMessage(String.format(strMessage, 0) + "%" + "\n" + fileName);
                    mHslProgressDialog.setBackPressToastMessage(getString(R.string.IDS_OpenTaskBackPressToastMessage));
                }
                setProgressingFileName(fileName);
            }

            mFileOpenTask = new AsyncFileOpenTask(strPath, strRP, strIP, isRO, isTemplate).execute(false);
        } else {
            initShapeEditSelection();
    
            int result = mHslApp.open(strPath, strRP, strIP, "", isRO);
    
            // Only a result of 1 counts as success. On failure mDocumentPath keeps the requested
            // path and mOpenDocumentPath stays set.
            if (result == 1) {
                fileLoadComplete();
    
                mDocumentPath = mHslApp.getDocumentPath();
                mOpenDocumentPath = null;
                mIsTemplateFile = isTemplate;
            }
    
            setFrameTabAllShow(true);
            updateFrameTab(false);

            mUpdateViewMgr.addUpdateFlags(16);
    
            try {
                addToRecentWithThumbnail();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Clear the font list combo so it is filled again for the opened document
            if (FrameEngine.getInstance() != null && mMainFrame != null) {
                ToolBar toolBar = mMainFrame.getToolBar();
                if (toolBar != null) {
                    final String THIS_STR_ID = "{IDS_FaceNameCombo}";
                    int id = FrameEngine.getInstance().getStringManager().getIdByString(toolBar.getViewContext(), THIS_STR_ID);
                    Combo fontCombo = (Combo) toolBar.findById(id);
                    if (fontCombo != null) {
                        fontCombo.removeAllItems();
                    }
                }
            }

            initFreeDrawProperty();
            resumeThreadLayout();
        }
    }

    /**
     * Finishing step of a document open: it closes progress, records the engine's path and
     * restores view state.
     */
    public void initOpenDocumentView(final boolean isLoadViewProperty, final boolean isAddRecentFile, boolean isTemplate) {
        if (mHslApp == null) {
            return;
        }

        endProgressing(false, false, false, true);
        setProgressingFileName("");
        mDocumentPath = mHslApp.getDocumentPath();
        mOpenDocumentPath = null;
        mIsTemplateFile = isTemplate;

        setFrameTabAllShow(true);
        updateFrameTab(false);

        mHslApp.setStartLoadViewProperty(true);
        mHslApp.loadViewProperty(isLoadViewProperty);
        mHslApp.setStartLoadViewProperty(false);
        // A SideSync focus request moves the view to the requested page after view properties are
        // loaded, so they do not override it.
        if (mSideSyncFocused) {
            mHslApp.setViewProperty(1, sideSyncFocusedPage);
        }

        setFrameCaption();

        mUpdateViewMgr.addUpdateFlags(16);

        // Reset the font list combo to its initial state
        setInitFontListCombo(true);

        // Clearing this marks the open as finished.
        mFileOpenTask = null;

        // find keyword
        if (findKey != null && !findKey.isEmpty()) {
            if (FrameEngine.getInstance() == null) {
                return;
            }
            HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return;
            }
            FindDlg dlg = new FindDlg();
            dlg.showByFileOpen(activity, findKey);
        }

        // close progress dialog after a delay
        Handler handler = new Handler();
        // The dialog is dismissed 400 ms later, and only then made cancelable again. The
        // recent-file entry is added at the same time when requested.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AutoTest.endLoadingTime(HShow.this);
                if (isAddRecentFile) {
                    try {
                        addToRecentWithThumbnail();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (mHslProgressDialog != null) {
                    mHslProgressDialog.dismiss();
                    mHslProgressDialog.setCancelable(true);
                }
                initFreeDrawProperty();
            }
        }, 400);
        resumeThreadLayout();

        // Lets the thumbnail loader thread know loading is over.
        if (mLoadPageManager != null && mLoadPageManager.loaderThread != null) {
            mLoadPageManager.loaderThread.loading = false;
        }
    }

    public void preventDuplicatedOpen(Uri uri, boolean isKeepLockAfterClose) {
        Intent intent = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE");
        intent.setPackage(this.getPackageName());
        intent.putExtra("lock", isKeepLockAfterClose);
        intent.putExtra("file_path", uri.toString());
        intent.putExtra("task_id", getTaskId());

        // From Android O (API 26), background apps may not use startService.
        // startForegroundService is used instead, and a service started this way has to call
        // startForeground promptly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    public void preventDuplicatedOpen(String filePath, boolean isKeepLockAfterClose) {
        // A null or empty path is ignored. After newDocument sets the path to "", releasing the
        // previous document sends no intent.
        if (filePath == null || filePath.isEmpty()) return;
        preventDuplicatedOpen(Uri.fromFile(new File(filePath)), isKeepLockAfterClose);
    }

    public void HslUpdateView(final int uvFlags) {
        // While a progress task runs, view updates are handed to the progress state instead of
        // being applied now.
        if (isProgressing() == false) {
            mUpdateViewMgr.addUpdateFlags(uvFlags);
        } else {
            setProgressingUpdateView(uvFlags);
        }
    }

    public boolean isNexus43() {
        // Matches every model starting with "Nexus" on API 18 (Android 4.3) or later, not one
        // device.
        if ((Build.MODEL.startsWith("Nexus") == true) && (Build.VERSION.SDK_INT > 17)) {
            return true;
        }

        return false;
    }

    public boolean isAsusK011() {
        // Exact, case-sensitive match on the model name only.
        if (Build.MODEL.equals("K011") == true) {
            return true;
        }

        return false;
    }

    /**
     * Returns false whenever the context, the service or the mobile network info is missing.
     */
    public boolean isMobileConnected() {
        Context mContext = getApplicationContext();
        if (mContext == null) {
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (ni == null) {
            return false;
        }

        return ni.isConnected();
    }

    /**
     * Returns false whenever the context, the service or the Wi-Fi network info is missing.
     */
    public boolean isWifiConnected() {
        Context mContext = getApplicationContext();
        if (mContext == null) {
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (ni == null) {
            return false;
        }

        return ni.isConnected();
    }

    public void saveFile(final String strPath, boolean isBackground) {
        saveFileAndQuit(strPath, isBackground, false, false, false);
    }

    public void saveFile(final String strPath, boolean isBackground, boolean isExitOnFinished) {
        saveFileAndQuit(strPath, isBackground, false, false, isExitOnFinished);
    }

    public void saveFileAndNewDoc(final String strPath, boolean isBackground) {
        saveFileAndQuit(strPath, isBackground, false, true, false);
    }

    /**
     * With low free space nothing is saved unless the user confirms. Cancelling gives the caller
     * no callback.
     */
    private void saveFileAndQuit(final String strPath, final boolean isBackground, final boolean needRunAction, final boolean isNewDoc, final boolean isExitOnFinished) {
        if (CommonUtils.getAvailableExternalMemorySize() < MINIMUM_FREE_MEMORY_SIZE) {
            MessageBox.Builder builder = new MessageBox.Builder(
                    this, FrameEngine.getInstance().getFrame(),
                    MessageBox.MessageBoxCategory.OkCancelCategory,
                    MessageBox.MessageBoxIconType.WarningType,
                    getString(R.string.IDS_MessageBoxTitle),
                    getString(R.string.IDS_External_Memory_Warning));
            builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                @Override
                public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
                    if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                        saveFileAndQuitInternal(strPath, isBackground, needRunAction, isNewDoc, isExitOnFinished);
                    }
                }
            });
            builder.show();
        } else {
            saveFileAndQuitInternal(strPath, isBackground, needRunAction, isNewDoc, isExitOnFinished);
        }
    }

    private void saveFileAndQuitInternal(final String strPath, final boolean isBackground, final boolean needRunAction, final boolean isNewDoc, final boolean isExitOnFinished) {
        {
            String strMessage = getString(R.string.IDS_FileSaveProgress_Message);
            if (mHslProgressDialog != null) {
                mHslProgressDialog.setMessage(strMessage);
            }

            // The save task is created on a later main-loop pass. It is stored in
            // mCheckCleanMasterTask, which cancelAsyncTask does not cancel.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mCheckCleanMasterTask = new SaveFileAndQuitTask(strPath, isBackground, needRunAction, isNewDoc, isExitOnFinished).execute(true);
                }
            });
        }
    }

    /**
     * The parameter order differs from saveFileAndQuit: isExitOnFinished comes before isNewDoc,
     * and needRunAction comes after them. Callers must match this order, not the caller's.
     */
    final void saveFileAndQuitSub(final String filePath, final boolean isBackground, final boolean isExitOnFinished, final boolean isNewDoc, boolean needRunAction, final boolean isOpenAfterSave) {
        if (mHslApp == null) {
            Log.d(LOG_TAG, "saveFileAndQuitSub() mHslApp is null");
            return;
        }

        boolean isSlidePdf = false;
        boolean openFileIndicated = false;
        final String openFilePath = filePath;

        // PDF output is chosen by the path's file type alone.
        if (PathUtils.isPdfFile(filePath) == true) {
            isSlidePdf = true;
        }

        if (isBackground) {
            mHslApp.setRunningFileAction(true);

            File targetFile = new File(filePath);
            String fileName = targetFile.getName();
            String strMessage = getString(R.string.IDS_FileSaveProgress_Message);
            if (mHslProgressDialog != null) {
                mHslProgressDialog.setMessage(strMessage);
            }
            setProgressingFileName(fileName);
            mFileSaveTask = new FileSaveTask(filePath, isExitOnFinished, isNewDoc, needRunAction, isSlidePdf, isOpenAfterSave).execute(true);
        } else {
            // The path is read before the action and the save. Comparing it afterwards tells
            // whether the save moved the document to a new path.
            String origin = mHslApp.getDocumentPath();
            if (needRunAction) {
                executeAction(34098);
            }

            int result = saveAsDocument(filePath);
            // Only a result of 1 counts as success. Any other value ends the call without a
            // message, caption update or recent-file entry.
            if (result == 1) {// succeed
                Toast.makeText(this, String.format(getString(R.string.IDS_FileSaveProgress_Message_Done), filePath),
                        Toast.LENGTH_SHORT)
                        .show();

                setFrameCaption();
                if (isSlidePdf) {
                    openFileIndicated = false;
                } else {
                    // A reopen is flagged only for a non-PDF save that changed the document path.
                    // Saving over the same file, or exporting a PDF, leaves it false.
                    if (origin != null && origin.equals(mHslApp.getDocumentPath())) {
                        openFileIndicated = false;
                    } else {
                        openFileIndicated = true;
                    }
                }

                fileSaveComplate(openFileIndicated, openFilePath, !isExitOnFinished);

                try {
                    addToRecentWithThumbnail();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // onAppExit is posted so this call finishes first. Because of that, a requested
                // newDocument(true) below still starts before the exit runs.
                if (isExitOnFinished == true) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            onAppExit();
                        }
                    });
                } else {
                    // The auto-save file is deleted only when the editor stays open after saving.
                    deleteAutoSaveFile();
                }

                if (isNewDoc) {
                    newDocument(true);
                }
            }
        }
    }

    private void savePdf(final String strPath, final boolean isBackground, final boolean isExitOnFinished) {
        if (CommonUtils.getAvailableExternalMemorySize() < MINIMUM_FREE_MEMORY_SIZE) {
            MessageBox.Builder builder = new MessageBox.Builder(
                    this, FrameEngine.getInstance().getFrame(),
                    MessageBox.MessageBoxCategory.OkCancelCategory,
                    MessageBox.MessageBoxIconType.WarningType,
                    getString(R.string.IDS_MessageBoxTitle),
                    getString(R.string.IDS_External_Memory_Warning));
            builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                @Override
                public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
                    if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                        savePdfInternal(strPath, isBackground, isExitOnFinished);
                    }
                }
            });
            builder.show();
        } else {
            // With enough space the save is posted to a later loop pass. After the low-space
            // dialog it runs directly from the click.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    savePdfInternal(strPath, isBackground, isExitOnFinished);
                }
            });
        }
    }

}
