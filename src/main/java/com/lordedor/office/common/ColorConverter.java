/*
 * Converts Android ARGB ints to a packed form with red lowest, then green, then blue, and drops
 * alpha; 0 and 0xffffffff map to each other as special cases.
 */
package com.lordedor.office.common;

import android.graphics.Color;

public class ColorConverter {
    public static int toPackedColor(int color) {
        if (color == 0) return 0xffffffff;
        int simpleColor = Color.red(color)
                          | (Color.green(color) << 8)
                          | (Color.blue(color) << 16);
        return simpleColor;
    }
    
    public static int fromPackedColor(int color) {
        if (color == 0xffffffff) return 0;
        return Color.rgb(color & 0xff, (color >> 8) & 0xff, (color >> 16) & 0xff);
    }

}
