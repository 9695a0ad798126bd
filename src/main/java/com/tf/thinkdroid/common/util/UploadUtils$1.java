package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Messenger;

public final class UploadUtils$1 implements Runnable {
	
	final Intent intent;
	final Activity activity;
	
	public UploadUtils$1(Intent intent, Activity activity) {
		this.intent = intent;
		this.activity = activity;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void run() {
		// Starts the upload service with the caller's extras plus a Messenger for progress
		// replies.
		Intent service = new Intent("com.tf.thinkdroid.manager.ACTION_UPLOAD");
		service.putExtras(intent);
		// Limits the service intent to this application's package.
		service.setPackage(activity.getPackageName());
		
		intent.getStringExtra("savedFilePath");
		
		LayoutModes.reset();
		
		// The handler is created on the thread running run(), which needs a Looper.
		Messenger uploadHandler =
		    new Messenger(new UploadUtils.UploadHandler(activity));
		service.putExtra(
		    "extra_messenger", uploadHandler);
		
		activity.startService(service);
	}
}
