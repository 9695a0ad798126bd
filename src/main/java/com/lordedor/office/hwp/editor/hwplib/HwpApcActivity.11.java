package com.lordedor.office.hwp.editor.hwplib;

import android.content.ClipData;
import android.content.ComponentCallbacks2;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import com.lordedor.androidpc.commom.dragdrop.DragStarter;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpConstants;
import com.lordedor.office.hwp.HwpView;
import com.lordedor.office.hwp.HwpViewNative;
import com.branonia.clientlib.AuthCallback;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HwpApcActivity extends LordedorActivity implements ComponentCallbacks2,
        IActivityListener,
        SBeamListener,
        SideSyncDocumentSource,
        HspClipboardManager.TransactionListener,
        HspCursor.CursorInitListener, AuthCallback {
    private String mFilePath;
    private String mFileOpenArgs;
    private String mPassword;        // HWP 암호
    private String mPasswordReadOnly;          // 읽기전용 암호
    private String mPasswordWritable;        // 쓰기 암호
    private String mPasswordDistribute;

    protected int sideSyncFocusedPage = 0;
    protected int mResult = 1;

    private Uri mCameraImageFileUri;
    private HspClipboardManager mClipboardManager;

    private Handler mHandler;
    private boolean mIsHandset;

    private HwpApp mHwpApp;
    private HwpAppListener mHwpAppListener;
    private HwpView mHwpView;
    private FreeDrawHandler mFreeDrawHandler;
    private TextToSpeechHandler mTextToSpeechHandler;

    private boolean mEnableDebug = false;
    private boolean mDevBuild = false;
    private boolean mIsEnableContextMenu = true;
    private String mOpenAutosaveFileName = null;
    private Button mPrevMenuBarSelectedTab = null;
    private Button mPrevWorkspaceSelectedTab = null;

    private com.lordedor.androidpc.cloud_service.data.LocalFileObserver mCloudLodingObserver;
    private Intent mReopenIntent = null;

    final class ViewEventListener implements HwpView.FrameListener {
        private ViewEventListener() {
        }

        @Override
        public final void onStateChanged(int operationMode) {
            // Mode 20 drops pending message 26, hides the caret handles and redraws the
            // presentation. In that mode the delayed update is skipped only when undo is enabled
            // and redo is not.
            if (operationMode == 20) {
                mHandler.removeMessages(26);
                mHwpView.setShowCaretHandle(false);
                mHwpView.redrawPresentation();
                if (mUndoIsEnabled && !mRedoIsEnabled) {
                    return;
                }
            }
            delayedUpdateView(20);
        }
    }

    final class PrintCancelListener implements DialogInterface.OnCancelListener {
        private PrintCancelListener() {
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Each running task cancels its own progress id (1, 10, 11). More than one can be
            // cancelled in a single call.
            if (mPrintTask != null)
                cancelProgress(1);

            if (mSamsungPrintTask != null)
                cancelProgress(10);

            if (mSamsungPrinterTask != null)
                cancelProgress(11);
        }
    }

    final class EngineLoadThread extends Thread {
        Handler handler;
        Context context;

        EngineLoadThread(Handler handler, Context context) {
            this.handler = handler;
            this.context = context;
        }

        @Override
        public final void run() {
            DebugLog.d("HwpInit", "엔진 로딩 시작 : " + (System.currentTimeMillis() - debugActivityTime));
            // Gives this worker thread a Looper. loop() is never called here, so messages posted
            // to this thread's queue are not processed.
            Looper.prepare();
            initHwpApp();
            DebugLog.d("HwpInit", "엔진 로딩 끝 : " + (System.currentTimeMillis() - debugActivityTime));

            // Message 102 tells the caller's handler that engine loading has finished.
            Message msg = new Message();
            msg.what = 102;
            msg.obj = null;
            handler.sendMessage(msg);
            try {
                Thread.sleep(0);
            } catch (InterruptedException e) {
                // nothing to do
            }
        }
    }

    /**
     * Shows the open dialog first, then opens the file on mHandler's thread 200 ms later. mResult
     * is assigned before updateOpenResult reads it, so the two calls must stay in this order
     * inside the runnable.
     */
    protected void syncOpenFile(final String filePath, final int requestCode) {
        showOpenFileDialog();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                mResult = openFile(filePath, requestCode);
                updateOpenResult(requestCode);
            }
        }, 200);
    }

    /**
     * Turns the result of openFile (mResult, 0 meaning success) into view setup on success or a
     * dialog on failure. The open arguments and distribution password are cleared on every
     * outcome. The other passwords are cleared only on success.
     */
    protected void updateOpenResult(int requestCode) {
        String msg;
        Resources res = getResources();

        mFileOpenArgs = null;
        mPasswordDistribute = null;

        GET_REQUEST_VALUE(requestCode);
        int errorId = R.string.hwp_msg_unknown_error;

        if (mResult == 0) {
            // passwd reset
            mPassword = null;
            mPasswordReadOnly = null;
            mPasswordWritable = null;
            restartSoftInput();
            mHwpAppListener.hwpAppEnabled = true;

            // 열린 문서에 맞춰 뷰 상태를 초기화
            HwpView view = mHwpView;
            if (view.viewNative != null) {
                // Size-change handling is turned off only for the setViewRect call and turned back
                // on right after it.
                view.sizeChangeEnabled = false;
                view.viewNative.setViewRect(true, view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                view.sizeChangeEnabled = true;
                view.updatePageMetrics(true);
                view.updateViewport();
                if (view.pageMode) {
                    view.pageRenderer.reset();
                } else {
                    view.scrollRenderer.reset();
                    view.scrollRenderer.setNeedInvalidateOnCreate();
                }
                view.scrollTo(0, 0);
                if (view.isEditable()) {
                    view.setCaretVisible(true);
                }
                view.requestFocus();
                // A document whose info is not loaded yet gets message 1 on the view handler.
                if (!view.docInfo.isLoaded()) {
                    view.viewHandler.sendEmptyMessage(1);
                }
                if (mIsNewFile) {
                    view.showSoftInputDelayed(200L);
                }
                view.lastOpenTime = SystemClock.uptimeMillis();
            }
            if (mIsTempFile) {
                mHwpView.cancelScrollMessage();
            }

            res.getConfiguration();
            if (mIsNewFile || mIsTempFile) {
                updateTitle(getNewDocumentName());
                HwpViewNative viewNative = mHwpView.viewNative;
                // The native call holds the HwpApp class lock, so it cannot run at the same time
                // as other code synchronized on HwpApp.class.
                synchronized (HwpApp.class) {
                    HwpViewNative.nativeOnNewDocument(viewNative.nativeHandle);
                }
                if (mIsNewFile) {
                    initHwpViewMode(100);
                    postShowSoftInput();
                }
            } else {
                preventDuplicatedOpen(mFilePath, true);

                updateTitle(null);
                hideSoftInput();
            }

            setSBeamUris();
            HwpView hwpView = mHwpView;

            // Only documents wider than the view rectangle get the view action applied.
            if (hwpView.docWidth > hwpView.viewRect.width()) {
                hwpView.applyViewAction();
            }

            if (mFreeDrawHandler.editMode != 0) {
                setFreeDrawFrameTab(false);
            }

            if (mTextToSpeechHandler.mode != 0) {
                setTextToSpeechFrameTab(false);
            }

            // A document opened from an autosave file is marked new and modified, so it is handled
            // as unsaved.
            if (mOpenAutosaveFileName != null) {
                updateTitle(null);
                mIsNewFile = true;
                mHwpView.setModified(true);
            }

            createToasts();

            createProgressAlertDialog();

            if (!mHwpView.isEditable() || mIsReadOnlyMode) {
                hideSoftInput();
                mHwpView.scheduleCaretUpdate();
                if (mHwpView.hasSelectionText() == true) {
                    showAlertToast(res.getString(R.string.hwp_msg_distribution_document));
                }
            }

            setEnableFixedOrientation(false);

            // 클라우드 파일경우 파일 로딩을 주시합니다.
            Intent intent = getIntent();
            Uri uri = intent.getData();
            if (uri != null) {
                String scheme = uri.getScheme();
                // Only file URIs whose path is a cloud path get the loading observer. Other URIs
                // and a null URI skip it.
                if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                    String path = uri.getPath();
                    if (com.lordedor.androidpc.cloud_service.data.CloudServiceHelper.isCloudFilePath(path)) {
                        mCloudLodingObserver = new com.lordedor.androidpc.cloud_service.data.LocalFileObserver(this, path, new com.lordedor.androidpc.cloud_service.data.LocalFileObserver.FileStateListener() {
                            @Override
                            public void onDocumentReady(int valueLen) {
                                // Copies the current intent before dialog 25 is shown, so the
                                // dialog has an intent to reopen from.
                                mReopenIntent = new Intent(getIntent());
                                showDialog(25);
                            }

                            @Override
                            public void onNewFileCreated(String fileName) {
                                Intent i = new Intent();
                                i.putExtra("file_path", fileName);
                                i.putExtra("extension", FileUtils.getExtension(fileName));
                                // A newly created cloud file is routed through onActivityResult
                                // with request 16385 and result -1 (RESULT_OK), carrying its path
                                // and extension.
                                onActivityResult(16385, -1, i);
                            }

                            @Override
                            public void onLocalFileChanged(String value) {
                            }
                        });
                        getContentResolver().registerContentObserver(com.lordedor.androidpc.cloud_service.data.CloudServiceConstants.LODING_URI, true, mCloudLodingObserver);
                    }
                }

            }

            // -1 means no pending page. The page is used once, then reset. Its initial value 0
            // makes the first successful open scroll to page 0.
            if (sideSyncFocusedPage != -1) {
                scrollToPage(sideSyncFocusedPage);
                sideSyncFocusedPage = -1;
            }

            // The remembered tabs are cleared before updateFrameTab runs, so no tab from the
            // previous document is restored.
            mPrevMenuBarSelectedTab = null;
            mPrevWorkspaceSelectedTab = null;
            updateFrameTab();
            updateFrameTabReadOnly();
            if (mIsReadOnlyMode) {
                setReadOnlyModeFrameTab(true);
            }

            delayedUpdateView(0);
        } else {
            if (mEnableDebug) {
                DebugLog.d("Hwp", "error code: " + mResult);
            }

            // These codes each get their own dialog and return, so they never reach the generic
            // message below.
            if (mResult == HwpConstants.ERROR_WRONG_PASSWORD) {
                setEnableFixedOrientation(false);
                showDialog(8);
                return;
            } else if (mResult == HwpConstants.ERROR_FONT) {
                showDialog(9);
                return;
            } else if (mResult == HwpConstants.ERROR_DISK) {
                showDialog(10);
                return;
            } else if (mResult == HwpConstants.ERROR_MEMORY) {
                showDialog(7);
                return;
            } else if (mResult == HwpConstants.ERROR_UNSUPPORTED_FILE) {
                showDialog(24);
                return;
            } else if (mResult == HwpConstants.ERROR_SAVEAS_PROTECTED) {
                showDialog(27);
                return;
            } else if (mResult == HwpConstants.ERROR_UNKNOWN_FONT) {
                showDialog(26);
                return;
            } else {
                String order = "";
                // This raw code and ResultCodes.FILE_NOT_FOUND both map to the file-not-found
                // text. Unmatched codes keep hwp_msg_unknown_error.
                if (mResult == -2147287038) {
                    errorId = R.string.hwp_msg_file_not_found;
                } else if (mResult == com.lordedor.office.common.ResultCodes.FILE_NOT_FOUND) {
                    errorId = R.string.hwp_msg_file_not_found;
                } else if (mResult == HwpConstants.ERROR_MEDIA_REMOVED) {
                    errorId = R.string.hwp_msg_media_removed;
                } else if (mResult == HwpConstants.ERROR_READ) {
                    errorId = R.string.hwp_msg_read_error;
                } else if (mResult == HwpConstants.ERROR_DIGITAL_SIGNATURE) {
                    errorId = R.string.hwp_msg_has_digital_signature;
                } else if (mResult == HwpConstants.ERROR_DRM) {
                    errorId = R.string.hwp_msg_has_drm;
                } else if (mResult == HwpConstants.ERROR_DRM_PROTECTED) {
                    errorId = R.string.hwp_msg_has_drm;
                } else if (mResult == HwpConstants.ERROR_WRONG_PASSWORD) {
                    errorId = R.string.hwp_msg_wrong_password;
                } else if (mResult == HwpConstants.ERROR_HWPML) {
                    errorId = R.string.hwp_msg_hwpml_is_not_supported;
                } else if (mResult == HwpConstants.ERROR_WITH_MESSAGE) {
                    order = mHwpApp.getErrorMessage();
                }
                // ERROR_WITH_MESSAGE uses the engine's own message text. Every other code uses a
                // string resource.
                if (mResult != HwpConstants.ERROR_WITH_MESSAGE) {
                    order = res.getString(errorId);
                }
                // The reason is appended directly after the "can't open file" text with no
                // separator. The result is passed to dialog 12 under the hwp_key_error_openfile
                // key.
                msg = res.getString(R.string.hwp_msg_cant_open_file) + order;

                Bundle m = new Bundle();
                m.putString(res.getString(R.string.hwp_key_error_openfile), msg);
                showDialog(12, m);
            }
        }

    }

    public void setEnableContextMenu(boolean enable) {
        mIsEnableContextMenu = enable;
    }

    public boolean isEnableContextMenu() {
        return mIsEnableContextMenu;
    }

    public void clearContextMenu() {
        if (isShowContextMenu() == true) {
            FrameEngine.getInstance().closePopup();
        }
    }

    /**
     * x and y are window coordinates. The view's bounds are shifted by its position in the window
     * before the test.
     */
    public boolean isInHwpView(float x, float y) {
        int l[] = new int[2];
        mHwpView.getLocationInWindow(l);
        RectF rect = new RectF(l[0], l[1], l[0] + mHwpView.getWidth(), l[1] + mHwpView.getHeight());
        return rect.contains(x, y);
    }

    public boolean isShowContextMenu() {
        if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getPopupManager() != null) {
            return FrameEngine.getInstance().getPopupManager().isExistPopup()
                    && FrameEngine.getInstance().getPopupManager().hasContextMenu();
        } else {
            return false;
        }
    }

    public void popupContextMenu() {
        float x, y;
        // For a caret (0) or text selection (1), the menu is anchored at the bottom-right of the
        // selection plus a dp offset. Text adds 30 px and the caret adds 10 px. Any other
        // selection uses the stored touch offset converted into viewport coordinates.
        if ((mHwpView.getSelectionType() == 1) || (mHwpView.getSelectionType() == 0)) {
            // 캐럿이나 글자 선택시 선택 영역 오른쪽 아래에 띄운다
            Rect bound = mHwpView.getSelectionBound();
            x = bound.right + AndroidUtils.dpToPx(this, mHwpAppListener.getValue(14, 0));
            y = bound.bottom;
            if ((mHwpView.getSelectionType() & 1) != 0) {
                x = x + 30;
            } else {
                x = x + 10;
            }
        } else {
            x = (mOffsetX - mHwpView.getViewport().left);
            y = (mOffsetY - mHwpView.getViewport().top);
        }
        popupContextMenu(x, y);
    }

    public void popupContextMenu(float x, float y) {
        if (isEnableContextMenu() == false) {
            return;
        }

        if (isInHwpView(x, y) == false) {
            return;
        }

        String ui = "";

        int selectionType = mHwpView.getSelectionType();
        int listType = mHwpView.getListType();

        // In read-only mode, only text and object selections get a menu. Anything else closes the
        // current menu and shows nothing.
        if (mIsReadOnlyMode) {
            if ((selectionType & 1) != 0) {
                ui = "viewmode_textselect";
            } else if ((selectionType & 2) != 0) {
                ui = "viewmode_shapeselect";
            } else if ((selectionType & 0x40) != 0) {
                ui = "viewmode_shapeselect";
            } else if ((selectionType & 0x20) != 0) {
                ui = "viewmode_shapeselect";
            } else if ((selectionType & 0x80) != 0) {
                ui = "viewmode_shapeselect";
            } else if ((selectionType & 4) != 0) {
                ui = "viewmode_shapeselect";
            } else if ((selectionType & 8) != 0) {
                ui = "viewmode_shapeselect";
            } else if ((selectionType & 0x100) != 0) {
                ui = "viewmode_shapeselect";
            } else {
                ui = "";
                clearContextMenu();
            }

        } else {
            if (selectionType == 0) {
                ui = "caret";
            } else if ((selectionType & 0x1000) != 0) {
                ui = "shape_multiselect";
            } else if ((selectionType & 1) != 0) {
                ui = "textselect";
            } else if ((selectionType & 2) != 0) {
                ui = "shapeselect";
            } else if ((selectionType & 0x40) != 0) {
                ui = "shapeselect";
            } else if ((selectionType & 0x20) != 0) {
                ui = "shapeselect";
            } else if ((selectionType & 0x80) != 0) {
                ui = "eqedit";
            } else if ((selectionType & 4) != 0) {
                ui = "picture";
            } else if ((selectionType & 8) != 0) {
                ui = "table";
            } else if ((selectionType & 0x100) != 0) {
                ui = "chart";
            } else if ((selectionType & 0x10) != 0) {
                ui = "cell";
            } else {
                ui = "";
                clearContextMenu();
            }

            // Inside list type 1, only an exact caret or plain text selection is replaced. List
            // types 5 and 6 replace any choice with "note", and an active mark pen overrides
            // everything. Example: a caret in list type 1 loads "hwp_context_menu_cell_caret.xml".
            if (listType == 1) {
                if (selectionType == 0) {
                    ui = "cell_caret";
                } else if (selectionType == 1) {
                    ui = "cell_text";
                }
            } else if (listType == 5 || listType == 6) {
                ui = "note";
            }
            if (mHwpView.isMarkPenActive()) {
                ui = "multiselection";
            }
        }

        if (!ui.isEmpty()) {
            showContextMenu("hwp_context_menu_" + ui + ".xml", x, y);
        }
    }

    protected float mOldPopupX;
    protected float mOldPopupY;
    protected float mOldPopupTime;
    protected float mOffsetX;
    protected float mOffsetY;

    /**
     * A repeat request is ignored while a menu is shown, if it comes within 1000 ms of the last
     * one and at the same x and y.
     */
    public void showContextMenu(String xmlFileName, float x, float y) {
        long curTime = System.currentTimeMillis();
        if ((isShowContextMenu() == true) && (curTime - mOldPopupTime) < 1000
                && (x == mOldPopupX) && (y == mOldPopupY)) {
            return;
        }

        clearContextMenu();

        int xmlId = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPathAutoFoundByUIType(this, xmlFileName);
        Popup popup = Loader.getInstance().loadContextMenu(null, this, xmlId, FrameEngine.getInstance().getPopupManager());

        if (null != popup) {
            preprocessPopupContext(popup);
            // Negative x and y mean "reuse the last position". If no position was stored yet
            // (negative), nothing is shown. The stored position is kept and only the time is
            // refreshed.
            if ((x < 0) && (y < 0)) {
                if (mOldPopupX < 0 || mOldPopupY < 0) {
                    return;
                }
                FrameEngine.getInstance().getPopupManager().requestContextMenu(mHwpView, popup, (int) mOldPopupX, (int) mOldPopupY);
                mOldPopupTime = curTime;
                return;
            }

            FrameEngine.getInstance().getPopupManager().requestContextMenu(mHwpView, popup, (int) x, (int) y);
            mOldPopupX = x;
            mOldPopupY = y;
            mOldPopupTime = curTime;
        }
    }

    /**
     * Walks the top panel from its last item backwards and removes commands whose actions are
     * disabled. Index 0 is never examined, because i1 stops before getCount().
     */
    public void preprocessPopupContext(Popup popup) {
        LinearPanel panel = (LinearPanel) popup.getAttachedTopControl();
        if (null != panel && panel.getCount() > 0) {
            for (int i1 = 1; i1 < panel.getCount(); i1++) {
                IControl control = panel.getAt(panel.getCount() - i1);
                if (null == control) {
                    continue;
                }
                String cmd = control.getCommand();
                if (null == cmd) {
                    continue;
                }
                boolean remove;
                if (cmd.equals("RemoveHyperlink") == true) {
                    remove = isEnabledAction(34773) == false;
                } else if (cmd.equals("OpenHyperlink") == true) {
                    remove = isEnabledAction(34770) == false;
                } else if (cmd.equals("EditMemo") == true
                        || cmd.equals("HwpDeleteMemo") == true) {
                    remove = isEnabledAction(34898) == false;
                } else if (cmd.equals("RemoveDatalink")
                        || cmd.equals("OpenDatalink")) {
                    // Data-link items are removed when action 34773 is enabled or when 34935 is
                    // disabled.
                    remove = isEnabledAction(34773) || !isEnabledAction(34935);
                } else {
                    remove = false;
                }
                if (remove) {
                    // 마지막 항목을 지울 때는 바로 앞의 명령 없는 항목(구분선)도 함께 지운다
                    if (i1 == 1) {
                        // The separator must be detached before the last item. The count is
                        // re-read each time, so getCount() - 1 still points at the item being
                        // removed. Example: with 5 items and a separator at 3, detaching 3 leaves
                        // 4 items, then index 3 is the former last item.
                        IControl preControl = panel.getAt(panel.getCount() - i1 - 1);
                        if ((null != preControl) && (null == preControl.getCommand())) {
                            panel.dettachContextMenuItem(panel.getCount() - i1 - 1);
                        }
                    }
                    panel.dettachContextMenuItem(panel.getCount() - i1);
                    // After a removal the list is one shorter. Undoing the loop's increment makes
                    // the next pass look at the item just before the removed one instead of
                    // skipping it.
                    i1--;
                }
            }
        }
    }

    public boolean onStartDrag(View view, Bitmap shadowImg, boolean strTxt) {
        HspClipboardManager clipManager = HspClipboardManager.getInstance();
        clipManager.onDragStarted();
        // Action 33937 runs before getClipData, so the clip data reflects what that action put on
        // the clipboard.
        executeAction(33937);

        ClipData clipData = clipManager.getClipData();

        try {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(20);
            }
        } catch (Exception e) {
        }

        // Without a supplied shadow, a text or object drag image is chosen from resources.
        if (shadowImg == null) {
            if (strTxt == true) {
                shadowImg = BitmapFactory.decodeResource(getResources(), R.drawable.drag_text);
            } else {
                shadowImg = BitmapFactory.decodeResource(getResources(), R.drawable.drag_individual);
            }

            return DragStarter.startDrag(view, shadowImg, clipData);
        } else {
            return DragStarter.startDrag(view, shadowImg, clipData);
        }
    }

    /**
     * Returns false only for null clip data or a missing clipboard manager. A failed paste shows a
     * message box but still returns true.
     */
    public boolean onDragDropped(ClipData clipData, boolean paste) {
        if (clipData == null) {
            return false;
        }

        HspClipboardManager clipManager = HspClipboardManager.getInstance();
        if (clipManager == null) {
            return false;
        }

        clipManager.onResume(this);
        clipManager.onDragDropped(clipData);

        // When paste is false, the dropped data is only recorded in the clipboard manager.
        if (paste) {
            if (executeAction(33952) == false)
                showMessageBox(getString(R.string.IDS_UnsupportedObjectError));
            else
                mHwpView.updatePageMetrics(true);
        }
        return true;
    }

    public void onEndDrag() {
        HspClipboardManager clipManager = HspClipboardManager.getInstance();
        clipManager.onDragEnded();
    }

    private boolean mUpdateEnable = true;

    public void setUpdateEnable(boolean enable) {
        mUpdateEnable = enable;
        // Re-enabling updates schedules an immediate view update. Disabling does nothing more.
        if (mUpdateEnable) {
            delayedUpdateView(0);
        }
    }

    public boolean isUpdateEnable() {
        return mUpdateEnable;
    }

    public Uri getCameraImageFileUri() {
        return mCameraImageFileUri;
    }

    /**
     * Inserts a MediaStore entry titled with a 14-digit yyyyMMddHHmmss timestamp plus ".png". The
     * returned URI is stored even if the insert returns null.
     */
    public Uri makeCameraImageFileUri() {
        ContentValues values = new ContentValues();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String name = dateFormat.format(new Date(System.currentTimeMillis())) + ".png";
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        mCameraImageFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return mCameraImageFileUri;
    }

    public void broadcastMediaScan() {
        String action = "android.intent.action.MEDIA_SCAN";
        // API levels above KITKAT_WATCH (20) use the alternative scan action.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            action = "com.samsung.MEDIA_SCAN";
        }
        Uri mediaUri = FileUriUtils.getMediaUri(this, "file://" + Environment.getExternalStorageDirectory().getAbsolutePath());
        // If no media URI is found for external storage, no broadcast is sent.
        if (mediaUri != null) {
            Intent intent = new Intent(action, mediaUri);
            sendBroadcast(intent);
        }
    }

    public float getOldPopupX() {
        return mOldPopupX;
    }

    public float getOldPopupY() {
        return mOldPopupY;
    }

    private boolean mIsNewFile = false;
    private boolean mIsTempFile = false;

    private boolean mIsReadOnlyMode = false;

    private void initActivity() {
        mDevBuild = getResources().getBoolean(R.bool.hwp_build_config_dev_build);
        mIsHandset = getResources().getBoolean(R.bool.device_config_is_handset);

        setupHncDir();
        setupLocale();

        mClipboardManager = HspClipboardManager.getInstance();
        mClipboardManager.setLabel("HWP");

        // 인텐트에 데이터가 없으면 새 문서로 연다.
        if (getIntent().getData() == null) {
            mIsNewFile = true;
        }
    }
}
