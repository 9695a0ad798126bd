/*
 * Groups ShortCutSet objects by their combined meta-and-key code, as built by
 * ShortCutMapDefine.createMetaKeyCode. One key press can then be matched against every set that
 * begins with it. Sets sharing a code stay in the order they were added; flag is only stored.
 */
package com.lordedor.androidpc.common.frame.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class ShortCutMap {
    private int flag = 0;
    private HashMap<Long, ArrayList<ShortCutSet>> shortCutSets = new HashMap<Long, ArrayList<ShortCutSet>>();

    public int getFlag() { return flag; }

    public ShortCutMap(int flag){
        this.flag = flag;
    }

    /**
     * Destroys each set, empties every list and the map, and leaves the map null, after which add
     * and find cannot be used.
     */
    public void destroy(){

        if(shortCutSets == null){
            return;
        }

        Set<Long> keys = shortCutSets.keySet();

        for(Long key : keys){
            if(shortCutSets.get(key) == null){
                continue;
            }

            ArrayList<ShortCutSet> shortCuts = shortCutSets.get(key);
            if(shortCuts != null){
                for(int i=0;i<shortCuts.size();i++){
                    if(shortCuts.get(i) == null){
                        continue;
                    }
                    shortCuts.get(i).destroy();
                }   
                shortCuts.clear();
            }
        }

        shortCutSets.clear();

        shortCutSets = null;
    }

    /**
     * Appends to the existing list for this code or starts a new one.
     */
    public void add(ShortCutSet shortCutSet){

        if(shortCutSets.containsKey(shortCutSet.getMetaKeyCode())){
            shortCutSets.get(shortCutSet.getMetaKeyCode()).add(shortCutSet);
        } else{
            ArrayList<ShortCutSet> shortCuts = new ArrayList<ShortCutSet>();
            shortCuts.add(shortCutSet);
            shortCutSets.put(shortCutSet.getMetaKeyCode(), shortCuts);
        }
    }

    /**
     * Returns null, not an empty list, for an unknown code; otherwise it returns the map's own
     * list, so changes by the caller change the map.
     */
    public ArrayList<ShortCutSet> find(long metaKeyCode){

        if(!shortCutSets.containsKey(metaKeyCode)){
            return null;
        }
        else{
            return shortCutSets.get(metaKeyCode);
        }
    }
}
