package com.lordedor.office.hwp.editor.hwplib;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.MotionEvent;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.system_message.MessageNotifierManager;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.common.KeyboardDetector;
import com.lordedor.office.frame.editor.utils.FileLockManager;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpView;
import com.branonia.clientlib.AuthCallback;
import java.io.File;
import java.util.Locale;

/**
 * HwpAPC 액티비티 구현 클래스
 */
public class HwpApcActivity extends LordedorActivity implements ComponentCallbacks2, IActivityListener, SBeamListener, SideSyncDocumentSource, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {
    // 프레임 뷰
    private Frame mMainFrame;
    private HwpView mHwpView;
    private HwpApp mHwpApp;
    private String mFilePath;
    private HncResManager mHncResManager;

    private boolean mMediaRemoved = false;
    private boolean mIsReadOnlyMode = false;
    private boolean mIsNewFile = false;
    private boolean mIsTempFile = false;
    private boolean mChangedFontLocale = false;

    private MessageNotifierManager notiManager = null;
    private long debugActivityTime = 0;

    private int bUSBHIDKeyboard = 0;
    private int bUSBHIDMouse = 0;

    private Button mPrevWorkspaceSelectedTab = null;
    private boolean preFileModeClose = false;

    private void loadFrame() {
        // 프레임 생성
        initFrame();
        // 프레임 로딩 쓰레드 생성
        FrameLoadThread mFrameLoadThread = new FrameLoadThread(mFrameLoadHandler, this, mMainFrame.getPopupManager());
        mFrameLoadThread.setDaemon(false);
        mFrameLoadThread.start();
    }

    private void startMessageNotifierManager () {
        if (notiManager == null) {
            notiManager = new MessageNotifierManager(this);
        }

        notiManager.dispatch((intent, value) -> {
            int keyboardConnection = 0;
            // A null value is treated as 0, meaning no keyboard is connected.
            if ( value != null ) {
                keyboardConnection = ((Integer) value).intValue();
            }
            bUSBHIDKeyboard = keyboardConnection;
            // With no hardware keyboard and an editable document, the soft keyboard is brought up.
            if(bUSBHIDKeyboard == 0 && !mIsReadOnlyMode){
                showSoftInput(null);
            }
            if (FrameEngine.getInstance() != null) {
                FrameEngine.getInstance().setConfigKeyboardDevice(keyboardConnection);
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_KEYBOARD_CONNECTION);

        notiManager.dispatch((intent, value) -> {
            int mouseConnection = 0;
            if ( value != null ) {
                mouseConnection = ((Integer) value).intValue();
            }

            bUSBHIDMouse = mouseConnection;
            if (FrameEngine.getInstance() != null) {
                FrameEngine.getInstance().setConfigMouseDevice(mouseConnection);
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_MOUSE_CONNECTION);

        notiManager.dispatch((intent, value) -> {
            if (FrameEngine.getInstance() != null) {

                // Nothing happens when the engine already uses this locale.
                if ( !FrameEngine.getInstance().equalConfigLocale(getHwpLocale()) ) {

                    setupLocale();

                    // Cached resources are dropped so strings for the new locale are loaded.
                    if ( mHncResManager != null) {
                        mHncResManager.clear();
                    }
                    FrameEngine.getInstance().changeConfigLocale(getHwpLocale());
                    // Only new and temporary documents carry a generated name that depends on the
                    // locale.
                    if (mIsNewFile || mIsTempFile) {
                        updateTitle(getNewDocumentName());
                    }

                    mChangedFontLocale = true;
                }
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_LOCALE_CHANGED);

        notiManager.dispatch((intent, value) -> {
            boolean connected = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
        }, MessageNotifierManager.MessageCategory.MESSAGE_WIFI_SUPPLICANT_CONNECTION_CHANGE_ACTION);

        notiManager.dispatch((intent, value) -> {
            NetworkInfo nInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (nInfo != null) {
                boolean connected = nInfo.isConnected();
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_WIFI_NETWORK_STATE_CHANGED_ACTION);

        notiManager.dispatch((intent, value) -> {
            if (FrameEngine.getInstance() != null) {
                FrameEngine.getInstance().closePopup();
            }
        }, MessageNotifierManager.MessageCategory.MESSAGE_SCREEN_OFF);

        notiManager.dispatch((intent, value) -> {
            String action = intent.getAction();
            // Both eject and removal mark the media as gone; the flag is never cleared here.
            if(action.equals(Intent.ACTION_MEDIA_EJECT)
                    || action.equals(Intent.ACTION_MEDIA_REMOVED)) {
                mMediaRemoved = true;
            }

        }, MessageNotifierManager.MessageCategory.MESSAGE_MEDIA_UNMOUNTED);

        notiManager.dispatch((intent, value) -> {
            String action = intent.getAction();

            // Only documents opened under the private storage prefix close the activity.
            if ( mFilePath != null && !mFilePath.isEmpty()) {
                if (mFilePath.startsWith("/storage/Private/")) {
                    finish();
                }
            }

        }, MessageNotifierManager.MessageCategory.MESSAGE_SAMSUNG_PRIVATE_MODE_OFF);

    }

    private void stopMessageNotifierManager () {
        // Safe to call twice; clearing the field lets a later start create a new manager.
        if (notiManager == null) return;
        notiManager.release();
        notiManager = null;
    }

    private void setPasswordToDoc(int status) {
        if (status == 16385)
            runCommand("DocPasswordFileSave");
    }

    private Locale getHwpLocale(){
        Locale locale = Locale.US;
        if(Locale.getDefault().equals(Locale.KOREAN) || Locale.getDefault().equals(Locale.KOREA)){
            locale = Locale.getDefault();
        } else {
            // Any default other than exactly Locale.KOREAN or Locale.KOREA is replaced
            // process-wide with Locale.US, so later Locale.getDefault() calls in the whole app see
            // US, not only this activity.
            Locale.setDefault(locale);
        }
        return locale;
    }

    /**
     * 문서 관리 서비스에 파일 잠금 상태 알리기
     */
    private void preventDuplicatedOpen(Uri uri, boolean shouldForceClose) {
        Intent intent = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE");
        // An explicit package keeps the intent inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra("lock", shouldForceClose);
        intent.putExtra("file_path", uri.toString());
        intent.putExtra("task_id", getTaskId());
        // From Android O a background app cannot use startService, and a service started this way
        // must call startForeground soon after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }
    private void preventDuplicatedOpen(String filePath, boolean shouldForceClose) {
        // A null or empty path sends nothing.
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        preventDuplicatedOpen(Uri.fromFile(new File(filePath)), shouldForceClose);
    }

    private static int getIntFromBooleanPref(SharedPreferences sharedPref, String key, boolean defaultValue) {
        // true maps to 1 and false to 0.
        return sharedPref.getBoolean(key, defaultValue) ? 1 : 0;
    }

    @Override
    public void onShowFrameKeyBoard(boolean bFrameVisivility) {
        if (bFrameVisivility) {
            // Open popups are closed whenever the frame keyboard is shown.
            if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getPopupManager().isExistPopup()) {
                if (FrameEngine.getInstance().getPopupManager().isExistPopup()) {
                    FrameEngine.getInstance().closePopup();
                }
            }
        }
    }

    @Override
    public void onRequestCommitText(int reason) {
        // Only reason 1 opens the keyboard; other values only log or do nothing.
        if (reason == 0) {
            // 윈도우 포커스 전환
            DebugLog.d("App---", "WindowFocusChanged !!!");
        } else if (reason == 1) {
            // frame컨테이너 터치 전환
            DebugLog.d("App---", "FrameContainerTouched !!!");
            if (getHwpView() != null) {
                getHwpView().showKeyboard(true);
            }
        }
    }

    /**
     * Nothing is written to outState and the superclass is not called, so no view state is carried
     * across a recreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean evaluateInputViewShown() {
        return KeyboardDetector.isHardwareKeyboardAttached(this);
    }

    /**
     * Returns the newest unlocked .asv file in the autosave directory, or null when there is no
     * view, no directory, or no such file.
     */
    private String enumAutosaveFile() {
        if (mHwpView == null || mHwpView.touchHelper == null) {
            return null;
        }

        String pathname = mHwpView.touchHelper.context.getFilesDir().getAbsolutePath() + "/" + "autosave" + "/" + "hwp";
        File autosaveDirectory = new File(pathname);
        // listFiles returns null when the directory does not exist, which falls through to the
        // null result.
        File[] autosaveFileList = autosaveDirectory.listFiles();

        int latestFileIndex = -1;
        long latestFileTime = 0;
        if (autosaveFileList != null && autosaveFileList.length > 0) {
            for (int i = 0; i < autosaveFileList.length; i++) {
                String fileName = autosaveFileList[i].getAbsolutePath();
                String fileExt = getSuffix(fileName);
                if (fileExt.equalsIgnoreCase("asv")) {
                    // Locked files are skipped, and the strict ">" against a start of 0 means a
                    // file with lastModified 0 is never picked; on equal times the first listed
                    // file wins.
                    if (!FileLockManager.isLocked(fileName) && autosaveFileList[i].lastModified() > latestFileTime) {
                        latestFileTime = autosaveFileList[i].lastModified();
                        latestFileIndex = i;
                    }
                }
            }

            if (latestFileIndex >= 0 && latestFileIndex < autosaveFileList.length) {
                return autosaveFileList[latestFileIndex].getAbsolutePath();
            }
        }

        return null;
    }

    private void initAutosavePreferences(){
        // Values are only seeded when the key is absent, so a choice already stored is kept. A
        // disabled option is stored as "0".
        if(!HspSharedPreferences.isExist("pref_use_autosave")){
            // Auto Backup
            if(getHwpApp().getBooleanProperty(7)){
                HspSharedPreferences.putString("pref_use_autosave", String.valueOf(getHwpApp().getProperty(10)));
            } else {
                HspSharedPreferences.putString("pref_use_autosave", "0");
            }
        }
        if(!HspSharedPreferences.isExist("pref_use_idleautosave")){
            // Idle Backup
            if(getHwpApp().getBooleanProperty(8)){
                HspSharedPreferences.putString("pref_use_idleautosave", String.valueOf(getHwpApp().getProperty(11)));
            } else {
                HspSharedPreferences.putString("pref_use_idleautosave", "0");
            }
        }
    }

    /**
     * Later checks overwrite nSelectTab, so if several lookups match the sender the last one wins;
     * -1 means no match. Only the Insert and Edit tabs are remembered in
     * mPrevWorkspaceSelectedTab.
     */
    @Override
    public int getMatchWorkspaceItemIndex(IControl sender) {
        int nSelectTab = -1;
        MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
        String itemList[] = {"{IDS_Shape}","{IDS_Picture}","{IDS_Chart}","{IDS_Wordshop}","{IDS_Table}"};

        // The file menu button returns 8 at once, without recording mPrevWorkspaceSelectedTab.
        if (sender == menuBar.getFileMenuButton()) {
            return 8;
        }

        Panel itemWorkspacePanel = menuBar.getItemWorkspacePanel();

        Button btnItem = (Button) itemWorkspacePanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(itemWorkspacePanel.getViewContext(), "{IDS_Insert}"));
        if(btnItem != null && btnItem == sender) {
            nSelectTab = 0;
            mPrevWorkspaceSelectedTab = btnItem;
        }

        for (int idx = 0; idx < itemList.length; idx++) {
            btnItem = (Button) itemWorkspacePanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(itemWorkspacePanel.getViewContext(), itemList[idx]));

            if(btnItem != null && btnItem == sender) {
                nSelectTab = 2;
            }
        }

        btnItem = (Button) itemWorkspacePanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(itemWorkspacePanel.getViewContext(), "{IDS_Edit}"));
        if(btnItem != null && btnItem == sender) {
            nSelectTab = 3;
            mPrevWorkspaceSelectedTab = btnItem;
        }

        btnItem = (Button) menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(itemWorkspacePanel.getViewContext(), "{IDS_Preview}"));
        if(btnItem != null && btnItem == sender) {
            nSelectTab = 4;
        }
        btnItem = (Button) menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(itemWorkspacePanel.getViewContext(), "{IDS_FreeDraw}"));
        if(btnItem != null && btnItem == sender) {
            nSelectTab = 5;
        }
        btnItem = (Button) itemWorkspacePanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(itemWorkspacePanel.getViewContext(), "{IDS_Equation}"));
        if(btnItem != null && btnItem == sender) {
            nSelectTab = 6;
        }
        btnItem = (Button) menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(itemWorkspacePanel.getViewContext(), "{IDS_InsertEquation}"));
        if(btnItem != null && btnItem == sender) {
            nSelectTab = 7;
        }
        btnItem = (Button) itemWorkspacePanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(itemWorkspacePanel.getViewContext(), "{IDS_ReadOnlyMode}"));
        if(btnItem != null && btnItem == sender) {
            nSelectTab = 9;
        }

        return nSelectTab;
    }

    private Frame getFrameFromActivity(){
        Frame frame = null;
        if (FrameEngine.getInstance() != null) {
            frame = FrameEngine.getInstance().getFrameFromActivity(this);
        }
        // Falls back to mMainFrame when the engine has no frame for this activity; null when both
        // are missing.
        if ( frame == null && mMainFrame != null){
            frame = mMainFrame;
        }

        return frame;
    }

    @Override
    public void preChangeFileMode(boolean backUpWorkspaceMode) {
        // The flag is true only while updateFrameTab runs and is cleared right after, so it is
        // never left set outside this call.
        preFileModeClose = !backUpWorkspaceMode;
        if(preFileModeClose){
            updateFrameTab();
            preFileModeClose = false;
        }
    }

    @Override
    public String getSideSyncDocPath() {
        // New or modified document: export the current content to a temporary file.
        if (mIsTempFile || mIsNewFile || isModified()) {
            File dstDir = new File(Environment.getExternalStorageDirectory(),
                    ".Hnc" + File.separator + "file" + File.separator + "sidesync");
            dstDir.mkdirs();
            String name = getFileName();
            if (name == null || name.isEmpty()) {
                name = getNewDocumentName();
            }
            // A dot at index 0 is not treated as an extension, so a name like ".hwp" stays whole.
            int dot = name.lastIndexOf('.');
            if (dot > 0) name = name.substring(0, dot);
            // The millisecond suffix gives each export its own file, e.g. "report.hwp" becomes
            // "report_<millis>.hwp".
            File out = new File(dstDir, name + "_" + System.currentTimeMillis() + ".hwp");
            syncExport(out.getAbsolutePath(), "hwp", 0);
            return out.getAbsolutePath();
        }
        // An unchanged saved document is shared from its own path with no export.
        return mFilePath;
    }

    @Override
    public int getSideSyncFocusedPage() {
        // The page is taken at the vertical centre of the visible viewport.
        Rect rect = getHwpView().getViewport();
        return getHwpView().pageToDocY((rect.centerY()));
    }

    @Override
    public void onBroadcastReceive(BroadcastMessage message) {
        DisplayUtil.setCurrentDensityCategory(mMainFrame.getViewContext());
        float density;
        // Desktop mode uses densityDpi, the bucketed density, instead of the measured one.
        if (DisplayUtil.isDeXMode(this)) {
            density = getResources().getDisplayMetrics().densityDpi;
        } else {
            // One inch converted to pixels gives the pixels per inch; the int cast below
            // truncates, e.g. 320.9 becomes 320.
            density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1, getResources().getDisplayMetrics());
        }
        mHwpApp.setCustomDpi((int)density);
        FrameEngine.getInstance().onChangedDensity();
    }

    @Override
    public void dexOnOffMessage() {
        // Nothing is shown when the mode still matches mInitModeDeX.
        if (DisplayUtil.isDeXMode(this) == mInitModeDeX) return;

        if (mHwpView.viewNative.isModified()) {
            MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCategory, MessageBox.MessageBoxIconType.WarningType,
                    getString(R.string.hwp_app_name), String.format(getString(R.string.dex_on_off_message), getString(R.string.hwp_app_name), getString(R.string.hwp_app_name)));
            MessageBoxButton[] btns = { builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_dialog_label_save)),
                    builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.hwp_dialog_label_dontsave))
            };
            builder.setButtons(btns);
            // Only the positive button saves; the negative button only closes the box.
            builder.setOnButtonClickListener((button, buttonType) -> {
                if(buttonType == MessageBox.MessageBoxButtonType.PositiveType){
                    saveDocument();
                }
            });
            builder.show();
        } else {
            new MessageBox.Builder(this, mMainFrame, MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType,
                    getString(R.string.IDS_AppTitle), String.format(getString(R.string.dex_on_off_message), getString(R.string.hwp_app_name), getString(R.string.hwp_app_name))).show();
        }
    }

    @Override
    public void showToolBar(boolean visible) {
    }

    @Override
    public void showStatusBar(boolean visible) {
    }

    @Override
    public void showWorkspace(boolean visible) {
    }

    @Override
    public void onSearchText(String content) {
    }

    @Override
    public void setWillChangeLayout() {
    }

    /**
     * 프레임 로딩 쓰레드
     */
    final class FrameLoadThread extends Thread {

        Handler handler;
        Context context;
        PopupManager popupManager;

        FrameLoadThread(Handler handler, Context context, PopupManager popupManager) {
            this.handler = handler;
            this.context = context;
            this.popupManager = popupManager;
        }

        @Override
        public final void run() {
            DebugLog.d("HwpInit", "프레임 로딩 시작 : " + (System.currentTimeMillis() - debugActivityTime));
            // Prepares a Looper so code run on this thread can create Handlers.
            Looper.prepare();
            FrameEngine.getInstance().createDataSourceManager(mMainFrame.getViewContext());

            Loader.FrameLoadInfo frameInfo = Loader.getInstance().loadForThread(mMainFrame, context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, FrameEngine.getInstance().getFrameUxxmlInfo().appframeUxxmlFile), popupManager);
            DebugLog.d("HwpInit", "프레임 로딩 끝 : " + (System.currentTimeMillis() - debugActivityTime));

            Message msg = new Message();
            // The handler tells frame loading (101) from engine loading (102) by this value; keep
            // them in step with mFrameLoadHandler.
            msg.what = 101;
            msg.obj = frameInfo;
            this.handler.sendMessage(msg);

            try {
                sleep(0);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * 엔진 로딩 쓰레드
     */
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
            Looper.prepare();
            initHwpApp();
            DebugLog.d("HwpInit", "엔진 로딩 끝 : " + (System.currentTimeMillis() - debugActivityTime));

            Message msg = new Message();
            // No payload; the engine state is set up by initHwpApp itself.
            msg.what = 102;
            msg.obj = null;
            this.handler.sendMessage(msg);

            try {
                sleep(0);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape without a throws clause, because T is
     * inferred as RuntimeException at the call site. It never returns; the return type only lets
     * callers write "throw rethrow(x)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    /**
     * Keeps the upper 16 bits, e.g. 0x00020005 gives 0x00020000.
     */
    public static int GET_REQUEST_FLAG(int message) {
        return message & 0xffff0000;
    }

    /**
     * Keeps the lower 16 bits, e.g. 0x00020005 gives 0x0005.
     */
    public static int GET_REQUEST_VALUE(int message) {
        return message & 0xffff;
    }

    @Override
    public void onProductAuth(int authResult, int errorCode, int customErrorCode) {

    }

    @Override
    public boolean isNotResumeable() {
        // Always true.
        return true;
    }

    public boolean onMouseHoverMove(MotionEvent event, float xPos, float yPos) {
        return false;
    }
}
