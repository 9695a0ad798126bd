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

		HslActivity localActivity = this.activity;
		int cmdid = this.commandId;

		// The auto save manager is told of the user action before the command runs, whatever the
		// command returns.
		if (localActivity.autoSaveManager != null) {
			localActivity.autoSaveManager.resumeIdleTimer();
		}

		// The result is the app's own answer for this command id.
		return localActivity.app.onCommandAction(cmdid);
	}

}
