/*
 * Shows a SearchDialog that starts with empty text and reports the dismiss result to the listener
 * as a success flag plus the dialog's validText. A fragment restored from saved state dismisses
 * itself in onCreate instead of being shown again. The optional "branonia" argument tightens the
 * dialog's input rules.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;

import com.lordedor.androidpc.launcher.util.FileNameFilter;

public class SearchDialogFragment extends DialogFragment {
	
	public static interface SearchListener {
		void onSearchSubmitted(boolean success, String text);
	}

	public SearchListener listener;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			// A restored instance closes right away rather than showing an empty search after
			// recreation.
			dismiss();
		}
		
		setRetainInstance(true);
	}

	public static SearchDialogFragment newInstance() {
		return new SearchDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		SearchDialog d = new SearchDialog(getActivity());
		d.setSearchText("");
		
		Bundle args = getArguments();
		// The "branonia" argument turns on requireMinLength and limits input to file-name
		// characters.
		if (args != null && args.getBoolean("branonia")) {
			d.requireMinLength = true;
			// The filter can only be attached when the dialog already has its input view.
			if (d.requireMinLength && d.searchInput != null) {
				d.searchInput.setFilters(new InputFilter[] { new FileNameFilter(d.getContext()) });
			}
		}
		return d;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (getDialog() != null) {
			SearchDialog dialog = (SearchDialog) getDialog();
			// The input is focused 500 ms after resume through FocusInputRunnable.
			dialog.searchInput.postDelayed(new FocusInputRunnable(dialog), 500);
		}
	}
	
	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		super.onDismiss(dialogInterface);
		if (listener != null) {
			SearchDialog dialog = (SearchDialog) dialogInterface;
			// Any nonzero result counts as success; validText comes from the dialog and is passed
			// as it stands.
			boolean valid = (dialog.result != 0);
			String searchText = dialog.validText;
			listener.onSearchSubmitted(valid, searchText);
		}
	}

}
