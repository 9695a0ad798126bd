/*
 * Panel variant bound to the Write document through WriteSpellSource; its createDataConnector uses
 * no fields, so calling it during super construction is harmless.
 */
package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

import android.content.Context;

import com.lordedor.androidpc.common.frame.engine.IActor;

public class SpellingViewManager extends AbstractSpellingViewManager {
	public SpellingViewManager(Context context, IActor actor) {
		super(context, actor);
	}

	@Override
	public AbstractSpellingDlg.DataConnector createDataConnector(IActor actor) {
		return new WriteSpellSource();
	}
}
