/*
 * A PolicyDialog that shows a subscribe message with cancel and subscribe buttons, both handled by
 * its own onClick. Choosing subscribe opens the pro plans web page through a view intent; either
 * button then dismisses the dialog.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lordedor.androidpc.common.policy.PolicyDialog;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.office.common.branonia.BranoniaUrls;

public final class SubscribeDialog extends PolicyDialog implements
		DialogInterface.OnClickListener {

	/** Constructor */
	public SubscribeDialog(Context context) {
		super(context);
		setMessage(R.string.branonia_dlg_subscribe_content);
		createDialog(context);
	}

	@Override
	public final AlertDialog.Builder customizeBuilder(AlertDialog.Builder builder) {
		builder.setNegativeButton(R.string.dialog_cancel, this);
		builder.setPositiveButton(R.string.subscribe, this);
		return builder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// Open Web Page
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(BranoniaUrls.PRO_PLANS_URL));
			// FLAG_ACTIVITY_NEW_TASK lets the page open from a context that is not an Activity,
			// since getContext is used here.
			intent.addFlags(
					Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			IntentUtils.tryStartActivity(getContext(), intent);
		}
		dialog.dismiss();
	}
}
