/*
 * Collects font names mapped to a style value. Adding an existing name replaces its style, and
 * getFontNames returns the live map.
 */
package com.lordedor.office.hshow;

import java.util.HashMap;
import java.util.Map;

public class HslFontNames
{
    private Map<String, Integer> mFontNames;
    
    HslFontNames() {
        mFontNames = new HashMap<String, Integer>();
    }

    public void addFontName(String name, int style) {
        mFontNames.put(name, Integer.valueOf(style));
    }

    public Map<String, Integer> getFontNames() {
        return mFontNames;
    }
}
