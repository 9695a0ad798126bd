/*
 * Base for this editor's dialogs: the IDialog show casts the generic actor to HslDlgActor and
 * forwards it to the subclass's show, and the action-event hooks do nothing by default.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public abstract class HslDialog implements IDialog {

	public void runActionEvent() {};
	public void endActionEvent() {};

	public abstract void show(HslDlgActor dlgActor);

	@Override
	public void show(IDlgActor dlgActor) {
		show((HslDlgActor) dlgActor);
	};
}
