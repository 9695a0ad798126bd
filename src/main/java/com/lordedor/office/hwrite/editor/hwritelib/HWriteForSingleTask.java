package com.lordedor.office.hwrite.editor.hwritelib;

import android.os.Bundle;

public class HWriteForSingleTask extends HWrite {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so the flag is still false while the base onCreate runs.
        isOpenedFromWidget = true;
    }

}
