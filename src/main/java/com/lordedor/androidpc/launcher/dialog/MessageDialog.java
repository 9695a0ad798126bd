/*
 * Confirm dialog with the delete title and a given message; both buttons record the choice in
 * confirmed, pass it to the optional listener as BUTTON_POSITIVE or BUTTON_NEGATIVE, then dismiss.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordedor.androidpc.launcher.R;

/**
 * A yes/no message. confirmed is true only when the accept button closed it.
 */
public final class MessageDialog extends Dialog {

	boolean confirmed;
	private final TextView messageView;
	private final View content;

	public MessageDialog(Context context, int messageResId, final DialogInterface.OnClickListener clickListener) {
		super(context);
		// The content is set in onCreate, so callers may still request window features.
		content = View.inflate(context, R.layout.confirm_delete_dialog, null);
		((TextView) content.findViewById(R.id.dialog_title)).setText(R.string.dialog_title_delete);
		messageView = (TextView) content.findViewById(R.id.message);
		messageView.setText(messageResId);
		content.findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// confirmed is set before the listener runs so the listener can already read it;
				// dismiss comes last.
				confirmed = true;
				if (clickListener != null) {
					clickListener.onClick(MessageDialog.this, DialogInterface.BUTTON_POSITIVE);
				}
				dismiss();
			}
		});
		// Cancel and the close icon share this handler and both count as a negative answer; back
		// or an outside tap dismisses without it, leaving confirmed as it was.
		View.OnClickListener cancel = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmed = false;
				if (clickListener != null) {
					clickListener.onClick(MessageDialog.this, DialogInterface.BUTTON_NEGATIVE);
				}
				dismiss();
			}
		};
		content.findViewById(R.id.btn_cancel).setOnClickListener(cancel);
		content.findViewById(R.id.btn_close_dialog).setOnClickListener(cancel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(content);
	}

	/** Replaces the message; null keeps the one given at construction. */
	public void setMessage(String message) {
		if (message != null) {
			messageView.setText(message);
		}
	}
}
