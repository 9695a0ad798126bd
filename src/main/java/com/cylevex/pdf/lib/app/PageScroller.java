/*
 * Animates a 500 ms scroll of a RenderView by stepping an Android Scroller from callbacks posted
 * to the view's message queue. Each step passes the view the change since the last step together
 * with a phase: 1 for the first move, 2 for later moves, and 3 once, with zero offsets, when the
 * animation ends.
 */
package com.cylevex.pdf.lib.app;

import android.widget.Scroller;

public final class PageScroller implements Runnable {
	Scroller scroller;
	int scrollX;
	int scrollY;
	private boolean stopped;
	boolean animating;

	RenderView renderView;
	
	public PageScroller(RenderView renderView) {
		this.renderView = renderView;
		scroller = new Scroller(renderView.getContext());
	}
	
	/**
	 * phase 1 marks the first scrollByOffset of a new scroll.
	 */
	void reset() {
		// Stopping first removes the earlier scroll's queued callback and aborts it before the
		// state is reset.
		stop();
		scrollY = 0;
		scrollX = 0;
		stopped = false;
		animating = true;
		phase = 1;
	}

	public final void smoothScrollBy(int dx, int dy, int flags) {
		reset();
		// The scroll starts at (0,0), so the scroller's current position always equals the
		// distance moved so far.
		scroller.startScroll(scrollX, scrollY, dx, dy, 500);
		renderView.post(this);
	}

	public final void stop() {
		stopped = true;
		animating = false;
		renderView.removeCallbacks(this);
		scroller.abortAnimation();
	}
	

	// 1 = first step, 2 = following steps, 3 = finished
	private int phase;
	
	public final void run() {
		// Once stop has run, the loop ends without the phase 3 call.
		if (stopped)
			return;
		Scroller scroller = this.scroller;
		if (scroller.computeScrollOffset()) {
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();
			if ((x!=scrollX) || (y!=scrollY)) {
				// The deltas are negated. If x moves from 0 to 40, scrollByOffset gets -40.
				renderView.scrollByOffset(scrollX-x, scrollY-y, phase);
				scrollX = x;
				scrollY = y;
				if (phase==1)
					phase = 2;
			}
			// The runnable is posted again while the scroller is active, even on frames where the
			// position did not change.
			renderView.post(this);
		} else {
			// This final call, with zero offsets and phase 3, is made only when the animation runs
			// out, not when it is stopped.
			renderView.scrollByOffset(0, 0, 3);
			animating = false;
		}
	}
	
}
