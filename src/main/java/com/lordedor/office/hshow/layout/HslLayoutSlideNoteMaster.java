/*
 * HslLayoutOther with pane style 6, used as the editor pane's cursor type, plus a hook that sets
 * the pane's context-menu listener.
 */
package com.lordedor.office.hshow.layout;

import android.content.Context;

import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.view.HslPageEditorViewLayout;

public class HslLayoutSlideNoteMaster extends HslLayoutOther {
    public HslLayoutSlideNoteMaster(Context context, HslApp application, ViewLayoutManager viewLayoutManager) {
        super(context, application, 6, viewLayoutManager);
    }

    public void setOnNoteMasterViewContextMenuListener(HslPageEditorViewLayout.ContextMenuListener listener) {
        // Without a pane the listener is not stored anywhere and is lost.
        if (this.editorPane != null) {
            this.editorPane.setOnEditorViewContextMenuListener(listener);
        }
    }
}
