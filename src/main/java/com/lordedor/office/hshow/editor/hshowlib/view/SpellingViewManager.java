/*
 * Spell-check view manager for HShow whose only addition is a data connector built from the
 * command actor's activity.
 */
package com.lordedor.office.hshow.editor.hshowlib.view;

import android.content.Context;

import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.spellchecker.AbstractSpellingViewManager;
import com.lordedor.androidpc.common.spellchecker.SpellDataConnector;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslCmdActor;
import com.lordedor.office.hshow.editor.hshowlib.dlg.HslDataConnector;

public class SpellingViewManager extends AbstractSpellingViewManager {

	public SpellingViewManager(Context context, IActor actor) {
		super(context, actor);
	}

	@Override
	public SpellDataConnector createDataConnector(IActor actor) {
		// The cast requires the actor to be an HslCmdActor; its mActivity is handed to
		// HslDataConnector.
		return new HslDataConnector(((HslCmdActor)actor).mActivity);
	}
}
