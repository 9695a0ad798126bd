package com.tf.thinkdroid.common.sensor;

/**
 * Receives the motions a MotionProvider detects. The default reacts to none; subclasses override
 * what they handle.
 */
public abstract class MotionHandler {
}
