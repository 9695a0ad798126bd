package com.cylevex.pdf.lib.app;

import android.content.Context;

/**
 * Finds the library's resources by name in the application package; init(context) must run first.
 */
final class ResourceIds {

    private static Context appContext;

    private ResourceIds() {
    }

    static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static int getId(String name, String type) {
        return appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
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
        return id != 0 ? appContext.getResources().getString(id) : null;
    }
}
