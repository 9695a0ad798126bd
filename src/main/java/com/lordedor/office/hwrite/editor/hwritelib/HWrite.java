package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.AutoTest;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.IFontCombo;
import com.lordedor.androidpc.common.control.widget.ProgressBarAlertDialog;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.control.widget.Splash;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.firebase.impl.WriteModuleTimer;
import com.lordedor.androidpc.common.frame.engine.ActorManager;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.IUpdateManager;
import com.lordedor.androidpc.common.frame.engine.PaymentManager;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.branonia.BranoniaConnectMgr;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.sbeam.SBeamObserver;
import com.lordedor.androidpc.common.sbeam.SbeamHelper;
import com.lordedor.androidpc.common.system_message.MessageNotifierManager;
import com.lordedor.androidpc.common.utils.PermissionUtils;
import com.lordedor.androidpc.sidesync.SideSyncBroadCastReceiver;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.NativeLibLoader;
import com.lordedor.office.hwrite.editor.hwritelib.action.FreeDrawAction;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.HWriteInsertObjectDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.HyperlinkDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.OpenPasswordDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.PreferencesDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.WritePasswordDlg;
import com.lordedor.office.hwrite.editor.hwritelib.spellchecker.SpellingViewManager;
import com.lordedor.office.hwrite.editor.hwritelib.updater.MainMenuActor;
import com.lordedor.office.hwrite.editor.hwritelib.view.FindReplacePanel;
import com.branonia.clientlib.AuthCallback;
import com.tf.common.ModuleInfo;
import com.tf.thinkdroid.recognize.RecognizeView;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.TableFormatStatus;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.util.WriteClipChangedListener;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class HWrite extends AbstractWriteActivity implements ActorManager.IActorListener,
        ActorManager.IPreActorListener, IActivityListener, SBeamListener, SideSyncDocumentSource, HspClipboardManager.TransactionListener, AuthCallback, IEventControllerContainer, AbstractWriteActivity.ExternalKeyboardConnectionListener {
    public static final String CATEGORY_HWRITE = "com.lordedor.intent.category.HWRITE";
    private static final String CATEGORY_BRANONIA_DEFAULT = "com.branonia.intent.category.DEFAULT";
    private static final boolean DEBUG = false;
    private static final String INTENT_MEDIA_SCAN = "android.intent.action.MEDIA_SCAN";
    private static final String INTENT_MEDIA_SCAN_LOLLIPOP = "com.samsung.MEDIA_SCAN";
    public static final int MODULE_HWRITE = 1;
    public static final String ORIGINAL_URI = "originaluri";
    public static final String PRE_SAVE_OLE_PATH = "write_pre_save_ole_path";
    protected static final int PROGRESS = 187;
    protected static final int PROGRESS_END = 204;
    protected static final int PROGRESS_START = 170;
    public static final int REQUEST_CAMERA_IMAGE_BRUSH = 24608;
    public static final int REQUEST_CHANGE_PICTURE_CAMERA = 24610;
    public static final int REQUEST_CHANGE_PICTURE_GALLARY = 24609;
    public static final int REQUEST_CHOOSE_PRINTER_SETTINGS_ACTIVITY = 24606;
    public static final int REQUEST_FONT_PATH_DIALOG = 24615;
    public static final int REQUEST_IMAGE_BRUSH = 24607;
    public static final int REQUEST_INSERT_FILE = 24612;
    public static final int REQUEST_INSERT_WATERMARK = 24605;
    public static final int REQUEST_BRANONIA_INSTALL = 24619;
    public static final int REQUEST_BRANONIA_SIGN_IN = 24618;
    public static final int REQUEST_OLE_FILE_VIEW = 24613;
    public static final int REQUEST_OPEN_DIALOG = 24602;
    public static final int REQUEST_OPEN_DIALOG_BRANONIA = 24617;
    public static final int REQUEST_RECENT_DIALOG = 24603;
    public static final int REQUEST_SAVE_AS = 24601;
    public static final int REQUEST_SAVE_AS_1DRIVE = 24614;
    public static final int REQUEST_SAVE_AS_BRANONIA = 24616;
    public static final int REQUEST_SEND_FILE = 24611;
    public static final int REQUEST_TEMPLATE_DIALOG = 24604;
    private static final int SHARED_FILE_SIZE = -1;
    private static final String TAG = "HWrite";
    public static final int ZOOM_NORMAL = 273;
    public static final int ZOOM_PAGE_FIT = 819;
    public static final int ZOOM_WIDTH_FIT = 546;
    private static boolean mIsUpdateUserFontDir = false;
    /**
     * Numbers given to unsaved new documents across every HWrite instance in the process. The list
     * is kept sorted ascending with no duplicates, and it stays null until the first new document
     * asks for a number.
     */
    private static ArrayList<Integer> mNewFileNumbers = null;
    private AutoSaveManager autoSaveMgr;
    private WriteClipChangedListener clipListener;
    private boolean dragNDrop;
    private HyperlinkDlg hyperlinkDlg;
    private boolean initframeLoad;
    private boolean isCallMenuBtn;
    private boolean isCalledDestroy;
    private boolean isInitUI;
    private boolean isShowProgress;
    private Uri mCameraUri;
    private TabItem mChartTabItem;
    private ImageButton mCloseFullScreenBtn;
    private LocalFileObserver mCloudLodingObserver;
    private File mCurrentImageFile;
    private boolean mEnableHdrFtrToolBox;
    private String mFindKey;
    private FindReplacePanel mFinderViewManager;
    private IFontCombo mFontEditCombo;
    private FrameLoadThread mFrameLoadThread;
    private FreeDrawAction mFreeDrawingAction;
    private GalleryPictureHandler mGalleryHandler;
    private HWriteGestureEventHandler mHWriteGestureEventHandler;
    private boolean mHandleContentView;
    private File mHncDir;
    private HncResManager mHncResManager;
    private boolean mIsCallProgressDlg;
    private boolean mIsIgnoreModified;
    private boolean mIsPause;
    private boolean mIsPreCaretEnabled;
    private boolean mIsShowingFindReplaceDlg;
    private Frame mMainFrame;
    private int mOrientation;
    private OpenPasswordDlg mPasswordDlg;
    private Button mPrevMenuButton;
    private float mPrevZoomFactor;
    private ProgressBarAlertDialog mProgressAlertDialog;
    private ProgressBarDialog mProgressDialog;
    private RecognizeView mRecognizeView;
    private boolean mReserveChangeToolBox;
    private Runnable mReserveJob;
    private boolean mReserveOpenPasswordDlg;
    private Runnable mReserveSaveAsPdf;
    private String mReserveShowFinishMsg;
    private boolean mReserveWritePasswordDlg;
    private SpellingViewManager mSpellingViewManager;
    private Splash mSplash;
    private Runnable mStopAnimationRunnable;
    private Tab mTab;
    private IUpdateManager mUpdateManager;
    private boolean mWillOpenAfterSave;
    private ToolbarTabController mWorkspaceHandler;
    private FrameLayout mWriteFrame;
    private WritePasswordDlg mWritePasswordDlg;
    private float mZoomFactor;
    private int mZoomState;
    private PaymentManager paymentManager;
    public PreferencesDlg preferencesDlg;
    private SbeamHelper sbeamHelper;
    private SBeamObserver sbeamObserver;
    private ScribbleInputHandler scribblePadHandler;
    private FormatStatus mFormatStatus = new FormatStatus();
    private TableFormatStatus mTableFormatStatus = new TableFormatStatus();
    private Intent originalFileIntent = null;
    private Intent reopenIntent = null;
    private String mOpenningFilePath = null;
    private boolean mIsShownToolBox = false;
    private boolean mReadOnlyMode = false;
    private boolean mIsViewMode = false;
    private ArrayList<Integer> mRecentShape = null;
    private MessageNotifierManager notiManager = null;
    private Locale mCurrentLocale = null;
    private String mSavedFileName = null;
    private Uri mCameraImageFileUri = null;
    private boolean mExistRestoreFile = false;
    private String mRestoreFilePath = null;
    private boolean mIsSavedRestoreFile = false;
    private boolean mOpenFileRestoreCheck = true;
    protected boolean isOpenedFromWidget = false;
    private boolean mOnUserLeaveHint = false;
    private int mSotfKeyboardHeight = -1;
    /**
     * The number this instance took from mNewFileNumbers, or -1 when it holds none.
     */
    private int mNewFileId = -1;
    private boolean mIsExistFile = true;
    private int mPrevToolboxId = -1;
    private int mPrevWorkspaceId = -1;
    private int[] mBasicToolbarIndexes = null;
    private int[] mObjectToolbarIndexes = null;
    private int mFreeDrawLineColor = -12947279;
    private boolean mIsOutOfMemory = false;
    private boolean hasWriteAccess = true;
    private HWriteInsertObjectDlg mInsertObjectDlg = null;
    private boolean docModifiedAfterAutoSave = false;
    private SideSyncBroadCastReceiver mSideSyncReceiver = null;
    protected int mSideSyncFocusedPage = -1;
    private boolean mIsSideSyncSaved = false;
    private boolean mIsSinbad = false;
    /**
     * Created in a field initializer, so this Handler is bound to the looper of the thread that
     * builds the activity. A load result can arrive after the activity has begun finishing, so
     * each entry point checks for that first.
     */
    private Handler mFrameLoadHandler = new Handler() {
        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            if (HWrite.this.isFinishing() || HWrite.this.isDestroyed()) {
                return;
            }
            // Only message 0 (frame load finished) is handled; other codes are ignored.
            if (message.what == 0) {
                DebugLog.d("App---", "프레임 장착 시작");
                // Stays false while the menu bar, status bar, workspace and toolbar are being
                // attached, and becomes true only after the whole sequence has run.
                HWrite.this.initframeLoad = false;
                // Without load info or a main frame there is nothing to show, so the activity
                // closes instead of running with half a UI.
                if (message.obj == null || HWrite.this.mMainFrame == null) {
                    HWrite.this.finish();
                    return;
                }
                Loader.FrameLoadInfo frameLoadInfo = (Loader.FrameLoadInfo) message.obj;
                HWrite.this.mMainFrame.setMenuBar(frameLoadInfo.menuBar);
                HWrite.this.mMainFrame.setStatusBar(frameLoadInfo.statusBar);
                HWrite.this.mMainFrame.setWorkspace(frameLoadInfo.workspace);
                HWrite.this.mMainFrame.setOnKeyboardChangeListener(HWrite.this.keyboardChangeListener);
                // View mode hides the toolbox, toolbar and status bar and turns off the caret. The
                // workspace stays visible only on the phone skin or the new tablet skin.
                if (HWrite.this.mIsViewMode) {
                    Frame frame = FrameEngine.getInstance().getFrame();
                    frame.showToolBox(false);
                    frame.showToolBar(false);
                    frame.showStatusBar(false);
                    ISkin skin = HWrite.this.mMainFrame.getSkin();
                    if (skin != null && (skin.isPhoneUI() || skin.isTabletNewUI())) {
                        frame.showWorkspace(true);
                    } else {
                        frame.showWorkspace(false);
                    }
                    HWrite.this.writeView.getCaretView().setActive(false);
                } else {
                    HWrite.this.mMainFrame.setToolBar(frameLoadInfo.toolBar);
                    ISkin skin2 = HWrite.this.mMainFrame.getSkin();
                    // Only the classic tablet skin switches to the Edit toolbox here.
                    if (skin2 != null && !skin2.isPhoneUI() && !skin2.isTabletNewUI()) {
                        HWrite.this.changeToolBoxImpl("{IDS_Edit}", false, false);
                    }
                    FrameEngine.getInstance().getFrameListener().setCurrentFrame(HWrite.this.mMainFrame);
                    HWrite.this.mMainFrame.initFirstToolBox();
                }
                FrameEngine.getInstance().setMessageBoxDefaultTitle(R.string.IDS_MessageBoxTitle, FrameEngine.getInstance().getStringManager().getIdByString(HWrite.this, "{IDS_LordedorOffice}"));
                HWrite.this.mIsIgnoreModified = true;
                HWrite.this.updatePreferences();
                MainMenuActor.updateMainMenuStatus(HWrite.this);
                HWrite.this.getUpdateManager().updateView(0);
                DebugLog.d("App---", "프레임 장착 끝");
                HWrite.this.initframeLoad = true;
                if (HWrite.this.documentSessionManager != null) {
                    HWrite.this.setTitle(HWrite.this.documentSessionManager.getFilename());
                }
                Handler handler = HWrite.this.getHandler();
                // Posted rather than run inline, so the write view is attached and the splash is
                // hidden after this message finishes. The runnable checks again for finishing or
                // destroyed, because it runs later.
                handler.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        if (HWrite.this.isFinishing() || HWrite.this.isDestroyed()) {
                            return;
                        }
                        if (HWrite.this.mMainFrame != null && HWrite.this.mWriteFrame != null) {
                            HWrite.this.mMainFrame.setView(HWrite.this.mWriteFrame);
                        }
                        Log.d(HWrite.TAG, "set WriteFrame");
                        HWrite.this.hideSplash();
                    }
                });
                // Runs 500 ms later. The first time it runs, it only sets mFirstCallSoftKeyboard.
                // When the flag is already set, it opens the soft keyboard for new or template
                // documents and leaves other documents alone.
                handler.postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        if (HWrite.this.isFinishing() || HWrite.this.isDestroyed()) {
                            return;
                        }
                        if (HWrite.this.mMainFrame != null) {
                            HWrite.this.mWorkspaceHandler = new ToolbarTabController(HWrite.this, HWrite.this.mMainFrame);
                            HWrite.this.mGalleryHandler = new GalleryPictureHandler(HWrite.this, HWrite.this.mMainFrame);
                            ((WriteUiStatusUpdater) HWrite.this.getWriteStatusManager()).updateWorkspaceStatus();
                            if (HWrite.this.mFirstCallSoftKeyboard) {
                                boolean zIsNewFile = HWrite.this.getDocumentSessionManager().isNewFile();
                                boolean zIsTemplateFile = HWrite.this.getDocumentSessionManager().isTemplateFile();
                                if (zIsNewFile || zIsTemplateFile) {
                                    HWrite.this.showSoftKeyboard();
                                    return;
                                }
                                return;
                            }
                            HWrite.this.mFirstCallSoftKeyboard = true;
                        }
                    }
                }, 500L);
                // Any workspace selection refreshes the chart tab, passing null.
                frameLoadInfo.workspace.addOnSelectionChangedListener(new Workspace.OnSelectionChangedListener() {
                    @Override // com.lordedor.androidpc.common.control.container.Workspace.OnSelectionChangedListener
                    public final void onItemSelect(Workspace workspace, int i) {
                        HWrite.this.updateChartWorkspaceTab(null);
                    }

                    @Override // com.lordedor.androidpc.common.control.container.Workspace.OnSelectionChangedListener
                    public final void onItemUnselect(Workspace workspace, int i) {
                    }
                });
            }
        }
    };
    private Frame.OnKeyboardStateChangeListener keyboardChangeListener = new Frame.OnKeyboardStateChangeListener() {
        @Override // com.lordedor.androidpc.common.control.container.Frame.OnKeyboardStateChangeListener
        public final boolean isEnablePortrait() {
            return true;
        }

        @Override // com.lordedor.androidpc.common.control.container.Frame.OnKeyboardStateChangeListener
        public final Frame.OnKeyboardStateChangeListener.ActionFlag isEnableKeyboardShownAction(Frame frame) {
            // With the keyboard up, the status bar controls stay visible (0) only in portrait
            // (orientation 1) and are hidden (8) in other orientations.
            HWrite.this.isShowSoftKeyboard = true;
            int i = HWrite.this.getResources().getConfiguration().orientation;
            FrameEngine frameEngine = FrameEngine.getInstance();
            if (frameEngine != null) {
                Frame frame2 = frameEngine.getFrame();
                if (frame2 != null) {
                    StatusBar statusBar = frame2.getStatusBar();
                    if (statusBar != null) {
                        if (i == 1) {
                            statusBar.setControlVisible(0);
                        } else {
                            statusBar.setControlVisible(8);
                        }
                    }
                }
            }
            Frame.OnKeyboardStateChangeListener.ActionFlag actionFlag = new Frame.OnKeyboardStateChangeListener.ActionFlag();
            actionFlag.statusBar = false;
            actionFlag.toolBar = false;
            actionFlag.toolBox = false;
            ((HWriteUiManager) HWrite.this.getWriteUIManager()).updatePageLabel(-1);
            return actionFlag;
        }

        @Override // com.lordedor.androidpc.common.control.container.Frame.OnKeyboardStateChangeListener
        public final Frame.OnKeyboardStateChangeListener.ActionFlag isEnableKeyboardHiddenAction(Frame frame) {
            // When the keyboard hides, the status bar controls come back unless text-to-speech
            // mode is on.
            HWrite.this.isShowSoftKeyboard = false;
            FrameEngine frameEngine = FrameEngine.getInstance();
            if (frameEngine != null) {
                Frame frame2 = frameEngine.getFrame();
                if (frame2 != null) {
                    StatusBar statusBar = frame2.getStatusBar();
                    if (statusBar != null && !HWrite.this.isTextToSpeechMode) {
                        statusBar.setControlVisible(0);
                    }
                }
            }
            Frame.OnKeyboardStateChangeListener.ActionFlag actionFlag = new Frame.OnKeyboardStateChangeListener.ActionFlag();
            actionFlag.statusBar = false;
            actionFlag.toolBar = false;
            actionFlag.toolBox = false;
            // The page label is refreshed after a 500 ms delay. The runnable checks for finishing
            // or destroyed and for a missing UI manager, because it may run after teardown.
            HWrite.this.getHandler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    if (HWrite.this.isFinishing() || HWrite.this.isDestroyed()) {
                        return;
                    }
                    if (HWrite.this.getWriteUIManager() != null) {
                        ((HWriteUiManager) HWrite.this.getWriteUIManager()).updatePageLabel(-1);
                    }
                }
            }, 500L);
            return actionFlag;
        }
    };
    private boolean preFileModeClose = false;

    static {
        // These libraries load in this order when the class is first initialized, before any
        // instance exists. If any load fails, UnsatisfiedLinkError stops the class from
        // initializing.
        System.loadLibrary("skia_tf");
        System.loadLibrary("tfmsod3d");
        System.loadLibrary("fontbase");
        System.loadLibrary("tfbidi");
        System.loadLibrary("tfimage");
        System.loadLibrary("tfexternal");
        System.loadLibrary("hncimageEffects");
        System.loadLibrary("hnccairo");
        System.loadLibrary("hncstl");
        System.loadLibrary("hnccommon");
        System.loadLibrary("TfoWrite");
        ModuleInfo.log_TfoWrite();
    }

    /**
     * Returns null when this instance already holds a number, so repeated calls never take a
     * second one. Otherwise it takes the smallest free number from 1 up.
     */
    @Override
    public String checkNewFileNumber() {
        if (mNewFileId != -1) {
            return null;
        }
        if (mNewFileNumbers == null) {
            mNewFileNumbers = new ArrayList<>();
        }
        // find the smallest number not yet taken by another new file
        int size = 0;
        int i = 1;
        // The scan depends on the list being sorted and free of duplicates: it stops at the first
        // position where the value is not the expected next number. Example: [1, 2, 4] gives 3, []
        // gives 1, [1, 2, 3] gives 4.
        while (size < mNewFileNumbers.size() && mNewFileNumbers.get(size).intValue() == i) {
            i++;
            size++;
        }
        mNewFileId = i;
        mNewFileNumbers.add(Integer.valueOf(i));
        // Sorting after each add keeps the order the next scan depends on.
        Collections.sort(mNewFileNumbers);
        return String.valueOf(i);
    }

    /**
     * Frees this instance's number so a later new document can reuse it. mNewFileId is set only in
     * checkNewFileNumber, which creates the list first, so the list is non-null whenever the id is
     * not -1.
     */
    private void removeNewFileNumber() {
        if (mNewFileId != -1 && mNewFileNumbers.indexOf(mNewFileId) >= 0) {
            ArrayList<Integer> arrayList = mNewFileNumbers;
            // This removes by position: indexOf returns an int, so remove(int) is the overload
            // called.
            arrayList.remove(arrayList.indexOf(Integer.valueOf(mNewFileId)));
            mNewFileId = -1;
        }
    }

    private void initSbeamHelper() {
        this.sbeamHelper = new SbeamHelper(this, "text/DirectSharePolarisViewer", new SbeamHelper.ShareCallback() {
            @Override // com.lordedor.androidpc.common.sbeam.SbeamHelper.ShareCallback
            public final boolean needsSaveBeforeShare() {
                // When no session or view exists yet, the callback reports that no save is needed.
                if (HWrite.this.documentSessionManager == null || HWrite.this.writeView == null) {
                    return false;
                }
                boolean zIsFreedrawMode = HWrite.this.writeView.isFreedrawMode();
                // Sharing needs a save first if the document is modified, new, or made from a
                // template, or if free-draw mode is active, since the file on disk may not match
                // what is shown.
                return HWrite.this.documentSessionManager.isModified() || HWrite.this.documentSessionManager.isNewFile() || HWrite.this.documentSessionManager.isTemplateFile() || zIsFreedrawMode;
            }

            @Override // com.lordedor.androidpc.common.sbeam.SbeamHelper.ShareCallback
            public final boolean isPolarisFile() {
                if (HWrite.this.documentSessionManager == null) {
                    return false;
                }
                // Only file type 15 counts here; with no session the answer is false.
                return HWrite.this.documentSessionManager.getFileType() == 15;
            }
        });
        this.sbeamObserver = new SBeamObserver(new Handler(), this);
    }

    @Override
    public void setSBeamUris() {
        if (this.sbeamHelper == null) {
            return;
        }
        // A content URI has no file path to wrap with Uri.fromFile, so sharing is skipped for
        // documents opened that way.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().getScheme() != null && getIntent().getData().getScheme().equals("content")) {
            Log.d("App--", "setSBeamUris : content uri. return.");
            return;
        }
        // A null session or file path throws here, for example new File(null) throws
        // NullPointerException. The exception is only logged, and no URI is shared.
        try {
            String filePath = this.documentSessionManager.getFilePath();
            Uri[] uriArr = {Uri.fromFile(new File(filePath))};
            this.sbeamHelper.share(uriArr, this);
        } catch (Exception e) {
            DebugLog.d("App---", "setSBeamUris Exception : " + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        DebugLog.d("App---", "onCreate start !");
        WriteModuleTimer.getInstance().trackStart(this);
        // Reset on every create, so only a failed checkShared below leaves it true.
        invalidInit = false;
        // Must run before super.onCreate.
        handleBeforeCallSuperOnCrete();
        super.onCreate(bundle);
        NativeLibLoader.loadNativeLibraries(this);
        Intent intent = getIntent();
        if (intent != null) {
            AutoTest.testStart(intent.getBooleanExtra("auto_test", false));
            AutoTest.startLoadingTime();
        }
        FrameEngine.start();
        // Each early return below leaves the activity without starting the document load. Only the
        // checkShared failure also marks it with invalidInit.
        if (!canStartActivity()) {
            return;
        }
        // All core permissions must already be granted; otherwise creation stops here.
        if (!PermissionUtils.allGranted(PermissionUtils.checkPermissions(this, getCorePermission()))) {
            return;
        }
        if (!checkUserFontInit()) {
            return;
        }
        this.branoniaConnectMgr = new BranoniaConnectMgr(this, getIntent());
        this.mIsOpenedFromBranoniaApp = this.branoniaConnectMgr.isDriveMode();
        this.mIsOpenedFromBranoniaLauncher = getIntent().getBooleanExtra("is_branonia", false);
        // Read-only mode is reset before checkShared, which may change it for shared input.
        setReadOnlyMode(false);
        if (!checkShared()) {
            this.invalidInit = true;
            return;
        }
        // A progress alert left from an earlier step is dismissed and released before the document
        // activity starts, so it does not stay over the new UI.
        if (this.mProgressAlertDialog != null) {
            this.mProgressAlertDialog.dismiss();
            this.mProgressAlertDialog.destroy();
            this.mProgressAlertDialog = null;
        }
        startHwordActivity();
        if (DisplayUtil.isDeXMode(this)) {
            this.mInitModeDeX = true;
        }
    }

    public boolean isSinbad() {
        return mIsSinbad;
    }
}
