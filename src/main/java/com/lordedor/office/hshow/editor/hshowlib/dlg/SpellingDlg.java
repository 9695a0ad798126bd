/*
 * Spell-check dialog for HShow that gives the shared spelling dialog an HslDataConnector, built
 * from the actor's context, which must be an HShow.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.spellchecker.AbstractSpellingDlg;
import com.lordedor.androidpc.common.spellchecker.SpellDataConnector;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class SpellingDlg extends AbstractSpellingDlg {
    @Override
    public SpellDataConnector createDataConnector(IDlgActor iDlgActor) {
        return new HslDataConnector((HShow) ((DlgActor) iDlgActor).getContext());
    }
}
