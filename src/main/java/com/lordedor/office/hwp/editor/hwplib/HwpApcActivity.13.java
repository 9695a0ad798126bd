package com.lordedor.office.hwp.editor.hwplib;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.SMultiWindowHandler;
import com.lordedor.androidpc.common.control.MultiWindowHandler;
import com.lordedor.androidpc.common.control.container.DocumentSpace;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Splash;
import com.lordedor.androidpc.common.frame.engine.ActorFactory;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.IUpdateManager;
import com.lordedor.androidpc.common.frame.engine.PaymentManager;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.common.util.UriFileWriter;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HncActionManager;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspBitmapLoader;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.PointerIconHelper;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpView;
import com.lordedor.office.hwp.HwpViewNative;
import com.lordedor.office.hwp.editor.hwplib.command.CommandRegistry;
import com.lordedor.office.hwp.editor.hwplib.shortcut.DefaultShortCutDefine;
import com.lordedor.office.hwp.editor.hwplib.shortcut.DefaultShortCutKeys;
import com.lordedor.office.hwp.editor.hwplib.shortcut.DefaultShortcutMaps;
import com.lordedor.office.hwp.editor.hwplib.skin.CaptionIconInfo;
import com.branonia.clientlib.AuthCallback;
import com.branonia.clientlib.BranoniaClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Editor activity. The engine is built on a worker thread (EngineLoadThread) while the frame and
 * its widgets are built on the UI thread; message 102 reports that the engine is ready.
 */
public class HwpApcActivity extends LordedorActivity implements ComponentCallbacks2, IActivityListener, SBeamListener, SideSyncDocumentSource, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {
    public HncActionManager mActionManager;
    
    
    private HspBitmapLoader mBitmapLoader;
    
    private HwpView mHwpView;
    
    private HwpApp mHwpApp;
    private HwpAppListener mHwpAppListener;
    private HncResManager mHncResManager;
    private PaymentManager paymentManager;

    private boolean mEnableDebug = false;
    private boolean mNewDocumentAfterSave = false;
    private long debugActivityTime=0;
    private Handler mHandler;
    private Frame mMainFrame;

    private DialogHandler mMessageBoxManager;

    private String mOpenAutosaveFileName = null;

   

    private Splash mSplash;

    
    /**
     * Loads once per process. The flag is set before loading and is not synchronized, so a second
     * caller returns at once, even while the first is still loading.
     */
    private static boolean  isStringResLoaded=false;
    public static void loadStringRes(){
        if(isStringResLoaded)
            return;
        isStringResLoaded = true;
        DebugLog.d("HwpInit", "문자열 리소스 로딩 시작 : "+ (System.currentTimeMillis()-0L));
        HncResManager.getString("HwpEngine", "load");
        HncResManager.getString("HwpActions", "load");
        HncResManager.getString("HwpDocFiltersRes", "load");
        DebugLog.d("HwpInit", "문자열 리소스 로딩 끝 : "+ (System.currentTimeMillis()-0L));
    }


    /**
     * Runs initHwpApp off the UI thread and then posts what=102 to the given handler. Whoever
     * receives it must treat 102 as "engine initialised".
     */
    final class EngineLoadThread extends Thread {
        Handler handler;
        Context context;

        EngineLoadThread(Handler h, Context c) {
            handler = h;
            context = c;
        }

        public final void run() {
            DebugLog.d("HwpInit", "엔진 로딩 시작 : "+(System.currentTimeMillis()-debugActivityTime));
            // Gives this thread a Looper, so a Handler created during initHwpApp without an
            // explicit Looper does not throw. loop() is never called, so messages posted to such
            // handlers are not processed on this thread.
            Looper.prepare();
            initHwpApp();
            DebugLog.d("HwpInit", "엔진 로딩 끝 : "+(System.currentTimeMillis()-debugActivityTime));
            Message msg = new Message();
            msg.what = 102;
            msg.obj = null;
            handler.sendMessage(msg);
            try {
                sleep(0);
            } catch (InterruptedException ie) {
            }
        }
    }
    private void startSaveFileDelayed(final Boolean appendExt, final String path, final String oldPassword, final String newPassword, final int saveOption) {
        mHandler.postDelayed(new Runnable() {
            public final void run() {
                startSaveFile(appendExt, path, oldPassword, newPassword, saveOption);
            }
        }, 200);
    }
    private void startOpenFile(String path, int openOption) {
        mHwpAppListener.enabled = false;
        activate();
        String restoredPath = getIntent().getStringExtra("local_path_chromebook");
        if (restoredPath != null) {
            path = restoredPath;
        }
        if (mEnableDebug) syncOpenFile(path, openOption);
        else asyncOpenFile(path, openOption);
    }

    private void startOpenFileDelayed(final String path, final int openOption) {  
        mHandler.postDelayed(new Runnable() {
            public final void run() {
                startOpenFile(path, openOption);
            }
        }, 200);
    }
    private void startExport(String path, String format, int option) {
        mHwpAppListener.enabled = false;
        activate();
        if (mEnableDebug) syncExport(path, format, option);
        else asyncExport(path, format, option);
    }
    private FileExportTask mFileExportTask;
    private void startExportDelayed(final String path, final String format, final int option) {
        mHandler.postDelayed(new Runnable() {
            public final void run() {
                startExport(path, format, option);
            }
        }, 200);
    }
    private void syncExport(String filePath, String format, int option) {
        // The view is never saved straight onto the SD card. It saves to a cache file first, and
        // copyToExternalPath then moves it to the real path and deletes the cache copy.
        boolean onSdCard = ExternalStorageUtils.isOnSdCard(this, filePath);
        String desPath;
        if (onSdCard) {
            desPath = getCacheFilePath(filePath);
        } else {
            desPath = filePath;
        }

        // Captured before saveDocumentAs. On success updateExportResult writes them back, so an
        // export leaves the open document's path and modified flag as they were.
        String oldFilePath = mHwpView.getFilePath();
        boolean isModified = mHwpView.viewNative.isModified();

        int ret = mHwpView.saveDocumentAs(desPath, format, null);

        // A failed copy turns a successful save (1) into a failure (0), so the user sees the SD
        // card error.
        if (ret == 1 && onSdCard) {
            if (copyToExternalPath(filePath, desPath, true) == false) {
                ret = 0;
            }
        }

        dismissProgressDialog();
        updateExportResult(ret, filePath, format, oldFilePath, isModified, option);
    }
    private void asyncExport(String filePath, String rozeType, int saveOption) {
        mFileExportTask = new FileExportTask(filePath, rozeType, saveOption);
        mFileExportTask.execute();
    }
    /**
     * Only retCode 1 counts as success; any other value shows the SD card failure message. The
     * listener is re-enabled in both cases, and a pending "new document after save" closes the
     * document afterwards.
     */
    private void updateExportResult(int retCode, String filePath, String roseType, String oldFilePath, boolean isModified, int reToolGrantType) {
        if (retCode == 1) {
            showAlertToast(String.format(getString(R.string.hwp_msg_succeeded_in_saving_file), filePath));
            mHwpView.setFilePath(oldFilePath);
            mHwpView.setPathName(oldFilePath);
            mHwpView.setModified(isModified);
            updateMediaScanner(filePath);

            if (this.mIsOpenedFromBranoniaApp == true)
                BranoniaClient.sendSaveCompletedBroadcast(this, filePath);
        } else {
            showMessageBox(getResources().getString(R.string.IDS_Msg_Fail_Save_External_Sdcard));
        }
        updateMediaScanner(filePath);

        mHwpAppListener.enabled = true;

        if (mNewDocumentAfterSave) {
            close(true);
            mNewDocumentAfterSave = false;
        }
    }
    /**
     * The cache name is the current time in milliseconds plus the original extension, e.g.
     * "report.docx" becomes "<cacheDir>/<millis>.docx".
     */
    private String getCacheFilePath(String currentDocPath) {
        String fileExt = getFileExt(currentDocPath);
        return new File(getCacheDir(), System.currentTimeMillis() +"."+ fileExt).getAbsolutePath();
    }
    /**
     * The destination comes first and the source second. A document-access URI is used where the
     * device requires it; otherwise any existing file is deleted and then written through
     * UriFileWriter. Returns true only after the whole read loop completes.
     */
    private boolean copyToExternalPath(String toPath, String fromPath, boolean deleteSrc) {
        BufferedInputStream inputStream = null;
        FileInputStream fis = null;
        BufferedOutputStream outputStream = null;
        OutputStream mOutputStream = null;

        try {
            if (ExternalStorageUtils.requiresDocumentAccess(this)) {
                Uri uri = ExternalStorageUtils.getDocumentUri(this, toPath);
                mOutputStream = getContentResolver().openOutputStream(uri, "w");
            } else {
                File dstFile = new File(toPath);
                UriFileWriter writer = new UriFileWriter(getContentResolver(), dstFile);
                if (dstFile.exists()) {
                    writer.deleteExisting();
                }

                mOutputStream = writer.openOutputStream();
            }

            outputStream = new BufferedOutputStream(mOutputStream);

            fis = new FileInputStream(fromPath);
            inputStream = new BufferedInputStream(fis);

            int data;
            byte[] buffer = new byte[16384];
            while ((data = inputStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, data);
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Data still buffered in outputStream is written out by its close() here. An error at
            // that point is only logged and does not change the returned value.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (mOutputStream != null) {
                try {
                    mOutputStream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // This runs in finally, so with deleteSrc the source is removed whether or not the
            // copy succeeded.
            if (deleteSrc) {
                try {
                    File srcFile = new File(fromPath);
                    if (srcFile.exists())
                        srcFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

   
    
    private void registerFonts() {
        HncFontList.registerFonts(this);
        HncFontList.setDefaultFont(getString(R.string.hwp_default_font_family));
    }

  
    private void initHwpApp() {
        mHwpApp = new HwpApp();
        mHwpAppListener = new HwpAppListener();
        mHncResManager = new HncResManager(this);

        // The callback may fire before the view exists, hence the null check. Cached native tiles
        // are dropped so the newly loaded bitmaps are drawn.
        mBitmapLoader = new HspBitmapLoader(new HspBitmapLoader.BitmapLoadListener() {
            public final void onBitmapLoaded() {
                if (mHwpView != null) {
                    HwpViewNative viewNative = mHwpView.viewNative;
                    // native engine calls are serialized on the HwpApp class lock
                    synchronized (HwpApp.class) {
                        HwpViewNative.nativeResetCache(viewNative.nativeHandle);
                    }
                    mHwpView.refreshTiles();
                }
            }
        });

        mHwpApp.setListener(mHwpAppListener);
        mHwpApp.initialize();
        float val;

        // In DeX mode the density bucket is used. Otherwise applyDimension(IN, 1) gives physical
        // pixels per inch, e.g. an xdpi of 401.3 becomes 401 after the int cast.
        if (DisplayUtil.isDeXMode(this)) {
            val = getResources().getDisplayMetrics().densityDpi;
        } else {
            val = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1, getResources().getDisplayMetrics());
        }
        mHwpApp.setCustomDpi((int) val);
        mHwpApp.setZoomRange(25, 500);

        mActionManager = new HncActionManager(mHwpApp.getActionManager());

        mMessageBoxManager = new DialogHandler(this, mHwpApp);

        initAutosavePreferences();
       
    }
    /**
     * Returns null when no autosave file is listed or the listed file no longer exists. Otherwise
     * it remembers the absolute path.
     */
    private String openAutosave() {
        String path = enumAutosaveFile();
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        mOpenAutosaveFileName = file.getAbsolutePath();
        return mOpenAutosaveFileName;
    }

    /**
     * Does nothing unless boolean property 3 is set. The text after the last dot is replaced,
     * "a.hwp" becoming "a.bak". With no dot, or only a leading dot (pos <= 0), ".bak" is appended.
     */
    private boolean saveBackupFile(String filePath) {
        if (mHwpApp.getBooleanProperty(3) == false) {
            return false;
        }
        if (mEnableDebug) DebugLog.d("Hwp", "saveBackupFile: " + filePath);
        int pos = filePath.lastIndexOf('.');
        String backupFilePath;
        if (pos <= 0) {
            backupFilePath = filePath + ".bak";
        } else {
            backupFilePath = filePath.substring(0, pos) + ".bak";
        }
        // On internal storage the original is renamed, so it no longer exists at filePath. On the
        // SD card it is copied and kept.
        if (!ExternalStorageUtils.isOnSdCard(this, backupFilePath))
            return new File(filePath).renameTo(new File(backupFilePath));
        return copyToExternalPath(backupFilePath, filePath, false);
    }
    /**
     * Substring matching, so order matters: anything containing "hwp" wins first. The Word
     * document and template types are told apart by their suffixes. RTF maps to ".doc". Null or
     * unknown types give ".hwp".
     */
    private String getSuffixFromMimeType(String mimeType) {
        if (mimeType == null)
            return ".hwp";

        if (mimeType.contains("hwp"))
            return ".hwp";
        else if (mimeType.contains("hwt"))
            return ".hwt";
        else if (mimeType.contains("wordprocessingml.document"))
            return ".docx";
        else if (mimeType.contains("wordprocessingml.template"))
            return ".dotx";
        else if (mimeType.contains("msword"))
            return ".doc";
        else if (mimeType.contains("ms-word"))
            return ".doc";
        else if (mimeType.contains("rtf"))
            return ".doc";
        else
            return ".hwp"; //default
    }
    /**
     * Copies the content URI into a temp file whose extension comes from the MIME type.
     */
    private String saveFileFromContentProvider(Uri uri, String mimeType) {
        File dir = getTempDir();
        dir.mkdir();

        String suffix = getSuffixFromMimeType(mimeType);
        File file = null;
        try {
            file = File.createTempFile("content", suffix, dir);

            InputStream inputStream = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);

            byte[] buf = new byte[8192];
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            inputStream.close();
            out.close();

            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
    private void updateMediaScanner(final String path) {
        new MediaScannerConnection(this, null);
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
    }
    private void initShortCutMap() {//APC - shortkey
        if (isPhoneUi()) {
            DefaultShortCutKeys.registerShortCutMaps();
        } else if (isTabletNewUi()) {
            DefaultShortcutMaps.registerDefaultShortcuts();
        } else {
            DefaultShortCutDefine.registerShortcuts();
        }
    }

    private IUpdateManager updateManager;
    
    /**
     * Order: frame info, string manager, skin, splash, command manager, shortcuts, frame and its
     * bars, then layout. The skin is created only if FrameEngine has none yet, so an existing one
     * is reused. The splash is skipped while the activity is finishing.
     */
    private void initEmptyFrame() {
        String serviceName = null;
        DebugLog.d("Hwp", "initEmptyFrame start !");
        FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
        FrameEngine.getInstance().createStringManager(getApplication().getPackageName(),CommandRegistry.getInstance().resourceIds,CommandRegistry.getInstance().icons);
        if (FrameEngine.getInstance().getSkin() == null)
            FrameEngine.getInstance().setSkin(
                    new com.lordedor.androidpc.common.control.skin.Skin(this,
                            new com.lordedor.androidpc.common.control.skin.DrawElement(
                                    new com.lordedor.androidpc.common.control.skin.Painter(this)), null,
                            new CaptionIconInfo(this)));
        serviceName = "splash_hwp.png";
        int dwSplashBitmapID = FrameEngine.getInstance().getStringManager().getDrawableIdByImagePath(this, serviceName);
        if (!isFinishing()) {
            mSplash = new Splash(this, FrameEngine.getInstance().getSkin(), dwSplashBitmapID);
            mSplash.show();
        }
        FrameEngine.getInstance().createCommandManager(
                new ActorFactory("com.lordedor.office.hwp.editor.hwplib.actor"),
                new HwpUpdaterFactory("com.lordedor.office.hwp.editor.hwplib.updater"),
                CommandRegistry.getInstance().commands);

        initShortCutMap();

        mMainFrame = CommandItemFactory.getInstance().createFrame(this, FrameEngine.getInstance().getSkin(), null, "");

        mMainFrame.setFrameLayoutInfo(true, AndroidUtils.getFrameLayoutMode());
        mMainFrame.setMenuBar(CommandItemFactory.getInstance().createMenuBar(this, FrameEngine.getInstance().getSkin(),
                Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1), "lordedor"));

        mMainFrame.changeToolBox(CommandItemFactory.getInstance().createToolBox(this, FrameEngine.getInstance().getSkin(),
                Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));
        mMainFrame.setToolBar(CommandItemFactory.getInstance().createToolBar(this, FrameEngine.getInstance().getSkin(),
                Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));
        mMainFrame.setStatusBar(CommandItemFactory.getInstance().createStatusBar(this, FrameEngine.getInstance().getSkin(),
                Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));
        mMainFrame.setWorkspace(CommandItemFactory.getInstance().createWorkspace(this, FrameEngine.getInstance().getSkin(),
                Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1), true));

        // Runs after the menu bar, toolbox, toolbar, status bar and workspace are all attached.
        mMainFrame.setFrameLayout();

        mMainFrame.setMultiWindowHandler(new SMultiWindowHandler(this));
        // The listener is registered only on multi-window devices. Closing the window exits the
        // document and returns false.
        if (mMainFrame.getMultiWindowHandler() != null && mMainFrame.getMultiWindowHandler().isMultiWindowDevice()) {
            mMainFrame.getMultiWindowHandler().setMultiWindowListener(new MultiWindowHandler.IMultiWindowListener() {
                @Override
                public boolean onWindowExit() {
                    exitDocument();
                    return false;
                }

                @Override
                public void onModeChanged(boolean arg0) {
                }

                @Override
                public void onSizeChanged(Rect arg0) {
                }

                @Override
                public void onZoneChanged(int arg0) {
                }
            });
        }

        mMainFrame.setDocumentSpaceEventListener(new DocumentSpace.IDocumentSpaceEventListener() {
            @Override
            public void dispatchHoverEvent(MotionEvent event) {
                // Restores the default pointer when the mouse leaves the document space.
                if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    PointerIconHelper.setPointerIconByName(3, "MOUSEICON_DEFAULT");
                }
            }

            @Override
            public void onHoverEvent(MotionEvent event) {
            }
        });

        // The frame layout file depends on the UI mode, checked in this order: phone, new tablet
        // UI, simple UI, then the default frame.
        if (isPhoneUi()) {
            FrameEngine.getInstance().setFrameUxxmlInfo("common_commands.xml", "hwp_commands.xml", "common_data_sources.xml", "hwp_data_sources.xml", "p_hwp_frame.xml");
        } else if (isTabletNewUi()) {
            FrameEngine.getInstance().setFrameUxxmlInfo("common_commands.xml", "hwp_commands.xml", "common_data_sources.xml", "hwp_data_sources.xml", "t_hwp_frame_new.xml");
        } else if (isSimpleUI()) {
            FrameEngine.getInstance().setFrameUxxmlInfo("common_commands.xml", "hwp_commands.xml", "common_data_sources.xml", "hwp_data_sources.xml", "hwp_frame_new.xml");
        } else {
            FrameEngine.getInstance().setFrameUxxmlInfo("common_commands.xml", "hwp_commands.xml", "common_data_sources.xml", "hwp_data_sources.xml", "hwp_frame.xml");
        }

        // Valid only because createCommandManager has already run above.
        updateManager = FrameEngine.getInstance().getCommandManager().getUpdateManager();

        DebugLog.d("Hwp", "endEmptyFrame start !");
    }
    
    private void attachView() {
        setupUi();
    }

    private void loadEngine() {
        initActivity();
        loadEngineThread();
    }
    private void loadEngineThread() {
        EngineLoadThread engineLoadThread = new EngineLoadThread(mFrameLoadHandler, this);
        engineLoadThread.setDaemon(false);
        engineLoadThread.start();
    }
    /**
     * FrameEngine.start runs before any getInstance use. The payment manager is set before
     * initEmptyFrame builds the commands.
     */
    private void initFrame() {
        DebugLog.d("HwpInit", "빈 프레임 로딩 시작 : "+(System.currentTimeMillis()-debugActivityTime));
        FrameEngine.start();

        FrameEngine.getInstance().setPaymentManager(paymentManager);

        initEmptyFrame();

        // The SurfaceView is zero-sized and GONE, so it takes no space. The main frame fills the
        // layout.
        SurfaceView sv = new SurfaceView(this);
        sv.setVisibility(View.GONE);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.addView(sv, 0, 0);

        linearLayout.addView(mMainFrame.getNativeWidget(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        setContentView(linearLayout);
        // Clearing this flag keeps the content inside the screen decorations instead of under
        // them.
        getWindow().clearFlags(LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        DebugLog.d("HwpInit", "빈 프레임 로딩 끝 : "+(System.currentTimeMillis()-debugActivityTime));
    }
}
