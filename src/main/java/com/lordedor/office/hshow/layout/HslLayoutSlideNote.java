/*
 * HslLayoutOther with pane style 3, used as the editor pane's cursor type, plus a hook that sets
 * the pane's context-menu listener.
 */
package com.lordedor.office.hshow.layout;

import android.content.Context;

import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.view.HslPageEditorViewLayout;

public class HslLayoutSlideNote extends HslLayoutOther {
    public HslLayoutSlideNote(Context context, HslApp application, ViewLayoutManager viewLayoutManager) {
        super(context, application, 3, viewLayoutManager);
    }

    public void setOnNoteViewContextMenuListener(HslPageEditorViewLayout.ContextMenuListener contextMenuListener) {
        // Without a pane the listener is not stored anywhere and is lost.
        if (this.editorPane != null) {
            this.editorPane.setOnEditorViewContextMenuListener(contextMenuListener);
        }
    }
}
