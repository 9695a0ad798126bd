/*
 * A DlgActor that only keeps the given context. run and preview do nothing and both return false.
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.Context;

import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;

class DummyActor extends DlgActor {

    DummyActor(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean run() {
        return false;
    }

    @Override
    public boolean preview(LivePreviewData liveData) {
        return false;
    }

}
