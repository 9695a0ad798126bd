/*
 * Asks the user to confirm a deletion in a MessageDialog and hands the dialog's confirmed flag to
 * a ConfirmListener on dismissal. The description resource and the message come from the
 * arguments, and the width depends on whether the device is a ten-inch tablet. onStart may close
 * the dialog at once.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

public class ConfirmDeleteDialogFragment extends DialogFragment
{
	public interface ConfirmListener
	{
		public boolean shouldDismiss();
		public void onConfirm(boolean result);
	}

	/**
	 * Public and set by the caller; when it is null, onStart closes the dialog and nothing is
	 * reported.
	 */
	public ConfirmListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Set Description Ref.Id
		int resId = R.string.confirm_deletion_des;
		// Without arguments, or without a des_res_id entry, the default deletion description is
		// kept.
		if (getArguments() != null)
			resId = getArguments().getInt("des_res_id", R.string.confirm_deletion_des);

		MessageDialog dialog = new MessageDialog(getActivity(), resId, null);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		int dialog_width = 0;
		if (LauncherUtils.isTenInchTablet(getActivity()))
			dialog_width = getResources().getDimensionPixelSize(R.dimen.dialog_confirm_delete_width_10);
		else
			dialog_width = getResources().getDimensionPixelSize(R.dimen.dialog_confirm_delete_width);
		dialog.getWindow().setLayout(dialog_width, WindowManager.LayoutParams.WRAP_CONTENT);

		// Set Message
		Bundle bundle = getArguments();
		// The value under message is cast to String, so it must be a String or absent.
		if (bundle != null)
			dialog.setMessage((String) bundle.get("message"));

		return dialog;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Repeats the width choice from onCreateDialog on every resume and adds centre gravity.
		Window w = getDialog().getWindow();

		int dialog_width = 0;
		if (LauncherUtils.isTenInchTablet(getActivity()))
			dialog_width = getResources().getDimensionPixelSize(R.dimen.dialog_confirm_delete_width_10);
		else
			dialog_width = getResources().getDimensionPixelSize(R.dimen.dialog_confirm_delete_width);
		w.setLayout(dialog_width, WindowManager.LayoutParams.WRAP_CONTENT);
		w.setGravity(Gravity.CENTER);
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// A listener can stop the dialog from showing by returning true, and
		// dismissAllowingStateLoss does not throw once state is saved.
		if (listener == null || listener.shouldDismiss())
			dismissAllowingStateLoss();
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);

		if (listener != null)
		{
			// The cast holds because onCreateDialog always returns a MessageDialog.
			MessageDialog message = (MessageDialog) dialog;
			listener.onConfirm(message.confirmed);
		}
	}

	@Override
	public void onDestroyView()
	{
		// This keeps the view teardown on a configuration change from reaching onDismiss and
		// calling onConfirm without an answer from the user.
		if (getDialog() != null && getRetainInstance())
			getDialog().setDismissMessage(null);

		super.onDestroyView();
	}
}
