package com.tf.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

/**
 * <code>PropertiesResourceBundle</code> is a subclass of the abstract class {@link TFResourceBundle}. Its resources are
 * read from a properties stream, e.g. a file "foo.properties" contains the resources for the bundle "foo".
 */
public final class PropertiesResourceBundle extends TFResourceBundle {

    private TFProperties properties = new TFProperties();

    /**
     * The whole stream is parsed at construction; closing it is left to the caller.
     */
    public PropertiesResourceBundle(InputStream stream) throws IOException {
        properties.load(stream);
    }

    @Override
    public final Object handleGetObject(String key) {
        // Returns null for a missing key so that resolve falls back to the parent.
        return properties.get(key);
    }

    @Override
    public final Enumeration<?> handleKeys() {
        // keys from this bundle take precedence over the parents keys.
        // remove the duplicate entries in the parents keys
        // enumerate properties keys followed by parent keys
        Enumeration<?> result;
        if (parent != null) {
            final Enumeration prop = properties.keys();
            final Enumeration parentKeys = parent.handleKeys();

            // Yields this bundle's keys first, then the parent keys not defined here. current
            // always holds the next element, and hasMoreElements primes it on its first call. A
            // null current means the end, which works because Hashtable keys are never null.
            result = new Enumeration<Object>() {
                Object current = null;

                public boolean hasMoreElements() {
                    if (current == null) {
                        nextElement();
                    }
                    return current != null;
                }

                public Object nextElement() {
                    Object prev = current;
                    if (prop.hasMoreElements()) {
                        current = prop.nextElement();
                        return prev;
                    }
                    current = null;
                    // Parent keys shadowed by this bundle are skipped.
                    while ((current == null) && parentKeys.hasMoreElements()) {
                        current = parentKeys.nextElement();
                        if (properties.containsKey(current)) {
                            current = null;
                        }
                    }
                    return prev;
                }
            };
        } else {
            result = properties.keys();
        }
        return result;
    }
}
