/*
 * On start, checks the two required permissions and finishes at once if both are granted.
 * Otherwise it opens this package's CHECK_PERMISSION activity with the missing ones. On a result
 * carrying actionId 100 with every permission granted, it starts the service_intent passed in this
 * activity's extras. It then notifies ACCOUNT_URI observers and finishes.
 */
package com.lordedor.androidpc.cloud_service;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.common.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudPermissionCheckActivity extends Activity {

	public static final String[] requiredPermissions = { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.GET_ACCOUNTS" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String[] modifiedRequiredPermissions = requiredPermissions;
		// The filtered array must keep every required permission; a shorter result means one is
		// not declared, and startup stops with an exception.
		modifiedRequiredPermissions = PermissionUtils.filterRequestedPermissions(this, modifiedRequiredPermissions);
		if (modifiedRequiredPermissions == null || requiredPermissions == null ||
			requiredPermissions.length != modifiedRequiredPermissions.length) {
			throw new IllegalArgumentException("Use invalid permissions. Check your AndroidManifest.xml");
		}
		
		int[] results = PermissionUtils.checkPermissions(this, requiredPermissions);
		if (PermissionUtils.allGranted(results)) {
			finish();
			return;
		}
		

		List<String> checkList = new ArrayList<String>();

		// results follow the order of requiredPermissions, so index i maps back to the permission
		// name.
		for (int i = 0; i < results.length; ++i) {
			if (results[i] != PackageManager.PERMISSION_GRANTED)
				checkList.add(requiredPermissions[i]);
		}

		if (checkList.size() > 0) {
			String[] checkArr = checkList.toArray(new String[checkList.size()]);
			try {
				Intent intent = new Intent("com.tf.intent.action.CHECK_PERMISSION");
				intent.setPackage(getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				intent.putExtra("isResumeable", true);
				intent.putExtra("actionId", 100);
				intent.putExtra("requirePermissions", checkArr);
				intent.putExtra("checkCorePermission", false);
				// Request code 3 is the one handled in onActivityResult below.
				startActivityForResult(intent, 3);
			} catch (ActivityNotFoundException e) {
				Log.e("RequestPermission", e.getMessage());
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// No result data, for example after a cancel, just ends the activity.
		if (data == null){
			finish();
			return;
		}
		
		int[] grantResults = data.getIntArrayExtra("grantResults");

		// For request code 1 the activity finishes only when something was denied; otherwise it
		// stays open.
		if (requestCode == 1) {
			if (!PermissionUtils.allGranted(grantResults)) {
				finish();
			}
		} else if (requestCode == 3) {
			data.getStringArrayExtra("permissions");

			// The service is started only when the reply echoes actionId 100 and every permission
			// was granted.
			if (data.getIntExtra("actionId", -1) == 100) {
				if (PermissionUtils.allGranted(grantResults)) {
					Intent intent = (Intent) getIntent().getExtras().get("service_intent");
					startService(intent);
				}
			}
			
			// Observers of ACCOUNT_URI are notified whether or not the permissions were granted.
			getContentResolver().notifyChange(CloudServiceConstants.ACCOUNT_URI, null);
			finish();
		}
	}

}
