/*
 * Same editor style 4 and thumbnail style 11 as HslLayoutSlideMaster, but built on
 * HslLayoutCommonSimple instead of HslLayoutCommon.
 */
package com.lordedor.office.hshow.layout;

import android.content.Context;

import com.lordedor.office.hshow.HslApp;

public class HslLayoutSlideMasterSimple extends HslLayoutCommonSimple {
    public HslLayoutSlideMasterSimple(Context context, final HslApp app, final ViewLayoutManager viewLayoutManager) {
        super(context, app, viewLayoutManager);
    }

    @Override
    protected int getPageEditorViewStyle() {
        return 4;
    }

    @Override
    protected int getThumbnailViewStyle() {
        return 11;
    }
}
