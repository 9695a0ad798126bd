package com.lordedor.office.hshow.editor.hshowlib;

import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarAlertDialog;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.control.widget.Splash;
import com.lordedor.androidpc.common.frame.data.ImageList;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.PaymentManager;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.sbeam.SBeamObserver;
import com.lordedor.androidpc.common.sbeam.SbeamHelper;
import com.lordedor.androidpc.common.system_message.MessageNotifierManager;
import com.lordedor.androidpc.sidesync.SideSyncBroadCastReceiver;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.api.SlideShowManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspBitmapLoader;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.AutoSaveManager;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.IdleTimer;
import com.lordedor.office.hshow.ThumbnailLoader;
import com.lordedor.office.hshow.editor.hshowlib.dlg.AnimationDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.AnimationOptionDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.ConfigDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.CustomAnimationDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.HyperlinkDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.InsertOleDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.RehearsalDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.SaveAsDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.SetActionDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.TransitionOptionDlg;
import com.lordedor.office.hshow.editor.hshowlib.view.FindReplaceView;
import com.lordedor.office.hshow.editor.hshowlib.view.SpellingViewManager;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.slideshow.DualDisplayManager;
import com.lordedor.office.hshow.slideshow.HslSlidePresenterView;
import com.lordedor.office.hshow.slideshow.HslSlideShowEditManager;
import com.lordedor.office.hshow.slideshow.HslSlideShowPlayShowView;
import com.lordedor.office.hshow.slideshow.HslSlideShowPreviewAnimationView;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.lordedor.office.hshow.utils.PathUtils;
import com.branonia.clientlib.AuthCallback;
import com.tf.thinkdroid.recognize.RecognizeController;
import java.io.File;
import java.util.ArrayList;

/**
 * This is the presentation editor activity. It acts as the listener for audio focus, S Beam,
 * SideSync, slide show hosting, clipboard transactions, cursor initialisation and Branonia
 * authentication.
 */
public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener, IActivityListener, SBeamListener, SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {
    private static final String TAG = "HShow";
    /**
     * This is static, so the count is shared by every HShow instance in the process and survives
     * activity recreation.
     */
    private static int mVideoThumbnailCount = 0;

    public String chartFontName;

    private boolean mIsFrameLoadAfterSetFrameCaption = false;

    // file, dir
    public static final String CAMERA_VIDEO_FILE_PATH = Environment.getExternalStorageDirectory() + "/hshow_video.mp4";
    public static final String AUDIO_FILE_PATH = Environment.getExternalStorageDirectory() + "/hshow_video.mp3";

    private File mHncDir;
    private File mTempDir;

    private long mFrame = 0;
    private Frame mMainFrame = null;
    private Splash mSplash;

    // INTERFACE
    private SbeamHelper sbeamHelper; 
    private SBeamObserver sbeamObserver;
    private SideSyncBroadCastReceiver mSideSyncReceiver = null;
    protected int sideSyncFocusedPage = 0;
    private boolean mSideSyncFocused = false;
    
    private PaymentManager paymentManager;

    LocalFileObserver mCloudLodingObserver;
    
    // File manager
    private HspBitmapLoader mBitmapLoader;
    private HspClipboardManager mClipboardManager;

    private HncResManager mHncResManager = null;
    private ImageList mSlideShowHideMenuImageList = null;

    // engine
    private HslApp mHslApp;
    private HslAppCallback mHslAppListener;
    private AutoSaveManager mHslAutoSaveManager;

    // SLIDE SHOW
    private RehearsalCallback mHslSlideShowViewListener = null;
    private EditCallback mHslEditMgrListener;
    private HslSlideShowEditManager mHslSlideShowEditMgr;
    private HslSlideShowRunShowView mHslSlideShowView;
    private HslSlidePresenterView mHslSlidePresenterView;
    private ColorPickerCtrl mSlideShowColorPickerCtrl;

    // progress dialogs
    private ProgressBarAlertDialog mHslProgressAlertDialog;
    ProgressBarDialog mHslProgressDialog;

    // background tasks
    private AsyncTask<?, ?, ?> mCheckCleanMasterTask;
    private AsyncTask<?, ?, ?> mFileOpenTask;
    private AsyncTask<?, ?, ?> mFileSaveTask;
    private AsyncTask<?, ?, ?> mFindReplaceTask;
    private AsyncTask<?, ?, ?> mFontReplaceTask;
    private AsyncTask<?, ?, ?> mFreeDrawTask;
    private AsyncTask<?, ?, ?> mHeaderfooterTask;
    private AsyncTask<?, ?, ?> mImageActionTask;
    private AsyncTask<?, ?, ?> mOpenFileByCheckPassTask;
    private AsyncTask<?, ?, ?> mPrintTask;
    private AsyncTask<?, ?, ?> mRunActionTask;
    private AsyncTask<?, ?, ?> mRunShowTask;
    private AsyncTask<?, ?, ?> mSetBackgroundTask;
    private AsyncTask<?, ?, ?> mSetupPageTask;
    private AsyncTask<?, ?, ?> mThemeApplyTask;

    // find / spelling
    private FindReplaceView mFinderViewManager;
    SpellingViewManager mSpellingViewManager;

    private HyperlinkDlg hyperlinkDlg;

    private int mContextMenuShape;
    private int mLastSlideMasterLayoutObjectAID;

    // FREE_DRAW
    private RecognizeController mRecognize = null;
    private boolean mFreeDrawShapeDetectMode = false;
    private boolean mIsValidFreeDrawOutlineColorSet = false;
    private boolean mIsValidFreeDrawOutlineWidth = false;
    private HncParameterSet mFreeDrawFillColorSet = null;
    private HncParameterSet mFreeDrawOutlineColorSet = null;
    /**
     * 914400 EMU is one inch, which is 72 points at 12700 EMU per point.
     */
    private float mFreeDrawOutlineWidth = 914400.0F; // one inch in EMU

    private CustomAnimationDlg customAnimationDlg = null;
    private AnimationDlg animationDlg = null;
    private boolean isAnimDlgPreviewDisable = false;

    // REHEARSAL
    private RehearsalDlg rehearsalDlg = null;

    // Before modify object, location saving.
    private float mOldPopupX = -1;
    private float mOldPopupY = -1;

    private int mOrientation = 0;
    private boolean mIsResetLayoutPostRun = false;

    private InitEngineThread mInitEngineThread = null;
    private FrameLoadThread mFrameLoadThread = null;

    private boolean mbTransitionPreview = true;
    private boolean mbThemeApplyAll = true;

    //Camera
    private Uri cameraUUIDImageUri = null;

    // Master
    private int mMasterMode = 0;

    // Status
    private boolean mIsAppToolBoxHide = false;

    // dual
    private boolean mIsCheckDual = false;
    private boolean mSupportDual = false;

    // dualdisplay
    private DualDisplayManager mShowPresentation = null;

    // FORSAVE : 저장중임을 표시
    private String progressingFileName = "";

    // MESSAGE NOTIFCATION
    private MessageNotifierManager notiManager = null;

    // Accelerometer SettingsContentObserver
    private ContentObserver mAccelerometerRotationContentObserver = null;

    // ProgressDailog task
    private int mUpdateViewEndProgressing = 0;
    private int mProgressingInitLayout = -1;
    private int mProgressingStartLayout = 0;
    private int mProgressingActiveLayout = 0;
    private int mProgressingChangeLocale = 0;

    private ArrayList<Integer> mRecentShape = null;
    private ProgressUpdateThread mHslProgressObejct = null;
    private boolean mIsWorkspaceHideControl = false;
    private int mSelectedMenuID = 0;

    // Workspace Performance Objects
    private UpdateScheduler mUpdateViewMgr = null;
    private ThumbnailLoader mLoadPageManager = null;

    // AUTO_SAVE
    private IdleTimer mIdleManager = null;

    // ### BACKUP FILE MANGER ###
    private BackupManager mBackupFileManager = null;

    // [ REPLACE LATIN FONT ]
    private ArrayList<String> mUnSupportFontArray = null; // 지원하지 않는 폰트

    private HncParameterSet mRecentlyTableOutlineColor = null;

    private HslLayoutManager mLayoutManager;

    /**
     * Created at field initialisation, so the handler binds to the looper of the thread that
     * constructs the activity.
     */
    private Handler mActivityHandler = new Handler(new ActivityMessageCallback());

    private boolean mIsInitFontListCombo = false;

    private boolean mIsStartActivity = false;

    protected boolean isOpenedFromWidget = false;

    // is app destroy?
    private boolean mIsDestroy = false;

    // Current tab button id ( for save old tab button id )
    private int mOldSelectedTabID = 0;

    private String mDocumentPath = null;
    private String mOpenDocumentPath = null;
    private boolean mIsTemplateFile = false;

    private Uri mCameraPictureURI = null;

    // CHART PROPERTY
    private boolean mIsSetChartTextProperty = false;

    private boolean mIsMediaUnMounted = false;

    private boolean mIsWorkspaceFolding = true;

    // remote
    private com.lordedor.office.api.SlideShowManager mRemoteManager = null;

    // - SHARED version
    private boolean mIsSharedVersionCheck = true;

    private Button.OnTouchedButtonListener menuButtonListener;

    private MessageBox.Builder inkBuilder = null;

    private Uri mDeleteVideoUri = null;

    private boolean mIsPostQuitRunShow = false;

    private boolean mIsSinbad = false;
    private boolean mIsContentFile = false;
    private boolean mOldNoteViewState = false;
    private boolean mIsMasterModeChange = false;
    private boolean mIsUpdateFrameTab = false;
    private Button mUserSelectedTab = null;
    private boolean mIsAutoPopupContextMenu = true;
    private int uiOrginOption = 0;
    private int uiShowModeOption = 0;

    /**
     * The anonymous listener overrides nothing, so every status callback keeps its inherited
     * behaviour.
     */
    private SlideShowManager.StatusChangeListener mStatusChangeListener = new SlideShowManager.StatusChangeListener() {};

    boolean mIsInstalledShared = false;
    boolean mIsUserFontInit = false;

    public final static String ACTION_OPEN_DIALOG = "com.lordedor.intent.action.FILE_CHOOSER";
    public final static String ACTION_TEMPLATE_DIALOG = "com.lordedor.intent.action.TEMPLATE";
    public final static String ACTION_DOCUMENT_MANAGE = "com.lordedor.intent.action.DOCUMENT_MANAGE";
    public final static String ACTION_RECENT_DIALOG = "com.lordedor.intent.action.RECENT";
    public final static String ACTION_SAVE_AS = "com.lordedor.intent.action.SAVE_AS";
    public final static String CATEGORY_HSHOW = "com.lordedor.intent.category.HSHOW";

    public final static int MODULE_HSHOW = 3;

    /**
     * Request codes run from 24601 upward and each one must stay distinct, because activity
     * results are told apart only by this value.
     */
    public static final int REQUEST_SAVE_AS = 24601;
    public static final int REQUEST_OPEN_DIALOG = 24602;
    public static final int REQUEST_TAKE_CAMERA_IMG = 24603;
    public static final int REQUEST_TAKE_CAMERA_VIDEO = 24604;
    public static final int REQUEST_RECENT_DIALOG = 24605;
    public static final int REQUEST_SAVE_AS_PDF = 24606;
    public static final int REQUEST_TEMPLATE_DIALOG = 24607;

    // hshow
    public static final int REQUEST_SAVE_AS_AND_OPEN_DIALOG = 24608;
    public static final int REQUEST_SAVE_AS_AND_NEW_DOCUMENT = 24609;
    public static final int REQUEST_SAVE_AS_AND_APP_EXIT = 24610;
    public static final int REQUEST_SAVE_AS_AND_RECENT_FILE = 24611;
    public static final int REQUEST_SAVE_AS_AND_TEMPLATE = 24612;

    public static final int REQUEST_GALLERY = 24613;
    public static final int REQUEST_TAKE_SHAPE_IMG = 24615;
    public static final int REQUEST_TAKE_SHAPE_CAMERA_IMG = 24616;

    public static final int REQUEST_TAKE_BACKGROUND_IMG = 24617;
    public static final int REQUEST_TAKE_BACKGROUND_CAMERA_IMG = 24618;

    public static final int REQUEST_TAKE_PICTURE_IMG = 24619;
    public static final int REQUEST_TAKE_PICTURE_CAMERA_IMG = 24620;

    public static final int REQUEST_CHOOSE_PRINTER_SETTINGS_ACTIVITY = 24621;

    public static final int REQUEST_REQUEST_TAKE_SOUND = 24622;
    public static final int REQUEST_TAKE_SOUND_INSERT = 24623;

    public static final int REQUEST_TAKE_TEXT_CAMERA_IMG = 24624;
    public static final int REQUEST_TAKE_TEXT_IMG = 24625;
    public static final int REQUEST_SAVE_AS_AND_OPEN_FILE = 24626;

    public static final int REQUEST_TAKE_OLE = 24627;
    public static final int REQUEST_SEND_FILE = 24628;
    public static final int REQUEST_OBJECT_VIEW = 24629;
    public static final int REQUEST_TAKE_TRANSITION_SOUND = 24630;

    public static final int REQUEST_FONT_PATH_DIALOG = 24631;
    public static final int REQUEST_TAKE_ANIMATION_SOUND = 24632;

    public static final int REQUEST_SAVE_AS_BRANONIA = 24633;

    /**
     * The Branonia codes continue the same numbering, so they must not collide with the request
     * codes above.
     */
    public final static int REQUEST_FLAG_BRANONIA = 24634;
    public final static int REQUEST_BRANONIA_SIGN_IN = 24635; // sign-in for branonia
    public final static int REQUEST_BRANONIA_INSTALL = 24636; // install for branonia
    private final static String CATEGORY_BRANONIA_DEFAULT = "com.branonia.intent.category.DEFAULT"; // category for branonia

    /**
     * This is a dialog identifier, kept separate from the request codes and handler message codes.
     */
    private final static int DIALOG_CONFIRM_TO_SAVE_BEFORE_REOPEN = 1;

    /**
     * These are public so that the frame and engine loader threads can post them. The values 101
     * and 102 stay clear of the 1 to 19 range used by the activity handler.
     */
    public final static int MSG_FINISH_FRAME_LOAD = 101; // frame load is done
    public final static int MSG_FINISH_ENGINE_LOAD = 102; // engine load is done

    private static final int SHARED_FILE_SIZE = -1;

    private static final int CLOSE_DOCUMENT_DELAY = 2000;
    private static final int UPDATE_THUMBNAIL_SYNC_DELAY_TIME = 1000;

    // activity handler messages
    private static final int MESSAGE_MOUSE_SCROLL = 1;
    private static final int MESSAGE_OPEN_DOCUMENT = 2;
    private static final int MESSAGE_NEW_DOCUMENT = 3;
    private static final int MESSAGE_SAVE_PDF = 4;
    private static final int MESSAGE_INSERT_PICTURE = 5;
    private static final int MESSAGE_INSERT_VIDEO = 6;
    private static final int MESSAGE_INSERT_IMAGE_TO_SHAPE = 7;
    private static final int MESSAGE_INSERT_IMAGE_TO_BACKGROUND = 8;
    private static final int MESSAGE_INSERT_IMAGE_TO_PICTURE = 9;
    private static final int MESSAGE_INSERT_GALLERY = 10;
    private static final int MESSAGE_PRINT = 11;
    private static final int MESSAGE_INSERT_SOUND = 12;
    private static final int MESSAGE_INSERT_IMAGE_TO_TEXT = 13;
    private static final int MESSAGE_UPDATE_THUMBNAIL_SYNC = 14;
    private static final int MESSAGE_INIT_HSL_ENGINE = 15;
    private static final int MESSAGE_TRANSITION_SOUND = 16;
    private static final int MESSAGE_ANIMATION_SOUND = 17;
    private static final int MESSAGE_QUIT_RUN_SHOW = 18;
    private static final int MESSAGE_SHOW_PROGRESSDLG = 19;

    // animation view handler messages
    private static final int MESSAGE_RUN_PREVIEW_ANIMATION = 1;
    private static final int MESSAGE_RUN_PLAY_SHOW = 2;
    private static final int MESSAGE_HIDE_PREVIEW_ANIMATION = 3;
    private static final int MESSAGE_HIDE_PLAY_SHOW = 4;

    private boolean isRButtonDown = false;
    boolean mEndTransition = true;

    MessageBox.Builder.OnButtonClickListener mAskToSaveMessageBoxClickListener = new MessageBox.Builder.OnButtonClickListener() {
        @Override
        public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
            // The listener can fire after the frame engine or its activity is gone, so it returns
            // without acting in either case.
            if (FrameEngine.getInstance() == null)
                return;

            // This cast assumes the frame activity is always an HShow. Any other activity type
            // here throws ClassCastException.
            final HShow frameActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null)
                return;

            if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                // The current path is reused only when it is non-empty, is not a backup (.hsbk)
                // file, is not inside the app's internal directory and is not a template. Any
                // other path falls through to the Save As dialog below.
                if (mDocumentPath != null && !mDocumentPath.isEmpty() && !PathUtils.isHsbkFile(mDocumentPath)
                        && !frameActivity.isInternalDir(mDocumentPath) && !isTemplateFile()) {
                    // save with document path
                    if (new File(mDocumentPath).isFile()) {
                        // If the storage is not writable, nothing is saved and the app does not
                        // exit. The request code lets the follow-up flow carry on with the
                        // save-then-exit intent.
                        if (!frameActivity.checkStorageWritable(mDocumentPath, REQUEST_SAVE_AS_AND_APP_EXIT))
                            return;

                        frameActivity.saveFileAndQuit(mDocumentPath, true, true, false, false);
                        return;
                    }
                    else {
                        // The path was set but no file exists at it, so this path is not used for
                        // the save. Control then falls through to the Save As dialog.
                        frameActivity.preventDuplicatedOpen(mDocumentPath, false);
                    }
                }
                SaveAsDlg.showSaveAsDialog(3);
            } else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
                // don't save
                new android.os.Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The auto-save file is deleted before exiting, because the user chose to
                        // discard changes. Swapping these two calls would run the delete after
                        // exit has already begun.
                        deleteAutoSaveFile();
                        onAppExit();
                    }
                });
            } else if (type == MessageBox.MessageBoxButtonType.IgnoreType) {
                // ignore
            }
        }
    };

    public ConfigDlg configDlg = null;
    public SetActionDlg setActionDlg = null;
    public InsertOleDlg insertOleDlg = null;
    public TransitionOptionDlg transitionSoundDlg = null;
    public AnimationOptionDlg animationSoundDlg = null;

    private String findKey = "";

    Intent reopenIntent = null;

    private int mLastActiveLayout = 0;

    private HslSlideShowPreviewAnimationView mHslSlideShowPreviewAnimationView = null;
    private HslSlideShowPlayShowView mHslSlideShowPlayShowView = null;

    /**
     * These codes reuse the numbers 1 to 4 from the activity handler's set. That is only safe
     * because each set goes to its own Handler, so never post them to mActivityHandler.
     */
    private Handler mAnimationViewHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MESSAGE_RUN_PREVIEW_ANIMATION:
                    runPreviewAnimationDelayed();
                    break;
                case MESSAGE_RUN_PLAY_SHOW:
                    runPlayShowDelayed();
                    break;
                case MESSAGE_HIDE_PREVIEW_ANIMATION:
                    quitPreviewAnimationDelayed();
                    break;
                case MESSAGE_HIDE_PLAY_SHOW:
                    quitPlayShowDelayed();
                    break;
                default:
                    break;
            }
            // Returning false lets Handler.handleMessage run after this callback as well.
            return false;
        }
    });

    private String mSelectedKoreanConsonant = "";

    // load state
    private boolean initFrameLoad = false;
    private boolean initEngineLoad = false;
    private boolean initFileLoad = false;

    /**
     * This forwards slide show run-view events to the activity's rehearsal and immersive-mode
     * handlers.
     */
    final class RehearsalCallback implements HslSlideShowRunShowView.RunShowListener {
        @Override
        public final void onRehearsalDialogRequested() {
            RehearsalDlgActor();
        }

        @Override
        public final void onRehearsalEnded() {
            showRehearsalEndMsg();
        }

        @Override
        public final void onRehearsalTimeUpdated() {
            updateRehearsalTimeData();
        }

        @Override
        public final void onImmersiveModeRequested() {
            setImmersiveMode();
        }
    }

    /**
     * This forwards edit-manager events to the activity. It also answers motion-path visibility
     * queries from isVisibleMotionPath().
     */
    final class EditCallback implements HslSlideShowEditManager.SlideShowEditListener {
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
        public final void onProgressChanged( int progress ) {
            setProgressCurrent( progress );
        }

        @Override
        public final boolean isMotionPathVisible() {
            return isVisibleMotionPath();
        }
    }

}
