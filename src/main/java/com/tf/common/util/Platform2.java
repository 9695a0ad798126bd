/*
 * Classifies the running platform once, during class initialization, from the os.name, os.version,
 * java.version, java.vendor and java.vm.name system properties. The first static block lowercases
 * os.name, sets osType to a family code and, for Windows and Mac, sets osVersionCode to a finer
 * code. The later field initializers and the second static block run after it in source order, so
 * the Windows check there can read osType. Java version flags come from plain string comparison,
 * and isDalvik works out its answer lazily from the stored VM name.
 */
package com.tf.common.util;

import java.util.Locale;

public final class Platform2 {
    public static final int WINDOWS = 1;
    public static final int WINDOWS_95_98_ME = 512;
    public static final int WINDOWS_NT_2000 = 256;
    public static final int WINDOWS_XP = 272;
    public static final int WINDOWS_VISTA = 273;
    public static final int WINDOWS_7 = 274;
    public static final int WINDOWS_8 = 275;
    public static final int MACOS = 2;
    public static final int MACOS_STANDARD = 1048576;
    public static final int MACOS_X = 3145728;
    public static final int MACOS_X_LEOPARD = 3211264;
    public static final int LINUX = 3;
    public static final int SAVAJE = 9;

    private static int osType;

    private static int osVersionCode;

    private static String osName;

    /**
     * Three-state cache for isDalvik: -1 means not yet computed, 1 means Dalvik and 0 means any
     * other VM.
     */
    private static byte dalvikCache = -1;
    
    private static String vmName;

    public static boolean isDalvik() {
        if (dalvikCache == -1) {
            // vmName was lowercased during class initialization, so the comparison runs on the
            // first call and later calls read the stored byte.
            dalvikCache = (byte) ((vmName != null && vmName.toLowerCase().equals("dalvik")) ? 1 : 0);
        }

        return dalvikCache == 1 ? true : false;
    }

    static boolean enabled = false;
    static boolean ready = false;

    private static int state = -1;

    static {
        vmName = System.getProperty("java.vm.name");
        if(vmName != null) {
            vmName = vmName.toLowerCase(Locale.US);
        }
        
        osName = System.getProperty("os.name");
        osName = osName.toLowerCase(Locale.US);

        // The tests run in order and the first match wins; a name matching none of them leaves
        // osType and osVersionCode at 0.
        if (osName.indexOf("windows") >= 0) {
            osType = WINDOWS;
            if (osName.indexOf("95") >= 0 ||
                osName.indexOf("98") >= 0 ||
                osName.indexOf("me") >= 0) {
                osVersionCode = WINDOWS_95_98_ME;
            } else if (osName.indexOf("nt") >= 0 || osName.indexOf("2000") >= 0) {
                osVersionCode = WINDOWS_NT_2000;
            } else if (osName.indexOf("xp") >= 0) {
                osVersionCode = WINDOWS_XP;
            } else if (osName.indexOf("vista") >= 0) {
                osVersionCode = WINDOWS_VISTA;
            } else if (osName.indexOf("windows 7") >= 0) {
                osVersionCode = WINDOWS_7;
            } else if (osName.indexOf("windows 8") >= 0) {
                osVersionCode = WINDOWS_8;
            } else {
                osVersionCode = 0;
            }
        } else if (osName.indexOf("mac os") >= 0) {
            osType = MACOS;
            if (osName.indexOf("x") >= 0) {
                String version = System.getProperty("os.version");

                // Only an os.version exactly equal to "10.5" gives the Leopard code; "10.5.8" or
                // "10.6" get the general Mac OS X code.
                if (version != null && version.compareTo("10.5") == 0) {
                    osVersionCode = MACOS_X_LEOPARD;
                } else {
                    osVersionCode = MACOS_X;
                }
            } else {
                osVersionCode = MACOS_STANDARD;
            }
        } else if (osName.indexOf("linux") >= 0) {
            osType = LINUX;
        } else if (osName.indexOf("savaje") >= 0) {
            osType = SAVAJE;
        }
    }

    private static final boolean isJava13 = System.getProperty("java.version").startsWith("1.3");
    private static final boolean isJava14 = System.getProperty("java.version").startsWith("1.4");

    /**
     * These flags compare strings character by character, not as numbers: "1.8.0" is above "1.7"
     * because '8' follows '7', and "11.0.2" is above it because '1' follows '.'.
     */
    private static final boolean isJava14OrLater = System.getProperty("java.version").compareTo("1.4") >= 0;
    private static final boolean isJava141OrLater = System.getProperty("java.version").compareTo("1.4.1") >= 0;
    private static final boolean isJava142OrLater = System.getProperty("java.version").compareTo("1.4.2") >= 0;
    private static final boolean isJava15OrLater = System.getProperty("java.version").compareTo("1.5") >= 0;
    private static final boolean isJava16OrLater = System.getProperty("java.version").compareTo("1.6") >= 0;
    private static final boolean isJava17OrLater = System.getProperty("java.version").compareTo("1.7") >= 0;

    private static final boolean isSunVendor = System.getProperty("java.vendor").startsWith("Sun Microsystems");
    private static final boolean isAppleVendor = System.getProperty("java.vendor").startsWith("Apple Computer");

    private static final boolean isSunOS = System.getProperty("os.name").startsWith("SunOS");

    /**
     * Starts true and is overwritten by the second static block, which runs after this
     * initializer; it stays true only on Windows when os.version is null.
     */
    private static boolean isWindowsNewerThan5 = true; // XP, Vista, 7
    private static final boolean isMacOsX = System.getProperty("os.name").equals("Mac OS X");

    static {
        boolean isWindows = osType == WINDOWS;
        if (isWindows) {
            String osVer = System.getProperty("os.version");
            if (osVer != null) {
                try {
                    // For example, "5.1" parses to 5.1 and gives true, while "5.0" gives false; a
                    // version that fails to parse leaves the flag true.
                    float fOsVer = Float.valueOf(osVer);
                    if (fOsVer <= 5f) {
                        isWindowsNewerThan5 = false;
                    } else {
                        isWindowsNewerThan5 = true;
                    }
                } catch (NumberFormatException e) {
                    isWindowsNewerThan5 = true;
                }
            }
        } else {
            isWindowsNewerThan5 = false;
        }
    }
}
