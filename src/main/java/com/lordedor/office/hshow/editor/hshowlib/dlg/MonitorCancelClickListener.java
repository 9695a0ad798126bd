/*
 * Cancel button handler: runs the owner's onCancel hook first and then dismisses the dialog.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;

public final class MonitorCancelClickListener implements View.OnClickListener {
	
	private final DisplaySelectionDialog owner;
	private final Dialog dialog;
	
	public MonitorCancelClickListener(DisplaySelectionDialog owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		owner.onCancel();
		dialog.dismiss();
	}
}
