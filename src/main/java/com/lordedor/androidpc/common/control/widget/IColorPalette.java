/*
 * Grid of colors by column and row, with unused-cell flags and maps for column or row counts.
 */
package com.lordedor.androidpc.common.control.widget;

public interface IColorPalette {
    int getRowCount();
    int getColCount();
    int getColor(int col, int row);
    boolean isUselessColor(int col, int row);
    int[] getContractionColMap(int colCount);
    int[] getContractionRowMap(int rowCount);
}
