/*
 * Maps page dimensions to localized page-size names. PAGE_SIZE_ARRAY holds widths and heights in
 * millimetres (A4 is 210 x 297), and PAGE_SIZE_ID holds the matching string ids at the same
 * indexes. getPageSizeStringId matches a size against these arrays, and getPageSize returns a size
 * by index. getPageSizeStrList returns the names in the same order with a user-defined entry
 * appended at index 12, so a list position can be passed to getPageSize, which returns null for
 * that last slot.
 */
package com.tf.thinkdroid.write.ni.util;

import android.content.Context;
import android.content.res.Resources;

import com.tf.thinkdroid.common.R;

public class PageSizeUtils {

    // a4, letter, b5, b4, print, a3, legal, a6, a5, braille, 16-cut, shinkookpan
    private static float[][] PAGE_SIZE_ARRAY = { { 210, 297 }, { 215.9f, 279.4f },
        { 182, 257 }, { 257, 364 }, { 335.3f, 279.4f }, { 297, 420 }, { 215.9f, 355.6f },
        { 105, 148 }, { 148, 210 }, { 230, 279.4f }, { 159, 234 }, { 148, 225 }
    };

    private static int[] PAGE_SIZE_ID = { R.string.write_page_size_a4,
        R.string.write_page_size_letter, R.string.write_page_size_b5,
        R.string.write_page_size_b4, R.string.write_page_size_print,
        R.string.write_page_size_a3, R.string.write_page_size_legal,
        R.string.write_page_size_a6, R.string.write_page_size_a5, 
        R.string.write_page_size_braille, R.string.write_page_size_16_cut,
        R.string.write_page_size_shinkookpan 
    };

    public static String[] getPageSizeStrList(Context context) {

        Resources resources = context.getResources();

        String[] sizeNameArray = {
            resources.getString(R.string.write_page_size_a4),
            resources.getString(R.string.write_page_size_letter),
            resources.getString(R.string.write_page_size_b5),
            resources.getString(R.string.write_page_size_b4),
            resources.getString(R.string.write_page_size_print),
            resources.getString(R.string.write_page_size_a3),
            resources.getString(R.string.write_page_size_legal),
            resources.getString(R.string.write_page_size_a6),
            resources.getString(R.string.write_page_size_a5),
            resources.getString(R.string.write_page_size_braille),
            resources.getString(R.string.write_page_size_16_cut),
            resources.getString(R.string.write_page_size_shinkookpan),
            resources.getString(R.string.write_page_size_user_defined) 
        };

        return sizeNameArray;
    }

    /**
     * size is {width, height}; for landscape, each entry's pair is swapped before the comparison.
     * Matching uses exact float equality: {297, 210} with isPortrait false returns the A4 id,
     * while {297.1, 210} falls through to the user-defined id.
     */
    public static int getPageSizeStringId(float size[], boolean isPortrait) {

        for (int i = 0; i < PAGE_SIZE_ARRAY.length; i++) {

            float width = PAGE_SIZE_ARRAY[i][0];
            float height = PAGE_SIZE_ARRAY[i][1];

            if (isPortrait == false) {
                width = PAGE_SIZE_ARRAY[i][1];
                height = PAGE_SIZE_ARRAY[i][0];
            }

            if (size[0] == width && size[1] == height) {
                return PAGE_SIZE_ID[i];
            }
        }

        return R.string.write_page_size_user_defined;
    }

    /**
     * Returns the table's own row, so writing into the result changes PAGE_SIZE_ARRAY for every
     * later caller.
     */
    public static float[] getPageSize(int sizeId) {
        if( sizeId < PAGE_SIZE_ARRAY.length )
            return PAGE_SIZE_ARRAY[sizeId];
        return null;
    }

}
