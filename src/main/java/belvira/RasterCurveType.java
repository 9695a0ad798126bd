/*
 * Pairs each curve type with an integer code, letting forValue turn a stored code back into a
 * constant: 0 gives BEZIER, 1 gives STANDARD, and any other code gives null.
 */
package belvira;

import java.util.HashMap;

public enum RasterCurveType {

    BEZIER(0),
    STANDARD(1);

    private static HashMap<Integer, RasterCurveType> mappings;

    private static HashMap<Integer, RasterCurveType> getMappings() {
        if (mappings == null) {
            synchronized (RasterCurveType.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, RasterCurveType>();
                }
            }
        }

        return mappings;
    }

    private RasterCurveType(int value) {
        intValue = value;
        // Registration happens here since each constant exists only once its constructor has run.
        RasterCurveType.getMappings().put(value, this);
    }

    private int intValue;

    public final int getValue() {
        return intValue;
    }

    public static RasterCurveType forValue(int value) {
        return getMappings().get(value);
    }
}
