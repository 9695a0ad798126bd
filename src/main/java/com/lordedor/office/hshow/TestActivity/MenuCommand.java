/*
 * Binds one editor command id to the activity. Executing it first resumes the auto-save manager's
 * idle timer, when one exists, then hands the id to the app and returns the app's result.
 */
package com.lordedor.office.hshow.TestActivity;

import android.view.View;

public final class MenuCommand {

	protected int commandId;
	protected HslActivity activity;

	public MenuCommand(int cmdid, HslActivity activity) {

		this.commandId = cmdid;
		this.activity = activity;
	}

	public final boolean execute(View v) {

		HslActivity hslActivity = this.activity;
		int cmdid = this.commandId;

		if (hslActivity.autoSaveManager != null) {
			hslActivity.autoSaveManager.resumeIdleTimer();
		}

		return hslActivity.app.onCommandAction(cmdid);
	}

}
