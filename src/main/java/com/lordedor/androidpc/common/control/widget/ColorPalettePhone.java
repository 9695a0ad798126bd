/*
 * Supplies a fixed grid of 4 rows by 6 columns of RGB colors through IColorPalette. Every cell is
 * usable and no contraction maps are given. getColor reads each cell from a literal table, so the
 * counts returned here must change whenever that table changes.
 */
package com.lordedor.androidpc.common.control.widget;

import android.graphics.Color;

public class ColorPalettePhone implements IColorPalette {

    @Override
    public int getRowCount() {
        return 4;
    }

    @Override
    public int getColCount() {
        return 6;
    }

    @Override
    public int[] getContractionRowMap(int colIndex) {
        // No contraction map is given for any column, and getContractionColMap likewise returns
        // null for every row.
        return null;
    }

    @Override
    public int[] getContractionColMap(int rowIndex) {
        return null;
    }

    @Override
    public boolean isUselessColor(int row, int col) {
        // Every cell counts as usable, so none of the 24 entries is flagged.
        return false;
    }

    @Override
    public int getColor(int row, int col) {
        // A new table is built on each call and indexed as [row][col]. row must be 0 to 3 and col
        // 0 to 5, or the lookup throws ArrayIndexOutOfBoundsException. For example, getColor(1, 2)
        // yields Color.rgb(172, 122, 18).
        int color =
                new int[][]
                        {
                                {
                                        Color.rgb(255, 255, 255),
                                        Color.rgb(0, 0, 0),
                                        Color.rgb(227, 220, 193),
                                        Color.rgb(214, 204, 204),
                                        Color.rgb(127, 127, 127),
                                        Color.rgb(28, 61, 98)
                                },
                                {
                                        Color.rgb(33, 67, 104),
                                        Color.rgb(72, 106, 37),
                                        Color.rgb(172, 122, 18),
                                        Color.rgb(147, 48, 48),
                                        Color.rgb(37, 94, 101),
                                        Color.rgb(151, 47, 120)
                                },
                                {
                                        Color.rgb(49, 95, 151),
                                        Color.rgb(105, 155, 55),
                                        Color.rgb(233, 174, 43),
                                        Color.rgb(199, 82, 82),
                                        Color.rgb(53, 135, 145),
                                        Color.rgb(202, 86, 167)
                                },
                                {
                                        Color.rgb(160, 190, 224),
                                        Color.rgb(194, 223, 165),
                                        Color.rgb(245, 220, 168),
                                        Color.rgb(232, 184, 184),
                                        Color.rgb(163, 215, 221),
                                        Color.rgb(233, 187, 219)

                                }
                        }[row][col];
        return color;
    }

}
