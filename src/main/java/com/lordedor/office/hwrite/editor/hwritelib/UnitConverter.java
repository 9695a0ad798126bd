/*
 * Converts a length between unit codes by first scaling the value into twips and then from twips
 * into the target unit. Codes 0 to 5 follow the order of the abbreviations and unitNames arrays
 * (twip, point, mm, cm, inch, pixel). Pixel conversions use a dpi read once from
 * AwtToolkit.getState().
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import com.tf.common.awt.AwtToolkit;

/**
 * 단위 변환을 지원한다.
 */
public final class UnitConverter {

    /**
     * twip : 1440 twip = 1 inch 이다.
     * point : 72 point = 1 inch 이다.
     */
    public static final String[] abbreviations = { "twip", "pt", "mm", "cm",
            "in", "px" };
    public static final String[] unitNames = { "twip", "point", "mm", "cm",
            "Inches", "pixel" };

    /**
     * Read once when the class loads. Pixel conversions in both directions depend on this value.
     */
    public static final int screenDpi = AwtToolkit.getState();
    public static final int defaultDpi = UnitConverter.screenDpi;

    /**
     * Matching codes return the value untouched, even when the code is unknown. Otherwise, an
     * unknown source code makes the intermediate value 0, and an unknown target code returns 0.
     * Example: 2 inches to cm is 2 × 1440 = 2880 twips, then 2880 / 567 ≈ 5.08.
     */
    public static float convert(int unitFrom, float value, int unitTo) {
        if (unitFrom == unitTo) {
            return value;
        } else {
            switch (unitFrom) {
            case 4:
                value *= 1440; //INCH->TWIP
                break;
            case 3:
                value *= 567f; //CM->TWIP
                break;
            case 2:
                value *= 56.7f; //MM->TWIP
                break;
            case 1:
                value *= 20; //POINT->TWIP
                break;
            case 5:
                value *= 1440;
                value = value / UnitConverter.defaultDpi; //PIXEL->TWIP
                break;

            case 6:
                value *= 240;
                break;
            case 7:
                // Code 7 takes a reciprocal in both directions, so an input of 0 gives float
                // infinity rather than an exception.
                value = 2400 / value;
                break;
            case 8:
                value *= 0.0451074f;
                break;

            case 0:
                value *= 1; //TWIP->TWIP
                break;
            case 9:
                value /= 635; //EMU->TWIP
                break;
            default:
                value = 0;
                break;
            }
            switch (unitTo) {
            case 4:
                value /= 1440; //TWIP->INCH
                break;
            case 3:
                value /= 567f; //TWIP->CM
                break;
            case 2:
                value /= 56.7f; //TWIP->MM
                break;
            case 1:
                value /= 20; //TWIP->POINT
                break;
            case 5:
                value /= 1440;
                value *= UnitConverter.defaultDpi; //TWIP->PIXEL
                break;

            case 6:
                value /= 240;
                break;
            case 7:
                value = 2400 / value;
                break;
            case 8:
                // Code 8's factors, 0.0451074 inbound and 22.169312 outbound, multiply to about 1.
                // Converting a value into code 8 and back therefore returns nearly the original.
                value *= 22.169312f;
                break;

            case 0:
                value *= 1;
                break;
            case 9:
                value *= 635; //TWIP->EMU
                break;
            default:
                value = 0;
                break;
            }
            return value;
        }
    }

}
