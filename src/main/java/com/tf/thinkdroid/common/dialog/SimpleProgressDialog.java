/*
 * Alert dialog with a message, a horizontal progress bar and a sub-message stacked vertically.
 * setProgress switches the bar between determinate and indeterminate modes, and
 * setCancelButtonEnabled chooses whether cancelling comes from a button or from a touch outside.
 * The dialog is its own click listener and turns a negative-button press into a cancel.
 */
package com.tf.thinkdroid.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tf.thinkdroid.common.R;

public final class SimpleProgressDialog extends AlertDialog implements DialogInterface.OnClickListener {
	
	public ProgressBar progressBar;
	private TextView messageView;
    private TextView subMessageView;
    
	public SimpleProgressDialog(Context context) {
		super(context);
		// message, bar and sub-message, top to bottom
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		// Converts 16 dp to pixels, so at density 2.0 the padding is 32 px.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		content.setPadding(pad, pad, pad, pad);
		messageView = new TextView(context);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		subMessageView = new TextView(context);
		content.addView(messageView);
		content.addView(progressBar);
		content.addView(subMessageView);
		setView(content);
	}
	
    @Override
    public final void setTitle(CharSequence title) {
    	super.setTitle(title);
    }
    
    public final void setProgressMessage(String title) {
    	messageView.setText(title);
    }

    public final void setProgress(int value, int total) {
		// A negative value only starts the indeterminate animation and keeps the stored progress
		// and maximum; setProgress(-1, 10) leaves both unchanged.
		if(value >= 0){
			progressBar.setIndeterminate(false);
		
			if(progressBar.getProgress() == value && progressBar.getMax() == total){
				// skip duplicated information
				return;
			}

			progressBar.setProgress(value);
			progressBar.setMax(total);
		}else{
			progressBar.setIndeterminate(true);
		}
	}
    
    public final void setSubMessage(String title) {
        subMessageView.setText(title);
    }
    
    public final void setProgressVisible(boolean visible){
        int visibility = (visible? View.VISIBLE : View.GONE);
        // The sub-message is hidden together with the bar.
        progressBar.setVisibility(visibility);
        subMessageView.setVisibility(visibility);
    }
    
    public final void setCancelButtonEnabled(boolean enabled){
    	if(enabled){
    		String cancelMsg = getContext().getString(R.string.cancel);
    		this.setButton(BUTTON_NEGATIVE, cancelMsg, this);
    		
    		// Back still cancels in both branches; with the button an outside touch is ignored,
    		// without it an outside touch cancels the dialog.
    		this.setCancelable(true);
    		this.setCanceledOnTouchOutside(false);
    	}else{
    		this.setCancelable(true);
    		this.setCanceledOnTouchOutside(true);
    	}
    }

	@Override
	public final void onClick(DialogInterface dlg, int which) {
		// Only the negative button is handled; cancel rather than dismiss also runs any registered
		// cancel listener.
		switch (which) {
		case BUTTON_NEGATIVE:
			dlg.cancel();
			break;
		}
	}
}
