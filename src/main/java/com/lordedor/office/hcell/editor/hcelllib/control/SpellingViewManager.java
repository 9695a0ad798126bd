/*
 * Gives the shared spelling view manager a SpellCheckerWrapper as its data connector; the
 * constructor passes its context and actor straight to the base class.
 */
package com.lordedor.office.hcell.editor.hcelllib.control;

import android.content.Context;

import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.spellchecker.AbstractSpellingViewManager;
import com.lordedor.androidpc.common.spellchecker.SpellDataConnector;
import com.lordedor.office.hcell.editor.hcelllib.dialog.SpellCheckerWrapper;

public class SpellingViewManager extends AbstractSpellingViewManager {

    public SpellingViewManager(Context context, IActor actor) {
        super(context, actor);
    }

    /**
     * A new wrapper is made on each call, and the actor argument is not used.
     */
    @Override
    public SpellDataConnector createDataConnector(IActor actor) {
        return new SpellCheckerWrapper();
    }

}
