/*
 * Holds a table of standard paper sizes in millimetres, each stored as portrait width then height,
 * with matching name string resources. findPageSizeId maps a measured size to a name resource id,
 * and getPageSizeMm returns a size by row index. getPageSizeNames lists the display names in the
 * same order, with a user-defined name added after the last table row.
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.Context;
import android.content.res.Resources;

public final class PageSizes {

    /**
     * Row i pairs with entry i of pageSizeNames and of the array from getPageSizeNames.
     */
    private static float[][] pageSizes = {
        {215.9f, 279.4f}, //LETTER
        {279.4f, 431.8f}, //TABLOID
        {215.9f, 355.6f}, //LEGAL
        {184.1f, 266.7f}, //EXECUTIVE
        {297.0f, 420.0f}, //A3
        {210.0f, 297.0f}, //A4
        {257.0f, 364.0f}, //B4
        {182.0f, 257.0f}, //B5
        {104.8f, 241.3f}, //ENVELOPE #10
        {98.4f, 190.5f},  //ENVELOPE MONARCH
    };

    //page size name string ids
    private static int[] pageSizeNames = {
        R.string.write_page_size_letter,
        R.string.write_page_size_tabloid,
        R.string.write_page_size_legal,
        R.string.write_page_size_executive,
        R.string.write_page_size_a3,
        R.string.write_page_size_a4,
        R.string.write_page_size_b4,
        R.string.write_page_size_b5,
        R.string.write_page_size_envelope,
        R.string.write_page_size_envelope_monarch,
        R.string.write_page_size_user_defined
    };
    
    /**
     * Entry 10, user defined, has no row in pageSizes, so getPageSizeMm returns null for that
     * index.
     */
    public static String[] getPageSizeNames(Context context){
        Resources resources = context.getResources();
        String[] strs = new String[]{
            resources.getString(R.string.write_page_size_letter),
            resources.getString(R.string.write_page_size_tabloid),
            resources.getString(R.string.write_page_size_legal),
            resources.getString(R.string.write_page_size_executive),
            resources.getString(R.string.write_page_size_a3),
            resources.getString(R.string.write_page_size_a4),
            resources.getString(R.string.write_page_size_b4),
            resources.getString(R.string.write_page_size_b5),
            resources.getString(R.string.write_page_size_envelope),
            resources.getString(R.string.write_page_size_envelope_monarch),
            resources.getString(R.string.write_page_size_user_defined)
        };
        return strs;
    }
    /**
     * Find the page-size
     * 
     * @param size w/h
     * @return
     */
    public static int findPageSizeId(float[] size, boolean isPortrait) {
        for (int i = 0; i < pageSizes.length; ++i) {
            float w, h;
            // The table is stored in portrait order, and landscape swaps the row, so {297, 210}
            // with isPortrait false matches A4.
            if (isPortrait) {
                w = pageSizes[i][0];
                h = pageSizes[i][1];
            } else {
                w = pageSizes[i][1];
                h = pageSizes[i][0];
            }
            // Each side may be off by up to 4.1 mm. For example, portrait {211, 296} matches A4
            // because 210 and 297 both lie within 4.1. The first matching row in table order wins.
            if (size[0] - 4.1f <= w && size[0] + 4.1f >= w &&
                size[1] - 4.1f <= h && size[1] + 4.1f >= h) {
                // Returns a string resource id, not the row index that getPageSizeMm expects.
                return pageSizeNames[i];
            }
        }

        return R.string.write_page_size_user_defined;
    }

    /**
     * Returns the page-size
     * 
     * @param index
     * @return
     */
    public static float[] getPageSizeMm(int index) {
        if (index >= 0 && index < pageSizes.length) {
            // The row array itself is returned, so writing into it changes the shared table.
            return pageSizes[index];
        }
        // An index outside 0 to 9 gives null.
        return null;
    }
}
