/*
 * Sends every touch event first to a ScaleGestureDetector and then to a GestureDetector, and both
 * report to one ScaleGestureCallback. The callback serves directly as the GestureDetector
 * listener, while scale events reach it through the inner ScaleListener, which only forwards them.
 * On API 19 and above, quick scale is switched off, so a double-tap-and-drag does not start a
 * scale.
 */
package com.tf.thinkdroid.common.view;

import android.content.Context;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Dispatches touch events to a gesture detector and a scale gesture detector.
 */
public final class TouchGestureDispatcher {
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    final ScaleGestureCallback listener;

    public interface ScaleGestureCallback extends GestureDetector.OnGestureListener {
        boolean onScaleBegin(final ScaleGestureDetector scaleGestureDetector);

        boolean onScale(final ScaleGestureDetector scaleGestureDetector);

        void onScaleEnd(final ScaleGestureDetector scaleGestureDetector);
    }

    public TouchGestureDispatcher(final Context context, final ScaleGestureCallback listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, listener);

        ScaleListener scaleListener = new ScaleListener();
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
        
        // setQuickScaleEnabled exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            scaleDetector.setQuickScaleEnabled(false);
        }
    }
    
    public final void setLongPressEnabled(boolean muted){
        // The flag is passed straight through, so true enables long-press detection.
        gestureDetector.setIsLongpressEnabled(muted);
    }

    public final boolean dispatchTouchEvent(final MotionEvent event) {
        // The && short-circuits: when the scale detector returns false, the gesture detector never
        // sees the event and the result is false.
        return scaleDetector.onTouchEvent(event) && gestureDetector.onTouchEvent(event);
    }

    /**
     * Forwards scale gestures to the callback.
     */
    final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        public final boolean onScale(final ScaleGestureDetector scaleGestureDetector) {
            return listener.onScale(scaleGestureDetector);
        }

        public final boolean onScaleBegin(final ScaleGestureDetector scaleGestureDetector) {
            return listener.onScaleBegin(scaleGestureDetector);
        }

        public final void onScaleEnd(final ScaleGestureDetector scaleGestureDetector) {
            listener.onScaleEnd(scaleGestureDetector);
        }
    }
}
