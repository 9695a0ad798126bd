/*
 * Base for per-item animations: keeps the target view and maps a progress value onto it.
 */
package com.lordedor.androidpc.navlauncher.widget.mininav;

import android.view.View;

abstract public class ItemTransform {
    final protected View view;

    public ItemTransform(View view) {
        this.view = view;
    }

    protected abstract void apply(float percent);
}
