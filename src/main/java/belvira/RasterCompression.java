/*
 * Pairs each compression kind with an integer code; constants register themselves in a lookup
 * table so forValue can map a code back, e.g. 2 to SUPER.
 */
package belvira;

import java.util.HashMap;

public enum RasterCompression {

    NONE(0), RLE(1), SUPER(2);

    private static HashMap<Integer, RasterCompression> mappings;

    /**
     * Built on first use because constants register from their constructors, which run before any
     * static field initializer.
     */
    private static HashMap<Integer, RasterCompression> getMappings() {
        if (mappings == null) {
            synchronized (RasterCompression.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, RasterCompression>();
                }
            }
        }

        return mappings;
    }

    private RasterCompression(int value) {
        intValue = value;
        RasterCompression.getMappings().put(value, this);
    }

    private int intValue;

    public final int getValue() {
        return intValue;
    }

    public static RasterCompression forValue(int value) {
        return getMappings().get(value);
    }
}
