/*
 * Builds a two-button alert: OK opens the HWP viewer's store page through LauncherUtils, and
 * Cancel only closes it.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

/**
 * Shown when no installed app opens an HWP document: offers the store page of the HWP viewer.
 */
public class ConfirmHwpInstallDialogFragment extends DialogFragment {

	/** Store id of the HWP viewer, named like the other viewers' ids in LauncherUtils. */
	private static final String HWP_VIEWER_PACKAGE = "com.lordedor.office.hwp.viewer.hwp_viewer_apk";

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setMessage(R.string.confirm_hwpviewer_install_des)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The alert closes on its own after this runs, as AlertDialog buttons
						// dismiss after their listener.
						LauncherUtils.openGalaxyAppsPage(getActivity(), HWP_VIEWER_PACKAGE);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.create();
	}
}
