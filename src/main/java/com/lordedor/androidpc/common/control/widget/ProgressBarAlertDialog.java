/*
 * Shows a dialog with an indeterminate spinner and a message that the user cannot cancel. The
 * content view is inflated once in the constructor and set on the builder; the dialog itself is
 * created on the first show and reused after that. dismiss makes the dialog cancelable again
 * before closing it, and setMessage updates the text view kept from inflation. The context must be
 * an Activity, because getView casts it to read the display size.
 */
package com.lordedor.androidpc.common.control.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.R;

@SuppressWarnings("deprecation")
public class ProgressBarAlertDialog {

	/**
	 * Background of the inflated layout, parsed once when the class loads.
	 */
	private static final int BACKGROUND_COLOR = Color.parseColor("#6182d6");

	protected AlertDialog dialog = null;
	protected AlertDialog.Builder builder = null;

	private Context context;
	protected int fontSize;

	private TextView contentText;

	public ProgressBarAlertDialog(Context context, int fontSize) {
		super();

		this.context = context;
		this.fontSize = fontSize;
		this.builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		this.builder.setView(getView());
	}

	/**
	 * Only drops references; it does not dismiss a dialog that is still showing.
	 */
	public void destroy() {
		context = null;
		dialog = null;
		builder = null;
		contentText = null;
	}

	public void show() {
		// Created on the first call and reused for later calls.
		if ( dialog == null ) {
			dialog = builder.create();
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		}

		if ( dialog != null ){
			// While shown, neither a touch outside nor the back key closes the dialog.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	public void dismiss() {
		if ( dialog != null ) {
			// Restores cancelability so the dialog is back in the default state if shown again.
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			dialog.dismiss();
		}
	}

	public void setMessage(String message) {
		// contentText is null after destroy, so the message is then ignored.
		if (contentText != null) {
			contentText.setText(message);
		}
	}

	protected View getView() {
		View v = LayoutInflater.from(context).inflate(R.layout.custom_progress_alertdialog, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.progress_layout);
		layout.setBackgroundColor(BACKGROUND_COLOR);

		contentText = (TextView) v.findViewById(R.id.progress_message);
		ProgressBar progressBar =  (ProgressBar) v.findViewById(R.id.progress_bar);
		progressBar.setIndeterminate(true);

		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Uses the shorter screen side: 1080x1920 gives 1080, and 70% of that sets a max width of
		// 756 pixels.
		int activityWidth = (metrics.widthPixels < metrics.heightPixels)? metrics.widthPixels : metrics.heightPixels;
		int maxWidth = (int) (activityWidth * 0.7f);
		contentText.setMaxWidth(maxWidth);
		// fontSize is read as pixels, not sp.
		contentText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, fontSize);

		return v;
	}
}
