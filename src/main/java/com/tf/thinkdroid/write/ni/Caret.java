/*
 * Blinks the editing caret of a Write document and draws the drag handle below it. start() runs a
 * Timer whose BlinkTask flips a shared blink flag and posts Blinker runnables to the view's
 * thread. Each Blinker either toggles a separate WriteCaretView or sets the native blink flag
 * through WriteInterface and repaints the caret area. The handle shows while activeHandler is set;
 * a main-looper Handler clears it three seconds after the last draw or reschedule. onDownHandler
 * starts a handle drag and releaseCaretHandler ends it.
 */
package com.tf.thinkdroid.write.ni;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.tf.ni.Bounds;
import com.tf.ni.NativeDocument;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.write.ni.view.WriteCaretView;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This class acts the blink of the caret.
 * 
 */
public class Caret {

    private static final String TAG = "Caret";  //$NON-NLS-1$
    private static boolean DEBUG;

    /**
     * This is a timer which times in every blinkTime.
     */
    private Timer timer;
    /**
     * The blinking task of this timer.
     */
    private TimerTask blinkTask;
    /**
     * Period of the blink timer in milliseconds; each tick posts one Blinker, so a full on/off
     * cycle takes two periods.
     */
    private int blinkTime;
    private NativeDocument document;
    private WriteInterface writeInterface;
    private WriteView view;

    /**
     * Reused as scratch output by every WriteInterface.getCaretBounds call here, so its contents
     * are only valid right after such a call.
     */
    private Bounds caretBounds;

    /** Time of the caret blinks, it has milliseconds scale. */
    public static final int DEFAULT_BLINK_TIME = 500;
    /** Caret blinks if true, else false. */
    private boolean blink;
    /**  If the caret is active, this flag is true, else false. */
    private boolean active;
    /**  If the caret is enable, this flag is true, else false. */
    private boolean enabled;

    /**
     * Controls whether drawHandler paints the handle; start() sets it, while stop() and the
     * delayed hide message clear it.
     */
    private boolean activeHandler;
    /**
     * Set when a touch lands on the handle and cleared by releaseCaretHandler; while set,
     * drawHandler also draws the caret line.
     */
    private boolean mOnScroll;
    /**
     * Selects the blink path: a separate WriteCaretView when true, or native blink flags plus
     * partial view updates when false.
     */
    private boolean mUseCaretView;


    // ui data
    private AbstractWriteActivity mWriteActivity;
    private Drawable              mCaretHandlerImg;
    private Paint                 mCaretPaint;
    private static final int MESSAGE_HIDE_HANDLER = 153;

    /**
     * Bound to the main looper, so the hide message runs on the UI thread even though the blink
     * timer does not.
     */
    private Handler               mMessageHandler;

    /**
     * Create a new caret instance.
     * @param writeInterface : WriteInterface
     * @param document : NativeDocument
     * @param writeView : WriteView
     * @param blinkTime : int
     */
    public Caret(WriteInterface writeInterface, NativeDocument document,
            WriteView writeView, int blinkTime) {
        this.writeInterface = writeInterface;
        this.document = document;
        view = writeView;
        this.blinkTime = blinkTime;
        blinkTask = new BlinkTask();
        caretBounds = new Bounds();
        // The view's context must be an AbstractWriteActivity, since the handle image and the
        // caret-view setting come from it.
        mWriteActivity = (AbstractWriteActivity) writeView.getContext();
        mCaretHandlerImg = mWriteActivity.getCaretHandlerImage();
        // Gives the drawable its natural size at origin, so drawHandler only needs to translate
        // the canvas to place it.
        mCaretHandlerImg.setBounds(0, 0, mCaretHandlerImg.getIntrinsicWidth(), mCaretHandlerImg.getIntrinsicHeight());

        mCaretPaint = new Paint();
        mCaretPaint.setAntiAlias(false);
        mCaretPaint.setStrokeWidth(2.f);
        mCaretPaint.setColor(writeView.getContext().getResources().getColor(R.color.write_caret));

        mUseCaretView = mWriteActivity.useCaretView();
        mMessageHandler = new Handler(Looper.getMainLooper(), new MessageCallback());
    }

    public int getHandlerWidth() {
        return mCaretHandlerImg.getIntrinsicWidth();
    }

    public int getHandlerHeight() {
        return mCaretHandlerImg.getIntrinsicHeight();
    }

    /**
     * Show caret, start timer.
     */
    public void start() {
        if (DEBUG)
            Log.d(TAG, "start()"); //$NON-NLS-1$

        // Cancels any running timer first, so repeated calls never leave two timers posting
        // blinkers.
        if (timer != null) {
            stop();
        }

        if (view.isViewMode() == true) {
            return;
        }

        blink = true;
        active = true;

        activeHandler = true;
        // Posts a visible state at once; the blink flag is not flipped here, so the timer's first
        // tick at delay 0 posts visible again and then alternates.
        blink();

        timer = new Timer(TAG+"-Timer");  //$NON-NLS-1$
        blinkTask = new BlinkTask();
        timer.schedule(blinkTask, 0, blinkTime);

        if (mUseCaretView) {
            WriteCaretView caretView = view.getCaretView();
            if (caretView != null)
                caretView.setActive(true);
        }
    }

    /**
     * Hide the caret, stop the timer.
     */
    public void stop() {
        if (timer != null) {
            if (DEBUG)
                Log.d(TAG, "stop()");  //$NON-NLS-1$
            // cancel time for caret blinking.
            timer.cancel();
            // cancel the blink task
            blinkTask.cancel();
            active = false;
            
            activeHandler = false;
            
            timer = null;
        }

        // Runs even when no timer was active, so the caret view is hidden on every stop call.
        if (mUseCaretView) {
            WriteCaretView caretView = view.getCaretView();
            if (caretView != null) {
                caretView.setActive(false);
                caretView.setVisibility(View.INVISIBLE);
            }
        }

    }


    /**
     * True while either the blink timer or the handle is live, so blinkers and handle hit tests
     * keep working after the timer stops but before the handle hides.
     */
    public boolean isActive() {
        return (active || activeHandler);
    }

    public void setActiveHandler(boolean enabled) {
        activeHandler = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Set caret mode, if it is true, caret shows, else not.
     * @param enabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public void drawHandler(Canvas canvas) {
        if (view.isViewMode() == true)
            return;

        if (!activeHandler)
            return;

        if (writeInterface.isCaretVisible(document.getDocType(), document.getDocId())) {
            Bounds caretBounds = this.caretBounds;
            writeInterface.getCaretBounds(document.getDocType(), document.getDocId(), caretBounds);

            // Centres the handle on the caret: with left 100, width 2 and a 40-pixel image, the
            // centre is 101 and the canvas shifts to x 81, just below the caret bottom.
            float caretCenterX = caretBounds.getLeft() + caretBounds.getWidth() * 0.5f;
            float caretBottom  = caretBounds.getBottom();

            if (mOnScroll) {
                canvas.drawLine(caretCenterX, caretBounds.getTop(), caretCenterX, caretBounds.getBottom()
                        , mCaretPaint);
            }

            canvas.save();
            canvas.translate(caretCenterX-mCaretHandlerImg.getIntrinsicWidth()*0.5f, caretBottom);
            mCaretHandlerImg.draw(canvas);
            canvas.restore();

            // Each draw restarts the three-second hide countdown, so the handle stays while it
            // keeps being repainted.
            mMessageHandler.removeMessages(MESSAGE_HIDE_HANDLER);
            mMessageHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_HANDLER, 3000);

        }
    }

    public boolean onDownHandler(int x, int y) {
        if (!isActive())
            return false;

        if (writeInterface.isCaretVisible(document.getDocType(), document.getDocId())) {
            Bounds caretBounds = this.caretBounds;
            writeInterface.getCaretBounds(document.getDocType(), document.getDocId(), caretBounds);

            // Integer halves of the image width are used here, while drawHandler uses float
            // halves, so odd image widths can shift the hit box by half a pixel from the drawn
            // image.
            float left = caretBounds.getLeft() + (caretBounds.getWidth()/2)
                    - (mCaretHandlerImg.getIntrinsicWidth()/2);
            float top  = caretBounds.getBottom();

            // The hit box reaches 1.5 times the image height below the caret: with bottom 200 and
            // a 40-pixel image, y from 200 to 260 counts.
            if (left <= x && x <= (left+mCaretHandlerImg.getIntrinsicWidth())
                    && top <= y && y <= (top+mCaretHandlerImg.getIntrinsicHeight()*1.5f)) {

                mOnScroll = true;
                return true;
            }
        }

        return false;
    }

    /**
     * unset select handler
     */
    public void releaseCaretHandler() {
        mOnScroll = false;
    }


    public void invalidateImmediately() {
        int docType = document.getDocType();
        int docId   = document.getDocId();

        if (writeInterface.isCaretVisible(docType, docId)) {
            // Stopping also clears activeHandler and hides the caret view, so the caret is shown
            // steadily afterward and blinking does not resume until start() is called again.
            if (isActive())
                stop();

            if (mUseCaretView) {
                view.getCaretView().setVisibility(View.VISIBLE);
            } else {
                int w = mCaretHandlerImg.getIntrinsicWidth();

                Bounds caretBounds = this.caretBounds;
                writeInterface.getCaretBounds(document.getDocType(), document.getDocId(), caretBounds);

                writeInterface.setCaretBlink(docType, docId, true);

                // Pads the repaint rectangle by the handle width on each side so the handle area
                // is refreshed with the caret.
                view.update(caretBounds.getLeft()-w, caretBounds.getTop()-w,
                        caretBounds.getRight()+w, caretBounds.getBottom()+w);
            }

            // Resets the shared flag so the next blink after a restart begins from the visible
            // state.
            blink = true;
        }
    }



    public void setUseCaretView(boolean useCaretView) {
        mUseCaretView = useCaretView;
        // Redraws at once so the caret appears through the newly chosen path without waiting for a
        // timer tick.
        invalidateImmediately();
    }

    /**
     * Posts a blinker with the current blink state to the view, if the caret is enabled.
     */
    private void blink() {
        if (!isEnabled())
            return;

        // Timer tasks run on a background thread, so the visual change is posted to the view's
        // thread instead of done here.
        view.post(new Blinker(blink));
    }


    /**
     * Inner class. blink the caret.
     */
    class BlinkTask extends TimerTask {
        public void run() {
            blink();
            // Flipped after posting, so the Blinker keeps the value captured at post time even if
            // this flag changes before it runs.
            blink = !blink;
        }
    }

    /**
     * Inner class. set caret visible or invisible.
     */
    class Blinker implements Runnable {
        private boolean mBlink;

        public Blinker(boolean blink) {
            mBlink = blink;
        }

        /**
         * Pads the update rectangle by 5 pixels, a smaller margin than invalidateImmediately uses.
         */
        private void handleOldBlinker() {
            if (writeInterface.isCaretVisible(document.getDocType(), document.getDocId())) {
                writeInterface.setCaretBlink(document.getDocType(), document.getDocId(), mBlink);
                writeInterface.getCaretBounds(document.getDocType(), document.getDocId(), caretBounds);

                if (DEBUG)
                    Log.d(TAG, "BlinkTask.run() blink : " + mBlink + ", left : " + caretBounds.getLeft() +   //$NON-NLS-2$//$NON-NLS-3$
                            ", top : " + caretBounds.getTop() + ", right : " + caretBounds.getRight() +    //$NON-NLS-2$//$NON-NLS-3$
                            ", bottom : " + caretBounds.getBottom());     //$NON-NLS-1$

                view.update(caretBounds.getLeft() - 5, caretBounds.getTop() - 5, caretBounds.getRight() + 5, caretBounds.getBottom() + 5);
            }
        }

        private void handleBlinker() {
            WriteCaretView caretView = view.getCaretView();

            if (writeInterface.isCaretVisible(document.getDocType(), document.getDocId())) {
                int visivility = caretView.getVisibility();
                // Shows the view only when this blinker asks for visible and the view is currently
                // invisible; any other case hides it.
                if (!mBlink || visivility != View.INVISIBLE) {
                    caretView.setVisibility(View.INVISIBLE);
                } else {
                    caretView.setVisibility(View.VISIBLE);
                }
            } else {
                // A caret that the document reports as invisible always hides the view, whatever
                // the blink state.
                caretView.setVisibility(View.INVISIBLE);
            }
            return;
        }

        public void run() {
            // Ignores blinkers posted before a stop() that has since cleared both active flags.
            if (!isActive())
                return;

            if (mUseCaretView) {
                handleBlinker();
                return;
            } else {
                handleOldBlinker();
            }
        }
    }

    class MessageCallback implements android.os.Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Skips work once the activity is finishing, so no invalidate reaches a view that is
            // being torn down.
            if (mWriteActivity == null || mWriteActivity.isFinishing())
                return false;

            switch (msg.what) {
                case MESSAGE_HIDE_HANDLER:
                    // Clearing the flag makes the next drawHandler skip the handle; the invalidate
                    // triggers that redraw.
                    activeHandler = false;

                    if (mWriteActivity.getWriteView() != null)
                        mWriteActivity.getWriteView().invalidate();
                    return false;

                default:
                    return false;
            }
        }
    }

    /**
     * Restarts the three-second hide countdown, replacing any pending hide message rather than
     * adding a second one.
     */
    public void hideCaretHandlerDelayed() {
        if (mMessageHandler != null) {
            mMessageHandler.removeMessages(MESSAGE_HIDE_HANDLER);
            mMessageHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_HANDLER, 3000);
        }
    }
}
