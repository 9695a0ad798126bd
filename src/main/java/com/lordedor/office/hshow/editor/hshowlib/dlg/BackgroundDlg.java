/*
 * A dialog whose show override is empty, so showing it displays nothing.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class BackgroundDlg extends HslDialog {

	@Override
	public void show(HslDlgActor actor) {
	}
}
