/*
 * Groups shortcuts under one meta-key code and indexes them by their key code for lookup.
 */
package com.lordedor.androidpc.common.frame.data;

import java.util.HashMap;
import java.util.Iterator;

public class ShortCutSet {
    private long metaKeyCode = 0;
    public long getMetaKeyCode() {
        return metaKeyCode;
    }
    /**
     * Holds one shortcut per key code; add keeps the first one registered for a code and ignores
     * later ones with the same code.
     */
    private HashMap<Integer, ShortCut> shortCuts = new HashMap<Integer, ShortCut>();


    public ShortCutSet(long metaKeyCode) {
        this.metaKeyCode = metaKeyCode;
    }

    /**
     * Destroys each stored shortcut, then clears and drops the map.
     */
    public void destroy() {
        if (shortCuts != null) {
            Iterator<Integer> keys = shortCuts.keySet().iterator();
            while (keys.hasNext()) {
                Integer key = keys.next();
                if (shortCuts.get(key) != null) {
                    shortCuts.get(key).destroy();
                }
            }
            shortCuts.clear();
            shortCuts = null;
        }
    }

    public void add(ShortCut shortCut) {
        if (shortCuts.containsKey(shortCut.getKeyCode()) == true)
            return;
        shortCuts.put(shortCut.getKeyCode(), shortCut);
    }

    /**
     * Returns null for an unknown key code.
     */
    public ShortCut find(int key) {
        if (shortCuts.containsKey(key) == false)
            return null;
        return shortCuts.get(key);
    }
}
