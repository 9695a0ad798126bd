/*
 * save flattens an Entry into one string of seven comma-separated integers keyed by file path, and
 * load splits and parses it back; both must keep the same field order, and a value that does not
 * parse counts as no entry.
 */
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
        // Field order: page, read mode as 1 or 0, zoom, link index, scrollX, scrollY, rotation,
        // e.g. "3,1,150,0,0,420,90".
        String value = entry.page + "," + (entry.readMode ? 1 : 0) + "," + entry.zoom + "," + entry.linkIndex + ","
                + entry.scrollX + "," + entry.scrollY + "," + entry.rotation;
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a load right after sees the new value.
        prefs.edit().putString(entry.filePath, value).apply();
    }

    /** The entry saved for filePath, or null when there is none or it cannot be read. */
    static Entry load(Context context, String filePath) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = prefs.getString(filePath, null);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        // Any other count means an unreadable value; it is dropped rather than partly used.
        if (parts.length != 7) {
            return null;
        }
        try {
            Entry entry = new Entry();
            entry.filePath = filePath;
            entry.page = Integer.parseInt(parts[0]);
            entry.readMode = Integer.parseInt(parts[1]) != 0;
            entry.zoom = Integer.parseInt(parts[2]);
            entry.linkIndex = Integer.parseInt(parts[3]);
            entry.scrollX = Integer.parseInt(parts[4]);
            entry.scrollY = Integer.parseInt(parts[5]);
            entry.rotation = Integer.parseInt(parts[6]);
            return entry;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
