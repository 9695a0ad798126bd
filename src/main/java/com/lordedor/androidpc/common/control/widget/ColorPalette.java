/*
 * An IColorPalette that forwards row count, column count and color lookups to an inner palette
 * chosen by a color-set code. When no set was chosen, or the code is unknown, a ColorPalettePhone
 * is created the first time the palette is used. It also provides a one-row "frequent colors"
 * palette, whose width comes from getMaxColCountInUI.
 */
package com.lordedor.androidpc.common.control.widget;

import android.graphics.Color;

import com.lordedor.androidpc.common.control.skin.ISkin;

public class ColorPalette implements IColorPalette{
    public final static int APC_COLCOUNT = 6;
    public final static int PHONE_COLCOUNT = 5;

    /**
     * Every branch, including a null skin, yields APC_COLCOUNT, so the result is always 6.
     */
    public static int getMaxColCountInUI(ISkin skin){
        int colCount = ColorPalette.APC_COLCOUNT;

        if(skin == null)return APC_COLCOUNT;

        if(skin.isTabletNewUI()){
            colCount = ColorPalette.APC_COLCOUNT;
        }else{
            if(skin.isPhoneUI()){
                colCount = ColorPalette.APC_COLCOUNT;
            }else{
                colCount = ColorPalette.APC_COLCOUNT;
            }
        }
        return colCount;
    }

    /**
     * Codes accepted by the two-argument constructor; any other value leaves the inner palette
     * unset.
     */
    public final static int COLORSET_APC = 0;
    public final static int COLORSET_PHONE = 1;
    public final static int COLORSET_FREQUENT = 2;

    public enum PaletteColorSet {
        APC,
        Phone,
        PhoneFrequent,
    }

    ISkin skin = null;

    public ColorPalette(ISkin skin) {
        this.skin = skin;
    }

    /**
     * The skin is stored for both constructors but is passed on only to the frequent-color
     * palette.
     */
    public ColorPalette(ISkin skin, int colorSet ) {
        this.skin = skin;
        switch(colorSet)
        {
            case COLORSET_APC:
                colorPalette = new ColorPaletteAPC();
                break;
            case COLORSET_PHONE:
                colorPalette = new ColorPalettePhone();
                break;
            case COLORSET_FREQUENT:
                colorPalette = new ColorPalettePhoneFrequent(skin);
                break;
            default:
                break;
        };
    }

    IColorPalette colorPalette = null;
    /**
     * Creates the inner palette lazily, on first access, when neither constructor set one; later
     * calls return the same instance.
     */
    public IColorPalette getColorPalette(ISkin skin) {
        if (colorPalette == null) {
            colorPalette = new ColorPalettePhone();
        }
        return colorPalette;
    }

    public int getRowCount() {
        return getColorPalette(skin).getRowCount();
    }

    public int getColCount() {
        return getColorPalette(skin).getColCount();
    }
    public int getColor(int row, int col) {
        return getColorPalette(skin).getColor(row, col);
    }
    /**
     * This wrapper never reports contraction maps or useless colors itself; it does not forward
     * these calls to the inner palette.
     */
    public int[] getContractionColMap(int index) {
        return null;
    }

    public int[] getContractionRowMap(int index){
        return null;
    }
    public boolean isUselessColor(int row, int col){
        return false;
    }

    /**
     * A non-static inner class, so it is created from a ColorPalette instance, as the constructor
     * does for COLORSET_FREQUENT.
     */
    public class ColorPalettePhoneFrequent implements IColorPalette {
        public ColorPalettePhoneFrequent(ISkin skin){
            // Uses the shared column-count helper, which currently gives 6, matching the six
            // entries of the single row.
            colCount = ColorPalette.getMaxColCountInUI(skin);
        }

        private int colCount = ColorPalette.APC_COLCOUNT;

        public int getRowCount() {
            return 1;
        }

        public int getColCount() {
            return colCount;
        }

        public int getColor(int row, int col) {
            int[][] colortable = new int[][] {
                    { Color.rgb(49, 96, 152),  Color.rgb(105, 156, 55), Color.rgb(233, 174, 44), Color.rgb(198, 82, 82), Color.rgb(0, 0, 0), Color.rgb(255, 255, 255) }
            };

            // A column past the last is clamped to the last one: with 6 columns, col 8 reads index
            // 5. The row must be 0, and negative columns are not clamped.
            int colIdx = (colCount <= col) ? colCount - 1 : col; // 자주 쓰는 색은  컬럼수에 따라 개수 변경 가능함.
            return colortable[row][colIdx];
        }

        public int[] getContractionColMap(int index){
            return null;
        }

        public int[] getContractionRowMap(int index){
            return null;
        }
        public boolean isUselessColor(int row, int col){
            return false;
        }
    }

}
