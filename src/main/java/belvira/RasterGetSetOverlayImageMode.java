/*
 * Pairs each overlay image mode with an integer code and maps codes back through a table filled by
 * the constructors.
 */
package belvira;

import java.util.HashMap;

public enum RasterGetSetOverlayImageMode {

    /**
     * Copy the pixel data
     */
    COPY(0),
    /**
     * Do not copy the pixel data
     */
    NO_COPY(1),
    /**
     * Move the original pixel data
     */
    MOVE(3);

    private static HashMap<Integer, RasterGetSetOverlayImageMode> mappings;

    private static HashMap<Integer, RasterGetSetOverlayImageMode> getMappings() {
        if (mappings == null) {
            synchronized (RasterGetSetOverlayImageMode.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, RasterGetSetOverlayImageMode>();
                }
            }
        }

        return mappings;
    }

    private RasterGetSetOverlayImageMode(int value) {
        intValue = value;
        RasterGetSetOverlayImageMode.getMappings().put(value, this);
    }

    private int intValue;

    public final int getValue() {
        return intValue;
    }

    /**
     * The codes are not contiguous: 0, 1 and 3 map to COPY, NO_COPY and MOVE, while 2 or any other
     * unused code returns null, so callers must check for null.
     */
    public static RasterGetSetOverlayImageMode forValue(int value) {
        return getMappings().get(value);
    }
}
