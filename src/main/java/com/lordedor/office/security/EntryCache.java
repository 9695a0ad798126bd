/*
 * Keeps a public, unsynchronized map from string keys to entries holding a key, timestamp and
 * integer state; finalization empties and drops the map.
 */
package com.lordedor.office.security;

import java.util.HashMap;

public final class EntryCache {

	public HashMap<String, Entry> entries = new HashMap<String, Entry>();

	@Override
	public final void finalize()
    {
		// Clears and nulls this instance's own map only.
		if (entries != null) {
			entries.clear();
			entries = null;
		}
    }

    /**
     * Not static, so each Entry can only be created through an enclosing EntryCache instance.
     */
    public final class Entry {

        public String key;
        public long timestamp;
        public int state;

        public Entry(String k, long t, int s) {
            key = k;
            timestamp = t;
            state = s;
        }
    }
}
