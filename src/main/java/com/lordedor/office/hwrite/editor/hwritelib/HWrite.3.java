package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.util.AutoTest;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.control.widget.Splash;
import com.lordedor.androidpc.common.firebase.impl.WriteModuleTimer;
import com.lordedor.androidpc.common.frame.engine.ActorManager;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.IUpdateManager;
import com.lordedor.androidpc.common.branonia.BranoniaIntentUtil;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.sbeam.SBeamObserver;
import com.lordedor.androidpc.common.sbeam.SbeamHelper;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.hwrite.editor.hwritelib.action.FreeDrawAction;
import com.lordedor.office.hwrite.editor.hwritelib.command.CommandRegistry;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.HWriteInsertObjectDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.PreferencesDlg;
import com.branonia.clientlib.AuthCallback;
import com.tf.common.util.UnitConverter;
import com.tf.thinkdroid.common.util.BitmapDecoder;
import com.tf.thinkdroid.drive.util.SeltaTecOnlineUtils;
import com.tf.thinkdroid.recognize.RecognizeView;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.TableFormatStatus;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.util.WriteClipChangedListener;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.seltatec.io.FileRoBinary;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Editor activity for a write document. It handles activity results for saving, opening and
 * picture insertion, and tears down the document session on destroy.
 */
public class HWrite extends AbstractWriteActivity implements
        ActorManager.IActorListener,
        ActorManager.IPreActorListener,
        IActivityListener, SBeamListener,
        SideSyncDocumentSource,
        HspClipboardManager.TransactionListener,
        AuthCallback, IEventControllerContainer,
        AbstractWriteActivity.ExternalKeyboardConnectionListener {

    private static final int SOFTKEYBOARD_CHECK_DELAY = 400;

    private boolean isCalledDestroy;
    private boolean mIsPause;

    public PreferencesDlg preferencesDlg;
    private HncResManager mHncResManager;
    private FrameLoadThread mFrameLoadThread;
    private ProgressBarDialog mProgressDialog;
    private LocalFileObserver mCloudLodingObserver;
    private Intent reopenIntent = null;
    private RecognizeView mRecognizeView;
    private AutoSaveManager autoSaveMgr;
    private WriteClipChangedListener clipListener;
    private Splash mSplash;
    private Frame mMainFrame;
    private Runnable mStopAnimationRunnable;
    private FormatStatus mFormatStatus = new FormatStatus();
    @SuppressWarnings("unused")
    private TableFormatStatus mTableFormatStatus = new TableFormatStatus();
    private IUpdateManager mUpdateManager;

    private SBeamObserver sbeamObserver;

    private File mCurrentImageFile = null;
    private FreeDrawAction mFreeDrawingAction;
    private boolean mReserveWritePasswordDlg;

    private ToolbarTabController mWorkspaceHandler;

    private GalleryPictureHandler mGalleryHandler;

    private SbeamHelper sbeamHelper;
    private Uri mCameraImageFileUri = null;

    private boolean mOnUserLeaveHint = false;
    private Uri mCameraUri;

    @Override
    public void onDestroy() {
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

        // With no session or no file name there is nothing to tear down, so only the superclass
        // and the current document are closed. isCalledDestroy is set above this split, so both
        // paths set it.
        if (documentSessionManager == null || documentSessionManager.getFilename() == null) {
            super.onDestroy();
            closeCurrentDocument();
        } else {
            hideSplash();

            if (documentSessionManager != null && (documentSessionManager.isNewFile() || documentSessionManager.isTemplateFile())) {
                removeNewFileNumber();
            }

            // The load thread is cancelled and joined before the handler's queue is cleared, so
            // anything it queued before finishing is dropped too. An interrupted join is only
            // logged, and the thread reference is cleared either way.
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

            // The server lock is released only when one was taken. Cancel and purge drop the
            // periodic refresh task scheduled by startTimer.
            if (mLockId != null) {
                SeltaTecOnlineUtils.unLockFile(mFileId, mLockId, mSessionId, this);
                mLockTimer.cancel();
                mLockTimer.purge();
                mLockTimer = null;
            }

            stopMessageNotifierManager();

            setDocumentLock(false);

            // These references are cleared so the destroyed activity and its helpers stop holding
            // each other.
            mFormatStatus = null;
            mTableFormatStatus = null;
            mFreeDrawingAction = null;
            mUpdateManager = null;
            mCurrentImageFile = null;
            mRecognizeView = null;
            mStopAnimationRunnable = null;
            // The workspace handler keeps back-references to the activity and frame, so they are
            // cleared before the handler itself.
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
            // The frame is destroyed through the engine before its reference is dropped.
            FrameEngine.destroy(mMainFrame);
            mMainFrame = null;

            CommandRegistry.release();

            if (mHncResManager != null) {
                mHncResManager.destroy();
                mHncResManager = null;
            }

            sbeamHelper = null;
            sbeamObserver = null;

            AutoTest.testEnd();

            super.onDestroy();

            WriteModuleTimer.getInstance().release(this);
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

            // The session manager is cleared last because earlier steps, such as
            // removeNewFileNumber, read it.
            documentSessionManager = null;
        }
    }

    @Override
    public void startTimer() {
        // One timer is reused for every lock refresh and is created only on first use.
        if (mLockTimer == null) {
            mLockTimer = new Timer();
        }
        // The first refresh runs at once, then every 1,500,000 ms (25 minutes). Each call adds
        // another task to the same timer, and onDestroy cancels them all together.
        mLockTimer.schedule(new TimerTask() {

            @Override
            public final void run() {
                SeltaTecOnlineUtils.refreshLock(mFileId, mLockId, mSessionId, HWrite.this);
            }
        }, 0, 1500000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // The update is deferred 100 ms. The task may run after the activity started finishing,
        // hence the guard.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // This document becomes the active one and the pause and leave-hint flags are reset before
        // any request is dispatched.
        writeInterface.setActiveDocument(this);
        mIsPause = false;
        if (mOnUserLeaveHint) {
            mOnUserLeaveHint = false;
        }

        // This request only hides the soft keyboard after SOFTKEYBOARD_CHECK_DELAY (400 ms). It
        // returns before the cancel handling below.
        if (requestCode == 24611) {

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

        // A cancelled result is handled here before any per-request branch. Request 8888207
        // deletes the media entry it created and rescans. Requests 24618 and 24619 close the
        // activity. Every other request except 24612 only restores the caret and returns, so 24612
        // reaches its branch even when cancelled and must cope with a null intent.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == 8888207) {
                if (mCameraUri != null) {
                    getContentResolver().delete(mCameraUri, null, null);
                }
                broadcastMediaScan();
                mCameraUri = null;
            }

            if (requestCode == 24618 || requestCode == 24619) {
                finish();
                return;
            }

            //write OLE
            if (requestCode != 24612) {
                setCaretState(true);
                return;
            }
        }

        if (requestCode == 24601) {
            final String filePath = intent.getStringExtra("file_path");
            final String extension = intent.getStringExtra("extension");
            final boolean overwrite = intent.getBooleanExtra("is_overwrite", false);
            // The document lock is released before the save-as runs, here and in the other save
            // and open branches.
            setDocumentLock(false);

            if (isExternalMemoryAvailable()) {
                saveAsDocument(filePath, extension, overwrite);
            } else {
                // Without external memory the user must confirm. Only the positive button saves;
                // the negative button does nothing.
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
        } else if (requestCode == 24614) {
            String storePath = intent.getStringExtra("selected_dir");
            if (storePath != null && !storePath.isEmpty()) {
                // The extension is the text after the last dot, lowercased, so "/a/b.HWP" gives
                // "hwp". With no dot, lastIndexOf is -1 and the whole path is used.
                int dot = storePath.lastIndexOf('.');
                String extension = storePath.substring(dot + 1).toLowerCase();
                setDocumentLock(false);
                saveAsDocument(storePath, extension, true);
            }
        } else if (requestCode == 24616) {
            setDocumentLock(false);
            String path = BranoniaIntentUtil.getReturnPath(intent);
            String extension = getFileExt(path);
            saveAsDocument(path, extension, true);
        } else if (requestCode == 24602) {
            // The password dialog is reserved before the new file is opened.
            mReserveWritePasswordDlg = true;

            setDocumentLock(false);

            String path = intent.getStringExtra("file_path");

            // The reused activity's intent must not keep the template/new file flags.
            getIntent().putExtra("template", false);
            getIntent().putExtra("newfile", false);

            openDocument(path);
        } else if (requestCode == 24617) {
            String path = com.branonia.clientlib.IntentUtils.getPathFromIntent(intent);
            getIntent().putExtra("template", false);
            openDocument(path);
        } else if (requestCode == 24603) {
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
                        // insertPicture takes a path. A file-backed result is used in place; any
                        // other binary is first copied into a temp file. A failed copy is only
                        // logged, and imagePath still points at that temp file.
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
                                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                                // -1 is the default returned when the orientation tag is absent.
                                // Only 90 and 270 degree rotations swap the stored width and
                                // height before they are converted to twips.
                                if (orientation != -1) {
                                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                        int tempSwap = orgSize[0];
                                        orgSize[0] = orgSize[1];
                                        orgSize[1] = tempSwap;
                                    }
                                }
                            }
                            writeInterface.insertPicture(getDocType(), getDocId(), imagePath, (int) UnitConverter.intPixelsToTwips(orgSize[0]), (int) UnitConverter.intPixelsToTwips(orgSize[1]));
                        }
                        changeToolBox();
                    } catch (Exception e) {
                        Log.w("HWrite", e.getMessage(), e);
                    }

                    // Trackers are shown again after 300 ms, whether or not the insert above
                    // threw. The delayed task re-checks that the activity is alive and the
                    // document is available.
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
        } else if (requestCode == 24604) {
            setDocumentLock(false);
            String filePath = intent.getStringExtra("file_path");
            // A null path opens a new, untitled document instead.
            if (filePath == null) {
                openDocument(null);
                return;
            }

            String fileExt = getSuffix(filePath);
            intent = getIntent();
            // The activity's own intent is rewritten to point at the chosen file, with the suffix
            // passed in the type slot. The "template" flag is set on it after openDocument.
            intent.setDataAndType(Uri.fromFile(new File(filePath)), fileExt);
            openDocument(filePath);
            intent.putExtra("template", true);

        } else if (requestCode == 24613) {
            // The gallery branch runs only on RESULT_OK; the handler performs the insert itself.
            if (resultCode != RESULT_OK)
                return;
            if (mGalleryHandler != null) {
                mGalleryHandler.startPictureInsert(this, intent.getData());
            }
        } else if (requestCode == 24605) {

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

            // For paths containing both "http" and "google", or containing "extSdCard", the local
            // file the stream was read into is used, when the binary is file-backed. Otherwise the
            // resolved path is kept. stream stays null if the URI could not be opened.
            if ((IntentUtils.getFilePathFromIntent(contentResolver, intent).contains("http") &&
                    IntentUtils.getFilePathFromIntent(contentResolver, intent).contains("google")) ||
                    IntentUtils.getFilePathFromIntent(contentResolver, intent).contains("extSdCard")) {
                if (binary instanceof FileRoBinary) {
                    filePath = ((FileRoBinary) binary).srcFile.getAbsolutePath();
                }
            }

            ((HWriteUiManager) getWriteUIManager()).getWatermarkDlg().setPictureWatermarkPath(filePath);

        } else if (requestCode == 24606) {
            ((PrintActionManager) mWriteActionManager).printFromIntent(intent);
        } else if (requestCode == 24607) {
            insertImageToShape(intent.getData(), null);
        } else if (requestCode == 24608) {
            // Camera variants read the stored camera URI and clear it once used.
            insertImageToShape(null, getCameraImageFileUri());
            mCameraImageFileUri = null;
        } else if (requestCode == 24609) {
            changePicture(intent.getData(), null);

        } else if (requestCode == 24610) {
            changePicture(null, getCameraImageFileUri());
            mCameraImageFileUri = null;
        } else if (requestCode == 24612) { //OLE 삽입에서 사용자가 선택한 파일 경로를 가져온다.
            if(intent != null) {
                String filePath = intent.getStringExtra("file_path");
                getInsertObjectDlg().updateFilePath(filePath);

                // pre-save path for ole path
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = pref.edit();
                // Only the directory part is stored, for the next OLE insert: "/sdcard/docs/a.xls"
                // gives "/sdcard/docs". commit writes synchronously.
                String preSavePath = filePath.substring(0, filePath.lastIndexOf("/"));
                editor.putString("write_pre_save_ole_path", preSavePath);
                editor.commit();
            }
        } else if(requestCode == 24615) {
            String fontFolderPath = intent.getStringExtra("file_path");
            if(preferencesDlg != null) {
                // The chosen font folder is stored as an absolute path.
                preferencesDlg.setFontFolderPath(new File(fontFolderPath).getAbsolutePath());
            }
        } else if (requestCode == 24618 || requestCode == 24619) {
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
            // false truncates any existing file instead of appending.
            out = new BufferedOutputStream(new FileOutputStream(saveFilePath, false));

            byteArray = new byte[1024];

            totalByte = bis.read(byteArray);
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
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

    /**
     * Fills the selected shape with a gallery picture or the camera picture, then deletes the file
     * it used.
     */
    public boolean insertImageToShape(Uri data, Uri imageUri) {
        String imagePath = null;
        if (imageUri == null) {
            imagePath = saveUUIDImage(data);
        } else {
            imagePath = getCameraImageFilePath(imageUri);
        }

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
     * Returns the file path stored in the DATA column of the first row for imageUri.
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
}
