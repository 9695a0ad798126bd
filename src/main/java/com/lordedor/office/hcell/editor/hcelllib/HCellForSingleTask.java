/*
 * After the base onCreate finishes, this HCell variant flags itself as opened from a widget.
 */
package com.lordedor.office.hcell.editor.hcelllib;

import android.os.Bundle;

public class HCellForSingleTask extends HCell
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        isOpenedFromWidget = true;
    }
}
