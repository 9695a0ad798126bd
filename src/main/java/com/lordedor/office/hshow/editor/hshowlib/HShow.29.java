package com.lordedor.office.hshow.editor.hshowlib;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.control.widget.Splash;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspBitmapLoader;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.AutoSaveManager;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.editor.hshowlib.dlg.AnimationOptionDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.OpenWritePasswordDialog;
import com.lordedor.office.hshow.editor.hshowlib.dlg.SetActionDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.TransitionOptionDlg;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.utils.PathUtils;
import com.branonia.clientlib.AuthCallback;
import java.io.File;

public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener, IActivityListener,
        SBeamListener, SideSyncDocumentSource, SlideShowHost,
        HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {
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
                        builder.setOnButtonClickListener(new MessageBox.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(MessageBox.MessageBoxButtonType buttonType) {
                                // OK cleans the unused slide masters before saving
                                boolean cleanMaster = buttonType == MessageBox.MessageBoxButtonType.OkButtonType;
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
                    && !PathUtils.getFileExtension(savePath).toLowerCase().equals("ppt")) {
                return HShow.this.isCleanSlideMasterAtSave() ? 1 : 0;
            }
            return 0;
        }
    }

    final class AsyncFileOpenTask extends AsyncTask {
        private boolean isNewDocument;
        private String filePath;
        private String openPassword;
        private String readPassword;
        private boolean isReadOnly;
        private boolean isTemplateFile;

        @Override
        protected final Object doInBackground(Object[] params) {
            // params must be a Boolean[] whose first element says whether to create a new document
            // instead of opening filePath. This runs off the main thread.
            Boolean[] flags = (Boolean[]) params;
            int result = 0;
            isNewDocument = flags[0];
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
                    new OpenWritePasswordDialog().show(HShow.this, null);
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
                        new LocalFileObserver.Listener() {
                            @Override
                            public void onChanged() {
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
                        HShow.this.mActivityHandler.removeMessages(19);
                        HShow.this.mActivityHandler.sendEmptyMessageDelayed(19, 400L);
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
                HShow.this.mActivityHandler.removeMessages(19);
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
            HShow.this.mHslAppListener = new HslAppListener((byte) 0);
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
                HShow.this.mActivityHandler.removeMessages(15);
                HShow.this.mActivityHandler.sendEmptyMessage(15);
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
                case 1:
                    {
                        MotionEvent event = (MotionEvent) message.obj;
                        int index = HShow.this.getActionIndex(event);
                        float x = event.getX(index);
                        float y = event.getY(index);
                        HShow.this.onMouseScroll(event, x, y);
                        break;
                    }
                case 2:
                    {
                        String path = (String) message.obj;
                        HShow.this.openFile(path, false);
                        HShow.this.mIsContentFile = false;
                        break;
                    }
                case 3:
                    HShow.this.newDocument(true);
                    break;
                case 4:
                    {
                        String path = (String) message.obj;
                        boolean flag = message.arg1 != 0;
                        HShow.this.savePdf(path, flag, false);
                        break;
                    }
                case 5:
                    {
                        Uri uri = (Uri) message.obj;
                        if (uri != null) {
                            HShow.this.broadcastMediaScan();
                            HShow.this.insertPicture(uri);
                            HShow.this.mCameraPictureURI = null;
                        }
                        break;
                    }
                case 6:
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
                case 7:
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
                case 8:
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
                case 9:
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
                case 10:
                    {
                        Uri uri = (Uri) message.obj;
                        // If the media cannot be inserted as a video, it is inserted as a picture
                        // instead.
                        if (!HShow.this.insertVideo(uri, false, HShow.this.isLinkToMediaFile())) {
                            HShow.this.insertPicture(uri);
                        }
                        break;
                    }
                case 11:
                    HShow.this.print(HShow.this.printDlgParameterSet);
                    break;
                case 12:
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
                case 13:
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
                case 14:
                    HShow.this.updateThumbnailViewSync(message.arg1);
                    break;
                case 15:
                    HShow.this.postInitHslEngine();
                    break;
                case 16:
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
                case 17:
                    {
                        Uri uri = (Uri) message.obj;
                        String soundPath = PathUtils.getPathFromUri(HShow.this, uri);
                        if (HShow.this.animationSoundDlg != null) {
                            HShow.this.animationSoundDlg.setUserSound(soundPath);
                            HShow.this.animationSoundDlg = null;
                        }
                        break;
                    }
                case 18:
                    HShow.this.quitRunShow();
                    break;
                case 19:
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

    enum TrackerType {
        EndTracking,
        TranslationTracking,
        ScaleTracking,
        RotationTracking,
        ChartTracking,
        SmartTagPasteSource,
        SmartTagPasteTarget,
        SmartTagPasteOnlyText,
        OnTracking
    }

    private HslAppListener mHslAppListener;
    ProgressBarDialog mHslProgressDialog;
    private AsyncTask<?, ?, ?> mFileOpenTask;
    /**
     * The Handler takes the looper of the thread that constructs the activity, and all its
     * messages go to MessageHandler.
     */
    private Handler mActivityHandler = new Handler(new MessageHandler((byte) 0));
    private String mDocumentPath = null;
    private String mOpenDocumentPath = null;
    private boolean mIsTemplateFile = false;
    private HslApp mHslApp;
    private Uri mCameraPictureURI = null;
    private Uri mDeleteVideoUri = null;
    private boolean mIsContentFile = false;
    LocalFileObserver mCloudLodingObserver;
    public SetActionDlg setActionDlg = null;
    public TransitionOptionDlg transitionSoundDlg = null;
    public AnimationOptionDlg animationSoundDlg = null;
    public HncParameterSet printDlgParameterSet = null;
    private AutoSaveManager mHslAutoSaveManager;
    private HspBitmapLoader mBitmapLoader;
    private Frame mMainFrame;
    private HslLayoutManager mLayoutManager;
    private Splash mSplash;
    /**
     * The page focused for side sync. It stays at -1 when the cloud open carried no page extra.
     */
    protected int sideSyncFocusedPage = 0;
    private boolean mSideSyncFocused = false;
    private AsyncTask<?, ?, ?> mCheckCleanMasterTask;
}
