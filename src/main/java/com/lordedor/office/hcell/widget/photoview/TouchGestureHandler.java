/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on an OnGestureListener. Three
 * nested handlers form a chain. SingleTouchHandler tracks one position and a VelocityTracker.
 * PointerTrackingHandler overrides its coordinate getters to follow one chosen finger across
 * multi-touch events. ScaleGestureHandler feeds each event to a ScaleGestureDetector before
 * passing it down the same chain. The listener field must be set before the first event arrives,
 * since every callback is invoked on it without a null check.
 */
package com.lordedor.office.hcell.widget.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class TouchGestureHandler {

    /**
     * Receiver of every gesture callback; it is package-visible so the subclasses and the scale
     * listener call it directly.
     */
    OnGestureListener listener;

    public interface OnGestureListener {
        /**
         * Called while a drag is in progress.
         *
         * @param deltaX horizontal distance since the last drag event
         * @param deltaY vertical distance since the last drag event
         */
        void onDrag(float deltaX, float deltaY);


        /**
         * SingleTouchHandler passes the release position as the start point, and velocities in
         * pixels per second with their signs reversed from the finger's motion.
         */
        void onFling(float startX, float startY, float velocityX,
                     float velocityY);


        /**
         * ScaleGestureHandler calls this once for each scale step the detector reports, with that
         * step's factor and focus point.
         */
        void onScale2(float scaleFactor, float x, float y);
    }

    public abstract boolean onTouchEvent(MotionEvent event);


    /**
     * Only ScaleGestureHandler can return true here, while its detector is in a pinch; the other
     * handlers always return false.
     */
    public abstract boolean isInProgress();


    static class SingleTouchHandler extends TouchGestureHandler {

        final float minFlingVelocity;
        /**
         * Minimum distance in pixels, taken from ViewConfiguration, that a finger must travel from
         * the down point before moves count as a drag.
         */
        final float touchSlop;
        /**
         * Position of the last reported drag step, or the down point until dragging begins; every
         * delta is measured from here.
         */
        float lastX;
        float lastY;
        private boolean isDragging;
        /**
         * Created on ACTION_DOWN and recycled on ACTION_UP or ACTION_CANCEL, so it is null between
         * gestures.
         */
        private VelocityTracker velocityTracker;

        public SingleTouchHandler(Context context) {
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            touchSlop = configuration.getScaledTouchSlop();

        }

        /**
         * Hook for an event's coordinate. This base uses the event's first pointer, and
         * PointerTrackingHandler substitutes its active pointer.
         */
        float getEventX(MotionEvent event) {
            return event.getX();
        }

        float getEventY(MotionEvent event) {
            return event.getY();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The action is not masked, so the pointer-down and pointer-up actions of extra
            // fingers match no case here.
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // First finger down only
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);

                    lastX = getEventX(event);
                    lastY = getEventY(event);
                    isDragging = false;

                    break;
                case MotionEvent.ACTION_MOVE:
                    final float x = getEventX(event);
                    final float y = getEventY(event);
                    // Until dragging starts, lastX and lastY stay at the down point, so the delta
                    // grows with total travel. With a touchSlop of 8, a move of dx 6 and dy 6
                    // gives sqrt(72) ≈ 8.49. That starts the drag and reports onDrag(6, 6) at
                    // once.
                    final float dx = x - lastX;
                    final float dy = y - lastY;

                    if (!isDragging) {
                        // Use Pythagoras to see if drag length is larger than
                        // touch slop
                        isDragging = (float) Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                    }

                    if (isDragging) {
                        listener.onDrag(dx, dy);
                        lastX = x;
                        lastY = y;
                        // Velocity tracker
                        if (velocityTracker != null) {
                            // Only moves made while dragging are added, so the velocity covers the
                            // down event plus the drag after the slop was crossed.
                            velocityTracker.addMovement(event);
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (isDragging && velocityTracker != null) {
                        lastX = getEventX(event);
                        lastY = getEventY(event);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(event);
                        // Units of 1000 make getXVelocity and getYVelocity return pixels per
                        // second.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        // If the velocity is greater than minVelocity, call
                        // listener
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // The larger axis decides. With vX 50, vY -900 and a minimum of 150, a
                            // fling fires and is passed -50 and 900.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }

                    // Recycle Velocity Tracker
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // Recycle Velocity Tracker
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
            }

            // Always consumes the event so the view keeps receiving the rest of the gesture.
            return true;

        }

        @Override
        public boolean isInProgress() {
            return false;
        }
    }

    @TargetApi(5)
    static class PointerTrackingHandler extends SingleTouchHandler {

        private static final int INVALID_POINTER_ID = -1;

        /**
         * Id of the finger whose coordinates drive drags; ids stay stable while indices shift as
         * fingers lift.
         */
        private int activePointerId = INVALID_POINTER_ID;
        private int activePointerIndex = 0;

        public PointerTrackingHandler(Context context) {
            super(context);

        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // The first finger down becomes the active pointer.
                    activePointerId = event.getPointerId(0);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    activePointerId = INVALID_POINTER_ID;
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = event.getPointerId(pointerIndex);

                    if (pointerId == activePointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly.
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        // The replacement is taken to be at index 0 or 1. Copying its position
                        // into lastX and lastY keeps the next move's delta from jumping by the
                        // distance between the two fingers.
                        activePointerId = event.getPointerId(newPointerIndex);
                        lastX = event.getX(newPointerIndex);
                        lastY = event.getY(newPointerIndex);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    activePointerId = INVALID_POINTER_ID;
                    break;
            }

            // Resolved after the switch and before super.onTouchEvent, so getEventX and getEventY
            // read the updated pointer. With no active pointer, id 0 is looked up instead.
            activePointerIndex = event.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId
                    : 0);

            return super.onTouchEvent(event);

        }

        @Override
        final float getEventX(MotionEvent event) {
            // If getX with the stored index throws, for example for an index of -1 from
            // findPointerIndex, the first pointer's coordinate is used.
            try {
                return event.getX(activePointerIndex);
            } catch (Exception e) {
                return event.getX();
            }
        }

        @Override
        final float getEventY(MotionEvent event) {
            try {
                return event.getY(activePointerIndex);
            } catch (Exception e) {
                return event.getY();
            }
        }

    }

    @TargetApi(8)
    static final class ScaleGestureHandler extends PointerTrackingHandler {

        private final ScaleGestureDetector scaleDetector;

        public ScaleGestureHandler(Context context) {
            super(context);

            // scaleListener is an instance field initializer, which runs before this constructor
            // body, so it is already set when passed here.
            scaleDetector = new ScaleGestureDetector(context, scaleListener);
        }

        @Override
        public final boolean isInProgress() {
            return scaleDetector.isInProgress();
        }

        @Override
        public final boolean onTouchEvent(MotionEvent event) {
            // The detector sees every event first, and the same event then continues through drag
            // and fling handling, so drags still fire during a pinch.
            scaleDetector.onTouchEvent(event);
            return super.onTouchEvent(event);
        }

        private final ScaleGestureDetector.OnScaleGestureListener scaleListener =
                new ScaleGestureDetector.OnScaleGestureListener() {

                    @Override
                    public final boolean onScale(ScaleGestureDetector detector2) {
                        // Returning true tells the detector the step was handled, so each factor
                        // it reports is relative to the previous step rather than to the start of
                        // the pinch.
                        listener.onScale2(detector2.getScaleFactor(), detector2.getFocusX(),
                                detector2.getFocusY());
                        return true;
                    }

                    @Override
                    public final boolean onScaleBegin(ScaleGestureDetector detector) {
                        // Accepting the begin lets the detector go on to deliver onScale calls.
                        return true;
                    }

                    @Override
                    public final void onScaleEnd(ScaleGestureDetector detector) {
                    }
                };
    }
}
