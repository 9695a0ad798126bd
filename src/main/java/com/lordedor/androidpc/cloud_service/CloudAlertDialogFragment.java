/*
 * Shows a prebuilt AlertDialog inside a retained DialogFragment and passes its dismissal on to a
 * callback set by the creator.
 */
package com.lordedor.androidpc.cloud_service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class CloudAlertDialogFragment extends DialogFragment {
	public AlertDialog dialog;
	public DialogInterface.OnDismissListener dismissListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Retained so the same fragment and dialog survive a configuration change.
		setRetainInstance(true);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle state){
		return dialog;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog){
		super.onDismiss(dialog);
		dismissListener.onDismiss(dialog);
	}
}
