/*
 * Connects the HWP spelling data connector to the shared spelling view manager.
 */
package com.lordedor.office.hwp.editor.hwplib.spelling;

import android.content.Context;

import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.spellchecker.AbstractSpellingViewManager;
import com.lordedor.androidpc.common.spellchecker.SpellDataConnector;

public class SpellingViewManager extends AbstractSpellingViewManager {

    public SpellingViewManager(Context appContext, IActor spellingActor) {
        super(appContext, spellingActor);
    }

    /**
     * The actor argument is unused; each call builds a new connector, whose constructor starts a
     * fresh text scan from the current view.
     */
    @Override
    public SpellDataConnector createDataConnector(IActor spellingActor) {
        return new SpellingDataConnector();
    }
}
