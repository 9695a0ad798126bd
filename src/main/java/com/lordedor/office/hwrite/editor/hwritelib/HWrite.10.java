package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarAlertDialog;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.frame.engine.ActorManager;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataChecker;
import com.lordedor.androidpc.common.system_message.MessageListener;
import com.lordedor.androidpc.common.system_message.MessageNotifierManager;
import com.lordedor.androidpc.common.font.UserFontHelper;
import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.KeyboardDetector;
import com.lordedor.office.frame.editor.utils.FileLockManager;
import com.branonia.clientlib.AuthCallback;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.seltatec.io.RoBinary;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HWrite extends AbstractWriteActivity implements
        ActorManager.IPreActorListener, IActivityListener, SBeamListener,
        SideSyncDocumentSource, HspClipboardManager.TransactionListener,
        AuthCallback, IEventControllerContainer,
        ActorManager.IActorListener, AbstractWriteActivity.ExternalKeyboardConnectionListener {



    /**
     * When true, showSoftKeyboard does nothing.
     */
    private boolean mIsViewMode = false;


    /**
     * Status 170 creates and shows the dialog, 187 updates it, 204 closes it. Other values do
     * nothing.
     */
    protected void handleAutoSaveProgressDlg(final int status, final int progress, String msg,
                                           final boolean isSave) {
        if (documentSessionManager == null) {
            return;
        }

        // While finishing, any open dialog is torn down rather than updated.
        if (isFinishing() || isDestroyed()) {
            if (mProgressAlertDialog != null) {
                mProgressAlertDialog.dismiss();
                mProgressAlertDialog.destroy();
                mProgressAlertDialog = null;
            }
            return;
        }

        // An untouched new file gets no progress dialog; only 204 still passes, so a dialog opened
        // earlier is still removed.
        if (documentSessionManager.isNewFile()
                && !documentSessionManager.isModified() && status != 204) {
            return;
        }

        if (msg == null) msg = getResources().getString(R.string.IDS_Progress_OpenDocument);
        final String progressMsg = msg;

        // Runs later on the handler, by which time the activity may be finishing, so the checks
        // are repeated here.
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
                    case 170: // create and show the progress dialog
                        // A pending finish message suppresses the dialog, but the caret is still
                        // disabled for a save.
                        if (mReserveShowFinishMsg == null) {
                            // The caret disabled here is re-enabled only by status 204.
                            if (isSave && writeView != null) {
                                Caret caret = writeView.getCaret();
                                if (caret != null) {
                                    caret.setEnabled(false);
                                }
                            }
                            createProgressBarAlertDialog();
                            if (msg != null) {
                                // The close-popup hold set here is released in the 204 branch, and
                                // only when a dialog existed.
                                if (FrameEngine.getInstance().getFrameListener() != null) {
                                    FrameEngine.getInstance().getFrameListener().setHoldClosePopup(true);
                                }

                                // progressMsg is a format string taking one integer; "%" is
                                // appended after formatting, so 0 gives "...0%".
                                String tmp = String.format(progressMsg, 0) + "%";
                                if (!isSave) tmp += "\n" + msg;
                                mProgressAlertDialog.setMessage(tmp);
                                mProgressAlertDialog.show();
                            }
                        }
                        break;
                    case 187: // update the progress
                        if (mProgressAlertDialog != null) {
                            String tmp = "";
                            // Values above 100 are clamped, e.g. 150 shows "100%"; negative values
                            // pass through.
                            if (progress > 100) {
                                tmp = String.format(progressMsg, 100) + "%";
                            } else {
                                tmp = String.format(progressMsg, progress) + "%";
                            }

                            if (!isSave) tmp += "\n" + msg;
                            mProgressAlertDialog.setMessage(tmp);
                        }
                        break;
                    case 204: // close the progress dialog
                        if (isSave && writeView != null) {
                            Caret caret = writeView.getCaret();
                            if (caret != null) {
                                caret.setEnabled(true);
                            }
                        }

                        if (mProgressAlertDialog != null) {
                            // The final text is forced to 100% before dismissal.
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
     * Destroys any existing dialog first, so only one instance is ever held.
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
     * When the soft keyboard is reported available, device config is 0; otherwise it is 1 and the
     * soft input is hidden, with any failure only logged.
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
     * The soft keyboard comes back only when the activity is not finishing and the document has a
     * caret.
     */
    @Override
    public void onKeyboardDetached(Context context) {
        FrameEngine.getInstance().setConfigKeyboardDevice(0);
        if (!isFinishing() && getWriteInterface().hasCaret(getDocId()))
            showSoftKeyboard();
    }

    /**
     * Reports true whenever a hardware keyboard is attached, regardless of the superclass.
     */
    @Override
    public boolean softKeyboardAvailable() {
        if (KeyboardDetector.isHardwareKeyboardAttached(this))
            return true;
        return super.softKeyboardAvailable();
    }

    @Override
    public void showSoftKeyboard() {
        // In view mode the soft keyboard is never shown.
        if (mIsViewMode) {
            return;
        }
        getWriteView().getInputConnection().clearInputLanguage();
        super.showSoftKeyboard();
    }

    private MessageNotifierManager notiManager = null;

    /**
     * Reuses an existing manager; each dispatch registers one listener per message category.
     */
    private void startMessageNotifierManager() {
        if (notiManager == null) notiManager = new MessageNotifierManager(this);

        /* Mouse Connected/Disconnected */
        notiManager.dispatch(new MessageListener() {

            public void deliver(Intent intent, Object extra) {
                // A null extra counts as 0.
                int retCode = (extra != null) ? (Integer) extra : 0;
                FrameEngine.getInstance().setConfigMouseDevice(retCode);
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_MOUSE_CONNECTION);

        /* Locale Changed */
        notiManager.dispatch(new MessageListener() {
            @Override
            public void deliver(Intent intent, Object extra) {
                String fileTitle = "";
                if (documentSessionManager != null) {
                    fileTitle = documentSessionManager.getFilename();
                    /* set new document title */
                    if (documentSessionManager.isNewFile()) {
                        // A new file's title is rebuilt from the localized document_name with
                        // mNewFileId inserted before its first '.', e.g. "Doc.docx" with id 3
                        // becomes "Doc3.docx".
                        String docName = getResources().getString(R.string.document_name);
                        String order = docName.substring(docName.indexOf("."), docName.length());
                        fileTitle = docName.substring(0, docName.indexOf(".")) + mNewFileId + order;
                        documentSessionManager.setFileName(fileTitle);
                    }
                }
                setTitle(fileTitle);

                String locale = Locale.getDefault().toString();
                System.out.println("startMessageNotifierManager()-locale: " + locale);
                // The same locale string is passed for all three arguments.
                writeInterface.setLocale(locale, locale, locale);
                initStringResources(locale);
                FrameEngine.getInstance().changeConfigLocale(Locale.getDefault());
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_LOCALE_CHANGED);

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
                // Only eject and removal actions are handled.
                if (action.equals(Intent.ACTION_MEDIA_EJECT) || action.equals(Intent.ACTION_MEDIA_REMOVED)) {
                    Log.d("HWrite", "ACTION_MEDIA_UNMOUNTED");
                    String tmp = "";
                    if (documentSessionManager != null) {
                        tmp = documentSessionManager.getFilePath();
                    }

                    // 기본 외부 저장소에 있는 파일이면 그냥 return
                    if (tmp.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                        return;
                    }

                    hideSplash();

                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                        mProgressDialog.hide();
                        mProgressDialog = null;
                    }

                    // Status 2 closes the document and resets status and load state to 0; status 3
                    // stops the background job, marks layout stopped and sets status 1. A save in
                    // progress alone triggers neither.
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
                    // Both the button and closing the box finish the activity.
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
                    // When the activity is already finishing, the box is not shown and this
                    // handler does not call finish.
                    if (!isFinishing() && !isDestroyed()) {
                        mb.show();
                    }
                }
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_MEDIA_UNMOUNTED);
    }

    /**
     * Nulls the manager after release so the next start creates a new one.
     */
    private void stopMessageNotifierManager() {
        if (notiManager == null) return;
        notiManager.release();
        notiManager = null;
    }

    protected boolean checkShared() {
        getIntent();
        return SharedDataChecker.isSharedDataInstalled(this);
    }

    protected boolean checkUserFontInit() {
        return UserFontHelper.checkUserFontInstall(this, sharedCallbackPath(), "com.lordedor.intent.category.HWRITE");
    }

    /**
     * Maps the launching intent's data to a local path. Non-content URIs use their path directly;
     * content URIs that cannot be resolved are copied into a private temp file. Returns null
     * without an intent or data.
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
                        // External-storage document IDs are "volume:relative path"; only "primary"
                        // is resolved, e.g. "primary:Docs/a.docx" becomes the external storage
                        // directory + "/Docs/a.docx".
                        final String docId = DocumentsContract.getDocumentId(data);
                        final String[] split = docId.split(":");
                        final String type = split[0];

                        if ("primary".equalsIgnoreCase(type)) {
                            filePath = Environment.getExternalStorageDirectory()
                                    + "/" + split[1];
                        }
                    } else if (authority.endsWith("media") || authority.contains("@media")) {
                        // Media authorities: the path is read from the DATA column of the first
                        // row.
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
     * Copies the content into mHncDir/tmp. The name prefix is the URI with '/' replaced by '_',
     * the suffix comes from the MIME type, and createTempFile keeps names unique. An IOException
     * yields null.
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
            // Copying stops at the first read returning 0 or -1.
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
     * The first matching substring wins; a null or unmatched type gives ".docx".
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
     * Inserted into a new document's title when the locale changes.
     */
    private int mNewFileId = -1; // for set document title.

    private ProgressBarAlertDialog mProgressAlertDialog;

    private ProgressBarDialog mProgressDialog;
    /**
     * While non-null, status 170 does not create a progress dialog.
     */
    private String mReserveShowFinishMsg;
    private File mHncDir;
    /**
     * Preferred over the session filename in save progress.
     */
    private String mSavedFileName = null;
    private boolean mExistRestoreFile = false;
	private String mRestoreFilePath = null;
	private boolean mIsSavedRestoreFile = false;

    public void setSavedRestoreFile(final boolean isSaved) {
    	mIsSavedRestoreFile = isSaved;
    }
    
    /**
     * Restore files live under the app's private files directory.
     */
    public String getRestoreDirPath(){
        String restorePath = getFilesDir().getAbsolutePath();
        return restorePath + "/autosave/hword";
    }
    
    /**
     * Computed once and cached, so later calls return the same path even if the filename changes;
     * returns null while nothing is cached and there is no session manager. For "report.docx" the
     * path is getRestoreDirPath() + "/report_<yyyyMMddHHmmss>.hwa".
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
			
			// When the open file is itself a restore file, its trailing "_<stamp>" is cut, so
			// "report_<stamp>" yields "report_<new stamp>.hwa" instead of stacking stamps; an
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

                        // After a fresh backup is written from an opened restore file, the opened
                        // .hwa (the session's own path) is deleted.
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
     * Walks the listing from last to first and deletes the first .hwa it meets, then stops, so at
     * most one file goes per call.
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
}
