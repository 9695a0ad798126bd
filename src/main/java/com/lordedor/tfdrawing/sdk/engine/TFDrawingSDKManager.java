/*
 * Static entry point to the native TFDrawingSDK library, loaded when the class initializes.
 * initializeData sets up native data and then TFDrawingFlagManager; finishData frees the native
 * data.
 */
package com.lordedor.tfdrawing.sdk.engine;

import com.tf.thinkdroid.recognize.shape.ShapeAttributes;

/**
 * Provides methods related on this SDK.
 */
public class TFDrawingSDKManager {

    static {
        // If the library cannot be found, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("TFDrawingSDK");
    }

    public static void initializeData() {
        initData();
        TFDrawingFlagManager.initialize();
    }

    public static void finishData() {
        freeData();
    }

    public static native void initData();
    public static native void freeData();
    public static native void enableShapeRecognition(boolean enbale);
    public static native boolean isShapeRecognitionEnabled();

    public static native ShapeAttributes recognizeShape2(Object[] touchArray, int pen_type);
    public static native int recognizeShape(Object[] touchArray, int pen_type);
}
