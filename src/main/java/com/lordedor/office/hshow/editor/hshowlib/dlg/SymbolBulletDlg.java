/*
 * Sets bullet mode 1 before the inherited show runs, so the shared bullet dialog opens in symbol
 * mode.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class SymbolBulletDlg extends BulletDlg {
	@Override
	public void show(final HslDlgActor actor) {
		intBulletMode = 1;	// 글머리 기호
		super.show(actor);
	}
}
