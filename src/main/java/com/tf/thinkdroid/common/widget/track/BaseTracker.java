/*
 * Base for tracker drawables that routes a view's touch events through a TouchGestureDispatcher.
 * It gives default bodies for every gesture, double-tap and scale callback, so subclasses override
 * only what they use. Each default returns false or does nothing. onTouch is the entry point. It
 * merges the dispatcher's result with onUp, onPointerDown and onPointerUp, which onTouch itself
 * calls on the matching action because the detectors have no such callbacks. On a consumed
 * ACTION_DOWN it stops the parent from intercepting the rest of the gesture.
 */
package com.tf.thinkdroid.common.widget.track;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.tf.thinkdroid.common.view.TouchGestureDispatcher;

/**
 * track gesture events
 */
public abstract class BaseTracker<T> extends TrackerDrawable<T> 
	implements GestureDetector.OnDoubleTapListener, 
	TouchGestureDispatcher.ScaleGestureCallback {
	
	private final TouchGestureDispatcher gestureDispatcher;
	
	public BaseTracker(Context context){
	    // Because this class also implements OnDoubleTapListener, GestureDetector registers it for
	    // double-tap callbacks as well.
	    gestureDispatcher = new TouchGestureDispatcher(context, this);
    }
	
    /**
     * {@inheritDoc}
     */
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    /**
     * Called only from onTouch on ACTION_UP, not by a detector, and its result is ORed into the
     * touch result.
     */
    public boolean onUp(MotionEvent e) {
        return false;
    }
    
    public boolean onPointerUp(MotionEvent e) {
        return false;
    }
    
    public boolean onPointerDown(MotionEvent e) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean onDown(MotionEvent e) {
        // The default false feeds into the dispatcher's result on ACTION_DOWN, so unless a
        // subclass returns true here, the parent view may still intercept the gesture.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /*
     * (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onLongPress(android.view.MotionEvent)
     */
    public void onLongPress(MotionEvent e) {
    	
    }

    /**
     * {@inheritDoc}
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public void onShowPress(MotionEvent e) {
    	
    }
    
    protected boolean showContextMenu(MotionEvent e){
    	return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        
    }
    
    public boolean onTouch(final View touchedView, final MotionEvent event){
        // The dispatcher's result decides whether the parent is blocked on ACTION_DOWN; the extra
        // hooks below can only turn the result to true, never back to false.
        boolean result = gestureDispatcher.dispatchTouchEvent(event);
			
		// call fixed prosesses
        switch(event.getActionMasked()){
        case MotionEvent.ACTION_DOWN:
        	// Blocking parent interception keeps a scrolling container from taking over the rest
        	// of a gesture that the tracker has claimed.
        	if(result == true){
        		touchedView.getParent().requestDisallowInterceptTouchEvent(true);
        	}
    	    break;
        case MotionEvent.ACTION_UP :
        	// |= keeps a true result from the dispatcher even when the hook returns false.
        	result |= onUp(event);
        	break;
        case MotionEvent.ACTION_POINTER_DOWN :
        	result |= onPointerDown(event);
        	break;
        case MotionEvent.ACTION_POINTER_UP :
        	result |= onPointerUp(event);
        	break;
        }
        
    	return result;
    }
}
