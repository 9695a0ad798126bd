/*
 * A toolbar with zoom controls that starts hidden, fades in or out over 500 ms, and hides itself 3
 * seconds after it has finished appearing. The hide is scheduled as a delayed SET_HIDE message.
 * Showing the bar while it is already visible cancels that message and restarts the 3-second timer
 * instead of animating again.
 */
package com.cylevex.pdf.lib.app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.ZoomControls;

public class ToolBar extends RelativeLayout {
	public ZoomControls zoomControls;

	public ToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(ResourceIds.getLayoutId("pdflib_toolbar"), this, true);

		zoomControls = (ZoomControls) findViewById(ResourceIds.getViewId("pdflib_zoom_controls"));
		setVisibility(View.GONE);
	}


	final class HideHandler extends Handler {
		@Override
		public final void handleMessage(Message msg) {
			// Messages with any other code are ignored.
			if (msg.what == SET_HIDE)
				setVisibleAnimated(false);
	    }
	}
	private HideHandler hideHandler = new HideHandler();
	private static final int SET_HIDE = 1;

	public final void setVisibleAnimated(final boolean visible) {
		if (visible) {
			// Removes any pending hide, so repeated show calls extend the timer rather than adding
			// more hides.
			hideHandler.removeMessages(SET_HIDE);
			if (isShown()) {
				Animation running = getAnimation();
				// The listener is removed before the animation is cleared, so a running fade-out's
				// end callback cannot set GONE or schedule another hide.
				if (running != null) running.setAnimationListener(null);
				clearAnimation();
				hideHandler.sendEmptyMessageDelayed(SET_HIDE, 3000);
				return;
			}
		} else if (!isShown()) {
			// Hiding a bar that is not shown does nothing.
			return;
		}
		// Alpha goes from 0 to 1 to show and from 1 to 0 to hide.
		Animation anim = new AlphaAnimation(visible ? 0 : 1, visible ? 1 : 0);
		anim.setAnimationListener(
			new Animation.AnimationListener() {
				public final void onAnimationStart(Animation animation) { }
				public final void onAnimationRepeat(Animation animation) { }
				public final void onAnimationEnd(Animation animation) {
					if (visible) {
						hideHandler.sendEmptyMessageDelayed(SET_HIDE, 3000);
					} else {
						setVisibility(View.GONE);
					}
				}
	    	}
		);
		// The bar is made visible even for a fade-out so it is drawn during the animation; GONE is
		// set only when the animation ends.
		setVisibility(View.VISIBLE);
		anim.setDuration(500);
		anim.startNow();
		startAnimation(anim);
	}

}
