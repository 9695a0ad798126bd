/*
 * Binds one action code to a layout so a view callback can run it; dispatchAction ignores its View
 * argument and returns whatever executeAction reports.
 */
package com.lordedor.office.hcell;

import android.view.View;

public final class HclActionHandler {

	protected HclViewLayout viewLayout;
	protected int actionCode = 53584;

	public HclActionHandler(int actionCode, HclViewLayout viewLayout) {
		this.actionCode = actionCode;
		this.viewLayout = viewLayout;
	}

	public int getActionCode() {
		return actionCode;
	}

	public boolean dispatchAction(View v) {

		boolean ret = false;
		ret = viewLayout.executeAction(actionCode);

		return ret;
	}
}
