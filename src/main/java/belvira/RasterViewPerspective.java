/*
 * Codes run from 1 to 8, so forValue(0) or any other unlisted code returns null; every constant
 * puts itself into the lookup map while it is being constructed.
 */
package belvira;

import java.util.HashMap;

/**
 * Corner of the image data that holds the first pixel, and its direction.
 */
public enum RasterViewPerspective {

    TOP_LEFT(1), TOP_RIGHT(2), BOTTOM_RIGHT(3), BOTTOM_LEFT(4), LEFT_TOP(5), RIGHT_TOP(6), RIGHT_BOTTOM(7), LEFT_BOTTOM(8);

    private static HashMap<Integer, RasterViewPerspective> mappings;

    /**
     * Lazy creation is needed because the constants' constructors run before the enum's other
     * static initialisers; the field has no initialiser, so nothing resets it afterwards.
     */
    private static HashMap<Integer, RasterViewPerspective> getMappings() {
        if (mappings == null) {
            synchronized (RasterViewPerspective.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, RasterViewPerspective>();
                }
            }
        }
        return mappings;
    }

    private RasterViewPerspective(int value) {
        intValue = value;
        RasterViewPerspective.getMappings().put(value, this);
    }

    private int intValue;

    public final int getValue() {
        return intValue;
    }

    /**
     * Returns null for unknown values.
     */
    public static RasterViewPerspective forValue(int value) {
        return getMappings().get(value);
    }
}
