/*
 * A retained fragment that wraps a SortByDialog and reports the chosen sort to the listener on
 * dismiss. setSortType and setSortOrder store the values and also push them into a live dialog; a
 * newly created dialog picks them up on first creation. On dismiss the listener receives whether
 * the result was 1, the ascending flag and the list's checked position. A fragment restored from
 * saved state dismisses itself.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

public class SortByDialogFragment extends DialogFragment {
	
	public static interface SortListener {
		void onSortChanged(boolean valid, boolean ascending, int type);
	}
	
	public SortListener listener;
	/**
	 * Both default to 0 and are applied only when the dialog is built without saved state.
	 */
	private int sortType = 0;
	private int sortOrder = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			dismiss();
		}
		
		setRetainInstance(true);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		SortByDialog d = new SortByDialog(getActivity());
		if (savedInstanceState == null) {
			// 처음 만들어질 때만 적용
			d.setCheckedPosition(sortType);
			d.setSortOrder(sortOrder);
		}
		return d;
	}
	
	public void onResume() {
		super.onResume();

		// The width comes from a phone-specific dimension on phone layouts and from a sort-dialog
		// dimension otherwise. Both are centered with wrap-content height.
		if (LauncherUtils.isPhoneLayout(getActivity())) {
			Window dialogWindow = getDialog().getWindow();
			int width = getResources().getDimensionPixelSize(R.dimen.dialog_width_phone);
			dialogWindow.setLayout(width, LayoutParams.WRAP_CONTENT);
			dialogWindow.setGravity(Gravity.CENTER);
		} else {
			Window dialogWindow = getDialog().getWindow();
			int width = getResources().getDimensionPixelSize(R.dimen.dialog_sortby_width);
			dialogWindow.setLayout(width, LayoutParams.WRAP_CONTENT);
			dialogWindow.setGravity(Gravity.CENTER);
		}
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		SortByDialog dialogView = (SortByDialog) dialog;
		
		if (listener != null && dialogView != null) {
			// on dismissed
			if (dialogView.result == 1) {
				listener.onSortChanged(true, dialogView.ascending, dialogView.list.getCheckedItemPosition());
			} else {
				listener.onSortChanged(false, dialogView.ascending, dialogView.list.getCheckedItemPosition());
			}
		}
		
		// The listener is called before super.onDismiss, while the dialog's list is still
		// readable.
		super.onDismiss(dialog);
	}

	public final void setSortType(int type) {
		// With no dialog showing, the value is only stored and takes effect on the next first-time
		// creation.
		if (getDialog() != null) {
			((SortByDialog) getDialog()).setCheckedPosition(type);
		}
		this.sortType = type;
	}

	public final void setSortOrder(int order) {
		if (getDialog() != null) {
			((SortByDialog) getDialog()).setSortOrder(order);
		}
		this.sortOrder = order;
	}

}
