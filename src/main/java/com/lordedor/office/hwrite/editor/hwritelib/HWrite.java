/*
 * Hosts the word-processor editor as an Android activity. It connects a native write engine
 * (writeInterface) to the FrameEngine menu, tool-box and workspace UI. Startup runs onCreate, then
 * startHwordActivity, which calls initEmptyFrame to show the splash and an empty frame.
 * FrameLoadThread then parses the frame XML off the main thread and hands the result to
 * mFrameLoadHandler, which attaches the real bars. The engine's filter callbacks (onFilterStarted,
 * onFiltering, onFilterEnded) and onLayoutEnded drive the progress dialogs, the .hwa restore
 * copies, recent-document registration and the deferred jobs kept in mReserveJob and
 * mReserveSaveAsPdf. Most UI work is posted to the main handler and re-checks
 * isFinishing/isDestroyed, because these callbacks can arrive after the activity has started to
 * close.
 */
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
import android.content.ClipboardManager;
import android.content.IntentFilter;
import android.database.Cursor;
import android.view.WindowManager;
import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.common.frame.engine.ActorFactory;
import com.lordedor.androidpc.common.frame.engine.UpdaterFactory;
import com.lordedor.androidpc.common.policy.BranoniaPolicy;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.androidpc.common.policy.PolicyFactory;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.androidpc.sidesync.SideSyncStateSender;
import com.lordedor.office.common.branonia.BranoniaDialogs;
import com.lordedor.office.frame.editor.utils.FileLockManager;
import com.lordedor.office.hwrite.editor.hwritelib.command.CommandRegistry;
import com.tf.base.appconfig.AppConfig;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.drive.util.SeltaTecOnlineUtils;
import com.tf.thinkdroid.write.ni.ui.IWriteUIManager;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.seltatec.io.IoUtil;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.media.ExifInterface;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.branonia.BranoniaIntentUtil;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.tf.common.util.UnitConverter;
import com.tf.thinkdroid.common.util.BitmapDecoder;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.seltatec.io.FileRoBinary;
import com.seltatec.io.RoBinary;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import android.content.ContentValues;
import android.provider.DocumentsContract;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.office.hwrite.editor.hwritelib.actor.FileActor;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.ZoomDlg;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.action.TtsHelper;
import com.tf.thinkdroid.write.ni.util.WriteMemoryMonitor;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.RTLUtils;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.KeyboardDetector;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.edit.WriteEventController;
import com.tf.thinkdroid.write.ni.preferences.WriteNativePreferences;
import com.tf.thinkdroid.write.ni.ui.IWriteStatusManager;
import com.tf.thinkdroid.write.ni.view.WriteView;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.FindDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.ReplaceDlg;
import com.branonia.clientlib.BranoniaClient;
import com.tf.ni.Bounds;
import com.tf.thinkdroid.write.ni.WriteConstants;
import com.tf.thinkdroid.write.ni.ui.IWriteContextMenuHandler;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.util.WriteClipboardUtils;
import java.io.ByteArrayOutputStream;
import java.util.List;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.edit.WriteInputConnection;
import com.tf.thinkdroid.write.ni.ui.SelectionHandler;
import com.tf.thinkdroid.write.ni.view.WritePreviewView;
import com.tf.thinkdroid.write.ni.view.WriteScrollView;
import com.tf.thinkdroid.write.ni.viewer.DocumentSessionManager;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import com.lordedor.androidpc.common.SMultiWindowHandler;
import com.lordedor.androidpc.common.control.MultiWindowHandler;
import com.lordedor.androidpc.common.control.skin.DrawElement;
import com.lordedor.androidpc.common.control.skin.Painter;
import com.lordedor.androidpc.common.control.skin.Skin;
import com.lordedor.androidpc.common.font.UserFontHelper;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HncGlobalSettings;
import com.lordedor.office.common.HspLocale;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.hwrite.editor.hwritelib.actor.FreeDrawActor;
import com.lordedor.office.hwrite.editor.hwritelib.shortcut.EditorShortCutMap;
import com.lordedor.office.hwrite.editor.hwritelib.skin.CaptionIconSkin;
import com.tf.thinkdroid.recognize.Constants;
import com.tf.thinkdroid.scribblepad.ScribbleApi;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.action.IWriteActionManager;
import com.tf.thinkdroid.write.ni.edit.WriteScribblePadEventHandler;
import com.tf.thinkdroid.write.ni.view.WritePrintPreviewView;
import com.tf.thinkdroid.write.ni.view.WriteViewEventHandler;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.thinkdroid.common.app.AndroidDocumentSession;
import com.tf.thinkdroid.write.ni.view.WriteCaretView;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataChecker;
import com.lordedor.androidpc.common.system_message.MessageListener;
import com.lordedor.androidpc.common.utils.FileUriUtils;
import java.io.OutputStream;
import android.os.Debug;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxButtonType;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxCategory;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxIconType;
import com.lordedor.office.common.HspAccountManager;
import com.lordedor.office.hwrite.editor.hwritelib.actor.ShapeActor;
import com.lordedor.office.hwrite.editor.hwritelib.updater.InsertActor;
import com.lordedor.office.hwrite.editor.hwritelib.utils.WriteAsyncTaskUtils;
import com.tf.base.DebugLog2;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.speech.tts.TextToSpeech;
import android.widget.CheckBox;
import com.lordedor.androidpc.common.CommonUtils;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.shared.SharedPaths;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.androidpc.common.util.MediaScanUtil;
import com.lordedor.office.hwrite.editor.hwritelib.view.FontPathConfig;
import com.tf.common.font.DefaultFontManager;
import com.tf.common.font.FontManager;
import com.tf.thinkdroid.ni.AndroidFontExtracter;
import android.os.Looper;
import com.lordedor.androidpc.common.control.PopupManager;

/**
 * One activity implements every callback interface the editor needs. ActorManager actions, SBeam
 * sharing, SideSync document requests, clipboard transactions, account authentication,
 * event-controller hosting and external keyboard attach/detach events all arrive here and share
 * the same document session and native interface.
 */
public class HWrite extends AbstractWriteActivity implements ActorManager.IActorListener,
        ActorManager.IPreActorListener, IActivityListener, SBeamListener, SideSyncDocumentSource, HspClipboardManager.TransactionListener, AuthCallback, IEventControllerContainer, AbstractWriteActivity.ExternalKeyboardConnectionListener {
    /**
     * Delay in milliseconds that onActivityResult waits after a REQUEST_SEND_FILE result before it
     * hides the soft keyboard, so the keyboard state has settled first.
     */
    private static final int SOFTKEYBOARD_CHECK_DELAY = 400;
    public static final String CATEGORY_HWRITE = "com.lordedor.intent.category.HWRITE";
    private static final String CATEGORY_BRANONIA_DEFAULT = "com.branonia.intent.category.DEFAULT";
    private static final boolean DEBUG = false;
    private static final String INTENT_MEDIA_SCAN = "android.intent.action.MEDIA_SCAN";
    private static final String INTENT_MEDIA_SCAN_LOLLIPOP = "com.samsung.MEDIA_SCAN";
    public static final int MODULE_HWRITE = 1;
    public static final String ORIGINAL_URI = "originaluri";
    public static final String PRE_SAVE_OLE_PATH = "write_pre_save_ole_path";
    /**
     * Status codes for handleProgressDlg and handleAutoSaveProgressDlg. PROGRESS_START creates and
     * shows the dialog, PROGRESS updates the percentage, and PROGRESS_END shows 100% and closes
     * it. The values only need to be distinct because both methods switch on them.
     */
    protected static final int PROGRESS = 187;
    protected static final int PROGRESS_END = 204;
    protected static final int PROGRESS_START = 170;
    /**
     * Request codes for startActivityForResult, dispatched in onActivityResult. They must stay
     * distinct from each other and from the literal codes 8888207 and 24613 that onActivityResult
     * also tests. REQUEST_OLE_FILE_VIEW has the same value as that 24613 literal.
     */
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
    /**
     * Values stored in mZoomState. updateZoomState reapplies width fit or page fit after a resume
     * or when zoom changed while paused. ZOOM_NORMAL makes it leave the zoom alone.
     */
    public static final int ZOOM_NORMAL = 273;
    public static final int ZOOM_PAGE_FIT = 819;
    public static final int ZOOM_WIDTH_FIT = 546;
    /**
     * Static, so setFlagUpdateUserFontDir on any instance affects all of them. initFontManager
     * consumes the flag only on calls after the first, reloading the user font folder once and
     * clearing it.
     */
    private static boolean mIsUpdateUserFontDir = false;
    /**
     * Process-wide, sorted list of the numbers already used by untitled documents, so each open
     * window gets a distinct "document N" name. checkNewFileNumber adds to it and
     * removeNewFileNumber frees the entry again.
     */
    private static ArrayList<Integer> mNewFileNumbers = null;

    /**
     * Created lazily by updatePreferences. openDocument cancels it and sets it to null, so the
     * next updatePreferences call builds a fresh manager for the new document.
     */
    private AutoSaveManager autoSaveMgr;
    private WriteClipChangedListener clipListener;
    /**
     * While true, onReadyInternalClip does not copy the engine's internal clipboard to the system
     * clipboard, so a drag in progress does not overwrite it.
     */
    private boolean dragNDrop;

    private HyperlinkDlg hyperlinkDlg;
    /**
     * Stays false until mFrameLoadHandler has attached the loaded menu, status and workspace.
     * changeToolBox(Button) and onZoomChanged do nothing before then because the controls they
     * look up do not exist yet.
     */
    private boolean initframeLoad;

    /**
     * Set by showToolBox just before it calls changeToolBox. changeToolBoxImpl then keeps the tool
     * box shown even when the menu bar says it is hidden, and resets the flag at its end.
     */
    private boolean isCallMenuBtn;

    /**
     * Set at the start of onDestroy and cleared in onResume. The restore-prompt close listener and
     * onZoomChanged check it so they do not open documents or touch controls of a destroyed
     * activity.
     */
    private boolean isCalledDestroy;
    /**
     * False from the start of an open filter (onFilterStarted with msgId 0) until the first
     * onLayoutEnded afterwards. That callback runs its one-time post-layout setup and sets it to
     * true.
     */
    private boolean isInitUI;
    /**
     * Set at the end of startHwordActivity. It is cleared when a password or text-encoding dialog
     * takes over, so handleDismissSplashImage does not open a loading progress dialog on top of
     * it.
     */
    private boolean isShowProgress;
    /**
     * URI of the camera capture target. If the camera request 8888207 comes back cancelled, the
     * row is deleted from the content resolver and a media rescan is broadcast.
     */
    private Uri mCameraUri;
    private TabItem mChartTabItem;
    /**
     * Visible only in full-screen mode, at the bottom-right of mWriteFrame. A click behaves like
     * the Back key, which leaves full screen through initViews.
     */
    private ImageButton mCloseFullScreenBtn;
    /**
     * Content observer on CloudServiceConstants.LODING_URI that exists only for documents under a
     * cloud path. It is unregistered and re-created after each open or save and in
     * showCompletedSaveToast, and it is released in onDestroy.
     */
    private LocalFileObserver mCloudLodingObserver;
    private File mCurrentImageFile;

    /**
     * changeToolBox(Button) clears it whenever a button other than the header/footer one is
     * pressed.
     */
    private boolean mEnableHdrFtrToolBox;
    /**
     * Read from the "search-key" intent extra in onResume. handleFindKey searches for it once,
     * after the first layout.
     */
    private String mFindKey;
    private FindReplacePanel mFinderViewManager;
    private IFontCombo mFontEditCombo;
    /**
     * Cancelled and joined in onDestroy so the loader cannot post a frame into a destroyed
     * activity.
     */
    private FrameLoadThread mFrameLoadThread;
    private FreeDrawAction mFreeDrawingAction;

    /**
     * Created 500 ms after the frame is attached. Before that, the gallery result branch in
     * onActivityResult skips the insert because this is still null.
     */
    private GalleryPictureHandler mGalleryHandler;
    private HWriteGestureEventHandler mHWriteGestureEventHandler;
    private boolean mHandleContentView;
    private File mHncDir;
    private HncResManager mHncResManager;
    /**
     * Stops the loading progress dialog from being started twice, since both onFilterStarted and
     * handleDismissSplashImage may start it. openNewDocument resets it so the next open shows
     * progress again.
     */
    private boolean mIsCallProgressDlg;
    /**
     * Set right before updatePreferences runs after frame load, so the modification event caused
     * by applying preferences is swallowed once by onDocumentModified. doPreActor clears it before
     * every user action so real edits always count.
     */
    private boolean mIsIgnoreModified;
	/** Used to detect whether the activity was paused. */
	private boolean mIsPause;

    /**
     * Caret state recorded by onStartAnimation. onStopAnimation and the resume path of onResume
     * restart the caret and trackers only if the caret was enabled before the animation.
     */
    private boolean mIsPreCaretEnabled;
    private boolean mIsShowingFindReplaceDlg;

    // Frame 관련 변수들
    private Frame mMainFrame;

    /**
     * Last orientation seen. onConfigurationChanged refreshes the tool box and page label only
     * when the new orientation differs.
     */
    private int mOrientation;
    private OpenPasswordDlg mPasswordDlg;
    /**
     * Last menu button passed to changeToolBox(Button). Switching to a different button hides a
     * visible recognize view and shows the end-of-symbol-editing toast.
     */
    private Button mPrevMenuButton;
    /**
     * Zoom factor last announced by a toast. onZoomChanged shows a toast only when the factor
     * differs from this. A fresh (non-resume) onResume resets it to 0, so the first zoom reported
     * afterwards always shows.
     */
    private float mPrevZoomFactor;

    /**
     * Auto-save progress dialog, driven by handleAutoSaveProgressDlg and dismissed in finish,
     * onNewIntent and onCreate. It is separate from mProgressDialog, which covers ordinary opening
     * and saving.
     */
    private ProgressBarAlertDialog mProgressAlertDialog;

    private ProgressBarDialog mProgressDialog;
    private RecognizeView mRecognizeView;
    /**
     * Set when initViews leaves print preview, full screen or free drawing. showToolBox(true) then
     * re-runs changeToolBox so the tool box matches the restored selection.
     */
    private boolean mReserveChangeToolBox;

    /**
     * Job to run once the next save completes. The msgId 1 branch of onFilterEnded posts it and
     * clears it. It is used to open another document after the user chose to save first.
     */
    private Runnable mReserveJob;

	/**
	 * Set when handleOpenPasswordDocument shows the open-password dialog during loading.
	 * handleDismissSplashImage re-shows that dialog after the splash closes and hands over to
	 * mReserveWritePasswordDlg.
	 */
	private boolean mReserveOpenPasswordDlg;
    /**
     * PDF export deferred because layout was still running. The delayed job in onLayoutEnded posts
     * it and then closes the "preparing to save" progress.
     */
    private Runnable mReserveSaveAsPdf;
    /**
     * Finish message kept while the splash was still showing. handleDismissSplashImage shows it
     * later. While it is non-null, PROGRESS_START is ignored so no progress dialog covers it.
     */
    private String mReserveShowFinishMsg;
    /**
     * When true, the write-password dialog is shown after the open finishes (the msgId 0 branch of
     * onFilterEnded), provided the document has a write password.
     */
    private boolean mReserveWritePasswordDlg;
    private SpellingViewManager mSpellingViewManager;
	private 	Splash 			mSplash;		// 스플래시

    /**
     * Built once on the first onStopAnimation and reused for every later animation.
     */
    private Runnable mStopAnimationRunnable;
    /**
     * Workspace tab of the object-property workspace and its chart item. updateChartWorkspaceTab
     * looks both up lazily and caches them.
     */
    private Tab mTab;

    /**
     * Taken from the command manager at the end of the first onResume and null before that. Code
     * that runs earlier must check it for null.
     */
    private IUpdateManager mUpdateManager;

    /**
     * When set, a finished save calls openDocumentImpl, unless a pending mReserveJob takes
     * precedence in onFilterEnded.
     */
    private boolean mWillOpenAfterSave;

    /**
     * Created 500 ms after the frame is attached. onDestroy clears its back references before
     * dropping it.
     */
    private ToolbarTabController mWorkspaceHandler;
    /**
     * Container for the write view, caret view, scroll view, print preview, recognize view and
     * close button. It is normally the frame's view; setFullScreenMode makes it the activity
     * content directly.
     */
    private FrameLayout mWriteFrame;
    private WritePasswordDlg mWritePasswordDlg;
    /**
     * Zoom captured in onPause. onResume compares it with the engine's current zoom and calls
     * updateZoomState when they differ.
     */
    private float mZoomFactor;

    // zoom
    private int mZoomState;
    private PaymentManager paymentManager;

    public PreferencesDlg preferencesDlg;

    private SbeamHelper sbeamHelper;
    private SBeamObserver sbeamObserver;
    /**
     * Scribble-pad input handler that attachView creates. createEventHandler reuses it when it
     * builds the scribble event handler.
     */
    private ScribbleInputHandler scribblePadHandler;

    // Save Format Status
    private FormatStatus mFormatStatus = new FormatStatus();
    /**
     * Filled by writeInterface.updateFormatStatus in changeToolBox. Both status objects are set to
     * null in onDestroy.
     */
    private TableFormatStatus mTableFormatStatus = new TableFormatStatus();
    /**
     * Document-manage service intent built in checkRestoreFile to lock the original file while the
     * restore prompt is up. The prompt's Yes button reuses it with lock=false.
     */
    private Intent originalFileIntent = null;
    /**
     * Intent opened after a save when the load state is 3. onPostSave closes the current document,
     * installs this intent and calls openNewDocument.
     */
    private Intent reopenIntent = null;
    /**
     * Path consumed by openDocumentImpl. Null means open a new blank document.
     */
    private String mOpenningFilePath = null;

    /**
     * Last value passed to showToolBox. When false, changeToolBoxImpl refreshes status only and
     * does not switch floating tool boxes.
     */
    private boolean mIsShownToolBox = false;

    /**
     * In read-only mode the title gets a read-only suffix, and handleSaveAsDocument refuses to
     * overwrite the document's own path.
     */
    private boolean mReadOnlyMode = false;

    private boolean mIsViewMode = false;
    /**
     * Recent shape ids, most recent first and capped at 10. onPostCreate seeds nine defaults and
     * setRecentShapeIndex maintains the list.
     */
    private ArrayList<Integer> mRecentShape = null;

    private MessageNotifierManager notiManager = null;
    private Locale mCurrentLocale = null;
    /**
     * File name of the last save-as target. It becomes the window title and the progress text, and
     * onFilterEnded uses its extension to decide how to register the recent document.
     */
    private String mSavedFileName = null;
    /**
     * MediaStore row created by makeCameraImageFileUri. It is consumed, then cleared, by the
     * camera brush and camera change-picture results.
     */
    private Uri mCameraImageFileUri = null;
    /**
     * True once a restore (.hwa) copy exists for this session, or when an unlocked copy was found
     * at startup. It stops onDocumentModified from making another copy and makes onResume defer
     * afterNewOpenDocuments to the restore prompt.
     */
    private boolean mExistRestoreFile = false;
    /**
     * Computed once by getRestoreFilePathOfCurrentOpendFile. Low-memory handling clears it so a
     * later call builds a new name.
     */
    private String mRestoreFilePath = null;
    /**
     * True after the restore copy for the current save has been made. onFilterEnded skips both the
     * copy and the recent-doc registration while it is set.
     */
    private boolean mIsSavedRestoreFile = false;
	/**
	 * startHwordActivity sets it to false when the intent URI authority is not "media", which
	 * makes checkRestoreFile skip the prompt once. checkRestoreFile always sets it back to true.
	 */
	private boolean mOpenFileRestoreCheck = true;
    protected boolean isOpenedFromWidget = false;

    /**
     * Set when the user leaves through Home or a similar action while the activity is visible.
     * onStop then saves a modified document, and finishImpl keeps the restore copy instead of
     * deleting it.
     */
    private boolean mOnUserLeaveHint = false;
    private int mSotfKeyboardHeight = -1;

    /**
     * Number this window took from mNewFileNumbers, or -1 when it holds none. It is inserted into
     * untitled and template names, such as "document2".
     */
    private int mNewFileId = -1; // for set document title.
	/**
	 * If false for a document that is not new, handleDismissSplashImage shows the invalid-format
	 * finish message instead of continuing.
	 */
	private boolean mIsExistFile = true;
    /**
     * View id of the host tool box or workspace that was selected during the previous
     * changeToolBox. getChangeToolboxByPrevId uses it to keep the user on the same basic tab.
     */
    private int mPrevToolboxId = -1;
    private int mPrevWorkspaceId = -1;
    /**
     * Ids of the Edit, View, Insert and Format tabs, and of the object tabs. changeToolBox
     * resolves them from the string manager on its first run.
     */
    private int[] mBasicToolbarIndexes = null;
    private int[] mObjectToolbarIndexes = null;
    /**
     * Scribble-pad line color as ARGB. -12947279 equals 0xFF3A70B1, the value openDocument
     * restores for every new document.
     */
    private int mFreeDrawLineColor = -12947279;

	/** Warning handling member variable for low memory */
	private boolean mIsOutOfMemory = false;
    /**
     * Cleared while the external-storage save-as fallback in checkExtMountWritable runs, and set
     * back afterwards.
     */
    private boolean hasWriteAccess = true;
    private HWriteInsertObjectDlg mInsertObjectDlg = null;

	/**
	 * 자동 저장 기능을 사용하는 경우 자동 저장 이후 문서 변경 사실이 있었는지 여부를 표시하는 값 
	 */
	private boolean docModifiedAfterAutoSave = false;

	/**
	 * 700 * 1024 * 1024 = 734,003,200 bytes. canStartActivity closes all native documents first
	 * when the native heap is larger than this.
	 */
	private static final long MEMORY_SIZE = 700 * 1024 * 1024; //700MB

	/** side sync **/
	private SideSyncBroadCastReceiver mSideSyncReceiver = null;

	/**
	 * Zero-based page to jump to once loading progress closes. goToWhatNumber receives this value
	 * plus 1, and -1 means no jump. It comes from the "page" extra or a cloud observer's focused
	 * page.
	 */
	protected int mSideSyncFocusedPage = -1;
    /**
     * Set when getSideSyncDocPath saves a temporary copy. While it is true, the filter callbacks
     * and onPostSave return at once so that save does not show progress or change state.
     */
    private boolean mIsSideSyncSaved = false;

	/** Variable for sinbad apk **/
	private boolean mIsSinbad = false;
    /**
     * Main-thread receiver for FrameLoadThread. Only message what=0, which carries a
     * Loader.FrameLoadInfo, does anything.
     */
    private Handler mFrameLoadHandler = new Handler() {
        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            if (HWrite.this.isFinishing() || HWrite.this.isDestroyed()) {
                return;
            }
            if (message.what == 0) {
                DebugLog.d("App---", "프레임 장착 시작");
                HWrite.this.initframeLoad = false;
                // A missing load result or frame means the UI cannot be built, so the activity
                // closes.
                if (message.obj == null || HWrite.this.mMainFrame == null) {
                    HWrite.this.finish();
                    return;
                }
                Loader.FrameLoadInfo frameLoadInfo = (Loader.FrameLoadInfo) message.obj;
                HWrite.this.mMainFrame.setMenuBar(frameLoadInfo.menuBar);
                HWrite.this.mMainFrame.setStatusBar(frameLoadInfo.statusBar);
                HWrite.this.mMainFrame.setWorkspace(frameLoadInfo.workspace);
                HWrite.this.mMainFrame.setOnKeyboardChangeListener(HWrite.this.keyboardChangeListener);
                // View mode hides tool box, toolbar and status bar. The workspace stays only on
                // the phone and new-tablet skins, and the caret view is deactivated.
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
                    // In edit mode the toolbar is attached. Skins other than phone and new tablet
                    // select the Edit tool box first, then the first tool box is initialized.
                    HWrite.this.mMainFrame.setToolBar(frameLoadInfo.toolBar);
                    ISkin frameSkin = HWrite.this.mMainFrame.getSkin();
                    if (frameSkin != null && !frameSkin.isPhoneUI() && !frameSkin.isTabletNewUI()) {
                        HWrite.this.changeToolBoxImpl("{IDS_Edit}", false, false);
                    }
                    FrameEngine.getInstance().getFrameListener().setCurrentFrame(HWrite.this.mMainFrame);
                    HWrite.this.mMainFrame.initFirstToolBox();
                }
                FrameEngine.getInstance().setMessageBoxDefaultTitle(R.string.IDS_MessageBoxTitle, FrameEngine.getInstance().getStringManager().getIdByString(HWrite.this, "{IDS_LordedorOffice}"));
                // Applying preferences below raises a modification event. This flag makes
                // onDocumentModified ignore exactly that one.
                HWrite.this.mIsIgnoreModified = true;
                HWrite.this.updatePreferences();
                MainMenuActor.updateMainMenuStatus(HWrite.this);
                HWrite.this.getUpdateManager().updateView(0);
                DebugLog.d("App---", "프레임 장착 끝");
                // From here on, changeToolBox(Button) and onZoomChanged may act.
                HWrite.this.initframeLoad = true;
                if (HWrite.this.documentSessionManager != null) {
                    HWrite.this.setTitle(HWrite.this.documentSessionManager.getFilename());
                }
                Handler handler = HWrite.this.getHandler();
                // The write frame goes into the main frame on a later loop pass, after the bars
                // above are in place. The splash is hidden only then.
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
                // After 500 ms the toolbar and gallery controllers are created and the workspace
                // status is refreshed. The soft keyboard is shown for new or template files only
                // if mFirstCallSoftKeyboard was already set; otherwise this run only sets the
                // flag.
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
                // Any workspace item change re-evaluates whether the chart tab should be visible.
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
    /**
     * All three ActionFlag fields are returned false, so the frame does not hide bars by itself.
     * This listener handles status bar visibility and the page label instead.
     */
    private Frame.OnKeyboardStateChangeListener keyboardChangeListener = new Frame.OnKeyboardStateChangeListener() {
        @Override // com.lordedor.androidpc.common.control.container.Frame.OnKeyboardStateChangeListener
        public final boolean isEnablePortrait() {
            return true;
        }

        @Override // com.lordedor.androidpc.common.control.container.Frame.OnKeyboardStateChangeListener
        public final Frame.OnKeyboardStateChangeListener.ActionFlag isEnableKeyboardShownAction(Frame frame) {
            // With the keyboard up, the status bar control stays visible in portrait and is
            // removed in landscape, where vertical space is short.
            HWrite.this.isShowSoftKeyboard = true;
            int orientation = HWrite.this.getResources().getConfiguration().orientation;
            FrameEngine frameEngine = FrameEngine.getInstance();
            if (frameEngine != null) {
                Frame engineFrame = frameEngine.getFrame();
                if (engineFrame != null) {
                    StatusBar statusBar = engineFrame.getStatusBar();
                    if (statusBar != null) {
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            statusBar.setControlVisible(View.VISIBLE);
                        } else {
                            statusBar.setControlVisible(View.GONE);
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
            // When the keyboard hides, the status bar returns except in text-to-speech mode. The
            // page label is refreshed 500 ms later, once layout has settled.
            HWrite.this.isShowSoftKeyboard = false;
            FrameEngine frameEngine = FrameEngine.getInstance();
            if (frameEngine != null) {
                Frame engineFrame = frameEngine.getFrame();
                if (engineFrame != null) {
                    StatusBar statusBar = engineFrame.getStatusBar();
                    if (statusBar != null && !HWrite.this.isTextToSpeechMode) {
                        statusBar.setControlVisible(View.VISIBLE);
                    }
                }
            }
            Frame.OnKeyboardStateChangeListener.ActionFlag actionFlag = new Frame.OnKeyboardStateChangeListener.ActionFlag();
            actionFlag.statusBar = false;
            actionFlag.toolBar = false;
            actionFlag.toolBox = false;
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
    /**
     * True when preChangeFileMode reports that the file menu mode is closing, which also triggers
     * a tool box refresh.
     */
    private boolean preFileModeClose = false;

	/**
	 * Turns on the superclass memory monitor. onFilterStarted resumes it and onLayoutEnded stops
	 * it.
	 */
	@Override
	public boolean isUsedMemoryMonitor() {
		return true;
	}

	public boolean isEditor() {
		return true;
	}

	@Override
    public void doActor() {
    }

	@Override
	public void onSearchText(String findString) {
	}

	public void onPostFilterStarted() {

	}

	public void onPostFilterEnded() {

	}

	/**
	 * Maps a menu control to the index of its workspace item. The file menu gives 6, Insert 0,
	 * Edit 2, any of the five object menus 1, Preview 3 and Free Draw 4. The read-only button's
	 * index is looked up in the workspace, and anything else gives -1. changeToolBox calls this
	 * through IActivityListener to find the host of the selected menu control.
	 */
	@Override
	public int getMatchWorkspaceItemIndex(IControl event) {
		int index = -1;
		MenuBar the_MenuBar = FrameEngine.getInstance().getFrame()
				.getMenuBar();
		// Every entry here maps to index 1, the shared object workspace.
		String[] MainMenu = { "{IDS_Shape}", "{IDS_Table}", "{IDS_Picture}",
				"{IDS_Chart}", "{IDS_Wordshop}"};
		if (event == the_MenuBar.getFileMenuButton()) {
			index = 6;
		} else {
			Panel panel = the_MenuBar.getItemWorkspacePanel();

			// MenuBar 아이템 찾은 후, workspaceIndex와 일치시키기
			Button insertButton = (Button) panel.findById(FrameEngine.getInstance()
					.getStringManager()
					.getIdByString(panel.getViewContext(), "{IDS_Insert}"));
			if (insertButton != null) {
				if (insertButton == event) {
					index = 0;
				}
			}
			Button editButton = (Button) panel.findById(FrameEngine.getInstance()
					.getStringManager()
					.getIdByString(panel.getViewContext(), "{IDS_Edit}"));
			if (editButton != null) {
				if (editButton == event) {
					index = 2;
				}
			}
			for (int i = 0; i < 5; i++) {
				Button objectMenuButton = (Button) panel.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(panel.getViewContext(), MainMenu[i]));
				if (objectMenuButton != null) {
					if (objectMenuButton == event) {
						index = 1;
					}
				}
			}
			Button previewButton = (Button) the_MenuBar.findMenuItemById(FrameEngine
					.getInstance()
					.getStringManager()
					.getIdByString(panel.getViewContext(), "{IDS_Preview}"));
			// 인쇄 미리보기
			if (previewButton != null) {
				if (previewButton == event) {
					index = 3;
				}
			}
			// 필기
			Button freeDrawButton = (Button) the_MenuBar.findMenuItemById(FrameEngine
					.getInstance()
					.getStringManager()
					.getIdByString(panel.getViewContext(), "{IDS_FreeDraw}"));
			if (freeDrawButton != null) {
				if (freeDrawButton == event) {
					index = 4;
				}
			}

			// The read-only item has no fixed index, so its position is taken from the workspace
			// that contains it.
			Button readOnlyButton = (Button) panel.findById(FrameEngine
					.getInstance()
					.getStringManager()
					.getIdByString(panel.getViewContext(), "{IDS_ReadOnlyMode}"));
			if (readOnlyButton != null) {
				if (readOnlyButton == event) {
					Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
					index = workspace.getIndexFromWorkspaceItem(workspace.findWorkspaceItemById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(panel.getViewContext(), "{IDS_ReadOnlyMode}")));
				}
			}

		}
		return index;
	}

	/**
	 * Picks the message from the paste failure cause. Values above 4 give the math-format object
	 * message, 0 the plain object message, and anything else (1 to 4 or negative) the
	 * paragraph-mark message. Example: cause 5 shows the math-format object text.
	 */
	@Override
	public void onPasteFailed(int cause) {
		String causeMessage = null;

		if (cause > 4) {
			causeMessage = getString(R.string.IDS_msg_mathformat_do_not_putin_object);
		} else if (cause == 0) {
			causeMessage = getString(R.string.IDS_msg_do_not_putin_object);
		} else {
			causeMessage = getString(R.string.IDS_msg_mathformat_do_not_putin_entermark);
		}
		MessageBox.Builder msg_dlg = new MessageBox.Builder(this, mMainFrame, MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, getString(R.string.IDS_LordedorOffice), causeMessage);

		// msg of active activity
		if (isFinishing() || isDestroyed()) {
			return;
		}
		msg_dlg.show();
	}

	/**
	 * With true, the main menu, tool box and bars are refreshed synchronously, and the bars are
	 * restored unless the document is in view mode. With false, only the update manager runs,
	 * posted to the UI thread so it works when called from another thread.
	 */
	@Override
	public void updateTtsButtonView(final boolean isViewMode) {
		if (isViewMode) {
			MainMenuActor.updateMainMenuStatus(this);
			changeToolBox();
			// In view mode the bars stay hidden, so the branch is deliberately empty.
			if (isViewMode()) {
			} else {

				Frame frame = FrameEngine.getInstance().getFrame();

				frame.showToolBar(true);
				frame.showStatusBar(true);
				frame.showWorkspace(true);
			}
			IUpdateManager actorManager = this.getUpdateManager();
			if (null != actorManager) {
				actorManager.updateView(1);
			}
		} else {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					IUpdateManager actorManager = getUpdateManager();
					if (null != actorManager) {
						actorManager.updateView(1);
					}
				}
			});
		}

	}

	public void showIntentFailMsgBox() {
		new MessageBox.Builder(this, getMainFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, getResources().getString(R.string.IDS_LordedorOffice),
				getResources().getString(R.string.IDS_msg_error_activity_not_found)).show();
	}

	public SpellingViewManager getSpellingViewManager() {
		return mSpellingViewManager;
	}

	public void setSpellingViewManager(SpellingViewManager spellingViewManager) {
		this.mSpellingViewManager = spellingViewManager;
	}

	public void setFinderViewManager(FindReplacePanel finderViewManager){
		mFinderViewManager = finderViewManager;
	}

	public void setFlagUpdateUserFontDir(boolean isUpdate) {
		mIsUpdateUserFontDir = isUpdate;
	}

	/**
	 * The first call configures the native engine: storage paths, the shared font path, a user
	 * font path if one is set, the clipboard path, the application name, and the font extractor
	 * and manager singletons. Later calls only reload the user font folder when
	 * setFlagUpdateUserFontDir asked for it.
	 */
	private void initFontManager() {
		if (!init) {
			init = true;
			String fileStoragePath = getFileStoragePath();
			writeInterface.setFileStoragePath(fileStoragePath);
			String constantFileStoragePath_Font = SuitePathResolver.resolvePath("getSharedPath");
			constantFileStoragePath_Font = constantFileStoragePath_Font
					+ File.separator;
			writeInterface.setConstantFileStoragePath(constantFileStoragePath_Font);

			FontPathConfig fontPathConfig = new FontPathConfig(this, REQUEST_FONT_PATH_DIALOG);

			String userFontPath = FontPathConfig.readFontPath();
			String defaultPath = SharedPaths.fontsDir.getAbsolutePath();

			// A user path equal to the default shared fonts folder, or empty, is ignored so the
			// engine keeps its default. A trailing separator is appended because the engine
			// receives directory prefixes.
			if (userFontPath != null && !userFontPath.equals(defaultPath)
					&& !userFontPath.equals("")) {
				userFontPath += File.separator;
				writeInterface.setUserFontFileStoragePath(userFontPath);
			}
			writeInterface.setClipboardPath(getClipboardPath());
			writeInterface.setApplicationName(getResources().getString(
					R.string.tfwrite));

			AndroidFontExtracter.setInstance(new AndroidFontExtracter(getApplicationContext()));
			FontManager.setFontManager(new DefaultFontManager());
		} else {
			// Consumes the static flag, so a folder change made in one window is applied once by
			// whichever window calls this next.
			if (mIsUpdateUserFontDir) {
				mIsUpdateUserFontDir = false;
				FontPathConfig fontPathConfig = new FontPathConfig(this, REQUEST_FONT_PATH_DIALOG);

				String userFontPath = FontPathConfig.readFontPath();
				String defaultPath = SharedPaths.fontsDir.getAbsolutePath();

				if (userFontPath != null && !userFontPath.equals(defaultPath)
						&& !userFontPath.equals("")) {
					userFontPath += File.separator;
					writeInterface.setUserFontDirectoryPath(userFontPath);
				}
				writeInterface.updateFont();
			}
		}
	}

	/**
	 * Records the signed-in user as the document author. It is called once after each open filter
	 * ends.
	 */
	private void AddAuthor() {
		String userName = HspAccountManager.getUserName();
		writeInterface.setAuthor(getDocId(), userName);
	}

	/**
	 * Full screen moves mWriteFrame out of the main frame and makes it the content view. Leaving
	 * full screen restores the frame widget and puts mWriteFrame back. The view is removed first
	 * because Android refuses to add a view that still has a parent.
	 */
	public void setFullScreenMode(boolean isFullScreenMode) {
		if (isFullScreenMode) {
			mCloseFullScreenBtn.setVisibility(View.VISIBLE);
			mMainFrame.removeView(mWriteFrame);
			setContentView(mWriteFrame);
			Frame frame = FrameEngine.getInstance().getFrame();
			frame.showWorkspace(false);
		} else {
			mCloseFullScreenBtn.setVisibility(View.GONE);
			setContentView(mMainFrame.getNativeWidget());
			mMainFrame.setView(mWriteFrame);
			Frame frame = FrameEngine.getInstance().getFrame();
			frame.showWorkspace(true);
		}
	}

	/**
	 * The threshold is 100 * 1024 * 1024 = 104,857,600 bytes. Below it, the REQUEST_SAVE_AS result
	 * asks for confirmation and showSaveFailMsgBox appends the digit "2".
	 */
	public boolean isExternalMemoryAvailable() {
		long externalSize = CommonUtils.getAvailableExternalMemorySize();
		// 1024 * 1024 * 100 = 100 MB
		if (externalSize < 100 * 1024 * 1024) {
			return false;
		}
		return true;
	}

	public boolean isRTL() {
		if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
			return true;
		}
		return false;
	}

	/**
	 * Gives SideSync a path to send. An unmodified, already saved document is returned as is.
	 * Otherwise a copy is saved to <hnc path>/file/sidesync/<base>_<millis>.<ext>; for example,
	 * "report.docx" becomes "report_<millis>.docx". The method then waits until that file exists.
	 */
	@Override
	public String getSideSyncDocPath() {
		if (documentSessionManager != null) {
			String filePath = documentSessionManager.getFilePath();
			boolean isNewFile = documentSessionManager.isNewFile();
			boolean isModifiedFile = documentSessionManager.isModified();
			if (!isNewFile && !isModifiedFile) {
				return filePath;
			}
			// Marks the save below as a SideSync save so the filter callbacks and onPostSave skip
			// progress and state changes.
			mIsSideSyncSaved = true;
			String ext = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			String fileName = documentSessionManager.getFilename();
			int index = fileName.lastIndexOf(".");
			fileName = fileName.substring(0, index) + "_"
					+ System.currentTimeMillis()
					+ fileName.substring(index, fileName.length());
			filePath = SuitePathResolver.resolvePath("getHncPath") + "/file/sidesync";
			File targetFileDir = new File(filePath);
			if (!targetFileDir.exists() || !targetFileDir.isDirectory()) {
				targetFileDir.mkdirs();
			}
			filePath += "/" + fileName;
			// The target and temp paths are superclass fields that the native save pipeline reads.
			mTargetPath = filePath;
			mTempSaveFilePath = getFileStoragePath() + "/" + FileUtils.getFileName(filePath);
			mExistsTargetPath = false;
			File file = new File(filePath);
			// Removes any older copy so the wait loop below sees the new file and not a stale one.
			if (file != null && file.exists()) {
				file.delete();
			}
			// save format code for the document's file type
			int postfix = 161;
			// Picks the save format code from the document's file type: 26 gives 211, 0 gives 182,
			// 2 or 6 give 151, and anything else keeps 161. These are the same codes
			// handleSaveAsDocument uses for word, txt, doc and docx.
			switch (documentSessionManager.getFileType()) {
			case 26:
				postfix = 211;
				break;
			case 0:
				postfix = 182;
				break;
			case 2:
			case 6:
				postfix = 151;
				break;
			}
			int docType = getDocType();
			writeInterface
					.save(docType, getDocId(), mTargetPath, postfix);
			// Polls every 100 ms until the save has created the file, then returns its path.
			while (true) {
				if (file != null && file.exists()) {
					break;
				} else {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			return filePath;
		} else {
			return null;
		}
	}

	@Override
	public int getSideSyncFocusedPage() {
		int currentPage = 0;
		if (writeInterface != null) {
			currentPage = writeInterface.getCurrentPage(getDocId());
		}
		return currentPage;
	}

	@Override
	public void preChangeFileMode(boolean isOpen) {
		this.setPreFileModeClose(!isOpen);
		if (preFileModeClose) {
			changeToolBox();
		}
	}

	public boolean isPreFileModeClose() {
		return preFileModeClose;
	}

	public void setPreFileModeClose(boolean preFileModeClose) {
		this.preFileModeClose = preFileModeClose;
	}

	/**
	 * No toast while paused. An auto-save shows its own text and resets autoSaving. A cloud target
	 * shows the cloud text and re-registers the cloud observer. Anything else shows "saved to"
	 * with the current path when the save is done, or the target path otherwise.
	 */
	@Override
	public void showCompletedSaveToast(boolean isSaveDone, String currentPath, String targetPath) {
		if (mIsPause) {
			return;
		}

		String toast;
		if (autoSaving) {
			toast = getString(R.string.write_msg_auto_saved);
			autoSaving = false;
		} else if (CloudServiceHelper.isCloudFilePath(targetPath)) {
			toast = String.format(getString(R.string.IDS_MsgSavedToCloud),
					getString(R.string.IDS_AppTitle));
			// Cloud events: a local change reports the current page, a ready document is reopened
			// through the ask-save dialog with the focused page attached, and a newly created file
			// is fed back as a synthetic REQUEST_SAVE_AS result so the normal save-as path handles
			// it.
			LocalFileObserver.FileStateListener fileStateListener = new LocalFileObserver.FileStateListener() {
				@Override
				public void onLocalFileChanged(final String fPath) {
					mCloudLodingObserver.notifyPageChanged(fPath, getSideSyncFocusedPage());
				}

				@Override
				public void onDocumentReady(int currentPage) {
					getIntent().putExtra("document_focused_page", currentPage);
					Intent intent = new Intent(getIntent());
					showAskSaveDlgBeforeOpenFile(intent);
				}

				@Override
				public void onNewFileCreated(final String fPath) {
					Intent result = new Intent();
					result.putExtra("file_path", fPath);
					result.putExtra("extension", FileUtils.getFileExtension(fPath));
					onActivityResult(REQUEST_SAVE_AS, RESULT_OK, result);
				}
			};
				//Content Resolver Observer를 재등록한다.
			if (mCloudLodingObserver != null) {
				// Only one observer is registered at a time; the old one is released before a new
				// one is created.
				getContentResolver().unregisterContentObserver(mCloudLodingObserver);
				mCloudLodingObserver = null;
			}
			if (CloudServiceHelper.isCloudFilePath(targetPath)) {
				mCloudLodingObserver = new LocalFileObserver(HWrite.this, targetPath,
						fileStateListener);

				getContentResolver().registerContentObserver(
						CloudServiceConstants.LODING_URI, true, mCloudLodingObserver);

				mCloudLodingObserver.notifyPageChanged(targetPath, getSideSyncFocusedPage());
			}
		} else {
			toast = String.format(
					getString(R.string.msg_saved_to),
					isSaveDone ? currentPath
							: targetPath);
		}
		Toast.makeText(this, toast, Toast.LENGTH_LONG).show();
	}

	/**
	 * Replays startup after a deferred sign-in or connection, because the real onPostCreate and
	 * onResume already ran while invalidInit was true.
	 */
	public void onActivityStart(){
		startHwordActivity();
		onPostCreate(null);
		onResume();
	}

	/**
	 * A null session means the user must sign in; REQUEST_BRANONIA_SIGN_IN later either restarts
	 * startup or finishes. With a session, startup continues on the UI thread.
	 */
	@Override
	public void onSessionID(String sessionID){
		if (sessionID == null) {
			//need to login branonia
			Intent intent = BranoniaClient.createSignInIntent();
			startActivityForResult(intent, REQUEST_BRANONIA_SIGN_IN);
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					invalidInit = false;
					onActivityStart();
				}
			});
		}
	}

	public void showUpgradeBranoniaProGuide() {
		Intent intent = BranoniaClient.createProGuideIntent();
		startActivityForResult(intent, 24602);
	}

	/**
	 * Returns the text after the last dot, in lower case. Example: "dir/Report.DOCX" gives "docx".
	 * A path without a dot gives the whole path in lower case, because lastIndexOf returns -1 and
	 * the substring starts at 0.
	 */
	public String getFileExt(String filePath){
		return filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase();
	}

	public void openBranonia(String filePath){
		File startFile = null;
		if(filePath != null && !filePath.isEmpty())
			startFile = new File(filePath);
		Intent intent = BranoniaClient.createFilePickerIntent2(startFile);
		// The "word" extension is offered only in the Sinbad build, matching the other extension
		// lists in this class.
		String[] extBranoniaS = isSinbad() ? new String[]{"word", "doc", "docx", "txt", "rtf", "dot", "dotx", "hwdt"} : new String[]{"doc", "docx", "txt", "rtf", "dot", "dotx", "hwdt"};
		intent.putExtra("com.branonia.intent.extra.INCLUDE_EXT_LIST", extBranoniaS);
		intent.addCategory("com.branonia.intent.category.DEFAULT");

		startActivityForResult(intent, REQUEST_OPEN_DIALOG_BRANONIA);
	}

	public void saveAsBranonia( String oldPath, String myFileName, String extHwt ){
		Intent intent = BranoniaClient.createSaveAsIntent3(oldPath, myFileName, extHwt);
		startActivityForResult(intent, REQUEST_SAVE_AS_BRANONIA);
	}

	public void saveAsBranoniaSindbad( String dirPathName, String[] fileExtensionName, int currentFileExtension, String name ){
		Intent intent = BranoniaClient.createSaveAsIntent2(dirPathName, fileExtensionName, currentFileExtension, name);
		startActivityForResult(intent, REQUEST_SAVE_AS_BRANONIA);
	}

	/**
	 * Also hides the caret handles in view mode so no editing affordance shows.
	 */
	public void setViewMode(boolean isViewMode) {
		this.mIsViewMode = isViewMode;
		if (writeView != null) {
			writeView.setViewMode(mIsViewMode);
			writeView.setCaretHandlerVisible(!mIsViewMode);
		}
	}

	public boolean isViewMode() {
		return mIsViewMode;
	}

	public void setCameraUri(Uri cameraUri) {
		mCameraUri = cameraUri;

	}

	/**
	 * On API levels above KITKAT_WATCH (20) a different scan action string is used. Nothing is
	 * sent when no media URI can be resolved for external storage.
	 */
	public void broadcastMediaScan() {
		String action = "android.intent.action.MEDIA_SCAN";

		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT_WATCH){
			action = "com.samsung.MEDIA_SCAN";
		}

		final Intent mediaScan = new Intent(action);
		Uri extCardUri = FileUriUtils.getMediaUri(this, "file://" + Environment.getExternalStorageDirectory().getAbsolutePath());

		if (extCardUri != null) {
			mediaScan.setData(extCardUri);
			this.sendBroadcast(mediaScan);
		}
	}

	/**
	 * Besides scanning, it points the activity intent at the saved file. Later
	 * getIntent().getData() users, such as locking and SBeam, then refer to the new file. The
	 * "type" is the bare extension from getSuffix.
	 */
	private void scanMediaFile(String filePath) {
		Uri fileUri = Uri.fromFile(new File(filePath));
		String type = getSuffix(filePath);
		getIntent().setDataAndType(fileUri, type);
		MediaScanUtil.scanFile(this, fileUri);
	}

	/**
	 * Runs before every actor, so a modification caused by a user command is never swallowed by
	 * the flag set after frame load.
	 */
	@Override
	public void doPreActor() {
		mIsIgnoreModified = false;
	}

	public void setShowingFindReplaceDlg(boolean isShowingFindReplaceDlg) {
		mIsShowingFindReplaceDlg = isShowingFindReplaceDlg;
	}

	public boolean isShowingFindReplaceDlg() {
		return mIsShowingFindReplaceDlg;
	}

	/**
	 * @return default setting
	 */
	public String getDefaultEngines() {
		return getWriteActionManager().getTtsHelper().getDefaultEngines();
	}

	/**
	 * @return list of engines
	 */
	public List<TextToSpeech.EngineInfo> getEngines() {
		return getWriteActionManager().getTtsHelper().getEngines();
	}

	public void launchUrlHandler(String url) {
		Resources res = getResources();
		final Uri uri = Uri.parse(url);

		// On China-target devices a network notice is shown first, unless the user opted out
		// earlier. Other devices open the URL directly below.
		if (ActivityUtil.isChinaTargetDevice()) {
			final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
			final SharedPreferences.Editor prefEditor = pref.edit();
			ConnectivityManager connMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
			if (connMan != null ){
				NetworkInfo connWlan = connMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				String donotAgain = res.getString(R.string.do_not_show_again);
				String dialogTitle = null;
				String dialogMsg = null;
				
				// Wi-Fi-only devices say whether WLAN is on. Other devices say whether WLAN or the
				// mobile network will be used.
				if (ActivityUtil.isWifiOnlyDevice(HWrite.this)) {
					if (connWlan != null && connWlan.isConnected()) {
						dialogTitle = res.getString(R.string.network_connect_WLAN);
						dialogMsg = res.getString(R.string.network_connect_use_WLAN);
					} else {
						dialogTitle = res.getString(R.string.network_connect_not_use_WLAN);
						dialogMsg = res.getString(R.string.network_connect_not_turned_on_WLAN);
					}
				} else {
					if (connWlan != null && connWlan.isConnected()) {
						dialogTitle = res.getString(R.string.network_connect_WLAN);
						dialogMsg = res.getString(R.string.network_connect_use_WLAN);
					} else {
						dialogTitle = res.getString(R.string.network_connect_mobile_network);
						dialogMsg = res.getString(R.string.network_connect_not_WLAN_use_mobile_network);
					}
				}
				// The remembered opt-out skips the dialog and opens the URL immediately.
				if (pref.getBoolean("donot_show_again_to_connect_msg", false)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(uri);
					if (!IntentUtils.startActivityIfResolvable(HWrite.this, intent)) {
						showIntentFailMsgBox();
					}
				return;
				}

				final CheckBox checkBox = new CheckBox(this);
				checkBox.setText(donotAgain);
				// The opt-out box starts checked, so accepting once hides the notice from then on
				// unless the user unticks it.
				checkBox.setChecked(true);

				AlertDialog.Builder adb = CommonUtils.getSystemDialogWithCheck(HWrite.this, dialogTitle,
						checkBox, dialogMsg);
				adb.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefEditor.putBoolean("donot_show_again_to_connect_msg", checkBox.isChecked());
						prefEditor.commit();
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(uri);
						if (!IntentUtils.startActivityIfResolvable(HWrite.this, intent)) {
							showIntentFailMsgBox();
						}
					}
				});
				adb.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
		                   @Override
		                   public void onClick(DialogInterface dialog, int whichButton) {
		           }
		       });
				adb.show();
			}
			return;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(uri);
		if (!IntentUtils.startActivityIfResolvable(HWrite.this, intent)) {
			showIntentFailMsgBox();
		}
	}

	/**
	 * After a density change broadcast, the density category is recomputed from the frame's
	 * context and the frame engine lays out again.
	 */
	@Override
	public void onBroadcastReceive(LordedorActivity.BroadcastMessage broadcastMessage) {
		DisplayUtil.setCurrentDensityCategory(mMainFrame
				.getViewContext());

		FrameEngine.getInstance().onChangedDensity();
	}

	/**
	 * Fills the native engine's string table with localized labels keyed by numeric ids grouped by
	 * thousands: 1000s fields, 2000s paragraph, 3000s run, 4000s section, 5000s border, 6000s
	 * units, 7000s revisions and tasks, 8000s titles, 9000s colors, 10000s styles. A call with the
	 * locale already loaded returns at once. A null locale always reloads.
	 */
	@Override
	public void initStringResources(String sLocale)
	{
		if ( sLocale != null && resourceLocale != null )
		{
			if ( sLocale.equals( resourceLocale ) )
				return;
		}
		resourceLocale = 	sLocale;

		// Localized strings handed to the native write engine, keyed by native string id
		writeInterface.addStringToStringTable( 1000, getResources().getString( R.string.write_native_string_field_1 ) );
		// The ids 1000 to 1025 follow the resource names field_1 to field_26 one by one; the
		// engine looks the labels up by these numbers.
		writeInterface.addStringToStringTable( 1001, getResources().getString( R.string.write_native_string_field_2 ) );
		writeInterface.addStringToStringTable( 1002, getResources().getString( R.string.write_native_string_field_3 ) );
		writeInterface.addStringToStringTable( 1003, getResources().getString( R.string.write_native_string_field_4 ) );
		writeInterface.addStringToStringTable( 1004, getResources().getString( R.string.write_native_string_field_5 ) );
		writeInterface.addStringToStringTable( 1005, getResources().getString( R.string.write_native_string_field_6 ) );
		writeInterface.addStringToStringTable( 1006, getResources().getString( R.string.write_native_string_field_7 ) );
		writeInterface.addStringToStringTable( 1007, getResources().getString( R.string.write_native_string_field_8 ) );
		writeInterface.addStringToStringTable( 1008, getResources().getString( R.string.write_native_string_field_9 ) );
		writeInterface.addStringToStringTable( 1009, getResources().getString( R.string.write_native_string_field_10 ) );
		writeInterface.addStringToStringTable( 1010, getResources().getString( R.string.write_native_string_field_11 ) );
		writeInterface.addStringToStringTable( 1011, getResources().getString( R.string.write_native_string_field_12 ) );
		writeInterface.addStringToStringTable( 1012, getResources().getString( R.string.write_native_string_field_13 ) );
		writeInterface.addStringToStringTable( 1013, getResources().getString( R.string.write_native_string_field_14 ) );
		writeInterface.addStringToStringTable( 1014, getResources().getString( R.string.write_native_string_field_15 ) );
		writeInterface.addStringToStringTable( 1015, getResources().getString( R.string.write_native_string_field_16 ) );
		writeInterface.addStringToStringTable( 1016, getResources().getString( R.string.write_native_string_field_17 ) );
		writeInterface.addStringToStringTable( 1017, getResources().getString( R.string.write_native_string_field_18 ) );
		writeInterface.addStringToStringTable( 1018, getResources().getString( R.string.write_native_string_field_19 ) );
		writeInterface.addStringToStringTable( 1019, getResources().getString( R.string.write_native_string_field_20 ) );
		writeInterface.addStringToStringTable( 1020, getResources().getString( R.string.write_native_string_field_21 ) );
		writeInterface.addStringToStringTable( 1021, getResources().getString( R.string.write_native_string_field_22 ) );
		writeInterface.addStringToStringTable( 1022, getResources().getString( R.string.write_native_string_field_23 ) );
		writeInterface.addStringToStringTable( 1023, getResources().getString( R.string.write_native_string_field_24 ) );
		writeInterface.addStringToStringTable( 1024, getResources().getString( R.string.write_native_string_field_25 ) );
		writeInterface.addStringToStringTable( 1025, getResources().getString( R.string.write_native_string_field_26 ) );

		// Paragraph Formatting Control
		writeInterface.addStringToStringTable( 2000, getResources().getString( R.string.write_native_string_pfc_left ) );
		writeInterface.addStringToStringTable( 2002, getResources().getString( R.string.write_native_string_pfc_center ) );
		writeInterface.addStringToStringTable( 2003, getResources().getString( R.string.write_native_string_pfc_right ) );
		writeInterface.addStringToStringTable( 2005, getResources().getString( R.string.write_native_string_pfc_both ) );
		writeInterface.addStringToStringTable( 2006, getResources().getString( R.string.write_native_string_pfc_distribute ) );
		writeInterface.addStringToStringTable( 2007, getResources().getString( R.string.write_native_string_pfc_none ) );
		writeInterface.addStringToStringTable( 2009, getResources().getString( R.string.write_native_string_pfc_outline_1 ) );
		writeInterface.addStringToStringTable( 2010, getResources().getString( R.string.write_native_string_pfc_outline_2 ) );
		writeInterface.addStringToStringTable( 2011, getResources().getString( R.string.write_native_string_pfc_outline_3 ) );
		writeInterface.addStringToStringTable( 2012, getResources().getString( R.string.write_native_string_pfc_outline_4 ) );
		writeInterface.addStringToStringTable( 2013, getResources().getString( R.string.write_native_string_pfc_outline_5 ) );
		writeInterface.addStringToStringTable( 2014, getResources().getString( R.string.write_native_string_pfc_outline_6 ) );
		writeInterface.addStringToStringTable( 2015, getResources().getString( R.string.write_native_string_pfc_outline_7 ) );
		writeInterface.addStringToStringTable( 2016, getResources().getString( R.string.write_native_string_pfc_outline_8 ) );
		writeInterface.addStringToStringTable( 2017, getResources().getString( R.string.write_native_string_pfc_outline_9 ) );
		writeInterface.addStringToStringTable( 2018, getResources().getString( R.string.write_native_string_pfc_indent ) );
		writeInterface.addStringToStringTable( 2019, getResources().getString( R.string.write_native_string_pfc_indent_left ) );
		writeInterface.addStringToStringTable( 2020, getResources().getString( R.string.write_native_string_pfc_indent_right ) );
		writeInterface.addStringToStringTable( 2021, getResources().getString( R.string.write_native_string_pfc_indent_firstline ) );
		writeInterface.addStringToStringTable( 2022, getResources().getString( R.string.write_native_string_pfc_indent_hanging ) );
		writeInterface.addStringToStringTable( 2023, getResources().getString( R.string.write_native_string_pfc_outdent ) );
		writeInterface.addStringToStringTable( 2024, getResources().getString( R.string.write_native_string_pfc_mirror_indent_checked ) );
		writeInterface.addStringToStringTable( 2025, getResources().getString( R.string.write_native_string_pfc_mirror_indent_unchecked ) );
		writeInterface.addStringToStringTable( 2026, getResources().getString( R.string.write_native_string_pfc_adjust_rightind_checked ) );
		writeInterface.addStringToStringTable( 2027, getResources().getString( R.string.write_native_string_pfc_adjust_rightind_unchecked ) );
		writeInterface.addStringToStringTable( 2028, getResources().getString( R.string.write_native_string_pfc_spacing ) );
		writeInterface.addStringToStringTable( 2029, getResources().getString( R.string.write_native_string_pfc_spacing_before ) );
		writeInterface.addStringToStringTable( 2030, getResources().getString( R.string.write_native_string_pfc_spacing_before_auto ) );
		writeInterface.addStringToStringTable( 2031, getResources().getString( R.string.write_native_string_pfc_spacing_after ) );
		writeInterface.addStringToStringTable( 2032, getResources().getString( R.string.write_native_string_pfc_spacing_after_auto ) );
		writeInterface.addStringToStringTable( 2033, getResources().getString( R.string.write_native_string_pfc_spacing_line ) );
		writeInterface.addStringToStringTable( 2034, getResources().getString( R.string.write_native_string_pfc_spacing_line_atleast ) );
		writeInterface.addStringToStringTable( 2035, getResources().getString( R.string.write_native_string_pfc_spacing_line_exact ) );
		writeInterface.addStringToStringTable( 2036, getResources().getString( R.string.write_native_string_pfc_spacing_line_auto ) );
		writeInterface.addStringToStringTable( 2037, getResources().getString( R.string.write_native_string_pfc_contextual_spacing_checked ) );
		writeInterface.addStringToStringTable( 2038, getResources().getString( R.string.write_native_string_pfc_contextual_spacing_unchecked ) );
		writeInterface.addStringToStringTable( 2039, getResources().getString( R.string.write_native_string_pfc_snap_to_grid_checked ) );
		writeInterface.addStringToStringTable( 2040, getResources().getString( R.string.write_native_string_pfc_snap_to_grid_unchecked ) );
		writeInterface.addStringToStringTable( 2041, getResources().getString( R.string.write_native_string_pfc_widow_control_checked ) );
		writeInterface.addStringToStringTable( 2042, getResources().getString( R.string.write_native_string_pfc_widow_control_unchecked ) );
		writeInterface.addStringToStringTable( 2043, getResources().getString( R.string.write_native_string_pfc_keep_next_checked ) );
		writeInterface.addStringToStringTable( 2044, getResources().getString( R.string.write_native_string_pfc_keep_next_unchecked ) );
		writeInterface.addStringToStringTable( 2045, getResources().getString( R.string.write_native_string_pfc_keep_lines_checked ) );
		writeInterface.addStringToStringTable( 2046, getResources().getString( R.string.write_native_string_pfc_keep_lines_unchecked ) );
		writeInterface.addStringToStringTable( 2047, getResources().getString( R.string.write_native_string_pfc_pagebreak_before_checked ) );
		writeInterface.addStringToStringTable( 2048, getResources().getString( R.string.write_native_string_pfc_pagebreak_before_unchecked ) );
		writeInterface.addStringToStringTable( 2049, getResources().getString( R.string.write_native_string_pfc_supress_line_number_checked ) );
		writeInterface.addStringToStringTable( 2050, getResources().getString( R.string.write_native_string_pfc_supress_line_number_unchecked ) );
		writeInterface.addStringToStringTable( 2051, getResources().getString( R.string.write_native_string_pfc_supress_auto_hypens_checked ) );
		writeInterface.addStringToStringTable( 2052, getResources().getString( R.string.write_native_string_pfc_supress_auto_hypens_unchecked ) );
		writeInterface.addStringToStringTable( 2053, getResources().getString( R.string.write_native_string_pfc_all ) );
		writeInterface.addStringToStringTable( 2054, getResources().getString( R.string.write_native_string_pfc_first_last_line ) );
		writeInterface.addStringToStringTable( 2055, getResources().getString( R.string.write_native_string_pfc_first_line ) );
		writeInterface.addStringToStringTable( 2056, getResources().getString( R.string.write_native_string_pfc_last_line ) );
		writeInterface.addStringToStringTable( 2057, getResources().getString( R.string.write_native_string_pfc_kinsoku_checked ) );
		writeInterface.addStringToStringTable( 2058, getResources().getString( R.string.write_native_string_pfc_kinsoku_unchecked ) );
		writeInterface.addStringToStringTable( 2059, getResources().getString( R.string.write_native_string_pfc_wordwrap_checked ) );
		writeInterface.addStringToStringTable( 2060, getResources().getString( R.string.write_native_string_pfc_wordwrap_unchecked ) );
		writeInterface.addStringToStringTable( 2061, getResources().getString( R.string.write_native_string_pfc_overflow_punct_checked ) );
		writeInterface.addStringToStringTable( 2062, getResources().getString( R.string.write_native_string_pfc_overflow_punct_unchecked ) );
		writeInterface.addStringToStringTable( 2063, getResources().getString( R.string.write_native_string_pfc_top_line_punct_checked ) );
		writeInterface.addStringToStringTable( 2064, getResources().getString( R.string.write_native_string_pfc_top_line_punct_unchecked ) );
		writeInterface.addStringToStringTable( 2065, getResources().getString( R.string.write_native_string_pfc_auto_space_de_checked ) );
		writeInterface.addStringToStringTable( 2066, getResources().getString( R.string.write_native_string_pfc_auto_space_de_unchecked ) );
		writeInterface.addStringToStringTable( 2067, getResources().getString( R.string.write_native_string_pfc_auto_space_dn_checked ) );
		writeInterface.addStringToStringTable( 2068, getResources().getString( R.string.write_native_string_pfc_auto_space_dn_unchecked ) );
		writeInterface.addStringToStringTable( 2069, getResources().getString( R.string.write_native_string_pfc_text_align ) );
		// These four ids fill numbers skipped in the sequence above.
		writeInterface.addStringToStringTable( 2001, getResources().getString( R.string.write_native_string_pfc_top ) );
		writeInterface.addStringToStringTable( 2070, getResources().getString( R.string.write_native_string_pfc_baseline ) );
		writeInterface.addStringToStringTable( 2004, getResources().getString( R.string.write_native_string_pfc_bottom ) );
		writeInterface.addStringToStringTable( 2008, getResources().getString( R.string.write_native_string_pfc_auto ) );
		writeInterface.addStringToStringTable( 2071, getResources().getString( R.string.write_native_string_pfc_shade ) );
		writeInterface.addStringToStringTable( 2072, getResources().getString( R.string.write_native_string_pfc_shade_clear ) );
		writeInterface.addStringToStringTable( 2073, getResources().getString( R.string.write_native_string_pfc_shade_solid ) );
		writeInterface.addStringToStringTable( 2074, getResources().getString( R.string.write_native_string_pfc_shade_dk_horizontal ) );
		writeInterface.addStringToStringTable( 2075, getResources().getString( R.string.write_native_string_pfc_shade_dk_vertical ) );
		writeInterface.addStringToStringTable( 2076, getResources().getString( R.string.write_native_string_pfc_shade_dk_dwn_diagonal ) );
		writeInterface.addStringToStringTable( 2077, getResources().getString( R.string.write_native_string_pfc_shade_dk_up_diagonal ) );
		writeInterface.addStringToStringTable( 2078, getResources().getString( R.string.write_native_string_pfc_shade_dk_grid ) );
		writeInterface.addStringToStringTable( 2079, getResources().getString( R.string.write_native_string_pfc_shade_dk_trellis ) );
		writeInterface.addStringToStringTable( 2080, getResources().getString( R.string.write_native_string_pfc_shade_lt_horizontal ) );
		writeInterface.addStringToStringTable( 2081, getResources().getString( R.string.write_native_string_pfc_shade_lt_vertical ) );
		writeInterface.addStringToStringTable( 2082, getResources().getString( R.string.write_native_string_pfc_shade_lt_dwn_diagonal ) );
		writeInterface.addStringToStringTable( 2083, getResources().getString( R.string.write_native_string_pfc_shade_lt_up_diagonal ) );
		writeInterface.addStringToStringTable( 2084, getResources().getString( R.string.write_native_string_pfc_shade_lt_grid ) );
		writeInterface.addStringToStringTable( 2085, getResources().getString( R.string.write_native_string_pfc_shade_lt_trellis ) );
		writeInterface.addStringToStringTable( 2086, getResources().getString( R.string.write_native_string_pfc_shade_bg ) );
		writeInterface.addStringToStringTable( 2087, getResources().getString( R.string.write_native_string_pfc_shade_fg ) );
		writeInterface.addStringToStringTable( 2088, getResources().getString( R.string.write_native_string_pfc_style_bullet ) );
		writeInterface.addStringToStringTable( 2089, getResources().getString( R.string.write_native_string_pfc_style_numbering ) );
		writeInterface.addStringToStringTable( 2090, getResources().getString( R.string.IDS_MultiLevelList ) );
		writeInterface.addStringToStringTable( 2091, getResources().getString( R.string.write_native_string_pfc_no_bullets_or_no_numbering ) );

		// Run Formatting Control
		writeInterface.addStringToStringTable(3000, getResources().getString( R.string.write_native_string_rfc_font ) );
		writeInterface.addStringToStringTable(3001, getResources().getString( R.string.write_native_string_rfc_text_font ) );
		writeInterface.addStringToStringTable(3002, getResources().getString( R.string.write_native_string_rfc_font_color ) );
		writeInterface.addStringToStringTable(3003, getResources().getString( R.string.write_native_string_rfc_korean_font ) );
		writeInterface.addStringToStringTable(3004, getResources().getString( R.string.write_native_string_rfc_english_font ) );
		writeInterface.addStringToStringTable(3005, getResources().getString( R.string.write_native_string_rfc_italic_checked ) );
		writeInterface.addStringToStringTable(3006, getResources().getString( R.string.write_native_string_rfc_italic_unchecked ) );
		writeInterface.addStringToStringTable(3007, getResources().getString( R.string.write_native_string_rfc_bold_checked ) );
		writeInterface.addStringToStringTable(3008, getResources().getString( R.string.write_native_string_rfc_bold_unchecked ) );
		writeInterface.addStringToStringTable(3009, getResources().getString( R.string.write_native_string_rfc_user_define_color ) );
		writeInterface.addStringToStringTable(3010, getResources().getString( R.string.write_native_string_rfc_underline_color ) );
		writeInterface.addStringToStringTable(3011, getResources().getString( R.string.write_native_string_rfc_underline_none ) );
		writeInterface.addStringToStringTable(3012, getResources().getString( R.string.write_native_string_rfc_underline_words ) );
		writeInterface.addStringToStringTable(3013, getResources().getString( R.string.write_native_string_rfc_underline_single ) );
		writeInterface.addStringToStringTable(3014, getResources().getString( R.string.write_native_string_rfc_underline_double ) );
		writeInterface.addStringToStringTable(3015, getResources().getString( R.string.write_native_string_rfc_underline_thick ) );
		writeInterface.addStringToStringTable(3016, getResources().getString( R.string.write_native_string_rfc_underline_dotted ) );
		writeInterface.addStringToStringTable(3017, getResources().getString( R.string.write_native_string_rfc_underline_dotted_heavy ) );
		writeInterface.addStringToStringTable(3018, getResources().getString( R.string.write_native_string_rfc_underline_dash ) );
		writeInterface.addStringToStringTable(3019, getResources().getString( R.string.write_native_string_rfc_underline_dashed_heavy ) );
		writeInterface.addStringToStringTable(3020, getResources().getString( R.string.write_native_string_rfc_underline_dash_long ) );
		writeInterface.addStringToStringTable(3021, getResources().getString( R.string.write_native_string_rfc_underline_dash_long_heavy ) );
		writeInterface.addStringToStringTable(3022, getResources().getString( R.string.write_native_string_rfc_underline_dot_dash ) );
		writeInterface.addStringToStringTable(3023, getResources().getString( R.string.write_native_string_rfc_underline_dash_dot_heavy ) );
		writeInterface.addStringToStringTable(3024, getResources().getString( R.string.write_native_string_rfc_underline_dot_dot_dash ) );
		writeInterface.addStringToStringTable(3025, getResources().getString( R.string.write_native_string_rfc_underline_dash_dot_dot_heavy ) );
		writeInterface.addStringToStringTable(3026, getResources().getString( R.string.write_native_string_rfc_underline_wave ) );
		writeInterface.addStringToStringTable(3027, getResources().getString( R.string.write_native_string_rfc_underline_wave_heavy ) );
		writeInterface.addStringToStringTable(3028, getResources().getString( R.string.write_native_string_rfc_underline_wave_double ) );
		writeInterface.addStringToStringTable(3029, getResources().getString( R.string.write_native_string_rfc_emphasis_none ) );
		writeInterface.addStringToStringTable(3030, getResources().getString( R.string.write_native_string_rfc_emphasis_dot ) );
		writeInterface.addStringToStringTable(3031, getResources().getString( R.string.write_native_string_rfc_emphasis_circle ) );
		writeInterface.addStringToStringTable(3032, getResources().getString( R.string.write_native_string_rfc_strike_checked ) );
		writeInterface.addStringToStringTable(3033, getResources().getString( R.string.write_native_string_rfc_strike_unchecked ) );
		writeInterface.addStringToStringTable(3034, getResources().getString( R.string.write_native_string_rfc_shadow_checked ) );
		writeInterface.addStringToStringTable(3035, getResources().getString( R.string.write_native_string_rfc_shadow_unchecked ) );
		writeInterface.addStringToStringTable(3036, getResources().getString( R.string.write_native_string_rfc_smallcap_checked ) );
		writeInterface.addStringToStringTable(3037, getResources().getString( R.string.write_native_string_rfc_smallcap_unchecked ) );
		writeInterface.addStringToStringTable(3038, getResources().getString( R.string.write_native_string_rfc_double_strike_checked ) );
		writeInterface.addStringToStringTable(3039, getResources().getString( R.string.write_native_string_rfc_double_strike_unchecked ) );
		writeInterface.addStringToStringTable(3040, getResources().getString( R.string.write_native_string_rfc_outline_checked ) );
		writeInterface.addStringToStringTable(3041, getResources().getString( R.string.write_native_string_rfc_outline_unchecked ) );
		writeInterface.addStringToStringTable(3042, getResources().getString( R.string.write_native_string_rfc_caps_checked ) );
		writeInterface.addStringToStringTable(3043, getResources().getString( R.string.write_native_string_rfc_caps_unchecked ) );
		writeInterface.addStringToStringTable(3044, getResources().getString( R.string.write_native_string_rfc_vert_align_up ) );
		writeInterface.addStringToStringTable(3045, getResources().getString( R.string.write_native_string_rfc_vert_align_none ) );
		writeInterface.addStringToStringTable(3046, getResources().getString( R.string.write_native_string_rfc_emboss_checked ) );
		writeInterface.addStringToStringTable(3047, getResources().getString( R.string.write_native_string_rfc_emboss_unchecked ) );
		writeInterface.addStringToStringTable(3048, getResources().getString( R.string.write_native_string_rfc_vanish_checked ) );
		writeInterface.addStringToStringTable(3049, getResources().getString( R.string.write_native_string_rfc_vanish_unchecked ) );
		writeInterface.addStringToStringTable(3050, getResources().getString( R.string.write_native_string_rfc_vert_align_down ) );
		writeInterface.addStringToStringTable(3051, getResources().getString( R.string.write_native_string_rfc_imprint_checked ) );
		writeInterface.addStringToStringTable(3052, getResources().getString( R.string.write_native_string_rfc_imprint_unchecked ) );
		writeInterface.addStringToStringTable(3053, getResources().getString( R.string.write_native_string_rfc_width ) );
		writeInterface.addStringToStringTable(3054, getResources().getString( R.string.write_native_string_rfc_run_spacing_expand ) );
		writeInterface.addStringToStringTable(3055, getResources().getString( R.string.write_native_string_rfc_run_spacing_condense ) );
		writeInterface.addStringToStringTable(3056, getResources().getString( R.string.write_native_string_rfc_run_position_none ) );
		writeInterface.addStringToStringTable(3057, getResources().getString( R.string.write_native_string_rfc_run_position_up ) );
		writeInterface.addStringToStringTable(3058, getResources().getString( R.string.write_native_string_rfc_run_position_down ) );
		writeInterface.addStringToStringTable(3059, getResources().getString( R.string.write_native_string_rfc_kern ) );
		writeInterface.addStringToStringTable(3060, getResources().getString( R.string.write_native_string_rfc_run_snaptogrid_checked ) );
		writeInterface.addStringToStringTable(3061, getResources().getString( R.string.write_native_string_rfc_run_snaptogrid_unchecked ) );
		writeInterface.addStringToStringTable(3062, getResources().getString( R.string.write_native_string_rfc_highlight ) );
		writeInterface.addStringToStringTable(3063, getResources().getString( R.string.write_native_string_rfc_asian_vertical_layout ) );
		writeInterface.addStringToStringTable(3064, getResources().getString( R.string.write_native_string_rfc_asian_combine_layout ) );
		writeInterface.addStringToStringTable(3065, getResources().getString( R.string.write_native_string_rfc_fit_text ) );

		// Section Formatting Control
		writeInterface.addStringToStringTable( 4000, getResources().getString( R.string.write_native_string_sfc_page_margin_left ) );
		writeInterface.addStringToStringTable( 4001, getResources().getString( R.string.write_native_string_sfc_page_margin_right ) );
		writeInterface.addStringToStringTable( 4002, getResources().getString( R.string.write_native_string_sfc_page_margin_top ) );
		writeInterface.addStringToStringTable( 4003, getResources().getString( R.string.write_native_string_sfc_page_margin_bottom ) );
		writeInterface.addStringToStringTable( 4004, getResources().getString( R.string.write_native_string_sfc_page_margin_gutter ) );
		writeInterface.addStringToStringTable( 4005, getResources().getString( R.string.write_native_string_sfc_page_width ) );
		writeInterface.addStringToStringTable( 4006, getResources().getString( R.string.write_native_string_sfc_page_height ) );
		writeInterface.addStringToStringTable( 4007, getResources().getString( R.string.write_native_string_sfc_break_type ) );
		writeInterface.addStringToStringTable( 4008, getResources().getString( R.string.write_native_string_sfc_continuous ) );
		writeInterface.addStringToStringTable( 4009, getResources().getString( R.string.write_native_string_sfc_next_column ) );
		writeInterface.addStringToStringTable( 4010, getResources().getString( R.string.write_native_string_sfc_next_page ) );
		writeInterface.addStringToStringTable( 4011, getResources().getString( R.string.write_native_string_sfc_even_page ) );
		writeInterface.addStringToStringTable( 4012, getResources().getString( R.string.write_native_string_sfc_odd_page ) );
		writeInterface.addStringToStringTable( 4013, getResources().getString( R.string.write_native_string_sfc_title_page_checked ) );
		writeInterface.addStringToStringTable( 4014, getResources().getString( R.string.write_native_string_sfc_title_page_unchecked ) );
		writeInterface.addStringToStringTable( 4015, getResources().getString( R.string.write_native_string_sfc_page_margin_header ) );
		writeInterface.addStringToStringTable( 4016, getResources().getString( R.string.write_native_string_sfc_page_margin_footer ) );
		writeInterface.addStringToStringTable( 4017, getResources().getString( R.string.write_native_string_sfc_v_align ) );
		writeInterface.addStringToStringTable( 4018, getResources().getString( R.string.write_native_string_sfc_v_align_top ) );
		writeInterface.addStringToStringTable( 4019, getResources().getString( R.string.write_native_string_sfc_v_align_center ) );
		writeInterface.addStringToStringTable( 4020, getResources().getString( R.string.write_native_string_sfc_v_align_both ) );
		writeInterface.addStringToStringTable( 4021, getResources().getString( R.string.write_native_string_sfc_v_align_bottom ) );
		writeInterface.addStringToStringTable( 4022, getResources().getString( R.string.write_native_string_sfc_column_num ) );
		writeInterface.addStringToStringTable( 4023, getResources().getString( R.string.write_native_string_sfc_gridtype_none ) );
		writeInterface.addStringToStringTable( 4024, getResources().getString( R.string.write_native_string_sfc_gridtype_line_char ) );
		writeInterface.addStringToStringTable( 4025, getResources().getString( R.string.write_native_string_sfc_gridtype_line_only ) );
		writeInterface.addStringToStringTable( 4026, getResources().getString( R.string.write_native_string_sfc_gridtype_char_only ) );

		// Border Formatting Control
		writeInterface.addStringToStringTable( 5000, getResources().getString( R.string.write_native_string_bfc_border ) );
		writeInterface.addStringToStringTable( 5001, getResources().getString( R.string.write_native_string_bfc_top_border ) );
		writeInterface.addStringToStringTable( 5002, getResources().getString( R.string.write_native_string_bfc_bottom_border ) );
		writeInterface.addStringToStringTable( 5003, getResources().getString( R.string.write_native_string_bfc_left_border ) );
		writeInterface.addStringToStringTable( 5004, getResources().getString( R.string.write_native_string_bfc_right_border ) );
		writeInterface.addStringToStringTable( 5005, getResources().getString( R.string.write_native_string_bfc_border_size ) );
		writeInterface.addStringToStringTable( 5006, getResources().getString( R.string.write_native_string_bfc_none ) );
		writeInterface.addStringToStringTable( 5007, getResources().getString( R.string.write_native_string_bfc_single ) );
		writeInterface.addStringToStringTable( 5008, getResources().getString( R.string.write_native_string_bfc_thick ) );
		writeInterface.addStringToStringTable( 5009, getResources().getString( R.string.write_native_string_bfc_double ) );
		writeInterface.addStringToStringTable( 5010, getResources().getString( R.string.write_native_string_bfc_dotted ) );
		writeInterface.addStringToStringTable( 5011, getResources().getString( R.string.write_native_string_bfc_dashed ) );
		writeInterface.addStringToStringTable( 5012, getResources().getString( R.string.write_native_string_bfc_dot_dash ) );
		writeInterface.addStringToStringTable( 5013, getResources().getString( R.string.write_native_string_bfc_dot_dot_dash ) );
		writeInterface.addStringToStringTable( 5014, getResources().getString( R.string.write_native_string_bfc_triple ) );
		writeInterface.addStringToStringTable( 5015, getResources().getString( R.string.write_native_string_bfc_thin_thick_small_gap ) );
		writeInterface.addStringToStringTable( 5016, getResources().getString( R.string.write_native_string_bfc_thick_thin_small_gap ) );
		writeInterface.addStringToStringTable( 5017, getResources().getString( R.string.write_native_string_bfc_thin_thick_thin_small_gap ) );
		writeInterface.addStringToStringTable( 5018, getResources().getString( R.string.write_native_string_bfc_thin_thick_medium_gap ) );
		writeInterface.addStringToStringTable( 5019, getResources().getString( R.string.write_native_string_bfc_thick_thin_medium_gap ) );
		writeInterface.addStringToStringTable( 5020, getResources().getString( R.string.write_native_string_bfc_thin_thick_thin_medium_gap ) );
		writeInterface.addStringToStringTable( 5021, getResources().getString( R.string.write_native_string_bfc_thin_thick_large_gap ) );
		writeInterface.addStringToStringTable( 5022, getResources().getString( R.string.write_native_string_bfc_thick_thin_large_gap ) );
		writeInterface.addStringToStringTable( 5023, getResources().getString( R.string.write_native_string_bfc_thin_thick_thin_large_gap ) );
		writeInterface.addStringToStringTable( 5024, getResources().getString( R.string.write_native_string_bfc_wave ) );
		writeInterface.addStringToStringTable( 5025, getResources().getString( R.string.write_native_string_bfc_double_wave ) );
		writeInterface.addStringToStringTable( 5026, getResources().getString( R.string.write_native_string_bfc_dash_small_gap ) );
		writeInterface.addStringToStringTable( 5027, getResources().getString( R.string.write_native_string_bfc_dash_dot_stroked ) );
		writeInterface.addStringToStringTable( 5028, getResources().getString( R.string.write_native_string_bfc_three_d_emboss ) );
		writeInterface.addStringToStringTable( 5029, getResources().getString( R.string.write_native_string_bfc_three_d_engrave ) );
		writeInterface.addStringToStringTable( 5030, getResources().getString( R.string.write_native_string_bfc_outset ) );
		writeInterface.addStringToStringTable( 5031, getResources().getString( R.string.write_native_string_bfc_inset ) );

		// Units
		writeInterface.addStringToStringTable( 6000, getResources().getString( R.string.write_native_string_unit_cm ) );
		writeInterface.addStringToStringTable( 6001, getResources().getString( R.string.write_native_string_unit_char ) );
		writeInterface.addStringToStringTable( 6002, getResources().getString( R.string.write_native_string_unit_pt ) );
		writeInterface.addStringToStringTable( 6003, getResources().getString( R.string.write_native_string_unit_line ) );
		writeInterface.addStringToStringTable( 6004, getResources().getString( R.string.write_native_string_unit_percent ) );

		//Balloon shape, revisions, task items and task groups
		writeInterface.addStringToStringTable( 7003, getResources().getString( R.string.write_native_string_balloon_shape_text ) );
		writeInterface.addStringToStringTable( 7004, getResources().getString( R.string.write_native_string_revision_comment_text ) );
		writeInterface.addStringToStringTable( 7005, getResources().getString( R.string.write_native_string_revision_insertion_text ) );
		writeInterface.addStringToStringTable( 7006, getResources().getString( R.string.write_native_string_revision_deletion_text ) );
		writeInterface.addStringToStringTable( 7007, getResources().getString( R.string.write_native_string_revision_formatchange_text ) );
		writeInterface.addStringToStringTable( 7008, getResources().getString( R.string.write_native_string_revision_style_text ) );
		writeInterface.addStringToStringTable( 7009, getResources().getString( R.string.write_native_string_task_item_content_none ) );
		writeInterface.addStringToStringTable( 7010, getResources().getString( R.string.write_native_string_task_group_title_document_comment ) );
		writeInterface.addStringToStringTable( 7011, getResources().getString( R.string.write_native_string_task_group_title_header_footer ) );
		writeInterface.addStringToStringTable( 7012, getResources().getString( R.string.write_native_string_task_group_title_textbox ) );
		writeInterface.addStringToStringTable( 7013, getResources().getString( R.string.write_native_string_task_group_title_header_footer_text ) );
		writeInterface.addStringToStringTable( 7014, getResources().getString( R.string.write_native_string_task_group_title_footnote ) );
		writeInterface.addStringToStringTable( 7015, getResources().getString( R.string.write_native_string_task_group_title_endnote ) );

		//Table Format Control, Run Format Control, Cell Format Control
		writeInterface.addStringToStringTable( 8000, getResources().getString( R.string.write_native_string_tfc_title ) );
		writeInterface.addStringToStringTable( 8001, getResources().getString( R.string.write_native_string_rfc_title ) );
		writeInterface.addStringToStringTable( 8002, getResources().getString( R.string.write_native_string_cfc_title ) );

		//Color
		writeInterface.addStringToStringTable( 9000, getResources().getString( R.string.write_native_string_color_white ) );
		writeInterface.addStringToStringTable( 9001, getResources().getString( R.string.write_native_string_color_black ) );
		writeInterface.addStringToStringTable( 9002, getResources().getString( R.string.write_native_string_color_black_aqua ) );
		writeInterface.addStringToStringTable( 9003, getResources().getString( R.string.write_native_string_color_black_ultra_marine ) );
		writeInterface.addStringToStringTable( 9004, getResources().getString( R.string.write_native_string_color_light_olive ) );
		writeInterface.addStringToStringTable( 9005, getResources().getString( R.string.write_native_string_color_aqua ) );
		writeInterface.addStringToStringTable( 9006, getResources().getString( R.string.write_native_string_color_ruby ) );
		writeInterface.addStringToStringTable( 9007, getResources().getString( R.string.write_native_string_color_yolk ) );
		writeInterface.addStringToStringTable( 9008, getResources().getString( R.string.write_native_string_color_melon ) );
		writeInterface.addStringToStringTable( 9009, getResources().getString( R.string.write_native_string_color_emerald_blue ) );
		writeInterface.addStringToStringTable( 9010, getResources().getString( R.string.write_native_string_color_azalea ) );
		writeInterface.addStringToStringTable( 9011, getResources().getString( R.string.write_native_string_color_red ) );
		writeInterface.addStringToStringTable( 9012, getResources().getString( R.string.write_native_string_color_dark_red ) );
		writeInterface.addStringToStringTable( 9013, getResources().getString( R.string.write_native_string_color_orange ) );
		writeInterface.addStringToStringTable( 9014, getResources().getString( R.string.write_native_string_color_yellow ) );
		writeInterface.addStringToStringTable( 9015, getResources().getString( R.string.write_native_string_color_green) );
		writeInterface.addStringToStringTable( 9016, getResources().getString( R.string.write_native_string_color_olive_green ) );
		writeInterface.addStringToStringTable( 9017, getResources().getString( R.string.write_native_string_color_light_green ) );
		writeInterface.addStringToStringTable( 9018, getResources().getString( R.string.write_native_string_color_bright_yellowish_green ) );
		writeInterface.addStringToStringTable( 9019, getResources().getString( R.string.write_native_string_color_cyan ) );
		writeInterface.addStringToStringTable( 9019, getResources().getString( R.string.write_native_string_color_blue ) );
		writeInterface.addStringToStringTable( 9020, getResources().getString( R.string.write_native_string_color_dark_blue ) );
		writeInterface.addStringToStringTable( 9021, getResources().getString( R.string.write_native_string_color_light_blue ) );
		writeInterface.addStringToStringTable( 9022, getResources().getString( R.string.write_native_string_color_violet ) );
		writeInterface.addStringToStringTable( 9023, getResources().getString( R.string.write_native_string_color_tan ) );
		writeInterface.addStringToStringTable( 9024, getResources().getString( R.string.write_native_string_color_purple ) );

		// Paragraph styles
		writeInterface.addStringToStringTable( 10000, getResources().getString( R.string.write_native_string_pfc_style_normal ) );
		writeInterface.addStringToStringTable( 10001, getResources().getString( R.string.write_native_string_pfc_style_no_spacing ) );
		writeInterface.addStringToStringTable( 10002, getResources().getString( R.string.write_native_string_pfc_style_heading_1 ) );
		writeInterface.addStringToStringTable( 10003, getResources().getString( R.string.write_native_string_pfc_style_heading_2 ) );
		writeInterface.addStringToStringTable( 10004, getResources().getString( R.string.write_native_string_pfc_style_heading_3 ) );
		writeInterface.addStringToStringTable( 10005, getResources().getString( R.string.write_native_string_pfc_style_heading_4 ) );
		writeInterface.addStringToStringTable( 10006, getResources().getString( R.string.write_native_string_pfc_style_heading_5 ) );
		writeInterface.addStringToStringTable( 10007, getResources().getString( R.string.write_native_string_pfc_style_heading_6 ) );
		writeInterface.addStringToStringTable( 10008, getResources().getString( R.string.write_native_string_pfc_style_heading_7 ) );
		writeInterface.addStringToStringTable( 10009, getResources().getString( R.string.write_native_string_pfc_style_heading_8 ) );
		writeInterface.addStringToStringTable( 10010, getResources().getString( R.string.write_native_string_pfc_style_heading_9 ) );
		writeInterface.addStringToStringTable( 10011, getResources().getString( R.string.write_native_string_pfc_style_heading ) );
		writeInterface.addStringToStringTable( 10012, getResources().getString( R.string.write_native_string_pfc_style_subtitle ) );
		writeInterface.addStringToStringTable( 10013, getResources().getString( R.string.write_native_string_pfc_style_subtitle_emphasis ) );
		writeInterface.addStringToStringTable( 10014, getResources().getString( R.string.write_native_string_pfc_style_emphasis ) );
		writeInterface.addStringToStringTable( 10015, getResources().getString( R.string.write_native_string_pfc_style_intense_emphasis ) );
		writeInterface.addStringToStringTable( 10016, getResources().getString( R.string.write_native_string_pfc_style_strong ) );
		writeInterface.addStringToStringTable( 10017, getResources().getString( R.string.write_native_string_pfc_style_quote ) );
		writeInterface.addStringToStringTable( 10018, getResources().getString( R.string.write_native_string_pfc_style_intense_quote ) );
		writeInterface.addStringToStringTable( 10019, getResources().getString( R.string.write_native_string_pfc_style_subtle_reference ) );
		writeInterface.addStringToStringTable( 10020, getResources().getString( R.string.write_native_string_pfc_style_intense_reference ) );
		writeInterface.addStringToStringTable( 10021, getResources().getString( R.string.write_native_string_pfc_style_book_title ) );
		writeInterface.addStringToStringTable( 10023, getResources().getString( R.string.write_native_string_pfc_style_caption ) );
		writeInterface.addStringToStringTable( 10022, getResources().getString( R.string.write_native_string_pfc_style_list_paragraph ) );

		// A single entry outside the grouped ranges.
		writeInterface.addStringToStringTable( 1200, getResources().getString( R.string.IDS_Only_Ko_Danki ) );

		// Re-apply the current track-change display option
		int trackChangeDisplayOption = writeInterface.getTrackChangeDisplayOption( getDocId() );
		// Setting the current option again makes the engine redraw revision labels with the
		// strings just loaded.
		writeInterface.changeTrackChangeDisplayOption( getDocId(), trackChangeDisplayOption );
	}

	/**
	 * Records leaving only when the activity is not already hidden; onStop and finishImpl act on
	 * this flag.
	 */
	@Override
	protected void onUserLeaveHint() {
		if (!this.mActivityHided) {
			this.mOnUserLeaveHint = true;
		}
		super.onUserLeaveHint();
	}

	public void setSotfKeyboardHeight(int height){
		mSotfKeyboardHeight = height;
	}

	public int getSotfKeyboardHeight(){
		return mSotfKeyboardHeight;
	}

	/**
	 * Offers to restore an auto-saved copy when loading has not started (load state 0), a restore
	 * copy exists, and the check is enabled. It locks the original file through the
	 * document-manage service and locks the restore file, then posts the prompt. Returns whether
	 * the prompt was scheduled.
	 */
	@Override
	public boolean checkRestoreFile() {

		boolean bOpenRestoreMsg=false;
		if ((getLoadState() == 0) && mExistRestoreFile && mOpenFileRestoreCheck) {
			bOpenRestoreMsg=true;
			String filePath = null;
			Uri uri = getIntent().getData();
			if (uri != null)
				filePath = uri.toString();
			else
				filePath = getIntent().getStringExtra("local_path_chromebook");
			// The original file is locked while the user decides. The prompt's Yes button unlocks
			// it through the same intent.
			originalFileIntent = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE");
			originalFileIntent.setPackage(getPackageName());
			originalFileIntent.putExtra("lock", true);
			originalFileIntent.putExtra("file_path", filePath);
			originalFileIntent.putExtra("task_id", getTaskId());
			// From Android O, a background start must use startForegroundService. Failures are
			// ignored so the prompt still appears.
			try {
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					HWrite.this.startForegroundService(originalFileIntent);
				}else{
					HWrite.this.startService(originalFileIntent);
				}
			} catch (Exception e) {
			}
			String firstRestoreFile = getFirstRestoreFileInRestoreDir();
			getIntent().putExtra("lock", true);
			FileLockManager.lockWithMode(firstRestoreFile, getTaskId());
			final MessageBox.Builder builder = createRestoreMessageBox();

			if (builder != null) {
				getHandler().post(new Runnable() {
					@Override
					public void run() {
						if (!HWrite.this.isFinishing() && !HWrite.this.isDestroyed()) {
							hideSplash();
							builder.show();						
						}
					}
				});
			}
		}
		//초기화
		mOpenFileRestoreCheck=true;	
		// The check flag is restored here, so the authority-based skip set in startHwordActivity
		// lasts for one check only.
		return bOpenRestoreMsg;
	}

	/**
	 * Scans the restore directory from its last entry backwards and stops at the first .hwa. If
	 * none is found, it returns the entry it examined last, which is the list's first entry.
	 * Example: [a.txt, b.hwa, c.tmp] returns b.hwa. The order follows File.list, which Java does
	 * not guarantee. Returns null for a missing or empty directory.
	 */
	public String getFirstRestoreFileInRestoreDir() {
		String restoreDirPath = getRestoreDirPath();
		File restoreDir = new File(restoreDirPath);
		if(restoreDir.exists() == false || restoreDir.isDirectory() == false) return null;
		
		String[] fileList = restoreDir.list();
		if(fileList == null || fileList.length <= 0) return null;
		String firstRestoreFile = null;
		for(int i=1; i<=fileList.length; ++i) {
			firstRestoreFile = restoreDirPath + "/" + fileList[fileList.length - i];
			String ext = FileUtils.getFileExtension(firstRestoreFile);
			if(ext == null) continue;
			if(ext.equals("hwa")) {
				break;
			}
		}
		
		return firstRestoreFile;
	}

	/**
	 * Builds the Yes/No prompt naming the restore copy. Yes unlocks the original, points the
	 * intent at the .hwa, marks the document as not new and locks the copy. No deletes restore
	 * files and, if the original is still locked, replaces the intent with a new blank document.
	 * Closing the box then performs the open that onResume deferred.
	 */
	public MessageBox.Builder createRestoreMessageBox() {
		final String yes = getString(R.string.IDS_AutoSave_MessageBox_Yes);
		final String no = getString(R.string.IDS_AutoSave_MessageBox_No);
		String title = getString(R.string.IDS_LordedorOffice);
		String msg = String.format(getString(R.string.IDS_Hword_AutoSave_MessageBox_Msg),
				FileUtils.getFileName(getFirstRestoreFileInRestoreDir()));
		MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(),
				MessageBox.MessageBoxCategory.UserDefinedCategory, MessageBox.MessageBoxIconType.QuestionType,
				title, msg);

		MessageBoxButton yesBtn = builder.newButton(MessageBoxButtonType.PositiveType, yes);
		MessageBoxButton noBtn = builder.newButton(MessageBoxButtonType.NegativeType, no);
		builder.setButtons(yesBtn, noBtn);

		builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener(){
			@Override
			public void onButtonClick(MessageBoxButton clickedButton, MessageBoxButtonType mbbType) {
				String firstRestoreFile = getFirstRestoreFileInRestoreDir();
				final Intent intent = getIntent();
				if (mbbType == MessageBoxButtonType.PositiveType) {
					originalFileIntent.putExtra("lock", false);
					HWrite.this.startService(originalFileIntent);
					Uri uri = getIntent().getData();
					String orgFilePath = null;
					if(uri != null) {
						orgFilePath = uri.toString();
					} else {
						orgFilePath = getIntent().getStringExtra("local_path_chromebook");
					}
					FileLockManager.unlock(orgFilePath);
					String filePath = originalFileIntent.getStringExtra(originalFileIntent.getStringExtra("file_path"));
					if (firstRestoreFile != null && new File(firstRestoreFile).exists()) {
						Uri newUri = Uri.parse("file://" + firstRestoreFile);
						intent.setData(newUri);
						intent.putExtra("local_path_chromebook", newUri);
						intent.putExtra("newfile", false); 
						FileLockManager.lockWithMode(firstRestoreFile, getTaskId());	
					  }
					} else if (mbbType == MessageBoxButtonType.NegativeType) {
						// Declining removes the restore copy. A still-locked original, which may
						// be held by another window, is not reopened; a new blank document is
						// opened instead.
						cleanRestoreFile();
                                            Uri uri = getIntent().getData();
                                            String targetPath = null;
                                            if(uri != null) {
                                                    targetPath = uri.toString();
                                            } else {
                                                    targetPath = getIntent().getStringExtra("local_path_chromebook");
                                            }
                                            if (FileLockManager.isLocked(targetPath)) {
                                                handleNewDocument(intent);
                                            }
					}
			}
		});
		
		
		builder.setMessageBoxListener(new Dialog.IDialogListener() {
			@Override
			public void onCloseDialog(Dialog dialog) {
				// Runs the steps that onResume skipped while a restore copy was pending: open the
				// document (finishing on failure), set the title and handlers, then the
				// post-splash sequence.
				if (isCalledDestroy == false) {
					if(openNewDocument() == false){
						finish();
					}

					
					
					afterNewOpenDocuments();
					handleDismissSplashImage();
				}
			}

			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}
		});

		return builder;
	}

	/**
	 * A document counts as a restore copy purely by its ".hwa" extension.
	 */
	public boolean isRestoreFile() {
		boolean isRestoreFile = false;
		if (documentSessionManager != null) {
			String fileExt = FileUtils.getFileExtension(documentSessionManager.getFilePath());
			if ("hwa".equals(fileExt))
				return true;
		}
		return isRestoreFile;
	}

	/**
	 * The first modification after an open makes a restore copy of the original file on a
	 * background thread when the file exists on disk; otherwise it only sets the flag. Every real
	 * modification then marks the document changed since the last auto-save and restarts the idle
	 * timer (type 1) unless in view mode.
	 */
	@Override
	public void onDocumentModified() {
		// Consumes the one-shot ignore set after frame load, so the preference-induced change
		// neither creates a restore copy nor resets timers.
		if(mIsIgnoreModified) {
			mIsIgnoreModified = false;
			return;
		}
		super.onDocumentModified();
		if (!mExistRestoreFile) {
			String filePath = documentSessionManager.getFilePath();
			RoBinary file = null;
			try {
				File srrcfile = new File(filePath);
				if (srrcfile.exists()) {
					file = RoBinary.fromPath(filePath);
					mExistRestoreFile = true;
					createRestoreFile(file);
				} else {
					file = null;
					mExistRestoreFile = true;
				}
			} catch (Exception e) {
				Log.e("WriteEditorActionManager", "failed to create restore file", e);
			} finally {
				if (file != null)
					file.close();
			}
		}
		docModifiedAfterAutoSave = true;
		if (autoSaveMgr != null && autoSaveMgr.isEnabled(1) && !isViewMode()) {
			autoSaveMgr.resetTimer(1);
		}
	}

	public ClipData getClipData() {
		return getClipboardManager().hasPrimaryClip() ? getClipboardManager().getPrimaryClip() : null;
	}

	/**
	 * On TRIM_MEMORY_UI_HIDDEN, cached bitmaps are dropped, popups closed and the frame engine
	 * told the UI is hidden. On TRIM_MEMORY_BACKGROUND only bitmaps are dropped. Before a valid
	 * start, handling goes to the superclass.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onTrimMemory(int level) {
		if (invalidInit) {
			super.onTrimMemory(level);
			return;
		}
		
		WriteEditorView driftActivityView = (WriteEditorView) mWriteFrame
				.findViewById(R.id.write_view);
		
		switch (level) {
		case TRIM_MEMORY_UI_HIDDEN:
			if (driftActivityView != null) {
				driftActivityView.clearBitmaps();
				FrameEngine driftUIEngine = FrameEngine.getInstance();
				if (driftUIEngine != null) {
					driftUIEngine.closePopup();
					driftUIEngine.onTrimMemoryUiHidden();
				}
				System.gc(); 
				return;
			}
		// When the view is missing in the UI_HIDDEN case, control falls through to this case,
		// which also needs the view, so nothing happens.
		case TRIM_MEMORY_BACKGROUND:
			if (driftActivityView != null) {
				Log.d("HWrite", "TRIM_MEMORY_BACKGROUND");
				driftActivityView.clearBitmaps();
				System.gc();
			}
		}
	}

	/**
	 * Links starting with the localized mail-to prefix get the e-mail message with the link
	 * inserted; any other link gets the web-address message.
	 */
	@Override
	public void showInvalidHyperlinkMsg(String link) {
		String msgString = new String();
		if(link.startsWith(getResources().getString(R.string.IDS_MailTo))){
			msgString = String.format(getString(R.string.IDS_FailedToAccessEmailAddress), link);
		} else {
			msgString = getString(R.string.IDS_FailedToAccessWebAddress);
		}

		Context context = this;
		MessageBox.Builder builder = new MessageBox.Builder(context, mMainFrame, MessageBox.MessageBoxCategory.OkCategory,
				MessageBox.MessageBoxIconType.WarningType, getString(R.string.IDS_LordedorOffice), msgString);
		
		if(isFinishing() == false && isDestroyed() == false){
			builder.show();
		}
	}

	/**
	 * Author info slot 0 is filled only when it is empty. Slot 6 is overwritten with the current
	 * user on every save-as.
	 */
	public void updateAuthorInfo() {
		String userName = HspAccountManager.getUserName();
		String writerName = writeInterface.getDocInfo(this.getDocId(), 0);
		String lastwriterName = writeInterface.getDocInfo(this.getDocId(), 6);
		if (writerName.equals("")) {
			writeInterface.setDocInfo(this.getDocId(), 0, userName);
		}
		writeInterface.setDocInfo(this.getDocId(), 6, userName);
	}

	@Override
	public void onTransactionTooLargeException() {
		String msg=getResources().getString(R.string.msg_too_many_selections);		
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();		
	}

	/**
	 * Ends the loading-time measurement and drops the splash. Repeated calls do nothing because
	 * the field is set to null.
	 */
	private void hideSplash() {
		if (mSplash != null && mSplash.isShowing()) {
			mSplash.dismiss();
			mSplash = null;

			AutoTest.endLoadingTime(this);
		}
	}

	/**
	 * If native memory runs low while the filter runs (mStatus 2), filtering stops, the temp save
	 * file is deleted and a finish message is shown. In mStatus 3 the background layout stops and
	 * mStatus becomes 1. Otherwise any running async task is cancelled and an out-of-memory box is
	 * shown.
	 */
	@Override
	public void onLowNativeMemory() {
		if(mStatus == 2) {
			writeInterface.requestStopFiltering(getDocType(), getDocId());
			mStatus = 0;
			System.gc();

			getHandler().post(new Runnable() {
				@Override
				public void run() {
					if (!HWrite.this.isFinishing() && !HWrite.this.isDestroyed()) {
						hideSplash();
						mRestoreFilePath = null;
						showFinishMsgDialog(getString(R.string.exit), getString(R.string.IDS_MsgOutOfMemory));
					}
				}
			});
			if (mTempSaveFilePath != null)
				new File(mTempSaveFilePath).delete();
			return;
		} else if(mStatus == 3) {
			writeInterface.stopBackgroundJob(this);
			isLayoutStopped = true;
			mStatus = 1;
		}
		final boolean isTaskCanceled = WriteAsyncTaskUtils.cancelRunningTask();
		System.gc();

		getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (!HWrite.this.isFinishing() && !HWrite.this.isDestroyed()) {
					hideSplash();
					mRestoreFilePath = null;
					MessageBox.Builder msgDialog = getMsgDialog(MessageBoxCategory.OkCategory,
							MessageBoxIconType.WarningType, getString(R.string.msg_out_of_memory));
					msgDialog.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {

						@Override
						public void onButtonClick(MessageBoxButton clickedButton, MessageBoxButtonType mbbType) {
							if(getMemoryMonitor() != null)
								getMemoryMonitor().onStop();

							// The process exits only if a running task was actually cancelled.
							// Otherwise the box just closes after the monitor stops.
							if(isTaskCanceled) {
								Log.d("HWrite", "onLowNativeMemory!!");
								System.exit(0);
							}
						}
					});

					msgDialog.show();
				}
			}
		});
	}

	/**
	 * Resolves the document's source from the "originaluri" extra or the intent data. For a
	 * content URI, the stream is copied through RoBinary.fromStream and the copy's path is used; a
	 * file URI uses its path directly. Returns whether that file exists, and false when no URI is
	 * present.
	 */
	private boolean existFile() {
		Intent fromExternal = getIntent();
		Bundle bundle = getIntent().getExtras();
		Uri via = null;
		
		if (bundle != null)
			via = (Uri) bundle.get("originaluri");
		if (via == null)
			via = fromExternal.getData();
		
		String filePath = null;
		
		if (via != null) {
			String scheme = via.getScheme();
			
			ContentResolver resolver = getContentResolver();
			String docName =
					IntentUtils.getFileNameFromIntent(resolver, getIntent());

			AndroidDocumentSession session = new AndroidDocumentSession(
					this, fromExternal.getDataString());
			
			RoBinary file = null;
			if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
				InputStream is = null;
				
				try {
					is = resolver.openInputStream(getIntent().getData());
					file = RoBinary.fromStream(is, session, docName);
					filePath = Uri.fromFile(((FileRoBinary)file).srcFile).getPath();
				} catch (FileNotFoundException e) {
					showFinishMsgDialog(
								getApplicationName(), getString(R.string.msg_failed_to_open));
				} catch (IOException e) {
					throw new RuntimeException(e);
				} finally {
					IoUtil.closeQuietly(is);
				}
			} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
				filePath = via.getPath();
			}
		} else {
			return false;
		}
		
		// A failure building the File schedules finish and reports false.
		try {
			File sourceFile = new File(filePath);
			return sourceFile.exists();
			
		} catch (Exception e) {
			
			getHandler().post(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
			return false;
		}
	}

	/**
	 * Returns the frame engine's frame count, or 1 if the engine does not exist yet.
	 */
	@Override
	public int getCurrentWindowCount() {
		int nCount = 1;
		FrameEngine pEngine = FrameEngine.getInstance();
		if(pEngine != null)
			nCount = pEngine.getFrameCount();
		
		return nCount;
	}

	@Override
	public void setZoomState(int state){
		mZoomState = state;
	}

	public int  getZoomState(){
		return mZoomState;
	}

	public boolean checkOutOfMemory() {
		return mIsOutOfMemory;
	}

	/**
	 * Returns true in every case. Before that, when the native heap is above MEMORY_SIZE, all
	 * native documents are closed to make room for this one.
	 */
	private boolean canStartActivity() {
		Log.d("HWrite", "HWrite.canStartActivity : documentSize : " + writeInterface.getDocumentsSize());

		if(Debug.getNativeHeapSize() > MEMORY_SIZE) {
			writeInterface.close(this);
			System.gc();
		}
		
		return true;
	}

	public boolean hasWriteAccess(){
		return hasWriteAccess;
	}

	public int getCurNewFileId() {
		return mNewFileId;
	}

	public void setFontNameCombo(IFontCombo fontEditCombo){
		mFontEditCombo = fontEditCombo;
	}

	/**
	 * Resets static defaults shared by all documents in the process: the insert dialog's level
	 * count and the last line and fill colors that new shapes use.
	 */
	public void initData() {
		InsertActor.SHOW_LEVELS = 3;

		ShapeActor.mLastLineColor = -12947279;
		ShapeActor.mLastFillColor = -7753247;
		
	}

	/**자동 저장을 수행하고 상태를 초기화 한다.
	 * @param saveType 자동저장의 타입
	 */
	public void autoSaveOnTimeout(int saveType) {
		//DocumentSessionManager가 없다면 (문서가 열리지 않은 상태이면) 저장하지 않는다.
		if (documentSessionManager == null) {
			// 자동 저장 내부 상태 초기화
			docModifiedAfterAutoSave = false;
			return;
		}

		// Idle auto-save (type 1): it saves through the same action performSave uses, with save-as
		// set, but only when something changed since the last auto-save and no save is running.
		if (saveType == 1) {
			if (docModifiedAfterAutoSave && !documentSessionManager.isSaving()) {
				mWriteActionManager.performAction(9999014, true);
				if (DebugLog2.isDebugEnabled()) {
					Log.d("HWriteAutosave", getDocId() + ") '쉴때 자동저장' saved.");
				}
			} else {
				if (DebugLog2.isDebugEnabled()) {
					Log.d("HWriteAutosave", getDocId() + ") '쉴때 자동저장' no save.");
				}
			}
		} else {
			// Periodic auto-save: it saves only when all six conditions hold. Example: a modified
			// backup file makes conditions[1] false, so ignored becomes true and nothing is saved.
			// The periodic timer is reset either way.
			boolean condition = false;
			condition = ((documentSessionManager.getFileType() == 6) || (documentSessionManager
					.getFileType() == 7)) ? true : false;
			boolean conditions[] = new boolean[6];
			conditions[0] = docModifiedAfterAutoSave;
			conditions[1] = documentSessionManager.isBackupFile() == false;
			conditions[2] = documentSessionManager.isOnlineFile() == false;
			conditions[3] = documentSessionManager.isCachedFile() == false;
			conditions[4] = condition == false;
			conditions[5] = (this.autoSaveMgr != null ? this.autoSaveMgr.isEnabled(0) : false);
			conditions[5] = conditions[5] && !documentSessionManager.isChartLoading() && !documentSessionManager.isSaving();
			// ignored becomes true as soon as any condition is false.
			boolean ignored = false;
			for (boolean condition2 : conditions) {
				ignored |= condition2 == false;
			}

			if (ignored) {
				if (DebugLog2.isDebugEnabled()) {
					Log.d("HWriteAutosave", getDocId() + ") '무조건 자동저장' no save.");
				}
			} else {
				mWriteActionManager.performAction(9999014, true);
				if (DebugLog2.isDebugEnabled()) {
					Log.d("HWriteAutosave", getDocId() + ") '무조건 자동저장' saved.");
				}
			}

			//사용자의 설정값에서 타이머를 리셋한다 (자동 저장을 할 경우, 하지 않을 경우 모두 )
			if (autoSaveMgr != null)
				autoSaveMgr.resetTimer(0);
		}

		// 자동 저장 내부 상태 초기화
		docModifiedAfterAutoSave = false;
	}

	public boolean isPaused() {
		return mIsPause;
	}

	@Override
	public void setShowProgress(boolean flag) {
		isShowProgress  = flag;
	}

	/**
	 * Suppresses the loading progress dialog so it cannot cover the encoding choice.
	 */
	@Override
	public void showTextEncodingDialog(FileRoBinary file, WriteDocument writeDoc) {
		isShowProgress = false;
		super.showTextEncodingDialog(file, writeDoc);
	}

	/**
	 * Id 0 is mapped to the DRM file message; any other id is looked up as is.
	 */
	@Override
	public String getStringByUppermost(int id) {
		if (id == 0)
			id = R.string.IDS_NaskaDRMFileMsg;
			
		return getString(id);
	}

	public AutoSaveManager getAutoSaveManager() {
		return autoSaveMgr;
	}

	public Frame getMainFrame() {
		return mMainFrame;
	}

	/**
	 * When hidden, both running auto-save timers are paused. The resume path of onResume resumes
	 * them.
	 */
	@Override
	public void SetActivityHided(boolean bHiding) {
		super.SetActivityHided(bHiding);

		if (bHiding && autoSaveMgr != null) {
			// 화면이 숨겨지면 실행 중인 자동 저장 타이머를 멈춘다
			if (autoSaveMgr.idleTimer != null && autoSaveMgr.idleTimer.isRunning()) {
				autoSaveMgr.idleTimer.pause(false);
			}
			if (autoSaveMgr.alwaysTimer != null && autoSaveMgr.alwaysTimer.isRunning()) {
				autoSaveMgr.alwaysTimer.pause(false);
			}
		}
	}

    public void setSavedRestoreFile(final boolean isSaved) {
    	mIsSavedRestoreFile = isSaved;
    }

    /**
     * The restore copies live in <filesDir>/autosave/hword.
     */
    public String getRestoreDirPath(){
        String restorePath = getFilesDir().getAbsolutePath();
        return restorePath + "/autosave/hword";
    }

    /**
     * Builds, once per session, the restore path <dir>/<base>_<yyyyMMddHHmmss>.hwa and creates the
     * directory if needed. Example: "plan.docx" gives ".../plan_<14 digits>.hwa".
     */
    public String getRestoreFilePathOfCurrentOpendFile()
	{
		if(mRestoreFilePath == null && documentSessionManager != null)
		{
			String restorePath = getRestoreDirPath();
			
			File restoreDir = new File(restorePath);
			if (!restoreDir.exists())
				restoreDir.mkdirs();

			Date now = new Date();
			SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMddHHmmss", new Locale("KOREAN", "KOREA"));
			String strTime = sdfNow.format(now);
			
			String saveFile = documentSessionManager.getFilename();
			if(saveFile == null)
				saveFile = "";
			
			int extIdx = saveFile.lastIndexOf('.');
			if(extIdx >= 0)
				saveFile = saveFile.substring(0, extIdx);
			
			// If the session is already a restore copy, its trailing "_<time>" is stripped first,
			// so reopening "plan_<t1>.hwa" gives "plan_<t2>.hwa" and not "plan_<t1>_<t2>.hwa". An
			// underscore at index 0 is kept.
			if(isRestoreFile())
			{
				extIdx = saveFile.lastIndexOf('_');
				if(extIdx > 0)
					saveFile = saveFile.substring(0, extIdx);
			}

			mRestoreFilePath = restorePath + "/" + saveFile + "_" + strTime + ".hwa"; 
		}
		
		return mRestoreFilePath;
	}

    //backup 파일을 만드는 쓰레드
    private void createRestoreFile(final RoBinary binary) throws Exception {
        // Copies the binary into the restore path on a separate thread, so large files do not
        // block the UI. New files are skipped because they have no source on disk.
        new Thread(new Runnable() {

            public void run() {

                boolean isCreate = documentSessionManager.isNewFile();
                if(binary != null && !isCreate) {
                    FileOutputStream fos = null;
                    InputStream is = null;

                    try {
                        is = binary.openInputStream();
                        String fileName = getRestoreFilePathOfCurrentOpendFile();
                        fos = new FileOutputStream(fileName);

                        FileUtils.copyStream(is, fos);
                        mExistRestoreFile = true;

                        // When the session was opened from a restore copy, that older .hwa is
                        // deleted because the new copy supersedes it.
                        if(isRestoreFile())
                            cleanCurrentRestoreFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (is != null){
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (fos != null){
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }).start();
    }

    //임시저장 파일을 지운다.
    public void cleanCurrentRestoreFile(){
			// Deletes this session's restore copy: the document itself if it was opened from a
			// .hwa, otherwise the computed restore path. The extension check stops a regular
			// document from ever being deleted here. The file is unlocked only if deletion
			// succeeded.
			String path = null;
			if(isRestoreFile())
				path = this.documentSessionManager.getFilePath();
			else
				path = getRestoreFilePathOfCurrentOpendFile();

			String type = FileUtils.getFileExtension(path);
			if(type != null && type.equals("hwa")) {
				if(FileUtils.deleteRecursively(new File(path)))
					FileLockManager.unlock(path);

				mExistRestoreFile = false;
			}
    }

    /**
     * Deletes one .hwa from the restore directory, scanning from the last entry, and then stops.
     * It is used when the user declines the restore prompt.
     */
    private void cleanRestoreFile() {
        String restorePath = getRestoreDirPath();

        File restoreDir = new File(restorePath);
        if(restoreDir.exists() && restoreDir.isDirectory()) {
            String[] files = restoreDir.list();
            if (files != null && files.length > 0) {
                for (int i = 1; i <= files.length; i++) {
                    String filePath = restorePath + "/"  + files[files.length - i];
                    String type = FileUtils.getFileExtension(filePath);
                    if (type != null && type.equals("hwa")) {
                        FileUtils.deleteRecursively(new File(filePath));
                        FileLockManager.unlock(filePath);
                        mExistRestoreFile = false;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Subscribes to system events through MessageNotifierManager. The mouse connection, locale,
     * Wi-Fi, screen-off and media-unmounted listeners share this activity's document state.
     * stopMessageNotifierManager releases them all.
     */
    private void startMessageNotifierManager() {
        if (notiManager == null) notiManager = new MessageNotifierManager(this);

        /* Mouse Connected/Disconnected */
        notiManager.dispatch(new MessageListener() {

            // A missing extra is reported to the frame engine as 0.
            public void deliver(Intent intent, Object extra) {
                int retCode = (extra != null) ? (Integer) extra : 0;
                FrameEngine.getInstance().setConfigMouseDevice(retCode);
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_MOUSE_CONNECTION);

        /* Locale Changed */
        notiManager.dispatch(new MessageListener() {
            // On a locale change, an untitled document's name is rebuilt from the localized
            // default name with this window's number before the extension. Example:
            // "Document.docx" and number 2 give "Document2.docx". Then the engine locale, native
            // strings and frame locale are refreshed.
            @Override
            public void deliver(Intent intent, Object extra) {
                String fileTitle = "";
                if (documentSessionManager != null) {
                    fileTitle = documentSessionManager.getFilename();
                    /* set new document title */
                    if (documentSessionManager.isNewFile()) {
                        String docName = getResources().getString(R.string.document_name);
                        String order = docName.substring(docName.indexOf("."), docName.length());
                        fileTitle = docName.substring(0, docName.indexOf(".")) + mNewFileId + order;
                        documentSessionManager.setFileName(fileTitle);
                    }
                }
                setTitle(fileTitle);

                String locale = Locale.getDefault().toString();
                System.out.println("startMessageNotifierManager()-locale: " + locale);
                writeInterface.setLocale(locale, locale, locale);
                initStringResources(locale);
                FrameEngine.getInstance().changeConfigLocale(Locale.getDefault());
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_LOCALE_CHANGED);

        // The Wi-Fi listeners read their values without acting on them.
        notiManager.dispatch(new MessageListener() {
            @Override
            public void deliver(Intent intent, Object extra) {
                intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_WIFI_SUPPLICANT_CONNECTION_CHANGE_ACTION);

        notiManager.dispatch(new MessageListener() {
            @Override
            public void deliver(Intent intent, Object extra) {
                NetworkInfo networkInfo = (android.net.NetworkInfo) intent.getParcelableExtra(android.net.wifi.WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    networkInfo.isConnected();
                }
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_WIFI_NETWORK_STATE_CHANGED_ACTION);

        //Close the Popup Menu.
        notiManager.dispatch(new MessageListener() {
            // A popup left open while the screen is off is closed.
            @Override
            public void deliver(Intent intent, Object extra) {
                if (FrameEngine.getInstance() != null) {
                    FrameEngine.getInstance().closePopup();
                }
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_SCREEN_OFF);

        notiManager.dispatch(new MessageListener() {

            public void deliver(Intent intent, Object extra) {
                final String action = intent.getAction();
                if (action.equals(Intent.ACTION_MEDIA_EJECT) || action.equals(Intent.ACTION_MEDIA_REMOVED)) {
                    Log.d("HWrite", "ACTION_MEDIA_UNMOUNTED");
                    String tmp = "";
                    if (documentSessionManager != null) {
                        tmp = documentSessionManager.getFilePath();
                    }

                    // 기본 외부 저장소에 있는 파일이면 그냥 return
                    if (tmp.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                        // Documents on the primary external storage are not affected by removing
                        // other media, so nothing is done for them.
                        return;
                    }

                    hideSplash();

                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                        mProgressDialog.hide();
                        mProgressDialog = null;
                    }

                    // Loading in progress (mStatus 2) closes the native document and resets the
                    // load state. A background layout (mStatus 3) is stopped. Then a box explains
                    // the removal, and both OK and close finish the activity.
                    if (mStatus == 2 || mStatus == 3
                            || (documentSessionManager != null && documentSessionManager.isSaving())) {
                        if (mStatus == 2) {
                            writeInterface.close(getDocType(), getDocId());
                            mStatus = 0;
                            setLoadState(0);
                        } else if (mStatus == 3) {
                            writeInterface.stopBackgroundJob(HWrite.this);
                            isLayoutStopped = true;
                            mStatus = 1;
                        }
                    }

                    String message = getString(R.string.IDS_MediaUnmountedMsg);
                    MessageBox.Builder mb = new MessageBox.Builder(HWrite.this,
                            FrameEngine.getInstance().getFrame(),
                            MessageBox.MessageBoxCategory.OkCategory,
                            MessageBox.MessageBoxIconType.WarningType,
                            getString(R.string.IDS_LordedorOffice),
                            message);
                    mb.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {

                        public void onButtonClick(MessageBoxButton messageBoxButton,
                                                  MessageBox.MessageBoxButtonType messageBoxButtonType) {
                            finish();
                        }
                    });
                    mb.setMessageBoxListener(new Dialog.IDialogListener() {
                        public void onCloseDialog(Dialog dialog) {
                            finish();
                        }

                        public boolean onClickOwnCloseButton(Dialog dialog) {
                            return false;
                        }
                    });
                    if (!isFinishing() && !isDestroyed()) {
                        mb.show();
                    }
                }
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_MEDIA_UNMOUNTED);
    }

    private void stopMessageNotifierManager() {
        if (notiManager == null) return;
        notiManager.release();
        notiManager = null;
    }

    /**
     * Returns false when the shared data package is not installed; onCreate then marks the start
     * invalid.
     */
    protected boolean checkShared() {
        getIntent();
        return SharedDataChecker.isSharedDataInstalled(this);
    }

    protected boolean checkUserFontInit() {
        return UserFontHelper.checkUserFontInstall(this, sharedCallbackPath(), "com.lordedor.intent.category.HWRITE");
    }

    /**
     * Derives a local file path for the launching URI so font setup can call back with it. For
     * primary external-storage documents, "primary:Docs/a.docx" gives "<external>/Docs/a.docx".
     * Media URIs use the DATA column, and "/file/" paths use FileUriUtils. Anything unresolved is
     * copied to a temp file. A non-content URI returns its path.
     */
    public String sharedCallbackPath() {
        String filePath = null;
        Intent callingIntent = getIntent();

        if (callingIntent != null) {
            Uri data = callingIntent.getData();

            if (data != null) {
                if (data.getScheme().contentEquals(ContentResolver.SCHEME_CONTENT)) {
                    String authority = data.getAuthority();
                    if (authority.equals("com.android.externalstorage.documents") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        final String docId = DocumentsContract.getDocumentId(data);
                        final String[] split = docId.split(":");
                        final String type = split[0];

                        if ("primary".equalsIgnoreCase(type)) {
                            filePath = Environment.getExternalStorageDirectory()
                                    + "/" + split[1];
                        }
                    } else if (authority.endsWith("media") || authority.contains("@media")) {
                        Cursor cursor = null;
                        final String column = MediaStore.Images.Media.DATA;
                        try {
                            cursor = getContentResolver().query(
                                    data, null, null, null, null);
                            if (cursor != null && cursor.getCount() > 0 && cursor.getColumnCount() >= 0) {
                                cursor.moveToNext();
                                if (cursor.getColumnIndex(column) > 0) {
                                    filePath = cursor.getString(cursor
                                            .getColumnIndex(column));
                                }
                            }
                        } finally {
                            if (cursor != null)
                                cursor.close();
                        }
                    } else if (data.getPath().contains("/file/")) {
                        filePath = FileUriUtils.getPathFromUri(this, callingIntent.getData());
                    }
                    if (filePath == null || filePath.isEmpty()) {
                        filePath = saveFileFromContentProvider(data, getIntent().getType());
                    }
                } else {
                    filePath = data.getPath();
                }
            }
        }
        return filePath;
    }

    /**
     * Copies a content URI into <mHncDir>/tmp through File.createTempFile, using the URI with '/'
     * replaced by '_' as the prefix and a suffix chosen from the MIME type. The copy uses an 8 KB
     * buffer. Any IOException gives null.
     */
    private String saveFileFromContentProvider(Uri url, String mimeType) {
        File tmpFilePath = new File(mHncDir, "tmp");
        tmpFilePath.mkdir();

        String fileName = url.toString().replace('/', '_');
        String fileSuffix = getSuffixFromMimeType(mimeType);

        File restoredFile;
        String restoredPath = null;

        try {
            restoredFile = File.createTempFile(fileName, fileSuffix, tmpFilePath);
            InputStream in = getContentResolver().openInputStream(url);
            OutputStream out = new FileOutputStream(restoredFile);

            byte[] buff = new byte[8192];
            int len = in.read(buff);
            while (len > 0) {
                out.write(buff, 0, len);
                len = in.read(buff);
            }

            in.close();
            out.close();
            restoredPath = restoredFile.getAbsolutePath();

        } catch (IOException e) {
            // a failed copy yields null
        }

        return restoredPath;
    }

    /**
     * Checks the MIME type with contains in a fixed order, and the first match wins. A null or
     * unknown type gives ".docx". Example: "text/plain" gives ".txt".
     */
    private String getSuffixFromMimeType(String mimeType) {
        String fileSuffix = ".docx";

        if (mimeType == null) return fileSuffix;

        if (mimeType.contains("openxmlformats-officedocument.wordprocessingml.document")) {
            fileSuffix = ".docx";
        } else if (mimeType.contains("openxmlformats-officedocument.wordprocessingml.template")) {
            fileSuffix = ".dotx";
        } else if (mimeType.contains("text/plain")) {
            fileSuffix = ".txt";
        } else if (mimeType.contains("rtf")) {
            fileSuffix = ".rtf";
        } else if (mimeType.contains("msword")) {
            fileSuffix = ".doc";
        } else if (mimeType.contains("vnd.ms-word")) {
            fileSuffix = ".dot";
        } else if (mimeType.contains("application/hword")) {
            fileSuffix = ".word";
        }

        return fileSuffix;
    }

    /**
     * Progress protocol for auto-saves, using ProgressBarAlertDialog and holding frame popups open
     * while it shows. A finishing activity only releases the dialog. A new, unmodified document
     * ignores every status except PROGRESS_END. The message is a format string taking the percent
     * value.
     */
    protected void handleAutoSaveProgressDlg(final int status, final int progress, String msg,
                                           final boolean isSave) {
        if (documentSessionManager == null) {
            return;
        }

        if (isFinishing() || isDestroyed()) {
            if (mProgressAlertDialog != null) {
                mProgressAlertDialog.dismiss();
                mProgressAlertDialog.destroy();
                mProgressAlertDialog = null;
            }
            return;
        }

        if (documentSessionManager.isNewFile()
                && !documentSessionManager.isModified() && status != PROGRESS_END) {
            return;
        }

        if (msg == null) msg = getResources().getString(R.string.IDS_Progress_OpenDocument);
        final String progressMsg = msg;

        getHandler().post(new Runnable() {
            public void run() {
                if (documentSessionManager == null || isFinishing() || isDestroyed()) return;

                String msg = "";
                if (isSave) {
                    if ((msg = mSavedFileName) == null) {
                        msg = documentSessionManager.getFilename();
                    }
                } else {
                    msg = documentSessionManager.getFilename();
                }

                switch (status) {
                    // A reserved finish message suppresses the dialog. During a save the caret is
                    // disabled so typing cannot change the document mid-save.
                    case PROGRESS_START: // create and show the progress dialog
                        if (mReserveShowFinishMsg == null) {
                            if (isSave && writeView != null) {
                                Caret caret = writeView.getCaret();
                                if (caret != null) {
                                    caret.setEnabled(false);
                                }
                            }
                            createProgressBarAlertDialog();
                            if (msg != null) {
                                if (FrameEngine.getInstance().getFrameListener() != null) {
                                    FrameEngine.getInstance().getFrameListener().setHoldClosePopup(true);
                                }

                                String tmp = String.format(progressMsg, 0) + "%";
                                if (!isSave) tmp += "\n" + msg;
                                mProgressAlertDialog.setMessage(tmp);
                                mProgressAlertDialog.show();
                            }
                        }
                        break;
                    // Percentages above 100 are clamped; 150 displays as 100%. Loads add the file
                    // name on a second line.
                    case PROGRESS: // update the progress
                        if (mProgressAlertDialog != null) {
                            String tmp = "";
                            if (progress > 100) {
                                tmp = String.format(progressMsg, 100) + "%";
                            } else {
                                tmp = String.format(progressMsg, progress) + "%";
                            }

                            if (!isSave) tmp += "\n" + msg;
                            mProgressAlertDialog.setMessage(tmp);
                        }
                        break;
                    // Shows 100%, then closes the dialog, re-enables the caret after a save and
                    // lets popups close again.
                    case PROGRESS_END: // close the progress dialog
                        if (isSave && writeView != null) {
                            Caret caret = writeView.getCaret();
                            if (caret != null) {
                                caret.setEnabled(true);
                            }
                        }

                        if (mProgressAlertDialog != null) {
                            String tmp = String.format(progressMsg, 100) + "%";
                            if (!isSave) tmp += "\n" + msg;
                            mProgressAlertDialog.setMessage(tmp);
                            mProgressAlertDialog.dismiss();
                            mProgressAlertDialog.destroy();
                            mProgressAlertDialog = null;

                            if (FrameEngine.getInstance().getFrameListener() != null) {
                                FrameEngine.getInstance().getFrameListener().setHoldClosePopup(false);
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Always destroys any previous dialog so only one auto-save dialog exists.
     */
    private void createProgressBarAlertDialog() {
        if (mProgressAlertDialog != null) {
            mProgressAlertDialog.destroy();
            mProgressAlertDialog = null;
        }
        mProgressAlertDialog = new ProgressBarAlertDialog(
                this,
                FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize)
        );
    }

    @Override
    public WriteEditorView getWriteView() {
        return (WriteEditorView) super.getWriteView();
    }

    @Override
    public PrintActionManager getWriteActionManager() {
        return (PrintActionManager) super.getWriteActionManager();
    }

    /**
     * Tells the frame engine which input device is in use. When no soft keyboard should appear,
     * the input method window is hidden.
     */
    @Override
    public void onKeyboardAttached(Context context) {
        if (softKeyboardAvailable()) {
            FrameEngine.getInstance().setConfigKeyboardDevice(0);
        } else {
            FrameEngine.getInstance().setConfigKeyboardDevice(1);
            try {
                getInputMethodManager().hideSoftInputFromWindow(getWriteView().getWindowToken(), 0);
            } catch(Exception e) {
                Log.w("HWrite", e.getMessage(), e);
            }
        }
    }

    /**
     * Reverts to device config 0 and shows the soft keyboard again if the document has a caret.
     */
    @Override
    public void onKeyboardDetached(Context context) {
        FrameEngine.getInstance().setConfigKeyboardDevice(0);
        if (!isFinishing() && getWriteInterface().hasCaret(getDocId()))
            showSoftKeyboard();
    }

    @Override
    public boolean softKeyboardAvailable() {
        if (KeyboardDetector.isHardwareKeyboardAttached(this))
            return true;
        return super.softKeyboardAvailable();
    }

    /**
     * Never shows the keyboard in view mode. The input language is cleared first so the connection
     * starts fresh.
     */
    @Override
    public void showSoftKeyboard() {
        if (mIsViewMode) {
            return;
        }
        getWriteView().getInputConnection().clearInputLanguage();
        super.showSoftKeyboard();
    }

	/**
	 * Tests write access by opening the target for append, which creates an empty file when none
	 * exists and does not truncate one. On failure it returns false and asks whether to save to
	 * the app's external-card folder. Yes stores that folder as the pre-save path and reopens
	 * save-as, PDF-only or with the full list.
	 */
	public boolean checkExtMountWritable(final String targetPath, final String targetExt, int target) {
		hasWriteAccess = true;

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(targetPath, true);
		} catch (Exception e) {
			MessageBox.Builder dialog = new MessageBox.Builder(
					this,
					FrameEngine.getInstance().getFrame(),
					MessageBox.MessageBoxCategory.YesNoCategory,
					MessageBox.MessageBoxIconType.QuestionType,
					getString(R.string.IDS_LordedorOffice),
					getString(R.string.IDS_CheckExternalStorageWritable_MessageBox_Msg));
			dialog.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
				@Override
				public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
					if (type == MessageBox.MessageBoxButtonType.PositiveType) {
						hasWriteAccess = false;
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HWrite.this);
						SharedPreferences.Editor edit = pref.edit();
						edit.putString("write_pre_save_path", "/storage/extSdCard/Android/data/" + HWrite.this.getPackageName() + "/My Documents");
						edit.commit();

						if (targetExt.equals("pdf")) {
							String[] extensions = {"pdf"};
							FileActor.doSaveAs(HWrite.this, extensions, 0, HWrite.this.getString(R.string.IDS_SaveAsPDFDlg));
						} else {
							String[] extensions = HWrite.this.isSinbad() ? new String[]{"word", "doc", "docx", "txt" , "pdf"} :
									new String[]{"doc", "docx", "txt" , "pdf"};
							FileActor.doSaveAs(HWrite.this, extensions, 1);
						}
						hasWriteAccess = true;
					}
				}
			});
			if (!(isFinishing() || isDestroyed())) {
				dialog.show();
			}
			return false;
		} finally {
			if (null != out) {
				try {
					out.close();
				} catch(Exception e) {
				}
			}
		}
		return true;
	}

	/**
	 * Main-thread progress dialog for opening and saving, keyed by the PROGRESS_* codes. New,
	 * unmodified documents ignore everything except PROGRESS_END. The file name is shown only
	 * while loading.
	 */
	protected void handleProgressDlg(final int msgCmd, final int value,
			String text, final boolean save) {
		if (documentSessionManager == null) {
			return;
		}
		if (documentSessionManager.isNewFile() &&
				documentSessionManager.isModified() == false &&
				msgCmd != PROGRESS_END) {
			return;
		}

		final String baseText;
		if (text == null) {
			text = getResources().getString(R.string.IDS_Progress_OpenDocument);
		}

		baseText = text;

		getHandler().post(new Runnable() {

			@Override
			public void run() {
				
				if(documentSessionManager == null || isFinishing() || isDestroyed()) return;
				
				final String filePath = (save) ? ((mSavedFileName == null) ? documentSessionManager.getFilename() :
						mSavedFileName) : documentSessionManager.getFilename();

				switch (msgCmd) {
				// PROGRESS_START replaces any existing dialog with an indeterminate one that
				// outside touches do not close. Back only shows a "cannot cancel" toast, because
				// the native open or save cannot be interrupted from here.
				case PROGRESS_START: // progress started
					if(mReserveShowFinishMsg == null){

						if (save && writeView != null) {
							Caret caret = writeView.getCaret();
							if (caret != null) {
								caret.setEnabled(false);
							}
						}
						if (mProgressDialog != null) {
							mProgressDialog.cancel();
							mProgressDialog.hide();
							mProgressDialog = null;
						}

						mProgressDialog = new ProgressBarDialog(HWrite.this, 2,
								FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize)) {
							@Override
							public void onBackPressed() {
								String toastText = save?
										HWrite.this.getString(R.string.msg_cannot_cancel_save) :
										HWrite.this.getString(R.string.msg_cannot_cancel_open);
								if(mWriteUIManager != null){
									mWriteUIManager.showToastMessage(toastText);
								}
							}
						};
						mProgressDialog.setCanceledOnTouchOutside(false);
						mProgressDialog.setIndeterminate(true);
						mProgressDialog.setCancelable(true);
						String dialogTitleText = filePath;
						if (dialogTitleText != null) {
							String message = String.format(baseText, 0) + "%";
							if (!save) {
								message += "\n" + dialogTitleText;
							}
							mProgressDialog.setMessage(message);
						}

						mProgressDialog.show();
					}
					break;
				// onFiltering passes callbackId*10 for loads, so callback 7 shows 70%. Values over
				// 100 are clamped.
				case PROGRESS: // progress updated
					if (mProgressDialog != null) {
						String message;
						if(value > 100){
							message = String.format(baseText, 100) + "%";
						}else{
							message = String.format(baseText, value) + "%";
						}
						if (!save) {
							message += "\n" + filePath;
						}
						mProgressDialog.setMessage(message);
					}
					break;
				// After 300 ms at 100%, the dialog is closed, PDF save timing ends, and a pending
				// SideSync page is opened once the splash is gone.
				case PROGRESS_END: // progress finished
					if (save && writeView != null) {
						Caret caret = writeView.getCaret();
						if (caret != null) {
							caret.setEnabled(true);
						}
					}
					if (mProgressDialog != null) {
						String message = String.format(baseText, 100) + "%";
						if (!save) {
							message += "\n" + filePath;
						}

						mProgressDialog.setMessage(message);
						getHandler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (mProgressDialog != null) {
									mProgressDialog.cancel();
									mProgressDialog.hide();
									mProgressDialog = null;
								}
								if (save) {
									AutoTest.endSavePdfTime(HWrite.this);
								}
								if ((mSplash == null || !mSplash.isShowing()) && mSideSyncFocusedPage != -1) {
									writeInterface.goToWhatNumber(getDocType(), getDocId(), 0, mSideSyncFocusedPage + 1, 0);
									mSideSyncFocusedPage = -1;
								}

							}
						}, 300);
					}

				}

			}
		});
	}

	/**
	 * Runs once after the first layout. It searches for the launch search key, shows the find
	 * dialog through a stub actor, and re-applies the current page so the view stays on the found
	 * text.
	 */
	private void handleFindKey() {
		if (mFindKey != null && !mFindKey.isEmpty()) {
			writeInterface.find(getDocId(), mFindKey, false, false, 1);
			writeView.update();
			FindDlg findDlg = new FindDlg();
			findDlg.show(new DummyActor(this), mFindKey, null,false);
			int currentPage = writeInterface.getCurrentPage(getDocId());
			writeInterface.changePage(getDocId(), currentPage);
		}
	}

    /**
     * PDF exports leave the title alone because the open document is unchanged. The recent list,
     * pre-save folder and media scan are updated, and the media scan also repoints the activity
     * intent.
     */
    @Override
    public void afterSaveAsDocument(String targetFilePath, String selectedExtension) {
        File targetFile = new File(targetFilePath);
        mSavedFileName = targetFile.getName();

        if(!selectedExtension.equals("pdf")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTitle(mSavedFileName);
                }
            });
        }
        registRecentDocs(targetFilePath);
        setPreSavePath(targetFilePath);

		scanMediaFile(targetFilePath);
    }

	/**
	 * For save-as on a new file, the session first gets a path under My Documents with the default
	 * document name, so the save action has a target. The template flag is cleared afterwards, so
	 * later saves treat the document as a regular file.
	 */
	private void performSave(final boolean saveAs) {

		if (documentSessionManager == null) {
			return;
		}

		boolean newFile = documentSessionManager.isNewFile();
		if (saveAs && newFile) {
			String mySharedPath = FileUtils.getMyDocumentsPath();
			if (!mySharedPath.endsWith("/")) {
				mySharedPath = mySharedPath + "/";
			}
			String name = mySharedPath + getResources().getString(R.string.document_name);
			name = validateName(name, false);
			documentSessionManager.setNewDocumentSession(new AndroidDocumentSession(this, "file://" + name));
		}
		
		mWriteActionManager.performAction(9999014, saveAs);

		documentSessionManager.setTemplateFile(false);
	}

	/**
	 * Reopens a document inside the same activity. If the gesture handler is missing, the activity
	 * closes without the save prompt. Otherwise handlers and the native document are torn down,
	 * and the intent is pointed at mOpenningFilePath or cleared. onResume is then called to open
	 * it.
	 */
	private void openDocumentImpl() {
		if (mHWriteGestureEventHandler == null) {
			super.finish();
		} else {
			mHWriteGestureEventHandler.initStatusInvoveHeaderFooter();	
		}

		getEventHandler().onDestroy();
		writeInterface.close(this);

		encoding = null;

		// Intent
		Intent intent = getIntent();
		// The intent must be set before onResume, which reads getIntent().getData(). A null path
		// unlocks the current file and makes onResume create a new blank document.
		if (mOpenningFilePath != null) {
			intent.setData(Uri.fromFile(new File(mOpenningFilePath)));
		} else {
			setDocumentLock(false);
			intent.setData(null);
			intent.removeExtra("local_path_chromebook");
		}

		onResume();
		// New File
		documentSessionManager.setNewFile(mOpenningFilePath == null ? true : false);
		mOpenningFilePath = null;

		initViews();
	}

	/**
	 * Final close without a save prompt. It unlocks the file, frees the untitled number and closes
	 * the native document. The restore copy is deleted unless the activity is closing because the
	 * user left it, or the Bluetooth state flag is set, in which case the copy is kept and only
	 * unlocked.
	 */
	protected void finishImpl() {
		setDocumentLock(false);
		callSuper = true;

		if (documentSessionManager != null && (
				documentSessionManager.isNewFile() || documentSessionManager.isTemplateFile())) {
			removeNewFileNumber();
		}
		
		if (writeInterface != null) {
			writeInterface.stopBackgroundJob(this);
			closeCurrentDocument();
		}
		
		if(mChangeBluetoothState){
			mChangeBluetoothState = false;
			FileLockManager.unlock(getRestoreFilePathOfCurrentOpendFile());
		}else if (!mOnUserLeaveHint){
			cleanCurrentRestoreFile();
		}
		super.finish();
	}

	/**
	 * Maps the chosen extension to a native export code (docx 161, doc 151, txt 182, word 211) and
	 * saves to the temp path. Example: target "report.txt" with a null extension gives "txt" and
	 * 182. PDF is exported separately, and any other extension returns without saving.
	 */
	private void handleSaveAsDocument(String targetPath, String selectedExtension) {
		int exportType = 0;

		if (selectedExtension == null) {
			selectedExtension = targetPath.substring(targetPath.lastIndexOf('.') + 1);
		}

		String inDocPath = documentSessionManager.getFilePath();
		// A read-only document may not be saved over its own path.
		if (inDocPath.equals(targetPath) && mReadOnlyMode == true) {
			MessageBox.Builder msgBox = getMsgDialog(
					MessageBox.MessageBoxCategory.OkCategory,
					MessageBox.MessageBoxIconType.WarningType,
					getString(R.string.IDS_CannotSaveReadOnlyFileUnderTheSameName));
			if (!(isFinishing() || isDestroyed())) {
				msgBox.show();
			}
			return;
		}

		// export format codes passed to the native save
		if (selectedExtension.equals("docx"))
			exportType = 161;
		else if (selectedExtension.equals("doc"))
			exportType = 151;
		else if (selectedExtension.equals("txt"))
			exportType = 182;
		else if(selectedExtension.equals("word"))
			exportType = 211;
		
		else if (selectedExtension.equals("pdf")) {
			// While layout is still running, the PDF export is deferred to onLayoutEnded and a
			// "preparing" progress is shown. A native result of 11 produces the cannot-create-PDF
			// toast.
			if (isLayouting()) {
				handleProgressDlg(PROGRESS_START, -1,
						getResources().getString(R.string.IDS_PreparingToSave), false);
				mReserveSaveAsPdf = new Runnable() {
					@Override
					public void run() {
						if(documentSessionManager == null || isFinishing() || isDestroyed()) return;
						if(writeInterface.saveAsPDF(getDocType(), getDocId(), targetPath, 0, getTotalPageCount(), true) == 11){
							Toast.makeText(HWrite.this, getResources().getString(R.string.IDS_CannotCreatePDF), Toast.LENGTH_SHORT).show();
						}
					}
				};
			} else {
				if(writeInterface.saveAsPDF(getDocType(), getDocId(), targetPath, 0, getTotalPageCount(), true) == 11){
					Toast.makeText(HWrite.this, getResources().getString(R.string.IDS_CannotCreatePDF), Toast.LENGTH_SHORT).show();
				}
			}
			afterSaveAsDocument(mTargetPath, selectedExtension);
			return;
		} else {
			return;
		}
		
		updateAuthorInfo();

		writeInterface.save(getDocType(), getDocId(), getTempSaveFilePath(), exportType);
	}

	/**
	 * Switches the visible tool box to the one tagged szToolBoxTagName. With bToggle, selecting
	 * the tool box that is already shown only refreshes status. If workspace changes are allowed
	 * and this is not an init call, the workspace is switched; otherwise the menu control is shown
	 * and the tool box changed.
	 */
	private void changeToolBoxImpl(String szToolBoxTagName, boolean bToggle, boolean bInit) {
		FrameEngine fe = FrameEngine.getInstance();
		StringManager sm = fe.getStringManager();
		Frame frame = FrameEngine.getInstance().getFrame();

		if (frame == null) {
			return;
		}

		MenuBar mb = frame.getMenuBar();

		if(mb == null) {
			return;
		}

		ToolBox toolBox = frame.getCurrentToolBox();
		IControl pSel = frame.getMenuBar().getSelectedControl();

		int nFrom = -1;
		int nTo;
		// The source is the file menu in file-menu mode, else the selected menu control. An init
		// call, or no selection, falls back to the current tool box.
		if (mb.isFileMenuMode()) {
			nFrom = sm.getIdByString(this,"{IDS_File}");
		} else if (pSel != null) {
			nFrom = pSel.getViewId();
		}

		if (bInit || nFrom == -1) {
			nFrom = toolBox.getViewId();
		}

		nTo = sm.getIdByString(this,szToolBoxTagName);
		if (nFrom != nTo || !bToggle) {

			IView pListItem = mb.findMenuItemById(sm.getIdByString(this,szToolBoxTagName));
			if(pListItem != null){
				Button pUI =(Button) pListItem;
				if (!bInit && frame.getWorkspace().getAllowChangeWorkspace()) {
					// Free Draw, Preview, Text-to-Speech and Equation buttons live on the menu
					// bar. The other buttons are in the workspace panel.
					if(szToolBoxTagName.compareTo("{IDS_FreeDraw}") == 0
							||	szToolBoxTagName.compareTo("{IDS_Preview}") == 0
							||	szToolBoxTagName.compareTo("{IDS_TextToSpeech}") == 0
							||  szToolBoxTagName.compareTo("{IDS_Equation}") == 0){	
						pUI =(Button) mb.findMenuItemById(sm.getIdByString(this,szToolBoxTagName));
					}else{
						pUI =(Button) mb.getItemWorkspacePanel().findById(sm.getIdByString(this,szToolBoxTagName));
					}
					if (pUI != null) {
						if(fe.getFrameListener() != null && nTo != nFrom){
							fe.getFrameListener().closeWorkspaceNavigation();
						}
						fe.getFrameListener().changeWorkspace(pUI, false);
					}
				} else {
					mb.showMenuBarControl(pUI);

					// Floating tool boxes (all except those four) are switched only while the tool
					// box is shown. When hidden, only the UI status is refreshed.
					boolean bFloat =   !(szToolBoxTagName.compareTo("{IDS_FreeDraw}") == 0 ||
							szToolBoxTagName.compareTo("{IDS_Preview}") == 0 ||
							szToolBoxTagName.compareTo("{IDS_TextToSpeech}") == 0 ||
							szToolBoxTagName.compareTo("{IDS_Equation}") == 0);

					if(!mIsShownToolBox && bFloat){
						getWriteStatusManager().updateUIStatus(-6666);
						return;				
					}
					fe.getFrameListener().changeToolBox(pUI);
				}
			}
		} else {
			// the same tool box was toggled again
			getWriteStatusManager().updateUIStatus(-6666);
			isCallMenuBtn = false;
			return;
		}

		boolean touchShowToolbox = mb.isTouchShowToolbox();
		if (!touchShowToolbox) {
			// The expression reduces to isCallMenuBtn || mb.getShowToolBox(): a menu-button call
			// keeps the tool box visible.
			boolean showToolbox = touchShowToolbox == false &&
										(isCallMenuBtn || mb.getShowToolBox())  == false ?
										false : true;
			mb.setShowToolBox(showToolbox);
		}
		isCallMenuBtn =false;
	}

	/**
	 * Stub actor whose preview and run do nothing. It only supplies a context so FindDlg.show can
	 * be called from handleFindKey.
	 */
	class DummyActor extends DlgActor {
		private DummyActor(Context context) {
			this.mContext = context;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

		@Override
		public boolean run() {
			return false;
		}
		

	}

	@Override
	public void onGoingAnimation(int animationType, float animationValue) {
	}

	/**
	 * 프레임 UX XML을 별도 쓰레드에서 로딩하고 결과를 핸들러로 전달한다.
	 */
	final class FrameLoadThread extends Thread {
		/**
		 * Worker that parses the frame UX XML off the main thread and sends the result to the
		 * handler as message what=0. A cancel makes the next checkpoint throw into the catch
		 * block, which only hides the splash, so the frame is never attached.
		 */
		Handler handler;
		Context context;
		PopupManager popupManager;
		/**
		 * 진행 취소 요청 여부.
		 */
		boolean cancelled;

		FrameLoadThread(final Handler handler, final Context context, final PopupManager popupManager) {
			this.handler = handler;
			this.context = context;
			this.popupManager = popupManager;
			this.cancelled = false;
		}

		/**
		 * Synchronized with isCancelled so a cancel made on the main thread is visible to the
		 * loader thread.
		 */
		public final synchronized void cancel() {
			this.cancelled = true;
		}

		private synchronized boolean isCancelled() {
			return cancelled;
		}

		@Override
		public final void run() {
			//액티비티가 종료 되었는데 FrameLoad시 로드를 할 필요가 없으므로 리턴함.
			if (isFinishing() || isDestroyed()) {
				return;
			}

			DebugLog.d("App---", "프레임 로딩 시작");

			// Prepares a Looper on this thread so loader code can create objects that need one,
			// such as Handlers, without throwing.
			Looper.prepare();
			
			try {
				if (isCancelled()) {
					throw new IllegalStateException();
				}
				FrameEngine frameEngine = FrameEngine.getInstance();
				if (frameEngine == null) {
					throw new IllegalStateException();
				}
				frameEngine.createDataSourceManager(mMainFrame.getViewContext());
				if (isCancelled()) {
					throw new IllegalStateException();
				}

				// The frame is built against mMainFrame, which initEmptyFrame must have created
				// before loadFrame starts this thread.
				Loader.FrameLoadInfo frameLoadInfo =Loader.getInstance().loadForThread(mMainFrame, context,
						FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, FrameEngine.getInstance().getFrameUxxmlInfo().appframeUxxmlFile), popupManager);

				if (isCancelled()) {
					throw new IllegalStateException();
				}
				
				DebugLog.d("App---", "프레임 로딩 끝");


				// 다 읽었다고 알려준다.
				Message message = new Message();
				// Only what=0 is handled by mFrameLoadHandler.
				message.what = 0;
				message.obj = frameLoadInfo;
				handler.sendMessage(message);

			} catch (Exception e) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						hideSplash();
					}
				});
				return;
			}

			try {
				Thread.sleep(0);
			} catch (InterruptedException e) {
			}
		}
	}

	/*
	 * 리스너들
	 */
	@Override
	public void onProductAuth(int authtype, int authMode, int flag) {
	}

	/*
	 * 기타
	 */
	@Override
	public boolean useCustomProgressDialog() {
		return true;
	}

	@Override
	public boolean isOldPasswordDialogWay() {
		return false;
	}

	@Override
	public boolean useFormatToolbar() {
		return false;
	}

	@Override
	public void onShowFrameKeyBoard(boolean isShowing) {
	}

	public void setActionBarProgressIndicator(boolean isShow) {
	}

	@Override
	public boolean useActionbarManager() {
		return false;
	}

	@Override
	public void showToolBar(boolean isShow) {
		
	}

	@Override
	public int getType() {
		return 2;
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public int getMenuId() {
		return 0;
	}

	@Override
	public void showWorkspace(boolean show) {
	}

	@Override
	public boolean isToggleFullScreenByBackKey() {
		return false;
	}

	@Override
	public boolean isDragNDropEnabled() {
		return true;
	}

	/**
	 * Reacts only when the desktop mode reported by DisplayUtil.isDeXMode differs from the mode
	 * recorded at startup. A modified document gets Save / Don't save, where Save marks the
	 * activity finishing and runs the save action; an unmodified one gets a plain notice.
	 */
	@Override
	public void dexOnOffMessage() {
		if(DisplayUtil.isDeXMode(this) == mInitModeDeX){
			return;
		}
		
		if(documentSessionManager == null){
			return;
		}else if(documentSessionManager.isModified()){
			MessageBox.Builder msgBoxBuilder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(),
					MessageBox.MessageBoxCategory.YesNoCategory, MessageBox.MessageBoxIconType.WarningType,
					getString(R.string.IDS_AppTitle), String.format(getString(R.string.dex_on_off_message),
							getString(R.string.IDS_AppTitle), getString(R.string.IDS_AppTitle)));
			msgBoxBuilder.setButtons(
					msgBoxBuilder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hword_save)),
					msgBoxBuilder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.hword_dontsave)));
			msgBoxBuilder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
				@Override
				public void onButtonClick(MessageBoxButton messageBoxButton, MessageBox.MessageBoxButtonType type) {
					if (type == MessageBox.MessageBoxButtonType.PositiveType) {
						finishing = true;
						mWriteActionManager.performAction(9999014);
					}
				}
			});
			msgBoxBuilder.show();
		}else{
			MessageBox.Builder msgBoxBuilder = new MessageBox.Builder(this, mMainFrame,
					MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType,
					getString(R.string.IDS_AppTitle), String.format(getString(R.string.dex_on_off_message),
							getString(R.string.IDS_AppTitle), getString(R.string.IDS_AppTitle)));
			msgBoxBuilder.show();
		}
	}

	/**
	 * Makes attachView add a WriteCaretView above the write view.
	 */
	@Override
	public boolean useCaretView() {
		return true;
	}

	/**
	 * Replaces line breaks with spaces, then rebuilds the name from its base and extension.
	 * Example: "/a/Doc.docx" stays "/a/Doc.docx".
	 */
	private String validateName(String name, boolean addExtension) {
		name = name.replace("\n", " ");
		String ext = FileUtils.getFileExtension(name);
		boolean hasExtension = ext.length() > 0;
		int idx = name.lastIndexOf('.');
		if (idx > 0) {
			name = name.substring(0, idx);
		}

		name.trim();
		if(hasExtension) {
			ext = "." + ext;
		}else {
			ext = "";
		}
		return name + ext;
	}

	private void registerFonts() {
		HncFontList.registerFonts(this);
		HncFontList.setDefaultFont(getString(R.string.default_font_family));
	}

	/**
	 * Builds mWriteFrame with its children in drawing order, later children drawn on top: write
	 * view, caret view, scroll view, hidden print preview, recognize view, and the full-screen
	 * close button 40 dp from the right and 18 dp from the bottom. The main frame then becomes the
	 * content view and the drag listener is installed.
	 */
	private void attachView() {
		mWriteFrame = new FrameLayout(this);

		scribblePadHandler = new ScribbleInputHandler(this);
		scribblePadHandler.setWriteInterface(writeInterface);

		scribblePadHandler.setWriteInterface(writeInterface);
		
		WritePrintPreviewView printPreviewView = new WritePrintPreviewView(this);
		printPreviewView.setId(R.id.write_print_preview_view);
		printPreviewView.setVisibility(View.GONE);

		mWriteFrame.addView(writeView);
		if (useCaretView()) {
			WriteCaretView caretView = new WriteCaretView(this);
			caretView.setWriteInterface(writeInterface);
			writeView.setCaretView(caretView);
			mWriteFrame.addView(caretView);
		}
		mWriteFrame.addView(writeScrollView);
		mWriteFrame.addView(printPreviewView);
		mWriteFrame.addView(mRecognizeView);

		mCloseFullScreenBtn = new ImageButton(this);
		mCloseFullScreenBtn.setVisibility(View.GONE);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
		params.rightMargin = AndroidUtils.dpToPx(this, 40);
		params.bottomMargin = AndroidUtils.dpToPx(this, 18);
		mCloseFullScreenBtn.setLayoutParams(params);

		Drawable closeDrawable = getResources().getDrawable(R.drawable.btn_close_fullscreen);
		mCloseFullScreenBtn.setBackground(closeDrawable);
		mWriteFrame.addView(mCloseFullScreenBtn);
		mCloseFullScreenBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		setContentView(mMainFrame.getNativeWidget());

		// Drag & Drop context init
		WriteEditorContext context = new WriteEditorContext(this, writeView);
		context.writeView.setOnDragListener(new WriteEditorDragListener(context));
	}

	/**
	 * Starts FrameLoadThread with the main-thread handler and the frame's popup manager. It must
	 * run after initEmptyFrame has created mMainFrame.
	 */
	private void loadFrame() {
		mFrameLoadThread = new FrameLoadThread(mFrameLoadHandler, this, mMainFrame.getPopupManager());
		mFrameLoadThread.setDaemon(false);
		mFrameLoadThread.start();
	}

	/**
	 * Copies the manifest meta-data "tfo.io.cache.dirname" into a system property, so it is
	 * already set when super.onCreate runs.
	 */
	private void handleBeforeCallSuperOnCrete() {
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			if(bundle != null) {
				String dirName = (String) bundle.get("tfo.io.cache.dirname");
				if(dirName != null && !dirName.equals("")) {
					System.setProperty("tfo.io.cache.dirname", dirName);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void initActivity() {
		NativeLibLoader.loadNativeLibraries(this);
		HspSharedPreferences.initialize(this);
	}

	private void initHWriteApp() {
		mHncResManager = null;
		mHncResManager = new HncResManager(this);

		setupLocale();
		setupHncDir();

	}

	/**
	 * Leaves print preview, full screen or free drawing and restores editing, the caret and the
	 * bars. Returns true when one of those modes was left, which onBackPressed uses to consume
	 * Back. Text-to-speech only restores the workspace and does not count.
	 */
	private boolean initViews() {
		boolean extendBackKeyProcess = false;

		if (isPrintPreviewMode) {
			WritePrintPreviewView printView = (WritePrintPreviewView) findViewById(R.id.write_print_preview_view);
			printView.setVisibility(View.GONE);

			if (printView != null) {
				printView.destory();
			}

			isPrintPreviewMode = false;
			
			WriteEditorView writeView = getWriteView();
			writeView.setEnabled(true);
			writeView.getCaret().setEnabled(true);
			writeView.getCaret().start();
			writeView.setEnabledEdit(true);
			writeView.setFreedrawMode(false);
			
			// Story types 1 and 2 select the header/footer tool box through changeToolBox's first
			// argument; others use the normal selection.
			int type = writeInterface.getStoryType(getDocId());
			changeToolBox((type == 1) || (type == 2), 
					false);
			Frame frame = FrameEngine.getInstance().getFrame();
			frame.showToolBar(true);
			frame.showStatusBar(true);
			frame.showWorkspace(true);
			if (frame != null) {
				frame.getMenuBar().setFileMenuMode(false);
			}
			mReserveChangeToolBox = true;
			extendBackKeyProcess = true;
			
		}
		else if (isFullScreenMode)
		{
			isFullScreenMode = false;
			WriteEditorView writeView = getWriteView();
			writeView.setEnabled(true);
			writeView.getCaret().setEnabled(true);
			writeView.getCaret().start();
			writeView.setEnabledEdit(true);
			writeView.setFreedrawMode(false);
			setFullScreenMode(false);

			int type = writeInterface.getStoryType(getDocId());
			changeToolBox((type == 1) || (type == 2), 
					false);
			mReserveChangeToolBox = true;
			extendBackKeyProcess = true;
		}	

		// Free drawing is ended through its action and actor, and the caret restarted.
		if (getWriteView().isFreedrawMode() && mFreeDrawingAction != null) {
			mFreeDrawingAction.endAction();
	    	changeToolBox();
			Frame frame = FrameEngine.getInstance().getFrame();
			frame.showToolBar(true);
			frame.showStatusBar(true);
			frame.showWorkspace(true);
			
			Caret caret = getWriteView().getCaret();
			caret.setEnabled(true);
			caret.start();
			mReserveChangeToolBox = true;
			FreeDrawActor.end(this);
			if (frame != null) {
				frame.getMenuBar().setFileMenuMode(false);
			}
			extendBackKeyProcess = true;
		}
		
		if (isTextToSpeechMode && !isViewMode()) {
			Frame frame = FrameEngine.getInstance().getFrame();	
			frame.showWorkspace(true);
			if (frame != null) {
				frame.getMenuBar().setFileMenuMode(false);
			}
		}
		
		RecognizeView rView = getRecognizeView();
        if (rView != null && rView.getVisibility() == View.VISIBLE) {
                rView.setVisibility(View.INVISIBLE);
        }

		return extendBackKeyProcess;
	}

	/**
	 * Runs after the splash closes, unless a restore prompt is pending. A missing file gives the
	 * invalid-format finish, and a reserved finish message is shown. Otherwise new files get the
	 * keyboard after 10 ms and the password dialogs after 100 ms. After 200 ms either the loading
	 * progress starts or a pending SideSync page is opened.
	 */
	private void handleDismissSplashImage() {
		if (documentSessionManager == null || isFinishing() || isDestroyed())
			return;

		if (!mIsExistFile && !documentSessionManager.isNewFile()) {
			String msg = getString(R.string.msg_invalid_format);
			showFinishMsgDialog(getApplicationName(), msg);
			return;
		}
		final Handler h = getHandler();
		if (h == null) {
			return;
		}
		if (mReserveShowFinishMsg != null) {
			h.post(new Runnable() {
				
				@Override
				public void run() {
					if (isFinishing() || isDestroyed()) {
						return;
					}
					showFinishMsgDlgImpl(HWrite.this, mReserveShowFinishMsg);
					mReserveShowFinishMsg = null;
				}
			});
			return;
		}
		
		if (documentSessionManager.isNewFile()) {
			h.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (isFinishing() || isDestroyed())
						return;
					showSoftKeyboard();

				}
			}, 10);
		}

		if (mPasswordDlg != null && mReserveOpenPasswordDlg) {
			isShowProgress = false;
			h.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (isFinishing() || isDestroyed())
						return;
					mReserveOpenPasswordDlg = false;
					mReserveWritePasswordDlg = true;
					if (mPasswordDlg != null) {
						mPasswordDlg.show();
					}
				}
			}, 100);
		}

		// If Document is encrpyted, call password dialog
		final int mActivityId = getDocType();
		// The password query with mode -2 returning true shows the write-password dialog, except
		// in view mode.
		if (writeInterface.password(mActivityId, getDocId(), null, -2)) {
			isShowProgress = false;
			h.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (isFinishing() || isDestroyed())
						return;
					if (!isViewMode()) {
						getWritePasswordDialog().show();
					}
				}
			}, 100);
		}

		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isFinishing() || isDestroyed())
					return;
				if (!mIsCallProgressDlg && isShowProgress) {
					mIsCallProgressDlg = true;
					final String docLoadingStr = getResources().getString(R.string.IDS_Progress_OpenDocument);
					handleProgressDlg(PROGRESS_START, 0, docLoadingStr, false);
				} else {
					if (mSideSyncFocusedPage != -1) {
						writeInterface.goToWhatNumber(getDocType(), getDocId(), 0, mSideSyncFocusedPage + 1, 0);
						mSideSyncFocusedPage = -1;
					}
				}
			}
		}, 200);
	}

	/**
	 * Creates everything the UI needs before the frame XML loads: string manager, skin, splash,
	 * command manager with actor and updater factories, shortcuts for the current mode, and an
	 * empty frame with default containers. Finally it picks the frame XML for the skin.
	 */
	private void initEmptyFrame() {
		DebugLog.d("App---", "EmptyFrame 생성 시작");
		FrameEngine.getInstance().createStringManager(
				this.getApplication().getPackageName(),
				CommandRegistry.getInstance().labelIds, CommandRegistry.getInstance().iconIds);
		if (FrameEngine.getInstance().getSkin() == null) {
			FrameEngine.getInstance().setSkin(new Skin(this, new DrawElement(
					new Painter(this)), null, new CaptionIconSkin(this)));
		}
		int mSplashDrawableId = FrameEngine.getInstance().getStringManager().getDrawableIdByImagePath(HWrite.this, "splash_word.png");
		mSplash = new Splash(this, FrameEngine.getInstance().getSkin(), mSplashDrawableId);
		// Closing the splash continues the startup sequence, unless a restore prompt is pending,
		// in which case the prompt continues it.
		mSplash.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(!mExistRestoreFile)
					handleDismissSplashImage();
			}
		});

        mSplash.setCancelable(false);
        if (!HWrite.this.isFinishing()) {
            mSplash.show();
        }
		
		FrameEngine.getInstance().createCommandManager(
				new ActorFactory("com.lordedor.office.hwrite.editor.hwritelib.actor"),   
				new UpdaterFactory("com.lordedor.office.hwrite.editor.hwritelib.updater"), 
				CommandRegistry.getInstance().commands);
		
		if(mIsViewMode)
		    EditorShortCutMap.registerViewShortcuts();
		else
		    EditorShortCutMap.registerEditShortcuts();

		// The frame is registered with the engine at once because the load thread and command
		// factories look it up through FrameEngine.
		mMainFrame = CommandItemFactory.getInstance().createFrame(this, FrameEngine.getInstance().getSkin(), null, "");
		// The frame load thread started next builds its controls against the current frame.
		FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
		mMainFrame.setFrameLayoutInfo(true, AndroidUtils.isTablet());
		mMainFrame.setMenuBar( CommandItemFactory.getInstance().createMenuBar(this, FrameEngine.getInstance().getSkin(),
						Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1), "lordedor"));

		mMainFrame.changeToolBox( CommandItemFactory.getInstance().createToolBox(this, FrameEngine.getInstance().getSkin(),
				Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));

		mMainFrame.setToolBar( CommandItemFactory.getInstance().createToolBar(this, FrameEngine.getInstance().getSkin(),
				Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));

		mMainFrame.setStatusBar( CommandItemFactory.getInstance().createStatusBar(this, FrameEngine.getInstance().getSkin(),
				Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));
        mMainFrame.setWorkspace( CommandItemFactory.getInstance().createWorkspace(this, FrameEngine.getInstance().getSkin(),
				Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1), true));

		mMainFrame.setFrameLayout();
		mMainFrame.setMultiWindowHandler(new SMultiWindowHandler(this));

		// On multi-window devices, exiting the window finishes the activity.
		if (mMainFrame.getMultiWindowHandler() != null && mMainFrame.getMultiWindowHandler().isMultiWindowDevice()) {
			mMainFrame.getMultiWindowHandler().setMultiWindowListener(new MultiWindowHandler.IMultiWindowListener() {
				@Override
				public void onModeChanged(boolean isMultiWindowMode) {
				}

				@Override
				public boolean onWindowExit() {
					finish();
					return false;
				}

				@Override
				public void onSizeChanged(Rect newRect) {
				}

				@Override
				public void onZoneChanged(int newZone) {
				}
			});
		}

		// Phone uses p_hwrite_frame.xml, new tablet t_hwrite_frame_new.xml, simple UI
		// hwrite_frame_new.xml, and anything else hwrite_frame.xml. The command and data-source
		// files are shared.
		ISkin skin = FrameEngine.getInstance().getSkin();
		if (skin.isPhoneUI()) {
			FrameEngine.getInstance().setFrameUxxmlInfo(
					"common_commands.xml",
					"hwrite_commands.xml",
					"common_data_sources.xml",
					"hwrite_data_sources.xml",
					"p_hwrite_frame.xml");
		} else if (skin.isTabletNewUI()) {
			FrameEngine.getInstance().setFrameUxxmlInfo(
					"common_commands.xml",
					"hwrite_commands.xml",
					"common_data_sources.xml",
					"hwrite_data_sources.xml",
					"t_hwrite_frame_new.xml");
		} else if (skin.isSimpleUI()) {
			FrameEngine.getInstance().setFrameUxxmlInfo(
					"common_commands.xml",
					"hwrite_commands.xml",
					"common_data_sources.xml",
					"hwrite_data_sources.xml",
					"hwrite_frame_new.xml");
		}
		else {
			FrameEngine.getInstance().setFrameUxxmlInfo(
					"common_commands.xml",
					"hwrite_commands.xml",
					"common_data_sources.xml",
					"hwrite_data_sources.xml",
					"hwrite_frame.xml");
		}
		
		DebugLog.d("App---", "EmptyFrame 생성 끝");

		
	}

	/**
	 * Writes default preferences only for keys that are missing, so user choices survive. A
	 * cached-file launch always rewrites the two auto-save keys, with idle 0 and periodic 3.
	 * Finally the app version is stored in "common_prefs".
	 */
	private void initPreference() {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
		
		SharedPreferences.Editor editor = preference.edit();

		if (!preference.contains("write_pref_key_show_all_marks")) {
			
			editor.putBoolean("write_pref_key_show_all_marks", false);
		}
		if (!preference.contains("write_pref_key_create_backup")) {
			
			editor.putBoolean("write_pref_key_create_backup", true);
		}
		
		if (getIntent().getBooleanExtra("is_cachefile", false) || !preference.contains("write_pref_key_idle_time_auto_save")) {
			
			editor.putInt("write_pref_key_idle_time_auto_save", 0);
		}
		if (getIntent().getBooleanExtra("is_cachefile", false) || !preference.contains("write_pref_key_always_auto_save")) {
			
			editor.putInt("write_pref_key_always_auto_save",
					3);
		}

		if (!preference.contains("Object Alignment")) {
			
			editor.putInt("Object Alignment", 0);
		}
		
		if (!preference.contains("AllComments")) {
			
			editor.putBoolean("AllComments", true);
		}
		
		// Reset the OLE save path
		editor.putString("write_pre_save_ole_path", null);		
				
		// -16777216 is 0xFF000000, opaque black, the same default updatePreferences uses. -7876870
		// is 0xFF87CEFA, as noted there.
		if(!preference.contains("insertionMarkOption")) {
			editor.putInt("insertionMarkOption",
					4);
		}
		if(!preference.contains("insertionColor")) {
			editor.putInt("insertionColor",
					-16777216);
		}
		if(!preference.contains("deletionMarkOption")) {
			editor.putInt("deletionMarkOption",
					6);
		}
		if(!preference.contains("deletionColor")) {
			editor.putInt("deletionColor",
					-16777216);
		}
		if(!preference.contains("changePropertyMarkOption")) {
			editor.putInt("changePropertyMarkOption",
					0);
		}
		if(!preference.contains("changePropertyColor")) {
			editor.putInt("changePropertyColor",
					-16777216);
		}
		if(!preference.contains("revisionMarkDirection")) {
			editor.putInt("revisionMarkDirection",
					1);
		}
		if(!preference.contains("revisionMarkColor")) {
			editor.putInt("revisionMarkColor",
					-16777216);
		}
		if(!preference.contains("memoColor")) {
			editor.putInt("memoColor",
					-16777216);
		}
		if(!preference.contains("insertionCellColor")) {
			editor.putInt("insertionCellColor",
					-7876870);
		}
		if(!preference.contains("mergedCellColor")) {
			editor.putInt("mergedCellColor",
					-16777216);
		}
		if(!preference.contains("deletionCellColor")) {
			editor.putInt("deletionCellColor",
					-16181);
		}
		if(!preference.contains("splittedCellColor")) {
			editor.putInt("splittedCellColor",
					-16777216);
		}
		
		// Balloon Per Line.
		if(!preference.contains("balloonHelpOption")) {
			editor.putInt("balloonHelpOption", 2);
		}
		
		if(!preference.contains("balloonHelpWidth")) {
			editor.putInt("balloonHelpWidth", 4000);
		}
		
		if(!preference.contains("balloonHelpDirection")) {
			editor.putInt("balloonHelpDirection",
					isRTL() ? 0
							: 1);
		}
		if(!preference.contains("showTextConnectLine")) {
			editor.putBoolean("showTextConnectLine", 
					true);
		}
		// This key is reset to 0 only when it already exists.
		if(preference.contains("ShadingApplyTo")) {
			editor.putInt("ShadingApplyTo", 0);
		}

		editor.commit();
		PackageInfo pi = null;
		try {
			pi = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		SharedPreferences preferencePath = getSharedPreferences("common_prefs", 
				MODE_PRIVATE);
		SharedPreferences.Editor editorPath = preferencePath.edit();
		if(pi != null)
			editorPath.putString("version", pi.versionName);
		editorPath.commit();
	}

	/**
	 * Clears the remembered save folder, for documents without a real location.
	 */
	private void initPreSavePath() {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preference.edit();

		if (preference.contains("write_pre_save_path")) {
			editor.putString("write_pre_save_path", null);
		}
		editor.commit();
	}

	// Stores the parent directory of the given path.
	private void setPreSavePath(String path) {
		// Keeps everything before the last "/" by summing segment lengths plus separators.
		// Example: "/sdcard/Docs/a.docx" splits into "", "sdcard", "Docs", "a.docx"; the sum is
		// 1+7+5=13, minus 1 gives 12, so "/sdcard/Docs" is stored.
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preference.edit();
		String paths[] = path.split("/");
		int prePaht = 0;
		
		for (int i = 0; i < paths.length - 1; ++i) {
			prePaht = prePaht + paths[i].length() + 1;
		}
		prePaht = prePaht - 1;
		editor.putString("write_pre_save_path", path.substring(0, prePaht));
		editor.commit();
	}

	private void setupLocale() {
		Locale locale = Locale.getDefault();
		HspLocale.setLocale(locale);
		mCurrentLocale = locale;
	}

	/**
	 * HNC_DIR and HNC_SHARED_DIR both point at the shared path. The user font folder is registered
	 * only when one is configured.
	 */
	private void setupHncDir() {
		mHncDir = new File(getFileStoragePath(), "hnc");
		
		String sharedPath = SuitePathResolver.resolvePath("getSharedPath");
		HncGlobalSettings.setString("HNC_DIR", sharedPath);
		HncGlobalSettings.setString("HNC_SHARED_DIR", sharedPath);
        
        if (UserFontHelper.readUserFontPath() != null) {
        	HncGlobalSettings.setString("HNC_USER_FONT_DIR_1", UserFontHelper.readUserFontPath());	
		}
	}

	@Override
	public ScribbleApi getScribblePadHandler() {
		return scribblePadHandler;
	}

    /**
     * Factories called by the superclass to build this editor's UI, action, status and event
     * managers.
     */
    @Override
	public IWriteUIManager createUIManager() {
		return new HWriteUiManager(this);
	}

	@Override
	public IWriteActionManager createWriteAcionManager() {
		return new PrintActionManager(this, this.writeInterface);
	}

	@Override
	public IWriteStatusManager createWriteStatusManager() {
		return new WriteUiStatusUpdater(this, this.writeInterface);
	}

	/**
	 * Builds the event controller. One gesture handler serves as edit handler, recognize-view
	 * listener with a stroke width of 5, fast-scroll listener and scribble-pad edit handler. Mode
	 * 1 is selected, and afterNewOpenDocuments switches to mode 1 to get this handler back.
	 */
	@Override
	public WriteEventHandler createEventHandler(WriteInterface wi) {
		
		WriteEventController eventController = new WriteEventController(
																			wi, this, this, writeView, writeScrollView, writePreviewView);
		
		eventController.setViewEventHandler(new WriteViewEventHandler(wi, this, this, writeView));
		
		HWriteGestureEventHandler gestureEventHandler = 
				new HWriteGestureEventHandler(wi, this, this, writeView);
		
		if(mRecognizeView == null){
			mRecognizeView = new RecognizeView(this);
		}
		
		// A plain placeholder view stands in as the gesture button.
		View pre_rGestureButton = new View(this);
		gestureEventHandler.setGestureButton(pre_rGestureButton);
		mRecognizeView.setRecognizeViewType(Constants.RecognizeType.RECOG_GESTURE);
		mRecognizeView.setRecognizeListener(gestureEventHandler);
		mRecognizeView.setRecognizeDoubleTapListener(gestureEventHandler);
		mRecognizeView.strokeWidth = 5.0f;
		mRecognizeView.applyStrokeWidth();
		
		writeScrollView.addFastScrollListener(gestureEventHandler);
		
		eventController.setEditEventHandler(gestureEventHandler);
		eventController.setMode((byte) 1);
		
		WriteScribblePadEventHandler scribblePadEventHandler = new WriteScribblePadEventHandler(
				this, (ScribbleInputHandler)this.getScribblePadHandler());
		eventController.setScribblePadEventHandler(scribblePadEventHandler);
		
		scribblePadEventHandler.setEditEventHandler(gestureEventHandler);
		
		return eventController;
	}

	public Uri getCameraImageFileUri() {
		return mCameraImageFileUri;
	}

	@Override
	public void onPageChanged(int pageIndex) {
		super.onPageChanged(pageIndex);
		((HWriteUiManager) getWriteUIManager()).updatePageLabel(pageIndex);
	}

	@Override
	public void initDelay() {
		super.initDelay();
        registerFonts();
	}

	/**
	 * Replaces the intent data with a fixed target path and returns it.
	 */
	protected Uri getTempUri(Uri sourceUri, Intent i) {
		String targetUriPath = "file://mnt/sdcard/new_write.docx";

		i.setData(Uri.parse(targetUriPath));
		return i.getData();
	}

	@Override
	public String getClipboardPath() {
    	return this.getExternalFilesDir(null).getPath();
    }

    /**
     * Reuses the process-wide NativeInterface singleton, creating and registering a WriteInterface
     * if there is none, and makes this activity its active document. It builds the write view with
     * input connection and caret (handles hidden until editing), the scroll, preview and recognize
     * views.
     */
    @Override
    public void initContentView() {

        writeInterface = (WriteInterface)NativeInterface.getInstance();
        if (writeInterface == null) {
            writeInterface = new WriteInterface();
            NativeInterface.setInstance(writeInterface);
        }
        writeInterface.setActiveDocument(this);

        if (!init) {
            setCommonConfigurations();
        }

        WriteEditorView view = new WriteEditorView(this);
        writeView = view;
        view.setId(R.id.write_view);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        view.setWriteInterface(writeInterface);
        view.setDocument(this);

	    WriteInputConnection inputConnection = new WriteInputConnection(view);
        view.setInputConnection(inputConnection);
        view.createCaret();
        view.setCaretHandlerVisible(false);

        WriteScrollView scrollView = new WriteScrollView(this);
        writeScrollView = scrollView;
        scrollView.setId(R.id.write_scroll_view);
        scrollView.setWriteInterface(writeInterface);
        scrollView.setDocument(this);

        WritePreviewView previewView = new WritePreviewView(this);
        writePreviewView = previewView;
        previewView.setId(R.id.write_preview_view);
        previewView.initViews();

        mRecognizeView = new RecognizeView(this);
        mRecognizeView.setId(R.id.recognize_view);
        mRecognizeView.setVisibility(View.INVISIBLE);

        // setDefaultFocusHighlightEnabled exists from API 26; it is turned off so focused views
        // get no system highlight.
        if (Build.VERSION.SDK_INT >= 26) {
            writeView.setDefaultFocusHighlightEnabled(false);
            writeScrollView.setDefaultFocusHighlightEnabled(false);
            writePreviewView.setDefaultFocusHighlightEnabled(false);
            mRecognizeView.setDefaultFocusHighlightEnabled(false);
        }
    }

	/**
	 * Ignores intents without data, intents for the URI already open, and any intent when no
	 * document session exists. Otherwise it drops the auto-save dialog, unlocks the current file,
	 * deletes its restore copy and asks whether to save before switching.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		Uri uri = intent.getData();
		if (uri == null) {
			return;
		}

		if (getIntent() == null || getIntent().getData() == null) {
			return;
		}

		Uri currentUri = getIntent().getData();
		if (uri.equals(currentUri)) {
			return;
		}

		if(documentSessionManager == null) {
			return;
		}

        if (mProgressAlertDialog != null) {
            mProgressAlertDialog.dismiss();
            mProgressAlertDialog.destroy();
            mProgressAlertDialog = null;
        }

        setDocumentLock(false);
        cleanCurrentRestoreFile();
        showAskSaveDlgBeforeOpenFile(intent);
    }

	/**
	 * The Save choice on a cloud document opens save-as and reserves the switch until after the
	 * save. A local modified, new or template document is saved first through
	 * showSaveAsAlertDialog. An unchanged document switches at once. Cancel switches without
	 * saving. Switching means super.onNewIntent followed by onResume.
	 */
	private void showAskSaveDlgBeforeOpenFile(final Intent intent) {
		String message = getString(R.string.IDS_MsgAskSave);
		String saveButton = getString(R.string.save);
		String cancelButton = getString(R.string.cancel);
		String title = getString(R.string.IDS_LordedorOffice);

		// 1. Create Dialog UI
		Frame frame = FrameEngine.getInstance().getFrame();
		MessageBox.Builder builder = new MessageBox.Builder(this, frame,
				MessageBox.MessageBoxCategory.UserDefinedCategory,
				MessageBox.MessageBoxIconType.QuestionType, title, message);

		// 2. Add User Defined Buttons
		// 2.1 Create buttons
		MessageBoxButton[] buttons = new MessageBoxButton[2];
		buttons[0] = builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, saveButton);
		buttons[1] = builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, cancelButton);
		// 2.2 Add created buttons to dialog
		builder.setButtons(buttons[0], buttons[1]);
		// 3. Add Listener for each button
		MessageBox.Builder.OnButtonClickListener listener = new MessageBox.Builder.OnButtonClickListener() {
			@Override
			public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType result) {
				if (result == MessageBox.MessageBoxButtonType.PositiveType) {
			    	Intent currentIntent = HWrite.this.getIntent();
			    	String path = null;
					if (currentIntent != null && currentIntent.getData() != null) {
						path = Uri.parse(currentIntent.getData().toString()).getPath();
					}
					boolean isCloud = CloudServiceHelper.isCloudFilePath(path);
					if (isCloud) {
						String[] saveAsers;
				        if (isSinbad()) {
				            saveAsers = new String[] { "word", "doc", "docx", "txt", "pdf" };
				        } else {
				            saveAsers = new String[] { "doc", "docx", "txt", "pdf" };
				        }
						FileActor.doSaveAs(HWrite.this, saveAsers, 1);
						setSBeamUris();

						mReserveJob = new Runnable() {
							@Override
							public void run() {
								if (isFinishing() || isDestroyed()) {
									return;
								}

								setDocumentLock(false);
								cleanCurrentRestoreFile();
								HWrite.super.onNewIntent(intent);
								onResume();
							}
						};
					} else {
						if (documentSessionManager.isNewFile()
								|| documentSessionManager.isTemplateFile()
								|| documentSessionManager.isModified()) {
							showSaveAsAlertDialog(new Runnable() {
								@Override
								public void run() {
									if (isFinishing() || isDestroyed()) {
										return;
									}

									setDocumentLock(false);
									cleanCurrentRestoreFile();
									HWrite.super.onNewIntent(intent);
									onResume();
								}
							});
						} else {
							HWrite.super.onNewIntent(intent);
							onResume();
						}
					}
				} else if(result == MessageBox.MessageBoxButtonType.NegativeType) {
					HWrite.super.onNewIntent(intent);
					onResume();
				}
			}
		};
		builder.setOnButtonClickListener(listener);

		builder.setMessageBoxListener(new Dialog.IDialogListener() {
			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}

			@Override
			public void onCloseDialog(Dialog dialog) {
			}
		});

		// 4. Launch Dialog
		builder.show();
	}

	public ArrayList<Integer> getRecentShapeList() {
		return mRecentShape;
	}

	/**
	 * Moves index to the front, removing an earlier occurrence, and drops the oldest entry once 10
	 * are stored. Example: with [300, 301, 200, …], setting 200 gives [200, 300, 301, …].
	 */
	public void setRecentShapeIndex(int index) {
		for (int i = 0; i < mRecentShape.size(); ++i) {
			if (mRecentShape.get(i) == index) {
				mRecentShape.remove(i);
				break;
			}
		}
		int max_count = 10;
		if (mRecentShape.size() >= max_count) {
			mRecentShape.remove(mRecentShape.size() - 1);
		}
		mRecentShape.add(0, index);
	}

	@Override
	public SelectionHandler createSelectionHandler() {
		return new SelectionHandleDrawer(this, getWriteView());
	}

//  Go to OpenPasswordDialog
	@Override
	public void handleOpenPasswordDocument(WriteDocument document, String filePath, int type, String message) {
        // The dialog is remembered so handleDismissSplashImage can re-show it after the splash.
        mPasswordDlg = new OpenPasswordDlg(this, document, filePath, type, message);
        mReserveOpenPasswordDlg = true;
        hideSplash();
        mPasswordDlg.show();
	}

	/**
	 * Created on first use; openDocument resets its stored password.
	 */
	public OpenPasswordDlg getOpenPasswordDialog() {
		if (mPasswordDlg == null) {
			mPasswordDlg = new OpenPasswordDlg(this);
		}
		return mPasswordDlg;
	}

	public WritePasswordDlg getWritePasswordDialog() {
		if (mWritePasswordDlg == null) {
			mWritePasswordDlg = new WritePasswordDlg(this);
		}
		return mWritePasswordDlg;
	}

	public HWriteInsertObjectDlg getInsertObjectDlg() {
		if (mInsertObjectDlg == null) {
			mInsertObjectDlg = new HWriteInsertObjectDlg();
		}
		return mInsertObjectDlg;
	}

    public void setReadOnlyMode(boolean ro) {
        mReadOnlyMode = ro;
    }

    public boolean isReadOnlyMode() {
        return mReadOnlyMode;
    }

    /**
     * Enabling starts the caret blinking; disabling stops it before marking it disabled.
     */
    public void setCaretState(boolean enable) {
        Caret caret = getWriteView().getCaret();
        if (enable) {
            caret.setEnabled(true);
            caret.start();
        } else {
            caret.stop();
            caret.setEnabled(false);
        }
    }

    /**
     * With no hardware keyboard and a text selection, it toggles the soft keyboard.
     */
    public void resetSoftKeyboradState() {
        if (hasAttachedKeyboardDevice()) return;

        boolean validSbeamHandler = (writeInterface.getSelectionType(getDocId()) == WriteConstants.SelectionType.TEXTS);
        if (validSbeamHandler) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, 0);
        }
    }

    public WriteEditorView getWriteEditorView() {
        return getWriteView();
    }

    /**
     * preId is the target tab, curId the current host and newId the previous host. If the target
     * and the previous host are both basic tabs, the previous host's tab is chosen; if the target
     * and the current host are both basic, the current host wins. Example: target Edit while the
     * Insert tab is shown gives "{IDS_Insert}". In view mode, Edit becomes ReadOnlyMode.
     */
    private String getChangeToolboxByPrevId(String preString, int preId, int curId, int newId) {
        if ((newId != -1) && ((mBasicToolbarIndexes[0] == preId)||(mBasicToolbarIndexes[1] == preId)||(mBasicToolbarIndexes[2] == preId)||(mBasicToolbarIndexes[3] == preId))) {
            if (newId == mBasicToolbarIndexes[0]) {
                preString = isViewMode() ? "{IDS_ReadOnlyMode}" : "{IDS_Edit}";
            } else if (newId == mBasicToolbarIndexes[1]) {
                preString = "{IDS_View}";
            } else if (newId == mBasicToolbarIndexes[2]) {
                preString = "{IDS_Insert}";
            } else if (newId == mBasicToolbarIndexes[3]) {
                preString = "{IDS_Format}";
            }

        }

        if (((mBasicToolbarIndexes[0] == preId)||(mBasicToolbarIndexes[1] == preId)||(mBasicToolbarIndexes[2] == preId)||(mBasicToolbarIndexes[3] == preId))
                 &&
                ((mBasicToolbarIndexes[0] == curId)||(mBasicToolbarIndexes[1] == curId)||(mBasicToolbarIndexes[2] == curId)||(mBasicToolbarIndexes[3] == curId))) {
            if (curId == mBasicToolbarIndexes[0]) {
                preString = isViewMode() ? "{IDS_ReadOnlyMode}" : "{IDS_Edit}";
            } else if (curId == mBasicToolbarIndexes[1]) {
                preString = "{IDS_View}";
            } else if (curId == mBasicToolbarIndexes[2]) {
                preString = "{IDS_Insert}";
            } else if (curId == mBasicToolbarIndexes[3]) {
                preString = "{IDS_Format}";
            }
        }

        return preString;
    }

	/**
	 * With null, the tab is decided from the selection: a single selected shape of type 201 counts
	 * as a chart, anything else as "null". The chart tab item is visible only for charts. The tab
	 * and item are looked up once and cached.
	 */
	private void updateChartWorkspaceTab(String strCurWorkspaceTab) {
		if (strCurWorkspaceTab == null) {
			strCurWorkspaceTab = "null";

			if (getWriteView() == null) {
				return;
			}

			int type = writeInterface.getActiveShapeHandleType(getDocId());
			if (type != -1) {
				ShapeInfo info = new ShapeInfo();
				writeInterface.getSelectedShapeInfo(getDocId(), info);
				boolean isMultiSelect = writeInterface.isShapeHandlerMultiSelected(getDocId());
				if (info.mType == 201 && isMultiSelect == false) {
					strCurWorkspaceTab = "{IDS_Chart}";
				}
			}
		}

		Frame frame = FrameEngine.getInstance().getFrame();
		if (frame == null) {
			return;
		}

		if (mTab == null) {
			Workspace workspace = frame.getWorkspace();
			if (workspace == null) {
				return;
			}

			WorkspaceItem item = workspace.findWorkspaceItemById(FrameEngine.getInstance()
                    .getStringManager().getIdByString(this, "{IDS_ObjectPropertyWs}"));
			if (item != null) {
				mTab = item.findWorkspaceItemTab();
			}
		}

		if (mChartTabItem == null) {
			WorkspaceItem item = frame.getWorkspace().findWorkspaceItemById(
                    FrameEngine.getInstance().getStringManager().getIdByString(this, "{IDS_ObjectPropertyWs}"));

			if (item != null) {
				Tab tArea = item.findWorkspaceItemTab();
				if (tArea != null) {
					mChartTabItem = tArea.findTabItemById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(this, "{IDC_ShapeWS_Tab_Chart}"));
				}
			}
		}

		if (mTab != null && mChartTabItem != null) {
			mTab.setVisibleTabItem(mChartTabItem, strCurWorkspaceTab.equals("{IDS_Chart}"));
		}
	}

	public ToolbarTabController getWorkspaceHandler() {
		return mWorkspaceHandler;
	}

	/**
	 * Runs on the UI thread and closes the progress dialog first. While the splash exists, it is
	 * hidden and the message is kept in mReserveShowFinishMsg for handleDismissSplashImage to
	 * show; otherwise the message is shown at once.
	 */
	@Override
	public void showFinishMsgDialog(
			final String title, final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (HWrite.this.isFinishing() || HWrite.this.isDestroyed()) {
					return;
				}

				if (mProgressDialog != null) {
					mProgressDialog.cancel();
					mProgressDialog.hide();
					mProgressDialog = null;
				}

				if(mSplash != null) {
					hideSplash();
					mReserveShowFinishMsg = msg;
				} else {
					showFinishMsgDlgImpl(HWrite.this, msg);
				}
			}
		});
	}

	/**
	 * Closing the box ends the activity for a wrong password, view mode, out of memory, DRM files
	 * and missing files; out of memory also exits the process. Any other message opens a new blank
	 * document instead of closing.
	 */
	private void showFinishMsgDlgImpl(final HWrite activity, final String message) {
		MessageBox.Builder builder = new MessageBox.Builder(activity, mMainFrame,
                MessageBox.MessageBoxCategory.OkCategory,
                MessageBox.MessageBoxIconType.WarningType,
                getResources().getString(R.string.IDS_LordedorOffice), message);

		if (!this.isFinishing() && !this.isDestroyed()) {
			builder.show();
		}

		builder.setMessageBoxListener(new Dialog.IDialogListener() {
			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}

			@Override
			public void onCloseDialog(Dialog base) {

				String errWrongPassword = HWrite.this.getString(R.string.password_Incorrect);
				String errOutOfMemory = HWrite.this.getString(R.string.IDS_MsgOutOfMemory);
				String errNaskaDrm = HWrite.this.getString(R.string.IDS_NaskaDRMFileMsg);

				if (errWrongPassword.equals(message)) {
					finish();
					if (errOutOfMemory.equals(message)) {
						Log.d("HWrite", "showFinishMsgDlgImpl!!");
						System.exit(0);
					}
					return;
				}

				else if(mIsViewMode || errOutOfMemory.equals(message) || errNaskaDrm.equals(message) || mIsExistFile == false) {
					finish();
					if (errOutOfMemory.equals(message)) {
						Log.d("HWrite", "showFinishMsgDlgImpl!!");
						System.exit(0);
					}
					return;
				}
				else {
					openDocument(null);
				}
			}
		});
	}

	/**
	 * Shows the Yes/No "password may be lost" question and returns the builder so the caller can
	 * attach the button handler.
	 */
	public MessageBox.Builder showSaveMsgDialog() {
		String message = String.format(getString(R.string.msg_lost_password),
				documentSessionManager.getFilename());
		MessageBox.Builder builder = new MessageBox.Builder(
                this, mMainFrame,
                MessageBox.MessageBoxCategory.YesNoCategory,
                MessageBox.MessageBoxIconType.QuestionType,
                getResources().getString(R.string.IDS_LordedorOffice), message);

		if (!this.isFinishing() && !this.isDestroyed()) {
			builder.show();
		}

		return builder;
	}

	public MessageBox.Builder getMsgDialog(
			MessageBox.MessageBoxCategory category,
			MessageBox.MessageBoxIconType icon, String message) {
		return getMsgDialog(category, icon,
				getResources().getString(R.string.IDS_LordedorOffice), message);
	}

	public MessageBox.Builder getMsgDialog(
			MessageBox.MessageBoxCategory category,
			MessageBox.MessageBoxIconType icon, String title, String message) {
		return new MessageBox.Builder(this, mMainFrame, category, icon,
				title, message);
	}

	/**
	 * Untitled and template documents show their name without extension. The title is mirrored to
	 * the frame caption as well.
	 */
	@Override
	public void setTitle(CharSequence title) {
		DocumentSessionManager documentSessionManager = getDocumentSessionManager();
		if((documentSessionManager != null) && ((documentSessionManager.isNewFile())||(documentSessionManager.isTemplateFile()))) {
			title = FileUtils.getFileBaseName(new String(title + ""));
		}
		super.setTitle(title);

		if (this.mMainFrame != null) {
            this.mMainFrame.setTitle(title + "");
        }
	}

	public void setWillOpenAfterSave(boolean willOpenAfterSave) {
		mWillOpenAfterSave = willOpenAfterSave;
	}

	public void setEnableHdrFtrToolBox(boolean enable) {
		mEnableHdrFtrToolBox = enable;
	}

	public boolean isEnableHdrFtrToolBox() {
		return mEnableHdrFtrToolBox;
	}

    /**
     * Only lockable documents (see isAvailableDocument, and not backups) that have intent data are
     * locked or unlocked. The document-manage service gets the URI and task id, and
     * FileLockManager is updated the same way. Failures are ignored.
     */
    public void setDocumentLock(boolean isLock) {
        if((documentSessionManager != null) && (isAvailableDocument() == false) && (documentSessionManager.isBackupFile() == false)) {
            try {
                if (getIntent().getData() != null) {
                    Intent serviceIntent = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE");
                    serviceIntent.setPackage(getPackageName());
                    serviceIntent.putExtra("lock", isLock);
                    String uri = getIntent().getData().toString();
                    serviceIntent.putExtra("file_path", uri);
                    serviceIntent.putExtra("task_id", this.getTaskId());
                    startService(serviceIntent);
                    if (isLock)
                        FileLockManager.lock(uri);
                    else
                        FileLockManager.unlock(uri);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns true for documents that are not to be locked: documents opened from email,
     * new, template, online, backup and cached files.
     */
    private boolean isAvailableDocument() {
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            String where = extras.getString("intentFrom");

            if((where != null) && (where.equals("EMAIL"))) {
                return true;
            }
        }

        // Paths inside the e-mail app's storage are also treated as not lockable.
        String path = documentSessionManager.getFilePath();
        if (path.contains("com.android.email")) {
            return true;
        }

        return documentSessionManager.isNewFile()
               || documentSessionManager.isTemplateFile()
               || documentSessionManager.isOnlineFile()
               || documentSessionManager.isBackupFile()
               || documentSessionManager.isCachedFile()
               || getIntent().getBooleanExtra("is_cachefile", false);
    }

    /**
     * Called when the engine has finished an internal copy. On the UI thread, the exported clip
     * files are wrapped in ClipData and set as the system primary clip, except during
     * drag-and-drop.
     */
    @Override
    public void onReadyInternalClip(final int dictionary, int maxdict) {
        runOnUiThread(new Runnable() {
             public final void run() {
                if (documentSessionManager == null || isFinishing() || isDestroyed()) {
                    return;
                }
                if (!HWrite.this.dragNDrop) {
                    ClipData clip = null;
                    try {
                        clip = WriteClipboardUtils.makeClipData(HWrite.this, HWrite.this.getFileStoragePath());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    if (clip == null) {
                        Log.e("writeClipboard", "it is failed to make clipdata");
                        return;
                    }
                    try{
                        HspClipboardManager.getInstance(HWrite.this).setPrimaryClip(clip);
                    }catch (Exception e){
                        Log.w("HWrite", e.getMessage(), e);
                    }
                }
            }
        });
    }

    public void setDragNDrop(boolean isDragNDrop) {
        dragNDrop = isDragNDrop;
    }

    @Override
    public void showExternalSdSaveFailMsgBox() {
        String message = getString(R.string.IDS_Msg_Fail_Save_External_Sdcard);
        getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, message).show();
    }

    /**
     * Appends diagnostic digits after the error code: SD card 1 or 2, at least 100 MB free 1 or 2,
     * exception IOException (and subclasses) 1, SecurityException 3 or other 4, print save 1 or 2.
     * Example: code 5 on SD card with low memory, an IOException and no print gives "Error Code :
     * 51212".
     */
    @Override
    public void showSaveFailMsgBox(String path, int errorCode, Exception ex) {
        String errorMsg = getString(R.string.msg_failed_to_save);
        errorMsg += " Error Code : " + Integer.toString(errorCode);
        errorMsg += ExternalStorageUtils.isOnSdCard(this, path) ? "1" : "2";
        errorMsg += isExternalMemoryAvailable() ? "1" : "2";
        if (ex instanceof IOException) {
            errorMsg += "1";
        } else if (ex instanceof FileNotFoundException) {
            errorMsg += "2";
        } else if (ex instanceof SecurityException) {
            errorMsg += "3";
        } else {
            errorMsg += "4";
        }
        errorMsg += saveForPrint ? "1" : "2";
        getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, errorMsg).show();
    }

    /**
     * SideSync temp saves are ignored. A failed save ends the saving state and filter without the
     * superclass post-save. A successful one resets the auto-save change flag and notifies the
     * Branonia app of the target. Load state 3 then reopens reopenIntent, and a manual save frees
     * the untitled number because the file now has a real name.
     */
    @Override
    public void onPostSave(boolean saved) {
        if (mIsSideSyncSaved) {
            return;
        }
        boolean bAutoSaving = autoSaving;// 자동저장에 의한 saving인지

        if (mSaveSucceed == false) {
            documentSessionManager.setSaving(false);// 문서 save 작업 종료
            getEventHandler().onFilterEnded(1);

            saveForPrint = false;

            return;
        }

        super.onPostSave(saved);
        docModifiedAfterAutoSave = false;
        if (mIsOpenedFromBranoniaApp) {
            BranoniaClient.sendSaveCompletedBroadcast(this, mTargetPath);
        }
        if (getLoadState() == 3) {
            runOnUiThread(new Runnable() {
                 public final void run() {
                    if (documentSessionManager == null || isFinishing() || isDestroyed()) {
                        return;
                    }
                    closeCurrentDocument();
                    setIntent(reopenIntent);
                    reopenIntent = null;
                    openNewDocument();
                }
            });
        }
        if (!bAutoSaving) {
            removeNewFileNumber();
        }
    }

    @Override
    public IWriteContextMenuHandler createContextMenuHandler() {
        return new ContextMenuController(this);
    }

    /**
     * The found count feeds the replace dialog and the find panel. No match shows the no-result
     * box and disables replace.
     */
    @Override
    public void onFindFinished(int countOfFound, int success) {
        super.onFindFinished(countOfFound, success);
        ReplaceDlg.setFindTotalCount(success);
        if (success == 0) {
            FindDlg.showNoResultMessageBox(this);
            ReplaceDlg.resetFind();
            ReplaceDlg.mIsReplaceEnabled = false;
        }
        if (mFinderViewManager != null) {
            mFinderViewManager.replaceCount = success;
        }
    }

    @Override
    public void onReplaceFinished(int countOfFound, int success) {
        ReplaceDlg.setFindTotalCount(success);
        if (mFinderViewManager != null) {
            mFinderViewManager.replaceCount = success;
        }
    }

    public FindReplacePanel getFinderViewManager() {
        return mFinderViewManager;
    }

    @Override
    public WriteEventController getEventController() {
        return (WriteEventController) getEventHandler();
    }

    /**
     * Created on first use with a fixed action id and reused afterwards.
     */
    public FreeDrawAction getInsertFreeDrawingAction() {
        if (mFreeDrawingAction == null) {
            mFreeDrawingAction = new FreeDrawAction(this, 8888211);
        }
        return mFreeDrawingAction;
    }

    /**
     * Shrinks to fit within 800 px on the longer side while keeping the aspect ratio. Example:
     * {1600, 1200} becomes {800, 600} and {600, 1000} becomes {480, 800}. Sizes of at most 800 are
     * unchanged.
     */
    public static void scale(int[] wh) {
        if (wh[0] > 800 || wh[1] > 800) {
            if (wh[0] > wh[1]) {
                int oldWidth = wh[0];
                wh[0] = 800;
                wh[1] = Math.round(wh[1] * 800f / oldWidth);
            } else {
                int oldHeight = wh[1];
                wh[1] = 800;
                wh[0] = Math.round(wh[0] * 800f / oldHeight);
            }
        }
    }

    public void setCurrentImageFile(File mCurrentImageFile) {
        this.mCurrentImageFile = mCurrentImageFile;
    }

    public RecognizeView getRecognizeView() {
        return mRecognizeView;
    }

    /**
     * Closes directly when there is no session, in view mode, or when the document is unmodified
     * and not a restore copy. && binds tighter than ||, which gives that last grouping. Otherwise
     * it asks Yes/No/Cancel: Yes deletes the restore copy and saves with finishing set, No deletes
     * it and closes, Cancel keeps the editor open.
     */
    @Override
    public void finish() {
        if (mProgressAlertDialog != null) {
            mProgressAlertDialog.dismiss();
            mProgressAlertDialog.destroy();
            mProgressAlertDialog = null;
        }
        if (documentSessionManager == null || isViewMode() || !documentSessionManager.isModified() && !isRestoreFile()) {
            finishImpl();
            return;
        }
        // In right-to-left languages the name is wrapped in U+202A and U+202C (left-to-right
        // embedding and pop), so a left-to-right file name keeps its order inside the message.
        String strMessage = String.format(getString(R.string.msg_ask_to_save),
                RTLUtils.isRTLLanguage(this) ? "\u202a" + documentSessionManager.getFilename() + "\u202c" : documentSessionManager.getFilename());
        MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame, MessageBox.MessageBoxCategory.YesNoCancelCategory,
                MessageBox.MessageBoxIconType.QuestionType, getResources().getString(R.string.IDS_LordedorOffice),
                strMessage);
        builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {

            @Override
            public final void onButtonClick(MessageBoxButton controlItem, MessageBox.MessageBoxButtonType buttonType) {
                HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
                if (activity == null)
                    return;
                if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {
                    finishing = true;
                    cleanCurrentRestoreFile();
                    saveDocument();
                } else if (buttonType == MessageBox.MessageBoxButtonType.NegativeType) {
                    cleanCurrentRestoreFile();
                    finishImpl();
                } else if (buttonType == MessageBox.MessageBoxButtonType.IgnoreType) {
                }
            }
        });
        if (!isFinishing() && !isDestroyed()) {
            builder.show();
        }
    }

    public void registRecentDocs() {
        registRecentDocs(null);
    }

    /**
     * Adds the document to the recent list with a thumbnail. Cached launches, restore copies and
     * backups are skipped. An explicit path, even "", forces registration for new or template
     * files. Only documents with intent data or the chromebook path extra are registered, and
     * MediaStore URIs are resolved to their DATA path.
     */
    public void registRecentDocs(String filePath) {
        if (getIntent().getBooleanExtra("is_cachefile", false)) {
            return;
        }
        if ((!documentSessionManager.isNewFile() && !documentSessionManager.isTemplateFile() && !documentSessionManager.isCachedFile() && !documentSessionManager.isOnlineFile()) || filePath != null) {
            if (isRestoreFile()) {
                return;
            }
            String path = documentSessionManager.getFilePath();
            if (filePath != null && !filePath.equals("")) {
                path = filePath;
            }
            if (documentSessionManager.isBackupFile()) {
                return;
            }

            Uri data = getIntent().getData();
            if (data == null) {
                if (getIntent().getStringExtra("local_path_chromebook") == null) {
                    return;
                }
            } else {
                String scheme = data.getScheme();
                String host = data.getAuthority();
                if (scheme.equals(ContentResolver.SCHEME_CONTENT) && host.equals(MediaStore.AUTHORITY)) {
                    Cursor cs = this.getContentResolver().query(data, null, null, null, null);
                    if (cs != null && cs.getCount() > 0) {
                        cs.moveToNext();
                        path = cs.getString(cs.getColumnIndex(MediaStore.MediaColumns.DATA));
                    }
                    if (cs != null) {
                        cs.close();
                    }

                }
            }
            File file = new File(path);
            String sFileName = file.getName();
            long sFileSize = file.length();
            long sLastModifyDate = file.lastModified();

            byte[] sThumNailImg = null;
            int dlc = documentSessionManager.getFileType();
            if (dlc != 6 && dlc != 7) {
                Bounds pageSize = new Bounds();
                writeInterface.getPageBounds(getDocId(), 0, pageSize);
                int width = pageSize.getWidth();
                int height = pageSize.getHeight();

                // the thumbnail width is fixed; the height follows the page's long/short side ratio
                int maxLength = 400;
                // The second argument is 400 times the page's long/short ratio. Example: a 595×842
                // page gives (int)(842/595f*400) = 566.
                Bitmap thumbnail = getThumbnail(maxLength,
                        width < height ? (int) ((float) height / width * maxLength)
                        : (int) ((float) width / height * maxLength));
                if (thumbnail != null) {
                    final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    thumbnail.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    sThumNailImg = stream.toByteArray();
                }
            }

            addToRecentWithThumbnail(this, sFileName, path, sFileSize, sLastModifyDate, sThumNailImg);
        }
    }

    /**
     * Inserts a row into this package's ".recent" provider under RECENT_FILE_WITH_THUMBNAILS. An
     * insert failure is only logged.
     */
    public static void addToRecentWithThumbnail(Context context, String sFileName, String sFullPath, long sFileSize, long sLastModifyDate,
                                                byte[] sThumNailImg) {

        ContentValues values = new ContentValues();

        values.put("file_name", sFileName);
        values.put("file_path", sFullPath);
        values.put("size", sFileSize);
        values.put("file_modify_date", sLastModifyDate);
        values.put("thumbnail", sThumNailImg);

        String packageName = context.getApplicationContext().getPackageName();
        String mRecentUri = "content://" + packageName + ".recent" + "/recents/"
                + "RECENT_FILE_WITH_THUMBNAILS";

        try {
            context.getContentResolver().insert(Uri.parse(mRecentUri), values);
        } catch (Exception e) {
            Log.w("HWrite", "", e);
        }
    }

    /**
     * Refreshes the tool box for the current selection, with toggling enabled.
     */
    public void changeToolBox() {
        changeToolBox(false, true);
    }

    /**
     * Maps the engine's current selection to a tool box tag and switches to it. Selection type 1
     * (shapes) becomes Picture, Chart or Shape; types 2 and 5 Table; free drawing FreeDraw; type 6
     * Edit, Table, Shape or ReadOnlyMode. Header/footer, preview, text-to-speech and equation
     * states then override that in order. Without a tag, only menus and views are refreshed.
     */
    public void changeToolBox(boolean isCalledFromStatusBarCtrl, boolean isSelected) {
        if (mHWriteGestureEventHandler == null) {
            return;
        }
        StringManager sm = FrameEngine.getInstance().getStringManager();
        if (mBasicToolbarIndexes == null) {
            mBasicToolbarIndexes = new int[4];
            mBasicToolbarIndexes[0] = sm.getIdByString(this, "{IDS_Edit}");
            mBasicToolbarIndexes[1] = sm.getIdByString(this, "{IDS_View}");
            mBasicToolbarIndexes[2] = sm.getIdByString(this, "{IDS_Insert}");
            mBasicToolbarIndexes[3] = sm.getIdByString(this, "{IDS_Format}");
        }

        if (mObjectToolbarIndexes == null) {
            mObjectToolbarIndexes = new int[6];
            mObjectToolbarIndexes[0] = sm.getIdByString(this, "{IDS_Table}");
            mObjectToolbarIndexes[1] = sm.getIdByString(this, "{IDS_Chart}");
            mObjectToolbarIndexes[2] = sm.getIdByString(this, "{IDS_Picture}");
            mObjectToolbarIndexes[3] = sm.getIdByString(this, "{IDS_Shape}");
            mObjectToolbarIndexes[4] = sm.getIdByString(this, "{IDS_Equation}");
            mObjectToolbarIndexes[5] = sm.getIdByString(this, "{IDS_TextToSpeech}");
        }

        mHWriteGestureEventHandler.setSelectState();

        String strIdString = null;
        int strIDS = -1;
        FormatStatus formatStatus = getFormatStatus();
        int docId = getDocId();
        writeInterface.updateFormatStatus(getDocId(), formatStatus);
        boolean isEditingFreedraw = getWriteView().isFreedrawMode() && !isPrintPreviewMode;
        // -988 stands for free drawing, which the engine has no selection type for
        int selType = isEditingFreedraw ? -988 : writeInterface.getSelectionType(docId);
        int shapeType = -1;

        Frame frame = FrameEngine.getInstance().getFrame();// mainFrame
        boolean isMathSelection = writeInterface.isInMathContainer(docId) || writeInterface.isOnlyMathSelection(docId);
        switch (selType) {
            case 0:
                break;
            case 1:
                // Multiple shapes: on APC and simple skins, a non-group selection of type 75 is
                // treated as a picture. Elsewhere a list of shapes of one type keeps that type,
                // and mixed types give 1, which falls through to Shape.
                if (writeInterface.isShapeHandlerMultiSelected(getDocId())) {
                    if (FrameEngine.getInstance().getFrame().getSkin().isAPCUI() || FrameEngine.getInstance().getFrame().getSkin().isSimpleUI()) {
                        ShapeInfo selshapeInfoget = new ShapeInfo();
                        writeInterface.getSelectedShapeInfo(docId, selshapeInfoget);
                        if (!selshapeInfoget.mIsGrpSp && selshapeInfoget.mType == 75) {
                            shapeType = selshapeInfoget.mType;
                        }
                    } else {
                        List<ShapeInfo> shapeList = writeInterface.getSelectedShapeList(docId);
                        if (shapeList == null) {
                            break;
                        }
                        shapeType = shapeList.get(0).mType;
                        for (int index = 1; index < shapeList.size(); index++) {// 선택하여 Type 결정
                            if (shapeType != shapeList.get(index).mType) {
                                shapeType = 1;
                                break;
                            }
                        }
                    }
                } else if (writeInterface.getActiveShapeHandleType(docId) == -1) {
                    break;
                } else {
                    ShapeInfo nfo = new ShapeInfo();
                    writeInterface.getSelectedShapeInfo(docId, nfo);
                    shapeType = nfo.mType;

                    // A group that contains only pictures is treated as type 75; any other group
                    // falls back to Shape.
                    if (nfo.mIsGrpSp) {
                        int kindOfGroupShape = writeInterface.getKindOfGroupShape(docId, nfo.mId);
                        if (WriteConstants.KindOfGroupShape.hasOnlyPicture(kindOfGroupShape)) {
                            shapeType = 75;
                        } else {
                            shapeType = -1;
                        }
                    }
                }
                // Type 75 gives the Shape tool box for embedded objects and Picture otherwise.
                // Type 201 gives Chart.
                if (shapeType == 75) {
                    if (writeInterface.getActiveShapeHandleType(docId) == -1) {
                        break;
                    }
                    ShapeInfo selshapeInfo = new ShapeInfo();
                    writeInterface.getSelectedShapeInfo(docId, selshapeInfo);
                    if (selshapeInfo.mIsEmbeddedObject) {
                        strIdString = "{IDS_Shape}";
                    } else {
                        strIdString = "{IDS_Picture}";
                    }
                } else if (shapeType == 201) {
                    strIdString = "{IDS_Chart}";
                } else {
                    strIdString = "{IDS_Shape}";

                }
                break;
            case 2:
            case 5:
                strIdString = "{IDS_Table}";
                break;
            case -988:
                strIdString = "{IDS_FreeDraw}";
                break;
            // In view mode this selection always maps to ReadOnlyMode. In edit mode, an editable
            // table gives Table, a text box gives Shape, and anything else Edit.
            case 6:
                if (isViewMode()) {
                    strIdString = "{IDS_ReadOnlyMode}";
                } else {
                    strIdString = writeInterface.canEditTable(docId) ? "{IDS_Table}" : "{IDS_Edit}";
                    ShapeInfo selshapeInfoget = new ShapeInfo();
                    writeInterface.getSelectedShapeInfo(docId, selshapeInfoget);
                    if (selshapeInfoget.mHasTextbox) {
                        strIdString = "{IDS_Shape}";
                    }
                }

                break;
        }

        if (isCalledFromStatusBarCtrl) {
            strIdString = "{IDS_HeaderFooter}";
        }
        if (isPrintPreviewMode) {
            strIdString = "{IDS_Preview}";
        }
        if (isTextToSpeechMode) {
            strIdString = "{IDS_TextToSpeech}";
        }
        // An equation selection wins over everything except text-to-speech and preview.
        if (isMathSelection && !isTextToSpeechMode && !isPrintPreviewMode) {
            strIdString = "{IDS_Equation}";
        }

        if (strIdString != null) {
            // If the engine has no frame, the main frame is registered again. The process exits
            // when even mMainFrame is missing.
            if (frame == null) {
                if (mMainFrame == null) {
                    Log.d("HWrite", "mMainFrame is null");
                    System.exit(-1);
                }

                FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
                frame = mMainFrame;
            }

            // On APC and simple skins the host is the current tool box. Other skins use the
            // selected workspace item, or the workspace item matching the selected menu control.
            boolean isMainToolboxType = frame.getSkin().isAPCUI() || frame.getSkin().isSimpleUI();
            int selectHostId = frame.getCurrentToolBox().getViewId();
            if (!isMainToolboxType) {
                WorkspaceItem item = frame.getWorkspace().getSelectItem();

                if (item != null) {
                    selectHostId = item.getViewId();
                } else {
                    if (frame.getMenuBar().getSelectedControl() != null) {
                        IControl menuControl = frame.getMenuBar().getSelectedControl();
                        int selectHostIndex = ((IActivityListener) frame.getWorkspace().getViewContext()).getMatchWorkspaceItemIndex(menuControl);
                        selectHostId = frame.getWorkspace().getAt(selectHostIndex).getViewId();
                    }
                }
            }

            strIDS = sm.getIdByString(this, strIdString);
            int prevId = isMainToolboxType ? mPrevToolboxId : mPrevWorkspaceId;
            String targetIdString = strIdString;
            // an equation selected while the format toolbar is shown stays on the format toolbar
            if (isMathSelection && selectHostId == mBasicToolbarIndexes[3] && strIDS == mObjectToolbarIndexes[4]) {
                // An equation selected while the Format tab is shown stays on Format instead of
                // jumping to Equation.
                targetIdString = "{IDS_Format}";
                strIDS = sm.getIdByString(this, "{IDS_Format}");
            }
            String toolboxIdString = getChangeToolboxByPrevId(targetIdString, strIDS, selectHostId, prevId);

            // In view mode only the ReadOnlyMode and TextToSpeech tool boxes may be shown.
            if (isViewMode()) {
                if (toolboxIdString.equals("{IDS_ReadOnlyMode}") || toolboxIdString.equals("{IDS_TextToSpeech}")) {
                    changeToolBoxImpl(toolboxIdString, isSelected, isMainToolboxType);
                }
            } else {
                changeToolBoxImpl(toolboxIdString, isSelected, isMainToolboxType);
            }

            if (isMainToolboxType) {
                mPrevToolboxId = selectHostId;
            } else {
                mPrevWorkspaceId = selectHostId;
            }

            // APC and simple skins also keep a workspace, which gets the same tab decision against
            // its own previous host.
            if (frame.getSkin().isSimpleUI() || frame.getSkin().isAPCUI()) {
                WorkspaceItem item = frame.getWorkspace().getSelectItem();
                if (item != null) {
                    selectHostId = item.getViewId();
                } else {
                    if (frame.getMenuBar().getSelectedControl() != null) {
                        if (frame.getWorkspace().getAllowChangeWorkspace()) {
                            IControl menuControl = frame.getMenuBar().getSelectedControl();
                            int targetHostIndex = ((IActivityListener) frame.getWorkspace().getViewContext()).getMatchWorkspaceItemIndex(menuControl);
                            selectHostId = frame.getWorkspace().getAt(targetHostIndex).getViewId();
                        }
                    }
                }
                toolboxIdString = getChangeToolboxByPrevId(strIdString, strIDS, selectHostId, mPrevWorkspaceId);

                changeToolBoxImpl(toolboxIdString, false, false);
                mPrevWorkspaceId = selectHostId;
            }
            updateChartWorkspaceTab(toolboxIdString);
        } else {
            getUpdateManager().updateView(1);
            ((WriteUiStatusUpdater) getWriteStatusManager()).updateMenuStatus();
        }
    }

    /**
     * Runs runnable after giving the user a chance to save. A modified document or restore copy
     * gets Yes/No/Cancel: Yes saves and reserves the runnable for after the save, No posts it now,
     * Cancel drops it. Otherwise it is posted at once and never run inline.
     */
    public void showSaveAsAlertDialog(final Runnable runnable) {

        if (documentSessionManager.isModified() || isRestoreFile()) {

            String message = String.format(getString(R.string.msg_ask_to_save), (RTLUtils.isRTLLanguage(this) ? "\u202a" : "")
                    + documentSessionManager.getFilename() + (RTLUtils.isRTLLanguage(this) ? "\u202c" : ""));

            MessageBox.Builder dialog = new MessageBox.Builder(HWrite.this, mMainFrame, MessageBox.MessageBoxCategory.YesNoCancelCategory, MessageBox.MessageBoxIconType.QuestionType, getString(R.string.IDS_LordedorOffice),
                    message);

            dialog.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                @Override
                public void onButtonClick(MessageBoxButton buttonId, MessageBox.MessageBoxButtonType buttonType) {
                    HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
                    if (activity == null)
                        return;

                    if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {
                        saveDocument();
                        mReserveJob = runnable;
                    } else if (buttonType == MessageBox.MessageBoxButtonType.NegativeType) {
                        getHandler().post(runnable);
                    } else if (buttonType == MessageBox.MessageBoxButtonType.IgnoreType) {
                        // cancelled: nothing to do
                    }

                }
            });
            if (!isFinishing() && !isDestroyed()) {
                dialog.show();
            }
        }
        else {
            getHandler().post(runnable);
        }
    }

    @Override
    public int getScribblePadLineColor() {
        return mFreeDrawLineColor;
    }

    public void setScribblePadLineColor(int color) {
        mFreeDrawLineColor = color;
    }

    /**
     * On gaining focus, this window claims the shared frame engine and native interface
     * singletons, since several editor windows may share them in one process.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (invalidInit) {
            super.onWindowFocusChanged(hasFocus);
            return;
        }

        if (hasFocus) {
            FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
            NativeInterface.getInstance().setActiveDocument(this);
        }
        // 이 코드는 지우지 마시오.
        super.onWindowFocusChanged(hasFocus);
    }

    public IUpdateManager getUpdateManager() {
        return mUpdateManager;
    }

    public FormatStatus getFormatStatus() {
        return mFormatStatus;
    }

    public TableFormatStatus getTableFormatStatus() {
        return mTableFormatStatus;
    }

    /**
     * The menu key goes to the frame engine. Back is consumed while the first menu's popup is open
     * or when the frame engine handles it, and otherwise passes on.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return FrameEngine.getInstance().onMenuPressed();
        }
        else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (FrameEngine.getInstance() != null) {
                if (FrameEngine.getInstance().getFrame() != null) {
                    IControl firstMenu = FrameEngine.getInstance().getFrame().getMenuBar().getMenuBarFirstMenu();

                    if (firstMenu != null && ((Button) firstMenu).isPopupOpened()) {
                        return true;
                    }
                }

                if (FrameEngine.getInstance().onBackPressed()) {
                    Log.d("HWrite", "FrameEngine handle onBackPressed");
                    return true;
                }
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * ACTION_DOWN re-registers this window with the frame engine. If the engine consumed the
     * event, it is turned into ACTION_CANCEL before the views see it, so they drop the gesture; in
     * full screen it passes unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
        }

        boolean result = FrameEngine.getInstance().dispatchTouchEvent(event);

        if (result) {
            if (!isFullScreenMode) {
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Back goes first to the frame engine, then to leaving a special mode through initViews, then
     * to leaving text-to-speech (returning the controller to mode 1), and finally to the default
     * handling.
     */
    @Override
    public void onBackPressed() {

        if (FrameEngine.getInstance() != null && FrameEngine.getInstance().onBackPressed())
            return;

        if (initViews()) {
            Log.d("HWrite", "Views handle onBackPressed");
            getUpdateManager().updateView(1);
            mHandleContentView = true;
        }
        else if (isTextToSpeechMode) {
            // Leave text-to-speech mode when Back is pressed.
            getWriteActionManager().getTtsHelper().finish();
            getEventController().setMode((byte) 1);
            updateTtsButtonView(true);
        }
        else 
            super.onBackPressed();
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Ignored until the frame is loaded. The four UI status codes are cleared before each button
     * change.
     */
    @Override
    public void changeToolBox(Button btn) {

        if (!initframeLoad) {
            return;
        }
        
        IWriteStatusManager writeStatusManager = getWriteStatusManager();
        writeStatusManager.updateUIStatus(-1111);
        writeStatusManager.updateUIStatus(-2222);
        writeStatusManager.updateUIStatus(-3333);
        writeStatusManager.updateUIStatus(-4444);
 
        if (FrameEngine.getInstance().getStringManager().getIdByString(this, "{IDS_HeaderFooter}") != btn.getId()) {
            mEnableHdrFtrToolBox = false;
        }

        // Switching buttons ends symbol editing: a visible recognize view is hidden with a toast.
        if (mPrevMenuButton == null || mPrevMenuButton.getId() != btn.getId()) {
            RecognizeView recognizeView = getRecognizeView();
            if (View.VISIBLE == recognizeView.getVisibility()) {
                recognizeView.setVisibility(View.INVISIBLE);
                Toast.makeText(this, getString(R.string.IDS_EditWithSymbolsEnd), Toast.LENGTH_LONG).show();
            }

            mPrevMenuButton = btn;
        }

    }

    @Override
    public void setWillChangeLayout() {

        if (FrameEngine.getInstance() != null) {
            FrameEngine.getInstance().closePopup();
        }

    }

    /**
     * Showing applies a prearranged item panel control if there is one, and otherwise recomputes
     * the tool box. When an object tool box is current, or a change was reserved, it is recomputed
     * again so the menu-button path keeps the tool box visible.
     */
    @Override
    public void showToolBox(boolean isShown) {
        mIsShownToolBox = isShown;

        if (isShown) {
            MenuBar menubar = FrameEngine.getInstance().getFrame().getMenuBar();
            FrameEngine.getInstance().getStringManager();

            IControl itemPanelTab = menubar.getPrearrangedSelectedControlInItemPanel();
            if (itemPanelTab == null) {
                changeToolBox();
            }
            else {
                menubar.setSelectedControl(menubar.getPrearrangedSelectedControlInItemPanel(), false);
            }

            WriteUiStatusUpdater writeStatusManager = (WriteUiStatusUpdater) getWriteStatusManager();
            int curToolBoxId = FrameEngine.getInstance().getFrame().getCurrentToolBox().getViewId();
            StringManager strManager = FrameEngine.getInstance().getStringManager();

            // tool boxes of special objects
            int shapeId = strManager.getIdByString(writeStatusManager.hwrite, "{IDS_Shape}");
            int pictureId = strManager.getIdByString(writeStatusManager.hwrite, "{IDS_Picture}");
            int chartId = strManager.getIdByString(writeStatusManager.hwrite, "{IDS_Chart}");
            int tableId = strManager.getIdByString(writeStatusManager.hwrite, "{IDS_Table}");
            int equationId = strManager.getIdByString(writeStatusManager.hwrite, "{IDS_Equation}");

            boolean found = curToolBoxId == shapeId || curToolBoxId == pictureId || curToolBoxId == chartId
                    || curToolBoxId == tableId || curToolBoxId == equationId;

            if (found || mReserveChangeToolBox) {
                isCallMenuBtn = true;
                changeToolBox();
            }

            getUpdateManager().updateView(1);
        }

    }

    /**
     * The page label is refreshed 100 ms after the status bar appears, once it has been laid out.
     */
    @Override
    public void showStatusBar(boolean isShown) {
        
        if (isShown) {
            Runnable job = new Runnable() {
                
                @Override
                public void run() {
                    
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    
                    if (getWriteUIManager() != null) {
                        ((HWriteUiManager) getWriteUIManager()).updatePageLabel(-1);
                    }
                }
            };
            getHandler().postDelayed(job, 100);
        }
    }

    public void setHyperlnkDlg(HyperlinkDlg dlg){
        hyperlinkDlg = dlg;
    }

    /**
     * During a frame animation the caret stops and handles, trackers and selection handles are
     * hidden; the content draw mode becomes 5. The caret state is recorded for onStopAnimation.
     */
    @Override
    public void onStartAnimation(int type, Size beg, Size end) {
        WriteEditorView view = getWriteView();
        Caret caret = view.getCaret();
        mIsPreCaretEnabled = caret.isEnabled();
        caret.stop();

        view.setCaretHandlerVisible(false);
        view.setVisibleTrackers(false);
        view.setVisibleSelectionHandler(false);
        view.setContentDrawMode(5);
    }

    /**
     * Draw mode goes back to 1 at once. The caret and handles are restored on a later loop pass by
     * a runnable that is reused for each animation.
     */
    @Override
    public void onStopAnimation(int type) {
        WriteView view = writeView;
        view.setContentDrawMode(1);

        if (mStopAnimationRunnable == null) {
            mStopAnimationRunnable = new Runnable() {
                @Override
                public void run() {
                    if (documentSessionManager == null || isFinishing() || isDestroyed()) {
                        return;
                    }
                    WriteEditorView view = getWriteView();
                    if (mIsPreCaretEnabled) {
                        Caret caret = view.getCaret();
                        caret.start();

                        view.setVisibleTrackers(true);
                        view.setCaretHandlerVisible(true);
                    }
                    view.setVisibleSelectionHandler(true);
                }
            };
        }
        getHandler().post(mStopAnimationRunnable);
    }

    @Override
    public void onRequestCommitText(int requester) {
        
        if (requester == 0) {
            DebugLog.d("App---", "WindowFocusChanged !!!");
        }
        else if (requester == 1) {
            DebugLog.d("App---", "FrameContainerTouched !!!");
        }

    }

    /**
     * Reports the input view as shown only when a hardware keyboard is attached.
     */
    @Override
    public boolean evaluateInputViewShown() {
        return KeyboardDetector.isHardwareKeyboardAttached(this);
    }

    /**
     * Returns the text after the last dot; with no dot, the whole path.
     */
    public String getSuffix(String filePath) {
        int suffixIndex = filePath.lastIndexOf(".");
        String suffixExt = filePath.substring(suffixIndex + 1);
        return suffixExt;

    }

    @Override
    public String getFileStoragePath() {
        String storagePath = FileUtils.getInternalFilesPath(this);
        return storagePath;
    }

    @Override
    public void updatePreferences() {
        updatePreferences(false);
    }

    /**
     * Pushes stored preferences into the engine: comment visibility (skipped for layout-only
     * changes), table grid lines, formatting marks, revision colors and balloons. It creates the
     * auto-save manager if missing and writes the default table border values back to preferences.
     */
    public void updatePreferences(boolean changeLayout) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        if (getWriteView() == null) {
            return;
        }

        // field change mark
        if (!changeLayout) {
            boolean value = sp.getBoolean("AllComments", false);
            writeInterface.setRevisionViewComments(getDocId(), value);
        }

        // gridline
        boolean value = sp.getBoolean("ToggleGridlineActor", false);
        writeInterface.changeDisplayTableGridLines(getDocType(), getDocId(), value);

        int nDisplayFormattingMarks = 0;
        // tab mark
        value = sp.getBoolean("ToggleTabActor", false);
        // Formatting marks form a bitmask: tab 0x08, space 0x10, paragraph 0x01, all 0x20.
        // Example: tab and paragraph give 0x09.
        nDisplayFormattingMarks |= (value == true ? 0x08 : 0x00);

        // space mark
        value = sp.getBoolean("ToggleSpaceActor", false);
        nDisplayFormattingMarks |= (value == true ? 0x10 : 0x00);

        // paragraph mark
        value = sp.getBoolean("ToggleParagraphActor", false);
        nDisplayFormattingMarks |= (value == true ? 0x01 : 0x00);

        // All mark
        value = sp.getBoolean("write_pref_key_show_all_marks", false);
        nDisplayFormattingMarks |= (value == true ? 0x20 : 0x00);

        writeInterface.setDisplayFormattingMarks(getDocId(), nDisplayFormattingMarks);

        // object border
        value = sp.getBoolean("write_pref_key_show_all_marks", false);
        // With show-all set, a second call passes 64 for object borders.
        if (value) {
            writeInterface.setDisplayFormattingMarks(getDocId(), 64);
        }

        // Auto Save
        if (autoSaveMgr == null) {
            autoSaveMgr = new AutoSaveManager(this);
        }

        WriteNativePreferences pref = new WriteNativePreferences();

        pref.insertionMarkOption = sp.getInt("insertionMarkOption", 4);
        pref.insertionColor = sp.getInt("insertionColor", 0xFF000000);
        pref.insertionColorKind = sp.getInt("insertionColorKind", 0);
        pref.deletionMarkOption = sp.getInt("deletionMarkOption", 6);
        pref.deletionColor = sp.getInt("deletionColor", 0xFF000000);
        pref.deletionColorKind = sp.getInt("deletionColorKind", 0);
        pref.changePropertyMarkOption = sp.getInt("changePropertyMarkOption", 0);
        pref.changePropertyColor = sp.getInt("changePropertyColor", 0xFF000000);
        pref.changePropertyColorKind = sp.getInt("changePropertyColorKind", 0);
        pref.revisionMarkDirection = sp.getInt("revisionMarkDirection", 1);
        pref.revisionMarkColor = sp.getInt("revisionMarkColor", 0xFF000000);
        pref.revisionMarkColorKind = sp.getInt("revisionMarkColorKind", 0);
        pref.memoColor = sp.getInt("memoColor", 0xFF000000);
        pref.memoColorKind = sp.getInt("memoColorKind", 0);
        pref.insertionCellColor = sp.getInt("insertionCellColor", -7876870);     // 0xFF87CEFA => 0xFF - Opacity, 87-CE-FA - RGB
        pref.insertionCellColorKind = sp.getInt("insertionCellColorKind", 0);
        pref.mergedCellColor = sp.getInt("mergedCellColor", 0xFF000000);
        pref.deletionCellColor = sp.getInt("deletionCellColor", -16181);
        pref.deletionCellColorKind = sp.getInt("deletionCellColorKind", 0);
        pref.splittedCellColor = sp.getInt("splittedCellColor", 0xFF000000);
        pref.isFormatTracking = sp.getBoolean("isFormatTracking", true);
        pref.balloonHelpOption = sp.getInt("balloonHelpOption", 2);
        pref.balloonHelpWidth = sp.getInt("balloonHelpWidth", 4000);
        pref.balloonHelpDirection = sp.getInt("balloonHelpDirection", isRTL() ? 0 : 1);
        pref.showTextConnectLine = sp.getBoolean("showTextConnectLine", true);
        
        pref.revisionViewComments = sp.getBoolean("revisionViewComments", true);
        pref.revisionViewFormatting = sp.getBoolean("revisionViewFormatting", true);
        pref.revisionViewInkAnnotation = sp.getBoolean("revisionViewInkAnnotation", true);
        pref.revisionViewInsDel = sp.getBoolean("revisionViewInsDel", true);
        pref.revisionViewMarkup = sp.getBoolean("revisionViewMarkup", true);

        writeInterface.setWritePreference(getDocId(), pref, false);

        SharedPreferences.Editor editor = sp.edit();

        // save default table border and solid color into the settings.
        editor.putInt("TableBorderStyle", 1);
        editor.putFloat("TableBorderWidth", (float) 0.5);
        editor.putInt("TableBorderColor", 0xFF000000);
        editor.putInt("CellSolidColor", 0x00000000);
        editor.commit();
    }

    /**
     * Forwards the change to the UI manager and refreshes the locale. If the engine has no frame
     * yet, this window registers it through onWindowFocusChanged. With the soft keyboard up, the
     * status bar hides in landscape and shows in portrait. A real orientation change refreshes the
     * tool box, and the page label 500 ms later.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (invalidInit)
            return;

        final IWriteUIManager uiManager = getWriteUIManager();
        if (uiManager != null) {
             uiManager.onConfigurationChanged(newConfig);
        }

        if(!mCurrentLocale.equals(newConfig.locale) ) {
            setupLocale();
        }

        final FrameEngine engineInstance = FrameEngine.getInstance();
        if (engineInstance != null) {
            Frame frame = engineInstance.getFrame();
            if (frame == null) {
                onWindowFocusChanged(true);
                frame = engineInstance.getFrame();
            }
            StatusBar statusbar = frame.getStatusBar();
            if (isShowSoftKeyboard && statusbar != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    statusbar.setControlVisible(View.GONE);
                }
                else {
                    statusbar.setControlVisible(View.VISIBLE);
                }
            }
        }

        if (mOrientation != newConfig.orientation) {
            mOrientation = newConfig.orientation;
            engineInstance.getFrame().getCurrentToolBox().updateView(0);

            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (documentSessionManager == null || isFinishing() || isDestroyed()) {
                        return;
                    }

                    if (uiManager != null) {
                        ((HWriteUiManager) uiManager).updatePageLabel(-1);
                    }
                }
            }, 500);
        }
    }

    @Override
    public void updateZoomState() {
        // Zoom is not changed in text-to-speech mode.
        PrintActionManager actionManager = getWriteActionManager();
        // In text-to-speech mode the zoom is kept.
        TtsHelper helper = actionManager.getTtsHelper();

        if ((helper != null) && helper.isTtsMode()) {
            return;
        }

        // Width fit is reapplied 100 ms later by passing -1.0 to changeZoom.
        if (mZoomState == ZOOM_WIDTH_FIT) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    writeInterface.changeZoom(HWrite.this, -1.0F);
                }
            }, 100);
        }
        else if (mZoomState == ZOOM_PAGE_FIT) {
            // Page fit recomputes the fit factor and zooms on the center. Trackers and caret are
            // hidden during the change and restored on the view's next pass.
            final float zoomfactor = ZoomDlg.getFitZoomFactor(this);
            final WriteEditorView writeEditorView = getWriteEditorView();
            if (writeEditorView != null) {
                writeEditorView.setVisibleTrackers(false);
                Caret caret = writeEditorView.getCaret();
                caret.stop();
            }
            WriteUtils.changeZoomOnCenter(HWrite.this, zoomfactor);
            if (writeEditorView != null) {
                writeEditorView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        if (writeEditorView != null) {
                            writeEditorView.setVisibleTrackers(true);
                            Caret caret = writeEditorView.getCaret();
                            caret.start();
                        }
                        if (getUpdateManager() != null) {
                            getUpdateManager().updateView(1);
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onChartLoading() {
        super.onChartLoading();
        ((WriteEventController) getEventHandler()).onChartLoading();
    }

    @Override
    public void onChartLoaded() {
        super.onChartLoaded();
        ((WriteEventController) getEventHandler()).onChartLoaded();
    }

    /**
     * Refreshes the write view and scroll view after a move. It draws directly on the UI thread
     * and posts otherwise, because Android views may only be touched on their own thread.
     */
    @Override
    public void onMovedBy(final float fromX, final float fromY) {

        WriteView viewWrapper = writeView;
        final View child = findViewById(R.id.write_scroll_view);
        if (child == null)
            return;

        float toX = fromX;
        float toY = fromY;

        if (toX != 0 || toY !=0) {
            if (isUiThread()) {
                viewWrapper.update();
                child.invalidate();
            }
            else {
                viewWrapper.postUpdate();
                child.postInvalidate();
            }

        }
    }

    @Override
    public void onActionErrorHappened(final int errorCode, int actorID) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (documentSessionManager == null || isFinishing() || isDestroyed()) {
                    return;
                }

                // Only error 200018 has a message, for an invalid cell split; other codes are
                // silently ignored.
                if (errorCode == 200018) {
                    MessageBox.Builder dialog = getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, getString(R.string.msg_incorrect_split_cells));
                    if (!isFinishing() && !isDestroyed()) {
                        dialog.show();
                    }
                }
            }
        });
    }

	/**
	 * Inserts a MediaStore image row titled with the current time plus ".png" and keeps its URI
	 * for the camera results.
	 */
	public Uri makeCameraImageFileUri() {
		ContentValues values = new ContentValues();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date(System.currentTimeMillis());
		String fileName = format.format(date) + ".png";
		values.put(MediaStore.Images.Media.TITLE, fileName);
		values.put(MediaStore.Images.Media.DESCRIPTION,
				"Image capture by camera");

		mCameraImageFileUri = getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		return mCameraImageFileUri;
	}

	/**
	 * Cancels auto-save and deletes the current restore copy before reopening. It then clears
	 * stored passwords and resets the scribble stroke and line color for the new document.
	 */
	public void openDocument(String filePath) {
		if (autoSaveMgr != null) {
			autoSaveMgr.cancelAll();
			autoSaveMgr = null;
		}

		cleanCurrentRestoreFile();

		mOpenningFilePath = filePath;
		openDocumentImpl();

		if (mPasswordDlg != null) {
			OpenPasswordDlg dlg = getOpenPasswordDialog();
			dlg.setPassword(null);
		}

		if (mWritePasswordDlg != null) {
			WritePasswordDlg dlg = getWritePasswordDialog();
			dlg.setPassword(null);
		}

		if (scribblePadHandler != null) {
			scribblePadHandler.setStrokeId(null);
			this.setScribblePadLineColor(0xFF3A70B1);
		}
	}

	/**
	 * Resets the progress guard so the next load shows progress again.
	 */
	@Override
	public boolean openNewDocument() {
		mIsCallProgressDlg = false;
		return super.openNewDocument();
	}

	/**
	 * Opens the save-as dialog when the session requires it or the launch was a cached file;
	 * otherwise it saves in place.
	 */
	public void saveDocument() {
		boolean isCacheFile = getIntent().getBooleanExtra(
				"is_cachefile", false);
		if (getDocumentSessionManager().shouldShowSaveAsDialog() || isCacheFile) {
			String[] saveInfo = new String[]{"doc", "docx", "txt"};
			if (isSinbad()) {
				saveInfo = new String[]{"word", "doc", "docx", "txt"};
			}
			FileActor.doSaveAs(this, saveInfo, 1);
			setSBeamUris();
		} else {
			performSave(false);
		}
	}

	/**
	 * doc and txt targets first show a format warning. Save exports to the temp path; Cancel
	 * deletes any file already at srcFilePath through its document URI. Encrypted documents (file
	 * type 6) get the lost-password question instead. Other targets are exported at once.
	 */
	public void saveAsDocument(final String srcFilePath, final String extension, boolean isOpen) {
		if (srcFilePath == null || extension == null) {
			return;
		}

		if (extension.equalsIgnoreCase("pdf")) {
			AutoTest.startSavePdfTime();
		}

		boolean isEncrypted = getDocumentSessionManager().getFileType() == 6;
		boolean isNeedConfirm = false;
		if (extension.equals("doc") || extension.equals("txt")) {
			isNeedConfirm = true;
		}

		if (isNeedConfirm) {
			String message;
			if(extension.equals("doc")){
				message = getString(R.string.IDS_WarningToSaveDocFormat);
			}else{
				message = getString(R.string.IDS_WarningToSaveTxtFormat);
			}

			MessageBox.Builder builder = getMsgDialog(MessageBox.MessageBoxCategory.UserDefinedCategory, MessageBox.MessageBoxIconType.QuestionType, message);

			if(builder != null){
				MessageBoxButton[] buttons = new MessageBoxButton[2];
				buttons[0] = builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.save));
				buttons[1] = builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.cancel));
				builder.setButtons(buttons);
				builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener(){
					@Override
					public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType buttonType) {
						HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
						if(activity == null) {
							return;
						}
						if(buttonType == MessageBox.MessageBoxButtonType.PositiveType){
							onPreSave(srcFilePath);
							handleSaveAsDocument(getTempSaveFilePath(), extension);
						}else if(buttonType == MessageBox.MessageBoxButtonType.NegativeType){
							File file = new File(srcFilePath);
							if(file.exists()){
								Uri documentUri = ExternalStorageUtils.getDocumentUri(HWrite.this, srcFilePath);
								try {
									DocumentsContract.deleteDocument(getContentResolver(),documentUri);
								} catch (Exception e) {
									e.printStackTrace();
									Log.d("HWrite", "deleteDocument Faled");
								}
							}
						}
					}
				});
				if(!isFinishing() && !isDestroyed()) {
					builder.show();
				}
			}
		} else {
			if (isEncrypted) {
				MessageBox.Builder builder = showSaveMsgDialog();
				if (builder != null) {
					builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener(){
						@Override
						public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType buttonType) {
							HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
							if(activity == null) {
								return;
							}
							if(buttonType == MessageBox.MessageBoxButtonType.PositiveType){
								onPreSave(srcFilePath);
								handleSaveAsDocument(getTempSaveFilePath(), extension);
							}else if(buttonType == MessageBox.MessageBoxButtonType.NegativeType){
								// Nothing to do when cancelled.
							}
						}

					});
				}
			} else {
				onPreSave(srcFilePath);
				handleSaveAsDocument(getTempSaveFilePath(), extension);
			}
		}
		setSBeamUris();
	}

	/**
	 * msgId 0 is an open and 1 a save. An open resumes the memory monitor and starts the loading
	 * progress unless the splash is up or progress was already started. A save shows the auto-save
	 * dialog or the normal save progress.
	 */
	@Override
	public void onFilterStarted(int msgId, int totalProgress, int progress,
								int callbackId) {
		if(mIsSideSyncSaved){
			return;
		}
		super.onFilterStarted(msgId, totalProgress, progress, callbackId);

		if (msgId == 0) {
			isInitUI = false;
			WriteMemoryMonitor m = getMemoryMonitor();
			if (m!=null){
				m.onResume();
			}

			if((mSplash == null || !mSplash.isShowing()) && !mIsCallProgressDlg) {
				String msg = getResources().getString(R.string.IDS_Progress_OpenDocument);
				mIsCallProgressDlg = true;
				handleProgressDlg(PROGRESS_START, 0, msg, false);
			}
		} else if (msgId == 1) {
			if(autoSaving){
				String msg = getResources().getString(R.string.IDS_Progress_AutoSaveDocument);
				handleAutoSaveProgressDlg(PROGRESS_START, 0, msg, true);
			}
			else{
				String msg = getResources().getString(R.string.IDS_Progress_SaveDocument);
				handleProgressDlg(PROGRESS_START, 0, msg, true);
			}
		}
	}

	@Override
	public void onFiltering(int msgId, int totalProgress, int progress,
							int callbackId) {
		if(mIsSideSyncSaved){
			return;
		}
		super.onFiltering(msgId, totalProgress, progress, callbackId);

		// For opens, the callback id is multiplied by 10 for the percentage; saves pass it
		// unchanged.
		if (msgId == 0) {
			String msg = getResources().getString(R.string.IDS_Progress_OpenDocument);
			handleProgressDlg(PROGRESS, callbackId*10, msg, false);
		} else if (msgId == 1) {
			if(autoSaving){
				String msg = getResources().getString(R.string.IDS_Progress_AutoSaveDocument);
				handleAutoSaveProgressDlg(PROGRESS, callbackId, msg, true);
			}
			else{
				String msg = getResources().getString(R.string.IDS_Progress_SaveDocument);
				handleProgressDlg(PROGRESS, callbackId, msg, true);
			}
		}
	}

	/**
	 * Completes an open (msgId 0) or save (msgId 1). After a save, the saved file becomes the new
	 * restore copy, progress closes, reserved jobs run, the recent list is updated and the cloud
	 * observer is re-armed. After an open, the pre-save folder and author are set, editor handlers
	 * initialized, the caret set for the mode and the document locked.
	 */
	@Override
	public void onFilterEnded(final int msgId, int totalProgress, int progress, int callbackId) {
		if (mIsSideSyncSaved) {
			return;
		}

			// Captured before the block below may change the flag, so later decisions use the
			// value from the start of this callback.
			final boolean isSavedRestoreFile = mIsSavedRestoreFile;
			if (msgId == 1) {
				// 백업복사가 안된 상태에서만 백업복사.
				if (!mIsSavedRestoreFile && !saveForPrint) {
					// The old restore copy is deleted and the freshly saved temp file copied in
					// its place, so the restore copy matches the last save.
					mIsSavedRestoreFile = false;
					String tempSaveFilePath = getTempSaveFilePath();
					RoBinary binary = null;
					try {
						// 세이브 액션 중에 백업복사본이 있다면 모두 지운다.
						cleanCurrentRestoreFile();
						binary = RoBinary.fromPath(tempSaveFilePath);
						createRestoreFile(binary);
					} catch (Exception e) {
						Log.e("WriteEditorActionManager", "failed to create backup copy.", e);
					} finally {
						if (binary != null) {
							binary.close();
						}
					}
				}
			}

			// The loading progress closes after 500 ms and the guard stays set so it is not
			// restarted.
			if (msgId == 0) {
				getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (isFinishing() || isDestroyed()) {
							return;
						}
						String msg = getResources().getString(R.string.IDS_Progress_OpenDocument);
						handleProgressDlg(PROGRESS_END, 100, msg, false);

						mIsCallProgressDlg = true;
					}
				}, 500);

			} else if (msgId == 1) {
				if(autoSaving){
					String msg = getResources().getString(R.string.IDS_Progress_AutoSaveDocument);
					handleAutoSaveProgressDlg(PROGRESS_END, 100, msg, true);
				}
				else{
					getHandler().post(new Runnable() {
						@Override
						public void run() {
							if (isFinishing() || isDestroyed()) {
								return;
							}

							String msg = getResources().getString(R.string.IDS_Progress_SaveDocument);
							handleProgressDlg(PROGRESS_END, 100, msg, true);
						}
					});
				}
			}

		super.onFilterEnded(msgId, totalProgress, progress, callbackId);
		if (msgId == 0) {
			// Real files remember their folder for the next save; new, cached, template and online
			// files clear it.
			if (!documentSessionManager.isNewFile() && !documentSessionManager.isCachedFile() && !documentSessionManager.isTemplateFile() && !documentSessionManager.isOnlineFile()) {
				setPreSavePath(documentSessionManager.getFilePath());
			} else {
				initPreSavePath();
			}
			AddAuthor();

		} else if (msgId == 1) {
			// After the first save, a cached-file launch no longer forces save-as.
			boolean isCacheFile = getIntent().getBooleanExtra("is_cachefile", false);
			if (isCacheFile) {
				getIntent().putExtra("is_cachefile", false);
			}
			getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (documentSessionManager == null) {
						return;
					}
					if (!isFinishing() && !isDestroyed()) {
						if (!isFinishing() && getUpdateManager() != null)
							getUpdateManager().updateView(1);
					}
				}
			}, 100);
		}
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (documentSessionManager == null) {
					return;
				}
				if (!isFinishing() && !isDestroyed()) {
					// A reserved job wins over mWillOpenAfterSave.
					if (msgId == 1 && mReserveJob != null) {
						getHandler().post(mReserveJob);
						mReserveJob = null;
					} else if (msgId == 1 && mWillOpenAfterSave) {
						openDocumentImpl();
						mWillOpenAfterSave = false;
					} else if (msgId == 0) {
						WriteEditorView wev = getWriteEditorView();
						wev.initializeEditorHandlers();
						if (mIsViewMode) {
							Caret caret = wev.getCaret();
							if (caret != null) {
								caret.stop();
								caret.setEnabled(false);
							}
						} else {
							Caret caret = wev.getCaret();
							caret.start();
							// The reserved write-password dialog is shown once after the open, if
							// the document has a write password.
							if (writeInterface.password(getDocType(), getDocId(), null, -2) && mReserveWritePasswordDlg) {
								mReserveWritePasswordDlg = false;
								getWritePasswordDialog().show();
							}

						}
					}

					if (msgId == 1 && !isSavedRestoreFile) {
						String parseSavedFileNameMime = null;
						if (mSavedFileName != null) {
							int dotIndex = mSavedFileName.lastIndexOf('.');
							parseSavedFileNameMime = mSavedFileName.substring(dotIndex + 1);
						}
						// A non-PDF save-as passes "" so registRecentDocs registers even new or
						// template files. PDF exports and plain saves use the default rules.
						if (parseSavedFileNameMime != null && !parseSavedFileNameMime.equals("pdf")) {
							registRecentDocs("");
						} else {
							registRecentDocs();
						}
					}

					// Only opens lock the file; saves keep the existing lock.
					if (msgId != 1) {
						setDocumentLock(true);
					}

					if (mCloudLodingObserver != null) {
						getContentResolver().unregisterContentObserver(mCloudLodingObserver);
						mCloudLodingObserver = null;
					}

					String strUri = getDocumentSessionManager().getFilePath();
					Uri localUri = Uri.parse(strUri);
					String filePath = localUri.getPath();

					// Cloud documents take their focused page from the intent and re-register the
					// observer with the same callbacks as showCompletedSaveToast.
					if (CloudServiceHelper.isCloudFilePath(filePath)) {
						mSideSyncFocusedPage = getIntent().getIntExtra("document_focused_page", -1);
						getIntent().removeExtra("document_focused_page");

						mCloudLodingObserver = new LocalFileObserver(HWrite.this, filePath, new LocalFileObserver.FileStateListener() {
							@Override
							public void onDocumentReady(int focusedPage) {
								getIntent().putExtra("document_focused_page", focusedPage);
								showAskSaveDlgBeforeOpenFile(new Intent(getIntent()));
							}

							@Override
							public void onLocalFileChanged(String filePath) {
								mCloudLodingObserver.notifyPageChanged(filePath, getSideSyncFocusedPage());
							}

							@Override
							public void onNewFileCreated(String filePath) {
								Intent intent = new Intent();
								intent.putExtra("file_path", filePath);
								String extension = FileUtils.getFileExtension(filePath);
								intent.putExtra("extension", extension);

								onActivityResult(REQUEST_SAVE_AS, RESULT_OK, intent);
							}
						});

						getContentResolver().registerContentObserver(CloudServiceConstants.LODING_URI, true, mCloudLodingObserver);
					}
				}
			}

		});

		setSBeamUris();
	}

	/**
	 * Updates the zoom combo and shows a zoom toast. It does nothing in text-to-speech mode,
	 * before the frame loads, or while closing.
	 */
	@Override
	public void onZoomChanged() {
		super.onZoomChanged();

		TtsHelper ttsHelper = getWriteActionManager().getTtsHelper();
		if(ttsHelper != null && ttsHelper.isTtsMode()) return;

		if (initframeLoad && !isFinishing() && !isCalledDestroy) {
			int cmdId = FrameEngine.getInstance().getStringManager().getIdByString(this, "{IDC_ZoomCombo}");
			Frame f = FrameEngine.getInstance().getFrame();
			if (f == null) {
				return;
			}
			ISkin skin = f.getSkin();
			if (skin == null) {
				return;
			}
			IView view = null;

			// The combo is in the status bar on APC and simple skins. On phone and new-tablet
			// skins it is used only when the workspace is unfolded and the Page Setup tab under
			// Edit is selected. Otherwise it is in the current tool box.
			if (skin.isAPCUI() || skin.isSimpleUI()) {
				view = f.getStatusBar().findById(cmdId);
			} else if (skin.isPhoneUI() || skin.isTabletNewUI()) {
				if (!f.getWorkspace().getFolding()) {
					int tab_preview_Id = FrameEngine.getInstance().getStringManager().getIdByString(this, "{IDS_Edit}");
					TabItem toolbox_item_preview = f.getWorkspace().findWorkspaceItemById(tab_preview_Id).findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(this, "{IDS_PageSetup}"));
					if (toolbox_item_preview.isControlSelected())
						view = toolbox_item_preview.findById(cmdId);
				}
			} else {
				view = f.getCurrentToolBox().findById(cmdId);
			}

			float currentZoomFactor = getWriteInterface().getZoom(this);
			int currentZoomPercent = ZoomDlg.getZoomPercent(currentZoomFactor);

			// Zooms below 25% leave the combo caption unchanged. In right-to-left layouts the
			// percent sign comes first, as "%150".
			if (view != null && currentZoomPercent >= 25) {
				String strPercent = (isRTL()) ? "%" + currentZoomPercent : currentZoomPercent + "%";
				((Combo) view).setSelectedByCaption(strPercent);
			}

			// Show a zoom toast when the zoom factor has changed.
			if (mPrevZoomFactor != currentZoomFactor) {
				getWriteUIManager().showZoomToast(currentZoomFactor);
				mPrevZoomFactor = currentZoomFactor;
			}
		}
	}

	/**
	 * Only the first layout after an open does work here. On the next pass it refreshes, starts
	 * the caret and sets the tool box, with a page toast for existing documents. 100 ms later it
	 * records recent docs, runs the search key and any reserved PDF export.
	 */
	@Override
	public void onLayoutEnded(int msgId, final boolean isFinished, int callbackId) {
		super.onLayoutEnded(msgId, isFinished, callbackId);
		if (isInitUI == false) {

			WriteMemoryMonitor m = getMemoryMonitor();
			if (m != null) {
				m.onStop();
			}

			isInitUI = true;

			getHandler().post(new Runnable() {

				@Override
				public void run() {
					if (documentSessionManager == null) {
						return;
					}
					if (!isFinishing() && !isDestroyed() && writeView != null) {
						writeView.update();
						writeView.getCaret().start();
						changeToolBox();

						if (!documentSessionManager.isNewFile() && isFinished) {
							HWriteUiManager uiManager = (HWriteUiManager) getWriteUIManager();
							int docId = getDocId();
							uiManager.showPageToastMessage(writeInterface.getTotalPageCount(docId), writeInterface.getCurrentPage(docId));
						}
					}
				}
			});

			getHandler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (documentSessionManager == null) {
						return;
					}

					if (!isFinishing()) {
						if (mHWriteGestureEventHandler == null) {
							return;
						}
						mHWriteGestureEventHandler.setSelectState();
						// New, template and online documents are not added to the recent list
						// here.
						if (!documentSessionManager.isNewFile() && !documentSessionManager.isTemplateFile() && !documentSessionManager.isOnlineFile()) {
							registRecentDocs();
						}
						handleFindKey();
						mUpdateManager.updateView(0);
						writeInterface.setDisplayCaret(getDocType(), getDocId(), false);

					}

					// Run the reserved save-as-PDF job, if any.
					if (mReserveSaveAsPdf != null) {
						getHandler().post(mReserveSaveAsPdf);
						mReserveSaveAsPdf = null;
						String msg = getResources().getString(R.string.IDS_PreparingToSave);
						handleProgressDlg(PROGRESS_END, -1, msg, false);
					}
				}
			}, 100);
		}
	}

    /**
     * Tears the activity down in order. Without a session, only the superclass and the document
     * close run. Otherwise the loader thread is cancelled and joined so it cannot deliver into
     * this activity, the online lock and its refresh timer are released, references are dropped,
     * and the frame, registry and native document are released around super.onDestroy.
     */
    @Override
    public void onDestroy() {
        // The restore copy is deleted on every destroy.
        cleanCurrentRestoreFile();
        {
            if (mProgressDialog != null) {
                mProgressDialog.cancel();
                mProgressDialog.hide();
                mProgressDialog = null;
            }
        }

        if (mCloudLodingObserver != null) {
            getContentResolver().unregisterContentObserver(mCloudLodingObserver);
            mCloudLodingObserver = null;
        }

        //ole파일 임시 폴더 삭제
        HWriteInsertObjectDlg.deleteTempFileDir(this);

        isCalledDestroy = true;

        if(branoniaConnectMgr != null){
            branoniaConnectMgr.disconnect();
            branoniaConnectMgr = null;
        }

        if (documentSessionManager == null || documentSessionManager.getFilename() == null) {
            super.onDestroy();
            closeCurrentDocument();
        } else {
            hideSplash();

            if (documentSessionManager != null && (documentSessionManager.isNewFile() || documentSessionManager.isTemplateFile())) {
                removeNewFileNumber();
            }

            // join blocks until the loader reaches a cancel checkpoint or finishes.
            if (mFrameLoadThread != null) {
                mFrameLoadThread.cancel();
                try {
                    mFrameLoadThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mFrameLoadThread = null;
            }
            if (mFrameLoadHandler != null) {
                mFrameLoadHandler.removeCallbacksAndMessages(null);
                mFrameLoadHandler = null;
            }

            if (mLockId != null) {
                SeltaTecOnlineUtils.unLockFile(mFileId, mLockId, mSessionId, this);
                mLockTimer.cancel();
                mLockTimer.purge();
                mLockTimer = null;
            }

            stopMessageNotifierManager();

            setDocumentLock(false);

            mFormatStatus = null;
            mTableFormatStatus = null;
            mFreeDrawingAction = null;
            mCurrentImageFile = null;
            mRecognizeView = null;
            mStopAnimationRunnable = null;
            if (mWorkspaceHandler != null) {
                mWorkspaceHandler.activity = null;
                mWorkspaceHandler.frame = null;
                mWorkspaceHandler = null;
            }
            if (mGalleryHandler != null) {
                mGalleryHandler.activity = null;
                mGalleryHandler = null;
            }
            reopenIntent = null;
            mSplash = null;
            FrameEngine.destroy(mMainFrame);
            mMainFrame = null;
            mUpdateManager = null;

            CommandRegistry.release();

            if (mHncResManager != null) {
                mHncResManager.destroy();
                mHncResManager = null;
            }

            sbeamHelper = null;
            sbeamObserver = null;

            AutoTest.testEnd();

            super.onDestroy();

            WriteModuleTimer.getInstance().trackEnd(this);
            writeInterface.stopBackgroundJob(this);

            closeCurrentDocument();
            getClipboardManager().removePrimaryClipChangedListener(clipListener);

            unregisterComponentCallbacks(this);

            if (getEventHandler() != null) {
                getEventHandler().onDestroy();
            }

            if (autoSaveMgr != null) {
                autoSaveMgr.cancelAll();
            }

            documentSessionManager = null;
        }
    }

    /**
     * Refreshes the online file lock immediately and then every 1,500,000 ms, which is 25 minutes.
     */
    @Override
    public void startTimer() {
        if (mLockTimer == null) {
            mLockTimer = new Timer();
        }
        mLockTimer.schedule(new TimerTask() {

            @Override
            public final void run() {
                SeltaTecOnlineUtils.refreshLock(mFileId, mLockId, mSessionId, HWrite.this);
            }
        }, 0, 1500000);
    }

    /**
     * Redraws the write view 100 ms after a restart.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        getHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                if (writeView != null) {
                    writeView.update();
                }
            }
        }, 100);
    }

    /**
     * Makes this activity the native active document again and clears the pause and leave flags
     * before dispatching on the request code. Cancelled results mostly just restore the caret.
     * Successful results save as, open, insert pictures, apply watermarks or brushes, set OLE and
     * font paths, or resume startup after sign-in.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        writeInterface.setActiveDocument(this);
        mIsPause = false;
        if (mOnUserLeaveHint) {
            mOnUserLeaveHint = false;
        }

        if (requestCode == REQUEST_SEND_FILE) {

            getHandler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    hideSoftKeyboard();
                }
            }, SOFTKEYBOARD_CHECK_DELAY);

            return;
        }

        // On a cancelled camera capture the pending media row is deleted. A cancelled sign-in or
        // install ends the activity. Every other cancel except file insertion restores the caret
        // and stops.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == 8888207) {
                if (mCameraUri != null) {
                    getContentResolver().delete(mCameraUri, null, null);
                }
                broadcastMediaScan();
                mCameraUri = null;
            }

            if (requestCode == REQUEST_BRANONIA_SIGN_IN || requestCode == REQUEST_BRANONIA_INSTALL) {
                finish();
                return;
            }

            //write OLE
            if (requestCode != REQUEST_INSERT_FILE) {
                setCaretState(true);
                return;
            }
        }

        // Save-as asks for confirmation first when less than 100 MB of external memory is free.
        if (requestCode == REQUEST_SAVE_AS) {
            final String filePath = intent.getStringExtra("file_path");
            final String extension = intent.getStringExtra("extension");
            final boolean overwrite = intent.getBooleanExtra("is_overwrite", false);
            setDocumentLock(false);

            if (isExternalMemoryAvailable()) {
                saveAsDocument(filePath, extension, overwrite);
            } else {
                MessageBox.Builder builder = getMsgDialog(MessageBox.MessageBoxCategory.OkCancelCategory, MessageBox.MessageBoxIconType.WarningType, getString(R.string.IDS_MessageBoxTitle), getString(R.string.IDS_External_Memory_Warning));
                builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(MessageBoxButton messageBoxButton, MessageBox.MessageBoxButtonType messageBoxButtonType) {
                        if (messageBoxButtonType == MessageBox.MessageBoxButtonType.PositiveType) {
                            saveAsDocument(filePath, extension, overwrite);
                        } else if (messageBoxButtonType == MessageBox.MessageBoxButtonType.NegativeType) {

                        }
                    }
                });
                builder.show();
            }
        } else if (requestCode == REQUEST_SAVE_AS_1DRIVE) {
            String storePath = intent.getStringExtra("selected_dir");
            if (storePath != null && !storePath.isEmpty()) {
                // The extension is taken from the selected path; "a/b.DOCX" gives "docx".
                int dot = storePath.lastIndexOf('.');
                String extension = storePath.substring(dot + 1).toLowerCase();
                setDocumentLock(false);
                saveAsDocument(storePath, extension, true);
            }
        } else if (requestCode == REQUEST_SAVE_AS_BRANONIA) {
            setDocumentLock(false);
            String path = BranoniaIntentUtil.getReturnPath(intent);
            String extension = getFileExt(path);
            saveAsDocument(path, extension, true);
        } else if (requestCode == REQUEST_OPEN_DIALOG) {
            mReserveWritePasswordDlg = true;

            setDocumentLock(false);

            String path = intent.getStringExtra("file_path");

            // The reused activity's intent must not keep the template/new file flags.
            getIntent().putExtra("template", false);
            // The reused intent must not keep the new-file flag either, or the opened file would
            // be treated as untitled.
            getIntent().putExtra("newfile", false);

            openDocument(path);
        } else if (requestCode == REQUEST_OPEN_DIALOG_BRANONIA) {
            String path = com.branonia.clientlib.IntentUtils.getPathFromIntent(intent);
            getIntent().putExtra("template", false);
            openDocument(path);
        } else if (requestCode == REQUEST_RECENT_DIALOG) {
            mReserveWritePasswordDlg = true;

            setDocumentLock(false);

            String path = intent.getStringExtra("file_path");

            // The reused activity's intent must not keep the template flag.
            getIntent().putExtra("template", false);

            openDocument(path);
        } else if (requestCode == 8888207) {
            if (resultCode == RESULT_OK) {
                if (mCurrentImageFile != null) {
                    try {
                        FileRoBinary binary = RoBinary.fromFile(mCurrentImageFile);
                        broadcastMediaScan();
                        mCameraUri = null;

                        String imagePath = null;
                        WriteInterface writeInterface = this.writeInterface;
                        // The picture is downscaled, and its size clamped to 800 on the longer
                        // side; 1600×1200 gives 800×600.
                        RoBinary ro = GalleryPictureHandler.downscaleBinary(this, binary);
                        int[] orgSize = new int[2];
                        int[] targetSize = BitmapDecoder.readImageSize(ro, orgSize);
                        int max = 800;
                        if (targetSize[0] > max || targetSize[1] > max) {
                            // targetSize[0] or targetSize[1] > max. downsize it
                            if (targetSize[0] > targetSize[1]) {
                                int width = targetSize[0];
                                targetSize[0] = max;
                                targetSize[1] = Math.round(max * targetSize[1] / (float) width);
                            } else {
                                int height = targetSize[1];
                                targetSize[1] = max;
                                targetSize[0] = Math.round(max * targetSize[0] / (float) height);
                            }
                        }
                        // Non-file binaries are copied to a temp file because the engine inserts
                        // from a path.
                        if (ro instanceof FileRoBinary) {
                            imagePath = ((FileRoBinary) ro).srcFile.getAbsolutePath();
                        } else {
                            File tmp = WriteUtils.createTempFile(this);
                            imagePath = tmp.getAbsolutePath();
                            BufferedOutputStream out = null;
                            BufferedInputStream in = null;
                            try {
                                out = new BufferedOutputStream(new FileOutputStream(tmp));
                                in = new BufferedInputStream(ro.openInputStream());
                                IoUtil.copy(in, out);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            } finally {
                                IoUtil.closeQuietly(out);
                                IoUtil.closeQuietly((Closeable) in);
                            }
                        }

                        if (imagePath != null) {
                            ExifInterface exif = null;
                            try {
                                exif = new ExifInterface(imagePath);
                            } catch (IOException e) {
                                Log.e("HWriteInsertPictureAction", "cannot read exif", e);
                            }
                            // Swap width and height for pictures rotated by 90 or 270 degrees.
                            if (exif != null) {
                                // Pictures rotated 90 or 270 degrees swap width and height, so
                                // they are inserted in their displayed orientation.
                                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                                if (orientation != -1) {
                                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                        int tempSwap = orgSize[0];
                                        orgSize[0] = orgSize[1];
                                        orgSize[1] = tempSwap;
                                    }
                                }
                            }
                            // The picture is inserted at its original pixel size converted to
                            // twips.
                            writeInterface.insertPicture(getDocType(), getDocId(), imagePath, (int) UnitConverter.intPixelsToTwips(orgSize[0]), (int) UnitConverter.intPixelsToTwips(orgSize[1]));
                        }
                        changeToolBox();
                    } catch (Exception e) {
                        Log.w("HWrite", e.getMessage(), e);
                    }

                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }

                            if (!available()) {
                                return;
                            }
                            WriteEditorView writeView = getWriteView();
                            if (writeView != null) {
                                writeView.setVisibleTrackers(true);
                            }
                        }
                    }, 300);
                }
            }
        } else if (requestCode == REQUEST_TEMPLATE_DIALOG) {
            setDocumentLock(false);
            String filePath = intent.getStringExtra("file_path");
            // With no template chosen, a blank document is opened instead.
            if (filePath == null) {
                openDocument(null);
                return;
            }

            String fileExt = getSuffix(filePath);
            intent = getIntent();
            intent.setDataAndType(Uri.fromFile(new File(filePath)), fileExt);
            openDocument(filePath);
            intent.putExtra("template", true);

        } else if (requestCode == 24613) {
            // The gallery picture is inserted only if the gallery handler already exists.
            if (resultCode != RESULT_OK)
                return;
            if (mGalleryHandler != null) {
                mGalleryHandler.startPictureInsert(this, intent.getData());
            }
        } else if (requestCode == REQUEST_INSERT_WATERMARK) {

            ContentResolver contentResolver;
            String filePath;
            Uri uri;

            contentResolver = getContentResolver();
            filePath = IntentUtils.getFilePathFromIntent(contentResolver, intent);
            uri = intent.getData();

            InputStream stream = null;
            try {
                stream = getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            RoBinary binary = RoBinary.fromStream(stream, getDocumentSessionManager().getDocumentSession(), null);

            // For paths that the substring checks treat as remote, or SD-card paths, the local
            // copy made by RoBinary.fromStream is used as the watermark source.
            if ((IntentUtils.getFilePathFromIntent(contentResolver, intent).contains("http") &&
                    IntentUtils.getFilePathFromIntent(contentResolver, intent).contains("google")) ||
                    IntentUtils.getFilePathFromIntent(contentResolver, intent).contains("extSdCard")) {
                if (binary instanceof FileRoBinary) {
                    filePath = ((FileRoBinary) binary).srcFile.getAbsolutePath();
                }
            }

            ((HWriteUiManager) getWriteUIManager()).getWatermarkDlg().setPictureWatermarkPath(filePath);

        } else if (requestCode == REQUEST_CHOOSE_PRINTER_SETTINGS_ACTIVITY) {
            ((PrintActionManager) mWriteActionManager).printFromIntent(intent);
        } else if (requestCode == REQUEST_IMAGE_BRUSH) {
            insertImageToShape(intent.getData(), null);
        } else if (requestCode == REQUEST_CAMERA_IMAGE_BRUSH) {
            insertImageToShape(null, getCameraImageFileUri());
            mCameraImageFileUri = null;
        } else if (requestCode == REQUEST_CHANGE_PICTURE_GALLARY) {
            changePicture(intent.getData(), null);

        } else if (requestCode == REQUEST_CHANGE_PICTURE_CAMERA) {
            changePicture(null, getCameraImageFileUri());
            mCameraImageFileUri = null;
        } else if (requestCode == REQUEST_INSERT_FILE) { //OLE 삽입에서 사용자가 선택한 파일 경로를 가져온다.
            if(intent != null) {
                String filePath = intent.getStringExtra("file_path");
                getInsertObjectDlg().updateFilePath(filePath);

                // pre-save path for ole path
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = pref.edit();
                // The OLE picker remembers the parent folder of the chosen file for next time.
                String preSavePath = filePath.substring(0, filePath.lastIndexOf("/"));
                editor.putString("write_pre_save_ole_path", preSavePath);
                editor.commit();
            }
        } else if(requestCode == REQUEST_FONT_PATH_DIALOG) {
            String fontFolderPath = intent.getStringExtra("file_path");
            if(preferencesDlg != null) {
                preferencesDlg.setFontFolderPath(new File(fontFolderPath).getAbsolutePath());
            }
        } else if (requestCode == REQUEST_BRANONIA_SIGN_IN || requestCode == REQUEST_BRANONIA_INSTALL) {
            startHwordActivity();
        }
    }

    @Override
    public void onChangedInputLanguage(String id) {
        getWriteView().getInputConnection().setInputLanguage(id);
    }

    /**
     * @param source picture picked from the gallery
     * @param imageUri picture taken by the camera, null when the picture comes from the gallery
     */
    private void changePicture(Uri source, Uri imageUri) {
        // Gallery pictures are first copied to a temp PNG; camera pictures use their MediaStore
        // path. The engine then replaces the picture, and the file at that path is deleted after
        // the call returns.
        String path = null;
        if (imageUri == null) {
            path = saveUUIDImage(source);
        } else {
            path = getCameraImageFilePath(imageUri);
        }

        if (path != null) {
            writeInterface.changePicture(getDocType(), getDocId(), path);

            File file = new File(path);
            if (file.exists()) {
                boolean result = file.delete();
                if (result == false) {
                    Log.w("HWrite", "Failed to delete");
                }
            }
        }
    }

    /**
     * @param source
     * @return not null : local path of picture, null : save Fail
     * save picture to external storage and get local path
     */
    private String saveUUIDImage(Uri source) {
        // Copies the picture to <external storage>/<random UUID>.png with a 1 KB buffer. It
        // returns null for a null source, an unreadable source or any IOException.
        if (source == null) {
            return null;
        }
        ContentResolver resolver = getContentResolver();
        InputStream in = null;
        try {
            in = resolver.openInputStream(source);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        }
        // Save the picture under a unique file name in external storage.
        UUID uui = UUID.randomUUID();
        String saveFilePath = Environment.getExternalStorageDirectory()+"/" + uui.toString() +".png";
        byte[] byteArray;
        int totalByte;
        BufferedOutputStream out = null;
        BufferedInputStream bis = null;

        try {
            bis = new BufferedInputStream(in);
            out = new BufferedOutputStream(new FileOutputStream(saveFilePath, false));

            byteArray = new byte[1024];

            totalByte = bis.read(byteArray);
            while (totalByte != -1) {
                out.write(byteArray, 0, totalByte);
                totalByte = bis.read(byteArray);
            }
        } catch (IOException e) {
            return null;
        }finally {
            try {
                if(bis != null)
                    bis.close();
                if(out != null)
                    out.close();
            } catch (IOException e) {
                return null;
            }
        }
        return saveFilePath;
    }

    public boolean insertImageToShape(Uri data, Uri imageUri) {
        String imagePath = null;
        if (imageUri == null) {
            imagePath = saveUUIDImage(data);
        } else {
            imagePath = getCameraImageFilePath(imageUri);
        }

        // The shape fill image is applied from the path, and that file is deleted after the call
        // returns.
        if (imagePath != null) {
            writeInterface.changeShapeFillImage(getDocType(), getDocId(), imagePath);
            // 삽입 후 이미지 파일 삭제
            File file = new File(imagePath);
            if (file.exists()) {
                boolean result = file.delete();
                if (result == false) {
                    Log.w("HWrite", "Failed to delete");
                }
            }
        }
        return false;
    }

    /**
     * Reads the DATA column of the first row for the URI.
     */
    @SuppressWarnings("deprecation")
    public String getCameraImageFilePath(Uri imageUri) {
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(imageUri,
                filePathColumn, null, null, null);
        cursor.moveToFirst();

        if (cursor.getColumnCount() == 0) {
            cursor.close();
        }

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String path = cursor.getString(columnIndex);
        cursor.close();

        return path;
    }

	/**
	 * Main startup after the early checks. A restrictive policy decides view mode. Branonia drive
	 * launches may stop here to update, connect or check licence slots; launcher launches lock
	 * online files. It then sets up fonts, checks SD-card write access, builds the empty frame,
	 * starts the loader and attaches views. Finally it looks for a pending restore copy.
	 */
	private void startHwordActivity() {

		/** Whether the launched application is the Sinbad build */
		invalidInit = false;
		mIsSinbad = AppConfig.branoniaIsSinbadProduct;
		
		/* Policy Checker */
		policy = PolicyFactory.createPolicy(this);
		setViewMode(policy.isRestricted());

		/* Branonia */
		if (mIsOpenedFromBranoniaApp) {

			// With the legacy drive app installed, an update dialog is shown and startup is marked
			// invalid.
			if (CloudServiceHelper.isLegacyDriveInstalled(this)) {
				BranoniaDialogs dialogs = new BranoniaDialogs(HWrite.this);
				dialogs.showMarketDialog(R.string.branonia_dlg_update_message, R.string.branonia_dlg_update, R.string.dialog_cancel);
				invalidInit = true;
				return;
			}

			Intent intent = getIntent();

			if (policy.isRestricted() && intent.getAction().equals("com.branonia.intent.action.NEW_DOCUMENT")) {
				finish();
				return;
			}

			// Without a connection, startup stays invalid until onSessionID arrives. If connecting
			// fails at once, the activity closes.
			if (!branoniaConnectMgr.isConnected()) {
				invalidInit = true;

				if (branoniaConnectMgr.connect(this)) {
					Log.d(HWrite.class.getSimpleName(), "branonia connecting waiting ...");
				}
				else {
					finish();
					Log.d(HWrite.class.getSimpleName(), "branonia connecting failed ...");
				}
				return;
			}

			// for lock edit
			boolean isLocked = getIntent().getBooleanExtra("locked", false);
			mFileId = getIntent().getStringExtra("fileId");
			if (isLocked) {
				mIsLockedFile = true;
				policy.setState(0);
				setViewMode(policy.isRestricted());
			}
			else if (policy.isEnabled()) {
				if (BranoniaPolicy.isSlotsExhausted(this)) {
					BranoniaDialogs dialogs = new BranoniaDialogs(HWrite.this);
					dialogs.showAvailabilityDialog();
					return;
				}

				int remainingDays = BranoniaPolicy.getRemainingDays(this);

				// Only 1 to 3 remaining days send the expiry event.
				if (remainingDays < 4 && remainingDays > 0) {
					branoniaConnectMgr.sendEvent(remainingDays);
				}
			}
			else if (PolicyChecker.hasPermission(this)) {
				showUpgradeBranoniaProGuide();
			}
		}

		if (mIsOpenedFromBranoniaLauncher) {
			boolean isLocked = getIntent().getBooleanExtra("locked", false);
			mFileId = getIntent().getStringExtra("fileId");

			if (isLocked) {
				mIsLockedFile = true;
				policy.setState(0);
				setViewMode(policy.isRestricted());
			}
			else {
				// The primary account's session id is used to lock the online file.
				Cursor accountCur = getContentResolver().query(CloudServiceConstants.ACCOUNT_URI,	null, "primary_account = 1", null, null);
				if (accountCur != null && accountCur.getCount() > 0) {
					accountCur.moveToFirst();

					CloudAccount account = new CloudAccount();
					account.sessionId = accountCur.getString(accountCur.getColumnIndex("session_id"));
					mSessionId = account.sessionId;

					SeltaTecOnlineUtils.lockFile(mFileId, mSessionId, this);
				}

				if (accountCur != null) {
					accountCur.close();
				}
			}
		}


		initFontManager();

		Intent intent = getIntent();
		Uri uri = intent.getData();
		if (uri != null) {
			String path = FileUriUtils.getPathFromUri(this, uri);

			// Files on an SD card that needs document access without write permission end the
			// activity after a permission dialog.
			if (ExternalStorageUtils.isOnSdCard(this, path) && ExternalStorageUtils.requiresDocumentAccess(this)
					&& !ExternalStorageUtils.hasWritePermission(this, path)) {
				ExternalStorageUtils.showWritePermissionDialog(this, path);
				finish();
				return;
			}

			// Only URIs from the "media" authority keep the restore prompt enabled for this
			// launch.
			if (!uri.getAuthority().equals("media")) {
				mOpenFileRestoreCheck = false;
			}
		}

		/** external keyboard toolbar view */
		prepareExternalKeyboard();

		FrameEngine.getInstance().setPaymentManager(paymentManager);

		// The order matters: the empty frame must exist before loadFrame starts the thread that
		// fills it, and attachView needs the frame's native widget.
		initEmptyFrame();
		loadFrame();
		initActivity();
		initHWriteApp();
		attachView();

		/**
		 * Physical keyboard
		 */
		if (hasAttachedKeyboardDevice()) {
			FrameEngine.getInstance().setConfigKeyboardDevice(1);
		}

		addExternalKeyboardListener(this);

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

		// Any unlocked .hwa in the restore folder sets mExistRestoreFile and returns at once, so
		// the orientation, data, progress and SBeam setup below run only when no restore copy is
		// pending.
		mExistRestoreFile = false;
		String RESTORE_FILE_PATH = getRestoreDirPath();

		File restorelDir = new File(RESTORE_FILE_PATH);

		if(restorelDir.exists() && restorelDir.isDirectory()){

			String[] restoreFiles = restorelDir.list();

			Log.d("PH", "restoreDir exist : "+restoreFiles.length);

			if(restoreFiles != null && restoreFiles.length > 0 ){
				for (int i = 0; i < restoreFiles.length; i++) {

					String extension = null;
					String path = RESTORE_FILE_PATH+"/"+restoreFiles[i];

					if(!FileLockManager.isLocked(path)){
						extension = FileUtils.getFileExtension(path);
					}else{
						continue;
					}

					if (extension != null){
						if (extension.equals("hwa")){ //restore
							mExistRestoreFile = true;
							return;
						}
					}

				}
			}
		}

		mOrientation = getResources().getConfiguration().orientation;
		initData();
		isShowProgress = true;

		this.initSbeamHelper();
    }

	/********************************************************************************
	 * activity life cycle
	 ********************************************************************************
	 */
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// Seeds preferences, registers the frame, system listeners and clipboard listener, seeds
		// the recent shape list, creates the command manager if initEmptyFrame did not, and
		// installs this activity as the actor listeners.
		super.onPostCreate(savedInstanceState);
		if(invalidInit) return;

		 initPreference();

		FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
		FrameEngine.getInstance().getLivePreviewManager().setPreviewSite(new LivePreviewHandler());

		startMessageNotifierManager();

		/** add Clipboard listener */
		ClipboardManager cm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

		clipListener = new WriteClipChangedListener(this);
		cm.addPrimaryClipChangedListener(clipListener);

		// Nine default shape ids are seeded; setRecentShapeIndex caps the list at 10.
		if(mRecentShape == null) {
			mRecentShape = new ArrayList<Integer>();
			mRecentShape.add(300);
			mRecentShape.add(301);
			mRecentShape.add(200);
			mRecentShape.add(302);
			mRecentShape.add(303);
			mRecentShape.add(100);
			mRecentShape.add(101);
			mRecentShape.add(102);
			mRecentShape.add(103);
		}

		if (FrameEngine.getInstance().getCommandManager() == null) {
			FrameEngine.getInstance().createCommandManager(
					new ActorFactory("com.lordedor.office.hwrite.editor.hwritelib.actor"),
					new UpdaterFactory("com.lordedor.office.hwrite.editor.hwritelib.updater"),
					CommandRegistry.getInstance().commands);
		}

		ActorManager am = FrameEngine.getInstance().getCommandManager()
			.getActorManager();
		am.setActorListener(this);
		am.setPreActorListener(this);

	}

	/**
	 * Does nothing beyond the superclass without permissions or after an invalid start. A resume
	 * after a pause only restores zoom, timers, locale, receivers and any interrupted animation,
	 * then returns. The first resume sets the window flags, reads the search key and page, creates
	 * a blank document if no file was given and runs the superclass open.
	 */
	@Override
	public void onResume() {

		WriteModuleTimer.getInstance().markResume(this);

		boolean isAllPermissionGranted = PermissionUtils.allGranted(PermissionUtils.checkPermissions(this, getCorePermission()));

		if (!isAllPermissionGranted) {
			super.onResume();
			return;
		}

		if(invalidInit) {
			super.onResume();
			return;
		}

		mReserveShowFinishMsg = null;
		isCalledDestroy = false;
		mIsOutOfMemory = false;

		mOnUserLeaveHint = false;

		IWriteUIManager writeUIManager = getWriteUIManager();
		if (writeUIManager != null) {
			((HWriteUiManager) writeUIManager).setToastsEnabled(true);
		}

		if(mIsPause) {

			mIsPause = false;
			if (mZoomFactor != writeInterface.getZoom(this)) {
				// Prev zoom factor is different from current one.
				// Caret position, static and interactive scroller must be update.
				updateZoomState();
			}
			/** resume the auto save timers */
			if (this.autoSaveMgr != null) {
				// Timers paused because the activity was hidden are resumed. Otherwise the
				// periodic timer is reset.
				if (mActivityHided) {
					AutoSaveManager autoSaveMgr = this.autoSaveMgr;
					if (autoSaveMgr.alwaysTimer != null && autoSaveMgr.alwaysTimer.isEnabled()) {
						autoSaveMgr.alwaysTimer.resume();
					}
					if (autoSaveMgr.idleTimer != null && autoSaveMgr.idleTimer.isEnabled()) {
						autoSaveMgr.idleTimer.resume();
					}
				} else {
					this.autoSaveMgr.resetTimer(0);
				}
			}

			FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);

			getEventHandler().onResumed();

			String locale = Locale.getDefault().toString();
			writeInterface.setLocale(locale, locale, locale);

			super.onResume();

			if (this.sbeamObserver != null) {
				this.sbeamObserver.register();
				if (this.sbeamHelper.state != this.sbeamHelper.getState()) {
					this.sbeamObserver.onChange(true);
				}
			}

			/** side sync */
			if (mSideSyncReceiver == null) {
				mSideSyncReceiver = new SideSyncBroadCastReceiver(this);
			}
			IntentFilter intentFilter = new IntentFilter("com.sec.android.sidesync.action.REQUEST_LORDEDOR_FILEINFO");
			this.registerReceiver(mSideSyncReceiver, intentFilter);
			SideSyncStateSender.sendState(this, 1);

			// Draw mode 5 means an animation was interrupted by the pause, so zoom, caret and
			// drawing are restored here.
			if (this.writeView != null && this.writeView.getContentDrawMode() == 5) {
				if(documentSessionManager == null || isFinishing() || isDestroyed()) return;
				updateZoomState();

				// Caret Start
				final WriteEditorView writeView = getWriteView();

				if(mIsPreCaretEnabled) {
					writeView.getCaret().start();
					writeView.setVisibleTrackers(true);
					writeView.setCaretHandlerVisible(true);
				}

				writeView.setVisibleSelectionHandler(true);

				/* Start writing */
				writeView.setContentDrawMode(1);
			}

			return;
		}

		mPrevZoomFactor = 0;


		try {
			// Sets hidden window flags through reflection
			final WindowManager.LayoutParams attrs = getWindow().getAttributes();

			if (attrs != null) {

				// Hidden WindowManager fields are read by reflection. If they do not exist, the
				// exceptions are ignored and the flags are left unchanged.
				Field PRIVATE_FLAG_SOFT_INPUT_ADJUST_RESIZE_FULLSCREEN = WindowManager.LayoutParams.class.getDeclaredField("PRIVATE_FLAG_SOFT_INPUT_ADJUST_RESIZE_FULLSCREEN");
				Field PRIVATE_FLAG_ENABLE_STATUSBAR_OPEN_BY_NOTIFICATION = WindowManager.LayoutParams.class.getDeclaredField("PRIVATE_FLAG_ENABLE_STATUSBAR_OPEN_BY_NOTIFICATION");

				Field privateFlags = attrs.getClass().getField("privateFlags");

				int value = PRIVATE_FLAG_SOFT_INPUT_ADJUST_RESIZE_FULLSCREEN.getInt(PRIVATE_FLAG_SOFT_INPUT_ADJUST_RESIZE_FULLSCREEN) |
						PRIVATE_FLAG_ENABLE_STATUSBAR_OPEN_BY_NOTIFICATION.getInt(PRIVATE_FLAG_ENABLE_STATUSBAR_OPEN_BY_NOTIFICATION);

				privateFlags.setInt(attrs, value);

				getWindow().setAttributes(attrs);

			}
		} catch (NoSuchFieldException e) {

		} catch (IllegalAccessException e) {

		}

		/* Set Go To Page */
		Intent intent = getIntent();
		Uri uri = intent.getData();
		mFindKey = intent.getStringExtra("search-key");
		mSideSyncFocusedPage = intent.getIntExtra("page", -1);
		// With no URI and no chromebook path, a new blank document is created before the
		// superclass opens it.
		if (uri == null && getIntent().getStringExtra("local_path_chromebook") == null) {
			handleNewDocument(intent);
		}

		/* A font name has to be set as default editing font */
		if (initDelayUI && mFontEditCombo != null) {
			mFontEditCombo.removeAllItems();
			mFontEditCombo.updateView(0);
		}

		super.onResume();

		FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);

		getEventHandler().onResumed();

		// With a restore copy pending, the restore prompt's close listener does this instead.
		if (!mExistRestoreFile) {
			afterNewOpenDocuments();
		}

		String locale = Locale.getDefault().toString();
		writeInterface.setLocale(locale, locale, locale);

		mUpdateManager = FrameEngine.getInstance().getCommandManager()
				.getUpdateManager();

		if (this.sbeamObserver != null) {
			this.sbeamObserver.register();
			if (this.sbeamHelper.state != this.sbeamHelper.getState()) {
				this.sbeamObserver.onChange(true);
			}
		}
	}

	@Override
	public void handleNewDocument(Intent intent) {
		//copy blank docx to filesdir, set it to intent and set title
		String path = getFilesDir().getAbsolutePath();
		// Takes a new untitled number and builds "<filesDir>/<default name><number>.<ext>"; for
		// example, "Document.docx" with number 1 gives "Document1.docx". The bundled blank docx is
		// copied there, the intent is pointed at it with newfile=true, and the title is set to the
		// text before the first dot.
		if(!path.endsWith("/")) {
			path += "/";
		}
		String name = this.getResources().getString(R.string.document_name);
		String extension = name.substring(name.lastIndexOf('.') + 1);
		this.removeNewFileNumber();
		String number = this.checkNewFileNumber();
		path = (number != null) ?
				path + name.substring(0, name.lastIndexOf('.')) + number + "." + extension :
				path + name;
		path = validateName(path, false);
		File file = new File(path);
		InputStream in = null;
		FileOutputStream out = null;
		try {
			file.createNewFile();
			in = getResources().openRawResource(R.raw.blank_docx);
			out = new FileOutputStream(file);
			IoUtil.copy(in, out);
			intent.setDataAndType(Uri.fromFile(file), MimeUtils.getMimeTypeFromExtension2(FileUtils.getFileExtension(file.getName())));
			intent.putExtra("newfile", true);
			setIntent(intent);
			name = file.getName();
			if (name != null) {
				name = name.split("\\.")[0];
			}
			setTitle(name);
		} catch (IOException e) {
			// A failed copy deletes the partial file.
			e.printStackTrace();
			if (file.exists()) {
				file.delete();
			}
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Fetches the gesture handler by switching the controller to mode 1 and back. Template
	 * documents are renamed "<default name><number>.<ext>", the keyboard is hidden in free
	 * drawing, and the title gets the read-only suffix if needed.
	 */
	private void afterNewOpenDocuments() {
		if(mHWriteGestureEventHandler == null) {
			byte oldMode = this.getEventController().getMode();
			this.getEventController().setMode((byte) 1);
			mHWriteGestureEventHandler = (HWriteGestureEventHandler)this.getEventController().getActiveHandler();
			this.getEventController().setMode(oldMode);
		}

		if(documentSessionManager != null && documentSessionManager.isTemplateFile()) {
			String name = this.getResources().getString(R.string.document_name);
			String extension = name.substring(name.lastIndexOf('.') + 1);
			name = name.substring(0, name.lastIndexOf('.')) + (mNewFileId) + "." + extension;
			documentSessionManager.setFileName(name);
		}

		if (writeView != null && writeView.isFreedrawMode()) {
			hanldeSoftKeyboard(false);
		}

		FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);

		String fileName = getDocumentSessionManager().getFilename();

		if (mReadOnlyMode) {
			fileName =  fileName + " [" + getResources().getString(R.string.IDS_WritePasswordIdReadOnly) + "]";
		}

		// Set title
		setTitle(fileName);
	}

	/**
	 * After permission and start checks, it pauses event handling, records the zoom for onResume,
	 * and unregisters the SBeam observer and SideSync receiver.
	 */
	@Override
	public void onPause() {
		super.onPause();

		WriteModuleTimer.getInstance().markPause(this);

		boolean isAllPermissionGranted = PermissionUtils.allGranted(PermissionUtils.checkPermissions(this, getCorePermission()));

		if (isAllPermissionGranted == false) {
			super.onPause();
			return;
		}

		if(invalidInit) return;

		getEventHandler().onPaused();

		mIsPause = true;

		mZoomFactor = writeInterface.getZoom(this);

		if (this.sbeamObserver != null) {
			this.sbeamObserver.unregister();
		}

		/** side sync */
		if (mSideSyncReceiver != null) {
			try {
				unregisterReceiver(mSideSyncReceiver);
				mSideSyncReceiver = null;
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			}
		}
		SideSyncStateSender.sendState(this, 0);
	}

	/**
	 * Acts only after the user has left the activity. A modified document that is not online, not
	 * file type 6 or 7, not loading a chart and not already saving is saved as when mStatus is not
	 * 0, and the auto-save timers are paused.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if(invalidInit) return;
		if(mHandleContentView) mHandleContentView = false;

		if (mOnUserLeaveHint) {
			if(documentSessionManager == null) return;
			if(mActivityHided) return;

			IWriteUIManager writeUIManager = getWriteUIManager();
			if (writeUIManager != null) {
				((HWriteUiManager) writeUIManager).setToastsEnabled(false);
			}

			boolean isSpecialType =  documentSessionManager.getFileType() == 6 ||
					documentSessionManager.getFileType() == 7;
			boolean isDocModified = documentSessionManager.isModified();
			boolean isOnlineFile = documentSessionManager.isOnlineFile();

			if(!isDocModified || isOnlineFile || isSpecialType || documentSessionManager.isChartLoading() || documentSessionManager.isSaving()) return;

			if (mStatus != 0) {
				performSave(true);

				if (this.autoSaveMgr != null) {
					AutoSaveManager autoSaveMgr = this.autoSaveMgr;
					if (autoSaveMgr.alwaysTimer != null && autoSaveMgr.alwaysTimer.isEnabled()) {
						autoSaveMgr.alwaysTimer.pause(false);
					}
					if (autoSaveMgr.idleTimer != null && autoSaveMgr.idleTimer.isEnabled()) {
						autoSaveMgr.idleTimer.pause(false);
					}
				}
			}
		}
	}

    static {
        // Loads the native libraries when the class is first initialized, before any activity code
        // runs. TfoWrite is loaded after the libraries listed before it.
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
     * Returns the smallest positive number not yet in the list, records it for this window and
     * keeps the list sorted. Example: [1, 2, 4] gives 3 and becomes [1, 2, 3, 4]. Returns null if
     * this window already holds a number.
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
        while (size < mNewFileNumbers.size() && mNewFileNumbers.get(size).intValue() == i) {
            i++;
            size++;
        }
        mNewFileId = i;
        mNewFileNumbers.add(Integer.valueOf(i));
        Collections.sort(mNewFileNumbers);
        return String.valueOf(i);
    }

    private void removeNewFileNumber() {
        // Removes by position: indexOf finds the entry and remove(int) deletes that index, not the
        // value.
        if (mNewFileId != -1 && mNewFileNumbers.indexOf(mNewFileId) >= 0) {
            ArrayList<Integer> arrayList = mNewFileNumbers;
            arrayList.remove(arrayList.indexOf(Integer.valueOf(mNewFileId)));
            mNewFileId = -1;
        }
    }

    private void initSbeamHelper() {
        this.sbeamHelper = new SbeamHelper(this, "text/DirectSharePolarisViewer", new SbeamHelper.Callback() {
            // A share needs saving first when the document is modified, new, a template, or in
            // free drawing.
            @Override // com.lordedor.androidpc.common.sbeam.SbeamHelper.Callback
            public final boolean isSaveRequired() {
                if (HWrite.this.documentSessionManager == null || HWrite.this.writeView == null) {
                    return false;
                }
                boolean zIsFreedrawMode = HWrite.this.writeView.isFreedrawMode();
                return HWrite.this.documentSessionManager.isModified() || HWrite.this.documentSessionManager.isNewFile() || HWrite.this.documentSessionManager.isTemplateFile() || zIsFreedrawMode;
            }

            // Sharing is blocked for file type 15.
            @Override // com.lordedor.androidpc.common.sbeam.SbeamHelper.Callback
            public final boolean isBlocked() {
                if (HWrite.this.documentSessionManager == null) {
                    return false;
                }
                return HWrite.this.documentSessionManager.getFileType() == 15;
            }
        });
        this.sbeamObserver = new SBeamObserver(new Handler(), this);
    }

    /**
     * Gives SBeam the document's file URI. Content URIs are skipped, and failures are only logged.
     */
    @Override
    public void setSBeamUris() {
        if (this.sbeamHelper == null) {
            return;
        }
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().getScheme() != null && getIntent().getData().getScheme().equals("content")) {
            Log.d("App--", "setSBeamUris : content uri. return.");
            return;
        }
        try {
            String filePath = this.documentSessionManager.getFilePath();
            Uri[] uriArr = {Uri.fromFile(new File(filePath))};
            this.sbeamHelper.setUris(uriArr, this);
        } catch (Exception e) {
            DebugLog.d("App---", "setSBeamUris Exception : " + e.getMessage());
        }
    }

    /**
     * Early returns leave the activity unstarted: no native heap headroom, missing permissions,
     * missing user fonts, or missing shared data (which also sets invalidInit). The desktop mode
     * at startup is recorded for dexOnOffMessage.
     */
    @Override
    public void onCreate(Bundle bundle) {
        DebugLog.d("App---", "onCreate start !");
        WriteModuleTimer.getInstance().trackStart(this);
        invalidInit = false;
        handleBeforeCallSuperOnCrete();
        super.onCreate(bundle);
        NativeLibLoader.loadNativeLibraries(this);
        Intent intent = getIntent();
        if (intent != null) {
            AutoTest.testStart(intent.getBooleanExtra("auto_test", false));
            AutoTest.startLoadingTime();
        }
        FrameEngine.start();
        if (!canStartActivity()) {
            return;
        }
        if (!PermissionUtils.allGranted(PermissionUtils.checkPermissions(this, getCorePermission()))) {
            return;
        }
        if (!checkUserFontInit()) {
            return;
        }
        this.branoniaConnectMgr = new BranoniaConnectMgr(this, getIntent());
        this.mIsOpenedFromBranoniaApp = this.branoniaConnectMgr.isDriveMode();
        this.mIsOpenedFromBranoniaLauncher = getIntent().getBooleanExtra("is_branonia", false);
        setReadOnlyMode(false);
        if (!checkShared()) {
            this.invalidInit = true;
            return;
        }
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
