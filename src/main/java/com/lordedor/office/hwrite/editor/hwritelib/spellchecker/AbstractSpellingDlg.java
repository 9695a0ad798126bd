/*
 * Entry point for the spell-check dialog. show asks the subclass for a DataConnector, wraps it in
 * a SpellCheckDialogController and has ControlFinder load and display the dialog layout.
 * DataConnector is the document side: find, read, select and replace the current word.
 */
package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;

public abstract class AbstractSpellingDlg implements IDialog {
	public static interface DataConnector {
		boolean findNextWord();

		String getWord();

		void selectWord();

		void replaceWord(String word);
	}

	@Override
	public void show(IDlgActor actor) {
		DataConnector dataConnector = createDataConnector(actor);
		SpellCheckDialogController controller = new SpellCheckDialogController(dataConnector);
		ControlFinder.show(actor, "common_spell_main_dlg.xml", controller);
	}

	public abstract DataConnector createDataConnector(IDlgActor actor);
}
