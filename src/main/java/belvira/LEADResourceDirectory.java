/*
 * Maps integer codes to resource-directory constants and back; each constant registers itself in a
 * shared map from its constructor, and forValue reads that map.
 */
package belvira;

import java.util.HashMap;

/**
 * Kinds of resource directories the raster engine reads from.
 */
public enum LEADResourceDirectory {

    FONTS(0);

    private static HashMap<Integer, LEADResourceDirectory> mappings;

    /**
     * The map is created lazily because enum constructors run before the other static
     * initialisers; the field has no initialiser, so the entries put by the constructors are not
     * wiped afterwards.
     */
    private static HashMap<Integer, LEADResourceDirectory> getMappings() {
        if (mappings == null) {
            synchronized (LEADResourceDirectory.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, LEADResourceDirectory>();
                }
            }
        }
        return mappings;
    }

    private LEADResourceDirectory(int value) {
        intValue = value;
        LEADResourceDirectory.getMappings().put(value, this);
    }

    private int intValue;

    public final int getValue() {
        return intValue;
    }

    /**
     * Returns null for unknown values.
     */
    public static LEADResourceDirectory forValue(int value) {
        return getMappings().get(value);
    }
}
