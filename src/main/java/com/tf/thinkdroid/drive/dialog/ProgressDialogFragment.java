/*
 * Shows a ProgressDialog whose settings come from the fragment arguments read in onCreate: title
 * resource, message, the indeterminate flag and whether the progress number is shown. The max
 * value is read from the arguments again when the dialog is built. The fragment is retained across
 * configuration changes, and onDestroyView clears the dialog's dismiss message so the retained
 * dialog outlives the torn-down view. Cancels reach cancelListener after the default handling.
 */
package com.tf.thinkdroid.drive.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lordedor.androidpc.cloud_service.R;

public class ProgressDialogFragment extends DialogFragment {

	/**
	 * The value -1 means no title, and onCreateDialog then skips setTitle.
	 */
	private int titleResId = -1;
	private String message;
	private boolean indeterminate = true;
	/**
	 * Like max below, -1 means unset; both are applied only in determinate mode, after the values
	 * taken from the arguments.
	 */
	private int progress = -1;
	private int max = -1;
	private boolean displayProgressNumber;
	private DialogInterface.OnCancelListener cancelListener;

	public static final String TAG = "ProgressDialogFragment";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance when the activity is recreated, so the fields read below survive;
		// onDestroyView checks this flag.
		setRetainInstance(true);

		Bundle args = getArguments();
		if (args != null) {
			titleResId = args.getInt("titleResId", -1);
			message = args.getString("message");
			// The key read here is "indeteminate"; a bundle that uses any other key leaves the
			// dialog indeterminate.
			indeterminate = args.getBoolean("indeteminate", true);
			displayProgressNumber = args.getBoolean("displayProgressNumber", true);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
	    dialog.setIndeterminate(indeterminate);
        if (titleResId != -1) {
            dialog.setTitle(titleResId);
        }
        // Determinate setup runs in this order: max from the arguments (0 if absent), horizontal
        // style, progress reset to 0, then any field values that are not -1.
        if (indeterminate == false) {
            Bundle args = getArguments();
            if (args != null) {
                dialog.setMax(args.getInt("max", 0));
            }
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setProgress(0);
            if (!displayProgressNumber) {
                // A null number format hides the current/max counter text while keeping the bar.
                dialog.setProgressNumberFormat(null);
            }
            if (progress != -1) {
                dialog.setProgress(progress);
            }
            if (max != -1) {
                dialog.setMax(max);
            }
        }
        if (message != null) {
            dialog.setMessage(message);
        } else {
            // With no message argument, a generic processing string is shown.
            dialog.setMessage(getActivity().getString(R.string.msg_processing));
        }
        return dialog;
	}
	
	@Override
	public void onDestroyView() {
	    if (getDialog() != null && getRetainInstance()) {
	        // Clearing the dismiss message stops the view's destruction from dismissing the
	        // retained dialog, so it is shown again after recreation.
	        getDialog().setDismissMessage(null);
	    }
	    super.onDestroyView();
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
	    super.onDismiss(dialog);
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
	    super.onCancel(dialog);
	    // The optional listener runs after the fragment's own cancel handling.
	    if (cancelListener != null) {
	        cancelListener.onCancel(dialog);
	    }
	}
}
