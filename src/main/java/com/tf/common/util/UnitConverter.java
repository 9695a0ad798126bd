package com.tf.common.util;

import com.tf.common.awt.AwtToolkit;

/**
 * Utility class for handling of units of length.
 */
public final class UnitConverter {

    /**
     * The abbreviations of the supported units.
     */
    public static final String[] unitAbbreviations = { "twip", "pt", "mm", "cm", "in", "px" };

    /**
     * The names of the supported units.
     */
    public static final String[] unitNames = { "twip", "point", "mm", "cm", "Inches", "pixel" };

    /**
     * Number of twips per centimeter.
     */
    public static final float CM_TWIPS = 567f;

    /**
     * Number of twips per millimeter.
     */
    public static final float MM_TWIPS = 56.7f;
    
    /**
     * Number of twips per inch.
     */
    public static final float INCH_TWIPS = 1440;

    /**
     * Number of twips in a point.
     */
    public static final float POINT_TWIPS = 20f;

    /**
     * Twip unit.
     */
    public static final int TWIP = 0;

    /**
     * Point unit.
     */
    public static final int POINT = 1;

    /**
     * Millimeter unit.
     */
    public static final int MILLIMETER = 2;

    /**
     * Centimeter unit.
     */
    public static final int CENTIMETER = 3;

    /**
     * Inch unit.
     */
    public static final int INCH = 4;

    /**
     * Pixel unit.
     */
    public static final int PIXEL = 5;

    /**
     * Lines unit.
     */
    public static final int LINES = 6;

    /**
     * Unit for percentage values; a value x is stored as 2400/x.
     */
    public static final int PERCENTAGE_HALF = 7;

    /**
     * Divisor used to convert values of unit 9 to twips.
     */
    public static final int POINTSEMU = 635;

    /**
     * Resolution used when converting between physical units and pixels.
     */
    public static final int screenResolution = AwtToolkit.getState();

    /**
     * Resolution used by {@link #convertUnit} for pixel values; equal to the screen resolution.
     */
    public static final int defaultResolution = screenResolution;

    /**
     * Converts a value from a unit to another.
     * 
     * @param fromUnit the unit of the value to convert.
     * @param value the value to convert.
     * @param toUnit target unit.
     * @return the converted value.
     */
    public static float convertUnit(int fromUnit, float value, int toUnit) {

        // Returns the value unchanged whenever both units are equal, including unknown units.
        if (fromUnit == toUnit) {
            return value;
        }
        float result = 0;
        // Every conversion goes through twips: the first switch converts to twips and the second
        // converts from twips. For example, 2 cm is 1134 twips, which is 75.6 pixels at a
        // resolution of 96.
        float units5 = 0;
        switch (fromUnit) {
        case TWIP:
            units5 = value;
            break;
        case PIXEL:
            // Float division, so a resolution of 0 yields Infinity or NaN rather than an
            // exception.
            units5 = (value * INCH_TWIPS) / defaultResolution;
            break;
        case POINT:
            units5 = value * POINT_TWIPS;
            break;
        case LINES:
            // One line is a sixth of an inch, which is 240 twips.
            units5 = value * (INCH_TWIPS / 6);
            break;
        case MILLIMETER:
            units5 = value * MM_TWIPS;
            break;
        case CENTIMETER:
            units5 = value * CM_TWIPS;
            break;
        case INCH:
            units5 = value * INCH_TWIPS;
            break;
        case PERCENTAGE_HALF:
            // Reciprocal mapping: 50 gives 48 twips, and 0 gives Infinity.
            units5 = 2400 / value;
            break;
        case 8:
            units5 = value * 0.0451074f;
            break;
        case 9:
            units5 = value / POINTSEMU;
            break;
        default:
            // An unknown source unit becomes 0 twips, so every target except PERCENTAGE_HALF
            // yields 0.
            units5 = 0.0f;
            break;
        }

        switch (toUnit) {
        case TWIP:
            result = units5;
            break;
        case PIXEL:
            result = units5 / INCH_TWIPS * defaultResolution;
            break;
        case POINT:
            result = units5 / POINT_TWIPS;
            break;
        case LINES:
            result = units5 / (INCH_TWIPS / 6);
            break;
        case MILLIMETER:
            result = units5 / MM_TWIPS;
            break;
        case CENTIMETER:
            result = units5 / CM_TWIPS;
            break;
        case INCH:
            result = units5 / INCH_TWIPS;
            break;
        case PERCENTAGE_HALF:
        	// A twip value of 0 gives Infinity.
        	result = 2400 / units5;
            break;
        case 8:
            result = units5 * 22.169312f;
            break;
        case 9:
            result = units5 * POINTSEMU;
        // An unknown target unit returns 0.
        default:
            break;
        }

        return result;
    }

    /**
     * Converts pixels to twips.
     * 
     * @param pixels value to convert.
     * @return equivalent value in twips.
     */
    public static float pixelsToTwips(float pixels) {
        // Same formula as the PIXEL cases of convertUnit, since screenResolution equals
        // defaultResolution.
        return pixels / screenResolution * INCH_TWIPS;
    }

    /**
     * Converts twips to pixels.
     * 
     * @param twips value to convert.
     * @return equivalent value in pixels.
     */
    public static float twipsToPixels(float twips) {
        return twips / INCH_TWIPS * screenResolution;
    }

    /**
     * Converts pixels to twips.
     * 
     * @param pixels value to convert.
     * @return equivalent value in twips.
     */
    public static float intPixelsToTwips(int pixels) {
        // The cast comes before the division so integer division cannot truncate; 1 / 96 would be
        // 0 as int.
        return (float) pixels / screenResolution * INCH_TWIPS;
    }

    /**
     * Returns 30 centimeters converted to pixels.
     * 
     * @param value not used.
     * @return 30 centimeters in pixels.
     */
    public static float defaultLength(float value) {
        // The argument is ignored; the result depends only on the resolution.
        return convertUnit(CENTIMETER, 30.0f, PIXEL);
    }

    /**
     * Converts twips to points.
     * @param twips value to convert.
     * @return equivalent value in points.
     */
    public static double twipsToPoints(double twips) {
        // With 72 points per inch, this equals dividing by 20; for example, 1440 twips gives 72.0.
        double r = (twips / INCH_TWIPS) * 72;
        return r;
    }
    
    /**
     * Converts points to twips.
     * @param point value to convert.
     * @return equivalent value in twips.
     */
    public static int pointsToTwipsRounded(float point) {
    	// The cast truncates toward zero, so this rounds half up only for non-negative input; -0.6
    	// pt gives -11.
    	return (int) ((point * UnitConverter.POINT_TWIPS) + 0.5f);
    }

}
