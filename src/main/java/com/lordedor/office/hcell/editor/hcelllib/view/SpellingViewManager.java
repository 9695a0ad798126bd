/*
 * Spell-check view manager that supplies a SpellCheckerWrapper as its data connector, building a
 * new wrapper on each createDataConnector call.
 */
package com.lordedor.office.hcell.editor.hcelllib.view;

import android.content.Context;

import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.spellchecker.AbstractSpellingViewManager;
import com.lordedor.androidpc.common.spellchecker.SpellDataConnector;
import com.lordedor.office.hcell.editor.hcelllib.dialog.SpellCheckerWrapper;

public class SpellingViewManager extends AbstractSpellingViewManager
{
	public SpellingViewManager(Context context, IActor actor)
	{
		super(context, actor);
	}

	@Override
	public SpellDataConnector createDataConnector(IActor mainActor)
	{
		return new SpellCheckerWrapper();
	}
}
