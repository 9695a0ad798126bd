package com.lordedor.office.hshow.editor.hshowlib;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.renderscript.Int2;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.branonia.clientlib.AuthCallback;
import com.branonia.clientlib.BranoniaClient;
import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.commom.dragdrop.DragStarter;
import com.lordedor.androidpc.common.CommonHncLib;
import com.lordedor.androidpc.common.CommonUtils;
import com.lordedor.androidpc.common.InputUIManager;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.SMultiWindowHandler;
import com.lordedor.androidpc.common.branonia.BranoniaConnectMgr;
import com.lordedor.androidpc.common.branonia.BranoniaIntentUtil;
import com.lordedor.androidpc.common.control.DialogManager;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.MultiWindowHandler;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Dialog.IDialogListener;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.skin.DrawElement;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.Painter;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.skin.Skin;
import com.lordedor.androidpc.common.control.util.AutoTest;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.RTLUtils;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.FontEditCombo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarAlertDialog;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.control.widget.Splash;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.ToolTip;
import com.lordedor.androidpc.common.firebase.impl.ShowModuleTimer;
import com.lordedor.androidpc.common.font.UserFontHelper;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.data.ImageList;
import com.lordedor.androidpc.common.frame.engine.ActorFactory;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.KeyboardManager;
import com.lordedor.androidpc.common.frame.engine.PaymentManager;
import com.lordedor.androidpc.common.frame.engine.ShortCutManager;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.frame.engine.UpdaterFactory;
import com.lordedor.androidpc.common.frame.loader.AttributeConverter;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.androidpc.common.policy.BranoniaPolicy;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.androidpc.common.policy.PolicyFactory;
import com.lordedor.androidpc.common.provider.FileProvider;
import com.lordedor.androidpc.common.provider.SharedDataResolver;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.sbeam.SBeamObserver;
import com.lordedor.androidpc.common.sbeam.SbeamHelper;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataChecker;
import com.lordedor.androidpc.common.system_message.MessageListener;
import com.lordedor.androidpc.common.system_message.MessageNotifierManager;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.androidpc.common.util.MediaScanUtil;
import com.lordedor.androidpc.common.util.UriFileWriter;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.androidpc.common.utils.PermissionUtils;
import com.lordedor.androidpc.dictionary.IDicContentHelper;
import com.lordedor.androidpc.sidesync.SideSyncBroadCastReceiver;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.androidpc.sidesync.SideSyncStateSender;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.api.SlideShowManager;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncGlobalSettings;
import com.lordedor.office.common.HncHanjaUtil;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspBitmapLoader;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspClipboardManager.TransactionListener;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.HspCursor.CursorInitListener;
import com.lordedor.office.common.HspInputEvent;
import com.lordedor.office.common.HspLocale;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.common.KeyboardDetector;
import com.lordedor.office.common.Logger;
import com.lordedor.office.common.TouchOverlay;
import com.lordedor.office.common.branonia.BranoniaDialogs;
import com.lordedor.office.frame.editor.utils.FileLockManager;
import com.lordedor.office.hshow.AppDataExtractor;
import com.lordedor.office.hshow.AutoSaveManager;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.HslApp.AutoSaveListener;
import com.lordedor.office.hshow.HslFontNames;
import com.lordedor.office.hshow.IdleTimer;
import com.lordedor.office.hshow.NativeLibraries;
import com.lordedor.office.hshow.ThumbnailLoader;
import com.lordedor.office.hshow.editor.hshowlib.command.CommandRegistry;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;
import com.lordedor.office.hshow.editor.hshowlib.dlg.AnimationDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.AnimationOptionDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.ChangeFontDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.ConfigDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.CustomAnimationDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.DisplaySelectionDialog;
import com.lordedor.office.hshow.editor.hshowlib.dlg.FindDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.HslDialog;
import com.lordedor.office.hshow.editor.hshowlib.dlg.HyperlinkDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.InsertOleDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.MonitorAddClickListener;
import com.lordedor.office.hshow.editor.hshowlib.dlg.MonitorCancelClickListener;
import com.lordedor.office.hshow.editor.hshowlib.dlg.MonitorListSelectListener;
import com.lordedor.office.hshow.editor.hshowlib.dlg.MonitorOkClickListener;
import com.lordedor.office.hshow.editor.hshowlib.dlg.MonitorRemoveClickListener;
import com.lordedor.office.hshow.editor.hshowlib.dlg.MonitorResolutionSelectListener;
import com.lordedor.office.hshow.editor.hshowlib.dlg.MonitorSelectDlgListener;
import com.lordedor.office.hshow.editor.hshowlib.dlg.MonitorTopClickListener;
import com.lordedor.office.hshow.editor.hshowlib.dlg.OpenDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.OpenWritePasswordDialog;
import com.lordedor.office.hshow.editor.hshowlib.dlg.PrintDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.ReadPasswordDialog;
import com.lordedor.office.hshow.editor.hshowlib.dlg.RecentOpenDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.RehearsalDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.SaveAsDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.SaveAsPDFDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.SetActionDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.TemplateDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.TransitionOptionDlg;
import com.lordedor.office.hshow.editor.hshowlib.shortcut.ShortCutMapRegistry;
import com.lordedor.office.hshow.editor.hshowlib.skin.CaptionIconSkin;
import com.lordedor.office.hshow.editor.hshowlib.view.FindReplaceView;
import com.lordedor.office.hshow.editor.hshowlib.view.SpellingViewManager;
import com.lordedor.office.hshow.layout.HslLayoutHandoutMaster;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.layout.HslLayoutNormal;
import com.lordedor.office.hshow.layout.HslLayoutNormalSimple;
import com.lordedor.office.hshow.layout.HslLayoutOutline;
import com.lordedor.office.hshow.layout.HslLayoutPrintPreview;
import com.lordedor.office.hshow.layout.HslLayoutSlideMaster;
import com.lordedor.office.hshow.layout.HslLayoutSlideMasterSimple;
import com.lordedor.office.hshow.layout.HslLayoutSlideNote;
import com.lordedor.office.hshow.layout.HslLayoutSlideNoteMaster;
import com.lordedor.office.hshow.layout.HslLayoutSlideSorter;
import com.lordedor.office.hshow.layout.HslThumbnailPane;
import com.lordedor.office.hshow.layout.ViewLayoutManager;
import com.lordedor.office.hshow.slideshow.DualDisplayManager;
import com.lordedor.office.hshow.slideshow.HslSlidePresenterView;
import com.lordedor.office.hshow.slideshow.HslSlideShowEditManager;
import com.lordedor.office.hshow.slideshow.HslSlideShowEditManager.SlideShowEditListener;
import com.lordedor.office.hshow.slideshow.HslSlideShowPlayShowView;
import com.lordedor.office.hshow.slideshow.HslSlideShowPreviewAnimationView;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.lordedor.office.hshow.utils.LayoutCompat;
import com.lordedor.office.hshow.utils.PathUtils;
import com.lordedor.office.hshow.view.HslPageEditorViewLayout;
import com.lordedor.office.hshow.view.HslRulerManager;
import com.lordedor.office.hshow.view.HslSlidePageOutlineView;
import com.lordedor.office.hshow.view.HslSlidePageSorterView;
import com.lordedor.office.hshow.view.HslSlidePageThumbnailView;
import com.softwareimaging.print.service.PrintJob;
import com.softwareimaging.print.service.PrintService;
import com.tf.base.appconfig.AppConfig;
import com.tf.thinkdroid.drive.util.SeltaTecOnlineUtils;
import com.tf.thinkdroid.print.PrintClient;
import com.tf.thinkdroid.recognize.Constants;
import com.tf.thinkdroid.recognize.RecognizeController;
import com.tf.thinkdroid.recognize.RecognizeListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * This is the presentation editor activity. It acts as the listener for audio focus, S Beam,
 * SideSync, slide show hosting, clipboard transactions, cursor initialisation and Branonia
 * authentication.
 */
public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener, IActivityListener, SBeamListener, SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {
    private static final String TAG = "HShow";

	/**
	 * Static, so the counter is shared by every instance and only resets with the process. Each
	 * video thumbnail gets a new file name: 0, 1, 2 and so on.
	 */
	private static int mVideoThumbnailCount = 0;

    public String chartFontName;

    /**
     * Set when a caption was asked for before the frame finished loading, so the caption can be
     * applied once it has.
     */
    private boolean mIsFrameLoadAfterSetFrameCaption = false;

    // file, dir
    public static final String CAMERA_VIDEO_FILE_PATH = Environment.getExternalStorageDirectory() + "/hshow_video.mp4";
    public static final String AUDIO_FILE_PATH = Environment.getExternalStorageDirectory() + "/hshow_video.mp3";

    private File mHncDir;
    private File mTempDir;
    /**
     * Zero means no frame yet; setFrameCaption does nothing in that state.
     */
    private long mFrame;
    
	private Frame mMainFrame;
    private Splash mSplash;

    // INTERFACE
    private SbeamHelper sbeamHelper; 
    private SBeamObserver sbeamObserver;

    private SideSyncBroadCastReceiver mSideSyncReceiver = null;
    private static final String LOG_TAG = "HShow";

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes of external storage. Below this, saving asks the user
     * first and goes ahead only on the positive button.
     */
    private static final long MINIMUM_FREE_MEMORY_SIZE = 100 * 1024 * 1024;// 100 M
    /**
     * The page focused for side sync. It stays at -1 when the cloud open carried no page extra.
     */
    protected int sideSyncFocusedPage = 0;
    private boolean mSideSyncFocused = false;
    
    private PaymentManager paymentManager;

    LocalFileObserver mCloudLodingObserver;
    
    // File manager
    private HspBitmapLoader mBitmapLoader;
	private HspClipboardManager			        mClipboardManager;

    private HncResManager mHncResManager = null;

    /**
     * Stays null until initSlideShowHideMenuImageList finds a data source that has an image
     * source.
     */
    private ImageList mSlideShowHideMenuImageList = null;

    // ////////////////////////////////////////////////////////////////////
    // Members
    // ////////////////////////////////////////////////////////////////////

    private HslApp mHslApp;
    private AppActionCallback mHslAppListener;

    private AutoSaveManager mHslAutoSaveManager;

    // SLIDE SHOW
    private RehearsalCallback mHslSlideShowViewListener = null;
    private EditCallback mHslEditMgrListener;
    private HslSlideShowEditManager mHslSlideShowEditMgr;

	//Slide Show Mode view
	private HslSlideShowRunShowView				mHslSlideShowView;
    private HslSlidePresenterView mHslSlidePresenterView;
    private ColorPickerCtrl mSlideShowColorPickerCtrl;

    // progress dialogs
    private ProgressBarAlertDialog mHslProgressAlertDialog;
	//Progress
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

	/// AsyncTask
	private AsyncTask<?, ?, ?> mRunShowTask;
    private AsyncTask<?, ?, ?> mSetBackgroundTask;
    private AsyncTask<?, ?, ?> mSetupPageTask;
    private AsyncTask<?, ?, ?> mThemeApplyTask;

    // find / spelling
    private FindReplaceView mFinderViewManager;

	// text editing 관련
	SpellingViewManager mSpellingViewManager = null;

    private HyperlinkDlg hyperlinkDlg;	
	/**
	 * 0 means no context-menu request is pending. Otherwise it holds the addedInfo of the last
	 * unanswered request.
	 */
	private int mContextMenuShape;
    private int mLastSlideMasterLayoutObjectAID;

    // pen
    /// recognize
    private RecognizeController mRecognize = null;
    /**
     * Kept in step with mRecognize. Turning detect mode on un-suspends the recognizer, and every
     * other path suspends it.
     */
    private boolean mFreeDrawShapeDetectMode = false;
    /// properties
    private boolean mIsValidFreeDrawOutlineColorSet = false;
    /**
     * While false, getFreeDrawOutlineWidth asks the engine for its default pen width instead of
     * using mFreeDrawOutlineWidth.
     */
    private boolean mIsValidFreeDrawOutlineWidth = false;
    private HncParameterSet mFreeDrawFillColorSet = null;
    private HncParameterSet mFreeDrawOutlineColorSet = null;
    private float mFreeDrawOutlineWidth = 914400.0f;

    private CustomAnimationDlg customAnimationDlg = null;
    // 애니메이션 추가 다이얼 로그
    private AnimationDlg animationDlg = null;
    private boolean isAnimDlgPreviewDisable = false;

    // REHEARSAL
    private RehearsalDlg rehearsalDlg = null;
	/**
	 * -1 means no popup position has been stored yet. See the reuse rule in popupContextMenu.
	 */
	private float mOldPopupX = -1;
    private float mOldPopupY = -1;

    /**
     * Updated to the current configuration orientation whenever initLayout or setActiveLayout gets
     * past its progress checks.
     */
    private int mOrientation = Configuration.ORIENTATION_UNDEFINED;
    private boolean mIsResetLayoutPostRun = false;
    private HslInitThread mInitEngineThread = null;
    private FrameLoadThread mFrameLoadThread = null;

    private boolean mbTransitionPreview = true;
    private boolean mbThemeApplyAll = true;

    //Camera
    private Uri cameraUUIDImageUri = null;
	/**
	 * Holds one of the MASTER_MODE_* values below.
	 */
	private int mMasterMode = MASTER_MODE_NONE;

	static {
		// Loaded when the class initializes, before any instance method can reach native code.
		NativeLibraries.loadNativeLibraries();
	}

    // Status
    private boolean mIsAppToolBoxHide = false;

    // dual
    private boolean mIsCheckDual = false;
    private boolean mSupportDual = false;

    // dualdisplay
    private DualDisplayManager mShowPresentation = null;

	/**
	 * Starts as an empty string, so readers get "" rather than null until a name is set.
	 */
	private String progressingFileName = "";

    // MESSAGE NOTIFCATION
    private MessageNotifierManager notiManager = null;

    // Accelerometer SettingsContentObserver
    private ContentObserver mAccelerometerRotationContentObserver = null;

    // ProgressDailog task
    private int mUpdateViewEndProgressing = 0;

    /**
     * -1 means no initLayout request is waiting. setActiveLayout keeps a waiting value only when
     * it matches the active layout requested during progress.
     */
    private int mProgressingInitLayout = -1;
    private int mProgressingStartLayout = 0;
    /**
     * Layout id last requested through setActiveLayout while progressing; 0 until then.
     */
    private int mProgressingActiveLayout = 0;
    private int mProgressingChangeLocale = 0;

    private ArrayList<Integer> mRecentShape = null;
    private ProgressUpdateThread mHslProgressObejct = null;
    private boolean mIsWorkspaceHideControl = false;
	/**
	 * Id of the tab selected before free draw or print preview began, selected again on exit; 0
	 * means none.
	 */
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
	private HslLayoutManager mLayoutManager; // main view of main frame
	/**
	 * Results from onActivityResult are queued here, so their work runs after that method has
	 * returned. The message's what selects the action; arg1 carries a flag.
	 */
	private Handler mActivityHandler = new Handler(new MessageHandler());

    private boolean mIsInitFontListCombo = false;

	private void initSbeamHelper() {
		sbeamHelper = new SbeamHelper(HShow.this, "text/DirectSharePolarisViewer",
				new SbeamHelper.Callback() {

					@Override
					public boolean isSaveRequired() {
						if (mHslApp == null) {
							Log.d("HShow", "needSaved() mHslApp is null");
							return false;
						}
						// 새문서, 플랜트문서, 템플릿...
						if (mDocumentPath == null || mDocumentPath.isEmpty() || isTemplateFile()) {
							return true;
						}

						// Otherwise saving is needed only if the document changed or any non-zero
						// free draw mode is active.
						return (mHslApp.DocumentModified() || getFreeDrawMode() != 0);
					}

					@Override
					public boolean isBlocked() {
						if (mHslApp == null) {
							Log.d("HShow", "isDRMFile() mHslApp is null");
							return false;
						}
						if (mHslApp.getDocumentPath() == null) {
							return false;
						}
						return mHslApp.checkNASKADRMFile(mHslApp.getDocumentPath());
					}

				});

		sbeamObserver = new SBeamObserver(new Handler(), this);
	}

	@Override
	public void setSBeamUris() {
		if (mHslApp == null) {
			Log.d("HShow", "setSBeamUris() mHslApp is null");
	        return;
	    }
		if (sbeamHelper == null) {
			return;
		}

		try {
			// Documents without a real file path share nothing.
			if (mDocumentPath == null || mDocumentPath.isEmpty() || isTemplateFile()) {
				sbeamHelper.setUris(null, this);

				return;
			}

			// Returns without touching the share URIs, so whatever was set before stays in place.
			if (isInternalDir(mDocumentPath)) {
				return;
			}

			Uri[] sBeamUris = new Uri[1];
			sBeamUris[0] = Uri.fromFile(new File(mDocumentPath));

			sbeamHelper.setUris(sBeamUris, this);
		} catch (Exception e) {
			DebugLog.d("App---", "setSBeamUris Exception : " + e.getMessage());
		}
	}


	@Override
	public void onTrimMemory(int level) {
		switch (level) {
			case android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
				Log.d("HShow", "TRIM_MEMORY_UI_HIDDEN");
				// Bitmaps are kept when the UI is hidden because this activity started another
				// one.
				if (!mIsStartActivity) {
					onRecycleBitmap();
				}
				FrameEngine engine = FrameEngine.getInstance();
				if (engine != null) {
					engine.closePopup();

					engine.onTrimMemoryUiHidden();
				}

				System.gc();
				break;

			case android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
				break;

			// In the background, bitmaps are recycled unconditionally.
			case android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
				Log.d("HShow", "TRIM_MEMORY_BACKGROUND");
				onRecycleBitmap();
				System.gc();
				break;

			default:
				break;
		}
		// The base class runs after the local cleanup for every level, including the ones ignored
		// here.
		super.onTrimMemory(level);
	}

	@Override
	public void onLowMemory() {
		Toast.makeText(this, "Memory low", Toast.LENGTH_SHORT).show();

		super.onLowMemory();
	}

	@Override
	public void onTransactionTooLargeException() {
		Toast.makeText(getApplicationContext(), getString(R.string.IDS_MESSAGE_CLIPBOARD_TOO_LARGE), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAudioFocusChange(int focusChange) {

		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				break;
			// Both permanent and transient loss pause media. Gaining focus does not resume it, and
			// ducking is ignored.
			case AudioManager.AUDIOFOCUS_LOSS:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				this.pauseMedia();
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
		}
	}

	@Override
	public void onHspCursorInit() {
		Resources resources = getResources();
		HspCursor.set(HspCursor.IDC_CROSS, resources.getDrawable(R.drawable.idc_cursor_cross));
		HspCursor.set(HspCursor.IDC_SIZEALL, resources.getDrawable(R.drawable.idc_sizeall));
		HspCursor.set(HspCursor.IDC_SIZENS, resources.getDrawable(R.drawable.idc_sizens));
		HspCursor.set(HspCursor.IDC_SIZEWE, resources.getDrawable(R.drawable.idc_sizewe));
		HspCursor.set(HspCursor.IDC_SIZENESW, resources.getDrawable(R.drawable.idc_sizenesw));
		HspCursor.set(HspCursor.IDC_SIZENWSE, resources.getDrawable(R.drawable.idc_sizenwse));
		HspCursor.set(HspCursor.IDC_IBEAM_HORZ, resources.getDrawable(R.drawable.idc_ibeam));
		HspCursor.set(HspCursor.IDC_IBEAM_VERT, resources.getDrawable(R.drawable.idc_ibeam_vert));
		HspCursor.set(HspCursor.IDC_CURSOR_ERASER, resources.getDrawable(R.drawable.idc_cursor_eraser));
		HspCursor.set(HspCursor.IDC_CURSOR_COPY_TEXT, resources.getDrawable(R.drawable.idc_cursor_copy_text));
		HspCursor.set(HspCursor.IDC_CURSOR_COPY_SHAPE, resources.getDrawable(R.drawable.idc_cursor_copy_shape));
		HspCursor.set(HspCursor.IDC_CUR_LOCK, resources.getDrawable(R.drawable.idc_cur_lock));
		HspCursor.set(HspCursor.IDC_CURSOR_DUPLICATE, resources.getDrawable(R.drawable.idc_cursor_duplicate));
		HspCursor.set(HspCursor.IDC_CURSOR_CROP, resources.getDrawable(R.drawable.idc_cursor_crop));
		HspCursor.set(HspCursor.IDC_CURSOR_PENCIL, resources.getDrawable(R.drawable.idc_cursor_pencil));
		// The arrow cursor is set from a string name, not a drawable.
		HspCursor.set(HspCursor.IDC_ARROW, "MOUSEICON_DEFAULT");
		HspCursor.set(HspCursor.IDC_CURSOR_MOVE, resources.getDrawable(R.drawable.idc_cursor_move));
		HspCursor.set(HspCursor.IDC_CURSOR_MOVE_ARROW, resources.getDrawable(R.drawable.idc_cursor_move_arrow));
		HspCursor.set(HspCursor.IDC_COPY_CURSOR, resources.getDrawable(R.drawable.idc_copy_cursor));
		HspCursor.set(HspCursor.IDC_CURSOR_CROSS, resources.getDrawable(R.drawable.idc_cursor_cross));
		HspCursor.set(HspCursor.IDC_CURSOR_ROTATION, resources.getDrawable(R.drawable.idc_cursor_rotation));
		HspCursor.set(HspCursor.IDC_CURSOR_ROTATION4, resources.getDrawable(R.drawable.idc_cursor_rotation4));
		HspCursor.set(HspCursor.IDC_CURSOR_STEALTH, resources.getDrawable(R.drawable.idc_cursor_stealth));
		HspCursor.set(HspCursor.IDC_HAND_CURSOR, resources.getDrawable(R.drawable.idc_hand_cursor));
		HspCursor.set(HspCursor.IDC_SCISSOR_LEFTOP, resources.getDrawable(R.drawable.idc_scissor_leftop));
		HspCursor.set(HspCursor.IDC_SCISSOR_TOP, resources.getDrawable(R.drawable.idc_scissor_top));
		HspCursor.set(HspCursor.IDC_SCISSOR_RIGHTOP, resources.getDrawable(R.drawable.idc_scissor_rightop));
		HspCursor.set(HspCursor.IDC_SCISSOR_RIGHT, resources.getDrawable(R.drawable.idc_scissor_right));
		HspCursor.set(HspCursor.IDC_SCISSOR_RIGHTBTM, resources.getDrawable(R.drawable.idc_scissor_rightbtm));
		HspCursor.set(HspCursor.IDC_SCISSOR_BTM, resources.getDrawable(R.drawable.idc_scissor_btm));
		HspCursor.set(HspCursor.IDC_SCISSOR_LEFTBTM, resources.getDrawable(R.drawable.idc_scissor_lefbtm));
		HspCursor.set(HspCursor.IDC_SCISSOR_LEFT, resources.getDrawable(R.drawable.idc_scissor_left));
		HspCursor.set(HspCursor.IDC_CURSOR_TRANSPARENT, resources.getDrawable(R.drawable.idc_cursor_transparent));
		HspCursor.set(HspCursor.IDC_CURSOR_SEGMENTKNOB, resources.getDrawable(R.drawable.idc_cursor_segmentknob));
		HspCursor.set(HspCursor.IDC_CURSOR_SEGMENTLINE, resources.getDrawable(R.drawable.idc_cursor_segmentline));
		HspCursor.set(HspCursor.IDC_CURSOR_SEGMENTREMOVE, resources.getDrawable(R.drawable.idc_cursor_segmentremove));
		// IDC_CURSOR_SIZE_NS, IDC_CURSOR_SIZE_WE, IDC_IBEAM and IDC_CURSOR_CROSS reuse drawables
		// already assigned to other ids above.
		HspCursor.set(HspCursor.IDC_CURSOR_SIZE_NS, resources.getDrawable(R.drawable.idc_sizens));
		HspCursor.set(HspCursor.IDC_CURSOR_SIZE_NS_PLUS, resources.getDrawable(R.drawable.idc_cursor_ns_plus));
		HspCursor.set(HspCursor.IDC_CURSOR_SIZE_WE, resources.getDrawable(R.drawable.idc_sizewe));
		HspCursor.set(HspCursor.IDC_CURSOR_SIZE_WE_PLUS, resources.getDrawable(R.drawable.idc_cursor_we_plus));
		HspCursor.set(HspCursor.IDC_NO, resources.getDrawable(R.drawable.idc_no));
		HspCursor.set(HspCursor.IDC_IBEAM, resources.getDrawable(R.drawable.idc_ibeam));
		HspCursor.set(HspCursor.IDC_CURSOR_CELL, resources.getDrawable(R.drawable.idc_cursor_cell));
		HspCursor.set(HspCursor.IDC_CURSOR_HORIZ, resources.getDrawable(R.drawable.idc_cursor_horiz));
		HspCursor.set(HspCursor.IDC_CURSOR_VERT, resources.getDrawable(R.drawable.idc_cursor_vert));
		HspCursor.set(HspCursor.IDC_CURSOR_CELL_MOVE, resources.getDrawable(R.drawable.idc_cursor_cell_move));
		HspCursor.set(HspCursor.IDC_CURSOR_CELL_COPY, resources.getDrawable(R.drawable.idc_cursor_cell_copy));
		HspCursor.set(HspCursor.IDC_CURSOR_NO_TARGET, resources.getDrawable(R.drawable.idc_cursor_no_target));
	}

	@Override
	public void onSessionID(String sessionId) {
		// no session yet: ask the user to sign in first
		if (sessionId == null) {
			startActivityForResult(BranoniaClient.createSignInIntent(), 24635);
			return;
		}
		// initialize() is posted to the UI thread, so it runs there whatever thread delivers the
		// session id.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HShow.this.initialize();
			}
		});
	}

	Handler mFrameLoadHandler = new Handler() {
		private Frame.OnKeyboardStateChangeListener keyboardChangeListener = new Frame.OnKeyboardStateChangeListener() {
			@Override
			public ActionFlag isEnableKeyboardHiddenAction(Frame aFrame) {
				// Stays null when none of the cases below apply.
				ActionFlag actionFlag = null;
				// Any non-zero free draw mode keeps the toolbox and hides the status bar and
				// toolbar, whatever the layout.
				if (getFreeDrawMode() != 0) {
					actionFlag = new ActionFlag();
					actionFlag.statusBar = false;
					actionFlag.toolBar = false;
					boolean visibleToolBox = true;
					actionFlag.toolBox = visibleToolBox;
				} else {
					// Layout 6 hides all three bars.
					if(getActiveLayout() == 6) {
						actionFlag = new ActionFlag();
						actionFlag.statusBar = false;
						actionFlag.toolBar = false;
						actionFlag.toolBox = false;
					} else {
						// toolBox 숨김
						if (mIsAppToolBoxHide) {
							if ((FrameEngine.getInstance() != null)
									&& (mMainFrame != null)
									&& (mMainFrame.getMenuBar() != null)
									&& (!mMainFrame.getMenuBar().getShowToolBox())) {
								actionFlag = new ActionFlag();
								actionFlag.statusBar = true;
								actionFlag.toolBar = false;
								actionFlag.toolBox = true;
							}
						}
					}
				}
				// Cleared on every hide, whether or not the toolbox was restored, so one keyboard
				// cycle restores at most once.
				mIsAppToolBoxHide = false;

				setWorkspaceControlVisible(true);

				if ( FrameEngine.getInstance()!=null && FrameEngine.getInstance().getPopupManager()!=null ) {
					if ( FrameEngine.getInstance().getPopupManager().hasContextMenu() )
						FrameEngine.getInstance().closePopup();
				}

				return actionFlag;
			}

			@Override
			public ActionFlag isEnableKeyboardShownAction(Frame aFrame) {
				ActionFlag actionFlag = null;
				if (getFreeDrawMode() != 0) {
					actionFlag = new ActionFlag();
					actionFlag.statusBar = false;
					actionFlag.toolBar = false;
					boolean visibleToolBox = true;
					actionFlag.toolBox = visibleToolBox;
				} else {
					// toolBox 표시 (horizontal)
					if (mLayoutManager.getDisplayedChild() == 0
							&& mLayoutManager.normalLayout != null
							&& mLayoutManager.normalLayout.isTextEditMode()
							&& mLayoutManager.getOrientation() == 0
							&& FrameEngine.getInstance() != null
							&& mMainFrame != null
							&& mMainFrame.getMenuBar() != null
							&& mMainFrame.getMenuBar().getShowToolBox()) {
						// Remembers that the toolbox was on when the keyboard opened in horizontal
						// text editing, so the hidden handler can bring it back.
						mIsAppToolBoxHide = true;
						actionFlag = new ActionFlag();
						actionFlag.statusBar = true;
						actionFlag.toolBar = false;
						actionFlag.toolBox = true;
					}
				}

				setWorkspaceControlVisible(false);

				if ( FrameEngine.getInstance()!=null && FrameEngine.getInstance().getPopupManager()!=null ) {
					if ( FrameEngine.getInstance().getPopupManager().isExistPopup() )
						FrameEngine.getInstance().getPopupManager().requestAllDismiss();
				}

				return actionFlag;
			}

			@Override
			public boolean isEnablePortrait() {
				// This frame never allows portrait.
				return false;
			}

			private void setWorkspaceControlVisible(boolean bShow) {
				if (FrameEngine.getInstance() == null) {
					return;
				}
				if (mMainFrame == null) {
					return;
				}
				Workspace workspace = mMainFrame.getWorkspace();
				if (workspace == null) {
					return;
				}
				int value = bShow ? View.VISIBLE : View.GONE;
				boolean bFolding = workspace.getFolding();
				// While the workspace is folded, only a show call that follows this listener's own
				// hide gets through. It clears the flag and restores the transition sub-panel.
				if (bFolding && mIsWorkspaceHideControl == false) {
					return;
				}
				if (bFolding && bShow == false) {
					return;
				}
				// Records whether the hide came from here, so a later show while folded can undo
				// exactly that.
				if (bShow == false) {
					mIsWorkspaceHideControl = true;
				} else {
					mIsWorkspaceHideControl = false;
				}

				Context context = workspace.getViewContext();
				if (context == null) {
					return;
				}
				StringManager stringManager = FrameEngine.getInstance().getStringManager();
				if (stringManager == null) {
					return;
				}
				WorkspaceItem item = workspace.findWorkspaceItemById(stringManager.getIdByString(context, "{IDS_TransitionWs}"));
				if (item != null) {
					LinearPanel subItem = (LinearPanel) item.findById(stringManager.getIdByString(context, "{IDS_TransitionWs_Linear}"));
					if (subItem != null) {
						LinearPanel subPanel = (LinearPanel) subItem.findById(stringManager.getIdByString(context, "{IDC_WS_Transition_sub}"));
						if (subPanel != null) {
							subPanel.setControlVisible(value);
						}
					}
				}
			// The footer is left alone while folded. So a show that gets past the folding checks
			// above touches only the transition sub-panel.
			if (workspace.getFolding()) {
				return;
			}

			WorkspaceItem selectedItem = workspace.getSelectItem();
			if (selectedItem == null) {
				return;
			}

			LinearPanel footerPanel = selectedItem.getFooterPanel();
			if (footerPanel == null) {
				return;
			}

			footerPanel.setControlVisible(value);

			}
		};

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101: {
				DebugLog.d("App---", "프레임 장착 시작");

				// Cleared first and set again only at the end, so a frame load that throws part
				// way leaves the pair incomplete and blocks the recovery check.
				initFrameLoad = false;

				Loader.FrameLoadInfo loadInfo = (Loader.FrameLoadInfo) msg.obj;

				mMainFrame.setMenuBar(loadInfo.menuBar);
				mMainFrame.setToolBar(loadInfo.toolBar);
				mMainFrame.setStatusBar(loadInfo.statusBar);
				mMainFrame.setWorkspace(loadInfo.workspace);
				mMainFrame.setOnKeyboardChangeListener(keyboardChangeListener);
				mMainFrame.initFirstToolBox();

				StringManager stringManager = FrameEngine.getInstance()
						.getStringManager();
				FrameEngine.getInstance().setMessageBoxDefaultTitle(
						R.string.IDS_MessageBoxTitle, stringManager.getIdByString(HShow.this, "{IDS_LordedorOffice}"));

				DebugLog.d("App---", "프레임 장착 끝");

				// Users the service reports as non-paid get the frame tabs hidden, read-only tabs
				// and no ruler.
				if(isBranoniaNonPaidUser()) {
					setFrameTabAllShow(false);
				} else {
					setFrameTabAllShow(true);
				}
				if (mHslApp != null) {
					mHslApp.setInitFrame(true);
				}
				// A caption request that arrived before the frame existed is applied here, once.
				if (mIsFrameLoadAfterSetFrameCaption) {
					mIsFrameLoadAfterSetFrameCaption = false;
					setFrameCaption();
				}
				invalidateView(false);
				updateFrameTab(false);

	            // While the app is progressing, flag 16 is OR-ed into the deferred set so other
	            // pending bits survive. Otherwise it is handed to the scheduler right away.
	            if(mHslApp.isProgressing()) {
	            	mUpdateViewEndProgressing |= 16;
	            }
	            else {
	        		mUpdateViewMgr.addUpdateFlags(16);
	            }

				setPhoneMenuButtonListener();

				if (isBranoniaNonPaidUser()) {
					setReadOnlyFrameTab();
					setVisibleRuler(false);
				}
				initFrameLoad = true;

			} break;

			case 102: {
				initEngineLoad = true;
			} break;
			}

			if (initFileLoad == false) {
				if (initFrameLoad && initEngineLoad) {
					// The auto-recovery check runs at most once, only after both the frame (101)
					// and the engine (102) have reported in, in either order. initFileLoad latches
					// it so later messages never reopen the dialog.
					initFileLoad = true;
					// 자동복구 파일 확인
					if (mHslAutoSaveManager.findRecoverableFile()) {
						final MessageBox.Builder autoSaveDialog = createAutoSaveMessageBox();
						if (autoSaveDialog != null) {
							// Posted rather than shown inline so the dialog opens after this
							// message finishes. The front panel is closed first so it does not
							// cover the dialog.
							new Handler().post(new Runnable() {
								@Override
								public void run() {
									closeFrontPanel();
									autoSaveDialog.show();
								}
							});
						}
					}
				}
			}
		}
	};

	/**
	 * Screen coordinates of the main frame, built from its on-screen position and measured size.
	 * For example, position (10, 20) with a 300x200 frame gives (10, 20, 310, 220). The rect is
	 * empty when there is no frame, and width and height are 0 until it has been measured.
	 */
	public RectF getFrameSize(){
		if (mMainFrame == null)
			return new RectF(0, 0, 0, 0);
		int[] location = new int[2];
		mMainFrame.getLocationOnScreen(location);

		int w = mMainFrame.getMeasuredWidth();
		int h = mMainFrame.getMeasuredHeight();
        RectF myRect = new RectF(location[0], location[1], location[0] + w, location[1] + h);

		return myRect;
	}

	public void activeFrame() {
		if (mHslApp == null) {
			Log.d("HShow", "activeFrame() mHslApp is null");
	        return;
	    }
		// activate() is not called while progressing, while mFrame is 0, or when this frame is
		// already the active one.
		if (mHslApp.isProgressing()) {
			return;
		}
		if (mFrame == 0) {
	        return;
	    }

		if (mHslApp.getActiveFrame() == (long) mFrame) {
			return;
		}

		mHslApp.activate();
	}

	public Frame getMainFrame() {
		return mMainFrame;
	}

    private boolean mIsStartActivity = false;

    protected boolean isOpenedFromWidget = false;
    /**
     * Checked by the open task so it does nothing visible after the activity is destroyed.
     */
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
    private SlideShowManager mRemoteManager = null;

    // - SHARED version
    private boolean mIsSharedVersionCheck = true;

    private Button.OnTouchedButtonListener menuButtonListener;

    private MessageBox.Builder inkBuilder = null;

    private Uri mDeleteVideoUri = null;

    private boolean mIsPostQuitRunShow = false;

    private boolean mIsSinbad = false;
    private boolean mIsContentFile = false;
    private boolean mOldNoteViewState = false;

	/**
	 * Set to true when setMasterFrameTab finishes a mode change. The free-draw and print-preview
	 * switches call resetMasterModeChange first.
	 */
	private boolean mIsMasterModeChange = false;
    private boolean mIsUpdateFrameTab = false;

    private Button mUserSelectedTab = null;
    private boolean mIsAutoPopupContextMenu = true;
    private int uiOrginOption = 0; /* The original UI Visibility Flags */

    public boolean IsPreviewDisable() {
        return isAnimDlgPreviewDisable;
    }

    /**
     * Flags passed to setSystemUiVisibility. The default 0 sets no flags, which leaves the system
     * bars visible.
     */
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ShowModuleTimer.getInstance().trackStart(this);
        DebugLog.d("App---", "onCreate start !");
        super.onCreate(savedInstanceState);
        int[] requestPermissions = PermissionUtils.checkPermissions(this, getCorePermission());
        // Returns without finish(), so the activity stays alive with every field unset. The guard
        // flags are assigned only after this point, so they stay false.
        if (!PermissionUtils.allGranted(requestPermissions)) return;
        Intent intent = getIntent();
        if (intent != null) {
        AutoTest.testStart(intent.getBooleanExtra("auto_test", false));
        AutoTest.startLoadingTime();
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            String strFilePath = FileUriUtils
                    .getPathFromUri(this, uri);
            if (ExternalStorageUtils.isOnSdCard(this, strFilePath)) {
                // This check runs before any manager is created, so finishing here leaves nothing
                // to release.
                if (ExternalStorageUtils.requiresDocumentAccess(this)) {
                    if (!ExternalStorageUtils.hasWritePermission(this,
                            strFilePath)) {
                        ExternalStorageUtils.showWritePermissionDialog(
                                this, strFilePath);
                        finish();
                        return;
                    }
                }
            }
        }

        // Created before the shared-data check, so it already exists whenever mIsInstalledShared
        // is true.
        mRemoteManager = new SlideShowManager(this);
        mIsInstalledShared = SharedDataChecker.isSharedDataInstalled(this);
        if(!mIsInstalledShared) {
            finish();
            return;
        }
        
        mIsUserFontInit = UserFontHelper.checkUserFontInstall(this, sharedCallbackPath(), "com.lordedor.intent.category.HSHOW");
        if(mIsUserFontInit){
        	branoniaConnectMgr = new BranoniaConnectMgr(this, getIntent());
            mIsOpenedFromBranoniaApp = branoniaConnectMgr.isDriveMode();
            mIsOpenedFromBranoniaLauncher = getIntent().getBooleanExtra("is_branonia", false);
            initialize();

        }else{
        	finish();
        	return;
        }
        initSbeamHelper();
        // The page extra defaults to -1. Any value of 0 or more, including page 0, marks the
        // document as focused from side sync.
        sideSyncFocusedPage = getIntent().getIntExtra("page", -1);
        if(sideSyncFocusedPage >= 0 ){
        	mSideSyncFocused = true;
        }
        if (DisplayUtil.isDeXMode(this)) {
            mInitModeDeX = true;
        }
        DebugLog.d("App---", "onCreate End !");
    }

    private void initialize() {
        mIsSinbad = AppConfig.branoniaIsSinbadProduct;
        
        policy = PolicyFactory.createPolicy( this );

        // Each early return in this block skips the rest of initialize, so the engine, frame and
        // update manager are not created while the connection or a dialog is pending.
        if ( mIsOpenedFromBranoniaApp )
        {
        	if(CloudServiceHelper.isLegacyDriveInstalled(this)) {
        		BranoniaDialogs dialogs = new BranoniaDialogs(this);
        		dialogs.showMarketDialog( R.string.branonia_dlg_update_message, R.string.branonia_dlg_update, R.string.dialog_cancel);
        		return;
        	}else {
        		Intent intent = getIntent();
        		if ( policy.isRestricted() && intent.getAction().equals("com.branonia.intent.action.NEW_DOCUMENT") )
        		{
        			finish();
        			return;
        		}
        		
        		if ( !branoniaConnectMgr.isConnected() ) {
        			boolean connecting = branoniaConnectMgr.connect(this);
        			if ( !connecting )
        			{
        				finish();
        				return;
        			}
        			else {
        				Log.d("Branonia", "branonia connecting waiting ...");
        				return;
        			}
        		}

        		boolean lockedFile = getIntent().getBooleanExtra( "locked", false );		
        		mFileId = getIntent().getStringExtra( "fileId" );

        		if ( lockedFile )
        		{
        			mIsLockedFile = true;
        			policy.setState( 0 );
        		}
        		else 
        		{
        			if ( policy.isEnabled() )
        			{
        				if ( BranoniaPolicy.isSlotsExhausted(this) )
        				{
        					new BranoniaDialogs(this).showAvailabilityDialog();
        					return;
        				}

        				int remainingDays = BranoniaPolicy.getRemainingDays( this );
        				// The event is sent only with 1 to 3 days left. Zero, negative, or 4 and
        				// above send nothing.
        				if ( remainingDays < 4 && remainingDays > 0 )
        				{
        					branoniaConnectMgr.sendEvent(remainingDays);
        				}

        			}
        			else if ( PolicyChecker.hasPermission(this) )
        			{
        				showUpgradeBranoniaProGuide();
        			}
        		}
        	}
        }

        if ( mIsOpenedFromBranoniaLauncher )
        {
        	boolean lockedFile = getIntent().getBooleanExtra( "locked", false );		
        	mFileId = getIntent().getStringExtra( "fileId" );

        	if ( lockedFile )
        	{
        		mIsLockedFile = true;
        		policy.setState( 0 );
        	}
        	else 
        	{
        		// Only the primary account row is read. The file is locked with its session id
        		// only when such a row exists, and the cursor is closed whenever it is non-null.
        		Cursor cursor = getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, null, "primary_account = 1", null, null);
            	if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    CloudAccount requestAccount = new CloudAccount();
                    requestAccount.sessionId = cursor.getString(cursor.getColumnIndex("session_id"));
                    mSessionId = requestAccount.sessionId;
                    
                    SeltaTecOnlineUtils.lockFile(mFileId, mSessionId, this);
            	}
            	if (cursor != null) cursor.close(); 
        	}
        }

        // Order matters: the common library and activity are set up before the engine, and
        // setFrameInfo below needs mMainFrame, which loadFrame assigns.
        CommonHncLib.init(this);
        initActivity();

        mUpdateViewMgr = new UpdateScheduler(this);
        mUnSupportFontArray = new ArrayList<String>();
        initHslEngine(true);
        loadFrame();
       
        // init Recent menu
        mRecentShape = new ArrayList<Integer>();
        // Seeds the recent menu with fixed shape ids in this order.
        mRecentShape.add(300);
        mRecentShape.add(301);
        mRecentShape.add(200);
        mRecentShape.add(302);
        mRecentShape.add(303);
        mRecentShape.add(100);
        mRecentShape.add(101);
        mRecentShape.add(102);
        mRecentShape.add(109);
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        if(FrameEngine.getInstance() != null) {
            FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
        }
        setVersionInfo();	
        // The context menu does not pop up automatically when starting in DeX mode.
        if (DisplayUtil.isDeXMode(this)) {
            mIsAutoPopupContextMenu = false;
            
        }
        
       
    }

    /**
     * Creates the find/replace view once and reuses it afterwards.
     */
    private void loadExtendedMenuBar() {
        if (null == mFinderViewManager) {
            mFinderViewManager = new FindReplaceView(this);
        }
        
    }

    /**
     * Returns a local file path for the launch URI, or null when there is no intent or data.
     * Content that can't be mapped to a path is copied into a file, and mIsContentFile is then
     * set.
     */
    public String sharedCallbackPath() {
    	
        Intent callerIntent = getIntent();
        if (callerIntent != null) {
            Uri uri = callerIntent.getData();
            if (uri != null) {
                if (uri.getScheme().contentEquals("content")) {
                	
                	String authority = uri.getAuthority();
                	if( authority.equals("com.android.externalstorage.documents")){
                		String docId = DocumentsContract.getDocumentId(uri);
                        // A document id such as "primary:Documents/a.pptx" gives type "primary"
                        // and path "Documents/a.pptx", which becomes <external storage
                        // dir>/Documents/a.pptx. Other volumes fall through to the copy below.
                        String[] split = docId.split(":");
                        String type = split[0];
                        if ("primary".equalsIgnoreCase(type)) {
                        	return Environment.getExternalStorageDirectory() + "/" + split[1];                        	
                        }
                	} else if (authority.contains("media")) {
                		// Only a non-empty value from the "_data" column of the first row is used;
                		// otherwise the content is copied.
                		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                		String filePath = null;
                    	
                        if ( cursor != null && cursor.getCount() > 0 )
                        {
                            cursor.moveToNext();
                            int pathIndex = cursor.getColumnIndex("_data");
                            if ( pathIndex > 0 )
                            {
                                filePath = cursor.getString(pathIndex);
                            }
                        }
                        
                        if ( cursor != null )
                            cursor.close();  
                        
                        if ( filePath != null && !filePath.isEmpty() )
                            return filePath;
                    } 
                    // no local path found: copy the content into a file
                    String strFile = saveFileFromContentProvider(callerIntent,
                            callerIntent.getType());
                    mIsContentFile = true;
                    return strFile;
                    
                } else {
                    // Any non-content scheme, such as file, uses the URI path directly.
                    return uri.getPath();
                }
            }
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Both flags stay false whenever onCreate returned early (missing permission, no shared
    	// data, no user font), so default handling is used and none of the unset fields below are
    	// touched.
    	if(!mIsInstalledShared || !mIsUserFontInit) return super.onKeyDown(keyCode, event);
        HspInputEvent.setMetaState(event.getMetaState());
        if (mHslAutoSaveManager != null) {
            mHslAutoSaveManager.resumeIdleTimer();
        }
        if (mHslApp != null && isTransitionPlaying()) {
            mHslApp.endTransition();
        }
        // A back key from a mouse marks a right-button press and is consumed. The next generic
        // motion event with BUTTON_SECONDARY uses its position for the right-click handling in
        // dispatchGenericMotionEvent.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getSource() == InputDevice.SOURCE_MOUSE) {
            isRButtonDown = true;
            return true;
        }
        if (mHslApp != null) {
            // The keyboard manager sees keys only outside a running show. A true result consumes
            // the key.
            if (!isRunShow()) {
                // popup menu input processings
                if (FrameEngine.getInstance() != null) {
                    if (FrameEngine.getInstance().getKeyboardManager() != null) {
                        boolean ret = FrameEngine.getInstance()
                                .getKeyboardManager()
                                .onKeyboardEvent(keyCode, event);
                        if (ret) {
                            return true;
                        }
                    }
                }
            }
        }
        
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dereferences mHslApp without a check, so callers must make sure it is non-null first.
     */
    public boolean isTransitionPlaying() {
        return mHslApp.isTransitionPlaying();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if(!mIsInstalledShared || !mIsUserFontInit) return super.onKeyUp(keyCode, event);
    	
        HspInputEvent.setMetaState(event.getMetaState());
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (isRunShow()) {
                if (mHslSlideShowView != null)
                    return mHslSlideShowView.onMenuPressed();
                if (mHslSlideShowView != null) {
                    return mHslSlideShowView.onMenuPressed();
                }
                return true;
            }
            if (mLayoutManager != null) {
                // Routes the menu key by displayed child index. Index 5 and any other unlisted
                // index do nothing here.
                switch (mLayoutManager.getDisplayedChild()) {
                case 0:
                    if (mLayoutManager.app.isSimpleUIType()) {
                        if (mLayoutManager.normalSimpleLayout != null) {
                            mLayoutManager.normalSimpleLayout.onMenuKeyPressed();
                        }
                    } else if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout.onTextEditEnd();
                    }
                    break;
                case 1:
                    if (mLayoutManager.app.isSimpleUIType()) {
                        if (mLayoutManager.slideMasterSimpleLayout != null) {
                            mLayoutManager.slideMasterSimpleLayout.onMenuKeyPressed();
                        }
                    } else if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout.onTextEditEnd();
                    }
                    break;
                case 2:
                    if (mLayoutManager.slideNoteMasterLayout != null) {
                        mLayoutManager.slideNoteMasterLayout.commitEditorState();
                    }
                    break;
                case 3:
                    if (mLayoutManager.slideNoteLayout != null) {
                        mLayoutManager.slideNoteLayout.commitEditorState();
                    }
                    break;
                case 4:
                    if (mLayoutManager.handoutMasterLayout != null) {
                        mLayoutManager.handoutMasterLayout.commitEditorState();
                    }
                    break;
                case 6:
                    if (mLayoutManager.printPreviewLayout != null) {
                        mLayoutManager.printPreviewLayout.commitEditorState();
                    }
                    break;
                case 7:
                    if (mLayoutManager.outlineLayout != null) {
                        mLayoutManager.outlineLayout.onTextEditEnd();
                    }
                    break;
                default:
                    break;
                }
            }
            // When the frame engine exists, its result is returned and super.onKeyUp is not called
            // for the menu key.
            if (FrameEngine.getInstance() != null) {
                return FrameEngine.getInstance().onMenuPressed();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
    	if(!mIsInstalledShared || !mIsUserFontInit) return super.dispatchGenericMotionEvent(event);
    	
        // Generic motion and key events are dropped entirely while progressing.
        if (isProgressing() == true) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_DOWN:
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_POINTER_2_DOWN:
        case MotionEvent.ACTION_POINTER_3_DOWN:
        case MotionEvent.ACTION_POINTER_2_UP:
        case MotionEvent.ACTION_POINTER_3_UP:
            onActivityActivate();
            break;
        }
        // The flag is cleared on the first secondary-button event, so one back-key press yields at
        // most one right-click, and open popups are cleared before it is handled.
        if (isRButtonDown)
            if (event.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                int index = getActionIndex(event);
                float xPos = event.getX(index);
                float yPos = event.getY(index);
                isRButtonDown = false;
                if (FrameEngine.getInstance() != null) {
                    if (FrameEngine.getInstance().getPopupManager() != null) {
                        FrameEngine.getInstance().getPopupManager()
                                .clearPopups();
                    }
                }
                if (onRButtonDown(index, xPos, yPos)) {
                    return true;
                }
            }
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Extracts the pointer index from the packed action. With ACTION_POINTER_DOWN (5) for pointer
     * 1, the action is 0x0105, and (0x0105 & 0xff00) >> 8 gives 1.
     */
    private int getActionIndex(MotionEvent event) {
        return (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onGenericMotionEvent(MotionEvent event) {
    	if(!mIsInstalledShared || !mIsUserFontInit) return super.onGenericMotionEvent(event);
    	
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            int index;
            float xPos, yPos;

            if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                onActivityActivate();
            }
            // Pending scroll messages are removed first, so a burst of wheel events leaves only
            // the latest one queued for the handler.
            if (event.getAction() == MotionEvent.ACTION_SCROLL) {
                if (mActivityHandler != null) {
                    mActivityHandler.removeMessages(MESSAGE_MOUSE_SCROLL);
                    Message message = mActivityHandler.obtainMessage(MESSAGE_MOUSE_SCROLL, event);
                    mActivityHandler.sendMessage(message);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                index = getActionIndex(event);
                xPos = event.getX(index);
                yPos = event.getY(index);
                if (onMouseHoverMove(event, xPos, yPos)) {
                    return true;
                }
            }
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	if(!mIsInstalledShared || !mIsUserFontInit) return super.dispatchKeyEvent(event);
    	
        if (isProgressing() == true) {
            return false;
        }
        endTransition(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
    	if(!mIsInstalledShared || !mIsUserFontInit) return super.dispatchTouchEvent(event);
    	
        // While progressing, every touch is dropped except ACTION_UP, so views still see the end
        // of a gesture that began earlier.
        if ((isProgressing() == true)
                && (event.getAction() != MotionEvent.ACTION_UP)) {
            return false;
        }
        HspInputEvent.setMetaState(event.getMetaState());
        endTransition(event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_DOWN:
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_POINTER_2_DOWN:
        case MotionEvent.ACTION_POINTER_3_DOWN:
        case MotionEvent.ACTION_POINTER_2_UP:
        case MotionEvent.ACTION_POINTER_3_UP:
            onActivityActivate();
            break;

        default:
            break;
        }
        if (FrameEngine.getInstance() != null) {
            if (FrameEngine.getInstance().dispatchTouchEvent(event)) {
                // When the frame engine consumes the touch, views below receive ACTION_CANCEL
                // instead of the original action.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	if(!mIsInstalledShared || !mIsUserFontInit) return super.onTouchEvent(event);
    	
        if (mHslAutoSaveManager != null) {
            mHslAutoSaveManager.resumeIdleTimer();
        }
        if (mLoadPageManager != null) {
            mLoadPageManager.requestPause();
        }
        if (mIdleManager != null) {
            mIdleManager.requestReset();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onUserInteraction() {
    	if(!mIsInstalledShared || !mIsUserFontInit) {
    	    super.onUserInteraction();
    	    return;
    	}
    	
        if (mHslAutoSaveManager != null) {
            mHslAutoSaveManager.resumeIdleTimer();
        }
        if (mLoadPageManager != null) {
            mLoadPageManager.requestPause();
        }
        if (mIdleManager != null) {
            mIdleManager.requestReset();
        }
        super.onUserInteraction();
    }

    /**
     * Shared by the key and motion paths of endTransition; each call overwrites it before use.
     */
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

    /**
     * Written only by initLayout, once mHslApp exists and is not progressing.
     */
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
    private void runShow(int index, boolean presentationMode, ArrayList<Boolean> presentationChecked, int presentationSelectedKey)
	{
        // The editing layout is hidden and the idle timer paused for the show. quitRunShow makes
        // the layout visible again and resumes the timer.
        mLayoutManager.setCurrentVisible(false);
        inkBuilder = null;

        if (mLoadPageManager != null)
            mLoadPageManager.pauseLoading();
		
        if (mIdleManager != null)
            mIdleManager.pauseTimer();

        // Everything that builds the show runs only when no show view exists. A second call while
        // a show is running only hides the layout and pauses the loaders again.
        if (mHslSlideShowView == null)
        {
            if (mSlideShowHideMenuImageList == null)
                initSlideShowHideMenuImageList();
            SparseArray<Drawable> sa = initSlideShowHideMenuDrawable();

            // Two pickers are created. Only the first is kept in a field, and quitRunShow destroys
            // only that one.
            mSlideShowColorPickerCtrl = initColorCtrl();
            mHslSlideShowView = new HslSlideShowRunShowView(this, mHslApp,
                    sa, mSlideShowColorPickerCtrl, initColorCtrl(), mShowPresentation, presentationMode);

            mHslSlideShowViewListener = new RehearsalCallback();
            mHslSlideShowView.setListener(mHslSlideShowViewListener);

            // This must be read before the next call overwrites it. quitRunShow restores exactly
            // this value.
            uiOrginOption = getWindow().getDecorView().getSystemUiVisibility();
            // Sticky immersive mode lets a swipe bring the navigation bar back briefly, then hides
            // it again.
            uiShowModeOption = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(uiShowModeOption);
            // Hides the status bar for the show. quitRunShow clears this flag.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (presentationMode)
            {
                // In presenter mode the thumbnail items are cleared before the views are set up.
                mHslApp.clearThumbItems();

                if (mShowPresentation != null)
                {
                    mShowPresentation.runShowView = mHslSlideShowView;
                    mShowPresentation.activeDisplayId = presentationSelectedKey;
                }

                // A non-empty presentationChecked is taken to mean mShowPresentation is set, since
                // it is used below without a null check. The list is indexed by adapter position,
                // so it needs at least as many entries as the adapter has displays.
                if (presentationChecked != null && presentationChecked.size() > 0)
                {
                    DualDisplayManager dualdisplayManager = mShowPresentation;
                    int count = dualdisplayManager.adapter.getCount();
                    for (int i = 0; i < count; i++)
                    {
                        Display display = dualdisplayManager.adapter.getItem(i);
                        if (presentationChecked.get(i))
                        {
                            // runShowView was set from mHslSlideShowView above, so each checked
                            // display shows the same run-show view.
                            dualdisplayManager.showOnDisplay(display, dualdisplayManager.runShowView);
                        }
                        else
                        {
                            int displayId = display.getDisplayId();
                            DualDisplayManager.DualDisplayPresentation findPresentation =
                                    dualdisplayManager.presentations.get(displayId);
                            if (findPresentation != null)
                            {
                                findPresentation.dismissAndDetach(true);
                                // Unchecked displays lose their presentation and are removed from
                                // the map, so presentations holds only displays still in use.
                                dualdisplayManager.presentations.delete(displayId);
                            }
                        }
                    }
                }

                // An earlier presenter view is released before a new one replaces it.
                if (mHslSlidePresenterView != null)
                {
                    mHslSlidePresenterView.release();
                    mHslSlidePresenterView = null;
                }

                mHslSlidePresenterView = new HslSlidePresenterView(this, mHslApp, mHslSlideShowView);
            }

            mHslSlideShowView.initNativeView(4, index);

			// The orientation set for the show is replaced by the sensor setting in quitRunShow.
			setRequestedOrientationForSlideShow();

            // Setting the content view is deferred to a later message. The nested post below then
            // starts the show one message after that, once the chosen view is attached.
            Handler h = new Handler();
            h.post(new Runnable()
            {
                public void run() {
                    // Keep-screen-on defaults to true when the preference was never stored.
                    boolean isKeepScreenOn = HspSharedPreferences.getBoolean("pref_keep_screen", true);

                    if (presentationMode)
                    {
                        setContentView(mHslSlidePresenterView, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        if (isKeepScreenOn)
                            mHslSlidePresenterView.setKeepScreenOn(true);
                    }
                    else
                    {
                        setContentView(mHslSlideShowView, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        // The parent is checked because the view may not be attached yet when this
                        // runs.
                        if (((ViewGroup)mHslSlideShowView.getParent()) != null)
                        {
                            ((ViewGroup)mHslSlideShowView.getParent()).setBackgroundColor(
                                    Color.BLACK);	// set background to black
                        }
                        if (isKeepScreenOn)
                            mHslSlideShowView.setKeepScreenOn(true);
                    }
					
                    Handler h = new Handler();
                    h.post(new Runnable() {
                        public void run() {
                            ExecuteRunShowByAsyncTask();
                        }
                    });
                }
            });
        }
    }

    /**
     * Releases the presenter view but keeps the reference. quitRunShow clears it later.
     */
    public void readyQuitRunShow() {
        mIsPostQuitRunShow = false;

        if (mHslSlidePresenterView != null) {
            mHslSlidePresenterView.release();
        }

        setRehearsalDlg(null);
    }

    public void quitRunShow() {
        mLayoutManager.setCurrentVisible(true);
        switch (mLayoutManager.getDisplayedChild()) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null)
                        mLayoutManager.normalSimpleLayout.refreshThumbnailPane();
                }
                else {
                    if (mLayoutManager.normalLayout != null)
                        mLayoutManager.normalLayout.refreshThumbnails();
                }
                break;
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null)
                        mLayoutManager.slideMasterSimpleLayout.refreshThumbnailPane();
                }
                else {
                    if (mLayoutManager.slideMasterLayout != null)
                    mLayoutManager.slideMasterLayout.refreshThumbnails();
                }
                break;
        }
        mIsPostQuitRunShow = false;
        // Window flags, presentations and the show view are torn down only when a show view
        // exists. Beam re-enabling and the remote event below run in every case.
        if (mHslSlideShowView != null) {
			// The quit flag stays true for 2000 ms and is reset by the delayed runnable further
			// down.
			if (mHslApp != null)
				mHslApp.setQuitRunShow(true);
			
            getWindow().getDecorView().setSystemUiVisibility(uiOrginOption);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (mShowPresentation != null)
            {
                mShowPresentation.activeDisplayId = -1;
                mShowPresentation.runShowView = null;
                DualDisplayManager mgr = mShowPresentation;
                // The display listener is removed before the presentations are dismissed, and both
                // collections are cleared after the loop. Clearing them inside the loop would skip
                // entries of the SparseArray.
                mgr.displayManager.unregisterDisplayListener((DisplayManager.DisplayListener) mgr.displayListener);
                for  (int i = 0; i < mgr.presentations.size(); i++)
                {
                    DualDisplayManager.DualDisplayPresentation presentation = mgr.presentations.valueAt(i);
                    presentation.dismissAndDetach(true);
                }
                mgr.runShowViews.clear();
                mgr.presentations.clear();
            }

            // Hidden at once so nothing of the show is drawn while the content view is swapped
            // back.
            mHslSlideShowView.setVisibility(View.GONE);
			
            Handler h = new Handler();
            // The content view is swapped back to the main frame 10 ms later, but the show view is
            // finished, destroyed and dropped synchronously below, before this runnable runs.
            // Until then the hidden show view stays the content view.
            h.postDelayed(new Runnable() {
				public void run() {
					// setContentView adds the widget to a new parent. A view still attached to its
					// old LinearLayout would make that add throw, so the old parent is emptied
					// first.
					if (mMainFrame.getParent() instanceof LinearLayout)
						((LinearLayout)mMainFrame.getParent()).removeAllViews();
					
                    setContentView(mMainFrame.getNativeWidget(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                    // The presenter was already released in readyQuitRunShow. Only the reference
                    // is dropped here.
                    if (mHslSlidePresenterView != null)
                    {
                        mHslSlidePresenterView = null;
                    }
				}
			}, 10);
			
            setSupportDual(false);

            // Order: detach the listener, finish, destroy, then drop the view, so later calls see
            // a null show view and skip the teardown.
            mHslSlideShowViewListener = null;
            mHslSlideShowView.finish();
            mHslSlideShowView.destroy();
            mHslSlideShowView = null;

			setRequestedOrientationSensor();
            if (mSlideShowColorPickerCtrl != null) {
                mSlideShowColorPickerCtrl.destroy();
                mSlideShowColorPickerCtrl = null;
            }

            // A plain post is queued by time, so this normally runs before the 10 ms runnable
            // above. Layout scrolling and rearranging therefore usually happen before the main
            // frame is back as content.
            h.post(new Runnable() {
                public void run() {
                    if (mLayoutManager != null) {
                        boolean isLandscape =
                                mOrientation == Configuration.ORIENTATION_LANDSCAPE;
                        // Landscape scrolls to position 0, any other orientation to 1. The scroll
                        // is skipped when mIsResetLayoutPostRun is set.
                        int nScrollPos = isLandscape ? 0
                                : 1;
                        if (!mIsResetLayoutPostRun)
                            mLayoutManager.scrollCurrent(nScrollPos, true, false);
                        // Displayed child 5 is the slide sorter, as the dispatch in onRButtonDown
                        // shows.
                        if (mLayoutManager.getDisplayedChild() == 5) {
                            mLayoutManager.setCurrentFlag(true);
                        }
                    }
                    reArrangeLayout(true);
                    requestFocusMainView();
					
					resumeThreadLayout();

                    if (mIdleManager != null)
                        mIdleManager.resumeTimer();
                }
            });
            h.postDelayed(new Runnable() {
                public void run() {
                    if (mHslApp != null) {
                        mHslApp.setQuitRunShow(false);
                    }
                }
            }, 2000);

            HslUpdateView(8192);

        }
        if (sbeamHelper != null)
            sbeamHelper.setBeamEnabled(true, this);
        if (mRemoteManager != null) {
            mRemoteManager.sendEvent(104, -1);
        }
    }

    /**
     * Dispatches by displayed child: 0 normal, 1 slide master (both with simple-UI variants), 2
     * note master, 3 note, 4 handout master, 5 slide sorter, 6 print preview, 7 outline. Other
     * indices, or a missing layout, give false.
     */
    public boolean onRButtonDown(int tool, float x, float y) {

        if (mLayoutManager == null)
            return false;

        switch (mLayoutManager.getDisplayedChild()) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null)
                        return mLayoutManager.normalSimpleLayout.handleEditorTouchAt(tool, x, y);
                }
                else {
                    if (mLayoutManager.normalLayout != null)
                        return mLayoutManager.normalLayout.dispatchHoverAt(tool, x, y);
                }
                break;

            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null)
                        return mLayoutManager.slideMasterSimpleLayout.handleEditorTouchAt(tool, x, y);
                }
                else {
                    if (mLayoutManager.slideMasterLayout != null)
                        return mLayoutManager.slideMasterLayout.dispatchHoverAt(tool, x, y);
                }
                break;

            case 2:
                if (mLayoutManager.slideNoteMasterLayout != null)
                    return mLayoutManager.slideNoteMasterLayout.handleTouchAt(tool, x, y);
                break;

            case 3:
                if (mLayoutManager.slideNoteLayout != null)
                    return mLayoutManager.slideNoteLayout.handleTouchAt(tool, x, y);
                break;

            case 4:
                if (mLayoutManager.handoutMasterLayout != null)
                    return mLayoutManager.handoutMasterLayout.handleTouchAt(tool, x, y);
                break;

            case 5:
                if (mLayoutManager.slideSorterLayout != null) {
                    HslLayoutSlideSorter sorter = mLayoutManager.slideSorterLayout;
                    // x and y are compared against the sorter's on-screen bounds, so callers pass
                    // screen coordinates. Example: a 300x400 view at (100,200) gives the rect
                    // 100,200,400,600. Rect.contains excludes the right and bottom edges, and
                    // point (150,250) arrives as (50,50).
                    if (sorter.sorterView != null) {
                        int[] location = new int[2];
                        sorter.sorterView.getLocationOnScreen(location);
                        Rect rect = new Rect();
                        rect.left = location[0];
                        rect.top = location[1];
                        rect.right = sorter.sorterView.getWidth() + rect.left;
                        rect.bottom = sorter.sorterView.getHeight() + rect.top;
                        // forward only when the point lies inside the sorter view, in view-local coordinates
                        if (rect.contains((int) x, (int) y))
                            sorter.sorterView.onRButtonDown(tool, x - rect.left, y - rect.top);
                    }
                    // The sorter case reports false even when the sorter view received the press.
                    return false;
                }
                break;
                
            case 6:
        		if (mLayoutManager.printPreviewLayout != null)
	            return mLayoutManager.printPreviewLayout.handleTouchAt(tool, x, y);
            	break;
            
            case 7:
        		if (mLayoutManager.outlineLayout != null)
	            return mLayoutManager.outlineLayout.dispatchHoverAt(tool, x, y);
            	break;
        }

        return false;
    }

    public boolean onMouseScroll(MotionEvent ev, float x, float y) {

        if (mLayoutManager == null)
            return false;

        switch (mLayoutManager.getDisplayedChild()) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null)
                        return mLayoutManager.normalSimpleLayout.routeTouchEvent(ev, x, y);
                }
                else {
                    if (mLayoutManager.normalLayout != null)
                        return mLayoutManager.normalLayout.dispatchTouchAt(ev, x, y);
                }
                break;

            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null)
                        return mLayoutManager.slideMasterSimpleLayout.routeTouchEvent(ev, x, y);
                }
                else {
                    if (mLayoutManager.slideMasterLayout != null)
                        return mLayoutManager.slideMasterLayout.dispatchTouchAt(ev, x, y);
                }
                break;

            case 2:
                if (mLayoutManager.slideNoteMasterLayout != null)
                    return mLayoutManager.slideNoteMasterLayout.handleMotionEvent(ev, x, y);
                break;

            case 3:
                if (mLayoutManager.slideNoteLayout != null)
                    return mLayoutManager.slideNoteLayout.handleMotionEvent(ev, x, y);
                break;

            case 4:
                if (mLayoutManager.handoutMasterLayout != null)
                    return mLayoutManager.handoutMasterLayout.handleMotionEvent(ev, x, y);
                break;

            case 5:
                if (mLayoutManager.slideSorterLayout != null) {
                    HslLayoutSlideSorter sorter = mLayoutManager.slideSorterLayout;
                    if (sorter.sorterView != null) {
                        int[] location = new int[2];
                        sorter.sorterView.getLocationOnScreen(location);
                        Rect rect = new Rect();
                        rect.left = location[0];
                        rect.top = location[1];
                        rect.right = sorter.sorterView.getWidth() + rect.left;
                        rect.bottom = sorter.sorterView.getHeight() + rect.top;
                        // Only the event is forwarded. The sorter view gets no coordinates here.
                        if (rect.contains((int) x, (int) y))
                            return sorter.sorterView.onMouseScroll(ev);
                    }
                    return false;
                }
                break;
                
            case 6:
        		if (mLayoutManager.printPreviewLayout != null)
	            return mLayoutManager.printPreviewLayout.handleMotionEvent(ev, x, y);
            	break;
            
            case 7:
        		if (mLayoutManager.outlineLayout != null)
	            return mLayoutManager.outlineLayout.dispatchTouchAt(ev, x, y);
            	break;
        }

        return false;
    }

    public boolean onMouseHoverMove(MotionEvent ev, float x, float y) {
        if (mLayoutManager == null)
            return false;

        switch (mLayoutManager.getDisplayedChild()) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null)
                        return mLayoutManager.normalSimpleLayout.routeTouchEventAt(ev, x, y);
                }
                else {
                    if (mLayoutManager.normalLayout != null)
                        return mLayoutManager.normalLayout.dispatchTouchAtOffset(ev, x, y);
                }
                break;

            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null)
                        return mLayoutManager.slideMasterSimpleLayout.routeTouchEventAt(ev, x, y);
                }
                else {
                    if (mLayoutManager.slideMasterLayout != null)
                        return mLayoutManager.slideMasterLayout.dispatchTouchAtOffset(ev, x, y);
                }
                break;

            case 2:
                if (mLayoutManager.slideNoteMasterLayout != null)
                    return mLayoutManager.slideNoteMasterLayout.handleMotionMove(ev, x, y);
                break;

            case 3:
                if (mLayoutManager.slideNoteLayout != null)
                    return mLayoutManager.slideNoteLayout.handleMotionMove(ev, x, y);
                break;

            case 4:
                if (mLayoutManager.handoutMasterLayout != null)
                    return mLayoutManager.handoutMasterLayout.handleMotionMove(ev, x, y);
                break;

            case 5:
                if (mLayoutManager.slideSorterLayout != null) {
                    HslLayoutSlideSorter sorter = mLayoutManager.slideSorterLayout;
                    if (sorter.sorterView != null) {
                        int[] location = new int[2];
                        sorter.sorterView.getLocationOnScreen(location);
                        Rect rect = new Rect();
                        rect.left = location[0];
                        rect.top = location[1];
                        rect.right = sorter.sorterView.getWidth() + rect.left;
                        rect.bottom = sorter.sorterView.getHeight() + rect.top;
                        // Unlike the right-button path, x and y are passed on unshifted.
                        if (rect.contains((int) x, (int) y))
                            return sorter.sorterView.onMouseHoverMove(ev, x, y);
                    }
                    return false;
                }
                break;
                
            case 6:
        		if (mLayoutManager.printPreviewLayout != null)
	            return mLayoutManager.printPreviewLayout.handleMotionMove(ev, x, y);
            	break;
            
            case 7:
        		if (mLayoutManager.outlineLayout != null)
	            return mLayoutManager.outlineLayout.dispatchTouchAtOffset(ev, x, y);
            	break;
        }

        return false;
    }

    /**
     * 키패드를 복원한다.
     */
    private void restoreSoftInput() {
        if (mLayoutManager == null)
            return;

        // getLastActiveLayout uses its own numbering, not getDisplayedChild's: 1 normal, 4 slide
        // master, 6 note master, 3 note, 5 handout master, 8 outline. Cases 2 and 7 restore
        // nothing.
        switch (getLastActiveLayout()) {
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null)
                        mLayoutManager.normalSimpleLayout.scheduleEditorRefresh();
                }
                else {
                    if (mLayoutManager.normalLayout != null)
                        mLayoutManager.normalLayout.scheduleEditorRefresh();
                }
                break;

            case 4:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null)
                        mLayoutManager.slideMasterSimpleLayout.scheduleEditorRefresh();
                }
                else {
                    if (mLayoutManager.slideMasterLayout != null)
                        mLayoutManager.slideMasterLayout.scheduleEditorRefresh();
                }
                break;

            case 6:
                if (mLayoutManager.slideNoteMasterLayout != null)
                    mLayoutManager.slideNoteMasterLayout.refreshEditorDelayed();
                break;

            case 3:
                if (mLayoutManager.slideNoteLayout != null)
                    mLayoutManager.slideNoteLayout.refreshEditorDelayed();
                break;

            case 5:
                if (mLayoutManager.handoutMasterLayout != null)
                    mLayoutManager.handoutMasterLayout.refreshEditorDelayed();
                break;

            case 2:
                break;
            case 8:
                if (mLayoutManager.outlineLayout != null)
                    mLayoutManager.outlineLayout.scheduleEditorRefresh();
                break;
            case 7:
                break;
        }
    }

    public String getSelectedKoreanConsonantText() {
        return mSelectedKoreanConsonant;
    }

    public void clearKoreanConsonantText() {
        mSelectedKoreanConsonant = "";
    }

    /**
     * Starts as the empty string and is only ever reset to it here, so the getter never returns
     * null from this class.
     */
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
        private RehearsalCallback() {}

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

	final class ViewCallback implements HslApp.FrameListener {

        @Override
        public void setFitMode(int mode) {
            if (mode == 4) {
                onCommandAction(53347);
            }
        }

		@Override
		public final RectF getFrameRect() {
			return HShow.this.getFrameSize();
		}

		@Override
		public final void activateFrame() {
			HShow.this.activeFrame();
		}

		@Override
		public final void updateView2(int iView) {
			// Requests that fail any of these guards are dropped, not queued: no app, engine not
			// loaded, no file open, or preview running.
			if (mHslApp == null) {
				Log.d("HShow", "updateView() mHslApp is null");
				return;			
			} 
			if(!initEngineLoad)
				return;
			if(!mHslApp.isFileOpen())
				return;
			
			if (mHslApp.isPreviewRun()) {
				return;
			} 
			
			// Every mapped flag is a distinct single bit (1, 2, 4, 8, 256, 512, 2048, 4096, 16384,
			// 65536, 524288).
			int lMessageId;

			int viewType = iView;

			// While the active layout is 6, every request is treated as view type 12, so the flag
			// is always 524288 whatever iView was.
			if(HShow.this.getActiveLayout() == 6)
				viewType = 12;

			// translate the view type into its update message flag
			switch (viewType) {
				case 1 :
					lMessageId = 1;
					break;
				case 2 :
					lMessageId = 2;
					break;
				case 3 :
					lMessageId = 4;
					break;
				case 4 :
					lMessageId = 8;
					break;
				case 5 :
					lMessageId = 512;
					break;
				case 6 :
					lMessageId = 2048;
					break;
				case 7 :
					lMessageId = 4096;
					break;
				case 8 :
					lMessageId = 16384;
					break;
				case 10 :
					lMessageId = 256;
					break;
				case 11 :
					lMessageId = 65536;
					break;
				case 12 :
					lMessageId = 524288;
					break;
				// Any view type without a case, such as 9 or anything above 12, gives flag 0, and
				// that 0 is still passed on.
				default:
					lMessageId = 0;
					break;
			}
			// While a progress operation runs, the flag goes to setProgressingUpdateView instead
			// of the update scheduler.
			if (isProgressing()) {
				setProgressingUpdateView(lMessageId);
				return;
			}
			mUpdateViewMgr.addUpdateFlags(lMessageId);
		}

		@Override
		public final void executeUpdateView2() {
			// May be called off the UI thread, so the work is posted to it. mIsDestroy is checked
			// inside the runnable because the activity can be destroyed between posting and
			// running. The font combo is refreshed before the update is scheduled.
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					if (mIsDestroy) {
							return;
					}
					initFontListCombo();
					if (mUpdateViewMgr != null) {
						mUpdateViewMgr.scheduleUpdate();
					}
				}
			});	
		}

		@Override
		public final void updateImmediately2() {
			HShow.this.updateImmediately();
		}

		@Override
		public final void setZoomComboText(String zoomText) {
			// Does nothing if the engine, frame, status bar or zoom combo is absent. The combo id
			// is resolved from its tag on every call.
			if (FrameEngine.getInstance() == null) {
				return;
			}
			if (mMainFrame == null) {
				return;
			}
			StatusBar statusBar = mMainFrame.getStatusBar();
			if (statusBar == null) {
				return;
			}
			Combo zoomCombo = (Combo)statusBar.findById(
					FrameEngine.getInstance().getStringManager().getIdByString(
					statusBar.getViewContext(), "{IDC_ZoomCombo}"));

			if (zoomCombo != null) {
				zoomCombo.setSelectedByCaption(zoomText);
			}    	
		}

		@Override
		public final void updatePageInfo2(String strPageInfo) {
			if (FrameEngine.getInstance() == null) {
			  return;
			}

			if (mMainFrame == null) {
			  return;
			}

			StatusBar statusBar = mMainFrame.getStatusBar();
			if (statusBar == null) {
				return;
			}

			Label viewPageInfo = (Label)statusBar.findById(
					FrameEngine.getInstance().getStringManager().getIdByString(
					statusBar.getViewContext(), "{IDC_SlidePageInfo}"));

			if (viewPageInfo != null) {
				viewPageInfo.setCaption(strPageInfo);
			}  	
		}

		@Override
		public final boolean onKeyDownWithModifiers(int viewId, int keyCode, KeyEvent event) {
			// Mouse-sourced key events are declined here.
			if (event.getSource() == InputDevice.SOURCE_MOUSE) {
				return false;
			}

			if (FrameEngine.getInstance() == null) {
				return false;
			}

			// Shortcuts get the key first. If none matches but a popup is open, the key is still
			// reported as consumed.
			boolean bResult = FrameEngine.getInstance().getShortCutManager().onShortCut(viewId, keyCode, event);
			if (bResult) {
				return true;
			}

			if (FrameEngine.getInstance().getPopupManager() != null ) {
                if (FrameEngine.getInstance().getPopupManager().isExistPopup()) {
        			return true;
        		}
			}			

			return false;
		}
		
		@Override
		public final boolean onKeyUpWithModifiers(int viewId, int keyCode, KeyEvent event) {
			ShortCutManager shortcutManager = FrameEngine.getInstance().getShortCutManager();
			
			if (shortcutManager == null) {
				return false;
			}

			// Only reports whether a shortcut is registered under 1 for this key. It does not run
			// it.
			return shortcutManager.isExist(1, keyCode, event);
		}

		@Override
		public final boolean onKeyEvent(int keyCode, KeyEvent event) {
			if (event.getSource() == InputDevice.SOURCE_MOUSE) {
				return false;
			}

			if (FrameEngine.getInstance() == null) {
				return false;
			}

			KeyboardManager keyboardManager = FrameEngine.getInstance().getKeyboardManager();
			if (keyboardManager != null) {
				return keyboardManager.onKeyboardEvent(keyCode, event);
			}

			return false;
		}

		@Override
		public final void closePopup2() {
			if (FrameEngine.getInstance() == null) {
				return;
			}
			FrameEngine.getInstance().closePopup();
		}

		/**
		 * Returns true only when the frame is ready and a popup or dialog is open. It returns
		 * false when nothing is open.
		 */
		@Override
		public final boolean isActiveWindow() {
			if (FrameEngine.getInstance() == null) {
				return false;
			}

			if (FrameEngine.getInstance().getFrameState() != FrameEngine.FrameState.FRAME_READY) {
				return false;
			}

			if (mMainFrame == null) {
				return false;
			}
			PopupManager popupManager = mMainFrame.getPopupManager();
			if (popupManager != null && popupManager.isExistPopup()) {
				return true;					
			}

			DialogManager dialogManager = mMainFrame.getDialogManager();
			if (dialogManager != null && dialogManager.hasDialog()) {
				return true;
			}
			
			return false;
		}

		@Override
		public final boolean isFullScreen() {
			if (FrameEngine.getInstance() == null) {
				return false;
			}

			return FrameEngine.getInstance().onMenuPressed();
		}

		@Override
		public final void onBackPressed2() {
			HShow.this.onBackPressed();
		}
		
		@Override
		public final void setFrameTabVisible(boolean bVisible) {
			HShow.this.updateFrameTab(bVisible);
		}

		@Override
		public final void setPageNumber(int iPage) {
			if (mMainFrame == null) {
					return;
			}

			if (mMainFrame.getWorkspace() != null) {
				// Selects workspace index 4, or 1 on phone or new tablet UI.
				int iWindowSelect = 4;
	 
		        if (FrameEngine.getInstance().getSkin().isPhoneUI() || FrameEngine.getInstance().getSkin().isTabletNewUI()) {
		            iWindowSelect = 1;
		        }
				
		        mMainFrame.getWorkspace().setSelectIndex(iWindowSelect);
			}
		}

		@Override
		public final String getLocalizedString(String strTagName) {
			// getIdentifier returns 0 for an unknown name, and getString(0) then throws
			// Resources.NotFoundException.
			return getResources().getString(getResources().getIdentifier(strTagName, "string", getPackageName()));
		}

		@Override
		public final void showViewWithText(View view, String strText) {
			if (mMainFrame == null) {
				return;
			}

			ISkin skin = mMainFrame.getSkin();
			if (skin == null) {
				return;
			}

			// Places the tooltip above the view: y offset = -height + skin offset. For example, a
			// height of 30 with a skin offset of 5 gives -25. With no skin offset it is just -30.
			Size sizeToolTip = ToolTip.getSize(strText);
			com.lordedor.androidpc.common.control.data.Point ptOffsetDraw = skin.getToolTipOffset(view);
			int iAlignmentOffsetY = sizeToolTip.getHeight() * -1;

			if (ptOffsetDraw != null) {
				iAlignmentOffsetY = iAlignmentOffsetY + ptOffsetDraw.getY();
			}

			ToolTip.show(view, strText, Gravity.LEFT | Gravity.TOP, 0, iAlignmentOffsetY, 0);

		}

		@Override
		public final void onWindowClosed() {
			ToolTip.hide();
		}

		@Override
		public final void setContextMenuId(int iTagId) {
			HShow.this.setContextMenuSetIden(iTagId);
		}

		@Override
		public final void hideView(int nValue) {
			// The control is unlocked before nValue is set as its color.
			if (mSlideShowColorPickerCtrl != null) {
				mSlideShowColorPickerCtrl.unlockUpdateColor();
				mSlideShowColorPickerCtrl.setColor(nValue);
			}
		}

		@Override
		public final Point getAbsolutePoint() {
			// Without a frame, (0, 0) is returned.
			if (mMainFrame == null) {
				return new Point(0, 0);
			}

			com.lordedor.androidpc.common.control.data.Point pointFrame = mMainFrame.getFrameAbsolutePoint();

			int[] location = new int[2];
			mMainFrame.getLocationInWindow(location);

			// Y is made relative by subtracting the frame's window y. For example, a frame y of
			// 200 with a window location y of 50 gives 150. X is returned unchanged.
			return new Point(pointFrame.getX(), pointFrame.getY() - location[1]);
		}

		@Override
		public final boolean isPhoneUIType2() {
			return FrameEngine.getInstance().getSkin().isPhoneUI();
		}

        @Override
        public final boolean isSimpleUIType2() {
            return FrameEngine.getInstance().getSkin().isSimpleUI();
        }
		
		@Override
		public final void onShowNoteTextView2() {
			HShow.this.onNotifyShowNoteTextView();
		}

		@Override
		public final boolean isNoteVisible() {
			return mIsDestroy;
		}

		@Override
		public final void makeFileNotify2(String path) {
			// A null or empty path is ignored.
			if (path == null) {
				return;
			} 
			if (path.isEmpty()) {
				return;
			}
			Uri uri = Uri.fromFile(new File(path));
	
			String sFileExt = PathUtils.getExtension(path);
			
	        // The intent's type is set to the file extension from PathUtils, not a MIME type. The
	        // media scan follows.
	        getIntent().setDataAndType(uri,sFileExt);
	        scanMediaFile(uri);			
		}

		@Override
		public final void deleteFileNotify2(String path) {
			if (path == null) {
				return;
			}

			if (path.isEmpty()) {
				return;
			}
			
			// Removes the MediaStore entry for the path in the external files collection. If no
			// entry is found, nothing happens.
			Uri uri = FileUriUtils.getMediaUri(HShow.this, path);
			if (uri != null) {
				getContentResolver().delete(uri, null, null);
			}
		}

		@Override
		public final void clearUserSelectedTab2() {
			HShow.this.clearUserSelectedTab(); 
		}
	}
  
	/**
	 * Forwards engine requests to activity methods, mostly of the same name without the trailing
	 * 2.
	 */
	final class AppActionCallback implements HslApp.AppListener {
		@Override
		public final void onRegisterFonts() {
			registerFonts();
		}

		@Override
		public final void onInitLayout(int iLayout) {
			initLayout(iLayout);
		}

		@Override
		public final void setActiveLayout2(int iLayout) {
			setActiveLayout(iLayout);
		}

		@Override
		public final void updateLayout2(int iLayout) {
			updateLayout(iLayout);
		}

		@Override
		public final void onHyperlinkClicked2(int ltype, String link) {
			String strLink = link;
			// Type 0 is a URL and must pass URLUtil.isValidUrl. An invalid one shows a warning
			// with the link, and nothing is launched.
			if (ltype == 0) {
				if (!URLUtil.isValidUrl(strLink)) {
					String m_strFormat = String.format(
							getResources().getString(
									R.string.IDS_HYPERLINK_URL_ERROR), strLink);

					new MessageBox.Builder(
							HShow.this,mMainFrame,
							MessageBox.MessageBoxCategory.OkCategory,
							MessageBox.MessageBoxIconType.WarningType,
							getResources().getString(R.string.IDS_MessageBoxTitle),
							m_strFormat)
							.show();
					return;
				}
			} else if (ltype == 1) {
				// Type 1 is mail. "mailto:" is prefixed unless already present; the check is
				// case-sensitive.
				if (strLink.startsWith("mailto:") == false) {
					strLink = "mailto:" + strLink;
				}
			}

			// Only types 0 and 1 launch anything. Other types are ignored.
			switch (ltype) {
				case 0 :
				case 1 :
					launchUrlHandler(strLink);
					break;

				default:
					break;
			}  

		}

		@Override
		public final boolean executeActionApp2(int nAction) {
			return executeActionApp(nAction);
		}

		@Override
		public final void runShow2(int iPageNumber) {
			runShow(iPageNumber);
		}

		@Override
		public final void quitRunShow2() {
		  	// When mIsPostQuitRunShow is set, quitting is deferred through handler message 18
		  	// instead of running now. With no handler, nothing happens.
		  	if (mIsPostQuitRunShow == true) {
		  		if (mActivityHandler != null) {
		  			mActivityHandler.sendEmptyMessage(MESSAGE_QUIT_RUN_SHOW);
		  		}
		  	} else {
				quitRunShow();
		  	}
		}

		@Override
		public final void runPreviewAnimation2() {
			runPreviewAnimation();
		}

		@Override
		public final void quitPreviewAnimation2() {
			quitPreviewAnimation();
		}

		@Override
		public final void runPlayShow2() {
			runPlayShow();
		}

		@Override
		public final void quitPlayShow2() {
			quitPlayShow();
		}

		@Override
		public final void inkSaveDlgForQuitShow2() {
			inkSaveDlgForQuitShow();
		}

		@Override
		public final void readyQuitRunShow2() {
			readyQuitRunShow();		
		}

		@Override
		public final void closeDocument2() {
			closeDocument();
		}

		@Override
		public final void updateFrameLayout2() {
			updateFrameLayout();
		}

		@Override
		public final void changePage2(int nPageIndex) {
			changeWorkPage(nPageIndex);
		}

		@Override
		public final void setEditViewVisibility(int ivisible) {
			setEditViewVisibilty(ivisible);
		}

		@Override
		public final void setFrameCaption2() {
			setFrameCaption();
		}

		@Override
		public final void onDirtyThumbnail2(String strPath, int nCurrentPage) {
			onDirtyThumbnail(strPath, nCurrentPage);
		}
  
		@Override
		public final void onModifyFlagChanged(boolean bStateFlag) {
			notifySetModifyFlag(bStateFlag);
		}

		@Override
		public final boolean isRunShow2() {
			return isRunShow();
		}
		
		@Override
		public final boolean isOnAnimationDlg2() {
			return isOnAnimationDlg();
		}
		
		@Override
		public final boolean isSupportDual2() {
			return isSupportDual();
		}

		@Override
		public final HslSlideShowRunShowView getRunShowView2() {
			return getRunShowView();
		}

	  	@Override
	  	public final boolean runActor2(String actorName) {
	  		return runActor(actorName);
	  	}

		@Override
		public final boolean onStartDrag2(View dragView, Bitmap dragImage, boolean isClipData) {
			return onStartDrag(dragView, dragImage, isClipData);
		}

		@Override
		public final boolean onDragDropped2(ClipData clipData, boolean bMove) {
			return onDragDropped(clipData, bMove);
		}

		@Override
		public final void onEndDrag2() {
			onEndDrag();
		}

		@Override
		public final void onProgressStatus(int iTotal, int iPage, int iProcess) {
			setProgressStatus(iTotal, iPage, iProcess);
		}

		@Override
		public final boolean isBranoniaNonPaidUser2() {
			return isBranoniaNonPaidUser();
		}

		@Override
		public final void setRunningAbort2(boolean isAbort) {
			setRunningAbort(isAbort);
		}

		@Override
		public final void setLivePreview2(boolean isLivePreview) {
			setLivePreview(isLivePreview);
		}

		@Override
		public final boolean insertVideoFile2(String path, boolean isCopyPath) {
			return insertVideo(path, isCopyPath);
		}

		@Override
		public final int getActiveLayout2() {
			return getActiveLayout();
		}

		@Override
		public final int getFreeDrawMode2() {
			return getFreeDrawMode();
		}

		@Override
		public final void onIdle2() {
			onIdle();
		}

		@Override
		public final void onInitIdleTimerThread2() {
			onInitIdleTimerThread();
		}

		@Override
		public final void onSuspendLoadPage2() {
			onSuspendLoadPage();
		}

		@Override
		public final boolean inputHanja2(String strSelectedKoreanConsonant) {
			// The consonant is stored before the symbol dialog actor runs. The actor's result is
			// returned.
			mSelectedKoreanConsonant = strSelectedKoreanConsonant;
			return mHslApp.runActor("InsertSymbolDlg");
		}
	  
		@Override
		public final void applyFreeDraw2() {
			applyFreeDrawShapes();
		}
		
		@Override
		public final void requestAudioFocus2() {
			requestAudioFocus();
		}
		
		@Override
		public final void setProgressingUpdateView2(int messageID) {
			setProgressingUpdateView(messageID);
		}

		@Override
		public final String getStringLoading2() {
			return getStringLoading();
		}
		
		@Override
		public final void onTextEditorEnabled2(boolean isOn) {
			onTextEditorEnabled(isOn);
		}
		
		@Override
		public final boolean isEnableMessageBox2() {
			return isEnableMessageBox();
		}
		
		@Override
		public final void onOleObjectActivated() {
			onActiveOleObject();
		}
		
		@Override
		public final void onMessageBox(String strTitle, String strText, int uType) {
			hslMessageBox(strTitle, strText, uType);
		}
		
		@Override
		public final boolean isLookUpHanja2(String strHanja, boolean bHanja) {
			return isLookUpHanja(strHanja, bHanja);
		}
		
		@Override
		public final boolean isUnMountedMedia2() {
			// Reports the stored flag only; the media state is not queried here.
			return mIsMediaUnMounted;
		}
		
		@Override
		public final String createEditorViewPageCache2(int nPageIndex) {
			return createEditorViewPageCache(nPageIndex);
		}
		
		@Override
		public final void onModifiedNotify() {
			modifiedNotify();
		}
		
		@Override
		public final void onSlideShowStatus(int nStatus, int nSubStatus) {
			slideShowStatusNotify(nStatus, nSubStatus);
		}
		
		@Override
		public final boolean isRTLLayout2() {
			return isRtlLayout();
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
		public final void onProgressChanged(int newPageIndex) {
			HShow.this.setProgressCurrent(newPageIndex);
		}

        @Override
        public final boolean isMotionPathVisible() {
            return isVisibleMotionPath();
        }
    }
    public HncParameterSet printDlgParameterSet = null;

    public String printDlgPathDir = null;

    private Bundle printOptions = null;
    private PrintJob printJob = null;
    private PrintClient pClient = null;
    private int mRunActionTaskRef = 0;
    boolean mIsRunShowProgress = false;

	@Override
	public Bitmap getPrevPageShot(int width, int height) {
		if (mHslApp == null) {
			return null;
		}

		// During a show, display order can differ from document order. Each display index is
		// mapped through its GUID to a document index before the hidden check and the shot.
		if ( mHslSlideShowView != null ) {
			int slideIdx = mHslSlideShowView.getWorkingPageIndex();

			// Pre-decrement starts one before the current slide and stops below 0. Hidden slides
			// are skipped, so the result can be several slides back, or null if all earlier ones
			// are hidden.
			while((slideIdx = slideIdx - 1) >= 0) {
				String guid = mHslSlideShowView.getPageGUIDString(slideIdx);
				int realIdx = mHslApp.GetSlidePageIndexByGuid(guid);
				if(!isSlideShowHide(realIdx)){
					return getSlidePageShot(realIdx, width, height);
				}
			}

			return null;
		}

		// Outside a show, the plain document index is used and hidden slides are not skipped.
		int wIdx = mHslApp.getWorkingPageIndex();
		int nextIdx = wIdx - 1;

		if (nextIdx < 0)
			return null;
		else
			return getSlidePageShot(nextIdx, width, height);
	}

	@Override
	public Bitmap getNextPageShot(int width, int height) {
		if (mHslApp == null) {
			return null;
		}

		if ( mHslSlideShowView != null ) {
			int slideIdx = mHslSlideShowView.getWorkingPageIndex();

			// Same walk forward, bounded by the show's page count rather than the document's.
			while((slideIdx = slideIdx + 1) < mHslSlideShowView.getPageCount()) {
				String guid = mHslSlideShowView.getPageGUIDString(slideIdx);
				int realIdx = mHslApp.GetSlidePageIndexByGuid(guid);
				if(!isSlideShowHide(realIdx)){
					return getSlidePageShot(realIdx, width, height);
				}
			}

			return null;
		}

		int wIdx = mHslApp.getWorkingPageIndex();
		int nextIdx = wIdx + 1;
		if (nextIdx >= mHslApp.B2BGetTotalPage())
			return null;
		else
			return getSlidePageShot(nextIdx, width, height);
	}

	@Override
	public boolean isSlideShowHide(int pageIndex) {
		if (mHslApp == null) {
			return false;
		}

		final boolean pageHide = mHslApp.isSlideShowHide(pageIndex);
		return pageHide;
	}

	@Override
	public String getSlideNote(int pageIndex) {

		if (mHslApp == null) {
			return null;
		}

		return mHslApp.GetSlideNoteString(pageIndex);
	}

	@Override
	public String getFileName() {

		if (mHslApp == null) {
			return null;
		}

		final String filePath = mHslApp.getDocumentFilePath();

		return filePath;
	}

	@Override
	public int setPointerStyle(int pointerType) {

		if (mHslSlideShowView == null) {
			return -2;
		}

		boolean visible = true;
		int value = 0;

		// Resetting first means the final setPointerType and setPointerEnabled calls fully decide
		// the state. An unmapped pointerType ends as value 0 and visible, yet is still echoed back
		// as the result.
		mHslSlideShowView.setPointerType(-1);
		mHslSlideShowView.setPointerEnabled(false);

		switch (pointerType) {
			case 0:
				visible = false;
				break;
			case 1:
				value = 11;
				break;
			case 2:
				value = 1;
				break;
			case 3:
				value = 4;
				break;
			case 4:
				value = 2;
				break;
			case 5:
				value = 7;
				break;
			default:
				break;
		}

		mHslSlideShowView.setPointerType(value);
		mHslSlideShowView.setPointerEnabled(visible);
		return pointerType;
	}

	@Override
	public int getDeviceWidth() {
		if (mHslSlideShowView == null) {
			return 0;
		} else {
			return mHslSlideShowView.getViewSize(true);
		}
	}

	@Override
	public int getDeviceHeight() {
		if (mHslSlideShowView == null) {
			return 0;
		} else {
			return mHslSlideShowView.getViewSize(false);
		}
	}

	@Override
	public int setPenStyle(int penType) {

		if (mHslSlideShowView == null) {
			return 0;
		}

		// An unmapped penType passes inkMode 0 to setInkPen, and the result then depends on that
		// call.
		int inkMode = 0;

		switch (penType) {
			case 0:
				inkMode = 1;
				break;
			case 1:
				inkMode = 2;
				break;
			case 2:
				inkMode = 4;
				break;
			case 3:
				inkMode = 6;
				break;
			default:
				break;
		}

		boolean bSuccess = mHslSlideShowView.setInkPen(inkMode);

		if (!bSuccess) {
			return 0;
		}

		// The pointer is turned off only after the pen was accepted; a failed pen leaves the
		// pointer as it was.
		mHslSlideShowView.setPointerEnabled(false);

		return 1;
	}

	@Override
	public int setPenColor(int color) {

		HslAction action = createAction(34476);

		HncParameterSet param = new HncParameterSet(32772);
		int penStyle = 0;
		param.setUInt(40964, 6, penStyle);

		// Only the RGB channels are passed and alpha is dropped. For example, 0x80FF8000 gives
		// r=255, g=128, b=0.
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		param.setUInt(40965, 6, r);
		param.setUInt(40966, 6, g);
		param.setUInt(40967, 6, b);

		boolean bSuccess = action.runWithUpdatesPaused(param);

		// The action is released whether or not it succeeded.
		releaseAction(action);

		if (bSuccess) {
			return 1;
		} else {
			return 0;
		}

	}

	@Override
	public int getStatusInfo(int infoType, int data) {

		switch (infoType) {
			case 102:
				if (mHslApp == null) {
					return 0;
				}

				// Returns 1 only when an app exists and no file is open. A missing app also
				// reports 0.
				if (mHslApp.isFileOpen()) {
					return 0;
				} else {
					return 1;
				}
			case 103:
				if (mHslSlideShowView == null) {
					return 0;
				}

				// 0: Stopped, 1: Playing
				if (mHslSlideShowView.isNowShowing()) {
					return 1;
				} else {
					return 0;
				}
		}

		return 0;
	}

	@Override
	public int getWorkingSlideIndex() {
		if (mHslApp == null) {
			return -1;
		}

		// Outside a slide show this returns -1 even when a document is open.
		if (mHslSlideShowView != null) {
			return mHslSlideShowView.getWorkingPageIndex();
		} else {
			return -1;
		}
	}

	public com.lordedor.office.hshow.editor.hshowlib.view.SpellingViewManager getSpellingViewManager() {
		return mSpellingViewManager;
	}

	public void setSpellingViewManager(com.lordedor.office.hshow.editor.hshowlib.view.SpellingViewManager spellingViewManager) {
		mSpellingViewManager = spellingViewManager;
	}

	@Override
	public String[] getGUIDTable() {

		// During a show the table follows display order, otherwise document order. Indexes into it
		// mean different things in the two cases.
		if (mHslSlideShowView != null) {
			int pageCount = mHslSlideShowView.getPageCount();
			String[] GUIDTable = new String[pageCount];
			for (int i = 0; i < pageCount; i++) {
				String guid = mHslSlideShowView.getPageGUIDString(i);
				GUIDTable[i] = guid;
			}
			return GUIDTable;
		}

		if (mHslApp == null) {
			return null;
		}
		int pageCount = mHslApp.B2BGetTotalPage();
		String[] GUIDTable = new String[pageCount];
		for (int i = 0; i < pageCount; i++) {
			String guid = mHslApp.getPageGUIDString(i);
			GUIDTable[i] = guid;
		}

		return GUIDTable;
	}

	@Override
	public String getGUID(int displayIdx) {

		String guid = null;
		if ( mHslSlideShowView != null ) {
			guid = mHslSlideShowView.getPageGUIDString(displayIdx);
		} else {
			if (mHslApp == null) {
				return guid;
			}
			guid = mHslApp.getPageGUIDString(displayIdx);
		}
		return guid;
	}

	@Override
	public int getSlideRealIndex(String guid) {
		if (mHslApp == null) {
			return -1;
		}

		final int index = mHslApp.GetSlidePageIndexByGuid(guid);

		return index;
	}


	@Override
	public int getSlideBeginIndex() {
		int beginIndex = -1;
		if (mHslSlideShowView == null || mHslApp == null) {
			return beginIndex;
		}
		// Maps the GUID of the first slide the show loaded to its document index.
		final String guid = mHslSlideShowView.FirstLoadPageGuid;

		beginIndex = mHslApp.GetSlidePageIndexByGuid(guid);

		return beginIndex;
	}


	@Override
	public String getPrevGUID() {

		if (mHslApp == null) {
			return null;
		}

		if ( mHslSlideShowView != null ) {
			int				slideIdx = mHslSlideShowView.getWorkingPageIndex();

			while((slideIdx = slideIdx - 1) >= 0) {
				String guid = mHslSlideShowView.getPageGUIDString(slideIdx);
				int realIdx = mHslApp.GetSlidePageIndexByGuid(guid);
				if(!isSlideShowHide(realIdx)){

					return guid;
				}
			}
			return null;
		}

		int wIdx = mHslApp.getWorkingPageIndex();

		// -1 means no working page. A working page of 0 becomes -1 below and also yields null.
		if (wIdx == -1)
			return null;
		else {
			wIdx = --wIdx;

			int nextIdx = wIdx;
			if (nextIdx < 0)
				return null;
			else
				return mHslApp.getPageGUIDString(nextIdx);
		}
	}

	@Override
	public String getNextGUID() {

		if (mHslApp == null) {
			return null;
		}

		if ( mHslSlideShowView != null ) {
			int				slideIdx = mHslSlideShowView.getWorkingPageIndex();

			while((slideIdx = slideIdx + 1) < mHslSlideShowView.getPageCount()) {
				String guid = mHslSlideShowView.getPageGUIDString(slideIdx);
				int realIdx = mHslApp.GetSlidePageIndexByGuid(guid);
				if(!isSlideShowHide(realIdx)){

					return guid;
				}
			}
			return null;
		}

		int wIdx = mHslApp.getWorkingPageIndex();

		int nextIdx = wIdx + 1;
		if (nextIdx >= mHslApp.B2BGetTotalPage())
			return null;
		else
			return mHslApp.getPageGUIDString(nextIdx);
	}

	@Override
	public String getSideSyncDocPath() {
		// A temporary copy is written when there is no path or the document has unsaved changes,
		// and only if an app exists. If SaveAsDocumentTemp returns 0, the possibly null or stale
		// mDocumentPath is returned instead.
		if ((mDocumentPath == null || mDocumentPath.isEmpty() || (mHslApp != null && mHslApp.DocumentModified()))
				&& mHslApp != null) {
			String uniqueTempName = makeUniqueSideSyncTempFileName();

			File dir = new File(Environment.getExternalStorageDirectory(),
					".Hnc" + File.separator + "file" + File.separator + "sidesync");
			dir.mkdirs();

			// Concatenation uses File.toString, which is the directory's path.
			String filePath = "" + dir + File.separator + uniqueTempName;

			if (mHslApp.SaveAsDocumentTemp(filePath) != 0) {
				return filePath;
			}
		}
		return mDocumentPath;
	}

	/**
	 * The name is built from a millisecond timestamp, for example "sideSyncTemp_<millis>.pptx".
	 * Two calls in the same millisecond produce the same name.
	 */
	private String makeUniqueSideSyncTempFileName() {
		String tempName = "sideSyncTemp";
		String extension = ".pptx";
		final long time = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder(tempName);
		sb.append("_");
		sb.append(time);
		sb.append(extension);
		return sb.toString();
	}

	/**
	 * Tells the cloud service which page of the observed document is shown.
	 */
	private void onPageChanged() {
		if (mCloudLodingObserver != null && getDocumentPath() != null) {
			mCloudLodingObserver.notifyPageChanged(getDocumentPath(), getSideSyncFocusedPage());
		}
	}

	@Override
	public int getSideSyncFocusedPage() {
		if (mHslApp != null) {
			return mHslApp.getWorkingPageIndexAtNormalView();
		} else {
			return 0;
		}
	}

	private boolean preFileModeClose = false;

	public void showUpgradeBranoniaProGuide() {
		// 24602 is the request code for the upgrade guide result.
		startActivityForResult(BranoniaClient.createProGuideIntent(), 24602);
	}

    /**
     * The flag is recomputed only on ACTION_DOWN. On ACTION_UP the value from the matching
     * key-down is kept, so both halves of a keycode-238 press leave the transition running.
     */
    public void endTransition(KeyEvent event) {
        // check for end transition
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (action == KeyEvent.ACTION_DOWN) {
            mEndTransition = true;
            if (keyCode == 238) {
                mEndTransition = false;
            }
        }
        if (mHslApp != null) {
            if (mEndTransition && isTransitionPlaying()) {
                mHslApp.endTransition();
            }
        }
    }

    public void endTransition(MotionEvent event) {
        // check for end transition
        int action = event.getAction();
        int actionIndex = getActionIndex(event);
        int toolType = event.getToolType(actionIndex);

        // Every motion event ends a playing transition except ACTION_UP from a stylus or a mouse.
        mEndTransition = true;
        if (action == MotionEvent.ACTION_UP) {
            if (toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                mEndTransition = false;
            } else if (toolType == MotionEvent.TOOL_TYPE_MOUSE) {
                mEndTransition = false;
            }
        }
        if (mHslApp != null) {
            if (mEndTransition && isTransitionPlaying()) {
                mHslApp.endTransition();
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
        // mRemoteManager is assigned before mIsInstalledShared can become true, so passing this
        // guard means the remote manager below is non-null.
        if(!mIsInstalledShared || !mIsUserFontInit) return;
        
        if (mIsMediaUnMounted) {
            return;
        }
        if (mIdleManager != null) {
            mIdleManager.resumeTimer();
        }
        SlideShowManager remoteManager = mRemoteManager;
        // Any running remote service is stopped before the adapter is refreshed. A null adapter
        // only shows a toast; handleLifecycle still runs.
        if (remoteManager.chatConnection != null) {
            remoteManager.chatConnection.stop();
        }
        remoteManager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (remoteManager.bluetoothAdapter == null) {
            Toast.makeText(remoteManager.activity.getApplicationContext(), "Bluetooth is not available", Toast.LENGTH_LONG).show();
        }
        mRemoteManager.handleLifecycle(300);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onResume() {
        ShowModuleTimer.getInstance().markResume(this);
        // super.onResume() must still run on this early return, or the framework rejects the
        // lifecycle call.
        int[] requestPermissions = PermissionUtils.checkPermissions(this, getCorePermission());
        if (!PermissionUtils.allGranted(requestPermissions)) {
            super.onResume();
            return;
        }

        // set private window flags through reflection
        try {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            if (attrs != null) {
                Field flagField = WindowManager.LayoutParams.class.getDeclaredField("PRIVATE_FLAG_SOFT_INPUT_ADJUST_RESIZE_FULLSCREEN");
                int privateFlags = flagField.getInt(flagField);
                flagField = WindowManager.LayoutParams.class.getDeclaredField("PRIVATE_FLAG_ENABLE_STATUSBAR_OPEN_BY_NOTIFICATION");
                privateFlags |= flagField.getInt(flagField);
                Field privateFlagsField = attrs.getClass().getField("privateFlags");
                privateFlagsField.setInt(attrs, privateFlags);
                getWindow().setAttributes(attrs);
            }
           } catch (NoSuchFieldException exception) {
           } catch (IllegalAccessException exception) {
           }
        
        // Runs before the install guard, after only the permission check. A launch without
        // permissions returned from onCreate before the remote manager was made.
        if (mRemoteManager != null) {
            mRemoteManager.handleLifecycle(301);
        }
        super.onResume();
        if(!mIsInstalledShared || !mIsUserFontInit) return;
        
        // With media unmounted, only the abort flag is cleared and the rest of resume is skipped.
        if (mIsMediaUnMounted) {
            setRunningAbort(false);
            return;
        }

        if (mClipboardManager != null) {
            mClipboardManager.onResume(this);
        }
           
        if (mHslApp != null) {
            if (!isProgressing()) {
                // Posted so the refresh runs after onResume has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLayoutManager != null) {
                            HslLayoutManager manager = mLayoutManager;
                            switch (manager.getDisplayedChild()) {
                            case 0:
                                if (manager.app.isSimpleUIType()) {
                                    if (manager.normalSimpleLayout != null) {
                                        manager.normalSimpleLayout.hideThumbnailButtons();
                                    }
                                } else if (manager.normalLayout != null) {
                                    manager.normalLayout.hideThumbnailPane();
                                }
                                break;
                            case 1:
                                if (manager.app.isSimpleUIType()) {
                                    if (manager.slideMasterSimpleLayout != null) {
                                        manager.slideMasterSimpleLayout.hideThumbnailButtons();
                                    }
                                } else if (manager.slideMasterLayout != null) {
                                    manager.slideMasterLayout.hideThumbnailPane();
                                }
                                break;
                            default:
                                break;
                            }
                        }
                    }
                });
            }
        }
 
        if (mIdleManager != null) {
            mIdleManager.resumeTimer();
        }
        if (mShowPresentation != null) {
            final DualDisplayManager presentation = mShowPresentation;
            presentation.context = this;
            // The presentation update runs only on API 17 and later, where secondary-display
            // presentations exist.
            if (Build.VERSION.SDK_INT >= 17) {
                presentation.registerDisplayListener();
            }
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (presentation.hasPresentationDisplay()) {
                        // The dual-display swap is applied only when all four layouts exist.
                        if (presentation.phoneLayout != null && 
                                presentation.phoneScreenLayout != null &&
                                presentation.externalLayout != null && 
                                presentation.externalScreenLayout != null) {
                            presentation.phoneLayout.setVisibility(View.GONE);
                            presentation.phoneScreenLayout.setVisibility(View.VISIBLE);
                            presentation.externalLayout.setVisibility(View.GONE);
                            presentation.externalScreenLayout.setVisibility(View.VISIBLE);                                        
                        }
                    } else if (presentation.getWeb()) {
                        presentation.phoneLayout.setVisibility(View.GONE);
                        presentation.phoneScreenLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        if (mHslSlideShowView != null) {
            mHslSlideShowView.onResume();
        }
        if (mHslAutoSaveManager != null) {
            mHslAutoSaveManager.startTimers();
        }
        setRunningAbort(false);
        restoreSoftInput();

        resumeThreadLayout();
        if (sbeamObserver != null) {
            sbeamObserver.register();
            // A state that changed while the activity was away is reported as a change.
            if (sbeamHelper.state != sbeamHelper.getState()) {
                sbeamObserver.onChange(true);
            }
        }
		
        // The receiver is created once and reused, but registered again on every resume.
        if (mSideSyncReceiver == null) {
            mSideSyncReceiver = new SideSyncBroadCastReceiver(this);
        }
        IntentFilter filter = new IntentFilter("com.sec.android.sidesync.action.REQUEST_LORDEDOR_FILEINFO");
        registerReceiver(mSideSyncReceiver, filter);
        SideSyncStateSender.sendState(this, 1);
    }

	@Override
	protected void onPause(){
		ShowModuleTimer.getInstance().markPause(this);
		// Lifecycle work runs only when both flags are set. Otherwise only the superclass is
		// notified.
		if (mIsInstalledShared && mIsUserFontInit) {
			stopThreadLayout(true);

			if(mLoadPageManager != null) mLoadPageManager.requestPause();
			if(mIdleManager != null) mIdleManager.pauseTimer();
			
			mRemoteManager.handleLifecycle(302);
			
			super.onPause();
			
			if(mShowPresentation != null)
			{
				// The activity reference is cleared only if it still points to this instance.
				if (mShowPresentation.context == this) {
					mShowPresentation.context = null;
				}
				// DisplayManager and its display listeners need API level 17.
				if (Build.VERSION.SDK_INT >= 17) {
					mShowPresentation.displayManager.unregisterDisplayListener((DisplayManager.DisplayListener) mShowPresentation.displayListener);
					// Remember each open presentation's state, then dismiss it
					for (int i = 0; i < mShowPresentation.presentations.size(); i++) {
						DualDisplayManager.DualDisplayPresentation entry = mShowPresentation.presentations.valueAt(i);
						int displayId = mShowPresentation.presentations.keyAt(i);
						mShowPresentation.runShowViews.put(displayId, entry.showView);
						entry.dismissAndDetach(true);
					}
					mShowPresentation.presentations.clear();
				}
			}
			
			if(mHslSlideShowView != null)
			{
				mHslSlideShowView.onPause();
			}
			
			if(mClipboardManager != null){
				mClipboardManager.onPause(this);
			}

			if(sbeamObserver != null) sbeamObserver.unregister();

			if (mHslAutoSaveManager != null) {
				mHslAutoSaveManager.stopTimers();
			}

			if(mSideSyncReceiver != null) {
				// unregisterReceiver throws IllegalArgumentException for a receiver that is not
				// registered. The field is cleared only when unregistering succeeds.
				try{
					unregisterReceiver(mSideSyncReceiver);
					mSideSyncReceiver = null;
				}catch (IllegalArgumentException e){
					e.printStackTrace();
				}
			}
			SideSyncStateSender.sendState(this, 0);
		}else{
			super.onPause();
		}
	}

	@Override
	protected void onStop(){
		if (mIsInstalledShared && mIsUserFontInit) {
			
			stopThreadLayout(true);
			if(mLoadPageManager != null) mLoadPageManager.requestPause();
			if(mIdleManager != null) mIdleManager.pauseTimer();
			mRemoteManager.handleLifecycle(303);
			super.onStop();
			
			if(mHslSlideShowView != null)
			{
				mHslSlideShowView.onStop();
			}
			
			// An activity that is finishing skips this autosave. Auto-save is disabled before
			// doAutosave runs.
			if (!isFinishing() && mHslAutoSaveManager != null) {
				
				mHslAutoSaveManager.enabled = false;
				
				mHslAutoSaveManager.doAutosave2();
			}		
		}else{
			super.onStop();
		}
	}
	
	public void setHyperlnkDlg(HyperlinkDlg dlg) {
		hyperlinkDlg = dlg;
	}

	public void onIdle() {
		if (mHslApp != null) {
			// While the render thread runs or progress is shown, loading is paused and no restart
			// is requested.
			if (mHslApp.isRunRenderThread()) {
				if (mLoadPageManager != null) mLoadPageManager.pauseLoading();
				return;
			} else if (mHslApp.isProgressing()) {
				if (mLoadPageManager != null) mLoadPageManager.pauseLoading();
				return;
			}
		}

		if (mLoadPageManager != null) {
			boolean isRunning = mLoadPageManager.loaderThread != null && mLoadPageManager.loaderThread.isBusy();
			// Loading restarts only when no load task is running and no dialog is open.
			if (!isRunning && !mMainFrame.getDialogManager().hasDialog()) {
				// Restart page loading
				mLoadPageManager.handler.removeMessages(1);
				mLoadPageManager.handler.sendEmptyMessage(1);
			}
		}
	}

	public void onSuspendLoadPage() {
		if (mIdleManager != null) mIdleManager.resetIdleTimer();
		if (mLoadPageManager != null) mLoadPageManager.requestPause();
	}

	public void onInitIdleTimerThread() {
		if (mIdleManager != null) mIdleManager.resetIdleTimer();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
    	if (mIsInstalledShared && mIsUserFontInit) {
    		if (hasFocus) {
    			if (mIdleManager != null) mIdleManager.resumeTimer();
				activeFrame();
				if (FrameEngine.getInstance() != null) {
					FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
				}
				cancelPlayShowDelayed();
				cancelPreviewAnimationDelayed();

				if(mHslSlideShowView != null)
				{
					// The slide show's system UI flags are reapplied each time focus returns while
					// the slide show view exists.
					this.getWindow().getDecorView().setSystemUiVisibility(uiShowModeOption);
				}
			}
			else
			{
				if(mLoadPageManager != null) mLoadPageManager.pauseLoading();
				if(mIdleManager != null) mIdleManager.pauseTimer();
			}

			Logger.d("SlideShowManager", "~ onWindowFocusChanged hasFocus = " + hasFocus);
			if (hasFocus) {
				// On focus gain this instance's keys and server become the static active ones. The
				// task id is recorded only when isConnected is set.
				SlideShowManager.activeSlideHost = mRemoteManager.slideHost;
				SlideShowManager.mainHandler = mRemoteManager.messageHandler;
				SlideShowManager.pendingChat = mRemoteManager.chatConnection;
				SlideShowManager.hostRegistry.put(mRemoteManager.slideHost, "1");
				SlideShowManager.handlerRegistry.put(mRemoteManager.messageHandler, "1");
				if (SlideShowManager.isConnected) {
					SlideShowManager.currentTaskId = mRemoteManager.activity.getTaskId();
				}
				// The connector server starts only when an adapter is present and enabled and the server
				// reports state 0. On focus loss it stops at state 1 or below.
				if (mRemoteManager.bluetoothAdapter != null && mRemoteManager.bluetoothAdapter.isEnabled() && mRemoteManager.chatConnection != null && mRemoteManager.chatConnection.getState() == 0) {
					Logger.d("SlideShowManager", "#####  mConnector_server.start()");
					mRemoteManager.chatConnection.start();
				}
				Logger.d("SlideShowManager", "mConnector_server TRUE = " + mRemoteManager.chatConnection);
			} else {
				SlideShowManager.hostRegistry.put(mRemoteManager.slideHost, "0");
				SlideShowManager.handlerRegistry.put(mRemoteManager.messageHandler, "0");
				if (mRemoteManager.bluetoothAdapter != null && mRemoteManager.bluetoothAdapter.isEnabled() && mRemoteManager.chatConnection != null && mRemoteManager.chatConnection.getState() <= 1) {
					Logger.d("SlideShowManager", "##### mConnector_server.stop()");
					if (mRemoteManager.chatConnection != null) {
						mRemoteManager.chatConnection.stop();
					}
				}
			}

			super.onWindowFocusChanged(hasFocus);
    	}else{
			super.onWindowFocusChanged(hasFocus);
		}
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if(mIsInstalledShared && mIsUserFontInit) {
			// Before the engine is loaded, only the superclass handles the change.
			if (!initEngineLoad) {
				Log.d("HShow", "onConfigureationChanged: Engine Not Load");
				super.onConfigurationChanged(newConfig);
				return;
			}
			cancelPreviewAnimationDelayed();
			cancelPlayShowDelayed();

			int sendMessageType = -1;
			// Landscape maps to 0. Every other orientation, including undefined, maps to 1.
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				sendMessageType = 0;
			} else {
				sendMessageType = 1;
			}

			// Layout is reset only when the orientation really changes. Since mOrientation is not
			// updated on the engine-not-loaded path, the first change after the engine loads is
			// still detected.
			if (newConfig.orientation != mOrientation) {
				mOrientation = newConfig.orientation;
				if (mHslApp != null) mHslApp.setConfigurationChanged(true);
				stopThreadLayout(false);

				// This stays true until the posted runnable runs with a non-null layout manager.
				// If mLayoutManager is null at that time, the flag stays true.
				mIsResetLayoutPostRun = true;
				final int finalLayout = sendMessageType;
				// Posting defers the scroll until after super.onConfigurationChanged and any work
				// already queued on this thread.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						if (mLayoutManager != null) {
							mLayoutManager.scrollCurrent(finalLayout, false, false);
							mIsResetLayoutPostRun = false;
						}
					}
				});
			}

			super.onConfigurationChanged(newConfig);
		} else {
			super.onConfigurationChanged(newConfig);
		}
	}

    @Override
    public void onBackPressed() {
        if (initFrameLoad) {
            // Text editing is left first, except in layout 7, where the press falls through to the
            // checks below.
            if (getActiveLayout() != 7 && isTextEditing()) {
                exitTextEdit();
                return;
            }

            if (mHslSlideShowView != null) {
            	// While a show is running and nothing is in progress, a press that pauseMedia
            	// reports as handled only pauses media. Otherwise media is reset and the show is
            	// quit.
            	if (!isProgressing() && mHslSlideShowView.isNowShowing()) {
                    if (mHslSlideShowView.pauseMedia()) {
                        return;
                    }

                    mHslSlideShowView.resetMedia();

                    mHslSlideShowView.quitRunShow();
                    return;
            	}
            }

            // A ready current layout swallows the press with no action.
            if (mLayoutManager != null && mLayoutManager.isCurrentReady()) {
            	return;
            }
            
            if (getActiveLayout() == 6) {
            	runActor("PreviewClose");
            	return;
            }

            // The frame engine gets the press only after the activity's own states above, and
            // before the free-draw and selection modes.
            FrameEngine frameEngine = FrameEngine.getInstance();
            if (frameEngine != null && frameEngine.onBackPressed()) {
                return;
            }

            // Leaving free draw restores the note view and frame tab and sets the mode back to 0.
            if (getFreeDrawMode() != 0) {
                setNoteTextViewVisible(true);
                resetFreeDrawData();
                setFreeDrawMode(0);
                setFreeDrawFrameTab(true);
                return;
            }
            // Leaving intersect selection also re-enables page moves.
            if (isIntersectSelectMode()) {
                ExecuteFrameGroupUIAction(45541, 0, 0);
                isIntersectSelection();
                setEnablePageMove(true);
                return;
            }
            // A path ending in "hsa" always gets the save prompt, even when unmodified. Read-only
            // mode exits without a prompt, even when modified.
            boolean isHsaFile = false;
            if (mDocumentPath != null) {
                isHsaFile = mDocumentPath.endsWith("hsa");
            }
            if ((!documentModified() && !isHsaFile) || isReadOnlyMode()) {
                onAppExit();
                return;
            }
            // Every remaining case asks to save before exiting.
            createAskToSaveMessageBoxAndShow(mAskToSaveMessageBoxClickListener);
            return;
        }
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses the launcher if it is already at the top of the task,
     * instead of stacking a new instance.
     */
    private void startLauncher() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.lordedor.office.hshow.HShowLauncher");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
   }

    /**
     * Finishes through the superclass back handling, so none of the checks in onBackPressed run.
     * Returns false and does nothing once onDestroy has begun.
     */
    public boolean onAppExit() {
        if (mIsDestroy) {
            // 이미 HShow가 종료되고 종료 중이라면 더 이상 실행하지 않는다.
            return false;
        }
        // Called with false for the current path before finishing, the same call onDestroy makes.
        preventDuplicatedOpen(getDocumentPath(), false);

        super.onBackPressed();
        return true;
    }

    public Uri GetCameraPictureURI() {
        return mCameraPictureURI;
    }

    public void setCameraPictureURI(Uri mCameraPictureURI) {
        this.mCameraPictureURI = mCameraPictureURI;
    }

    /**
     * The timer is created once and reused. The first refresh runs at once (delay 0), then every
     * 1,500,000 ms (1,500 s).
     */
    @Override
    public void startTimer() {
        if (mLockTimer == null) {
            mLockTimer = new Timer();
        }
        // Refreshes the online file lock every 25 minutes.
        mLockTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                SeltaTecOnlineUtils.refreshLock(mFileId, mLockId, mSessionId, HShow.this);
            }
        }, 0L, 1500000L);
    }

    @Override
    public void onDestroy() {
    	ShowModuleTimer.getInstance().trackEnd(this);

        // The content observer is unregistered and dropped whether or not the full teardown below
        // runs.
        if (mCloudLodingObserver != null) {
            getContentResolver().unregisterContentObserver(mCloudLodingObserver);
            mCloudLodingObserver = null;
        }

        onActivityActivate();

        // The flag is set before any teardown, so a later onAppExit call returns false instead of
        // finishing the activity a second time.
        mIsDestroy = true;

    	// The connection is closed in both branches, before the full-teardown check.
    	if (branoniaConnectMgr != null) {
    		branoniaConnectMgr.disconnect();
    	}

        // Stop auto test if this activity is destroyed.
        AutoTest.testEnd();

        // Full teardown runs only when both the shared install and the user fonts were
        // initialised. Otherwise only the front panel is closed before the superclass call, and
        // none of the fields below are cleared.
        if (mIsInstalledShared && mIsUserFontInit) {
            // The abort flag is raised before the worker threads are cancelled and joined, so
            // their loops can stop early instead of holding up the joins.
            setRunningAbort(true);
            closeFrontPanel();

            if(mFrameLoadThread != null) {
            	mFrameLoadThread.cancel();
            	try {
    				// An interrupt while waiting is only logged. Teardown carries on and drops the
    				// thread reference anyway.
    				mFrameLoadThread.join();
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
    			mFrameLoadThread = null;
            }

            exitTextEdit();
            deleteOleTempDirectory();
            if (mInitEngineThread != null) {
                mInitEngineThread.cancel();
                try {
                    mInitEngineThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mInitEngineThread = null;
            }
            setRunningAbort(true);
            
            new Handler().removeCallbacksAndMessages(null);
            
            if (mActivityHandler != null) {
                mActivityHandler.removeCallbacksAndMessages(null);
                mActivityHandler = null;
            }
            if (mFrameLoadHandler != null) {
                mFrameLoadHandler.removeCallbacksAndMessages(null);
                mFrameLoadHandler = null;
            }
            if (mAnimationViewHandler != null) {
            	mAnimationViewHandler.removeCallbacksAndMessages(null);
            	mAnimationViewHandler = null;
            }

            if (mLoadPageManager != null) {
                ThumbnailLoader loadPageManager = mLoadPageManager;
                // Both cancel and setAbort are set before the join, so the loader thread can leave
                // its current work and exit.
                loadPageManager.loaderThread.quit();
                loadPageManager.loaderThread.resume(true);
                try {
                    loadPageManager.loaderThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                loadPageManager.loaderThread = null;
                if (loadPageManager.handler != null) {
                    loadPageManager.handler.removeCallbacksAndMessages(null);
                    loadPageManager.handler = null;
                }
                mLoadPageManager = null;
            }

            if (mIdleManager != null) {
                IdleTimer idleManager = mIdleManager;
                if (idleManager.timerThread != null) {
                    idleManager.timerThread.quit();
                    // Cancel alone may leave a waiting thread asleep. Wake lets it see the cancel
                    // so the join below can return.
                    idleManager.timerThread.restart();
                    try {
                        idleManager.timerThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    idleManager.timerThread = null;
                }
                if (idleManager.handler != null) {
                    idleManager.handler.removeCallbacksAndMessages(null);
                    idleManager.handler = null;
                }
                mIdleManager = null;
            }

            if (mUpdateViewMgr != null) {
                UpdateScheduler updateViewMgr = mUpdateViewMgr;
                if (updateViewMgr.handler != null) {
                    updateViewMgr.handler.removeCallbacksAndMessages(null);
                    updateViewMgr.handler = null;
                }
                updateViewMgr.activity = null;
                mUpdateViewMgr = null;
            }

            if (mBackupFileManager != null) {
                BackupManager backupFileManager = mBackupFileManager;
                if (backupFileManager.backupThread != null) {
                    backupFileManager.backupThread.requestStop();
                    // Wake follows cancel for the same reason as the idle thread, so the join can
                    // return.
                    backupFileManager.backupThread.resumeBackup();
                    try {
                        backupFileManager.backupThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    backupFileManager.backupThread = null;
                }
                if (backupFileManager.handler != null) {
                    backupFileManager.handler.removeCallbacksAndMessages(null);
                    backupFileManager.handler = null;
                }
                // When the file exists, the backup is removed through the manager. Delete is still
                // called afterwards either way.
                File file = new File(backupFileManager.backupListPath);
                if (file.exists()) {
                    backupFileManager.deleteListedFiles();
                }
                file.delete();
                backupFileManager.app = null;
                mBackupFileManager = null;
            }

            if (mHslProgressDialog != null && mHslProgressDialog.isShowing())
                mHslProgressDialog.dismiss();

            // If any pending task was cancelled, the abort flag is raised again.
            if (cancelAsyncTask()) {
                setRunningAbort(true);
            }

            // Unlocking and timer shutdown happen only when an online lock id was obtained.
            if (mLockId != null) {
                SeltaTecOnlineUtils.unLockFile(mFileId, mLockId, mSessionId, this);
                mLockTimer.cancel();
                mLockTimer.purge();
                mLockTimer = null;
            }

            // Waits for any task currently holding the lock.
            synchronized (HslApp.mLock) {

            }

            preventDuplicatedOpen(getDocumentPath(), false);

            stopMessageNotifierManager();
            unregisterAccelerometerRotationContentObserver();
            if (mHslAutoSaveManager != null) { 
            	mHslAutoSaveManager.shutdown();
            	mHslAutoSaveManager = null;
            }
            if (mShowPresentation != null) {
                mShowPresentation.release();
                mShowPresentation = null;
            }

            if (mShowPresentation != null) {
                mShowPresentation.release();
                mShowPresentation = null;
            }

            if (mRecognize != null) {
                resetFreeDrawData();
                mRecognize.release();
                mRecognize = null;
            }

            mFreeDrawFillColorSet = null;
            mFreeDrawOutlineColorSet = null;

            if (mHslSlidePresenterView != null) {
            	mHslSlidePresenterView.release();
            	mHslSlidePresenterView = null;
            }
            if (mHslSlideShowView != null) {
            	mHslSlideShowView.destroy();
            	mHslSlideShowView = null;
            }
            if (mHslSlidePresenterView != null) {
            	mHslSlidePresenterView.release();
            	mHslSlidePresenterView = null;
            }
            if (mHslSlideShowView != null) {
            	mHslSlideShowView.destroy();
            	mHslSlideShowView = null;
            }
            if (mLayoutManager != null) {
            	HslLayoutManager layoutManager = mLayoutManager;
            	if (layoutManager.slideSorterLayout != null) {
            		layoutManager.slideSorterLayout.destroySorterView();
            		layoutManager.slideSorterLayout = null;
            	}
            	if (layoutManager.slideNoteLayout != null) {
            		layoutManager.slideNoteLayout.destroyEditorPane();
            		layoutManager.slideNoteLayout = null;
            	}
            	if (layoutManager.printPreviewLayout != null) {
            		layoutManager.printPreviewLayout.destroyEditorPane();
            		layoutManager.printPreviewLayout = null;
            	}
            	if (layoutManager.slideNoteMasterLayout != null) {
            		layoutManager.slideNoteMasterLayout.destroyEditorPane();
            		layoutManager.slideNoteMasterLayout = null;
            	}
            	if (layoutManager.normalSimpleLayout != null) {
            		layoutManager.normalSimpleLayout.releasePanes();
            		layoutManager.normalSimpleLayout = null;
            	}
            	if (layoutManager.slideMasterLayout != null) {
            		layoutManager.slideMasterLayout.release();
            		layoutManager.slideMasterLayout = null;
            	}
            	if (layoutManager.handoutMasterLayout != null) {
            		layoutManager.handoutMasterLayout.destroyEditorPane();
            		layoutManager.handoutMasterLayout = null;
            	}
            	if (layoutManager.normalLayout != null) {
            		layoutManager.normalLayout.release();
            		layoutManager.normalLayout = null;
            	}
            	if (layoutManager.outlineLayout != null) {
            		layoutManager.outlineLayout.release();
            		layoutManager.outlineLayout = null;
            	}
            	if (layoutManager.slideMasterSimpleLayout != null) {
            		layoutManager.slideMasterSimpleLayout.releasePanes();
            		layoutManager.slideMasterSimpleLayout = null;
            	}
            	if (layoutManager.layoutFactory != null) {
            		ViewLayoutManager viewCache = layoutManager.layoutFactory;
            		if (viewCache.editorLayoutStyle1 != null) {
            			viewCache.editorLayoutStyle1.destroy();
            			viewCache.editorLayoutStyle1 = null;
            		}
            		if (viewCache.outlineView != null) {
            			viewCache.outlineView.destroy();
            			viewCache.outlineView = null;
            		}
            		if (viewCache.thumbnailView != null) {
            			viewCache.thumbnailView.destroy();
            			viewCache.thumbnailView = null;
            		}
            		if (viewCache.editorLayoutStyle3 != null) {
            			viewCache.editorLayoutStyle3.destroy();
            			viewCache.editorLayoutStyle3 = null;
            		}
            		if (viewCache.editorLayoutStyle8 != null) {
            			viewCache.editorLayoutStyle8.destroy();
            			viewCache.editorLayoutStyle8 = null;
            		}
            		if (viewCache.editorLayoutStyle6 != null) {
            			viewCache.editorLayoutStyle6.destroy();
            			viewCache.editorLayoutStyle6 = null;
            		}
            		if (viewCache.altThumbnailView != null) {
            			viewCache.altThumbnailView.destroy();
            			viewCache.altThumbnailView = null;
            		}
            		if (viewCache.editorLayoutStyle4 != null) {
            			viewCache.editorLayoutStyle4.destroy();
            			viewCache.editorLayoutStyle4 = null;
            		}
            		if (viewCache.editorLayoutStyle5 != null) {
            			viewCache.editorLayoutStyle5.destroy();
            			viewCache.editorLayoutStyle5 = null;
            		}
            		layoutManager.layoutFactory = null;
            	}
            	layoutManager.destroyDrawingCache();
            	mLayoutManager = null;
            }
            if (mBitmapLoader != null) {
            	mBitmapLoader.destroy();
            	mBitmapLoader = null;
            }
            if (mHslSlideShowEditMgr != null) {
            	mHslSlideShowEditMgr.destroy();
            	mHslSlideShowEditMgr = null;
            }

            // The abort flag is lowered only after every thread above has been joined and the
            // views released, and before HslApp is destroyed.
            setRunningAbort(false);

            mSlideShowHideMenuImageList = null;

            mHncDir = null;
            mTempDir = null;

            mHslAppListener = null;
            mHslEditMgrListener = null;
            customAnimationDlg = null;
            animationDlg = null;
            if (mHslApp != null) {
                mHslApp.destroy();
                mHslApp = null;
            }

            mFrame = 0x00;
            mHslProgressDialog = null;
            if (mHslProgressAlertDialog != null) {
                mHslProgressAlertDialog.destroy();
                mHslProgressAlertDialog = null;
            }
            mFileSaveTask = null;
            mFileOpenTask = null;
            mThemeApplyTask = null;
            mPrintTask = null;
            mSetupPageTask = null;
            mOpenFileByCheckPassTask = null;
            mHeaderfooterTask = null;
            mFindReplaceTask = null;
            mImageActionTask = null;
            mSetBackgroundTask = null;
            mRunActionTask = null;
            mFreeDrawTask = null;

            if (mHncResManager != null) {
                mHncResManager.destroy();
                mHncResManager = null;
            }

            mRecentShape = null;

            if (mUnSupportFontArray != null) {
                mUnSupportFontArray = null;
            }

            if (mRecentlyTableOutlineColor != null) {
                mRecentlyTableOutlineColor = null;
            }

            menuButtonListener = null;

            // The main frame is destroyed after the layouts, views and HslApp built on it, and
            // before the command registry and common library are shut down.
            FrameEngine.destroy(mMainFrame);
            mMainFrame = null;

            CommandRegistry.release();
            CommonHncLib.fini(this);

			mRemoteManager.handleLifecycle(304);
			sbeamHelper		= null;
			sbeamObserver	= null;

            // The superclass call comes only after all references are cleared. System.gc then
            // requests collection of the released objects.
            super.onDestroy();
            System.gc();
        } else {
        	closeFrontPanel();
        	super.onDestroy();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The flag is set before the superclass call, so it is already true when the child
        // activity starts.
        mIsStartActivity = true;
        super.startActivityForResult(intent, requestCode);
    }	

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Starts as the result's request code. For 24633 it is replaced by the "saveRequestID"
		// extra, or 24601 if that extra is absent. The save variant and the follow-up dialog are
		// chosen from this value.
		int saveRequestCode = requestCode;
		// Reset before any early return, so every result clears the started-activity state.
		mIsStartActivity = false;
		// 24628 and 24629 return before the base class sees the result and before the cancel
		// check, so they act the same for every result code.
		if (requestCode == REQUEST_SEND_FILE) {
			return;
		}
		if (requestCode == REQUEST_OBJECT_VIEW) {
			if (mHslApp != null) {
				mHslApp.setOpenOleRunning(false);
			}
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled
		if (resultCode == RESULT_CANCELED) {
			// A camera request drops its prepared entry. 24626 falls back to opening through the
			// set open intent. 24635 and 24636 finish the activity here; on success they call
			// initialize() instead.
			switch (requestCode) {
			case REQUEST_TAKE_CAMERA_IMG:
			case REQUEST_TAKE_CAMERA_VIDEO: {
				// Remove the entry prepared for the camera picture.
				Uri pictureUri = GetCameraPictureURI();
				if (pictureUri != null) {
					getContentResolver().delete(pictureUri, null, null);
				}
				break;
			}
			case REQUEST_SAVE_AS_AND_OPEN_FILE:
				openFileWithSetOpenIntent();
				break;
			case 24635:
			case 24636:
				finish();
				break;
			default:
				break;
			}
			return;
		}

		if (requestCode == 24635 || requestCode == 24636) {
			initialize();
			return;
		}

		// The results below need the frame engine and the main frame. When either is missing, the
		// result is dropped.
		if (FrameEngine.getInstance() == null) {
			return;
		}
		if (mMainFrame == null) {
			return;
		}

		if (requestCode == REQUEST_SAVE_AS || requestCode == REQUEST_SAVE_AS_AND_OPEN_DIALOG || requestCode == REQUEST_SAVE_AS_AND_NEW_DOCUMENT || requestCode == REQUEST_SAVE_AS_AND_APP_EXIT
				|| requestCode == REQUEST_SAVE_AS_AND_OPEN_FILE || requestCode == REQUEST_SAVE_AS_AND_RECENT_FILE || requestCode == REQUEST_SAVE_AS_AND_TEMPLATE || requestCode == REQUEST_SAVE_AS_BRANONIA) {
			String path;
			if (requestCode == REQUEST_SAVE_AS_BRANONIA) {
				path = BranoniaIntentUtil.getReturnPath(data);
				saveRequestCode = data.getIntExtra("saveRequestID", REQUEST_SAVE_AS);
			} else {
				path = data.getStringExtra("file_path");
			}
			final String savePath = path;
			if (savePath == null || savePath.isEmpty()) {
				return;
			}
			if (!checkStorageWritable(savePath, requestCode)) {
				return;
			}

			// This is the text after the last '.', lowercased; for example "/a/b.PotX" gives
			// "potx". With no '.' the whole path is used, which matches none of the formats below.
			String extension = savePath.substring(savePath.lastIndexOf('.') + 1).toLowerCase();
			if (extension.equals("potx") || extension.equals("thmx") || extension.equals("hsdt")
					|| extension.equals("htheme")) {
				// Stays true when no document path is known. It becomes false only when the
				// current document's extension is neither "pptx" nor "show", and then the save
				// goes ahead with no prompt.
				boolean isShowFormat = true;
				String documentPath = getDocumentPath();
				if (documentPath != null && !documentPath.isEmpty()) {
					String docExtension = documentPath.substring(documentPath.lastIndexOf('.') + 1).toLowerCase();
					if (!docExtension.equals("pptx") && !docExtension.equals("show")) {
						isShowFormat = false;
					}
				}
				if (isShowFormat) {
					HslAction hslAction = createAction(32776);
					if (hslAction != null) {
						HncParameterSet set = new HncParameterSet(550);
						if (hslAction.isDefault(set)) {
							String firstValue = set.getString(16384);
							String secondValue = set.getString(16386);
							// The prompt appears only if either value is non-empty. When both are
							// empty, the action is released and the save goes ahead.
							if ((firstValue != null && !firstValue.isEmpty())
									|| (secondValue != null && !secondValue.isEmpty())) {
								String msgStr = getResources().getString(R.string.IDS_MESSAGE_SAVE_WARNING);
								MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame,
										MessageBox.MessageBoxCategory.YesNoCategory,
										MessageBox.MessageBoxIconType.QuestionType,
										getResources().getString(R.string.IDS_MessageBoxTitle), msgStr);
								// Taken from saveRequestCode, so a 24633 result picks its dialog
								// from the forwarded ID.
								final int requestId = saveRequestCode;
								builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
									@Override
									public final void onButtonClick(MessageBoxButton button,
											MessageBox.MessageBoxButtonType type) {
										if (type == MessageBox.MessageBoxButtonType.PositiveType) {
											HslAction clearAction = HShow.this.createAction(32776);
											if (clearAction == null) {
												return;
											}
											HncParameterSet clearSet = new HncParameterSet(550);
											if (!clearAction.isDefault(clearSet)) {
												return;
											}
											clearSet.setString(16384, "");
											clearSet.setString(16386, "");
											clearAction.runWithUpdatesPaused(clearSet);
											HShow.this.releaseAction(clearAction);
											// Re-enters this method with the original arguments
											// once both values are cleared. The second pass gets
											// past this prompt only if the cleared values read
											// back empty; otherwise the prompt shows again.
											HShow.this.onActivityResult(requestCode, resultCode, data);
										} else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
											// Declining reopens the save-as dialog. 24608 through
											// 24612 map to modes 1 through 5, and every other code
											// maps to 0.
											if (requestId == REQUEST_SAVE_AS_AND_TEMPLATE) {
												SaveAsDlg.showSaveAsDialog(5);
											} else if (requestId == REQUEST_SAVE_AS_AND_RECENT_FILE) {
												SaveAsDlg.showSaveAsDialog(4);
											} else if (requestId == REQUEST_SAVE_AS_AND_APP_EXIT) {
												SaveAsDlg.showSaveAsDialog(3);
											} else if (requestId == REQUEST_SAVE_AS_AND_NEW_DOCUMENT) {
												SaveAsDlg.showSaveAsDialog(2);
											} else if (requestId == REQUEST_SAVE_AS_AND_OPEN_DIALOG) {
												SaveAsDlg.showSaveAsDialog(1);
											} else {
												SaveAsDlg.showSaveAsDialog(0);
											}
										}
									}
								});
								builder.show();
								// The pending dialog keeps no reference to this action; its
								// listener creates and releases its own.
								releaseAction(hslAction);
								return;
							}
						}
						releaseAction(hslAction);
					}
				}
			} else if (extension.equals("ppt")) {
				// This prompt is shown for every ppt target, whatever the two values hold.
				String msgStr = getResources().getString(R.string.IDS_MESSAGE_SAVE_WARNING_PPT);
				MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame,
						MessageBox.MessageBoxCategory.YesNoCategory, MessageBox.MessageBoxIconType.QuestionType,
						getResources().getString(R.string.IDS_MessageBoxTitle), msgStr);
				final int requestId = saveRequestCode;
				builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
					@Override
					public final void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
						if (FrameEngine.getInstance().getFrameActivity() == null) {
							return;
						}
						if (type == MessageBox.MessageBoxButtonType.PositiveType) {
							HslAction clearAction = HShow.this.createAction(32776);
							if (clearAction == null) {
								return;
							}
							HncParameterSet clearSet = new HncParameterSet(550);
							if (!clearAction.isDefault(clearSet)) {
								return;
							}
							clearSet.setString(16384, "");
							clearSet.setString(16386, "");
							clearAction.runWithUpdatesPaused(clearSet);
							HShow.this.releaseAction(clearAction);
							// Here the ppt path saves directly after clearing, instead of
							// re-entering onActivityResult.
							if (requestId == REQUEST_SAVE_AS_AND_APP_EXIT) {
								HShow.this.saveFileAndQuit(savePath, true, true, false, false);
							} else if (requestId == REQUEST_SAVE_AS_AND_NEW_DOCUMENT) {
								HShow.this.saveFileAndNewDoc(savePath, true);
							} else {
								HShow.this.saveFile(savePath, true);
							}
							if (requestId == REQUEST_SAVE_AS_AND_TEMPLATE) {
								TemplateDlg.showTemplateDialog();
							} else if (requestId == REQUEST_SAVE_AS_AND_RECENT_FILE) {
								RecentOpenDlg.showRecentDialog();
							} else if (requestId == REQUEST_SAVE_AS_AND_OPEN_DIALOG) {
								OpenDlg.showOpenDialog();
							}
						} else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
							if (requestId == REQUEST_SAVE_AS_AND_TEMPLATE) {
								SaveAsDlg.showSaveAsDialog(5);
							} else if (requestId == REQUEST_SAVE_AS_AND_RECENT_FILE) {
								SaveAsDlg.showSaveAsDialog(4);
							} else if (requestId == REQUEST_SAVE_AS_AND_APP_EXIT) {
								SaveAsDlg.showSaveAsDialog(3);
							} else if (requestId == REQUEST_SAVE_AS_AND_NEW_DOCUMENT) {
								SaveAsDlg.showSaveAsDialog(2);
							} else if (requestId == REQUEST_SAVE_AS_AND_OPEN_DIALOG) {
								SaveAsDlg.showSaveAsDialog(1);
							} else {
								SaveAsDlg.showSaveAsDialog(0);
							}
						}
					}
				});
				builder.show();
				return;
			}

			// The saves are posted, so they run after this method returns. The follow-up dialogs
			// below are shown at once, so they open before the save starts.
			if (saveRequestCode == REQUEST_SAVE_AS_AND_APP_EXIT) {
				new Handler().post(new Runnable() {
					@Override
					public final void run() {
						HShow.this.saveFileAndQuit(savePath, true, true, false, false);
					}
				});
			} else if (saveRequestCode == REQUEST_SAVE_AS_AND_NEW_DOCUMENT) {
				new Handler().post(new Runnable() {
					@Override
					public final void run() {
						HShow.this.saveFileAndNewDoc(savePath, true);
					}
				});
			} else if (saveRequestCode == REQUEST_SAVE_AS_AND_OPEN_FILE) {
				new Handler().post(new Runnable() {
					@Override
					public final void run() {
						HShow.this.saveFile(savePath, true, true);
					}
				});
			} else {
				new Handler().post(new Runnable() {
					@Override
					public final void run() {
						HShow.this.saveFile(savePath, true);
					}
				});
			}

			// After a save, 24612 opens the template dialog and 24611 opens the recent-files
			// dialog. The open dialog depends on the original request code being 24608.
			if (saveRequestCode == REQUEST_SAVE_AS_AND_TEMPLATE) {
				TemplateDlg.showTemplateDialog();
			} else if (saveRequestCode == REQUEST_SAVE_AS_AND_RECENT_FILE) {
				RecentOpenDlg.showRecentDialog();
			} else if (requestCode == REQUEST_SAVE_AS_AND_OPEN_DIALOG) {
				OpenDlg.showOpenDialog();
			}
			return;
		}

		if (requestCode == REQUEST_SAVE_AS_PDF) {
			String path = data.getStringExtra("file_path");
			AutoTest.startSavePdfTime();
			if (!checkStorageWritable(path, requestCode)) {
				return;
			}
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_SAVE_PDF, 1, 0, path);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_OPEN_DIALOG || requestCode == REQUEST_RECENT_DIALOG) {
			String path = data.getStringExtra("file_path");
			String mimeType = PathUtils.getMimeType(path);
			// The launching intent is rewritten to the chosen file and its MIME type, so later
			// reads of getIntent() see this file.
			getIntent().setDataAndType(Uri.fromFile(new File(path)), mimeType);
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_OPEN_DOCUMENT, path);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_FLAG_BRANONIA) {
			String path = IntentUtils.getFilePathFromIntent(getContentResolver(), data);
			String mimeType = PathUtils.getMimeType(path);
			getIntent().setDataAndType(Uri.fromFile(new File(path)), mimeType);
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_OPEN_DOCUMENT, path);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_TEMPLATE_DIALOG) {
			String path = data.getStringExtra("file_path");
			if (path != null && !path.isEmpty()) {
				String mimeType = PathUtils.getMimeType(path);
				getIntent().setDataAndType(Uri.fromFile(new File(path)), mimeType);
				if (mActivityHandler != null) {
					Message message = mActivityHandler.obtainMessage(MESSAGE_OPEN_DOCUMENT, path);
					mActivityHandler.sendMessage(message);
				}
			} else if (mActivityHandler != null) {
				// An empty or missing path sends message 3 instead of opening a file.
				Message message = mActivityHandler.obtainMessage(MESSAGE_NEW_DOCUMENT);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_TAKE_CAMERA_IMG) {
			Uri pictureUri = GetCameraPictureURI();
			if (pictureUri != null && mActivityHandler != null) {
				// The camera entry is passed on without checking whether a file was written.
				Message message = mActivityHandler.obtainMessage(MESSAGE_INSERT_PICTURE, pictureUri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_TAKE_CAMERA_VIDEO) {
			Uri pictureUri = GetCameraPictureURI();
			Uri imageUri = null;
			// Uses the prepared camera entry when its file exists. Otherwise the entry is deleted
			// and the URI in the returned intent is used, if there is one.
			if (pictureUri != null) {
				String picturePath = PathUtils.getRealPath(this, PathUtils.getFileName(pictureUri.getPath()));
				if (!picturePath.isEmpty() && new File(picturePath).exists()) {
					imageUri = pictureUri;
				} else {
					// The camera stored nothing; drop the prepared entry.
					getContentResolver().delete(pictureUri, null, null);
				}
			}
			if (imageUri == null && data != null) {
				try {
					imageUri = data.getData();
				} catch (NullPointerException e) {
					e.printStackTrace();
					imageUri = null;
				}
			}
			if (imageUri != null && mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_INSERT_VIDEO, 1, 0, imageUri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_TAKE_SHAPE_IMG) {
			Uri uri = data.getData();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_INSERT_IMAGE_TO_SHAPE, 1, 0, uri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_TAKE_BACKGROUND_IMG) {
			Uri uri = data.getData();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_INSERT_IMAGE_TO_BACKGROUND, 1, 0, uri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_TAKE_SHAPE_CAMERA_IMG) {
			// Request pairs such as 24615/24616 share one message. One passes the picked URI, the
			// other the URI from getUUIDImageUri().
			Uri uuidImageUri = getUUIDImageUri();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_INSERT_IMAGE_TO_SHAPE, 1, 0, uuidImageUri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_TAKE_BACKGROUND_CAMERA_IMG) {
			Uri uuidImageUri = getUUIDImageUri();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_INSERT_IMAGE_TO_BACKGROUND, 1, 0, uuidImageUri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_TAKE_PICTURE_IMG) {
			Uri uri = data.getData();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_INSERT_IMAGE_TO_PICTURE, 1, 0, uri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_TAKE_PICTURE_CAMERA_IMG) {
			Uri uuidImageUri = getUUIDImageUri();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_INSERT_IMAGE_TO_PICTURE, 1, 0, uuidImageUri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_GALLERY) {
			Uri uri = data.getData();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_INSERT_GALLERY, uri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_CHOOSE_PRINTER_SETTINGS_ACTIVITY) {
			// Kept on the activity, because message 11 carries no payload.
			printOptions = data.getExtras();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_PRINT);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_REQUEST_TAKE_SOUND) {
			Uri uri = data.getData();
			Message message = mActivityHandler.obtainMessage(MESSAGE_INSERT_SOUND, 1, 0, uri);
			mActivityHandler.sendMessage(message);
		} else if (requestCode == REQUEST_TAKE_SOUND_INSERT) {
			Uri uri = data.getData();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_INSERT_SOUND, 0, 0, uri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_TAKE_TRANSITION_SOUND) {
			Uri uri = data.getData();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_TRANSITION_SOUND, 0, 0, uri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_TAKE_ANIMATION_SOUND) {
			Uri uri = data.getData();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_ANIMATION_SOUND, 0, 0, uri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_TAKE_TEXT_CAMERA_IMG) {
			Uri uuidImageUri = getUUIDImageUri();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_INSERT_IMAGE_TO_TEXT, 1, 0, uuidImageUri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_TAKE_TEXT_IMG) {
			Uri uri = data.getData();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(MESSAGE_INSERT_IMAGE_TO_TEXT, 1, 0, uri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == REQUEST_TAKE_OLE) {
			insertOleDlg.updateFilePath(data.getStringExtra("file_path"));
		} else if (requestCode == REQUEST_FONT_PATH_DIALOG) {
			String path = data.getStringExtra("file_path");
			if (configDlg != null) {
				// Stored as an absolute path.
				configDlg.setFontFolderPath(new File(path).getAbsolutePath());
			}
		}
	}
	
	/**
	 * Copies the content at uri to filePath in 1024-byte chunks and replaces any existing file. A
	 * null uri returns without touching any file. Read and write errors are swallowed, so a
	 * partial file may be left. If the source cannot be opened, the output file is still created
	 * and left empty.
	 */
	private void saveUriToFile(Uri uri, String filePath) {
		InputStream input = null;
		BufferedInputStream bufis = null;
		BufferedOutputStream buf = null;
		if(uri == null) return;
		try {
			input = getContentResolver().openInputStream(uri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		try {
			bufis = new BufferedInputStream(input);
			buf = new BufferedOutputStream(new FileOutputStream(filePath, false));
			byte[] buffer = new byte[1024];
			int nBytesRead;		
			nBytesRead = bufis.read(buffer);
			while(nBytesRead != -1) {
				buf.write(buffer, 0, nBytesRead);
				nBytesRead = bufis.read(buffer);
			}
		} catch (IOException e) {

		} finally {
			try {
				if(bufis != null)
				bufis.close();
				if(buf != null)
				buf.close();
			} catch (IOException e) {

			}
		}
	}


	@Override
	public void changeToolBox(Button userSelectedTab) {

		// Selections made during a frame tab update are ignored, so only a tab the user picks is
		// remembered.
		if (!mIsUpdateFrameTab) {
			mUserSelectedTab = userSelectedTab;
		}
	}

	@Override
	public void onStartAnimation(int inAlpha, Size from, Size to) {
		
		// No animation runs while progress is showing or before the layout manager exists.
		if (isProgressing())
			return;

		if(mLayoutManager == null)
			return;
		
		// Sizes are converted to Int2 because that is the type the layout animations take.
		Int2 originSize = new Int2(from.getWidth(), from.getHeight());
		Int2 goalSize = new Int2(to.getWidth(), to.getHeight());
		
		HslLayoutManager layoutManager = mLayoutManager;
		// Dispatches on the index of the displayed view. Indexes 0 and 1 use their simple-UI
		// layout when the app is in simple UI mode. Index 6 and any unlisted index do nothing.
		switch (layoutManager.getDisplayedChild()) {
		case 0:
			if (layoutManager.app.isSimpleUIType()) {
				if (layoutManager.normalSimpleLayout != null)
					layoutManager.normalSimpleLayout.updateEditorSize(inAlpha, originSize, goalSize);
			}
			else {
				if (layoutManager.normalLayout != null)
					layoutManager.normalLayout.setEditorSize(inAlpha, originSize, goalSize);
			}
			break;
		case 1:
			if (layoutManager.app.isSimpleUIType()) {
				if (layoutManager.slideMasterSimpleLayout != null)
					layoutManager.slideMasterSimpleLayout.updateEditorSize(inAlpha, originSize, goalSize);
			}
			else {
				if (layoutManager.slideMasterLayout != null)
					layoutManager.slideMasterLayout.setEditorSize(inAlpha, originSize, goalSize);
			}
			break;
		case 2:
			if (layoutManager.handoutMasterLayout != null)
				layoutManager.handoutMasterLayout.setPageSize(inAlpha, originSize, goalSize);
			break;
		case 3:
			if (layoutManager.outlineLayout != null)
				layoutManager.outlineLayout.setEditorSize(inAlpha, originSize, goalSize);
			break;
		case 4:
			if (layoutManager.slideNoteLayout != null)
				layoutManager.slideNoteLayout.setPageSize(inAlpha, originSize, goalSize);
			break;
		case 5:
			// No start animation in this view.
			break;
		case 7:
			if (layoutManager.slideSorterLayout != null)
				layoutManager.slideSorterLayout.startAnimation(inAlpha, originSize, goalSize);
			break;
		default:
			break;
		}
		return;
	}

	@Override
	public void onGoingAnimation(int pageType, float fProgress) {
		if (mLayoutManager == null) {
			return;
		}
		int displayedChild = mLayoutManager.getDisplayedChild();
		if (displayedChild != 7) {
			switch (displayedChild) {
				case 0:
					if (mLayoutManager.app.isSimpleUIType()) {
						if (mLayoutManager.normalSimpleLayout != null) {
							mLayoutManager.normalSimpleLayout.setEditorZoom(pageType, fProgress);
							return;
						}
						break;
					}
					if (mLayoutManager.normalLayout != null) {
						mLayoutManager.normalLayout.setEditorScale(pageType, fProgress);
						return;
					}
					break;
				case 1:
					if (mLayoutManager.app.isSimpleUIType()) {
						if (mLayoutManager.slideMasterSimpleLayout != null) {
							mLayoutManager.slideMasterSimpleLayout.setEditorZoom(pageType, fProgress);
							return;
						}
						break;
					}
					if (mLayoutManager.slideMasterLayout != null) {
						mLayoutManager.slideMasterLayout.setEditorScale(pageType, fProgress);
						return;
					}
					break;
				case 2:
					if (mLayoutManager.slideNoteMasterLayout != null) {
						mLayoutManager.slideNoteMasterLayout.setZoom(pageType, fProgress);
						return;
					}
					break;
				case 3:
					if (mLayoutManager.slideNoteLayout != null) {
						mLayoutManager.slideNoteLayout.setZoom(pageType, fProgress);
						return;
					}
					break;
				case 4:
					if (mLayoutManager.handoutMasterLayout != null) {
						mLayoutManager.handoutMasterLayout.setZoom(pageType, fProgress);
						return;
					}
					break;
				case 5:
					if (mLayoutManager.slideSorterLayout != null) {
						return;
					}
					break;
				default:
					break;
			}
		} else if (mLayoutManager.printPreviewLayout != null) {
			mLayoutManager.printPreviewLayout.setZoom(pageType, fProgress);
		}
	}

	@Override
	public void onStopAnimation(int pageType) {
		if (mLayoutManager == null) {
			return;
		}
		int displayedChild = mLayoutManager.getDisplayedChild();
		if (displayedChild != 7) {
			switch (displayedChild) {
				case 0:
					if (mLayoutManager.app.isSimpleUIType()) {
						if (mLayoutManager.normalSimpleLayout != null) {
							mLayoutManager.normalSimpleLayout.resetEditor(pageType);
							return;
						}
						break;
					}
					if (mLayoutManager.normalLayout != null) {
						mLayoutManager.normalLayout.notifyPageChange(pageType);
						return;
					}
					break;
				case 1:
					if (mLayoutManager.app.isSimpleUIType()) {
						if (mLayoutManager.slideMasterSimpleLayout != null) {
							mLayoutManager.slideMasterSimpleLayout.resetEditor(pageType);
							return;
						}
						break;
					}
					if (mLayoutManager.slideMasterLayout != null) {
						mLayoutManager.slideMasterLayout.notifyPageChange(pageType);
						return;
					}
					break;
				case 2:
					if (mLayoutManager.slideNoteMasterLayout != null) {
						mLayoutManager.slideNoteMasterLayout.onSlideChanged(pageType);
						return;
					}
					break;
				case 3:
					if (mLayoutManager.slideNoteLayout != null) {
						mLayoutManager.slideNoteLayout.onSlideChanged(pageType);
						return;
					}
					break;
				case 4:
					if (mLayoutManager.handoutMasterLayout != null) {
						mLayoutManager.handoutMasterLayout.onSlideChanged(pageType);
						return;
					}
					break;
				case 5:
					if (mLayoutManager.slideSorterLayout != null) {
						return;
					}
					break;
				default:
					break;
			}
		} else if (mLayoutManager.printPreviewLayout != null) {
			mLayoutManager.printPreviewLayout.onSlideChanged(pageType);
		}
	}

	@Override
	public void onShowFrameKeyBoard(boolean state) {
		if(mHslApp != null) {
			mHslApp.setKeyboardShowState(state);
		}
			
	    if (state) {
	    	boolean bIsTablet = false;
	    	boolean bIsNotPortrait = true;
	    	if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
	    		if (!mMainFrame.getSkin().isPhoneUI())
	    			bIsTablet = true;
	    	} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
	    		bIsNotPortrait = false;
	    	} else {
	    		bIsTablet = true;
	    	}
	    	
	        onAutoCloseView(bIsNotPortrait, bIsTablet);
	        saveScale();
	    } else {
	    	onShowToggleButton();
	    	Handler handler = new Handler();
	    	handler.post(new Runnable() {
	    		@Override
	    		public void run() {
	    			restoreScale();
	    		}
	    	});
	    }
	    onNotifyShowKeyboard();
	}
	
	@Override
	public void onRequestCommitText(int action) {
        if (mLayoutManager != null) {
            if (mLayoutManager.app.isSimpleUIType()) {
                if (mLayoutManager.normalSimpleLayout != null && action == 1) {
                    mLayoutManager.normalSimpleLayout.commitEditor();
                    return;
                }
            } else if (mLayoutManager.normalLayout != null && action == 1) {
                mLayoutManager.normalLayout.clearEditorSelection();
            }
        }
    }

	@Override
	public boolean evaluateInputViewShown() {
		return KeyboardDetector.isHardwareKeyboardAttached(this);
	}

	public File getTempDir() {
		if (mTempDir != null) {
			return mTempDir;
		}

		mTempDir = new File(getExternalFilesDir(null), "tmp");
		return mTempDir;
	}

	public boolean isInternalDir(String fileDir) {

		if (fileDir == null || fileDir.isEmpty()) {
			return false;
		}

		if (fileDir.startsWith(getTempDir().getAbsolutePath())) {
			return true;
		}
		if (fileDir.startsWith(getCacheDir().getAbsolutePath())) {
			return true;
		}
		if (fileDir.startsWith(getFilesDir().getAbsolutePath())) {
			return true;
		}

		return false;
	}

	public String getOleTempDirectory() {
		File dir = new File(getExternalFilesDir(null), "InsertedFile");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath();
	}

	public void deleteOleTempDirectory() {
		File f = new File(getOleTempDirectory());
		if (!f.exists()) {
			return;
		}
		File[] files = f.listFiles();

		for (File file : files) {
			if (file.isDirectory()) {
				FolderDelete(file);
			} else {
				if (!file.delete()) {
					file.deleteOnExit();
				}
			}
		}

		if (f.delete()) {
			f.deleteOnExit();
		}
	}

	public boolean FolderDelete(File f) {
		boolean retVal = false;

		if (!f.exists()) {
			return true;
		}

		File[] files = f.listFiles();

		for (File file : files) {
			if (file.isDirectory()) {
				FolderDelete(file);
			} else {
				if (!file.delete()) {
					file.deleteOnExit();
				}
			}
		}

		retVal = f.delete();

		if (retVal) {
			f.deleteOnExit();
		}

		return retVal;
	}

	public boolean beginUndoRecord() {
		if (mHslApp == null) {
			Log.d("HShow", "beginUndoRecord() mHslApp is null");
			return false;
		}
		return mHslApp.beginUndoRecord();
	}

	public boolean endUndoRecord() {
		if (mHslApp == null) {
			Log.d("HShow", "endUndoRecord() mHslApp is null");
			return false;
		}
		return mHslApp.endUndoRecord();
	}

	public HslAction createAction(int actionId) {
		if (mHslApp == null) {
			Log.d("HShow", "createAction() mHslApp is null");
			return null;
		}
		return mHslApp.createAction(actionId);
	}

	public void releaseAction(HslAction action) {
		action.release();
	}

	public boolean isActionEnabledByHslActionId(int hsdActionId) {
		if (mHslApp == null) {
			Log.d("HShow", "isActionEnabledByHslActionId() mHslApp is null");
			return false;
		}
		if (hsdActionId == 0) {
			return false;
		}
		return mHslApp.isEnabledAction(hsdActionId);
	}

	public boolean executeAction(int actionId) {
		if (mHslAutoSaveManager != null) {
			mHslAutoSaveManager.resumeIdleTimer();
		}
		if (mHslApp == null) {
			Log.d("HShow", "executeAction() mHslApp is null");
			return false;
		}
		return mHslApp.executeAction(actionId);
	}

	public boolean onCommandAction(int actionId) {
		if (mHslAutoSaveManager != null) {
			mHslAutoSaveManager.resumeIdleTimer();
		}
		if (mHslApp == null) {
			Log.d("HShow", "onCommandAction() mHslApp is null");
			return false;
		}
		return mHslApp.onCommandAction(actionId);
	}

	public boolean ExecuteFrameGroupUIAction(int nGroupID, int nID, int nValue) {
		if (mHslApp == null) {
			Log.d("HShow", "ExecuteFrameGroupUIAction() mHslApp is null");
			return false;
		}
		return mHslApp.ExecuteFrameGroupUIAction(nGroupID, nID, nValue);
	}

	public boolean ExecuteFrameColorChangeAction(int nID, HncParameterSet pSet) {
		if (mHslApp == null) {
			Log.d("HShow", "ExecuteFrameColorChangeAction() mHslApp is null");
			return false;
		}
		return mHslApp.ExecuteFrameColorChangeAction(nID, pSet);
	}

	public boolean GetFrameActionColorSet(int nID, HncParameterSet pSet) {
		if (mHslApp == null) {
			Log.d("HShow", "GetFrameActionColorSet() mHslApp is null");
			return false;
		}
		return mHslApp.GetFrameActionColorSet(nID, pSet);
	}
	
	public boolean SetFrameActionColorEmpty(int nID) {
		if (mHslApp == null) {
			Log.d("HShow", "SetFrameActionColorEmpty() mHslApp is null");
			return false;
		}
		return mHslApp.SetFrameActionColorEmpty(nID);
	}

	public boolean ExecuteFontFaceNameAction(String strFontName) {
		if (mHslApp == null) {
			Log.d("HShow", "ExecuteFontFaceNameAction() mHslApp is null");
			return false;
		}
		return mHslApp.ExecuteFontFaceNameAction(strFontName);
	}

	public String getCurrentFontFaceName() {

		if (mHslApp != null) {
			return mHslApp.getCurrentFontFaceName();
		}

		return null;
	}
	
	public int getCurrentSlideLayoutIndex() {

		if (mHslApp != null) {
			return mHslApp.getCurrentSlideLayoutIndex();
		}

		return 0;
	}
	
	public boolean isMasterLayoutObject(int nObjectId) {

		if (mHslApp != null) {
			return mHslApp.isMasterLayoutObject(nObjectId);
		}

		return false;
	}
	
	public boolean isHandoutMasterObject(int nObjectId) {

		if (mHslApp != null) {
			return mHslApp.isHandoutMasterObject(nObjectId);
		}

		return false;
	}
	
	public boolean isHandoutMasterSlidePageInOnePage(int nObjectId) {

		if (mHslApp != null) {
			return mHslApp.isHandoutMasterSlidePageInOnePage(nObjectId);
		}

		return false;
	}

	public boolean isIntersectSelection() {

		if (mHslApp != null) {
			return mHslApp.isIntersectSelection();
		}

		return false;
	}

	public boolean isIntersectSelectMode() {

		if (mHslApp != null) {
			return mHslApp.isIntersectSelectMode();
		}

		return false;
	}
	
	public boolean isUserRuler() {

		if (mHslApp != null) {
			return mHslApp.isUseRuler();
		}

		return false;
	}

	private String getSuffixFromMimeType(String strMimeType) {

		if (strMimeType == null)
			return ".show";

		if (strMimeType.contains("openxmlformats-officedocument.presentationml.presentation"))
			return ".pptx";
		else if (strMimeType.contains("openxmlformats-officedocument.presentationml.template"))
			return ".potx";
		else if (strMimeType.contains("openxmlformats-officedocument.presentationml.slideshow"))
			return ".ppsx";
		else if (strMimeType.contains("ms-powerpoint.addin.macroEnabled.12"))
			return ".ppam";
		else if (strMimeType.contains("ms-powerpoint.presentation.macroEnabled.12"))
			return ".pptm";
		else if (strMimeType.contains("ms-powerpoint.template.macroEnabled.12"))
			return ".potm";
		else if (strMimeType.contains("ms-powerpoint.slideshow.macroEnabled.12"))
			return ".ppsm";
		else if (strMimeType.contains("ms-powerpoint"))
			return ".ppt";

		return ".show";
	}

	private String saveFileFromContentProvider(Intent intent, String strMimeType) {
		String strPath = null;

		File outFile = null;

		String nameFromUri = null;

		InputStream inputStream = null;
		OutputStream outputStream = null;

		nameFromUri = IntentUtils.getFileNameFromIntent(getContentResolver(), intent);

		File tmpFolder = getTempDir();
		tmpFolder.mkdir();

		try {
			Uri contentUri = intent.getData();
			inputStream = getContentResolver().openInputStream(contentUri);
			String fileName = new File(nameFromUri).getName();
			if (fileName.isEmpty() || fileName.equals(".") || fileName.equals(".."))
			{
					outFile = File.createTempFile(contentUri.toString().replace('/', '_'), getSuffixFromMimeType(strMimeType), tmpFolder);
				
				if (null != outFile)
					outputStream = new FileOutputStream(outFile);
			} 
			else {
					outFile = new File(tmpFolder, fileName);
					
					UriFileWriter uriFw = new UriFileWriter( getContentResolver(), outFile );
					
					if (outFile.exists()) {
						uriFw.deleteExisting();
					}
					
					outputStream = uriFw.openOutputStream();
			}

			byte[] b = new byte[8192];
			int i = 0;
			i = inputStream.read(b);
			while (i > 0) {
				outputStream.write(b, 0, i);
				i = inputStream.read(b);
			}

			inputStream.close();
			outputStream.close();

			strPath = outFile.getAbsolutePath();
		} catch (IOException e) {
		}

		return strPath;
	}

	private void setNativeFrame(long hwpFrame) {
		mFrame = hwpFrame;
		onActivityActivate();
	}

	private void fileLoadComplete() {
		if (mIsSharedVersionCheck)
			mIsSharedVersionCheck = false;

		if (mBackupFileManager != null)
			mBackupFileManager.deleteListedFiles();

		setSBeamUris();
	}

	private void fileSaveComplate(boolean bSetSBeam, String strPath,
			boolean bNewFile) {
		if (bNewFile && (mBackupFileManager != null))
			mBackupFileManager.deleteListedFiles();

		if (mIsOpenedFromBranoniaApp) {
			BranoniaClient.sendSaveCompletedBroadcast(HShow.this, strPath);
		}

		if (bSetSBeam)
			setSBeamUris();

		mIsContentFile = false;
	}

	private void startNewFile() {
		if (mHslApp == null) {
			Log.d("HShow", "startNewFile() mHslApp is null");
			return;
		}

		setNativeFrame(mHslApp.createFrame(true));
		newDocument(true);
	}

	public void startOpenFile() {
		if (mHslApp == null) {
			return;
		}

		setNativeFrame(mHslApp.createFrame(true));
		startOpenFileByIndent();
	}

	public void startOpenFileByIndent() {
		mIsContentFile = false;

		Intent intent = getIntent();
		if (intent != null) {
			String path = getIntent().getStringExtra("local_path_chromebook");
			if (path != null) {
				openFile(path, false);
				return;
			}

			findKey = intent.getStringExtra("search-key");
			Uri intentUri = intent.getData();
			
			boolean bIsShared = false;
			
			if (intentUri != null) {
				String scheme = intentUri.getScheme();
				String filePath = null;

				if (scheme.contentEquals("content")) {
					filePath = null;
					String strUriAuth = intentUri.getAuthority();
					
					if (strUriAuth.equals("com.android.externalstorage.documents")) {
						final String docId = DocumentsContract.getDocumentId(intentUri);
						final String[] split = docId.split(":");
						final String type = split[0];
						if ("primary".equalsIgnoreCase(type)) {
							filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
						}						
					} else if(strUriAuth.contains("media")) {
						Cursor cursor = getContentResolver().query(intentUri, null, null, null, null);
						if (cursor != null) {
							if (cursor.getCount() > 0) {
	
								cursor.moveToNext();
	
								int nIndex = cursor
										.getColumnIndex("_data");
	
								if (nIndex > 0) {
									filePath = cursor.getString(nIndex);
								}
	
							}
						}
	
						if (cursor != null) {
							cursor.close();
						}
					} else if(strUriAuth.contains(".shared_data")) {
						filePath = SharedDataResolver.getFilePath(getContentResolver(),intentUri);
						bIsShared = true;
					} else if(strUriAuth.contains("com.sec.android.app.myfiles.FileProvider")) {
						String content_path = intentUri.getPath();
						if(content_path.length() > "/device_storage".length() && content_path.substring(0, "/device_storage".length()).equals("/device_storage"))
						{
							String tempPath = Environment.getExternalStorageDirectory() + content_path.substring("/device_storage".length());
							File testFile = new File(tempPath);
							if(testFile.exists())
								filePath = tempPath;
						}
					}

					if (filePath == null || filePath.isEmpty()) {
						filePath = saveFileFromContentProvider(intent, intent.getType());
						mIsContentFile = true;
					}					
				}
				else {
					filePath = intentUri.getPath();
				}
				
				
				if (filePath != null && !filePath.isEmpty()) {
					openFile(filePath, bIsShared);
					return;
				}
			}
		}

		newDocument(true);
	}

	public void openFile(String filePath, boolean bIsShared) {
		if (mHslApp != null && mHslApp.checkNASKADRMFile(filePath)) {
			newDocument(true);

			String strMessage = null, strTitle = null;
			Frame topFrame = null;

			try {
				strMessage = getString(R.string.IDS_NaskaDRMFileMsg);
				strTitle = getString(R.string.IDS_MessageBoxTitle);
				topFrame = mMainFrame;

				if (topFrame == null)
					return;
			} catch (Exception e) {
				return;
			}

			new MessageBox.Builder(HShow.this, topFrame,
					MessageBox.MessageBoxCategory.OkCategory,
					MessageBox.MessageBoxIconType.InformationType, strTitle, strMessage)
					.show();
		} else {
			OpenFileByCheckPass(filePath, "", true, false, bIsShared);
		}
	}
	
	
	/**
	 * Returns 1 on success and 0 on failure, or -1 when there is no engine. For a path on the
	 * external SD card, the engine writes to a cache file first, and that file is then copied to
	 * the requested path through a document Uri or UriFileWriter.
	 */
	public int saveAsDocument(String filePath) {
		if (mHslApp == null) {
	        Log.d("HShow", "saveAsDocument() mHslApp is null");
			return -1;
		}
		int nRet = 0;

		String tempPath = filePath;
		boolean bUseTempFile = false;
		// EXT SD카드일 경우 임시경로에서 저장한 후, SAF API를 이용하여 저장한다.
		if (ExternalStorageUtils.isOnSdCard(this, filePath)) { // EXT SD 카드 일 경우
			bUseTempFile = true;
			// The cache file keeps only the target's extension, lowercased, e.g. "Deck.PPTX" is
			// saved as "<millis>.pptx" in the cache dir.
			String strTempFilePath = filePath.substring(filePath.lastIndexOf('.') + 1);
			File tempFile = new File(getCacheDir(), System.currentTimeMillis() + "." + strTempFilePath.toLowerCase());
			tempPath = tempFile.getAbsolutePath();
			
		}

		// Captured before saving, because the save can change the engine's document path. It is
		// compared with the path after saving to detect that the document now lives elsewhere.
		String strPath = getDocumentPath();
		nRet = mHslApp.save(tempPath, null, null, null, null, null);
		// The copy runs only when the engine reported success (1) and a cache file was used.
		// Otherwise nRet is the engine's result.
		if (nRet == 1 && bUseTempFile) {
			OutputStream os = null;
			BufferedOutputStream bos = null;
			FileInputStream fis = null;
			BufferedInputStream bis = null;
			try {
				if (ExternalStorageUtils.requiresDocumentAccess(this)) {
					Uri targetUri = ExternalStorageUtils.getDocumentUri(this, filePath);
					os = getContentResolver().openOutputStream(targetUri, "w");
				} else {
					File outputFile = new File(filePath);
					UriFileWriter docFile = new UriFileWriter(getContentResolver(), outputFile);
					// An existing target is deleted before its output stream is opened.
					if (outputFile.exists())
						docFile.deleteExisting();
					os = docFile.openOutputStream();
				}
				bos = new BufferedOutputStream(os);
				fis = new FileInputStream(tempPath);
				bis = new BufferedInputStream(fis);
				byte[] buffer = new byte[16384];
				int read;
				while (true) {
					read = bis.read(buffer, 0, buffer.length);
					if (read == -1)
						break;
					bos.write(buffer, 0, read);
				}
				// Set only after every byte has been copied. Any exception below turns the result
				// into 0.
				nRet = 1;    // 정상 실행 시 1반환
			} catch (Exception e) {
				e.printStackTrace();
				try {
					File tempFile = new File(tempPath);
					if (tempFile.exists()) {
						tempFile.delete();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				nRet = 0;    // 실패하면 0반환
			} finally {
				try {
					if (bis != null) bis.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
				try {
					if (fis != null) fis.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
				try {
					if (bos != null) bos.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
				try {
					if (os != null) os.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
				// Runs whether or not the copy succeeded. It points the engine's document path at
				// the requested file rather than the cache copy, unless the target is itself a
				// temporary path.
				if (mHslApp != null && !isInternalDir(filePath))
					mHslApp.setDocumentPath(filePath);
				// The cache copy is removed in every case, so it never outlives this call.
				try {
					File tempFile = new File(tempPath);
					if (tempFile.exists()) {
						tempFile.delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		String strNewPath = getDocumentPath();

		// Only a successful save to a different path moves the duplicate-open guard. The old path
		// is released before the new one is claimed, and the document stops counting as a
		// template.
		if (strNewPath != null && nRet == 1) {
			if (!strNewPath.equals(strPath)) {
				// --------------------------------------------------
				// Change File or New
				// --------------------------------------------------

				preventDuplicatedOpen(strPath, false);
				mDocumentPath = strNewPath;
				mIsTemplateFile = false;
				preventDuplicatedOpen(strNewPath, true);
			}
		}

		return nRet;
	}	
	
	/**
	 * A second file sent to this running activity is ignored when it carries no Uri, when the
	 * current intent has no Uri, when it names the same Uri, or when no engine exists. Otherwise
	 * it is kept in reopenIntent and the user is asked, via dialog 1, whether to save first.
	 */
	@Override
    protected void onNewIntent(Intent intent){
        
		Uri uri = intent.getData();
		if(uri == null)	
			return;
		if( getIntent() == null || getIntent().getData() == null)
			return;
		if( uri.equals(getIntent().getData()) )     // 같은 파일에 대한 intent가 들어 온 경우 처리하지 않음
			return;
		else {
			if(mHslApp == null)
				return;
			reopenIntent = intent;
			showDialog(DIALOG_CONFIRM_TO_SAVE_BEFORE_REOPEN);
		}
	}

	/**
	 * Dialog 1 builds and shows its own MessageBox and returns null, so the Activity keeps no
	 * Dialog for this id and each showDialog(1) builds a fresh box.
	 */
	@Override
	protected android.app.Dialog onCreateDialog(int nId, Bundle bundle) {
        
		switch (nId) {
		
		case DIALOG_CONFIRM_TO_SAVE_BEFORE_REOPEN:
			MessageBox.Builder builder = new MessageBox.Builder(HShow.this, mMainFrame, MessageBox.MessageBoxCategory.OkCancelCategory, MessageBox.MessageBoxIconType.ErrorType, getString(R.string.IDS_MessageBoxTitle), getString(R.string.IDS_Msg_AskToSaveAndOpenFile));
			builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
							@Override
							public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
								// Any button press first stops a running slide show, before a save
								// dialog or a new file can appear over it.
								if (mHslSlideShowView != null) {
									if (mHslSlideShowView.isNowShowing()) {
										mHslSlideShowView.resetMedia();
										mHslSlideShowView.quitRunShow();
									}
								}
								
								// Save goes through the SaveAs dialog (mode 7) for cloud files and
								// for modified documents. An unmodified local file is replaced
								// right away.
								if (type == MessageBox.MessageBoxButtonType.PositiveType) {
									// 클라우드 파일이거나 변경사항이 있는 파일이면 SaveAs 대화상자를 띄운다.
									if(CloudServiceHelper.isCloudFilePath(getDocumentPath())) {
										SaveAsDlg.showSaveAsDialog(7);
									}
									else{
										if (mHslApp.DocumentModified ()){
											SaveAsDlg.showSaveAsDialog(7);
										}
										else {
											openFileWithSetOpenIntent();
										}
									}
								} else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
									openFileWithSetOpenIntent();
								}
							}
						});
			builder.setButtons(
					builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.IDS_Save)), 
					builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.IDS_Cancel)) );
			builder.show();
			return null;
			
		default:
			return super.onCreateDialog(nId, bundle);
		
		}
		
	}
	
	/**
	 * The pending intent becomes the activity's intent, because startOpenFileByIndent reads the
	 * file to open from it. reopenIntent is cleared so the same request is not handled twice.
	 */
	private void openFileWithSetOpenIntent() {	
		setIntent(reopenIntent);
		reopenIntent = null;
		
		startOpenFileByIndent();
	}
	
	public boolean documentModified() {
		if (mHslApp == null) {
	        Log.d("HShow", "documentModified() mHslApp is null");
			return false;
		}
		return mHslApp.DocumentModified();
	}

	/**
	 * This is the engine's current path. getDocumentPathApp returns the activity's own copy, which
	 * here changes only after a successful saveAsDocument to a new path.
	 */
	public String getDocumentPath() {
        if (mHslApp == null) {
            Log.d("HShow", "getDocumentPath() mHslApp is null");
			return null;
		}
		return mHslApp.getDocumentPath();
	}

    public String getDocumentPathApp() {
        return mDocumentPath;
    }

	public String getSlidePageTitle(int nSlidePos) {
		if (mHslApp == null) {
	        Log.d("HShow", "getSlidePageTitle() mHslApp is null");
			return null;
		}
		return mHslApp.getSlidePageTitle(nSlidePos);
	}

	public int getSlidePageIndex(String strSlideId) {
		if (mHslApp == null) {
	        Log.d("HShow", "getSlidePageIndex() mHslApp is null");
			return -1;
		}
		return mHslApp.getSlidePageIndex(strSlideId);
	}

	public int getSelectShapeCount() {
		if (mHslApp == null) {
	        Log.d("HShow", "getSelectShapeCount() mHslApp is null");
			return -1;
		}
		return mHslApp.getSelectShapeCount();
	}

	public String getSlideID(int nPage) {
		if (mHslApp == null) {
	        Log.d("HShow", "getSlideID() mHslApp is null");
			return null;
		}
		return mHslApp.getSlideID(nPage);
	}

    public int getSlidePageCount() {
        if (mHslApp == null) {
            Log.d("HShow", "getSlidePageCount() mHslApp is null");
            return -1;
        }
        return mHslApp.getSlidePageCount();
    }

    public int getCustomShowsCount() {
		if (mHslApp == null) {
	        Log.d("HShow", "getCustomShowsCount() mHslApp is null");
			return -1;
		}
		return mHslApp.getCustomShowsCount();
	}
	
	public String getCustomShowsName(int nPos) {
		if (mHslApp == null) {
	        Log.d("HShow", "getCustomShowsName() mHslApp is null");
			return null;
		}
		return mHslApp.getCustomShowsName(nPos);
	}
	
	public int getFontFaceCode(long code) {
		if (mHslApp == null) {
	        Log.d("HShow", "getFontFaceCode() mHslApp is null");
			return -1;
		}
		return mHslApp.getFontFaceCode(code);
	}
	
	public int getFontFaceCodeByFontName(String pszFontName){
		if (mHslApp == null) {
	        Log.d("HShow", "getFontFaceCodeByFontName() mHslApp is null");
			return -1;
		}
		return mHslApp.getFontFaceCodeByFontName(pszFontName);
	}
	
	public String getFontParaString(String fontName) {
		if (mHslApp == null) {
	        Log.d("HShow", "getFontParaString() mHslApp is null");
			return null;
		}
		return mHslApp.getFontParaString(fontName);
	}
	
	public String getThemeFontName(String fontType, boolean code){
		if (mHslApp == null) {
	        Log.d("HShow", "getThemeFontName() mHslApp is null");
			return null;
		}
		return mHslApp.getThemeFontName(fontType, code);
	}
	
	
	public void getShapeStyleTileImage(Bitmap tileImage, int nWidth, int nHeight, int nStyleIndex, float fPoint) {
		if (mHslApp == null) {
	        Log.d("HShow", "getShapeStyleTileImage() mHslApp is null");
			return;
		}
		mHslApp.getShapeStyleTileImage(tileImage, nWidth, nHeight, nStyleIndex, fPoint);
	}

	public void getShapeGlowTileImage(Bitmap tileImage, int nWidth, int nHeight, int nGlowIndex, float fPoint) {
		if (mHslApp == null) {
	        Log.d("HShow", "getShapeGlowTileImage() mHslApp is null");
			return;
		}
		mHslApp.getShapeGlowTileImage(tileImage, nWidth, nHeight, nGlowIndex, fPoint);
	}
	
	public void getShapeHatchTileImage(Bitmap tileImage, int nWidth, int nHeight, int nHatchIndex) {
		if (mHslApp == null) {
	        Log.d("HShow", "getShapeHatchTileImage() mHslApp is null");
			return;
		}
		mHslApp.getShapeHatchTileImage(tileImage, nWidth, nHeight, nHatchIndex);		
	}
	
	public boolean isSelectedSingleChart() {
		if (mHslApp == null) {
	        Log.d("HShow", "isSelectedSingleChart() mHslApp is null");
			return false;
		}
		return mHslApp.isSelectedSingleChart();
	}

	public boolean getChartLayoutTileImage(Bitmap tileImage, int nWidth, int nHeight, int nIndex, int voffset, int option) {
		if (mHslApp == null) {
	        Log.d("HShow", "getChartLayoutTileImage() mHslApp is null");
			return false;
		}
		return mHslApp.getChartQuickLayoutTileImage(tileImage, nWidth, nHeight, nIndex, voffset, option);
	}
	
	public boolean getChartSeriesChangeColorTileImage(Bitmap tileImage, int nWidth, int nHeight, int nIndex, int voffset) {
		if (mHslApp == null) {
	        Log.d("HShow", "getChartSeriesChangeColorTileImage() mHslApp is null");
			return false;
		}
		return mHslApp.getChartSeriesChangeColorTileImage(tileImage, nWidth, nHeight, nIndex, voffset);
	}
	
	public boolean getChartStyleTileImage(Bitmap tileImage, int nWidth, int nHeight, int nIndex, int voffset, int option) {
		if (mHslApp == null) {
	        Log.d("HShow", "getChartStyleTileImage() mHslApp is null");
			return false;
		}
		return mHslApp.getChartStyleTileImage(tileImage, nWidth, nHeight, nIndex, voffset, option);
	} 
	
	public boolean getChartElementStatus(int nIndex) {
		if (mHslApp == null) {
	        Log.d("HShow", "getChartElementStatus() mHslApp is null");
			return false;
		}
		return mHslApp.getChartElementStatus(nIndex);
	}

	public int getChartIndex(int nIndex) {
		if (mHslApp == null) {
	        Log.d("HShow", "getChartIndex() mHslApp is null");
			return -1;
		}
		return mHslApp.getChartIndex(nIndex);
	}
	
	public int[] getChartFormIndexes() {
		if (mHslApp == null) {
	        Log.d("HShow", "getChartFormIndexes() mHslApp is null");
			return null;
		}
		return mHslApp.getChartFormIndexes();
	}
	
	public boolean selectChartForm(int nIndex) {
		if (mHslApp == null) {
	        Log.d("HShow", "selectChartForm() mHslApp is null");
			return false;
		}
		return mHslApp.selectChartForm(nIndex);
	}
	
	public int getSelectedChartForm() {
		if (mHslApp == null) {
	        Log.d("HShow", "getSelectedChartForm() mHslApp is null");
			return -1;
		}
		return mHslApp.getSelectedChartForm();
	}
	
	public boolean isEnableChartAxis() {
		if (mHslApp == null) {
	        Log.d("HShow", "isEnableChartAxis() mHslApp is null");
			return false;
		}
		return mHslApp.isEnableChartAxis();
	}
	
	public boolean isEnableChartDataLabel() {
		if (mHslApp == null) {
	        Log.d("HShow", "isEnableChartDataLabel() mHslApp is null");
			return false;
		}
		return mHslApp.isEnableChartDataLabel();
	}
	
	public boolean isEnableChartBrush() {
		if (mHslApp == null) {
	        Log.d("HShow", "isEnableChartBrush() mHslApp is null");
			return false;
		}
		return mHslApp.isEnableChartBrush();
	}

	public boolean createFontnamesList(){
		if (mHslApp == null) {
	        Log.d("HShow", "createFontnamesList() mHslApp is null");
			return false;
		}
		return mHslApp.createFontnamesList();
	}
	
	public void resetFontNamesList(){
		if (mHslApp == null) {
	        Log.d("HShow", "resetFontNamesList() mHslApp is null");
			return;
		}
		mHslApp.resetFontNamesList();
	}
	
	/**
	 * In a Korean locale the engine's list is returned as is. In any other locale "Calibri" is
	 * added when no name matches it ignoring case, so an entry such as "calibri" prevents the
	 * addition.
	 */
	public HslFontNames getAvailableFonts() {
		if (mHslApp == null) {
	        Log.d("HShow", "getAvailableFonts() mHslApp is null");
			return null;
		}
		
		HslFontNames fontList = mHslApp.getAvailableFonts();
		String language = Locale.getDefault().getLanguage();
		if (language.equals(Locale.KOREA.getLanguage()) || language.equals(Locale.KOREAN.getLanguage())) {
			return fontList;
		}
		Map<String, Integer> fontNames = fontList.getFontNames();
		boolean isContain = false;
		for (Map.Entry<String, Integer> f : fontNames.entrySet()) {
			if (f.getKey().equalsIgnoreCase("Calibri")) {
				isContain = true;
				break;
			}
		}
		if (!isContain) {
			fontList.addFontName("Calibri", 187393);
		}
		return fontList;
	}
	
	/**
	 * The font list is rebuilt from the engine before reading it. The result is sorted in plain
	 * String order, which is case-sensitive, e.g. "Zed" sorts before "arial".
	 */
	public ArrayList<String> getAllFontList() {
		createFontnamesList();
		HslFontNames fontList = getAvailableFonts();
		ArrayList<String> names = new ArrayList<String>();
		Map<String, Integer> fontNames = fontList.getFontNames();
		
		
		for (Map.Entry<String, Integer> f : fontNames.entrySet()) {
			names.add(f.getKey());
		}
		Collections.sort(names);
		return names;
	}
	
	public String[] getCurrentDocUserFonts() {
		if (mHslApp == null) {
	        Log.d("HShow", "getCurrentDocUserFonts() mHslApp is null");
			return null;
		}		
		return mHslApp.getCurrentDocUserFonts();
	}
	
	public boolean getShapeDuotoneImage(Bitmap tileImage, int nWidth, int nHeight, int nIndex) {
		if (mHslApp == null) {
	        Log.d("HShow", "getShapeDuotoneImage() mHslApp is null");
			return false;
		}
		return mHslApp.getShapeDuotoneImage(tileImage, nWidth, nHeight, nIndex);
	}
	
	public boolean isSupportLatin(Integer point) {
		if (mHslApp == null) {
	        Log.d("HShow", "isSupportLatin() mHslApp is null");
			return false;
		} 
		return mHslApp.isSupportLatin(point);
	}
	
	public boolean isSupportEastAsian(Integer point) {
		if (mHslApp == null) {
	        Log.d("HShow", "isSupportEastAsian() mHslApp is null");
			return false;
		}
		return mHslApp.isSupportEastAsian(point);
		
	}
	public boolean isSupportComplexScript(Integer point) {
		if (mHslApp == null) {
	        Log.d("HShow", "isSupportComplexScript() mHslApp is null");
			return false;
		} 
		return mHslApp.isSupportComplexScript(point);
	}

	
	public boolean getEnginePropertyColorSet(int colorType, long srgbClr) {
		if (mHslApp == null) {
	        Log.d("HShow", "getEnginePropertyColorSet() mHslApp is null");
			return false;
		}		
		return mHslApp.getEnginePropertyColorSet(colorType, srgbClr);
	}

	public int getEnginePropertyColor(int colorType) {
		if (mHslApp == null) {
	        Log.d("HShow", "getEnginePropertyColor() mHslApp is null");
			return -1;
		}		
		return mHslApp.getEnginePropertyColor(colorType);
	}
	
	public void setEnginePropertyColor(int colorType, int color) {
		if (mHslApp == null) {
	        Log.d("HShow", "setEnginePropertyColor() mHslApp is null");
			return;
		}		
		mHslApp.setEnginePropertyColor(colorType, color);
	}
	
	public int getColorPickCtrlRowCount() {
		if (mHslApp == null) {
	        Log.d("HShow", "getColorPickCtrlRowCount() mHslApp is null");
			return -1;
		}		
		return mHslApp.getColorPickCtrlRowCount();
	}

	public int getColorPickCtrlColCount() {
		if (mHslApp == null) {
	        Log.d("HShow", "getColorPickCtrlColCount() mHslApp is null");
			return -1;
		}		
		return mHslApp.getColorPickCtrlColCount();
	}
	
	/**
	 * The -1 returned without an engine is a long here, not an int.
	 */
	public long getColorPickCtrlRenderColor(int x, int y) {
		if (mHslApp == null) {
	        Log.d("HShow", "getColorPickCtrlRenderColor() mHslApp is null");
			return -1;
		}		
		return mHslApp.getColorPickCtrlRenderColor(x, y);
	}

	public boolean getColorParameterSet(int type, int mode, long param) {
		if (mHslApp == null) {
	        Log.d("HShow", "getColorParameterSet() mHslApp is null");
			return false;
		}		
		return mHslApp.getColorParameterSet(type, mode, param);
	}

	public long getRenderColor(long color) {
		if (mHslApp == null) {
	        Log.d("HShow", "getRenderColor() mHslApp is null");
			return -1;
		}		
		return mHslApp.getRenderColor(color);
	}

	public boolean isHandoutNoteDirectionSlim() {
		if(mHslApp == null) {
			Log.d("HShow", "isHandoutNoteDirectionSlim() mHslApp is null");
			return false;
		}
		return mHslApp.isHandoutNoteDirectionSlim();
	}

	/**
	 * Returns null when the app is not ready, so callers must handle a missing list.
	 */
	public String[] getUndoList() {
		if(mHslApp == null) {
			Log.d("HShow", "getUndoList() mHslApp is null");
			return null;
		}
		return mHslApp.getUndoList();
	}

	public String[] getRedoList() {
		if(mHslApp == null) {
			Log.d("HShow", "getRedoList() mHslApp is null");
			return null;
		}
		return mHslApp.getRedoList();
	}

	/**
	 * Does nothing when there is no auto-save manager.
	 */
	public void deleteAutoSaveFile() {
		if (mHslAutoSaveManager != null)
			mHslAutoSaveManager.discardAutoSave();
	}

	/**
	 * Reports whether savePath can be written, offering Save As through a message box when it
	 * cannot. A false result may mean a dialog is still open, so callers should not treat false as
	 * a final answer.
	 */
	public boolean checkStorageWritable(final String savePath, final int flag) {
		if (savePath != null && !savePath.isEmpty() && ExternalStorageUtils.isOnSdCard(this, savePath)) {
			return true;
		}

		FileOutputStream fos;
		try {
			if (ExternalStorageUtils.isOnSdCard(this, savePath)
				 && ExternalStorageUtils.requiresDocumentAccess(this)
				 && ExternalStorageUtils.hasWritePermission(this, savePath))
				return true;

			// probe write access by opening the file for appending
			fos = new FileOutputStream(savePath, true);
		} catch (FileNotFoundException fne) {
			// Without a main frame no message box can be attached, so an unwritable path is
			// reported silently.
			if (mMainFrame == null) {
				return false;
			}

			// A path that is too long gets only a short toast and no Save As offer. The toast is
			// posted to the UI thread because this method may be called from another thread.
			if (fne.getMessage().contains("ENAMETOOLONG") == true) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(HShow.this, HShow.this.getString(R.string.cloud_path_too_long), Toast.LENGTH_SHORT).show();
					}						
				});
				return false;
			}

			//filename without extension
			File f = new File(savePath);
			final String fileName = f.getName();
			// Strips the extension, for example "/sdcard/Docs/deck.show" becomes "deck.show" and
			// then "deck". The name must contain a dot for this substring to be valid.
			final String filename = fileName.substring(0, fileName.lastIndexOf("."));

			MessageBox.Builder builder = new MessageBox.Builder(HShow.this, mMainFrame,
					MessageBox.MessageBoxCategory.YesNoCategory,
					MessageBox.MessageBoxIconType.QuestionType,
					getString(R.string.IDS_MessageBoxTitle),
					getString(R.string.IDS_CheckExternalStorageWritable_MessageBox_Msg));

			builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener(){
				@Override
				public void onButtonClick(MessageBoxButton button,
						MessageBox.MessageBoxButtonType buttonType) {
					if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {
						// 24606: save as PDF
						if (flag == REQUEST_SAVE_AS_PDF) {
							SaveAsPDFDlg.showSaveAsDialog(false);
								
						} else {
							// The flag is passed through unchanged, together with the base name
							// without its extension.
							SaveAsDlg.showSaveAsDialog(flag, filename, false);
						}
					}
				}
			});

			builder.show();
			// Returns while the message box is still showing. The user's answer is handled later
			// by the listener, not by this caller.
			return false;
		}

		try {
			// The stream was opened only to test access. A failure while closing it is ignored
			// because writability has already been shown.
			fos.close();
		} catch (IOException ioe) { }
		return true;
	}

	/**
	 * Shows the Yes/No/Cancel save prompt. Nothing is shown when there is no main frame, so the
	 * listener is never called in that case.
	 */
	public void createAskToSaveMessageBoxAndShow(final MessageBox.Builder.OnButtonClickListener listener) {
		if(mMainFrame == null) {
			return;
		}

		String documentName = mDocumentPath;
		// Unsaved documents, documents with an empty path and templates are named by the frame
		// title. If the title is also empty, the localized new-document name is used.
		if (mDocumentPath == null || mDocumentPath.isEmpty() || isTemplateFile() == true) {
			documentName = mMainFrame.getTitle();
			if (documentName == null || documentName.isEmpty()) {
				documentName = getResources().getString(R.string.IDS_NewDocumentName);
			}
		} else {
			// Keeps only the last path segment, for example "/a/b/deck.show" becomes "deck.show".
			// A path ending in '/' is left whole rather than reduced to an empty name.
			if (documentName.lastIndexOf('/') + 1 < documentName.length()) {
				documentName = documentName.substring(documentName.lastIndexOf('/') + 1);
			}
		}
		// Wraps the name in U+202A (left-to-right embedding) and U+202C (pop directional
		// formatting) so a Latin file name keeps its order inside right-to-left text.
		if (RTLUtils.isRTLLanguage(this))
			documentName = (char) 0x202a + documentName + (char) 0x202c;

		// The document name is formatted into the localized ask-to-save text.
		String asktoSaveStr = String.format(getResources().getString(R.string.IDS_AskToSave), documentName);
		MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame,
				MessageBox.MessageBoxCategory.YesNoCancelCategory,
				MessageBox.MessageBoxIconType.QuestionType,
				getResources().getString(R.string.IDS_MessageBoxTitle),
				asktoSaveStr);

		builder.setOnButtonClickListener(listener);
		builder.setBlockingOption(false);
		builder.show();
	}


	/**
	 * Builds the recovery prompt but does not show it, so the caller must call show(). Returns
	 * null when there is no main frame.
	 */
	public MessageBox.Builder createAutoSaveMessageBox() {
		if(mMainFrame == null) {
			return null;
		}

		String msg = getString(R.string.IDS_AutoSave_MessageBox_Msg);
		String title = getString(R.string.IDS_MessageBoxTitle);
		String positive = getString(R.string.IDS_AutoSave_MessageBox_Yes);
		String negative = getString(R.string.IDS_AutoSave_MessageBox_No);
		final String autoSavePath = mHslAutoSaveManager.getRecoverableFilePath();
		String autoSaveFileName = new File(autoSavePath).getName();

		MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame,
				MessageBox.MessageBoxCategory.UserDefinedCategory,
				MessageBox.MessageBoxIconType.QuestionType,
				title,
				String.format(msg, autoSaveFileName));

		MessageBoxButton buttons[] = {
				builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, positive),
				builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, negative),
		};
		builder.setButtons(buttons);

		builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {

			@Override
			public void onButtonClick(MessageBoxButton button,
					MessageBox.MessageBoxButtonType buttonType) {
				// Yes locks the recoverable file and makes it the intent's data. The open started
				// when the dialog closes then loads the auto-saved copy instead of the original.
				if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {
					FileLockManager.lock(autoSavePath);
					getIntent().setData(Uri.fromFile(new File(autoSavePath)));
				} else if (buttonType == MessageBox.MessageBoxButtonType.NegativeType){
					// No discards the recoverable file, and the open on close then uses the
					// intent's existing data.
					deleteAutoSaveFile();
				}
			}
		});

		builder.setMessageBoxListener(new Dialog.IDialogListener() {

			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}

			@Override
			public void onCloseDialog(Dialog dialog) {
				// Runs after either answer, so the intent data must be set in the button listener
				// before the dialog closes.
				startOpenFileByIndent();
			}
		});
		return builder;
	}


	/**
	 * Returns -1 when the document app is not ready.
	 */
	
	public int getSlideStartPageNumber() {
		if(mHslApp == null) {
			Log.d("HShow", "getSlideStartPageNumber() mHslApp is null");
			return -1;
		}
		return mHslApp.getFirstSlideNum();

	}

	
	public int isExistShape(int x, int y) {
		if(mHslApp == null) {
			Log.d("HShow", "isExistShape() mHslApp is null");
			return -1;
		}
		return mHslApp.isExistShape(x, y);
	}

	
	public String getFormString(int shapeIndex, int start, int end) {
		if(mHslApp == null) {
			Log.d("HShow", "getFormString() mHslApp is null");
			return null;
		}
		return mHslApp.getFormString(shapeIndex, start, end);
	}

	
	public boolean setSelecetText(int startX, int startY, int endX, int endY, int bPenColorApply) {
		if(mHslApp == null) {
			Log.d("HShow", "setSelecetText() mHslApp is null");
			return false;
		}
		return mHslApp.setSelecetText(startX, startY, endX, endY, bPenColorApply);
	}

	
	public boolean setSelectTextIndex(int startIndex, int endIndex, boolean select, boolean bPenColorApply) {
		if(mHslApp == null) {
			Log.d("HShow", "setSelectTextIndex() mHslApp is null");
			return false;
		}
		return mHslApp.setSelectTextIndex(startIndex, endIndex, select, bPenColorApply);
	}

	
	public boolean setSelectedTextReplace(String text) {
		if(mHslApp == null) {
			Log.d("HShow", "setSelectedTextReplace() mHslApp is null");
			return false;
		}
		return mHslApp.setSelectedTextReplace(text);
	}

	
	public int getWorkingPageIndex() {
		if(mHslApp == null) {
			Log.d("HShow", "getWorkingPageIndex() mHslApp is null");
			return -1;
		}
		return mHslApp.getWorkingPageIndex();
	}

	
	public void changeSelectPage(int pageIndex) {
		if(mHslApp == null) {
			Log.d("HShow", "changeSelectPage() mHslApp is null");
			return;

		}
		// Page changes run under the shared HslApp lock so they do not interleave with other code
		// holding the same lock.
		synchronized (HslApp.mLock) {
			mHslApp.changePage(pageIndex, true, false, false);
		}
	}

	
	public void setMultiSelectionMode() {
		if(mHslApp == null) {
			Log.d("HShow", "setMultiSelectionMode() mHslApp is null");
			return;
		}
		mHslApp.setMultiSelectionMode();
	}

	
	public void endMultiSelectionMode() {
		if(mHslApp == null) {
			Log.d("HShow", "endMultiSelectionMode() mHslApp is null");
			return;
		}
		mHslApp.endMultiSelectionMode();
	}

	
	public boolean isMultiSelectionMode() {
		if(mHslApp == null) {
			Log.d("HShow", "isMultiSelectionMode() mHslApp is null");
			return false;
		}
		return mHslApp.isMultiSelectionMode();
	}


    
    public boolean excutePreviewTransition() {
        if(mHslApp == null) {
            Log.d("HShow", "excutePreviewTransition() mHslApp is null");
            return false;
        }
        // Layout 5 is treated as the multi-view layout, which selects preview mode 2. Every other
        // layout uses mode 1.
        final int multiview = 5;
        int pt_mode = 1;
        if (getActiveLayout() == multiview) {
            pt_mode = 2;
        }
        // Folds the workspace before the preview only in portrait, and only when the skin is
        // neither the phone UI nor the new tablet UI.
        if ((this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) &&
                (this.mMainFrame != null) && (mMainFrame.getWorkspace() != null) &&
                !FrameEngine.getInstance().getSkin().isPhoneUI() && !FrameEngine.getInstance().getSkin().isTabletNewUI()) {
            this.mMainFrame.getWorkspace().setFolding(true);
        }
        return mHslApp.excutePreviewTransition(pt_mode);
    }

	
	public boolean applyTransition(int type, int direction, int duration, boolean applyAll) {
		if(mHslApp == null) {
			Log.d("HShow", "applyTransition() mHslApp is null");
			return false;
		}
		return mHslApp.applyTransition(type, direction, duration, applyAll);

	}

	
	public boolean applyTransitionDirection(int direction) {
		if(mHslApp == null) {
			Log.d("HShow", "applyTransitionDirection() mHslApp is null");
			return false;
		}
		return mHslApp.applyTransitionDirection(direction);

	}

	
	public boolean applyTransitionDuration(int duration) {
		if(mHslApp == null) {
			Log.d("HShow", "applyTransitionDuration() mHslApp is null");
			return false;
		}
		return mHslApp.applyTransitionDuration(duration);
	}

	
	public boolean applyTransitionSoundEmptyOrStop(boolean stop) {
		if(mHslApp == null) {
			Log.d("HShow", "applyTransitionSoundEmptyOrStop() mHslApp is null");
			return false;
		}
		return mHslApp.applyTransitionSoundEmptyOrStop(stop);
	}

	
	public boolean applyTransitionUserSound(String fileName, String filePath, boolean repeat) {
		if(mHslApp == null) {
			Log.d("HShow", "applyTransitionUserSound() mHslApp is null");
			return false;
		}
		return mHslApp.applyTransitionUserSound(fileName, filePath, repeat);
	}

	
	public boolean applyAutoTransition(boolean onClick, boolean afterTime, int delayTime) {
		if(mHslApp == null) {
			Log.d("HShow", "applyTransitionUserSound() mHslApp is null");
			return false;
		}
		return mHslApp.applyAutoTransition(onClick, afterTime, delayTime);
	}

	
	public int[] getTransitionInfo() {
		if(mHslApp == null) {
			Log.d("HShow", "getTransitionInfo() mHslApp is null");
			return null;
		}
		return mHslApp.getTransitionInfo();
	}

	
	public int[] getAutoTransitionCheckInfo() {
		if(mHslApp == null) {
			Log.d("HShow", "getAutoTransitionCheckInfo() mHslApp is null");
			return null;
		}
		return mHslApp.getAutoTransitionCheckInfo();
	}

	
	public int getAutoTransitionDelayTime() {
		if(mHslApp == null) {
			Log.d("HShow", "getAutoTransitionDelayTime() mHslApp is null");
			return 0;
		}
		return mHslApp.getAutoTransitionDelayTime();
	}

	
	public boolean getTransitionIsUseSound() {
		if(mHslApp == null) {
			Log.d("HShow", "getTransitionIsUseSound() mHslApp is null");
			return false;
		}
		return mHslApp.getTransitionIsUseSound();
	}

	
	public boolean getTransitionIsUseSoundIndex() {
		if(mHslApp == null) {
			Log.d("HShow", "getTransitionIsUseSoundIndex() mHslApp is null");
			return false;
		}
		return mHslApp.getTransitionIsUseSoundIndex();
	}

	
	public boolean getTransitionIsCacheSoundIndex() {
		if(mHslApp == null) {
			Log.d("HShow", "getTransitionIsCacheSoundIndex() mHslApp is null");
			return false;
		}
		return mHslApp.getTransitionIsCacheSoundIndex();
	}

	
	public int getTransitionSoundIndex() {
		if(mHslApp == null) {
			Log.d("HShow", "getTransitionSoundIndex() mHslApp is null");
			return -1;
		}
		return mHslApp.getTransitionSoundIndex();
	}

	
	public boolean getTransitionIsRepeatSound() {
		if(mHslApp == null) {
			Log.d("HShow", "getTransitionIsRepeatSound() mHslApp is null");
			return false;
		}
		return mHslApp.getTransitionIsRepeatSound();
	}

	
	public String getTransitionSoundFileName() {
		if(mHslApp == null) {
			Log.d("HShow", "getTransitionSoundFileName() mHslApp is null");
			return null;
		}
		return mHslApp.getTransitionSoundFileName();
	}

	
	public String getTransitionGetSoundFilePath() {
		if(mHslApp == null) {
			Log.d("HShow", "getTransitionGetSoundFilePath() mHslApp is null");
			return null;
		}
		return mHslApp.getTransitionGetSoundFilePath();
	}

	/**
	 * These slide-show editing accessors return -1 while the edit manager is absent. A few return
	 * other defaults, noted where they differ.
	 */
	
	public int getShapeID(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getShapeID(index);
	}

	
	public int getLinkShapeID(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getLinkShapeID(index);
	}

	
	public int getNodeType(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getNodeType(index);
	}

	
	public int getAnimationID(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getAnimationID(index);
	}

	
	public int getPresetID(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getPresetID(index);
	}

	
	public int getPresetClass(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getPresetClass(index);
	}

	
	public int getPresetSubType(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getPresetSubType(index);
	}

	/**
	 * Returns 0 instead of -1 when there is no edit manager.
	 */
	
	public int getMediaCommandType(int index) {
		if (mHslSlideShowEditMgr == null)
			return 0;

		return mHslSlideShowEditMgr.getMediaCommandType(index);
	}

	
	public int getDelay(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getDelay(index);
	}

	
	public int getDurationType(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getDurationType(index);
	}

	
	public int getDuration(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getDuration(index);
	}

	
	public int getRepeatType(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getRepeatType(index);
	}

	
	public int getRepeatCount(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getRepeatCount(index);
	}

	/**
	 * Returns three zeros when there is no manager. The loaded case reads getColor.
	 */
	
	public int[] getOneColor(int index) {
		if (mHslSlideShowEditMgr == null)
			return new int[]{0, 0, 0};

		return mHslSlideShowEditMgr.getColor(index);
	}

	/**
	 * The fallback has six zeros, twice the length of the getOneColor fallback.
	 */
	
	public int[] getTwoColor(int index) {
		if (mHslSlideShowEditMgr == null) {
			int[] colorValue = new int[]{0, 0, 0, 0, 0, 0};
			return colorValue;
		}
		return mHslSlideShowEditMgr.getTwoColor(index);
	}

	
	public float getTransparency(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1.f;

		return mHslSlideShowEditMgr.getTransparency(index);
	}

	
	public int getScaleTarget(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getScaleTarget(index);
	}

	
	public float getScale(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1.f;

		return mHslSlideShowEditMgr.getScale(index);
	}

	
	public int getRotation(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getRotation(index);
	}

	
	public String getCaption(int index) {
		if (mHslSlideShowEditMgr == null)
			return null;

		return mHslSlideShowEditMgr.getCaption(index);
	}

	
	public boolean setNewSelectItem(int index) {
		if (mHslSlideShowEditMgr == null)
			return false;

		return mHslSlideShowEditMgr.setNewSelectItem(index);
	}

	
	public boolean addSelectItem(int index) {
		if (mHslSlideShowEditMgr == null)
			return false;
		return mHslSlideShowEditMgr.addSelectItem(index);
	}

	
	public void clearSelectItem() {
		if (mHslSlideShowEditMgr == null)
			return;
		mHslSlideShowEditMgr.clearSelectItem();
	}

	
	public int getItemCount() {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getItemCount();
	}

	
	public int getSelectItemCount() {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getSelectItemCount();
	}

	
	public int getSelectItemIndex(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getSelectItemIndex(index);
	}

	
	public boolean isPanelExpand(int index) {
		if (mHslSlideShowEditMgr == null)
			return false;

		return mHslSlideShowEditMgr.isPanelExpand(index);
	}

	
	public boolean clickedPanelExpand(int index) {
		if (mHslSlideShowEditMgr == null)
			return false;

		return mHslSlideShowEditMgr.clickedPanelExpand(index);
	}

	
	public int getPanelType(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getPanelType(index);
	}

	
	public boolean isContainsTextObjectShape() {
		if (mHslSlideShowEditMgr == null)
			return false;
		return mHslSlideShowEditMgr.isContainsTextObjectShape();
	}

	
	public boolean isContainsTableObject() {
		if (mHslSlideShowEditMgr == null)
			return false;
		return mHslSlideShowEditMgr.isContainsTableObject();
	}

	
	public boolean isContainsGroupObject() {
		if (mHslSlideShowEditMgr == null)
			return false;
		return mHslSlideShowEditMgr.isContainsGroupObject();
	}

	
	public String getFontName(int index) {
		if (mHslSlideShowEditMgr == null)
			return null;

		return mHslSlideShowEditMgr.getFontName(index);
	}

	/**
	 * The fallback has three false flags.
	 */
	
	public boolean[] getFontStyle(int index) {
		if (mHslSlideShowEditMgr == null)
			return new boolean[]{false, false, false};
		return mHslSlideShowEditMgr.getFontStyle(index);
	}

	/**
	 * The font size and size-style fallbacks are 0, not -1.
	 */
	
	public float getFontSize(int index) {
		if (mHslSlideShowEditMgr == null)
			return 0.f;
		return mHslSlideShowEditMgr.getFontSize(index);
	}

	
	public int getFontSizeStyle(int index) {
		if (mHslSlideShowEditMgr == null)
			return 0;
		return mHslSlideShowEditMgr.getFontSizeStyle(index);
	}

	
	public void setAnimationStartBy(int startBy) {
		if (mHslSlideShowEditMgr == null)
			return;
		mHslSlideShowEditMgr.setAnimationStartBy(startBy);
	}

	
	public void setAnimationDuration(int durationType, int duration) {
		if (mHslSlideShowEditMgr == null)
			return;
		mHslSlideShowEditMgr.setAnimationDuration(durationType, duration);
	}

	
	public void setAnimationDelay(int delay) {
		if (mHslSlideShowEditMgr == null)
			return;
		mHslSlideShowEditMgr.setAnimationDelay(delay);
	}

	
	public void setStart(int type, int value, boolean apply) {
		if (mHslSlideShowEditMgr == null)
			return;
		mHslSlideShowEditMgr.setStart(type, value, apply);

	}

	
	public void setLast(int type, int value) {
		if (mHslSlideShowEditMgr == null)
			return;
		mHslSlideShowEditMgr.setLast(type, value);
	}

	
	public void setSubType(int presetClass, int presetId, int subType) {
		if (mHslSlideShowEditMgr == null)
			return;
		mHslSlideShowEditMgr.setSubType(presetClass, presetId, subType);
	}

    public void setColor(int type, int color, int position) {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.setColor(type, color, position);
    }

    public void setTwoColor(int type, int defaultColor, int themeColor, int zoneId, int cellId, int objDefaultColor) {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.setTwoColor(type, defaultColor, themeColor, zoneId, cellId, objDefaultColor);
    }

    public void setFontName(String fontName) {
        if(mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.setFontName(fontName);
    }

    public void setFontStyle(boolean isBold, boolean isItalic, boolean isUnderLine) {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.setFontStyle(isBold, isItalic, isUnderLine);
    }

    public void setFontSize(float fontSize, int applyType) {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.setFontSize(fontSize, applyType);
    }

    public void setTransparency(float transparency) {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.setTransparency(transparency);
    }

    public void setScale(float size, int type) {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.setScale(size, type);
    }

    public void setRotation(int degree) {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.setRotation(degree);
    }

    public void animationItemOrderUp() {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.animationItemOrderUp();
    }

    public void animationItemOrderDown() {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.animationItemOrderDown();
    }

    public boolean quitAnimation() {
        if (mHslSlideShowEditMgr == null) {
            return false;
        }
        return mHslSlideShowEditMgr.quitAnimation();
    }

    public boolean insertAnimation(int insert, int effect, boolean preview, boolean doIt) {
        if (mHslSlideShowEditMgr == null) {
            return false;
        }
        return mHslSlideShowEditMgr.insertAnimation(insert, effect, preview, doIt);
    }

    public boolean changeAnimation(int insert, int effect, boolean preview, boolean doIt) {
        if (mHslSlideShowEditMgr == null) {
            return false;
        }
        return mHslSlideShowEditMgr.changeAnimation(insert, effect, preview, doIt);
    }

    public void removeAnimation() {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.removeAnimation();
    }

    public void onShowWindow() {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.onShowWindow();
    }

    /**
     * -1 means no edit manager is available, not a direction found for the effect.
     */
    public int getDirectionType(int effect, int subType) {
        if (mHslSlideShowEditMgr == null) {
            return -1;
        }
        return mHslSlideShowEditMgr.getDirectionType(effect, subType);
    }

    /**
     * The checks run in order: frame handle, app, then frame readiness. Only the last one defers
     * the caption; the first two drop it without setting the flag.
     */
    public void setFrameCaption() {
        String docName = ""; //$NON-NLS-1$
        if (0 == mFrame) {
            return;
        }

        if (mHslApp == null) {
            return;
        }

        if (!mHslApp.isInitFrame()) {
            // if not ready, set flag so the caption is set once the frame is loaded
            mIsFrameLoadAfterSetFrameCaption = true;
            return;
        }

        boolean bIsNewTitle = false;
        // A missing or empty path, or a template file, is always titled as a new document and
        // never gets the read-only suffix.
        if (mDocumentPath == null || mDocumentPath.isEmpty() || isTemplateFile()) {
            docName = this.getResources().getString(R.string.IDS_NewDocumentName);
            bIsNewTitle = true;
        } else if (mDocumentPath.lastIndexOf('/') + 1 < mDocumentPath.length()) {
            docName = mDocumentPath.substring(mDocumentPath.lastIndexOf('/') + 1);
        }
        
        // A non-empty title returned by setDocTitle replaces the name derived from the path.
        String title = mHslApp.setDocTitle(docName, bIsNewTitle);
        if ((title != null) && (!title.isEmpty())) {
            docName = title;
        }
        
        // readonly wording
        if (!bIsNewTitle && !isBranoniaNonPaidUser()) {
            if (mHslApp.isReadOnly()) {
                String readonlyString = HncResManager.getString("HShowUR", "IDS_FRAMETITLE_READONLY");
                if (readonlyString != null && !readonlyString.isEmpty()) {
                    docName += " " + readonlyString;
                }
            }
        }
        // ensure mMainFrame no null
        if (mMainFrame != null) {
            mMainFrame.setTitle(docName);
        }
    }

    /**
     * The flag is cleared only after the font combo is found and emptied. If the toolbar or combo
     * is missing, the flag stays set so a later call can try again.
     */
    public void initFontListCombo() {
        // check status variable
        if (!mIsInitFontListCombo) {
            return;
        }

        // ensure FrameEngine no null
        if (FrameEngine.getInstance() == null) {
            return;
        }

        // ensure mMainFrame no null
        if (mMainFrame == null) {
            return;
        }

        ToolBar toolBar = mMainFrame.getToolBar();
        if (toolBar != null) {
            int identifier = FrameEngine.getInstance().getStringManager().getIdByString(toolBar.getViewContext(),
                    "{IDS_FaceNameCombo}");
            FontEditCombo fontListCombo = (FontEditCombo) toolBar.findById(identifier);
            if (fontListCombo != null) {
                fontListCombo.removeAllItems();
                mIsInitFontListCombo = false;
            }
            return;
        }
        return;
    }

    /**
     * Arms initFontListCombo; it does nothing until this has been set to true.
     */
    public void setInitFontListCombo(boolean isFrameLoadAfterInitFontListCombo) {
        this.mIsInitFontListCombo = isFrameLoadAfterInitFontListCombo;
    }

    /**
     * Type 1 refreshes the main thumbnail list in whichever layout is active, plus the slide
     * sorter and the extra panel. Types 2 and 3 refresh only the sub-thumbnail panel, and any
     * other type is ignored. Every panel is optional and skipped when null.
     */
    public void onDirtyThumbnail(String pageName, int updateThumbType) {
        if (mLayoutManager != null) {
            HslLayoutManager layoutManager = mLayoutManager;
            switch (updateThumbType) {
                case 1:
                    if (layoutManager.app.isSimpleUIType()) {
                        if (layoutManager.normalSimpleLayout != null) {
                            layoutManager.normalSimpleLayout.setThumbnailTitle(pageName);
                        }
                    } else if (layoutManager.normalLayout != null) {
                        layoutManager.normalLayout.setTooltip(pageName);
                    }
                    if (layoutManager.slideSorterLayout != null) {
                        HslLayoutSlideSorter slideSorter = layoutManager.slideSorterLayout;
                        if (slideSorter.sorterView != null) {
                            slideSorter.sorterView.onDirtyThumbnail(pageName);
                        }
                    }
                    if (layoutManager.outlineLayout != null) {
                        layoutManager.outlineLayout.setTooltip(pageName);
                    }
                    break;
                case 2:
                case 3:
                    if (layoutManager.app.isSimpleUIType()) {
                        if (layoutManager.slideMasterSimpleLayout != null) {
                            layoutManager.slideMasterSimpleLayout.setThumbnailTitle(pageName);
                        }
                    } else if (layoutManager.slideMasterLayout != null) {
                        layoutManager.slideMasterLayout.setTooltip(pageName);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only setting the modify flag does anything; clearing it leaves any scheduled auto-save in
     * place. mHslAutoSaveManager is read without a null check, so it must exist before this is
     * called.
     */
    public void notifySetModifyFlag(boolean bSet) {
        if (bSet) {
            AutoSaveManager autoSaveManager = mHslAutoSaveManager;
            if (autoSaveManager.timerHandler != null) {
                // restart the auto-save countdown
                autoSaveManager.timerHandler.removeMessages(101);
                long interval = AutoSaveManager.getIdleAutoSaveDelay();
                // A zero or negative interval turns scheduling off, but the removal above has
                // already dropped any pending save.
                if (interval > 0L) {
                    autoSaveManager.timerHandler.sendEmptyMessageDelayed(101, interval);
                    autoSaveManager.idleTimerActive = true;
                }
            }
        }
    }

    /**
     * False both when no show view exists and when one exists but is not showing.
     */
    public boolean isRunShow() {
        if (mHslSlideShowView == null) {
            return false;
        }
        return mHslSlideShowView.isNowShowing();
    }

    /**
     * actorName must not be null, because isEmpty is called on it directly. An empty name, a
     * missing engine or an unknown command all return false.
     */
    public boolean runActor(String actorName) {
        if (actorName.isEmpty()) {
            return false;
        }
        if (FrameEngine.getInstance() == null) {
            return false;
        }
        Command command = FrameEngine.getInstance().getCommandManager().find(actorName);
        if (command != null) {
            return FrameEngine.getInstance().getCommandManager().getActorManager().run(this, command);
        }
        return false;
    }

    /**
     * Returns false without touching the clipboard when no app is loaded. The clip data is read
     * only after the drag-start notifications and command 32937 have run.
     */
    public boolean onStartDrag(View dragView, Bitmap dragSurface, boolean addTextShadow) {
        if (mHslApp == null) {
            Log.d("HShow", "onStartDrag() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        HspClipboardManager manager = HspClipboardManager.getInstance();
        manager.onDragStarted();
        mHslApp.onDragStart();
        mHslApp.onCommandAction(32937);
        ClipData data = manager.getClipData();
        // With no surface given, a stock image stands in: the text one when addTextShadow is set,
        // else the individual-object one.
        if (null == dragSurface) {
            if (addTextShadow) {
                dragSurface = BitmapFactory.decodeResource(getResources(), R.drawable.drag_text);
            } else {
                dragSurface = BitmapFactory.decodeResource(getResources(), R.drawable.drag_individual);
            }
        }
        return DragStarter.startDrag(dragView, dragSurface, data);
    }

    /**
     * onDropStart and onDropEnded always bracket the handoff once the app and clip data are
     * present. A copy drop also reactivates the activity and runs command 32938 before the drop
     * ends.
     */
    public boolean onDragDropped(ClipData clipData, boolean isCopyDrop) {
        if (mHslApp == null) {
            Log.d("HShow", "onDragDropped() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        if (clipData == null) {
            return false;
        }
        mHslApp.onDropStart();
        HspClipboardManager.getInstance().onDragDropped(clipData);

        if (isCopyDrop) {
            onActivityActivate();
            mHslApp.onCommandAction(32938);
        }
        mHslApp.onDropEnded();
        // True means the clip data was handed to the clipboard manager, not that anything was
        // pasted.
        return true;
    }

    public void onEndDrag() {
        if (mHslApp == null) {
            Log.d("HShow", "onEndDrag() mHslApp is null"); //$NON-NLS-1$
            return;
        }
        HspClipboardManager.getInstance().onDragEnded();
        mHslApp.onDragEnded();
    }

    /**
     * Nothing is posted unless the frame has a handler, a progress run is active and both progress
     * dialogs exist. Type 1 reports printing progress and every other type goes to a
     * ProgressUpdateThread.
     */
    public void setProgressStatus(final int counter, final int max, final int type) {
        if (mMainFrame == null) {
            return;
        }
        if (mMainFrame.getHandler() == null) {
            return;
        }

        if (!isProgressing()) {
            return;
        }

        // ProgressDialog no exists
        if (mHslProgressDialog == null || mHslProgressAlertDialog == null) {
            return;
        }

        // All dialog and print-job work runs on the main frame's handler, so the dialog is only
        // touched from that handler's thread. The counter, max and type values are captured as
        // final for the posted task.
        mMainFrame.getHandler().post(new Runnable() {
            public void run() {
                if (type == 1) {
                    String msg = ""; //$NON-NLS-1$
                    String title = getString(R.string.IDS_Task_Progress_Message_Printing);
                    // A zero counter is shown as the first page, so counter 0 with max 5 reads as
                    // page 1 of 5, while counter 3 with max 5 reads as page 3 of 5.
                    if (counter == 0) {
                        msg = String.format(title, 1, max);
                    } else {
                        msg = String.format(title, counter, max);
                    }
                    if (msg.isEmpty()) {
                        return;
                    }

                    if (mHslProgressDialog != null) {
                        mHslProgressDialog.setMessage(msg);
                    }

                    // Printed pages are only forwarded when print options are set
                    // and a page counter has been reported
                    if (printOptions != null) {
                        // A zero counter never builds a file name, so no "MobilePrint000" file is
                        // ever looked up or sent.
                        if (counter != 0) {
                            StringBuilder pathName = new StringBuilder();
                            pathName.append(printDlgPathDir);
                            pathName.append("/MobilePrint");
                            // Page files are named by a zero-padded three-digit counter, so
                            // counter 7 gives printDlgPathDir + "/MobilePrint007" +
                            // PRINT_FILE_EXT; from 1000 on the name simply grows to four digits.
                            pathName.append(String.format("%03d", counter));
                            pathName.append(PrintDlg.PRINT_FILE_EXT);
                            File file = new File(pathName.toString());

                            // hand the rendered page file to the print job
                            try {
                                if (file.exists()) {
                                    // printJob is used without a null check, so it must be set
                                    // whenever printOptions is non-null. A page whose file is not
                                    // there yet is skipped rather than retried.
                                    printJob.sendPrintMessage(pathName.toString(), 2);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    // other progress types are shown by a worker thread
                    if (mHslProgressObejct == null) {
                        mHslProgressObejct = new ProgressUpdateThread(counter, max, type);
                        mHslProgressObejct.start();
                    } else {
                        // A finished thread is never restarted; a fresh one is started with the
                        // new counter, max and type.
                        if (!mHslProgressObejct.isAlive()) {
                            mHslProgressObejct = null;
                            mHslProgressObejct = new ProgressUpdateThread(counter, max, type);
                            mHslProgressObejct.start();
                        } else {
                            if (mHslProgressObejct != null && mHslProgressObejct.isAlive()) {
                                ProgressUpdateThread progressThread = mHslProgressObejct;
                                // only move the running thread's counter forward
                                synchronized (progressThread.progressCounter) {
                                    // Equal or lower counters are ignored, so late or out-of-order
                                    // reports never move the shown progress backwards.
                                    if (progressThread.progressCounter.intValue() < counter) {
                                        progressThread.progressCounter = counter;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Silently ignored while no app is loaded.
     */
    public void setRunningAbort(boolean isAbort) {
        if (mHslApp != null) {
            mHslApp.setRunningAbortNative(isAbort);
        }
    }

    public void setLivePreview(boolean isLivePreview) {
        if (mLayoutManager == null) {
            return;
        }
        mLayoutManager.setLivePreview(isLivePreview);
    }


    /**
     * From here on, each mHslApp accessor logs and returns null, -1 or false while no app is
     * loaded. Callers must tell that apart from a real answer.
     */
    public boolean isHideSlide() {
        if (mHslApp== null) {
            Log.d("HShow", "isHideSlide() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        return mHslApp.isHideSlide();
    }

    public void setUserSound(String linkFileName) {
        if (mHslApp== null) {
            Log.d("HShow", "setUserSound() mHslApp is null"); //$NON-NLS-1$
            return;
        }
        mHslApp.setUserSound(linkFileName);
    }

    public String[] getUserSoundList() {
        if (mHslApp== null) {
            Log.d("HShow", "getUserSoundList() mHslApp is null"); //$NON-NLS-1$
            return null;
        }
        return mHslApp.getUserSoundList();
    }

    public String getUserSoundPath(String userSoundName) {
        if (mHslApp== null) {
            Log.d("HShow", "getUserSoundPath() mHslApp is null"); //$NON-NLS-1$
            return null;
        }
        return mHslApp.getUserSoundPath(userSoundName);
    }

    public int getUserSoundCacheIndex(String linkFileName) {
        if (mHslApp== null) {
            Log.d("HShow", "getUserSoundCacheIndex() mHslApp is null"); //$NON-NLS-1$
            return -1;
        }
        return mHslApp.getUserSoundCacheIndex(linkFileName);
    }

    public String[] getCurrentThemeNameList() {
        if (mHslApp== null) {
            Log.d("HShow", "getCurrentThemeNameList() mHslApp is null"); //$NON-NLS-1$
            return null;
        }
        return mHslApp.getCurrentThemeNameList();
    }

    public boolean onDrawCurrentThemeThumbnail(Object bitmap, int width, int height, int totalCount) {
        if (mHslApp== null) {
            Log.d("HShow", "onDrawCurrentThemeThumbnail() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        return mHslApp.onDrawCurrentThemeThumbnail(bitmap, width, height, totalCount);
    }

    public String getCurrentPageThemeName() {
        if (mHslApp== null) {
            Log.d("HShow", "getCurrentPageThemeName() mHslApp is null"); //$NON-NLS-1$
            return null;
        }
        return mHslApp.getCurrentPageThemeName();
    }

    public boolean isVisibleComment() {
        if (mHslApp== null) {
            Log.d("HShow", "isVisibleComment() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        return mHslApp.isVisibleComment();
    }

    public String getSelectedString(boolean isInsertFieldBracket) {
        if (mHslApp== null) {
            Log.d("HShow", "getSelectedString() mHslApp is null"); //$NON-NLS-1$
            return null;
        }
        return mHslApp.getSelectedString(isInsertFieldBracket);
    }

    public int[] getSelectedTextIndex() {
        if (mHslApp== null) {
            Log.d("HShow", "getSelectedTextIndex() mHslApp is null"); //$NON-NLS-1$
            return null;
        }
        return mHslApp.getSelectedTextIndex();
    }

    public int getTableDashStyleIndex() {
        if (mHslApp== null) {
            Log.d("HShow", "getTableDashStyleIndex() mHslApp is null"); //$NON-NLS-1$
            return -1;
        }
        return mHslApp.getTableDashStyleIndex();
    }

    public int getTablePenThicknessIndex() {
        if (mHslApp== null) {
            Log.d("HShow", "getTablePenThicknessIndex() mHslApp is null"); //$NON-NLS-1$
            return -1;
        }
        return mHslApp.getTablePenThicknessIndex();
    }

    public int getTableCellMarginIndex() {
        if (mHslApp == null) {
            Log.d("HShow", "getTableCellMarginIndex() mHslApp is null"); //$NON-NLS-1$
            return -1;
        }
        return mHslApp.getTableCellMarginIndex();
    }

    public boolean getDuotoneParameterSet(int index, long ptr) {
        if (mHslApp == null) {
            Log.d("HShow", "getDuotoneParameterSet() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        return mHslApp.getDuotoneParameterSet(index, ptr);
    }

    public int getDuotoneIndex(long ptr) {
        if (mHslApp == null) {
            Log.d("HShow", "getDuotoneIndex() mHslApp is null"); //$NON-NLS-1$
            return -1;
        }
        return mHslApp.getDuotoneIndex(ptr);
    }

    public boolean getSepiaParameterSet(long ptr) {
        if (mHslApp == null) {
            Log.d("HShow", "getSepiaParameterSet() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        return mHslApp.getSepiaParameterSet(ptr);
    }

    public boolean isSepiaParameterSet(long ptr) {
        if (mHslApp == null) {
            Log.d("HShow", "isSepiaParameterSet() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        return mHslApp.isSepiaParameterSet(ptr);
    }

    public boolean getPresetGradientSet(int index, long ptr) {
        if (mHslApp == null) {
            Log.d("HShow", "getPresetGradientSet() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        return mHslApp.getPresetGradientSet(index, ptr);
    }

    public int getPresetGradientIndex(long ptr) {
        if (mHslApp == null) {
            Log.d("HShow", "getPresetGradientIndex() mHslApp is null"); //$NON-NLS-1$
            return -1;
        }
        return mHslApp.getPresetGradientIndex(ptr);
    }

    public void setThemeByOption(int option, int themeIndex, boolean isTransition) {
        if (mHslApp == null) {
            Log.d("HShow", "setThemeByOption() mHslApp is null"); //$NON-NLS-1$
            return;
        }
        mHslApp.setThemeByOption(option, themeIndex, isTransition);
    }

    public String[] getPageShapeNames() {
        if (mHslApp == null) {
            Log.d("HShow", "getPageShapeNames() mHslApp is null"); //$NON-NLS-1$
            return null;
        }
        return mHslApp.getPageShapeNames();
    }

    public int getPageShapeIndexById(int shapeId) {
        if (mHslApp == null) {
            Log.d("HShow", "getPageShapeIndexById() mHslApp is null"); //$NON-NLS-1$
            return -1;
        }
        return mHslApp.getPageShapeIndexById(shapeId);
    }

    public int getPageShapeIdAt(int actualIndex) {
        if (mHslApp == null) {
            Log.d("HShow", "getPageShapeIdAt() mHslApp is null"); //$NON-NLS-1$
            return -1;
        }
        return mHslApp.getPageShapeIdAt(actualIndex);
    }

    public void launchUrlHandler(final String uri) {
        // The prompt appears only when network use needs confirming and the preference, which
        // defaults to true, still asks for it. Otherwise the URL opens straight away.
        boolean showPopup = ActivityUtil.isChinaTargetDevice() &&
                HspSharedPreferences.getBoolean("pref_launchUrl_ShowMessageBox", true);

        if (showPopup) {
            String doNotShowAgain = getResources().getString(R.string.do_not_show_again);
            final CheckBox checkbox = new CheckBox(HShow.this);
            checkbox.setText(doNotShowAgain);
            // The box starts checked, so pressing OK without touching it stores false and stops
            // the prompt from showing again.
            checkbox.setChecked(true);
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The preference is written on every toggle, so a state changed before
                    // pressing Cancel is still kept.
                    if (isChecked) {
                        HspSharedPreferences.putBoolean("pref_launchUrl_ShowMessageBox", false);
                    } else {
                        HspSharedPreferences.putBoolean("pref_launchUrl_ShowMessageBox", true);
                    }
                }
            });

            String title = getResources().getString(R.string.network_connect_mobile_network);
            String message = getResources().getString(R.string.network_connect_not_WLAN_use_mobile_network);
            // The default wording covers the mobile-network case. On a device that is not Wi-Fi
            // only, a Wi-Fi connection switches to the WLAN wording. On a Wi-Fi-only device, the
            // choice depends on isMobileConnected.
            if (!isWifiOnly()) {
                if (isWifiConnected()) {
                    title = getResources().getString(R.string.network_connect_WLAN);
                    message = getResources().getString(R.string.network_connect_use_WLAN);
                }
            }
            else {
                if (isMobileConnected()) {
                    title = getResources().getString(R.string.network_connect_WLAN);
                    message = getResources().getString(R.string.network_connect_use_WLAN);
                } else {
                    title = getResources().getString(R.string.network_connect_not_use_WLAN);
                    message = getResources().getString(R.string.network_connect_not_turned_on_WLAN);
                }
            }

            AlertDialog.Builder dlg = CommonUtils.getSystemDialogWithCheck(HShow.this, title, checkbox, message);
            dlg.setPositiveButton(getResources().getString(R.string.IDS_Ok),
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (checkbox.isChecked()) {
                        HspSharedPreferences.putBoolean("pref_launchUrl_ShowMessageBox", false);
                    } else {
                        HspSharedPreferences.putBoolean("pref_launchUrl_ShowMessageBox", true);
                    }

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    // If no activity can handle the view intent, a failure message box is shown
                    // instead.
                    if (!IntentUtils.startActivityIfResolvable(HShow.this, i)) {
                        showIntentFailMsgBox();
                    }
                }
            });
            dlg.setNegativeButton(getResources().getString(R.string.IDS_Cancel),
                    new DialogInterface.OnClickListener() {
                // Cancel opens nothing; only the checkbox state, saved by its listener, remains.
                public void onClick(DialogInterface dialog, int whichButton) {
                    return;
                }
            });
            dlg.show();
        }
        else {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            if (!IntentUtils.startActivityIfResolvable(HShow.this, i)) {
                showIntentFailMsgBox();
            }
        }
    }

    final class PrintCancelListener implements DialogInterface.OnCancelListener {
        private PrintCancelListener() {
        }

        PrintCancelListener(byte b) {
            this();
        }

        @Override 
        public final void onCancel(DialogInterface dialogInterface) {
            // Cancellation only acts while a print task is running and the app exists.
            if (HShow.this.mHslApp != null && HShow.this.mPrintTask != null) {
                HShow.this.mHslApp.printCancel();
                // Cancelling has already dismissed the dialog. It is shown again with a
                // "canceling" message until the print stops. If the string is empty, it stays
                // hidden.
                String string = HShow.this.getResources().getString(R.string.IDS_Task_Progress_Message_Work_Canceling);
                if (!string.isEmpty() && HShow.this.mHslProgressDialog != null) {
                    HShow.this.mHslProgressDialog.setMessage(string);
                    HShow.this.progressDialogShow();
                }
            }
        }
    }

    /**
     * This warns the user when no activity could handle an intent.
     */
    protected void showIntentFailMsgBox() {
        new MessageBox.Builder(this, getMainFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, getResources().getString(R.string.IDS_MessageBoxTitle), getResources().getString(R.string.IDS_msg_error_activity_not_found)).show();
    }

    /**
     * This does nothing when no app is attached.
     */
    public void exitTextEdit() {
        if (this.mHslApp != null) {
            this.mHslApp.exitTextEdit();
        }
    }

    /**
     * With no app attached, this reports not editing.
     */
    public boolean isTextEditing() {
        if (this.mHslApp != null) {
            return this.mHslApp.isTextEditing();
        }
        return false;
    }

    /**
     * The menu is only offered while text is being edited.
     */
    public void popupTextContextMenu() {
        if (this.isTextEditing() && this.mLayoutManager != null) {
            HslLayoutManager hslLayoutManager = this.mLayoutManager;
            // The child index is the position each layout is added at in createLayoutUI: 0 normal,
            // 1 slide master, 2 note master, 3 note, 4 handout master and 7 outline. Indices 5
            // (sorter) and 6 (print preview) have no text menu. If the order changes there, it
            // must change here too.
            switch (hslLayoutManager.getDisplayedChild()) {
                case 0:
                    // In the simple UI only the simple variants of the normal and slide-master
                    // layouts are created, so the plain ones are null.
                    if (hslLayoutManager.app.isSimpleUIType()) {
                        if (hslLayoutManager.normalSimpleLayout != null) {
                            hslLayoutManager.normalSimpleLayout.applyEditorChanges();
                        }
                    } else if (hslLayoutManager.normalLayout != null) {
                        hslLayoutManager.normalLayout.dismissPopup();
                    }
                    break;
                case 1:
                    if (hslLayoutManager.app.isSimpleUIType()) {
                        if (hslLayoutManager.slideMasterSimpleLayout != null) {
                            hslLayoutManager.slideMasterSimpleLayout.applyEditorChanges();
                        }
                    } else if (hslLayoutManager.slideMasterLayout != null) {
                        hslLayoutManager.slideMasterLayout.dismissPopup();
                    }
                    break;
                case 2:
                    if (hslLayoutManager.slideNoteMasterLayout != null) {
                        hslLayoutManager.slideNoteMasterLayout.startRendering();
                    }
                    break;
                case 3:
                    if (hslLayoutManager.slideNoteMasterLayout != null) {
                        hslLayoutManager.slideNoteLayout.startRendering();
                    }
                    break;
                case 4:
                    if (hslLayoutManager.handoutMasterLayout != null) {
                        hslLayoutManager.handoutMasterLayout.startRendering();
                    }
                    break;
                case 7:
                    if (hslLayoutManager.outlineLayout != null) {
                        hslLayoutManager.outlineLayout.dismissPopup();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * With no app attached, the keyboard is reported hidden.
     */
    public boolean getKeyboardShowState() {
        if (this.mHslApp != null) {
            return this.mHslApp.getKeyboardShowState();
        }
        return false;
    }

    public float getOldPopupX() {
        return this.mOldPopupX;
    }

    public float getOldPopupY() {
        return this.mOldPopupY;
    }

    /**
     * The index order must match setDicLanguageIdx: 0 English, 1 Korean, 2 Japanese, 3 Spanish, 4
     * French, 5 Portuguese, 6 Chinese. A missing preference or an unknown stored value both yield
     * 0.
     */
    public int getDicLanguageIdx() {
        String language = HspSharedPreferences.getString("pref_dictionary_language", IDicContentHelper.Languages.ENGLISH.toString());
        if (language.equals(IDicContentHelper.Languages.ENGLISH.toString())) {
            return 0;
        }
        if (language.equals(IDicContentHelper.Languages.KOREAN.toString())) {
            return 1;
        }
        if (language.equals(IDicContentHelper.Languages.JAPANESE.toString())) {
            return 2;
        }
        if (language.equals(IDicContentHelper.Languages.SPANISH.toString())) {
            return 3;
        }
        if (language.equals(IDicContentHelper.Languages.FRENCH.toString())) {
            return 4;
        }
        if (language.equals(IDicContentHelper.Languages.PORTUGUESE.toString())) {
            return 5;
        }
        if (language.equals(IDicContentHelper.Languages.CHINESE.toString())) {
            return 6;
        }
        return 0;
    }

    /**
     * An index outside 0..6 is stored as English. The value stored is the enum's string form,
     * which getDicLanguageIdx compares against.
     */
    public void setDicLanguageIdx(int index) {
        String language;
        switch (index) {
            case 0:
                language = IDicContentHelper.Languages.ENGLISH.toString();
                break;
            case 1:
                language = IDicContentHelper.Languages.KOREAN.toString();
                break;
            case 2:
                language = IDicContentHelper.Languages.JAPANESE.toString();
                break;
            case 3:
                language = IDicContentHelper.Languages.SPANISH.toString();
                break;
            case 4:
                language = IDicContentHelper.Languages.FRENCH.toString();
                break;
            case 5:
                language = IDicContentHelper.Languages.PORTUGUESE.toString();
                break;
            case 6:
                language = IDicContentHelper.Languages.CHINESE.toString();
                break;
            default:
                language = IDicContentHelper.Languages.ENGLISH.toString();
                break;
        }
        HspSharedPreferences.putString("pref_dictionary_language", language);
    }

    /**
     * Each isOne*Selected check answers false while no app is attached.
     */
    public boolean isOneVideoSelected() {
        if (this.mHslApp == null) {
            return false;
        }
        return this.mHslApp.isOneVideoSelected();
    }

    public boolean isOneFlashSelected() {
        if (this.mHslApp == null) {
            return false;
        }
        return this.mHslApp.isOneFlashSelected();
    }

    public boolean isOneSoundSelected() {
        if (this.mHslApp == null) {
            return false;
        }
        return this.mHslApp.isOneSoundSelected();
    }

    public boolean isOneOleObjectSelected() {
        if (this.mHslApp == null) {
            return false;
        }
        return this.mHslApp.isOneOleObjectSelected();
    }

    /**
     * This narrows the current selection to the first run in it that can be converted to hanja. It
     * returns false, leaving the selection as it was, when there is no valid non-empty selection
     * or no run qualifies. The start must be strictly less than the end.
     */
    public boolean setSelectToHanjaEnabledText() {
        int[] selectedTextIndex = getSelectedTextIndex();
        if (selectedTextIndex == null || selectedTextIndex.length != 2) {
            return false;
        }
        if (selectedTextIndex[0] < 0 || selectedTextIndex[1] < 0 || selectedTextIndex[0] >= selectedTextIndex[1]) {
            return false;
        }
        String selectedString = getSelectedString(true);
        if (selectedString == null || selectedString.isEmpty()) {
            return false;
        }
        // Split the selection into paragraphs at the U+FFFF separator
        ArrayList paragraphs = new ArrayList();
        while (true) {
            int indexOf = selectedString.indexOf(65535);
            if (indexOf < 0) {
                paragraphs.add(selectedString);
                break;
            } else if (indexOf == 0) {
                paragraphs.add("");
            } else {
                paragraphs.add(selectedString.substring(0, indexOf));
            }
            indexOf++;
            if (indexOf == selectedString.length()) {
                paragraphs.add("");
                break;
            }
            selectedString = selectedString.substring(indexOf, selectedString.length());
        }
        // First pass: the longest run that has hanja candidates itself
        int firstPassOffset = 0;
        for (int paragraphIndex = 0; paragraphIndex < paragraphs.size(); paragraphIndex++) {
            String paragraph = (String) paragraphs.get(paragraphIndex);
            if (paragraph == null || paragraph.isEmpty()) {
                // An empty paragraph still occupies one separator, so the offset advances by one.
                firstPassOffset++;
            } else {
                for (int start = 0; start < paragraph.length(); start++) {
                    // For each start position the longest run is tried first, so the earliest
                    // start wins and, at that start, the longest run. This costs up to n*(n+1)/2
                    // lookups per paragraph of n chars.
                    for (int end = paragraph.length(); end > start; end--) {
                        String run = paragraph.substring(start, end);
                        // Runs containing a space are never looked up, so a match never spans
                        // words.
                        if (!run.contains(" ")) {
                            ArrayList candidates = HncHanjaUtil.lookUpHanja(run);
                            if (candidates != null && candidates.size() > 0) {
                                // The start must be moved before the end is computed, because the
                                // end is measured from the new start. For example, with a
                                // selection starting at 10, a first paragraph of 2 chars, and a
                                // match at start = 1 up to end = 3 in the second paragraph: start
                                // = 10 + 3 + 1 = 14, and end = 14 + 3 - 1 = 16.
                                selectedTextIndex[0] = selectedTextIndex[0] + firstPassOffset + start;
                                selectedTextIndex[1] = selectedTextIndex[0] + end - start;
                                setSelectTextIndex(selectedTextIndex[0], selectedTextIndex[1], true, true);
                                return true;
                            }
                        }
                    }
                }
                // This skips the paragraph and the separator after it, so firstPassOffset stays an offset inside
                // the whole selection.
                firstPassOffset += paragraph.length() + 1;
            }
        }
        // Second pass: a hanja run whose hangul reading differs in every character and has hanja candidates
        int secondPassOffset = 0;
        for (int paragraphIndex = 0; paragraphIndex < paragraphs.size(); paragraphIndex++) {
            String paragraph = (String) paragraphs.get(paragraphIndex);
            if (paragraph == null || paragraph.isEmpty()) {
                secondPassOffset++;
            } else {
                for (int start = 0; start < paragraph.length(); start++) {
                    for (int end = paragraph.length(); end > start; end--) {
                        String run = paragraph.substring(start, end);
                        if (!run.contains(" ")) {
                            String reading = HncHanjaUtil.getHanjaToHangul(run);
                            // Every character must convert. The reading must have the same length
                            // as the run, differ from it, and (checked below) differ at each
                            // position, so the selected range maps one to one onto the run.
                            if (reading != null && !reading.isEmpty() && !reading.equals(run) && reading.length() == run.length()) {
                                boolean sameCharFound = false;
                                for (int pos = 0; pos < reading.length(); pos++) {
                                    if (reading.charAt(pos) == run.charAt(pos)) {
                                        sameCharFound = true;
                                        break;
                                    }
                                }
                                if (!sameCharFound) {
                                    ArrayList readingCandidates = HncHanjaUtil.lookUpHanja(reading);
                                    if (readingCandidates != null && readingCandidates.size() > 0) {
                                        // The same arithmetic as the first pass: the range covers
                                        // the original run, not its hangul reading, and both have
                                        // the same length.
                                        selectedTextIndex[0] = selectedTextIndex[0] + secondPassOffset + start;
                                        selectedTextIndex[1] = selectedTextIndex[0] + end - start;
                                        setSelectTextIndex(selectedTextIndex[0], selectedTextIndex[1], true, true);
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                secondPassOffset += paragraph.length() + 1;
            }
        }
        return false;
    }

    /**
     * This looks for the next convertible run after the current selection's end within text,
     * without changing the selection. On success, range receives the absolute [start, end) range.
     */
    public boolean isNextToHanjaEnabled(String text, int textStart, int[] range) {
        if (text == null || text.isEmpty() || textStart < 0 || range == null || range.length != 2) {
            return false;
        }
        // The output is cleared only after the argument check. On an early false return from the
        // first check, range keeps whatever it held.
        range[0] = 0;
        range[1] = 0;
        int[] selectedTextIndex = getSelectedTextIndex();
        if (selectedTextIndex == null || selectedTextIndex.length != 2) {
            return false;
        }
        if (selectedTextIndex[0] < 0 || selectedTextIndex[1] < 0 || selectedTextIndex[0] >= selectedTextIndex[1]) {
            return false;
        }
        // This is the selection end as an index into text, where textStart is the document position of
        // text[0]. The selection end must fall inside text, otherwise nothing can follow it.
        int selectionEndInText = selectedTextIndex[1] - textStart;
        if (selectionEndInText < 0 || selectionEndInText >= text.length()) {
            return false;
        }
        String remaining = text.substring(selectedTextIndex[1] - textStart);
        if (remaining == null || remaining.isEmpty()) {
            return false;
        }
        // Split the text after the selection into paragraphs at the U+FFFF separator
        ArrayList paragraphs = new ArrayList();
        while (true) {
            int indexOf = remaining.indexOf(65535);
            if (indexOf < 0) {
                paragraphs.add(remaining);
                break;
            } else if (indexOf == 0) {
                paragraphs.add("");
            } else {
                paragraphs.add(remaining.substring(0, indexOf));
            }
            indexOf++;
            if (indexOf == remaining.length()) {
                paragraphs.add("");
                break;
            }
            remaining = remaining.substring(indexOf, remaining.length());
        }
        // First pass: the earliest, longest run after the selection that has hanja candidates
        // itself.
        int firstPassOffset = 0;
        for (int paragraphIndex = 0; paragraphIndex < paragraphs.size(); paragraphIndex++) {
            String paragraph = (String) paragraphs.get(paragraphIndex);
            if (paragraph == null || paragraph.isEmpty()) {
                firstPassOffset++;
            } else {
                for (int start = 0; start < paragraph.length(); start++) {
                    for (int end = paragraph.length(); end > start; end--) {
                        String run = paragraph.substring(start, end);
                        if (!run.contains(" ")) {
                            ArrayList candidates = HncHanjaUtil.lookUpHanja(run);
                            if (candidates != null && candidates.size() > 0) {
                                // The result is an absolute position. For example, with textStart = 100
                                // and a selection end of 105, selectionEndInText = 5; a match at start = 2 up to
                                // end = 4 in the first paragraph gives [107, 109].
                                range[0] = selectionEndInText + textStart + firstPassOffset + start;
                                range[1] = range[0] + end - start;
                                return true;
                            }
                        }
                    }
                }
                firstPassOffset += paragraph.length() + 1;
            }
        }
        // Second pass: a hanja run whose hangul reading differs in every character and has hanja candidates
        int secondPassOffset = 0;
        for (int paragraphIndex = 0; paragraphIndex < paragraphs.size(); paragraphIndex++) {
            String paragraph = (String) paragraphs.get(paragraphIndex);
            if (paragraph == null || paragraph.isEmpty()) {
                secondPassOffset++;
            } else {
                for (int start = 0; start < paragraph.length(); start++) {
                    for (int end = paragraph.length(); end > start; end--) {
                        String run = paragraph.substring(start, end);
                        if (!run.contains(" ")) {
                            String reading = HncHanjaUtil.getHanjaToHangul(run);
                            if (reading != null && !reading.isEmpty() && !reading.equals(run) && reading.length() == run.length()) {
                                boolean sameCharFound = false;
                                for (int pos = 0; pos < reading.length(); pos++) {
                                    if (reading.charAt(pos) == run.charAt(pos)) {
                                        sameCharFound = true;
                                        break;
                                    }
                                }
                                if (!sameCharFound) {
                                    ArrayList readingCandidates = HncHanjaUtil.lookUpHanja(reading);
                                    if (readingCandidates != null && readingCandidates.size() > 0) {
                                        // The same absolute arithmetic as the first pass, applied
                                        // to the second-pass match.
                                        range[0] = selectionEndInText + textStart + secondPassOffset + start;
                                        range[1] = range[0] + end - start;
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                secondPassOffset += paragraph.length() + 1;
            }
        }
        return false;
    }

    protected String getHncDir() {
        // This throws a NullPointerException if called before setupHncDir has run.
        return this.mHncDir.getAbsolutePath();
    }

    /**
     * setupHncDir runs first so the directory settings exist before anything below uses the global
     * settings. Bundled app data is extracted only when it is newer than what is installed.
     */
    private void initActivity() {
        setupHncDir();
        this.mClipboardManager = HspClipboardManager.getInstance();
        this.mClipboardManager.setLabel("HSHOW.EDITOR");
        if (AppDataExtractor.isAppDataNewer(this)) {
            AppDataExtractor.extractAppData(getBaseContext());
        }
    }

    /**
     * The "device_name" setting may be absent or empty. Either way, the device model is used
     * instead.
     */
    private String initUser() {
        String deviceName = "";
        if (Settings.System.getString(getContentResolver(), "device_name") != null) {
            deviceName = Settings.System.getString(getContentResolver(), "device_name");
        }
        if (deviceName.isEmpty()) {
            return Build.MODEL;
        }
        return deviceName;
    }

    /**
     * If the package lookup fails, an empty version is stored, so the key is always set.
     */
    private void setVersionInfo() {
        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        HncGlobalSettings.setString("HSHOW_VERSION", versionName);
    }

    /**
     * The user font directory is registered only when one has been saved.
     */
    private void setupHncDir() {
        this.mHncDir = new File(getFilesDir(), "hnc");
        HncGlobalSettings.setString("HNC_DIR", this.mHncDir.getAbsolutePath());
        HncGlobalSettings.setString("HNC_TEMP_DIR", getTempDir().getAbsolutePath());
        HncGlobalSettings.setString("HNC_SHARED_DIR", SuitePathResolver.resolvePath("getSharedPath"));
        if (UserFontHelper.readUserFontPath() != null) {
            HncFontList.addFontDir(UserFontHelper.readUserFontPath());
        }
    }

    /**
     * From API 26 the display-category locale is used, since it governs UI language. Earlier
     * versions have only the single default locale.
     */
    private void setupLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= 26) {
            locale = Locale.getDefault(Locale.Category.DISPLAY);
        } else {
            locale = Locale.getDefault();
        }
        HspLocale.setLocale(locale);
        String language = locale.getLanguage();
        String country = locale.getCountry();
        HncGlobalSettings.setString("LOCALE_LANG", language);
        HncGlobalSettings.setString("LOCALE_COUNTRY", country);
    }

    private void createLayoutUI() {
        createRecognize();
        this.mLayoutManager = new HslLayoutManager(this, this.mHslApp, getFragmentManager());
        HslLayoutManager hslLayoutManager = this.mLayoutManager;
        Context context = hslLayoutManager.getContext();
        // A single ruler manager is shared by every layout that takes one. The outline, sorter and
        // print-preview layouts get none.
        HslRulerManager hslRulerManager = new HslRulerManager(context, hslLayoutManager.app);
        if (hslLayoutManager.app.isSimpleUIType()) {
            hslLayoutManager.normalSimpleLayout = new HslLayoutNormalSimple(context, hslLayoutManager.app, hslLayoutManager.layoutFactory);
            hslLayoutManager.normalSimpleLayout.setRulerManager(hslRulerManager);
            hslLayoutManager.slideMasterSimpleLayout = new HslLayoutSlideMasterSimple(context, hslLayoutManager.app, hslLayoutManager.layoutFactory);
            hslLayoutManager.slideMasterSimpleLayout.setRulerManager(hslRulerManager);
        } else {
            hslLayoutManager.normalLayout = new HslLayoutNormal(context, hslLayoutManager.app, hslLayoutManager.layoutFactory);
            hslLayoutManager.normalLayout.setRulerManager(hslRulerManager);
            hslLayoutManager.slideMasterLayout = new HslLayoutSlideMaster(context, hslLayoutManager.app, hslLayoutManager.layoutFactory);
            hslLayoutManager.slideMasterLayout.setRulerManager(hslRulerManager);
        }
        hslLayoutManager.outlineLayout = new HslLayoutOutline(context, hslLayoutManager.app, hslLayoutManager.layoutFactory, hslLayoutManager.fragmentManager);
        hslLayoutManager.slideNoteMasterLayout = new HslLayoutSlideNoteMaster(context, hslLayoutManager.app, hslLayoutManager.layoutFactory);
        hslLayoutManager.slideNoteMasterLayout.setRulerManager(hslRulerManager);
        hslLayoutManager.slideNoteLayout = new HslLayoutSlideNote(context, hslLayoutManager.app, hslLayoutManager.layoutFactory);
        hslLayoutManager.slideNoteLayout.setRulerManager(hslRulerManager);
        hslLayoutManager.handoutMasterLayout = new HslLayoutHandoutMaster(context, hslLayoutManager.app, hslLayoutManager.layoutFactory);
        hslLayoutManager.handoutMasterLayout.setRulerManager(hslRulerManager);
        hslLayoutManager.slideSorterLayout = new HslLayoutSlideSorter(context, hslLayoutManager.app);
        hslLayoutManager.printPreviewLayout = new HslLayoutPrintPreview(context, hslLayoutManager.app, hslLayoutManager.layoutFactory);
        // The addView indices are the child numbers that popupTextContextMenu switches on. All
        // children get MATCH_PARENT in both directions with weight 1.
        if (hslLayoutManager.app.isSimpleUIType()) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1, 1.0f);
            hslLayoutManager.addView(hslLayoutManager.normalSimpleLayout, 0, layoutParams);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
            hslLayoutManager.addView(hslLayoutManager.slideMasterSimpleLayout, 1, layoutParams2);
        } else {
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
            hslLayoutManager.addView(hslLayoutManager.normalLayout, 0, layoutParams3);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
            hslLayoutManager.addView(hslLayoutManager.slideMasterLayout, 1, layoutParams4);
        }
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        hslLayoutManager.addView(hslLayoutManager.slideNoteMasterLayout, 2, layoutParams5);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        hslLayoutManager.addView(hslLayoutManager.slideNoteLayout, 3, layoutParams6);
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        hslLayoutManager.addView(hslLayoutManager.handoutMasterLayout, 4, layoutParams7);
        LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        hslLayoutManager.addView(hslLayoutManager.slideSorterLayout, 5, layoutParams8);
        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        hslLayoutManager.addView(hslLayoutManager.printPreviewLayout, 6, layoutParams9);
        LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        hslLayoutManager.addView(hslLayoutManager.outlineLayout, 7, layoutParams10);
        this.mHslProgressDialog = new ProgressBarDialog(this, 0, FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize));
        // Cancelling the dialog is routed to print cancellation.
        this.mHslProgressDialog.setOnCancelListener(new PrintCancelListener((byte) 0));
        // The dialog cannot be dismissed by a touch outside it, only through cancel.
        this.mHslProgressDialog.setCanceledOnTouchOutside(false);
        this.mHslProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // The key's meta state is recorded on every key. Returning false leaves the event
                // unconsumed, so the dialog's default key handling, such as back-to-cancel, still
                // runs.
                HspInputEvent.setMetaState(keyEvent.getMetaState());
                return false;
            }
        });
        createProgressBarAlertDialog();
    }

    private void createProgressBarAlertDialog() {
        // Any earlier dialog is destroyed first, so repeated calls keep at most one instance.
        if (this.mHslProgressAlertDialog != null) {
            this.mHslProgressAlertDialog.destroy();
            this.mHslProgressAlertDialog = null;
        }
        this.mHslProgressAlertDialog = new ProgressBarAlertDialog(this, FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize));
    }

    private void createRecognize() {
        // The factory is only registered here. No controller exists until a layout asks for a
        // handler.
        HslPageEditorViewLayout.setRecognizeHandlerConstructor(new HslPageEditorViewLayout.RecognizeHandlerFactory() {
            @Override
            public TouchOverlay createRecognizeHandler() {
                // One RecognizeController is created lazily and shared by every handler this
                // factory returns. Each call wraps it in a new RecognizerAdapter.
                if (mRecognize==null) {
                    mRecognize = new RecognizeController(HShow.this);
                    mRecognize.listener = new ShapeRecognizeCallback();
                }
                // The type is set back to shape on every call, also when an existing controller is
                // reused.
                mRecognize.setRecognizeType(Constants.RecognizeType.RECOG_SHAPE);
                TouchOverlay touchOverlay = new RecognizerAdapter(mRecognize);
                return touchOverlay;
            }
        });
    }

    private void registerFonts() {
        // Fonts are registered first. The default family, read from the
        // libshow_default_font_family string resource, is set afterwards.
        HncFontList.registerFonts(this);
        HncFontList
                .setDefaultFont(getString(R.string.libshow_default_font_family));
    }

    private void initLayout( int nLayout ) {
        if ( mHslApp == null ) {
            Log.d( "HShow", "initLayout() mHslApp is null" );
            return;
        }
        // While progressing, only the requested id is kept in mProgressingInitLayout. Nothing is
        // initialised, and the last active layout and orientation are left unchanged.
        if ( mHslApp.isProgressing() ) {
            mProgressingInitLayout = nLayout;
            return;
        }

        // 0 for landscape, 1 for portrait
        int nLandPort = 1;
        if ( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
            nLandPort = 0;
        }
        mOrientation = getResources().getConfiguration().orientation;

        // This is recorded before the null check on mLayoutManager. A missing manager or an
        // unknown id still becomes the last active layout.
        setLastActiveLayout(nLayout);
        if ( mLayoutManager != null ) {
            switch ( nLayout ) {
                case 1: {    // NORMAL EDIT
                    EditorContextMenuListener mNormalListener = new EditorContextMenuListener();
                    ThumbnailViewContextMenuListener mThumbListener = new ThumbnailViewContextMenuListener();
                    TrackingToolTipListener mNormalToolTipListner = new TrackingToolTipListener();
                    HoveringToolTipListener mNormalHoveringToolTipListnerListner = new HoveringToolTipListener();
                    ThumbnailButtonContextMenuListener mThumbnailButtonContextMenuListener = new ThumbnailButtonContextMenuListener();

                    // Simple UI type swaps in the simple variants, but only for the normal and
                    // master layouts. A null layout is skipped without error and its listeners are
                    // not attached.
                    if ( mLayoutManager.app.isSimpleUIType()) {
                        if ( mLayoutManager.normalSimpleLayout != null ) {
                            mLayoutManager.normalSimpleLayout.addLayoutViews( nLandPort );
                            mLayoutManager.normalSimpleLayout.setOnEditorViewContextMenuListener( mNormalListener );
                            mLayoutManager.normalSimpleLayout.setOnThumbnailViewContextMenuListener( mThumbListener );
                            mLayoutManager.normalSimpleLayout.setOnEditorViewTrackingToolTipListner( mNormalToolTipListner );
                            mLayoutManager.normalSimpleLayout.setOnEditorViewHoveringToolTipListner( mNormalHoveringToolTipListnerListner );
                            mLayoutManager.normalSimpleLayout.setOnThumbnailButtonContextMenuListener(mThumbnailButtonContextMenuListener);
                        }
                    } else {
                        if ( mLayoutManager.normalLayout != null ) {
                            mLayoutManager.normalLayout.ensureInitialized( nLandPort );
                            mLayoutManager.normalLayout.setOnEditorViewContextMenuListener( mNormalListener );
                            mLayoutManager.normalLayout.setOnThumbnailViewContextMenuListener( mThumbListener );
                            mLayoutManager.normalLayout.setOnEditorViewTrackingToolTipListner( mNormalToolTipListner );
                            mLayoutManager.normalLayout.setOnEditorViewHoveringToolTipListner( mNormalHoveringToolTipListnerListner );
                            mLayoutManager.normalLayout.setOnThumbnailButtonContextMenuListener(mThumbnailButtonContextMenuListener);
                        }
                    }

                    // Normal edit also attaches the outline listener for the current orientation,
                    // as the outline case does.
                    OutlineContextMenuListener mOutlineListener = new OutlineContextMenuListener();
                    new ThumbnailViewContextMenuListener();
                    mLayoutManager.setOutlineViewListener( nLandPort, mOutlineListener );

                    break;
                }
                case 8: {    // OUTLINE
                    OutlineContextMenuListener mOutlineListener = new OutlineContextMenuListener();
                    new ThumbnailViewContextMenuListener();
                    mLayoutManager.setOutlineViewListener( nLandPort, mOutlineListener );
                    break;
                }
                case 2: {    // SLIDE SORTER
                    SorterContextMenuListener mSorterListener = new SorterContextMenuListener();
                    if ( mLayoutManager.slideSorterLayout != null ) {
                        mLayoutManager.slideSorterLayout.applyOrientation( nLandPort );
                        mLayoutManager.slideSorterLayout.setOnSorterViewContextMenuListener( mSorterListener );
                    }
                    break;
                }
                case 3: {    // NOTE
                    EditorContextMenuListener mNoteListener = new EditorContextMenuListener();
                    if ( mLayoutManager.slideNoteLayout != null ) {
                        mLayoutManager.slideNoteLayout.attachEditorPane( nLandPort );
                        mLayoutManager.slideNoteLayout.setOnNoteViewContextMenuListener( mNoteListener );
                    }
                    break;
                }
                // Print preview is initialised with no listeners.
                case 7: {    // PRINT PREVIEW
                    if ( mLayoutManager.printPreviewLayout != null ) {
                        mLayoutManager.printPreviewLayout.attachEditorPane( nLandPort );
                    }
                    break;
                }
                case 4: {    // MASTER
                    EditorContextMenuListener mMasterListener = new EditorContextMenuListener();
                    ThumbnailViewContextMenuListener mThumbListener = new ThumbnailViewContextMenuListener();
                    TrackingToolTipListener mMasterToolTipListner = new TrackingToolTipListener();
                    HoveringToolTipListener mMasterHoveringToolTipListnerListner = new HoveringToolTipListener();
                    if ( mLayoutManager.app.isSimpleUIType() ) {
                        if ( mLayoutManager.slideMasterSimpleLayout != null ) {
                            mLayoutManager.slideMasterSimpleLayout.addLayoutViews( nLandPort );
                            mLayoutManager.slideMasterSimpleLayout.setOnEditorViewContextMenuListener( mMasterListener );
                            mLayoutManager.slideMasterSimpleLayout.setOnThumbnailViewContextMenuListener( mThumbListener );
                            mLayoutManager.slideMasterSimpleLayout.setOnEditorViewTrackingToolTipListner( mMasterToolTipListner );
                            mLayoutManager.slideMasterSimpleLayout.setOnEditorViewHoveringToolTipListner( mMasterHoveringToolTipListnerListner );
                        }
                    } else {
                        if ( mLayoutManager.slideMasterLayout != null ) {
                            mLayoutManager.slideMasterLayout.ensureInitialized( nLandPort );
                            mLayoutManager.slideMasterLayout.setOnEditorViewContextMenuListener( mMasterListener );
                            mLayoutManager.slideMasterLayout.setOnThumbnailViewContextMenuListener( mThumbListener );
                            mLayoutManager.slideMasterLayout.setOnEditorViewTrackingToolTipListner( mMasterToolTipListner );
                            mLayoutManager.slideMasterLayout.setOnEditorViewHoveringToolTipListner( mMasterHoveringToolTipListnerListner );
                        }
                    }
                    break;
                }
                case 6: {    // NOTE MASTER
                    EditorContextMenuListener mNoteMasterListener = new EditorContextMenuListener();
                    if ( mLayoutManager.slideNoteMasterLayout != null ) {
                        mLayoutManager.slideNoteMasterLayout.attachEditorPane( nLandPort );
                        mLayoutManager.slideNoteMasterLayout.setOnNoteMasterViewContextMenuListener( mNoteMasterListener );
                    }
                    break;
                }
                case 5: {    // HANDOUT MASTER
                    EditorContextMenuListener mHandoutMasterListener = new EditorContextMenuListener();
                    if ( mLayoutManager.handoutMasterLayout != null ) {
                        mLayoutManager.handoutMasterLayout.attachEditorPane( nLandPort );
                        mLayoutManager.handoutMasterLayout.setOnHandoutMasterViewContextMenuListener( mHandoutMasterListener );
                    }
                    break;
                }
            }
        }
    }

    /**
     * Returns the displayed-child index 0..7, not the layout id taken by setActiveLayout. The
     * master view is entered with 4 but reported here as 1. Returns -1 when there is no layout
     * manager.
     */
    public int getActiveLayout() {
        if ( mLayoutManager == null ) {
            return -1;
        }
        return mLayoutManager.getDisplayedChild();
    }

    private void setActiveLayout( int nActiveLayout ) {
        if ( mHslApp == null ) {
            Log.d( "HShow", "setActiveLayout() mHslApp is null" );
            return;
        }
        // With no file open, the request is ignored and nothing is stored for later.
        if ( !mHslApp.isFileOpen() ) {
            return;
        }
        // While the app is progressing, the request is stored instead of applied. A waiting
        // initLayout request is dropped when it names a different layout. Afterwards
        // mProgressingInitLayout is either -1 or equal to mProgressingActiveLayout.
        if ( mHslApp.isProgressing() ) {
            mProgressingActiveLayout = nActiveLayout;
            if ( mProgressingInitLayout >= 0 ) {
                if ( mProgressingInitLayout != mProgressingActiveLayout ) {
                    mProgressingInitLayout = -1;
                }
            }
            return;
        }

        // 0 for landscape, 1 for portrait
        int nLandPort = 1;
        if ( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
            nLandPort = 0;
        }
        mOrientation = getResources().getConfiguration().orientation;

        // Fade animations are set only when no file-open task is held. While one is held, the
        // animations already on the layout manager stay in effect.
        if ( mFileOpenTask == null ) {
            // fade in/out animation
            Animation in = AnimationUtils.loadAnimation(this,
                    android.R.anim.fade_in);
            Animation out = AnimationUtils.loadAnimation(this,
                    android.R.anim.fade_out);
            mLayoutManager.setInAnimation(in);
            mLayoutManager.setOutAnimation(out);
        }

        // closeLayout runs before setDisplayedChild, so it closes the layout still on screen and
        // hands it the id of the layout being entered.
        closeLayout( nActiveLayout );
        if ( mLayoutManager != null ) {
            // Layout ids and child indices differ: 1 normal→0, 4 master→1, 6 note master→2, 3
            // note→3, 5 handout master→4, 2 sorter→5, 7 print preview→6, 8 outline→7. An id
            // outside 1..8 keeps the current child shown but still scrolls, resets the master tab
            // and queues the update.
            switch ( nActiveLayout ) {
                case 1:    // NORMAL EDIT
                    mLayoutManager.setDisplayedChild( 0 );
                    break;
                case 4:    // MASTER
                    mLayoutManager.setDisplayedChild( 1 );
                    break;
                case 6:    // NOTE MASTER
                    mLayoutManager.setDisplayedChild( 2 );
                    break;
                case 3:    // NOTE
                    mLayoutManager.setDisplayedChild( 3 );
                    break;
                case 5:    // HANDOUT MASTER
                    mLayoutManager.setDisplayedChild( 4 );
                    break;
                case 2:    // SLIDE SORTER
                    mLayoutManager.setDisplayedChild( 5 );
                    break;
                case 7:    // PRINT PREVIEW
                    mLayoutManager.setDisplayedChild( 6 );
                    break;
                case 8:    // OUTLINE
                    mLayoutManager.setDisplayedChild( 7 );
                    break;
            }

            mLayoutManager.scrollCurrent( nLandPort, true, true );
        }

        // Master frame tab: 1 for master, 2 for handout master, 3 for note master, 0 for every
        // other layout.
        if ( nActiveLayout == 4 )
            setMasterFrameTab( 1 );
        else if ( nActiveLayout == 5 )
            setMasterFrameTab( 2 );
        else if ( nActiveLayout == 6 )
            setMasterFrameTab( 3 );
        else
            setMasterFrameTab( 0 );

        // Each switch that gets this far queues update flag 8192, whatever layout was entered.
        mUpdateViewMgr.addUpdateFlags( 8192 );

        // Select the workspace tab of the master view being entered
        if ( nActiveLayout == 4 || nActiveLayout == 5 || nActiveLayout == 6 ) {
            // Phone and new-tablet skins pick the workspace tab by position: 5 for master, 6 for
            // handout master, 7 for note master. APC and simple skins look the tab up by string
            // id. Any other skin changes no tab.
            if ( (FrameEngine.getInstance().getSkin().isPhoneUI()) || (FrameEngine.getInstance().getSkin().isTabletNewUI()) ) {
                Tab workspaceTab = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab();
                if ( nActiveLayout == 4 )
                    workspaceTab.setSelectTabIndex( 5 );
                else if ( nActiveLayout == 5 )
                    workspaceTab.setSelectTabIndex( 6 );
                else
                    workspaceTab.setSelectTabIndex( 7 );
            } else if ( FrameEngine.getInstance().getSkin().isAPCUI() || FrameEngine.getInstance().getSkin().isSimpleUI() ) {
                // Id 4 maps to the slide master tab and 5 to the handout master tab. Anything else
                // reaching this point, which is 6, maps to the note master tab.
                changeWorkspaceTab( "{IDC_Workspace_SlideEdit}", (nActiveLayout == 4) ? "{IDS_SlideMaster}" : (nActiveLayout == 5 ? "{IDS_HandoutMaster}" : "{IDS_NoteMaster}") );
            }
        }
    }

    /**
     * Workspace item과 item select tab switch
     */
    private boolean changeWorkspaceTab( String strItemID, String strTabID ) {
        // Returns false when the frame, workspace, item or tab bar is missing. True means the item
        // was selected, and the tab too when one was named.
        Frame	mainFrame		= getMainFrame();
        if ( mainFrame == null )
            return false;
        Workspace	frameWorkspace	= mainFrame.getWorkspace();
        if ( frameWorkspace == null )
            return false;

        // Find workspace item
        int				workspaceItemId		= FrameEngine.getInstance().getStringManager().getIdByString( this, strItemID );
        WorkspaceItem	workspaceSelItem	= frameWorkspace.findWorkspaceItemById( workspaceItemId );

        if ( workspaceSelItem == null )
            return false;

        frameWorkspace.setSelectItem( workspaceSelItem );

        // A null strTabID selects the item only. It returns true without invalidating the
        // workspace.
        if ( strTabID == null )
            return true;

        // Switch tab
        Tab	workspaceSelTab	= workspaceSelItem.findWorkspaceItemTab();
        // The item selected above stays selected even when false is returned here.
        if ( workspaceSelTab == null )
            return false;
        else
        {
            int	tabIdByEditMode	= FrameEngine.getInstance().getStringManager().getIdByString( this, strTabID );
            workspaceSelTab.setSelectTabItem( workspaceSelTab.findTabItemById( tabIdByEditMode ) );
        }
        // Only the tab-switch path invalidates the workspace.
        frameWorkspace.invalidateView();
        return true;
    }

    private void setLastActiveLayout( int nActiveLayout ) {
        mLastActiveLayout = nActiveLayout;
    }

    private int getLastActiveLayout() {
        return mLastActiveLayout;
    }

    private void updateLayout(int nLayout) {
        if ( mLayoutManager != null ) {
            // nLayout is a layout id 1..8 here, not a child index.
            switch ( nLayout ) {
                case 1:    // NORMAL EDIT
                    if ( mLayoutManager.app.isSimpleUIType() ) {
                        if ( mLayoutManager.normalSimpleLayout != null )
                            mLayoutManager.normalSimpleLayout.refreshPanes();
                    } else {
                        if ( mLayoutManager.normalLayout != null )
                            mLayoutManager.normalLayout.refreshViews();
                    }
                    break;
                case 4:    // MASTER
                    if ( mLayoutManager.app.isSimpleUIType() ) {
                        if ( mLayoutManager.slideMasterSimpleLayout != null )
                            mLayoutManager.slideMasterSimpleLayout.refreshPanes();
                    } else {
                        if ( mLayoutManager.slideMasterLayout != null )
                            mLayoutManager.slideMasterLayout.refreshViews();
                    }
                    break;
                case 6:    // NOTE MASTER
                    if ( mLayoutManager.slideNoteMasterLayout != null )
                        mLayoutManager.slideNoteMasterLayout.refreshEditorPane();
                    break;
                case 3:    // NOTE
                    if ( mLayoutManager.slideNoteLayout != null )
                        mLayoutManager.slideNoteLayout.refreshEditorPane();
                    break;
                case 5:    // HANDOUT MASTER
                    if ( mLayoutManager.handoutMasterLayout != null )
                        mLayoutManager.handoutMasterLayout.refreshEditorPane();
                    break;
                case 2:    // SLIDE SORTER
                    if ( mLayoutManager.slideSorterLayout != null )
                        mLayoutManager.slideSorterLayout.refreshLayout();
                    break;
                case 7:    // PRINT PREVIEW
                    if ( mLayoutManager.printPreviewLayout != null )
                        mLayoutManager.printPreviewLayout.refreshEditorPane();
                    break;
                case 8:    // OUTLINE
                    if ( mLayoutManager.outlineLayout != null )
                        mLayoutManager.outlineLayout.refreshViews();
                    break;
            }
        }
    }

    public void resumeThreadLayout() {
        if ( mLayoutManager == null ) {
            return;
        }
        // This switches on the child index, so case 1 is the master view and case 5 the slide
        // sorter. That is not the layout-id numbering used by updateLayout.
        switch ( mLayoutManager.getDisplayedChild() ) {
            case 0:    // NORMAL
                if ( mLayoutManager.app.isSimpleUIType() ) {
                    if ( mLayoutManager.normalSimpleLayout != null )
                        mLayoutManager.normalSimpleLayout.pausePanes();
                } else {
                    if ( mLayoutManager.normalLayout != null )
                        mLayoutManager.normalLayout.resetPanes();
                }
                break;
            case 1:    // MASTER
                if ( mLayoutManager.app.isSimpleUIType() ) {
                    if ( mLayoutManager.slideMasterSimpleLayout != null )
                        mLayoutManager.slideMasterSimpleLayout.pausePanes();
                } else {
                    if ( mLayoutManager.slideMasterLayout != null )
                        mLayoutManager.slideMasterLayout.resetPanes();
                }
                break;
            case 2:    // NOTE MASTER
                if ( mLayoutManager.slideNoteMasterLayout != null )
                    mLayoutManager.slideNoteMasterLayout.resumeEditorPane();
                break;
            case 3:    // NOTE
                if ( mLayoutManager.slideNoteLayout != null )
                    mLayoutManager.slideNoteLayout.resumeEditorPane();
                break;
            case 4:    // HANDOUT MASTER
                if ( mLayoutManager.handoutMasterLayout != null )
                    mLayoutManager.handoutMasterLayout.resumeEditorPane();
                break;
            case 5:    // SLIDE SORTER
                if ( mLayoutManager.slideSorterLayout != null )
                    mLayoutManager.slideSorterLayout.resumeRendering();
                break;
            case 6:    // PRINT PREVIEW
                if ( mLayoutManager.printPreviewLayout != null )
                    mLayoutManager.printPreviewLayout.resumeEditorPane();
                break;
            case 7:    // OUTLINE
                if ( mLayoutManager.outlineLayout != null )
                    mLayoutManager.outlineLayout.resetPanes();
                break;
        }
    }

    public void stopThreadLayout( boolean bStopRendering ) {
        if ( mLayoutManager == null ) {
            return;
        }
        // The switch is keyed on the child index. bStopRendering reaches only the normal, master
        // and outline layouts; the others stop their thread without it.
        switch ( mLayoutManager.getDisplayedChild() ) {
            case 0:    // NORMAL
                if ( mLayoutManager.app.isSimpleUIType() ) {
                    if ( mLayoutManager.normalSimpleLayout != null )
                        mLayoutManager.normalSimpleLayout.onVisibilityChanged( bStopRendering );
                } else {
                    if ( mLayoutManager.normalLayout != null )
                        mLayoutManager.normalLayout.setThumbnailsEnabled( bStopRendering );
                }
                break;
            case 1:    // MASTER
                if ( mLayoutManager.app.isSimpleUIType() ) {
                    if ( mLayoutManager.slideMasterSimpleLayout != null )
                        mLayoutManager.slideMasterSimpleLayout.onVisibilityChanged( bStopRendering );
                } else {
                    if ( mLayoutManager.slideMasterLayout != null )
                        mLayoutManager.slideMasterLayout.setThumbnailsEnabled( bStopRendering );
                }
                break;
            case 2:    // NOTE MASTER
                if ( mLayoutManager.slideNoteMasterLayout != null )
                    mLayoutManager.slideNoteMasterLayout.suspendEditorPane();
                break;
            case 3:    // NOTE
                if ( mLayoutManager.slideNoteLayout != null )
                    mLayoutManager.slideNoteLayout.suspendEditorPane();
                break;
            case 4:    // HANDOUT MASTER
                if ( mLayoutManager.handoutMasterLayout != null )
                    mLayoutManager.handoutMasterLayout.suspendEditorPane();
                break;
            case 5:    // SLIDE SORTER
                if ( mLayoutManager.slideSorterLayout != null )
                    mLayoutManager.slideSorterLayout.suspendRendering();
                break;
            case 6:    // PRINT PREVIEW
                if ( mLayoutManager.printPreviewLayout != null )
                    mLayoutManager.printPreviewLayout.suspendEditorPane();
                break;
            case 7:    // OUTLINE
                if ( mLayoutManager.outlineLayout != null )
                    mLayoutManager.outlineLayout.setThumbnailsEnabled( bStopRendering );
                break;
        }
    }

    /* Audio Handling.S */
    public void pauseMedia() {
        if ( mLayoutManager == null ) {
            return;
        }
        // A running slide show gets the first chance to pause. When its pauseMedia returns true,
        // the layouts' media is left alone. If no show is running or it returns false, the layout
        // manager pauses instead.
        if ( isRunShow() && mHslSlideShowView != null && mHslSlideShowView.isNowShowing() ) {
            if ( mHslSlideShowView.pauseMedia() ) {
                return;
            }
        }

        mLayoutManager.isCurrentReady();
    }
    /* Audio Handling.E */

    public void setEnablePageMove(boolean enablePageMove) {
        if ( mHslApp == null ) {
            Log.d( "HShow", "setEnablePageMove() mHslApp is null" );
            return;
        }
        mHslApp.setEnablePageMove(enablePageMove);
    }

    public void closeLayout( int nActiveLayout ) {
        if ( mLayoutManager == null ) {
            return;
        }
        // The switch is keyed on the child index of the view being closed. nActiveLayout is a
        // layout id that is passed through, and the sorter's closeLayout takes no argument.
        switch ( mLayoutManager.getDisplayedChild() ) {
            case 0:    // NORMAL
                if ( mLayoutManager.app.isSimpleUIType() ) {
                    if ( mLayoutManager.normalSimpleLayout != null )
                        mLayoutManager.normalSimpleLayout.changeMode( nActiveLayout );
                } else {
                    if ( mLayoutManager.normalLayout != null )
                        mLayoutManager.normalLayout.onModeChanged( nActiveLayout );
                }
                break;
            case 1:    // MASTER
                if ( mLayoutManager.app.isSimpleUIType() ) {
                    if ( mLayoutManager.slideMasterSimpleLayout != null )
                        mLayoutManager.slideMasterSimpleLayout.changeMode( nActiveLayout );
                } else {
                    if ( mLayoutManager.slideMasterLayout != null )
                        mLayoutManager.slideMasterLayout.onModeChanged( nActiveLayout );
                }
                break;
            case 2:    // NOTE MASTER
                if ( mLayoutManager.slideNoteMasterLayout != null )
                    mLayoutManager.slideNoteMasterLayout.releaseEditor( nActiveLayout );
                break;
            case 3:    // NOTE
                if ( mLayoutManager.slideNoteLayout != null )
                    mLayoutManager.slideNoteLayout.releaseEditor( nActiveLayout );
                break;
            case 4:    // HANDOUT MASTER
                if ( mLayoutManager.handoutMasterLayout != null )
                    mLayoutManager.handoutMasterLayout.releaseEditor( nActiveLayout );
                break;
            case 5:    // SLIDE SORTER
                if ( mLayoutManager.slideSorterLayout != null )
                    mLayoutManager.slideSorterLayout.pauseRendering();
                break;
            case 6:    // PRINT PREVIEW
                if ( mLayoutManager.printPreviewLayout != null )
                    mLayoutManager.printPreviewLayout.releaseEditor( nActiveLayout );
                break;
            case 7:    // OUTLINE
                if ( mLayoutManager.outlineLayout != null )
                    mLayoutManager.outlineLayout.onModeChanged(nActiveLayout);
                break;
        }
    }

  final class HoverToolTipCallback implements HslPageEditorViewLayout.HoveringToolTipListener {
    @Override
    public void onHoverToolTip(Point point, Point devicePoint, Rect rect, RectF canvasRectMili,
        float canvasScale) {
      hoveringToolTip(point, devicePoint, rect, canvasRectMili, canvasScale);
    }
  }

  final class TrackingToolTipCallback implements HslPageEditorViewLayout.TrackingToolTipListener {
    @Override
    public void onDrawToScale(int nCtrl, Point ptHow, Point ptFrom, Rect clip,
        RectF rect, float rScale) {
      trackingToolTip(nCtrl, ptHow, ptFrom, clip, rect, rScale);
    }
  }

    /**
     * Event List Event 릴레이 수행
     */
    final class EditorContextMenuListener implements HslPageEditorViewLayout.ContextMenuListener {
		@Override
		public final void onGestureUpdate(int popupID, float x, float y, int popupType, boolean isControlSelected, boolean isImageHide) {
			// The fifth argument to popupContextMenu is always false from this path.
			HShow.this.popupContextMenu(popupID, x, y, popupType, false, isControlSelected, isImageHide);
		}

        @Override
        public void hideContextMenu() {
            clearContextMenu();
        }

        @Override
        public void onContextMenuCancel() {
            resetContextMenu();
        }
    }

  final class SorterContextMenuListener implements HslSlidePageSorterView.OnContextMenuListener {
    @Override
    public void onPopupContextMenu(int ID, float x, float y, int cX, boolean bEnableDownAction,
        boolean bPageRemoveMode) {
      // Only ID 12 passes true as the fifth argument here. The thumbnail view always passes true,
      // and the outline and editor views always pass false.
      if (ID == 12) {
        popupContextMenu(ID, x, y, cX, true, bEnableDownAction, bPageRemoveMode);
      } else {
        popupContextMenu(ID, x, y, cX, false, bEnableDownAction, bPageRemoveMode);
      }
    }

        @Override
        public void onClearContextMenu() {
            clearContextMenu();
        }

        @Override
        public void onResetContextMenu() {
            resetContextMenu();
        }
    }
    final class ThumbnailViewContextMenuListener implements HslSlidePageThumbnailView.ThumbnailContextMenuListener {
    @Override
    public void onContextMenu(int ID, float x, float y, int CX, boolean bEnableDownAction,
        boolean bPageRemoveMode) {
      popupContextMenu(ID, x, y, CX, true, bEnableDownAction, bPageRemoveMode);
    }

        @Override
        public void onClearContextMenu() {
            clearContextMenu();
        };
    }

  final class ShapeRecognizeCallback implements RecognizeListener {
    @Override
    public void onShapePerformed(String shape, List<String> tags, Constants._ShapeType type,
        PointF start, float firstSpades, float secondSpades, RectF boundingBox, float angle,
        Path path, int pointLength, ArrayList<PointF> points) {

      boolean ret = false;

      // All three branches run their action while holding HslApp.mLock and release it afterwards,
      // whether or not the run succeeded.
      if (type == Constants._ShapeType.S_CIRCLE || type == Constants._ShapeType.S_ELLIPSE) {
        // Circles and ellipses: bounding rectangle and rotation.
        HslAction action = createAction(33660);

        HncParameterSet param = new HncParameterSet(action.getSetId());

        HncParameterSet pr = new HncParameterSet(513);
        pr.setFloat(16384, 10, boundingBox.left);
        pr.setFloat(16385, 10, boundingBox.top);
        pr.setFloat(16386, 10, boundingBox.right);
        pr.setFloat(16387, 10, boundingBox.bottom);
        param.setItemSet(28672, pr);

        param.setFloat(28673, 10, angle);
        param.setUInt(28674, 6, 1);
        param.setUInt(28675, 6, 1);

        // Fill is applied only to closed shapes, the ellipse and the polygon. The line branch
        // never sets it.
        if (mFreeDrawFillColorSet != null) {
          param.setItemSet(28676, mFreeDrawFillColorSet);
        }

        // Outline colour and width are written only when their validity flags are set. Each one is
        // paired with its enabling flag.
        if (mIsValidFreeDrawOutlineColorSet) {
          param.setUInt(28677, 6, 1);
          param.setItemSet(28678, mFreeDrawOutlineColorSet);
        }

        if (mIsValidFreeDrawOutlineWidth) {
          param.setUInt(28679, 6, 1);
          param.setFloat(28680, 10, mFreeDrawOutlineWidth);
        }

        // The shadow set is sent with all four entries at 0.
        HncParameterSet shadowSet = new HncParameterSet(32772);
        shadowSet.setUInt(40964, 6, 0);
        shadowSet.setUInt(40965, 6, 0);
        shadowSet.setUInt(40966, 6, 0);
        shadowSet.setUInt(40967, 6, 0);

        param.setItemSet(28681, shadowSet);

        synchronized (HslApp.mLock) {
          ret = action.runWithUpdatesPaused(param);
        }

        action.release();

      } else if (type == Constants._ShapeType.S_LINE || type == Constants._ShapeType.S_ARROW) {
        // Lines and arrows need a start and an end point.
        if (pointLength < 2 || points.size() < 2) {
          return;
        }

        HslAction action = createAction(33662);

        HncParameterSet param = new HncParameterSet(action.getSetId());

        HncParameterSet startPoint = new HncParameterSet(515);
        // Line end points are truncated to int. The other shapes keep float coordinates.
        startPoint.setInt(16384, 4, (int) points.get(0).x);
        startPoint.setInt(16385, 4, (int) points.get(0).y);
        param.setItemSet(28672, startPoint);

        HncParameterSet endPoint = new HncParameterSet(515);
        endPoint.setInt(16384, 4, (int) points.get(1).x);
        endPoint.setInt(16385, 4, (int) points.get(1).y);
        param.setItemSet(28673, endPoint);

        param.setUInt(28674, 6, 0);
        param.setUInt(28675, 6, (type == Constants._ShapeType.S_ARROW) ? 1 : 0);
        param.setUInt(28676, 6, 1);

        if (mIsValidFreeDrawOutlineColorSet) {
          param.setUInt(28677, 6, 1);
          param.setItemSet(28678, mFreeDrawOutlineColorSet);
        }

        if (mIsValidFreeDrawOutlineWidth) {
          param.setUInt(28679, 6, 1);
          param.setFloat(28680, 10, mFreeDrawOutlineWidth);
        }

        synchronized (HslApp.mLock) {
          ret = action.runWithUpdatesPaused(param);
        }

        action.release();
      } else {
        // Any other shape as a polygon through the traced points.
        HslAction action = createAction(33661);

        HncParameterSet param = new HncParameterSet(action.getSetId());
        // The loop reads points.get(i) up to pointLength, so the list must hold at least
        // pointLength entries.
        HncParameterArray xArray = new HncParameterArray(pointLength);
        HncParameterArray yArray = new HncParameterArray(pointLength);

        for (int i = 0; i < pointLength; i++) {
          xArray.setFloat(i, 10, points.get(i).x);
          yArray.setFloat(i, 10, points.get(i).y);
        }

        param.setItemArray(28672, xArray);
        param.setItemArray(28673, yArray);
        param.setUInt(28674, 6, 1);
        param.setUInt(28675, 6, 1);

        if (mFreeDrawFillColorSet != null) {
          param.setItemSet(28676, mFreeDrawFillColorSet);
        }

        if (mIsValidFreeDrawOutlineColorSet) {
          param.setUInt(28677, 6, 1);
          param.setItemSet(28678, mFreeDrawOutlineColorSet);
        }

        if (mIsValidFreeDrawOutlineWidth) {
          param.setUInt(28679, 6, 1);
          param.setFloat(28680, 10, mFreeDrawOutlineWidth);
        }

        HncParameterSet shadowSet = new HncParameterSet(32772);
        shadowSet.setUInt(40964, 6, 0);
        shadowSet.setUInt(40965, 6, 0);
        shadowSet.setUInt(40966, 6, 0);
        shadowSet.setUInt(40967, 6, 0);

        param.setItemSet(28681, shadowSet);

        synchronized (HslApp.mLock) {
          ret = action.runWithUpdatesPaused(param);
        }

        action.release();
      }

      // The trace is cleared after every attempted shape, even when the action failed.
      mRecognize.tracePath.reset();

      // Only a successful action resets the free-draw redo state and schedules the refresh.
      if (ret) {
        resetFreeDrawRedo();
        mUpdateViewMgr.addUpdateFlags(1024);
        if (mHslApp != null && mActivityHandler != null) {
          // Any pending message 14 is dropped first. Shapes drawn within one second then collapse
          // into one delayed message carrying the working page index.
          mActivityHandler.removeMessages(MESSAGE_UPDATE_THUMBNAIL_SYNC);
          Message msg =
              mActivityHandler.obtainMessage(MESSAGE_UPDATE_THUMBNAIL_SYNC, mHslApp.getWorkingPageIndex(), 0);
          mActivityHandler.sendMessageDelayed(msg, UPDATE_THUMBNAIL_SYNC_DELAY_TIME);
        }
      }
    }

    /**
     * Gestures are ignored. Only recognised shapes create objects.
     */
    @Override
    public void onGesturePerformed(String arg0, List<String> arg1, Constants.GestureType arg2,
        PointF arg3, PointF arg4, int arg5, ArrayList<PointF> arg6) {
    }

  }
    final class OutlineContextMenuListener implements HslSlidePageOutlineView.OnContextMenuListener {
    @Override
    public void onPopupContextMenu(int ID, float x, float y, int CX, boolean bEnableDownAction,
        boolean bPageRemoveMode) {
      popupContextMenu(ID, x, y, CX, false, bEnableDownAction, bPageRemoveMode);
    }

        @Override
        public void onClearContextMenu() {
            clearContextMenu();
        }

        @Override
        public void onResetContextMenu() {
            resetContextMenu();
        }
    }
    final class ThumbnailButtonContextMenuListener implements HslThumbnailPane.ThumbnailButtonMenuListener {
    @Override
    public void onContextMenu(int ID, float x, float y, int CX, boolean bEnableDownAction,
        boolean bPageRemoveMode) {
      // The caller's ID and position flags are ignored. This menu always opens as ID 80, with CX 0
      // and fixed flags.
      popupContextMenu(80, x, y, 0, true, true, false);
    }
    }

    /**
     * ToolTip Event 릴레이 수행
     */
    final class HoveringToolTipListener implements HslPageEditorViewLayout.HoveringToolTipListener {
        @Override
        public void onHoverToolTip( Point direction, Point from, Rect rtPage, RectF rtItem, float zoom ) {
            // The hover data is forwarded unchanged to hoveringToolTip.
            hoveringToolTip( direction, from, rtPage, rtItem, zoom );
        }
    }

    final class TrackingToolTipListener implements HslPageEditorViewLayout.TrackingToolTipListener {
        @Override
        public void onDrawToScale(int nSelMode, Point direction, Point from,
                                   Rect rtPage, RectF rtItem, float zoom) {
            // The selection mode and geometry are forwarded unchanged to trackingToolTip.
            trackingToolTip(nSelMode, direction, from, rtPage, rtItem, zoom);
        }
    }

    /**
     * SoftKeyboard를 감추기 위한 함수이다.
     */
    public void hideSoftKeyboard() {
        int displayedChild;
        if (mLayoutManager == null) {
            return;
        }

        displayedChild = mLayoutManager.getDisplayedChild();

        // The displayed child index selects the layout: 0 normal, 1 slide master, 2 note master, 3
        // note, 4 handout master, 7 outline. Any other index does nothing. For 0 and 1 the simple
        // UI type picks the simple layout, which uses hideKeyboard rather than hideSoftKeyboard.
        switch (displayedChild) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null) {
                        mLayoutManager.normalSimpleLayout
                                .hideKeyboard();
                    }
                } else {
                    if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout.hideKeyboard();
                    }
                }
                break;
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null) {
                        mLayoutManager.slideMasterSimpleLayout
                                .hideKeyboard();
                    }
                } else {
                    if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout.hideKeyboard();
                    }
                }
                break;
            case 7:
                if (mLayoutManager.outlineLayout != null) {
                    mLayoutManager.outlineLayout.hideKeyboard();
                }
                break;
            case 2:
                if (mLayoutManager.slideNoteMasterLayout != null) {
                    mLayoutManager.slideNoteMasterLayout.hideKeyboard();
                }
                break;
            case 3:
                if (mLayoutManager.slideNoteLayout != null) {
                    mLayoutManager.slideNoteLayout.hideKeyboard();
                }
                break;
            case 4:
                if (mLayoutManager.handoutMasterLayout != null) {
                    mLayoutManager.handoutMasterLayout.hideKeyboard();
                }
                break;
        }

    }

    public void onRecycleBitmap() {
        if (mLayoutManager == null) {
            return;
        }

        // Unlike the other dispatchers, this reaches every layout regardless of which one is
        // displayed. Of each normal and slide master pair, only the one matching the UI type is
        // recycled.
        if (mLayoutManager.app.isSimpleUIType()) {
            if (mLayoutManager.normalSimpleLayout != null) {
                mLayoutManager.normalSimpleLayout
                        .resetEditorSelection();
            }

            if (mLayoutManager.slideMasterSimpleLayout != null) {
                mLayoutManager.slideMasterSimpleLayout
                        .resetEditorSelection();
            }
        } else {
            if (mLayoutManager.normalLayout != null) {
                mLayoutManager.normalLayout.resetEditor();
            }

            if (mLayoutManager.slideMasterLayout != null) {
                mLayoutManager.slideMasterLayout.resetEditor();
            }
        }

        if (mLayoutManager.slideNoteMasterLayout != null) {
            mLayoutManager.slideNoteMasterLayout.activateEditor();
        }

        if (mLayoutManager.slideNoteLayout != null) {
            mLayoutManager.slideNoteLayout.activateEditor();
        }

        if (mLayoutManager.handoutMasterLayout != null) {
            mLayoutManager.handoutMasterLayout.activateEditor();
        }

        // The sorter layout recycles through its sorter view, which is checked on its own because
        // it can be null while the layout exists.
        if (mLayoutManager.slideSorterLayout != null) {
            if (mLayoutManager.slideSorterLayout.sorterView != null) {
                mLayoutManager.slideSorterLayout.sorterView.onRecycleBitmap();
            }
        }

        if (mLayoutManager.printPreviewLayout != null) {
            mLayoutManager.printPreviewLayout.activateEditor();
        }

        if (mLayoutManager.outlineLayout != null) {
            mLayoutManager.outlineLayout.resetEditor();
        }
    }

    private void saveScale() {
        int displayedChild;
        if (mLayoutManager == null) {
            return;
        }

        displayedChild = mLayoutManager.getDisplayedChild();

        // Same index mapping as hideSoftKeyboard, plus 6 for print preview. Keep this switch in
        // step with restoreScale so a scale saved for one layout is restored to the same layout.
        switch (displayedChild) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null) {
                        mLayoutManager.normalSimpleLayout.prepareEditor();
                    }
                } else {
                    if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout.prepareEditor();
                    }
                }
                break;
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null) {
                        mLayoutManager.slideMasterSimpleLayout
                                .prepareEditor();
                    }
                } else {
                    if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout.prepareEditor();
                    }
                }
                break;
            case 7:
                if (mLayoutManager.outlineLayout != null) {
                    mLayoutManager.outlineLayout.prepareEditor();
                }
                break;
            case 2:
                if (mLayoutManager.slideNoteMasterLayout != null) {
                    mLayoutManager.slideNoteMasterLayout.stopRendering();
                }
                break;
            case 3:
                if (mLayoutManager.slideNoteLayout != null) {
                    mLayoutManager.slideNoteLayout.stopRendering();
                }
                break;
            case 4:
                if (mLayoutManager.handoutMasterLayout != null) {
                    mLayoutManager.handoutMasterLayout.stopRendering();
                }
                break;
            case 6:
                if (mLayoutManager.printPreviewLayout != null) {
                    mLayoutManager.printPreviewLayout.stopRendering();
                }
                break;
        }

    }

    private void restoreScale() {
        int displayedChild;
        if (mLayoutManager == null) {
            return;
        }

        displayedChild = mLayoutManager.getDisplayedChild();

        // Must cover the same indexes as saveScale, or a saved scale is never restored.
        switch (displayedChild) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null) {
                        mLayoutManager.normalSimpleLayout
                                .endEditorAction();
                    }
                } else {
                    if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout.updateEditorState();
                    }
                }
                break;
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null) {
                        mLayoutManager.slideMasterSimpleLayout
                                .endEditorAction();
                    }
                } else {
                    if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout.updateEditorState();
                    }
                }
                break;
            case 7:
                if (mLayoutManager.outlineLayout != null) {
                    mLayoutManager.outlineLayout.updateEditorState();
                }
                break;
            case 2:
                if (mLayoutManager.slideNoteMasterLayout != null) {
                    mLayoutManager.slideNoteMasterLayout.pauseRendering();
                }
                break;
            case 3:
                if (mLayoutManager.slideNoteLayout != null) {
                    mLayoutManager.slideNoteLayout.pauseRendering();
                }
                break;
            case 4:
                if (mLayoutManager.handoutMasterLayout != null) {
                    mLayoutManager.handoutMasterLayout.pauseRendering();
                }
                break;
            case 6:
                if (mLayoutManager.printPreviewLayout != null) {
                    mLayoutManager.printPreviewLayout.pauseRendering();
                }
                break;
        }
    }

    private void onNotifyShowKeyboard() {
        int displayedChild;
        if (mLayoutManager == null) {
            return;
        }

        displayedChild = mLayoutManager.getDisplayedChild();

        switch (displayedChild) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null) {
                        mLayoutManager.normalSimpleLayout.beginEditorAction();
                    }
                } else {
                    if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout.hideEditor();
                    }
                }
                break;
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null) {
                        mLayoutManager.slideMasterSimpleLayout
                                .beginEditorAction();
                    }
                } else {
                    if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout.hideEditor();
                    }
                }
                break;
            case 7:
                if (mLayoutManager.outlineLayout != null) {
                    mLayoutManager.outlineLayout.hideEditor();
                }
                break;
            case 2:
                if (mLayoutManager.slideNoteMasterLayout != null) {
                    mLayoutManager.slideNoteMasterLayout.resumeRendering();
                }
                break;
            case 3:
                if (mLayoutManager.slideNoteLayout != null) {
                    mLayoutManager.slideNoteLayout.resumeRendering();
                }
                break;
            case 4:
                if (mLayoutManager.handoutMasterLayout != null) {
                    mLayoutManager.handoutMasterLayout.resumeRendering();
                }
                break;
            case 6:
                if (mLayoutManager.printPreviewLayout != null) {
                    mLayoutManager.printPreviewLayout.resumeRendering();
                }
                break;
        }
    }


    private void updateThumbnailViewSync(int nSlideIndex) {
        int displayedChild;
        if (mLayoutManager == null) {
            return;
        }

        displayedChild = mLayoutManager.getDisplayedChild();

        // Only the normal, slide master and outline layouts take thumbnail updates. Other indexes
        // ignore the slide index.
        switch (displayedChild) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null) {
                        mLayoutManager.normalSimpleLayout
                                .setThumbnailSlideIndex(nSlideIndex);
                    }
                } else {
                    if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout.setThumbnailPage(nSlideIndex);
                    }
                }
                break;
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null) {
                        mLayoutManager.slideMasterSimpleLayout
                                .setThumbnailSlideIndex(nSlideIndex);
                    }
                } else {
                    if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout
                                .setThumbnailPage(nSlideIndex);
                    }
                }
                break;
            case 7:
                if (mLayoutManager.outlineLayout != null) {
                    mLayoutManager.outlineLayout
                            .setThumbnailPage(nSlideIndex);
                }
                break;
        }

    }

    public void onNotifyShowNoteTextView() {
        boolean IsModifyFolding = false;

        if (!FrameEngine.getInstance().getSkin().isPhoneUI()) {
            return;
        }

        // The flag is true only when the workspace was unfolded before this call. The workspace is
        // folded either way, even when the layout manager turns out to be null below.
        if (mMainFrame != null && mMainFrame.getWorkspace() != null) {
            IsModifyFolding = !mMainFrame.getWorkspace().getFolding();
            mMainFrame.getWorkspace().setFolding(true);
        }

        // If the workspace was already folded, or there is no frame or workspace, the note view is
        // left as it is.
        if (!IsModifyFolding) {
            return;
        }

        int displayedChild;
        if (mLayoutManager == null) {
            return;
        }

        displayedChild = mLayoutManager.getDisplayedChild();

        // Only the normal and slide master layouts have a note text view here. The full layouts
        // and the simple layouts are told not to show it.
        switch (displayedChild) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null) {
                        mLayoutManager.normalSimpleLayout
                                .setNoteTextViewVisible(false);
                    }
                } else {
                    if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout.setNoteTextViewVisible(false);
                    }
                }
                break;
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null) {
                        mLayoutManager.slideMasterSimpleLayout
                                .setNoteTextViewVisible(false);
                    }
                } else {
                    if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout.setNoteTextViewVisible(false);
                    }
                }
                break;
        }

    }


    /**
     * Applies on the phone UI only, and only to the normal and slide master layouts.
     */
    private void onAutoCloseView(boolean isCloseNoteMode, boolean isCloseNoteWindow) {
        if (!FrameEngine.getInstance().getSkin().isPhoneUI()) {
            return;
        }

        int displayedChild;
        if (mLayoutManager == null) {
            return;
        }

        displayedChild = mLayoutManager.getDisplayedChild();

        switch (displayedChild) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null) {
                        mLayoutManager.normalSimpleLayout
                                .onThumbnailStateChanged(isCloseNoteMode, isCloseNoteWindow);
                    }
                } else {
                    if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout
                                .refreshIfNeeded(isCloseNoteMode, isCloseNoteWindow);
                    }
                }
                break;
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null) {
                        mLayoutManager.slideMasterSimpleLayout
                                .onThumbnailStateChanged(isCloseNoteMode, isCloseNoteWindow);
                    }
                } else {
                    if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout
                                .refreshIfNeeded(isCloseNoteMode, isCloseNoteWindow);
                    }
                }
                break;
        }
    }

    /**
     * Phone UI only. The simple layouts have no toggle button here, so only the full normal and
     * slide master layouts are reached.
     */
    private void onShowToggleButton() {
        if (!FrameEngine.getInstance().getSkin().isPhoneUI()) {
            return;
        }

        int displayedChild;
        if (mLayoutManager == null) {
            return;
        }

        displayedChild = mLayoutManager.getDisplayedChild();

        switch (displayedChild) {
            case 0:
                if (!mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalLayout != null) {
                        mLayoutManager.normalLayout.setToggleVisible(true);
                    }
                }
                break;
            case 1:
                if (!mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterLayout != null) {
                        mLayoutManager.slideMasterLayout.setToggleVisible(true);
                    }
                }
                break;

        }
    }

    private void initShapeEditSelection() {

        if (mHslApp == null) {
            Log.d("HShow", "initShapeEditSelection() mHslApp is null");
            return;
        }

        mHslApp.initShapeEditSelection();

        // Page moves are re-enabled only after the selection has been reset. When mHslApp is null,
        // both steps are skipped.
        setEnablePageMove(true);
    }

    /**
     * Stored so showRehearsalEndMsg can dismiss it and updateRehearsalTimeData can refresh it. The
     * field is not cleared after dismissal.
     */
    public void setRehearsalDlg(RehearsalDlg dlg) {
        rehearsalDlg = dlg;
    }

    public boolean executeActionApp(final int actionIDApp) {

        // Without a frame engine there is no command manager, so no actor can run.
        if (FrameEngine.getInstance() == null)
            return false;

        String actor = null;
        switch (actionIDApp) {
            // Both the picture video ID and the video ID run the same actor. Any unmapped ID
            // returns false without a command lookup.
            case R.id.ID_InsertTable:
                actor = new String("InsertTableDlg");
                break;
            case R.id.ID_InsertPicture:
                actor = new String("InsertPictureMadangDlg");
                break;
            case R.id.ID_InsertPictureVideo:
                actor = new String("InsertPictureVideoWs");
                break;
            case R.id.ID_InsertVideo:
                actor = new String("InsertPictureVideoWs");
                break;
        }

        if (actor != null) {
            Command cmd = FrameEngine.getInstance().getCommandManager()
                    .find(actor);

            // The result is whatever the actor manager reports for running the found command.
            return FrameEngine.getInstance().getCommandManager()
                    .getActorManager().run(this, cmd);
        }

        return false;
    }

    public void initSlideShowHideMenuImageList() {

        if (FrameEngine.getInstance() == null)
            return;

        DataSource datasource = FrameEngine.getInstance()
                .getDataSourceManager().find("{IDD_SlideShowHideMenu}");

        if (datasource != null && datasource.getImageSource() != null) {
            mSlideShowHideMenuImageList = new ImageList(this,
                    datasource.getImageSource(), datasource.getItemWidth(),
                    datasource.getItemHeight());
        }
    }

    /**
     * Call only after initSlideShowHideMenuImageList has built the image list. If the data source
     * or its image source was missing, the list is still null and the first get throws. Keys are
     * menu item IDs and values are image offsets, and the two do not line up one to one.
     */
    public SparseArray<Drawable> initSlideShowHideMenuDrawable() {

        Resources r = getResources();
        SparseArray<Drawable> sdraw = new SparseArray<Drawable>();

        // item ID / image offset
        sdraw.put(0,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 0)));
        // ID 8 takes offset 1 and ID 1 takes offset 8 further down, so the keys are not in offset
        // order.
        sdraw.put(8,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 1)));
        sdraw.put(2,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 2)));
        sdraw.put(3,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 3)));
        // IDs 5 and 4 take offsets 4 and 5, the reverse of their own numbers.
        sdraw.put(5,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 4)));
        sdraw.put(4,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 5)));
        sdraw.put(6,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 6)));
        sdraw.put(7,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 7)));
        sdraw.put(1,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 8)));
        // ID 9 shares offset 5 with ID 4, so both items show the same image.
        sdraw.put(9,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 5)));
        // From ID 10 through ID 21 the offset is the ID plus one, so ID 15 draws offset 16.
        // Offsets 9 and 10 are never used.
        sdraw.put(10,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 11)));
        sdraw.put(11,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 12)));
        sdraw.put(12,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 13)));
        sdraw.put(13,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 14)));
        sdraw.put(14,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 15)));
        sdraw.put(15,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 16)));
        sdraw.put(16,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 17)));
        sdraw.put(17,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 18)));
        sdraw.put(18,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 19)));
        sdraw.put(19,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 20)));
        sdraw.put(20,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 21)));
        sdraw.put(21,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 22)));
        // From ID 22 on the offset is the ID plus three, so ID 24 draws offset 27. Offsets 23 and
        // 24 are skipped.
        sdraw.put(22,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 25)));
        sdraw.put(23,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 26)));
        sdraw.put(24,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 27)));
        sdraw.put(25,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 28)));
        sdraw.put(26,
                new BitmapDrawable(r, mSlideShowHideMenuImageList.get(this, 29)));

        return sdraw;
    }

    public void setCustomAnimationDlg(CustomAnimationDlg dlg) {
        customAnimationDlg = dlg;
        // The field is set before invalidateView, so the redraw sees the new open state that
        // isVisibleMotionPath depends on.
        invalidateView(false);
        // When this dialog is cleared, an add animation dialog that is still open is reset through
        // setAlpha. setAnimationDlg does the mirror step for this dialog.
        if (null == customAnimationDlg) {
            if (animationDlg != null) {
                animationDlg.setAlpha(0.3f, 1.f);
            }
        }
    }

    /**
     * Open means only that the field is non-null. The dialog must pass null to the setter when it
     * goes away, or this stays true.
     */
    public boolean IsOnCustomAnimationDlg() {
        if (customAnimationDlg != null)
            return true;
        else
            return false;
    }

    public void setAnimationDlg(AnimationDlg dlg) {
        animationDlg = dlg;
        invalidateView(false);

        // Mirror of setCustomAnimationDlg: clearing this dialog resets the custom dialog, if one
        // is open.
        if (null == animationDlg) {
            if (customAnimationDlg != null) {
                customAnimationDlg.setAlpha(0.3f, 1.f);
            }
        }
    }

    public AnimationDlg getAnimationDlg() {
        return animationDlg;
    }

    public boolean IsOnAddAnimationDlg() {
        if (animationDlg != null)
            return true;
        else
            return false;
    }

    public void updateSelectInfo() {
        if (customAnimationDlg != null)
            customAnimationDlg.updateSelectInfo();

        if (animationDlg != null)
            animationDlg.updateSelectInfo();

    }

    public void updateWindow() {
        if (customAnimationDlg != null)
            customAnimationDlg.updateWindow();

        if (animationDlg != null)
            animationDlg.updateWindow();
    }

    public void resetCtrl() {
        if (customAnimationDlg != null)
            customAnimationDlg.resetCtrl();
    }

    public void setProgressCurrent(int progress) {
        // The custom dialog takes progress only while its play view runs. The add dialog takes
        // every update.
        if (customAnimationDlg != null && customAnimationDlg.isPlayViewRunning()) {
            customAnimationDlg.setProgressCurrent(progress);
        }
        if (animationDlg != null) {
            animationDlg.setProgressCurrent(progress);
        }
    }

    public boolean isOnAnimationDlg() {
        return IsOnAddAnimationDlg()
                || IsOnCustomAnimationDlg();
    }

    /**
     * Motion paths are visible exactly while either animation dialog is open.
     */
    public boolean isVisibleMotionPath() {
        return isOnAnimationDlg();
    }

    /**
     * Dismissing does not clear the fields here. They stay non-null until the matching setter is
     * called with null.
     */
    private void closeAnimationDlg() {
        if (animationDlg != null) {

            animationDlg.dismiss();
        }

        if (customAnimationDlg != null) {
            customAnimationDlg.dismiss();
        }
    }

    private void RehearsalDlgActor() {
        runActor("RehearsalDlg");
    }

    private void showRehearsalEndMsg() {
        // The rehearsal dialog is dismissed before the slide show view check, so it closes even
        // when there is no view to report a time.
        if (rehearsalDlg != null) {
            rehearsalDlg.dismiss();
        }

        if (mHslSlideShowView == null)
            return;

        String strTotal = mHslSlideShowView.getRehearsalTotalTime();
        // The message is the first string, a space, the total time as returned by the view, and
        // then the second string, with no space before the second string.
        strTotal = getResources().getString(R.string.IDS_RehearseDlg_MsgBox1)
                + " "
                + strTotal
                + getResources().getString(R.string.IDS_RehearseDlg_MsgBox2);

        MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame,
                MessageBox.MessageBoxCategory.OkCancelCategory,
                MessageBox.MessageBoxIconType.QuestionType, getResources()
                .getString(R.string.IDS_Rehearsal), strTotal);
        builder.getButton(MessageBox.MessageBoxButtonType.PositiveType).setCaption(
                getResources().getString(R.string.IDS_Save));
        // The negative button is captioned with the close string but cancels the rehearsal.
        builder.getButton(MessageBox.MessageBoxButtonType.NegativeType).setCaption(
                getResources().getString(R.string.IDS_FreeDrawClose));

        // Closing the box by any route other than its buttons also cancels, so only the positive
        // button leads to rehearsalOk.
        builder.setMessageBoxListener(new Dialog.IDialogListener() {
            @Override
            public void onCloseDialog(Dialog dlg) {
                // The box outlives this method, so each callback rechecks the slide show view
                // before using it.
                if (mHslSlideShowView == null)
                    return;

                mHslSlideShowView.rehearsalCancel();
            }

            @Override
            public boolean onClickOwnCloseButton(Dialog dlg) {
                if (mHslSlideShowView == null)
                    return false;

                mHslSlideShowView.rehearsalCancel();

                return false;
            }
        });

        builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
            @Override
            public void onButtonClick(MessageBoxButton button,
                                      MessageBox.MessageBoxButtonType buttonType) {

                if (mHslSlideShowView == null)
                    return;

                if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {

                    mHslSlideShowView.rehearsalOk();

                } else if (buttonType == MessageBox.MessageBoxButtonType.NegativeType) {
                    mHslSlideShowView.rehearsalCancel();
                }

            }
        });

        builder.show();

    }

    private void updateRehearsalTimeData() {
        if (rehearsalDlg != null) {
            rehearsalDlg.updateTimeData();
        }
    }

    /**
     * System UI flags are applied only while a slide show view exists.
     */
    private void setImmersiveMode() {
        if (mHslSlideShowView == null)
            return;

        getWindow().getDecorView().setSystemUiVisibility(uiShowModeOption);

    }

    public void rehearsalGo() {
        if (null == mHslSlideShowView) {
            return;
        }
        mHslSlideShowView.rehearsalGo();
    }

    public void rehearsalPause() {
        if (null == mHslSlideShowView) {
            return;
        }
        mHslSlideShowView.rehearsalPause();
    }

    public void rehearsalRepeat() {
        if (null == mHslSlideShowView) {
            return;
        }
        mHslSlideShowView.rehearsalRepeat();
    }

    /**
     * The rehearsal is ended by quitting the run show itself.
     */
    public void rehearsalEnd() {
        if (null == mHslSlideShowView) {
            return;
        }
        mHslSlideShowView.quitRunShow();
    }

    /**
     * Returns null when no run show view exists.
     */
    public String getRehearsalSlideTime() {
        if (null == mHslSlideShowView) {
            return null;
        }
        return mHslSlideShowView.getRehearsalSlideTime();
    }

    public String getRehearsalTotalTime() {
        if (null == mHslSlideShowView) {
            return null;
        }
        return mHslSlideShowView.getRehearsalTotalTime();

    }

    /**
     * False when no run show view exists.
     */
    public boolean isPauseShow() {
        if(null == mHslSlideShowView) {
            return false;
        } else {
            return mHslSlideShowView.isPauseShow();
        }
    }

    public boolean isSupportDual() {
        return mSupportDual;
    }

    public void setSupportDual(boolean supportDual) {
        mSupportDual = supportDual;
    }

    public HslSlideShowRunShowView getRunShowView() {
        return mHslSlideShowView;
    }

    /**
     * True only when a presentation display is actually present.
     */
    public boolean IsEnablePresenterMode() {
        if (null == mShowPresentation || !mShowPresentation.hasPresentationDisplay()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean getCheckDual() {
        return mIsCheckDual;
    }

    public void setCheckDual(boolean isDual) {
        mIsCheckDual = isDual;

        // mUpdateViewMgr is dereferenced without a check, so it must be set before this is called.
        mUpdateViewMgr.addUpdateFlags(1024);
        mUpdateViewMgr.scheduleUpdate();
    }

    /**
     * Only when mShowPresentation exists and mIsCheckDual is set is a second display looked for.
     * In every other case the show runs at once on this screen with no display list and id -1.
     */
    private void runShowVer17(final int showMode) {
        if (this.mShowPresentation != null && this.mIsCheckDual) {
            // Android 버전이 17이상이고 세컨드 디스플레이가 존재하는 경우
            if (this.mShowPresentation.hasPresentationDisplay()) {
                setSupportDual(true);
                initDisplayDialog(showMode);
            } else {
                // 세컨드 디스플레이가 없는 경우

                // 세컨드 디스플레이가 없음을 알리는 경고 다이얼로그.
                MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame,
                        MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType,
                        getResources().getString(R.string.IDS_MessageBoxTitle),
                        getString(R.string.IDS_PresentorCheck_MessageBox_Msg));


                // OK 버튼 클릭시.
                builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {

                    @Override
                    public void onButtonClick(MessageBoxButton buttonId, MessageBox.MessageBoxButtonType type) {
                        // Both the OK click and the no-second-display case start the ordinary
                        // single-display show, so the warning box never blocks the run.
                        runShow(showMode, false, null, -1);
                    }
                });

                // MessageBox 닫기버튼을 클릭할 경우.
                builder.setMessageBoxListener(new Dialog.IDialogListener() {

                    @Override
                    public void onCloseDialog(Dialog dialog) {

                    }

                    @Override
                    public boolean onClickOwnCloseButton(Dialog dialog) {
                        if (mHslApp != null) {
                            mHslApp.onCommandAction(34500);
                        }

                        return false;
                    }
                });

                builder.show();
            }
        } else {
            // 듀얼 디스플레이를 확인하지 않는 경우
            runShow(showMode, false, null, -1);
        }
    }

    private void initDisplayDialog(final int showMode) {
        // Display Selection Dialog (HShow_SELECT_MONITOR_DLG)
        DisplaySelectionDialog dialog = new DisplaySelectionDialog(this) {
            @Override
            public void onConfirm() {
                // The adapter is prepared before runShow is called with the selection.
                mShowPresentation.adapter.reloadDisplays();

                // This builds one flag per entry of displays, in the same order, true when that
                // display was picked. With displays [A, B, C] and only B selected, it gives
                // [false, true, false].
                ArrayList<Boolean> items = new ArrayList<Boolean>();
                for (int i = 0; i < displays.length; i++) {
                    Display display = displays[i];
                    if (selectedDisplays.contains(display)) {
                        items.add(true);
                    } else {
                        items.add(false);
                    }
                }

                // Unlike the single-display path, this passes true, the flag list and the chosen
                // display id instead of false, null and -1.
                HShow.this.runShow(showMode, true, items, getSelectedDisplayId());
            }

            @Override
            public void onCancel() {
                if (mHslApp != null) {
                    mHslApp.onCommandAction(34500);
                }
            }

            @Override
            public void onClose() {
                if (mHslApp != null) {
                    mHslApp.onCommandAction(34500);
                }
            }
        };

        if ((HShow) FrameEngine.getInstance().getFrameActivity() != null) {
            // The phone skin loads the p_ variant of the monitor dialog layout, so both files must
            // declare the same control ids.
            Dialog monitorDialog = Loader.getInstance().loadDialog(dialog.context,
                    FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(dialog.context,
                            FrameEngine.getInstance().getSkin().isPhoneUI() ? "p_hshow_select_monitor_dlg.xml"
                                    : "hshow_select_monitor_dlg.xml"));
            if (monitorDialog != null) {
                monitorDialog.setDialogListener(new MonitorSelectDlgListener(dialog));

                // The lookups below are cast and used without a null check, so every id named here
                // has to exist in both layout files.
                com.lordedor.androidpc.common.control.widget.List monitorList = (com.lordedor.androidpc.common.control.widget.List) monitorDialog.findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(dialog.context, "{HShow_SELECT_MONITOR_DLG_IDC_LIST1_CAPTION}"));
                monitorList.setContainerType(Attribute.ContainerType.Dialog);
                Label resolutionLabel = (Label) monitorDialog.findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(dialog.context, "{HShow_SELECT_MONITOR_DLG_IDC_LIST1_RESOLUTION}"));
                resolutionLabel.setContainerType(Attribute.ContainerType.Dialog);
                Button addButton = (Button) monitorDialog.findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(dialog.context, "{HShow_SELECT_MONITOR_DLG_IDC_ADD_BTN}"));
                addButton.setContainerType(Attribute.ContainerType.Dialog);
                Button removeButton = (Button) monitorDialog.findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(dialog.context, "{HShow_SELECT_MONITOR_DLG_IDC_DEL_BTN}"));
                removeButton.setContainerType(Attribute.ContainerType.Dialog);
                com.lordedor.androidpc.common.control.widget.List selectedList = (com.lordedor.androidpc.common.control.widget.List) monitorDialog.findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(dialog.context, "{HShow_SELECT_MONITOR_DLG_IDC_LIST2_CAPTION}"));
                selectedList.setContainerType(Attribute.ContainerType.Dialog);
                Button topButton = (Button) monitorDialog.findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(dialog.context, "{HShow_SELECT_MONITOR_DLG_IDC_TOP_BTN}"));
                topButton.setContainerType(Attribute.ContainerType.Dialog);
                Button okButton = (Button) monitorDialog.findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(dialog.context, "{HShow_SELECT_MONITOR_DLG_IDC_OK_BTN}"));
                okButton.setContainerType(Attribute.ContainerType.Dialog);
                Button cancelButton = (Button) monitorDialog.findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(dialog.context, "{HShow_SELECT_MONITOR_DLG_IDC_CANCEL_BTN}"));
                cancelButton.setContainerType(Attribute.ContainerType.Dialog);

                // Listeners are attached only after all controls are found, because each one is
                // handed references to the other controls.
                monitorList.setSelectListener(new MonitorResolutionSelectListener(dialog, addButton, selectedList, resolutionLabel));
                addButton.setOnClickListener(new MonitorAddClickListener(dialog, monitorList, selectedList, addButton,
                        removeButton, topButton, okButton));
                removeButton.setOnClickListener(new MonitorRemoveClickListener(dialog, selectedList, addButton,
                        removeButton, topButton, okButton));
                selectedList.setSelectListener(new MonitorListSelectListener(dialog, removeButton, topButton));
                topButton.setOnClickListener(new MonitorTopClickListener(dialog, selectedList, topButton));
                okButton.setOnClickListener(new MonitorOkClickListener(dialog, monitorDialog));
                cancelButton.setOnClickListener(new MonitorCancelClickListener(dialog, monitorDialog));

                // 연결된 디스플레이 이름을 목록에 추가한다.
                int length = dialog.displays.length;
                // Labels are added in the order of dialog.displays, so list position i always
                // names displays[i].
                for (int i = 0; i < length; i++) {
                    Display display = dialog.displays[i];
                    Label displayLabel = new Label(dialog.context, FrameEngine.getInstance().getSkin());
                    displayLabel.setContainerType(Attribute.ContainerType.Dialog);
                    displayLabel.setCaption(display.getName());
                    monitorList.addItem(displayLabel);
                }

                // Add, remove, top and OK start disabled, because nothing is picked yet. Cancel
                // stays enabled.
                addButton.setControlEnabled(false);
                removeButton.setControlEnabled(false);
                topButton.setControlEnabled(false);
                okButton.setControlEnabled(false);
                monitorDialog.showAtLocation(FrameEngine.getInstance().getFrame(), 17, 0, 0);
            }
        }
    }

    /**
     * Everything that could sit over the show is closed first: layout, animation dialog, a
     * floating workspace, dialogs, popups and beaming. Only then is the display path chosen.
     */
    public void runShow(final int showMode) {
        closeLayout(-1);
        closeAnimationDlg();

        // FAE 나 다이얼로그 등을 모두 닫는다.
        if (this.mMainFrame != null && this.mMainFrame != null && this.mMainFrame.getWorkspace() != null) {
            if (this.mMainFrame.getWorkspace().isFloatedAsPopup()) {
                this.mMainFrame.getWorkspace().setFolding(true);
            }
        }

        if (FrameEngine.getInstance() != null) {
            FrameEngine.getInstance().closeDialog();
            FrameEngine.getInstance().closePopup();
        }

        if (sbeamHelper != null) {
            sbeamHelper.setBeamEnabled(false, this);
        }

        // Presentation displays need API 17, so older devices always run single-display with dual
        // support cleared.
        if (Build.VERSION.SDK_INT < 17) {
            // Android 버전이 17 미만
            setSupportDual(false);
            this.runShow(showMode, false, null, -1);
        } else {
            // Android 버전이 17 이상일 때
            runShowVer17(showMode);
        }

        // Event 103 is sent right away, even when the show is still waiting on the monitor or
        // warning dialog.
        if (mRemoteManager != null){
            mRemoteManager.sendEvent(103, showMode);
        }
    }

    /**
     * One preview view is created lazily and reused. If it sits in a Linear, that whole parent is
     * emptied, not just this view, so it can be added again.
     */
    public HslSlideShowPreviewAnimationView initHslSlideShowPreviewAnimationView() {
        if (mHslSlideShowPreviewAnimationView == null) {
            if (null != mHslApp) {
                mHslSlideShowPreviewAnimationView = new HslSlideShowPreviewAnimationView(this, mHslApp);
            }
        }

        if (mHslSlideShowPreviewAnimationView.getParent() instanceof Linear) {
            ((Linear)mHslSlideShowPreviewAnimationView.getParent()).removeAllViews();
        }

        return mHslSlideShowPreviewAnimationView;

    }

    /**
     * Same reuse rule as the preview view: one instance, detached by clearing its Linear parent.
     */
    public HslSlideShowPlayShowView initHslSlideShowPlayShowView() {
        if (mHslSlideShowPlayShowView == null) {
            if (null != mHslApp) {
                mHslSlideShowPlayShowView = new HslSlideShowPlayShowView(this, mHslApp);
            }
        }

        if (mHslSlideShowPlayShowView.getParent() instanceof Linear) {
            ((Linear)mHslSlideShowPlayShowView.getParent()).removeAllViews();
        }

        return mHslSlideShowPlayShowView;
    }

    /**
     * Preview 애니메이션을 실행한다.
     * 100ms 뒤에 메시지 1을 보낸다.
     */
    public void runPreviewAnimation() {

        mAnimationViewHandler.removeMessages(1);


        mAnimationViewHandler.sendEmptyMessageDelayed(1, 100L);
    }



    /**
     * A second start is ignored only while preview is enabled and the view is still running. With
     * preview disabled, the view is re-initialised every time.
     */
    private void runPreviewAnimationDelayed() {

        if(!IsPreviewDisable()) {
            if (mHslSlideShowPreviewAnimationView.isRunning()) {
                return;
            }
        }

        mHslSlideShowPreviewAnimationView.initNativeView();
        // Posting defers the page reload to a later handler turn, after initNativeView has run.
        mAnimationViewHandler.post(new  Runnable()
        {
            public void run() {
                if(null != mHslApp) {
                    mHslApp.setRunShowUpdateLoadPageAllView();
                }
            }
        });
        // customAnimationDlg is faded from 1.0 to 0.3 while the preview plays. The quit and cancel
        // paths fade it back.
        if(null != customAnimationDlg) {
            customAnimationDlg.setAlpha(1.0f, 0.3f);
        }
    }

    /**
     * The view is stopped and freed at once, but the dialog is hidden only after 200 ms through
     * message 3.
     */
    public void quitPreviewAnimation() {


        mHslSlideShowPreviewAnimationView.finish();			// 실행중일 경우 종료
        mHslSlideShowPreviewAnimationView.destroy();		// 종료 후 Cashe등 메모리 해제

        mAnimationViewHandler.removeMessages(3);
        mAnimationViewHandler.sendEmptyMessageDelayed(3, 200L);

    }

    private void quitPreviewAnimationDelayed() {

        // The view is hidden only if it has stopped running. Otherwise it stays shown, and nothing
        // here schedules another try.
        if(animationDlg != null && !mHslSlideShowPreviewAnimationView.isRunning()) {
            animationDlg.hideAnimationView();

            if(null != customAnimationDlg) {
                customAnimationDlg.setAlpha(0.3f, 1.0f);
            }
        }
    }

    // 실행 중인 Animation Preview를 취소하고 대기 중인 메시지를 제거한다.
    private void cancelPreviewAnimationDelayed() {
        // Both the pending start and the pending quit are dropped, so a delayed start cannot
        // restart a cancelled preview.
        if(animationDlg != null && mHslSlideShowPreviewAnimationView.isRunning()) {
            if(null != mAnimationViewHandler) {
                mAnimationViewHandler.removeMessages(1);

                mAnimationViewHandler.removeMessages(3);
            }
            animationDlg.hideAnimationView();
            if(null != customAnimationDlg) {
                customAnimationDlg.setAlpha(0.3f, 1.0f);
            }
        }
    }

    /**
     * This mirrors runPreviewAnimation with message 2. Repeated calls within 100 ms leave one
     * pending start.
     */
    public void runPlayShow() {
        mAnimationViewHandler.removeMessages(2);

        mAnimationViewHandler.sendEmptyMessageDelayed(2, 100L);
    }

    /**
     * Here the roles of the two dialogs are swapped: play show fades animationDlg, and its quit
     * hides customAnimationDlg's view.
     */
    private void runPlayShowDelayed() {
        mHslSlideShowPlayShowView.initNativeView();

        mAnimationViewHandler.post(new  Runnable()
        {
            public void run()
            {
                if(null != mHslApp) {
                    mHslApp.setRunShowUpdateLoadPageAllView();
                }
            }
        });

        if(null != animationDlg) {
            animationDlg.setAlpha(1.0f, 0.3f);
        }
    }

    /**
     * Stops and frees the play view now and hides the dialog after 200 ms through message 4.
     */
    public void quitPlayShow() {
        mHslSlideShowPlayShowView.finish();			// 실행중일 경우 종료
        mHslSlideShowPlayShowView.destroy();		// 종료 후 Cashe등 메모리 해제

        mAnimationViewHandler.removeMessages(4);
        mAnimationViewHandler.sendEmptyMessageDelayed(4, 200L);
    }

    private void quitPlayShowDelayed() {
        // The view is hidden only once play show is no longer running.
        if(customAnimationDlg != null && !mHslSlideShowPlayShowView.isRunning()) {
            customAnimationDlg.hideAnimationView();
            if (null != animationDlg) {
                animationDlg.setAlpha(0.3f, 1.0f);
            }
        }
    }

    // 실행 중인 Play Show를 취소하고 대기 중인 메시지를 제거한다.
    private void cancelPlayShowDelayed() {
        // Messages 2 and 4 are both removed, so neither a queued start nor a queued quit fires
        // after the cancel.
        if(customAnimationDlg != null && mHslSlideShowPlayShowView.isRunning()) {
            if(null != mAnimationViewHandler) {
                mAnimationViewHandler.removeMessages(2);

                mAnimationViewHandler.removeMessages(4);
            }
            customAnimationDlg.hideAnimationView();
            if (null != animationDlg) {
                animationDlg.setAlpha(0.3f, 1.0f);
            }
        }
    }

    /**
     * The enabled call always passes true plus the tab flag. The disabled call passes false for
     * both.
     */
    public void setUpdateFrameTabEnabled(boolean isAnimationTab) {
        if(mHslApp == null) {
            Log.d("HShow", "setUpdateFrameTabEnabled() mHslApp is null");
            return;
        }

        mHslApp.setUpdateFrameTabEnabled(true, isAnimationTab);
    }

    public void setUpdateFrameTabDisabled() {
        if(mHslApp == null) {
            Log.d("HShow", "setUpdateFrameTabDisabled() mHslApp is null");
            return;
        }

        mHslApp.setUpdateFrameTabEnabled(false, false);
    }

    /**
     * The idle timer is paused first. A running show gets its slide-show orientation; otherwise
     * the current orientation is locked.
     */
    public void startProgressing(int pageIndex) {
        if(mIdleManager != null) {
            mIdleManager.pauseTimer();
        }

        if(isRunShow()==true){
            setRequestedOrientationForSlideShow();
        }else{
            lockScreenOrientation();
        }

        // The init marker is reset to -1 and the start code to 0 on every run. The start code
        // stays 0 when there is no layout manager or the child index is unknown.
        mProgressingInitLayout = -1;
        mProgressingStartLayout = 0;

        if(mLayoutManager != null) {
            // Displayed child maps to start code as 0→1, 1→4, 2→6, 3→3, 4→5, 5→2, 6→7, 7→8.
            switch(mLayoutManager.getDisplayedChild()) {
                case 0:
                    mProgressingStartLayout = 1;

                    // Only children 0 and 1 have simple-UI variants. The other layouts are used as
                    // they are.
                    if(mLayoutManager.app.isSimpleUIType()) {
                        if(mLayoutManager.normalSimpleLayout != null) {
                            mLayoutManager.normalSimpleLayout.setEditorActive(true);
                            mLayoutManager.normalSimpleLayout.setCurrentPage(pageIndex);
                        }
                    } else {
                        if(mLayoutManager.normalLayout != null) {
                            mLayoutManager.normalLayout.setEditorFlag(true);
                            mLayoutManager.normalLayout.setCurrentPage(pageIndex);
                        }
                    }
                    break;

                case 1:
                    mProgressingStartLayout = 4;

                    if(mLayoutManager.app.isSimpleUIType()) {
                        if(mLayoutManager.slideMasterSimpleLayout != null) {
                            mLayoutManager.slideMasterSimpleLayout.setEditorActive(true);
                            mLayoutManager.slideMasterSimpleLayout.setCurrentPage(pageIndex);
                        }
                    } else {
                        if(mLayoutManager.slideMasterLayout!= null) {
                            mLayoutManager.slideMasterLayout.setEditorFlag(true);
                            mLayoutManager.slideMasterLayout.setCurrentPage(pageIndex);
                        }
                    }
                    break;

                case 2:
                    mProgressingStartLayout = 6;

                    if(mLayoutManager.slideNoteMasterLayout != null) {
                        mLayoutManager.slideNoteMasterLayout.finishEditing();
                        mLayoutManager.slideNoteMasterLayout.setViewMode(pageIndex);
                    }
                    break;

                case 3:
                    mProgressingStartLayout = 3;

                    if(mLayoutManager.slideNoteLayout != null) {
                        mLayoutManager.slideNoteLayout.finishEditing();
                        mLayoutManager.slideNoteLayout.setViewMode(pageIndex);
                    }
                    break;

                case 4:
                    mProgressingStartLayout = 5;
                    if(mLayoutManager.handoutMasterLayout != null) {
                        mLayoutManager.handoutMasterLayout.finishEditing();
                        mLayoutManager.handoutMasterLayout.setViewMode(pageIndex);
                    }
                    break;

                case 5:
                    mProgressingStartLayout = 2;

                    // The slide sorter starts progress without pageIndex.
                    if(mLayoutManager.slideSorterLayout != null) {
                        mLayoutManager.slideSorterLayout.clearRendering();
                        HslLayoutSlideSorter slideSorter = mLayoutManager.slideSorterLayout;
                        if(slideSorter.sorterView != null) {
                            slideSorter.sorterView.startProgressing();
                        }
                    }
                    break;

                case 6:
                    mProgressingStartLayout = 7;
                    if(mLayoutManager.printPreviewLayout != null) {
                        mLayoutManager.printPreviewLayout.finishEditing();
                        mLayoutManager.printPreviewLayout.setViewMode(pageIndex);
                    }
                    break;

                case 7:
                    mProgressingStartLayout = 8;
                    if(mLayoutManager.outlineLayout != null) {
                        mLayoutManager.outlineLayout.setEditorFlag(true);
                        mLayoutManager.outlineLayout.setCurrentPage(pageIndex);
                    }
                    break;

                default:
                    break;
            }
        }

        setUpdateFrameTabDisabled();

        // The end counter and active code are reset before mHslApp.startProgressing, so they
        // describe the new run.
        mUpdateViewEndProgressing = 0;
        mProgressingActiveLayout = mProgressingStartLayout;

        if(null != mHslApp) {
            mHslApp.startProgressing();
        }
    }

    /**
     * Progress starts at page 0.
     */
    public void startProgressing() {
        int pageIndex = 0;
        startProgressing(pageIndex);
    }

	/**
	 * Ends a progress run and applies the changes queued while it ran. The steps run in a fixed
	 * order: stop the app's progress, restore orientation, let the visible layout refresh, reset
	 * the page if needed, hand over the queued flags, then clear the pending fields. This way the
	 * next run starts from a clean state.
	 */
	public void endProgressing(boolean bUpdateView, boolean bResetPage, boolean bCenter, boolean bSkipResetPage) {
        if (mHslApp != null) {
            mHslApp.endProgressing();
        }

		if (mIsRunShowProgress) {
			setRequestedOrientationForSlideShow();
			mIsRunShowProgress = false;
		} else
			setRequestedOrientationSensor();

        // Without a layout manager the method returns here. The pending fields keep their values
        // and the idle timer is not resumed.
        if (mLayoutManager == null)
            return;

		boolean bUpdated = false;

		if (bUpdateView) {
            // 현재 표시 중인 레이아웃의 진행 상태를 끝내고 갱신한다.
            switch(mLayoutManager.getDisplayedChild()) {
                // The child index picks the view. In cases 0 and 1 the simple-UI flag chooses
                // between two layouts for the same view.
                case 0:
                    if (mLayoutManager.app.isSimpleUIType()) {
                        if(mLayoutManager.normalSimpleLayout != null){
                            mLayoutManager.normalSimpleLayout.refreshThumbnails();
                            bUpdated = mLayoutManager.normalSimpleLayout.refreshAndCheckEditor();
                        }
                    } else {
                        if(mLayoutManager.normalLayout != null){
                            mLayoutManager.normalLayout.updateThumbnailState();
                            bUpdated = mLayoutManager.normalLayout.checkAndResetEditor();
                        }

                    }
                    break;
                case 1:
                    if (mLayoutManager.app.isSimpleUIType()) {
                        if(mLayoutManager.slideMasterSimpleLayout != null){
                            mLayoutManager.slideMasterSimpleLayout.refreshThumbnails();
                            bUpdated = mLayoutManager.slideMasterSimpleLayout.refreshAndCheckEditor();
                        }
                    } else {
                        if(mLayoutManager.slideMasterLayout != null){
                            mLayoutManager.slideMasterLayout.updateThumbnailState();
                            bUpdated = mLayoutManager.slideMasterLayout.checkAndResetEditor();
                        }
                    }
                    break;
                case 2:
                    if(mLayoutManager.slideNoteMasterLayout != null){
                        mLayoutManager.slideNoteMasterLayout.onEndProgressing();
                        bUpdated = mLayoutManager.slideNoteMasterLayout.isEditorReady();
                    }
                    break;
                case 3:
                    if(mLayoutManager.slideNoteLayout != null){
                        mLayoutManager.slideNoteLayout.onEndProgressing();
                        bUpdated = mLayoutManager.slideNoteLayout.isEditorReady();
                    }
                    break;
                case 4:
                    if(mLayoutManager.handoutMasterLayout != null){
                        mLayoutManager.handoutMasterLayout.onEndProgressing();
                        bUpdated = mLayoutManager.handoutMasterLayout.isEditorReady();
                    }
                    break;
                case 5:
                    if(mLayoutManager.slideSorterLayout != null){
                        mLayoutManager.slideSorterLayout.resumeRendering();
                        // The sorter reports its refresh through its view, not through
                        // updateAfterProgressing.
                        if (mLayoutManager.slideSorterLayout.sorterView != null)
                            bUpdated = mLayoutManager.slideSorterLayout.sorterView.endProgressing();
                    }
                    break;
                case 6:
                    if(mLayoutManager.printPreviewLayout != null){
                        mLayoutManager.printPreviewLayout.onEndProgressing();
                        bUpdated = mLayoutManager.printPreviewLayout.isEditorReady();
                    }
                    break;
                case 7:
                    if(mLayoutManager.outlineLayout != null){
                        mLayoutManager.outlineLayout.updateThumbnailState();
                        bUpdated = mLayoutManager.outlineLayout.checkAndResetEditor();
                    }
                    break;
            }
		}

		// A page reset has this priority: a pending layout init, then a layout switch, then the
		// caller's reset request. If none of those apply and the layout did not redraw itself, the
		// queued flags decide.
		if (!bSkipResetPage) {
			if (mProgressingInitLayout >= 0) {
				initLayout(mProgressingInitLayout);
				setActiveLayout(mProgressingActiveLayout);
				resetPage(true);
			} else if (mProgressingActiveLayout != mProgressingStartLayout) {
				setActiveLayout(mProgressingActiveLayout);
				resetPage(true);
			} else if (bResetPage) {
				resetPage(!bCenter);
			} else if (!bUpdated) {
				// Bit 4 asks for a full page reset and wins over bits 1 and 2, which only need a
				// repaint.
				if ((mUpdateViewEndProgressing & 4) != 0) {
					resetPage(true);
				} else if ((mUpdateViewEndProgressing & 2) != 0 ||
                        (mUpdateViewEndProgressing & 1) != 0){
                    if (mHslApp != null) {
                        mHslApp.rePaint();
                    }
                }
			}
		}

		setUpdateFrameTabEnabled(false);
        // The flags go to the update scheduler before they are cleared below, so nothing queued
        // during progress is lost.
        if (mUpdateViewEndProgressing > 0)
            mUpdateViewMgr.addUpdateFlags(mUpdateViewEndProgressing);

        if (mProgressingChangeLocale > 0) {
            changeSystemLocale();
        }

        // mProgressingStartLayout is not cleared here. Only the active, init and locale fields are
        // reset.
        mUpdateViewEndProgressing = 0;
		mProgressingActiveLayout = 0;
		// A value of -1 means no layout init is pending. Zero is a real layout index.
		mProgressingInitLayout = -1;
		mProgressingChangeLocale = 0;

		if (mIdleManager != null) {
			mIdleManager.resumeTimer();
		}
	}
	public boolean isProgressing() {
        if (mHslApp != null) {
            return mHslApp.isProgressing();
        }
        return false;
	}
	
	public void setProgressingUpdateView(int flag) {
		// The flags accumulate with OR across calls until endProgressing reads and clears them.
		mUpdateViewEndProgressing |= flag;
	}
	
	public String getStringLoading() {
		return getString(R.string.IDS_MESSAGE_LOAD_PAGE);
	}

    /**
     * 현재 열려 있는 대화상자가 글자 편집 관련 시트 ( 문장 부호, 글자모양/문단모양, 글머리 기호 )일 경우
     * 해당 시트를 강제로 닫는다.
     */
    public void onTextEditorEnabled(boolean enable) {

        // This only acts when text editing ends. It matches the open dialog by its localized
        // title, so the strings here must equal the sheets' own titles.
        if(enable) {
            // 글자 편집을 시작한 경우에는 처리하지 않는다.
            return;
        }

        if(FrameEngine.getInstance() == null) {
            return;
        }

        if(mMainFrame == null) {
            return;
        }

        if(mMainFrame.getDialogManager() == null) {
            return;
        }

        // 열려있는 다이얼로그가 없으면 로직 수행할 필요가 없다.
        if(!mMainFrame.getDialogManager().hasDialog()) {
            return;
        }

        com.lordedor.androidpc.common.control.container.Dialog currentDialog = mMainFrame.getDialogManager().getCurrentDialog();
        if(currentDialog == null) {
            return;
        }

        String dialogTitle = currentDialog.getTitle();
        if(dialogTitle == null || dialogTitle.isEmpty()) {
            // 대화상자 타이틀이 설정되어있지 않은 경우 해당 로직을 수행하지 않는다.
            return;
        }

        Resources resources = getResources();
        if(resources == null) {
            return;
        }

        // 글자 편집 관련 sheet 의 타이틀 스트링을 준비하고 루프를 돌면서 일치하면 대화상자를 모두 닫는다.
        String textEditSheetTitles[] = new String[3];
        textEditSheetTitles[0] = resources.getString(R.string.Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_SHEET_CODE);    /*  문장 부호 */
        textEditSheetTitles[1] = resources.getString(R.string.IDS_FontParaDlg);             /*  글자모양/문단모양  */
        textEditSheetTitles[2] = resources.getString(R.string.HShow___HslAction___HslAction___IDD_BULLET_SHEET_CAPTION);     /*  글머리 기호 , 번호 서식*/
        for(int i=0; i<3; i++) {
            if(textEditSheetTitles[i] == null || textEditSheetTitles[i].isEmpty()) {
                continue;
            }
            if(dialogTitle.equals(textEditSheetTitles[i])) {
                // When a title matches, every open dialog is closed, not only the current one.
                mMainFrame.getDialogManager().clearDialogs();
                break;
            }
        }
    }

    public boolean isEnableMessageBox() {
        // Message boxes are allowed until the activity is marked as destroyed.
        return !mIsDestroy;
    }

	public void onActiveOleObject() {
        if (mHslApp == null)
            return;

        Resources res = getResources();
        String strFile = null;
        // Embedded data is written into the OLE temp directory first. A linked object's path is
        // only used when there is no embedded data.
        strFile = mHslApp.getSelectedOleObjectData(getOleTempDirectory());

        if (strFile == null || strFile.isEmpty()) {
            strFile = mHslApp.getSelectedOleObjectLinkPath();
            if (strFile == null || strFile.isEmpty()) {
                // 오류 메시지 출력
                String string = getString(R.string.IDS_ActiveOleFileErrorMsg);
                new MessageBox.Builder(this, mMainFrame,
                        MessageBox.MessageBoxCategory.OkCategory,
                        MessageBox.MessageBoxIconType.WarningType,
                        getString(R.string.IDS_MessageBoxTitle), string)
                        .show();

                return;
            }
        }

        String strExtension = FileUtils.getExtension(strFile);
        File file = new File(strFile);

        if (file.isFile() == false) {
            return;
        }

        // Tempfile 이름
        int lastIndex = strFile.lastIndexOf("/");
        // A path with no slash, or whose only slash is the leading one, gives no usable folder and
        // is not opened.
        if (lastIndex <= 0)
            return;

        // The temp name is folder + OLE label + space + document base name + extension. For
        // example, "/t/a.xlsx" with document "/d/Report.show" becomes "/t/<label> Report.xlsx".
        String strTempfile = strFile.substring(0, lastIndex + 1) + res.getString(R.string.IDS_Ole_File_Name) + " ";
        String strPath = getDocumentPathApp();

        if (strPath != null && !strPath.isEmpty() && isTemplateFile() == false) {
            int startIndex = strPath.lastIndexOf('/') + 1;
            int endIndex = strPath.lastIndexOf('.');

            // The document path needs a dot after its last slash. For "/d/Report", endIndex is -1
            // and no base name is added.
            if(startIndex < strPath.length() && endIndex < strPath.length() && startIndex < endIndex)
            {
                strTempfile += strPath.substring(startIndex,endIndex);
            }
        }
        else {
            // Templates and unsaved documents use the frame title instead of a file name.
            if (mMainFrame != null)
                strTempfile += mMainFrame.getTitle();
        }

        strTempfile += "." + strExtension;
        file = new File(strTempfile);

        // An old file with the target name is removed first, so the rename can take that name.
        if (file.isFile())
            file.delete();

        // renameTo moves strFile itself. For a linked object, the linked file ends up under the
        // new name.
        if (!new File(strFile).renameTo(file))	// 이름 변경이 안되면 종료
            return;

        Uri uri = FileProvider.getUriForFile(this, FileProvider.getAuthority(this),
                new File(strTempfile));
        String strMimeType = MimeUtils.getMimeTypeFromExtension2(strExtension);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory("com.lordedor.intent.category.VIEWER");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // These MIME types are fallbacks for extensions MimeUtils does not know. Any other unknown
        // extension skips the launch without a message.
        if (strMimeType == null || strMimeType.isEmpty())
        {
            if (strExtension.equalsIgnoreCase("show") || strExtension.equalsIgnoreCase("hsdt") ||
                    strExtension.equalsIgnoreCase("htheme") || strExtension.equalsIgnoreCase("thmx"))
                strMimeType = "application/hshow";
            else if (strExtension.equalsIgnoreCase("xltx") || strExtension.equalsIgnoreCase("xltm") ||
                    strExtension.equalsIgnoreCase("xlt") || strExtension.equalsIgnoreCase("cell") ||
                    strExtension.equalsIgnoreCase("hcdt") || strExtension.equalsIgnoreCase("xlsb"))
                strMimeType = "application/hcell";
            else if (strExtension.equalsIgnoreCase("docx") || strExtension.equalsIgnoreCase("doc") ||
                    strExtension.equalsIgnoreCase("rtf") || strExtension.equalsIgnoreCase("dotx") ||
                    strExtension.equalsIgnoreCase("dot") || strExtension.equalsIgnoreCase("csv") ||
                    strExtension.equalsIgnoreCase("tsv") || strExtension.equalsIgnoreCase("html") ||
                    strExtension.equalsIgnoreCase("htm") || strExtension.equalsIgnoreCase("word"))
                strMimeType = "application/hword";
            else if (strExtension.equalsIgnoreCase("hwp") || strExtension.equalsIgnoreCase("hwt"))
                strMimeType = "application/hwp";
        }

        if (strMimeType != null && !strMimeType.isEmpty())
        {
            intent.setDataAndType(uri, strMimeType);
            intent.putExtra("file_path", strTempfile);
            intent.putExtra("ExtraFlag", "TempFile");

            try
            {
                // The request code 24629 identifies this viewer launch when its result comes back.
                startActivityForResult(intent, REQUEST_OBJECT_VIEW);
            }
            catch (ActivityNotFoundException e)
            {
                String string = getString(R.string.IDS_ObjectViewError);
                new MessageBox.Builder(this, mMainFrame,
                        MessageBox.MessageBoxCategory.OkCategory,
                        MessageBox.MessageBoxIconType.WarningType,
                        getString(R.string.IDS_MessageBoxTitle), string)
                        .show();
                return;
            }

            // The OLE-running flag is set only after the viewer has actually started.
            if (mHslApp != null) {
                mHslApp.setOpenOleRunning(true);
            }
        }
	}
	public boolean insertOleObject(String filePath) {
        if (mHslApp == null)
            return false;

        if (filePath == null || filePath.isEmpty())
            return false;

        File file = new File(filePath);
        if (file.isFile() == false) {
            return false;
        }

        int width = DisplayUtil.pixelFromDP(45);
        int height = DisplayUtil.pixelFromDP(55);

        // 확장자
        String strExtension = FileUtils.getExtension(filePath);
        String strFileName = null;

        Drawable drawable;
        if (strExtension.equalsIgnoreCase("pptx") || strExtension.equalsIgnoreCase("ppt") ||
                strExtension.equalsIgnoreCase("potx") || strExtension.equalsIgnoreCase("thmx") ||
                strExtension.equalsIgnoreCase("show") || strExtension.equalsIgnoreCase("hsdt") ||
                strExtension.equalsIgnoreCase("htheme"))
            drawable = getResources().getDrawable(R.drawable.common_ole_icon_show);
        else if (strExtension.equalsIgnoreCase("xlsx") || strExtension.equalsIgnoreCase("xls") ||
                strExtension.equalsIgnoreCase("xlsm") || strExtension.equalsIgnoreCase("xltx") ||
                strExtension.equalsIgnoreCase("xltm") || strExtension.equalsIgnoreCase("xlt") ||
                strExtension.equalsIgnoreCase("cell") || strExtension.equalsIgnoreCase("hcdt") ||
                strExtension.equalsIgnoreCase("xlsb") || strExtension.equalsIgnoreCase("prn"))
            drawable = getResources().getDrawable(R.drawable.common_ole_icon_cell);
        else if (strExtension.equalsIgnoreCase("docx") || strExtension.equalsIgnoreCase("doc") ||
                strExtension.equalsIgnoreCase("rtf") || strExtension.equalsIgnoreCase("dotx") ||
                strExtension.equalsIgnoreCase("dot") || strExtension.equalsIgnoreCase("csv") ||
                strExtension.equalsIgnoreCase("tsv") || strExtension.equalsIgnoreCase("html") ||
                strExtension.equalsIgnoreCase("htm") || strExtension.equalsIgnoreCase("word"))
            drawable = getResources().getDrawable(R.drawable.common_ole_icon_word);
        else if (strExtension.equalsIgnoreCase("hwp") || strExtension.equalsIgnoreCase("hwt"))
            drawable = getResources().getDrawable(R.drawable.common_ole_icon_hwp);
        else
            drawable = getResources().getDrawable(R.drawable.common_ole_icon_etc);

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        // The earlier dp sizes are replaced. The bitmap is the icon at 60 percent of its intrinsic
        // size, so a 100x120 icon gives a 60x72 bitmap.
        width = (int) (intrinsicWidth * 0.6);
        height = (int) (intrinsicHeight * 0.6);

        // Text baselines start at 60 percent of 90dp. Each line first moves down by one font
        // spacing, then draws.
        int baseY = (int) (DisplayUtil.pixelFromDP(90) * 0.6);

        // 이미지 만들기 로직
        Bitmap dstBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBmp);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        Paint textPaint = new Paint();
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        textPaint.setTextSize(13);
        textPaint.setAntiAlias(true);

        // 텍스트 처리
        int lastIndex = filePath.lastIndexOf('/') + 1;
        strFileName = filePath;

        // If the path ends with a slash, nothing follows it, and the whole path is used as the
        // label.
        if(lastIndex < filePath.length()) {
            strFileName = filePath.substring(lastIndex);
        }

        // 파일명을 최대 두 줄까지 그리고, 남는 글자가 있으면 "..." 으로 줄인다.
        String strInsertText = strFileName;
        int count = 0;
        while (strInsertText.length() != 0) {
            count++;

            // breakText returns how many leading characters fit in the bitmap width. Those
            // characters become one line.
            int fitCount = textPaint.breakText(strInsertText, true, width, null);
            String line = strInsertText.substring(0, fitCount);
            strInsertText = strInsertText.substring(fitCount);

            if (line != null) {
                // Text is limited to two lines. If characters remain after the second line, its
                // last character is replaced by "...".
                if (count == 2) {
                    if (strInsertText != null && !strInsertText.isEmpty()) {
                        String last1 = line.substring(0, line.length() - 1);
                        String last2 = "...";
                        line = last1 + last2;
                    }
                }

                baseY += textPaint.getFontSpacing();
                canvas.drawText(line, 0, baseY, textPaint);
            }

            // The loop stops after two lines even when text remains.
            if (count == 2)
                break;
        }

        String strFolder = mHslApp.getDocumentTempPath();
        if(strFolder == null || strFolder.isEmpty()){
            Log.d("HShow","DocumentTempPath is Null");
            // With no document temp path, the image goes to the external storage root.
            strFolder = Environment.getExternalStorageDirectory() + "/";
        }

        // Temp 파일 이름 체크
        String strTempFileName = new String();
        String strFullPath;

        int cntNum = 0;
        // Picks the first free name, oleObject0.png, then oleObject1.png and so on, so existing
        // images are never overwritten.
        while (true) {
            strTempFileName = "oleObject" + cntNum;

            strFullPath = strFolder + "/" + strTempFileName + ".png";
            File fileCheck = new File(strFullPath);
            if (!fileCheck.isFile())
                break;

            cntNum++;
        }

        // 파일 아웃
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(strFullPath);
            // PNG is lossless, so Android ignores the quality value 85 for this format.
            dstBmp.compress(Bitmap.CompressFormat.PNG, 85, outStream);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        if (outStream != null) {
            try {
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The bitmap is recycled once written. Only the file path and the scaled size are passed
        // on.
        dstBmp.recycle();

        // The size passed is the scaled bitmap size, not the earlier dp values.
        return mHslApp.insertOleObject(width, height, filePath, strFullPath);
    }

    public void invalidateView(boolean isInvalid) {
        if (mLayoutManager == null)
        return;

        mLayoutManager.setCurrentFlag(isInvalid);
    }

	public boolean isInitFrame() {
        if (mHslApp != null)
            return mHslApp.isInitFrame();

        return false;
	}

    public void setProgressingFileName(String fileName) {
        this.progressingFileName = fileName;
    }

    public String getProgressingFileName() {
        return this.progressingFileName;
    }

    /**
     * Transitions can be applied only in the normal view (child 0) or the slide sorter (child 5).
     * They are refused while a transition plays, a check made only when mHslApp is set.
     */
    public boolean isTransitionEnable() {
        if (mHslApp != null && isTransitionPlaying())
            return false;
        if (mLayoutManager == null)
            return false;
        switch (mLayoutManager.getDisplayedChild()) {
            case 0:
            case 5:
                return true;
            default:
                return false;
        }
    }

    public boolean isCheckTransitionPreview() {
        return mbTransitionPreview;
    }

    public void setCheckTransitionPreview(boolean mbTransitionPreview) {
        this.mbTransitionPreview = mbTransitionPreview;
    }
    public boolean isCheckThemeApplyAll() {
        return mbThemeApplyAll;
    }
    
    public void setCheckThemeApplyAll(boolean mbThemeApplyAll) {
        this.mbThemeApplyAll = mbThemeApplyAll;
    }
    
    /**
     * Builds the popup colour picker used by the slide show. Returns null when no FrameEngine
     * instance exists, and callers pass that on unchecked.
     */
    public ColorPickerCtrl initColorCtrl() {
        ArrayList<Integer> colorList = new ArrayList<Integer>();
        colorList.add(0);
        colorList.add(0);
        colorList.add(0);
        colorList.add(0);
        Loader.ControlDefaultProperty colorDefaultProperty = Loader.getInstance()
                .new ControlDefaultProperty(null, -1,
                Attribute.ContainerType.Popup,
                -2, -2,
                AttributeConverter.VERT_ALIGN_DEFAULT,
                AttributeConverter.HORIZ_ALIGN_DEFAULT,
                colorList, 0, false, false,
                AttributeConverter.CLOSE_POPUP_BY_ACTOR_DEFAULT, null);
        ColorPickerCtrl colorPickerCtrl = null;
        if (FrameEngine.getInstance() != null) {
            colorPickerCtrl = CommandItemFactory.getInstance()
                    .createColorPickerCtrl(this,
                            FrameEngine.getInstance().getSkin(), colorDefaultProperty, "ShowToolbarColorPicker",
                            false, -1, -1, null, null);
            colorPickerCtrl.setColorPalette(new HShowColorPalette(this));
            colorPickerCtrl.setFrameListener(FrameEngine.getInstance().getFrameListener());
            // Palette and spectrum pages are added only when the picker has none, so a reused
            // control never gets duplicates.
            if (colorPickerCtrl.getPickerCount() == 0) {
                colorPickerCtrl.addPickerPalette(false);
                colorPickerCtrl.addPickerSpectrum(false);
            }
        }
        return colorPickerCtrl;
    }

    /**
     * Asks whether to keep ink drawn during the slide show. Without a frame engine or an active
     * run-show view, no dialog is shown.
     */
    public void inkSaveDlgForQuitShow() {
        if(FrameEngine.getInstance() == null){
            return;
        }

        if(mHslSlideShowView == null){
            return;
        }

        Resources resources = getResources();
        inkBuilder = new MessageBox.Builder(this, mMainFrame, MessageBox.MessageBoxCategory.OkCancelCategory, MessageBox.MessageBoxIconType.QuestionType, resources.getString(R.string.IDS_MessageBoxTitle), resources.getString(R.string.HShowUR_IDS_IDS_QUESTION_SAVE_INK) + "\t" + resources.getString(R.string.HShowUR_IDS_IDS_QUESTION_SAVE_INK_SAVE) + "\t" + resources.getString(R.string.HShowUR_IDS_IDS_QUESTION_SAVE_INK_NO));
        Bitmap b = ((BitmapDrawable) resources.getDrawable(R.drawable.sm_dlg_alert)).getBitmap();

        inkBuilder.setIcon(b);
        inkBuilder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener(){
            public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType buttonType) {
                // The view is checked again at click time because the field may have been cleared
                // while the dialog was open. Button types other than positive and negative do
                // nothing.
                if(mHslSlideShowView == null ){
                    return;
                }
                if(buttonType == MessageBox.MessageBoxButtonType.PositiveType){
                    mHslSlideShowView.inkSaveDlgForQuitShow(true);
                }else if(buttonType == MessageBox.MessageBoxButtonType.NegativeType){
                    mHslSlideShowView.inkSaveDlgForQuitShow(false);
                }
            }
        });

        inkBuilder.show();

        mRemoteManager.handleLifecycle(109);
    }

	/**
	 * Releases the document from every layout that exists. Path and template flag are reset even
	 * when there is no layout manager.
	 */
	public void closeDocument() {
		if (mHslApp != null) {
			mHslApp.unselectAll();
		}		
		mDocumentPath = null;
		mIsTemplateFile = false;

		closeAnimationDlg();
		
		if (mLayoutManager == null) {
			return;
		}		
		// The simple UI uses its own first and second layouts in place of the regular ones. The
		// remaining layouts are closed in either mode.
		if (mLayoutManager.app.isSimpleUIType()) {
			if (mLayoutManager.normalSimpleLayout != null) {
				mLayoutManager.normalSimpleLayout.releasePanes();
			}
			if (mLayoutManager.slideMasterSimpleLayout != null) {
				mLayoutManager.slideMasterSimpleLayout.releasePanes();
			}
		} else {
			if (mLayoutManager.normalLayout != null) {
				mLayoutManager.normalLayout.release();
			}
			if (mLayoutManager.slideMasterLayout != null) {
				mLayoutManager.slideMasterLayout.release();
			}
		}
		if (mLayoutManager.slideNoteMasterLayout != null) {
			mLayoutManager.slideNoteMasterLayout.destroyEditorPane();
		}
		if (mLayoutManager.slideNoteLayout != null) {
			mLayoutManager.slideNoteLayout.destroyEditorPane();
		}
		if (mLayoutManager.handoutMasterLayout != null) {
			mLayoutManager.handoutMasterLayout.destroyEditorPane();
		}
		if (mLayoutManager.slideSorterLayout != null) {
			// The slide sorter is also cleared after closing.
			mLayoutManager.slideSorterLayout.pauseRendering();
			mLayoutManager.slideSorterLayout.initData();
		}
		if (mLayoutManager.printPreviewLayout != null) {
			mLayoutManager.printPreviewLayout.destroyEditorPane();
		}
		if (mLayoutManager.outlineLayout != null) {
			mLayoutManager.outlineLayout.release();
		}
	}

	/**
	 * Resets the page state of the existing layouts. The slide sorter and seventh layout are not
	 * included.
	 */
	public void initResetPage() {
		if (mLayoutManager == null) {
			return;
		}
		if (mLayoutManager.app.isSimpleUIType()) {
			if (mLayoutManager.normalSimpleLayout != null) {
				mLayoutManager.normalSimpleLayout.flushEditor();
			}
			if (mLayoutManager.slideMasterSimpleLayout != null) {
				mLayoutManager.slideMasterSimpleLayout.flushEditor();
			}
		} else {
			if (mLayoutManager.normalLayout != null) {
				mLayoutManager.normalLayout.hideEditorOverlay();
			}
			if (mLayoutManager.slideMasterLayout != null) {
				mLayoutManager.slideMasterLayout.hideEditorOverlay();
			}
		}
		if (mLayoutManager.slideNoteMasterLayout != null) {
			mLayoutManager.slideNoteMasterLayout.deactivateEditor();
		}
		if (mLayoutManager.slideNoteLayout != null) {
			mLayoutManager.slideNoteLayout.deactivateEditor();
		}
		if (mLayoutManager.handoutMasterLayout != null) {
			mLayoutManager.handoutMasterLayout.deactivateEditor();
		}
		if (mLayoutManager.outlineLayout != null) {
			mLayoutManager.outlineLayout.hideEditorOverlay();
		}
	}

	public void updateFrameLayout() {
		if(mHslApp == null){
            Log.d("HShow", "updateFrameLayout() mHslApp is null");
            return;
        }
		// The ruler is updated only for users who are not branonia non-paid users.
		if (!isBranoniaNonPaidUser()) {
			setVisibleRuler(mHslApp.isUseRuler());
		}		
	}

	private void setVisibleRuler(boolean visibility) {
		if (mLayoutManager == null) {
			return;
		}

		mLayoutManager.setVisibleRuler(visibility);
	}

	public void changeWorkPage(int page) {
		if (mLayoutManager == null) {
			return;
		}

		// Only children 0, 1 and 7 take a work-page change. Other displayed children ignore it.
		switch (mLayoutManager.getDisplayedChild()) {
		case 0:
			if (mLayoutManager.app.isSimpleUIType()) {
				if (mLayoutManager.normalSimpleLayout != null) {
					mLayoutManager.normalSimpleLayout.setWorkPage(page);
				}
			} else if (mLayoutManager.normalLayout != null) {
				mLayoutManager.normalLayout.setWorkPage(page);
			}
			break;
		case 1:
			if (mLayoutManager.app.isSimpleUIType()) {
				if (mLayoutManager.slideMasterSimpleLayout != null) {
					mLayoutManager.slideMasterSimpleLayout.setWorkPage(page);
				}
			} else if (mLayoutManager.slideMasterLayout != null) {
				mLayoutManager.slideMasterLayout.setWorkPage(page);
			}
			break;
		case 7:
			if (mLayoutManager.outlineLayout != null) {
				mLayoutManager.outlineLayout.setWorkPage(page);
			}
			break;
		default:
			break;
		}
	}

	public void reArrangeLayout(final boolean whenZoom) {
		if (mLayoutManager == null) {
			return;
		}
		// As with changeWorkPage, only children 0, 1 and 7 are rearranged.
		switch (mLayoutManager.getDisplayedChild()) {
		case 0:
			if (mLayoutManager.app.isSimpleUIType()) {
				if (mLayoutManager.normalSimpleLayout != null) {
					mLayoutManager.normalSimpleLayout.relayoutForOrientation(whenZoom);
				}
			} else if (mLayoutManager.normalLayout != null) {
				mLayoutManager.normalLayout.relayoutAfterOrientation(whenZoom);
			}
			break;
		case 1:
			if (mLayoutManager.app.isSimpleUIType()) {
				if (mLayoutManager.slideMasterSimpleLayout != null) {
					mLayoutManager.slideMasterSimpleLayout.relayoutForOrientation(whenZoom);
				}
			} else if (mLayoutManager.slideMasterLayout != null) {
				mLayoutManager.slideMasterLayout.relayoutAfterOrientation(whenZoom);
			}
			break;
		case 7:
			if (mLayoutManager.outlineLayout != null) {
				mLayoutManager.outlineLayout.relayoutAfterOrientation(whenZoom);
			}
			break;
		default:
			break;
		}
	}

	public void requestFocusMainView() {
		if (mLayoutManager == null) {
			return;
		}
		switch (mLayoutManager.getDisplayedChild()) {
		case 0:
			if (mLayoutManager.app.isSimpleUIType()) {
				if (mLayoutManager.normalSimpleLayout != null) {
					mLayoutManager.normalSimpleLayout.refreshEditorFocus();
				}
			} else if (mLayoutManager.normalLayout != null) {
				mLayoutManager.normalLayout.activateEditor();
			}
			break;
		case 1:
			if (mLayoutManager.app.isSimpleUIType()) {
				if (mLayoutManager.slideMasterSimpleLayout != null) {
					mLayoutManager.slideMasterSimpleLayout.refreshEditorFocus();
				}
			} else if (mLayoutManager.slideMasterLayout != null) {
				mLayoutManager.slideMasterLayout.activateEditor();
			}
			break;
		case 2:
			if (mLayoutManager.slideNoteMasterLayout != null) {
				mLayoutManager.slideNoteMasterLayout.requestEditorFocus();
			}
			break;
		case 3:
			if (mLayoutManager.slideNoteLayout != null) {
				mLayoutManager.slideNoteLayout.requestEditorFocus();
			}
			break;
		case 4:
			if (mLayoutManager.handoutMasterLayout != null) {
				mLayoutManager.handoutMasterLayout.requestEditorFocus();
			}
			break;
		case 5:
			// The slide sorter has no requestFocusMainView call here, so its sorter view is
			// focused directly.
			if (mLayoutManager.slideSorterLayout != null) {
				HslLayoutSlideSorter slideSorter = mLayoutManager.slideSorterLayout;
				if (slideSorter.sorterView != null) {
					slideSorter.sorterView.requestFocus();
				}
			}
			break;
		case 6:
			if (mLayoutManager.printPreviewLayout != null) {
				mLayoutManager.printPreviewLayout.requestEditorFocus();
			}
			break;
		case 7:
			if (mLayoutManager.outlineLayout != null) {
				mLayoutManager.outlineLayout.activateEditor();
			}
			break;
		default:
			break;
		}
	}

	public void setEditViewVisibilty(int visibility) {
		if (mLayoutManager == null) {
			return;
		}

		// Applies to whichever child is currently displayed.
		setEditViewVisibilty(mLayoutManager.getDisplayedChild(), visibility);

	}
	
	public void setEditViewVisibilty(int layoutId, int visibility) {
		if (mLayoutManager == null) {
			return;
		}

		mLayoutManager.setEditViewVisibilty(layoutId, visibility);	
	}	
	
	public void popupContextMenu(int menuType, float x, float y, int addedInfo, boolean executeTimer, boolean mouseCcontext, boolean branoNiaMenuContext) {

		if (mHslApp == null) {
			return;
		}

		//If mIsAutoPopupContextMenu variable value is false, call passes only call about popup context menu dlg.
		if(mIsAutoPopupContextMenu == false && branoNiaMenuContext == false)
			return;
		//free draw mode
		if(getFreeDrawMode() != 0)
			return;

		//runshow mode
		if (isRunShow())
			return;
		
		// A menu usually shows only on the second request in a row for the same addedInfo. The
		// first request records it and returns, and the matching second one resets it to 0. Mouse
		// requests and menu types 37 and 48 to 61 show at once. With addedInfo 0 the non-mouse
		// branch stores 0 and returns, so no menu shows.
		if (mouseCcontext) {
			mContextMenuShape = 0;
		} else {
			// While text is being edited, addedInfo -1 alternates: the first request shows the
			// menu and stores -1, and the next identical one clears the state and shows nothing.
			if (isTextEditing() && addedInfo == -1) {
				if (mContextMenuShape == 0 || mContextMenuShape != addedInfo) {
					mContextMenuShape = addedInfo;
				} else {
					mContextMenuShape = 0;
					return;
				}
			} else {			
				if (menuType == 37 
					|| (menuType >= 48
							&& menuType <= 61)) {	
					mContextMenuShape = 0;
				} else {
					if (mContextMenuShape == 0 || mContextMenuShape != addedInfo) {
						mContextMenuShape = addedInfo;
						return;
					} else {
						mContextMenuShape = 0;
					}
				}				
			}
		}


		String type = "";

		// Non-paid users get a smaller set of menus, each with the "branonia_" prefix. Unlisted
		// menu types give no menu.
		if (isBranoniaNonPaidUser()) {
			switch (menuType) {
				case 9:
				case 12:
				case 15:
				case 16:
					type = "page";
					break;
				case 24:
				case 25:
				case 27:
				case 29:
				case 30:
				case 32:
				case 33:
				case 34:
				case 45:
				case 47:
					type = "shape";
					break;
				case 26:
					type = "textbox";
					break;
				case 28:
					type = "edit_text";
					break;
				case 31:
					type = isTextEditing() ? "edit_text" : "shape";
					break;
				case 62:
				case 63:
					type = "text_block";
					break;
				case 21:
					if (mHslApp != null) {
						if (mHslApp.isOneTextTypePlaceHolder()) {
							type = "textbox";
						}
						else 
							type = "shape";					
					}			
					break;
				default:
					break;
			}

			if (!type.isEmpty()) {
				type = "branonia_" + type;
			}
		}
		else {
			// Multi-selection mode picks its menu whatever menuType is.
			if (isMultiSelectionMode()) {
				type = "multiselection_mode";
			} else {
                switch (menuType) {
					case 6:
						type = "edit_slidepage";
						break;
					case 8:
						type = "outline";
						break;
					case 9:
						type = "slidepage";
						break;
					case 10:
						type = "default_slide_page";
						break;
					case 12:
						type = "multi_slide";
						break;
					case 13:
						type = "multi_slide_not_selection";
						break;
					case 14:
						type = "edit_master_layout";
						break;
					case 15:
						type = "master";
						break;
					case 16:
						type = "layout";
						break;
					case 17:
						type = "default_master_layout";
						break;
					case 18:
						type = "slidenote";
						break;
					case 19:
						type = "slidenotemaster";
						break;
					case 20:
						type = "handoutmaster";
						break;
					case 21:
						type = "shape";
						break;
					case 24:
						type = "group";
						break;
					case 25:
						type = "multiselection";
						break;
					case 26:
						type = "textbox";
						break;
					case 27:
						type = "multi_textbox";
						break;
					case 28:
						type = "edit_text";
						break;
					case 29:
						if (isOneVideoSelected() || isOneFlashSelected() || isOneSoundSelected()) {
							type = "media";
						} else {
							type = "picture";
						}
						break;
					case 30:
						type = "table";
						break;
					case 31:
						type = isTextEditing() ? "one_cell_edit" : "cell";
						break;
					case 32:
						type = "line";
						break;
					case 33:
						type = "wordshop";
						break;
					case 34:
						type = "ole";
						break;
					case 36:
						type = "memo";
						break;
					case 37:
						type = "placeholder_object";
						break;
					case 45:
						type = "ink";
						break;
					case 46:
						type = "diagram";
						break;
					case 47:
						type = "chart";
						break;
					case 48:
					case 49:
					case 50:
					case 51:
					case 52:
					case 53:
					case 54:
					case 55:
					case 56:
					case 57:
					case 58:
					case 59:
					case 60:
					case 61:
						type = "chart_indata";
						break;
					case 62:
					case 63:
						type = "edit_text_block";
						break;
					case 80:
						type = "thumbnail_layout";
						break;
					default:
						break;
				}
			}
		}

		// An empty type means menuType has no menu in the current mode. The previous context menu
		// is cleared only when a new one will be loaded.
		if (type.isEmpty()) {
			return;
		} else {
			clearContextMenu();
		}

		if (FrameEngine.getInstance() == null) {
			return;
		}

		if (FrameEngine.getInstance().getStringManager() == null) {
			return;
		}

		// The resource name comes from the type, e.g. "shape" for a non-paid user gives
		// "hshow_context_menu_branonia_shape.xml".
		final String fileName = "hshow_context_menu_" + type + ".xml";
		int id = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPathAutoFoundByUIType(HShow.this, fileName);
		Popup popup = Loader.getInstance().loadContextMenu(null, HShow.this, id, FrameEngine.getInstance().getPopupManager());

		if (popup == null) {
			return;
		}
		
		// 하이퍼링크 삭제가 불가능하면 팝업에서 RemoveHyperlink 항목을 제거한다.
		switch (menuType) {
		case 21:
		case 24:
		case 26:
		case 28:
		case 29:
		case 32:
		case 33:
		case 62:
		case 63:
			if (mHslApp != null && mHslApp.isDeleteHyperlinkEnabled() == false) {
				LinearPanel panelTop = (LinearPanel) popup.getAttachedTopControl();
				if (panelTop != null && panelTop.getCount() > 0) {
					// Scans from the last item back to index 1, so the item at index 0 is never
					// checked. Only the first match found is removed.
					for (int i = 1; i < panelTop.getCount(); ++i) {
						IControl control = panelTop.getAt(panelTop.getCount() - i);
						if (control != null && control.getCommand() != null && control.getCommand().equals("RemoveHyperlink")) {
							panelTop.dettachContextMenuItem(panelTop.getCount() - i);
							break;
						}
					}
				}
			}
			break;
		default:
			break;
		}
		
		// Runs only in phone UI, and only for menu type 37.
		if (menuType == 37) { 
			if (FrameEngine.getInstance().getSkin().isPhoneUI()) {
				// 폰 UI에서는 InsertPictureMadangDlg 항목을 제거한다.
					LinearPanel panelTop = (LinearPanel) popup.getAttachedTopControl();
					if (panelTop != null && panelTop.getCount() > 0) {
						for (int i = 1; i < panelTop.getCount(); ++i) {
							IControl control = panelTop.getAt(panelTop.getCount() - i);
							if (control != null && control.getCommand() != null && control.getCommand().equals("InsertPictureMadangDlg")) {
								panelTop.dettachContextMenuItem(panelTop.getCount() - i);
								break;
							}
						}
					}
			}
		}

		if (FrameEngine.getInstance().getSkin().isPhoneUI()) {
			String nameStr = getResources().getString(R.string.IDS_ContextMenu_Animation);
			LinearPanel panelTop = (LinearPanel) popup.getAttachedTopControl();
			if(panelTop != null && panelTop.getCount() > 0) {
				// Controls that are not Buttons make the cast throw and are skipped. Every Button
				// whose caption equals the animation caption is detached.
				for(int i = 1; i < panelTop.getCount(); ++i){
					final IControl control = panelTop.getAt(panelTop.getCount() - i);
					if (control != null) {
						Button button;
						try {
							button = (Button)control;
						} catch  (Exception e) {
							continue;
						}
						if (button != null) {
							if(nameStr.equals(button.getCaption())) {
								panelTop.dettachContextMenuItem(panelTop.getCount() - i);
							}
						}
					}
				}
			}
		}
		
		// Sets the arrow cursor while hovering over the popup.
		popup.setOnStateChangedListener(new Popup.OnStateChangedListener() {
			@Override
			public void onHoverChanged(Popup sender, boolean enter) {
				HspCursor.setCursor(HspCursor.IDC_ARROW);
			}
		});
		
		if (FrameEngine.getInstance().getPopupManager() != null) {
			// Both coordinates negative means reuse the last position. Before any position is
			// stored, both stay -1 and no menu is requested. If only one coordinate is negative,
			// the given values are used as they are.
			if (x < 0.0f && y < 0.0f) {
				if (mOldPopupX >= 0.0f && mOldPopupY >= 0.0f) {
					FrameEngine.getInstance().getPopupManager().requestContextMenu(mLayoutManager.getCurrentLayout(0), popup, (int)mOldPopupX, (int)mOldPopupY);
				}
			} else {
				FrameEngine.getInstance().getPopupManager().requestContextMenu(mLayoutManager.getCurrentLayout(0), popup, (int)x, (int)y);
				// The position is remembered only when a menu is actually requested with explicit
				// coordinates.
				mOldPopupX = x;
				mOldPopupY = y;
			}
		}
	}

	float LogicalToCm(float logical) {
		// The value is scaled before the inch conversion, e.g. 100 becomes
		// LogicalToInch(253.96824).
		return LogicalToInch(logical * 2.5396824F);
	}

	public void hoveringToolTip(Point showPoint, Point hoverPoint, Rect area, RectF textBoxArea, float widthMM) {

		if (mLayoutManager == null) {
			return;
		}

		// Two decimals in the default locale, e.g. 12.3456 gives "12.35".
		String width = String.format("%.2f", widthMM);

		PointF point = new PointF(0, 0);
		Size tipSize = ToolTip.getSize(width);
		int tipY = tipSize.getHeight();
		int tipX = tipSize.getWidth();
		// The tip is centred horizontally on the hover point and raised by three tip heights. For
		// example, a 40x20 tip at hover (100, 200) lands at (80, 140) before showPoint is added.
		point.set(hoverPoint.x - tipX / 2, hoverPoint.y - tipY - (2 * tipY));
		point.offset(showPoint.x, showPoint.y);

		int duration = 1000;
		ToolTip.show(mLayoutManager.getChildAt(mLayoutManager.getDisplayedChild()), width, Gravity.LEFT | Gravity.TOP, (int)point.x, (int)point.y, duration);

	}
    final class SaveFileAndQuitTask extends AsyncTask {
        String savePath;
        boolean quitAfterSave;
        boolean backgroundSave;
        boolean saveAs;
        boolean notifyResult;

        @Override
        protected final void onPostExecute(Object result) {
            Integer integer = (Integer) result;
            // The task reference is dropped as soon as the task finishes, whichever branch
            // follows.
            HShow.this.mCheckCleanMasterTask = null;
            // Result 1 means the user must be asked first. The progress UI is torn down before the
            // message box appears, and the save only continues from the button callback, with
            // cleanMaster true only for OK. Any other result saves at once with cleanMaster false.
            if (integer.intValue() == 1) {
                restoreSaveState();
                if (FrameEngine.getInstance() != null) {
                    final HShow frameActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
                    if (frameActivity != null) {
                        String message = HShow.this.getString(R.string.IDS_AskToCleanMasterAtSave);
                        MessageBox.Builder builder = new MessageBox.Builder(frameActivity, HShow.this.mMainFrame,
                                MessageBox.MessageBoxCategory.OkCancelCategory,
                                MessageBox.MessageBoxIconType.InformationType,
                                HShow.this.getString(R.string.IDS_MessageBoxTitle), message);
                        builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType buttonType) {
                                // OK cleans the unused slide masters before saving
                                boolean cleanMaster = buttonType == MessageBox.MessageBoxButtonType.PositiveType;
                                // The save continues on the frame activity held by FrameEngine,
                                // not necessarily on HShow.this.
                                frameActivity.saveFileAndQuitSub(savePath, quitAfterSave, backgroundSave, saveAs,
                                        cleanMaster, notifyResult);
                            }
                        });
                        builder.show();
                        return;
                    }
                }
            } else {
                HShow.this.saveFileAndQuitSub(savePath, quitAfterSave, backgroundSave, saveAs, false, notifyResult);
            }
        }

        protected SaveFileAndQuitTask(String savePath, boolean quitAfterSave, boolean backgroundSave, boolean saveAs,
                boolean notifyResult) {
            this.savePath = savePath;
            this.quitAfterSave = quitAfterSave;
            this.backgroundSave = backgroundSave;
            this.saveAs = saveAs;
            this.notifyResult = notifyResult;
        }

        @Override
        protected final void onPreExecute() {
            HShow.this.startProgressing();
            // The progress dialog cannot be dismissed while the save check runs.
            // restoreSaveState() makes it cancelable again.
            HShow.this.progressDialogSetCancelable(false);
            HShow.this.progressDialogShow();
        }

        @Override
        protected final void onCancelled() {
            Log.d("HShow", "saveFileAndQuitTask::onCanceled");
            restoreSaveState();
            HShow.this.mCheckCleanMasterTask = null;
        }

        private void restoreSaveState() {
            HShow.this.setRunningAbort(false);
            if (HShow.this.mHslProgressDialog != null) {
                HShow.this.mHslProgressDialog.dismiss();
                HShow.this.mHslProgressDialog.setCancelable(true);
            }
            HShow.this.endProgressing(true, false, false, false);
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            // Only a save target with a non-empty path and an extension other than "ppt" gets the
            // clean-master question. The extension check ignores case, so "deck.PPT" and
            // "deck.ppt" both yield 0, and "deck.pptx" yields 1 only when
            // isCleanSlideMasterAtSave() agrees.
            if (!PathUtils.isEmptyPath(savePath)
                    && !PathUtils.getExtension(savePath).toLowerCase().equals("ppt")) {
                return HShow.this.isCleanSlideMasterAtSave() ? 1 : 0;
            }
            return 0;
        }
    }

    final class AsyncFileOpenTask extends AsyncTask {
        final HShow show = HShow.this;
        private boolean isNewDocument;
        private String filePath;
        private String openPassword;
        private String readPassword;
        private boolean isReadOnly;
        private boolean isTemplateFile;

        @Override
        protected final Object doInBackground(Object[] params) {
            // params[0] is a Boolean that says whether to create a new document instead of
            // opening filePath. This runs off the main thread.
            int result = 0;
            isNewDocument = (Boolean) params[0];
            if (isNewDocument) {
                if (HShow.this.mHslApp.newDocument()) {
                    result = 1;
                }
            } else {
                // Result 1 means the document opened. onPostExecute treats -1 separately from
                // every other failure.
                result = HShow.this.mHslApp.open(filePath, openPassword, readPassword, "", isReadOnly);
                // Duplicate-open tracking is registered only for a real, non-empty path that is
                // neither a theme nor a template.
                if (result == 1 && filePath != null && !filePath.isEmpty() && !PathUtils.isThemeFile(filePath) && !isTemplateFile) {
                    Uri uri = Uri.fromFile(new File(filePath));
                    HShow.this.preventDuplicatedOpen(uri, true);
                }
            }
            return result;
        }

        @Override
        protected final void onPostExecute(Object result) {
            Integer integer = (Integer) result;
            // Open state and progress UI are restored first, so they are reset even on the
            // early-return paths below.
            restoreOpenState();
            boolean opened;
            if (integer.intValue() == 1) {
                HShow.this.fileLoadComplete();
                HShow.this.mIsTemplateFile = isTemplateFile;
                // A write-protected document opened by a user who is not a non-paying Branonia
                // user stops here. The password dialog takes over, and the cloud observer and
                // initOpenDocumentView() are skipped.
                if (HShow.this.mHslApp != null && HShow.this.mHslApp.isExistWritePassword()
                        && !HShow.this.isBranoniaNonPaidUser()) {
                    new OpenWritePasswordDialog().open(HShow.this, null);
                    return;
                }
                opened = true;
            } else {
                if (HShow.this.isBranoniaNonPaidUser()) {
                    // finish() is posted to the main looper, so it runs after this callback
                    // returns rather than inside it.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            HShow.this.finish();
                        }
                    });
                }
                // On -1 the template flag is cleared and the view is not initialised. Other
                // failures still reach initOpenDocumentView() with opened false.
                if (integer.intValue() == -1) {
                    HShow.this.mIsTemplateFile = false;
                    return;
                }
                opened = false;
            }
            // Any previous cloud observer is unregistered before a new one may be registered, so
            // at most one is active.
            if (HShow.this.mCloudLodingObserver != null) {
                HShow.this.getContentResolver().unregisterContentObserver(HShow.this.mCloudLodingObserver);
                HShow.this.mCloudLodingObserver = null;
            }
            if (CloudServiceHelper.isCloudFilePath(filePath)) {
                // The focused-page extra is read once and then removed, so a later open does not
                // reuse it. The default of -1 leaves side-sync focus off.
                HShow.this.sideSyncFocusedPage = HShow.this.getIntent().getIntExtra("document_focused_page", -1);
                HShow.this.getIntent().removeExtra("document_focused_page");
                if (HShow.this.sideSyncFocusedPage >= 0) {
                    HShow.this.mSideSyncFocused = true;
                }
                HShow.this.mCloudLodingObserver = new LocalFileObserver(HShow.this, filePath,
                        new LocalFileObserver.FileStateListener() {
                            @Override
                            public void onNewFileCreated(String newFilePath) {
                                onChanged();
                            }

                            @Override
                            public void onLocalFileChanged(String changedFilePath) {
                                onChanged();
                            }

                            @Override
                            public void onDocumentReady(int currentPage) {
                                onChanged();
                            }

                            private void onChanged() {
                                // The observer unregisters itself on the first change it sees.
                                if (HShow.this.mCloudLodingObserver != null) {
                                    HShow.this.getContentResolver()
                                            .unregisterContentObserver(HShow.this.mCloudLodingObserver);
                                    HShow.this.mCloudLodingObserver = null;
                                }
                            }
                        });
                HShow.this.getContentResolver()
                        .registerContentObserver(CloudServiceConstants.LODING_URI, true,
                        HShow.this.mCloudLodingObserver);
            }
            HShow.this.initOpenDocumentView(isNewDocument, opened, isTemplateFile);
            // mSideSyncFocused is reset right after the view is initialised, so only that call can
            // see it as true.
            HShow.this.mSideSyncFocused = false;
        }

        protected AsyncFileOpenTask(String filePath) {
            this.filePath = null;
        }

        public AsyncFileOpenTask(String filePath, String openPassword, String readPassword, boolean isReadOnly,
                boolean isTemplateFile) {
            this.filePath = filePath;
            this.openPassword = openPassword;
            this.readPassword = readPassword;
            this.isReadOnly = isReadOnly;
            this.isTemplateFile = isTemplateFile;
        }

        @Override
        protected final void onPreExecute() {
            // isProgressing() is checked before startProgressing() below. Reversing the order
            // would make this branch unreachable.
            if (!HShow.this.isProgressing() && filePath != null) {
                if (HShow.this.mSplash != null && HShow.this.mSplash.isShowing()) {
                    if (HShow.this.mActivityHandler != null) {
                        // While the splash is visible, the progress dialog is deferred by 400 ms
                        // through message 19, which closes the splash and then shows the dialog.
                        // The pending message is removed first so only one is queued.
                        HShow.this.mActivityHandler.removeMessages(MESSAGE_SHOW_PROGRESSDLG);
                        HShow.this.mActivityHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_PROGRESSDLG, 400L);
                    }
                } else {
                    HShow.this.progressDialogSetCancelable(false);
                    HShow.this.progressDialogShow();
                }
            }
            HShow.this.startProgressing();
            // The file-open flag stays false until restoreOpenState() sets it back. A null or
            // empty path marks the open as a new file.
            HShow.this.mHslApp.setFileOpen(false);
            if (filePath == null || filePath.isEmpty()) {
                HShow.this.mHslApp.setNewFile(true);
            }
            // The current document is closed and the page state reset on the main thread before
            // the background open starts.
            HShow.this.closeDocument();
            HShow.this.initShapeEditSelection();
            if (HShow.this.mLayoutManager != null) {
                HShow.this.mLayoutManager.refreshCurrent();
            }
            HShow.this.initResetPage();
        }

        @Override
        protected final void onCancelled() {
            Log.d("HShow", "AsyncFileOpenTask::onCanceled");
            restoreOpenState();
            // A cancelled open clears the document paths and the task reference, so nothing refers
            // to the aborted file.
            HShow.this.endProgressing(false, false, false, true);
            HShow.this.setProgressingFileName("");
            HShow.this.mDocumentPath = null;
            HShow.this.mOpenDocumentPath = null;
            HShow.this.mFileOpenTask = null;
            HShow.this.mSideSyncFocused = false;
        }

        private void restoreOpenState() {
            HShow.this.setRunningAbort(false);
            if (HShow.this.mSplash != null && HShow.this.mSplash.isShowing()) {
                HShow.this.closeFrontPanel();
            }
            if (HShow.this.mActivityHandler != null) {
                // Any delayed message 19 is dropped so the progress dialog cannot pop up after the
                // open has ended.
                HShow.this.mActivityHandler.removeMessages(MESSAGE_SHOW_PROGRESSDLG);
            }
            if (HShow.this.mHslProgressDialog != null) {
                HShow.this.mHslProgressDialog.dismiss();
                HShow.this.mHslProgressDialog.setCancelable(true);
                HShow.this.mHslProgressDialog.setBackPressToastMessage("");
            }
            if (HShow.this.mHslApp != null) {
                HShow.this.mHslApp.setFileOpen(true);
                HShow.this.mHslApp.setNewFile(false);
                HShow.this.mHslApp.setRunningFileAction(false);
            }
        }
    }

    final class FrameLoadThread extends Thread {
        private Handler handler = null;
        private Context context = null;
        private PopupManager popupManager = null;
        private boolean cancelled = false;

        FrameLoadThread(Handler handler, Context context, PopupManager popupManager) {
            this.handler = handler;
            this.context = context;
            this.popupManager = popupManager;
            cancelled = false;
        }

        /**
         * The cancel flag is read and written under the thread's monitor, so a cancel from another
         * thread is seen at the next check.
         */
        public final synchronized void cancel() {
            cancelled = true;
        }

        private synchronized boolean isCancelled() {
            return cancelled;
        }

        @Override
        public final void run() {
            DebugLog.d("App---", "\ud504\ub808\uc784 \ub85c\ub529 \uc2dc\uc791");
            // A Looper is prepared on this worker thread so that code run here which creates a
            // Handler for the current thread does not throw.
            Looper.prepare();
            // Cancellation is checked between each loading step, and a cancelled thread posts
            // nothing.
            if (isCancelled()) {
                return;
            }
            if (FrameEngine.getInstance() == null) {
                return;
            }
            FrameEngine.getInstance().createDataSourceManager(HShow.this.mMainFrame.getViewContext());
            if (isCancelled()) {
                return;
            }
            Loader.FrameLoadInfo info = Loader.getInstance()
                    .loadForThread(HShow.this.mMainFrame, context,
                    FrameEngine.getInstance().getStringManager()
                    .getRawIdByUxXmlPath(context, FrameEngine.getInstance().getFrameUxxmlInfo().appframeUxxmlFile), popupManager);
            if (isCancelled()) {
                return;
            }
            DebugLog.d("App---", "\ud504\ub808\uc784 \ub85c\ub529 \ub05d");
            // The load result is handed to the handler as message 101, with the FrameLoadInfo as
            // obj.
            Message message = new Message();
            message.what = 101;
            message.obj = info;
            handler.sendMessage(message);
            try {
                Thread.sleep(0L);
            } catch (InterruptedException interrupted) {}
            // The extended menu bar is loaded on this worker thread, only for the phone UI or the
            // new tablet UI, and after the result has been posted.
            if (FrameEngine.getInstance().getFrame().getSkin().isPhoneUI()
                    || FrameEngine.getInstance().getSkin().isTabletNewUI()) {
                HShow.this.loadExtendedMenuBar();
            }
        }
    }

    final class HslInitThread extends Thread {
        private float density = 1.0F;
        private boolean cancelled = false;

        /**
         * The constructor runs on the creating thread, so HslApp, its listener, the auto-save
         * manager and the bitmap loader all exist before run() starts.
         */
        public HslInitThread(Context context) {
            DisplayMetrics metrics = new DisplayMetrics();
            HShow.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The scale is relative to 320 dpi. For example, 480 dpi gives 1.5, 320 gives 1.0 and
            // 160 gives 0.5.
            density = metrics.densityDpi / 320.0F;
            HShow.this.mHslApp = new HslApp();
            HShow.this.mHslAppListener = new AppActionCallback();
            HShow.this.mHslAutoSaveManager = new AutoSaveManager(context, HShow.this.mHslApp);
            HShow.this.mBitmapLoader = new HspBitmapLoader(null);
            HShow.this.mHslApp.setListener(HShow.this.mHslAppListener);
            if (HShow.this.isSinbad()) {
                HShow.this.mHslApp.SetBasicThemeName("Seltatec Office");
            }
        }

        public final synchronized void cancel() {
            cancelled = true;
        }

        private synchronized boolean isCancelled() {
            return cancelled;
        }

        @Override
        public final void run() {
            if (isCancelled()) {
                return;
            }
            HShow.this.initResManager();
            if (isCancelled()) {
                return;
            }
            int result;
            // Engine initialisation holds HslApp.mLock so it cannot overlap other code that locks
            // the same object.
            synchronized (HslApp.mLock) {
                result = HShow.this.mHslApp.initialize(density, false);
            }
            // Backup files are cleared only when initialize returns 0.
            if (result == 0) {
                BackupManager.clearBackupFiles(HShow.this);
            }
            if (HShow.this.mActivityHandler != null) {
                // Message 15 runs postInitHslEngine() on the handler's thread. Any pending copy is
                // removed first so it runs once. After initialisation no cancel check is made.
                HShow.this.mActivityHandler.removeMessages(MESSAGE_INIT_HSL_ENGINE);
                HShow.this.mActivityHandler.sendEmptyMessage(MESSAGE_INIT_HSL_ENGINE);
            }
        }
    }

    final class MessageHandler implements Handler.Callback {
        private MessageHandler() {}

        MessageHandler(byte marker) {
            this();
        }

        @Override
        public final boolean handleMessage(Message message) {
            // Every message first calls onActivityActivate(). Returning true always means the
            // Handler's own handleMessage is never reached.
            HShow.this.onActivityActivate();
            int what = message.what;
            int defaultValue = 0;
            switch (what) {
                case MESSAGE_MOUSE_SCROLL:
                    {
                        MotionEvent event = (MotionEvent) message.obj;
                        int index = HShow.this.getActionIndex(event);
                        float x = event.getX(index);
                        float y = event.getY(index);
                        HShow.this.onMouseScroll(event, x, y);
                        break;
                    }
                case MESSAGE_OPEN_DOCUMENT:
                    {
                        String path = (String) message.obj;
                        HShow.this.openFile(path, false);
                        HShow.this.mIsContentFile = false;
                        break;
                    }
                case MESSAGE_NEW_DOCUMENT:
                    HShow.this.newDocument(true);
                    break;
                case MESSAGE_SAVE_PDF:
                    {
                        String path = (String) message.obj;
                        boolean flag = message.arg1 != 0;
                        HShow.this.savePdf(path, flag, false);
                        break;
                    }
                case MESSAGE_INSERT_PICTURE:
                    {
                        Uri uri = (Uri) message.obj;
                        if (uri != null) {
                            HShow.this.broadcastMediaScan();
                            HShow.this.insertPicture(uri);
                            HShow.this.mCameraPictureURI = null;
                        }
                        break;
                    }
                case MESSAGE_INSERT_VIDEO:
                    {
                        // Only a nonzero arg1 inserts the video from obj. The camera URI is
                        // cleared either way.
                        if ((message.arg1 == 0 ? 0 : 1) != 0) {
                            Uri uri = (Uri) message.obj;
                            if (uri != null && uri != null) {
                                HShow.this.mDeleteVideoUri = uri;
                                HShow.this.insertVideo(uri, false, false);
                            }
                        }
                        HShow.this.mCameraPictureURI = null;
                        break;
                    }
                case MESSAGE_INSERT_IMAGE_TO_SHAPE:
                    {
                        // For codes 7, 8, 9 and 13, a nonzero arg1 means obj is a Uri. Otherwise
                        // obj is a String path, and the other argument is passed as null.
                        if ((message.arg1 != 0 ? 1 : defaultValue) != 0) {
                            Uri uri = (Uri) message.obj;
                            HShow.this.insertImageToShape(uri, null);
                            break;
                        }
                        String path = (String) message.obj;
                        HShow.this.insertImageToShape(null, path);
                        break;
                    }
                case MESSAGE_INSERT_IMAGE_TO_BACKGROUND:
                    {
                        if ((message.arg1 != 0 ? 1 : defaultValue) != 0) {
                            Uri uri = (Uri) message.obj;
                            HShow.this.insertImageToBackground(uri, null);
                            break;
                        }
                        String path = (String) message.obj;
                        HShow.this.insertImageToBackground(null, path);
                        break;
                    }
                case MESSAGE_INSERT_IMAGE_TO_PICTURE:
                    {
                        if ((message.arg1 != 0 ? 1 : defaultValue) != 0) {
                            Uri uri = (Uri) message.obj;
                            HShow.this.insertImageToPicture(uri, null);
                            break;
                        }
                        String path = (String) message.obj;
                        HShow.this.insertImageToPicture(null, path);
                        break;
                    }
                case MESSAGE_INSERT_GALLERY:
                    {
                        Uri uri = (Uri) message.obj;
                        // If the media cannot be inserted as a video, it is inserted as a picture
                        // instead.
                        if (!HShow.this.insertVideo(uri, false, HShow.this.isLinkToMediaFile())) {
                            HShow.this.insertPicture(uri);
                        }
                        break;
                    }
                case MESSAGE_PRINT:
                    HShow.this.print(HShow.this.printDlgParameterSet);
                    break;
                case MESSAGE_INSERT_SOUND:
                    {
                        int useSetActionDlg = message.arg1 == 0 ? 0 : 1;
                        Uri uri = (Uri) message.obj;
                        String path = PathUtils.getPathFromUri(HShow.this, uri);
                        // A nonzero arg1 sends the audio path to the pending action dialog. The
                        // dialog is then cleared so it receives only one result.
                        if (useSetActionDlg != 0) {
                            if (HShow.this.setActionDlg != null) {
                                HShow.this.setActionDlg.setAudio(path);
                                HShow.this.setActionDlg = null;
                            }
                            break;
                        }
                        // Without the dialog, an empty path inserts nothing. The action is
                        // released after it runs with updates paused.
                        if (!path.isEmpty()) {
                            HslAction action = HShow.this.createAction(33377);
                            if (action != null) {
                                HncParameterSet set = new HncParameterSet(12298);
                                HncParameterSet itemSet = new HncParameterSet(28672);
                                HncParameterArray array = new HncParameterArray(1);
                                array.setString(0, path);
                                itemSet.setItemArray(28672, array);
                                set.setUInt(28673, 6, 0);
                                set.setUInt(28674, 6, 1);
                                set.setItemSet(28672, itemSet);
                                action.runWithUpdatesPaused(set);
                                HShow.this.releaseAction(action);
                            }
                        }
                        break;
                    }
                case MESSAGE_INSERT_IMAGE_TO_TEXT:
                    {
                        if ((message.arg1 != 0 ? 1 : defaultValue) != 0) {
                            Uri uri = (Uri) message.obj;
                            HShow.this.insertImageToText(uri, null);
                            break;
                        }
                        String path = (String) message.obj;
                        HShow.this.insertImageToText(null, path);
                        break;
                    }
                case MESSAGE_UPDATE_THUMBNAIL_SYNC:
                    HShow.this.updateThumbnailViewSync(message.arg1);
                    break;
                case MESSAGE_INIT_HSL_ENGINE:
                    HShow.this.postInitHslEngine();
                    break;
                case MESSAGE_TRANSITION_SOUND:
                    {
                        Uri uri = (Uri) message.obj;
                        String soundPath = PathUtils.getPathFromUri(HShow.this, uri);
                        // The sound dialogs are one-shot. Each gets the chosen path once and is
                        // then cleared. Code 17 does the same for the animation dialog.
                        if (HShow.this.transitionSoundDlg != null) {
                            HShow.this.transitionSoundDlg.setUserSound(soundPath);
                            HShow.this.transitionSoundDlg = null;
                        }
                        break;
                    }
                case MESSAGE_ANIMATION_SOUND:
                    {
                        Uri uri = (Uri) message.obj;
                        String soundPath = PathUtils.getPathFromUri(HShow.this, uri);
                        if (HShow.this.animationSoundDlg != null) {
                            HShow.this.animationSoundDlg.setUserSound(soundPath);
                            HShow.this.animationSoundDlg = null;
                        }
                        break;
                    }
                case MESSAGE_QUIT_RUN_SHOW:
                    HShow.this.quitRunShow();
                    break;
                case MESSAGE_SHOW_PROGRESSDLG:
                    if (HShow.this.mSplash != null && HShow.this.mSplash.isShowing()) {
                        HShow.this.closeFrontPanel();
                    }
                    HShow.this.progressDialogShow();
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * The order of these constants is the contract with trackingToolTip: the int it receives is
     * used as an ordinal. Reordering or inserting a constant changes which tooltip each caller
     * gets.
     */
    enum TrackerType{
        EndTracking,
        TranslationTracking,
        ScaleTracking,
        RotationTracking,
        ChartTracking,
        SmartTagPasteSource,
        SmartTagPasteTarget,
        SmartTagPasteOnlyText,
        OnTracking
    };

    public void trackingToolTip(int type, Point pos, Point screenScroll, Rect tableSelectionRect, RectF rectf, float angle) {
        if (mLayoutManager == null)
            return;

        // A type outside 0..8 throws ArrayIndexOutOfBoundsException here.
        TrackerType trackerType = TrackerType.values()[type];
        // Mid-drag updates with OnTracking leave the current tooltip as it is.
        if(trackerType == TrackerType.OnTracking){
            return;
        }

        if(trackerType == TrackerType.EndTracking){
            ToolTip.hide();
            return;
        }


        String orgMsg = "";
        switch(trackerType) {
            case TranslationTracking:
            {
                orgMsg = getResources().getString(R.string.IDS_TRACKINGTOOLTIP_FORMAT_TRANSLATION);
            }
            break;
            case ScaleTracking:
            {
                orgMsg = getResources().getString(R.string.IDS_TRACKINGTOOLTIP_FORMAT_SCALE);
            }
            break;
            case RotationTracking:
            {
                orgMsg = getResources().getString(R.string.IDS_TRACKINGTOOLTIP_FORMAT_ROTATION);
            }
            break;
            case ChartTracking:
            {
                // Chart tracking shows only the angle argument, with two decimals.
                orgMsg = "%.2f";
            }
            break;
            default:
                break;
        }

        String unit = GetUnitString();
        // The caller's RectF is converted in place by LogicalToCm, so the caller sees the
        // converted values afterwards.
        rectf.left = LogicalToCm(rectf.left);
        rectf.top = LogicalToCm(rectf.top);
        rectf.right = LogicalToCm(rectf.right);
        rectf.bottom = LogicalToCm(rectf.bottom);

        String showMsg = "";
        switch(trackerType) {
            case TranslationTracking:
            {
                // Locale.US keeps '.' as the decimal separator whatever the device locale is. Each
                // value is followed by its unit string.
                showMsg = String.format(Locale.US, orgMsg, rectf.left, unit, rectf.top, unit);
            }
            break;
            case ScaleTracking:
            {
                // RectF.width() and height() are right - left and bottom - top, which go negative
                // when a handle is dragged past the opposite edge.
                showMsg = String.format(Locale.US, orgMsg, Math.abs(rectf.width()), unit, Math.abs(rectf.height()), unit);
            }
            break;
            case RotationTracking:
            {
                showMsg = String.format(Locale.US, orgMsg, angle);
            }
            break;
            case ChartTracking:
                showMsg = String.format(Locale.US, orgMsg, angle);
                break;
            case SmartTagPasteSource:
            {
                showMsg = getResources().getString(R.string.IDS_TOOLTIP_SMARTTAG_ORIGINAL);
            }
            break;
            case SmartTagPasteTarget:
            {
                showMsg = getResources().getString(R.string.IDS_TOOLTIP_SMARTTAG_CURRENT);
            }
            break;
            case SmartTagPasteOnlyText:
            {
                showMsg = getResources().getString(R.string.IDS_TOOLTIP_SMARTTAG_ONLY_TEXT);
            }
            break;
            default:
                break;
        }

        PointF offset = new PointF(0.0f,0.0f);
        switch(trackerType) {
            case TranslationTracking:
            case ScaleTracking:
            case RotationTracking:
            case ChartTracking: {
                // Measured on the final message so the box can be centred on the point.
                Size tooltipSize = ToolTip.getSize(showMsg);
                int height = tooltipSize.getHeight();
                int width = tooltipSize.getWidth();
                // Centres the tooltip horizontally and lifts it three tooltip heights above the
                // point. Example: scroll point (500, 300) with a 120 x 40 tooltip gives offset
                // (440, 180).
                offset.set(screenScroll.x - width / 2, screenScroll.y - height - height * 2);
            }
            break;
            case SmartTagPasteSource:
            case SmartTagPasteTarget:
            case SmartTagPasteOnlyText:{

                // Smart-tag tooltips are anchored directly at the scroll point, with no centring.
                offset.set(screenScroll.x, screenScroll.y);

            }
            break;
            default:
                break;
        }

        ToolTip.ToolTipPosition toolTipPosition = ToolTip.createNewPosition();
        toolTipPosition.setGravity(Gravity.TOP|Gravity.LEFT);
        toolTipPosition.setOffsetX((int)offset.x);
        toolTipPosition.setOffsetY((int)offset.y);
        // The offset is measured from the left edge with Gravity.LEFT, so RTL mirroring is
        // switched off.
        toolTipPosition.setIgnoreRTL(true);
        toolTipPosition.setTimeOut(0);
        offset.offset(pos.x, pos.y);
        // Attached to the child the layout manager currently displays.
        ToolTip.showEx(mLayoutManager.getChildAt(mLayoutManager.getDisplayedChild()), showMsg, toolTipPosition);
    }

    /**
     * Dismisses popups only while a context menu is open. Returns quietly if the frame engine or
     * popup manager does not exist yet.
     */
    public void clearContextMenu() {
        if(FrameEngine.getInstance()==null)
            return;
        if(FrameEngine.getInstance().getPopupManager()==null)
            return;
        if(FrameEngine.getInstance().getPopupManager().hasContextMenu())
            FrameEngine.getInstance().getPopupManager().requestAllDismiss();
    }

    /**
     * Like clearContextMenu, but also zeroes mContextMenuShape. If the frame engine or popup
     * manager is null it returns early, and mContextMenuShape keeps its value.
     */
    public void resetContextMenu() {
        if(FrameEngine.getInstance()==null)
            return;
        if(FrameEngine.getInstance().getPopupManager()==null)
            return;
        if(FrameEngine.getInstance().getPopupManager().hasContextMenu())
            FrameEngine.getInstance().getPopupManager().requestAllDismiss();
        mContextMenuShape = 0;
    }

    public int getLasterSlideMasterLayoutObjectAID() {
        return mLastSlideMasterLayoutObjectAID;
    }

    public void setLasterSlideMasterLayoutObjectAID(int designID) {
        this.mLastSlideMasterLayoutObjectAID = designID;
    }

    /**
     * This and the following draw and query helpers delegate to mHslApp. Without it they log and
     * return false, null, or -1.
     */
    public boolean onDrawBackgroundStyleItem(Bitmap bitmap, int nBackgroundFillIndex,
                                             int layoutType, int backgroundType) {
        if( mHslApp == null ) {
            Log.d("HShow", "onDrawBackgroundStyleItem() mHslApp is null");
            return false;
        }
        return  mHslApp.onDrawBackgroundStyleItem(bitmap, nBackgroundFillIndex, layoutType, backgroundType);
    }

    public String GetSlideLayoutThumbnailPath(int resourceID, int widthPixels, int heightPixels, int height) {
        if( mHslApp == null ) {
            Log.d("HShow", "GetSlideLayoutThumbnailPath() mHslApp is null");
            return null;
        }
        return  mHslApp.GetSlideLayoutThumbnailPath(resourceID, widthPixels, heightPixels, height);
    }

    public String GetSlideLayoutSlideTitle(int widthPixels, int heightPixels) {
        if( mHslApp == null ) {
            Log.d("HShow", "GetSlideLayoutSlideTitle() mHslApp is null");
            return null;
        }
        return  mHslApp.GetSlideLayoutSlideTitle(widthPixels, heightPixels);
    }

    public boolean onDrawGlowItem(Bitmap bitmap, int backgroundFillIndex, int p, int type) {
        if( mHslApp == null ) {
            Log.d("HShow", "onDrawGlowItem() mHslApp is null");
            return false;
        }
        return  mHslApp.onDrawGlowItem(bitmap, backgroundFillIndex, p, type);
    }

    public boolean onDrawPictureGlowItem(Bitmap bitmap, int backgroundFillIndex, int p, int type, String url) {
        if( mHslApp == null ) {
            Log.d("HShow", "onDrawPictureGlowItem() mHslApp is null");
            return false;
        }
        return  mHslApp.onDrawPictureGlowItem(bitmap, backgroundFillIndex, p, type, url);
    }

    public boolean onDrawGradientItem(Bitmap bitmap, int backgroundFillIndex, int layoutType, int backgroundType, int p) {
        if( mHslApp == null ) {
            Log.d("HShow", "onDrawGradientItem() mHslApp is null");
            return false;
        }
        return  mHslApp.onDrawGradientItem(bitmap, backgroundFillIndex, layoutType, backgroundType, p);
    }

    public boolean onDrawTextGradientItem(Bitmap bitmap, int textStyle, int backgroundFillIndex, int layoutType, int backgroundType) {
        if( mHslApp == null ) {
            Log.d("HShow", "onDrawTextGradientItem() mHslApp is null");
            return false;
        }
        return  mHslApp.onDrawTextGradientItem(bitmap, textStyle, backgroundFillIndex, layoutType, backgroundType);
    }

    public boolean onDrawWsGradientItem(Bitmap bitmap, int backgroundFillIndex, int presetEnum, int presetIndex, int style, boolean theme) {
        if( mHslApp == null ) {
            Log.d("HShow", "onDrawWsGradientItem() mHslApp is null");
            return false;
        }
        return  mHslApp.onDrawWsGradientItem(bitmap, backgroundFillIndex, presetEnum, presetIndex, style, theme);
    }

    public boolean onDrawTableStyleItem(Bitmap bitmap, int layoutType, int idx, int x, int y) {
        if( mHslApp == null ) {
            Log.d("HShow", "onDrawTableStyleItem() mHslApp is null");
            return false;
        }
        return  mHslApp.onDrawTableStyleItem(bitmap, layoutType, idx, x, y);
    }

    public int getWorkPageBackgroundIndex() {
        if( mHslApp == null ) {
            Log.d("HShow", "getWorkPageBackgroundIndex() mHslApp is null");
            return -1;
        }
        return  mHslApp.getWorkPageBackgroundIndex();
    }


    /**
     * Commits pending strokes through the engine and records each returned shape ID in the active
     * edit layout. A null array means nothing is recorded.
     */
    public void applyFreeDrawShapes() {
        if( mHslApp != null ) {
            int[] ids = mHslApp.applyFreeDrawShapes();
            if( ids != null ) {
                for( int i = 0; i < ids.length; i++ ) {
                    addFreeDrawShapeID(ids[i]);
                }
            }
        }
    }

    public void requestAudioFocus()
    {
        AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Focus changes are reported back to this activity through OnAudioFocusChangeListener.
        am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Always leaves shape-detect mode and suspends mRecognize, even when nShow is false.
     * mRecognize must be non-null here.
     */
    public void showRecognizeView(boolean nShow) {
        mFreeDrawShapeDetectMode = false;
        mRecognize.setSuspended(true);
        if (nShow) {
            if (mLayoutManager != null){
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null) {
                        mLayoutManager.normalSimpleLayout.resumeEditor();
                    }
                } else if (mLayoutManager.normalLayout != null) {
                    mLayoutManager.normalLayout.clearDrawings();
                }
            }

            // Pushes the current fill, outline and width settings after the recognize view is
            // shown.
            setFreeDrawProperty();
        }
    }

    public void setFreeDrawMode(int mode) {
        // Pending strokes are committed before the mode changes so they are recorded under the old
        // mode.
        applyFreeDrawShapes();
        if (mLayoutManager != null) {
            mLayoutManager.setFreeDrawMode(0, mode);
        }
    }

    public void setFreeDrawShapeDetectMode(boolean mode) {
        // Ignored while free-draw mode is 0. Otherwise the recognizer runs only while mode is
        // true.
        if (getFreeDrawMode() != 0) {
            applyFreeDrawShapes();
            mRecognize.setSuspended(!mode);
            mFreeDrawShapeDetectMode = mode;
        }
    }

    // The simple UI and the regular UI each keep their own free-draw layout.
    public int getFreeDrawMode() {
        if (mLayoutManager != null) {
            if (mLayoutManager.app.isSimpleUIType()) {
                if (mLayoutManager.normalSimpleLayout != null) {
                    return mLayoutManager.normalSimpleLayout.getFreeDrawMode();
                }
            } else if (mLayoutManager.normalLayout != null) {
                return mLayoutManager.normalLayout.getFreeDrawMode();
            }
        }
        // 0 when no layout is available for the current UI type.
        return 0;
    }

    public int getFreeDrawShapeCount(int pageIndex) {
        if (mLayoutManager != null) {
            if (mLayoutManager.app.isSimpleUIType()) {
                if (mLayoutManager.normalSimpleLayout != null) {
                    return mLayoutManager.normalSimpleLayout.getEditorValueAt(pageIndex);
                }
            } else if (mLayoutManager.normalLayout != null) {
                return mLayoutManager.normalLayout.getShapeCount(pageIndex);
            }
        }
        return 0;
    }

    public int getFreeDrawPageCount() {
        if (mLayoutManager != null) {
            if (mLayoutManager.app.isSimpleUIType()) {
                if (mLayoutManager.normalSimpleLayout != null) {
                    return mLayoutManager.normalSimpleLayout.getFreeDrawPageCount();
                }
            } else if (mLayoutManager.normalLayout != null) {
                return mLayoutManager.normalLayout.getFreeDrawPageCount();
            }
        }
        return 0;
    }

    /**
     * Sum of the engine's committed and redo shape counts plus the active layout's own count.
     * Example: 3 + 1 + 2 = 6.
     */
    public int getFreeDrawAllShapeCount() {

        int ret = 0;
        if (mHslApp != null) {
            ret += mHslApp.getFreeDrawShapesCount();
            ret += mHslApp.getFreeDrawShapesRedoCount();
        }

        if (mLayoutManager != null) {
            if (mLayoutManager.app.isSimpleUIType()) {
                if (mLayoutManager.normalSimpleLayout != null) {
                    ret += mLayoutManager.normalSimpleLayout.getFreeDrawAllShapeCount();
                }
            } else if (mLayoutManager.normalLayout != null) {
                ret += mLayoutManager.normalLayout.getFreeDrawAllShapeCount();
            }
        }

        return ret;
    }

    public int getFreeDrawPageIndex(int index) {
        if (mLayoutManager != null) {
            if (mLayoutManager.app.isSimpleUIType()) {
                if (mLayoutManager.normalSimpleLayout != null) {
                    return mLayoutManager.normalSimpleLayout.getEditorDataAt(index);
                }
            } else if (mLayoutManager.normalLayout != null) {
                return mLayoutManager.normalLayout.getPageFreeDrawCount(index);
            }
        }
        // Falls back to 0 when no layout is available, which is also a valid page index.
        return 0;
    }

    public int getFreeDrawShapeID(int nPageIndex, int nShapeIndex) {
        if (mLayoutManager != null) {
            if (mLayoutManager.app.isSimpleUIType()) {
                if (mLayoutManager.normalSimpleLayout != null) {
                    return mLayoutManager.normalSimpleLayout.getEditorIndexAt(nPageIndex, nShapeIndex);
                }
            } else if (mLayoutManager.normalLayout != null) {
                return mLayoutManager.normalLayout.getPageShapeCount(nPageIndex, nShapeIndex);
            }
        }
        return 0;
    }

    public boolean canChangePage(boolean isNext) {
        if (mLayoutManager != null) {
            if (mLayoutManager.app.isSimpleUIType()) {
                if (mLayoutManager.normalSimpleLayout != null) {
                    return mLayoutManager.normalSimpleLayout.confirmEditorChange(isNext);
                }
            } else if (mLayoutManager.normalLayout != null) {
                return mLayoutManager.normalLayout.tryEnterDrawMode(isNext);
            }
        }
        // Without a layout no page change is allowed.
        return false;
    }

    public void changePage(boolean isNext) {
        if (mLayoutManager != null) {
            if (mLayoutManager.app.isSimpleUIType()) {
                if (mLayoutManager.normalSimpleLayout != null) {
                    mLayoutManager.normalSimpleLayout.setEditorInteractive(isNext);
                }
            } else if (mLayoutManager.normalLayout != null) {
                mLayoutManager.normalLayout.setEditorDrawEnabled(isNext);
            }
        }
    }

    public boolean isFreeDrawShapeDetectMode() {
        return mFreeDrawShapeDetectMode;
    }

    public void addFreeDrawShapeID(int id) {
        if (mLayoutManager != null) {
            if (mLayoutManager.app.isSimpleUIType()) {
                if (mLayoutManager.normalSimpleLayout != null) {
                    mLayoutManager.normalSimpleLayout.setEditorSlideMode(id);
                }
            } else if (mLayoutManager.normalLayout != null) {
                mLayoutManager.normalLayout.selectShape(id);
            }
        }
    }

    public void resetFreeDrawData() {
        // Committing first sends pending strokes to the engine. The engine reset and the layout
        // reset then clear them along with everything else.
        applyFreeDrawShapes();
        if (mHslApp != null) {
            mHslApp.resetFreeDrawShapes();
        }
        if (mLayoutManager != null) {
            if (mLayoutManager.app.isSimpleUIType()) {
                if (mLayoutManager.normalSimpleLayout != null) {
                    mLayoutManager.normalSimpleLayout.clearEditor();
                }
            } else if (mLayoutManager.normalLayout != null) {
                mLayoutManager.normalLayout.clearFreeDraw();
            }
        }
    }

    public int getFreeDrawUndoCount() {
        // Undo count is the engine's committed shapes plus the layout's own undo count. Redo count
        // is built the same way from the redo side.
        int undoCount = 0;
        if (mHslApp != null) {
            undoCount = mHslApp.getFreeDrawShapesCount();
        }
        if (mLayoutManager != null) {
            if (mLayoutManager.app.isSimpleUIType()) {
                if (mLayoutManager.normalSimpleLayout != null) {
                    undoCount += mLayoutManager.normalSimpleLayout.getFreeDrawUndoCount();
                }
            } else if (mLayoutManager.normalLayout != null) {
                undoCount += mLayoutManager.normalLayout.getFreeDrawUndoCount();
            }
        }
        return undoCount;
    }

    public int getFreeDrawRedoCount() {
        int redoCount = 0;
        if (mHslApp != null) {
            redoCount = mHslApp.getFreeDrawShapesRedoCount();
        }
        if (mLayoutManager != null) {
            if (mLayoutManager.app.isSimpleUIType()) {
                if (mLayoutManager.normalSimpleLayout != null) {
                    redoCount += mLayoutManager.normalSimpleLayout.getFreeDrawRedoCount();
                }
            } else if (mLayoutManager.normalLayout != null) {
                redoCount += mLayoutManager.normalLayout.getFreeDrawRedoCount();
            }
        }
        return redoCount;
    }

    public void resetFreeDrawRedo() {
        // Clears redo history on both sides so the engine and layout counts stay matched.
        if (mHslApp != null) {
            mHslApp.resetFreeDrawShapesRedo();
        }
        if (mLayoutManager != null) {
            if (mLayoutManager.app.isSimpleUIType()) {
                if (mLayoutManager.normalSimpleLayout != null) {
                    mLayoutManager.normalSimpleLayout.endEditorSession();
                }
            } else if (mLayoutManager.normalLayout != null) {
                mLayoutManager.normalLayout.saveEditorState();
            }
        }
    }

    public boolean undoFreeDraw() {
        if (mHslApp != null && mHslApp.undoFreeDraw()) {
            if( mActivityHandler != null )
            {
                // Removing any pending message 14 first means rapid undo or redo presses leave
                // only one message. It fires 1 second after the last press, carrying the working
                // page index as arg1.
                mActivityHandler.removeMessages(MESSAGE_UPDATE_THUMBNAIL_SYNC);
                Message m = mActivityHandler.obtainMessage(MESSAGE_UPDATE_THUMBNAIL_SYNC, mHslApp.getWorkingPageIndex(), 0);
                mActivityHandler.sendMessageDelayed(m, UPDATE_THUMBNAIL_SYNC_DELAY_TIME);
            }
            return true;
        }
        return false;
    }

    /**
     * Mirrors an engine undo in the active layout by dropping its last free-draw shape.
     * notifyRedoFreeDraw is the counterpart and adds it back.
     */
    public void notifyUndoFreeDraw() {
        if (mLayoutManager != null) {
            if (mLayoutManager.app.isSimpleUIType()) {
                if (mLayoutManager.normalSimpleLayout != null) {
                    mLayoutManager.normalSimpleLayout.startEditorSession();
                }
            } else if (mLayoutManager.normalLayout != null) {
                mLayoutManager.normalLayout.restoreEditorState();
            }
        }
    }

    public boolean redoFreeDraw() {
        if (mHslApp != null && mHslApp.redoFreeDraw()) {
            if( mActivityHandler != null )
            {
                mActivityHandler.removeMessages(MESSAGE_UPDATE_THUMBNAIL_SYNC);
                Message m = mActivityHandler.obtainMessage(MESSAGE_UPDATE_THUMBNAIL_SYNC, mHslApp.getWorkingPageIndex(), 0);
                mActivityHandler.sendMessageDelayed(m, UPDATE_THUMBNAIL_SYNC_DELAY_TIME);
            }
            return true;
        }
        return false;
    }

    public void notifyRedoFreeDraw() {
        if (mLayoutManager != null) {
            if (mLayoutManager.app.isSimpleUIType()) {
                if (mLayoutManager.normalSimpleLayout != null) {
                    mLayoutManager.normalSimpleLayout.stopEditorSession();
                }
            } else if (mLayoutManager.normalLayout != null) {
                mLayoutManager.normalLayout.commitEditorState();
            }
        }
    }

    public HncParameterSet getFreeDrawFillColor() {
        return mFreeDrawFillColorSet;
    }

    /**
     * Fill has no validity flag, so null means both "empty" and "never set".
     */
    public void setFreeDrawFillColorEmpty() {
        mFreeDrawFillColorSet = null;
        setFreeDrawProperty();
    }

    public void setFreeDrawFillColor(HncParameterSet paramSet) {
        mFreeDrawFillColorSet = paramSet;
        setFreeDrawProperty();
    }

    /**
     * An explicit empty outline (null with the flag set) returns null. An unset outline falls back
     * to the engine's default pen color. It also returns null when there is no mHslApp or the
     * engine call fails.
     */
    public HncParameterSet getFreeDrawOutlineColor() {
        if( mIsValidFreeDrawOutlineColorSet ) {
            return mFreeDrawOutlineColorSet;
        } else {
            if( mHslApp != null ) {
                HncParameterSet colorset = new HncParameterSet(32772);
                if( mHslApp.getObjectDefaultPenColor(colorset.handle) ) {
                    return  colorset;
                } else {
                    return  null;
                }
            } else {
                return  null;
            }
        }
    }

    /**
     * Setting the flag makes null an explicit choice, which stops getFreeDrawOutlineColor from
     * falling back to the default.
     */
    public void setFreeDrawOutlineColorEmpty() {
        mFreeDrawOutlineColorSet = null;
        mIsValidFreeDrawOutlineColorSet = true;
        setFreeDrawProperty();
    }

    public void setFreeDrawOutlineColor(HncParameterSet paramSet) {
        mFreeDrawOutlineColorSet = paramSet;
        mIsValidFreeDrawOutlineColorSet = true;
        setFreeDrawProperty();
    }

    /**
     * Order: explicit width, then the engine default, then the stored field value if there is no
     * mHslApp.
     */
    public float getFreeDrawOutlineWidth() {
        if( mIsValidFreeDrawOutlineWidth ) {
            return mFreeDrawOutlineWidth;
        } else {
            if( mHslApp != null ) {
                return mHslApp.getObjectDefaultPenWidth();
            } else {
                return mFreeDrawOutlineWidth;
            }
        }
    }

    public void setFreeDrawOutlineWidth(float width) {
        mFreeDrawOutlineWidth = width;
        mIsValidFreeDrawOutlineWidth = true;
        setFreeDrawProperty();
    }


    /**
     * Clears both validity flags so the outline getters fall back to engine defaults again.
     */
    private void initFreeDrawProperty() {
        mIsValidFreeDrawOutlineColorSet = false;
        mIsValidFreeDrawOutlineWidth = false;
        mFreeDrawFillColorSet = null;
        mFreeDrawOutlineColorSet = null;
        // 7620 * 2.5 = 19050. This differs from the field's initial 914400, so the fallback in
        // getFreeDrawOutlineWidth depends on whether this method has run.
        mFreeDrawOutlineWidth = 7620 * 2.5f;
    }
	
	private void setFreeDrawProperty() {
		HncParameterSet oParamSet = getFreeDrawOutlineColor();
		// Black is used when no outline colour set is returned.
		int nColor =Color.BLACK;
		
		if (oParamSet != null) {
			// The low 24 bits are read as red, green and blue, and anything above bit 23 is
			// dropped. For example, 0x00FF8000 becomes Color.rgb(255, 128, 0), fully opaque.
			long lRGB = getRenderColor(oParamSet.handle);
			nColor = Color.rgb((int)((lRGB >> 16) & 0xff),
					(int)((lRGB >> 8) & 0xff),
					(int)((lRGB >> 0) & 0xff));
		}
			
		if (mLayoutManager != null) {
			mLayoutManager.setRecognizeProperty(0, nColor,	mFreeDrawOutlineWidth);
		}
	}
	
	/**
	 * Looks up the exact path in the video table first, then in the image table. Returns false
	 * when neither table has a row for it.
	 */
	public boolean  insertGallery(final String filePath) {
		
		// Keep-insert mode is switched on before the lookups and stays on even when nothing is
		// inserted.
		FrameEngine.getInstance().getFrame().getWorkspace().setKeepInsertMode(true);
		
		Cursor cursor = getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media._ID },
				MediaStore.Video.Media.DATA + "=?", new String[] { filePath }, null);
		
		if (cursor != null) {

			// The move result is ignored; only getCount decides the branch.
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				cursor.close();
				// Whether to link to the media file is passed in the isDelayed position.
				return insertVideo(filePath, isLinkToMediaFile());
			}
			cursor.close();
		}
		
		cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=?", new String[] { filePath }, null);
																	
		if (cursor != null) {
			// From the before-first position, moveToNext lands on the same row as moveToFirst.
			cursor.moveToNext();
			if (cursor.getCount() > 0) {
				cursor.close();
				// Gallery pictures are never inserted delayed.
				return insertPicture(filePath, false);
			}
			
			cursor.close();
		}
		
		return false;
	}
	
	public boolean insertPicture(final String filePath, boolean isDelayed) {
		// Empty path returns false; a null path throws here.
		if (filePath.isEmpty())
		{
			return false;
		}

		HncParameterSet oParamSet = new HncParameterSet(12324);
		HncParameterSet oParamSet1 = new HncParameterSet(28672);		
		HncParameterArray oArray = new HncParameterArray(1);	
		oArray.setString(0, filePath);
		oParamSet1.setItemArray(28672, oArray);
		oParamSet1.setUInt(28675, 5, 1);
		oParamSet.setItemSet(28672, oParamSet1);
		
		// Only the delayed case passes the path as the third argument; otherwise it gets an empty
		// string.
		if(isDelayed)
			ImageActionByAsyncTask(45518, oParamSet, filePath);
		else
			ImageActionByAsyncTask(45518, oParamSet, "");
		
		return true;
	}
	
	public boolean insertVideo(final String filePath, boolean isDelayed) {
		
		if (filePath.isEmpty())
		{
			return false;
		}
		
		HncParameterSet oParamSet = new HncParameterSet(12298);	
		HncParameterSet oParamImage = new HncParameterSet(28672);
		HncParameterArray oArray = new HncParameterArray(1);
		oArray.setString(0, filePath);
		oParamImage.setItemArray(28672, oArray);
		// The delayed flag is encoded as 1 or 0.
		oParamSet.setUInt(28673, 6, isDelayed ? 1 : 0);
		oParamSet.setUInt(28674, 6, 1);
		oParamSet.setItemSet(28672, oParamImage);
		
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;
		
		// Get Tempdirectory Path
		String aDirectoryPath = mHslApp.getDocumentTempPath();
		
		// When there is no document temp path, the thumbnail goes under the external storage root
		// instead.
		if ((aDirectoryPath ==null) || aDirectoryPath.isEmpty())
		{
			Log.d("HShow", "DocumentTempPath is Null");
			aDirectoryPath = Environment.getExternalStorageDirectory() + "/";
		}
		
		String fname = new String();
		
		// For example, with the counter at 3 this writes hshow_cachevideo3.png and leaves the
		// counter at 4.
		fname = aDirectoryPath + "/hshow_cachevideo"+ mVideoThumbnailCount + ".png";
		mVideoThumbnailCount++;
		
		// A null thumbnail skips writing the file, and the video is still inserted without one.
		Bitmap thumbBmp = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
		if(thumbBmp != null){
			FileOutputStream out = null;
			try {
				out =new FileOutputStream(fname);
				// If compression fails, the name is not set, but the file opened above is not
				// removed.
				boolean result = thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, out);
				// if value is false, we don't send the file name
				if (result)
					oParamSet.setString(28683,	fname); 
			}
			catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// The broad catch also covers out being null after the open failed.
			try {
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
		
		// The result reflects only the action, never whether a thumbnail was produced.
		return ExecuteActionByAsyncTask(33376, oParamSet, 1);
	}
	
	/**
	 * Returns false only for a null uri or an empty resolved path.
	 */
	public boolean insertVideo(Uri uri, boolean fromGallery, boolean isDelayed) {
	
		if (uri == null)
		{
			return false;
		}
		
		if (fromGallery)
		{
			// Gallery URIs are used as a file path directly; other URIs are resolved through their
			// id.
			return insertVideo(uri.getPath(), isDelayed);
		}
		
		String aPath = uri.getPath();
		int id = PathUtils.getIdFromPath(aPath);
		aPath = PathUtils.getVideoPathById(this, id);
		
	    if(!aPath.isEmpty())
	    {
			// The insert result is ignored; success is reported once a path was found.
			insertVideo(aPath, isDelayed);
			return true;
	    }
	    
	    return false;
	}

	/**
	 * Resolves the image's file path from the DATA column. The cursor is closed on every return
	 * path.
	 */
	private  boolean insertPicture(Uri uri) {

		String[] filePathColumn = { MediaStore.Images.Media.DATA };

        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        if ( cursor == null)
        {
        	return false;
        }
        
		cursor.moveToFirst();
        if (cursor.getColumnCount() == 0)
        {
        	cursor.close();
        	return false;
        }
        
		int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String picturePath = null; 
    
        // An empty result or a missing column surfaces as an exception from getString and returns
        // false.
        try
        {
        	picturePath = cursor.getString(columnIndex);      
        }catch(Exception e)
        {
        	cursor.close();
        	return false;
        }
        
		if (picturePath == null)
		{
			cursor.close();
			return false;
		}
    
        // The insert result is ignored; a non-null path is enough to return true.
        insertPicture(picturePath, false);
        cursor.close();
        
		return true;
	}
	
	/**
	 * Only holds the URI between setting and reading it; nothing here clears it.
	 */
	public void setUUIDImageUri(Uri imageUri) {
		cameraUUIDImageUri = imageUri;
	}
	
	public Uri getUUIDImageUri() {
		return cameraUUIDImageUri;
	}
		
	/**
	 * A given uuidImagePath wins. The uri is saved to a file only when that path is null, and the
	 * file must exist.
	 */
	public boolean insertImageToShape(final Uri uri, String uuidImagePath) 
	{	
		String imagePath = uuidImagePath;
		if(uuidImagePath == null)
		{
			imagePath = saveUUIDImage(uri);
		}
		
		if(imagePath == null)
		{
			return false;
		}
		
		File aFile = new File(imagePath);
		if(!aFile.exists()){
			return false;
		}
		
		// The same picture-fill structure is built in insertImageToBackground and
		// insertImageToText, so changes must be made in all three places.
		HncParameterSet oParamSet = new HncParameterSet(32804);
		HncParameterSet oParamSetFill = new HncParameterSet(32788);
		HncParameterSet oParamSetPicture = new HncParameterSet(32787);
		oParamSetPicture.setUInt(40961, 6, 1);
		oParamSetPicture.setString(40963, imagePath);
		oParamSetPicture.setUInt(40965, 6, 1);
		oParamSetPicture.setUInt(40966, 6, 1);
		oParamSetFill.setUInt(40962, 6, 3);
		oParamSetFill.setItemSet(40966, oParamSetPicture);
		oParamSet.setItemSet(40962, oParamSetFill);		
		// The original uuidImagePath is passed, which may be null, not the resolved imagePath.
		ImageActionByAsyncTask(45502, oParamSet, uuidImagePath);
		
		return true;
	}
	
	public boolean insertImageToBackground(final Uri uri, String uuidImagePath) 
	{
		String imagePath = uuidImagePath;
		// Unlike the other insertImageTo methods, a non-null uri wins over uuidImagePath here.
		if(uri != null)
		{
			imagePath = saveUUIDImage(uri);
		}
			
		if(imagePath == null)
		{
			return false;
		}
		
		File aFile = new File(imagePath);
		if(!aFile.exists()){
			return false;
		}

		HncParameterSet oParamSet = new HncParameterSet(32804);

		// Reads the action's set id and default values before release, so the overrides below
		// start from those defaults. oParam is used after the action is released.
		HslAction actionObj = createAction(34073);
		HncParameterSet oParam = new HncParameterSet(actionObj.getSetId());
		actionObj.isDefault(oParam);
		actionObj.release();
				
		HncParameterSet oParamSetFill = new HncParameterSet(32788);
		HncParameterSet oParamSetPicture = new HncParameterSet(32787);	
		oParamSetPicture.setUInt(40961, 6, 1);
		oParamSetPicture.setString(40963, imagePath);
		oParamSetPicture.setUInt(40965, 6, 1);
		oParamSetPicture.setUInt(40966, 6, 1);
		oParamSetFill.setUInt(40962, 6, 3);
		oParamSetFill.setItemSet(40966, oParamSetPicture);
		oParam.setUInt(40983, 6, 0);
		oParam.setItemSet(40962, oParamSetFill);		
		ImageActionByAsyncTask(34073, oParam, uuidImagePath);
		
		return true;
	}
	
	public boolean insertImageToPicture(final Uri uri, String uuidImagePath) 
	{	
		String imagePath = uuidImagePath;
		if(uuidImagePath == null)
		{
			imagePath = saveUUIDImage(uri);
		}
			
		if(imagePath == null)
		{
			return false;
		}
		
		File aFile = new File(imagePath);
		if(!aFile.exists()){
			return false;
		}

		// Inserts the single path as a one-entry array.
		HncParameterSet oParam = new HncParameterSet(12292);
		HncParameterArray oPathArr = new HncParameterArray(1);
		oPathArr.setCount(1);
		oPathArr.setString(0, imagePath);
		oParam.setUInt(28673, 6, 0);
		oParam.setItemArray(28672, oPathArr);
		oParam.setUInt(28675, 9, 1);
		
		ImageActionByAsyncTask(45519, oParam, uuidImagePath);
		
		return true;
	}
	
	public boolean insertImageToText(final Uri uri, String uuidImagePath) 
	{	
		String imagePath = uuidImagePath;
		if(uuidImagePath == null)
		{
			imagePath = saveUUIDImage(uri);
		}
			
		if(imagePath == null)
		{
			return false;
		}
		
		File aFile = new File(imagePath);
		if(!aFile.exists()){
			return false;
		}
		
		HncParameterSet oParamSet = new HncParameterSet(32804);
		HncParameterSet oParamSetFill = new HncParameterSet(32788);
		HncParameterSet oParamSetPicture = new HncParameterSet(32787);
		oParamSetPicture.setUInt(40961, 6, 1);
		oParamSetPicture.setString(40963, imagePath);
		oParamSetPicture.setUInt(40965, 6, 1);
		oParamSetPicture.setUInt(40966, 6, 1);
		oParamSetFill.setUInt(40962, 6, 3);
		oParamSetFill.setItemSet(40966, oParamSetPicture);

		oParamSet.setItemSet(40962, oParamSetFill);
		
		// The chart check is made on the frame's current activity, not on this instance.
		HShow hshow = (HShow)FrameEngine.getInstance().getFrameActivity();
		
		int hshtActionID = 45653;
		// With exactly one chart selected, action 39208 is used instead of 45653.
		if(hshow.isSelectedOneChart())
		{
			hshtActionID = 39208;
		}
		
		ImageActionByAsyncTask(hshtActionID, oParamSet, uuidImagePath);
		
		return true;
	}
	
	/**
	 * This method and the forwarding getters below share fallbacks while mHslApp is null: -1 for
	 * indexes, counts and modes, false for checks, null for arrays and names, and nothing for void
	 * calls.
	 */
	public int getNumberBulletIndex() 
	{
		if (mHslApp == null) {
			Log.d("HShow", "getNumberBulletIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getNumberBulletIndex();
	}
	
	public int getSymbolBulletIndex() {
		
		if (mHslApp == null) {
			Log.d("HShow", "getSymbolBulletIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getSymbolBulletIndex();
	}
	
	public boolean getSelectedContentsProperties(HncParameterSet properties) {
		
		if (mHslApp == null) {
			Log.d("HShow", "getSelectedContentsProperties() mHslApp is null");
			return false;
		}
		
		return mHslApp.getSelectedContentsProperties(properties);
	}
	
	public boolean isTableSytleOptionChecked(int index) {
		
		if (mHslApp == null) {
			Log.d("HShow", "isTableSytleOptionChecked() mHslApp is null");
			return false;
		}
		
		return mHslApp.isTableSytleOptionChecked(index);
	}
	
	public int getTableStyleIndex() {
		
		if (mHslApp == null) {
			Log.d("HShow", "getTableStyleIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getTableStyleIndex();
	}

	public int getShapeStyleIndex() {
		
		if (mHslApp == null) {
			Log.d("HShow", "getShapeStyleIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getShapeStyleIndex();
	}
	
	public int getShapeEffectUIIndex(int nCateIndex) {

		if (mHslApp == null) {
			Log.d("HShow", "getShapeEffectUIIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getShapeEffectUIIndex(nCateIndex);
	}
	
	public int getShape3dRotateType() {
		if (mHslApp == null) {
			Log.d("HShow", "getShape3dRotateType() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getShape3dRotateType();
	}
	
	public int[] getShape3dRotateIndex() {
		if (mHslApp == null) {
			Log.d("HShow", "getShape3dRotateIndex() mHslApp is null");
			return null;
		}
		
		return mHslApp.getShape3dRotateIndex();
	}
	
	public boolean toggleIsChecked(int itemId) {
		if (mHslApp == null) {
			Log.d("HShow", "toggleIsChecked() mHslApp is null");
			return false;
		}
		
		return mHslApp.toggleIsChecked(itemId);
	}
	
	public int getGradationIndex() {
		if (mHslApp == null) {
			Log.d("HShow", "getGradationIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getGradationIndex();
	}
	
	public int getPictureEffectIndex(int index) {
		if (mHslApp == null) {
			Log.d("HShow", "getPictureEffectIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getPictureEffectIndex(index);
	}
	
	public int getWordshopFormIndex() {
		if (mHslApp == null) {
			Log.d("HShow", "getWordshopFormIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getWordshopFormIndex();
	}
	
	public int getShapeAlignMode() {
		if (mHslApp == null) {
			Log.d("HShow", "getShapeAlignMode() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getShapeAlignMode();
	}
	
	public boolean isEmptyBrush() {
		if (mHslApp == null) {
			Log.d("HShow", "isEmptyBrush() mHslApp is null");
			return false;
		}
		
		return mHslApp.isEmptyBrush();
	}
	
	public void getTextStyleTileImage(Bitmap bitmap, int index, int width, int height, boolean isSmall) {
		if (mHslApp == null) {
			Log.d("HShow", "getTextStyleTileImage() mHslApp is null");
			return;
		}
		
		mHslApp.getTextStyleTileImage(bitmap, index, width, height, isSmall);
	}
	
	public int getTextStyleIndex() {
		if (mHslApp == null) {
			Log.d("HShow", "getTextStyleIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getTextStyleIndex();
	}

	public int getTextEffectUIIndex(int nCateIndex) {
		if (mHslApp == null) {
			Log.d("HShow", "getTextEffectUIIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getTextEffectUIIndex(nCateIndex);
	}
	
	public boolean isReadDecodeFile(final String filePath) {
		if (mHslApp == null) {
			Log.d("HShow", "isReadDecodeFile() mHslApp is null");
			return false;
		}
		
		return mHslApp.isDecodeFile(filePath);
	}

	public boolean isWriteDecodeFile(final String filePath, final String password) {
		if (mHslApp == null) {
			Log.d("HShow", "isWriteDecodeFile() mHslApp is null");
			return false;
		}
		
		return mHslApp.isWriteDecodeFile(filePath, password);
	}
	
	public boolean checkReadDecodePassword(final String filePath, final String pwd) {
		if (mHslApp == null) {
			Log.d("HShow", "checkReadDecodePassword() mHslApp is null");
			return false;
		}
		
		return mHslApp.checkReadDecodePassword(filePath, pwd);
	}
	
	public boolean checkWriteDecodePassword(final String filePath, final String pwd, final String pwd1) {
		if (mHslApp == null) {
			Log.d("HShow", "checkWriteDecodePassword() mHslApp is null");
			return false;
		}
		
		return mHslApp.checkWriteDecodePassword(filePath, pwd, pwd1);
	}
	
	public boolean checkWritePassword(final String pwd) {
		if (mHslApp == null) {	
			Log.d("HShow", "checkWritePassword() mHslApp is null");
			return false;
		}
		
		return mHslApp.checkWritePassword(pwd);
	}
	
	public boolean setDefaultFillTypeSet(int index, HncParameterSet fillParamSet){ 
		if (mHslApp == null) {	
			Log.d("HShow", "setDefaultFillTypeSet() mHslApp is null");
			return false;
		}
		
		return mHslApp.setDefaultFillTypeSet(index, fillParamSet);
	}
	
	public boolean isContainTable() {
		if (mHslApp == null) {
			Log.d("HShow", "isContainTable() mHslApp is null");
			return false;
		}
		
		return mHslApp.isContainTable();
	}
	
	public boolean isSelectedOneTable() {
		if (mHslApp == null) {
			Log.d("HShow", "isSelectedOneTable() mHslApp is null");
			return false;
		}
		
		return mHslApp.isOneTableSelected();
	}
	
	public boolean isContainPicture() {
		if (mHslApp == null) {
			Log.d("HShow", "isContainPicture() mHslApp is null");
			return false;			
		}
		
		return mHslApp.isContainPicture();
	}
	
	public boolean isContainImage() {
		if (mHslApp == null) {
			Log.d("HShow", "isContainImage() mHslApp is null");
			return false;			
		}
		
		return mHslApp.isContainImage();
	}
	
	public boolean isSelectedOneChart() {
		if (mHslApp == null) {
			Log.d("HShow", "isSelectedOneChart() mHslApp is null");
			return false;			
		}
		
		return mHslApp.isSelectedOneChart();
	}
		
	public boolean isContainWordshop() {
		if (mHslApp == null) {
			Log.d("HShow", "isContainWordshop() mHslApp is null");
			return false;			
		}
		
		return mHslApp.isContainWordshop();
	}
	
	public boolean isContainShape() {
		if (mHslApp == null) {
			Log.d("HShow", "isContainShape() mHslApp is null");
			return false;			
		}
		
		return mHslApp.isContainShape();
	}
	
	public boolean isSelectedInk() {
		if (mHslApp == null) {
			Log.d("HShow", "isSelectedInk() mHslApp is null");
			return false;			
		}
		
		return mHslApp.isSelectedInk();
	}
	
	public boolean isSelectedOLEs() {
		if (mHslApp == null) {
			Log.d("HShow", "isSelectedOLEs() mHslApp is null");
			return false;			
		}
		
		return mHslApp.isSelectedOLEs();
	}
	
	public boolean isNewFileSavePassword() {
		if (mHslApp == null) {
			Log.d("HShow", "isNewFileSavePassword() mHslApp is null");
			return false;
		}
		
		return mHslApp.isNewFileSavePassword();
	}
	
	public void renderSelectThumbnail() {
		if (mHslApp == null) {
			Log.d("HShow", "renderSelectThumbnail() mHslApp is null");
			return;
		}
		
		mHslApp.renderSelectThumbnail();
	}

	public void renderAllThumbnail() {
		if (mHslApp == null) {
			Log.d("HShow", "renderAllThumbnail() mHslApp is null");
			return;
		}
		
		mHslApp.renderAllThumbnail();
	}

	/**
	 * Defaults to keeping slide order changes.
	 */
	public void resetPage() {
		resetPage(true);
	}

	public void resetPage(boolean keepSlideOrderChange) {
		if (mHslApp == null) {
			Log.d("HShow", "resetPage() mHslApp is null");
			return;
		}
		
		mHslApp.resetPage(keepSlideOrderChange);
	}
	
	public boolean onDrawSlideThumbnail(Bitmap bitmap, int masterLayoutType, int pageIndex, int maxVal) {
		if (mHslApp == null) {
			Log.d("HShow", "onDrawSlideThumbnail() mHslApp is null");
			return false;
		}
		
		return mHslApp.onDrawSlideThumbnail(bitmap, masterLayoutType, pageIndex, maxVal);
	}
	
	public float getPageRatio()
	{
		if (mHslApp == null) {
			Log.d("HShow", "getPageRatio() mHslApp is null");
			// Falls back to a 1:1 ratio.
			return 1;
		}
		
		return mHslApp.getPageRatio();
	}
	
	public int getMasterCount() {
		if (mHslApp == null) {
			Log.d("HShow", "getMasterCount() mHslApp is null");
			return -1;			
		}
		
		return mHslApp.getMasterCount();
	}

	public String getMasterName(int index) {
		if (mHslApp == null) {
			Log.d("HShow", "getMasterName() mHslApp is null");
			return null;			
		}
		
		return mHslApp.getMasterName(index);
	}
	
	public boolean onDrawWordshopStyle(Bitmap bitmap, int index, int outlineWidth, int fontSize) {
		if (mHslApp == null) {
			Log.d("HShow", "onDrawWordshopStyle() mHslApp is null");
			return false;
		}
		
		return mHslApp.onDrawWordshopStyle(bitmap, index, outlineWidth, fontSize);
	}
	
	public int getWordshopStyleIndex() {
		if (mHslApp == null) {
			Log.d("HShow", "getWordshopStyleIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getWordshopStyleIndex();
	}
	
	/**
	 * True only if mHslApp exists, reports a clean slide master, and action 34098 is enabled.
	 */
	public boolean isCleanSlideMasterAtSave() {
		
		if (mHslApp == null) {
			Log.d("HShow", "isCleanSlideMasterAtSave() mHslApp is null");
			return false;
		}		

		if (!mHslApp.isCleanSlideMaster()) {
			return false;
		}
		
		if(isActionEnabledByHslActionId(34098) == false) {
			return false;
		}
		
		return true;
	}

	public boolean isKeepSelectedSlideMaster() {
		
		if (mHslApp == null) {
			Log.d("HShow", "isKeepSelectedSlideMaster() mHslApp is null");
			return false;
		}		
		
		return mHslApp.isKeepSelectedSlideMaster();
	}
	
	public boolean isExistImageStyle() {
		
		if (mHslApp == null) {
			Log.d("HShow", "isExistImageStyle() mHslApp is null");
			return false;
		}		
		
		return mHslApp.isExistImageStyle();
	}
	
	public int getColorMode() {
		
		if (mHslApp == null) {
			Log.d("HShow", "getColorMode() mHslApp is null");
			return -1;
		}		
		
		return mHslApp.getColorMode();
	}

	/**
	 * Depends only on whether action 34307 is enabled; mHslApp is not consulted.
	 */
	public boolean isRemoveHyperlink() {
		if(isActionEnabledByHslActionId(34307) == false) {
			return false;
		}
		
		return true;
	}	
	
	public int getTableBorderStyleIndex() {
		
		if (mHslApp == null) {
			Log.d("HShow", "getTableBorderStyleIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getTableBorderStyleIndex();
	}
	
	public boolean getTableBorderListEanbled(int index) {
		
		if (mHslApp == null) {
			Log.d("HShow", "getTableBorderListEanbled() mHslApp is null");
			return false;
		}
		
		return mHslApp.getTableBorderListEanbled(index);
	}
	
	public boolean getTableBorderListChecked(int index) {
		
		if (mHslApp == null) {
			Log.d("HShow", "getTableBorderListChecked() mHslApp is null");
			return false;
		}
		
		return mHslApp.getTableBorderListChecked(index);
	}
	
	public boolean isExistLayoutByMaster(final int masterLayout, final int masterIndex) {

		if (mHslApp == null) {
			Log.d("HShow", "isExistLayoutByMaster() mHslApp is null");
			return false;
		}

		return mHslApp.isExistLayoutByMaster(masterLayout, masterIndex);
	}
	
	public boolean isExistReferenceMasterPage() {
		
		if (mHslApp == null) {
			Log.d("HShow", "isExistReferenceMasterPage() mHslApp is null");
			return false;
		}

		return mHslApp.isExistReferenceMasterPage();
	}
	
	public boolean isLinkToMediaFile() {
		
		if (mHslApp == null) {
			Log.d("HShow", "isLinkToMediaFile() mHslApp is null");
			return false;
		}	
		
		return mHslApp.isLinkToMediaFile();
	}
	
	public boolean isMemoryLow() {
		
		if (mHslApp == null) {
			Log.d("HShow", "isMemoryLow() mHslApp is null");
			return false;
		}
		
		return mHslApp.isMemoryLow();
	}
	
	private static final int MASTER_MODE_NONE = 0;
	private static final int MASTER_MODE_SLIDE = 1;
	private static final int MASTER_MODE_HANDOUT = 2;
	private static final int MASTER_MODE_NOTE = 3;

	/**
	 * Returns false while mHslApp is not set.
	 */
	public boolean isCheckControlAction(int controlID) {
		if(mHslApp == null) {
			Log.d("HShow", "isCheckControlAction() mHslApp is null");
			return false;
		}

		return mHslApp.isCheckControlAction(controlID);
	}

	/**
	 * With show false, every menu bar tab and workspace item is hidden. With show true, all are
	 * shown except the ones in the skin's exclusion lists.
	 */
	public void setFrameTabAllShow(boolean show) {
		if (FrameEngine.getInstance() == null) {
			return;
		}

		if (mMainFrame == null) {
			return;
		}

		MenuBar menubar = mMainFrame.getMenuBar();
		if (menubar == null) {
			return;
		}

		// Only a show request is refused for a non-paid Branonia user; hiding still goes ahead.
		// The early return also leaves mOldSelectedTabID and mMasterMode as they were.
		if (show == true && isBranoniaNonPaidUser()) {
			return;
		}

		ISkin iskin = FrameEngine.getInstance().getSkin();
		ArrayList<IControl> unusedTabAect = null;
		ArrayList<IControl> unusedSubTab = null;
		int size;
		int i;

		if (show) {
			unusedTabAect = new ArrayList<IControl>();

			String unusedTab[] = null;
			// APC and simple skins exclude more tabs than the tablet skin, among them Table,
			// Picture, Chart and Wordshop.
			if (iskin.isAPCUI() || iskin.isSimpleUI()) {
				String apcTab[] = { "{IDS_Table}", "{IDS_Picture}",
									"{IDS_Chart}", "{IDS_Wordshop}",
									"{IDS_SlideMaster}", "{IDS_HandoutMaster}",
									"{IDS_NoteMaster}", "{IDS_FreeDraw}",
									"{IDC_FreeDraw_Undo}", "{IDC_FreeDraw_Redo}",
									"{IDS_PreviewPrint}", "{IDC_PrintPreviewPrevPage}",
									"{IDC_PrintPreviewNextPage}", "{IDC_PrintPreviewPrint}",
									"{IDS_ReadOnlyMode}"};
				unusedTab = apcTab;
			}
			else {
				String tabletTab[] = { "{IDS_FreeDraw}", "{IDC_FreeDraw_Undo}",
									   "{IDC_FreeDraw_Redo}", "{IDS_HandoutMaster}",
									   "{IDS_NoteMaster}", "{IDS_PreviewPrint}",
									   "{IDC_PrintPreviewPrevPage}", "{IDC_PrintPreviewNextPage}",
									   "{IDC_PrintPreviewPrint}", "{IDS_ReadOnlyMode}"};
				unusedTab = tabletTab;
			}
			
			for (i = 0, size = unusedTab.length; i < size; ++i) {
				int idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), unusedTab[i]);
				// A negative id means the string was not found; it is skipped so that it cannot
				// match a menu item.
				if (idx < 0) {
					continue;
				}
				final IControl ic = (IControl)menubar.findMenuItemById(idx);
				if (ic != null) {
					unusedTabAect.add(ic);
				}
			}
		}

		if (show) {
			unusedSubTab = new ArrayList<IControl>();

			String unusedSub[] = null;
			if (iskin.isAPCUI() || iskin.isSimpleUI()) {
				String apcSub[] = { "{IDS_SlideMaster}", "{IDS_Chart}",
									"{IDS_Wordshop}", "{IDS_Table}",
									"{IDS_Picture}", "{IDS_Shape}"};
				unusedSub = apcSub;

			}
			else {
				String tabletSub[] = { "{IDS_SlideMaster}", "{IDS_HandoutMaster}",
									   "{IDS_NoteMaster}", "{IDS_Chart}",
									   "{IDS_Wordshop}", "{IDS_Table}",
									   "{IDS_Picture}", "{IDS_Shape}",
									   "{IDS_FreeDraw}", "{IDS_PreviewPrint}",
									   "{IDS_ReadOnlyMode}"};
				unusedSub = tabletSub;
			}
			
			for (i = 0, size = unusedSub.length; i < size; ++i) {
				int idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), unusedSub[i]);
				if (idx < 0) {
					continue;
				}
				// The sub-tab list is looked up in the workspace panel, not in the menu bar items.
				final IControl ic = (IControl)menubar.getItemWorkspacePanel().findById(idx);
				if (ic != null) {
					unusedSubTab.add(ic);
				}
			}

		}
		
		for (i = 0; i < menubar.getItemPanel().getCount(); ++i) {
			IControl itemCtrl = menubar.getItemPanel().getAt(i);
			if (itemCtrl == null) {
				continue;
			}

			if (show) {
				IControl unusedCtrl = itemCtrl;

				if (unusedTabAect != null) {
					Iterator<IControl> itr = unusedTabAect.iterator();
					while (itr.hasNext()) {
						// A matched control is hidden and the local set to null, so the show step
						// below never gets the excluded control back.
						if (itr.next().equals(unusedCtrl)) {
							menubar.hideMenuBarControl(unusedCtrl);
							unusedCtrl = null;
							break;
						}
					}
				}

				// For a LinearPanel, each child is made visible one at a time instead of the panel
				// being shown as a whole.
				if (unusedCtrl instanceof LinearPanel) {
					LinearPanel unusedLinear = (LinearPanel) unusedCtrl;
					for (int n = 0; n < unusedLinear.getCount(); ++n) {
						IControl ic = unusedLinear.getAt(n);
						ic.setControlVisible(View.VISIBLE);
					}
				} else {
					menubar.showMenuBarControl(unusedCtrl);
				}
			} else {
				if (itemCtrl instanceof LinearPanel) {
					LinearPanel unusedLinear = (LinearPanel) itemCtrl;
					for (int n = 0; n < unusedLinear.getCount(); ++n) {
						IControl ic = unusedLinear.getAt(n);
						ic.setControlVisible(View.GONE);
					}
				} else {
					menubar.hideMenuBarControl(itemCtrl);
				}

			}
		}

		for (i = 0; i < menubar.getItemWorkspacePanel().getCount(); ++i) {
			IControl itemCtrl = menubar.getItemWorkspacePanel().getAt(i);
			if (itemCtrl == null) {
				continue;
			}

			if (show) {
				IControl unusedCtrl = itemCtrl;
				
				if (unusedSubTab != null) {
					Iterator<IControl> itr = unusedSubTab.iterator();
					while (itr.hasNext()) {
						if (itr.next().equals(unusedCtrl)) {
							menubar.hideMenuBarControl(unusedCtrl);
							unusedCtrl = null;
							break;
						}
					}
				}
				menubar.showMenuBarControl(unusedCtrl);
			} else {
				menubar.hideMenuBarControl(itemCtrl);
			}
		}

		// Every show or hide of the whole tab set returns the remembered tab and the master mode
		// to 0, since any master tab is now shown or hidden with the rest.
		mOldSelectedTabID = 0;
		mMasterMode = MASTER_MODE_NONE;

		clearUserSelectedTab();
	}

	/**
	 * nMode takes one of the MASTER_MODE_* values. Asking for the current mode does nothing.
	 */
	public void setMasterFrameTab(int nMode) {
		if (mMasterMode == nMode) {
			return;
		}

		if (FrameEngine.getInstance() == null) {
			return;
		}

		if (mMainFrame == null) {
			return;
		}

		// Phone and new-tablet skins count as the small layout, where disabled tabs are also
		// hidden.
		boolean isSmallLayout = false;
		if ((FrameEngine.getInstance().getSkin().isPhoneUI() == true)
				|| (FrameEngine.getInstance().getSkin().isTabletNewUI() == true)) {
			isSmallLayout = true;
		}

		// Reset before the menu bar check, so it happens even when there is no menu bar.
		mOldSelectedTabID = 0;
		clearUserSelectedTab();

		MenuBar menubar = mMainFrame.getMenuBar();
		if (menubar == null) {
			return;
		}

		int idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_Chart}");
		Button button = (Button) menubar.findMenuItemById(idx);

		// Only enabled buttons are changed, so a button that is already disabled is not hidden a
		// second time. Nothing in this method enables them again when nMode goes back to
		// MASTER_MODE_NONE.
		if ((button != null) && (button.getControlEnabled() == true)) {
			button.setControlEnabled(false);
			if (isSmallLayout) {
				menubar.hideMenuBarControl(button);
			}
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_Wordshop}");
		button = (Button) menubar.findMenuItemById(idx);

		if ((button != null) && (button.getControlEnabled() == true)) {
			button.setControlEnabled(false);
			if (isSmallLayout) {
				menubar.hideMenuBarControl(button);
			}
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_Table}");
		button = (Button) menubar.findMenuItemById(idx);

		if ((button != null) && (button.getControlEnabled() == true)) {
			button.setControlEnabled(false);
			if (isSmallLayout) {
				menubar.hideMenuBarControl(button);
			}
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_Picture}");
		button = (Button) menubar.findMenuItemById(idx);

		if ((button != null) && (button.getControlEnabled() == true)) {
			button.setControlEnabled(false);
			if (isSmallLayout) {
				menubar.hideMenuBarControl(button);
			}
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_Shape}");
		button = (Button) menubar.findMenuItemById(idx);

		if ((button != null) && (button.getControlEnabled() == true)) {
			button.setControlEnabled(false);
			if (isSmallLayout) {
				menubar.hideMenuBarControl(button);
			}
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_Edit}");
		button = (Button) menubar.findMenuItemById(idx);
		if (isSmallLayout) {
			menubar.showMenuBarControl(button);
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_View}");
		Button viewButton = (Button) menubar.findMenuItemById(idx);

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_SlideMaster}");
		Button slideMasterButton = (Button) menubar.findMenuItemById(idx);
		// A missing master button ends the method with mMasterMode unchanged, so the insert
		// buttons stay disabled and a later call with the same mode runs again instead of
		// returning at the first check.
		if (slideMasterButton == null) {
			return;
		}
		// Only the button for the requested mode stays enabled; MASTER_MODE_NONE disables all
		// three.
		if (nMode == MASTER_MODE_SLIDE) {
			slideMasterButton.setControlEnabled(true);
		} else {
			slideMasterButton.setControlEnabled(false);
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_HandoutMaster}");
		Button handoutMasterButton = (Button) menubar.findMenuItemById(idx);
		if (handoutMasterButton == null) {
			return;
		}
		if (nMode == MASTER_MODE_HANDOUT) {
			handoutMasterButton.setControlEnabled(true);
		} else {
			handoutMasterButton.setControlEnabled(false);
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_NoteMaster}");
		Button noteMasterButton = (Button) menubar.findMenuItemById(idx);
		if (noteMasterButton == null) {
			return;
		}
		if (nMode == MASTER_MODE_NOTE) {
			noteMasterButton.setControlEnabled(true);
		} else {
			noteMasterButton.setControlEnabled(false);
		}

		// This branch hides the master tabs only when a master mode was in effect. The check at
		// the start has already returned when both are MASTER_MODE_NONE.
		if (nMode == MASTER_MODE_NONE) {
			if (isSmallLayout) {
				menubar.showMenuBarControl(viewButton);
			}
			if (mMasterMode > MASTER_MODE_NONE) {
				menubar.hideMenuBarControl(slideMasterButton);
				menubar.hideMenuBarControl(handoutMasterButton);
				menubar.hideMenuBarControl(noteMasterButton);
				mMasterMode = MASTER_MODE_NONE;
			}
		} else if (nMode == MASTER_MODE_SLIDE) {
			if (isSmallLayout) {
				menubar.hideMenuBarControl(viewButton);
			}
			menubar.showMenuBarControl(slideMasterButton);
			menubar.hideMenuBarControl(handoutMasterButton);
			menubar.hideMenuBarControl(noteMasterButton);
			mMasterMode = MASTER_MODE_SLIDE;
		} else if (nMode == MASTER_MODE_HANDOUT) {
			if (isSmallLayout) {
				menubar.hideMenuBarControl(viewButton);
			}
			menubar.hideMenuBarControl(slideMasterButton);
			menubar.showMenuBarControl(handoutMasterButton);
			menubar.hideMenuBarControl(noteMasterButton);
			mMasterMode = MASTER_MODE_HANDOUT;
		} else if (nMode == MASTER_MODE_NOTE) {
			if (isSmallLayout) {
				menubar.hideMenuBarControl(viewButton);
			}
			menubar.hideMenuBarControl(slideMasterButton);
			menubar.hideMenuBarControl(handoutMasterButton);
			menubar.showMenuBarControl(noteMasterButton);
			mMasterMode = MASTER_MODE_NOTE;
		}

		// Phone and new-tablet skins hide all three master tabs whatever the mode, undoing the
		// show calls above; mMasterMode still records the mode.
		if ((FrameEngine.getInstance().getSkin().isPhoneUI() == true)
				|| (FrameEngine.getInstance().getSkin().isTabletNewUI() == true)) {
			menubar.hideMenuBarControl(slideMasterButton);
			menubar.hideMenuBarControl(handoutMasterButton);
			menubar.hideMenuBarControl(noteMasterButton);
		}

		// Choosing the tab to select on leaving master mode: keep the current selection unless it
		// is disabled, is an active tab, or sits in the workspace panel; otherwise View on small
		// layouts, then Edit.
		Button button1 = null;
		if (nMode == MASTER_MODE_NONE) {
			button1 = (Button)menubar.getSelectedControl();

			if(button1 != null) {
				if(button1.getControlEnabled() == false)
					 button1 = null;
				else if(isActiveTab(button1) == true)
					button1 = null;
			}

			if (menubar.isContainedItemWorkspacePanel(button1) == true) {
				button1 = null;
			}
			
			if ((isSmallLayout == true) && (button1 == null)) {
				button1 = (Button)menubar.findMenuItemById(
					FrameEngine.getInstance().getStringManager().getIdByString(
							menubar.getViewContext(), "{IDS_View}"));
			}

			if (button1 == null) {
				button1 = (Button)menubar.findMenuItemById(
					FrameEngine.getInstance().getStringManager().getIdByString(
							menubar.getViewContext(), "{IDS_Edit}"));
			}
		} else if (nMode == MASTER_MODE_SLIDE) {
			button1 = slideMasterButton;
		} else if (nMode == MASTER_MODE_HANDOUT) {
			button1 = handoutMasterButton;
		} else if (nMode == MASTER_MODE_NOTE) {
			button1 = noteMasterButton;
		}

		// The toolbox follows the selection when it is showing, or when this button is already the
		// prearranged selection.
		menubar.setSelectedControl(button1, true);
		if (menubar.getShowToolBox() == true) {
			changeToolBoxOnly(button1);
		}
		else if(menubar.getPrearrangedSelectedControl() == button1)
			changeToolBoxOnly(button1);

		// Any early return above leaves this flag unchanged.
		mIsMasterModeChange = true;
	}

	public boolean isNormalLayout() {
		if (mLayoutManager == null) {
			return false;
		}

		// Child 0 of the layout manager counts as the normal layout; with no manager this is
		// false.
		return mLayoutManager.getDisplayedChild() == 0;
	}

	public boolean isReadOnlyMode() {
		if (mHslApp == null) {
			return false;
		}
		return mHslApp.isReadOnlyMode();
	}

	public boolean isRunningThread() {
		if (mHslApp != null) {
			return mHslApp.isRunRenderThread();
		}
		return false;
	}

    /**
     * show false enters free draw, keeping only the free-draw, undo and redo tabs; show true puts
     * all tabs back and selects the remembered tab again.
     */
    public void setFreeDrawFrameTab(boolean show) {
        resetMasterModeChange();
        if (FrameEngine.getInstance() == null || mMainFrame == null) {
            return;
        }
        MenuBar menubar = mMainFrame.getMenuBar();
        if (menubar == null) {
            return;
        }
        Button button = (Button) menubar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_FreeDraw}"));
        if (button == null) {
            return;
        }
        mOldSelectedTabID = 0;
        clearUserSelectedTab();
        Panel fileMenuPanel = (Panel) menubar.getFileMenuPanel();
        if (!show) {
            Button selectedControl = (Button) menubar.getSelectedControl();
            // An active tab is not remembered, so leaving free draw does not select it again.
            if (selectedControl != null && !isActiveTab(selectedControl)) {
                mSelectedMenuID = selectedControl.getId();
            }
            // This has to run before the show calls below, because it hides every tab, including
            // the free-draw button and its undo and redo buttons.
            setFrameTabAllShow(false);
            Button undoButton = (Button) menubar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDC_FreeDraw_Undo}"));
            Button redoButton = (Button) menubar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDC_FreeDraw_Redo}"));
            menubar.showMenuBarControl(button);
            menubar.showMenuBarControl(undoButton);
            menubar.showMenuBarControl(redoButton);
            menubar.setSelectedControl(button, false);
            mMainFrame.getWorkspace().setKeepInsertMode(false);
            // Phone and new-tablet skins switch the workspace; other skins change only the
            // toolbox.
            if (button.getSkin().isPhoneUI() || button.getSkin().isTabletNewUI()) {
                FrameEngine.getInstance().getFrameListener().changeWorkspace(button, false);
            } else {
                changeToolBoxOnly(button);
            }
            menubar.getItemWorkspacePanel().setControlVisible(View.GONE);
            fileMenuPanel.setControlVisible(View.GONE);
        } else {
        	setFrameTabAllShow(true);
            button = (Button) menubar.findMenuItemById(mSelectedMenuID);
            if (button != null) {
                menubar.setSelectedControl(button, true);
                if (menubar.getShowToolBox()) {
                    changeToolBoxOnly(button);
                } else if (menubar.getPrearrangedSelectedControl() == button) {
                    changeToolBoxOnly(button);
                }
                // While the workspace is unfolded, it is switched to the Insert item.
                if (!mMainFrame.getWorkspace().getFolding()) {
                    FrameEngine.getInstance().getFrameListener().changeWorkspace((Button) menubar.getItemWorkspacePanel().findById(FrameEngine.getInstance().getStringManager().getIdByString(this, "{IDS_Insert}")), false);
                }
            } else {
                button = (Button) menubar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_Edit}"));
                if (button != null) {
                    FrameEngine.getInstance().getFrameListener().changeToolBox(button);
                }
            }
            // Cleared so that a later exit with no new entry does not reselect an old tab.
            if (mSelectedMenuID > 0) {
                mSelectedMenuID = 0;
            }
            menubar.getItemWorkspacePanel().setControlVisible(View.VISIBLE);
            fileMenuPanel.setControlVisible(View.VISIBLE);
        }
        if (FrameEngine.getInstance().getSkin().isPhoneUI() || FrameEngine.getInstance().getSkin().isTabletNewUI()) {
            if (!show) {
                // While in free draw the file menu button takes the close command; on exit -1 is
                // passed.
                menubar.showFileMenuButton(FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDC_FreeDraw_Close}"));
            } else {
                menubar.showFileMenuButton(-1);
            }
        }
        FrameEngine.getInstance().getFrameListener().showToolBar(show);
        // On phone and new-tablet skins the workspace was already switched through
        // changeWorkspace, so only the other skins toggle it here.
        if (!FrameEngine.getInstance().getSkin().isPhoneUI() && !FrameEngine.getInstance().getSkin().isTabletNewUI()) {
            FrameEngine.getInstance().getFrameListener().showWorkspace(show);
        }

        FrameEngine.getInstance().getFrameListener().showStatusBar(show);
    }
    
	/**
	 * Same flow as free draw, with the previous page, next page and print buttons as the only tabs
	 * shown.
	 */
	public void setPrintPreviewFrameTab(boolean show) {
		resetMasterModeChange();

		if (mMainFrame == null) {
			return;
		}

		MenuBar menubar = mMainFrame.getMenuBar();
		if (menubar == null) {
			return;
		}

		Button button = (Button) menubar.findMenuItemById(
				FrameEngine.getInstance().getStringManager().getIdByString(
						menubar.getViewContext(), "{IDS_PreviewPrint}"));
		if (button == null) {
			return;
		}

		mOldSelectedTabID = 0;
		clearUserSelectedTab();

		Panel fileMenuPanel = (Panel) menubar.getFileMenuPanel();

		if (show == false) {
			Button selectedControl = (Button) menubar.getSelectedControl();
			if (selectedControl != null) {
				if (isActiveTab(selectedControl) == false) {
					mSelectedMenuID = selectedControl.getId();
				}
			}

			setFrameTabAllShow(false);

			Button prevPageButton = (Button) menubar.findMenuItemById(
					FrameEngine.getInstance().getStringManager().getIdByString(
							menubar.getViewContext(), "{IDC_PrintPreviewPrevPage}"));
			Button nextPageButton = (Button) menubar.findMenuItemById(
					FrameEngine.getInstance().getStringManager().getIdByString(
							menubar.getViewContext(), "{IDC_PrintPreviewNextPage}"));
			Button printButton = (Button) menubar.findMenuItemById(
					FrameEngine.getInstance().getStringManager().getIdByString(
					menubar.getViewContext(), "{IDC_PrintPreviewPrint}"));
			menubar.showMenuBarControl(button);
			menubar.showMenuBarControl(prevPageButton);
			menubar.showMenuBarControl(nextPageButton);
			menubar.showMenuBarControl(printButton);
			menubar.setSelectedControl(button, false);

			if (button.getSkin().isPhoneUI() || button.getSkin().isTabletNewUI()) {
				FrameEngine.getInstance().getFrameListener().changeWorkspace(button,false);
			} else {
				changeToolBoxOnly(button);
			}
			
			menubar.getItemWorkspacePanel().setControlVisible(View.GONE);
			fileMenuPanel.setControlVisible(View.GONE);

		} else {

			setFrameTabAllShow(true);
			// The tab state is updated only after all tabs are visible again, and before the
			// remembered tab is selected.
			updateFrameTab(false);

			IView retView = menubar.findMenuItemById(mSelectedMenuID);
			// The remembered id may not name a Button; checking here sends that case to the Edit
			// fallback instead of failing on the cast.
			if (retView instanceof Button) {
				button = (Button) menubar.findMenuItemById(mSelectedMenuID);
			} else
				button = null;

			if (button != null) {
				menubar.setSelectedControl(button, true);

				if (menubar.getShowToolBox()) {
					changeToolBoxOnly(button);
				} else if(menubar.getPrearrangedSelectedControl() == button) {
					changeToolBoxOnly(button);
				}

			} else {
				button = (Button) menubar.findMenuItemById(
						FrameEngine.getInstance().getStringManager().getIdByString(
								menubar.getViewContext(), "{IDS_Edit}"));
				if (button != null) {
					FrameEngine.getInstance().getFrameListener().changeToolBox(button);
				}
			}
			if (mSelectedMenuID > 0) {
				mSelectedMenuID = 0;
			}
			
			menubar.getItemWorkspacePanel().setControlVisible(View.VISIBLE);
			fileMenuPanel.setControlVisible(View.VISIBLE);
		}

		if (FrameEngine.getInstance().getSkin().isPhoneUI() || FrameEngine.getInstance().getSkin().isTabletNewUI()) {
			if (show == false) {
				menubar.showFileMenuButton(FrameEngine.getInstance().getStringManager().getIdByString(
						menubar.getViewContext(), "{IDC_PrintPreviewClose}"));
				// The file menu button stays disabled for the whole preview on small skins and is
				// enabled again on exit.
				menubar.getFileMenuButton().setControlEnabled(false);
			} else {
				menubar.showFileMenuButton(-1);
				menubar.getFileMenuButton().setControlEnabled(true);
			}
		}

		FrameEngine.getInstance().getFrameListener().showToolBar(show);
		if (FrameEngine.getInstance().getSkin().isPhoneUI() == false
				&& FrameEngine.getInstance().getSkin().isTabletNewUI() == false) {
			FrameEngine.getInstance().getFrameListener().showWorkspace(show);
		}
		FrameEngine.getInstance().getFrameListener().showStatusBar(show);
	}

    public byte[] getThumbnail(int pageIdx, int pWidth, int pHeight) {
        HslApp mHslApp = this.mHslApp;
        byte[] resultData = null;
        if (mHslApp == null) {
            Log.d("HShow", "getThumbnail() mHslApp is null");
            return null;
        }

        // A full-size ARGB_8888 bitmap takes 4 bytes per pixel, so 200 by 150 needs 120,000 bytes.
        // Width or height of 0 or less makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
        if (this.mHslApp.onDrawSlideThumbnail(bitmap, 0, pWidth, pHeight)) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            resultData = stream.toByteArray();

        }
        // Null when drawing fails.
        return resultData;
    }

    public void setReadOnlyFrameTab() {
        // Master mode is reset before the null checks, so it happens even when the menu bar is
        // unavailable.
        resetMasterModeChange();
        int stringId;
        if (FrameEngine.getInstance() == null)
            return;
        if (mMainFrame == null)
            return;
        MenuBar menuBar = mMainFrame.getMenuBar();
        if (menuBar == null)
            return;
        stringId = FrameEngine.getInstance()
                .getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_ReadOnlyMode}");
        Button readOnlyModeMenu = (Button) menuBar.findMenuItemById(stringId);
        if (readOnlyModeMenu == null)
            return;

        // The remembered pre-object tab is dropped so the next tab update cannot restore it.
        mOldSelectedTabID = 0;
        clearUserSelectedTab();

        Panel panel = (Panel) menuBar.getFileMenuPanel();
        Button selectedControl = (Button) menuBar.getSelectedControl();
        if (selectedControl != null) {
            // Only a regular tab is recorded. Object, master, free-draw and preview tabs are not.
            if (!isActiveTab(selectedControl)) {
                mSelectedMenuID = selectedControl.getId();
            }
        }

        // 읽기 전용 탭만 보이도록 한다.
        setFrameTabAllShow(false);
        menuBar.showMenuBarControl(readOnlyModeMenu);
        menuBar.setSelectedControl(readOnlyModeMenu, false);
        menuBar.setShowToolBox(false);
        // Phone and new tablet UI switch the workspace to the read-only tab and hide the file tab.
        // Other UIs only swap the toolbox.
        if (readOnlyModeMenu.getSkin().isPhoneUI() || readOnlyModeMenu.getSkin().isTabletNewUI()) {
            FrameEngine.getInstance().getFrameListener()
                    .changeWorkspace(readOnlyModeMenu, false);

            // 읽기 전용일때 파일 탭을 숨긴다.
            Button fileMenuTab = menuBar.getFileMenuButton();
            fileMenuTab.setControlVisible(View.GONE);
        } else
            changeToolBoxOnly(readOnlyModeMenu);

        // 읽기 전용일때 파일 메뉴 패널도 숨긴다.
        panel.setControlVisible(View.GONE);

        FrameEngine.getInstance().getFrameListener().showToolBar(false);
        // The workspace is hidden only in the older UI, because the other UIs have just switched
        // it to the read-only tab.
        if (!FrameEngine.getInstance().getSkin().isPhoneUI()
                && !FrameEngine.getInstance().getSkin().isTabletNewUI())
            FrameEngine.getInstance().getFrameListener().showWorkspace(false);
        FrameEngine.getInstance().getFrameListener().showStatusBar(false);
    }

    public void updateFrameTab(boolean bFromBookMarkChange) {
        resetMasterModeChange();

        if (FrameEngine.getInstance() == null)
            return;

        if (getFreeDrawMode() != 0) {
            return;
        }

        boolean isBranonia = isBranoniaNonPaidUser();
        if (isBranonia) {
            return;
        }

        if (getActiveLayout() == 6)
            return;

        if (mHslApp != null) {
            if (mHslApp.isUnActiveUpdateFrameTab() > 0) {
                return;
            }
            // 프리뷰 실행 중에는 탭을 갱신하지 않는다.
            if (mHslApp.isPreviewRun()) {
                return;
            }
        }

        boolean isTabletUI = FrameEngine.getInstance().getSkin().isPhoneUI()
                || FrameEngine.getInstance().getSkin().isTabletNewUI();

        // On phone or tablet UI, a bookmark change while any master view is open leaves the tabs
        // untouched.
        if (bFromBookMarkChange) {
            if (isTabletUI) {
                if (mMasterMode != MASTER_MODE_NONE)
                    return;
            }
        }

        if (mMainFrame == null)
            return;

        MenuBar menuBar = mMainFrame.getMenuBar();

        if (menuBar == null)
            return;

        // 파일 메뉴 패널이 숨겨져 있으면 파일 메뉴 모드를 해제한다.
        Panel panel = (Panel) menuBar.getFileMenuPanel();
        // A hidden file-menu panel, for example after read-only mode, forces file-menu mode off.
        boolean isCheck = (panel.getControlVisible() == View.GONE) ? false : true;
        if (!isCheck) {
            menuBar.setFileMenuMode(false);
        }

        Button selectedControl = (Button) menuBar.getSelectedControl();
        // The tablet helper runs in every UI, and its result drives the workspace switch below.
        // The desktop helper only decides which menu-bar tab gets selected.
        Button objectUpdatingControl = updateFrameObjectTabTablet(menuBar);

        Button nextActiveSelectedControl;
        if (isTabletUI) {
            nextActiveSelectedControl = objectUpdatingControl;
        } else {
            nextActiveSelectedControl = updateFrameObjectTabAPC(menuBar);
        }

        int stringId;
        Button control;

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_SlideMaster}");
        Button slideMasterControl = (Button) menuBar.findMenuItemById(stringId);
        if (slideMasterControl != null) {
            // A master tab is enabled only while its master mode is active, and on phone or tablet
            // UI it is also shown or hidden. The state is changed only when it differs, so
            // repeated calls are no-ops.
            if (mMasterMode == MASTER_MODE_SLIDE) {
                if (!slideMasterControl.getControlEnabled()) {
                    slideMasterControl.setControlEnabled(true);
                    if (isTabletUI)
                        menuBar.showMenuBarControl(slideMasterControl);
                }
            } else {
                if (slideMasterControl.getControlEnabled()) {
                    slideMasterControl.setControlEnabled(false);
                    if (isTabletUI)
                        menuBar.hideMenuBarControl(slideMasterControl);
                }
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_HandoutMaster}");
        Button handoutMasterControl = (Button) menuBar.findMenuItemById(stringId);
        if (handoutMasterControl != null) {
            if (mMasterMode == MASTER_MODE_HANDOUT) {
                if (!handoutMasterControl.getControlEnabled()) {
                    handoutMasterControl.setControlEnabled(true);
                    if (isTabletUI)
                        menuBar.showMenuBarControl(handoutMasterControl);
                }
            } else {
                if (handoutMasterControl.getControlEnabled()) {
                    handoutMasterControl.setControlEnabled(false);
                    if (isTabletUI)
                        menuBar.hideMenuBarControl(handoutMasterControl);
                }
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_NoteMaster}");
        Button noteMasterControl = (Button) menuBar.findMenuItemById(stringId);
        if (noteMasterControl != null) {
            if (mMasterMode == MASTER_MODE_NOTE) {
                if (!noteMasterControl.getControlEnabled()) {
                    noteMasterControl.setControlEnabled(true);
                    if (isTabletUI)
                        menuBar.showMenuBarControl(noteMasterControl);
                }
            } else {
                if (noteMasterControl.getControlEnabled()) {
                    noteMasterControl.setControlEnabled(false);
                    if (isTabletUI)
                        menuBar.hideMenuBarControl(noteMasterControl);
                }
            }
        }

        // 선택된 객체 탭이 없으면 현재 탭, 이전 탭, 마스터 모드별 기본 탭 순으로 고른다.
        if (nextActiveSelectedControl == null) {
            // Keeping the current tab clears the remembered tab, so the restore below runs only
            // when the current tab was not kept.
            if (selectedControl != null && selectedControl.getControlEnabled()
                    && !isActiveObjectTab(selectedControl)) {
                mOldSelectedTabID = 0;
                nextActiveSelectedControl = selectedControl;
            }

            if (mOldSelectedTabID > 0) {
                // The remembered tab may no longer exist. In that case this yields null and the
                // default tab for the master mode is used.
                nextActiveSelectedControl = (Button) menuBar.findMenuItemById(mOldSelectedTabID);
                mOldSelectedTabID = 0;
            }
            if (nextActiveSelectedControl == null) {
                // A master mode outside 0 to 3 leaves no tab chosen.
                if (mMasterMode == MASTER_MODE_NONE) {
                    stringId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(menuBar.getViewContext(), "{IDS_Edit}");
                    control = (Button) menuBar.findMenuItemById(stringId);

                    nextActiveSelectedControl = control;
                } else if (mMasterMode == MASTER_MODE_SLIDE) {
                    stringId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(menuBar.getViewContext(), "{IDS_SlideMaster}");
                    control = (Button) menuBar.findMenuItemById(stringId);

                    nextActiveSelectedControl = control;
                } else if (mMasterMode == MASTER_MODE_HANDOUT) {
                    stringId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(menuBar.getViewContext(), "{IDS_HandoutMaster}");
                    control = (Button) menuBar.findMenuItemById(stringId);

                    nextActiveSelectedControl = control;
                } else if (mMasterMode == MASTER_MODE_NOTE) {
                    stringId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(menuBar.getViewContext(), "{IDS_NoteMaster}");
                    control = (Button) menuBar.findMenuItemById(stringId);

                    nextActiveSelectedControl = control;
                }
            }
        }

        // A tab chosen by the user is kept only while it stays enabled and visible.
        if (mUserSelectedTab != null
                && (mUserSelectedTab.getControlEnabled() != true || mUserSelectedTab
                        .getControlVisible() != View.VISIBLE)) {
            // 저장한 탭이 더 이상 사용 불가하면 해제한다.
            mUserSelectedTab = null;
        }

        // 북마크 변경으로 호출되었고 현재 선택된 탭이 사용 가능하면 탭을 바꾸지 않는다.
        isCheck = !(bFromBookMarkChange && selectedControl != null && selectedControl.getControlEnabled());

        if (isCheck) {
            // True only while the tab switch below runs. If an exception escapes, it is left true.
            mIsUpdateFrameTab = true;

            if (selectedControl != nextActiveSelectedControl) {
                if (mMainFrame.getWorkspace().getAllowChangeWorkspace()) {
                    if (!mMainFrame.getWorkspace().getKeepInsertMode()) {
                        // In keep-insert mode the target is not marked selected, but the workspace
                        // still switches to it.
                        objectUpdatingControl.setSelected(true);
                    }
                    FrameEngine.getInstance().getFrameListener()
                            .changeWorkspace(objectUpdatingControl, false);

                    StringManager stringMgr = FrameEngine.getInstance()
                            .getStringManager();
                    Workspace workspace = mMainFrame.getWorkspace();
                    if (workspace != null
                            && stringMgr != null
                            && objectUpdatingControl.getId() == stringMgr
                                    .getIdByString(workspace.getViewContext(), "{IDS_Wordshop}")) {
                        // Entering the Wordshop workspace always starts on its first inner tab.
                        Tab tab = workspace.getSelectItem().findWorkspaceItemTab();
                        if (tab != null)
                            tab.setSelectTabIndex(0);
                    }
                }

                if (selectedControl != null && selectedControl.getControlEnabled()
                        && !isActiveObjectTab(selectedControl)) {
                    // Remembering the regular tab lets a later update return to it once the object
                    // is deselected.
                    if (isActiveObjectTab(nextActiveSelectedControl)) {
                        // 객체 탭으로 넘어가기 전의 탭을 기억해 둔다.
                        mOldSelectedTabID = selectedControl.getId();
                    }
                }

                // On phone or tablet UI, and whenever the user has picked a tab, the menu-bar
                // selection is left alone. Only the workspace switch above applies.
                if (mUserSelectedTab == null && !isTabletUI) {
                    menuBar.setSelectedControl(nextActiveSelectedControl, true);

                    if (menuBar.getShowToolBox())
                        FrameEngine.getInstance().getFrameListener()
                                .changeToolBoxOnly(nextActiveSelectedControl);
                    else {
                        // When the toolbox is hidden, it is refreshed only if the target is the
                        // control already prearranged for selection.
                        if (menuBar.getPrearrangedSelectedControl() == nextActiveSelectedControl) {
                            FrameEngine.getInstance().getFrameListener()
                                    .changeToolBoxOnly(nextActiveSelectedControl);
                        }
                    }
                }
            }

            // 업데이트를 완료 하면 해제
            mIsUpdateFrameTab = false;
        }
    }

    public boolean isNewFile() {
        String filePath = getDocumentPathApp();
        if (filePath == null || filePath.isEmpty())
            return true;

        if (isTemplateFile()) {
            return true;
        }

        // The check has no dot, so any path ending in those three letters counts as new.
        if (filePath.endsWith("hsa")) {
            return true;
        }

        return false;
    }

    public boolean isContentFile() {
        return mIsContentFile;
    }

    /**
     * Desktop flavour. Each object tab is shown and enabled when its object is present, and
     * disabled and hidden otherwise. Later checks overwrite the result, so precedence is Shape,
     * Picture, Table, Wordshop, then Chart. Null means no object tab applies.
     */
    private Button updateFrameObjectTabAPC(MenuBar menuBar) {

        int stringId;
        Button control;
        Button nextActiveSelectedControl = null;
        // 차트, 워드숍, 표, 그림 탭 중 하나라도 보이게 되었는지 여부
        boolean isObjectTabShown = false;

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Chart}");
        control = (Button) menuBar.findMenuItemById(stringId);

        if (control != null) {
            if (isSelectedOneChart()) {
                if (!control.getControlEnabled())
                    control.setControlEnabled(true);
                menuBar.showMenuBarControl(control);
                nextActiveSelectedControl = control;
                isObjectTabShown = true;
            } else {
                if (control.getControlEnabled())
                    control.setControlEnabled(false);
                menuBar.hideMenuBarControl(control);
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Wordshop}");
        control = (Button) menuBar.findMenuItemById(stringId);

        if (control != null) {
            if (isContainWordshop()) {
                if (!control.getControlEnabled())
                    control.setControlEnabled(true);
                menuBar.showMenuBarControl(control);
                nextActiveSelectedControl = control;
                isObjectTabShown = true;
            } else {
                if (control.getControlEnabled())
                    control.setControlEnabled(false);
                menuBar.hideMenuBarControl(control);
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Table}");
        control = (Button) menuBar.findMenuItemById(stringId);

        if (control != null) {
            if (isContainTable()) {
                if (!control.getControlEnabled())
                    control.setControlEnabled(true);
                menuBar.showMenuBarControl(control);
                nextActiveSelectedControl = control;
                isObjectTabShown = true;
            } else {
                if (control.getControlEnabled())
                    control.setControlEnabled(false);
                menuBar.hideMenuBarControl(control);
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Picture}");
        control = (Button) menuBar.findMenuItemById(stringId);

        if (control != null) {
            if (isContainPicture()) {
                if (!control.getControlEnabled())
                    control.setControlEnabled(true);
                menuBar.showMenuBarControl(control);
                nextActiveSelectedControl = control;
                isObjectTabShown = true;
            } else {
                if (control.getControlEnabled())
                    control.setControlEnabled(false);
                menuBar.hideMenuBarControl(control);
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Shape}");
        control = (Button) menuBar.findMenuItemById(stringId);

        if (control != null) {
            // Shape is checked last and wins over every other object tab when a shape is
            // contained.
            if (isContainShape()) {
                if (!control.getControlEnabled())
                    control.setControlEnabled(true);
                nextActiveSelectedControl = control;
            } else {
                if (control.getControlEnabled())
                    control.setControlEnabled(false);
                // 다른 객체 탭이 보이면 도형 탭은 숨긴다.
                if (isObjectTabShown) {
                    menuBar.hideMenuBarControl(control);
                    return nextActiveSelectedControl;
                }
            }
            // When no shape is contained and no other object tab was shown, the Shape tab is still
            // shown, but disabled.
            menuBar.showMenuBarControl(control);
        }

        return nextActiveSelectedControl;
    }

    /**
     * Tablet and phone flavour of object-tab selection. Tabs are looked up in the item workspace
     * panel, not the menu bar. The method hides at most one previously visible tab and shows the
     * tab for the current selection. It returns that tab, which is null when nothing is selected
     * and there is no Edit tab.
     */
    private Button updateFrameObjectTabTablet(MenuBar menuBar) {

        int stringId;
        Button tabControl;
        Button controlShape;
        Button editObjectControl;
        // 현재 보이는 객체 탭
        Button otherObjectTab = null;
        // 선택된 객체에 해당하는 탭
        Button objectControl1 = null;
        int objectCount = 0;

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Chart}");
        tabControl = (Button) menuBar.getItemWorkspacePanel().findById(stringId);
        if (tabControl != null) {
            if (menuBar.isVisibleMenuBarControl(tabControl))
                otherObjectTab = tabControl;
            if (isSelectedOneChart()) {
                objectCount++;
                objectControl1 = tabControl;
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Wordshop}");
        tabControl = (Button) menuBar.getItemWorkspacePanel().findById(stringId);
        if (tabControl != null) {
            if (menuBar.isVisibleMenuBarControl(tabControl))
                otherObjectTab = tabControl;
            if (isContainWordshop()) {
                objectCount++;
                objectControl1 = tabControl;
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Table}");
        tabControl = (Button) menuBar.getItemWorkspacePanel().findById(stringId);
        if (tabControl != null) {
            if (menuBar.isVisibleMenuBarControl(tabControl))
                otherObjectTab = tabControl;
            if (isContainTable()) {
                objectCount++;
                objectControl1 = tabControl;
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Picture}");
        tabControl = (Button) menuBar.getItemWorkspacePanel().findById(stringId);
        if (tabControl != null) {
            if (menuBar.isVisibleMenuBarControl(tabControl))
                otherObjectTab = tabControl;
            if (isContainPicture()) {
                objectCount++;
                objectControl1 = tabControl;
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Shape}");
        controlShape = (Button) menuBar.getItemWorkspacePanel().findById(stringId);
        if (controlShape != null) {
            if (menuBar.isVisibleMenuBarControl(controlShape))
                otherObjectTab = controlShape;
            // A selected ink object is counted as a shape, so ink plus a picture counts as two
            // kinds and goes to the Shape tab.
            if (isContainShape() || isSelectedInk()) {
                objectCount++;
                objectControl1 = controlShape;
            }
        }

        stringId = FrameEngine.getInstance().getStringManager()
                .getIdByString(menuBar.getViewContext(), "{IDS_Edit}");
        editObjectControl = (Button) menuBar.getItemWorkspacePanel().findById(stringId);
        // Edit is probed last, so a visible Edit tab takes precedence as the one to hide over any
        // object tab found before it.
        if (editObjectControl != null && menuBar.isVisibleMenuBarControl(editObjectControl))
            otherObjectTab = editObjectControl;

        // 선택된 객체가 없으면 편집 탭, 여러 종류면 도형 탭을 사용한다.
        switch (objectCount) {
            case 0:
                objectControl1 = editObjectControl;
                break;
            case 1:
                break;
            default:
                // With two or more object kinds selected, Shape is used. If there is no Shape tab,
                // the last one matched in probe order is kept. For example, with a chart and a
                // picture selected and no Shape tab, Picture is used.
                if (controlShape != null)
                    objectControl1 = controlShape;
                break;
        }

        // Only the last visible tab found above is hidden. Chart, Wordshop, Table, Picture, Shape
        // and Edit are probed in that order, so this assumes at most one of them is visible at a
        // time. Nothing is hidden when it is already the target tab.
        if (otherObjectTab != null && !otherObjectTab.equals(objectControl1)) {
            otherObjectTab.setControlEnabled(false);
            menuBar.hideMenuBarControl(otherObjectTab);

            if (FrameEngine.getInstance().getFrameListener() != null)
                FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
        }

        // The target is enabled and shown only when it is not already visible, so a visible tab
        // keeps its current enabled state.
        if (objectControl1 != null && !menuBar.isVisibleMenuBarControl(objectControl1)) {
            objectControl1.setControlEnabled(true);
            menuBar.showMenuBarControl(objectControl1);
        }

        return objectControl1;
    }

    public void setContextMenuSetIden(int mContextMenuShape) {
        this.mContextMenuShape = mContextMenuShape;
    }

    public boolean isActiveTab(Button currentControl) {
        boolean isComparing = false;
        Button control;
        int stringId;

        if (FrameEngine.getInstance() == null)
            return false;
        if (mMainFrame == null)
            return false;

        // Object, free-draw, master and print-preview tabs. Matching is by reference, so a null
        // control or a missing frame or menu bar gives false.
        String[] tabId = {
                "{IDS_Shape}", "{IDS_FreeDraw}", "{IDS_Picture}", "{IDS_Chart}", "{IDS_Wordshop}", "{IDS_Table}", "{IDS_SlideMaster}",
                "{IDS_HandoutMaster}", "{IDS_NoteMaster}", "{IDS_PreviewPrint}"
        };
        String resId;
        MenuBar menuBar = mMainFrame.getMenuBar();
        if (menuBar == null)
            return isComparing;

        for (int i = 0, nSize = tabId.length; i < nSize; ++i) {
            resId = tabId[i];
            stringId = FrameEngine.getInstance().getStringManager()
                    .getIdByString(menuBar.getViewContext(), resId);
            control = (Button) menuBar.findMenuItemById(stringId);
            if (control != null && control == currentControl) {
                isComparing = true;
                break;
            }
        }

        return isComparing;
    }

    public boolean isActiveObjectTab(Button currentControl) {

        if (FrameEngine.getInstance() == null)
            return false;
        if (mMainFrame == null)
            return false;

        // This is the subset of the tabs above that follow the selected object.
        String[] tabId = {
                "{IDS_Shape}", "{IDS_Picture}", "{IDS_Chart}", "{IDS_Wordshop}", "{IDS_Table}"
        };
        String resId;
        MenuBar menuBar = mMainFrame.getMenuBar();
        if (menuBar == null)
            return false;

        boolean isComparing = false;
        Button control;
        int stringId;
        for (int i = 0, nSize = tabId.length; i < nSize; ++i) {
            resId = tabId[i];
            stringId = FrameEngine.getInstance().getStringManager()
                    .getIdByString(menuBar.getViewContext(), resId);
            control = (Button) menuBar.findMenuItemById(stringId);
            if (control != null && control == currentControl) {
                isComparing = true;
                break;
            }
        }

        return isComparing;
    }

    public boolean isUSBHIDKeyboard() {
        return !KeyboardDetector.isHardwareKeyboardAttached(this);
    }

    public void addToRecentWithThumbnail() throws IOException {
        addToRecentWithThumbnail(null);
    }

    public void hslMessageBox(String title, String message, int type) {
        if (InputUIManager.getInstance() != null) {
            if (FrameEngine.getInstance() == null)
                return;
            if (mMainFrame == null)
                return;
            if (mMainFrame.getDialogManager() == null)
                return;

            String messageBoxTitle = getResources().getString(R.string.IDS_MessageBoxTitle);
            // 열려 있는 대화상자가 있으면 그 위에 메시지 박스를 띄운다.
            if (mMainFrame.getDialogManager().hasDialog()) {
                Dialog currentDialog = mMainFrame.getDialogManager().getCurrentDialog();
                // If a dialog is reported but none is current, nothing is shown.
                if (currentDialog == null)
                    return;
                InputUIManager.getInstance().showNotifyMessageBox(messageBoxTitle, message, type, true,
                        currentDialog.getFormId());
                return;
            }
            InputUIManager.getInstance().showNotifyMessageBox(messageBoxTitle, message, type);
        }
    }

    public boolean isLookUpHanja(String word, boolean isChange) {
        boolean result = false;
        if (word == null)
            return result;

        ArrayList<String> hanjaList = HncHanjaUtil.lookUpHanja(word);
        if (hanjaList != null && hanjaList.size() > 0)
            result = true;
        else {
            // Without isChange, only a direct hanja match counts.
            if (!isChange)
                return result;

            String hanjaToHangul = HncHanjaUtil.getHanjaToHangul(word);
            if (hanjaToHangul == null || hanjaToHangul.isEmpty() || hanjaToHangul.equals(word))
                return result;

            // Every position must change under conversion. For example, if "ab" converts to "cb",
            // the shared "b" at index 1 makes the result false. A result of a different length is
            // also rejected.
            if (hanjaToHangul.length() == word.length()) {
                // 길이는 같은데 같은 위치에 같은 문자가 있으면 배제한다.
                for (int i = 0; i < hanjaToHangul.length(); i++)
                {
                    if (hanjaToHangul.charAt(i) == word.charAt(i))
                        return result;
                }
            } else
                return result;

            // True only if the converted text itself has hanja candidates.
            hanjaList = HncHanjaUtil.lookUpHanja(hanjaToHangul);
            if (hanjaList != null && hanjaList.size() > 0)
                result = true;
        }

        return result;
    }

    public String createEditorViewPageCache(int page) {

        if (mLayoutManager != null) {
            HslLayoutManager editorView = mLayoutManager;
            // Simple UI uses the simple layout. The field name isPhoneUI reflects isSimpleUIType
            // only.
            boolean isPhoneUI = editorView.app.isSimpleUIType();
            if (isPhoneUI) {
                if (editorView.normalSimpleLayout != null)
                    editorView.normalSimpleLayout.getEditorPageText(page);
            } else {
                if (editorView.normalLayout != null)
                    editorView.normalLayout.getPageTitle(page);
            }
        }
        // Always null. The cache is built as a side effect.
        return null;
    }

	/**
	 * Records the open document in the recent-files provider, with a first-slide thumbnail unless
	 * the document is password protected. A PDF path passed in replaces the document path;
	 * otherwise the argument is ignored.
	 */
	private void addToRecentWithThumbnail(String path) throws IOException {
		String fileName = "";
		long fileSize = 0;
		long fileModified = 0;
		byte[] thumb = null;

		if (mHslApp == null) {
			Log.d("HShow", "addToRecentWithThumbnail() mHslApp is null");
			return;
		}

		String newDocPath = mDocumentPath;

		if (path != null) {
			if (PathUtils.isPdfFile(path)) {
				newDocPath = path;
			}
		}

		// An empty document path falls back to the path the activity was launched with
		if (newDocPath != null && newDocPath.isEmpty()) {
			Intent intent = getIntent();
			if (null != intent) {
				Uri uri = intent.getData();

				if (null != uri) {

					String authority = uri.getAuthority();
					final String scheme = uri.getScheme();

					// Media content URIs are resolved to a file path through the "_data" column;
					// any other URI uses its path part directly.
					if (scheme.equals("content") && authority.equals("media")) {
						Cursor cursor = getContentResolver().query(uri, null, null, null, null);
						if (cursor != null && cursor.getCount() > 0) {
							cursor.moveToNext();
							int index = cursor.getColumnIndex("_data");
							newDocPath = cursor.getString(index);
						}
						if (cursor != null) {
							cursor.close();
						}
					} else {
						newDocPath = uri.getPath();
					}
				}
			}
		}

		if (isTemplateFile() || isInternalDir(newDocPath))
			return;

		// The file name is the text after the last '/'. A path ending in '/' leaves it empty, and
		// the entry is then skipped below.
		if (newDocPath.lastIndexOf('/') + 1 < newDocPath.length()) {
			fileName = newDocPath.substring(newDocPath.lastIndexOf('/') + 1);
		}

		File file = new File(newDocPath);
		if (file.exists()) {
			fileSize = new FileInputStream(file).available();
			fileModified = file.lastModified();
		}

		if (mHslApp.isPassWordDoc() != true) {
			float ratio = getPageRatio();

			// A zero page ratio stops here, so nothing is inserted at all.
			if (ratio == 0) {
				return;
			}

			int width, height;

			// Landscape or square pages get a width of 400 and portrait pages a height of 300. For
			// example, ratio 1.6 gives 400x250 and ratio 0.75 gives 225x300.
			if (ratio >= 1)
			{
				width = 400;
				height = (int)(width / ratio);
			}
			else
			{
				height = 300;
				width = (int)(height * ratio);
			}

			thumb = getThumbnail(0, width, height);
		}

		// Inserts only when name, size and modified time are all known; a password document still
		// gets an entry, with a null thumbnail.
		if (!newDocPath.isEmpty()
				&& !fileName.isEmpty()
				&& fileSize > 0
				&& fileModified > 0) {

			if (PathUtils.isHsbkFile(newDocPath)) {
				return;
			}

			ContentValues contentValuse = new ContentValues();
			contentValuse.put("file_name", fileName);
			contentValuse.put("file_path", newDocPath);
			contentValuse.put("size", fileSize);
			contentValuse.put("file_modify_datef", fileModified);
			contentValuse.put("thumbnail", thumb);

			// The provider authority is the package name followed by ".recent".
			String authorities = getApplicationContext().getPackageName() + ".recent";
			Uri contentUri = Uri.parse("content://" + authorities + "/recents/RECENT_FILE_WITH_THUMBNAILS");
			getContentResolver().insert(contentUri, contentValuse);
		}
	}
	/**
	 * Falls back to 100 when no app is attached.
	 */
	public int getBaseZoomRatio() {
		return mHslApp != null ? mHslApp.getBaseZoomRatio() : 100;
	}
	public void setNoteTextViewVisible(boolean flag) {
		if (mLayoutManager != null) {
			mLayoutManager.setNotesViewState(flag);
		}
	}

	/**
	 * Remembers whether notes were shown before hiding them. A second call before the restore
	 * overwrites the remembered state with false.
	 */
	public void closeNoteTextView() {
		if (mLayoutManager != null) {
			mOldNoteViewState = mLayoutManager.isCurrentNotesShown();
			mLayoutManager.setNotesViewState(false);
		}
	}

	public void setOldNoteTextViewState() {
		if (mLayoutManager != null) {
			mLayoutManager.setNotesViewState(mOldNoteViewState);
		}
	}

	public ArrayList<Integer> getRecentShapeList() {
		return mRecentShape;
	}

	/**
	 * Keeps at most 10 shape types, most recent first, with no duplicates. An existing entry is
	 * removed first so it moves to the front instead of being trimmed. For example, adding 5 to
	 * [3,5,7] gives [5,3,7].
	 */
	public void setRecentShapeIndex(int TypeIndex) {
		int removeIndex;
		int listSize = 10;
		if (mRecentShape == null)
			mRecentShape = new ArrayList<Integer>();

		removeIndex = -1;
		for (int i = 0; i < mRecentShape.size(); i++) {
			if (mRecentShape.get(i) == TypeIndex) {
				removeIndex = i;
				break;
			}
		}

		if (removeIndex > -1) {
			mRecentShape.remove(removeIndex);
		}

		// Only reached when the list is full of other types, so dropping the last one makes room
		// for the new head.
		if (mRecentShape.size() >= listSize) {
			mRecentShape.remove(mRecentShape.size() - 1);
		}

		mRecentShape.add(0, TypeIndex);
	}

	/**
	 * Does nothing until the frame has loaded. Text editing and intersect-select mode end before
	 * the save decision is made.
	 */
	public void onCloseDocument() {
		if (initFrameLoad == false)
			return;

		if (isTextEditing()) {
			exitTextEdit();
		}

		if (mLayoutManager != null) {
			mLayoutManager.isCurrentReady();
		}

		if (FrameEngine.getInstance() != null) {
			FrameEngine.getInstance().onBackPressed();
		}

		if (isIntersectSelectMode()) {
			ExecuteFrameGroupUIAction(0xB1E5 , 0, 0);
			setEnablePageMove(true);
		}

		// A document path ending in "hsa" always asks to save, even when unmodified, unless the
		// document is read-only.
		boolean tempFileLoad = mDocumentPath != null ? mDocumentPath.endsWith("hsa"):false;
		if ((documentModified() != false || tempFileLoad) && isReadOnlyMode() == false) {
			createAskToSaveMessageBoxAndShow(mAskToSaveMessageBoxClickListener);
		} else {
			onAppExit();
		}
	}

	public ArrayList<String> getUnSupportFonts() {
		return mUnSupportFontArray;
	}

	public HncParameterSet getRecentlyTableOutlineColorSet() {
		return mRecentlyTableOutlineColor;
	}

	public void setRecentlyTableOutlineColorSet(final HncParameterSet ColorSet) {
		mRecentlyTableOutlineColor = ColorSet;
	}

	public void setInputSymbolMode() {
		mHslApp.setInputSymbolMode();
	}

	public void setEndInputSymbolMode() {
		mHslApp.setEndInputSymbolMode();
	}

	public void onActivityActivate() {
		activeFrame();
		if (FrameEngine.getInstance() != null) {
			FrameEngine.getInstance().setFrameInfo(mMainFrame, HShow.this, HShow.this);
		}
	}


	/**
	 * True only when the file's parent directory is exactly HNC_SHARED_DIR/DocTheme. Subfolders do
	 * not match, and neither do paths without a separator or an unset shared dir.
	 */
	public boolean isPathSharedTheme(String path) {
		String tDocThemeDirPath = null;
		String tBaseDir = HncGlobalSettings.getString("HNC_SHARED_DIR");

		if (tBaseDir != null && tBaseDir.isEmpty() != true) {
			tDocThemeDirPath = tBaseDir + File.separator + "DocTheme";

			int tIndex;
			tIndex = path.lastIndexOf(File.separator);

			if (tIndex < 0)
				return false;

			path = path.substring(0, tIndex);

			if (path != null && path.isEmpty() != true) {
				if (path.equals(tDocThemeDirPath))
					return true;
			}
		}
		return false;
	}

	public String getSharedThemeDefaultName() {
		return getResources().getString(R.string.IDS_NewDocumentName) + ".pptx";
	}

	/**
	 * Refreshes the undo and redo buttons only when their IDs resolve to positive values and the
	 * controls exist.
	 */
	public void updateImmediately() {
		if (FrameEngine.getInstance() == null) return;
		if (mMainFrame == null) return;
		ToolBar toolbar = mMainFrame.getToolBar();
		if (toolbar != null) {
			int ID_ToolBar_Undo = FrameEngine.getInstance().getStringManager().getIdByString(toolbar.getViewContext(), "{IDC_Undo}");
			if (ID_ToolBar_Undo > 0) {
				IControl ctrl = (IControl) toolbar.findById(ID_ToolBar_Undo);
				if (ctrl != null) {
					ctrl.updateView(65536);
				}
			}

			int ID_ToolBar_Redo = FrameEngine.getInstance().getStringManager().getIdByString(toolbar.getViewContext(), "{IDC_Redo}");
			if (ID_ToolBar_Redo > 0) {
				IControl ctrl = (IControl) toolbar.findById(ID_ToolBar_Redo);
				if (ctrl != null) {
					ctrl.updateView(65536);
				}
			}
		}
	}

	/**
	 * Returns a name without extension. The name is the resource default when there is no app,
	 * otherwise the app default name, then the document title, then the resource default. The path
	 * defaults to the documents dir and the extension to pptx.
	 */
	public String getNewDocFileName(String path, String fileExt, boolean isCheckExistingFile) {
		int i = 0;

		String tFileExt = "";

		String newfileName = "", newfilePath = "";
		boolean isTitle = false;

		if (mHslApp == null)
			newfileName = getResources().getString(R.string.IDS_NewDocumentName);

		if (path == null || path.isEmpty() == true) {
			path = PathUtils.getDefaultDocumentsDir();
		}

		if (fileExt != null && fileExt.isEmpty() != true) {
			tFileExt = fileExt;
		}
		else {
			tFileExt = "pptx";
		}

		if (newfileName == null || newfileName.isEmpty() == true) {
			newfileName = mHslApp.getDefaultFileName();
		}

		if (newfileName == null || newfileName.isEmpty() == true) {
			newfileName = mHslApp.getDocumentTitle();

			if (newfileName != null && newfileName.isEmpty() != true)
				isTitle = true;
		}

		if (newfileName == null || newfileName.isEmpty() == true) {
			newfileName = getResources().getString(R.string.IDS_NewDocumentName);
		}

		if (isCheckExistingFile == true) {
			// A title ending in " <number>" continues counting from that number
			if (isTitle == true && newfileName.lastIndexOf(' ') + 1 < newfileName.length()) {
				// If the suffix is not a number, the name is kept whole and counting starts at 0.
				// If it parses, the suffix is cut off. For example, "Report 3" tries "Report
				// 3.pptx", then "Report 4.pptx" and so on.
				String indexstr = newfileName.substring(newfileName.lastIndexOf(' ') + 1);
				try {
					if (indexstr != null && indexstr.isEmpty() != true)
						i = Integer.parseInt(indexstr);

					newfileName = newfileName.substring(0, newfileName.lastIndexOf(' '));
				} catch (NumberFormatException e) {
					i = 0;
				}
			}

			// A count of 0 means the plain name is tried first, and " 1" is added only if it is
			// taken.
			if (i == 0)
				newfilePath = path + "/" + newfileName + "." + tFileExt;
			else
				newfilePath = path + "/" + newfileName + " " + i + "." + tFileExt;

			File chkFile = new File(newfilePath);

			while (chkFile.isFile() == true) {
				i++;
				newfilePath = path + "/" + newfileName + " " + i + "." + tFileExt;

				chkFile = new File(newfilePath);
			}

			// The number is appended only when a count was used, so a free plain name comes back
			// unchanged.
			if (i > 0)
				newfileName += " " + i;
		}

		return newfileName;
	}

	/**
	 * Forwards to the layout of the displayed child. Children 0 and 1 pick the simple variant when
	 * the simple UI is in use, and child indices with no case are ignored.
	 */
	public void onNotifyShowDlg() {
		if (mHslApp != null) {
			mHslApp.setIsShowDlg(true);
		}

		if (mLayoutManager == null)
			return;

		switch (mLayoutManager.getDisplayedChild()) {
			case 0:
				if (mLayoutManager.app.isSimpleUIType() != false) {
					if (mLayoutManager.normalSimpleLayout != null)
						mLayoutManager.normalSimpleLayout.closeEditorDialog();
				}
				else {
					if (mLayoutManager.normalLayout != null)
						mLayoutManager.normalLayout.toggleEditorOverlay();
				}
				break;
			case 1:
				if (mLayoutManager.app.isSimpleUIType() != false) {
					if (mLayoutManager.slideMasterSimpleLayout != null)
						mLayoutManager.slideMasterSimpleLayout.closeEditorDialog();
				}
				else {
					if (mLayoutManager.slideMasterLayout != null)
						mLayoutManager.slideMasterLayout.toggleEditorOverlay();
				}
				break;
			case 2:
				if (mLayoutManager.slideNoteMasterLayout != null)
					mLayoutManager.slideNoteMasterLayout.lockEditor();
				break;
			case 3:
				if (mLayoutManager.slideNoteLayout != null)
					mLayoutManager.slideNoteLayout.lockEditor();
				break;
			case 4:
				if (mLayoutManager.handoutMasterLayout != null)
					mLayoutManager.handoutMasterLayout.lockEditor();
				break;
			case 7:
				if (mLayoutManager.outlineLayout != null)
					mLayoutManager.outlineLayout.toggleEditorOverlay();
				break;
		}
	}

	/**
	 * Mirrors onNotifyShowDlg, child for child, so every shown dialog gets a matching dismiss.
	 */
	public void onNotifyDismissDlg() {
		if (mHslApp != null) {
			mHslApp.setIsShowDlg(false);
		}

		if (mLayoutManager == null)
			return;

		switch (mLayoutManager.getDisplayedChild()) {
			case 0:
				if (mLayoutManager.app.isSimpleUIType() != false) {
					if (mLayoutManager.normalSimpleLayout != null)
						mLayoutManager.normalSimpleLayout.dismissEditorPopup();
				}
				else {
					if (mLayoutManager.normalLayout != null)
						mLayoutManager.normalLayout.collapseEditor();
				}
				break;
			case 1:
				if (mLayoutManager.app.isSimpleUIType() != false) {
					if (mLayoutManager.slideMasterSimpleLayout != null)
						mLayoutManager.slideMasterSimpleLayout.dismissEditorPopup();
				}
				else {
					if (mLayoutManager.slideMasterLayout != null)
						mLayoutManager.slideMasterLayout.collapseEditor();
				}
				break;
			case 2:
				if (mLayoutManager.slideNoteMasterLayout != null)
					mLayoutManager.slideNoteMasterLayout.unlockEditor();
				break;
			case 3:
				if (mLayoutManager.slideNoteLayout != null)
					mLayoutManager.slideNoteLayout.unlockEditor();
				break;
			case 4:
				if (mLayoutManager.handoutMasterLayout != null)
					mLayoutManager.handoutMasterLayout.unlockEditor();
				break;
			case 7:
				if (mLayoutManager.outlineLayout != null)
					mLayoutManager.outlineLayout.collapseEditor();
				break;
		}
	}

	public void setChartTextProperty(boolean isSet) {
		mIsSetChartTextProperty = isSet;
	}

	public boolean isChartTextProperty() {
		return mIsSetChartTextProperty;
	}

	public boolean isPassWordDoc() {
		return mHslApp.isPassWordDoc();
	}

	public boolean isUseTimings() {
		return mHslApp.isUseTimings();
	}

	public int getConnectionStyle() {
		return mHslApp != null ? mHslApp.getConnectionStyle() : -1;
	}

	public boolean isRtlLayout() {
		return LayoutCompat.isRtl(getResources());
	}

	public void printByGoogle(HncParameterSet mArgSet) {
		if (mMainFrame == null)
			return;
		HslPrintAdapter adapter = new HslPrintAdapter(this, mArgSet);
		String jobName = mMainFrame.getTitle() + " - " + getString(
				R.string.app_name);
		adapter.print(jobName);
	}

	public void onCancelPrint() {
		if (mHslApp != null) {
			mHslApp.printCancel();
		}
	}

	public void changeSystemLocale() {
		if (FrameEngine.getInstance() == null) return;

		Locale tempLocale = null;
		// From Android O on, the display-category locale is compared, not the general default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			tempLocale = Locale.getDefault(Locale.Category.DISPLAY);
		}
		else {
			tempLocale = Locale.getDefault();
		}

		// Resources, font names and the engine locale are reset only when the locale actually
		// changed.
		if (FrameEngine.getInstance().equalConfigLocale(tempLocale) == false) {
			setupLocale();
			if (mHncResManager != null) {
				mHncResManager.clear();
			}
			if (mHslApp != null) {
				mHslApp.resetFontNamesList();
			}
			FrameEngine.getInstance().changeConfigLocale(tempLocale);
		}

		if (mMainFrame != null) {
			StatusBar statusbar = mMainFrame.getStatusBar();
			if (statusbar != null) {
				int zoomID = FrameEngine.getInstance().getStringManager().getIdByString(statusbar.getViewContext(), "{IDC_ZoomCombo}");
				Combo zoomCombo = (Combo) statusbar.findById(zoomID);
				if (zoomCombo != null) {
					// The zoom items are rebuilt on every call in a fixed order, so list positions
					// stay the same while the labels follow the locale.
					zoomCombo.removeAllItems();
					zoomCombo.addItem(getResources().getString(R.string.IDS_ZoomFit));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale400));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale300));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale200));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale150));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale125));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale100));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale75));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale66));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale50));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale25));
					zoomCombo.addItem(getResources().getString(R.string.IDS_Scale10));
				}
			}
		}

		setFrameCaption();

		if (mHslApp != null) {
			mHslApp.changeSystemLocale();
		}

		// Font names are reset again after the app's own locale change, even when the locale did
		// not change.
		if (mHslApp != null) {
			mHslApp.resetFontNamesList();
		}
		setInitFontListCombo(true);
		initFontListCombo();
		renderAllThumbnail();
	}
	/**
	 * Copies the URI content into a randomly named .png in the external storage root, whatever the
	 * source format. Returns that path, or null if the URI is null, cannot be opened, or reading,
	 * writing or closing fails.
	 */
	private String saveUUIDImage (Uri imageUri)
	{
		InputStream inputStream = null;

		if (imageUri == null)
			return null;

		try
		{
			inputStream = getContentResolver().openInputStream(imageUri);
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}

		String filePathName = Environment.getExternalStorageDirectory() +"/"+ "" + UUID.randomUUID().toString() + ".png";

		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;


		try
		{
			bis = new BufferedInputStream(inputStream);
			bos = new BufferedOutputStream(new FileOutputStream(filePathName, false));
			byte[] buf = new byte[1024];
			int len;
			while ((len = bis.read(buf)) != -1)
			{
				bos.write(buf, 0, len);
			}
		}
		catch (IOException e) {
			return null;
		}
		finally
		{
			// A failed close means the copy may be incomplete
			try
			{
				if (bis != null) bis.close();
				if (bos != null) bos.close();
			}
			catch (IOException e)
			{
				return null;
			}
		}

		return filePathName;
	}
    
	private void initEmptyFrame() {		
		DebugLog.d("App---", "EmptyFrame 생성 시작");		

		if(FrameEngine.getInstance() != null) {
			FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
		}

		FrameEngine.getInstance().createStringManager(this.getApplication().getPackageName(),
			CommandRegistry.getInstance().indexByName, CommandRegistry.getInstance().commandIds);

		// The skin is created only when none exists, so a reload reuses the existing one.
		if (FrameEngine.getInstance().getSkin() == null) {
			FrameEngine.getInstance().setSkin(new Skin(this, new DrawElement(
					new Painter(this)), null, new CaptionIconSkin(this)));
		}

		// mIsDestroy is checked between the heavy steps so frame building stops once the activity
		// is being destroyed.
		if(mIsDestroy) {
			return;
		}

		int drawableId = FrameEngine.getInstance().getStringManager().getDrawableIdByImagePath(this, "splash_show.png");

		if(mIsDestroy) {
			return;
		}

		mSplash = new Splash(this, FrameEngine.getInstance().getSkin(), drawableId);

		mSplash.show();

		if(mIsDestroy) {
			return;
		}

		FrameEngine.getInstance().createCommandManager(
			new ActorFactory("com.lordedor.office.hshow.editor.hshowlib.actor"),
			new UpdaterFactory("com.lordedor.office.hshow.editor.hshowlib.updater"),
			CommandRegistry.getInstance().commands);

        // Non-paid users get viewer shortcuts, and everyone else gets editor shortcuts.
        if (isBranoniaNonPaidUser() == true) {
            ShortCutMapRegistry.registerViewerShortCuts();
        } else {
            ShortCutMapRegistry.registerEditorShortCuts();
        }

		// The frame parts are created after the command manager and shortcuts. setFrameLayout is
		// applied only once all five parts are set.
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

		mMainFrame.setFrameLayout();

		mMainFrame.setMultiWindowHandler(new SMultiWindowHandler(this));

		if (mMainFrame.getMultiWindowHandler() != null && mMainFrame.getMultiWindowHandler().isMultiWindowDevice()) {
			mMainFrame.getMultiWindowHandler().setMultiWindowListener(new MultiWindowHandler.IMultiWindowListener() {
				@Override public void onModeChanged(boolean bFullMode) {}
				@Override public void onSizeChanged(Rect rect) {}
				@Override public void onZoneChanged(int nZoneState) {}
				// Closing the multi-window runs back-press handling, then closes the document, and
				// returns false.
				@Override public boolean onWindowExit() {
					FrameEngine.getInstance().onBackPressed();
					onCloseDocument();
					return false;
				}
			});
		}

		ISkin skin = FrameEngine.getInstance().getSkin();

		// The frame layout file follows the skin: phone, then new tablet UI, then simple UI, then
		// the default. Phone is tested first, so it wins if several flags hold.
		if(skin.isPhoneUI()) {
			FrameEngine.getInstance().setFrameUxxmlInfo("common_commands.xml", "hshow_commands.xml", "common_data_sources.xml", "hshow_data_sources.xml", "p_hshow_frame.xml");
		} else if(skin.isTabletNewUI()) {
			FrameEngine.getInstance().setFrameUxxmlInfo("common_commands.xml", "hshow_commands.xml", "common_data_sources.xml", "hshow_data_sources.xml", "t_hshow_frame_new.xml");
		} else if(skin.isSimpleUI()) {
			FrameEngine.getInstance().setFrameUxxmlInfo("common_commands.xml", "hshow_commands.xml", "common_data_sources.xml", "hshow_data_sources.xml", "hshow_frame_new.xml");
		} else {
			FrameEngine.getInstance().setFrameUxxmlInfo("common_commands.xml", "hshow_commands.xml", "common_data_sources.xml", "hshow_data_sources.xml", "hshow_frame.xml");
		}

		DebugLog.d("App---", "EmptyFrame 생성 끝");
    }
    
	private void attachView() {
		// mLayoutManager must be set before this call, or the frame gets a null view.
		mMainFrame.setView(mLayoutManager);
    }
    
	private void loadFrame() {
		// The engine is started and given the payment manager before initEmptyFrame, which uses
		// FrameEngine.getInstance() throughout.
		FrameEngine.start();
		FrameEngine.getInstance().setPaymentManager(paymentManager);

		initEmptyFrame();

		LinearLayout layout = new LinearLayout(this);

		SurfaceView nativeView = new SurfaceView(this);
		nativeView.setVisibility(View.GONE);

		// The hidden SurfaceView is added at size 0x0 and GONE, so the frame widget gets all the
		// space.
		layout.addView(nativeView, 0, 0);
		layout.addView(mMainFrame.getNativeWidget(), new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		setContentView(layout, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		// A previous loader is cancelled and joined before a new one starts, so two loaders never
		// run at once. The join blocks the caller until the old thread ends.
		if (mFrameLoadThread != null) {
			mFrameLoadThread.cancel();

			try {
				mFrameLoadThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mFrameLoadThread = null;
		}
		// This needs the popup manager of the frame built by initEmptyFrame, so it must run after
		// that call.
		mFrameLoadThread = new FrameLoadThread(mFrameLoadHandler, this, mMainFrame.getPopupManager());
		// As a non-daemon thread, the loader keeps the process alive until it ends.
		mFrameLoadThread.setDaemon(false);
		mFrameLoadThread.start();
	}

	/**
	 * Runs at most once. Later calls keep the existing manager.
	 */
	private void initResManager() {
		if (mHncResManager != null) {
			return;
		}
		mHncResManager = new HncResManager(this);
		loadStringRes(mHncResManager);
	}

    /**
     * Initialize hnc platform string resource manager
     */
	public static void loadStringRes(HncResManager hncResManager) {
		// With no manager given, nothing is loaded.
		if (hncResManager == null) {
			return;
		}
		
		HncResManager.getString("HShowUR","CHART_IDS_BUBBLE_ERRORMSG");
	}
	
	/**
	 * Safe to call repeatedly. The splash is dismissed once and the field is cleared.
	 */
	private void closeFrontPanel() {
		if (mSplash != null) {			
			mSplash.dismiss();
			mSplash = null;						
		}			
	}


    /**
     * The notifier is created only once, but every call dispatches a full set of listeners.
     */
    private void startMessageNotifierManager() {
		if (notiManager == null)
			notiManager = new MessageNotifierManager(this);
		
		notiManager.dispatch(new MessageListener() {

			@Override public void deliver(Intent intent, Object key) {
				// A null key is treated as state 0, which counts as disconnected.
				Integer state = 0;
				if (key != null)
					state = (Integer) key;
				
				if (state == 0)
				{
					// Keyboard disconnected: restore the soft input
					runOnUiThread(new Runnable() {
						@Override public void run() {
							// Only the soft-input restore is posted to the UI thread. The engine
							// keyboard state below is set on the delivering thread.
							restoreSoftInput();
						}
					});
				}
				
				if(FrameEngine.getInstance() != null) {
					FrameEngine.getInstance().setConfigKeyboardDevice(state);
				}
			}
		 }, MessageNotifierManager.MessageCategory.MESSAGE_KEYBOARD_CONNECTION);
		
		 notiManager.dispatch(new MessageListener() {

				@Override public void deliver(Intent intent, Object key) {
					Integer state = 0;
					if (key != null)
						state = (Integer) key;

					// The mouse state reaches the engine only while mHslApp exists, so the engine
					// and the app are updated together or not at all.
					if(mHslApp != null) {
						mHslApp.setUSBHIDMouseState(state);
						if(FrameEngine.getInstance() != null) {
							FrameEngine.getInstance().setConfigMouseDevice(state);
						}
					}
				}
			 }, MessageNotifierManager.MessageCategory.MESSAGE_MOUSE_CONNECTION);
		 
		 notiManager.dispatch(new MessageListener() {

				@Override public void deliver(final Intent intent, Object key) {
					// A locale change that arrives while work is in progress is only counted and
					// not applied. mProgressingChangeLocale holds the number of deferred changes.
					if (isProgressing()) {
						mProgressingChangeLocale++;
					} else {						
						changeSystemLocale();
					}
				}
			 }, MessageNotifierManager.MessageCategory.MESSAGE_LOCALE_CHANGED);
		 
		 notiManager.dispatch(new MessageListener() {

				@Override public void deliver(Intent intent, Object key) {
					boolean connected = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
				}
			 }, MessageNotifierManager.MessageCategory.MESSAGE_WIFI_SUPPLICANT_CONNECTION_CHANGE_ACTION);
		 
		 notiManager.dispatch(new MessageListener() {

				@Override public void deliver(Intent intent, Object key) {
					NetworkInfo netWorkInfo = (NetworkInfo)intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
					if (netWorkInfo != null)
					{
						boolean connected = netWorkInfo.isConnected();
					}
				}
			 }, MessageNotifierManager.MessageCategory.MESSAGE_WIFI_NETWORK_STATE_CHANGED_ACTION);
		 
		 	notiManager.dispatch(new MessageListener() {

				@Override public void deliver(Intent intent, Object key) {
					if (FrameEngine.getInstance() != null) {
						FrameEngine.getInstance().closePopup();
					}
				}
			 }, MessageNotifierManager.MessageCategory.MESSAGE_SCREEN_OFF);
		 
		 	notiManager.dispatch(new MessageListener() {
				@Override public void deliver(Intent intent, Object key) {					
					
					String action = intent.getAction();
					
					// Eject and removal are ignored when mDocumentPath is empty, or when either
					// path lies under the primary external storage directory. A null mDocumentPath
					// does not stop the handling.
					if ( action.equals(Intent.ACTION_MEDIA_EJECT ) || action.equals( Intent.ACTION_MEDIA_REMOVED )) {
                        if (mDocumentPath != null) {
                            if (mDocumentPath.isEmpty())
                                return;
                            File extStorage = Environment.getExternalStorageDirectory();
                            if (mDocumentPath.startsWith(extStorage.getAbsolutePath()))
                                return;
                        }    

                        if (mOpenDocumentPath != null) {
                            if (!mOpenDocumentPath.isEmpty()) {
                                File extStorage = Environment.getExternalStorageDirectory();
                                if (mOpenDocumentPath.startsWith(extStorage.getAbsolutePath()))
                                    return;
                            }
                        }
                        
                        // The shutdown order is: mark unmounted, stop layout, pause the loader,
                        // timer and animation, raise the native abort flag, drop the splash and
                        // the progress dialog. The native document is closed only after that.
                        mIsMediaUnMounted = true;

                        stopThreadLayout(true);

                        if (mLoadPageManager != null) {
                            mLoadPageManager.pauseLoading();
                        }

                        if (mIdleManager != null) {
                            mIdleManager.pauseTimer();
                        }

                        if(mHslSlideShowView != null) {
                            mHslSlideShowView.pauseAnimation();
                        }

                        if(mHslApp != null) {
                            mHslApp.setRunningAbortNative(true);
                        }

                        closeFrontPanel();

                        // stop progress display
                        if (mHslProgressDialog != null) {
                            if(mHslProgressDialog.isShowing()) {
                                mHslProgressDialog.cancel();
                            }
                        }

                        // The handler binds to the looper of the thread delivering the message.
                        // The native document is closed 2000 ms after the abort flag is raised.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable(){
                        @Override
                            public void run() {
                                if(mHslApp != null) {
                                    mHslApp.closeNativeDocument();
                                }
                            }
                        }, CLOSE_DOCUMENT_DELAY);

                        String msg;
                        String title;
                        // If either string cannot be loaded, no box is shown and mIsMediaUnMounted
                        // stays true.
                        try {
                            msg = getString(R.string.IDS_MediaUnmountedMsg);
                            title = getString(R.string.IDS_MessageBoxTitle);
                        } catch (Exception e) {
                            return;
                        }

                        if(mMainFrame == null) {
                            return;
                        }

                        MessageBox.Builder builder = new MessageBox.Builder(
                                HShow.this, mMainFrame,
                                MessageBox.MessageBoxCategory.OkCategory,
                                MessageBox.MessageBoxIconType.InformationType, title, msg);

                        builder.setMessageBoxListener(new com.lordedor.androidpc.common.control.container.Dialog.IDialogListener() {

                            @Override
                            public void onCloseDialog(
                                   com.lordedor.androidpc.common.control.container.Dialog dialog) {
                                        // Dismissing the box exits the app before the unmount flag
                                        // is cleared.
                                        onAppExit();
                                        mIsMediaUnMounted = false;
                            }

                            @Override
                            public boolean onClickOwnCloseButton(
                                    com.lordedor.androidpc.common.control.container.Dialog dialog) {
                                        return false;
                            }
                        });

                        builder.show();
                    }
				}
			 }, MessageNotifierManager.MessageCategory.MESSAGE_MEDIA_UNMOUNTED);

		 	notiManager.dispatch(new MessageListener() {
				@Override public void deliver(Intent intent, Object key) {
					// This applies only to documents under "/storage/Private/". Unlike unmount,
					// the native document is closed at once with no delay and no message box.
					if ( mDocumentPath != null && !mDocumentPath.isEmpty() ) {
						if ( mDocumentPath.startsWith("/storage/Private/") ) {
							Log.d("HSHow", "action: com.samsung.android.intent.action.PRIVATE_MODE_OFF");

							stopThreadLayout(true);

							if (mLoadPageManager != null) {
								mLoadPageManager.pauseLoading();
							}

							if (mIdleManager != null) {
								mIdleManager.pauseTimer();
							}

							if(mHslSlideShowView != null) {
								mHslSlideShowView.pauseAnimation();
							}

							if(mHslApp != null) {
								mHslApp.setRunningAbortNative(true);
							}
							
							if(mHslApp != null) {
                                mHslApp.closeNativeDocument();
                            }
							
					        // This releases the manager from inside one of its own listeners,
					        // before the activity finishes.
					        stopMessageNotifierManager();
					        
					        finish();
						}
					}
				}
			 }, MessageNotifierManager.MessageCategory.MESSAGE_SAMSUNG_PRIVATE_MODE_OFF);
	 }
    
	private void stopMessageNotifierManager() {
		// Calling this again after release does nothing.
		if (notiManager == null) {
			return;
		}
		notiManager.release();
		notiManager = null;
	}
    
	private void registerAccelerometerRotationContentObserver() {
		if (mAccelerometerRotationContentObserver == null) {
			mAccelerometerRotationContentObserver = new ContentObserver(new Handler()) {

				// The one-argument callback forwards to the two-argument one with a null uri, so
				// every change runs the same logic.
				@SuppressLint("NewApi") @Override public void onChange(boolean selfChange) {
					super.onChange(selfChange, null);
				}

				@Override public void onChange(boolean selfChange, Uri uri) {
					try {
						// With auto-rotate on, a running show is kept in landscape and the editor
						// follows the sensor. With auto-rotate off, the editor is locked to its
						// current orientation and the show is still forced to landscape. A missing
						// setting is treated like auto-rotate on for the editor.
						if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1) {							
							if (isRunShow()) {
								setRequestedOrientationForSlideShow();
							} else {
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
							}
						}
						else {							
							if (!isRunShow()) {
								lockScreenOrientation();
							} else {
								setRequestedOrientationForSlideShow();
							}
						}
					} catch (SettingNotFoundException e) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					}
				}
			};
		}

		// The observer object is created once and reused, but it is registered on every call.
		// Unregistering drops the field, so the next register builds a new observer.
		getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true,
				mAccelerometerRotationContentObserver);
	}
    
	private void unregisterAccelerometerRotationContentObserver() {
		// Calling this when nothing is registered does nothing.
		if (mAccelerometerRotationContentObserver == null) {
			return;
		}
		getContentResolver().unregisterContentObserver(mAccelerometerRotationContentObserver);
		mAccelerometerRotationContentObserver = null;
	}
    
	private void setRequestedOrientationSensor() {
		try {
			// The sensor is requested only when auto-rotate is on or the setting is missing.
			// Otherwise the current request stays.
			if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1) {				
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		} catch (SettingNotFoundException e) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
       
	}
    
	private void setRequestedOrientationForSlideShow() {
		// for multiwindow case
		if ( mMainFrame!=null && mMainFrame.getMultiWindowHandler()!=null && mMainFrame.getMultiWindowHandler().isMultiWindowZoneFree() ) {
			DebugLog.d("HShow", "setRequestedOrientationForSlideShow: isMultiWindowZoneFree");
			return;
		}
		
		int screenRot = getWindowManager().getDefaultDisplay().getRotation();
		int configOri = getResources().getConfiguration().orientation;
		boolean isportrait = false;

		// Natural portrait means portrait config at rotation 0 or 180, or landscape config at
		// rotation 90 or 270. Any other mix means the device is naturally landscape.
		if ((configOri == Configuration.ORIENTATION_PORTRAIT && (screenRot == Surface.ROTATION_180 || screenRot == Surface.ROTATION_0))
				|| (configOri == Configuration.ORIENTATION_LANDSCAPE && (screenRot == Surface.ROTATION_90 || screenRot == Surface.ROTATION_270))) {
			isportrait = true;
		}

		// isportrait is true when the device's natural orientation is portrait. The slide show
		// always runs in landscape, and the reverse variant is chosen only for the rotation that
		// turns that device upside-down in landscape. For example, a natural-portrait device at
		// ROTATION_270 gets REVERSE_LANDSCAPE, and a natural-landscape device at ROTATION_180 gets
		// REVERSE_LANDSCAPE. Every other rotation gets LANDSCAPE.
		if (screenRot == (isportrait ? Surface.ROTATION_270 : Surface.ROTATION_180)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	private void lockScreenOrientation() {  
		// SCREEN_ORIENTATION_LOCKED exists only from API 18. Older releases rebuild the current
		// orientation from the config and the display rotation.
		if(Build.VERSION.SDK_INT > 17) {	
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);  
		} else {
			int configOri = getResources().getConfiguration().orientation;
			int screenRot = getWindowManager().getDefaultDisplay().getRotation();
			boolean isportrait = false;
			
			if ((configOri == Configuration.ORIENTATION_PORTRAIT && (screenRot == Surface.ROTATION_180 || screenRot == Surface.ROTATION_0))
					|| (configOri == Configuration.ORIENTATION_LANDSCAPE && (screenRot == Surface.ROTATION_90 || screenRot == Surface.ROTATION_270))) {
				isportrait = true;
			}

			boolean isLandscapeFixed = false;
			if(isportrait)  {
				// On a natural-portrait device, rotations 180 and 270 are the reversed ones. On a
				// natural-landscape device, 90 and 180 are. For example, portrait config at
				// ROTATION_180 on a phone gives REVERSE_PORTRAIT.
				isLandscapeFixed = (screenRot == Surface.ROTATION_270 || screenRot == Surface.ROTATION_180) ? true : false;
			} else {
				isLandscapeFixed = (screenRot == Surface.ROTATION_90 || screenRot == Surface.ROTATION_180) ? true : false;
			}
			
			if(configOri == Configuration.ORIENTATION_PORTRAIT) {
				if(isLandscapeFixed) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			} else {
				if(isLandscapeFixed) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}
		}
	}
    
	public boolean isAvaliablePrint(HncParameterSet pset, boolean need_actor) {
		// Returns false when no app is loaded. Otherwise pset must be non-null.
		if (mHslApp == null) {
			return false;
		} else {
			return mHslApp.isAvaliablePrint(pset.handle, need_actor);
		}
	}
    
	public void onCloseFindDlg() {
		if (mHslApp == null) {
			return;
		}
		mHslApp.onCloseFindDlg();
		// The view is redrawn after the find dialog state is cleared.
		invalidateView(true);
	}

  /**
   * Runs a progress display that trails progressCounter smoothly rather than jumping, and posts
   * the text to the main frame's handler.
   */
  final class ProgressUpdateThread extends Thread {
    Integer progressCounter;
    private int progressMax;
    private int progressType;
    private int lastReportedPercent = -1;
    private float progressPercent = 0;

    public ProgressUpdateThread(int counter, int max, int type) {
      super();
      progressCounter = counter;
      progressMax = max;
      progressType = type;
    }

    private boolean postProgressMessage() {
      // Both dialogs, an active progress state and a frame with a handler are needed before
      // anything is posted.
      if (mHslProgressDialog == null || mHslProgressAlertDialog == null) {
        return false;
      }

      if (!isProgressing()) {
        return false;
      }

      if (mMainFrame != null) {
        if (mMainFrame.getHandler() == null) {
          return false;
        }
      } else {
        return false;
      }

      // Type 2 shows the open message with the file name. Type 3 shows the autosave or save
      // message.
      String message = "";
      if (progressType == 2) {
        if (getProgressingFileName().isEmpty() == false) {
          message =
              String.format(getString(R.string.IDS_Task_Progress_Message_FileOpen),
                      (int) progressPercent)
                  + "%\n"
                  + getProgressingFileName();
        } else {
          return false;
        }
      } else if (progressType == 3) {
        if (mHslAutoSaveManager != null && mHslAutoSaveManager.isSaving()) {
          message =
              String.format(getString(R.string.IDS_AutoSaveProgress_Message), (int) progressPercent)
                  + '\n';
        } else {
          message =
              String.format(getString(R.string.IDS_Task_Progress_Message_FileSave),
                      (int) progressPercent)
                  + "%\n";
        }
      }

      // Any type other than 2 or 3 leaves the message empty and ends up here.
      if (message.isEmpty()) {
        return false;
      }

      final String msg = message;

      mMainFrame.getHandler().post(new Runnable() {
        @Override
        public void run() {
          // Autosave is checked again when the runnable runs on the frame's thread. While it is
          // still saving, the dialog message is left unchanged.
          if (progressType == 3 && mHslAutoSaveManager != null
              && mHslAutoSaveManager.isSaving()) {
            return;
          }

          if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(msg);
          }
        }
      });

      return true;
    }

    @Override
    public final void run() {
      float progressGuage = (float) 0.0;
      float diff = 0;

      // The loop ends when the real or shown progress reaches progressMax, when a post fails, or
      // on interrupt. Each pass sleeps 100 ms, so the shown value changes at most ten times a
      // second.
      while (Thread.currentThread().isInterrupted() == false) {
        synchronized (progressCounter) {
          if (progressCounter >= progressMax) {
            progressPercent = progressMax;
            postProgressMessage();
            return;
          }

          if (progressPercent >= progressMax) {
            progressPercent = progressMax;
            postProgressMessage();
            return;
          }

          // The shown percentage advances by a step that grows with its gap to the real progress.
          progressGuage = ((float) progressCounter - (float) progressPercent) / (float) progressMax * 10;

          if (progressGuage <= (float) 0.1) {
            diff = (float) 0.0001 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 0.3) {
            diff = (float) 0.0002 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 0.5) {
            diff = (float) 0.0003 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 0.7) {
            diff = (float) 0.0005 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 1.0) {
            diff = (float) 0.001 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 1.5) {
            diff = (float) 0.005 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 2.0) {
            diff = (float) 0.01 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 3.0) {
            diff = (float) 0.03 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 4.0) {
            diff = (float) 0.04 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 5.0) {
            diff = (float) 0.05 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 6.0) {
            diff = (float) 0.06 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 7.0) {
            diff = (float) 0.07 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 8.0) {
            diff = (float) 0.08 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 9.0) {
            diff = (float) 0.1 * (progressGuage * progressMax);
          } else {
            // Past 9.0 the step is the gauge itself rather than a scaled share of progressMax.
            diff = progressGuage;
          }

          progressPercent += diff;
          if (progressPercent > progressMax) {
            progressPercent = progressMax;
          }
        }

        // A message is posted only when the whole-number percent rises. Starting from -1 lets the
        // first pass post 0.
        if ((int) progressPercent > lastReportedPercent) {
          lastReportedPercent = (int) progressPercent;
          // A failed post stops the thread. This covers closed dialogs, a missing frame handler,
          // an empty file name and any progress type other than 2 or 3.
          if (postProgressMessage() == false) {
            return;
          }
        }

        try {
          Thread.sleep(100);

        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
  }

	/**
	 * Autosave hooks are tied to file locks. setAutoSavePath locks a path, isAutoSaveRequired is
	 * true only while that lock is held, and onAutoSaveDone releases it.
	 */
	final class DocumentCallback implements HslApp.AutoSaveListener {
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

        mHslApp.setFrameListener(new ViewCallback());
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
            mInitEngineThread = new HslInitThread(this);
            mInitEngineThread.setDaemon(false);
            mInitEngineThread.start();
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Scale relative to 320 dpi, e.g. 480 dpi gives 1.5 and 160 dpi gives 0.5.
            float densityScale = ((float) displayMetrics.densityDpi) / 320f;

            mHslApp = new HslApp();
            mHslAppListener = new AppActionCallback();

            initResManager();

            mHslAutoSaveManager = new AutoSaveManager(this, mHslApp);
            if (mHslAutoSaveManager != null) {
                mHslAutoSaveManager.startTimers();
            }

            mBitmapLoader = new HspBitmapLoader(null);

            mHslApp.setListener(mHslAppListener);
            int ret = mHslApp.initialize(densityScale, false); // init engine

            mHslApp.setFrameListener(new ViewCallback());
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
    /**
     * With displayDialog the save runs in FileSaveTask behind the progress dialog. Without it the
     * save runs synchronously on the calling thread.
     */
    private void savePdfInternal(String filePath, boolean displayDialog, boolean isSaveAs) {
        if (mHslApp == null) {
            Log.d("HShow", "savePdf() mHslApp is null");
            return;
        }

        if (displayDialog) {
            // Marked before the task starts, so the app already reports a running file action
            // while the task is being created.
            mHslApp.setRunningFileAction(true);
            File file = new File(filePath);
            String fileName = file.getName();
            String message = this.getString(R.string.IDS_Task_Message_Save_PDF);
            if (mHslProgressDialog != null) {
                mHslProgressDialog.setMessage(message);
            }
            setProgressingFileName(fileName);
            mFileSaveTask = new FileSaveTask(filePath, false, false, false, true, isSaveAs).execute(new Boolean[] { true });
        } else {
            // Only a result of 1 counts as success. On any other result there is no toast, no
            // caption change and no recent-list entry.
            if (saveAsDocument(filePath) == 1) {
                Toast.makeText(this, String.format(getString(R.string.IDS_FileSaveProgress_Message_Done),
                        filePath),
                        Toast.LENGTH_SHORT).show();

                setFrameCaption();
                // A failure to add the document to the recent list is logged and does not undo the
                // completed save.
                try {
                    addToRecentWithThumbnail();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void scanMediaFile(Uri uri) {
        MediaScanUtil.scanFile(this, uri);
    }

    /**
     * The task starters below share one pattern: put a message on the progress dialog if it
     * exists, make it indeterminate, then keep the task in its own field.
     */
    public void ThemeApply(int shareIndex, int designIndex, boolean isShapeChanged) {
        String message = this.getString(R.string.IDS_Applying);
        if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(message);
            mHslProgressDialog.setIndeterminate(true);
        }

        mThemeApplyTask = new ThemeApplyTask(shareIndex, designIndex, isShapeChanged)
                .execute(new Boolean[] { true });
    }

    public void print(HncParameterSet hncParameterSet) {
        String message = this.getString(R.string.IDS_Task_Message_Printing);
        if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(message);
            mHslProgressDialog.setIndeterminate(true);
        }

        // Both print overloads store their task in mPrintTask, so a later print call replaces the
        // reference to an earlier one.
        mPrintTask = new PrintTask(hncParameterSet).execute(new Boolean[] { true });
    }

    public void print(HncParameterSet hncParameterSet, String printMemo) {
        String message = this.getString(R.string.IDS_Task_Message_Printing);
        if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(message);
            mHslProgressDialog.setIndeterminate(true);
        }

        mPrintTask = new PrintFileTask(hncParameterSet, printMemo).execute(new Boolean[] { true });
    }

    public void SetupPage(int direction, int numberOfSlide, int gutterSize, int width, int height,
            int paperSize) {
        String message = this.getString(R.string.IDS_Applying);
        if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(message);
            mHslProgressDialog.setIndeterminate(true);
        }

        mSetupPageTask = new SetupPageTask(direction, numberOfSlide, gutterSize, width, height,
                paperSize).execute(new Boolean[] { true });
    }

    public void SetupSlideDirection(int pageDirection, int doubleSide) {
        String message = this.getString(R.string.IDS_Applying);
        if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(message);
            mHslProgressDialog.setIndeterminate(true);
        }

        // Reuses SetupPageTask and passes -1 for gutter, width, height and paper size. It shares
        // mSetupPageTask with SetupPage.
        mSetupPageTask = new SetupPageTask(pageDirection, doubleSide, -1, -1, -1, -1)
                .execute(new Boolean[] { true });
    }

    public void OpenFileByCheckPass(final String path, final String password, final boolean isReadonly,
            final boolean isVerific, final boolean isFromHishell) {
        String message = this.getString(R.string.IDS_FileOpenProgress_Message);

        final String filePath = path;
        mDocumentPath = filePath;
        // Keeps a separate String instance of the path, distinct from mDocumentPath.
        mOpenDocumentPath = new String(filePath);
        mIsTemplateFile = isFromHishell;

        String fileName = null;
        // Theme files and documents opened from Hishell show the shared theme default name instead
        // of the file name.
        if (PathUtils.isThemeFile(filePath) || isFromHishell) {
            fileName = getSharedThemeDefaultName();
        } else {
            File file = new File(filePath);
            fileName = file.getName();
        }

        if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(String.format(message, fileName));
            mHslProgressDialog.setBackPressToastMessage(getString(R.string.IDS_OpenTaskBackPressToastMessage));
        }
        setProgressingFileName(fileName);

        if (mHslProgressDialog != null) {
            mHslProgressDialog.setIndeterminate(true);
        }

        // The task is posted rather than started directly, so it begins only after the current
        // message has finished. new Handler() binds to the calling thread's Looper, so this method
        // needs a thread that has one.
        new Handler().post(new Runnable() {
            @Override public final void run() {
            if (mHslApp != null) {
                mHslApp.setRunningFileAction(true);
            }

            mOpenFileByCheckPassTask = new OpenFileByCheckPassTask(filePath, password, isReadonly,
                    isVerific, isFromHishell).execute(new Boolean[] { true });
            }
        });
    }

    public void ApplyHeaderFooter(HncParameterSet hncParameterSet) {
        String message = this.getString(R.string.IDS_Applying);
        if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(message);
            mHslProgressDialog.setIndeterminate(true);
        }

        mHeaderfooterTask = new HeaderFooterTask(hncParameterSet).execute(new Boolean[] { true });
    }

    public void FindReplace(HslDialog hslDialog, int action, HncParameterSet hncParameterSet) {
        // Only one search runs at a time. While mFindReplaceTask is non-null, new requests are
        // dropped silently, so the field must return to null once the task ends.
        if (mFindReplaceTask != null) {
            return;
        }

        String message = this.getString(R.string.IDS_Task_Message_Searching);
        if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(message);
            mHslProgressDialog.setIndeterminate(true);
        }

        mFindReplaceTask = new FindReplaceTask(hslDialog, action, hncParameterSet)
                .execute(new Boolean[] { true });
    }

    public void FindReplace(FindReplaceView findReplaceView, int action, HncParameterSet hncParameterSet) {
        if (mFindReplaceTask != null) {
            return;
        }

        String message = this.getString(R.string.IDS_Task_Message_Searching);
        if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(message);
            mHslProgressDialog.setIndeterminate(true);
        }

        mFindReplaceTask = new FindReplaceTask(findReplaceView, action, hncParameterSet)
                .execute(new Boolean[] { true });
    }

    public void ImageActionByAsyncTask(int action, HncParameterSet hncParameterSet, String path) {
        String message = this.getString(R.string.IDS_Applying);
        if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(message);
            mHslProgressDialog.setIndeterminate(true);
        }

        mImageActionTask = new ImageActionTask(action, hncParameterSet, path).execute(new Boolean[] { true });
    }

    public boolean SetBackgroundByAsyncTask(int actionType) {
        String message = this.getString(R.string.IDS_Applying);
        if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(message);
            mHslProgressDialog.setIndeterminate(true);
        }

        mSetBackgroundTask = new SetBackgroundTask(actionType).execute(new Boolean[] { true });

        // Always true. The only early return is in FontReplaceByAsyncTask,
        // ExecuteFreeDrawByAsyncTask and ExecuteRunShowByAsyncTask, which return false when the
        // resource string is empty.
        return true;
    }

    public boolean FontReplaceByAsyncTask(int action, HncParameterSet hncParameterSet, ChangeFontDlg hslDialog) {
        String message = this.getString(R.string.IDS_Applying);
        if (message.isEmpty()) {
            return false;
        }
        if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(message);
            mHslProgressDialog.setIndeterminate(true);
        }

        mFontReplaceTask = new FontReplaceTask(action, hncParameterSet, hslDialog).execute(new Boolean[] { true });

        return true;
    }

    public boolean ExecuteActionByAsyncTask(int action, HncParameterSet hncParameterSet,
            int aTaskType) {
        // These two actions are refused while mRunActionTaskRef is non-zero. All other actions
        // start regardless of it.
        if (action == 32937 || action == 32938) {
            if (mRunActionTaskRef != 0) {
                return false;
            }
        }

        // Only task types 0, 1 and 2 map to a message. Any other type leaves the message empty,
        // and the method returns false without starting a task.
        String message = "";
        if (aTaskType == 0) {
            message = this.getString(R.string.IDS_Task_Progress_Message_Progressing);
        } else if (aTaskType == 1) {
            message = this.getString(R.string.IDS_Applying);
        } else if (aTaskType == 2) {
            message = this.getString(R.string.IDS_Task_Message_Selecting);
        }

        if (message.isEmpty()) {
            return false;
        }
        if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(message);
            mHslProgressDialog.setIndeterminate(true);
        }

        mRunActionTask = new ExecuteActionTask(action, hncParameterSet).execute(new Boolean[] { true });

        return true;
    }

    public boolean ExecuteFreeDrawByAsyncTask() {
        String message = this.getString(R.string.IDS_Applying);
        if (message.isEmpty()) {
            return false;
        }
        if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(message);
            mHslProgressDialog.setIndeterminate(true);
        }

        mFreeDrawTask = new FreeDrawTask().execute(new Boolean[] { true });

        return true;
    }

    public boolean ExecuteRunShowByAsyncTask() {
        String message = this.getString(R.string.IDS_Task_Progress_Message_INProgressing);
        if (message.isEmpty()) {
            return false;
        }
        if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(message);
            mHslProgressDialog.setIndeterminate(true);
        }

        mRunShowTask = new RunShowTask().execute(new Boolean[] { true });

        return true;
    }

    public FindReplaceView getFinderViewManager() {
        return mFinderViewManager;
    }

    /**
     * Returns the workspace item index for a clicked menu control, or -1 when nothing matches. The
     * File button returns at once. For the other checks, a later match overwrites an earlier
     * index.
     */
    @Override
    public int getMatchWorkspaceItemIndex(IControl clicked) {
        MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
        Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();

        // A click on any of these menu buttons maps to the {IDS_Edit} workspace item.
        final String IDS_MAJOR_MENULIST[] = {
            "{IDS_Table}",
            "{IDS_Shape}",
            "{IDS_Picture}",
            "{IDS_Chart}",
            "{IDS_Wordshop}",
            "{IDS_Preview}"
        };

        String workspaceItemName = "";
        Panel panel = menuBar.getItemWorkspacePanel();
        int index = -1;

        if(clicked == menuBar.getFileMenuButton()) {
            workspaceItemName = "{IDS_File}";
            index = workspace.getIndexFromWorkspaceItem(workspace.findWorkspaceItemById(
                        FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), workspaceItemName)));
            return index;
        }

        Button button = (Button)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), "{IDS_Insert}"));
        if(button != null && button == clicked) {
            workspaceItemName = "{IDS_Insert}";
            index =workspace.getIndexFromWorkspaceItem(
                    workspace.findWorkspaceItemById(
                            FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), workspaceItemName)));
        }

        button = (Button)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), "{IDS_Edit}"));
        if(button != null && button == clicked) {
            workspaceItemName = "{IDC_Workspace_SlideEdit}";
            index =workspace.getIndexFromWorkspaceItem(
                    workspace.findWorkspaceItemById(
                            FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), workspaceItemName)));
        }

        // On the phone UI and the new tablet UI the preview/print button sits in the menu bar.
        // Otherwise it is looked up in the workspace panel.
        if (menuBar.getSkin().isPhoneUI() || menuBar.getSkin().isTabletNewUI()) {
            button = (Button)menuBar.findMenuItemById(
                    FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), "{IDS_PreviewPrint}"));
        } else {
            button = (Button)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), "{IDS_PreviewPrint}"));
        }
        if(button != null && button == clicked) {
            workspaceItemName = "{IDS_Preview}";
            index =workspace.getIndexFromWorkspaceItem(
                    workspace.findWorkspaceItemById(
                            FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), workspaceItemName)));
        }

        button = (Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), "{IDS_FreeDraw}"));
        if(button != null && button == clicked) {
            workspaceItemName = "{IDS_InsertFreeDraw}";
            index =workspace.getIndexFromWorkspaceItem(
                    workspace.findWorkspaceItemById(
                            FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), workspaceItemName)));
        }
        button = (Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), "{IDS_ReadOnlyMode}"));
        if(button != null && button == clicked) {
            workspaceItemName = "{IDS_ReadOnlyMode}";
            index =workspace.getIndexFromWorkspaceItem(
                    workspace.findWorkspaceItemById(
                            FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), workspaceItemName)));
        }

        for(int i = 0; i < IDS_MAJOR_MENULIST.length; i++) {
            button = (Button)panel.findById(
                    FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), IDS_MAJOR_MENULIST[i]));
            if(button != null && button == clicked) {
                workspaceItemName = "{IDS_Edit}";
                index =workspace.getIndexFromWorkspaceItem(
                        workspace.findWorkspaceItemById(
                                FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), workspaceItemName)));
            }
        }

        return index;
    }

    /**
     * Created lazily and cached, so every menu button shares one listener and one
     * mIsWorkspaceFolding value.
     */
    private Button.OnTouchedButtonListener getMenuButtonListener() {
        if (menuButtonListener != null) {
            return menuButtonListener;
        }
        menuButtonListener = new Button.OnTouchedButtonListener() {
            @Override
            public final void onBeforeTouchedButton() {
                Frame frame = FrameEngine.getInstance().getFrame();
                if(frame == null) {

                    return;
                }
                Workspace workspace = frame.getWorkspace();
                if(workspace == null) {

                    return;
                }
                // Records the folding state before the touch so that onAfterTouchedButton can
                // detect the change from folded to unfolded.
                mIsWorkspaceFolding = workspace.getFolding();
            }
            @Override
            public final void onAfterTouchedButton() {
                Frame frame = FrameEngine.getInstance().getFrame();
                if(frame == null) {

                    return;
                }
                Workspace workspace = frame.getWorkspace();
                if(workspace == null) {

                    return;
                }
                // Acts only when the touch unfolded a folded workspace. Orientations other than
                // landscape or portrait do nothing.
                if (mIsWorkspaceFolding && !workspace.getFolding()) {
                    if(getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                        onAutoCloseView(false, true);
                    } else if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT){
                        onAutoCloseView(false, false);
                    }
                }
            }
        };
        return menuButtonListener;
    }

    private void setPhoneMenuButtonListener() {
        Frame frame = FrameEngine.getInstance().getFrame();
        if(frame == null) {

            return;
        }

        MenuBar menuBar = frame.getMenuBar();
        if(menuBar == null) {

            return;
        }

        Button fileButton = menuBar.getFileMenuButton();
        if(fileButton != null) {
            fileButton.setOnButtonTouchedListener(getMenuButtonListener());
        }
        // Only Button items get the listener. Other controls in the item panel are skipped.
        for (IControl c : menuBar.getItemPanel().getItems()) {
            if(c instanceof Button) {
                ((Button)c).setOnButtonTouchedListener(getMenuButtonListener());
            }
        }
    }

    public void modifiedNotify() {
        if (mRemoteManager != null) {
            mRemoteManager.handleLifecycle(110);
        }
    }

    public void slideShowStatusNotify(int type, int page) {
        // Maps the slide show status to the event sent to the remote manager; 0 means none
        int lifeCycleType = 0;
        // Statuses 103 and 106 clear the dim-behind effect and 104 sets it. 106 is sent to the
        // remote manager as 111, and unknown statuses send nothing.
        switch (type) {
        case HslApp.STATUS_RUNSHOW:
            setDimBehindValue(false);
            lifeCycleType = 103;
            break;
        case HslApp.STATUS_QUITSHOW:
            lifeCycleType = 104;
            setDimBehindValue(true);
            break;
        case HslApp.STATUS_MOVEPAGE:
            lifeCycleType = 105;
            break;
        case HslApp.STATUS_SHOW_FIRSTLOAD:
            setDimBehindValue(false);
            lifeCycleType = 111;
            break;
        default:
            break;
        }

        if (lifeCycleType != 0 && mRemoteManager != null) {
            mRemoteManager.sendEvent(lifeCycleType, page);
        }
    }

    /**
     * Returns 0 only when there is no app. Every other command, known or not, returns 1.
     */
    @Override
    public int showAction(int cmd, int value) {
        if (mHslApp == null) {
            return 0;
        }
        int ret = 1;
        switch (cmd) {
        case 2:
            mRemoteManager.handleLifecycle(2);
            break;
        case 100:
            mRemoteManager.handleLifecycle(100);
            break;
        case 200:
            // Commands 200 to 203 are posted to the main looper, so they run on the UI thread
            // whichever thread calls showAction.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    mHslApp.onCommandAction(53443);
                }
            });
            break;
        case 201:
            // The show-change-page flag is set synchronously, before the posted command runs.
            mHslApp.setShowChangePage(true);

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    mHslApp.onCommandAction(34508);
                }
            });
            break;
        case 202:
            mHslApp.setShowChangePage(true);

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    mHslApp.onCommandAction(34507);
                }
            });
            break;
        case 203:
            mHslApp.setShowChangePage(true);

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {

                    HslAction act = createAction(35073);
                    // If createAction returns null, the page request is dropped without any signal
                    // to the caller.
                    if (act != null) {
                        HncParameterSet param = new HncParameterSet(534);
                        param.setUInt(16385, 8, value);
                        act.runWithUpdatesPaused(param);
                        releaseAction(act);
                    }
                }
            });
            break;
        case 204:
            if (mHslSlideShowView != null) {
                mHslSlideShowView.quitRunShow();
            }
            break;
        case 207:
                // Applies only while an ink dialog builder exists. A value of 1 or 0 passes true
                // or false to the show view. Any other value skips that call, but the builder is
                // still destroyed and cleared.
                if (inkBuilder != null) {
                    if (value == 1) {
                        if (mHslSlideShowView != null) {
                            mHslSlideShowView.inkSaveDlgForQuitShow(true);
                        }
                    } else if (value == 0) {
                        if (mHslSlideShowView != null) {
                            mHslSlideShowView.inkSaveDlgForQuitShow(false);
                        }
                    }
                    inkBuilder.destroy();
                    inkBuilder = null;
                }
                break;
        default:

            break;
        }
        return ret;

    }

    /**
     * While the show view exists, its page count minus one is reported. For example, 11 pages
     * gives 10. Without a show view or an app the result is -1.
     */
    @Override
    public int getSlideCount() {
        if (mHslSlideShowView != null) {
            return mHslSlideShowView.getPageCount() - 1;
        }

        if (mHslApp == null) {
            return -1;
        }

        return mHslApp.B2BGetTotalPage();
    }

    @Override
    public void dispatchEvent(int type, int x, int y) {
        Log.d("ISlideShowControl", "dispatchEvent x = " + x + ", y = " + y);
        if (mHslSlideShowView == null) {
            return;
        }
        final long downTime = SystemClock.uptimeMillis();
        // With the pointer enabled, every incoming event becomes a hover move at (x, y) and type
        // is ignored.
        if (mHslSlideShowView.isPointerEnabled()) {
            MotionEvent ev = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_HOVER_MOVE,
                    x, y, 0);
            mHslSlideShowView.onHoverEvent(ev);
            return;
        }
        // type is used as the MotionEvent action. Down time and event time are the same instant.
        MotionEvent ev = MotionEvent.obtain(downTime, downTime, type, x, y, 0);
        // An IllegalArgumentException from the touch dispatch is logged and not passed back to the
        // remote caller.
        try {
            this.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Bitmap getSlidePageShot(int slideNumber, int widthPixels, int heightPixels) {
        if (mHslApp == null) {
            return null;
        }

        Int2 thumbsize = mHslApp.getThumbSize();

        // Both dimensions must be other than -1 to override the app thumbnail size. For example,
        // (800, -1) keeps the thumbnail width and height unchanged.
        if (widthPixels != -1 && heightPixels != -1) {
            thumbsize.x = widthPixels;
            thumbsize.y = heightPixels;
        }

        return mHslApp.B2BGetPageShot(thumbsize.x, thumbsize.y, slideNumber, null, false,
                false, null);
    }

	@Override
	public void preChangeFileMode(boolean bEditMode) {
		// Set to true whenever the mode change leaves edit mode.
		preFileModeClose = !bEditMode;
		if (bEditMode == false) {
			updateFrameTab(false);
		}
	}

	/**
	 * is Branonia Non-Paid User
	 */
	public boolean isBranoniaNonPaidUser() {
		return policy.isNonPaidUser();
	}

	/**
	 * is Paid User
	 */
	public boolean isBranoniaPaidUser() {
		return policy.isPaidUser();
	}

	public boolean isSinbad() {
		// mIsSinbad counts only for documents opened from the Branonia app.
		if (mIsOpenedFromBranoniaApp)
			return mIsSinbad;
		else
			return false;
	}

	public void openBranonia(String filePath) {
		File path = null;
		if (filePath != null && !filePath.isEmpty()) {
			path = new File(filePath);
		}
		Intent in = BranoniaClient.createFilePickerIntent2(path);

		// Limits the picker to these presentation, template and theme extensions.
		in.putExtra("com.branonia.intent.extra.INCLUDE_EXT_LIST",
				new String[]{"pptx", "ppt", "potx", "thmx", "show", "hsdt", "htheme"});
		in.addCategory("com.branonia.intent.category.DEFAULT");
		startActivityForResult(in, REQUEST_FLAG_BRANONIA);
	}

	public void saveBranonia(String sourcePath, String destPath, String destName, int requestIDCode) {
		Intent in = BranoniaClient.createSaveAsIntent3(sourcePath, destPath, destName);
		// The request ID travels with the intent only when no destination name is given.
		if (destName == null)
			in.putExtra("saveRequestID", requestIDCode);
		startActivityForResult(in, REQUEST_SAVE_AS_BRANONIA);
	}

	public void saveSinbad(String sourcePath, String[] extList, int selectedExtIndex,
						   String srcName, int requestIDCode) {
		Intent in = BranoniaClient.createSaveAsIntent2(sourcePath, extList, selectedExtIndex, srcName);
		if (srcName == null)
			in.putExtra("saveRequestID", requestIDCode);
		startActivityForResult(in, REQUEST_SAVE_AS_BRANONIA);
	}

	/**
	 * Finishes the activity without interrupting a modal dialog. If one is open, its listener is
	 * wrapped so finishing waits until it closes. Otherwise every dialog is closed, a read error
	 * is shown, and finish runs on a later pass of the current looper.
	 */
	final void finishAfterDialogClosed() {
		com.lordedor.androidpc.common.control.container.Dialog dialog = null;
		if (FrameEngine.getInstance() != null && mMainFrame != null) {
			for (com.lordedor.androidpc.common.control.container.Dialog d : mMainFrame.getDialogManager()
					.getDialogs()) {
				if (d != null && d.isModal()) {
					dialog = d;
					break;
				}
			}
		}

		if (dialog != null) {
			IDialogListener listener = dialog.getDialogListener();
			dialog.setDialogListener(new ModalCloseListener(listener));
		} else {
			DialogUtil.closeAllDialog();
			Toast.makeText(this, HncResManager.getString("HShowUR", "IDS_ERROR_READ_FILE"),
					Toast.LENGTH_LONG).show();
			// new Handler() binds to the calling thread's looper, so this path must run on a
			// looper thread.
			Handler handler = new Handler();
			handler.post(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
		}
	}

	// Wraps the listener of a modal dialog so that the activity finishes once the dialog closes.
	private final class ModalCloseListener
			implements com.lordedor.androidpc.common.control.container.Dialog.IDialogListener {
		IDialogListener wrapped;

		public ModalCloseListener(IDialogListener d) {
			wrapped = d;
		}

		@Override
		public final void onCloseDialog(
				com.lordedor.androidpc.common.control.container.Dialog dialog) {
			if (wrapped != null)
				wrapped.onCloseDialog(dialog);

			// Posting lets the wrapped listener and the dialog's own close complete before all
			// dialogs are closed and the activity finishes.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				@Override
				public final void run() {
					DialogUtil.closeAllDialog();
					finish();
				}
			});
		}

		@Override
		public final boolean onClickOwnCloseButton(
				com.lordedor.androidpc.common.control.container.Dialog dialog) {
			if (wrapped != null)
				wrapped.onClickOwnCloseButton(dialog);
			// Always false, whatever the wrapped listener would decide.
			return false;
		}
	}

	public void toggleThumbnailViewState() {
		if (mLayoutManager != null) {

			boolean isGridShown = mLayoutManager.isCurrentGridShown();
			mLayoutManager.setThumbnailViewState(!isGridShown);
		}
	}

	/**
	 * 슬라이드 목록보기(썸네일 뷰)의 상태 값을 얻고 반환
	 *
	 * @return 썸네일뷰 상태 값 int : 0 해당 레이아웃이 아님, 그 외 1 ~ 4
	 */
	public int getThumbnailViewState() {
		int activeLayout = getActiveLayout();
		// Layouts other than 0, 1 and 7 report 0. Any orientation other than landscape, including
		// undefined, maps to 3 or 4.
		if ((activeLayout != 0)
				&& (activeLayout != 1)
				&& (activeLayout != 7))
			return 0;
		if (mLayoutManager == null) {
			return 0;
		}

		boolean isGridShown = mLayoutManager.isCurrentGridShown();
		int thumbNailState = 0;
		if (isGridShown)
			thumbNailState = (mOrientation == Configuration.ORIENTATION_LANDSCAPE) ? 1 : 3;
		else
			thumbNailState = (mOrientation == Configuration.ORIENTATION_LANDSCAPE) ? 2 : 4;

		return thumbNailState;
	}

	public void toggleNotesViewState() {
		if (mLayoutManager != null) {

			boolean isNotesShown = mLayoutManager.isCurrentNotesShown();
			mLayoutManager.setNotesViewState(!isNotesShown);
		}
	}

	/**
	 * 슬라이드 노트 보기의 상태값을 얻고 반환
	 *
	 * @return 노트보기 상태 값 int : 0 해당 레이아웃이 아님, 1 슬라이드 노트 보기, 2 슬라이드 노트 숨기기
	 */
	public int getNotesViewState() {
		int activeLayout = getActiveLayout();
		if ((activeLayout != 0)
				&& (activeLayout != 7))
			return 0;
		if (mLayoutManager == null) {
			return 0;
		}
		boolean isNotesShown = mLayoutManager.isCurrentNotesShown();
		int noteViewState = isNotesShown ? 1 : 2;
		return noteViewState;
	}

    public void setDimBehindValue(boolean value) {
        if (value)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

	public void broadcastMediaScan() {
	    String strMediaScan = "android.intent.action.MEDIA_SCAN";
	    // Devices with API level above 20 get a different broadcast action. No broadcast is sent
	    // when no media Uri can be built.
	    if(Build.VERSION.SDK_INT > 20) {
	        strMediaScan = "com.samsung.MEDIA_SCAN";
	    }
		Uri mediaUri = FileUriUtils.getMediaUri(this, "file://" + Environment.getExternalStorageDirectory().getAbsolutePath());
		if (mediaUri != null) {
            Intent intent = new Intent(strMediaScan, mediaUri);
            sendBroadcast(intent);
        }
	}

	@Override
	public void onBroadcastReceive(BroadcastMessage bcMessage) {
		// Density is updated before the progress dialog is recreated. Keyboard and text editing
		// are closed before the frame engine reacts to the change.
		DisplayUtil.setCurrentDensityCategory(mMainFrame.getViewContext());
		createProgressBarAlertDialog();
		onShowFrameKeyBoard(false);
		hideSoftKeyboard();
		
		if (isTextEditing()) {
			exitTextEdit();
		}

		FrameEngine.getInstance().onChangedDensity();
	}

	@Override
	public void dexOnOffMessage() {
		// Acts only when the DeX state differs from the state recorded at start.
		if (DisplayUtil.isDeXMode(this) != mInitModeDeX) {
			String documentPath = null;
			if (mDocumentPath != null)
				documentPath = new String(mDocumentPath);

			boolean isHsaFile = false;
			if (documentPath != null) {
				// A path ending in "hsa" is treated as needing a save even without modifications.
				isHsaFile = documentPath.endsWith("hsa");
			}

			if ((documentModified() || isHsaFile) && !isReadOnlyMode()) { // 수정된 경우
				MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCategory, MessageBox.MessageBoxIconType.WarningType,
						getString(R.string.IDS_AppTitle), String.format(getString(R.string.dex_on_off_message), getString(R.string.IDS_AppTitle), getString(R.string.IDS_AppTitle)));

				builder.setButtons(
						builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.HShowUR_IDS_IDS_QUESTION_SAVE_INK_SAVE)),
						builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.HShowUR_IDS_IDS_QUESTION_SAVE_INK_NO)));

				builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
					@Override
					public void onButtonClick(final MessageBoxButton button, final MessageBox.MessageBoxButtonType type) {
						if (type == MessageBox.MessageBoxButtonType.PositiveType) {
							if (mDocumentPath != null && !mDocumentPath.isEmpty()) {
								// A direct save happens only for an existing regular file that is
								// not a backup, not internal and not a template; every other case
								// falls through to the save-as dialog. A failed storage check
								// returns with no dialog at all.
								if (!PathUtils.isHsbkFile(mDocumentPath) && !isInternalDir(mDocumentPath) && !isTemplateFile()) {
									File file = new File(mDocumentPath);
									if (file.isFile()) {
										if (!checkStorageWritable(mDocumentPath, REQUEST_SAVE_AS_AND_APP_EXIT))
											return;
										saveFileAndQuit(mDocumentPath, true, true, false, false);
										return;
									} else {
										preventDuplicatedOpen(mDocumentPath, false);
									}
								}
							}
							SaveAsDlg.showSaveAsDialog(3);
						}
					}
				});

				builder.show();

				return;
			} else {
				MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame, MessageBox.MessageBoxCategory.OkCategory,
						MessageBox.MessageBoxIconType.WarningType,
						getString(R.string.IDS_AppTitle),
						String.format(getString(R.string.dex_on_off_message), getString(R.string.IDS_AppTitle), getString(R.string.IDS_AppTitle)));
				builder.show();
			}
		}
	}

	public void clearUserSelectedTab() {
		mUserSelectedTab = null;
	}

	public void changeToolBoxOnly(IControl iControl) {
		FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(iControl);
		clearUserSelectedTab();
	}

	public boolean isMasterModeChange() {
		return mIsMasterModeChange;
	}

	public void resetMasterModeChange() {
		mIsMasterModeChange = false;
	}

	public boolean isTemplateFile() {
		// Non-short-circuit OR, so isThemeFile runs on every call, including when mDocumentPath is
		// null.
		return (PathUtils.isThemeFile(mDocumentPath) | mIsTemplateFile);
	}

	public void progressDialogShow() {
		// The progress dialog stays hidden while an autosave is running.
		if(mHslAutoSaveManager != null && mHslAutoSaveManager.isSaving()) {
			return;
		}

		if (mHslProgressDialog != null) {
			mHslProgressDialog.show();
		}
	}

	public void progressDialogSetCancelable(boolean value) {
		if (mHslProgressDialog != null) {
			mHslProgressDialog.setCancelable(value);
		}
	}

	@Override
	public void onProductAuth(int code, int mode, int caller) {
	}

	@Override
	public void showToolBox(boolean show) {
	}

	@Override
	public void showWorkspace(boolean isShow) {
	}

	@Override
	public void showStatusBar(boolean isShow) {

	}

	@Override
	public void showToolBar(boolean show) {
	}

	@Override
	public void onSearchText(String searchTerm) {
	}

	float LogicalToInch(float lo) {
		// 914400 logical units per inch, so 1828800 gives 2.0.
		return (lo / (float)914400.0);
	}

	public void enablePageMove() {
	}

	@Override
	public void setWillChangeLayout() {

	}

	@Override
	public String getAppName() {
		return "HShow2014";
	}

	@Override
	public boolean isNotResumeable() {
		return true;
	}

	public boolean isWifiOnly() {
		return false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}


	@Override
	public void onRuntimePermissionActivityResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	String GetUnitString()
	{
		return "cm";
	}

	//////////////////////////////////////////////////////////////////////
	// CLASS : RunShowTask
	//////////////////////////////////////////////////////////////////////
	final class RunShowTask extends AsyncTask<Object, Object, Object> {
		
		protected RunShowTask() {
		}

		@Override
		protected final void onPreExecute() {
			startProgressing( 0 );			
			// The slide show load cannot be cancelled from the dialog. resetProgressState makes
			// the dialog cancelable again.
			progressDialogSetCancelable( false );
			progressDialogShow();
		};

		@Override
		protected final Object doInBackground(Object[] params) {
			if( mHslApp != null )
				mHslApp.setRunShowUpdateLoadPageAllView();
			return 1;
		}

		@Override
		protected final void onPostExecute(Object result) {
			resetProgressState();
			mRunShowTask = null;
			endProgressing( true, false, false, false );
			if( mShowPresentation != null )
			{
				// isSupportDual is called only on API level 17 (JELLY_BEAN_MR1) and above.
				if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
					mShowPresentation.app.isSupportDual();
				}
			}
			// The presenter controller starts only after progressing has ended and the dialog has
			// been dismissed.
			if( mHslSlidePresenterView != null )
			{
				if( mHslSlidePresenterView.controller != null )
					mHslSlidePresenterView.controller.start();
			}
			if( getRunShowView() != null )
				getRunShowView().endProgressing();
		}

		@Override
		protected final void onCancelled() {
			Log.d("HShow", "AsyncRunShowTask::onCanceled");
			resetProgressState();
			endProgressing( true, false, false, false );
			if( getRunShowView() != null )
				getRunShowView().endProgressing();

			mRunShowTask = null;
		}
		
		private void resetProgressState() {
			setRunningAbort(false);
			if( mHslProgressDialog != null ) {
				if( mHslProgressDialog.isShowing() )
					mHslProgressDialog.dismiss();

				mHslProgressDialog.setCancelable(true);
			}
			// The flag is set on both normal completion and cancellation.
			mIsRunShowProgress = true;
		}
	}
	//////////////////////////////////////////////////////////////////////
	// CLASS : FreeDrawTask
	//////////////////////////////////////////////////////////////////////
	final class FreeDrawTask extends AsyncTask<Object, Object, Object> {
		
		HslAction action = null;
		
		protected FreeDrawTask() {
		}

		@Override
		protected final void onPreExecute() {
			startProgressing(32971);
			// The Handler is created on the UI thread, so this runs there after 1000 ms. The
			// dialog appears only if progressing is still active by then, so short operations
			// never show it.
			new Handler().postDelayed(new Runnable() {
				@Override
				public final void run() {
					if(!isProgressing()) return;
					progressDialogSetCancelable(false);
					progressDialogShow();
				}
			}, 1000);
			action = createAction(32971);
			if( action == null )
				return;
		};

		@Override
		protected final Object doInBackground(Object[] params) {
			// createAction may have returned null in onPreExecute. In that case nothing runs and
			// the result is 0.
			if( action == null )
				return 0;
			
			boolean bResult = false;
			
			// All per-page runs happen between one beginUndoRecord/endUndoRecord pair.
			// endUndoRecord must be reached even when a page run fails.
			beginUndoRecord();
			for( int i = 0; i < getFreeDrawPageCount(); i++ ) {
				int page = getFreeDrawPageIndex( i );
				int nShapeCount = getFreeDrawShapeCount( page );
				if( page >= 0 && nShapeCount > 0 ) {
					HncParameterSet ps = new HncParameterSet(action.getSetId());
					HncParameterArray pa = new HncParameterArray(1);
					ps.setUInt(28672, 8, page);
					for( int j = 0; j < nShapeCount; j++ ) {
						int id = getFreeDrawShapeID( page, j );
						pa.setUInt(j, 8, id);
					}
					ps.setItemArray(28673, pa);
					
					// The result is OR-ed across pages, so one successful page makes the whole run
					// count as a success. Pages with a negative index or no shapes are skipped.
					bResult |= action.runWithUpdatesPaused(ps);
				}
			}
			endUndoRecord();
			
			action.release();
			int nRes = bResult ? 1 : 0;
			
			if( mHslApp != null ) {
				// The task still reports a change when pending free-draw shapes or redo entries
				// existed. Both lists are then cleared so they are not applied again.
				if( mHslApp.getFreeDrawShapesCount() != 0 ||
						mHslApp.getFreeDrawShapesRedoCount() != 0 )
					nRes = 1;
				
				mHslApp.resetFreeDrawShapes();
				mHslApp.resetFreeDrawShapesRedo();
			}
			
			return nRes;
		}

		@Override
		protected final void onPostExecute(Object result) {
			// doInBackground always returns a boxed int, so this cast holds.
			Integer nResult = (Integer) result;
			resetFreeDrawUi();
			if(nResult == 1) {
				resetFreeDrawData();
				setProgressingUpdateView( 1024 );
			}
			mFreeDrawTask = null;
			endProgressing( true, false, false, false );
			if(nResult == 1 && mHslApp != null) {
				mHslApp.rePaint();
				mHslApp.renderSelectThumbnail();
			}
		}

		@Override
		protected final void onCancelled() {
			Log.d("HShow", "AsyncFreeDrawTask::onCanceled");
			resetFreeDrawUi();
			endProgressing( true, false, false, false );
			mFreeDrawTask = null;
		}
		
		private void resetFreeDrawUi() {
			setRunningAbort(false);
			if( mHslProgressDialog != null ) {
				if( mHslProgressDialog.isShowing() )
					mHslProgressDialog.dismiss();

				mHslProgressDialog.setCancelable(true);
			}
		}
	}

	//////////////////////////////////////////////////////////////////////
	// CLASS : ExecuteActionTask
	//////////////////////////////////////////////////////////////////////
	final class ExecuteActionTask extends AsyncTask<Object, Object, Object> {
        final HShow show = HShow.this;
		
		int actionId;
		HncParameterSet params;
		
		protected ExecuteActionTask(int actionId, HncParameterSet params) {
			this.actionId = actionId;
			this.params = params;
		}

		@Override
		protected final void onPreExecute() {

			// mRunActionTaskRef counts ExecuteActionTasks in flight, and only the first one starts
			// progressing. The counter is only touched on the UI thread (onPreExecute,
			// onPostExecute, onCancelled), so it needs no locking.
			if (mRunActionTaskRef == 0) {
				startProgressing(actionId);
			}
			mRunActionTaskRef ++;

			// The two ids 32937 and 32938 wait 3000 ms before showing the dialog, while every
			// other id waits 1000 ms.
			if(32937 == actionId
				|| 32938 == actionId)
			{
				new Handler().postDelayed(new Runnable() {
					@Override
					public final void run() {
						if(!isProgressing()) return;
						progressDialogSetCancelable(false);
						progressDialogShow();
					}
				}, 3000);
			}
			else
			{
				new Handler().postDelayed(new Runnable() {
					@Override
					public final void run() {
						if(!isProgressing()) return;
						progressDialogSetCancelable(false);
						progressDialogShow();
					}
				}, 1000);
			}
		}

		 private Integer runAction() {
			int nRes = 0;
			// With null params no action is created and the result is 0.
			if( params != null ) {
				
				// wait until the app exists and is no longer drawing
				while( mHslApp == null || mHslApp.isDrawEdit() ) {
				}
				// Creating, running and releasing the action all happen under HslApp.mLock, so
				// this work is serialized with any other code that holds that lock.
				synchronized( HslApp.mLock ) {
					HslAction action = createAction(actionId);
					
					action.isDefault(new HncParameterSet(action.getSetId()));

					// An IllegalStateException from the run is only logged and leaves the result
					// at 0. The finally block releases the action on every path.
					try {
						if(action.runWithUpdatesPaused( params )) nRes = 1;
					}
					catch(IllegalStateException e) {
						e.printStackTrace();
					}
					finally {
						action.release();
					}
				}
			}
			return nRes;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			return runAction();
		}

		@Override
		protected final void onPostExecute(Object result) {
			Integer nResult = (Integer) result;
			resetRunActionUi();
			// resetRunActionUi has already decremented the counter, so any value above zero means
			// another action task is still running. Only the last task to finish updates the view,
			// handles the dialog and ends progressing.
			if(mRunActionTaskRef > 0) {
				return;
			}
			if(nResult == 1) {
				setProgressingUpdateView( 1024 );
			}
			// For 32937 and 32938 the dialog is left up and only made cancelable again, through a
			// posted runnable. For every other id it is dismissed.
			if (actionId == 32937
				|| actionId == 32938)
			{
				new Handler().post(new Runnable() {
					@Override
					public final void run() {
						progressDialogSetCancelable(true);
					}
				});
			}
			else
			{
				if( mHslProgressDialog != null ) {
					if( mHslProgressDialog.isShowing() )
						mHslProgressDialog.dismiss();

					mHslProgressDialog.setCancelable(true);
				}
			}
			endProgressing( true, false, false, false );
			mRunActionTask = null;

			if (actionId == 32937
					|| actionId == 32966
					|| actionId == 32934
					|| actionId == 32935) {
				mUpdateViewMgr.scheduleUpdate();
			}
			// After action 33376, a pending video URI is deleted through the content resolver and
			// cleared, and keep-insert mode is turned off.
			if ( actionId == 33376)
			{
				if(mDeleteVideoUri != null)
				{
					getContentResolver().delete(mDeleteVideoUri, null, null);
					mDeleteVideoUri = null;
				}
				FrameEngine.getInstance().getFrame().getWorkspace().setKeepInsertMode(false);
			}
		}

		@Override
		protected final void onCancelled() {
			Log.d("HShow", "AsyncExecuteActionTask::onCanceled");
			resetRunActionUi();
			if( mHslProgressDialog != null ) {
				if( mHslProgressDialog.isShowing() )
					mHslProgressDialog.dismiss();

				mHslProgressDialog.setCancelable(true);
			}
			endProgressing( true, false, false, false );
			mRunActionTask = null;
		}

		private void resetRunActionUi() {
			setRunningAbort(false);
			mRunActionTaskRef -- ;
		}
	}

	//////////////////////////////////////////////////////////////////////
	// CLASS : FontReplaceTask
	//////////////////////////////////////////////////////////////////////
	final class FontReplaceTask extends AsyncTask<Object, Object, Object> {
		
		int actionId;
		HncParameterSet params;
		ChangeFontDlg dialog = null;

		protected FontReplaceTask(int actionId, HncParameterSet params, ChangeFontDlg dialog) {
			this.actionId = actionId;
			this.params = params;
			this.dialog = dialog;
		}

		@Override
		protected final void onPreExecute() {
			startProgressing();
			new Handler().postDelayed(new Runnable() {
				@Override
				public final void run() {
					if(!isProgressing()) return;
					progressDialogSetCancelable(false);
					progressDialogShow();
				}
			}, 1000);
		};

		@Override
		protected final Object doInBackground(Object[] params) {
			
			int nRes = 0;
			if( this.params != null ) {
				HslAction action = createAction(actionId);
				
				if(action.runWithUpdatesPaused( this.params )) nRes = 1;

				action.release();
			}
			return nRes;
		}

		@Override
		protected final void onPostExecute(Object result) {
			Integer nResult = (Integer) result;
			resetFontUi();
			if( dialog != null ) {
				if( nResult == 1) {
					dialog.setCurrentFontList();
					
					Combo font = dialog.GetCurrentFontListCombo();
					if( font != null ) {
						String oldFaceName = params.getString(16384);
						String newFaceName = params.getString(16385);
						
						// The new face name is selected when the combo lists it. Otherwise the
						// selection falls back to the old face name.
						if( font.hasItem(newFaceName) )
							font.setSelectedByCaption(newFaceName);
						else
							font.setSelectedByCaption(oldFaceName);
					}
				}
				// The button state is refreshed whether or not the replacement succeeded.
				dialog.changeButtonStateChange();
			}
			
			setProgressingUpdateView( 263168 );

			mFontReplaceTask = null;
			endProgressing( true, false, false, false );
		}

		@Override
		protected final void onCancelled() {
			Log.d("HShow", "AsyncFontReplaceTask::onCanceled");
			resetFontUi();
			endProgressing( true, false, false, false );
			mFontReplaceTask = null;
		}
		
		private void resetFontUi() {
			setRunningAbort(false);
			if( mHslProgressDialog != null ) {
				if( mHslProgressDialog.isShowing() )
					mHslProgressDialog.dismiss();

				mHslProgressDialog.setCancelable(true);
			}
		}
	}

	//////////////////////////////////////////////////////////////////////
	// CLASS : SetBackgroundTask
	//////////////////////////////////////////////////////////////////////
	final class SetBackgroundTask extends AsyncTask<Object, Object, Object> {
	
		int actionId;
	
		protected SetBackgroundTask(int actionId) {
			this.actionId = actionId;
		}
	
		@Override
		protected final void onPreExecute() {
			startProgressing();
			new Handler().postDelayed(new Runnable() {
				@Override
				public final void run() {
					if(!isProgressing()) return;
					progressDialogSetCancelable(false);
					progressDialogShow();
				}
			}, 1000);
		};
	
		@Override
		protected final Object doInBackground(Object[] params) {
			// The action runs through the frame activity. A missing engine or activity gives 0,
			// and the result is not used in onPostExecute.
			if( FrameEngine.getInstance() != null ) {
				HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
				if( activity != null )
					if( activity.ExecuteFrameGroupUIAction(34071, 0, actionId) )
						return 1;
			}
			return 0;
		}
	
		@Override
		protected final void onPostExecute(Object result) {
			resetBackgroundUi();
			
			mSetBackgroundTask = null;
			endProgressing( true, false, false, false );
		}
	
		@Override
		protected final void onCancelled() {
			Log.d("HShow", "AsyncSetBackgroundTask::onCanceled");
			resetBackgroundUi();
			endProgressing( true, false, false, false );
			mSetBackgroundTask = null;
		}
		
		private void resetBackgroundUi() {
			setRunningAbort(false);
			// Cancelable is restored only when the dialog was showing at this point.
			if( mHslProgressDialog != null && mHslProgressDialog.isShowing() ) {
				mHslProgressDialog.dismiss();
				mHslProgressDialog.setCancelable(true);
			}
		}
	}

	//////////////////////////////////////////////////////////////////////
	// CLASS : FindReplaceTask
	//////////////////////////////////////////////////////////////////////
	final class FindReplaceTask extends AsyncTask<Object, Object, Object> {
	
		int actionId;
		HncParameterSet params;
		HslDialog dialog = null;
		FindReplaceView view;
		
		protected FindReplaceTask(HslDialog dialog, int actionId, HncParameterSet params) {
			this.dialog = dialog;
			this.actionId = actionId;
			this.params = params;
		}
		
		protected FindReplaceTask(FindReplaceView view, int actionId, HncParameterSet params) {
			this.view = view;
			this.actionId = actionId;
			this.params = params;
		}	
	
		@Override
		protected final void onPreExecute() {
			startProgressing(actionId);
			progressDialogSetCancelable(false);
			progressDialogShow();

			// Each constructor sets either dialog or view, and dialog wins if both are set.
			if( dialog != null )
				dialog.runActionEvent();
			else if( view != null)
				view.setReplaceEnabled(true);
		};
	
		@Override
		protected final Object doInBackground(Object[] params) {
			
			int nRes = 0;
			if( this.params != null ) {
				HslAction action = createAction(actionId);
				
				if(action.runWithUpdatesPaused( this.params )) nRes = 1;

				action.release();
			}
			return nRes;
		}
	
		@Override
		protected final void onPostExecute(Object result) {
			Integer nResult = (Integer) result;
			resetFindReplaceUi();
			
			boolean bAllReplace = false;
			
			// Replace-all (32933) re-renders every thumbnail. Both replace-all and a failed run
			// pass true as the second argument to endProgressing.
			if( actionId == 32933 ) {
				renderAllThumbnail();
				bAllReplace = true;
			}
			
			if( nResult == 0 ) {
				if( mHslApp != null )
					mHslApp.exitTextEdit();
				bAllReplace = true;
			}
			
			endProgressing( true, bAllReplace, false, false );
			
			if( dialog != null )
				dialog.endActionEvent();
			else if( view != null)
				view.setReplaceEnabled(false);
			mFindReplaceTask = null;
		}
	
		@Override
		protected final void onCancelled() {
			Log.d("HShow", "AsyncFindReplaceTask::onCanceled");
			resetFindReplaceUi();
			endProgressing( true, false, false, false );
			mFindReplaceTask = null;
		}
		
		private void resetFindReplaceUi() {
			setRunningAbort(false);
			if( mHslProgressDialog != null ) {
				// The dialog is dismissed without checking isShowing, unlike the other tasks.
				mHslProgressDialog.dismiss();
				mHslProgressDialog.setCancelable(true);
			}
		}
	}

	//////////////////////////////////////////////////////////////////////
	// CLASS : ImageActionTask
	//////////////////////////////////////////////////////////////////////
	final class ImageActionTask extends AsyncTask<Object, Object, Object> {
		
		int actionId;
		HncParameterSet params;
		
		String sourcePath;
		String convertedPath = null;
		
		boolean imageRotated = false;
		
		protected ImageActionTask(int actionId, HncParameterSet params, String sourcePath) {
			this.actionId = actionId;
			this.params = params;
			this.sourcePath = sourcePath;
		}

		@Override
		protected final void onPreExecute() {
			startProgressing();
			progressDialogSetCancelable(false);
			progressDialogShow();
		};

		private Integer runImageAction() {
			int nRes = 0;
			if( params != null ) {

				// Only for action 45518 with flag 28675 == 1 and exactly one file: if the file's
				// EXIF orientation asks for rotation, the image is rotated before the action runs.
				if( actionId == 45518 ) {
					HncParameterSet ps = params.getItemSet(28672);
					
					if( ps != null &&
						ps.getUInt(28675) == 1) {
						
						HncParameterArray pa = ps.getItemArray(28672);
						if( pa != null && HncParameterArray.nativeGetCount(pa.handle) == 1 ) {
							String srcFile = pa.getString(0);
							if( srcFile != null && !srcFile.isEmpty() ) {
								ExifInterface exif = null;
								
								try {
									exif = new ExifInterface(srcFile);
								} catch (IOException e) {
									Log.e("HSHOW - AsyncImageActionTask", "cannot read exif", e);
								}
								
								if( exif != null ) {
									int nRotation	= 0;
									int nOrientation= exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
									
									// Only the plain 90, 180 and 270 orientations rotate. A
									// missing tag (-1), normal, flipped or transposed orientations
									// all leave nRotation at 0, and the file is used unchanged.
									switch (nOrientation) { 
									case ExifInterface.ORIENTATION_ROTATE_90:
										nRotation = 90; 
										break;
									case ExifInterface.ORIENTATION_ROTATE_180:
										nRotation = 180;
										break;
									case ExifInterface.ORIENTATION_ROTATE_270: 
										nRotation = 270; 
										break; 
									default:
										nRotation = 0;
										break;
									}
									
									if( nRotation != 0 ) {
										Bitmap imageBitmap = BitmapFactory.decodeFile(srcFile);
										if( imageBitmap != null ) {
											// This is the text after the last dot, e.g.
											// "/sdcard/a/b.JPG" gives "JPG". With no dot,
											// lastIndexOf returns -1 and the whole path becomes
											// the extension.
											String sourceExt = srcFile.substring(srcFile.lastIndexOf('.') + 1);
											String destFile = "";
											
											// With no sourcePath, the result goes to a new temp
											// file named with the current milliseconds. If the
											// document temp path is null or empty, external
											// storage is used instead. Otherwise srcFile is
											// overwritten in place.
											if( sourcePath == null || sourcePath.isEmpty() ) {
												
												destFile = mHslApp.getDocumentTempPath();
												if(destFile == null || destFile.isEmpty()) {
													Log.d("HShow", "DocumentTempPath is Null");
													destFile = Environment.getExternalStorageDirectory() + "/";
												}
												
												destFile += "\tempImage_" + System.currentTimeMillis() + "." + sourceExt;
												
											}
											else {
												destFile = srcFile;
											}

											Matrix matrix = new Matrix();    
											// The rotation pivots on the bitmap centre, e.g. 90
											// degrees on a 400x300 image pivots at (200, 150).
											// createBitmap then returns a 300x400 bitmap, with
											// filtering on.
											matrix.setRotate(nRotation, ((float)imageBitmap.getWidth() / 2), ((float)imageBitmap.getHeight() / 2) );
											
											Bitmap rotateImageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
											imageBitmap.recycle();
											
											OutputStream output = null;
											
											try {
												output = new FileOutputStream(destFile);
											} catch (FileNotFoundException e) {
												e.printStackTrace();
											}
											
											if( output != null ) {
												
												// A case-insensitive "png" extension keeps PNG.
												// Everything else is written as JPEG at quality 100.
												if( sourceExt.equalsIgnoreCase("png") )
													rotateImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
												else
													rotateImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

												try {
													output.close();
												} catch (IOException e) {
													e.printStackTrace();
												}
												
												rotateImageBitmap.recycle();
												
												// Only when a new file was written are the
												// parameters pointed at it. convertedPath is set so
												// onPostExecute can delete that file afterwards.
												if( destFile != srcFile) {
													convertedPath = destFile;
													pa.setString(0, convertedPath);
													ps.setItemArray(28672, pa);
													params.setItemSet(28672, ps);
												}
											}
										}
									}
								}
							}
						}
					}
				}				
				
				HslAction action = createAction(actionId);
				
				if(action.runWithUpdatesPaused( params )) nRes = 1;
				action.release();
			}
			return nRes;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			return runImageAction();
		}

		@Override
		protected final void onPostExecute(Object result) {
			resetImageUi();
			
			// Both the caller's sourcePath file and any rotated copy are deleted once the action
			// has run.
			if( sourcePath != null && !sourcePath.isEmpty() )
			{
				File old = new File(sourcePath);
				if (old.exists()) old.delete();
			}
			if (convertedPath != null && !convertedPath.isEmpty())
			{
				File old = new File(convertedPath);
				if (old.exists()) old.delete();
			}

			HslUpdateView( 1026 );

			// For 45502 the frame tab is refreshed only when the nested set 40962 contains item
			// 40966.
			if (actionId == 45502 && params.itemExists(40962))
			{
				HncParameterSet autoRedit = params.getItemSet(40962);
				if (autoRedit != null && autoRedit.itemExists(40966))
				{
					updateFrameTab(false);
				}
			}
			
			mImageActionTask = null;
			endProgressing( true, false, false, false );
		}

		@Override
		protected final void onCancelled() {
			Log.d("HShow", "AsyncImageActionTask::onCanceled");
			resetImageUi();
			endProgressing( true, false, false, false );
			mImageActionTask = null;
		}

		private void resetImageUi() {
			setRunningAbort(false);
			if( mHslProgressDialog != null ) {
				mHslProgressDialog.dismiss();
				mHslProgressDialog.setCancelable(true);
			}
		}
	}

    /**
     * Checks read and write protection off the UI thread. It then shows the matching password
     * dialog or opens the document directly.
     */
    final class OpenFileByCheckPassTask extends AsyncTask<Object, Object, Object> {
        final HShow show = HShow.this;

        private String filePath;
        private String backupFilePath;
        private boolean showFrontPanel;

        private boolean checkReadDecode;
        private boolean checkWriteDecode;
        private boolean isReadDecoded;
        private boolean isWriteDecoded;

        protected OpenFileByCheckPassTask(String filePath, String backupFilePath, boolean checkReadDecode, boolean checkWriteDecode, boolean showFrontPanel) {

            this.filePath = filePath;
            this.backupFilePath = backupFilePath;

            this.checkReadDecode = checkReadDecode;
            this.checkWriteDecode = checkWriteDecode;
            this.isReadDecoded = false;
            this.isWriteDecoded = false;

            this.showFrontPanel = showFrontPanel;
        }

        @Override
        protected final void onPreExecute() {
            if (mSplash == null || !mSplash.isShowing()) {
                progressDialogSetCancelable(false);
                progressDialogShow();
            } else {
                if (mActivityHandler != null) {
                    // The pending message 19 is removed before it is sent again, so repeated
                    // starts leave only one in the queue. It fires 400 ms later.
                    mActivityHandler.removeMessages(MESSAGE_SHOW_PROGRESSDLG);
                    mActivityHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_PROGRESSDLG, 400L);
                }
            }
            startProgressing();
        }

        @Override
        protected final void onCancelled() {
            Log.d("HShow", "AsyncOpenFileByCheckPassTask::onCanceled");
            clearRunningFileAction();

            if (mSplash != null && mSplash.isShowing()) {
                closeFrontPanel();
            }

            if (mActivityHandler != null) {
                mActivityHandler.removeMessages(MESSAGE_SHOW_PROGRESSDLG);
            }
            // The dialog is dismissed 400 ms later on the main looper. It is checked for null
            // again when the runnable runs.
            new Handler().postDelayed(new Runnable() {
                public final void run() {
                    if (mHslProgressDialog == null)
                        return;

                    mHslProgressDialog.dismiss();
                    mHslProgressDialog.setCancelable(true);
                    mHslProgressDialog.setBackPressToastMessage("");
                }
            }, 400);
            mOpenFileByCheckPassTask = null;
        }

        private void clearRunningFileAction() {
            if(mHslApp != null) {
                mHslApp.setRunningFileAction(false);
            }
        }

        @Override
        protected final void onPostExecute(final Object result) {
            clearRunningFileAction();

            // Once the activity is destroyed, only the splash and the progress dialog are torn
            // down. No password dialog is shown and no document is opened.
            if (mIsDestroy) {
                if (mSplash != null && mSplash.isShowing()) {
                    closeFrontPanel();
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mHslProgressDialog == null) {
                            return;
                        }
                        mHslProgressDialog.dismiss();
                        mHslProgressDialog.setCancelable(true);
                        mHslProgressDialog.setBackPressToastMessage("");
                    }
                }, 400);
                mOpenFileByCheckPassTask = null;
                return;
            }

            HShow activity = null;
            if (FrameEngine.getInstance() != null) {
                // The frame activity must be an HShow, or this cast throws.
                activity = (HShow) FrameEngine.getInstance().getFrameActivity();
            }

            if (activity != null) {
                // Read protection wins. doInBackground tests for write protection only when no
                // read protection was found, so at most one of these flags is set.
                if (isReadDecoded) {
                    if (mSplash != null && mSplash.isShowing()){
                        closeFrontPanel();
                    }
                
                    if (mActivityHandler != null)
                        mActivityHandler.removeMessages(MESSAGE_SHOW_PROGRESSDLG);
                    new Handler().postDelayed(new Runnable() {
                        public final void run() {
                            if (mHslProgressDialog == null)
                                return;

                            mHslProgressDialog.dismiss();
                            mHslProgressDialog.setCancelable(true);
                        }
                    }, 400);
                    setProgressingFileName("");
                    ReadPasswordDialog readPasswordDialog = new ReadPasswordDialog();
                    readPasswordDialog.open(activity, filePath);
                } else if (isWriteDecoded) {
                    if (mSplash != null && mSplash.isShowing()){
                        closeFrontPanel();
                    }

                    new Handler().postDelayed(new Runnable() {
                        public final void run() {
                            if (mHslProgressDialog == null)
                                return;

                            mHslProgressDialog.dismiss();
                            mHslProgressDialog.setCancelable(true);
                        }
                    }, 400);
                    setProgressingFileName("");
                    OpenWritePasswordDialog owpDialog = new OpenWritePasswordDialog();
                    // The write password dialog is given the backup path separately from the path
                    // being opened.
                    owpDialog.setFilePath(this.backupFilePath);
                    owpDialog.open(activity, filePath);
                } else {
                    setProgressingFileName("");
                    openDocument(filePath, backupFilePath, "", false, showFrontPanel, true);
                }
            } else {
                if (mHslProgressDialog != null) {
                    mHslProgressDialog.dismiss();
                    mHslProgressDialog.setCancelable(true);
                }
            }
            mOpenFileByCheckPassTask = null;
        }

        @Override
        protected final Object doInBackground(final Object[] object) {

            // Runs on a worker thread and only sets the flags. The returned 1 is ignored by
            // onPostExecute.
            if (checkReadDecode) {
                isReadDecoded = isReadDecodeFile(filePath);
            }
            if (!isReadDecoded && checkWriteDecode) {
                isWriteDecoded = isWriteDecodeFile(filePath, backupFilePath);
            }

            return Integer.valueOf(1);
        }

    }

    /**
     * Applies header and footer settings off the UI thread, then redraws the thumbnails the change
     * affects.
     */
    final class HeaderFooterTask extends AsyncTask<Object, Object, Object> {

        HncParameterSet data;
        // Receives the current settings so they can be compared with the new ones
        HncParameterSet orgData = new HncParameterSet(640);

        protected HeaderFooterTask(HncParameterSet data) {
            this.data = data;
        }

        @Override
        protected final void onPreExecute() {
            startProgressing();
            progressDialogSetCancelable(false);
            progressDialogShow();
        }

        @Override
        protected final Object doInBackground(final Object[] object) {
            int rtn = 0;

            if (data != null) {
                HslAction hslAction = createAction(34159);
                // The && keeps the action from running when the current settings could not be read
                // into orgData. The action is released either way.
                if (hslAction.isDefault(orgData) && hslAction.runWithUpdatesPaused(data)) {
                    rtn = 1;
                }
                hslAction.release();
            }

            return Integer.valueOf(rtn);
        }

        @Override
        protected final void onCancelled() {
            Log.d("HShow", "AsyncHeaderFooterTask::onCanceled");
            dismissProgress();
            endProgressing(true, true, false, false);

            mHeaderfooterTask = null;
        }

        @Override
        protected final void onPostExecute(Object result) {
            Integer nRet = (Integer) result;
            dismissProgress();

            // A null data set returns 0 from doInBackground, so no thumbnail is redrawn.
            if (nRet != 0) {
                // All thumbnails are redrawn when 16389 equals 1, or when 16387 differs from the
                // value read before the change. Otherwise only the selected ones are redrawn.
                boolean bChangeIsAll = data.getUInt(16389) == 1 ? true : false;
                bChangeIsAll |= data.getUInt(16387) != orgData.getUInt(16387);

                if (bChangeIsAll) {
                    renderAllThumbnail();
                } else {
                    renderSelectThumbnail();
                }
            }
            mHeaderfooterTask = null;

            endProgressing(true, true, false, false);
        }

        private void dismissProgress() {
            setRunningAbort(false);

            if (mHslProgressDialog == null)
                return;

            mHslProgressDialog.dismiss();

            if (mHslProgressDialog != null) {
                mHslProgressDialog.setCancelable(true);
            }
        }
    }

    /**
     * Applies a theme, either through setThemeByOption or through UI action 33974.
     */
    final class ThemeApplyTask extends AsyncTask<Object, Object, Object> {
        private int m_uThemeIndex;
        private int m_uThemeOption;
        private boolean m_bIsByOption;

        protected ThemeApplyTask(int index, int option, boolean isByOption) {
            this.m_uThemeIndex = index;
            this.m_uThemeOption = option;
            this.m_bIsByOption = isByOption;
        }

        @Override
        protected final void onPreExecute() {
            startProgressing();
            exitTextEdit();
            progressDialogSetCancelable(false);
            progressDialogShow();
        }

        @Override
        protected final Object doInBackground(final Object[] object) {
            if (m_bIsByOption) {
                setThemeByOption(m_uThemeIndex, m_uThemeOption, isCheckThemeApplyAll());
            } else {
                ExecuteFrameGroupUIAction(33974, m_uThemeIndex, m_uThemeOption);
            }

            // Always 1. onPostExecute ignores the result and redraws the thumbnails whether or not
            // the theme was applied.
            return Integer.valueOf(1);
        }

        @Override
        protected final void onCancelled() {
            Log.d("HShow", "AsyncThemeApplyTask::onCanceled");
            dismissProgress();

            endProgressing(true, true, false, false);
            mThemeApplyTask = null;
        }

        @Override
        protected final void onPostExecute(Object result) {
            dismissProgress();

            mThemeApplyTask = null;

            // The apply-all flag is read again on the UI thread, so the choice of thumbnails
            // follows its value at completion.
            if (isCheckThemeApplyAll()) {
                renderAllThumbnail();
            } else {
                renderSelectThumbnail();
            }
            setProgressingUpdateView(1088);

            endProgressing(true, true, false, false);
        }

        private void dismissProgress() {
            setRunningAbort(false);

            if (mHslProgressDialog == null)
                return;

            mHslProgressDialog.dismiss();

            if (mHslProgressDialog != null) {
                mHslProgressDialog.setCancelable(true);
            }
        }
    }

    /**
     * Saves the document under a new path, then optionally starts a new document, opens another
     * file or finishes the activity.
     */
    final class FileSaveTask extends AsyncTask<Object, Object, Object> {
        final HShow show = HShow.this;
        private boolean mbFinishAfterSave;
        private boolean mbNewDocument;
        private String mselectFilePath;
        private boolean m_bAppendFileName;
        private boolean m_bDeleteFile;
        private boolean m_bOpen;
        private String m_beforePath;

        protected FileSaveTask(String filePath, boolean finishAfterSave, boolean newDocument, boolean appendFileName, boolean deleteFile, boolean open) {
            this.mselectFilePath = filePath;
            this.mbFinishAfterSave = finishAfterSave;
            this.mbNewDocument = newDocument;
            this.m_bAppendFileName = appendFileName;
            this.m_bDeleteFile = deleteFile;
            this.m_bOpen = open;
        }

        @Override
        protected final void onPreExecute() {
            startProgressing();
            progressDialogSetCancelable(false);
            progressDialogShow();
            // The path is taken on the UI thread before saving and compared after saving to decide
            // isSave. mHslApp must not be null here.
            m_beforePath = mHslApp.getDocumentPath();
        }

        @Override
        protected final Object doInBackground(final Object[] object) {
            
            // Command 34098 runs on the worker thread, before the save.
            if (m_bAppendFileName) {
                onCommandAction(34098);
            }

            // saveAsDocument returns 1 for success. Any other value takes the failure branch.
            return Integer.valueOf(saveAsDocument(this.mselectFilePath));
        }

        @Override
        protected final void onCancelled() {
            Log.d("HShow", "AsyncFileSaveTask::onCanceled");
            resetFileSaveState();
            endProgressing(true, true, true, false);

            setProgressingFileName("");
            mFileSaveTask = null;
        }

        @Override
        protected final void onPostExecute(Object result) {
            Integer nRet = (Integer) result;

            resetFileSaveState();

            if (nRet == 1) {
                setFrameCaption();

                Uri documentUri = Uri.fromFile(new File(mselectFilePath));
                String mimeType = PathUtils.getExtension(mselectFilePath);
                getIntent().setDataAndType(documentUri, mimeType);

                try {
                    // A failure while recording the recent entry is only logged. The rest of the
                    // success handling still runs.
                    addToRecentWithThumbnail(mselectFilePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                deleteAutoSaveFile();
                scanMediaFile(documentUri);

                String saveFileName = new String("");
                if (mHslApp != null) {
                    saveFileName = mHslApp.getDocumentPath();
                }
                boolean isSave = true;
                // Example: saving back to the path the document already had gives isSave false. So
                // does a save whose file is to be deleted.
                if (this.m_bDeleteFile || (m_beforePath != null && m_beforePath.equals(saveFileName))){
                        isSave = false;
                }
                // The document is reloaded unless the activity is about to finish.
                boolean isReload = (this.mbFinishAfterSave ? false : true);
                HShow.this.fileSaveComplate(isSave, this.mselectFilePath, isReload);

                boolean gotoCloud = false;
                if (CloudServiceHelper.isCloudFilePath(this.mselectFilePath)) {
                    // Any earlier observer is unregistered first, so at most one cloud loading
                    // observer is registered at a time.
                    if (mCloudLodingObserver != null) {
                        getContentResolver().unregisterContentObserver(mCloudLodingObserver);
                        mCloudLodingObserver = null;
                    }
                    if (CloudServiceHelper.isCloudFilePath(mselectFilePath)) {
                        mCloudLodingObserver = new LocalFileObserver(HShow.this, mselectFilePath, new LocalFileObserver.FileStateListener() {
                            @Override
                            public void onNewFileCreated(String newFilePath) {
                            }

                            @Override
                            public void onLocalFileChanged(String changedFilePath) {
                            }

                            @Override
                            public void onDocumentReady(int currentPage) {
                                onPageChanged();
                            }

                        });
                        getContentResolver().registerContentObserver(CloudServiceConstants.LODING_URI, true, mCloudLodingObserver);
                        mCloudLodingObserver.notifyPageChanged(mselectFilePath, getSideSyncFocusedPage());
                    }
                    gotoCloud = true;
                }
                if (gotoCloud) {
                    String messageFormat = getString(R.string.IDS_MsgSavedToCloud);
                    String appTitle = getResources().getString(R.string.IDS_AppTitle);
                    Toast.makeText(HShow.this, String.format(messageFormat, appTitle), Toast.LENGTH_LONG).show();

                } else {
                    String documentPath = getString(R.string.IDS_FileSaveProgress_Message_Done);
                    Toast.makeText(HShow.this, String.format(documentPath, this.mselectFilePath), Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.d("HShow", "Fail Save File");

                // On failure, the target file is deleted only when the caller asked for it.
                if (this.m_bDeleteFile) {
                    Log.d("HShow", "Delete File");
                    File file = new File(this.mselectFilePath);
                    file.delete();
                }

                // A failure message is shown only for paths on the SD card. Other failures only
                // log.
                if (ExternalStorageUtils.isOnSdCard(HShow.this, this.mselectFilePath)) {
                    MessageBox.Builder builder = new MessageBox.Builder(HShow.this, mMainFrame, MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, getString(R.string.IDS_MessageBoxTitle), getString(R.string.IDS_Msg_Fail_Save_External_Sdcard));
                    builder.show();
                }
            }

            if (this.mbNewDocument) {
                newDocument(true);
            }
            if (m_bOpen){
                openFileWithSetOpenIntent();
            }
            if (this.mbFinishAfterSave) {
                // finish is posted, so it runs after this callback and the steps below it return.
                new Handler().post(new Runnable() {
                    public void run() {
                        finish();
                    }
                });
            }

            mFileSaveTask = null;

            // Progress is ended here only when the activity is neither finishing nor starting a
            // new document.
            if (!this.mbFinishAfterSave && !this.mbNewDocument) {
                endProgressing(true, true, true, false);
                setProgressingFileName("");
            }

            // Reached on both success and failure.
            AutoTest.endSavePdfTime(HShow.this);
        }

        private void resetFileSaveState() {
            setRunningAbort(false);

            if (mHslProgressDialog != null) {
                mHslProgressDialog.dismiss();
                mHslProgressDialog.setCancelable(true);
            }

            if (mHslApp != null) {
                mHslApp.setRunningFileAction(false);
            }
        }
    }

    /**
     * Sends the document to the print service and runs print action 32784.
     */
    final class PrintTask extends AsyncTask<Object, Object, Object> {
        /**
         * Read once, when the task is constructed.
         */
        final String documentName = getResources().getString(R.string.IDS_NewDocumentName);
        HncParameterSet data;

        protected PrintTask(HncParameterSet data) {
            this.data = data;
        }

        @Override
        protected final void onPreExecute() {

            startProgressing();
            progressDialogSetCancelable(true);
            progressDialogShow();
        }

        @Override
        protected final Object doInBackground(final Object[] object) {
            return executePrint();

        }

        /**
         * Two independent steps. If printOptions is set, a job goes to the print service. Then, if
         * data is set, action 32784 runs. Only that action decides the result.
         */
        private Integer executePrint(){
            int nRet = 0;
            if (printOptions != null) {
                // Without a frame engine, 0 is returned and the data action does not run either.
                if (FrameEngine.getInstance() == null)
                    return 0;

                HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
                pClient = new PrintClient(activity);
                // printAction is a static field, so setting it affects every PrintClient.
                PrintClient.printAction = "com.softwareimaging.print.service.domp.apc.PAGEPRINT";

                // Waits up to 5000 ms for the service.
                PrintService pService = pClient.getService(5000L);
                String orgFilePath = getDocumentPath();

                // Example: "/sdcard/a.show" gives the name "a.show". An empty path gives the new
                // document name plus ".pptx". The path must not be null.
                String fileName = documentName + ".pptx";
                if (!orgFilePath.isEmpty()) {
                    File f = new File(orgFilePath);
                    fileName = f.getName();
                }

                try {
                    printJob = pService.createJob(printOptions, fileName);
                    printJob.start();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            if (data != null) {
                HslAction hslAction = createAction(32784);
                if (hslAction.runWithUpdatesPaused(data)) {
                    nRet = 1;
                }
                hslAction.release();
            }
            return Integer.valueOf(nRet);
        }

        @Override
        protected final void onCancelled() {
            Log.d("HShow", "AsyncPrintTask::onCanceled");
            executePrintAftermath();

            mPrintTask = null;
        }

        @Override
        protected final void onPostExecute(Object result) {
            executePrintAftermath();

            mPrintTask = null;
            // The job and the client are ended only after a normal completion. printOptions is
            // cleared only together with a non-null job.
            if (printOptions != null) {
                try {
                    if (printJob != null) {
                        printJob.end();
                        printJob = null;
                        printOptions = null;
                    }
                    if (pClient != null) {
                        pClient.disconnect();
                        pClient = null;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        private void executePrintAftermath() {
            setRunningAbort(false);

            if (mHslProgressDialog != null) {
                mHslProgressDialog.dismiss();
                mHslProgressDialog.setCancelable(true);
            }

            endProgressing(true, false, false, false);
        }
    }

    final class PrintFileTask extends AsyncTask<Object, Object, Object> {

        HncParameterSet data;
        private String uri;

        protected PrintFileTask(HncParameterSet data, String targUri) {
            this.data = data;
            this.uri = targUri;
        }

        @Override
        protected final void onPreExecute() {
            // Without mHslApp no progress is shown, but doInBackground still runs.
            if (mHslApp == null)
                return;

            startProgressing();
            progressDialogSetCancelable(true);
            progressDialogShow();

        }

        @Override
        protected final Object doInBackground(final Object[] object) {
            int nRet = 0;

            if (data != null) {
                HslAction hslAction = createAction(32784);
                if (hslAction.runWithUpdatesPaused(data)) {
                    nRet = 1;
                }
                hslAction.release();
            }

            return Integer.valueOf(nRet);
        }

        @Override
        protected final void onCancelled() {
            Log.d("HShow", "AsyncPrintTaskForSamsung::onCanceled");
            dismissProgress();
            // This task shares the mPrintTask slot with PrintTask.
            mPrintTask = null;
        }

        @Override
        protected final void onPostExecute(Object result) {
            Integer nRet = (Integer) result;

            dismissProgress();

            if (nRet != 0) {
                try {
                    // On success the file URI is handed to another app's print activity. If
                    // starting it throws, for example because no app handles the action, the error
                    // is only logged.
                    Intent intent = new Intent("com.sec.android.app.mobileprint.PRINT");
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                    intent.putExtra("large_document", true);
                    intent.putExtra(Intent.EXTRA_TITLE, "HShow");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    if (FrameEngine.getInstance() != null) {
                        HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
                        if (activity != null) {
                            activity.startActivity(intent);
                        }

                    }

                } catch (Exception e) {
                    Log.d("print", "Print Not StartActivity!~");
                }
            }
            mPrintTask = null;
        }

        private void dismissProgress() {
            setRunningAbort(false);

            if (mHslProgressDialog != null) {
                mHslProgressDialog.dismiss();
                mHslProgressDialog.setCancelable(true);
            }

            endProgressing(true, true, false, false);
        }
    }

    /**
     * Builds the page setup from the current settings, overriding only the values given.
     * Non-positive sizes and a negative gutter or paper size mean "keep current".
     */
    final class SetupPageTask extends AsyncTask<Object, Object, Object> {
        private int mPageDirection;
        private int mPageNumbering;
        private int mGutter;
        private int mWidth;
        private int mHeight;
        private int paperSize;

        protected SetupPageTask(int direction, int pageNumbering, int gutter, int width, int height, int paperSize) {
            this.mPageDirection = direction;
            this.mPageNumbering = pageNumbering;
            this.mGutter = gutter;
            this.mWidth = width;
            this.mHeight = height;
            this.paperSize = paperSize;
        }

        @Override
        protected final void onPreExecute() {
            exitTextEdit();

            startProgressing();
            progressDialogSetCancelable(false);
            progressDialogShow();
        }

        @Override
        protected final Object doInBackground(final Object[] object) {
            int nRet = 0;

            HslAction hslAction = createAction(32770);

            if (hslAction != null) {
                HncParameterSet param = new HncParameterSet(12304);

                // isDefault fills param with the current page settings. If it fails, nothing is
                // changed and the task reports 0.
                if (hslAction.isDefault(param)) {
                    // Sizes that were not given are taken from the current page settings
                    if (mWidth <= 0) {
                        mWidth = param.getUInt(28673);
                    }

                    if (mHeight <= 0) {
                        mHeight = param.getUInt(28674);
                    }

                    // Landscape keeps the width the larger side, portrait the height
                    if (mPageDirection == 1) {
                        // Example: 1000 by 1500 with direction 1 becomes 1500 by 1000, and
                        // orientation 28675 is written as 0. Direction 2 writes 1. Any other
                        // direction leaves the sizes and the orientation as they are.
                        if (mWidth < mHeight) {
                            int temp = mWidth;
                            mWidth = mHeight;
                            mHeight = temp;
                        }
                        param.setUInt(28675, 2, 0);
                    } else if (mPageDirection == 2) {
                        if (mWidth > mHeight) {
                            int temp = mWidth;
                            mWidth = mHeight;
                            mHeight = temp;
                        }
                        param.setUInt(28675, 2, 1);
                    }

                    // Only 1 and 2 are understood: 1 writes 1 and 2 writes 0. Any other value
                    // leaves numbering 28676 unchanged.
                    if (mPageNumbering == 1) {
                        param.setUInt(28676, 6, 1);
                    } else if (mPageNumbering == 2) {
                        param.setUInt(28676, 6, 0);
                    }

                    // A negative gutter keeps the current value. Zero is written.
                    if (mGutter >= 0) {
                        param.setUInt(28677, 2, mGutter);
                    }

                    // Translate the document's paper size code into the paper index used by page setup
                    if (paperSize < 0) {
                        switch (param.getUInt(28672)) {
                            case 0:
                                paperSize = 0;
                                break;
                            case 1:
                                paperSize = 14;
                                break;
                            case 2:
                                paperSize = 15;
                                break;
                            case 3:
                                paperSize = 1;
                                break;
                            case 4:
                                paperSize = 7;
                                break;
                            case 5:
                                paperSize = 8;
                                break;
                            case 6:
                                paperSize = 2;
                                break;
                            case 7:
                                paperSize = 9;
                                break;
                            case 8:
                                paperSize = 10;
                                break;
                            default:
                                paperSize = 6;
                                break;

                        }
                    }

                    // Inside this block the test always passes: the switch above turns any
                    // negative value into an index from 0 to 15.
                    if (paperSize >= 0) {
                        param.setUInt(28672, 6, paperSize);
                    }

                    // Sizes are written only when both are positive, after the fallback to the
                    // current settings above. A zero current size therefore leaves both untouched.
                    if (mWidth > 0 && mHeight > 0) {
                        param.setUInt(28673, 8, mWidth);
                        param.setUInt(28674, 8, mHeight);
                    }

                    if (hslAction.runWithUpdatesPaused(param)) {
                        nRet = 1;
                    }
                }

                hslAction.release();
            } else {
                nRet = 0;
            }

            return Integer.valueOf(nRet);
        }

        @Override
        protected final void onCancelled() {
            Log.d("HShow", "AsyncSetupPageTask::onCanceled");
            dismissProgress();
            
            endProgressing(true, true, false, false);

            mSetupPageTask = null;
        }

        @Override
        protected final void onPostExecute(Object result) {
            Integer nRet = (Integer) result;

            dismissProgress();

            if (nRet == 1) {
                renderAllThumbnail();
                // paperSize can no longer be negative here, because doInBackground maps a negative
                // value to a paper index whenever isDefault succeeds. So command 53347 runs after
                // every successful page setup. AsyncTask makes that background write visible on
                // the UI thread.
                if(paperSize >= 0){
                	onCommandAction(53347);
                }
                setProgressingUpdateView(1024);                
            }
            
            mSetupPageTask = null;

            endProgressing(true, true, false, false);
        }

        private void dismissProgress() {
            setRunningAbort(false);

            if (mHslProgressDialog == null)
                return;

            mHslProgressDialog.dismiss();

            if (mHslProgressDialog != null) {
                mHslProgressDialog.setCancelable(true);
            }
        }
    }

}
