/*
 * A fixed 10-by-10 palette. getColor builds its table of rgb values and indexes it row first, then
 * column. No bounds check is made, so an index outside 0 to 9 throws
 * ArrayIndexOutOfBoundsException; ColorButton.setColorIndex checks against the reported counts
 * first. It provides no contraction maps and marks no color as unusable.
 */
package com.lordedor.androidpc.common.control.widget;

import android.graphics.Color;

public class ColorPaletteAPC implements IColorPalette{

    /**
     * Must match the number of rows in the table built by getColor.
     */
    public int getRowCount() {
        return 10;
    }

    /**
     * Must match the length of every row in that table.
     */
    public int getColCount() {
        return 10;
    }

    public int getColor(int row, int col) {
        // The table is rebuilt on every call, so each lookup allocates all 100 entries.
        int[][] colortable = new int[][] {
                { Color.rgb(255, 255, 255),  Color.rgb(0, 0, 0),       Color.rgb(227, 220, 193), Color.rgb(28, 61, 98),    Color.rgb(49, 95, 151),   Color.rgb(199, 82, 82),   Color.rgb(233, 174, 43), Color.rgb(105, 155, 55), Color.rgb(53, 135, 145), Color.rgb(202, 86, 167) },
                { Color.rgb(242, 242, 242),  Color.rgb(230, 230, 230), Color.rgb(252, 252, 249), Color.rgb(226, 235, 246), Color.rgb(232, 238, 247),   Color.rgb(249, 238, 238),  Color.rgb(253, 247, 234), Color.rgb(241, 248, 232), Color.rgb(232, 246, 247), Color.rgb(250, 238, 246) },
                { Color.rgb(230, 230, 230),  Color.rgb(204, 204, 204), Color.rgb(249, 248, 243), Color.rgb(197, 214, 237), Color.rgb(209, 222, 240),   Color.rgb(244, 221, 221),  Color.rgb(251, 239, 212), Color.rgb(225, 239, 211), Color.rgb(210, 235, 238), Color.rgb(244, 222, 238) },
                { Color.rgb(217, 217, 217),  Color.rgb(153, 153, 153), Color.rgb(244, 241, 230), Color.rgb(135, 175, 221), Color.rgb(162, 190, 224),   Color.rgb(233, 185, 185),  Color.rgb(246, 223, 170), Color.rgb(195, 224, 166), Color.rgb(163, 215, 221), Color.rgb(234, 188, 220) },
                { Color.rgb(204, 204, 204),  Color.rgb(102, 102, 102), Color.rgb(238, 234, 218), Color.rgb(76, 137, 204),  Color.rgb(114, 157, 210),   Color.rgb(221, 151, 151),  Color.rgb(242, 206, 128), Color.rgb(165, 208, 122), Color.rgb(118, 195, 205), Color.rgb(223, 154, 202) },
                { Color.rgb(179, 179, 179),  Color.rgb(77, 77, 77),   Color.rgb(233, 227, 205), Color.rgb(44, 99, 158),   Color.rgb(67, 125, 195),    Color.rgb(210, 117, 117),  Color.rgb(237, 190, 86),  Color.rgb(135, 192, 78),  Color.rgb(71, 176, 189),  Color.rgb(212, 120, 185) },
                { Color.rgb(153, 153, 153),  Color.rgb(51, 51, 51),   Color.rgb(214, 204, 164), Color.rgb(25, 55, 88),    Color.rgb(44, 85, 136),     Color.rgb(191, 62, 62),    Color.rgb(225, 162, 23),  Color.rgb(95, 140, 49),   Color.rgb(48, 122, 131),  Color.rgb(195, 64, 156) },
                { Color.rgb(128, 128, 128),  Color.rgb(38, 38, 38),   Color.rgb(188, 171, 106), Color.rgb(20, 43, 69),    Color.rgb(34, 66, 106),     Color.rgb(149, 48, 48),   Color.rgb(175, 126, 18),    Color.rgb(74, 109, 38),   Color.rgb(37, 95, 102),   Color.rgb(153, 48, 122) },
                { Color.rgb(77, 77, 77),     Color.rgb(26, 26, 26),   Color.rgb(145, 128, 65),  Color.rgb(14, 30, 49),    Color.rgb(24, 47, 76),      Color.rgb(106, 34, 34),    Color.rgb(125, 90, 13),   Color.rgb(53, 78, 27),    Color.rgb(26, 68, 73),    Color.rgb(110, 34, 87) },
                { Color.rgb(26, 26, 26),     Color.rgb(13, 13, 13),   Color.rgb(87, 77, 39),   Color.rgb(8, 18, 29),    Color.rgb(15, 29, 45),      Color.rgb(64, 21, 21),     Color.rgb(75, 54, 8),    Color.rgb(32, 47, 17),    Color.rgb(16, 41, 44),   Color.rgb(66, 21, 52) }
        };

        // Row selects the outer array and column the entry inside it.
        return colortable[row][col];
    }

    public int[] getContractionColMap(int index){
        return null;
    }

    public int[] getContractionRowMap(int index){
        return null;
    }
    /**
     * Every cell counts as usable.
     */
    public boolean isUselessColor(int row, int col){
        return false;
    }
}
