package com.lordedor.office.hwp.editor.hwplib;

import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.HapticFeedbackConstants;
import android.widget.Toast;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HncTileView;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.TooltipPopup;
import com.lordedor.office.hwp.CaretPosition;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpSurfaceView;
import com.lordedor.office.hwp.HwpView;
import com.lordedor.office.hwp.HwpViewNative;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpAsyncTask;
import com.branonia.clientlib.AuthCallback;
import java.util.Iterator;
import java.util.Map;

/**
 * Activity that hosts the HwpView. Engine callbacks arrive through HwpAppListener and mostly
 * become numbered messages on mHandler, which MessageDispatchHandler carries out.
 */
public class HwpApcActivity extends LordedorActivity implements ComponentCallbacks2, IActivityListener,
        SBeamListener, SideSyncDocumentSource, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener,
        AuthCallback {

    private Dialog mRetainedDialog;

    private Toast mAlertToast;

    private DialogHandler mMessageBoxManager;

    private HwpView mHwpView;

    private Handler mHandler;

    private int mEditMode;

    /**
     * Starts at 1. Message 4 acts only when it is 0.
     */
    protected int mResult = 1;

    protected CaretPosition mLastPopupPos_SelText = null;

    protected CaretPosition mLastPopupPos_Default = null;

    final class EngineLoadThread extends Thread {
        Handler handler = null;
        Context context = null;

        EngineLoadThread(Handler handler, Context context) {
            this.handler = handler;
            this.context = context;
        }

        @Override
        public final void run() {
            DebugLog.d("HwpInit", "엔진 로딩 시작 : " + (System.currentTimeMillis() - debugActivityTime));
            // Gives this thread a Looper, so that initHwpApp can create Handlers on it.
            Looper.prepare();
            HwpApcActivity.this.initHwpApp();
            DebugLog.d("HwpInit", "엔진 로딩 끝 : " + (System.currentTimeMillis() - debugActivityTime));
            // Message 102 tells the supplied handler that engine loading has returned.
            Message msg = new Message();
            msg.what = 102;
            msg.obj = null;
            handler.sendMessage(msg);
            try {
                Thread.sleep(0L);
            } catch (InterruptedException ignored) {
            }
        }
    }

    final class HwpAppListener implements HwpApp.Listener {
        private final int codeValue2;
        private final int codeValue20;
        private final int codeValue12;
        private final int flagBit1024;
        private final int flagBit131072;
        private final int flagBit262144;
        private final int flagBit8;
        private final int codeValue6;
        private final int codeValue13;
        private final int codeValue8;
        private final int flagBit4;
        private final int codeValue19;
        private final int codeValue14;
        private final int flagBit4096;
        private final int codeValue3;
        private final int codeValue5;
        private final int codeValue11;
        private final int flagBit8192;
        private final int codeValue18;
        private final int flagBit1048576;
        private final int codeValue10;
        private final int flagBit2048;
        private final int flagBit2;
        private final int codeValue1;
        private final int codeValue4;
        private final int codeValue15;
        private final int flagBit32768;
        private final int flagBit2097152;
        private final int flagBit524288;
        private final int flagBit65536;
        private final int flagBit16384;
        private final int flagBit1;
        private final int codeValue9;
        private final int codeValue7;
        private final int codeValue16;
        private final int codeValue17;

        private TypedArray styledAttributes = null;
        private Drawable cachedDrawables[];
        boolean enabled = true;

        /**
         * Values are fixed. The flagBit fields are single powers of two, tested against
         * commandCode in command2.
         */
        private HwpAppListener() {
            codeValue2 = 2;
            codeValue20 = 20;
            codeValue12 = 12;
            flagBit1024 = 1024;
            flagBit131072 = 131072;
            flagBit262144 = 262144;
            flagBit8 = 8;
            codeValue6 = 6;
            codeValue13 = 13;
            codeValue8 = 8;
            flagBit4 = 4;
            codeValue19 = 19;
            codeValue14 = 14;
            flagBit4096 = 4096;
            codeValue3 = 3;
            codeValue5 = 5;
            codeValue11 = 11;
            flagBit8192 = 8192;
            codeValue18 = 18;
            flagBit1048576 = 1048576;
            codeValue10 = 10;
            flagBit2048 = 2048;
            flagBit2 = 2;
            codeValue1 = 1;
            codeValue4 = 4;
            codeValue15 = 15;
            flagBit32768 = 32768;
            flagBit2097152 = 2097152;
            flagBit524288 = 524288;
            flagBit65536 = 65536;
            flagBit16384 = 16384;
            flagBit1 = 1;
            codeValue9 = 9;
            codeValue7 = 7;
            codeValue16 = 16;
            codeValue17 = 17;
        }

        @Override
        public final void onGestureBegan2(int gesture, float x, float y) {
            HwpView inHwpView = HwpApcActivity.this.mHwpView;
            switch (gesture) {
                case 1:
                case 2:
                case 3:

                    break;
                case 4:
                    // Gesture 4 turns gestures off and cancels any queued message 11 on the view's
                    // handler.
                    inHwpView.allowGesture = false;
                    inHwpView.uiHandler.removeMessages(11);
            }
        }

        @Override
        public final void onGestureEnded2(int gesture, float x, float y) {
            HwpView inHwpView = HwpApcActivity.this.mHwpView;
            switch (gesture) {
                case 1:
                    if (inHwpView.viewListener != null) {
                        inHwpView.viewListener.onCancelled();
                    }

                    break;
                case 2:
                    if (inHwpView.viewListener != null) {
                        inHwpView.viewListener.onScrollStart();
                    }

                    break;
            }
        }

        @Override
        public final void invalidate2(float left, float top, float right, float bottom) {
            // Only the main thread edits the dirty region and tile flags directly. Calls from any
            // other thread fall back to updateView.
            if (Thread.currentThread().getId() == getMainLooper().getThread().getId()) {
                HwpView inHwpView = HwpApcActivity.this.mHwpView;
                // While the surface view is drawing to its cache, the invalidate is dropped.
                if (!inHwpView.useSurface || !inHwpView.surfaceView.drawingToCache) {
                    // An all-zero rectangle clears the dirty region instead of adding to it. Any
                    // other rectangle is unioned in after truncation to int.
                    if ((left == 0.0F) && (top == 0.0F) && (right == 0.0F) && (bottom == 0.0F)) {
                        inHwpView.dirtyRegion.setEmpty();
                    } else {
                        inHwpView.dirtyRegion.op((int) left, (int) top, (int) right, (int) bottom, Region.Op.UNION);
                    }
                    if (inHwpView.useSurface) {
                        inHwpView.surfaceView.invalidateView();
                    } else {
                        HncTileView tileView = inHwpView.tileView;
                        // Tiles are marked dirty only when no tile requests are pending, but the
                        // view is invalidated either way.
                        if (tileView.tileSource.getPendingTiles().isEmpty()) {
                            Iterator<Map.Entry<Long, HncTileView.HncTile>> iterator = tileView.tiles.entrySet()
                                    .iterator();
                            while (iterator.hasNext()) {
                                iterator.next().getValue().dirty = true;
                            }
                        }
                        tileView.invalidate();
                    }
                } else {
                    return;
                }
            } else {
                HwpApcActivity.this.mHwpView.updateView();
            }
        }

        @Override
        public final void invalidateVolatileView2(float f, float f1, float f2, float f3) {
            HwpApcActivity.this.mHwpView.refreshView();
        }

        @Override
        public final void invalidatePresentationView2(float f, float f1, float f2, float f3) {
            HwpApcActivity.this.mHwpView.refreshView();
        }

        @Override
        public final void showCaret2(boolean showCaret, int editMode) {
            HwpApcActivity.this.mHwpView.setInteractionActive(showCaret);
            HwpApcActivity.this.mEditMode = editMode;
        }

        @Override
        public final void clearVolatileView2() {
            HwpView inHwpView = HwpApcActivity.this.mHwpView;
            inHwpView.scheduleRedraw();
        }

        @Override
        public final void enableDragging2(boolean enable) {
            if (enable) {
                HwpApcActivity.this.mHwpView.selectionDrag = true;
            } else {
                HwpApcActivity.this.mHwpView.selectionDrag = false;
            }
        }

        @Override
        public final void onCaretPosChanged2(float left, float top, float right, float bottom, float lx, float ly,
                float rx, float ry, float cx, float cy, float dx, float dy) {
            HwpView inHwpView = HwpApcActivity.this.mHwpView;
            // The rectangle truncates to int. The path keeps float precision for the four caret
            // corners.
            inHwpView.caretRect.set((int) left, (int) top, (int) right, (int) bottom);

            inHwpView.caretPath.rewind();
            inHwpView.caretPath.moveTo(lx, ly);
            inHwpView.caretPath.lineTo(rx, ry);
            inHwpView.caretPath.lineTo(cx, cy);
            inHwpView.caretPath.lineTo(dx, dy);
            inHwpView.caretPath.close();
            // Caret redraw message 13 is posted only for editable views that are not using the
            // surface, with at most one copy queued.
            if (inHwpView.isEditable() && !inHwpView.useSurface) {
                inHwpView.uiHandler.removeMessages(13);
                inHwpView.uiHandler.sendEmptyMessage(13);
            }
        }

        @Override
        public final boolean drawImage2(int index, int angle, float x, float y) {
            Drawable drawable = getHandleDrawable(index);
            if (drawable != null) {
                // Sizes are taken at angle 0, so the drawable is first rendered unrotated at its
                // intrinsic size. Rotating with the matrix in createBitmap then produces a bitmap
                // sized to the rotated bounds.
                int imageWidth = getImageWidth2(index, 0);
                int imageHeight = getImageHeight2(index, 0);
                Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                Matrix matrix = new Matrix();
                // The pivot uses integer division, so an odd width of 41 rotates about x = 20.
                matrix.setRotate(angle, imageWidth / 2, imageHeight / 2);
                Bitmap rotatedBitmap = Bitmap
                        .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                Drawable rotatedDrawable = new BitmapDrawable(HwpApcActivity.this.getResources(), rotatedBitmap);
                // Handle images 18 and 19 are drawn translucent, at alpha 100 of 255.
                if ((index == 18) || (index == 19)) {
                    rotatedDrawable.setAlpha(100);
                }
                HwpView inHwpView = HwpApcActivity.this.mHwpView;
                if (inHwpView.useSurface) {
                    HwpSurfaceView surfaceView = inHwpView.surfaceView;
                    if (surfaceView.handles == null) {
                        // The surface view keeps three handle slots, created on the first draw.
                        // Only indices 12, 13 and 14 are stored; any other index is rendered here
                        // but not kept in surface mode.
                        surfaceView.handles = new Drawable[3];
                        surfaceView.handleLefts = new int[3];
                        surfaceView.handleTops = new int[3];
                    }
                    switch (index) {
                        case 12:
                            surfaceView.handleLefts[0] = (int) x;
                            surfaceView.handleTops[0] = (int) y;
                            surfaceView.handles[0] = rotatedDrawable;
                            break;
                        case 13:
                            surfaceView.handleLefts[1] = (int) x;
                            surfaceView.handleTops[1] = (int) y;
                            surfaceView.handles[1] = rotatedDrawable;
                            break;
                        case 14:
                            surfaceView.handleLefts[2] = (int) x;
                            surfaceView.handleTops[2] = (int) y;
                            surfaceView.handles[2] = rotatedDrawable;
                            break;
                    }
                } else {
                    Canvas presentationCanvas = inHwpView.presentationView.canvas;
                    if (presentationCanvas != null) {
                        rotatedDrawable.setBounds((int) x, (int) y,
                                (int) (x + rotatedDrawable.getIntrinsicWidth()),
                                (int) (y + rotatedDrawable.getIntrinsicHeight()));
                        rotatedDrawable.draw(presentationCanvas);
                    }
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public final void showTooltips2(int pageNo, String text, float x, float y, int flag, float alpha, int duration,
                int delay) {
            HwpView inHwpView = HwpApcActivity.this.mHwpView;
            // A page number at or past the tooltip array length is ignored. Document coordinates
            // become screen coordinates: subtract the viewport origin, then add the view's screen
            // position. For example, x 500 with viewport.left 300 and the view at screen x 20
            // gives 220.
            if (pageNo < inHwpView.tileViews.length) {
                int[] location = { 0, 0 };
                inHwpView.getLocationOnScreen(location);
                float locX = x - inHwpView.viewport.left + location[0];
                float locY = y - inHwpView.viewport.top + location[1];
                TooltipPopup tileView = inHwpView.tileViews[pageNo];
                tileView.textView.setText(text);
                if (flag == 0) {
                    // For flag 0, a point within 200 px of the top moves the tooltip 130 px right,
                    // and any other point moves it 130 px up.
                    if (locY < 200.0F) {
                        locX += 130.0F;
                    } else {
                        locY -= 130.0F;
                    }
                }
                tileView.layoutParams.x = (int) locX;
                tileView.layoutParams.y = (int) locY;
                // 51 is Gravity.TOP | Gravity.LEFT (48 | 3), so x and y are offsets from the
                // top-left corner.
                tileView.layoutParams.gravity = 51;
                tileView.layoutParams.alpha = alpha;
                tileView.showDelay = duration;
                // A positive delay posts the show runnable. Zero or a negative delay shows the
                // tooltip at once.
                if (delay > 0) {
                    TooltipPopup.handler.postDelayed(tileView.showRunnable, delay);
                } else {
                    tileView.show();
                }
            }
        }

        @Override
        public final void hideTooltips2(int pageNo) {
            HwpApcActivity.this.mHwpView.invalidateTile(pageNo);
        }

        @Override
        public final boolean showMessageBox2(String text) {
            showMessageBox(text);
            return true;
        }

        @Override
        public final int getImageWidth2(int index, int angle) {
            Drawable handleDrawable = getHandleDrawable(index);
            if (handleDrawable != null) {
                int width = handleDrawable.getIntrinsicWidth();
                int height = handleDrawable.getIntrinsicHeight();
                double radian = Math.toRadians(angle);
                // Width of the box that bounds the handle image rotated by angle, |h·sin| +
                // |w·cos|. For a 40×20 image, 90° gives 20 and 45° gives about 42. Returns -1 when
                // there is no drawable for the index.
                return ((int) (height * Math.abs(Math.sin(radian)) + width * Math.abs(Math.cos(radian))));
            } else {
                return -1;
            }
        }

        @Override
        public final int getImageHeight2(int index, int angle) {
            Drawable handleDrawable = getHandleDrawable(index);
            if (handleDrawable != null) {
                int width = handleDrawable.getIntrinsicWidth();
                int height = handleDrawable.getIntrinsicHeight();
                double radian = Math.toRadians(angle);
                // Height of the same rotated box, |w·sin| + |h·cos|. The 40×20 image at 90° gives
                // 40.
                return ((int) (width * Math.abs(Math.sin(radian)) + height * Math.abs(Math.cos(radian))));
            } else {
                return -1;
            }
        }

        @Override
        public final void requestMessageBox2(int actionId, String text, String caption, int buttonFlags) {
            // A null or empty caption falls back to the application name.
            if (caption == null || caption.isEmpty()) {
                caption = getString(R.string.hwp_app_name);
            }
            DialogHandler messageDialog = mMessageBoxManager;
            Context context = mHwpView.getContext();
            // When the low four bits of buttonFlags are all zero, stored results are cleared and
            // the box runs under action id 0. Otherwise the caller's id is kept for the result.
            if ((buttonFlags & 0xF) == 0) {
                messageDialog.clearResults();
                messageDialog.actionId = 0;
            } else {
                messageDialog.actionId = actionId;
            }
            messageDialog.showStyledMessage(context, text, caption, buttonFlags);
        }

        @Override
        public final int getMessageBoxResult2(int actionId) {
            // -1 means no result has been stored for this action id.
            if (!mMessageBoxManager.pendingResults.containsKey(actionId)) {
                return -1;
            } else {
                return mMessageBoxManager.pendingResults.get(actionId);
            }
        }

        @Override
        public final void clearAllMessageBoxResult2() {
            mMessageBoxManager.clearResults();
        }

        @Override
        public final void command2(int commandCode, boolean deferred) {
            // While an actor runs, the command is queued by code alone and none of the flag
            // handling below happens now. The deferred argument is not passed on.
            if (isActorRunning()) {
                HwpAsyncTask.addCommandTask(commandCode);
                return;
            }
            // These collect requests from several flags, so that messages 15 and 20 are posted
            // once at the end.
            boolean selectText = false;
            boolean caretText = false;

            if (mHwpView.isEditable() && hasFlag(commandCode, flagBit1)
                    && mHwpView.getSelectionType() == 0) {
                // Each remove-then-send pair keeps at most one copy of that message queued,
                // however many commands arrive.
                mHandler.removeMessages(8);
                mHandler.sendEmptyMessage(8);
                mHwpView.scheduleSmartZoom(200L);
            }

            if (hasFlag(commandCode, flagBit1024)) {
                mHandler.removeMessages(9);
                // The caret scroll waits 550 ms. A newer command restarts that wait.
                mHandler.sendEmptyMessageDelayed(9, 550);
                selectText = true;
                caretText = true;
            }

            if (hasFlag(commandCode, flagBit4096)) {
                // A deferred update goes through message 4, which updates metrics only while
                // mResult is 0. A non-deferred update runs at once.
                if (deferred) {
                    mHandler.removeMessages(4);
                    mHandler.sendEmptyMessage(4);
                } else {
                    mHwpView.updatePageMetrics(true);
                }
            }

            if (hasFlag(commandCode, flagBit524288)) {
                mHandler.removeMessages(1);
                mHandler.sendEmptyMessage(1);
            }

            // This flag posts both message 2 and message 1.
            if (hasFlag(commandCode, flagBit4)) {
                mHandler.removeMessages(2);
                mHandler.sendEmptyMessage(2);
                mHandler.removeMessages(1);
                mHandler.sendEmptyMessage(1);
                selectText = true;
                caretText = true;
            }

            if (hasFlag(commandCode, flagBit8)) {
                mHandler.removeMessages(3);
                mHandler.sendEmptyMessage(3);
                selectText = true;
                caretText = true;
            }

            if (hasFlag(commandCode, flagBit131072)) {
                mHandler.removeMessages(22);
                mHandler.sendEmptyMessage(22);
            }

            if (hasFlag(commandCode, flagBit1048576)) {
                try {
                    mHwpView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                } catch (Exception ex) {
                }
            }

            if (hasFlag(commandCode, flagBit16384)) {
                mHwpView.commitComposing();
            }

            if (hasFlag(commandCode, flagBit2097152)) {
                mHandler.removeMessages(23);
                mHandler.sendEmptyMessage(23);
            }

            if (hasFlag(commandCode, flagBit8192)) {
                // Message 26 is sent only while a hide (27) is pending, meaning the caret handle
                // is showing. It restarts the hide timer without showing the handle anew.
                if (mHandler.hasMessages(27)) {
                    mHandler.sendEmptyMessage(26);
                }
                caretText = true;
            }

            if (hasFlag(commandCode, flagBit262144)) {
                mHandler.removeMessages(21);
                mHandler.sendEmptyMessage(21);
            }

            if (selectText) {
                mHandler.removeMessages(15);
                mHandler.sendEmptyMessage(15);
            }

            if (caretText) {
                mHandler.removeMessages(20);
                // The 300 ms delay is restarted by every command that sets caretText.
                mHandler.sendEmptyMessageDelayed(20, 300);
            }
        }

        @Override
        public final boolean startTimer2(int timerId, int delay, boolean isLoop, long timerData) {
            // isLoop is not used; each timer fires once.
            @SuppressWarnings("boxing")
            final Long timerObject = new Long(timerData);
            HwpView inHwpView = HwpApcActivity.this.mHwpView;
            // The timer id is the message code and timerData rides in obj. Stopping a timer
            // therefore removes every queued message with that id.
            Message msg = inHwpView.timerHandler.obtainMessage(timerId, 0, 0, timerObject);
            inHwpView.timerHandler.sendMessageDelayed(msg, delay);
            // pendingMessages keeps one entry per timer id, even when a timer is restarted before
            // it fires.
            if (!inHwpView.pendingMessages.contains(timerId)) {
                inHwpView.pendingMessages.add(timerId);
            }
            return true;
        }

        @Override
        public final void stopTimer2(int timerId) {
            HwpView inHwpView = HwpApcActivity.this.mHwpView;
            inHwpView.timerHandler.removeMessages(timerId);
            // The boxed argument matches by value. If pendingMessages is a List, an int here would
            // select remove by position.
            inHwpView.pendingMessages.remove(Integer.valueOf(timerId));
        }

        @Override
        public final void stopAllTimer2(long reason) {
            HwpView inHwpView = HwpApcActivity.this.mHwpView;
            inHwpView.clearPendingTasks();
        }

    }

    final class MessageDispatchHandler implements Handler.Callback {

        @Override
        public final boolean handleMessage(Message msg) {
            int messageId = msg.what;
            // Messages are consumed and dropped when there is no view or while an actor runs.
            if (mHwpView == null) {
                return true;
            }
            if (isActorRunning()) {
                return true;
            }
            // activate() runs before every handled message.
            activate();
            if (messageId == 1) {
                onHwpSelectionChanged();
            } else if (messageId == 2) {
                mHwpView.getUndoCount();
                mHwpView.getRedoCount();
            } else if (messageId == 3) {
                mHandler.removeMessages(2);
                mHandler.sendEmptyMessage(2);
            } else if (messageId == 4) {
                // mResult starts at 1, so this does nothing until mResult becomes 0.
                if (mResult == 0) {
                    mHwpView.updatePageMetrics(true);
                }
            } else if (messageId == 6) {
                if (msg.arg1 == 0) {
                    mHwpView.redrawPresentation();
                    popupContextMenu();
                } else if (msg.arg1 == 1) {
                    mHwpView.redrawPresentation();
                    clearContextMenu();
                } else {
                    int arg1 = msg.arg1;
                }
            } else if (messageId == 7) {
                toggleKeyboard(null);
            } else if (messageId == 8) {
                showSoftInput((Runnable) msg.obj);
            } else if (messageId == 9) {
                mHwpView.scrollCaretIntoView();
            } else if (messageId == 10) {
            mHwpView.scrollToCaretLine();
            } else if (messageId == 11) {
                updatePageToast(msg.arg1, msg.arg2);
            } else if (messageId == 13) {

            } else if (messageId == 14) {
                if (mRetainedDialog != null) {
                    mRetainedDialog.dismiss();
                }
            } else if (messageId == 15) {
                if (!mHwpView.isScrolling() && mHwpView.touchUp) {
                    updateRuler(true, true, true);
                }
            } else if (messageId == 16) {
                if (!mHwpView.isScrolling() && mHwpView.touchUp) {
                    mHwpView.redrawPresentation();
                    updateView(msg.arg1);
                }
            } else if (messageId == 17) {
                mMessageBoxManager.showMessage(HwpApcActivity.this, (String) msg.obj,
                        getString(R.string.hwp_app_name), 0);
            } else if (messageId == 18) {
                mAlertToast.setDuration(msg.arg1);
                mAlertToast.setText((String) msg.obj);
                mAlertToast.show();
            } else if (messageId == 19) {
                HwpViewNative viewNtv = mHwpView.viewNative;
                // Native calls on the view handle run under the HwpApp class lock, so they are
                // serialised with other code that holds it.
                synchronized (HwpApp.class) {
                    HwpViewNative.nativeInvalidateAllHandler(viewNtv.nativeHandle);
                }
                mHwpView.updateView();
            } else if (messageId == 20) {
                HwpViewNative viewNtv = mHwpView.viewNative;
                synchronized (HwpApp.class) {
                    HwpViewNative.nativeRecalcFormulas(viewNtv.nativeHandle);
                }
            } else if (messageId == 21) {
                mHwpView.allowGesture = false;
            } else if (messageId == 22) {
                int selectionType = mHwpView.getSelectionType();
                // 0x11 tests bits 1 and 16. Only bit 1 also records the caret position for the
                // selection popup.
                if ((selectionType & 0x11) != 0) {
                    if ((selectionType & 1) != 0) {
                        mLastPopupPos_SelText = mHwpView.getCurrentCaretPos();
                    }

                    sendMessageHandleContextMenuIfNotDex();
                }
            } else if (messageId == 23) {
                mLastPopupPos_Default = mHwpView.getCurrentCaretPos();
                sendMessageHandleContextMenuIfNotDex();
            } else if (messageId == 24) {
                mHwpView.scrollSelectionIntoView(false);
            } else if (messageId == 25) {
                int arg1 = msg.arg1;
                mHwpView.scrollTo(0, arg1);
            } else if (messageId == 26) {
                mHwpView.setShowCaretHandle(true);

                mHandler.removeMessages(27);
                // Shows the caret handle and hides it again after 3 seconds through message 27. A
                // repeat restarts the 3 seconds.
                mHandler.sendEmptyMessageDelayed(27, 3000);
            } else if (messageId == 27) {
                mHwpView.setShowCaretHandle(false);
                mHwpView.redrawPresentation();
            }

            return true;
        }

        private MessageDispatchHandler() {
        }
    }

    final class PrintCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public final void onCancel(DialogInterface dialog) {
            // Each active print task is cancelled with its own code, and more than one can be
            // cancelled in one call.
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

        private PrintCancelListener() {
        }
    }

    final class ViewEventListener implements HwpView.FrameListener {

        @Override
        public final void onStateChanged(int state) {
            // State 20 cancels a pending handle show and hides the handle. Its view update runs
            // only when undo is disabled or redo is enabled. Every other state always updates.
            if (state == 20) {
                mHandler.removeMessages(26);

                mHwpView.setShowCaretHandle(false);
                mHwpView.redrawPresentation();

                if (!mUndoIsEnabled || mRedoIsEnabled) {
                    delayedUpdateView(20);
                }
            } else {
                delayedUpdateView(20);
            }
        }

        private ViewEventListener() {
        }
    }
}
