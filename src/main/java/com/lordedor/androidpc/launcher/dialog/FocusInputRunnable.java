/*
 * Moves focus to the search dialog's input field and asks the input method service to show the
 * soft keyboard for it.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.view.inputmethod.InputMethodManager;

final class FocusInputRunnable implements Runnable {
	final SearchDialog searchDialog;

	FocusInputRunnable(SearchDialog dialog) {
		searchDialog = dialog;
	}

	public void run() {
		searchDialog.searchInput.requestFocus();
		((InputMethodManager) searchDialog.getContext().getSystemService(
				"input_method")).showSoftInput(searchDialog.searchInput, 1);
	}
}
