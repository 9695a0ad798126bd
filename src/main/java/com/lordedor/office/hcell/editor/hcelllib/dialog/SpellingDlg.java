/*
 * Spell-check dialog built on AbstractSpellingDlg that supplies a new SpellCheckerWrapper as its
 * data connector, ignoring the actor argument.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.spellchecker.AbstractSpellingDlg;
import com.lordedor.androidpc.common.spellchecker.SpellDataConnector;

public class SpellingDlg extends AbstractSpellingDlg {

	@Override
	public SpellDataConnector createDataConnector(IDlgActor actor) {
		return new SpellCheckerWrapper();
	}
}
