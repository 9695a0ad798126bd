/*
 * Starts the upload service and turns the progress messages it sends back into a dialog, progress
 * updates and toasts. UploadStarter.run copies the caller's extras into an ACTION_UPLOAD intent
 * limited to this app's package. It then attaches a Messenger that wraps a new UploadHandler and
 * starts the service. The service replies with codes 1 to 6, and UploadHandler maps each one onto
 * MessageHandler calls. Code 1 opens the dialog, 2 switches it to a secondary bar, 3 updates the
 * percentage, and 4, 5 and 6 handle error, finish and cancel.
 */
package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.tf.thinkdroid.common.R;

import java.text.NumberFormat;

public final class UploadUtils {
    
    static final class UploadHandler extends Handler {
        /**
         * One progress object is reused, so the fields that code 2 sets (secondary bar shown, max
         * 100) carry over into each code 3 update.
         */
        private MessageHandler.ProgressUpdate progressState = new MessageHandler.ProgressUpdate();
        private Activity activity;
        private MessageHandler progressHandler;
        
        /**
         * Constructor
         */
        UploadHandler(final Activity context) {
            // The no-argument Handler binds to the looper of the constructing thread, so
            // UploadStarter.run must run on a thread that has a Looper.
            super();
            this.activity = context;
            this.progressHandler = new MessageHandler(context);
        }
        
        /**
         * {@inheritDoc}
         */
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            
            // Code 1 reads the file name from the message bundle and shows it as the dialog text,
            // with no cancel button.
            if (msg.what == 1) {
                final String fileName = msg.getData().getString("filename");
                final String title = activity.getString(R.string.msg_uploader_title);
                final String text = activity.getString(R.string.msg_uploader_prepared);
                
                Message message = new Message();
                message.what = 5;
                MessageHandler.DialogInfo dialogInfo = new MessageHandler.DialogInfo();
                dialogInfo.title = title;
                dialogInfo.text = fileName;
                dialogInfo.cancelListener = null;
                dialogInfo.message = text;
                dialogInfo.showCancelButton = false;
                message.obj = dialogInfo;
                progressHandler.sendMessage(message);
            } else if (msg.what == 2) {
                progressState.showProgress = false;
                progressState.showSecondary = true;
                progressState.secondaryProgress = 0;
                progressState.secondaryMax = 100;
                
                progressState.secondaryText = activity.getString(R.string.msg_uploader_uploading);
                progressHandler.postProgressUpdate(progressState);
            } else if (msg.what == 3) {
                // arg1 is a percentage from 0 to 100; for 37, the bar is set to 37 of 100 and the
                // text gets 0.37 formatted as "37%" in the default locale.
                final int arg = msg.arg1;
                final float percent = (float)arg / 100.0f;
                progressState.secondaryProgress = arg;
                progressState.secondaryText = activity.getString(R.string.msg_uploader_uploading) + 
                        NumberFormat.getPercentInstance().format(percent);
                progressHandler.postProgressUpdate(progressState);
            } else if (msg.what == 4) {
                // arg1 == 1 sends code 7 to the progress handler first; arg2 is a string resource
                // id that is shown as a toast either way.
                final boolean dismissDialog = ((msg.arg1 == 1) ? true : false);
                if (dismissDialog) {
                    progressHandler.sendEmptyMessage(7);
                }
                final int errorMessage = msg.arg2;
                progressHandler.postToast(activity.getString(errorMessage));
            } else if (msg.what == 5) {
                // The finish toast appears only together with code 7 when arg1 == 1; any other
                // arg1 leaves the dialog untouched.
                final boolean dismissDialog = ((msg.arg1 == 1) ? true : false);
                if (dismissDialog) {
                    progressHandler.sendEmptyMessage(7);
                    progressHandler.postToast(activity.getString(R.string.msg_uploader_finish));
                }
            } else if (msg.what == 6) {
                // Cancellation always sends code 7 and shows the cancelled toast, whatever the
                // arguments.
                progressHandler.sendEmptyMessage(7);
                progressHandler.postToast(activity.getString(R.string.msg_uploader_cancelled));
            }
        }
    }
    
    public static final class UploadStarter implements Runnable {
        
        final Intent intent;
        final Activity activity;
        
        public UploadStarter(Intent intent, Activity activity) {
            this.intent = intent;
            this.activity = activity;
        }
        
        /**
         * {@inheritDoc}
         */
        @Override
        public final void run() {
            Intent service = new Intent("com.tf.thinkdroid.manager.ACTION_UPLOAD");
            // All extras of the caller's intent are copied, and setPackage keeps the action from
            // resolving to a service outside this app.
            service.putExtras(intent);
            service.setPackage(activity.getPackageName());
            
            intent.getStringExtra("savedFilePath");
            
            LayoutModes.reset();
            
            // The Messenger carries a reference to the new handler to the service, which sends
            // replies through the "extra_messenger" extra.
            Messenger uploadHandler =
                new Messenger(new UploadUtils.UploadHandler(activity));
            service.putExtra(
                "extra_messenger", uploadHandler);
            
            activity.startService(service);
        }
    }
}
