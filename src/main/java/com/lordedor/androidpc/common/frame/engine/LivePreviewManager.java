/*
 * Drives a live preview for hover states of list items, palette colors and buttons by calling an
 * ILivePreviewSite through test, start, draw and end. onPreview filters out missing state and open
 * dialogs and treats any other state as a cancel. Otherwise it runs the preview at once or after
 * the site's delay. A delayed run uses a one-shot Timer that posts to a Handler, and the timer's
 * lock marks a pending run.
 */
package com.lordedor.androidpc.common.frame.engine;

import android.os.Handler;
import android.os.Message;

import com.lordedor.androidpc.common.control.LivePreviewData;

import java.util.Timer;
import java.util.TimerTask;

public class LivePreviewManager {
	private ILivePreviewSite previewSite;
	/**
	 * Last preview data passed on. Equal incoming data is skipped, and disablePreview resets this
	 * field to null.
	 */
	private LivePreviewData  data;
	private LivePreviewTimer previewTimer;

	public ILivePreviewSite getPreviewSite() {
		return previewSite;
	}

	public void setPreviewSite(ILivePreviewSite value) {
		previewSite = value;
	}

	public void destroy() {
		previewSite = null;
		data = null;

		if(previewTimer != null) {
			previewTimer.destroy();
			previewTimer = null;
		}
	}

	public void setPreviewMessage(LivePreviewData data) {
		this.data = data;
	}

	/**
	 * Returns false when there is no data, site, frame or dialog manager; an open dialog also
	 * turns the preview off.
	 */
	public boolean onPreview(LivePreviewData data) {
		if(data == null){
			return false;
		}

		if (this.previewSite == null) {
			return false;
		}

		if(FrameEngine.getInstance().getFrame() == null) {
			return false;
		}

		if(FrameEngine.getInstance().getFrame().getDialogManager() == null) {
			return false;
		}

		if(FrameEngine.getInstance().getFrame().getDialogManager().hasDialog()) {
			disablePreview();
			return false;
		}

		// Any state other than the four hover states cancels the preview. For the exit-do-actor
		// state, update permission is first restored if it had been withdrawn.
		if(isCancelMessage(data)) {
			if(isDoActor(data) && FrameEngine.getInstance().getCommandManager().getUpdateManager().getUpdatePermission() == false) {
				FrameEngine.getInstance().getCommandManager().getUpdateManager().setUpdatePermission(true);
			}

			return disablePreview();
		}

		previewSite.setPreviewEnabled(true);

		if(previewTimer == null) {
			previewTimer = new LivePreviewTimer();
		}

		if(this.data != null) {
			// same data
			if (this.data.equals(data)) {
				return true;
			}
		}

		// With no pending timer, the data is stored and start then end run at once when the delay
		// is 0; otherwise the timer restarts. A pending timer instead ends the current preview,
		// which stops the timer and releases the lock without storing the new data.
		if (previewTimer.getLock() == false ) {
			setPreviewMessage(data);
			long delay = getPreviewDelayTime();

			if(delay == 0) {
				if(startPreview()){
					return endPreview();
				}
				else{
					return false;
				}
			}
			else {
				previewTimer.stopLivePreviewTimer();
				previewTimer.startLivePreviewTimer(delay);
				return true;
			}
		}

		// cancel recent
		return endPreview();
	}

	/**
	 * Draws only if the site accepts both the test and start steps, and returns the draw result;
	 * on failure any pending timer is stopped.
	 */
	public boolean startPreview() {
		if (this.previewSite == null) {
			return false;
		}

		if (previewSite.onTestPreview(data)) {
			if (previewSite.onStartPreview(data)) {
				return previewSite.onDrawPreview(data);
			}
		}

		if(previewTimer != null) {
			previewTimer.stopLivePreviewTimer();
		}

		return false;
	}

	public boolean endPreview() {
		if (this.previewSite == null) {
			return false;
		}

		boolean result = previewSite.onEndPreview(data);

		if(previewTimer != null) {
			previewTimer.stopLivePreviewTimer();
		}

		return result;
	}

	private long getPreviewDelayTime() {
		return previewSite.getPreviewDelayTime(this.data);
	}

	private boolean isCancelMessage(LivePreviewData data) {
		if (data == null) {
			return false;
		}

		switch(data.getState() ) {

			case ListHoverItem:
			case ColorPaletteHoverItem:
			case ColorSpectrumHoverItem:
			case ButtonHoverItem:
				return false;

			default:
				return true;
		}
	}

	private boolean isDoActor(LivePreviewData data) {
		if (data == null) {
			return false;
		}

		switch(data.getState()) {
			case LivePreviewExitDoActor:
				return true;
			default:
				break;
		}

		return false;
	}

	/**
	 * Ends the preview only while it is enabled, then clears data so the same data can start a
	 * fresh preview later; returns true when already disabled.
	 */
	private boolean disablePreview() {
		if(previewSite.isPreviewEnabled()) {
			previewSite.setPreviewEnabled(false);
			setPreviewMessage(data);
			boolean result = endPreview();
			setPreviewMessage(null);
			return result;
		}

		return true;
	}

	public class LivePreviewTimer{
		private boolean lock;
		private Timer livePreviewTimer;

		/**
		 * A Handler built with no arguments binds to the looper of the thread creating this timer,
		 * so the scheduled preview runs there rather than on the Timer thread.
		 */
		Handler livePreviewHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if(startPreview()) {
					endPreview();
				}
			}
		};

		/**
		 * The lock stays true from scheduling until stopLivePreviewTimer runs.
		 */
		public synchronized boolean getLock() {
			return lock;
		}

		public synchronized void setLock(boolean value) {
			lock = value;
		}

		public LivePreviewTimer() {

		}

		public void destroy() {
			if(livePreviewTimer != null) {
				stopLivePreviewTimer();
				livePreviewTimer = null;
			}
		}

		/**
		 * Schedules a single run only when unlocked and no timer exists; a second call while a run
		 * is pending does nothing.
		 */
		public void startLivePreviewTimer(long delay) {
			if (getLock() == false) {
				setLock(true);

				if (livePreviewTimer == null) {
					livePreviewTimer = new Timer();
					livePreviewTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							livePreviewHandler.sendMessage(new Message());
						}
					}, delay);
				}
			}
		}

		public void stopLivePreviewTimer() {
			if (livePreviewTimer != null) {
				livePreviewTimer.cancel();
				livePreviewTimer.purge();
				livePreviewTimer = null;
			}

			setLock(false);
		}
	}
}
