/*
 * Shared color constants as ARGB ints, parsed once when the class loads. Six-digit strings give
 * opaque colors. Eight-digit strings put the alpha byte first, and a BLACK name's suffix is that
 * alpha as a percent: "#89000000" has alpha 0x89 = 137, about 54% of 255.
 */
package com.lordedor.office.hshow;

import android.graphics.Color;

public final class ColorPalette2 {
    /**
     * Gray names carry the repeated hex byte, so GRAY_CC is #cccccc, with red, green and blue all
     * 0xcc.
     */
    public final static int GRAY_CC = Color.parseColor("#cccccc");
    public final static int GRAY_A2 = Color.parseColor("#a2a2a2");
    public final static int GRAY_FA = Color.parseColor("#fafafa");
    public final static int GRAY_F4 = Color.parseColor("#f4f4f4");
    public final static int GRAY_B5 = Color.parseColor("#b5b5b5");
    public final static int WHITE = Color.parseColor("#ffffff");
    public final static int GRAY_92 = Color.parseColor("#929292");
    public final static int GRAY_E1 = Color.parseColor("#e1e1e1");
    public final static int GRAY_51 = Color.parseColor("#515151");
    public final static int GRAY_B4 = Color.parseColor("#b4b4b4");
    public final static int GRAY_44 = Color.parseColor("#444444");
    public final static int GRAY_22 = Color.parseColor("#222222");
    
    public final static int BLUE = Color.parseColor("#6182d6");
    public final static int BLUE_DARK = Color.parseColor("#4564b1");
    public final static int BLUE_PALE = Color.parseColor("#e1e8fb");
    public final static int BLUE_LIGHT = Color.parseColor("#C5d5ff");
    public final static int BLUE_MID = Color.parseColor("#89a4ec");
    
    public final static int BLACK_54 = Color.parseColor("#89000000");
    public final static int BLACK_87 = Color.parseColor("#dd000000");
    public final static int BLACK = Color.parseColor("#000000");
    public final static int BLACK_50 = Color.parseColor("#7f000000");
    public final static int GRAY_7F = Color.parseColor("#7f7f7f");
    public final static int BLACK_30 = Color.parseColor("#4c000000");
    public final static int GRAY_B2 = Color.parseColor("#b2b2b2");
    public final static int BLACK_20 = Color.parseColor("#33000000");
    /**
     * Holds the same value as GRAY_CC. BLUE_ALT likewise equals BLUE, and BLUE_LIGHT_ALT equals
     * BLUE_LIGHT, since parseColor ignores the case of hex letters.
     */
    public final static int GRAY_CC_ALT = Color.parseColor("#cccccc");
    public final static int BLACK_12 = Color.parseColor("#1e000000");
    public final static int GRAY_E0 = Color.parseColor("#e0e0e0");
    public final static int GRAY_E5 = Color.parseColor("#e5e5e5");
    public final static int BLACK_07 = Color.parseColor("#11000000");
    public final static int GRAY_ED = Color.parseColor("#ededed");
    public final static int BLACK_63 = Color.parseColor("#a0000000");
    public final static int GRAY_F5 = Color.parseColor("#f5f5f5");
    public final static int BLUE_ALT = Color.parseColor("#6182d6");
    public final static int BLUE_LIGHT_ALT = Color.parseColor("#c5d5ff");
    /**
     * The same blue as BLUE at alpha 0x66 = 102, which is 40% of 255; the 20 and 15 variants use
     * 0x33 = 51 and 0x26 = 38.
     */
    public final static int BLUE_ALPHA_40 = Color.parseColor("#666182D6");
    public final static int BLUE_ALPHA_20 = Color.parseColor("#336182d6");
    public final static int BLUE_ALPHA_15 = Color.parseColor("#266182D6"); 
}
