package com.lordedor.office.hshow.editor.hshowlib;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.util.AutoTest;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.control.widget.Splash;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.editor.hshowlib.dlg.OpenWritePasswordDialog;
import com.lordedor.office.hshow.editor.hshowlib.dlg.ReadPasswordDialog;
import com.lordedor.office.hshow.utils.PathUtils;
import com.branonia.clientlib.AuthCallback;
import com.softwareimaging.print.service.PrintJob;
import com.softwareimaging.print.service.PrintService;
import com.tf.thinkdroid.print.PrintClient;
import java.io.File;
import java.io.IOException;

public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener, IActivityListener, SBeamListener, SideSyncDocumentSource, SlideShowHost,  HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {

    LocalFileObserver mCloudLodingObserver;
    private AsyncTask<?, ?, ?> mFileSaveTask;
    private AsyncTask<?, ?, ?> mHeaderfooterTask;
    private HslApp mHslApp;
    ProgressBarDialog mHslProgressDialog;
    private Frame mMainFrame;
    private AsyncTask<?, ?, ?> mOpenFileByCheckPassTask;
    private AsyncTask<?, ?, ?> mPrintTask;
    private AsyncTask<?, ?, ?> mSetupPageTask;
    private Splash mSplash;
    private AsyncTask<?, ?, ?> mThemeApplyTask;
    private Handler mActivityHandler = new Handler(new ActivityMessageCallback());
    /**
     * Checked by the open task so it does nothing visible after the activity is destroyed.
     */
    private boolean mIsDestroy = false;

    private Bundle printOptions = null;
    private PrintJob printJob = null;
    private PrintClient pClient = null;

    /**
     * Checks read and write protection off the UI thread. It then shows the matching password
     * dialog or opens the document directly.
     */
    final class OpenFileByCheckPassTask extends AsyncTask<Object, Object, Object> {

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
                    mActivityHandler.removeMessages(19);
                    mActivityHandler.sendEmptyMessageDelayed(19, 400L);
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
                mActivityHandler.removeMessages(19);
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
                        mActivityHandler.removeMessages(19);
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
                    readPasswordDialog.show(activity, filePath);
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
                        mCloudLodingObserver = new LocalFileObserver(HShow.this, mselectFilePath, new LocalFileObserver.LocalFileObserverCallback() {
                            @Override
                            public void onCloseTransfer() {
                                onPageChanged();
                            }

                        });
                        getContentResolver().registerContentObserver(CloudServiceConstants.LODING_URI, true, mCloudLodingObserver);
                        mCloudLodingObserver.notifyPageChanged(mselectFilePath, getSideSyncFocusedPage());
                    }
                    gotoCloud = true;
                }
                if (gotoCloud) {
                    String str = getString(R.string.IDS_MsgSavedToCloud);
                    String strTemp = getResources().getString(R.string.IDS_AppTitle);
                    Toast.makeText(HShow.this, String.format(str, strTemp), Toast.LENGTH_LONG).show();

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
