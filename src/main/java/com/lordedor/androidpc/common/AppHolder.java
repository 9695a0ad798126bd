/*
 * Returns an application context from whichever application class has stored itself. The launcher
 * is checked first, then the multidex editor, and the viewer is returned last without a check, so
 * the result is null when none of the three has been created.
 */
package com.lordedor.androidpc.common;

import android.content.Context;

import com.lordedor.androidpc.common.app.LordedorOfficeEditorMultidexApplication;
import com.lordedor.androidpc.common.app.LordedorOfficeViewerApplication;
import com.lordedor.androidpc.launcher.LordedorApplication;

/**
 * Hands out the application context to code that has none of its own. Each application class
 * keeps itself in a static field on create; the first one set is returned.
 */
public final class AppHolder {

    private AppHolder() {
    }

    public static Context getContext() {
        if (LordedorApplication.applicationContext != null) {
            return LordedorApplication.applicationContext;
        }
        if (LordedorOfficeEditorMultidexApplication.instance != null) {
            return LordedorOfficeEditorMultidexApplication.instance;
        }
        // Reached only when the first two are unset; this may itself be null.
        return LordedorOfficeViewerApplication.instance;
    }
}
