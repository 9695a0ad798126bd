/*
 * Runs editor work on a background AsyncTask while the UI shows a progress dialog and drawing is
 * blocked. The two runners share static fields: currentTask holds the task last started,
 * progressDialog holds the dialog not yet dismissed, and isTaskRunning is the guard that only
 * runWithProgress checks. Each task blocks drawing in onPreExecute, runs the work, then dismisses
 * the dialog and runs the afterWork callback in onPostExecute. cancelRunningTask uses the shared
 * fields to dismiss the dialog and cancel whichever task was started last.
 */
package com.lordedor.office.hwrite.editor.hwritelib.utils;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.tf.thinkdroid.write.ni.util.WriteMemoryMonitor;

public final class WriteAsyncTaskUtils {
	/**
	 * Set by both runners just before execute, so after several calls it holds only the most
	 * recent task.
	 */
	private static AsyncTask<Void, Void, Void> currentTask;
	private static ProgressDialog progressDialog;
	/**
	 * Set in onPreExecute and cleared in onPostExecute or onCancelled of runWithProgress tasks;
	 * runWithDialog neither reads nor sets it.
	 */
	private static boolean isTaskRunning;
	
	/**
	 * Only one runWithProgress task runs at a time: a call made while another is running builds
	 * its task but returns without executing it, so its work and afterWork are dropped.
	 */
	public static void runWithProgress(final HWrite activity, final String message, final Runnable work, final Runnable afterWork) {
		final AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			private ProgressDialog dialog;
			private boolean running;

			protected final Void doInBackground(Void... params) {
				Log.d("WriteAsyncTaskUtils", "doInBackground start");				
				// The write view's own drawing is switched off only for the length of work.run(),
				// and is switched back on right after it returns.
				activity.getWriteView().setDisableOnDraw(true);
				work.run();
				activity.getWriteView().setDisableOnDraw(false);
				Log.d("WriteAsyncTaskUtils", "doInBackground End");				
				return null;
			}

			protected final void onPreExecute() {
				if (activity.isFinishing() || activity.isDestroyed()) {
					return;
				}

				// The memory monitor, if the activity has one, gets a limit of 120 and is
				// restarted before the work; onPostExecute stops it again.
				WriteMemoryMonitor monitor = activity.getMemoryMonitor();

				if (monitor != null) {
					monitor.setLimitedMemoryMBSize(120);
					monitor.onRestart();
				}
					
				activity.getWriteInterface().setBlockDraw(true);

				Log.d("WriteAsyncTaskUtils", "Running Task start");
				
				isTaskRunning = true;
				
				running = true;
				String messageText = message != null ? message : activity.getResources().getString(R.string.IDS_Waiting);
				if (dialog == null) {
					dialog = new ProgressDialog(activity, 5);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(false);
					progressDialog = dialog;
				}
				// The dialog appears only if the task is still running and not cancelled 200 ms
				// later, so work that ends sooner never shows it.
				activity.getHandler().postDelayed(new Runnable() {
					public final void run() {
						if (running == true && !isCancelled()) {
							dialog.setMessage(messageText + "...");
							dialog.show();
						}
					}
				}, 200);
				activity.getWriteEditorView().getCaret().stop();
				activity.setSystemExitAtfterOnDestroy(true);
			}

			protected final void onPostExecute(Void param) {
				// When the activity is going away, only the running flag is cleared; block-draw,
				// the dialog and afterWork are left as they are.
				if (activity.isFinishing() || activity.isDestroyed()) {
					isTaskRunning = false;
					return;
				}

				activity.getWriteInterface().setBlockDraw(false);

				running = false;
				progressDialog = null;
				dialog.dismiss();
				// Without afterWork the editor view is invalidated so it redraws the result of the
				// work.
				if (afterWork != null) {
					afterWork.run();
				} else {
					activity.getWriteEditorView().invalidate();
				}

				isTaskRunning = false;
				Log.d("WriteAsyncTaskUtils", "Running Task End");
				activity.setSystemExitAtfterOnDestroy(false);

				WriteMemoryMonitor monitor = activity.getMemoryMonitor();

				if (monitor != null) {
					monitor.onStop();
				}
			}

			// Clears both running flags so the delayed show step does nothing and runWithProgress
			// accepts new work.
			protected final void onCancelled() {
				running = false;
				isTaskRunning = false;
				if (!(activity.isFinishing() || activity.isDestroyed())) {
					activity.getWriteInterface().setBlockDraw(false);
				}
			}
		};

		if (isTaskRunning) {
			Log.d("WriteAsyncTaskUtils", "Running Task now");			
			return;
		} else {
			currentTask = task;
			task.execute((Void[]) null);
		}
	}
	
	/**
	 * Unlike runWithProgress, this runs each call right away without checking isTaskRunning, and
	 * it does not pause drawing of the write view.
	 */
	public static void runWithDialog(final HWrite activity, String message,
			final Runnable work, final Runnable afterWork) {
		currentTask = new AsyncTask<Void, Void, Void>() {
			private ProgressDialog dialog;
			private boolean running;

			protected final Void doInBackground(Void... params) {
				Log.d("WriteAsyncTaskUtils", "doInBackground start");
				work.run();
				Log.d("WriteAsyncTaskUtils", "doInBackground End");
				return null;
			}

			protected final void onPreExecute() {
				if (activity.isFinishing() || activity.isDestroyed()) {
					return;
				}

				activity.getWriteInterface().setBlockDraw(true);
				running = true;
				// A null message falls back to the processing string, but an empty string is kept
				// and the dialog then shows no text.
				String messageText = message != null ? message : activity
						.getString(R.string.msg_processing);
				if (dialog == null) {
					dialog = new ProgressDialog(activity);
					dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					dialog.setMessage(messageText);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(false);

					progressDialog = dialog;
				}
				activity.getHandler().postDelayed(new Runnable() {
					public final void run() {
						if (running == true && !isCancelled()) {
							dialog.show();
						}
					}
				}, 200);
			}

			protected final void onPostExecute(Void param) {
				if (activity.isFinishing() || activity.isDestroyed()) {
					return;
				}

				running = false;
				progressDialog = null;
				dialog.dismiss();

				activity.getWriteInterface().setBlockDraw(false);
				if (afterWork != null) {
					afterWork.run();
				}
			}
		};
		currentTask.execute((Void[]) null);
	}
	
	/**
	 * Returns true only if a dialog was still registered in progressDialog; the last started task
	 * is cancelled either way unless it was already cancelled.
	 */
	public static boolean cancelRunningTask() {
		boolean findProgressDialog = false;
		if (progressDialog != null) {
			progressDialog.dismiss();
			findProgressDialog = true;
		}
		if (currentTask != null && !currentTask.isCancelled()) {
			currentTask.cancel(true);
		}
		return findProgressDialog;
	}
}
