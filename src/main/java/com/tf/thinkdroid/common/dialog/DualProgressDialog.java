package com.tf.thinkdroid.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Two progress bars, each with its own label. The visibility setters act on a bar and its label
 * together.
 */
public final class DualProgressDialog extends AlertDialog implements DialogInterface.OnClickListener {
	
    public TextView headerLabel;
    public ProgressBar primaryProgress;
    public TextView primaryLabel;
    public ProgressBar secondaryProgress;
    private TextView secondaryLabel;
    
	public DualProgressDialog(Context context) {
		super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
	}
	
    @Override
    public final void setTitle(CharSequence title) {
    	super.setTitle(title);
    }

	/**
	 * GONE removes the pair from layout rather than leaving blank space.
	 */
	public final void setPrimaryVisible(boolean visible){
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

	/**
	 * Clicks do nothing here, but AlertDialog still dismisses itself after any of its buttons is
	 * pressed.
	 */
	@Override
	public final void onClick(DialogInterface dlg, int which) {
	}
}
