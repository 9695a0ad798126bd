/*
 * Gives the shared spelling dialog this editor's spelling data connector, making a new one on
 * every createDataConnector call without using the actor argument.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.spellchecker.AbstractSpellingDlg;
import com.lordedor.androidpc.common.spellchecker.SpellDataConnector;
import com.lordedor.office.hwp.editor.hwplib.spelling.SpellingDataConnector;

public class SpellingDlg  extends AbstractSpellingDlg{
	
	
	@Override
	public SpellDataConnector createDataConnector(IDlgActor actor) {
		return new SpellingDataConnector();
	}
}
