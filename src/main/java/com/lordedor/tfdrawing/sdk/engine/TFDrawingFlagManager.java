package com.lordedor.tfdrawing.sdk.engine;

/**
 * Recognizer flag settings of the drawing SDK. {@link TFDrawingSDKManager}
 */
public class TFDrawingFlagManager {

    /**
     * Shape recognition is what this SDK is used for, so it starts enabled.
     */
    private static boolean isShapeRecognitionEnabled = true;

    /**
     * Pushes the stored flags to the native recognizer. Call after TFDrawingSDKManager.initData().
     */
    public static void initialize() {
        TFDrawingSDKManager.enableShapeRecognition(isShapeRecognitionEnabled);
    }
}
