package com.lordedor.office.hwp;

import android.content.Context;
import android.util.TypedValue;

/**
 * HWP unit conversions (1 unit = 1/7200 inch = 1/283.465 mm)
 */
public final class UnitConverter {

    /** mm -> HWP unit. */
    public static int mmToHwpUnit(int mm) {
        // The math is in float, so int mm cannot overflow. Math.round clamps results beyond int
        // range. Example: 10 mm -> round(2834.65) = 2835.
        return Math.round(mm * 283465.0f / 1000.0f);
    }

    /** mm -> HWP unit (float input). */
    public static int mmToHwpUnit(float mm) {
        return Math.round(mm * 283465.0f / 1000.0f);
    }

    /** Divides by 100, rounded. */
    public static int hundredthsToUnit(int hundredths) {
        // Math.round rounds halves upward: 150 -> 2, but -150 -> -1.
        return Math.round(hundredths / 100f);
    }

    /** HWP unit -> mm. */
    public static int hwpUnitToMm(int hwpUnit) {
        // Example: 7200 units -> round(25.4) = 25 mm.
        return Math.round(hwpUnit * 1000.0f / 283465.0f);
    }

    /** HWP unit -> mm (float). */
    public static float hwpUnitToMmFloat(int hwpUnit) {
        return hwpUnit * 1000.0f / 283465.0f;
    }

    /** HWP unit -> pixels (7200 units per inch). */
    public static float hwpUnitToPixels(int hwpUnit, Context context) {
        // applyDimension with inches returns pixels per inch, so with a 320 dpi display 3600 units
        // -> 160 px.
        return hwpUnit * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1.0f, context.getResources().getDisplayMetrics()) / 7200.0f;
    }
    
    /** HWP unit -> points (100 units per point), truncated. */
    public static int HWPUNIT_TO_POINT(int hwpUnit) {
        return hwpUnit / 100;
    }

}
