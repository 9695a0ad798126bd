/*
 * Runs the spreadsheet editor as an Android activity around the engine objects that HclViewLayout
 * holds. onCreate builds an empty frame at once, starts a worker thread that replaces its bars
 * with ones read from UX XML, and at the same time opens the intent's file, or a blank workbook,
 * in an AsyncTask. Opening and saving share the static counter mOpenSaveLock and the mFilePath
 * field, and each successful open or save tells the DOCUMENT_MANAGE service which path this task
 * holds. Chooser results and prompts reach saves through request codes, so a finished save can go
 * on to close the editor or open another file. Most other members keep editor state and ask the
 * frame to redraw through updateViewAll.
 */
package com.lordedor.office.hcell.editor.hcelllib;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.branonia.clientlib.BranoniaClient;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.CommonHncLib;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.skin.DrawElement;
import com.lordedor.androidpc.common.control.skin.IBitmapInfo;
import com.lordedor.androidpc.common.control.skin.Painter;
import com.lordedor.androidpc.common.control.skin.Skin;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.frame.engine.ActorFactory;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.UpdaterFactory;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.policy.PolicyFactory;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclFontFace;
import com.lordedor.office.hcell.HclAutoSaveManager;
import com.lordedor.office.hcell.HclLibraryLoader;
import com.lordedor.office.hcell.HclView;
import com.lordedor.office.hcell.HclViewLayout;
import com.lordedor.office.hcell.HclApp;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.actor.FileActor;
import com.lordedor.office.hcell.editor.hcelllib.command.CommandRegistry;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEditFactory;
import com.lordedor.office.hcell.editor.hcelllib.control.CustomKeyboardBarFactory;
import com.lordedor.office.hcell.editor.hcelllib.dialog.ConfigDlg;
import com.lordedor.office.hcell.editor.hcelllib.dialog.SaveAsDlg;
import com.lordedor.office.hcell.editor.hcelllib.skin.CaptionIconSkin;
import com.lordedor.office.hcell.editor.hcelllib.view.FindReplaceView;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.service.hcell.MiniViewInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Spreadsheet editor activity. Started by the launcher's OPENER intent with category
 * com.lordedor.intent.category.HCELL (through HCellOpener) or by a VIEW intent. The frame UX XML is
 * loaded on a worker thread; the document is opened and saved in AsyncTasks, and sheet actions run
 * either directly or in an ExecuteActionTask with a progress dialog.
 */
public class HCell extends LordedorActivity implements IActivityListener, HclApp.AutoSaveListener {

    /**
     * Log tag shared by the frame loader, the pro-guide launch and the URL handler.
     */
    private static final String TAG = "HCell";

    /** Request code of SaveAsDlg's chooser; onActivityResult saves to the returned file_path. */
    static final int REQUEST_SAVE_AS = 24601;
    /** Request codes of OpenDlg's and RecentOpenDlg's choosers; onActivityResult opens the returned file_path. */
    static final int REQUEST_OPEN_FILE = 24602;
    static final int REQUEST_OPEN_RECENT = 24603;
    /** Request code of the save that the close prompt's Yes starts; the editor closes once it is saved. */
    static final int REQUEST_CLOSE = 24626;
    /** Request code of the save that the save-and-open prompt starts; the new file opens once it is saved. */
    static final int REQUEST_SAVE_AND_OPEN = 7;

    /** Open flags of a normal open; 0x40 is added for read-only. */
    static final int OPEN_ATTR_NORMAL = 512;
    /**
     * confirmReadonlyOpen ORs this bit into the caller's flags, so a normal open of 512 becomes
     * 512 | 0x40 = 576.
     */
    static final int OPEN_ATTR_READONLY = 0x40;

    /** Nonzero while a document is being opened or saved. */
    public static int mOpenSaveLock = 0;
    public static boolean mIsRunningChangedLocaleFontFace = false;
    /**
     * Static cache of the engine's font faces, filled after the first successful open while it is
     * null or empty and kept across editor instances; getPreviousChangedLocaleFontFace searches
     * it.
     */
    public static HclFontFace[] mFontFaces = null;
    public static boolean noUpdateWS = false;
    /**
     * Static guard so loadStringRes preloads the string tables once per process, however many
     * editor instances are created.
     */
    private static boolean isStringResLoaded = false;

    /**
     * Holds the engine's app, view and document; created in onCreate and released in onDestroy.
     * Methods such as setPreviewPrint and InsertImage use it directly, so they rely on onCreate
     * having run.
     */
    public HclViewLayout mHclViewLayout;
    /**
     * Built by initEmptyFrame before the rest of onCreate; the frame load handler later swaps its
     * bars for the ones read from UX XML.
     */
    public Frame mMainFrame;
    /**
     * Null before the first open and after closeDocument, and the empty string for a blank
     * workbook that has no file yet. The autosave listener methods also read and write it.
     */
    public String mFilePath = null;
    /**
     * Flags of the last successful open: OPEN_ATTR_NORMAL, that value with OPEN_ATTR_READONLY
     * added, or 0 for a blank workbook.
     */
    public int mOpenAttr = 0;
    public boolean isOpenedFromWidget = false;
    public boolean isSTCheckButton = false;
    public boolean isSinbad = false;
    public boolean mbBackGround = false;
    public ConfigDlg configDlg = null;
    public MiniViewInfo mMiniViewInfo = null;
    /**
     * Path and extension of the last image given to InsertImage, kept even when the insert itself
     * fails.
     */
    public String mObjectFilePath = "";
    public String mObjectFileType = "";
    public View mProgressView;
    /**
     * At most one observer is registered at a time: CloudOpenCallback unregisters the old one
     * before making a new one, and onDestroy unregisters the last.
     */
    public LocalFileObserver mCloudLodingObserver = null;
    /**
     * Intent kept by onNewIntent while the save-and-open prompt is up; openFileWithSetOpenIntent
     * uses it once and clears it.
     */
    Intent reopenIntent = null;

    private TextView mProgressCaption;
    private ProgressBarDialog mProgressDialog;
    private HclAutoSaveManager mAutoSaveManager;
    private FindReplaceView mFinderViewManager;
    /**
     * Latest action task; each task clears it again in onPostExecute or onCancelled.
     */
    private AsyncTask mAsyncTask;
    /**
     * Cancelled and cleared in onDestroy so a load that ends later sends no result.
     */
    private FrameLoadThread mFrameLoadThread;
    /**
     * Non-null while a FileOpenTask runs; asyncOpenDocument drops new opens until onPostExecute
     * clears it.
     */
    private AsyncTask mOpenTask;
    private Popup mCurrentPopup;
    private PickRangeEdit mPickRangeEdit;
    private Object mPickRangeDialog;
    private Uri mCameraFileUri;
    private Uri mUUIDImageUri;
    private CaptionIconSkin mBitmapInfo;
    private RecalcHandler mRecalcHandler;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mIsChartTextProperty = false;
    private boolean mPreviewPrint = false;
    private int mPreviewCurCount = 0;
    private boolean mEnablePageMove = true;
    private boolean mFreeDrawFrameTab = false;
    private int mRecognizeMode = 0;
    private int mRecogUndoCnt = 0;
    private int mRecogRedoCnt = 0;
    private boolean mRecognizeEmptyBrush = false;
    private int mRecognizeBrushColor = 0xFFFFFFFF;
    private int mRecognizeLineColor = 0xFF000000;
    /** In EMU (12700 per point), as the updater divides by 12700. */
    private float mRecognizeLineWidth = 12700.0f;
    /**
     * Most recent first, with no duplicates, because setRecentShapeIndex removes an earlier copy
     * before inserting at index 0; the same holds for the font list below.
     */
    private final ArrayList<Integer> mRecentShapeList = new ArrayList<Integer>();
    private final ArrayList<String> mRecentlyFonts = new ArrayList<String>();
    private int mSideSyncFocusedPage = -1;
    private boolean mSoftKeyboardMode = false;
    /**
     * Fallback for isDocumentSaved when no document object exists; set true after each open or
     * save and false after each action run or image inserted.
     */
    private boolean mDocumentSaved = true;
    /**
     * Starts as a cell selection (-2) until showTabBarItem records another type.
     */
    private int mSelectedTabType = -2;

    /**
     * Work for asyncExecuteAction: run executes on the worker thread, while getMessage and
     * isAllowDelayedProgressDlg are read on the UI thread before it starts.
     */
    public interface ActionCallback {
        boolean run();
        String getMessage();
        boolean isAllowDelayedProgressDlg();
    }

    /**
     * Hears the end of executeAction, asyncExecuteAction or Print; isCancelable and onCancelAction
     * are used only by ExecuteActionTask.
     */
    public interface ActionListener {
        void onFinishAction();
        boolean isCancelable();
        void onCancelAction();
    }

    /**
     * Handles the engine's recalculation prompt and the end of a long recalculation.
     */
    static final class RecalcHandler {
        final HCell hcell;

        RecalcHandler(HCell hcell) {
            this.hcell = hcell;
        }

        /** Asks whether to recalculate; every answer ends in a delayed recalc. */
        void requestRecalc() {
            // The Yes/No box is attached to the main frame, and its answer goes to an
            // HCellRecalcAnswerListener that receives this handler so it can reach the activity.
            MessageBox.Builder builder = new MessageBox.Builder(hcell, hcell.mMainFrame,
                    MessageBox.MessageBoxCategory.YesNoCategory, MessageBox.MessageBoxIconType.QuestionType,
                    hcell.getString(R.string.IDS_HCellMessageBoxTitle),
                    hcell.getString(R.string.HCell___HclBookRes___HclBook___STRINGTABLE_IDS_RECALC_MSG));
            builder.setOnButtonClickListener(new HCellRecalcAnswerListener(this));
            builder.show();
        }

        void onRecalcEnd() {
            // runOnUiThread runs the runnable at once when already on the UI thread and posts it
            // from any other thread, so this can be called from either.
            hcell.runOnUiThread(new HCellRecalcEndRunnable(this));
        }

        void onFatalError() {
            // Posted the same way, so the runnable that ends the editor runs on the UI thread
            // whichever thread reports the error.
            hcell.runOnUiThread(new HCellFatalErrorFinisher(this));
        }

        LocalFileObserver.FileStateListener fileStateListener() {
            // Each call builds a new listener bound to this handler.
            return new HCellLocalFileListener(this);
        }
    }

    /**
     * Follows a document opened from a cloud folder: repaints after the open and watches the local
     * copy.
     */
    static final class CloudOpenCallback {
        final HCell hcell;

        CloudOpenCallback(HCell hcell) {
            this.hcell = hcell;
        }

        void onOpened(String filePath) {
            // The repaint is posted to the UI thread, while the observer swap below runs on the
            // caller's thread.
            hcell.runOnUiThread(new HCellCloudOpenRepaint(this));
            if (hcell.mCloudLodingObserver != null) {
                // Unregistering first keeps a second cloud open from leaving two observers
                // registered.
                hcell.getContentResolver().unregisterContentObserver(hcell.mCloudLodingObserver);
            }
            hcell.mCloudLodingObserver = new LocalFileObserver(hcell, filePath, new HCellCloudFileListener(this));
            // notifyForDescendants is true, so changes to any uri under LODING_URI also reach the
            // observer.
            hcell.getContentResolver().registerContentObserver(CloudServiceConstants.LODING_URI, true, hcell.mCloudLodingObserver);
        }
    }

    static {
        // Runs once when the class is initialized, so the native libraries are loaded before any
        // instance code runs.
        HclLibraryLoader.loadNativeLibraries();
    }

    public static void loadStringRes(HncResManager resManager) {
        // A null manager or any later call returns at once; the flag is set before the loads, so a
        // load that throws is not tried again.
        if (resManager == null || isStringResLoaded) {
            return;
        }
        isStringResLoaded = true;
        // Each call passes load with a table name and ignores the returned string.
        HncResManager.getString("HclBook", "load");
        HncResManager.getString("HclMain", "load");
        HncResManager.getString("HclUR", "load");
        HncResManager.getString("HCellFuncWizRes", "load");
    }

    // ---------------------------------------------------------------- lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Library setup and the command registry come first; onDestroy undoes them in reverse,
        // with CommandRegistry.release and then CommonHncLib.fini.
        CommonHncLib.init(this);
        CommandRegistry.acquire();
        loadStringRes(new HncResManager(this));

        // The engine is started before initEmptyFrame, which reads FrameEngine.getInstance.
        FrameEngine.start();
        initEmptyFrame();
        // The licence policy, as the other editors build it: restricted opens view only, as does a
        // locked file of the Branonia launcher.
        policy = PolicyFactory.createPolicy(this);
        // Only a launch with is_branonia true can mark the file locked; the locked extra alone is
        // ignored.
        mIsOpenedFromBranoniaLauncher = getIntent().getBooleanExtra("is_branonia", false);
        if (mIsOpenedFromBranoniaLauncher && getIntent().getBooleanExtra("locked", false)) {
            mIsLockedFile = true;
            // The policy changes here before SetViewer and setPaymentUser read it below, so the
            // locked state reaches the engine.
            policy.setState(0);
        }

        // initialize and initLayout build the view before the autosave listener and frame site are
        // attached, all before any document is opened.
        mHclViewLayout = new HclViewLayout(this);
        mHclViewLayout.initialize();
        mHclViewLayout.initLayout(true);
        mHclViewLayout.app.setAutoSaveListener(this);
        mHclViewLayout.app.SetViewer(policy.isRestricted());
        mHclViewLayout.app.setPaymentUser(policy.isPaidUser());
        mHclViewLayout.view.setFrameSite(new HCellViewSite(this));
        // The sheet shows once a workbook is open: the formula bar is built only then.
        mHclViewLayout.setVisibility(View.GONE);
        mRecalcHandler = new RecalcHandler(this);

        // The sheet and the progress row share one FrameLayout, which draws later children over
        // earlier ones, so the progress row sits on top of the sheet.
        FrameLayout content = new FrameLayout(this);
        content.addView(mHclViewLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(createProgressView());
        mMainFrame.setView(content);
        setContentView(mMainFrame.getNativeWidget());

        // Frame loading and the document open start together; neither waits for the other, and
        // each calls updateViewAll when it ends.
        loadFrame();
        startOpenFileByIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHclViewLayout != null) {
            mHclViewLayout.resume();
        }
        // mAutoSaveManager stays null until the first successful open, hence the check.
        if (mAutoSaveManager != null) {
            mAutoSaveManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The layout and autosave pause before the superclass call, while onResume resumes them
        // after it.
        if (mHclViewLayout != null) {
            mHclViewLayout.pause();
        }
        if (mAutoSaveManager != null) {
            mAutoSaveManager.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling sets the flag the thread checks after its load, so a result not yet sent is
        // dropped; the handler also drops messages once the activity is destroyed.
        if (mFrameLoadThread != null) {
            mFrameLoadThread.cancel();
            mFrameLoadThread = null;
        }
        if (mCloudLodingObserver != null) {
            getContentResolver().unregisterContentObserver(mCloudLodingObserver);
            mCloudLodingObserver = null;
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // The frame closes its dialogs first: a dialog's close may still run an action.
        if (mMainFrame != null) {
            FrameEngine.destroy(mMainFrame);
        }
        if (mHclViewLayout != null) {
            // Released after the frame is destroyed, so a dialog closing with the frame still
            // finds the layout.
            mHclViewLayout.release();
        }
        // Gives back the service lock on the current path; a null or empty path sends nothing.
        preventDuplicatedOpen(mFilePath, false);
        CommandRegistry.release();
        CommonHncLib.fini(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // An intent with no data, or with the same uri as the current one, is ignored; otherwise
        // it is kept and dialog 1 asks whether to save before switching.
        Uri uri = intent.getData();
        if (uri == null || getIntent() == null || uri.equals(getIntent().getData())) {
            return;
        }
        reopenIntent = intent;
        showDialog(1);
    }

    @Override
    protected Dialog onCreateDialog(int nId, Bundle bundle) {
        // Id 1 is the only id built here; other ids go to the superclass.
        if (nId != 1) {
            return super.onCreateDialog(nId, bundle);
        }
        MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame, MessageBox.MessageBoxCategory.OkCancelCategory,
                MessageBox.MessageBoxIconType.ErrorType, getString(R.string.IDS_MessageBoxTitle), getString(R.string.IDS_Msg_AskToSaveAndOpenFile));
        builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
            @Override
            public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
                if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                    // Save goes through the save-as chooser when the workbook has edits or sits on
                    // a cloud path; that result returns as REQUEST_SAVE_AND_OPEN, and FileSaveTask
                    // then opens the kept intent. An unedited local file is switched at once.
                    if (!isDocumentSaved() || CloudServiceHelper.isCloudFilePath(mFilePath)) {
                        SaveAsDlg.showSaveAsDialog(REQUEST_SAVE_AND_OPEN);
                    } else {
                        openFileWithSetOpenIntent();
                    }
                } else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
                    // Cancel switches files without saving.
                    openFileWithSetOpenIntent();
                }
            }
        });
        builder.setButtons(
                builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.IDS_Save)),
                builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.IDS_Cancel)));
        builder.show();
        return null;
    }

    /**
     * setIntent comes first because startOpenFileByIntent reads getIntent; clearing the field
     * makes a second call do nothing.
     */
    private void openFileWithSetOpenIntent() {
        if (reopenIntent == null) {
            return;
        }
        setIntent(reopenIntent);
        reopenIntent = null;
        startOpenFileByIntent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every handled result needs RESULT_OK and a file_path extra; a cancelled chooser or a
        // result without a path is dropped.
        if (resultCode != RESULT_OK || data == null || data.getStringExtra("file_path") == null) {
            return;
        }
        String path = data.getStringExtra("file_path");
        // Example: a result for REQUEST_CLOSE saves to the chosen path with no password, and
        // FileSaveTask then calls closeDocument.
        if (requestCode == REQUEST_SAVE_AS || requestCode == REQUEST_CLOSE || requestCode == REQUEST_SAVE_AND_OPEN) {
            saveDocument(path, null, requestCode);
        } else if (requestCode == REQUEST_OPEN_FILE || requestCode == REQUEST_OPEN_RECENT) {
            // Open choosers start an ordinary open, which is dropped while another open task runs.
            asyncOpenDocument(path, OPEN_ATTR_NORMAL);
        }
    }

    // ---------------------------------------------------------------- frame

    private void initEmptyFrame() {
        // Builds the frame at once, in this order: string manager, skin, command manager, then a
        // frame with default bars, so something shows before the worker thread supplies the loaded
        // bars.
        FrameEngine engine = FrameEngine.getInstance();
        engine.createStringManager(getApplication().getPackageName(),
                CommandRegistry.getInstance().resourceIds, CommandRegistry.getInstance().iconIds);
        mBitmapInfo = new CaptionIconSkin(this);
        // Only a missing skin is created here; mBitmapInfo is built on every call either way.
        if (engine.getSkin() == null) {
            engine.setSkin(new Skin(this, new DrawElement(new Painter(this)), null, mBitmapInfo));
        }
        // Actors and updaters are looked up under these package names, and the command list comes
        // from the registry.
        engine.createCommandManager(
                new ActorFactory("com.lordedor.office.hcell.editor.hcelllib.actor"),
                new UpdaterFactory("com.lordedor.office.hcell.editor.hcelllib.updator"),
                CommandRegistry.getInstance().commands);

        mMainFrame = CommandItemFactory.getInstance().createFrame(this, engine.getSkin(), null, "");
        engine.setFrameInfo(mMainFrame, this, this);
        // The second flag is true when the smallest screen width is at least 600dp, so a 600dp
        // tablet gives true and a 360dp phone false.
        mMainFrame.setFrameLayoutInfo(true, getResources().getConfiguration().smallestScreenWidthDp >= 600);
        mMainFrame.setMenuBar(CommandItemFactory.getInstance().createMenuBar(this, engine.getSkin(),
                Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1), "lordedor"));
        mMainFrame.changeToolBox(CommandItemFactory.getInstance().createToolBox(this, engine.getSkin(),
                Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));
        mMainFrame.setToolBar(CommandItemFactory.getInstance().createToolBar(this, engine.getSkin(),
                Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));
        mMainFrame.setStatusBar(CommandItemFactory.getInstance().createStatusBar(this, engine.getSkin(),
                Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));
        mMainFrame.setWorkspace(CommandItemFactory.getInstance().createWorkspace(this, engine.getSkin(),
                Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1), true));
        // Lays out the frame once all its bars and the workspace are set.
        mMainFrame.setFrameLayout();

        // The dialogs' PickRangeEdit and the custom keyboard bar's elements are built by these.
        Loader.getInstance().addControlFactory(new PickRangeEditFactory());
        Loader.getInstance().addControlFactory(new CustomKeyboardBarFactory());

        // The last name picks the phone frame file when the skin reports phone UI; FrameLoadThread
        // later loads this file through its raw id.
        engine.setFrameUxxmlInfo("common_commands.xml", "hcell_commands.xml",
                "common_data_sources.xml", "hcell_data_sources.xml",
                engine.getSkin().isPhoneUI() ? "p_hcell_frame.xml" : "hcell_frame.xml");
    }

    /**
     * A horizontal row of a spinner and a caption, hidden at first; setCaptionOnStatusBar writes
     * the caption and mProgressView exposes the row.
     */
    private View createProgressView() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(new ProgressBar(this));
        mProgressCaption = new TextView(this);
        layout.addView(mProgressCaption);
        layout.setVisibility(View.GONE);
        mProgressView = layout;
        return layout;
    }

    /**
     * Bound to the main looper, so the frame's bars are replaced only on the UI thread.
     */
    private final Handler mFrameLoadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Messages arriving after finish or destroy, and any what other than 0, are dropped.
            if (isFinishing() || isDestroyed() || message.what != 0) {
                return;
            }
            // A null load result, or no frame to put it in, ends the activity.
            if (message.obj == null || mMainFrame == null) {
                finish();
                return;
            }
            Loader.FrameLoadInfo info = (Loader.FrameLoadInfo) message.obj;
            // The loaded bars replace the defaults from initEmptyFrame; the frame then becomes
            // current and its first tool box is set up before one full refresh.
            mMainFrame.setMenuBar(info.menuBar);
            mMainFrame.setStatusBar(info.statusBar);
            mMainFrame.setWorkspace(info.workspace);
            mMainFrame.setToolBar(info.toolBar);
            FrameEngine.getInstance().getFrameListener().setCurrentFrame(mMainFrame);
            mMainFrame.initFirstToolBox();
            updateViewAll();
        }
    };

    private void loadFrame() {
        // The popup manager is read here on the UI thread and handed to the worker.
        mFrameLoadThread = new FrameLoadThread(mFrameLoadHandler, this, mMainFrame.getPopupManager());
        // A non-daemon thread keeps the process alive until run returns; cancel only stops the
        // result from being sent.
        mFrameLoadThread.setDaemon(false);
        mFrameLoadThread.start();
    }

    /** Loads the frame UX XML on a worker thread and hands the result to the handler as what 0. */
    final class FrameLoadThread extends Thread {
        final Handler handler;
        final Context context;
        final PopupManager popupManager;
        /**
         * Read and written only through the synchronized cancel and isCancelled, so the worker
         * sees a cancel made on the UI thread.
         */
        boolean cancelled = false;

        FrameLoadThread(Handler handler, Context context, PopupManager popupManager) {
            this.handler = handler;
            this.context = context;
            this.popupManager = popupManager;
        }

        synchronized void cancel() {
            cancelled = true;
        }

        private synchronized boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void run() {
            // Returns at once when the activity is already finishing as the thread starts.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            Looper.prepare();
            try {
                FrameEngine engine = FrameEngine.getInstance();
                // Cancel is checked before and after the long load; a cancel that lands after the
                // second check is caught by the handler's finishing check.
                if (engine == null || isCancelled()) {
                    return;
                }
                // Data sources are created from the frame's view context before the load that
                // reads the UX XML.
                engine.createDataSourceManager(mMainFrame.getViewContext());
                // The app frame file named in initEmptyFrame is turned into a raw resource id and
                // loaded off the UI thread.
                Loader.FrameLoadInfo info = Loader.getInstance().loadForThread(mMainFrame, context,
                        engine.getStringManager().getRawIdByUxXmlPath(context, engine.getFrameUxxmlInfo().appframeUxxmlFile),
                        popupManager);
                if (isCancelled()) {
                    return;
                }
                Message message = new Message();
                message.what = 0;
                message.obj = info;
                handler.sendMessage(message);
            } catch (Exception e) {
                // The exception is only logged: no message is sent, so the frame keeps its default
                // bars.
                Log.e(TAG, "frame load failed", e);
            }
        }
    }

    public Frame getMainFrame() {
        return mMainFrame;
    }

    public IBitmapInfo getBitmapInfo() {
        return mBitmapInfo;
    }

    // ---------------------------------------------------------------- open / save

    private void startOpenFileByIntent() {
        // Path lookup order: the file_path extra, then local_path_chromebook, then the data uri
        // resolved to a path. With is_new_file true, or no path at all, a blank workbook opens; a
        // VIEW intent with only a content uri opens the path FileUriUtils finds for it.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String path = intent.getStringExtra("file_path");
        Uri uri = intent.getData();
        if (path == null) {
            // The opener hands a file it finds no media uri for in this extra.
            path = intent.getStringExtra("local_path_chromebook");
        }
        if (path == null && uri != null) {
            path = FileUriUtils.getPathFromUri(this, uri);
        }
        if (path != null && !intent.getBooleanExtra("is_new_file", false)) {
            asyncOpenDocument(path, OPEN_ATTR_NORMAL);
        } else {
            newDocument();
        }
    }

    /**
     * At most one open runs at a time: a call while mOpenTask is set is dropped, not queued.
     */
    public void asyncOpenDocument(String filePath, int openAttr) {
        if (mOpenTask != null) {
            return;
        }
        mOpenTask = new FileOpenTask(filePath, openAttr).execute();
    }

    /** Opens a document on a worker thread, holding mOpenSaveLock while it runs. */
    final class FileOpenTask extends AsyncTask<Object, Object, Integer> {
        final String filePath;
        final int openAttr;

        FileOpenTask(String filePath, int openAttr) {
            this.filePath = filePath;
            this.openAttr = openAttr;
        }

        @Override
        protected void onPreExecute() {
            // The lock is raised on the UI thread before the worker starts, so a save tried
            // meanwhile sees mOpenSaveLock above 0 and shows the lock message.
            mOpenSaveLock++;
            showProgress(getString(R.string.IDS_Progress_OpenDocument));
            mHclViewLayout.prepareDocumentOpen();
        }

        @Override
        protected Integer doInBackground(Object... params) {
            // Runs on the worker; onPostExecute treats 0 as success.
            return mHclViewLayout.openDocument(filePath, openAttr);
        }

        @Override
        protected void onPostExecute(Integer ret) {
            mOpenSaveLock--;
            mOpenTask = null;
            hideProgress();
            // A null result or any nonzero code counts as failure: the editor shows the invalid
            // format message and finishes.
            boolean opened = ret != null && ret.intValue() == 0;
            mHclViewLayout.onDocumentOpened(opened);
            if (!opened) {
                Toast.makeText(HCell.this, getString(R.string.msg_invalid_format), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            mHclViewLayout.setVisibility(View.VISIBLE);
            // An empty path is the new workbook, which has no file yet.
            if (!filePath.equals(mFilePath)) {
                // Switching paths gives back the old path's service lock before the new one is
                // taken; reopening the same path keeps it.
                preventDuplicatedOpen(mFilePath, false);
            }
            mFilePath = filePath;
            mOpenAttr = openAttr;
            // A fresh open counts as saved.
            mDocumentSaved = true;
            preventDuplicatedOpen(mFilePath, true);
            // An opened file goes to the top of the launcher's recent list.
            if (!mFilePath.isEmpty()) {
                File file = new File(mFilePath);
                LauncherUtils.insertRecentFile(HCell.this, file.getName(), mFilePath, file.length(), file.lastModified());
            }
            // Each successful open builds a new autosave manager for that document.
            startAutoSave();
            // The font combos' updaters and the cell property dialog read the engine's faces
            // from here; the cell font combo's updater fetches them the same way.
            if (mFontFaces == null || mFontFaces.length == 0) {
                mFontFaces = mHclViewLayout.app.getFontFaces();
            }
            // Cloud paths also get the repaint and a LocalFileObserver on the local copy.
            if (CloudServiceHelper.isCloudFilePath(filePath)) {
                new CloudOpenCallback(HCell.this).onOpened(filePath);
            }
            updateViewAll();
        }
    }

    /** The engine makes a blank workbook when it is asked to open an empty path. */
    public void newDocument() {
        // The current path's lock is given back first; the blank open uses flags 0 and, on
        // success, sets mFilePath to the empty string, which preventDuplicatedOpen then skips.
        preventDuplicatedOpen(mFilePath, false);
        asyncOpenDocument("", 0);
    }

    /** Tells the document manage service that filePath is open in this task (lock) or closed. */
    private void preventDuplicatedOpen(String filePath, boolean lock) {
        // Null or empty paths send nothing, so a blank workbook never takes a lock.
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        Intent intent = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE");
        intent.setPackage(getPackageName());
        intent.putExtra("lock", lock);
        intent.putExtra("file_path", Uri.fromFile(new File(filePath)).toString());
        intent.putExtra("task_id", getTaskId());
        // From Android O, apps not in the foreground may not start plain services, so
        // startForegroundService is used there and startService on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    public void saveDocument(String filePath, String password, int requestCode) {
        // A running open or save blocks this save with a warning that does not finish the editor.
        if (mOpenSaveLock > 0) {
            showLockErrorMsgBox(false);
            return;
        }
        // A cell edit still in progress is committed first; if editing cannot be ended, nothing is
        // saved.
        if (!exitEditMode()) {
            return;
        }
        // A given password becomes the workbook's open password, which the engine writes with it.
        if (password != null) {
            mHclViewLayout.view.setReadPwd(password);
        }
        // requestCode is carried through to FileSaveTask, which decides from it what follows a
        // successful save.
        new FileSaveTask(filePath, requestCode).execute();
    }

    /** Saves on a worker thread, holding mOpenSaveLock while it runs. */
    final class FileSaveTask extends AsyncTask<Object, Object, Boolean> {
        final String filePath;
        final int requestCode;

        FileSaveTask(String filePath, int requestCode) {
            this.filePath = filePath;
            this.requestCode = requestCode;
        }

        @Override
        protected void onPreExecute() {
            // The lock is raised and the layout is marked as saving until onPostExecute.
            mOpenSaveLock++;
            mHclViewLayout.setIsSaving(true);
            showProgress(getString(R.string.IDS_Progress_SaveDocument));
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            return mHclViewLayout.view.saveDocument(filePath, 0);
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            // The lock and the saving flag are cleared first, whether the save succeeded or
            // failed.
            mOpenSaveLock--;
            mHclViewLayout.setIsSaving(false);
            hideProgress();
            if (ok != null && ok) {
                // Saving under a new path moves the service lock from the old path to the new one.
                if (!filePath.equals(mFilePath)) {
                    preventDuplicatedOpen(mFilePath, false);
                    preventDuplicatedOpen(filePath, true);
                }
                mFilePath = filePath;
                mDocumentSaved = true;
                if (mAutoSaveManager != null) {
                    // The autosave copy is deleted once the real file is written.
                    mAutoSaveManager.deleteSaveFile();
                }
                Toast.makeText(HCell.this, String.format(getString(R.string.IDS_FileSaveProgress_Message_Done), filePath), Toast.LENGTH_SHORT).show();
                // REQUEST_CLOSE closes the editor after the save and REQUEST_SAVE_AND_OPEN
                // switches to the intent kept by onNewIntent; other codes stay in the editor, and
                // a failed save runs neither.
                if (requestCode == REQUEST_CLOSE) {
                    closeDocument();
                } else if (requestCode == REQUEST_SAVE_AND_OPEN) {
                    openFileWithSetOpenIntent();
                }
            } else {
                Toast.makeText(HCell.this, getString(R.string.IDS_Msg_Fail_Save_External_Sdcard), Toast.LENGTH_LONG).show();
            }
        }
    }

    /** Closes the workbook, asking first to save an edited one (FileActor.RunAfterSave). */
    public void onCloseDocument() {
        // RunAfterSave gets both the work and REQUEST_CLOSE, the code under which a save started
        // from its prompt returns to onActivityResult and then FileSaveTask.
        FileActor.RunAfterSave(new FileActor.IAfterRun() {
            @Override
            public void run() {
                closeDocument();
            }

            @Override
            public int getRequestID() {
                return REQUEST_CLOSE;
            }
        });
    }

    private void closeDocument() {
        if (mHclViewLayout != null && mHclViewLayout.view != null) {
            mHclViewLayout.view.closeDocument();
        }
        preventDuplicatedOpen(mFilePath, false);
        // Clearing the path before finish means onDestroy's preventDuplicatedOpen finds null and
        // sends nothing more.
        mFilePath = null;
        finish();
    }

    public boolean isDocumentSaved() {
        // With a document object its modified flag decides; before one exists, the field kept by
        // open, save and actions is used.
        if (mHclViewLayout == null || mHclViewLayout.doc == null) {
            return mDocumentSaved;
        }
        return !mHclViewLayout.doc.isModified();
    }

    public String getDocumentPath() {
        return mFilePath;
    }

    /** CSV and text files cannot carry a password. */
    public boolean isPwdSupportedFile() {
        // No path yet counts as supporting a password. The match ignores case, so book.CSV gives
        // false, book.xlsx gives true, and a null extension gives true.
        if (mFilePath == null) {
            return true;
        }
        String ext = FileUtils.getExtension(mFilePath);
        return ext == null || !(ext.equalsIgnoreCase("csv") || ext.equalsIgnoreCase("txt"));
    }

    /**
     * Yes marks the layout read-only and opens with OPEN_ATTR_READONLY added; No opens with the
     * flags unchanged. Either open is dropped if another is already running.
     */
    public void confirmReadonlyOpen(final String filePath, final int openAttr) {
        MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame, MessageBox.MessageBoxCategory.YesNoCategory,
                MessageBox.MessageBoxIconType.QuestionType, getString(R.string.IDS_HCellMessageBoxTitle),
                getString(R.string.IDS_WritePasswordIdReadOnly));
        builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
            @Override
            public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
                if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                    mHclViewLayout.setReadOnly();
                    asyncOpenDocument(filePath, openAttr | OPEN_ATTR_READONLY);
                } else {
                    asyncOpenDocument(filePath, openAttr);
                }
            }
        });
        builder.show();
    }

    /**
     * Only with finishAfter set does the OK button finish the editor; otherwise the box just
     * closes.
     */
    public void showLockErrorMsgBox(boolean finishAfter) {
        MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame, MessageBox.MessageBoxCategory.OkCategory,
                MessageBox.MessageBoxIconType.WarningType, getString(R.string.IDS_HCellMessageBoxTitle),
                getString(R.string.IDS_Task_Progress_Message_INProgressing));
        if (finishAfter) {
            builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                @Override
                public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
                    finish();
                }
            });
        }
        builder.show();
    }

    /** Probes writability by opening in append mode; on failure offers the save-as dialog. */
    public boolean checkExtMountWritable(String targetPath, String targetExt, int requestCode) {
        // Append mode opens the file for writing without cutting it short; success returns true.
        // Any exception shows a Yes/No box whose Yes opens the save-as dialog, and false returns
        // at once without waiting for the answer.
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(targetPath, true);
            return true;
        } catch (Exception e) {
            MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame, MessageBox.MessageBoxCategory.YesNoCategory,
                    MessageBox.MessageBoxIconType.QuestionType, getString(R.string.IDS_LordedorOffice),
                    getString(R.string.IDS_CheckExternalStorageWritable_MessageBox_Msg));
            // The anonymous listener needs a final variable, so the parameter is copied.
            final int code = requestCode;
            builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                @Override
                public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
                    if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                        SaveAsDlg.showSaveAsDialog(code, false);
                    }
                }
            });
            builder.show();
            return false;
        } finally {
            // The stream is closed on both paths, and an error while closing is ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Depth first: subfolders recurse, files that cannot be deleted are scheduled for removal when
     * the JVM exits, and the result only says whether f itself was deleted. A missing f returns
     * true.
     */
    public boolean FolderDelete(File f) {
        if (!f.exists()) {
            return true;
        }
        File[] files = f.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    FolderDelete(file);
                } else if (!file.delete()) {
                    file.deleteOnExit();
                }
            }
        }
        return f.delete();
    }

    public HclAutoSaveManager getAutoSaveManager() {
        return mAutoSaveManager;
    }

    /** The manager keeps the document it was built with, so it is rebuilt for each document. */
    private void startAutoSave() {
        // The old manager is paused before it is dropped.
        if (mAutoSaveManager != null) {
            mAutoSaveManager.onPause();
        }
        mAutoSaveManager = new HclAutoSaveManager(this, mHclViewLayout);
        mAutoSaveManager.scheduleAutoSaves();
    }

    // ---------------------------------------------------------------- HclApp.AutoSaveListener

    private boolean mAutoSaveEnabled = true;
    private boolean mSaveOnExit = false;
    /**
     * isFileInUse is true only while a save is running and the asked path equals the recorded
     * autosave path.
     */
    private boolean mAutoSaving = false;
    private boolean mAutoSaveShowMessage = false;
    private String mAutoSavePath = null;

    @Override
    public void setFilePath(String path) {
        mFilePath = path;
    }

    @Override
    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public void setAutoSaveEnabled(boolean enabled) {
        mAutoSaveEnabled = enabled;
    }

    @Override
    public boolean isAutoSaveEnabled() {
        // Print preview turns autosave off, whatever setAutoSaveEnabled last set.
        return mAutoSaveEnabled && !mPreviewPrint;
    }

    @Override
    public void setSaveOnExit(boolean save) {
        mSaveOnExit = save;
    }

    @Override
    public boolean isSaveSupported(String path) {
        // Only csv is refused, in any case; a null path or a null extension counts as supported.
        String ext = path == null ? null : FileUtils.getExtension(path);
        return ext == null || !ext.equalsIgnoreCase("csv");
    }

    @Override
    public void showSaveError(String errorPath) {
        Toast.makeText(this, getString(R.string.IDS_Msg_Fail_Save_External_Sdcard), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isSaveRequired() {
        return !isDocumentSaved();
    }

    /** An autosave file is in use when this editor writes to it. */
    @Override
    public boolean isFileInUse(String path) {
        return path != null && path.equals(mAutoSavePath) && mAutoSaving;
    }

    @Override
    public void removeAutoSaveFile(String path) {
        // Only the recorded autosave path is forgotten; other paths are ignored.
        if (path != null && path.equals(mAutoSavePath)) {
            mAutoSavePath = null;
        }
    }

    @Override
    public void setSaving(boolean saving) {
        mAutoSaving = saving;
    }

    @Override
    public void setShowMessage(boolean showMessage) {
        mAutoSaveShowMessage = showMessage;
    }

    @Override
    public void setAutoSavePath(String path) {
        mAutoSavePath = path;
    }

    public void saveAsBranonia(String title, String[] extensions, int selectExtIdx, String path, int requestCode) {
        // The chooser's answer comes back to onActivityResult under requestCode and is saved when
        // it is one of the three save codes.
        startActivityForResult(BranoniaClient.createSaveAsIntent2(title, extensions, selectExtIdx, path), requestCode);
    }

    public void saveAsBranonia(String title, String extension, String path, int requestCode) {
        startActivityForResult(BranoniaClient.createSaveAsIntent3(title, extension, path), requestCode);
    }

    public void openBranonia(String path) {
        // A null or empty path opens the picker with no base folder; the extension list goes in
        // the INCLUDE_EXT_LIST extra, and the answer returns as REQUEST_OPEN_FILE.
        File baseDir = (path != null && !path.isEmpty()) ? new File(path) : null;
        Intent intent = BranoniaClient.createFilePickerIntent2(baseDir);
        intent.addCategory("com.branonia.intent.category.DEFAULT");
        intent.putExtra("com.branonia.intent.extra.INCLUDE_EXT_LIST", new String[]{"xls", "xlsx", "cell", "csv"});
        startActivityForResult(intent, REQUEST_OPEN_FILE);
    }

    public void showUpgradeBranoniaProGuide() {
        // A missing activity is logged rather than thrown out of the editor.
        try {
            startActivity(BranoniaClient.createProGuideIntent());
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "pro guide", e);
        }
    }

    public void launchUrlHandler(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no handler for " + url);
        }
    }

    /** Closes after the open modal dialog goes away, used when a fatal error hits during a dialog. */
    void finishAfterDialogClosed() {
        FrameEngine.getInstance().closeDialog();
        finish();
    }

    public int getSideSyncFocusedPage() {
        return mSideSyncFocusedPage;
    }

    // ---------------------------------------------------------------- actions

    /**
     * Runs action aid with set. With showProgress and a listener, it runs in an ExecuteActionTask
     * and the listener hears the end; otherwise it runs here.
     */
    public boolean executeAction(int aid, HncParameterSet set, ActionListener listener, boolean showProgress) {
        // With showProgress true and a listener, this returns true at once and the action's own
        // result stays inside the task; otherwise the action's result is returned and the
        // listener, if any, hears the end right after.
        if (mHclViewLayout == null) {
            return false;
        }
        if (showProgress && listener != null) {
            setAsyncTask(new ExecuteActionTask(aid, set, listener).execute());
            return true;
        }
        boolean ret = runAction(aid, set);
        if (listener != null) {
            listener.onFinishAction();
        }
        return ret;
    }

    private boolean runAction(int aid, HncParameterSet set) {
        // A null action returns false without touching the saved flag; any action that runs marks
        // the workbook unsaved, whatever it returned.
        HclAppAction action = mHclViewLayout.createAction(aid);
        if (action == null) {
            return false;
        }
        boolean ret = action.execute(set);
        // The action is released right after it executes and is not reused.
        action.release();
        mDocumentSaved = false;
        return ret;
    }

    final class ExecuteActionTask extends AsyncTask<Object, Object, Boolean> {
        final int aid;
        final HncParameterSet set;
        final ActionListener listener;

        ExecuteActionTask(int aid, HncParameterSet set, ActionListener listener) {
            this.aid = aid;
            this.set = set;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            showProgress(getString(R.string.IDS_Task_Progress_Message_Progressing));
            // showProgress has just created the dialog if it was missing, and the listener decides
            // whether back can cancel it.
            mProgressDialog.setCancelable(listener.isCancelable());
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            // runAction, and so the engine action, runs on the worker thread here.
            return runAction(aid, set);
        }

        /**
         * Runs in place of onPostExecute when the task is cancelled, so the listener hears
         * onCancelAction and not onFinishAction, and no refresh is made.
         */
        @Override
        protected void onCancelled() {
            hideProgress();
            mAsyncTask = null;
            listener.onCancelAction();
        }

        @Override
        protected void onPostExecute(Boolean ret) {
            hideProgress();
            mAsyncTask = null;
            // The frame is refreshed before the listener is told the action ended.
            updateViewAll();
            listener.onFinishAction();
        }
    }

    /** Runs callback on a worker thread; the progress dialog shows when the callback allows it. */
    public boolean asyncExecuteAction(final ActionCallback callback, final ActionListener listener) {
        if (callback == null) {
            return false;
        }
        AsyncTask<Object, Object, Boolean> task = new AsyncTask<Object, Object, Boolean>() {
            @Override
            protected void onPreExecute() {
                // When the callback refuses the dialog none is shown; the later hideProgress then
                // does nothing.
                if (callback.isAllowDelayedProgressDlg()) {
                    String message = callback.getMessage();
                    // A null or empty message falls back to the generic progressing text.
                    showProgress(message != null && !message.isEmpty() ? message
                            : getString(R.string.IDS_Task_Progress_Message_Progressing));
                }
            }

            @Override
            protected Boolean doInBackground(Object... params) {
                // Runs the callback on the worker; a null Boolean result is passed to
                // onPostExecute, which does not read it.
                return callback.run();
            }

            @Override
            protected void onPostExecute(Boolean ret) {
                hideProgress();
                mAsyncTask = null;
                updateViewAll();
                if (listener != null) {
                    listener.onFinishAction();
                }
            }
        };
        setAsyncTask(task.execute());
        return true;
    }

    public void setAsyncTask(AsyncTask task) {
        mAsyncTask = task;
    }

    public Dialog GetProgressDialog() {
        return mProgressDialog;
    }

    private void showProgress(String message) {
        // One dialog is created and reused for opens, saves and actions, with only its message
        // changed; it is not shown once the activity is finishing.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressBarDialog(this, ProgressBarDialog.HCELL_PROGRESS_DLG);
        }
        mProgressDialog.setMessage(message);
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    private void hideProgress() {
        // Does nothing when the dialog was never made or is not showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void setCaptionOnStatusBar(String caption) {
        if (mProgressCaption != null) {
            mProgressCaption.setText(caption);
        }
    }

    public boolean exitEditMode() {
        // Returns true when no cell is being edited afterwards, and false without a view or if the
        // edit is still open after endEdit.
        if (mHclViewLayout == null || mHclViewLayout.view == null) {
            return false;
        }
        if (mHclViewLayout.view.isEditing()) {
            // true keeps the text typed so far, as the formula bar's complete button does.
            mHclViewLayout.view.endEdit(true);
        }
        return !mHclViewLayout.view.isEditing();
    }

    // ---------------------------------------------------------------- view / UI state

    public void updateViewAll() {
        // Redraws only when the engine has a current frame; before that the call does nothing.
        if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
            FrameEngine.getInstance().getFrame().updateView(0);
        }
    }

    public void updateCellSelectionInfo() {
        if (mHclViewLayout != null) {
            mHclViewLayout.refreshFormulaBar();
        }
    }

    public void updateToolBox(int type) {
        showTabBarItem(type);
        updateViewAll();
    }

    /** type is the selected object type, -2 for a cell selection; the updaters pick the tab from it. */
    public void showTabBarItem(int type) {
        // Records the type, then redraws the frame.
        mSelectedTabType = type;
        updateViewAll();
    }

    public void HideAllMenuBarNewFrame() {
        FrameEngine.getInstance().closePopup();
    }

    public void MenuBarFrameEnabled() {
        updateViewAll();
    }

    public void CheckWorkSpaceState(boolean show) {
        if (mMainFrame != null) {
            mMainFrame.showWorkspace(show);
        }
    }

    public void setVisibilityFirstStatusBarOnOrientation() {
        if (mMainFrame != null) {
            mMainFrame.showStatusBar(true);
        }
    }

    public void hideCustomKeyboardBar() {
        // Clears the flag that evaluateInputViewShown reports, then hides the keyboard through the
        // layout.
        mSoftKeyboardMode = false;
        if (mHclViewLayout != null) {
            mHclViewLayout.hideKeyboard();
        }
    }

    public boolean isSoftKeyboardMode() {
        return mSoftKeyboardMode;
    }

    public boolean IsChartTextProperty() {
        return mIsChartTextProperty;
    }

    public void setCurrentPopup(Popup popup) {
        mCurrentPopup = popup;
    }

    public void setEnablePageMove(boolean enable) {
        mEnablePageMove = enable;
    }

    public FindReplaceView getFinderViewManager() {
        return mFinderViewManager;
    }

    public void setFinderViewManager(FindReplaceView finder) {
        mFinderViewManager = finder;
    }

    /** Phone UI: hands range picking to the sheet view for edit, reporting to listener. */
    public void setPickRangeEditView(PickRangeEdit edit, HclView.ViewEventListener listener,
                                     com.lordedor.androidpc.common.control.container.Dialog dialog) {
        // The edit and its dialog are kept, the listener takes the sheet's events, pick-range mode
        // is turned on, and focus moves to the edit last.
        mPickRangeEdit = edit;
        mPickRangeDialog = dialog;
        HclView view = mHclViewLayout.getHclView();
        view.setListener(listener);
        view.setPickRangeMode(true);
        edit.setFocus();
    }

    public void setCameraFileUri(Uri uri) {
        mCameraFileUri = uri;
    }

    public void setUUIDImageUri(Uri uri) {
        mUUIDImageUri = uri;
    }

    public void InsertImage(String path, boolean fromGallery) {
        // A null path is ignored; after that, path and extension are kept even with no document or
        // a failed insert, and only a successful insert marks the workbook unsaved.
        if (path == null) {
            return;
        }
        mObjectFilePath = path;
        mObjectFileType = FileUtils.getExtension(path);
        if (mHclViewLayout.doc != null && mHclViewLayout.doc.insertPicture(path)) {
            mDocumentSaved = false;
            updateViewAll();
        }
    }

    // ---------------------------------------------------------------- fonts

    public ArrayList<String> getUnSupportFonts() {
        // A new empty list on each call.
        return new ArrayList<String>();
    }

    /** Maps a localized font face name back to the name it had before the locale change. */
    public String getPreviousChangedLocaleFontFace(String localeFontName) {
        // Linear search of the cached faces: a face whose localized name matches returns its other
        // name; no match, no cache or a null input returns the input unchanged.
        if (mFontFaces != null) {
            for (HclFontFace face : mFontFaces) {
                if (localeFontName != null && localeFontName.equals(face.getFontFaceName(true))) {
                    return face.getFontFaceName(false);
                }
            }
        }
        return localeFontName;
    }

    public void setRecentlyFont(String faceName) {
        // Moves faceName to the front, so [A, B, C] with B gives [B, A, C]; a name not in the list
        // is just put first.
        mRecentlyFonts.remove(faceName);
        mRecentlyFonts.add(0, faceName);
    }

    // ---------------------------------------------------------------- shapes / free draw

    public ArrayList<Integer> getRecentShapeList() {
        return mRecentShapeList;
    }

    public void setRecentShapeIndex(int shapeIdx) {
        // Integer.valueOf makes remove drop that value, not the element at that index; [5, 2] with
        // shapeIdx 2 becomes [2, 5].
        mRecentShapeList.remove(Integer.valueOf(shapeIdx));
        mRecentShapeList.add(0, shapeIdx);
    }

    public void setFreeDrawFrameTab(boolean freeDraw) {
        mFreeDrawFrameTab = freeDraw;
        updateViewAll();
    }

    public void runRecognizeView() {
        // Starting the view clears the mode and both undo and redo counts.
        mRecognizeMode = 0;
        mRecogUndoCnt = 0;
        mRecogRedoCnt = 0;
    }

    public void closeRecognizeView() {
        mRecognizeMode = 0;
    }

    public void setSBeamUris() {
    }

    public int getRecognizeMode() {
        return mRecognizeMode;
    }

    public void setRecognizeMode(int mode) {
        mRecognizeMode = mode;
    }

    public boolean getEnableRecognize() {
        return mRecognizeMode != 0;
    }

    public void toggleRecogShape() {
        // Any nonzero mode goes to 0 and 0 goes to 1, so mode 2 toggles to 0.
        mRecognizeMode = mRecognizeMode == 0 ? 1 : 0;
    }

    public boolean isExistRecogShapes() {
        // Shapes count as present whenever there is anything to undo.
        return mRecogUndoCnt > 0;
    }

    public void deleteAllRecogShapes() {
        mRecogUndoCnt = 0;
        mRecogRedoCnt = 0;
    }

    public int getRecogUndoCnt() {
        return mRecogUndoCnt;
    }

    public void setRecogUndoCnt(int count) {
        mRecogUndoCnt = count;
    }

    public int getRecogRedoCnt() {
        return mRecogRedoCnt;
    }

    public void setRecogRedoCnt(int count) {
        mRecogRedoCnt = count;
    }

    public boolean IsRecognizeEmptyBrush() {
        return mRecognizeEmptyBrush;
    }

    public void SetRecognizeEmptyBrush(boolean empty) {
        mRecognizeEmptyBrush = empty;
    }

    public int GetRecognizeBrushColor() {
        return mRecognizeBrushColor;
    }

    public void SetRecognizeBrushColor(int color) {
        mRecognizeBrushColor = color;
        // Choosing a color also turns the empty brush off.
        mRecognizeEmptyBrush = false;
    }

    public int GetRecognizeLineColor() {
        return mRecognizeLineColor;
    }

    public void SetRecognizeLineColor(int color) {
        mRecognizeLineColor = color;
    }

    public float GetRecognizeLineWidth() {
        return mRecognizeLineWidth;
    }

    public void SetRecognizeLineWidth(float width) {
        mRecognizeLineWidth = width;
    }

    // ---------------------------------------------------------------- print preview

    public boolean isPreviewPrint() {
        return mPreviewPrint;
    }

    public void setPreviewPrint(boolean preview) {
        // Each switch, on or off, restarts at page 0 and tells the view.
        mPreviewPrint = preview;
        mPreviewCurCount = 0;
        mHclViewLayout.view.setPreviewingPrint(preview);
    }

    public int getPreviewCurCount() {
        return mPreviewCurCount;
    }

    public int getPreviewTotalCount() {
        return mHclViewLayout.view.GetTotalPrintPage();
    }

    public boolean nextPreviewPage() {
        // The index runs from 0 to total minus 1: with 3 pages, index 2 returns false and stays
        // put; with 0 pages the limit is -1, so it never moves.
        if (mPreviewCurCount >= getPreviewTotalCount() - 1) {
            return false;
        }
        mPreviewCurCount++;
        updateViewAll();
        return true;
    }

    public boolean prevPreviewPage() {
        // Page 0 is the floor; going back from it returns false and nothing is redrawn.
        if (mPreviewCurCount <= 0) {
            return false;
        }
        mPreviewCurCount--;
        updateViewAll();
        return true;
    }

    private boolean mPreviewLandscape = false;

    public void previewPortrait() {
        mPreviewLandscape = false;
        updateViewAll();
    }

    public void previewLandscape() {
        mPreviewLandscape = true;
        updateViewAll();
    }

    private HncParameterSet mPrintSet;
    private File mPrintOutDir;

    /** Keeps the print settings for the print service started right after. */
    public void initPrint(HncParameterSet set, File outDir) {
        // Stores the settings and folder only; printing itself happens in Print.
        mPrintSet = set;
        mPrintOutDir = outDir;
    }

    public boolean Print(HncParameterSet set, File outDir, ActionListener listener) {
        initPrint(set, outDir);
        // Creates the folder and any missing parents before printing.
        outDir.mkdirs();
        boolean ret = mHclViewLayout.view.executePrint(set);
        if (listener != null) {
            listener.onFinishAction();
        }
        return ret;
    }

    // ---------------------------------------------------------------- IActivityListener

    @Override
    public void onShowFrameKeyBoard(boolean show) {
        // evaluateInputViewShown reports this flag back to the engine.
        mSoftKeyboardMode = show;
    }

    @Override
    public void onGoingAnimation(int animation, float fProgress) {
    }

    @Override
    public void onStartAnimation(int animation, Size startSize, Size endSize) {
    }

    @Override
    public void onStopAnimation(int animation) {
    }

    @Override
    public boolean evaluateInputViewShown() {
        return mSoftKeyboardMode;
    }

    @Override
    public void onSearchText(String text) {
    }

    @Override
    public void onRequestCommitText(int what) {
    }

    @Override
    public void preChangeFileMode(boolean isFileMode) {
        // Entering file mode commits any cell edit first; leaving it does nothing.
        if (isFileMode) {
            exitEditMode();
        }
    }

    @Override
    public int getMatchWorkspaceItemIndex(IControl iControl) {
        return -1;
    }

    @Override
    public void changeToolBox(Button button) {
    }

    @Override
    public void setWillChangeLayout() {
    }

    @Override
    public void showToolBox(boolean show) {
        // These four show calls go straight to the main frame built in onCreate.
        mMainFrame.showToolBox(show);
    }

    @Override
    public void showToolBar(boolean show) {
        mMainFrame.showToolBar(show);
    }

    @Override
    public void showStatusBar(boolean show) {
        mMainFrame.showStatusBar(show);
    }

    @Override
    public void showWorkspace(boolean show) {
        mMainFrame.showWorkspace(show);
    }
}
