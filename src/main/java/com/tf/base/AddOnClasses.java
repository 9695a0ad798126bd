package com.tf.base;

/**
 * Class names of the optional add-on features (motion sensors, services, Android Beam). A null
 * name, or an empty list, means the feature is not part of this build.
 */
public final class AddOnClasses {

    /** MotionProvider subclass with an (Activity) constructor. */
    public static String motionProviderClass = null;

    /** ServiceHandler subclasses with a (Context, ServiceChangeListener) constructor. */
    public static String[] serviceHandlerClasses = null;

    /** TFNfcManager.NfcCallbackImpl subclass with an (Activity) constructor. */
    public static String beamCallbackClass = null;

    private AddOnClasses() {
    }
}
