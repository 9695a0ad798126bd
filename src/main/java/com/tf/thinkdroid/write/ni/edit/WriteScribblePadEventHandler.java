/*
 * Routes input and document callbacks for the scribble pad mode of a write view. Touch, double-tap
 * and shape-insertion events go to the WriteScribblePadHandler given at construction. Page changes
 * fan out to registered IPageChangedListener objects. Mouse wheel scrolling and stylus hover use
 * an optional WriteEditEventHandler that is supplied later through setEditEventHandler. Most other
 * callbacks do nothing or return false, so they report their events as not consumed.
 */
package com.tf.thinkdroid.write.ni.edit;

import android.graphics.Rect;
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.view.IPageChangedListener;
import com.tf.thinkdroid.write.ni.view.WriteScribblePadHandler;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.ArrayList;
import java.util.List;

public class WriteScribblePadEventHandler implements WriteEventHandler {
	/**
	 * Registered page listeners in the order they were added; addPageChangeListener keeps each
	 * listener at most once.
	 */
	private List<IPageChangedListener> pageChangeListenerList;
    private WriteInterface writeInterface;
    private WriteDocument document;
    private AbstractWriteActivity activity;
    private WriteScribblePadHandler scribblePadHandler;

    /**
     * Optional helper for hover forwarding and wheel scrolling; it stays null until
     * setEditEventHandler is called, and both uses check for null first.
     */
    private WriteEditEventHandler mWriteEditEventHandler;
	
	/**
	 * The activity is stored both as the WriteDocument passed to the zoom query and as the
	 * activity used for the view and the display size; init must run here because the listener
	 * methods assume the list exists.
	 */
	public WriteScribblePadEventHandler(AbstractWriteActivity ac, WriteScribblePadHandler scribblePadHandler) {
        this.writeInterface = ac.getWriteInterface();
        this.document = ac;
        this.activity = ac;
		this.scribblePadHandler = scribblePadHandler;
        init();
	}
	
    private void init() {
    	pageChangeListenerList = new ArrayList<IPageChangedListener>();
    }
    
    /**
     * indexOf compares with equals, so registering the same listener twice leaves one entry, which
     * is notified once per page change.
     */
    public void addPageChangeListener(IPageChangedListener listener) {
    	if (pageChangeListenerList.indexOf(listener) == -1) {
    	    this.pageChangeListenerList.add(listener);
    	}
    }
    
    public void removePageChangeListener(IPageChangedListener listener) {
    	this.pageChangeListenerList.remove(listener);
    }

	@Override
	public void onDocumentModified() {
	}

	@Override
	public void onLayoutStarted(int layoutFlag) {
	}

	@Override
	public void onLayouting(int layoutFlag, int progress, boolean foreGround) {
	}

	@Override
	public void onLayoutEnded(int layoutFlag, boolean completed,
			int newPageCount) {
	}

	@Override
	public void onFilterStarted(int Filter, int filterID) {
	}

	@Override
	public void onFiltering(int Filter, int filterID) {
	}

	@Override
	public void onFilterEnded(int filterID) {
	}

	@Override
	public void onFindStarted(int flag) {
	}

	@Override
	public void onFindFinished(int flag, int count) {
	}

	@Override
	public void onReplaceFinished(int flag, int count) {
	}

	@Override
	public void onPositionSelected() {
	}

	@Override
	public void onActionModeChanged(int page, int count) {
	}
	
	/**
	 * The scribble pad handler sees the event first through onTouch; handleTouchEvent runs only
	 * when onTouch returns false, and its result becomes this method's result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(scribblePadHandler.onTouch(event)) {
			return true;
		} else {
			return scribblePadHandler.handleTouchEvent(event);
		}
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
	
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onShapeInserted(int flag, int type) {
		scribblePadHandler.addInsertedShape(flag, type);
	}
	
	@Override
	public void onChartInserted(int chartID, int initChartType) {
	}

	@Override
	public void onChartCloned(int chartCount, int chartType) {
	}

	@Override
	public void onShapeChanged(int flag, int count) {
	}

	@Override
	public void onShapeSelected(int page, int shapeIndex) {
	}

	@Override
	public void onShapeGrouped(int page, int shapeCount) {
	}

	@Override
	public void onShapeUngrouped(int page, int shapeCount) {
	}

	@Override
	public void onHyperlinkRemoved() {
	}

	@Override
	public void onUndoRedo(boolean isRedo, int code) {
	}

	/**
	 * Listeners are called synchronously on the calling thread in registration order; a listener
	 * that registers or unregisters a listener from inside onPageChanged makes the ArrayList
	 * iterator throw ConcurrentModificationException.
	 */
	@Override
	public void onPageChanged(int newIndex) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
		for (IPageChangedListener listener : pageChangeListenerList) {
			listener.onPageChanged(newIndex);
		}
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public void onDestroy() {
	    
	}

	@Override
	public void onPaused() {

	}

	@Override
	public void onResumed() {

	}

	@Override
	public void onDrawingCached() {

	}

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return scribblePadHandler.onDoubleTap(e);
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		return false;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return false;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		
	}

	@Override
	public boolean isIdle() {
		return false;
	}

	/**
	 * Hover and other generic motion is passed to the edit handler when one is set, but false is
	 * returned either way, so the event is never marked consumed here.
	 */
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		if(mWriteEditEventHandler != null) {
			mWriteEditEventHandler.handleStylusPenHoverEvent(event);
		}
		return false;
	}

	/**
	 * The raw getAction value is compared, not the masked action; Integer.MAX_VALUE and 2147483646
	 * both take the right-button path, 2147483645 takes the wheel path, and anything else returns
	 * false.
	 */
	@Override
	public boolean onMouseEvent(MotionEvent e) {
        int action = e.getAction();
        // Mouse action codes delivered by the platform's mouse event path
        switch (action) {
            case 2147483646:
            case Integer.MAX_VALUE:
                return onMouseRightEvent(e);
            case 2147483645:
                return onMouseWheelEvent(e);
        }
		return false;
	}
	   
	/**
	 * Scratch rectangle filled with the display size on each wheel scroll, reused rather than
	 * allocated per event.
	 */
	protected Rect mTempBounds = new Rect();

    protected boolean onMouseRightEvent(MotionEvent e) {
        return false;
    }

	/**
	 * Returns true for every event from a pointer-class source, even when the edit handler is
	 * absent and nothing scrolls; events from other sources return false untouched.
	 */
	protected boolean onMouseWheelEvent(MotionEvent e) {
        WriteView writeView = activity.getWriteView();
        
		if ((e.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
			//Control+Wheel
			if (WriteUtils.ctrlPressed(e)) {
				// The caret is paused during the zoom change and started again afterwards, even if
				// it was not running before.
				if( writeView.getCaret().isActive() ) {
					writeView.getCaret().stop();
				}
				
				float zoom = this.writeInterface.getZoom(this.document);

				// A negative vertical axis lowers the zoom by 0.10 and anything else, zero
				// included, raises it: from 1.0 a downward notch gives 0.9 and an upward one gives
				// 1.1, with no bound applied here.
				if (e.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
					zoom -= 0.10;
				} else {
					zoom += 0.10;
				}

				WriteUtils.changeZoomOnCenter(this.activity, zoom);
				writeView.getCaret().start();
			}
			
			else {
				if(mWriteEditEventHandler != null){
					// Fling distance is half the display size: on a 1080 by 1920 display a
					// vertical notch flings 960, and a notch with Shift held flings 540
					// horizontally.
					Display display = this.activity.getWindowManager().getDefaultDisplay();
					display.getRectSize(mTempBounds);
	
					WriteEditEventHandler.SmoothScroller smoothScroller = mWriteEditEventHandler.getSmoothScroller();
					
					if (e.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
						// With Shift held, the vertical wheel scrolls sideways and keeps the sign
						// of the axis value.
						if (WriteUtils.shiftPressed(e)) {
							smoothScroller.fling(-mTempBounds.width()/2, 0);
						} else {
						    mWriteEditEventHandler.requestFastScroller(0.0F, 2147483648.0F);
						    smoothScroller.fling(0, -mTempBounds.height()/2);
						}
					} else {
						if (WriteUtils.shiftPressed(e)) {
							smoothScroller.fling(mTempBounds.width()/2, 0);
						} else {
						    mWriteEditEventHandler.requestFastScroller(0.0F, 2147483648.0F);
						    smoothScroller.fling(0, mTempBounds.height()/2);
						}
					}
				}
			}
			return true;
		}
		return false;
	}
	
	public void setEditEventHandler(WriteEditEventHandler editEventHandler) {
		this.mWriteEditEventHandler = editEventHandler;
	}

	@Override
	public void onPasted() {
		
	}

	@Override
	public void stopScroll() {
		
	}
}
