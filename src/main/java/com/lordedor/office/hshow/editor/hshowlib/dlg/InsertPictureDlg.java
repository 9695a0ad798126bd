/*
 * Picture-insert dialog whose show does nothing, so opening it has no effect.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class InsertPictureDlg extends HslDialog {

	public InsertPictureDlg() {
	}

	@Override
	public void show(HslDlgActor dlgActor) {
		
	}
}
