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
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.common.CommonHncLib;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.util.AutoTest;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.firebase.impl.HwpModuleTimer;
import com.lordedor.androidpc.common.font.UserFontHelper;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.branonia.BranoniaConnectMgr;
import com.lordedor.androidpc.common.policy.BranoniaPolicy;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.androidpc.common.policy.PolicyFactory;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataChecker;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.common.utils.PermissionUtils;
import com.lordedor.androidpc.sidesync.SideSyncStateSender;
import com.lordedor.office.common.branonia.BranoniaDialogs;
import com.lordedor.office.frame.editor.utils.FileLockManager;
import com.lordedor.office.hwp.HwpLibraryLoader;
import com.branonia.clientlib.BranoniaClient;
import com.softwareimaging.print.service.PrintJob;
import com.tf.thinkdroid.drive.util.SeltaTecOnlineUtils;
import com.tf.thinkdroid.print.PrintClient;
import java.lang.reflect.Field;
import android.preference.PreferenceManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.lordedor.androidpc.common.branonia.BranoniaIntentUtil;
import com.lordedor.office.common.HspInputEvent;
import com.lordedor.office.common.ViewCleaner;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpAsyncTask;
import com.lordedor.office.hwp.editor.hwplib.command.CommandRegistry;
import com.branonia.clientlib.IntentUtils;
import java.util.Timer;
import java.util.TimerTask;
import android.app.ProgressDialog;
import com.lordedor.office.common.KeyboardDetector;
import com.lordedor.office.hwp.editor.hwplib.dialog.SaveAsDlg;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.hwp.editor.hwplib.dialog.DocPasswordConfirmDlg;
import android.app.ActionBar;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.ResultReceiver;
import com.lordedor.androidpc.common.utils.AppUtils;
import com.lordedor.office.common.HncMemory;
import java.io.OutputStream;
import java.util.Random;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.office.common.ColorConverter;
import com.lordedor.office.hwp.HwpEqView;
import com.lordedor.office.hwp.UnitConverter;
import com.lordedor.office.hwp.editor.hwplib.shortcut.EditorShortCutDefine;
import com.lordedor.androidpc.common.frame.data.Command;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.TextView;
import com.lordedor.androidpc.common.CommonUtils;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.androidpc.common.utils.FileUtils;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.SystemClock;
import android.os.Vibrator;
import com.lordedor.androidpc.commom.dragdrop.DragStarter;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.office.hwp.HwpConstants;
import com.lordedor.office.hwp.HwpViewNative;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.pm.PackageManager;
import android.view.Surface;
import android.widget.RelativeLayout;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncGlobalSettings;
import com.lordedor.office.common.HspAccountManager;
import com.lordedor.office.common.HspLocale;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.common.PointerIconHelper;
import com.lordedor.office.common.ResultCodes;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import android.media.MediaScannerConnection;
import android.util.TypedValue;
import android.view.SurfaceView;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import com.lordedor.androidpc.common.SMultiWindowHandler;
import com.lordedor.androidpc.common.control.MultiWindowHandler;
import com.lordedor.androidpc.common.control.container.DocumentSpace;
import com.lordedor.androidpc.common.frame.engine.ActorFactory;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.util.UriFileWriter;
import com.lordedor.office.hwp.editor.hwplib.shortcut.DefaultShortCutDefine;
import com.lordedor.office.hwp.editor.hwplib.shortcut.DefaultShortCutKeys;
import com.lordedor.office.hwp.editor.hwplib.shortcut.DefaultShortcutMaps;
import com.lordedor.office.hwp.editor.hwplib.skin.CaptionIconInfo;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import android.net.wifi.WifiManager;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.panel.Panel;
import android.os.AsyncTask;
import android.os.RemoteException;
import com.softwareimaging.print.service.HpfPrintService;
import java.util.Stack;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.HapticFeedbackConstants;
import com.lordedor.office.common.HncTileView;
import com.lordedor.office.common.TooltipPopup;
import com.lordedor.office.hwp.HwpSurfaceView;
import java.util.Map;
import android.util.Patterns;
import android.webkit.URLUtil;
import com.lordedor.androidpc.common.control.container.Workspace;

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
    private static final long MEMORY_FOR_UPDATING_VIEW = 10485760L;
    /**
     * 25 * 60 * 1000 = 1,500,000 ms, i.e. 25 minutes between lock refreshes.
     */
    private static final long AUTOLOCK_TIME = 25 * 60 * 1000;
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

	/** Handler instance for handling framework message */
	private Handler mHandler;

    private ShapeWorkspaceTabs mWorkspaceHandler;
	private HwpContext mPreviewHandler;                // Handler instance for Preview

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
    private boolean preFileModeClose = false;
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

    /**
     * Loads once per process. The flag is set before loading and is not synchronized, so a second
     * caller returns at once, even while the first is still loading.
     */
    private static boolean  isStringResLoaded=false;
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

    private File mHncDir;
							/*!< Current folder */
    private File mTempDir;
							/*!< Temporary folder */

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
    private String mPasswordReadOnly;          // 읽기전용 암호
    private String mPasswordWritable;        // 쓰기 암호
    private String mPasswordDistribute;
    private String mDistributeRollback;
    /************************************************************************/

    private boolean mEnableDebug = false;

    private boolean mIgnorePopupSoftInput = false;

    /**
     * Starts at 1. Message 4 acts only when it is 0.
     */
    protected int mResult = 1;
    /**
     * -1 is neither TOOLTIP_SCALE nor TOOLTIP_PAGE, so it marks that no tooltip type is set.
     */
    private int mTooltipType = -1;
    private static final int TOOLTIP_SCALE = 0;
    private static final int TOOLTIP_PAGE = 1;
    public boolean mWasShowingCaretContextMenu = false;
 /*!< For context menu */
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
    // 프레임 뷰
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

    private void loadFrame() {
        // 프레임 생성
        initFrame();
        // 프레임 로딩 쓰레드 생성
        FrameLoadThread mFrameLoadThread = new FrameLoadThread(mFrameLoadHandler, this, mMainFrame.getPopupManager());
        mFrameLoadThread.setDaemon(false);
        mFrameLoadThread.start();
    }

    private void startMessageNotifierManager () {
        if (notiManager == null) {
            notiManager = new MessageNotifierManager(this);
        }

        notiManager.dispatch((intent, value) -> {
            int keyboardConnection = 0;
            // A null value is treated as 0, meaning no keyboard is connected.
            if ( value != null ) {
                keyboardConnection = ((Integer) value).intValue();
            }
            bUSBHIDKeyboard = keyboardConnection;
            // With no hardware keyboard and an editable document, the soft keyboard is brought up.
            if(bUSBHIDKeyboard == 0 && !mIsReadOnlyMode){
                showSoftInput(null);
            }
            if (FrameEngine.getInstance() != null) {
                FrameEngine.getInstance().setConfigKeyboardDevice(keyboardConnection);
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_KEYBOARD_CONNECTION);

        notiManager.dispatch((intent, value) -> {
            int mouseConnection = 0;
            if ( value != null ) {
                mouseConnection = ((Integer) value).intValue();
            }

            bUSBHIDMouse = mouseConnection;
            if (FrameEngine.getInstance() != null) {
                FrameEngine.getInstance().setConfigMouseDevice(mouseConnection);
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_MOUSE_CONNECTION);

        notiManager.dispatch((intent, value) -> {
            if (FrameEngine.getInstance() != null) {

                // Nothing happens when the engine already uses this locale.
                if ( !FrameEngine.getInstance().equalConfigLocale(getHwpLocale()) ) {

                    setupLocale();

                    // Cached resources are dropped so strings for the new locale are loaded.
                    if ( mHncResManager != null) {
                        mHncResManager.clear();
                    }
                    FrameEngine.getInstance().changeConfigLocale(getHwpLocale());
                    // Only new and temporary documents carry a generated name that depends on the
                    // locale.
                    if (mIsNewFile || mIsTempFile) {
                        updateTitle(getNewDocumentName());
                    }

                    mChangedFontLocale = true;
                }
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_LOCALE_CHANGED);

        notiManager.dispatch((intent, value) -> {
            boolean connected = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
        }, MessageNotifierManager.MessageCategory.MESSAGE_WIFI_SUPPLICANT_CONNECTION_CHANGE_ACTION);

        notiManager.dispatch((intent, value) -> {
            NetworkInfo nInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (nInfo != null) {
                boolean connected = nInfo.isConnected();
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_WIFI_NETWORK_STATE_CHANGED_ACTION);

        notiManager.dispatch((intent, value) -> {
            if (FrameEngine.getInstance() != null) {
                FrameEngine.getInstance().closePopup();
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_SCREEN_OFF);

        notiManager.dispatch((intent, value) -> {
            String action = intent.getAction();
            // Both eject and removal mark the media as gone; the flag is never cleared here.
            if(action.equals(Intent.ACTION_MEDIA_EJECT)
                    || action.equals(Intent.ACTION_MEDIA_REMOVED)) {
                mMediaRemoved = true;
            }

        }, MessageNotifierManager.MessageCategory.MESSAGE_MEDIA_UNMOUNTED);

        notiManager.dispatch((intent, value) -> {
            String action = intent.getAction();

            // Only documents opened under the private storage prefix close the activity.
            if ( mFilePath != null && !mFilePath.isEmpty()) {
                if (mFilePath.startsWith("/storage/Private/")) {
                    finish();
                }
            }

        }, MessageNotifierManager.MessageCategory.MESSAGE_SAMSUNG_PRIVATE_MODE_OFF);

    }

    private void stopMessageNotifierManager () {
        // Safe to call twice; clearing the field lets a later start create a new manager.
        if (notiManager == null) return;
        notiManager.release();
        notiManager = null;
    }

    private void setPasswordToDoc(int status) {
        if (status == 16385)
            runCommand("DocPasswordFileSave");
    }

    private Locale getHwpLocale(){
        Locale locale = Locale.US;
        if(Locale.getDefault().equals(Locale.KOREAN) || Locale.getDefault().equals(Locale.KOREA)){
            locale = Locale.getDefault();
        } else {
            // Any default other than exactly Locale.KOREAN or Locale.KOREA is replaced
            // process-wide with Locale.US, so later Locale.getDefault() calls in the whole app see
            // US, not only this activity.
            Locale.setDefault(locale);
        }
        return locale;
    }

    /**
     * 문서 관리 서비스에 파일 잠금 상태 알리기
     */
    private void preventDuplicatedOpen(Uri uri, boolean shouldForceClose) {
        Intent intent = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE");
        // An explicit package keeps the intent inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra("lock", shouldForceClose);
        intent.putExtra("file_path", uri.toString());
        intent.putExtra("task_id", getTaskId());
        // From Android O a background app cannot use startService, and a service started this way
        // must call startForeground soon after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    private void preventDuplicatedOpen(String filePath, boolean shouldForceClose) {
        // A null or empty path sends nothing.
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        preventDuplicatedOpen(Uri.fromFile(new File(filePath)), shouldForceClose);
    }

    private static int getIntFromBooleanPref(SharedPreferences sharedPref, String key, boolean defaultValue) {
        // true maps to 1 and false to 0.
        return sharedPref.getBoolean(key, defaultValue) ? 1 : 0;
    }

    @Override
    public void onShowFrameKeyBoard(boolean bFrameVisivility) {
        if (bFrameVisivility) {
            // Open popups are closed whenever the frame keyboard is shown.
            if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getPopupManager().isExistPopup()) {
                if (FrameEngine.getInstance().getPopupManager().isExistPopup()) {
                    FrameEngine.getInstance().closePopup();
                }
            }
        }
    }

    @Override
    public void onRequestCommitText(int reason) {
        // Only reason 1 opens the keyboard; other values only log or do nothing.
        if (reason == 0) {
            // 윈도우 포커스 전환
            DebugLog.d("App---", "WindowFocusChanged !!!");
        } else if (reason == 1) {
            // frame컨테이너 터치 전환
            DebugLog.d("App---", "FrameContainerTouched !!!");
            if (getHwpView() != null) {
                getHwpView().showKeyboard(true);
            }
        }
    }

    /**
     * Nothing is written to outState and the superclass is not called, so no view state is carried
     * across a recreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean evaluateInputViewShown() {
        return KeyboardDetector.isHardwareKeyboardAttached(this);
    }

    /**
     * Returns the newest unlocked .asv file in the autosave directory, or null when there is no
     * view, no directory, or no such file.
     */
    private String enumAutosaveFile() {
        if (mHwpView == null || mHwpView.touchHelper == null) {
            return null;
        }

        String pathname = mHwpView.touchHelper.context.getFilesDir().getAbsolutePath() + "/" + "autosave" + "/" + "hwp";
        File autosaveDirectory = new File(pathname);
        // listFiles returns null when the directory does not exist, which falls through to the
        // null result.
        File[] autosaveFileList = autosaveDirectory.listFiles();

        int latestFileIndex = -1;
        long latestFileTime = 0;
        if (autosaveFileList != null && autosaveFileList.length > 0) {
            for (int i = 0; i < autosaveFileList.length; i++) {
                String fileName = autosaveFileList[i].getAbsolutePath();
                String fileExt = getSuffix(fileName);
                if (fileExt.equalsIgnoreCase("asv")) {
                    // Locked files are skipped, and the strict ">" against a start of 0 means a
                    // file with lastModified 0 is never picked; on equal times the first listed
                    // file wins.
                    if (!FileLockManager.isLocked(fileName) && autosaveFileList[i].lastModified() > latestFileTime) {
                        latestFileTime = autosaveFileList[i].lastModified();
                        latestFileIndex = i;
                    }
                }
            }

            if (latestFileIndex >= 0 && latestFileIndex < autosaveFileList.length) {
                return autosaveFileList[latestFileIndex].getAbsolutePath();
            }
        }

        return null;
    }

    private void initAutosavePreferences(){
        // Values are only seeded when the key is absent, so a choice already stored is kept. A
        // disabled option is stored as "0".
        if(!HspSharedPreferences.isExist("pref_use_autosave")){
            // Auto Backup
            if(getHwpApp().getBooleanProperty(7)){
                HspSharedPreferences.putString("pref_use_autosave", String.valueOf(getHwpApp().getProperty(10)));
            } else {
                HspSharedPreferences.putString("pref_use_autosave", "0");
            }
        }
        if(!HspSharedPreferences.isExist("pref_use_idleautosave")){
            // Idle Backup
            if(getHwpApp().getBooleanProperty(8)){
                HspSharedPreferences.putString("pref_use_idleautosave", String.valueOf(getHwpApp().getProperty(11)));
            } else {
                HspSharedPreferences.putString("pref_use_idleautosave", "0");
            }
        }
    }

    /**
     * Later checks overwrite nSelectTab, so if several lookups match the sender the last one wins;
     * -1 means no match. Only the Insert and Edit tabs are remembered in
     * mPrevWorkspaceSelectedTab.
     */
    @Override
    public int getMatchWorkspaceItemIndex(IControl sender) {
        int nSelectTab = -1;
        MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
        String itemList[] = {"{IDS_Shape}","{IDS_Picture}","{IDS_Chart}","{IDS_Wordshop}","{IDS_Table}"};

        // The file menu button returns 8 at once, without recording mPrevWorkspaceSelectedTab.
        if (sender == menuBar.getFileMenuButton()) {
            return 8;
        }

        Panel itemWorkspacePanel = menuBar.getItemWorkspacePanel();

        Button btnItem = (Button) itemWorkspacePanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(itemWorkspacePanel.getViewContext(), "{IDS_Insert}"));
        if(btnItem != null && btnItem == sender) {
            nSelectTab = 0;
            mPrevWorkspaceSelectedTab = btnItem;
        }

        for (int idx = 0; idx < itemList.length; idx++) {
            btnItem = (Button) itemWorkspacePanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(itemWorkspacePanel.getViewContext(), itemList[idx]));

            if(btnItem != null && btnItem == sender) {
                nSelectTab = 2;
            }
        }

        btnItem = (Button) itemWorkspacePanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(itemWorkspacePanel.getViewContext(), "{IDS_Edit}"));
        if(btnItem != null && btnItem == sender) {
            nSelectTab = 3;
            mPrevWorkspaceSelectedTab = btnItem;
        }

        btnItem = (Button) menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(itemWorkspacePanel.getViewContext(), "{IDS_Preview}"));
        if(btnItem != null && btnItem == sender) {
            nSelectTab = 4;
        }
        btnItem = (Button) menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(itemWorkspacePanel.getViewContext(), "{IDS_FreeDraw}"));
        if(btnItem != null && btnItem == sender) {
            nSelectTab = 5;
        }
        btnItem = (Button) itemWorkspacePanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(itemWorkspacePanel.getViewContext(), "{IDS_Equation}"));
        if(btnItem != null && btnItem == sender) {
            nSelectTab = 6;
        }
        btnItem = (Button) menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(itemWorkspacePanel.getViewContext(), "{IDS_InsertEquation}"));
        if(btnItem != null && btnItem == sender) {
            nSelectTab = 7;
        }
        btnItem = (Button) itemWorkspacePanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(itemWorkspacePanel.getViewContext(), "{IDS_ReadOnlyMode}"));
        if(btnItem != null && btnItem == sender) {
            nSelectTab = 9;
        }

        return nSelectTab;
    }

    private Frame getFrameFromActivity(){
        Frame frame = null;
        if (FrameEngine.getInstance() != null) {
            frame = FrameEngine.getInstance().getFrameFromActivity(this);
        }
        // Falls back to mMainFrame when the engine has no frame for this activity; null when both
        // are missing.
        if ( frame == null && mMainFrame != null){
            frame = mMainFrame;
        }

        return frame;
    }

    @Override
    public void preChangeFileMode(boolean backUpWorkspaceMode) {
        // The flag is true only while updateFrameTab runs and is cleared right after, so it is
        // never left set outside this call.
        preFileModeClose = !backUpWorkspaceMode;
        if(preFileModeClose){
            updateFrameTab();
            preFileModeClose = false;
        }
    }

    @Override
    public String getSideSyncDocPath() {
        // New or modified document: export the current content to a temporary file.
        if (mIsTempFile || mIsNewFile || isModified()) {
            File dstDir = new File(Environment.getExternalStorageDirectory(),
                    ".Hnc" + File.separator + "file" + File.separator + "sidesync");
            dstDir.mkdirs();
            String name = getFileName();
            if (name == null || name.isEmpty()) {
                name = getNewDocumentName();
            }
            // A dot at index 0 is not treated as an extension, so a name like ".hwp" stays whole.
            int dot = name.lastIndexOf('.');
            if (dot > 0) name = name.substring(0, dot);
            // The millisecond suffix gives each export its own file, e.g. "report.hwp" becomes
            // "report_<millis>.hwp".
            File out = new File(dstDir, name + "_" + System.currentTimeMillis() + ".hwp");
            syncExport(out.getAbsolutePath(), "hwp", 0);
            return out.getAbsolutePath();
        }
        // An unchanged saved document is shared from its own path with no export.
        return mFilePath;
    }

    @Override
    public int getSideSyncFocusedPage() {
        // The page is taken at the vertical centre of the visible viewport.
        Rect rect = getHwpView().getViewport();
        return getHwpView().pageToDocY((rect.centerY()));
    }

    @Override
    public void onBroadcastReceive(BroadcastMessage message) {
        DisplayUtil.setCurrentDensityCategory(mMainFrame.getViewContext());
        float density;
        // Desktop mode uses densityDpi, the bucketed density, instead of the measured one.
        if (DisplayUtil.isDeXMode(this)) {
            density = getResources().getDisplayMetrics().densityDpi;
        } else {
            // One inch converted to pixels gives the pixels per inch; the int cast below
            // truncates, e.g. 320.9 becomes 320.
            density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1, getResources().getDisplayMetrics());
        }
        mHwpApp.setCustomDpi((int)density);
        FrameEngine.getInstance().onChangedDensity();
    }

    @Override
    public void dexOnOffMessage() {
        // Nothing is shown when the mode still matches mInitModeDeX.
        if (DisplayUtil.isDeXMode(this) == mInitModeDeX) return;

        if (mHwpView.viewNative.isModified()) {
            MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCategory, MessageBox.MessageBoxIconType.WarningType,
                    getString(R.string.hwp_app_name), String.format(getString(R.string.dex_on_off_message), getString(R.string.hwp_app_name), getString(R.string.hwp_app_name)));
            MessageBoxButton[] btns = { builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_dialog_label_save)),
                    builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.hwp_dialog_label_dontsave))
            };
            builder.setButtons(btns);
            // Only the positive button saves; the negative button only closes the box.
            builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                @Override
                protected void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType buttonType) {
                    if(buttonType == MessageBox.MessageBoxButtonType.PositiveType){
                        saveDocument();
                    }
                }
            });
            builder.show();
        } else {
            new MessageBox.Builder(this, mMainFrame, MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType,
                    getString(R.string.IDS_AppTitle), String.format(getString(R.string.dex_on_off_message), getString(R.string.hwp_app_name), getString(R.string.hwp_app_name))).show();
        }
    }

    @Override
    public void showToolBar(boolean visible) {
    }

    @Override
    public void showStatusBar(boolean visible) {
    }

    @Override
    public void showWorkspace(boolean visible) {
    }

    @Override
    public void onSearchText(String content) {
    }

    @Override
    public void setWillChangeLayout() {
    }

    /**
     * 프레임 로딩 쓰레드
     */
    final class FrameLoadThread extends Thread {
        Handler handler;
        Context context;
        PopupManager popupManager;

        FrameLoadThread(Handler handler, Context context, PopupManager popupManager) {
            this.handler = handler;
            this.context = context;
            this.popupManager = popupManager;
        }

        @Override
        public final void run() {
            DebugLog.d("HwpInit", "프레임 로딩 시작 : " + (System.currentTimeMillis() - debugActivityTime));
            // Prepares a Looper so code run on this thread can create Handlers.
            Looper.prepare();
            FrameEngine.getInstance().createDataSourceManager(mMainFrame.getViewContext());

            Loader.FrameLoadInfo frameInfo = Loader.getInstance().loadForThread(mMainFrame, context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, FrameEngine.getInstance().getFrameUxxmlInfo().appframeUxxmlFile), popupManager);
            DebugLog.d("HwpInit", "프레임 로딩 끝 : " + (System.currentTimeMillis() - debugActivityTime));

            Message msg = new Message();
            // The handler tells frame loading (101) from engine loading (102) by this value; keep
            // them in step with mFrameLoadHandler.
            msg.what = 101;
            msg.obj = frameInfo;
            this.handler.sendMessage(msg);

            try {
                sleep(0);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Order: frame info, string manager, skin, splash, command manager, shortcuts, frame and its
     * bars, then layout. The skin is created only if FrameEngine has none yet, so an existing one
     * is reused. The splash is skipped while the activity is finishing.
     */
    private void initEmptyFrame() {
        String serviceName = null;
        DebugLog.d("Hwp", "initEmptyFrame start !");
        FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
        FrameEngine.getInstance().createStringManager(getApplication().getPackageName(),CommandRegistry.getInstance().resourceIds,CommandRegistry.getInstance().icons);
        if (FrameEngine.getInstance().getSkin() == null)
            FrameEngine.getInstance().setSkin(
                    new com.lordedor.androidpc.common.control.skin.Skin(this,
                            new com.lordedor.androidpc.common.control.skin.DrawElement(
                                    new com.lordedor.androidpc.common.control.skin.Painter(this)), null,
                            new CaptionIconInfo(this)));
        serviceName = "splash_hwp.png";
        int dwSplashBitmapID = FrameEngine.getInstance().getStringManager().getDrawableIdByImagePath(this, serviceName);
        if (!isFinishing()) {
            mSplash = new Splash(this, FrameEngine.getInstance().getSkin(), dwSplashBitmapID);
            mSplash.show();
        }
        FrameEngine.getInstance().createCommandManager(
                new ActorFactory("com.lordedor.office.hwp.editor.hwplib.actor"),
                new HwpUpdaterFactory("com.lordedor.office.hwp.editor.hwplib.updater"),
                CommandRegistry.getInstance().commands);

        initShortCutMap();

        mMainFrame = CommandItemFactory.getInstance().createFrame(this, FrameEngine.getInstance().getSkin(), null, "");

        mMainFrame.setFrameLayoutInfo(true, AndroidUtils.isTablet());
        mMainFrame.setMenuBar(CommandItemFactory.getInstance().createMenuBar(this, FrameEngine.getInstance().getSkin(),
                Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1), "lordedor"));

        mMainFrame.changeToolBox(CommandItemFactory.getInstance().createToolBox(this, FrameEngine.getInstance().getSkin(),
                Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));
        mMainFrame.setToolBar(CommandItemFactory.getInstance().createToolBar(this, FrameEngine.getInstance().getSkin(),
                Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));
        mMainFrame.setStatusBar(CommandItemFactory.getInstance().createStatusBar(this, FrameEngine.getInstance().getSkin(),
                Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));
        mMainFrame.setWorkspace(CommandItemFactory.getInstance().createWorkspace(this, FrameEngine.getInstance().getSkin(),
                Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1), true));

        // Runs after the menu bar, toolbox, toolbar, status bar and workspace are all attached.
        mMainFrame.setFrameLayout();

        mMainFrame.setMultiWindowHandler(new SMultiWindowHandler(this));
        // The listener is registered only on multi-window devices. Closing the window exits the
        // document and returns false.
        if (mMainFrame.getMultiWindowHandler() != null && mMainFrame.getMultiWindowHandler().isMultiWindowDevice()) {
            mMainFrame.getMultiWindowHandler().setMultiWindowListener(new MultiWindowHandler.IMultiWindowListener() {
                @Override
                public boolean onWindowExit() {
                    exitDocument();
                    return false;
                }

                @Override
                public void onModeChanged(boolean multiWindow) {
                }

                @Override
                public void onSizeChanged(Rect newRect) {
                }

                @Override
                public void onZoneChanged(int zone) {
                }
            });
        }

        mMainFrame.setDocumentSpaceEventListener(new DocumentSpace.IDocumentSpaceEventListener() {
            @Override
            public void dispatchHoverEvent(MotionEvent event) {
                // Restores the default pointer when the mouse leaves the document space.
                if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    PointerIconHelper.setPointerIconByName(3, "MOUSEICON_DEFAULT");
                }
            }

            @Override
            public void onHoverEvent(MotionEvent event) {
            }
        });

        // The frame layout file depends on the UI mode, checked in this order: phone, new tablet
        // UI, simple UI, then the default frame.
        if (isPhoneUi()) {
            FrameEngine.getInstance().setFrameUxxmlInfo("common_commands.xml", "hwp_commands.xml", "common_data_sources.xml", "hwp_data_sources.xml", "p_hwp_frame.xml");
        } else if (isTabletNewUi()) {
            FrameEngine.getInstance().setFrameUxxmlInfo("common_commands.xml", "hwp_commands.xml", "common_data_sources.xml", "hwp_data_sources.xml", "t_hwp_frame_new.xml");
        } else if (isSimpleUI()) {
            FrameEngine.getInstance().setFrameUxxmlInfo("common_commands.xml", "hwp_commands.xml", "common_data_sources.xml", "hwp_data_sources.xml", "hwp_frame_new.xml");
        } else {
            FrameEngine.getInstance().setFrameUxxmlInfo("common_commands.xml", "hwp_commands.xml", "common_data_sources.xml", "hwp_data_sources.xml", "hwp_frame.xml");
        }

        // Valid only because createCommandManager has already run above.
        updateManager = FrameEngine.getInstance().getCommandManager().getUpdateManager();

        DebugLog.d("Hwp", "endEmptyFrame start !");
    }

    private void attachView() {
        setupUi();
    }

    private void loadEngine() {
        initActivity();
        loadEngineThread();
    }

    private void loadEngineThread() {
        EngineLoadThread engineLoadThread = new EngineLoadThread(mFrameLoadHandler, this);
        engineLoadThread.setDaemon(false);
        engineLoadThread.start();
    }

    /**
     * FrameEngine.start runs before any getInstance use. The payment manager is set before
     * initEmptyFrame builds the commands.
     */
    private void initFrame() {
        DebugLog.d("HwpInit", "빈 프레임 로딩 시작 : "+(System.currentTimeMillis()-debugActivityTime));
        FrameEngine.start();

        FrameEngine.getInstance().setPaymentManager(paymentManager);

        initEmptyFrame();

        // The SurfaceView is zero-sized and GONE, so it takes no space. The main frame fills the
        // layout.
        SurfaceView sv = new SurfaceView(this);
        sv.setVisibility(View.GONE);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.addView(sv, 0, 0);

        linearLayout.addView(mMainFrame.getNativeWidget(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        setContentView(linearLayout);
        // Clearing this flag keeps the content inside the screen decorations instead of under
        // them.
        getWindow().clearFlags(LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        DebugLog.d("HwpInit", "빈 프레임 로딩 끝 : "+(System.currentTimeMillis()-debugActivityTime));
    }

    private void startExportDelayed(final String path, final String format, final int option) {
        mHandler.postDelayed(new Runnable() {
            public final void run() {
                startExport(path, format, option);
            }
        }, 200);
    }

    private void syncExport(String filePath, String format, int option) {
        // The view is never saved straight onto the SD card. It saves to a cache file first, and
        // copyToExternalPath then moves it to the real path and deletes the cache copy.
        boolean onSdCard = ExternalStorageUtils.isOnSdCard(this, filePath);
        String desPath;
        if (onSdCard) {
            desPath = getCacheFilePath(filePath);
        } else {
            desPath = filePath;
        }

        // Captured before saveDocumentAs. On success updateExportResult writes them back, so an
        // export leaves the open document's path and modified flag as they were.
        String oldFilePath = mHwpView.getFilePath();
        boolean isModified = mHwpView.viewNative.isModified();

        int ret = mHwpView.saveDocumentAs(desPath, format, null);

        // A failed copy turns a successful save (1) into a failure (0), so the user sees the SD
        // card error.
        if (ret == 1 && onSdCard) {
            if (copyToExternalPath(filePath, desPath, true) == false) {
                ret = 0;
            }
        }

        dismissProgressDialog();
        updateExportResult(ret, filePath, format, oldFilePath, isModified, option);
    }

    private void asyncExport(String filePath, String rozeType, int saveOption) {
        mFileExportTask = new FileExportTask(filePath, rozeType, saveOption);
        mFileExportTask.execute();
    }

    /**
     * Only retCode 1 counts as success; any other value shows the SD card failure message. The
     * listener is re-enabled in both cases, and a pending "new document after save" closes the
     * document afterwards.
     */
    private void updateExportResult(int retCode, String filePath, String roseType, String oldFilePath, boolean isModified, int reToolGrantType) {
        if (retCode == 1) {
            showAlertToast(String.format(getString(R.string.hwp_msg_succeeded_in_saving_file), filePath));
            mHwpView.setFilePath(oldFilePath);
            mHwpView.setPathName(oldFilePath);
            mHwpView.setModified(isModified);
            updateMediaScanner(filePath);

            if (this.mIsOpenedFromBranoniaApp == true)
                BranoniaClient.sendSaveCompletedBroadcast(this, filePath);
        } else {
            showMessageBox(getResources().getString(R.string.IDS_Msg_Fail_Save_External_Sdcard));
        }
        updateMediaScanner(filePath);

        mHwpAppListener.enabled = true;

        if (mNewDocumentAfterSave) {
            close(true);
            mNewDocumentAfterSave = false;
        }
    }

    /**
     * The cache name is the current time in milliseconds plus the original extension, e.g.
     * "report.docx" becomes "<cacheDir>/<millis>.docx".
     */
    private String getCacheFilePath(String currentDocPath) {
        String fileExt = getFileExt(currentDocPath);
        return new File(getCacheDir(), System.currentTimeMillis() +"."+ fileExt).getAbsolutePath();
    }

    /**
     * The destination comes first and the source second. A document-access URI is used where the
     * device requires it; otherwise any existing file is deleted and then written through
     * UriFileWriter. Returns true only after the whole read loop completes.
     */
    private boolean copyToExternalPath(String toPath, String fromPath, boolean deleteSrc) {
        BufferedInputStream inputStream = null;
        FileInputStream fis = null;
        BufferedOutputStream outputStream = null;
        OutputStream mOutputStream = null;

        try {
            if (ExternalStorageUtils.requiresDocumentAccess(this)) {
                Uri uri = ExternalStorageUtils.getDocumentUri(this, toPath);
                mOutputStream = getContentResolver().openOutputStream(uri, "w");
            } else {
                File dstFile = new File(toPath);
                UriFileWriter writer = new UriFileWriter(getContentResolver(), dstFile);
                if (dstFile.exists()) {
                    writer.deleteExisting();
                }

                mOutputStream = writer.openOutputStream();
            }

            outputStream = new BufferedOutputStream(mOutputStream);

            fis = new FileInputStream(fromPath);
            inputStream = new BufferedInputStream(fis);

            int data;
            byte[] buffer = new byte[16384];
            while ((data = inputStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, data);
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Data still buffered in outputStream is written out by its close() here. An error at
            // that point is only logged and does not change the returned value.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (mOutputStream != null) {
                try {
                    mOutputStream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // This runs in finally, so with deleteSrc the source is removed whether or not the
            // copy succeeded.
            if (deleteSrc) {
                try {
                    File srcFile = new File(fromPath);
                    if (srcFile.exists())
                        srcFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    private void registerFonts() {
        HncFontList.registerFonts(this);
        HncFontList.setDefaultFont(getString(R.string.hwp_default_font_family));
    }

    private void initHwpApp() {
        mHwpApp = new HwpApp();
        mHwpAppListener = new HwpAppListener();
        mHncResManager = new HncResManager(this);

        // The callback may fire before the view exists, hence the null check. Cached native tiles
        // are dropped so the newly loaded bitmaps are drawn.
        mBitmapLoader = new HspBitmapLoader(new HspBitmapLoader.BitmapLoadListener() {
            public final void onBitmapLoaded() {
                if (mHwpView != null) {
                    HwpViewNative viewNative = mHwpView.viewNative;
                    // native engine calls are serialized on the HwpApp class lock
                    synchronized (HwpApp.class) {
                        HwpViewNative.nativeResetCache(viewNative.nativeHandle);
                    }
                    mHwpView.refreshTiles();
                }
            }
        });

        mHwpApp.setListener(mHwpAppListener);
        mHwpApp.initialize();
        float val;

        // In DeX mode the density bucket is used. Otherwise applyDimension(IN, 1) gives physical
        // pixels per inch, e.g. an xdpi of 401.3 becomes 401 after the int cast.
        if (DisplayUtil.isDeXMode(this)) {
            val = getResources().getDisplayMetrics().densityDpi;
        } else {
            val = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1, getResources().getDisplayMetrics());
        }
        mHwpApp.setCustomDpi((int) val);
        mHwpApp.setZoomRange(25, 500);

        mActionManager = new HncActionManager(mHwpApp.getActionManager());

        mMessageBoxManager = new DialogHandler(this, mHwpApp);

        initAutosavePreferences();
       
    }

    /**
     * Returns null when no autosave file is listed or the listed file no longer exists. Otherwise
     * it remembers the absolute path.
     */
    private String openAutosave() {
        String path = enumAutosaveFile();
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        mOpenAutosaveFileName = file.getAbsolutePath();
        return mOpenAutosaveFileName;
    }

    /**
     * Does nothing unless boolean property 3 is set. The text after the last dot is replaced,
     * "a.hwp" becoming "a.bak". With no dot, or only a leading dot (pos <= 0), ".bak" is appended.
     */
    private boolean saveBackupFile(String filePath) {
        if (mHwpApp.getBooleanProperty(3) == false) {
            return false;
        }
        if (mEnableDebug) DebugLog.d("Hwp", "saveBackupFile: " + filePath);
        int pos = filePath.lastIndexOf('.');
        String backupFilePath;
        if (pos <= 0) {
            backupFilePath = filePath + ".bak";
        } else {
            backupFilePath = filePath.substring(0, pos) + ".bak";
        }
        // On internal storage the original is renamed, so it no longer exists at filePath. On the
        // SD card it is copied and kept.
        if (!ExternalStorageUtils.isOnSdCard(this, backupFilePath))
            return new File(filePath).renameTo(new File(backupFilePath));
        return copyToExternalPath(backupFilePath, filePath, false);
    }

    /**
     * Substring matching, so order matters: anything containing "hwp" wins first. The Word
     * document and template types are told apart by their suffixes. RTF maps to ".doc". Null or
     * unknown types give ".hwp".
     */
    private String getSuffixFromMimeType(String mimeType) {
        if (mimeType == null)
            return ".hwp";

        if (mimeType.contains("hwp"))
            return ".hwp";
        else if (mimeType.contains("hwt"))
            return ".hwt";
        else if (mimeType.contains("wordprocessingml.document"))
            return ".docx";
        else if (mimeType.contains("wordprocessingml.template"))
            return ".dotx";
        else if (mimeType.contains("msword"))
            return ".doc";
        else if (mimeType.contains("ms-word"))
            return ".doc";
        else if (mimeType.contains("rtf"))
            return ".doc";
        else
            return ".hwp"; //default
    }

    /**
     * Copies the content URI into a temp file whose extension comes from the MIME type.
     */
    private String saveFileFromContentProvider(Uri uri, String mimeType) {
        File dir = getTempDir();
        dir.mkdir();

        String suffix = getSuffixFromMimeType(mimeType);
        File file = null;
        try {
            file = File.createTempFile("content", suffix, dir);

            InputStream inputStream = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);

            byte[] buf = new byte[8192];
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            inputStream.close();
            out.close();

            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void updateMediaScanner(final String path) {
        new MediaScannerConnection(this, null);
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
    }

    private void initShortCutMap() {//APC - shortkey
        if (isPhoneUi()) {
            DefaultShortCutKeys.registerShortCutMaps();
        } else if (isTabletNewUi()) {
            DefaultShortcutMaps.registerDefaultShortcuts();
        } else {
            DefaultShortCutDefine.registerShortcuts();
        }
    }

    public static void loadStringRes(){
        if(isStringResLoaded)
            return;
        isStringResLoaded = true;
        DebugLog.d("HwpInit", "문자열 리소스 로딩 시작 : "+ (System.currentTimeMillis()-0L));
        HncResManager.getString("HwpEngine", "load");
        HncResManager.getString("HwpActions", "load");
        HncResManager.getString("HwpDocFiltersRes", "load");
        DebugLog.d("HwpInit", "문자열 리소스 로딩 끝 : "+ (System.currentTimeMillis()-0L));
    }

    private void initActivity() {
        mDevBuild = getResources().getBoolean(R.bool.hwp_build_config_dev_build);
        mIsHandset = getResources().getBoolean(R.bool.device_config_is_handset);

        setupHncDir();
        setupLocale();

        mClipboardManager = HspClipboardManager.getInstance();
        mClipboardManager.setLabel("HWP");

        // 인텐트에 데이터가 없으면 새 문서로 연다.
        if (getIntent().getData() == null) {
            mIsNewFile = true;
        }
    }

    public void setUpdateEnable(boolean enable) {
        mUpdateEnable = enable;
        // Re-enabling updates schedules an immediate view update. Disabling does nothing more.
        if (mUpdateEnable) {
            delayedUpdateView(0);
        }
    }

    public boolean isUpdateEnable() {
        return mUpdateEnable;
    }

    public Uri getCameraImageFileUri() {
        return mCameraImageFileUri;
    }

    /**
     * Inserts a MediaStore entry titled with a 14-digit yyyyMMddHHmmss timestamp plus ".png". The
     * returned URI is stored even if the insert returns null.
     */
    public Uri makeCameraImageFileUri() {
        ContentValues values = new ContentValues();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String name = dateFormat.format(new Date(System.currentTimeMillis())) + ".png";
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        mCameraImageFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return mCameraImageFileUri;
    }

    public void broadcastMediaScan() {
        String action = "android.intent.action.MEDIA_SCAN";
        // API levels above KITKAT_WATCH (20) use the alternative scan action.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            action = "com.samsung.MEDIA_SCAN";
        }
        Uri mediaUri = FileUriUtils.getMediaUri(this, "file://" + Environment.getExternalStorageDirectory().getAbsolutePath());
        // If no media URI is found for external storage, no broadcast is sent.
        if (mediaUri != null) {
            Intent intent = new Intent(action, mediaUri);
            sendBroadcast(intent);
        }
    }

    public float getOldPopupX() {
        return mOldPopupX;
    }

    public float getOldPopupY() {
        return mOldPopupY;
    }

    /**
     * A repeat request is ignored while a menu is shown, if it comes within 1000 ms of the last
     * one and at the same x and y.
     */
    public void showContextMenu(String xmlFileName, float x, float y) {
        long curTime = System.currentTimeMillis();
        if ((isShowContextMenu() == true) && (curTime - mOldPopupTime) < 1000
                && (x == mOldPopupX) && (y == mOldPopupY)) {
            return;
        }

        clearContextMenu();

        int xmlId = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPathAutoFoundByUIType(this, xmlFileName);
        Popup popup = Loader.getInstance().loadContextMenu(null, this, xmlId, FrameEngine.getInstance().getPopupManager());

        if (null != popup) {
            preprocessPopupContext(popup);
            // Negative x and y mean "reuse the last position". If no position was stored yet
            // (negative), nothing is shown. The stored position is kept and only the time is
            // refreshed.
            if ((x < 0) && (y < 0)) {
                if (mOldPopupX < 0 || mOldPopupY < 0) {
                    return;
                }
                FrameEngine.getInstance().getPopupManager().requestContextMenu(mHwpView, popup, (int) mOldPopupX, (int) mOldPopupY);
                mOldPopupTime = curTime;
                return;
            }

            FrameEngine.getInstance().getPopupManager().requestContextMenu(mHwpView, popup, (int) x, (int) y);
            mOldPopupX = x;
            mOldPopupY = y;
            mOldPopupTime = curTime;
        }
    }

    /**
     * Walks the top panel from its last item backwards and removes commands whose actions are
     * disabled. Index 0 is never examined, because fromEnd stops before getCount().
     */
    public void preprocessPopupContext(Popup popup) {
        LinearPanel panel = (LinearPanel) popup.getAttachedTopControl();
        if (null != panel && panel.getCount() > 0) {
            for (int fromEnd = 1; fromEnd < panel.getCount(); fromEnd++) {
                IControl control = panel.getAt(panel.getCount() - fromEnd);
                if (null == control) {
                    continue;
                }
                String cmd = control.getCommand();
                if (null == cmd) {
                    continue;
                }
                boolean remove;
                if (cmd.equals("RemoveHyperlink") == true) {
                    remove = isEnabledAction(34773) == false;
                } else if (cmd.equals("OpenHyperlink") == true) {
                    remove = isEnabledAction(34770) == false;
                } else if (cmd.equals("EditMemo") == true
                        || cmd.equals("HwpDeleteMemo") == true) {
                    remove = isEnabledAction(34898) == false;
                } else if (cmd.equals("RemoveDatalink")
                        || cmd.equals("OpenDatalink")) {
                    // Data-link items are removed when action 34773 is enabled or when 34935 is
                    // disabled.
                    remove = isEnabledAction(34773) || !isEnabledAction(34935);
                } else {
                    remove = false;
                }
                if (remove) {
                    // 마지막 항목을 지울 때는 바로 앞의 명령 없는 항목(구분선)도 함께 지운다
                    if (fromEnd == 1) {
                        // The separator must be detached before the last item. The count is
                        // re-read each time, so getCount() - 1 still points at the item being
                        // removed. Example: with 5 items and a separator at 3, detaching 3 leaves
                        // 4 items, then index 3 is the former last item.
                        IControl preControl = panel.getAt(panel.getCount() - fromEnd - 1);
                        if ((null != preControl) && (null == preControl.getCommand())) {
                            panel.dettachContextMenuItem(panel.getCount() - fromEnd - 1);
                        }
                    }
                    panel.dettachContextMenuItem(panel.getCount() - fromEnd);
                    // After a removal the list is one shorter. Undoing the loop's increment makes
                    // the next pass look at the item just before the removed one instead of
                    // skipping it.
                    fromEnd--;
                }
            }
        }
    }

    public boolean onStartDrag(View view, Bitmap shadowImg, boolean strTxt) {
        HspClipboardManager clipManager = HspClipboardManager.getInstance();
        clipManager.onDragStarted();
        // Action 33937 runs before getClipData, so the clip data reflects what that action put on
        // the clipboard.
        executeAction(33937);

        ClipData clipData = clipManager.getClipData();

        try {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(20);
            }
        } catch (Exception e) {
        }

        // Without a supplied shadow, a text or object drag image is chosen from resources.
        if (shadowImg == null) {
            if (strTxt == true) {
                shadowImg = BitmapFactory.decodeResource(getResources(), R.drawable.drag_text);
            } else {
                shadowImg = BitmapFactory.decodeResource(getResources(), R.drawable.drag_individual);
            }

            return DragStarter.startDrag(view, shadowImg, clipData);
        } else {
            return DragStarter.startDrag(view, shadowImg, clipData);
        }
    }

    /**
     * Returns false only for null clip data or a missing clipboard manager. A failed paste shows a
     * message box but still returns true.
     */
    public boolean onDragDropped(ClipData clipData, boolean paste) {
        if (clipData == null) {
            return false;
        }

        HspClipboardManager clipManager = HspClipboardManager.getInstance();
        if (clipManager == null) {
            return false;
        }

        clipManager.onResume(this);
        clipManager.onDragDropped(clipData);

        // When paste is false, the dropped data is only recorded in the clipboard manager.
        if (paste) {
            if (executeAction(33952) == false)
                showMessageBox(getString(R.string.IDS_UnsupportedObjectError));
            else
                mHwpView.updatePageMetrics(true);
        }
        return true;
    }

    public void onEndDrag() {
        HspClipboardManager clipManager = HspClipboardManager.getInstance();
        clipManager.onDragEnded();
    }

	public void clearUriPath() {
		mUriPath = "";
	}

	public String getUriPath() {
		return getUriPath(false);
	}

	/*
	 * Return the Absolute file path of uri.
	 */
	public String getUriPath(boolean screenoff) {
		// The result is cached. clearUriPath stores an empty string, which fails this test, so the
		// next call resolves the intent again.
		if (mUriPath != null && !mUriPath.isEmpty() ) {
			return mUriPath;
		}
		String path = "";
		Intent data = getIntent();
		if (data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				if ( uri.getScheme().contentEquals("content")) {
					String authority = uri.getAuthority();
					if (authority.equals("com.android.externalstorage.documents") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						final String docId = DocumentsContract.getDocumentId(uri);
						// For a document id such as "primary:Documents/a.hwp", this gives external
						// storage + "/Documents/a.hwp". Ids on any other volume leave the path
						// empty and use the copy below.
						final String[] split = docId.split(":");
						if ("primary".equalsIgnoreCase(split[0])) {
							path = Environment.getExternalStorageDirectory() + "/" + split[1];
						}
					} else if ( authority.contains("media")) {
						Cursor cursor = getContentResolver().query(uri, null, null, null, null);
						if (cursor != null) {
							if (cursor.getCount() > 0) {
								cursor.moveToNext();
								int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
								if (index >= 0) {
									path = cursor.getString(index);
								}
							}
							cursor.close();
						}
					}

					// If no filesystem path could be resolved, the content is copied out through
					// the provider. With screenoff, the document is then flagged as
					// content-backed.
					if ( path == null || path.isEmpty() ) {
						path = saveFileFromContentProvider(uri, getIntent().getType());
						if (screenoff) {
							mIsContentFile = true;
						}
					}
				} else {
					path = uri.getPath();
				}
			}
		}
		mUriPath = path;
		return mUriPath;
	}

	private static void refStatic() {
		mStaticRef++;
	}

	private static void unrefStatic() {
		mStaticRef--;
	}

	private boolean canStartActivity() {
	

        if (getResources().getBoolean(R.bool.hwp_build_config_samsung_printer)) {
            if (!Build.BRAND.equalsIgnoreCase("Samsung-Printer-Tablet")) {
                toastAndExit("Not supported Hardward - ensureValidPlatformBuild.", 2000);
                return false;
            }
        }

		int level;

		level = 5;
		if( !checkMemoryUses(level, true) )
		{
			finish();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The process exits only if no instance holds a static reference after the 3
					// second delay. This lets finish() complete first.
					if( mStaticRef == 0 ) {
						System.exit(0);
					}
				}
			}, 3000);
			return false;
		}
		return true;
	}

	protected void toastAndExit(final String message, long delayMillis) {
		Handler handler = new Handler();

		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
			}
		});

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				System.exit(1);
			}
		} , delayMillis);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		Uri uri = intent.getData();

		// A new intent is ignored when it has no data, when there is no current document, when it
		// points at the already open document, or before the app is ready. Otherwise the user
		// confirms through the dialog before anything is replaced.
		if (uri == null) {
			return;
		}

		if (getIntent() == null || getIntent().getData() == null) {
			return;
		}

		if (uri.equals(getIntent().getData())) {
			return;
		}

		if ( mHwpApp == null ) {
			return;
		}

		mReopenIntent = intent;
		// double file open dialog
		showDialog(25);
	}

	private void openFileWithSetOpenIntent() {
		// setIntent must come before startOpenFile so the opener reads the new data. Clearing the
		// field keeps a later save from reopening it again.
		setIntent(mReopenIntent);
		mReopenIntent = null;
		startOpenFile(null, 0);
	}

	protected void onPreferenceChange(SharedPreferences prefs, String key) {
		if (key.equals("hwp_show_page_layout")) {
			boolean option = prefs.getBoolean(key, true);
			mHwpApp.setOption(key, option);
			mHwpView.updatePageMetrics(true);
			mHwpView.refreshTiles();
			sendMessageHandleContextMenu(2);
		} else if (key.equals("hwp_show_control_mark")) {
			boolean option = prefs.getBoolean(key, false);
			mHwpApp.setOption(key, option);
			mHwpView.refreshTiles();
		} else if (key.equals("hwp_show_paragraph_mark")) {
			boolean option = prefs.getBoolean(key, false);
			mHwpApp.setOption(key, option);
			mHwpView.refreshTiles();
		}else if (key.equals("hwp_show_transparent_line")) {
			boolean option = prefs.getBoolean(key, false);
			mHwpApp.setOption(key, option);
			mHwpView.refreshTiles();
		}else if (key.equals("hwp_show_image")) {
			boolean option = prefs.getBoolean(key, true);
			mHwpApp.setOption(key, option);
			mHwpView.refreshTiles();
		} else if (key.equals("hwp_show_memo")) {
			boolean option = prefs.getBoolean(key, false);
			mHwpApp.setOption(key, option);
			mHwpView.updatePageMetrics(true);
			mHwpView.refreshTiles();
		} else if (key.equals("hwp_enable_smart_zoom")) {
			boolean option = prefs.getBoolean(key, false);
			mHwpView.setEnabledSmartZoom(option);
			mHwpView.refreshTiles();
		}
	}

	/**
	 * Without a dot, lastIndexOf returns -1 and the whole name is returned. "report.hwp" gives
	 * "hwp", while "README" gives "README".
	 */
	protected String getSuffix(String fileName) {
		int index = fileName.lastIndexOf(".");
		String suffix = fileName.substring(index + 1);
		return suffix;
	}

	protected String getHncDir() {
		return mHncDir.getAbsolutePath();
	}

	protected void updatePageToast(int curPage, int totalPage) {
		mTooltipType = 1;

		// Both values are clamped to at least 1, so an empty or unloaded document shows "1/1"
		// rather than "0/0".
		if (totalPage <= 0) {
			totalPage = 1;
		}
		if (curPage <= 0) {
			curPage = 1;
		}

		String text = String.format("%d/%d", curPage, totalPage);
		mPageScaleToast.setText(text);

		int[] location = new int[2];

		int x,y;
		int edge = 10;

		mHwpView.getLocationInWindow(location);

		// The paint is created once with the toast message's text size and shared by the page and
		// scale toasts.
		if ( mToastPaint == null ) {
			TextView textView = (TextView)mPageScaleToast.getView().findViewById(android.R.id.message);
			mToastPaint = new Paint();
			mToastPaint.setTextSize(textView.getTextSize());
		}

		int toastWidth = (int)mToastPaint.measureText(text) + mPageScaleToast.getView().getPaddingLeft() + mPageScaleToast.getView().getPaddingRight();

		// If the text measures to zero width, a 96 dip width is used instead so the toast still
		// has a position.
		if ( toastWidth == 0 ) {
			toastWidth = AndroidUtils.dipToPixels(this, 96) + mPageScaleToast.getView().getPaddingLeft() + mPageScaleToast.getView().getPaddingRight();
		}
		// Right-aligns the toast inside the view with a 10 px inset. With the view at x=0, width
		// 1080 and toast width 200, x is 870.
		x = location[0] + mHwpView.getWidth() - toastWidth - edge;
		y = location[1] + edge;

		mPageScaleToast.setGravity(Gravity.TOP | Gravity.LEFT , x, y);
		mPageScaleToast.show();
	}

	public void updateScaleToast(float scale) {
		mTooltipType = 0;

		// A scale of 1.25 shows " 125% ".
		String text = String.format(" %.0f%% ", scale * 100);
		mPageScaleToast.setText(text);

		int[] location = new int[2];
		int x,y;
		int edge = 10;

		mHwpView.getLocationInWindow(location);

		if ( mToastPaint == null ) {
			TextView textView = (TextView)mPageScaleToast.getView().findViewById(android.R.id.message);
			mToastPaint = new Paint();
			mToastPaint.setTextSize(textView.getTextSize());
		}

		int toastWidth = (int)mToastPaint.measureText(text) + mPageScaleToast.getView().getPaddingLeft() + mPageScaleToast.getView().getPaddingRight();

		if ( toastWidth == 0 ) {
			toastWidth = AndroidUtils.dipToPixels(this, 96) + mPageScaleToast.getView().getPaddingLeft() + mPageScaleToast.getView().getPaddingRight();
		}
		x = location[0] + mHwpView.getWidth() - toastWidth - edge;
		y = location[1] + edge;

		mPageScaleToast.setGravity(Gravity.TOP | Gravity.LEFT , x, y);
		mPageScaleToast.show();
	}

	protected void cancelToasts() {
		if (mToast != null) {
			mToast.cancel();
		}

		if (mAlertToast != null) {
			mAlertToast.cancel();
		}

		if (mPageScaleToast != null) {
			mPageScaleToast.cancel();
		}
	}

	protected void updateAutosaveResult(int result, String filepath) {
		if (result == 0 && mHwpView != null) {
			mHwpView.setAutosaved(true);

			if (mHwpView.touchHelper != null) {
				mHwpView.touchHelper.setOverridePath(filepath);
				FileLockManager.lock(filepath);
			}
			// The notice is delayed by 200 ms and skipped while the autosave helper is paused.
			mHandler.postDelayed(new Runnable() {
				public void run() {
					if ( !mHwpView.touchHelper.running ) {
						String autoSave = getResources().getString(R.string.hwp_msg_autosave_finish);
						showAlertToast(autoSave);
						mHwpView.refreshTiles();
					}
				}
			}, 200);
		}
	}

	/**
	 * Applies a finished save. Success updates the path, type, title and flags. Failure restores
	 * the distribute password and reports the error. The shared tail after the if/else always
	 * re-enables the listener and clears the per-save fields, except when mDoesThisFinish returns
	 * early, which skips all of it.
	 */
	protected void updateSaveResult(int result, String filePath, String fileType, boolean isSaveAs, int requestID) {
		int requestValue = GET_REQUEST_VALUE(requestID);
		GET_REQUEST_FLAG(requestID);
		if (result == 0) {
			if (filePath != null && !filePath.isEmpty()) {
				mFilePath = filePath;
				setSBeamUris();
			}

			if (fileType != null && !fileType.isEmpty()) {
				mFileType = fileType;
			}

			if ( ! mHwpView.isEditable() ) {
				mHwpView.scheduleCaretUpdate(); // active caret.
			}

			if (CloudServiceHelper.isCloudFilePath(mFilePath)) {
				showAlertToast(String.format(getString(R.string.IDS_MsgSavedToCloud), getString(R.string.IDS_AppTitle)), Toast.LENGTH_LONG);

				if (CloudServiceHelper.isCloudFilePath(mFilePath)) {
					mCloudLodingObserver = new LocalFileObserver(this, mFilePath, new LocalFileObserver.FileStateListener() {

						@Override
						public void onNewFileCreated(String newFilePath) {
							Intent returnIntent = new Intent();
							returnIntent.putExtra("file_path", newFilePath);
							returnIntent.putExtra("extension", FileUtils.getExtension(newFilePath));
							onActivityResult(16385, -1, returnIntent);
						}

						@Override
						public void onDocumentReady(int reason) {
							mReopenIntent = new Intent(getIntent());
							showDialog(25);
						}

						@Override
						public void onLocalFileChanged(String filePath) {

						}
					});
					this.getContentResolver().registerContentObserver(CloudServiceConstants.LODING_URI, true, mCloudLodingObserver);
				}
			} else {
				showAlertToast(String.format(getResources().getString(R.string.hwp_msg_succeeded_in_saving_file), mFilePath));
			}

			updateTitle(null);

			mHwpView.setModified(false);
			mHwpView.refreshTiles();
			mIsNewFile = false;
			mIsTempFile = false;
			mIsContentFile = false;
			updateFrameTabReadOnly();
	

			// A nonzero request id re-registers the saved path against duplicate opens.
			if (requestID != 0) {
				preventDuplicatedOpen(mFilePath, true);
			}
	

			if (mIsOpenedFromBranoniaApp) {
				BranoniaClient.sendSaveCompletedBroadcast(this, filePath);
			}
	

			File f = new File(filePath);
			addToRecentWithThumbnail(getApplicationContext(), f.getName(), filePath, f.length(), f.lastModified());
			scanMediaFile(filePath);

			if (mDoesThisFinish) {
				onAppExit();
				mFileSaveArgs = null;
				return;
			}
		} else {
			if ((mFileSaveArgs != null) && (mFileSaveArgs.contains("distribute"))) {
				mHwpApp.setDistributePassword(mDistributeRollback, 0, false);
			}

			if (mEnableDebug) {
				DebugLog.d("Hwp", "error code: " + result);
			}

			// This range test assumes the four save-warning codes lie between these two constants.
			// A new warning code outside that span falls through to the generic failure message.
			if (result >= HwpConstants.KIND_101 && result <= HwpConstants.KIND_104) {
				final boolean fIsSaveAs = isSaveAs;
				final String fFilePath = filePath;
				final String fFileType = fileType;
				final int fRequestID = requestID;
				String message = "";
				if (result == HwpConstants.KIND_101)
					message = HncResManager.getString("HwpEngine", "IDS_WARNING_DONT_SAVE_PASSWORD_DOC");
				else if (result == HwpConstants.KIND_102)
					message = HncResManager.getString("HwpEngine", "IDS_WARNING_DONT_SAVE_TRACKCHANGE_DOC");
				else if (result == HwpConstants.KIND_103)
					message = HncResManager.getString("HwpEngine", "IDS_WARNING_DONT_SAVE_DOCHISTORY_DOC");
				else if (result == HwpConstants.KIND_104)
					message = HncResManager.getString("HwpEngine", "IDS_WARNING_DONT_SAVE_DATA_DOC");

				MessageBox.Builder msgBox = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCancelCategory,
						MessageBox.MessageBoxIconType.ErrorType, getString(R.string.hwp_app_name), message);
				msgBox.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
							@Override
							public void onButtonClick(MessageBoxButton buttonType, MessageBox.MessageBoxButtonType type) {
								if( type ==  MessageBox.MessageBoxButtonType.PositiveType) {
									// The click comes after this method's tail has already reset
									// mIgnoreSaveError, so setting it here makes it hold for the
									// retried save only.
									mIgnoreSaveError = true;
									startSaveFileInternal(fIsSaveAs, fFilePath, fFileType, mFileSaveArgs, fRequestID);
								}
							}
						});
				msgBox.show();
			} else if (result == HwpConstants.ERROR_INVALID_DOCUMENT_FILE) {
				showMessageBox(mHwpApp.getErrorMessage());
			} else {
				showMessageBox(getResources().getString(R.string.IDS_Msg_Fail_Save_External_Sdcard));
			}
		}

		// This runs on both success and failure.
		updateMediaScanner(mFilePath);

		mHwpAppListener.enabled = true;

		// A new document requested during the save is started only once the save has finished.
		if (mNewDocumentAfterSave) {
			close(true);
			mNewDocumentAfterSave = false;
		}

		// Request value 16404 marks a save that runs before a pending reopen. The stored
		// mReopenIntent is opened only after the save result is handled.
		if (requestValue == 16404) {
			openFileWithSetOpenIntent();
		}

		mFileSaveArgs = null;
		mDistributeRollback = null;
		mIgnoreSaveError = false;
	}

	protected void asyncSaveFile(final Boolean isSaveAs, final String filePath, final String fileType, final String saveArgs, final int requestID) {
		mFileSaveTask = new FileSaveTask(filePath, fileType, saveArgs, requestID);
		mFileSaveTask.execute(new Boolean[]{isSaveAs});
	}

	protected void syncSaveFile(Boolean isSaveAs, final String filePath, String fileType, String saveArgs, int requestID) {
		int result;

		// A backup is made only when overwriting an existing, non-temporary file.
		if (!mIsNewFile && !mIsTempFile) {
			saveBackupFile(filePath);
		}

		boolean onSDCard = ExternalStorageUtils.isOnSdCard(this, filePath);
		String cachedFile = null;
		// For files on the SD card, the engine writes to a cache path first and the result is then
		// copied to the card.
		if (onSDCard) {
			cachedFile = getCacheFilePath(filePath);
		} else {
			cachedFile = filePath;
		}
		result = mHwpView.saveDocumentAs(cachedFile, fileType, saveArgs);
		if (result == 1) {
			if (onSDCard) {
				if (!copyToExternalPath(filePath, cachedFile, true)) {
					result = 0;
				}
			}
		}

		if (isSaveAs) {
			// save dialog
			if (mSelectedDialog == 4) {
				close(true);
			}
		} else {
			updateTitle(null);
			// A plain save updates the intent data so later readers of getIntent see the saved
			// file.
			getIntent().setDataAndType(Uri.fromFile(new File(filePath)), fileType);

			if (mSelectedDialog == 4) {
				close(true);
			}
		}

		// The progress dialog is dismissed before the result is handled, because that may open
		// message boxes.
		dismissProgressDialog();

		updateSaveResult(result, filePath, fileType, isSaveAs, requestID);
	}

	protected void asyncOpenFile(String filePath, int requestID) {
		mFileOpenTask = new FileOpenTask(filePath, requestID);
		mFileOpenTask.execute();
	}

	public void setFileOpenArgs(String args) {
		mFileOpenArgs = args;
	}

	/**
	 * Joins with ";" and adds no leading separator to an empty string. "a" plus "b" gives "a;b",
	 * and "" plus "b" gives "b".
	 */
	public void appendFileOpenArgs(String args) {
		if(mFileOpenArgs == null)
			mFileOpenArgs = args;		
		else{
			if(mFileOpenArgs.length() > 0)
				mFileOpenArgs += ";";
			mFileOpenArgs += args;
		}
	}

	/**
	 * @param fileSaveOpts the fileSaveOpts to set
	 */
	public void setFileSaveArgs(String fileSaveOpts) {
		this.mFileSaveArgs = fileSaveOpts;
	}

	/**
	 * @param fileSaveOpts the fileSaveOpts to set
	 */
	public void setDistributeRollback(String fileSaveOpts) {
		this.mDistributeRollback = fileSaveOpts;
	}

	/**
	 * Method Name : setDistributePassword() Description : 배포시 비밀번호를 저장.
	 */
	public void setDistributePassword(String likeUserPassword) {
		mPasswordDistribute = likeUserPassword;
	}

	/**
	 * Method Name : saveAsValidatePassword() Description : PasswordValidate Check를
	 * 위한 Method
	 * 
	 */
	public boolean saveAsValidatePassword() {

		// Only non-hwp/hwt extensions can return true, compared ignoring case. That happens when
		// caret state bit 1 is set or the save args contain "distribute".
		String fileExt = getFileExt(getFileName());		
		if ((fileExt.compareToIgnoreCase("hwp") != 0)
				&& (fileExt.compareToIgnoreCase("hwt") != 0)) {
			if ((getHwpView().getCaretState() & 1) != 0)
				return true;
			if (mFileSaveArgs != null)
				if (mFileSaveArgs.contains("distribute"))
					return true; // 배포용이면 Validate Check를 하지 않음
		}

		return false;
	}

	public void launchUrlHandler(String nativeString) {
		launchUrlHandler(nativeString,1);
	}

	/**
	 * A delay of 1 is ignored while free draw is not in edit mode. A successful call sets
	 * initFrameUpdate so later delayed calls go through the handler.
	 */
	public void updateView(int delay) {
		
		if(delay == 1 && mFreeDrawHandler != null && mFreeDrawHandler.editMode == 0)
			return;
		
		FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(delay);
		initFrameUpdate = true;
		return;
	}

	public void delayedUpdateView(int delay) {
		delayedUpdateView(delay, 300);
	}

	/**
	 * The first call runs immediately, because no update has happened yet. Later calls are
	 * coalesced: any pending message 16 is removed before a new one is posted, so a burst of calls
	 * yields one update carrying the last delay. With the default 300 ms, calls at 0, 100 and 200
	 * ms give a single update at 500 ms.
	 */
	public void delayedUpdateView(int delay, long time) {
		if(!initFrameUpdate) {
			updateView(delay);
			return;
		}
		
		Message msg = new Message();
		msg.what = 16;
		msg.arg1 = delay;
		
		mHandler.removeMessages(16);
		mHandler.sendMessageDelayed(msg, time);
	}

	/**
	 * The document is closed before the views are hidden and before every queued message is
	 * dropped, so no delayed view update runs after close. Always returns true.
	 */
	public boolean onAppExit() {
		activate();
		
		close(false);

		// Hide the document views after closing
		if( mHwpView != null ) {
			if (mHwpView.presentationView.getVisibility() == View.VISIBLE) {
				mHwpView.presentationView.setVisibility(View.INVISIBLE);
			}
			if (mHwpView.tileView != null && mHwpView.tileView.getVisibility() == View.VISIBLE) {
				mHwpView.tileView.setVisibility(View.INVISIBLE);
			}
		}

		// 전체 MESSAGE를 삭제한다.
		if(mHandler != null)
			mHandler.removeCallbacksAndMessages(null);

		super.onBackPressed();
		return true;
	}

	/**
	 * An unknown command closes the popup instead of running anything.
	 */
	public void runCommand(String commandName) {
		Command command = FrameEngine.getInstance().getCommandManager().find(commandName);
		if ( command == null ) { 
			FrameEngine.getInstance().closePopup();
			return;
		}
		FrameEngine.getInstance().getCommandManager().getActorManager().run(this,command);
	}

	public boolean executeFrameGroupUIAction( int nGroup, int nUICommand, int nValue )
	{
		boolean bFlag;

		if (mHwpApp == null) {
			DebugLog.d("Hwp", "ExecuteFrameGroupUIAction() mHwpApp is null");
			return false;
		}

		bFlag = mHwpApp.executeFrameGroupUIAction( nGroup, nUICommand, nValue );

		// The view is refreshed after every action, whether or not it succeeded. It is skipped
		// only when mHwpApp is null.
		delayedUpdateView(0);

		return bFlag;
	}

	public void updateFrameTabReadOnly() {
		updateTab("{IDS_Insert}", mHwpView.isEditable(), "");
		updateTab("{IDS_Edit}", mHwpView.isEditable(), "");
		updateTab("{IDS_Format}", mHwpView.isEditable(), "");
		if( !isPhoneUi() && !isTabletNewUi() )
		updateTab("{IDS_Page}", mHwpView.isEditable(), "");

		Frame frame = getFrameFromActivity();
		// In simple or APC UI, if no visible tab is selected, View becomes the selected tab.
		if (isSimpleUI() || isAPCUi()) {
			if (frame != null) {
				MenuBar menuBar = frame.getMenuBar();
				if (menuBar != null) {
					IControl selectedTab = menuBar.getSelectedControl();
					if (selectedTab == null || (selectedTab != null && selectedTab.getControlVisible() != View.VISIBLE)) {
						Button selectTab = (Button) menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager()
								.getIdByString(menuBar.getViewContext(), "{IDS_View}"));

						menuBar.setSelectedControl(selectTab, true);
						if (menuBar.getShowToolBox()) {
							FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(selectTab);
						}
					}
				}
			}
		}

		if(FrameEngine.getInstance() != null) {
			// 1 on phone or new tablet UI, 0 otherwise, so on those UIs the workspace stays shown
			// even when read-only.
			int isDocControlModuleAvailable = ( (!isPhoneUi() && !isTabletNewUi()) ) ? 0 : 1;
			FrameEngine.getInstance().getFrameListener().showWorkspace(mHwpView.isEditable() || isDocControlModuleAvailable != 0);
		}
	}

	/**
	 * clear user clicked tab
	 */
	public void clearUserSelectedTab() {
		mUserSelectedTab = null;
	}

	public void changeToolBoxOnly(IControl menuControl) {

		FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(menuControl);
		clearUserSelectedTab();
	}

	/**
	 * Returns early while free draw, text-to-speech, preview or equation handling is active, so
	 * those modes keep their own tabs.
	 */
	public void updateFrameTab() {
		Frame frame = getFrameFromActivity();
		if (frame == null) {
			return;
		}
		if ((mFreeDrawHandler != null) && (mFreeDrawHandler.editMode != 0)) {
			return;
		}
		if ((mTextToSpeechHandler != null) && (mTextToSpeechHandler.mode != 0)) {
			return;
		}
		if ((mPreviewHandler != null) && (mPreviewHandler.modified)) {
			return;
		}
		if ((mEquationHandler != null) && (mEquationHandler.focused)) {
			return;
		}

		MenuBar menuBar = frame.getMenuBar();
		if (menuBar == null) {
			return;
		}
		Button selectedTab = (Button) menuBar.getSelectedControl();
		boolean isEditabled = false;
		if(mHwpView != null) isEditabled = mHwpView.isEditable();
		int isDocControlModuleAvailable = ( (!isPhoneUi() && !isTabletNewUi()) ) ? 0 : 1;

		// Before the first updateView, initFrameUpdate is false, so the Edit tab is shown
		// regardless of editability.
		if (!mIsReadOnlyMode) {
			showTab("{IDS_Edit}", initFrameUpdate ? isEditabled:true);
		}

		// Each context-tab update returns its own name when shown and "" when hidden. A later
		// match overwrites an earlier one, so the last match in this order wins. With a table and
		// a picture both matching, Picture is chosen.
		String updatedTabStr = "{IDS_Edit}";
		String setSelectTab_str = "";
		setSelectTab_str = updateTab("{IDS_Table}", isEditabled && isSelectedTable(), "{IDS_Edit}");
		if (!setSelectTab_str.isEmpty()) {
			updatedTabStr = setSelectTab_str;
		}

		setSelectTab_str = updateTab("{IDS_Chart}", isEditabled && isSelectedChart(), "{IDS_Edit}");
		if (!setSelectTab_str.isEmpty()) {
			updatedTabStr = setSelectTab_str;
		}

		setSelectTab_str = updateTab("{IDS_Picture}", isEditabled && isSelectedPicture(), "{IDS_Edit}");
		if (!setSelectTab_str.isEmpty()) {
			updatedTabStr = setSelectTab_str;
		}

		setSelectTab_str = updateTab("{IDS_Shape}", isEditabled && (isSelectedShape() || (isSelectedEquation())), "{IDS_Edit}");
		if (!setSelectTab_str.isEmpty()) {
			updatedTabStr = setSelectTab_str;
		}

		// The header/footer tab is offered only outside phone/new tablet UI.
		setSelectTab_str = updateTab("{IDS_HeaderFooter}", (isDocControlModuleAvailable == 0 && isEditabled && isSelectedHeaderFooter()), "{IDS_Edit}");
		if (!setSelectTab_str.isEmpty()) {
			updatedTabStr = setSelectTab_str;
		}

		// Equation hides whichever tab has won so far rather than Edit, and it does not depend on
		// editability.
		setSelectTab_str = updateTab("{IDS_Equation}", isSelectedEquation(), updatedTabStr);
		if (!setSelectTab_str.isEmpty()) {
			updatedTabStr = setSelectTab_str;
		}

		// On phone/new tablet UI, a pending edit adds the close-header/footer button to the file
		// menu.
		if (isDocControlModuleAvailable != 0 && this.mHwpView != null && this.mHwpView.hasPendingEdit() && menuBar != null) {
			int strId = FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDS_CloseHeaderFooter}");
			menuBar.showFileMenuButton(strId);
		}

		// When no context tab matched, the result is cleared so the fallback branch below runs.
		// Outside phone/new tablet UI, the Shape tab stays visible but disabled.
		if(updatedTabStr == "{IDS_Edit}") {
			updatedTabStr = "";
			if(isDocControlModuleAvailable == 0) {
				Button shapeTab = (Button) menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager()
						.getIdByString(menuBar.getViewContext(), "{IDS_Shape}"));

				shapeTab.setControlVisible(View.VISIBLE);
				shapeTab.setControlEnabled(false);
			}
		}

		// A selected Undo or Redo tab forces the fallback branch below.
		boolean isUndo = false;
		if (selectedTab != null && selectedTab.getCommand() != null
				&& (selectedTab.getCommand().equals("Undo")
				|| selectedTab.getCommand().equals("Redo"))) {
			isUndo = true;
		}

		// A tab the user picked that has since been disabled or hidden no longer blocks automatic
		// switching.
		if (mUserSelectedTab != null) {
			if (!mUserSelectedTab.getControlEnabled() || mUserSelectedTab.getControlVisible() != View.VISIBLE) {
				clearUserSelectedTab();
			}
		}
		
		if (mUserSelectedTab != null) {
			return;
		}
		
		// Marks the span of automatic tab changes and is reset at the end of the method. The early
		// returns above leave it untouched.
		mIsUpdateFrameTab = true;
		// Switching happens when nothing is selected, when a file mode was closed, or when the
		// selected tab's label differs from the chosen one.
		if (selectedTab == null || preFileModeClose || (FrameEngine.getInstance().getStringManager().getStringById(this, selectedTab.getViewId()) != null &&
				!FrameEngine.getInstance().getStringManager().getStringById(this, selectedTab.getViewId()).equals(updatedTabStr))) {
			if (!updatedTabStr.isEmpty()) {
				// A base tab outside the workspace panel is remembered so it can be restored once
				// the context tab goes away.
				if (!menuBar.getItemWorkspacePanel().getItems().contains(selectedTab) && isBaseTab(selectedTab)) {
					mPrevMenuBarSelectedTab = selectedTab;
				}
				if (frame.getWorkspace().getAllowChangeWorkspace()) {
					// Header/footer is mapped to the Edit workspace entry.
					if (updatedTabStr.equals("{IDS_HeaderFooter}")) {
						updatedTabStr = "{IDS_Edit}";
					}
					Button updateWorkspace = (Button) menuBar.getItemWorkspacePanel()
							.findById(FrameEngine.getInstance().getStringManager()
									.getIdByString(menuBar.getViewContext(), updatedTabStr));
					if (updateWorkspace != null && menuBar.getSelectedControlInWorkspacePanel() != updateWorkspace) {
						// In keep-insert mode the workspace is still changed, but the selection is
						// not moved.
						if (!FrameEngine.getInstance().getFrame().getWorkspace().getKeepInsertMode()) {
							menuBar.setSelectedControl(updateWorkspace, true);
						}
						if (FrameEngine.getInstance().getFrameListener() != null)
							FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
						FrameEngine.getInstance().getFrameListener().changeWorkspace(updateWorkspace,false);
					}
				}
				if (menuBar.getSkin().isAPCUI() || menuBar.getSkin().isSimpleUI()) {
					// In APC and simple skins, Equation is selected through the Shape menu tab.
					if(updatedTabStr.equals("{IDS_Equation}")) {
						updatedTabStr = "{IDS_Shape}";
					}
					Button shapeTab = (Button) menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager()
							.getIdByString(menuBar.getViewContext(), updatedTabStr));
					menuBar.setSelectedControl(shapeTab, true);
					// The toolbox is swapped only when it is shown or when this tab is the
					// prearranged selection.
					if (menuBar.getShowToolBox()) {
						FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(shapeTab);
					} else if (menuBar.getPrearrangedSelectedControl() == shapeTab) {
						FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(shapeTab);
					}
				}
			} else if (selectedTab != null) {
				// The selected tab counts as hidden if it is the Shape workspace item. The Shape
				// menu tab counts as hidden when disabled, since it is left visible but disabled
				// above. Any other tab counts as hidden when it is not VISIBLE.
				boolean isHidden = (menuBar.getItemWorkspacePanel().findById(FrameEngine.getInstance().getStringManager()
						.getIdByString(menuBar.getViewContext(), "{IDS_Shape}")) == selectedTab);
				if(!isHidden && selectedTab.getViewId() == FrameEngine.getInstance().getStringManager().
						getIdByString(menuBar.getViewContext(), "{IDS_Shape}"))
					isHidden = !selectedTab.getControlEnabled();
				else
					isHidden = selectedTab.getControlVisible() != View.VISIBLE;

				if (preFileModeClose || isUndo || isHidden) {
					if (!frame.getWorkspace().getFolding()) {
						// Falls back to the previously selected workspace tab, otherwise to Edit.
						Button updateWorkspace = mPrevWorkspaceSelectedTab;
						if (updateWorkspace == null) {
							updateWorkspace = (Button) menuBar.getItemWorkspacePanel()
									.findById(FrameEngine.getInstance().getStringManager()
											.getIdByString(menuBar.getViewContext(), "{IDS_Edit}"));
						}
						menuBar.setSelectedControl(updateWorkspace, true);
						if (FrameEngine.getInstance().getFrameListener() != null)
							FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
						FrameEngine.getInstance().getFrameListener().changeWorkspace(updateWorkspace,false);
					}

					if (menuBar.getItemWorkspacePanel().getSkin().isAPCUI() || menuBar.getItemWorkspacePanel().getSkin().isSimpleUI()) {
						Button selectedMenuBarTab = null;
						// Restores the remembered base tab if it is still enabled, otherwise Edit.
						if (mPrevMenuBarSelectedTab != null && mPrevMenuBarSelectedTab.isEnabled()) {
							selectedMenuBarTab = mPrevMenuBarSelectedTab;
						} else {
							selectedMenuBarTab = (Button) menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager()
									.getIdByString(menuBar.getViewContext(), "{IDS_Edit}"));
						}
						menuBar.setSelectedControl(selectedMenuBarTab, true);
						if (menuBar.getShowToolBox()) {
							FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(selectedMenuBarTab);
						} else if (menuBar.getPrearrangedSelectedControl() == selectedMenuBarTab) {
							FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(selectedMenuBarTab);
						}
					}
				}
			}
		}
		mIsUpdateFrameTab = false;
	}

	/**
	 * Page counts as a base tab only outside phone/new tablet UI. A null tab returns false.
	 */
	public boolean isBaseTab(Button tab) {
		if (tab == null) {
			return false;
		} else {
			int tabId = tab.getViewId();

			return	tabId == getTabId("{IDS_Edit}") ||
					tabId == getTabId("{IDS_View}") ||
					tabId == getTabId("{IDS_Insert}") ||
					tabId == getTabId("{IDS_Format}") ||
					( ( isPhoneUi() || isTabletNewUi() ) ? false : tabId == getTabId("{IDS_Page}") );
		}
	}

	public boolean isBaseTab(String tabID) {
		if (tabID == null || tabID.isEmpty()) {
			return false;
		} else {
			return	tabID.equals("{IDS_Edit}") ||
					tabID.equals("{IDS_View}") ||
					tabID.equals("{IDS_Insert}") ||
					tabID.equals("{IDS_Format}") ||
					( ( isPhoneUi() || isTabletNewUi() ) ? false : tabID.equals("{IDS_Page}") );
		}
	}

	/**
	 * Returns -1 when there is no frame engine, frame or menu bar.
	 */
	public int getTabId(String tabString) {
		if(FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrame() == null) {
			return -1;
		}

		MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
		if (menuBar == null) {
			return -1;
		}

		int tabId = FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), tabString);
		return tabId;
	}

	/**
	 * Bit test on the selection type, or the matching list type through isListType. Returns false
	 * without a view.
	 */
	public boolean isSelectedTable() {
		boolean result = false;
		if (mHwpView == null)
			return result;

		int id = mHwpView.getSelectionType ();
		result = ( id & 0x18 ) != 0;
		result = result || isListType(1);

		return result;
	}

	public boolean isSelectedChart() {
		boolean result = false;
		if (mHwpView == null)
			return result;

		int id = mHwpView.getSelectionType ();
		result = ( id & 0x100 ) != 0;
		result = result || isListType(8);

		return result;
	}

	public boolean isSelectedPicture() {
		boolean result = false;
		if (mHwpView == null)
			return result;

		int id = mHwpView.getSelectionType();
		result = ( id & 0x04 ) != 0;
		result = result || isListType(9);

		return result;
	}

	public boolean isSelectedShape() {
		boolean result = false;
		if (mHwpView == null)
			return result;

		int id = mHwpView.getSelectionType ();
		result = ( id & 0x62 ) != 0;
		result = result || isListType(2);

		return result;
	}

	public boolean isSelectedEquation() {
		boolean result = false;
		if (mHwpView == null)
			return result;
		
		int id = mHwpView.getSelectionType ();
	    result = (( id & 0x80 ) != 0);		 
	    return result;
	}

	public boolean isSelectedHeaderFooter() {
		boolean result = isListType(3);
		result = result || isListType(4);

		return result;
	}

	/**
	 * A list type counts only when the selection type is exactly 0 or 1. Any other selection type
	 * returns false.
	 */
	public boolean isListType(int listType) {
		if ( mHwpView == null )
			return false;

		int selectionType = mHwpView.getSelectionType();
		int _listType = mHwpView.getListType();
		return ((selectionType == 0)
				|| (selectionType == 1))
				&& _listType == listType;
	}

	/**
	 * On phone/new tablet UI, showing a tab hides replaceTab first. Returns the tab when shown,
	 * and null when it is hidden, not found, or there is no frame or menu bar.
	 */
	public Button updateTab(String selectedTabStr, boolean isShow, Button replaceTab) {
		Frame frame = getFrameFromActivity();
		if (frame == null) {
			return null;
		}

		MenuBar menuBar = frame.getMenuBar();
		if (menuBar == null) {
			return null;
		}

		Button tab = (Button) menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager()
				.getIdByString(menuBar.getViewContext(), selectedTabStr));
		int isDocControlModuleAvailable = ( (isPhoneUi() || isTabletNewUi()) ) ? 1 : 0;

		if (tab != null) {
			if (isShow) {
				if (isDocControlModuleAvailable != 0) {
					if (replaceTab != null)
						menuBar.hideMenuBarControl(replaceTab);
					showTab(selectedTabStr, true);
				}
				if (!tab.getControlEnabled()) {
					tab.setControlEnabled(true);
				}
				return tab;
			} else {
				if (tab.getControlEnabled()) {
					tab.setControlEnabled(false);
				}
				if (isDocControlModuleAvailable != 0) {
					showTab(selectedTabStr, false);
				}
			}
		}

		return null;
	}

	/**
	 * Returns updateTabStr when shown, "" when hidden or not found, and null when there is no
	 * frame or menu bar. Header/footer never hides the previous tab. Outside phone/new tablet UI,
	 * visibility is toggled directly between GONE and VISIBLE.
	 */
	public String updateTab(String updateTabStr, boolean isNewUpdateTab, String preUpdateTabStr) {
		Frame frame = getFrameFromActivity();
		if (frame == null) {
			return null;
		}

		MenuBar menuBar = frame.getMenuBar();
		if (menuBar == null) {
			return null;
		}

		int isDocControlModuleAvailable = (isPhoneUi() || isTabletNewUi() ) ? 1 : 0;
		
		Button updateTab = (Button) menuBar.findMenuItemById(FrameEngine.getInstance()
				.getStringManager().getIdByString(menuBar.getViewContext(), updateTabStr));

		if (updateTab != null) {
			if (isNewUpdateTab) {
				if (preUpdateTabStr != null && !preUpdateTabStr.isEmpty() &&
						!updateTabStr.equals("{IDS_HeaderFooter}") )
					menuBar.hideMenuBarControl((Button)menuBar.getItemWorkspacePanel().
								findById(FrameEngine.getInstance().getStringManager().
								getIdByString(menuBar.getViewContext(), preUpdateTabStr)));

				showTab(updateTabStr, true);
				// A single call either makes a GONE tab visible or re-enables a disabled one,
				// never both.
				if (isDocControlModuleAvailable == 0 && updateTab.getControlVisible() == View.GONE) {
					updateTab.setControlVisible(View.VISIBLE);
				} else if(isDocControlModuleAvailable == 0 && !updateTab.getControlEnabled()){
					updateTab.setControlEnabled(true);
				}
				return updateTabStr;
			} else {
				if (isDocControlModuleAvailable == 0 && updateTab.getControlVisible() == View.VISIBLE) {
					updateTab.setControlVisible(View.GONE);
				}

				showTab(updateTabStr, false);
			}
		}

		return "";
	}

	public void showTab(String updateTabStr, boolean isNewUpdateTab) {
		Frame frame = getFrameFromActivity();
		if (frame == null) {
			return;
		}

		MenuBar menuBar = frame.getMenuBar();
		if (menuBar == null) {
			return;
		}

		// Applies to every menu item with this id, not just the first. Null entries are skipped.
		for (Button tab : menuBar.findAllMenuItemById(FrameEngine.getInstance().getStringManager()
				.getIdByString(menuBar.getViewContext(), updateTabStr))) {
			if (tab == null) {
				continue;
			}

			if ( isNewUpdateTab ) {
				menuBar.showMenuBarControl(tab);
			} else {
				menuBar.hideMenuBarControl(tab);
			}
			// The free draw tab brings its undo and redo buttons along. The equation insert tab
			// brings its three buttons.
			if (updateTabStr.compareTo("{IDS_FreeDraw}") == 0) {
				// Free Draw Edit Tab.
				Button editButton = (Button) menuBar.findMenuItemById(FrameEngine
						.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_FreeDraw_Undo}"));
				if (isNewUpdateTab) {
					menuBar.showMenuBarControl(editButton);
				} else {
					menuBar.hideMenuBarControl(editButton);
				}

				editButton = (Button) menuBar.findMenuItemById(FrameEngine
						.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_FreeDraw_Redo}"));
				if (isNewUpdateTab) {
					menuBar.showMenuBarControl(editButton);
				} else {
					menuBar.hideMenuBarControl(editButton);
				}
			}
			
			if (updateTabStr.compareTo("{IDS_InsertEquation}") == 0) {
				// Equation Edit Insert/Tab
				Button editButton = (Button) menuBar.findMenuItemById(FrameEngine
						.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_EqLeft}"));
				if (isNewUpdateTab) {
					menuBar.showMenuBarControl(editButton);
				} else {
					menuBar.hideMenuBarControl(editButton);
				}

				editButton = (Button) menuBar.findMenuItemById(FrameEngine
						.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_EqRight}"));
				if (isNewUpdateTab) {
					menuBar.showMenuBarControl(editButton);
				} else {
					menuBar.hideMenuBarControl(editButton);
				}

				editButton = (Button) menuBar.findMenuItemById(FrameEngine
						.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_InsertEquationToText}"));
				if (isNewUpdateTab) {
					menuBar.showMenuBarControl(editButton);
				} else {
					menuBar.hideMenuBarControl(editButton);
				}
			}
		}
	}

    /**
     * Passing false hides every menu-bar tab and remembers the selected one. Passing true shows
     * them again, reselects the remembered tab and hides the mode-only tabs. The mode methods
     * below rely on this pairing.
     */
    public void setFrameTabAllShow(final boolean start) {
        Frame frame = getFrameFromActivity();
        if (frame == null)
            return;
        final MenuBar menuBar = frame.getMenuBar();
        if (menuBar == null)
            return;

        Button button = null;
        if (frame != null && frame.getMenuBarFileMenuButton() != null) {
            button = frame.getMenuBarFileMenuButton();
        }
        if (button != null) {
            button.setEnabled(start);
        }

        if (start) {
            for (int i = 0; i < menuBar.getItemPanel().getCount(); ++i) {
                IControl control = menuBar.getItemPanel().getAt(i);
                if (control != null) {
                    if (control instanceof LinearPanel) {
                        LinearPanel panel = (LinearPanel) control;
                        for (int j = 0; j < panel.getCount(); ++j) {
                            panel.getAt(j).setControlVisible(View.VISIBLE);
                        }
                    } else {
                        menuBar.showMenuBarControl(control);
                    }
                }
            }

            final Button selectedButton = (Button)menuBar.findMenuItemById(mSelectedMenuID);

            if (selectedButton != null) {
                if (FrameEngine.getInstance().getFrameListener() != null)
                    FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
                menuBar.setSelectedControl(selectedButton, true);

                // On the phone and new tablet UI, a folded workspace only swaps the toolbox and
                // keeps the workspace panel visible, while an unfolded one switches the whole
                // workspace. The classic UI always takes the toolbox path.
                if (isPhoneUi() || isTabletNewUi()) {
                    if (frame.getWorkspace().getFolding()) {
                        if (menuBar.getShowToolBox()) {
                            FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(selectedButton);
                        } else if (menuBar.getPrearrangedSelectedControl() == selectedButton){
                            FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(selectedButton);
                        }
                        FrameEngine.getInstance().getFrame().getMenuBar().getItemWorkspacePanel().setControlVisible(View.VISIBLE);
                    } else {
                        FrameEngine.getInstance().getFrameListener().changeWorkspace(selectedButton, false);
                    }
                } else {
                    if (menuBar.getShowToolBox()) {
                        FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(selectedButton);
                    } else if (menuBar.getPrearrangedSelectedControl() == selectedButton){
                        FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(selectedButton);
                    }
                    FrameEngine.getInstance().getFrame().getMenuBar().getItemWorkspacePanel().setControlVisible(View.VISIBLE);
                }
            }

            // The ID is cleared once restored, so the next show restores only what a later hide
            // recorded.
            if (mSelectedMenuID > 0) {
                mSelectedMenuID = 0;
            }
            // After all tabs are restored, the mode-specific tabs are hidden again, so only the
            // regular tabs stay visible.
            if (isTabletNewUi() || isPhoneUi()) {
                showTab("{IDS_View}", false);
            }
            showTab("{IDS_Preview}", false);
            showTab("{IDS_FreeDraw}", false);
            showTab("{IDS_TextToSpeech}", false);
            showTab("{IDS_Equation}", false);
            showTab("{IDS_InsertEquation}", false);
            showTab("{IDS_ReadOnlyMode}", false);
            showTab("{IDS_TextArt}", false);
            showTab("{IDS_Note}", false);
            showTab("{IDS_MasterPage}", false);
            showTab("{IDS_Comment}", false);
            showTab("{IDS_Memo}", false);

        } else {
            // Remember the current tab so it can be restored when the tabs are shown again
            Button selectedCtrl = (Button)menuBar.getSelectedControl();
            if (selectedCtrl != null) {
                mSelectedMenuID = selectedCtrl.getId();
            } else {
                View focusedCtrl = (View)menuBar.getItemPanel().getFocusedView();
                if (focusedCtrl != null) {
                    mSelectedMenuID = focusedCtrl.getId();
                } else {
                    mSelectedMenuID = FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDS_Edit}");
                }
            }

            for (int i = 0; i < menuBar.getItemPanel().getCount(); ++i) {
                IControl control = menuBar.getItemPanel().getAt(i);
                if (control != null) {
                    if (control instanceof LinearPanel) {
                        LinearPanel panel = (LinearPanel) control;
                        for (int j = 0; j < panel.getCount(); ++j) {
                            panel.getAt(j).setControlVisible(View.GONE);
                        }
                    } else {
                        menuBar.hideMenuBarControl(control);
                    }
                }
            }
        }
        // This runs on both the show and the hide path.
        clearUserSelectedTab();
    }

    public void setTextToSpeechFrameTab(final boolean start) {
        if (FrameEngine.getInstance()==null) return;
        if (FrameEngine.getInstance().getFrame()==null) return;

        final MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
        if (menuBar == null)
            return;

        // If the text-to-speech tab is not in the menu bar, nothing changes.
        int ControlId = FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDS_TextToSpeech}");

        final Button button =
                (Button)menuBar.findMenuItemById(ControlId);
        if (button == null) {
            return;
        }

        clearUserSelectedTab();

        hideSoftInput();

        // The mode switch runs 500 ms later on the button's thread, after the soft keyboard has
        // been asked to hide. `start` is captured as it was at call time.
        button.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (start) {
                    // Hiding every tab first stores the tab that was selected before this mode
                    // started. Selecting the text-to-speech button only afterwards keeps that
                    // button from being the tab restored on exit.
                    setFrameTabAllShow(false);

                    initHwpViewMode(-1);
                    menuBar.showMenuBarControl(button);
                    menuBar.setSelectedControl(button, false);

                    if (isPhoneUi() || isTabletNewUi()) {
                        if (FrameEngine.getInstance().getFrameListener() != null)
                            FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
                        FrameEngine.getInstance().getFrameListener().changeWorkspace(button, false);
                    } else {
                        changeToolBoxOnly(button);
                    }
                    // The page is fitted to width before playback starts.
                    runCommand("ZoomFitWidth");
                    TextToSpeechController textToSpeechHandler = mTextToSpeechHandler;
                    textToSpeechHandler.setMode(1);
                    runCommand("TextToSpeechPlayAndPause");
                } else {
                    TextToSpeechController textToSpeechHandler = mTextToSpeechHandler;
                    textToSpeechHandler.setMode(0);
                    textToSpeechHandler.stopSpeaking();
                    setFrameTabAllShow(true);
                    updateFrameTab();
                }
                // While text to speech is active, the toolbar, workspace and status bar are hidden
                // on every UI type, and they are shown again on exit.
                FrameEngine.getInstance().getFrameListener().showToolBar(!start);
                FrameEngine.getInstance().getFrameListener().showWorkspace(!start);
                FrameEngine.getInstance().getFrameListener().showStatusBar(!start);

                // Read-only tab state is applied last, after the regular tabs and bars are back.
                if (!start) {
                    updateFrameTabReadOnly();
                }
            }
        }, 500);
    }

    public void setFreeDrawFrameTab(final boolean start) {
        Frame frame = getFrameFromActivity();
        if (frame == null)
            return;
        final MenuBar menuBar = frame.getMenuBar();
        if (menuBar == null)
            return;

        final Button button =
                (Button)(menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(),"{IDS_FreeDraw}")));
        if (button == null) {
            return;
        }

        clearUserSelectedTab();

        if (start) {
            setFrameTabAllShow(false);

            initHwpViewMode(-1);
            menuBar.showMenuBarControl(button);
            menuBar.setSelectedControl(button, false);

            if (isPhoneUi() || isTabletNewUi()) {
                if (FrameEngine.getInstance().getFrameListener() != null)
                    FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
                FrameEngine.getInstance().getFrameListener().changeWorkspace(button, false);
                // The file menu button is replaced by the free-draw close command. Undo and redo
                // are placed in the menu bar.
                menuBar.showFileMenuButton(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(),"{IDC_FreeDraw_Close}"));
                menuBar.showMenuBarControl((Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_FreeDraw_Undo}")));
                menuBar.showMenuBarControl((Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_FreeDraw_Redo}")));
                menuBar.getFileMenuPanel().setControlVisible(View.GONE);
            } else {
                FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(button);
                FrameEngine.getInstance().getFrame().getMenuBar().getItemWorkspacePanel().setControlVisible(View.INVISIBLE);
            }

            RecognizeController freeDrawHandler = mFreeDrawHandler;
            freeDrawHandler.setEditMode(1);
            freeDrawHandler.recognizeHandler.setColor(ColorConverter.fromPackedColor(freeDrawHandler.lineColor));
            // Pen width in document units, scaled to the current zoom
            float penWidth = UnitConverter.hwpUnitToPixels(freeDrawHandler.lineWidth, freeDrawHandler.hwpActivity)
                    * freeDrawHandler.hwpView.getScale();
            freeDrawHandler.recognizeHandler.setStrokeWidth(penWidth);
            freeDrawHandler.hwpView.setPresentationViewVisibility(false);
            freeDrawHandler.hwpView.cancelSelection();
            freeDrawHandler.hwpView.setShowCaretHandle(false);
            freeDrawHandler.hwpActivity.delayedUpdateView(0);
        } else {
            RecognizeController freeDrawHandler = mFreeDrawHandler;
            freeDrawHandler.setEditMode(0);
            // Leaving free draw drops all undo and redo history, so strokes from this session
            // cannot be undone later.
            freeDrawHandler.createdControls.clear();
            freeDrawHandler.removedControls.clear();
            setFrameTabAllShow(true);
            if (isPhoneUi() || isTabletNewUi()) {
                // -1 replaces the close command ID that was set on entry.
                menuBar.showFileMenuButton(-1);
                menuBar.getFileMenuPanel().setControlVisible(View.VISIBLE);
            }
            updateFrameTab();
        }

        // On the phone and new tablet UI the bars are left as the workspace change set them. Only
        // the classic UI toggles them here.
        if ((!isPhoneUi()) && (!isTabletNewUi())) {
            FrameEngine.getInstance().getFrameListener().showToolBar(!start);
            FrameEngine.getInstance().getFrameListener().showWorkspace(!start);
            FrameEngine.getInstance().getFrameListener().showStatusBar(!start);
        }
    }

    public void setPreviewFrameTab(final boolean start) {
        Frame frame = getFrameFromActivity();
        if (frame == null)
            return;
        final MenuBar menuBar = frame.getMenuBar();
        if (menuBar == null)
            return;

        final Button button = (Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(),"{IDS_Preview}"));
        if (button == null) {
            return;
        }

        clearUserSelectedTab();

        if (start) {
            setFrameTabAllShow(false);
            menuBar.showMenuBarControl(button);
            menuBar.setSelectedControl(button, false);
            if (isPhoneUi() || isTabletNewUi()) {
                if (FrameEngine.getInstance().getFrameListener() != null)
                    FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
                FrameEngine.getInstance().getFrameListener().changeWorkspace(button, false);
                menuBar.getFileMenuPanel().setControlVisible(View.GONE);
            } else {
                changeToolBoxOnly(button);
                FrameEngine.getInstance().getFrame().getMenuBar().getItemWorkspacePanel().setControlVisible(View.INVISIBLE);
            }

            HwpContext previewHandler = mPreviewHandler;
            previewHandler.hwpView.setPresentationViewVisibility(false);
            previewHandler.hwpView.cancelSelection();
            previewHandler.hwpView.setShowCaretHandle(false);
            // The handler is marked active only after the view has been cleared of selection and
            // handles.
            previewHandler.modified = true;
            previewHandler.activity.delayedUpdateView(0);
        } else {
            // The handler is marked inactive before the tabs come back.
            mPreviewHandler.modified = false;
            setFrameTabAllShow(true);
            updateFrameTab();
            if (isPhoneUi() || isTabletNewUi()) {
                menuBar.getFileMenuPanel().setControlVisible(View.VISIBLE);
            }
        }

        // Preview hides the bars on every UI type, unlike free draw and the equation editor.
        FrameEngine.getInstance().getFrameListener().showToolBar(!start);
        FrameEngine.getInstance().getFrameListener().showWorkspace(!start);
        FrameEngine.getInstance().getFrameListener().showStatusBar(!start);
    }

    /**
     * A null parameter set opens the editor for a new equation.
     */
    public void setEquationFrameTab(final boolean start) {
        setEquationFrameTab(start, null);
    }

    public void setEquationFrameTab(final boolean start, final HncParameterSet parameter) {
        Frame frame = getFrameFromActivity();
        if (frame == null)
            return;
        final MenuBar menuBar = frame.getMenuBar();
        if (menuBar == null)
            return;

        final Button button = (Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(),"{IDS_InsertEquation}"));

        if (button == null) {
            return;
        }

        clearUserSelectedTab();

        if (start) {
            setFrameTabAllShow(false);
            menuBar.showMenuBarControl(button);
            menuBar.setSelectedControl(button, false);
            if (isPhoneUi() || isTabletNewUi()) {
                if (FrameEngine.getInstance().getFrameListener() != null)
                    FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
                FrameEngine.getInstance().getFrameListener().changeWorkspace(button, false);

                // On the phone and new tablet UI, the file menu button becomes the equation close
                // command, and the alignment and insert buttons are shown in the menu bar.
                menuBar.showFileMenuButton(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(),"{IDC_Equation_Close}"));
                menuBar.showMenuBarControl((Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_EqLeft}")));
                menuBar.showMenuBarControl((Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_EqRight}")));
                menuBar.showMenuBarControl((Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_InsertEquationToText}")));
                menuBar.getFileMenuPanel().setControlVisible(View.GONE);
            } else {
                changeToolBoxOnly(button);
                FrameEngine.getInstance().getFrame().getMenuBar().getItemWorkspacePanel().setControlVisible(View.INVISIBLE);
            }

            EquationEditor equationHandler = mEquationHandler;
            equationHandler.hwpView.setPresentationViewVisibility(false);
            equationHandler.hwpView.cancelSelection();
            equationHandler.hwpView.setShowCaretHandle(false);
            equationHandler.focused = true;
            equationHandler.reset();
            // Lock the orientation while editing on phone and new tablet UI
            if (!equationHandler.hwpActivity.getResources().getBoolean(R.bool.hwp_build_config_samsung_printer)
                    && FrameEngine.getInstance() != null && (FrameEngine.getInstance().getSkin().isPhoneUI()
                    || FrameEngine.getInstance().getSkin().isTabletNewUI())) {
                equationHandler.hwpActivity.setRequestedOrientation(7);
            }
            HwpEqView eqView = equationHandler.equationView;
            eqView.setScale(10.0F);
            eqView.refresh();
            eqView.setColor(ColorConverter.toPackedColor(-16777216));
            eqView.setBaseUnit(10);
            equationHandler.container.setVisibility(View.VISIBLE);
            // Editing an existing equation: load its script and properties
            if (parameter != null) {
                String script = parameter.getString(17508);
                // Integer division truncates. For example, a stored 1050 gives font size 10.
                int fontSize = parameter.getInt(17509) / 100;
                int color = parameter.getInt(17510);
                int areaMode = parameter.getInt(17511);
                equationHandler.equationView.setEquationScript(script);
                equationHandler.setBaseUnit(fontSize);
                equationHandler.setColor(ColorConverter.fromPackedColor(color));
                equationHandler.style = areaMode;
                equationHandler.refreshEquation();
                equationHandler.script = equationHandler.equationView.getEquationScript();
            }
            // These values are snapshotted after any existing equation is loaded, so closing the
            // editor asks for confirmation only for edits made inside it.
            equationHandler.savedBaseUnit = equationHandler.baseUnit;
            equationHandler.savedColor = equationHandler.color;
            equationHandler.savedStyle = equationHandler.style;
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            int areaByTextId = stringManager.getIdByString(equationHandler.hwpActivity, "{IDC_AreaByText}");
            int areaByRowsId = stringManager.getIdByString(equationHandler.hwpActivity, "{IDC_AreaByRows}");
            Button areaByTextButton;
            Button areaByRowsButton;
            // On the classic UI the area buttons are looked up in the current toolbox. On the
            // phone and new tablet UI they are looked up in the selected workspace item.
            if (!equationHandler.hwpActivity.isPhoneUi() && !equationHandler.hwpActivity.isTabletNewUi()) {
                areaByTextButton = (Button) FrameEngine.getInstance().getFrame().getCurrentToolBox()
                        .findChildViewById(areaByTextId);
                areaByRowsButton = (Button) FrameEngine.getInstance().getFrame().getCurrentToolBox()
                        .findChildViewById(areaByRowsId);
            } else {
                WorkspaceItem selectItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
                areaByTextButton = (Button) selectItem.findById(areaByTextId);
                areaByRowsButton = (Button) selectItem.findById(areaByRowsId);
            }
            boolean byRows;
            // Only area mode 1 counts as by rows. Any other value checks the by-text button.
            if (equationHandler.style == 1) {
                byRows = true;
            } else {
                byRows = false;
            }
            // Both buttons act as toggles, and exactly one of them is checked. Which one depends
            // on the saved area mode.
            areaByTextButton.setToggle(true);
            areaByRowsButton.setToggle(true);
            areaByTextButton.setChecked(!byRows);
            areaByRowsButton.setChecked(byRows);
            equationHandler.editText.requestFocus();
            equationHandler.hwpActivity.delayedUpdateView(0);
        } else {
            EquationEditor equationHandler = mEquationHandler;
            HwpEqView eqView = equationHandler.equationView;
            // Any text still being composed by the input method is committed first, so it is part
            // of the script compared with the saved one below.
            eqView.finishComposingText();
            InputMethodManager imm = eqView.getImm();
            imm.restartInput(eqView);
            imm.hideSoftInputFromWindow(eqView.getApplicationWindowToken(), 0);
            boolean closed;
            if (!(equationHandler.script.equals(equationHandler.editText.getText().toString())
                    && equationHandler.savedColor == equationHandler.color
                    && equationHandler.savedBaseUnit == equationHandler.baseUnit
                    && equationHandler.savedStyle == equationHandler.style)) {
                // Unsaved changes: ask before leaving the editor
                MessageBox.Builder builder = new MessageBox.Builder(equationHandler.hwpActivity,
                        FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCategory,
                        MessageBox.MessageBoxIconType.QuestionType, equationHandler.hwpActivity.getString(R.string.hwp_app_name),
                        equationHandler.hwpActivity.getString(R.string.IDS_Equation_Modified_Message));
                builder.setOnButtonClickListener(new EquationModifiedListener(equationHandler));
                builder.show();
                closed = false;
            } else {
                // This undoes the orientation lock taken when the editor opened, under the same
                // condition.
                if (!equationHandler.hwpActivity.getResources().getBoolean(R.bool.hwp_build_config_samsung_printer)
                        && FrameEngine.getInstance() != null && (FrameEngine.getInstance().getSkin().isPhoneUI()
                        || FrameEngine.getInstance().getSkin().isTabletNewUI())) {
                    equationHandler.hwpActivity.setRequestedOrientation(-1);
                }
                equationHandler.focused = false;
                equationHandler.editText.setText("");
                equationHandler.equationView.setEquationScript("");
                equationHandler.container.setVisibility(View.GONE);
                equationHandler.hwpActivity.delayedUpdateView(0);
                closed = true;
            }
            // When the confirmation box is shown, the method returns here. The tabs, file menu and
            // bars keep their editor state, and the box's listener takes over.
            if (!closed) {
                return;
            }
            setFrameTabAllShow(true);
            if (isPhoneUi() || isTabletNewUi()) {
                menuBar.showFileMenuButton(-1);
                menuBar.getFileMenuPanel().setControlVisible(View.VISIBLE);
            }
            updateFrameTab();
        }

        // On the phone and new tablet UI the bars are left as the workspace change set them.
        if ((!isPhoneUi()) && (!isTabletNewUi())) {
            FrameEngine.getInstance().getFrameListener().showToolBar(!start);
            FrameEngine.getInstance().getFrameListener().showWorkspace(!start);
            FrameEngine.getInstance().getFrameListener().showStatusBar(!start);
        }
    }

    /**
     * Answers the "equation modified" question asked when the equation editor closes with unsaved
     * changes. Yes drops the changes (the saved values are taken from the editor so nothing differs
     * any more) and closes the editor; No keeps it open.
     */
    private final class EquationModifiedListener extends MessageBox.Builder.OnButtonClickListener {
        private final EquationEditor equationHandler;

        EquationModifiedListener(EquationEditor equationHandler) {
            this.equationHandler = equationHandler;
        }

        @Override
        protected void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
            if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                equationHandler.script = equationHandler.editText.getText().toString();
                equationHandler.savedColor = equationHandler.color;
                equationHandler.savedBaseUnit = equationHandler.baseUnit;
                equationHandler.savedStyle = equationHandler.style;
                setEquationFrameTab(false);
            }
        }
    }

    public void setReadOnlyModeFrameTab(final boolean start) {
        Frame frame = getFrameFromActivity();
        if (frame == null)
            return;
        final MenuBar menuBar = frame.getMenuBar();
        if (menuBar == null)
            return;
        final Button button = (Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(),"{IDS_ReadOnlyMode}"));

        if (button == null) {
            return;
        }

        clearUserSelectedTab();

        if (start) {
            setFrameTabAllShow(false);
            menuBar.showMenuBarControl(button);
            menuBar.setSelectedControl(button, false);
            // The toolbox stays hidden for the whole read-only session.
            menuBar.setShowToolBox(false);
            if (isPhoneUi() || isTabletNewUi()) {
                menuBar.showFileMenuButton(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(),"{IDC_Close}"));
                if (FrameEngine.getInstance().getFrameListener() != null)
                    FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
                FrameEngine.getInstance().getFrameListener().changeWorkspace(button, false);
                menuBar.getFileMenuPanel().setControlVisible(View.GONE);
            } else {
                changeToolBoxOnly(button);
            }

            // Edit mode 0 and the editor shortcut set go together. Leaving read-only mode restores
            // edit mode 1 and rebuilds the shortcut map.
            mHwpView.setEditMode(0);
            EditorShortCutDefine.registerShortCuts();
        } else {
            setFrameTabAllShow(true);
            if (isPhoneUi() || isTabletNewUi()) {
                menuBar.showFileMenuButton(-1);
                menuBar.getFileMenuPanel().setControlVisible(View.VISIBLE);
            }
            mHwpView.setEditMode(1);
            initShortCutMap();
            updateFrameTab();
        }

        if ((!isPhoneUi()) && (!isTabletNewUi())) {
            FrameEngine.getInstance().getFrameListener().showToolBar(!start);
            FrameEngine.getInstance().getFrameListener().showWorkspace(!start);
            FrameEngine.getInstance().getFrameListener().showStatusBar(!start);
            // On the classic UI the workspace panel is removed while read-only mode is active and
            // shown again on exit.
            FrameEngine.getInstance().getFrame().getMenuBar().getItemWorkspacePanel().setControlVisible(start ? View.GONE : View.VISIBLE);
        }

        // Read-only tab state is applied after the regular tabs have been restored.
        if (!start) {
            updateFrameTabReadOnly();
        }
    }

  /**
   * Returns true without probing when the path is non-empty and on the SD card. Every other path
   * is tested by actually opening it for writing.
   */
  public boolean checkStorageWritable(final String path, final int dialogId) {
    if ((path != null && !path.isEmpty() && ExternalStorageUtils.isOnSdCard(this, path)) ) {
        return true;
    } else {
        File checkFilePcknox = new File(path);
        boolean fileCreated = false;

        // Remembers whether the probe will create the file, so that cleanup deletes only a file it
        // made and never a user's existing file.
        if (!checkFilePcknox.exists()) {
            fileCreated = true;
        }

        FileOutputStream pcknoxFos = null;
        try {
            // Append mode opens an existing file without truncating it, so probing does not change
            // its contents.
            pcknoxFos = new FileOutputStream(path, true);
        } catch (FileNotFoundException e) {
            // Without an engine frame there is nothing to attach a dialog to, so the failure is
            // reported only through the return value.
            if (FrameEngine.getInstance() == null) {
                return false;
            }
            
            if(FrameEngine.getInstance().getFrame() == null){
                return false;
            }

            // An over-long name gets a toast instead of the Yes/No prompt, since choosing another
            // folder would not help.
            if (e.getMessage().contains("ENAMETOOLONG")) {
                showAlertToast(getString(R.string.cloud_path_too_long));
                return false;
            }

            MessageBox.Builder builder = new MessageBox.Builder(this,
                    FrameEngine.getInstance().getFrame(),
                    MessageBox.MessageBoxCategory.YesNoCategory,
                    MessageBox.MessageBoxIconType.QuestionType,
                    getString(R.string.hwp_app_name),
                    getString(R.string.IDS_CheckExternalStorageWritable_MessageBox_Msg));
            // Yes reopens the save-as dialog for the same dialogId. The method has already
            // returned false by the time the user answers.
            builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                @Override
                public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
                    if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                        SaveAsDlg.showSaveAsDialog(dialogId, false);
                    }
                }
            });
            builder.show();

            return false;
        }

        // close stream and delete check file.
        try {
            pcknoxFos.close();
            if (fileCreated) {
                if (checkFilePcknox.exists()) {
                    checkFilePcknox.delete();
                }
            }
        } catch (IOException e) {
        }

        return true;
    }    
  }

  public boolean doShortCut(int apcKeyCode, int androidKeyCode, KeyEvent event) {
    boolean result = FrameEngine.getInstance().getShortCutManager().onShortCut(apcKeyCode, androidKeyCode, event);
    
    if(result) {
      DebugLog.d("HwpShortcut", "ShortCut type : "+apcKeyCode);
    }
    
    return result;
  }

  public boolean isSoftKeyboardMode() {
    return KeyboardDetector.isHardwareKeyboardAttached(this);
  }

  @Override
  protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
    super.onPrepareDialog(id, dialog, args);
    // The prepared dialog is kept in mRetainedDialog only on API level 17.
    if (Build.VERSION.SDK_INT == 17) {
    	mRetainedDialog = dialog;
    }
    hideSoftInput();

    if (id == 3) {
      mProgressDialog = (ProgressBarDialog)dialog;
      int tag = args.getInt("tag");
      // Progress tags 1 and 10 can be cancelled with Back. Every tag ignores touches outside the
      // dialog.
      if (tag == 1 || tag == 10) {
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
      } else {
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
      }
      String msg = args.getString("message");
      mProgressDialog.setMessage(msg);
    } else if(id == 22){
      ProgressDialog pd = (ProgressDialog)dialog;
      String msg = args.getString("message");
      pd.setMessage(msg);
    }
  }

    @Override
    protected void onPause() {
        super.onPause();

        HwpModuleTimer.getInstance().markPause(this);

        // Until both the frame and the engine have loaded, none of the objects below exist; only
        // the superclass call and the timer notice run.
        if (initFrameLoad == false || initEngineLoad == false) {
            return;
        }

        if (mHwpView != null && mHwpView.touchHelper != null) {
            mHwpView.touchHelper.onPause();
        }

        if (mClipboardManager != null) {
            mClipboardManager.onPause(this);
        }

        pause();

        if (sbeamObserver != null) {
            sbeamObserver.unregister();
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
                        if (mHwpView.uiHandler != null) {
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

        if (mHwpView != null && mHwpView.touchHelper != null) {
            // The autosave on stop is skipped while an autosave or a progress operation is
            // running.
            if (!mIsAutosaveRun && !isProgressing()) {
                mHwpView.touchHelper.saveDocument();
            }
        }
    }

    @Override
    public void onDestroy() {
        HwpModuleTimer.getInstance().trackEnd(this);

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
            mHwpView.scroller = null;
            mHwpView.gestureDetector = null;
            mHwpView.scaleDetector = null;
            mHwpView.touchHelper = null;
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

        if (mHwpView != null && mHwpView.touchHelper != null) {
            mHwpView.touchHelper.discardAutoSave();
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

        if (mPreviewHandler.modified) {
            setPreviewFrameTab(false);
            return;
        }

        if (mEquationHandler.focused) {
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

        if (mHwpView != null && mHwpView.touchHelper != null) {
            mHwpView.touchHelper.discardAutoSave();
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
        if (mHwpView != null && mHwpView.touchHelper != null) {
            mHwpView.touchHelper.rescheduleIdleSave();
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
        int pointerIndex = HwpView.getActionIndex(ev);
        float x = ev.getX(pointerIndex);
        float y = ev.getY(pointerIndex);
        int metaState = ev.getMetaState();

        // Ctrl + wheel zooms to the next or previous multiple of 10 percent.
        if ((metaState & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON) {
            // Rounds to a whole percent first; the +0.005 keeps 1.1999 from truncating to 119. At
            // ratio 1.234 the percent is 123, so wheel up goes to 130 and wheel down to 120. At
            // exactly 120, wheel down uses the default step of 10 and goes to 110.
            int zoomPercent = (int) ((view.scale + 0.005) * 100.0);
            int step = 10;
            if (scroll > 0.0F) {
                zoomPercent += 10 - zoomPercent % 10;
                step = zoomPercent % 10;
            } else if (zoomPercent % 10 != 0) {
                step = zoomPercent % 10;
            }
            // zoomBy receives the target over the current percent, so at 123.4% heading to 130%
            // the factor is about 1.053.
            view.zoomAt((zoomPercent - step) / (view.scale * 100.0F), x, y);
            if (view.viewListener != null) {
                view.viewListener.onZoomChanged(view.getScale());
            }
            return true;
        }

        // Shift + wheel scrolls horizontally.
        if ((metaState & KeyEvent.META_SHIFT_ON) == KeyEvent.META_SHIFT_ON) {
            // The cast binds to scroll before the multiply, so each whole wheel unit moves 50
            // pixels and a fractional value below 1 moves nothing. Positive scroll moves toward
            // the start.
            view.scrollBy((int) scroll * -50, 0);
        } else {
            view.scrollBy(0, (int) scroll * -50);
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

	public static int MAKE_REQUEST_CODE(final int flag, final int value) {
		return (GET_REQUEST_FLAG(flag) | GET_REQUEST_VALUE(value));
	}

	private void initSbeamHelper() {
		sbeamHelper = new SbeamHelper(this, "text/DirectSharePolarisViewer",
				new SbeamHelper.Callback() {
			@Override
			public boolean isBlocked() {
				return false;
			}

					@Override
					public boolean isSaveRequired() {
						// New, template and modified documents need a save before sharing; an
						// unmodified existing file needs one only while free drawing is in edit
						// mode (editMode not 0).
						if (isNewFile() == false && isTemplateFile() == false
								&& isModified() == false) {
							return getFreeDrawHandler() != null
									&& getFreeDrawHandler().editMode != 0;
						} else {
					return true;
				}
			}
		});
		sbeamObserver = new SBeamObserver(new Handler(), this);
	}

	@Override
	public void setSBeamUris() {
		if (sbeamHelper == null) {
			return;
		}

		try {
			// Intents with a content scheme leave the share URIs unchanged. A null or empty path
			// clears them.
			if (getIntent() != null && getIntent().getData() != null) {
				if (getIntent().getData().getScheme() != null
						&& getIntent().getData().getScheme()
								.equals("content")) {
					return;
				}
			}
			String filePath = getFilePath();
			if (filePath == null || filePath.isEmpty()) {
				sbeamHelper.setUris(null, this);
			} else {
				Uri[] uris = new Uri[1];
				uris[0] = Uri.fromFile(new File(filePath));
				sbeamHelper.setUris(uris, this);
			}
		} catch (Exception e) {
			DebugLog.d("App---", "setSBeamUris Exception : " + e.getMessage());
		}
	}

	@Override
	public void onSessionID(String sessionId) {
		// A null session id starts the login screen and skips start-up until a later callback.
		// Otherwise start-up is posted with runOnUiThread, so frame and engine set-up runs on the
		// main thread whichever thread delivers the callback.
		if (sessionId == null) {
			startActivityForResult(BranoniaClient.createSignInIntent(), 16411);
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startHwpActivity();
			}
		});
	}

	public void showUpgradeBranoniaProGuide() {
		startActivityForResult(BranoniaClient.createProGuideIntent(), 16386);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		HwpModuleTimer.getInstance().trackStart(this);

		refStatic();
		Intent intent = getIntent();
		if (intent != null) {
			AutoTest.testStart(intent
					.getBooleanExtra("auto_test", false));
			AutoTest.startLoadingTime();

		}

		CommonHncLib.init(this);


		if (!mIsOpenedFromBranoniaApp) {
			setEnableFixedOrientation(true);
		}

		// Without the core permissions nothing is loaded. onResume makes the same check, so the
		// activity stays idle until they are granted.
		if (!PermissionUtils
				.allGranted(PermissionUtils.checkPermissions(this,
						getCorePermission()))) {

			return;
		}
		// requestFeature only works before any content is added, so it comes before the frame is
		// loaded.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}

		if (!canStartActivity()) {
			return;
		}

		final Uri uri = getIntent().getData();
		if (uri != null) {
			final String uriPath = FileUriUtils
					.getPathFromUri(this, uri);
			// A file on the SD card that needs document access but lacks write permission ends the
			// activity after the permission dialog.
			if (ExternalStorageUtils.isOnSdCard(this, uriPath)) {
				if (ExternalStorageUtils.requiresDocumentAccess(this)) {
					if (!ExternalStorageUtils.hasWritePermission(this, uriPath)) {
						ExternalStorageUtils.showWritePermissionDialog(this,
								uriPath);
						finish();
						return;
					}
				}
			}
		}

		setUserName();
		mIsReadOnlyMode = false;

		Intent i = getIntent();

		// check if shared data is installed in the device
		if (!SharedDataChecker.isSharedDataInstalled(this)) {
			finish();
			return;
		}

		// close the app when a font the document needs is not installed
		if (!UserFontHelper.checkUserFontInstall(this, getUriPath(),
				"com.lordedor.intent.category.HWP")) {
			finish();
			return;
		}

		// Must be created before startHwpActivity, which reads branoniaConnectMgr and
		// mIsOpenedFromBranoniaApp.
		branoniaConnectMgr = new BranoniaConnectMgr(this, getIntent());

		mIsOpenedFromBranoniaApp = branoniaConnectMgr.isDriveMode();
		mIsOpenedFromBranoniaLauncher = getIntent().getBooleanExtra(
				"is_branonia", false);
		startHwpActivity();

		initSbeamHelper();
		// -1 when the intent carries no page extra.
		sideSyncFocusedPage = getIntent().getIntExtra("page", -1);

		// set deX bi-directional Mode
		if (DisplayUtil.isDeXMode(this)) {
			mInitModeDeX = true;
		}

	}

	/**
	 * May return before any loading, for example while Branonia is still connecting or when no
	 * slot is free. isStartActivity then stays false. onSessionID calls this method again once a
	 * session id arrives.
	 */
	public void startHwpActivity() {
		policy = PolicyFactory.createPolicy(this);
		// Read-only follows the policy state. Locked files below force read-only regardless and
		// set the policy state to 0.
		if (policy.isEnabled()) {
			mIsReadOnlyMode = false;
		} else {
			mIsReadOnlyMode = true;
		}

		if (mIsOpenedFromBranoniaApp) {
			if (CloudServiceHelper.isLegacyDriveInstalled(this)) {
				BranoniaDialogs u = new BranoniaDialogs(this);
				u.showMarketDialog(R.string.branonia_dlg_update_message,
						R.string.branonia_dlg_update, R.string.dialog_cancel);

				return;
			}

			Intent i = getIntent();

			if (policy.isRestricted()
					&& i.getAction().equals(
							"com.branonia.intent.action.NEW_DOCUMENT")) {
				finish();
				return;
			}

			if (!branoniaConnectMgr.isConnected()) {

				if (!branoniaConnectMgr.connect(this)) {
					finish();
					return;
				} else {
					Log.d("Branonia", "branonia connecting waiting ...");
					return;
				}
			}

			boolean isLockedFile = getIntent().getBooleanExtra(
					"locked", false);
			mFileId = getIntent().getStringExtra("fileId");
			if (isLockedFile) {
				mIsLockedFile = true;
				mIsReadOnlyMode = true;
				policy.setState(0);
			} else if (policy.isEnabled()) {
				if (BranoniaPolicy.isSlotsExhausted(this)) {
					BranoniaDialogs d = new BranoniaDialogs(this);
					d.showAvailabilityDialog();
					return;
				}
				int licenseExpire = BranoniaPolicy.getRemainingDays(this);
				// Only 1 to 3 remaining days send the event. Zero or negative values do not.
				if (licenseExpire < 4 && licenseExpire > 0) {
					// If the license expires in less than 4 days, send an
					// event to branonia.
					branoniaConnectMgr.sendEvent(licenseExpire);
				}
			} else {
				if (PolicyChecker.hasPermission(this))
					showUpgradeBranoniaProGuide();
			}
		}
		if (mIsOpenedFromBranoniaLauncher) {
			boolean isLockedFile = getIntent().getBooleanExtra(
					"locked", false);
			mFileId = getIntent().getStringExtra("fileId");
			if (isLockedFile) {
				mIsLockedFile = true;
				mIsReadOnlyMode = true;
				policy.setState(0);
			} else {
				Cursor c = getContentResolver().query(
						CloudServiceConstants.ACCOUNT_URI, null,
						"primary_account = 1", null,
						null);
				// Only the first primary-account row is used. The cursor is closed whether or not
				// it had rows.
				if (c != null && c.getCount() > 0) {
					c.moveToFirst();
					CloudAccount account = new CloudAccount();
					account.sessionId = c.getString(c
							.getColumnIndex("session_id"));
					mSessionId = account.sessionId;

					SeltaTecOnlineUtils.lockFile(mFileId, mSessionId, this);
				}
				if (c != null) {
					c.close();
					c = null;
				}
			}
		}

		// mHandler must exist before loadFrame and loadEngine, because the frame-load handler
		// posts to it once the frame is attached.
		isStartActivity = true;
		mHandler = new Handler(new MessageDispatchHandler());

		mInternalData = new InternalDataInitializer(this);
		mInternalData.initInternalData();

		setUpdateEnable(false);

		loadFrame();
		loadEngine();

		FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);

		mPreviewSite = new LivePreviewSite();
		FrameEngine.getInstance().getLivePreviewManager()
				.setPreviewSite(mPreviewSite);

		// 도형그리기 허용도형 설정
		mRecentShape = new ArrayList<Integer>();
		mRecentShape.add(100);
		mRecentShape.add(101);
		mRecentShape.add(102);
		mRecentShape.add(103);
		mRecentShape.add(104);
		mRecentShape.add(306);
		mRecentShape.add(201);
		mRecentShape.add(202);
		mRecentShape.add(106);
		
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
	}

	public void close(boolean reopen) {

		// Nothing to release until both frame and engine have loaded, so close is a no-op before
		// that.
		if (!initFrameLoad || !initEngineLoad) {
			return;
		}
		if (mAutoSaveTask != null) {
			try {
				// cancel(false) lets an auto-save that is already running finish, and get() blocks
				// until it does, so the document is never released in the middle of a save. Any
				// exception from get(), including cancellation, is ignored.
				mAutoSaveTask.cancel(false);
				mAutoSaveTask.get();
			} catch (Exception e) {
			}
			mAutoSaveTask = null;
		}
		// The document is released; its views are torn down once, by onDestroy (closeDocument).
		mHwpView.viewNative.close();
		mHwpView.viewReady = false;

		if (mOpenAutosaveFileName != null) {
			FileLockManager.unlock(mOpenAutosaveFileName);
		}
		mOpenAutosaveFileName = null;
		
		// Resets the activity to an untitled new document and clears the intent data, so the
		// closed file is not picked up again from the intent.
		mIsNewFile = true;
		mIsTempFile = false;
		mIsContentFile = false;
		getIntent().setData(null);
		preventDuplicatedOpen(mFilePath, false);
		// When reopen is true, a read-only session exits the app. Otherwise a blank document is
		// opened in place of the closed one.
		if (reopen) {
			if (mIsReadOnlyMode) {
				onAppExit();
			} else {
				openDocument(null, null);
			}
		}
		cancelToasts();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// In the simple UI, only the equation toolbox is refreshed when the orientation changes.
		if (getRequestedOrientation() != newConfig.orientation) {
			if (FrameEngine.getInstance() != null) {
				Frame frame = FrameEngine.getInstance().getFrame();
				if (frame != null && frame.getSkin().isSimpleUI()) {
					if (frame.getToolBoxLayout() != null) {
						int count = frame.getToolBoxLayout().getContainerCount();
						for (int i = 0; i < count; i++) {
							ToolBox t = (ToolBox) frame.getToolBoxLayout().getContainerAt(i);
							if (t != null) {
								if (t.getViewId() == R.string.IDC_Equation_ToolBox) {
									t.updateView(0);
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		HwpModuleTimer.getInstance().markResume(this);

		// super.onResume must still be called on this early return, since Activity requires it.
		if (!PermissionUtils
				.allGranted(PermissionUtils.checkPermissions(this,
						getCorePermission()))
				) {
			super.onResume();
			return;
		}
		

		// Sets hidden window flags by reflection. Where those fields do not exist, the exceptions
		// are swallowed and the window is left as it was.
		try {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			if (lp != null) {
				Field privateInt1 = WindowManager.LayoutParams.class
						.getDeclaredField("PRIVATE_FLAG_SOFT_INPUT_ADJUST_RESIZE_FULLSCREEN");
				Field privateInt2 = WindowManager.LayoutParams.class
						.getDeclaredField("PRIVATE_FLAG_ENABLE_STATUSBAR_OPEN_BY_NOTIFICATION");
				Field privateLpInt = lp.getClass().getField("privateFlags");
				privateLpInt.setInt(
						lp,
						privateInt1.getInt(privateInt1) // enable
														// resize
														// mode
								| privateInt2.getInt(privateInt2)); // open
																	// status
																	// bar
																	// by
																	// notification
				getWindow().setAttributes(lp);
			}
		} catch (NoSuchFieldException e) {
		} catch (IllegalAccessException e) {
		}
		
		super.onResume();
		
		if (mClipboardManager != null) {
			mClipboardManager.onResume(this);
		}

		// Everything below needs the loaded frame and engine. The clipboard above is resumed
		// regardless.
		if (!initFrameLoad || !initEngineLoad) {
			return;
		}

		resume();
		if (mHwpView != null) {
			mHwpView.allowGesture = true;
			if (mHwpView.touchHelper != null) mHwpView.touchHelper.onResume();
		}

		if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1)
				&& mHandler != null) {
			if (mIsRetainedDialog) {
				mHandler.sendEmptyMessageDelayed(13, 550);
			}
		}

		if (sbeamObserver != null) {
			sbeamObserver.register();
			// The share state changed while the activity was paused, so onChange is forced to
			// catch up.
			if (sbeamHelper.state != sbeamHelper.getState()) {
				sbeamObserver.onChange(true);
			}
		}

		// The receiver object is reused across resumes, and every onResume registers it again.
		if (mSideSyncReceiver == null) {
			mSideSyncReceiver = new SideSyncBroadCastReceiver(this);
		}
		final String action = "com.sec.android.sidesync.action.REQUEST_LORDEDOR_FILEINFO";

		IntentFilter intentFilter = new IntentFilter(action);
		registerReceiver(mSideSyncReceiver, intentFilter);
		SideSyncStateSender.sendState(this, 1);
		if (isActorRunning()) {
		} else {
			updateView(0);
		}

	}

	/**
	 * Message 101 reports the frame loaded and 102 the engine loaded. They may arrive in either
	 * order, and the file-open step at the end runs once, after both.
	 */
	Handler mFrameLoadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A load thread may still report after onDestroy, which no longer waits for it.
			if (isDestroyed()) {
				return;
			}
			if (msg.what == 101) {
				// Cleared while attaching so that close and onResume treat a half-attached frame
				// as not loaded.
				initFrameLoad = false;
				DebugLog.d("HwpInit", "프레임 장착 시작 : " + (System.currentTimeMillis() - debugActivityTime));
				Loader.FrameLoadInfo info = (Loader.FrameLoadInfo) msg.obj;

				mMainFrame.setMenuBar(info.menuBar);
				mMainFrame.setToolBar(info.toolBar);
				mMainFrame.setStatusBar(info.statusBar);
				mMainFrame.setWorkspace(info.workspace);
				mMainFrame.initFirstToolBox();
				
				
				FrameEngine.getInstance().setMessageBoxDefaultTitle(R.string.hwp_app_name, FrameEngine.getInstance().getStringManager().getIdByString(HwpApcActivity.this, 
						 "{IDS_LordedorOffice}"));
				DebugLog.d("HwpInit", "프레임 장착 끝 : " + (System.currentTimeMillis() - debugActivityTime));

				setFrameTabAllShow(true);
				updateFrameTab();
				/** 갤러리 핸들러 */
				mGalleryHandler = new GalleryHandler(HwpApcActivity.this);

				// mWorkspaceHandler stays null for about 200 ms after the frame is attached, so
				// code using it must allow for null.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mWorkspaceHandler = new ShapeWorkspaceTabs(HwpApcActivity.this, mMainFrame);
					}
				}, 200);
				initFrameLoad = true;

			} else if (msg.what == 102) {
				initEngineLoad = false;
				// 흐름 로그
				DebugLog.d("HwpInit", "뷰 UI 장착 시작 : " + (System.currentTimeMillis() - debugActivityTime));
				attachView();
				DebugLog.d("HwpInit", "뷰 UI 장착 끝 : " + (System.currentTimeMillis() - debugActivityTime));

				// 엔진 로드 후 스플래시가 사라지기 전에 이곳에서 메세지 노티파이어 매니저가
				// 생성되도록 한다.
				startMessageNotifierManager();

				initEngineLoad = true;
			}

			// initFileLoad makes this block run only once, even if a load message is delivered
			// again.
			if (!initFileLoad && initFrameLoad && initEngineLoad) {
				initFileLoad = true;
				if (mIsReadOnlyMode) {
					setReadOnlyModeFrameTab(true);
				}
				delayedUpdateView(0);

				if (mSplash != null && mSplash.isShowing()) {
					mSplash.dismiss();
					mSplash = null;
				}

				DebugLog.d("HwpInit", "액티비티 로드 완료 : " + (System.currentTimeMillis() - debugActivityTime));

				if (mHwpView != null && mHwpView.uiHandler != null) {
					mHwpView.uiHandler.removeMessages(11);
				}
				
				// A pending autosave is offered through dialog 11 before anything opens. Otherwise
				// a blank document is opened.
				if (openAutosave() != null) {
					showDialog(11);
				} else {
				    DebugLog.d("HwpInit", "빈 문서 열기 시작 : " + (System.currentTimeMillis() - debugActivityTime));
					startOpenFileDelayed(null, 16408);
					DebugLog.d("HwpInit", "빈 문서 열기 끝 : " + (System.currentTimeMillis() - debugActivityTime));
				}
			}
		}
	};

	final class ViewEventListener implements HwpView.FrameListener {
        private ViewEventListener() {
        }

        @Override
        public final void onStateChanged(final int closeType) {
            // For state 20, pending message 26 is removed before the caret handle is hidden, so it
            // cannot run after the redraw. The delayed update follows only when undo is disabled
            // or redo is enabled. Every other state always gets the delayed update.
            if (closeType == 20) {
                mHandler.removeMessages(26);
                mHwpView.setShowCaretHandle(false);
                mHwpView.redrawPresentation();
                if (!mUndoIsEnabled || mRedoIsEnabled) {
                    delayedUpdateView(20);
                }
            } else {
                delayedUpdateView(20);
            }
        }
	}

    private final class HwpViewListener implements HwpView.HwpViewListener {
        @Override
        public void onDrawComplete() {
            saveCaretContextMenuState();
            sendMessageHandleContextMenu(1);
        }

        @Override
        public void onInteractionEnd() {
            mLastPopupPos_SelText = null;
            mLastPopupPos_Default = mHwpView.getCurrentCaretPos();
        }

        @Override
        public void onLongPressEnd(float offsetX, float offsetY) {
            mOffsetX = offsetX;
            mOffsetY = offsetY;

            // Removing before sending keeps at most one message 15 queued, so bursts of events
            // cause one update.
            mHandler.removeMessages(15);
            mHandler.sendEmptyMessage(15);

            if (mHwpView.isMarkPenActive()) {
                sendMessageHandleContextMenu(0);
            }
        }

        @Override
        public void onCancelled() {
            mHandler.sendEmptyMessage(26);

            int selectionType = mHwpView.getSelectionType();

            // Tapping twice at the same caret toggles the menu. With a text selection (bit 1), a
            // repeat tap at the stored position clears it and shows no menu. Without a selection,
            // a repeat tap shows the menu and clears the stored position.
            if ((selectionType & 0x10) != 0) {
                mLastPopupPos_SelText = null;
                mLastPopupPos_Default = mHwpView.getCurrentCaretPos();

                sendMessageHandleContextMenuIfNotDex();
            } else if ((selectionType & 1) != 0) {
                mLastPopupPos_Default = mHwpView.getCurrentCaretPos();

                if ((mLastPopupPos_SelText != null && mLastPopupPos_SelText
                        .isSamePosition(mHwpView.getCurrentCaretPos()))) {
                    mLastPopupPos_SelText = null;
                } else {
                    mLastPopupPos_SelText = mHwpView.getCurrentCaretPos();

                    sendMessageHandleContextMenuIfNotDex();
                }
            } else {
                mLastPopupPos_SelText = null;
                if ((mLastPopupPos_Default != null && mLastPopupPos_Default
                        .isSamePosition(mHwpView.getCurrentCaretPos()))) {
                    mLastPopupPos_Default = null;

                    sendMessageHandleContextMenuIfNotDex();
                } else {
                    mLastPopupPos_Default = mHwpView.getCurrentCaretPos();
                }
            }
        }

        @Override
        public void onLongPress() {
            mHwpView.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
        }

        @Override
        public void onScrollStart() {
            int selectionType = mHwpView.getSelectionType();
            if ((selectionType & 1) != 0) {
                // Records the positions before the scroll so a tap after scrolling is compared
                // against where the caret was.
                mLastPopupPos_SelText = mHwpView.getCurrentCaretPos();
            }

            mLastPopupPos_Default = mHwpView.getCurrentCaretPos();
        }

        @Override
        public void onScrollEnd() {
            sendMessageHandleContextMenu(1);
        }

        @Override
        public void onStopped() {
            mHandler.removeMessages(15);
            mHandler.sendEmptyMessage(15);
        }

        @Override
        public void onZoomChanged(final float scale) {
            updateScaleToast(scale);
        }

        @Override
        public void onScaleEnd() {
            updateScaleToast(mHwpView.getScale());
            mHandler.removeMessages(15);
            mHandler.sendEmptyMessage(15);
            delayedUpdateView(0);
            mLastPopupPos_SelText = null;
            mLastPopupPos_Default = mHwpView.getCurrentCaretPos();
        }

        @Override
        public void onEditUpdate() {
            mHandler.removeMessages(15);
            // The 100 ms delay, together with the removal above, coalesces rapid edits into a
            // single update after the last one.
            mHandler.sendEmptyMessageDelayed(15, 100L);

            // Popup positions are reset only when the edit is not part of a layout pass or a
            // scroll.
            if (!mHwpView.inLayout && !mHwpView.inScroll) {
                mLastPopupPos_SelText = null;
                mLastPopupPos_Default = mHwpView.getCurrentCaretPos();
            }
        }

        @Override
        public void onCaretMoved() {
            sendMessageHandleContextMenu(1);
        }

        @Override
        public void onReady() {
            sendMessageHandleContextMenu(2);
        }

        @Override
        public void onPageChanged(int page, int total) {
            Message msg = mHandler
                    .obtainMessage(11, page, total);
            mHandler.sendMessage(msg);
            delayedUpdateView(0);
        }

        @Override
        public boolean onKeyEvent(int keyCode, KeyEvent event) {
            boolean result = false;

            // The back key is never handled here, so it always falls through to the caller.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return result;
            }

            int selectionType = mHwpView.getSelectionType();

            // shortcut groups are tried from the most specific one down to group 0
            Stack<Integer> sc = new Stack<Integer>();
            sc.push(0);

            // Bit 1 wins over every other bit. 0x10 is not part of the 0x1ee mask, so groups 7 and
            // 8 are reached only when none of those bits is set.
            if ((selectionType & 1) != 0) {
                sc.push(1);
            } else if ((selectionType & 0x1ee) != 0) {
                sc.push(2);
                if ((selectionType & 8) != 0) {
                    sc.push(3);
                }
            }
            else if ((selectionType & 0x10) != 0) {
                sc.push(7);
                if (mHwpApp.getBooleanProperty(21)) {
                    sc.push(8);
                }
            }
            else if (mHwpView.getListType() == 1) {
                sc.push(6);
                if (mHwpApp.getBooleanProperty(21)) {
                    sc.push(8);
                }
            }

            // Stops at the first group whose shortcut handles the key. If none does, the result
            // stays false.
            while (!sc.isEmpty()) {
                int shortCut = sc.pop();
                result = doShortCut(shortCut, keyCode, event);
                if (result) {
                    break;
                }
            }

            return result;
        }

        @Override
        public boolean isBusy() {
            // Returns true only when no free-draw edit is in progress (handler absent or editMode
            // 0) and no equation editor has focus.
            return ((mFreeDrawHandler == null) || (mFreeDrawHandler.editMode == 0))
                    && ((mEquationHandler == null) || !mEquationHandler.focused);
        }

        @Override
        public void onRenderingChanged(boolean enabled) {
            mHwpAppListener.enabled = enabled;
        }

        @Override
        public boolean isInteracting() {
            return mHwpAppListener.isActive();
        }

        @Override
        public boolean isFeatureEnabled(int feature) {
            return checkMemoryUses(4, true);
        }

        @Override
        public void onContentChanged() {
            getHwpView().hideTooltipPopup(0);
            getHwpView().hideTooltipPopup(1);

            boolean enable = (mHwpView.getSelectionType() & 1) != 0;
            onStartDrag(mHwpView, null, enable);
        }

        @Override
        public boolean onDrop(ClipData data, boolean copy) {
            return onDragDropped(data, copy);
        }

        @Override
        public void onLayoutUpdate() {
            onEndDrag();
        }

        @Override
        public void setInteractionActive(boolean active) {
            setUpdateEnable(active);
        }

        @Override
        public void onPathChanged(String path) {
            // Auto-save is skipped while text is selected or another progress task is running.
            // Otherwise a new task replaces the stored reference.
            if (mHwpView.hasSelectionText()) {
                return;
            }
            if (isProgressing()) {
                return;
            }

            mAutoSaveTask = new AutoSaveTask(path);
            mAutoSaveTask.execute(new Boolean[0]);
        }

        @Override
        public boolean isLocked() {
            return isActorRunning();
        }

        @Override
        public boolean isReadOnly() {
            // Read-only whenever mStaticRef is 2 or more.
            return mStaticRef >= 2L;
        }
    }

    /**
     * 사용자이름을 Pref로 전달
     */
    private void setUserName() {
        HspSharedPreferences.putString("Software\\HNC\\Shared\\9.0\\UserInfo\\$UserName", HspAccountManager.getUserName());
    }

    private boolean needsUpdatingFont() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final File fontDir = new File("/system/fonts");
        // The stored time defaults to 0, and lastModified() also returns 0 for a missing
        // directory, so with nothing stored and no font directory the result is false.
        return prefs.getLong("last_modified_time_of_fontdir", 0) != fontDir.lastModified();
    }

    private void resume() {
        activate();

        // The redraw happens only when mResult is 0 and no actor is running. The frame engine is
        // re-registered on every resume.
        if (mResult == 0) {
            if (mHwpView != null && !isActorRunning()) {
                mHwpView.redrawPresentation();
            }
        } 
        
        if (FrameEngine.getInstance() != null) {
            FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
        }
    }

    private void pause() {
        removeAllMessages();

        cancelToasts();

        PointerIconHelper.setPointerIconByName(3, "MOUSEICON_DEFAULT");

        // 뷰에서 실행 중인 작업을 취소한다.
        if (mHwpView != null) {
            mHwpView.cancelPendingMessages();

            if (mHwpView.pageCountTask != null) {
                try {
                    // cancel(false) does not interrupt a running task. Once the cancel succeeds,
                    // get() throws CancellationException, which the empty catch absorbs before the
                    // reference is dropped.
                    mHwpView.pageCountTask.cancel(false);
                    mHwpView.pageCountTask.get();
                } catch (Exception e) {
                }
                mHwpView.pageCountTask = null;
            }
            
            if (mHwpView.pageIndexTask != null) {
                try {
                    mHwpView.pageIndexTask.cancel(false);
                    mHwpView.pageIndexTask.get();
                } catch (Exception e) {
                }
                mHwpView.pageIndexTask = null;
            }
        }
    }

    private void activate() {
    	if(mHwpApp == null) {
    		return;
    	}
        if (!isActorRunning()) {
            mHwpApp.activate();
        }
    }

    private long getActiveApp() {
    	// Returns 0 when there is no app, and the setter below ignores calls in that case.
    	if(mHwpApp == null) {
    		return 0L;
    	}
        return mHwpApp.getActiveApp();
    }

    private void setActiveApp(final long activeActor) {
    	if(mHwpApp == null) {
    		return;
    	}
        mHwpApp.setActiveApp(activeActor);
    }

    public void removeAllMessages() {
    	if(mHandler == null) {
    		return;
    	}
        // Only message ids 1 through 27 are removed. Other ids, such as the frame-load messages
        // 101 and 102, survive this call.
        for (int i = 1; i <= 27; i++) {
            mHandler.removeMessages(i);
        }
    }

    private void waitAllTasks() {
        if (!isStartActivity) {
            return;
        }

        mFrameLoadHandler.removeMessages(101);
        mFrameLoadHandler.removeMessages(102);

        // The load flags are set only by mFrameLoadHandler on the main thread, so waiting for them
        // here would never end. If loading has not finished, no file task has been started yet,
        // so there is nothing to join.
        if (!initFrameLoad || !initEngineLoad) {
            return;
        }

        // Tasks are joined in a fixed order: autosave, open, save, export, print. Failures and
        // interruptions from get() are swallowed, and each reference is cleared so a second call
        // does nothing.
        if (mAutoSaveTask != null) {
            try {
                mAutoSaveTask.get();
            } catch (Exception e) {
            }
            mAutoSaveTask = null;
        }

        if (mFileOpenTask != null) {
            try {
                mFileOpenTask.get();
            } catch (Exception e) {
            }
            mFileOpenTask = null;
        }

        if (mFileSaveTask != null) {
            try {
                mFileSaveTask.get();
            } catch (Exception e) {
            }
            mFileSaveTask = null;
        }

        if (mFileExportTask != null) {
            try {
                mFileExportTask.get();
            } catch (Exception e) {
            }
            mFileExportTask = null;
        }

        if (mPrintTask != null) {
            try {
                mPrintTask.get();
            } catch (Exception e) {
            }
            mPrintTask = null;
        }
    }

    private void cancelAsyncTask() {
        if (mAutoSaveTask != null) {
            try {
                mAutoSaveTask.cancel(false);
                mAutoSaveTask.get();
            } catch (Exception e) {
            }
            mAutoSaveTask = null;
        }

        if (mFileOpenTask != null) {
            try {
                mFileOpenTask.cancel(false);
                mFileOpenTask.get();
            } catch (Exception e) {
            }
            mFileOpenTask = null;
        }

        if (mFileSaveTask != null) {
            try {
                mFileSaveTask.cancel(false);
                mFileSaveTask.get();
            } catch (Exception e) {
            }
            mFileSaveTask = null;
        }

        if (mFileExportTask != null) {
            try {
                mFileExportTask.cancel(false);
                mFileExportTask.get();
            } catch (Exception e) {
                // do nothing
            }
            mFileExportTask = null;
        }

        // Unlike the tasks above, the print task is only awaited, not cancelled, so this call
        // blocks until printing finishes.
        if (mPrintTask != null) {
            try {
                mPrintTask.get();
            } catch (Exception e) {
            }
            mPrintTask = null;
        }
    }

    private void sendBroadcatingSeltatecThumbnail() {
        // 썸네일 저장 요청을 브로드캐스트로 전송
        Uri uri = getIntent().getData();
        final String ACTION_SAVE_SHARE_DOC = "com.tf.intent.action.SAVE_THUMBNAIL";
        final String CATEGORY_DEFAULT = "com.tf.intent.category.DEFAULT";
        Intent saveThumb = new Intent();
        saveThumb.setAction(ACTION_SAVE_SHARE_DOC);
        saveThumb.addCategory(CATEGORY_DEFAULT);
        saveThumb.setData(uri);
        sendBroadcast(saveThumb);
    }

    /**
     * hnc 디렉토리를 생성하고 global setting의 경로를 지정한다
     */
    private void setupHncDir() {
        mHncDir = new File(getFilesDir(), "hnc");
        HncGlobalSettings.setString("HNC_DIR", mHncDir.getAbsolutePath());
        HncGlobalSettings.setString("HNC_TEMP_DIR", getTempDir().getAbsolutePath());
        HncGlobalSettings.setString("HNC_SHARED_DIR", SuitePathResolver.resolvePath("getSharedPath"));
        HncGlobalSettings.setString("HNC_USER_SHARED_DIR", SuitePathResolver.resolvePath("getSharedPath") + File.separator + "UserShared");

        // If the package lookup fails, HWP_VERSION is stored as an empty string.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HncGlobalSettings.setString("HWP_VERSION", versionName);
        
        if (UserFontHelper.readUserFontPath() != null) {
        	HncFontList.addFontDir(UserFontHelper.readUserFontPath());
        }        
    }

    /**
     * Locale 정보를 설정한다
     */
    private void setupLocale() {
        final Locale locale = getHwpLocale();
        HspLocale.setLocale(locale);
        final Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources()
                .getDisplayMetrics());
    }

    /**
     * debugger 대기 dialog를 생성한다
     */
    private void waitForDebugger() {
        showDialog(2);
    }

    /**
     * ui를 생성한다
     */
    private void setupUi() {
        mPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public final void onSharedPreferenceChanged(final SharedPreferences preferences, final String key) {
                onPreferenceChange(preferences, key);
            }
        };
        // SharedPreferences keeps change listeners only through weak references, so the listener
        // is held in a field; a local anonymous listener could be collected and stop receiving
        // changes.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(
                mPreferenceChangeListener);

        mSelectionBound = new Rect();

        final RelativeLayout layout = new RelativeLayout(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        
        Intent intent = getIntent();

        // Time logging is on only when the intent carries auto_test=true; with a null intent it is
        // off.
        final boolean enableTimelog = intent != null ? intent.getBooleanExtra("auto_test", false) : false;
        
        mHwpView = new HwpView(this, null, enableTimelog);
        mHwpView.setListener(new HwpViewListener());
        mHwpView.setFrameListener(new ViewEventListener());
        mHwpView.setId(3);
        // mHwpApp and mMainFrame must be set before setupUi, since both are used here without a
        // null check.
        mHwpView.setHwpApp(mHwpApp);

        // 기능 부과 컨트롤 주기
        mFreeDrawHandler = new RecognizeController(this);
        mTextToSpeechHandler = new TextToSpeechController(this);
        mPreviewHandler = new HwpContext(this);
        mEquationHandler = new EquationEditor(this);
        DisplayUtil.setCurrentDensityCategory(this);

        layout.addView(mHwpView);

        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
        mHwpView.setLayoutParams(params);

        mMainFrame.setView(layout);
        
        DebugLog.d("Hwp", "setView Ok !");
    }

    /**
     * 토스트를 생성한다
     */
    private void createToasts() {
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        final View toastView = getLayoutInflater().inflate(R.layout.hwp_tooltip, null);
        mToast.setView(toastView);

        mAlertToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        mPageScaleToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        setupToasts();
    }

    private void createProgressAlertDialog() {
    	
    	// Any previous dialog is destroyed first, so at most one dialog exists.
    	if(mProgressAlertDialog != null) {
    		mProgressAlertDialog.destroy();
    		mProgressAlertDialog = null;
    	}
    	
    	mProgressAlertDialog = new ProgressBarAlertDialog(
    			HwpApcActivity.this, FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize));;
    }

    private void setupToasts() {
        if(mMainFrame == null) {
            return;
        }

        final int offset = 10;
        final int titleBarHeight = mMainFrame.getMenuBar().getCaptionPanel().getHeight();
        // Worked example: with a caption height of 48 and no search bar offset, yOffset is 10 + 48
        // + 0 = 58. Only mToast is repositioned; the other toasts keep their default gravity.
        final int yOffset = offset + titleBarHeight + mSearchBarYoffset;

        mToast.setGravity(Gravity.TOP | Gravity.RIGHT, 40, yOffset);
    }

    /**
     * Activity의 화면 전환시 orientation 변경을 막는다
     */
    private void setEnableFixedOrientation(final boolean isFixed) {
        if (isFixed) {
            final int orientation = getResources().getConfiguration().orientation;
            // Rotation is measured from the device's natural orientation, so it is compared with
            // the current orientation to lock the side actually in use. Portrait at ROTATION_180
            // matches and gives reverse portrait. Portrait at ROTATION_90, as on a device whose
            // natural orientation is landscape, does not match and also gives reverse portrait.
            final int rotation = getWindowManager().getDefaultDisplay().getRotation();
            boolean fixed = false;

            // 현재 방향과 회전 값이 일치하는지 판단
            boolean isJustOrientation = (orientation == Configuration.ORIENTATION_PORTRAIT
                            && (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_0))
                            || (orientation == Configuration.ORIENTATION_LANDSCAPE
                                    && (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270));

            if (isJustOrientation) {
                fixed = (rotation == Surface.ROTATION_270 || rotation == Surface.ROTATION_180);
            } else {
                fixed = (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_180);
            }

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (fixed) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                if (fixed) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        } else {
            // Passing false releases the lock and lets the system choose again.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    private int openFile(final String filePath, final int fileMode) {
        int ret;
        mMediaRemoved = false;
        mIsTempFile = false;
        mIsContentFile = false;
        appendFileOpenArgs("trackchangefinal");
        // The media, template and content flags are reset on every call, so each flag reflects
        // only this open. A media-removed state raised during the open turns a not-found result
        // into ERROR_MEDIA_REMOVED below.
        clearUriPath();
        if (filePath != null) {
            mFilePath = filePath;

            final File fileO = new File(mFilePath);
            // A directory path returns TYPE_3 without calling the view, and mFileType keeps
            // whatever value it had before.
            if (fileO.isDirectory()) {
                ret = ResultCodes.TYPE_3;
            } else {
                mFileType = getSuffix(mFilePath);

                // 서식파일 용으로 사용할 경우
                if (fileMode == 16388) {
                    mIsTempFile = true;
                    appendFileOpenArgs("template:true");
                }

                ret = mHwpView.openDocument(mFilePath, mPassword, mPasswordReadOnly, mPasswordWritable, mPasswordDistribute, mFileOpenArgs);
                if (ret == 0) {
                    mIsNewFile = false;
                    if (fileMode != 16388) {
                        mIsTempFile = false;
                    }
                }
            }
        } else {
            // With no path and no intent data, a new document is built from the normal template.
            // mIsNewFile stays true, so it is never added to the recent list.
            final Uri uri = getIntent().getData();

            if (uri == null) {
                mFilePath = Uri.fromFile(getNormalDocumentName()).getPath();
                mFileType = getSuffix(mFilePath);
                mIsNewFile = true;
                ret = mHwpView.openDocument(mFilePath, mPassword, null, null, null, "lock:false;template");
            } else {
                final String scheme = uri.getScheme();
                boolean templateOption = getIntent().getBooleanExtra("template", false);

                if (scheme.contentEquals("content")) {
                    // Content URI인 경우
                    mFilePath = getUriPath(true);
                    if (mFilePath != null) {
                        mFileType = getSuffix(mFilePath);
                    }

                    // Content URI 인 경우 template로 처리할 지 여부 결정(O or X 로 결정 됨)
                    if (templateOption) {
                        mIsContentFile = false;
                    }

                    if (mIsContentFile) {
                        templateOption = true;
                    }

                } else {

                    // Raw file인 경우
                    mFilePath = uri.getPath();
                    mFileType = getSuffix(mFilePath);
                }

                // 서식파일 용으로 사용할 경우
                if (templateOption || fileMode == 16388) {
                    mIsTempFile = true;
                    appendFileOpenArgs("template:true");
                }

                ret = mHwpView.openDocument(mFilePath, mPassword, mPasswordReadOnly, mPasswordWritable, mPasswordDistribute, mFileOpenArgs);

                if (ret == 0) {
                    mIsNewFile = false;
                    // mIsTempFile is cleared on success only for non-template opens, so template
                    // opens keep it set and are kept out of the recent list.
                    if (fileMode != 16388 && !templateOption) {
                        mIsTempFile = false;
                    }
                }
            }
        }

        if (mMediaRemoved && ret == HwpConstants.ERROR_NOT_FOUND) {
            ret = HwpConstants.ERROR_MEDIA_REMOVED;
        }

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final boolean smartZoomPref = prefs.getBoolean("hwp_enable_smart_zoom", false);
        mHwpView.setEnabledSmartZoom(smartZoomPref);

        // New documents, templates and .bak files are never recorded as recent.
        final boolean isBakFile = mFileType.compareToIgnoreCase("bak") == 0;
        if (!mIsNewFile && !mIsTempFile && !isBakFile) {
            final File recentFile = new File(mFilePath);
            addToRecentWithThumbnail(getApplicationContext(), recentFile.getName(), mFilePath, recentFile.length(), recentFile.lastModified());
        }

        return ret;
    }

    public void addToRecentWithThumbnail(final Context context, final String fileName, final String filePath, final long fileSize, final long modificationDate) {
    	// Any path beginning with "/data" is never recorded.
    	if(filePath.startsWith("/data")) {
    		return;
    	}

    	final ByteArrayOutputStream stream = new ByteArrayOutputStream();
    	boolean compressed = false;
    	
    	if (mHwpView.viewNative != null) {
			final int previewWidth = mHwpView.viewNative.getPageWidth(0);
			final int previewHeight = mHwpView.viewNative.getPageHeight(0);
			// The thumbnail fits inside 400x300 while keeping the aspect ratio. For an 800x1200
			// page, scaleX=0.5 and scaleY=0.25, so the bitmap is 200x300.
			final float scaleX = 400 / (float) previewWidth;
			final float scaleY = 300 / (float) previewHeight;
			final float scale = Math.min(scaleX, scaleY);
			final Bitmap bitmap = Bitmap.createBitmap((int) (previewWidth * scale),
					(int) (previewHeight * scale), Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(bitmap);

			canvas.drawColor(0xFFFFFFFF);

			// The preview is drawn only when the low three bits of the caret state are clear.
			// Otherwise the bitmap is discarded and the entry is inserted without a thumbnail.
			if ((mHwpView.getCaretState() & 7) == 0) {
			    mHwpView.viewNative.drawPreview(bitmap, 0, 0, 0, bitmap.getWidth(), bitmap.getHeight());

			    // PNG is lossless, so the quality argument 85 does not change the output.
			    compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 85, stream);
			    bitmap.recycle();
			} else {
				bitmap.recycle();
			}
		}

        final ContentValues values = new ContentValues();
        values.put("file_name", fileName);
        values.put("file_path", filePath);
        values.put("size", fileSize);
        values.put("file_modify_date", modificationDate);
        if (compressed) {
        	values.put("thumbnail", stream.toByteArray());
        }

        final String uri = context.getApplicationContext().getPackageName() + ".recent";
        final Uri recentUri = Uri.parse("content://" + uri + "/recents/RECENT_FILE_WITH_THUMBNAILS");

        try {
            context.getContentResolver().insert(recentUri, values);
        } catch (Exception ignore) {
        }
    }

    private static void copyFileUsingFileStreams(final File source, final File dest) throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(source);
            output = new FileOutputStream(dest);
            final byte[] buf = new byte[1024];
            int bytesRead;
            // Copies in 1024-byte chunks. FileOutputStream truncates dest first, so any previous
            // content is replaced.
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }
        } finally {
        	if (input != null) {
	            input.close();
        	}
            if (output != null) {
            	output.close();
            }

        }
    }

    private File getNormalDocumentName() {
        final File systemTemplate = new File(mHncDir, "Shared/HwpTemplate/Doc/Kor/normal.hwt");
        final File userTemplate = new File(HncGlobalSettings.getString("HNC_USER_SHARED_DIR"), "HwpTemplate/Doc/Kor/Normal90.hwt");

        // An existing user copy always wins, so later changes to the system normal.hwt are not
        // picked up once the copy exists. Returns null when neither file exists.
        if (userTemplate.exists()) {
            return userTemplate;
        }

        if (!systemTemplate.exists()) {
            return null;
        }

        try {
            if (!userTemplate.exists()) {
				userTemplate.getParentFile().mkdirs();
				userTemplate.createNewFile();
            }
            copyFileUsingFileStreams(systemTemplate, userTemplate);
        } catch (final IOException e) {
            e.printStackTrace();

            // 복사를 실패할 경우 normal.hwt 그대로 사용
            return systemTemplate;
        }

        return userTemplate;
    }

    /**
     * 미디어 파일을 인식한다
     * @param filePath 
     */

    private void scanMediaFile(final String filePath) {
        final Uri contentUri = Uri.fromFile(new File(filePath));
        final String fileType = getSuffix(filePath);

        final Intent mediaScanIntent = getIntent();
        // This changes the activity's own intent, which later getIntent() calls such as the one in
        // openFile will see. The broadcast itself carries only the file URI.
        mediaScanIntent.setDataAndType(contentUri, fileType);
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", contentUri));
    }

    private void updateTitle(final String title) {
        String filename = null;
        String pathname = null;
        // Without a title, the view gets the absolute path of mFilePath and the frame shows only
        // the file name. With a title, both use the title.
        if (title == null) {
            final File file = new File(mFilePath);
            filename = file.getName();
            pathname = file.getAbsolutePath();
            mHwpView.setPathName(pathname);
        } else {
            filename = title;
            mHwpView.setPathName(title);
        }

        if (mMainFrame != null) {
            mMainFrame.setTitle(filename);
        }
    }

    public String getNewDocumentName() {
        int applicationDocumentIndex = mHwpApp.getDocumentIndex();
        // A negative index is clamped to 0, so the first number shown is 1. An index of 2 gives
        // number 3.
        if (applicationDocumentIndex < 0) {
            DebugLog.d("Hwp", "Document index is invalid");
            applicationDocumentIndex = 0;
        }

        return String.format(getString(R.string.IDS_NewDocument), applicationDocumentIndex + 1);
    }

    public void updateRuler(final boolean hideIntroLine, final boolean updateHorizontal, final boolean updateVertical) {
        // Does nothing unless both rulers exist. Only the horizontal ruler follows the viewport
        // offset.
        if (mHwpHorzRuler == null || mHwpVertRuler == null) {
            return;
        }

        final Rect documentPageRect = mHwpView.getViewport();

        mHwpHorzRuler.setScrollOffset(documentPageRect.left, documentPageRect.top);

        if (hideIntroLine && (mHwpHorzRuler.nativeRuler != null)) {
            mHwpHorzRuler.hideGuide();
        }

        if (updateHorizontal) {
            mHwpHorzRuler.invalidate();
        }

        if (updateVertical) {
            mHwpVertRuler.invalidate();
        }
    }

    private void startSaveFile(final Boolean isSave, final String format, final String password, final String options, final int toastString) {
        // The threshold is 100 * 1024 * 1024 = 104857600 bytes. Below it the user must confirm.
        // Any answer other than the positive button saves nothing.
        if (CommonUtils.getAvailableExternalMemorySize() < 100 * 1024 * 1024) {
            final MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCancelCategory, MessageBox.MessageBoxIconType.ErrorType, getString(R.string.hwp_app_name), getString(R.string.IDS_External_Memory_Warning));
            builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                @Override
                public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType buttonType) {
                    if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {
                        startSaveFileInternal(isSave, format, password, options, toastString);
                    }
                }
            });
            builder.show();
        } else {
            startSaveFileInternal(isSave, format, password, options, toastString);
        }
    }

    private void startSaveFileInternal(final Boolean isSaveAs, final String fileName, final String filePath, final String filePassword, final int saveFormat) {
        // The flag is cleared before every save so that a value left over from an earlier save is
        // not read for this one.
        mHwpAppListener.fileNameChanged = false;

        activate();
        // In debug mode the save runs synchronously on the calling thread.
        if (mEnableDebug) {
            syncSaveFile(isSaveAs, fileName, filePath, filePassword, saveFormat);
        } else {
            asyncSaveFile(isSaveAs, fileName, filePath, filePassword, saveFormat);
        }
    }
    private boolean mIsOOMState = false;

	/**
	 * Positive retries opening the same file path.
	 */
	MessageBox.Builder.OnButtonClickListener mErrorDistributeTemplateClickListener = new MessageBox.Builder.OnButtonClickListener() {
		@Override
		public void onButtonClick(MessageBoxButton button,
				MessageBox.MessageBoxButtonType buttonType) {
			switch (buttonType) {
			case PositiveType:
				openDocument(mFilePath, null);
				break;
			}
		}
	};

	MessageBox.Builder.OnButtonClickListener mErrorEmptyFileNameClickListener = new MessageBox.Builder.OnButtonClickListener() {
		@Override
		public void onButtonClick(MessageBoxButton button,
				MessageBox.MessageBoxButtonType buttonType) {
			switch (buttonType) {
			case PositiveType:
			
				saveAsDocument(16385);
				break;
			}
		}
	};

	private PrintJob printJob = null;
    private PrintClient pClient = null;
    private Button mUserSelectedTab = null;
    private boolean mIsUpdateFrameTab = false;
    private Button mPrevMenuBarSelectedTab = null;

    private Button mPrevWorkspaceSelectedTab = null;

	MessageBox.Builder.OnButtonClickListener mAskOpenAutosaveClickListener = new MessageBox.Builder.OnButtonClickListener() {
		@Override
		public void onButtonClick(MessageBoxButton button,
				MessageBox.MessageBoxButtonType buttonType) {

			switch (buttonType) {
			// Recovery points the intent at the autosave file and locks it. close unlocks
			// mOpenAutosaveFileName later.
			case PositiveType: /* 복구 */
				getIntent().setData(Uri.fromFile(new File(mOpenAutosaveFileName)));
				FileLockManager.lock(mOpenAutosaveFileName);
				break;
			case NegativeType:
				// Declining deletes the autosave and forgets its name, so close has nothing to
				// unlock.
				new File(mOpenAutosaveFileName).delete();
				mOpenAutosaveFileName = null;
				break;
			default:
				break;
			}
		}
	};

    public static class SoftKeyboardResultReceiver extends ResultReceiver {
        private Callback callback;

        public interface Callback {
            public void onResult();
        }

        public SoftKeyboardResultReceiver(Handler handler, Callback callback) {
            super(handler);
            this.callback = callback;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            this.callback.onResult();
        }
    }

    // Loads the engine off the UI thread and notifies the handler when done.
    final class EngineLoadThread extends Thread {
        Handler handler;
        Context context;

        EngineLoadThread(Handler handler, Context context) {
            this.handler = handler;
            this.context = context;
        }

        @Override
        public final void run() {
            DebugLog.d("HwpInit", "\uc5d4\uc9c4 \ub85c\ub529 \uc2dc\uc791 : " + (System.currentTimeMillis() - HwpApcActivity.this.debugActivityTime));
            // This gives the worker thread a Looper, so code in initHwpApp that needs one, such as
            // creating a Handler, finds it. loop() is never called here, so messages posted to
            // this thread are not processed.
            Looper.prepare();
            HwpApcActivity.this.initHwpApp();
            DebugLog.d("HwpInit", "\uc5d4\uc9c4 \ub85c\ub529 \ub05d : " + (System.currentTimeMillis() - HwpApcActivity.this.debugActivityTime));

            // The message is sent only after initHwpApp has returned, so a handler reacting to
            // what == 102 can assume loading has finished. It runs on the thread that owns the
            // handler's Looper, not on this worker.
            Message msg = new Message();
            msg.what = 102;
            msg.obj = null;
            handler.sendMessage(msg);
            // An interrupt is swallowed, and the thread ends right after either way.
            try {
                sleep(0);
            } catch (InterruptedException e) {
            }
        }
    }

	protected final class DialogKeyListener implements DialogInterface.OnKeyListener {
		private boolean backPressedOnce = false; 

		@Override
		public final boolean onKey(DialogInterface parmDialog, int parmKeyCode, KeyEvent parmEvent) {
			// While dialog 11 is selected, the first back press shows a toast and arms the flag,
			// and the second one closes. The flag belongs to this listener instance and is never
			// cleared.
			if (mSelectedDialog == 11){
				if (parmEvent.getAction() == KeyEvent.ACTION_DOWN && parmKeyCode == KeyEvent.KEYCODE_BACK) {
					if ( backPressedOnce ) {
						close(true);
					} else {
						Toast.makeText(HwpApcActivity.this, HwpApcActivity.this.getResources()
							.getString(R.string.hwp_msg_autosave_remove), Toast.LENGTH_SHORT).show();
						backPressedOnce = true;
					}
					return true;
				}
			}
			if (parmKeyCode == KeyEvent.KEYCODE_SEARCH) {	// search key는 consume
				return true;
			}
			// This runs for both the down and up events of the back key. Each print task that is
			// still set is cancelled with its own code.
			if (parmKeyCode == KeyEvent.KEYCODE_BACK){
				if (mPrintTask != null) {
					cancelProgress(1);
				}
				if (mSamsungPrintTask != null) {
					cancelProgress(10);
				}
				if (mSamsungPrinterTask != null) {
					cancelProgress(11);
				}
			}
			// The toast only warns while a save or autosave is running. Returning false lets the
			// dialog still handle the key.
			if ( (mFileSaveTask != null ||  mAutoSaveTask != null)
					&& parmEvent.getAction() == KeyEvent.ACTION_DOWN
					&& parmKeyCode == KeyEvent.KEYCODE_BACK ) {
				showAlertToast(getResources().getString(R.string.hwp_msg_touch_backbutton_on_saving));
			}
			return false;
		}
	}

    final class HwpAppListener implements HwpApp.Listener {
        private final int codeValue2;
        private final int codeValue20;
        private final int codeValue12;
        private final int flagBit1024;
        private final int flagBit131072;
        private final int flagBit262144;
        private final int flagBit8;
	    private final int flagBit16 = 1 << 4;
        private final int codeValue6;
        private final int codeValue13;
        private final int codeValue8;
        private final int flagBit4;
        private final int codeValue19;
        private final int codeValue14;
        private final int flagBit4096;
        private final int codeValue3;
        private final int codeValue5;
        private final int codeValue11;
        private final int flagBit8192;
        private final int codeValue18;
        private final int flagBit1048576;
        private final int codeValue10;
        private final int flagBit2048;
        private final int flagBit2;
        private final int codeValue1;
        private final int codeValue4;
        private final int codeValue15;
        private final int flagBit32768;
        private final int flagBit2097152;
        private final int flagBit524288;
        private final int flagBit65536;
        private final int flagBit16384;
		private TypedArray  m_typedArray;
		private Drawable[]  m_drawableCache;
        private final int flagBit1;
        private final int codeValue9;
        private final int codeValue7;
        private final int codeValue16;
        private final int codeValue17;

        boolean enabled = true;
        boolean fileNameChanged = false;

		@Override
		public void resetZoom2(int zoomlevel){
			if( mHwpView == null ) {
				return;
			}
			mHwpView.setZoomPercent(zoomlevel);
		}

		@Override
		public void notifyProgress2(int parmProgress, int parmGoal) {
			// Progress is forwarded only while the progress dialog is showing. It goes to the
			// first non-null task in this order, and only that task receives it.
			if (mProgressDialog != null && mProgressDialog.isShowing()){
				if(mFileOpenTask != null){
			    	mFileOpenTask.publishProgressValues(parmProgress, parmGoal);
			    	return;
				}

				if(mFileSaveTask != null){
					mFileSaveTask.publishProgressValues(parmProgress, parmGoal);
					return;
				}

				if(mFileExportTask != null){
					mFileExportTask.publishProgressValues(parmProgress, parmGoal);
					return;
				}
				
				if(mAutoSaveTask != null){
					mAutoSaveTask.publishProgressValues(parmProgress, parmGoal);
					return;
				}
				
				if(mSamsungPrinterTask != null){
					mSamsungPrinterTask.reportProgress(parmProgress, parmGoal);
					return;
				}
				
				if(mSamsungPrintTask != null){
					mSamsungPrintTask.reportProgress(parmProgress, parmGoal);
					return;
				}
			}
		}

		@Override
		public boolean isActive() {
			// Reports inactive whenever any HwpAsyncTask is running, even if enabled is set.
			return enabled && !HwpAsyncTask.isRunning();
		}

		@Override
		public void onHyperlinkClicked3(int parmType, String parmAddress) {
			switch(parmType){
			case 0 :
				scrollToSelectionPos();
				break;
			case 1 :
				if (URLUtil.isValidUrl(parmAddress) && Patterns.WEB_URL.matcher(parmAddress).matches()) {
					launchUrlHandler(parmAddress, parmType);
				} else {
					MessageBox.Builder infoBoxProc = new MessageBox.Builder(HwpApcActivity.this, FrameEngine.getInstance().getFrame(),
							MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType,
							getResources().getString(R.string.IDS_MessageBoxTitle),
							getResources().getString(R.string.IDS_HyperlinkInvalidAddress));
					infoBoxProc.show();
				}
				break;
			case 2 :
				launchUrlHandler(parmAddress, parmType);
				break;
			}
		}

		@Override
		public boolean checkMemoryUses2(int parmLevel) {
			return checkMemoryUses(parmLevel, true);
		}

		@Override
		public boolean onScrollBy2(int parmDistanceX, int parmDistanceY) {
			return HwpApcActivity.this.onScrollBy(parmDistanceX,parmDistanceY);
		}

		@Override
		public int getViewportX2() {
			// -1 means there is no view yet.
			if( mHwpView == null ) return -1;
			return mHwpView.getViewport().left;
		}

		@Override
		public int getViewportY2() {
			if( mHwpView == null ) return -1;
			return mHwpView.getViewport().top;
		}

		@Override
		public void reStartIdleAutosave2() {
			if( mHwpView != null && mHwpView.touchHelper != null ) mHwpView.touchHelper.rescheduleIdleSave();
		}

		@Override
		public boolean isEnabledGestureDetector2(){
			
			if( mHwpView.allowGesture == false || mHwpView.touchUp == true ){
				return false;
			}
			
			return true;
		}

		@Override
		public void registerFonts3() {			
			HwpApcActivity.this.registerFonts();
		}

		@Override
		public boolean ignoreSaveError2() {
			return mIgnoreSaveError;
		}

		/**
		 * Drawables are created lazily and cached in 20 slots. The typed array holds the left,
		 * right and middle text select handles at positions 0, 1 and 2. Indexes 0, 10 and 11 cache
		 * null, so they are looked up again on every call.
		 */
		private Drawable getHandleDrawable(int index) {
			Resources resources = getResources();
			if (m_drawableCache == null) {
				m_drawableCache = new Drawable[20];
			}
			if (m_typedArray == null) {
				m_typedArray = getTheme().obtainStyledAttributes(new int[] {
						android.R.attr.textSelectHandleLeft,
						android.R.attr.textSelectHandleRight,
						android.R.attr.textSelectHandle });
			}
    		
			Drawable drawable = (index < m_drawableCache.length) ? m_drawableCache[index] : m_drawableCache[1];
			if (drawable == null) {
				switch (index) {
				default:
				case 0:
					break;
				case 1:
					drawable = resources.getDrawable(R.drawable.handle_scaleknob);
					break;
				case 2:
					drawable = resources.getDrawable(R.drawable.handle_disable_scaleknob);
					break;
				case 3:
					drawable = resources.getDrawable(R.drawable.handle_connectedknob);
					break;
				case 4:
					drawable = resources.getDrawable(R.drawable.handle_adjustknob);
					break;
				case 5:
					drawable = resources.getDrawable(R.drawable.handle_connectedknob);
					break;
				case 6:
					drawable = resources.getDrawable(R.drawable.handle_rotationknob);
					break;
				case 7:
					drawable = resources.getDrawable(R.drawable.hwp_hwpview_indicator_center);
					break;
				case 8:
					drawable = resources.getDrawable(R.drawable.hwp_hwpview_indicator_inactive);
					break;
				case 9:
					drawable = resources.getDrawable(R.drawable.hwp_hwpview_indicator_cell);
					break;
				case 10:
					break;
				case 11:
					break;
				case 12:
					// Position 2 is textSelectHandle. Cases 13 and 18 use the left handle, and
					// cases 14 and 19 use the right one.
					drawable = m_typedArray.getDrawable(2);
					break;
				case 13:
					drawable = m_typedArray.getDrawable(0);
					break;
				case 14:
					drawable = m_typedArray.getDrawable(1);
					break;
				case 15:
					drawable = resources.getDrawable(R.drawable.handle_arrow_edgeknob);
					break;
				case 16:
					drawable = resources.getDrawable(R.drawable.handle_arrow_scaleknob);
					break;
				case 17:
					drawable = resources.getDrawable(R.drawable.handle_lineknob);
					break;
				case 18:
					drawable = m_typedArray.getDrawable(0);
					break;
				case 19:
					drawable = m_typedArray.getDrawable(1);
					break;
				}
				m_drawableCache[index] = drawable;
			}
			return drawable;
		}

		// value에 flags의 비트가 모두 설정되어 있는지 확인
		private static boolean hasFlags(int value, int flags) {
			// For example, value 0b1011 with flags 0b0011 gives true, but with flags 0b0110 it
			// gives false.
			return (value & flags) == flags;
		}

        /**
         * Values are fixed. The flagBit fields are single powers of two, tested against
         * commandCode in command2.
         */
        private HwpAppListener() {
            codeValue2 = 2;
            codeValue20 = 20;
            codeValue12 = 12;
            flagBit1024 = 1024;
            flagBit131072 = 131072;
            flagBit262144 = 262144;
            flagBit8 = 8;
            codeValue6 = 6;
            codeValue13 = 13;
            codeValue8 = 8;
            flagBit4 = 4;
            codeValue19 = 19;
            codeValue14 = 14;
            flagBit4096 = 4096;
            codeValue3 = 3;
            codeValue5 = 5;
            codeValue11 = 11;
            flagBit8192 = 8192;
            codeValue18 = 18;
            flagBit1048576 = 1048576;
            codeValue10 = 10;
            flagBit2048 = 2048;
            flagBit2 = 2;
            codeValue1 = 1;
            codeValue4 = 4;
            codeValue15 = 15;
            flagBit32768 = 32768;
            flagBit2097152 = 2097152;
            flagBit524288 = 524288;
            flagBit65536 = 65536;
            flagBit16384 = 16384;
            flagBit1 = 1;
            codeValue9 = 9;
            codeValue7 = 7;
            codeValue16 = 16;
            codeValue17 = 17;
        }

        @Override
        public final void onGestureBegan2(int gesture, float x, float y) {
            HwpView inHwpView = HwpApcActivity.this.mHwpView;
            switch (gesture) {
                case 1:
                case 2:
                case 3:

                    break;
                case 4:
                    // Gesture 4 turns gestures off and cancels any queued message 11 on the view's
                    // handler.
                    inHwpView.allowGesture = false;
                    inHwpView.uiHandler.removeMessages(11);
            }
        }

        @Override
        public final void onGestureEnded2(int gesture, float x, float y) {
            HwpView inHwpView = HwpApcActivity.this.mHwpView;
            switch (gesture) {
                case 1:
                    if (inHwpView.viewListener != null) {
                        inHwpView.viewListener.onCancelled();
                    }

                    break;
                case 2:
                    if (inHwpView.viewListener != null) {
                        inHwpView.viewListener.onScrollStart();
                    }

                    break;
            }
        }

        @Override
        public final void invalidate2(float left, float top, float right, float bottom) {
            // Only the main thread edits the dirty region and tile flags directly. Calls from any
            // other thread fall back to updateView.
            if (Thread.currentThread().getId() == getMainLooper().getThread().getId()) {
                HwpView inHwpView = HwpApcActivity.this.mHwpView;
                // While the surface view is drawing to its cache, the invalidate is dropped.
                if (!inHwpView.useSurface || !inHwpView.surfaceView.drawingToCache) {
                    // An all-zero rectangle clears the dirty region instead of adding to it. Any
                    // other rectangle is unioned in after truncation to int.
                    if ((left == 0.0F) && (top == 0.0F) && (right == 0.0F) && (bottom == 0.0F)) {
                        inHwpView.dirtyRegion.setEmpty();
                    } else {
                        inHwpView.dirtyRegion.op((int) left, (int) top, (int) right, (int) bottom, Region.Op.UNION);
                    }
                    if (inHwpView.useSurface) {
                        inHwpView.surfaceView.invalidateView();
                    } else {
                        HncTileView tileView = inHwpView.tileView;
                        // Tiles are marked dirty only when no tile requests are pending, but the
                        // view is invalidated either way.
                        if (tileView.renderThread.queue.isEmpty()) {
                            Iterator<Map.Entry<Long, HncTileView.HncTile>> iterator = tileView.tiles.entrySet()
                                    .iterator();
                            while (iterator.hasNext()) {
                                iterator.next().getValue().dirty = true;
                            }
                        }
                        tileView.invalidate();
                    }
                } else {
                    return;
                }
            } else {
                HwpApcActivity.this.mHwpView.updateView();
            }
        }

        @Override
        public final void invalidateVolatileView2(float left, float top, float right, float bottom) {
            HwpApcActivity.this.mHwpView.refreshView();
        }

        @Override
        public final void invalidatePresentationView2(float left, float top, float right, float bottom) {
            HwpApcActivity.this.mHwpView.refreshView();
        }

        @Override
        public final void showCaret2(boolean showCaret, int editMode) {
            HwpApcActivity.this.mHwpView.setInteractionActive(showCaret);
            HwpApcActivity.this.mEditMode = editMode;
        }

        @Override
        public final void clearVolatileView2() {
            HwpView inHwpView = HwpApcActivity.this.mHwpView;
            inHwpView.scheduleRedraw();
        }

        @Override
        public final void enableDragging2(boolean enable) {
            if (enable) {
                HwpApcActivity.this.mHwpView.selectionDrag = true;
            } else {
                HwpApcActivity.this.mHwpView.selectionDrag = false;
            }
        }

        @Override
        public final void onCaretPosChanged2(float left, float top, float right, float bottom, float lx, float ly,
                float rx, float ry, float cx, float cy, float dx, float dy) {
            HwpView inHwpView = HwpApcActivity.this.mHwpView;
            // The rectangle truncates to int. The path keeps float precision for the four caret
            // corners.
            inHwpView.caretRect.set((int) left, (int) top, (int) right, (int) bottom);

            inHwpView.caretPath.rewind();
            inHwpView.caretPath.moveTo(lx, ly);
            inHwpView.caretPath.lineTo(rx, ry);
            inHwpView.caretPath.lineTo(cx, cy);
            inHwpView.caretPath.lineTo(dx, dy);
            inHwpView.caretPath.close();
            // Caret redraw message 13 is posted only for editable views that are not using the
            // surface, with at most one copy queued.
            if (inHwpView.isEditable() && !inHwpView.useSurface) {
                inHwpView.uiHandler.removeMessages(13);
                inHwpView.uiHandler.sendEmptyMessage(13);
            }
        }

        @Override
        public final boolean drawImage2(int index, int angle, float x, float y) {
            Drawable drawable = getHandleDrawable(index);
            if (drawable != null) {
                // Sizes are taken at angle 0, so the drawable is first rendered unrotated at its
                // intrinsic size. Rotating with the matrix in createBitmap then produces a bitmap
                // sized to the rotated bounds.
                int imageWidth = getImageWidth2(index, 0);
                int imageHeight = getImageHeight2(index, 0);
                Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                Matrix matrix = new Matrix();
                // The pivot uses integer division, so an odd width of 41 rotates about x = 20.
                matrix.setRotate(angle, imageWidth / 2, imageHeight / 2);
                Bitmap rotatedBitmap = Bitmap
                        .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                Drawable rotatedDrawable = new BitmapDrawable(HwpApcActivity.this.getResources(), rotatedBitmap);
                // Handle images 18 and 19 are drawn translucent, at alpha 100 of 255.
                if ((index == 18) || (index == 19)) {
                    rotatedDrawable.setAlpha(100);
                }
                HwpView inHwpView = HwpApcActivity.this.mHwpView;
                if (inHwpView.useSurface) {
                    HwpSurfaceView surfaceView = inHwpView.surfaceView;
                    if (surfaceView.handles == null) {
                        // The surface view keeps three handle slots, created on the first draw.
                        // Only indices 12, 13 and 14 are stored; any other index is rendered here
                        // but not kept in surface mode.
                        surfaceView.handles = new Drawable[3];
                        surfaceView.handleLefts = new int[3];
                        surfaceView.handleTops = new int[3];
                    }
                    switch (index) {
                        case 12:
                            surfaceView.handleLefts[0] = (int) x;
                            surfaceView.handleTops[0] = (int) y;
                            surfaceView.handles[0] = rotatedDrawable;
                            break;
                        case 13:
                            surfaceView.handleLefts[1] = (int) x;
                            surfaceView.handleTops[1] = (int) y;
                            surfaceView.handles[1] = rotatedDrawable;
                            break;
                        case 14:
                            surfaceView.handleLefts[2] = (int) x;
                            surfaceView.handleTops[2] = (int) y;
                            surfaceView.handles[2] = rotatedDrawable;
                            break;
                    }
                } else {
                    Canvas presentationCanvas = inHwpView.presentationView.canvas;
                    if (presentationCanvas != null) {
                        rotatedDrawable.setBounds((int) x, (int) y,
                                (int) (x + rotatedDrawable.getIntrinsicWidth()),
                                (int) (y + rotatedDrawable.getIntrinsicHeight()));
                        rotatedDrawable.draw(presentationCanvas);
                    }
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public final void showTooltips2(int pageNo, String text, float x, float y, int flag, float alpha, int duration,
                int delay) {
            HwpView inHwpView = HwpApcActivity.this.mHwpView;
            // A page number at or past the tooltip array length is ignored. Document coordinates
            // become screen coordinates: subtract the viewport origin, then add the view's screen
            // position. For example, x 500 with viewport.left 300 and the view at screen x 20
            // gives 220.
            if (pageNo < inHwpView.tooltipPopups.length) {
                int[] location = { 0, 0 };
                inHwpView.getLocationOnScreen(location);
                float locX = x - inHwpView.viewport.left + location[0];
                float locY = y - inHwpView.viewport.top + location[1];
                TooltipPopup tooltipPopup = inHwpView.tooltipPopups[pageNo];
                tooltipPopup.textView.setText(text);
                if (flag == 0) {
                    // For flag 0, a point within 200 px of the top moves the tooltip 130 px right,
                    // and any other point moves it 130 px up.
                    if (locY < 200.0F) {
                        locX += 130.0F;
                    } else {
                        locY -= 130.0F;
                    }
                }
                tooltipPopup.layoutParams.x = (int) locX;
                tooltipPopup.layoutParams.y = (int) locY;
                // 51 is Gravity.TOP | Gravity.LEFT (48 | 3), so x and y are offsets from the
                // top-left corner.
                tooltipPopup.layoutParams.gravity = 51;
                tooltipPopup.layoutParams.alpha = alpha;
                tooltipPopup.showDelay = duration;
                // A positive delay posts the show runnable. Zero or a negative delay shows the
                // tooltip at once.
                if (delay > 0) {
                    TooltipPopup.handler.postDelayed(tooltipPopup.showRunnable, delay);
                } else {
                    tooltipPopup.show();
                }
            }
        }

        @Override
        public final void hideTooltips2(int pageNo) {
            HwpApcActivity.this.mHwpView.hideTooltipPopup(pageNo);
        }

        @Override
        public final boolean showMessageBox2(String text) {
            showMessageBox(text);
            return true;
        }

        @Override
        public final int getImageWidth2(int index, int angle) {
            Drawable handleDrawable = getHandleDrawable(index);
            if (handleDrawable != null) {
                int width = handleDrawable.getIntrinsicWidth();
                int height = handleDrawable.getIntrinsicHeight();
                double radian = Math.toRadians(angle);
                // Width of the box that bounds the handle image rotated by angle, |h·sin| +
                // |w·cos|. For a 40×20 image, 90° gives 20 and 45° gives about 42. Returns -1 when
                // there is no drawable for the index.
                return ((int) (height * Math.abs(Math.sin(radian)) + width * Math.abs(Math.cos(radian))));
            } else {
                return -1;
            }
        }

        @Override
        public final int getImageHeight2(int index, int angle) {
            Drawable handleDrawable = getHandleDrawable(index);
            if (handleDrawable != null) {
                int width = handleDrawable.getIntrinsicWidth();
                int height = handleDrawable.getIntrinsicHeight();
                double radian = Math.toRadians(angle);
                // Height of the same rotated box, |w·sin| + |h·cos|. The 40×20 image at 90° gives
                // 40.
                return ((int) (width * Math.abs(Math.sin(radian)) + height * Math.abs(Math.cos(radian))));
            } else {
                return -1;
            }
        }

        @Override
        public final void requestMessageBox2(int actionId, String text, String caption, int buttonFlags) {
            // A null or empty caption falls back to the application name.
            if (caption == null || caption.isEmpty()) {
                caption = getString(R.string.hwp_app_name);
            }
            DialogHandler messageDialog = mMessageBoxManager;
            Context context = mHwpView.getContext();
            // When the low four bits of buttonFlags are all zero, stored results are cleared and
            // the box runs under action id 0. Otherwise the caller's id is kept for the result.
            if ((buttonFlags & 0xF) == 0) {
                messageDialog.clearResults();
                messageDialog.actionId = 0;
            } else {
                messageDialog.actionId = actionId;
            }
            messageDialog.showStyledMessage(context, text, caption, buttonFlags);
        }

        @Override
        public final int getMessageBoxResult2(int actionId) {
            // -1 means no result has been stored for this action id.
            if (!mMessageBoxManager.pendingResults.containsKey(actionId)) {
                return -1;
            } else {
                return mMessageBoxManager.pendingResults.get(actionId);
            }
        }

        @Override
        public final void clearAllMessageBoxResult2() {
            mMessageBoxManager.clearResults();
        }

        @Override
        public final void command2(int commandCode, boolean deferred) {
            // While an actor runs, the command is queued by code alone and none of the flag
            // handling below happens now. The deferred argument is not passed on.
            if (isActorRunning()) {
                HwpAsyncTask.addCommandTask(commandCode);
                return;
            }
            // These collect requests from several flags, so that messages 15 and 20 are posted
            // once at the end.
            boolean selectText = false;
            boolean caretText = false;

            if (mHwpView.isEditable() && hasFlags(commandCode, flagBit1)
                    && mHwpView.getSelectionType() == 0) {
                // Each remove-then-send pair keeps at most one copy of that message queued,
                // however many commands arrive.
                mHandler.removeMessages(8);
                mHandler.sendEmptyMessage(8);
                mHwpView.scheduleSmartZoom(200L);
            }

            if (hasFlags(commandCode, flagBit1024)) {
                mHandler.removeMessages(9);
                // The caret scroll waits 550 ms. A newer command restarts that wait.
                mHandler.sendEmptyMessageDelayed(9, 550);
                selectText = true;
                caretText = true;
            }

            if (hasFlags(commandCode, flagBit4096)) {
                // A deferred update goes through message 4, which updates metrics only while
                // mResult is 0. A non-deferred update runs at once.
                if (deferred) {
                    mHandler.removeMessages(4);
                    mHandler.sendEmptyMessage(4);
                } else {
                    mHwpView.updatePageMetrics(true);
                }
            }

            if (hasFlags(commandCode, flagBit524288)) {
                mHandler.removeMessages(1);
                mHandler.sendEmptyMessage(1);
            }

            // This flag posts both message 2 and message 1.
            if (hasFlags(commandCode, flagBit4)) {
                mHandler.removeMessages(2);
                mHandler.sendEmptyMessage(2);
                mHandler.removeMessages(1);
                mHandler.sendEmptyMessage(1);
                selectText = true;
                caretText = true;
            }

            if (hasFlags(commandCode, flagBit8)) {
                mHandler.removeMessages(3);
                mHandler.sendEmptyMessage(3);
                selectText = true;
                caretText = true;
            }

            if (hasFlags(commandCode, flagBit131072)) {
                mHandler.removeMessages(22);
                mHandler.sendEmptyMessage(22);
            }

            if (hasFlags(commandCode, flagBit1048576)) {
                try {
                    mHwpView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                } catch (Exception ex) {
                }
            }

            if (hasFlags(commandCode, flagBit16384)) {
                mHwpView.commitComposing();
            }

            if (hasFlags(commandCode, flagBit2097152)) {
                mHandler.removeMessages(23);
                mHandler.sendEmptyMessage(23);
            }

            if (hasFlags(commandCode, flagBit8192)) {
                // Message 26 is sent only while a hide (27) is pending, meaning the caret handle
                // is showing. It restarts the hide timer without showing the handle anew.
                if (mHandler.hasMessages(27)) {
                    mHandler.sendEmptyMessage(26);
                }
                caretText = true;
            }

            if (hasFlags(commandCode, flagBit262144)) {
                mHandler.removeMessages(21);
                mHandler.sendEmptyMessage(21);
            }

            if (selectText) {
                mHandler.removeMessages(15);
                mHandler.sendEmptyMessage(15);
            }

            if (caretText) {
                mHandler.removeMessages(20);
                // The 300 ms delay is restarted by every command that sets caretText.
                mHandler.sendEmptyMessageDelayed(20, 300);
            }
        }

        @Override
        public final boolean startTimer2(int timerId, int delay, boolean isLoop, long timerData) {
            // isLoop is not used; each timer fires once.
            @SuppressWarnings("boxing")
            final Long timerObject = new Long(timerData);
            HwpView inHwpView = HwpApcActivity.this.mHwpView;
            // The timer id is the message code and timerData rides in obj. Stopping a timer
            // therefore removes every queued message with that id.
            Message msg = inHwpView.timerHandler.obtainMessage(timerId, 0, 0, timerObject);
            inHwpView.timerHandler.sendMessageDelayed(msg, delay);
            // pendingMessages keeps one entry per timer id, even when a timer is restarted before
            // it fires.
            if (!inHwpView.pendingMessages.contains(timerId)) {
                inHwpView.pendingMessages.add(timerId);
            }
            return true;
        }

        @Override
        public final void stopTimer2(int timerId) {
            HwpView inHwpView = HwpApcActivity.this.mHwpView;
            inHwpView.timerHandler.removeMessages(timerId);
            // The boxed argument matches by value. If pendingMessages is a List, an int here would
            // select remove by position.
            inHwpView.pendingMessages.remove(Integer.valueOf(timerId));
        }

        @Override
        public final void stopAllTimer2(long reason) {
            HwpView inHwpView = HwpApcActivity.this.mHwpView;
            inHwpView.clearPendingTasks();
        }
    }

	/**
	 * Saves the open document to sourcePath as hwp, with lock off and the autosave option set.
	 */
	final class AutoSaveTask extends AsyncTask {
		private String sourcePath;
		private String format;
		private String options;

		protected AutoSaveTask(String sourcePath) {
			this.sourcePath = sourcePath;

			format = "hwp";
			options = "lock:false;autosave:true";
		}

		@Override
		protected Object doInBackground(Object[] params) {
			Integer resultCode = mHwpView.saveDocumentAs(sourcePath, format, options);
			return resultCode;
		}

		@Override
		protected final void onPreExecute() {

			String message;
			
			message = String.format(getResources().getString(R.string.IDS_Progress_AutoSaveDocument), 0) + "%";
			
			// Holds the close popup for the whole save. onPostExecute releases it.
			if(FrameEngine.getInstance().getFrameListener() != null){
	        	FrameEngine.getInstance().getFrameListener().setHoldClosePopup(true);
			}
			
			mProgressAlertDialog.setMessage(message);
			mProgressAlertDialog.show();
			
			mIsAutosaveRun = true;

			if(HwpApcActivity.this.getHwpView() != null){
				// This runs on the UI thread before doInBackground, so pending composing text is
				// committed before the document is saved.
				HwpApcActivity.this.getHwpView().commitComposing();
			}			
		}

		@Override
		protected void onPostExecute(Object result) {
			Integer resultCode = (Integer) result;

			if (mHwpView != null) {
				if (mEnableDebug) {
					Log
							.d("Hwp", "AsyncAutoSaveTask.onPostExecute");
				}

				updateAutosaveResult(resultCode, sourcePath);
				
				dismissProgressAlertDialog();
				
				if(FrameEngine.getInstance().getFrameListener() != null){
		        	FrameEngine.getInstance().getFrameListener().setHoldClosePopup(false);
				}
				mIsAutosaveRun = false;				
				mAutoSaveTask = null;
			}
		}

		@Override
		protected final void onProgressUpdate(Object[] progress) {
			// Tag 9 updates the alert progress dialog, not the regular one.
			updateAlertProgress((Integer) progress[0], (Integer) progress[1], 9);
		}

		public final void publishProgressValues(int parmProgress, int parmGoal) {
			publishProgress(new Integer[] { parmProgress, parmGoal });
		}
	}

	final class FileExportTask extends AsyncTask {
		private String sourcePath;
		private String format;
		private int exportFlags;
		private String filePath;
		private boolean lockEnabled;

		protected FileExportTask(String sourcePath, String format, int exportFlags) {
			this.sourcePath = sourcePath;
			this.format = format;
			this.exportFlags = exportFlags;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// For external storage paths, the engine writes to a cache file first, and the result
			// is then copied to the external path. In this task, 1 means success. A failed copy
			// turns it into 0.
			boolean useCache = ExternalStorageUtils.isOnSdCard(HwpApcActivity.this, this.sourcePath);
			String externalPath = this.sourcePath;
			if (useCache) {
				this.sourcePath = getCacheFilePath(externalPath);
			}

			Integer resultCode = mHwpView.saveDocumentAs(sourcePath, format, null);

			if (resultCode == 1 && useCache) {
				boolean result = copyToExternalPath(externalPath, this.sourcePath, true);
				if ( !result ) {
					resultCode = 0;
				}
			}
			// Restores the external path, so the recent list and onPostExecute see the path the
			// user chose, not the cache path.
			this.sourcePath = externalPath;
			if ( resultCode == 1) {
				File file = new File(sourcePath);
				// Only a successful export is added to the recent list.
				addToRecentWithThumbnail(getApplicationContext(), file.getName(), sourcePath, file.length(), file.lastModified());
			}
			return resultCode;
		}

		@Override
		protected final void onPreExecute() {
			String message = String.format(getResources().getString(R.string.IDS_SaveDocument), "0%");
			// File path and lock state are read on the UI thread before the export starts, and are
			// passed unchanged to updateExportResult.
			filePath = mHwpView.getFilePath();
			lockEnabled = mHwpView.viewNative.isModified();

			Bundle args = new Bundle();
			args.putString("message", message);
			args.putInt("tag", 8);
			showDialog(3, args);
		}

		@Override
		protected final void onPostExecute(Object result) {
			Integer resultCode = (Integer) result;

			if (mHwpView != null) {
				if (mEnableDebug) {
					Log.d("Hwp", "AsyncExportTask.onPostExecute");
				}

				dismissProgressDialog();

				updateExportResult(resultCode, sourcePath, format, filePath, lockEnabled,
						exportFlags);
				mFileExportTask = null;
				mHwpView.requestLayout();

				AutoTest.endSavePdfTime(HwpApcActivity.this);
			}
		}

		@Override
		protected final void onProgressUpdate(Object[] progress) {

			updateProgress((Integer) progress[0], (Integer) progress[1], 8);
		}

		public final void publishProgressValues(int parmProgress, int parmGoal) {
			publishProgress(new Integer[] { parmProgress, parmGoal });
		}
	}

	final class FileOpenTask extends AsyncTask {
		private String filePath;
		private int openFlags;

		protected FileOpenTask(String filePath, int openFlags) {
			this.filePath = filePath;
			this.openFlags = openFlags;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// openFile runs off the UI thread. Its code becomes mResult in onPostExecute.
			Integer resultCode = openFile(filePath, openFlags);
			return resultCode;
		}

		@Override
		protected final void onPreExecute() {
			String message = String.format(getResources().getString(R.string.IDS_OpenDocument), "0%", getFileName());
			Bundle args = new Bundle();
			args.putString("message", message);
			args.putInt("tag", 0);
			showDialog(3, args);
			// Updates stay disabled during loading and are turned back on in onPostExecute.
			setUpdateEnable(false);

			// 파일이 더블 오픈될때의 처리
			preventDuplicatedOpen(mFilePath, false);
			
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
	    	if(workspace != null){
	    		// Folds the workspace and clears the menu bar selection only if preFileModeClose
	    		// is set and the workspace is not already folded.
	    		if(!workspace.getFolding() && preFileModeClose){
	    			workspace.setFolding(true);
	    			FrameEngine.getInstance().unselectMenuBarButton();
	    		}    		
	    	}
		}

		@Override
		protected final void onPostExecute(Object result) {
			Integer resultCode = (Integer) result;

			if (mHwpView != null) {
				DebugLog.d("Hwp", "AsyncFileOpenTask.onPostExecute");

				mResult = resultCode;
				dismissProgressDialog();

				setUpdateEnable(true);

				updateOpenResult(openFlags);

				mHwpView.refreshView();

				mFileOpenTask = null;

				AutoTest.endLoadingTime(HwpApcActivity.this);
			}
		}

		@Override
		protected final void onProgressUpdate(Object[] progress) {
			updateProgress((Integer) progress[0], (Integer) progress[1], 0);
		}

		public final void publishProgressValues(int parmProgress, int parmGoal) {
			publishProgress(new Integer[] { parmProgress, parmGoal });
		}
	}

	final class FileSaveTask extends AsyncTask {
		private String sourcePath;
		private String format;
		private String options;
		private int saveFlags;
		private boolean isSaveAs;

		protected FileSaveTask(String sourcePath, String format, String options, int saveFlags) {
			this.sourcePath = sourcePath;
			this.format = format;
			this.options = options;
			this.saveFlags = saveFlags;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// execute must pass a Boolean array whose first element is the save-as flag. Otherwise
			// the cast or args[0] fails.
			Boolean[] args = (Boolean[]) params;

			// new file이나 temp 파일일 경우는 backup 생략
			if (mIsNewFile || mIsTempFile) {
				// backup 생략
			} else {
				// The backup is taken before the cache redirect, so it uses the user's path.
				saveBackupFile(sourcePath);
			}

			boolean useCache = ExternalStorageUtils.isOnSdCard(HwpApcActivity.this, this.sourcePath);
			String externalPath = this.sourcePath;
			if (useCache) {
				this.sourcePath = getCacheFilePath(externalPath);
			}

			Integer resultCode = mHwpView.saveDocumentAs(sourcePath, format, options);

			// In this task, 0 is treated as success, both for the copy back to external storage
			// and for the intent update below.
			if (resultCode == 0 && useCache) {
				boolean result = copyToExternalPath(externalPath, this.sourcePath, true);
				if ( !result ) {
					resultCode = HwpConstants.ERROR_DISK;
				}
			}
			// Restores the external path, so updateSaveResult and the intent use the path the user
			// chose.
			this.sourcePath = externalPath;

			isSaveAs = args[0].booleanValue();
			
			// Only a plain save re-points the intent at the saved file and clears the new, temp
			// and content flags. After that, later saves take a backup first. Save-as leaves the
			// current document state as it is.
			if (!isSaveAs && resultCode == 0) {
				// intent 설정
				getIntent().setDataAndType(Uri.fromFile(new File(sourcePath)), format);

				mIsNewFile = false;
				mIsTempFile = false;
				mIsContentFile = false;
			}
			return resultCode;
		}

		@Override
		protected final void onPreExecute() {
			String message = String.format(getResources().getString(R.string.IDS_SaveDocument), "0%");
			Bundle args = new Bundle();
			args.putString("message", message);
			args.putInt("tag", 8);
			showDialog(3, args);

			// 파일이 더블 오픈될때의 처리
			if (saveFlags != 0) {
				preventDuplicatedOpen(mFilePath, false);
			}
		}

		@Override
		protected final void onPostExecute(Object result) {
			Integer resultCode = (Integer) result;

			if (mHwpView != null) {
				if (mEnableDebug) {
					Log.d("Hwp", "AsyncFileSaveTask.onPostExecute");
				}

				dismissProgressDialog();

				updateSaveResult(resultCode, sourcePath, format, isSaveAs,
						saveFlags);

				mFileSaveTask = null;

				mHwpView.requestLayout();
			}
		}

		@Override
		protected final void onProgressUpdate(Object[] progress) {
			updateProgress((Integer) progress[0], (Integer) progress[1], 8);
		}

		public final void publishProgressValues(int parmProgress, int parmGoal) {
			publishProgress(new Integer[] { parmProgress, parmGoal });
		}
	}

    final class MessageDispatchHandler implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            int messageId = msg.what;
            // Messages are consumed and dropped when there is no view or while an actor runs.
            if (mHwpView == null) {
                return true;
            }
            if (isActorRunning()) {
                return true;
            }
            // activate() runs before every handled message.
            activate();
            if (messageId == 1) {
                onHwpSelectionChanged();
            } else if (messageId == 2) {
                mHwpView.getUndoCount();
                mHwpView.getRedoCount();
            } else if (messageId == 3) {
                mHandler.removeMessages(2);
                mHandler.sendEmptyMessage(2);
            } else if (messageId == 4) {
                // mResult starts at 1, so this does nothing until mResult becomes 0.
                if (mResult == 0) {
                    mHwpView.updatePageMetrics(true);
                }
            } else if (messageId == 6) {
                if (msg.arg1 == 0) {
                    mHwpView.redrawPresentation();
                    popupContextMenu();
                } else if (msg.arg1 == 1) {
                    mHwpView.redrawPresentation();
                    clearContextMenu();
                } else {
                    int arg1 = msg.arg1;
                }
            } else if (messageId == 7) {
                toggleKeyboard(null);
            } else if (messageId == 8) {
                showSoftInput((Runnable) msg.obj);
            } else if (messageId == 9) {
                mHwpView.scrollCaretIntoView();
            } else if (messageId == 10) {
            mHwpView.scrollToCaretLine();
            } else if (messageId == 11) {
                updatePageToast(msg.arg1, msg.arg2);
            } else if (messageId == 13) {

            } else if (messageId == 14) {
                if (mRetainedDialog != null) {
                    mRetainedDialog.dismiss();
                }
            } else if (messageId == 15) {
                if (!mHwpView.isScrolling() && mHwpView.touchUp) {
                    updateRuler(true, true, true);
                }
            } else if (messageId == 16) {
                if (!mHwpView.isScrolling() && mHwpView.touchUp) {
                    mHwpView.redrawPresentation();
                    updateView(msg.arg1);
                }
            } else if (messageId == 17) {
                mMessageBoxManager.showMessage(HwpApcActivity.this, (String) msg.obj,
                        getString(R.string.hwp_app_name), 0);
            } else if (messageId == 18) {
                mAlertToast.setDuration(msg.arg1);
                mAlertToast.setText((String) msg.obj);
                mAlertToast.show();
            } else if (messageId == 19) {
                HwpViewNative viewNtv = mHwpView.viewNative;
                // Native calls on the view handle run under the HwpApp class lock, so they are
                // serialised with other code that holds it.
                synchronized (HwpApp.class) {
                    HwpViewNative.nativeInvalidateAllHandler(viewNtv.nativeHandle);
                }
                mHwpView.updateView();
            } else if (messageId == 20) {
                HwpViewNative viewNtv = mHwpView.viewNative;
                synchronized (HwpApp.class) {
                    HwpViewNative.nativeRecalcFormulas(viewNtv.nativeHandle);
                }
            } else if (messageId == 21) {
                mHwpView.allowGesture = false;
            } else if (messageId == 22) {
                int selectionType = mHwpView.getSelectionType();
                // 0x11 tests bits 1 and 16. Only bit 1 also records the caret position for the
                // selection popup.
                if ((selectionType & 0x11) != 0) {
                    if ((selectionType & 1) != 0) {
                        mLastPopupPos_SelText = mHwpView.getCurrentCaretPos();
                    }

                    sendMessageHandleContextMenuIfNotDex();
                }
            } else if (messageId == 23) {
                mLastPopupPos_Default = mHwpView.getCurrentCaretPos();
                sendMessageHandleContextMenuIfNotDex();
            } else if (messageId == 24) {
                mHwpView.scrollSelectionIntoView(false);
            } else if (messageId == 25) {
                mHwpView.scrollTo(0, msg.arg1);
            } else if (messageId == 26) {
                mHwpView.setShowCaretHandle(true);

                mHandler.removeMessages(27);
                // Shows the caret handle and hides it again after 3 seconds through message 27. A
                // repeat restarts the 3 seconds.
                mHandler.sendEmptyMessageDelayed(27, 3000);
            } else if (messageId == 27) {
                mHwpView.setShowCaretHandle(false);
                mHwpView.redrawPresentation();
            }

            return true;
        }

        private MessageDispatchHandler() {
        }
    }

    final class PrintTask extends AsyncTask {
        boolean cancelRequested = false;
        private Bundle printOptions;

        protected PrintTask(Bundle printOptions){
            this.printOptions = printOptions;
        }

        @Override
        protected void onPreExecute() {
            // The cancel flag is reset before each run so a cancel from an earlier print does not
            // stop this one.
            cancelRequested = false;
            String message;

            message = String.format(getResources().getString(R.string.IDS_Task_Message_Printing), 0,
                    mPrintRange.size());
            Bundle b = new Bundle();
            b.putString("message", message);
            b.putInt("tag", 1);

            showDialog(3, b);
        }

        private Integer printPages() {

            PrintClient.printAction = "com.softwareimaging.print.service.domp.apc.PAGEPRINT";
            pClient = new PrintClient(
                    HwpApcActivity.this);
            // Waits up to 5000 ms for the print service to bind.
            HpfPrintService HY = pClient.getService(5000L);
            final String mFileName = getFileName();

            try {
                printJob = HY.createPrintJob(printOptions, mFileName);
                printJob.start();
            } catch (RemoteException e1) {
                e1.printStackTrace();
            }

            int total = mPrintRange.size();
            // Progress starts at 1, so the first page reads "1 of N".
            int prog = 1;
            int result = 0;

            for (Integer p : mPrintRange) {
                // 작업 중지
                if (cancelRequested) {
                    break;
                }
                // 진행 및 속뷰 업데이트
                publishProgress(new Integer[]{prog, total});

                final String mOutputSVG = mPrintPathDir + File.separator
                        + "MobilePrint" + p + ".svg";
                // Page numbers in mPrintRange are 1-based and the export takes a 0-based index.
                // Page 3 exports index 2 to "MobilePrint3.svg". result is 1 when the export
                // returns 0.
                result = (getHwpView().viewNative.saveSvg(p - 1, mOutputSVG) == 0) ? 1 : 0;

                File f = new File(mOutputSVG);

                try {
                    // A page is added to the job only if its SVG file was written.
                    if (f.exists()) {
                        printJob.addPage(mOutputSVG, 2);
                    }
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }

                prog++;
            }

            // Holds the outcome of the last page exported. It is 0 for an empty range or a cancel
            // before the first page.
            return result;
        }

        @Override
        protected Object doInBackground(Object... params) {
            return this.printPages();
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            // The cast holds because every publishProgress call passes an Integer[] as the whole
            // varargs array.
            Integer[] progress = (Integer[]) values;
            updateProgress(progress[0], progress[1], 1);
        }

        @Override
        protected void onPostExecute(Object result) {
            // When the view is gone, nothing below runs: the job, client, task field and dialog
            // are left as they are.
            if (mHwpView == null) {
                return;
            }

            try {
                // The shared job is finished before the client disconnects, and both fields are
                // cleared so the next print starts fresh.
                if (printJob != null) {
                    printJob.finish();
                    printJob = null;
                    printOptions = null;
                }

                if(pClient != null){
                    pClient.disconnect();
                    pClient = null;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            cancelRequested = false;
            mPrintTask = null;
            dismissProgressDialog();
        }
    }

    final class SamsungPrinterTask extends AsyncTask {
        ArrayList<Integer> pageList;
        private String filePath;
        HncParameterSet parameterSet;

        protected SamsungPrinterTask(final ArrayList<Integer> pageList,
                String filePath, HncParameterSet param) {
            this.pageList = pageList;
            this.filePath = filePath;
            this.parameterSet = param;
        }

        @Override
        protected void onPreExecute() {
            String message;

            message = String.format(getResources().getString(
                    R.string.IDS_Task_Message_Printing), 0, pageList.size());
            Bundle b = new Bundle();
            b.putString("message", message);
            b.putInt("tag", 11);

            showDialog(3, b);
        }

        /**
         * publishProgress is protected, so this wrapper lets code outside the task, such as
         * printByAction, report (process, page) pairs.
         */
        public void reportProgress(int process, int pageNum) {
            publishProgress(new Integer[]{process, pageNum});
        }

        @Override
        protected Object doInBackground(Object... params) {
            // The task's file path is written into the parameter set before action 0 runs.
            parameterSet.setString(16397, filePath);
            return printByAction(parameterSet, 0);
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            Integer[] progress = (Integer[]) values;
            updateProgress(progress[0], progress[1], 11);
        }

        @Override
        protected void onPostExecute(Object result) {
            if (mHwpView == null) {
                return;
            }

            // printByAction must return a Boolean here, or the unboxing cast fails.
            boolean res = (Boolean) result;

            if (res) {
                try {
                    String localFilePath = getFileName();
                    // Falls back to "noname.hwp" when there is no file name or it is empty.
                    if(localFilePath == null || localFilePath.isEmpty()) {
                        localFilePath = "noname.hwp";
                    }

                    Intent intent = new Intent();
                    intent.setAction("com.sec.android.ngen.action.print");
                    intent.setDataAndType(
                            Uri.fromFile(new File(filePath)),
                            "application/pdf");
                    intent.putExtra("orgFileName",
                            localFilePath);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(HwpApcActivity.this,
                            R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_ERR_NO_USED_PRINTER,
                            Toast.LENGTH_SHORT).show();
                    Log.d("print", "Print Not StartActivity!~");
                }
            }
            mSamsungPrinterTask = null;
            dismissProgressDialog();
        }
    }

    final class SamsungPrintTask extends AsyncTask {
        ArrayList<Integer> pageList;
        private String filePath;
        HncParameterSet parameterSet;
        boolean printCancelled = false;

        protected SamsungPrintTask(final ArrayList<Integer> pageList,
                String filePath, HncParameterSet param) {
            this.pageList = pageList;
            this.filePath = filePath;
            this.parameterSet = param;
        }

        @Override
        protected void onPreExecute() {
            printCancelled = false;
            String message;

            message = String.format(getResources().getString(
                    R.string.IDS_Task_Message_Printing), 0, pageList.size());
            Bundle b = new Bundle();
            b.putString("message", message);
            b.putInt("tag", 10);

            showDialog(3, b);
        }

        public void reportProgress(int process, int pageNum) {
            publishProgress(new Integer[]{process, pageNum});
        }

        @Override
        protected Object doInBackground(Object... params) {
            // Page images are written as "MobilePrint.png" inside the filePath directory.
            String pagePath = filePath + File.separator + "MobilePrint";

            this.parameterSet.setUInt(16435, 6, 2);
            this.parameterSet.setUInt(16640, 6, 3);
            this.parameterSet.setString(16641, pagePath
                    + ".png");
            this.parameterSet.setUInt(16642, 6, 24);
            this.parameterSet.setUInt(16643, 7, 120);
            return printByAction(parameterSet, 1);
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            Integer[] progress = (Integer[]) values;
            updateProgress(progress[0], progress[1], 10);
        }

        @Override
        protected void onPostExecute(Object result) {
            if (mHwpView == null) {
                return;
            }

            boolean res = (Boolean) result;

            // The print activity is launched only when the action succeeded and the task was not
            // cancelled.
            if (res && !printCancelled) {
                try {
                    Intent print = new Intent(
                            "com.sec.android.app.mobileprint.PRINT");
                    print.putExtra(Intent.EXTRA_STREAM,
                            Uri.parse(filePath));
                    print.putExtra(Intent.EXTRA_TITLE, "Hwp");
                    print.putExtra(Intent.EXTRA_SUBJECT, "");
                    print.putExtra("large_document", true);

                    startActivity(print);
                } catch (Exception e) {
                    Toast.makeText(HwpApcActivity.this,
                            R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_ERR_NO_USED_PRINTER,
                            Toast.LENGTH_SHORT).show();
                    Log.d("print", "Print Not StartActivity!~");
                }
            }
            // The flag, the task field and the dialog are reset whether or not printing was
            // launched.
            printCancelled = false;
            mSamsungPrintTask = null;
            dismissProgressDialog();
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape without a throws clause, because T is
     * inferred as RuntimeException at the call site. It never returns; the return type only lets
     * callers write "throw rethrow(x)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    /**
     * Keeps the upper 16 bits, e.g. 0x00020005 gives 0x00020000.
     */
    public static int GET_REQUEST_FLAG(int message) {
        return message & 0xffff0000;
    }

    /**
     * Keeps the lower 16 bits, e.g. 0x00020005 gives 0x0005.
     */
    public static int GET_REQUEST_VALUE(int message) {
        return message & 0xffff;
    }

    @Override
    public void onProductAuth(int authResult, int errorCode, int customErrorCode) {

    }

    @Override
    public boolean isNotResumeable() {
        // Always true.
        return true;
    }

    public boolean onMouseHoverMove(MotionEvent event, float xPos, float yPos) {
        return false;
    }

    private void startSaveFileDelayed(final Boolean appendExt, final String path, final String oldPassword, final String newPassword, final int saveOption) {
        mHandler.postDelayed(new Runnable() {
            public final void run() {
                startSaveFile(appendExt, path, oldPassword, newPassword, saveOption);
            }
        }, 200);
    }

    private void startOpenFile(String path, int openOption) {
        mHwpAppListener.enabled = false;
        activate();
        String restoredPath = getIntent().getStringExtra("local_path_chromebook");
        if (restoredPath != null) {
            path = restoredPath;
        }
        if (mEnableDebug) syncOpenFile(path, openOption);
        else asyncOpenFile(path, openOption);
    }

    private void startOpenFileDelayed(final String path, final int openOption) {  
        mHandler.postDelayed(new Runnable() {
            public final void run() {
                startOpenFile(path, openOption);
            }
        }, 200);
    }

    private void startExport(String path, String format, int option) {
        mHwpAppListener.enabled = false;
        activate();
        if (mEnableDebug) syncExport(path, format, option);
        else asyncExport(path, format, option);
    }

    /**
     * Shows the open dialog first, then opens the file on mHandler's thread 200 ms later. mResult
     * is assigned before updateOpenResult reads it, so the two calls must stay in this order
     * inside the runnable.
     */
    protected void syncOpenFile(final String filePath, final int requestCode) {
        showOpenFileDialog();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                mResult = openFile(filePath, requestCode);
                updateOpenResult(requestCode);
            }
        }, 200);
    }

    /**
     * Turns the result of openFile (mResult, 0 meaning success) into view setup on success or a
     * dialog on failure. The open arguments and distribution password are cleared on every
     * outcome. The other passwords are cleared only on success.
     */
    protected void updateOpenResult(int requestCode) {
        String msg;
        Resources res = getResources();

        mFileOpenArgs = null;
        mPasswordDistribute = null;

        GET_REQUEST_VALUE(requestCode);
        int errorId = R.string.hwp_msg_unknown_error;

        if (mResult == 0) {
            // passwd reset
            mPassword = null;
            mPasswordReadOnly = null;
            mPasswordWritable = null;
            restartSoftInput();
            mHwpAppListener.enabled = true;

            // 열린 문서에 맞춰 뷰 상태를 초기화
            HwpView view = mHwpView;
            if (view.viewNative != null) {
                view.viewNative.layout(true, view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                view.updatePageMetrics(true);
                view.updatePageInfo();
                view.updateView();
                view.scrollTo(0, 0);
                if (view.isEditable()) {
                    view.setInteractionActive(true);
                }
                view.requestFocus();
                if (mIsNewFile) {
                    view.showKeyboard(true);
                }
                view.lastInteraction = SystemClock.uptimeMillis();
            }
            if (mIsTempFile) {
                mHwpView.cancelScrollMessage();
            }

            res.getConfiguration();
            if (mIsNewFile || mIsTempFile) {
                updateTitle(getNewDocumentName());
                HwpViewNative viewNative = mHwpView.viewNative;
                // The native call holds the HwpApp class lock, so it cannot run at the same time
                // as other code synchronized on HwpApp.class.
                synchronized (HwpApp.class) {
                    HwpViewNative.nativeOnNewDocument(viewNative.nativeHandle);
                }
                if (mIsNewFile) {
                    initHwpViewMode(100);
                    postShowSoftInput();
                }
            } else {
                preventDuplicatedOpen(mFilePath, true);

                updateTitle(null);
                hideSoftInput();
            }

            setSBeamUris();
            HwpView hwpView = mHwpView;

            // Only documents wider than the view rectangle get the view action applied.
            if (hwpView.docWidth > hwpView.viewport.width()) {
                hwpView.applyViewAction();
            }

            if (mFreeDrawHandler.editMode != 0) {
                setFreeDrawFrameTab(false);
            }

            if (mTextToSpeechHandler.mode != 0) {
                setTextToSpeechFrameTab(false);
            }

            // A document opened from an autosave file is marked new and modified, so it is handled
            // as unsaved.
            if (mOpenAutosaveFileName != null) {
                updateTitle(null);
                mIsNewFile = true;
                mHwpView.setModified(true);
            }

            createToasts();

            createProgressAlertDialog();

            if (!mHwpView.isEditable() || mIsReadOnlyMode) {
                hideSoftInput();
                mHwpView.scheduleCaretUpdate();
                if (mHwpView.hasSelectionText() == true) {
                    showAlertToast(res.getString(R.string.hwp_msg_distribution_document));
                }
            }

            setEnableFixedOrientation(false);

            // 클라우드 파일경우 파일 로딩을 주시합니다.
            Intent intent = getIntent();
            Uri uri = intent.getData();
            if (uri != null) {
                String scheme = uri.getScheme();
                // Only file URIs whose path is a cloud path get the loading observer. Other URIs
                // and a null URI skip it.
                if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                    String path = uri.getPath();
                    if (com.lordedor.androidpc.cloud_service.data.CloudServiceHelper.isCloudFilePath(path)) {
                        mCloudLodingObserver = new com.lordedor.androidpc.cloud_service.data.LocalFileObserver(this, path, new com.lordedor.androidpc.cloud_service.data.LocalFileObserver.FileStateListener() {
                            @Override
                            public void onDocumentReady(int valueLen) {
                                // Copies the current intent before dialog 25 is shown, so the
                                // dialog has an intent to reopen from.
                                mReopenIntent = new Intent(getIntent());
                                showDialog(25);
                            }

                            @Override
                            public void onNewFileCreated(String fileName) {
                                Intent i = new Intent();
                                i.putExtra("file_path", fileName);
                                i.putExtra("extension", FileUtils.getExtension(fileName));
                                // A newly created cloud file is routed through onActivityResult
                                // with request 16385 and result -1 (RESULT_OK), carrying its path
                                // and extension.
                                onActivityResult(16385, -1, i);
                            }

                            @Override
                            public void onLocalFileChanged(String value) {
                            }
                        });
                        getContentResolver().registerContentObserver(com.lordedor.androidpc.cloud_service.data.CloudServiceConstants.LODING_URI, true, mCloudLodingObserver);
                    }
                }

            }

            // -1 means no pending page. The page is used once, then reset. Its initial value 0
            // makes the first successful open scroll to page 0.
            if (sideSyncFocusedPage != -1) {
                scrollToPage(sideSyncFocusedPage);
                sideSyncFocusedPage = -1;
            }

            // The remembered tabs are cleared before updateFrameTab runs, so no tab from the
            // previous document is restored.
            mPrevMenuBarSelectedTab = null;
            mPrevWorkspaceSelectedTab = null;
            updateFrameTab();
            updateFrameTabReadOnly();
            if (mIsReadOnlyMode) {
                setReadOnlyModeFrameTab(true);
            }

            delayedUpdateView(0);
        } else {
            if (mEnableDebug) {
                DebugLog.d("Hwp", "error code: " + mResult);
            }

            // These codes each get their own dialog and return, so they never reach the generic
            // message below.
            if (mResult == HwpConstants.ERROR_WRONG_PASSWORD) {
                setEnableFixedOrientation(false);
                showDialog(8);
                return;
            } else if (mResult == HwpConstants.ERROR_FONT) {
                showDialog(9);
                return;
            } else if (mResult == HwpConstants.ERROR_DISK) {
                showDialog(10);
                return;
            } else if (mResult == HwpConstants.ERROR_MEMORY) {
                showDialog(7);
                return;
            } else if (mResult == HwpConstants.ERROR_UNSUPPORTED_FILE) {
                showDialog(24);
                return;
            } else if (mResult == HwpConstants.ERROR_SAVEAS_PROTECTED) {
                showDialog(27);
                return;
            } else if (mResult == HwpConstants.ERROR_UNKNOWN_FONT) {
                showDialog(26);
                return;
            } else {
                String order = "";
                // This raw code and ResultCodes.FILE_NOT_FOUND both map to the file-not-found
                // text. Unmatched codes keep hwp_msg_unknown_error.
                if (mResult == -2147287038) {
                    errorId = R.string.hwp_msg_file_not_found;
                } else if (mResult == com.lordedor.office.common.ResultCodes.FILE_NOT_FOUND) {
                    errorId = R.string.hwp_msg_file_not_found;
                } else if (mResult == HwpConstants.ERROR_MEDIA_REMOVED) {
                    errorId = R.string.hwp_msg_media_removed;
                } else if (mResult == HwpConstants.ERROR_READ) {
                    errorId = R.string.hwp_msg_read_error;
                } else if (mResult == HwpConstants.ERROR_DIGITAL_SIGNATURE) {
                    errorId = R.string.hwp_msg_has_digital_signature;
                } else if (mResult == HwpConstants.ERROR_DRM) {
                    errorId = R.string.hwp_msg_has_drm;
                } else if (mResult == HwpConstants.ERROR_DRM_PROTECTED) {
                    errorId = R.string.hwp_msg_has_drm;
                } else if (mResult == HwpConstants.ERROR_WRONG_PASSWORD) {
                    errorId = R.string.hwp_msg_wrong_password;
                } else if (mResult == HwpConstants.ERROR_HWPML) {
                    errorId = R.string.hwp_msg_hwpml_is_not_supported;
                } else if (mResult == HwpConstants.ERROR_WITH_MESSAGE) {
                    order = mHwpApp.getErrorMessage();
                }
                // ERROR_WITH_MESSAGE uses the engine's own message text. Every other code uses a
                // string resource.
                if (mResult != HwpConstants.ERROR_WITH_MESSAGE) {
                    order = res.getString(errorId);
                }
                // The reason is appended directly after the "can't open file" text with no
                // separator. The result is passed to dialog 12 under the hwp_key_error_openfile
                // key.
                msg = res.getString(R.string.hwp_msg_cant_open_file) + order;

                Bundle m = new Bundle();
                m.putString(res.getString(R.string.hwp_key_error_openfile), msg);
                showDialog(12, m);
            }
        }

    }

    public void setEnableContextMenu(boolean enable) {
        mIsEnableContextMenu = enable;
    }

    public boolean isEnableContextMenu() {
        return mIsEnableContextMenu;
    }

    public void clearContextMenu() {
        if (isShowContextMenu() == true) {
            FrameEngine.getInstance().closePopup();
        }
    }

    /**
     * x and y are window coordinates. The view's bounds are shifted by its position in the window
     * before the test.
     */
    public boolean isInHwpView(float x, float y) {
        int l[] = new int[2];
        mHwpView.getLocationInWindow(l);
        RectF rect = new RectF(l[0], l[1], l[0] + mHwpView.getWidth(), l[1] + mHwpView.getHeight());
        return rect.contains(x, y);
    }

    public boolean isShowContextMenu() {
        if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getPopupManager() != null) {
            return FrameEngine.getInstance().getPopupManager().isExistPopup()
                    && FrameEngine.getInstance().getPopupManager().hasContextMenu();
        } else {
            return false;
        }
    }

    public void popupContextMenu() {
        float x, y;
        // For a caret (0) or text selection (1), the menu is anchored at the bottom-right of the
        // selection plus a dp offset. Text adds 30 px and the caret adds 10 px. Any other
        // selection uses the stored touch offset converted into viewport coordinates.
        if ((mHwpView.getSelectionType() == 1) || (mHwpView.getSelectionType() == 0)) {
            // 캐럿이나 글자 선택시 선택 영역 오른쪽 아래에 띄운다
            Rect bound = mHwpView.getSelectionBound();
            x = bound.right + AndroidUtils.dpToPx(this, mHwpAppListener.codeValue14);
            y = bound.bottom;
            if ((mHwpView.getSelectionType() & 1) != 0) {
                x = x + 30;
            } else {
                x = x + 10;
            }
        } else {
            x = (mOffsetX - mHwpView.getViewport().left);
            y = (mOffsetY - mHwpView.getViewport().top);
        }
        popupContextMenu(x, y);
    }

    public void popupContextMenu(float x, float y) {
        if (isEnableContextMenu() == false) {
            return;
        }

        if (isInHwpView(x, y) == false) {
            return;
        }

        String ui = "";

        int selectionType = mHwpView.getSelectionType();
        int listType = mHwpView.getListType();

        // In read-only mode, only text and object selections get a menu. Anything else closes the
        // current menu and shows nothing.
        if (mIsReadOnlyMode) {
            if ((selectionType & 1) != 0) {
                ui = "viewmode_textselect";
            } else if ((selectionType & 2) != 0) {
                ui = "viewmode_shapeselect";
            } else if ((selectionType & 0x40) != 0) {
                ui = "viewmode_shapeselect";
            } else if ((selectionType & 0x20) != 0) {
                ui = "viewmode_shapeselect";
            } else if ((selectionType & 0x80) != 0) {
                ui = "viewmode_shapeselect";
            } else if ((selectionType & 4) != 0) {
                ui = "viewmode_shapeselect";
            } else if ((selectionType & 8) != 0) {
                ui = "viewmode_shapeselect";
            } else if ((selectionType & 0x100) != 0) {
                ui = "viewmode_shapeselect";
            } else {
                ui = "";
                clearContextMenu();
            }

        } else {
            if (selectionType == 0) {
                ui = "caret";
            } else if ((selectionType & 0x1000) != 0) {
                ui = "shape_multiselect";
            } else if ((selectionType & 1) != 0) {
                ui = "textselect";
            } else if ((selectionType & 2) != 0) {
                ui = "shapeselect";
            } else if ((selectionType & 0x40) != 0) {
                ui = "shapeselect";
            } else if ((selectionType & 0x20) != 0) {
                ui = "shapeselect";
            } else if ((selectionType & 0x80) != 0) {
                ui = "eqedit";
            } else if ((selectionType & 4) != 0) {
                ui = "picture";
            } else if ((selectionType & 8) != 0) {
                ui = "table";
            } else if ((selectionType & 0x100) != 0) {
                ui = "chart";
            } else if ((selectionType & 0x10) != 0) {
                ui = "cell";
            } else {
                ui = "";
                clearContextMenu();
            }

            // Inside list type 1, only an exact caret or plain text selection is replaced. List
            // types 5 and 6 replace any choice with "note", and an active mark pen overrides
            // everything. Example: a caret in list type 1 loads "hwp_context_menu_cell_caret.xml".
            if (listType == 1) {
                if (selectionType == 0) {
                    ui = "cell_caret";
                } else if (selectionType == 1) {
                    ui = "cell_text";
                }
            } else if (listType == 5 || listType == 6) {
                ui = "note";
            }
            if (mHwpView.isMarkPenActive()) {
                ui = "multiselection";
            }
        }

        if (!ui.isEmpty()) {
            showContextMenu("hwp_context_menu_" + ui + ".xml", x, y);
        }
    }

	/**
	 * The extension is lower-cased, so "a.HWP" gives "hwp". A path with no dot, or one ending in a
	 * dot, gives "". Only the last dot in the whole path counts, so a dot in a directory name such
	 * as "/x.y/file" gives "y/file".
	 */
	public String getFileExt(String filePath) {

		int index = filePath.lastIndexOf(".");
		if (index < 0)
			return "";

		String ext = filePath.substring(index + 1, filePath.length());

		return ext.toLowerCase();
	}

	/**
	 * This removes everything from the last dot onward but keeps any directory part, so "/d/a.hwp"
	 * gives "/d/a". A path with no dot comes back unchanged.
	 */
	public String getFileName(String filePath) {
		int index = filePath.lastIndexOf(".");
		if (index < 0)
			return filePath;

		return filePath.substring(0, index);
	}

    public boolean isSupportFileType(String filePath) {
        String ext = getFileExt(filePath);

        return isSupportFileExt(ext);
    }

	public boolean isSupportFileExt(String ext) {
		ext = ext.toLowerCase();
		if (ext.equals("hwp") || ext.equals("hwpx") || ext.equals("hwt") || ext.equals("hml")
				|| ext.equals("docx") || ext.equals("doc")) {
			return true;
		}
		return false;
	}

	/**
	 * This is the same set as isSupportFileExt plus "pdf". A document can be saved as PDF but not
	 * opened from one.
	 */
	public boolean isSupportFileSaveExt(String ext) {

		ext = ext.toLowerCase();
		if (ext.equals("hwp") || ext.equals("hwpx") || ext.equals("hwt") || ext.equals("hml") || ext.equals("docx") || ext.equals("doc")
                || ext.equals("pdf")) {
			return true;
		}
		return false;
	}

	public boolean isAPCUi() {
		if (FrameEngine.getInstance().getSkin().isAPCUI()) {
			return true;
		}
		return false;
	}

	public boolean isSimpleUI() {
		if (FrameEngine.getInstance().getSkin().isSimpleUI()) {
			return true;
		}
		return false;
	}

	public boolean isTabletNewUi() {
		if (FrameEngine.getInstance().getSkin().isTabletNewUI()) {
			return true;
		}
		return false;
	}

	public boolean isPhoneUi() {
		if (FrameEngine.getInstance().getSkin().isPhoneUI()) {
			return true;
		}
		return false;
	}

    /**
     * Each task is checked on its own, so if several tasks are non-null, cancelProgress runs once
     * for each of them.
     */
    final class PrintCancelListener implements DialogInterface.OnCancelListener {
        private PrintCancelListener() {
        }

        PrintCancelListener(byte b) {
            this();
        }

        /**
         * Maps each running print task to its cancel type (1, 10 or 11). More than one may be
         * cancelled if several fields are set.
         */
        @Override
        public final void onCancel(DialogInterface dialog) {
            if (HwpApcActivity.this.mPrintTask != null) {
                HwpApcActivity.this.cancelProgress(1);
            }
            if (HwpApcActivity.this.mSamsungPrintTask != null) {
                HwpApcActivity.this.cancelProgress(10);
            }
            if (HwpApcActivity.this.mSamsungPrinterTask != null) {
                HwpApcActivity.this.cancelProgress(11);
            }
        }
    }

	public void launchUrlHandler(String url, int type) {

		if (type == 1) {
			if(!url.startsWith("https://") && !url.startsWith("http://") ) {
				url = "http://" + url;
			}
		} else if (type == 2) {
			if(!url.startsWith("mailto:")) {
				url = "mailto:" + url;
			}
		}

		final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		if (ActivityUtil.isChinaTargetDevice()) {
			checkNetwork(new Runnable() {
				public void run() {
					if (!com.lordedor.androidpc.common.utils.IntentUtils.startActivityIfResolvable(HwpApcActivity.this, intent)) {
						showIntentFailMsgBox();
					}
				}
			});
		} else {
			try {
				if (!com.lordedor.androidpc.common.utils.IntentUtils.startActivityIfResolvable(this, intent)) {
					showIntentFailMsgBox();
				}
			} catch (Exception e) {
				DebugLog.d("Hwp", e.getMessage(), e);
				return;
			}
		}
	}

	public void checkNetwork(final Runnable runnable) {
		final SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(this);
		final SharedPreferences.Editor editor = sharedPreference.edit();
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// Without a ConnectivityManager the runnable is never run.
		if (connMgr != null) {
			Resources res = getResources();
			NetworkInfo wlanNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			String title = "";
			String content = "";
			String controlString = res.getString(R.string.do_not_show_again);
			if (ActivityUtil.isWifiOnlyDevice(this)) {
				if (wlanNetworkInfo != null && wlanNetworkInfo.isConnected()) {
					title = res.getString(R.string.network_connect_WLAN);
					content = res.getString(R.string.network_connect_use_WLAN);
				} else {
					title = res.getString(R.string.network_connect_not_use_WLAN);
					content = res.getString(R.string.network_connect_not_turned_on_WLAN);
				}
			} else {
				if (wlanNetworkInfo != null && wlanNetworkInfo.isConnected()) {
					title = res.getString(R.string.network_connect_WLAN);
					content = res.getString(R.string.network_connect_use_WLAN);
				}
				else {
					title = res.getString(R.string.network_connect_mobile_network);
					content = res.getString(R.string.network_connect_not_WLAN_use_mobile_network);
				}
			}

			// The checkbox starts checked, so pressing OK suppresses future prompts unless the
			// user unchecks it. Cancel neither runs the action nor saves the choice.
			boolean isNotShown = sharedPreference.getBoolean("donot_show_again_to_connect_msg", false);

			if (isNotShown) {
				runnable.run();
			} else {
				final CheckBox checkBox = new CheckBox(this);
				checkBox.setText(controlString);
				checkBox.setChecked(true);
				AlertDialog.Builder dialog = CommonUtils.getSystemDialogWithCheck(this, title , checkBox, content);

				dialog.setPositiveButton(R.string.IDS_Ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						editor.putBoolean("donot_show_again_to_connect_msg", checkBox.isChecked());
						editor.commit();
						runnable.run();
					}
				});
				dialog.setNegativeButton(R.string.IDS_Cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				dialog.show();
			}
		}
	}

	protected void showIntentFailMsgBox() {
		new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType,
				getResources().getString(R.string.hwp_app_name),
				getResources().getString(R.string.IDS_msg_error_activity_not_found)).show();
	}

	public ArrayList<Integer> getRecentShapeList(){
		return mRecentShape;
	}

	/**
	 * Keeps a most-recent-first list of at most 10 shape types with no duplicates. Setting 5 on
	 * [3,5,7] gives [5,3,7]. A new type on a full list drops the oldest entry.
	 */
	public void setRecentShapeIndex(int type) {

		if(mRecentShape == null) {
			mRecentShape = new ArrayList<Integer>();
		}
		for(int i=0;i<mRecentShape.size();i++) {
			if(mRecentShape.get(i) == type) {
				mRecentShape.remove(i);
				break;
			}
		}

		// Any existing copy of the type was removed above, so only a genuinely new type can push
		// the size past 10.
		if(mRecentShape.size() >= 10) {
			mRecentShape.remove(mRecentShape.size()-1);
		}
		mRecentShape.add(0, type);
	}

	public boolean isKoreanConsonantChar(String input) {
		// Only one character from the listed consonants, including the double ones, counts. Null,
		// empty or longer input is false.
		if(input == null || input.length() != 1) {
			return false;
		}

		String koreanChar = "ㄱㄴㄷㄹㅁㅂㅅㅇㅈㅊㅋㅌㅍㅎㄲㄸㅃㅆ";
		return koreanChar.contains(input);
	}

	public boolean insertShapeObject(HncParameterSet parameterSet, int x,
			int y) {
		// Pending composed text is committed first so the shape is inserted after it.
		onRequestCommitText(1);
		boolean result = getHwpApp().insertShapeObject(parameterSet, x, y);
		if ( result ) // shape 추가. UI 갱신 필요 //
		{
			clearUserSelectedTab();
		}

		return result;
	}

    public void showSoftInput(final Runnable onShown) {
        if (!isSoftKeyboardMode() && !this.mHwpView.isEditable() || this.mIsReadOnlyMode) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        // The result receiver is bound to mHandler, so onShown runs on that handler's thread once
        // the input method reports back.
        SoftKeyboardResultReceiver.Callback callback = new SoftKeyboardResultReceiver.Callback() {
            @Override
            public final void onResult() {
                new Runnable() {
                    @Override
                    public final void run() {
                        if (onShown != null) {
                            onShown.run();
                        }
                    }
                }.run();
            }
        };
        imm.showSoftInput(this.mHwpView, 0, new SoftKeyboardResultReceiver(this.mHandler, callback));
    }

    public void postShowSoftInput(Runnable onShown) {
        // Only when free drawing is off (editMode 0). The 500 ms delay goes through handler
        // message 8, which carries onShown.
        if (getFreeDrawHandler().editMode == 0) {
            Message message = new Message();
            message.what = 8;
            message.obj = onShown;
            this.mHandler.sendMessageDelayed(message, 500L);
        }
    }

    public void postShowSoftInput() {
        postShowSoftInput(null);
    }

    private void restartSoftInput() {
        ((InputMethodManager) getSystemService("input_method")).restartInput(this.mHwpView);
    }

    public void showCaret() {
        this.mHwpView.setInteractionActive(true);
    }

    public void hideCaret() {
        this.mHwpView.setInteractionActive(false);
    }

    public void postHideCaret() {
        this.mHwpView.post(new Runnable() {
            public void run() {
                mHwpView.setInteractionActive(false);
            }
        });
    }

    public void scrollToPageOnCaret() {
        this.mHandler.sendEmptyMessage(10);
    }

    public void scrollToSelectionPos() {
        this.mHandler.sendEmptyMessage(24);
    }

    public void scrollToPage(int page) {
        // Converts the page number to a page index before posting message 25.
        int pageIndex = page - 1;
        Message message = new Message();
        message.arg1 = pageIndex;
        message.what = 25;
        this.mHandler.sendMessage(message);
    }

    public File getTempDir() {
        if (this.mTempDir != null) {
            return this.mTempDir;
        }
        // Built lazily once and cached. The directory itself is not created here.
        this.mTempDir = new File(getExternalFilesDir(null), "tmp");
        return this.mTempDir;
    }

    public void setSearchBarYoffset(int searchBarYoffset) {
        this.mSearchBarYoffset = searchBarYoffset;
        // Toasts are re-laid out only if one has already been created, so the new offset otherwise
        // takes effect on first setup.
        if (this.mToast != null) {
            setupToasts();
        }
    }

    public void showAlertToast(String message) {
        showAlertToast(message, 0);
    }

    public void showAlertToast(final String message, final int duration) {
        // Goes through handler message 18 when idle. Pending 18s are removed first, so only the
        // latest text shows. While an actor is running, the toast is shown directly on the UI
        // thread instead. A duration of 0 is Toast.LENGTH_SHORT.
        if (this.mHandler != null && !isActorRunning()) {
            Message msg = this.mHandler.obtainMessage(18, message);
            msg.arg1 = duration;
            this.mHandler.removeMessages(18);
            this.mHandler.sendMessage(msg);
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(HwpApcActivity.this, message, duration).show();
            }
        });
    }

    public void showMessageBox(String text) {
        // Only the most recent message box request stays queued. Earlier pending 17 messages are
        // dropped.
        Message message = this.mHandler.obtainMessage(17, text);
        this.mHandler.removeMessages(17);
        this.mHandler.sendMessage(message);
    }

    public void showOpenFileDialog() {
        if (!this.mIsNewFile) {
            String message = String.format(getResources().getString(R.string.IDS_OpenDocument), "0%", getFileName());
            Bundle args = new Bundle();
            args.putString("message", message);
            args.putInt("tag", 0);
            showDialog(3, args);
        }
    }

    public void onHwpSelectionChanged() {
        // Selection changes are ignored while a live preview is running.
        if (this.mPreviewSite != null && this.mPreviewSite.isPreviewRun()) {
            return;
        }
        HwpView hwpView = this.mHwpView;
        // The presentation view is hidden only when a controller exists and is disabled. With no
        // controller it stays visible.
        if (hwpView.presentationView != null && !hwpView.presentationView.isEnabled()) {
            hwpView.setPresentationViewVisibility(false);
        } else {
            hwpView.setPresentationViewVisibility(true);
        }
        // Editable caret-like selections (types 0 and 1) raise the keyboard, unless popups are
        // suppressed. Type 1 also gets the context menu once the keyboard is up. Every other case
        // hides the keyboard.
        if (getHwpView().isEditable() && (getHwpView().getSelectionType() == 1 || getHwpView().getSelectionType() == 0)) {
            if (!isIgnorePopupSoftInput()) {
                if (getHwpView().getSelectionType() == 1) {
                    postShowSoftInput(new Runnable() {
                        @Override
                        public final void run() {
                            HwpApcActivity.this.sendMessageHandleContextMenuIfNotDex();
                        }
                    });
                } else {
                    postShowSoftInput();
                }
            }
        } else {
            hideSoftInput();
        }
        updateFrameTab();
        delayedUpdateView(0);
        showCaret();
    }

    public boolean sendMessageHandleContextMenuIfNotDex() {
        // In DeX mode the menu is queued only for tool type 1. The return value says whether it
        // was queued.
        if (DisplayUtil.isDeXMode(this) && this.mHwpView.getToolType() != 1) {
            return false;
        }
        sendMessageHandleContextMenu(0);
        return true;
    }

    public void sendMessageHandleContextMenu(int type) {
        sendMessageHandleContextMenuDelayed(type, 50L);
    }

    /**
     * Type 2 never shows a menu. Removing pending message 6 first debounces repeated calls, so
     * only the last type fires, after delayMillis.
     */
    public void sendMessageHandleContextMenuDelayed(int type, long delayMillis) {
        if (type == 2) {
            return;
        }
        this.mHandler.removeMessages(6);
        Message message = new Message();
        message.what = 6;
        message.arg1 = type;
        this.mHandler.sendMessageDelayed(message, delayMillis);
    }

    public void saveCaretContextMenuState() {
        this.mWasShowingCaretContextMenu = false;
    }

    public String getHomeDirectory() {
        File dir = new File(Environment.getExternalStorageDirectory(), "My Documents");
        // mkdir creates only the last level, and its result is not checked.
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir.getPath();
    }

    public void initHwpViewMode(int modeValue) {
        // Action 34580 must be in the checked state before the view mode parameters are applied. A
        // modeValue of 0 or less leaves item 16386 at its default.
        if (!isCheckedAction(34580)) {
            executeAction(34580);
        }
        HwpAction action = createAction(34560);
        HncParameterSet set = new HncParameterSet(action.getSetId());
        action.isDefault(set);
        set.setUInt(16385, 2, 0);
        set.setUInt(16387, 2, 1);
        set.setUInt(16388, 2, 1);
        set.setUInt(16389, 2, 0);
        if (modeValue > 0) {
            set.setUInt(16386, 7, modeValue);
        }
        action.executeWithParams(set);
    }

    public void setIgnorePopupSoftInput(boolean ignorePopupSoftInput) {
        this.mIgnorePopupSoftInput = ignorePopupSoftInput;
    }

    public boolean isIgnorePopupSoftInput() {
        return this.mIgnorePopupSoftInput;
    }

    public void checkErrorMessage() {
        this.mHwpApp.checkErrorMessage();
    }

    public void Print(Bundle bundle) {
        this.mPrintTask = new PrintTask(bundle);
        this.mPrintTask.execute(new Boolean[]{Boolean.TRUE});
    }

    public void Print(ArrayList<Integer> printRange, String printPathDir) {
        this.mPrintRange = printRange;
        this.mPrintPathDir = printPathDir;
        this.mPrintTask = new PrintTask(null);
        this.mPrintTask.execute(new Boolean[]{Boolean.TRUE});
    }

    public void PrintBySamsung(ArrayList<Integer> pages, String path, HncParameterSet set) {
        if (ActivityUtil.isSamsungDevice()) {
            // The framework print path (API 19+) is used on non-Samsung devices, and on Samsung
            // devices above API 19 or at API 19 with the mobile print package installed. All other
            // cases render through SamsungPrintTask into path.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && AppUtils.isPackageInstalled(this, "com.sec.android.app.mobileprint")) {
                printByGoogle(pages, set);
                return;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printByGoogle(pages, set);
            return;
        }
        this.mSamsungPrintTask = new SamsungPrintTask(pages, path, set);
        this.mSamsungPrintTask.execute(new Boolean[]{Boolean.TRUE});
    }

    private boolean printPage(String path, int page) {
        HwpView hwpView = getHwpView();
        if (page < 0) {
            return false;
        }
        if (page > hwpView.getNumberOfPages()) {
            return false;
        }
        try {
            OutputStream stream = new FileOutputStream(path);
            boolean written;
            if (hwpView.viewNative == null) {
                written = false;
            } else {
                int pageWidth = hwpView.viewNative.getPageWidth(0);
                int pageHeight = hwpView.viewNative.getPageHeight(0);
                float width = pageWidth;
                float height = pageHeight;
                // fit the page into an A4 sheet at 300 dpi
                float scale = Math.min(2480.0F / width, 3507.0F / height);
                // Worked example: a 595 x 842 page gives scale = min(4.168, 4.165) = 4.165, so the
                // bitmap is 2478 x 3507. Truncation to int may leave one side a pixel short of the
                // sheet.
                int bitmapWidth = (int) (width * scale);
                int bitmapHeight = (int) (height * scale);
                Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                // The canvas is filled with opaque white (-1) before rendering, so transparent
                // areas compress to white in the PNG.
                new Canvas(bitmap).drawColor(-1);
                hwpView.viewNative.drawPage(bitmap, page, 0, 0, bitmapWidth, bitmapHeight, 300);
                written = bitmap.compress(Bitmap.CompressFormat.PNG, 85, stream);
                bitmap.recycle();
            }
            stream.close();
            return written;
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean printByAction(HncParameterSet set, int type) {
        HwpAction action;
        // Only types 0 and 1 map to an action. Any other type, or a null set, returns false
        // without executing.
        if (type == 0) {
            action = createAction(33075);
        } else if (type == 1) {
            action = createAction(33073);
        } else {
            action = null;
        }
        if (action != null && set != null) {
            boolean result = action.executeWithParams(set);
            action.release();
            return result;
        }
        return false;
    }

    public void printByGoogle(ArrayList<Integer> pages, HncParameterSet set) {
        if (this.mKitKatPrintAction == null) {
            this.mKitKatPrintAction = new HwpPrintAdapter(this);
        }
        String jobName = new File(this.mFilePath).getName() + " - " + getString(R.string.hwp_app_name);
        this.mKitKatPrintAction.pageNumbers = pages;
        HwpPrintAdapter printAction = this.mKitKatPrintAction;
        printAction.printSettings = set;
        printAction.print(jobName);
    }

    public void PrintBySamsungPrinter(ArrayList<Integer> pages, HncParameterSet set) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printByGoogle(pages, set);
            return;
        }
        String fileName = getFileName();
        if (fileName == null || fileName.isEmpty()) {
            fileName = "noname.hwp";
        }
        String fileExt = getFileExt(fileName);
        String baseName = getFileName(fileName);
        // Zero-padded random suffix in 0000-9999, e.g. 42 becomes "0042". Dots are stripped from
        // the base name, and the directory also ends in the current millis, so repeated prints of
        // one file land in separate folders.
        String suffix = String.format("%04d", Integer.valueOf(new Random(System.currentTimeMillis()).nextInt(10000)));
        String folderName = baseName.replace(".", "") + "_" + fileExt + "_" + suffix;
        File dir = new File(Environment.getExternalStorageDirectory(),
                "Hnc" + File.separator + "send" + File.separator + folderName + File.separator + System.currentTimeMillis());
        dir.mkdirs();
        File pdfFile = new File(dir, folderName + ".pdf");
        this.mSamsungPrinterTask = new SamsungPrinterTask(pages, pdfFile.getAbsolutePath(), set);
        this.mSamsungPrinterTask.execute(new Boolean[]{Boolean.TRUE});
    }

    public void setEnableAppListener(boolean enabled) {
        this.mHwpAppListener.enabled = enabled;
    }

    public void processCommandTask(int commandCode) {
        this.mHwpAppListener.command2(commandCode, false);
    }

    public void updateAlertProgress(int progress, int total, int type) {
        if (this.mProgressAlertDialog == null) {
            return;
        }
        String message;
        switch (type) {
            case 9:
                // Same percentage rule as updateProgress: integer division, and 100 when the total
                // is zero. Only type 9 changes the alert text. Every other type is ignored.
                if (total != 0) {
                    type = (progress * 100) / total;
                } else {
                    type = 100;
                }
                message = String.format(getResources().getString(R.string.IDS_Progress_AutoSaveDocument), new Object[]{Integer.valueOf(type)}) + "%";
                this.mProgressAlertDialog.setMessage(message);
                return;
            default:
                return;
        }
    }

    public void dismissProgressAlertDialog() {
        if (this.mProgressAlertDialog != null) {
            this.mProgressAlertDialog.dismiss();
        }
    }

    public void updateProgress(int progress, int total, int type) {
        if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            String message;
            switch (type) {
                case 0:
                    // Integer percentage, e.g. 37 of 120 gives 30. A zero total shows 100% instead
                    // of dividing by zero. progress * 100 must fit an int, so progress must stay
                    // below about 21 million.
                    if (total != 0) {
                        type = (progress * 100) / total;
                    } else {
                        type = 100;
                    }
                    message = String.format(getResources().getString(R.string.IDS_OpenDocument), new Object[]{type + "%", getFileName()});
                    this.mProgressDialog.setMessage(message);
                    return;
                case 1:
                case 10:
                case 11:
                    message = String.format(getResources().getString(R.string.IDS_Task_Message_Printing), new Object[]{Integer.valueOf(progress), Integer.valueOf(total)});
                    this.mProgressDialog.setMessage(message);
                    return;
                case 2:
                    message = getResources().getString(R.string.IDS_Task_Message_Progress);
                    this.mProgressDialog.setMessage(message);
                    return;
                case 3:
                    message = getResources().getString(R.string.IDS_Task_Message_Copy);
                    this.mProgressDialog.setMessage(message);
                    return;
                case 4:
                    message = getResources().getString(R.string.IDS_Task_Message_Cut);
                    this.mProgressDialog.setMessage(message);
                    return;
                case 5:
                    message = getResources().getString(R.string.IDS_Task_Message_Paste);
                    this.mProgressDialog.setMessage(message);
                    return;
                case 6:
                    message = getResources().getString(R.string.IDS_Task_Message_Search);
                    this.mProgressDialog.setMessage(message);
                    return;
                case 7:
                    message = getResources().getString(R.string.IDS_Task_Message_Cancel);
                    this.mProgressDialog.setMessage(message);
                    return;
                case 8:
                    if (total != 0) {
                        type = (progress * 100) / total;
                    } else {
                        type = 100;
                    }
                    message = String.format(getResources().getString(R.string.IDS_SaveDocument), new Object[]{type + "%", getFileName()});
                    this.mProgressDialog.setMessage(message);
                    return;
                default:
                    return;
            }
        }
    }

    public void cancelProgress(int type)
    {
        // Type 1 flags the PrintTask and type 10 flags the SamsungPrintTask. Each is flagged only
        // while the progress dialog is showing. Type 11 and unknown types return before the cancel
        // message is shown.
        if (type != 1) {
            switch (type) {
            case 10:
                if (mSamsungPrintTask != null && mProgressDialog.isShowing()) {
                    mSamsungPrintTask.printCancelled = true;
                } else {
                    return;
                }
                break;
            case 11:
                if (mSamsungPrinterTask != null) {
                    mProgressDialog.isShowing();
                }
                return;
            default:
                return;
            }
        } else {
            //PrintTask
            if (mPrintTask == null || mProgressDialog.isShowing() == false) {
                return;
            } else {
              mPrintTask.cancelRequested = true;
            }
        }
        // After a cancel request, the same dialog switches to the cancel message (tag 7) while the
        // task winds down.
        showProgressDialog(7);
        updateProgress(0, 0, 7);
    }

    public void showProgressDialog(int tag) {
        Bundle args = new Bundle();
        args.putInt("tag", tag);
        showDialog(3, args);
    }

    public void showProgressDialog(Bundle bundle) {
        // The dialog is created once and reused. If it is already showing, it is cancelled and
        // shown again so the new message appears. It cannot be cancelled by the user.
        if (this.mProgressDialog == null) {
            this.mProgressDialog = new ProgressBarDialog(this, 3, FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize));
        }
        this.mProgressDialog.setMessage(bundle.getString("message"));
        this.mProgressDialog.setIndeterminate(true);
        this.mProgressDialog.setCancelable(false);
        if (this.mProgressDialog.isShowing()) {
            this.mProgressDialog.cancel();
        }
        this.mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            dismissDialog(3);
            // Clearing the field means the next show builds a fresh dialog with the current skin
            // size. It also makes isProgressing false.
            this.mProgressDialog = null;
        }
    }

    public boolean isProgressing() {
        if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            return true;
        }
        return false;
    }

    public boolean isActorRunning() {
        // True while an async task, the progress dialog or autosave is active. showAlertToast uses
        // this to bypass the handler queue.
        return HwpAsyncTask.isRunning() || isProgressing() || this.mIsAutosaveRun;
    }

    public String getFileName() {
        // Yields an empty name when the intent carries no data URI.
        return new File(getIntent().getData() != null ? getUriPath() : "").getName();
    }

    public void lockOrientation() {
        int newOrientation;
        int rotation = ((WindowManager) getSystemService("window")).getDefaultDisplay().getRotation();
        // Configuration 1 is portrait and 2 is landscape. Together with the display rotation, this
        // picks the matching fixed orientation: 1 portrait, 9 reverse portrait, 0 landscape, 8
        // reverse landscape. Anything else gets -1, which leaves it unspecified.
        switch (getResources().getConfiguration().orientation) {
            case 1:
                if (rotation == 0 || rotation == 3) {
                    newOrientation = 1;
                    break;
                }
                newOrientation = 9;
                break;
            case 2:
                if (rotation == 0 || rotation == 1) {
                    newOrientation = 0;
                    break;
                }
                newOrientation = 8;
                break;
            default:
                newOrientation = -1;
                break;
        }
        // Saves the previous request so unlockOrientation can restore it. Calling this twice
        // without unlocking overwrites the saved value with the locked one.
        this.mOrgOrientation = getRequestedOrientation();
        setRequestedOrientation(newOrientation);
    }

    public void unlockOrientation() {
        setRequestedOrientation(this.mOrgOrientation);
    }

    /**
     * Probes for MEMORY_FOR_UPDATING_VIEW (10 MiB). On failure it sets the OOM flag and raises an
     * alert, with level used as the alert type of notifyMemoryAlert.
     */
    public boolean checkMemoryUses(int level, boolean runGC) {
        boolean isEnough = HncMemory.canAllocEx(MEMORY_FOR_UPDATING_VIEW, runGC);
        if (!isEnough) {
            this.mIsOOMState = true;
            notifyMemoryAlert(level);
        }
        return isEnough;
    }

    /**
     * The flag set at 10 MiB is cleared only when 100 MiB (104857600 bytes) can be allocated, so
     * once short of memory the activity stays in the OOM state until far more room is free.
     * Returns true while still in that state.
     */
    public boolean checkOOM() {
        if (HncMemory.canAllocEx(104857600L, true)) {
            this.mIsOOMState = false;
        }
        return this.mIsOOMState;
    }

    public boolean onScrollBy(int dx, int dy) {
        // A copy taken before the scroll is compared with one taken after, so true means the
        // viewport actually moved.
        Rect beforeRect = new Rect(this.mHwpView.getViewport());
        this.mHwpView.scrollViewportTo(dx, dy, true, false);
        return !beforeRect.equals(new Rect(this.mHwpView.getViewport()));
    }

    public void notifyMemoryAlert(final int type) {
        String message = "";
        Resources r = getResources();
        switch (type) {
            // Type 0 shows the open-failure message and then exits the app. Type 5 shows the same
            // text without exiting. Unknown types toast an empty string.
            case 0:
                message = r.getString(R.string.IDS_Memory_Alert_Open);
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        HwpApcActivity.this.onAppExit();
                    }
                });
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                message = r.getString(R.string.IDS_Memory_Alert_Action);
                break;
            case 5:
                message = r.getString(R.string.IDS_Memory_Alert_Open);
                break;
        }
        showAlertToast(message);
    }

    public void openDocument(String filePath, String password) {

		mPassword = password;
		startOpenFile(filePath, 0);
	}

    public void saveDocument() {

        int saveFlag = 0;

		// Anything that cannot be written back in place goes through save-as: new or template
		// files, unsupported extensions, or when saveAsValidatePassword() or checkOOM() is true.
		// saveFlag records that this path was taken.
		if (mIsNewFile || mIsTempFile	|| !isSupportFileType(mFilePath) || saveAsValidatePassword() || checkOOM()) {
			saveAsDocument(16385);
			saveFlag = 16385;
		} else {
            if (!checkStorageWritable(mFilePath, 16385)) {
                return;
            }

            File f = new File(mFilePath);

            if (!f.exists()) {
                saveAsDocument(16385);
                saveFlag = 16385;
            } else {
                startSaveFile(true, mFilePath, mFileType, mFileSaveArgs, 0);
            }
        }

        // 편집 완료 후 편집중 표시를 삭제한다
		if (mHwpView != null && mHwpView.touchHelper != null && mHwpView.touchHelper.getOverridePath() != null) {
			FileLockManager.unlock(mHwpView.touchHelper.getOverridePath());

			if (saveFlag == 16385) {
				mHwpView.touchHelper.setOverridePath(null);
			}
		}
	}

    public void saveAsDocument(int requestType) {

        // Every case opens the save-as dialog except one: the file is new, a template or
        // unsupported, property 39 is true, and caret state bit 0 is clear. Only that case goes to
        // setPasswordToDoc.
        if ((!mIsNewFile && !mIsTempFile && isSupportFileType(mFilePath))
                || !getHwpApp().getBooleanProperty(39)
                || (mHwpView.getCaretState() & 1) != 0) {
			SaveAsDlg.showSaveAsDialog(requestType);
		} else {
            setPasswordToDoc(requestType);
        }
	}

    public void saveAsBranonia(String title, String path, String ext, int requestType) {
        int requestCode = requestType;

        Intent intent = BranoniaClient.createSaveAsIntent3(title, path, ext);

        // The picker's result comes back through onActivityResult under this combined code, not
        // under the raw request type.
        requestCode = MAKE_REQUEST_CODE(0x10000, requestCode);
        startActivityForResult(intent, requestCode);
    }

    public void openBranonia(String path) {
        int requestCode = 16386;

        File baseDir = null;

        if (path != null && !path.isEmpty()) {
            baseDir = new File(path);
        }

        String[] includedExt = new String[]{"hwp", "hwpx", "hwt", "hml"};

        Intent intent = BranoniaClient.createFilePickerIntent2(baseDir);

        intent.addCategory("com.branonia.intent.category.DEFAULT");
        // The picker lists only the Hangul formats, although isSupportFileExt also accepts doc and
        // docx.
        intent.putExtra("com.branonia.intent.extra.INCLUDE_EXT_LIST", includedExt);

        requestCode = MAKE_REQUEST_CODE(0x10000, requestCode);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true only when the save prompt (dialog 4) was shown. A read-only view or an
     * unmodified document gives false.
     */
    public boolean askDoesThisSave() {
        if (mHwpView == null || !mHwpView.isEditable()) {
            return false;
        }

        if (mHwpView.viewNative.isModified()) {
            showDialog(4);
            return true;
        }
        return false;
    }

	public boolean askDoesThisSaveAndNewDocument() {
		// A view that is not editable still goes on when it has selected text.
		if (mHwpView == null
				|| !(mHwpView.isEditable() || mHwpView.hasSelectionText())) {
			return false;
		}

		if (mHwpView.viewNative.isModified()) {
			showDialog(18);
		} else {
            // The close is posted so it runs after this call returns, not inside it. new Handler()
            // binds to the calling thread's Looper, so that thread must have one. The method
            // returns false on both branches.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    mHwpView.setModified(false);
                    close(true);
                }
            });
		}

		return false;
	}

	public void askDoesThisSaveAndTemplateDocument() {
		if (mHwpView == null || !mHwpView.isEditable()) {
			return;
		}

		showDialog(19);
	}

	public void askDoesThisSaveAndOpenDocument() {
		if (mHwpView == null || !mHwpView.isEditable()) {
			return;
		}
		showDialog(20);
	}

	public void askDoesThisSaveAndRecentDocument() {
		if (mHwpView == null || !mHwpView.isEditable()) {
			return;
		}
		showDialog(21);
	}

	public void toggleKeyboard(View view) {

		// Does nothing unless soft-keyboard mode is on. SHOW_FORCED keeps the keyboard up until it
		// is toggled or hidden explicitly.
		if (!isSoftKeyboardMode()) {
			return;
		}

		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	/**
	 * Asks the view's native layer whether the given action is enabled.
	 */
	public boolean isActionEnabledByHwpActionId(int hwpActionId) {
		// Id 0 always reports disabled. A missing viewNative also reports disabled instead of
		// throwing.
		boolean ret = false;
		if (hwpActionId == 0)
			return ret;
		if (mHwpView.viewNative != null){
			ret = mHwpView.viewNative.isActionEnabled(hwpActionId);
		}
		return ret;
	}

    public boolean isCheckedAction(int actionId) {
        return mHwpApp.isCheckedAction(actionId);
    }

    public boolean isEnabledAction(int actionId) {
        return mHwpApp.isEnabledAction(actionId);
    }

    public HwpAction createAction(int actionId) {
        return mHwpApp.createAction(actionId);
    }

    /**
     * Only the undo (33920) and redo (33921) ids are tracked. Any other id is ignored.
     */
    public void setActionStatus(int actionId, boolean value) {
        if (actionId == 33920) {
            mUndoIsEnabled = value;
        }

        if (actionId == 33921) {
            mRedoIsEnabled = value;
        }
    }

    public void releaseAction(HwpAction action) {
        action.release();
    }

    public void invalidate() {
        mHwpView.updateView();
    }

    public boolean executeAction(int actionId) {
        return executeAction(actionId, true);
    }

    public boolean executeAction(int actionId, boolean drawImages) {
        boolean ret = mHwpApp.executeAction(actionId);

        // Tiles are redrawn only when drawImages is true. updateView(0) runs every time.
        if (drawImages) {
            mHwpView.refreshTiles();
        }
        updateView(0);
        return ret;
    }

    public int getParaNumIndex(HncParameterSet item) {
        return mHwpApp.getParaNumIndex(item);
    }

    public boolean getParaNumByIndex(int index, HncParameterSet item) {
        return mHwpApp.getParaNumByIndex(index, item);
    }

    public int getBulletIndex(HncParameterSet item) {
        return mHwpApp.getBulletIndex(item);
    }

    public boolean getBulletByIndex(int index, HncParameterSet item) {
        return mHwpApp.getBulletByIndex(index, item);
    }

    public int getOutlineNumIndex(HncParameterSet item) {
        return mHwpApp.getOutlineNumIndex(item);
    }

    public boolean getOutlineNumByIndex(int index, HncParameterSet item) {
        return mHwpApp.getOutlineNumByIndex(index, item);
    }

    public int getPageDefIndex(HncParameterSet item) {
        return mHwpApp.getPageDefIndex(item);
    }

    public boolean getPageDefByIndex(int index, HncParameterSet item) {
        return mHwpApp.getPageDefByIndex(index, item);
    }

    public HwpFontFace[] getFontFaces(int language) {
        return mHwpApp.getFontFaces(language);
    }

    public void onStartPreview() {
        mHwpApp.onStartPreview();
    }

    public void onDrawPreview() {
        mHwpApp.onDrawPreview();
    }

    public void onEndPreview() {
        mHwpApp.onEndPreview();

        // Removing any pending message 19 first means repeated end-preview calls collapse into one
        // message, sent 200 ms after the last call.
        mHandler.removeMessages(19);
        Message msg = new Message();
        msg.what = 19;
        mHandler.sendMessageDelayed(msg, 200);
    }

    public boolean onTextPreview(int previewIndex, int previewLength) {
        return mHwpApp.onTestPreview(previewIndex, previewLength);
    }

    public String getCurrentFontName() {
        String face = mHwpApp.getCurrentRepFontFace();
        if (face != null && face.length() > 0) {
            return face;
        }

        return "";
    }

    public String getRepFontName(String[] localizedList) {
        String face = mHwpApp.getRepFontFace(localizedList);
        if (face == null || face.length() == 0) {
            face = "";
        }

        return face;
    }

    public void setCurrentFontName(String localizedFontName) {
        mHwpApp.setRepFontFace(localizedFontName);
    }

    public float getCurrentFontSize() {
        HwpAction action = createAction(34048);
        if (action == null) {
            return 0;
        }

        // The engine stores the size in hundredths, so an item value of 1050 gives 10.5. When
        // there is no action, no default set or no item, the method returns 0.
        HncParameterSet hps = new HncParameterSet(515);
        if (!action.isDefault(hps)) {
            releaseAction(action);
            return (float)0.0f;
        }

        if (hps.itemExists(16447)) {
            return hps.getInt(16447) / 100.0f;
        }

        return 0;
    }

    /**
     * Language -1 fills the shared list once and keeps it until it is emptied. Any other language
     * rebuilds the temporary list on every call. The TreeSet drops duplicates and orders entries
     * by HwpFontFace's natural ordering, so HwpFontFace must be Comparable. Faces whose names
     * contain "Clock", "clock" or "Droid" are left out.
     */
    private void initFaceNameItems(int language) {
        if (language == -1) {
            if (mFontFaceItems != null && mFontFaceItems.size() > 0) {
                return;
            }

            if (mFontFaceItems == null) {
                mFontFaceItems = new ArrayList<HwpFontFace>();
            }
        } else {
            if (mTempFontFaceItems == null) {
                mTempFontFaceItems = new ArrayList<HwpFontFace>();
            } else {
                mTempFontFaceItems.clear();
            }
        }

        HwpFontFace[] faceList = getFontFaces(language);
        Set<HwpFontFace> set = new TreeSet<HwpFontFace>();

        DebugLog.d("Test","Size of fontFaces"+faceList.length);
        for (HwpFontFace item : faceList) {
            if (item.faceName.contains("Clock")
                    || item.faceName.contains("clock")
                    || item.faceName.contains("Droid")) {
                continue;
            }
            set.add(item);
        }

        Iterator<HwpFontFace> iterator = set.iterator();
        if (language == -1) {
            while (iterator.hasNext()) {
                mFontFaceItems.add(iterator.next());
            }
        } else {
            while (iterator.hasNext()) {
                mTempFontFaceItems.add(iterator.next());
            }
        }
    }

    public ArrayList<HwpFontFace> getFontFaceItems(int language) {
        initFaceNameItems(language);
        if (language == -1) {
            return mFontFaceItems;
        } else {
            return mTempFontFaceItems;
        }
    }

    /**
     * The match is case-insensitive on the localized name. The temporary list is searched only
     * when the shared list is non-empty. A face that is not found returns "", never null.
     */
    public String getFontFaceNameFromLocalizedName(String localizedFaceName) {
        if (mFontFaceItems != null && mFontFaceItems.size() > 0) {
            for (HwpFontFace item : mFontFaceItems) {
                if (item.localizedFaceName.compareToIgnoreCase(localizedFaceName) == 0) {
                    return item.faceName;
                }
            }

            if (mTempFontFaceItems == null || mTempFontFaceItems.size() <= 0) {
                return "";
            }

            for (HwpFontFace item : mTempFontFaceItems) {
                if (item.localizedFaceName.compareToIgnoreCase(localizedFaceName) == 0) {
                    return item.faceName;
                }
            }
        }

        return "";
    }

    /**
     * Reads and resets the flag, so a change is reported once only.
     */
    public boolean getChangeFontLocale() {
        boolean changeFontLocale = mChangedFontLocale;
        mChangedFontLocale = false;
        return changeFontLocale;
    }

    public int getPaperTypeCount() {
        return mHwpApp.getPaperTypeCount();
    }

    public String getPaperTypeName(int paperIndex) {
        return mHwpApp.getPaperTypeName(paperIndex);
    }

    public int getStyleCount() {
        return mHwpApp.getStyleCount();
    }

    public String getStyleName(int styleIndex) {
        return mHwpApp.getStyleName(styleIndex);
    }

    public boolean getStyleProperties(int styleIndex, HncParameterSet properties) {
        return mHwpApp.getStyleProperties(styleIndex, properties);
    }

    public boolean setSstyleProperties(int styleIndex, HncParameterSet properties) {
        return mHwpApp.setStyleProperties(styleIndex, properties);
    }

    public int getCurrentStyleIndex() {
        return mHwpApp.getCurrentStyleIndex();
    }

    public int getSelectedCellCount() {
        return mHwpApp.getSelectedCellCount();
    }

    public int getActionBarHeight() {
        ActionBar bar = getActionBar();

        return bar.getHeight();
    }

    public HwpView getHwpView() {
        return mHwpView;
    }

    public HwpApp getHwpApp() {
        return mHwpApp;
    }

    public RecognizeController getFreeDrawHandler() {
        return mFreeDrawHandler;
    }

    public TextToSpeechController getTextToSpeechHandler() {
        return mTextToSpeechHandler;
    }

    public HwpContext getPreviewHandler() {
        return mPreviewHandler;
    }

    public EquationEditor getEquationHandler() {
        return mEquationHandler;
    }

    public ShapeWorkspaceTabs getWorkspaceHandler() {
        return mWorkspaceHandler;
    }

    public GalleryHandler getGalleryHandler() {
        return mGalleryHandler;
    }

    public DialogHandler getMessageBoxManager() {
        return mMessageBoxManager;
    }

    public long getSelectedCtrl() {
        return mHwpApp.getSelectedCtrl();
    }

    public boolean deleteCtrl(long ctrl) {
        return mHwpApp.deleteCtrl(ctrl);
    }

    public int getEditMode() {
        return mEditMode;
    }

    public boolean isNewFile() {
        return mIsNewFile;
    }

    public boolean isTemplateFile() {
        return mIsTempFile;
    }

    public boolean isContentFile() {
        return mIsContentFile;
    }

    /**
     * With no dot in the path, last is -1 and the whole path is compared with "asv".
     */
    public boolean isAutosaveFile() {
        if (mFilePath == null) {
            return false;
        }
        int last = mFilePath.lastIndexOf(".");
        String ext = mFilePath.substring(last + 1);

        if (ext.equalsIgnoreCase("asv") == true) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isModified() {
        return mHwpView.viewNative.isModified();
    }

    public void cancelSelection() {
        getHwpView().cancelSelection();
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getHelpUrl() {
        String lang = "en";
        Locale locale = getHwpLocale();
        // Any language code starting with "ko" selects the Korean help. Every other locale falls
        // back to English.
        if (locale.getLanguage().startsWith("ko")) {
            lang = "ko";
        }
        return "file://" + "/" + getHncDir() + "/help/" + lang + "/index.html";
    }

    public String getInternalSharedDir() {
        File sharedDir = new File(mHncDir, "Shared");

        return sharedDir.getAbsolutePath();
    }

    public boolean isHandset() {
        return mIsHandset;
    }

    @Override
    public void onHspCursorInit() {
        Resources res = getResources();

        HspCursor.set(HspCursor.IDC_ARROW, "MOUSEICON_DEFAULT");
        HspCursor.set(HspCursor.IDC_COPYMOVE, res.getDrawable(R.drawable.idc_copy_cursor));
        HspCursor.set(HspCursor.IDC_CROSS, res.getDrawable(R.drawable.idc_cursor_cross));
        HspCursor.set(HspCursor.IDC_CURSOR_NO_ACTION, res.getDrawable(R.drawable.idc_no));
        HspCursor.set(HspCursor.IDC_CUR_LOCK, res.getDrawable(R.drawable.idc_cur_lock));
        HspCursor.set(HspCursor.IDC_CUR_SELECT, res.getDrawable(R.drawable.mouseicon_object_select));
        HspCursor.set(HspCursor.IDC_HAND, res.getDrawable(R.drawable.idc_hand_cursor));
        HspCursor.set(HspCursor.IDC_IBEAM_HORZ, res.getDrawable(R.drawable.idc_ibeam));
        HspCursor.set(HspCursor.IDC_IBEAM_VERT, res.getDrawable(R.drawable.idc_ibeam_vert));
        HspCursor.set(HspCursor.IDC_IBEAM_VERT_LINUX, res.getDrawable(R.drawable.idc_ibeam_vert));
        HspCursor.set(HspCursor.IDC_RESIZEALL, res.getDrawable(R.drawable.idc_cursor_move_arrow));
        HspCursor.set(HspCursor.IDC_RESIZENESW, res.getDrawable(R.drawable.idc_sizenesw));
        HspCursor.set(HspCursor.IDC_RESIZENS, res.getDrawable(R.drawable.idc_sizens));
        HspCursor.set(HspCursor.IDC_RESIZENWSE, res.getDrawable(R.drawable.idc_sizenwse));
        HspCursor.set(HspCursor.IDC_RESIZEWE, res.getDrawable(R.drawable.idc_sizewe));
        HspCursor.set(HspCursor.IDC_ROTATE_C1, res.getDrawable(R.drawable.idc_cursor_rotation));
        HspCursor.set(HspCursor.IDC_ROTATE_C2, res.getDrawable(R.drawable.idc_cursor_rotation4));
        HspCursor.set(HspCursor.IDC_SCISSOR_BTM, res.getDrawable(R.drawable.idc_scissor_btm));
        HspCursor.set(HspCursor.IDC_SCISSOR_LEFT, res.getDrawable(R.drawable.idc_scissor_left));
        HspCursor.set(HspCursor.IDC_SCISSOR_LEFTBTM, res.getDrawable(R.drawable.idc_scissor_lefbtm));
        HspCursor.set(HspCursor.IDC_SCISSOR_LEFTOP, res.getDrawable(R.drawable.idc_scissor_leftop));
        HspCursor.set(HspCursor.IDC_SCISSOR_RIGHT, res.getDrawable(R.drawable.idc_scissor_right));
        HspCursor.set(HspCursor.IDC_SCISSOR_RIGHTBTM, res.getDrawable(R.drawable.idc_scissor_rightbtm));
        HspCursor.set(HspCursor.IDC_SCISSOR_RIGHTOP, res.getDrawable(R.drawable.idc_scissor_rightop));
        HspCursor.set(HspCursor.IDC_SCISSOR_TOP, res.getDrawable(R.drawable.idc_scissor_top));
    }

    public void hideSoftInput() {
        if (mMainFrame == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the main frame's native widget. Nothing is hidden before
        // that widget exists.
        View view = mMainFrame.getNativeWidget();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected Dialog onCreateDialog(int dialogId, final Bundle args) {
        // The id is recorded for every request, including the ids below that return null.
        mSelectedDialog = dialogId;

        // Hiding the progress bar keeps it from staying above the next dialog. hide() keeps the
        // instance, so it can be shown again rather than rebuilt.
        if (this.mProgressDialog != null) {
            this.mProgressDialog.hide();
        }

        Dialog viewDialog = null;

        // Only ids 2, 3 and 22 return a Dialog to the framework. The MessageBox cases show
        // themselves and return null. The Activity does not cache a null result, so this method
        // runs again on every showDialog call for those ids, and they are rebuilt with fresh
        // arguments each time.
        switch (dialogId) {

            // However this dialog is dismissed, by Continue or otherwise, the file open starts.
            case 2: {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setTitle("Waiting for a debugger");
                alertBuilder.setNeutralButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alertDialog = alertBuilder.create();
                viewDialog = alertDialog;
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialog) {
                        startOpenFile(null, 0);
                    }
                });
                break;
            }
            case 3: {
                // Fallback text size is 12dp in pixels, used when FrameEngine is not yet
                // available. Otherwise the skin's edit-text size is used.
                int iSize = DisplayUtil.pixelFromDP(12);
                if(FrameEngine.getInstance() != null) {
                	iSize = FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize);
                }
            	// Kept in mProgressDialog so that creating any later dialog hides it first. Its
            	// cancellation goes to PrintCancelListener.
            	this.mProgressDialog = new ProgressBarDialog(this, 3, iSize);
                this.mProgressDialog.setIndeterminate(true);
                this.mProgressDialog.setCancelable(false);
                this.mProgressDialog.setOnCancelListener(new PrintCancelListener());
                viewDialog = this.mProgressDialog;
                break;
            }
            case 4:
                // Every MessageBox case needs both the engine and its frame. If either is missing,
                // nothing is shown and null is returned.
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    // Cases 4, 18, 19, 20 and 21 build the same save prompt, titled with the frame
                    // title. Only the click listener that decides what happens after the answer
                    // differs.
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCancelCategory, MessageBox.MessageBoxIconType.QuestionType, getString(R.string.hwp_app_name), getString(R.string.hwp_ui_save_contents_ask, FrameEngine.getInstance().getFrame().getTitle()));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_dialog_label_save)), builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.hwp_dialog_label_dontsave)), builder.newButton(MessageBox.MessageBoxButtonType.IgnoreType, getString(R.string.hwp_dialog_label_cancel)));
                    builder.setOnButtonClickListener(mAskToSaveMessageBoxQuitClickListener);
                    builder.show();
                }
                break;
            case 5:
                showAlertToast("DIALOG_SAVE_AS not implement");
            case 8:
                new DocPasswordConfirmDlg(this, null, 0).show(null);
                break;
            case 7:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, getString(R.string.hwp_ui_title_password_to_open), getString(R.string.hwp_ui_wrong_password));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_ui_password_btn_ok)));
                    builder.setOnButtonClickListener(mWrongPasswordClickListener);
                    builder.setMessageBoxListener(new com.lordedor.androidpc.common.control.container.Dialog.IDialogListener() {
                        @Override
                        public boolean onClickOwnCloseButton(com.lordedor.androidpc.common.control.container.Dialog dialog) {
                            // Closing the wrong-password box with its own close button reopens
                            // with a null path. Case 24 does the same but passes mFilePath.
                            openDocument(null, null);
                            return false;
                        }
                        @Override
                        public void onCloseDialog(com.lordedor.androidpc.common.control.container.Dialog dialog) {
                        }
                    });
                    builder.show();
        	    }
        	    break;
            case 9:
        	    showAlertToast("DIALOG_INPUT_PASSWORD_READONLY not implement");
        	    startOpenFile(null, 0);
                break;
            case 10:
                showAlertToast("DIALOG_INPUT_PASSWORD_WRITABLE not implement");
                startOpenFile(null, 0);
        	    break;
            case 11:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    // mOpenAutosaveFileName must be set before this id is shown, because new
                    // File(null) throws NullPointerException.
                    String fileName = new File(mOpenAutosaveFileName).getName();
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.QuestionType, getString(R.string.hwp_ui_title_autosave_open), getString(R.string.hwp_ui_autosave_open, fileName));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_ui_error_empty_btn_ok)));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_ui_autosave_btn_ok)), builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.hwp_ui_autosave_btn_cancel)));
                    builder.setOnButtonClickListener(mAskOpenAutosaveClickListener);
                    builder.setMessageBoxListener(new com.lordedor.androidpc.common.control.container.Dialog.IDialogListener() {
                        @Override
                        public void onCloseDialog(com.lordedor.androidpc.common.control.container.Dialog dialog) {
                            // On close, the autosave file is deleted only when the activity was
                            // started without intent data. startOpenFile then runs in every case.
                            if (getIntent().getData() == null) {
                                if (mOpenAutosaveFileName != null) {
                                    File fNew = new File(mOpenAutosaveFileName);
                                    fNew.delete();
                                    mOpenAutosaveFileName = null;
                                }
                            }
                            startOpenFile(null, 16408);
                        }
                        @Override
                        public boolean onClickOwnCloseButton(com.lordedor.androidpc.common.control.container.Dialog dialog) {
                            return false;
                        }
                    });
                    builder.show();
                }
                break;
            case 12:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    // args must be non-null and must hold the error text under the key named by
                    // hwp_key_error_openfile. A null Bundle throws here.
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, getString(R.string.hwp_ui_title_error_openfile), args.getString(getString(R.string.hwp_key_error_openfile)));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_ui_openresult_btn_ok)));
                    builder.setOnButtonClickListener(mErrorOpenFileClickListener);
                    builder.show();
                }
                break;
            case 13:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, getString(R.string.hwp_ui_title_error_empty_filename), getString(R.string.hwp_ui_error_empty_filename));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_ui_error_empty_btn_ok)));
                    builder.setOnButtonClickListener(mErrorEmptyFileNameClickListener);
                    builder.show();
                }
        	    break;
            case 18:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCancelCategory, MessageBox.MessageBoxIconType.QuestionType, getString(R.string.hwp_app_name), getString(R.string.hwp_ui_save_contents_ask, FrameEngine.getInstance().getFrame().getTitle()));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_dialog_label_save)), builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.hwp_dialog_label_dontsave)), builder.newButton(MessageBox.MessageBoxButtonType.IgnoreType, getString(R.string.hwp_dialog_label_cancel)));
                    builder.setOnButtonClickListener(mAskToSaveNewDocumentMessageBoxClickListener);
                    builder.show();
        	    }
        	    break;
            case 19:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCancelCategory, MessageBox.MessageBoxIconType.QuestionType, getString(R.string.hwp_app_name), getString(R.string.hwp_ui_save_contents_ask, FrameEngine.getInstance().getFrame().getTitle()));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_dialog_label_save)), builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.hwp_dialog_label_dontsave)), builder.newButton(MessageBox.MessageBoxButtonType.IgnoreType, getString(R.string.hwp_dialog_label_cancel)));
                    builder.setOnButtonClickListener(mAskToSaveTemplateDocumentMessageBoxClickListener);
                    builder.show();
        	    }
        	    break;
            case 20:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCancelCategory, MessageBox.MessageBoxIconType.QuestionType, getString(R.string.hwp_app_name), getString(R.string.hwp_ui_save_contents_ask, FrameEngine.getInstance().getFrame().getTitle()));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_dialog_label_save)), builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.hwp_dialog_label_dontsave)), builder.newButton(MessageBox.MessageBoxButtonType.IgnoreType, getString(R.string.hwp_dialog_label_cancel)));
                    builder.setOnButtonClickListener(mAskToSaveOpenDocumentMessageBoxClickListener);
                    builder.show();
        	    }
        	    break;
            case 21:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCancelCategory, MessageBox.MessageBoxIconType.QuestionType, getString(R.string.hwp_app_name), getString(R.string.hwp_ui_save_contents_ask, FrameEngine.getInstance().getFrame().getTitle()));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_dialog_label_save)), builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.hwp_dialog_label_dontsave)), builder.newButton(MessageBox.MessageBoxButtonType.IgnoreType, getString(R.string.hwp_dialog_label_cancel)));
                    builder.setOnButtonClickListener(mAskToSaveRecentDocumentMessageBoxClickListener);
                    builder.show();
        	    }
        	    break;
            case 22: {
                // Style 0 is ProgressDialog.STYLE_SPINNER. It is indeterminate and can't be
                // dismissed with back.
                ProgressDialog progressDialog = new ProgressDialog(this);
                viewDialog = progressDialog;
                progressDialog.setProgressStyle(0);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                break;
            }
            case 23:
                runCommand("DocDistributeEditDlg");
                break;
            case 24:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, getString(R.string.hwp_ui_title_password_to_open), getString(R.string.hwp_ui_wrong_password));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_ui_password_btn_ok)));
                    builder.setOnButtonClickListener(mWrongPasswordDistributeClickListener);
                    builder.setMessageBoxListener(new com.lordedor.androidpc.common.control.container.Dialog.IDialogListener() {
                        @Override
                        public boolean onClickOwnCloseButton(com.lordedor.androidpc.common.control.container.Dialog dialog) {
                            openDocument(mFilePath, null);
                            return false;
                        }
                        @Override
                        public void onCloseDialog(com.lordedor.androidpc.common.control.container.Dialog dialog) {
                        }
                    });
                    builder.show();
        	    }
        	    break;
            case 25:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCancelCategory, MessageBox.MessageBoxIconType.WarningType, getString(R.string.IDS_AppTitle), getString(R.string.IDS_Msg_AskToSaveAndOpenFile));
                    builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
                            // Positive saves first. Cloud paths always go through Save As, and
                            // local files only when mIsNewFile or mIsTempFile is set. Negative
                            // skips saving and opens the new file directly. Any other button does
                            // nothing.
                            if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                                if (CloudServiceHelper.isCloudFilePath(mFilePath)) {
                                    SaveAsDlg.showSaveAsDialog(16404);
                                } else {
                                    if (mIsNewFile || mIsTempFile) {
                                        SaveAsDlg.showSaveAsDialog(16404);
                                    } else {
                                        openFileWithSetOpenIntent();
                                    }
                                }
                            } else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
                                openFileWithSetOpenIntent();
                            }
                        }
                    });
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.IDS_Save)), builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.IDS_Cancel)));
                    builder.show();
        	    }
        	    break;
            case 26:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, getString(R.string.hwp_ui_title_error_openfile), getString(R.string.IDS_NaskaDRMFileMsg));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_ui_openresult_btn_ok)));
                    builder.setOnButtonClickListener(mErrorOpenFileClickListener);
                    builder.show();
                }
        	    break;
            case 27:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, getString(R.string.hwp_ui_title_error_openfile), getString(R.string.IDS_DistributeTempleteFail));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_ui_openresult_btn_ok)));
                    builder.setOnButtonClickListener(mErrorDistributeTemplateClickListener);
                    builder.show();
        	    }
        	    break;
            default:
                break;
        }

        // Only dialogs returned to the framework get this key listener. MessageBox dialogs never
        // receive it.
        if (viewDialog != null) {
            viewDialog.setOnKeyListener(new DialogKeyListener());
        }

        return viewDialog;
    }

	@Override
	public void changeToolBox(Button button) {
        // Tab changes made while mIsUpdateFrameTab is true are not recorded as the user's
        // selection.
        if (!mIsUpdateFrameTab) {
            mUserSelectedTab = button;
        }
	}

    @Override
    public void showToolBox(boolean isVisible) {
        if (isVisible) {
            MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
            StringManager sm = FrameEngine.getInstance().getStringManager();
            // A control prearranged in the item panel always wins. Otherwise the tab depends on
            // mode: ReadOnlyMode in read-only mode, Edit in any other case. Setting the selection
            // passes false in both branches.
            if (menuBar.getPrearrangedSelectedControlInItemPanel() == null) {
                Button selectedControl = null;
                if (mIsReadOnlyMode) {
                    selectedControl = (Button) menuBar.findMenuItemById(sm.getIdByString(this, "{IDS_ReadOnlyMode}"));
                } else {
                    selectedControl = (Button) menuBar.findMenuItemById(sm.getIdByString(this, "{IDS_Edit}"));
                }
                menuBar.setSelectedControl(selectedControl, false);
            } else {
                menuBar.setSelectedControl(menuBar.getPrearrangedSelectedControlInItemPanel(), false);
            }
        }
    }

	@Override
	public void onStartAnimation(int animationType, Size size, Size size2) {
		// Layout is deferred for the whole animation, so the document view isn't measured at
		// intermediate frame sizes.
		mHwpView.setDelayLayout(true);
	}

	@Override
	public void onGoingAnimation(int animationType, float status) {
		mHwpView.setDelayLayout(true);
	}

	@Override
	public void onStopAnimation(int animationType) {
		// Deferral is lifted before requestLayout. In the other order the request would still be
		// deferred, and the view would keep its pre-animation layout.
		mHwpView.setDelayLayout(false);
		
		mHwpView.requestLayout();
	}

	@Override
	public void onTrimMemory(int level) {
		String strIdentifier = "Hwp";
		// Only exact level matches are handled. TRIM_MEMORY_MODERATE, TRIM_MEMORY_COMPLETE and the
		// RUNNING_* levels fall to default and release nothing here.
		switch (level) {
		case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
			DebugLog.d(strIdentifier, "TRIM_MEMORY_BACKGROUND");
			if (mHwpView != null) {
				mHwpView.releaseResources();				
			}
			break;
		case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:

			DebugLog.d(strIdentifier, "TRIM_MEMORY_UI_HIDDEN");
			
			// When the UI is hidden, open popups are closed before the engine trims its own state,
			// and then the view's resources are released.
			FrameEngine engine = FrameEngine.getInstance();
			if (engine != null) {
				engine.closePopup();
				engine.onTrimMemoryUiHidden();
			}
			
			if (mHwpView != null) {
				mHwpView.releaseResources();
			}
		    break;
		default:
		    break;
		}		
	}

	@Override
	public void onTransactionTooLargeException() {
		String strMessage = getString( R.string.IDS_MESSAGE_CLIPBOARD_TOO_LARGE );
        showAlertToast( strMessage );
	}

	static {
		// Runs once when the class is first loaded, so the native libraries are in place before
		// any instance or HwpView code can call into them.
		HwpLibraryLoader.loadNativeLibraries();
	}
}
