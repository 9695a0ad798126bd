/*
 * Find-and-replace panel. Each find or replace command copies the text fields and option
 * checkboxes into one shared parameter set, asks the HCell activity to run the matching editor
 * action, disables the pressed button, and starts a ProgressTask that re-enables the buttons. The
 * set is created once in the constructor and seeded with the find action's defaults. Cancelling
 * stops the document's find-replace object. The previous button is hidden, and findPrevious and
 * the option setters do nothing because options are read straight from the checkboxes.
 */
package com.lordedor.office.hcell.editor.hcelllib.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclFindReplace;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public final class FindReplaceView extends com.lordedor.androidpc.common.view.FindReplaceView implements HCell.ActionListener {

	protected HncParameterSet parameters;
	protected HclFindReplace findReplace;
	
	private HCell.ActionCallback callback = null;

	@Override
	public final void replaceAll() {
		// Runs when either field has text.
		if (findEdit.getText().toString().isEmpty() == false || replaceEdit.getText().toString().isEmpty() == false) {
			applyOptions(true);
			((HCell) appContext).executeAction(34262, parameters, this, true);
			replaceAllButton.setControlEnabled(false);
			startProgressTask(callback);
		}
	}

	@Override
	public final void onFinishAction() {
		
	}

	/**
	 * Each call rewrites all nine fields, so the shared set mirrors the current inputs. A checked
	 * box maps to 1 and an unchecked one to 0, and the other four fields are forced to 0.
	 */
	private void applyOptions(boolean replaceAll) {
		parameters.setString(16385, findEdit.getText().toString());
		parameters.setString(16386, replaceEdit.getText().toString());
		parameters.setUInt(16388, 9, matchCaseButton.getChecked() ? 1 : 0);
		parameters.setUInt(16424, 9, 0);
		parameters.setUInt(16389, 9, allWordFormsButton.getChecked() ? 1 : 0);
		parameters.setUInt(16392, 9, wholeWordButton.getChecked() ? 1 : 0);
		parameters.setInt(16420, 5, 0);
		parameters.setInt(16421, 5, 0);
		parameters.setInt(16422, 5, 0);

	}

	@Override
	public final void onCancelAction() {
		findReplace.stop();
	}

	@Override
	public final void findNext() {
		applyOptions(true);
		((HCell) appContext).executeAction(34263, parameters, this, true);
		nextButton.setControlEnabled(false);
		startProgressTask(callback);
	}

	@Override
	public final void replace() {
		if (findEdit.getText().toString().isEmpty() == false || replaceEdit.getText().toString().isEmpty() == false) {
			applyOptions(true);
			((HCell) appContext).executeAction(34261, parameters, this, true);
			replaceButton.setControlEnabled(false);
			startProgressTask(callback);
		}
	}

	@Override
	public final void findPrevious() {

	}

	@Override
	public final void setMatchCase(boolean value) {

	}

	@Override
	public final void setWholeWord(boolean value) {

	}

	@Override
	public final void setAllWordForms(boolean value) {

	}

	public final class ProgressTask extends AsyncTask {
		
		private HCell.ActionCallback callback = null;
		
		public ProgressTask(HCell.ActionCallback callback) {
			this.callback = callback;
		}

		private Handler handler = new Handler();
		private Runnable progressChecker = null;

		@Override
		protected Object doInBackground(Object[] params) {
			return null;
		}

		@Override
		protected void onPreExecute() {
			// After a first 1000 ms wait, polls every 500 ms until the activity's progress dialog
			// exists and is no longer showing, then re-enables the three buttons.
			progressChecker = new Runnable() {
				@Override
				public void run() {
					if (((HCell)appContext).GetProgressDialog() != null && ((HCell)appContext).GetProgressDialog().isShowing() == false) {
						nextButton.setControlEnabled(true);
						replaceButton.setControlEnabled(true);
						replaceAllButton.setControlEnabled(true);
					} else {
						handler.postDelayed(progressChecker, 500);
					}
				}
			};

			handler.postDelayed(progressChecker, 1000);
		}

		@Override
		protected void onPostExecute(Object result) {
			// Removes any pending poll so it cannot run again after the buttons are re-enabled
			// here.
			if (progressChecker != null) {
				handler.removeCallbacks(progressChecker);
				progressChecker = null;
			}
			nextButton.setControlEnabled(true);
			replaceButton.setControlEnabled(true);
			replaceAllButton.setControlEnabled(true);
			
			FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
		}
	}

	@Override
	public final boolean isFindEnabled() {
		return false;
	}

	@Override
	public final boolean isCancelable() {
		return true;
	}
	
	private boolean startProgressTask(HCell.ActionCallback callback) {

		ProgressTask task = new ProgressTask(callback);
		task.execute(new Void[0]);

		return true;
	}

	public FindReplaceView(Context context) {
		super(context);

		if (prevButton != null)
		prevButton.setVisibility(View.GONE);
		
		// Seeds the shared set once with the find action's defaults and then releases that
		// temporary action.
		parameters = new HncParameterSet(1309);
		HclAppAction action = ((HCell) appContext).mHclViewLayout.createAction(34263);
		action.isDefault(parameters);
		action.release();
		findReplace = ((HCell) appContext).mHclViewLayout.doc.getFindReplace();
	}
}
