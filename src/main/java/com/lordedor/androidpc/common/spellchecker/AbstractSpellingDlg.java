/*
 * Shows the spelling dialog: stores the actor, then has DialogHelper load
 * common_spell_main_dlg.xml and fill it with a SpellDialog built on the subclass's data connector.
 */
package com.lordedor.androidpc.common.spellchecker;

import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;

public abstract class AbstractSpellingDlg implements IDialog {
	
	protected IDlgActor mDlgActor;
	
	@Override
	public void show(IDlgActor actor) {
		mDlgActor = actor;
		DialogHelper.showDialog(mDlgActor, "common_spell_main_dlg.xml", new SpellDialog(createDataConnector(mDlgActor)));
	}
	
	public abstract SpellDataConnector createDataConnector(IDlgActor actor);
}
