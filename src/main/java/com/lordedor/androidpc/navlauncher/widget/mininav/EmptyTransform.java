/*
 * Final transform whose apply does nothing and cannot be overridden, so the view keeps its current
 * state.
 */
package com.lordedor.androidpc.navlauncher.widget.mininav;

import android.view.View;

final public class EmptyTransform
        extends ItemTransform {
    public EmptyTransform(View view) {
        super(view);
    }

    @Override
    final protected void apply(float pencent) {
        // Do Nothing
    }
}
