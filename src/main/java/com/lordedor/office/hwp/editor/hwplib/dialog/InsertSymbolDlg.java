/*
 * Stores the string held in parameter under key 28672 of the actor's default parameter set and
 * executes the set. setSpecialChar and setUnicodeChar both keep the given string in specialChar
 * and differ only in the isSpecialChar value they set.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import com.lordedor.androidpc.common.dlg.InsertSymbolCommonDlg;
import com.lordedor.office.common.HncParameterSet;

public class InsertSymbolDlg extends InsertSymbolCommonDlg
{

    @Override
    public void setParameter()
    {
    }

    @Override
    public void doit()
    {
        HncParameterSet set = actor.getDefault();
        set.setString(28672, parameter);
        actor.execute(set);
    }

    public void setSpecialChar(String strSpecialCharVal)
    {
        isSpecialChar = true;
        this.specialChar = strSpecialCharVal;
    }

    public void setUnicodeChar(String strSpecialCharVal)
    {
        isSpecialChar = false;
        this.specialChar = strSpecialCharVal;
    }
}
