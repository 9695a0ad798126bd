package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.RTLUtils;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.ActorManager;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.IUpdateManager;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.KeyboardDetector;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.HyperlinkDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.ZoomDlg;
import com.branonia.clientlib.AuthCallback;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.recognize.RecognizeView;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.action.TtsHelper;
import com.tf.thinkdroid.write.ni.edit.WriteEventController;
import com.tf.thinkdroid.write.ni.preferences.WriteNativePreferences;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.IWriteStatusManager;
import com.tf.thinkdroid.write.ni.ui.IWriteUIManager;
import com.tf.thinkdroid.write.ni.ui.TableFormatStatus;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import java.util.Locale;

public class HWrite extends AbstractWriteActivity implements ActorManager.IActorListener, ActorManager.IPreActorListener, IActivityListener, SBeamListener, SideSyncDocumentSource, HspClipboardManager.TransactionListener, AuthCallback, IEventControllerContainer, AbstractWriteActivity.ExternalKeyboardConnectionListener {

    private boolean isCallMenuBtn;
    private Button mPrevMenuButton;
    private boolean mReserveChangeToolBox;

    // Frame 관련 변수들
    private Frame mMainFrame;
    private boolean initframeLoad;
    private boolean mHandleContentView;

    private IUpdateManager mUpdateManager;

    private Runnable mStopAnimationRunnable;

    private int mOrientation;

    private AutoSaveManager autoSaveMgr;

    // zoom
    private int mZoomState;
    
    private HyperlinkDlg hyperlinkDlg;
    
    // Save Format Status
    private FormatStatus mFormatStatus = new FormatStatus();
    private TableFormatStatus mTableFormatStatus = new TableFormatStatus();

    private boolean mIsPreCaretEnabled;

    private boolean mIsShownToolBox = false;
    private Locale mCurrentLocale = null;

    private Runnable mReserveJob;
    
    private boolean mEnableHdrFtrToolBox;
    
    private int mFreeDrawLineColor = 0xFF3A70B1;
    
    public void showSaveAsAlertDialog(final Runnable runnable) {

        if (documentSessionManager.isModified() || isRestoreFile()) {

            // U+202A and U+202C are the Unicode left-to-right embedding and pop marks, so in a
            // right-to-left language the file name keeps its own direction inside the message.
            String message = String.format(getString(R.string.msg_ask_to_save), (RTLUtils.isRTLLanguage(this) ? "\u202a" : "")
                    + documentSessionManager.getFilename() + (RTLUtils.isRTLLanguage(this) ? "\u202c" : ""));

            MessageBox.Builder dialog = new MessageBox.Builder(HWrite.this, mMainFrame, MessageBox.MessageBoxCategory.YesNoCancelCategory, MessageBox.MessageBoxIconType.QuestionType, getString(R.string.IDS_LordedorOffice),
                    message);

            dialog.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                @Override
                public void onButtonClick(MessageBoxButton buttonId, MessageBox.MessageBoxButtonType buttonType) {
                    HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
                    if (activity == null)
                        return;

                    if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {
                        saveDocument();
                        // Choosing Yes does not post the runnable. It is kept in mReserveJob so
                        // that it can run after saving, rather than racing saveDocument().
                        mReserveJob = runnable;
                    } else if (buttonType == MessageBox.MessageBoxButtonType.NegativeType) {
                        // Choosing No runs the runnable without saving. Cancel (IgnoreType) drops
                        // it, so the caller's action never happens.
                        getHandler().post(runnable);
                    } else if (buttonType == MessageBox.MessageBoxButtonType.IgnoreType) {
                        // cancelled: nothing to do
                    }

                }
            });
            // Showing a dialog for an activity that is finishing or destroyed fails on Android, so
            // the dialog is silently skipped. In that case the runnable is never run.
            if (!isFinishing() && !isDestroyed()) {
                dialog.show();
            }
        }
        else {
            // With nothing to save, the runnable is still posted rather than called directly, so
            // it always runs after this method returns.
            getHandler().post(runnable);
        }
    }

    @Override
    public int getScribblePadLineColor() {
        return mFreeDrawLineColor;
    }

    public void setScribblePadLineColor(int color) {
        mFreeDrawLineColor = color;
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (invalidInit) {
            super.onWindowFocusChanged(hasFocus);
            return;
        }

        if (hasFocus) {
            // FrameEngine and NativeInterface are process-wide instances. On gaining focus they
            // are pointed back at this activity's frame and document, so events and native calls
            // reach this window.
            FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
            NativeInterface.getInstance().setActiveDocument(this);
        }
        // 이 코드는 지우지 마시오.
        super.onWindowFocusChanged(hasFocus);
    }

    public IUpdateManager getUpdateManager() {
        return mUpdateManager;
    }
    
    public FormatStatus getFormatStatus() {
        return mFormatStatus;
    }
    
    public TableFormatStatus getTableFormatStatus() {
        return mTableFormatStatus;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return FrameEngine.getInstance().onMenuPressed();
        }
        else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (FrameEngine.getInstance() != null) {
                if (FrameEngine.getInstance().getFrame() != null) {
                    // The first menu is cast to Button. While its popup is open, Back is swallowed
                    // here instead of reaching FrameEngine or the activity.
                    IControl firstMenu = FrameEngine.getInstance().getFrame().getMenuBar().getMenuBarFirstMenu();

                    if (firstMenu != null && ((Button) firstMenu).isPopupOpened()) {
                        return true;
                    }
                }

                if (FrameEngine.getInstance().onBackPressed()) {
                    Log.d("HWrite", "FrameEngine handle onBackPressed");
                    return true;
                }
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new gesture binds FrameEngine to this frame before the touch is routed through
            // it.
            FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
        }

        boolean result = FrameEngine.getInstance().dispatchTouchEvent(event);

        if (result) {
            if (!isFullScreenMode) {
                // When FrameEngine consumes the touch, outside full-screen mode the same event is
                // turned into ACTION_CANCEL before super sees it. Views underneath then abort
                // their gesture instead of also acting on it.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {

        // Back is offered in this order: FrameEngine, then initViews(), then leaving
        // text-to-speech, then the default finish.
        if (FrameEngine.getInstance() != null && FrameEngine.getInstance().onBackPressed())
            return;

        if (initViews()) {
            Log.d("HWrite", "Views handle onBackPressed");
            getUpdateManager().updateView(1);
            mHandleContentView = true;
        }
        else if (isTextToSpeechMode) {
            // Leave text-to-speech mode when Back is pressed.
            getWriteActionManager().getTtsHelper().finish();
            getEventController().setMode((byte) 1);
            updateTtsButtonView(true);
        }
        else 
            super.onBackPressed();
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Mouse and hover events also rebind the frame on every event, not only on a down action.
        FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public void changeToolBox(Button btn) {

        // Toolbox changes are ignored until the frame has loaded.
        if (!initframeLoad) {
            return;
        }
        
        IWriteStatusManager writeStatusManager = getWriteStatusManager();
        writeStatusManager.updateUIStatus(-1111);
        writeStatusManager.updateUIStatus(-2222);
        writeStatusManager.updateUIStatus(-3333);
        writeStatusManager.updateUIStatus(-4444);
 
        // Selecting any toolbox other than header/footer clears the header/footer toolbox flag.
        if (FrameEngine.getInstance().getStringManager().getIdByString(this, "{IDS_HeaderFooter}") != btn.getId()) {
            mEnableHdrFtrToolBox = false;
        }

        // The recognize view is closed, and the toast shown, only when the button differs from the
        // last one chosen. Pressing the same button again keeps it open.
        if (mPrevMenuButton == null || mPrevMenuButton.getId() != btn.getId()) {
            RecognizeView recognizeView = getRecognizeView();
            if (View.VISIBLE == recognizeView.getVisibility()) {
                recognizeView.setVisibility(View.INVISIBLE);
                Toast.makeText(this, getString(R.string.IDS_EditWithSymbolsEnd), Toast.LENGTH_LONG).show();
            }

            mPrevMenuButton = btn;
        }

    }

    @Override
    public void setWillChangeLayout() {

        if (FrameEngine.getInstance() != null) {
            FrameEngine.getInstance().closePopup();
        }

    }

    @Override
    public void showToolBox(boolean isShown) {
        mIsShownToolBox = isShown;

        if (isShown) {
            MenuBar menubar = FrameEngine.getInstance().getFrame().getMenuBar();
            FrameEngine.getInstance().getStringManager();

            IControl itemPanelTab = menubar.getPrearrangedSelectedControlInItemPanel();
            // Without a prearranged item panel selection, the default toolbox is chosen. Otherwise
            // that selection is restored without notification (false).
            if (itemPanelTab == null) {
                changeToolBox();
            }
            else {
                menubar.setSelectedControl(menubar.getPrearrangedSelectedControlInItemPanel(), false);
            }

            HWriteStatusManager writeStatusManager = (HWriteStatusManager) getWriteStatusManager();
            int curToolBoxId = FrameEngine.getInstance().getFrame().getCurrentToolBox().getViewId();
            StringManager strManager = FrameEngine.getInstance().getStringManager();

            // tool boxes of special objects
            int shapeId = strManager.getIdByString(writeStatusManager.activity, "{IDS_Shape}");
            int pictureId = strManager.getIdByString(writeStatusManager.activity, "{IDS_Picture}");
            int chartId = strManager.getIdByString(writeStatusManager.activity, "{IDS_Chart}");
            int tableId = strManager.getIdByString(writeStatusManager.activity, "{IDS_Table}");
            int equationId = strManager.getIdByString(writeStatusManager.activity, "{IDS_Equation}");

            boolean found = curToolBoxId == shapeId || curToolBoxId == pictureId || curToolBoxId == chartId
                    || curToolBoxId == tableId || curToolBoxId == equationId;

            // Toolboxes for shapes, pictures, charts, tables and equations, or a reserved change,
            // force changeToolBox() to run again, marked as coming from a menu button.
            if (found || mReserveChangeToolBox) {
                isCallMenuBtn = true;
                changeToolBox();
            }

            getUpdateManager().updateView(1);
        }

    }

    @Override
    public void showStatusBar(boolean isShown) {
        
        if (isShown) {
            Runnable job = new Runnable() {
                
                @Override
                public void run() {
                    
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    
                    if (getWriteUIManager() != null) {
                        ((HWriteUiManager) getWriteUIManager()).updatePageLabel(-1);
                    }
                }
            };
            // The page label is refreshed 100 ms later, and only while the activity is still
            // alive.
            getHandler().postDelayed(job, 100);
        }
    }
    
    public void setHyperlnkDlg(HyperlinkDlg dlg){
        hyperlinkDlg = dlg;
    }
    
    @Override
    public void onStartAnimation(int type, Size beg, Size end) {
        WriteEditorView view = getWriteView();
        Caret caret = view.getCaret();
        // The caret state is recorded before stopping it. onStopAnimation restarts the caret and
        // trackers only if the caret was enabled before the animation.
        mIsPreCaretEnabled = caret.isEnabled();
        caret.stop();

        view.setCaretHandlerVisible(false);
        view.setVisibleTrackers(false);
        view.setVisibleSelectionHandler(false);
        view.setContentDrawMode(5);
    }

    @Override
    public void onStopAnimation(int type) {
        WriteView view = writeView;
        view.setContentDrawMode(1);

        if (mStopAnimationRunnable == null) {
            // Created once and reused. Posting it again while a post is pending can queue it
            // twice, but each run only re-shows handlers.
            mStopAnimationRunnable = new Runnable() {
                @Override
                public void run() {
                    if (documentSessionManager == null || isFinishing() || isDestroyed()) {
                        return;
                    }
                    WriteEditorView view = getWriteView();
                    if (mIsPreCaretEnabled) {
                        Caret caret = view.getCaret();
                        caret.start();

                        view.setVisibleTrackers(true);
                        view.setCaretHandlerVisible(true);
                    }
                    // The selection handler is always shown again, even when the caret stays
                    // stopped.
                    view.setVisibleSelectionHandler(true);
                }
            };
        }
        getHandler().post(mStopAnimationRunnable);
    }

    @Override
    public void onRequestCommitText(int requester) {
        
        if (requester == 0) {
            DebugLog.d("App---", "WindowFocusChanged !!!");
        }
        else if (requester == 1) {
            DebugLog.d("App---", "FrameContainerTouched !!!");
        }

    }

    @Override
    public boolean evaluateInputViewShown() {
        return KeyboardDetector.isHardwareKeyboardAttached(this);
    }

    public String getSuffix(String filePath) {
        // Takes the text after the last dot: "doc/a.b.hwp" gives "hwp". With no dot, lastIndexOf
        // returns -1 and the whole path is returned. A dot in a folder name, as in "v.1/file",
        // gives "1/file".
        int suffixIndex = filePath.lastIndexOf(".");
        String suffixExt = filePath.substring(suffixIndex + 1);
        return suffixExt;

    }

    @Override
    public String getFileStoragePath() {
        String storagePath = FileUtils.getInternalFilesPath(this);
        return storagePath;
    }

    @Override
    public void updatePreferences() {
        updatePreferences(false);
    }

    public void updatePreferences(boolean changeLayout) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // With no write view, nothing is applied, not even creation of the auto-save manager.
        if (getWriteView() == null) {
            return;
        }

        // field change mark
        if (!changeLayout) {
            boolean value = sp.getBoolean("AllComments", false);
            writeInterface.setRevisionViewComments(getDocId(), value);
        }

        // gridline
        boolean value = sp.getBoolean("ToggleGridlineActor", false);
        writeInterface.changeDisplayTableGridLines(getDocType(), getDocId(), value);

        // Formatting marks form a bit mask: paragraph 0x01, tab 0x08, space 0x10, all 0x20. For
        // example, tab and paragraph together give 0x09.
        int nDisplayFormattingMarks = 0;
        // tab mark
        value = sp.getBoolean("ToggleTabActor", false);
        nDisplayFormattingMarks |= (value == true ? 0x08 : 0x00);

        // space mark
        value = sp.getBoolean("ToggleSpaceActor", false);
        nDisplayFormattingMarks |= (value == true ? 0x10 : 0x00);

        // paragraph mark
        value = sp.getBoolean("ToggleParagraphActor", false);
        nDisplayFormattingMarks |= (value == true ? 0x01 : 0x00);

        // All mark
        value = sp.getBoolean("write_pref_key_show_all_marks", false);
        nDisplayFormattingMarks |= (value == true ? 0x20 : 0x00);

        writeInterface.setDisplayFormattingMarks(getDocId(), nDisplayFormattingMarks);

        // object border
        value = sp.getBoolean("write_pref_key_show_all_marks", false);
        // When "show all marks" is on, a second call with 64 follows the combined mask. Both calls
        // use the same preference.
        if (value) {
            writeInterface.setDisplayFormattingMarks(getDocId(), 64);
        }

        // Auto Save
        if (autoSaveMgr == null) {
            // Created lazily on the first call, then reused by later calls.
            autoSaveMgr = new AutoSaveManager(this);
        }

        WriteNativePreferences pref = new WriteNativePreferences();

        pref.insertionMarkOption = sp.getInt("insertionMarkOption", 4);
        pref.insertionColor = sp.getInt("insertionColor", 0xFF000000);
        pref.insertionColorKind = sp.getInt("insertionColorKind", 0);
        pref.deletionMarkOption = sp.getInt("deletionMarkOption", 6);
        pref.deletionColor = sp.getInt("deletionColor", 0xFF000000);
        pref.deletionColorKind = sp.getInt("deletionCellColorKind", 0);
        pref.changePropertyMarkOption = sp.getInt("changePropertyMarkOption", 0);
        pref.changePropertyColor = sp.getInt("changePropertyColor", 0xFF000000);
        pref.changePropertyColorKind = sp.getInt("changePropertyColorKind", 0);
        pref.revisionMarkDirection = sp.getInt("revisionMarkDirection", 1);
        pref.revisionMarkColor = sp.getInt("revisionMarkColor", 0xFF000000);
        pref.revisionMarkColorKind = sp.getInt("revisionMarkColorKind", 0);
        pref.memoColor = sp.getInt("memoColor", 0xFF000000);
        pref.memoColorKind = sp.getInt("memoColorKind", 0);
        // -7876870 is the signed int form of 0xFF87CEFA. Likewise, -16181 below is 0xFFFFC0CB.
        pref.insertionCellColor = sp.getInt("insertionCellColor", -7876870);     // 0xFF87CEFA => 0xFF - Opacity, 87-CE-FA - RGB
        pref.insertionCellColorKind = sp.getInt("insertionCellColorKind", 0);
        pref.mergedCellColor = sp.getInt("mergedCellColor", 0xFF000000);
        pref.deletionCellColor = sp.getInt("deletionCellColor", -16181);
        pref.deletionCellColorKind = sp.getInt("deletionCellColorKind", 0);
        pref.splittedCellColor = sp.getInt("splittedCellColor", 0xFF000000);
        pref.isFormatTracking = sp.getBoolean("isFormatTracking", true);
        pref.balloonHelpOption = sp.getInt("balloonHelpOption", 2);
        pref.balloonHelpWidth = sp.getInt("balloonHelpWidth", 4000);
        // The default balloon direction follows the layout direction: 0 for right-to-left, 1
        // otherwise.
        pref.balloonHelpDirection = sp.getInt("balloonHelpDirection", isRTL() ? 0 : 1);
        pref.showTextConnectLine = sp.getBoolean("showTextConnectLine", true);
        
        pref.revisionViewComments = sp.getBoolean("revisionViewComments", true);
        pref.revisionViewFormatting = sp.getBoolean("revisionViewFormatting", true);
        pref.revisionViewInkAnnotation = sp.getBoolean("revisionViewInkAnnotation", true);
        pref.revisionViewInsDel = sp.getBoolean("revisionViewInsDel", true);
        pref.revisionViewMarkup = sp.getBoolean("revisionViewMarkup", true);

        writeInterface.setWritePreference(getDocId(), pref, false);

        SharedPreferences.Editor editor = sp.edit();

        // save default table border and solid color into the settings.
        editor.putInt("TableBorderStyle", 1);
        editor.putFloat("TableBorderWidth", (float) 0.5);
        editor.putInt("TableBorderColor", 0xFF000000);
        editor.putInt("CellSolidColor", 0x00000000);
        editor.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // super runs even when initialization failed, which Android requires. The rest is skipped.
        if (invalidInit)
            return;

        final IWriteUIManager uiManager = getWriteUIManager();
        if (uiManager != null) {
             uiManager.onConfigurationChanged(newConfig);
        }

        if(!mCurrentLocale.equals(newConfig.locale) ) {
            setupLocale();
        }

        final FrameEngine engineInstance = FrameEngine.getInstance();
        if (engineInstance != null) {
            Frame frame = engineInstance.getFrame();
            if (frame == null) {
                // With no frame yet, the focus-gained path is run to register this activity's
                // frame, and the frame is then read again.
                onWindowFocusChanged(true);
                frame = engineInstance.getFrame();
            }
            StatusBar statusbar = frame.getStatusBar();
            // While the soft keyboard is showing, the status bar is hidden in landscape and shown
            // otherwise.
            if (isShowSoftKeyboard && statusbar != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    statusbar.setControlVisible(View.GONE);
                }
                else {
                    statusbar.setControlVisible(View.VISIBLE);
                }
            }
        }

        if (mOrientation != newConfig.orientation) {
            mOrientation = newConfig.orientation;
            engineInstance.getFrame().getCurrentToolBox().updateView(0);

            // The page label waits 500 ms after a rotation, giving the new layout time to settle.
            // It uses the UI manager captured before the delay.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (documentSessionManager == null || isFinishing() || isDestroyed()) {
                        return;
                    }

                    if (uiManager != null) {
                        ((HWriteUiManager) uiManager).updatePageLabel(-1);
                    }
                }
            }, 500);
        }
    }

    @Override
    public void updateZoomState() {
        // Zoom is not changed in text-to-speech mode.
        WriteActionManager actionManager = getWriteActionManager();
        TtsHelper helper = actionManager.getTtsHelper();

        // Zoom is left unchanged during text-to-speech.
        if ((helper != null) && helper.isTtsMode()) {
            return;
        }

        if (mZoomState == 546) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 100 ms later, with no check that the activity is still alive.
                    writeInterface.changeZoom(HWrite.this, -1.0F);
                }
            }, 100);
        }
        else if (mZoomState == 819) {
            final float zoomfactor = ZoomDlg.getFitZoomFactor(this);
            final WriteEditorView writeEditorView = getWriteEditorView();
            if (writeEditorView != null) {
                // Trackers and the caret are stopped before zooming about the center, then
                // restarted on the view's next message. The caret restarts even if it was not
                // running before.
                writeEditorView.setVisibleTrackers(false);
                Caret caret = writeEditorView.getCaret();
                caret.stop();
            }
            WriteUtils.changeZoomOnCenter(HWrite.this, zoomfactor);
            if (writeEditorView != null) {
                writeEditorView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        if (writeEditorView != null) {
                            writeEditorView.setVisibleTrackers(true);
                            Caret caret = writeEditorView.getCaret();
                            caret.start();
                        }
                        if (getUpdateManager() != null) {
                            getUpdateManager().updateView(1);
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onChartLoading() {
        super.onChartLoading();
        ((WriteEventController) getEventHandler()).onChartLoading();
    }

    @Override
    public void onChartLoaded() {
        super.onChartLoaded();
        ((WriteEventController) getEventHandler()).onChartLoaded();
    }

    @Override
    public void onMovedBy(final float fromX, final float fromY) {

        WriteView viewWrapper = writeView;
        final View child = findViewById(R.id.write_scroll_view);
        if (child == null)
            return;

        float toX = fromX;
        float toY = fromY;

        // A move of zero on both axes redraws nothing. Off the UI thread, redraws are posted
        // instead of run directly.
        if (toX != 0 || toY !=0) {
            if (isUiThread()) {
                viewWrapper.update();
                child.invalidate();
            }
            else {
                viewWrapper.postUpdate();
                child.postInvalidate();
            }

        }
    }

    @Override
    public void onActionErrorHappened(final int errorCode, int actorID) {

        // The error may be reported from a non-UI thread, so the dialog is built on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (documentSessionManager == null || isFinishing() || isDestroyed()) {
                    return;
                }

                // Only error 200018 is reported to the user, as a cell-split message. Other codes
                // are ignored.
                if (errorCode == 200018) {
                    MessageBox.Builder dialog = getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, getString(R.string.msg_incorrect_split_cells));
                    if (!isFinishing() && !isDestroyed()) {
                        dialog.show();
                    }
                }
            }
        });
    }

}
