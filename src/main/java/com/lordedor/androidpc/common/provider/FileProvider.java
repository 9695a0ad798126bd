/*
 * Subclass of the support library FileProvider that adds only the authority string, built from the
 * package name so each package gets its own.
 */
package com.lordedor.androidpc.common.provider;

import android.content.Context;

/**
 * The app's file provider (paths in res/xml/file_provider.xml). Its authority is
 * "&lt;package&gt;.fileprovider"; getUriForFile is the support library's.
 */
public class FileProvider extends android.support.v4.content.FileProvider {

    /**
     * Example: package a.b gives a.b.fileprovider.
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
