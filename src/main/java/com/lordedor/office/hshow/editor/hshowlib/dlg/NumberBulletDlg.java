/*
 * Runs the inherited BulletDlg show after setting intBulletMode to 2; nothing else differs from
 * the parent.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class NumberBulletDlg extends BulletDlg {
	public NumberBulletDlg() {
		super();
	}

	@Override
	public void show(HslDlgActor actor) {
		this.intBulletMode = 2;
		super.show(actor);
	}

}
