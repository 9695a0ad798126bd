/*
 * Holds one process-wide static flag; the private constructor keeps the class from being
 * instantiated.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * Set when an encrypted file uses a security handler other than the standard one, so the viewer
 * can say why the file does not open; the viewer clears it once reported.
 */
public final class SecurityStatus {

    public static boolean nonStandardHandler;

    private SecurityStatus() {
    }
}
