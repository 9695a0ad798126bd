/*
 * Dialog variant whose connector walks the open Write document through WriteSpellSource; the actor
 * is ignored.
 */
package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

import com.lordedor.androidpc.common.IDlgActor;

public class SpellingDlg extends AbstractSpellingDlg {
	@Override
	public DataConnector createDataConnector(IDlgActor actor) {
		return new WriteSpellSource();
	}
}
