package com.lordedor.office.hwp.editor.hwplib;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.ProgressBarAlertDialog;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.util.DeviceUtil;
import com.lordedor.androidpc.common.utils.AppUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HncMemory;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpView;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpAsyncTask;
import com.branonia.clientlib.AuthCallback;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class HwpApcActivity extends LordedorActivity implements ComponentCallbacks2, IActivityListener, SBeamListener, SideSyncDocumentSource, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {
    private static final long MEMORY_FOR_UPDATING_VIEW = 10485760L;
    private String mFilePath;
    private Handler mHandler;
    private HwpApp mHwpApp;
    private HwpAppListener mHwpAppListener;
    private HwpView mHwpView;
    private HwpPrintAdapter mKitKatPrintAction;
    private LivePreviewSite mPreviewSite;
    public String mPrintPathDir;
    public ArrayList<Integer> mPrintRange;
    private PrintTask mPrintTask;
    private SamsungPrintTask mSamsungPrintTask;
    private SamsungPrinterTask mSamsungPrinterTask;
    private int mSearchBarYoffset;
    private File mTempDir;
    private Toast mToast;
    private boolean mIsReadOnlyMode = false;
    private int mOrgOrientation = -1;
    private boolean mIsNewFile = false;
    private boolean mIgnorePopupSoftInput = false;
    public boolean mWasShowingCaretContextMenu = false;
    private ProgressBarDialog mProgressDialog = null;
    private ProgressBarAlertDialog mProgressAlertDialog = null;
    private boolean mIsAutosaveRun = false;
    private boolean mIsOOMState = false;

    public static class SoftKeyboardResultReceiver extends ResultReceiver {
        private Callback callback;

        public interface Callback {
            void onResult();
        }

        public SoftKeyboardResultReceiver(Handler handler, Callback callback) {
            super(handler);
            this.callback = callback;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            this.callback.onResult();
        }
    }

    final class PrintCancelListener implements DialogInterface.OnCancelListener {
        private PrintCancelListener() {
        }

        PrintCancelListener(byte b) {
            this();
        }

        /**
         * Maps each running print task to its cancel type (1, 10 or 11). More than one may be
         * cancelled if several fields are set.
         */
        @Override
        public final void onCancel(DialogInterface dialog) {
            if (HwpApcActivity.this.mPrintTask != null) {
                HwpApcActivity.this.cancelProgress(1);
            }
            if (HwpApcActivity.this.mSamsungPrintTask != null) {
                HwpApcActivity.this.cancelProgress(10);
            }
            if (HwpApcActivity.this.mSamsungPrinterTask != null) {
                HwpApcActivity.this.cancelProgress(11);
            }
        }
    }

    public void showSoftInput(final Runnable onShown) {
        if (!isSoftKeyboardMode() && !this.mHwpView.isEditable() || this.mIsReadOnlyMode) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        // The result receiver is bound to mHandler, so onShown runs on that handler's thread once
        // the input method reports back.
        SoftKeyboardResultReceiver.Callback callback = new SoftKeyboardResultReceiver.Callback() {
            @Override
            public final void onResult() {
                new Runnable() {
                    @Override
                    public final void run() {
                        if (onShown != null) {
                            onShown.run();
                        }
                    }
                }.run();
            }
        };
        imm.showSoftInput(this.mHwpView, 0, new SoftKeyboardResultReceiver(this.mHandler, callback));
    }

    public void postShowSoftInput(Runnable onShown) {
        // Only when free drawing is off (drawMode 0). The 500 ms delay goes through handler
        // message 8, which carries onShown.
        if (getFreeDrawHandler().drawMode == 0) {
            Message message = new Message();
            message.what = 8;
            message.obj = onShown;
            this.mHandler.sendMessageDelayed(message, 500L);
        }
    }

    public void postShowSoftInput() {
        postShowSoftInput(null);
    }

    private void restartSoftInput() {
        ((InputMethodManager) getSystemService("input_method")).restartInput(this.mHwpView);
    }

    public void showCaret() {
        this.mHwpView.setCaretVisible(true);
    }

    public void hideCaret() {
        this.mHwpView.setCaretVisible(false);
    }

    public void postHideCaret() {
        this.mHwpView.postHideCaret();
    }

    public void scrollToPageOnCaret() {
        this.mHandler.sendEmptyMessage(10);
    }

    public void scrollToSelectionPos() {
        this.mHandler.sendEmptyMessage(24);
    }

    public void scrollToPage(int page) {
        // Converts the page number to a page index before posting message 25.
        int pageIndex = getHwpView().getPageIndex(page);
        Message message = new Message();
        message.arg1 = pageIndex;
        message.what = 25;
        this.mHandler.sendMessage(message);
    }

    public File getTempDir() {
        if (this.mTempDir != null) {
            return this.mTempDir;
        }
        // Built lazily once and cached. The directory itself is not created here.
        this.mTempDir = new File(getExternalFilesDir(null), "tmp");
        return this.mTempDir;
    }

    public void setSearchBarYoffset(int searchBarYoffset) {
        this.mSearchBarYoffset = searchBarYoffset;
        // Toasts are re-laid out only if one has already been created, so the new offset otherwise
        // takes effect on first setup.
        if (this.mToast != null) {
            setupToasts();
        }
    }

    public void showAlertToast(String message) {
        showAlertToast(message, 0);
    }

    public void showAlertToast(final String message, final int duration) {
        // Goes through handler message 18 when idle. Pending 18s are removed first, so only the
        // latest text shows. While an actor is running, the toast is shown directly on the UI
        // thread instead. A duration of 0 is Toast.LENGTH_SHORT.
        if (this.mHandler != null && !isActorRunning()) {
            Message msg = this.mHandler.obtainMessage(18, message);
            msg.arg1 = duration;
            this.mHandler.removeMessages(18);
            this.mHandler.sendMessage(msg);
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(HwpApcActivity.this, message, duration).show();
            }
        });
    }

    public void showMessageBox(String text) {
        // Only the most recent message box request stays queued. Earlier pending 17 messages are
        // dropped.
        Message message = this.mHandler.obtainMessage(17, text);
        this.mHandler.removeMessages(17);
        this.mHandler.sendMessage(message);
    }

    public void showOpenFileDialog() {
        if (!this.mIsNewFile) {
            String message = String.format(getResources().getString(R.string.IDS_OpenDocument), "0%", getFileName());
            Bundle args = new Bundle();
            args.putString("message", message);
            args.putInt("tag", 0);
            showDialog(3, args);
        }
    }

    public void onHwpSelectionChanged() {
        // Selection changes are ignored while a live preview is running.
        if (this.mPreviewSite != null && this.mPreviewSite.isPreviewRun()) {
            return;
        }
        HwpView hwpView = this.mHwpView;
        // The presentation view is hidden only when a controller exists and is disabled. With no
        // controller it stays visible.
        if (hwpView.presentationController != null && !hwpView.presentationController.isEnabled()) {
            hwpView.setPresentationViewVisibility(false);
        } else {
            hwpView.setPresentationViewVisibility(true);
        }
        // Editable caret-like selections (types 0 and 1) raise the keyboard, unless popups are
        // suppressed. Type 1 also gets the context menu once the keyboard is up. Every other case
        // hides the keyboard.
        if (getHwpView().isEditable() && (getHwpView().getSelectionType() == 1 || getHwpView().getSelectionType() == 0)) {
            if (!isIgnorePopupSoftInput()) {
                if (getHwpView().getSelectionType() == 1) {
                    postShowSoftInput(new Runnable() {
                        @Override
                        public final void run() {
                            HwpApcActivity.this.sendMessageHandleContextMenuIfNotDex();
                        }
                    });
                } else {
                    postShowSoftInput();
                }
            }
        } else {
            hideSoftInput();
        }
        updateFrameTab();
        delayedUpdateView(0);
        showCaret();
    }

    public boolean sendMessageHandleContextMenuIfNotDex() {
        // In DeX mode the menu is queued only for tool type 1. The return value says whether it
        // was queued.
        if (DisplayUtil.isDeXMode(this) && this.mHwpView.getToolType() != 1) {
            return false;
        }
        sendMessageHandleContextMenu(0);
        return true;
    }

    public void sendMessageHandleContextMenu(int type) {
        sendMessageHandleContextMenuDelayed(type, 50L);
    }

    /**
     * Type 2 never shows a menu. Removing pending message 6 first debounces repeated calls, so
     * only the last type fires, after delayMillis.
     */
    public void sendMessageHandleContextMenuDelayed(int type, long delayMillis) {
        if (type == 2) {
            return;
        }
        this.mHandler.removeMessages(6);
        Message message = new Message();
        message.what = 6;
        message.arg1 = type;
        this.mHandler.sendMessageDelayed(message, delayMillis);
    }

    public void saveCaretContextMenuState() {
        this.mWasShowingCaretContextMenu = false;
    }

    public String getHomeDirectory() {
        File dir = new File(Environment.getExternalStorageDirectory(), "My Documents");
        // mkdir creates only the last level, and its result is not checked.
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir.getPath();
    }

    public void initHwpViewMode(int modeValue) {
        // Action 34580 must be in the checked state before the view mode parameters are applied. A
        // modeValue of 0 or less leaves item 16386 at its default.
        if (!isCheckedAction(34580)) {
            executeAction(34580);
        }
        HwpAction action = createAction(34560);
        HncParameterSet set = new HncParameterSet(action.getSetId());
        action.getDefault(set);
        set.setItem(16385, 2, 0);
        set.setItem(16387, 2, 1);
        set.setItem(16388, 2, 1);
        set.setItem(16389, 2, 0);
        if (modeValue > 0) {
            set.setItemEx(16386, 7, modeValue);
        }
        action.execute(set);
    }

    public void setIgnorePopupSoftInput(boolean ignorePopupSoftInput) {
        this.mIgnorePopupSoftInput = ignorePopupSoftInput;
    }

    public boolean isIgnorePopupSoftInput() {
        return this.mIgnorePopupSoftInput;
    }

    public void checkErrorMessage() {
        this.mHwpApp.checkErrorMessage();
    }

    public void Print(Bundle bundle) {
        this.mPrintTask = new PrintTask(bundle);
        this.mPrintTask.execute(new Boolean[]{Boolean.TRUE});
    }

    public void Print(ArrayList<Integer> printRange, String printPathDir) {
        this.mPrintRange = printRange;
        this.mPrintPathDir = printPathDir;
        this.mPrintTask = new PrintTask(null);
        this.mPrintTask.execute(new Boolean[]{Boolean.TRUE});
    }

    public void PrintBySamsung(ArrayList<Integer> pages, String path, HncParameterSet set) {
        if (DeviceUtil.isSamsungDevice()) {
            // The framework print path (API 19+) is used on non-Samsung devices, and on Samsung
            // devices above API 19 or at API 19 with the mobile print package installed. All other
            // cases render through SamsungPrintTask into path.
            if (Build.VERSION.SDK_INT > 19 || Build.VERSION.SDK_INT >= 19
                    && AppUtils.isPackageInstalled(this, "com.sec.android.app.mobileprint")) {
                printByGoogle(pages, set);
                return;
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            printByGoogle(pages, set);
            return;
        }
        this.mSamsungPrintTask = new SamsungPrintTask(pages, path, set);
        this.mSamsungPrintTask.execute(new Boolean[]{Boolean.TRUE});
    }

    private boolean printPage(String path, int page) {
        HwpView hwpView = getHwpView();
        if (page < 0) {
            return false;
        }
        if (page > hwpView.getNumberOfPages()) {
            return false;
        }
        try {
            OutputStream stream = new FileOutputStream(path);
            boolean written;
            if (hwpView.renderer == null) {
                written = false;
            } else {
                int pageWidth = hwpView.renderer.getPageWidth(0);
                int pageHeight = hwpView.renderer.getPageHeight(0);
                float width = pageWidth;
                float height = pageHeight;
                // fit the page into an A4 sheet at 300 dpi
                float scale = Math.min(2480.0F / width, 3507.0F / height);
                // Worked example: a 595 x 842 page gives scale = min(4.168, 4.165) = 4.165, so the
                // bitmap is 2478 x 3507. Truncation to int may leave one side a pixel short of the
                // sheet.
                int bitmapWidth = (int) (width * scale);
                int bitmapHeight = (int) (height * scale);
                Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                // The canvas is filled with opaque white (-1) before rendering, so transparent
                // areas compress to white in the PNG.
                new Canvas(bitmap).drawColor(-1);
                hwpView.renderer.drawPage(bitmap, page, 0, 0, bitmapWidth, bitmapHeight, 300);
                written = bitmap.compress(Bitmap.CompressFormat.PNG, 85, stream);
                bitmap.recycle();
            }
            stream.close();
            return written;
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean printByAction(HncParameterSet set, int type) {
        HwpAction action;
        // Only types 0 and 1 map to an action. Any other type, or a null set, returns false
        // without executing.
        if (type == 0) {
            action = createAction(33075);
        } else if (type == 1) {
            action = createAction(33073);
        } else {
            action = null;
        }
        if (action != null && set != null) {
            boolean result = action.execute(set);
            action.release();
            return result;
        }
        return false;
    }

    public void printByGoogle(ArrayList<Integer> pages, HncParameterSet set) {
        if (this.mKitKatPrintAction == null) {
            this.mKitKatPrintAction = new HwpPrintAdapter(this);
        }
        String jobName = new File(this.mFilePath).getName() + " - " + getString(R.string.hwp_app_name);
        this.mKitKatPrintAction.pageRange = pages;
        HwpPrintAdapter printAction = this.mKitKatPrintAction;
        printAction.parameterSet = set;
        printAction.print(jobName);
    }

    public void PrintBySamsungPrinter(ArrayList<Integer> pages, HncParameterSet set) {
        if (Build.VERSION.SDK_INT >= 19) {
            printByGoogle(pages, set);
            return;
        }
        String fileName = getFileName();
        if (fileName == null || fileName.isEmpty()) {
            fileName = "noname.hwp";
        }
        String fileExt = getFileExt(fileName);
        String baseName = getFileName(fileName);
        // Zero-padded random suffix in 0000-9999, e.g. 42 becomes "0042". Dots are stripped from
        // the base name, and the directory also ends in the current millis, so repeated prints of
        // one file land in separate folders.
        String suffix = String.format("%04d", Integer.valueOf(new Random(System.currentTimeMillis()).nextInt(10000)));
        String folderName = baseName.replace(".", "") + "_" + fileExt + "_" + suffix;
        File dir = new File(Environment.getExternalStorageDirectory(),
                "Hnc" + File.separator + "send" + File.separator + folderName + File.separator + System.currentTimeMillis());
        dir.mkdirs();
        File pdfFile = new File(dir, folderName + ".pdf");
        this.mSamsungPrinterTask = new SamsungPrinterTask(pages, pdfFile.getAbsolutePath(), set);
        this.mSamsungPrinterTask.execute(new Boolean[]{Boolean.TRUE});
    }

    public void setEnableAppListener(boolean enabled) {
        this.mHwpAppListener.enabled = enabled;
    }

    public void processCommandTask(int arg1) {
        this.mHwpAppListener.command2(arg1, false);
    }

    public void updateAlertProgress(int arg1, int arg2, int arg3) {
        if (this.mProgressAlertDialog == null) {
            return;
        }
        String str;
        switch (arg3) {
            case 9:
                // Same percentage rule as updateProgress: integer division, and 100 when the total
                // is zero. Only type 9 changes the alert text. Every other type is ignored.
                if (arg2 != 0) {
                    arg3 = (arg1 * 100) / arg2;
                } else {
                    arg3 = 100;
                }
                str = String.format(getResources().getString(R.string.IDS_Progress_AutoSaveDocument), new Object[]{Integer.valueOf(arg3)}) + "%";
                this.mProgressAlertDialog.setMessage(str);
                return;
            default:
                return;
        }
    }

    public void dismissProgressAlertDialog() {
        if (this.mProgressAlertDialog != null) {
            this.mProgressAlertDialog.dismiss();
        }
    }

    public void updateProgress(int arg1, int arg2, int arg3) {
        if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            String str;
            switch (arg3) {
                case 0:
                    // Integer percentage, e.g. 37 of 120 gives 30. A zero total shows 100% instead
                    // of dividing by zero. arg1 * 100 must fit an int, so arg1 must stay below
                    // about 21 million.
                    if (arg2 != 0) {
                        arg3 = (arg1 * 100) / arg2;
                    } else {
                        arg3 = 100;
                    }
                    str = String.format(getResources().getString(R.string.IDS_OpenDocument), new Object[]{arg3 + "%", getFileName()});
                    this.mProgressDialog.setMessage(str);
                    return;
                case 1:
                case 10:
                case 11:
                    str = String.format(getResources().getString(R.string.IDS_Task_Message_Printing), new Object[]{Integer.valueOf(arg1), Integer.valueOf(arg2)});
                    this.mProgressDialog.setMessage(str);
                    return;
                case 2:
                    str = getResources().getString(R.string.IDS_Task_Message_Progress);
                    this.mProgressDialog.setMessage(str);
                    return;
                case 3:
                    str = getResources().getString(R.string.IDS_Task_Message_Copy);
                    this.mProgressDialog.setMessage(str);
                    return;
                case 4:
                    str = getResources().getString(R.string.IDS_Task_Message_Cut);
                    this.mProgressDialog.setMessage(str);
                    return;
                case 5:
                    str = getResources().getString(R.string.IDS_Task_Message_Paste);
                    this.mProgressDialog.setMessage(str);
                    return;
                case 6:
                    str = getResources().getString(R.string.IDS_Task_Message_Search);
                    this.mProgressDialog.setMessage(str);
                    return;
                case 7:
                    str = getResources().getString(R.string.IDS_Task_Message_Cancel);
                    this.mProgressDialog.setMessage(str);
                    return;
                case 8:
                    if (arg2 != 0) {
                        arg3 = (arg1 * 100) / arg2;
                    } else {
                        arg3 = 100;
                    }
                    str = String.format(getResources().getString(R.string.IDS_SaveDocument), new Object[]{arg3 + "%", getFileName()});
                    this.mProgressDialog.setMessage(str);
                    return;
                default:
                    return;
            }
        }
    }

    public void cancelProgress(int type)
    {
        // Type 1 flags the PrintTask and type 10 flags the SamsungPrintTask. Each is flagged only
        // while the progress dialog is showing. Type 11 and unknown types return before the cancel
        // message is shown.
        if (type != 1) {
            switch (type) {
            case 10:
                if (mSamsungPrintTask != null && mProgressDialog.isShowing()) {
                    mSamsungPrintTask.printCancelled = true;
                } else {
                    return;
                }
                break;
            case 11:
                if (mSamsungPrinterTask != null) {
                    mProgressDialog.isShowing();
                }
                return;
            default:
                return;
            }
        } else {
            //PrintTask
            if (mPrintTask == null || mProgressDialog.isShowing() == false) {
                return;
            } else {
              mPrintTask.cancelRequested = true;
            }
        }
        // After a cancel request, the same dialog switches to the cancel message (tag 7) while the
        // task winds down.
        showProgressDialog(7);
        updateProgress(0, 0, 7);
    }

    public void showProgressDialog(int tag) {
        Bundle args = new Bundle();
        args.putInt("tag", tag);
        showDialog(3, args);
    }

    public void showProgressDialog(Bundle bundle) {
        // The dialog is created once and reused. If it is already showing, it is cancelled and
        // shown again so the new message appears. It cannot be cancelled by the user.
        if (this.mProgressDialog == null) {
            this.mProgressDialog = new ProgressBarDialog(this, 3, FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize));
        }
        this.mProgressDialog.setMessage(bundle.getString("message"));
        this.mProgressDialog.setIndeterminate(true);
        this.mProgressDialog.setCancelable(false);
        if (this.mProgressDialog.isShowing()) {
            this.mProgressDialog.cancel();
        }
        this.mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            dismissDialog(3);
            // Clearing the field means the next show builds a fresh dialog with the current skin
            // size. It also makes isProgressing false.
            this.mProgressDialog = null;
        }
    }

    public boolean isProgressing() {
        if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            return true;
        }
        return false;
    }

    public boolean isActorRunning() {
        // True while an async task, the progress dialog or autosave is active. showAlertToast uses
        // this to bypass the handler queue.
        return HwpAsyncTask.isRunning() || isProgressing() || this.mIsAutosaveRun;
    }

    public String getFileName() {
        // Yields an empty name when the intent carries no data URI.
        return new File(getIntent().getData() != null ? getUriPath() : "").getName();
    }

    public void lockOrientation() {
        int newOrientation;
        int rotation = ((WindowManager) getSystemService("window")).getDefaultDisplay().getRotation();
        // Configuration 1 is portrait and 2 is landscape. Together with the display rotation, this
        // picks the matching fixed orientation: 1 portrait, 9 reverse portrait, 0 landscape, 8
        // reverse landscape. Anything else gets -1, which leaves it unspecified.
        switch (getResources().getConfiguration().orientation) {
            case 1:
                if (rotation == 0 || rotation == 3) {
                    newOrientation = 1;
                    break;
                }
                newOrientation = 9;
                break;
            case 2:
                if (rotation == 0 || rotation == 1) {
                    newOrientation = 0;
                    break;
                }
                newOrientation = 8;
                break;
            default:
                newOrientation = -1;
                break;
        }
        // Saves the previous request so unlockOrientation can restore it. Calling this twice
        // without unlocking overwrites the saved value with the locked one.
        this.mOrgOrientation = getRequestedOrientation();
        setRequestedOrientation(newOrientation);
    }

    public void unlockOrientation() {
        setRequestedOrientation(this.mOrgOrientation);
    }

    /**
     * Probes for MEMORY_FOR_UPDATING_VIEW (10 MiB). On failure it sets the OOM flag and raises an
     * alert, with level used as the alert type of notifyMemoryAlert.
     */
    public boolean checkMemoryUses(int level, boolean runGC) {
        boolean isEnough = HncMemory.canAllocEx(MEMORY_FOR_UPDATING_VIEW, runGC);
        if (!isEnough) {
            this.mIsOOMState = true;
            notifyMemoryAlert(level);
        }
        return isEnough;
    }

    /**
     * The flag set at 10 MiB is cleared only when 100 MiB (104857600 bytes) can be allocated, so
     * once short of memory the activity stays in the OOM state until far more room is free.
     * Returns true while still in that state.
     */
    public boolean checkOOM() {
        if (HncMemory.canAllocEx(104857600L, true)) {
            this.mIsOOMState = false;
        }
        return this.mIsOOMState;
    }

    public boolean onScrollBy(int dx, int dy) {
        // A copy taken before the scroll is compared with one taken after, so true means the
        // viewport actually moved.
        Rect beforeRect = new Rect(this.mHwpView.getViewport());
        this.mHwpView.scrollViewportTo(dx, dy, true, false);
        return !beforeRect.equals(new Rect(this.mHwpView.getViewport()));
    }

    public void notifyMemoryAlert(final int type) {
        String message = "";
        Resources r = getResources();
        switch (type) {
            // Type 0 shows the open-failure message and then exits the app. Type 5 shows the same
            // text without exiting. Unknown types toast an empty string.
            case 0:
                message = r.getString(R.string.IDS_Memory_Alert_Open);
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        HwpApcActivity.this.onAppExit();
                    }
                });
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                message = r.getString(R.string.IDS_Memory_Alert_Action);
                break;
            case 5:
                message = r.getString(R.string.IDS_Memory_Alert_Open);
                break;
        }
        showAlertToast(message);
    }

}
