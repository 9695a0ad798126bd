/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

/** Argument checks. */
public final class ArgumentChecks {
    public static void assertNotNull(Object value, String name) {
        if (value == null) throw new NullPointerException(name);
    }
}
