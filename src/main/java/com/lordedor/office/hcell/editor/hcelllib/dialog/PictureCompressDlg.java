/*
 * Fills the picture-compression action's parameters from the two check boxes of the shared
 * compression dialog. Both entry points build a fresh parameter set, store 1 for a box in state 1
 * and 0 otherwise, run the action and release it. doItAll differs only in also setting key 40969
 * to 1.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.dlg.PictureCompressCommonDlg;
import com.lordedor.office.common.HncParameterSet;

public class PictureCompressDlg extends PictureCompressCommonDlg {

    @Override
    public void doIt(Check check1, Check check2) {
        HncParameterSet set = new HncParameterSet(32805);
        set.setInt(40962, 5, (check1.getControlChecked() == 1) ? 1 : 0);
        set.setInt(40963, 5,(check2.getControlChecked() == 1) ? 1 : 0);
        actor.execute(set);
        actor.release();
    }

	@Override
	public void doItAll(Check check1, Check check2) {
		HncParameterSet set = new HncParameterSet(32805);
        set.setInt(40962, 5, (check1.getControlChecked() == 1) ? 1 : 0);
        set.setInt(40963, 5,(check2.getControlChecked() == 1) ? 1 : 0);
        set.setInt(40969, 5,1);
		actor.execute(set);
		actor.release();
	}
        
    @Override
    public void setParameter(Check check1, Check check2) {
    }
}
