/*
 * Password prompt that a worker thread can call synchronously. getPassword shows the dialog on the
 * UI thread, then waits on a private lock until onDismiss clears mLocked and wakes it, and finally
 * returns the last typed input. Because it blocks, it has to be called off the UI thread, or the
 * dismissal could never run.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.tf.base.Fragile;
import com.tf.thinkdroid.common.dialog.InputDialog;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class PasswordDialog extends InputDialog implements DialogInterface.OnDismissListener, Fragile, IDocPassword {

	private AbstractWriteActivity mWriteActivity;
	private Object lock = new Object();
	private boolean mLocked = true;
	
	public PasswordDialog(Context ctx) {
		super(ctx);
		// The context has to be an AbstractWriteActivity; any other type fails this cast.
		mWriteActivity = (AbstractWriteActivity) ctx;
		setOnDismissListener(this);
		setPasswordMode(true);
		setCancelable(true);
	}

	@Override
	public String getPassword(String path, boolean versionOffset) {
		synchronized (lock) { mLocked = true; }
		mWriteActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				show();
			}	
		});
		// block until the dialog is dismissed
		synchronized (lock) {
			try {
				// mLocked is set back to true at the start of each call, so every call waits.
				while(mLocked)
					lock.wait();
			} catch (InterruptedException e) {
				// An interrupt ends the wait early and falls through to return whatever input is
				// stored.
				Log.d("PasswordDialog", e.getMessage(), e);
			}
		}
		return getLastInput();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		synchronized (lock) {
			mLocked = false;
			lock.notifyAll();
		}
	}
}
