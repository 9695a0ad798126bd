/*
 * Decides a control's enabled state: a control with no action ID keeps its own flag, others are
 * enabled only for type 0, an open document and an enabled action.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import com.lordedor.androidpc.common.control.IControl;

public class HclUpdater extends HclBaseUpdater {
	@Override
	public boolean checkEnable(IControl control, int type) {
		mAid = getActionID(control);
		if (mAid == null ) {
			return control.getControlEnabled();
		}
		return type == 0  && mActivity.mHclViewLayout.doc!= null ? mActivity.mHclViewLayout.app.isActionEnabled(mAid) : false;
	};
} // End class HclUpdater
