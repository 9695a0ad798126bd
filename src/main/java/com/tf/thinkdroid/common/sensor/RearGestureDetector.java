/*
 * Filters touch events to those from a touch pad and feeds them to a GestureDetector. Each fling
 * becomes one of four listener calls, chosen by its stronger velocity axis. The listener's return
 * value becomes the result of the fling.
 */
package com.tf.thinkdroid.common.sensor;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.MotionEvent;

/**
 * Detects flings made on a rear touch pad (events from InputDevice.SOURCE_TOUCHPAD) and reports
 * their main direction.
 */
public final class RearGestureDetector {

    private final GestureDetector detector;

    public RearGestureDetector(Activity activity, final OnFlingListener listener) {
        detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // With no listener, flings are reported as unhandled.
                if (listener == null) {
                    return false;
                }
                // Ties go to the vertical branch. vx 300 with vy -500 calls onFlingUp, and vx 0
                // with vy 0 also ends in onFlingUp, since 0 is not above 0.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    return velocityX > 0 ? listener.onFlingRight(e1, e2, velocityX)
                            : listener.onFlingLeft(e1, e2, velocityX);
                }
                return velocityY > 0 ? listener.onFlingDown(e1, e2, velocityY)
                        : listener.onFlingUp(e1, e2, velocityY);
            }
        });
    }

    /**
     * Returns true when the event came from a rear touch pad and finished a handled fling.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // All touch-pad source bits must be set. Other events never reach the detector, so they
        // cannot start or end a fling.
        if ((event.getSource() & InputDevice.SOURCE_TOUCHPAD) != InputDevice.SOURCE_TOUCHPAD) {
            return false;
        }
        return detector.onTouchEvent(event);
    }

    public interface OnFlingListener {

        boolean onFlingUp(MotionEvent e1, MotionEvent e2, float velocityY);

        boolean onFlingDown(MotionEvent e1, MotionEvent e2, float velocityY);

        boolean onFlingRight(MotionEvent e1, MotionEvent e2, float velocityX);

        boolean onFlingLeft(MotionEvent e1, MotionEvent e2, float velocityX);
    }
}
