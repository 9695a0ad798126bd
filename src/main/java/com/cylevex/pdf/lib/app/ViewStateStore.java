package com.cylevex.pdf.lib.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where each document was left: page, mode, zoom and scroll, kept in shared preferences under the
 * file path.
 */
final class ViewStateStore {

    private static final String PREFS = "pdflib_view_state";

    static final class Entry {
        String filePath;
        int page;
        boolean readMode;
        int zoom;
        int linkIndex;
        int scrollX;
        int scrollY;
        int rotation;
    }

    private ViewStateStore() {
    }

    static void save(Context context, Entry entry) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = entry.page + "," + (entry.readMode ? 1 : 0) + "," + entry.zoom + "," + entry.linkIndex + ","
                + entry.scrollX + "," + entry.scrollY + "," + entry.rotation;
        prefs.edit().putString(entry.filePath, value).apply();
    }
}
