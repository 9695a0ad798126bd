/*
 * OK button handler: dismisses the dialog first and then calls the owner's onConfirm hook, the
 * reverse of the cancel handler's order.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;

public final class MonitorOkClickListener implements View.OnClickListener {
	
	private final DisplaySelectionDialog owner;
	private final Dialog dialog;
	
	public MonitorOkClickListener(DisplaySelectionDialog owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		owner.onConfirm();
	}
}
