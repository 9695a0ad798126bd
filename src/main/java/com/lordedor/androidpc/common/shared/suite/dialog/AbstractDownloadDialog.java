/*
 * Base dialog fragment that shows a download's progress and reports its outcome. startDownload
 * wires a NotifyingAsyncTask to this dialog and runs it; the task calls back onProgress,
 * onComplete or onFailed, and the last two hand the result to DownloadListener and close the
 * dialog. A back press pauses through the subclass and shows continue and cancel buttons, which
 * call resume or cancel. The instance is retained across configuration changes so the task and its
 * callbacks survive.
 */
package com.lordedor.androidpc.common.shared.suite.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordedor.androidpc.common.shared.suite.R;
import com.lordedor.androidpc.common.shared.suite.SharedSuiteUtils;
import com.lordedor.androidpc.common.shared.suite.tasks.NotifyingAsyncTask;

public abstract class AbstractDownloadDialog extends DialogFragment implements DialogInterface.OnKeyListener, NotifyingAsyncTask.TaskListener {

    protected NotifyingAsyncTask task;
    protected Context context;
    protected ProgressBar progressBar;
    protected  int progress;
    protected Button continueButton;
    protected Button cancelButton;
    protected long startOffset;
    protected TextView stateText;

    /**
     * Receives the download result
     */
    public interface DownloadListener {
        void onResult(boolean success, String message);
    }

    protected DownloadListener listener;
    public final void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing happens without a listener, so the dialog is not dismissed either;
     * dismissAllowingStateLoss avoids the exception a plain dismiss throws after state has been
     * saved.
     */
    @Override
    public final void onComplete(String result) {
        if (listener != null) {
            listener.onResult(true, result);
            if (!isDetached()) {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public final void onFailed(String result) {
        if (listener != null) {
            listener.onResult(false, result);
            if (!isDetached()) {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Values above 100 are ignored; 42 sets the bar to 42 and the text to the downloading string
     * plus "...42%". Requires onCreateView to have run, as progressBar and stateText are set
     * there.
     */
    @Override
    public final void onProgress(int progress) {
        this.progress = progress;
        if (this.progress <= 100) {
            String tmpProgressText = "";
            tmpProgressText = String.format("%d", this.progress) + "%";
            progressBar.setProgress(this.progress);
            if (context != null) {
                stateText.setText(
                        context.getString(R.string.state_downloading) + "..." + tmpProgressText);
            }
        }
    }

    /**
     * Not cancelable, so back and outside touches do not close it; retained so a running task
     * keeps this instance across rotation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, 0);
        setRetainInstance(true);
    }

    /**
     * When task is null only startOffset is set to 100; the block below runs only for a task
     * assigned before this call.
     */
    public void startDownload(Context context) {
        this.context = context;
        if(task == null) {
            task = null;
            startOffset = 100;
        } else if (task.getStatus() == AsyncTask.Status.RUNNING) {
            Log.w("SharedSuite", "Already Suite shared install task running...");
            return;
        }

        if (task != null) {
            NotifyingAsyncTask notifyingAsyncTask = task;
            long offset = startOffset;
            notifyingAsyncTask.listener = this;
            notifyingAsyncTask.context = context;
            // The listener, context and offset must be set before execute.
            notifyingAsyncTask.progress = (int) offset;

            // AsyncTask allows execute only once, so a task that already finished cannot be
            // started again here.
            task.execute();
        }
    }

    public abstract String getFileName();

    public abstract void resume();

    public abstract void cancel();

    public abstract void pause();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setOnKeyListener(this);

        View v = inflater.inflate(R.layout.progress_dialog_download, null, true);
        stateText = (TextView) v.findViewById(R.id.install_state_text);
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);

        // Continue and cancel stay hidden until a back press shows them; each hides both before
        // calling resume or cancel.
        continueButton = (Button) v.findViewById(R.id.continue_btn);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                resume();
            }
        });
        cancelButton = (Button) v.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                cancel();
            }
        });

        // Rotating by 180 degrees makes the bar fill from right to left in RTL languages.
        if (SharedSuiteUtils.isRtlLanguage()) {
            progressBar.setRotation(180);
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message keeps a retained dialog from being dismissed when its view
        // is destroyed on rotation.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    /**
     * Returns true for every key, so no key event reaches the dialog's default handling; only a
     * back key-down pauses and reveals the buttons.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            pause();

            stateText.setText(
                    getResources().getString(R.string.state_paused_by_request));

            cancelButton.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.VISIBLE);
        }
        return true;
    }

}
