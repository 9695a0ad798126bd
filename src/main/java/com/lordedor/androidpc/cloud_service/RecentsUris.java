/*
 * Builds the recent-files content URI by appending .recent to the given authority.
 */
package com.lordedor.androidpc.cloud_service;

import android.net.Uri;

public final class RecentsUris
{
    public static Uri getRecentFilesUri(String authority)
    {
        return Uri.parse("content://" + authority + ".recent/recents/RECENT_FILES");
    }
}
