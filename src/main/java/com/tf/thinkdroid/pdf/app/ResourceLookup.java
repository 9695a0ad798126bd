/*
 * Resolves resource ids by type and name at run time with Resources.getIdentifier, for example the
 * string tfp_err_invalid_page_num, against the package of whichever context is current.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;

import com.lordedor.androidpc.common.AppHolder;

/**
 * Finds the viewer's resources by type and name in the application package.
 */
public final class ResourceLookup {

    /** The viewer's activity, set when it starts; the application context serves until then. */
    public static Context context;

    private ResourceLookup() {
    }

    /** The id of resource type/name, or 0 when there is none. */
    public static int getResourceId(String type, String name) {
        Context context = ResourceLookup.context != null ? ResourceLookup.context : AppHolder.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
