/*
 * Animates a scroll of a RenderView by replaying a Scroller frame by frame. startScroll resets
 * state and posts this Runnable. Each run passes the change since the last frame to
 * renderView.scrollDelta and reposts itself until the Scroller finishes or both axes sit at an
 * edge. A mode tells scrollDelta the phase: 1 for the first step, 2 for later steps and 3 for the
 * end.
 */
package com.tf.thinkdroid.pdf.app;

import android.widget.Scroller;

public final class ScrollAnimator implements Runnable {
	Scroller scroller;
	RenderView renderView;
	int scrollX;
	int scrollY;

	/**
	 * Checked at the top of run, so a frame already in the queue does nothing after stop.
	 */
	private boolean stopped;
	boolean running;
	private int scrollMode;

	public ScrollAnimator(RenderView renderView) {
		this.renderView = renderView;
		this.scroller = new Scroller(renderView.getContext());
	}

	void reset() {
		stop();
		// Scroller positions are relative to the start of this animation, so they begin at 0,0.
		scrollX = (scrollY = 0);
		stopped = false;
		running = true;
		scrollMode = 1;
	}

	public final void startScroll(int dx, int dy, int duration) {
		reset();
		scroller.startScroll(scrollX, scrollY, dx, dy, duration);
		renderView.post(this);
	}

	public final void stop() {
		stopped = true;
		running = false;
		renderView.removeCallbacks(this);
		scroller.abortAnimation();
	}

	@Override
	public final void run() {
		if (stopped) {
			return;
		}

		if (scroller.computeScrollOffset()) {
			int currX = this.scroller.getCurrX();
			int currY = this.scroller.getCurrY();
			boolean scrollContinues = true;
			if (currX != this.scrollX || currY != this.scrollY) {
				// The delta is the previous position minus the current one, the opposite sign of
				// the Scroller's motion: moving from 0 to 10 passes -10.
				int deltaX = this.scrollX - currX;
				int deltaY = this.scrollY - currY;
				scrollContinues = this.renderView.scrollDelta(deltaX, deltaY, scrollMode);

				scrollX = currX;
				scrollY = currY;

				// The first step begins the scroll, later steps continue it.
				if (scrollMode == 1) {
		            scrollMode = 2;
				}

				// When the view refuses to scroll, the animation stops early only if the document
				// is at an edge on both axes; otherwise frames keep coming.
				if (!scrollContinues) {
					DocumentState state = renderView.getRenderState();

					int scrollRangeX = state.renderer.getContentSize().x - renderView.getClientWidth();
					int scrollRangeY = state.renderer.getContentSize().y - renderView.getClientHeight();

					boolean hEdge = (state.scrollPos.x == 0) || (state.scrollPos.x == scrollRangeX);
					boolean vEdge = (state.scrollPos.y == 0) || (state.scrollPos.y == scrollRangeY);

					if (hEdge && vEdge) {
						stop();
						renderView.scrollDelta(0, 0, 3);
						return;
					}
				}
			}
			renderView.post(this);
		} else { // End scroll
			renderView.scrollDelta(0, 0, 3);
			running = false;
			// The final redraw comes 100 ms after the end-of-scroll call.
			renderView.postDelayed(new Runnable() {
				@Override
				public final void run() {
					if (ScrollAnimator.this.renderView == null) {
						return;
					}
					ScrollAnimator.this.renderView.invalidate();
				}
			}, 100);
		}
	}
}
