/*
 * Subclasses supply the buttons through customizeBuilder. createDialog applies the message first,
 * then the subclass's changes, and stores the built dialog in the public field for showing.
 * setMessage must be called before createDialog to take effect.
 */
package com.lordedor.androidpc.common.policy;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Base of the licence/subscription dialogs: a message and the buttons a subclass adds in
 * customizeBuilder. createDialog builds {@link #dialog}.
 */
public abstract class PolicyDialog {

	private final Context context;
	private int messageId;
	/**
	 * Null until createDialog runs; each call replaces it with a new dialog.
	 */
	public AlertDialog dialog;

	public PolicyDialog(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setMessage(int messageId) {
		this.messageId = messageId;
	}

	public abstract AlertDialog.Builder customizeBuilder(AlertDialog.Builder builder);

	/**
	 * The builder uses the context passed here, not the one given to the constructor.
	 */
	public void createDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// An unset message id stays 0 and adds no message, leaving the text entirely to the
		// subclass.
		if (messageId != 0) {
			builder.setMessage(messageId);
		}
		dialog = customizeBuilder(builder).create();
	}
}
