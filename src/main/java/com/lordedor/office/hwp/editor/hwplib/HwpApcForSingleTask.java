package com.lordedor.office.hwp.editor.hwplib;

import android.os.Bundle;

/**
 * Activity variant that marks itself as opened from a widget.
 */
public class HwpApcForSingleTask extends HwpApcActivity {
    
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // The flag is set after super.onCreate, so the base onCreate still sees its earlier value.
        isOpenedFromWidget = true;
    }

}
