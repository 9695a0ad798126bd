/*
 * Stand-in for the sinovoice handwriting engine (a device engine that is not available).
 * jtFW_Init always fails (non-zero), so the caller never marks the engine licensed and never
 * recognizes; the other calls do nothing.
 */
package com.sinovoice;

import java.io.FileDescriptor;

public final class FreeWriteJNI {

    private FreeWriteJNI() {
    }

    public static int jtFW_Init(FileDescriptor licenseFd, int licenseOffset, int licenseLength,
            FileDescriptor dataFd, int dataOffset, int dataLength, Object userDict,
            long reserved1, long reserved2, int candidateCount, jtFWResultCB callback) {
        return -1;
    }

    public static void jtFW_SetParam(int param, int value) {
    }

    public static void jtFW_Recognize(short[] points, int pointCount) {
    }

    public static void jtFW_Uninit() {
    }
}
