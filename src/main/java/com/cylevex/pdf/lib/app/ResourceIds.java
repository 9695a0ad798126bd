/*
 * Resolves resource names to ids with Resources.getIdentifier in the package of the chosen
 * context; every lookup goes through context(), so init only decides which context that is.
 */
package com.cylevex.pdf.lib.app;

import android.content.Context;

import com.lordedor.androidpc.common.AppHolder;

/**
 * Finds the library's resources by name in the application package: of the context init was given,
 * else of the application (a ToolBar in a layout of the viewer comes before any engine view).
 */
final class ResourceIds {

    private static Context appContext;

    private ResourceIds() {
    }

    static void init(Context context) {
        // The application context is kept rather than the caller's, so an Activity passed in is
        // not held by this static field.
        appContext = context.getApplicationContext();
    }

    private static Context context() {
        return appContext != null ? appContext : AppHolder.getContext();
    }

    private static int getId(String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists; the typed getters
        // pass that 0 on.
        return context().getResources().getIdentifier(name, type, context().getPackageName());
    }

    static int getStringId(String name) {
        return getId(name, "string");
    }

    static int getViewId(String name) {
        return getId(name, "id");
    }

    static int getLayoutId(String name) {
        return getId(name, "layout");
    }

    static int getDrawableId(String name) {
        return getId(name, "drawable");
    }

    /** The string resource of that name, or null when there is none. */
    static String getString(String name) {
        int id = getStringId(name);
        // The check comes first because getString(0) would throw Resources.NotFoundException.
        return id != 0 ? context().getResources().getString(id) : null;
    }
}
