/*
 * Builds a black vertical layout with the show view filling the space above a centred white
 * elapsed-time label. The Controller updates the label once a second on the handler of the thread
 * that built the view. release stops the timer and detaches the show view.
 */
package com.lordedor.office.hshow.slideshow;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordedor.office.hshow.HslApp;

import java.util.Locale;

/**
 * Content view of the presenter mode: the running show on top and the elapsed show time below.
 * The timer runs from controller.start() until release().
 */
public class HslSlidePresenterView extends LinearLayout {
    private HslApp mHslApp;
    private HslSlideShowRunShowView mShowView;
    private TextView mTimeView;
    public Controller controller;

    public HslSlidePresenterView(Context context, HslApp app, HslSlideShowRunShowView showView) {
        super(context);
        mHslApp = app;
        mShowView = showView;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.BLACK);

        if (mShowView != null) {
            // The show view may still sit in the layout it was last shown in.
            if (mShowView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mShowView.getParent()).removeView(mShowView);
            }
            // addView throws if the view still has a parent, which is why it is detached first.
            // Height 0 with weight 1 gives the show view all the height the label leaves.
            addView(mShowView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        }

        mTimeView = new TextView(context);
        mTimeView.setTextColor(Color.WHITE);
        mTimeView.setGravity(Gravity.CENTER);
        mTimeView.setText(formatTime(0));
        addView(mTimeView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        controller = new Controller();
    }

    /**
     * Stops the timer and hands the show view back, so it can be shown elsewhere.
     */
    public void release() {
        if (controller != null) {
            controller.stop();
        }
        // Removes the show view only while it is still a child here, so a view already moved
        // elsewhere is left alone.
        if (mShowView != null && mShowView.getParent() == this) {
            removeView(mShowView);
        }
        mShowView = null;
        mHslApp = null;
    }

    private static String formatTime(long elapsedMillis) {
        // Example: 3725000 ms becomes 3725 s, shown as "01:02:05". Fractions of a second are
        // dropped and hours do not wrap at 24.
        long seconds = elapsedMillis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /**
     * Counts the show time once a second.
     */
    public final class Controller implements Runnable {
        /**
         * A no-argument Handler binds to the looper of the thread that creates it, so the ticks
         * run on that thread.
         */
        private final Handler handler = new Handler();
        private long startTime = 0;
        private boolean running = false;

        public void start() {
            // A second start is ignored, so only one tick chain is ever posted and the original
            // start time is kept.
            if (running) {
                return;
            }
            running = true;
            startTime = SystemClock.elapsedRealtime();
            handler.post(this);
        }

        public void stop() {
            running = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Stops a tick that was already dequeued when stop ran.
            if (!running) {
                return;
            }
            // Elapsed time is recomputed from startTime on every tick, so late ticks do not add up
            // to drift.
            mTimeView.setText(formatTime(SystemClock.elapsedRealtime() - startTime));
            handler.postDelayed(this, 1000);
        }
    }
}
