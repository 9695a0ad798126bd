/*
 * A retained progress DialogFragment that shows a title, a message, a progress bar, a percentage
 * and a count. The caller creates it with newInstance, passes "title", "message" and "max" as
 * arguments, and then pushes updates through updateProgress. The close and cancel buttons, as well
 * as a back press, cancel the dialog, and onCancel then notifies the listener. The view is torn
 * down and dismissed together, so the dialog does not outlive its view.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordedor.androidpc.launcher.R;

public class SingleLineProgressDialog extends DialogFragment  {
	private String title;
	private String message;
	private int max;
	
	private TextView messageView;
	private TextView progressMessageView;
	private TextView countView;
	private ProgressBar progressBar;
	/**
	 * Set only by newInstance; a fragment built with the no-argument constructor has none, and a
	 * cancel then notifies nobody.
	 */
	private ProgressCancelListener listener;

	public interface ProgressCancelListener {
		void onProgressCancelled();
	}

	public SingleLineProgressDialog() {
		super();
	}
	
	public static SingleLineProgressDialog newInstance(ProgressCancelListener listener) {
		SingleLineProgressDialog f = new SingleLineProgressDialog();
		f.listener = listener;
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setStyle(DialogFragment.STYLE_NO_TITLE , R.style.LauncherTheme_Dialog);
		setRetainInstance(true);
	    
		Bundle args = getArguments();
	    if (args != null) {
		    title = args.getString("title");
		    message = args.getString("message");
		    // getInt returns 0 when "max" is absent; the fallback of 1 applies only when there are
		    // no arguments at all.
		    max = args.getInt("max");
	    } else {
	    	max = 1;
	    }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_progress,container,false);
		
		((TextView) view.findViewById(R.id.dialog_title)).setText(title);
		// set title and message
		messageView = ((TextView) view.findViewById(R.id.message));
		messageView.setText(message);
		
		progressBar = (ProgressBar)view.findViewById(R.id.progress);
		progressMessageView = (TextView) view.findViewById(R.id.msg_progress);
		countView = (TextView) view.findViewById(R.id.msg_count);
		progressBar.setProgress(0);
		progressBar.setMax(max);
		countView.setText("0 /" + max);
		
		setCancelable(true);
		
		// set cancel and close button
		view.findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// cancel() is used rather than dismiss() so that onCancel runs and the listener
				// hears about it.
				getDialog().cancel();
			}
		});
	
		view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDialog().cancel();
			}
		});
		
		return view;
	}

	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (listener != null) {
			listener.onProgressCancelled();
		}
	}

	public final void updateProgress(String message, int max, int progress) {
		// progressBar is null until onCreateView has run, so updates that arrive earlier are
		// dropped.
		if (progressBar != null) {
			messageView.setText(message);
			progressBar.setMax(max);
			progressBar.setProgress(progress);
			// A max of 0 skips the text updates, which avoids dividing by zero.
			if (max != 0) {
				// Example: progress 2550 with max 10000 shows "25 / 100" and "25%". The 100L
				// product stays a long, so a progress above about 21 million does not overflow
				// int.
				countView.setText(progress/100 + " / " + max/100);
				progressMessageView.setText(progress * 100L / max + "%");
			}
		}
	}
	
	/**
	 * Clears the dismiss message of a retained dialog so it is not dismissed along with the view.
	 */
	@Override
	public void onDestroyView() {
		if (getDialog() != null && getRetainInstance())
		    getDialog().setDismissMessage(null);
		// After the dismiss message is cleared, dismiss() still closes the dialog, so it does not
		// survive a view teardown such as a rotation.
		dismiss();
	    super.onDestroyView();
	}
}
