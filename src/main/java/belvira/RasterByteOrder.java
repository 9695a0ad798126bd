/*
 * Codes 0 to 3 map to the constants through a map the constructors fill; forValue gives null for
 * any other code, so callers must check the result.
 */
package belvira;

import java.util.HashMap;

/**
 * Order of the color components in the image data.
 */
public enum RasterByteOrder {

    RGB(0), BGR(1), GRAY(2), ROMM(3);

    private static HashMap<Integer, RasterByteOrder> mappings;

    /**
     * Built on first use because the constructors need it before ordinary static initialisation
     * would run; with no initialiser on the field, the filled map survives.
     */
    private static HashMap<Integer, RasterByteOrder> getMappings() {
        if (mappings == null) {
            synchronized (RasterByteOrder.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, RasterByteOrder>();
                }
            }
        }
        return mappings;
    }

    private RasterByteOrder(int value) {
        intValue = value;
        RasterByteOrder.getMappings().put(value, this);
    }

    private int intValue;

    public final int getValue() {
        return intValue;
    }

    /**
     * Returns null for unknown values.
     */
    public static RasterByteOrder forValue(int value) {
        return getMappings().get(value);
    }
}
