package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.util.RTLUtils;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarAlertDialog;
import com.lordedor.androidpc.common.frame.engine.ActorManager;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.hwrite.editor.hwritelib.action.FreeDrawAction;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.FindDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.ReplaceDlg;
import com.lordedor.office.hwrite.editor.hwritelib.view.FindReplacePanel;
import com.branonia.clientlib.AuthCallback;
import com.branonia.clientlib.BranoniaClient;
import com.tf.ni.Bounds;
import com.tf.thinkdroid.recognize.RecognizeView;
import com.tf.thinkdroid.write.ni.WriteConstants;
import com.tf.thinkdroid.write.ni.edit.WriteEventController;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.IWriteContextMenuHandler;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.util.WriteClipboardUtils;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class HWrite extends AbstractWriteActivity implements ActorManager.IActorListener, ActorManager.IPreActorListener, IActivityListener, SBeamListener, SideSyncDocumentSource, HspClipboardManager.TransactionListener, AuthCallback, IEventControllerContainer, AbstractWriteActivity.ExternalKeyboardConnectionListener {
    private boolean dragNDrop;
    private FindReplacePanel mFinderViewManager;
    private FreeDrawAction mFreeDrawingAction;
    private HWriteGestureEventHandler mHWriteGestureEventHandler;
    private Frame mMainFrame;
    private ProgressBarAlertDialog mProgressAlertDialog;
    private RecognizeView mRecognizeView;
    private File mCurrentImageFile;
    private Intent reopenIntent = null;
    private int mPrevToolboxId = -1;
    private int mPrevWorkspaceId = -1;
    private int[] mBasicToolbarIndexes = null;
    private int[] mObjectToolbarIndexes = null;
    private boolean docModifiedAfterAutoSave = false;
    private boolean mIsSideSyncSaved = false;

    @Override
    public void onReadyInternalClip(final int dictionary, int maxdict) {
        // This runs later on the UI thread, so it checks again that the session and the activity
        // still exist. During drag and drop the system clipboard is left untouched.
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
                    // makeClipData exceptions are caught above, so a failure arrives here as null.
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
        String str = getString(R.string.IDS_Msg_Fail_Save_External_Sdcard);
        getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, str).show();
    }

    @Override
    public void showSaveFailMsgBox(String path, int e, Exception ex) {
        String errorMsg = getString(R.string.msg_failed_to_save);
        errorMsg += " Error Code : " + Integer.toString(e);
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
        String str = errorMsg;
        getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, str).show();
    }

    @Override
    public void onPostSave(boolean saved) {
        if (mIsSideSyncSaved) {
            return;
        }
        // Captured here so the new-file number decision at the end uses the value from the start
        // of this method.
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
        // In load state 3 the saved document is closed and the document from reopenIntent is
        // opened. reopenIntent is cleared so it is used only once.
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
        // Autosaves keep the new-file number. Only a non-automatic save releases it.
        if (!bAutoSaving) {
            removeNewFileNumber();
        }
    }

    @Override
    public IWriteContextMenuHandler createContextMenuHandler() {
        return new ContextMenuController(this);
    }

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
     * Created on first use and reused after that.
     */
    public FreeDrawAction getInsertFreeDrawingAction() {
        if (mFreeDrawingAction == null) {
            mFreeDrawingAction = new FreeDrawAction(this, 8888211);
        }
        return mFreeDrawingAction;
    }

    /**
     * Scales in place so the longer side is at most 800, keeping the aspect ratio and rounding the
     * other side. 1600x1200 becomes 800x600, and 600x1000 becomes 480x800. A square such as
     * 1000x1000 takes the height branch and becomes 800x800. Sizes with both sides at most 800 are
     * left unchanged. The array needs at least two elements.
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
                // Yes marks the activity as finishing and saves, No discards the restore file and
                // closes, and Cancel keeps the document open.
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
        // No dialog is shown once the activity is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            builder.show();
        }
    }

    public void registRecentDocs() {
        registRecentDocs(null);
    }

    /**
     * Cache-file intents are never recorded, and neither are restore or backup files. New,
     * template, cached and online files are recorded only when an explicit path is given.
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
            // Without intent data, the file is recorded only when the Chromebook local path extra
            // is present.
            if (data == null) {
                if (getIntent().getStringExtra("local_path_chromebook") == null) {
                    return;
                }
            } else {
                String scheme = data.getScheme();
                String host = data.getAuthority();
                // MediaStore content URIs are resolved to the file path from the DATA column of
                // the first row.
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
                // With the width fixed at 400, a 600x800 page asks for a height of 800/600*400 =
                // 533. An 800x600 page asks for the same 533, because the long side is always
                // divided by the short one.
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
     * Inserts into this app's own recent-files provider. The thumbnail may be null, and insert
     * failures are logged rather than thrown.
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

    public void changeToolBox() {
        changeToolBox(false, true);
    }

    /**
     * Picks a toolbox name from the current selection, then applies overrides in this order:
     * header/footer, preview, text-to-speech, equation. A later override replaces an earlier one.
     * An equation wins unless text-to-speech or preview mode is on.
     */
    public void changeToolBox(boolean isCalledFromStatusBarCtrl, boolean isSelected) {
        if (mHWriteGestureEventHandler == null) {
            return;
        }
        StringManager sm = FrameEngine.getInstance().getStringManager();
        // The id tables are built once and reused. The equation check further down depends on
        // index 3 being Format and index 4 being Equation.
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
                // In the APC and simple skins only the selected shape's info is checked, and a
                // picture type counts only when it is not a group. In other skins, a list with
                // mixed types becomes 1, which falls through to the Shape toolbox.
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

                    // A group counts as a picture only when it holds nothing but pictures. Any
                    // other group maps to -1 and ends up under Shape.
                    if (nfo.mIsGrpSp) {
                        int kindOfGroupShape = writeInterface.getKindOfGroupShape(docId, nfo.mId);
                        if (WriteConstants.KindOfGroupShape.hasOnlyPicture(kindOfGroupShape)) {
                            shapeType = 75;
                        } else {
                            shapeType = -1;
                        }
                    }
                }
                // 75 is the type this method shows as a picture. It needs an active handle, and an
                // embedded object goes to the Shape toolbox instead.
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
            // A text box in the selection overrides the Table or Edit choice with Shape.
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
        if (isMathSelection && !isTextToSpeechMode && !isPrintPreviewMode) {
            strIdString = "{IDS_Equation}";
        }

        // With no toolbox name chosen, the view and menu status are refreshed instead of switching
        // toolboxes.
        if (strIdString != null) {
            if (frame == null) {
                if (mMainFrame == null) {
                    Log.d("HWrite", "mMainFrame is null");
                    System.exit(-1);
                }

                FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
                frame = mMainFrame;
            }

            // APC and simple skins keep their previous host in mPrevToolboxId, and other skins
            // keep it in mPrevWorkspaceId. In the other skins the host is the selected workspace
            // item, or else the item that matches the selected menu control.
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
                targetIdString = "{IDS_Format}";
                strIDS = sm.getIdByString(this, "{IDS_Format}");
            }
            String toolboxIdString = getChangeToolboxByPrevId(targetIdString, strIDS, selectHostId, prevId);

            // In view mode only the read-only and text-to-speech toolboxes may be shown.
            if (isViewMode()) {
                if (toolboxIdString.equals("{IDS_ReadOnlyMode}") || toolboxIdString.equals("{IDS_TextToSpeech}")) {
                    changeToolBoxImpl(toolboxIdString, isSelected, isMainToolboxType);
                }
            } else {
                changeToolBoxImpl(toolboxIdString, isSelected, isMainToolboxType);
            }

            // The host is recorded after the switch, so the next call compares against it.
            if (isMainToolboxType) {
                mPrevToolboxId = selectHostId;
            } else {
                mPrevWorkspaceId = selectHostId;
            }

            // In APC and simple skins the workspace is switched as well, without selecting it. The
            // menu control is followed only when the workspace allows changing.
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
}
