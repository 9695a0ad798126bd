/*
 * Concrete transform that leaves the view untouched; HeightTransform builds on it and calls its
 * apply first.
 */
package com.lordedor.androidpc.navlauncher.widget.mininav;

import android.view.View;

public class DefaultTransform
        extends ItemTransform {
    public DefaultTransform(View view) {
        super(view);
    }

    @Override
    protected void apply(float percent) {
        // Please override me!
    }
}
