package com.lordedor.office.hwp.editor.hwplib;

import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.preference.Preference;
import android.widget.Toast;
import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarAlertDialog;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.control.widget.Splash;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.IUpdateManager;
import com.lordedor.androidpc.common.frame.engine.PaymentManager;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.sbeam.SBeamObserver;
import com.lordedor.androidpc.common.sbeam.SbeamHelper;
import com.lordedor.androidpc.common.system_message.MessageNotifierManager;
import com.lordedor.androidpc.sidesync.SideSyncBroadCastReceiver;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HncActionManager;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspBitmapLoader;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hwp.CaretPosition;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpFontFace;
import com.lordedor.office.hwp.HwpRuler;
import com.lordedor.office.hwp.HwpView;
import com.lordedor.office.hwp.editor.hwplib.actor.ShapeFillAttr;
import com.lordedor.office.hwp.editor.hwplib.dialog.ConfigDlg;
import com.lordedor.office.hwp.editor.hwplib.dialog.InsertFileDlg;
import com.lordedor.office.hwp.editor.hwplib.dialog.OpenDlg;
import com.lordedor.office.hwp.editor.hwplib.dialog.RecentOpenDlg;
import com.lordedor.office.hwp.editor.hwplib.dialog.TemplateDlg;
import com.branonia.clientlib.AuthCallback;
import java.io.File;
import java.util.ArrayList;
import java.util.Set;

/**
 * Editor activity for HWP documents. It also receives the callbacks listed here: clipboard
 * transactions, cursor init, SBeam, SideSync and sign-in. The message box listeners below hold the
 * choices for save, discard and password prompts.
 */
public class HwpApcActivity extends LordedorActivity implements
        IActivityListener,
        ComponentCallbacks2,
        SBeamListener,
        SideSyncDocumentSource,
        HspClipboardManager.TransactionListener,
        HspCursor.CursorInitListener, AuthCallback {
    public HncActionManager mActionManager;
    private HncResManager mHncResManager;
    private HwpView mHwpView;
    @SuppressWarnings("FieldCanBeLocal")
    private HwpApp mHwpApp;
    private HwpAppListener mHwpAppListener;
    @SuppressWarnings("FieldCanBeLocal")
    private HwpRuler mHwpHorzRuler, mHwpVertRuler;
    private Rect mSelectionBound;
    private Uri mCameraImageFileUri;
    private Handler mHandler;
    private ShapeWorkspaceTabs mWorkspaceHandler;
    private HwpContext mPreviewHandler;
    private GalleryHandler mGalleryHandler;
    private HwpPrintAdapter mKitKatPrintAction;
    private LivePreviewSite mPreviewSite;
    private TextToSpeechController mTextToSpeechHandler;
    private EquationEditor mEquationHandler;
    private RecognizeController mFreeDrawHandler;
    private DialogHandler mMessageBoxManager;
    private HspBitmapLoader mBitmapLoader;
    private HspClipboardManager mClipboardManager;
    // Import Dialog Handler
    public InsertFileDlg insertFileDlg;
    public ConfigDlg configDlg = null;

    // Set Menu OptionsItem
    private int mSelectedMenuID = 0;

    // Internal Data Setting
    private InternalDataInitializer mInternalData = null;

    private PaymentManager paymentManager;

    private static long mStaticRef = 0;
    private static final String INITTAG = "HwpInit";
    private static final String TAG = "Hwp";

    // Loading state
    private boolean initFrameLoad = false;
    private boolean initEngineLoad = false;
    private boolean initFileLoad = false;
    private boolean isStartActivity = false;
    private boolean initFrameUpdate = false;

    private static final int MESSAGE_SELECTION_CHANGED = 1;
    private static final int MESSAGE_UPDATE_ACTIONBAR_UNDOREDO_ITEM = 2;
    private static final int MESSAGE_UPDATE_ACTIONBAR_UNDOREDO2 = 3;
    private static final int MESSAGE_UPDATE_CONTENT_SIZE = 4;
    private static final int MESSAGE_UPDATE_AUTOSAVE = 5;
    private static final int MESSAGE_HANDLE_CONTEXT_MENU = 6;
    private static final int MESSAGE_TOGGLE_KEYBOARD = 7;
    private static final int MESSAGE_SHOW_KEYBOARD = 8;
    private static final int MESSAGE_SCROLL_TO_CARET = 9;
    private static final int MESSAGE_SCROLL_TO_PAGE_ON_CARET = 10;
    private static final int MESSAGE_UPDATE_PAGE_TOAST = 11;
    private static final int MESSAGE_EXECUTE_SETUP_UI = 12;
    private static final int MESSAGE_SHOW_DIALOG = 13;
    private static final int MESSAGE_DISMISS_DIALOG = 14;
    private static final int MESSAGE_UPDATE_RULER = 15;
    private static final int MESSAGE_UPDATEVIEW = 16;
    private static final int MESSAGE_SHOW_MESSAGEBOX = 17;
    private static final int MESSAGE_ALERT_TOAST = 18;
    private static final int MESSAGE_POST_END_PREVIEW = 19;
    private static final int MESSAGE_INVOKE_IDLE = 20;
    private static final int MESSAGE_DISABLE_GESTURE_DETECTOR = 21;
    private static final int MESSAGE_SHOW_CONTEXT_MENU = 22;
    private static final int MESSAGE_TEXTSEL_HANDLE_DIR_CHANGED = 23;
    private static final int MESSAGE_SCROLL_TO_SELECTION_POS = 24;
    private static final int MESSAGE_SCROLL_TO_OFFSET = 25;

    private static final int MESSAGE_SHOW_CARET_HANDLE = 26;
    private static final int MESSAGE_HIDE_CARET_HANDLE = 27;


    /**
     * Must equal the highest MESSAGE_ id above, which is MESSAGE_HIDE_CARET_HANDLE at 27. Raise it
     * whenever a new message id is added.
     */
    private static final int MESSAGE_LAST = 27;

    /**
     * These sit at 101 and up, outside the 1..MESSAGE_LAST range, so they never share a value with
     * the internal message ids.
     */
    public static final int MESSAGE_FINISH_FRAME_LOAD = 101;
    public static final int MESSAGE_FINISH_ENGINE_LOAD = 102;

    /**
     * Update scopes: UPDATE_ALL covers everything, and UPDATE_FREEDRAW covers only the
     * free-drawing layer.
     */
    public static final int UPDATE_ALL = 0;
    public static final int UPDATE_FREEDRAW = 1;


    /**
     * The context menu actions: show is 0, hide is 1 and refresh is 2.
     */
    public static final int CONTEXT_MENU_SHOW = 0;
    public static final int CONTEXT_MENU_HIDE = 1;
    public static final int CONTEXT_MENU_REFRESH = 2;

    // Rotation degree
    private static final int DEGREE_DEFAULT = 0;
    /**
     * The value counts quarter turns, not degrees. Multiply by 90 to get the angle: DEGREE_270 is
     * 3, and 3 × 90 = 270.
     */
    private static final int DEGREE_90 = 1;
    private static final int DEGREE_180 = 2;
    private static final int DEGREE_270 = 3;


    // Dialog ID
    private static final int DIALOG_ERROR = 1;
    private static final int DIALOG_WAIT_FOR_DEBUGGER = 2;
    private static final int DIALOG_PROGRESS = 3;
    private static final int DIALOG_ASK_SAVE_AND_QUIT = 4;
    private static final int DIALOG_SAVE_AS = 5;
    private static final int DIALOG_MOVE_PAGE = 6;
    private static final int DIALOG_WRONG_PASSWORD = 7;
    private static final int DIALOG_INPUT_PASSWORD_TO_OPEN = 8;
    private static final int DIALOG_INPUT_PASSWORD_READONLY = 9;
    private static final int DIALOG_INPUT_PASSWORD_WRITABLE = 10;
    private static final int DIALOG_ASK_OPEN_AUTOSAVE = 11;
    private static final int DIALOG_ERROR_OPENFILE = 12;
    private static final int DIALOG_ERROR_EMPTY_FILENAME = 13;
    private static final int DIALOG_SAVE_AS_PDF = 16;
    private static final int DIALOG_SELECT_TEXT_ENCODING = 17;
    private static final int DIALOG_ASK_SAVE_AND_NEW_DOCUMENT = 18;
    private static final int DIALOG_ASK_SAVE_AND_TEMPLATE_DOCUMENT = 19;
    private static final int DIALOG_ASK_SAVE_AND_OPEN_DOCUMENT = 20;
    private static final int DIALOG_ASK_SAVE_AND_RECENT_DOCUMENT = 21;
    private static final int DIALOG_SYSTEM_PROGRESS = 22;
    private static final int DIALOG_INPUT_DISTRIBUTE_PASSWORD_TO_OPEN = 23;
    private static final int DIALOG_WRONG_PASSWORD_DISTRIBUTE = 24;
    private static final int DIALOG_CONFIRM_TO_SAVE_BEFORE_REOPEN = 25;
    private static final int DIALOG_ERROR_NASCA_DRM = 26;
    private static final int DIALOG_DISTRIBUTE_TEMPLATEOPEN_FAIL = 27;

    /**
     * 0 means no dialog is selected, since no DIALOG_ id uses 0. The ignore buttons of the save
     * prompts set this to DIALOG_SAVE_AS.
     */
    private int mSelectedDialog = 0;

    public static final String ACTION_OPEN_DIALOG = "com.lordedor.intent.action.FILE_CHOOSER";
    public static final String ACTION_SAVE_AS = "com.lordedor.intent.action.SAVE_AS";
    public static final String ACTION_TEMPLATE_DIALOG = "com.lordedor.intent.action.TEMPLATE";
    public static final String ACTION_RECENT_DIALOG = "com.lordedor.intent.action.RECENT";
    private static final String ACTION_DOCUMENT_MANAGE = "com.lordedor.intent.action.DOCUMENT_MANAGE";

    /**
     * These form a separate set of codes from the REQUEST_ values below. ACTIVITY_REQUEST_SAVE_AS
     * is 1, while REQUEST_SAVE_AS is 0x4001, so the two must not be used in place of each other.
     */
    protected static final int ACTIVITY_REQUEST_SAVE_AS = 1;
    protected static final int ACTIVITY_REQUEST_SAVE_AS_PDF = 2;

    /**
     * A request code is split into two halves: the upper 16 bits hold flags and the lower 16 bits
     * hold the request value. For example, 0x00010000 | 0x401b gives 0x0001401b, and masking that
     * with 0x0000ffff gives back 0x401b. As a Java int this mask is negative, because its top bit
     * is set.
     */
    public static final int REQUEST_FLAG_MASK 				= 0xffff0000;
    public static final int REQUEST_FLAG_BRANONIA           = 0x00010000;
    // This is upper 2 byte
    public static final int REQUEST_VALUE_MASK 				= 0x0000ffff;
    // This is lower 2 byte
    public static final int REQUEST_CHOOSE_PRINTER_SETTINGS_ACTIVITY = 0x4006;
    /**
     * Every REQUEST_ value must stay unique and fit in the lower 16 bits, so it can never collide
     * with a flag bit. The list is not in numeric order, so check the whole list before picking a
     * new value.
     */
    public static final int REQUEST_CAMERA 					= 0x4008;
    public static final int REQUEST_GALLERY					= 0x4007;
    public static final int REQUEST_OPEN_DIALOG 			= 0x4002;
    public static final int REQUEST_RECENT_DIALOG			= 0x4003;
    public static final int REQUEST_TEMPLATE_DIALOG 		= 0x4004;
    public static final int REQUEST_NEW_DOCUMENT 			= 0x4005;
    public static final int REQUEST_SAVE_AS 				= 0x4001;
    public static final int REQUEST_SAVE_AS_PDF 			= 0x4010;
    public static final int REQUEST_SAVE_AS_AND_TEMPLATE_DIALOG = 0x4011;
    public static final int REQUEST_SAVE_AS_AND_OPEN_DIALOG	= 0x4012;
    public static final int REQUEST_SAVE_AS_AND_RECENT_DIALOG	= 0x4013;
    public static final int REQUEST_SAVE_AS_AND_OPEN_FILE	= 0x4014;
    public static final int REQUEST_IMAGE_BRUSH				= 0x4016;
    public static final int REQUEST_PICTURE_CHANGE			= 0x4009;
    public static final int REQUEST_CAMERA_IMAGE_BRUSH		= 0x4015;
    public static final int REQUEST_CAMERA_PICTURE_CHANGE	= 0x4017;
    public static final int REQUEST_INSERT_FILE_DIALOG      = 0x400a;
    public static final int REQUEST_START_ACTIVITY			= 0x4018;
    public static final int REQUEST_FONT_PATH_DIALOG		= 0x4019;
    public static final int REQUEST_BRANONIA_SIGN_IN		= 0x401b;
    public static final int REQUEST_BRANONIA_INSTALL		= 0x401c;


    // print option
    public static final int PRINT_PDF 						 = 0;
    public static final int PRINT_IMAGE                      = 1;

    public static final int MODULE_HWP = 4;

    public static final int VIBRATOR_DURATION = 20;

    private AutoSaveTask mAutoSaveTask;
    private FileOpenTask mFileOpenTask;
    private FileSaveTask mFileSaveTask;
    private FileExportTask mFileExportTask;
    private PrintTask mPrintTask;
    private SamsungPrintTask mSamsungPrintTask;
    private SamsungPrinterTask mSamsungPrinterTask;

    private boolean mIsHandset;

    /**
     * mEditMode
     */
    private int mEditMode;

    /**
     * These are the values mEditMode can hold. The range is 0 to 4, with the body as 0.
     */
    public static final int EDIT_MODE_BODY        = 0;
    public static final int EDIT_MODE_HEADER      = 1;
    public static final int EDIT_MODE_FOOTER      = 2;
    public static final int EDIT_MODE_FOOTNOTE    = 3;
    public static final int EDIT_MODE_ENDNOTE     = 4;

    /**
     * enable actor running
     */
    private boolean mActorRunning = false;
    /************************************************************************/
    private static final String INTENT_MEDIA_SCAN_LOLLIPOP = "com.samsung.MEDIA_SCAN";
    private static final String INTENT_MEDIA_SCAN="android.intent.action.MEDIA_SCAN";
    private boolean mMediaRemoved = false;
    /************************************************************************/
    private static boolean isStringResLoaded = false;
    /************************************************************************/

    private Paint mToastPaint;

    /************************************************************************/
    /* font related					                                        */
    /************************************************************************/

    public ArrayList<HwpFontFace> mTempFontFaceItems;
    public ArrayList<HwpFontFace> mFontFaceItems;
    public Set<String> mFontNameList;
    private boolean mChangedFontLocale = false;

    /************************************************************************/
    private SBeamObserver sbeamObserver;
    /************************************************************************/


    SharedPreferences.OnSharedPreferenceChangeListener mPreferenceChangeListener;
    Preference.OnPreferenceClickListener mPreferenceClickListener;


    /************************************************************************/
    /* Print related                                                        */
    /************************************************************************/
    public ArrayList<Integer> mPrintRange;
    public String mPrintPathDir;
    /************************************************************************/

    private static final int GOOGLE_SHARED_FILE_SIZE = 145864444;
    private static final int BRANONIA_SHARED_FILE_SIZE = -1;

    private File mHncDir;							/*!< Current folder */
    private File mTempDir;							/*!< Temporary folder */

    // SBeam Related
    private SbeamHelper sbeamHelper;

    private static final String CATEGORY_HWP = "com.lordedor.intent.category.HWP";

    private IUpdateManager updateManager; // Check update

    /**
     * When either mIsNewFile or mIsTempFile is true, the save prompts route through save-as
     * instead of writing to mFilePath.
     */
    private boolean mIsNewFile  = false;
    private boolean mIsTempFile = false;
    private boolean mIsContentFile = false;
    /**
     * Read as a request to finish once the save started by the quit prompt is done.
     */
    private boolean mDoesThisFinish = false;
    /**
     * Set by the new-document prompt before saving, so that a new document follows the save.
     */
    private boolean mNewDocumentAfterSave = false;

    private static final String AUTOSAVE_FILEEXT                  = "asv";
    private static final String BACKUP_FILE_EXT 				 = "bak";
    private static final String CONSONANT_TEXT = "\u3131\u3134\u3137\u3139\u3141\u3142\u3145\u3147\u3148\u314a\u314b\u314c\u314d\u314e\u3132\u3138\u3143\u3146";

    /************************************************************************/
    /*        SideSync Related								                */
    /************************************************************************/
    private SideSyncBroadCastReceiver mSideSyncReceiver = null;
    protected int sideSyncFocusedPage = 0;

    /************************************************************************/
    /********** Orientation Related *****************************************/
    private int mOrgOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /************************************************************************/

    /************************************************************************/
    /* for security								                            */
    /************************************************************************/
    private String mPassword;
    private String mPasswordReadOnly;
    private String mPasswordWritable;
    private String mPasswordDistribute;
    private String mDistributeRollback;
    /************************************************************************/

    private boolean mEnableDebug = false;

    private boolean mIgnorePopupSoftInput = false;
    protected int mResult = 1;
    /**
     * -1 is neither TOOLTIP_SCALE nor TOOLTIP_PAGE, so it marks that no tooltip type is set.
     */
    private int mTooltipType = -1;
    private static final int TOOLTIP_SCALE = 0;
    private static final int TOOLTIP_PAGE = 1;
    public boolean mWasShowingCaretContextMenu = false; /*!< For context menu */
    private boolean mIsRetainedDialog = false;
    private ProgressBarDialog mProgressDialog = null;
    private ProgressBarAlertDialog mProgressAlertDialog = null;
    protected float mOldPopupX;
    protected float mOldPopupY;
    protected float mOldPopupTime;
    protected float mOffsetX;
    protected float mOffsetY;
    private Dialog mRetainedDialog;

    /**
     * Both start false, so undo and redo stay disabled until an update turns them on.
     */
    public boolean mUndoIsEnabled = false;
    public boolean mRedoIsEnabled = false;

    private MessageNotifierManager notiManager = null;

    private int mSearchBarYoffset;

    private boolean mIsEnableContextMenu = true;

    private Toast mAlertToast;

    /**
     * These start as null, which means no popup position has been recorded yet, for either the
     * text-selection popup or the default popup.
     */
    protected CaretPosition mLastPopupPos_SelText = null;
    protected CaretPosition mLastPopupPos_Default = null;

    private long debugActivityTime = 0;

    private boolean mDevBuild = false;
    private boolean mUpdateEnable = true;
    private Splash mSplash;

    private ArrayList<Integer> mRecentShape = null;
    private Intent mReopenIntent = null;

    private String mFilePath;
    private String mFileType;
    private String mFileOpenArgs;
    private String mFileSaveArgs;
    private String mOpenAutosaveFileName = null;

    private boolean mIsAutosaveRun = false;
    private boolean mIsReadOnlyMode = false;
    private Toast mToast;
    private boolean mIgnoreSaveError = false;
    private String mUriPath = null;

    protected boolean isOpenedFromWidget = false;

    // USB HID device state
    private int bUSBHIDKeyboard = 0;
    private int bUSBHIDMouse = 0;

    public ShapeFillAttr mfillAttr = new ShapeFillAttr();

    private LocalFileObserver mCloudLodingObserver;

    private Frame mMainFrame;

    private Toast mPageScaleToast;

    /**
     * Handles the save prompt shown on quit. Positive saves, negative discards and exits, and
     * ignore only records DIALOG_SAVE_AS as the selected dialog.
     */
    MessageBox.Builder.OnButtonClickListener mAskToSaveMessageBoxQuitClickListener = new MessageBox.Builder.OnButtonClickListener() {
        @Override
        public final void onButtonClick(MessageBoxButton messageBoxButton, MessageBox.MessageBoxButtonType buttonType) {
            if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {
                // Set before saveDocument() so the finish request is already recorded when the
                // save runs.
                mDoesThisFinish = true;
                saveDocument();
                return;
            }
            if (buttonType == MessageBox.MessageBoxButtonType.NegativeType) {
                // new Handler() binds to the current thread's looper, so the discard-and-exit runs
                // after this click callback has returned, not in the middle of it.
                new Handler().post(new Runnable() {
                    @Override
                    public final void run() {
                        // The user chose to discard the changes, so the view is marked unmodified
                        // before exiting.
                        mHwpView.setModified(false);
                        onAppExit();
                    }
                });
                return;
            }
            if (buttonType == MessageBox.MessageBoxButtonType.IgnoreType) {
                mSelectedDialog = DIALOG_SAVE_AS;
            }
        }
    };

    /**
     * Same three choices as the quit prompt. Here a positive answer records that a new document
     * should follow the save, and a negative answer closes instead of exiting.
     */
    MessageBox.Builder.OnButtonClickListener mAskToSaveNewDocumentMessageBoxClickListener = new MessageBox.Builder.OnButtonClickListener() {
        @Override
        public final void onButtonClick(MessageBoxButton messageBoxButton, MessageBox.MessageBoxButtonType buttonType) {
            switch (buttonType) {
                case PositiveType:
                    // Recorded before saveDocument() so the flag is in place when the save runs.
                    mNewDocumentAfterSave = true;
                    saveDocument();
                    return;
                case NegativeType:
                    // Deferred to a later pass of the current looper so the message box finishes
                    // its click handling first.
                    new Handler().post(new Runnable() {
                        @Override
                        public final void run() {
                            mHwpView.setModified(false);
                            close(true);
                        }
                    });
                    return;
                case IgnoreType:
                    mSelectedDialog = DIALOG_SAVE_AS;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Positive saves in place only when the document already has a real path, meaning it is
     * neither new nor temporary. Otherwise it goes through save-as with a request code that brings
     * up the template dialog once the save-as finishes.
     */
    MessageBox.Builder.OnButtonClickListener mAskToSaveTemplateDocumentMessageBoxClickListener = new MessageBox.Builder.OnButtonClickListener() {
        @Override
        public final void onButtonClick(MessageBoxButton messageBoxButton, MessageBox.MessageBoxButtonType buttonType) {
            switch (buttonType) {
                case PositiveType:
                    // Unlike the open and recent prompts, this branch does not check
                    // isSupportFileType(mFilePath) before saving in place.
                    if (!mIsNewFile && !mIsTempFile) {
                        startSaveFile(Boolean.TRUE, mFilePath, mFileType, null, 0);
                        // The template dialog opens right after the save is started. It does not
                        // wait for a save-as result.
                        TemplateDlg.showTemplateDialog();
                        return;
                    }
                    saveAsDocument(REQUEST_SAVE_AS_AND_TEMPLATE_DIALOG);
                    return;
                case NegativeType:
                    TemplateDlg.showTemplateDialog();
                    return;
                case IgnoreType:
                    mSelectedDialog = DIALOG_SAVE_AS;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Saves in place only for an existing, non-temporary file whose type passes isSupportFileType.
     * Any other document goes through save-as with REQUEST_SAVE_AS_AND_OPEN_DIALOG, so the open
     * dialog follows the save-as.
     */
    MessageBox.Builder.OnButtonClickListener mAskToSaveOpenDocumentMessageBoxClickListener = new MessageBox.Builder.OnButtonClickListener() {
        @Override
        public final void onButtonClick(MessageBoxButton messageBoxButton, MessageBox.MessageBoxButtonType buttonType) {
            switch (buttonType) {
                case PositiveType:
                    if (!mIsNewFile && !mIsTempFile && isSupportFileType(mFilePath)) {
                        startSaveFile(Boolean.TRUE, mFilePath, mFileType, null, 0);
                        OpenDlg.showOpenDialog();
                        return;
                    }
                    saveAsDocument(REQUEST_SAVE_AS_AND_OPEN_DIALOG);
                    return;
                case NegativeType:
                    OpenDlg.showOpenDialog();
                    return;
                case IgnoreType:
                    mSelectedDialog = DIALOG_SAVE_AS;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Same routing as the open prompt, but the follow-up is the recent-documents dialog. Save-as
     * uses REQUEST_SAVE_AS_AND_RECENT_DIALOG.
     */
    MessageBox.Builder.OnButtonClickListener mAskToSaveRecentDocumentMessageBoxClickListener = new MessageBox.Builder.OnButtonClickListener() {
        @Override
        public final void onButtonClick(MessageBoxButton messageBoxButton, MessageBox.MessageBoxButtonType buttonType) {
            switch (buttonType) {
                case PositiveType:
                    if (!mIsNewFile && !mIsTempFile && isSupportFileType(mFilePath)) {
                        startSaveFile(Boolean.TRUE, mFilePath, mFileType, null, 0);
                        RecentOpenDlg.showRecentDialog();
                        return;
                    }
                    saveAsDocument(REQUEST_SAVE_AS_AND_RECENT_DIALOG);
                    return;
                case NegativeType:
                    RecentOpenDlg.showRecentDialog();
                    return;
                case IgnoreType:
                    mSelectedDialog = DIALOG_SAVE_AS;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only a positive answer asks for the password again. Every other button leaves the prompt
     * closed.
     */
    MessageBox.Builder.OnButtonClickListener mWrongPasswordClickListener = new MessageBox.Builder.OnButtonClickListener() {
        @Override
        public final void onButtonClick(MessageBoxButton messageBoxButton, MessageBox.MessageBoxButtonType buttonType) {
            switch (buttonType) {
                case PositiveType:
                    // Activity.showDialog(int) uses the id as the key for the dialog, so each
                    // DIALOG_ id must stay unique.
                    showDialog(DIALOG_INPUT_PASSWORD_TO_OPEN);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Retries with the distribution-password prompt instead of the normal open-password prompt.
     */
    MessageBox.Builder.OnButtonClickListener mWrongPasswordDistributeClickListener = new MessageBox.Builder.OnButtonClickListener() {
        @Override
        public final void onButtonClick(MessageBoxButton messageBoxButton, MessageBox.MessageBoxButtonType buttonType) {
            switch (buttonType) {
                case PositiveType:
                    showDialog(DIALOG_INPUT_DISTRIBUTE_PASSWORD_TO_OPEN);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A file that failed to open leaves nothing to edit, so confirming the error closes the
     * document with close(true).
     */
    MessageBox.Builder.OnButtonClickListener mErrorOpenFileClickListener = new MessageBox.Builder.OnButtonClickListener() {
        @Override
        public final void onButtonClick(MessageBoxButton messageBoxButton, MessageBox.MessageBoxButtonType buttonType) {
            switch (buttonType) {
                case PositiveType:
                    close(true);
                    break;
                default:
                    break;
            }
        }
    };

}
