/*
 * Packs the dialog's input type, result string and Hangul string into parameter set 560 and runs
 * it through the actor. Skipping is always reported as unavailable and does nothing.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import com.lordedor.androidpc.common.dlg.ChangeChinaCommonDlg;
import com.lordedor.office.common.HncParameterSet;

public class ToHanjaDlg extends ChangeChinaCommonDlg {
	
	@Override
	public void doIt() {		
        HncParameterSet paramSet = new HncParameterSet(560);
        paramSet.setUInt(16386, 6, this.getInputType());
        paramSet.setString(16385, this.getResultString());
        paramSet.setString(16384, this.getHangulString());
        actor.execute(paramSet);		
	}

	@Override
	public boolean checkSkipEnabled() {
		return false;
	}

	@Override
	public void doSkip() {	
	}
	
}
