/*
 * Each entry is one string of eight '|'-separated fields stored under a numbered key. load reads
 * the keys in order into a Vector, and find picks a document's entry by path. A string in the
 * toString layout parses back field for field.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Vector;

/**
 * The viewing position of recently read documents, kept in the default shared preferences as
 * "tfp_recent_doc_info_1" (newest) to "tfp_recent_doc_info_N". RenderView.saveRecent writes the
 * list and RenderHandler reads a document's entry back when the document opens again.
 */
final class RecentDocument {

    static final class Entry {
        String path;
        int page;
        /** TRUE if the document was left in reading mode; zoom is then the reading zoom. */
        boolean continuous;
        int zoom;
        int mode;
        int offsetX;
        int offsetY;
        int rotation;

        /** The fields separated by '|', the path last so it may hold any character. */
        @Override
        public String toString() {
            return page + "|" + (continuous ? 1 : 0) + "|" + zoom + "|" + mode + "|" + offsetX + "|"
                    + offsetY + "|" + rotation + "|" + path;
        }

        /** Reads an entry written by toString; null if the text is not one. */
        static Entry parse(String text) {
            if (text == null)
                return null;
            // The limit of 8 keeps any '|' in the path inside the last part:
            // "3|1|10000|0|0|120|90|/sdcard/a|b.pdf" gives page 3, continuous true, zoom 10000,
            // mode 0, offsets 0 and 120, rotation 90 and path "/sdcard/a|b.pdf".
            String[] parts = text.split("\\|", 8);
            // Text with fewer than eight fields is not an entry.
            if (parts.length != 8)
                return null;
            try {
                Entry entry = new Entry();
                entry.page = Integer.parseInt(parts[0]);
                entry.continuous = Integer.parseInt(parts[1]) != 0;
                entry.zoom = Integer.parseInt(parts[2]);
                entry.mode = Integer.parseInt(parts[3]);
                entry.offsetX = Integer.parseInt(parts[4]);
                entry.offsetY = Integer.parseInt(parts[5]);
                entry.rotation = Integer.parseInt(parts[6]);
                entry.path = parts[7];
                return entry;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    private RecentDocument() {
    }

    /** The stored entries, newest first. */
    static Vector<Entry> load(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Vector<Entry> entries = new Vector<Entry>();
        // Reading stops at the first missing key, so with keys 1, 2 and 4 stored only the first
        // two are loaded; a stored but unreadable value is skipped without stopping the loop.
        for (int i = 1; prefs.contains("tfp_recent_doc_info_" + i); i++) {
            Entry entry = Entry.parse(prefs.getString("tfp_recent_doc_info_" + i, null));
            if (entry != null)
                entries.addElement(entry);
        }
        return entries;
    }

    /** The entry of the document at path, or null. */
    static Entry find(Vector<Entry> entries, String path) {
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.elementAt(i);
            // The match is exact and case-sensitive; the first entry with the path wins, and a
            // null path argument matches nothing.
            if (entry.path.equals(path))
                return entry;
        }
        return null;
    }
}
