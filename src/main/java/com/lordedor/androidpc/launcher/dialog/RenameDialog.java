/*
 * Edits a name in an AlertDialog that has its own buttons: the caller sets itemType, existNames
 * and the name, shows it, and reads result and getName() after dismissal. While shown, each text
 * change reruns updateAcceptState, which shows a clash message and enables Accept only for a
 * changed, non-empty name not taken by another item.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.util.InvalidNameFilter;

import java.util.Vector;

/**
 * Asks for a new name of a file (itemType 1) or folder (itemType 0). result is 1 when the rename
 * was confirmed and 0 otherwise. Names in existNames (lower case) are refused, ignoring case.
 */
public final class RenameDialog extends AlertDialog implements TextWatcher {

	/** Focuses the name field and shows the keyboard. */
	static final class FocusInputRunnable implements Runnable {
		private final RenameDialog dialog;

		FocusInputRunnable(RenameDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void run() {
			dialog.nameInput.requestFocus();
			((InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(dialog.nameInput, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	final EditText nameInput;
	private final TextView messageView;
	private final Button acceptButton;
	/**
	 * The first name given to setName; later calls keep it, so it stays the name being renamed
	 * from.
	 */
	private String originalName;

	int itemType = 1;
	/**
	 * Must hold lower-case names, since the clash check looks up name.toLowerCase().
	 */
	Vector<String> existNames;
	/**
	 * 1 after Accept, 0 after cancel, close or any other dismissal; reset to 0 on each start.
	 */
	int result = 0;

	public RenameDialog(Context context, DialogInterface.OnClickListener unused) {
		// Uses a Holo light dialog theme, while the layout is inflated with the caller's own
		// context.
		super(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
		View content = View.inflate(context, R.layout.rename_dialog, null);
		setView(content);
		((TextView) content.findViewById(R.id.dialog_title)).setText(R.string.dialog_title_rename);
		nameInput = (EditText) content.findViewById(R.id.enter_text);
		nameInput.setFilters(new InputFilter[] { new InvalidNameFilter(context) });
		messageView = (TextView) content.findViewById(R.id.message);
		acceptButton = (Button) content.findViewById(R.id.btn_accept);
		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				result = 1;
				dismiss();
			}
		});
		View.OnClickListener cancel = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				result = 0;
				dismiss();
			}
		};
		content.findViewById(R.id.btn_cancel).setOnClickListener(cancel);
		content.findViewById(R.id.btn_close_dialog).setOnClickListener(cancel);
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The watcher is attached only while shown, so setName before show() triggers no check;
		// this call brings the button and message up to date.
		result = 0;
		nameInput.addTextChangedListener(this);
		updateAcceptState();
	}

	@Override
	protected void onStop() {
		super.onStop();
		nameInput.removeTextChangedListener(this);
	}

	public void setName(String name) {
		// originalName is fixed by the first call, even when that name is null.
		if (originalName == null) {
			originalName = name;
		}
		nameInput.setText(name);
		if (name != null) {
			nameInput.setSelection(name.length());
		}
	}

	public String getName() {
		return nameInput.getText().toString().trim();
	}

	private void updateAcceptState() {
		String name = getName();
		// A listed name counts as taken unless it matches the original ignoring case. Example:
		// original "Report.doc", typing "report.doc" is not taken and differs from the original,
		// so a case-only rename is allowed; typing "Report.doc" equals the original and leaves
		// Accept disabled.
		boolean exists = existNames != null && existNames.contains(name.toLowerCase()) && !name.equalsIgnoreCase(originalName);
		messageView.setVisibility(exists ? View.VISIBLE : View.GONE);
		if (exists) {
			// Folders get a fixed message; files get one formatted with the typed name.
			messageView.setText(itemType == 0 ? getContext().getString(R.string.msg_exist_folder_name)
					: getContext().getString(R.string.save_as_msg_existing_file, name));
		}
		acceptButton.setEnabled(name.length() > 0 && !exists && !name.equals(originalName));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateAcceptState();
	}
}
