/*
 * Batches view updates for the show activity: callers OR flags into pendingUpdateFlags and call
 * scheduleUpdate. About 50 ms later the handler passes the combined flags to the frame engine's
 * update manager once, then clears them. Updates are pushed back while the activity runs a thread
 * or shows progress.
 */
package com.lordedor.office.hshow.editor.hshowlib;

import android.os.Handler;
import android.os.Message;

import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

public final class UpdateScheduler {
	HShow activity = null;
	Handler handler = null;
	int pendingUpdateFlags = 0;
	
	public UpdateScheduler(HShow activity) {
		this.handler = new Handler(new UpdateCallback());
		this.activity = activity;
		this.pendingUpdateFlags = 0;
	}
	
	public final void addUpdateFlags(int flags) {
		// For example, flags 1 then 4 give 5, which is sent in one update.
		this.pendingUpdateFlags |= flags;
	}
	
	public final void scheduleUpdate() {
		// Removing the pending message first means repeated calls within 50 ms collapse into one
		// update.
		this.handler.removeMessages(1);
		this.handler.sendEmptyMessageDelayed(1, 50L);
	}
	
	final class UpdateCallback implements Handler.Callback {
		private UpdateCallback() {
		}
		
		@Override
		public final boolean handleMessage(Message msg) {
			if (msg.what == 1) {
				boolean ready;
				// Postpone the view update while a worker thread or progress is active
				if (UpdateScheduler.this.activity != null && UpdateScheduler.this.activity.isRunningThread()) {
					// Reposting keeps the flags, so nothing accumulated is lost while waiting.
					UpdateScheduler.this.handler.removeMessages(1);
					UpdateScheduler.this.handler.sendEmptyMessageDelayed(1, 50L);
					ready = false;
				} else {
					ready = true;
				}
				if (UpdateScheduler.this.activity != null && UpdateScheduler.this.activity.isProgressing()) {
					UpdateScheduler.this.handler.removeMessages(1);
					UpdateScheduler.this.handler.sendEmptyMessageDelayed(1, 50L);
					ready = false;
				}
				if (ready) {
					Frame mainFrame = UpdateScheduler.this.activity.getMainFrame();
					if (mainFrame != null) {
						FrameEngine.getInstance().getCommandManager().getUpdateManager()
								.updateView(mainFrame, pendingUpdateFlags);
					} else {
						FrameEngine.getInstance().getCommandManager().getUpdateManager()
								.updateView(pendingUpdateFlags);
					}
					// Cleared only after a real update, so flags added during a delay are
					// included.
					pendingUpdateFlags = 0;
				}
			}
			return true;
		}
	}
}
