/*
 * Holds keyboard and mouse state and a locale in static fields; constructing an instance resets
 * both states to 0.
 */
package com.lordedor.androidpc.common.frame.data;

import java.util.Locale;

public class SystemConfig {
    static public int keyboardState = 0;
    static public int mouseState = 0;
    static public Locale locale = null;

    public SystemConfig() {
        keyboardState = 0;
        mouseState = 0;
    }
}
