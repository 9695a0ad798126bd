/*
 * Asks whether an upload for the loding row given by _id may go ahead. Confirming sets the row's
 * state to 10 and starts CloudService's upload for that row with update_wificheck false. Declining
 * sets it to 15 and starts an upload check. Closing the dialog in any way ends the activity, and
 * pausing or destroying the activity dismisses the dialog.
 */
package com.lordedor.androidpc.cloud_service;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.lordedor.androidpc.common.LordedorActivity;

public class CloudWifiConfirmDialogActivity extends LordedorActivity {
	/**
	 * 0 means the _id extra was missing.
	 */
	int rowId;
	CloudAlertDialogFragment dialogFragment;

	@Override
	public void onDestroy() {
		if (dialogFragment != null) {
			dialogFragment.dismiss();
			dialogFragment = null;
		}

		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rowId = getIntent().getIntExtra("_id", 0);

		if (rowId == 0) {
			// Without a row there is nothing to confirm.
			finish();
		} else {
			if (dialogFragment == null) {
				AlertDialog dialog = CloudUtils.createConfirmDialog(CloudWifiConfirmDialogActivity.this, new View.OnClickListener() {
					public void onClick(View v) {
						CloudUtils.updateLodingState(CloudWifiConfirmDialogActivity.this, rowId, 10);
						Intent serviceIntent = new Intent();
						serviceIntent.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
						serviceIntent.setAction(CloudServiceConstants.ACTION_UPLOAD);
						serviceIntent.putExtra("_id", rowId);
						serviceIntent.putExtra("update_wificheck", false);
						startService(serviceIntent);
						// Dismissing the fragment leads to the dismiss listener below, which
						// finishes the activity.
						dialogFragment.dismiss();
					}
				}, new View.OnClickListener() {
					public void onClick(View v) {
						CloudUtils.updateLodingState(CloudWifiConfirmDialogActivity.this, rowId, 15);
						Intent serviceIntent = new Intent();
						serviceIntent.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
						serviceIntent.setAction(CloudServiceConstants.ACTION_UPLOAD_CHECK);
						startService(serviceIntent);
						if(dialogFragment != null) dialogFragment.dismiss();
					}
				});

				dialog.setOnShowListener(new DialogInterface.OnShowListener() {
					public void onShow(DialogInterface dialog) {
					}
				});
				dialogFragment = CloudUtils.showAlertDialogFragment(getFragmentManager(), dialog, new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						// Cleared before finishing so onPause and onDestroy do not dismiss the
						// fragment again.
						dialogFragment = null;
						finish();
					}
				});
			}
		}
	}

	@Override
	public void onPause() {
		if (dialogFragment != null) {
			// Leaving the foreground closes the dialog, so the confirmation never outlives the
			// visible activity.
			dialogFragment.dismiss();
		}
		super.onPause();
	}
}
