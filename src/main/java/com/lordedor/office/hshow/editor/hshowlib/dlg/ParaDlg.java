/*
 * Sets mInitSelectTabIndex to 1 and then runs the inherited FontParaDlg show; nothing else differs
 * from the parent.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class ParaDlg extends FontParaDlg {
	public ParaDlg() {
		super();
	}

	@Override
	public void show(HslDlgActor actor) {
		// open on the paragraph tab
		mInitSelectTabIndex = 1;
		super.show(actor);
	}

}
