/*
 * Holds one palette colour as three components kept in 0–255 by masking; convert copies a native
 * palette through the kernel into packed ints and splits each one.
 */
package belvira;

/**
 * An RGB color of an image palette.
 */
public class RasterColor {

    private int r;
    private int g;
    private int b;

    public RasterColor(int r, int g, int b) {
        this.r = r & 0xff;
        this.g = g & 0xff;
        this.b = b & 0xff;
    }

    public int getR() {
        return r;
    }

    public int getG() {
        return g;
    }

    public int getB() {
        return b;
    }

    /**
     * Reads count entries of the native palette at the given address.
     */
    static RasterColor[] convert(long palette, int count) {
        int[] argb = new int[count];
        ltkrn_2.GetPaletteColors(palette, count, argb);
        RasterColor[] colors = new RasterColor[count];
        for (int i = 0; i < count; i++) {
            // The shifts move red and green into the low byte and the constructor's mask keeps
            // only that byte: 0xFF336699 gives r 0x33, g 0x66, b 0x99.
            colors[i] = new RasterColor(argb[i] >> 16, argb[i] >> 8, argb[i]);
        }
        return colors;
    }
}
