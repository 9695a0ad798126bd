/*
 * Single-method contract for receiving a support-library Toolbar.
 */
package com.lordedor.androidpc.navlauncher;

import android.support.v7.widget.Toolbar;

public interface ToolbarSetter {
    void setToolbar(Toolbar toolbar);
}
