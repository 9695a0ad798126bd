/*
 * Shows a one-button dialog and finishes the activity when it is dismissed, whether by the button,
 * by back, or by a touch outside it.
 */
package com.lordedor.androidpc.cloud_service;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lordedor.androidpc.common.LordedorActivity;

/**
 * 서버에서 바뀐 문서가 있음을 알린다. 바뀐 문서마다 로딩 테이블에 loding_type 2, loding_state 100 인
 * 행이 먼저 들어가고(열려 있는 편집기는 LocalFileObserver 로 이를 받는다), 이 화면은 한 번만 뜬다.
 */
public class CloudContinutyConfirm extends LordedorActivity {

	/**
	 * Kept so onDestroy can close a dialog that is still open and avoid a leaked window.
	 */
	private AlertDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A null listener still lets the OK button dismiss the dialog, and the dismiss listener
		// then finishes the activity.
		dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.cloud_continuty)
				.setMessage(R.string.cloud_continuty_change)
				.setPositiveButton(android.R.string.ok, null)
				.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				finish();
			}
		});
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		if (dialog != null && dialog.isShowing()) {
			// The listener is removed first so that dismissing here, during destroy, does not call
			// finish again.
			dialog.setOnDismissListener(null);
			dialog.dismiss();
		}
		dialog = null;
		super.onDestroy();
	}
}
