/*
 * Handout-master layout built on HslLayoutOther. It passes 5 and the shared ViewLayoutManager to
 * the parent, and adds a way to attach a context-menu listener to its editor pane.
 */
package com.lordedor.office.hshow.layout;

import android.content.Context;

import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.view.HslPageEditorViewLayout;

/**
 * 마스터 유인물 보기 레이아웃 컨트롤러
 *
 */
public class HslLayoutHandoutMaster extends HslLayoutOther {

    public HslLayoutHandoutMaster(Context context, HslApp app, ViewLayoutManager viewLMgr) {
        super(context, app, 5, viewLMgr);
    }

    /**
     * Forwards only when editorPane exists. A listener passed earlier is not kept, so call this
     * after the pane has been created.
     */
    public void setOnHandoutMasterViewContextMenuListener(HslPageEditorViewLayout.ContextMenuListener listener) {
        if (editorPane != null) {
            editorPane.setOnEditorViewContextMenuListener(listener);
        }
    }
}
