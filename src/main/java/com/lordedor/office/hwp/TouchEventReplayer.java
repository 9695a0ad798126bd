/*
 * Injects the stored MotionEvent into the window through Instrumentation when run on a worker
 * thread; HwpView is kept with the event but not used.
 */
package com.lordedor.office.hwp;

import android.app.Instrumentation;
import android.view.MotionEvent;

/**
 * Replays a stored touch event synchronously.
 */
final class TouchEventReplayer implements Runnable {
	
	final HwpView view;
	final MotionEvent event;

	TouchEventReplayer(final HwpView view, final MotionEvent event) {
		this.view = view;
		this.event = event;
	}

	@Override
	final public void run() {
		try {
			// sendPointerSync must not run on the main thread; any failure is ignored.
			new Instrumentation().sendPointerSync(this.event);
		} catch (Exception e) {
			
		}
	}
}
