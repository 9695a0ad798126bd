package com.lordedor.office.hshow.editor.hshowlib;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.renderscript.Int2;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.util.MediaScanUtil;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.api.SlideShowManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.editor.hshowlib.dlg.ChangeFontDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.HslDialog;
import com.lordedor.office.hshow.editor.hshowlib.view.FindReplaceView;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.lordedor.office.hshow.utils.PathUtils;
import com.branonia.clientlib.AuthCallback;
import java.io.File;
import java.io.IOException;

/**
 * Editor activity for show documents. It starts long-running document work as async tasks and
 * serves a remote slide show controller through the SlideShowHost callbacks below.
 */
public class HShow extends LordedorActivity implements
        AudioManager.OnAudioFocusChangeListener,
        IActivityListener,
        SBeamListener,
        SideSyncDocumentSource,
        SlideShowHost,
        HspClipboardManager.TransactionListener,
        HspCursor.CursorInitListener,
        AuthCallback {

    private HslApp mHslApp;
    ProgressBarDialog mHslProgressDialog;
    private String mDocumentPath = null;
    private String mOpenDocumentPath = null;
    private boolean mIsTemplateFile = false;
    private AsyncTask<?, ?, ?> mFileSaveTask;
    private AsyncTask<?, ?, ?> mRunShowTask;
    private AsyncTask<?, ?, ?> mFreeDrawTask;
    private AsyncTask<?, ?, ?> mRunActionTask;
    private AsyncTask<?, ?, ?> mFontReplaceTask;
    private AsyncTask<?, ?, ?> mSetBackgroundTask;
    private AsyncTask<?, ?, ?> mImageActionTask;
    private AsyncTask<?, ?, ?> mFindReplaceTask;
    private AsyncTask<?, ?, ?> mHeaderfooterTask;
    private AsyncTask<?, ?, ?> mOpenFileByCheckPassTask;
    private AsyncTask<?, ?, ?> mSetupPageTask;
    private AsyncTask<?, ?, ?> mPrintTask;
    private AsyncTask<?, ?, ?> mThemeApplyTask;
    private HslSlideShowRunShowView mHslSlideShowView;
    private FindReplaceView mFinderViewManager;
    private boolean mIsWorkspaceFolding = true;
    private Button.OnTouchedButtonListener menuButtonListener;
    private SlideShowManager mRemoteManager = null;
    private MessageBox.Builder inkBuilder = null;
    private int mRunActionTaskRef = 0;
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

        String str = "";
        Panel panel = menuBar.getItemWorkspacePanel();
        int index = -1;

        if(clicked == menuBar.getFileMenuButton()) {
            str = "{IDS_File}";
            index = workspace.getIndexFromWorkspaceItem(workspace.findWorkspaceItemById(
                        FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), str)));
            return index;
        }

        Button button = (Button)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), "{IDS_Insert}"));
        if(button != null && button == clicked) {
            str = "{IDS_Insert}";
            index =workspace.getIndexFromWorkspaceItem(
                    workspace.findWorkspaceItemById(
                            FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), str)));
        }

        button = (Button)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), "{IDS_Edit}"));
        if(button != null && button == clicked) {
            str = "{IDC_Workspace_SlideEdit}";
            index =workspace.getIndexFromWorkspaceItem(
                    workspace.findWorkspaceItemById(
                            FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), str)));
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
            str = "{IDS_Preview}";
            index =workspace.getIndexFromWorkspaceItem(
                    workspace.findWorkspaceItemById(
                            FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), str)));
        }

        button = (Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), "{IDS_FreeDraw}"));
        if(button != null && button == clicked) {
            str = "{IDS_InsertFreeDraw}";
            index =workspace.getIndexFromWorkspaceItem(
                    workspace.findWorkspaceItemById(
                            FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), str)));
        }
        button = (Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), "{IDS_ReadOnlyMode}"));
        if(button != null && button == clicked) {
            str = "{IDS_ReadOnlyMode}";
            index =workspace.getIndexFromWorkspaceItem(
                    workspace.findWorkspaceItemById(
                            FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), str)));
        }

        for(int i = 0; i < IDS_MAJOR_MENULIST.length; i++) {
            button = (Button)panel.findById(
                    FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), IDS_MAJOR_MENULIST[i]));
            if(button != null && button == clicked) {
                str = "{IDS_Edit}";
                index =workspace.getIndexFromWorkspaceItem(
                        workspace.findWorkspaceItemById(
                                FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), str)));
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
        case 103:
            setDimBehindValue(false);
            lifeCycleType = 103;
            break;
        case 104:
            lifeCycleType = 104;
            setDimBehindValue(true);
            break;
        case 105:
            lifeCycleType = 105;
            break;
        case 106:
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
                        act.execute();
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
}
