/*
 * Alert dialog holding a header and two horizontal progress bars, each with a label beneath it;
 * callers update the bars, header and primary label through the public fields and show or hide
 * each bar-and-label pair with the visibility setters.
 */
package com.tf.thinkdroid.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class DualProgressDialog extends AlertDialog implements DialogInterface.OnClickListener {
	
    public TextView headerLabel;
    public ProgressBar primaryProgress;
    public TextView primaryLabel;
    public ProgressBar secondaryProgress;
    private TextView secondaryLabel;
    
	public DualProgressDialog(Context context) {
		super(context);
		// header, then each bar above its label
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		// Converts 16 dp to pixels, so at density 2.0 the padding is 32 px on every side.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		content.setPadding(pad, pad, pad, pad);
		headerLabel = new TextView(context);
		// The horizontal style attribute gives a determinate bar instead of the default spinner.
		primaryProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		primaryLabel = new TextView(context);
		secondaryProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		secondaryLabel = new TextView(context);
		content.addView(headerLabel);
		content.addView(primaryProgress);
		content.addView(primaryLabel);
		content.addView(secondaryProgress);
		content.addView(secondaryLabel);
		setView(content);
	}
	
    @Override
    public final void setTitle(CharSequence title) {
    	super.setTitle(title);
    }

	public final void setPrimaryVisible(boolean visible){
		// GONE rather than INVISIBLE frees the space, so the dialog shrinks when a pair is hidden.
		int visibility = (visible? View.VISIBLE : View.GONE);
		primaryProgress.setVisibility(visibility);
		primaryLabel.setVisibility(visibility);
	}

	public final void setSecondaryVisible(boolean visible){
		int visibility = (visible? View.VISIBLE : View.GONE);
		secondaryProgress.setVisibility(visibility);
		secondaryLabel.setVisibility(visibility);
	}

	public final void setSecondaryText(String text){
		secondaryLabel.setText(text);
	}

	@Override
	public final void onClick(DialogInterface dlg, int which) {
	}
}
