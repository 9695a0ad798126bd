package com.lordedor.office.hwp.editor.hwplib;

import android.content.ClipData;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hwp.CaretPos;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpView;
import com.branonia.clientlib.AuthCallback;
import com.softwareimaging.print.service.HpfPrintJob;
import com.softwareimaging.print.service.HpfPrintService;
import com.tf.thinkdroid.print.PrintClient;
import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

public class HwpApcActivity extends LordedorActivity implements
        ComponentCallbacks2, IActivityListener, SBeamListener,
        SideSyncDocumentSource, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener,
        AuthCallback {

    private static long mStaticRef;
    private AutoSaveTask mAutoSaveTask;
    private EquationHandler mEquationHandler;
    private FreeDrawHandler mFreeDrawHandler;
    private Handler mHandler;
    private HwpApp mHwpApp;
    private HwpAppListener mHwpAppListener;
    private HwpView mHwpView;
    protected float mOffsetX;
    protected float mOffsetY;
    public String mPrintPathDir;
    public ArrayList<Integer> mPrintRange;
    private PrintTask mPrintTask;
    private SamsungPrintTask mSamsungPrintTask;
    private SamsungPrinterTask mSamsungPrinterTask;
    public boolean mUndoIsEnabled = false;
    public boolean mRedoIsEnabled = false;
    /**
     * Caret positions where the popup was last handled, one with a text selection and one without.
     * onCancelled compares the current caret against them.
     */
    protected CaretPos mLastPopupPos_SelText = null;
    protected CaretPos mLastPopupPos_Default = null;
    private HpfPrintJob printJob = null;
    private PrintClient pClient = null;

    private final class ViewEventListener implements HwpView.FrameListener {
        @Override
        public void onStateChanged(int state) {
            // State 20 drops any pending message 26. It skips the delayed update only when undo is
            // enabled and redo is not.
            if (state == 20) {
                mHandler.removeMessages(26);

                mHwpView.setShowCaretHandle(false);
                mHwpView.redrawPresentation();

                if (mUndoIsEnabled && (!mRedoIsEnabled)) {
                    return;
                }
            }

            delayedUpdateView(20);
        }
    }

    private final class HwpViewListener implements HwpView.HwpViewListener {
        @Override
        public void onDrawComplete() {
            saveCaretContextMenuState();
            sendMessageHandleContextMenu(1);
        }

        @Override
        public void onInteractionEnd() {
            mLastPopupPos_SelText = null;
            mLastPopupPos_Default = mHwpView.getCurrentCaretPos();
        }

        @Override
        public void onLongPressEnd(float offsetX, float offsetY) {
            mOffsetX = offsetX;
            mOffsetY = offsetY;

            // Removing before sending keeps at most one message 15 queued, so bursts of events
            // cause one update.
            mHandler.removeMessages(15);
            mHandler.sendEmptyMessage(15);

            if (mHwpView.isMarkPenActive()) {
                sendMessageHandleContextMenu(0);
            }
        }

        @Override
        public void onCancelled() {
            mHandler.sendEmptyMessage(26);

            int selectionType = mHwpView.getSelectionType();

            // Tapping twice at the same caret toggles the menu. With a text selection (bit 1), a
            // repeat tap at the stored position clears it and shows no menu. Without a selection,
            // a repeat tap shows the menu and clears the stored position.
            if ((selectionType & 0x10) != 0) {
                mLastPopupPos_SelText = null;
                mLastPopupPos_Default = mHwpView.getCurrentCaretPos();

                sendMessageHandleContextMenuIfNotDex();
            } else if ((selectionType & 1) != 0) {
                mLastPopupPos_Default = mHwpView.getCurrentCaretPos();

                if ((mLastPopupPos_SelText != null && mLastPopupPos_SelText
                        .isSamePosition(mHwpView.getCurrentCaretPos()))) {
                    mLastPopupPos_SelText = null;
                } else {
                    mLastPopupPos_SelText = mHwpView.getCurrentCaretPos();

                    sendMessageHandleContextMenuIfNotDex();
                }
            } else {
                mLastPopupPos_SelText = null;
                if ((mLastPopupPos_Default != null && mLastPopupPos_Default
                        .isSamePosition(mHwpView.getCurrentCaretPos()))) {
                    mLastPopupPos_Default = null;

                    sendMessageHandleContextMenuIfNotDex();
                } else {
                    mLastPopupPos_Default = mHwpView.getCurrentCaretPos();
                }
            }
        }

        @Override
        public void onScrollStart() {
            int selectionType = mHwpView.getSelectionType();
            if ((selectionType & 1) != 0) {
                // Records the positions before the scroll so a tap after scrolling is compared
                // against where the caret was.
                mLastPopupPos_SelText = mHwpView.getCurrentCaretPos();
            }

            mLastPopupPos_Default = mHwpView.getCurrentCaretPos();
        }

        @Override
        public void onScrollEnd() {
            sendMessageHandleContextMenu(1);
        }

        @Override
        public void onStopped() {
            mHandler.removeMessages(15);
            mHandler.sendEmptyMessage(15);
        }

        @Override
        public void onZoomChanged(final float x) {
            updateScaleToast(x);
        }

        @Override
        public void onScaleEnd2() {
            updateScaleToast(mHwpView.getScale());
            mHandler.removeMessages(15);
            mHandler.sendEmptyMessage(15);
            delayedUpdateView(0);
            mLastPopupPos_SelText = null;
            mLastPopupPos_Default = mHwpView.getCurrentCaretPos();
        }

        @Override
        public void onEditUpdate() {
            mHandler.removeMessages(15);
            // The 100 ms delay, together with the removal above, coalesces rapid edits into a
            // single update after the last one.
            mHandler.sendEmptyMessageDelayed(15, 100L);

            // Popup positions are reset only when the edit is not part of a layout pass or a
            // scroll.
            if (!mHwpView.inLayout && !mHwpView.inScroll) {
                mLastPopupPos_SelText = null;
                mLastPopupPos_Default = mHwpView.getCurrentCaretPos();
            }
        }

        @Override
        public void onCaretMoved() {
            sendMessageHandleContextMenu(1);
        }

        @Override
        public void onReady() {
            sendMessageHandleContextMenu(2);
        }

        @Override
        public void onPageChanged(int page, int total) {
            Message msg = mHandler
                    .obtainMessage(11, page, total);
            mHandler.sendMessage(msg);
            delayedUpdateView(0);
        }

        @Override
        public boolean onKeyEvent(int keyCode, KeyEvent event) {
            boolean result = false;

            // The back key is never handled here, so it always falls through to the caller.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return result;
            }

            int selectionType = mHwpView.getSelectionType();

            // shortcut groups are tried from the most specific one down to group 0
            Stack<Integer> sc = new Stack<Integer>();
            sc.push(0);

            // Bit 1 wins over every other bit. 0x10 is not part of the 0x1ee mask, so groups 7 and
            // 8 are reached only when none of those bits is set.
            if ((selectionType & 1) != 0) {
                sc.push(1);
            } else if ((selectionType & 0x1ee) != 0) {
                sc.push(2);
                if ((selectionType & 8) != 0) {
                    sc.push(3);
                }
            }
            else if ((selectionType & 0x10) != 0) {
                sc.push(7);
                if (mHwpApp.getBooleanProperty(21)) {
                    sc.push(8);
                }
            }
            else if (mHwpView.getListType() == 1) {
                sc.push(6);
                if (mHwpApp.getBooleanProperty(21)) {
                    sc.push(8);
                }
            }

            // Stops at the first group whose shortcut handles the key. If none does, the result
            // stays false.
            while (!sc.isEmpty()) {
                int shortCut = sc.pop();
                result = doShortCut(shortCut, keyCode, event);
                if (result) {
                    break;
                }
            }

            return result;
        }

        @Override
        public boolean isBusy() {
            // Returns true only when no free-draw edit is in progress (handler absent or editMode
            // 0) and no equation editor has focus.
            return ((mFreeDrawHandler == null) || (mFreeDrawHandler.editMode == 0))
                    && ((mEquationHandler == null) || !mEquationHandler.focused);
        }

        @Override
        public void onRenderingChanged(boolean enabled) {
            mHwpAppListener.enabled = enabled;
        }

        @Override
        public boolean isInteracting() {
            return mHwpAppListener.isEnabled();
        }

        @Override
        public boolean isFeatureEnabled(int feature) {
            return checkMemoryUses(4, true);
        }

        @Override
        public void onContentChanged() {
            getHwpView().invalidateTile(0);
            getHwpView().invalidateTile(1);

            boolean enable = (mHwpView.getSelectionType() & 1) != 0;
            onStartDrag(mHwpView, null, enable);
        }

        @Override
        public boolean onDrop(ClipData data, boolean copy) {
            return onDragDropped(data, copy);
        }

        @Override
        public void onLayoutUpdate() {
            onEndDrag();
        }

        @Override
        public void setInteractionActive(boolean active) {
            setUpdateEnable(active);
        }

        @Override
        public void onPathChanged(String path) {
            // Auto-save is skipped while text is selected or another progress task is running.
            // Otherwise a new task replaces the stored reference.
            if (mHwpView.hasSelectionText()) {
                return;
            }
            if (isProgressing()) {
                return;
            }

            mAutoSaveTask = new AutoSaveTask(path);
            mAutoSaveTask.execute(new Boolean[0]);
        }

        @Override
        public boolean isLocked() {
            return isActorRunning();
        }

        @Override
        public boolean isReadOnly() {
            // Read-only whenever mStaticRef is 2 or more.
            return mStaticRef >= 2L;
        }
    }

    private final class PrintCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (mPrintTask != null) {
                cancelProgress(1);
            }
            if (mSamsungPrintTask != null) {
                cancelProgress(10);
            }
            if (mSamsungPrinterTask != null) {
                cancelProgress(11);
            }
        }
    }

    final class EngineLoadThread extends Thread {
        Handler handler = null;
        Context context = null;

        EngineLoadThread(Handler handler, Context context) {
            this.handler = handler;
            this.context = context;
        }

        @Override
        public final void run() {
            DebugLog.d("HwpInit", "엔진 로딩 시작 : "
                    + (System.currentTimeMillis() - debugActivityTime));

            // Gives this thread a Looper so Handlers created during initHwpApp can be constructed
            // on it.
            Looper.prepare();
            initHwpApp();
            DebugLog.d("HwpInit", "엔진 로딩 끝 : "
                    + (System.currentTimeMillis() - debugActivityTime));

            // 엔진 로딩 완료 메시지를 핸들러에게 알림
            Message msg = new Message();
            // Message 102 tells the handler that engine loading has finished.
            msg.what = 102;
            msg.obj = null;
            handler.sendMessage(msg);

            try {
                Thread.sleep(0L);
            } catch (InterruptedException e) {
            }
        }
    }

    final class PrintTask extends AsyncTask {
        boolean cancelRequested = false;
        private Bundle printOptions;

        protected PrintTask(Bundle printOptions){
            this.printOptions = printOptions;
        }

        @Override
        protected void onPreExecute() {
            // The cancel flag is reset before each run so a cancel from an earlier print does not
            // stop this one.
            cancelRequested = false;
            String message;

            message = String.format(getResources().getString(R.string.IDS_Task_Message_Printing), 0,
                    mPrintRange.size());
            Bundle b = new Bundle();
            b.putString("message", message);
            b.putInt("tag", 1);

            showDialog(3, b);
        }

        private Integer printPages() {

            PrintClient.printAction = "com.softwareimaging.print.service.domp.apc.PAGEPRINT";
            pClient = new PrintClient(
                    HwpApcActivity.this);
            // Waits up to 5000 ms for the print service to bind.
            HpfPrintService HY = pClient.getService(5000L);
            final String mFileName = getFileName();

            try {
                printJob = HY.createPrintJob(printOptions, mFileName);
                printJob.start();
            } catch (RemoteException e1) {
                e1.printStackTrace();
            }

            int total = mPrintRange.size();
            // Progress starts at 1, so the first page reads "1 of N".
            int prog = 1;
            int result = 0;

            for (Integer p : mPrintRange) {
                // 작업 중지
                if (cancelRequested) {
                    break;
                }
                // 진행 및 속뷰 업데이트
                publishProgress(new Integer[]{prog, total});

                final String mOutputSVG = mPrintPathDir + File.separator
                        + "MobilePrint" + p + ".svg";
                // Page numbers in mPrintRange are 1-based and the export takes a 0-based index.
                // Page 3 exports index 2 to "MobilePrint3.svg". result is 1 when the export
                // returns 0.
                result = (getHwpView().viewNative.exportPageToSvg(p - 1, mOutputSVG) == 0) ? 1 : 0;

                File f = new File(mOutputSVG);

                try {
                    // A page is added to the job only if its SVG file was written.
                    if (f.exists()) {
                        printJob.addPage(mOutputSVG, 2);
                    }
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }

                prog++;
            }

            // Holds the outcome of the last page exported. It is 0 for an empty range or a cancel
            // before the first page.
            return result;
        }

        @Override
        protected Object doInBackground(Object... params) {
            return this.printPages();
        }

        @Override
        protected void onProgressUpdate(Object... obj) {
            // The cast holds because every publishProgress call passes an Integer[] as the whole
            // varargs array.
            Integer[] i = (Integer[]) obj;
            updateProgress(i[0], i[1], 1);
        }

        @Override
        protected void onPostExecute(Object obj) {
            // When the view is gone, nothing below runs: the job, client, task field and dialog
            // are left as they are.
            if (mHwpView == null) {
                return;
            }

            try {
                // The shared job is finished before the client disconnects, and both fields are
                // cleared so the next print starts fresh.
                if (printJob != null) {
                    printJob.finish();
                    printJob = null;
                    printOptions = null;
                }

                if(pClient != null){
                    pClient.disconnect();
                    pClient = null;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            cancelRequested = false;
            mPrintTask = null;
            dismissProgressDialog();
        }
    }

    final class SamsungPrinterTask extends AsyncTask {
        ArrayList<Integer> pageList;
        private String filePath;
        HncParameterSet parameterSet;

        protected SamsungPrinterTask(final ArrayList<Integer> pageList,
                String filePath, HncParameterSet param) {
            this.pageList = pageList;
            this.filePath = filePath;
            this.parameterSet = param;
        }

        @Override
        protected void onPreExecute() {
            String message;

            message = String.format(getResources().getString(
                    R.string.IDS_Task_Message_Printing), 0, pageList.size());
            Bundle b = new Bundle();
            b.putString("message", message);
            b.putInt("tag", 11);

            showDialog(3, b);
        }

        /**
         * publishProgress is protected, so this wrapper lets code outside the task, such as
         * printByAction, report (process, page) pairs.
         */
        public void reportProgress(int process, int pageNum) {
            publishProgress(new Integer[]{process, pageNum});
        }

        @Override
        protected Object doInBackground(Object... params) {
            // The task's file path is written into the parameter set before action 0 runs.
            parameterSet.setString(16397, filePath);
            return printByAction(parameterSet, 0);
        }

        @Override
        protected void onProgressUpdate(Object... obj) {
            Integer[] i = (Integer[]) obj;
            updateProgress(i[0], i[1], 11);
        }

        @Override
        protected void onPostExecute(Object obj) {
            if (mHwpView == null) {
                return;
            }

            // printByAction must return a Boolean here, or the unboxing cast fails.
            boolean res = (Boolean) obj;

            if (res) {
                try {
                    String localFilePath = getFileName();
                    // Falls back to "noname.hwp" when there is no file name or it is empty.
                    if(localFilePath == null || localFilePath.isEmpty()) {
                        localFilePath = "noname.hwp";
                    }

                    Intent intent = new Intent();
                    intent.setAction("com.sec.android.ngen.action.print");
                    intent.setDataAndType(
                            Uri.fromFile(new File(filePath)),
                            "application/pdf");
                    intent.putExtra("orgFileName",
                            localFilePath);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(HwpApcActivity.this,
                            R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_ERR_NO_USED_PRINTER,
                            Toast.LENGTH_SHORT).show();
                    Log.d("print", "Print Not StartActivity!~");
                }
            }
            mSamsungPrinterTask = null;
            dismissProgressDialog();
        }
    }

    final class SamsungPrintTask extends AsyncTask {
        ArrayList<Integer> pageList;
        private String filePath;
        HncParameterSet parameterSet;
        boolean printCancelled = false;

        protected SamsungPrintTask(final ArrayList<Integer> pageList,
                String filePath, HncParameterSet param) {
            this.pageList = pageList;
            this.filePath = filePath;
            this.parameterSet = param;
        }

        @Override
        protected void onPreExecute() {
            printCancelled = false;
            String message;

            message = String.format(getResources().getString(
                    R.string.IDS_Task_Message_Printing), 0, pageList.size());
            Bundle b = new Bundle();
            b.putString("message", message);
            b.putInt("tag", 10);

            showDialog(3, b);
        }

        public void reportProgress(int process, int pageNum) {
            publishProgress(new Integer[]{process, pageNum});
        }

        @Override
        protected Object doInBackground(Object... params) {
            // Page images are written as "MobilePrint.png" inside the filePath directory.
            String pagePath = filePath + File.separator + "MobilePrint";

            this.parameterSet.setUInt(16435, 6, 2);
            this.parameterSet.setUInt(16640, 6, 3);
            this.parameterSet.setString(16641, pagePath
                    + ".png");
            this.parameterSet.setUInt(16642, 6, 24);
            this.parameterSet.setUInt(16643, 7, 120);
            return printByAction(parameterSet, 1);
        }

        @Override
        protected void onProgressUpdate(Object... obj) {
            Integer[] i = (Integer[]) obj;
            updateProgress(i[0], i[1], 10);
        }

        @Override
        protected void onPostExecute(Object obj) {
            if (mHwpView == null) {
                return;
            }

            boolean res = (Boolean) obj;

            // The print activity is launched only when the action succeeded and the task was not
            // cancelled.
            if (res && !printCancelled) {
                try {
                    Intent print = new Intent(
                            "com.sec.android.app.mobileprint.PRINT");
                    print.putExtra(Intent.EXTRA_STREAM,
                            Uri.parse(filePath));
                    print.putExtra(Intent.EXTRA_TITLE, "Hwp");
                    print.putExtra(Intent.EXTRA_SUBJECT, "");
                    print.putExtra("large_document", true);

                    startActivity(print);
                } catch (Exception e) {
                    Toast.makeText(HwpApcActivity.this,
                            R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_ERR_NO_USED_PRINTER,
                            Toast.LENGTH_SHORT).show();
                    Log.d("print", "Print Not StartActivity!~");
                }
            }
            // The flag, the task field and the dialog are reset whether or not printing was
            // launched.
            printCancelled = false;
            mSamsungPrintTask = null;
            dismissProgressDialog();
        }
    }

    public static class SoftKeyboardResultReceiver extends ResultReceiver {

        public interface Callback {
            public void onResult();
        }

        private Callback callback;

        public SoftKeyboardResultReceiver(Handler h, Callback callback) {
            super(h);
            this.callback = callback;
        }

        /**
         * Runs on the Handler given to the constructor. resultCode and resultData are ignored, so
         * any result triggers the callback.
         */
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            callback.onResult();
        }
    }

}
