/*
 * Manages the session of one opened word-processing document: it holds the DocumentSession, the
 * native WriteInterface and a set of status flags, and drives opening the file.
 * loadAndCacheDocumentInfo asks the native side for the file type. It then either reports a
 * problem through the activity, hands encrypted files to a password flow, or calls open; plain
 * text first goes through encoding detection and a posted encoding choice. The flags, read through
 * plain accessors, feed shouldShowSaveAsDialog and shouldUseDefaultSavePath. Work that touches the
 * UI is posted to the handler or run on the UI thread, while getPasswordDialog may block a
 * background caller.
 */
package com.tf.thinkdroid.write.ni.viewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.tf.common.i18n.CharsetDetector;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.IDocPassword;
import com.tf.thinkdroid.write.ni.util.WriteMaintainEncodingUtils;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.FileRoBinary;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

public class DocumentSessionManager {

    private static final boolean DEBUG = false;
    private static final String TAG = "DocumentSessionManager";

    // ////////////////////////////////////////////////////////
    // Constants
    // ////////////////////////////////////////////////////////
    public static final int FILTER_TYPE_TXT = 0;
    public static final int FILTER_TYPE_RTF = 1;
    public static final int FILTER_TYPE_DOC = 2;
    public static final int FILTER_TYPE_DOCX = 3;
    public static final int FILTER_TYPE_GLOSSARY = 4;
    public static final int FILTER_TYPE_RTF_ENCRYPTED = 5;
    public static final int FILTER_TYPE_DOC_ENCRYPTED = 6;
    public static final int FILTER_TYPE_DOCX_ENCRYPTED = 7;
    public static final int FILTER_TYPE_RTF_CRACKED = 8;
    public static final int FILTER_TYPE_DOC_CRACKED = 9;
    public static final int FILTER_TYPE_DOCX_CRACKED = 10;
    public static final int FILTER_TYPE_RTF_INVALID_VERSION = 11;
    public static final int FILTER_TYPE_DOC_INVALID_VERSION = 12;
    public static final int FILTER_TYPE_DOCX_INVALID_VERSION = 13;
    public static final int FILTER_TYPE_HTML = 14;
    public static final int FILTER_TYPE_DRM = 15;
    public static final int FILTER_TYPE_UNKNOWN = 16;
    /**
     * FILE_NOT_EXIST is numbered alongside the filter types because getFileType results are
     * matched against both in the same switch in loadAndCacheDocumentInfo.
     */
    public static final int FILE_NOT_EXIST = 17;
    public static final int FILTER_TYPE_ODF_ODT = 18;
    public static final int FILTER_TYPE_THEME = 19;
    public static final int FILTER_TYPE_HWP_ENCRYPTED = 20;
    public static final int FILTER_TYPE_HWP_DISTRIBUTED = 21;
    public static final int FILTER_TYPE_HWP_DRM_CERF = 22;
    public static final int FILTER_TYPE_HWP_ESIGN = 23;
    public static final int FILTER_TYPE_HWP_3 = 24;
    public static final int FILTER_TYPE_HWP = 18;
    public static final int FILTER_TYPE_WORD = 26;
    public static final int FILTER_TYPE_WORD_ENCRYPTED = 27;
    public static final int FILTER_TYPE_WORD_CRACKED = 28;
    public static final int FILTER_TYPE_WORD_INVALIED_VERSION = 29;

	protected static final String CACHE_ID_TOUCHED = "touched";

    // ////////////////////////////////////////////////////////
    // Fields
    // ////////////////////////////////////////////////////////
    private AbstractWriteActivity activity;
    private WriteDocument document;
    /**
     * Supplies the document URI, the static cache directory, the base directory passed to the
     * native open call and temp files; it is replaced by setNewDocumentSession.
     */
    private DocumentSession session;
    /**
     * Runnables that show dialogs or reopen the document are posted here instead of running on the
     * calling thread.
     */
    private Handler handler;
    // To analyse File
    private WriteInterface nativeInterface;
    private String fileName;

    private File orgFile;

    private int fileType;

    /**
     * Read-only view of a plain-text file, kept after encoding detection so the posted task can
     * pass it to the encoding dialog; it is released through resetRoBinary.
     */
    private FileRoBinary roBinary;
    /**
     * When set before loading, a plain-text file is opened with this encoding and detection is
     * skipped; the posted task also overwrites it with a stored encoding.
     */
    private String encoding;
    //online 문서 확인하기 위한 flag
    private boolean isOnlineFile;
    private boolean isBoardFile;
    //cache 문서 확인
    private boolean isCachedFile;
    private boolean isTemplateFile;
    private boolean isNewFile;
    private boolean isModified;
    private boolean isChartLoading;
    private boolean isSaving;
    //백업 문서 확인하기 위한 flag
    private boolean isBackupFile;
    private boolean isSaveOnline;
    //보안문서 체크 dialog
    private IDocPassword mPasswordDialog;

    // ////////////////////////////////////////////////////////
    // Constructors
    // ////////////////////////////////////////////////////////

    public DocumentSessionManager(AbstractWriteActivity activity, WriteInterface nativeInterface, WriteDocument doc,
            DocumentSession session, Handler handler) {
        this.activity = activity;
        this.document = doc;
        this.session = session;
        this.handler = handler;
        this.nativeInterface = nativeInterface;
    }

    // ////////////////////////////////////////////////////////
    // Accessor Methods
    // ////////////////////////////////////////////////////////

    public String getFilename() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isNewFile() {
        return isNewFile;
    }

    public void setNewFile(boolean isNewFile) {
        this.isNewFile = isNewFile;
    }

    public boolean isTemplateFile() {
        return isTemplateFile;
    }

    public void setTemplateFile(boolean isTemplateFile) {
        this.isTemplateFile = isTemplateFile;
    }

    public boolean isModified() {
        return isModified;
    }

    public void setModified(boolean isModified) {
        this.isModified = isModified;
    }

    public boolean isChartLoading() {
        return isChartLoading;
    }

    public void setChartLoading(boolean isChartLoading) {
        this.isChartLoading = isChartLoading;
    }

    public boolean isSaving() {
        return isSaving;
    }

    public void setSaving(boolean isSaving) {
        this.isSaving = isSaving;
    }

    public boolean isSaveOnline() {
        return isSaveOnline;
    }

    public void setSaveOnline(boolean isSaveOnline) {
        this.isSaveOnline = isSaveOnline;
    }

    public boolean isCachedFile() {
        return isCachedFile;
    }

    public void setCachedFile(boolean isCachedFile) {
        this.isCachedFile = isCachedFile;
    }

    public boolean isBackupFile() {
        return isBackupFile;
    }

    public void setBackupFile(boolean isBackupFile) {
        this.isBackupFile = isBackupFile;
    }

    public boolean isOnlineFile() {
        return isOnlineFile;
    }

    public void setOnlineFile(boolean isOnlineFile) {
        this.isOnlineFile = isOnlineFile;
    }

    public boolean isBoardFile() {
        return isBoardFile;
    }

    public void setBoardFile(boolean isBoardFile) {
        this.isBoardFile = isBoardFile;
    }

    public String getFilePath() {
        // Parses the session URI on every call, so the result follows any session set by
        // setNewDocumentSession.
        return Uri.parse(session.getUri()).getPath();
    }

    public Uri getUri() {
        return Uri.parse(session.getUri());
    }

    public DocumentSession getDocumentSession() {
        return session;
    }

    public void setNewDocumentSession(DocumentSession documentSession) {
        session = documentSession;
        // The activity intent's data is updated too, so later readers of getIntent see the new
        // document URI.
        Intent intent = activity.getIntent();
        intent.setData(Uri.parse(session.getUri()));
    }

    public IDocPassword getPasswordDialog() {
        // On the main thread the dialog is created directly; from any other thread creation is
        // posted to the UI thread and the caller blocks on the latch until that has run.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (mPasswordDialog == null) {
                mPasswordDialog = activity.getPasswordDialog();
            }
        } else if (mPasswordDialog == null) {
            final CountDownLatch latch = new CountDownLatch(1);
            activity.runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    mPasswordDialog = activity.getPasswordDialog();
                    latch.countDown();
                }
            });
            try {
                // If the wait is interrupted the exception is only logged, and the current field
                // value, possibly still null, is returned.
                latch.await();
            } catch (InterruptedException e) {
                Log.i(TAG, e.getMessage(), e);
            }
        }
        return mPasswordDialog;
    }

    // ////////////////////////////////////////////////////////
    // Document Session Management
    // ////////////////////////////////////////////////////////
    /**
     * 파일타입을 새로 조사하고 이것을 바탕으로 문서를 새로 여는 메소드.
     */
    public void loadAndCacheDocumentInfo() {

        loadPreferences();

        // The static cache directory is created before any cache work; a mkdirs failure is only
        // logged and loading continues.
        final String cacheDir = session.getStaticDir();
        File baseDir = new File(cacheDir);
        if (!baseDir.exists()) {
            if (!baseDir.mkdirs()) {
                Log.w(TAG, "Failed to make static base directory.");
            }
        }

        // The session must carry a rawFilePath attribute; a null value makes the File constructor
        // throw.
        String orgFilePath = (String) session.getAttribute("rawFilePath");
        orgFile = new File(orgFilePath);

        // 원본 파일이 없으면 캐시를 비운다.
        if (!orgFile.exists()) {
            deleteDocumentCache();
        }

        // 외부 저장소에 있는 파일은 임시 파일로 복사해서 연다.
        if (ExternalStorageUtils.isOnSdCard(activity, orgFilePath)) {
            InputStream in = null;
            OutputStream out = null;
            try {
                String fileExtension = FileUtils.getFileExtension(orgFilePath);
                in = new FileInputStream(orgFile);
                // The copy keeps the original extension, and from here on type detection and
                // opening use the temporary path while orgFile still names the original.
                File temp = session.createTempFile("seltatec", fileExtension);
                out = new FileOutputStream(temp);
                FileUtils.copyStream(in, out);

                orgFilePath = temp.getAbsolutePath();
            } catch (IOException e) {
                // On a read or copy failure nothing is opened and the file-not-found message is shown.
                activity.showFinishMsgDialog(activity.getApplicationName(),
                        activity.getString(R.string.msg_file_not_found, orgFilePath));
                return;
            } finally {
                // Both streams are closed even after a failed copy; a close failure is only
                // printed.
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

        // The native side classifies the file; the switch below either stops with a message,
        // starts a password flow, or falls through with a type to open.
        fileType = nativeInterface.getFileType(document, orgFilePath);

        switch (fileType) {
        case FILTER_TYPE_DOC_ENCRYPTED:
        case FILTER_TYPE_DOCX_ENCRYPTED: {
            // In the old dialog mode the password is requested on this thread, and a null result
            // means the user cancelled, which finishes the activity; otherwise the activity's own
            // password handling is posted to the handler and loading ends here.
            if (activity.isOldPasswordDialogWay()) {
                String password = getPasswordDialog().getPassword(orgFilePath, false);
                if (password == null) {
                    activity.finish();
                    return;
                }
                
                writeDocumentInfo();
                // The entered password is passed together with the base directory plus a trailing
                // slash; the encoding argument is null for these formats.
                nativeInterface.open(document, orgFilePath, password, fileType, null, session.getBaseDir() + "/", true, null);
                
                return;
            }
            
            final String finalOrgFilePath = orgFilePath;
            
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.handleOpenPasswordDocument(document, finalOrgFilePath, fileType, session.getBaseDir() + "/");

                }
            });
            
            return;
        }
        // Cracked, invalid-version, unknown and missing files all stop loading here with a message
        // dialog.
        case FILTER_TYPE_DOC_CRACKED:
        case FILTER_TYPE_DOCX_CRACKED:
        case FILTER_TYPE_RTF_CRACKED: {
            activity.showFinishMsgDialog(activity.getApplicationName(),
                    activity.getString(R.string.msg_encryped_file));
            return;
        }
        case FILTER_TYPE_RTF_INVALID_VERSION:
        case FILTER_TYPE_DOC_INVALID_VERSION:
        case FILTER_TYPE_DOCX_INVALID_VERSION: {
            activity.showFinishMsgDialog(activity.getApplicationName(),
                    activity.getString(R.string.msg_invalid_version));
            return;
        }
        case FILTER_TYPE_HTML: {
            // HTML 로 식별된 .txt 파일은 텍스트 파일로 연다.
            if (fileType == FILTER_TYPE_HTML && (orgFilePath.endsWith(".txt") || orgFilePath.endsWith(".TXT"))) {
                fileType = FILTER_TYPE_TXT;
            } else {
                activity.showFinishMsgDialog(activity.getApplicationName(),
                        activity.getString(R.string.msg_invalid_format));
                return;
            }
            break;
        }
        case FILTER_TYPE_DRM: {
            // A null message ends loading without any dialog.
            String drmErrorMsg = activity.getStringByUppermost(0);
            if (drmErrorMsg == null) {
                return;
            }
            activity.showFinishMsgDialog(activity.getApplicationName(), drmErrorMsg);
            return;
        }
        // Uses the same two password paths as the DOC and DOCX case above.
        case FILTER_TYPE_WORD_ENCRYPTED: {
            if (activity.isOldPasswordDialogWay()) {
                String password = getPasswordDialog().getPassword(orgFilePath, false);
                if (password == null) {
                    activity.finish();
                    return;
                }
                
                writeDocumentInfo();
                nativeInterface.open(document, orgFilePath, password, fileType, null, session.getBaseDir() + "/", true, null);
                
                return;
            }
            
            final String finalOrgFilePath = orgFilePath;
            
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.handleOpenPasswordDocument(document, finalOrgFilePath, fileType, session.getBaseDir() + "/");

                }
            });

            return;
        }
        case FILTER_TYPE_WORD_CRACKED: {
            activity.showFinishMsgDialog(activity.getApplicationName(),
                    activity.getString(R.string.msg_encryped_file));
            return;
        }
        case FILTER_TYPE_WORD_INVALIED_VERSION: {
            activity.showFinishMsgDialog(activity.getApplicationName(),
                    activity.getString(R.string.msg_invalid_version));
            return;
        }
        case FILTER_TYPE_UNKNOWN: {
            activity.showFinishMsgDialog(activity.getApplicationName(),
                    activity.getString(R.string.msg_invalid_format));
            return;
        }
        case FILE_NOT_EXIST: {
            activity.showFinishMsgDialog(activity.getApplicationName(),
                    activity.getString(R.string.msg_file_not_found, orgFilePath));
            return;
        }
        // RTF, DOC, DOCX, TXT and any other unlisted type fall through to the open calls below.
        default:
            break;
        }

        // Every non-text type that reaches here is opened with an empty password and no encoding.
        if (fileType != FILTER_TYPE_TXT) {
            writeDocumentInfo();
            nativeInterface.open(document, orgFilePath, "", fileType, null, session.getBaseDir() + "/", true, null);
            return;
        }

        // Plain text with a preset encoding opens straight away, with a null password.
        if (encoding != null) {
            writeDocumentInfo();
            nativeInterface.open(document, orgFilePath, null, fileType, encoding, session.getBaseDir() + "/", true, null);
            return;
        }

        // Only plain text without a preset encoding reaches this point; the binary stays in
        // roBinary for the posted task.
        roBinary = FileRoBinary.fromFile(new File(orgFilePath));
        int binLength = roBinary.length();
        // 최대 앞쪽 500 바이트로 텍스트 인코딩을 조사한다.
        CharsetDetector encDetector = new CharsetDetector();
        // For files longer than 500 bytes only bytes 0 to 499 are copied for detection, and
        // shorter files are streamed whole; for example, a 1,200-byte file gives 500 bytes and a
        // 300-byte file gives all 300.
        if (500 < binLength) {
            byte[] b = roBinary.copyToBytes2(0, 500);
            encDetector.detect(b);
        } else {
            InputStream is = roBinary.openInputStream();
            try {
                encDetector.detect(is);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // The stream is closed even when detection throws.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 저장된 인코딩이 있으면 그것으로 열고, 없으면 인코딩 선택 dialog 를 띄운다.
        final String finalOrgFilePath = orgFilePath;
        // The encoding decision is posted, so the encoding dialog or the reopen runs on the
        // handler's thread.
        handler.post(new Runnable() {

            @Override
            public void run() {
                // The task may run after the activity has started finishing, in which case nothing
                // is opened.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                boolean maintainEncod = WriteMaintainEncodingUtils.existsEncodingFile(session);
                String[] encodingInfo = WriteMaintainEncodingUtils.readEncodingFile(session);
                String enc = encodingInfo[0];
                String maintain = encodingInfo[1];
                // Index 1 is read, so readEncodingFile must return at least two entries; the
                // stored encoding is used when an encoding file exists and its maintain value is
                // absent or exactly "false", while for example a maintain value of "true" or no
                // file at all leads to the encoding dialog.
                if (maintainEncod && (maintain == null || maintain.equals("false"))) {
                    encoding = enc;
                    DocumentSessionManager manager = activity.getDocumentSessionManager();
                    if (manager == null) {
                        return;
                    }

                    if (roBinary != null) {
                        // The detection binary is released before the reopen because the dialog
                        // path that would use it is not taken.
                        manager.resetRoBinary();
                    }

                    activity.setEncoding(encoding);

                    WriteInterface nativeInterface = activity.getWriteInterface();
                    String orgFilePath = finalOrgFilePath;
                    
                    nativeInterface.open(document, orgFilePath, null, manager.getFileType(), encoding
                            , session.getBaseDir() + "/", true, null);
                    // Here document info is written after open, the reverse of the order used on
                    // the other open paths.
                    manager.writeDocumentInfo();

                } else {
                    // The dialog receives roBinary, which is left open for it.
                    activity.showTextEncodingDialog(roBinary, document);

                }
            }

        });
    }

    void onDocumentOpened() {

    }

    
    void onDocumentSessionEnded() {
    }

    void onDocumentStopped() {
    }

    void updateDocument() {
    }
    
    public void writeDocumentInfo(){
        
    }

    public void deleteDocumentCache() {
        String cacheDir = session.getStaticDir();

        try {
            File baseDir = new File(cacheDir);

            // Only the direct entries of the static directory are deleted; a non-empty
            // subdirectory fails to delete and is logged, and any exception is logged rather than
            // thrown.
            File [] files = baseDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (!files[i].delete()) {
                    Log.w(TAG, "Failed to delete cache files.");
                }

            }
        } catch (Exception e) {
            Log.w(TAG, e.getMessage(), e);
        }
    }

    public File createTempFile(String prefix, String suffix) {
        return session.createTempFile(prefix, suffix);
    }

    /**
     * Returns true for documents not saved back in place: those received from email by extra or
     * path, hwdt files, RTF-family types, dot or dotx templates, or any of the new, template,
     * online, backup or cached flags, including the is_cachefile intent extra.
     */
    public boolean shouldShowSaveAsDialog() {
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            String intentFrom = extras.getString("intentFrom");
            if (intentFrom != null && intentFrom.equals("EMAIL")) {
                return true;
            }
        }

        if (getFilePath().contains("com.android.email") ) {
            return true;
        }
        
        // The extension is the text after the last dot and is compared case-sensitively; for
        // example, /sdcard/a/report.dotx gives dotx, and a path without a dot yields the whole
        // path because lastIndexOf returns -1.
        String extension = getFilePath().substring(getFilePath().lastIndexOf('.') + 1);
        if(extension.equals("hwdt")) {
        	return true;
        }

        boolean isDocument = fileType == FILTER_TYPE_RTF || fileType == FILTER_TYPE_RTF_CRACKED || fileType == FILTER_TYPE_RTF_ENCRYPTED
                || fileType == FILTER_TYPE_RTF_INVALID_VERSION;
        boolean isDotDocument = (extension.equals("dot") || extension.equals("dotx"));
        
        return isNewFile || isTemplateFile || isOnlineFile || isBackupFile
                || isCachedFile || activity.getIntent().getBooleanExtra("is_cachefile", false) || isDocument || isDotDocument;
    }
    
    /**
     * 기본 저장 경로를 사용해야 하는지 판단한다.
     */
    public boolean shouldUseDefaultSavePath() {
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            String intentFrom = extras.getString("intentFrom");
            if (intentFrom != null && intentFrom.equals("EMAIL")) {
                return true;
            }
        }

        String filepath = getFilePath();
        // Unlike shouldShowSaveAsDialog, paths containing data/data also count here, while backup
        // files, RTF types and template extensions do not.
        if (filepath.contains("com.android.email") || filepath.contains("data/data")) {
            return true;
        } else {
            return isNewFile || isTemplateFile || isOnlineFile || isCachedFile
                    || activity.getIntent().getBooleanExtra("is_cachefile", false);
        }
    }

    /**
     * Closing and then nulling the field makes a second call do nothing.
     */
    public void resetRoBinary() {
        if (roBinary != null) {
            roBinary.close();
            roBinary = null;
        }
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }
    
    private void checkDocumentCaches() {
    }
    
    private void loadPreferences() {
    }
    
    private void savePreferences() {
    }
    
    private boolean readDocumentInfo() {
        return true;
    }
}
