/*
 * Dialog whose show is empty, so running its actor displays nothing.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

/**
 * Has no UI of its own, like InsertPictureDlg; show does nothing.
 */
public class InsertAudioDlg extends HslDialog {

	public InsertAudioDlg() {
	}

	@Override
	public void show(HslDlgActor dlgActor) {

	}
}
