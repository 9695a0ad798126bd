/*
 * Outline layout on HslLayoutCommon, built through its constructor with a true flag and the
 * FragmentManager, using editor style 9 and thumbnail style 10.
 */
package com.lordedor.office.hshow.layout;

import android.app.FragmentManager;
import android.content.Context;

import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.view.HslSlidePageOutlineView;

public class HslLayoutOutline extends HslLayoutCommon {
    public HslLayoutOutline(Context context, HslApp app, ViewLayoutManager viewLayoutManager, FragmentManager fragmentManager) {
        super(context, app, true,fragmentManager,  viewLayoutManager);
    }

    @Override
    protected int getPageEditorViewStyle() {
        return 9;
    }

    @Override
    protected int getThumbnailViewStyle() {
        return 10;
    }

    public void setOnOutlineViewContextMenuListener(HslSlidePageOutlineView.OnContextMenuListener listener) {
        // Forwarded only when the editor pane exists; otherwise the listener is dropped.
        if (this.editorPane != null) {
            this.editorPane.setOnOutlineViewContextMenuListener(listener);
        }
    }
}
