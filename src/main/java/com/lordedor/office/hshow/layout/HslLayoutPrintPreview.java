/*
 * HslLayoutOther with pane style 8, which attachEditorPane passes to the editor pane as its cursor
 * type.
 */
package com.lordedor.office.hshow.layout;

import android.content.Context;

import com.lordedor.office.hshow.HslApp;

public class HslLayoutPrintPreview extends HslLayoutOther {
    public HslLayoutPrintPreview(Context context, HslApp application, ViewLayoutManager viewLayoutManager) {
        super(context, application, 8, viewLayoutManager);
    }
}
