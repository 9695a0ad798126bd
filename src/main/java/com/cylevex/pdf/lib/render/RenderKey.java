/*
 * Describes how a page is rendered: page size, resolution, zoom, four integer values, rotation,
 * colour style and page index. The constructor also packs the style's options and two booleans
 * into flags, while checksum hashes most of the same inputs, without rotation or page index, into
 * a CRC32 value.
 */
package com.cylevex.pdf.lib.render;

import com.cylevex.pdf.lib.pdf.ColorSpace;

import java.util.zip.CRC32;

public final class RenderKey
{
    public int pageWidth;
    public int pageHeight;
    public int dpi;
    public float zoom;
    /**
     * Six slots, of which the constructor fills the first four; the last two stay 0.
     */
    public int[] values;
    public int rotation;
    public ColorSpace style;
    public int pageIndex;
    /**
     * Bit 1 grayscale, 2 inverted, 4 high contrast, 8 sepia, 16 maintainRatio, 32 isGlyphQuality,
     * each OR-ed onto the initial 0.
     */
    public int flags;
    public boolean isSpecial;
    /** The view a registered key renders for; null until one is set. */
    public View view;

    /** A view that renders with a key: its name and a way to stop its rendering. */
    public static class View
    {
        public String name;

        /**
         * Does nothing here; a subclass can override it.
         */
        public void stop()
        {
        }
    }

    public RenderKey(int page_width, int page_height, boolean maintainRatio, boolean isGlyphQuality, int dpi, float zoom, int value0, int value1, int value2, int value3, int rotation, ColorSpace style, int pageIndex)
    {
        this.values = new int[6];

        this.pageWidth = page_width;
        this.pageHeight = page_height;
        this.dpi = dpi;
        this.zoom = zoom;
        this.values[0] = value0;
        this.values[1] = value1;
        this.values[2] = value2;
        this.values[3] = value3;
        this.rotation = rotation;
        this.style = style;
        this.pageIndex = pageIndex;

        // Each style option sets one flag bit, so a grayscale sepia style gives 1 | 8 = 9 before
        // the ratio and quality bits.
        if (this.style.isGrayscale())
        {
            this.flags |= 1;
        }

        if (this.style.isInverted())
        {
            this.flags |= 2;
        }

        if (this.style.isHighContrast())
        {
            this.flags |= 4;
        }

        if (this.style.isSepia())
        {
            this.flags |= 8;
        }

        if (maintainRatio)
        {
            this.flags |= 16;
        }

        if (isGlyphQuality)
        {
            this.flags |= 32;
        }

        // isSpecial is set only for style type code 4.
        if (this.style.getType() == 4)
        {
            this.isSpecial = true;
        }
    }

    public static int checksum(int page_width, int page_height, boolean maintainRatio, boolean isGlyphQuality, int dpi, float zoom, int value0, int value1, int value2, int value3, ColorSpace style)
    {
        CRC32 checksumCalculator = new CRC32();
        // Fixed 32-byte buffer with each value stored little-endian; page width and the four
        // values keep only their low 16 bits, so widths 4464 and 70000 write the same bytes.
        byte[] data = new byte[32];

        if (style.isGrayscale())
        {
            data[0] = 1;
        }

        if (style.isInverted())
        {
            data[1] = 1;
        }

        if (style.isHighContrast())
        {
            data[2] = 1;
        }

        if (style.isSepia())
        {
            data[3] = 1;
        }

        data[4] = (byte)page_width;
        data[5] = (byte)(page_width >> 8);
        data[6] = (byte)value0;
        data[7] = (byte)(value0 >> 8);
        data[8] = (byte)value1;
        data[9] = (byte)(value1 >> 8);
        data[10] = (byte)value2;
        data[11] = (byte)(value2 >> 8);
        data[12] = (byte)value3;
        data[13] = (byte)(value3 >> 8);
        data[14] = (byte)page_height;
        data[15] = (byte)(page_height >> 8);
        data[16] = (byte)(page_height >> 16);
        data[17] = (byte)(page_height >> 24);
        data[18] = (byte)(style.hashCode());
        data[19] = (byte)(style.hashCode() >> 8);
        data[20] = (byte)(style.hashCode() >> 16);
        data[21] = (byte)(style.hashCode() >> 24);

        if (maintainRatio)
        {
            data[22] = 1;
        }

        if (isGlyphQuality)
        {
            data[23] = 1;
        }

        data[24] = (byte)dpi;
        data[25] = (byte)(dpi >> 8);
        data[26] = (byte)(dpi >> 16);
        data[27] = (byte)(dpi >> 24);

        // Zoom is stored in hundredths, truncated: 1.5 becomes 150 and 1.234 becomes 123.
        int zoom_temp = (int)(zoom * 100.0F);

        data[28] = (byte)zoom_temp;
        data[29] = (byte)(zoom_temp >> 8);
        data[30] = (byte)(zoom_temp >> 16);
        data[31] = (byte)(zoom_temp >> 24);

        checksumCalculator.update(data);

        // CRC32 gives an unsigned 32-bit value in a long; the cast keeps those bits, so the result
        // may be negative.
        return (int)checksumCalculator.getValue();
    }
}
