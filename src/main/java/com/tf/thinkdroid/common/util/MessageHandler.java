/*
 * A Handler that turns integer message codes from background work into UI actions on the looper
 * thread it was created on. Those actions are showing and replacing a toast, showing or dismissing
 * a ProgressDialog, and setting up, updating and closing either a SimpleProgressDialog or a
 * DualProgressDialog. arg1 == 11 chooses the custom dialog for codes 5, 6 and 7, and any other
 * value chooses the dual dialog. The toast and both dialogs are created lazily and then reused, so
 * a dialog must be set up with code 5 or 8 before its update codes (6, 9) arrive, because those
 * dereference it without a null check. The nested data classes are the msg.obj payloads.
 */
package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.dialog.DualProgressDialog;
import com.tf.thinkdroid.common.dialog.SimpleProgressDialog;

/**
 *  Handles notifications among background tasks and UI elements
 */
public final class MessageHandler extends Handler {
    
    /**
     * Every case that logs or builds a dialog reads this activity, so it must be non-null.
     */
    protected Activity activity;
    protected Toast toast;
    /**
     * Nothing in this class creates it. It must be assigned before a code 3 message arrives,
     * because that case calls it directly.
     */
    protected ProgressDialog progressDialog;
    protected SimpleProgressDialog customDialog;
    protected DualProgressDialog dualDialog;
    
    public MessageHandler(Activity mainActivity) {
        activity = mainActivity;
    }
    
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1: { // show toast
                Log.i(activity.getPackageName(), "MessageHandler.handleMessage : " + msg.what
                                                                + " (" + activity.getLocalClassName() + ")");
                // Toasts and dialogs for a finishing activity are dropped here rather than shown.
                if (!isActivityAlive())
                    return;
                
                Window w = activity.getWindow();
                boolean isActive = false;
                // A toast is shown only while the window has focus. Otherwise the request is
                // silently discarded.
                if ((w != null) && w.isActive())
                    isActive = true;
                if (!isActive)
                    return;
                
                String text = "";
                // A positive arg1 is used as a string resource id, but a non-null obj then
                // overrides it. So postToast, which leaves arg1 at 0, shows obj. A message with
                // neither shows an empty toast.
                if (msg.arg1 > 0) {
                    text = activity.getString(msg.arg1);
                }
                
                if (msg.obj != null) {
                    text = (String)msg.obj;
                }
                // A single Toast is reused, so a quick series of requests replaces the text on
                // screen rather than queueing separate toasts.
                if (toast == null) {
                    toast = Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(text);
                }
                
                toast.show();
                
                break;
            }
            
            case 2: // close toast
                if (toast != null) {
                    toast.cancel();
                }
                break;
            
            case 3: { // show progress dialog
                Log.i(activity.getPackageName(), "MessageHandler.handleMessage : " + msg.what
                                                                        + " (" + activity.getLocalClassName() + ")");
                if (!isActivityAlive())
                    return;
                
                String text = "";
                if (msg.arg1 > 0) {
                    text = activity.getString(msg.arg1);
                }
                // msg.obj is cast to a cancel listener here, not to text. The message comes only
                // from arg1.
                progressDialog.setOnCancelListener((DialogInterface.OnCancelListener)msg.obj);
                progressDialog.setMessage(text);
                progressDialog.show();
                break;
            }
            
            case 4: { // dismiss progress dialog
                Log.i(activity.getPackageName(), "MessageHandler.handleMessage : " + msg.what
                                                                        + " (" + activity.getLocalClassName() + ")");
                // The isShowing check and the catch keep a dismiss on a dialog that was never
                // shown or is already gone from crashing the handler.
                if ((progressDialog != null) && (progressDialog.isShowing())) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        // prevent to be crashed by an unexpected exception
                        Log.i("PROGRESS", e.getMessage(), e);
                    }
                }
                break;
            }
            
            case 5: { // init dialog; arg1 == 11 selects the custom dialog
                if (!isActivityAlive())
                    return;
                
                // The payload must be a DialogInfo (or a subclass). Its text, message, listener
                // and cancel-button flag set up whichever dialog arg1 selects.
                DialogInfo info = (DialogInfo)msg.obj;
                
                if (msg.arg1 == 11) {
                    if (customDialog == null) {
                        customDialog = new SimpleProgressDialog(activity);
                    }
                    
                    customDialog.setTitle(info.title);
                    customDialog.setIcon(info.icon);
                    customDialog.setProgressMessage(info.text);
                    customDialog.setOnCancelListener(info.cancelListener);
                    customDialog.setProgressVisible(true);
                    // The custom dialog starts in indeterminate mode. Codes 6 and 9 later give it
                    // real values through setProgress.
                    customDialog.progressBar.setIndeterminate(true);
                    customDialog.setSubMessage(info.message);
                    customDialog.setCancelButtonEnabled(info.showCancelButton);
                    customDialog.show();
                } else {
                    if (dualDialog == null) {
                        dualDialog = new DualProgressDialog(activity);
                    }
                    dualDialog.headerLabel.setText(info.text);
                    dualDialog.setOnCancelListener(info.cancelListener);
                    // At setup only the secondary bar is shown, as an indeterminate spinner. The
                    // primary bar appears only when an update has showProgress set.
                    dualDialog.setPrimaryVisible(false);
                    dualDialog.setSecondaryVisible(true);
                    dualDialog.secondaryProgress.setIndeterminate(true);
                    dualDialog.setSecondaryText(info.message);
                    // With a cancel button, a touch outside the dialog does not cancel it. Without
                    // one, an outside touch is the only way to cancel besides the back key.
                    if (info.showCancelButton) {
                        dualDialog.setButton(DialogInterface.BUTTON2, dualDialog.getContext().getString(R.string.cancel), dualDialog);
                        dualDialog.setCancelable(true);
                        dualDialog.setCanceledOnTouchOutside(false);
                    } else {
                        dualDialog.setCancelable(true);
                        dualDialog.setCanceledOnTouchOutside(true);
                    }
                    
                    dualDialog.show();
                }
                
                break;
            }
            
            case 6: { // update dialog
                if (!isActivityAlive())
                    return;
                
                if (msg.obj == null) {
                    return;
                }
                
                // postProgressUpdate leaves arg1 at 0, so its ProgressUpdate goes to the
                // dual-dialog branch. Code 6 with arg1 == 11 must carry a DialogUpdate instead.
                if (msg.arg1 == 11) {
                    DialogUpdate update = (DialogUpdate)msg.obj;
                    customDialog.setProgressVisible(true);
                    customDialog.setProgressMessage(update.dialogMessage);
                    customDialog.setProgress(update.progressValue, update.progressMax);
                    customDialog.setSubMessage(update.statusText);
                } else {
                    ProgressUpdate update = (ProgressUpdate)msg.obj;
                    if (update.showProgress) {
                        dualDialog.setPrimaryVisible(true);
                        dualDialog.primaryProgress.setIndeterminate(false);
                        // Values are pushed to the bar only when the progress or the max differs
                        // from what it already shows.
                        if (dualDialog.primaryProgress.getProgress() != update.progress
                                || dualDialog.primaryProgress.getMax() != update.max) {
                            dualDialog.primaryProgress.setProgress(update.progress);
                            dualDialog.primaryProgress.setMax(update.max);
                        }
                        dualDialog.primaryLabel.setText(update.progressText);
                    } else {
                        dualDialog.setPrimaryVisible(false);
                    }
                    // Each bar's visibility is set on every update, so a ProgressUpdate with
                    // showSecondary false hides the secondary bar even though setup showed it.
                    if (update.showSecondary) {
                        dualDialog.setSecondaryVisible(true);
                        dualDialog.secondaryProgress.setIndeterminate(false);
                        if (dualDialog.secondaryProgress.getProgress() != update.secondaryProgress
                                || dualDialog.secondaryProgress.getMax() != update.secondaryMax) {
                            dualDialog.secondaryProgress.setProgress(update.secondaryProgress);
                            dualDialog.secondaryProgress.setMax(update.secondaryMax);
                        }
                        dualDialog.setSecondaryText(update.secondaryText);
                    } else {
                        dualDialog.setSecondaryVisible(false);
                    }
                }
                
                break;
            }
            
            case 7: { // release dialog
                // No isActivityAlive check here, so a dialog can still be dismissed while the
                // activity is finishing.
                if (msg.arg1 == 11) {
                    if ((customDialog != null) && customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                } else {
                    if ((dualDialog != null) && dualDialog.isShowing()) {
                        dualDialog.dismiss();
                    }
                }
                break;
            }
            
            case 8: { // show custom progress
                if (!isActivityAlive())
                    return;
                
                if (customDialog == null) {
                    customDialog = new SimpleProgressDialog(activity);
                }
                // Same setup as code 5 with arg1 == 11, except the progress bar is not switched to
                // indeterminate and no sub-message is set.
                DialogInfo info = (DialogInfo)msg.obj;
                customDialog.setTitle(info.title);
                customDialog.setIcon(info.icon);
                customDialog.setProgressMessage(info.text);
                customDialog.setOnCancelListener(info.cancelListener);
                customDialog.setProgressVisible(false);
                customDialog.setProgressVisible(true);
                customDialog.setCancelButtonEnabled(info.showCancelButton);

                customDialog.show();
                
                break;
            }
            
            case 9: { // update custom progress
                if (!isActivityAlive())
                    return;
                
                if (msg.obj == null) {
                    return;
                }
                
                // Same as code 6 with arg1 == 11. customDialog must already exist from code 5 or
                // 8.
                DialogUpdate update = (DialogUpdate)msg.obj;
                customDialog.setProgressVisible(true);
                customDialog.setProgressMessage(update.dialogMessage);
                customDialog.setProgress(update.progressValue, update.progressMax);
                customDialog.setSubMessage(update.statusText);
                break;
            }
            
            // Matches code 7 with arg1 == 11, but without using arg1.
            case 10: { // close custom progress
                if ((customDialog != null) && customDialog.isShowing()) {
                    customDialog.dismiss();
                }
                break;
            }
        }
    }
    
    private boolean isActivityAlive() {
        // Only isFinishing is checked. A window that is not active is handled separately, and only
        // in the toast case.
        if (activity.isFinishing())
            return false;
        return true;
    }
    
    /**
     * A toast message will be displayed.
     * @param msg the message
     */
    public void postToast(String msg) {
        // Sent as code 1 with text in obj and arg1 at 0, so the text is shown as is.
        Message message = new Message();
        message.what = 1;
        message.obj = msg;
        sendMessage(message);
    }
    
    /**
     * An information about an updated dialog like progress bar.
     */
    public static class DialogInfo {
        /**
         * Read by codes 5 and 8. title and icon are used only by the custom dialog.
         */
        public String title;
        public String text;
        public String message;
        public boolean showCancelButton;
        public Drawable icon;
        public DialogInterface.OnCancelListener cancelListener;
    }
    
    /**
     * An informal data class for dual progress dialog updates.
     * @see DialogUpdate
     */
    public static final class ProgressUpdate extends DialogInfo {
        public boolean showProgress;
        public int progress;
        public int max;
        public String progressText;
        public boolean showSecondary;
        public int secondaryProgress;
        public int secondaryMax;
        public String secondaryText;
    }
    
    /**
     * Payload for code 9, and for code 6 with arg1 == 11, which feed progressValue/progressMax,
     * dialogMessage and statusText to the custom dialog.
     */
    public static final class DialogUpdate extends DialogInfo {
        public int progressValue;
        public int progressMax;
        public String dialogMessage;
        public String statusText;
    }

    /**
     * posts an info that some values are updated for a progress bar drawn in a dialog.
     * @param update the notification info for one progress bar
     */
    public void postProgressUpdate(ProgressUpdate update) {
        // Sent as code 6 with arg1 at 0, which routes the update to the dual dialog created by
        // code 5.
        Message msg = new Message();
        msg.what = 6;
        msg.obj = update;
        this.sendMessage(msg);
    }
}
