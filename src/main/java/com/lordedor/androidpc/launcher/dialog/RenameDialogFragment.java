/*
 * Hosts a RenameDialog in a retained DialogFragment. The dialog is filled from the "filename",
 * "isDirectory" and "exist_names" arguments, and on dismiss the listener receives a validity flag
 * and the entered name. Because the instance is retained, onDestroyView saves the typed name in
 * pendingName, and onCreateDialog restores it when the view is rebuilt. onStart closes the dialog
 * at once if there is no listener or if the listener asks for it.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Vector;

public class RenameDialogFragment extends DialogFragment {
	
	public static interface RenameListener {
		boolean shouldDismiss();
		void onRenamed(boolean valid, String name);
	}

	public RenameListener listener;
	private CharSequence pendingName = null;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The retained instance keeps the listener field and pendingName across configuration
		// changes.
		setRetainInstance(true);
	}

	public static RenameDialogFragment newInstance() {
		return new RenameDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		String filename = bundle.getString("filename");
		RenameDialog renameDialog = new RenameDialog(getActivity(), null);
		if (bundle.getBoolean("isDirectory", false)) {
			// itemType 0 marks a directory and 1 marks a file; a missing "isDirectory" argument
			// counts as a file.
			renameDialog.itemType = 0;
		} else {
			renameDialog.itemType = 1;
		}
		renameDialog.setName(filename);
		// existNames is replaced only when the argument holds at least one name; otherwise the
		// dialog keeps its own default.
		if(bundle.getStringArray("exist_names") != null && bundle.getStringArray("exist_names").length > 0) {
			renameDialog.existNames = new Vector<String>(Arrays.asList(bundle.getStringArray("exist_names")));
		}
		// A name saved in onDestroyView overrides the original filename, so text typed before a
		// rotation survives.
		if (pendingName != null) {
			renameDialog.setName(pendingName.toString());
		}
		return renameDialog;
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    // Without a listener the result would have nowhere to go. dismissAllowingStateLoss lets
	    // the dialog close even after the host state has been saved.
	    if (listener == null || listener.shouldDismiss()) {
	    	dismissAllowingStateLoss();
	    }
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (getDialog() != null) {
			RenameDialog dialog = (RenameDialog) getDialog();
			// The input is focused after a 500 ms delay instead of at once.
			dialog.nameInput.postDelayed(new RenameDialog.FocusInputRunnable(dialog), 500);
		}
	}
	
	/**
	 * Keeps the entered name and clears the dismiss message of a retained dialog
	 * so it is not dismissed along with the view.
	 */
	@Override
	public void onDestroyView() {
		RenameDialog dialog = (RenameDialog) getDialog();
		if (dialog != null) {
			pendingName = dialog.getName();
		}
		if (getDialog() != null && getRetainInstance()) {
		    getDialog().setDismissMessage(null);
		}
	    super.onDestroyView();
	}

	public void onDismiss(DialogInterface dialogInterface) {
		super.onDismiss(dialogInterface);
		if (listener != null) {
			RenameDialog dialog = (RenameDialog) dialogInterface;
			// Any nonzero result counts as valid, and the name is passed even when the result is
			// not valid.
			boolean valid = (dialog.result != 0);
			String name = dialog.getName();
			listener.onRenamed(valid, name);
		}
	}

}
