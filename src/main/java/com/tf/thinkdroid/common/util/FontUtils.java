/*
 * Prepares font name lists. uniqueSorted drops names that repeat an earlier one ignoring case,
 * then sorts. missingFonts resolves and normalizes the document's font names and returns, sorted,
 * those that match no host font ignoring case. Note that resolveNames and normalizeNames write
 * their results back into the array passed in.
 */
package com.tf.thinkdroid.common.util;

import com.tf.common.font.FontManager;
import com.tf.common.font.FontNames;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FontUtils {
    
    public static boolean isCustomFont(String fontname) {
        // A font counts as custom only when its font info type equals 4.
        return FontManager.getFontInfo(fontname).fontType == 4;
    }
    
    /**
     * Sorts & removes duplicates.
     */
    public static String[] uniqueSorted(String[] names) {
        // to prevent duplicated fonts
        List<String> fonts = new ArrayList<String>();
        for (int i = 0; i < names.length; i++) {
            String n = names[i];
            // The flag stays true while the name is not yet in the list, so {"Arial", "arial",
            // "Batang"} keeps "Arial" and "Batang".
            boolean contain = true;
            for (int j = 0, len = fonts.size(); j < len; j++) {
                String f = fonts.get(j);
                if (f.equalsIgnoreCase(n)) {
                    contain = false;
                    break;
                }
            }
            if (contain) {
                fonts.add(n);
            }
        }
        String []fontList = new String[fonts.size()];
        // The sort uses case-sensitive String order, so "Zeta" comes before "alpha".
        Collections.sort(fonts);
        fontList = fonts.toArray(fontList);

        return fontList;
    }

    public static String[] missingFonts(String[] hostFonts, String[] fontNames) {
        // This changes the caller's fontNames array in place, first through resolveNames and then
        // through normalizeNames.
        String[] fonts = normalizeNames(resolveNames(fontNames));
        List<String> missing = new ArrayList<String>();
        outer: for (int i = 0; i < fonts.length; i++) {
            String font = fonts[i];
            for (int j = 0; j < hostFonts.length; j++) {
                // Each remaining name is unique because of the normalization step, so a name
                // missing from the host list is added only once.
                if (hostFonts[j].equalsIgnoreCase(font)) {
                    continue outer;
                }
            }
            missing.add(font);
        }
        Collections.sort(missing);
        fonts = new String[missing.size()];
        missing.toArray(fonts);
        return fonts;
    }

    public static String[] normalizeNames(String[] names) {
        for (int i = 0; i < names.length; i++) {
            names[i] = mapFontAlias(names[i]);
        }
        return uniqueSorted(names);
    }

    /**
     * Both the Korean spelling and "Batang" become "Serif" only when FontNames.needsSubstitute
     * says so; any other name is returned unchanged.
     */
    private static String mapFontAlias(String fontName) {
        if (fontName.equalsIgnoreCase("바탕")) {
            if (FontNames.needsSubstitute(fontName)) {
                fontName = "Serif";
            }
        }
        else if (fontName.equalsIgnoreCase("Batang")) {
            if (FontNames.needsSubstitute(fontName)) {
                fontName = "Serif";
            }
        }
        return fontName;
    }
    
    /**
     * Resolves each font name in place.
     */
    private static String[] resolveNames(String[] fonts) {
        for (int i = 0; i < fonts.length; i++) {
            fonts[i] = FontNames.resolve(fonts[i]);
        }
        return fonts;
    }
}
