/*
 * An AlertDialog that collects a search string in one text field and records how it was closed.
 * Each edit passes through onTextChanged, which stores the end of the latest edit and enables or
 * dims the accept button, then through afterTextChanged, which cuts the text back to 50
 * characters. The accept button sets result to 1, and validText keeps the last text that passed
 * the check; the close and cancel buttons set result to 0. The confirmed flag is reset in onStart,
 * so onStop can force result back to 0 when the dialog is closed without any of the three buttons.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.util.InvalidNameFilter;

public final class SearchDialog extends AlertDialog implements TextWatcher {
	/** Search View */
	EditText searchInput;
	private Button acceptButton;
	private boolean focusRequested;
	private int cursorPosition;
	private Toast limitToast;
	private boolean confirmed;

	/**
	 * When true, text shorter than 2 characters keeps the accept button disabled, in addition to
	 * the empty-text check.
	 */
	boolean requireMinLength;
	String validText;
	/**
	 * Stays 0 unless the accept button was pressed during the latest showing; read after the
	 * dialog closes.
	 */
	int result = 0;

	@Override
	public Bundle onSaveInstanceState() {
		Bundle outState = super.onSaveInstanceState();
		// Stored under "searchTo" so onRestoreInstanceState can put the same text back through
		// setSearchText.
		outState.putString("searchTo", searchInput.getText().toString());
		return outState;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		setSearchText(savedInstanceState.getString("searchTo"));
	}

	@Override
	protected void onStart() {
		super.onStart();
		confirmed = false;
		// The watcher is attached only while the dialog is shown, so text set beforehand through
		// setSearchText does not reach onTextChanged; the direct updateAcceptState call below
		// brings the button state up to date for that text.
		searchInput.addTextChangedListener(this);
		searchInput.selectAll();
		updateAcceptState(searchInput.getText().toString());
	}

	@Override
	protected void onStop() {
		super.onStop();
		searchInput.removeTextChangedListener(this);
		if (!confirmed)
			result = 0;
	}

	/** Constructor */
	public SearchDialog(Context context) {
		super(new ContextThemeWrapper(context,
				android.R.style.Theme_Holo_Light_Dialog));
		// False lets the first window focus gain post the keyboard request; it becomes true after
		// that request runs and goes back to false when any button closes the dialog.
		focusRequested = false;
		// -1 until the first onTextChanged sets it to the end of the latest edit.
		cursorPosition = -1;
		limitToast = null;
		requireMinLength = false;
		confirmed = false;

		View dialogContent = View.inflate(context, R.layout.search_dialog,
				null);
		setView(dialogContent);
		((TextView) dialogContent.findViewById(R.id.dialog_title))
				.setText(R.string.dialog_title_search);

		// Search View
		searchInput = (EditText) dialogContent.findViewById(R.id.enter_text);
		searchInput.setPrivateImeOptions("inputType=filename");
		searchInput
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView textView,
												  int actionId, KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_DONE
								|| (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
							// Returning false leaves the action unconsumed; focus moves to the
							// accept button only if updateAcceptState made it focusable.
							acceptButton.requestFocus();
						}
						return false;
					}
				});
		// Every edit goes through InvalidNameFilter before the text watcher sees the result.
		searchInput.setFilters(new InputFilter[]{new InvalidNameFilter(getContext())});
		setCanceledOnTouchOutside(false);

		acceptButton = (Button) dialogContent.findViewById(R.id.btn_accept);
		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmed = true;
				result = 1;
				focusRequested = false;
				dismiss();
			}
		});
		dialogContent.findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmed = true;
				result = 0;
				focusRequested = false;
				dismiss();
			}
		});
		dialogContent.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmed = true;
				result = 0;
				focusRequested = false;
				dismiss();
			}
		});
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Once the posted request has run, focusRequested blocks further requests on later focus
		// gains until a button press clears it.
		if (hasFocus && !focusRequested) {
			searchInput.postDelayed(new Runnable() {
				@Override
				public void run() {
					searchInput.requestFocus();
					((InputMethodManager) getContext().getSystemService(
							"input_method")).showSoftInput(searchInput, 1);
					focusRequested = true;
				}
			}, 100);
		}
	}

	public void setSearchText(String sText) {
		searchInput.setText(sText);
	}

	/**
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence,
	 *      int, int, int)
	 */
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	public void afterTextChanged(Editable s) {
		// Cap of 50 chars: the overflow is removed from the end of the latest edit backwards.
		// E.g. 3 chars typed at the end of 49 (edit end 52) gives 52, and delete(50, 52) leaves 50.
		// The delete re-enters here with ≤50 chars, so it does not loop.
		if (s.length() > 50) {
			s.delete(cursorPosition - (s.length() - 50), cursorPosition);
			// The Toast is built once and reused, so repeated overflows show the same instance.
			if (limitToast == null)
				limitToast = Toast.makeText(getContext(),
						getContext().getString(R.string.msg_exceed_filename_limit,
								Integer.valueOf(50)), Toast.LENGTH_SHORT);
			limitToast.show();
		}
	}

	/**
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int,
	 *      int, int)
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// start + count is the end of the inserted text, e.g. pasting 3 characters at index 10
		// gives 13, which afterTextChanged uses as the end of the range it deletes.
		cursorPosition = start + count;
		updateAcceptState(s.toString().trim());
	}

	private void updateAcceptState(String text) {
		// Trimmed whitespace counts as empty, e.g. "   " becomes "" and disables the button.
		boolean isValid = (!TextUtils.isEmpty(text));
		if (requireMinLength && text.length() < 2)
			isValid = false;
		if (isValid)
			validText = text;
		acceptButton.setEnabled(isValid);
		// A disabled button is also made unfocusable, so the editor-action handler's requestFocus
		// cannot land on it.
		acceptButton.setFocusable(isValid);
		if (isValid)
			acceptButton.setAlpha(1.0f);
		else
			acceptButton.setAlpha(0.5f);
	}
}
