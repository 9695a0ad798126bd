package com.lordedor.office.hshow.editor.hshowlib;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import com.lordedor.androidpc.common.CommonUtils;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.widget.FontEditCombo;
import com.lordedor.androidpc.common.control.widget.ProgressBarAlertDialog;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.commom.dragdrop.DragStarter;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.hshow.AutoSaveManager;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.editor.hshowlib.dlg.PrintDlg;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.layout.HslLayoutSlideSorter;
import com.lordedor.office.hshow.slideshow.HslSlideShowEditManager;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.branonia.clientlib.AuthCallback;
import com.softwareimaging.print.service.PrintJob;
import java.io.File;

/**
 * Most public methods here forward to mHslSlideShowEditMgr or mHslApp. While those are null they
 * do nothing and return a neutral value: false, null or -1.
 */
public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener,
                                                     IActivityListener,
                                                     SBeamListener,
                                                     SideSyncDocumentSource,
                                                     SlideShowHost,
                                                     HspClipboardManager.TransactionListener,
                                                     HspCursor.CursorInitListener,
                                                     AuthCallback {

    /**
     * Set when a caption was asked for before the frame finished loading, so the caption can be
     * applied once it has.
     */
    private boolean mIsFrameLoadAfterSetFrameCaption = false;
    /**
     * Zero means no frame yet; setFrameCaption does nothing in that state.
     */
    private long mFrame;
    private Frame mMainFrame;
    private HslApp mHslApp;
    private HslLayoutManager mLayoutManager;
    private AutoSaveManager mHslAutoSaveManager;
    private HslSlideShowRunShowView mHslSlideShowView;
    private HslSlideShowEditManager mHslSlideShowEditMgr;

    ProgressBarDialog mHslProgressDialog;
    private ProgressUpdateThread mHslProgressObejct = null;
    private ProgressBarAlertDialog mHslProgressAlertDialog;

    private boolean mIsInitFontListCombo = false;

    private String mDocumentPath = null;

    public String printDlgPathDir = null;
    private Bundle printOptions = null;
    private PrintJob printJob = null;

    public void setColor(int type, int color, int position) {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.setColor(type, color, position);
    }

    public void setTwoColor(int type, int defaultColor, int themeColor, int zoneId, int cellId, int objDefaultColor) {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.setTwoColor(type, defaultColor, themeColor, zoneId, cellId, objDefaultColor);
    }

    public void setFontName(String fontName) {
        if(mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.setFontName(fontName);
    }

    public void setFontStyle(boolean isBold, boolean isItalic, boolean isUnderLine) {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.setFontStyle(isBold, isItalic, isUnderLine);
    }

    public void setFontSize(float fontSize, int applyType) {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.setFontSize(fontSize, applyType);
    }

    public void setTransparency(float transparency) {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.setTransparency(transparency);
    }

    public void setScale(float size, int type) {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.setScale(size, type);
    }

    public void setRotation(int degree) {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.setRotation(degree);
    }

    public void animationItemOrderUp() {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.animationItemOrderUp();
    }

    public void animationItemOrderDown() {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.animationItemOrderDown();
    }

    public boolean quitAnimation() {
        if (mHslSlideShowEditMgr == null) {
            return false;
        }
        return mHslSlideShowEditMgr.quitAnimation();
    }

    public boolean insertAnimation(int insert, int effect, boolean preview, boolean doIt) {
        if (mHslSlideShowEditMgr == null) {
            return false;
        }
        return mHslSlideShowEditMgr.insertAnimation(insert, effect, preview, doIt);
    }

    public boolean changeAnimation(int insert, int effect, boolean preview, boolean doIt) {
        if (mHslSlideShowEditMgr == null) {
            return false;
        }
        return mHslSlideShowEditMgr.changeAnimation(insert, effect, preview, doIt);
    }

    public void removeAnimation() {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.removeAnimation();
    }

    public void onShowWindow() {
        if (mHslSlideShowEditMgr == null) {
            return;
        }
        mHslSlideShowEditMgr.onShowWindow();
    }

    /**
     * -1 means no edit manager is available, not a direction found for the effect.
     */
    public int getDirectionType(int effect, int subType) {
        if (mHslSlideShowEditMgr == null) {
            return -1;
        }
        return mHslSlideShowEditMgr.getDirectionType(effect, subType);
    }

    /**
     * The checks run in order: frame handle, app, then frame readiness. Only the last one defers
     * the caption; the first two drop it without setting the flag.
     */
    public void setFrameCaption() {
        String docName = ""; //$NON-NLS-1$
        if (0 == mFrame) {
            return;
        }

        if (mHslApp == null) {
            return;
        }

        if (!mHslApp.isInitFrame()) {
            // if not ready, set flag so the caption is set once the frame is loaded
            mIsFrameLoadAfterSetFrameCaption = true;
            return;
        }

        boolean bIsNewTitle = false;
        // A missing or empty path, or a template file, is always titled as a new document and
        // never gets the read-only suffix.
        if (mDocumentPath == null || mDocumentPath.isEmpty() || isTemplateFile()) {
            docName = this.getResources().getString(R.string.IDS_NewDocumentName);
            bIsNewTitle = true;
        } else if (mDocumentPath.lastIndexOf('/') + 1 < mDocumentPath.length()) {
            docName = mDocumentPath.substring(mDocumentPath.lastIndexOf('/') + 1);
        }
        
        // A non-empty title returned by setDocTitle replaces the name derived from the path.
        String title = mHslApp.setDocTitle(docName, bIsNewTitle);
        if ((title != null) && (!title.isEmpty())) {
            docName = title;
        }
        
        // readonly wording
        if (!bIsNewTitle && !isBranoniaNonPaidUser()) {
            if (mHslApp.isReadOnly()) {
                String readonlyString = HncResManager.getString("HShowUR", "IDS_FRAMETITLE_READONLY");
                if (readonlyString != null && !readonlyString.isEmpty()) {
                    docName += " " + readonlyString;
                }
            }
        }
        // ensure mMainFrame no null
        if (mMainFrame != null) {
            mMainFrame.setTitle(docName);
        }
    }

    /**
     * The flag is cleared only after the font combo is found and emptied. If the toolbar or combo
     * is missing, the flag stays set so a later call can try again.
     */
    public void initFontListCombo() {
        // check status variable
        if (!mIsInitFontListCombo) {
            return;
        }

        // ensure FrameEngine no null
        if (FrameEngine.getInstance() == null) {
            return;
        }

        // ensure mMainFrame no null
        if (mMainFrame == null) {
            return;
        }

        ToolBar toolBar = mMainFrame.getToolBar();
        if (toolBar != null) {
            int identifier = FrameEngine.getInstance().getStringManager().getIdByString(toolBar.getViewContext(),
                    "{IDS_FaceNameCombo}");
            FontEditCombo fontListCombo = (FontEditCombo) toolBar.findById(identifier);
            if (fontListCombo != null) {
                fontListCombo.removeAllItems();
                mIsInitFontListCombo = false;
            }
            return;
        }
        return;
    }

    /**
     * Arms initFontListCombo; it does nothing until this has been set to true.
     */
    public void setInitFontListCombo(boolean isFrameLoadAfterInitFontListCombo) {
        this.mIsInitFontListCombo = isFrameLoadAfterInitFontListCombo;
    }

    /**
     * Type 1 refreshes the main thumbnail list in whichever layout is active, plus the slide
     * sorter and the extra panel. Types 2 and 3 refresh only the sub-thumbnail panel, and any
     * other type is ignored. Every panel is optional and skipped when null.
     */
    public void onDirtyThumbnail(String pageName, int updateThumbType) {
        if (mLayoutManager != null) {
            HslLayoutManager layoutManager = mLayoutManager;
            switch (updateThumbType) {
                case 1:
                    if (layoutManager.activity.isSimpleUIType()) {
                        if (layoutManager.simpleThumbnailPanel != null) {
                            layoutManager.simpleThumbnailPanel.updateThumbnail(pageName);
                        }
                    } else if (layoutManager.thumbnailPanel != null) {
                        layoutManager.thumbnailPanel.updateThumbnail(pageName);
                    }
                    if (layoutManager.slideSorter != null) {
                        HslLayoutSlideSorter slideSorter = layoutManager.slideSorter;
                        if (slideSorter.sorterView != null) {
                            slideSorter.sorterView.onDirtyThumbnail(pageName);
                        }
                    }
                    if (layoutManager.extraThumbnailPanel != null) {
                        layoutManager.extraThumbnailPanel.updateThumbnail(pageName);
                    }
                    break;
                case 2:
                case 3:
                    if (layoutManager.activity.isSimpleUIType()) {
                        if (layoutManager.simpleSubThumbnailPanel != null) {
                            layoutManager.simpleSubThumbnailPanel.updateThumbnail(pageName);
                        }
                    } else if (layoutManager.subThumbnailPanel != null) {
                        layoutManager.subThumbnailPanel.updateThumbnail(pageName);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only setting the modify flag does anything; clearing it leaves any scheduled auto-save in
     * place. mHslAutoSaveManager is read without a null check, so it must exist before this is
     * called.
     */
    public void notifySetModifyFlag(boolean bSet) {
        if (bSet) {
            AutoSaveManager autoSaveManager = mHslAutoSaveManager;
            if (autoSaveManager.autoSaveHandler != null) {
                // restart the auto-save countdown
                autoSaveManager.autoSaveHandler.removeMessages(101);
                long interval = AutoSaveManager.getAutoSaveInterval();
                // A zero or negative interval turns scheduling off, but the removal above has
                // already dropped any pending save.
                if (interval > 0L) {
                    autoSaveManager.autoSaveHandler.sendEmptyMessageDelayed(101, interval);
                    autoSaveManager.isAutoSaveScheduled = true;
                }
            }
        }
    }

    /**
     * False both when no show view exists and when one exists but is not showing.
     */
    public boolean isRunShow() {
        if (mHslSlideShowView == null) {
            return false;
        }
        return mHslSlideShowView.isNowShowing();
    }

    /**
     * actorName must not be null, because isEmpty is called on it directly. An empty name, a
     * missing engine or an unknown command all return false.
     */
    public boolean runActor(String actorName) {
        if (actorName.isEmpty()) {
            return false;
        }
        if (FrameEngine.getInstance() == null) {
            return false;
        }
        Command command = FrameEngine.getInstance().getCommandManager().find(actorName);
        if (command != null) {
            return FrameEngine.getInstance().getCommandManager().getActorManager().run(this, command);
        }
        return false;
    }

    /**
     * Returns false without touching the clipboard when no app is loaded. The clip data is read
     * only after the drag-start notifications and command 32937 have run.
     */
    public boolean onStartDrag(View dragView, Bitmap dragSurface, boolean addTextShadow) {
        if (mHslApp == null) {
            Log.d("HShow", "onStartDrag() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        HspClipboardManager manager = HspClipboardManager.getInstance();
        manager.onDragStarted();
        mHslApp.onDragStart();
        mHslApp.onCommandAction(32937);
        ClipData data = manager.getClipData();
        // With no surface given, a stock image stands in: the text one when addTextShadow is set,
        // else the individual-object one.
        if (null == dragSurface) {
            if (addTextShadow) {
                dragSurface = BitmapFactory.decodeResource(getResources(), R.drawable.drag_text);
            } else {
                dragSurface = BitmapFactory.decodeResource(getResources(), R.drawable.drag_individual);
            }
        }
        return DragStarter.startDrag(dragView, dragSurface, data);
    }

    /**
     * onDropStart and onDropEnded always bracket the handoff once the app and clip data are
     * present. A copy drop also reactivates the activity and runs command 32938 before the drop
     * ends.
     */
    public boolean onDragDropped(ClipData clipData, boolean isCopyDrop) {
        if (mHslApp == null) {
            Log.d("HShow", "onDragDropped() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        if (clipData == null) {
            return false;
        }
        mHslApp.onDropStart();
        HspClipboardManager.getInstance().onDragDropped(clipData);

        if (isCopyDrop) {
            onActivityActivate();
            mHslApp.onCommandAction(32938);
        }
        mHslApp.onDropEnded();
        // True means the clip data was handed to the clipboard manager, not that anything was
        // pasted.
        return true;
    }

    public void onEndDrag() {
        if (mHslApp == null) {
            Log.d("HShow", "onEndDrag() mHslApp is null"); //$NON-NLS-1$
            return;
        }
        HspClipboardManager.getInstance().onDragEnded();
        mHslApp.onDragEnded();
    }

    /**
     * Nothing is posted unless the frame has a handler, a progress run is active and both progress
     * dialogs exist. Type 1 reports printing progress and every other type goes to a
     * ProgressUpdateThread.
     */
    public void setProgressStatus(final int counter, final int max, final int type) {
        if (mMainFrame == null) {
            return;
        }
        if (mMainFrame.getHandler() == null) {
            return;
        }

        if (!isProgressing()) {
            return;
        }

        // ProgressDialog no exists
        if (mHslProgressDialog == null || mHslProgressAlertDialog == null) {
            return;
        }

        // All dialog and print-job work runs on the main frame's handler, so the dialog is only
        // touched from that handler's thread. The counter, max and type values are captured as
        // final for the posted task.
        mMainFrame.getHandler().post(new Runnable() {
            public void run() {
                if (type == 1) {
                    String msg = ""; //$NON-NLS-1$
                    String title = getString(R.string.IDS_Task_Progress_Message_Printing);
                    // A zero counter is shown as the first page, so counter 0 with max 5 reads as
                    // page 1 of 5, while counter 3 with max 5 reads as page 3 of 5.
                    if (counter == 0) {
                        msg = String.format(title, 1, max);
                    } else {
                        msg = String.format(title, counter, max);
                    }
                    if (msg.isEmpty()) {
                        return;
                    }

                    if (mHslProgressDialog != null) {
                        mHslProgressDialog.setMessage(msg);
                    }

                    // Printed pages are only forwarded when print options are set
                    // and a page counter has been reported
                    if (printOptions != null) {
                        // A zero counter never builds a file name, so no "MobilePrint000" file is
                        // ever looked up or sent.
                        if (counter != 0) {
                            StringBuilder pathName = new StringBuilder();
                            pathName.append(printDlgPathDir);
                            pathName.append("/MobilePrint");
                            // Page files are named by a zero-padded three-digit counter, so
                            // counter 7 gives printDlgPathDir + "/MobilePrint007" +
                            // PRINT_FILE_EXT; from 1000 on the name simply grows to four digits.
                            pathName.append(String.format("%03d", counter));
                            pathName.append(PrintDlg.PRINT_FILE_EXT);
                            File file = new File(pathName.toString());

                            // hand the rendered page file to the print job
                            try {
                                if (file.exists()) {
                                    // printJob is used without a null check, so it must be set
                                    // whenever printOptions is non-null. A page whose file is not
                                    // there yet is skipped rather than retried.
                                    printJob.sendPrintMessage(pathName.toString(), 2);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    // other progress types are shown by a worker thread
                    if (mHslProgressObejct == null) {
                        mHslProgressObejct = new ProgressUpdateThread(counter, max, type);
                        mHslProgressObejct.start();
                    } else {
                        // A finished thread is never restarted; a fresh one is started with the
                        // new counter, max and type.
                        if (!mHslProgressObejct.isAlive()) {
                            mHslProgressObejct = null;
                            mHslProgressObejct = new ProgressUpdateThread(counter, max, type);
                            mHslProgressObejct.start();
                        } else {
                            if (mHslProgressObejct != null && mHslProgressObejct.isAlive()) {
                                ProgressUpdateThread progressThread = mHslProgressObejct;
                                // only move the running thread's counter forward
                                synchronized (progressThread.progressCounter) {
                                    // Equal or lower counters are ignored, so late or out-of-order
                                    // reports never move the shown progress backwards.
                                    if (progressThread.progressCounter.intValue() < counter) {
                                        progressThread.progressCounter = counter;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Silently ignored while no app is loaded.
     */
    public void setRunningAbort(boolean isAbort) {
        if (mHslApp != null) {
            mHslApp.setRunningAbortNative(isAbort);
        }
    }

    public void setLivePreview(boolean isLivePreview) {
        if (mLayoutManager == null) {
            return;
        }
        mLayoutManager.setLivePreview(isLivePreview);
    }


    /**
     * From here on, each mHslApp accessor logs and returns null, -1 or false while no app is
     * loaded. Callers must tell that apart from a real answer.
     */
    public boolean isHideSlide() {
        if (mHslApp== null) {
            Log.d("HShow", "isHideSlide() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        return mHslApp.isHideSlide();
    }

    public void setUserSound(String linkFileName) {
        if (mHslApp== null) {
            Log.d("HShow", "setUserSound() mHslApp is null"); //$NON-NLS-1$
            return;
        }
        mHslApp.setUserSound(linkFileName);
    }

    public String[] getUserSoundList() {
        if (mHslApp== null) {
            Log.d("HShow", "getUserSoundList() mHslApp is null"); //$NON-NLS-1$
            return null;
        }
        return mHslApp.getUserSoundList();
    }

    public String getUserSoundPath(String userSoundName) {
        if (mHslApp== null) {
            Log.d("HShow", "getUserSoundPath() mHslApp is null"); //$NON-NLS-1$
            return null;
        }
        return mHslApp.getUserSoundPath(userSoundName);
    }

    public int getUserSoundCacheIndex(String linkFileName) {
        if (mHslApp== null) {
            Log.d("HShow", "getUserSoundCacheIndex() mHslApp is null"); //$NON-NLS-1$
            return -1;
        }
        return mHslApp.getUserSoundCacheIndex(linkFileName);
    }

    public String[] getCurrentThemeNameList() {
        if (mHslApp== null) {
            Log.d("HShow", "getCurrentThemeNameList() mHslApp is null"); //$NON-NLS-1$
            return null;
        }
        return mHslApp.getCurrentThemeNameList();
    }

    public boolean onDrawCurrentThemeThumbnail(Object bitmap, int width, int height, int totalCount) {
        if (mHslApp== null) {
            Log.d("HShow", "onDrawCurrentThemeThumbnail() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        return mHslApp.onDrawCurrentThemeThumbnail(bitmap, width, height, totalCount);
    }

    public String getCurrentPageThemeName() {
        if (mHslApp== null) {
            Log.d("HShow", "getCurrentPageThemeName() mHslApp is null"); //$NON-NLS-1$
            return null;
        }
        return mHslApp.getCurrentPageThemeName();
    }

    public boolean isVisibleComment() {
        if (mHslApp== null) {
            Log.d("HShow", "isVisibleComment() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        return mHslApp.isVisibleComment();
    }

    public String getSelectedString(boolean isInsertFieldBracket) {
        if (mHslApp== null) {
            Log.d("HShow", "getSelectedString() mHslApp is null"); //$NON-NLS-1$
            return null;
        }
        return mHslApp.getSelectedString(isInsertFieldBracket);
    }

    public int[] getSelectedTextIndex() {
        if (mHslApp== null) {
            Log.d("HShow", "getSelectedTextIndex() mHslApp is null"); //$NON-NLS-1$
            return null;
        }
        return mHslApp.getSelectedTextIndex();
    }

    public int getTableDashStyleIndex() {
        if (mHslApp== null) {
            Log.d("HShow", "getTableDashStyleIndex() mHslApp is null"); //$NON-NLS-1$
            return -1;
        }
        return mHslApp.getTableDashStyleIndex();
    }

    public int getTablePenThicknessIndex() {
        if (mHslApp== null) {
            Log.d("HShow", "getTablePenThicknessIndex() mHslApp is null"); //$NON-NLS-1$
            return -1;
        }
        return mHslApp.getTablePenThicknessIndex();
    }

    public int getTableCellMarginIndex() {
        if (mHslApp == null) {
            Log.d("HShow", "getTableCellMarginIndex() mHslApp is null"); //$NON-NLS-1$
            return -1;
        }
        return mHslApp.getTableCellMarginIndex();
    }

    public boolean getDuotoneParameterSet(int index, long ptr) {
        if (mHslApp == null) {
            Log.d("HShow", "getDuotoneParameterSet() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        return mHslApp.getDuotoneParameterSet(index, ptr);
    }

    public int getDuotoneIndex(long ptr) {
        if (mHslApp == null) {
            Log.d("HShow", "getDuotoneIndex() mHslApp is null"); //$NON-NLS-1$
            return -1;
        }
        return mHslApp.getDuotoneIndex(ptr);
    }

    public boolean getSepiaParameterSet(long ptr) {
        if (mHslApp == null) {
            Log.d("HShow", "getSepiaParameterSet() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        return mHslApp.getSepiaParameterSet(ptr);
    }

    public boolean isSepiaParameterSet(long ptr) {
        if (mHslApp == null) {
            Log.d("HShow", "isSepiaParameterSet() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        return mHslApp.isSepiaParameterSet(ptr);
    }

    public boolean getPresetGradientSet(int index, long ptr) {
        if (mHslApp == null) {
            Log.d("HShow", "getPresetGradientSet() mHslApp is null"); //$NON-NLS-1$
            return false;
        }
        return mHslApp.getPresetGradientSet(index, ptr);
    }

    public int getPresetGradientIndex(long ptr) {
        if (mHslApp == null) {
            Log.d("HShow", "getPresetGradientIndex() mHslApp is null"); //$NON-NLS-1$
            return -1;
        }
        return mHslApp.getPresetGradientIndex(ptr);
    }

    public void setThemeByOption(int option, int themeIndex, boolean isTransition) {
        if (mHslApp == null) {
            Log.d("HShow", "setThemeByOption() mHslApp is null"); //$NON-NLS-1$
            return;
        }
        mHslApp.setThemeByOption(option, themeIndex, isTransition);
    }

    public String[] getPageShapeNames() {
        if (mHslApp == null) {
            Log.d("HShow", "getPageShapeNames() mHslApp is null"); //$NON-NLS-1$
            return null;
        }
        return mHslApp.getPageShapeNames();
    }

    public int getPageShapeIndexById(int shapeId) {
        if (mHslApp == null) {
            Log.d("HShow", "getPageShapeIndexById() mHslApp is null"); //$NON-NLS-1$
            return -1;
        }
        return mHslApp.getPageShapeIndexById(shapeId);
    }

    public int getPageShapeIdAt(int actualIndex) {
        if (mHslApp == null) {
            Log.d("HShow", "getPageShapeIdAt() mHslApp is null"); //$NON-NLS-1$
            return -1;
        }
        return mHslApp.getPageShapeIdAt(actualIndex);
    }

    public void launchUrlHandler(final String uri) {
        // The prompt appears only when network use needs confirming and the preference, which
        // defaults to true, still asks for it. Otherwise the URL opens straight away.
        boolean showPopup = ActivityUtil.shouldConfirmNetworkUse() &&
                HspSharedPreferences.getBoolean("pref_launchUrl_ShowMessageBox", true);

        if (showPopup) {
            String doNotShowAgain = getResources().getString(R.string.do_not_show_again);
            final CheckBox checkbox = new CheckBox(HShow.this);
            checkbox.setText(doNotShowAgain);
            // The box starts checked, so pressing OK without touching it stores false and stops
            // the prompt from showing again.
            checkbox.setChecked(true);
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The preference is written on every toggle, so a state changed before
                    // pressing Cancel is still kept.
                    if (isChecked) {
                        HspSharedPreferences.putBoolean("pref_launchUrl_ShowMessageBox", false);
                    } else {
                        HspSharedPreferences.putBoolean("pref_launchUrl_ShowMessageBox", true);
                    }
                }
            });

            String title = getResources().getString(R.string.network_connect_mobile_network);
            String message = getResources().getString(R.string.network_connect_not_WLAN_use_mobile_network);
            // The default wording covers the mobile-network case. On a device that is not Wi-Fi
            // only, a Wi-Fi connection switches to the WLAN wording. On a Wi-Fi-only device, the
            // choice depends on isMobileConnected.
            if (!isWifiOnly()) {
                if (isWifiConnected()) {
                    title = getResources().getString(R.string.network_connect_WLAN);
                    message = getResources().getString(R.string.network_connect_use_WLAN);
                }
            }
            else {
                if (isMobileConnected()) {
                    title = getResources().getString(R.string.network_connect_WLAN);
                    message = getResources().getString(R.string.network_connect_use_WLAN);
                } else {
                    title = getResources().getString(R.string.network_connect_not_use_WLAN);
                    message = getResources().getString(R.string.network_connect_not_turned_on_WLAN);
                }
            }

            AlertDialog.Builder dlg = CommonUtils.getSystemDialogWithCheck(HShow.this, title, checkbox, message);
            dlg.setPositiveButton(getResources().getString(R.string.IDS_Ok),
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (checkbox.isChecked()) {
                        HspSharedPreferences.putBoolean("pref_launchUrl_ShowMessageBox", false);
                    } else {
                        HspSharedPreferences.putBoolean("pref_launchUrl_ShowMessageBox", true);
                    }

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    // If no activity can handle the view intent, a failure message box is shown
                    // instead.
                    if (!IntentUtils.startActivityIfResolvable(HShow.this, i)) {
                        showIntentFailMsgBox();
                    }
                }
            });
            dlg.setNegativeButton(getResources().getString(R.string.IDS_Cancel),
                    new DialogInterface.OnClickListener() {
                // Cancel opens nothing; only the checkbox state, saved by its listener, remains.
                public void onClick(DialogInterface dialog, int whichButton) {
                    return;
                }
            });
            dlg.show();
        }
        else {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            if (!IntentUtils.startActivityIfResolvable(HShow.this, i)) {
                showIntentFailMsgBox();
            }
        }
    }
}
