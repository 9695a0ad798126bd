package com.tf.thinkdroid.common.widget.track;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows a tracker drawable and forwards touch events to it.
 */
public class TrackerView extends ImageView {
	/**
	 * Null until setTracker is called; layout and touch handling skip it until then.
	 */
	private TrackerDrawable<?> tracker;
	
	/**
	 * Simple constructor to use when creating a view from code.
	 * To use when creating a view from code.
	 * 
	 * @param context - The Context the view is running in, through which it can access the current theme, resources, etc.
	 */
	public TrackerView(Context context) {
        super(context);
    }

	/**
	 * XML constructor.
	 * Performs inflation from XML and apply a class-specific base style from a theme attribute or style resource.
	 * 
	 * @param context - The Context the view is running in, through which it can access the current theme, resources, etc.
	 * @param attrs - The attributes of the XML tag that is inflating the view.
	 */
	public TrackerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	/**
	 * Constructor invoked when a view is inflated specifying a default style.
	 * @param context - The Context the view is running in, through which it can access the current theme, resources, etc.
	 * @param attrs - The attributes of the XML tag that is inflating the view.
	 * @param defStyle - style id to set default
	 */
	public TrackerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
	public TrackerDrawable<?> getTracker(){
		return tracker;
	}
	
	/**
	 * The same drawable is both drawn and given the view's touches. Passing null clears both.
	 */
	public void setTracker(TrackerDrawable<?> drawable) {
	    this.tracker = drawable;
	    setImageDrawable(drawable);
	    setOnTouchListener(drawable);
    }

	@Override
	protected void onLayout (boolean changed, int left, int top, int right, int bottom) {
		// The tracker is notified after the superclass lays out, so it sees the view's final
		// bounds.
		super.onLayout(changed, left, top, right, bottom);
        
		if(tracker != null) {
	        tracker.onLayout();
        }
	}
}
