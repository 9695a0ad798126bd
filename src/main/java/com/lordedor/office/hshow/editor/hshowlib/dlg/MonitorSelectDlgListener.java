/*
 * Forwards a click on the dialog's own close button to the owner's onClose hook and returns false;
 * onCloseDialog does nothing.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import com.lordedor.androidpc.common.control.container.Dialog;

public final class MonitorSelectDlgListener implements Dialog.IDialogListener {
	private final DisplaySelectionDialog owner;
	
	public MonitorSelectDlgListener(DisplaySelectionDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onClickOwnCloseButton(Dialog dialog) {
		owner.onClose();
		return false;
	}
	
	@Override
	public final void onCloseDialog(Dialog dialog) {
		
	}
}
